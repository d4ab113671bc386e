/*
 * Lets an attachment framework and a file-open dispatcher show transaction envelopes in a viewer.
 * The constructor records four extensions in a static set and registers this instance as the
 * open-file handler for each of them. Attachment opens are first filtered through that set, while
 * file opens read the file's XML text straight into an envelope. Both paths take the current user
 * context from UserLogin and hand the envelope to EnvelopeViewer.activate.
 */
package ixraren.chs.oasis;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentApplication;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.AttachmentEnvelope;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.EnvelopeViewer;
import ixraren.swing.Message;
import ixraren.util.OpenFile;
import ixraren.util.OpenFileHandler;

import java.awt.Component;
import java.io.File;
import java.util.HashSet;

import javax.swing.Icon;

import norian.io.RWFile;

public class AttachmentApplication implements IAttachmentApplication, OpenFileHandler {

	/**
	 * Extensions are stored with a leading dot for matching attachment types, but the open-file
	 * handlers are keyed without the dot.
	 */
	public AttachmentApplication() {
		addExtension(".oata");
		addExtension(".odta");
		addExtension(".omta");
		addExtension(".oatm");
		
		OpenFile.getInstance().addHandler("oata", this);
		OpenFile.getInstance().addHandler("odta", this);
		OpenFile.getInstance().addHandler("omta", this);
		OpenFile.getInstance().addHandler("oatm", this);
	}
	
	/* (non-Javadoc)
	 * @see ingen.oasis.swing.attachments.IAttachmentApplication#canCreate()
	 */
	public boolean canCreate() {
		return false;
	}

	/* (non-Javadoc)
	 * @see ingen.oasis.swing.attachments.IAttachmentApplication#createNew(ingen.oasis.swing.attachments.IAttachmentFactory)
	 */
	public IAttachment createNew(IAttachmentFactory app) {
		return null;
	}

	/* (non-Javadoc)
	 * @see ingen.oasis.swing.attachments.IAttachmentApplication#getImage()
	 */
	public Icon getImage() {
		return null;
	}
	
	/**
	 * Static, so it is shared by every instance. Entries are trimmed and upper-cased, so adding
	 * ".oata" twice or adding ".OATA" leaves one entry.
	 */
	static HashSet extensions = new HashSet();
	public static void addExtension(String strExt) {
		extensions.add(strExt.trim().toUpperCase());
	}
	/**
	 * True only when the attachment type, trimmed and upper-cased, is an exact entry. For example,
	 * " .omta" matches ".OMTA", but "omta" without the dot does not. A null type gives false.
	 */
	public static boolean isOXTX(IAttachment att) {
		HashSet e = extensions;
		String type = att.getType();
		if (type == null)
			return false;
		return (e.contains(type.trim().toUpperCase()));
	}
       
	/* (non-Javadoc)
	 * @see ingen.oasis.swing.attachments.IAttachmentApplication#open(java.awt.Component, ingen.oasis.swing.attachments.IAttachment, ingen.oasis.swing.attachments.IAttachmentFactory)
	 */
	public boolean open(Component pnl, IAttachment att, IAttachmentFactory app) {
		// Returns true for any matching type even when opening throws, because the error has
		// already been shown to the user. Returning false lets the caller try another application.
		if (isOXTX(att)) {
			try {
				UserContext context = UserLogin.getContext();
				AttachmentEnvelope env = new AttachmentEnvelope(context, att);
				EnvelopeViewer.activate(pnl, context, false, env, "Attachment: " + att.getDescription());
			} catch (Exception ex) {
				Message.msg(pnl, "Could not open attachment", ex);
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads the whole file as one string and parses it as envelope XML. Read or parse failures
	 * propagate to the caller, and the method always returns 0.
	 */
	public int open(Component pnl, String strFileName) throws Exception {
		String strXML = RWFile.readString(new File(strFileName));
		UserContext context = UserLogin.getContext();
		Envelope e = new Envelope(context, strXML);
		EnvelopeViewer.activate(pnl, context, false, e, "OASIS Transaction");
		return 0;
	}
}
