/*
 * Maps one row of the CHSC_PAYMENT table onto an abstract DBObject subclass that keeps 24 column
 * values in typed fields plus a separate copy of the two key columns, DBID and PaymentID. Rows
 * come in through set(ResultSet), usually from getAllRowsR or getMatchingRowsR, and go out through
 * insert, update and delete. Setters raise bDirty only when a value changes, while insert, update
 * and set(ResultSet) clear bDirty and move the stored key to the current key values. Every column
 * is reachable by name or by index as text, so generic code can read and write rows without
 * knowing the table.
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
import java.sql.Timestamp;
import java.util.Date;

/***
 * _CHSC_PAYMENT - Class representing the database table "CHSC_PAYMENT"
 */

public abstract class _CHSC_PAYMENT extends DBObject {
   /**
    * Column positions start at 1 and do three jobs at once: ResultSet column indices in
    * set(ResultSet), PreparedStatement parameter indices in insert and update, and the switch keys
    * in get(int), set(int,String) and getFieldLength(int); the order must match the column lists
    * in getSelectListS, insert and update.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_PaymentID = 2;
   public static final int DB_COL_BuySell = 3;
   public static final int DB_COL_ManufacturerID = 4;
   public static final int DB_COL_DistributorID = 5;
   public static final int DB_COL_BSID = 6;
   public static final int DB_COL_CheckNumber = 7;
   public static final int DB_COL_CheckDate = 8;
   public static final int DB_COL_Posted = 9;
   public static final int DB_COL_DateReceived = 10;
   public static final int DB_COL_BatchDBID = 11;
   public static final int DB_COL_BatchID = 12;
   public static final int DB_COL_CheckAmount = 13;
   public static final int DB_COL_Notes = 14;
   public static final int DB_COL_LockedBy = 15;
   public static final int DB_COL_CreateTerritoryID = 16;
   public static final int DB_COL_CreateUserID = 17;
   public static final int DB_COL_CreateDate = 18;
   public static final int DB_COL_UpdateUserID = 19;
   public static final int DB_COL_UpdateDate = 20;
   public static final int DB_COL_PostedDate = 21;
   public static final int DB_COL_PaymentType = 22;
   public static final int DB_COL_InvoiceStartDate = 23;
   public static final int DB_COL_InvoiceEndDate = 24;

   /**
    * Stored identity of the database row, separate from strDBID and nPaymentID; only
    * set(ResultSet), insert and update change these, and getWhereFilter reads them, so editing the
    * key fields does not move which row update or delete target.
    */
   protected String strKeyDBID;
   protected int nKeyPaymentID;

   /**
    * Current column values; set(ResultSet) can leave the String, Date and BigDecimal fields null
    * when the column is SQL NULL, while clear fills them with empty strings, zero or getDBTime
    * results.
    */
   protected String strDBID;
   protected int nPaymentID;
   protected String strBuySell;
   protected String strManufacturerID;
   protected String strDistributorID;
   protected String strBSID;
   protected String strCheckNumber;
   protected Date dateCheckDate;
   protected String strPosted;
   protected Date dateDateReceived;
   protected String strBatchDBID;
   protected int nBatchID;
   protected BigDecimal bdCheckAmount;
   protected String strNotes;
   protected String strLockedBy;
   protected String strCreateTerritoryID;
   protected String strCreateUserID;
   protected Date dateCreateDate;
   protected String strUpdateUserID;
   protected Date dateUpdateDate;
   protected Date datePostedDate;
   protected String strPaymentType;
   protected Date dateInvoiceStartDate;
   protected Date dateInvoiceEndDate;

   /**
    * Reads whichever row the ResultSet cursor is on, so the caller must have advanced it with
    * next() first; clear is not called, so every field comes from the row.
    */
   public _CHSC_PAYMENT(ResultSet res) throws SQLException {
      set(res);
   }

   /**
    * Passes a null connection to clear, so the date fields get whatever getDBTime returns for
    * null; clearKeys then resets DBID and PaymentID again without touching the stored key fields.
    */
   public _CHSC_PAYMENT() throws SQLException {
      clear(null);
      clearKeys(null);
   }

