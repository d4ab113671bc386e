/*
 * Builds and prints an inventory report with one table per selected warehouse, or one per location
 * of each warehouse. The caller sets filters through the setters and then calls print. print
 * checks read access and loads the template. It picks warehouses by their resell or consigned kind
 * and by the optional warehouse ID, and calls getDT for each. getDT merges three sources into one
 * table: grouped on-hand counts, reorder points for parts with no stock row, and open
 * purchase-order quantities from getOnOrder. Each row takes the on-order entry for its part out of
 * a shared hashtable, and every entry still left at the end becomes a row of its own.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import norian.sql.Quote;
import ingen.oasis.core.session.ISecurityConstants;

/** prints an inventory report for the selected warehouses
 */
public class InventoryReport
{
	Styles styles = Styles.getInstance();
	/**
	 * Warehouse ID filter; null or blank selects every warehouse that passes the resell and
	 * consigned flags.
	 */
	String strFilterWarehouseID = null;
	String strFilterManufacturerID = null;
	String strFilterPartNumber = null;
	/**
	 * Include warehouses whose isResell() is true; bConsigned does the same for the others.
	 */
	boolean bResell = true;
	boolean bConsigned = true;
	Component cmp = null;
	String strPrinter;
	/**
	 * When true, print produces one table per warehouse location instead of one per warehouse.
	 */
	boolean bByLocation = false;
	UserContext context;

	/** sets the part filter 
	 */
	public void setPart(String strFilterManufacturerID, String strFilterPartNumber)
	{
		this.strFilterManufacturerID = strFilterManufacturerID;
		this.strFilterPartNumber = strFilterPartNumber;
	}

	/** sets the warehouse filter
	 */
	public void setWarehouse(String strFilterWarehouseID)
	{
		this.strFilterWarehouseID = strFilterWarehouseID;
	}

	/** sets whether to print resell inventory
	 */
	public void setResell(boolean b)
	{
		bResell = b;
	}

	/** sets whether to print consigned inventory
	 */
	public void setConsigned(boolean b)
	{
		bConsigned = b;
	}

	/** sets the flag to print by location
	 */
	public void setByLocation(boolean b)
	{
		bByLocation = b;
	}
						
	public InventoryReport(UserContext context, Component cmp, String strPrinter)
	{
		this.context = context;
		this.cmp = cmp;
		this.strPrinter = strPrinter;
	}

	/**
	 * One outstanding purchase quantity per manufacturer and part, keyed "manufacturer:part" (for
	 * example "M1:P-100"), the same key form getDT builds for its rows so they can be matched.
	 */
	public class OnOrder
	{
		String strManufacturerID;
		String strPartNumber;
		BigDecimal onOrder;
		
		OnOrder(ResultSet rset) throws SQLException
		{
			strManufacturerID = rset.getString(1);
			strPartNumber = rset.getString(2);
			onOrder = rset.getBigDecimal(3);
		}
	
		/** returns a key for this on order amount */
		public String getKey()
		{
			String strKey = strManufacturerID + ":" + strPartNumber;
			return strKey;
		}
		
