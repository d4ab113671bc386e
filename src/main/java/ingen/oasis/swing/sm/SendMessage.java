/*
 * Opens the Swing windows for the base SendMessage's requests: e-mail settings, a message to send,
 * and a stored message to read. Both message paths end in Message_dialog.activate, which reads
 * isEditable to decide between sending and only showing.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.messaging.Message;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;

import java.awt.Component;

import norian.email.EMail;
import norian.email.IMessage;
import norian.email.mw.sm.SMessage;

/**
 * The Swing message window behind ingen.oasis.interapp.messaging.SendMessage, installed by Boot:
 * sending opens Message_dialog on the message, showing opens it read-only on a stored message,
 * configuring opens the user's e-mail settings.
 */
public class SendMessage extends ingen.oasis.interapp.messaging.SendMessage {

	@Override
	public void configureEmail(Component cmp) {
		EmailPreferences_dialog.activate(cmp);
	}

	@Override
	public void sendMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory,
			String strSource, IMessage msg) throws Exception {
		// Without a message (a link of no known kind) a new one is written.
		if (msg == null)
			msg = new Message(context, factory);
		Message_dialog.activate(cmp, bModal, context, ats, factory, strSource, msg);
	}

	/**
	 * strXML is a message as stored (the XML of norian.email.mw.XMLWriter); it is shown, never
	 * sent again.
	 */
	@Override
	public void showMessage(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats, IAttachmentFactory factory,
			String strSource, String strXML) throws Exception {
		IMessage msg = EMail.getInstance().str2msg(strXML);
		// Only an SMessage is marked read-only here; any other IMessage type keeps its own
		// isEditable, which Message_dialog then follows.
		if (msg instanceof SMessage)
			((SMessage) msg).setEditable(false);
		Message_dialog.activate(cmp, bModal, context, ats, factory, strSource, msg);
	}
}
