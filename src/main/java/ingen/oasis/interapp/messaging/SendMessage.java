/*
 * Shared entry point for sending or showing email messages, replaceable through setFactory. The
 * base class only supplies defaults. Each overload without a source string forwards with
 * "SendMessage" as the source, and each overload with a source throws an exception. So a working
 * subclass must be installed before any send or show call succeeds.
 */
package ingen.oasis.interapp.messaging;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.util.ArrayList;

import norian.email.IMessage;

public class SendMessage {
	static SendMessage instance = null;
	
	/**
	 * Replaces the shared instance at any time, including one already created by getInstance.
	 */
	public static void setFactory(SendMessage sender) {
		instance = sender; 
	}
	
	public static SendMessage getInstance() {
		// With no prior setFactory, the base class is used and every send or show call on it ends
		// in the "Not implemented" exception.
		if (instance == null)
			instance = new SendMessage();
		return instance;
	}
	/**
	 * Does nothing in the base class.
	 */
	public void configureEmail(Component cmp) {
	}
	
	public void sendMessage(UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
		IMessage msg) throws Exception {
		sendMessage(context, ats, factory, "SendMessage", msg);
	}
	public void sendMessage(UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
			String strSource, IMessage msg) throws Exception {
		// The four-argument form forwards here, so overriding this one method also covers it.
		throw new Exception("Not implemented sendMessage(headless)");
	}
	public void sendMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
		IMessage msg) throws Exception {
		sendMessage(cmp, bModal, context, ats, factory, "SendMessage", msg);
	}
	public void sendMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
		String strSource, IMessage msg) throws Exception {
		throw new Exception("Not implemented sendMessage(headless)");
	}
	public void sendMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
		ArrayList<IMessage> msgs) throws Exception {
		sendMessage(cmp, bModal, context, ats, factory, "SendMessage", msgs);
	}
	public void sendMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
		String strSource, ArrayList<IMessage> msgs) throws Exception {
		// The list form ends here too; a subclass sending several messages must override this
		// overload.
		throw new Exception("Not implemented sendMessage(headless)");
	}
	public void showMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
        String strXML) throws Exception {
        showMessage(cmp, bModal, context, ats, factory, "SendMessage", strXML);
    }
	public void showMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory, 
        String strSource, String strXML) throws Exception {
        // The shorter showMessage overload forwards here, so overriding this also covers it.
        throw new Exception("Not implemented sendMessage(headless)");
    }
}
