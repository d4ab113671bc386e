/*
 * Draws a funnel chart of one year's quotes, orders, invoices and payments. Four generators each
 * sum their transactions into a grouped vector, and each vector's table is stored in the
 * TopdownFunnel document. Totals for selected statuses are then taken from those vectors and drawn
 * as line segments on a 400 by 500 image, with one stage per horizontal band. The shared Graphics
 * field g and the zoom factor nZoom must be set in getDocuments before drawLine runs. The document
 * is returned only when some plotted amount is nonzero.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.column.POStatus;
import ixraren.chs.reports.topdown.column.QuoteStatus;
import ixraren.chs.reports.topdown.column.Resell;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.chs.reports.topdown.generator.Payments;
import ixraren.chs.reports.topdown.generator.Quotes;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledYear;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Funnel extends ReportTemplate {
  /**
   * Image size in pixels; the width also bounds the plotted amounts, which are scaled to at most
   * nWidth-10.
   */
  static final int nWidth = 400;
  static final int nHeight = 500;
  /**
   * Vertical spacing of the stages: the grey guides lie at 0, 156, 176, 322, 342 and 498, and 498
   * still fits inside the 500-pixel height.
   */
  static final int nDiv = 166;
  static final int nSkew = 10;
  /**
   * Graphics of the image being built, set in getDocuments and used by drawLine.
   */
  Graphics g;
  /**
   * Pixels per currency unit. It keeps its previous value when every amount is zero.
   */
  double nZoom = 1.0;

  /**
   * The year selector is exchanged with the report control under the key RT_cmbYear, through get
   * here and set in getState.
   */
  public void setState(ReportControl control) {
    control.get("RT_cmbYear", cmbYear);
  }
  public void getState(ReportControl control) {
    control.set("RT_cmbYear", cmbYear);
  }

  /**
   * When true, getDocuments neither turns on filter values nor adds the year filter.
   */
  boolean bSimpleFilterOnly = false;
  public void setSimpleFilterOnly(boolean simpleFilterOnly) { bSimpleFilterOnly = simpleFilterOnly; }
  /**
   * Resets the selector to the current calendar year.
   */
  public void reset() {
    cmbYear.setYear(Calendar.getInstance().get(Calendar.YEAR));
  }

  FlowLayout flowLayout1 = new FlowLayout();
  LabeledYear cmbYear = new LabeledYear();
  JPanel pnlControls = new JPanel();

  public Component getReportControls() { return pnlControls;}

  /**
   * Errors from building the controls are printed, and the template is still created.
   */
  public Funnel(UserContext context) {
    super("Funnel Report", context);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  public ImageIcon getReportImage() { return Icon.get("TopdownFunnel.jpg"); }
  public String getReportDescription() {
    return
        "Funnel Report\n\n"
        + "The funnel report is a basic global view for managers showing how sales convert to real money. "
        + "The top of the funnel are all quotations, excluding closed bids (normal in projects when using "
        + "the new bid like function). The bottom of the funnel is paid dollars.\n\n"
        + "The goal is to keep the top of the funnel as wide as possible, and keep the funnel walls "
        + "vertical. The more the bottom of the funnel moves to the left of the graph, the more "
        + "opportunities have been missed, or earned money has been lost for one reason or another.\n"
        ;
  }

  public Vector getDocuments(Vector vTotals) throws Exception {
    boolean bKeep = false;

    Filter filter = getFilter();
    // The year filter is built from the selector, so a selected 2020 adds the value "2020" to the
    // Year column.
    if (!bSimpleFilterOnly) {
      filter.setFilterValues(true);
      filter.addCommonFilter(new FilterValue(new Year(context), cmbYear.getYear()+""));
    }

    resetStatus();
    setStatus("Initializing");

    Vector vDocs = new Vector();
    Document doc = getDocument("TopdownFunnel.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Group", filter.getDisplayableGroupBy());
    doc.setData("Filter",  filter.getDisplayable());

    Quotes quotes = new Quotes(context);
    POs pos = new POs(context);
    Invoices invoices = new Invoices(context);
    Payments payments = new Payments(context);

    // The sum of the four estimates is the count set for the whole run, since all four generators
    // read data.
    int nTransactionCount = quotes.estimateCounts(filter) + pos.estimateCounts(filter)
                              + invoices.estimateCounts(filter) + payments.estimateCounts(filter);
    setTransactionCount(nTransactionCount);

    setStatus("Processing Quotes");
    // Quotes are grouped by quote status, and orders and invoices by order status, so that status
    // names can be looked up below.
    ixraren.chs.reports.topdown.Vector vQuotes = quotes.getVector(filter, this, new QuoteStatus(context));
    doc.setData("Quotes", vQuotes.getDynamicTable());

    setStatus("Processing Orders");
    ixraren.chs.reports.topdown.Vector vPO = pos.getVector(filter, this, new POStatus(context));
    doc.setData("POs", vPO.getDynamicTable());

    setStatus("Processing Invoices");
    ixraren.chs.reports.topdown.Vector vInvoices = invoices.getVector(filter, this, new POStatus(context));
    doc.setData("Invoices", vInvoices.getDynamicTable());

    setStatus("Processing Payments");
    // Payments are grouped by resell, but only their total is used.
    ixraren.chs.reports.topdown.Vector vPayments = payments.getVector(filter, this, new Resell(context));
    doc.setData("Payments", vPayments.getDynamicTable());

    setStatus("Building graph.");
    // A white background with six grey guides marks the stage bands: all quotes at 0, ordered
    // quotes at 156, orders at 176, shipped or later at 322, invoices at 342 and paid at 498.
    java.awt.image.BufferedImage bimg = new java.awt.image.BufferedImage(
                                        nWidth, nHeight, java.awt.image.BufferedImage.TYPE_INT_RGB);
    g = bimg.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0,0,nWidth,nHeight);
    g.setColor(Color.gray);
    g.drawLine(0,0,nWidth,0);
    g.drawLine(0,nDiv-10,nWidth,nDiv-10);
    g.drawLine(0,nDiv+10,nWidth,nDiv+10);
    g.drawLine(0,(2*nDiv)-10,nWidth,(2*nDiv)-10);
    g.drawLine(0,(2*nDiv)+10,nWidth,(2*nDiv)+10);
    g.drawLine(0,3*nDiv,nWidth,3*nDiv);

    // A null amount stands for a stage without data; max treats it as zero, and drawLine skips it.
    BigDecimal bdQuoteTotalSales = null;
    BigDecimal bdQuoteTotalEarnings = null;
    BigDecimal bdQuoteOrderedSales = null;
    BigDecimal bdQuoteOrderedEarnings = null;
    BigDecimal bdPOTotalSales = null;
    BigDecimal bdPOTotalEarnings = null;
    BigDecimal bdPOInvoiceShippedSales = null;
    BigDecimal bdPOInvoiceShippedEarnings = null;
    BigDecimal bdInvoiceSales = null;
    BigDecimal bdInvoiceEstEarnings = null;
    BigDecimal bdPaid = null;

    // populate totals
    // -- quotes
    CHSC_QUOTE_STATUS qStatus = CHSC_QUOTE_STATUS.getOnOrder();
    CHSC_QUOTE_STATUS[] qIStatus = CHSC_QUOTE_STATUS.getInactive();
    // Without an on-order status, no quote amounts are set at all.
    if (qStatus != null) {
      Element e = vQuotes.getTotals();
      if (e != null) {
        bdQuoteTotalSales = e.getSales();
        bdQuoteTotalEarnings = e.getEarnings();
        //have to subtract out inactive(closed bid) quotes
        for (int nIndex=0; nIndex<qIStatus.length; nIndex++) {
          // Each inactive status found is removed from both totals, so that total quotes counts
          // only open and converted bids.
          Element eClosed = vQuotes.getValue(qIStatus[nIndex].getName());
          if (eClosed!=null) {
            bdQuoteTotalSales = bdQuoteTotalSales.subtract(eClosed.getSales());
            bdQuoteTotalEarnings = bdQuoteTotalEarnings.subtract(eClosed.getEarnings());
          }
        }
      }
      // The quotes that went on order form the narrower second stage.
      e = vQuotes.getValue(qStatus.getName());
      if (e != null) {
        bdQuoteOrderedSales = e.getSales();
        bdQuoteOrderedEarnings = e.getEarnings();
      }
    }
    // -- Orders
    CHSC_PO_STATUS poShipped = CHSC_PO_STATUS.getShippedStatus(context.getAnyConnection());
    CHSC_PO_STATUS poInvoiced = CHSC_PO_STATUS.getInvoicedStatus(context.getAnyConnection());
    CHSC_PO_STATUS poClosed = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
    // Order amounts are read only when all three status records exist.
    if (poShipped != null && poInvoiced != null && poClosed != null) {
      Element e = vPO.getTotals();
      if (e != null) {
        bdPOTotalSales = e.getSales();
        bdPOTotalEarnings = e.getEarnings();
      }
      Element eShipped = vPO.getValue(poShipped.getName());
      Element eInvoiced = vPO.getValue(poInvoiced.getName());
      Element eClosed = vPO.getValue(poClosed.getName());
      // The shipped stage is the sum of shipped, invoiced and closed orders, and it stays null
      // unless all three groups have data.
      if (eShipped != null && eInvoiced != null && eClosed != null) {
        bdPOInvoiceShippedSales =
            eShipped.getSales().add(eInvoiced.getSales().add(eClosed.getSales()));
        bdPOInvoiceShippedEarnings =
            eShipped.getEarnings().add(eInvoiced.getEarnings().add(eClosed.getEarnings()));
      }
    }
    //--Invoices
    Element e = vInvoices.getTotals();
    if (e != null) {
      bdInvoiceSales = e.getSales();
      bdInvoiceEstEarnings = e.getEarnings();
    }
    //--Payments
    Element ePaid = vPayments.getTotals();
    if (ePaid != null) {
      bdPaid = ePaid.getEarnings();
    }


    //calculate sales zoom values
    BigDecimal bdMax = max(bdQuoteTotalSales, bdQuoteOrderedSales);
    bdMax = max(bdMax, bdPOTotalSales);
    bdMax = max(bdMax, bdPOInvoiceShippedSales);
    bdMax = max(bdMax, bdInvoiceSales);

    bdMax = max(bdMax, bdQuoteTotalEarnings);
    bdMax = max(bdMax, bdQuoteOrderedEarnings);
    bdMax = max(bdMax, bdPOTotalEarnings);
    bdMax = max(bdMax, bdPOInvoiceShippedEarnings);
    bdMax = max(bdMax, bdInvoiceEstEarnings);
    bdMax = max(bdMax, bdPaid);
    if (bdMax.doubleValue() != 0) {
      // For example, a largest amount of 1,000,000 gives a zoom of 390/1,000,000, so 500,000 is
      // drawn 195 pixels from the left.
      nZoom = (double)(nWidth-10)/bdMax.doubleValue();
      bKeep = true;
    }

    g.setColor(Color.gray);
    // Where an intermediate stage is null, the previous stage's amount is used at both ends of its
    // segment, so the outline still joins.
    drawLine(0, bdQuoteTotalSales, nDiv-10, bdQuoteOrderedSales != null ? bdQuoteOrderedSales : bdQuoteTotalSales);
    drawLine(nDiv-10, bdQuoteOrderedSales != null ? bdQuoteOrderedSales : bdQuoteTotalSales, nDiv+10, bdPOTotalSales);
    drawLine(nDiv+10, bdPOTotalSales, 2*nDiv-10, bdPOInvoiceShippedSales != null ? bdPOInvoiceShippedSales : bdPOTotalSales);
    drawLine(2*nDiv-10, bdPOInvoiceShippedSales != null ? bdPOInvoiceShippedSales : bdPOTotalSales, 2*nDiv+10, bdInvoiceSales);


    // The zoom is recomputed from earnings alone for the green outline, so green and grey lines
    // can use different scales.
    bdMax = max(bdQuoteTotalEarnings, bdQuoteOrderedEarnings);
    bdMax = max(bdMax, bdPOTotalEarnings);
    bdMax = max(bdMax, bdPOInvoiceShippedEarnings);
    bdMax = max(bdMax, bdInvoiceEstEarnings);
    bdMax = max(bdMax, bdPaid);
    if (bdMax.doubleValue() != 0) {
      nZoom = (double)(nWidth-10)/bdMax.doubleValue();
      bKeep = true;
    }

    g.setColor(Color.green);
    drawLine(0, bdQuoteTotalEarnings, nDiv-10, bdQuoteOrderedEarnings != null ? bdQuoteOrderedEarnings : bdQuoteTotalEarnings);
    drawLine(nDiv-10, bdQuoteOrderedEarnings != null ? bdQuoteOrderedEarnings : bdQuoteTotalEarnings, nDiv+10, bdPOTotalEarnings);
    drawLine(nDiv+10, bdPOTotalEarnings, 2*nDiv-10,  bdPOInvoiceShippedEarnings != null ? bdPOInvoiceShippedEarnings : bdPOTotalEarnings);
    drawLine(2*nDiv-10, bdPOInvoiceShippedEarnings != null ? bdPOInvoiceShippedEarnings : bdPOTotalEarnings, 2*nDiv+10, bdInvoiceEstEarnings);
    // The last segment runs from the invoice band down to the bottom guide at the paid amount.
    drawLine(2*nDiv+10, bdInvoiceEstEarnings, 3*nDiv, bdPaid);

    // The image is stored even when nothing was drawn, but the document is returned only when
    // bKeep is set.
    doc.setData("Canvas", bimg);

    if (bKeep) vDocs.add(doc);
    setStatus("Done.");
    return vDocs;
  }

  /**
   * Returns the larger amount and treats null as missing. When both are null it returns zero, so
   * bdMax is never null; for example, max(null, 5) gives 5.
   */
  BigDecimal max(BigDecimal bdFirst, BigDecimal bdSecond) {
    if (bdFirst == null) {
      if (bdSecond == null) return Constants.bd0;
      return bdSecond;
    }
    if (bdSecond == null) return bdFirst;
    if (bdFirst.compareTo(bdSecond) > 0) return bdFirst;
    return bdSecond;
  }

  void drawLine(int nTop, BigDecimal bdTopValue,
                int nBottom, BigDecimal bdBottomValue) {
    // Null or zero at either end skips the segment, so a stage with no data leaves a gap instead
    // of a line to the left edge.
    if (bdTopValue == null || bdBottomValue == null
        || bdTopValue.doubleValue() == 0 || bdBottomValue.doubleValue() == 0) return;
    // The amount becomes the x coordinate and the stage guide the y coordinate. Casting to int
    // truncates, and negative amounts would fall left of the image.
    g.drawLine((int)(bdTopValue.doubleValue() * nZoom), nTop,
               (int)(bdBottomValue.doubleValue() * nZoom), nBottom);
  }


  /**
   * Puts the year selector in a left-aligned row that getReportControls returns.
   */
  private void jbInit() throws Exception {
    pnlControls.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnlControls.add(cmbYear, null);
  }
}
