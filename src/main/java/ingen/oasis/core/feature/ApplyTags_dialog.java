package ingen.oasis.core.feature;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.AttachmentKeyPanel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;


/**

 * The Class ApplyTags_dialog.
 */
public class ApplyTags_dialog extends javax.swing.JDialog {
	
	/** The context. */
	UserContext context;
	
	/** The objs. */
	DBObject[] objs;

	/**
	 * Opens the dialog for the given objects, owned by the window containing the component.
	 *
	 * @param cmp the cmp
	 * @param objs the objs
	 */
	public static void activate(Component cmp, DBObject[] objs) {
		ApplyTags_dialog dlg;


		dlg = null;
		try {
			// The enclosing dialog is preferred as owner, then the enclosing frame; with neither,
			// nothing is shown and nothing is reported.
			if (GUI.locateJDialog(cmp) != null) {
				dlg = new ApplyTags_dialog(GUI.locateJDialog(cmp));
			} else if (GUI.locateJFrame(cmp) != null) {
				dlg = new ApplyTags_dialog(GUI.locateJFrame(cmp));
			}
			if (dlg != null) {
				// Enter triggers Ok and Escape triggers Cancel.
				dlg.getRootPane().setDefaultButton(dlg.cmdOk);
				GUI.addESCListener(dlg, dlg.cmdCancel);
				// Shown only when setValues found a supported type. The dialog is modal, so
				// setVisible blocks until it closes.
				if (dlg.setValues(objs)) {
					dlg.pack();
					GUI.centerWindowOnWindow(dlg, cmp);
					dlg.setVisible(true);					
				}
			}
		} catch (Exception ex) {
			// Any failure while building or loading the dialog is shown to the user instead of
			// propagating.
			Message.msg(cmp, "Error activating form", ex);
		}

	}

	
	/**
	 * Loads the tag panel for the kind of the first object.
	 *
	 * @param objs the objs
	 * @return true if the dialog can be shown
	 * @throws Exception the exception 
	 */
	public boolean setValues(DBObject[] objs) throws Exception {
		// Only the first object's type picks the kind and user context. Every object must be an
		// IAttachmentFactory, since apply casts each one.
		boolean bStartup;


		bStartup = false;
		// Null or empty input returns false, so the dialog is not shown.
		if (objs != null && objs.length > 0) {
			IAttachmentFactory af;
			int nKind;


			this.objs = objs;
			nKind = 0; af = null;
			// Each checked type sets a kind number and a context request; if several match, the
			// last one wins. PO and invoice share kind 1.
			if (objs[0] instanceof CHSC_CONTACTS) { nKind = 5; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppContacts, ISecurityConstants.nModeUpdate); }
			if (objs[0] instanceof CHSC_DISTRIBUTORS) { nKind = 3; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeUpdate); }
			if (objs[0] instanceof CHSC_MANUFACTURERS) { nKind = 4; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeUpdate); }
			if (objs[0] instanceof CHSC_PO) { nKind = 1; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeUpdate); }
			if (objs[0] instanceof CHSC_QUOTE) { nKind = 2; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeUpdate); }
			if (objs[0] instanceof CHSC_INVOICE) { nKind = 1; af = (IAttachmentFactory) objs[0]; context = UserLogin.getContext(this, ISecurityConstants.nAppInvoices, ISecurityConstants.nModeUpdate); }
			// An unrecognised type leaves af null, so nothing is loaded and false is returned.
			if (af != null) {				
				tags.setValues(context, nKind, af);
				bStartup = true;
				// Committed right after loading, before the user edits; apply later saves through
				// this same context.
				context.commit();
			}
		}
		return bStartup;
	}

	
	/**
	 * Apply.
	 */
	void apply() {
		try {
			// Tags are saved to every selected object, not just the first. The first failure stops
			// the loop and is shown; objects after it are not saved.
			for (DBObject obj: objs) {
				tags.save(context, (IAttachmentFactory) obj, true);
			}
		} catch (Exception ex) {
			Message.msg(this, "Error applying search tags", ex);
		}
	}

	
	/**
	 * Instantiates a new apply tags_dialog.
	 *
	 * @param frm the frm
	 */
	public ApplyTags_dialog(final JFrame frm) {
		super(frm);
		initComponents();
	}

	
	/**
	 * Instantiates a new apply tags_dialog.
	 *
	 * @param frm the frm
	 */
	public ApplyTags_dialog(final JDialog frm) {
		super(frm);
		initComponents();
	}

	
	/**
	 * Inits the components.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPanel1 = new javax.swing.JPanel();
		cmdOk = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();
		jLabel2 = new javax.swing.JLabel();
		tags = new AttachmentKeyPanel();

		// Closing the window disposes without applying, same as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Apply Search Tags");
		setModal(true);
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdOkActionPerformed(evt);
			}
		});

		jPanel1.add(cmdOk);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		jPanel1.add(cmdCancel);

		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

		jLabel2.setText("Apply search tags to multiple transactions ...");
		getContentPane().add(jLabel2, java.awt.BorderLayout.PAGE_START);

		getContentPane().add(tags, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	
	/**
	 * Cmd ok action performed.
	 *
	 * @param evt the evt
	 */
	private void cmdOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
	{//GEN-HEADEREND:event_cmdOkActionPerformed
		// Tags are applied before disposal; a save error is shown, and the dialog still closes.
		apply();
		dispose();
	}//GEN-LAST:event_cmdOkActionPerformed

	
	/**
	 * Cmd cancel action performed.
	 *
	 * @param evt the evt
	 */
	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
	{//GEN-HEADEREND:event_cmdCancelActionPerformed
		dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed

	

	// Variables declaration - do not modify//GEN-BEGIN:variables
	/** The cmd cancel. */
	private javax.swing.JButton cmdCancel;
	
	/** The cmd ok. */
	private javax.swing.JButton cmdOk;
	
	/** The j label2. */
	private javax.swing.JLabel jLabel2;
	
	/** The j panel1. */
	private javax.swing.JPanel jPanel1;
	
	/** The tags. */
	private AttachmentKeyPanel tags;
	// End of variables declaration//GEN-END:variables

}
