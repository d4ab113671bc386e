package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Parts which can appear in a product (finished good)
 *
 * Table Name : PROD_SELECTABLEPART
 */
public abstract class _PROD_SELECTABLEPART
    extends ixraren.sql.DBObject
{
	/**
	 * Column numbers follow the order of getSelectListS, the positions read in set(ResultSet) and
	 * the parameter order in insert and update. Reordering one without the others puts values in
	 * the wrong columns.
	 */
	public static final int DB_COL_PartNumber = 1;			// maps to PROD_SELECTABLEPART.PARTNUMBER
	public static final int DB_COL_PartNumberNORMALIZED = 2;			// maps to PROD_SELECTABLEPART.PARTNUMBERNORMALIZED
	public static final int DB_COL_ProductType = 3;			// maps to PROD_SELECTABLEPART.PRODUCTTYPE
	public static final int DB_COL_Description = 4;			// maps to PROD_SELECTABLEPART.DESCRIPTION
	public static final int DB_COL_EstimatedCost = 5;			// maps to PROD_SELECTABLEPART.ESTIMATEDCOST
	public static final int DB_COL_EstimatedSell = 6;			// maps to PROD_SELECTABLEPART.ESTIMATEDSELL
	public static final int DB_COL_BuildInstructions = 7;			// maps to PROD_SELECTABLEPART.BUILDINSTRUCTIONS
	public static final int DB_COL_SubstitutionNotes = 8;			// maps to PROD_SELECTABLEPART.SUBSTITUTIONNOTES
	
	/**
	 * Part number the row was last read or written under. getWhereFilter matches on this rather
	 * than on strPartNumber, so after setPartNumber an update still finds the original row and
	 * changes its part number. set(ResultSet), insert and update assign it.
	 */
	protected String strKeyPartNumber;

	protected String strPartNumber;						// maps to PROD_SELECTABLEPART.PARTNUMBER
	protected String strPartNumberNORMALIZED;						// maps to PROD_SELECTABLEPART.PARTNUMBERNORMALIZED
	protected String strProductType;						// maps to PROD_SELECTABLEPART.PRODUCTTYPE
	protected String strDescription;						// maps to PROD_SELECTABLEPART.DESCRIPTION
	protected java.math.BigDecimal bdEstimatedCost;						// maps to PROD_SELECTABLEPART.ESTIMATEDCOST
	protected java.math.BigDecimal bdEstimatedSell;						// maps to PROD_SELECTABLEPART.ESTIMATEDSELL
	protected String strBuildInstructions;						// maps to PROD_SELECTABLEPART.BUILDINSTRUCTIONS
	protected String strSubstitutionNotes;						// maps to PROD_SELECTABLEPART.SUBSTITUTIONNOTES


public _PROD_SELECTABLEPART
(ResultSet res)
	throws SQLException
{
	set(res);
}

public _PROD_SELECTABLEPART
	()
	throws SQLException
{
// Both calls leave bNew true, so a no-argument instance counts as not yet written.
// strKeyPartNumber stays null until set(ResultSet), insert or update runs.
clear(null);
clearKeys(null);
}

/**
 * Names match case-insensitively, so "partnumber" and "PARTNUMBER" both hit. An unknown name
 * returns null, the same as a null column value. A null name throws NullPointerException.
 */
public String
get(String strColumnName)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){return strPartNumber;}
if(strColumnName.compareToIgnoreCase("PartNumberNORMALIZED")==0){return strPartNumberNORMALIZED;}
if(strColumnName.compareToIgnoreCase("ProductType")==0){return strProductType;}
if(strColumnName.compareToIgnoreCase("Description")==0){return strDescription;}
// The numeric fields can be null after set(ResultSet) reads a SQL NULL, hence the guard before
// toString.
if(strColumnName.compareToIgnoreCase("EstimatedCost")==0){return ((bdEstimatedCost==null)?(null):(bdEstimatedCost.toString()));}
if(strColumnName.compareToIgnoreCase("EstimatedSell")==0){return ((bdEstimatedSell==null)?(null):(bdEstimatedSell.toString()));}
if(strColumnName.compareToIgnoreCase("BuildInstructions")==0){return strBuildInstructions;}
if(strColumnName.compareToIgnoreCase("SubstitutionNotes")==0){return strSubstitutionNotes;}return(null);}
/**
 * Every test runs rather than else-if, and an unknown name changes nothing. Numeric columns pass
 * through bdOrZero before reaching the setter.
 */
