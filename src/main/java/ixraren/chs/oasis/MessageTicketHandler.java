/*
 * Files a support ticket for an error report. openTicket puts the logged-in user's name, email and
 * phone, plus the text from HSErrorScan.getHSErrorFile, around the stack text. send then builds a
 * user identity from the login context and submits the ticket, which counts as success when the
 * ticket number is not negative.
 */
package ixraren.chs.oasis;

import ingen.support.OpenTicket;
import ingen.support.UserIdentity;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.Message;
import ixraren.util.Debug;

public class MessageTicketHandler implements ixraren.swing.MessageTicketHandler
{
	public boolean openTicket(String strDescription, String strStack)
	{
		CHSC_USERS	u = null;
		String		strEMail = null;
		String		strPhone = null;
		
		// The login context may be absent, and then the stack text is sent unchanged.
		if(UserLogin.getContext() != null)
			u = UserLogin.getContext().getUser();
		
		if(u != null)
			strStack = "User: " + u.getFullName() +
				"\nEMail: " + u.getEMail() +
				"\nPhone: " + u.getPhoneNumber() +
				"\n\n\n" +
				strStack +
				"\n\n\n" +
				HSErrorScan.getHSErrorFile();
		return(send(strDescription, strStack));
	}

	public static boolean send(String strDescription, String strStack)
	{
		boolean		bSuccess = false;
		
		try
		{
			UserIdentity ui = new UserIdentity(UserLogin.getContext());

			int nTicket = OpenTicket.openTicket(ui, strDescription, strStack);
			// A negative ticket number means failure, and bSuccess also stays false when an
			// exception is thrown.
			bSuccess = (nTicket >= 0);
		}
		catch (Exception ex)
		{
			Debug.log("Open Ticket Error: " + ex);
			ex.printStackTrace();

			Debug.log("Error: " + strDescription);
			Debug.log(strStack);
			
			// On any exception, the description and stack are logged, the user sees a
			// server-unavailable dialog, and false is returned.
			Message.msg(
				Frame.getAFrame(), 
				"Server not responding.",
				"Server unavailable or network to server is unavailable. Please contact Example Vendor by phone at 555-010-0199.");
		}
		return(bSuccess);
	}
}
