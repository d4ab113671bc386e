/*
 * Maps one row of the CHSC_QUOTE_SPECIFIER_STATUS table onto fields and moves it between those
 * fields, result sets and SQL statements. Rows arrive through set(ResultSet). Values change
 * through the typed setters or through the string-based set and setByName paths that route into
 * them. insert, update and delete write the row back. The setters raise bDirty only on a real
 * change, while set(ResultSet), insert and update clear it. nKeySStatusID keeps the key the row
 * was last read or written under, and the static getAllRowsR and getMatchingRowsR hand back open
 * result sets for the caller to close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*===========================================================================
  -----------------------------------------------------------------------------
   Class:  _CHSC_QUOTE_SPECIFIER_STATUS
  -----------------------------------------------------------------------------
===========================================================================*/
public abstract class _CHSC_QUOTE_SPECIFIER_STATUS extends DBObject {

	/**
	 * Each index serves both as a 1-based ResultSet column and as a PreparedStatement parameter
	 * position, so it must match the column order in the select list and in the insert and update
	 * statements; reordering either side shifts every value.
	 */
	public static final int DB_COL_SStatusID = 1;
	public static final int DB_COL_Description = 2;
	public static final int DB_COL_PriorApproval = 3;
	public static final int DB_COL_FontColorR = 4;
	public static final int DB_COL_FontColorG = 5;
	public static final int DB_COL_FontColorB = 6;
	/**
	 * Key of the stored row, set only by set(ResultSet), insert and update; clear, clearKeys and
	 * copyAll leave it alone, so a fresh object keeps the int default of 0.
	 */
	protected int nKeySStatusID;
	protected int nSStatusID;
	protected String strDescription;
	protected String strPriorApproval;
	protected int nFontColorR;
	protected int nFontColorG;
	protected int nFontColorB;

	// Constructor from the current row of a result set
	public _CHSC_QUOTE_SPECIFIER_STATUS(ResultSet res) throws SQLException {
		set(res);
	}

