// Replacement written from this project's callers: the hook behind the "Open Ticket" button of
// Message (ixraren.chs.oasis.MessageTicketHandler implements it).
package ixraren.swing;

public interface MessageTicketHandler
{
	/** Sends a support ticket; true when it went out. */
	public boolean openTicket(String strDescription, String strStack);
}
