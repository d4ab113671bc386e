/*
 * Write-off report built on POListingBase. okToAdd keeps only orders that are not canceled, carry
 * the closed status and still have an amount due above zero. printDocument fills
 * WriteOffReport.xml per account the same way as the weekly report.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

import java.awt.Component;

public class WriteOffReport extends POListingBase
{

	public WriteOffReport(Component cmp, UserContext context,
			CHSC_REPORT rpt, String strPrinter, String strParameters,
			CHSC_PO[] pos, int nOuterSort, int nInnerSort, String strSort,
			CHSC_ACCOUNT[] accounts) throws Exception 
	{
		super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accounts);
	}

	
	/**
	 * The closed status is looked up on the first okToAdd call and reused for later orders; while
	 * it stays null, the lookup is tried again on the next call.
	 */
	CHSC_PO_STATUS status = null;
	
	
	@Override
	public boolean okToAdd(CHSC_PO po) throws Exception 
	{
		if (status == null)
		{
			try
			{
				status = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());								
			}
			catch (Exception e)
			{
				// lookup failure is ignored here
			}
		}
		// Example: a closed, uncanceled order with 12.50 due is added, while the same order with 0
		// due, or with another status, is skipped.
		return !po.isCanceledOrder() && 
				po.getStatus() == status.getStatusID() &&
				po.getAmountDue(context).doubleValue() > 0;	
	}

	@Override
	public void printDocument(CHSC_ACCOUNT acct) throws Exception 
	{
		Document doc = getDocument("WriteOffReport.xml");
		setStatndardData(doc);

		doc.setData("Parameters", strParameters);
		doc.setData("Account", acct);

		copyData(doc, acct);
		
		addDocument(doc);				
	}
}
