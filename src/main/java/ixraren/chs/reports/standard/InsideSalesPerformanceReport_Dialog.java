/*
 * Shows a modal dialog that collects the settings for the inside sales commission report and then
 * either prints the report or hands the settings to a report control. The settings are a paid-date
 * range, a summary-only flag, Sales/Quoter/CSR role boxes, a user selection, a printer and a
 * title. Each constructor runs jbInit to build the components, then setup to restore last-used
 * values from Preferences, then pack. Printing writes the same values back to Preferences under
 * the same keys and closes the dialog. The report control path stores them under short keys that
 * setReport reads back. printReport passes the values to InsideSalesPerformanceReport and falls
 * back to every user row when no user is picked.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import norian.calendar.FromToTimeframe;
import ingen.oasis.core.session.ISecurityConstants;

public class InsideSalesPerformanceReport_Dialog extends javax.swing.JDialog implements ReportModule {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton cmbPrint = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	Box box1 = Box.createVerticalBox();
	PrinterSelector cmbPrinter = new PrinterSelector();
	ButtonGroup bg = new ButtonGroup();
	Border border1;
	TitledBorder titledBorder1;
	JPanel jPanel3 = new JPanel();
	JPanel pnlTime = new JPanel();
	Box box2 = Box.createVerticalBox();
	GridLayout gridLayout2 = new GridLayout();
	FromToTimeframe cmbCommissions = new FromToTimeframe();
	JPanel jPanel4 = new JPanel();
	MultiSelectorUser multiUser = new MultiSelectorUser();
	BorderLayout borderLayout2 = new BorderLayout();
	ReportControl cmdReport = new ReportControl();
	LabeledField tfTitle = new LabeledField();
	JCheckBox cbSummaryOnly = new JCheckBox();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JCheckBox cbSales = new JCheckBox();
	JCheckBox cbQuoter = new JCheckBox();
	JCheckBox cbCSR = new JCheckBox();
	JLabel jLabel2 = new JLabel();

	/**
	 * Looks for an owning dialog first and then a frame; if the component has neither, no dialog
	 * is created and nothing is shown.
	 */
	public static void activate(Component cmp) {
		InsideSalesPerformanceReport_Dialog dlg = null;
		if (GUI.locateJDialog(cmp) != null)
			dlg = new InsideSalesPerformanceReport_Dialog(GUI
					.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new InsideSalesPerformanceReport_Dialog(GUI
					.locateJFrame(cmp));

		if (dlg != null) {
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			// The dialog is modal, so this call blocks until the dialog is disposed by Print,
			// Cancel or the close box.
			dlg.setVisible(true);
		}
	}

	public void setup() {
		try {
			// The returned context is discarded. An SQLException or NoAccessException here or in
			// the reads below skips every remaining restore, leaving the defaults set in jbInit.
			UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
			Preferences
					.get(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cmbCommissions",
							this.cmbCommissions);
			Preferences
					.get(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbSummaryOnly",
							this.cbSummaryOnly);
			Preferences
					.get(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbSales",
							this.cbSales);
			Preferences
					.get(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbQuoter",
							this.cbQuoter);
			Preferences
					.get(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbCSR",
							this.cbCSR);
			// The user selection is kept as a single preference value under the "multiAccount"
			// key, matching the key written in cmbPrint_actionPerformed.
			multiUser
					.setPreferences(Preferences
							.get("ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.multiAccount"));
		} catch (SQLException ex) {
			Message.msg(this, "Error accessing database", ex);
		} catch (NoAccessException nae) {
			Message.msg(this, "Error accessing database", nae);
		}
	}

	public InsideSalesPerformanceReport_Dialog(JDialog dlg) {
		super(dlg);
		try {
			// jbInit must run before setup so the components exist when preferences are loaded
			// into them. Any exception is only printed, so the dialog may still open partly
			// initialised.
			jbInit();
			setup();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public InsideSalesPerformanceReport_Dialog() {
		// With no owner given, the dialog is parented to whatever frame Frame.getAFrame supplies.
		super(Frame.getAFrame());
		try {
			jbInit();
			setup();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public InsideSalesPerformanceReport_Dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			setup();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148,
				145, 140));
		titledBorder1 = new TitledBorder(border1,
				"Report on transactions paid during the following periods:");
		// The window title and the header label read "Commissions Report", while tfTitle below
		// defaults to a different report title.
		this.setTitle("Commissions Report");
		panel1.setLayout(borderLayout1);
		jButton1.setText("Cancel");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmbPrint.setText("Print");
		cmbPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbPrint_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		// Closing the window disposes the dialog, so nothing is saved to Preferences unless Print
		// succeeds in choosing a printer.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setModal(true);
		jLabel1.setText("Parameters for Commissions Report");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlTime.setLayout(gridLayout2);
		pnlTime.setBorder(titledBorder1);
		// There are three grid rows: the date range, the summary-only box and the "As:" row of
		// role boxes.
		gridLayout2.setRows(3);
		cmbCommissions.setCaption("Commissions:  ");
		multiUser.setCaption("User:  ");
		jPanel4.setLayout(borderLayout2);
		cmdReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		tfTitle.setCaption("Title:  ");
		tfTitle.setValue("Inside Sales Commission Report");
		tfTitle.setColumns(20);
		cbSummaryOnly.setText("Summary Only");
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cbSales.setText("Sales");
		cbQuoter.setText("Quoter");
		cbCSR.setText("CSR");
		jLabel2.setText("As:  ");
		this.getContentPane().add(panel1);
		// panel1 sits in the content pane's default centre, with the buttons south and the tabs in
		// its centre; jLabel1 goes north of the content pane.
		panel1.add(jPanel1, java.awt.BorderLayout.SOUTH);
		jPanel1.add(cmbPrint, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(cmdReport, null);
		panel1.add(jTabbedPane1, java.awt.BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(box1, null);
		box1.add(cmbPrinter, null);
		box1.add(tfTitle, null);
		this.getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
		box1.add(jPanel3, null);
		jPanel3.add(box2, null);
		box2.add(pnlTime, null);
		pnlTime.add(cmbCommissions, null);
		pnlTime.add(cbSummaryOnly, null);
		pnlTime.add(jPanel5, null);
		jPanel5.add(jLabel2, null);
		jPanel5.add(cbSales, null);
		jPanel5.add(cbQuoter, null);
		jPanel5.add(cbCSR, null);
		box2.add(jPanel4, null);
		jPanel4.add(multiUser, java.awt.BorderLayout.CENTER);
		cmdReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
	}

	void cmbPrint_actionPerformed(ActionEvent e) {
		// A null printer name prints nothing, saves nothing and leaves the dialog open.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null) {
			printReport(this, strPrinter);
			// Preferences are saved after printReport returns. That method handles its own
			// exceptions, so the settings are stored and the dialog closes even when printing
			// reported an error.
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cmbCommissions",
							this.cmbCommissions);
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbSummaryOnly",
							this.cbSummaryOnly);
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbSales",
							this.cbSales);
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbQuoter",
							this.cbQuoter);
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.cbCSR",
							this.cbCSR);
			Preferences
					.set(
							"ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog.multiAccount",
							this.multiUser.getPreferences());
			dispose();
		}
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	void cmdReport_actionPerformed(ActionEvent e) {
		// Copies the title and current control values onto the report control under short keys.
		// These keys must match the ones setReport reads, or saved reports will not restore.
		cmdReport.setTitle(tfTitle.getValue());
		cmdReport.setReportModule(this);
		cmdReport.set("cmbCommissions", this.cmbCommissions);
		cmdReport.set("cbSummaryOnly", this.cbSummaryOnly);
		cmdReport.set("cbSales", this.cbSales);
		cmdReport.set("cbQuoter", this.cbQuoter);
		cmdReport.set("cbCSR", this.cbCSR);
		cmdReport.set("multiAccount", multiUser.getPreferences());
	}

	public void setReport(CHSC_REPORT report) {
		// Loads a saved report's settings into the controls, replacing the values that setup
		// restored from Preferences; the title becomes the report's short name.
		cmdReport.setReport(report);
		tfTitle.setValue(report.getShortName());
		cmdReport.get("cmbCommissions", this.cmbCommissions);
		cmdReport.get("cbSummaryOnly", cbSummaryOnly);
		// The role boxes pass their current selection as a third argument, while the date range
		// and summary box do not.
		cmdReport.get("cbSales", cbSales, cbSales.isSelected());
		cmdReport.get("cbQuoter", cbQuoter, cbQuoter.isSelected());
		cmdReport.get("cbCSR", cbCSR, cbCSR.isSelected());
		multiUser.setPreferences(cmdReport.get("multiAccount"));
	}

	public void printReport(Component cmp, String strPrinter) {
		try {
			UserContext context = UserLogin.getContext();
			// An empty or null selection means all users. For example, with no user picked, every
			// row from CHSC_USERS.getAllRows is reported.
			CHSC_USERS users[] = this.multiUser.getUsers();
			if (users == null || users.length == 0)
				users = CHSC_USERS.getAllRows(context);
			// The report period is the from and to values of the commissions range control, passed
			// as they stand.
			InsideSalesPerformanceReport report = new InsideSalesPerformanceReport(
					context, strPrinter, users, this.cmbCommissions
							.getValueFrom(), this.cmbCommissions.getValueTo());
			report.setSummaryOnly(cbSummaryOnly.isSelected());
			report.setSales(this.cbSales.isSelected());
			report.setQuoter(this.cbQuoter.isSelected());
			report.setCSR(this.cbCSR.isSelected());
			report.print();
		} catch (Exception ex) {
			Message.msg(this, "Printing Error", ex);
		}
	}

	/**
	 * Packs, centres on cmp and shows the dialog; because it is modal, this returns only after the
	 * dialog closes.
	 */
	public void editReport(Component cmp) {
		this.pack();
		GUI.centerWindowOnWindow(this, cmp);
		this.setVisible(true);
	}
}