public void
setByName(String strColumnName, String strValue)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){setPartNumber(strValue);}
if(strColumnName.compareToIgnoreCase("PartNumberNORMALIZED")==0){setPartNumberNORMALIZED(strValue);}
if(strColumnName.compareToIgnoreCase("ProductType")==0){setProductType(strValue);}
if(strColumnName.compareToIgnoreCase("Description")==0){setDescription(strValue);}
if(strColumnName.compareToIgnoreCase("EstimatedCost")==0){setEstimatedCost(bdOrZero(strValue));}
if(strColumnName.compareToIgnoreCase("EstimatedSell")==0){setEstimatedSell(bdOrZero(strValue));}
if(strColumnName.compareToIgnoreCase("BuildInstructions")==0){setBuildInstructions(strValue);}
if(strColumnName.compareToIgnoreCase("SubstitutionNotes")==0){setSubstitutionNotes(strValue);}}

public String
get(int iColumnNumber)
{if(iColumnNumber == DB_COL_PartNumber){return getPartNumber();}if(iColumnNumber == DB_COL_PartNumberNORMALIZED){return getPartNumberNORMALIZED();}if(iColumnNumber == DB_COL_ProductType){return getProductType();}if(iColumnNumber == DB_COL_Description){return getDescription();}if(iColumnNumber == DB_COL_EstimatedCost){return ((getEstimatedCost()==null)?(null):(getEstimatedCost().toString()));}if(iColumnNumber == DB_COL_EstimatedSell){return ((getEstimatedSell()==null)?(null):(getEstimatedSell().toString()));}if(iColumnNumber == DB_COL_BuildInstructions){return getBuildInstructions();}if(iColumnNumber == DB_COL_SubstitutionNotes){return getSubstitutionNotes();}return(null);}
/**
 * -1 comes back both for Description and BuildInstructions (4 and 7) and for any unknown column
 * number, so callers cannot tell them apart. Columns 5 and 6 report 10, the same figure insert and
 * update pass to doBDRounding.
 */
public int
getFieldLength(int iColumnNumber)
{if(iColumnNumber == DB_COL_PartNumber){return 256;}if(iColumnNumber == DB_COL_PartNumberNORMALIZED){return 256;}if(iColumnNumber == DB_COL_ProductType){return 32;}if(iColumnNumber == DB_COL_Description){return -1;}if(iColumnNumber == DB_COL_EstimatedCost){return 10;}if(iColumnNumber == DB_COL_EstimatedSell){return 10;}if(iColumnNumber == DB_COL_BuildInstructions){return -1;}if(iColumnNumber == DB_COL_SubstitutionNotes){return 255;}return(-1);}
public int
getFieldLength(String strColumnName)
{if(strColumnName.compareToIgnoreCase("PartNumber")==0){return 256;}
if(strColumnName.compareToIgnoreCase("PartNumberNORMALIZED")==0){return 256;}
if(strColumnName.compareToIgnoreCase("ProductType")==0){return 32;}
if(strColumnName.compareToIgnoreCase("Description")==0){return -1;}
if(strColumnName.compareToIgnoreCase("EstimatedCost")==0){return 10;}
if(strColumnName.compareToIgnoreCase("EstimatedSell")==0){return 10;}
if(strColumnName.compareToIgnoreCase("BuildInstructions")==0){return -1;}
if(strColumnName.compareToIgnoreCase("SubstitutionNotes")==0){return 255;}return(-1);}
/**
 * Numbers outside 1 to 8 are ignored.
 */
public void
set(int iColumnNumber, String strValue)
{if(iColumnNumber == DB_COL_PartNumber){setPartNumber(strValue);}if(iColumnNumber == DB_COL_PartNumberNORMALIZED){setPartNumberNORMALIZED(strValue);}if(iColumnNumber == DB_COL_ProductType){setProductType(strValue);}if(iColumnNumber == DB_COL_Description){setDescription(strValue);}if(iColumnNumber == DB_COL_EstimatedCost){setEstimatedCost(bdOrZero(strValue));}if(iColumnNumber == DB_COL_EstimatedSell){setEstimatedSell(bdOrZero(strValue));}if(iColumnNumber == DB_COL_BuildInstructions){setBuildInstructions(strValue);}if(iColumnNumber == DB_COL_SubstitutionNotes){setSubstitutionNotes(strValue);}}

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
	// The order of this list fixes the positions that set(ResultSet) reads by index.
	return DBObject.conditionSelectListS("PARTNUMBER,PARTNUMBERNORMALIZED,PRODUCTTYPE,DESCRIPTION,ESTIMATEDCOST,ESTIMATEDSELL,BUILDINSTRUCTIONS,SUBSTITUTIONNOTES");
}

/*
 *  Return the table name
 **/ 
public String
getTableName()
{
	return "PROD_SELECTABLEPART";
}

public static String
getTableNameS()
{
	return "PROD_SELECTABLEPART";
}

