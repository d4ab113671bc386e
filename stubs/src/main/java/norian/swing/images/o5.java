/*
 * Replacement written from this project's callers.
 */
package norian.swing.images;

import javax.swing.ImageIcon;

/**
 * The "o5" icon set; names may be given with or without the "o5:" prefix.
 */
public class o5
{
  public static ImageIcon getIcon(int nSize, String strName)
  {
    if (strName != null && strName.indexOf(':') < 0)
      strName = "o5:" + strName;
    return Icon.getIcon(nSize, strName);
  }
}
