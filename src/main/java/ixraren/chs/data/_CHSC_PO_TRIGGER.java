/*
 * Maps one row of the CHSC_PO_TRIGGER table onto fields: a five-column composite key plus one
 * AlwaysInvoice value. set(ResultSet) fills the fields by position, which fits the rows from
 * getAllRowsR and getMatchingRowsR because both select through getSelectListS. Values change
 * through the typed setters or through the by-name and by-number dispatchers, and a setter raises
 * bDirty only when the value differs. insert, update and delete run between the inherited pre and
 * post hooks. insert and update then copy the key columns into the key snapshot, so later update
 * and delete calls find the row as last written.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PO_TRIGGER extends DBObject {

	/**
	 * Column positions are 1-based, as JDBC expects, and follow the order of the select list;
	 * set(ResultSet) reads each column by these numbers.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_POID = 2;
	public static final int DB_COL_TriggerTType = 3;
	public static final int DB_COL_TriggerDBID = 4;
	public static final int DB_COL_TriggerPOID = 5;
	public static final int DB_COL_AlwaysInvoice = 6;

	/**
	 * Key as last read, inserted or updated. update and delete locate the row with these fields, not the
	 * current values, so setters may change key columns without losing the row.
	 */
	protected String strKeyDBID;
	protected int nKeyPOID;
	protected int nKeyTriggerTType;
	protected String strKeyTriggerDBID;
	protected int nKeyTriggerPOID;

	/**
	 * These are the current values; the first five are the key columns, mirrored by the key
	 * snapshot above.
	 */
	protected String strDBID;
	protected int nPOID;
	protected int nTriggerTType;
	protected String strTriggerDBID;
	protected int nTriggerPOID;
	protected String strAlwaysInvoice;

	/**
	 * The result set must sit on a row whose columns are in select-list order; the key snapshot is
	 * filled from the same row.
	 */
	public _CHSC_PO_TRIGGER(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Leaves the object marked new, with empty strings and zero ints; the key snapshot keeps Java
	 * defaults (null and 0) until a read or insert.
	 */
	public _CHSC_PO_TRIGGER() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches names without regard to case and returns ints as decimal strings, so a fresh object
	 * gives "0" for "poid". An unknown name returns null, and a null name throws
	 * NullPointerException.
	 */
	public String get(String strKey) {

		if (strKey.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (strKey.compareToIgnoreCase("POID") == 0)
			return "" + nPOID;
		if (strKey.compareToIgnoreCase("TriggerTType") == 0)
			return "" + nTriggerTType;
		if (strKey.compareToIgnoreCase("TriggerDBID") == 0)
			return strTriggerDBID;
		if (strKey.compareToIgnoreCase("TriggerPOID") == 0)
			return "" + nTriggerPOID;
		if (strKey.compareToIgnoreCase("AlwaysInvoice") == 0)
			return strAlwaysInvoice;

		return null;
	}

	/**
	 * Each test runs in turn, but the names differ, so at most one setter fires and an unknown
	 * name changes nothing. Int columns pass through intOrZero first.
	 */
	public void setByName(String strKey, String strValue) {

		if (strKey.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (strKey.compareToIgnoreCase("POID") == 0)
			setPOID(intOrZero(strValue));
		if (strKey.compareToIgnoreCase("TriggerTType") == 0)
			setTriggerTType(intOrZero(strValue));
		if (strKey.compareToIgnoreCase("TriggerDBID") == 0)
			setTriggerDBID(strValue);
		if (strKey.compareToIgnoreCase("TriggerPOID") == 0)
			setTriggerPOID(intOrZero(strValue));
		if (strKey.compareToIgnoreCase("AlwaysInvoice") == 0)
			setAlwaysInvoice(strValue);

	}

	public String get(int nCol) {
		if (nCol == DB_COL_DBID)
			return getDBID();
		if (nCol == DB_COL_POID)
			return "" + getPOID();
		if (nCol == DB_COL_TriggerTType)
			return "" + getTriggerTType();
		if (nCol == DB_COL_TriggerDBID)
			return getTriggerDBID();
		if (nCol == DB_COL_TriggerPOID)
			return "" + getTriggerPOID();
		if (nCol == DB_COL_AlwaysInvoice)
			return getAlwaysInvoice();
		return null;
	}

	/**
	 * Gives the limit that the setters pass to testLenAndSet; -1 marks int columns and unknown
	 * numbers.
	 */
	public int getFieldLength(int nCol) {
		if (nCol == DB_COL_DBID)
			return 32;
		if (nCol == DB_COL_POID)
			return -1;
		if (nCol == DB_COL_TriggerTType)
			return -1;
		if (nCol == DB_COL_TriggerDBID)
			return 32;
		if (nCol == DB_COL_TriggerPOID)
			return -1;
		if (nCol == DB_COL_AlwaysInvoice)
			return 1;
		return -1;
	}

	public int getFieldLength(String strKey) {
		if (strKey.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strKey.compareToIgnoreCase("POID") == 0)
			return -1;
		if (strKey.compareToIgnoreCase("TriggerTType") == 0)
			return -1;
		if (strKey.compareToIgnoreCase("TriggerDBID") == 0)
			return 32;
		if (strKey.compareToIgnoreCase("TriggerPOID") == 0)
			return -1;
		if (strKey.compareToIgnoreCase("AlwaysInvoice") == 0)
			return 1;
		return -1;
	}

	/**
	 * Does the same as setByName but keyed by column number; numbers outside 1 to 6 change
	 * nothing.
	 */
	public void set(int nCol, String strValue) {

		if (nCol == DB_COL_DBID)
			setDBID(strValue);
		if (nCol == DB_COL_POID)
			setPOID(intOrZero(strValue));
		if (nCol == DB_COL_TriggerTType)
			setTriggerTType(intOrZero(strValue));
		if (nCol == DB_COL_TriggerDBID)
			setTriggerDBID(strValue);
		if (nCol == DB_COL_TriggerPOID)
			setTriggerPOID(intOrZero(strValue));
		if (nCol == DB_COL_AlwaysInvoice)
			setAlwaysInvoice(strValue);

	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("DBID,POID,TRIGGERTTYPE,TRIGGERDBID,TRIGGERPOID,ALWAYSINVOICE");
	}

	public String getTableName() {
		return "CHSC_PO_TRIGGER";
	}

	public static String getTableNameS() {
		return "CHSC_PO_TRIGGER";
	}

	@Override
	public void clear(Connection conn) throws SQLException {
		bNew = true;

		strDBID = "";
		nPOID = 0;
		nTriggerTType = 0;
		strTriggerDBID = "";
		nTriggerPOID = 0;
		strAlwaysInvoice = "";

	}

	/**
	 * Resets the current key columns only; AlwaysInvoice and the key snapshot keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;

		strDBID = "";
		nPOID = 0;
		nTriggerTType = 0;
		strTriggerDBID = "";
		nTriggerPOID = 0;

	}

	public void set(ResultSet res) throws SQLException {

		bNew = false;
		bDirty = false;

		// getString yields null for SQL NULL, so rtrim runs only on non-null text and nulls stay
		// null; getInt yields 0 for SQL NULL.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nPOID = res.getInt(DB_COL_POID);
		nTriggerTType = res.getInt(DB_COL_TriggerTType);
		strTriggerDBID = res.getString(DB_COL_TriggerDBID);
		if (strTriggerDBID != null)
			strTriggerDBID = StringExtras.rtrim(strTriggerDBID);
		nTriggerPOID = res.getInt(DB_COL_TriggerPOID);
		strAlwaysInvoice = res.getString(DB_COL_AlwaysInvoice);
		if (strAlwaysInvoice != null)
			strAlwaysInvoice = StringExtras.rtrim(strAlwaysInvoice);

		// The snapshot is taken after trimming, so the WHERE filter matches on the trimmed text.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyTriggerTType = nTriggerTType;
		strKeyTriggerDBID = strTriggerDBID;
		nKeyTriggerPOID = nTriggerPOID;
	}

	/**
	 * Copies current values only; bNew, bDirty and the key snapshot stay, so a later update still
	 * targets this object's own row.
	 */
	public void copyAll(_CHSC_PO_TRIGGER obj) {
		strDBID = obj.strDBID;
		nPOID = obj.nPOID;
		nTriggerTType = obj.nTriggerTType;
		strTriggerDBID = obj.strTriggerDBID;
		nTriggerPOID = obj.nTriggerPOID;
		strAlwaysInvoice = obj.strAlwaysInvoice;
	}

	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery;
		strQuery = "INSERT INTO " + getTableName();
		// The parameter indexes 1 to 6 bound below must follow this column order.
		strQuery += "(" + conditionSelectListS("DBID,POID,TRIGGERTTYPE,TRIGGERDBID,TRIGGERPOID,ALWAYSINVOICE") + ")";
		strQuery += "VALUES(?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nPOID);
			stmt.setInt(3, nTriggerTType);
			stmt.setString(4, strTriggerDBID);
			stmt.setInt(5, nTriggerPOID);
			stmt.setString(6, strAlwaysInvoice);
			stmt.execute();
		}
		// This point is reached only if execute did not throw; on failure the snapshot, the flags
		// and postInsert are all skipped.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyTriggerTType = nTriggerTType;
		strKeyTriggerDBID = strTriggerDBID;
		nKeyTriggerPOID = nTriggerPOID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		String strQuery;
		strQuery = "UPDATE " + getTableName() + " SET ";
		strQuery += conditionSelectListS("DBID=?,POID=?,TRIGGERTTYPE=?,TRIGGERDBID=?,TRIGGERPOID=?,ALWAYSINVOICE=? ");
		// SET binds placeholders while the filter holds quoted literals of the old key. For
		// example, a row read with POID 5 followed by setPOID(7) runs SET POID=7 ... WHERE ... AND
		// POID = 5, and the snapshot becomes 7 afterwards.
		strQuery += getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nPOID);
			stmt.setInt(3, nTriggerTType);
			stmt.setString(4, strTriggerDBID);
			stmt.setInt(5, nTriggerPOID);
			stmt.setString(6, strAlwaysInvoice);
			stmt.execute();
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			nKeyTriggerTType = nTriggerTType;
			strKeyTriggerDBID = strTriggerDBID;
			nKeyTriggerPOID = nTriggerPOID;
			bDirty = false;
		}
		postUpdate(conn);
	}

	/**
	 * Filters on all five key columns taken from the snapshot and never on AlwaysInvoice; the
	 * values are embedded as text through quote.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = "";
		strQuery += " WHERE DBID = " + quote(conn, strKeyDBID);
		strQuery += " AND POID = " + quote(conn, nKeyPOID);
		strQuery += " AND TriggerTType = " + quote(conn, nKeyTriggerTType);
		strQuery += " AND TriggerDBID = " + quote(conn, strKeyTriggerDBID);
		strQuery += " AND TriggerPOID = " + quote(conn, nKeyTriggerPOID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery;
		strQuery = "DELETE FROM " + getTableName();
		strQuery += getWhereFilter(conn);
		// A plain Statement is enough here because the filter has no placeholders.
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		// bNew and the key snapshot keep their values.
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() {
		return strDBID;
	}

	public int getPOID() {
		return nPOID;
	}

	public int getTriggerTType() {
		return nTriggerTType;
	}

	public String getTriggerDBID() {
		return strTriggerDBID;
	}

	public int getTriggerPOID() {
		return nTriggerPOID;
	}

	public String getAlwaysInvoice() {
		return strAlwaysInvoice;
	}

	/**
	 * Every setter marks the object dirty only on a real change, so assigning the same value
	 * leaves bDirty as it was.
	 */
	public void setDBID(String strValue) {
		if (isChange(strDBID, strValue)) {
			// Stores what testLenAndSet returns for the limit of 32, the same figure that
			// getFieldLength reports.
			strDBID = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}

	public void setPOID(int nValue) {
		if (nPOID != nValue) {
			nPOID = nValue;
			bDirty = true;
		}
	}

	public void setTriggerTType(int nValue) {
		if (nTriggerTType != nValue) {
			nTriggerTType = nValue;
			bDirty = true;
		}
	}

	public void setTriggerDBID(String strValue) {
		if (isChange(strTriggerDBID, strValue)) {
			strTriggerDBID = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}

	public void setTriggerPOID(int nValue) {
		if (nTriggerPOID != nValue) {
			nTriggerPOID = nValue;
			bDirty = true;
		}
	}

	public void setAlwaysInvoice(String strValue) {
		if (isChange(strAlwaysInvoice, strValue)) {
			strAlwaysInvoice = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	/**
	 * The Statement is not closed here because closing it would close the returned ResultSet. It
	 * closes when the caller closes the ResultSet.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS();
		strQuery += " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null string argument drops its condition, but the int arguments always filter, so 0
	 * matches only rows holding 0. For example, (conn, null, 12, 3, null, 0) yields WHERE POID =
	 * 12 AND TriggerTType = 3 AND TriggerPOID = 0 (each value passed through quote); the first
	 * condition added takes WHERE and each later one takes AND.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nTriggerTType,
			String strTriggerDBID, int nTriggerPOID) throws SQLException {
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS();
		strQuery += " FROM " + getTableNameS();
		if (strDBID != null) {
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " POID = " + quote(conn, nPOID);
		strWhere = " AND ";
		strQuery += strWhere + " TriggerTType = " + quote(conn, nTriggerTType);
		strWhere = " AND ";
		if (strTriggerDBID != null) {
			strQuery += strWhere + " TriggerDBID = " + quote(conn, strTriggerDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " TriggerPOID = " + quote(conn, nTriggerPOID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
