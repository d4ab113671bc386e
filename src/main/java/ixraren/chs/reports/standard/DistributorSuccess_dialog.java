/*
 * Modal dialog that gathers the settings for a distributor success report and either prints it or
 * stores the settings in a saved report definition. Each constructor builds the layout first and
 * then fills in the status choices. Print asks for a printer and passes the General tab values,
 * plus the query from the Select tab, to DistributorSuccess. setReport loads the controls from a
 * CHSC_REPORT through the ReportControl, and the report button's handler writes the same keys
 * back. Key names in those two methods must therefore stay matched.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.quotes.QuoteFindPanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.MultiSelectorQuoteStatus;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;

public class DistributorSuccess_dialog extends JDialog implements ReportModule {
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdCancel = new JButton();
	JButton cmdPrint = new JButton();
	ReportControl cmdReport=new ReportControl();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JCheckBox cbDetail = new JCheckBox();
	MultiSelectorQuoteStatus cmbKnownStatus = new MultiSelectorQuoteStatus();
	GridLayout gridLayout1 = new GridLayout();
	JCheckBox cbShowStatus = new JCheckBox();
	JPanel jPanel4 = new JPanel();
	MultiSelectorQuoteStatus cmbUnknownStatus = new MultiSelectorQuoteStatus();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	LabeledField tfTitle = new LabeledField();
	PrinterSelector cmbPrinter = new PrinterSelector();
	FromToTimeframe cmbTimeframe = new FromToTimeframe();
	MultiSelectorDistributor multiCustomer = new MultiSelectorDistributor();
	JPanel jPanel3 = new JPanel();
	QuoteFindPanel pnlSelect = new QuoteFindPanel();

	/**
	 * Looks for an enclosing JDialog first, then a JFrame, and uses it as the owner. If the
	 * component has neither, nothing is shown. Because the dialog is modal, setVisible blocks here
	 * until the dialog is disposed.
	 */
	public static void activate(Component cmp) {
		DistributorSuccess_dialog dlg=null;
		if(GUI.locateJDialog(cmp)!=null)
			dlg=new DistributorSuccess_dialog(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp)!=null)
			dlg=new DistributorSuccess_dialog(GUI.locateJFrame(cmp));
		if(dlg!=null) {
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}
	/**
	 * jbInit must run before setup so the selectors are configured before items are added. Any
	 * exception is only printed, so the caller still gets a dialog that may be partly built.
	 */
	public DistributorSuccess_dialog(JDialog dlg) {
		super (dlg);
		try {
			jbInit();
			setup();
		} catch(Exception e) { e.printStackTrace(); }
	}
	/**
	 * With no owner given, the dialog is attached to the frame returned by Frame.getAFrame().
	 */
	public DistributorSuccess_dialog() {
		super (Frame.getAFrame());
		try {
			jbInit();
			setup();
		} catch(Exception e) { e.printStackTrace(); }
	}
	public DistributorSuccess_dialog(JFrame dlg) {
		super(dlg);
		try { 
			jbInit();
			setup();
		} catch(Exception e) { e.printStackTrace(); }
	}
	/**
	 * Fills the two status selectors: five entries for known status and a single "Quoted" entry
	 * for unknown status. Their selected codes are passed to the report separately.
	 */
	void setup() {
		cmbKnownStatus.addItem("Buy");
		cmbKnownStatus.addItem("Submitted");
		cmbKnownStatus.addItem("Order pending");
		cmbKnownStatus.addItem("Ordered");
		cmbKnownStatus.addItem("Lost");
		cmbUnknownStatus.addItem("Quoted");
	}
	private void jbInit() throws Exception {
		jPanel1.setLayout(flowLayout1);        flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {cmdCancel_actionPerformed(e);
			}});
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {cmdPrint_actionPerformed(e);
			}});
		// Modal, so activate and editReport wait here until Print, Cancel or dispose closes the
		// dialog.
		this.setModal(true);
		this.setTitle("Customer Success Report");
		// cmdReport is a ReportControl placed in the button bar beside Print and Cancel. Its
		// action saves the current settings rather than printing.
		cmdReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {cmdReport_actionPerformed(e);
			}});
		cbDetail.setText("Show Detail");
		cmbKnownStatus.setCaption("Known Status  ");
		// jPanel3 gets seven components below (printer, title, timeframe, customers, two status
		// selectors, and the checkbox row), so one of the eight grid rows stays empty.
		gridLayout1.setRows(8);
		cbShowStatus.setText("Show Status");
		jPanel4.setLayout(flowLayout2);
		cmbUnknownStatus.setCaption("Unknown Status  ");
		flowLayout2.setAlignment(FlowLayout.LEFT);
		tfTitle.setCaption("Title:  ");
		tfTitle.setValue("Customer Success Report");
		tfTitle.setColumns(30);
		cmbTimeframe.setCaption("Timeframe:  ");
		multiCustomer.setCaption("Customers:  ");
		jPanel3.setLayout(gridLayout1);
		jPanel1.add(cmdPrint, null);
		jPanel1.add(cmdCancel, null);
		jPanel1.add(cmdReport, null);
		this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2,  "General");
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(tfTitle, null);
		jPanel3.add(cmbTimeframe, null);
		jPanel3.add(multiCustomer, null);
		jPanel3.add(cmbKnownStatus, null);
		jPanel3.add(cmbUnknownStatus, null);
		jPanel3.add(jPanel4, null);
		jPanel4.add(cbDetail, null);
		jPanel4.add(cbShowStatus, null);
		// The Select tab's QuoteFindPanel supplies the quote query and display parameters used by
		// printReport.
		jTabbedPane1.add(pnlSelect,  "Select");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
	}
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	void cmdPrint_actionPerformed(ActionEvent e) {
		// A null printer leaves the dialog open and prints nothing. The dialog closes only after
		// printReport returns.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null) {
			printReport(this, strPrinter);
			dispose();
		}
	}

	/**
	 * The chosen timeframe is pushed into pnlSelect before getQuery is called, so the query
	 * reflects those dates. Any failure while building or printing is reported in a message box
	 * with this dialog as parent, and the exception is not rethrown.
	 */
	public void printReport(Component cmp, String strPrinter) {
		try {
			UserContext context=UserLogin.getContext();
			pnlSelect.setTimeframe(cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());
			
			DistributorSuccess report=new DistributorSuccess(
					this, 
					tfTitle.getValue(),
					strPrinter, 
					multiCustomer.getDistributors(),
					pnlSelect.getQuery(context),
					pnlSelect.getVisualParameters(context),
					cmbKnownStatus.getSelectedStatusCodes(),
					cmbUnknownStatus.getSelectedStatusCodes(), 
					cbDetail.isSelected());
			
				// Show Status and the title are set after the report is constructed. The title is
				// also passed to the constructor.
				report.setShowStatus(cbShowStatus.isSelected());
				report.setTitle(tfTitle.getValue());
				report.print();
		} catch(Exception ex) {
			Message.msg(this, "Printing Error", ex);
		}
	}
	
	/**
	 * The report is handed to the control before any get, so the reads that follow come from that
	 * definition. The title field is overwritten with the report's short name. The checkboxes and
	 * timeframe are restored by passing the components themselves; the multi-selectors take
	 * preference values.
	 */
	public void setReport(CHSC_REPORT report) {
		cmdReport.setReport(report);
		tfTitle.setValue(report.getShortName());
		cmdReport.setReportModule(this);
		cmdReport.get("cmbTimeframe", cmbTimeframe);
		cmdReport.get("cbDetail", cbDetail);
		cmdReport.get("cbShowStatus", cbShowStatus);
		
		multiCustomer.setPreferences(cmdReport.get("multiCustomer"));
		cmbKnownStatus.setPreferences(cmdReport.get("cmbKnownStatus"));
		cmbUnknownStatus.setPreferences(cmdReport.get("cmbUnknownStatus"));

		// The Select tab is restored from a hex-encoded XML value stored under "pnlSelect".
		pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
	}
	
	/**
	 * Shows this already-configured dialog centred over cmp. It blocks until closed because the
	 * dialog is modal.
	 */
	public void editReport(Component cmp) {
		pack();
		GUI.centerWindowOnWindow(this, cmp);
		setVisible(true);
	}
	/**
	 * Writes the title and every control's state under the same keys that setReport reads.
	 * Components are passed whole for the checkboxes and timeframe; preference values are stored
	 * for the selectors.
	 */
	void cmdReport_actionPerformed(ActionEvent e) {
		cmdReport.setTitle(tfTitle.getValue());
		cmdReport.setReportModule(this);
		
		cmdReport.set("cmbTimeframe", cmbTimeframe);
		cmdReport.set("cbDetail", cbDetail);
		cmdReport.set("cbShowStatus", cbShowStatus);

		cmdReport.set("multiCustomer", multiCustomer.getPreferences());
		cmdReport.set("cmbKnownStatus", cmbKnownStatus.getPreferences());
		cmdReport.set("cmbUnknownStatus", cmbUnknownStatus.getPreferences());
		
		cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
	}
}
