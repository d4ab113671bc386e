/*
 * Builds a modal dialog where the user picks a purchase-order report style, accounts, a timeframe,
 * search criteria on a Select tab and up to two grouping levels on a Sort tab, then prints the
 * matching report. The constructors run jbInit, pack and setup in that order. activate then calls
 * setValues to restore the General tab from Preferences before showing the dialog. Print asks for
 * a printer and calls printReport, which pushes timeframe and accounts into the find panel, runs
 * its search, and passes the found orders and sort codes to the report class chosen by the
 * selected radio button. A ReportControl saves and reloads the same settings as a named report
 * through cmdReport_actionPerformed and setReport.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.Find;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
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
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import norian.calendar.FromToTimeframe;

/**
 * Implements ReportModule so the ReportControl can be given this dialog through
 * setReportModule(this). The public setReport, printReport and editReport let a caller reload
 * saved settings, print to a named printer, or reopen the dialog.
 */
public class POListing_Dialog extends JDialog implements ReportModule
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
	/**
	 * Search panel taken from the Find singleton. printReport fills its Timeframe date range and
	 * Sales Account controls before searching, and its full criteria travel through the
	 * ReportControl as a hex XML string under the key "pnlSelect".
	 */
	FindPanel pnlSelect = Find.getInstance().newFindPanel();
	Box box1;
	FlowLayout flowLayout3 = new FlowLayout();
	/**
	 * Asked for a printer name when Print is pressed; a null answer leaves the dialog open with
	 * nothing printed or saved.
	 */
	PrinterSelector cmbPrinter = new PrinterSelector();
	JPanel jPanel3 = new JPanel();
	JRadioButton rbPOListing = new JRadioButton();
	/**
	 * Report-style group: selecting one style button clears the others, and printReport picks the
	 * report class from whichever of them is selected.
	 */
	ButtonGroup bg = new ButtonGroup();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel2 = new JLabel();
	JRadioButton rbWeekly = new JRadioButton();
	JRadioButton rbBacklog = new JRadioButton();
	JRadioButton rbHoldOrders = new JRadioButton();
	JRadioButton rbResaleOrders = new JRadioButton();
	JRadioButton rbBookingsReport = new JRadioButton();
	/**
	 * Its settings round-trip as a single string from getPreferences, both in Preferences and in
	 * the ReportControl. Its accounts go to the find panel and also to every report constructor.
	 */
	MultiSelectorAccount multiAccount = new MultiSelectorAccount();
	/**
	 * Its from/to values are copied into the find panel's hidden Timeframe control, so this is the
	 * only timeframe the user edits.
	 */
	FromToTimeframe cmbTimeframe = new FromToTimeframe();
	/**
	 * Button that stores the dialog's settings as a named report; every listener on it runs
	 * cmdReport_actionPerformed.
	 */
	ReportControl cmdReport = new ReportControl();
	/**
	 * The report title. The style-button handlers overwrite it, setReport sets it from the saved
	 * report's short name, and printReport passes it to the report.
	 */
	LabeledField tfTitle = new LabeledField();
	JRadioButton rbCancelled = new JRadioButton();
	JRadioButton rbPOsWOInvoices = new JRadioButton();
	JRadioButton rbWriteOff = new JRadioButton();
	JPanel jPanel4 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JCheckBox cbShowDetail = new JCheckBox();
	JCheckBox cbShowTotals = new JCheckBox();
	JRadioButton rbBackdated = new JRadioButton();
	JPanel jPanel5 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	JRadioButton rbSortMFG2 = new JRadioButton();
	FlowLayout flowLayout4 = new FlowLayout();
	JRadioButton rbSortProject2 = new JRadioButton();
	JRadioButton rbSortDST2 = new JRadioButton();
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout5 = new FlowLayout();
	/**
	 * First grouping level; getSort1 turns its selection into a sort code.
	 */
	ButtonGroup bgS1 = new ButtonGroup();
	Border border1;
	GridLayout gridLayout4 = new GridLayout();
	JPanel jPanel7 = new JPanel();
	JRadioButton rbSortMFG1 = new JRadioButton();
	JRadioButton rbSortProject1 = new JRadioButton();
	JRadioButton rbSortDST1 = new JRadioButton();
	JRadioButton rbNone2 = new JRadioButton();
	/**
	 * Second grouping level; getSort2 turns its selection into a sort code, and rbNone2 makes it
	 * -1.
	 */
	ButtonGroup bgS2 = new ButtonGroup();
	Border border2;
	TitledBorder titledBorder1;
	JRadioButton rbNone = new JRadioButton();
	JRadioButton rbPOsWithSalesBal = new JRadioButton();

