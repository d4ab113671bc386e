/*
 * Read-only dialog that shows a manufacturer's four blocks of terms text on separate tabs. Callers
 * use the static activate, which finds the owning dialog or frame of a component, builds the
 * dialog, and fetches the manufacturer through setValues with a read context for the quotes
 * application; only after that succeeds does it size, centre and show the window. The constructors
 * build the widgets in jbInit, so setValues runs after that and its text replaces what jbInit put
 * in the areas. The Close button disposes the window.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import ingen.oasis.core.session.ISecurityConstants;

public class QuoteMFGTerms_dialog extends JDialog {
	JPanel jPanel1 = new JPanel();

	JButton cmdClose = new JButton();

	FlowLayout flowLayout1 = new FlowLayout();

	JTabbedPane jTabbedPane1 = new JTabbedPane();

	JLabel jLabel4 = new JLabel();

	JTextArea taCustCopy = new JTextArea();

	JTextArea taPriceBooks = new JTextArea();

	JScrollPane jScrollPane1 = new JScrollPane();

	BorderLayout borderLayout2 = new BorderLayout();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JPanel pnlPriceBooks = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	JTextArea taMFGCopy = new JTextArea();

	JLabel jLabel2 = new JLabel();

	BorderLayout borderLayout4 = new BorderLayout();

	JScrollPane jScrollPane4 = new JScrollPane();

	JPanel pnlCustCopy = new JPanel();

	JTextArea taQuoteTerms = new JTextArea();

	JScrollPane jScrollPane3 = new JScrollPane();

	JPanel pnlQuoteTerms = new JPanel();

	JScrollPane jScrollPane2 = new JScrollPane();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel pnlMFGCopy = new JPanel();

	public static void activate(Component cmp, String strManufacturerID) {
		QuoteMFGTerms_dialog dlg = null;
		
		// A dialog owner is preferred over a frame; when cmp has neither, dlg stays null and
		// nothing is shown or reported.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new QuoteMFGTerms_dialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new QuoteMFGTerms_dialog(GUI.locateJFrame(cmp));
		
		if (dlg != null) {
			try {
				// A failure here, or an SQLException from setValues, lands in the catch below and
				// is reported to the user instead of propagating.
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
				if (dlg.setValues(context, strManufacturerID)) {
					dlg.pack();
					// setSize after pack overrides the packed size, so the window opens at
					// 400x300; pack still realises the components first.
					dlg.setSize(400, 300);
					GUI.centerWindowOnWindow(dlg, cmp);
					dlg.setVisible(true);
				} else {
					// A false result means the factory returned null for this ID.
					Message.msg(cmp, "Not found", "Manufacturer not found '" + strManufacturerID + "'.");
				}
			} catch (Exception ex) {
				Message.msg(cmp, "Error showing MFG Terms", ex);
			}
		}
	}
	
	/**
	 * Returns false without touching any widget when the ID does not resolve, leaving the title
	 * and text areas as jbInit set them.
	 */
	boolean setValues(UserContext context, String strManufacturerID) throws SQLException {
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		if (mfg != null) {
			setTitle("Manufacturer: " + mfg.getManufacturerName());
			taCustCopy.setText(mfg.getCustomerCopyTerms());
			taMFGCopy.setText(mfg.getMFGInstructions());
			taPriceBooks.setText(mfg.getPriceSheetTerms());
			taQuoteTerms.setText(mfg.getQuotedTerms());
			
			return true;
		}
		
		return false;
	}
	
	public QuoteMFGTerms_dialog(JDialog dlg) {
		super(dlg);
		// Construction errors are only printed; the caller still gets a dialog, possibly with some
		// widgets not set up.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public QuoteMFGTerms_dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each text area is made non-editable with word wrapping and placed in its own scroll pane,
	 * which sits in the centre of a tab panel under a caption label; the tab order is Price Books,
	 * Cust. Copy, Quote Terms, MFG Copy.
	 */
	private void jbInit() throws Exception {
		cmdClose.setText("Close");
		cmdClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdClose_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jLabel4.setText("Text to appear on Price Books");
		taCustCopy.setEditable(false);
		taCustCopy.setMargin(new Insets(0, 0, 0, 0));
		taCustCopy.setText("jTextArea1");
		taCustCopy.setLineWrap(true);
		taCustCopy.setWrapStyleWord(true);
		taPriceBooks.setEditable(false);
		taPriceBooks.setMargin(new Insets(0, 0, 0, 0));
		taPriceBooks.setText("jTextArea1");
		taPriceBooks.setLineWrap(true);
		taPriceBooks.setWrapStyleWord(true);
		jLabel1.setText("Notes to place on the PO customer confirming copy:");
		jLabel3.setText("Terms to appear on Quotes");
		pnlPriceBooks.setLayout(borderLayout4);
		taMFGCopy.setEditable(false);
		taMFGCopy.setMargin(new Insets(0, 0, 0, 0));
		taMFGCopy.setText("jTextArea1");
		taMFGCopy.setLineWrap(true);
		taMFGCopy.setWrapStyleWord(true);
		jLabel2.setText("Notes to place on the MFG copy of the PO");
		pnlCustCopy.setLayout(borderLayout1);
		taQuoteTerms.setEditable(false);
		taQuoteTerms.setMargin(new Insets(0, 0, 0, 0));
		taQuoteTerms.setText("jTextArea1");
		taQuoteTerms.setLineWrap(true);
		taQuoteTerms.setWrapStyleWord(true);
		pnlQuoteTerms.setLayout(borderLayout3);
		pnlMFGCopy.setLayout(borderLayout2);
		// The button panel is docked at the bottom so it stays visible while the tabs take the
		// remaining space.
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdClose, null);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(pnlPriceBooks, "Price Books");
		pnlPriceBooks.add(jLabel4, BorderLayout.NORTH);
		pnlPriceBooks.add(jScrollPane4, BorderLayout.CENTER);
		jTabbedPane1.add(pnlCustCopy, "Cust. Copy");
		pnlCustCopy.add(jLabel1, BorderLayout.NORTH);
		pnlCustCopy.add(jScrollPane1, BorderLayout.CENTER);
		jTabbedPane1.add(pnlQuoteTerms, "Quote Terms");
		pnlQuoteTerms.add(jLabel3, BorderLayout.NORTH);
		pnlQuoteTerms.add(jScrollPane3, BorderLayout.CENTER);
		jTabbedPane1.add(pnlMFGCopy, "MFG Copy");
		pnlMFGCopy.add(jLabel2, BorderLayout.NORTH);
		pnlMFGCopy.add(jScrollPane2, BorderLayout.CENTER);
		// Scroll panes get their text areas last; Price Books shows the price-sheet terms, Cust.
		// Copy the customer-copy terms, Quote Terms the quoted terms and MFG Copy the MFG
		// instructions, as filled by setValues.
		jScrollPane3.setViewportView(taQuoteTerms);
		jScrollPane1.setViewportView(taCustCopy);
		jScrollPane2.setViewportView(taMFGCopy);
		jScrollPane4.setViewportView(taPriceBooks);
	}

	/**
	 * A new instance is built on each activate call, so disposing here releases this window for
	 * good.
	 */
	void cmdClose_actionPerformed(ActionEvent e) {
		dispose();
	}
}
