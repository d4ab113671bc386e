/*
 * Shows a modal dialog that collects the parameters for an aged invoice or aged commission report,
 * prints it through AgedInvoices and can store or restore the settings in a saved CHSC_REPORT
 * through cmdReport. Each constructor builds the controls with jbInit and then loads the last used
 * values from Preferences with setDefaults. After construction, activate or editReport calls
 * setValues, which reads the user context, adapts the dialog for distributors and syncs the
 * selectors with the resell checkbox. When setReport is called, the saved report's values replace
 * the preference values. A print that completes writes the current values back to Preferences and
 * closes the dialog.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.invoices.Find;
import ingen.oasis.interapp.invoices.FindPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.CurrencyField;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledPercentField;
import ixraren.swing.Message;
import ixraren.swing.PercentField;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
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

import norian.calendar.FromToTimeframe;

/**
 * Implements ReportModule, and setReport and cmdReport_actionPerformed pass this dialog to
 * cmdReport through setReportModule.
 */
public class AgedInvoices_Dialog extends JDialog  implements ReportModule {
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton cmdPrint = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  ButtonGroup bg = new ButtonGroup();
  /**
   * Holds the saved report definition; cmdReport_actionPerformed writes named control values into
   * it and setReport reads them back under the same keys.
   */
  ReportControl cmdReport = new ReportControl();
  Box box1;
  MultiSelectorDistributor     multiCustomer     = new MultiSelectorDistributor();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel4 = new JPanel();
  JCheckBox cbResell = new JCheckBox();
  JRadioButton rbAgedInvoices = new JRadioButton();
  FlowLayout flowLayout2 = new FlowLayout();
  LabeledField tfTitle = new LabeledField();
  PrinterSelector cmbPrinter=new PrinterSelector();
  JRadioButton rbAgedCommissions = new JRadioButton();
  JPanel jPanel3 = new JPanel();
  MultiSelectorManufacturer     multiManufacturer     = new MultiSelectorManufacturer();
  FromToTimeframe              cmbTimeframe = new FromToTimeframe();
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  JCheckBox cbShowDetail = new JCheckBox();
  JCheckBox cbShowTotals = new JCheckBox();
  JPanel jPanel6 = new JPanel();
  JCheckBox cbMultiPage = new JCheckBox();
  FlowLayout flowLayout4 = new FlowLayout();
  /**
   * Selection panel on the "Select" tab; printReport takes its SQL filter for the "inv" alias and
   * its visual parameters, and its state is stored in the report as a hex XML string.
   */
  FindPanel pnlSelect = Find.getInstance().newFindPanel();
  LabeledPercentField tfMaxAmountPaidPercent=new LabeledPercentField();
  /**
   * Shares jPanel7 with tfMinDue under the "Min amount due %/$" label, but each value goes to the
   * report through its own setter.
   */
  PercentField               tfMinDuePercent = new PercentField();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel3 = new JLabel();
  FlowLayout flowLayout5 = new FlowLayout();
  CurrencyField tfMinDue = new CurrencyField();

