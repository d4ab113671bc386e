/*
 * Prints a PO listing in which the subclass check passes every purchase order, so only the
 * report's optional POFilter can exclude one. For each account it builds a POListing.xml document
 * holding the standard header data, the parameters text, the account and the grouped tables from
 * copyData.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class POListing
    extends POListingBase {

  public POListing(Component cmp, UserContext context, CHSC_REPORT rpt,
                   String strPrinter, String strParameters, CHSC_PO[] pos,
                   int nOuterSort, int nInnerSort, String strSort,
                   CHSC_ACCOUNT[] accts) throws Exception {
    super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort,
          nInnerSort, strSort, accts);
  }

  @Override
  public boolean okToAdd(CHSC_PO po) throws Exception {
    return true;
  }

  @Override
  public void printDocument(CHSC_ACCOUNT acct) throws Exception {
    Document doc = getDocument(
        "POListing.xml");
    setStatndardData(doc);
    doc.setData("Parameters", strParameters);
    doc.setData("Account", acct);
    copyData(doc, acct);
    addDocument(doc);
  }
}
