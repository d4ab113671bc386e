/*
 * Draws each color combo entry on one reused JLabel, showing the color name and a ColorBlockIcon
 * filled with the row's RGB values. Any other value, such as the "(none)" string, shows "(none)"
 * with a white block.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ColorComboRenderer extends JLabel
        implements ListCellRenderer
{

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        CHSC_ATTACHMENT_COLORS color = null;

        if (value instanceof CHSC_ATTACHMENT_COLORS)
        {
            color = (CHSC_ATTACHMENT_COLORS) value;

            if (color != null)
            {
                setText(color.getColorName());
                setIcon(new ColorBlockIcon(new Color(color.getColorValueR(),
                                                     color.getColorValueG(),
                                                     color.getColorValueB())));
            }
        }
        else
        {
            setText("(none)");
            setIcon(new ColorBlockIcon(new Color(255, 255, 255)));
        }

        // Every cell gets the same label, which is why text and icon are set on each call.
        // isSelected and cellHasFocus are not used, so no selection highlight is drawn.
        return this;
    }
}
