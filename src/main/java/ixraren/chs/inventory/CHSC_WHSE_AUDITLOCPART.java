/*
 * Represents one part to be counted at an audited location, keyed by audit, warehouse, location,
 * manufacturer and part number. A new row copies its audit and location keys from the parent
 * CHSC_WHSE_AUDITLOC, so that location's keys must be set first. The on-hand count at creation is
 * stored as the expected count. Rows are read back per audit and location through getAuditParts.
 */
package ixraren.chs.inventory;

import ixraren.chs.data._CHSC_WHSE_AUDITLOCPART;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_AUDITLOCPART  extends _CHSC_WHSE_AUDITLOCPART
{
	public CHSC_WHSE_AUDITLOCPART(CHSC_WHSE_AUDITLOC loc, String strManufacturerID, String strPartNumber, int nCount)
    			throws SQLException
	{
		setDBID(loc.getDBID());
		setAuditID(loc.getAuditID());
		setWarehouseID(loc.getWarehouseID());
		setWLocationID(loc.getWLocationID());
		setManufacturerID(strManufacturerID);
		setPartNumber(strPartNumber);
		// This stores the expected count only. complete compares live inventory with the part's
		// on-hand count, not with this value.
		setExpectedCount(nCount);
	}

   	CHSC_WHSE_AUDITLOCPART(ResultSet res)
    		throws SQLException
    {
    	set(res);
    }

	/**
	 * Reads every part row across all audits and closes the result set before copying the rows
	 * into an array.
	 */
	public static CHSC_WHSE_AUDITLOCPART[] getAllRows(Connection conn)
									   		  throws SQLException
	{
    	ResultSet res		= _CHSC_WHSE_AUDITLOCPART.getAllRowsR(conn);
    	Vector list			= new Vector();

    	while(res.next())
    	{
    		CHSC_WHSE_AUDITLOCPART item	= new CHSC_WHSE_AUDITLOCPART(res);
    		list.add(item);
    	}

    	close(res);
    	CHSC_WHSE_AUDITLOCPART[] result	= new CHSC_WHSE_AUDITLOCPART[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]		= (CHSC_WHSE_AUDITLOCPART)list.get(nIndex);
    	}

    	return result;
	}

    public static CHSC_WHSE_AUDITLOCPART[] getAuditParts(Connection conn, String strKeyDBID, int nKeyAuditID, String strKeyWarehouseID, String strKeyWLocationID)
										   		            throws SQLException
    {
    	// Matches on the audit and location keys, passing null for the manufacturer and part keys.
    	ResultSet res		= _CHSC_WHSE_AUDITLOCPART.getMatchingRowsR(conn, strKeyDBID, nKeyAuditID, strKeyWarehouseID, strKeyWLocationID, null, null);
    	Vector list			= new Vector();

    	while(res.next())
    	{
    		list.add(new CHSC_WHSE_AUDITLOCPART(res));
    	}

    	close(res);
    	CHSC_WHSE_AUDITLOCPART[] result	= new CHSC_WHSE_AUDITLOCPART[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]		= (CHSC_WHSE_AUDITLOCPART)list.get(nIndex);
    	}

    	return result;
    }
}
