/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a message to the user. Exceptions go first to the registered exception handlers
 * (addMEH), which may show a friendlier message; otherwise the exception itself is shown and its
 * stack trace logged. In batch mode, or without a display, messages are written to the log
 * (standard error) instead.
 */
public class Message
{
  static Vector vHandlers = new Vector();
  static boolean bBatch = false;

  public static void addMEH(MessageExeptionHandler meh)
  {
    if (meh != null && !vHandlers.contains(meh))
      vHandlers.add(meh);
  }

  public static void setBatch(boolean b)
  {
    bBatch = b;
  }

  public static boolean isBatch()
  {
    return bBatch;
  }

  static boolean isQuiet()
  {
    return bBatch || GraphicsEnvironment.isHeadless();
  }

  static void log(String strTitle, String strMessage)
  {
    System.err.println("[" + new java.util.Date() + "] " + strTitle + ": " + strMessage);
  }

  public static void msg(Component cmp, String strTitle, String strMessage)
  {
    if (isQuiet())
    {
      log(strTitle, strMessage);
      return;
    }
    Object oMessage = strMessage;
    if (strMessage != null && (strMessage.length() > 2000 || strMessage.split("\n", -1).length > 30))
    {
      JTextArea ta = new JTextArea(strMessage, 20, 60);
      ta.setEditable(false);
      ta.setLineWrap(true);
      ta.setWrapStyleWord(true);
      oMessage = new JScrollPane(ta);
    }
    try
    {
      JOptionPane.showMessageDialog(cmp, oMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
    }
    catch (Exception ex)
    {
      log(strTitle, strMessage);
    }
  }

  public static void msg(Component cmp, String strTitle, Exception ex)
  {
    if (ex == null)
    {
      msg(cmp, strTitle, "Unknown error");
      return;
    }
    Object[] o = vHandlers.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
    {
      try
      {
        if (((MessageExeptionHandler) o[nIndex]).trap(cmp, strTitle, ex))
          return;
      }
      catch (Exception exHandler)
      {
        exHandler.printStackTrace();
      }
    }
    ex.printStackTrace();
    msg(cmp, strTitle, ex.toString());
  }
}
