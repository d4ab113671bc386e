/*
 * Shows a modal dialog that gathers options for a purchase-order report and either prints it or
 * saves those options into a stored report definition. activate picks an owner window, builds the
 * dialog, and calls setValues, which loads the accounting periods and restores the last-used
 * choices from Preferences. Print needs a selected period and a printer, then runs printReport and
 * writes the choices back to Preferences. The ReportControl path goes through
 * cmdReport_actionPerformed, which writes the controls into the control under named keys, and
 * setReport, which reads the same keys back, so the key names in the two methods must match.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.SortPanel;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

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
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Implements ReportModule so a ReportControl can load a saved definition with setReport, show the
 * dialog with editReport and produce output with printReport.
 */
public class POListing_Dialog extends JDialog implements ReportModule {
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
   * Created in jbInit rather than at field initialisation; it stacks the printer selector, the
   * style panel and the account selector vertically.
   */
  Box box1;
  FlowLayout flowLayout3 = new FlowLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  JPanel jPanel3 = new JPanel();
  JRadioButton rbPOListing = new JRadioButton();
  /**
   * Puts the three report-style radio buttons in one group, so selecting one clears the other two.
   */
  ButtonGroup bg = new ButtonGroup();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JRadioButton rbBacklog = new JRadioButton();
  JRadioButton rbBookingsReport = new JRadioButton();  
  /**
   * The selected accounts round-trip as one preference string through getPreferences and
   * setPreferences, both for Preferences and for saved reports.
   */
  MultiSelectorAccount multiAccount = new MultiSelectorAccount();
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();
  JPanel jPanel4 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JCheckBox cbShowDetail = new JCheckBox();
  JCheckBox cbShowTotals = new JCheckBox();
  SortPanel pnlSort = new SortPanel();
  /**
   * Filled with every accounting period in setValues; Print and printReport do nothing with the
   * report unless the selection is a CHSC_ACCOUNTINGPERIOD.
   */
  LabeledComboBox cmbAccountingPeriod = new LabeledComboBox();
  