/**
 * Looks for an owning JDialog first, then a JFrame, so the modal dialog gets a parent. If cmp has
 * neither, no dialog is built and nothing is shown.
 */
public static void activate(Component cmp)
{
	POListing_Dialog dlg = null;
	if(GUI.locateJDialog(cmp)!=null)
		dlg = new POListing_Dialog(GUI.locateJDialog(cmp));
	else if(GUI.locateJFrame(cmp)!=null)
		dlg = new POListing_Dialog(GUI.locateJFrame(cmp));
	if(dlg!=null)
	{
		String strManufacturerID = "";
		// Restores the saved General-tab settings after the constructor's setup has restored the
		// Sort tab.
		dlg.setValues(strManufacturerID);
		// Packs before centering so that centerWindowOnWindow works with the final size.
		dlg.pack();
		GUI.centerWindowOnWindow(dlg,cmp);
		// jbInit makes the dialog modal, so this call blocks until Print or Cancel disposes it.
		dlg.setVisible(true);
	}
}

/**
 * The read-access check on the orders application runs first. If getContext throws SQLException or
 * NoAccessException, no preference is restored and the controls keep jbInit's defaults; the error
 * is shown in a message.
 */
public void setValues(String strManufacturerID)
{
	try
	{
		UserLogin.getContext(null,ISecurityConstants.nAppOrders,ISecurityConstants.nModeRead);
		// These keys must match the ones cmbPrint_actionPerformed writes, or the saved state stops
		// loading. The style buttons share one group, so a selection restored here clears
		// rbWeekly's default.
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.cmbTimeframe",cmbTimeframe);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbBacklog",rbBacklog);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbBookingsReport",rbBookingsReport);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbCancelled",rbCancelled);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbBackdated",rbBackdated);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbHoldOrders",rbHoldOrders);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbPOListing",rbPOListing);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbPOsWOInvoices",rbPOsWOInvoices);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbPOsWithSalesBal",rbPOsWithSalesBal);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbResaleOrders",rbResaleOrders);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbWeekly",rbWeekly);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbWriteOff",rbWriteOff);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.cbShowDetail",cbShowDetail,true);
		Preferences.get("ixraren.chs.reports.standard.POListing_dialog.cbShowTotals",cbShowTotals,true);
		// An empty-string default is passed when no account selection has been saved.
		multiAccount.setPreferences(Preferences.get("ixraren.chs.reports.standard.POListing_dialog.multiAccount",""));
	}
	catch (SQLException ex)
	{
		Message.msg(this,"Error accessing database",ex);
	}
	catch (NoAccessException nae)
	{
		Message.msg(this,"Error accessing database",nae);
	}
}

/**
 * The Select tab's own Timeframe control is hidden because printReport fills it from cmbTimeframe.
 * Sort choices are restored from keys under "ixraren.chs.orders.Find". getSort1 and getSort2 write
 * those keys back, so the last sort order is shared through Preferences. This runs after jbInit
 * has put the buttons into their ButtonGroups, so restoring one selection clears the others in its
 * group.
 */
void setup()
{
	pnlSelect.getFindComponents().getDateRangeControl("Timeframe").setVisible(false);
	
	Preferences.get("ixraren.chs.orders.Find.rbNone",rbNone);
	Preferences.get("ixraren.chs.orders.Find.rbSortDST",rbSortDST1);
	Preferences.get("ixraren.chs.orders.Find.rbSortMFG",rbSortMFG1);
	Preferences.get("ixraren.chs.orders.Find.rbSortProject",rbSortProject1);
	Preferences.get("ixraren.chs.orders.Find.rbNone2",rbNone2);
	Preferences.get("ixraren.chs.orders.Find.rbSortDST2",rbSortDST2);
	Preferences.get("ixraren.chs.orders.Find.rbSortMFG2",rbSortMFG2);
	Preferences.get("ixraren.chs.orders.Find.rbSortProject2",rbSortProject2);
}

