/*
 * Holds one row of the CHSC_PO_RMA table as typed fields and moves it between those fields and a
 * JDBC connection. A row comes in through set(ResultSet) or the setters, which set bDirty only
 * when a value actually changes. insert and update bind every field as a statement parameter,
 * while update and delete find the row through the key saved at load or write time rather than the
 * current key fields. The DB_COL_ numbers tie the parts together: they are the positions in the
 * select list, the ResultSet reads and the statement placeholders alike. The pre and post hooks,
 * the bNew and bDirty flags and helpers such as quote, isChange and testLenAndSet come from
 * DBObject.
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
 * Abstract, so rows are handled through a subclass, which may override getters or hooks. get(int)
 * reads through the getters while get(String) reads the fields directly, so an overridden getter
 * only shows up in the former.
 */
public abstract class _CHSC_PO_RMA extends DBObject
   {
   /**
    * Each constant is a 1-based position used three ways at once: in the comma list given to
    * conditionSelectListS, in the ResultSet reads in set, and as the parameter index in insert and
    * update. Changing one without the other two reads or writes the wrong column; swapping only
    * the values of DB_COL_ShipCity (11) and DB_COL_ShipState (12) would bind the city to the
    * SHIPSTATE placeholder, a two-character column.
    */
   public static final int DB_COL_DBID               = 1;
   public static final int DB_COL_POID               = 2;
   public static final int DB_COL_RMAID              = 3;
   public static final int DB_COL_RequestNo          = 4;
   public static final int DB_COL_InvoiceNo          = 5;
   public static final int DB_COL_FreightType        = 6;
   public static final int DB_COL_FreightAccount     = 7;
   public static final int DB_COL_ShipName           = 8;
   public static final int DB_COL_ShipLine1          = 9;
   public static final int DB_COL_ShipLine2          = 10;
   public static final int DB_COL_ShipCity           = 11;
   public static final int DB_COL_ShipState          = 12;
   public static final int DB_COL_ShipZip            = 13;
   public static final int DB_COL_ShipCounty         = 14;
   public static final int DB_COL_ShipCountry        = 15;
   public static final int DB_COL_ShipMark           = 16;
   public static final int DB_COL_Notes              = 17;
   public static final int DB_COL_CreateUserID       = 18;
   public static final int DB_COL_CreateDate         = 19;
   public static final int DB_COL_UpdateUserID       = 20;
   public static final int DB_COL_UpdateDate         = 21;
   public static final int DB_COL_MFGCreateDate      = 22;
   public static final int DB_COL_ExpirationDate     = 23;


/* Key Data
*/
protected String strKeyDBID;
/**
 * With strKeyDBID above, these hold the key (DBID, POID, RMAID) as it was last loaded or written,
 * and getWhereFilter builds its clause from them, not from the editable key fields below. An
 * object made by the no-argument constructor keeps the Java defaults here (null, 0, 0) until
 * insert runs.
 */
protected int    nKeyPOID;
protected int    nKeyRMAID;

/* Data fields
*/
protected String strDBID;
/**
 * Together with strDBID above, the current, editable values of the 23 columns. Strings start as
 * empty strings after clear but may be null after set(ResultSet) when the column is NULL, while
 * the two ints read a NULL column as 0, as ResultSet.getInt does.
 */
protected int    nPOID;
protected int    nRMAID;
protected String strRequestNo;
protected String strInvoiceNo;
protected String strFreightType;
protected String strFreightAccount;
protected String strShipName;
protected String strShipLine1;
protected String strShipLine2;
protected String strShipCity;
protected String strShipState;
protected String strShipZip;
protected String strShipCounty;
protected String strShipCountry;
protected String strShipMark;
protected String strNotes;
protected String strCreateUserID;
protected Date   dateCreateDate;
protected String strUpdateUserID;
protected Date   dateUpdateDate;
protected Date   dateMFGCreateDate;
protected Date   dateExpirationDate;

public _CHSC_PO_RMA (ResultSet res) throws SQLException
   {
   set(res);  // Load fields from the current row of the result set.
   }
/**
 * clear resets all data fields and marks the row new; clearKeys then resets the three key fields
 * again, which changes nothing right after clear. bDirty is not touched, and null is passed as the
 * connection to both, so the initial dates are whatever getDBTime returns for a null connection.
 */
public _CHSC_PO_RMA () throws SQLException
   {
   clear(null);
   clearKeys(null);
   }

/* ==================================================================================
   Get / Set Field
*/
public String get (String fieldName)
   {
   // Names are matched case-insensitively, so "shipzip" and "SHIPZIP" both reach strShipZip. A
   // null fieldName throws NullPointerException at this first comparison, and a name matching no
   // column falls through to return null.
   if ( fieldName.compareToIgnoreCase("DBID") == 0 )
      {
      return strDBID;
      }
   if ( fieldName.compareToIgnoreCase("POID") == 0 )
      {
      // Integer fields become text by string concatenation, e.g. 1234 gives "1234" and an unset
      // POID gives "0", so these two branches never return null.
      return ""+nPOID;
      }
   if ( fieldName.compareToIgnoreCase("RMAID") == 0 )
      {
      return ""+nRMAID;
      }
   if ( fieldName.compareToIgnoreCase("RequestNo") == 0 )
      {
      return strRequestNo;
      }
   if ( fieldName.compareToIgnoreCase("InvoiceNo") == 0 )
      {
      return strInvoiceNo;
      }
   if ( fieldName.compareToIgnoreCase("FreightType") == 0 )
      {
      return strFreightType;
      }
   if ( fieldName.compareToIgnoreCase("FreightAccount") == 0 )
      {
      return strFreightAccount;
      }
   if ( fieldName.compareToIgnoreCase("ShipName") == 0 )
      {
      return strShipName;
      }
   if ( fieldName.compareToIgnoreCase("ShipLine1") == 0 )
      {
      return strShipLine1;
      }
   if ( fieldName.compareToIgnoreCase("ShipLine2") == 0 )
      {
      return strShipLine2;
      }
   if ( fieldName.compareToIgnoreCase("ShipCity") == 0 )
      {
      return strShipCity;
      }
   if ( fieldName.compareToIgnoreCase("ShipState") == 0 )
      {
      return strShipState;
      }
   if ( fieldName.compareToIgnoreCase("ShipZip") == 0 )
      {
      return strShipZip;
      }
   if ( fieldName.compareToIgnoreCase("ShipCounty") == 0 )
      {
      return strShipCounty;
      }
   if ( fieldName.compareToIgnoreCase("ShipCountry") == 0 )
      {
      return strShipCountry;
      }
   if ( fieldName.compareToIgnoreCase("ShipMark") == 0 )
      {
      return strShipMark;
      }
   if ( fieldName.compareToIgnoreCase("Notes") == 0 )
      {
      return strNotes;
      }
   if ( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
      {
      return strCreateUserID;
      }
   if ( fieldName.compareToIgnoreCase("CreateDate") == 0 )
      {
      // Date fields go through getD2S, the same helper the index-based get uses, so both lookups
      // give the same text for a given date.
      return getD2S(dateCreateDate);
      }
   if ( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
      {
      return strUpdateUserID;
      }
   if ( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
      {
      return getD2S(dateUpdateDate);
      }
   if ( fieldName.compareToIgnoreCase("MFGCreateDate") == 0 )
      {
      return getD2S(dateMFGCreateDate);
      }
   if ( fieldName.compareToIgnoreCase("ExpirationDate") == 0 )
      {
      return getD2S(dateExpirationDate);
      }
   return null;
   }
public void setByName (String fieldName, String strValue)
   {
   // The tests are independent ifs, not an else chain, so every comparison runs; since the names
   // all differ, at most one setter fires. An unknown name changes nothing and reports nothing.
   if ( fieldName.compareToIgnoreCase("DBID") == 0 )
      setDBID(strValue);
   // Integer columns pass the text through intOrZero, and the date columns below through getS2D,
   // mirroring get, which formats them back out with concatenation and getD2S.
   if ( fieldName.compareToIgnoreCase("POID") == 0 )
      setPOID(intOrZero(strValue));
   if ( fieldName.compareToIgnoreCase("RMAID") == 0 )
      setRMAID(intOrZero(strValue));
   if ( fieldName.compareToIgnoreCase("RequestNo") == 0 )
      setRequestNo(strValue);
   if ( fieldName.compareToIgnoreCase("InvoiceNo") == 0 )
      setInvoiceNo(strValue);
   if ( fieldName.compareToIgnoreCase("FreightType") == 0 )
      setFreightType(strValue);
   if ( fieldName.compareToIgnoreCase("FreightAccount") == 0 )
      setFreightAccount(strValue);
   if ( fieldName.compareToIgnoreCase("ShipName") == 0 )
      setShipName(strValue);
   if ( fieldName.compareToIgnoreCase("ShipLine1") == 0 )
      setShipLine1(strValue);
   if ( fieldName.compareToIgnoreCase("ShipLine2") == 0 )
      setShipLine2(strValue);
   if ( fieldName.compareToIgnoreCase("ShipCity") == 0 )
      setShipCity(strValue);
   if ( fieldName.compareToIgnoreCase("ShipState") == 0 )
      setShipState(strValue);
   if ( fieldName.compareToIgnoreCase("ShipZip") == 0 )
      setShipZip(strValue);
   if ( fieldName.compareToIgnoreCase("ShipCounty") == 0 )
      setShipCounty(strValue);
   if ( fieldName.compareToIgnoreCase("ShipCountry") == 0 )
      setShipCountry(strValue);
   if ( fieldName.compareToIgnoreCase("ShipMark") == 0 )
      setShipMark(strValue);
   if ( fieldName.compareToIgnoreCase("Notes") == 0 )
      setNotes(strValue);
   if ( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
      setCreateUserID(strValue);
   if ( fieldName.compareToIgnoreCase("CreateDate") == 0 )
      setCreateDate(getS2D(strValue));
   if ( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
      setUpdateUserID(strValue);
   if ( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
      setUpdateDate(getS2D(strValue));
   if ( fieldName.compareToIgnoreCase("MFGCreateDate") == 0 )
      setMFGCreateDate(getS2D(strValue));
   if ( fieldName.compareToIgnoreCase("ExpirationDate") == 0 )
      setExpirationDate(getS2D(strValue));
   }

public String get (int index)
   {
   // Looks up by DB_COL_ position instead of by name and reads through the public getters. An
   // index outside 1 to 23 falls through to return null.
   if ( index == DB_COL_DBID )
      {
      return getDBID();
      }
   if ( index == DB_COL_POID )
      {
      return ""+getPOID();
      }
   if ( index == DB_COL_RMAID )
      {
      return ""+getRMAID();
      }
   if ( index == DB_COL_RequestNo )
      {
      return getRequestNo();
      }
   if ( index == DB_COL_InvoiceNo )
      {
      return getInvoiceNo();
      }
   if ( index == DB_COL_FreightType )
      {
      return getFreightType();
      }
   if ( index == DB_COL_FreightAccount )
      {
      return getFreightAccount();
      }
   if ( index == DB_COL_ShipName )
      {
      return getShipName();
      }
   if ( index == DB_COL_ShipLine1 )
      {
      return getShipLine1();
      }
   if ( index == DB_COL_ShipLine2 )
      {
      return getShipLine2();
      }
   if ( index == DB_COL_ShipCity )
      {
      return getShipCity();
      }
   if ( index == DB_COL_ShipState )
      {
      return getShipState();
      }
   if ( index == DB_COL_ShipZip )
      {
      return getShipZip();
      }
   if ( index == DB_COL_ShipCounty )
      {
      return getShipCounty();
      }
   if ( index == DB_COL_ShipCountry )
      {
      return getShipCountry();
      }
   if ( index == DB_COL_ShipMark )
      {
      return getShipMark();
      }
   if ( index == DB_COL_Notes )
      {
      return getNotes();
      }
   if ( index == DB_COL_CreateUserID )
      {
      return getCreateUserID();
      }
   if ( index == DB_COL_CreateDate )
      {
      return getD2S(getCreateDate());
      }
   if ( index == DB_COL_UpdateUserID )
      {
      return getUpdateUserID();
      }
   if ( index == DB_COL_UpdateDate )
      {
      return getD2S(getUpdateDate());
      }
   if ( index == DB_COL_MFGCreateDate )
      {
      return getD2S(getMFGCreateDate());
      }
   if ( index == DB_COL_ExpirationDate )
      {
      return getD2S(getExpirationDate());
      }
   return null;
   }

public int getFieldLength (int index)
   {
   // Returns the text length limit of a column, the same numbers the setters hand to
   // testLenAndSet, e.g. 2 for ShipState and 3 for ShipCountry. -1 covers four cases: integers,
   // dates, the Notes text column and an unknown index, so the result alone does not tell them
   // apart.
   if ( index == DB_COL_DBID )
      {
      return 32;
      }
   if ( index == DB_COL_POID )
      {
      return -1;  // Field of type integer/long
      }
   if ( index == DB_COL_RMAID )
      {
      return -1;  // Field of type integer/long
      }
   if ( index == DB_COL_RequestNo )
      {
      return 32;
      }
   if ( index == DB_COL_InvoiceNo )
      {
      return 32;
      }
   if ( index == DB_COL_FreightType )
      {
      return 32;
      }
   if ( index == DB_COL_FreightAccount )
      {
      return 32;
      }
   if ( index == DB_COL_ShipName )
      {
      return 255;
      }
   if ( index == DB_COL_ShipLine1 )
      {
      return 255;
      }
   if ( index == DB_COL_ShipLine2 )
      {
      return 255;
      }
   if ( index == DB_COL_ShipCity )
      {
      return 64;
      }
   if ( index == DB_COL_ShipState )
      {
      return 2;
      }
   if ( index == DB_COL_ShipZip )
      {
      return 10;
      }
   if ( index == DB_COL_ShipCounty )
      {
      return 32;
      }
   if ( index == DB_COL_ShipCountry )
      {
      return 3;
      }
   if ( index == DB_COL_ShipMark )
      {
      return 255;
      }
   if ( index == DB_COL_Notes )
      {
      return -1;   // Field of type TEXT/BLOB
      }
   if ( index == DB_COL_CreateUserID )
      {
      return 32;
      }
   if ( index == DB_COL_CreateDate )
      {
      return -1;  // Field of type date
      }
   if ( index == DB_COL_UpdateUserID )
      {
      return 32;
      }
   if ( index == DB_COL_UpdateDate )
      {
      return -1;  // Field of type date
      }
   if ( index == DB_COL_MFGCreateDate )
      {
      return -1;  // Field of type date
      }
   if ( index == DB_COL_ExpirationDate )
      {
      return -1;  // Field of type date
      }
   return -1;
   }

public int getFieldLength (String fieldName)
   {
   // Name-based twin of getFieldLength(int) with the same values; names compare
   // case-insensitively, an unknown name gives -1 and a null name throws NullPointerException. The
   // two tables have to be kept equal by hand.
   if ( fieldName.compareToIgnoreCase("DBID") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("POID") == 0 )
      {
      return -1;  // Field of type integer/long
      }
   if ( fieldName.compareToIgnoreCase("RMAID") == 0 )
      {
      return -1;  // Field of type integer/long
      }
   if ( fieldName.compareToIgnoreCase("RequestNo") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("InvoiceNo") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("FreightType") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("FreightAccount") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("ShipName") == 0 )
      {
      return 255;
      }
   if ( fieldName.compareToIgnoreCase("ShipLine1") == 0 )
      {
      return 255;
      }
   if ( fieldName.compareToIgnoreCase("ShipLine2") == 0 )
      {
      return 255;
      }
   if ( fieldName.compareToIgnoreCase("ShipCity") == 0 )
      {
      return 64;
      }
   if ( fieldName.compareToIgnoreCase("ShipState") == 0 )
      {
      return 2;
      }
   if ( fieldName.compareToIgnoreCase("ShipZip") == 0 )
      {
      return 10;
      }
   if ( fieldName.compareToIgnoreCase("ShipCounty") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("ShipCountry") == 0 )
      {
      return 3;
      }
   if ( fieldName.compareToIgnoreCase("ShipMark") == 0 )
      {
      return 255;
      }
   if ( fieldName.compareToIgnoreCase("Notes") == 0 )
      {
      return -1;   // Field of type TEXT/BLOB
      }
   if ( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("CreateDate") == 0 )
      {
      return -1;  // Field of type date
      }
   if ( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
      {
      return 32;
      }
   if ( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
      {
      return -1;  // Field of type date
      }
   if ( fieldName.compareToIgnoreCase("MFGCreateDate") == 0 )
      {
      return -1;  // Field of type date
      }
   if ( fieldName.compareToIgnoreCase("ExpirationDate") == 0 )
      {
      return -1;  // Field of type date
      }
   return -1;
   }

public void set (int index, String strValue)
   {
   // Index-based twin of setByName: each matching setter applies its own change test and length
   // limit, and an index outside 1 to 23 leaves the object untouched.
   if ( index == DB_COL_DBID )
      {
      setDBID(strValue);
      }
   if ( index == DB_COL_POID )
      {
      setPOID(intOrZero(strValue));
      }
   if ( index == DB_COL_RMAID )
      {
      setRMAID(intOrZero(strValue));
      }
   if ( index == DB_COL_RequestNo )
      {
      setRequestNo(strValue);
      }
   if ( index == DB_COL_InvoiceNo )
      {
      setInvoiceNo(strValue);
      }
   if ( index == DB_COL_FreightType )
      {
      setFreightType(strValue);
      }
   if ( index == DB_COL_FreightAccount )
      {
      setFreightAccount(strValue);
      }
   if ( index == DB_COL_ShipName )
      {
      setShipName(strValue);
      }
   if ( index == DB_COL_ShipLine1 )
      {
      setShipLine1(strValue);
      }
   if ( index == DB_COL_ShipLine2 )
      {
      setShipLine2(strValue);
      }
   if ( index == DB_COL_ShipCity )
      {
      setShipCity(strValue);
      }
   if ( index == DB_COL_ShipState )
      {
      setShipState(strValue);
      }
   if ( index == DB_COL_ShipZip )
      {
      setShipZip(strValue);
      }
   if ( index == DB_COL_ShipCounty )
      {
      setShipCounty(strValue);
      }
   if ( index == DB_COL_ShipCountry )
      {
      setShipCountry(strValue);
      }
   if ( index == DB_COL_ShipMark )
      {
      setShipMark(strValue);
      }
   if ( index == DB_COL_Notes )
      {
      setNotes(strValue);
      }
   if ( index == DB_COL_CreateUserID )
      {
      setCreateUserID(strValue);
      }
   if ( index == DB_COL_CreateDate )
      {
      setCreateDate(getS2D(strValue));
      }
   if ( index == DB_COL_UpdateUserID )
      {
      setUpdateUserID(strValue);
      }
   if ( index == DB_COL_UpdateDate )
      {
      setUpdateDate(getS2D(strValue));
      }
   if ( index == DB_COL_MFGCreateDate )
      {
      setMFGCreateDate(getS2D(strValue));
      }
   if ( index == DB_COL_ExpirationDate )
      {
      setExpirationDate(getS2D(strValue));
      }
   }

/* ==================================================================================
   Row Access Methods
*/

public String getSelectList ()
   {
   // Returns the same text as the static form, whose column order set(ResultSet) relies on when it
   // reads by position.
   return getSelectListS();
   }

public static String getSelectListS ()
   {
   // The columns are listed in DB_COL_ order, so the nth name here is read by set(ResultSet) as
   // column n; the text passes through conditionSelectListS, as the insert and update lists do.
   return conditionSelectListS("DBID,POID,RMAID,REQUESTNO,INVOICENO,FREIGHTTYPE,FREIGHTACCOUNT,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,MFGCREATEDATE,EXPIRATIONDATE");
   }

public String getTableName ()
   {
   // Must match getTableNameS: insert, update and delete use this instance form, while the static
   // row queries use the static one.
   return "CHSC_PO_RMA";
   }
public static String getTableNameS ()
   {
   return "CHSC_PO_RMA";
   }

public void clear (Connection conn) throws SQLException
   {
   // Marks the object as a new row and resets every data field: empty strings, zero integers, and
   // a getDBTime result for each of the four dates, each fetched by its own call. bDirty is left
   // as it was.
   bNew             = true;
   strDBID          = "";
   nPOID            = 0;
   nRMAID           = 0;
   strRequestNo     = "";
   strInvoiceNo     = "";
   strFreightType   = "";
   strFreightAccount = "";
   strShipName      = "";
   strShipLine1     = "";
   strShipLine2     = "";
   strShipCity      = "";
   strShipState     = "";
   strShipZip       = "";
   strShipCounty    = "";
   strShipCountry   = "";
   strShipMark      = "";
   strNotes         = "";
   strCreateUserID  = "";
   dateCreateDate   = getDBTime(conn);
   strUpdateUserID  = "";
   dateUpdateDate   = getDBTime(conn);
   dateMFGCreateDate = getDBTime(conn);
   dateExpirationDate = getDBTime(conn);
   }

public void clearKeys (Connection conn) throws SQLException
   {
   // Resets only the three key fields and marks the row new; all other data fields keep their
   // values.
   bNew    = true;
   strDBID = "";
   nPOID   = 0;
   nRMAID  = 0;
   }

public void set (ResultSet res) throws SQLException
   {
   // Loading from the database makes the object match a stored row, hence not new and not dirty.
   // The ResultSet must be positioned on a row and carry the columns in getSelectListS order.
   bNew    = false;
   bDirty  = false;
   // Each string column is right-trimmed with StringExtras.rtrim when present; a SQL NULL stays
   // null rather than becoming an empty string, so callers may see null here where clear would
   // have left "".
   strDBID = res.getString(DB_COL_DBID);
   if ( strDBID != null )
      {
      strDBID = StringExtras.rtrim(strDBID);  // trim specified value
      }
   // getInt yields 0 for a SQL NULL, so an absent POID or RMAID cannot be told apart from a stored
   // 0.
   nPOID   = res.getInt(DB_COL_POID);
   nRMAID  = res.getInt(DB_COL_RMAID);
   strRequestNo = res.getString(DB_COL_RequestNo);
   if ( strRequestNo != null )
      {
      strRequestNo = StringExtras.rtrim(strRequestNo);  // trim specified value
      }
   strInvoiceNo = res.getString(DB_COL_InvoiceNo);
   if ( strInvoiceNo != null )
      {
      strInvoiceNo = StringExtras.rtrim(strInvoiceNo);  // trim specified value
      }
   strFreightType = res.getString(DB_COL_FreightType);
   if ( strFreightType != null )
      {
      strFreightType = StringExtras.rtrim(strFreightType);  // trim specified value
      }
   strFreightAccount = res.getString(DB_COL_FreightAccount);
   if ( strFreightAccount != null )
      {
      strFreightAccount = StringExtras.rtrim(strFreightAccount);  // trim specified value
      }
   strShipName  = res.getString(DB_COL_ShipName);
   if ( strShipName != null )
      {
      strShipName = StringExtras.rtrim(strShipName);  // trim specified value
      }
   strShipLine1 = res.getString(DB_COL_ShipLine1);
   if ( strShipLine1 != null )
      {
      strShipLine1 = StringExtras.rtrim(strShipLine1);  // trim specified value
      }
   strShipLine2 = res.getString(DB_COL_ShipLine2);
   if ( strShipLine2 != null )
      {
      strShipLine2 = StringExtras.rtrim(strShipLine2);  // trim specified value
      }
   strShipCity  = res.getString(DB_COL_ShipCity);
   if ( strShipCity != null )
      {
      strShipCity = StringExtras.rtrim(strShipCity);  // trim specified value
      }
   strShipState = res.getString(DB_COL_ShipState);
   if ( strShipState != null )
      {
      strShipState = StringExtras.rtrim(strShipState);  // trim specified value
      }
   strShipZip   = res.getString(DB_COL_ShipZip);
   if ( strShipZip != null )
      {
      strShipZip = StringExtras.rtrim(strShipZip);  // trim specified value
      }
   strShipCounty = res.getString(DB_COL_ShipCounty);
   if ( strShipCounty != null )
      {
      strShipCounty = StringExtras.rtrim(strShipCounty);  // trim specified value
      }
   strShipCountry = res.getString(DB_COL_ShipCountry);
   if ( strShipCountry != null )
      {
      strShipCountry = StringExtras.rtrim(strShipCountry);  // trim specified value
      }
   strShipMark  = res.getString(DB_COL_ShipMark);
   if ( strShipMark != null )
      {
      strShipMark = StringExtras.rtrim(strShipMark);  // trim specified value
      }
   strNotes     = res.getString(DB_COL_Notes);
   if ( strNotes != null )
      {
      strNotes = StringExtras.rtrim(strNotes);  // trim specified value
      }
   strCreateUserID = res.getString(DB_COL_CreateUserID);
   if ( strCreateUserID != null )
      {
      strCreateUserID = StringExtras.rtrim(strCreateUserID);  // trim specified value
      }
   // Timestamps are kept as Date values without any trimming; a NULL column leaves the field null,
   // which insert and update later bind back as NULL.
   dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
   strUpdateUserID = res.getString(DB_COL_UpdateUserID);
   if ( strUpdateUserID != null )
      {
      strUpdateUserID = StringExtras.rtrim(strUpdateUserID);  // trim specified value
      }
   dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
   dateMFGCreateDate = res.getTimestamp(DB_COL_MFGCreateDate);
   dateExpirationDate = res.getTimestamp(DB_COL_ExpirationDate);
   // Keep a copy of the key as loaded so that update and delete can find this row even if the key
   // fields are changed later. Only this method, insert and update assign the saved key; clear and
   // clearKeys leave it as it was.
   strKeyDBID  = strDBID;   // Save key for future updates
   nKeyPOID    = nPOID;    // Save key for future updates
   nKeyRMAID   = nRMAID;   // Save key for future updates
   }

public void copyAll (_CHSC_PO_RMA obj)
   {
   // Copies every data field, the key fields included, but not bNew, bDirty or the saved key, so
   // the target still updates or deletes the row it was loaded from. Dates are copied as
   // references, so changing a Date object in place changes it in both objects.
   strDBID          = obj.strDBID;
   nPOID            = obj.nPOID;
   nRMAID           = obj.nRMAID;
   strRequestNo     = obj.strRequestNo;
   strInvoiceNo     = obj.strInvoiceNo;
   strFreightType   = obj.strFreightType;
   strFreightAccount = obj.strFreightAccount;
   strShipName      = obj.strShipName;
   strShipLine1     = obj.strShipLine1;
   strShipLine2     = obj.strShipLine2;
   strShipCity      = obj.strShipCity;
   strShipState     = obj.strShipState;
   strShipZip       = obj.strShipZip;
   strShipCounty    = obj.strShipCounty;
   strShipCountry   = obj.strShipCountry;
   strShipMark      = obj.strShipMark;
   strNotes         = obj.strNotes;
   strCreateUserID  = obj.strCreateUserID;
   dateCreateDate   = obj.dateCreateDate;
   strUpdateUserID  = obj.strUpdateUserID;
   dateUpdateDate   = obj.dateUpdateDate;
   dateMFGCreateDate = obj.dateMFGCreateDate;
   dateExpirationDate = obj.dateExpirationDate;
   }

/* ==================================================================================
   Update Methods
*/

public void insert (Connection conn) throws SQLException
   {
   // preInsert runs before the statement is built and the fields are bound, so any field it
   // changes is what gets written.
   preInsert(conn);

   // Twenty-three placeholders, one per column in list order, so parameter n is bound from DB_COL_
   // constant n below.
   String strQuery = "INSERT INTO "+getTableName()+"("+ conditionSelectListS("DBID,POID,RMAID,REQUESTNO,INVOICENO,FREIGHTTYPE,FREIGHTACCOUNT,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,MFGCREATEDATE,EXPIRATIONDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   // try-with-resources closes the statement even when execute throws; in that case the saved key,
   // flags and postInsert below are skipped and the object stays marked new.
   try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
      {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_POID, nPOID);
      stmt.setInt(DB_COL_RMAID, nRMAID);
      stmt.setString(DB_COL_RequestNo, strRequestNo);
      stmt.setString(DB_COL_InvoiceNo, strInvoiceNo);
      stmt.setString(DB_COL_FreightType, strFreightType);
      stmt.setString(DB_COL_FreightAccount, strFreightAccount);
      stmt.setString(DB_COL_ShipName, strShipName);
      stmt.setString(DB_COL_ShipLine1, strShipLine1);
      stmt.setString(DB_COL_ShipLine2, strShipLine2);
      stmt.setString(DB_COL_ShipCity, strShipCity);
      stmt.setString(DB_COL_ShipState, strShipState);
      stmt.setString(DB_COL_ShipZip, strShipZip);
      stmt.setString(DB_COL_ShipCounty, strShipCounty);
      stmt.setString(DB_COL_ShipCountry, strShipCountry);
      stmt.setString(DB_COL_ShipMark, strShipMark);
      stmt.setString(DB_COL_Notes, strNotes);
      stmt.setString(DB_COL_CreateUserID, strCreateUserID);
      // Each Date is copied into a java.sql.Timestamp holding the same millisecond value; a null
      // Date is bound as SQL NULL.
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
      stmt.setTimestamp(DB_COL_MFGCreateDate, dateMFGCreateDate == null ? null : new Timestamp(dateMFGCreateDate.getTime()) );
      stmt.setTimestamp(DB_COL_ExpirationDate, dateExpirationDate == null ? null : new Timestamp(dateExpirationDate.getTime()) );
      stmt.execute();
      }

   // Once the row exists, its key becomes the saved key that later update and delete calls filter
   // on.
   strKeyDBID = strDBID;
   nKeyPOID   = nPOID;
   nKeyRMAID  = nRMAID;
   bDirty     = false;
   bNew       = false;
   // postInsert runs only after the statement succeeded and the flags were cleared, so it sees the
   // object in its stored state.
   postInsert(conn);
   }

public void update (Connection conn) throws SQLException
   {
   // preUpdate runs before any field is read for binding. The statement runs whether or not bDirty
   // is set.
   preUpdate(conn);

   // The SET list holds all 23 placeholders in DB_COL_ order and the WHERE clause from
   // getWhereFilter carries its values inline, so the parameter indexes still equal the column
   // numbers.
   String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,POID=?,RMAID=?,REQUESTNO=?,INVOICENO=?,FREIGHTTYPE=?,FREIGHTACCOUNT=?,SHIPNAME=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,SHIPMARK=?,NOTES=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,MFGCREATEDATE=?,EXPIRATIONDATE=? ")+ getWhereFilter(conn);

   try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
      {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_POID, nPOID);
      stmt.setInt(DB_COL_RMAID, nRMAID);
      stmt.setString(DB_COL_RequestNo, strRequestNo);
      stmt.setString(DB_COL_InvoiceNo, strInvoiceNo);
      stmt.setString(DB_COL_FreightType, strFreightType);
      stmt.setString(DB_COL_FreightAccount, strFreightAccount);
      stmt.setString(DB_COL_ShipName, strShipName);
      stmt.setString(DB_COL_ShipLine1, strShipLine1);
      stmt.setString(DB_COL_ShipLine2, strShipLine2);
      stmt.setString(DB_COL_ShipCity, strShipCity);
      stmt.setString(DB_COL_ShipState, strShipState);
      stmt.setString(DB_COL_ShipZip, strShipZip);
      stmt.setString(DB_COL_ShipCounty, strShipCounty);
      stmt.setString(DB_COL_ShipCountry, strShipCountry);
      stmt.setString(DB_COL_ShipMark, strShipMark);
      stmt.setString(DB_COL_Notes, strNotes);
      stmt.setString(DB_COL_CreateUserID, strCreateUserID);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
      stmt.setTimestamp(DB_COL_MFGCreateDate, dateMFGCreateDate == null ? null : new Timestamp(dateMFGCreateDate.getTime()) );
      stmt.setTimestamp(DB_COL_ExpirationDate, dateExpirationDate == null ? null : new Timestamp(dateExpirationDate.getTime()) );
      // The result of execute is not read, so a saved key that matches no row raises no error
      // here.
      stmt.execute();
      }

   // The saved key then takes the key just written.
   bDirty = false;
   strKeyDBID = strDBID;
   nKeyPOID = nPOID;
   nKeyRMAID = nRMAID;
   // postUpdate runs after the flag is cleared and the saved key replaced, so it sees the key just
   // written.
   postUpdate(conn);
   }

public String getWhereFilter (Connection conn)
   {
   // The filter uses the key saved at load, insert or update, not the current fields. Updating a row whose
   // DBID, POID or RMAID was changed through the setters therefore rewrites the row found under
   // that key, and the key columns themselves take the new values.
   String strQuery = " WHERE DBID = "+quote(conn, strKeyDBID)+" AND POID = "+quote(conn, nKeyPOID)+" AND RMAID = "+quote(conn, nKeyRMAID);
   return(strQuery);
   }
public void delete (Connection conn) throws SQLException
   {
   preDelete(conn);

   // Removes the rows matching the saved key, not the current key fields; a plain Statement is
   // enough since getWhereFilter puts the values inline through quote.
   String strQuery = "DELETE FROM "+getTableName() + getWhereFilter(conn);

   try ( Statement stmt = conn.createStatement() )
      {
      stmt.execute(strQuery);
      }

   // Only bDirty is reset here; bNew and the saved key are left as they were.
   bDirty = false;
   // Reached only when the statement succeeded; a failing delete throws before postDelete and
   // before bDirty changes.
   postDelete(conn);
   }

/* ==================================================================================
   Field Access Methods
*/

public String getDBID ()
   {
   return(strDBID);
   }
public int getPOID ()
   {
   return(nPOID);
   }
public int getRMAID ()
   {
   return(nRMAID);
   }
public String getRequestNo ()
   {
   return(strRequestNo);
   }
public String getInvoiceNo ()
   {
   return(strInvoiceNo);
   }
public String getFreightType ()
   {
   return(strFreightType);
   }
public String getFreightAccount ()
   {
   return(strFreightAccount);
   }
public String getShipName ()
   {
   return(strShipName);
   }
public String getShipLine1 ()
   {
   return(strShipLine1);
   }
public String getShipLine2 ()
   {
   return(strShipLine2);
   }
public String getShipCity ()
   {
   return(strShipCity);
   }
public String getShipState ()
   {
   return(strShipState);
   }
public String getShipZip ()
   {
   return(strShipZip);
   }
public String getShipCounty ()
   {
   return(strShipCounty);
   }
public String getShipCountry ()
   {
   return(strShipCountry);
   }
public String getShipMark ()
   {
   return(strShipMark);
   }
public String getNotes ()
   {
   return(strNotes);
   }
public String getCreateUserID ()
   {
   return(strCreateUserID);
   }
public Date getCreateDate ()
   {
   return(dateCreateDate);
   }
public String getUpdateUserID ()
   {
   return(strUpdateUserID);
   }
public Date getUpdateDate ()
   {
   return(dateUpdateDate);
   }
public Date getMFGCreateDate ()
   {
   return(dateMFGCreateDate);
   }
public Date getExpirationDate ()
   {
   return(dateExpirationDate);
   }
public void setDBID (String strDBID)
   {
   // Each string setter assigns and sets bDirty only when isChange reports a difference, so
   // setting the same value again leaves a clean object clean. The stored value comes from
   // testLenAndSet with the column's limit, 32 here, matching getFieldLength.
   if ( isChange(this.strDBID, strDBID) )
      {
      this.strDBID = testLenAndSet(strDBID, 32);
      bDirty = true;
      }
   }
public void setPOID (int nPOID)
   {
   // Integers are compared directly with !=; e.g. setting POID from 0 to 0 leaves bDirty
   // unchanged, while 0 to 5 sets it.
   if ( this.nPOID != nPOID )
      {
      this.nPOID = nPOID;
      bDirty = true;
      }
   }
public void setRMAID (int nRMAID)
   {
   if ( this.nRMAID != nRMAID )
      {
      this.nRMAID = nRMAID;
      bDirty = true;
      }
   }
public void setRequestNo (String strRequestNo)
   {
   if ( isChange(this.strRequestNo, strRequestNo) )
      {
      this.strRequestNo = testLenAndSet(strRequestNo, 32);
      bDirty = true;
      }
   }
public void setInvoiceNo (String strInvoiceNo)
   {
   if ( isChange(this.strInvoiceNo, strInvoiceNo) )
      {
      this.strInvoiceNo = testLenAndSet(strInvoiceNo, 32);
      bDirty = true;
      }
   }
public void setFreightType (String strFreightType)
   {
   if ( isChange(this.strFreightType, strFreightType) )
      {
      this.strFreightType = testLenAndSet(strFreightType, 32);
      bDirty = true;
      }
   }
public void setFreightAccount (String strFreightAccount)
   {
   if ( isChange(this.strFreightAccount, strFreightAccount) )
      {
      this.strFreightAccount = testLenAndSet(strFreightAccount, 32);
      bDirty = true;
      }
   }
public void setShipName (String strShipName)
   {
   if ( isChange(this.strShipName, strShipName) )
      {
      this.strShipName = testLenAndSet(strShipName, 255);
      bDirty = true;
      }
   }
public void setShipLine1 (String strShipLine1)
   {
   if ( isChange(this.strShipLine1, strShipLine1) )
      {
      this.strShipLine1 = testLenAndSet(strShipLine1, 255);
      bDirty = true;
      }
   }
public void setShipLine2 (String strShipLine2)
   {
   if ( isChange(this.strShipLine2, strShipLine2) )
      {
      this.strShipLine2 = testLenAndSet(strShipLine2, 255);
      bDirty = true;
      }
   }
public void setShipCity (String strShipCity)
   {
   if ( isChange(this.strShipCity, strShipCity) )
      {
      this.strShipCity = testLenAndSet(strShipCity, 64);
      bDirty = true;
      }
   }
public void setShipState (String strShipState)
   {
   if ( isChange(this.strShipState, strShipState) )
      {
      // ShipState takes the smallest limit, 2, and ShipCountry below takes 3; both match what
      // getFieldLength reports for these columns.
      this.strShipState = testLenAndSet(strShipState, 2);
      bDirty = true;
      }
   }
public void setShipZip (String strShipZip)
   {
   if ( isChange(this.strShipZip, strShipZip) )
      {
      this.strShipZip = testLenAndSet(strShipZip, 10);
      bDirty = true;
      }
   }
public void setShipCounty (String strShipCounty)
   {
   if ( isChange(this.strShipCounty, strShipCounty) )
      {
      this.strShipCounty = testLenAndSet(strShipCounty, 32);
      bDirty = true;
      }
   }
public void setShipCountry (String strShipCountry)
   {
   if ( isChange(this.strShipCountry, strShipCountry) )
      {
      this.strShipCountry = testLenAndSet(strShipCountry, 3);
      bDirty = true;
      }
   }
public void setShipMark (String strShipMark)
   {
   if ( isChange(this.strShipMark, strShipMark) )
      {
      this.strShipMark = testLenAndSet(strShipMark, 255);
      bDirty = true;
      }
   }
public void setNotes (String strNotes)
   {
   if ( isChange(this.strNotes, strNotes) )
      {
      // Notes passes -1 as its limit, the same value getFieldLength reports for this text column.
      this.strNotes = testLenAndSet(strNotes, -1);
      bDirty = true;
      }
   }
public void setCreateUserID (String strCreateUserID)
   {
   if ( isChange(this.strCreateUserID, strCreateUserID) )
      {
      this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
      bDirty = true;
      }
   }
public void setCreateDate (Date dateCreateDate)
   {
   // Date setters store the given reference with no length test; only isChange decides whether it
   // counts as a change.
   if ( isChange(this.dateCreateDate, dateCreateDate) )
      {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
      }
   }
public void setUpdateUserID (String strUpdateUserID)
   {
   if ( isChange(this.strUpdateUserID, strUpdateUserID) )
      {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
      bDirty = true;
      }
   }
public void setUpdateDate (Date dateUpdateDate)
   {
   if ( isChange(this.dateUpdateDate, dateUpdateDate) )
      {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
      }
   }
public void setMFGCreateDate (Date dateMFGCreateDate)
   {
   if ( isChange(this.dateMFGCreateDate, dateMFGCreateDate) )
      {
      this.dateMFGCreateDate = dateMFGCreateDate;
      bDirty = true;
      }
   }
public void setExpirationDate (Date dateExpirationDate)
   {
   if ( isChange(this.dateExpirationDate, dateExpirationDate) )
      {
      this.dateExpirationDate = dateExpirationDate;
      bDirty = true;
      }
   }

/* ==================================================================================
   Object Collection Methods
*/

public static ResultSet getAllRowsR (Connection conn) throws SQLException
   {
   // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
   Statement stmt = conn.createStatement();
   stmt.closeOnCompletion();
   // Selects every row of the table with no filter and no ORDER BY, so rows arrive in whatever
   // order the database returns them.
   String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
   // If the query fails, no ResultSet exists to close the Statement, so it is closed here before
   // the exception is rethrown; on success the caller owns the ResultSet and must close it.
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
public static ResultSet getMatchingRowsR (Connection conn, String strDBID, int nPOID, int nRMAID) throws SQLException
   {
   String strWhere = " WHERE ";
   String strQuery = "SELECT "+getSelectListS() + " FROM " + getTableNameS();
   // A null strDBID drops the DBID condition, but POID and RMAID are always filtered, so 0 matches
   // only rows stored with 0. E.g. (null, 5, 7) builds the select, then " WHERE  POID = " with
   // quote(conn, 5), then " AND  RMAID = " with quote(conn, 7).
   if ( strDBID != null )
      {
      strQuery += strWhere +" DBID = "+quote(conn, strDBID);
      // After the first condition strWhere becomes " AND ", so later conditions join the same
      // clause whichever one came first.
      strWhere = " AND ";
      }
   strQuery += strWhere +" POID = "+quote(conn, nPOID);
   strWhere = " AND ";
   strQuery += strWhere +" RMAID = "+quote(conn, nRMAID);
   strWhere = " AND ";

   // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
   Statement stmt = conn.createStatement();
   stmt.closeOnCompletion();
   // Same ownership as getAllRowsR: on failure the Statement is closed and the exception rethrown,
   // and on success closing the returned ResultSet releases both.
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
