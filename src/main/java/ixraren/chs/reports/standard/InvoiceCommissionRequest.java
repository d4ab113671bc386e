/*
 * Builds and prints commission request documents for invoices by filling the
 * "InvoiceCommissionRequest.xml" template with invoice, purchase order, manufacturer and
 * distributor data. The constructor obtains the UserContext that every later factory lookup and
 * print job uses. getDocument gathers manufacturer order numbers from matching shipments and
 * sibling invoices, lists the sibling invoices with a running total, copies the PO totals, and
 * builds a line table. In that table each invoice line's net price is split by ratios taken from
 * its PO line, or from the PO totals. The single-invoice print also walks the manufacturer parent
 * chain to find an accounting contact for the job.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class InvoiceCommissionRequest {
  /**
   * Column indexes for the invoice line table, each used once; COLS is the table width and must
   * stay one past the highest index.
   */
  static final int COL_QUANTITY        =  0;
  static final int COL_TYPE            =  1;
  static final int COL_MANUFACTURER    =  2;
  static final int COL_PART_NUMBER     =  3;
  static final int COL_NET_PRICE       =  4;
  static final int COL_COMMISSION      =  5;
  static final int COL_OVERAGE         =  6;
  static final int COL_OVERAGE_SPLIT   =  7;
  static final int COL_SELL_PRICE      =  8;
  static final int COLS                =  9;

  static final Styles styles = Styles.getInstance();

  UserContext context;
  Component cmp;
  String strPrinter;

  public InvoiceCommissionRequest(Component cmp, String strPrinter) throws Exception {
    this.cmp = cmp;
    this.strPrinter = strPrinter;
    // Obtained in the payments application with update mode; if this call throws, no instance is
    // created.
    context = UserLogin.getContext(cmp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeUpdate);
  }
  void print(CHSC_INVOICE inv, CHSC_CONTACTS cnts, String strNotes) throws Exception {
    // Sell invoices are silently skipped: nothing is built or printed and no error is raised.
    if (!inv.isSell()) {
      Document doc = getDocument(inv, cnts, strNotes);
      PrinterJob job = new PrinterJob(context, cmp, strPrinter);
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, inv.getManufacturerID());
      if (mfg != null) {
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, mfg.getAccountingContactDBID(), mfg.getAccountingContactID());
        CHSC_MANUFACTURERS mfgP = null;
        // Climbs the parent company chain until a manufacturer with an accounting contact is
        // found. For example, if A has no contact and its parent B has one, B's contact is used.
        // The loop stops when there is no parent or when the parent has the same ID as the current
        // manufacturer.
        while (cnt == null) {
          mfgP = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, mfg.getParentCompany());
          if (mfgP == null || StringExtras.isEqualNULL(mfgP.getManufacturerID(), mfg.getManufacturerID())) {
            break;
          }
          cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, mfgP.getAccountingContactDBID(), mfgP.getAccountingContactID());
          mfg = mfgP;
        }
        // When no contact is found anywhere in the chain, the job is printed with no contact set.
        if (cnt != null) {
          job.setContact(cnt.getDBID(), cnt.getContactID());
        }
      }
      job.setFrontAndBack(false);
      job.setAttachmentFactory(context, "Invoice-Dispute", inv, "InvoiceCommissionRequest");
      job.print(doc);
      job.closePrinter(cmp);
    }
  }
  /**
   * Batch variant: every invoice gets its own document with no contact and empty notes, and all
   * documents go out in one job. Unlike the single print, sell invoices are not filtered out and
   * no contact or attachment factory is set.
   */
  void print(CHSC_INVOICE[] inv) throws Exception {
    Vector vDocs = new Vector();
    for (int nIndex = 0; nIndex < inv.length; nIndex++) {
      Document doc = getDocument(inv[nIndex], null, "");
      vDocs.add(doc);
    }
    PrinterJob job = new PrinterJob(context, cmp, strPrinter);
    job.setFrontAndBack(false);
    job.print(vDocs);
    job.closePrinter(cmp);
  }
  Document getDocument(CHSC_INVOICE inv, CHSC_CONTACTS cnts, String strNotes) throws Exception {
    CHSC_PO po = inv.getPO(context);
    // The manufacturer here comes from the PO, whereas the single print looks it up by the
    // invoice's manufacturer ID.
    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, inv.getDistributorID());
    Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "InvoiceCommissionRequest.xml");
    // establish standard data
    doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Invoice", inv);
    doc.setData("po", po);
    doc.setData("contact", cnts);
    doc.setData("manufacturer", mfg);
    doc.setData("customer", dist);
    doc.setData("parent", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, mfg.getParentCompany()));
    doc.setData("InvoiceNumber", inv.getInvoiceNumber());
    doc.setData("InvoiceDate", styles.DFormat(inv.getInvoiceDate()));
    doc.setData("InvoiceDisputedAmount", styles.CFormat(inv.getDisputedAmount()));
    // Disputed amount minus material total, e.g. disputed 1200.00 and material 1000.00 give
    // 200.00.
    doc.setData("InvoiceDisputedDifference", styles.CFormat(BDMath.subtract(inv.getDisputedAmount(), inv.getTotalPriceOfMaterial())));
    // get the sales order(s)
    HashSet hs = new HashSet();
    // Shipments and invoices below are matched on the invoice's parent type, DBID and ID, so both
    // describe the same parent record.
    CHSC_SHIPMENT[] ships = CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(context, inv.getParentType(), inv.getParentDBID(), inv.getParentID());
    for (int nIndex = 0; nIndex < ships.length; nIndex++) {
      for (int nRow = 0; nRow < ships[nIndex].getRowCount(); nRow++) {
        if (!StringExtras.isBlankNULL(ships[nIndex].getLine(nRow).getMFGOrder())) {
          hs.add(ships[nIndex].getLine(nRow).getMFGOrder());
        }
      }
    }
    // get any related invoices
    DynamicTable dtInvoices = new DynamicTable(3);
    dtInvoices.setHeader(0, "Invoice#");
    dtInvoices.setHeader(1, "Date");
    dtInvoices.setHeader(2, "Amount");
    CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, inv.getParentType(), inv.getParentDBID(), inv.getParentID());
    BigDecimal bdTotalInvoiced = Constants.bd0;
    for (int nIndex = 0; nIndex < invs.length; nIndex++) {
      dtInvoices.addRow();
      dtInvoices.set(0, invs[nIndex].getInvoiceNumber());
      dtInvoices.set(1, styles.DFormat(invs[nIndex].getInvoiceDate()));
      dtInvoices.set(2, styles.CFormat(invs[nIndex].getTotalPriceOfInvoice()));
      if (!StringExtras.isBlankNULL(invs[nIndex].getMFGOrder())) {
        hs.add(invs[nIndex].getMFGOrder());
      }
      bdTotalInvoiced = bdTotalInvoiced.add(invs[nIndex].getTotalPriceOfInvoice());
    }
    // The total is attached to the invoice table itself, not to the document.
    dtInvoices.setData("TotalInvoiced", styles.CFormat(bdTotalInvoiced));
    doc.setData("Invoices", dtInvoices);
    // build up the sales order string
    String strSO = null;
    // Joins the order numbers with ", " in the HashSet's unspecified iteration order, so {"A","B"}
    // may print as "B, A". When no order numbers were found, strSO stays null.
    Iterator i = hs.iterator();
    while (i.hasNext()) {
      if (strSO == null) {
        strSO = (String)i.next();
      } else {
        strSO += ", " + i.next();
      }
    }
    doc.setData("SO", strSO);
    doc.setData("POTotalSell", styles.CFormat(po.getTotalSellPrice()));
    doc.setData("POTotalOverage", styles.CFormat(po.getTotalOverage()));
    doc.setData("POOverageSplit", styles.CFormat(po.getTotalOverageSplit()));
    doc.setData("POOverageSplitPercentage", styles.PFormat(po.getTotalOverageSplit(), po.getTotalOverage()));
    // Net is sell minus overage, e.g. sell 1000.00 with overage 100.00 gives 900.00.
    doc.setData("PONetPrice", styles.CFormat(po.getTotalSellPrice().subtract(po.getTotalOverage())));
    doc.setData("POTotalCommission", styles.CFormat(po.getTotalCommission()));
    // Earnings are the overage split plus the commission.
    doc.setData("POTotalEarnings", styles.CFormat(po.getTotalOverageSplit().add(po.getTotalCommission())));
    doc.setData("POTotalPaid", styles.CFormat(po.getAmountPaid(context)));
    doc.setData("POTotalDue", styles.CFormat(po.getAmountDue(context)));
    doc.setData("Notes", strNotes);
    // add all of the invoice lines
    DynamicTable dt = new DynamicTable(COLS);
    dt.setHeader(COL_QUANTITY, "QUANTITY");
    dt.setHeader(COL_TYPE, "TYPE");
    dt.setHeader(COL_PART_NUMBER, "PART_NUMBER");
    dt.setHeader(COL_MANUFACTURER, "MANUFACTURER");
    dt.setHeader(COL_NET_PRICE, "NET_PRICE");
    dt.setHeader(COL_COMMISSION, "COMMISSION");
    dt.setHeader(COL_OVERAGE, "OVERAGE");
    dt.setHeader(COL_OVERAGE_SPLIT, "OVERAGE_SPLIT");
    dt.setHeader(COL_SELL_PRICE, "SELL_PRICE");
    for (int nIndex = 0; nIndex < inv.getRowCount(); nIndex++) {
      CHSC_INVOICELINE lineI = inv.getLine(nIndex);
      // The PO line is found by the UID the invoice line records as its parent; it may be null.
      CHSC_POLINE linePO = po.getLineByUID(lineI.getParentLineUID());
      dt.addRow("");
      dt.set(COL_QUANTITY, styles.NFormat(lineI.getQuantity()));
      dt.set(COL_TYPE, lineI.getType());
      dt.set(COL_MANUFACTURER, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, lineI.getManufacturerID()));
      dt.set(COL_PART_NUMBER, lineI.getPartNumber());
      boolean bHaveDR = false;
      // The ratios start at zero, so if neither source below yields a nonzero sell price, the
      // commission, overage and net columns all show zero.
      double drCommission = 0, drOverage = 0, drNet = 0;
      // The ratios are shares of the PO line's sell price, e.g. commission 50 on sell 1000 gives
      // 0.05.
      if (linePO != null) {
        BigDecimal bdSell = linePO.getTotalSellPrice();
        if (bdSell != null) {
          double dSell = bdSell.doubleValue();
          if (dSell != 0) {
            drCommission = getDR(linePO.getTotalCommission(), dSell);
            drOverage = getDR(linePO.getTotalOverage(), dSell);
            drNet = getDR(linePO.getTotalNetPrice(), dSell);
            bHaveDR = true;
          }
        }
      }
      // Falls back to the PO totals when the line is missing or its sell price is null or zero.
      if (!bHaveDR) {
        BigDecimal bdSell = po.getTotalSellPrice();
        if (bdSell != null) {
          double dSell = bdSell.doubleValue();
          if (dSell != 0) {
            drCommission = getDR(po.getTotalCommission(), dSell);
            drOverage = getDR(po.getTotalOverage(), dSell);
            drNet = getDR(po.getTotalNetPrice(), dSell);
            bHaveDR = true;
          }
        }
      }
      // The ratios are applied to the invoice line's net price, e.g. net 400 with a commission
      // ratio of 0.05 gives 20.00. The sell column shows that net price unchanged.
      BigDecimal bdNet = lineI.getNetPrice();
      dt.set(COL_COMMISSION, styles.CFormat(getDollars(bdNet, drCommission)));
      dt.set(COL_OVERAGE, styles.CFormat(getDollars(bdNet, drOverage)));
      dt.set(COL_NET_PRICE, styles.CFormat(getDollars(bdNet, drNet)));
      dt.set(COL_SELL_PRICE, styles.CFormat(bdNet));
    }
    doc.setData("InvoiceLines", dt);
    // all done...
    return doc;
  }
  BigDecimal getDollars(BigDecimal bd, double dr) {
    // new BigDecimal(double) keeps the double's exact binary value, so 0.05 becomes a long decimal
    // expansion; the 2 passed to BDMath.multiply governs the result's precision.
    return BDMath.multiply(bd, new BigDecimal(dr), 2);
  }
  /**
   * Returns bd divided by d as a double, or 0 when bd is null. Callers pass only a nonzero d, so
   * the division never yields infinity.
   */
  double getDR(BigDecimal bd, double d) {
    double dr = 0;
    if (bd != null) {
      dr = (bd.doubleValue() / d);
    }
    return dr;
  }
}