/**
 * Built with a JDialog owner. Any exception from jbInit, pack or setup is only printed, so the
 * dialog can still be shown partly built.
 */
public POListing_Dialog(JDialog dlg)
{
	super(dlg);
	try
	{
		jbInit();
		pack();
		setup();
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
}

/**
 * Same build order as the JDialog constructor, with a JFrame owner.
 */
public POListing_Dialog(JFrame dlg)
{
	super(dlg);
	try
	{
		jbInit();
		pack();
		setup();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * With no owner given, the frame from Frame.getAFrame() becomes the owner.
 */
public POListing_Dialog()
{
	super(Frame.getAFrame());
	try
	{
		jbInit();
		pack();
		setup();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Creates the borders, sets the texts and defaults, attaches the listeners, lays out the three
 * tabs and finally puts the buttons into their ButtonGroups. setup relies on that grouping having
 * been done.
 */
private void jbInit() throws Exception
{
	box1 = Box.createVerticalBox();
	// Titled border for jPanel6, the second-level sort panel.
	border1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),"2nd Group transactions by: ");
	border2 = BorderFactory.createEmptyBorder();
	// Titled border for jPanel7, the first-level sort panel.
	titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),"Group transactions by:");
	this.setTitle("Purchase Order Listing Report");
	panel1.setLayout(borderLayout1);
	jButton1.setText("Cancel");
	jButton1.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			cmdCancel_actionPerformed(e);
		}
	});
	cmbPrint.setText("Print");
	cmbPrint.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			cmbPrint_actionPerformed(e);
		}
	});
	jPanel1.setLayout(flowLayout1);
	// Closing the window disposes it without saving any preferences, the same as Cancel.
	this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	// The modal flag is what makes setVisible in activate and editReport wait until the dialog
	// closes.
	this.setModal(true);
	jLabel1.setText("Parameters for PO Listing Report");
	flowLayout1.setAlignment(FlowLayout.LEFT);
	cmbPrinter.setLayout(flowLayout3);
	rbPOListing.setDebugGraphicsOptions(0);
	rbPOListing.setSelected(false);
	rbPOListing.setText("PO Listing - good for administrators.");
	rbPOListing.setVerticalAlignment(SwingConstants.CENTER);
	rbPOListing.setVerticalTextPosition(SwingConstants.CENTER);
	rbPOListing.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbPOListing_actionPerformed(e);
		}
	});
	jPanel3.setLayout(gridLayout1);
	jLabel2.setText("Report Style");
	// jPanel3 holds 15 components: title, label, 11 style buttons, the checkbox row and the
	// timeframe. That gives one per row; with a 16th component GridLayout would compute
	// ceil(16/15) = 2 columns.
	gridLayout1.setRows(15);
	// Weekly is the default style until setValues or setReport restores another one.
	rbWeekly.setSelected(true);
	rbWeekly.setText("Weekly Report - report focuses on order value");
	rbWeekly.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbWeekly_actionPerformed(e);
		}
	});
	rbBacklog.setText("Backlog - Show orders that have not been fully paid");
	rbBacklog.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbBacklog_actionPerformed(e);
		}
	});
	rbHoldOrders.setToolTipText("");
	rbHoldOrders.setText("Hold Orders - Orders not released");
	rbHoldOrders.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbHoldOrders_actionPerformed(e);
		}
	});
	jPanel3.setDoubleBuffered(true);
	rbResaleOrders.setText("Resell Orders");
	rbResaleOrders.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbResaleOrders_actionPerformed(e);
		}
	});
	rbBookingsReport.setText("Bookings Report - All Orders");
	rbBookingsReport.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbBookingsReport_actionPerformed(e);
		}
	});
	multiAccount.setCaption("Account:  ");
	cmbTimeframe.setCaption("Timeframe:  ");
	tfTitle.setCaption("Title:  ");
	// This default title stays until a style button is clicked or setReport applies a saved
	// report's short name; setValues does not restore the title.
	tfTitle.setValue("Transaction Report");
	tfTitle.setColumns(30);
	rbCancelled.setText("Cancelled Orders");
	rbCancelled.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbCancelled_actionPerformed(e);
		}
	});
	// Before the ReportControl acts, this copies the title, the module and every setting into it
	// through cmdReport_actionPerformed.
	cmdReport.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			cmdReport_actionPerformed(e);
		}
	});
	rbPOsWOInvoices.setText("Orders without Invoices.");
	rbPOsWOInvoices.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbPOsWOInvoices_actionPerformed(e);
		}
	});
	rbWriteOff.setText("POs written off (closed) with balance due.");
	rbWriteOff.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbWriteOff_actionPerformed(e);
		}
	});
	jPanel4.setLayout(flowLayout2);
	flowLayout2.setAlignment(FlowLayout.LEFT);
	flowLayout2.setHgap(0);
	flowLayout2.setVgap(0);
	cbShowDetail.setSelected(true);
	cbShowDetail.setText("Show Details  ");
	cbShowTotals.setText("Show Totals Page  ");
	rbBackdated.setText("Backdated orders");
	rbBackdated.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			rbBackdated_actionPerformed(e);
		}
	});
	// Four rows hold "Not used" plus the three sort choices of the second level.
	gridLayout3.setRows(4);
	rbSortMFG2.setSelected(false);
	rbSortMFG2.setText("Manufacturer");
	flowLayout4.setAlignment(FlowLayout.LEFT);
	rbSortProject2.setText("Project Name");
	rbSortDST2.setText("Customer");
	jPanel6.setLayout(gridLayout3);
	jPanel5.setLayout(flowLayout5);
	flowLayout5.setAlignment(FlowLayout.LEFT);
	jPanel6.setBorder(border1);
	jPanel6.setPreferredSize(new Dimension(150, 119));
	// Four rows for the first level's "Not used" plus its three sort choices.
	gridLayout4.setRows(4);
	jPanel7.setBorder(titledBorder1);
	jPanel7.setPreferredSize(new Dimension(150, 119));
	jPanel7.setLayout(gridLayout4);
	rbSortMFG1.setSelected(false);
	rbSortMFG1.setText("Manufacturer");
	// The first level defaults to Project Name, so getSort1 returns 2 unless the user or a
	// preference changes it.
	rbSortProject1.setSelected(true);
	rbSortProject1.setText("Project Name");
	rbSortDST1.setText("Customer");
	// The second level defaults to Not used, so getSort2 returns -1.
	rbNone2.setSelected(true);
	rbNone2.setText("Not used");
	rbNone.setText("Not used");
	rbPOsWithSalesBal.setText("POs with Sales balance (open to invoice).");
	jPanel6.add(rbNone2, null);
	jPanel5.add(jPanel7, null);
	jPanel7.add(rbNone, null);
	jPanel7.add(rbSortProject1, null);
	jPanel7.add(rbSortMFG1, null);
	jPanel7.add(rbSortDST1, null);
	// panel1 takes the content pane's centre, and jLabel1 is placed in the NORTH slot further
	// down.
	this.getContentPane().add(panel1);
	// The Print, Cancel and report-control buttons run along the bottom.
	panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(cmbPrint, null);
	jPanel1.add(jButton1, null);
	jPanel1.add(cmdReport, null);
	panel1.add(jTabbedPane1, BorderLayout.CENTER);
	// The tabs are, in order, General (printer, styles, accounts), Select (the find panel) and
	// Sort.
	jTabbedPane1.add(jPanel2, "General");
	jPanel2.add(box1, null);
	box1.add(cmbPrinter, null);
	box1.add(jPanel3, null);
	box1.add(multiAccount, null);
	jTabbedPane1.add(pnlSelect, "Select");
	jTabbedPane1.add(jPanel5, "Sort");
	jPanel5.add(jPanel6, null);
	jPanel6.add(rbSortProject2, null);
	jPanel6.add(rbSortMFG2, null);
	jPanel6.add(rbSortDST2, null);
	this.getContentPane().add(jLabel1, BorderLayout.NORTH);
	jPanel3.add(tfTitle, null);
	jPanel3.add(jLabel2, null);
	jPanel3.add(rbWeekly, null);
	jPanel3.add(rbBookingsReport, null);
	jPanel3.add(rbBacklog, null);
	jPanel3.add(rbPOsWOInvoices, null);
	jPanel3.add(rbPOsWithSalesBal, null);
	jPanel3.add(rbHoldOrders, null);
	jPanel3.add(rbResaleOrders, null);
	jPanel3.add(rbCancelled, null);
	jPanel3.add(rbBackdated, null);
	jPanel3.add(rbPOListing, null);
	jPanel3.add(rbWriteOff, null);
	jPanel3.add(jPanel4, null);
	jPanel4.add(cbShowDetail, null);
	jPanel4.add(cbShowTotals, null);
	jPanel3.add(cmbTimeframe, null);
	// rbWeekly is the only button selected when the group is filled, so it stays the group's
	// selection.
	bg.add(rbPOListing);
	bg.add(rbWeekly);
	bg.add(rbBacklog);
	bg.add(rbHoldOrders);
	bg.add(rbResaleOrders);
	bg.add(rbBookingsReport);
	bg.add(rbCancelled);
	bg.add(rbPOsWOInvoices);
	cmdReport.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			cmdReport_actionPerformed(e);
		}
	});
	bg.add(rbWriteOff);
	bg.add(rbBackdated);
	bg.add(rbPOsWithSalesBal);
	// Second-level buttons; rbNone2 starts selected.
	bgS2.add(rbNone2);
	bgS2.add(rbSortProject2);
	bgS2.add(rbSortMFG2);
	bgS2.add(rbSortDST2);
	// First-level buttons; rbSortProject1 starts selected.
	bgS1.add(rbSortProject1);
	bgS1.add(rbSortMFG1);
	bgS1.add(rbSortDST1);
	bgS1.add(rbNone);
}

