/*
 * Loads purchase-order lines from the database and builds them as CHSC_POLINE objects. The public
 * finders build SQL text and pass it to one of three loaders: loadObjects builds lines from full
 * rows, and loadObjectsFromIDs re-reads each line by key through getPOLine. Every line is created
 * through newCHSC_POLINE, so a subclass installed with setFactory decides which objects come back.
 * The three report queries (unscheduled, unshipped, missed shipping dates) share one set of base
 * filters. They differ in which shipment rows they count and in their date windows.
 */
package ixraren.chs.orders;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import norian.sql.Quote;

public class CHSC_POLINE_Factory
{
	/**
	 * Shared instance handed out by getInstance; it is created on first use unless setFactory
	 * installed one earlier.
	 */
	static CHSC_POLINE_Factory fact;

	public static CHSC_POLINE_Factory getInstance()
	{
		if (fact == null)
			fact = new CHSC_POLINE_Factory();

		return (fact);
	}

	/**
	 * Replaces the shared instance, so callers that go through getInstance get the replacement's
	 * newCHSC_POLINE overrides from then on.
	 */
	public static void setFactory(CHSC_POLINE_Factory fact)
	{
		CHSC_POLINE_Factory.fact = fact;
	}

	public CHSC_POLINE newCHSC_POLINE(_CHSC_MANUFACTURERS mfg, CHSC_PO po) throws SQLException
	{
		return (new CHSC_POLINE(mfg, po));
	}

	/**
	 * Builds a line from the current row of res and attaches it to po; each loader here creates
	 * its lines through this method.
	 */
	public CHSC_POLINE newCHSC_POLINE(ResultSet res, CHSC_PO po) throws SQLException
	{
		return (new CHSC_POLINE(true, res, po));
	}

	public ArrayList<CHSC_POLINE> getPOLines(Connection conn, CHSC_PO po) throws SQLException
	{
		// The DBID is quoted as text and the POID is appended as a number; ORDER BY keeps the list
		// in line-number order.
		String strQuery = "SELECT " + CHSC_POLINE.getSelectListS() + " FROM CHSC_POLINE  " + "WHERE DBID = " + CHSC_POLINE.quote(po.getDBID()) + " AND POID = " + po.getPOID()
				+ " ORDER BY LINENUMBER ";

		return (new ArrayList<CHSC_POLINE>(Arrays.asList(loadObjects(conn, po, strQuery))));
	}

	/**
	 * Returns past lines for a manufacturer and distributor pair, optionally narrowed by
	 * part-number prefix, with no PO attached (po is null).
	 */
	public CHSC_POLINE[] getHistory(Connection conn, String strKeyManufacturerID, String strKeyDistributorID, String strPartNumber, int nLimit) throws SQLException
	{
		Quote quoter = Quote.getInstance(conn);

		// Linguistic comparison stays on for the whole query; the finally block ends it even when
		// loading throws.
		quoter.startLiguisticCompare(conn);

		// The select list is aliased to "a" so its columns come from the line table while joining
		// CHSC_PO b. A row matches when either the line's or the PO's manufacturer equals the key.
		String strQuery = "SELECT " + CHSC_POLINE.aliasSelectList(CHSC_POLINE.getSelectListS(), "a") + " FROM CHSC_POLINE a, CHSC_PO b  "
				+ "WHERE (a.MANUFACTURERID = " + quoter.quote(strKeyManufacturerID) + " " + "OR b.MANUFACTURERID = " + quoter.quote(strKeyManufacturerID) + ") "
				+ "AND b.DISTRIBUTORID = " + quoter.quote(strKeyDistributorID) + " " + "AND a.DBID = b.DBID  " + "AND a.POID = b.POID ";

		if (strPartNumber != null)
		{
			// Trailing % makes this a prefix match; the pattern is upper-cased before quoting, so
			// "ab1" searches "AB1%".
			String strLike = strPartNumber + "%";
			strQuery += " AND PARTNUMBER " + quoter.getLIKE() + quoter.quote(strLike.toUpperCase());
		}

		try
		{
			// A limit of zero or less means no cap. With no ORDER BY, the capped rows are simply
			// the first ones the database returns.
			if (nLimit > 0)
				return (loadObjects(conn, null, strQuery, nLimit));

			return (loadObjects(conn, null, strQuery));
		}

		finally
		{
			quoter.endLiguisticCompare(conn);
		}
	}