  /**
   * Prefers an enclosing JDialog over a JFrame as owner; if cmp has neither, no dialog is created
   * and nothing is shown. setValues runs before pack because it may remove the radio buttons,
   * which changes the packed size.
   */
  public static void activate(Component cmp) {
    AgedInvoices_Dialog dlg=null;

    if (GUI.locateJDialog(cmp) != null) {
      dlg = new AgedInvoices_Dialog(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new AgedInvoices_Dialog(GUI.locateJFrame(cmp));
    }

    if (dlg != null) {
      dlg.setValues();
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
  }

  /**
   * Needs access to the quotes application in any mode; an SQLException or NoAccessException is
   * shown as a message and skips both the distributor adjustment and nameReport.
   */
  public void setValues() {
    try {
      UserContext context = UserLogin.getContext(this,ISecurityConstants.nAppQuotes,ISecurityConstants.nModeAny);
      context.getAnyConnection();
      // Distributors get Aged Invoices forced on and both radio buttons taken out of jPanel4, so
      // they cannot switch to commissions.
      if (Specialization.getApplication().isDistributor()) {
        rbAgedCommissions.setSelected(false);
        rbAgedInvoices.setSelected(true);
        jPanel4.remove(rbAgedCommissions);
        jPanel4.remove(rbAgedInvoices);
      }
      nameReport();
    } catch (SQLException ex) {
      Message.msg(this,"Error accessing database",ex);
    } catch (NoAccessException nae) {
      Message.msg(this,"Error accessing database",nae);
    }
  }

  /**
   * Every key is the class name plus the control name, and printReport writes the same keys. The
   * radio buttons are not restored for distributors, so they keep the Aged Invoices choice made in
   * jbInit.
   */
  void setDefaults() {
    if (!Specialization.getApplication().isDistributor()) {
      Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.rbAgedInvoices", rbAgedInvoices);
    }
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMaxAmountPaidPercent", tfMaxAmountPaidPercent);
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMinDue",tfMinDue);
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMinDuePercent",tfMinDuePercent);
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbResell", cbResell);
    if (!Specialization.getApplication().isDistributor()) {
      Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.rbAgedCommissions", rbAgedCommissions);
    }
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbShowDetail", cbShowDetail,true);
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbMultiPage", cbMultiPage,true);
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbShowTotals", cbShowTotals,true);
    // The selectors take their stored state as a preference string, not through a control overload
    // like the other fields.
    multiManufacturer.setPreferences(Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.multiManufacturer"));
    multiCustomer.setPreferences(Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.multiCustomer"));
    Preferences.get("ixraren.chs.reports.standard.AgedInvoices_Dialog.cmbTimeframe", cmbTimeframe);
  }

  /**
   * Uses Frame.getAFrame() as owner. An exception in jbInit or setDefaults is only printed, so the
   * dialog can still be shown partly built or without defaults.
   */
  public AgedInvoices_Dialog() {
    super(Frame.getAFrame());
    try  {
      jbInit();
      setDefaults();
    } catch(Exception e)  {
      e.printStackTrace();
    }
  }

  public AgedInvoices_Dialog(JDialog dlg) {
    super(dlg);
    try  {
      jbInit();
      setDefaults();
    } catch(Exception e)  {
      e.printStackTrace();
    }
  }

  public AgedInvoices_Dialog(JFrame dlg) {
    super(dlg);
    try  {
      jbInit();
      setDefaults();
    } catch(Exception e)  {
      e.printStackTrace();
    }
  }

  /**
   * Lays out the buttons at the bottom, the parameters in box1 on the "General" tab and pnlSelect
   * on the "Select" tab.
   */
  private void jbInit() throws Exception
  {
    box1=Box.createVerticalBox();
    jLabel1.setText("Parameters for Aged Invoices");
    // Because the dialog is modal, setVisible(true) in activate and editReport blocks until
    // dispose is called by Cancel, a completed print or the close box.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    this.setTitle("Aged Invoices");
    cmdPrint.setText("Print");
    cmdPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrint_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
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
    multiCustomer.setCaption("Customers:  ");
    multiCustomer.setResell(true);
    // Seven rows match the seven components added to jPanel3: cmbPrinter, jLabel2, tfTitle,
    // jPanel4, jPanel6, cbResell and jPanel5.
    gridLayout1.setRows(7);
    jLabel2.setText("");
    jPanel4.setLayout(flowLayout2);
    cbResell.setText("Resell");
    cbResell.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cbResell_actionPerformed(e);
      }
    });
    // Gives a valid choice before Preferences or a saved report override it; bg further down makes
    // the two radio buttons exclusive.
    rbAgedInvoices.setSelected(true);
    rbAgedInvoices.setText("Aged Invoices");
    rbAgedInvoices.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbAgedInvoices_actionPerformed(e);
      }
    });
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Aged Invoice Report");
    tfTitle.setColumns(30);
    rbAgedCommissions.setText("Aged Commissions");
    rbAgedCommissions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbAgedCommissions_actionPerformed(e);
      }
    });
    jPanel3.setLayout(gridLayout1);
    multiManufacturer.setCaption("Manufacturer:  ");
    cmbTimeframe.setCaption("Timeframe:  ");
    jPanel5.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    cbShowDetail.setSelected(true);
    cbShowDetail.setText("Show Details  ");
    cbShowTotals.setText("Show Totals Page  ");
    cbMultiPage.setSelected(true);
    cbMultiPage.setText("Multi Page - One per manufacturer (comm) or customer (resell)");
    jPanel6.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);
    tfMaxAmountPaidPercent.setCaption("Max Amount Paid PCT:  ");
    tfMaxAmountPaidPercent.setColumns(5);
    tfMinDuePercent.setColumns(5);
    jPanel7.setLayout(flowLayout5);
    jLabel3.setText("Min amount due %/$  ");
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setHgap(0);
    flowLayout5.setVgap(0);
    tfMinDue.setColumns(5);
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdPrint, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1,null);
    box1.add(jPanel3,null);
    jPanel3.add(cmbPrinter,null);
    jPanel6.add(cbMultiPage, null);
    jPanel3.add(jLabel2,null);
    jPanel3.add(tfTitle,null);
    jPanel3.add(jPanel4,null);
    jPanel3.add(jPanel6,null);
    jPanel4.add(rbAgedInvoices, null);
    jPanel4.add(rbAgedCommissions, null);
    jPanel3.add(cbResell,null);
    jPanel3.add(jPanel5,null);
    jPanel5.add(cbShowDetail, null);
    jPanel5.add(cbShowTotals, null);
    jPanel7.add(jLabel3, null);
    jPanel7.add(tfMinDuePercent, null);
    jPanel7.add(tfMinDue, null);
    box1.add(cmbTimeframe,null);
    box1.add(multiManufacturer,null);
    box1.add(multiCustomer,null);
    box1.add(tfMaxAmountPaidPercent,null);
    jTabbedPane1.add(pnlSelect,"Select");
    // Grouping makes selecting one report type clear the other, which printReport relies on when
    // it passes only rbAgedInvoices.isSelected().
    bg.add(rbAgedInvoices);
    bg.add(rbAgedCommissions);
    box1.add(jPanel7,null);
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * A null printer name leaves the dialog open without printing.
   */
  void cmdPrint_actionPerformed(ActionEvent e)  {
    String strPrinter=cmbPrinter.getPrinter(this);
    if (strPrinter!=null) {
      printReport(this,strPrinter);
    }
  }

  public void setValues(String strManufacturerID) {
    try {
      UserLogin.getContext(null,ISecurityConstants.nAppPayments,ISecurityConstants.nModeRead);
    } catch (SQLException ex) {
      Message.msg(this,"Error accessing database",ex);
    } catch (NoAccessException nae) {
      Message.msg(this,"Error accessing database",nae);
    }
  }

  /**
   * Keys must match those written in cmdReport_actionPerformed, or a saved value is not restored.
   * The report's short name replaces the title. Unlike setDefaults, the radio buttons are read
   * without a distributor check, but setValues later forces Aged Invoices again for distributors.
   */
  public void setReport(CHSC_REPORT report)  {
    cmdReport.setReport(report);
    String strManufacturerID="";
    setValues(strManufacturerID);
    tfTitle.setValue(report.getShortName());
    cmdReport.setReportModule(this);
    cmdReport.get("rbAgedInvoices",rbAgedInvoices);
    cmdReport.get("tfMaxAmountPaidPercent",tfMaxAmountPaidPercent);
    cmdReport.get("tfMinDue",tfMinDue);
    cmdReport.get("tfMinDuePercent",tfMinDuePercent);
    cmdReport.get("rbAgedCommissions",rbAgedCommissions);
    cmdReport.get("cbShowDetail",cbShowDetail);
    cmdReport.get("cbMultiPage",cbMultiPage);
    cmdReport.get("cbShowTotals",cbShowTotals);
    cmdReport.get("cbResell",cbResell);
    multiManufacturer.setPreferences(cmdReport.get("multiManufacturer"));
    multiCustomer.setPreferences(cmdReport.get("multiCustomer"));
    cmdReport.get("cmbTimeframe",cmbTimeframe);
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
  }

  /**
   * Builds one AgedInvoices from the current control values, prints it with the logged-in context,
   * and only then saves the settings. Any exception, including one from print, shows "Printing
   * Error", leaves the earlier preferences in place and keeps the dialog open.
   */
  public void printReport(Component cmp, String strPrinter)  {
    try {
      UserContext context = UserLogin.getContext();
      // The timeframe goes into pnlSelect before getFilterOnly is called, so the filter and the
      // report use the same invoice date range.
      pnlSelect.setInvoiceDate(cmbTimeframe.getValueFrom(),cmbTimeframe.getValueTo());
      // The boolean after the visual parameters chooses invoices when true and commissions when
      // false; the last one is the resell flag.
      AgedInvoices report = new AgedInvoices(cmdReport.getReport(),tfTitle.getValue(),strPrinter,pnlSelect.getFilterOnly(context,"inv"),pnlSelect.getVisualParameters(context),rbAgedInvoices.isSelected(),cbResell.isSelected());
      report.showDetail(cbShowDetail.isSelected());
      report.setMultiPage(cbMultiPage.isSelected());
      report.showTotals(cbShowTotals.isSelected());
      report.setTimeframe(cmbTimeframe.getValueFrom(),cmbTimeframe.getValueTo());
      report.set(multiCustomer.getDistributors());
      report.set(multiManufacturer.getManufacturers());
      report.setMaxPaid(tfMaxAmountPaidPercent.getBigDecimalValue());
      report.setMinDue(tfMinDue.getBigDecimalValue());
      report.setMinDuePercent(tfMinDuePercent.getBigDecimalValue());
      report.print(context);
      // Preferences are written only after print returns, and pnlSelect is not among them, so the
      // Select tab starts fresh unless a saved report is loaded.
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.rbAgedInvoices",rbAgedInvoices);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMaxAmountPaidPercent",tfMaxAmountPaidPercent);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMinDue",tfMinDue);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.tfMinDuePercent",tfMinDuePercent);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbResell",cbResell);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.rbAgedCommissions",rbAgedCommissions);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbShowDetail",cbShowDetail);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbMultiPage",cbMultiPage);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.cbShowTotals",cbShowTotals);
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.multiManufacturer",multiManufacturer.getPreferences());
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.multiCustomer",multiCustomer.getPreferences());
      Preferences.set("ixraren.chs.reports.standard.AgedInvoices_Dialog.cmbTimeframe",cmbTimeframe);

      // Reached only when printing and saving succeed.
      dispose();
    } catch (Exception ex) {
      Message.msg(this,"Printing Error",ex);
    }
  }

  /**
   * Same steps as activate, except that pack runs before setValues, so the size is computed before
   * any radio buttons are removed.
   */
  public void editReport(Component cmp) {
    pack();
    GUI.centerWindowOnWindow(this, cmp);
    setValues();
    setVisible(true);
  }

  /**
   * Stores the title and every control, including pnlSelect as hex XML, in cmdReport under the
   * keys setReport reads.
   */
  void cmdReport_actionPerformed(ActionEvent e)  {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("rbAgedInvoices",rbAgedInvoices);
    cmdReport.set("tfMaxAmountPaidPercent",tfMaxAmountPaidPercent);
    cmdReport.set("tfMinDue",tfMinDue);
    cmdReport.set("tfMinDuePercent",tfMinDuePercent);
    cmdReport.set("rbAgedCommissions",rbAgedCommissions);
    cmdReport.set("cbResell",cbResell);
    cmdReport.set("cbShowDetail",cbShowDetail);
    cmdReport.set("cbMultiPage",cbMultiPage);
    cmdReport.set("cbShowTotals",cbShowTotals);
    cmdReport.set("multiManufacturer",multiManufacturer.getPreferences());
    cmdReport.set("multiCustomer",multiCustomer.getPreferences());
    cmdReport.set("cmbTimeframe",cmbTimeframe);
    cmdReport.set("pnlSelect",pnlSelect.getXML_HEX());
  }

  void rbAgedInvoices_actionPerformed(ActionEvent e) {
    nameReport();
  }

  /**
   * With cbResell checked, only the customer selector is enabled and the manufacturer selector is
   * disabled; unchecked, the reverse holds.
   */
  void nameReport() {
    String strResell;
    if (cbResell.isSelected()) {
      strResell=" Resell ";
      multiCustomer.setEnabled(true);
      multiManufacturer.setEnabled(false);
    } else {
      strResell=" ";
      multiCustomer.setEnabled(false);
      multiManufacturer.setEnabled(true);
    }
    // With resell and commissions chosen this gives "Aged Resell Commissions"; without resell the
    // single space gives "Aged Invoices" or "Aged Commissions".
    if (rbAgedInvoices.isSelected()) {
      String str="Aged"+strResell+"Invoices";
    } else {
      String str="Aged"+strResell+"Commissions";
    }
  }


  /**
   * All three toggles call nameReport, so the selector enabling follows cbResell after every
   * change.
   */
  void rbAgedCommissions_actionPerformed(ActionEvent e) {
    nameReport();
  }

  void cbResell_actionPerformed(ActionEvent e) {
    nameReport();
  }
}