/**
 * Clear those fields in the object which usually match records in database  
 * And clear primary key fields
 */
public void
clear(Connection conn)
	throws SQLException
{
	// Fields reset to "" and BigDecimal.ZERO rather than null, so a fresh object gives no nulls to
	// the getters. A loaded one can.
	bNew = true;
	strPartNumber = "";
	strPartNumberNORMALIZED = "";
	strProductType = "";
	strDescription = "";
	bdEstimatedCost = BigDecimal.ZERO;
	bdEstimatedSell = BigDecimal.ZERO;
	strBuildInstructions = "";
	strSubstitutionNotes = "";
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
	// A loaded row counts as existing and unmodified. Fields are assigned directly, bypassing the
	// setters, so no length check applies and bDirty stays false.
	bNew = false;
	bDirty = false;

	// String columns are right-trimmed as read. The trimmed part number is what becomes the key at
	// the end.
	strPartNumber = res.getString(DB_COL_PartNumber);
	if(strPartNumber != null)
		strPartNumber = ixraren.util.StringExtras.rtrim(strPartNumber);
	strPartNumberNORMALIZED = res.getString(DB_COL_PartNumberNORMALIZED);
	if(strPartNumberNORMALIZED != null)
		strPartNumberNORMALIZED = ixraren.util.StringExtras.rtrim(strPartNumberNORMALIZED);
	strProductType = res.getString(DB_COL_ProductType);
	if(strProductType != null)
		strProductType = ixraren.util.StringExtras.rtrim(strProductType);
	strDescription = res.getString(DB_COL_Description);
	if(strDescription != null)
		strDescription = ixraren.util.StringExtras.rtrim(strDescription);
	// Numeric columns are taken as returned, untrimmed and unrounded, and are null for SQL NULL.
	bdEstimatedCost = res.getBigDecimal(DB_COL_EstimatedCost);
	bdEstimatedSell = res.getBigDecimal(DB_COL_EstimatedSell);
	strBuildInstructions = res.getString(DB_COL_BuildInstructions);
	if(strBuildInstructions != null)
		strBuildInstructions = ixraren.util.StringExtras.rtrim(strBuildInstructions);
	strSubstitutionNotes = res.getString(DB_COL_SubstitutionNotes);
	if(strSubstitutionNotes != null)
		strSubstitutionNotes = ixraren.util.StringExtras.rtrim(strSubstitutionNotes);

	// This must come after the trim so the key equals what getPartNumber returns.
	strKeyPartNumber = strPartNumber;
}

public void
copyAll(_PROD_SELECTABLEPART obj)
{
	// Only data fields are copied. The key, bNew and bDirty of this object are kept, so it still
	// updates or deletes its own row. BigDecimal is immutable, so sharing the instances lets
	// neither object change the other.
	strPartNumber = obj.strPartNumber;
	strPartNumberNORMALIZED = obj.strPartNumberNORMALIZED;
	strProductType = obj.strProductType;
	strDescription = obj.strDescription;
	bdEstimatedCost = obj.bdEstimatedCost;
	bdEstimatedSell = obj.bdEstimatedSell;
	strBuildInstructions = obj.strBuildInstructions;
	strSubstitutionNotes = obj.strSubstitutionNotes;
}

/**
 * Write the object to the database by creating an INSERT statement
 */
