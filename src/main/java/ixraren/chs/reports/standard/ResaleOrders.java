/*
 * Lists orders that are sell orders and not canceled, and prints one template document per account
 * through the base class helpers.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class ResaleOrders extends POListingBase {
	public ResaleOrders(Component cmp, UserContext context, CHSC_REPORT rpt,
			String strPrinter, String strParameters, CHSC_PO[] pos,
			int nOuterSort, int nInnerSort, String strSort,
			CHSC_ACCOUNT[] accounts) throws Exception {
		super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort,
				nInnerSort, strSort, accounts);
	}

	/**
	 * Filter applied to each order: canceled orders are dropped, and of the rest only those whose
	 * isSell is true are kept.
	 */
	@Override
	public boolean okToAdd(CHSC_PO po) throws Exception {
		return !po.isCanceledOrder() && po.isSell();
	}

	@Override
	public void printDocument(CHSC_ACCOUNT acct) throws Exception {
		Document doc = getDocument("ResaleOrders.xml");

		setStatndardData(doc);
		
		doc.setData("Parameters", strParameters);
		doc.setData("Account", acct);

		copyData(doc, acct);

		addDocument(doc);
	}

}
