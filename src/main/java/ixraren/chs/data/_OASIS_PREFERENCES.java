package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Database object _OASIS_PREFERENCES<p/>
 *
 * Holds all the fields of the OASIS_PREFERENCES table.<p/>
 */
public abstract class _OASIS_PREFERENCES extends DBObject {
	/**StrUserID*/
	public static final int DB_COL_UserID = 1;
	/**StrSysSignature*/
	public static final int DB_COL_SysSignature = 2;
	/**StrVarName*/
	public static final int DB_COL_VarName = 3;
	/**StrVarValue*/
	public static final int DB_COL_VarValue = 4;

	// Key values as last read from or written to the database
	protected String strKeyUserID;
	protected String strKeySysSignature;
	protected String strKeyVarName;

	/**
	 * Working values. Setters change only these, and the key copies above follow them only after
	 * set(ResultSet), insert or update.
	 */
	protected String strUserID;
	protected String strSysSignature;
	protected String strVarName;
	protected String strVarValue;

	/**
	 * Construct an object from a result set row.
	 *
	 * @param res ResultSet Row to initialize from.
	 * @exception java.sql.SQLException when a database error occurs
	 */
	public _OASIS_PREFERENCES(ResultSet res)
		throws java.sql.SQLException {
		set(res);
	}


	/**
	* Construct an empty object.
	*
	*
	* @exception java.sql.SQLException when a database error occurs
	*/

	public _OASIS_PREFERENCES()
		throws java.sql.SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	* Get a value from a field name.
	*
	* @param fieldName String name of field to fetch
	* @return String value
	*/

	public String get(String fieldName) {
		String gotValue = null;

		// The checks are separate ifs matched case-insensitively, so "userid" works too. An
		// unknown name returns null, and a null name throws NullPointerException.
		if (fieldName.compareToIgnoreCase("UserID") == 0)
			gotValue = strUserID;

		if (fieldName.compareToIgnoreCase("SysSignature") == 0)
			gotValue = strSysSignature;

		if (fieldName.compareToIgnoreCase("VarName") == 0)
			gotValue = strVarName;

		if (fieldName.compareToIgnoreCase("VarValue") == 0)
			gotValue = strVarValue;

		return gotValue;
	}

	public void setByName(String name,String strValue ) {


		// An unknown name is ignored without error. A null name throws NullPointerException.
		if (name.compareToIgnoreCase("UserID") == 0)
			setUserID(strValue);

		if (name.compareToIgnoreCase("SysSignature") == 0)
			setSysSignature(strValue);

		if (name.compareToIgnoreCase("VarName") == 0)
			setVarName(strValue);

		if (name.compareToIgnoreCase("VarValue") == 0)
			setVarValue(strValue);

	}
	/**
	 * Get a value from a field index.
	 * The index is defined by the DB_COL constants.
	 *
	 * @param index int field index
	 * @return String value
	 */

	public String get(int index) {
		String gotValue = null;

		if (index == DB_COL_UserID)
			gotValue = getUserID();

		if (index == DB_COL_SysSignature)
			gotValue = getSysSignature();

		if (index == DB_COL_VarName)
			gotValue = getVarName();

		if (index == DB_COL_VarValue)
			gotValue = getVarValue();

		return gotValue;
	}

	public int getFieldLength(int index) {
		// The result is -1 both for VarValue and for an unknown index, so callers cannot tell
		// these apart.
		int length = -1;

		if (index == DB_COL_UserID)
			length = 32;
		if (index == DB_COL_SysSignature)
			length = 128;
		if (index == DB_COL_VarName)
			length = 128;
		if (index == DB_COL_VarValue)
			length = -1;
		return length;
	}
	public int getFieldLength(String name) {
		int length = -1;

		if (name.compareToIgnoreCase("UserID") == 0)
			length = 32;
		if (name.compareToIgnoreCase("SysSignature") == 0)
			length = 128;
		if (name.compareToIgnoreCase("VarName") == 0)
			length = 128;
		if (name.compareToIgnoreCase("VarValue") == 0)
			length = -1;
		return length;
	}

	/**
	 * Set a value in a field index.
	 * The index is defined by the DB_COL constants.
	 *
	 * @param index int field index
	 * @param strValue value to set
	 */

	public void set(int index, String strValue) {
		// An index outside the DB_COL constants is ignored.
		if (index == DB_COL_UserID)
			setUserID(strValue);

		if (index == DB_COL_SysSignature)
			setSysSignature(strValue);

		if (index == DB_COL_VarName)
			setVarName(strValue);

		if (index == DB_COL_VarValue)
			setVarValue(strValue);

	}

	/**
	 * Get the select list column names used to create
	 * a dynamic sql select statement.
	 *
	 * @return String select list
	 */

	public String getSelectList() {
		return getSelectListS();
	}

