/*
 * Maps rows of the PROD_PRODUCT_LOOKUP table onto an object whose rows are identified by
 * ManufacturerID, CatalogNumber and Compressed together. Values enter through set(ResultSet),
 * through the typed setters or through the by-name and by-index accessors, which all route to the
 * same setters; those setters mark the object dirty. Separate key fields keep the key the row had
 * when it was last read or written, and getWhereFilter builds its WHERE clause from them, so
 * update and delete reach the stored row even after key values change. The static query methods
 * return open ResultSets whose rows can be passed to the ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
   This class encapsulates a database table that
   has a primary key.
    */
 
public abstract class _PROD_PRODUCT_LOOKUP extends DBObject
{
	/**
	 * The numbers 1 to 8 serve both as ResultSet column positions in set(ResultSet) and as
	 * parameter positions in insert and update, so they must follow the order of the column lists
	 * in getSelectListS, insert and update.
	 */
	public static final int DB_COL_ManufacturerID=1;
	public static final int DB_COL_CatalogNumber=2;
	public static final int DB_COL_Compressed=3;
	public static final int DB_COL_ProductDBID=4;
	public static final int DB_COL_ProductID=5;
	public static final int DB_COL_ProductName=6;
	public static final int DB_COL_TopProductCatagory=7;
	public static final int DB_COL_UpdateDate=8;

	/**
	   Primary key.
	    */
	protected String strKeyManufacturerID;

	/**
	   Primary key.
	    */
	protected String strKeyCatalogNumber;

	/**
	   Primary key.
	    */
	protected String strKeyCompressed;

	/**
	   Current Value.
	    */
	protected String strManufacturerID;

	/**
	   Current Value.
	    */
	protected String strCatalogNumber;

	/**
	   Current Value.
	    */
	protected String strCompressed;

	/**
	   Current Value.
	    */
	protected String strProductDBID;

	/**
	   Current Value.
	    */
	protected int nProductID;

	/**
	   Current Value.
	    */
	protected String strProductName;

	/**
	   Current Value.
	    */
	protected String strTopProductCatagory;

	/**
	   Current Value.
	    */
	protected Date dateUpdateDate;

	/**
	 * Builds the object from the current row of res, which must have been selected with
	 * getSelectListS so that the column positions match.
	 */
	public _PROD_PRODUCT_LOOKUP(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _PROD_PRODUCT_LOOKUP() throws SQLException
	{
		// Passing a null connection to clear means getDBTime is asked for the time without a
		// connection; the key snapshot fields stay null until set(ResultSet), insert or update
		// assigns them.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches names case-insensitively, so "productid" finds ProductID; a name that matches
	 * nothing returns null, and a null name throws NullPointerException from compareToIgnoreCase.
	 * ProductID is rendered in decimal, for example 42 becomes "42".
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return strManufacturerID;
		}
		if (name.compareToIgnoreCase("CatalogNumber") == 0) {
			return strCatalogNumber;
		}
		if (name.compareToIgnoreCase("Compressed") == 0) {
			return strCompressed;
		}
		if (name.compareToIgnoreCase("ProductDBID") == 0) {
			return strProductDBID;
		}
		if (name.compareToIgnoreCase("ProductID") == 0) {
			return "" + nProductID;
		}
		if (name.compareToIgnoreCase("ProductName") == 0) {
			return strProductName;
		}
		if (name.compareToIgnoreCase("TopProductCatagory") == 0) {
			return strTopProductCatagory;
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			return getD2S(dateUpdateDate);
		}
		return null;
	}

