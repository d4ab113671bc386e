/*
 * Shows a modal dialog that prints the commission check reconciliation report for one payment. The
 * static print method builds the dialog under the window that owns the given component. It then
 * passes the payment to setValues, which also restores the last group and sort choices from
 * Preferences, and shows the dialog. Print asks the printer selector for a printer, runs the
 * report with the chosen sort name and group index, saves those choices and closes the dialog.
 * Cancel or closing the window just disposes it.
 */
package ixraren.chs.payments;

import ixraren.chs.reports.standard.CommissionChkReconciliation;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PaymentPrint extends JDialog
	{
	static public void print(Component comParent, CHSC_PAYMENT pmt) {
		PaymentPrint prt = null;
		// Both lookups run, so when a frame is found, the frame-owned dialog is the one shown;
		// when neither is found, nothing is shown.
		if (GUI.locateJDialog(comParent) != null) {
			prt = new PaymentPrint(GUI.locateJDialog(comParent));
		}
		if (GUI.locateJFrame(comParent) != null) {
			prt = new PaymentPrint(GUI.locateJFrame(comParent));
		}
		if (prt != null) {
			prt.setValues(pmt);
			prt.setVisible(true);
		}
	}
	
	CHSC_PAYMENT pmt = null;
	
	/**
	 * Called after construction, once both combo boxes hold their items, and before the dialog is
	 * shown; until then pmt is null. The keys read here are the ones Print writes back.
	 */
	void setValues(CHSC_PAYMENT pmt) {
		this.pmt = pmt;
		Preferences.get("payment.cmbGroup", cmbGroup);
		Preferences.get("payment.cmbSortOn", cmbSortOn);
	}
	
	public PaymentPrint( JFrame frmParent)
		{
		super( frmParent);

		try
			{
			jbInit();
			pack();
			GUI.centerWindowOnWindow( this, frmParent);
			getRootPane().setDefaultButton( cmdOk);
			
			cmbSortOn.addItem("InvNum");
			cmbSortOn.addItem("Account");
			cmbSortOn.addItem("InvDate");
			cmbSortOn.addItem("PONum");
			cmbSortOn.addItem("Customer");
			cmbSortOn.addItem("InvTot");
			cmbSortOn.addItem("ExpComm");
			cmbSortOn.addItem("AmtPaid");
			cmbSortOn.addItem("Bal");
			cmbSortOn.addItem("Reps");
			cmbSortOn.addItem("Job");

			// The group list is CommissionChkReconciliation.astrGroups, so the selected index
			// later handed to setGroupBy is a position in that array.
			cmbGroup.setModel(new JComboBoxArrayModel(CommissionChkReconciliation.astrGroups));
			}
		catch( Exception ex)
			{
			ex.printStackTrace();
			}
		}
	
	/**
	 * Same setup as the frame constructor, centred on a dialog instead; a failure during setup is
	 * only printed, so a partly built dialog can still be returned.
	 */
	public PaymentPrint(JDialog dlgParent)
		{
		super(dlgParent);

		try
			{
			jbInit();
			pack();
			GUI.centerWindowOnWindow(this, dlgParent);
			getRootPane().setDefaultButton(cmdOk);
			
			cmbSortOn.addItem("InvNum");
			cmbSortOn.addItem("Account");
			cmbSortOn.addItem("InvDate");
			cmbSortOn.addItem("PONum");
			cmbSortOn.addItem("Customer");
			cmbSortOn.addItem("InvTot");
			cmbSortOn.addItem("ExpComm");
			cmbSortOn.addItem("AmtPaid");
			cmbSortOn.addItem("Bal");
			cmbSortOn.addItem("Reps");
			cmbSortOn.addItem("Job");

			cmbGroup.setModel(new JComboBoxArrayModel(CommissionChkReconciliation.astrGroups));
			}
		catch(Exception ex)
			{
			ex.printStackTrace();
			}
		}
	
	JPanel jPanel3 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	ButtonGroup bg = new ButtonGroup();
	JPanel jPanel2 = new JPanel();
	Box box1 = Box.createVerticalBox();
	FlowLayout flowLayout2 = new FlowLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	LabeledComboBox cmbSortOn = new LabeledComboBox();
	FlowLayout flowLayout3 = new FlowLayout();
	LabeledComboBox cmbGroup = new LabeledComboBox();

	private void jbInit() throws Exception
		{
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Modal with DISPOSE_ON_CLOSE, so setVisible in print blocks until Print, Cancel or the
		// window close disposes the dialog.
		setModal(true);
		setResizable(false);
		setTitle("Print payment");
		jPanel3.setLayout(flowLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					cmdCancel_actionPerformed(e);
					}
				});
		cmdOk.setText("Print");
		cmdOk.addActionListener(
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					cmdOk_actionPerformed(e);
					}
				});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		cmbPrinter.setLayout(flowLayout2);
		cmbSortOn.setCaption("Sort:  ");
		jPanel2.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmbGroup.setCaption("Group:  ");
		getContentPane().add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(cmdOk, null);
		jPanel3.add(cmdCancel, null);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(box1, null);
		box1.add(cmbPrinter, null);
		box1.add(cmbGroup, null);
		box1.add(cmbSortOn, null);
		}

	void cmdCancel_actionPerformed(ActionEvent e)
		{
		dispose();
		}

	void cmdOk_actionPerformed(ActionEvent e)
		{
		try
			{
			String strPrinter = cmbPrinter.getPrinter(this);
			// A null printer prints nothing and leaves the dialog open.
			if (strPrinter != null)
				{
				CommissionChkReconciliation ppr = new CommissionChkReconciliation(strPrinter, pmt.getDBID(), pmt.getPaymentID());	
				// The sort name goes to the report as the raw combo string.
				ppr.setSortOn((String)cmbSortOn.getSelectedItem());
				ppr.setGroupBy(cmbGroup.getSelectedIndex());
				ppr.print();
				// Choices are saved and the dialog closed only after print returns; if building or
				// printing throws, the catch shows a message, the dialog stays open and nothing is
				// saved.
				Preferences.set("payment.cmbGroup", cmbGroup);
				Preferences.set("payment.cmbSortOn", cmbSortOn);
				dispose();
				}
			}
		catch( Exception ex)
			{
			Message.msg( this, "Could not render print", ex);
			}
		}
	}
