package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for table INGEN_MANIFEST, whose row is identified by all four columns together:
 * Version, VersionRelease, FileName and FileVersion.
 */
public abstract class _INGEN_MANIFEST extends DBObject{


//--CONSTANTS------------------------------------------------------
public static final int DB_COL_Version = 1;
public static final int DB_COL_VersionRelease = 2;
public static final int DB_COL_FileName = 3;
public static final int DB_COL_FileVersion = 4;

//--MEMBER VARS----------------------------------------------------
	protected String strKeyVersion;// VARCHAR(32)
	protected String strKeyVersionRelease;// VARCHAR(32)
	protected String strKeyFileName;// VARCHAR(32)
	protected String strKeyFileVersion;// VARCHAR(32)
	protected String strVersion;// VARCHAR(32)
	protected String strVersionRelease;// VARCHAR(32)
	protected String strFileName;// VARCHAR(32)
	protected String strFileVersion;// VARCHAR(32)

//--METHODS--------------------------------------------------------

	public _INGEN_MANIFEST(ResultSet res) throws SQLException {
		set(res);
	}

	public _INGEN_MANIFEST() throws SQLException {
		// clear does not use its connection, so passing null is allowed here.
		clear(null);
		clearKeys(null);
	}



	/*
	 * Given a column name (case insensitive) return the data in a string
	 */
	@Override public String get(String name) {
		if (name.compareToIgnoreCase("Version") == 0)
			return strVersion;
		if (name.compareToIgnoreCase("VersionRelease") == 0)
			return strVersionRelease;
		if (name.compareToIgnoreCase("FileName") == 0)
			return strFileName;
		if (name.compareToIgnoreCase("FileVersion") == 0)
			return strFileVersion;
		// Also returns null for a known column whose value is null, so null alone does not mean
		// the name was unknown.
		return null;
	}

	/*
	 * Given a column name (case insensitive), place the string data into the
	 * correct storage base don the columns converted data type
	 */
	@Override public void setByName(String name, String value) {
		// Unknown names are ignored without error. A null name throws NullPointerException, as it
		// does in get(String) and getFieldLength(String).
		if (name.compareToIgnoreCase("Version") == 0)
			setVersion(value);
		if (name.compareToIgnoreCase("VersionRelease") == 0)
			setVersionRelease(value);
		if (name.compareToIgnoreCase("FileName") == 0)
			setFileName(value);
		if (name.compareToIgnoreCase("FileVersion") == 0)
			setFileVersion(value);
	}


	/*
	 * return the data based on the datafields specified index
	 */
	@Override public String get(int index) {
		if (index == DB_COL_Version)
			return getVersion();
		if (index == DB_COL_VersionRelease)
			return getVersionRelease();
		if (index == DB_COL_FileName)
			return getFileName();
		if (index == DB_COL_FileVersion)
			return getFileVersion();
		return null;
	}

	/*
	 * return the defined max length of the data field
	 * -1 if an unknown index
	 **/
	@Override public int getFieldLength(int index) {
		// The 32 here matches the limit each setter passes to testLenAndSet.
		if(index == DB_COL_Version)
			return 32;
		if(index == DB_COL_VersionRelease)
			return 32;
		if(index == DB_COL_FileName)
			return 32;
		if(index == DB_COL_FileVersion)
			return 32;
		return -1;
	}

	/*
	 * return the defined max length of the data field
	 * -1 if an unknown name
	 **/
	public int getFieldLength(String name) {
		if (name.compareToIgnoreCase("Version") == 0)
			return 32;
		if (name.compareToIgnoreCase("VersionRelease") == 0)
			return 32;
		if (name.compareToIgnoreCase("FileName") == 0)
			return 32;
		if (name.compareToIgnoreCase("FileVersion") == 0)
			return 32;
		return -1;
	}

	/*
	 * Assign the data from 1 field to the appropriate base on its
	 * index
	 */
	public void set(int index, String value) {
		if (index == DB_COL_Version)
			setVersion(value);
		if (index == DB_COL_VersionRelease)
			setVersionRelease(value);
		if (index == DB_COL_FileName)
			setFileName(value);
		if (index == DB_COL_FileVersion)
			setFileVersion(value);
	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("VERSION,VERSIONRELEASE,FILENAME,FILEVERSION");
	}


	/*
	 * return the name of the table this represents
	 */
	@Override public String getTableName() {
		return "INGEN_MANIFEST";
	}

