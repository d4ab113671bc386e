/*
 * Prints the receiving and picking activity of one manufacturer. The constructor takes the
 * manufacturer, the optional from and to timeframe texts and an optional part pattern, and
 * setPrinter picks the printer. print runs two queries: receipts filtered by the receipt header's
 * manufacturer, and picks filtered by the pick line's manufacturer. Both share the same part and
 * timeframe filters. It puts each result into a table with column totals, adds both tables to the
 * MFGActivityReport.xml template, and sends that template to the printer.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;

import norian.calendar.FromToTimeframe_data;
import norian.sql.Quote;
import ingen.oasis.core.session.ISecurityConstants;

public class MFGActivityReport
{
	Styles styles = Styles.getInstance();
	String strPrinter;
	CHSC_MANUFACTURERS mfg;
	String strTimeframeFrom;
	String strTimeframeTo;
	/**
	 * Part pattern in which '*' stands for any run of characters; blank means all parts.
	 */
	String strPart;
	UserContext context;
	
	public void setPrinter(String strPrinter)
	{
		this.strPrinter = strPrinter;
	}
	
	public MFGActivityReport(UserContext context, CHSC_MANUFACTURERS mfg, String strFrom, String strTo, String strPart)
	{
		this.context = context;
		this.mfg = mfg;
		this.strTimeframeFrom = strFrom;
		this.strTimeframeTo = strTo;
		this.strPart = strPart;
	}
	
	public void print() throws Exception
	{
		// print gets its own context through UserLogin.getContext with inventory read access, and
		// uses it for the connection, the template and the pick lookups.
		UserContext context = UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
		Connection conn = context.getAnyConnection();
		Quote quoter = Quote.getInstance(conn);
		// The linguistic-compare mode stays open across both queries and is ended just before
		// printing.
		quoter.startLiguisticCompare(conn);
		
		String strPartQuery = "";
		if (!StringExtras.isBlankNULL(strPart))
		{
			// '*' becomes the SQL wildcard, so "AB*" matches parts starting with AB, while "AB"
			// with no star only matches that exact text.
			strPartQuery = " AND PartNumber " + quoter.getLIKE() + quoter.quote(strPart.replace('*', '%'));
		}
		
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "MFGActivityReport.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("MFG", mfg);
		doc.setData("From", strTimeframeFrom);
		doc.setData("To", strTimeframeTo);

		String strQueryA = "SELECT DateReceived, SCAC, TrackingNumber, PartNumber, DocumentCount, AcceptedCount, ReturnedCount"
			+ " FROM CHSC_WHSE_RECEIVED r, CHSC_WHSE_RECEIVEDLINE l"
			+ " WHERE r.DBID = l.DBID "
			+ " AND r.ReceivedID = l.ReceivedID "
			+ " AND r.ManufacturerID = " + quoter.quote(mfg.getManufacturerID())
			+ strPartQuery
			;
			
		// The timeframe applies only when both ends are given; with one end blank, all dates are
		// included.
		if (!StringExtras.isBlankNULL(strTimeframeFrom) && !StringExtras.isBlankNULL(strTimeframeTo))
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strTimeframeFrom);
			data.parseTo(strTimeframeTo);
			strQueryA += " AND " + data.getQuery(conn, "r.DateReceived", context.getDBTime());
		}
		strQueryA += " ORDER BY DateReceived";
		
		ResultSet res = conn.createStatement().executeQuery(strQueryA);
		DynamicTable dt = new DynamicTable(7);
		dt.setHeader(0, "DateReceived");
		dt.setHeader(1, "SCAC");
		dt.setHeader(2, "TrackingNumber");
		dt.setHeader(3, "PartNumber");
		dt.setHeader(4, "DocCount");
		dt.setHeader(5, "#Accepted");
		dt.setHeader(6, "#Returned");
		int nTotalDoc = 0;
		int nTotalAccepted = 0;
		int nTotalReturned = 0;
		while (res.next())
		{
			dt.addRow();
			dt.set(0, styles.DFormat(res.getDate(1)));
			dt.set(1, res.getString(2));
			dt.set(2, res.getString(3));
			dt.set(3, res.getString(4));
			// getInt returns 0 for a NULL count, so missing counts add nothing to the totals.
			int count = res.getInt(5);
			nTotalDoc += count;
			dt.set(4, "" + count);
			count = res.getInt(6);
			nTotalAccepted += count;
			dt.set(5, "" + count);
			count = res.getInt(7);
			nTotalReturned += count;
			dt.set(6, "" + count);
		}
		
		// The totals are attached to the table as named data rather than as a table row.
		dt.setData("TotalDoc", "" + nTotalDoc);
		dt.setData("TotalAccepted", "" + nTotalAccepted);
		dt.setData("TotalReturned", "" + nTotalReturned);
		doc.setData("Receipts", dt);
		DBObject.close(res);
		
		String strQueryB = "SELECT CreateDate, RelatedOrder, TrackingNumber, PartNumber, NeededCount, FulfilledCount, r.DBID, r.PickID"
			+ " FROM CHSC_WHSE_PICK r, CHSC_WHSE_PICKLINE l"
			+ " WHERE r.DBID = l.DBID "
			+ " AND r.PickID = l.PickID "
			+ " AND l.ManufacturerID = " + quoter.quote(mfg.getManufacturerID())
			+ strPartQuery
			;
		if (!StringExtras.isBlankNULL(strTimeframeFrom) && !StringExtras.isBlankNULL(strTimeframeTo))
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strTimeframeFrom);
			data.parseTo(strTimeframeTo);
			strQueryB += " AND " + data.getQuery(conn, "r.CreateDate", context.getDBTime());
		}
		strQueryB += " ORDER BY CreateDate";
		
		res = conn.createStatement().executeQuery(strQueryB);
		dt = new DynamicTable(8);
		dt.setHeader(0, "CreateDate");
		dt.setHeader(1, "RelatedOrder");
		dt.setHeader(2, "TrackingNumber");
		dt.setHeader(3, "PartNumber");
		dt.setHeader(4, "#Needed");
		dt.setHeader(5, "#Fullfilled");
		dt.setHeader(6, "Pick");
		dt.setHeader(7, "PO");
		int nTotalNeeded = 0;
		int nTotalFullfilled = 0;
		while (res.next())
		{
			dt.addRow();
			dt.set(0, styles.DFormat(res.getDate(1)));
			dt.set(1, res.getString(2));
			dt.set(2, res.getString(3));
			dt.set(3, res.getString(4));
			int nNeed = res.getInt(5);
			nTotalNeeded += nNeed;
			dt.set(4, "" + nNeed);
			int nFulfilled = res.getInt(6);
			nTotalFullfilled += nFulfilled;
			dt.set(5, "" + nFulfilled);
			String strDBID = res.getString(7);
			int nPickID = res.getInt(8);
			// Each pick row loads its pick and that pick's PO into the Pick and PO columns; when
			// the pick is not found, those columns stay empty.
			CHSC_WHSE_PICK pick = CHSC_WHSE_PICK.getPick(context, strDBID, nPickID);
			if(pick != null){
    			dt.set("Pick", pick);
    			dt.set("PO", pick.getPO(context));
			}
		}
		dt.setData("TotalNeeded", "" + nTotalNeeded);
		dt.setData("TotalReturned", "" + nTotalFullfilled);
		doc.setData("Picks", dt);
		DBObject.close(res);
		
		quoter.endLiguisticCompare(conn);
		// A null component is passed, so no parent window is given for the print job.
		PrinterJob.print(context, null, strPrinter, doc, false);
	} 	
}
