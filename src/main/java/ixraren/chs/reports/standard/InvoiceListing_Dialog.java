/*
 * Builds a modal dialog for choosing and printing one of four invoice listing reports. Its General
 * tab holds the printer, title, report style, four date timeframes and the paid/due thresholds,
 * and its Select tab holds a find panel. Control values are loaded from user preferences when the
 * dialog opens and written back each time a report prints. They can also be stored into or loaded
 * from a ReportControl under fixed string keys. Printing pushes the timeframes into the find
 * panel, runs its search, builds the report class matching the selected style and hands the
 * threshold fields to it before printing.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.invoices.Find;
import ingen.oasis.interapp.invoices.FindPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.CurrencyField;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.PercentField;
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import norian.calendar.FromToTimeframe;

/**
 * Implements ReportModule through setReport, printReport and editReport, and registers itself with
 * cmdReport through setReportModule before storing or loading values.
 */
public class InvoiceListing_Dialog extends JDialog implements ReportModule {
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
   * Find panel taken from the Find singleton; its criteria travel as an XML hex string under the
   * key pnlSelect, and its date criteria are set from the four timeframe controls just before each
   * print.
   */
  FindPanel pnlSelect = Find.getInstance().newFindPanel();
  /**
   * Created in jbInit, so it stays null until a constructor has run jbInit.
   */
  Box box1;
  PrinterSelector cmbPrinter = new PrinterSelector();
  JPanel jPanel3 = new JPanel();
  JRadioButton rbListing = new JRadioButton();
  /**
   * Holds the four report style radio buttons, so selecting one clears the others; rbListing
   * starts selected.
   */
  ButtonGroup bg = new ButtonGroup();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JRadioButton rbResaleInvoice = new JRadioButton();
  JRadioButton rbTaxPaid = new JRadioButton();
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  FromToTimeframe cmbUpdateDateTimeframe = new FromToTimeframe();
  FromToTimeframe cmbPaymentTimeframe = new FromToTimeframe();
  /**
   * Holds the report title, this module and the control values under string keys; the keys written
   * in cmdReport_actionPerformed must match those read in setReport.
   */
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();
  JRadioButton rbDisputed = new JRadioButton();
  JPanel jPanel4 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  PercentField tfMinDuePercent = new PercentField();
  CurrencyField tfMinDue = new CurrencyField();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel5 = new JPanel();
  JLabel jLabel4 = new JLabel();
  FlowLayout flowLayout3 = new FlowLayout();
  PercentField tfMaxPaid = new PercentField();
  PercentField tfMinPaid = new PercentField();
  FromToTimeframe cmbPOEntryTimeframe = new FromToTimeframe();

  
  /**
   * Opens a new dialog parented to the nearest JDialog containing cmp, falling back to the nearest
   * JFrame; if neither is found, no dialog is shown. The dialog is modal, so setVisible blocks
   * until it is closed.
   */
  public static void activate(Component cmp) {

    String strManufacturerID;
	  InvoiceListing_Dialog dlg = null;

	  if ( GUI.locateJDialog(cmp) != null ) {
	    dlg = new InvoiceListing_Dialog(GUI.locateJDialog(cmp));
	  } else if (GUI.locateJFrame(cmp) != null ) {
	    dlg = new InvoiceListing_Dialog(GUI.locateJFrame(cmp));
	  }

	  if (dlg != null) {
	    strManufacturerID = "";
      dlg.setValues(strManufacturerID);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
	  }

  }

