/*
 * Lists purchase orders that are still open and have no invoice, printed through the POListing.xml
 * document per account. The constructor looks up the closed status once, so okToAdd can reject
 * closed orders without another query. okToAdd then checks the invoice table for each remaining
 * order.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;
import ixraren.sql.SQL;

import java.awt.Component;

public class NonInvoicedOrders
extends POListingBase
{
	CHSC_PO_STATUS statusClosed = null;			// Closed Status
	/**
	 * Stays -1 when no closed status is found, in which case the status test only matches an order
	 * whose status is -1.
	 */
	int nClosed = -1;							// The Closed Status ID

	public NonInvoicedOrders(Component cmp,
							 UserContext context,
							 CHSC_REPORT rpt,
							 String strPrinter,
							 String strParameters,
							 CHSC_PO[] pos,
							 int nOuterSort,
							 int nInnerSort,
							 String strSort,
							 CHSC_ACCOUNT[] accts)
	throws Exception
	{
		super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accts);
		statusClosed = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
		if (statusClosed != null)
		{
			nClosed = statusClosed.getStatusID();
		}
	}

	@Override
	public boolean okToAdd(CHSC_PO po) throws Exception
	{
		if (po.isCanceledOrder() || po.isHoldOrder() || po.getStatus() == nClosed)
		{
			return false;
		}
		// Counts invoice rows linked to this order by parent type, quoted DBID and PO ID; the
		// order passes only when the count is zero.
		int nCount = SQL.getInt(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_INVOICE WHERE ParentType = " + 2 +
											" AND ParentDBID = " + CHSC_PO.quote(po.getDBID()) +
											" AND ParentID = " + po.getPOID());
		return (nCount > 0 ? false: true);
	}

	@Override
	public void printDocument(CHSC_ACCOUNT acct)
	throws Exception
	{
		Document doc = getDocument("POListing.xml");
		this.setStatndardData(doc);
		doc.setData("Parameters", strParameters);
		doc.setData("Account", acct);
		copyData(doc, acct);
		addDocument(doc);
	}
}
