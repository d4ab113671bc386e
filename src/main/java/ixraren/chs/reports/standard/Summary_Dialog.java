/*
 * A modal dialog collects the settings for one of several summary reports, then builds and prints
 * that report. The constructors lay out the form, fill the template and value lists, and restore
 * the last-used combo selections from Preferences. A ReportControl saves the same settings into a
 * CHSC_REPORT under shared keys, and setReport loads them back. On Print, printReport picks a
 * Summary_Base subclass by the exact template text, copies every field into it and calls print().
 * The template combo drives which of the value, source and month fields are enabled, but only once
 * the window has opened.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;
import ingen.oasis.interapp.orders.Find;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.LabeledColumnSelector;
import ixraren.chs.reports.summary.LabeledSourceSelector;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledMonth;
import ixraren.swing.LabeledYear;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Registers itself with cmdReport as its ReportModule, both in setReport and in
 * cmdReport_actionPerformed, so the control is always tied back to this dialog.
 */
public class Summary_Dialog extends JDialog implements ReportModule {
  /**
   * Stays false until the window opens. Until then, template combo events neither overwrite the
   * title nor re-run updateControls, so the item additions in init and the restore in setup leave
   * the title at "Summary Report".
   */
  boolean         bLive   =false;

  JPanel          panel1  =new JPanel();
  BorderLayout    borderLayout1
                          =new BorderLayout();
  JPanel          jPanel1 =new JPanel();
  JButton         jButton1=new JButton();
  JButton         cmbPrint=new JButton();
  FlowLayout      flowLayout1
                          =new FlowLayout();
  JLabel          jLabel1 =new JLabel();
  JTabbedPane     jTabbedPane1
                          =new JTabbedPane();
  JPanel          jPanel2 =new JPanel();
  FlowLayout      flowLayout2
                          =new FlowLayout();
  /**
   * Its state is stored under the bare key "pnlSelect", not the dotted prefix, and its filter is
   * requested for the table alias "po".
   */
  FindPanel       pnlSelect
                          =Find.getInstance().newFindPanel();
  Border          border1;
  TitledBorder    titledBorder1;
  Border          border2;
  TitledBorder    titledBorder2;
  Box             box2;
  PrinterSelector cmbPrinter
                          =new PrinterSelector();
  LabeledComboBox cmbData =new LabeledComboBox();
  GridLayout      gridLayout3
                          =new GridLayout();
  JPanel          jPanel6 =new JPanel();
  LabeledSourceSelector
                  cmbDataSource
                          =new LabeledSourceSelector();
  GridLayout      gridLayout4
                          =new GridLayout();
  LabeledYear     cmbYear =new LabeledYear();
  Box             box1;
  JPanel          jPanel7 =new JPanel();
  FlowLayout      flowLayout4
                          =new FlowLayout();
  LabeledField    tfTitle =new LabeledField();
  LabeledComboBox cmbGenarator
                          =new LabeledComboBox();
  LabeledMonth    cmbMonth=new LabeledMonth();
  ReportControl   cmdReport
                          =new ReportControl();
  MultiSelectorAccount
                  multiAccount
                          =new MultiSelectorAccount();
  /**
   * The field is typed as LabeledComboBox but holds a LabeledColumnSelector. printReport passes
   * its value on only when that value is a Column.
   */
  LabeledComboBox cmbRowHeaders
                          =new LabeledColumnSelector();


  /**
   * Prefers an owning JDialog over an owning JFrame when parenting the new dialog. If cmp has
   * neither, no dialog is created and nothing is shown.
   */
  public static void activate(Component cmp) {
    Summary_Dialog  dlg   =null;

    if (GUI.locateJDialog(cmp)!=null)
                        dlg=new Summary_Dialog(GUI.locateJDialog(cmp));
    else
      if (GUI.locateJFrame(cmp)!=null)
                        dlg=new Summary_Dialog(GUI.locateJFrame(cmp));
    if (dlg!=null)
                        dlg.editReport(cmp);
  }


  /**
   * Because jbInit makes the dialog modal, setVisible(true) blocks the caller until Print
   * succeeds, Cancel is pressed or the window is closed.
   */
  public void editReport(Component cmp) {
    pack();
    GUI.centerWindowOnWindow(this,cmp);
    setVisible(true);
  }


