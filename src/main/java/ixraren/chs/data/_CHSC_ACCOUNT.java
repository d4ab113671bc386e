/*
 * Maps one row of the CHSC_ACCOUNT table onto twelve fields and moves it to and from the database
 * over JDBC. A row is loaded by set(ResultSet) from a query built with getSelectListS. It can then
 * be read or changed through typed getters and setters or through the name- and column-based get
 * and set methods, and every setter marks the object dirty only when the value really changes.
 * insert, update and delete write the object back and call the DBObject pre and post hooks around
 * the SQL. The static getAllRowsR and getMatchingRowsR return open ResultSets whose rows feed the
 * ResultSet constructor. The DB_COL numbers are shared by the select list, the insert column list
 * and the update SET list, so all three must keep the same column order.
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
 * Declares no bNew, bDirty, quote, isChange, testLenAndSet, bdOrZero or doBDRounding of its own;
 * they are inherited from DBObject, and the class is abstract, so only a subclass is ever
 * instantiated.
 */
abstract public class _CHSC_ACCOUNT extends DBObject {
   /**
    * Each constant is used three ways: as the 1-based column index read in set(ResultSet), as the
    * parameter index bound in insert and update, and as the key for get(int), set(int,String) and
    * getFieldLength(int). Renumbering one means reordering every column list in step.
    */
   public final static int DB_COL_AccountID = 1;
   public final static int DB_COL_Description = 2;
   public final static int DB_COL_Active = 3;
   public final static int DB_COL_CrossoverAccount = 4;
   public final static int DB_COL_PercentOfCommission = 5;
   public final static int DB_COL_PercentOfOverage = 6;
   public final static int DB_COL_PercentOfMargin = 7;
   public final static int DB_COL_StandardPercentage = 8;
   public final static int DB_COL_RepAccount = 9;
   public final static int DB_COL_WorkgroupAccount = 10;
   public final static int DB_COL_TaxAccount = 11;
   public final static int DB_COL_TaxFreight = 12;
   /**
    * This field holds the AccountID the row had when it was loaded, inserted or updated. It is what update
    * and delete match on.
    */
   protected String strKeyAccountID;
   /**
    * Holds the current ID, which a setter may change; update and delete still match on
    * strKeyAccountID, so a renamed ID only reaches the database through update.
    */
   protected String strAccountID;
   protected String strDescription;
   protected String strActive;
   protected String strCrossoverAccount;
   /**
    * clear sets these four to BigDecimal.ZERO, but set(ResultSet) stores getBigDecimal's result as
    * is, so a SQL NULL column leaves the field null.
    */
   protected BigDecimal bdPercentOfCommission;
   protected BigDecimal bdPercentOfOverage;
   protected BigDecimal bdPercentOfMargin;
   protected BigDecimal bdStandardPercentage;
   protected String strRepAccount;
   protected String strWorkgroupAccount;
   protected String strTaxAccount;
   protected String strTaxFreight;
   
   /**
    * Reads the row at the cursor's current position, so the caller must already have moved the
    * cursor onto a row, for example with next(). The object starts as not new and not dirty.
    */
   public _CHSC_ACCOUNT( ResultSet res  ) throws SQLException {
      set(res); 
   }
   
   /**
    * clear and clearKeys both reset strAccountID and set bNew; neither touches strKeyAccountID, so
    * it stays null until insert or set(ResultSet) assigns it.
    */
   public _CHSC_ACCOUNT( ) throws SQLException {
      clear(null);
      clearKeys(null);
   }
   
