/*
 * Shows a modal dialog for setting up and printing the quote master report. The General tab holds
 * the printer, title, timeframe, minimum quote, manufacturer and sort controls, the Show tab holds
 * the column checkboxes, and the Select tab is a QuoteFindPanel that supplies status codes and
 * search criteria. Printing goes from cmdPrint_actionPerformed to printReport, which runs the
 * quote search, copies every option onto a QuoteMasterReport and prints it. setup restores the
 * controls from Preferences under the same keys that cmdPrint_actionPerformed writes.
 * cmdReport_actionPerformed and setReport store and restore the same controls in a ReportControl
 * under matching key names.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.quotes.QuoteFindPanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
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
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;

/**
 * <p>Title: QuoteMasterReport_Dialog</p>
 * <p>Description: Dialog for <c>QuoteMasterReport</c> report</p>
 */

 public class QuoteMasterReport_Dialog extends JDialog
   implements ReportModule {
   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   FlowLayout flowLayout1 = new FlowLayout();
   JButton cmdCancel = new JButton();
   JButton cmdPrint = new JButton();
   JLabel jLabel1 = new JLabel();
   JTabbedPane jTabbedPane1 = new JTabbedPane();
   JPanel jPanel2 = new JPanel();
   /**
    * Supplies the status codes checked before printing and the search that produces the report
    * rows; printReport also pushes the timeframe and manufacturer into it.
    */
   QuoteFindPanel pnlSelect = new QuoteFindPanel();
   ButtonGroup bg = new ButtonGroup();
   Box box1 = Box.createVerticalBox();
   GridLayout gridLayout1 = new GridLayout();
   PrinterSelector cmbPrinter = new PrinterSelector();
   FromToTimeframe cmbTimeframe = new FromToTimeframe();
   JPanel pnlGen = new JPanel();
   JPanel jPanel5 = new JPanel();
   FlowLayout flowLayout3 = new FlowLayout();
   /**
    * Holds named control values for a saved report; cmdReport_actionPerformed fills it and
    * setReport reads it back.
    */
   ReportControl cmdReport = new ReportControl();
   LabeledField tfTitle = new LabeledField();
   LabeledCurrencyField tfMinQuote = new LabeledCurrencyField();
   LabeledComboBox cmbSort = new LabeledComboBox();
   LabeledComboTextBox cmbManufacturer = new LabeledComboTextBox();
   LabeledComboBox cmbAscending = new LabeledComboBox();
   JPanel pnlShow = new JPanel();
   JPanel jPanel3 = new JPanel();
   FlowLayout flowLayout2 = new FlowLayout();
   GridLayout gridLayout2 = new GridLayout();
   JCheckBox cbNotes = new JCheckBox();
   JCheckBox cbSpecifiers = new JCheckBox();
   JCheckBox cbInternalNotes = new JCheckBox();
   JCheckBox cbQuoting = new JCheckBox();
   JCheckBox cbManufacturers = new JCheckBox();
   JCheckBox cbSplits = new JCheckBox();
   JCheckBox cbStatus = new JCheckBox();
   JCheckBox cbContractor = new JCheckBox();
   JCheckBox cbQuoter = new JCheckBox();
   JCheckBox cbValuation = new JCheckBox();
   JCheckBox cbQuoteTotal = new JCheckBox();
   JCheckBox cbQuoteEarnings = new JCheckBox();
   JCheckBox cbPOEarnings = new JCheckBox();
   JCheckBox cbPOTotal = new JCheckBox();
   JCheckBox cbFollowed = new JCheckBox();
   JCheckBox cbWinningCustomer = new JCheckBox();

  /**
   * Activate the dialog, ascertaining the top window
   * @param cmp a component within the active dialog or window
   */
  public static void activate(Component cmp) {
    QuoteMasterReport_Dialog dlg = null;
    // A dialog owner is preferred over a frame owner; if neither is found, nothing is created or
    // shown.
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new QuoteMasterReport_Dialog(GUI.locateJDialog(cmp));
    }
    else if (GUI.locateJFrame(cmp) != null) {
      dlg = new QuoteMasterReport_Dialog(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      GUI.centerWindowOnWindow(dlg, cmp);
      // The dialog is modal, so this call blocks until the dialog is disposed.
      dlg.setVisible(true);
    }
  }

  /**
   * Must run after jbInit so the combo models and checkboxes exist before their saved state is
   * loaded into them.
   */
  void setup() {
    // Any exception ends the remaining restores with no message, so controls after the failing one
    // keep the defaults set in jbInit.
    try {
      // The two column lists can differ, and printReport passes only the selected index to
      // setSort, so that index refers to whichever list is loaded here.
      if (Specialization.getApplication().isDistributor()) {
        cmbSort.setModel(new JComboBoxArrayModel(
          QuoteMasterReport.astrColsforDistributor));
      }
      else {
        cmbSort.setModel(new JComboBoxArrayModel(QuoteMasterReport.astrCols));
      }
      // Fills the manufacturer choices from the factory, using the current login context.
      cmbManufacturer.setModel(new JComboBoxArrayModel(
        CHSC_MANUFACTURERS_Factory.getInstance().getRepedManufacturers(
          UserLogin.getContext()))
      );
      String[] astr = {"Ascending", "Descending"};
      cmbAscending.setModel(new JComboBoxArrayModel(astr));
      tfMinQuote.setValue(Preferences.get(
        "ixraren.chs.reports.standard.tfMinQuote", ""));
      // The timeframe and the combo and checkbox entries below pass the control itself rather than
      // assigning a returned value.
      Preferences.get("ixraren.chs.reports.standard.cmbTimeframe", cmbTimeframe);
      cmbManufacturer.setValue(Preferences.get(
        "ixraren.chs.reports.standard.cmbManufacturer",  ""));
      Preferences.get("ixraren.chs.reports.standard.cmbSort", cmbSort.getCMB());
      Preferences.get("ixraren.chs.reports.standard.cmbAscending",
        cmbAscending.getCMB());
      Preferences.get("ixraren.chs.reports.standard.cbNotes", cbNotes);
      Preferences.get("ixraren.chs.reports.standard.cbWinningCustomer",
        cbWinningCustomer);
      Preferences.get("ixraren.chs.reports.standard.cbSpecifiers", cbSpecifiers);
      Preferences.get("ixraren.chs.reports.standard.cbInternalNotes",
        cbInternalNotes);
      Preferences.get("ixraren.chs.reports.standard.cbQuoting", cbQuoting);
      Preferences.get("ixraren.chs.reports.standard.cbManufacturers",
        cbManufacturers);
      Preferences.get("ixraren.chs.reports.standard.cbContractor",  cbContractor);
      Preferences.get("ixraren.chs.reports.standard.cbStatus",  cbStatus);
      Preferences.get("ixraren.chs.reports.standard.cbQuoter", cbQuoter);
      Preferences.get("ixraren.chs.reports.standard.cbValuation",  cbValuation);
      Preferences.get("ixraren.chs.reports.standard.cbQuoteTotal",  cbQuoteTotal);
      Preferences.get("ixraren.chs.reports.standard.cbQuoteEarnings",
        cbQuoteEarnings);
      Preferences.get("ixraren.chs.reports.standard.cbPOTotal", cbPOTotal);
      Preferences.get("ixraren.chs.reports.standard.cbPOEarnings", cbPOEarnings);
      Preferences.get("ixraren.chs.reports.standard.cbFollowed", cbFollowed);
      Preferences.get("ixraren.chs.reports.standard.cbSplits",cbSplits);
    }
    catch (Exception e) {
    }
  }

  /**
   * Construct the dialog
   */
  public QuoteMasterReport_Dialog(JFrame frm) {
    super(frm);
    // Order matters: jbInit builds the components, setup fills models and restores preferences,
    // and pack sizes the window to the filled contents. On failure the stack trace is printed and
    // a partly built dialog is still returned.
    try  {
      jbInit();
      setup();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Construct the dialog
   */
  public QuoteMasterReport_Dialog(JDialog frm) {
    super(frm);
    try {
      jbInit();
      setup();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Construct the dialog
   */
  public QuoteMasterReport_Dialog() {
    // With no owner given, the dialog attaches to the frame returned by Frame.getAFrame.
    super(Frame.getAFrame());
    try {
      jbInit();
      setup();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets up layout, captions and defaults: every Show checkbox starts selected until setup or
   * setReport changes it.
   */
  private void jbInit() throws Exception  {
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
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Modal, so activate and editReport block in setVisible until the dialog is disposed.
    this.setModal(true);
    this.setTitle("Quote Master Report");
    // Seven rows, one for each control added to pnlGen: printer, title, timeframe, min quote,
    // manufacturer, sort and asc/desc.
    gridLayout1.setRows(7);
    cmbTimeframe.setCaption("Timeframe:  ");
    pnlGen.setLayout(gridLayout1);
    jPanel5.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Quote Master Report");
    tfTitle.setColumns(15);
    tfMinQuote.setColumns(10);
    tfMinQuote.setValue("0.00");
    tfMinQuote.setCaption("Min Quote:  ");
    cmbSort.setCaption("Sort By:  ");
    cmbSort.setValue("0.00");
    cmbManufacturer.setColumns(15);
    cmbManufacturer.setCaption("For Manufacturer:  ");
    cmbManufacturer.setValue("");
    cmbAscending.setValue("0.00");
    cmbAscending.setCaption("Asc/Desc:  ");
    pnlShow.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    jPanel3.setLayout(gridLayout2);
    cbNotes.setSelected(true);
    cbNotes.setText("Notes");
    cbSpecifiers.setSelected(true);
    cbSpecifiers.setText("Specifiers");
    cbInternalNotes.setSelected(true);
    cbInternalNotes.setText("Internal Notes");
    cbQuoting.setSelected(true);
    cbQuoting.setText("Quoted Customers");
    cbManufacturers.setSelected(true);
    cbManufacturers.setText("Manufacturers");
    // GridLayout works out the column count itself when rows is nonzero, so the 16 checkboxes over
    // 6 rows fill ceil(16/6) = 3 columns.
    gridLayout2.setColumns(4);
    gridLayout2.setRows(6);
    cbSplits.setSelected(true);
    cbSplits.setText("Splits");
    cbStatus.setSelected(true);
    cbStatus.setText("Status");
    cbContractor.setSelected(true);
    cbContractor.setText("Contractor");
    cbQuoter.setSelected(true);
    cbQuoter.setText("Quoter");
    cbValuation.setSelected(true);
    cbValuation.setText("Valuation");
    cbQuoteTotal.setSelected(true);
    cbQuoteTotal.setText("Quote Total");
    cbQuoteEarnings.setSelected(true);
    cbQuoteEarnings.setText("Quote Earnings");
    cbPOEarnings.setSelected(true);
    cbPOEarnings.setText("PO Earnings");
    cbPOTotal.setSelected(true);
    cbPOTotal.setText("PO Total");
    cbFollowed.setSelected(true);
    cbFollowed.setText("Followed By");
    cbWinningCustomer.setSelected(true);
    cbWinningCustomer.setText("Winning Customer");
    this.getContentPane().add(panel1);
    panel1.add(jLabel1, BorderLayout.NORTH);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2,  "General");
    jPanel2.add(box1, null);
    box1.add(pnlGen, null);
    pnlGen.add(cmbPrinter, null);
    pnlGen.add(tfTitle, null);
    pnlGen.add(cmbTimeframe, null);
    box1.add(jPanel5, null);
    pnlGen.add(tfMinQuote, null);
    pnlGen.add(cmbManufacturer, null);
    pnlGen.add(cmbSort, null);
    pnlGen.add(cmbAscending, null);
    jTabbedPane1.add(pnlShow, "Show");
    // The Select tab is the find panel itself.
    jTabbedPane1.add(pnlSelect,  "Select");
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdPrint, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    pnlShow.add(jPanel3, null);
    jPanel3.add(cbNotes, null);
    jPanel3.add(cbInternalNotes, null);
    jPanel3.add(cbManufacturers, null);
    jPanel3.add(cbQuoting, null);
    jPanel3.add(cbSpecifiers, null);
    jPanel3.add(cbSplits, null);
    jPanel3.add(cbStatus, null);
    jPanel3.add(cbContractor, null);
    jPanel3.add(cbQuoter, null);
    jPanel3.add(cbValuation, null);
    jPanel3.add(cbQuoteTotal, null);
    jPanel3.add(cbQuoteEarnings, null);
    jPanel3.add(cbPOTotal, null);
    jPanel3.add(cbPOEarnings, null);
    jPanel3.add(cbFollowed, null);
    jPanel3.add(cbWinningCustomer, null);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
   }
   /**
    * Closes without saving any preferences.
    */
   void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
   }
   /**
    * Warns when no status codes are chosen, asks for a printer, prints, then saves every option
    * for the next time the dialog opens.
    */
   void cmdPrint_actionPerformed(ActionEvent e) {
    CHSC_QUOTE_STATUS[] status = pnlSelect.getSelectedStatusCodes();
    // A null array and an empty array both count as no selection.
    if ((status == null) || (status.length == 0))  {
      String strRC = Question.question(this,
        "No status codes selected!",
        "Running a quote report without selecting status codes may produce unwanted results. Most users select 'Quoted' or other status to meet a give inquiry (e.g. what did we quote last week).\n\nContinue anyway?",
        "Continue", "Cancel");
      // Closing the question (null) or choosing Cancel stops here; only the exact answer
      // "Continue" goes on.
      if ((strRC == null) || (!strRC.equals("Continue")))  {
        return;
      }
    }
    String strPrinter = cmbPrinter.getPrinter(this);
    // A null printer stops everything: nothing is printed, saved or disposed.
    if (strPrinter != null) {
      // printReport shows its own error message and returns normally, so the preferences below are
      // saved and the dialog disposed whether or not printing worked.
      printReport(this, strPrinter);
      // These keys must match those read in setup, or the saved values will not be restored.
      Preferences.set("ixraren.chs.reports.standard.tfMinQuote",
        tfMinQuote.getValue());
      Preferences.set("ixraren.chs.reports.standard.cmbTimeframe", cmbTimeframe);
      Preferences.set("ixraren.chs.reports.standard.cmbManufacturer",
        cmbManufacturer.getValue());
      Preferences.set("ixraren.chs.reports.standard.cmbSort", cmbSort.getCMB());
      Preferences.set("ixraren.chs.reports.standard.cmbAscending",
        cmbAscending.getCMB());
      Preferences.set("ixraren.chs.reports.standard.cbNotes", cbNotes);
      Preferences.set("ixraren.chs.reports.standard.cbWinningCustomer",
         cbWinningCustomer);
      Preferences.set("ixraren.chs.reports.standard.cbSpecifiers", cbSpecifiers);
      Preferences.set("ixraren.chs.reports.standard.cbInternalNotes",
         cbInternalNotes);
      Preferences.set("ixraren.chs.reports.standard.cbQuoting", cbQuoting);
      Preferences.set("ixraren.chs.reports.standard.cbManufacturers",
         cbManufacturers);
      Preferences.set("ixraren.chs.reports.standard.cbContractor",  cbContractor);
      Preferences.set("ixraren.chs.reports.standard.cbStatus", cbStatus);
      Preferences.set("ixraren.chs.reports.standard.cbQuoter", cbQuoter);
      Preferences.set("ixraren.chs.reports.standard.cbValuation", cbValuation);
      Preferences.set("ixraren.chs.reports.standard.cbQuoteTotal", cbQuoteTotal);
      Preferences.set("ixraren.chs.reports.standard.cbQuoteEarnings",
         cbQuoteEarnings);
      Preferences.set("ixraren.chs.reports.standard.cbPOTotal", cbPOTotal);
      Preferences.set("ixraren.chs.reports.standard.cbPOEarnings", cbPOEarnings);
      Preferences.set("ixraren.chs.reports.standard.cbFollowed", cbFollowed);
      Preferences.set("ixraren.chs.reports.standard.cbSplits", cbSplits);
      dispose();
    }
   }
   /**
    * Copies the current state of every control into cmdReport under keys that setReport reads
    * back. The Select tab is stored as a single hex-encoded XML string instead of as a component.
    */
   void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    // Registers this dialog as the module the report control works with.
    cmdReport.setReportModule(this);
    cmdReport.set("tfMinQuote", tfMinQuote.getTF());
    cmdReport.set("cmbTimeframe", cmbTimeframe);
    cmdReport.set("cmbManufacturer", cmbManufacturer.getTF());
    cmdReport.set("cmbSort", cmbSort.getCMB());
    cmdReport.set("cmbAscending", cmbAscending.getCMB());
    cmdReport.set("cbNotes", cbNotes);
    cmdReport.set("cbWinningCustomer", cbWinningCustomer);
    cmdReport.set("cbSpecifiers", cbSpecifiers);
    cmdReport.set("cbInternalNotes", cbInternalNotes);
    cmdReport.set("cbQuoting", cbQuoting);
    cmdReport.set("cbManufacturers", cbManufacturers);
    cmdReport.set("cbContractor", cbContractor);
    cmdReport.set("cbStatus", cbStatus);
    cmdReport.set("cbQuoter", cbQuoter);
    cmdReport.set("cbValuation", cbValuation);
    cmdReport.set("cbQuoteTotal", cbQuoteTotal);
    cmdReport.set("cbQuoteEarnings",cbQuoteEarnings);
    cmdReport.set("cbPOTotal", cbPOTotal);
    cmdReport.set("cbPOEarnings", cbPOEarnings);
    cmdReport.set("cbFollowed", cbFollowed);
    cmdReport.set("cbSplits", cbSplits);
    cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
   }
  /**
   * Load the selection criteria from a saved report
   * @param report the saved report
   */
  public void setReport(CHSC_REPORT report) {
    // Loads the saved report first so the get calls below read from it.
    cmdReport.setReport(report);
    tfTitle.setValue(report.getShortName());
    cmdReport.setReportModule(this);
    // Each get writes the stored value back into the matching control; a key that is added here
    // needs a matching set in cmdReport_actionPerformed.
    cmdReport.get("cmbTimeframe", cmbTimeframe);
    cmdReport.get("tfMinQuote", tfMinQuote.getTF());
    cmdReport.get("cmbManufacturer", cmbManufacturer.getTF());
    cmdReport.get("cmbSort", cmbSort.getCMB());
    cmdReport.get("cmbAscending", cmbAscending.getCMB());
    cmdReport.get("cbNotes", cbNotes);
    cmdReport.get("cbWinningCustomer", cbWinningCustomer);
    cmdReport.get("cbSpecifiers", cbSpecifiers);
    cmdReport.get("cbInternalNotes", cbInternalNotes);
    cmdReport.get("cbQuoting", cbQuoting);
    cmdReport.get("cbManufacturers", cbManufacturers);
    cmdReport.get("cbContractor", cbContractor);
    cmdReport.get("cbStatus", cbStatus);
    cmdReport.get("cbQuoter", cbQuoter);
    cmdReport.get("cbValuation", cbValuation);
    cmdReport.get("cbQuoteTotal", cbQuoteTotal);
    cmdReport.get("cbQuoteEarnings",cbQuoteEarnings);
    cmdReport.get("cbPOTotal", cbPOTotal);
    cmdReport.get("cbPOEarnings", cbPOEarnings);
    cmdReport.get("cbFollowed", cbFollowed);
    cmdReport.get("cbSplits", cbSplits);
    // Restores the whole Select tab from the hex string stored in cmdReport_actionPerformed.
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
  }
  /**
   * Invoke report to the printer
   * @param cmp visual indicator of action in progress
   * @param str printer to be used
   */
  public void printReport(Component cmp, String str) {
    // A start value of "-" or null means no timeframe, and pnlSelect keeps its own timeframe.
    // Otherwise both ends are copied in before the search so they limit the rows found.
    String strStart = cmbTimeframe.getValueFrom();
    if ((strStart != null) && (!strStart.equals("-"))) {
      pnlSelect.setTimeframe(strStart, cmbTimeframe.getValueTo());
    }
    // The manufacturer filter applies only when the selection is a CHSC_MANUFACTURERS object; any
    // other selection, such as a plain string, leaves pnlSelect's manufacturer unchanged.
    if (cmbManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
      CHSC_MANUFACTURERS mfg =
        (CHSC_MANUFACTURERS) cmbManufacturer.getSelectedItem();
      pnlSelect.setManufacturer(mfg.getManufacturerID());
    }
    try {
      // One context for the projects application in any mode serves both the search and the visual
      // parameters below.
      UserContext context = UserLogin.getContext(this,
        ISecurityConstants.nAppProjects, ISecurityConstants.nModeAny);
      // The search runs while the report is built, so the rows come from pnlSelect's criteria at
      // this moment, including the timeframe and manufacturer set above.
      QuoteMasterReport rpt = new QuoteMasterReport(
        str,
        tfTitle.getValue(),
        (CHSC_QUOTE[]) pnlSelect.doFind(context),
        pnlSelect.getVisualParameters(context)
      );
      rpt.setMinQuote(tfMinQuote.getBigDecimalValue());
      // The second argument is true only for index 0 of {"Ascending", "Descending"}; choosing
      // Descending gives index 1 and so false.
      rpt.setSort(cmbSort.getSelectedIndex(),
        (cmbAscending.getSelectedIndex() == 0));
      // Besides narrowing the search, the chosen manufacturer object is also handed to the report
      // itself.
      if (cmbManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
        CHSC_MANUFACTURERS mfg =
          (CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem();
        rpt.setManufacturer(mfg);
      }
      rpt.setShowNotes(cbNotes.isSelected());
      rpt.setShowWinningCustomer(cbWinningCustomer.isSelected());
      // The Specifiers box drives setShowContacts, and the Quoted Customers box on the next line
      // drives setShowDistributors.
      rpt.setShowContacts(cbSpecifiers.isSelected());
      rpt.setShowInternalNotes(cbInternalNotes.isSelected());
      rpt.setShowDistributors(cbQuoting.isSelected());
      rpt.setShowManufacturers(cbManufacturers.isSelected());
      rpt.setShowContractor(cbContractor.isSelected());
      rpt.setShowStatus(cbStatus.isSelected());
      rpt.setShowQuoter(cbQuoter.isSelected());
      rpt.setShowValuation(cbValuation.isSelected());
      rpt.setShowQuoteTotal(cbQuoteTotal.isSelected());
      rpt.setShowQuoteEarnings(cbQuoteEarnings.isSelected());
      rpt.setShowPOTotal(cbPOTotal.isSelected());
      rpt.setShowPOEarnings(cbPOEarnings.isSelected());
      rpt.setShowSplits(cbSplits.isSelected());
      rpt.setFollowed(cbFollowed.isSelected());
      rpt.setShowSplits(cbSplits.isSelected());
      rpt.print();
      // Disposed only after print returns; if an exception occurs, the message below is shown
      // instead and the dialog stays open.
      dispose();
    }
    catch (Exception ex) {
      Message.msg(this, "Printing error", ex);
    }
  }
  /**
   * Get GUI (this dialog) for editing this report
   * @param cmp component to center the dialog on
   */
  public void editReport(Component cmp) {
    // Packs again because setReport may have changed what the controls hold since the constructor
    // packed.
    pack();
    GUI.centerWindowOnWindow(this, cmp);
    this.setVisible(true);
  }
}
