/*
 * Maps one row of the PMT_PAYCHECK_DEDUCTION table to Java fields and moves it to and from the
 * database through JDBC. A row is loaded by set(ResultSet), which fills the thirteen value fields
 * and copies the five key columns into the strKey/nKey fields. Setters change values and raise
 * bDirty; insert, update and delete then write back, with update and delete finding the row
 * through those saved key fields. The DB_COL_ numbers serve both as result-set column indexes and
 * as statement parameter indexes, so they must stay in step with the column lists in
 * getSelectListS, insert and update. Name- and index-based get/set give generic access, and two
 * static queries return open ResultSets that the caller must close.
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
 *  PMT_PAYCHECK_DEDUCTION
 */
public abstract class _PMT_PAYCHECK_DEDUCTION extends DBObject {
  /**
   * Unique Deduction Table ID
   */
  public static final int DB_COL_DBID = 1;

  /**
   * PaycheckID
   */
  public static final int DB_COL_PaycheckID = 2;

  /**
   * AccountID Linked to Paycheck
   */
  public static final int DB_COL_AccountID = 3;

  /**
   * Representative ID
   */
  public static final int DB_COL_RepresentativeID = 4;

  /**
   * Paycheck Deduction Sequence
   */
  public static final int DB_COL_Sequence = 5;

  /**
   * Description of Deduction Activity
   */
  public static final int DB_COL_Description = 6;

  /**
   * Deduction Amount Paid
   */
  public static final int DB_COL_AmountPaid = 7;

  /**
   * Deduction Purchase Order Number
   */
  public static final int DB_COL_PONumber = 8;

  /**
   * Deduction Invoice Number on Paycheck Stub
   */
  public static final int DB_COL_InvoiceNumber = 9;

  /**
   * (Y)es or (N)o Flag
   */
  public static final int DB_COL_Disputed = 10;

  /**
   * Deduction Notes/Comments
   */
  public static final int DB_COL_Notes = 11;

  /**
   * AdjustmentAccountID
   */
  public static final int DB_COL_AdjustmentAccountID = 12;

  /**
   * AdjustmentSequenceID
   */
  public static final int DB_COL_AdjustmentSequenceID = 13;

  //
  // Primary key
  //

  /**
   * Unique Deduction Table ID
   */
  protected String strKeyDBID;

  /**
   * PaycheckID
   */
  protected int nKeyPaycheckID;

  /**
   * AccountID Linked to Paycheck
   */
  protected String strKeyAccountID;

  /**
   * Representative ID
   */
  protected String strKeyRepresentativeID;

  /**
   * Paycheck Deduction Sequence
   */
  protected int nKeySequence;

  //
  // Database values
  //

  /**
   * Unique Deduction Table ID
   */
  protected String strDBID;

  /**
   * PaycheckID
   */
  protected int nPaycheckID;

  /**
   * AccountID Linked to Paycheck
   */
  protected String strAccountID;

  /**
   * Representative ID
   */
  protected String strRepresentativeID;

  /**
   * Paycheck Deduction Sequence
   */
  protected int nSequence;

  /**
   * Description of Deduction Activity
   */
  protected String strDescription;

  /**
   * Deduction Amount Paid
   */
  protected BigDecimal bdAmountPaid;

  /**
   * Deduction Purchase Order Number
   */
  protected String strPONumber;

  /**
   * Deduction Invoice Number on Paycheck Stub
   */
  protected String strInvoiceNumber;

  /**
   * (Y)es or (N)o Flag
   */
  protected String strDisputed;

  /**
   * Deduction Notes/Comments
   */
  protected String strNotes;

  /**
   * AdjustmentAccountID
   */
  protected String strAdjustmentAccountID;

  /**
   * AdjustmentSequenceID
   */
  protected int nAdjustmentSequenceID;

  /**
   * Constructor
   */
  public _PMT_PAYCHECK_DEDUCTION(ResultSet res) throws SQLException {
     set(res);
  }

  /**
   * Constructor
   */
  public _PMT_PAYCHECK_DEDUCTION() throws SQLException {
     // Leaves bNew raised and every value field at its empty default; neither call touches the
     // strKey/nKey fields, which keep Java defaults (null strings, 0) until a load, insert or
     // update sets them.
     clear(null);
     clearKeys(null);
  }