   /**
    * Matches the name ignoring case, so "checkamount" and "CHECKAMOUNT" both work; an unknown name
    * returns null, and a null name throws NullPointerException from compareToIgnoreCase; fields
    * are read directly, not through the getters that get(int) uses.
    */
   public String get(String strFieldIn) {
      if (strFieldIn.compareToIgnoreCase("DBID") == 0) return strDBID;
      // Int columns are rendered with string concatenation, so a zero PaymentID comes back as "0",
      // never null.
      if (strFieldIn.compareToIgnoreCase("PaymentID") == 0) return "" + nPaymentID;
      if (strFieldIn.compareToIgnoreCase("BuySell") == 0) return strBuySell;
      if (strFieldIn.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
      if (strFieldIn.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
      if (strFieldIn.compareToIgnoreCase("BSID") == 0) return strBSID;
      if (strFieldIn.compareToIgnoreCase("CheckNumber") == 0) return strCheckNumber;
      if (strFieldIn.compareToIgnoreCase("CheckDate") == 0) return getD2S(dateCheckDate);
      if (strFieldIn.compareToIgnoreCase("Posted") == 0) return strPosted;
      if (strFieldIn.compareToIgnoreCase("DateReceived") == 0) return getD2S(dateDateReceived);
      if (strFieldIn.compareToIgnoreCase("BatchDBID") == 0) return strBatchDBID;
      if (strFieldIn.compareToIgnoreCase("BatchID") == 0) return "" + nBatchID;
      // The null check covers CheckAmount read from a NULL column in set(ResultSet); clear itself
      // sets BigDecimal.ZERO, which yields "0".
      if (strFieldIn.compareToIgnoreCase("CheckAmount") == 0) return bdCheckAmount == null ? null : bdCheckAmount.toString();
      if (strFieldIn.compareToIgnoreCase("Notes") == 0) return strNotes;
      if (strFieldIn.compareToIgnoreCase("LockedBy") == 0) return strLockedBy;
      if (strFieldIn.compareToIgnoreCase("CreateTerritoryID") == 0) return strCreateTerritoryID;
      if (strFieldIn.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
      if (strFieldIn.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
      if (strFieldIn.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
      if (strFieldIn.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
      if (strFieldIn.compareToIgnoreCase("PostedDate") == 0) return getD2S(datePostedDate);
      if (strFieldIn.compareToIgnoreCase("PaymentType") == 0) return strPaymentType;
      if (strFieldIn.compareToIgnoreCase("InvoiceStartDate") == 0) return getD2S(dateInvoiceStartDate);
      if (strFieldIn.compareToIgnoreCase("InvoiceEndDate") == 0) return getD2S(dateInvoiceEndDate);
      return null;
   }

   /**
    * Every comparison runs, with no else between them, and at most one matches; an unknown name
    * changes nothing and reports nothing, and each match goes through the setter so bDirty and the
    * length limits apply.
    */
   public void setByName(String strFieldIn, String strValueIn) {
      if (strFieldIn.compareToIgnoreCase("DBID") == 0) setDBID(strValueIn);
      // Numeric and date text is converted here by intOrZero, bdOrZero and getS2D before the typed
      // setter sees it, so the setters themselves only ever take typed values.
      if (strFieldIn.compareToIgnoreCase("PaymentID") == 0) setPaymentID(intOrZero(strValueIn));
      if (strFieldIn.compareToIgnoreCase("BuySell") == 0) setBuySell(strValueIn);
      if (strFieldIn.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("BSID") == 0) setBSID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("CheckNumber") == 0) setCheckNumber(strValueIn);
      if (strFieldIn.compareToIgnoreCase("CheckDate") == 0) setCheckDate(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("Posted") == 0) setPosted(strValueIn);
      if (strFieldIn.compareToIgnoreCase("DateReceived") == 0) setDateReceived(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("BatchDBID") == 0) setBatchDBID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("BatchID") == 0) setBatchID(intOrZero(strValueIn));
      if (strFieldIn.compareToIgnoreCase("CheckAmount") == 0) setCheckAmount(bdOrZero(strValueIn));
      if (strFieldIn.compareToIgnoreCase("Notes") == 0) setNotes(strValueIn);
      if (strFieldIn.compareToIgnoreCase("LockedBy") == 0) setLockedBy(strValueIn);
      if (strFieldIn.compareToIgnoreCase("CreateTerritoryID") == 0) setCreateTerritoryID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValueIn);
      if (strFieldIn.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("PostedDate") == 0) setPostedDate(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("PaymentType") == 0) setPaymentType(strValueIn);
      if (strFieldIn.compareToIgnoreCase("InvoiceStartDate") == 0) setInvoiceStartDate(getS2D(strValueIn));
      if (strFieldIn.compareToIgnoreCase("InvoiceEndDate") == 0) setInvoiceEndDate(getS2D(strValueIn));
   }

   /**
    * Reads through the public getters rather than the fields, so a subclass that overrides a
    * getter changes what this returns but not what get(String) returns; an index outside 1 to 24
    * gives null.
    */
   public String get(int nIndexIn) {
      if (nIndexIn == DB_COL_DBID) return getDBID();
      if (nIndexIn == DB_COL_PaymentID) return "" + getPaymentID();
      if (nIndexIn == DB_COL_BuySell) return getBuySell();
      if (nIndexIn == DB_COL_ManufacturerID) return getManufacturerID();
      if (nIndexIn == DB_COL_DistributorID) return getDistributorID();
      if (nIndexIn == DB_COL_BSID) return getBSID();
      if (nIndexIn == DB_COL_CheckNumber) return getCheckNumber();
      if (nIndexIn == DB_COL_CheckDate) return getD2S(getCheckDate());
      if (nIndexIn == DB_COL_Posted) return getPosted();
      if (nIndexIn == DB_COL_DateReceived) return getD2S(getDateReceived());
      if (nIndexIn == DB_COL_BatchDBID) return getBatchDBID();
      if (nIndexIn == DB_COL_BatchID) return "" + getBatchID();
      if (nIndexIn == DB_COL_CheckAmount) return getCheckAmount() == null ? null : getCheckAmount().toString();
      if (nIndexIn == DB_COL_Notes) return getNotes();
      if (nIndexIn == DB_COL_LockedBy) return getLockedBy();
      if (nIndexIn == DB_COL_CreateTerritoryID) return getCreateTerritoryID();
      if (nIndexIn == DB_COL_CreateUserID) return getCreateUserID();
      if (nIndexIn == DB_COL_CreateDate) return getD2S(getCreateDate());
      if (nIndexIn == DB_COL_UpdateUserID) return getUpdateUserID();
      if (nIndexIn == DB_COL_UpdateDate) return getD2S(getUpdateDate());
      if (nIndexIn == DB_COL_PostedDate) return getD2S(getPostedDate());
      if (nIndexIn == DB_COL_PaymentType) return getPaymentType();
      if (nIndexIn == DB_COL_InvoiceStartDate) return getD2S(getInvoiceStartDate());
      if (nIndexIn == DB_COL_InvoiceEndDate) return getD2S(getInvoiceEndDate());
      return null;
   }
   /**
    * Widths here match the limits the string setters pass to testLenAndSet, e.g. BuySell and
    * Posted are 1 and most ID columns 32; -1 marks int, date and Notes columns, and also any
    * unknown index.
    */
   public int getFieldLength(int nIndexIn) {
      if (nIndexIn == DB_COL_DBID) return 32;
      if (nIndexIn == DB_COL_PaymentID) return -1;
      if (nIndexIn == DB_COL_BuySell) return 1;
      if (nIndexIn == DB_COL_ManufacturerID) return 32;
      if (nIndexIn == DB_COL_DistributorID) return 32;
      if (nIndexIn == DB_COL_BSID) return 32;
      if (nIndexIn == DB_COL_CheckNumber) return 32;
      if (nIndexIn == DB_COL_CheckDate) return -1;
      if (nIndexIn == DB_COL_Posted) return 1;
      if (nIndexIn == DB_COL_DateReceived) return -1;
      if (nIndexIn == DB_COL_BatchDBID) return 32;
      if (nIndexIn == DB_COL_BatchID) return -1;
      // 15 is the same precision insert and update pass to doBDRounding for CheckAmount, alongside
      // 2 as its second figure.
      if (nIndexIn == DB_COL_CheckAmount) return 15;
      if (nIndexIn == DB_COL_Notes) return -1;
      if (nIndexIn == DB_COL_LockedBy) return 32;
      if (nIndexIn == DB_COL_CreateTerritoryID) return 32;
      if (nIndexIn == DB_COL_CreateUserID) return 32;
      if (nIndexIn == DB_COL_CreateDate) return -1;
      if (nIndexIn == DB_COL_UpdateUserID) return 32;
      if (nIndexIn == DB_COL_UpdateDate) return -1;
      if (nIndexIn == DB_COL_PostedDate) return -1;
      if (nIndexIn == DB_COL_PaymentType) return 32;
      if (nIndexIn == DB_COL_InvoiceStartDate) return -1;
      if (nIndexIn == DB_COL_InvoiceEndDate) return -1;
      return -1;
   }

   /**
    * Same widths as the index form, keyed by case-insensitive name; a changed width must be edited
    * in both places and in the matching setter.
    */
   public int getFieldLength(String strFieldIn) {
      if (strFieldIn.compareToIgnoreCase("DBID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("PaymentID") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("BuySell") == 0) return 1;
      if (strFieldIn.compareToIgnoreCase("ManufacturerID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("DistributorID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("BSID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("CheckNumber") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("CheckDate") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("Posted") == 0) return 1;
      if (strFieldIn.compareToIgnoreCase("DateReceived") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("BatchDBID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("BatchID") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("CheckAmount") == 0) return 15;
      if (strFieldIn.compareToIgnoreCase("Notes") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("LockedBy") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("CreateTerritoryID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("CreateUserID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("CreateDate") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("UpdateUserID") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("UpdateDate") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("PostedDate") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("PaymentType") == 0) return 32;
      if (strFieldIn.compareToIgnoreCase("InvoiceStartDate") == 0) return -1;
      if (strFieldIn.compareToIgnoreCase("InvoiceEndDate") == 0) return -1;
      return -1;
   }
   /**
    * Index-based twin of setByName with the same conversions; an index outside 1 to 24 is ignored
    * without error.
    */
   public void set(int nIndexIn, String strValueIn) {
      if (nIndexIn == DB_COL_DBID) setDBID(strValueIn);
      if (nIndexIn == DB_COL_PaymentID) setPaymentID(intOrZero(strValueIn));
      if (nIndexIn == DB_COL_BuySell) setBuySell(strValueIn);
      if (nIndexIn == DB_COL_ManufacturerID) setManufacturerID(strValueIn);
      if (nIndexIn == DB_COL_DistributorID) setDistributorID(strValueIn);
      if (nIndexIn == DB_COL_BSID) setBSID(strValueIn);
      if (nIndexIn == DB_COL_CheckNumber) setCheckNumber(strValueIn);
      if (nIndexIn == DB_COL_CheckDate) setCheckDate(getS2D(strValueIn));
      if (nIndexIn == DB_COL_Posted) setPosted(strValueIn);
      if (nIndexIn == DB_COL_DateReceived) setDateReceived(getS2D(strValueIn));
      if (nIndexIn == DB_COL_BatchDBID) setBatchDBID(strValueIn);
      if (nIndexIn == DB_COL_BatchID) setBatchID(intOrZero(strValueIn));
      if (nIndexIn == DB_COL_CheckAmount) setCheckAmount(bdOrZero(strValueIn));
      if (nIndexIn == DB_COL_Notes) setNotes(strValueIn);
      if (nIndexIn == DB_COL_LockedBy) setLockedBy(strValueIn);
      if (nIndexIn == DB_COL_CreateTerritoryID) setCreateTerritoryID(strValueIn);
      if (nIndexIn == DB_COL_CreateUserID) setCreateUserID(strValueIn);
      if (nIndexIn == DB_COL_CreateDate) setCreateDate(getS2D(strValueIn));
      if (nIndexIn == DB_COL_UpdateUserID) setUpdateUserID(strValueIn);
      if (nIndexIn == DB_COL_UpdateDate) setUpdateDate(getS2D(strValueIn));
      if (nIndexIn == DB_COL_PostedDate) setPostedDate(getS2D(strValueIn));
      if (nIndexIn == DB_COL_PaymentType) setPaymentType(strValueIn);
      if (nIndexIn == DB_COL_InvoiceStartDate) setInvoiceStartDate(getS2D(strValueIn));
      if (nIndexIn == DB_COL_InvoiceEndDate) setInvoiceEndDate(getS2D(strValueIn));
   }

   /**
    * Instance form of getSelectListS so callers holding a DBObject reference can get the column
    * list without knowing the concrete class.
    */
   public String getSelectList() {
      return getSelectListS();
   }

   public static String getSelectListS() {
      // The column order in this list fixes the ResultSet positions that set(ResultSet) reads by
      // DB_COL_ constant, so a column added or moved here must move its constant too.
      return conditionSelectListS("DBID,PAYMENTID,BUYSELL,MANUFACTURERID,DISTRIBUTORID,BSID,CHECKNUMBER,CHECKDATE,POSTED,DATERECEIVED,BATCHDBID,BATCHID,CHECKAMOUNT,NOTES,LOCKEDBY,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,POSTEDDATE,PAYMENTTYPE,INVOICESTARTDATE,INVOICEENDDATE");
   }

   public String getTableName() {
      return "CHSC_PAYMENT";
   }

   public static String getTableNameS() {
      return "CHSC_PAYMENT";
   }

   /**
    * Marks the object as a new row but leaves bDirty and the stored key fields as they were, so a
    * later update or delete still targets the last loaded row.
    */
   public void clear(Connection conn) throws SQLException {
      bNew = true;

      strDBID = "";
      nPaymentID = 0;
      strBuySell = "";
      strManufacturerID = "";
      strDistributorID = "";
      strBSID = "";
      strCheckNumber = "";
      // getDBTime is called once per date column rather than once overall, so the six date fields
      // may not hold the same instant.
      dateCheckDate = getDBTime(conn);
      strPosted = "";
      dateDateReceived = getDBTime(conn);
      strBatchDBID = "";
      nBatchID = 0;
      // Gives CheckAmount a non-null starting value, so get and insert see zero rather than null
      // on a fresh object.
      bdCheckAmount = BigDecimal.ZERO;
      strNotes = "";
      strLockedBy = "";
      strCreateTerritoryID = "";
      strCreateUserID = "";
      dateCreateDate = getDBTime(conn);
      strUpdateUserID = "";
      dateUpdateDate = getDBTime(conn);
      datePostedDate = getDBTime(conn);
      strPaymentType = "";
      dateInvoiceStartDate = getDBTime(conn);
      dateInvoiceEndDate = getDBTime(conn);
   }

   /**
    * Only the current key fields are reset; strKeyDBID and nKeyPaymentID keep their values, so
    * getWhereFilter is unaffected.
    */
   public void clearKeys(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nPaymentID = 0;
   }

   /**
    * Sets bNew and bDirty to false first, so the object counts as an unchanged, existing row even
    * though the fields are assigned directly without the setters.
    */
   public void set(ResultSet res) throws SQLException {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      // Right-trimming only non-null strings keeps SQL NULL as Java null while stripping padding
      // from fixed-width CHAR values, e.g. "A1   " becomes "A1".
      if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
      // JDBC getInt returns 0 for SQL NULL, so a NULL PaymentID or BatchID is indistinguishable
      // from a stored 0.
      nPaymentID = res.getInt(DB_COL_PaymentID);
      strBuySell = res.getString(DB_COL_BuySell);
      if (strBuySell != null) strBuySell = StringExtras.rtrim(strBuySell);
      strManufacturerID = res.getString(DB_COL_ManufacturerID);
      if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
      strDistributorID = res.getString(DB_COL_DistributorID);
      if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
      strBSID = res.getString(DB_COL_BSID);
      if (strBSID != null) strBSID = StringExtras.rtrim(strBSID);
      strCheckNumber = res.getString(DB_COL_CheckNumber);
      if (strCheckNumber != null) strCheckNumber = StringExtras.rtrim(strCheckNumber);
      dateCheckDate = res.getTimestamp(DB_COL_CheckDate);
      strPosted = res.getString(DB_COL_Posted);
      if (strPosted != null) strPosted = StringExtras.rtrim(strPosted);
      dateDateReceived = res.getTimestamp(DB_COL_DateReceived);
      strBatchDBID = res.getString(DB_COL_BatchDBID);
      if (strBatchDBID != null) strBatchDBID = StringExtras.rtrim(strBatchDBID);
      nBatchID = res.getInt(DB_COL_BatchID);
      // Unlike the string columns, CheckAmount and the timestamps are kept as returned, so they
      // may be null.
      bdCheckAmount = res.getBigDecimal(DB_COL_CheckAmount);
      strNotes = res.getString(DB_COL_Notes);
      if (strNotes != null) strNotes = StringExtras.rtrim(strNotes);
      strLockedBy = res.getString(DB_COL_LockedBy);
      if (strLockedBy != null) strLockedBy = StringExtras.rtrim(strLockedBy);
      strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
      if (strCreateTerritoryID != null) strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
      strCreateUserID = res.getString(DB_COL_CreateUserID);
      if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
      dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
      strUpdateUserID = res.getString(DB_COL_UpdateUserID);
      if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
      dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
      datePostedDate = res.getTimestamp(DB_COL_PostedDate);
      strPaymentType = res.getString(DB_COL_PaymentType);
      if (strPaymentType != null) strPaymentType = StringExtras.rtrim(strPaymentType);
      dateInvoiceStartDate = res.getTimestamp(DB_COL_InvoiceStartDate);
      dateInvoiceEndDate = res.getTimestamp(DB_COL_InvoiceEndDate);
      // Snapshotting the key last, after the fields are filled, makes getWhereFilter point at
      // exactly the row just read.
      strKeyDBID = strDBID;
      nKeyPaymentID = nPaymentID;
   }

   /**
    * Copies field references directly, bypassing the setters, so bDirty, bNew and the stored key
    * fields are left alone and the Date objects are shared with objSrc; changing one Date through
    * its own setter methods would be seen by both objects.
    */
   public void copyAll(_CHSC_PAYMENT objSrc) {
      strDBID = objSrc.strDBID;
      nPaymentID = objSrc.nPaymentID;
      strBuySell = objSrc.strBuySell;
      strManufacturerID = objSrc.strManufacturerID;
      strDistributorID = objSrc.strDistributorID;
      strBSID = objSrc.strBSID;
      strCheckNumber = objSrc.strCheckNumber;
      dateCheckDate = objSrc.dateCheckDate;
      strPosted = objSrc.strPosted;
      dateDateReceived = objSrc.dateDateReceived;
      strBatchDBID = objSrc.strBatchDBID;
      nBatchID = objSrc.nBatchID;
      bdCheckAmount = objSrc.bdCheckAmount;
      strNotes = objSrc.strNotes;
      strLockedBy = objSrc.strLockedBy;
      strCreateTerritoryID = objSrc.strCreateTerritoryID;
      strCreateUserID = objSrc.strCreateUserID;
      dateCreateDate = objSrc.dateCreateDate;
      strUpdateUserID = objSrc.strUpdateUserID;
      dateUpdateDate = objSrc.dateUpdateDate;
      datePostedDate = objSrc.datePostedDate;
      strPaymentType = objSrc.strPaymentType;
      dateInvoiceStartDate = objSrc.dateInvoiceStartDate;
      dateInvoiceEndDate = objSrc.dateInvoiceEndDate;
   }

   /**
    * Order is preInsert, build and run the statement, record the key and flags, then postInsert;
    * if execute throws, the statement is still closed by try-with-resources but bNew, bDirty and
    * the stored key stay unchanged and postInsert is skipped.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      // The column list is in DB_COL_ order and has 24 placeholders, so the constants can be used
      // as parameter indices below; adding a column means adding a placeholder, a constant and a
      // setter line.
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PAYMENTID,BUYSELL,MANUFACTURERID,DISTRIBUTORID,BSID,CHECKNUMBER,CHECKDATE,POSTED,DATERECEIVED,BATCHDBID,BATCHID,CHECKAMOUNT,NOTES,LOCKEDBY,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,POSTEDDATE,PAYMENTTYPE,INVOICESTARTDATE,INVOICEENDDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_PaymentID, nPaymentID);
         stmt.setString(DB_COL_BuySell, strBuySell);
         stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
         stmt.setString(DB_COL_DistributorID, strDistributorID);
         stmt.setString(DB_COL_BSID, strBSID);
         stmt.setString(DB_COL_CheckNumber, strCheckNumber);
         // java.util.Date is wrapped into a Timestamp by milliseconds so time of day is kept, and
         // a null field binds SQL NULL.
         stmt.setTimestamp(DB_COL_CheckDate, dateCheckDate == null ? null : new Timestamp(dateCheckDate.getTime()));
         stmt.setString(DB_COL_Posted, strPosted);
         stmt.setTimestamp(DB_COL_DateReceived, dateDateReceived == null ? null : new Timestamp(dateDateReceived.getTime()));
         stmt.setString(DB_COL_BatchDBID, strBatchDBID);
         stmt.setInt(DB_COL_BatchID, nBatchID);
         // CheckAmount goes through doBDRounding with the column name, 15 and 2 before binding,
         // the same call update makes.
         stmt.setBigDecimal(DB_COL_CheckAmount, doBDRounding("CheckAmount", bdCheckAmount, 15, 2));
         stmt.setString(DB_COL_Notes, strNotes);
         stmt.setString(DB_COL_LockedBy, strLockedBy);
         stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
         stmt.setString(DB_COL_CreateUserID, strCreateUserID);
         stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
         stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
         stmt.setTimestamp(DB_COL_PostedDate, datePostedDate == null ? null : new Timestamp(datePostedDate.getTime()));
         stmt.setString(DB_COL_PaymentType, strPaymentType);
         stmt.setTimestamp(DB_COL_InvoiceStartDate, dateInvoiceStartDate == null ? null : new Timestamp(dateInvoiceStartDate.getTime()));
         stmt.setTimestamp(DB_COL_InvoiceEndDate, dateInvoiceEndDate == null ? null : new Timestamp(dateInvoiceEndDate.getTime()));
         stmt.execute();
      }
      // After a successful insert the stored key equals the inserted key, so an immediate update
      // or delete on this object targets the new row.
      strKeyDBID = strDBID;
      nKeyPaymentID = nPaymentID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }

   /**
    * bNew is not touched here, so an object built with the no-arg constructor stays new even after
    * a successful update.
    */
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      // The SET list includes DBID and PAYMENTID, so a key change is written while the WHERE
      // clause still uses the old stored key; only SET has placeholders, which keeps parameter
      // indices equal to the DB_COL_ constants.
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PAYMENTID=?,BUYSELL=?,MANUFACTURERID=?,DISTRIBUTORID=?,BSID=?,CHECKNUMBER=?,CHECKDATE=?,POSTED=?,DATERECEIVED=?,BATCHDBID=?,BATCHID=?,CHECKAMOUNT=?,NOTES=?,LOCKEDBY=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,POSTEDDATE=?,PAYMENTTYPE=?,INVOICESTARTDATE=?,INVOICEENDDATE=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_PaymentID, nPaymentID);
         stmt.setString(DB_COL_BuySell, strBuySell);
         stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
         stmt.setString(DB_COL_DistributorID, strDistributorID);
         stmt.setString(DB_COL_BSID, strBSID);
         stmt.setString(DB_COL_CheckNumber, strCheckNumber);
         stmt.setTimestamp(DB_COL_CheckDate, dateCheckDate == null ? null : new Timestamp(dateCheckDate.getTime()));
         stmt.setString(DB_COL_Posted, strPosted);
         stmt.setTimestamp(DB_COL_DateReceived, dateDateReceived == null ? null : new Timestamp(dateDateReceived.getTime()));
         stmt.setString(DB_COL_BatchDBID, strBatchDBID);
         stmt.setInt(DB_COL_BatchID, nBatchID);
         stmt.setBigDecimal(DB_COL_CheckAmount, doBDRounding("CheckAmount", bdCheckAmount, 15, 2));
         stmt.setString(DB_COL_Notes, strNotes);
         stmt.setString(DB_COL_LockedBy, strLockedBy);
         stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
         stmt.setString(DB_COL_CreateUserID, strCreateUserID);
         stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
         stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
         stmt.setTimestamp(DB_COL_PostedDate, datePostedDate == null ? null : new Timestamp(datePostedDate.getTime()));
         stmt.setString(DB_COL_PaymentType, strPaymentType);
         stmt.setTimestamp(DB_COL_InvoiceStartDate, dateInvoiceStartDate == null ? null : new Timestamp(dateInvoiceStartDate.getTime()));
         stmt.setTimestamp(DB_COL_InvoiceEndDate, dateInvoiceEndDate == null ? null : new Timestamp(dateInvoiceEndDate.getTime()));
         stmt.execute();
         // The stored key moves to the new values only after execute succeeds; on failure it still
         // names the old row for a retry.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyPaymentID = nPaymentID;
      }
      // postUpdate runs outside the try block, after the statement is closed.
      postUpdate(conn);
   }

   public String getWhereFilter(Connection conn) {
      // Values are inlined with quote() rather than bound, and come from strKeyDBID and
      // nKeyPaymentID, not the current fields. The filter therefore points at the row as last read, inserted or updated, even after setDBID or setPaymentID changed the fields.
      String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PaymentID = " + quote(conn, nKeyPaymentID);
      return strQuery;
   }

   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      // The same stored-key filter as update, so the row removed is the one last read, inserted or updated.
      // bNew and the key fields are left unchanged afterwards.
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   /**
    * Getters return the stored references as they are, so values may be null after set(ResultSet)
    * and Date and BigDecimal objects are not copied.
    */
   public String getDBID() { return strDBID; }
   public int getPaymentID() { return nPaymentID; }
   public String getBuySell() { return strBuySell; }
   public String getManufacturerID() { return strManufacturerID; }
   public String getDistributorID() { return strDistributorID; }
   public String getBSID() { return strBSID; }
   public String getCheckNumber() { return strCheckNumber; }
   public Date getCheckDate() { return dateCheckDate; }
   public String getPosted() { return strPosted; }
   public Date getDateReceived() { return dateDateReceived; }
   public String getBatchDBID() { return strBatchDBID; }
   public int getBatchID() { return nBatchID; }
   public BigDecimal getCheckAmount() { return bdCheckAmount; }
   public String getNotes() { return strNotes; }
   public String getLockedBy() { return strLockedBy; }
   public String getCreateTerritoryID() { return strCreateTerritoryID; }
   public String getCreateUserID() { return strCreateUserID; }
   public Date getCreateDate() { return dateCreateDate; }
   public String getUpdateUserID() { return strUpdateUserID; }
   public Date getUpdateDate() { return dateUpdateDate; }
   public Date getPostedDate() { return datePostedDate; }
   public String getPaymentType() { return strPaymentType; }
   public Date getInvoiceStartDate() { return dateInvoiceStartDate; }
   public Date getInvoiceEndDate() { return dateInvoiceEndDate; }

   /**
    * Assignment and bDirty happen only when isChange reports a difference, so setting the same
    * value leaves a clean object clean; the 32 passed to testLenAndSet matches getFieldLength for
    * DBID.
    */
   public void setDBID(String strDBID) {
      if (isChange(this.strDBID, strDBID)) {
         this.strDBID = testLenAndSet(strDBID, 32);
         bDirty = true;
      }
   }

   /**
    * Int columns compare with != instead of isChange, so setting 0 on a field that is already 0
    * does not mark the object dirty.
    */
   public void setPaymentID(int nPaymentID) {
      if (this.nPaymentID != nPaymentID) {
         this.nPaymentID = nPaymentID;
         bDirty = true;
      }
   }

   public void setBuySell(String strBuySell) {
      if (isChange(this.strBuySell, strBuySell)) {
         this.strBuySell = testLenAndSet(strBuySell, 1);
         bDirty = true;
      }
   }

   public void setManufacturerID(String strManufacturerID) {
      if (isChange(this.strManufacturerID, strManufacturerID)) {
         this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
         bDirty = true;
      }
   }

   public void setDistributorID(String strDistributorID) {
      if (isChange(this.strDistributorID, strDistributorID)) {
         this.strDistributorID = testLenAndSet(strDistributorID, 32);
         bDirty = true;
      }
   }

   public void setBSID(String strBSID) {
      if (isChange(this.strBSID, strBSID)) {
         this.strBSID = testLenAndSet(strBSID, 32);
         bDirty = true;
      }
   }

   public void setCheckNumber(String strCheckNumber) {
      if (isChange(this.strCheckNumber, strCheckNumber)) {
         this.strCheckNumber = testLenAndSet(strCheckNumber, 32);
         bDirty = true;
      }
   }

   /**
    * Date setters store the caller's object without copying or length checks, and getFieldLength
    * reports -1 for these columns.
    */
   public void setCheckDate(Date dateCheckDate) {
      if (isChange(this.dateCheckDate, dateCheckDate)) {
         this.dateCheckDate = dateCheckDate;
         bDirty = true;
      }
   }

   public void setPosted(String strPosted) {
      if (isChange(this.strPosted, strPosted)) {
         this.strPosted = testLenAndSet(strPosted, 1);
         bDirty = true;
      }
   }

   public void setDateReceived(Date dateDateReceived) {
      if (isChange(this.dateDateReceived, dateDateReceived)) {
         this.dateDateReceived = dateDateReceived;
         bDirty = true;
      }
   }

   public void setBatchDBID(String strBatchDBID) {
      if (isChange(this.strBatchDBID, strBatchDBID)) {
         this.strBatchDBID = testLenAndSet(strBatchDBID, 32);
         bDirty = true;
      }
   }

   public void setBatchID(int nBatchID) {
      if (this.nBatchID != nBatchID) {
         this.nBatchID = nBatchID;
         bDirty = true;
      }
   }

   /**
    * No length check or rounding happens here; scale and precision are only applied by
    * doBDRounding when insert or update runs.
    */
   public void setCheckAmount(BigDecimal bdCheckAmount) {
      if (isChange(this.bdCheckAmount, bdCheckAmount)) {
         this.bdCheckAmount = bdCheckAmount;
         bDirty = true;
      }
   }

   public void setNotes(String strNotes) {
      if (isChange(this.strNotes, strNotes)) {
         // Notes passes -1 as its limit, matching the -1 that getFieldLength gives for Notes.
         this.strNotes = testLenAndSet(strNotes, -1);
         bDirty = true;
      }
   }

   public void setLockedBy(String strLockedBy) {
      if (isChange(this.strLockedBy, strLockedBy)) {
         this.strLockedBy = testLenAndSet(strLockedBy, 32);
         bDirty = true;
      }
   }

   public void setCreateTerritoryID(String strCreateTerritoryID) {
      if (isChange(this.strCreateTerritoryID, strCreateTerritoryID)) {
         this.strCreateTerritoryID = testLenAndSet(strCreateTerritoryID, 32);
         bDirty = true;
      }
   }

   public void setCreateUserID(String strCreateUserID) {
      if (isChange(this.strCreateUserID, strCreateUserID)) {
         this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
         bDirty = true;
      }
   }

   public void setCreateDate(Date dateCreateDate) {
      if (isChange(this.dateCreateDate, dateCreateDate)) {
         this.dateCreateDate = dateCreateDate;
         bDirty = true;
      }
   }

   public void setUpdateUserID(String strUpdateUserID) {
      if (isChange(this.strUpdateUserID, strUpdateUserID)) {
         this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
         bDirty = true;
      }
   }

   public void setUpdateDate(Date dateUpdateDate) {
      if (isChange(this.dateUpdateDate, dateUpdateDate)) {
         this.dateUpdateDate = dateUpdateDate;
         bDirty = true;
      }
   }

   public void setPostedDate(Date datePostedDate) {
      if (isChange(this.datePostedDate, datePostedDate)) {
         this.datePostedDate = datePostedDate;
         bDirty = true;
      }
   }

   public void setPaymentType(String strPaymentType) {
      if (isChange(this.strPaymentType, strPaymentType)) {
         this.strPaymentType = testLenAndSet(strPaymentType, 32);
         bDirty = true;
      }
   }

   public void setInvoiceStartDate(Date dateInvoiceStartDate) {
      if (isChange(this.dateInvoiceStartDate, dateInvoiceStartDate)) {
         this.dateInvoiceStartDate = dateInvoiceStartDate;
         bDirty = true;
      }
   }

   public void setInvoiceEndDate(Date dateInvoiceEndDate) {
      if (isChange(this.dateInvoiceEndDate, dateInvoiceEndDate)) {
         this.dateInvoiceEndDate = dateInvoiceEndDate;
         bDirty = true;
      }
   }

   /**
    * The caller owns the returned ResultSet. The Statement that made it is not closed here; closing the ResultSet closes it.
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException {
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // If executeQuery throws, the caller never receives a ResultSet to close, so the
         // Statement is closed here before the exception is rethrown.
         stmt.close();
         throw e;
      }
   }

   /**
    * Builds the SQL text with quote() instead of binding parameters; DBID is filtered only when
    * non-null, PaymentID always, and the caller owns the returned ResultSet as with getAllRowsR.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBIDIn, int nPaymentIDIn) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      // A null DBID leaves the query open to every DBID, e.g. (null, 5) yields a WHERE clause on
      // PaymentID alone, while ("X", 5) filters on both.
      if (strDBIDIn != null) {
         strQuery += strWhere + " DBID = " + quote(conn, strDBIDIn); 
         strWhere = " AND ";
      }
      // PaymentID has no skip value, so passing 0 matches only rows whose PaymentID is 0.
      strQuery += strWhere + " PaymentID = " + quote(conn, nPaymentIDIn); 
      strWhere = " AND ";
      Statement stmt = conn.createStatement();
      // closeOnCompletion ties the Statement's lifetime to the returned ResultSet, so the caller
      // closing the ResultSet also releases the Statement.
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // Same failure handling as getAllRowsR: the Statement is closed before the exception
         // leaves, since no ResultSet reaches the caller.
         stmt.close();
         throw e;
      }
   }

}
