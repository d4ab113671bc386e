/*
 * Collects the settings for a commissions report in a modal Swing dialog, then either prints the
 * report or hands the settings to a report control. activate builds the dialog, loads saved
 * periods and accounts from Preferences through setValues, and shows it. Print goes through
 * printReport, which builds a CommissionsForAccount from the chosen accounts, three from/to
 * periods and four checkbox flags. After that, the Print handler saves the periods and accounts
 * and closes the dialog. The report control path writes each widget into cmdReport under a fixed
 * key, and setReport reads the same keys back, so the key strings must match in both methods.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.swing.MultiSelectorAccount;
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

/**
 * Implements ReportModule; cmdReport_actionPerformed registers this dialog as the module of
 * cmdReport.
 */
public class CommissionsForAccount_Dialog extends JDialog implements ReportModule
{
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton cmbPrint = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	Box box1;
	PrinterSelector cmbPrinter = new PrinterSelector();
	ButtonGroup bg = new ButtonGroup();
	Border border1;
	TitledBorder titledBorder1;
	JPanel jPanel3 = new JPanel();
	JPanel pnlTime = new JPanel();
	Box box2;
	/**
	 * Each FromToTimeframe holds a from/to pair, and printReport passes both ends to the report:
	 * markup here, then adjustments, then commissions.
	 */
	FromToTimeframe cmbMarkup = new FromToTimeframe();
	FromToTimeframe cmbDeductions = new FromToTimeframe();
	GridLayout gridLayout2 = new GridLayout();
	FromToTimeframe cmbCommissions = new FromToTimeframe();
	JPanel jPanel4 = new JPanel();
	/**
	 * An empty selection here makes printReport fall back to every sales account.
	 */
	MultiSelectorAccount multiAccount = new MultiSelectorAccount();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Holds the report's settings as named values, written in cmdReport_actionPerformed and read
	 * back in setReport.
	 */
	ReportControl cmdReport = new ReportControl();
	LabeledField tfTitle = new LabeledField();
	JPanel jPanel5 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JCheckBox cbDraftOnly = new JCheckBox();
	JCheckBox cbNoDetail = new JCheckBox();
	JCheckBox cbCompany = new JCheckBox();
	JPanel jPanel6 = new JPanel();
	JCheckBox cbPayCostsAndCommissionFirst = new JCheckBox();
	FlowLayout flowLayout2 = new FlowLayout();
	JCheckBox cbCapEarnings = new JCheckBox();

	/**
	 * Uses the nearest enclosing JDialog as owner if there is one, otherwise the nearest JFrame.
	 */
	public static void activate(Component cmp)
	{
		CommissionsForAccount_Dialog dlg = null;
		if (GUI.locateJDialog(cmp) != null) dlg = new CommissionsForAccount_Dialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null) dlg = new CommissionsForAccount_Dialog(GUI.locateJFrame(cmp));
		// If cmp has neither kind of window above it, no dialog is created or shown.
		if (dlg != null)
		{
			// Values are loaded before pack so the layout is sized for them. Because the dialog is
			// modal, setVisible blocks until it is disposed.
			dlg.setValues();
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}

