/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window a component lives in.
 */
public class Locate
{
  /**
   * @return cmp itself when it is a window, else the window holding it, or null
   */
  public static Window locateWindow(Component cmp)
  {
    if (cmp == null)
      return null;
    if (cmp instanceof Window)
      return (Window) cmp;
    return SwingUtilities.getWindowAncestor(cmp);
  }
}