  /**
   * Reads back the keys that cmdReport_actionPerformed writes, so the two methods must use
   * matching key strings. The title comes from the report's short name. updateControls runs last
   * so the enabled fields match the restored template.
   */
  public void setReport(CHSC_REPORT report) {
    cmdReport.setReport(report);
    cmdReport.setReportModule(this);
    tfTitle.setValue(                 report.getShortName());
    cmdReport.get("ixraren.chs.reports.standard.Summary_Dialog.cmbDataSource",
                                      cmbDataSource.getCMB());
    cmdReport.get("ixraren.chs.reports.standard.Summary_Dialog.cmbGenarator",
                                      cmbGenarator.getCMB());
    cmdReport.get("ixraren.chs.reports.standard.Summary_Dialog.cmbHeadings",
                                      cmbRowHeaders.getCMB());
    cmdReport.get("ixraren.chs.reports.standard.Summary_Dialog.cmbSummary",
                                      cmbData.getCMB());
    cmdReport.get("ixraren.chs.reports.standard.Summary_Dialog.cmbMonth",
                                      cmbMonth.getCMB());
    multiAccount.setPreferences(
              cmdReport.get(          "ixraren.chs.reports.standard.Summary_Dialog.multiAccount"));
    pnlSelect.setXML_HEX(this.cmdReport.get("pnlSelect"));
    updateControls();
  }


  /**
   * Does nothing when no template is selected or the text matches none of the five names, so a
   * template renamed in init without a matching change here prints nothing and reports no error.
   * For example, "3 Year Summary" creates a ThreeYearSummary, which then derives the two earlier
   * years from the chosen year.
   */
  public void printReport(Component cmp,String strPrinter) throws Exception {
    String        strGenerator
                  =(String)cmbGenarator.getSelectedItem();

    if (strGenerator!=null) {
      UserContext   context
                  =UserLogin.getContext();
      Calendar      dCurrent
                  =Calendar.getInstance();
      Summary_Base  rpt
                  =null;

      if (strGenerator.equals("Monthly Sales & Comm"        ))
                        rpt=new MonthlySNESummary(            this,context,strPrinter);
      if (strGenerator.equals("Monthly TY&LY"               ))
                        rpt=new MonthlySummary(               this,context,strPrinter);
      if (strGenerator.equals("This Month TY&LY"            ))
                        rpt=new MonthOfMonthlyReport(         this,context,strPrinter);
      if (strGenerator.equals("3 Year Summary"              ))
                        rpt=new ThreeYearSummary(             this,context,strPrinter);
      if (strGenerator.equals("Booked Sales and Comm Summary"))
                        rpt=new SalesCommissionSummaryForAccount(
                                                              this,context,strPrinter);
      if (rpt!=null) {
        rpt.setTitle(                     tfTitle.getValue());
        rpt.setYear(                      cmbYear.getYear());
        rpt.setMonth(                     cmbMonth.getMonth());
        rpt.setAccountList(               multiAccount.getAccounts());
        rpt.setSource(                    cmbDataSource.getSource());
        rpt.setData((String)              cmbData.getSelectedItem());
        // When the selection is not a Column, setRowHeaders is not called at all.
        if (cmbRowHeaders.getValue() instanceof Column)
                                          rpt.setRowHeaders((Column)cmbRowHeaders.getValue());
        // The filter uses alias "po". ThreeYearSummary appends it after its own conditions on
        // po.EntryDate and po.ReleaseStatus.
        rpt.setFilter(pnlSelect.getFilterOnly(UserLogin.getContext(),"po"));
        rpt.print();
      }
    }
  }


  
  /**
   * Disables all three dependent fields first, then enables them per template, so an unrecognised
   * name leaves all three disabled. For example, "This Month TY&LY" leaves values off and turns
   * source and month on. cmbYear is never toggled here.
   */
  void updateControls() {
    String        strGenerator
                  =(String)cmbGenarator.getSelectedItem();

    cmbData.setEnabled(                  false);
    cmbDataSource.setEnabled(            false);
    cmbMonth.setEnabled(                 false);

    if (strGenerator.equals("Monthly Sales & Comm")
     ) {
      cmbData.setEnabled(                false);
      cmbDataSource.setEnabled(          false);
      cmbMonth.setEnabled(               true);
    }

    if (strGenerator.equals("Monthly TY&LY")
     ) {
      cmbData.setEnabled(                true);
      cmbDataSource.setEnabled(          true);
      cmbMonth.setEnabled(               false);
    }

    if (strGenerator.equals("This Month TY&LY")
     ) {
      cmbData.setEnabled(                false);
      cmbDataSource.setEnabled(          true);
      cmbMonth.setEnabled(               true);
    }

    if (strGenerator.equals("3 Year Summary")
     ) {
      cmbData.setEnabled(                true);
      cmbDataSource.setEnabled(          true);
      cmbMonth.setEnabled(               false);
    }

    if (strGenerator.equals("Booked Sales and Comm Summary")
     ) {
      cmbData.setEnabled(                true);
      cmbDataSource.setEnabled(          true);
      cmbMonth.setEnabled(               true);
    }
  }