	public void setValues()
	{
		try
		{
			// The preference loads share this try, so if this context call throws, the widgets
			// keep the defaults set in jbInit.
			UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
			Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbCommissions", cmbCommissions);
			Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbDeductions", cmbDeductions);
			Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbMarkup", cmbMarkup);
			multiAccount.setPreferences(Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.multiAccount"));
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

	public CommissionsForAccount_Dialog()
	{
		// With no owner given, the owner comes from Frame.getAFrame().
		super(Frame.getAFrame());
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			// Exceptions from jbInit are only printed, so construction still completes with
			// whatever layout was built before the failure.
			ex.printStackTrace();
		}
	}

	public CommissionsForAccount_Dialog(JDialog dlg)
	{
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

	public CommissionsForAccount_Dialog(JFrame dlg)
	{
		super(dlg);

		try
		{
			jbInit();

			pack();
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		box1 = Box.createVerticalBox();
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148,
				145, 140));
		titledBorder1 = new TitledBorder(border1,
				"Report on transactions paid during the following periods:");
		box2 = Box.createVerticalBox();
		setTitle("Commissions Report");
		panel1.setLayout(borderLayout1);
		jButton1.setText("Cancel");
		jButton1.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmdCancel_actionPerformed(e); } });
		cmbPrint.setText("Print");
		cmbPrint.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmbPrint_actionPerformed(e); } });
		jPanel1.setLayout(flowLayout1);
		// DISPOSE_ON_CLOSE together with modality means the window close button behaves like
		// Cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		jLabel1.setText("Parameters for Commissions Report");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlTime.setLayout(gridLayout2);
		pnlTime.setBorder(titledBorder1);
		cmbMarkup.setCaption("Resell Markup:  ");
		cmbDeductions.setCaption("Adjustments:  ");
		// Three rows, one for each timeframe added to pnlTime below.
		gridLayout2.setRows(3);
		cmbCommissions.setCaption("Commissions:  ");
		multiAccount.setCaption("Account:  ");
		jPanel4.setLayout(borderLayout2);
		cmdReport.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmdReport_actionPerformed(e); } });
		tfTitle.setCaption("Title:  ");

		tfTitle.setValue("Commissions For Account");
		tfTitle.setColumns(20);
		jPanel5.setLayout(gridLayout1);
		// Three rows: jPanel6 with the pay-first and cap checkboxes side by side, then Draft Only,
		// then Summary Only.
		gridLayout1.setRows(3);
		cbDraftOnly.setText("Draft Only (Show non-posted payments).");
		cbNoDetail.setText("Summary Only");
		cbCompany.setText("Entire Company (no account splits)");
		// Ticking Entire Company disables the account selector through cbCompany_actionPerformed.
		cbCompany.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
			cbCompany_actionPerformed(e);
			}
		});
		cbPayCostsAndCommissionFirst.setText("Pay Costs and Commission First");
		jPanel6.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cbCapEarnings.setText("Cap earnings");
		// The button bar goes south and the tabbed "General" page goes in the center of panel1.
		// The vertical box on that page stacks the printer, title, periods, company checkbox and
		// account options.
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmbPrint, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(cmdReport, null);
		panel1.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(box1, null);
		box1.add(cmbPrinter, null);
		box1.add(tfTitle, null);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		box1.add(jPanel3, null);
		jPanel3.add(box2, null);
		box2.add(pnlTime, null);
		pnlTime.add(cmbCommissions, null);
		pnlTime.add(cmbMarkup, null);
		pnlTime.add(cmbDeductions, null);
		box2.add(cbCompany, null);
		box2.add(jPanel4, null);
		jPanel4.add(multiAccount, BorderLayout.CENTER);
		jPanel4.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(jPanel6, null);
		jPanel6.add(cbPayCostsAndCommissionFirst, null);
		jPanel6.add(cbCapEarnings, null);
		jPanel5.add(cbDraftOnly, null);
		jPanel5.add(cbNoDetail, null);
		cmdReport.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmdReport_actionPerformed(e); } });
		cmdReport.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmdReport_actionPerformed(e); } });
		cmdReport.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { cmdReport_actionPerformed(e); } });
	}

	void cmbPrint_actionPerformed(ActionEvent e)
	{
		// A null printer ends the handler with nothing printed, saved or closed.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter == null) return;
		printReport(this, strPrinter);
		// These keys match the ones setValues reads. printReport catches its own exceptions, so
		// the selections are saved even if printing failed.
		Preferences.set("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbCommissions", cmbCommissions);
		Preferences.set("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbDeductions", cmbDeductions);
		Preferences.set("ixraren.chs.reports.standard.CommissionsForAccount_dialog.cmbMarkup", cmbMarkup);
		Preferences.set("ixraren.chs.reports.standard.CommissionsForAccount_dialog.multiAccount", multiAccount.getPreferences());
		dispose();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void cmdReport_actionPerformed(ActionEvent e)
	{
		// Each widget is stored under its field name. setReport must read exactly these keys to
		// restore them.
		cmdReport.setTitle(tfTitle.getValue());
		cmdReport.setReportModule(this);
		cmdReport.set("cmbCommissions", cmbCommissions);
		cmdReport.set("cmbDeductions", cmbDeductions);
		cmdReport.set("cmbMarkup", cmbMarkup);

		cmdReport.set("cbCompany", cbCompany);
		cmdReport.set("cbPayCostsAndCommissionFirst", cbPayCostsAndCommissionFirst);
		cmdReport.set("cbCapEarnings", cbCapEarnings);

		cmdReport.set("cbDraftOnly", cbDraftOnly);
		cmdReport.set("cbNoDetail", cbNoDetail);
		// The account selection is stored in the same form multiAccount.getPreferences gives to
		// Preferences.
		cmdReport.set("multiAccount", multiAccount.getPreferences());
	}

	public void setReport(CHSC_REPORT report)
	{
		// The report is attached first so that the get calls below read its stored values. The
		// title field then takes the report's short name instead of the saved title.
		cmdReport.setReport(report);
		tfTitle.setValue(report.getShortName());
		cmdReport.get("cmbCommissions", cmbCommissions);
		cmdReport.get("cmbDeductions", cmbDeductions);
		cmdReport.get("cmbMarkup", cmbMarkup);
		cmdReport.get("cbCompany", cbCompany);
		cmdReport.get("cbPayCostsAndCommissionFirst", cbPayCostsAndCommissionFirst);
		cmdReport.get("cbCapEarnings", cbCapEarnings);
		cmdReport.get("cbDraftOnly", cbDraftOnly);
		cmdReport.get("cbNoDetail", cbNoDetail);
		// The account selection is restored through setPreferences, the same route setValues uses.
		multiAccount.setPreferences(cmdReport.get("multiAccount"));
	}

	/**
	 * Print a commissions report.
	 */
	public void printReport(Component cmp, String strPrinter)
	{
		try
		{

			UserContext context = UserLogin.getContext();
			CHSC_ACCOUNT[] accounts;

			// With Entire Company ticked, the report gets a one-element array holding null instead
			// of a list of accounts, and the account selector is ignored.
			if (cbCompany.isSelected()){
				accounts = new CHSC_ACCOUNT[1];
				accounts[0] = null;
			}else {
				// Use the selected accounts, or all sales accounts if none are selected.
				accounts = multiAccount.getAccounts();
				// An empty or null selection is replaced by the sales accounts from the factory.
				if (accounts == null || accounts.length == 0) accounts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);
			}

			// Each period is passed as its from value followed by its to value. The pay-first flag
			// is a constructor argument, while the other checkboxes are applied through setters.
			CommissionsForAccount report = new CommissionsForAccount(
					context
					, cmdReport.getReport()
					, tfTitle.getValue()
					, strPrinter
					, accounts
					, cmbCommissions.getValueFrom()
					, cmbCommissions.getValueTo()
					, cmbMarkup.getValueFrom()
					, cmbMarkup.getValueTo()
					, cmbDeductions.getValueFrom()
					, cmbDeductions.getValueTo()
					, cbPayCostsAndCommissionFirst.isSelected()
			);
			// The remaining flags are set after construction and before print, so print sees them.
			report.setCapEarnings(cbCapEarnings.isSelected());
			report.setDraftOnly(cbDraftOnly.isSelected());
			report.setNoDetail(cbNoDetail.isSelected());
			report.print();
		}
		catch (Exception ex)
		{
			// Any failure, including the account lookup, is shown in a message. The caller still
			// closes the dialog afterwards.
			Message.msg(this, "Printing Error", ex);
		}
	}

	/**
	 * Does not call setValues, so the widgets show whatever setReport or earlier use left in them.
	 */
	public void editReport(Component cmp)
	{
		pack();
		GUI.centerWindowOnWindow(this, cmp);
		setVisible(true);
	}
	void cbCompany_actionPerformed(ActionEvent e) {
		// The selector is enabled only while Entire Company is unticked.
		multiAccount.setEnabled(!cbCompany.isSelected());
	}
}
