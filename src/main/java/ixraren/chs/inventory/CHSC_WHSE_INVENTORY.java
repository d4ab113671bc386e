/*
 * Wraps rows of the CHSC_WHSE_INVENTORY table, one object per warehouse, location, manufacturer
 * and part, and answers stock questions about them. The loader methods run a query, turn each
 * result row into an object through the ResultSet constructor, and copy the list into an array in
 * result order. The count methods build SQL that sums NEEDEDCOUNT over pick lines joined to their
 * pick headers, narrowed to the pick status that CHSC_PICK_STATUS reports when one is defined, and
 * subtract that reserve from the on-hand count to give a real count. The insert, update and delete
 * overrides write through the generated superclass first and then report the change to
 * SyncTrigger.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_WHSE_INVENTORY;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.NString;

/**
 * Fields such as strWarehouseID and strPartNumber, and helpers such as set, clear, quote, close,
 * getAllRowsR, getMatchingRowsR and getSelectListS, are inherited from the generated row class.
 */
public class CHSC_WHSE_INVENTORY extends _CHSC_WHSE_INVENTORY
{
	/**
	 * Package-private, so only the loaders in this package build objects this way. It fills the
	 * object from the current row of res, so the caller must already have moved the cursor with
	 * next(); the cursor is not moved here.
	 */
	CHSC_WHSE_INVENTORY( ResultSet res)
		throws SQLException
	{
		set(res);
	}
	/**
	 * A null or blank part number marks the record as empty, whatever the warehouse, location and
	 * manufacturer fields hold.
	 */
	public boolean isBlank()
	{
		return StringExtras.isBlankNULL(getPartNumber());
	}

	@Override
	public void setPartNumber( String strPart )
	{
		// Null is stored as it is. Any other value is passed through NString.toANSINoControls and
		// then trimmed, so "  AB12 " is stored as "AB12".
		if ( strPart == null )
			{
				super.setPartNumber(null);
			}
		else
			{
				strPart = NString.toANSINoControls(strPart).trim();
				super.setPartNumber(strPart);
			}
	}
	/**
	 * Builds a new, unsaved record for the given key. clear(conn) resets the fields first, and
	 * then the four key fields are assigned directly rather than through their setters, so this
	 * part number is kept exactly as passed and is not trimmed by setPartNumber.
	 */
	public CHSC_WHSE_INVENTORY(
							   Connection	conn,
							   String	strKeyWarehouseID,
							   String	strKeyLocationID,
							   String	strKeyManufacturerID,
							   String	strKeyPartNumber
							  )
		throws SQLException
	{
		clear( conn );

		strWarehouseID		= strKeyWarehouseID;
		strWLocationID		= strKeyLocationID;
		strManufacturerID	= strKeyManufacturerID;
		strPartNumber		= strKeyPartNumber;
	}

	/**
	 * Returns every row from getAllRowsR in result-set order. An empty table gives a zero-length
	 * array, not null.
	 */
	public static CHSC_WHSE_INVENTORY[] getAllRows(
												   Connection conn
												  )
		throws SQLException
	{
		ResultSet				res		=	getAllRowsR(conn);


		ArrayList				list	=	new ArrayList();

		while ( res.next() )
			{
				list.add(new CHSC_WHSE_INVENTORY(res));
			}
		close(res);

		CHSC_WHSE_INVENTORY[]	result	=	new CHSC_WHSE_INVENTORY[list.size()];

		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
			{
				result[nIndex] = (CHSC_WHSE_INVENTORY) list.get(nIndex);
			}
		return result;
	}

	/**
	 * Looks up the record for a full four-part key. It returns null when no row matches; when
	 * several rows match, each one replaces the previous one and the last row read is returned.
	 */
	public static CHSC_WHSE_INVENTORY getPartInWarehouse(
														 Connection	conn,
														 String		strKeyWarehouseID,
														 String		strKeyLocationID,
														 String		strKeyManufacturerID,
														 String		strKeyPartNumber
														)
		throws SQLException
	{
		CHSC_WHSE_INVENTORY		inv = null;

		ResultSet sres = getMatchingRowsR( conn, strKeyWarehouseID, strKeyLocationID, strKeyManufacturerID, strKeyPartNumber );
		while ( sres.next() )
			{
                inv = new CHSC_WHSE_INVENTORY( sres );
            }
		close( sres );
		return inv;
	}

