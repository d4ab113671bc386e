/*
 * Maps one row of the CHSC_QUOTEDISTRIBUTORCONTACT table, with eight columns of which five (DBID,
 * QuoteID, DistributorID, ContactDBID, ContactID) form the key used in WHERE clauses. A row comes
 * in through set(ResultSet) or starts empty, is edited through setters that set bDirty only on a
 * real change, and is written with insert, update or delete, each wrapped between its pre and post
 * hook calls. The five key columns are copied into a separate snapshot whenever a row is loaded,
 * inserted or updated, and update and delete find their row by that snapshot. Fields can also be
 * reached generically by case-insensitive column name or by one-based column index. Static helpers
 * return ResultSets over all rows or over rows matching given key values.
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
 * Abstract, so instances come from a subclass; both constructors below still load or clear the
 * fields declared here.
 */
public abstract class _CHSC_QUOTEDISTRIBUTORCONTACT extends DBObject {

   /**
    * One-based column positions shared by the select list, the positional reads in set(ResultSet),
    * the parameter slots in insert and update, and get(int) and set(int, String); for example 6 is
    * FREEFORMATT, the sixth listed column and the sixth placeholder.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_QuoteID = 2;
   public static final int DB_COL_DistributorID = 3;
   public static final int DB_COL_ContactDBID = 4;
   public static final int DB_COL_ContactID = 5;
   public static final int DB_COL_FreeFormATT = 6;
   public static final int DB_COL_ContractorDistributorID = 7;
   public static final int DB_COL_ContractorPriceLevel = 8;
   
   /**
    * Key snapshot: the key columns as last loaded, inserted or updated, used only to build the WHERE
    * filter.
    */
   protected String strKeyDBID; // 32
   protected int nKeyQuoteID; // -1
   protected String strKeyDistributorID; // 32
   protected String strKeyContactDBID; // 32
   protected int nKeyContactID; // -1
   /**
    * Current column values, changed by the setters and written by insert and update; the trailing
    * number is the column's maximum length as getFieldLength reports it, with -1 for integer
    * columns.
    */
   protected String strDBID; // 32
   protected int nQuoteID; // -1
   protected String strDistributorID; // 32
   protected String strContactDBID; // 32
   protected int nContactID; // -1
   protected String strFreeFormATT; // 255
   protected String strContractorDistributorID; // 32
   protected int nContractorPriceLevel; // -1

   /**
    *Constructs an object from a result set
    */
   public _CHSC_QUOTEDISTRIBUTORCONTACT(ResultSet res) throws SQLException {
      set(res);
   }
   
   /**
    *Constructs an empty object
    */
   public _CHSC_QUOTEDISTRIBUTORCONTACT() throws SQLException {
      // conn is passed as null; neither clear nor clearKeys uses it.
      clear(null);
      clearKeys(null);
   }
   