/**
 * The settings are saved only after printReport returns. printReport catches its own exceptions,
 * so they are saved even when it showed a printing error. dispose then releases the modal wait in
 * activate or editReport.
 */
void cmbPrint_actionPerformed(ActionEvent e)
{
	String strPrinter = cmbPrinter.getPrinter(this);
	if(strPrinter != null)
	{
		printReport(this,strPrinter);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cmbTimeframe",cmbTimeframe);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbBacklog",rbBacklog);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbBookingsReport",rbBookingsReport);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbCancelled",rbCancelled);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbBackdated",rbBackdated);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbHoldOrders",rbHoldOrders);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbPOListing",rbPOListing);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbPOsWOInvoices",rbPOsWOInvoices);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbPOsWithSalesBal",rbPOsWithSalesBal);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbResaleOrders",rbResaleOrders);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbWeekly",rbWeekly);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbWriteOff",rbWriteOff);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cbShowDetail",cbShowDetail);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cbShowTotals",cbShowTotals);
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.multiAccount",multiAccount.getPreferences());
		dispose();
	}
}

/**
 * Closes the dialog without printing and without saving preferences.
 */
void cmdCancel_actionPerformed(ActionEvent e)
{
	dispose();
}

/**
 * Each control is stored under a string key that setReport reads back. Both methods must use the
 * same key list; for example rbNone is stored as "rbNone1".
 */