   /**
    * Matches the name case-insensitively, so "accountid" and "ACCOUNTID" both return strAccountID.
    * An unknown name returns null, which looks the same as a null field. Numbers come back through
    * BigDecimal.toString, which keeps their scale, so 12.50 is returned as "12.50".
    */
   public String get(String name){
     if (name.compareToIgnoreCase("AccountID") == 0) return strAccountID;
     if (name.compareToIgnoreCase("Description") == 0) return strDescription;
     if (name.compareToIgnoreCase("Active") == 0) return strActive;
     if (name.compareToIgnoreCase("CrossoverAccount") == 0) return strCrossoverAccount;
     if (name.compareToIgnoreCase("PercentOfCommission") == 0) return bdPercentOfCommission == null ? null : bdPercentOfCommission.toString();
     if (name.compareToIgnoreCase("PercentOfOverage") == 0) return bdPercentOfOverage == null ? null : bdPercentOfOverage.toString();
     if (name.compareToIgnoreCase("PercentOfMargin") == 0) return bdPercentOfMargin == null ? null : bdPercentOfMargin.toString();
     if (name.compareToIgnoreCase("StandardPercentage") == 0) return bdStandardPercentage == null ? null : bdStandardPercentage.toString();
     if (name.compareToIgnoreCase("RepAccount") == 0) return strRepAccount;
     if (name.compareToIgnoreCase("WorkgroupAccount") == 0) return strWorkgroupAccount;
     if (name.compareToIgnoreCase("TaxAccount") == 0) return strTaxAccount;
     if (name.compareToIgnoreCase("TaxFreight") == 0) return strTaxFreight;
     return null;
   }
   
   /**
    * Every test runs, not else-if, but the names are distinct, so at most one setter fires and an
    * unknown name changes nothing without any error. The four percentage columns pass the text
    * through bdOrZero before their setter.
    */
   public void setByName(String name,String value){
     if (name.compareToIgnoreCase("AccountID") == 0) setAccountID(value);
     if (name.compareToIgnoreCase("Description") == 0) setDescription(value);
     if (name.compareToIgnoreCase("Active") == 0) setActive(value);
     if (name.compareToIgnoreCase("CrossoverAccount") == 0) setCrossoverAccount(value);
     if (name.compareToIgnoreCase("PercentOfCommission") == 0) setPercentOfCommission(bdOrZero(value));
     if (name.compareToIgnoreCase("PercentOfOverage") == 0) setPercentOfOverage(bdOrZero(value));
     if (name.compareToIgnoreCase("PercentOfMargin") == 0) setPercentOfMargin(bdOrZero(value));
     if (name.compareToIgnoreCase("StandardPercentage") == 0) setStandardPercentage(bdOrZero(value));
     if (name.compareToIgnoreCase("RepAccount") == 0) setRepAccount(value);
     if (name.compareToIgnoreCase("WorkgroupAccount") == 0) setWorkgroupAccount(value);
     if (name.compareToIgnoreCase("TaxAccount") == 0) setTaxAccount(value);
     if (name.compareToIgnoreCase("TaxFreight") == 0) setTaxFreight(value);
   }
   
