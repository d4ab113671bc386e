/*
 * Wraps warehouse reorder rows, which hold reorder-at, reorder-to and units per manufacturer and
 * part. It adds on-hand and reserve counts summed from CHSC_WHSE_INVENTORY rows for the same
 * warehouse, manufacturer and part. The counts are cached, with -1 meaning not yet scanned, and
 * changing the manufacturer or part number resets them. The pseudo column COL_OnHand exposes the
 * on-hand count through get, and set ignores it.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_WHSE_REORDER;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_REORDER extends _CHSC_WHSE_REORDER
{
	/**
	 * Pseudo column index that get and set here check before falling back to the base methods.
	 */
	public static final int	COL_OnHand	= -1;

	CHSC_WHSE_REORDER(ResultSet res) throws SQLException
	{
		set(res);
	}

	public boolean isBlank()
	{
		// A row counts as blank when either the manufacturer ID or the part number is null or
		// empty.
		return getManufacturerID() == null || getManufacturerID().length() == 0 ||
		       getPartNumber() == null || getPartNumber().length() == 0;
	}

	public CHSC_WHSE_REORDER(CHSC_WAREHOUSE whse) throws SQLException
	{
		clear(null);
		setWarehouseID(whse.getWarehouseID());
		// New rows default to reorder at 0, reorder to 1, in units of 1.
		setReorderAt(0);
		setReorderTo(1);
		setReorderUnits(1);
	}

	public static CHSC_WHSE_REORDER[] getAllRows(Connection conn) throws SQLException
	{
		ResultSet res = getAllRowsR(conn);
		Vector	items = new Vector();
		while (res.next())
			items.add(new CHSC_WHSE_REORDER(res));
		close(res);
		CHSC_WHSE_REORDER[] result = new CHSC_WHSE_REORDER[items.size()];
		for (int nIndex=0; nIndex<items.size(); nIndex++)
			result[nIndex]	= (CHSC_WHSE_REORDER)items.get(nIndex);
		return result;
	}

	public void setManufacturerID(String manufacturerID)
	{
		super.setManufacturerID(manufacturerID);
		nCountOnHand		= -1;
		nCountOnReserve	= -1;
	}
	public void setPartNumber(String partNumber)
	{
		// Stored upper-cased, so partNumber must not be null.
		super.setPartNumber(partNumber.toUpperCase());
		nCountOnHand		= -1;
		nCountOnReserve	= -1;
	}

	int	nCountOnHand		= -1;
	int	nCountOnReserve	= -1;
	void scanInventory(Connection conn) throws SQLException
	{
		CHSC_WHSE_INVENTORY[] invs = CHSC_WHSE_INVENTORY.getPartInWarehouse(conn, getWarehouseID(), getManufacturerID(), getPartNumber());
		// Counts reset to 0 before summing, so an empty inventory result gives 0 rather than -1
		// and is not scanned again. Example: rows with 3 and 5 on hand give 8.
		nCountOnHand	= 0;
		nCountOnReserve	= 0;
		for (int nIndex=0; nIndex<invs.length; nIndex++)
		{
			nCountOnHand	+= invs[nIndex].getCountOnHand();
			nCountOnReserve	+= invs[nIndex].getCountOnReserve(conn);
		}
	}
	public int getCountOnHand(Connection conn) throws SQLException
	{
		if (nCountOnHand < 0)
			scanInventory(conn);
		return nCountOnHand;
	}
	public int getCountOnReserve(Connection conn) throws SQLException
	{
		// The on-hand count serves as the marker because scanInventory always sets both counts
		// together.
		if (nCountOnHand < 0)
			scanInventory(conn);
		return nCountOnReserve;
	}
	public String get(int column)
	{
		if (column == COL_OnHand)
		{
			// Reads through DBLogin.getAnyConnection, not a caller's connection. Any failure is
			// logged and gives null.
			try	{ return "" + getCountOnHand(DBLogin.getAnyConnection()); }
			catch (Exception ex) { Debug.log(ex); return null; }
		}
		return super.get(column);
	}
	public void set(int column, String value)
	{
		// Writes to COL_OnHand are dropped because the count is derived from inventory rows.
		if (column != COL_OnHand)
			super.set(column, value);
	}


	public static CHSC_WHSE_REORDER[] getForWarehouse(Connection conn, String strKeyWarehouseID) throws SQLException
	{
		// Only the warehouse key is given; manufacturer and part are passed as null.
		ResultSet res = getMatchingRowsR(conn, strKeyWarehouseID, null, null);
		Vector	items = new Vector();
		while (res.next())
			items.add(new CHSC_WHSE_REORDER(res));
		close(res);
		CHSC_WHSE_REORDER[] result = new CHSC_WHSE_REORDER[items.size()];
		for (int nIndex=0; nIndex<items.size(); nIndex++)
			result[nIndex]	= (CHSC_WHSE_REORDER)items.get(nIndex);
		return result;
	}

	public static CHSC_WHSE_REORDER getReorderPoint(Connection conn, String strKeyWarehouseID, String strManufacturerID, String strPartNumber) throws SQLException
	{
		CHSC_WHSE_REORDER rp = null;
		ResultSet res = getMatchingRowsR(conn, strKeyWarehouseID, strManufacturerID, strPartNumber);
		Vector	items = new Vector();
		// When several rows match, the last one read is returned. Null means no row matched.
		while (res.next())
			rp = new CHSC_WHSE_REORDER(res);
		close(res);
		return rp;
	}
}