void cmdReport_actionPerformed(ActionEvent e)
{
	cmdReport.setTitle(tfTitle.getValue());
	cmdReport.setReportModule(this);
	cmdReport.set("rbBacklog",rbBacklog);
	cmdReport.set("rbBookingsReport",rbBookingsReport);
	cmdReport.set("rbHoldOrders",rbHoldOrders);
	cmdReport.set("rbPOListing",rbPOListing);
	cmdReport.set("rbResaleOrders",rbResaleOrders);
	cmdReport.set("rbWeekly",rbWeekly);
	cmdReport.set("rbCancelled",rbCancelled);
	cmdReport.set("rbBackdated",rbBackdated);
	cmdReport.set("cmbTimeframe",cmbTimeframe);
	cmdReport.set("multiAccount",multiAccount.getPreferences());
	cmdReport.set("rbPOsWOInvoices",rbPOsWOInvoices);
	cmdReport.set("rbPOsWithSalesBal",rbPOsWithSalesBal);
	cmdReport.set("rbWriteOff",rbWriteOff);
	cmdReport.set("cbShowDetail",cbShowDetail);
	cmdReport.set("cbShowTotals",cbShowTotals);
	cmdReport.set("rbNone1",rbNone);
	cmdReport.set("rbSortProject1",rbSortProject1);
	cmdReport.set("rbSortMFG1",rbSortMFG1);
	cmdReport.set("rbSortDST1",rbSortDST1);
	cmdReport.set("rbNone2",rbNone2);
	cmdReport.set("rbSortProject2",rbSortProject2);
	cmdReport.set("rbSortMFG2",rbSortMFG2);
	cmdReport.set("rbSortDST2",rbSortDST2);
	// The find panel's whole criteria set is stored as a hex string and restored by setXML_HEX.
	cmdReport.set("pnlSelect",pnlSelect.getXML_HEX());
}

