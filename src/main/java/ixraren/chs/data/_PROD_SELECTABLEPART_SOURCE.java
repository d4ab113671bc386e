package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Source manufacturers for a part number which might appear in a finished good
 *
 * Table Name : PROD_SELECTABLEPART_SOURCE
 */
public abstract class _PROD_SELECTABLEPART_SOURCE
    extends ixraren.sql.DBObject
{
	/**
	 * Column numbers follow the order of getSelectListS, the positions read in set(ResultSet) and
	 * the parameter order in insert and update.
	 */
	public static final int DB_COL_PartNumber = 1;			// maps to PROD_SELECTABLEPART_SOURCE.PARTNUMBER
	public static final int DB_COL_ManufacturerID = 2;			// maps to PROD_SELECTABLEPART_SOURCE.MANUFACTURERID
	public static final int DB_COL_ManufacturerPartNumber = 3;			// maps to PROD_SELECTABLEPART_SOURCE.MANUFACTURERPARTNUMBER
	
	/**
	 * All three columns form the key, so every data field has a key twin holding the value last
	 * read or written. getWhereFilter matches on these copies, so editing any field and calling
	 * update rewrites the row found under the old values.
	 */
	protected String strKeyPartNumber;
	protected String strKeyManufacturerID;
	protected String strKeyManufacturerPartNumber;

	protected String strPartNumber;						// maps to PROD_SELECTABLEPART_SOURCE.PARTNUMBER
	protected String strManufacturerID;						// maps to PROD_SELECTABLEPART_SOURCE.MANUFACTURERID
	protected String strManufacturerPartNumber;						// maps to PROD_SELECTABLEPART_SOURCE.MANUFACTURERPARTNUMBER


public _PROD_SELECTABLEPART_SOURCE
(ResultSet res)
	throws SQLException
{
	set(res);
}

public _PROD_SELECTABLEPART_SOURCE
	()
	throws SQLException
{
// clear and clearKeys do identical work here because every column belongs to the key. Both leave
// the key copies null.
clear(null);
clearKeys(null);
}

/**
 * Names match case-insensitively. An unknown name returns null, and a null name throws
 * NullPointerException.
 */
public String
get(String strColumnName)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){return strPartNumber;}
if(strColumnName.compareToIgnoreCase("ManufacturerID")==0){return strManufacturerID;}
if(strColumnName.compareToIgnoreCase("ManufacturerPartNumber")==0){return strManufacturerPartNumber;}return(null);}
/**
 * Every test runs, and an unknown name changes nothing.
 */
public void
setByName(String strColumnName, String strValue)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){setPartNumber(strValue);}
if(strColumnName.compareToIgnoreCase("ManufacturerID")==0){setManufacturerID(strValue);}
if(strColumnName.compareToIgnoreCase("ManufacturerPartNumber")==0){setManufacturerPartNumber(strValue);}}

public String
get(int iColumnNumber)
{if(iColumnNumber == DB_COL_PartNumber){return getPartNumber();}if(iColumnNumber == DB_COL_ManufacturerID){return getManufacturerID();}if(iColumnNumber == DB_COL_ManufacturerPartNumber){return getManufacturerPartNumber();}return(null);}
/**
 * These lengths match the limits the setters pass to testLenAndSet. Unknown column numbers give
 * -1.
 */
public int
getFieldLength(int iColumnNumber)
{if(iColumnNumber == DB_COL_PartNumber){return 256;}if(iColumnNumber == DB_COL_ManufacturerID){return 32;}if(iColumnNumber == DB_COL_ManufacturerPartNumber){return 256;}return(-1);}
public int
getFieldLength(String strColumnName)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){return 256;}
if(strColumnName.compareToIgnoreCase("ManufacturerID")==0){return 32;}
if(strColumnName.compareToIgnoreCase("ManufacturerPartNumber")==0){return 256;}return(-1);}
public void
set(int iColumnNumber, String strValue)
{if(iColumnNumber == DB_COL_PartNumber){setPartNumber(strValue);}if(iColumnNumber == DB_COL_ManufacturerID){setManufacturerID(strValue);}if(iColumnNumber == DB_COL_ManufacturerPartNumber){setManufacturerPartNumber(strValue);}}