   /**
    * Goes through the public getters rather than the fields, so a subclass that overrides a getter
    * changes what this returns. A column outside 1 to 12 gives null.
    */
   public String get(int column ){
     if (column == DB_COL_AccountID) return getAccountID();
     if (column == DB_COL_Description) return getDescription();
     if (column == DB_COL_Active) return getActive();
     if (column == DB_COL_CrossoverAccount) return getCrossoverAccount();
     if (column == DB_COL_PercentOfCommission) return getPercentOfCommission() == null ? null : getPercentOfCommission().toString();
     if (column == DB_COL_PercentOfOverage) return getPercentOfOverage() == null ? null : getPercentOfOverage().toString();
     if (column == DB_COL_PercentOfMargin) return getPercentOfMargin() == null ? null : getPercentOfMargin().toString();
     if (column == DB_COL_StandardPercentage) return getStandardPercentage() == null ? null : getStandardPercentage().toString();
     if (column == DB_COL_RepAccount) return getRepAccount();
     if (column == DB_COL_WorkgroupAccount) return getWorkgroupAccount();
     if (column == DB_COL_TaxAccount) return getTaxAccount();
     if (column == DB_COL_TaxFreight) return getTaxFreight();
     return null;
   }
   /**
    * Returns 32, 255 or 1 for the text columns, the same limits their setters pass to
    * testLenAndSet. For the numeric columns it returns the first size passed to doBDRounding (5 or
    * 9). Any other column gives -1.
    */
   public int getFieldLength(int column){
	 if (column == DB_COL_AccountID) return 32;
     if (column == DB_COL_Description) return 255;
     if (column == DB_COL_Active) return 1;
     if (column == DB_COL_CrossoverAccount) return 32;
     if (column == DB_COL_PercentOfCommission) return 5;
     if (column == DB_COL_PercentOfOverage) return 5;
     if (column == DB_COL_PercentOfMargin) return 5;
     if (column == DB_COL_StandardPercentage) return 9;
     if (column == DB_COL_RepAccount) return 1;
     if (column == DB_COL_WorkgroupAccount) return 1;
     if (column == DB_COL_TaxAccount) return 1;
     if (column == DB_COL_TaxFreight) return 1;
     return -1;	   	   
   }
   /**
    * Must stay in step with the column-number version above; an unknown name gives -1.
    */
   public int getFieldLength(String name){
     if (name.compareToIgnoreCase("AccountID") == 0) return 32;
     if (name.compareToIgnoreCase("Description") == 0) return 255;
     if (name.compareToIgnoreCase("Active") == 0) return 1;
     if (name.compareToIgnoreCase("CrossoverAccount") == 0) return 32;
     if (name.compareToIgnoreCase("PercentOfCommission") == 0) return 5;
     if (name.compareToIgnoreCase("PercentOfOverage") == 0) return 5;
     if (name.compareToIgnoreCase("PercentOfMargin") == 0) return 5;
     if (name.compareToIgnoreCase("StandardPercentage") == 0) return 9;
     if (name.compareToIgnoreCase("RepAccount") == 0) return 1;
     if (name.compareToIgnoreCase("WorkgroupAccount") == 0) return 1;
     if (name.compareToIgnoreCase("TaxAccount") == 0) return 1;
     if (name.compareToIgnoreCase("TaxFreight") == 0) return 1;
     return -1;	   	   
   }
   /**
    * Same dispatch as setByName, but by DB_COL position, so set(5,"3.25") reaches
    * setPercentOfCommission.
    */
   public void set(int column,String value){
     if (column == DB_COL_AccountID) setAccountID(value);
     if (column == DB_COL_Description) setDescription(value);
     if (column == DB_COL_Active) setActive(value);
     if (column == DB_COL_CrossoverAccount) setCrossoverAccount(value);
     if (column == DB_COL_PercentOfCommission) setPercentOfCommission(bdOrZero(value));
     if (column == DB_COL_PercentOfOverage) setPercentOfOverage(bdOrZero(value));
     if (column == DB_COL_PercentOfMargin) setPercentOfMargin(bdOrZero(value));
     if (column == DB_COL_StandardPercentage) setStandardPercentage(bdOrZero(value));
     if (column == DB_COL_RepAccount) setRepAccount(value);
     if (column == DB_COL_WorkgroupAccount) setWorkgroupAccount(value);
     if (column == DB_COL_TaxAccount) setTaxAccount(value);
     if (column == DB_COL_TaxFreight) setTaxFreight(value);
   }
   
   public String getSelectList(){
      return  getSelectListS();
   }
   
   /**
    * The order of this list is what set(ResultSet) relies on: ACCOUNTID must come back as column 1
    * and TAXFREIGHT as column 12.
    */
   static public String getSelectListS() {
      return conditionSelectListS("ACCOUNTID,DESCRIPTION,ACTIVE,CROSSOVERACCOUNT,"+
"PERCENTOFCOMMISSION,PERCENTOFOVERAGE,PERCENTOFMARGIN,STANDARDPERCENTAGE,REPACCOUNT,"+
"WORKGROUPACCOUNT,TAXACCOUNT,TAXFREIGHT");
   }
   
   public String getTableName(){
      return getTableNameS();
   }
   
   static public String getTableNameS(){
      return "CHSC_ACCOUNT";
   }
   
