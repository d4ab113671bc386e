/*
 * Collects the settings for a commissions report, then either prints it at once or saves the
 * settings into a stored report definition. activate builds the dialog under the nearest dialog or
 * frame, fills the period list and the saved account choice through setValues, and shows it
 * modally. Print saves the account choice to preferences and passes control to printReport, which
 * builds and prints a CommissionsForAccount. The report control copies the current choices into
 * the ReportControl under string keys, and setReport reads the same keys back, so the two key sets
 * must stay matched.
 */
package ixraren.chs.payments.accounting;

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
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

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
import ingen.oasis.core.session.ISecurityConstants;

public class CommissionsForAccount_Dialog extends JDialog
implements ReportModule {
  public static void activate(Component cmp) {
    CommissionsForAccount_Dialog dlg = null;
    // The dialog's parent is the nearest enclosing JDialog, or else the nearest JFrame. When there
    // is neither, dlg stays null and nothing is shown.
    if (GUI.locateJDialog(cmp) != null)
      dlg = new CommissionsForAccount_Dialog(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new CommissionsForAccount_Dialog(GUI.locateJFrame(cmp));
    if (dlg != null) {
      //Center the window
      dlg.setValues();
      // setValues runs before pack so the combo box already holds its periods when the size is
      // worked out.
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      // jbInit makes the dialog modal, so this call blocks until the dialog is closed.
      dlg.setVisible(true);
    }
  }
  /**
   * Loads every accounting period into the combo box, using a read-mode context for the inventory
   * application. It then restores the last saved account choice from preferences. A database or
   * access failure is shown in a message box, and the steps after the failing call are skipped.
   */
  public void setValues() {
    try {
      //Set the accounting periods
      UserContext context = UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
      CHSC_ACCOUNTINGPERIOD[] periods = CHSC_ACCOUNTINGPERIOD.getAllRows(context.getAnyConnection());
      cmbAccountingPeriod.setModel(new JComboBoxArrayModel(periods));
      //Set the account
      multiAccount.setPreferences(Preferences.get("ixraren.chs.reports.standard.CommissionsForAccount_dialog.multiAccount"));
    }
    catch (java.sql.SQLException ex) {
      Message.msg(this, "Error accessing database", ex);
    }
    catch (ixraren.chs.NoAccessException nae) {
      Message.msg(this, "Error accessing database", nae);
    }
  }
  /**
   * Each constructor builds the components and packs them. A failure in jbInit is only printed to
   * the error stream, so the dialog can still appear partly built.
   */
  public CommissionsForAccount_Dialog() {
    super(ixraren.chs.Frame.getAFrame());
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public CommissionsForAccount_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public CommissionsForAccount_Dialog(JFrame dlg)  {
    super(dlg);
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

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
  Box box2;
  JPanel jPanel4 = new JPanel();
  /**
   * Holds the chosen accounts. Its preferences value is what gets saved both to user preferences
   * and to the report definition.
   */
  MultiSelectorAccount multiAccount = new MultiSelectorAccount();
  BorderLayout borderLayout2 = new BorderLayout();
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();
  JPanel jPanel5 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JCheckBox cbNoDetail = new JCheckBox();
  JCheckBox cbCompany = new JCheckBox();
  LabeledComboBox cmbAccountingPeriod = new LabeledComboBox();

  /**
   * Wires the listeners and nests the layout. The buttons run along the bottom. A single General
   * tab holds the printer, period and title, and under them a panel with the company checkbox
   * above the account selector and the Summary Only option.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder1 = new TitledBorder(border1,"Report on transactions paid during the following periods:");
    box2 = Box.createVerticalBox();
    //Set up Dialog
    this.setTitle("Commissions Report");
    panel1.setLayout(borderLayout1);
    //Cancel button
    jButton1.setText("Cancel");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    //Print Button
    cmbPrint.setText("Print");
    cmbPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbPrint_actionPerformed(e);
      }
    });
    //Button Panel
    jPanel1.setLayout(flowLayout1);
    // Closing from the title bar disposes the dialog, just as Cancel does.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setModal(true);
    //Title
    jLabel1.setText("Parameters for Commissions Report");
    //Flow layout
    flowLayout1.setAlignment(FlowLayout.LEFT);
    //For a specific account
    multiAccount.setCaption("Account:  ");
    jPanel4.setLayout(borderLayout2);
    //Create report
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    //Title
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Commissions For Account");
    tfTitle.setColumns(20);
    //No detail options
    jPanel5.setLayout(gridLayout1);
    gridLayout1.setRows(3);
    cbNoDetail.setText("Summary Only");
    //Company only option
    cbCompany.setText("Entire Company (no account splits)");
    cbCompany.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cbCompany_actionPerformed(e);
      }
    });
    //Accounting Period
    cmbAccountingPeriod.setCaption("Accounting Period:  ");
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(cmdReport, null);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(cmbPrinter, null);
    box1.add(cmbAccountingPeriod, null);
    box1.add(tfTitle, null);
    this.getContentPane().add(jLabel1,  BorderLayout.NORTH);
    box1.add(jPanel3, null);
    jPanel3.add(box2, null);
    box2.add(cbCompany, null);
    box2.add(jPanel4, null);
    jPanel4.add(multiAccount, BorderLayout.CENTER);
    jPanel4.add(jPanel5, BorderLayout.SOUTH);
    jPanel5.add(cbNoDetail, null);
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
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
  }
  /**
   * A null from getPrinter is treated as no printer chosen, so nothing is saved or printed. The
   * account choice is saved before printing, so the next setValues restores it even if printing
   * then fails.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    String strPrinter = cmbPrinter.getPrinter(this);
    if (strPrinter != null) {
      Preferences.set("ixraren.chs.reports.standard.CommissionsForAccount_dialog.multiAccount",
        multiAccount.getPreferences());
      printReport(this, strPrinter);
    }
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
  /**
   * Copies the current choices into the ReportControl under fixed keys. setReport reads back
   * exactly these keys, so renaming one here needs the same change there. The account choice is
   * stored as its preferences value, not as the component itself.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    //Get all the parameters
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("cmbAccountingPeriod", cmbAccountingPeriod);
    cmdReport.set("cbCompany", cbCompany);
    cmdReport.set("cbNoDetail", cbNoDetail);
    cmdReport.set("multiAccount", multiAccount.getPreferences());

  }
  //Restore the parameters stored with the report
  public void setReport(CHSC_REPORT report) {
    cmdReport.setReport(report);
    // The title comes from the report's short name rather than from a stored key.
    tfTitle.setValue(report.getShortName());
    cmdReport.get("cmbAccountingPeriod", cmbAccountingPeriod);
    cmdReport.get("cbCompany", cbCompany);
    cmdReport.get("cbNoDetail", cbNoDetail);
    multiAccount.setPreferences(cmdReport.get("multiAccount"));
  }
  //Print the report
  public void printReport(java.awt.Component cmp, String strPrinter) {
    // When the period combo box does not hold a CHSC_ACCOUNTINGPERIOD, nothing is printed and the
    // dialog stays open.
    try {
      UserContext context = UserLogin.getContext();
      //Accounting period
      if (cmbAccountingPeriod.getSelectedItem() instanceof CHSC_ACCOUNTINGPERIOD) {
        CHSC_ACCOUNTINGPERIOD period = (CHSC_ACCOUNTINGPERIOD)cmbAccountingPeriod.getSelectedItem();
        //Accounts to use
        CHSC_ACCOUNT[] acts;
        // With Entire Company checked, the report gets a one-element array holding null in place
        // of real accounts. Otherwise the chosen accounts are used. A null or empty choice falls
        // back to the sales accounts from the factory.
        if (cbCompany.isSelected()) {
          acts = new CHSC_ACCOUNT[] {null};
        }
        else {
          acts = multiAccount.getAccounts();
          if (acts == null || acts.length == 0)
            acts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);
        }
        //Create the actual report
        CommissionsForAccount report = new CommissionsForAccount (context,
          cmdReport.getReport(), tfTitle.getValue(),
          strPrinter,
          acts,
          period);
        report.setNoDetail(cbNoDetail.isSelected());
        //Print and clean up
        report.print();
        // The dialog is disposed only after print returns. Any exception is shown as a Printing
        // Error and leaves the dialog open for another try.
        dispose();
      }
    }
    catch (Exception ex) {
      Message.msg(this, "Printing Error", ex);
    }
  }
  /**
   * Shows this dialog to edit a saved report's settings. Unlike activate, it does not call
   * setValues.
   */
  public void editReport(Component cmp) {
    //Center the window
    pack();
    GUI.centerWindowOnWindow(this, cmp);
    this.setVisible(true);
  }

  /**
   * Disabling the account selector while Entire Company is checked matches printReport, which
   * ignores the selection in that case.
   */
  void cbCompany_actionPerformed(ActionEvent e) {
    multiAccount.setEnabled(!this.cbCompany.isSelected());
  }
}
