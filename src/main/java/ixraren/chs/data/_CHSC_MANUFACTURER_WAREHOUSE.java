/*
 * Holds one row of the CHSC_MANUFACTURER_WAREHOUSE table in typed fields and reads and writes that
 * row through JDBC. Rows come in through set(ResultSet), either from the ResultSet constructor or
 * from the rows returned by getAllRowsR and getMatchingRowsR. Values can be read or changed by
 * column name, by DB_COL index or by typed getters and setters, and every setter sets bDirty only
 * when the value actually differs. insert, update and delete write the row back between their
 * inherited pre and post hooks. Each of these refreshes or uses the key snapshot held in
 * strKeyManufacturerID and strKeyMFGWHSEID.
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
 * Abstract base for the row object. Each DB_COL constant is used both as a ResultSet column index
 * in set(ResultSet) and as a PreparedStatement parameter index in insert and update.
 */
public abstract class _CHSC_MANUFACTURER_WAREHOUSE extends DBObject {
	/**
	 * The numbering must match the order of names in getSelectListS, the INSERT column list and
	 * the UPDATE SET list. For example, ShipCity=6 is the sixth name in each list and the sixth
	 * "?" in the INSERT statement.
	 */
	public static final int DB_COL_ManufacturerID=1;
	public static final int DB_COL_MFGWHSEID=2;
	public static final int DB_COL_ShipName=3;
	public static final int DB_COL_ShipLine1=4;
	public static final int DB_COL_ShipLine2=5;
	public static final int DB_COL_ShipCity=6;
	public static final int DB_COL_ShipState=7;
	public static final int DB_COL_ShipZip=8;
	public static final int DB_COL_ShipCounty=9;
	public static final int DB_COL_ShipCountry=10;
	public static final int DB_COL_DefaultWHSE=11;
	public static final int DB_COL_EstimatedShipTime=12;
	// Key(s)
	protected String strKeyManufacturerID;
	/**
	 * The key fields hold the primary key as last read, inserted or updated, not as currently edited.
	 * getWhereFilter builds the WHERE clause from them, so calling update after changing
	 * ManufacturerID or MFGWHSEID rewrites the key of the original row.
	 */
	protected String strKeyMFGWHSEID;

	protected String strManufacturerID;		// ManufacturerID varchar(32)
	protected String strMFGWHSEID;		// MFGWHSEID varchar(32)
	protected String strShipName;		// ShipName varchar(255)
	protected String strShipLine1;		// ShipLine1 varchar(255)
	protected String strShipLine2;		// ShipLine2 varchar(255)
	protected String strShipCity;		// ShipCity varchar(64)
	protected String strShipState;		// ShipState varchar(2)
	protected String strShipZip;		// ShipZip varchar(10)
	protected String strShipCounty;		// ShipCounty varchar(32)
	protected String strShipCountry;		// ShipCountry varchar(3)
	protected String strDefaultWHSE;		// DefaultWHSE char(1)
	/**
	 * Held as an int, so an SQL NULL in this column reads back as 0 through ResultSet.getInt. A
	 * NULL in any of the string columns stays null.
	 */
	protected int nEstimatedShipTime;		// EstimatedShipTime int

	/**
	 * Builds the object from the current row of a result set.
	 */
	public _CHSC_MANUFACTURER_WAREHOUSE(ResultSet rs) throws SQLException { 
		set(rs); 
	}

