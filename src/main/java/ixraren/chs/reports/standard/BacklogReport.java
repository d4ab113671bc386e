/*
 * Lists the open purchase orders of an account with the BacklogReport.xml template. A PO is
 * excluded if it is canceled, has the closed status, or has both invoicing and payments closed.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class BacklogReport extends POListingBase {
  CHSC_PO_STATUS statusClosed=null;
  /**
   * Stays -1 when getClosedStatus returns null, so the status test matches only a PO whose status
   * is -1.
   */
  int nClosed=-1;

  public BacklogReport(Component cmp,UserContext context,CHSC_REPORT rpt,String strPrinter,String strParameters,CHSC_PO[] pos,int nOuterSort,int nInnerSort,String strSort,CHSC_ACCOUNT[] accts) throws Exception {
    super(cmp,context,rpt,strPrinter,strParameters,pos,nOuterSort,nInnerSort,strSort,accts);
    statusClosed=CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
    if (statusClosed!=null) {
      nClosed=statusClosed.getStatusID();
    }
  }

  /**
   * Only the exact value "Y" closes invoicing or commissions; null or any other value leaves them
   * open.
   */
  public boolean okToAdd(CHSC_PO po) throws Exception {
    if (po.isCanceledOrder()) {
      return false;
    }
    if (po.getStatus()==nClosed) {
      return false;
    }
    boolean bCloseInvoicing=po.getCloseInvoicing()!=null && po.getCloseInvoicing().equals("Y");
    boolean bClosePayments=po.getCloseCommissions()!=null && po.getCloseCommissions().equals("Y");
    if (! bClosePayments) {
      // payments not closed explicitly: a negative amount due counts as closed
      bClosePayments=po.getAmountDue(context).doubleValue()<0.0;
    }
    // A PO is dropped only if both are closed. For example, invoicing "Y", commissions null and an
    // amount due of -5.00 is dropped, but with an amount due of 0 it stays.
    return !bCloseInvoicing || !bClosePayments;
  }

  public void printDocument(CHSC_ACCOUNT acct) throws Exception {
    Document doc=getDocument("BacklogReport.xml");
    setStatndardData(doc);
    doc.setData("Parameters",strParameters);
    doc.setData("Account",acct);
    copyData(doc,acct);
    addDocument(doc);
  }
}
