/*
 * Shows a modal dialog that sends one quote by message to a single chosen recipient, with a
 * PDF/Excel attachment and an O2O attachment. activate creates the dialog on the nearest owning
 * dialog or frame, gets a user context and calls setValues; setValues must run before share,
 * because the share methods read cmp, context and quote from fields. On Ok, share saves the lot
 * checkbox preference and then follows the selected radio button. shareRFQ offers the
 * manufacturers on the quote's lines, while shareQuote and shareBreakout offer the quote's
 * distributors. Each lets the user pick a business or contact, builds both attachments with a
 * print flavor and an options string, and passes them to sendMessage.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.quotes2.QuoteTransactionSet_Factory;
import ingen.oasis.quotes2.print.SendMessageAttachment;
import ingen.oasis.quotes2.print.SendMessageAttachment_O2O;
import ingen.oasis.quotes2.print.SendMessageAttachment_PDFExcel;
import ingen.oasis.quotes2.print.flavors.CustomerCopy;
import ingen.oasis.quotes2.print.flavors.IPrintFlavor;
import ingen.oasis.quotes2.print.flavors.MFGBreakout;
import ingen.oasis.quotes2.print.flavors.RFQ;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import norian.email.IAddress;

/**
 * Shares a quote as an RFQ to a factory, or as a quote or breakout to a customer.
 */

public class Share_dialog extends javax.swing.JDialog {
	/**
	 * Component the dialog was opened from; sendMessage passes it, not this dialog, as the parent
	 * when sending.
	 */
	Component cmp;
	UserContext context;
	CHSC_QUOTE quote;

	/**
	 * An enclosing JDialog is preferred over a JFrame as owner; if neither is found, dlg stays
	 * null and nothing is shown. Because the dialog is modal, setVisible blocks until Ok or Cancel
	 * disposes it. The inner catch covers context lookup, setup and display, and the outer catch
	 * covers construction.
	 */
	public static void activate(Component cmp,
								CHSC_QUOTE quote) {
		Share_dialog dlg = null;
		try {
			if (GUI.locateJDialog(cmp) != null) {
				dlg = new Share_dialog(GUI.locateJDialog(cmp));
			} else if (GUI.locateJFrame(cmp) != null) {
				dlg = new Share_dialog(GUI.locateJFrame(cmp));
			}
			if (dlg != null) {
				try {
					GUI.addESCListener(dlg, dlg.cmdCancel);
					// The context is requested for the quotes application in read mode and is kept
					// by setValues for all later database and message calls.
					UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
					dlg.setValues(cmp, context, quote);
					// sized again for the quote number setValues added to the label
					dlg.pack();
					GUI.centerWindowOnWindow(dlg,cmp);
					dlg.setVisible(true);
				}
				catch (Exception ex) {
					Message.msg(cmp, "Error sharing transaction",ex);
				}
			}
		}
		catch (Exception ex) {
			Message.msg(cmp, "Error activating form", ex);
		}
	}

	/**
	 * Appends the full quote number to the label, so calling it twice would add the number twice.
	 * It also restores cbLot from the "o2o.Share.quote" preference, the same key that share
	 * writes.
	 */
	public void setValues(Component cmp,
						  UserContext context,
						  CHSC_QUOTE quote) {
		this.cmp = cmp;
		this.context = context;
		this.quote = quote;
		lblAbout.setText(lblAbout.getText() + quote.getFullQuoteNumber());
		ixraren.util.Preferences.get("o2o.Share.quote",cbLot);
	}

	/**
	 * Creates new form Share_dialog
	 */
	public Share_dialog(JFrame parent) {
		super(parent);
		initComponents();
	}

	/**
	 * Opens the manufacturer chooser for the user's assigned territory and returns the chosen
	 * manufacturer's ID, or null if nothing was chosen.
	 */
	public String getSelectedManufacturer()
			throws SQLException {
		CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(	context,
				this,
				true,
				false,
				context.getAssignedTerritoryID(),
				3);

		if (mfg == null) {
			return null;
		}
		return mfg.getManufacturerID();
	}


	/**
	 * Creates new form Share_dialog
	 */
	public Share_dialog(JDialog parent) {
		super(parent);
		initComponents();
	}