	/**
	 * The empty constructor.
	 */
	public _CHSC_MANUFACTURER_WAREHOUSE() throws SQLException {
		// Blanks every data field and marks the object as new. Because clearKeys assigns the data
		// fields, not the strKey fields, the key snapshot stays null here until a set, insert or
		// update runs.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Tests the name against each column in turn with a case-insensitive compare, so "shipcity"
	 * returns strShipCity. A name that matches no column returns null. The int column comes back
	 * as decimal text, so 12 becomes "12". A null name throws NullPointerException, because
	 * compareToIgnoreCase is called on it.
	 */
	public String get(String strColumn) {
		   if (strColumn.compareToIgnoreCase("ManufacturerID")==0) return strManufacturerID;
		   if (strColumn.compareToIgnoreCase("MFGWHSEID")==0) return strMFGWHSEID;
		   if (strColumn.compareToIgnoreCase("ShipName")==0) return strShipName;
		   if (strColumn.compareToIgnoreCase("ShipLine1")==0) return strShipLine1;
		   if (strColumn.compareToIgnoreCase("ShipLine2")==0) return strShipLine2;
		   if (strColumn.compareToIgnoreCase("ShipCity")==0) return strShipCity;
		   if (strColumn.compareToIgnoreCase("ShipState")==0) return strShipState;
		   if (strColumn.compareToIgnoreCase("ShipZip")==0) return strShipZip;
		   if (strColumn.compareToIgnoreCase("ShipCounty")==0) return strShipCounty;
		   if (strColumn.compareToIgnoreCase("ShipCountry")==0) return strShipCountry;
		   if (strColumn.compareToIgnoreCase("DefaultWHSE")==0) return strDefaultWHSE;
		   if (strColumn.compareToIgnoreCase("EstimatedShipTime")==0) return ""+nEstimatedShipTime;
		   return null;
	}

	/**
	 * The tests are separate ifs rather than else-ifs, but the names are distinct, so at most one
	 * setter fires. An unknown name changes nothing and raises no error. The EstimatedShipTime
	 * text is turned into an int by intOrZero before it is stored.
	 */
	public void setByName(String strColumn, String strValue) {
		   if (strColumn.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(strValue);
		   if (strColumn.compareToIgnoreCase("MFGWHSEID")==0) setMFGWHSEID(strValue);
		   if (strColumn.compareToIgnoreCase("ShipName")==0) setShipName(strValue);
		   if (strColumn.compareToIgnoreCase("ShipLine1")==0) setShipLine1(strValue);
		   if (strColumn.compareToIgnoreCase("ShipLine2")==0) setShipLine2(strValue);
		   if (strColumn.compareToIgnoreCase("ShipCity")==0) setShipCity(strValue);
		   if (strColumn.compareToIgnoreCase("ShipState")==0) setShipState(strValue);
		   if (strColumn.compareToIgnoreCase("ShipZip")==0) setShipZip(strValue);
		   if (strColumn.compareToIgnoreCase("ShipCounty")==0) setShipCounty(strValue);
		   if (strColumn.compareToIgnoreCase("ShipCountry")==0) setShipCountry(strValue);
		   if (strColumn.compareToIgnoreCase("DefaultWHSE")==0) setDefaultWHSE(strValue);
		   if (strColumn.compareToIgnoreCase("EstimatedShipTime")==0) setEstimatedShipTime(intOrZero(strValue));
	}

	/**
	 * Reads through the public getters rather than the fields, so a subclass that overrides a
	 * getter changes what this returns. Any index outside 1 to 12 returns null.
	 */
	public String get(int nCol) {
		   if (nCol==DB_COL_ManufacturerID) return getManufacturerID();
		   if (nCol==DB_COL_MFGWHSEID) return getMFGWHSEID();
		   if (nCol==DB_COL_ShipName) return getShipName();
		   if (nCol==DB_COL_ShipLine1) return getShipLine1();
		   if (nCol==DB_COL_ShipLine2) return getShipLine2();
		   if (nCol==DB_COL_ShipCity) return getShipCity();
		   if (nCol==DB_COL_ShipState) return getShipState();
		   if (nCol==DB_COL_ShipZip) return getShipZip();
		   if (nCol==DB_COL_ShipCounty) return getShipCounty();
		   if (nCol==DB_COL_ShipCountry) return getShipCountry();
		   if (nCol==DB_COL_DefaultWHSE) return getDefaultWHSE();
		   if (nCol==DB_COL_EstimatedShipTime) return ""+getEstimatedShipTime();
		   return null;
	}

	/**
	 * Returns each column's declared character length, the same limits the setters pass to
	 * testLenAndSet. -1 is returned both for the int column and for an unknown index, so the two
	 * cases cannot be told apart.
	 */
	public int getFieldLength(int nCol) {
		   if (nCol==DB_COL_ManufacturerID) return 32;
		   if (nCol==DB_COL_MFGWHSEID) return 32;
		   if (nCol==DB_COL_ShipName) return 255;
		   if (nCol==DB_COL_ShipLine1) return 255;
		   if (nCol==DB_COL_ShipLine2) return 255;
		   if (nCol==DB_COL_ShipCity) return 64;
		   if (nCol==DB_COL_ShipState) return 2;
		   if (nCol==DB_COL_ShipZip) return 10;
		   if (nCol==DB_COL_ShipCounty) return 32;
		   if (nCol==DB_COL_ShipCountry) return 3;
		   if (nCol==DB_COL_DefaultWHSE) return 1;
		   if (nCol==DB_COL_EstimatedShipTime) return -1;
		   return -1;
	}

	/**
	 * Same lengths as the index version, looked up by case-insensitive name. An unknown name also
	 * gives -1.
	 */
	public int getFieldLength(String strColumn) {
		   if (strColumn.compareToIgnoreCase("ManufacturerID")==0) return 32;
		   if (strColumn.compareToIgnoreCase("MFGWHSEID")==0) return 32;
		   if (strColumn.compareToIgnoreCase("ShipName")==0) return 255;
		   if (strColumn.compareToIgnoreCase("ShipLine1")==0) return 255;
		   if (strColumn.compareToIgnoreCase("ShipLine2")==0) return 255;
		   if (strColumn.compareToIgnoreCase("ShipCity")==0) return 64;
		   if (strColumn.compareToIgnoreCase("ShipState")==0) return 2;
		   if (strColumn.compareToIgnoreCase("ShipZip")==0) return 10;
		   if (strColumn.compareToIgnoreCase("ShipCounty")==0) return 32;
		   if (strColumn.compareToIgnoreCase("ShipCountry")==0) return 3;
		   if (strColumn.compareToIgnoreCase("DefaultWHSE")==0) return 1;
		   if (strColumn.compareToIgnoreCase("EstimatedShipTime")==0) return -1;
		   return -1;
	}

	/**
	 * Index form of setByName. It goes through the setters, so length checks and dirty marking
	 * still apply. An index outside 1 to 12 is ignored.
	 */
	public void set(int nCol, String strValue) {
		   if (nCol==DB_COL_ManufacturerID) setManufacturerID(strValue);
		   if (nCol==DB_COL_MFGWHSEID) setMFGWHSEID(strValue);
		   if (nCol==DB_COL_ShipName) setShipName(strValue);
		   if (nCol==DB_COL_ShipLine1) setShipLine1(strValue);
		   if (nCol==DB_COL_ShipLine2) setShipLine2(strValue);
		   if (nCol==DB_COL_ShipCity) setShipCity(strValue);
		   if (nCol==DB_COL_ShipState) setShipState(strValue);
		   if (nCol==DB_COL_ShipZip) setShipZip(strValue);
		   if (nCol==DB_COL_ShipCounty) setShipCounty(strValue);
		   if (nCol==DB_COL_ShipCountry) setShipCountry(strValue);
		   if (nCol==DB_COL_DefaultWHSE) setDefaultWHSE(strValue);
		   if (nCol==DB_COL_EstimatedShipTime) setEstimatedShipTime(intOrZero(strValue));
	}

	public String getSelectList() { 
		return getSelectListS(); 
	}

	/**
	 * The names are listed in DB_COL order, which set(ResultSet) depends on because it reads
	 * columns by position. The list is passed through conditionSelectListS before it is used.
	 */
	public static String getSelectListS() {
		return conditionSelectListS ("MANUFACTURERID,MFGWHSEID,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,DEFAULTWHSE,ESTIMATEDSHIPTIME");
	}

	public String getTableName() { return "CHSC_MANUFACTURER_WAREHOUSE"; }

	public static String getTableNameS() { 
		return "CHSC_MANUFACTURER_WAREHOUSE"; 
	}

	/**
	 * The Connection is not used. bDirty is left as it was, and the strKey snapshot is not
	 * touched, so a later update or delete still targets the row last read or written.
	 */
	public void clear(Connection conn) throws SQLException {
		   bNew=true;
		   strManufacturerID="";
		   strMFGWHSEID="";
		   strShipName="";
		   strShipLine1="";
		   strShipLine2="";
		   strShipCity="";
		   strShipState="";
		   strShipZip="";
		   strShipCounty="";
		   strShipCountry="";
		   strDefaultWHSE="";
		   nEstimatedShipTime=0;
	}

	public void clearKeys(Connection conn) throws SQLException {
		   bNew=true;
		   strManufacturerID="";
		   strMFGWHSEID="";
	}

	/**
	 * Expects a row selected with getSelectListS, because every column is read by position.
	 * Non-null strings go through StringExtras.rtrim, and nulls stay null. The key snapshot is
	 * taken last, so it matches the values just read, and both flags show an unchanged, stored
	 * row.
	 */
	public void set(ResultSet rs) throws SQLException { 
		bNew=false;
		bDirty=false;
		strManufacturerID = rs.getString(DB_COL_ManufacturerID); if (strManufacturerID!=null) strManufacturerID=StringExtras.rtrim(strManufacturerID);
		strMFGWHSEID = rs.getString(DB_COL_MFGWHSEID); if (strMFGWHSEID!=null) strMFGWHSEID=StringExtras.rtrim(strMFGWHSEID);
		strShipName = rs.getString(DB_COL_ShipName); if (strShipName!=null) strShipName=StringExtras.rtrim(strShipName);
		strShipLine1 = rs.getString(DB_COL_ShipLine1); if (strShipLine1!=null) strShipLine1=StringExtras.rtrim(strShipLine1);
		strShipLine2 = rs.getString(DB_COL_ShipLine2); if (strShipLine2!=null) strShipLine2=StringExtras.rtrim(strShipLine2);
		strShipCity = rs.getString(DB_COL_ShipCity); if (strShipCity!=null) strShipCity=StringExtras.rtrim(strShipCity);
		strShipState = rs.getString(DB_COL_ShipState); if (strShipState!=null) strShipState=StringExtras.rtrim(strShipState);
		strShipZip = rs.getString(DB_COL_ShipZip); if (strShipZip!=null) strShipZip=StringExtras.rtrim(strShipZip);
		strShipCounty = rs.getString(DB_COL_ShipCounty); if (strShipCounty!=null) strShipCounty=StringExtras.rtrim(strShipCounty);
		strShipCountry = rs.getString(DB_COL_ShipCountry); if (strShipCountry!=null) strShipCountry=StringExtras.rtrim(strShipCountry);
		strDefaultWHSE = rs.getString(DB_COL_DefaultWHSE); if (strDefaultWHSE!=null) strDefaultWHSE=StringExtras.rtrim(strDefaultWHSE);
		nEstimatedShipTime = rs.getInt(DB_COL_EstimatedShipTime);
		strKeyManufacturerID=strManufacturerID;
		strKeyMFGWHSEID=strMFGWHSEID;
	}

	/**
	 * Copies only the twelve data fields. The key snapshot, bNew and bDirty keep this object's own
	 * values, and bDirty is not raised, so a following update still writes to this object's
	 * original key.
	 */
	public void copyAll(_CHSC_MANUFACTURER_WAREHOUSE copyFrom) {
		   strManufacturerID=copyFrom.strManufacturerID;
		   strMFGWHSEID=copyFrom.strMFGWHSEID;
		   strShipName=copyFrom.strShipName;
		   strShipLine1=copyFrom.strShipLine1;
		   strShipLine2=copyFrom.strShipLine2;
		   strShipCity=copyFrom.strShipCity;
		   strShipState=copyFrom.strShipState;
		   strShipZip=copyFrom.strShipZip;
		   strShipCounty=copyFrom.strShipCounty;
		   strShipCountry=copyFrom.strShipCountry;
		   strDefaultWHSE=copyFrom.strDefaultWHSE;
		   nEstimatedShipTime=copyFrom.nEstimatedShipTime;
	}

	/**
	 * preInsert runs before the statement is built. If execute throws, the key snapshot, flags and
	 * postInsert are all skipped, and the object stays as it was.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS ("MANUFACTURERID,MFGWHSEID,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,DEFAULTWHSE,ESTIMATEDSHIPTIME")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement ps=conn.prepareStatement(strQuery)) {
			ps.setString(DB_COL_ManufacturerID,strManufacturerID);
			ps.setString(DB_COL_MFGWHSEID,strMFGWHSEID);
			ps.setString(DB_COL_ShipName,strShipName);
			ps.setString(DB_COL_ShipLine1,strShipLine1);
			ps.setString(DB_COL_ShipLine2,strShipLine2);
			ps.setString(DB_COL_ShipCity,strShipCity);
			ps.setString(DB_COL_ShipState,strShipState);
			ps.setString(DB_COL_ShipZip,strShipZip);
			ps.setString(DB_COL_ShipCounty,strShipCounty);
			ps.setString(DB_COL_ShipCountry,strShipCountry);
			ps.setString(DB_COL_DefaultWHSE,strDefaultWHSE);
			ps.setInt(DB_COL_EstimatedShipTime,nEstimatedShipTime);
			ps.execute();
		}
		// After a successful insert, the stored key becomes the key that later update and delete
		// calls will match.
		strKeyManufacturerID=strManufacturerID;
		strKeyMFGWHSEID=strMFGWHSEID;
		bDirty=false;
		bNew=false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		// The SET list binds parameters 1 to 12 in DB_COL order. The WHERE text comes from the key
		// snapshot, not from the current fields.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS ("MANUFACTURERID=?,MFGWHSEID=?,SHIPNAME=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,DEFAULTWHSE=?,ESTIMATEDSHIPTIME=? ") + getWhereFilter(conn);
		try (PreparedStatement ps=conn.prepareStatement(strQuery)) {
			ps.setString(DB_COL_ManufacturerID,strManufacturerID);
			ps.setString(DB_COL_MFGWHSEID,strMFGWHSEID);
			ps.setString(DB_COL_ShipName,strShipName);
			ps.setString(DB_COL_ShipLine1,strShipLine1);
			ps.setString(DB_COL_ShipLine2,strShipLine2);
			ps.setString(DB_COL_ShipCity,strShipCity);
			ps.setString(DB_COL_ShipState,strShipState);
			ps.setString(DB_COL_ShipZip,strShipZip);
			ps.setString(DB_COL_ShipCounty,strShipCounty);
			ps.setString(DB_COL_ShipCountry,strShipCountry);
			ps.setString(DB_COL_DefaultWHSE,strDefaultWHSE);
			ps.setInt(DB_COL_EstimatedShipTime,nEstimatedShipTime);
			// The count of affected rows is not checked, so an update whose key matches no row
			// finishes the same way as one that changes a row.
			ps.execute();
			// The snapshot is refreshed only after execute returns, so a failed update leaves the
			// old key in place for a retry.
			bDirty=false;
			strKeyManufacturerID=strManufacturerID;
			strKeyMFGWHSEID=strMFGWHSEID;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn) { 
		// Each key value goes through quote(conn, ...) and is placed directly into the SQL text
		// rather than bound as a parameter. With the keys "M1" and "W2" the clause reads WHERE
		// ManufacturerID = (quoted M1) AND MFGWHSEID = (quoted W2).
		String strQuery = " WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID) + " AND MFGWHSEID = " + quote(conn, strKeyMFGWHSEID);
		return strQuery;
	}

	/**
	 * Deletes the row matching the key snapshot. The fields, the snapshot and bNew=false are all
	 * kept, so calling insert afterwards would write the row again with its current values.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + this.getWhereFilter(conn);
		try (Statement stmt=conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty=false;
		postDelete(conn);
	}

	public String getManufacturerID() { return strManufacturerID; }
		public String getMFGWHSEID() { return strMFGWHSEID; }
		public String getShipName() { return strShipName; }
		public String getShipLine1() { return strShipLine1; }
		public String getShipLine2() { return strShipLine2; }
		public String getShipCity() { return strShipCity; }
		public String getShipState() { return strShipState; }
		public String getShipZip() { return strShipZip; }
		public String getShipCounty() { return strShipCounty; }
		public String getShipCountry() { return strShipCountry; }
		public String getDefaultWHSE() { return strDefaultWHSE; }
		public int getEstimatedShipTime() { return nEstimatedShipTime; }
	/**
	 * Each setter changes the field only when isChange reports a difference. The new value is
	 * stored through testLenAndSet with the column's declared length, here 32, and bDirty is then
	 * raised.
	 */
	public void setManufacturerID(String val) { if (isChange(this.strManufacturerID,val)) {this.strManufacturerID=testLenAndSet(val,32); bDirty=true;} }
	public void setMFGWHSEID(String val) { if (isChange(this.strMFGWHSEID,val)) {this.strMFGWHSEID=testLenAndSet(val,32); bDirty=true;} }
	public void setShipName(String val) { if (isChange(this.strShipName,val)) {this.strShipName=testLenAndSet(val,255); bDirty=true;} }
	public void setShipLine1(String val) { if (isChange(this.strShipLine1,val)) {this.strShipLine1=testLenAndSet(val,255); bDirty=true;} }
	public void setShipLine2(String val) { if (isChange(this.strShipLine2,val)) {this.strShipLine2=testLenAndSet(val,255); bDirty=true;} }
	public void setShipCity(String val) { if (isChange(this.strShipCity,val)) {this.strShipCity=testLenAndSet(val,64); bDirty=true;} }
	public void setShipState(String val) { if (isChange(this.strShipState,val)) {this.strShipState=testLenAndSet(val,2); bDirty=true;} }
	public void setShipZip(String val) { if (isChange(this.strShipZip,val)) {this.strShipZip=testLenAndSet(val,10); bDirty=true;} }
	public void setShipCounty(String val) { if (isChange(this.strShipCounty,val)) {this.strShipCounty=testLenAndSet(val,32); bDirty=true;} }
	public void setShipCountry(String val) { if (isChange(this.strShipCountry,val)) {this.strShipCountry=testLenAndSet(val,3); bDirty=true;} }
	public void setDefaultWHSE(String val) { if (isChange(this.strDefaultWHSE,val)) {this.strDefaultWHSE=testLenAndSet(val,1); bDirty=true;} }
	/**
	 * An int field, so a plain comparison decides whether it has changed, and no length limit
	 * applies.
	 */
	public void setEstimatedShipTime(int val) { if (this.nEstimatedShipTime!=val) {this.nEstimatedShipTime=val; bDirty=true;} }

	/**
	 * The caller must close the returned ResultSet, which also closes its Statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// closeOnCompletion ties the Statement's life to the returned ResultSet, which lets the
		// method return without closing the Statement itself.
		Statement stmt=conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS () + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// When the query fails no ResultSet exists to close the Statement, so it is closed
			// here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null argument drops that condition. For example, ("M1", null) filters on ManufacturerID
	 * only, and (null, null) returns every row. The caller owns the returned ResultSet; closing
	 * it also closes its Statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strMFGWHSEID) throws SQLException {
		// strWhere starts as " WHERE " and becomes " AND " after the first condition is added.
		// With ("M1", "W2") the query ends in WHERE ManufacturerID = (quoted M1) AND MFGWHSEID =
		// (quoted W2). With (null, "W2") only the MFGWHSEID condition follows WHERE.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS () + " FROM " + getTableNameS();
		if (strManufacturerID!=null) {
			strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
			strWhere=" AND ";
		}
		if (strMFGWHSEID!=null) {
			strQuery += strWhere + " MFGWHSEID = " + quote(conn, strMFGWHSEID);
			strWhere=" AND ";
		}
		// The Statement is created only after the query text is built. If quote throws, no
		// Statement has been opened.
		Statement stmt=conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
