/*
 * Loads resources and image icons through a single private instance, which supplies the class for
 * relative resource lookups and holds the icon cache. String resources come first from the
 * specialization, then from this class's own resources. Icons are looked up under "images/" and
 * cached by name for the life of the program.
 */
package ixraren.chs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Centralized store for icons
 */
public class Icon
{
  /**
   * Maps icon names to loaded icons; it also holds empty icons for names that were not found, so a
   * missing file is looked up only once.
   */
  Hashtable hIcons = new Hashtable();
  private static Icon one = new Icon();

  private Icon()
  {
  }

  /*========================================================================
   * Load
   * Get a string resource (file is usually (but doesn't have to be) in a jar.
   *========================================================================
  */
  public static InputStream getStringResource(String resourceName)
    throws IOException
  {
    InputStream stream;
    ixraren.chs.specialization.Specialization.getApplication();
    stream = ixraren.chs.specialization.Specialization.getStringResource(resourceName);
    // Falls back to the class path only when the specialization yields no stream; a missing
    // resource there raises IOException rather than returning null.
    if (stream == null)
    {
      Class cls;
      URL url;

      cls = one.getClass();
      url = cls.getResource(resourceName);
      if (url == null)
        throw new IOException("File not found: " + resourceName);
      try
      {
        stream = (InputStream)url.getContent();
      }
      catch (Exception ex)
      {
        // If getContent fails or does not give an InputStream, the resource is opened directly as
        // a stream.
        stream = url.openStream();
      }
    }
    return stream;
  }

  /**
   * Get specified icon.  If needed, loads the file into the application.
   * Always returns an icon, even if the file cannot be found.
   * @param name The file name
   * @return The icon found or new ImageIcon() if it couldn't be found.
   */
  public static ImageIcon get(String name)
  {
    ImageIcon icon;

    icon = (ImageIcon)one.hIcons.get(name);
    if (icon == null)
    {
      URL url = one.getClass().getResource("images/" + name);
      // A missing file yields an empty icon instead of null, so callers never need a null check.
      icon = url == null ? new ImageIcon() : new ImageIcon(url);
      one.hIcons.put(name, icon);
    }
    return icon;
  }
}