  /**
   * Checks read access to the inventory application first; if that check throws, the message is
   * shown and none of the preferences below are loaded, leaving the defaults set in jbInit.
   */
  public void setValues(String strManufacturerID) {
    try {
      UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);

      // Each control is restored under a key made of the class name and field name; these keys
      // must match the ones written in printReport or saved choices will not come back.
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbListing",rbListing);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbResaleInvoice",rbResaleInvoice);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbTaxPaid",rbTaxPaid);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbDisputed",rbDisputed);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinPaid",tfMinPaid);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMaxPaid",tfMaxPaid);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinDuePercent",tfMinDuePercent);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinDue",tfMinDue);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbTimeframe",cmbTimeframe);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbUpdateDateTimeframe",cmbUpdateDateTimeframe);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbPaymentTimeframe",cmbPaymentTimeframe);
      Preferences.get("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbPOEntryTimeframe",cmbPOEntryTimeframe);


    } catch (SQLException ex) {
      Message.msg(this, "Error accessing database", ex);
    } catch (NoAccessException nae) {
      Message.msg(this, "Error accessing database", nae);
    }

  }

  /**
   * Parented to another dialog; any exception from jbInit is printed and swallowed, so the object
   * is returned even if layout setup stopped part way.
   */
  public InvoiceListing_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Parented to the frame from Frame.getAFrame(), with the same exception handling as the other
   * constructors.
   */
  public InvoiceListing_Dialog() {
    super(Frame.getAFrame());
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Parented to a frame; activate uses this one when cmp has no enclosing dialog.
   */
  public InvoiceListing_Dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Wires the Cancel, Print and cmdReport listeners, then assembles the component tree: buttons in
   * the south panel, a General tab with printer, title and the style grid, and a Select tab with
   * the find panel.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    this.setTitle("Invoice Listing Report");
    panel1.setLayout(borderLayout1);
    jButton1.setText("Cancel");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmbPrint.setText("Print");
    // Print goes through cmbPrint_actionPerformed, which first asks for a printer before
    // printReport runs.
    cmbPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbPrint_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setModal(true);
    jLabel1.setText("Parameters for Invoice Listing Report");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    rbListing.setDebugGraphicsOptions(0);
    rbListing.setSelected(true);
    rbListing.setText("Invoice Listing - one line per invoice");
    rbListing.setVerticalAlignment(SwingConstants.CENTER);
    rbListing.setVerticalTextPosition(SwingConstants.CENTER);
    jPanel3.setLayout(gridLayout1);
    jLabel2.setText("Report Style");
    // With rows set and columns left at zero, GridLayout derives the column count; eleven
    // components are added to jPanel3 below, giving (11 + 9) / 10 = 2 columns.
    gridLayout1.setRows(10);
    jPanel3.setDoubleBuffered(true);
    rbResaleInvoice.setText("Resell Invoice");
    rbTaxPaid.setText("Collected Tax Report");
    cmbTimeframe.setCaption("Invoice Date Timeframe:  ");
    cmbUpdateDateTimeframe.setCaption("Invoice Update Date Timeframe:  ");
    cmbPaymentTimeframe.setCaption("Payment Recevied Timeframe:  ");
    // Each action event from cmdReport copies the current control values into it through
    // cmdReport_actionPerformed.
    cmdReport.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    tfTitle.setCaption("Title:  ");
    tfTitle.setValue("Transaction Report");
    tfTitle.setColumns(30);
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
    rbDisputed.setText("Disputed Invoices");
    jPanel4.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    tfMinDue.setColumns(5);
    tfMinDuePercent.setColumns(5);
    jLabel3.setToolTipText("Great for finding invoices to close (with a small amount due)");
    jLabel3.setText("Min amount due %/$  ");
    jLabel4.setToolTipText("Find invoices that are under paid, or have extra profit");
    jLabel4.setText("Amount Paid PCT:  ");
    jPanel5.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    tfMaxPaid.setColumns(5);
    tfMinPaid.setColumns(5);
    cmbPOEntryTimeframe.setCaption("PO Entry Timeframe:  ");
    jPanel5.add(jLabel4, null);
    jPanel5.add(tfMinPaid, null);
    jPanel5.add(tfMaxPaid, null);
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(cmdReport, null);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2,  "General");
    jPanel2.add(box1, null);
    box1.add(cmbPrinter, null);
    box1.add(tfTitle, null);
    box1.add(jPanel3, null);
    jTabbedPane1.add(pnlSelect,  "Select");
    // The label goes to the content pane's north area, while panel1 was added without a constraint
    // and so fills BorderLayout's center.
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    jPanel3.add(jLabel2, null);
    jPanel3.add(rbListing, null);
    jPanel3.add(rbResaleInvoice, null);
    jPanel3.add(rbTaxPaid, null);
    jPanel3.add(rbDisputed, null);
    jPanel3.add(cmbPOEntryTimeframe, null);
    jPanel3.add(cmbTimeframe, null);
    jPanel3.add(cmbUpdateDateTimeframe, null);
    jPanel3.add(cmbPaymentTimeframe, null);
    jPanel3.add(jPanel4, null);
    jPanel4.add(jLabel3, null);
    jPanel4.add(tfMinDuePercent, null);
    jPanel4.add(tfMinDue, null);
    jPanel3.add(jPanel5, null);
    // Joining the group keeps the four styles mutually exclusive, which printReport relies on to
    // pick a single report class.
    bg.add(rbListing);
    bg.add(rbResaleInvoice);
    bg.add(rbTaxPaid);
    bg.add(rbDisputed);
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
  } // jbInit()

  /**
   * Asks cmbPrinter for a printer name; a null result prints nothing and leaves the dialog open.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    String strPrinter;

    strPrinter = cmbPrinter.getPrinter(this);
    if ( strPrinter != null ) {
      printReport(this, strPrinter);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Copies the title, this module and every control value into cmdReport under keys equal to the
   * field names; the find panel's criteria are stored as its XML hex string. Nothing is printed
   * here.
   */
  void cmdReport_actionPerformed(ActionEvent e) {

    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("rbListing",rbListing);
    cmdReport.set("rbResaleInvoice",rbResaleInvoice);
    cmdReport.set("rbTaxPaid",rbTaxPaid);
    cmdReport.set("rbDisputed",rbDisputed);
    cmdReport.set("cmbTimeframe", cmbTimeframe);
    cmdReport.set("cmbUpdateDateTimeframe", cmbUpdateDateTimeframe);
    cmdReport.set("cmbPOEntryTimeframe", cmbPOEntryTimeframe);
    cmdReport.set("tfMaxPaid", tfMaxPaid);
    cmdReport.set("tfMinPaid", tfMinPaid);
    cmdReport.set("tfMinDuePercent", tfMinDuePercent);
    cmdReport.set("tfMinDue", tfMinDue);
    cmdReport.set("cmbPaymentTimeframe", cmbPaymentTimeframe);
    cmdReport.set("pnlSelect",pnlSelect.getXML_HEX());

  }

  /**
   * Loads a saved report: setValues applies preferences first, then the title comes from the
   * report's short name and the stored values are read back, so the report's values are applied
   * after, and can override, the preference values.
   */
  public void setReport(CHSC_REPORT report) {
    String strManufacturerID;

    cmdReport.setReport(report);
    strManufacturerID = "";
    setValues(strManufacturerID);
    tfTitle.setValue(report.getShortName());
    cmdReport.setReportModule(this);
    cmdReport.get("rbListing",rbListing);
    cmdReport.get("rbResaleInvoice",rbResaleInvoice);
    cmdReport.get("rbTaxPaid",rbTaxPaid);
    cmdReport.get("rbDisputed",rbDisputed);
    cmdReport.get("cmbTimeframe",cmbTimeframe);
    cmdReport.get("cmbUpdateDateTimeframe",cmbUpdateDateTimeframe);
    cmdReport.get("cmbPOEntryTimeframe",cmbPOEntryTimeframe);
    cmdReport.get("tfMaxPaid", tfMaxPaid);
    cmdReport.get("tfMinPaid", tfMinPaid);
    cmdReport.get("tfMinDuePercent", tfMinDuePercent);
    cmdReport.get("tfMinDue", tfMinDue);
    cmdReport.get("cmbPaymentTimeframe",cmbPaymentTimeframe);
    // The find panel criteria come back from the same XML hex string that
    // cmdReport_actionPerformed stores.
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));

  }


  /**
   * Runs the selected report and then closes the dialog; any exception, from the search, report
   * construction or printing, is shown as a Printing Error and the dialog stays open.
   */
  public void printReport(Component cmp, String strPrinter) {

    try {
      UserContext context = UserLogin.getContext();
      InvoiceListingBase report = null;

      // The four timeframes go into the find panel before doFind runs below, so the search uses
      // the dates currently shown in the General tab.
      pnlSelect.setInvoiceDate(cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());
      pnlSelect.setInvoiceUpdateDate(cmbUpdateDateTimeframe.getValueFrom(), cmbUpdateDateTimeframe.getValueTo());
      pnlSelect.setPaymentTimeframe(cmbPaymentTimeframe.getValueFrom(), cmbPaymentTimeframe.getValueTo());
      pnlSelect.setPOEntryTimeframe(cmbPOEntryTimeframe.getValueFrom(), cmbPOEntryTimeframe.getValueTo());

      // Choices are saved before the report is built, so they persist even if the search or the
      // print later fails.
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbListing",rbListing);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbResaleInvoice",rbResaleInvoice);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbTaxPaid",rbTaxPaid);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.rbDisputed",rbDisputed);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbTimeframe",cmbTimeframe);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMaxPaid",tfMaxPaid);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinPaid",tfMinPaid);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinDuePercent",tfMinDuePercent);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.tfMinDue",tfMinDue);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbUpdateDateTimeframe",cmbUpdateDateTimeframe);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbPaymentTimeframe",cmbPaymentTimeframe);
      Preferences.set("ixraren.chs.reports.standard.InvoiceListing_Dialog.cmbPOEntryTimeframe",cmbPOEntryTimeframe);

      // If no style is selected, report stays null and the dialog closes without printing. Each
      // branch runs doFind and casts its result to CHSC_INVOICE[].
      if ( rbListing.isSelected() ) {
        report = new InvoiceListing(context, strPrinter, pnlSelect.getVisualParameters(context), (CHSC_INVOICE[]) pnlSelect.doFind(context));

      } else if ( rbResaleInvoice.isSelected() ) {
        report = new InvoiceResellListing(context, strPrinter, pnlSelect.getVisualParameters(context), (CHSC_INVOICE[]) pnlSelect.doFind(context));

      } else if ( rbTaxPaid.isSelected() ) {
        report = new InvoiceTaxListing(context, strPrinter, pnlSelect.getVisualParameters(context), (CHSC_INVOICE[]) pnlSelect.doFind(context));

       } else if ( rbDisputed.isSelected() ) {
         // The disputed listing takes one extra constructor argument, passed here as 0.
         report = new DisputedInvoiceListing(context, strPrinter, pnlSelect.getVisualParameters(context), (CHSC_INVOICE[]) pnlSelect.doFind(context),0);
      }

      if ( report != null ) {
        // The payment timeframe is given to the report as well as to the find panel.
        report.setPaymentTimeframe(cmbPaymentTimeframe.getValueFrom(), cmbPaymentTimeframe.getValueTo());
        // Amount paid and due percentages are not in the find panel
        report.setMinPaidPercent(tfMinPaid.getBigDecimalValue());
        report.setMaxPaidPercent(tfMaxPaid.getBigDecimalValue());
        report.setMinDuePercent(tfMinDuePercent.getBigDecimalValue());
        report.setMinDue(tfMinDue.getBigDecimalValue());

        report.print();
      }
      // Reached after a successful print or when no style is selected; an exception above skips
      // it.
      dispose();
    } catch (Exception ex) {
      Message.msg(this, "Printing Error", ex);
    }
  }

  /**
   * Shows this dialog centered on cmp; because it is modal, setVisible returns only after the
   * dialog is hidden or disposed.
   */
  public void editReport(Component cmp) {
    pack();
    GUI.centerWindowOnWindow(this, cmp);

    this.setVisible(true); // we dispose the window if the report is made
  }

}