/*
 *  Return the column name list when selecting from a table
 **/ 
public String
getSelectList()
{
	return getSelectListS();
}

public static String
getSelectListS()
{
	return DBObject.conditionSelectListS("PARTNUMBER,MANUFACTURERID,MANUFACTURERPARTNUMBER");
}

/*
 *  Return the table name
 **/ 
public String
getTableName()
{
	return "PROD_SELECTABLEPART_SOURCE";
}

public static String
getTableNameS()
{
	return "PROD_SELECTABLEPART_SOURCE";
}

/**
 * Clear those fields in the object which usually match records in database  
 * And clear primary key fields
 */
public void
clear(Connection conn)
	throws SQLException
{
	bNew = true;
	strPartNumber = "";
	strManufacturerID = "";
	strManufacturerPartNumber = "";
}

/**
 * Clear various keys so that the object is in the state
 * it would be for a just-created object which has not yet been written to the db
 */
public void
clearKeys(Connection conn)
	throws SQLException
{
	bNew = true;
	strPartNumber = "";
	strManufacturerID = "";
	strManufacturerPartNumber = "";
}

/**
 * Set fields in the object based on data in a result set
 *
 * @param res A result set which should be positioned on a valid
 *            data row.  If the position is invalid, an exception will then be thrown.
 *            No attempt is made to position the result set by calling next or first.
 */
public void
set(ResultSet res)
	throws SQLException
{
	// A loaded row counts as existing and unmodified. Fields bypass the setters, so no length
	// check applies.
	bNew = false;
	bDirty = false;

	strPartNumber = res.getString(DB_COL_PartNumber);
	if(strPartNumber != null)
		strPartNumber = ixraren.util.StringExtras.rtrim(strPartNumber);
	strManufacturerID = res.getString(DB_COL_ManufacturerID);
	if(strManufacturerID != null)
		strManufacturerID = ixraren.util.StringExtras.rtrim(strManufacturerID);
	strManufacturerPartNumber = res.getString(DB_COL_ManufacturerPartNumber);
	if(strManufacturerPartNumber != null)
		strManufacturerPartNumber = ixraren.util.StringExtras.rtrim(strManufacturerPartNumber);

	// The key copies are taken after trimming, so they equal what the getters return.
	strKeyPartNumber = strPartNumber;
	strKeyManufacturerID = strManufacturerID;
	strKeyManufacturerPartNumber = strManufacturerPartNumber;
}

/**
 * The key copies, bNew and bDirty are not copied, so this object still updates or deletes the row
 * it was loaded from.
 */
public void
copyAll(_PROD_SELECTABLEPART_SOURCE obj)
{
	strPartNumber = obj.strPartNumber;
	strManufacturerID = obj.strManufacturerID;
	strManufacturerPartNumber = obj.strManufacturerPartNumber;
}

/**
 * Write the object to the database by creating an INSERT statement
 */
public void
insert(Connection conn)
	throws SQLException
{
	preInsert(conn);

	String strQuery = "INSERT INTO " + getTableName() + "(" + DBObject.conditionSelectListS("PARTNUMBER,MANUFACTURERID,MANUFACTURERPARTNUMBER") + ")VALUES(?,?,?)";

	try(	PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
		stmt.setString( DB_COL_PartNumber, strPartNumber );
		stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
		stmt.setString( DB_COL_ManufacturerPartNumber, strManufacturerPartNumber );
		
		stmt.execute();
	}
// This is reached only after execute succeeds. On failure the old key copies, bNew and bDirty
// remain and postInsert is skipped.
strKeyPartNumber = strPartNumber;
strKeyManufacturerID = strManufacturerID;
strKeyManufacturerPartNumber = strManufacturerPartNumber;

	bDirty = false;
	bNew = false;

	postInsert(conn);
}

/**
 * Update the object in the database by creating an UPDATE
 * statement
 */ 
