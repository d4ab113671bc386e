/*
 * Shows a modal dialog that gathers options for a project report, prints either a customer
 * followup report or a projects-by-status report, and saves or restores those options. activate
 * builds the dialog under whichever dialog or frame holds the given component, loads the last
 * printed settings from Preferences and shows it. Print checks the project-type boxes, asks
 * cmbPrinter for a printer and calls printReport, which sets the shared bPrinted flag. The dialog
 * saves its settings and closes only when that flag is true. The report-control path instead
 * stores the same options in cmdReport by key, and setReport reads them back into the widgets.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.FindPanel;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.MultiSelectorQuoteStatus;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

import norian.calendar.FromToTimeframe;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Implements ReportModule so that cmdReport can be handed this dialog through setReportModule,
 * both when options are stored and when a saved report is loaded.
 */
public class ProjectFollowup_Dialog extends JDialog implements ReportModule {
	/**
	 * Reset to false at the start of every printReport call and set true only after the chosen
	 * report's print() returns without an exception; cmdPrint_actionPerformed reads it to decide
	 * whether to save settings and close.
	 */
	boolean bPrinted = false;
	JPanel jPanel3 = new JPanel();
  JCheckBox cbShowPricing = new JCheckBox();
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel pnlGroupBy = new JPanel();
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JButton cmdPrint = new JButton();
  JLabel jLabel1 = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  FindPanel pnlSelect = new FindPanel();
  ButtonGroup bg = new ButtonGroup();
  Box box1;
  GridLayout gridLayout1 = new GridLayout();
  JRadioButton rbFollowup = new JRadioButton();
  JPanel jPanel4 = new JPanel();
  JRadioButton rbStatus = new JRadioButton();
  FlowLayout flowLayout2 = new FlowLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  JPanel pnlGen = new JPanel();
  JPanel jPanel5 = new JPanel();
  MultiSelectorQuoteStatus cmbStatus = new MultiSelectorQuoteStatus();
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel jPanel6 = new JPanel();
  JCheckBox cbSpecifiedProjects = new JCheckBox();
  FlowLayout flowLayout4 = new FlowLayout();
  JCheckBox cbNonSpecified = new JCheckBox();
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();
  LabeledCurrencyField tfMinQuote = new LabeledCurrencyField();
  JPanel jPanel7 = new JPanel();
  Box box2;
  MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
  MultiSelectorUser multiAssignedTo = new MultiSelectorUser();
  MultiSelectorDistributor multiCustomer = new MultiSelectorDistributor();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  JLabel jLabel2 = new JLabel();
  LabeledComboBox cmbSort = new LabeledComboBox();
  JPanel jPanel8 = new JPanel();
  FlowLayout flowLayout7 = new FlowLayout();
  LabeledCurrencyField tfMinQuoteCommission = new LabeledCurrencyField();
  MultiSelectorDistributor multiExcludingCustomers = new MultiSelectorDistributor();

