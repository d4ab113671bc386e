/*
 * Builds a modal Swing dialog for the spec registration listing. A General tab holds printer,
 * title, timeframe, minimum quote, manufacturer, sort column, sort direction and an active-only
 * flag, and a Select tab holds quote search criteria. Each constructor lays out and wires the
 * controls in jbInit, fills the combo models in setup, then packs. Print hands off to printReport,
 * which pushes the settings into the search panel, runs its find and feeds the quotes to an
 * ActiveSpecRegistration report. cmdReport stores and restores each control's state under a string
 * key, so cmdReport_actionPerformed and setReport must use the same keys.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.quotes.QuoteFindPanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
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

public class ActiveSpecRegistration_dialog extends JDialog implements ReportModule {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JButton cmdPrint = new JButton();
  JLabel jLabel1 = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  QuoteFindPanel pnlSelect = new QuoteFindPanel();
  ButtonGroup bg = new ButtonGroup();
  Box box1;
  GridLayout gridLayout1 = new GridLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  JPanel pnlGen = new JPanel();
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  ReportControl cmdReport = new ReportControl();
  LabeledField tfTitle = new LabeledField();
  LabeledCurrencyField tfMinQuote = new LabeledCurrencyField();
  LabeledComboBox cmbSort = new LabeledComboBox();
  LabeledComboTextBox cmbManufacturer = new LabeledComboTextBox();
  LabeledComboBox cmbAscending = new LabeledComboBox();
  JCheckBox cmdActiveOnly = new JCheckBox();
  
  /**
   * Parents the dialog to the nearest enclosing JDialog of cmp, else to its JFrame. If cmp lies in
   * neither, no dialog is built and nothing is shown. The dialog is modal, so setVisible does not
   * return until it is closed.
   */
  static public void activate(Component cmp) {
    ActiveSpecRegistration_dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new ActiveSpecRegistration_dialog(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new ActiveSpecRegistration_dialog(GUI.locateJFrame(cmp));
    }
    
    if (dlg != null) {
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
  }
  
  /**
   * The sort list comes from ActiveSpecRegistration.astrCols, so the sort index that printReport
   * passes to setSort indexes that array. Direction index 0 is Ascending, which printReport turns
   * into true. If a load throws, the models after it are not set and the dialog still opens.
   */
  void setup() {
    try {
      cmbSort.setModel(new JComboBoxArrayModel(ActiveSpecRegistration.astrCols));
      cmbManufacturer.setModel(new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getRepedManufacturers(UserLogin.getContext())));
      String[] astr = {"Ascending", "Descending"};
      cmbAscending.setModel(new JComboBoxArrayModel(astr));
    } catch (Exception e) {
    }
  }

  /**
   * All three constructors run jbInit, setup and pack in that order: setup fills combos that
   * jbInit has configured, and pack sizes the window to the controls already added. A failure is
   * printed and leaves the dialog as far as it got.
   */
  public ActiveSpecRegistration_dialog(JFrame frm) {
    super(frm);
    try  {
      jbInit();
      setup();      
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public ActiveSpecRegistration_dialog(JDialog frm) {
    super(frm);
    try  {
      jbInit();
      setup();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * The owner comes from Frame.getAFrame() rather than from a component.
   */
  public ActiveSpecRegistration_dialog() {
    super(Frame.getAFrame());
    try  {
      jbInit();
      setup();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
	  // box1 must exist before it is added to jPanel2 and before pnlGen and jPanel5 are placed in
	  // it.
	  box1 = Box.createVerticalBox();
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
    this.setModal(true);
    this.setTitle("Spec Registration Listing");
    // Eight rows match the eight controls added to pnlGen: printer, title, timeframe, min quote,
    // manufacturer, sort, direction and active-only.
    gridLayout1.setRows(8);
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
    tfTitle.setValue("Spec Registration Listing");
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
    // Starts checked, and printReport passes its state to the search panel as the active-only
    // filter.
    cmdActiveOnly.setSelected(true);
    cmdActiveOnly.setText("Active Phases Only");
    getContentPane().add(panel1);
    panel1.add(jLabel1, BorderLayout.NORTH);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(pnlGen, null);
    pnlGen.add(cmbPrinter, null);
    pnlGen.add(tfTitle, null);
    pnlGen.add(cmbTimeframe, null);
    // pnlGen keeps receiving controls after jPanel5 is placed below it, because its grid order
    // depends only on its own add order.
    box1.add(jPanel5, null);
    pnlGen.add(tfMinQuote, null);
    pnlGen.add(cmbManufacturer, null);
    pnlGen.add(cmbSort, null);
    pnlGen.add(cmbAscending, null);
    pnlGen.add(cmdActiveOnly, null);
    jTabbedPane1.add(pnlSelect, "Select");
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdPrint, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * getPrinter returns null when no printer is chosen. In that case nothing prints and the dialog
   * stays open.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    String strPrinter = cmbPrinter.getPrinter(this);
    if (strPrinter != null) {
      printReport(this, strPrinter);      
      dispose();
    }
  }

  /**
   * Text fields and combos are stored through their inner components, and the search panel as the
   * string from getXML_HEX. setReport reads the same keys back, so a key renamed here alone loses
   * its saved value.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("tfMinQuote", tfMinQuote.getTF());
    cmdReport.set("cmbTimeframe", cmbTimeframe);
    cmdReport.set("cmbManufacturer", cmbManufacturer.getTF());
    cmdReport.set("cmbSort", cmbSort.getCMB());
    cmdReport.set("cmbAscending", cmbAscending.getCMB());
    cmdReport.set("cmdActiveOnly", cmdActiveOnly);
    cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
  }

  /**
   * Loads a saved report definition. The title comes from the report's short name, and each
   * control is restored from the keys written in cmdReport_actionPerformed.
   */
  public void setReport(CHSC_REPORT report) {
    cmdReport.setReport(report);
    tfTitle.setValue(report.getShortName());
    cmdReport.setReportModule(this);
    cmdReport.get("cmbTimeframe", cmbTimeframe);
    cmdReport.get("tfMinQuote", tfMinQuote.getTF());
    cmdReport.get("cmbManufacturer", cmbManufacturer.getTF());
    cmdReport.get("cmbSort", cmbSort.getCMB());
    cmdReport.get("cmbAscending", cmbAscending.getCMB());
    cmdReport.get("cmdActiveOnly", cmdActiveOnly);
    pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
  }
  
  public void printReport(Component cmp, String strPrinter) {
    pnlSelect.setTimeframe(cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());
    // The manufacturer box accepts typed text, so its selection may not be a CHSC_MANUFACTURERS.
    // Only a real manufacturer object filters the search here and the report further down.
    if (cmbManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
      CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem();
      pnlSelect.setManufacturer(mfg.getManufacturerID());
    }
    try {
      // Read access to the projects application is requested. If that or any later step throws,
      // Message.msg shows the error and the dialog stays open.
      UserContext context = 
          UserLogin.getContext(this, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
      // Both flags and the timeframe are set before doFind, so the search runs with them.
      // getVisualParameters gives the report the same criteria for display.
      pnlSelect.setSpecRegistration(true);
      pnlSelect.setActiveOnly(cmdActiveOnly.isSelected());
      ActiveSpecRegistration rpt = 
        new ActiveSpecRegistration(strPrinter, tfTitle.getValue(), 
            (CHSC_QUOTE[]) pnlSelect.doFind(context), pnlSelect.getVisualParameters(context));
      rpt.setMinQuote(tfMinQuote.getBigDecimalValue());
      // Passes the column index into astrCols and true for ascending. For example, Descending at
      // index 1 gives false.
      rpt.setSort(cmbSort.getSelectedIndex(), cmbAscending.getSelectedIndex() == 0);
      if (cmbManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
        CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem();
        rpt.setManufacturer(mfg);
      }
      rpt.print();
      // Disposes only after a successful print.
      this.dispose();
    } catch(Exception ex) {
      Message.msg(this, "Printing error", ex);
    }
  }

  /**
   * Shows this dialog to edit a report definition, re-packed and centered over cmp. Because the
   * dialog is modal, this returns only after it closes.
   */
  @Override
  public void editReport(Component cmp) {
    this.pack();
    GUI.centerWindowOnWindow(this, cmp);
    this.setVisible(true);
  }  
}