    /**
     * Subtracts the cached reserve for this exact warehouse, location, manufacturer and part from
     * the on-hand count. For example, 10 on hand with open picks needing 3 and 4 gives 3; the
     * result goes negative when more is reserved than is held, such as 10 on hand against 15
     * reserved giving -5.
     */
    public int getRealCountOnHand(
                                  Connection conn
                                 )
        throws SQLException
    {
        return getCountOnHand() - getCountOnReserve( conn );
    }

    /**
     * Cache for getCountOnReserve(Connection); -1 means not yet computed. Once filled, it is kept
     * for the life of the object, so later calls return the first answer even if pick lines change
     * or another connection is passed.
     */
    int nCountOnReserve = -1;
    public int getCountOnReserve(
                                  Connection conn
                                 )
        throws SQLException
    {
        // Any value of zero or more was already computed, so no second query runs.
        if ( nCountOnReserve < 0 )
            {
                String strQuery;
                // Joins each pick line to its pick header on DBID and PICKID and sums NEEDEDCOUNT
                // for this record's four key values.
                strQuery =  "SELECT SUM(NEEDEDCOUNT)"               +
                    " FROM CHSC_WHSE_PICK pick, CHSC_WHSE_PICKLINE line " +
                    " WHERE pick.DBID = line.DBID "                    +
                    " AND pick.PICKID = line.PICKID "                             + 
                    " AND WAREHOUSEID = "               +
                    quote(getWarehouseID())             +
                    " AND WLOCATIONID = "               +
                    quote(getWLocationID())             +
                    " AND line.MANUFACTURERID = "       +
                    quote(getManufacturerID())          +
                    " AND line.PARTNUMBER = "           +
                    quote(getPartNumber());
 
                // Only count picks in the new status when that status is defined
                CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getNewPickStatus( conn );
                // When no new-pick status exists, lines are summed whatever status their pick has.
                if ( status != null )
                    strQuery += " AND pick.STATUS = " + status.getPickStatusID();

                nCountOnReserve = SQL.getInt( conn, strQuery );
            }
        return nCountOnReserve;
    }

    /**
     * Same subtraction as the one-argument form, but lineX's own demand is left out of the reserve
     * and nothing is cached. For example, 10 on hand, lineX needing 4 and one other line needing 3
     * gives 10 - 3 = 7.
     */
    public int getRealCountOnHand(
                                  Connection conn,
                                  CHSC_WHSE_PICKLINE lineX
                                 )
        throws SQLException
    {
        return getCountOnHand() - getCountOnReserve( conn, lineX );
    }

    /**
     * Reads every matching pick line as a full object instead of summing in SQL, so that the line
     * equal to lineX can be skipped; the total is recomputed on each call.
     */
    public int getCountOnReserve(
                                  Connection conn,
                                  CHSC_WHSE_PICKLINE lineX
                                 )
        throws SQLException
    {
        int nCount = 0;
        String strQuery;
        // The column list comes from CHSC_WHSE_PICKLINE, aliased to line, so that each row can be
        // turned into a CHSC_WHSE_PICKLINE below.
        strQuery =  "SELECT " + CHSC_WHSE_PICKLINE.aliasSelectList( CHSC_WHSE_PICKLINE.getSelectListS(), "line" ) +
            "FROM CHSC_WHSE_PICK pick, CHSC_WHSE_PICKLINE line " +
            " WHERE pick.DBID = line.DBID "                    +
            " AND pick.PICKID = line.PICKID "                             + 
            " AND line.WAREHOUSEID = "               +
            quote(getWarehouseID())             +
            " AND line.WLOCATIONID = "               +
            quote(getWLocationID())             +
            " AND line.MANUFACTURERID = "       +
            quote(getManufacturerID())          +
            " AND line.PARTNUMBER = "           +
            quote(getPartNumber());
 
        // Only count picks in the new status when that status is defined
        CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getNewPickStatus( conn );
        if ( status != null )
            strQuery += " AND pick.STATUS = " + status.getPickStatusID();

        
        ResultSet res = conn.createStatement().executeQuery( strQuery );
        while ( res.next() )
            {
                // A row is skipped only when its DBID, pick ID and line UID all match lineX. Other
                // lines on the same pick are still counted.
                CHSC_WHSE_PICKLINE line = new CHSC_WHSE_PICKLINE( null, res );
                // Skip the given line itself
                if ( line.getDBID().equals( lineX.getDBID() ) )
                    if ( line.getPickID() == lineX.getPickID() )
                        if ( line.getLineUID() == lineX.getLineUID() )
                            continue;
                nCount += line.getNeededCount();
            }
        close( res );
        return nCount;
    }