  /**
   * Uses an enclosing dialog as owner first, then an enclosing frame; if cmp is inside neither, no
   * dialog is built or shown. Because the dialog is modal, setVisible blocks until it is disposed.
   */
  public static void activate(Component cmp) {
    POListing_Dialog dlg = null;
    if(GUI.locateJDialog(cmp) != null) {
      dlg = new POListing_Dialog(GUI.locateJDialog(cmp));
    }
    else if(GUI.locateJFrame(cmp) != null) {
      dlg = new POListing_Dialog(GUI.locateJFrame(cmp));
    }
    if(dlg != null) {
      String strManufacturerID = "";
      dlg.setValues(strManufacturerID);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
  }
  
  /**
   * Loads the period list and restores saved control states; it runs after jbInit, so restored
   * values replace the defaults set there.
   */
  public void setValues(String strManufacturerID) {
    // The listing and backlog styles are greyed out, which leaves bookings as the only style a
    // user can click.
    rbPOListing.setEnabled(false);
    rbBacklog.setEnabled(false);
    
    try {
      // Asks for read access to the orders application; a refusal arrives as NoAccessException and
      // is reported below.
      UserContext context = UserLogin.getContext(null, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);
      CHSC_ACCOUNTINGPERIOD[] periods = CHSC_ACCOUNTINGPERIOD.getAllRows(context.getAnyConnection());
      cmbAccountingPeriod.setModel(new JComboBoxArrayModel(periods));      
      // The later call that uses this dialog's own multiAccount key replaces the selection set
      // here.
      multiAccount.setPreferences(Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.multiAccount"));
      Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbBacklog", rbBacklog);
      Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbBookingsReport", rbBookingsReport);
      Preferences.get("ixraren.chs.reports.standard.POListing_dialog.rbPOListing", rbPOListing);      
      Preferences.get("ixraren.chs.reports.standard.POListing_dialog.cbShowDetail", cbShowDetail, true);
      Preferences.get("ixraren.chs.reports.standard.POListing_dialog.cbShowTotals", cbShowTotals, true);
      multiAccount.setPreferences(Preferences.get("ixraren.chs.reports.standard.POListing_dialog.multiAccount",""));      
    }
    catch (SQLException ex) {
      Message.msg(this, "Error accessing database", ex);
    }
    catch(NoAccessException nae) {
      Message.msg(this, "Error accessing database", nae);
    }
  }
  
  /**
   * Each constructor differs only in its owner; a failure in jbInit is printed and leaves a partly
   * built dialog.
   */
  public POListing_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public POListing_Dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * With no owner given, it takes Frame.getAFrame() as the owner.
   */
  public POListing_Dialog( ) {
    super(Frame.getAFrame());
    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the layout and wires the listeners. Modal plus DISPOSE_ON_CLOSE means closing the
   * window frees it and returns control to the caller of setVisible.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();  
    this.setTitle("Purchase Order Listing Report");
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
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setModal(true);
    jLabel1.setText("Parameters for PO Listing Report");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cmbPrinter.setLayout(flowLayout3);
    rbPOListing.setDebugGraphicsOptions(0);
    // Listing starts selected, but setValues or setReport can override this from stored values.
    rbPOListing.setSelected(true);
    rbPOListing.setText("PO Listing - good for administrators.");
    rbPOListing.setVerticalAlignment(SwingConstants.CENTER);
    rbPOListing.setVerticalTextPosition(SwingConstants.CENTER);
    rbPOListing.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbPOListing_actionPerformed(e);
      }
    });
    jPanel3.setLayout(gridLayout1);
    jLabel2.setText("Report Style");
    // Seven rows fit the seven components added to jPanel3: title, label, three styles, the
    // check-box panel and the period combo.
    gridLayout1.setRows(7);
    rbBacklog.setText("Backlog - Show orders that have not been fully paid");
    rbBacklog.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbBacklog_actionPerformed(e);
      }
    });
    jPanel3.setDoubleBuffered(true);
    rbBookingsReport.setText("Bookings Report - All Orders");
    rbBookingsReport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbBookingsReport_actionPerformed(e);
      }
    });
    multiAccount.setCaption("Account:  ");
    // Each firing copies the current control values into cmdReport.
    cmdReport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    tfTitle.setCaption("Title:  ");
    // Default title; clicking a style replaces it with that style's name.
    tfTitle.setValue("Transaction Report");
    tfTitle.setColumns(30);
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
    
    jPanel4.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    cbShowDetail.setSelected(true);
    cbShowDetail.setText("Show Details  ");
    cbShowTotals.setText("Show Totals Page  ");
    cmbAccountingPeriod.setCaption("Accounting Period:  ");
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(cmdReport, null);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    // The Sort tab's panel supplies the sort for printing and the sort stored in saved reports.
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(cmbPrinter, null);
    box1.add(jPanel3, null);
    box1.add(multiAccount, null);
    jTabbedPane1.add(pnlSort, "Sort");
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    jPanel3.add(tfTitle, null);
    jPanel3.add(jLabel2, null);

    jPanel3.add(rbBookingsReport, null);
    jPanel3.add(rbBacklog, null);
    jPanel3.add(rbPOListing, null);
    jPanel3.add(jPanel4, null);
    jPanel4.add(cbShowDetail, null);
    jPanel4.add(cbShowTotals, null);
    jPanel3.add(cmbAccountingPeriod, null);
    bg.add(rbPOListing);
    bg.add(rbBacklog);    
    bg.add(rbBookingsReport);     
    cmdReport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
  }
  
  /**
   * Requires a period first; getPrinter returning null (the user backed out) leaves the dialog
   * open with nothing saved.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    if(cmbAccountingPeriod.getSelectedItem() instanceof CHSC_ACCOUNTINGPERIOD) {
      String strPrinter = cmbPrinter.getPrinter(this);
      if(strPrinter != null) {
        printReport(this, strPrinter);      
        // printReport catches its own exceptions, so these choices are saved even after a printing
        // error.
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbBacklog", rbBacklog);
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbBookingsReport", rbBookingsReport);
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.rbPOListing", rbPOListing);      
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cbShowDetail", cbShowDetail);
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.cbShowTotals", cbShowTotals);
        // Stored under this dialog's own key, which setValues reads last.
        Preferences.set("ixraren.chs.reports.standard.POListing_dialog.multiAccount", multiAccount.getPreferences()); 
        this.dispose();
      }
    }
    else {
      Message.msg(this, "No period selected", "Must select an accounting period first.");
    }
  }
  
  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  
  /**
   * Records the title and all options in cmdReport; setReport must read the same key names for a
   * saved report to restore them.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("rbBacklog", rbBacklog);
    cmdReport.set("rbBookingsReport", rbBookingsReport);
    cmdReport.set("rbPOListing", rbPOListing);
    cmdReport.set("multiAccount", multiAccount.getPreferences());
    cmdReport.set("cbShowDetail", cbShowDetail);
    cmdReport.set("cbShowTotals", cbShowTotals);   
    // The sort is stored with getXML_HEX and restored in setReport with setXML_HEX.
    cmdReport.set("pnlSort", pnlSort.getXML_HEX());
  }
  
  /**
   * Loads a saved definition into the controls. cmdReport.setReport runs before the get calls so
   * that they read this report's values.
   */
  public void setReport(CHSC_REPORT report) {
    tfTitle.setValue(report.getShortName());
    cmdReport.setReport(report);
    cmdReport.get("rbBacklog", rbBacklog);
    cmdReport.get("rbBookingsReport", rbBookingsReport);
    cmdReport.get("rbPOListing", rbPOListing);
    cmdReport.get("cbShowDetail", cbShowDetail);
    cmdReport.get("cbShowTotals", cbShowTotals);    
    multiAccount.setPreferences(cmdReport.get("multiAccount"));
    // The accounting period is not part of the saved definition, so it must be chosen every time.
    pnlSort.setXML_HEX(cmdReport.get("pnlSort"));
  }
  
  /**
   * Produces output only for the bookings style with a period selected; the other two styles
   * return without printing anything.
   */
  public void printReport(Component cmp, String strPrinter) {
    try {
      if(cmbAccountingPeriod.getSelectedItem() instanceof CHSC_ACCOUNTINGPERIOD) {
        CHSC_ACCOUNTINGPERIOD period = (CHSC_ACCOUNTINGPERIOD)cmbAccountingPeriod.getSelectedItem();
        UserContext context = UserLogin.getContext();
        if(rbPOListing.isSelected()) {
          // no printout for this style
        }
        else if(rbBacklog.isSelected()) {      
          // no printout for this style
        }      
        else if(rbBookingsReport.isSelected()) {
          // Passes the saved report held by cmdReport with the sort, the accounts and the period;
          // the detail, totals and title options are set before print.
          BookingsReport report = new BookingsReport(context, cmdReport.getReport(), strPrinter,
                                                     pnlSort.getSort(), multiAccount.getAccounts(), period);
          report.showDetail(cbShowDetail.isSelected());
          report.showTotals(cbShowTotals.isSelected());
          report.setTitle(tfTitle.getValue());
          report.print();
        }      
      }
    }
    catch (Exception ex) {
      Message.msg(this, "Printing Error", ex);
    }
  }
  
  /**
   * Called by ReportControl to edit a saved report; it repacks, centres on cmp and blocks until
   * the modal dialog closes.
   */
  public void editReport(Component cmp) {
    pack();
    GUI.centerWindowOnWindow(this, cmp);
    setVisible(true);
  }
  
  /**
   * Choosing a style replaces the title with that style's default.
   */
  void rbPOListing_actionPerformed(ActionEvent e) {
    tfTitle.setValue("PO Listing");
  }
  
  void rbBacklog_actionPerformed(ActionEvent e) {
    tfTitle.setValue("Backlog");
  }
  
  void rbBookingsReport_actionPerformed(ActionEvent e) {
    tfTitle.setValue("Bookings");
  }
}
