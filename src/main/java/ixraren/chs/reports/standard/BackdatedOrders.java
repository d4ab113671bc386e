/*
 * Lists purchase orders for an account whose entry date and create date differ in one direction,
 * printing them with the BackdatedOrders.xml template.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;
import ixraren.util.Date;

import java.awt.Component;

public class BackdatedOrders extends POListingBase {

  public BackdatedOrders(Component cmp,UserContext context,CHSC_REPORT rpt,String strPrinter,String strParameters,CHSC_PO[] pos,int nOuterSort,int nInnerSort,String strSort,CHSC_ACCOUNT[] accts) throws Exception {
    super(cmp,context,rpt,strPrinter,strParameters,pos,nOuterSort,nInnerSort,strSort,accts);
  }

  /**
   * Keeps a PO only when Date.diffDays of its entry date against its create date is negative.
   */
  public boolean okToAdd(CHSC_PO po) throws Exception {
    return Date.diffDays(po.getEntryDate(),po.getCreateDate())<0;
  }

  /**
   * Fills the template with the standard data, the parameter text and the account, then adds it to
   * the output.
   */
  public void printDocument(CHSC_ACCOUNT acct) throws Exception {
    Document doc=getDocument("BackdatedOrders.xml");
    setStatndardData(doc);
    doc.setData("Parameters",strParameters);
    doc.setData("Account",acct);
    copyData(doc,acct);
    addDocument(doc);
  }
}
