/*
 * Maps one row of the CFG_CONFIGURATION_MATERIAL table to a Java object and writes it back with
 * JDBC. set(ResultSet) loads the seven columns and keeps a separate copy of the three key columns.
 * getWhereFilter builds its filter from that key copy, which update and delete use, so a record
 * still finds its stored row after its key columns change. insert, update and delete call the
 * pre/post hooks inherited from DBObject around the SQL. They also keep the bNew and bDirty flags
 * in step with the typed setters.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract base class for working with records in the
 * <tt>CFG_CONFIGURATION_MATERIAL</tt> table.
 */

public abstract class _CFG_CONFIGURATION_MATERIAL extends DBObject {
	/* column integers */
	public static final int DB_COL_DBID = 1;
	/**
	 * These are 1-based JDBC indexes, used both to read ResultSet columns and to bind
	 * PreparedStatement parameters. Their order must match the column lists in getSelectListS,
	 * insert and update.
	 */
	public static final int DB_COL_ConfigurationID = 2;// int
	public static final int DB_COL_LineNumber = 3;// int
	public static final int DB_COL_Quantity = 4;// int
	public static final int DB_COL_ManufacturerID = 5;
	public static final int DB_COL_PartNumber = 6;
	public static final int DB_COL_LineNote = 7;

	/* Stored key values, used to locate the row for updates and deletes. */
	protected String strKeyDBID;
	/**
	 * Key snapshot for the row as last read or written. Example: a row loaded with LineNumber 3,
	 * then setLineNumber(4), then update: the statement matches LineNumber = 3 and only afterwards
	 * records 4 as the key.
	 */
	protected int nKeyConfigurationID; // int
	protected int nKeyLineNumber; // int

	/* Primitive data from the database */
	protected String strDBID;
	protected int nConfigurationID;// int
	protected int nLineNumber;// int
	protected int nQuantity;// int
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strLineNote;

