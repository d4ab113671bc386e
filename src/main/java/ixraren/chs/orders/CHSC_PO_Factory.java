/*
 * Builds and runs the SQL behind the order lookups on CHSC_PO and turns the rows into CHSC_PO
 * objects. Most finders build a query clause by clause, pass it through getSecurityFilter so users
 * see only orders they may see, add ORDER BY last, and hand it to one of two loaders. loadObjects
 * reads full rows selected with CHSC_PO.getSelectListS, while loadObjectsFromIDs reads DBID and
 * POID pairs and reloads each order through getPO. Callers reach one shared instance through
 * getInstance, which holds the bLimitHit flag from the last capped search and a cached
 * closed-status clause. Date windows count back from the database time in UserContext, sized by
 * preferences such as SHIP_WINDOW.
 */
package ixraren.chs.orders;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.database.Properties;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import norian.sql.Quote;
import norian.util.NString;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Every loader here builds its objects through the overridable newCHSC_PO methods, so a subclass
 * installed with setFactory changes how every finder below builds its results.
 */
public class CHSC_PO_Factory
{
	/**
	 * Cleared and set only by the capped loadObjectsFromIDsAsList. It starts true, so
	 * wasLastMaxSearchLimitHit reports true until a capped search has run. Because the instance is
	 * shared, the flag reflects the most recent capped search on this factory by any caller.
	 */
	boolean bLimitHit = true;
	public final static int RMA_NO_RESPONSE = 0;
	public final static int RMA_MFG_RESPONSE = 1;
	/**
	 * Chooses the BuySell filter in getForDays. TYPE_COMMISSIONED matches blank, 'N' or null,
	 * TYPE_RESELL matches 'Y', and TYPE_VENDOR_COST matches 'R' or 'C'. TYPE_NONE or any other
	 * value adds no BuySell clause.
	 */
	public final static int TYPE_NONE = 0;
	public final static int TYPE_COMMISSIONED = 1;
	public final static int TYPE_RESELL = 2;
	public final static int TYPE_VENDOR_COST = 3;
	/**
	 * Chooses the BuySell filter in the tree-following getMatchingRows. FIND_COMMISSIONED matches
	 * only 'N', not blank or null as TYPE_COMMISSIONED does. FIND_BUY matches 'R' or 'C' and
	 * FIND_SELL matches 'Y'. FIND_ANY falls through the switch and adds no clause.
	 */
	public final static int FIND_ANY = -1;
	public final static int FIND_COMMISSIONED = 0;
	public final static int FIND_BUY = 1;
	public final static int FIND_SELL = 2;


	/**
	 * Instance returned by getInstance. It carries both bLimitHit and the cached strOmitStatus, so
	 * replacing it through setFactory also starts both afresh.
	 */
	static CHSC_PO_Factory fact;
	
	/**
	 * Creates the default factory on the first call only; later calls return that same object
	 * until setFactory replaces it.
	 */
	public static CHSC_PO_Factory getInstance() {
	  if (fact == null)
	     fact = new CHSC_PO_Factory();
	  
	  return fact;
    }
	/**
	 * Only meaningful right after a capped search such as getMatchingPOs, getShipmentUpdatesAfter
	 * or searchForMatchingPOs, because no other loader writes the flag.
	 */
	public boolean wasLastMaxSearchLimitHit()
	{
		return bLimitHit;
	}


	/**
	 * Installs a replacement instance, typically a subclass with its own newCHSC_PO. Passing null
	 * makes the next getInstance build a new default factory.
	 */
	public static void setFactory(CHSC_PO_Factory fact)
	{
		CHSC_PO_Factory.fact = fact;
	}

	/**
	 * Builds one order from the current row of res. The row must carry the columns of
	 * CHSC_PO.getSelectListS, or of its aliased form, which is why every full-row query in this
	 * class selects that list.
	 */
	public CHSC_PO newCHSC_PO(UserContext context, ResultSet res) throws SQLException
	{
		return new CHSC_PO(context, res);
	}

	public CHSC_PO newCHSC_PO(UserContext context, boolean bBuy) throws SQLException
	{
		return new CHSC_PO(context, bBuy);
	}

	public CHSC_PO newCHSC_PO(UserContext context, CHSC_DISTRIBUTORS dist, CHSC_MANUFACTURERS mfg, boolean bBuy) throws SQLException
	{
		return new CHSC_PO(context, dist, mfg, bBuy);
	}

	/**
	 * Forwards mfg, the source order and bCopyLines unchanged to the CHSC_PO constructor. No query
	 * is run here.
	 */
	public CHSC_PO newCHSC_PO(UserContext context, CHSC_MANUFACTURERS mfg, CHSC_PO po, boolean bCopyLines)
		throws SQLException
	{
		return new CHSC_PO(context, mfg, po, bCopyLines);
	}

	public CHSC_PO newCHSC_PO(ResultSet resultSet) throws SQLException
	{
		return new CHSC_PO(resultSet);
	}

