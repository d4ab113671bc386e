/*
 * Modal dialog that collects a printer, a manufacturer and a part number, then runs the item
 * location report with them. activate checks report-create access, builds the dialog on a dialog
 * or frame found for the caller's component, preloads the fields through setValues and shows the
 * dialog. Because the dialog is modal, setVisible blocks until the dialog is disposed. The Print
 * button reads the chosen printer and manufacturer, builds an ItemLocation and prints it, and the
 * dialog closes only when printing completes without an exception.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ItemLocation_Dialog extends JDialog {
	
	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JButton cmdPrint = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel3 = new JPanel();
	PrinterSelector cmbPrinter = new PrinterSelector();
	LabeledComboBox cmdManufacturer = new LabeledComboBox();
	LabeledField tfPartNumber = new LabeledField();

	/**
	 * Does nothing when the user lacks create access to reports. It also does nothing when GUI
	 * finds neither a JDialog nor a JFrame for cmp. A dialog owner is tried before a frame.
	 */
	static public void activate(Component cmp, String strManufacturerID, String strPartNumber) {
		UserContext conn = UserLogin.getContext();
		if (conn.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate)) {
			ItemLocation_Dialog dlg = null;
			if (GUI.locateJDialog(cmp) != null) {
				dlg = new ItemLocation_Dialog(GUI.locateJDialog(cmp));
			} else if (GUI.locateJFrame(cmp) != null) {
				dlg = new ItemLocation_Dialog(GUI.locateJFrame(cmp));
			}
			if (dlg != null) {
				dlg.setValues(strManufacturerID, strPartNumber);
				dlg.pack();
				GUI.centerWindowOnWindow(dlg, cmp);
				dlg.setVisible(true);
			}
		}
	}
	/**
	 * Loads the represented manufacturers into the combo box and selects the entry whose ID equals
	 * strManufacturerID by isEqualNULL. If several entries match, the last one stays selected, and
	 * a null ID keeps the model's default selection. A database or access error shows a message
	 * and skips setting the part number.
	 */
	public void setValues(String strManufacturerID, String strPartNumber) {
		try {
			UserContext conn = UserLogin.getContext(this, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeAny);
			conn.getAnyConnection();
			cmdManufacturer.setModel(new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getRepedManufacturers(conn)));
			if (strManufacturerID != null) {
				for (int nIndex=0; nIndex<cmdManufacturer.getCMB().getItemCount(); nIndex++) {
					CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)cmdManufacturer.getItemAt(nIndex);
					if (StringExtras.isEqualNULL(mfg.getManufacturerID(), strManufacturerID)) {
						cmdManufacturer.setSelectedIndex(nIndex);
					}
				}
			}
			tfPartNumber.setValue(strPartNumber);
		} catch (SQLException ex) {
			Message.msg(this, "Error accessing database", ex);
		} catch (NoAccessException nae) {
			Message.msg(this, "Error accessing database", nae);
		}
	}

	/**
	 * Exceptions from jbInit are only printed, so construction itself never fails because of
	 * layout setup.
	 */
	public ItemLocation_Dialog(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public ItemLocation_Dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * DISPOSE_ON_CLOSE together with modal mode means closing the window, like Cancel, ends the
	 * blocking setVisible call in activate.
	 */
	private void jbInit() throws Exception {
		jLabel1.setText("Parameters for an Item Location Report:");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setTitle("Item Location Report");
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cmdPrint_actionPerformed(e);
					}
				});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cmdCancel_actionPerformed(e);
					}
				});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// Three grid rows stack the printer, manufacturer and part fields vertically, in the order
		// they are added below.
		gridLayout1.setRows(3);
		jPanel3.setLayout(gridLayout1);
		cmdManufacturer.setCaption("Manufacturer:  ");
		tfPartNumber.setCaption("Part:  ");
		tfPartNumber.setColumns(35);
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdPrint, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(cmdManufacturer, null);
		jPanel3.add(tfPartNumber, null);
	}
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	/**
	 * A null printer, or a selection that is not a CHSC_MANUFACTURERS, stops here without any
	 * message.
	 */
	void cmdPrint_actionPerformed(ActionEvent e) {
		String strPrinter = cmbPrinter.getPrinter(this);

		if (strPrinter != null && cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {

			try {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)cmdManufacturer.getSelectedItem();
				if (mfg != null) {
					ItemLocation draw = new ItemLocation(this, strPrinter, mfg.getManufacturerID(), tfPartNumber.getValue());
					draw.print();
					dispose();
				}
			} catch (Exception ex) {
				Message.msg(this, "Printing error", ex);
			}
		}
	}
}
