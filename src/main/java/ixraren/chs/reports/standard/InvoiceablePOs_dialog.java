/*
 * Shows a modal options dialog for the invoiceable PO report and runs the report from it. activate
 * picks an owner window and shows the dialog. Each constructor lays out the controls through
 * jbInit and then restores their saved states. The Ok handler passes the chosen printer, the
 * method radio and three checkboxes to InvoiceablePOs, prints, and writes the states back under
 * the same keys. The preference keys appear in both the restore and save blocks, so they must stay
 * identical in each place.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Modal options dialog for the invoiceable PO report. The chosen options are saved as preferences
 * only after a print completes without error.
 */
public class InvoiceablePOs_dialog extends JDialog {
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	ButtonGroup bg = new ButtonGroup();
	JRadioButton rbBalance = new JRadioButton();
	JRadioButton rbManual = new JRadioButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JCheckBox cbSuggest = new JCheckBox();
	JCheckBox cbMFGInvoices = new JCheckBox();
	JCheckBox cbResellInvoices = new JCheckBox();

	/**
	 * The owner is the enclosing dialog when there is one, otherwise the frame; with neither,
	 * nothing is shown. Because the dialog is modal, setVisible blocks until it is disposed.
	 */
	public static void activate(Component cmp) {
		InvoiceablePOs_dialog dlg = null;
		if(GUI.locateJDialog(cmp)!=null) {
			dlg = new InvoiceablePOs_dialog(GUI.locateJDialog(cmp));
		} else if(GUI.locateJFrame(cmp)!=null) {
			dlg = new InvoiceablePOs_dialog(GUI.locateJFrame(cmp));
		}
		if(dlg!=null) {
			// pack runs first so the dialog has its final size when it is centred over cmp.
			dlg.pack();
			GUI.centerWindowOnWindow(dlg,cmp);
			dlg.setVisible(true);
		}
	}
	
	public InvoiceablePOs_dialog(JDialog dlg) {
		super(dlg);
		// jbInit must run first so the saved states override its defaults. The radios already
		// belong to the group, so restoring one deselects the other. A failure is only printed and
		// the dialog still opens.
		try {
			jbInit();
			Preferences.get("ixraren.chs.reports.standard.rbBalance",rbBalance);
			Preferences.get("ixraren.chs.reports.standard.rbManual",rbManual);
			Preferences.get("ixraren.chs.reports.standard.cbMFGInvoices",cbMFGInvoices);
			Preferences.get("ixraren.chs.reports.standard.cbResellInvoices",cbResellInvoices);
			Preferences.get("ixraren.chs.reports.standard.cbSuggest",cbSuggest);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors the JDialog constructor step for step, so any change to the keys or their order must
	 * be made in both constructors.
	 */
	public InvoiceablePOs_dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			Preferences.get("ixraren.chs.reports.standard.rbBalance",rbBalance);
			Preferences.get("ixraren.chs.reports.standard.rbManual",rbManual);
			Preferences.get("ixraren.chs.reports.standard.cbMFGInvoices",cbMFGInvoices);
			Preferences.get("ixraren.chs.reports.standard.cbResellInvoices",cbResellInvoices);
			Preferences.get("ixraren.chs.reports.standard.cbSuggest",cbSuggest);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel3.setLayout(gridLayout1);
		// Seven rows for the seven components added to jPanel3 below.
		gridLayout1.setRows(7);
		// rbBalance starts selected so that one of the two radios is on before any saved state is
		// applied.
		rbBalance.setSelected(true);
		rbBalance.setText("Invoiceable by non-zero balance method");
		rbManual.setText("Invoiceable based on last mfg or agency invoice date");
		// Modality is set here in jbInit rather than in the constructors, so both constructors get
		// it.
		this.setModal(true);
		this.setTitle("Invoiceable List");
		jLabel1.setText("Show invoiceable list of Resell POs");
		// The "-" label takes one grid row and acts as a separator between the method radios and
		// the checkboxes.
		jLabel2.setText("-");
		cbSuggest.setText("Suggest items to bill");
		cbMFGInvoices.setText("Show manufacturer invoices");
		cbResellInvoices.setText("Show invoices to customer.");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		// The order of these adds sets the grid rows from top to bottom: printer, two radios,
		// separator, three checkboxes. Adding or removing a component means changing the row count
		// above.
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(rbBalance, null);
		jPanel3.add(rbManual, null);
		jPanel3.add(jLabel2, null);
		jPanel3.add(cbSuggest, null);
		jPanel3.add(cbMFGInvoices, null);
		jPanel3.add(cbResellInvoices, null);
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		// Grouping the radios makes them exclusive, so rbBalance.isSelected() alone tells which
		// method was chosen.
		bg.add(rbBalance);
		bg.add(rbManual);
	}

	/**
	 * Closes without writing preferences, so option changes are discarded and the modal setVisible
	 * call in activate returns.
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			String strPrinter = cmbPrinter.getPrinter(this);
			// A null printer means none was chosen, and the dialog stays open.
			if(strPrinter!=null) {
				// The context is requested for the invoices application in read mode. The third
				// argument is true for the non-zero balance method; when rbManual is chosen it is
				// false, which selects the last-invoice-date method.
				InvoiceablePOs rpt = new InvoiceablePOs(UserLogin.getContext(this,ISecurityConstants.nAppInvoices,ISecurityConstants.nModeRead),strPrinter,rbBalance.isSelected());
				rpt.setCustomerInvoices(cbResellInvoices.isSelected());
				rpt.setMFGInvoices(cbMFGInvoices.isSelected());
				rpt.setSuggestItems(cbSuggest.isSelected());
				// If print throws, the preference writes and dispose below are skipped and control
				// jumps to the catch, leaving the dialog open for another attempt.
				rpt.print();
				Preferences.set("ixraren.chs.reports.standard.rbBalance",rbBalance);
				Preferences.set("ixraren.chs.reports.standard.rbManual",rbManual);
				Preferences.set("ixraren.chs.reports.standard.cbMFGInvoices",cbMFGInvoices);
				Preferences.set("ixraren.chs.reports.standard.cbResellInvoices",cbResellInvoices);
				Preferences.set("ixraren.chs.reports.standard.cbSuggest",cbSuggest);
				this.dispose();
			}
		} catch(Exception ex) {
			// Errors from the context lookup, the report setup or printing are all shown here. The
			// dialog is not disposed.
			Message.msg(this,"Invoiceable PO Report Error",ex);
		}
	}
}