/**
 * Loads a saved report into the controls. cmdReport.setReport has to run before the get calls so
 * that they read this report's values and not the previous ones.
 */
public void setReport(CHSC_REPORT report)
{
	// Setting a button's selection here fires no ActionEvent, so the style handlers do not
	// overwrite this title.
	tfTitle.setValue(report.getShortName());
	cmdReport.setReport(report);
	cmdReport.get("rbBacklog",rbBacklog);
	cmdReport.get("rbBookingsReport",rbBookingsReport);
	cmdReport.get("rbHoldOrders",rbHoldOrders);
	cmdReport.get("rbPOListing",rbPOListing);
	cmdReport.get("rbResaleOrders",rbResaleOrders);
	cmdReport.get("rbCancelled",rbCancelled);
	cmdReport.get("rbBackdated",rbBackdated);
	cmdReport.get("rbWeekly",rbWeekly);
	cmdReport.get("cmbTimeframe",cmbTimeframe);
	cmdReport.get("rbPOsWOInvoices",rbPOsWOInvoices);
	cmdReport.get("rbPOsWithSalesBal",rbPOsWithSalesBal);
	cmdReport.get("rbWriteOff",rbWriteOff);
	cmdReport.get("cbShowDetail",cbShowDetail);
	cmdReport.get("cbShowTotals",cbShowTotals);
	// Accounts come back as the same string that getPreferences produced when the report was
	// stored.
	multiAccount.setPreferences(cmdReport.get("multiAccount"));
	cmdReport.get("rbNone1",rbNone);
	cmdReport.get("rbSortProject1",rbSortProject1);
	cmdReport.get("rbSortMFG1",rbSortMFG1);
	cmdReport.get("rbSortDST1",rbSortDST1);
	cmdReport.get("rbNone2",rbNone2);
	cmdReport.get("rbSortProject2",rbSortProject2);
	cmdReport.get("rbSortMFG2",rbSortMFG2);
	cmdReport.get("rbSortDST2",rbSortDST2);
	pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
}

/**
 * Uses the current user's context for the search and the report. Any exception, such as a failed
 * search or a result that is not a CHSC_PO array, is caught once and shown as "Printing Error",
 * and no report is printed.
 */