  /**
   * Retrieve data (non-keys included)
   */
  public String get(String name) { 
     // Matching is case-insensitive, so "paycheckid" and "PAYCHECKID" both match here; a null name
     // throws NullPointerException from compareToIgnoreCase, and an unknown name falls through to
     // null. Fields are read directly, not through the getters that get(int) uses.
     if (name.compareToIgnoreCase("DBID") == 0) {
       return strDBID;
     }
     if (name.compareToIgnoreCase("PaycheckID") == 0) {
       // int columns are rendered by string concatenation, so an unset value or one loaded from
       // SQL NULL shows as "0", never null.
       return "" + nPaycheckID;
     }
     if (name.compareToIgnoreCase("AccountID") == 0) {
       return strAccountID;
     }
     if (name.compareToIgnoreCase("RepresentativeID") == 0) {
       return strRepresentativeID;
     }
     if (name.compareToIgnoreCase("Sequence") == 0) {
       return "" + nSequence;
     }
     if (name.compareToIgnoreCase("Description") == 0) {
       return strDescription;
     }
     if (name.compareToIgnoreCase("AmountPaid") == 0) {
       // AmountPaid can be null after set(ResultSet) reads a SQL NULL, so it is checked before
       // toString; after clear it is BigDecimal.ZERO and renders as "0".
       return (bdAmountPaid == null ? null : bdAmountPaid.toString());
     }
     if (name.compareToIgnoreCase("PONumber") == 0) {
       return strPONumber;
     }
     if (name.compareToIgnoreCase("InvoiceNumber") == 0) {
       return strInvoiceNumber;
     }
     if (name.compareToIgnoreCase("Disputed") == 0) {
       return strDisputed;
     }
     if (name.compareToIgnoreCase("Notes") == 0) {
       return strNotes;
     }
     if (name.compareToIgnoreCase("AdjustmentAccountID") == 0) {
       return strAdjustmentAccountID;
     }
     if (name.compareToIgnoreCase("AdjustmentSequenceID") == 0) {
       return "" + nAdjustmentSequenceID;
     }
     return null;
  }

  /**
   * Set data by column name (non-keys included)
   */
  public void setByName(String name, String strValue) { 
     // Each test runs even after a match, but the names are distinct, so at most one setter fires;
     // an unknown name changes nothing and reports nothing. Values go through the ordinary
     // setters, so their change checks and bDirty handling apply.
     if (name.compareToIgnoreCase("DBID") == 0) {
       setDBID(strValue);
     }
     if (name.compareToIgnoreCase("PaycheckID") == 0) {
       // int columns convert the text with intOrZero before calling the setter, and AmountPaid
       // uses bdOrZero; the string columns pass the text unchanged.
       setPaycheckID(intOrZero(strValue));
     }
     if (name.compareToIgnoreCase("AccountID") == 0) {
       setAccountID(strValue);
     }
     if (name.compareToIgnoreCase("RepresentativeID") == 0) {
       setRepresentativeID(strValue);
     }
     if (name.compareToIgnoreCase("Sequence") == 0) {
       setSequence(intOrZero(strValue));
     }
     if (name.compareToIgnoreCase("Description") == 0) {
       setDescription(strValue);
     }
     if (name.compareToIgnoreCase("AmountPaid") == 0) {
       setAmountPaid(bdOrZero(strValue));
     }
     if (name.compareToIgnoreCase("PONumber") == 0) {
       setPONumber(strValue);
     }
     if (name.compareToIgnoreCase("InvoiceNumber") == 0) {
       setInvoiceNumber(strValue);
     }
     if (name.compareToIgnoreCase("Disputed") == 0) {
       setDisputed(strValue);
     }
     if (name.compareToIgnoreCase("Notes") == 0) {
       setNotes(strValue);
     }
     if (name.compareToIgnoreCase("AdjustmentAccountID") == 0) {
       setAdjustmentAccountID(strValue);
     }
     if (name.compareToIgnoreCase("AdjustmentSequenceID") == 0) {
       setAdjustmentSequenceID(intOrZero(strValue));
     }
  }


