/*
 * A PO listing report built on POListingBase that keeps only cancelled orders. For each account it
 * fills the CancelledOrders.xml template with the standard data, the parameters and the account's
 * data, then adds it to the output.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

/**
 * Creates the Cancelled Orders Report
 */
public class CancelledOrders extends POListingBase {
  public CancelledOrders(Component cmp, UserContext context, CHSC_REPORT rpt, String strPrinter, String strParameters, CHSC_PO [] pos, int nOuterSort, int nInnerSort, String strSort, CHSC_ACCOUNT [] accts) throws Exception  {
    super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accts);
  }

  /**
   * This is the reverse of the bookings check: cancellation alone decides, and transmission status
   * is ignored.
   */
  public boolean okToAdd(CHSC_PO po) throws Exception {
    return po.isCanceledOrder();
  }

  /**
   * The steps match BookingsReport.printDocument, differing only in the template name.
   */
  public void printDocument(CHSC_ACCOUNT acct) throws Exception {
    Document doc = getDocument("CancelledOrders.xml");
    setStatndardData(doc);
    doc.setData("Parameters",strParameters);
    doc.setData("Account",acct);
    copyData(doc,acct);
    addDocument(doc);
  }
}
