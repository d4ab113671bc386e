/*
 * Loads images as class resources, scales them, and caches the result per class, size and name in
 * one shared map. Both getIcon entry points land in the package-private overload, which calls load
 * only on a cache miss. Blank icons for missing images are cached too, so a missing file is looked
 * up once per size.
 */
package ingen.oasis.images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Central store of the program's icons, scaled to the size asked for.
 * <p>
 * A name with a set prefix, "set:Name", is the image Name.png in the subdirectory set beside this
 * class ("o5a:HomeApp" is o5a/HomeApp.png); a plain name is Name.png here. Each size of each icon
 * is made once and kept. A missing image gives a blank (transparent) icon of the size, so callers
 * always get an icon.
 */
public class Icon
{
    /**
     * Never emptied; every size asked for stays in memory for the life of the program.
     */
    static final HashMap<String, ImageIcon> hIcons = new HashMap<String, ImageIcon>();

    public static ImageIcon getIcon(int nSize, String strName)
    {
        return getIcon(Icon.class, nSize, strName);
    }

    /**
     * Shared with oasis4: the image is looked up beside cl.
     */
    static ImageIcon getIcon(Class cl, int nSize, String strName)
    {
        // Sizes below 1 become 1, since a BufferedImage needs positive dimensions.
        if (nSize < 1)
            nSize = 1;
        // Example key: "ingen.oasis.images.oasis4|16|oasis4:MEGAPHONE_LOUD"; a null name gives a
        // key ending in "|null".
        String strKey = cl.getName() + "|" + nSize + "|" + strName;
        // Loading inside the lock makes each key load only once, at the cost of making other
        // callers wait.
        synchronized (hIcons)
        {
            ImageIcon icon = hIcons.get(strKey);
            if (icon == null)
            {
                icon = load(cl, nSize, strName);
                hIcons.put(strKey, icon);
            }
            return icon;
        }
    }

    static ImageIcon load(Class cl, int nSize, String strName)
    {
        URL url = null;
        if (strName != null)
        {
            String strPath = strName;
            int nColon = strPath.indexOf(':');
            // Only the first colon becomes a slash.
            if (nColon >= 0)
                strPath = strPath.substring(0, nColon) + "/" + strPath.substring(nColon + 1);
            // A name that already holds a dot is used as given, without adding .png.
            if (strPath.indexOf('.') < 0)
                strPath = strPath + ".png";
            url = cl.getResource(strPath);
        }
        if (url != null)
        {
            ImageIcon icon = new ImageIcon(url);
            // An image that cannot be read reports a non-positive size and falls through to the
            // blank icon.
            if (icon.getIconWidth() > 0 && icon.getIconHeight() > 0)
            {
                if (icon.getIconWidth() == nSize && icon.getIconHeight() == nSize)
                    return icon;
                // keep the aspect ratio; the longer side becomes nSize
                int nW = nSize;
                int nH = nSize;
                // Example: a 32 by 16 image asked for at 16 gives nW 16 and nH 16*16/32 = 8;
                // integer division rounds down, and the result is floored at 1.
                if (icon.getIconWidth() > icon.getIconHeight())
                    nH = Math.max(1, nSize * icon.getIconHeight() / icon.getIconWidth());
                else if (icon.getIconHeight() > icon.getIconWidth())
                    nW = Math.max(1, nSize * icon.getIconWidth() / icon.getIconHeight());
                return new ImageIcon(icon.getImage().getScaledInstance(nW, nH, Image.SCALE_SMOOTH));
            }
        }
        return new ImageIcon(new BufferedImage(nSize, nSize, BufferedImage.TYPE_INT_ARGB));
    }
}