	// Constructor for a new, cleared record
	public _CHSC_QUOTE_SPECIFIER_STATUS() throws SQLException {
		// Both calls mark the record as new; clearKeys zeroes the id again after clear has reset
		// every data field.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches the name case-insensitively, so "description" and "DESCRIPTION" both hit; int fields
	 * come back as decimal text (a red value of 128 gives "128"), and an unknown name gives null.
	 */
	public String get(String strColName) {
		if (strColName.compareToIgnoreCase("SStatusID") == 0)
			return "" + nSStatusID;

		if (strColName.compareToIgnoreCase("Description") == 0)
			return strDescription;

		if (strColName.compareToIgnoreCase("PriorApproval") == 0)
			return strPriorApproval;

		if (strColName.compareToIgnoreCase("FontColorR") == 0)
			return "" + nFontColorR;

		if (strColName.compareToIgnoreCase("FontColorG") == 0)
			return "" + nFontColorG;

		if (strColName.compareToIgnoreCase("FontColorB") == 0)
			return "" + nFontColorB;

		return null;
	}

	/**
	 * Routes to the matching setter so length limits and dirty tracking apply; a name that matches
	 * nothing changes no field and leaves bDirty as it was.
	 */
	public void setByName(String strColName, String strValue) {
		if (strColName.compareToIgnoreCase("SStatusID") == 0)
			setSStatusID(intOrZero(strValue));

		if (strColName.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);

		if (strColName.compareToIgnoreCase("PriorApproval") == 0)
			setPriorApproval(strValue);

		if (strColName.compareToIgnoreCase("FontColorR") == 0)
			setFontColorR(intOrZero(strValue));

		if (strColName.compareToIgnoreCase("FontColorG") == 0)
			setFontColorG(intOrZero(strValue));

		if (strColName.compareToIgnoreCase("FontColorB") == 0)
			setFontColorB(intOrZero(strValue));

	}

	/**
	 * Column-number twin of get(String), reading through the getters; a number outside 1 to 6
	 * gives null.
	 */
	public String get(int nCol) {

		if (nCol == DB_COL_SStatusID)
			return "" + getSStatusID();

		if (nCol == DB_COL_Description)
			return getDescription();

		if (nCol == DB_COL_PriorApproval)
			return getPriorApproval();

		if (nCol == DB_COL_FontColorR)
			return "" + getFontColorR();

		if (nCol == DB_COL_FontColorG)
			return "" + getFontColorG();

		if (nCol == DB_COL_FontColorB)
			return "" + getFontColorB();

		return null;
	}

	// num chars needed to display col
	public int getFieldLength(int nCol) {
		// -1 marks a column with no character limit here, which covers the integer columns and any
		// unknown number; 32 and 1 are the same limits the Description and PriorApproval setters
		// pass to testLenAndSet.
		if (nCol == DB_COL_SStatusID)
			return -1;
		if (nCol == DB_COL_Description)
			return 32;
		if (nCol == DB_COL_PriorApproval)
			return 1;

		if (nCol == DB_COL_FontColorR)
			return -1;
		if (nCol == DB_COL_FontColorG)
			return -1;
		if (nCol == DB_COL_FontColorB)
			return -1;

		return -1;
	}

	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name instead.
	 */
	public int getFieldLength(String strColName) {
		if (strColName.compareToIgnoreCase("SStatusID") == 0)
			return -1;
		if (strColName.compareToIgnoreCase("Description") == 0)
			return 32;
		if (strColName.compareToIgnoreCase("PriorApproval") == 0)
			return 1;

		if (strColName.compareToIgnoreCase("FontColorR") == 0)
			return -1;
		if (strColName.compareToIgnoreCase("FontColorG") == 0)
			return -1;
		if (strColName.compareToIgnoreCase("FontColorB") == 0)
			return -1;

		return -1;
	}

	/**
	 * Column-number twin of setByName; an index outside 1 to 6 changes nothing.
	 */
	public void set(int nCol, String strValue) {

		if (nCol == DB_COL_SStatusID)
			setSStatusID(intOrZero(strValue));

		if (nCol == DB_COL_Description)
			setDescription(strValue);

		if (nCol == DB_COL_PriorApproval)
			setPriorApproval(strValue);

		if (nCol == DB_COL_FontColorR)
			setFontColorR(intOrZero(strValue));

		if (nCol == DB_COL_FontColorG)
			setFontColorG(intOrZero(strValue));

		if (nCol == DB_COL_FontColorB)
			setFontColorB(intOrZero(strValue));

	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("SSTATUSID,DESCRIPTION,PRIORAPPROVAL,FONTCOLORR,FONTCOLORG,FONTCOLORB");
	}

	public String getTableName() {
		return "CHSC_QUOTE_SPECIFIER_STATUS";
	}

	public static String getTableNameS() {
		return "CHSC_QUOTE_SPECIFIER_STATUS";
	}

	/**
	 * Leaves nKeySStatusID and bDirty untouched, so a cleared object that was loaded earlier still
	 * filters update and delete on its old key.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew = true;

		nSStatusID = 0;
		strDescription = "";
		strPriorApproval = "";
		nFontColorR = 0;
		nFontColorG = 0;
		nFontColorB = 0;
	}

	public void clearKeys(Connection conn) throws SQLException {

		bNew = true;

		nSStatusID = 0;
	}

	public void set(ResultSet res) throws SQLException {
		// The fields are filled straight from the result set, so the row counts as stored and
		// unchanged; the setters, and their length checks, are bypassed.
		bNew = false;
		bDirty = false;

		nSStatusID = res.getInt(DB_COL_SStatusID);
		strDescription = res.getString(DB_COL_Description);
		// A SQL NULL stays null here rather than becoming the empty string used by clear, while
		// getInt turns a NULL integer into 0.
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strPriorApproval = res.getString(DB_COL_PriorApproval);
		if (strPriorApproval != null)
			strPriorApproval = StringExtras.rtrim(strPriorApproval);
		nFontColorR = res.getInt(DB_COL_FontColorR);
		nFontColorG = res.getInt(DB_COL_FontColorG);
		nFontColorB = res.getInt(DB_COL_FontColorB);

		// Captured after the id is read so that update and delete target the row just loaded.
		nKeySStatusID = nSStatusID;

	}

	/**
	 * Copies the six data fields directly, without touching bNew, bDirty or nKeySStatusID, so a
	 * following update still targets the row keyed by this object's own key.
	 */
	public void copyAll(_CHSC_QUOTE_SPECIFIER_STATUS obj) {
		nSStatusID = obj.nSStatusID;
		strDescription = obj.strDescription;
		strPriorApproval = obj.strPriorApproval;
		nFontColorR = obj.nFontColorR;
		nFontColorG = obj.nFontColorG;
		nFontColorB = obj.nFontColorB;
	}

	public void insert(Connection conn) throws SQLException {
		preInsert(conn);

		// The six placeholders are bound by DB_COL index, in the same order as the column list.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("SSTATUSID,DESCRIPTION,PRIORAPPROVAL,FONTCOLORR,FONTCOLORG,FONTCOLORB") + ")" + "VALUES" + "(?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setInt(DB_COL_SStatusID, nSStatusID);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_PriorApproval, strPriorApproval);
			stmt.setInt(DB_COL_FontColorR, nFontColorR);
			stmt.setInt(DB_COL_FontColorG, nFontColorG);
			stmt.setInt(DB_COL_FontColorB, nFontColorB);

			stmt.execute();
		}

		// Reached only if execute returned; a failed insert throws before the key, the flags or
		// postInsert change.
		nKeySStatusID = nSStatusID;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);

