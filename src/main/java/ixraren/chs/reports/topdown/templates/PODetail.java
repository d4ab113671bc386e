/*
 * Builds the "PO Detail" top-down report: a Swing panel lets the user set the row-heading column
 * (by dropping a column onto the panel), a sort field and direction, a timeframe and whether
 * earnings are shown. getDocuments applies those choices to the report filter, has POs fill one
 * listing document, and appends that document's grand totals as a one-row DynamicTable to the
 * caller's totals vector. getTotalsDocument later turns that vector into a summary page, but only
 * once it holds more than one row. setState and getState save and restore the same controls
 * through a ReportControl under matching "RT_" keys. The constructor must create fvTimeframe
 * before jbInit, because jbInit places it on the panel.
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
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class PODetail extends ReportTemplate implements DropTargetListener
{

	/**
	 * Row-heading column handed to POs and named on the summary page; replaced only through
	 * setColumn, which also updates lblColumn.
	 */
	Column column;
	/**
	 * Drop target on pnlControls; drop compares the event source against it before accepting a new
	 * column.
	 */
	DropTarget dt = null;
	JComboBox cmbUpDown = new JComboBox();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel pnlControls = new JPanel();
	JLabel lblColumn = new JLabel();
	Border border1;
	JLabel lblOrderBy = new JLabel();
	JComboBox cmbField = new JComboBox();
        /**
         * Timeframe filter shown on the panel; it is added to the report filter only when it holds
         * a value.
         */
        FilterValue fvTimeframe = null;

        public void setState(ReportControl rc)
        {
          // The saved value is a column name resolved through ColumnFactory; if nothing matches,
          // the current column is kept.
          Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
          if (col != null)
            setColumn(col);

          rc.get("RT_cmbUpDown", cmbUpDown);
          rc.get("RT_cmbField", cmbField);
          rc.get("RT_cbEarnings", cbEarnings);
          // The timeframe restores itself from the state string it produced in getState.
          fvTimeframe.setState(rc.get("RT_fvTimeframe"));
        }

        public void getState(ReportControl rc)
        {
          // Only the name is stored, which setState turns back into a Column through
          // ColumnFactory.
          rc.set("RT_Column", column.getName());
          rc.set("RT_cmbUpDown", cmbUpDown);
          rc.set("RT_cmbField", cmbField);
          rc.set("RT_cbEarnings", cbEarnings);
          rc.set("RT_fvTimeframe", fvTimeframe.getState());
        }


  	public void setColumn(Column col)
	{
	  column = col;
	  lblColumn.setText(column.getName());
	}

  /**
   * When true, getDocuments uses the base filter alone and ignores the timeframe.
   */
  boolean bSimpleFilterOnly = false;
  JCheckBox cbEarnings = new JCheckBox();

  public void setSimpleFilterOnly(boolean b)
  {
    bSimpleFilterOnly = b;
  }

  public void reset()
  {
    // Restores the constructor defaults: ManufacturerLine headings, index 0 of cmbField ("PO") and
    // of cmbUpDown ("Ascending"), and an empty timeframe.
    setColumn(new ManufacturerLine(context));
    cmbField.setSelectedIndex(0);
    cmbUpDown.setSelectedIndex(0);
    fvTimeframe.reset();
  }

	public PODetail(UserContext context)
	{
	  super("PO Detail", context);
	  // Any exception during setup is only printed, so the template can be left with some controls
	  // unfilled.
	  try
	  {
            // Created before jbInit, because jbInit adds it to pnlControls.
            fvTimeframe = new FilterValue(new Timeframe(context));
	    jbInit();
	    setColumn(new ManufacturerLine(context));

	    // Registers this object as the listener for drops onto the control panel.
	    dt = new DropTarget(pnlControls, this);

	    // POs.setSort receives the selected index, not the text, so this order defines the sort
	    // codes: "PO" is 0, "PODate" is 1, and so on; inserting an item shifts every later index.
	    cmbField.addItem("PO");

	    cmbField.addItem("PODate");
	    cmbField.addItem("POResell");
	    cmbField.addItem("POTotalPrice");
	    cmbField.addItem("POTotalMargin");
	    cmbField.addItem("POTotalMarginBalance");
	    cmbField.addItem("POAmountDue");
	    cmbField.addItem("POTotalCommission");
	    cmbField.addItem("POTotalOverage");
	    cmbField.addItem("POTotalPaid");
	    cmbField.addItem("POSalesBalance");
	    cmbField.addItem("PORepSplits");
	    cmbField.addItem("HPR");
	    cmbField.addItem("POCommissionPercentage");
	    cmbField.addItem("Manufacturer");
	    cmbField.addItem("Customer");
	    cmbField.addItem("CustomerID");
	    cmbField.addItem("Quoter");
	    cmbField.addItem("CSR");
	    cmbField.addItem("Status");
	    cmbField.addItem("POTotalCommissionBalance");
	    cmbField.addItem("ResellCompany");
	    cmbField.addItem("FreightAllowed");
	    cmbField.addItem("Project");
	    cmbField.addItem("Hold");
	    cmbField.addItem("HoldPOTotalPrice");
	    cmbField.addItem("HoldPOAmountDue");
	    cmbField.addItem("HoldPOTotalCommission");
	    cmbField.addItem("HoldPOTotalOverage");
	    cmbField.addItem("HoldPOTotalPaid");
	    cmbField.addItem("HoldPOSalesBalance");
	    cmbField.addItem("HoldPOTotalCommissionBalance");
	    cmbField.addItem("HoldPOTotalMargin");
	    cmbField.addItem("HoldPOTotalMarginBalance");
	    cmbField.addItem("Partial");
	    cmbField.addItem("PartialPOTotalPrice");
	    cmbField.addItem("PartialPOAmountDue");
	    cmbField.addItem("PartialPOTotalCommission");
	    cmbField.addItem("PartialPOTotalOverage");
	    cmbField.addItem("PartialPOTotalPaid");
	    cmbField.addItem("PartialPOSalesBalance");
	    cmbField.addItem("PartialPOTotalCommissionBalance");
	    cmbField.addItem("PartialPOTotalMargin");
	    cmbField.addItem("PartialPOTotalMarginBalance");
	    cmbField.addItem("Release");

	    // Index 0 must stay "Ascending", since getDocuments treats index 0 as ascending.
	    cmbUpDown.addItem("Ascending");
	    cmbUpDown.addItem("Descending");
	  }
	  catch(Exception e) { e.printStackTrace(); }
	}


	public ImageIcon getReportImage()
	{
		return Icon.get("TopdownDetail.jpg");
	}

	public String getReportDescription()
	{
		return("PO Detail\n");
	}


	public Component getReportControls()
	{
		return(pnlControls);
	}


        public Vector getDocuments(Vector vTotals) throws Exception
        {
          Filter filter = getFilter();
          // The timeframe joins the filter only outside simple-filter mode and only when it is not
          // empty.
          if (bSimpleFilterOnly == false && fvTimeframe.isEmpty() == false)
            filter.addCommonFilter(fvTimeframe);
          resetStatus();
          setStatus("Initializing");
          Vector vDocs = new Vector();
          // The same XML template serves the detail page here and the summary page in
          // getTotalsDocument; "ReportPage" and "SummaryPage" tell the two apart.
          Document doc = getDocument("TopdownPOListing.xml");
          doc.setData("ReportTitle", getTitle());
          doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
          doc.setData("user", context.getUser());
          doc.setData("territory", context.getAssignedTerritory());
          doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
          doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
          doc.setData("Group", filter.getDisplayableGroupBy());
          doc.setData("Filter", filter.getDisplayable());
        doc.setData("ReportPage", "Y");

        POs pos = new POs(context);
        // The estimated number of transactions is recorded before processing begins.
        int nTransactionCount = pos.estimateCounts(filter);
        setTransactionCount(nTransactionCount);

        // The second argument is true only when "Ascending" (index 0) is selected.
        pos.setSort(cmbField.getSelectedIndex(), cmbUpDown.getSelectedIndex() == 0);
        setStatus("Processing Orders");
        // POs fills doc with the rows and the GT_ grand totals read below, and is passed this
        // template and the earnings choice; a false result means no rows, so neither a document
        // nor a totals row is produced.
        boolean bHasData = pos.getDynamicTableTransactions(filter,  column, true, doc, this, cbEarnings.isSelected());
        if (bHasData)
        {
          // One row per call holding the group label and this run's grand totals; repeated calls
          // with the same vTotals build one summary row per group.
          DynamicTable dtTotals = new DynamicTable(1);
          vTotals.add(dtTotals);
          dtTotals.setData("Group" ,filter.getDisplayableGroupBy());
          dtTotals.setData("GT_TotalPrice" ,doc.getData("GT_TotalPrice"));
          dtTotals.setData("GT_AmountDue" ,doc.getData("GT_AmountDue"));
          dtTotals.setData("GT_TotalCommission" ,doc.getData("GT_TotalCommission"));
          dtTotals.setData("GT_TotalOverage" ,doc.getData("GT_TotalOverage"));
          dtTotals.setData("GT_TotalPaid" ,doc.getData("GT_TotalPaid"));
          dtTotals.setData("GT_SalesBalance" ,doc.getData("GT_SalesBalance"));
          dtTotals.setData("GT_TotalCommissionBalance" ,doc.getData("GT_TotalCommissionBalance"));
          dtTotals.setData("GT_TotalMargin" ,doc.getData("GT_TotalMargin"));
          dtTotals.setData("GT_TotalMarginBalance" ,doc.getData("GT_TotalMarginBalance"));
          dtTotals.setData("GT_HoldTotalPrice" ,doc.getData("GT_HoldTotalPrice"));
          dtTotals.setData("GT_HoldAmountDue" ,doc.getData("GT_HoldAmountDue"));
          dtTotals.setData("GT_HoldTotalCommission" ,doc.getData("GT_HoldTotalCommission"));
          dtTotals.setData("GT_HoldTotalOverage" ,doc.getData("GT_HoldTotalOverage"));
          dtTotals.setData("GT_HoldTotalPaid" ,doc.getData("GT_HoldTotalPaid"));
          dtTotals.setData("GT_HoldSalesBalance" ,doc.getData("GT_HoldSalesBalance"));
          dtTotals.setData("GT_HoldTotalCommissionBalance" ,doc.getData("GT_HoldTotalCommissionBalance"));
          dtTotals.setData("GT_HoldTotalMargin" ,doc.getData("GT_HoldTotalMargin"));
          dtTotals.setData("GT_HoldTotalMarginBalance" ,doc.getData("GT_HoldTotalMarginBalance"));
          dtTotals.setData("GT_ReleaseTotalPrice" ,doc.getData("GT_ReleaseTotalPrice"));
          dtTotals.setData("GT_ReleaseAmountDue" ,doc.getData("GT_ReleaseAmountDue"));
          dtTotals.setData("GT_ReleaseTotalCommission" ,doc.getData("GT_ReleaseTotalCommission"));
          dtTotals.setData("GT_ReleaseTotalOverage" ,doc.getData("GT_ReleaseTotalOverage"));
          dtTotals.setData("GT_ReleaseTotalPaid" ,doc.getData("GT_ReleaseTotalPaid"));
          dtTotals.setData("GT_ReleaseSalesBalance" ,doc.getData("GT_ReleaseSalesBalance"));
          dtTotals.setData("GT_ReleaseTotalCommissionBalance" ,doc.getData("GT_ReleaseTotalCommissionBalance"));
          dtTotals.setData("GT_ReleaseTotalMargin" ,doc.getData("GT_ReleaseTotalMargin"));
          dtTotals.setData("GT_ReleaseTotalMarginBalance" ,doc.getData("GT_ReleaseTotalMarginBalance"));

    // The document is returned only when data was found; otherwise the vector is empty.
    vDocs.add(doc);
        }
        setStatus("Done.");
        return(vDocs);
	}


        public Document getTotalsDocument(Vector vTotals) throws Exception
        {
          // With zero or one totals row a summary page adds nothing, so null is returned.
          if (vTotals.size() <= 1)
            return(null);

          Document doc = getDocument("TopdownPOListing.xml");
          doc.setData("ReportTitle", getTitle());
          doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
          doc.setData("user", context.getUser());
          doc.setData("territory", context.getAssignedTerritory());
          doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
          doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
          // Summary rows are headed by the current row-heading column's name.
          doc.setData("RowHeadings", column.getName());
          doc.setData("SummaryPage", "Y");
          doc.setData("Summary", vTotals);
          return(doc);
	}

          public void setShowSort(boolean b)
          {
            // Hides or shows the three sort controls together; their selections are still applied
            // by getDocuments either way.
            lblOrderBy.setVisible(b);
            cmbField.setVisible(b);
            cmbUpDown.setVisible(b);
  }

	private void jbInit() throws Exception {
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,Color.orange);
		pnlControls.setLayout(flowLayout1);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		lblColumn.setText("jLabel2");
		pnlControls.setBorder(border1);
		lblOrderBy.setText("         Order By: ");
    // Earnings are shown by default; the checkbox state is passed to POs in getDocuments.
    cbEarnings.setSelected(true);
    cbEarnings.setText("Show Earnings");

		// The order of these adds is the left-to-right order in the left-aligned flow layout.
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(lblOrderBy, null);
		pnlControls.add(cmbField, null);
		pnlControls.add(cmbUpDown, null);
    pnlControls.add(fvTimeframe, null);
    pnlControls.add(cbEarnings, null);
	}

	////////////
	// drop target support
	//

	public void dragEnter(DropTargetDragEvent dtde)
	{
		// Every drag is accepted as a copy whatever its content; drop decides whether anything
		// changes.
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void dragOver(DropTargetDragEvent dtde)
	{
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent)
	{
	}

	public void dragExit(DropTargetEvent dropTargetEvent)
	{
	}

	public void drop(DropTargetDropEvent dtde)
	{
	  try
	  {
	    Transferable transferable = dtde.getTransferable();

		if (transferable.isDataFlavorSupported (DataFlavor.stringFlavor))
		{
		  String str = (String)transferable.getTransferData (DataFlavor.stringFlavor);
		  Column col = null;

		  // The new column comes from Frame.getClip(), not from the dragged string; the string
		  // flavor only decides whether the drop is handled.
		  if (Frame.getClip() instanceof Column)
		  	col = (Column)Frame.getClip();
		  // The column changes only for drops on this panel's own target and when the clip really
		  // is a Column.
		  if (dtde.getSource() == dt && col != null)
		  {
		  	setColumn(col);
		    // Relayout is needed because the label text, and so its width, has changed.
		    pnlControls.invalidate();
		    pnlControls.validate();
		    pnlControls.repaint();
		  }

		  // The drop is accepted even when the clip was not a Column, in which case nothing
		  // changes.
		  dtde.acceptDrop(DnDConstants.ACTION_COPY);
		}
	  }
	  catch (IOException exception)
	  {
	    // A transfer failure is reported to the user and the drop is rejected.
	    Message.msg(pnlControls, "Could not add page", exception);
	    dtde.rejectDrop();
	  }
	  catch (UnsupportedFlavorException ufException )
	  {
	    Message.msg(pnlControls, "Could not add page", ufException);
	    dtde.rejectDrop();
	  }

	}


}
