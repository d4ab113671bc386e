/*
 * Maps one row of the SMPL_LOCATION_BIN table, keyed by DBID and BinLocationID, onto an abstract
 * DBObject subclass that holds five column values. Values come in three ways: from a query row
 * through set(ResultSet), by column name or 1-based index, or through typed setters that mark the
 * object dirty when a value changes. insert, update and delete build their SQL from the same fixed
 * column order, and each one runs between the base class's pre and post hooks. The key fields
 * remember the key last read or written, and update and delete filter on them rather than on the
 * current values. Static helpers return open ResultSets whose column order suits set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _SMPL_LOCATION_BIN extends DBObject {
	/**
	 * These are 1-based column positions, in the order getSelectListS lists the columns and
	 * set(ResultSet) reads them; get(int), set(int,String) and getFieldLength(int) dispatch on
	 * them.
	 */
	public static final int DB_COL_DBID					= 1;
	public static final int DB_COL_BinLocationID			= 2;
	public static final int DB_COL_LocationID			= 3;
	public static final int DB_COL_LocationName			= 4;
	public static final int DB_COL_LocaitonDescription	= 5;
	
	/**
	 * Holds the key as last loaded, inserted or updated; getWhereFilter uses these, so they can
	 * differ from strDBID and nBinLocationID after a setter changes a key column.
	 */
	protected String strKeyDBID;
	protected int nKeyBinLocationID;
	
	protected String strDBID;
	protected int nBinLocationID;
	protected String strLocationID;
	protected String strLocationName;
	protected String strLocaitonDescription;
	
	/**
	 * Fills the object from the current row of res, which must list its columns in the
	 * getSelectListS order.
	 */
	public _SMPL_LOCATION_BIN(ResultSet res) throws SQLException {
		set(res);
	}

	public _SMPL_LOCATION_BIN() throws SQLException {
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Matches name case-insensitively, so name must not be null; BinLocationID comes back as
	 * decimal text, e.g. 42 gives "42", and an unknown name gives null.
	 */
	public String get(String name) {
		if(name.compareToIgnoreCase("DBID")==0)
			return strDBID;

		if(name.compareToIgnoreCase("BinLocationID")==0)
			return ""+nBinLocationID;

		if(name.compareToIgnoreCase("LocationID")==0)
			return strLocationID;

		if(name.compareToIgnoreCase("LocationName")==0)
			return strLocationName;

		if(name.compareToIgnoreCase("LocaitonDescription")==0)
			return strLocaitonDescription;

		return null;
	}
	
	/**
	 * Each test runs on its own, but the names are distinct, so at most one setter fires and an
	 * unknown name changes nothing; BinLocationID text goes through intOrZero before
	 * setBinLocationID.
	 */
	public void setByName(String name,String strValue) {
		if(name.compareToIgnoreCase("DBID")==0)
			setDBID(strValue);

		if(name.compareToIgnoreCase("BinLocationID")==0)
			setBinLocationID(intOrZero(strValue));

		if(name.compareToIgnoreCase("LocationID")==0)
			setLocationID(strValue);

		if(name.compareToIgnoreCase("LocationName")==0)
			setLocationName(strValue);

		if(name.compareToIgnoreCase("LocaitonDescription")==0)
			setLocaitonDescription(strValue);

	}
	
	public String get(int index)
	{
		if(index==DB_COL_DBID)
			return getDBID();
		if(index==DB_COL_BinLocationID)
			return ""+getBinLocationID();
		if(index==DB_COL_LocationID)
			return getLocationID();
		if(index==DB_COL_LocationName)
			return getLocationName();
		if(index==DB_COL_LocaitonDescription)
			return getLocaitonDescription();
		return null;
	}

	/**
	 * Reports each text column's length limit, the same numbers the setters pass to testLenAndSet;
	 * -1 marks the int column and any unknown index.
	 */
	public int getFieldLength(int index)
	{
		if(index==DB_COL_DBID)
			return 32;
		if(index==DB_COL_BinLocationID)
			return -1;
		if(index==DB_COL_LocationID)
			return 32;
		if(index==DB_COL_LocationName)
			return 255;
		if(index==DB_COL_LocaitonDescription)
			return 2048;
		return -1;
	}
	
	/**
	 * Uses the same limits as getFieldLength(int), looked up by case-insensitive name.
	 */
	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("DBID")==0)
			return 32;
		if(name.compareToIgnoreCase("BinLocationID")==0)
			return -1;
		if(name.compareToIgnoreCase("LocationID")==0)
			return 32;
		if(name.compareToIgnoreCase("LocationName")==0)
			return 255;
		if(name.compareToIgnoreCase("LocaitonDescription")==0)
			return 2048;
		return -1;
	}
	
	/**
	 * An index outside 1 to 5 changes nothing.
	 */
	public void set(int index,String strValue)
	{
		if(index==DB_COL_DBID)
			setDBID(strValue);
		if(index==DB_COL_BinLocationID)
			setBinLocationID(intOrZero(strValue));
		if(index==DB_COL_LocationID)
			setLocationID(strValue);
		if(index==DB_COL_LocationName)
			setLocationName(strValue);
		if(index==DB_COL_LocaitonDescription)
			setLocaitonDescription(strValue);
	}	
	
	@Override
	public String getSelectList() {
		return getSelectListS();
	}

	@Override
	public String getTableName() {
		return _SMPL_LOCATION_BIN.getTableNameS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("DBID"
			+",BINLOCATIONID"
			+",LOCATIONID"
			+",LOCATIONNAME"
			+",LOCAITONDESCRIPTION"
		);
	}

	public static String getTableNameS() {
		return "SMPL_LOCATION_BIN";
	}
	
	@Override
	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strDBID="";
		nBinLocationID=0;
		strLocationID="";
		strLocationName="";
		strLocaitonDescription="";
	}

	@Override
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID="";
		nBinLocationID=0;
	}

	public void set(ResultSet res) throws SQLException {
		// Both flags are cleared because the values now mirror a stored row.
		bNew = false;
		bDirty = false;
		int index=1;
		strDBID = (res.getString(index++));
		// Trailing padding is stripped with StringExtras.rtrim, while a NULL column stays null.
		if(strDBID!=null)
		 	strDBID = StringExtras.rtrim(strDBID);
		// Per JDBC, getInt yields 0 for a SQL NULL BinLocationID.
		nBinLocationID = res.getInt(index++);
		strLocationID = (res.getString(index++));
		if(strLocationID!=null)
		 	strLocationID = StringExtras.rtrim(strLocationID);
		strLocationName = (res.getString(index++));
		if(strLocationName!=null)
		 	strLocationName = StringExtras.rtrim(strLocationName);
		strLocaitonDescription = (res.getString(index++));
		if(strLocaitonDescription!=null)
		 	strLocaitonDescription = StringExtras.rtrim(strLocaitonDescription);

		// Captures the key so that a later update or delete targets this row.
		strKeyDBID=strDBID;
		nKeyBinLocationID=nBinLocationID;
	}

	/**
	 * Copies only the five column values; this object's key fields, bNew and bDirty stay as they
	 * were, so getWhereFilter still points at this object's own row.
	 */
	public void copyAll(_SMPL_LOCATION_BIN obj) {
		strDBID=obj.strDBID;
		nBinLocationID=obj.nBinLocationID;
		strLocationID=obj.strLocationID;
		strLocationName=obj.strLocationName;
		strLocaitonDescription=obj.strLocaitonDescription;
	}

	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		int index= 1;		
		String strQuery = "INSERT INTO "+ getTableName() 
			+ "("+conditionSelectListS("DBID"
			+",BINLOCATIONID"
			+",LOCATIONID"
			+",LOCATIONNAME"
			+",LOCAITONDESCRIPTION")+")"
			+ "VALUES(?"
			+",?"
			+",?"
			+",?"
			+",?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The bind order must match the column list above, or values would land in the wrong
			// columns.
			stmt.setString(index++,strDBID);
			stmt.setInt(index++,nBinLocationID);
			stmt.setString(index++,strLocationID);
			stmt.setString(index++,strLocationName);
			stmt.setString(index++,strLocaitonDescription);
			stmt.execute();
		}
		
		// Reached only if execute succeeded; from here on, update and delete filter on the values
		// just inserted.
		strKeyDBID = strDBID;
		nKeyBinLocationID = nBinLocationID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	@Override
	public void update(Connection conn) throws SQLException 	{
		preUpdate(conn);

		int index= 1;		
		String strQuery = "UPDATE "+ getTableName() +" SET "
				+ conditionSelectListS(
							"DBID=?"
					+",BINLOCATIONID=?"
					+",LOCATIONID=?"
					+",LOCATIONNAME=?"
					+",LOCAITONDESCRIPTION=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(index++,strDBID);
			stmt.setInt(index++,nBinLocationID);
			stmt.setString(index++,strLocationID);
			stmt.setString(index++,strLocationName);
			stmt.setString(index++,strLocaitonDescription);
			stmt.execute();
			// Recording the new key here lets a later update or delete find the row under whatever
			// key values this statement just wrote.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyBinLocationID = nBinLocationID;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// The filter uses the key captured by the last set(ResultSet), insert or update, not the current
		// fields, so an update that changes DBID or BinLocationID still targets the row that was
		// loaded, inserted or updated.
		String strQuery = " WHERE DBID = "+ quote(conn,strKeyDBID) 
			+ " AND BinLocationID = "+ quote(conn,nKeyBinLocationID) 
		;
		return strQuery;
	}

	@Override
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		// The filter values are already quoted into getWhereFilter's text, so a plain Statement is
		// used.
		String strQuery = "DELETE FROM "+ getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Only bDirty is reset; bNew and the key fields keep their values.
		bDirty = false;
		postDelete(conn);
	}


	public String getDBID() {
		return strDBID;
	}

	public int getBinLocationID() {
		return nBinLocationID;
	}

	public String getLocationID() {
		return strLocationID;
	}

	public String getLocationName() {
		return strLocationName;
	}

	public String getLocaitonDescription() {
		return strLocaitonDescription;
	}
	
	/**
	 * Only a change that isChange detects sends the value through testLenAndSet with limit 32 and
	 * marks the object dirty.
	 */
	public void setDBID(String strDBID) {
		if(isChange(this.strDBID,strDBID))
		{
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty=true;
		}
	}

	public void setBinLocationID(int nBinLocationID) {
		// Uses a plain != on int, so setting the same number leaves bDirty untouched.
		if(this.nBinLocationID!= nBinLocationID)
		{
			this.nBinLocationID = nBinLocationID;
			bDirty=true;
		}
	}

	public void setLocationID(String strLocationID) {
		if(isChange(this.strLocationID,strLocationID))
		{
			this.strLocationID = testLenAndSet(strLocationID,32);
			bDirty=true;
		}
	}

	public void setLocationName(String strLocationName) {
		if(isChange(this.strLocationName,strLocationName))
		{
			this.strLocationName = testLenAndSet(strLocationName,255);
			bDirty=true;
		}
	}

	public void setLocaitonDescription(String strLocaitonDescription) {
		if(isChange(this.strLocaitonDescription,strLocaitonDescription))
		{
			this.strLocaitonDescription = testLenAndSet(strLocaitonDescription,2048);
			bDirty=true;
		}
	}
	
	public static ResultSet getAllRowsR(Connection conn) throws SQLException 	{
		// The Statement is left open because closing it would also close the returned ResultSet;
		// closing the ResultSet closes it.
		Statement stmt = conn.createStatement();
		// closeOnCompletion ties the Statement's lifetime to the returned ResultSet.
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + _SMPL_LOCATION_BIN.getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// With no ResultSet to close it, the Statement is closed here before the exception is
			// rethrown.
			stmt.close();
			throw e;
		}
	}


	/**
	 * A null strDBID drops the DBID condition, while BinLocationID is always filtered; e.g. (null,
	 * 7) matches BinLocationID 7 under every DBID, and ("A", 7) needs both.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nBinLocationID) throws SQLException 	{
		String strWhere = " WHERE ";			
		String strQuery = "SELECT " + getSelectListS() + " FROM " + _SMPL_LOCATION_BIN.getTableNameS();

		if(strDBID!=null) {
			strQuery += strWhere+" DBID = "+quote(conn,strDBID);
			strWhere = " AND ";
		}

		strQuery += strWhere+" BinLocationID = "+quote(conn,nBinLocationID);
		strWhere = " AND ";

		Statement stmt = conn.createStatement();
		// As in getAllRowsR, the Statement closes once the returned ResultSet is closed.
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
