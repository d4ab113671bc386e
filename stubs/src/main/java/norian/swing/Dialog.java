/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Dialog helpers.
 */
public class Dialog
{
  /**
   * Enter presses cmdDefault, Escape presses cmdESC (either may be null).
   */
  public static void setDefaultAndESCButtons(RootPaneContainer dlg, JButton cmdDefault, final JButton cmdESC)
  {
    if (dlg == null)
      return;
    JRootPane root = dlg.getRootPane();
    if (cmdDefault != null)
      root.setDefaultButton(cmdDefault);
    if (cmdESC != null)
    {
      root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "norian.swing.Dialog.ESC");
      root.getActionMap().put("norian.swing.Dialog.ESC", new AbstractAction()
      {
        public void actionPerformed(ActionEvent e)
        {
          cmdESC.doClick();
        }
      });
    }
  }
}
