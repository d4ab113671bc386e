/*
 * Maps one row of the CHSC_QUOTELINEQUANTITY table onto fields and writes it back through JDBC. A
 * row is loaded by the ResultSet constructor or set(ResultSet), usually fed by getAllRowsR or
 * getMatchingRowsR, whose select list puts the columns in the order the DB_COL_ constants read
 * them. Setters mark the object dirty only when a value actually changes. Insert, update and
 * delete build SQL from the fields, and update and delete find the stored row through the key
 * copies rather than the current values. The bNew and bDirty flags and the pre and post hooks come
 * from DBObject.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row of CHSC_QUOTELINEQUANTITY, keyed by DBID, QuoteID, LineNumber, DistributorID1 and
 * DistributorID2. The strKey/nKey fields hold the key as last read, inserted or updated, so that update and
 * delete find the stored row even after key fields are changed.
 */
public abstract class _CHSC_QUOTELINEQUANTITY extends DBObject {
/**
 * The DB_COL_ numbers are 1-based JDBC positions used both to read a ResultSet and to bind
 * parameters, so they must match the column order in getSelectListS, insert and update.
 */
public static final int DB_COL_DBID = 1;
public static final int DB_COL_QuoteID = 2;
public static final int DB_COL_LineNumber = 3;
public static final int DB_COL_DistributorID1 = 4;
public static final int DB_COL_DistributorID2 = 5;
public static final int DB_COL_Quantity = 6;
/**
 * The blank constructor never assigns the key copies, so they stay null and 0 until
 * set(ResultSet), insert or update fills them.
 */
protected String strKeyDBID;
protected int nKeyQuoteID;
protected int nKeyLineNumber;
protected String strKeyDistributorID1;
protected String strKeyDistributorID2;
protected String strDBID;
protected int nQuoteID;
protected int nLineNumber;
protected String strDistributorID1;
protected String strDistributorID2;
/**
 * Quantity can be null after set(ResultSet) reads a NULL column; get and get(int) then return null
 * instead of calling toString.
 */
protected java.math.BigDecimal bdQuantity;
public _CHSC_QUOTELINEQUANTITY(ResultSet rs) throws SQLException {
/* Construct a _CHSC_QUOTELINEQUANTITY object from a result set. */
set(rs);
}
/**
 * Both calls reset the value fields to empty strings and zero and set bNew; neither touches the
 * key copies.
 */
public _CHSC_QUOTELINEQUANTITY() throws SQLException {
/* Construct a blank _CHSC_QUOTELINEQUANTITY object. */
clear(null);
clearKeys(null);
}
public String get(String strField) {
/* Get the named field as a string. */
if (strField.compareToIgnoreCase("DBID") == 0) return strDBID;
if (strField.compareToIgnoreCase("QuoteID") == 0) return ""+nQuoteID;
if (strField.compareToIgnoreCase("LineNumber") == 0) return ""+nLineNumber;
if (strField.compareToIgnoreCase("DistributorID1") == 0) return strDistributorID1;
if (strField.compareToIgnoreCase("DistributorID2") == 0) return strDistributorID2;
if (strField.compareToIgnoreCase("Quantity") == 0) return (bdQuantity  == null)?null:bdQuantity.toString();
return null;
}
public void setByName(String strField, String strVal) {
/* Try to set the named field from a string value. */
if (strField.compareToIgnoreCase("DBID") == 0) setDBID(strVal);
if (strField.compareToIgnoreCase("QuoteID") == 0) setQuoteID(intOrZero(strVal));
if (strField.compareToIgnoreCase("LineNumber") == 0) setLineNumber(intOrZero(strVal));
if (strField.compareToIgnoreCase("DistributorID1") == 0) setDistributorID1(strVal);
if (strField.compareToIgnoreCase("DistributorID2") == 0) setDistributorID2(strVal);
if (strField.compareToIgnoreCase("Quantity") == 0) setQuantity(bdOrZero(strVal));
}
public String get(int nIndex) {
/* Get value by index. */
if (nIndex == DB_COL_DBID) return getDBID();
if (nIndex == DB_COL_QuoteID) return ""+getQuoteID();
if (nIndex == DB_COL_LineNumber) return ""+getLineNumber();
if (nIndex == DB_COL_DistributorID1) return getDistributorID1();
if (nIndex == DB_COL_DistributorID2) return getDistributorID2();
if (nIndex == DB_COL_Quantity) return (getQuantity() == null)?null:getQuantity().toString();
return null;
}
public int getFieldLength(int nIndex) {
/* Get field length by index. */
if (nIndex == DB_COL_DBID) return 32;
if (nIndex == DB_COL_QuoteID) return -1;
if (nIndex == DB_COL_LineNumber) return -1;
if (nIndex == DB_COL_DistributorID1) return 32;
if (nIndex == DB_COL_DistributorID2) return 32;
if (nIndex == DB_COL_Quantity) return 12;
return -1;
}
public int getFieldLength(String strField) {
/* Get field length by name. */
if (strField.compareToIgnoreCase("DBID") == 0) return 32;
if (strField.compareToIgnoreCase("QuoteID") == 0) return -1;
if (strField.compareToIgnoreCase("LineNumber") == 0) return -1;
if (strField.compareToIgnoreCase("DistributorID1") == 0) return 32;
if (strField.compareToIgnoreCase("DistributorID2") == 0) return 32;
if (strField.compareToIgnoreCase("Quantity") == 0) return 12;
return -1;
}
public void set(int nIndex, String strVal) {
/* Set the indexed field from a string value. */
if (nIndex == DB_COL_DBID) setDBID(strVal);
if (nIndex == DB_COL_QuoteID) setQuoteID(intOrZero(strVal));
if (nIndex == DB_COL_LineNumber) setLineNumber(intOrZero(strVal));
if (nIndex == DB_COL_DistributorID1) setDistributorID1(strVal);
if (nIndex == DB_COL_DistributorID2) setDistributorID2(strVal);
if (nIndex == DB_COL_Quantity) setQuantity(bdOrZero(strVal));
}
public String getSelectList() {
// Delegates to the static list, so instance callers and the static queries share one column list.
return _CHSC_QUOTELINEQUANTITY.getSelectListS();}
public static String getSelectListS() {
return conditionSelectListS("DBID,QUOTEID,LINENUMBER,DISTRIBUTORID1,DISTRIBUTORID2,QUANTITY");}
public String getTableName() {
return _CHSC_QUOTELINEQUANTITY.getTableNameS();}
public static String getTableNameS() {
return "CHSC_QUOTELINEQUANTITY";}
public void clear(Connection conn) throws SQLException {
/* Clear the current _CHSC_QUOTELINEQUANTITY values. */
bNew = true;
strDBID = "";
nQuoteID = 0;
nLineNumber = 0;
strDistributorID1 = "";
strDistributorID2 = "";
// Quantity starts at zero, not null, unlike a row read from a NULL column.
bdQuantity = java.math.BigDecimal.ZERO;
}
public void clearKeys(Connection conn) throws SQLException {
/* Clear the current _CHSC_QUOTELINEQUANTITY keys. */
bNew = true;
strDBID = "";
nQuoteID = 0;
nLineNumber = 0;
strDistributorID1 = "";
strDistributorID2 = "";
}
public void set(ResultSet rs) throws SQLException {
/* Set the values of this _CHSC_QUOTELINEQUANTITY from the current record in a result set. */
bNew = false;
bDirty = false;
strDBID = rs.getString(DB_COL_DBID);
// Right-trimming removes trailing padding, so a stored "ABC   " becomes "ABC" and later compares
// equal to "ABC" in the setters.
if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
nQuoteID = rs.getInt(DB_COL_QuoteID);
nLineNumber = rs.getInt(DB_COL_LineNumber);
strDistributorID1 = rs.getString(DB_COL_DistributorID1);
if (strDistributorID1 != null) strDistributorID1 = StringExtras.rtrim(strDistributorID1);
strDistributorID2 = rs.getString(DB_COL_DistributorID2);
if (strDistributorID2 != null) strDistributorID2 = StringExtras.rtrim(strDistributorID2);
bdQuantity = rs.getBigDecimal(DB_COL_Quantity);
// The key copies take the just-read values, so a later update or delete targets this row even if
// the key fields are changed in between.
strKeyDBID  = strDBID;
nKeyQuoteID  = nQuoteID;
nKeyLineNumber  = nLineNumber;
strKeyDistributorID1  = strDistributorID1;
strKeyDistributorID2  = strDistributorID2;
}
/**
 * Copies values only. Keys and the new and dirty flags stay as they were, so saving the copy
 * affects the row this object was last loaded from or written to.
 */
public void copyAll(_CHSC_QUOTELINEQUANTITY src) {
strDBID = src.strDBID;
nQuoteID = src.nQuoteID;
nLineNumber = src.nLineNumber;
strDistributorID1 = src.strDistributorID1;
strDistributorID2 = src.strDistributorID2;
bdQuantity = src.bdQuantity;
}
public void insert(Connection conn) throws SQLException {
/* Insert a single _CHSC_QUOTELINEQUANTITY record. */
preInsert(conn);
// The column list goes through conditionSelectListS like the select list, and the six placeholders
// are bound by the DB_COL_ positions.
String strQuery = 
"INSERT INTO "
+ getTableName() 
+ "("
+ conditionSelectListS("DBID,QUOTEID,LINENUMBER,DISTRIBUTORID1,DISTRIBUTORID2,QUANTITY")
+ ")"
+ "VALUES"
+ "(?,?,?,?,?,?)";
try (PreparedStatement stmt = conn.prepareStatement(strQuery))
{
stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_QuoteID, nQuoteID);
stmt.setInt(DB_COL_LineNumber, nLineNumber);
stmt.setString(DB_COL_DistributorID1, strDistributorID1);
stmt.setString(DB_COL_DistributorID2, strDistributorID2);
// Quantity passes through doBDRounding with the arguments 12 and 2 before binding, the same as in
// update.
stmt.setBigDecimal(DB_COL_Quantity, doBDRounding("Quantity", bdQuantity, 12, 2));
stmt.execute();
}
// Keys and flags change only after execute returns; a failing insert throws first and leaves them
// as they were.
strKeyDBID  = strDBID;
nKeyQuoteID  = nQuoteID;
nKeyLineNumber  = nLineNumber;
strKeyDistributorID1  = strDistributorID1;
strKeyDistributorID2  = strDistributorID2;
bDirty = false;
bNew = false;
postInsert(conn);
}
public void update(Connection conn) throws SQLException {
/* Update a single _CHSC_QUOTELINEQUANTITY in the db. */
preUpdate(conn);
// SET writes all six columns, key columns included, while the filter uses the old key copies.
// Changing QuoteID from 5 to 6 therefore rewrites the row stored under 5, and the keys become 6
// afterwards.
String strQuery = 
"UPDATE "
+getTableName() 
+" SET "
+conditionSelectListS("DBID=?,QUOTEID=?,LINENUMBER=?,DISTRIBUTORID1=?,DISTRIBUTORID2=?,QUANTITY=? ")
+getWhereFilter(conn); 
try (PreparedStatement stmt = conn.prepareStatement(strQuery))
{
stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_QuoteID, nQuoteID);
stmt.setInt(DB_COL_LineNumber, nLineNumber);
stmt.setString(DB_COL_DistributorID1, strDistributorID1);
stmt.setString(DB_COL_DistributorID2, strDistributorID2);
stmt.setBigDecimal(DB_COL_Quantity, doBDRounding("Quantity", bdQuantity, 12, 2));
stmt.execute();
// The flag and keys are refreshed inside the try, only after execute succeeds; postUpdate runs
// once the statement is closed.
bDirty = false;
strKeyDBID = strDBID;
nKeyQuoteID = nQuoteID;
nKeyLineNumber = nLineNumber;
strKeyDistributorID1 = strDistributorID1;
strKeyDistributorID2 = strDistributorID2;
}
postUpdate(conn);
}
public String getWhereFilter(Connection conn) {
// Embeds literal values from quote(conn, ...) rather than placeholders and reads only the key
// copies, so on a blank object that was never loaded or saved the string keys are null.
String strQuery = 
  " WHERE " +
  "DBID = "+
    quote(conn, strKeyDBID)
 + " AND " +  "QuoteID = "+
    quote(conn, nKeyQuoteID)
 + " AND " +  "LineNumber = "+
    quote(conn, nKeyLineNumber)
 + " AND " +  "DistributorID1 = "+
    quote(conn, strKeyDistributorID1)
 + " AND " +  "DistributorID2 = "+
    quote(conn, strKeyDistributorID2);
return strQuery;
}
public void delete(Connection conn) throws SQLException {
/* Delete the matching record from the db. */
preDelete(conn);
String strQuery = 
"DELETE FROM "
+ getTableName() 
+ getWhereFilter(conn);
// A plain Statement is enough because the filter already carries literal values.
try (Statement stmt = conn.createStatement())
{
stmt.execute(strQuery);
}
// Only bDirty is cleared here; bNew and the key copies keep their values.
bDirty = false;
postDelete(conn);
}
/* Begin accessors */
public String getDBID() {
return strDBID;
}
public int getQuoteID() {
return nQuoteID;
}
public int getLineNumber() {
return nLineNumber;
}
public String getDistributorID1() {
return strDistributorID1;
}
public String getDistributorID2() {
return strDistributorID2;
}
public java.math.BigDecimal getQuantity() {
return bdQuantity;
}
public void setDBID(String strDBID) {
// isChange guards the assignment, so setting an equal value leaves bDirty alone; the new string
// goes through testLenAndSet with the 32 limit.
if (isChange(this.strDBID, strDBID)) {
this.strDBID = testLenAndSet(strDBID, 32);
bDirty = true;
}
}
public void setQuoteID(int nQuoteID) {
// The int setters compare with != directly.
if (this.nQuoteID != nQuoteID) {
this.nQuoteID = nQuoteID;
bDirty = true;
}
}
public void setLineNumber(int nLineNumber) {
if (this.nLineNumber != nLineNumber) {
this.nLineNumber = nLineNumber;
bDirty = true;
}
}
public void setDistributorID1(String strDistributorID1) {
if (isChange(this.strDistributorID1, strDistributorID1)) {
this.strDistributorID1 = testLenAndSet(strDistributorID1, 32);
bDirty = true;
}
}
public void setDistributorID2(String strDistributorID2) {
if (isChange(this.strDistributorID2, strDistributorID2)) {
this.strDistributorID2 = testLenAndSet(strDistributorID2, 32);
bDirty = true;
}
}
public void setQuantity(java.math.BigDecimal bdQuantity) {
if (isChange(this.bdQuantity, bdQuantity)) {
// The value is stored as given; rounding happens only when insert or update binds it.
this.bdQuantity = bdQuantity;
bDirty = true;
}
}
public static ResultSet getAllRowsR(Connection conn) throws SQLException {
/* Static method to get all records in the class. */
Statement stmt = conn.createStatement();
stmt.closeOnCompletion();
String strQuery = 
"SELECT "+ _CHSC_QUOTELINEQUANTITY.getSelectListS() 
+ " FROM "+_CHSC_QUOTELINEQUANTITY.getTableNameS();
try {
    return stmt.executeQuery(strQuery);
} catch (SQLException e) {
    stmt.close();
    throw e;
}
}
public static ResultSet getMatchingRowsR(
Connection conn, 
String strDBID, 
int nQuoteID, 
int nLineNumber, 
String strDistributorID1, 
String strDistributorID2) throws SQLException {
/* Static method to get all records matching the arguments. */
/*  A null string argument is left out of the filter.   */
String strWhere = " WHERE ";
String strQuery = 
"SELECT "
+ _CHSC_QUOTELINEQUANTITY.getSelectListS()
+ " FROM "
+_CHSC_QUOTELINEQUANTITY.getTableNameS();
if (strDBID != null) {
strQuery += strWhere + " DBID = " + quote(conn, strDBID);
strWhere = " AND ";
}
strQuery += strWhere + " QuoteID = "+  quote(conn, nQuoteID);
strWhere = " AND ";
strQuery += strWhere + " LineNumber = "+  quote(conn, nLineNumber);
strWhere = " AND ";
if (strDistributorID1 != null) {
strQuery += strWhere + " DistributorID1 = " + quote(conn, strDistributorID1);
strWhere = " AND ";
}
if (strDistributorID2 != null) {
strQuery += strWhere + " DistributorID2 = " + quote(conn, strDistributorID2);
strWhere = " AND ";
}
// Uses the same closeOnCompletion handling as getAllRowsR, so the caller closes the ResultSet to
// release the statement.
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
