/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places windows.
 */
public class Position
{
  /**
   * Centres w over the window holding cmp (over the screen when there is none), keeping it on
   * the screen.
   */
  public static void centerWindowOnWindow(Window w, Component cmp)
  {
    if (w == null || GraphicsEnvironment.isHeadless())
      return;
    Window wOwner = Locate.locateWindow(cmp);
    Rectangle rectScreen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    Rectangle rectOn = (wOwner != null && wOwner != w && wOwner.isShowing()) ? wOwner.getBounds() : rectScreen;
    Dimension d = w.getSize();
    int x = rectOn.x + (rectOn.width - d.width) / 2;
    int y = rectOn.y + (rectOn.height - d.height) / 2;
    x = Math.max(rectScreen.x, Math.min(x, rectScreen.x + rectScreen.width - d.width));
    y = Math.max(rectScreen.y, Math.min(y, rectScreen.y + rectScreen.height - d.height));
    w.setLocation(new Point(x, y));
  }
}