    /**
     * Looks up this record's warehouse only to learn whether it resells, then delegates to the
     * static getOnOrder. The result covers all purchase orders of that kind for this manufacturer
     * and part, not just those for this warehouse or location.
     */
    public int getOnOrder(
                          Connection        conn
                         )
        throws Exception
    {
        CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse( conn, getWarehouseID() );
        return getOnOrder( conn, getManufacturerID(), getPartNumber(), whse.isResell() );
    }


    /**
     * Sums needed counts on pick lines for one manufacturer and part across a group of warehouses
     * chosen by nWarehouseKind. A value of 1 keeps warehouses with Resell = 'N', 2 keeps those
     * with Resell = 'Y', and any other value adds no warehouse filter.
     */
    public static int getCountOnReserve(
                                        Connection        conn,
                                        int               nWarehouseKind,
                                        String            strManufacturerID,
                                        String            strPartNumber
                                       )
		throws SQLException
    {
        String strQuery;
        strQuery =  "SELECT SUM(NEEDEDCOUNT)"               +
            " FROM CHSC_WHSE_PICK pick, CHSC_WHSE_PICKLINE line " +
            " WHERE pick.DBID = line.DBID "                    +
            " AND pick.PICKID = line.PICKID "                  + 
            " AND line.MANUFACTURERID = "       +
            quote(strManufacturerID)          +
            " AND line.PARTNUMBER = "           +
            quote(strPartNumber);
 
        // Only count picks in the new status when that status is defined
        CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getNewPickStatus( conn );
        if ( status != null )
            strQuery += " AND pick.STATUS = " + status.getPickStatusID();

        String strWarehouseQuery = null;
        switch( nWarehouseKind )
            {
            case 1:
                strWarehouseQuery = "SELECT WarehouseID FROM CHSC_WAREHOUSE WHERE  Resell = 'N'";
                break;
            case 2:
                strWarehouseQuery = "SELECT WarehouseID FROM CHSC_WAREHOUSE WHERE  Resell = 'Y'";
                break;
            default:
                break;
            }
        // Builds the IN list one ID at a time: the first ID opens the clause and later IDs add a
        // comma first, so warehouses A and B give IN with the two quoted IDs. If the warehouse
        // query returns no IDs, b stays true, no clause is added and lines in every warehouse are
        // summed.
        if ( strWarehouseQuery != null )
            {
            	boolean b = true;
                for ( String strWarehouseID : norian.sql.SQL.getStringArray( conn, strWarehouseQuery )  )
                    {
                        if ( b )
                            {
                                strQuery +=  " AND line.WarehouseID IN (";
                                b = false;
                            }
                        else
                            {
                                strQuery +=  ",";
                            }
                        strQuery += quote( strWarehouseID );
                    }

                if ( ! b )
                    {
                        strQuery += ")";
                    }
            }
    
        int                           nCountOnReserve = SQL.getInt( conn, strQuery );

        return nCountOnReserve;
    }