  /**
   * Retrieve column
   */
  public String get(int column) {
     // Unlike get(String), this reads through the getters, so a subclass that overrides a getter
     // changes what is returned here; column numbers outside 1 to 13 return null.
     if (column == DB_COL_DBID) {
       return getDBID();
     }
     if (column == DB_COL_PaycheckID) {
       return "" + getPaycheckID();
     }
     if (column == DB_COL_AccountID) {
       return getAccountID();
     }
     if (column == DB_COL_RepresentativeID) {
       return getRepresentativeID();
     }
     if (column == DB_COL_Sequence) {
       return "" + getSequence();
     }
     if (column == DB_COL_Description) {
       return getDescription();
     }
     if (column == DB_COL_AmountPaid) {
       return (getAmountPaid() == null ? null : getAmountPaid().toString());
     }
     if (column == DB_COL_PONumber) {
       return getPONumber();
     }
     if (column == DB_COL_InvoiceNumber) {
       return getInvoiceNumber();
     }
     if (column == DB_COL_Disputed) {
       return getDisputed();
     }
     if (column == DB_COL_Notes) {
       return getNotes();
     }
     if (column == DB_COL_AdjustmentAccountID) {
       return getAdjustmentAccountID();
     }
     if (column == DB_COL_AdjustmentSequenceID) {
       return "" + getAdjustmentSequenceID();
     }
     return null;
  }

  /**
   * Retrieve column size
   */
  public int getFieldLength(int column) {
     // These lengths mirror the limits the setters pass to testLenAndSet: 32 for the IDs and the
     // order and invoice numbers, 255 for Description, 1 for Disputed, and -1 for Notes and the
     // int columns. The 15 for AmountPaid matches the first figure passed to doBDRounding. Unknown
     // columns also return -1, so -1 alone does not tell an int column from a bad index.
     if (column == DB_COL_DBID) {
       return 32;
     }
     if (column == DB_COL_PaycheckID) {
       return -1;
     }
     if (column == DB_COL_AccountID) {
       return 32;
     }
     if (column == DB_COL_RepresentativeID) {
       return 32;
     }
     if (column == DB_COL_Sequence) {
       return -1;
     }
     if (column == DB_COL_Description) {
       return 255;
     }
     if (column == DB_COL_AmountPaid) {
       return 15;
     }
     if (column == DB_COL_PONumber) {
       return 32;
     }
     if (column == DB_COL_InvoiceNumber) {
       return 32;
     }
     if (column == DB_COL_Disputed) {
       return 1;
     }
     if (column == DB_COL_Notes) {
       return -1;
     }
     if (column == DB_COL_AdjustmentAccountID) {
       return 32;
     }
     if (column == DB_COL_AdjustmentSequenceID) {
       return -1;
     }
     return -1;
  }

  /**
   * Retrieve column size by name
   */
  public int getFieldLength(String name) {
     // Holds the same lengths as getFieldLength(int), looked up by case-insensitive name; the two
     // tables must be edited together.
     if (name.compareToIgnoreCase("DBID") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("PaycheckID") == 0) {
       return -1;
     }
     if (name.compareToIgnoreCase("AccountID") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("RepresentativeID") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("Sequence") == 0) {
       return -1;
     }
     if (name.compareToIgnoreCase("Description") == 0) {
       return 255;
     }
     if (name.compareToIgnoreCase("AmountPaid") == 0) {
       return 15;
     }
     if (name.compareToIgnoreCase("PONumber") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("InvoiceNumber") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("Disputed") == 0) {
       return 1;
     }
     if (name.compareToIgnoreCase("Notes") == 0) {
       return -1;
     }
     if (name.compareToIgnoreCase("AdjustmentAccountID") == 0) {
       return 32;
     }
     if (name.compareToIgnoreCase("AdjustmentSequenceID") == 0) {
       return -1;
     }
     return -1;
  }

