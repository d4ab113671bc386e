/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Asks the user to pick one of several answers (buttons).
 */
public class Question
{
  /**
   * @param strDefault the first (default) answer
   * @param strOthers the other answers
   * @return the answer picked, or null when the dialog was closed without an answer (and
   *         always null in batch mode or without a display, where nobody can answer)
   */
  public static String question(Component cmp, String strTitle, String strQuestion, String strDefault, String[] strOthers)
  {
    if (Message.isQuiet())
    {
      Message.log(strTitle, strQuestion + " (no answer: not interactive)");
      return null;
    }
    int nOthers = (strOthers == null) ? 0 : strOthers.length;
    Object[] options = new Object[nOthers + 1];
    options[0] = strDefault;
    for (int nIndex = 0; nIndex < nOthers; nIndex++)
      options[nIndex + 1] = strOthers[nIndex];
    int n = JOptionPane.showOptionDialog(cmp, strQuestion, strTitle, JOptionPane.DEFAULT_OPTION,
      JOptionPane.QUESTION_MESSAGE, null, options, strDefault);
    if (n < 0 || n >= options.length)
      return null;
    return (String) options[n];
  }
}
