/*
 * Represents a warehouse as a header record that has no line records and no parent, and that can
 * own attachments. getWarehouses filters all rows by the Resell flag. getWarehouse and loadObjects
 * build objects from a key lookup or from a query string the caller supplies. The public
 * constructor fills in the creation and update stamps, and update refreshes the update date before
 * writing. Each write is then reported to SyncTrigger.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_WAREHOUSE;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class CHSC_WAREHOUSE extends _CHSC_WAREHOUSE 
	implements HeaderRecord, IAttachmentFactory
{

	public boolean isResell()
	{
		// A warehouse counts as resell only when its Resell column equals "Y".
		return StringExtras.isEqualNULL(getResell(), "Y");
	}

	public static final int KIND_ALL = 0;
	public static final int KIND_CONSIGNED = 1;
	public static final int KIND_RESELL = 2;

	/**
	 * Returned by getMyType. The warehouse attachment class also returns 15 from getParentType,
	 * which ties attachments to this record type.
	 */
	public static final int PARENT_TYPE = 15;
	
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_SAMPLES = 2;
	public static final int TYPE_ALL = 0;
	
	
	public String getDBID()
		{	return getWarehouseID();	}
		
	public int getMyType()
		{	return PARENT_TYPE;	}
	
	public int getMyID()
		{	return 0;	}

	public int getParentType()
		{	return 0;	} 

	public String getParentDBID()
		{	return null;	}

	public int getParentID()
		{	return 0;	}

	public LineRecord getLineRecord(int nIndex)
		{	return null;	}

	public int getRowCount() { return 0; }

	public String toString()
		{	return getWarehouseID();	}

	CHSC_WAREHOUSE(ResultSet res) throws SQLException
		{	set(res);	}

	public void setWarehouseID( java.lang.String inWarehouseID)
	{
		// Warehouse IDs are stored in upper case, so "east" becomes "EAST". A null ID is passed
		// through unchanged.
		if (inWarehouseID != null)
			inWarehouseID = inWarehouseID.toUpperCase();
		super.setWarehouseID(inWarehouseID);
	}

	

	public CHSC_WAREHOUSE() throws SQLException
	{
		clear(null);
		Date today;
		// The database time is read once, so the create and update dates start out equal. New
		// warehouses default to Resell "N", which makes them consigned.
		today = getDBTime(null);
		setCreateDate(today);
		setCreateUserID(UserLogin.getUserID(null));
		setUpdateDate(today);
		setUpdateUserID(UserLogin.getUserID(null));
		setResell("N");
	}
	
	public static
	CHSC_WAREHOUSE[] getWarehouses(Connection conn, int nKind)
		throws SQLException
		
	{
		CHSC_WAREHOUSE whse;
		
		Vector list;
		ResultSet res = null;
		CHSC_WAREHOUSE[] result;

		res = getAllRowsR(conn);
		list = new Vector();
		while(res.next())
		{
			whse = new CHSC_WAREHOUSE(res);
			
			// An nKind value other than 0, 1 or 2 matches no case, so every row is skipped and an
			// empty array is returned.
			switch(nKind)
			{
			case KIND_ALL:
				list.add(whse);
			break;
			case KIND_CONSIGNED:
				if (StringExtras.isEqualNULL(whse.getResell(), "N"))
					list.add(whse);
			break;
			case KIND_RESELL:
				if (StringExtras.isEqualNULL(whse.getResell(), "Y"))
					list.add(whse);
			break;

			
			}
		}
		close(res);

		result = new CHSC_WAREHOUSE[list.size()];
		for(int nIndex = 0; nIndex < list.size(); nIndex++)
			result[nIndex] = (CHSC_WAREHOUSE)list.get(nIndex);

		return result;
	}

	public static
	CHSC_WAREHOUSE[] loadObjects(Connection conn, String strQuery)
	 throws SQLException
	{
		Vector list;

		CHSC_WAREHOUSE[] result;
		// The query must select the columns that set(res) reads, for example by using
		// getSelectListS.
		ResultSet res =
			conn.createStatement().
				executeQuery(strQuery);

		list = new Vector();
		while (res.next())
		{
			list.add(new CHSC_WAREHOUSE(res));
		}
		close(res);

		result = new CHSC_WAREHOUSE[list.size()];
		for(int nIndex = 0; nIndex < list.size(); nIndex++)
			result[nIndex] = (CHSC_WAREHOUSE)list.get(nIndex);

		return result;
	}


	public static
	CHSC_WAREHOUSE getWarehouse(Connection conn, String strKeyWarehouseID)
		throws SQLException
	{
		CHSC_WAREHOUSE whse = null;
		ResultSet res =	
			getMatchingRowsR(conn, strKeyWarehouseID);
			
		// The loop keeps the last matching row. When the key matches nothing, the result is null.
		while (res.next())
		{
			whse = new CHSC_WAREHOUSE(res);
		}
		close(res);

		return whse;
	}

//---------------------------------------------------------------------
//	IAttachmentFactory implementation.
//---------------------------------------------------------------------

	public ArrayList<IAttachment> getAttachments(UserContext context)
		throws SQLException
	{
		return CHSC_WAREHOUSE_ATTACHMENTS.getWarehouseAttachments(context, this.getWarehouseID());
	}


	public IAttachment newAttachment(UserContext context)
		throws SQLException
	{
		return new CHSC_WAREHOUSE_ATTACHMENTS(context, this);
	}

	public boolean isNewAttachmentReady()
	{
		// The warehouse must no longer be new before an attachment can be made, because the
		// attachment copies its warehouse ID as part of its key.
		return !this.isNew();
	}

    public void update(Connection conn)
    throws SQLException
    {
        // The update date is set before super.update, so the new timestamp is written in the same
        // statement.
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE", getWarehouseID(), 0,0,2000,2);
    }

    public void delete(Connection conn)
    throws SQLException
    {
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE", getWarehouseID(), 0,0,2000,3);
    }

    public void insert(Connection conn)
    throws SQLException
    {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE", getWarehouseID(), 0,0,2000,1);
    }

}
