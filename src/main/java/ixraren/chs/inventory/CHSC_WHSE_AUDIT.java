/*
 * Builds, loads and completes a warehouse stock audit, the top of a three-level tree: audit,
 * audited locations (CHSC_WHSE_AUDITLOC), and the parts counted at each location. The creating
 * constructor walks the matching locations, keeps those with at least one part to audit, and holds
 * them in locs. Audits read from the database fill locs lazily through getLocations. complete
 * writes each differing audited count back to live inventory with a history row under one shared
 * revision, then saves the whole tree, header first. Inserts, updates and deletes of the header
 * also notify SyncTrigger.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_WHSE_AUDIT;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.sql.query.Sequence;

public class CHSC_WHSE_AUDIT  extends _CHSC_WHSE_AUDIT implements HeaderRecord
{
	/**
	 * Child locations. This is null until the creating constructor builds it or getLocations loads
	 * it, and save cascades to children only when it is set.
	 */
	CHSC_WHSE_AUDITLOC[]		locs		= null;

    @Override
    public int getMyID()
    {
    	return getAuditID();
    }

    public static final int	PARENT_TYPE		= 16;


    public int getMyType()
    {
        return PARENT_TYPE;
    }

    /**
     * An audit is a top-level header: it has no parent type, parent DBID or parent ID. It exposes
     * no line records, so getLineRecord gives null and getRowCount gives 0.
     */
    public int getParentType()
    {
    	return 0;
    }



    public String getParentDBID()
    {
        return null;
    }



    public int getParentID()
    {
    	return 0;
    }


    @Override
    public LineRecord getLineRecord(int nLine)
    {
        return null;
    }



    public int getRowCount()
    {
        return 0;
    }


    public CHSC_WHSE_AUDIT(UserContext context, String	strManufacturerID,
			                       String strWarehouseID, String strWLocationID,
			                                       String strPart,	boolean bAuditZeroOnHand)
                           throws SQLException
    {
            Connection conn		= context.getAnyConnection();

			Sequence seq		= new Sequence(conn, "CHSC_WHSE_RECEIVED", "CHSC_SQL_SEQUENCE");
			// clear resets the fields before they are filled. The audit ID comes from the named
			// sequence, and every date uses the one database time, so the audit, create and update
			// dates are identical.
			clear(conn);
            Date dateNow		= getDBTime(conn);
			setDBID(context.getDBID());
			setAuditID(seq.getNextValue(true));
			setDateOfAudit(dateNow);
            setCreateDate(dateNow);
            setCreateUserID(UserLogin.getUserID(null));
            setUpdateDate(dateNow);
            setUpdateUserID(UserLogin.getUserID(null));

            // The description follows a priority of warehouse, then manufacturer, then location,
            // then "Full Audit". For example, a blank warehouse with manufacturer M1 gives "Audit
            // of 'M1' material", even if a location is also given.
            if(!StringExtras.isBlankNULL(strWarehouseID))
            	setDescription("Audit of '" + strWarehouseID + "'");
            else if(!StringExtras.isBlankNULL(strManufacturerID))
            	setDescription("Audit of '" + strManufacturerID + "' material");
            else if(!StringExtras.isBlankNULL(strWLocationID))
            	setDescription("Audit of '" + strWLocationID + "'");
            else
            	setDescription("Full Audit");

            // Locations are chosen by the warehouse and location filters only. The manufacturer,
            // part and zero-on-hand filters are applied per location by CHSC_WHSE_AUDITLOC, using
            // the on-hand counts read at that moment.
            CHSC_WHSE_LOCATION[] locs	= CHSC_WHSE_LOCATION.getLocations(conn, strWarehouseID, strWLocationID);
            Vector list					= new Vector();

            // Only keep locations that have at least one part to audit
            for(int nLoc = 0; nLoc < locs.length; nLoc++)
            {
            	CHSC_WHSE_AUDITLOC loc	= new CHSC_WHSE_AUDITLOC(conn, this,
            														  locs[nLoc].getWarehouseID(), locs[nLoc].getWLocationID(),
            														  strManufacturerID, strPart,
            														  bAuditZeroOnHand);
            	if(loc.getPartCount() > 0)
            		list.add(loc);
            }

            // Nothing is written to the database here; the tree stays in memory until save. An
            // audit with no matching parts ends with an empty locs array.
            this.locs	= new CHSC_WHSE_AUDITLOC[list.size()];

            for(int nIndex = 0; nIndex < this.locs.length; nIndex++)
            {
            	this.locs[nIndex]	= (CHSC_WHSE_AUDITLOC)list.get(nIndex);
            }
    }

    public CHSC_WHSE_AUDITLOC[] getLocations(Connection conn)
    							 			  	throws SQLException
    {
    	// Audits built from a result set start with locs null, so their locations are read once
    	// from the database and then reused.
    	if(locs == null)
    	{
    		locs	= CHSC_WHSE_AUDITLOC.getAuditLocations(conn, getDBID(), getAuditID());
    	}

    	return locs;
    }

    public void	complete(Connection conn)
					 		throws SQLException
    {
    	// The status is set on the header and on each location, but it is only stored by the final
    	// save(conn).
    	CHSC_AUDIT_STATUS status		= CHSC_AUDIT_STATUS.getCompleteStatus();
    	setStatus(status.getAuditStatusID());

    	// One revision number serves every inventory change in this completion, so all history
    	// rows written here share it.
    	int nRevision					= CHSC_WHSE_INVENTORY_EX.getNextRevision(conn, getDBID(), getAuditID());

    	// This fills locs for audits loaded from the database, because the loop below reads the
    	// field directly.
    	getLocations(conn);

    	for(int nLoc = 0; nLoc < locs.length; nLoc++)
        {
    		locs[nLoc].setStatus(status.getAuditStatusID());
        	// getParts loads the part rows when needed, which also lets the final save write them
        	// back.
        	CHSC_WHSE_AUDITLOCPART[] parts		= locs[nLoc].getParts(conn);

        	for(int nPart = 0; nPart < parts.length; nPart++)
            {
            	CHSC_WHSE_INVENTORY part		= CHSC_WHSE_INVENTORY.getPartInWarehouse(conn, parts[nPart].getWarehouseID(),
            																					   parts[nPart].getWLocationID(),
            																					   parts[nPart].getManufacturerID(),
            																					   parts[nPart].getPartNumber());

            	// Adjust the inventory to the audited count and record the change
            	if((part != null)&&(part.getCountOnHand() != parts[nPart].getCountOnHand()))
            	{
            		// Only a differing count is written. For example, live 12 and audited 10 sets
            		// live to 10 and saves a CHSC_WHSE_INVENTORY_EX row built from the audit part
            		// and revision. A part not found in inventory is skipped.
            		part.setCountOnHand(parts[nPart].getCountOnHand());
            		CHSC_WHSE_INVENTORY_EX iex	= new CHSC_WHSE_INVENTORY_EX(conn, parts[nPart], nRevision);
            		part.save(conn);
            		iex.save(conn);
            	}

            	// The warehouse's last-inventory time is stamped for every audited part, changed
            	// or not, so a warehouse is saved once for each part audited in it.
            	CHSC_WAREHOUSE whse				= CHSC_WAREHOUSE.getWarehouse(conn, parts[nPart].getWarehouseID());
            	whse.setLastInventory(getDBTime(conn));
            	whse.save(conn);
            }
        }
    	// Saves the header, then each location and its parts, carrying the new status.
    	save(conn);
    }

    /**
     * Fills an audit from the current row; locs stays null until getLocations runs.
     */
    CHSC_WHSE_AUDIT(ResultSet res)
    				throws SQLException
    {
    	set(res);
    }


    public static CHSC_WHSE_AUDIT[] getAllRows(Connection conn)
    								  throws SQLException
    {
    	ResultSet res		= _CHSC_WHSE_AUDIT.getAllRowsR(conn);
    	Vector list			= new Vector();

    	while(res.next())
    	{
    		CHSC_WHSE_AUDIT item	= new CHSC_WHSE_AUDIT(res);
    		list.add(item);
    	}

    	close(res);
    	CHSC_WHSE_AUDIT[] result	= new CHSC_WHSE_AUDIT[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]		= (CHSC_WHSE_AUDIT)list.get(nIndex);
    	}

    	return result;
    }

    /**
     * Returns the audit with the given key, or null if no row matches. If several rows match, the
     * last one read is kept.
     */
    public static CHSC_WHSE_AUDIT getAudit(Connection conn, String strKeyDBID, int nKeyAuditID)
    							  throws SQLException
    {
    	CHSC_WHSE_AUDIT audit	= null;
    	ResultSet res		= _CHSC_WHSE_AUDIT.getMatchingRowsR(conn, strKeyDBID, nKeyAuditID);

    	while(res.next())
    	{
    		audit			= new CHSC_WHSE_AUDIT(res);
    	}

    	close(res);
    	return audit;
    }

    /**
     * Lists audits created after midnight nDays days ago, newest first and then by description.
     * The list can be limited to the caller's own audits, and to one status unless nStatus is
     * negative. For example, nDays 7 gives a cutoff of 00:00 seven days earlier, exclusive.
     */
    public static CHSC_WHSE_AUDIT[] getForDays(UserContext context, int nDays, boolean bMeOnly, int nStatus)
    							  throws SQLException
    {
    	Connection conn				= context.getAnyConnection();
    	Calendar cal				= Calendar.getInstance();
    	cal.set(Calendar.HOUR		, 0);
    	cal.set(Calendar.MINUTE		, 0);
    	cal.set(Calendar.SECOND		, 0);
    	cal.set(Calendar.MILLISECOND, 0);
    	// HOUR is the 12-hour field, so AM_PM must also be 0 to land on midnight rather than noon
    	// when the current time is after noon.
    	cal.set(Calendar.AM_PM		, 0);

    	cal.add(Calendar.DAY_OF_YEAR, -nDays);
    	String strQuery	= "SELECT " + getSelectListS() + " FROM " + "CHSC_WHSE_AUDIT " +
						  				" WHERE " + "CREATEDATE > " + quote(conn, cal.getTime());
    	if(bMeOnly)
    		strQuery 	+= (" AND " + "CREATEUSERID = " + DBObject.quote(conn, context.getUserID()));

    	if(nStatus >= 0)
    		strQuery 	+= (" AND " + "STATUS = " + nStatus);

		strQuery	    += (" ORDER BY CREATEDATE desc, DESCRIPTION");
		return loadObjects(conn, strQuery);
    }

    /**
     * Uses the same user and status filters as getForDays, but starts from 1 January of the
     * current year.
     */
    public static CHSC_WHSE_AUDIT[] getThisYear(UserContext context, boolean bMeOnly, int nStatus)
    														throws SQLException
    {
    	Connection conn				= context.getAnyConnection();

    	String strQuery	    		= "SELECT " + getSelectListS() + " FROM " + "CHSC_WHSE_AUDIT ";
    	// The cutoff is 1 January of this year at midnight, inclusive.
    	Calendar cal				= Calendar.getInstance();
    	cal.set(Calendar.MONTH		, 0);
    	cal.set(Calendar.DATE		, 1);
    	cal.set(Calendar.HOUR_OF_DAY	, 0);
    	cal.set(Calendar.MINUTE		, 0);
    	cal.set(Calendar.SECOND		, 0);
    	cal.set(Calendar.MILLISECOND	, 0);
    	strQuery					+= (" WHERE " + "CREATEDATE >= " + quote(conn, cal.getTime()));

    	if(bMeOnly)
    		strQuery 	+= (" AND " + "CREATEUSERID = " + DBObject.quote(conn, context.getUserID()));

    	if(nStatus >= 0)
    		strQuery 	+= (" AND " + "STATUS = " + nStatus);

		strQuery	    += (" ORDER BY CREATEDATE desc, Description");
		return loadObjects(conn, strQuery);
    }

	/**
	 * Runs the SQL exactly as given, so any filter values must already be quoted, as both callers
	 * do with quote. Each row becomes an audit through the ResultSet constructor.
	 */
	public static CHSC_WHSE_AUDIT[] loadObjects(Connection conn, String strQuery)
    			  throws SQLException
    {
    	Statement stmt		        = conn.createStatement();
    	ResultSet res			= stmt.executeQuery(strQuery);
    	Vector list					= new Vector();

    	while(res.next())
    	{
    		list.add(new CHSC_WHSE_AUDIT(res));
    	}

    	close(res);
    	CHSC_WHSE_AUDIT[] result	= new CHSC_WHSE_AUDIT[list.size()];

    	for(int nIndex = 0; nIndex < list.size(); nIndex++)
    	{
    		result[nIndex]	= (CHSC_WHSE_AUDIT)list.get(nIndex);
    	}

    	return result;
    }

    /**
     * Saves the header before its locations, and each location saves its own parts. Nothing
     * cascades when locs was never built or loaded.
     */
    public void save(Connection conn)
    	   throws SQLException
    {
		super.save(conn);

    	if(locs != null)
		{
			for(int nIndex = 0; (nIndex < locs.length); nIndex++)
			{
				locs[nIndex].save(conn);
			}
		}
    }

	public void update(Connection conn)
    	 throws SQLException
	{
		// Stamps the update time from the database clock before the update. The change is then
		// reported to SyncTrigger under CHSC_WAREHOUSE_ATTACHMENTS with this audit's key; the last
		// argument is 2 here, 1 in insert and 3 in delete.
		setUpdateDate(getDBTime(conn));
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getDBID(), getAuditID(), 0, 2000, 2);
	}

	public void delete(Connection conn)
	   throws SQLException
	{
		super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getDBID(), getAuditID(), 0, 2000, 3);
	}

	public void insert(Connection conn)
		  throws SQLException
	{
		super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getDBID(), getAuditID(), 0, 2000, 1);
	}
}
