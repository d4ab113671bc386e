/*
 * Maps one CHSC_QUOTESPLIT row to fields and back, reading it through set(ResultSet) and writing
 * it with insert, update and delete. The DB_COL constants serve both as 1-based ResultSet column
 * positions and as PreparedStatement parameter positions, so they must follow the column order in
 * the select and insert lists. Setters mark the object dirty only when a value really changes.
 * Update and delete locate the row through getWhereFilter, which uses the saved key fields rather
 * than the current values. The static finders return open ResultSets that the caller must close.
 */
package ixraren.chs.data;

import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One row of CHSC_QUOTESPLIT, keyed by DBID, QuoteID and AccountID. The strKey and nKey fields
 * hold the key as last loaded, inserted or updated, so update and delete can find the stored row even after
 * setters change key columns.
 */
public abstract class _CHSC_QUOTESPLIT extends ixraren.sql.DBObject
{


/**
 * Positions match the order QUOTEID, DBID, ACCOUNTID, PERCENTOFCOMMISSION used in getSelectListS
 * and insert; reordering either one breaks reads and writes.
 */
public static final int DB_COL_QuoteID=1;
public static final int DB_COL_DBID=2;
public static final int DB_COL_AccountID=3;
public static final int DB_COL_PercentOfCommission=4;

protected   String strKeyDBID;
protected   int nKeyQuoteID;
protected   String strKeyAccountID;
protected   int nQuoteID;
protected   String strDBID;
protected   String strAccountID;
/**
 * Can be null after set(ResultSet) reads a NULL column, so callers of the getter must check for
 * null.
 */
protected   java.math.BigDecimal bdPercentOfCommission;


/**
 * Expects a row whose columns come in getSelectListS order, as the finders below return them.
 */
public _CHSC_QUOTESPLIT(ResultSet res) throws SQLException
{
set(res);
}

public _CHSC_QUOTESPLIT() throws SQLException
{
clear(null);
clearKeys(null);
}

public String get(String fieldName)
{
// Matching ignores case, so "quoteid" also matches; an unknown name falls through to null. QuoteID
// always yields text, e.g. 0 becomes "0".
if ( fieldName.compareToIgnoreCase("QuoteID")==0 )
return ( "" + nQuoteID );
if ( fieldName.compareToIgnoreCase("DBID")==0 )
return ( strDBID );
if ( fieldName.compareToIgnoreCase("AccountID")==0 )
return ( strAccountID );
if ( fieldName.compareToIgnoreCase("PercentOfCommission")==0 )
return ( bdPercentOfCommission==null?null: bdPercentOfCommission.toString() );
return null;
}


public void setByName(String fieldName,String strValue)
{
// The checks are not chained with else, but the names differ, so at most one setter runs; an
// unknown name changes nothing.
if ( fieldName.compareToIgnoreCase("QuoteID")==0 )
setQuoteID( intOrZero(strValue) );
if ( fieldName.compareToIgnoreCase("DBID")==0 )
setDBID( strValue );
if ( fieldName.compareToIgnoreCase("AccountID")==0 )
setAccountID( strValue );
if ( fieldName.compareToIgnoreCase("PercentOfCommission")==0 )
setPercentOfCommission( bdOrZero(strValue) );
}

public String get(int columnIndex)
{
if ( columnIndex==DB_COL_QuoteID )
return ( "" + getQuoteID() );
if ( columnIndex==DB_COL_DBID )
return ( getDBID() );
if ( columnIndex==DB_COL_AccountID )
return ( getAccountID() );
if ( columnIndex==DB_COL_PercentOfCommission )
return ( getPercentOfCommission()==null?null: getPercentOfCommission().toString() );
return null;
}

public int getFieldLength(int columnIndex)
{
// QuoteID has no length limit and returns -1, the same value returned for an unknown column. The 5
// for PercentOfCommission matches the precision passed to doBDRounding in insert and update.
if ( columnIndex==DB_COL_QuoteID )
return ( -1 );
if ( columnIndex==DB_COL_DBID )
return ( 32 );
if ( columnIndex==DB_COL_AccountID )
return ( 32 );
if ( columnIndex==DB_COL_PercentOfCommission )
return ( 5 );
return -1;
}

public int getFieldLength(String fieldName)
{
if ( fieldName.compareToIgnoreCase("QuoteID")==0 )
return ( -1 );
if ( fieldName.compareToIgnoreCase("DBID")==0 )
return ( 32 );
if ( fieldName.compareToIgnoreCase("AccountID")==0 )
return ( 32 );
if ( fieldName.compareToIgnoreCase("PercentOfCommission")==0 )
return ( 5 );
return -1;
}


public void set(int columnIndex,String strValue)
{
if ( columnIndex==DB_COL_QuoteID )
setQuoteID( intOrZero(strValue) );
if ( columnIndex==DB_COL_DBID )
setDBID( strValue );
if ( columnIndex==DB_COL_AccountID )
setAccountID( strValue );
if ( columnIndex==DB_COL_PercentOfCommission )
setPercentOfCommission( bdOrZero(strValue) );
}

public String getSelectList()
{
return(getSelectListS()); 
}

public static String getSelectListS()
{
return( conditionSelectListS(   "QUOTEID,DBID,ACCOUNTID,PERCENTOFCOMMISSION") );
}


public String getTableName()
{
return("CHSC_QUOTESPLIT");
}

public static String getTableNameS()
{
return("CHSC_QUOTESPLIT");
}

public void clear(Connection conn) throws SQLException
{
bNew=true;
nQuoteID=0;
strDBID="";
strAccountID="";
bdPercentOfCommission=java.math.BigDecimal.ZERO;
}

/**
 * Resets the key columns' current values only; the strKey and nKey fields are left untouched.
 */
public void clearKeys(Connection conn) throws SQLException
{
bNew=true;
strDBID="";
nQuoteID=0;
strAccountID="";
}

public void set(ResultSet res) throws SQLException
{
bNew=false;
bDirty=false;
// The strings are right-trimmed, so a padded value such as "A1  " is held as "A1" and then saved
// as the key.
nQuoteID = res.getInt( DB_COL_QuoteID );
	strDBID = res.getString( DB_COL_DBID );
	if ( strDBID!=null )
		strDBID=StringExtras.rtrim(strDBID);
	strAccountID = res.getString( DB_COL_AccountID );
	if ( strAccountID!=null )
		strAccountID=StringExtras.rtrim(strAccountID);
	bdPercentOfCommission = res.getBigDecimal( DB_COL_PercentOfCommission );

strKeyDBID=strDBID;
nKeyQuoteID=nQuoteID;
strKeyAccountID=strAccountID;
}

public void copyAll(_CHSC_QUOTESPLIT obj)
{
// Copies only the column values; keys and the bNew and bDirty flags stay as they were, so this
// object still addresses its own stored row.
nQuoteID = obj.nQuoteID;
	strDBID = obj.strDBID;
	strAccountID = obj.strAccountID;
	bdPercentOfCommission = obj.bdPercentOfCommission;
}

public void insert(Connection conn) throws SQLException
{
preInsert(conn);
String strQuery = 
	"INSERT INTO " + getTableName() + "(" +   conditionSelectListS(
	"QUOTEID,DBID,ACCOUNTID,PERCENTOFCOMMISSION")
	+ ")VALUES(?,?,?,?)";
try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) { 
	stmt.setInt( DB_COL_QuoteID, nQuoteID );
	stmt.setString( DB_COL_DBID, strDBID );
	stmt.setString( DB_COL_AccountID, strAccountID );
	// The value passes through doBDRounding with precision 5 and scale 2 before it is bound, and
	// the same call is made in update.
	stmt.setBigDecimal( DB_COL_PercentOfCommission, doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2) );
	stmt.execute(); }