	/**
	 * Appends a role-based restriction to strQuery and returns the new text. strConjunction goes
	 * in front, so callers passing " AND " need a WHERE already present. strCorrelation must be
	 * the table name or alias used in that query. Callers add ORDER BY only after this call,
	 * because the clause must land inside the WHERE part. A user who is neither agency, customer
	 * nor manufacturer gets strQuery back unchanged.
	 */
	public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		// Agency users with view-all access on orders get no clause. Other agency users see orders
		// created in a territory on their access list, or orders with a CHSC_POSplit row whose
		// AccountID belongs to a CHSC_Users row with their user ID.
		if (context.isAgencyUser())
		{
			if (!context.hasAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeViewAll))
				strQuery = strQuery
					+ strConjunction
					+ " (( "
					+ strCorrelation
					+ ".CREATETERRITORYID IN ("
					+ context.getTerritoryIDAccessList()
					+ "))"
					+ "OR( (  select count(*)   from CHSC_POSplit split, CHSC_Users uu   WHERE "
					+ strCorrelation
					+ ".DBID = split.DBID "
					+ " AND "
					+ strCorrelation
					+ ".POID = split.POID "
					+ " AND split.AccountID = uu.AccountID "
					+ "  AND uu.UserID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(context.getUserID())
					+ ") > 0 ))";
		}
		else if (context.isCustomerUser())
		{
			// Holds the comparison reused for the order, its contacts and the customer link. It is
			// " = 'X'" when the user's distributor has no children. Otherwise it is an IN list
			// with the user's own ID first, for example IN ('X', 'X1', 'X2') for two child
			// distributors.
			String strDistributor;
			CHSC_DISTRIBUTORS[] distChildren =
				CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, context.getDistributorID());
			if (distChildren != null && distChildren.length != 0)
			{
				strDistributor = " IN ("
					+ Quote.getInstance(context.getAnyConnection()).quote(context.getDistributorID());
				for (CHSC_DISTRIBUTORS child : distChildren)
				{
					strDistributor = strDistributor + ", "
						+ Quote.getInstance(context.getAnyConnection()).quote(child.getDistributorID());
				}
				strDistributor = strDistributor + ")";
			}
			else
				strDistributor =
					" = " + Quote.getInstance(context.getAnyConnection()).quote(context.getDistributorID());
			// With CONTRACTOR_ALLOW set to Y, an order is also visible when any of its contacts
			// has a distributor in the user's set. With the default N, the contact must match and
			// the order's distributor must also have a CHSC_DistributorCustomer row pointing at
			// that set with AllowWebView 'Y'.
			if (CHSC_PREFERENCES.getPreference(conn, "CONTRACTOR_ALLOW", "N").equals("Y") )
			{
				strQuery = strQuery
					+ strConjunction
					+ "(( "
					+ strCorrelation
					+ ".DISTRIBUTORID "
					+ strDistributor
					+ ")"
					// Include Contractor Orders
					+ "OR( (  select count(*)   from CHSC_POContact ct   WHERE "
					+ strCorrelation
					+ ".DBID = ct.DBID "
					+ " AND "
					+ strCorrelation
					+ ".POID = ct.POID "
					+ " AND ct.DistributorID " + strDistributor
					+ ") > 0 ))";
			}
			else
			{
				strQuery = strQuery
					+ strConjunction
					+ "(( "
					+ strCorrelation
					+ ".DISTRIBUTORID "
					+ strDistributor
					+ ")"
					// Include Customer Sub Distributor Orders
					+ "OR( (  select count(*)   from CHSC_POContact ct, CHSC_DistributorCustomer dc   WHERE "
					+ strCorrelation
					+ ".DBID = ct.DBID "
					+ " AND "
					+ strCorrelation
					+ ".POID = ct.POID "
					+ " AND ct.DistributorID " + strDistributor
					+ "  AND dc.DistributorID = " + strCorrelation + ".DistributorID "
					+ "  AND dc.CustomerID "
					+ strDistributor
					+ "  AND dc.AllowWebView = 'Y' "
					+ ") > 0 ))";
			}
				
		}
		else if (context.isManufacturerUser())
			strQuery =
				strQuery
					+ strConjunction
					+ " " + strCorrelation.trim() + ".MANUFACTURERID = " + CHSC_PO.quote(conn, context.getManufacturerID());
		// Manufacturer users get only a MANUFACTURERID equality clause. That branch is the only
		// one that trims strCorrelation; the others use it exactly as passed.
		return strQuery;
	}

	/**
	 * Loads one order by its two-part key with the security filter applied. A null result means
	 * either no such row or a row this user may not see. Only the first row is read.
	 */
	public CHSC_PO getPO(UserContext context, String strKeyDBID, int nKeyPOID) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_PO po;
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE DBID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strKeyDBID)
				+ " AND POID = "
				+ nKeyPOID;
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery);)
		{
			po = null;
			if (res.next())
				po = newCHSC_PO(context, res);
		}
		return po;
	}

	/**
	 * Counts orders with this PO number, upper-cased before comparing, plus this manufacturer and
	 * distributor, within what the user may see. n stays -1 only if the query returns no row.
	 * strPONumber must not be null, because toUpperCase is called on it.
	 */
	public int countPOs(UserContext context, String strManufacturerID, String strDistributorID, String strPONumber)
		throws SQLException
	{
		int n = -1;
		Connection conn = context.getAnyConnection();
		String strQuery =
			"SELECT COUNT(*) "
				+ " FROM CHSC_PO "
				+ " WHERE PONUMBER ="
				+ Quote.getInstance(context.getAnyConnection()).quote(strPONumber.toUpperCase())
				+ " AND MANUFACTURERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID)
				+ " AND DISTRIBUTORID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet rset = stmt.executeQuery(strQuery);)
		{
			if (rset.next())
				n = rset.getInt(1);
		}
		return n;
	}

	/**
	 * Array form of loadObjectsAsList. No security filter is added here, so strQuery must already
	 * carry one where one is wanted.
	 */
	public CHSC_PO[] loadObjects(UserContext context, String strQuery) throws SQLException
	{
	    List<CHSC_PO> orders = loadObjectsAsList(context, strQuery);
		return orders.toArray(new CHSC_PO[orders.size()]);
	}

	/**
	 * Runs strQuery once and builds one order per row, in result order. On SQLException the query
	 * text is logged and the exception rethrown. The try-with-resources closes the statement and
	 * result set on both paths.
	 */
	public List<CHSC_PO> loadObjectsAsList(UserContext context, String strQuery) throws SQLException
	{
	    try (Statement stmt = context.getAnyConnection().createStatement();
	            ResultSet res = stmt.executeQuery(strQuery);)
        {
	        List<CHSC_PO> orders = new ArrayList<>();
        	while (res.next())
        	{
        		orders.add(newCHSC_PO(context, res));
        	}
        	return orders;
        }
        catch (SQLException ex)
        {
        	Debug.log("Error Query: " + strQuery);
        	throw ex;
        }
	}

	/**
	 * Array form of the uncapped ID loader.
	 */
	public CHSC_PO[] loadObjectsFromIDs(UserContext context, String strQuery) throws SQLException
	{
        List<CHSC_PO> orders = loadObjectsFromIDsAsList(context, strQuery);
        return orders.toArray(new CHSC_PO[orders.size()]);
	}
	
    /**
     * strQuery must return DBID in column 1 and POID in column 2. Each row costs one more query,
     * because getPO reloads the order and reapplies the security filter; rows it returns null for
     * are dropped. Result order follows the ID query, which is why finders select ENTRYDATE and
     * PONUMBER: under DISTINCT, ORDER BY columns have to be in the select list.
     */
    public List<CHSC_PO> loadObjectsFromIDsAsList(UserContext context, String strQuery) throws SQLException
    {
        try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery);)
        {
            List<CHSC_PO> orders = new ArrayList<>();
            while (res.next())
            {
                String strDBID = res.getString(1);
                int nPOID = res.getInt(2);
                CHSC_PO po = getPO(context, strDBID, nPOID);
                if (po != null)
                    orders.add(po);
            }
            return orders;
        }
        catch (SQLException ex)
        {
            Debug.log("Error Query: " + strQuery);
            throw ex;
        }
    }

	/**
	 * Array form of the capped ID loader; nMax of 0 or less means no cap.
	 */
	public CHSC_PO[] loadObjectsFromIDs(UserContext context, String strQuery, int nMax) throws SQLException
	{
	    List<CHSC_PO> orders = loadObjectsFromIDsAsList(context, strQuery, nMax);
	    return orders.toArray(new CHSC_PO[orders.size()]);
	}
	
    /**
     * Same loop as the uncapped version, but it stops once nMax orders have been kept. bLimitHit
     * is cleared on entry and set only when the cap is reached. With nMax 50, the 50th kept order
     * sets the flag and ends the loop whether or not more rows followed. Rows that getPO returns
     * null for do not count toward the cap.
     */
    public List<CHSC_PO> loadObjectsFromIDsAsList(UserContext context, String strQuery, int nMax) throws SQLException
    {
        bLimitHit = false;
        try (Statement stmt = context.getAnyConnection().createStatement();
                ResultSet res = stmt.executeQuery(strQuery);)
        {
            List<CHSC_PO> orders = new ArrayList<>();
            while (res.next())
            {
                String strDBID = res.getString(1);
                int nPOID = res.getInt(2);
                CHSC_PO po = getPO(context, strDBID, nPOID);
                if (po == null)
                {
                    continue;
                }
                orders.add(po);
                if (nMax > 0 && orders.size() >= nMax)
                {
                    bLimitHit = true;
                    break;
                }
            }
            return orders;
        }
        catch (SQLException ex)
        {
            Debug.log("Error Query: " + strQuery);
            throw ex;
        }
    }

	/**
	 * Prefix search: poNumber "12" is compared with LIKE against the quoted "12%". At most 20
	 * orders come back. A failing query is logged inside loadObjectsWithLimit and yields the rows
	 * read so far rather than an exception.
	 */
	public List<CHSC_PO> getByPoNumber(UserContext context, String poNumber) throws SQLException
	{
		Quote quote = Quote.getInstance(context.getAnyConnection());
		String strQuery = "SELECT "
			+ CHSC_PO.getSelectListS()
			+ " FROM CHSC_PO "
			+ " WHERE PONUMBER LIKE"
			+ quote.quote(poNumber + "%");

		return loadObjectsWithLimit(context, strQuery, 20);
	}

	/**
	 * Uncapped form: passes nMax -1, so every match is returned and bLimitHit ends up false.
	 */
	public CHSC_PO[] getMatchingPOs(
		UserContext context,
		String strPONumber,
		String strDistributorID,
		String strManufacturerID,
		String strAccountNumber,
		String strPartNumber,
		Date dateStart,
		Date dateEnd,
		int nStatus,
		String strProject,
		String strQuote)
		throws SQLException
	{
		return getMatchingPOs(context, -1, strPONumber, strDistributorID, strManufacturerID, strAccountNumber, strPartNumber, dateStart, dateEnd, nStatus, strProject, strQuote);
	}

	/**
	 * strAND starts as " WHERE " and becomes " AND " after the first clause, so any subset of
	 * filters gives valid SQL and no filters leaves a bare select. Blank strings, null dates and
	 * negative nStatus skip their field. The ID query goes through the capped loader, so bLimitHit
	 * reports on this search.
	 */
	public CHSC_PO[] getMatchingPOs(
		UserContext context,
		int nMax,
		String strPONumber,
		String strDistributorID,
		String strManufacturerID,
		String strAccountNumber,
		String strPartNumber,
		Date dateStart,
		Date dateEnd,
		int nStatus,
		String strProject,
		String strQuote)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		// Turns on linguistic comparison on the connection for the LIKE filters below. The
		// matching endLiguisticCompare runs after the orders are loaded.
		q.startLiguisticCompare(conn);
		String strAND = " WHERE ";
		// DISTINCT keeps one row per order when the part-number join matches several lines.
		// ENTRYDATE and PONUMBER are selected so the final ORDER BY can use them.
		String strQuery = "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER FROM CHSC_PO po ";
		
		
		// The part-number join has to come first because it writes its own WHERE; later clauses
		// then continue with AND. The number goes through globNumberWCondition, so "ABCD" becomes
		// LIKE 'A%B%C%D%' when that pattern fits the database's maximum pattern length.
		if (!StringExtras.isBlankNULL(strPartNumber))
		{
			strQuery = strQuery
				+ ", CHSC_POLINE line "
				+ " WHERE po.DBID = line.DBID "
				+ " AND po.POID = line.POID "
				+ " AND line.PARTNUMBER "
				+ globNumberWCondition(conn, strPartNumber);
			strAND = " AND ";
		}
		if (!StringExtras.isBlankNULL(strAccountNumber))
		{
			strQuery = strQuery
				+ strAND
				+ " po.ACCOUNTNUMBER "
				+ globNumberWCondition(conn, strAccountNumber);
			strAND = " AND ";
		}
		
		// A PO number of exactly "%" would match everything, so it counts as no filter. Other
		// values reach ConditionedPONumber through globNumberWConditionedPO, which turns * into %
		// and applies Util.conditionPONP.
		if (!StringExtras.isBlankNULL(strPONumber) && !strPONumber.equals("%"))
		{
			strQuery = strQuery
				+ strAND
				+ " po.ConditionedPONumber "
				+ globNumberWConditionedPO(conn, strPONumber);
			strAND = " AND ";
		}
		if (!StringExtras.isBlankNULL(strDistributorID))
		{
			strQuery = strQuery
				+ strAND
				+ " po.DISTRIBUTORID = "
				+ q.quote(strDistributorID);
			strAND = " AND ";
		}
		if (!StringExtras.isBlankNULL(strManufacturerID))
		{
			strQuery = strQuery
				+ strAND
				+ " po.MANUFACTURERID = "
				+ q.quote(strManufacturerID);
			strAND = " AND ";
		}

		// Both date bounds are inclusive. A null start or end leaves that side open.
		if (dateStart != null)
		{
			strQuery = strQuery
				+ strAND
				+ " po.ENTRYDATE >= "
				+ q.quote(dateStart);
			strAND = " AND ";
		}
		if (dateEnd != null)
		{
			strQuery = strQuery
				+ strAND
				+ " po.ENTRYDATE <= "
				+ q.quote(dateEnd);
			strAND = " AND ";
		}

		if (nStatus >= 0)
		{
			strQuery = strQuery
				+ strAND
				+ " po.STATUS = "
				+ nStatus;
			strAND = " AND ";
		}
		
		// The quote text is used in LIKE exactly as given, so any wildcards come from the caller.
		if (!StringExtras.isBlankNULL(strQuote))
		{
			strQuery = strQuery
				+ strAND
				+ " po.AGENTQUOTE "
				+ q.getLIKE()
				+ q.quote(strQuote);
			strAND = " AND ";
		}
		// The project is trimmed, * becomes %, and the result is wrapped in %. For example " ab*c
		// " gives LIKE '%ab%c%', a contains-match.
		if (!StringExtras.isBlankNULL(strProject))
		{
			strQuery = strQuery
				+ strAND
				+ " po.PROJECT "
				+ q.getLIKE()
				+ q.quote("%" + strProject.trim().replace('*', '%')+ "%");
			strAND = " AND ";
		}

		// The security filter goes in before ORDER BY, because it appends to the WHERE part.
		strQuery = getSecurityFilter(context, "po", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		CHSC_PO[] pos = loadObjectsFromIDs(context, strQuery, nMax);
		q.endLiguisticCompare(conn);
		
		return pos;
	}

	/**
	 * Finds orders with shipment lines of DateType 1 or 2 on shipments whose ParentType is 2 and
	 * whose parent DBID and ID are the order's. Optional filters narrow this to shipments with
	 * Specialization 'Y', lines with UpdateDate on or after dateStart, one CSR, or one contact.
	 * Results are capped by nMax and set bLimitHit.
	 */
	public CHSC_PO[] getShipmentUpdatesAfter(
		UserContext context,
		Date dateStart,
		boolean bUnNotifiedOnly,
		CHSC_USERS user,
		CHSC_CONTACTS contact,
		boolean bCustomerFacing,
		int nMax)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		String strQuery1 = "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER ";
		strQuery1 = strQuery1 +
				" FROM CHSC_PO po, CHSC_SHIPMENT ship, CHSC_SHIPMENTLINE line " +
				" WHERE po.DBID = ship.ParentDBID " +
				"   AND po.POID = ship.ParentID " +
				"   AND ship.DBID = line.DBID " +
				"   AND ship.ShipmentID = line.ShipmentID " +
				"   AND ship.ParentType = 2"+
				"   AND line.DateType IN (1, 2) " +
				"   AND ( ( line.DateType = 2" +
				"         ) OR ( line.DateType = 1" +
				"           ) ) ";
		if (bUnNotifiedOnly)
			strQuery1 = strQuery1 + "   AND ship.Specialization = 'Y' ";
		if (dateStart != null)
			strQuery1 = strQuery1 + 
			"   AND line.UpdateDate >= " + q.quote(dateStart);

		if (user != null)
		{
			strQuery1 = strQuery1
			+ " AND po.CSRUserID = "
			+ q.quote(user.getUserID());
		}
		// The contact test is a correlated count rather than a join, so several contact rows for
		// one order do not multiply its rows. Both ContactDBID and ContactID must match.
		if (contact != null) {
			strQuery1 = strQuery1
			+ " AND "
			+"(SELECT COUNT(*) FROM CHSC_POCONTACT poc "
			+ " WHERE po.DBID = poc.DBID "
			+ " AND po.POID = poc.POID "
			+ " AND poc.ContactDBID = "
			+ q.quote(contact.getDBID())
			+ " AND poc.ContactID = "
			+ contact.getContactID() 
			+ " ) > 0 ";
		}
		// line is the outer shipment line, so each matching shipment line must point, through
		// ParentLineUID, at an order line whose manufacturer has NONSHIPPING other than 'Y' and
		// WebAdvertise 'Y'. The order itself must also be transmitted with BuySell 'Y' or 'N'.
		if (bCustomerFacing)
		{
		strQuery1= strQuery1
		+ " AND (SELECT COUNT(*) FROM CHSC_POLINE poline, CHSC_MANUFACTURERS mfg " 
		+ " WHERE po.DBID = poline.DBID "
		+ " AND po.POID = poline.POID "
		+ " AND line.ParentLineUID = poline.LineUID "
		+ " AND poline.ManufacturerID = mfg.ManufacturerID "
		+ " AND mfg.NONSHIPPING <> 'Y' "
		+ " AND mfg.WebAdvertise = 'Y' "
		+ " ) > 0 ";
			strQuery1 = strQuery1 +
			" AND po.BuySell IN ('Y', 'N') "
			+ " AND po.Transmitted = 'Y' ";
		}

		strQuery1 = getSecurityFilter(context, "po", " AND ", strQuery1);
		strQuery1 = strQuery1 + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery1, nMax);
	}

	/**
	 * Builds the query with the same strAND pattern as getMatchingPOs, so any mix of the optional
	 * filters gives valid SQL. The result is sorted newest first, capped by nMax and recorded in
	 * bLimitHit.
	 */
	public CHSC_PO[] searchForMatchingPOs(
		UserContext context,
		Date dateStart,
		String strPONumber,
		String strProject,
		CHSC_USERS user,
		CHSC_CONTACTS contact,
		String strManufacturerID,
		boolean bOpenOnly,
		boolean bCustomerFacing,
		int nMax)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn );
		String strQuery = "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER FROM CHSC_PO po ";
		String strAND = " WHERE ";
		if (!StringExtras.isBlankNULL(strPONumber) && !strPONumber.equals("%"))
		{
			strQuery = strQuery
			+ strAND
			+ " po.ConditionedPONumber "
			+ globNumberWConditionedPO(conn, strPONumber);
			
			strAND = " AND ";
		}
		if (contact != null)
		{
			// A contact matches either through a CHSC_POCONTACT row or through the order's own
			// DSTCONTACTDBID and DSTCONTACTID columns.
			strQuery = strQuery +
						strAND + 
						" ( (SELECT COUNT(*) FROM CHSC_POCONTACT poc "
						+ " WHERE po.DBID = poc.DBID "
						+ " AND po.POID = poc.POID "
						+ " AND poc.ContactDBID = "
						+ q.quote(contact.getDBID())
						+ " AND poc.ContactID = "
						+ contact.getContactID() 
						+ " ) > 0 " +
				  		" or " +
						" po.DSTCONTACTDBID = " + q.quote(contact.getDBID()) + " and po.DSTCONTACTID = " + q.quote(contact.getContactID()) + " ) ";
			strAND = " AND ";
		}
		if (bCustomerFacing)
		{
			strQuery = strQuery
				+ strAND + " po.Transmitted = 'Y' AND po.BuySell IN ('Y', 'N') ";
			strAND = " AND ";
		}
		if (user != null)
		{
			strQuery = strQuery
			+ strAND
			+ " po.CSRUserID = "
			+ q.quote(user.getUserID());
		strAND = " AND ";
		}
		if (!StringExtras.isBlankNULL(strManufacturerID))
		{
			strQuery = strQuery
			+ strAND
			+ " po.MANUFACTURERID = "
			+ q.quote(strManufacturerID);
			strAND = " AND ";
		}
		
		if (dateStart != null)
		{
			strQuery = strQuery + strAND + " po.ENTRYDATE >= " + q.quote(dateStart);
			strAND = " AND ";
		}

		// Open-only excludes the configured closed status. If no closed status is configured, no
		// clause is added and closed orders stay in the result.
		if (bOpenOnly)
		{
			CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(conn);
			if (status != null)
			{
				strQuery = strQuery + strAND + " po.STATUS <> " + status.getStatusID();
				strAND = " AND ";
			}
		}
		// As in getMatchingPOs, a project of exactly "%" counts as no filter. Otherwise it becomes
		// a contains-match with * turned into %.
		if (!StringExtras.isBlankNULL(strProject) && !strProject.equals("%"))
		{
			strQuery = strQuery
				+ strAND
				+ " po.PROJECT "
				+ q.getLIKE()
				+ q.quote("%" + strProject.trim().replace('*', '%')+ "%");
			strAND = " AND ";
		}

		strQuery = getSecurityFilter(context, "po", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		CHSC_PO[] pos = loadObjectsFromIDs(context, strQuery, nMax);
		q.endLiguisticCompare(conn );
		return pos;
	}
	
	
	// Orders for Profit Sharing Invoices
	public CHSC_PO[] getInvoiceableProfitOnlyPOs(UserContext context) throws SQLException{
		// Finds resell orders (BuySell 'Y') still open for invoicing: CloseInvoicing is not 'Y',
		// the status is not the closed one, and no child order with ParentType 2 and no invoice
		// with ParentType 2 points at them. With no closed status configured, nClosed stays -1 and
		// the status test compares against -1.
		CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
		int nClosed = -1;
		if (status != null){
			nClosed = status.getStatusID();
		}
		String strQuery = "SELECT " + CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "poR") + " FROM CHSC_PO poR " 
		+ "  WHERE poR.BuySell = "
		+ Quote.getInstance(context.getAnyConnection()).quote("Y") +
					"  AND (poR.CloseInvoicing IS NULL OR poR.CloseInvoicing <> 'Y') " +
					"  AND poR.STATUS <>    " + nClosed +
		        "  AND (SELECT COUNT(*) " + 
		        "  FROM CHSC_PO poM " +
		        "    WHERE poR.DBID = poM.ParentDBID " +
		        "    AND poR.POID = poM.ParentID " +
		        "    and poM.ParentType = 2" +
		        "  ) = 0 " +
		        " AND (SELECT COUNT(*) " + 
		        "   FROM CHSC_INVOICE poI " +
		        "    WHERE poR.DBID = poI.ParentDBID " +
		        "    AND poR.POID = poI.ParentID " +
		        "    and poI.ParentType = 2" +
		        "  ) = 0 ";
		strQuery = getSecurityFilter(context, "poR", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}
	
	/**
	 * Lists resell orders due another invoice, using one of two rules chosen by bFromBalance. Both
	 * rules skip orders whose CloseInvoicing is 'Y'. Both also accept an order with BillNow 'Y'
	 * that has no resell invoice yet.
	 */
	public CHSC_PO[] getInvoiceablePOs(UserContext context, CHSC_PO referencePO, boolean bFromBalance) throws SQLException
	{
		// dateBad is the current moment moved to the year 2000. It is the COALESCE fallback for
		// the newest resell invoice date when the order has none, so any triggering invoice
		// created since then passes the >= test.
		Calendar calBad = Calendar.getInstance();
		calBad.set(Calendar.YEAR, 2000);
		Date dateBad = calBad.getTime();

		CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
		
		int nClosed = -1;
		if (status != null) 
			nClosed = status.getStatusID();
		// Non-balance rule: the newest invoice with BuySell 'N', 'R' or 'C' on any order linked
		// through CHSC_PO_TRIGGER must be at least as new as this order's newest resell invoice.
		// If the order has no resell invoice, that date falls back to dateBad.
		String strQuery = null;
		
		// Balance rule: the triggering orders' AgencyTotalPrice sum must be positive. Price plus
		// markup, divided by that sum and multiplied by the amount invoiced on the triggering
		// orders, must exceed what this order has invoiced. Example: 1100 / 800 * 400 = 550, so an
		// order invoiced 300 qualifies. Its invoice lines with blank, L or V quantity codes must
		// also total less than 1100. The CASE swaps a zero sum for .01 so the division never
		// divides by zero.
		if ( bFromBalance )
			strQuery = "SELECT " + CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "poR") + " FROM CHSC_PO poR " +
			"  WHERE poR.STATUS <>    " + nClosed +
			" AND poR.BuySell = " 
			+ Quote.getInstance(context.getAnyConnection()).quote("Y") +
			  " AND (poR.CloseInvoicing IS NULL OR poR.CloseInvoicing <> 'Y') " +
			  " AND ( (COALESCE(" +
			  "       (SELECT SUM(poMM.AgencyTotalPrice)" +
			  "        FROM CHSC_PO poMM" +
			  "        JOIN CHSC_PO_TRIGGER trig" +
			  "        ON poR.DBID = trig.DBID" +
			  "        AND poR.POID = trig.POID" +
			  "        WHERE poMM.DBID = trig.TriggerDBID" +
			  "        AND poMM.POID = trig.TriggerPOID),0) > 0 " +
			  " AND " +
			  " ( (poR.AgencyTotalPrice + poR.AgencyTotalMarkup) " +
			  " /" +
			  "    CASE WHEN" +
			  "    COALESCE((SELECT SUM(poMM.AgencyTotalPrice)" +
			  "     FROM CHSC_PO poMM" +
			  "     JOIN CHSC_PO_TRIGGER trig" +
			  "     ON poR.DBID = trig.DBID" +
			  "     AND poR.POID = trig.POID" +
			  "     WHERE poMM.DBID = trig.TriggerDBID" +
			  "     AND poMM.POID = trig.TriggerPOID),0) = 0" +
			  "    THEN .01 ELSE" +
			  "    COALESCE((SELECT SUM(poMM.AgencyTotalPrice)" +
			  "     FROM CHSC_PO poMM" +
			  "     JOIN CHSC_PO_TRIGGER trig" +
			  "     ON poR.DBID = trig.DBID" +
			  "     AND poR.POID = trig.POID" +
			  "     WHERE poMM.DBID = trig.TriggerDBID" +
			  "     AND poMM.POID = trig.TriggerPOID),0)" +
			  "    END " +
			  " * " +
			  " COALESCE(" +
			  "       (SELECT SUM(invM.TotalPrice)" +
			  "        FROM CHSC_INVOICE invM" +
			  "        JOIN CHSC_PO_TRIGGER trig" +
			  "        ON poR.DBID = trig.DBID" +
			  "        AND poR.POID = trig.POID" +
			  "        JOIN CHSC_PO poM" +
			  "        ON poM.DBID = trig.TriggerDBID" +
			  "        AND poM.POID = trig.TriggerPOID" +
			  "        WHERE invM.ParentDBID = poM.DBID" +
			  "        AND invM.ParentID = poM.POID),.00) ) " +
			  " > " +
			  " COALESCE(" +
			  "    (SELECT SUM(invR.TotalPrice)" +
			  "     FROM CHSC_INVOICE invR" +
			  "     WHERE invR.ParentDBID = poR.DBID" +
			  "     AND invR.ParentID = poR.POID),0) " +
			  " AND COALESCE(" +
			  "      (SELECT SUM(invRL.Quantity*invRL.NetPrice)" +
			  "       FROM CHSC_INVOICE invR, CHSC_INVOICELINE invRL" +
			  "       WHERE invR.ParentDBID = poR.DBID" +
			  "       AND invR.ParentID = poR.POID" +
			  "       AND (QuantityCode IS NULL OR QuantityCode IN ('', ' ', 'L', 'V'))" +
			  "       AND invRL.DBID = invR.DBID" +
			  "       AND invRL.InvoiceID = invR.InvoiceID),0) < " +
			  " (poR.AgencyTotalPrice + poR.AgencyTotalMarkup) ) OR " +
			" ( BillNow = 'Y' AND " +
			" ( SELECT COUNT(*)" + 
						"    FROM CHSC_INVOICE ri" + 
						"    WHERE ri.ParentType = 2" + 
						"    AND ri.BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y") +
						"   AND ri.ParentDBID = poR.DBID" + 
						"    AND ri.ParentID = poR.POID) = 0))";


		else
			strQuery =  "SELECT " + CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "poR") + " FROM CHSC_PO poR " +
			  " WHERE poR.BuySell = "
			+ Quote.getInstance(context.getAnyConnection()).quote("Y")
			+ " AND (poR.CloseInvoicing IS NULL OR poR.CloseInvoicing <> 'Y') " +
			  " AND ( ( ( SELECT MAX(mi.CreateDate)" +
			  "    FROM CHSC_PO_TRIGGER tr" + 
			  ", CHSC_PO b" + 
			  ", CHSC_INVOICE mi" + 
			  "    WHERE tr.DBID = poR.DBID"  +
			  "    AND tr.POID = poR.POID" +
			  "    AND tr.TriggerDBID = b.DBID"  +
			  "    AND tr.TriggerPOID = b.POID"  +			
			  "    AND mi.BuySell IN ("
				+ Quote.getInstance(context.getAnyConnection()).quote("N")
				+ "," + Quote.getInstance(context.getAnyConnection()).quote("R")
				+ "," + Quote.getInstance(context.getAnyConnection()).quote("C")
				+ ")" +
				"   AND mi.ParentType = 2" +
				"    AND mi.ParentDBID = b.DBID"	+
				"    AND mi.ParentID = b.POID)"	+
			"  >=  COALESCE(  ( SELECT MAX(ri.CreateDate)" +
							"    FROM CHSC_INVOICE ri" + 
						"    WHERE ri.ParentType = 2" + 
						"    AND ri.BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y") +
						"   AND ri.ParentDBID = poR.DBID"+
						"    AND ri.ParentID = poR.POID), " + Quote.getInstance(context.getAnyConnection()).quote(dateBad) + ") )  OR"
			+ "  ( BillNow = 'Y' AND "+		
			" ( SELECT COUNT(*)" + 
						"    FROM CHSC_INVOICE ri" + 
						"    WHERE ri.ParentType = 2" + 
						"    AND ri.BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y") +
						"   AND ri.ParentDBID = poR.DBID" + 
						"    AND ri.ParentID = poR.POID) = 0)" +

			") ";
		
		// Keeps only orders with a CHSC_PO_TRIGGER row whose TriggerDBID and TriggerPOID are
		// referencePO's.
		if (referencePO != null)
		{
			strQuery =
				strQuery
					+ " AND (SELECT COUNT(*) "
					+ " FROM CHSC_PO_TRIGGER tr "
					+ " WHERE tr.DBID = poR.DBID "
					+ " AND tr.POID = poR.POID "
					+ " AND tr.TriggerDBID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(referencePO.getDBID())
					+ " AND tr.TriggerPOID = "
					+ referencePO.getPOID()
					+ ") > 0 ";
		}
		// The security filter is added to either rule, using the poR alias.
		strQuery = getSecurityFilter(context, "poR", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}

	/**
	 * Retrieves all CHSC_PO records for a specific day.
	 */
	public CHSC_PO[] getAllForSpecificDay(UserContext context, Date specificDate) {
		// ENTRYDATE is compared for equality with the quoted value, so a date carrying a time of
		// day matches only rows stored with that same value. Errors are logged inside getOrderList
		// and give an empty or partial array rather than an exception.
		String query = getAllForSpecificDayQuery(context.getAnyConnection(), specificDate);
		List<CHSC_PO> orders = getOrderList(context, query);
		return orders.toArray(new CHSC_PO[orders.size()]);
	}
	
	private String getAllForSpecificDayQuery(Connection connection, Date specificDate) {
        String query = "SELECT "
                + CHSC_PO.getSelectListS()
                + " FROM CHSC_PO "
                + " WHERE ENTRYDATE = "
                + Quote.getInstance(connection).quote(specificDate);

        return query;
	}
	
	/**
	 * Retrieves CHSC_PO records for a specific day, filtered by userId.
	 */
	public CHSC_PO[] getForSpecificDayByUserId(UserContext context, Date specificDate, String userId) {
		// An order matches when userId last updated it, is its CSR, or created it.
		String query = getForSpecificDayByUserIdQuery(context.getAnyConnection(), specificDate, userId);
		List<CHSC_PO> orders = getOrderList(context, query);
	    return orders.toArray(new CHSC_PO[orders.size()]);
	}
	
    private String getForSpecificDayByUserIdQuery(Connection connection, Date specificDate, String userId) {
        String query = "SELECT "
                + CHSC_PO.getSelectListS()
                + " FROM CHSC_PO "
                + " WHERE ENTRYDATE = "
                + Quote.getInstance(connection).quote(specificDate);

        // filter by userId
        query = query + " AND (UPDATEUSERID = " + Quote.getInstance(connection).quote(userId)
                      + " OR CSRUSERID = " + Quote.getInstance(connection).quote(userId)
                      + " OR CREATEUSERID = " + Quote.getInstance(connection).quote(userId) + ")";

        return query;
    }
	
	/**
	 * Retrieves CHSC_PO records for a specific day, filtered by a list of userIds
	 */
	public CHSC_PO[] getForSpecificDayByUserIds(UserContext context, Date specificDate, List<String> userIds) {
	    // Runs one query per user and keeps the first copy of each order, keyed by getMyID. An
	    // order tied to several listed users, or a user listed twice, therefore appears once, in
	    // the order first met. An empty list gives an empty array.
	    List<CHSC_PO> distinctOrders = new ArrayList<>();
	    Set<Integer> distinctPOIds = new HashSet<>();
	    
	    for(String userId : userIds) {
	        CHSC_PO[] orders = getForSpecificDayByUserId(context, specificDate, userId);
	        for(CHSC_PO order : orders) {
	            if(distinctPOIds.add(order.getMyID())) {
	                distinctOrders.add(order);
	            }
            }
        }
	    
	    return distinctOrders.toArray(new CHSC_PO[distinctOrders.size()]);
	}
	
	/**
	 * Retrieves all CHSC_PO records between and including a startDate and endDate range.
	 */
	public CHSC_PO[] getAllForDateRange(UserContext context, Date startDate, Date endDate) {
		// Both ends of the range are inclusive, and both dates are required.
		String query = getOrdersForDateRangeQuery(context.getAnyConnection(), startDate, endDate);
		List<CHSC_PO> orders = getOrderList(context, query);
		return orders.toArray(new CHSC_PO[orders.size()]);
	}
	
	/**
	 * Despite the parameter names, any two dates work. Both bounds go into the SQL with >= and <=.
	 */
	private String getOrdersForDateRangeQuery(Connection connection, Date monthStart, Date monthEnd) {
        String query = "SELECT "
                + CHSC_PO.getSelectListS()
                + " FROM CHSC_PO "
                + " WHERE ENTRYDATE >= "
                + Quote.getInstance(connection).quote(monthStart)
                + " and ENTRYDATE <= "
                + Quote.getInstance(connection).quote(monthEnd);
        
        return query;
	}
	
	
    /**
     * Retrieves CHSC_PO records for the a date range, filtered by userId.
     */
    public CHSC_PO[] getAllForDateRangeByUserId(UserContext context, Date monthStart, Date monthEnd, String userId) {
        // Same user match as the single-day version: the updating user, the CSR or the creator.
        String query = getOrdersForDateRangeByUserIdQuery(context.getAnyConnection(), monthStart, monthEnd, userId);
        List<CHSC_PO> orders = getOrderList(context, query);
        return orders.toArray(new CHSC_PO[orders.size()]);
    }
    
    private String getOrdersForDateRangeByUserIdQuery(Connection connection, Date monthStart, Date monthEnd, String userId) {
        String query = "SELECT "
                + CHSC_PO.getSelectListS()
                + " FROM CHSC_PO "
                + " WHERE ENTRYDATE >= "
                + Quote.getInstance(connection).quote(monthStart)
                + " and ENTRYDATE <= "
                + Quote.getInstance(connection).quote(monthEnd);

        query = query + " AND (UPDATEUSERID = " + Quote.getInstance(connection).quote(userId) + " OR CSRUSERID = "
                + Quote.getInstance(connection).quote(userId) + " OR CREATEUSERID = "
                + Quote.getInstance(connection).quote(userId) + ")";
        
        return query;
    }
    
    /**
     * Retrieves CHSC_PO records for the a date range, filtered by a list of userIds.
     */
    public CHSC_PO[] getAllForDateRangeByUserIds(UserContext context, Date monthStart, Date monthEnd, List<String> userIds) {
        // Deduplicates by getMyID across the per-user queries, exactly as
        // getForSpecificDayByUserIds does.
        List<CHSC_PO> distinctOrders = new ArrayList<>();
        Set<Integer> distinctPOIds = new HashSet<>();
        
        for(String userId : userIds) {
            CHSC_PO[] orders = getAllForDateRangeByUserId(context, monthStart, monthEnd, userId);
            for(CHSC_PO order : orders) {
                if(distinctPOIds.add(order.getMyID())) {
                    distinctOrders.add(order);
                }
            }
        }
        
        return distinctOrders.toArray(new CHSC_PO[distinctOrders.size()]);
    }
    

	/**
	 * The cutoff is midnight of the database day, moved back nDays days. HOUR is the 12-hour
	 * field, so AM_PM is also set. Without that, an afternoon time such as 14:30 would become
	 * 12:00 instead of 00:00. With nDays 7, the cutoff is 00:00 seven days before the database
	 * date.
	 */
	public CHSC_PO[] getForDays(UserContext context, int nDays, boolean bMeOnly, int nStatus, int nType)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.DAY_OF_YEAR, -nDays);
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE ENTRYDATE >= "
				+ Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR CSRUSERID = "
					+ CHSC_PO.quote(conn, strUserID)
					+ " OR CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		// Here -10000 means any status, whereas other finders treat any negative value as no
		// filter. The status and type clauses come after the security filter, which works because
		// each begins with AND.
		if (nStatus != -10000)
			strQuery = strQuery + " AND STATUS = " + nStatus;
		// TYPE_NONE and unknown values fall through without a BuySell clause.
		switch (nType)
		{
			case TYPE_COMMISSIONED :
				strQuery = strQuery + " AND (RTRIM(BuySell) = '' OR  RTRIM(BuySell) = " + CHSC_PO.quote("N") + " OR BuySell IS NULL) ";
				break;
			case TYPE_RESELL :
				strQuery = strQuery + " AND BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y");
				break;
			case TYPE_VENDOR_COST :
				strQuery =
					strQuery
						+ " AND BuySell IN ("
						+ Quote.getInstance(context.getAnyConnection()).quote("R")
						+ ","
						+ Quote.getInstance(context.getAnyConnection()).quote("C")
					+ ")";
				break;
		}
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Lists orders whose RELEASESTATUS is 'H' or 'P' and whose UPDATEACTION is not 'C'. The closed
	 * status is always excluded, even when nStatus asks for a specific status.
	 */
	public CHSC_PO[] getHoldOrders(UserContext context, boolean bMeOnly, int nStatus) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE RELEASESTATUS IN ('H', 'P') ";
				// Excludes orders whose UPDATEACTION is 'C' from the hold list.
				strQuery = strQuery + " AND UPDATEACTION <> 'C' ";
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR CSRUSERID = "
					  + CHSC_PO.quote(conn, strUserID)
					+ " OR CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		if (nStatus >= 0)
			strQuery = strQuery + " AND STATUS = " + nStatus;
		// If no closed status is configured, nothing is excluded here.
		CHSC_PO_STATUS statusClosed = CHSC_PO_STATUS.getClosedStatus(conn);
		if (statusClosed != null)
			strQuery = strQuery + " AND STATUS <> " + statusClosed.getStatusID();
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Lists orders with BuySell 'C' that are not yet transmitted (Transmitted null or 'N'), for
	 * one manufacturer or for all when strManufacturerID is null. Closed orders are left out when
	 * a closed status exists.
	 */
	public CHSC_PO[] getOpenConsolidationPOs(UserContext context, String strManufacturerID) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE (BuySell = "
				+ Quote.getInstance(context.getAnyConnection()).quote("C")
				+ ") "
				+ " AND (Transmitted is NULL OR Transmitted = 'N') ";
		if (strManufacturerID != null)
			strQuery =
				strQuery
					+ " AND ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		CHSC_PO_STATUS statusClosed = CHSC_PO_STATUS.getClosedStatus(conn);
		if (statusClosed != null)
			strQuery = strQuery + " AND STATUS <> " + statusClosed.getStatusID();
		return loadObjects(context, strQuery);
	}

	/**
	 * The order type comes from CHSC_PO_TYPE.getByCode with code 7. If no such type exists, nType
	 * stays -1 and the query compares OrderType with -1.
	 */
	public CHSC_PO[] getRestockOrders(UserContext context, String strMFG, boolean bOpen) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po")
				+ " FROM CHSC_PO po "
				+ " WHERE po.OrderType = ";
		int nType = -1;
		CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(conn, 7);
		if (type != null)
			nType = type.getOrderType();
		strQuery = strQuery + nType;
		if (!StringExtras.isBlankNULL(strMFG))
			strQuery =
				strQuery
					+ " AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strMFG);
		if (bOpen)
		{
			CHSC_PO_STATUS statusClosed = CHSC_PO_STATUS.getClosedStatus(conn);
			if (statusClosed != null)
				strQuery = strQuery + " AND STATUS <> " + statusClosed.getStatusID();
		}

		strQuery = getSecurityFilter(context, "po", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}

	/**
	 * Restock orders of the same looked-up type, excluding BuySell 'Y', with optional part, open
	 * and unfulfilled filters.
	 */
	public CHSC_PO[] getRestockOrdersForPart(
		UserContext context,
		String strMFG,
		String strPart,
		boolean bOpen,
		boolean bUnfulfilled)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po")
				+ " FROM CHSC_PO po "
				+ " WHERE po.OrderType = ";
		int nType = -1;
		CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(conn, 7);
		if (type != null)
			nType = type.getOrderType();
		strQuery = strQuery + nType
			+ " AND po.BuySell <> 'Y' ";
		// The part test applies only when both manufacturer and part are given. It needs at least
		// one line with that exact ManufacturerID and PartNumber.
		if (!StringExtras.isBlankNULL(strMFG) && !StringExtras.isBlankNULL(strPart))
			strQuery = strQuery
				+ " AND (SELECT Count(*) FROM CHSC_POLINE l "
				+ " WHERE l.DBID = po.DBID "
				+ " AND l.POID = po.POID "
				+ " AND l.ManufacturerID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strMFG)
				+ " AND l.PartNumber = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strPart)
				+ ") > 0";
		if (bOpen)
		{
			CHSC_PO_STATUS statusClosed = CHSC_PO_STATUS.getClosedStatus(conn);
			if (statusClosed != null)
				strQuery = strQuery + " AND STATUS <> " + statusClosed.getStatusID();
		}
		// Unfulfilled means no CHSC_WHSE_RECEIVED row whose ParentDBID and ParentID point at the
		// order.
		if (bUnfulfilled)
			strQuery = strQuery + " AND ("
			 + "(SELECT Count(*) FROM CHSC_WHSE_RECEIVED "
			 + "where CHSC_WHSE_RECEIVED.ParentDBID = po.DBID "
			 + "AND CHSC_WHSE_RECEIVED.ParentID = po.POID) = 0) ";

		strQuery = getSecurityFilter(context, "po", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}

	/**
	 * Joins orders with invoices that have ParentType 2 and Disputed 'Y', so each order row comes
	 * with a matching disputed invoice. bResolved picks Resolved 'Y'; otherwise Resolved is null
	 * or anything else.
	 */
	public CHSC_PO[] getDisputedPOs(UserContext context, boolean bMeOnly, boolean bResolved) throws SQLException
	{
		context.getAnyConnection();
		String strQuery =
			  "SELECT "
				+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po")
				+ " FROM CHSC_PO po, CHSC_INVOICE i "
		        + " WHERE i.ParentType = 2"
		        + " AND po.DBID = i.ParentDBID "
		        + " AND po.POID = i.ParentID "
				+ " AND i.Disputed = 'Y' ";

		// Strict, only the Created By, Updated By or Assigned CSR
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}
		if (bResolved)
			strQuery = strQuery + " AND Resolved = 'Y' ";
		else
			strQuery = strQuery + " AND (Resolved is NULL or Resolved <> 'Y') ";
		strQuery = getSecurityFilter(context, "po", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}

	/**
	 * Uses the same midnight-minus-nDays cutoff as getForDays, but the comparison is strict (>),
	 * and only orders for the distributor strCustomer are returned. A negative nStatus adds no
	 * status clause.
	 */
	public CHSC_PO[] getForDaysForCustomer(UserContext context, int nDays, int nStatus, String strCustomer)
		throws SQLException
	{
		context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.DAY_OF_YEAR, -nDays);
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE ENTRYDATE > "
				+ Quote.getInstance(context.getAnyConnection()).quote(cal.getTime())
		+ " AND DISTRIBUTORID = "
		 + Quote.getInstance(context.getAnyConnection()).quote(strCustomer);

		if (nStatus >= 0)
			strQuery = strQuery + " AND STATUS = " + nStatus;
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * The cutoff is 1 January, 00:00, of the database year. HOUR_OF_DAY is used, so no AM_PM
	 * setting is needed. bMeOnly here matches only the creating user.
	 */
	public CHSC_PO[] getThisYear(UserContext context, boolean bMeOnly, int nStatus) throws SQLException
	{
		context.getAnyConnection();
		String strQuery = "SELECT " + CHSC_PO.getSelectListS() + " FROM CHSC_PO ";
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		strQuery = strQuery + " WHERE ENTRYDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID);
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		if (nStatus >= 0)
			strQuery = strQuery + " AND STATUS = " + nStatus;
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Returns the distinct PONotes of orders created in one territory during the last nMonths
	 * months. PONOTES > ' ' skips null and blank notes. The loop counts nLimit down from 20 to 0
	 * inclusive, so at most 21 notes are read.
	 */
	public String[] getExtNoteHistory(UserContext context, String strCreateTerritoryID, int nMonths) throws SQLException
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.MONTH, -nMonths);
		String strQuery =
			"SELECT DISTINCT PONotes "
				+ " FROM CHSC_PO "
				+ " WHERE CREATETERRITORYID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strCreateTerritoryID)
				+ " AND PONOTES > ' ' "
				+ " AND ENTRYDATE > "
				+ Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());

		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);

		Vector notes = new Vector();
		try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet rset = stmt.executeQuery(strQuery);)
		{
			for (int nLimit = 20; nLimit >= 0; nLimit--)
			{
				if (!rset.next())
					break;
				notes.add(rset.getString(1));
			}
		}
		String[] result = new String[notes.size()];
		for (int nIndex = 0; nIndex < notes.size(); nIndex++)
			result[nIndex] = (String) notes.get(nIndex);
		return result;
	}

	/**
	 * Goes back nMonths months from midnight of the database day, with a strict > comparison.
	 * bMeOnly matches only the creator.
	 */
	public CHSC_PO[] getForMonths(UserContext context, int nMonths, boolean bMeOnly) throws SQLException
	{
		context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.MONTH, -nMonths);
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE ENTRYDATE > "
				+ Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID);
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Lists orders whose TRANSMITTED is null or anything but 'Y', newest first. The statement is
	 * opened before the query text is built and stays open until the array is filled.
	 */
	public CHSC_PO[] getNonTransmitted(UserContext context, boolean bMeOnly) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		try (Statement stmt = conn.createStatement();)
		{

			String strQuery =
				"SELECT "
					+ CHSC_PO.getSelectListS()
					+ " FROM CHSC_PO "
					+ " WHERE (TRANSMITTED IS NULL OR TRANSMITTED <> 'Y') ";
			if (bMeOnly)
			{
				String strUserID = context.getUserID();
				strQuery =
					strQuery
						+ " AND (UPDATEUSERID = "
						+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
						+ " OR CSRUSERID = "
						+ CHSC_PO.quote(conn, strUserID)
						+ " OR CREATEUSERID = "
						+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
						+ ")";
			}
			strQuery = getSecurityFilter(context, " CHSC_PO ", " AND ", strQuery);
			strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";

			Vector orders = new Vector();
			try (ResultSet res = stmt.executeQuery(strQuery);)
			{

				while (res.next())
				{
					CHSC_PO po = newCHSC_PO(context, res);
					orders.add(po);
				}
			}
			CHSC_PO[] result = new CHSC_PO[orders.size()];
			for (int nIndex = 0; nIndex < orders.size(); nIndex++)
			{
				result[nIndex] = (CHSC_PO) orders.get(nIndex);
			}
			return result;
		}

	}
	
	/**
	 * Same non-transmitted query, but for a given user instead of the context user: that user last
	 * updated the order, is its CSR or created it. Errors are logged inside getOrderList rather
	 * than thrown.
	 */
	public CHSC_PO[] getNonTransmittedByUserId(UserContext context, String userId) throws SQLException
	{
		Connection conn = context.getAnyConnection();
	    String strQuery = "SELECT "
	                       + CHSC_PO.getSelectListS()
	                       + " FROM CHSC_PO "
	                       + " WHERE (TRANSMITTED IS NULL OR TRANSMITTED <> 'Y') ";
	                      
	    strQuery = strQuery
	                + " AND (UPDATEUSERID = "
	                + Quote.getInstance(context.getAnyConnection()).quote(userId)
	                + " OR CSRUSERID = "
	                + CHSC_PO.quote(conn, userId)
	                + " OR CREATEUSERID = "
	                + Quote.getInstance(context.getAnyConnection()).quote(userId)
	                + ")";
                
	    strQuery = getSecurityFilter(context, " CHSC_PO ", " AND ", strQuery);
	    strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		List<CHSC_PO> nonTransmittedOrders = getOrderList(context, strQuery);
		return nonTransmittedOrders.toArray(new CHSC_PO[nonTransmittedOrders.size()]);
	}
	
	/**
	 * Retrieves CHSC_PO records that are not transmitted and filtered by
	 * a given list of userIds.
	 */
	public CHSC_PO[] getNonTransmittedByUserIds(UserContext context, List<String> userIds) throws SQLException
	{
        // Deduplicates by getMyID across users, keeping first-seen order.
        List<CHSC_PO> distinctNonTransmittedOrders = new ArrayList<>();
        Set<Integer> distinctPOIds = new HashSet<>();
        
        for(String userId : userIds) {
            CHSC_PO[] nonTransmittedOrders = getNonTransmittedByUserId(context, userId);
            for(CHSC_PO nonTransmittedOrder : nonTransmittedOrders) {
                if(distinctPOIds.add(nonTransmittedOrder.getMyID())) {
                    distinctNonTransmittedOrders.add(nonTransmittedOrder);
                }
            }
        }
        
        return distinctNonTransmittedOrders.toArray(new CHSC_PO[distinctNonTransmittedOrders.size()]);
	}
	
	/**
	 * Shared by the day, range, per-user and problem finders. A SQLException is logged and
	 * swallowed, so those callers get whatever rows were read, possibly none, and never see the
	 * exception.
	 */
	private List<CHSC_PO> getOrderList(UserContext context, String strQuery) {
	    List<CHSC_PO> orders = new ArrayList<>();
	    
	    try (Statement stmt = context.getAnyConnection().createStatement(); 
	             ResultSet res = stmt.executeQuery(strQuery);)
	    {
	        if(res != null){
	            while(res.next()) {
	                CHSC_PO po = newCHSC_PO(context, res);
	                orders.add(po);
	            }
	        }
	    } catch(SQLException ex) {
	        norian.util.Debug.getInstance().log(ex);
	    }
	    
	    return orders;
	}

	/**
	 * Finds transmitted orders that are not resell, are in the transmit window, still have a line
	 * with no quantity code, and have no shipment at all. The order's distributor must not be out
	 * of territory, and its manufacturer must not be NonShipping.
	 */
	public CHSC_PO[] getUnacknowledged(
		UserContext context,
		String strFilter,
		String strManufacturerID,
		String strDistributorID,
		boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		// The upper bound is midnight plus (1 - UNACKNOWLEDGED_AFTER) days. The default of 5 gives
		// four days back. calEnd goes back SHIP_WINDOW more days (45 by default), to 49 days back.
		// TRANSMITDATE must lie strictly between the two.
		cal.add(Calendar.DAY_OF_YEAR, 1 - CHSC_PREFERENCES.get("CHSC_PO.UNACKNOWLEDGED_AFTER", 5));
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(cal.getTime());
		calEnd.add(Calendar.DAY_OF_YEAR, -getShipmentWindow());
		String strQuery =
			"SELECT "
				+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po")
				+ " FROM CHSC_PO po, CHSC_DISTRIBUTORS dist "
				+ " WHERE po.TRANSMITTED = 'Y' "
                + " AND po.UpdateAction <> 'C' "
                + " AND " + getOmitStatus(conn)
                + " AND " + getOmitType(conn)
                + " AND po.TRANSMITDATE < " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime())
				+ " AND po.TRANSMITDATE > "
				+ Quote.getInstance(context.getAnyConnection()).quote(calEnd.getTime())
		        + " AND (po.BuySell is NULL OR po.BuySell <> " + CHSC_PO.quote("Y") + ") "
		        + " AND po.DistributorID = dist.DistributorID "
		        + " AND po.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
				+ " AND dist.OutOfTerritory <> 'Y' ";
		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ " AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		if (!StringExtras.isBlankNULL(strDistributorID))
			strQuery =
				strQuery
					+ " AND po.DistributorID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		// strFilter is raw SQL added after AND. It has to use the aliases in this query, such as
		// po or dist.
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + " AND " + strFilter;
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}
		// At least one line must have a QuantityCode that is null or sorts at or below a space.
		strQuery =
			strQuery
				+ " AND ( "
				+ "SELECT COUNT(*) FROM CHSC_POLINE "
				+ " WHERE DBID = po.DBID "
				+ " AND POID = po.POID "
				+ " AND (QuantityCode IS NULL OR QuantityCode <= ' ')) > 0";
		// No shipment with ParentType 2 may point at the order.
		strQuery =
			strQuery
				+ " AND ( "
				+ "SELECT COUNT(*) FROM CHSC_SHIPMENT WHERE "
				+ "PARENTTYPE = 2"
				+ " AND PARENTDBID = po.DBID "
				+ " AND PARENTID = po.POID) = 0 ";
		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER asc";

		Vector orders = new Vector();
		try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery);)
		{
			while (res.next())
			{
				CHSC_PO po = newCHSC_PO(context, res);
				orders.add(po);
			}
		}
		CHSC_PO[] result = new CHSC_PO[orders.size()];
		for (int nIndex = 0; nIndex < orders.size(); nIndex++)
			result[nIndex] = (CHSC_PO) orders.get(nIndex);
		return result;
	}

	/**
	 * Finds orders with at least one released line still short of shipped quantity and late by the
	 * rule chosen through nResceduledMin. Lines must not be split parents with a positive-quantity
	 * child. The same transmit, resell, territory and NonShipping conditions as the other
	 * follow-up lists apply.
	 */
	public CHSC_PO[] getUnshipped(
		UserContext context,
		String strFilter,
		String strManufacturerID,
		String strDistributorID,
		int nResceduledMin,
		boolean bMeOnly,
		Date dateOnOrBefore)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		// dateOnOrBefore replaces the database time as the reference day.
		if (dateOnOrBefore != null)
			cal.setTime(dateOnOrBefore);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		// dateToday is midnight of the reference day. dateAfterWindow is SHIP_WINDOW days earlier
		// and bounds the schedule dates counted as late.
		Date dateToday = cal.getTime();
		cal.add(Calendar.DAY_OF_YEAR, - getShipmentWindow());
		Date dateAfterWindow = cal.getTime();

		// The join is per line, so DISTINCT folds multiple matching lines back to one row per
		// order.
		String strQuery = 	"SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER "
            + "\n FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist  "
            + "\n WHERE po.TRANSMITTED = 'Y' "
            + "\n AND po.UpdateAction <> 'C' "
            + "\n AND line.QuantityCode NOT IN ("
            + Quote.getInstance(context.getAnyConnection()).quote("0") + ","
            + Quote.getInstance(context.getAnyConnection()).quote("4") + ","
            + Quote.getInstance(context.getAnyConnection()).quote("3") + ")"

            + "\n AND (po.BuySell is NULL OR po.BuySell <> " + CHSC_PO.quote("Y") + ") "
            + "\n AND po.DBID = line.DBID "
            + "\n AND po.POID = line.POID "
            + "\n AND "  + getOmitStatus(conn)
            + "\n AND " + getOmitType(conn)
            + "\n AND line.Released > 0 "
            + "\n AND line.EntrySystem <> 3"
            + "\n AND line.LineAction <> 1"
            + "\n AND (line.QuantityCode is null or line.QuantityCode <= ' ') "
            + "\n AND po.DistributorID = dist.DistributorID "
            + "\n AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
            + "\n AND dist.OutOfTerritory <> 'Y' "
            ;

		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ "\n AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		if (!StringExtras.isBlankNULL(strDistributorID))
			strQuery =
				strQuery
					+ "\n AND po.DistributorID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + "\n AND " + strFilter;
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ "\n AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ "\n OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ "\n OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}


		// Do not Consider Lines That are Part of a Split and Have Quantity = 0
		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COUNT(*) "
		+ "\n FROM CHSC_POLINE pline "
		+ "\n WHERE line.DBID = pline.DBID "
		+ "\n AND line.POID = pline.POID "
		+ "\n AND pline.QuantityCode IN ('L') "
		+ "\n AND line.SplitLineUID = pline.LineUID "
		+ " ) = 0 ";

		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COUNT(*) "
		+ "\n FROM CHSC_POLINE pline "
		+ "\n WHERE line.DBID = pline.DBID "
		+ "\n AND line.POID = pline.POID "
		+ "\n AND pline.QuantityCode IN ('L') "
		+ "\n AND line.SplitLineUID = pline.LineUID "
		+ " ) = 0 ";

		// Skips lines that have a split child, through SplitLineUID, with a positive Quantity.
		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COUNT(*) "
		+ "\n FROM CHSC_POLINE pline "
		+ "\n WHERE line.DBID = pline.DBID "
		+ "\n AND line.POID = pline.POID "
		+ "\n AND line.LineUID = pline.SplitLineUID "
		+ "\n AND pline.Quantity > 0 "
		+ "\n ) = 0 ";

		// Line Qty Must be Greater Than Total Quantity of All Related Shipment Lines
		strQuery = strQuery
		+ " AND COALESCE( "
		+ "\n (SELECT SUM(sline.QuantityShipped) "
		+ "\n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
		+ "\n WHERE s.DBID = sline.DBID "
		+ "\n AND s.ShipmentID = sline.ShipmentID "
		+ "\n AND sline.ParentLineUID = line.LineUID "
		+ "\n AND s.ParentType = 2"
		+ "\n AND s.ParentDBID = po.DBID "
		+ "\n AND s.ParentID = po.POID "
		+ "\n AND sline.DateType = 2"
		+ "\n AND sline.SCAC > ' ' "
		+ "\n AND sline.ProNumber > ' '"
		+ "\n ),0) < line.Released ";


		// Before this point, a line also needs its DateType 2 shipment lines with non-blank SCAC
		// and ProNumber to sum to less than line.Released (no such lines count as 0). This opening
		// parenthesis groups the chosen branch into one AND term; the closing one is added after
		// it.
		strQuery = strQuery  + " AND ( ";

		// Default rule: the line's EstimatedDate is before today and it has no DateType 1 shipment
		// line, or a DateType 1 shipment line either shipped before today or is unshipped with
		// ScheduleDate from dateAfterWindow up to today. Otherwise the line needs at least
		// nResceduledMin history rows, matched by LineUID when positive or by LineNumber.
		if (nResceduledMin <= 0){

			strQuery = strQuery
			+ "\n ( line.EstimatedDate < " + CHSC_PO.quote(conn, dateToday)
			+ "\n AND "
			+ "\n ( SELECT COUNT(*) "
			+ "\n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
			+ "\n WHERE s.DBID = sline.DBID "
			+ "\n AND s.ShipmentID = sline.ShipmentID "
			+ "\n AND sline.ParentLineUID = line.LineUID "
			+ "\n AND s.ParentType = 2"
			+ "\n AND s.ParentDBID = po.DBID "
			+ "\n AND s.ParentID = po.POID "
			+ "\n AND sline.DateType = 1"
			+ "\n ) = 0 )"
			+ "\n OR "
			+ "\n ( SELECT COUNT(*) "
			+ "\n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
			+ "\n WHERE s.DBID = sline.DBID "
			+ "\n AND s.ShipmentID = sline.ShipmentID "
			+ "\n AND sline.ParentLineUID = line.LineUID "
			+ "\n AND s.ParentType = 2"
			+ "\n AND s.ParentDBID = po.DBID "
			+ "\n AND s.ParentID = po.POID "
			+ "\n AND sline.DateType = 1"
			+ "\n AND (sline.DateShipped < "
			+ Quote.getInstance(context.getAnyConnection()).quote(dateToday)
			+ "\n   OR (sline.DateShipped IS NULL "
			+ "\n     AND sline.ScheduleDate >= "
			+ Quote.getInstance(context.getAnyConnection()).quote(dateAfterWindow)
			+ "\n     AND sline.ScheduleDate < "
			+ Quote.getInstance(context.getAnyConnection()).quote(dateToday)
			+ "))"
			+ "\n ) > 0 ";

		}
		else
		{
			// Lines rescheduled at least nResceduledMin times
			strQuery = strQuery + "\n ( SELECT COUNT(*) "
				+ "\n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline, CHSC_ShipmentLine_History h "
				+ "\n WHERE s.DBID = sline.DBID "
				+ "\n AND s.ShipmentID = sline.ShipmentID "
				+ "\n AND sline.ParentLineUID = line.LineUID "
				+ "\n AND s.ParentType = 2"
				+ "\n AND s.ParentDBID = po.DBID "
				+ "\n AND s.ParentID = po.POID "
				+ "\n AND sline.DateType = 1"
				+ "\n AND sline.DBID = h.DBID "
				+ "\n AND sline.ShipmentID = h.ShipmentID "
				+ "\n AND ((sline.LineUID>0 AND sline.LineUID = h.LineUID) "
				+ "\n   OR (sline.LineNumber = h.LineNumber)) "
				+ "\n ) >= " +  nResceduledMin;

		}
		// Closes the group opened above. The security filter and ORDER BY follow.
		strQuery = strQuery + " ) ";  // Close the OR condition

		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery);
	}

	/**
	 * Splits transmitted, non-resell orders by line shipment progress. Open keeps lines shipped
	 * below Released; closed keeps lines shipped at or above it. Example: a line with Released 10
	 * and 10 units shipped with carrier details lands only in the closed list.
	 */
	public CHSC_PO[] getOpenOrClosedOrders(UserContext context, String strFilter, String strManufacturerID,
		String strDistributorID, boolean bMeOnly, boolean bOpen) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.DAY_OF_YEAR, -getShipmentWindow());

		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER "
			+ " FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist  "
			+ " WHERE po.TRANSMITTED = 'Y' "
            + " AND po.UpdateAction <> 'C' "
            + " AND (po.BuySell is NULL OR po.BuySell <> " + Quote.getInstance(context.getAnyConnection()).quote("Y") + ") "
            + " AND po.DBID = line.DBID "
            + " AND po.POID = line.POID "
            + " AND line.Released > 0 "
            + " AND (line.QuantityCode is null or line.QuantityCode <= ' ') "
            + " AND po.DistributorID = dist.DistributorID "
            + " AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
			+ " AND dist.OutOfTerritory <> 'Y' ";

		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ " AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		if (!StringExtras.isBlankNULL(strDistributorID))
			strQuery =
				strQuery
					+ " AND po.DistributorID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + " AND " + strFilter;
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}

		// Open orders exclude the closed status, or -1 when none is configured. The closed list
		// applies no status clause.
		if (bOpen) {
				CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(conn);


				int nStatus = status==null?-1:status.getStatusID();
				strQuery = strQuery
					+ " AND po.Status NOT IN (" + nStatus + ") ";
		}

		// Chooses the comparison between shipped quantity and line.Released.
		String strOC = bOpen?"<":">=";


		strQuery = strQuery

		+ " AND (  SELECT COUNT(*)  FROM CHSC_POLINE pline  WHERE line.DBID = pline.DBID  AND line.POID = pline.POID  AND line.LineUID = pline.SplitLineUID  AND pline.Quantity > 0  ) = 0 ";

		// Line Qty Must be Greater Than Total Quantity of All Related Shipment Lines
		strQuery = strQuery
		+ " AND COALESCE(  (SELECT SUM(sline.QuantityShipped)  FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline  WHERE s.DBID = sline.DBID  AND s.ShipmentID = sline.ShipmentID  AND sline.ParentLineUID = line.LineUID  AND s.ParentType = 2"
		+ " AND s.ParentDBID = po.DBID  AND s.ParentID = po.POID  AND sline.DateType = 2"
		+ " AND sline.SCAC > ' '  AND sline.ProNumber > ' ' ),0) "
		+ strOC + " line.Released ";

		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery);
	}

	/**
	 * strOmitStatus is built on the first getOmitStatus call from the closed status seen then, and
	 * reused for every later call on this instance, whatever connection is passed.
	 */
	String strOmitStatus =  null;
	String strOmitType =  null;

	/**
	 * Returns a clause that names the alias po, so it fits only queries that alias CHSC_PO as po.
	 */
	public String getOmitStatus(Connection conn) throws SQLException
	{
		if (strOmitStatus == null)
		{
			CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(conn);

			int nStatus = status==null?-1:status.getStatusID();
			strOmitStatus = " po.Status NOT IN (" + nStatus + ") ";
		}

		return strOmitStatus;
	}

	/**
	 * Always returns a true condition, so the " AND " before it in callers still forms valid SQL.
	 */
	public String getOmitType(Connection conn) throws SQLException
	{
		return " 1 = 1 ";
	}


	/**
	 * Finds transmitted orders inside a transmit window whose released lines are not yet fully
	 * covered by shipment lines of DateType 1 or higher. Blank-code lines in split groups are
	 * handled as in getUnshipped.
	 */
	public CHSC_PO[] getUnscheduled(
		UserContext context,
		String strFilter,
		String strManufacturerID,
		String strDistributorID,
		boolean bMeOnly,
		Date dateOnOrBefore)
		throws SQLException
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
		cal.set(Calendar.AM_PM, Calendar.AM);
		// With the default UNSCHEDULED_AFTER of 5, the upper bound is four days before the
		// reference day's midnight, and the lower bound is SHIP_WINDOW days earlier still.
		// TRANSMITDATE must lie strictly between the two.
		cal.add(Calendar.DAY_OF_YEAR, 1 - CHSC_PREFERENCES.get("CHSC_PO.UNSCHEDULED_AFTER", 5));
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(cal.getTime());
		calEnd.add(Calendar.DAY_OF_YEAR, -getShipmentWindow());
		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER "
	            + "\n FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist "
	            + "\n WHERE po.TRANSMITTED = 'Y' "
				+ "\n AND line.QuantityCode NOT IN ("
				+ Quote.getInstance(context.getAnyConnection()).quote("0") + ","
					+ Quote.getInstance(context.getAnyConnection()).quote("4") + ","
					+ Quote.getInstance(context.getAnyConnection()).quote("3") + ")"

				+ "\n AND po.UpdateAction <> 'C' "
	            + "\n AND TRANSMITDATE < "
	            + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime())
				+ "\n AND TRANSMITDATE > "
	            + Quote.getInstance(context.getAnyConnection()).quote(calEnd.getTime())
	            + "\n AND "  + getOmitStatus(conn)
	            + "\n AND " + getOmitType(conn)
	            + "\n AND line.RELEASED > 0 "
				+ "\n AND line.EntrySystem <> 3"
				+ "\n AND line.LineAction <> 1"
			+ "\n AND (line.QuantityCode is null or line.QuantityCode <= ' ') "
				+ "\n AND (po.BuySell is NULL OR po.BuySell <> " + CHSC_PO.quote("Y") + ") "
				+ "\n AND po.DBID = line.DBID "
	            + "\n AND po.POID = line.POID "
	            + "\n AND po.DistributorID = dist.DistributorID "
	            + "\n AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
				+ "\n AND dist.OutOfTerritory <> 'Y' ";

		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ "\n AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		if (!StringExtras.isBlankNULL(strDistributorID))
			strQuery =
				strQuery
					+ "\n AND po.DistributorID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + "\n AND " + strFilter;
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ "\n AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ "\n OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ "\n OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}


		// Do not Consider Lines That are Part of a Split and Have Quantity = 0
		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COUNT(*) "
		+ "\n FROM CHSC_POLINE pline "
		+ "\n WHERE line.DBID = pline.DBID "
		+ "\n AND line.POID = pline.POID "
		+ "\n AND pline.QuantityCode IN ('L') "
		+ "\n AND line.SplitLineUID = pline.LineUID "
		+ " ) = 0 ";

		// Sums QuantityShipped across every shipment line with DateType 1 or more, not only those
		// with carrier details, and treats no lines as 0.
		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COALESCE(SUM(sline.QuantityShipped), 0) "
		+ "\n FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
		+ "\n WHERE s.DBID = sline.DBID "
		+ "\n AND s.ShipmentID = sline.ShipmentID "
		+ "\n AND sline.ParentLineUID = line.LineUID "
		+ "\n AND sline.DateType >= 1"
		+ "\n AND s.ParentType = 2"
		+ "\n AND s.ParentDBID = po.DBID "
		+ "\n AND s.ParentID = po.POID "
		+ "\n ) < line.Released ";

		// As in getUnshipped, a line with a positive-quantity split child is skipped.
		strQuery = strQuery
		+ "\n AND ( "
		+ "\n SELECT COUNT(*) "
		+ "\n FROM CHSC_POLINE pline "
		+ "\n WHERE line.DBID = pline.DBID "
		+ "\n AND line.POID = pline.POID "
		+ "\n AND line.LineUID = pline.SplitLineUID "
		+ "\n AND pline.Quantity > 0 "
		+ "\n ) = 0 ";

		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + "\n ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery);
	}

	/**
	 * Finds orders with an open, released, not fully shipped line that has a DateType 1 shipment
	 * line whose ScheduleDate is past its CurrentTarget plus getLateScheduleDays. The other
	 * conditions follow getUnshipped.
	 */
	public CHSC_PO[] getMissedShippingDates(
		UserContext context,
		String strFilter,
		String strManufacturerID,
		String strDistributorID,
		boolean bMeOnly, Date dateOnOrBefore)
		throws SQLException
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
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date dateYesterday = cal.getTime();
		cal.add(Calendar.DAY_OF_YEAR, -getShipmentWindow());
		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER "
			+ " FROM CHSC_PO po, CHSC_POLINE line, CHSC_DISTRIBUTORS dist  "
			+ " WHERE po.TRANSMITTED = 'Y' "
			+ " AND po.UpdateAction <> 'C' "
	        + " AND (po.BuySell is NULL OR po.BuySell <> " + Quote.getInstance(context.getAnyConnection()).quote("Y") + ") "
	        + " AND po.DBID = line.DBID "
	        + " AND po.POID = line.POID "
	        + " AND " + getOmitStatus(conn) 
			+ " AND " + getOmitType(conn) 
			+ " AND line.Released > 0 "
			+ " AND line.EntrySystem <> 3"
			+ " AND line.LineAction <> 1"
			+ " AND (line.QuantityCode is null or line.QuantityCode <= ' ') "
	        + " AND po.DistributorID = dist.DistributorID "
	        + " AND line.ManufacturerID NOT IN (SELECT ManufacturerID FROM CHSC_MANUFACTURERS WHERE NonShipping = 'Y') "
			+ " AND dist.OutOfTerritory <> 'Y' ";

		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ " AND po.ManufacturerID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		if (!StringExtras.isBlankNULL(strDistributorID))
			strQuery =
				strQuery
					+ " AND po.DistributorID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + " AND " + strFilter;
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}

		strQuery = strQuery
		+ " AND ( " 
		+ " SELECT COUNT(*) " 
		+ " FROM CHSC_POLINE pline " 
		+ " WHERE line.DBID = pline.DBID " 
		+ " AND line.POID = pline.POID " 
		+ " AND pline.QuantityCode IN ('L') " 
		+ " AND line.SplitLineUID = pline.LineUID "
		+ " ) = 0 ";

		strQuery = strQuery
		+ " AND ( " 
		+ " SELECT COUNT(*) " 
		+ " FROM CHSC_POLINE pline " 
		+ " WHERE line.DBID = pline.DBID " 
		+ " AND line.POID = pline.POID " 
		+ " AND line.LineUID = pline.SplitLineUID " 
		+ " AND pline.Quantity > 0 " 
		+ " ) = 0 ";

		// Line Qty Must be Greater Than Total Quantity of All Related Shipment Lines
		strQuery = strQuery
		+ " AND COALESCE(  (SELECT SUM(sline.QuantityShipped)  FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline  WHERE s.DBID = sline.DBID  AND s.ShipmentID = sline.ShipmentID  AND sline.ParentLineUID = line.LineUID  AND s.ParentType = 2"
		+ " AND s.ParentDBID = po.DBID  AND s.ParentID = po.POID  AND sline.DateType = 2"
		+ " AND sline.SCAC > ' '  AND sline.ProNumber > ' ' ),0) < line.Released ";

		// The late-schedule day count is added to CurrentTarget inside the SQL. With the default
		// of 0, any ScheduleDate after CurrentTarget counts.
		strQuery = strQuery
		+ " AND "
		+ " ( "
		+ " ( SELECT COUNT(*) "
		+ " FROM CHSC_SHIPMENT s, CHSC_SHIPMENTLINE sline "
		+ " WHERE s.DBID = sline.DBID "
		+ " AND s.ShipmentID = sline.ShipmentID "
		+ " AND sline.ParentLineUID = line.LineUID "
		+ " AND s.ParentType = 2"
		+ " AND s.ParentDBID = po.DBID "
		+ " AND s.ParentID = po.POID "
		+ " AND sline.DateType = 1"
		+ " AND (sline.CurrentTarget +" + getLateScheduleDays() + " < sline.ScheduleDate ) ) > 0 "
		+ " ) ";


		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery);
	}

	/**
	 * Lists orders with at least one problem whose Resolved is not 'Y'. bMeOnly matches the
	 * order's CSR or the problem's creator. DISTINCT folds several problems on one order into one
	 * row.
	 */
	public CHSC_PO[] getProblems(UserContext context, boolean bMeOnly) throws SQLException
	{
		context.getAnyConnection();
		String strQuery =
			   "SELECT DISTINCT po.DBID, po.POID, po.EntryDate, po.PONumber " 
			+ " FROM CHSC_PO po, CHSC_PO_PROBLEM prob "
			+ " WHERE po.DBID = prob.DBID "
			+ " AND po.POID = prob.POID "
			+ " AND prob.Resolved <> 'Y' ";

		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR prob.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}

		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
		return loadObjectsFromIDs(context, strQuery);
	}
	
	/**
	 * Retrieves a list of PO's with a problem that have a CSRUserID or havea problem 
	 * with a CreateUserId that is in a list of provided userIds. 
	 */
	public CHSC_PO[] getProblemPOsByUserIds(UserContext context, List<String> userIds) throws SQLException {
	    // Deduplicates by getMyID across the per-user problem queries, keeping first-seen order.
	    List<CHSC_PO> distinctProblemPOs = new ArrayList<>();
        Set<Integer> distinctPOIds = new HashSet<>();
        
        for(String userId : userIds) {
            CHSC_PO[] problemPOs = getProblemPOsByUserId(context, userId);
            for(CHSC_PO problemPO : problemPOs) {
                if(distinctPOIds.add(problemPO.getMyID())) {
                    distinctProblemPOs.add(problemPO);
                }
            }
        }
        
        return distinctProblemPOs.toArray(new CHSC_PO[distinctProblemPOs.size()]);
	}
	
	/**
	 * Retrieve a list of PO's that are problems and match either with
	 * the same CSRUserID or Problem with a CreateUserID.
	 */
	public CHSC_PO[] getProblemPOsByUserId(UserContext context, String userId) throws SQLException {
	    // Errors are logged by getOrderList, so this returns an empty or partial array instead of
	    // throwing.
	    Connection conn = context.getAnyConnection();
	    String strQuery = createProblemPoByUserIdQuery(context, conn, userId);
	    List<CHSC_PO> problemPOs = getOrderList(context, strQuery);
	    return problemPOs.toArray(new CHSC_PO[problemPOs.size()]);
	}
	
	/**
	 * Uses a correlated count instead of a join, so full rows load directly with one row per
	 * order. The user clause has to sit inside the subquery because it refers to prob, which is
	 * why ") > 0" is added only afterwards.
	 */
	private String createProblemPoByUserIdQuery(UserContext context, Connection conn, String userId) throws SQLException {
        String strQuery =
                	  "SELECT "
        		     + CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po")
        			 + " FROM CHSC_PO po"
        			 + " WHERE (SELECT COUNT(*) FROM CHSC_PO_PROBLEM prob "
        			 + " WHERE po.DBID = prob.DBID "
        			 + " AND po.POID = prob.POID "
        			 + " AND prob.Resolved <> 'Y' ";
	    
                    strQuery = strQuery
                                  + " AND (po.CSRUSERID = "
                                  + Quote.getInstance(context.getAnyConnection()).quote(userId)
                                  + " OR prob.CREATEUSERID = "
                                  + Quote.getInstance(context.getAnyConnection()).quote(userId)
                                  + ")";
	    
                    strQuery = strQuery + " ) > 0 ";
                    strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
	    
                    strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";
	    
	    return strQuery; 
	}

	/**
	 * Lists non-resell, non-closed orders with a line whose QuantityCode is 'R'. bWithResponse
	 * picks orders with RMA lines of status 0, 1 or 2. Otherwise it picks orders with no RMA lines
	 * and no RMA line for the line's parent line.
	 */
	public CHSC_PO[] getRMAs(UserContext context, boolean bWithResponse, boolean bMeOnly) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(conn);

		int nStatus = status==null?-1:status.getStatusID();
		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID, po.ENTRYDATE, po.PONUMBER "
			    + " FROM CHSC_PO po, CHSC_POLINE line "
				+ " WHERE Status <> " + nStatus 
				+ " AND (BuySell IS NULL OR BuySell <> " + Quote.getInstance(context.getAnyConnection()).quote("Y") 
				+ ")  AND po.DBID = line.DBID "
				+ " AND po.POID = line.POID "
				+ " AND line.QuantityCode = " + Quote.getInstance(context.getAnyConnection()).quote("R");

		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}
		// The status list is compared as given.
		if (bWithResponse)
			strQuery = strQuery +
				" AND (SELECT COUNT(*) FROM CHSC_PO_RMA_LINE rl "
					+ " WHERE po.DBID = rl.DBID "
					+ " AND po.POID = rl.POID "
					+ " AND rl.Status IN (0,1,2) ) > 0 ";
		else 
			strQuery =
				strQuery 
				+ " AND ((SELECT COUNT(*) FROM CHSC_PO_RMA_LINE rl "
				 + " WHERE po.DBID = rl.DBID "
				 + " AND po.POID = rl.POID ) = 0 ) AND ( "
				 + "(SELECT COUNT(*) "
				 + " FROM CHSC_PO_RMA_LINE rl "
				 + "  WHERE line.ParentDBID = rl.DBID "
				 + "  AND line.ParentID = rl.POID "
			      +" AND line.ParentLineUID = rl.LineUID) = 0)";

		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";

		return loadObjectsFromIDs(context, strQuery);
	}

	/**
	 * Lists open resell orders with an 'R' line where some child order (ParentDBID and ParentID
	 * pointing here) has RMA lines but the resell order itself has none yet.
	 */
	public CHSC_PO[] getResellRMAsToSend(UserContext context, boolean bMeOnly) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_PO_STATUS status = CHSC_PO_STATUS.getClosedStatus(conn);

		int nStatus = status==null?-1:status.getStatusID();
		String strQuery =
				  "SELECT DISTINCT po.DBID, po.POID,  po.ENTRYDATE, po.PONUMBER "
				+ " FROM CHSC_PO po, CHSC_POLINE line "
				+ " WHERE Status <> " + nStatus 
				+ " AND BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y") 
				+ " AND po.DBID = line.DBID "
				+ " AND po.POID = line.POID "
				+ " AND line.QuantityCode = " + Quote.getInstance(context.getAnyConnection()).quote("R");
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND (po.UPDATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CSRUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ " OR po.CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
					+ ")";
		}

		strQuery = strQuery
		        + " AND (SELECT COUNT(*) FROM CHSC_PO poM, CHSC_PO_RMA_LINE rl "
				+ " WHERE po.DBID = poM.ParentDBID "
				+ " AND po.POID = poM.ParentID "
				+ " AND poM.DBID = rl.DBID "
				+ " AND poM.POID = rl.POID ) > 0 ";

		strQuery = strQuery
				+ " AND (SELECT COUNT(*) FROM CHSC_PO_RMA_LINE rl "
				+ " WHERE po.DBID = rl.DBID "
				+ " AND po.POID = rl.POID ) = 0 ";


		strQuery = getSecurityFilter(context, " po ", " AND ", strQuery);

		strQuery = strQuery + " ORDER BY po.ENTRYDATE desc, po.PONUMBER";

		return loadObjectsFromIDs(context, strQuery);
	}


	/**
	 * Returns up to n orders from the last three months that the current user last updated, newest
	 * first. An n of 0 or less gives an empty array.
	 */
	public CHSC_PO[] getLastN(UserContext context, int n) throws SQLException
	{
		context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.setTime(context.getDBTime());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.add(Calendar.MONTH, -3);
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE ENTRYDATE > "
				+ Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());
		String strUserID = context.getUserID();
		strQuery =
			strQuery
				+ " AND UPDATEUSERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strUserID);
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";

		Vector orders = new Vector();
		try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery);)
		{
			int nCount = 0;
			// The count test runs after res.next, so the loop ends once n orders are built.
			while (res.next() && nCount < n)
			{
				nCount++;
				CHSC_PO po = newCHSC_PO(context, res);
				orders.add(po);
			}
		}
		CHSC_PO[] result = new CHSC_PO[orders.size()];
		for (int nIndex = 0; nIndex < orders.size(); nIndex++)
		{
			result[nIndex] = (CHSC_PO) orders.get(nIndex);
		}
		return result;
	}

	/**
	 * Sets HOUR_OF_DAY to 23 on the caller's Calendar, which the caller sees afterwards. The day
	 * comparison on ENTRYDATE is left to conditionYYYYMMDD.
	 */
	public CHSC_PO[] getOrdersFor(UserContext context, String strUserID, Calendar cal) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE (CREATEUSERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
				+ "      OR UPDATEUSERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
				+ "      OR CSRUSERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(strUserID)
				+ ") AND "
				+ Quote.getDefault().conditionYYYYMMDD(conn, "ENTRYDATE", " = ", cal);
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Lists orders whose REVISION is below zero, optionally only those the current user created.
	 */
	public CHSC_PO[] getOpenOrders(UserContext context, boolean bMeOnly) throws SQLException
	{
		context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE REVISION < 0 ";
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery =
				strQuery
					+ " AND CREATEUSERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strUserID);
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		strQuery = strQuery + " ORDER BY ENTRYDATE desc, PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Finds orders whose parent columns match the given type, ID and DBID.
	 */
	public CHSC_PO[] getMatchingRows(
		UserContext context,
		int nParentType,
		String strParentDBID,
		int nParentID)
		throws SQLException
	{
		context.getAnyConnection();
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE PARENTTYPE = "
				+ nParentType
				+ " AND PARENTID = "
				+ nParentID;
		// A null DBID becomes IS NULL, because = NULL matches no row in SQL.
		if (strParentDBID == null)
			strQuery = strQuery + " AND PARENTDBID is NULL ";
		else
			strQuery =
				strQuery
					+ " AND PARENTDBID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strParentDBID);
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}

	/**
	 * mfg must be non-null, because its ID is read directly. The PO number goes through
	 * globNumberWConditionedPO.
	 */
	public CHSC_PO[] getPOs(UserContext context, CHSC_MANUFACTURERS mfg, String strPONumber)
		throws SQLException
	{
		String strQuery =
			"SELECT "
				+ CHSC_PO.getSelectListS()
				+ " FROM CHSC_PO "
				+ " WHERE MANUFACTURERID = "
				+ Quote.getInstance(context.getAnyConnection()).quote(mfg.getManufacturerID())
				+ " AND ConditionedPONumber "
				+ globNumberWConditionedPO(context.getAnyConnection(), strPONumber);
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
		return loadObjects(context, strQuery);
	}
	
	/**
	 * Lists orders for one manufacturer or one distributor whose ENTRYDATE lies between the two
	 * dates inclusive. Which column is filtered depends on the runtime type of oSource.
	 */
	public CHSC_PO[] getPOsInTimeFrame(UserContext context, Object oSource, Date startDate, Date endDate) throws SQLException
	{
		String strQuery = null;
		if (oSource instanceof CHSC_MANUFACTURERS) {

			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)oSource;
			if(mfg != null) {
				strQuery =
				"SELECT "
					+ CHSC_PO.getSelectListS()
					+ " FROM CHSC_PO "
					+ " WHERE MANUFACTURERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(mfg.getManufacturerID())
					+ " AND ENTRYDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(startDate)
				    + " AND ENTRYDATE <= " + Quote.getInstance(context.getAnyConnection()).quote(endDate);
			}
		}
		else if (oSource instanceof CHSC_DISTRIBUTORS) {

			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)oSource;
			if(dist != null) {
				strQuery =
				"SELECT "
					+ CHSC_PO.getSelectListS()
					+ " FROM CHSC_PO "
					+ " WHERE DISTRIBUTORID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(dist.getDistributorID())
					+ " AND ENTRYDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(startDate)
					+ " AND ENTRYDATE <= " + Quote.getInstance(context.getAnyConnection()).quote(endDate);
			}
		}
		return loadObjects(context, strQuery);
	}

	/**
	 * Uses LIKE with the globbed pattern while the quoted pattern's length is within the
	 * database's maximum pattern length. Otherwise it falls back to exact equality with the
	 * original number, not upper-cased. Example: "ABCD" yields 'A%B%C%D%'. A null strNumber makes
	 * globNumber return null, and length then throws.
	 */
	public String globNumberWCondition(Connection conn, String strNumber)
	{
		String strGlobbed = globNumber(conn, strNumber);
		if (strGlobbed.length() <= Properties.get(conn).getMaxPatternLength())
			return Quote.getInstance(conn).getLIKE() + strGlobbed;
		else
			return " = " + Quote.getInstance(conn).quote(strNumber);
	}
	
	/**
	 * Null becomes an empty string. Each * becomes %, then Util.conditionPONP runs, and the result
	 * is always matched with LIKE.
	 */
	public String globNumberWConditionedPO(Connection conn, String strNumber){
		
		if(strNumber==null)
			strNumber="";
		strNumber = strNumber.replace('*', '%');
		strNumber =  Util.conditionPONP(strNumber);
		return Quote.getInstance(conn).getLIKE() + Quote.getInstance(conn).quote(strNumber);

	}
	/**
	 * Numbers longer than 3 characters get % after every character: "ABCD" gives "A%B%C%D%". Two
	 * or three characters get one trailing %: "AB" gives "AB%". One character or an empty string
	 * stays unchanged. The result is upper-cased and quoted; null returns null.
	 */
	public String globNumber(Connection conn, String strNumber)
	{
		if (strNumber != null && strNumber.length() > 3)
		{
			StringBuffer sb = new StringBuffer();
			for (int nIndex = 0; nIndex < strNumber.length(); nIndex++)
			{
				sb.append(strNumber.charAt(nIndex));
				sb.append('%');
			}
			strNumber = sb.toString();
		}
		else if (strNumber != null && strNumber.length() > 1)
			strNumber = strNumber + "%";
		if (strNumber != null)
			strNumber = Quote.getInstance(conn).quote(strNumber.toUpperCase());
		return strNumber;
	}

	/**
	 * Matches the conditioned PO number and optionally widens the manufacturer and distributor
	 * filters to their related records. nKind then narrows by BuySell using the FIND constants.
	 */
	public CHSC_PO[] getMatchingRows(
		UserContext context,
		String strManufacturerID,
		boolean bFollowManufacturerParentChildTree,
		String strDistributorID,
		boolean bFollowDistributorParentChildTree,
		String strPONumber,
		int nKind)
		throws SQLException
	{
		String strQuery =
			  "SELECT "
			+ CHSC_PO.getSelectListS()
			+ " FROM CHSC_PO "
			+ " WHERE TRIM (ConditionedPONumber) "
			+ globNumberWConditionedPO(context.getAnyConnection(), strPONumber);
		// Following the tree builds an IN list starting with the given ID, then each related
		// manufacturer from CHSC_MANUFACTURERS_Factory, separated by commas.
		if (strManufacturerID != null)
		{
			if (bFollowManufacturerParentChildTree)
			{
				strQuery =
					strQuery
						+ " AND MANUFACTURERID IN ("
						+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
				for (CHSC_MANUFACTURERS mfg : CHSC_MANUFACTURERS_Factory.getInstance().getRelatedManufacturers(context, strManufacturerID))
				{
					strQuery = strQuery + ", ";
					strQuery =
						strQuery + Quote.getInstance(context.getAnyConnection()).quote(mfg.getManufacturerID());
				}
				strQuery = strQuery + ")";
			}
			else
				strQuery =
					strQuery
						+ " AND MANUFACTURERID = "
						+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		}
		// Same IN-list construction for distributors, using getRelatedDistributors.
		if (strDistributorID != null)
		{
			if (bFollowDistributorParentChildTree)
			{
				strQuery =
					strQuery
						+ " AND DISTRIBUTORID IN ("
						+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
				for (CHSC_DISTRIBUTORS dist : CHSC_DISTRIBUTORS_Factory.getInstance().getRelatedDistributors(context, strDistributorID))
				{
					strQuery = strQuery + ", ";
					strQuery =
						strQuery + Quote.getInstance(context.getAnyConnection()).quote(dist.getDistributorID());
				}
				strQuery = strQuery + ")";
			}
			else
				strQuery =
					strQuery
						+ " AND DISTRIBUTORID = "
						+ Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
		}
		
		// FIND_ANY and unknown values add no BuySell clause.
		switch (nKind)
		{
			case FIND_COMMISSIONED :
				strQuery = strQuery + " AND BUYSELL = " + Quote.getInstance(context.getAnyConnection()).quote("N");
				break;
			case FIND_BUY :
				strQuery =
					strQuery
						+ " AND BUYSELL IN ("
						+ Quote.getInstance(context.getAnyConnection()).quote("R")
						+ ", "
						+ Quote.getInstance(context.getAnyConnection()).quote("C")
						+ ")";
				break;
			case FIND_SELL :
				strQuery = strQuery + " AND BUYSELL = " + Quote.getInstance(context.getAnyConnection()).quote("Y");
				break;
		}
		strQuery = getSecurityFilter(context, "CHSC_PO", " AND ", strQuery);
				
		return loadObjects(context, strQuery);
	}

	/**
	 * Two left outer joins find invoices, one linked by parent type and ID, the other by
	 * manufacturer and RELATEDORDER equal to PONUMBER. Requiring both INVOICEIDs to be null keeps
	 * only orders with neither kind of invoice.
	 */
	public CHSC_PO[] getNonInvoicedPOs(
		UserContext context,
		CHSC_TERRITORY trty,
		String strCreateTerritoryID,
		String strManufacturerID,
		Date dateStart,
		Date dateEnd)
		throws SQLException
	{
		context.getAnyConnection();
		String strQuery =
			  "SELECT "
				+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "PO")
				+ " FROM CHSC_PO as PO "
				+ " LEFT OUTER JOIN CHSC_INVOICE as INV1 "
				+ " ON INV1.PARENTTYPE = 2"
				+ " AND INV1.PARENTDBID = PO.DBID "
				+ " AND INV1.PARENTID = PO.POID "
				+ " LEFT OUTER JOIN CHSC_INVOICE as INV2 "
				+ " ON INV2.MANUFACTURERID = PO.MANUFACTURERID AND INV2.RELATEDORDER = PO.PONUMBER "
				+ " WHERE INV1.INVOICEID is NULL "
				+ " AND INV2.INVOICEID is NULL ";
		if (dateStart != null)
			strQuery =
				strQuery
					+ " AND PO.ENTRYDATE >= "
					+ Quote.getInstance(context.getAnyConnection()).quote(dateStart);
		if (dateEnd != null)
			strQuery =
				strQuery
					+ " AND PO.ENTRYDATE <= "
					+ Quote.getInstance(context.getAnyConnection()).quote(dateEnd);
		if (strCreateTerritoryID != null)
			strQuery =
				strQuery
					+ " AND PO.CREATETERRITORYID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strCreateTerritoryID);
		if (!StringExtras.isBlankNULL(strManufacturerID))
			strQuery =
				strQuery
					+ " AND PO.MANUFACTURERID = "
					+ Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
		strQuery = strQuery + " ORDER BY PO.ENTRYDATE desc, PO.PONUMBER";
		return loadObjects(context, strQuery);
	}

	/**
	 * Days of the shipment window, read from SHIP_WINDOW with a default of 45. It sizes the
	 * look-back windows of the follow-up lists.
	 */
	public int getShipmentWindow()
	{
		return CHSC_PREFERENCES.getPreference("SHIP_WINDOW", 45);
	}
	/**
	 * Extra days added to CurrentTarget in getMissedShippingDates, from LATE_SCHEDULE_NDAYS with a
	 * default of 0.
	 */
	public int getLateScheduleDays()
	{
		return CHSC_PREFERENCES.getPreference("LATE_SCHEDULE_NDAYS", 0);
	}

	/**
	 * Finds orders with an OrderStatus attachment in one of the three listed file names whose
	 * Description does not start with "Applied ". Only DBID and POID are selected, matching what
	 * loadObjectsFromIDs reads. The query has no ORDER BY.
	 */
	public CHSC_PO[] getOrdersWithNewStatus(UserContext context) throws SQLException {



		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection() );


		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID "
			  + " from chsc_po po, CHSC_PO_Attachments att "
			  + " where po.DBID = att.DBID "
			  + " and po.POID = att.POID "
			  + " and att.FileName IN ('OrderStatus.omta', 'OrderStatus.oata', 'OrderStatus.o2o') "
			  + " and att.Description not " + q.getLIKE() + "'Applied %' ";

		// The finally block ends linguistic comparison even when loading throws.
		try
		{
			return loadObjectsFromIDs(context,strQuery);
		}
		finally
		{
			q.endLiguisticCompare(context.getAnyConnection() );
		}

	}

	/**
	 * Same pattern as getOrdersWithNewStatus, for Invoice attachments.
	 */
	public CHSC_PO[] getOrdersWithNewInvoiceDownload(UserContext context) throws SQLException {



		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection() );


		String strQuery =
			  "SELECT DISTINCT po.DBID, po.POID "
			  + " from chsc_po po, CHSC_PO_Attachments att "
			  + " where po.DBID = att.DBID "
			  + " and po.POID = att.POID "
			  + " and att.FileName IN ('Invoice.omta', 'Invoice.oata', 'Invoice.o2o') "
			  + " and att.Description not " + q.getLIKE() + "'Applied %' ";

		try
		{
			return loadObjectsFromIDs(context,strQuery);
		}
		finally
		{
			q.endLiguisticCompare(context.getAnyConnection() );
		}
	}
	
	/**
	 * Reads at most resultLimit rows. A SQLException is logged with the query and swallowed, so
	 * callers get whatever was read before the failure.
	 */
	private List<CHSC_PO> loadObjectsWithLimit(UserContext context, String strQuery, int resultLimit) {
	    int rowIdx = 0;
	    List<CHSC_PO> orders = new ArrayList<>();
        try (Statement stmt = context.getAnyConnection().createStatement();
                ResultSet res = stmt.executeQuery(strQuery);)
        {
            while (res.next() && rowIdx < resultLimit)
            {
                rowIdx++;
                orders.add(newCHSC_PO(context, res));
            }
        }
        catch (SQLException ex)
        {
            norian.util.Debug.getInstance().log("Error Query: " + strQuery);
        }

        return orders;
    }

	/**
	 * Returns null, running no query, when both tag key and tag value are blank. Otherwise it
	 * matches attachments on whichever of TAGKEY and TAGVALUE are given, by exact equality.
	 */
	public CHSC_PO[] getOrdersWithTag(UserContext context, String strTagKey, String strTagValue) throws SQLException
	{
		CHSC_PO[] alPOs = null;

		String strQuery =
		  "SELECT DISTINCT po.DBID, po.POID "
		  + " from chsc_po po, CHSC_PO_Attachments att "
		  + " where po.DBID = att.DBID "
		  + " and po.POID = att.POID ";

		String strAdded = "";

		if (!NString.blank(strTagKey)) {
			strAdded = strAdded + " and att.TAGKEY = " + Quote.getInstance(context.getAnyConnection()).quote(strTagKey);
		}

		if (!NString.blank(strTagValue)) {
			strAdded = strAdded + " and att.TAGVALUE = " + Quote.getInstance(context.getAnyConnection()).quote(strTagValue);
		}

		if (!NString.blank(strAdded)) {

			strQuery = strQuery + strAdded;

		      alPOs = loadObjectsFromIDs(context, strQuery);
		}

		return alPOs;
	}
}
