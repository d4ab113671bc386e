/*
 * A PO listing report built on POListingBase that keeps only orders that are not cancelled and
 * have been transmitted. Each account's data is written to the BookingsReport.xml template and
 * added to the output.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class BookingsReport extends POListingBase {
  public BookingsReport(Component cmp, UserContext context,  CHSC_REPORT rpt, String strPrinter, String strParameters, CHSC_PO [] pos, int nOuterSort, int nInnerSort, String strSort, CHSC_ACCOUNT [] accts) throws Exception  {
    super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accts);
  }

  /**
   * An order is kept only if it is not cancelled and has been transmitted; failing either test
   * excludes it.
   */
  public boolean okToAdd(CHSC_PO po) throws Exception {
    return !po.isCanceledOrder() && po.isTransmitted();
  }

  /**
   * One document is built per account, filled with the standard data, parameters and account
   * details, then queued with addDocument.
   */
  public void printDocument(CHSC_ACCOUNT acct) throws Exception {
    Document doc = getDocument("BookingsReport.xml");
    setStatndardData(doc);
    doc.setData("Parameters",strParameters);
    doc.setData("Account",acct);
    copyData(doc,acct);
    addDocument(doc);
  }
}