	/**
	 * The checkbox preference is saved before sharing, so it persists even if the share fails.
	 * dispose runs only when the chosen share method returns normally; on an exception the error
	 * is shown and the dialog stays open.
	 */
	public void share() {
		Preferences.set("o2o.Share.quote",cbLot);
		try {
			if (rbRFQ.isSelected()) {
				shareRFQ();
			}
			else if(rbQuote.isSelected()) {
				shareQuote();
			}
			else if (rbBreakout.isSelected()) {
				shareBreakout();
			}

			dispose();
		}
		catch(Exception ex) {
			Message.msg(this,"Error writing share file",ex);
		}
	}

	void shareRFQ()
			throws Exception {
		// The set removes duplicate manufacturer IDs, so lines for A, A and B offer only A and B.
		// Blank lines and lines with no manufacturer are skipped.
		HashSet<String> hs = new HashSet <String> ();
		for (int nIndex=0;nIndex < quote.getRowCount();nIndex++) {
			CHSC_QUOTELINE line = quote.getLine(nIndex);
			if (!line.isBlank() && !StringExtras.isBlankNULL(line.getManufacturerID())) {
				hs.add(line.getManufacturerID());
			}
		}

		Vector manufacturers = new Vector();
		for (String strManufacturerID : hs) {
			// IDs that do not resolve to a manufacturer are dropped from the choices.
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
			if (mfg != null) {
				manufacturers.add(mfg);
			}
		}

		// The result may be a manufacturer or one of its contacts; null means nothing was chosen
		// and nothing is sent.
		Object selected = Select.getInstance().selectFromBusinesses(context,this,manufacturers,true);
		if (selected != null) {
			CHSC_MANUFACTURERS mfg = null;
			CHSC_CONTACTS cnt = null;
			// A chosen manufacturer brings in its default contact, and a chosen contact brings in
			// its manufacturer. If no manufacturer results, nothing is sent.
			if (selected instanceof CHSC_MANUFACTURERS) {
				mfg = (CHSC_MANUFACTURERS) selected;
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,mfg.getDefaultContactDBID(),mfg.getDefaultContactID());
			}
			else if (selected instanceof CHSC_CONTACTS) {
				cnt = (CHSC_CONTACTS) selected;
				mfg = cnt.getManufacturer(context);
			}
			if (mfg != null) {
				String strPrinterPDF = "SendMessage:";

				String strOptions = "MFG PRICE REQUEST:";

				Vector vSelected = new Vector();
				IQuoteTransactionSet qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(	null,
						context,
						quote.getDBID(),
						quote.getQuoteID());
				IPrintFlavor rfq = new RFQ();

				// Reuses the stored quote-manufacturer record if there is one; otherwise it builds
				// one from the quote keys and the manufacturer ID.
				CHSC_QUOTEMANUFACTURER qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(context.getAnyConnection(),
						quote.getDBID(),
						quote.getQuoteID(),
						mfg.getManufacturerID());
				if (qm == null) {
					qm = new CHSC_QUOTEMANUFACTURER(quote.getDBID(),
							quote.getQuoteID(),
							mfg.getManufacturerID());
				}
				// The selection vector given to both attachments holds exactly this one record.
				vSelected.add(qm);

				// Both attachments get the same transaction set, flavor, printer prefix,
				// selection, display ID and options; only their attachment type differs.
				SendMessageAttachment_PDFExcel excel = new SendMessageAttachment_PDFExcel(	context,
						qts,
						quote,
						rfq,
						strPrinterPDF,
						vSelected,
						mfg.getDisplayID(),
						strOptions);
				SendMessageAttachment_O2O o2o = new SendMessageAttachment_O2O(	context,
						qts,
						quote,
						rfq,
						strPrinterPDF,
						vSelected,
						mfg.getDisplayID(),
						strOptions);

				// The contact is preferred as the addressee, and the manufacturer object is used
				// when there is no contact.
				sendMessage(cnt != null ? (Object)cnt: (Object)mfg,mfg.getManufacturerName(),excel,o2o);
			}
		}

	}

	/**
	 * Builds a message tied to the quote, sets the current user as sender and attaches both items
	 * before handing it to SendMessage. addr becomes a recipient only if it implements IAddress;
	 * otherwise the message has no To address.
	 */
	void sendMessage(Object addr,
					 String strCompanyName,
					 SendMessageAttachment smaPDF,
					 SendMessageAttachment smaO2O)
			throws Exception {
		ingen.oasis.interapp.messaging.Message xml = new ingen.oasis.interapp.messaging.Message(context,
				quote);
		if (addr instanceof IAddress) {
			IAddress addrTo = (IAddress) addr;

			xml.addTo(addrTo);
		}
		xml.setFrom(context.getUser());

		String strSignature = Preferences.get("ixraren_swing_Message_Signature");
		// The body is an optional signature followed by a reference block. With no signature it
		// starts "\n\n\nReference:"; with signature "Regards" it starts
		// "\n\nRegards\n\n\nReference:".
		String strMessage = "";
		if (!StringExtras.isBlankNULL(strSignature)) {
			strMessage += "\n\n" + strSignature;
		}
		strMessage += "\n\n\nReference: " +
				"\n  Project: " + quote.getCleanJobName(false) +
				"\n  Quote# " + quote.getFullQuoteNumber() +
				"\n  To: " + strCompanyName;
		xml.setContent("text/plain",strMessage);
		xml.setSubject("Quote: " + quote.getCleanJobName(false));
		xml.addItem(smaPDF);
    xml.addItem(smaO2O);
		// Passes the launching component and the quote along with the prepared message.
		SendMessage.getInstance().sendMessage(cmp, true, context, null, quote, xml);
	}


	/**
	 * The candidates are the distributors linked to the quote, plus the quote's own distributor
	 * when it is a daily quote; IDs that do not resolve are dropped. A null selection sends
	 * nothing.
	 */
	void shareQuote()
			throws Exception {
		CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context,quote);
		Vector distributors = new Vector();
		for (CHSC_QUOTEDISTRIBUTOR qd : qds) {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,qd.getDistributorID());
			if (dist != null) {distributors.add(dist);}
		}
		if (quote.isDailyQuote()) {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,quote.getDistributorID());
			if (dist != null) {distributors.add(dist);}
		}

		Object selected = Select.getInstance().selectFromBusinesses(context,this,distributors,true);
		if (selected != null) {
			CHSC_DISTRIBUTORS dist = null;
			CHSC_CONTACTS cnt = null;
			// A chosen distributor brings in its default contact, which may be null, and a chosen
			// contact brings in its distributor.
			if (selected instanceof CHSC_DISTRIBUTORS) {
				dist = (CHSC_DISTRIBUTORS) selected;
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,dist.getDefaultContactDBID(),dist.getDefaultContactID());
			}
			else if (selected instanceof CHSC_CONTACTS) {
				cnt = (CHSC_CONTACTS) selected;
				dist = cnt.getDistributor(context);
			}
			if (dist != null) {
				String strPrinterPDF = "SendMessage:";

				// The lot checkbox chooses between the LOTNET and UNIT PRICE options, and both
				// include DRAFT; shareRFQ ignores the checkbox.
				String strOptions = cbLot.isSelected() ? "LOTNET: DRAFT:" : "UNIT PRICE: DRAFT:";

				Vector vSelected = new Vector();
				IQuoteTransactionSet qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(	null,
						context,
						quote.getDBID(),
						quote.getQuoteID());
				IPrintFlavor copy = new CustomerCopy();

				// Reuses the stored quote-distributor record or builds one from the quote,
				// distributor and contact; that single record is the attachments' selection.
				CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(),
						quote,
						dist.getDistributorID());
				if (qd == null) {
					qd = new CHSC_QUOTEDISTRIBUTOR(quote,
							dist,
							cnt);
				}
				vSelected.add(qd);

				SendMessageAttachment_PDFExcel excel = new SendMessageAttachment_PDFExcel(	context,
						qts,
						quote,
						copy,
						strPrinterPDF,
						vSelected,
						dist.getDisplayID(),
						strOptions);
				SendMessageAttachment_O2O o2o = new SendMessageAttachment_O2O(	context,
						qts,
						quote,
						copy,
						strPrinterPDF,
						vSelected,
						dist.getDisplayID(),
						strOptions);

				// The contact is preferred as the addressee, with the distributor as the fallback.
				sendMessage(cnt != null ? (Object)cnt: (Object)dist,dist.getDistributorName(),excel,o2o);
			}
		}

	}

	/**
	 * Follows the same candidate, selection, options and record steps as shareQuote; the only
	 * difference is that the attachments use the MFGBreakout flavor instead of CustomerCopy.
	 */
	void shareBreakout()
			throws Exception {
		CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context,quote);
		Vector distributors = new Vector();
		for (CHSC_QUOTEDISTRIBUTOR qd : qds) {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,qd.getDistributorID());
			if (dist != null) {distributors.add(dist);}
		}
		if (quote.isDailyQuote()) {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,quote.getDistributorID());
			if (dist != null) {distributors.add(dist);}
		}

		Object selected = Select.getInstance().selectFromBusinesses(context,this,distributors,true);
		if (selected != null) {
			CHSC_DISTRIBUTORS dist = null;
			CHSC_CONTACTS cnt = null;
			if (selected instanceof CHSC_DISTRIBUTORS) {
				dist = (CHSC_DISTRIBUTORS) selected;
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,dist.getDefaultContactDBID(),dist.getDefaultContactID());
			}
			else if (selected instanceof CHSC_CONTACTS) {
				cnt = (CHSC_CONTACTS) selected;
				dist = cnt.getDistributor(context);
			}
			if (dist != null) {
				String strPrinterPDF = "SendMessage:";

				String strOptions = cbLot.isSelected() ? "LOTNET: DRAFT:" : "UNIT PRICE: DRAFT:";

				Vector vSelected = new Vector();
				IQuoteTransactionSet qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(	null,
						context,
						quote.getDBID(),
						quote.getQuoteID());
				// The flavor passed to both attachments is the only difference from shareQuote.
				IPrintFlavor breakout = new MFGBreakout();

				CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(),
						quote,
						dist.getDistributorID());
				if (qd == null) {
					qd = new CHSC_QUOTEDISTRIBUTOR(quote,
							dist,
							cnt);
				}
				vSelected.add(qd);

				SendMessageAttachment_PDFExcel excel = new SendMessageAttachment_PDFExcel(	context,
						qts,
						quote,
						breakout,
						strPrinterPDF,
						vSelected,
						dist.getDisplayID(),
						strOptions);
				SendMessageAttachment_O2O o2o = new SendMessageAttachment_O2O(	context,
						qts,
						quote,
						breakout,
						strPrinterPDF,
						vSelected,
						dist.getDisplayID(),
						strOptions);

				sendMessage(cnt != null ? (Object)cnt: (Object)dist,dist.getDistributorName(),excel,o2o);
			}
		}

	}


	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Lays out a label, three grouped radio buttons with a lot checkbox below them, and
		// Ok/Cancel buttons. The button group means that picking one radio clears the others.
		bg = new javax.swing.ButtonGroup();
		lblAbout = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		cmdOk = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		rbRFQ = new javax.swing.JRadioButton();
		rbQuote = new javax.swing.JRadioButton();
		rbBreakout = new javax.swing.JRadioButton();
		cbLot = new javax.swing.JCheckBox();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Share Quote");
		// Modal, so the setVisible call in activate blocks until the dialog is disposed.
		setModal(true);
		// The text ends with "#:" because setValues appends the quote number to it.
		lblAbout.setText("About to share Quote#:");
		getContentPane().add(lblAbout, java.awt.BorderLayout.PAGE_START);

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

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

		jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

		bg.add(rbRFQ);
		// RFQ starts selected, so share always finds a selected option unless the selection is
		// cleared in code.
		rbRFQ.setSelected(true);
		rbRFQ.setText("Send RFQ to Factory");
		jPanel2.add(rbRFQ);

		bg.add(rbQuote);
		rbQuote.setText("Send Quote to Customer");
		jPanel2.add(rbQuote);

		bg.add(rbBreakout);
		rbBreakout.setText("Send Breakout to Customer");
		jPanel2.add(rbBreakout);

		// Affects only the options string built by shareQuote and shareBreakout.
		cbLot.setText("Lot Price only to Customer");
		jPanel2.add(cbLot);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		// activate packs the dialog again after setValues lengthens the label.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
		// activate also wires the ESC key to this button, so ESC closes the dialog without
		// sharing.
		dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed

	private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
		// Errors are handled inside share, which disposes the dialog only after a successful send.
		share();
	}//GEN-LAST:event_cmdOkActionPerformed


	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup bg;
	/**
	 * Its state is saved and restored under the "o2o.Share.quote" preference.
	 */
	private javax.swing.JCheckBox cbLot;
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdOk;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel lblAbout;
	private javax.swing.JRadioButton rbBreakout;
	private javax.swing.JRadioButton rbQuote;
	private javax.swing.JRadioButton rbRFQ;
	// End of variables declaration//GEN-END:variables

}