		// The WHERE clause uses the old key: changing SStatusID from 4 to 9 on a loaded row
		// rewrites row 4 and gives it id 9.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("SSTATUSID=?,DESCRIPTION=?,PRIORAPPROVAL=?,FONTCOLORR=?,FONTCOLORG=?,FONTCOLORB=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setInt(DB_COL_SStatusID, nSStatusID);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_PriorApproval, strPriorApproval);
			stmt.setInt(DB_COL_FontColorR, nFontColorR);
			stmt.setInt(DB_COL_FontColorG, nFontColorG);
			stmt.setInt(DB_COL_FontColorB, nFontColorB);
			stmt.execute();
			// Cleared inside the try only after execute succeeds, so a failed update stays dirty,
			// keeps the old key and skips postUpdate.
			bDirty = false;
			nKeySStatusID = nSStatusID;
		}

		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn) {
		// Filters on the key captured at load, insert or update, not on the current nSStatusID.
		String strQuery = " WHERE SStatusID = " + quote(conn, nKeySStatusID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException {
		preDelete(conn);

		// The key is embedded in the text by getWhereFilter, so no parameters are bound; bNew is
		// left unchanged after the row is removed.
		String strQuery = "DELETE " + "FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();) {
			stmt.execute(strQuery);
		}

		bDirty = false;
		postDelete(conn);
	}

	public int getSStatusID() {
		return nSStatusID;
	}

	public String getDescription() {
		return strDescription;
	}

	public String getPriorApproval() {
		return strPriorApproval;
	}

	public int getFontColorR() {
		return nFontColorR;
	}

	public int getFontColorG() {
		return nFontColorG;
	}

	public int getFontColorB() {
		return nFontColorB;
	}

	public void setSStatusID(int nNewValue) {
		// Dirty only on an actual change: setting the same id again leaves bDirty as it was.
		if (nSStatusID != nNewValue) {
			nSStatusID = nNewValue;
			bDirty = true;
		}
	}

	public void setDescription(String strNewValue) {
		// isChange decides whether to store; the stored value passes through testLenAndSet with
		// the same 32-character limit that getFieldLength reports.
		if (isChange(strDescription, strNewValue)) {
			strDescription = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}

	public void setPriorApproval(String strNewValue) {
		if (isChange(strPriorApproval, strNewValue)) {
			strPriorApproval = testLenAndSet(strNewValue, 1);
			bDirty = true;
		}
	}

	public void setFontColorR(int nNewValue) {
		// The same compare-then-mark rule holds for all three colour channels; no range is
		// enforced here.
		if (nFontColorR != nNewValue) {
			nFontColorR = nNewValue;
			bDirty = true;
		}
	}

	public void setFontColorG(int nNewValue) {
		if (nFontColorG != nNewValue) {
			nFontColorG = nNewValue;
			bDirty = true;
		}
	}

	public void setFontColorB(int nNewValue) {
		if (nFontColorB != nNewValue) {
			nFontColorB = nNewValue;
			bDirty = true;
		}
	}

	/**
	 * The returned result set stays open; closing it also closes its statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		// closeOnCompletion ties the statement's lifetime to the result set; the catch closes the
		// statement when the query fails, since there is then no result set to do so.
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, int nSStatusID)
			throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// Filters on the given id, quoted the same way getWhereFilter quotes the stored key.
		strQuery = strQuery + strWhere + " SStatusID = " + quote(conn, nSStatusID);
		strWhere = " AND ";

		// Same ownership as getAllRowsR: the caller closes the result set, which closes the
		// statement, and a failed query closes the statement here.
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
