/*
 * Forwards to Icon's cache with an "oasis4:" prefix and this class as the lookup base; a null name
 * stays null, which gives a blank icon.
 */
package ingen.oasis.images;

import javax.swing.ImageIcon;

/**
 * The icon set of OASIS 4: getIcon("MEGAPHONE_LOUD") is oasis4/MEGAPHONE_LOUD.png beside this
 * class, scaled to the size asked for, blank when missing (as Icon does).
 */
public class oasis4
{
    public static ImageIcon getIcon(int nSize, String strName)
    {
        return Icon.getIcon(oasis4.class, nSize, strName == null ? null : "oasis4:" + strName);
    }
}
