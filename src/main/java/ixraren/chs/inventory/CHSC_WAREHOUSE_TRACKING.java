/*
 * Loads the tracking rows that link a warehouse to manufacturers. These rows are fetched either
 * all at once for one warehouse or as a single row by warehouse and manufacturer ID. The
 * constructors set only the warehouse ID after clearing the record, so the manufacturer ID is
 * filled in later.
 */
package ixraren.chs.inventory;

import ixraren.chs.data._CHSC_WAREHOUSE_TRACKING;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WAREHOUSE_TRACKING extends _CHSC_WAREHOUSE_TRACKING
{
	CHSC_WAREHOUSE_TRACKING(ResultSet res) throws SQLException
		{ set(res); }
	
	public CHSC_WAREHOUSE_TRACKING(CHSC_WAREHOUSE whse)
		throws SQLException
	{
		clear(null);
		this.setWarehouseID(whse.getWarehouseID());

	}

	CHSC_WAREHOUSE_TRACKING(String strWhse) 
		throws SQLException
	{
		clear(null);
		this.setWarehouseID(strWhse);

	}

	public boolean isBlank()
	{
		// A tracking row is blank when its manufacturer ID is blank, as judged by the inherited
		// isBlank check.
		return isBlank(getManufacturerID());
	}


	public static
	CHSC_WAREHOUSE_TRACKING[] getForWarehouse(Connection conn, String strWarehouseID) 
		throws SQLException
	{
		// The warehouse ID is passed through quote before being placed in the WHERE clause.
		String strQuery = "SELECT " + getSelectListS() +
							" FROM CHSC_WAREHOUSE_TRACKING " +
							" WHERE WAREHOUSEID = " + quote(strWarehouseID);

		ResultSet res = 
			conn.createStatement().executeQuery(strQuery);

		Vector list = new Vector();
		while (res.next())
		{
			list.add(
				new CHSC_WAREHOUSE_TRACKING(res));
		}
		close(res);

		CHSC_WAREHOUSE_TRACKING[] result;

		result = new CHSC_WAREHOUSE_TRACKING[list.size()];
		for (int nIndex =0; nIndex < list.size(); nIndex ++)
			result[nIndex] = (CHSC_WAREHOUSE_TRACKING)list.get(nIndex);

		return result;
	}



	public static
	CHSC_WAREHOUSE_TRACKING getMFGTracking(Connection conn, 
			String strKeyWarehouseID, 
			String strKeyManufacturerID)
		throws SQLException
	{
		CHSC_WAREHOUSE_TRACKING trk = null;
		ResultSet res =
			getMatchingRowsR(conn,
		 	strKeyWarehouseID, StringExtras.blankNULL(strKeyManufacturerID));

		Vector list = new Vector();
		while (res.next())
		{
			// Only the last row read is kept, and the result is null when nothing matches.
			trk = (new CHSC_WAREHOUSE_TRACKING(res));
		}
		close(res);

		return trk;
	}


}