    /**
     * Sums the same pick-line quantity, but for the backorder status instead of the new-pick
     * status, and with no warehouse filter at all. When no backorder status is defined, lines in
     * every status are summed.
     */
    public static int getCountBackordered(
                                          Connection        conn,
                                          String            strManufacturerID,
                                          String            strPartNumber
                                         )
		throws SQLException
    {
        int                           nCountOnReserve = 0;

        String strQuery;
        strQuery =  "SELECT SUM(NEEDEDCOUNT)"               +
            " FROM CHSC_WHSE_PICK pick, CHSC_WHSE_PICKLINE line " +
            " WHERE pick.DBID = line.DBID "                    +
            " AND pick.PICKID = line.PICKID "                  + 
            " AND line.MANUFACTURERID = "       +
            quote(strManufacturerID)          +
            " AND line.PARTNUMBER = "           +
            quote(strPartNumber);
 
        // Only count picks in the backorder status when that status is defined
        CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getBackorderStatus( conn );
        if ( status != null )
            strQuery += " AND pick.STATUS = " + status.getPickStatusID();

        nCountOnReserve = SQL.getInt( conn, strQuery );

        return nCountOnReserve;
    }

    /**
     * Both totals use the same nWarehouseKind filter, so they cover the same warehouses. For
     * example, 20 on hand across resale warehouses with 6 reserved gives 14.
     */
    public static int getRealCountOnHand(
                                         Connection        conn,
                                         int               nWarehouseKind,
                                         String            strManufacturerID,
                                         String            strPartNumber
                                        )
		throws SQLException
    {
        int                           nRealCount = getCountOnHand( conn, nWarehouseKind, strManufacturerID, strPartNumber );
        nRealCount -= getCountOnReserve( conn, nWarehouseKind, strManufacturerID, strPartNumber );
        return nRealCount;
    }

    /**
     * Sums COUNTONHAND over every location for the manufacturer and part. The warehouse-kind rule
     * is the same as in the static getCountOnReserve, including the case where no IDs come back
     * and no filter is added; the IN clause here names the single table's WarehouseID column.
     */
    public static int getCountOnHand(
                                     Connection        conn,
                                     int               nWarehouseKind,
                                     String            strManufacturerID,
                                     String            strPartNumber
                                    )
		throws SQLException
    {
        int                           nCountOnHand = 0;

        String strQuery =  "SELECT SUM(COUNTONHAND)"         +
            " FROM CHSC_WHSE_INVENTORY"                      +
            "   WHERE MANUFACTURERID = "        +
            quote(strManufacturerID)          +
            " AND PARTNUMBER = "                +
            quote(strPartNumber);

        String strWarehouseQuery = null;
        switch( nWarehouseKind )
            {
            case 1:
                strWarehouseQuery = "SELECT WarehouseID FROM CHSC_WAREHOUSE WHERE  Resell = 'N'";
                break;
            case 2:
                strWarehouseQuery = "SELECT WarehouseID FROM CHSC_WAREHOUSE WHERE  Resell = 'Y'";
                break;
            default:
                break;
            }
        if ( strWarehouseQuery != null )
            {
                boolean b = true;
                for ( String strWarehouseID : norian.sql.SQL.getStringArray( conn, strWarehouseQuery )  )
                    {
                        if ( b )
                            {
                                strQuery +=  " AND WarehouseID IN (";
                                b = false;
                            }
                        else
                            {
                                strQuery +=  ",";
                            }
                        strQuery += quote( strWarehouseID );
                    }

                if ( ! b )
                    {
                        strQuery += ")";
                    }
            }
    
        nCountOnHand = SQL.getInt( conn, strQuery );

        return nCountOnHand;
    }

