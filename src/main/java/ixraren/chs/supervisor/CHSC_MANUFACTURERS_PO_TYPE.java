/*
 * Represents purchase-order types per manufacturer and order type, with query results held in a
 * static Cache keyed by the full SQL string. Both finders build a SELECT and pass it to
 * loadObjects, which reads the database only on a cache miss and stores the resulting array. Any
 * insert, update or delete clears the whole cache, so later reads load fresh rows.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_MANUFACTURERS_PO_TYPE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CHSC_MANUFACTURERS_PO_TYPE extends _CHSC_MANUFACTURERS_PO_TYPE {
	static Cache<CHSC_MANUFACTURERS_PO_TYPE[]> cache = new Cache<CHSC_MANUFACTURERS_PO_TYPE[]>(CHSC_MANUFACTURERS_PO_TYPE.class);

	public CHSC_MANUFACTURERS_PO_TYPE(String manufacturerID) throws SQLException {
		setManufacturerID(manufacturerID);
	}
	
	CHSC_MANUFACTURERS_PO_TYPE(ResultSet res) throws SQLException {
		set(res);
	}

   public static CHSC_MANUFACTURERS_PO_TYPE[] getForManufacturer(Connection conn, String strManufacturerID)
			throws SQLException {
		String strQuery = " SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURERS_PO_TYPE " +
				" WHERE ManufacturerID = " + quote(strManufacturerID);
		return loadObjects(conn, strQuery);
	}

	public static CHSC_MANUFACTURERS_PO_TYPE[] loadObjects(Connection conn, String strQuery)
			throws SQLException {
		// A query string seen before returns its stored array without running the query on the
		// connection.
		CHSC_MANUFACTURERS_PO_TYPE[] result = cache.get(strQuery);
		if (result == null) {
			ResultSet res = conn.createStatement().executeQuery(strQuery);
			ArrayList<CHSC_MANUFACTURERS_PO_TYPE> list = new ArrayList<CHSC_MANUFACTURERS_PO_TYPE>();
			while (res.next()) {
				list.add(new CHSC_MANUFACTURERS_PO_TYPE(res));
			}
			close(res);
			result = new CHSC_MANUFACTURERS_PO_TYPE[list.size()];
			for (int nIndex = 0; nIndex < result.length; nIndex++) {
				result[nIndex] = list.get(nIndex);
			}
			// An empty array is stored here as well when the query found no rows.
			cache.put(strQuery, result);
		}
		return result;
	}

	/**
	 * Returns the row only when exactly one row matches the manufacturer and order type; zero
	 * matches or several matches give null.
	 */
	public static CHSC_MANUFACTURERS_PO_TYPE getForManufacturerPOType(Connection conn, String strManufacturerID,
			int nOrderType) throws SQLException {
		String strQuery = " SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURERS_PO_TYPE " +
				" WHERE ManufacturerID = " + quote(strManufacturerID) +
				" AND OrderType = " + nOrderType;
		CHSC_MANUFACTURERS_PO_TYPE thePOType = null;
		CHSC_MANUFACTURERS_PO_TYPE[] thePOTypes = loadObjects(conn, strQuery);
		if ((thePOTypes != null) && (thePOTypes.length == 1)) {
			thePOType = thePOTypes[0];
		}
		return thePOType;
	}

   public void insert(Connection conn) throws SQLException {
		// Clears every cached query, not just this manufacturer's, because any stored array could
		// hold a row this write changes.
		cache.clear();
		super.insert(conn);
   }
   
   public void update(Connection conn) throws SQLException {
		cache.clear();
		super.update(conn);
   }
   
   public void delete(Connection conn) throws SQLException {
		cache.clear();
		super.delete(conn);
   }
}
