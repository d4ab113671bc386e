/*
 * Shows a window where the user builds a cross-tab summary of orders and views it on screen or
 * prints it. The user picks a source, row headings, column headings, a kind of value and a year.
 * generateAll gives these to a Generator together with every collected filter Column, runs it on a
 * connection and wraps the result in a Table. updateTable then writes the table, its totals and
 * header data into a document loaded from the SummaryReport.xml template. setZoom renders that
 * document through a SwingPrinter, unless printReport has set a printer, in which case it is
 * printed. Links in the rendered document come back through actionPerformed as R or C commands.
 * These toggle a filter value on the current row or column Column, which applies on the next
 * Update. ReportControl saves and restores the combo selections and column states, and Show
 * Transactions lists the underlying orders in one of the standard reports.
 */
package ixraren.chs.reports.summary;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.reports.standard.BacklogReport;
import ixraren.chs.reports.standard.BookingsReport;
import ixraren.chs.reports.standard.CancelledOrders;
import ixraren.chs.reports.standard.HoldOrders;
import ixraren.chs.reports.standard.POListing;
import ixraren.chs.reports.standard.ResaleOrders;
import ixraren.chs.reports.summary.columns.YearColumn;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.print.templates.SwingPrinter;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Acts both as its own listener for links in the rendered document and as the ReportModule that
 * ReportControl calls to restore, edit or print a saved report.
 */
public class SummaryViewer extends JFrame implements ActionListener, ReportModule {
  /**
   * Obtained in setValues for the orders application in report mode. It is null until the
   * constructor's reset has run, and updateTable, generateAll and cmdShow_actionPerformed all rely
   * on it.
   */
  UserContext context;
  /**
   * Generator from the most recent generateAll. cmdShow_actionPerformed does nothing while it is
   * null, so transactions can be listed only after one Update.
   */
  Generator gen = null;
  /**
   * When non-null, updateTable sends the document to this printer instead of rendering it on
   * screen. Only printReport sets it; print() uses its own local variable of the same name and
   * leaves this field alone.
   */
  String strPrinter = null;
  /**
   * Rebuilt from the template on each generateAll. print() refuses to run while it is null.
   */
  Document doc = null;
  /**
   * The rendered panel now shown in panel1. It is removed before a new one is added, so only one
   * rendering is ever on screen.
   */
  Component pnlLast = null;
  /**
   * Tab pane of the current rendering, taken from the SwingPrinter. The Next Tab and Prev Tab
   * items do nothing while it is null.
   */
  JTabbedPane tabs = null;

  /**
   * Result of the last generateAll. The Values and Show Decimals handlers re-render only when this
   * is non-null, meaning a query has already run.
   */
  Table table = null;
  /**
   * Row and column Columns used by the last generateAll. actionPerformed toggles filters on these,
   * not on whatever the combos show now.
   */
  Column row = null, col = null;
  Source source = null;
  /**
   * Columns whose filters are passed to the Generator on the next generateAll. Link clicks and
   * setReport add to it, and setValues clears it.
   */
  HashSet hConditions = new HashSet();
  /**
   * Current rendering zoom. The zoom menu items move it in steps of 0.25 between 0.25 and 10.0.
   */
  double nZoom = 1.5;

  public static void activate(Component cmp, String strTitle) {
    if (strTitle == null || strTitle.trim().length() == 0)
      strTitle = "OASIS Document Viewer";

    // Builds a fresh viewer with a default size of 500 by 400. It then replaces that size with the
    // width and height that this_windowClosed saved last time, falling back to the current size
    // when nothing is stored.
    SummaryViewer preview = null;
    try {
      preview = new SummaryViewer();
      preview.setSize(500, 400);
      GUI.positionHelpWindow(preview, 600);
      preview.setSize(ixraren.util.Preferences.get("ixraren.chs.reports.summary.SummaryViewer.width", preview.getWidth()), ixraren.util.Preferences.get("ixraren.chs.reports.summary.SummaryViewer.height", preview.getHeight()));
      // Moves the window to the top-left corner, overriding the position chosen by
      // positionHelpWindow.
      preview.setLocation(0, 0);
      preview.setVisible(true);
    } catch (Exception ex) {
      // Any failure while building or showing the window is reported against the caller's
      // component.
      Message.msg(cmp, "Error", ex);
    }
  }

