/*
 * Modal dialog that collects a printer, an optional company, an optional customer and the summary
 * flag, then runs CustomerStatementofInvoices with them. activate finds an owner window and shows
 * the dialog. setValues loads the company and customer lists, and the Print button builds the
 * report, applies the choices and picks a print overload. The dialog closes after a successful
 * print or on Cancel. A print failure shows a message and leaves it open.
 */
package ixraren.chs.payments;

import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CustomerStatementofInvoices_Dialog extends JDialog {
  
	JButton cmbPrint = new JButton();
	JPanel jPanel1 = new JPanel();
	JButton cmbCancel = new JButton();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	GridLayout gridLayout1 = new GridLayout();
	LabeledComboBox cmbCustomer = new LabeledComboBox();
	JPanel jPanel4 = new JPanel();
	PrinterSelector cmbPrinter = new PrinterSelector();
	FlowLayout flowLayout2 = new FlowLayout();
	JCheckBox cbSummary = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	LabeledComboBox cmbResellCompany = new LabeledComboBox();
	FlowLayout flowLayout4 = new FlowLayout();
	

	/**
	 * An exception from jbInit is only printed, so the dialog is still created but may lack some
	 * of its controls.
	 */
	public CustomerStatementofInvoices_Dialog(JDialog dlg) {
		super(dlg);
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public CustomerStatementofInvoices_Dialog(JFrame dlg) {
		super(dlg);
		try
		{
			jbInit();
			pack();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * The four grid rows hold, top to bottom, the printer, company, customer and summary controls,
	 * in the order they are added below.
	 */
	void jbInit() throws Exception
	{
		this.setTitle("Customer Statement of Invoices Report");
		// Centring is repeated in activate after the lists are loaded and pack sets the final
		// size.
		GUI.centerWindowOnScreen(this);
		// Because the dialog is modal, setVisible in activate blocks until the dialog is disposed.
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		cmbPrint.setText("Print");
		cmbPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbPrint_actionPerformed(e);
			}
		});
		cmbCancel.setText("Cancel");
		cmbCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbCancel_actionPerformed(e);
			}
		});
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		gridLayout1.setRows(4);
		cmbCustomer.setLayout(flowLayout2);
		cmbCustomer.setCaption("Customer:   ");
		jPanel4.setLayout(gridLayout1);
		cmbPrinter.setLayout(flowLayout3);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cbSummary.setText("Show summary");
		jLabel1.setText("Set Parameters for Print");
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		cmbResellCompany.setCaption("Company:  ");
		cmbResellCompany.setLayout(flowLayout4);
		flowLayout4.setVgap(0);
		flowLayout4.setHgap(0);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmbPrint, null);
		jPanel1.add(cmbCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel4, null);
		jPanel4.add(cmbPrinter, null);
		jPanel4.add(cmbResellCompany, null);
		jPanel4.add(cmbCustomer, null);
		jPanel4.add(cbSummary, null);
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		cmbCustomer.setValueWidth(400);
	}


	public static void activate(Component cmp)
	{
		CustomerStatementofInvoices_Dialog dlg = null;
		
		// An owning dialog is preferred over a frame. If neither is found, no dialog is shown.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new CustomerStatementofInvoices_Dialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new CustomerStatementofInvoices_Dialog(GUI.locateJFrame(cmp));


		if (dlg != null)
		{
			String strDistributorID = "";	
			dlg.setValues(strDistributorID );
			dlg.pack();
			GUI.centerWindowOnScreen(dlg);
			dlg.setVisible(true);		
		}
	}


	public void setValues(String strDistributorID)
	{
		try
		{
			// Opens its own context only to fill the two lists, then commits it. A database or
			// access error shows a message and leaves the lists as they were.
			UserContext context = UserLogin.getContext (null, 1048576, 2);
			cmbCustomer.setModel(new JComboBoxArrayModel (CHSC_DISTRIBUTORS_Factory.getInstance().getBuySellOkDistributors(context, 0)));
			cmbResellCompany.setModel(new JComboBoxArrayModel (CHSC_BUYSELL_COMPANY.getAllRows(context)));
			context.commit();
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error accessing database", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Error accessing database", nae);
		}
	}


	void cmbPrint_actionPerformed(ActionEvent e)
	{
		// If getPrinter returns null, nothing is printed and the dialog stays open.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null) {
			try {
				CustomerStatementofInvoices report = new CustomerStatementofInvoices(this, strPrinter);
				report.setShowSummary(cbSummary.isSelected());

				// The instanceof test covers an empty or non-company selection. In that case no
				// company is set and invoices are not filtered by BSID.
				if (cmbResellCompany.getSelectedItem() instanceof CHSC_BUYSELL_COMPANY) {
					report.setCompany((CHSC_BUYSELL_COMPANY)cmbResellCompany.getSelectedItem());
				}

				// A chosen customer prints that customer and any child distributors. Otherwise
				// every buy-sell-ok distributor is printed.
				if (cmbCustomer.getSelectedItem() instanceof CHSC_DISTRIBUTORS) {
					CHSC_DISTRIBUTORS distr = (CHSC_DISTRIBUTORS)cmbCustomer.getSelectedItem();
					report.print(distr.getDistributorID());
				}
				else {
					report.print();
				}

				// Disposed only after print returns without an exception.
				dispose();
			}
			catch (Exception ex) {	
				Message.msg(this,"Printing Error",ex);
			}
		}
	}


	void cmbCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}


}
