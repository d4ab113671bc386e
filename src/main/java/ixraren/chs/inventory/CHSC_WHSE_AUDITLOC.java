/*
 * Holds one audited location of an audit together with the parts to count there. The creating
 * constructor copies the audit's key and reads the parts stocked at the location. It keeps those
 * passing the manufacturer, part and zero-on-hand filters and records their on-hand count as the
 * expected count. Rows loaded from the database get their parts lazily from getParts, and save
 * writes the location and then its parts.
 */
package ixraren.chs.inventory;

import ixraren.chs.data._CHSC_WHSE_AUDITLOC;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_AUDITLOC extends _CHSC_WHSE_AUDITLOC
{
	/**
	 * Null for loaded rows until getParts runs. The creating constructor sets it to an array,
	 * which may be empty.
	 */
	CHSC_WHSE_AUDITLOCPART[]		parts		= null;

	public CHSC_WHSE_AUDITLOCPART[] getParts(Connection conn)
											 throws SQLException
	{
		if(parts == null)
		{
			parts	= CHSC_WHSE_AUDITLOCPART.getAuditParts(conn, getDBID(), getAuditID(), getWarehouseID(), getWLocationID());
		}

		return parts;
	}

	/**
	 * Counts only the parts already in memory and never queries, so a loaded row reports 0 before
	 * getParts is called.
	 */
	public int getPartCount()
	{
		return (parts == null) ? 0 : parts.length;
	}

	// Pseudo column returning the status description
	public static final int DB_COL_StatusObject		= -1;

	@Override
	public String  get(int nColumn)
	{
		// Column -1 yields the status description, or null when getByCode knows no such status.
		if(nColumn == DB_COL_StatusObject)
		{
			CHSC_AUDIT_STATUS status		= CHSC_AUDIT_STATUS.getByCode(getStatus());

			if(status == null)
				return null;

			return status.toString();
		}

		return super.get(nColumn);
	}

	public CHSC_WHSE_AUDITLOC(Connection conn, CHSC_WHSE_AUDIT audit, String	strWarehouse, String strLocation,
							  String			strManufacturerID, String strPart, boolean bAuditZeroOnHand)
    							throws SQLException
	{
		setAuditID(audit.getAuditID());
		setDBID(audit.getDBID());
		setWarehouseID(strWarehouse);
		setWLocationID(strLocation);
		CHSC_WHSE_INVENTORY[] parts	= CHSC_WHSE_INVENTORY.getPartsAtLocation(conn, strWarehouse, strLocation);
		Vector list					= new Vector();

		for(int nIndex	= 0; (nIndex < parts.length); nIndex++)
		{
			// A blank manufacturer or part filter matches any value. For example, blank filters
			// with bAuditZeroOnHand false at a location holding counts 5 and 0 keep one part, with
			// expected count 5.
			if((StringExtras.isBlankNULL(strManufacturerID)||StringExtras.isEqualNULL(strManufacturerID, parts[nIndex].getManufacturerID()))&&
			   (StringExtras.isBlankNULL(strPart)||StringExtras.isEqualNULL(strPart, parts[nIndex].getPartNumber()))&&
			   (bAuditZeroOnHand || (parts[nIndex].getCountOnHand() != 0)))
			{
				list.add(new CHSC_WHSE_AUDITLOCPART(this, parts[nIndex].getManufacturerID(), parts[nIndex].getPartNumber(), parts[nIndex].getCountOnHand()));
			}
		}

		this.parts		= new CHSC_WHSE_AUDITLOCPART[list.size()];

		for(int nIndex = 0; nIndex < this.parts.length; nIndex++)
		{
			this.parts[nIndex]	= (CHSC_WHSE_AUDITLOCPART)list.get(nIndex);
		}
	}

	CHSC_WHSE_AUDITLOC(ResultSet res)
    				throws SQLException
    {
    	set(res);
    }

	public static CHSC_WHSE_AUDITLOC[] getAllRows(Connection conn)
									   		  throws SQLException
	{
    	ResultSet res		= _CHSC_WHSE_AUDITLOC.getAllRowsR(conn);
    	Vector list			= new Vector();

    	while(res.next())
    	{
    		CHSC_WHSE_AUDITLOC item	= new CHSC_WHSE_AUDITLOC(res);
    		list.add(item);
    	}

    	close(res);
    	CHSC_WHSE_AUDITLOC[] result	= new CHSC_WHSE_AUDITLOC[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]		= (CHSC_WHSE_AUDITLOC)list.get(nIndex);
    	}

    	return result;
	}

    public static CHSC_WHSE_AUDITLOC[] getAuditLocations(Connection conn, String strKeyDBID, int nKeyAuditID)
													   throws SQLException
    {
    	// Loads this audit's locations, passing null for the warehouse and location keys.
    	ResultSet res		= _CHSC_WHSE_AUDITLOC.getMatchingRowsR(conn, strKeyDBID, nKeyAuditID, null, null);
    	Vector list			= new Vector();

    	while(res.next())
    		list.add(new CHSC_WHSE_AUDITLOC(res));

    	close(res);
    	CHSC_WHSE_AUDITLOC[] result	= new CHSC_WHSE_AUDITLOC[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]		= (CHSC_WHSE_AUDITLOC)list.get(nIndex);
    	}

    	return result;
    }

    public void save(Connection conn)
    	   throws SQLException
    {
		super.save(conn);

    	if(parts != null)
		{
			for(int nIndex = 0; (nIndex < parts.length); nIndex++)
			{
				parts[nIndex].save(conn);
			}
		}
    }

	/**
	 * Stamps the update date from the database clock. Unlike the audit header, this makes no
	 * SyncTrigger call.
	 */
	public void update(Connection conn)
    	 throws SQLException
	{
		setUpdateDate(getDBTime(conn));
		super.update(conn);
	}
}
