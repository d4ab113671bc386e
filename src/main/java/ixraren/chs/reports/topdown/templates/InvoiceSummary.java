/*
 * Builds an invoice summary report: for each grouping run, a table with one row per row-heading
 * value and month columns, and optionally a totals page across runs. The control panel holds the
 * row-heading column, which changes when a Column is dropped on it, plus a sort direction, a year,
 * and checkboxes for sales, earnings, count, year-to-date and no decimals. These settings are
 * saved and restored through a ReportControl under "RT_" keys. Each getDocuments call appends its
 * table to vTotals. After the runs, getTotalsDocument builds a summary page from those tables when
 * there are at least two.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Frame;
import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.ColumnFactory;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledYear;
import ixraren.swing.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class InvoiceSummary extends ReportTemplate implements DropTargetListener {
  Column column;
  boolean bSimpleFilterOnly = false;
  /**
   * Passed to Table.setND in getDocuments.
   */
  JCheckBox cbND = new JCheckBox();

  @Override
public void setState(ReportControl rc) {
    // The column is looked up again by its saved name; when the lookup gives null, the current
    // column stays.
    Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
    if (col!=null) {
      setColumn(col);
    }
    // Values are matched by key, so the order of these reads need not match the order of the
    // writes in getState.
    rc.get("RT_cmbUpDown", cmbUpDown);
    rc.get("RT_cmbYear", cmbYear);
    rc.get("RT_cbSales", cbSales);
    rc.get("RT_cbND",cbND);
    rc.get("RT_cbEarnings", cbEarnings);
    rc.get("RT_cbCount", cbCount);
    rc.get("RT_cbYTD", cbYTD);
  }
  /**
   * Keeps the field and the visible label in step; a null col throws at getName.
   */
  public void setColumn(Column col) {
    column = col;
    lblColumn.setText(column.getName());
  }
  @Override
public void getState(ReportControl rc) {
    // Only the column name is stored, so setState must rebuild the Column through ColumnFactory.
    rc.set("RT_Column",column.getName());
    rc.set("RT_cmbUpDown", cmbUpDown);
    rc.set("RT_cmbYear",cmbYear);
    rc.set("RT_cbSales",cbSales);
    rc.set("RT_cbEarnings",cbEarnings);
    rc.set("RT_cbND",cbND);
    rc.set("RT_cbCount",cbCount);
    rc.set("RT_cbYTD",cbYTD);
  }
  public void setSimpleFilterOnly(boolean b) {
    bSimpleFilterOnly = b;
  }
  @Override
