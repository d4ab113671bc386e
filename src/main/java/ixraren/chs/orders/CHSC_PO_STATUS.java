/*
 * Loads purchase-order status rows and answers lookups on them. getAllI reads the whole table once
 * into aCache. getByCode, getByName, getAll, getVector and the combo-box models all read that
 * array. Each flag lookup (hold, closed, shipped and so on) runs its own single-row query through
 * loadObject. loadObjects and loadObject keep every result in the class-level cache, keyed by the
 * query text. save empties both caches before writing, while update, insert and delete report each
 * change to SyncTrigger.
 */
package ixraren.chs.orders;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_PO_STATUS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_PO_STATUS extends _CHSC_PO_STATUS {
	/**
	 * Holds the result arrays of loadObjects and loadObject, keyed by the full query string; only
	 * save empties it.
	 */
	static Cache cache = new Cache(CHSC_PO_STATUS.class);

	public static final int NO_STATUS = -10000;
 	public CHSC_PO_STATUS() throws SQLException {
 		clear(null);
 	}
 	CHSC_PO_STATUS(ResultSet res) throws SQLException {
 		set(res);
 	}
	public String getValue() {
		// Returns the status ID as text, so ID 5 gives "5".
		return "" + getStatusID();
	}
	public String toString() {
		return getName();
	}
	/**
	 * Matching is by name alone, so two statuses with different IDs but the same name are equal,
	 * and a String argument is compared against the name; a null name throws NullPointerException
	 * here.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof String) {
			return getName().equals(obj);
		} else if(obj instanceof CHSC_PO_STATUS) {
			CHSC_PO_STATUS st = (CHSC_PO_STATUS)obj;
			return getName().equals(st.getName());
		} else {
			return false;
		}
	}
	public static Vector getVector(Connection conn) {
		initCache(conn);
 		return ixraren.util.Vector.asVector(aCache);
	}
	public static JComboBoxArrayModel getNewModel(Connection conn) {
		initCache(conn);
		return new JComboBoxArrayModel(aCache);
	}
 	public static CHSC_PO_STATUS getHoldStatus(Connection conn)  throws SQLException	{
		// The first line is an SQL comment, so the database ignores it; the newline ends it before
		// SELECT, and the whole string, comment included, is the cache key in loadObject.
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE HOLDFORRELEASE = 'Y'";
		// Gives the first matching row, or null when no row has the flag set.
		return loadObject(conn, strQuery);
	}
 	public static CHSC_PO_STATUS getClosedStatus(Connection conn)  throws SQLException	{
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE CLOSED = 'Y'";
		return loadObject(conn, strQuery);
	}
	public static CHSC_PO_STATUS getShippedStatus(Connection conn) throws SQLException {
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE TRIGGERONSHIP = 'Y'";
		return loadObject(conn, strQuery);
	}
	public static CHSC_PO_STATUS getAcknowledgedStatus(Connection conn) throws SQLException {
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE TRIGGERONACKNOWLEDGE = 'Y'";
		return loadObject(conn, strQuery);
	}
	public static CHSC_PO_STATUS getScheduledStatus(Connection conn) throws SQLException {
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE TRIGGERONSCHEDULED = 'Y'";
		return loadObject(conn, strQuery);
	}
	public static CHSC_PO_STATUS getInvoicedStatus(Connection conn) throws SQLException {
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" +
			 	"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" WHERE TRIGGERONINVOICE = 'Y'";
		return loadObject(conn, strQuery);
	}
	public boolean isBlank() {
		// Null or whitespace-only names count as blank, so "  " gives true.
		return getName() == null || getName().trim().length() == 0;
	}
	public boolean isClosed() {
		return getClosed() != null && getClosed().equals("Y");
	}
	public boolean isInvoiced() {
		return getTriggerOnInvoice() != null && getTriggerOnInvoice().equals("Y");
	}
	public boolean isNewStatus() {
		// A status counts as new only while its ID is 0.
		return getStatusID() == 0;
	}
	public boolean isHold() {
		return getHoldForRelease() != null && getHoldForRelease().equals("Y");
	}
	public static JComboBoxArrayModel getNewModel(Connection conn, String str) {
		initCache(conn);
		return new JComboBoxArrayModel(str, aCache);
	}
	/**
	 * Null until first loaded, and set back to null by save; getByCode, getByName and getAll all
	 * read it through initCache.
	 */
	private static CHSC_PO_STATUS[] aCache = null;
	public void save(Connection conn) throws SQLException {
		// Both caches are emptied before the write, so even if super.save throws, the next lookup
		// reads the table again.
		aCache = null;
		cache.clear();
		super.save(conn);
	}
	static void initCache(Connection conn) {
		// Loads only while aCache is null; an exception is logged and leaves aCache null, so the
		// next call retries, and meanwhile getAll returns null and getByCode and getByName return
		// null.
		if(aCache == null) try {
			aCache = getAllI(conn);
		} catch(Exception ex) {Debug.log(ex);}
	}
	public static CHSC_PO_STATUS getByCode(Connection conn, int nCode) {
		initCache(conn);
		if(aCache != null) {
			for(int nIndex = 0; nIndex < aCache.length; nIndex++) {
				// Linear scan in load order; the first row with that ID wins.
				if(aCache[nIndex].getStatusID() == nCode)
					return aCache[nIndex];
			}
		}
		return null;
	}
	public static CHSC_PO_STATUS getByName(Connection conn, String nCode) {
		initCache(conn);
		if(aCache != null) {
			for(int nIndex = 0; nIndex < aCache.length; nIndex++) {
				if(StringExtras.isEqualNULL(aCache[nIndex].getName(), nCode))
					return aCache[nIndex];
			}
		}
		return null;
	}
	public static CHSC_PO_STATUS[] getAll(Connection conn) throws SQLException {
		initCache(conn);
		return aCache;
	}
	static CHSC_PO_STATUS[] getAllI(Connection conn) throws SQLException {
		// With no ORDER BY, the array keeps whatever row order the database returns.
		String strQuery = "--cache tables=" + "CHSC_PO_STATUS" + "\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS ";
  		return loadObjects(conn, strQuery);
 	}
 	public static CHSC_PO_STATUS[] getAllOrderedById(Connection conn) throws SQLException {
 		String strQuery  = "--cache tables=" + "CHSC_PO_STATUS" +
 					"\nSELECT " + getSelectListS() + 
						" FROM CHSC_PO_STATUS " +
						" ORDER BY StatusID ASC"; 
  		return loadObjects(conn, strQuery);
 	}
 	public static CHSC_PO_STATUS[]  loadObjects(Connection conn, String strQuery) throws SQLException {
 		// A cache hit returns the very array stored earlier, so every caller shares one instance.
 		CHSC_PO_STATUS[] a = (CHSC_PO_STATUS[])cache.get(strQuery);
 		if(a == null) {
   	   		Statement stmt = conn.createStatement();
  	  		ResultSet res = stmt.executeQuery(strQuery);
  	  		Vector v = new Vector();
  	  		while(res.next()) {
  	  			CHSC_PO_STATUS node = new CHSC_PO_STATUS(res);
  	  			v.add(node);
  	  		}
  	  		close(res);
  	  		a = new CHSC_PO_STATUS[v.size()];
	  		for(int nIndex = 0; nIndex < v.size(); nIndex++) a[nIndex] = (CHSC_PO_STATUS)v.get(nIndex);
	  		cache.put(strQuery, a);
 		}
	  	return a;
 	}
 	public static CHSC_PO_STATUS loadObject(Connection conn, String strQuery) throws SQLException {
		CHSC_PO_STATUS o = null;
 		CHSC_PO_STATUS[] a = (CHSC_PO_STATUS[])cache.get(strQuery);
 		if(a == null) {
   	   		Statement stmt = conn.createStatement();
  	  		ResultSet res = stmt.executeQuery(strQuery);
  	  		Vector v = new Vector();
  	  		// Only the first row is kept; if several rows carry the flag, the rest are ignored.
  	  		if(res.next()) {
  	  			o = new CHSC_PO_STATUS(res);
  	  		}
  	  		close(res);
  	  		// an empty array marks a query known to have no row
  	  		if(o != null) {
  		  		a = new CHSC_PO_STATUS[1];
  		  		a[0] = o;
 	  			cache.put(strQuery, a); 
 	  		} else {
 	  			// A query with no row is cached as an empty array, so repeated misses return null
 	  			// without another round trip.
 	  			cache.put(strQuery, new CHSC_PO_STATUS[0]);
 	  		}
  	  	} else if(a.length == 1) {
  	  		o = a[0];
  	  	}
  	  	return o;
	}
	public void update(Connection conn) throws SQLException {
		super.update(conn);
		// Reported only after the superclass update returns normally; the last argument is 2 here,
		// 1 in insert and 3 in delete.
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO_STATUS", "" + getStatusID(), 0, 0, 2000, 2);
	}
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO_STATUS", "" + getStatusID(), 0, 0, 2000, 1);
	}
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO_STATUS", "" + getStatusID(), 0, 0, 2000, 3);
	}
 }