  /**
   * Set column
   */
  public void set(int column, String strValue) {
     // Index-based twin of setByName, with the same conversions; an unknown index is ignored.
     if (column == DB_COL_DBID) {
       setDBID(strValue);
     }
     if (column == DB_COL_PaycheckID) {
       setPaycheckID(intOrZero(strValue));
     }
     if (column == DB_COL_AccountID) {
       setAccountID(strValue);
     }
     if (column == DB_COL_RepresentativeID) {
       setRepresentativeID(strValue);
     }
     if (column == DB_COL_Sequence) {
       setSequence(intOrZero(strValue));
     }
     if (column == DB_COL_Description) {
       setDescription(strValue);
     }
     if (column == DB_COL_AmountPaid) {
       setAmountPaid(bdOrZero(strValue));
     }
     if (column == DB_COL_PONumber) {
       setPONumber(strValue);
     }
     if (column == DB_COL_InvoiceNumber) {
       setInvoiceNumber(strValue);
     }
     if (column == DB_COL_Disputed) {
       setDisputed(strValue);
     }
     if (column == DB_COL_Notes) {
       setNotes(strValue);
     }
     if (column == DB_COL_AdjustmentAccountID) {
       setAdjustmentAccountID(strValue);
     }
     if (column == DB_COL_AdjustmentSequenceID) {
       setAdjustmentSequenceID(intOrZero(strValue));
     }
  }


  /**
   * Get the select list for DB columns
   */
  public String getSelectList() {
     return getSelectListS();
  }

  /**
   * Get the select list for DB columns
   */
  public static String getSelectListS( ) {
     // This column order fixes the result-set positions that set(ResultSet) reads by DB_COL_
     // number. Reordering it without renumbering the constants would load values into the wrong
     // fields. The list goes through conditionSelectListS, as the insert and update lists do.
     return conditionSelectListS("DBID,PAYCHECKID,ACCOUNTID,REPRESENTATIVEID,SEQUENCE,DESCRIPTION,AMOUNTPAID,PONUMBER,INVOICENUMBER,DISPUTED,NOTES,ADJUSTMENTACCOUNTID,ADJUSTMENTSEQUENCEID");
  }

  /**
   * Get the table name
   */
  public String getTableName() {
     return getTableNameS();
  }

  /**
   * Get the table name
   */
  public static String getTableNameS() {
     return "PMT_PAYCHECK_DEDUCTION";
  }

  /**
   * Clear the object
   */
  public void clear(Connection conn) throws SQLException {

     // Sets bNew but leaves bDirty and the strKey/nKey fields as they were; the Connection
     // argument is not used in this body.
     bNew = true;

     strDBID = "";
     nPaycheckID = 0;
     strAccountID = "";
     strRepresentativeID = "";
     nSequence = 0;
     strDescription = "";
     // AmountPaid starts at BigDecimal.ZERO rather than null, so a cleared object reports "0" from
     // get.
     bdAmountPaid = BigDecimal.ZERO;
     strPONumber = "";
     strInvoiceNumber = "";
     strDisputed = "";
     strNotes = "";
     strAdjustmentAccountID = "";
     nAdjustmentSequenceID = 0;

  }

  /**
   * Initalize keys
   */
  public void clearKeys(Connection conn) throws SQLException {

     // Resets only the five value fields that form the key (DBID, PaycheckID, AccountID,
     // RepresentativeID, Sequence); the saved strKey/nKey fields that getWhereFilter reads are
     // left unchanged.
     bNew = true;

     strDBID = "";
     nPaycheckID = 0;
     strAccountID = "";
     strRepresentativeID = "";
     nSequence = 0;

  }