	/**
	 * Get the select list used to create
	 * a dynamic select statement.
	 *
	 * @return String select list
	 */
	public static String getSelectListS() {
		return DBObject.conditionSelectListS(
				"USERID," +
				"SYSSIGNATURE," +
				"VARNAME," +
				"VARVALUE"
				);
	}
	/**
	 * Get the SQL table name that this object refers to.
	 *
	 * @return String sql table name
	 */

	public String getTableName() {
		return getTableNameS();
	}

	/**
	 * Get the SQL table name that this object refers to.
	 *
	 * @return String sql table name
	 */

	public static String getTableNameS() {
		return "OASIS_PREFERENCES";
	}

	/**
	 * Clear the object fields to their
	 * database defaults.
	 *
	 * @param conn Connection (not used)
	 */

	public void clear(Connection conn)
		throws java.sql.SQLException {
		bNew 			= true;	// Mark this object as not yet inserted
		strUserID	= "";
		strSysSignature	= "";
		strVarName	= "";
		strVarValue	= "";
	}

	/**
	 * Clear the objects' key fields to their
	 * database defaults.
	 *
	 * @param conn Connection (not used)
	 */

	public void clearKeys(Connection conn)
		throws java.sql.SQLException {
		bNew 			= true;	// Mark this object as not yet inserted
		strUserID	= "";
		strSysSignature	= "";
		strVarName	= "";
	}

	/**
	 * Set the object fields from current result set
	 * values.
	 *
	 * @param res ResultSet to initialize fields from
	 */

	public void set(ResultSet res)
		throws java.sql.SQLException {
		// Values come from a database row, so the object counts as stored and unchanged.
		bNew = false;
		bDirty = false;
		// Columns are read by position, so the select list order must match the DB_COL constants.
		strUserID	= res.getString(DB_COL_UserID);
		// A null column value stays null. Only non-null values go through rtrim.
		if (strUserID != null)
			strUserID = StringExtras.rtrim(strUserID);
		strSysSignature	= res.getString(DB_COL_SysSignature);
		if (strSysSignature != null)
			strSysSignature = StringExtras.rtrim(strSysSignature);
		strVarName	= res.getString(DB_COL_VarName);
		if (strVarName != null)
			strVarName = StringExtras.rtrim(strVarName);
		strVarValue	= res.getString(DB_COL_VarValue);
		if (strVarValue != null)
			strVarValue = StringExtras.rtrim(strVarValue);
		// Key copies are taken after trimming, so the where filter uses the trimmed values.
		strKeyUserID = strUserID;
		strKeySysSignature = strSysSignature;
		strKeyVarName = strVarName;

	}


	/**
	 * Copy a _OASIS_PREFERENCES object's values.
	 *
	 * @param obj _OASIS_PREFERENCES object to copy
	 */

	public void copyAll(_OASIS_PREFERENCES obj) {
		// Only the field values are copied. The key copies, bNew and bDirty are kept, so update
		// and delete still address this object's own row.
		strUserID	= obj.strUserID;
		strSysSignature	= obj.strSysSignature;
		strVarName	= obj.strVarName;
		strVarValue	= obj.strVarValue;
	}


	/**
	 * Insert the object into the database.
	 *
	 * @param conn Connection to insert new object into
	 * @exception java.sql.SQLException thrown if a database error occurs
	 */
	public void insert(Connection conn)
		throws java.sql.SQLException {
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" + DBObject.conditionSelectListS(
				"USERID," +
				"SYSSIGNATURE," +
				"VARNAME," +
				"VARVALUE"
				) +
				")VALUES(?,?,?,?)"
				;

