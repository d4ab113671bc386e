/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Opens a file or web address with the desktop's own program (browser, PDF viewer, ...).
 */
public class OpenFile
{
  static OpenFile one = new OpenFile();

  public static OpenFile getInstance()
  {
    return one;
  }

  static boolean isURL(String str)
  {
    String strLower = str.toLowerCase();
    return strLower.startsWith("http:") || strLower.startsWith("https:") || strLower.startsWith("mailto:")
      || strLower.startsWith("ftp:") || strLower.startsWith("file:");
  }

  /**
   * Opens the file or address and returns at once.
   */
  public void open(Component cmp, String strFileOrURL) throws Exception
  {
    start(strFileOrURL, false);
  }

  /**
   * Opens the file and waits until the program started for it ends (where the desktop can tell).
   */
  public void openWait(Component cmp, String strFileOrURL) throws Exception
  {
    start(strFileOrURL, true);
  }

  void start(String str, boolean bWait) throws Exception
  {
    if (str == null || str.trim().length() == 0)
      throw new Exception("Nothing to open.");
    str = str.trim();
    if (!isURL(str) && !new File(str).exists())
      throw new java.io.FileNotFoundException(str);
    String strOS = System.getProperty("os.name", "").toLowerCase();
    if (!bWait && Desktop.isDesktopSupported())
    {
      Desktop desktop = Desktop.getDesktop();
      if (isURL(str) && desktop.isSupported(Desktop.Action.BROWSE))
      {
        desktop.browse(new URI(str));
        return;
      }
      if (!isURL(str) && desktop.isSupported(Desktop.Action.OPEN))
      {
        desktop.open(new File(str));
        return;
      }
    }
    String[] cmd;
    if (strOS.startsWith("windows"))
      cmd = bWait ? new String[] { "cmd", "/c", "start", "/wait", "\"\"", str } : new String[] { "cmd", "/c", "start", "\"\"", str };
    else if (strOS.startsWith("mac"))
      cmd = bWait ? new String[] { "open", "-W", str } : new String[] { "open", str };
    else
      cmd = new String[] { "xdg-open", str };
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    if (bWait)
      p.waitFor();
  }
}