  /**
   * Initalize from a result set
   */
  public void set(ResultSet res) throws SQLException {

     // A loaded row counts as stored and unchanged. Both flags are set before any column is read,
     // so if a getter throws, they stay set while the fields are only partly filled.
     bNew = false;
     bDirty = false;

     // Columns are read by position, so the caller's query must select them in getSelectListS
     // order. Non-null strings pass through StringExtras.rtrim; a SQL NULL stays null rather than
     // becoming "" as it would after clear.
     strDBID = res.getString(DB_COL_DBID);
     if (strDBID != null) {
       strDBID = StringExtras.rtrim(strDBID);
     }
     // getInt returns 0 for SQL NULL, so a missing PaycheckID cannot be told apart from 0; the
     // same holds for Sequence and AdjustmentSequenceID.
     nPaycheckID = res.getInt(DB_COL_PaycheckID);
     strAccountID = res.getString(DB_COL_AccountID);
     if (strAccountID != null) {
       strAccountID = StringExtras.rtrim(strAccountID);
     }
     strRepresentativeID = res.getString(DB_COL_RepresentativeID);
     if (strRepresentativeID != null) {
       strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
     }
     nSequence = res.getInt(DB_COL_Sequence);
     strDescription = res.getString(DB_COL_Description);
     if (strDescription != null) {
       strDescription = StringExtras.rtrim(strDescription);
     }
     // getBigDecimal returns null for SQL NULL, which is why both get methods check AmountPaid for
     // null.
     bdAmountPaid = res.getBigDecimal(DB_COL_AmountPaid);
     strPONumber = res.getString(DB_COL_PONumber);
     if (strPONumber != null) {
       strPONumber = StringExtras.rtrim(strPONumber);
     }
     strInvoiceNumber = res.getString(DB_COL_InvoiceNumber);
     if (strInvoiceNumber != null) {
       strInvoiceNumber = StringExtras.rtrim(strInvoiceNumber);
     }
     strDisputed = res.getString(DB_COL_Disputed);
     if (strDisputed != null) {
       strDisputed = StringExtras.rtrim(strDisputed);
     }
     strNotes = res.getString(DB_COL_Notes);
     if (strNotes != null) {
       strNotes = StringExtras.rtrim(strNotes);
     }
     strAdjustmentAccountID = res.getString(DB_COL_AdjustmentAccountID);
     if (strAdjustmentAccountID != null) {
       strAdjustmentAccountID = StringExtras.rtrim(strAdjustmentAccountID);
     }
     nAdjustmentSequenceID = res.getInt(DB_COL_AdjustmentSequenceID);

     // Copying the loaded key values into the strKey/nKey fields lets a later update or delete
     // reach this row even after the key setters have changed the value fields.
     strKeyDBID = strDBID;
     nKeyPaycheckID = nPaycheckID;
     strKeyAccountID = strAccountID;
     strKeyRepresentativeID = strRepresentativeID;
     nKeySequence = nSequence;

  }

  /**
   * Copy the object from the sources
   */
  public void copyAll(_PMT_PAYCHECK_DEDUCTION source) {
    // Copies only the thirteen value fields; the target keeps its own strKey/nKey fields, bNew and
    // bDirty. A later update on the target therefore writes the source's values to the row that
    // the target's saved keys identify. References are shared, and String and BigDecimal are
    // immutable.
    strDBID = source.strDBID;
    nPaycheckID = source.nPaycheckID;
    strAccountID = source.strAccountID;
    strRepresentativeID = source.strRepresentativeID;
    nSequence = source.nSequence;
    strDescription = source.strDescription;
    bdAmountPaid = source.bdAmountPaid;
    strPONumber = source.strPONumber;
    strInvoiceNumber = source.strInvoiceNumber;
    strDisputed = source.strDisputed;
    strNotes = source.strNotes;
    strAdjustmentAccountID = source.strAdjustmentAccountID;
    nAdjustmentSequenceID = source.nAdjustmentSequenceID;
  }

  /**
   * Insert the object into the database
   */
  public void insert(Connection conn) throws SQLException {

     // preInsert runs before the query is built and the values are bound, so any field it sets is
     // the one written.
     preInsert(conn);

     String strQuery;
     // The column list and the thirteen placeholders follow DB_COL_ order, so each bind below can
     // use the constant as its parameter index.
     strQuery = "INSERT INTO "+getTableName()+
       "("+conditionSelectListS("DBID,PAYCHECKID,ACCOUNTID,REPRESENTATIVEID,SEQUENCE,DESCRIPTION,AMOUNTPAID,PONUMBER,INVOICENUMBER,DISPUTED,NOTES,ADJUSTMENTACCOUNTID,ADJUSTMENTSEQUENCEID")+")"+
       "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

     try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
       stmt.setString(DB_COL_DBID, strDBID);
       stmt.setInt(DB_COL_PaycheckID, nPaycheckID);
       stmt.setString(DB_COL_AccountID, strAccountID);
       stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
       stmt.setInt(DB_COL_Sequence, nSequence);
       stmt.setString(DB_COL_Description, strDescription);
       // AmountPaid is passed through doBDRounding with 15 and 2 only at write time; setAmountPaid
       // stores the value without it.
       stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
       stmt.setString(DB_COL_PONumber, strPONumber);
       stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
       stmt.setString(DB_COL_Disputed, strDisputed);
       stmt.setString(DB_COL_Notes, strNotes);
       stmt.setString(DB_COL_AdjustmentAccountID, strAdjustmentAccountID);
       stmt.setInt(DB_COL_AdjustmentSequenceID, nAdjustmentSequenceID);
       stmt.execute();
     }