	/**
	 * The names are distinct, so at most one branch runs even without else; an unknown name
	 * changes nothing. ProductID goes through intOrZero and UpdateDate through getS2D before
	 * reaching the typed setters, so dirty marking and length checks apply.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			setManufacturerID(strValue);
		}
		if (name.compareToIgnoreCase("CatalogNumber") == 0) {
			setCatalogNumber(strValue);
		}
		if (name.compareToIgnoreCase("Compressed") == 0) {
			setCompressed(strValue);
		}
		if (name.compareToIgnoreCase("ProductDBID") == 0) {
			setProductDBID(strValue);
		}
		if (name.compareToIgnoreCase("ProductID") == 0) {
			setProductID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("ProductName") == 0) {
			setProductName(strValue);
		}
		if (name.compareToIgnoreCase("TopProductCatagory") == 0) {
			setTopProductCatagory(strValue);
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			setUpdateDate(getS2D(strValue));
		}
	}

	/**
	 * Index counterpart of get(String), reading through the getters; indexes outside 1 to 8 return
	 * null.
	 */
	public String get(int index)
	{
		if (index ==  DB_COL_ManufacturerID ) {
			return getManufacturerID();
		}
		if (index ==  DB_COL_CatalogNumber ) {
			return getCatalogNumber();
		}
		if (index ==  DB_COL_Compressed ) {
			return getCompressed();
		}
		if (index ==  DB_COL_ProductDBID ) {
			return getProductDBID();
		}
		if (index ==  DB_COL_ProductID ) {
			return ""+getProductID();
		}
		if (index ==  DB_COL_ProductName ) {
			return getProductName();
		}
		if (index ==  DB_COL_TopProductCatagory ) {
			return getTopProductCatagory();
		}
		if (index ==  DB_COL_UpdateDate ) {
			return getD2S(getUpdateDate());
		}
		return null;
	}

	/**
	 * Returns the same limits that the setters pass to testLenAndSet; -1 is returned for the
	 * integer and date columns and for any unknown index.
	 */
	public int getFieldLength(int index)
	{
		if (index == DB_COL_ManufacturerID) {
			return 32;
		}
		if (index == DB_COL_CatalogNumber) {
			return 256;
		}
		if (index == DB_COL_Compressed) {
			return 1;
		}
		if (index == DB_COL_ProductDBID) {
			return 32;
		}
		if (index == DB_COL_ProductID) {
			return -1;
		}
		if (index == DB_COL_ProductName) {
			return 256;
		}
		if (index == DB_COL_TopProductCatagory) {
			return 32;
		}
		if (index == DB_COL_UpdateDate) {
			return -1;
		}
		return -1;
	}

	/**
	 * Name-based twin of getFieldLength(int); the limits in both methods and in the setters must
	 * be changed together.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("CatalogNumber") == 0) {
			return 256;
		}
		if (name.compareToIgnoreCase("Compressed") == 0) {
			return 1;
		}
		if (name.compareToIgnoreCase("ProductDBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("ProductID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("ProductName") == 0) {
			return 256;
		}
		if (name.compareToIgnoreCase("TopProductCatagory") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			return -1;
		}
		return -1;
	}

	public void set(int index, String strValue)
	{
		if (index ==  DB_COL_ManufacturerID ) {
			setManufacturerID(strValue);
		}
		if (index ==  DB_COL_CatalogNumber ) {
			setCatalogNumber(strValue);
		}
		if (index ==  DB_COL_Compressed ) {
			setCompressed(strValue);
		}
		if (index ==  DB_COL_ProductDBID ) {
			setProductDBID(strValue);
		}
		if (index ==  DB_COL_ProductID ) {
			setProductID(intOrZero(strValue));
		}
		if (index ==  DB_COL_ProductName ) {
			setProductName(strValue);
		}
		if (index ==  DB_COL_TopProductCatagory ) {
			setTopProductCatagory(strValue);
		}
		if (index ==  DB_COL_UpdateDate ) {
			setUpdateDate(getS2D(strValue));
		}
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("MANUFACTURERID,CATALOGNUMBER,COMPRESSED,PRODUCTDBID,PRODUCTID,PRODUCTNAME,TOPPRODUCTCATAGORY,UPDATEDATE");
	}

	public String getTableName()
	{
		return "PROD_PRODUCT_LOOKUP";
	}

	public static String getTableNameS()
	{
		return "PROD_PRODUCT_LOOKUP";
	}

	/**
	 * Resets the current values and marks the object new, but leaves bDirty and the key snapshot
	 * untouched.
	 */
	public void clear(Connection conn) throws SQLException
	{
		this.bNew = true;
		strManufacturerID = "";
		strCatalogNumber = "";
		strCompressed = "";
		strProductDBID = "";
		nProductID = 0;
		strProductName = "";
		strTopProductCatagory = "";
		dateUpdateDate = getDBTime(conn);
	}

