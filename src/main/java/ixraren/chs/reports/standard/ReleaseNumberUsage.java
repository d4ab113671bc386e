/*
 * Prints a report of the warehouse picks for one manufacturer within a from/to timeframe, with one
 * table row per pick. The constructor stores the manufacturer, the timeframe strings and a
 * read-mode inventory context. setPrinter chooses the output printer. print does the rest: it
 * fills header fields on a template document, queries the matching picks, looks up each pick's
 * order and distributor, and sends the document to the printer.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import norian.calendar.FromToTimeframe_data;
import ingen.oasis.core.session.ISecurityConstants;

public class ReleaseNumberUsage {
	Styles styles = Styles.getInstance();
	String strPrinter;
	String strFrom;
	String strTo;
	CHSC_MANUFACTURERS mfg;
	UserContext context = null;

	public void setPrinter(String strPrinter) {
		this.strPrinter = strPrinter;
	}

	/**
	 * The context is taken without a parent component, and the timeframe strings are parsed only
	 * later, inside print.
	 */
	public ReleaseNumberUsage(CHSC_MANUFACTURERS mfg, String strFrom, String strTo) throws Exception {
		context = UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
		this.mfg = mfg;
		this.strFrom = strFrom;
		this.strTo = strTo;
	}
	
	public void print() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ReleaseNumberUsage.xml");

		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("MFG", mfg);
		doc.setData("From", strFrom);
		doc.setData("To", strTo);
		doc.setData("logo", mfg.getLogo());

		DynamicTable dt = new DynamicTable(7);
		dt.setHeader(0, "SO#");
		dt.setHeader(1, "Release#");
		dt.setHeader(2, "CustID");
		dt.setHeader(3, "CustomerName");
		dt.setHeader(4, "CustPO#");
		dt.setHeader(5, "ShipDate");
		dt.setHeader(6, "ShiptoCity");
		
		// The raw from/to strings are parsed into a timeframe object, which then builds the SQL
		// date condition on CreateDate in the query below.
		FromToTimeframe_data data = new FromToTimeframe_data();
		data.parseFrom(strFrom);
		data.parseTo(strTo);

		List<CHSC_WHSE_PICK> alPicks = new ArrayList<CHSC_WHSE_PICK>();
		// Selects picks that have at least one pick line for the chosen manufacturer and that fall
		// inside the timeframe, oldest first. DISTINCT returns each DBID/PickID/CreateDate
		// combination once.
		String strQuery ="SELECT DISTINCT DBID, PickID, CreateDate FROM CHSC_WHSE_PICK " +
				"WHERE (SELECT COUNT(*) " +
				" FROM CHSC_WHSE_PICKLINE " +
				" WHERE CHSC_WHSE_PICKLINE.DBID = CHSC_WHSE_PICK.DBID " +
				" AND CHSC_WHSE_PICKLINE.PickID = CHSC_WHSE_PICK.PickID " + 
				" AND ManufacturerID = " + DBObject.quote(mfg.getManufacturerID()) +") > 0 "+
				"AND " + data.getQuery(context.getAnyConnection(),"CreateDate",  context.getDBTime()) + " ORDER BY CreateDate";
		// Picks are collected into a list first, so the statement and result set are closed before
		// the per-pick order and distributor lookups run. Picks that getPick returns as null are
		// skipped.
		try (Statement stmt = context.getAnyConnection().createStatement();
				ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next()) {
				CHSC_WHSE_PICK pick = CHSC_WHSE_PICK.getPick(context, rset.getString(1), rset.getInt(2));
				if (pick != null) {
					alPicks.add(pick);
				}
			}
		}
		
		for (CHSC_WHSE_PICK pick: alPicks) {
			dt.addRow();
			dt.set(0, pick.getSONumber());
			dt.set(1, pick.getTrackingNumber());
			// Columns 2 to 6 come from the pick's parent order, found by the pick's parent DBID
			// and ID, and from that order's distributor.
			CHSC_PO p = CHSC_PO_Factory.getInstance().getPO(context, pick.getParentDBID(), pick.getParentID());
			dt.set(2, p.getDistributorID());
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, p.getDistributorID());
			dt.set(3, dist.getDistributorName());
			dt.set(4, p.getPONumber());
			dt.set(5, styles.DFormat(p.getEstimatedDate()));
			dt.set(6, p.getShipCity());
		}


		doc.setData("TABLES", dt);

		// strPrinter is whatever setPrinter stored, and it stays null if setPrinter was never
		// called.
		PrinterJob.print(context, null, strPrinter, doc, false);
	}
}
