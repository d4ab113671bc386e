/*
 * Purchase-order listing that keeps only orders on hold or partially released and prints one
 * HoldOrders.xml document per account. The closed status is looked up once, in the constructor,
 * and reused for every order tested.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class HoldOrders extends POListingBase {
	CHSC_PO_STATUS statusClosed=null;
	public HoldOrders(
			Component cmp, 
			UserContext context, 
			CHSC_REPORT rpt, 
			String strPrinter,
			String strParameters, 
			CHSC_PO[] pos, 
			int nOuterSort, 
			int nInnerSort, 
			String strSort,
			CHSC_ACCOUNT[] accts) throws Exception {
		super(cmp, context, rpt,strPrinter,strParameters, pos, nOuterSort, nInnerSort, strSort,accts);

		// Can be null, which okToAdd checks before comparing.
		statusClosed=CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());

	}

	/**
	 * Exclusions are checked first: an order in the closed status, or a cancelled order, is
	 * rejected even if it is on hold. For example, a partial release whose status ID equals the
	 * closed status is left out.
	 */
	@Override
	public boolean okToAdd(CHSC_PO po) throws Exception {
		if(statusClosed!=null && statusClosed.getStatusID()==po.getStatus())
			return false;		
		if(po.isCanceledOrder())
			return false;
		
		return po.isHoldOrder() || po.isPartialRelease();
	}

	/**
	 * Fills the template with the standard data, the parameter text and the account, copies the
	 * account's data into it, then queues it with addDocument.
	 */
	@Override
	public void printDocument(CHSC_ACCOUNT acct) throws Exception {
		
		Document doc=getDocument("HoldOrders.xml");
		setStatndardData(doc);
		
		doc.setData("Parameters", strParameters);
		doc.setData("Account", acct);
		
		copyData(doc,acct);
		addDocument(doc);
	}
}
