/*
 * Weekly orders report built on POListingBase, whose filter drops canceled orders. For each
 * account it loads WeeklyOrderReport.xml, sets the standard data, the parameter text and the
 * account, copies the account's data in and queues the document.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class WeeklyOrdersReport extends POListingBase
{

	public WeeklyOrdersReport(Component cmp, UserContext context,
			CHSC_REPORT rpt, String strPrinter, String strParameters,
			CHSC_PO[] pos, int nOuterSort, int nInnerSort, String strSort,
			CHSC_ACCOUNT[] accounts) throws Exception 
	{
		super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accounts);
	}

	
	@Override
	public boolean okToAdd(CHSC_PO po) throws Exception 
	{
		return !po.isCanceledOrder();		
	}

	@Override
	public void printDocument(CHSC_ACCOUNT acct) throws Exception 
	{
		Document doc = getDocument("WeeklyOrderReport.xml");
		setStatndardData(doc);

		doc.setData("Parameters", strParameters);
		doc.setData("Account", acct);

		copyData(doc, acct);
		
		addDocument(doc);		 		
	}	
}
