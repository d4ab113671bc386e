/*
 * Builds an invoice listing report and the Swing panel that configures it. The panel shows the
 * row-heading column, which changes when a Column is dropped on it, plus a sort field, a sort
 * direction and a timeframe filter. getState and setState copy these settings to and from a
 * ReportControl under "RT_" keys. getDocuments narrows the template filter by the timeframe unless
 * simple-filter mode is on. It then fills header data into a document from
 * "TopdownInvoiceListing.xml" and passes the filter, column and document to Invoices, which adds
 * the rows.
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
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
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
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class InvoiceDetail extends ReportTemplate implements DropTargetListener {
  /**
   * Current row heading. The constructor and reset set it to Manufacturer, and getState saves only
   * its name.
   */
  Column column;

  @Override
public void setState(ReportControl rc) {
    // The column is looked up again by its saved name; when the lookup gives null, the current
    // column stays.
    Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
    if (col!=null) {
      setColumn(col);
    }
    rc.get("RT_cmbUpDown", cmbUpDown);
    rc.get("RT_cmbField",cmbField);
    fvTimeframe.setState(rc.get("RT_fvTimeframe"));
  }
  @Override
public void getState(ReportControl rc) {
    // Only the column name is stored, so setState must rebuild the Column through ColumnFactory.
    rc.set("RT_Column", column.getName());
    rc.set("RT_cmbUpDown", cmbUpDown);
    rc.set("RT_cmbField",cmbField);
    rc.set("RT_fvTimeframe",fvTimeframe.getState());
  }
  /**
   * Keeps the field and the visible label in step; a null col throws at getName.
   */
  public void setColumn(Column col) {
    column = col;
    lblColumn.setText(column.getName());
  }
  /**
   * When true, getDocuments leaves the timeframe out of the filter.
   */
  boolean bSimpleFilterOnly = false;
  public void setSimpleFilterOnly(boolean b) {
    bSimpleFilterOnly = b;
  }
  @Override
public void reset() {
    // Index 0 of each combo box is Customer and Ascending, matching the order items are added in
    // the constructor.
    setColumn(new Manufacturer(context));
    cmbField.setSelectedIndex(0);
    cmbUpDown.setSelectedIndex(0);
    fvTimeframe.reset();
  }

  /**
   * Kept so drop can check that an event came from this panel's target.
   */
  DropTarget dt = null;
  public InvoiceDetail(UserContext context) {
    super("Invoice Detail",context);
    try {
      // Must be created before jbInit, which adds fvTimeframe to pnlControls.
      fvTimeframe = new FilterValue(new Timeframe(context));
      jbInit();
      setColumn(new Manufacturer(context));
      dt = new DropTarget(pnlControls,this);
      // The selected index is passed to Invoices.setSort, so this order sets which field each
      // index sorts by.
      cmbField.addItem("Customer");
      cmbField.addItem("InvoiceNumber");
      cmbField.addItem("PONumber");
      cmbField.addItem("InvoiceDate");
      cmbField.addItem("InvoiceSales");
      cmbField.addItem("InvoiceEstCommission");
      cmbField.addItem("InvoiceEstCommissionBalance");
      cmbField.addItem("InvoiceEstCommissionP");
      cmbField.addItem("InvoiceStatus");
      cmbField.addItem("JobName");
      cmbField.addItem("Manufacturer");
      cmbField.addItem("CSR");
      cmbField.addItem("Quoter");
      cmbField.addItem("RepsSplit");

      // Index 0 (Ascending) makes getDocuments pass true as the direction flag.
      cmbUpDown.addItem("Ascending");
      cmbUpDown.addItem("Descending");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
public ImageIcon getReportImage() {
    return Icon.get("TopdownDetail.jpg");
  }
  @Override
public String getReportDescription() {
    return "Invoice Detail\n";
  }

  @Override
public Component getReportControls() {
    return pnlControls;
  }
  Border border1;
  JComboBox cmbUpDown = new JComboBox();
  @Override
public Vector getDocuments(Vector vTotals) throws Exception{

  Filter filter = getFilter();
  // The timeframe is added only when it holds a value and simple-filter mode is off.
  if (!bSimpleFilterOnly && !fvTimeframe.isEmpty()) {
    filter.addCommonFilter(fvTimeframe);
  }


  resetStatus();
  setStatus("Initializing");
  Vector vDocs = new Vector();
  Document doc = getDocument("TopdownInvoiceListing.xml");

  doc.setData("ReportTitle", getTitle());
  doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
  doc.setData("user", context.getUser());
  doc.setData("territory", context.getAssignedTerritory());
  doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
  doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
  doc.setData("Group", filter.getDisplayableGroupBy());
  doc.setData("Filter", filter.getDisplayable());

  Invoices invoices = new Invoices(context);
  // The estimated count is passed on for progress reporting before the rows are fetched.
  int nTransactionCount = invoices.estimateCounts(filter);
  setTransactionCount(nTransactionCount);

  // For example, InvoiceDate (index 3) with Descending (index 1) gives setSort(3, false).
  invoices.setSort(cmbField.getSelectedIndex(),(cmbUpDown.getSelectedIndex()==0));

  setStatus("Processing Invoice");
  // Invoices writes rows grouped by column into doc and reports status through this template; the
  // document is returned only when rows were found.
  boolean bHasData = invoices.getDynamicTableTransactions(filter,column,doc,this);

  if (bHasData)
    vDocs.add(doc);
  setStatus("Done.");
  return vDocs;
  }
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JPanel pnlControls = new JPanel();

  JLabel lblColumn = new JLabel();
  private void jbInit() throws Exception{
    border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,Color.orange);
    pnlControls.setLayout(flowLayout1);
    jLabel1.setText("Row Headings:  ");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    // Placeholder text; the constructor's setColumn call replaces it.
    lblColumn.setText("jLabel2");
    pnlControls.setBorder(border1);
    jLabel2.setText("         Order By: ");
    // FlowLayout aligned left lays these out in the order they are added.
    pnlControls.add(jLabel1, null);
    pnlControls.add(lblColumn, null);
    pnlControls.add(jLabel2, null);
    pnlControls.add(cmbField, null);
    pnlControls.add(cmbUpDown, null);
    pnlControls.add(fvTimeframe,null);
   }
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
       // After the column changes, the panel is laid out again because the label text and its
       // width change.
       if (dtde.getSource()==dt) {
         if (col!=null) {
           setColumn(col);
           pnlControls.invalidate();
           pnlControls.validate();
           pnlControls.repaint();
         }
       }
       // The drop is accepted even when the clip is not a Column, and the column is then left as
       // it was.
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
  JLabel jLabel2 = new JLabel();
  JComboBox cmbField = new JComboBox();
  FilterValue fvTimeframe = null;
  }