public void
update(Connection conn)
	throws SQLException
{
	preUpdate(conn);

	// Every column set here is also a key column matched in the WHERE part. An update can
	// therefore move the association to new values while locating the row by the old ones.
	String strQuery = "UPDATE " + getTableName() + " SET " + DBObject.conditionSelectListS("PARTNUMBER=?,MANUFACTURERID=?,MANUFACTURERPARTNUMBER=? ") + getWhereFilter(conn);

	try(	PreparedStatement stmt = conn.prepareStatement( strQuery ); ) {
		stmt.setString( DB_COL_PartNumber, strPartNumber );
		stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
		stmt.setString( DB_COL_ManufacturerPartNumber, strManufacturerPartNumber );
		
		stmt.execute();
		bDirty = false;
		strKeyPartNumber = strPartNumber;
		strKeyManufacturerID = strManufacturerID;
		strKeyManufacturerPartNumber = strManufacturerPartNumber;
	}

	postUpdate(conn);
}

/**
 * Construct the filter condition which will match only the row specified by the primary key fields in this object
 */ 
public String
getWhereFilter(Connection conn)
{
	// All three key parts must match. Inline quoting lets update append this after its three SET
	// parameters.
	String strQuery = " WHERE PartNumber = " + DBObject.quote(conn, strKeyPartNumber) + " AND ManufacturerID = " + DBObject.quote(conn, strKeyManufacturerID) + " AND ManufacturerPartNumber = " + DBObject.quote(conn, strKeyManufacturerPartNumber);
	return strQuery;
}

/**
 * Delete the row matching the primary key fields from the database
 */
public void
delete(Connection conn)
	throws SQLException
{
	preDelete(conn);

	String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

	try(	Statement stmt = conn.createStatement(); ) {
		stmt.execute(strQuery);
	}

	bDirty = false;

	postDelete(conn);
}

/*
 *  Accessors (getters)
 **/
public String
getPartNumber()
{return strPartNumber;}
public String
getManufacturerID()
{return strManufacturerID;}
public String
getManufacturerPartNumber()
{return strManufacturerPartNumber;}

/*
 *  Mutators (setters)
 **/
public void
setPartNumber
(String strValue)
{if(isChange(strPartNumber,strValue)){strPartNumber = testLenAndSet(strValue,256);bDirty=true;}}

public void
setManufacturerID
(String strValue)
{if(isChange(strManufacturerID,strValue)){strManufacturerID = testLenAndSet(strValue,32);bDirty=true;}}

public void
setManufacturerPartNumber
(String strValue)
{if(isChange(strManufacturerPartNumber,strValue)){strManufacturerPartNumber = testLenAndSet(strValue,256);bDirty=true;}}

/**
 * Return a result set containing all rows in the table
 */
public static ResultSet
getAllRowsR(Connection conn)
	throws SQLException
{
	// The Statement stays open behind the returned ResultSet until that is closed.
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	String strQuery = "SELECT " + getSelectListS()  + " FROM " + getTableNameS();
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
 * Return a result set containing rows which match the specified criteria
 *
 * Criteria with a null value will be ignored
 */
public static ResultSet
getMatchingRowsR(Connection conn
, String strPartNumber, String strManufacturerID, String strManufacturerPartNumber) throws SQLException
{
	// Each non-null argument adds one condition, and strWhere switches from WHERE to AND after the
	// first. For example, (null, "X", null) filters on ManufacturerID alone, and all nulls return
	// every row.
	String strWhere = " WHERE ";
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

	if(strPartNumber != null){
		strQuery += strWhere + " PartNumber = " + DBObject.quote(conn, strPartNumber);
		strWhere = " AND ";
	}
	if(strManufacturerID != null){
		strQuery += strWhere + " ManufacturerID = " + DBObject.quote(conn, strManufacturerID);
		strWhere = " AND ";
	}
	if(strManufacturerPartNumber != null){
		strQuery += strWhere + " ManufacturerPartNumber = " + DBObject.quote(conn, strManufacturerPartNumber);
		strWhere = " AND ";
	}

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