		/** returns the on order count formatted per site standards */
		public String getOnOrderS()
		{
			return styles.NFormat(onOrder);
		}
	}

								   
	/** returns a table of on order inventory
	 * @param conn the connection
	 * @param strFilterWarehuse the warehouse
	 * @param strFilterManufacturerID the manufacturer
	 * @param strFilterPartNumber the part number filter
	 * @param bResell whether to select resell orders (otherwise consigned ones)
	 */
	Hashtable getOnOrder(Connection conn, String strFilterWarehuse, String strFilterManufacturerID, String strFilterPartNumber, boolean bResell) throws Exception
	{
		// The linguistic-compare session opened here is closed after the query so that quoted and
		// LIKE comparisons use that mode while the query runs.
		Quote quoter = Quote.getInstance(conn);
		quoter.startLiguisticCompare(conn);
		
		// Outstanding quantity is ordered minus accepted, summed per part; for example a line for
		// 10 with 4 accepted in receipts gives 6. Only lines with a blank QuantityCode, restock
		// order types, non-closed statuses and a ShipMark equal to the warehouse ID count.
		String strQuery = " SELECT po.ManufacturerID, line.PartNumber, SUM(line.Quantity) - SUM(COALESCE(lineRCV.AcceptedCount, 0))  FROM CHSC_PO po " 
				+ " JOIN CHSC_POLINE line " 
				+ " ON line.DBID = po.DBID " 
				+ " AND line.POID = po.POID " 
				+ " AND (line.QuantityCode is NULL OR line.QuantityCode in ('', ' ')) " 
				+ " LEFT OUTER JOIN (SELECT rcv.ParentDBID, rcv.ParentID, rl.PartNumber, SUM(rl.AcceptedCount) AS AcceptedCount "
				+ " FROM CHSC_WHSE_RECEIVED rcv "
				+ " JOIN CHSC_WHSE_RECEIVEDLINE rl "
				+ " ON rl.DBID = rcv.DBID "
				+ " AND rl.ReceivedID = rcv.ReceivedID "
				+ " GROUP BY rcv.ParentDBID, rcv.ParentID, rl.PartNumber) lineRCV "
				+ " ON lineRCV.ParentDBID = po.DBID "
				+ " AND lineRCV.ParentID = po.POID "
				+ " AND lineRCV.PartNumber = line.PartNumber " 
				+ " WHERE po.OrderType IN (SELECT OrderType FROM CHSC_PO_TYPE WHERE Restock = 'Y') " 
				+ " AND po.Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') "
				+ " AND PO.ShipMark = " + CHSC_WHSE_RECEIVED.quote(strFilterWarehuse);
				;
		// A blank manufacturer filter adds no restriction.
		if (!StringExtras.isBlankNULL(strFilterManufacturerID))
			strQuery += " AND po.ManufacturerID = " + quoter.quote(strFilterManufacturerID);
		// The part filter is a prefix match: "AB" becomes a LIKE on 'AB%'.
		if (!StringExtras.isBlankNULL(strFilterPartNumber))
			strQuery += " AND line.PartNumber " + quoter.getLIKE() + quoter.quote(strFilterPartNumber+"%");

		// Resell warehouses count BuySell 'R' orders and the others count 'N' orders; getDT passes
		// the warehouse's own kind here, not the report flags.
		if (bResell)
			strQuery += " AND po.BuySell = 'R' ";
		else 
			strQuery += " AND po.BuySell = 'N' ";
		
		// HAVING drops parts whose outstanding quantity is zero or negative, so fully received or
		// over-received parts never reach the table.
		strQuery += " GROUP BY po.ManufacturerID, line.PartNumber "
				+ " HAVING SUM(line.Quantity) - SUM(COALESCE(lineRCV.AcceptedCount, 0)) > 0 "
				;
		Hashtable hOnOrder = new Hashtable();
		Statement stmt = conn.createStatement();
		ResultSet rset = stmt.executeQuery(strQuery);
		while (rset.next())
		{
			OnOrder oo = new OnOrder(rset);
			// Grouping by manufacturer and part makes each key unique within one result.
			hOnOrder.put(oo.getKey(), oo);
		}
		DBObject.close(rset);
		quoter.endLiguisticCompare(conn);
		return hOnOrder;
	}
	
