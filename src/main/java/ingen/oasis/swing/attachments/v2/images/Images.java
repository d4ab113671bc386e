/*
 * Loads Swing icons from classpath resources found relative to this class, caching each by its
 * resource name in one shared map so that later lookups return the same ImageIcon.
 */
package ingen.oasis.swing.attachments.v2.images;

import java.util.HashMap;

import javax.swing.ImageIcon;

public class Images
{
    HashMap<String, ImageIcon> hIcons = new HashMap<String, ImageIcon>();

    private static Images one = new Images();

    private Images()
    {
    }

    public static ImageIcon get(String name)
    {
        ImageIcon icon = one.hIcons.get(name);
        if (icon == null)
        {
            icon = new ImageIcon(one.getClass().getResource(name));
            one.hIcons.put(name, icon);
        }
        return icon;
    }
}
