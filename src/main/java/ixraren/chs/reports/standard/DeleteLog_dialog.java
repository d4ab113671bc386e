/*
 * A modal dialog that collects the delete-log report options: printer, transaction type, title,
 * timeframe and users. On Print it builds a DeleteLog report from those options and prints it. The
 * type combo's selected index is converted into a numeric transaction-type code before the report
 * is built. The dialog closes after a successful print, while a failure shows a message and leaves
 * the dialog open so the user can retry.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserLogin;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;

public class DeleteLog_dialog extends JDialog {

	JPanel jPanel1 = new JPanel();

	FlowLayout flowLayout1 = new FlowLayout();

	JButton cmdCancel = new JButton();

	JButton cmdPrint = new JButton();

	JPanel jPanel2 = new JPanel();

	JPanel jPanel3 = new JPanel();

	LabeledField tfTitle = new LabeledField();

	PrinterSelector cmbPrinter = new PrinterSelector();

	MultiSelectorUser multiUser = new MultiSelectorUser();

	GridLayout gridLayout1 = new GridLayout();

	FromToTimeframe cmbTimeframe = new FromToTimeframe();

	LabeledComboBox cmbType = new LabeledComboBox();

	/**
	 * Prefers an enclosing dialog as owner and falls back to an enclosing frame. If neither is
	 * found, nothing is shown.
	 */
	public static void activate(Component cmp) {
		DeleteLog_dialog dlg = null;
		if (GUI.locateJDialog(cmp) != null) {
			dlg = new DeleteLog_dialog(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp) != null) {
			dlg = new DeleteLog_dialog(GUI.locateJFrame(cmp));
		}
		if (dlg != null) {
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}

	/**
	 * Setup errors are only printed, so the dialog can still be built with incomplete controls.
	 */
	public DeleteLog_dialog(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			initControls();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DeleteLog_dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			initControls();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void initControls() {
		String[] types = { "Quote", "PO", "Shipment", "Submittal", "Invoice",
				"Payment", "Batch", "Contact", "Reminder", "Manufacturer",
				"Distributor", "Project", "Warehouse", "Audit", "Pick",
				"Received", "Transfer", "Message", "Image", "HImage", "User",
				"Reports", "Batch Jobs" };
		// The type names are passed with an empty first entry to the combo model. The switch in
		// printReport depends on this list's order, so reordering or adding a name needs a
		// matching case there.
		cmbType.setModel(new JComboBoxArrayModel("", types));

	}

	private void jbInit() throws Exception {
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdPrint_actionPerformed(e);
			}
		});
		tfTitle.setCaption("Title:  ");
		tfTitle.setValue("Delete Log");
		tfTitle.setColumns(30);
		multiUser.setCaption("Users:  ");
		jPanel3.setLayout(gridLayout1);
		// The grid has five rows, one for each of the five option controls added below.
		gridLayout1.setRows(5);
		cmbTimeframe.setCaption("Timeframe:  ");
		setModal(true);
		setTitle("Scan for deleted items ...");
		cmbType.setValue("Delete Log");
		cmbType.setCaption("Transaction Type:  ");
		jPanel1.add(cmdPrint, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(cmbType, null);
		jPanel3.add(tfTitle, null);
		jPanel3.add(cmbTimeframe, null);
		jPanel3.add(multiUser, null);
		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	void cmdPrint_actionPerformed(ActionEvent e) {
		// A null printer means no printer was chosen, and then nothing is printed.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null) {
			printReport(this, strPrinter);
		}
	}

	public void printReport(Component cmp, String strPrinter) {
		try {
			UserLogin.getContext();
	
			// Map the selected combo entry to its transaction type code
			int nType = -1;
			// Index 0 and any index not listed keep -1, which DeleteLog treats as no type filter.
			// The codes do not follow the list order, so each index maps explicitly to its own
			// code.
			switch( cmbType.getSelectedIndex() ) {
			case 1:
				nType = 1;
				break;
			case 2:
				nType = 2;
				break;
			case 3:
				nType = 13;
				break;
			case 4:
				nType = 3;
				break;
			case 5:
				nType = 4;
				break;
			case 6:
				nType = 5;
				break;
			case 7:
				nType = 10;
				break;
			case 8:
				nType = 6;
				break;
			case 9:
				nType = 7;
				break;
			case 10:
				nType = 8;
				break;
			case 11:
				nType = 9;
				break;
			case 12:
				nType = 12;
				break;
			case 13:
				nType = 15;
				break;
			case 14:
				nType = 16;
				break;
			case 15:
				nType = 17;
				break;
			case 16:
				nType = 18;
				break;
			case 17:
				nType = 19;
				break;
			case 18:
				nType = 24;
				break;
			case 19:
				nType = 25;
				break;
			case 20:
				nType = 26;
				break;
			case 21:
				nType = 22;
				break;
			case 22:
				nType = 11;
				break;
			case 23:
				nType = 38;
			}

			// The user list and the from and to timeframe values are read from the controls at the
			// moment Print is pressed.
			DeleteLog report = new DeleteLog(tfTitle.getValue(), strPrinter,  nType,multiUser.getUsers(), cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo() );
			report.setTitle(tfTitle.getValue());

			
			report.print();
			// Reached only if print() returns normally. An exception skips this and goes to the
			// message below.
			dispose();
		} catch (Exception e) {
			Message.msg(this, "Printing Error", e);
		}
	}

}