public void printReport(Component cmp,String strPrinter)
{
	try
	{
		UserContext context = UserLogin.getContext();
		// The hidden Timeframe and the Sales Account control are filled before any doFind below,
		// so the search uses the General tab's range and accounts and not stale values.
		pnlSelect.getFindComponents().getDateRangeControl("Timeframe").setTimeframe(cmbTimeframe.getValueFrom(),cmbTimeframe.getValueTo());
		pnlSelect.getFindComponents().getAccountControl("Sales Account").setAccounts(multiAccount.getAccounts());
		Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cmbTimeframe",cmbTimeframe);
		// Only the first selected style in this chain is printed. If no style button is selected,
		// no branch runs and the method returns with nothing printed and no message.
		if(rbPOListing.isSelected())
		{
			// Every branch passes the same arguments. The calls to getSort1 and getSort2 also
			// write the sort choices to Preferences as a side effect.
			POListing report = new POListing(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbWeekly.isSelected())
		{
			WeeklyOrdersReport report = new WeeklyOrdersReport(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbBacklog.isSelected())
		{
			BacklogReport report = new BacklogReport(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbPOsWithSalesBal.isSelected())
		{
			POsWithSalesBalanceOpen report = new POsWithSalesBalanceOpen(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbWriteOff.isSelected())
		{
			WriteOffReport report = new WriteOffReport(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbPOsWOInvoices.isSelected())
		{
			NonInvoicedOrders report = new NonInvoicedOrders(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbPOsWOInvoices.isSelected())
		{
			POsWithSalesBalanceOpen report = new POsWithSalesBalanceOpen(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbHoldOrders.isSelected())
		{
			HoldOrders report = new HoldOrders(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbCancelled.isSelected())
		{
			CancelledOrders report = new CancelledOrders(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbBackdated.isSelected())
		{
			BackdatedOrders report = new BackdatedOrders(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbResaleOrders.isSelected())
		{
			ResaleOrders report = new ResaleOrders(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
		else if(rbBookingsReport.isSelected())
		{
			BookingsReport report = new BookingsReport(this,context,cmdReport.getReport(),strPrinter,pnlSelect.getVisualParameters(context),(CHSC_PO[]) pnlSelect.doFind(context),getSort1(),getSort2(),null,multiAccount.getAccounts());
			report.showDetail(cbShowDetail.isSelected());
			report.showTotals(cbShowTotals.isSelected());
			report.setTitle(tfTitle.getValue());
			report.print();
		}
	}
	catch (Exception ex)
	{
		Message.msg(this,"Printing Error",ex);
	}
}

/**
 * Writes the first-level choices to the "ixraren.chs.orders.Find" keys that setup reads, then maps
 * the selection to a code: Manufacturer 0, Customer 1, Project Name 2, otherwise -1. With the
 * default Project Name it returns 2.
 */
public int getSort1()
{
	Preferences.set("ixraren.chs.orders.Find.rbSortDST",rbSortDST1);
	Preferences.set("ixraren.chs.orders.Find.rbSortMFG",rbSortMFG1);
	Preferences.set("ixraren.chs.orders.Find.rbSortProject",rbSortProject1);
	if(rbSortMFG1.isSelected())
		return 0;
	else if(rbSortDST1.isSelected())
		return 1;
	else if(rbSortProject1.isSelected())
		return 2;
	else 
		return -1;
}
/**
 * Same mapping for the second level, which also saves rbNone2. With its default, "Not used", no
 * test matches and the result is -1.
 */
public int getSort2()
{
	Preferences.set("ixraren.chs.orders.Find.rbNone2",rbNone2);
	Preferences.set("ixraren.chs.orders.Find.rbSortDST2",rbSortDST2);
	Preferences.set("ixraren.chs.orders.Find.rbSortMFG2",rbSortMFG2);
	Preferences.set("ixraren.chs.orders.Find.rbSortProject2",rbSortProject2);
	if(rbSortMFG2.isSelected())
		return 0;
	else if(rbSortDST2.isSelected())
		return 1;
	else if(rbSortProject2.isSelected())
		return 2;
	else 
		return -1;
}
/**
 * Packs again, centers on cmp and shows the dialog; because the dialog is modal, this call blocks
 * until it closes.
 */
public void editReport(Component cmp)
{
	this.pack();
	GUI.centerWindowOnWindow(this,cmp);
	this.setVisible(true);
}

/**
 * Each style handler runs only on a user click, because setSelected fires no ActionEvent. A click
 * replaces any title the user typed with that style's default title.
 */
void rbPOListing_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("PO Listing");
}
void rbWeekly_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Weekly POs");
}
void rbBacklog_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Backlog");
}
void rbHoldOrders_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Hold Orders");
}
void rbResaleOrders_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Resell POs");
}
void rbBookingsReport_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Bookings");
}
void rbCancelled_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Cancelled Orders");
}
void rbPOsWOInvoices_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Orders w/o Invoices");
}
void rbChanges_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Order Change Log");
}
void rbWriteOff_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("POs Written Off");
}
void rbBackdated_actionPerformed(ActionEvent e)
{
	tfTitle.setValue("Backdated Orders");
}
}