// The keys are captured only after execute succeeds, so a failed insert leaves the old keys and
// flags in place.
strKeyDBID=strDBID;
	nKeyQuoteID=nQuoteID;
	strKeyAccountID=strAccountID;
bDirty=false;
bNew=false;
postInsert(conn);
}

public void update(Connection conn) throws SQLException
{
preUpdate(conn);
String strQuery = 
	"UPDATE " + getTableName() + " SET " + conditionSelectListS(
	"QUOTEID=?,DBID=?,ACCOUNTID=?,PERCENTOFCOMMISSION=? ")
	+ getWhereFilter(conn);
try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) { 
	stmt.setInt( DB_COL_QuoteID, nQuoteID );
	stmt.setString( DB_COL_DBID, strDBID );
	stmt.setString( DB_COL_AccountID, strAccountID );
	stmt.setBigDecimal( DB_COL_PercentOfCommission, doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2) );
	stmt.execute();
	// This is cleared only if execute returns without an exception.
	bDirty=false; }
strKeyDBID=strDBID;
	nKeyQuoteID=nQuoteID;
	strKeyAccountID=strAccountID;
postUpdate(conn);
}

public String getWhereFilter(Connection conn)
{
// Values are built into the SQL text through quote instead of being bound as parameters, and
// delete depends on this string too.
String strQuery = 
			" WHERE DBID = " + quote(conn, strKeyDBID) +
    " AND QuoteID = " + quote(conn, nKeyQuoteID) +
    " AND AccountID = " + quote(conn, strKeyAccountID) ;
return strQuery;
}