	/**
	 * Empties only the current values of the three key columns; the snapshot fields read by
	 * getWhereFilter are not changed here.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		this.bNew = true;
		strManufacturerID = "";
		strCatalogNumber = "";
		strCompressed = "";
	}

	/**
	 * Right-trims each non-null string so padded column values compare equal to unpadded input;
	 * SQL NULL stays null for strings and becomes 0 for ProductID through getInt. The key snapshot
	 * is taken last, from the trimmed values, so later updates and deletes address this row.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) {
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		}
		strCatalogNumber = res.getString(DB_COL_CatalogNumber);
		if (strCatalogNumber != null) {
			strCatalogNumber = StringExtras.rtrim(strCatalogNumber);
		}
		strCompressed = res.getString(DB_COL_Compressed);
		if (strCompressed != null) {
			strCompressed = StringExtras.rtrim(strCompressed);
		}
		strProductDBID = res.getString(DB_COL_ProductDBID);
		if (strProductDBID != null) {
			strProductDBID = StringExtras.rtrim(strProductDBID);
		}
		nProductID = res.getInt(DB_COL_ProductID);
		strProductName = res.getString(DB_COL_ProductName);
		if (strProductName != null) {
			strProductName = StringExtras.rtrim(strProductName);
		}
		strTopProductCatagory = res.getString(DB_COL_TopProductCatagory);
		if (strTopProductCatagory != null) {
			strTopProductCatagory = StringExtras.rtrim(strTopProductCatagory);
		}
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strKeyManufacturerID = strManufacturerID;
		strKeyCatalogNumber = strCatalogNumber;
		strKeyCompressed = strCompressed;
	}

	/**
	 * Copies current values only; flags and the key snapshot stay as they were, so a following
	 * update still targets this object's own stored row.
	 */
	public void copyAll(_PROD_PRODUCT_LOOKUP obj)
	{
		strManufacturerID = obj.strManufacturerID;
		strCatalogNumber = obj.strCatalogNumber;
		strCompressed = obj.strCompressed;
		strProductDBID = obj.strProductDBID;
		nProductID = obj.nProductID;
		strProductName = obj.strProductName;
		strTopProductCatagory = obj.strTopProductCatagory;
		dateUpdateDate = obj.dateUpdateDate;
	}