  void setValues(String strTitle) throws Exception {
    // Swaps in empty models first so the addItem calls below fill fresh lists. Without this, each
    // Reset or setReport would append a second copy of every entry.
    cmbColumnHeaders.setModel(new DefaultComboBoxModel());
    cmbData.setModel(new DefaultComboBoxModel());
    cmbRowHeaders.setModel(new DefaultComboBoxModel());
    cmbSortBy.setModel(new DefaultComboBoxModel());
    cmbSource.setModel(new DefaultComboBoxModel());

    setTitle(strTitle);
    tfTitle.setValue(strTitle);
    context = UserLogin.getContext(this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeReport);
    ColumnFactory fact = new ColumnFactory(context);
    // The factory fills the row combo. The loop below then adds the same item objects to the
    // column combo, so both combos share their Column instances and a filter set through one shows
    // up in the other.
    fact.addValues(cmbRowHeaders.getCMB(), true);

    // Filters collected against the previous lists are dropped along with those lists.
    hConditions.clear();
    for (int nIndex = 0; nIndex < cmbRowHeaders.getCMB().getItemCount(); ++nIndex)
      cmbColumnHeaders.addItem(cmbRowHeaders.getCMB().getItemAt(nIndex));
    cmbColumnHeaders.setValueString("Month");

    SourceFactory sources = new SourceFactory();
    sources.addValues(cmbSource.getCMB());

    // The position of each item here is what getDataIndex, updateTable and generateAll switch on.
    // The full order is Sales 0, Earnings 1, Commission 2, Overage 3, Profit 4, Count 5, Invoice
    // 6, Paid 7, Paid Margin 8.
    cmbData.addItem("Sales");
    cmbData.addItem("Earnings");
    if (!Specialization.getApplication().isDistributor()) {
      // Commission and overage are not offered for distributors
      cmbData.addItem("Commission");
      cmbData.addItem("Overage");
    }
    cmbData.addItem("Profit");
    cmbData.addItem("Count");
    cmbData.addItem("Invoice");
    cmbData.addItem("Paid");
    cmbData.addItem("Paid Margin");

    // cmdShow_actionPerformed maps Customer to 1, Manufacturer to 0 and Project to 2. Status
    // matches none of these and so keeps the default sort of 0.
    cmbSortBy.addItem("Customer");
    cmbSortBy.addItem("Manufacturer");
    cmbSortBy.addItem("Project");
    cmbSortBy.addItem("Status");
  }

