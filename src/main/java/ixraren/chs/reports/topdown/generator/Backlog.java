/*
 * Decides which purchase orders count as backlog: orders that are not canceled or closed and still
 * have an amount due.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;

import java.sql.SQLException;

public class Backlog extends POs
  {
  CHSC_PO_STATUS statusClosed = null;
  /**
   * Stays -1 when no closed status is found.
   */
  int nClosed = -1;
  public Backlog(UserContext context) throws SQLException
    {
    super(context);
    statusClosed = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
    if(statusClosed != null)
      nClosed = statusClosed.getStatusID();
    }

  public boolean okToAdd(CHSC_PO po) throws SQLException
    {
    if(po.isCanceledOrder())
      return false;
    if(po.getStatus() == nClosed)
      return false;
    // An order is left out only when it is closed for both commissions and invoicing; either flag
    // alone does not exclude it.
    if(po.getCloseCommissions()!= null && po.getCloseCommissions().equals("Y"))
      if(po.getCloseInvoicing() != null && po.getCloseInvoicing().equals("Y"))
        return false;
    // Only a positive amount due qualifies.
    if(po.getAmountDue(context).doubleValue() > 0.0d)
      return true;
    return false;
    }
  }
