/*
 * Maps rows of table PMT_PAYCHECK_DOCUMENT onto a DBObject subclass that holds five current column
 * values plus copies of the four key columns as last read or written. Rows enter through
 * set(ResultSet) or the static query helpers and change through typed, name-based or index-based
 * setters that raise bDirty. They go back to the table through insert, update or delete. WHERE
 * filters are built from the key copies rather than the current values, so an update can change
 * key columns and still address the old row; those copies are refreshed after each load, insert
 * and update.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _PMT_PAYCHECK_DOCUMENT extends DBObject {
	/**
	 * Positions match the column order of getSelectListS, get(int), set(int, String) and the
	 * ResultSet reads in set.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_PaycheckID = 2;
	public static final int DB_COL_AccountID = 3;
	public static final int DB_COL_RepresentativeID = 4;
	public static final int DB_COL_CheckNumber = 5;
	/**
	 * Key copies mirror the database row; CheckNumber has no copy and so never takes part in the
	 * WHERE filter.
	 */
	protected String strKeyDBID;
	protected int nKeyPaycheckID;
	protected String strKeyAccountID;
	protected String strKeyRepresentativeID;
	protected String strDBID;
	protected int nPaycheckID;
	protected String strAccountID;
	protected String strRepresentativeID;
	protected String strCheckNumber;

	/**
	 * Reads by position, so res must come from a query using getSelectListS column order, such as
	 * getAllRowsR or getMatchingRowsR.
	 */
	public _PMT_PAYCHECK_DOCUMENT(final ResultSet res) throws SQLException {
		set(res);
	}

	public _PMT_PAYCHECK_DOCUMENT() throws SQLException {
		// The null connection is never used by the clear or clearKeys overrides in this class.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matching ignores case; PaycheckID is returned as text, e.g. 42 becomes "42", and an unknown
	 * name yields null.
	 */
	public String get(final String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return strDBID;
		}
		if (name.compareToIgnoreCase("PaycheckID") == 0) {
			return "" + nPaycheckID;
		}
		if (name.compareToIgnoreCase("AccountID") == 0) {
			return strAccountID;
		}
		if (name.compareToIgnoreCase("RepresentativeID") == 0) {
			return strRepresentativeID;
		}
		if (name.compareToIgnoreCase("CheckNumber") == 0) {
			return strCheckNumber;
		}
		return null;
	}

	/**
	 * Tests are independent ifs rather than else-ifs, so an unknown name changes nothing; each
	 * match goes through the typed setter, which handles length and dirty marking.
	 */
	public void setByName(final String name, final String strValue) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			setDBID(strValue);
		}
		if (name.compareToIgnoreCase("PaycheckID") == 0) {
			setPaycheckID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("AccountID") == 0) {
			setAccountID(strValue);
		}
		if (name.compareToIgnoreCase("RepresentativeID") == 0) {
			setRepresentativeID(strValue);
		}
		if (name.compareToIgnoreCase("CheckNumber") == 0) {
			setCheckNumber(strValue);
		}
	}

	/**
	 * An index outside 1 to 5 returns null.
	 */
	public String get(final int index) {
		if (index == 1) {
			return getDBID();
		}
		if (index == 2) {
			return "" + getPaycheckID();
		}
		if (index == 3) {
			return getAccountID();
		}
		if (index == 4) {
			return getRepresentativeID();
		}
		if (index == 5) {
			return getCheckNumber();
		}
		return null;
	}

	/**
	 * 32 is the width the string setters pass to testLenAndSet; -1 marks the integer column and
	 * any unknown index.
	 */
	public int getFieldLength(final int index) {
		if (index == 1) {
			return 32;
		}
		if (index == 2) {
			return -1;
		}
		if (index == 3) {
			return 32;
		}
		if (index == 4) {
			return 32;
		}
		if (index == 5) {
			return 32;
		}
		return -1;
	}

	public int getFieldLength(final String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("PaycheckID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("AccountID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("RepresentativeID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("CheckNumber") == 0) {
			return 32;
		}
		return -1;
	}

	public void set(final int index, final String strValue) {
		if (index == 1) {
			setDBID(strValue);
		}
		if (index == 2) {
			setPaycheckID(intOrZero(strValue));
		}
		if (index == 3) {
			setAccountID(strValue);
		}
		if (index == 4) {
			setRepresentativeID(strValue);
		}
		if (index == 5) {
			setCheckNumber(strValue);
		}
	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("DBID,PAYCHECKID,ACCOUNTID,REPRESENTATIVEID,CHECKNUMBER");
	}

	public String getTableName() {
		return "PMT_PAYCHECK_DOCUMENT";
	}

	public static String getTableNameS() {
		return "PMT_PAYCHECK_DOCUMENT";
	}

	/**
	 * Resets current values only; the strKey copies keep their old contents.
	 */
	@Override
	public void clear(final Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nPaycheckID = 0;
		strAccountID = "";
		strRepresentativeID = "";
		strCheckNumber = "";
	}

	@Override
	public void clearKeys(final Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nPaycheckID = 0;
		strAccountID = "";
		strRepresentativeID = "";
	}

	@Override
	public void set(final ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(1);
		if( strDBID != null ) {
			// Null column values stay null; only non-null strings are passed through rtrim.
			strDBID = StringExtras.rtrim(strDBID);
		}
		// JDBC getInt returns 0 for SQL NULL, so a null PaycheckID reads as 0.
		nPaycheckID = res.getInt(2);
		strAccountID = res.getString(3);
		if( strAccountID != null ) {
			strAccountID = StringExtras.rtrim(strAccountID);
		}
		strRepresentativeID = res.getString(4);
		if( strRepresentativeID != null ) {
			strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		}
		strCheckNumber = res.getString(5);
		if( strCheckNumber != null ) {
			strCheckNumber = StringExtras.rtrim(strCheckNumber);
		}
		// Now Set Primary Key values that will match the
		// values in the Database.
		strKeyDBID = strDBID;
		// Copied after trimming, so the later WHERE filter compares the trimmed values.
		nKeyPaycheckID = nPaycheckID;
		strKeyAccountID = strAccountID;
		strKeyRepresentativeID = strRepresentativeID;
	}

	/**
	 * Copies current values only, not key copies or flags, so this object still updates or deletes
	 * the row its own keys point at.
	 */
	public void copyAll(final _PMT_PAYCHECK_DOCUMENT obj) {
		strDBID = obj.strDBID;
		nPaycheckID = obj.nPaycheckID;
		strAccountID = obj.strAccountID;
		strRepresentativeID = obj.strRepresentativeID;
		strCheckNumber = obj.strCheckNumber;
	}

	@Override
	public void insert(final Connection conn) throws SQLException {
		preInsert(conn);
		// The column list and the five parameters must stay in the same order.
		final String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PAYCHECKID,ACCOUNTID,REPRESENTATIVEID,CHECKNUMBER") + ")VALUES(?,?,?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nPaycheckID);
			stmt.setString(3, strAccountID);
			stmt.setString(4, strRepresentativeID);
			stmt.setString(5, strCheckNumber);
			stmt.execute();
		}
		// Now Set Primary Key values that will match the
		// values in the Database.
		strKeyDBID = strDBID;
		// Reached only if execute did not throw; on failure keys, flags and postInsert are all
		// skipped.
		nKeyPaycheckID = nPaycheckID;
		strKeyAccountID = strAccountID;
		strKeyRepresentativeID = strRepresentativeID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	@Override
	public void update(final Connection conn) throws SQLException {
		preUpdate(conn);
		// SET writes all five columns, key columns included, while the filter uses the old keys.
		// Example: loaded with AccountID A1, setAccountID("A2"), update writes A2 WHERE AccountID
		// = A1, then the key copy becomes A2.
		final String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PAYCHECKID=?,ACCOUNTID=?,REPRESENTATIVEID=?,CHECKNUMBER=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nPaycheckID);
			stmt.setString(3, strAccountID);
			stmt.setString(4, strRepresentativeID);
			stmt.setString(5, strCheckNumber);
			stmt.execute();
			// Cleared only after execute returns.
			bDirty = false;
		}
		// Now Set Primary Key values that will match the
		// values in the Database.
		strKeyDBID = strDBID;
		nKeyPaycheckID = nPaycheckID;
		strKeyAccountID = strAccountID;
		strKeyRepresentativeID = strRepresentativeID;
		postUpdate(conn);
	}

	public String getWhereFilter(final Connection conn) {
		// Key values are inlined through quote instead of bound as parameters.
		final String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PaycheckID = " + quote(conn, nKeyPaycheckID) + " AND AccountID = " + quote(conn, strKeyAccountID) + " AND RepresentativeID = " + quote(conn, strKeyRepresentativeID);
		return strQuery;
	}

	@Override
	public void delete(final Connection conn) throws SQLException {
		preDelete(conn);
		// Relies on the key copies, so a row changed in memory but not yet updated is deleted by
		// its stored key; bNew is left unchanged.
		final String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement();) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() {
		return strDBID;
	}

	public int getPaycheckID() {
		return nPaycheckID;
	}

	public String getAccountID() {
		return strAccountID;
	}

	public String getRepresentativeID() {
		return strRepresentativeID;
	}

	public String getCheckNumber() {
		return strCheckNumber;
	}

	public void setDBID(final String strDBID) {
		// Nothing happens, and bDirty stays as it was, when isChange reports no difference; the
		// length check runs only on a real change.
		if( isChange(this.strDBID, strDBID) ) {
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	public void setPaycheckID(final int nPaycheckID) {
		if( this.nPaycheckID != nPaycheckID ) {
			this.nPaycheckID = nPaycheckID;
			bDirty = true;
		}
	}

	public void setAccountID(final String strAccountID) {
		if( isChange(this.strAccountID, strAccountID) ) {
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}

	public void setRepresentativeID(final String strRepresentativeID) {
		if( isChange(this.strRepresentativeID, strRepresentativeID) ) {
			this.strRepresentativeID = testLenAndSet(strRepresentativeID, 32);
			bDirty = true;
		}
	}

	public void setCheckNumber(final String strCheckNumber) {
		if( isChange(this.strCheckNumber, strCheckNumber) ) {
			this.strCheckNumber = testLenAndSet(strCheckNumber, 32);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(final Connection conn) throws SQLException {
		// The statement cannot be closed here because the result set is returned open;
		// closeOnCompletion ties its lifetime to that result set, so the caller must close the
		// result set.
		final Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		final String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			final ResultSet res = stmt.executeQuery(strQuery);
			return res;
		} catch (SQLException e) {
			// On a failed query no result set exists to trigger closeOnCompletion, so the
			// statement is closed before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null string argument drops that condition, but PaycheckID is an int and is always
	 * filtered. Example: (null, 7, "A1", null) yields WHERE PaycheckID = quoted 7 AND AccountID =
	 * quoted A1.
	 */
	public static ResultSet getMatchingRowsR(final Connection conn, final String strDBID, final int nPaycheckID, final String strAccountID, final String strRepresentativeID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if( strDBID != null ) {
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " PaycheckID = " + quote(conn, nPaycheckID);
		// After the first condition every later one is joined with AND.
		strWhere = " AND ";
		if( strAccountID != null ) {
			strQuery += strWhere + " AccountID = " + quote(conn, strAccountID);
			strWhere = " AND ";
		}
		if( strRepresentativeID != null ) {
			strQuery += strWhere + " RepresentativeID = " + quote(conn, strRepresentativeID);
			strWhere = " AND ";
		}
		final Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			final ResultSet res = stmt.executeQuery(strQuery);
			return res;
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