  /**
   * The call order matters: jbInit builds the components that init fills, and setup's restore must
   * run after init so a saved selection can match an existing item. An exception is only printed,
   * so the dialog is still constructed, possibly half-built. The three constructors differ only in
   * their owner window.
   */
  public Summary_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      init();
      setup();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  
  /**
   * updateControls runs between the two lists, so the enabled state follows whatever template is
   * selected once the template items exist.
   */
  void init() {
    cmbGenarator.addItem(                "Monthly TY&LY");
    cmbGenarator.addItem(                "3 Year Summary");
    cmbGenarator.addItem(                "Booked Sales and Comm Summary");
    updateControls();
    cmbData.addItem(                     "Booked");
    cmbData.addItem(                     "Earnings");
    cmbData.addItem(                     "Commission");
    cmbData.addItem(                     "Overage");
    cmbData.addItem(                     "Profit");
    cmbData.addItem(                     "Count");
    cmbData.addItem(                     "Invoice");
    cmbData.addItem(                     "Paid");
  }


  /**
   * Uses Frame.getAFrame() as the owner. The rest of the setup sequence matches the other two
   * constructors.
   */
  public Summary_Dialog() {
    super(Frame.getAFrame());
    try {
      jbInit();
  
      init();
      setup();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public Summary_Dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      init();
      setup();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  
  /**
   * Restores the five combos from the Preferences keys that cmbPrint_actionPerformed writes. The
   * title, account list, select panel and year are not restored here. updateControls then
   * re-applies the enabled state for the restored template.
   */
  void setup() {
    Preferences.get("ixraren.chs.reports.standard.Summary_Dialog.cmbDataSource",
                                      cmbDataSource.getCMB());
    Preferences.get("ixraren.chs.reports.standard.Summary_Dialog.cmbGenarator",
                                      cmbGenarator.getCMB());
    Preferences.get("ixraren.chs.reports.standard.Summary_Dialog.cmbHeadings",
                                      cmbRowHeaders.getCMB());
    Preferences.get("ixraren.chs.reports.standard.Summary_Dialog.cmbSummary",
                                      cmbData.getCMB());
    Preferences.get("ixraren.chs.reports.standard.Summary_Dialog.cmbMonth",
                                      cmbMonth.getCMB());
    updateControls();
  }


  /**
   * The "General" tab stacks the printer selector, the title, a row holding the "Format" panel
   * (template, rows, values) and the "Content" panel (source, year, month), and the account
   * selector. The "Select" tab holds the find panel. The window is modal, disposes on close, and
   * its windowOpened listener sets bLive.
   */
  private void jbInit() throws Exception  {
    this.border1=BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    this.titledBorder1=new TitledBorder(border1,"Content");
    this.border2=BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    this.titledBorder2=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Format");
    this.box2=Box.createVerticalBox();
    this.box1=Box.createHorizontalBox();
    panel1.setLayout(borderLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(flowLayout2);
    gridLayout3.setRows(3);
    jPanel6.setLayout(gridLayout3);
    jPanel6.setBorder(titledBorder1);
    gridLayout4.setRows(3);
    jPanel7.setLayout(gridLayout4);
    jPanel7.setBorder(titledBorder2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Summary Report");
    tfTitle.setColumns(20);
    cmbGenarator.setCaption("Template:  ");
    this.cmbGenarator.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbGenarator_actionPerformed(e);
      }
    });
    cmbGenarator.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbGenarator_actionPerformed(e);
      }
    });
    cmbMonth.setCaption(                 "to Month:  ");
    // Starts the month selector on its first entry. The Preferences restore in setup can change
    // this later.
    cmbMonth.setSelectedIndex(0);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    multiAccount.setCaption(                     "Account:  ");
    cmbRowHeaders.setCaption("  Rows:  ");
    cmbRowHeaders.setCaptionWidth(65);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    cmbData.setCaption("Values:  ");
    getContentPane().add(panel1);
    setTitle("Create Summary Report");
    panel1.setLayout(borderLayout1);
    jButton1.setText("Cancel");
    this.jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmbPrint.setText("Print");
    this.cmbPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbPrint_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setModal(true);
    jLabel1.setText("Parameters for Three Year Summary");
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(cmdReport, null);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box2, null);
    box2.add(cmbPrinter, null);
    box2.add(tfTitle, null);
    box2.add(box1, null);
    box2.add(multiAccount, null);
    jPanel6.add(cmbDataSource, null);
    jPanel6.add(cmbYear, null);
    jPanel6.add(cmbMonth, null);
    box1.add(jPanel7, null);
    box1.add(jPanel6, null);
    jPanel7.add(cmbGenarator, null);
    jPanel7.add(cmbRowHeaders, null);
    jPanel7.add(cmbData, null);
    jTabbedPane1.add(pnlSelect, "Select");
    getContentPane().add(jLabel1, BorderLayout.NORTH);
  }


  /**
   * A null printer from the selector means nothing is saved or printed. Combo selections go into
   * Preferences before printing, so they persist even if printing then fails. On success the
   * dialog closes. On an exception, a message is shown and the dialog stays open for another try.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    String        strPrinter
                  =cmbPrinter.getPrinter(this);

    if (strPrinter!=null) {
      Preferences.set("ixraren.chs.reports.standard.Summary_Dialog.cmbDataSource",cmbDataSource.getCMB());
      Preferences.set("ixraren.chs.reports.standard.Summary_Dialog.cmbGenarator",cmbGenarator.getCMB());
      Preferences.set("ixraren.chs.reports.standard.Summary_Dialog.cmbHeadings",cmbRowHeaders.getCMB());
      Preferences.set("ixraren.chs.reports.standard.Summary_Dialog.cmbSummary",cmbData.getCMB());
      Preferences.set("ixraren.chs.reports.standard.Summary_Dialog.cmbMonth",this.cmbMonth.getCMB());
      try {
        printReport(this,strPrinter);
        dispose();
      }
      catch (Exception ex) {
        Message.msg(this,"Printing Error",ex);
      }
    }
  }


  /**
   * Closes without writing anything to Preferences or to cmdReport.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }


  /**
   * Copies the current title and settings into cmdReport under the keys setReport reads back, plus
   * the account selector's preferences and the select panel's state. The dialog stays open.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(this.tfTitle.getValue());
    cmdReport.setReportModule(this );
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.cmbDataSource",cmbDataSource.getCMB());
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.cmbGenarator",cmbGenarator.getCMB());
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.cmbHeadings",cmbRowHeaders.getCMB());
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.cmbSummary",cmbData.getCMB());
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.cmbMonth",this.cmbMonth.getCMB());
    cmdReport.set("ixraren.chs.reports.standard.Summary_Dialog.multiAccount",multiAccount.getPreferences());
cmdReport.set("pnlSelect",this.pnlSelect.getXML_HEX());
  }


  /**
   * Once the window is open, picking a template replaces the title with the template text and
   * re-applies the enabled fields. For example, choosing "3 Year Summary" sets the title to "3
   * Year Summary".
   */
  void cmbGenarator_actionPerformed(ActionEvent e) {
    if (bLive)                          {
      tfTitle.setValue((String)           cmbGenarator.getValue());
      updateControls();
    }
  }


  /**
   * Fires once the window is first shown, so template changes from then on count as user actions.
   */
  void this_windowOpened(WindowEvent e) {
    bLive=true;
  }
}
