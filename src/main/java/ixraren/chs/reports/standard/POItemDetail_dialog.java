/*
 * Builds and shows a modal dialog, titled PO Change Log, that gathers a printer, a report title, a
 * from/to timeframe and purchase-order search criteria, then prints a POItemDetail report from the
 * orders that search finds. activate creates the dialog on the window that owns the given
 * component, then setValues checks read access and restores the saved timeframe before the dialog
 * is shown. The Print button calls printReport directly. The report control path stores the title,
 * timeframe and search state in a saved report, and setReport restores them under the same keys.
 * The timeframe is written to preferences on each print, so the next dialog opens with the last
 * range used.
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
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;

public class POItemDetail_dialog extends JDialog implements ReportModule {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  JButton cmbPrint = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  FindPanel pnlSelect = Find.getInstance().newFindPanel();
  Box box1;
  FlowLayout flowLayout3 = new FlowLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  JPanel jPanel3 = new JPanel();
  ButtonGroup bg = new ButtonGroup();
  GridLayout gridLayout1 = new GridLayout();
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();

  /**
   * An enclosing dialog is preferred over an enclosing frame as owner; if the component has
   * neither, no dialog is created or shown.
   */
  public static void activate(Component cmp) {
    POItemDetail_dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new POItemDetail_dialog(GUI.locateJDialog(cmp));
    }
    else if (GUI.locateJFrame(cmp) != null) {
      dlg = new POItemDetail_dialog(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      // An empty ID is passed because setValues does not read its argument.
      String strManufacturerID = "";
      dlg.setValues(strManufacturerID);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
  }

  /**
   * The argument is not read. The context lookup checks read access to orders. If it or the
   * database fails, a message is shown and the timeframe is not restored, but activate still shows
   * the dialog.
   */
  public void setValues(String strManufacturerID) {
    try {
      UserLogin.getContext(null, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);

      Preferences.get(
          "ixraren.chs.reports.standard.POItemDetail_dialog.cmbTimeframe",
          cmbTimeframe);
    }
    catch (SQLException ex) {
      Message.msg(this, "Error accessing database", ex);
    }
    catch (NoAccessException nae) {
      Message.msg(this, "Error accessing database", nae);
    }
  }

  /**
   * All constructors build the same layout; a layout failure is only printed and the constructor
   * still completes.
   */
  public POItemDetail_dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public POItemDetail_dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Used when no owning window is at hand; the owner comes from Frame.getAFrame.
   */
  public POItemDetail_dialog() {
    super(Frame.getAFrame());
    try {
      jbInit();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Places Print, Cancel and the report control along the bottom, a General tab with the printer
   * selector, title and timeframe, and a Select tab with the search panel. The title field starts
   * as Transaction Report until setReport replaces it with the report's short name.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    this.setTitle("PO Change Log");
    panel1.setLayout(borderLayout1);
    jButton1.setText("Cancel");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmbPrint.setText("Print");
    cmbPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbPrint_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    jLabel1.setPreferredSize(new Dimension(150, 15));
    jLabel1.setText("Parameters for PO Change Log");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cmbPrinter.setLayout(flowLayout3);
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setRows(2);
    jPanel3.setDoubleBuffered(true);
    cmbTimeframe.setCaption("Timeframe:  ");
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
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(cmdReport, null);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(cmbPrinter, null);
    box1.add(jPanel3, null);
    jTabbedPane1.add(pnlSelect, "Select");
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    jPanel3.add(tfTitle, null);
    jPanel3.add(cmbTimeframe, null);

    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
  }

  /**
   * A null printer means none was chosen, and the dialog stays open; otherwise it prints, saves
   * the timeframe and closes.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    String strPrinter = cmbPrinter.getPrinter(this);
    if (strPrinter != null) {
      printReport(this, strPrinter);

      Preferences.set(
          "ixraren.chs.reports.standard.POItemDetail_dialog.cmbTimeframe",
          cmbTimeframe);
      dispose();
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Copies the dialog state into the report control: the title, this dialog as the module that
   * prints and edits the report, the timeframe under cmbTimeframe, and the search panel state as
   * hex-encoded XML under pnlSelect. setReport reads the same two keys, so they must stay in step.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);

    cmdReport.set("cmbTimeframe", cmbTimeframe);
    cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
  }

  /**
   * Reverses cmdReport_actionPerformed: the title becomes the report's short name, and the
   * timeframe and search criteria are reloaded from the stored keys.
   */
  @Override
  public void setReport(CHSC_REPORT report) {
    tfTitle.setValue(report.getShortName());
    cmdReport.setReport(report);

    cmdReport.get("cmbTimeframe", cmbTimeframe);
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
  }

  @Override
  public void printReport(Component cmp, String strPrinter) {

    try {
      UserContext context = UserLogin.getContext();

      // The search panel's Timeframe date control is given the dialog's from/to range first, so
      // doFind uses the range chosen on the General tab.
      pnlSelect.getFindComponents().getDateRangeControl("Timeframe").setTimeframe(
          cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());

      Preferences.set(
          "ixraren.chs.reports.standard.POItemDetail_dialog.cmbTimeframe",
          cmbTimeframe);

      // The find result is cast to CHSC_PO[], so the search panel must return purchase orders. Any
      // failure here, the cast included, is shown as a Printing Error message.
      POItemDetail report = new POItemDetail(context, strPrinter, tfTitle.
          getValue(), pnlSelect.getVisualParameters(context),
                                                    (CHSC_PO[]) pnlSelect.
          doFind(context));
      report.print();
    }
    catch (Exception ex) {
      Message.msg(this, "Printing Error", ex);
    }
  }

  /**
   * Lets a saved report reopen this dialog; because the dialog is modal, setVisible blocks until
   * it is disposed.
   */
  @Override
  public void editReport(Component cmp) {
    pack();
    GUI.centerWindowOnWindow(this, cmp);
    setVisible(true);
  }
}