	public void print() throws Exception
	{
		Vector v = new Vector();
		
		UserContext context = this.context;
		// Access is checked before any connection or template is obtained, so a denied user gets
		// no output.
		context.tryAccess(ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
		Connection conn = context.getAnyConnection();
		
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "InventoryReport.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		
		CHSC_WAREHOUSE whses[] = CHSC_WAREHOUSE.getWarehouses(conn, 0);
		for (int nWhse = 0; nWhse < whses.length; nWhse++)
		{
			// Resell warehouses are kept only when bResell is set, and the other warehouses only
			// when bConsigned is set.
			if ((whses[nWhse].isResell() && bResell) || (!whses[nWhse].isResell() && bConsigned))
			{
				if (StringExtras.isBlankNULL(strFilterWarehouseID) || StringExtras.isEqualNULL(strFilterWarehouseID, whses[nWhse].getWarehouseID()))
				{
					// By location, every location gets a table even when it holds no stock rows,
					// so a table may still show only reorder or on-order rows.
					if (bByLocation)
					{
						CHSC_WHSE_LOCATION locs[] = CHSC_WHSE_LOCATION.getLocations(conn, whses[nWhse].getWarehouseID(), null);
						for (int nLoc = 0; nLoc < locs.length; nLoc++)
						{
							DynamicTable dt = getDT(conn, whses[nWhse], locs[nLoc]);
							v.add(dt);
						}											
					}
					else 
					{
						DynamicTable dt = getDT(conn, whses[nWhse], null);
						v.add(dt);
					}
				}
			}
		}
		doc.setData("Tables", v);
		
		// When no warehouses came back, the template also receives a NoWhses message beside the
		// empty table list.
		if (whses == null || whses.length == 0)
			doc.setData("NoWhses", "No warehouse(s) defined.");
		PrinterJob.print(context, cmp, strPrinter, doc, false);
	}
	
	/** returns a dynamic table representing the inventory for a warehouse and optional location 
	 */
	DynamicTable getDT(Connection conn, CHSC_WAREHOUSE whse, CHSC_WHSE_LOCATION loc) throws Exception
	{
		// On-order amounts are fetched once per table, so with bByLocation each location table
		// starts with its own full copy of the warehouse's open orders.
		Hashtable hOnOrder = getOnOrder(conn, whse.getWarehouseID(), strFilterManufacturerID, strFilterPartNumber, whse.isResell());
		// Keys of parts already written from stock rows; the reorder pass below skips them so a
		// part is not listed twice.
		HashSet hsPart = new HashSet();
		DynamicTable dt = new DynamicTable(COLS);
		dt.setData("Warehouse", whse);
		dt.setData("Location", loc);
		dt.setHeader(COL_MFG, "MFG");
		dt.setHeader(COL_Part, "Part");
		dt.setHeader(COL_Count, "Count");
		dt.setHeader(COL_Reserved, "Reserved");
		dt.setHeader(COL_Available, "Available");
		dt.setHeader(COL_Backorder, "Backorder");
		dt.setHeader(COL_Notes, "Notes");
		dt.setHeader(COL_ON_ORDER, "OnOrder");
		dt.setHeader(COL_REORDER, "Reorder");
		dt.setHeader(COL_BIN, "Bin");
				
		Quote quoter = Quote.getInstance(conn);
		quoter.startLiguisticCompare(conn);
		// Counts are summed per location, manufacturer and part, so without a location a part kept
		// in two bins gives two rows.
		String strQuery = "SELECT WLocationID, ManufacturerID, PartNumber, SUM(CountOnHand) " 
				+ " FROM CHSC_WHSE_INVENTORY " 
				+ " WHERE WarehouseID = " + quoter.quote(whse.getWarehouseID());
		
		if (!StringExtras.isBlankNULL(strFilterManufacturerID))
			strQuery += " AND ManufacturerID = " + quoter.quote(strFilterManufacturerID);
		if (!StringExtras.isBlankNULL(strFilterPartNumber))
			strQuery += " AND PartNumber " + quoter.getLIKE() + quoter.quote(strFilterPartNumber+"%");
		if (loc != null)
			strQuery += " AND WLocationID = " + quoter.quote(loc.getWLocationID());
		
		  
		strQuery += " GROUP BY WLocationID, ManufacturerID, PartNumber"
				+ " ORDER BY WLocationID, ManufacturerID, PartNumber";
				;
		// 2 = resell warehouse, 1 = consigned warehouse
		int nWarehouseKind;
		if (whse.isResell())
			nWarehouseKind = 2;
		else
			nWarehouseKind = 1;

		ResultSet res = conn.createStatement().executeQuery(strQuery);
		while (res.next())
		{
			String strWLocationID = res.getString(1);
			String strManufacturerID = res.getString(2);
			String strPartNumber = res.getString(3);
			int nCount = res.getInt(4);
			int nReserved = CHSC_WHSE_INVENTORY.getCountOnReserve(conn, nWarehouseKind, strManufacturerID, strPartNumber);
			// Available can go negative, for example a count of 3 with 5 reserved gives -2.
			int nAvailable = nCount - nReserved;
			int nBackorder = CHSC_WHSE_INVENTORY.getCountBackordered(conn, strManufacturerID, strPartNumber);
			// Rows with no stock and no backorder are skipped and not recorded in hsPart, so a
			// reorder point can still list the part below.
			if (nCount == 0 && nBackorder == 0)
				continue;
			String strKey = strManufacturerID + ":" + strPartNumber;
			hsPart.add(strKey);
			
			dt.addRow();
			dt.set(COL_BIN, strWLocationID);
			dt.set(COL_MFG, strManufacturerID);
			dt.set(COL_Part, strPartNumber);
			dt.set(COL_Count, "" + nCount);
			dt.set(COL_Reserved, "" + nReserved);
			dt.set(COL_Available, "" + nAvailable);
			dt.set(COL_Backorder, "" + nBackorder);
			OnOrder oo = (OnOrder)hOnOrder.get(strKey);
			// Removing the entry means that only the first row of a part shows its on-order
			// amount, and that the part is not repeated at the end.
			if (oo != null)
			{
				dt.set(COL_ON_ORDER, oo.getOnOrderS());
				hOnOrder.remove(oo.getKey());
			}
						
			CHSC_WHSE_REORDER reorder = CHSC_WHSE_REORDER.getReorderPoint(conn, whse.getWarehouseID(), strManufacturerID, strPartNumber);
			if (reorder != null)
			{
				// A shortfall wins over overstock: with reorderAt 10, reorderTo 20 and 4 available
				// the note reads "Order 16". With overstock 50 and 65 available it reads
				// "Overstocked by 15". An overstock of zero or less turns that note off.
				if (nAvailable < reorder.getReorderAt())
				{
					dt.set(COL_Notes, "Order " + (reorder.getReorderTo() - nAvailable));
				}
				else if (reorder.getOverstock() > 0 && nAvailable > reorder.getOverstock())
				{
					dt.set(COL_Notes, "Overstocked by " + (nAvailable - reorder.getOverstock()));
				}

				dt.set("Reorder", reorder);
			}
		}
		DBObject.close(res);
		
		// Reorder points add rows for parts that have a reorder record but no printed stock row in
		// this warehouse.
		CHSC_WHSE_REORDER ros[] = CHSC_WHSE_REORDER.getForWarehouse(conn, whse.getWarehouseID());
		for (int nIndex=0; nIndex<ros.length; nIndex++)
		{
			String strManufacturerID = ros[nIndex].getManufacturerID();
			String strPartNumber = ros[nIndex].getPartNumber();
			String strKey = strManufacturerID + ":" + strPartNumber;

			boolean bIsBlank = StringExtras.isBlankNULL(strFilterManufacturerID);
			// The SQL filters are repeated in Java here: the manufacturer must match exactly, and
			// the part must start with the filter text ignoring case, like the LIKE prefix above.
			if ((bIsBlank || (!bIsBlank && StringExtras.isEqualNULL(strManufacturerID, strFilterManufacturerID))) && !hsPart.contains(strKey)
				&& (StringExtras.isBlankNULL(strFilterPartNumber) || strPartNumber.regionMatches(true, 0, strFilterPartNumber, 0, strFilterPartNumber.length())))
			{
				// With no stock the count is 0, so available is minus the reserved count; for
				// example 2 reserved gives -2, which is below any reorderAt of zero or more.
				int nCount = 0;
				int nReserved = CHSC_WHSE_INVENTORY.getCountOnReserve(conn, nWarehouseKind, strManufacturerID, strPartNumber);
				int nAvailable = nCount - nReserved;
				int nBackorder = CHSC_WHSE_INVENTORY.getCountBackordered(conn, strManufacturerID, strPartNumber);
				
				dt.addRow();
				dt.set(COL_MFG, strManufacturerID);
				dt.set(COL_Part, strPartNumber);
				dt.set(COL_Count, "" + nCount);
				dt.set(COL_Reserved, "" + nReserved);
				dt.set(COL_Available, "" + nAvailable);
				dt.set(COL_Backorder, "" + nBackorder);
				
				OnOrder oo = (OnOrder)hOnOrder.get(strKey);
				if (oo != null)
				{
					dt.set(COL_ON_ORDER, oo.getOnOrderS());
					hOnOrder.remove(oo.getKey());
				}
				
				if (nAvailable < ros[nIndex].getReorderAt())
				{
					dt.set(COL_Notes,
						"Order " + (ros[nIndex].getReorderTo() - nAvailable));
				}
				else if (ros[nIndex].getOverstock() > 0	&& nAvailable > ros[nIndex].getOverstock())
				{
					dt.set(COL_Notes,
						"Overstocked by " + (nAvailable - ros[nIndex].getOverstock()));
				}
				dt.set("Reorder", ros[nIndex]);
			}
		}
		
		quoter.endLiguisticCompare(conn);
	
		// Entries still left are parts on order that have neither a stock row nor a reorder row;
		// they show a count of 0 and "-" for reserved and backorder.
		Enumeration e = hOnOrder.keys();
		while (e.hasMoreElements())
		{
			OnOrder oo = (OnOrder)hOnOrder.get(e.nextElement());
			dt.addRow();
			dt.set(COL_MFG, oo.strManufacturerID);
			dt.set(COL_Part, oo.strPartNumber);
			dt.set(COL_Count, "0");
			dt.set(COL_Reserved, "-");
			dt.set(COL_Available, "0");
			dt.set(COL_Backorder, "-");
			dt.set(COL_ON_ORDER, oo.getOnOrderS());
		}
		
		// The table is sorted by part first and then by manufacturer, so that, given a sort that
		// keeps the order of equal keys, rows end up ordered by manufacturer and then by part.
		dt.sort(COL_Part);
		dt.sort(COL_MFG);
		
		return dt;
	}
	
	/**
	 * Column indexes into the COLS-wide table built in getDT.
	 */
	public static final int COL_MFG = 0;
	public static final int COL_Part = 1;
	public static final int COL_Count = 2;
	public static final int COL_Reserved = 3;
	public static final int COL_Available = 4;
	public static final int COL_Backorder = 5;
	public static final int COL_Notes = 6;
	public static final int COL_SIZE = 7;

	/**
	 * These indexes go past COL_SIZE, so COLS must stay above the highest index, 10.
	 */
	public static final int COL_ON_ORDER = 8;
	public static final int COL_REORDER = 9;
	public static final int COL_BIN = 10;

	
	public static final int COLS = 11;	

	/**
	 * A separate five-column layout, whose width is COL_U_SIZE.
	 */
	public static final int COL_U_MFG = 0;
	public static final int COL_U_Part = 1;
	public static final int COL_U_Count = 2;
	public static final int COL_U_User = 3;
	public static final int COL_U_Notes = 4;
	
	public static final int COL_U_SIZE = 5;
}