	/**
	 * If execute throws, the flags and key snapshot are left as before and postInsert is not
	 * called; a null UpdateDate is written as SQL NULL.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,CATALOGNUMBER,COMPRESSED,PRODUCTDBID,PRODUCTID,PRODUCTNAME,TOPPRODUCTCATAGORY,UPDATEDATE") + ")VALUES(?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setString(DB_COL_Compressed, strCompressed);
			stmt.setString(DB_COL_ProductDBID, strProductDBID);
			stmt.setInt(DB_COL_ProductID, nProductID);
			stmt.setString(DB_COL_ProductName, strProductName);
			stmt.setString(DB_COL_TopProductCatagory, strTopProductCatagory);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}
		strKeyManufacturerID = strManufacturerID;
		strKeyCatalogNumber = strCatalogNumber;
		strKeyCompressed = strCompressed;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		// The snapshot and bDirty are reset only after execute succeeds, and bNew is not changed
		// here.
		preUpdate(conn);
		// The WHERE clause uses the key snapshot, not the current values, so changing
		// ManufacturerID, CatalogNumber or Compressed moves the stored row to the new key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,CATALOGNUMBER=?,COMPRESSED=?,PRODUCTDBID=?,PRODUCTID=?,PRODUCTNAME=?,TOPPRODUCTCATAGORY=?,UPDATEDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setString(DB_COL_Compressed, strCompressed);
			stmt.setString(DB_COL_ProductDBID, strProductDBID);
			stmt.setInt(DB_COL_ProductID, nProductID);
			stmt.setString(DB_COL_ProductName, strProductName);
			stmt.setString(DB_COL_TopProductCatagory, strTopProductCatagory);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			strKeyManufacturerID = strManufacturerID;
			strKeyCatalogNumber = strCatalogNumber;
			strKeyCompressed = strCompressed;
			bDirty = false;
		}
		postUpdate(conn);
	}

	/**
	 * Key values are placed into the SQL text through quote rather than bound as parameters;
	 * update and delete both append this clause.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID) + " AND CatalogNumber = " + quote(conn, strKeyCatalogNumber) + " AND Compressed = " + quote(conn, strKeyCompressed);
		return strQuery;
	}

	/**
	 * Leaves bNew and the key snapshot as they were, so the object still holds the deleted row's
	 * key afterwards.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getCatalogNumber()
	{
		return strCatalogNumber;
	}

	public String getCompressed()
	{
		return strCompressed;
	}

	public String getProductDBID()
	{
		return strProductDBID;
	}

	public int getProductID()
	{
		return nProductID;
	}

	public String getProductName()
	{
		return strProductName;
	}

	public String getTopProductCatagory()
	{
		return strTopProductCatagory;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public void setManufacturerID(String strManufacturerID)
	{
		// Assigns only when isChange reports a difference, so setting the current value again does
		// not mark the object dirty; the value passes through testLenAndSet with the column limit
		// of 32.
		if (isChange(this.strManufacturerID, strManufacturerID)) {
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setCatalogNumber(String strCatalogNumber)
	{
		if (isChange(this.strCatalogNumber, strCatalogNumber)) {
			this.strCatalogNumber = testLenAndSet(strCatalogNumber, 256);
			bDirty = true;
		}
	}

	public void setCompressed(String strCompressed)
	{
		// The limit of 1 matches getFieldLength for Compressed, which is also part of the key.
		if (isChange(this.strCompressed, strCompressed)) {
			this.strCompressed = testLenAndSet(strCompressed, 1);
			bDirty = true;
		}
	}

	public void setProductDBID(String strProductDBID)
	{
		if (isChange(this.strProductDBID, strProductDBID)) {
			this.strProductDBID = testLenAndSet(strProductDBID, 32);
			bDirty = true;
		}
	}

	public void setProductID(int nProductID)
	{
		// Compared as primitives, so no change check helper is needed; an unchanged id leaves
		// bDirty as it was.
		if (this.nProductID != nProductID){
			this.nProductID = nProductID;
			bDirty = true;
		}
	}

	public void setProductName(String strProductName)
	{
		if (isChange(this.strProductName, strProductName)) {
			this.strProductName = testLenAndSet(strProductName, 256);
			bDirty = true;
		}
	}

	public void setTopProductCatagory(String strTopProductCatagory)
	{
		if (isChange(this.strTopProductCatagory, strTopProductCatagory)) {
			this.strTopProductCatagory = testLenAndSet(strTopProductCatagory, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		// The date is stored without passing through a length check.
		if (isChange(this.dateUpdateDate, dateUpdateDate)) {
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	/**
	 * The caller owns the returned ResultSet; closing it also closes its Statement, which is not
	 * closed here.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// closeOnCompletion makes the statement close once the returned ResultSet is closed; on a
		// failed query the statement is closed here and the exception rethrown.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/**
	 * Each null argument drops that column from the filter, so passing three nulls selects every
	 * row, as getAllRowsR does. strWhere becomes " AND " after the first condition; for example,
	 * only CatalogNumber "A" and Compressed "B" give WHERE CatalogNumber = ... AND Compressed =
	 * ....
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strCatalogNumber, String strCompressed) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strManufacturerID != null) {
			strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
			strWhere = " AND ";
		}
		if (strCatalogNumber != null) {
			strQuery += strWhere + " CatalogNumber = " + quote(conn, strCatalogNumber);
			strWhere = " AND ";
		}
		if (strCompressed != null) {
			strQuery += strWhere + " Compressed = " + quote(conn, strCompressed);
			strWhere = " AND ";
		}
		// The returned ResultSet is owned by the caller in the same way as in getAllRowsR.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