   /**
    *Gets a data field as a String.
    *@param objName the name of the data field
    *@return the data field as a String.
    */
   public String get(String objName) {
      // Names match case-insensitively, so "quoteid" and "QUOTEID" both return the QuoteID value;
      // integer fields become decimal strings (0 gives "0"), and an unknown name returns null.
      if(objName.compareToIgnoreCase("DBID") == 0) return strDBID;
      if(objName.compareToIgnoreCase("QuoteID") == 0) return nQuoteID + "";
      if(objName.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
      if(objName.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
      if(objName.compareToIgnoreCase("ContactID") == 0) return nContactID + "";
      if(objName.compareToIgnoreCase("FreeFormATT") == 0) return strFreeFormATT;
      if(objName.compareToIgnoreCase("ContractorDistributorID") == 0) return strContractorDistributorID;
      if(objName.compareToIgnoreCase("ContractorPriceLevel") == 0) return nContractorPriceLevel + "";
      return null;
   }
   
   /**
    * Every comparison runs, but the names are distinct, so at most one setter is called and an
    * unmatched name changes nothing. Integer columns pass through intOrZero before their setter.
    */
   public void setByName(String objName, String strValue) {
      if(objName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
      if(objName.compareToIgnoreCase("QuoteID") == 0) setQuoteID(intOrZero(strValue));
      if(objName.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
      if(objName.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
      if(objName.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
      if(objName.compareToIgnoreCase("FreeFormATT") == 0) setFreeFormATT(strValue);
      if(objName.compareToIgnoreCase("ContractorDistributorID") == 0) setContractorDistributorID(strValue);
      if(objName.compareToIgnoreCase("ContractorPriceLevel") == 0) setContractorPriceLevel(intOrZero(strValue));
   }
   
   /**
    *Gets a data field as a String.
    *@param index the one-based ordinal index of the data field
    *@return the data field as a String.
    */
   public String get(int index) {
      // Reads through the getters rather than the fields; an index outside 1..8, such as 0 or 9,
      // returns null.
      if(index == DB_COL_DBID) return getDBID();
      if(index == DB_COL_QuoteID) return getQuoteID() + "";
      if(index == DB_COL_DistributorID) return getDistributorID();
      if(index == DB_COL_ContactDBID) return getContactDBID();
      if(index == DB_COL_ContactID) return getContactID() + "";
      if(index == DB_COL_FreeFormATT) return getFreeFormATT();
      if(index == DB_COL_ContractorDistributorID) return getContractorDistributorID();
      if(index == DB_COL_ContractorPriceLevel) return getContractorPriceLevel() + "";
      return null;
   }
   
   /**
    * Gets the length of a field
    */
   public int getFieldLength(int idx) {
      // Returns the maximum length the string setters enforce; -1 covers both the integer columns
      // and any index outside 1..8, so the result alone cannot tell those cases apart.
      if(idx == DB_COL_DBID) return 32;
      if(idx == DB_COL_QuoteID) return -1;
      if(idx == DB_COL_DistributorID) return 32;
      if(idx == DB_COL_ContactDBID) return 32;
      if(idx == DB_COL_ContactID) return -1;
      if(idx == DB_COL_FreeFormATT) return 255;
      if(idx == DB_COL_ContractorDistributorID) return 32;
      if(idx == DB_COL_ContractorPriceLevel) return -1;
      return -1;
      }
   
   /**
    * Gets the length of a field
    */
   public int getFieldLength(String name) {
      // Same lengths keyed by case-insensitive column name, with -1 for integer columns and for
      // unknown names.
      if(name.compareToIgnoreCase("DBID") == 0) return 32;
      if(name.compareToIgnoreCase("QuoteID") == 0) return -1;
      if(name.compareToIgnoreCase("DistributorID") == 0) return 32;
      if(name.compareToIgnoreCase("ContactDBID") == 0) return 32;
      if(name.compareToIgnoreCase("ContactID") == 0) return -1;
      if(name.compareToIgnoreCase("FreeFormATT") == 0) return 255;
      if(name.compareToIgnoreCase("ContractorDistributorID") == 0) return 32;
      if(name.compareToIgnoreCase("ContractorPriceLevel") == 0) return -1;
      return -1;
      }
      
   /**
    * Positional counterpart of setByName using the DB_COL constants; integer columns pass through
    * intOrZero, and an index outside 1..8 changes nothing.
    */
   public void set(int index, String strValue){
      if(index == DB_COL_DBID) setDBID(strValue);
      if(index == DB_COL_QuoteID) setQuoteID(intOrZero(strValue));
      if(index == DB_COL_DistributorID) setDistributorID(strValue);
      if(index == DB_COL_ContactDBID) setContactDBID(strValue);
      if(index == DB_COL_ContactID) setContactID(intOrZero(strValue));
      if(index == DB_COL_FreeFormATT) setFreeFormATT(strValue);
      if(index == DB_COL_ContractorDistributorID) setContractorDistributorID(strValue);
      if(index == DB_COL_ContractorPriceLevel) setContractorPriceLevel(intOrZero(strValue));
      }
   
   public String getSelectList(){
      return getSelectListS();
      }
   
   /**
    * The column order here must match the DB_COL constants, because set(ResultSet) reads every
    * value by position; the list goes through conditionSelectListS before use.
    */
   public static String getSelectListS(){
      return conditionSelectListS("DBID,QUOTEID,DISTRIBUTORID,CONTACTDBID,CONTACTID,FREEFORMATT,CONTRACTORDISTRIBUTORID,CONTRACTORPRICELEVEL");
   }
      
   public String getTableName(){
      return "CHSC_QUOTEDISTRIBUTORCONTACT";
      }
   
   public static String getTableNameS(){
      return "CHSC_QUOTEDISTRIBUTORCONTACT";
      }
      
   public void clear(Connection conn) throws SQLException {
      // Marks the object as not yet stored and resets every data field to "" or 0; bDirty and the
      // key snapshot keep their previous values, and conn is not used here.
      this.bNew = true;
      strDBID = ""; // 32
      nQuoteID = 0; // -1
      strDistributorID = ""; // 32
      strContactDBID = ""; // 32
      nContactID = 0; // -1
      strFreeFormATT = ""; // 255
      strContractorDistributorID = ""; // 32
      nContractorPriceLevel = 0; // -1
      }

   public void clearKeys(Connection conn) throws SQLException {
      // Sets bNew and resets DBID, QuoteID, DistributorID, ContactDBID and ContactID, the five
      // columns getWhereFilter matches on; FreeFormATT, ContractorDistributorID and
      // ContractorPriceLevel keep their values.
      this.bNew = true;
      strDBID = ""; // 32
      nQuoteID = 0; // -1
      strDistributorID = ""; // 32
      strContactDBID = ""; // 32
      nContactID = 0; // -1
      }
   
   public void set(ResultSet res) throws SQLException{
      // A row read from the table is marked as stored and unmodified before its values are copied
      // in.
      this.bNew = false;
      this.bDirty = false;
      // String columns are right-trimmed, so a padded "AB  " is kept as "AB". The null check is
      // needed because getString returns null for SQL NULL, which stays null here, while getInt
      // returns 0 for a NULL integer column.
      strDBID = res.getString(DB_COL_DBID); // 32
      if(strDBID != null) strDBID = StringExtras.rtrim(strDBID); //32
      nQuoteID = res.getInt(DB_COL_QuoteID); // -1
      strDistributorID = res.getString(DB_COL_DistributorID); // 32
      if(strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID); //32
      strContactDBID = res.getString(DB_COL_ContactDBID); // 32
      if(strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID); //32
      nContactID = res.getInt(DB_COL_ContactID); // -1
      strFreeFormATT = res.getString(DB_COL_FreeFormATT); // 255
      if(strFreeFormATT != null) strFreeFormATT = StringExtras.rtrim(strFreeFormATT); //255
      strContractorDistributorID = res.getString(DB_COL_ContractorDistributorID); // 32
      if(strContractorDistributorID != null) strContractorDistributorID = StringExtras.rtrim(strContractorDistributorID); //32
      nContractorPriceLevel = res.getInt(DB_COL_ContractorPriceLevel); // -1
      // Snapshot of the key as read, so a later update or delete finds this row even if key fields
      // are changed through the setters in between.
      strKeyDBID = strDBID; // 32
      nKeyQuoteID = nQuoteID; // -1
      strKeyDistributorID = strDistributorID; // 32
      strKeyContactDBID = strContactDBID; // 32
      nKeyContactID = nContactID; // -1
      }
   
   /**
    * Copies the eight data fields only; the key snapshot, bNew and bDirty stay as they were on
    * this object, so a later update or delete still uses this object's own snapshot key.
    */
   public void copyAll(_CHSC_QUOTEDISTRIBUTORCONTACT obj){
      strDBID = obj.strDBID;
      nQuoteID = obj.nQuoteID;
      strDistributorID = obj.strDistributorID;
      strContactDBID = obj.strContactDBID;
      nContactID = obj.nContactID;
      strFreeFormATT = obj.strFreeFormATT;
      strContractorDistributorID = obj.strContractorDistributorID;
      nContractorPriceLevel = obj.nContractorPriceLevel;
      }
   
   public void insert(Connection conn) throws SQLException{
      preInsert(conn);
      // The placeholders follow the same column order, so each DB_COL constant is both the column
      // position and the parameter index bound below.
      String strQuery = "INSERT INTO " + getTableName() + "("
      + conditionSelectListS("DBID,QUOTEID,DISTRIBUTORID,CONTACTDBID,CONTACTID,FREEFORMATT,CONTRACTORDISTRIBUTORID,CONTRACTORPRICELEVEL")
      + ")VALUES(?,?,?,?,?,?,?,?)";
   try(PreparedStatement stmt = conn.prepareStatement(strQuery);){
      stmt.setString(DB_COL_DBID,strDBID);
      stmt.setInt(DB_COL_QuoteID,nQuoteID);
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_ContactDBID,strContactDBID);
      stmt.setInt(DB_COL_ContactID,nContactID);
      stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
      stmt.setString(DB_COL_ContractorDistributorID,strContractorDistributorID);
      stmt.setInt(DB_COL_ContractorPriceLevel,nContractorPriceLevel);
      stmt.execute();
      }
   // Reached only if execute did not throw. The snapshot then holds the inserted key so update and
   // delete can find the new row, and the object is marked stored and clean before postInsert
   // runs.
   strKeyDBID = strDBID;
   nKeyQuoteID = nQuoteID;
   strKeyDistributorID = strDistributorID;
   strKeyContactDBID = strContactDBID;
   nKeyContactID = nContactID;
   bDirty = false;
   bNew = false; 
      postInsert(conn);
      }
      
   public void update(Connection conn) throws SQLException{
      preUpdate(conn);
      // The WHERE clause is appended as literal text from getWhereFilter rather than as
      // parameters, so the eight SET placeholders are the only ones and are numbered 1..8 by the
      // DB_COL constants.
      String strQuery = "UPDATE " + getTableName() + " SET "
      + conditionSelectListS("DBID=?,QUOTEID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,FREEFORMATT=?,CONTRACTORDISTRIBUTORID=?,CONTRACTORPRICELEVEL=? ")
      + getWhereFilter(conn);
   try(PreparedStatement stmt = conn.prepareStatement(strQuery);){
      stmt.setString(DB_COL_DBID,strDBID);
      stmt.setInt(DB_COL_QuoteID,nQuoteID);
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_ContactDBID,strContactDBID);
      stmt.setInt(DB_COL_ContactID,nContactID);
      stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
      stmt.setString(DB_COL_ContractorDistributorID,strContractorDistributorID);
      stmt.setInt(DB_COL_ContractorPriceLevel,nContractorPriceLevel);
      stmt.execute();
      // Runs only if execute did not throw, so a failed update leaves the object dirty. The key snapshot then takes the key just written.
      bDirty = false;
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      strKeyDistributorID = strDistributorID;
      strKeyContactDBID = strContactDBID;
      nKeyContactID = nContactID;
      }
      // Runs only after a successful execute, outside the try, so the statement is already closed.
      postUpdate(conn);
      }
   
   /**
    * The WHERE clause uses the key snapshot rather than the current fields, so update can change
    * key columns and still find the row as it was last loaded, inserted or updated.
    */
   public String getWhereFilter(Connection conn){
      // Key values are inlined through quote rather than bound as parameters, so the same string
      // serves both the PreparedStatement in update and the plain Statement in delete.
      String strQuery =  " WHERE DBID = " + quote(conn,strKeyDBID)
      + " AND QuoteID = " + quote(conn,nKeyQuoteID)
      + " AND DistributorID = " + quote(conn,strKeyDistributorID)
      + " AND ContactDBID = " + quote(conn,strKeyContactDBID)
      + " AND ContactID = " + quote(conn,nKeyContactID);
      return strQuery;
      }
   
   /**
    * Deletes by the key snapshot, so edits to key fields since the last load, insert or update do not change which
    * row is deleted. bNew is not changed.
    */
   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      String strQuery = "DELETE FROM " + getTableName()
      + getWhereFilter(conn);
   // A plain Statement is enough because the filter already holds every value; try-with-resources
   // closes it before the flag changes.
   try(Statement stmt = conn.createStatement();){
      stmt.execute(strQuery);
      }
      // Cleared only if the delete statement did not throw.
      bDirty = false;
      postDelete(conn);
      }
   
   /**
    *Gets the DBID
    *@return the value
    */
   public String getDBID() { return strDBID; }
   /**
    *Gets the QuoteID
    *@return the value
    */
   public int getQuoteID() { return nQuoteID; }
   /**
    *Gets the DistributorID
    *@return the value
    */
   public String getDistributorID() { return strDistributorID; }
   /**
    *Gets the ContactDBID
    *@return the value
    */
   public String getContactDBID() { return strContactDBID; }
   /**
    *Gets the ContactID
    *@return the value
    */
   public int getContactID() { return nContactID; }
   /**
    *Gets the FreeFormATT
    *@return the value
    */
   public String getFreeFormATT() { return strFreeFormATT; }
   /**
    *Gets the ContractorDistributorID
    *@return the value
    */
   public String getContractorDistributorID() { return strContractorDistributorID; }
   /**
    *Gets the ContractorPriceLevel
    *@return the value
    */
   public int getContractorPriceLevel() { return nContractorPriceLevel; }

   public void setDBID(String strDBID){
      // Assigns and sets bDirty only when isChange reports a difference, so setting the current
      // value again leaves a clean object clean; the new value passes through testLenAndSet with
      // 32, the length getFieldLength reports for DBID.
      if(isChange(this.strDBID,strDBID)){
         this.strDBID = testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }
   public void setQuoteID(int nQuoteID){
      // Integer setters compare with != directly; for example setting QuoteID to 7 when it is
      // already 7 changes nothing, while 8 assigns and sets bDirty.
      if(this.nQuoteID != nQuoteID){
         this.nQuoteID = nQuoteID;
         bDirty = true;
      }
   }
   public void setDistributorID(String strDistributorID){
      if(isChange(this.strDistributorID,strDistributorID)){
         this.strDistributorID = testLenAndSet(strDistributorID,32);
         bDirty = true;
      }
   }
   public void setContactDBID(String strContactDBID){
      if(isChange(this.strContactDBID,strContactDBID)){
         this.strContactDBID = testLenAndSet(strContactDBID,32);
         bDirty = true;
      }
   }
   public void setContactID(int nContactID){
      if(this.nContactID != nContactID){
         this.nContactID = nContactID;
         bDirty = true;
      }
   }
   public void setFreeFormATT(String strFreeFormATT){
      // Same pattern with the 255 limit of FreeFormATT, the only column longer than 32.
      if(isChange(this.strFreeFormATT,strFreeFormATT)){
         this.strFreeFormATT = testLenAndSet(strFreeFormATT,255);
         bDirty = true;
      }
   }
   public void setContractorDistributorID(String strContractorDistributorID){
      if(isChange(this.strContractorDistributorID,strContractorDistributorID)){
         this.strContractorDistributorID = testLenAndSet(strContractorDistributorID,32);
         bDirty = true;
      }
   }
   public void setContractorPriceLevel(int nContractorPriceLevel){
      if(this.nContractorPriceLevel != nContractorPriceLevel){
         this.nContractorPriceLevel = nContractorPriceLevel;
         bDirty = true;
      }
   }

   /**
    * Returns every row in the select-list column order. The Statement stays open for the caller's ResultSet and closes with it.
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException{
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // If executeQuery throws, no ResultSet exists for closeOnCompletion to act on, so the
         // Statement is closed here before the exception is rethrown.
         stmt.close();
         throw e;
      }
   }
   
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nQuoteID, String strDistributorID, String strContactDBID, int nContactID) throws SQLException{
      // strWhere starts as " WHERE " and becomes " AND " after the first condition. A null string
      // argument drops its condition, but QuoteID and ContactID are ints and always filter; for
      // example (null, 5, null, null, 7) yields " WHERE  QuoteID = " + quote(conn,5) + " AND
      // ContactID = " + quote(conn,7).
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if(strDBID != null){
         strQuery += strWhere + " DBID = " + quote(conn,strDBID);
         strWhere = " AND ";
      }
      // Because this condition is always added, every query has a WHERE clause and all later
      // conditions use AND; a 0 argument still filters on QuoteID.
      strQuery += strWhere + " QuoteID = " + quote(conn,nQuoteID);
      strWhere = " AND ";
      if(strDistributorID != null){
         strQuery += strWhere + " DistributorID = " + quote(conn,strDistributorID);
         strWhere = " AND ";
      }
      if(strContactDBID != null){
         strQuery += strWhere + " ContactDBID = " + quote(conn,strContactDBID);
         strWhere = " AND ";
      }
      strQuery += strWhere + " ContactID = " + quote(conn,nContactID);
      strWhere = " AND ";
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // Closed here because a failed executeQuery yields no ResultSet whose closing would close
         // the Statement.
         stmt.close();
         throw e;
      }
   }
}