public void reset() {
    // Restores the column, ascending order and the current calendar year; the checkbox selections
    // are left unchanged.
    setColumn(new Manufacturer(context));
    cmbUpDown.setSelectedIndex(0);
    cmbYear.setYear(Calendar.getInstance().get(Calendar.YEAR));
  }
  DropTarget dt = null;
  public InvoiceSummary(UserContext context) {
    super("Invoice Summary",context);
    try {
      jbInit();
      setColumn(new Manufacturer(context));
      // Registers this template as the drop listener for the whole control panel.
      dt = new DropTarget(pnlControls,this);
      // Index 0 (Ascending) makes getDocuments sort the table ascending.
      cmbUpDown.addItem("Ascending");
      cmbUpDown.addItem("Descending");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
public ImageIcon getReportImage() {
    return Icon.get("TopdownSummary.jpg");
  }
  @Override
public String getReportDescription() {
    // Descriptive text returned for this report.
    return "Invoice Summary\n\n"+
        "The resulting report shows one group of three lines for each row heading. " +
        "(Manufacturer is the default row heading. Drag and drop other Fields on the " +
        "row heading control to change.)\n\nEach group is divided into twelve months with four values: "+
        "total sales, total earnings (labeled as Comm), percent of earnings (labeled as "+
        "%Comm), and total number of transactions.\n";
  }

  @Override
public Component getReportControls() {
    return pnlControls;
  }
  Border border1;
  Border border2;
  JComboBox cmbUpDown = new JComboBox();
  LabeledYear cmbYear = new LabeledYear();
  JCheckBox cbEarnings = new JCheckBox();
  JCheckBox cbYTD = new JCheckBox();
  JCheckBox cbSales = new JCheckBox();
  JCheckBox cbCount = new JCheckBox();
  @Override
public Vector getDocuments(Vector vTotals) throws Exception{
  Filter filter = getFilter();
  if (!bSimpleFilterOnly) {
    // Unless simple-filter mode is on, the run is limited to the selected year, passed to the
    // filter as text.
    filter.addCommonFilter(new FilterValue(new Year(context),""+cmbYear.getYear()));
  }

  resetStatus();
  setStatus("Initializing");
  Vector vDocs = new Vector();
  Document doc = getDocument("TopdownInvoiceSummary.xml");

  doc.setData("ReportTitle", getTitle());
  doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
  doc.setData("user", context.getUser());
  doc.setData("territory", context.getAssignedTerritory());
  doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
  doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
  doc.setData("Group", filter.getDisplayableGroupBy());
  doc.setData("Filter", filter.getDisplayable());

  // A flag key is set only when its checkbox is ticked; when the box is unticked, no key is set.
  if (cbSales.isSelected())
    doc.setData("ShowSales", "Show");
  if (cbEarnings.isSelected())
    doc.setData("ShowEarnings", "Show");
  if (cbCount.isSelected())
    doc.setData("ShowCount", "Show");
  // Year-to-date flags depend on the metric boxes as well; for example, YTD with only Sales ticked
  // sets ShowYTDSales but not ShowYTDEarnings.
  if (cbYTD.isSelected()) {
    if (cbSales.isSelected())
      doc.setData("ShowYTDSales", "Show");
    if (cbEarnings.isSelected())
      doc.setData("ShowYTDEarnings", "Show");
  }

  Invoices invoices = new Invoices(context);
  int nTransactionCount = invoices.estimateCounts(filter);
  setTransactionCount(nTransactionCount);

  setStatus("Processing Invoice");
  // The table's rows come from column and its columns come from Month, built from the same filter.
  Table tableQuotes =invoices.getTable(filter,this,column,new Month(context));
  tableQuotes.setND(cbND.isSelected());
  // This local dt hides the drop-target field of the same name within this method.
  DynamicTable dt = tableQuotes.getDynamicTable();
  doc.setData("Invoices",dt);
  dt.setData("Group",filter.getDisplayableGroupBy());
  doc.setData("ReportPage","Y");
  // The table is added to vTotals even when it is empty, so getTotalsDocument counts every run.
  vTotals.add(dt);
  // The table is sorted on column 1 only when it has rows, and only then is the document returned.
  if (dt.getRowCount()>0) {
    dt.sort(1,(cmbUpDown.getSelectedIndex()==0));
    vDocs.add(doc);
  }
  setStatus("Done.");
  return vDocs;
 }
  @Override
public Document getTotalsDocument(Vector vTotals) throws Exception {
  // With zero or one collected table there is no totals page, and the caller receives null.
  if (vTotals.size()<=1)
    return null;
  Document doc = getDocument("TopdownInvoiceSummary.xml");

  doc.setData("ReportTitle", getTitle());
  doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
  doc.setData("user", context.getUser());
  doc.setData("territory", context.getAssignedTerritory());
  doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
  doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
  doc.setData("RowHeadings", column.getName());
  // Always true after the check above. The twelve month headings CH1 to CH12 are copied from the
  // first table only.
  if (vTotals.size()>0) {
    DynamicTable dt = (DynamicTable)vTotals.get(0);
    doc.setData("CH1",dt.getData("CH1"));
    doc.setData("CH2",dt.getData("CH2"));
    doc.setData("CH3",dt.getData("CH3"));
    doc.setData("CH4",dt.getData("CH4"));
    doc.setData("CH5",dt.getData("CH5"));
    doc.setData("CH6",dt.getData("CH6"));
    doc.setData("CH7",dt.getData("CH7"));
    doc.setData("CH8",dt.getData("CH8"));
    doc.setData("CH9",dt.getData("CH9"));
    doc.setData("CH10",dt.getData("CH10"));
    doc.setData("CH11",dt.getData("CH11"));
    doc.setData("CH12",dt.getData("CH12"));
  }
  doc.setData("SummaryPage", "Y");
  // The whole vector of per-run tables becomes the summary data.
  doc.setData("Summary", vTotals);
  return doc;
}
 private void jbInit() throws Exception{
   border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,Color.orange);
   // border2 is the border applied to the panel below.
   border2 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
   jLabel1.setText("Row Headings:  ");
   flowLayout1.setAlignment(FlowLayout.LEFT);
   pnlControls.setLayout(flowLayout1);
   lblColumn.setText("jLabel2");
   pnlControls.setBorder(border2);
  // Sales and Earnings start selected; Count, Year To Date and No Decimals start cleared.
  cbEarnings.setSelected(true);
  cbEarnings.setText("Earnings");
  cbYTD.setText("Year To Date");
  cbSales.setSelected(true);
  cbSales.setText("Sales");
  cbCount.setText("Count");
  cbND.setText("No Decimals");
   // FlowLayout aligned left lays these out in the order they are added.
   pnlControls.add(jLabel1, null);
   pnlControls.add(lblColumn, null);
   pnlControls.add(cmbUpDown, null);
   pnlControls.add(cmbYear, null);
   pnlControls.add(cbSales, null);
   pnlControls.add(cbEarnings, null);
   pnlControls.add(cbCount, null);
   pnlControls.add(cbYTD, null);
   pnlControls.add(cbND, null);
  }
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JPanel pnlControls = new JPanel();

  JLabel lblColumn = new JLabel();
  @Override
public void dragEnter(DropTargetDragEvent dtde) {
    // Every drag is accepted as a copy; the dropped item is checked only in drop.
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }
  @Override
public void dragOver(DropTargetDragEvent dtde) {
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }

  @Override
public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
  }
  @Override
public void dragExit(DropTargetEvent dropTargetEvent) {
  }

  @Override
public void drop(DropTargetDropEvent dtde) {
    try {
      // The string payload only confirms the flavor; the Column itself is taken from
      // Frame.getClip().
      Transferable transferable = dtde.getTransferable();
      if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        String str = (String)transferable.getTransferData(DataFlavor.stringFlavor);
        Column col = null;
      if (Frame.getClip()instanceof Column) {
        col = (Column)Frame.getClip();
       }
      // Only drops on this panel's target change the column, and the panel is then laid out again
      // for the new label.
      if (dtde.getSource()==dt) {
        if (col!=null) {
          setColumn(col);
          pnlControls.invalidate();
          pnlControls.validate();
          pnlControls.repaint();
        }
      }
      // The drop is accepted even when the clip is not a Column, and the column is then left as it
      // was.
      dtde.acceptDrop(DnDConstants.ACTION_COPY);
    }

    }
    catch (IOException exception) {
      // A failure to read the transfer shows a message and rejects the drop.
      Message.msg(pnlControls,"Could not add page",exception);
      dtde.rejectDrop();
    }
    catch (UnsupportedFlavorException ufException ) {
      Message.msg(pnlControls,"Could not add page",ufException);
      dtde.rejectDrop();
    }
  }

  }