		// Parameter positions follow the column list above.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString( DB_COL_UserID , strUserID);
			stmt.setString( DB_COL_SysSignature , strSysSignature);
			stmt.setString( DB_COL_VarName , strVarName);
			stmt.setString( DB_COL_VarValue , strVarValue);
			stmt.execute();
		}

		// Reached only if execute returned. On an exception the keys and flags stay as they were,
		// and postInsert is not called.
		strKeyUserID	= strUserID;
		strKeySysSignature	= strSysSignature;
		strKeyVarName	= strVarName;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Update the object in the database.
	 *
	 * @param conn Connection to update the object in
	 * @exception java.sql.SQLException thrown if a database error occurs
	 */

	public void update(Connection conn)
		throws java.sql.SQLException {
		preUpdate(conn);

		// The SET list includes the key columns, while the where filter uses the stored key
		// copies, so an update can rename a row's keys.
		String strQuery = "UPDATE " + getTableName() + " SET " +
			DBObject.conditionSelectListS(
				"USERID=?," +
				"SYSSIGNATURE=?," +
				"VARNAME=?," +
				"VARVALUE=? "
				) +
			getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString( DB_COL_UserID , strUserID);
			stmt.setString( DB_COL_SysSignature , strSysSignature);
			stmt.setString( DB_COL_VarName , strVarName);
			stmt.setString( DB_COL_VarValue , strVarValue);
			stmt.execute();
			// Cleared only after execute succeeds. An exception skips this and postUpdate.
			bDirty = false;
			strKeyUserID = strUserID;
			strKeySysSignature = strSysSignature;
			strKeyVarName = strVarName;
		}

		postUpdate(conn);
	}

	/**
	 * Get the where filter for this object.
	 * @param conn Connection passed to quote.
	 * @return String
	 */
	public String getWhereFilter(Connection conn) {
	    // Values are embedded through quote rather than bound as parameters, and all three keys
	    // must match.
	    String strQuery = " WHERE " +
			"UserID = " + quote(conn,strKeyUserID)+
			" AND " +
			"SysSignature = " + quote(conn,strKeySysSignature)+
			" AND " +
			"VarName = " + quote(conn,strKeyVarName)
			;
	    return strQuery;
	}
	/**
	 * Delete the object from the database.
	 *
	 * @param conn Connection to delete object from
	 * @exception java.sql.SQLException thrown if a database error occurs
	 */

	public void delete(Connection conn)
		throws java.sql.SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);

	}

	/**
	 * Get UserId of this object.
	 *
	 * @return String strUserID
	 */

	public String getUserID() {
		return strUserID;
	}
	/**
	 * Get SysSignature of this object.
	 *
	 * @return String strSysSignature
	 */

	public String getSysSignature() {
		return strSysSignature;
	}
	/**
	 * Get VarName of this object.
	 *
	 * @return String strVarName
	 */

	public String getVarName() {
		return strVarName;
	}
	/**
	 * Get VarValue of this object.
	 *
	 * @return String strVarValue
	 */

	public String getVarValue() {
		return strVarValue;
	}

	/**
	 * Set UserId of this object.
	 *
	 * @param strUserID String
	 */

	public void setUserID(String strUserID) {
		// The field is written and marked dirty only when isChange reports a difference, so
		// setting the same value leaves bDirty untouched.
		if (isChange(this.strUserID ,strUserID)) {
			// The 32 limit matches getFieldLength for UserID.
			this.strUserID = testLenAndSet(strUserID,32);
			bDirty = true;
		}
	}
	/**
	 * Set SysSignature of this object.
	 *
	 * @param strSysSignature String
	 */

	public void setSysSignature(String strSysSignature) {
		if (isChange(this.strSysSignature ,strSysSignature)) {
			this.strSysSignature = testLenAndSet(strSysSignature,128);
			bDirty = true;
		}
	}
	/**
	 * Set VarName of this object.
	 *
	 * @param strVarName String
	 */

	public void setVarName(String strVarName) {
		if (isChange(this.strVarName ,strVarName)) {
			this.strVarName = testLenAndSet(strVarName,128);
			bDirty = true;
		}
	}
	/**
	 * Set VarValue of this object.
	 *
	 * @param strVarValue String
	 */

	public void setVarValue(String strVarValue) {
		if (isChange(this.strVarValue ,strVarValue)) {
			// -1 matches getFieldLength for VarValue, which reports no fixed length.
			this.strVarValue = testLenAndSet(strVarValue,-1);
			bDirty = true;
		}
	}
	
    /**
     * Create a result set of all the rows.
     *
     * @param conn Connection to get data from
     * @return ResultSet of all rows to be selected
     * @throws SQLException on error
     */
    public static ResultSet getAllRowsR(Connection conn)
			throws SQLException {
		// Create a result set containing all the data
		// from the table
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		// Make a SELECT query to get the set of data
		String strQuery;
		// The Statement is not closed here. The caller owns the returned ResultSet and must close
		// it, which closes its Statement.
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
    /**
     * Create a result set of the rows matching the given keys.
     * A null key is not used as a filter.
     *
     * @param conn Connection to get data from
     * @param strUserID String
     * @param strSysSignature String
     * @param strVarName String
     * @return ResultSet of matching rows
     * @throws SQLException on error
     */
    public static ResultSet getMatchingRowsR(
    		Connection conn, 
    		String strUserID,
    		String strSysSignature,
    		String strVarName
			) throws SQLException {
		// Becomes " AND " after the first filter is added. For example, with only strVarName
		// given, the query ends in " WHERE  VarName = ...". If all keys are null, no WHERE is
		// added and every row is returned.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		// Only null skips a filter. An empty string still filters on an empty value.
		if (strUserID != null) {
			strQuery += strWhere + " UserID = " + quote(conn, strUserID);
			strWhere = " AND ";
		}
		if (strSysSignature != null) {
			strQuery += strWhere + " SysSignature = " + quote(conn, strSysSignature);
			strWhere = " AND ";
		}
		if (strVarName != null) {
			strQuery += strWhere + " VarName = " + quote(conn, strVarName);
			strWhere = " AND ";
		}
		// Make a SELECT query to get the set of data
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// As with getAllRowsR, closing the returned ResultSet closes its Statement.
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
