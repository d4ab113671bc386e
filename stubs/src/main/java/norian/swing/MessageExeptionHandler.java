/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Component;

/**
 * Turns known exceptions into friendly messages before Message shows the raw exception.
 */
public interface MessageExeptionHandler
{
  /**
   * @param cmp the component the message belongs to
   * @param str the message title
   * @param ex the exception
   * @return true when the handler has dealt with (shown) the exception
   */
  boolean trap(Component cmp, String str, Exception ex);
}