public void delete(Connection conn) throws SQLException
{
preDelete(conn);
String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
try ( Statement stmt = conn.createStatement() ) {
stmt.execute(strQuery); }
// bNew and the key fields are not reset, so the object still points at the deleted key.
bDirty=false;
postDelete(conn);
}

public int getQuoteID()
{
return nQuoteID;
}
public String getDBID()
{
return strDBID;
}
public String getAccountID()
{
return strAccountID;
}
public java.math.BigDecimal getPercentOfCommission()
{
return bdPercentOfCommission;
}

public void setQuoteID(int nQuoteID)
{
// The ints are compared directly; setting the same number leaves bDirty unchanged.
if ( this.nQuoteID!=nQuoteID )
{
this.nQuoteID = nQuoteID;
bDirty=true;
}
}
public void setDBID(String strDBID)
{
// The change test runs on the untrimmed input, and testLenAndSet is applied with the 32 limit
// reported by getFieldLength.
if ( isChange(this.strDBID,strDBID) )
{
this.strDBID = testLenAndSet(strDBID,32);
bDirty=true;
}
}
public void setAccountID(String strAccountID)
{
if ( isChange(this.strAccountID,strAccountID) )
{
this.strAccountID = testLenAndSet(strAccountID,32);
bDirty=true;
}
}
public void setPercentOfCommission(java.math.BigDecimal bdPercentOfCommission)
{
if ( isChange(this.bdPercentOfCommission,bdPercentOfCommission) )
{
this.bdPercentOfCommission = bdPercentOfCommission;
bDirty=true;
}
}

public static ResultSet getAllRowsR(Connection conn) throws SQLException
{

Statement stmt = conn.createStatement();
// The Statement closes when the returned ResultSet is closed, so the caller owns that ResultSet.
stmt.closeOnCompletion();
String strQuery="SELECT " +   getSelectListS() +
" FROM " + getTableNameS();
try
{
	return stmt.executeQuery( strQuery );
}
catch (SQLException e)
{
	// On failure no ResultSet reaches the caller, so the Statement is closed here before the
	// exception is rethrown.
	stmt.close();
	throw e;
}
}

public static ResultSet getMatchingRowsR(Connection conn,
  String strDBID,int nQuoteID,String strAccountID)
throws SQLException
{
String strWhere=" WHERE ";
String strQuery="SELECT " +   getSelectListS() +
" FROM " + getTableNameS();
	// A null DBID or AccountID leaves that column out of the filter. QuoteID is always filtered,
	// so ("X", 7, null) selects every row with DBID X and QuoteID 7, whatever its AccountID.
	if ( strDBID!=null )
	{
		strQuery+=strWhere + " DBID = "+ quote(conn,strDBID); 
		strWhere=" AND ";
	}

	strQuery+=strWhere + " QuoteID = "+ quote(conn,nQuoteID); 
	strWhere=" AND ";

	if ( strAccountID!=null )
	{
		strQuery+=strWhere + " AccountID = "+ quote(conn,strAccountID); 
		strWhere=" AND ";
	}
// The Statement stays open with the returned ResultSet and closes with it.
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
} // End
