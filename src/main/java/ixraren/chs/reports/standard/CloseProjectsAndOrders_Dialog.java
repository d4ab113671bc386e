/*
 * Modal dialog that collects a printer, which report parts to include, a timeframe and a project
 * filter, then runs CloseProjectsAndOrders with those choices. activate finds an owner window for
 * the calling component. The Print button builds, configures and prints the report before closing
 * the dialog.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;

public class CloseProjectsAndOrders_Dialog extends JDialog {
	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JCheckBox cbPOs = new JCheckBox();
	JCheckBox cbQuotes = new JCheckBox();
	FromToTimeframe cmbTimeframe = new FromToTimeframe();
	GridLayout gridLayout1 = new GridLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	LabeledField tfProjectName = new LabeledField();
	
	public static void activate(Component cmp) {
		CloseProjectsAndOrders_Dialog dlg=null;
		// An owning dialog is preferred over a frame. If the component has neither, no dialog is
		// shown.
		if (GUI.locateJDialog(cmp)!=null) {
			dlg=new CloseProjectsAndOrders_Dialog(GUI.locateJDialog(cmp));
		}
		else if (GUI.locateJFrame(cmp)!=null) {
			dlg=new CloseProjectsAndOrders_Dialog(GUI.locateJFrame(cmp));
		}
			
		if (dlg!=null) {
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			// Because the dialog is modal, setVisible blocks until it is disposed.
			dlg.setVisible(true);
		}
	}
	public CloseProjectsAndOrders_Dialog(JDialog owner) {
		super(owner);
		
		// Layout errors are printed rather than thrown, so the dialog is still created.
		try {
			jbInit();
			// Escape triggers Cancel and Enter triggers Print.
			GUI.addESCListener(this,cmdCancel);
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public CloseProjectsAndOrders_Dialog(JFrame owner) {
		super(owner);
		
		try {
			jbInit();
			GUI.addESCListener(this,cmdCancel);
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		jLabel1.setText("Identify Search");
		setModal(true);
		setTitle("Close Projects and Orders");
		cmdOk.setText("Print");
		cmdOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// Both report parts start selected, matching the report's own defaults.
		cbPOs.setSelected(true);
		cbPOs.setText("Find POs");
		cbQuotes.setSelected(true);
		cbQuotes.setText("Find Quotes");
		cmbTimeframe.setCaption("Timeframe:  ");
		jPanel3.setLayout(gridLayout1);
		// The five rows hold the five controls added below, in the order they are added.
		gridLayout1.setRows(5);
		tfProjectName.setCaption("Project:  ");
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(cbQuotes, null);
		jPanel3.add(cbPOs, null);
		jPanel3.add(cmbTimeframe, null);
		jPanel3.add(tfProjectName, null);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
	}
	
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	
	void cmdOk_actionPerformed(ActionEvent e) {
		// A null printer means none was chosen, and nothing is run.
		String strPrinter=cmbPrinter.getPrinter(this);
		if (strPrinter!=null) {
			try {
				CloseProjectsAndOrders rpt=new CloseProjectsAndOrders(this,strPrinter);
				rpt.setQuotes(cbQuotes.isSelected());
				rpt.setPOs(cbPOs.isSelected());
				// A blank project field leaves the report's project unset, so no project condition
				// is added to either query.
				if (!StringExtras.isBlankNULL(tfProjectName.getValue())) {
					rpt.setProject(tfProjectName.getValue());
				}
				// Timeframe values are passed even when empty; the report skips the date condition
				// when the from value is empty.
				rpt.setTimeframe(cmbTimeframe.getValueFrom(),cmbTimeframe.getValueTo());
				rpt.print();
				// The dialog closes only after a successful print. On failure the error is shown
				// and the dialog stays open for another try.
				dispose();
			}
			catch(Exception ex) {
				Message.msg(this,"Error running close and file report",ex);
			}
		}
		
	}
	
}