   /**
    * Resets every column field to "" or ZERO and marks the object new; bDirty and strKeyAccountID
    * are left as they were.
    */
   public void clear( Connection conn ) throws SQLException {
      bNew = true;
      strAccountID = "";
      strDescription = "";
      strActive = "";
      strCrossoverAccount = "";
      bdPercentOfCommission = BigDecimal.ZERO;
      bdPercentOfOverage = BigDecimal.ZERO;
      bdPercentOfMargin = BigDecimal.ZERO;
      bdStandardPercentage = BigDecimal.ZERO;
      strRepAccount = "";
      strWorkgroupAccount = "";
      strTaxAccount = "";
      strTaxFreight = "";
   }
   
   /**
    * Resets only the key column, again marking the object new.
    */
   public void clearKeys( Connection conn ) throws SQLException {
      bNew = true;
      strAccountID = "";
   }
   
   /**
    * Marks the object as a clean, existing row before reading the columns by their DB_COL
    * positions. Non-null text values go through StringExtras.rtrim. The numeric columns skip that
    * step.
    */
   public void set(ResultSet resultSet ) throws SQLException {
      bNew = false;
      bDirty = false;
      strAccountID = resultSet.getString(DB_COL_AccountID);
      if ( strAccountID != null ) { strAccountID = StringExtras.rtrim(strAccountID); }
      strDescription = resultSet.getString(DB_COL_Description);
      if ( strDescription != null ) { strDescription = StringExtras.rtrim(strDescription); }
      strActive = resultSet.getString(DB_COL_Active);
      if ( strActive != null ) { strActive = StringExtras.rtrim(strActive); }
      strCrossoverAccount = resultSet.getString(DB_COL_CrossoverAccount);
      if ( strCrossoverAccount != null ) { strCrossoverAccount = StringExtras.rtrim(strCrossoverAccount); }
      // No null check here: a NULL column stays null, and get and get(int) return null for it
      // rather than throwing.
      bdPercentOfCommission = resultSet.getBigDecimal(DB_COL_PercentOfCommission);
      bdPercentOfOverage = resultSet.getBigDecimal(DB_COL_PercentOfOverage);
      bdPercentOfMargin = resultSet.getBigDecimal(DB_COL_PercentOfMargin);
      bdStandardPercentage = resultSet.getBigDecimal(DB_COL_StandardPercentage);
      strRepAccount = resultSet.getString(DB_COL_RepAccount);
      if ( strRepAccount != null ) { strRepAccount = StringExtras.rtrim(strRepAccount); }
      strWorkgroupAccount = resultSet.getString(DB_COL_WorkgroupAccount);
      if ( strWorkgroupAccount != null ) { strWorkgroupAccount = StringExtras.rtrim(strWorkgroupAccount); }
      strTaxAccount = resultSet.getString(DB_COL_TaxAccount);
      if ( strTaxAccount != null ) { strTaxAccount = StringExtras.rtrim(strTaxAccount); }
      strTaxFreight = resultSet.getString(DB_COL_TaxFreight);
      if ( strTaxFreight != null ) { strTaxFreight = StringExtras.rtrim(strTaxFreight); }
      // The key is taken last, from the value that already passed through rtrim, so a later update
      // or delete filters on that value.
      strKeyAccountID = strAccountID;
   }
   
   /**
    * Copies only the twelve column fields; strKeyAccountID, bNew and bDirty keep this object's
    * values, so a later update still targets this object's own row. Strings and BigDecimals are
    * immutable, so sharing the references lets neither object alter the other's values.
    */
   public void copyAll( _CHSC_ACCOUNT other ) {
      strAccountID =other.strAccountID;
      strDescription =other.strDescription;
      strActive =other.strActive;
      strCrossoverAccount =other.strCrossoverAccount;
      bdPercentOfCommission =other.bdPercentOfCommission;
      bdPercentOfOverage =other.bdPercentOfOverage;
      bdPercentOfMargin =other.bdPercentOfMargin;
      bdStandardPercentage =other.bdStandardPercentage;
      strRepAccount =other.strRepAccount;
      strWorkgroupAccount =other.strWorkgroupAccount;
      strTaxAccount =other.strTaxAccount;
      strTaxFreight =other.strTaxFreight;
   }
   
