/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import javax.swing.JScrollPane;

/**
 * Common set-up of scroll panes.
 */
public class JScrollPaneUtil
{
  /**
   * Scrolls at a usable speed with the mouse wheel and arrows.
   */
  public static void setup(JScrollPane sp)
  {
    if (sp == null)
      return;
    sp.getVerticalScrollBar().setUnitIncrement(16);
    sp.getHorizontalScrollBar().setUnitIncrement(16);
  }
}