    /**
     * Gives the quantity still due on open restock purchase orders for one manufacturer and part:
     * the total ordered minus the total accepted on receipts.
     */
    public static int getOnOrder(
                                 Connection        conn,
                                 String            strFilterManufacturerID,
                                 String            strFilterPartNumber,
                                 boolean           bResell
                                )
		throws Exception
    {
        // Quoting here goes through a per-connection Quote instance. Linguistic comparison is
        // started before the query and ended in the finally block, so it is ended even when the
        // query throws.
        Quote				quoter = Quote.getInstance(conn);
        quoter.startLiguisticCompare(conn);

        // Accepted receipt counts are summed per PO and part number in a subquery and
        // outer-joined, so a line with no receipts counts in full through COALESCE to 0. Only
        // lines with a null or blank QuantityCode, PO types flagged Restock, and POs whose status
        // is not flagged Closed are counted. For example, 50 ordered with 30 accepted gives 20.
        String strQuery =   " SELECT SUM(line.Quantity) - SUM(COALESCE(lineRCV.AcceptedCount, 0)) " +
            " FROM CHSC_PO po "                     +
            " JOIN CHSC_POLINE line "                        +
            " ON line.DBID = po.DBID "                       +
            " AND line.POID = po.POID "                      +
            " AND (line.QuantityCode is NULL OR line.QuantityCode in ('', ' ')) " + 
            " LEFT OUTER JOIN (SELECT rcv.ParentDBID, rcv.ParentID, rl.PartNumber, SUM(rl.AcceptedCount) AS AcceptedCount " +
            " FROM CHSC_WHSE_RECEIVED rcv JOIN CHSC_WHSE_RECEIVEDLINE rl " +
            " ON rl.DBID = rcv.DBID AND rl.ReceivedID = rcv.ReceivedID " +
            " GROUP BY rcv.ParentDBID, rcv.ParentID, rl.PartNumber) lineRCV " +
            " ON lineRCV.ParentDBID = po.DBID "              +
            " AND lineRCV.ParentID = po.POID "               +
            " AND lineRCV.PartNumber = line.PartNumber "     +
            " WHERE po.OrderType IN "               +
            "(SELECT OrderType FROM CHSC_PO_TYPE WHERE Restock = 'Y') " +
            " AND po.Status NOT IN "                +
            "(SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') " +
            " AND line.ManufacturerID = "                 +
            quoter.quote(strFilterManufacturerID) +
            " AND line.PartNumber = " +
            quoter.quote( strFilterPartNumber );

        // Exactly one PO kind is counted per call: 'R' when bResell is set and 'N' otherwise.
        if ( bResell )
            strQuery += " AND po.BuySell = 'R' ";
        else
            strQuery += " AND po.BuySell = 'N' ";

        // Only a positive outstanding quantity counts
        strQuery += " HAVING SUM(line.Quantity) - SUM(COALESCE(lineRCV.AcceptedCount, 0)) > 0 ";

        try 
			{
				// An over-received or fully received total, such as 50 ordered and 55 accepted, is
				// removed by HAVING, so no row comes back instead of 0 or -5.
				return SQL.getInt( conn, strQuery );
            }
		finally
			{
				quoter.endLiguisticCompare( conn );
            }
	
    }

	/**
	 * Returns every row that matches whichever of warehouse, manufacturer and part number are not
	 * blank. Location is not a filter, so one part can come back once per location; if all three
	 * arguments are blank or null, the whole table is loaded.
	 */
	public static CHSC_WHSE_INVENTORY[] getPartInWarehouse(
														Connection	conn,
														String		strKeyWarehouseID,
														String		strManufacturer,
														String		strPartNumber
														)
		throws SQLException
	{
		String					strQuery	=	" SELECT " + getSelectListS() + " FROM CHSC_WHSE_INVENTORY ";
		// strConj starts as WHERE and switches to AND after the first condition is added, so any
		// subset of filters, including none, still forms valid SQL.
		String					strConj		=	" WHERE ";

		if ( ! StringExtras.isBlankNULL(strKeyWarehouseID) )
			{
				strQuery		+=	strConj + "WAREHOUSEID = " + quote(conn, strKeyWarehouseID);
				strConj			=	" AND ";
			}
		if ( ! StringExtras.isBlankNULL(strManufacturer) )
			{
				strQuery		+=	strConj + "MANUFACTURERID = " + quote(conn, strManufacturer);
				strConj			=	" AND ";
			}
		if ( ! StringExtras.isBlankNULL(strPartNumber) )
			{
				strQuery		+=	strConj + "PARTNUMBER = " + quote(conn, strPartNumber);
				strConj			=	" AND ";
			}
		ResultSet				res		=	conn.createStatement().executeQuery(strQuery);

		ArrayList				list	=	new ArrayList();
		while ( res.next() )
			{
				list.add(new CHSC_WHSE_INVENTORY(res));
			}
		close(res);
		CHSC_WHSE_INVENTORY[]	result	=	new CHSC_WHSE_INVENTORY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
			{
				result[nIndex] = (CHSC_WHSE_INVENTORY) list.get(nIndex);
			}
		return result;
	}