   /**
    * Writes all twelve fields as a new row, then makes the object describe that row: key recorded,
    * not dirty, not new.
    */
   public void insert(Connection conn) throws SQLException {
      // preInsert runs before the SQL is built, so anything it changes in the fields is what gets
      // written.
      preInsert(conn);
      String strQuery = "INSERT INTO "+getTableName()+"("+
     conditionSelectListS("ACCOUNTID,DESCRIPTION,ACTIVE,CROSSOVERACCOUNT,"+
"PERCENTOFCOMMISSION,PERCENTOFOVERAGE,PERCENTOFMARGIN,STANDARDPERCENTAGE,REPACCOUNT,"+
"WORKGROUPACCOUNT,TAXACCOUNT,TAXFREIGHT")+")"+
"VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
      // try-with-resources closes the statement whether execute succeeds or throws; on a throw the
      // flags and key below are not updated and postInsert is not called.
      try (
         PreparedStatement stmt = conn.prepareStatement(strQuery);) {
         stmt .setString(DB_COL_AccountID,strAccountID);
         stmt .setString(DB_COL_Description,strDescription);
         stmt .setString(DB_COL_Active,strActive);
         stmt .setString(DB_COL_CrossoverAccount,strCrossoverAccount);
         // The three percentage columns are passed through doBDRounding with 5 and 2, and
         // StandardPercentage with 9 and 4. The first number matches what getFieldLength reports
         // for that column.
         stmt .setBigDecimal(DB_COL_PercentOfCommission,doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2));
         stmt .setBigDecimal(DB_COL_PercentOfOverage,doBDRounding("PercentOfOverage",bdPercentOfOverage,5,2));
         stmt .setBigDecimal(DB_COL_PercentOfMargin,doBDRounding("PercentOfMargin",bdPercentOfMargin,5,2));
         stmt .setBigDecimal(DB_COL_StandardPercentage,doBDRounding("StandardPercentage",bdStandardPercentage,9,4));
         stmt .setString(DB_COL_RepAccount,strRepAccount);
         stmt .setString(DB_COL_WorkgroupAccount,strWorkgroupAccount);
         stmt .setString(DB_COL_TaxAccount,strTaxAccount);
         stmt .setString(DB_COL_TaxFreight,strTaxFreight);
         stmt.execute();
      }
      // The key is recorded only after execute succeeds, so the update and delete that follow
      // match the row just written.
      strKeyAccountID = strAccountID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
   