  /** Construct the frame */
  public SummaryViewer() {
    try {
      // jbInit builds the widgets and pack sizes the frame. reset then loads the user context and
      // fills the choice lists, so the context is available before any button can be used.
      jbInit();

      pack();
      setIconImage(Icon.getIcon(32, "o5a:ReportsApp").getImage());
      reset();

      // Add years
      Calendar cal = Calendar.getInstance();
      int nYear = cal.get(Calendar.YEAR);
      cmbYear.addItem("" + nYear);
      --nYear;
      cmbYear.addItem("All");
      for (int nC = 0; nC < 10; ++nC) {
        cmbYear.addItem("" + nYear);
        --nYear;
      }
    } catch (Exception ex) {
      // A failure here is only printed, and the frame may be left partly set up.
      ex.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    // Lays out the controls, then wires every button, label and menu item to its handler method
    // below.
    this.box1 = Box.createVerticalBox();
    panel1.setLayout(borderLayout1);

    // Disposing on close is what makes windowClosed fire, and that event is where the window size
    // gets saved to preferences.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setJMenuBar(mbar);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.cmdReferesh.setMaximumSize(new Dimension(89, 21));
    this.cmdReferesh.setMinimumSize(new Dimension(89, 21));
    this.cmdReferesh.setToolTipText("Apply parameters and update report");
    this.cmdReferesh.setPreferredSize(new Dimension(89, 21));
    this.cmdReferesh.setIcon(norian.swing.images.Icon.getIcon(24, "o5:refresh"));
    this.cmdReferesh.setMargin(new Insets(0, 0, 0, 0));
    this.cmdReferesh.setText("Update");
    this.cmdReferesh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReferesh_actionPerformed(e);
      }
    });
    this.cmdClose.setMargin(new Insets(0, 0, 0, 0));
    this.cmdClose.setText("Close");
    this.cmdClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdClose_actionPerformed(e);
      }
    });
    jPanel2.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setColumns(3);
    gridLayout1.setRows(3);
    pnlPrinter.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    this.cmdPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrint_actionPerformed(e);
      }
    });
    this.cmdPrint.setText("Print");
    this.cmdPrint.setMargin(new Insets(0, 0, 0, 0));
    this.flowLayout8.setAlignment(FlowLayout.LEFT);
    this.cmbPrinter.setLayout(flowLayout8);
    this.jLabel2.setText("");
    this.jLabel1.setText("");
    jPanel4.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    gridLayout2.setRows(3);
    jPanel5.setLayout(flowLayout3);
    this.cmbSource.setCaption("  Source:  ");
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    this.cmbData.setCaption("  Values:  ");
    this.cbShowDecimals.setText("Show Decimals");
    this.cbShowDecimals.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cbShowDecimals_actionPerformed(e);
      }
    });
    jPanel6.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    flowLayout5.setHgap(0);
    flowLayout5.setVgap(0);
    this.cmbRowHeaders.setCaption("      Rows:  ");
    this.cmbRowHeaders.setCaptionWidth(60);
    this.cmbRowHeaders.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbRowHeaders_actionPerformed(e);
      }
    });
    this.cmbColumnHeaders.setCaption("  Columns:  ");
    this.cmbColumnHeaders.setCaptionWidth(60);
    this.cmbColumnHeaders.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbColumnHeaders_actionPerformed(e);
      }
    });
    jPanel7.setInputVerifier(null);
    jPanel7.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout6.setHgap(0);
    flowLayout6.setVgap(0);
    this.lblColumns.setForeground(Color.blue);
    this.lblColumns.setText("");
    this.lblColumns.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lblColumns_mouseClicked(e);
      }
    });
    this.jLabel3.setText("    ");
    this.jLabel4.setText("    ");
    this.cmdReport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReport_actionPerformed(e);
      }
    });
    this.tfTitle.setValue("Summary Report");
    this.tfTitle.setColumns(25);
    this.tfTitle.setCaption("  Title:  ");
    this.flowLayout7.setAlignment(FlowLayout.LEFT);
    this.flowLayout7.setHgap(0);
    this.flowLayout7.setVgap(0);
    this.lblRows.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lblRows_mouseClicked(e);
      }
    });
    this.lblRows.setForeground(Color.blue);
    this.cmdShow.setMargin(new Insets(0, 0, 0, 0));
    this.cmdShow.setText("Show Transactions");
    this.cmdShow.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdShow_actionPerformed(e);
      }
    });
    this.cmbSortBy.setCaption(" by ");
    this.cmdReset.setMargin(new Insets(0, 0, 0, 0));
    this.cmdReset.setText("Reset");
    this.cmdReset.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReset_actionPerformed(e);
      }
    });
    this.cmbYear.setCaptionWidth(60);
    this.cmbYear.setCaption("      Year:  ");
    this.miPrint.setText("Print");
    this.miPrint.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),
            false));
    this.miPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrint_actionPerformed(e);
      }
    });
    this.miZoomIn.setText("Zoom In");
    this.miZoomIn.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK, false));
    this.miZoomIn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miZoomIn_actionPerformed(e);
      }
    });
    this.jMenu3.setText("Edit");
    this.miPrev.setText("Prev Tab");
    this.miPrev.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrev_actionPerformed(e);
      }
    });
    this.miPrev.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
    this.jMenu1.setText("File");
    this.miNext.setText("Next Tab");
    this.miNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miNext_actionPerformed(e);
      }
    });
    this.miNext.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
    this.jMenu2.setText("Tools");
    this.miZoomOut.setText("Zoom Out");
    this.miZoomOut.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.SHIFT_MASK, false));
    this.miZoomOut.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miZoomOut_actionPerformed(e);
      }
    });
    this.miClose.setText("Close");
    this.miClose.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_W,
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    this.miClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miClose_actionPerformed(e);
      }
    });
    this.miRefresh.setText("Refresh");
    this.miRefresh.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    this.miRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miRefresh_actionPerformed(e);
      }
    });
    // The centre panel holds the rendered report added by setZoom, and the north panel holds the
    // stack of controls.
    getContentPane().add(panel1, BorderLayout.CENTER);
    getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(this.box1, null);
    jPanel2.add(cmdReferesh, null);
    jPanel2.add(cmdReset, null);
    jPanel2.add(cmdClose, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(cmdReport, null);
    jPanel2.add(this.pnlPrinter, null);
    this.pnlPrinter.add(jLabel3, null);
    this.pnlPrinter.add(cmdPrint, null);
    this.pnlPrinter.add(cmbPrinter, null);
    jPanel8.setLayout(flowLayout7);
    jPanel8.add(tfTitle, null);
    jPanel8.add(jPanel9, null);
    jPanel8.add(cmdShow, null);
    jPanel8.add(cmbSortBy, null);
    jPanel4.add(jPanel5, null);
    jPanel5.add(cmbSource, null);
    jPanel5.add(cmbData, null);
    jPanel5.add(cbShowDecimals, null);
    jPanel5.add(cmbYear, null);
    // Stacks the control rows from top to bottom: the buttons, then title and transactions, then a
    // label grid, then the source, values, year, row and column choices.
    this.box1.add(jPanel2, null);
    this.box1.add(jPanel8, null);
    this.box1.add(jPanel3, null);
    this.box1.add(jPanel4, null);
    jPanel3.add(jLabel2, null);
    jPanel3.add(jLabel1, null);
    jPanel4.add(jPanel6, null);
    jPanel6.add(cmbRowHeaders, null);
    jPanel6.add(lblRows, null);
    jPanel4.add(jPanel7, null);
    jPanel7.add(cmbColumnHeaders, null);
    jPanel7.add(lblColumns, null);
    jMenu3.add(miNext);
    jMenu3.add(miPrev);
    jMenu1.add(miPrint);
    jMenu1.add(miRefresh);
    jMenu1.addSeparator();
    jMenu1.add(miClose);
    mbar.add(jMenu1);
    mbar.add(jMenu3);
    mbar.add(jMenu2);
    jMenu2.add(miZoomIn);
    jMenu2.add(miZoomOut);
  }

  void cmdClose_actionPerformed(ActionEvent e) {
    // Disposing fires windowClosed, which saves the current size.
    this.dispose();
  }

  void cmdPrint_actionPerformed(ActionEvent e) {
    print();
  }

  void print() {
    // doc exists only after a successful generateAll, so printing needs an Update first.
    if (doc == null) {
      Message.msg(this, "Nothing to print.", "Please configure a report and press 'Update' first.");
    } else {
      // A null result from the selector means no printer was chosen, and nothing is printed.
      String strPrinter = cmbPrinter.getPrinter(this);
      if (strPrinter != null) {
        try {
          ixraren.chs.swing.PrinterJob.print(context, this, strPrinter, doc, false);
        } catch (Exception ex) {
          Message.msg(this, "Error", ex);
        }
      }
    }
  }

  void cmdReferesh_actionPerformed(ActionEvent e) {
    refresh();
  }

  void refresh() {
    // Runs the whole query and render on the calling thread, with wait cursors shown in the
    // meantime.
    ixraren.swing.GUI.setWaitCursors(this);
    generateAll();
    ixraren.swing.GUI.setDefaultCursors(this);
  }

  public void actionPerformed(ActionEvent event) {
    // Link commands are built in updateTable as R or C followed by the mapDB value of a heading. A
    // bare R or C toggles the empty string.
    String command = event.getActionCommand();
    if (command == null || command.length() < 1)
      return;
    // For example, the command RX toggles the value X on the row Column, records that Column as a
    // condition and refreshes the row filter label. The report changes only on the next Update.
    if (row != null && command.charAt(0) == 'R') {
      if (command.length() == 1)
        row.toggle("");
      else
        row.toggle(command.substring(1, command.length()));
      hConditions.add(row);
      cmbRowHeaders_actionPerformed(null);
    } else if (col != null && command.charAt(0) == 'C') {
      if (command.length() == 1)
        col.toggle("");
      else
        col.toggle(command.substring(1, command.length()));
      hConditions.add(col);
      cmbColumnHeaders_actionPerformed(null);
    }
  }



  /**
   * Maps the cmbData selection onto the full list, which includes Commission and Overage.
   */
  private int getDataIndex() {
    int nIndex = cmbData.getSelectedIndex();
    // A distributor's list has no Commission or Overage, so its positions from 2 onward are
    // shifted up by 2. For example, Profit at position 2 becomes 4, the same as in the full list.
    // Sales and Earnings keep 0 and 1, and no selection (-1) stays -1 and falls to the Sales
    // default.
    if (nIndex >= 2 && Specialization.getApplication().isDistributor())
      nIndex += 2;
    return nIndex;
  }

  /**
   * The case numbers are positions in the full cmbData list as filled by setValues, as returned
   * by getDataIndex. Changing the order or the items there changes which value each case shows.
   */
  public void updateTable() throws Exception {
    // Re-labels and reformats the existing Table without querying again. Invoice and Paid also
    // need the generator flags set in generateAll, which this method does not touch. This method
    // needs table, doc, row, col and context, all of which come from generateAll.
    switch (getDataIndex()) {
      case 1:
        table.setShow(Table.SHOW_EARNINGS);
        doc.setData("Values", "Earnings");
        break;

      case 2:
        table.setShow(Table.SHOW_COMMISSION);
        doc.setData("Values", "Commission");
        break;

      case 3:
        table.setShow(Table.SHOW_OVERAGE);
        doc.setData("Values", "Overage");
        break;
      case 4:
        // The item shown as Profit is displayed using the markup values and labelled Markup in the
        // document.
        table.setShow(Table.SHOW_MARKUP);
        doc.setData("Values", "Markup");
        break;
      case 5:
        table.setShow(Table.SHOW_COUNT);
        doc.setData("Values", "Count");
        break;
      case 6:
        table.setShow(Table.SHOW_INVOICED);
        doc.setData("Values", "Invoiced");
        break;
      case 7:
        table.setShow(Table.SHOW_PAID);
        doc.setData("Values", "Paid");
        break;
      case 8:
        // Both Paid choices show the paid values. What sets Paid Margin apart is
        // setPaidMarginOnly, which generateAll applies when the query runs.
        table.setShow(Table.SHOW_PAID);
        doc.setData("Values", "Paid - Resell is pay-as-you-go margin only");
        break;
      default:
        table.setShow(Table.SHOW_SALES);
        doc.setData("Values", "Sales");
    }

    // The checkbox asks for decimals, while the table flag means no decimals, so the value is
    // inverted.
    table.setNoDecimals(!cbShowDecimals.isSelected());
    doc.setData("User", context.getUser());
    doc.setData("Today", table.styles.DFormat(DBObject.getDBTime(null)));
    doc.setData("territory", context.getAssignedTerritory());
    // Header and footer text are set only when the user has an assigned territory.
    if (context.getAssignedTerritory() != null) {
      doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
      doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    }

    // Column 0 of the Table holds the row headings, so the data columns number one less than the
    // count. A count of 13 gives 12 data columns and is shown, while 14 puts an error entry into
    // the document instead of a table.
    if ((table.getColumnCount() - 1) > 12) {
      doc.setData("ERROR", "Too many columns - can not display more than 12 columns");
    } else {
      // The dynamic table has two more columns than the Table. Index 0 is the row heading, 1 to
      // count-1 are the data, count holds the row link and count+1 holds the row total. With a
      // count of 4, that is 6 columns: heading, three data columns, link and total.
      DynamicTable dt = new DynamicTable(table.getColumnCount() + 2);

      dt.setData("HeaderRowHeader", row.toString());
      dt.setHeader(table.getColumnCount(), "RowHeaderLink");
      dt.setHeader(0, "RowHeader");

      BigDecimal[] bd = new BigDecimal[table.getColumnCount()];
      for (int nCol = 1; nCol < table.getColumnCount(); ++nCol) {
        // Column headings show the short form of the name. The link carries C plus the mapDB
        // value, which actionPerformed reads back.
        dt.setData("HeaderC" + nCol, col.mapShort(table.getColumnName(nCol)));
        dt.setData("HeaderLinkC" + nCol, "C" + col.mapDB(table.getColumnName(nCol)));
        dt.setHeader(nCol, "C" + nCol);
        bd[nCol] = ixraren.math.Constants.bd0;
      }

      dt.setData("HeaderTotal", "Total");
      dt.setHeader(table.getColumnCount() + 1, "Total");
      for (int nRow = 0; nRow < table.getRowCount(); ++nRow) {
        dt.addRow();
        // The visible row heading goes through map. The hidden link column gets R plus the mapDB
        // value of the same raw heading.
        dt.set(0, row.map((String) table.getValueAt(nRow, 0)));
        dt.set(table.getColumnCount(), "R" + row.mapDB((String) table.getValueAt(nRow, 0)));
        for (int nCol = 1; nCol < table.getColumnCount(); ++nCol)
          dt.set(nCol, (String) table.getValueAt(nRow, nCol));
        // Column -1 holds the row total
        dt.set(table.getColumnCount() + 1, (String) table.getValueAt(nRow, -1));
      }
      dt.sort(0); // Sort by row header in column zero
      doc.setData("TABLES", dt);

      for (int nCol = 1; nCol < table.getColumnCount(); ++nCol) {
        // Column totals come from the Table for each data column, and index -1 gives the grand
        // total.
        doc.setData("TotalC" + nCol, table.getTotalFormatted(nCol));
      }
      doc.setData("TotalTotal", table.getTotalFormatted(-1));
    }

    // Drops the previous rendering. When a printer is set, nothing replaces it on screen.
    if (pnlLast != null)
      panel1.remove(pnlLast);

    // With no printer set, the report renders at the current zoom. Otherwise the document goes
    // straight to the printer chosen through printReport.
    if (strPrinter == null) {
      setZoom(nZoom);
    } else {
      ixraren.chs.swing.PrinterJob.print(context, this, strPrinter, doc, false);
    }
  }

  void cmbData_actionPerformed(ActionEvent e) {
    // Re-renders only when a table already exists, so changing this before the first Update does
    // nothing.
    try {
      if (table != null)
        updateTable();
    } catch (Exception ex) {
      Message.msg(this, "Error", ex);
    }
  }

  void cbShowDecimals_actionPerformed(ActionEvent e) {
    try {
      if (table != null)
        updateTable();
    } catch (Exception ex) {
      Message.msg(this, "Error", ex);
    }
  }

  void cmbColumnHeaders_actionPerformed(ActionEvent e) {
    // Shows the filter parameters of the selected heading next to the combo. Items that are not
    // Columns leave the label as it is.
    if (cmbColumnHeaders.getSelectedItem() instanceof Column) {
      Column col = (Column) cmbColumnHeaders.getSelectedItem();
      lblColumns.setText("    " + col.getParameters());
    }
  }

  void cmbRowHeaders_actionPerformed(ActionEvent e) {
    if (cmbRowHeaders.getSelectedItem() instanceof Column) {
      Column col = (Column) cmbRowHeaders.getSelectedItem();
      lblRows.setText("    " + col.getParameters());
    }
  }

  void cmdReport_actionPerformed(ActionEvent e) {
    // Saves the title and each choice under fixed keys, which setReport must read back under the
    // same names.
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("cbShowDecimals", cbShowDecimals);
    cmdReport.set("cmbColumnHeaders", cmbColumnHeaders.getCMB());
    cmdReport.set("cmbData", cmbData.getCMB());
    cmdReport.set("cmbYear", cmbYear.getCMB());
    cmdReport.set("cmbRowHeaders", cmbRowHeaders.getCMB());
    cmdReport.set("cmbSource", cmbSource.getCMB());

    // Walks the column combo only. It holds the same Column objects as the row combo, so every
    // Column's state is saved, keyed by COL_ plus its text.
    for (int nIndex = 0; nIndex < cmbColumnHeaders.getModel().getSize(); ++nIndex) {
      if (cmbColumnHeaders.getModel().getElementAt(nIndex) instanceof Column) {
        Column col = (Column) cmbColumnHeaders.getModel().getElementAt(nIndex);
        cmdReport.set("COL_" + col, col.getState());
      }
    }
  }

  public void setReport(ixraren.chs.reports.CHSC_REPORT report) {
    try {
      // setValues has to run before the restore, because it rebuilds the lists and clears the
      // conditions. Restoring first would wipe out the saved selections.
      cmdReport.setReport(report);
      setValues(report.getShortName());
      cmdReport.get("cbShowDecimals", cbShowDecimals);
      cmdReport.get("cmbColumnHeaders", cmbColumnHeaders.getCMB());
      cmdReport.get("cmbData", cmbData.getCMB());
      cmdReport.get("cmbYear", cmbYear.getCMB());
      cmdReport.get("cmbRowHeaders", cmbRowHeaders.getCMB());
      cmdReport.get("cmbSource", cmbSource.getCMB());

      for (int nIndex = 0; nIndex < cmbColumnHeaders.getModel().getSize(); ++nIndex) {
        if (cmbColumnHeaders.getModel().getElementAt(nIndex) instanceof Column) {
          Column col = (Column) cmbColumnHeaders.getModel().getElementAt(nIndex);
          // Restores each Column's saved state. Columns that come back with a filter are re-added
          // as conditions so the next generateAll applies them.
          col.setState(cmdReport.get("COL_" + col));
          if (col.hasFilter()) {
            hConditions.add(col);
          }
        }
      }
    } catch (Exception ex) {
      Message.msg(this, "Error", ex);
    }
  }

  public void printReport(Component cmp, String strPrinter) {
    // The field stays set afterwards, so later calls to updateTable also print instead of
    // rendering.
    this.strPrinter = strPrinter;
    generateAll();
  }

  public void generateAll() {
    // Nothing runs unless both the row and the column selections are Columns.
    if (cmbRowHeaders.getValue() instanceof Column && cmbColumnHeaders.getValue() instanceof Column) {
      row = (Column) cmbRowHeaders.getValue();
      col = (Column) cmbColumnHeaders.getValue();
      source = (Source) cmbSource.getValue();

      try {
        Connection conn = context.getAnyConnection();
        // Loads a fresh document from the template on every run, so data from the previous run is
        // discarded.
        doc = ingen.oasis.documents.Document.getDocumentOld(UserLogin.getContext(), "SummaryReport.xml");
        doc.setData("ReportTitle", tfTitle.getValue());

        gen = new Generator(context);
        // Position 8 is Paid Margin in the full list, as returned by getDataIndex.
        gen.setPaidMarginOnly(getDataIndex() == 8);

        gen.setRowHeadings(row);
        gen.setColumnHeadings(col);
        gen.setSource(source);
        doc.setData("SecurityFilter", gen.getSecurityFilter());

        Iterator iterator = hConditions.iterator();
        while (iterator.hasNext()) {
          // This local col hides the field of the same name. The loop passes every collected
          // condition to the generator and leaves the field unchanged.
          Column col = (Column) iterator.next();
          gen.addCondition(col);
        }

        String strYear = (String) cmbYear.getSelectedItem();
        // All means no year filter. Any other entry becomes a YearColumn toggled to that year and
        // added as one more condition.
        if (!strYear.equals("All")) {
          YearColumn yc = new YearColumn();
          yc.toggle(strYear);
          gen.addCondition(yc);
        }

        // Invoice (6) and both Paid choices (7 and 8) ask the generator for extra data. Every
        // other choice uses the default query.
        switch (getDataIndex()) {
          case 6: {
            gen.setGetInvoiced(true);
            break;
          }
          case 7: {
            gen.setGetPaid(true);
            break;
          }
          case 8: {
            gen.setGetPaid(true);
            break;
          }
          default:
            break;
        }

        conn.commit();
        gen.update(conn);

        doc.setData("Parameters", gen.getParameters());
        conn.commit();
        // The Table is built from the generator's results, and updateTable then fills and renders
        // or prints the document.
        table = new Table(gen);
        conn.commit();
        updateTable();
        context.commit();

      } catch (Exception ex) {
        Message.msg(this, "Error", ex);
      }
    }
  }

  public void editReport(Component cmp) {
    // Shows the window with its current settings and does not run the report.
    try {
      setSize(500, 400);
      GUI.positionHelpWindow(this, 600);
      setVisible(true);
    } catch (Exception ex) {
      Message.msg(cmp, "Error", ex);
    }
  }

  void cmdShow_actionPerformed(ActionEvent e) {
    try {
      // Needs a generator from an earlier Update and a selected source. It lists the orders from
      // that run, but first sets the generator's source to the one selected now.
      if (gen != null && cmbSource.getSelectedIndex() >= 0) {
        String strSource = cmbSource.getSelectedItem().toString();
        int nSort = 0;
        String strSort = (String) cmbSortBy.getSelectedItem();
        gen.setSource((Source) cmbSource.getSelectedItem());

        if (strSort != null) {
          if (strSort.equals("Customer"))
            nSort = 1;
          else if (strSort.equals("Manufacturer"))
            nSort = 0;
          else if (strSort.equals("Project"))
            nSort = 2;
        }

        CHSC_ACCOUNT[] acts = null;
        // Users without view-all access to reports are limited to their own account. If that
        // account is not found, acts stays null.
        if (!context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll)) {
          CHSC_ACCOUNT act = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, context.getUser().getAccountID());
          if (act != null) {
            acts = new CHSC_ACCOUNT[1];
            acts[0] = act;
          }
        }

        // The listing report is chosen by the source's display text. Any source starting with
        // Bookings uses BookingsReport, and sources that match none of these use POListing.
        if (strSource.equals("Backlog")) {
          BacklogReport rpt = new BacklogReport(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        } else if (strSource.startsWith("Bookings")) {
          BookingsReport rpt = new BookingsReport(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        } else if (strSource.equals("Cancelled Orders")) {
          CancelledOrders rpt = new CancelledOrders(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        } else if (strSource.equals("Hold Orders")) {
          HoldOrders rpt = new HoldOrders(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        } else if (strSource.equals("Resell Orders")) {
          ResaleOrders rpt = new ResaleOrders(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        } else {
          POListing rpt = new POListing(this, context, null, "swing:", "", gen.getPOs(), nSort, -1, null, acts);
          rpt.print();
        }
      }
    } catch (Exception ex) {
      Message.msg(this, "Error", ex);
    }
  }

  void lblColumns_mouseClicked(MouseEvent e) {
    // Clicking the filter label clears the selected Column's filter and refreshes the label. The
    // Column stays in hConditions with its filter now reset.
    if (cmbColumnHeaders.getValue() instanceof Column) {
      Column col = (Column) cmbColumnHeaders.getValue();
      col.resetFilter();
      cmbColumnHeaders_actionPerformed(null);
    }
  }

  void lblRows_mouseClicked(MouseEvent e) {
    if (cmbRowHeaders.getValue() instanceof Column) {
      Column col = (Column) cmbRowHeaders.getValue();
      col.resetFilter();
      cmbRowHeaders_actionPerformed(null);
    }
  }

  void this_windowClosed(WindowEvent e) {
    // Saves the size that activate reads back the next time the window opens.
    ixraren.util.Preferences.set("ixraren.chs.reports.summary.SummaryViewer.width", getWidth());
    ixraren.util.Preferences.set("ixraren.chs.reports.summary.SummaryViewer.height", getHeight());
  }

  void cmdReset_actionPerformed(ActionEvent e) {
    reset();
  }

  void reset() {
    try {
      // Without view-all access, the print button and printer selector are removed from the window
      // and the tab reference is cleared.
      if (!UserLogin.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll)) {
        pnlPrinter.removeAll();
        tabs = null;
      }
      // Refills every list and clears all collected conditions under the default title. A report
      // already shown stays on screen until the next Update.
      setValues("My Order Summary Reports");
    } catch (Exception ex) {
      Message.msg(this, "Error", ex);
    }
  }

  void cmbYear_actionPerformed(ActionEvent e) {

  }

  void miPrint_actionPerformed(ActionEvent e) {
    print();
  }

  void miZoomIn_actionPerformed(ActionEvent e) {
    // Steps by 0.25 and stops once 10.0 is reached. Since 0.25 is exact in binary, stepping from
    // 1.5 lands exactly on 10.0.
    if (nZoom < 10.0)
      setZoom(nZoom + 0.25);
  }

  void miZoomOut_actionPerformed(ActionEvent e) {
    // Steps down by 0.25 and stops at 0.25. For example, 0.5 goes to 0.25, and the next press does
    // nothing.
    if (nZoom > 0.25)
      setZoom(nZoom - 0.25);
  }

  void miNext_actionPerformed(ActionEvent e) {
    if (tabs != null) {
      // Wraps from the last tab to the first. With three tabs, index 2 moves to 0.
      int n = tabs.getSelectedIndex() + 1;
      if (n >= tabs.getTabCount())
        n = 0;
      tabs.setSelectedIndex(n);
    }
  }

  void miPrev_actionPerformed(ActionEvent e) {
    if (tabs != null) {
      int n = tabs.getSelectedIndex() - 1;
      // Wraps from the first tab to the last. With three tabs, index 0 moves to 2.
      if (n < 0)
        n = tabs.getTabCount() - 1;
      tabs.setSelectedIndex(n);
    }
  }

  void miClose_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void miRefresh_actionPerformed(ActionEvent e) {
    refresh();
  }

  public void setZoom(double zoom) {
    // Renders the whole document again at the new zoom with a new SwingPrinter. The link listener
    // is registered so that clicks reach actionPerformed. Errors from printing the document are
    // ignored, and the resulting panel is still shown.
    tabs = null;
    if (pnlLast != null)
      panel1.remove(pnlLast);
    printer = new SwingPrinter();
    printer.setZoom(zoom);
    printer.setActionListener(this); // To activate links
    try {
      doc.print(printer);
    } catch (Exception e) {
    }
    pnlLast = printer.getPanel();
    panel1.add(pnlLast, BorderLayout.CENTER);
    // Takes the tab pane of the new rendering for the tab menu items, and records the zoom only
    // after the panel is in place.
    tabs = printer.getTabs();

    panel1.revalidate();
    nZoom = zoom;
  }


  /**
   * The SwingPrinter behind the current on-screen rendering. Each setZoom replaces it.
   */
  SwingPrinter printer = null;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  Box box1;
  JPanel jPanel2 = new JPanel();
  JButton cmdReferesh = new JButton();
  JButton cmdClose = new JButton();
  FlowLayout flowLayout4 = new FlowLayout();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel pnlPrinter = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton cmdPrint = new JButton();
  FlowLayout flowLayout8 = new FlowLayout();
  /**
   * Printer choice used by print(). reset removes it, together with the print button, for users
   * without view-all access.
   */
  PrinterSelector cmbPrinter = new PrinterSelector();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  LabeledComboBox cmbSource = new LabeledComboBox();
  LabeledComboBox cmbData = new LabeledComboBox();
  JCheckBox cbShowDecimals = new JCheckBox();
  JPanel jPanel6 = new JPanel();
  FlowLayout flowLayout5 = new FlowLayout();
  LabeledComboBox cmbRowHeaders = new LabeledComboBox();
  JLabel lblRows = new JLabel();
  JPanel jPanel7 = new JPanel();
  LabeledComboBox cmbColumnHeaders = new LabeledComboBox();
  FlowLayout flowLayout6 = new FlowLayout();
  JLabel lblColumns = new JLabel();
  /**
   * Holds the saved report settings and is also placed in the button row as a component. The
   * viewer registers itself as its report module each time settings are saved.
   */
  ReportControl cmdReport = new ReportControl();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel8 = new JPanel();
  LabeledField tfTitle = new LabeledField();
  FlowLayout flowLayout7 = new FlowLayout();
  LabeledComboBox cmbSortBy = new LabeledComboBox();
  JButton cmdShow = new JButton();
  JPanel jPanel9 = new JPanel();
  JButton cmdReset = new JButton();
  LabeledComboBox cmbYear = new LabeledComboBox();
  JMenuItem miPrint = new JMenuItem();
  JMenuItem miZoomIn = new JMenuItem();
  JMenu jMenu3 = new JMenu();
  JMenuItem miPrev = new JMenuItem();
  JMenu jMenu1 = new JMenu();
  JMenuBar mbar = new JMenuBar();
  JMenuItem miNext = new JMenuItem();
  JMenu jMenu2 = new JMenu();
  JMenuItem miZoomOut = new JMenuItem();
  JMenuItem miClose = new JMenuItem();
  JMenuItem miRefresh = new JMenuItem();

}