	/**
	 * Finds lines on one PO that have been released but are not yet covered by shipped quantity,
	 * for POs transmitted inside a date window ending some days before the reference date.
	 */
	public CHSC_POLINE[] getUnscheduled(UserContext context, CHSC_PO po, java.util.Date dateOnOrBefore) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());

		if (dateOnOrBefore != null)
			cal.setTime(dateOnOrBefore);

		// Clearing these fields, together with AM_PM below, moves the reference date to midnight
		// at the start of its day.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		// With the default of 5 this adds 1 - 5 = -4 days, so day D at midnight becomes D-4; a
		// transmit date must fall before that.
		cal.add(Calendar.DAY_OF_YEAR, 1 - CHSC_PREFERENCES.get("CHSC_PO.UNSCHEDULED_AFTER", 5));

		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(cal.getTime());
		// The lower bound is the shipment window before cal; with a 30-day window, transmit dates
		// must lie strictly between D-34 and D-4.
		calEnd.add(Calendar.DAY_OF_YEAR, -CHSC_PO_Factory.getInstance().getShipmentWindow());

		// Only the key columns are selected; loadObjectsFromIDs re-reads each full line
		// afterwards. The filters keep transmitted POs and released lines. They drop non-shipping
		// manufacturers, out-of-territory distributors, and POs or lines marked by the omit
		// clauses or the listed codes.
		String strQuery = "SELECT DISTINCT line.DBID, line.POID, line.LineNumber " + " FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist  "
				+ "WHERE po.TRANSMITTED = 'Y' "
				+ " AND line.QuantityCode NOT IN (" + CHSC_PO.quote("0") + "," + CHSC_PO.quote("4") + "," + CHSC_PO.quote("3") + ") "
				+ " AND po.UpdateAction <> 'C' "
				+ " AND TRANSMITDATE < " + CHSC_POLINE.quote(conn, cal.getTime()) + " "
				+ " AND TRANSMITDATE > " + CHSC_POLINE.quote(conn, calEnd.getTime()) + " "
				+ " AND " + CHSC_PO_Factory.getInstance().getOmitStatus(conn) + " AND " + CHSC_PO_Factory.getInstance().getOmitType(conn) + " "
				+ " AND line.RELEASED > 0 "
				+ " AND line.LineAction <> " + 1 + " "
				+ " AND (line.QuantityCode is null or line.QuantityCode <= ' ') "
				+ " AND (po.BuySell is NULL OR po.BuySell <> 'Y') " + " AND po.DBID = line.DBID " + " AND po.POID = line.POID "
				+ " AND po.DistributorID = dist.DistributorID " + " AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
				+ " AND dist.OutOfTerritory <> 'Y' " + " AND po.DBID = " + CHSC_POLINE.quote(po.getDBID());
		// The POID is quoted here, whereas getPOLines appends it unquoted.
		strQuery += " AND po.POID = " + CHSC_POLINE.quote(po.getPOID());

		// Excludes a line whose SplitLineUID points to a line on the same PO with QuantityCode
		// 'L'.
		strQuery += " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID  AND line.POID = pline.POID  AND pline.QuantityCode IN ('L')  AND line.SplitLineUID = pline.LineUID  ) = 0 ";

		// Shipment rows of DateType 1 or higher are summed. The line stays only while that total,
		// or 0 when there are none, is below Released.
		strQuery += " AND (  SELECT COALESCE(SUM(sline.QuantityShipped), 0)  FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline  WHERE s.DBID = sline.DBID  AND s.ShipmentID = sline.ShipmentID  AND sline.ParentLineUID = line.LineUID  AND sline.DateType >= 1 "
				+ "AND s.ParentType = 2 " + "AND s.ParentDBID = po.DBID  AND s.ParentID = po.POID  ) < line.Released ";

		// Excludes a line that has been split into another line with a positive quantity.
		strQuery += " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID " + " AND line.POID = pline.POID  " + "AND line.LineUID = pline.SplitLineUID  "
				+ "AND pline.Quantity > 0  " + ") = 0 ";

		strQuery += " ORDER BY line.LineNumber";

		return (loadObjectsFromIDs(context.getAnyConnection(), po, strQuery));
	}

	/**
	 * Finds lines on one PO that are still unshipped past their dates. With nResceduledMin above
	 * zero, it instead finds lines whose schedule rows have at least that many history entries.
	 */
	public CHSC_POLINE[] getUnshipped(UserContext context, int nResceduledMin, CHSC_PO po, java.util.Date dateOnOrBefore) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();

		cal.setTime(context.getDBTime());

		if (dateOnOrBefore != null)
			cal.setTime(dateOnOrBefore);

		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);

		// Midnight of the reference day, used as the exclusive "before today" bound below.
		java.util.Date dateToday = cal.getTime();

		// Start of the shipment window, used to bound schedule dates that have no ship date.
		cal.add(Calendar.DAY_OF_YEAR, -CHSC_PO_Factory.getInstance().getShipmentWindow());

		java.util.Date dateAfterWindow = cal.getTime();

		Quote.getInstance(conn);

		// We are looking for orders that are plausible and unshipped.
		String strQuery = "SELECT DISTINCT line.DBID, line.POID, line.LineNumber \n"
				+ " FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist  \n"
				+ " WHERE po.TRANSMITTED = 'Y' \n"
				+ " AND line.QuantityCode NOT IN (" + CHSC_PO.quote("0") + "," + CHSC_PO.quote("4") + "," + CHSC_PO.quote("3") + ")\n"
				+ " AND po.UpdateAction <> 'C' \n"
				+ " AND (po.BuySell is NULL OR po.BuySell <> 'Y') \n"
				+ " AND po.DBID = line.DBID \n"
				+ " AND po.POID = line.POID \n"
				+ " AND "	+ CHSC_PO_Factory.getInstance().getOmitStatus(conn) + "\n"
				+ " AND " + CHSC_PO_Factory.getInstance().getOmitType(conn) + " \n"
				+ " AND line.Released > 0 \n"
				+ " AND line.LineAction <> " + 1 + "\n"
				+ " AND (line.QuantityCode is null or line.QuantityCode <= ' ') \n"
				+ " AND po.DistributorID = dist.DistributorID \n"
				+ " AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') \n"
				+ " AND dist.OutOfTerritory <> 'Y' \n"
				+ " AND po.DBID = " + CHSC_POLINE.quote(po.getDBID()) + "\n"
				+ " AND po.POID = " + CHSC_POLINE.quote(po.getPOID());

		// Same exclusion as in getUnscheduled for lines split from an 'L' parent.
		strQuery += " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID  AND line.POID = pline.POID  AND pline.QuantityCode IN ('L')  AND line.SplitLineUID = pline.LineUID  ) = 0 ";

		// Unlike getUnscheduled, a line with any split child is dropped, whatever the child's
		// quantity.
		strQuery += " AND ( \n SELECT COUNT(*) \n FROM CHSC_POLINE pline \n WHERE line.DBID = pline.DBID \n AND line.POID = pline.POID \n AND line.LineUID = pline.SplitLineUID \n ) = 0 ";

		// Also drops a line whose split parent has zero quantity or one of the codes 0, 4 or 3.
		strQuery += " AND ( \n SELECT COUNT(*) \n FROM CHSC_POLINE pline \n WHERE line.DBID = pline.DBID \n AND line.POID = pline.POID \n AND line.SplitLineUID = pline.LineUID \n"
				+ " AND (pline.Quantity = 0 \n"
				+ "   OR pline.QuantityCode IN (" + CHSC_PO.quote("0") + "," + CHSC_PO.quote("4") + "," + CHSC_PO.quote("3") +"))\n" + " ) = 0 ";

		// this excludes lines whose entire released quantity has already been shipped.
		strQuery += " AND COALESCE( \n (SELECT SUM(sline.QuantityShipped) \n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline \n"
				+ " WHERE s.DBID = sline.DBID \n"
				+ " AND s.ShipmentID = sline.ShipmentID \n"
				+ " AND sline.ParentLineUID = line.LineUID \n"
				+ " AND s.ParentType = 2"
				+ "\n AND s.ParentDBID = po.DBID \n"
				+ " AND s.ParentID = po.POID \n"
				+ " AND sline.DateType = 2"
				+ "\n AND sline.SCAC > '' \n"
				+ " AND sline.ProNumber > ''\n" + " ),0) < line.Released ";

		// This parenthesis groups the alternatives of either branch below into one condition; it
		// is closed after the branch.
		strQuery += " AND ( ";

		// A line qualifies in two cases. Its EstimatedDate is before today and it has no DateType
		// 1 shipment row. Or a DateType 1 row has DateShipped before today, or has no DateShipped
		// and a ScheduleDate in [window start, today).
		if (nResceduledMin <= 0)
		{
			// A line is a candidate if it missed its estimated date without being scheduled, or if a scheduled ship date has passed.
			strQuery += " ( line.EstimatedDate < " + CHSC_POLINE.quote(conn, dateToday) + "\n" + " AND \n ( SELECT COUNT(*) \n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline \n"
					+ " WHERE s.DBID = sline.DBID \n" + " AND s.ShipmentID = sline.ShipmentID \n" + " AND sline.ParentLineUID = line.LineUID \n" + " AND s.ParentType = " + 2 + "\n"
					+ " AND s.ParentDBID = po.DBID \n" + " AND s.ParentID = po.POID \n" + " AND sline.DateType = " + 1 + "\n" + " ) = 0 )\n" + " OR \n"
					+ " ( SELECT COUNT(*) \n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline \n " + "WHERE s.DBID = sline.DBID \n " + "AND s.ShipmentID = sline.ShipmentID \n "
					+ "AND sline.ParentLineUID = line.LineUID \n " + "AND s.ParentType = " + 2 + "\n " + "AND s.ParentDBID = po.DBID \n " + "AND s.ParentID = po.POID \n "
					+ "AND sline.DateType = " + 1 + "\n AND (sline.DateShipped < " + CHSC_POLINE.quote(conn, dateToday) + "\n" + "   OR (sline.DateShipped IS NULL \n"
					+ "     AND sline.ScheduleDate >= " + CHSC_PO.quote(conn, dateAfterWindow) + "\n     AND sline.ScheduleDate < " + CHSC_POLINE.quote(conn, dateToday) + "))\n"
					+ " ) > 0 ";
		}
		else
		{
			// History rows are matched by LineUID when it is positive, or else by LineNumber. The
			// line qualifies when the count reaches nResceduledMin; for example, a minimum of 2
			// needs two or more matching history rows.
			strQuery += " ( SELECT COUNT(*) \n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline, CHSC_ShipmentLine_History h \n" + " WHERE s.DBID = sline.DBID \n"
					+ " AND s.ShipmentID = sline.ShipmentID \n" + " AND sline.ParentLineUID = line.LineUID \n" + " AND s.ParentType = 2" + "\n AND s.ParentDBID = po.DBID \n"
					+ " AND s.ParentID = po.POID \n" + " AND sline.DateType = 1" + "\n AND sline.DBID = h.DBID \n" + " AND sline.ShipmentID = h.ShipmentID \n"
					+ " AND ((sline.LineUID>0 AND sline.LineUID = h.LineUID) OR (sline.LineNumber = h.LineNumber)) \n" + " ) >= " + nResceduledMin;
		}

		strQuery += " ) ";
		strQuery += " ORDER BY line.LineNumber";

		return (loadObjectsFromIDs(context.getAnyConnection(), po, strQuery));
	}

	/**
	 * Finds lines on one PO that still have quantity to ship and have a DateType 1 schedule date
	 * later than its current target by more than the late-schedule days.
	 */
	public CHSC_POLINE[] getMissedShippingDates(UserContext context, CHSC_PO po, java.util.Date dateOnOrBefore) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());

		if (dateOnOrBefore != null)
			cal.setTime(dateOnOrBefore);

		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.DAY_OF_YEAR, -1);

		cal.getTime();

		cal.add(Calendar.DAY_OF_YEAR, -CHSC_PO_Factory.getInstance().getShipmentWindow());

		// The base filters are the same as in getUnscheduled and getUnshipped; this query has no
		// transmit-date bound.
		String strQuery = "SELECT DISTINCT line.DBID, line.POID, line.LineNumber " + " FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist   "
				+ "WHERE po.TRANSMITTED = 'Y' " + " AND line.QuantityCode NOT IN (" + CHSC_PO.quote("0") + "," + CHSC_PO.quote("4") + "," + CHSC_PO.quote("3") + ") "
				+ " AND po.UpdateAction <> 'C' " + "  AND (po.BuySell is NULL "
				+ "OR po.BuySell <> 'Y') " + " AND po.DBID = line.DBID " + " AND po.POID = line.POID " + " AND " + CHSC_PO_Factory.getInstance().getOmitStatus(conn) + " AND "
				+ CHSC_PO_Factory.getInstance().getOmitType(conn) + " " + " AND line.Released > 0 " + " AND line.LineAction <> " + 1 + " "
				+ " AND (line.QuantityCode is null or line.QuantityCode <= ' ') " + " AND po.DistributorID = dist.DistributorID "
				+ " AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') " + " AND dist.OutOfTerritory <> 'Y' " + " AND po.DBID = "
				+ CHSC_POLINE.quote(po.getDBID());

		strQuery += " AND po.POID = " + CHSC_POLINE.quote(po.getPOID());

		// Drops lines whose split parent has QuantityCode 'L'.
		strQuery += " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID  AND line.POID = pline.POID  AND pline.QuantityCode IN ('L')  AND line.SplitLineUID = pline.LineUID  ) = 0 ";

		// Drops any line that has a split child.
		strQuery += " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID  AND line.POID = pline.POID  AND line.LineUID = pline.SplitLineUID  ) = 0 ";

		// The entire quantity remaining has not been shipped.
		strQuery += " AND COALESCE(  (SELECT SUM(sline.QuantityShipped)  FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline  WHERE s.DBID = sline.DBID  AND s.ShipmentID = sline.ShipmentID  "
				+ "AND sline.ParentLineUID = line.LineUID  AND s.ParentType = 2 " + "AND s.ParentDBID = po.DBID  AND s.ParentID = po.POID  AND sline.DateType = 2 "
				+ "AND sline.SCAC > '' " + " AND sline.ProNumber > '' )," + "0) < line.Released ";

		// The shipment line's schedule date is later than its current target by more than the late schedule days.
		strQuery += " AND " + " ( " + " ( SELECT COUNT(*) " + " FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
				+ " WHERE s.DBID = sline.DBID  AND s.ShipmentID = sline.ShipmentID  AND sline.ParentLineUID = line.LineUID  " + " AND s.ParentType = 2 AND s.ParentDBID = po.DBID  "
				+ " AND s.ParentID = po.POID  AND sline.DateType = 1 AND (sline.CurrentTarget +" + CHSC_PO_Factory.getInstance().getLateScheduleDays() + " < sline.ScheduleDate ) "
				+ ") > 0  ) ";

		strQuery += " ORDER BY line.LineNumber";

		return loadObjectsFromIDs(context.getAnyConnection(), po, strQuery);
	}

	/**
	 * Builds one line per row of a query that returns the full CHSC_POLINE select list, keeping
	 * the order of the rows.
	 */
	public CHSC_POLINE[] loadObjects(Connection conn, CHSC_PO po, String strQuery) throws SQLException
	{
		Statement stmt = null;
		ResultSet res = null;
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		try
		{
			stmt = conn.createStatement();
			res = stmt.executeQuery(strQuery);

			while (res.next())
			{
				CHSC_POLINE line = newCHSC_POLINE(res, po);
				lines.add(line);
			}
		}

		finally
		{
			// Only the statement is closed here; this runs whether or not building a line throws.
			if (stmt != null)
				stmt.close();
		}

		CHSC_POLINE[] result = new CHSC_POLINE[lines.size()];

		for (int nIndex = 0; nIndex < lines.size(); nIndex++)
			result[nIndex] = lines.get(nIndex);

		return result;
	}

	/**
	 * Runs a query whose first three columns are DBID, POID and LineNumber, then fetches each full
	 * line with getPOLine. That is one extra query per row, run on the same connection while the
	 * outer result is still open.
	 */
	public CHSC_POLINE[] loadObjectsFromIDs(Connection conn, CHSC_PO po, String strQuery) throws SQLException
	{
		Statement stmt = null;
		ResultSet res = null;
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		try
		{
			stmt = conn.createStatement();
			res = stmt.executeQuery(strQuery);

			while (res.next())
			{
				String strDBID = res.getString(1);
				int nPOID = res.getInt(2);
				int nLineNumber = res.getInt(3);
				// A key that matches no line row makes getPOLine return null, and that key is left
				// out of the result.
				CHSC_POLINE line = getPOLine(conn, po, strDBID, nPOID, nLineNumber);

				if (line != null)
					lines.add(line);
			}
		}

		finally
		{
			if (stmt != null)
				stmt.close();
		}

		CHSC_POLINE[] result = new CHSC_POLINE[lines.size()];

		for (int nIndex = 0; nIndex < lines.size(); nIndex++)
			result[nIndex] = lines.get(nIndex);

		return (result);
	}

	/**
	 * Reads a single line by its full key and attaches it to po; returns null when no row matches.
	 */
	public CHSC_POLINE getPOLine(Connection conn, CHSC_PO po, String strDBID, int nPOID, int nLineNumber) throws SQLException
	{
		Statement stmt = null;
		ResultSet res = null;
		CHSC_POLINE line = null;

		String strQuery = " SELECT " + CHSC_POLINE.getSelectListS() + " FROM CHSC_POLINE  " + "WHERE DBID = " + CHSC_POLINE.quote(strDBID) + " AND POID = " + nPOID
				+ " AND LineNumber = " + nLineNumber;

		try
		{
			stmt = conn.createStatement();
			res = stmt.executeQuery(strQuery);

			// Only the first row is used if more than one comes back.
			if (res.next())
				line = newCHSC_POLINE(res, po);
		}

		finally
		{
			if (stmt != null)
				stmt.close();
		}

		return line;
	}

	/**
	 * Same as loadObjects but stops once nLimit lines are collected; a limit of zero or less
	 * yields an empty array.
	 */
	public CHSC_POLINE[] loadObjects(Connection conn, CHSC_PO po, String strQuery, int nLimit) throws SQLException
	{
		Statement stmt = null;
		ResultSet res = null;
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		try
		{
			stmt = conn.createStatement();
			res = stmt.executeQuery(strQuery);

			// res.next() runs before the size check, so the cursor moves one row past the last
			// line kept, but that row is not built.
			while (res.next() && lines.size() < nLimit)
			{
				CHSC_POLINE line = newCHSC_POLINE(res, po);
				lines.add(line);
			}
		}

		finally
		{
			if (stmt != null)
				stmt.close();
		}

		CHSC_POLINE[] result = new CHSC_POLINE[lines.size()];

		for (int nIndex = 0; nIndex < lines.size(); nIndex++)
			result[nIndex] = lines.get(nIndex);

		return result;
	}
}