   /**
    * Because the WHERE filter uses the stored key, calling setAccountID before update rewrites the
    * ACCOUNTID column of the row last loaded, inserted or updated. bDirty is cleared only once execute returns,
    * so a failing statement leaves the object dirty and skips postUpdate.
    */
   public void update( Connection conn ) throws SQLException {
      // preUpdate runs before the query is built, which also means before getWhereFilter reads
      // strKeyAccountID.
      preUpdate(conn);
      // The SET list has the same column order as the DB_COL numbers, so binding by those numbers
      // fills placeholders 1 to 12 correctly.
      String strQuery = "UPDATE "+getTableName()+" SET " +
     conditionSelectListS("ACCOUNTID=?,DESCRIPTION=?,ACTIVE=?,CROSSOVERACCOUNT=?,"+
"PERCENTOFCOMMISSION=?,PERCENTOFOVERAGE=?,PERCENTOFMARGIN=?,STANDARDPERCENTAGE=?,REPACCOUNT=?,"+
"WORKGROUPACCOUNT=?,TAXACCOUNT=?,TAXFREIGHT=? ")+getWhereFilter(conn);
      try (
         PreparedStatement stmt = conn.prepareStatement(strQuery);) {
         stmt.setString(DB_COL_AccountID,strAccountID);
         stmt.setString(DB_COL_Description,strDescription);
         stmt.setString(DB_COL_Active,strActive);
         stmt.setString(DB_COL_CrossoverAccount,strCrossoverAccount);
         stmt.setBigDecimal(DB_COL_PercentOfCommission,doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2));
         stmt.setBigDecimal(DB_COL_PercentOfOverage,doBDRounding("PercentOfOverage",bdPercentOfOverage,5,2));
         stmt.setBigDecimal(DB_COL_PercentOfMargin,doBDRounding("PercentOfMargin",bdPercentOfMargin,5,2));
         stmt.setBigDecimal(DB_COL_StandardPercentage,doBDRounding("StandardPercentage",bdStandardPercentage,9,4));
         stmt.setString(DB_COL_RepAccount,strRepAccount);
         stmt.setString(DB_COL_WorkgroupAccount,strWorkgroupAccount);
         stmt.setString(DB_COL_TaxAccount,strTaxAccount);
         stmt.setString(DB_COL_TaxFreight,strTaxFreight);
         stmt.execute();
         bDirty = false;
         strKeyAccountID = strAccountID;
      }
      postUpdate(conn);
   }
   
   /**
    * Update and delete both match the row by strKeyAccountID, the ID as it was loaded, inserted or updated,
    * not by the current strAccountID. The key is quoted into the SQL rather than bound, so
    * appending this filter to the prepared UPDATE adds no placeholder and its parameters stay 1 to
    * 12.
    */
   public String getWhereFilter( Connection conn ) {
      String strQuery = " WHERE " +
      "AccountID = " + quote(conn,strKeyAccountID);
      return strQuery;
   }
   
   /**
    * Removes the row whose ACCOUNTID equals strKeyAccountID. The field values stay in the object.
    */
   public void delete(Connection conn ) throws SQLException {
      preDelete(conn);
      String strQuery = "DELETE FROM " + getTableName()+getWhereFilter(conn);
      try (
         Statement stmt = conn.createStatement();) {
         stmt.execute(strQuery);
      }
      // Clears bDirty only after execute returns, so a failing delete leaves bDirty as it was and
      // skips postDelete. bNew is not changed here.
      bDirty = false;
      postDelete(conn);
   }
   
   public String getAccountID( ) {
    return strAccountID;
   }
   
   public String getDescription( ) {
    return strDescription;
   }
   
   public String getActive( ) {
    return strActive;
   }
   
   public String getCrossoverAccount( ) {
    return strCrossoverAccount;
   }
   
   /**
    * May return null for a row loaded with a NULL column, though never right after clear.
    */
   public BigDecimal getPercentOfCommission( ) {
    return bdPercentOfCommission;
   }
   
   public BigDecimal getPercentOfOverage( ) {
    return bdPercentOfOverage;
   }
   
   public BigDecimal getPercentOfMargin( ) {
    return bdPercentOfMargin;
   }
   
   public BigDecimal getStandardPercentage( ) {
    return bdStandardPercentage;
   }
   
   public String getRepAccount( ) {
    return strRepAccount;
   }
   
   public String getWorkgroupAccount( ) {
    return strWorkgroupAccount;
   }
   
   public String getTaxAccount( ) {
    return strTaxAccount;
   }
   
   public String getTaxFreight( ) {
    return strTaxFreight;
   }
   
   /**
    * isChange guards the write, so setting the current value again leaves bDirty untouched. A new
    * value passes through testLenAndSet with the column's 32-character limit before it is stored.
    */
   public void setAccountID(String strAccountID) {
      if (isChange(this.strAccountID, strAccountID)) {
         this.strAccountID = testLenAndSet(strAccountID,32);
         bDirty = true;
      }
   }
   
   public void setDescription(String strDescription) {
      if (isChange(this.strDescription, strDescription)) {
         this.strDescription = testLenAndSet(strDescription,255);
         bDirty = true;
      }
   }
   
   public void setActive(String strActive) {
      if (isChange(this.strActive, strActive)) {
         this.strActive = testLenAndSet(strActive,1);
         bDirty = true;
      }
   }
   
   public void setCrossoverAccount(String strCrossoverAccount) {
      if (isChange(this.strCrossoverAccount, strCrossoverAccount)) {
         this.strCrossoverAccount = testLenAndSet(strCrossoverAccount,32);
         bDirty = true;
      }
   }
   
   /**
    * Unlike the text setters, the value is stored as given with no size check. Rounding to the
    * column's size is applied only when insert or update binds it.
    */
   public void setPercentOfCommission(BigDecimal bdPercentOfCommission) {
      if (isChange(this.bdPercentOfCommission, bdPercentOfCommission)) {
         this.bdPercentOfCommission = bdPercentOfCommission;
         bDirty = true;
      }
   }
   
   public void setPercentOfOverage(BigDecimal bdPercentOfOverage) {
      if (isChange(this.bdPercentOfOverage, bdPercentOfOverage)) {
         this.bdPercentOfOverage = bdPercentOfOverage;
         bDirty = true;
      }
   }
   
   public void setPercentOfMargin(BigDecimal bdPercentOfMargin) {
      if (isChange(this.bdPercentOfMargin, bdPercentOfMargin)) {
         this.bdPercentOfMargin = bdPercentOfMargin;
         bDirty = true;
      }
   }
   
   public void setStandardPercentage(BigDecimal bdStandardPercentage) {
      if (isChange(this.bdStandardPercentage, bdStandardPercentage)) {
         this.bdStandardPercentage = bdStandardPercentage;
         bDirty = true;
      }
   }
   
   public void setRepAccount(String strRepAccount) {
      if (isChange(this.strRepAccount, strRepAccount)) {
         this.strRepAccount = testLenAndSet(strRepAccount,1);
         bDirty = true;
      }
   }
   
   public void setWorkgroupAccount(String strWorkgroupAccount) {
      if (isChange(this.strWorkgroupAccount, strWorkgroupAccount)) {
         this.strWorkgroupAccount = testLenAndSet(strWorkgroupAccount,1);
         bDirty = true;
      }
   }
   
   public void setTaxAccount(String strTaxAccount) {
      if (isChange(this.strTaxAccount, strTaxAccount)) {
         this.strTaxAccount = testLenAndSet(strTaxAccount,1);
         bDirty = true;
      }
   }
   
   public void setTaxFreight(String strTaxFreight) {
      if (isChange(this.strTaxFreight, strTaxFreight)) {
         this.strTaxFreight = testLenAndSet(strTaxFreight,1);
         bDirty = true;
      }
   }
   
   /**
    * The caller owns the returned ResultSet. Its Statement is left open because closing it would
    * also close the ResultSet, so it closes with the ResultSet (closeOnCompletion).
    */
   static public ResultSet getAllRowsR(Connection conn ) throws SQLException {
      // The statement is created before the query string, so the catch below must close it if
      // executeQuery fails.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM "+getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // When executeQuery throws there is no ResultSet whose close would trigger
         // closeOnCompletion, so the statement is closed here before the exception is rethrown.
         stmt.close();
         throw e;
      }
   }
   
   /**
    * Same ownership rule as getAllRowsR: the returned ResultSet's statement closes when that
    * ResultSet is closed.
    */
   static public ResultSet getMatchingRowsR(Connection conn,String strAccountID ) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM "+getTableNameS();
      // A null ID adds no WHERE clause, so the call then returns every row, like getAllRowsR. A
      // non-null ID is added through quote as a literal, not bound as a parameter.
      if (strAccountID != null) {
         strQuery = strQuery+strWhere + 
         " AccountID = "+quote(conn,strAccountID);
         strWhere = " AND ";
      }
      // The query is fully built before the statement exists, so building it cannot leave a
      // statement open.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // Same cleanup as in getAllRowsR: a failed query never produced a ResultSet, so the
         // statement is closed here and the SQLException is passed on.
         stmt.close();
         throw e;
      }
   }
   
}