public void
insert(Connection conn)
	throws SQLException
{
	// preInsert runs before the query is built, so any field it adjusts is what gets written.
	preInsert(conn);

	String strQuery = "INSERT INTO " + getTableName() + "(" + DBObject.conditionSelectListS("PARTNUMBER,PARTNUMBERNORMALIZED,PRODUCTTYPE,DESCRIPTION,ESTIMATEDCOST,ESTIMATEDSELL,BUILDINSTRUCTIONS,SUBSTITUTIONNOTES") + ")VALUES(?,?,?,?,?,?,?,?)";

	try(	PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
		stmt.setString( DB_COL_PartNumber, strPartNumber );
		stmt.setString( DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED );
		stmt.setString( DB_COL_ProductType, strProductType );
		stmt.setString( DB_COL_Description, strDescription );
// The value is passed through doBDRounding on every write. The field itself keeps whatever the
// setter stored.
stmt.setBigDecimal(DB_COL_EstimatedCost,doBDRounding("EstimatedCost",bdEstimatedCost,10,2));
stmt.setBigDecimal(DB_COL_EstimatedSell,doBDRounding("EstimatedSell",bdEstimatedSell,10,2));
		stmt.setString( DB_COL_BuildInstructions, strBuildInstructions );
		stmt.setString( DB_COL_SubstitutionNotes, strSubstitutionNotes );
		
		stmt.execute();
	}
// This is reached only after execute succeeds. On SQLException the key, bNew and bDirty keep their
// old values and postInsert is skipped.
strKeyPartNumber = strPartNumber;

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

	// The SET list binds all eight columns, including the key column, while the WHERE part comes
	// from the stored key. This is what lets a part number be changed in place.
	String strQuery = "UPDATE " + getTableName() + " SET " + DBObject.conditionSelectListS("PARTNUMBER=?,PARTNUMBERNORMALIZED=?,PRODUCTTYPE=?,DESCRIPTION=?,ESTIMATEDCOST=?,ESTIMATEDSELL=?,BUILDINSTRUCTIONS=?,SUBSTITUTIONNOTES=? ") + getWhereFilter(conn);

	try(	PreparedStatement stmt = conn.prepareStatement( strQuery ); ) {
		stmt.setString( DB_COL_PartNumber, strPartNumber );
		stmt.setString( DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED );
		stmt.setString( DB_COL_ProductType, strProductType );
		stmt.setString( DB_COL_Description, strDescription );
stmt.setBigDecimal(DB_COL_EstimatedCost,doBDRounding("EstimatedCost",bdEstimatedCost,10,2));
stmt.setBigDecimal(DB_COL_EstimatedSell,doBDRounding("EstimatedSell",bdEstimatedSell,10,2));
		stmt.setString( DB_COL_BuildInstructions, strBuildInstructions );
		stmt.setString( DB_COL_SubstitutionNotes, strSubstitutionNotes );
		
		stmt.execute();
		// Inside the try, so a failed execute leaves the object dirty and skips postUpdate.
		bDirty = false;
		strKeyPartNumber = strPartNumber;
	}

	postUpdate(conn);
}

/**
 * Construct the filter condition which will match only the row specified by the primary key fields in this object
 */ 
public String
getWhereFilter(Connection conn)
{
	// The key is inlined as a quoted literal rather than a placeholder. This lets update append it
	// after its eight SET parameters and lets delete use a plain Statement.
	String strQuery = " WHERE PartNumber = " + DBObject.quote(conn, strKeyPartNumber);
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

	// The row is chosen by strKeyPartNumber, not by the current field value.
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
getPartNumberNORMALIZED()
{return strPartNumberNORMALIZED;}
public String
getProductType()
{return strProductType;}
public String
getDescription()
{return strDescription;}
public java.math.BigDecimal
getEstimatedCost()
{return bdEstimatedCost;}
public java.math.BigDecimal
getEstimatedSell()
{return bdEstimatedSell;}
public String
getBuildInstructions()
{return strBuildInstructions;}
public String
getSubstitutionNotes()
{return strSubstitutionNotes;}

/*
 *  Mutators (setters)
 **/
public void
setPartNumber
(String strValue)
{if(isChange(strPartNumber,strValue)){strPartNumber = testLenAndSet(strValue,256);bDirty=true;}}

public void
setPartNumberNORMALIZED
(String strValue)
{if(isChange(strPartNumberNORMALIZED,strValue)){strPartNumberNORMALIZED = testLenAndSet(strValue,256);bDirty=true;}}

public void
setProductType
(String strValue)
{if(isChange(strProductType,strValue)){strProductType = testLenAndSet(strValue,32);bDirty=true;}}

public void
setDescription
(String strValue)
{if(isChange(strDescription,strValue)){strDescription = testLenAndSet(strValue,-1);bDirty=true;}}

/**
 * The numeric setters store the value as given, with no length check. As in the other setters,
 * bDirty is raised only when isChange reports a difference.
 */
public void
setEstimatedCost
(java.math.BigDecimal bdValue)
{if(isChange(bdEstimatedCost,bdValue)){bdEstimatedCost = bdValue;bDirty=true;}}

public void
setEstimatedSell
(java.math.BigDecimal bdValue)
{if(isChange(bdEstimatedSell,bdValue)){bdEstimatedSell = bdValue;bDirty=true;}}

public void
setBuildInstructions
(String strValue)
{if(isChange(strBuildInstructions,strValue)){strBuildInstructions = testLenAndSet(strValue,-1);bDirty=true;}}

public void
setSubstitutionNotes
(String strValue)
{if(isChange(strSubstitutionNotes,strValue)){strSubstitutionNotes = testLenAndSet(strValue,255);bDirty=true;}}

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
, String strPartNumber) throws SQLException
{
	// A null argument adds no condition, so getMatchingRowsR(conn, null) returns every row. An
	// empty string is not null and still adds a condition.
	String strWhere = " WHERE ";
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

	if(strPartNumber != null){
		strQuery += strWhere + " PartNumber = " + DBObject.quote(conn, strPartNumber);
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
