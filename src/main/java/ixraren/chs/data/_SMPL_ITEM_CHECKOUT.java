/*
 * Maps one row of the SMPL_ITEM_CHECKOUT table onto typed fields and writes it back with insert,
 * update and delete. Fields can be read or set by case-insensitive column name or by column index,
 * with numbers and dates converted to and from strings. Each setter marks the object dirty only
 * when its value actually changes. A separate key snapshot holds DBID, SampleKitID and CheckoutID
 * as last loaded or written, and getWhereFilter uses it so that update and delete still find the
 * stored row after key fields are edited. The static query helpers return open result sets whose
 * rows can be fed to the ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public abstract class _SMPL_ITEM_CHECKOUT extends DBObject {
	/**
	 * These indexes serve both as ResultSet column positions and as PreparedStatement parameter
	 * positions, so they must follow the order of the column list used in the select, insert and
	 * update statements.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SampleKitID = 2;
	public static final int DB_COL_CheckoutID = 3;
	public static final int DB_COL_DateOut = 4;
	public static final int DB_COL_ConditionOut = 5;
	public static final int DB_COL_ExpectedDateIn = 6;
	public static final int DB_COL_DateIn = 7;
	public static final int DB_COL_ConditionIn = 8;
	public static final int DB_COL_UserID = 9;
	/**
	 * Key snapshot taken after a load, insert or update; only getWhereFilter reads it, and the
	 * setters never touch it.
	 */
	protected String strKeyDBID;
	protected int nKeySampleKitID;
	protected int nKeyCheckoutID;
	protected String strDBID;
	protected int nSampleKitID;
	protected int nCheckoutID;
	protected Date dateDateOut;
	protected int nConditionOut;
	protected Date dateExpectedDateIn;
	protected Date dateDateIn;
	protected int nConditionIn;
	protected String strUserID;
	/**
	 * Reads by column position, so the result set must list its columns in getSelectListS order.
	 */
	public _SMPL_ITEM_CHECKOUT(ResultSet res) throws SQLException {
		set(res);
	}
	/**
	 * Both resets get a null connection, so the three date fields take whatever getDBTime returns
	 * when it has no connection.
	 */
	public _SMPL_ITEM_CHECKOUT() throws SQLException {
		clear(null);
		clearKeys(null);
	}
	/**
	 * Names are matched case-insensitively, ints come back as decimal text and dates go through
	 * getD2S; for example, get("checkoutid") with a CheckoutID of 7 returns "7". An unknown name
	 * returns null.
	 */
	public String get(String name) {
		if (name.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (name.compareToIgnoreCase("SampleKitID") == 0) return "" + nSampleKitID;
		if (name.compareToIgnoreCase("CheckoutID") == 0) return "" + nCheckoutID;
		if (name.compareToIgnoreCase("DateOut") == 0) return getD2S(dateDateOut);
		if (name.compareToIgnoreCase("ConditionOut") == 0) return "" + nConditionOut;
		if (name.compareToIgnoreCase("ExpectedDateIn") == 0) return getD2S(dateExpectedDateIn);
		if (name.compareToIgnoreCase("DateIn") == 0) return getD2S(dateDateIn);
		if (name.compareToIgnoreCase("ConditionIn") == 0) return "" + nConditionIn;
		if (name.compareToIgnoreCase("UserID") == 0) return strUserID;
		return null;
	}
	/**
	 * The tests are not chained with else, but the names are distinct, so at most one setter runs;
	 * an unknown name changes nothing. Numeric text is converted by intOrZero and dates by getS2D
	 * before the setter's change check.
	 */
	public void setByName(String name, String strValue) {
		if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (name.compareToIgnoreCase("SampleKitID") == 0) setSampleKitID(intOrZero(strValue));
		if (name.compareToIgnoreCase("CheckoutID") == 0) setCheckoutID(intOrZero(strValue));
		if (name.compareToIgnoreCase("DateOut") == 0) setDateOut(getS2D(strValue));
		if (name.compareToIgnoreCase("ConditionOut") == 0) setConditionOut(intOrZero(strValue));
		if (name.compareToIgnoreCase("ExpectedDateIn") == 0) setExpectedDateIn(getS2D(strValue));
		if (name.compareToIgnoreCase("DateIn") == 0) setDateIn(getS2D(strValue));
		if (name.compareToIgnoreCase("ConditionIn") == 0) setConditionIn(intOrZero(strValue));
		if (name.compareToIgnoreCase("UserID") == 0) setUserID(strValue);
	}
	/**
	 * Unlike get(String), this version reads through the public getters; an index outside 1 to 9
	 * returns null.
	 */
	public String get(int column) {
		if (column == DB_COL_DBID) return getDBID();
		if (column == DB_COL_SampleKitID) return "" + getSampleKitID();
		if (column == DB_COL_CheckoutID) return "" + getCheckoutID();
		if (column == DB_COL_DateOut) return getD2S(getDateOut());
		if (column == DB_COL_ConditionOut) return "" + getConditionOut();
		if (column == DB_COL_ExpectedDateIn) return getD2S(getExpectedDateIn());
		if (column == DB_COL_DateIn) return getD2S(getDateIn());
		if (column == DB_COL_ConditionIn) return "" + getConditionIn();
		if (column == DB_COL_UserID) return getUserID();
		return null;
	}
	/**
	 * Only the two string columns report a length, and 32 matches the limit that setDBID and
	 * setUserID pass to testLenAndSet; -1 covers the non-string columns and unknown indexes.
	 */
	public int getFieldLength(int column) {
		if (column == DB_COL_DBID) return 32;
		if (column == DB_COL_SampleKitID) return -1;
		if (column == DB_COL_CheckoutID) return -1;
		if (column == DB_COL_DateOut) return -1;
		if (column == DB_COL_ConditionOut) return -1;
		if (column == DB_COL_ExpectedDateIn) return -1;
		if (column == DB_COL_DateIn) return -1;
		if (column == DB_COL_ConditionIn) return -1;
		if (column == DB_COL_UserID) return 32;
		return -1;
	}
	public int getFieldLength(String name) {
		if (name.compareToIgnoreCase("DBID") == 0) return 32;
		if (name.compareToIgnoreCase("SampleKitID") == 0) return -1;
		if (name.compareToIgnoreCase("CheckoutID") == 0) return -1;
		if (name.compareToIgnoreCase("DateOut") == 0) return -1;
		if (name.compareToIgnoreCase("ConditionOut") == 0) return -1;
		if (name.compareToIgnoreCase("ExpectedDateIn") == 0) return -1;
		if (name.compareToIgnoreCase("DateIn") == 0) return -1;
		if (name.compareToIgnoreCase("ConditionIn") == 0) return -1;
		if (name.compareToIgnoreCase("UserID") == 0) return 32;
		return -1;
	}
	public void set(int column, String strValue) {
		if (column == DB_COL_DBID) setDBID(strValue);
		if (column == DB_COL_SampleKitID) setSampleKitID(intOrZero(strValue));
		if (column == DB_COL_CheckoutID) setCheckoutID(intOrZero(strValue));
		if (column == DB_COL_DateOut) setDateOut(getS2D(strValue));
		if (column == DB_COL_ConditionOut) setConditionOut(intOrZero(strValue));
		if (column == DB_COL_ExpectedDateIn) setExpectedDateIn(getS2D(strValue));
		if (column == DB_COL_DateIn) setDateIn(getS2D(strValue));
		if (column == DB_COL_ConditionIn) setConditionIn(intOrZero(strValue));
		if (column == DB_COL_UserID) setUserID(strValue);
	}
	public String getSelectList() {
		return getSelectListS();
	}
	/**
	 * Static, so queries can be built without an instance; the column order must match the DB_COL
	 * constants because set(ResultSet) reads by position.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("DBID,SAMPLEKITID,CHECKOUTID,DATEOUT,CONDITIONOUT,EXPECTEDDATEIN,DATEIN,CONDITIONIN,USERID");
	}
	public String getTableName() {
		return "SMPL_ITEM_CHECKOUT";
	}
	public static String getTableNameS() {
		return "SMPL_ITEM_CHECKOUT";
	}
	/**
	 * Marks the object as new but leaves bDirty and the key snapshot as they are. getDBTime is
	 * called separately for each of the three dates, so they may differ slightly.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
		dateDateOut = getDBTime(conn);
		nConditionOut = 0;
		dateExpectedDateIn = getDBTime(conn);
		dateDateIn = getDBTime(conn);
		nConditionIn = 0;
		strUserID = "";
	}
	/**
	 * Resets only the current key values; the strKey and nKey snapshot fields keep their old
	 * contents.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
	}
	/**
	 * Strings are right-trimmed only when non-null, so a NULL column stays null. Under JDBC,
	 * getInt yields 0 and getTimestamp yields null for SQL NULL. The key snapshot is taken last,
	 * from the values just read.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nSampleKitID = res.getInt(DB_COL_SampleKitID);
		nCheckoutID = res.getInt(DB_COL_CheckoutID);
		dateDateOut = res.getTimestamp(DB_COL_DateOut);
		nConditionOut = res.getInt(DB_COL_ConditionOut);
		dateExpectedDateIn = res.getTimestamp(DB_COL_ExpectedDateIn);
		dateDateIn = res.getTimestamp(DB_COL_DateIn);
		nConditionIn = res.getInt(DB_COL_ConditionIn);
		strUserID = res.getString(DB_COL_UserID);
		if (strUserID != null) strUserID = StringExtras.rtrim(strUserID);
		strKeyDBID = strDBID;
		nKeySampleKitID = nSampleKitID;
		nKeyCheckoutID = nCheckoutID;
	}
	/**
	 * Copies the nine column values only: bNew, bDirty and the key snapshot are left unchanged,
	 * and the Date objects are shared rather than cloned.
	 */
	public void copyAll(_SMPL_ITEM_CHECKOUT obj) {
		strDBID = obj.strDBID;
		nSampleKitID = obj.nSampleKitID;
		nCheckoutID = obj.nCheckoutID;
		dateDateOut = obj.dateDateOut;
		nConditionOut = obj.nConditionOut;
		dateExpectedDateIn = obj.dateExpectedDateIn;
		dateDateIn = obj.dateDateIn;
		nConditionIn = obj.nConditionIn;
		strUserID = obj.strUserID;
	}
	/**
	 * The VALUES placeholders follow the column list, so the DB_COL constants double as parameter
	 * indexes. If execute throws, the snapshot and flags stay as they were and postInsert is not
	 * called; on success the key snapshot lets a later update or delete find this row.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,SAMPLEKITID,CHECKOUTID,DATEOUT,CONDITIONOUT,EXPECTEDDATEIN,DATEIN,CONDITIONIN,USERID") + ")VALUES(?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SampleKitID, nSampleKitID);
			stmt.setInt(DB_COL_CheckoutID, nCheckoutID);
			stmt.setTimestamp(DB_COL_DateOut, dateDateOut == null ? null : new java.sql.Timestamp(dateDateOut.getTime()));
			stmt.setInt(DB_COL_ConditionOut, nConditionOut);
			stmt.setTimestamp(DB_COL_ExpectedDateIn, dateExpectedDateIn == null ? null : new java.sql.Timestamp(dateExpectedDateIn.getTime()));
			stmt.setTimestamp(DB_COL_DateIn, dateDateIn == null ? null : new java.sql.Timestamp(dateDateIn.getTime()));
			stmt.setInt(DB_COL_ConditionIn, nConditionIn);
			stmt.setString(DB_COL_UserID, strUserID);
			stmt.execute();
		}
		strKeyDBID = strDBID;
		nKeySampleKitID = nSampleKitID;
		nKeyCheckoutID = nCheckoutID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	/**
	 * The SET list also writes the key columns, while the WHERE clause uses the key snapshot from
	 * the last load, insert or update. That snapshot is refreshed after a successful execute.
	 */
	public void update(Connection conn) throws SQLException {
		// If execute throws, bDirty and the snapshot are left untouched and postUpdate does not
		// run.
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SAMPLEKITID=?,CHECKOUTID=?,DATEOUT=?,CONDITIONOUT=?,EXPECTEDDATEIN=?,DATEIN=?,CONDITIONIN=?,USERID=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SampleKitID, nSampleKitID);
			stmt.setInt(DB_COL_CheckoutID, nCheckoutID);
			stmt.setTimestamp(DB_COL_DateOut, dateDateOut == null ? null : new java.sql.Timestamp(dateDateOut.getTime()));
			stmt.setInt(DB_COL_ConditionOut, nConditionOut);
			stmt.setTimestamp(DB_COL_ExpectedDateIn, dateExpectedDateIn == null ? null : new java.sql.Timestamp(dateExpectedDateIn.getTime()));
			stmt.setTimestamp(DB_COL_DateIn, dateDateIn == null ? null : new java.sql.Timestamp(dateDateIn.getTime()));
			stmt.setInt(DB_COL_ConditionIn, nConditionIn);
			stmt.setString(DB_COL_UserID, strUserID);
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeySampleKitID = nSampleKitID;
			nKeyCheckoutID = nCheckoutID;
		}
		postUpdate(conn);
	}
	/**
	 * Values are inlined through quote rather than bound as parameters, and they come from the
	 * snapshot rather than the current fields; after a load with DBID "A1", SampleKitID 5 and
	 * CheckoutID 7, a later setCheckoutID(9) still leaves CheckoutID = 7 in the filter.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND SampleKitID = " + quote(conn, nKeySampleKitID) + " AND CheckoutID = " + quote(conn, nKeyCheckoutID);
		return strQuery;
	}
	/**
	 * Only bDirty is reset afterwards; bNew stays false and the key snapshot still names the
	 * deleted row.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	public String getDBID() {
		return strDBID;
	}
	public int getSampleKitID() {
		return nSampleKitID;
	}
	public int getCheckoutID() {
		return nCheckoutID;
	}
	public Date getDateOut() {
		return dateDateOut;
	}
	public int getConditionOut() {
		return nConditionOut;
	}
	public Date getExpectedDateIn() {
		return dateExpectedDateIn;
	}
	public Date getDateIn() {
		return dateDateIn;
	}
	public int getConditionIn() {
		return nConditionIn;
	}
	public String getUserID() {
		return strUserID;
	}
	/**
	 * isChange decides whether anything happens; the stored value passes through testLenAndSet
	 * with the same 32 that getFieldLength reports.
	 */
	public void setDBID(String strDBID) {
		if (isChange(this.strDBID, strDBID)) {
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	/**
	 * The int setters compare with != directly, so setting the current value leaves bDirty as it
	 * is.
	 */
	public void setSampleKitID(int nSampleKitID) {
		if (this.nSampleKitID != nSampleKitID) {
			this.nSampleKitID = nSampleKitID;
			bDirty = true;
		}
	}
	public void setCheckoutID(int nCheckoutID) {
		if (this.nCheckoutID != nCheckoutID) {
			this.nCheckoutID = nCheckoutID;
			bDirty = true;
		}
	}
	/**
	 * The Date is stored by reference, so later changes to the caller's object show up here
	 * without setting bDirty.
	 */
	public void setDateOut(Date dateDateOut) {
		if (isChange(this.dateDateOut, dateDateOut)) {
			this.dateDateOut = dateDateOut;
			bDirty = true;
		}
	}
	public void setConditionOut(int nConditionOut) {
		if (this.nConditionOut != nConditionOut) {
			this.nConditionOut = nConditionOut;
			bDirty = true;
		}
	}
	public void setExpectedDateIn(Date dateExpectedDateIn) {
		if (isChange(this.dateExpectedDateIn, dateExpectedDateIn)) {
			this.dateExpectedDateIn = dateExpectedDateIn;
			bDirty = true;
		}
	}
	public void setDateIn(Date dateDateIn) {
		if (isChange(this.dateDateIn, dateDateIn)) {
			this.dateDateIn = dateDateIn;
			bDirty = true;
		}
	}
	public void setConditionIn(int nConditionIn) {
		if (this.nConditionIn != nConditionIn) {
			this.nConditionIn = nConditionIn;
			bDirty = true;
		}
	}
	public void setUserID(String strUserID) {
		if (isChange(this.strUserID, strUserID)) {
			this.strUserID = testLenAndSet(strUserID, 32);
			bDirty = true;
		}
	}
	/**
	 * The statement is left open so the returned ResultSet stays usable. Closing the
	 * ResultSet closes both.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// If executeQuery fails, the statement is closed before the exception is rethrown, since
		// no ResultSet exists to close it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
	/**
	 * A null strDBID drops the DBID condition, but the two int keys are always filtered, so
	 * passing 0 matches only rows whose value is 0. For example, (null, 5, 7) yields a WHERE
	 * clause on SampleKitID and CheckoutID only.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSampleKitID, int nCheckoutID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null) {
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " SampleKitID = " + quote(conn, nSampleKitID);
		strWhere = " AND ";
		strQuery += strWhere + " CheckoutID = " + quote(conn, nCheckoutID);
		strWhere = " AND ";
		// As in getAllRowsR, the statement stays open for the caller's ResultSet and is closed
		// here only when the query fails.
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
