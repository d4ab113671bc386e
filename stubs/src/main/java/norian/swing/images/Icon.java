/*
 * Replacement written from this project's callers.
 */
package norian.swing.images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Icons by name and size. A name is "set:image" (e.g. "o5:add_row") or a plain image name
 * ("configuration"); the image is loaded from the class path beside this class, as
 * set/image.png (or .gif, .jpg), else image.png, and scaled to size x size pixels. An image
 * that cannot be found gives a blank (transparent) icon of that size, so layouts stay the
 * same. Icons are cached.
 */
public class Icon
{
  static final String[] EXTENSIONS = { ".png", ".gif", ".jpg" };
  static final HashMap hCache = new HashMap();

  public static ImageIcon getIcon(int nSize, String strName)
  {
    if (nSize <= 0)
      nSize = 16;
    String strKey = nSize + "|" + strName;
    synchronized (hCache)
    {
      ImageIcon icon = (ImageIcon) hCache.get(strKey);
      if (icon != null)
        return icon;
      Image img = load(strName);
      if (img == null)
        icon = new ImageIcon(new BufferedImage(nSize, nSize, BufferedImage.TYPE_INT_ARGB));
      else if (img.getWidth(null) == nSize && img.getHeight(null) == nSize)
        icon = new ImageIcon(img);
      else
        icon = new ImageIcon(img.getScaledInstance(nSize, nSize, Image.SCALE_SMOOTH));
      hCache.put(strKey, icon);
      return icon;
    }
  }

  /**
   * @return the image of that name on the class path, or null
   */
  static Image load(String strName)
  {
    if (strName == null || strName.length() == 0)
      return null;
    String strSet = null;
    String strImage = strName;
    int n = strName.indexOf(':');
    if (n >= 0)
    {
      strSet = strName.substring(0, n);
      strImage = strName.substring(n + 1);
    }
    String[] strPaths = (strSet == null) ? new String[] { strImage } : new String[] { strSet + "/" + strImage, strImage };
    for (int nPath = 0; nPath < strPaths.length; nPath++)
    {
      for (int nExt = 0; nExt < EXTENSIONS.length; nExt++)
      {
        String strPath = strPaths[nPath];
        if (!strPath.toLowerCase().endsWith(EXTENSIONS[nExt]))
          strPath = strPath + EXTENSIONS[nExt];
        URL url = Icon.class.getResource(strPath);
        if (url != null)
        {
          ImageIcon icon = new ImageIcon(url);
          if (icon.getIconWidth() > 0)
            return icon.getImage();
        }
      }
    }
    return null;
  }
}
