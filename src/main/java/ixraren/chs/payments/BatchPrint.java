/*
 * Modal print dialog for a payment batch. The user picks a printer and whether invoices are shown,
 * and Print passes the batch's database ID and batch ID to BatchPrintRenderer. The static print
 * method finds an owner window, stores the batch and shows the dialog. The batch must be set
 * before showing because cmdOk reads it.
 */
package ixraren.chs.payments;

import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;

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
import javax.swing.JPanel;

/**
 * Print interface for payment batch
 */
public class BatchPrint extends JDialog {
	/**
	 * Assigned by print before the dialog is shown. cmdOk reads its IDs.
	 */
	CHSC_BATCH batch = null;
	
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	JPanel jPanel3 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	ButtonGroup bg = new ButtonGroup();
	JCheckBox cbShowInvoices = new JCheckBox();

	/**
	 * prints a batch by dialog
	 * @param dlg dialog from which the print method is called
	 * @param batch payment batch
	 */
	static public void print(Component dlg, CHSC_BATCH batch) {
		BatchPrint prt = null;
		// Both checks run, so when a frame is also found it replaces the instance owned by the
		// dialog. With neither owner found, nothing is shown.
		if(GUI.locateJDialog(dlg) != null)
			prt = new BatchPrint(GUI.locateJDialog(dlg));
		if(GUI.locateJFrame(dlg) != null)
			prt = new BatchPrint(GUI.locateJFrame(dlg));
		if(prt != null) {
			// Set before setVisible because the modal dialog blocks there and the Print button
			// needs the batch.
			prt.batch = batch;
			prt.setVisible(true);
		}
	}
	/**
	 * Constructor from a frame
	 * @param frm frame from which the dialog is being created
	 */
	public BatchPrint(JFrame frm) {
		super(frm);
		try {
			jbInit();
			pack();
			GUI.centerWindowOnWindow(this, frm);
			// Makes Enter trigger Print.
			this.getRootPane().setDefaultButton(cmdOk);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Constructor from a dialog
	 * @param frm dialog from which the dialog is being created
	 */
	public BatchPrint(JDialog frm) {
		super(frm);
		try {
			jbInit();
			pack();
			GUI.centerWindowOnWindow(this, frm);
			this.getRootPane().setDefaultButton(cmdOk);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Initializes the user interface
	 * @exception Exception Thrown on error 
	 */
	private void jbInit() throws Exception {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Print payment");
		jPanel1.setLayout(gridLayout1);
		// Two rows: the printer selector above the Show Invoices checkbox.
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		cmbPrinter.setLayout(flowLayout2);
		jPanel3.setLayout(flowLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Print");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cbShowInvoices.setText("Show Invoices");
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(cmbPrinter, null);
		jPanel1.add(cbShowInvoices, null);
		this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(cmdOk, null);
		jPanel3.add(cmdCancel, null);
	}
	/**
	 * closes dialog
	 * @param e action event
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}
	/**
	 * prints depositbatch
	 * @param e action event
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			// A null printer means no choice was made, so nothing prints and the dialog stays
			// open.
			String strPrinter = cmbPrinter.getPrinter(this);
			if (strPrinter != null) {
				try {
					BatchPrintRenderer ppr =
						new BatchPrintRenderer(
							this,
							UserLogin.getContext(),
							strPrinter,
							batch.getDBID(),
							batch.getBatchID());
					ppr.setShowInvoices(cbShowInvoices.isSelected());
					ppr.print();
					// Disposes only after a successful print. On failure the message is shown and
					// the dialog stays open so the user can try again.
					this.dispose();
				} catch (Exception ex) {
					Message.msg(this, "Error while printing", ex);
				}
			}
		} catch (Exception ex) {
			Message.msg(this, "Could not render print", ex);
		}
	}
}
