/*
 * Fixed 12 by 12 pixel icon. It fills the square with the given colour and draws a one-pixel grey
 * border inside it. The Graphics colour is restored afterwards.
 */
package ingen.oasis.swing.attachments.v2.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small square swatch of one colour with a grey outline, used beside colour names in menus and
 * combo boxes.
 */
public class ColorBlockIcon implements Icon
{
    public static final int SIZE = 12;

    Color color;

    public ColorBlockIcon(Color color)
    {
        this.color = color;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color colorOld = g.getColor();
        g.setColor(color);
        g.fillRect(x, y, SIZE, SIZE);
        g.setColor(Color.gray);
        // drawRect covers width + 1 pixels, so SIZE - 1 keeps the border inside the 12 pixel
        // square: from x to x + 11.
        g.drawRect(x, y, SIZE - 1, SIZE - 1);
        // Restoring the caller's colour keeps whatever is painted after the icon unaffected.
        g.setColor(colorOld);
    }

    public int getIconWidth()
    {
        return SIZE;
    }

    public int getIconHeight()
    {
        return SIZE;
    }
}
