// Replacement written from this project's callers: turns a known exception into a friendly
// message before Message shows the stack (ixraren.chs.oasis.MessageExeptionHandler implements it).
package ixraren.swing;

import java.awt.Component;

public interface MessageExeptionHandler
{
	/** true when the handler has dealt with the exception (shown its own message). */
	public boolean trap(Component cmp, String str, Exception ex);
}