	/**
	 * Loads the current row of res, so the record starts neither new nor dirty.
	 */
	public _CFG_CONFIGURATION_MATERIAL(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Starts a blank record marked new; neither clear nor clearKeys uses the connection argument.
	 */
	public _CFG_CONFIGURATION_MATERIAL() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches column names case-insensitively. Int columns come back as decimal text, so Quantity
	 * 5 gives "5". String columns may be null if the row held SQL NULL, and an unknown name
	 * returns null.
	 */
	public String get(String name) {
		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (name.compareToIgnoreCase("ConfigurationID") == 0)
			return "" + nConfigurationID;
		if (name.compareToIgnoreCase("LineNumber") == 0)
			return "" + nLineNumber;
		if (name.compareToIgnoreCase("Quantity") == 0)
			return "" + nQuantity;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (name.compareToIgnoreCase("PartNumber") == 0)
			return strPartNumber;
		if (name.compareToIgnoreCase("LineNote") == 0)
			return strLineNote;
		return null;
	}

	/**
	 * Int columns go through intOrZero before the typed setter, so dirty tracking applies. A name
	 * matching no column is silently ignored.
	 */
	public void setByName(String name, String strValue) {
		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (name.compareToIgnoreCase("ConfigurationID") == 0)
			setConfigurationID(intOrZero(strValue));
		if (name.compareToIgnoreCase("LineNumber") == 0)
			setLineNumber(intOrZero(strValue));
		if (name.compareToIgnoreCase("Quantity") == 0)
			setQuantity(intOrZero(strValue));
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (name.compareToIgnoreCase("PartNumber") == 0)
			setPartNumber(strValue);
		if (name.compareToIgnoreCase("LineNote") == 0)
			setLineNote(strValue);
	}

	/**
	 * Index-based twin of get(String); any index outside 1..7 returns null.
	 */
	public String get(int column) {
		if (column == DB_COL_DBID)
			return getDBID();
		if (column == DB_COL_ConfigurationID)
			return "" + getConfigurationID();
		if (column == DB_COL_LineNumber)
			return "" + getLineNumber();
		if (column == DB_COL_Quantity)
			return "" + getQuantity();
		if (column == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (column == DB_COL_PartNumber)
			return getPartNumber();
		if (column == DB_COL_LineNote)
			return getLineNote();
		return null;
	}

	/**
	 * The limits here are the same ones the setters pass to testLenAndSet; -1 is returned for the
	 * int columns, LineNote and unknown indexes. Keep this method, getFieldLength(String) and the
	 * setters in agreement.
	 */
	public int getFieldLength(int column) {
		if (column == DB_COL_DBID)
			return 32;
		if (column == DB_COL_ConfigurationID)
			return -1;
		if (column == DB_COL_LineNumber)
			return -1;
		if (column == DB_COL_Quantity)
			return -1;
		if (column == DB_COL_ManufacturerID)
			return 32;
		if (column == DB_COL_PartNumber)
			return 256;
		if (column == DB_COL_LineNote)
			return -1;
		return -1;
	}

	public int getFieldLength(String name) {
		if (name.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (name.compareToIgnoreCase("ConfigurationID") == 0)
			return -1;
		if (name.compareToIgnoreCase("LineNumber") == 0)
			return -1;
		if (name.compareToIgnoreCase("Quantity") == 0)
			return -1;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (name.compareToIgnoreCase("PartNumber") == 0)
			return 256;
		if (name.compareToIgnoreCase("LineNote") == 0)
			return -1;
		return -1;
	}

	/**
	 * Index-based twin of setByName; indexes outside 1..7 change nothing.
	 */
	public void set(int column, String strValue) {
		if (column == DB_COL_DBID)
			setDBID(strValue);
		if (column == DB_COL_ConfigurationID)
			setConfigurationID(intOrZero(strValue));
		if (column == DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
		if (column == DB_COL_Quantity)
			setQuantity(intOrZero(strValue));
		if (column == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (column == DB_COL_PartNumber)
			setPartNumber(strValue);
		if (column == DB_COL_LineNote)
			setLineNote(strValue);
	}

	public String getSelectList() {
		return getSelectListS();
	}

	/** Returns a full SelectList */
	public static String getSelectListS() {
		// This column order fixes the ResultSet positions that set(ResultSet) reads through the
		// DB_COL constants.
		return conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,QUANTITY,MANUFACTURERID,PARTNUMBER,LINENOTE");
	}

	public String getTableName() {
		return "CFG_CONFIGURATION_MATERIAL";
	}

	public static String getTableNameS() {
		return "CFG_CONFIGURATION_MATERIAL";
	}

	// --------------------------------------
	// Table lifecycle section -------------
	// --------------------------------------

	/** clear all fields to blanks */
	public void clear(Connection conn) throws SQLException {
		// Strings become "" rather than null, and ints become 0.
		bNew = true; // brand new
		strDBID = "";
		nConfigurationID = 0;// int
		nLineNumber = 0;// int
		nQuantity = 0;// int
		strManufacturerID = "";
		strPartNumber = "";
		strLineNote = "";
	}

	public void clearKeys(Connection conn) throws SQLException {
		this.bNew = true;
		this.strDBID = "";
		this.nConfigurationID = 0;
		this.nLineNumber = 0;

	}

	/**
	 * getInt yields 0 for SQL NULL. Non-null strings pass through StringExtras.rtrim, while NULL
	 * strings stay null.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nConfigurationID = res.getInt(DB_COL_ConfigurationID);// int
		nLineNumber = res.getInt(DB_COL_LineNumber);// int
		nQuantity = res.getInt(DB_COL_Quantity);// int
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null)
			strPartNumber = StringExtras.rtrim(strPartNumber);
		strLineNote = res.getString(DB_COL_LineNote);
		if (strLineNote != null)
			strLineNote = StringExtras.rtrim(strLineNote);
		// Snapshots the key so later updates and deletes target this row even if the setters
		// change the key columns.
		strKeyDBID = strDBID;
		nKeyConfigurationID = nConfigurationID;
		nKeyLineNumber = nLineNumber;
	}

	/**
	 * Copy all values from the object passed in to this object.
	 *
	 * @param obj object to be copied
	 */
	public void copyAll(_CFG_CONFIGURATION_MATERIAL obj) {
		// Copies column values only. Key snapshot, bNew and bDirty stay as they were, so this
		// object still updates or deletes its own stored row.
		this.strDBID = obj.strDBID;
		this.nConfigurationID = obj.nConfigurationID;
		this.nLineNumber = obj.nLineNumber;
		this.nQuantity = obj.nQuantity;
		this.strManufacturerID = obj.strManufacturerID;
		this.strPartNumber = obj.strPartNumber;
		this.strLineNote = obj.strLineNote;
	}

	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		// The placeholders follow the column order, which is why the DB_COL constants double as
		// parameter indexes.
		String strQuery = "INSERT INTO " + getTableName() + "("
				+ conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,QUANTITY,MANUFACTURERID,PARTNUMBER,LINENOTE")
				+ ")"
				+ "VALUES(?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConfigurationID, nConfigurationID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.execute();
		} // try

		// Reached only if execute succeeds. On an exception the keys and flags are unchanged and
		// postInsert is not called.
		strKeyDBID = strDBID;
		nKeyConfigurationID = nConfigurationID;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		// SET placeholders 1..7 follow the DB_COL order. The WHERE clause is built from the old
		// key snapshot before the new keys are recorded.
		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS("DBID=?,CONFIGURATIONID=?,LINENUMBER=?,QUANTITY=?,MANUFACTURERID=?,PARTNUMBER=?,LINENOTE=? ")
				+ getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConfigurationID, nConfigurationID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.execute();
			// Keys are refreshed only after execute succeeds, so the next update or delete targets
			// the new key values.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyConfigurationID = nConfigurationID;
			nKeyLineNumber = nLineNumber;
		} // try
		postUpdate(conn);
	}

	/**
	 * Get where statement for updates and deletes (unique rows)
	 */
	public String getWhereFilter(Connection conn) {
		// All three key columns are ANDed, and their values are spliced into the text through
		// quote rather than bound as parameters.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID)
				+ " AND ConfigurationID = " + quote(conn, nKeyConfigurationID)
				+ " AND LineNumber = " + quote(conn, nKeyLineNumber)
				+ "";
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		// A plain Statement is used because the filter text already holds the values. bNew and the
		// key snapshot are left unchanged.
		String strQuery = "DELETE FROM " + getTableName()
				+ getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		} // try
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() {
		return strDBID;
	}

	/** Table Column: ConfigurationID */
	public int getConfigurationID() {
		return nConfigurationID;
	}

	/** Table Column: LineNumber */
	public int getLineNumber() {
		return nLineNumber;
	}

	/** Table Column: Quantity */
	public int getQuantity() {
		return nQuantity;
	}

	/** Table Column: ManufacturerID */
	public String getManufacturerID() {
		return strManufacturerID;
	}

	/** Table Column: PartNumber */
	public String getPartNumber() {
		return strPartNumber;
	}

	/** Table Column: LineNote */
	public String getLineNote() {
		return strLineNote;
	}

	public void setDBID(String strDBID) {
		// bDirty is set only when isChange reports a difference. The 32 limit matches
		// getFieldLength for DBID.
		if (isChange(this.strDBID, strDBID)) {
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		} // if
	}// setDBID

	/** Table Column: ConfigurationID */
	public void setConfigurationID(int nConfigurationID) {
		// The int setters mark the record dirty only on a real change, so setting the same value
		// leaves bDirty as it was.
		if (this.nConfigurationID != nConfigurationID) {
			this.nConfigurationID = nConfigurationID;
			bDirty = true;
		} // if
	}// setConfigurationID

	/** Table Column: LineNumber */
	public void setLineNumber(int nLineNumber) {
		if (this.nLineNumber != nLineNumber) {
			this.nLineNumber = nLineNumber;
			bDirty = true;
		} // if
	}// setLineNumber

	/** Table Column: Quantity */
	public void setQuantity(int nQuantity) {
		if (this.nQuantity != nQuantity) {
			this.nQuantity = nQuantity;
			bDirty = true;
		} // if
	}// setQuantity

	/** Table Column: ManufacturerID */
	public void setManufacturerID(String strManufacturerID) {
		if (isChange(this.strManufacturerID, strManufacturerID)) {
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		} // if
	}// setManufacturerID

	/** Table Column: PartNumber */
	public void setPartNumber(String strPartNumber) {
		if (isChange(this.strPartNumber, strPartNumber)) {
			// The 256 limit matches getFieldLength for PartNumber.
			this.strPartNumber = testLenAndSet(strPartNumber, 256);
			bDirty = true;
		} // if
	}// setPartNumber

	/** Table Column: LineNote */
	public void setLineNote(String strLineNote) {
		if (isChange(this.strLineNote, strLineNote)) {
			// The -1 limit matches getFieldLength for LineNote.
			this.strLineNote = testLenAndSet(strLineNote, -1);
			bDirty = true;
		} // if
	}// setLineNote

	/**
	 * get a result set of all elements of this table
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		// The caller owns the returned ResultSet and must close it to release the Statement. If
		// the query fails, the Statement is closed here before the exception is rethrown.
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS()
				+ " FROM " + getTableNameS();
		try {
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * get a result set of all elements of this table matching param values
	 */
	public static ResultSet getMatchingRowsR(Connection conn,
			String strDBID,
			int nConfigurationID,
			int nLineNumber) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS()
				+ " FROM " + getTableNameS();
		// A null strDBID omits the DBID test, but both int keys are always filtered, so 0 matches
		// only rows holding 0. Example: (null, 7, 2) yields " WHERE  ConfigurationID = … AND
		// LineNumber = …".
		if (strDBID != null) {
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		} // strDBID
		strQuery += strWhere + " ConfigurationID = " + quote(conn, nConfigurationID);
		strWhere = " AND ";
		strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber);
		strWhere = " AND ";
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			// Same ownership rule as getAllRowsR: closing the returned ResultSet closes the
			// Statement.
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}// getMatchingRowsR

}// end class