  /**
   * Prefers an enclosing JDialog over a JFrame as owner; if neither is found no dialog is created
   * and the call does nothing. setValues runs after construction, so stored preferences replace
   * the defaults set in jbInit. Because the dialog is modal, setVisible(true) blocks until it is
   * closed.
   */
  public static void activate(Component cmp){
    ProjectFollowup_Dialog dlg = null;

    if (GUI.locateJDialog(cmp) != null){
      dlg = new ProjectFollowup_Dialog(GUI.locateJDialog(cmp));
    }else if (GUI.locateJFrame(cmp) != null){
      dlg = new ProjectFollowup_Dialog(GUI.locateJFrame(cmp));
    }

    if (dlg != null){
      dlg.setValues();
      dlg.pack();
      GUI.centerWindowOnWindow(dlg,cmp);
      dlg.setVisible(true);
    }
  }
  /**
   * Restores the widgets from the same keys that cmdPrint_actionPerformed writes. cmbStatus is
   * read as a string with an empty default, while the other calls pass the widget itself to
   * Preferences.get. Here it is called only from activate, so a dialog reached through setReport
   * and editReport keeps the jbInit defaults plus the report's values.
   */
  void setValues(){
    cmbStatus.setPreferences(Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cmbStatus",""));
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cmbTimeframe",cmbTimeframe);
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbNonSpecified",cbNonSpecified);
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbShowPricing",cbShowPricing);
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbSpecifiedProjects",cbSpecifiedProjects);
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.rbFollowup",rbFollowup);
    Preferences.get("ixraren.chs.reports.standard.ProjectFollowup_Dialog.rbStatus",rbStatus);
  }
  /**
   * printReport passes cmbSort's selected index to both report classes, so index 0 is Project, 1
   * is Value and 2 is Earnings; reordering these lines changes the sort each report receives.
   */
  void initData(){
    cmbSort.addItem("Project");
    cmbSort.addItem("Value");
    cmbSort.addItem("Earnings");
  }
  /**
   * Each constructor runs jbInit and then initData; any exception is printed and not passed to the
   * caller, which then gets a partly built dialog.
   */
  public ProjectFollowup_Dialog(JFrame frm) {
    super(frm);
    try {
      jbInit();
      initData();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Same setup as the frame-owned form, with a dialog as owner so the new dialog stacks above it.
   */
  public ProjectFollowup_Dialog(JDialog frm) {
    super(frm);
    try {
      jbInit();
      initData();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Same setup, with the owner taken from Frame.getAFrame().
   */
  public ProjectFollowup_Dialog(){
    super(Frame.getAFrame());
    try{
      jbInit();
      initData();
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }
  /**
   * Builds three tabs: General with the report options, Group By with the four multi-selectors,
   * and Select holding pnlSelect. Print, Cancel and the report control sit along the bottom.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    box2 = Box.createVerticalBox();
    panel1.setLayout(borderLayout1);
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
    jLabel1.setText("Select bid status:");
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setModal(true);
    setTitle("Project by status report");
    // Seven rows in pnlGen, one per added child: printer, title, rbFollowup, the row holding
    // rbStatus, timeframe, the project-type checkboxes and the row with the two minimum fields.
    gridLayout1.setRows(7);
    rbFollowup.setText("Customer Followup");
    rbFollowup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbFollowup_actionPerformed(e);
      }
    });
    jPanel4.setLayout(flowLayout2);
    // Project Status is the default report type until Preferences or a saved report selects
    // otherwise.
    rbStatus.setSelected(true);
    rbStatus.setText("Project Status");
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    cmbTimeframe.setCaption("Timeframe:  ");
    pnlGen.setLayout(gridLayout1);
    jPanel5.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    cmbStatus.setCaption("Project Status  ");
    // Both project-type boxes start ticked, so the check in cmdPrint_actionPerformed passes unless
    // the user clears both.
    cbSpecifiedProjects.setSelected(true);
    cbSpecifiedProjects.setText("Specified projects");
    jPanel6.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);
    cbNonSpecified.setSelected(true);
    cbNonSpecified.setText("Non-specified projects");
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Project Report");
    tfTitle.setColumns(15);
    tfMinQuote.setColumns(10);
    // The minimum fields start at 0.00; printReport reads them with getBigDecimalValue and hands
    // them to whichever report runs.
    tfMinQuote.setValue("0.00");
    tfMinQuote.setCaption("    Min Quote Sell:  ");
    cbShowPricing.setSelected(true);
    cbShowPricing.setText("Show Pricing");
    jPanel3.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    pnlGroupBy.setLayout(borderLayout2);
    multiManufacturer.setCaption("Manufacturer:  ");
    multiAssignedTo.setCaption("Customer Assigned To:  ");
    multiCustomer.setCaption("Customers:  ");
    jPanel7.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    jLabel2.setText("Report may be grouped by any ONE of the following:");
    cmbSort.setCaption("Sort:  ");
    jPanel8.setLayout(flowLayout7);
    flowLayout7.setAlignment(FlowLayout.RIGHT);
    flowLayout7.setHgap(0);
    flowLayout7.setVgap(0);
    tfMinQuoteCommission.setCaption("Min Quote Sell Comm:  ");
    tfMinQuoteCommission.setValue("0.00");
    tfMinQuoteCommission.setColumns(10);
    multiExcludingCustomers.setCaption("Excluding Customers:  ");
    getContentPane().add(panel1);
    panel1.add(jLabel1,  BorderLayout.NORTH);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(pnlGen, null);
    pnlGen.add(cmbPrinter, null);
    pnlGen.add(tfTitle, null);
    pnlGen.add(rbFollowup, null);
    pnlGen.add(jPanel4, null);
    jPanel4.add(rbStatus, null);
    pnlGen.add(cmbTimeframe, null);
    pnlGen.add(jPanel6, null);
    jPanel6.add(cbSpecifiedProjects, null);
    jPanel6.add(cbNonSpecified, null);
    // box1 stacks its children vertically in add order: pnlGen, the status selector row, the Show
    // Pricing row and then cmbSort.
    box1.add(jPanel5, null);
    pnlGen.add(jPanel8, null);
    jPanel8.add(tfMinQuoteCommission, null);
    jPanel8.add(tfMinQuote, null);
    box1.add(jPanel3, null);

    jPanel3.add(cbShowPricing, null);
    jPanel5.add(cmbStatus, null);
    jTabbedPane1.add(pnlGroupBy, "Group By");
    jTabbedPane1.add(pnlSelect, "Select");
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdPrint, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    // One ButtonGroup makes the two radio buttons exclusive, which the if/else on rbFollowup in
    // printReport relies on.
    bg.add(rbStatus);
    bg.add(rbFollowup);
    pnlGroupBy.add(jPanel7, BorderLayout.CENTER);
    jPanel7.add(box2, null);
    box2.add(multiAssignedTo, null);
    box2.add(multiManufacturer, null);
    box2.add(multiCustomer, null);
    box2.add(multiExcludingCustomers, null);
pnlGroupBy.add(jLabel2, BorderLayout.NORTH);
    box1.add(cmbSort, null);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
  }
  /**
   * Closes without saving anything to Preferences.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
  /**
   * Rejects the case where neither project-type box is ticked before asking for a printer. A null
   * from getPrinter leaves the dialog open with nothing printed.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    if (!cbNonSpecified.isSelected() && !cbSpecifiedProjects.isSelected()){
      Message.msg(this,"Bad selection","Must select 'specified' or 'non-specified' projects to continue");
      return;
    }
    String strPrinter = cmbPrinter.getPrinter(this);
    if (strPrinter != null){
      printReport(this,strPrinter);
      // Settings are saved and the dialog is closed only after a successful print; after an error
      // or an empty status selection the dialog stays open with its values intact.
      if (bPrinted == true){
        // cmbStatus is saved as its preference string, while the other widgets are passed to
        // Preferences.set directly.
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cmbStatus",cmbStatus.getPreferences());
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cmbTimeframe",cmbTimeframe);
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbNonSpecified",cbNonSpecified);
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbShowPricing",cbShowPricing);
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.cbSpecifiedProjects",cbSpecifiedProjects);
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.rbFollowup",rbFollowup);
        Preferences.set("ixraren.chs.reports.standard.ProjectFollowup_Dialog.rbStatus",rbStatus);
        dispose();
      }
    }
  }

  /**
   * Copies each option into cmdReport under a key equal to the field name, so setReport can read
   * them back with the same keys. Text fields go through getTF(), cmbStatus and the
   * multi-selectors go as preference strings, and the Select tab goes as pnlSelect's XML_HEX form.
   * cmbSort and cmbPrinter get no key here, so setReport leaves them as they are.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("tfMinQuote",tfMinQuote.getTF());
    cmdReport.set("tfMinQuoteCommission",tfMinQuoteCommission.getTF());
    cmdReport.set("rbFollowup",rbFollowup);
    cmdReport.set("rbStatus",rbStatus);
    cmdReport.set("cmbTimeframe",cmbTimeframe);
    cmdReport.set("cbNonSpecified",cbNonSpecified);
    cmdReport.set("cbSpecifiedProjects",cbSpecifiedProjects);
    cmdReport.set("cmbStatus",cmbStatus.getPreferences());
    cmdReport.set("cbShowPricing",cbShowPricing);
    cmdReport.set("multiAssignedTo",multiAssignedTo.getPreferences());
    cmdReport.set("multiCustomer",multiCustomer.getPreferences());
    cmdReport.set("multiExcludingCustomers",multiExcludingCustomers.getPreferences());
    cmdReport.set("multiManufacturer",multiManufacturer.getPreferences());
    cmdReport.set("pnlSelect",pnlSelect.getXML_HEX());
  }

  /**
   * Loads a saved report. Its short name becomes the title, and each keyed value from cmdReport is
   * pushed into the widget of the same name. cmbStatus is first set from the report's raw
   * parameter bytes, decoded with the platform default charset, and then set again from the
   * cmbStatus key.
   */
  public void setReport(ixraren.chs.reports.CHSC_REPORT report){
    cmdReport.setReport(report);
    tfTitle.setValue(report.getShortName());
    cmdReport.setReportModule(this);
    cmdReport.get("rbFollowup",rbFollowup);
    cmdReport.get("rbStatus",rbStatus);
    cmdReport.get("cmbTimeframe",cmbTimeframe);
    cmdReport.get("cbNonSpecified",cbNonSpecified);
    cmdReport.get("cbSpecifiedProjects",cbSpecifiedProjects);
    cmdReport.get("cbShowPricing",cbShowPricing);
    cmdReport.get("tfMinQuote",tfMinQuote.getTF());
    cmdReport.get("tfMinQuoteCommission",tfMinQuoteCommission.getTF());
    cmbStatus.setPreferences(new String(report.getParameters()));
    cmbStatus.setPreferences(cmdReport.get("cmbStatus"));
    multiAssignedTo.setPreferences(cmdReport.get("multiAssignedTo"));
    multiCustomer.setPreferences(cmdReport.get("multiCustomer"));
    multiExcludingCustomers.setPreferences(cmdReport.get("multiExcludingCustomers"));
    multiManufacturer.setPreferences(cmdReport.get("multiManufacturer"));
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
  }
  /**
   * The timeframe is pushed into pnlSelect first, so it is in place before either report branch
   * calls pnlSelect.doFind.
   */
  public void printReport(Component cmp,String printer) {
    bPrinted = false;
    pnlSelect.setTimeframe(cmbTimeframe.getValueFrom(),cmbTimeframe.getValueTo());

    //*************************
    //* Gather and dispatch
    //*************************
    try{
      CHSC_QUOTE_STATUS[] stats = cmbStatus.getSelectedStatusCodes();
      // A null or empty status list stops here with a message. bPrinted stays false, so
      // cmdPrint_actionPerformed keeps the dialog open.
      if (stats == null || stats.length == 0){
        Message.msg(this,"No status codes selected.","Please select one or more status code and retry command.");
        return;
      }
      // The context requested here is for read access in the projects application, and it is
      // passed to pnlSelect.doFind for the search.
      UserContext context = UserLogin.getContext(this,ISecurityConstants.nAppProjects,ISecurityConstants.nModeRead);
      // The followup report also receives pnlSelect's customers, the excluded-customer list and
      // the Show Pricing flag. Each group-by list is applied only when it is non-empty, in the
      // order users, customers, manufacturers.
      if (rbFollowup.isSelected()){
        ProjectFollowUp rpt = new ProjectFollowUp(
          this,printer,pnlSelect.doFind(context),pnlSelect.getCustomers(),cbSpecifiedProjects.isSelected(),cbNonSpecified.isSelected(),stats);
        rpt.setTitle(tfTitle.getValue());
        rpt.setSort(cmbSort.getSelectedIndex());

        //build list of sales reps
        CHSC_USERS[] users = multiAssignedTo.getUsers();
        if (users.length > 0)rpt.setGroupBy(users);


        //build list of customers to exclude
        CHSC_DISTRIBUTORS[] excludingCustomers = multiExcludingCustomers.getDistributors();
        if (excludingCustomers.length > 0)rpt.setExcludingCustomers(excludingCustomers);

        //build list of customers
        CHSC_DISTRIBUTORS[] distributors = multiCustomer.getDistributors();
        if (distributors.length > 0)rpt.setGroupBy(distributors);

        //build list of manufacturers
        CHSC_MANUFACTURERS[] manufacturers = multiManufacturer.getManufacturers();
        if (manufacturers.length > 0)rpt.setGroupBy(manufacturers);

        rpt.setShowPricing(cbShowPricing.isSelected());
        rpt.setMinQuote(tfMinQuote.getBigDecimalValue());
        rpt.setMinQuoteCommission(tfMinQuoteCommission.getBigDecimalValue());

        rpt.print();
      }else{
        // The status report uses only the manufacturer and user lists, applying manufacturers
        // first. It gets no customer lists and no pricing flag.
        ProjectsByStatus rpt = new ProjectsByStatus(this,printer,pnlSelect.doFind(context),cbSpecifiedProjects.isSelected(),cbNonSpecified.isSelected(),stats);

        //build list of manufacturers
        CHSC_MANUFACTURERS[] manufacturers = multiManufacturer.getManufacturers();
        if (manufacturers.length > 0)rpt.setGroupBy(manufacturers);

        rpt.setTitle(tfTitle.getValue());
        rpt.setSort(cmbSort.getSelectedIndex());
        rpt.setMinQuote(tfMinQuote.getBigDecimalValue());
        rpt.setMinQuoteCommission(tfMinQuoteCommission.getBigDecimalValue());

        //build list of sales reps
        CHSC_USERS[] users = multiAssignedTo.getUsers();
        if (users.length > 0)rpt.setGroupBy(users);

        rpt.print();
      }
      // Reached only when print() returns normally; this is the signal cmdPrint_actionPerformed
      // waits for before saving.
      bPrinted = true;
    }catch(Exception ex){
      Message.msg(this,"Printing error",ex);
    }
  }
  /**
   * Shows this already-built dialog centred on cmp. Unlike activate, it does not call setValues,
   * so the dialog shows whatever setReport or earlier use left in the widgets.
   */
  public void editReport(Component cmp) {
    this.pack();
    GUI.centerWindowOnWindow(this,cmp);
    this.setVisible(true);
  }

  /**
   * When rbFollowup fires an action, everything inside pnlGroupBy is enabled or disabled to match
   * whether Customer Followup is selected.
   */
  void rbFollowup_actionPerformed(ActionEvent e) {
    GUI.setEnabled(pnlGroupBy,rbFollowup.isSelected());
  }
}