	public static String getTableNameS() {
		return "INGEN_MANIFEST";
	}

	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strVersion = "";
		strVersionRelease = "";
		strFileName = "";
		strFileVersion = "";
	}

	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strVersion = "";
		strVersionRelease = "";
		strFileName = "";
		strFileVersion = "";
	}


	/*
	 * Put all the select columns into the storage objects
	 * bDirty flag is set to false!
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		// Column positions 1..4 must follow the order in getSelectListS(), which is also the order
		// of the DB_COL constants. A SQL NULL stays null and is not trimmed.
		strVersion = res.getString(DB_COL_Version);
		if (strVersion != null)
			strVersion = StringExtras.rtrim(strVersion);
		strVersionRelease = res.getString(DB_COL_VersionRelease);
		if (strVersionRelease != null)
			strVersionRelease = StringExtras.rtrim(strVersionRelease);
		strFileName = res.getString(DB_COL_FileName);
		if (strFileName != null)
			strFileName = StringExtras.rtrim(strFileName);
		strFileVersion = res.getString(DB_COL_FileVersion);
		if (strFileVersion != null)
			strFileVersion = StringExtras.rtrim(strFileVersion);

		//maintain the keys
		strKeyVersion = strVersion;
		strKeyVersionRelease = strVersionRelease;
		strKeyFileName = strFileName;
		strKeyFileVersion = strFileVersion;
	}

	/*
	 * copy all the contents (keys are not copied)
	 */
	public void copyAll(_INGEN_MANIFEST obj){
			// Key snapshots stay as they were, so a later update() or delete() still targets this
			// object's own row, not the row of obj.
			strVersion = obj.strVersion;
			strVersionRelease = obj.strVersionRelease;
			strFileName = obj.strFileName;
			strFileVersion = obj.strFileVersion;
	}



	/*
	 * insert this to the database
	 */
	public void insert(Connection conn) throws SQLException {

		//prepare the insert call
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" +
				conditionSelectListS("VERSION,VERSIONRELEASE,FILENAME,FILEVERSION") + ")VALUES(?,?,?,?)";

		try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_Version, strVersion);
			stmt.setString(DB_COL_VersionRelease, strVersionRelease);
			stmt.setString(DB_COL_FileName, strFileName);
			stmt.setString(DB_COL_FileVersion, strFileVersion);
			stmt.execute();
		}

		//since this may have worked, update the keys
		strKeyVersion = strVersion;
		strKeyVersionRelease = strVersionRelease;
		strKeyFileName = strFileName;
		strKeyFileVersion = strFileVersion;

		//mark objet as undirty and not new
		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	/*
	 * Update this record to the database, if a key changes, use original key
	 * so the key values changed this instance represents a new row
	 */
	public void update(Connection conn) throws SQLException {
		//process policies first
		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET " +
				conditionSelectListS("VERSION=?,VERSIONRELEASE=?,FILENAME=?,FILEVERSION=? ")+
				getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_Version, strVersion);
			stmt.setString(DB_COL_VersionRelease, strVersionRelease);
			stmt.setString(DB_COL_FileName, strFileName);
			stmt.setString(DB_COL_FileVersion, strFileVersion);
			stmt.execute();
			// Cleared only when execute() returns normally. An exception leaves the object dirty
			// and skips postUpdate.
			bDirty = false;
			strKeyVersion = strVersion;
			strKeyVersionRelease = strVersionRelease;
			strKeyFileName = strFileName;
			strKeyFileVersion = strFileVersion;
		}
		//allow processing policies
		postUpdate(conn);
	}

	/*
	 * Make and return a SQL WHERE filter based on the current keys
	 */
	public String getWhereFilter(Connection conn) {
		// Filters on the strKey snapshot, not the current values. This lets update() rewrite any
		// of the four key columns of the row as it was loaded, inserted or updated.
		String strQuery = " WHERE Version = " + quote(conn,strKeyVersion) +
			" AND VersionRelease = " +  quote(conn,strKeyVersionRelease ) +
			" AND FileName = " +  quote(conn,strKeyFileName ) +
			" AND FileVersion = " +  quote(conn,strKeyFileVersion );
		return strQuery;
	}

	/*
	 * delete this from the database based on CURRENT key values!
	 */
	public void delete(Connection conn) throws SQLException {
		//allow pre processing policies
		preDelete(conn);

		String strQuery = "DELETE FROM "+ getTableName() + getWhereFilter(conn);

		//execute and continue must process any return code
		//for now, let is CRASH! DONT do it unless there is a REAL problem
		try (Statement stmt = conn.createStatement()){
			stmt.execute(strQuery);
		}
		// bNew is left unchanged here, while bDirty is cleared.
		bDirty = false;
		postDelete(conn);
	}


	public String getVersion(){// VARCHAR(32)
		return strVersion;
	}
	public String getVersionRelease(){// VARCHAR(32)
		return strVersionRelease;
	}
	public String getFileName(){// VARCHAR(32)
		return strFileName;
	}
	public String getFileVersion(){// VARCHAR(32)
		return strFileVersion;
	}



	public void setVersion( String strVersion){// VARCHAR(32)
		// bDirty is raised only when isChange reports a difference, so setting the same value
		// again leaves a clean object clean.
		if (isChange(this.strVersion,strVersion)) {this.strVersion = testLenAndSet(strVersion,32);bDirty = true;}
	}

	public void setVersionRelease( String strVersionRelease){// VARCHAR(32)
		if (isChange(this.strVersionRelease,strVersionRelease)) {this.strVersionRelease = testLenAndSet(strVersionRelease,32);bDirty = true;}
	}

	public void setFileName( String strFileName){// VARCHAR(32)
		if (isChange(this.strFileName,strFileName)) {this.strFileName = testLenAndSet(strFileName,32);bDirty = true;}
	}

	public void setFileVersion( String strFileVersion){// VARCHAR(32)
		if (isChange(this.strFileVersion,strFileVersion)) {this.strFileVersion = testLenAndSet(strFileVersion,32);bDirty = true;}
	}

	//STATIC methods

	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() +
					  " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}


	public static ResultSet getMatchingRowsR(Connection conn,
			String strVersion,
			String strVersionRelease,
			String strFileName,
			String strFileVersion
	    ) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() +
					  " FROM " + getTableNameS();
		// A null argument means no filter on that column, so all nulls return every row. The first
		// condition added gets WHERE and each later one gets AND.
		if (strVersion != null) {
			strQuery += strWhere + " Version = " + quote(conn,strVersion );
			strWhere = " AND ";
		}
		if (strVersionRelease != null) {
			strQuery += strWhere + " VersionRelease = " + quote(conn,strVersionRelease );
			strWhere = " AND ";
		}
		if (strFileName != null) {
			strQuery += strWhere + " FileName = " + quote(conn,strFileName );
			strWhere = " AND ";
		}
		if (strFileVersion != null) {
			strQuery += strWhere + " FileVersion = " + quote(conn,strFileVersion );
			strWhere = " AND ";
		}
		// The caller owns the returned ResultSet; closing it closes the Statement behind it.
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
