/*
 * Maps one row of the CHSC_PO_TYPE table, keyed by the integer OrderType, with a description and
 * five one-character columns. set(ResultSet) fills the fields by position from rows shaped by
 * getSelectListS, which both getAllRowsR and getMatchingRowsR use. Setters and the by-name and
 * by-number dispatchers change values, and they raise bDirty only when a value differs. insert,
 * update and delete run between the inherited pre and post hooks. insert and update then copy
 * OrderType into nKeyOrderType, the value that getWhereFilter matches on.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PO_TYPE extends DBObject {

	/**
	 * These are 1-based JDBC positions in select-list order, with DEFAULT as the third column.
	 */
	public static final int DB_COL_OrderType = 1;
	public static final int DB_COL_Description = 2;
	public static final int DB_COL_DEFAULT = 3;
	public static final int DB_COL_EDITrigger = 4;
	public static final int DB_COL_Project = 5;
	public static final int DB_COL_Sample = 6;
	public static final int DB_COL_Restock = 7;

	/**
	 * OrderType as last read, inserted or updated. update and delete locate the row by this field, so
	 * setOrderType can renumber a row without losing it.
	 */
	protected int nKeyOrderType;

	/**
	 * These are the current values; nOrderType is the only key column.
	 */
	protected int nOrderType;
	protected String strDescription;
	protected String strDEFAULT;
	protected String strEDITrigger;
	protected String strProject;
	protected String strSample;
	protected String strRestock;

	/**
	 * The result set must sit on a row whose columns are in select-list order; nKeyOrderType is
	 * filled from the same row.
	 */
	public _CHSC_PO_TYPE(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Starts with nOrderType 0 and empty strings, while nKeyOrderType stays at 0 until a read or
	 * insert, so an update or delete before then targets OrderType 0.
	 */
	public _CHSC_PO_TYPE() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches names without regard to case, and "DEFAULT" here is a plain field name. OrderType
	 * comes back as a decimal string; an unknown name returns null, and a null name throws
	 * NullPointerException.
	 */
	public String get(String strKey) {

		if (strKey.compareToIgnoreCase("OrderType") == 0)
			return "" + nOrderType;
		if (strKey.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strKey.compareToIgnoreCase("DEFAULT") == 0)
			return strDEFAULT;
		if (strKey.compareToIgnoreCase("EDITrigger") == 0)
			return strEDITrigger;
		if (strKey.compareToIgnoreCase("Project") == 0)
			return strProject;
		if (strKey.compareToIgnoreCase("Sample") == 0)
			return strSample;
		if (strKey.compareToIgnoreCase("Restock") == 0)
			return strRestock;

		return null;
	}

	/**
	 * OrderType goes through intOrZero first, and the text columns pass straight to setters that
	 * apply their length limits; an unknown name changes nothing.
	 */
	public void setByName(String strKey, String strValue) {

		if (strKey.compareToIgnoreCase("OrderType") == 0)
			setOrderType(intOrZero(strValue));
		if (strKey.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (strKey.compareToIgnoreCase("DEFAULT") == 0)
			setDEFAULT(strValue);
		if (strKey.compareToIgnoreCase("EDITrigger") == 0)
			setEDITrigger(strValue);
		if (strKey.compareToIgnoreCase("Project") == 0)
			setProject(strValue);
		if (strKey.compareToIgnoreCase("Sample") == 0)
			setSample(strValue);
		if (strKey.compareToIgnoreCase("Restock") == 0)
			setRestock(strValue);

	}

	public String get(int nCol) {
		if (nCol == DB_COL_OrderType)
			return "" + getOrderType();
		if (nCol == DB_COL_Description)
			return getDescription();
		if (nCol == DB_COL_DEFAULT)
			return getDEFAULT();
		if (nCol == DB_COL_EDITrigger)
			return getEDITrigger();
		if (nCol == DB_COL_Project)
			return getProject();
		if (nCol == DB_COL_Sample)
			return getSample();
		if (nCol == DB_COL_Restock)
			return getRestock();
		return null;
	}

	/**
	 * Returns 255 for Description, 1 for each one-character column, and -1 for OrderType or an
	 * unknown number.
	 */
	public int getFieldLength(int nCol) {
		if (nCol == DB_COL_OrderType)
			return -1;
		if (nCol == DB_COL_Description)
			return 255;
		if (nCol == DB_COL_DEFAULT)
			return 1;
		if (nCol == DB_COL_EDITrigger)
			return 1;
		if (nCol == DB_COL_Project)
			return 1;
		if (nCol == DB_COL_Sample)
			return 1;
		if (nCol == DB_COL_Restock)
			return 1;
		return -1;
	}

	public int getFieldLength(String strKey) {
		if (strKey.compareToIgnoreCase("OrderType") == 0)
			return -1;
		if (strKey.compareToIgnoreCase("Description") == 0)
			return 255;
		if (strKey.compareToIgnoreCase("DEFAULT") == 0)
			return 1;
		if (strKey.compareToIgnoreCase("EDITrigger") == 0)
			return 1;
		if (strKey.compareToIgnoreCase("Project") == 0)
			return 1;
		if (strKey.compareToIgnoreCase("Sample") == 0)
			return 1;
		if (strKey.compareToIgnoreCase("Restock") == 0)
			return 1;
		return -1;
	}

	/**
	 * Does the same as setByName but keyed by column number; numbers outside 1 to 7 change
	 * nothing.
	 */
	public void set(int nCol, String strValue) {

		if (nCol == DB_COL_OrderType)
			setOrderType(intOrZero(strValue));
		if (nCol == DB_COL_Description)
			setDescription(strValue);
		if (nCol == DB_COL_DEFAULT)
			setDEFAULT(strValue);
		if (nCol == DB_COL_EDITrigger)
			setEDITrigger(strValue);
		if (nCol == DB_COL_Project)
			setProject(strValue);
		if (nCol == DB_COL_Sample)
			setSample(strValue);
		if (nCol == DB_COL_Restock)
			setRestock(strValue);

	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		// DEFAULT is double-quoted because it is an SQL reserved word, and the quotes make it an
		// identifier. insert and update quote it the same way.
		return conditionSelectListS("ORDERTYPE,DESCRIPTION,\"DEFAULT\",EDITRIGGER,PROJECT,SAMPLE,RESTOCK");
	}

	public String getTableName() {
		return "CHSC_PO_TYPE";
	}

	public static String getTableNameS() {
		return "CHSC_PO_TYPE";
	}

	@Override
	public void clear(Connection conn) throws SQLException {
		bNew = true;

		nOrderType = 0;
		strDescription = "";
		strDEFAULT = "";
		strEDITrigger = "";
		strProject = "";
		strSample = "";
		strRestock = "";

	}

	/**
	 * Resets nOrderType alone; the other fields and nKeyOrderType keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;

		nOrderType = 0;

	}

	public void set(ResultSet res) throws SQLException {

		bNew = false;
		bDirty = false;

		// getInt maps SQL NULL to 0, and each string column is right-trimmed only when it is
		// non-null.
		nOrderType = res.getInt(DB_COL_OrderType);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strDEFAULT = res.getString(DB_COL_DEFAULT);
		if (strDEFAULT != null)
			strDEFAULT = StringExtras.rtrim(strDEFAULT);
		strEDITrigger = res.getString(DB_COL_EDITrigger);
		if (strEDITrigger != null)
			strEDITrigger = StringExtras.rtrim(strEDITrigger);
		strProject = res.getString(DB_COL_Project);
		if (strProject != null)
			strProject = StringExtras.rtrim(strProject);
		strSample = res.getString(DB_COL_Sample);
		if (strSample != null)
			strSample = StringExtras.rtrim(strSample);
		strRestock = res.getString(DB_COL_Restock);
		if (strRestock != null)
			strRestock = StringExtras.rtrim(strRestock);

		// The key is taken after the row is read, so a later update finds this row even after
		// setOrderType.
		nKeyOrderType = nOrderType;
	}

	/**
	 * Copies current values only; bNew, bDirty and nKeyOrderType stay, so a following update
	 * writes obj's values into this object's own row.
	 */
	public void copyAll(_CHSC_PO_TYPE obj) {
		nOrderType = obj.nOrderType;
		strDescription = obj.strDescription;
		strDEFAULT = obj.strDEFAULT;
		strEDITrigger = obj.strEDITrigger;
		strProject = obj.strProject;
		strSample = obj.strSample;
		strRestock = obj.strRestock;
	}

	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery;
		strQuery = "INSERT INTO " + getTableName();
		strQuery += "(" + conditionSelectListS("ORDERTYPE,DESCRIPTION,\"DEFAULT\",EDITRIGGER,PROJECT,SAMPLE,RESTOCK")
				+ ")";
		// The seven placeholders are bound below in select-list order.
		strQuery += "VALUES(?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setInt(1, nOrderType);
			stmt.setString(2, strDescription);
			stmt.setString(3, strDEFAULT);
			stmt.setString(4, strEDITrigger);
			stmt.setString(5, strProject);
			stmt.setString(6, strSample);
			stmt.setString(7, strRestock);
			stmt.execute();
		}
		// This point is reached only if execute did not throw; on failure the key, the flags and
		// postInsert are all skipped.
		nKeyOrderType = nOrderType;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		String strQuery;
		strQuery = "UPDATE " + getTableName() + " SET ";
		strQuery += conditionSelectListS(
				"ORDERTYPE=?,DESCRIPTION=?,\"DEFAULT\"=?,EDITRIGGER=?,PROJECT=?,SAMPLE=?,RESTOCK=? ");
		// For example, a row read with OrderType 2 followed by setOrderType(4) runs SET
		// ORDERTYPE=4 ... WHERE OrderType = 2. nKeyOrderType becomes 4 once execute returns.
		strQuery += getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setInt(1, nOrderType);
			stmt.setString(2, strDescription);
			stmt.setString(3, strDEFAULT);
			stmt.setString(4, strEDITrigger);
			stmt.setString(5, strProject);
			stmt.setString(6, strSample);
			stmt.setString(7, strRestock);
			stmt.execute();
			bDirty = false;
			nKeyOrderType = nOrderType;
		}
		postUpdate(conn);
	}

	/**
	 * Uses the key snapshot rather than nOrderType, so renumbering before an update still finds
	 * the row; the value is embedded as text through quote.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = "";
		strQuery += " WHERE OrderType = " + quote(conn, nKeyOrderType);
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
		// bNew and nKeyOrderType keep their values.
		bDirty = false;
		postDelete(conn);
	}

	public int getOrderType() {
		return nOrderType;
	}

	public String getDescription() {
		return strDescription;
	}

	public String getDEFAULT() {
		return strDEFAULT;
	}

	public String getEDITrigger() {
		return strEDITrigger;
	}

	public String getProject() {
		return strProject;
	}

	public String getSample() {
		return strSample;
	}

	public String getRestock() {
		return strRestock;
	}

	/**
	 * Compares ints directly, so setting the same number leaves bDirty untouched.
	 */
	public void setOrderType(int nValue) {
		if (nOrderType != nValue) {
			nOrderType = nValue;
			bDirty = true;
		}
	}

	/**
	 * Stores what testLenAndSet returns for the limit of 255; each one-character column below uses
	 * a limit of 1 in the same way.
	 */
	public void setDescription(String strValue) {
		if (isChange(strDescription, strValue)) {
			strDescription = testLenAndSet(strValue, 255);
			bDirty = true;
		}
	}

	public void setDEFAULT(String strValue) {
		if (isChange(strDEFAULT, strValue)) {
			strDEFAULT = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	public void setEDITrigger(String strValue) {
		if (isChange(strEDITrigger, strValue)) {
			strEDITrigger = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	public void setProject(String strValue) {
		if (isChange(strProject, strValue)) {
			strProject = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	public void setSample(String strValue) {
		if (isChange(strSample, strValue)) {
			strSample = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	public void setRestock(String strValue) {
		if (isChange(strRestock, strValue)) {
			strRestock = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	/**
	 * The Statement stays open because closing it would close the returned ResultSet. It closes
	 * when the caller closes the ResultSet.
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
	 * Always filters on OrderType, so passing 0 returns only rows whose OrderType is 0. The
	 * statement closes with the returned ResultSet, as in getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nOrderType) throws SQLException {
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS();
		strQuery += " FROM " + getTableNameS();
		strQuery += strWhere + " OrderType = " + quote(conn, nOrderType);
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