     // The keys are recorded only after execute succeeds. If it throws, try-with-resources closes
     // the statement, and the flags and keys stay unchanged and postInsert does not run.
     strKeyDBID = strDBID;
     nKeyPaycheckID = nPaycheckID;
     strKeyAccountID = strAccountID;
     strKeyRepresentativeID = strRepresentativeID;
     nKeySequence = nSequence;

     bDirty = false;
     bNew = false;

     postInsert(conn);

  }

  /**
   * Update the object in the database
   */
  public void update(Connection conn) throws SQLException {

     preUpdate(conn);

     String strQuery;
     // The SET list includes the key columns while the WHERE clause comes from the saved keys, so
     // an update can move a row. For example, a row loaded with Sequence 3, then setSequence(4),
     // runs SET ... SEQUENCE=? bound to 4 WHERE ... Sequence = 3. The WHERE values are inlined by
     // quote, not bound, so the placeholders are still exactly the thirteen numbered by DB_COL_.
     strQuery = "UPDATE "+getTableName()+" SET "+
       conditionSelectListS("DBID=?,PAYCHECKID=?,ACCOUNTID=?,REPRESENTATIVEID=?,SEQUENCE=?,DESCRIPTION=?,AMOUNTPAID=?,PONUMBER=?,INVOICENUMBER=?,DISPUTED=?,NOTES=?,ADJUSTMENTACCOUNTID=?,ADJUSTMENTSEQUENCEID=? ")+
       getWhereFilter(conn);

    try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
        stmt.setString(DB_COL_DBID, strDBID);
        stmt.setInt(DB_COL_PaycheckID, nPaycheckID);
        stmt.setString(DB_COL_AccountID, strAccountID);
        stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
        stmt.setInt(DB_COL_Sequence, nSequence);
        stmt.setString(DB_COL_Description, strDescription);
        stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
        stmt.setString(DB_COL_PONumber, strPONumber);
        stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
        stmt.setString(DB_COL_Disputed, strDisputed);
        stmt.setString(DB_COL_Notes, strNotes);
        stmt.setString(DB_COL_AdjustmentAccountID, strAdjustmentAccountID);
        stmt.setInt(DB_COL_AdjustmentSequenceID, nAdjustmentSequenceID);
        stmt.execute();
        // The saved keys move to the new values only after a successful execute, so the next
        // update or delete finds the row at its new key; bNew is not changed here.
        bDirty = false;
        strKeyDBID = strDBID;
        nKeyPaycheckID = nPaycheckID;
        strKeyAccountID = strAccountID;
        strKeyRepresentativeID = strRepresentativeID;
        nKeySequence = nSequence;
     }

     postUpdate(conn);

  }

  /**
   * Get the WHERE clause to match based on keys
   */
  public String getWhereFilter(Connection conn) {
    // The filter is built from the strKey/nKey fields set by set(ResultSet), insert or update. On an
    // object that was never loaded or inserted, these keep their Java defaults: null strings and
    // 0.
    String strQuery = " WHERE DBID = "+quote(conn, strKeyDBID)+
       " AND PaycheckID = "+quote(conn, nKeyPaycheckID)+
       " AND AccountID = "+quote(conn, strKeyAccountID)+
       " AND RepresentativeID = "+quote(conn, strKeyRepresentativeID)+
       " AND Sequence = "+quote(conn, nKeySequence);

    // For example, saved keys "D1", 7, "A9", "R2" and 3 give a clause that requires all five
    // columns to match those values, joined by AND. The clause begins with a space so it can be
    // appended directly after a table name or SET list.
    return strQuery;
  }

  /**
   * Delete the object from the database
   */
  public void delete(Connection conn) throws SQLException {

    preDelete(conn);

    String strQuery;
    // The filter already begins with " WHERE", so it is appended directly to the table name. The
    // query has no placeholders, which is why a plain Statement is used.
    strQuery = "DELETE FROM "+getTableName() + getWhereFilter(conn);
   
    try(Statement stmt = conn.createStatement()) {
        stmt.execute(strQuery);
    }
    // Only bDirty is cleared; bNew stays false and the field values and saved keys remain, so the
    // object still holds the deleted row's data.
    bDirty = false;

    postDelete(conn);

  }

  /**
   * Unique Deduction Table ID
   */
  public String getDBID() {
    return strDBID;
  }
  
  /**
   * PaycheckID
   */
  public int getPaycheckID() {
    return nPaycheckID;
  }
  
  /**
   * AccountID Linked to Paycheck
   */
  public String getAccountID() {
    return strAccountID;
  }
  
  /**
   * Representative ID
   */
  public String getRepresentativeID() {
    return strRepresentativeID;
  }
  
  /**
   * Paycheck Deduction Sequence
   */
  public int getSequence() {
    return nSequence;
  }
  
  /**
   * Description of Deduction Activity
   */
  public String getDescription() {
    return strDescription;
  }
  
  /**
   * Deduction Amount Paid
   */
  public BigDecimal getAmountPaid() {
    // Returns null after loading a row whose AmountPaid is SQL NULL.
    return bdAmountPaid;
  }
  
  /**
   * Deduction Purchase Order Number
   */
  public String getPONumber() {
    return strPONumber;
  }
  
  /**
   * Deduction Invoice Number on Paycheck Stub
   */
  public String getInvoiceNumber() {
    return strInvoiceNumber;
  }
  
  /**
   * (Y)es or (N)o Flag
   */
  public String getDisputed() {
    return strDisputed;
  }
  
  /**
   * Deduction Notes/Comments
   */
  public String getNotes() {
    return strNotes;
  }
  
  /**
   * AdjustmentAccountID
   */
  public String getAdjustmentAccountID() {
    return strAdjustmentAccountID;
  }
  
  /**
   * AdjustmentSequenceID
   */
  public int getAdjustmentSequenceID() {
    return nAdjustmentSequenceID;
  }
  
  /**
   * Unique Deduction Table ID
   */
  public void setDBID(String strDBID) {
    // isChange decides whether anything is stored; when it reports no change, bDirty is left as it
    // is. The field takes testLenAndSet's result for the 32 limit, not the raw argument; the other
    // string setters follow this pattern with their own limits.
    if (isChange(this.strDBID, strDBID)) {
      this.strDBID = testLenAndSet(strDBID, 32);
      bDirty = true;
    }
  }
  
  /**
   * PaycheckID
   */
  public void setPaycheckID(int nPaycheckID) {
    // int setters compare with != directly, so setting the current value, such as 0 on a cleared
    // object, leaves bDirty unchanged.
    if (this.nPaycheckID != nPaycheckID) {
      this.nPaycheckID = nPaycheckID;
      bDirty = true;
    }
  }
  
  /**
   * AccountID Linked to Paycheck
   */
  public void setAccountID(String strAccountID) {
    if (isChange(this.strAccountID, strAccountID)) {
      this.strAccountID = testLenAndSet(strAccountID, 32);
      bDirty = true;
    }
  }
  
  /**
   * Representative ID
   */
  public void setRepresentativeID(String strRepresentativeID) {
    if (isChange(this.strRepresentativeID, strRepresentativeID)) {
      this.strRepresentativeID = testLenAndSet(strRepresentativeID, 32);
      bDirty = true;
    }
  }
  
  /**
   * Paycheck Deduction Sequence
   */
  public void setSequence(int nSequence) {
    if (this.nSequence != nSequence) {
      this.nSequence = nSequence;
      bDirty = true;
    }
  }
  
  /**
   * Description of Deduction Activity
   */
  public void setDescription(String strDescription) {
    if (isChange(this.strDescription, strDescription)) {
      this.strDescription = testLenAndSet(strDescription, 255);
      bDirty = true;
    }
  }
  
  /**
   * Deduction Amount Paid
   */
  public void setAmountPaid(BigDecimal bdAmountPaid) {
    // Unlike the string setters, this applies no length step; the value is stored as given, and
    // rounding to 15 and 2 happens only through doBDRounding during insert or update.
    if (isChange(this.bdAmountPaid, bdAmountPaid)) {
      this.bdAmountPaid = bdAmountPaid;
      bDirty = true;
    }
  }
  
  /**
   * Deduction Purchase Order Number
   */
  public void setPONumber(String strPONumber) {
    if (isChange(this.strPONumber, strPONumber)) {
      this.strPONumber = testLenAndSet(strPONumber, 32);
      bDirty = true;
    }
  }
  
  /**
   * Deduction Invoice Number on Paycheck Stub
   */
  public void setInvoiceNumber(String strInvoiceNumber) {
    if (isChange(this.strInvoiceNumber, strInvoiceNumber)) {
      this.strInvoiceNumber = testLenAndSet(strInvoiceNumber, 32);
      bDirty = true;
    }
  }
  
  /**
   * (Y)es or (N)o Flag
   */
  public void setDisputed(String strDisputed) {
    if (isChange(this.strDisputed, strDisputed)) {
      // Disputed is limited to 1, matching getFieldLength; the setter does not check for Y or N.
      this.strDisputed = testLenAndSet(strDisputed, 1);
      bDirty = true;
    }
  }
  
  /**
   * Deduction Notes/Comments
   */
  public void setNotes(String strNotes) {
    if (isChange(this.strNotes, strNotes)) {
      // Notes passes -1, the same value getFieldLength reports for this column.
      this.strNotes = testLenAndSet(strNotes, -1);
      bDirty = true;
    }
  }
  
  /**
   * AdjustmentAccountID
   */
  public void setAdjustmentAccountID(String strAdjustmentAccountID) {
    if (isChange(this.strAdjustmentAccountID, strAdjustmentAccountID)) {
      this.strAdjustmentAccountID = testLenAndSet(strAdjustmentAccountID, 32);
      bDirty = true;
    }
  }
  
  /**
   * AdjustmentSequenceID
   */
  public void setAdjustmentSequenceID(int nAdjustmentSequenceID) {
    if (this.nAdjustmentSequenceID != nAdjustmentSequenceID) {
      this.nAdjustmentSequenceID = nAdjustmentSequenceID;
      bDirty = true;
    }
  }
  
  /**
   * Select all rows
   * @see java.sql.ResultSet
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException {
    // The caller gets the ResultSet and is responsible for closing it, which also closes the
    // Statement that produced it.
    Statement stmt = conn.createStatement();
    // Under JDBC, closeOnCompletion makes the Statement close itself once the returned ResultSet
    // is closed.
    stmt.closeOnCompletion();
    String strQuery;
    strQuery = "SELECT "+getSelectListS()+
               " FROM "+getTableNameS();

    try {
      return stmt.executeQuery(strQuery);
    } catch (SQLException e) {
      // When the query fails, no ResultSet reaches the caller, so the Statement is closed here
      // before the exception is rethrown.
      stmt.close();
      throw e;
    }
  }

	/**
   * Select rows matching the given keys; null string keys are not filtered on
   * @see java.sql.ResultSet
   */
  public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nPaycheckID,String strAccountID,String strRepresentativeID,int nSequence) throws SQLException {
    String strWhere = " WHERE ";
    String strQuery;
    strQuery = "SELECT "+getSelectListS()+
               " FROM "+getTableNameS();
    // String keys are optional filters, skipped when null. PaycheckID and Sequence are ints and
    // are always filtered, including the value 0, so the WHERE clause is never empty. For example,
    // (null, 7, null, null, 2) yields " WHERE  PaycheckID = ... AND  Sequence = ...", with the
    // values inserted by quote.
    if(strDBID!=null) {
      strQuery += strWhere+ " DBID = "+quote(conn,strDBID);
      strWhere = " AND ";
    }
		// After this unconditional condition, strWhere must become " AND " so that the optional
		// filters after it are joined correctly.
		strQuery += strWhere+ " PaycheckID = "+quote(conn,nPaycheckID);
    strWhere = " AND ";
		if(strAccountID!=null) {
      strQuery += strWhere+ " AccountID = "+quote(conn,strAccountID);
      strWhere = " AND ";
    }
		if(strRepresentativeID!=null) {
      strQuery += strWhere+ " RepresentativeID = "+quote(conn,strRepresentativeID);
      strWhere = " AND ";
    }
		strQuery += strWhere+ " Sequence = "+quote(conn,nSequence);
    
    strWhere = " AND ";
    // As in getAllRowsR, the Statement stays open until the caller's ResultSet is closed.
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