    /**
     * Runs a query supplied by the caller. It must return the columns that the ResultSet
     * constructor reads, for example by starting with getSelectListS().
     */
    public static CHSC_WHSE_INVENTORY[] loadObjects(
                                                    Connection        conn,
                                                    String            strQuery
                                                   )
		throws SQLException
    {
        ResultSet             res = conn.createStatement().executeQuery( strQuery );

        ArrayList             list = new ArrayList();

        while ( res.next() )
            {
                list.add( new CHSC_WHSE_INVENTORY(res) );
            }
        close( res );

        CHSC_WHSE_INVENTORY[] result = new CHSC_WHSE_INVENTORY[ list.size() ];

        for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
            {
                result[nIndex] = ( CHSC_WHSE_INVENTORY ) list.get( nIndex );
            }
        return result;
    }

	/**
	 * Calls getMatchingRowsR with only the warehouse and location keys and with manufacturer and
	 * part number null, and returns the rows in result order.
	 */
	public static CHSC_WHSE_INVENTORY[] getPartsAtLocation(
														   Connection	conn,
														   String	strKeyWarehouseID,
														   String	strKeyLocationID
														  )
		throws SQLException
	{
		ResultSet				res =	getMatchingRowsR(conn, strKeyWarehouseID, strKeyLocationID, null, null);

		ArrayList				list	=	new ArrayList();
		while ( res.next() )
			{
				list.add(new CHSC_WHSE_INVENTORY(res));
			}
		close(res);

		CHSC_WHSE_INVENTORY[]	result	=	new CHSC_WHSE_INVENTORY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
			{
				result[nIndex] = (CHSC_WHSE_INVENTORY) list.get(nIndex);
			}
		return result;
	}

	/**
	 * Lists rows with a positive COUNTONHAND. Reservations are not subtracted, so a part that open
	 * picks fully reserve still appears. A blank warehouse ID, as judged by NString.blank, lists
	 * every warehouse.
	 */
	public static CHSC_WHSE_INVENTORY[] getAvailableParts(
														   Connection	conn,
														   String	strKeyWarehouseID
														  )
		throws SQLException
	{
		String				strQuery	=	"SELECT " + getSelectListS() + " FROM CHSC_WHSE_INVENTORY WHERE COUNTONHAND > 0";
		if ( ! NString.blank(strKeyWarehouseID) )
			{
				strQuery		+=	" AND WAREHOUSEID = " + quote(strKeyWarehouseID);
			}
		ResultSet				res =	conn.createStatement().executeQuery(strQuery);

		ArrayList				list	=	new ArrayList();
		while ( res.next() )
			{
				list.add(new CHSC_WHSE_INVENTORY(res));
			}
		close(res);

		CHSC_WHSE_INVENTORY[]	result	=	new CHSC_WHSE_INVENTORY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
			{
				result[nIndex] = (CHSC_WHSE_INVENTORY) list.get(nIndex);
			}
		return result;
	}

	/**
	 * The superclass writes the row first and only then is SyncTrigger told, keyed by warehouse
	 * ID; if the write throws, no change is reported. The last argument is 2 here, 1 for insert
	 * and 3 for delete.
	 */
	@Override
	public void update(Connection conn)
		throws SQLException
	{
		super.update(conn);

		SyncTrigger.getInstance().didChange(
										  conn,
										  "CHSC_WHSE_INVENTORY", getWarehouseID(), 0, 0, 2000,
										  2
										 );
	}

	@Override
	public void insert(Connection conn)
		throws SQLException
	{
		super.insert( conn );

		SyncTrigger.getInstance().didChange(
										  conn,
										  "CHSC_WHSE_INVENTORY", getWarehouseID(), 0, 0, 2000,
										  1
										 );
	}

	@Override
	public void delete(Connection conn)
		throws SQLException
	{
		super.delete( conn );

		SyncTrigger.getInstance().didChange(
										  conn,
										  "CHSC_WHSE_INVENTORY", getWarehouseID(), 0, 0, 2000,
										  3
										 );
	}

}
