/*
 * Maps one row of the CHSC_DISTRIBUTORS table to an abstract object with sixty typed fields and a
 * separately kept key. A row enters through the ResultSet constructor or set(ResultSet), which
 * read columns by the DB_COL_ positions in getSelectListS order, or starts empty through clear and
 * clearKeys. Callers change values through typed setters or through get and set by name or index,
 * which route text into the same setters so bDirty and the length limits apply. insert, update and
 * delete wrap one SQL statement each in the inherited pre and post hooks, and update and delete
 * find their row through getWhereFilter and strKeyDistributorID. The static getAllRowsR and
 * getMatchingRowsR return ResultSets in the same column order, ready for the ResultSet
 * constructor.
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

/**
 * Row mapping for the CHSC_DISTRIBUTORS table: one object holds one row, with typed fields, name
 * and index access, and insert, update and delete. It is abstract, so callers work with a
 * subclass.
 */
public abstract class _CHSC_DISTRIBUTORS
    extends DBObject
{

  /**
   * These numbers serve three purposes at once: ResultSet column positions in set(ResultSet), and
   * parameter positions in insert and update. Each must equal the field's 1-based position in the
   * getSelectListS column list and in both SQL column lists. Moving or adding a column means
   * renumbering all four together.
   */
  public static final int DB_COL_DistributorID=1;
  /**
   * DistributorName is position 2 in every list, so insert binds strDistributorName to the second
   * question mark and set(ResultSet) reads it from the second selected column, the DISTRIBUTORNAME
   * entry right after DISTRIBUTORID.
   */
  public static final int DB_COL_DistributorName=2;
  /**
   * DisplayID at 3 is a separate column from DistributorID at 1. It has its own 32-character limit
   * and plays no part in getWhereFilter or getMatchingRowsR.
   */
  public static final int DB_COL_DisplayID=3;
  public static final int DB_COL_Role=4;
  /**
   * CustomerRank, DefaultContactID (7) and AccountingContactID (9) are the only int columns. They
   * are read with getInt, bound with setInt, and text reaches them through intOrZero.
   */
  public static final int DB_COL_CustomerRank=5;
  public static final int DB_COL_DefaultContactDBID=6;
  /**
   * DefaultContactID (7) follows DefaultContactDBID (6), a 32-character string. The same
   * string-then-int pair repeats at 8 and 9 for the accounting contact, and the two halves of each
   * pair are loaded, cleared and bound independently.
   */
  public static final int DB_COL_DefaultContactID=7;
  public static final int DB_COL_AccountingContactDBID=8;
  public static final int DB_COL_AccountingContactID=9;
  /**
   * Positions 10 to 17, 18 to 25 and 26 to 33 form three address blocks of eight columns in the
   * same order: name, two lines, city, state, zip, county, country. Their length limits repeat per
   * block as 255, 255, 255, 64, 2, 10, 32, 3.
   */
  public static final int DB_COL_SoldName=10;
  public static final int DB_COL_SoldLine1=11;
  public static final int DB_COL_SoldLine2=12;
  public static final int DB_COL_SoldCity=13;
  public static final int DB_COL_SoldState=14;
  public static final int DB_COL_SoldZip=15;
  public static final int DB_COL_SoldCounty=16;
  public static final int DB_COL_SoldCountry=17;
  public static final int DB_COL_ShipName=18;
  public static final int DB_COL_ShipLine1=19;
  public static final int DB_COL_ShipLine2=20;
  public static final int DB_COL_ShipCity=21;
  public static final int DB_COL_ShipState=22;
  public static final int DB_COL_ShipZip=23;
  public static final int DB_COL_ShipCounty=24;
  public static final int DB_COL_ShipCountry=25;
  public static final int DB_COL_BillName=26;
  public static final int DB_COL_BillLine1=27;
  public static final int DB_COL_BillLine2=28;
  public static final int DB_COL_BillCity=29;
  public static final int DB_COL_BillState=30;
  public static final int DB_COL_BillZip=31;
  public static final int DB_COL_BillCounty=32;
  public static final int DB_COL_BillCountry=33;
  /**
   * ParentCompany at 34 is the last plain string before the binary column, with a limit of 32.
   */
  public static final int DB_COL_ParentCompany=34;
  /**
   * Logo at 35 is the one binary column. It is read with getBLOB and bound with setBytes, while
   * get(int) and set(int, String) have no branch for it, so index 35 reads as null and is dropped
   * there even though getFieldLength still answers -1 for it.
   */
  public static final int DB_COL_Logo=35;
  /**
   * Positions 36 to 39 alternate string, timestamp, string, timestamp: CreateUserID, CreateDate,
   * UpdateUserID, UpdateDate.
   */
  public static final int DB_COL_CreateUserID=36;
  /**
   * CreateDate (37) and UpdateDate (39) are the two timestamp columns. Each is read with
   * getTimestamp and bound through a new Timestamp built from the Date's millisecond value.
   */
  public static final int DB_COL_CreateDate=37;
  public static final int DB_COL_UpdateUserID=38;
  public static final int DB_COL_UpdateDate=39;
  public static final int DB_COL_PreferredCustomer=40;
  public static final int DB_COL_EMailConfirmingCopies=41;
  public static final int DB_COL_EMailScheduleChanges=42;
  public static final int DB_COL_AllOrdersOnWeb=43;
  public static final int DB_COL_SendRawData=44;
  /**
   * TermText and InvoiceTermText (45, 46) and the two notes columns (53, 54) are the text columns
   * that report -1 in getFieldLength and pass -1 to testLenAndSet in their setters.
   */
  public static final int DB_COL_TermText=45;
  public static final int DB_COL_InvoiceTermText=46;
  public static final int DB_COL_Active=47;
  public static final int DB_COL_BuySellOk=48;
  public static final int DB_COL_CreditHold=49;
  /**
   * CreditHoldAmount at 50 is the only decimal column. Insert and update pass it through
   * doBDRounding with 14 and 2 rather than binding the field directly.
   */
  public static final int DB_COL_CreditHoldAmount=50;
  public static final int DB_COL_TaxStatus=51;
  public static final int DB_COL_TaxID=52;
  public static final int DB_COL_OrderEntryNotes=53;
  public static final int DB_COL_InternalNotes=54;
  /**
   * SalesUserID, RepresentativeID and CSRUserID (55 to 57) are 32-character strings, the same
   * limit as the other ID-style columns.
   */
  public static final int DB_COL_SalesUserID=55;
  public static final int DB_COL_RepresentativeID=56;
  public static final int DB_COL_CSRUserID=57;
  public static final int DB_COL_OutOfTerritory=58;
  public static final int DB_COL_ResaleSourceThrough=59;
  /**
   * TaxFreight holds the highest position, 60. That number equals the count of names in
   * getSelectListS, of columns in the INSERT and UPDATE lists and of question marks in VALUES, and
   * get(int) and set(int, String) treat any index outside 1 to 60 as unknown.
   */
  public static final int DB_COL_TaxFreight=60;

  /**
   * Key the row was last read or written under. Only set(ResultSet), insert and update assign it, and
   * getWhereFilter builds the WHERE clause from it, not from strDistributorID. Changing
   * DistributorID with its setter therefore leaves update and delete aimed at the stored row.
   */
  protected String strKeyDistributorID;

  /**
   * The working ID, written into DISTRIBUTORID by insert and update. Setters, copyAll, clear and
   * clearKeys change it without moving strKeyDistributorID, which alone picks the row for update
   * and delete.
   */
  protected String strDistributorID;
  protected String strDistributorName;
  protected String strDisplayID;
  protected String strRole;
  /**
   * A primitive, so there is no null state: a cleared object, a SQL NULL and a stored 0 all end up
   * as 0 here.
   */
  protected int nCustomerRank;
  /**
   * A string ID paired with the int nDefaultContactID. Each has its own setter, its own DB_COL_
   * position and its own bind call.
   */
  protected String strDefaultContactDBID;
  protected int nDefaultContactID;
  protected String strAccountingContactDBID;
  protected int nAccountingContactID;
  protected String strSoldName;
  protected String strSoldLine1;
  protected String strSoldLine2;
  protected String strSoldCity;
  protected String strSoldState;
  protected String strSoldZip;
  protected String strSoldCounty;
  protected String strSoldCountry;
  protected String strShipName;
  protected String strShipLine1;
  protected String strShipLine2;
  protected String strShipCity;
  protected String strShipState;
  protected String strShipZip;
  protected String strShipCounty;
  protected String strShipCountry;
  protected String strBillName;
  protected String strBillLine1;
  protected String strBillLine2;
  protected String strBillCity;
  protected String strBillState;
  protected String strBillZip;
  protected String strBillCounty;
  protected String strBillCountry;
  protected String strParentCompany;
  /**
   * Raw bytes for LOGO. clear sets an empty array, set(ResultSet) takes whatever getBLOB returns,
   * and setLogo and copyAll store the array reference they are given.
   */
  protected byte[] byteLogo;
  /**
   * CreateUserID and UpdateUserID are plain 32-character strings. clear empties them, and nothing
   * in this class fills them from the connection the way clear fills the two dates from getDBTime.
   */
  protected String strCreateUserID;
  /**
   * Declared as java.util.Date. After a load it holds the Timestamp object from getTimestamp,
   * which is a subclass of Date, and insert and update turn it back into a new Timestamp before
   * binding.
   */
  protected java.util.Date dateCreateDate;
  protected String strUpdateUserID;
  protected java.util.Date dateUpdateDate;
  /**
   * PreferredCustomer and the other columns that report length 1 in getFieldLength hold strings of
   * at most one character. Their setters pass 1 to testLenAndSet, and clear sets them to the empty
   * string.
   */
  protected String strPreferredCustomer;
  protected String strEMailConfirmingCopies;
  protected String strEMailScheduleChanges;
  protected String strAllOrdersOnWeb;
  protected String strSendRawData;
  protected String strTermText;
  protected String strInvoiceTermText;
  protected String strActive;
  protected String strBuySellOk;
  protected String strCreditHold;
  /**
   * The only reference-typed numeric field. get(String) and get(int) both test it for null before
   * calling toString, so a NULL amount reads back as null, not as text.
   */
  protected java.math.BigDecimal bdCreditHoldAmount;
  protected String strTaxStatus;
  protected String strTaxID;
  protected String strOrderEntryNotes;
  protected String strInternalNotes;
  protected String strSalesUserID;
  protected String strRepresentativeID;
  protected String strCSRUserID;
  protected String strOutOfTerritory;
  protected String strResaleSourceThrough;
  protected String strTaxFreight;

  /**
   * Loads the current row of res. Columns must follow getSelectListS() order.
   */
  public _CHSC_DISTRIBUTORS(ResultSet res) throws SQLException
  {
    set(res);
  }
  /**
   * Starts as a new, empty row. clearKeys runs after clear, so the ID is blank and bNew is true.
   */
  public _CHSC_DISTRIBUTORS() throws SQLException
  {
    // The no-argument constructor has no connection, so null is what clear receives and passes on
    // to getDBTime for both timestamp fields.
    clear(null);
    clearKeys(null);
  }
  /**
   * Names match case-insensitively, e.g. "soldzip" finds SoldZip. A null name throws
   * NullPointerException, and an unknown name returns null.
   */
  public String get(String name)
  {
    // Comparisons run top to bottom and return at the first match. The sixty names are distinct
    // even ignoring case, so the order changes only how many tests run, e.g. TaxFreight is found
    // on the sixtieth test.
    if(name.compareToIgnoreCase("DistributorID")==0) return strDistributorID;
    if(name.compareToIgnoreCase("DistributorName")==0) return strDistributorName;
    if(name.compareToIgnoreCase("DisplayID")==0) return strDisplayID;
    if(name.compareToIgnoreCase("Role")==0) return strRole;
    // Int fields come back as text, so a cleared object gives "0" rather than "".
    if(name.compareToIgnoreCase("CustomerRank")==0) return ""+nCustomerRank;
    if(name.compareToIgnoreCase("DefaultContactDBID")==0) return strDefaultContactDBID;
    if(name.compareToIgnoreCase("DefaultContactID")==0) return ""+nDefaultContactID;
    if(name.compareToIgnoreCase("AccountingContactDBID")==0) return strAccountingContactDBID;
    if(name.compareToIgnoreCase("AccountingContactID")==0) return ""+nAccountingContactID;
    if(name.compareToIgnoreCase("SoldName")==0) return strSoldName;
    if(name.compareToIgnoreCase("SoldLine1")==0) return strSoldLine1;
    if(name.compareToIgnoreCase("SoldLine2")==0) return strSoldLine2;
    if(name.compareToIgnoreCase("SoldCity")==0) return strSoldCity;
    if(name.compareToIgnoreCase("SoldState")==0) return strSoldState;
    if(name.compareToIgnoreCase("SoldZip")==0) return strSoldZip;
    if(name.compareToIgnoreCase("SoldCounty")==0) return strSoldCounty;
    if(name.compareToIgnoreCase("SoldCountry")==0) return strSoldCountry;
    if(name.compareToIgnoreCase("ShipName")==0) return strShipName;
    if(name.compareToIgnoreCase("ShipLine1")==0) return strShipLine1;
    if(name.compareToIgnoreCase("ShipLine2")==0) return strShipLine2;
    if(name.compareToIgnoreCase("ShipCity")==0) return strShipCity;
    if(name.compareToIgnoreCase("ShipState")==0) return strShipState;
    if(name.compareToIgnoreCase("ShipZip")==0) return strShipZip;
    if(name.compareToIgnoreCase("ShipCounty")==0) return strShipCounty;
    if(name.compareToIgnoreCase("ShipCountry")==0) return strShipCountry;
    if(name.compareToIgnoreCase("BillName")==0) return strBillName;
    if(name.compareToIgnoreCase("BillLine1")==0) return strBillLine1;
    if(name.compareToIgnoreCase("BillLine2")==0) return strBillLine2;
    if(name.compareToIgnoreCase("BillCity")==0) return strBillCity;
    if(name.compareToIgnoreCase("BillState")==0) return strBillState;
    if(name.compareToIgnoreCase("BillZip")==0) return strBillZip;
    if(name.compareToIgnoreCase("BillCounty")==0) return strBillCounty;
    if(name.compareToIgnoreCase("BillCountry")==0) return strBillCountry;
    if(name.compareToIgnoreCase("ParentCompany")==0) return strParentCompany;
    // The logo is never exposed as a string here. Use getLogo() for the bytes.
    if(name.compareToIgnoreCase("Logo")==0) return null;
    if(name.compareToIgnoreCase("CreateUserID")==0) return strCreateUserID;
    // The date is turned into text by the inherited getD2S, so the text form depends on that
    // helper and not on Date.toString().
    if(name.compareToIgnoreCase("CreateDate")==0) return getD2S(dateCreateDate);
    if(name.compareToIgnoreCase("UpdateUserID")==0) return strUpdateUserID;
    // As with CreateDate, a null date left by loading a NULL column is handed to getD2S unchecked,
    // unlike the explicit null test used for CreditHoldAmount.
    if(name.compareToIgnoreCase("UpdateDate")==0) return getD2S(dateUpdateDate);
    if(name.compareToIgnoreCase("PreferredCustomer")==0) return strPreferredCustomer;
    if(name.compareToIgnoreCase("EMailConfirmingCopies")==0) return strEMailConfirmingCopies;
    if(name.compareToIgnoreCase("EMailScheduleChanges")==0) return strEMailScheduleChanges;
    if(name.compareToIgnoreCase("AllOrdersOnWeb")==0) return strAllOrdersOnWeb;
    if(name.compareToIgnoreCase("SendRawData")==0) return strSendRawData;
    if(name.compareToIgnoreCase("TermText")==0) return strTermText;
    if(name.compareToIgnoreCase("InvoiceTermText")==0) return strInvoiceTermText;
    if(name.compareToIgnoreCase("Active")==0) return strActive;
    if(name.compareToIgnoreCase("BuySellOk")==0) return strBuySellOk;
    if(name.compareToIgnoreCase("CreditHold")==0) return strCreditHold;
    // Gives BigDecimal.toString(), which can be in exponent form for some scales, e.g. "1E+3".
    if(name.compareToIgnoreCase("CreditHoldAmount")==0) return (bdCreditHoldAmount==null)?null:bdCreditHoldAmount.toString();
    if(name.compareToIgnoreCase("TaxStatus")==0) return strTaxStatus;
    if(name.compareToIgnoreCase("TaxID")==0) return strTaxID;
    if(name.compareToIgnoreCase("OrderEntryNotes")==0) return strOrderEntryNotes;
    if(name.compareToIgnoreCase("InternalNotes")==0) return strInternalNotes;
    if(name.compareToIgnoreCase("SalesUserID")==0) return strSalesUserID;
    if(name.compareToIgnoreCase("RepresentativeID")==0) return strRepresentativeID;
    if(name.compareToIgnoreCase("CSRUserID")==0) return strCSRUserID;
    if(name.compareToIgnoreCase("OutOfTerritory")==0) return strOutOfTerritory;
    if(name.compareToIgnoreCase("ResaleSourceThrough")==0) return strResaleSourceThrough;
    if(name.compareToIgnoreCase("TaxFreight")==0) return strTaxFreight;
    // A null result is ambiguous: it comes back for unknown names, for Logo, and for any string
    // field that holds null after a load, such as a NULL SOLDLINE2 column.
    return null;
  }
  /**
   * Case-insensitive like get(String). Unknown names and "Logo" are ignored without error. No else
   * is used, so every comparison runs on each call.
   */
  public void setByName(String name,String strValue)
  {
    // DistributorID by name goes through setDistributorID like any other field, so it changes only
    // the working ID, not the key that update and delete use.
    if(name.compareToIgnoreCase("DistributorID")==0) setDistributorID(strValue);
    if(name.compareToIgnoreCase("DistributorName")==0) setDistributorName(strValue);
    if(name.compareToIgnoreCase("DisplayID")==0) setDisplayID(strValue);
    // Role, like the other string columns, reaches its setter as given. Only the int, date and
    // decimal columns transform the text first.
    if(name.compareToIgnoreCase("Role")==0) setRole(strValue);
    // Text for int columns goes through intOrZero, and text for CreditHoldAmount through bdOrZero,
    // before reaching the typed setter.
    if(name.compareToIgnoreCase("CustomerRank")==0) setCustomerRank(intOrZero(strValue));
    if(name.compareToIgnoreCase("DefaultContactDBID")==0) setDefaultContactDBID(strValue);
    if(name.compareToIgnoreCase("DefaultContactID")==0) setDefaultContactID(intOrZero(strValue));
    if(name.compareToIgnoreCase("AccountingContactDBID")==0) setAccountingContactDBID(strValue);
    if(name.compareToIgnoreCase("AccountingContactID")==0) setAccountingContactID(intOrZero(strValue));
    if(name.compareToIgnoreCase("SoldName")==0) setSoldName(strValue);
    if(name.compareToIgnoreCase("SoldLine1")==0) setSoldLine1(strValue);
    if(name.compareToIgnoreCase("SoldLine2")==0) setSoldLine2(strValue);
    if(name.compareToIgnoreCase("SoldCity")==0) setSoldCity(strValue);
    if(name.compareToIgnoreCase("SoldState")==0) setSoldState(strValue);
    if(name.compareToIgnoreCase("SoldZip")==0) setSoldZip(strValue);
    if(name.compareToIgnoreCase("SoldCounty")==0) setSoldCounty(strValue);
    if(name.compareToIgnoreCase("SoldCountry")==0) setSoldCountry(strValue);
    if(name.compareToIgnoreCase("ShipName")==0) setShipName(strValue);
    if(name.compareToIgnoreCase("ShipLine1")==0) setShipLine1(strValue);
    if(name.compareToIgnoreCase("ShipLine2")==0) setShipLine2(strValue);
    if(name.compareToIgnoreCase("ShipCity")==0) setShipCity(strValue);
    if(name.compareToIgnoreCase("ShipState")==0) setShipState(strValue);
    if(name.compareToIgnoreCase("ShipZip")==0) setShipZip(strValue);
    if(name.compareToIgnoreCase("ShipCounty")==0) setShipCounty(strValue);
    if(name.compareToIgnoreCase("ShipCountry")==0) setShipCountry(strValue);
    if(name.compareToIgnoreCase("BillName")==0) setBillName(strValue);
    if(name.compareToIgnoreCase("BillLine1")==0) setBillLine1(strValue);
    if(name.compareToIgnoreCase("BillLine2")==0) setBillLine2(strValue);
    if(name.compareToIgnoreCase("BillCity")==0) setBillCity(strValue);
    if(name.compareToIgnoreCase("BillState")==0) setBillState(strValue);
    if(name.compareToIgnoreCase("BillZip")==0) setBillZip(strValue);
    if(name.compareToIgnoreCase("BillCounty")==0) setBillCounty(strValue);
    if(name.compareToIgnoreCase("BillCountry")==0) setBillCountry(strValue);
    if(name.compareToIgnoreCase("ParentCompany")==0) setParentCompany(strValue);
    if(name.compareToIgnoreCase("CreateUserID")==0) setCreateUserID(strValue);
    // Date text is converted with getS2D. Its format must match what getD2S produces in
    // get(String) for a round trip.
    if(name.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(strValue));
    if(name.compareToIgnoreCase("UpdateUserID")==0) setUpdateUserID(strValue);
    if(name.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(strValue));
    if(name.compareToIgnoreCase("PreferredCustomer")==0) setPreferredCustomer(strValue);
    if(name.compareToIgnoreCase("EMailConfirmingCopies")==0) setEMailConfirmingCopies(strValue);
    if(name.compareToIgnoreCase("EMailScheduleChanges")==0) setEMailScheduleChanges(strValue);
    if(name.compareToIgnoreCase("AllOrdersOnWeb")==0) setAllOrdersOnWeb(strValue);
    if(name.compareToIgnoreCase("SendRawData")==0) setSendRawData(strValue);
    if(name.compareToIgnoreCase("TermText")==0) setTermText(strValue);
    if(name.compareToIgnoreCase("InvoiceTermText")==0) setInvoiceTermText(strValue);
    if(name.compareToIgnoreCase("Active")==0) setActive(strValue);
    if(name.compareToIgnoreCase("BuySellOk")==0) setBuySellOk(strValue);
    if(name.compareToIgnoreCase("CreditHold")==0) setCreditHold(strValue);
    // CreditHoldAmount text passes through bdOrZero and reaches setCreditHoldAmount, which stores
    // the result without rounding it.
    if(name.compareToIgnoreCase("CreditHoldAmount")==0) setCreditHoldAmount(bdOrZero(strValue));
    if(name.compareToIgnoreCase("TaxStatus")==0) setTaxStatus(strValue);
    if(name.compareToIgnoreCase("TaxID")==0) setTaxID(strValue);
    if(name.compareToIgnoreCase("OrderEntryNotes")==0) setOrderEntryNotes(strValue);
    if(name.compareToIgnoreCase("InternalNotes")==0) setInternalNotes(strValue);
    if(name.compareToIgnoreCase("SalesUserID")==0) setSalesUserID(strValue);
    if(name.compareToIgnoreCase("RepresentativeID")==0) setRepresentativeID(strValue);
    if(name.compareToIgnoreCase("CSRUserID")==0) setCSRUserID(strValue);
    if(name.compareToIgnoreCase("OutOfTerritory")==0) setOutOfTerritory(strValue);
    if(name.compareToIgnoreCase("ResaleSourceThrough")==0) setResaleSourceThrough(strValue);
    if(name.compareToIgnoreCase("TaxFreight")==0) setTaxFreight(strValue);
  }
  /**
   * Indexed by the DB_COL_ constants, for example DB_COL_CreateUserID (36) returns CreateUserID.
   * Unknown indexes return null, and Logo cannot be read this way.
   */
  public String get(int col)
  {
    // Unlike get(String), this form calls the public getters instead of reading fields. A subclass
    // that overrides a getter therefore changes what get(int) returns for that column, while
    // get(String) still returns the raw field.
    if(col==DB_COL_DistributorID) return getDistributorID();
    if(col==DB_COL_DistributorName) return getDistributorName();
    if(col==DB_COL_DisplayID) return getDisplayID();
    if(col==DB_COL_Role) return getRole();
    // The int is concatenated onto an empty string, e.g. a rank of 42 comes back as "42".
    if(col==DB_COL_CustomerRank) return ""+getCustomerRank();
    if(col==DB_COL_DefaultContactDBID) return getDefaultContactDBID();
    if(col==DB_COL_DefaultContactID) return ""+getDefaultContactID();
    if(col==DB_COL_AccountingContactDBID) return getAccountingContactDBID();
    if(col==DB_COL_AccountingContactID) return ""+getAccountingContactID();
    if(col==DB_COL_SoldName) return getSoldName();
    if(col==DB_COL_SoldLine1) return getSoldLine1();
    if(col==DB_COL_SoldLine2) return getSoldLine2();
    if(col==DB_COL_SoldCity) return getSoldCity();
    if(col==DB_COL_SoldState) return getSoldState();
    if(col==DB_COL_SoldZip) return getSoldZip();
    if(col==DB_COL_SoldCounty) return getSoldCounty();
    if(col==DB_COL_SoldCountry) return getSoldCountry();
    if(col==DB_COL_ShipName) return getShipName();
    if(col==DB_COL_ShipLine1) return getShipLine1();
    if(col==DB_COL_ShipLine2) return getShipLine2();
    if(col==DB_COL_ShipCity) return getShipCity();
    if(col==DB_COL_ShipState) return getShipState();
    if(col==DB_COL_ShipZip) return getShipZip();
    if(col==DB_COL_ShipCounty) return getShipCounty();
    if(col==DB_COL_ShipCountry) return getShipCountry();
    if(col==DB_COL_BillName) return getBillName();
    if(col==DB_COL_BillLine1) return getBillLine1();
    if(col==DB_COL_BillLine2) return getBillLine2();
    if(col==DB_COL_BillCity) return getBillCity();
    if(col==DB_COL_BillState) return getBillState();
    if(col==DB_COL_BillZip) return getBillZip();
    if(col==DB_COL_BillCounty) return getBillCounty();
    if(col==DB_COL_BillCountry) return getBillCountry();
    if(col==DB_COL_ParentCompany) return getParentCompany();
    // Logo has no string form, so DB_COL_Logo reads as null here.
    if(col==DB_COL_CreateUserID) return getCreateUserID();
    if(col==DB_COL_CreateDate) return getD2S(getCreateDate());
    if(col==DB_COL_UpdateUserID) return getUpdateUserID();
    // Null dates reach getD2S unchecked here too, the same as in get(String).
    if(col==DB_COL_UpdateDate) return getD2S(getUpdateDate());
    if(col==DB_COL_PreferredCustomer) return getPreferredCustomer();
    if(col==DB_COL_EMailConfirmingCopies) return getEMailConfirmingCopies();
    if(col==DB_COL_EMailScheduleChanges) return getEMailScheduleChanges();
    if(col==DB_COL_AllOrdersOnWeb) return getAllOrdersOnWeb();
    if(col==DB_COL_SendRawData) return getSendRawData();
    if(col==DB_COL_TermText) return getTermText();
    if(col==DB_COL_InvoiceTermText) return getInvoiceTermText();
    if(col==DB_COL_Active) return getActive();
    if(col==DB_COL_BuySellOk) return getBuySellOk();
    if(col==DB_COL_CreditHold) return getCreditHold();
    // getCreditHoldAmount is called twice, once for the null test and once for toString. Both
    // calls go through any overriding getter.
    if(col==DB_COL_CreditHoldAmount) return (getCreditHoldAmount()==null)?null:getCreditHoldAmount().toString();
    if(col==DB_COL_TaxStatus) return getTaxStatus();
    if(col==DB_COL_TaxID) return getTaxID();
    if(col==DB_COL_OrderEntryNotes) return getOrderEntryNotes();
    if(col==DB_COL_InternalNotes) return getInternalNotes();
    if(col==DB_COL_SalesUserID) return getSalesUserID();
    if(col==DB_COL_RepresentativeID) return getRepresentativeID();
    if(col==DB_COL_CSRUserID) return getCSRUserID();
    if(col==DB_COL_OutOfTerritory) return getOutOfTerritory();
    if(col==DB_COL_ResaleSourceThrough) return getResaleSourceThrough();
    if(col==DB_COL_TaxFreight) return getTaxFreight();
    // Index 0, negative values, anything above 60 and DB_COL_Logo (35) all fall through to here.
    return null;
  }
  /**
   * Indexed by the DB_COL_ constants with Logo included, e.g. 35 is Logo and 36 is CreateUserID.
   * This is the same numbering that get(int) and set(int, String) use.
   */
  public int getFieldLength(int col)
  {
    // Lengths are fixed numbers, not read from database metadata. A change to a column's size
    // needs matching changes here, in getFieldLength(String) and in the limit the column's setter
    // passes to testLenAndSet.
    if(col==DB_COL_DistributorID) return 32;
    if(col==DB_COL_DistributorName) return 255;
    if(col==DB_COL_DisplayID) return 32;
    if(col==DB_COL_Role) return 32;
    // -1 for the int columns: setters for them take an int and apply no length test. The same -1
    // is used for dates, the logo and the unbounded text columns.
    if(col==DB_COL_CustomerRank) return -1;
    // 32 is the limit for the ID-style string columns, e.g. DefaultContactDBID, TaxID, SalesUserID
    // and CSRUserID.
    if(col==DB_COL_DefaultContactDBID) return 32;
    if(col==DB_COL_DefaultContactID) return -1;
    if(col==DB_COL_AccountingContactDBID) return 32;
    if(col==DB_COL_AccountingContactID) return -1;
    if(col==DB_COL_SoldName) return 255;
    if(col==DB_COL_SoldLine1) return 255;
    if(col==DB_COL_SoldLine2) return 255;
    if(col==DB_COL_SoldCity) return 64;
    // State columns allow 2 characters and country columns 3, so a value of length 3 fits
    // SoldCountry but exceeds SoldState.
    if(col==DB_COL_SoldState) return 2;
    if(col==DB_COL_SoldZip) return 10;
    if(col==DB_COL_SoldCounty) return 32;
    if(col==DB_COL_SoldCountry) return 3;
    if(col==DB_COL_ShipName) return 255;
    if(col==DB_COL_ShipLine1) return 255;
    if(col==DB_COL_ShipLine2) return 255;
    if(col==DB_COL_ShipCity) return 64;
    if(col==DB_COL_ShipState) return 2;
    if(col==DB_COL_ShipZip) return 10;
    if(col==DB_COL_ShipCounty) return 32;
    if(col==DB_COL_ShipCountry) return 3;
    if(col==DB_COL_BillName) return 255;
    if(col==DB_COL_BillLine1) return 255;
    if(col==DB_COL_BillLine2) return 255;
    if(col==DB_COL_BillCity) return 64;
    if(col==DB_COL_BillState) return 2;
    if(col==DB_COL_BillZip) return 10;
    if(col==DB_COL_BillCounty) return 32;
    if(col==DB_COL_BillCountry) return 3;
    if(col==DB_COL_ParentCompany) return 32;
    if(col==DB_COL_Logo) return -1;
    if(col==DB_COL_CreateUserID) return 32;
    // Dates report -1 as well. Their setters take Date objects and call no length test.
    if(col==DB_COL_CreateDate) return -1;
    if(col==DB_COL_UpdateUserID) return 32;
    if(col==DB_COL_UpdateDate) return -1;
    // Length 1 runs from PreferredCustomer through SendRawData (40 to 44), then again for Active,
    // BuySellOk and CreditHold (47 to 49), TaxStatus (51) and the last three columns (58 to 60).
    if(col==DB_COL_PreferredCustomer) return 1;
    if(col==DB_COL_EMailConfirmingCopies) return 1;
    if(col==DB_COL_EMailScheduleChanges) return 1;
    if(col==DB_COL_AllOrdersOnWeb) return 1;
    if(col==DB_COL_SendRawData) return 1;
    if(col==DB_COL_TermText) return -1;
    if(col==DB_COL_InvoiceTermText) return -1;
    if(col==DB_COL_Active) return 1;
    if(col==DB_COL_BuySellOk) return 1;
    if(col==DB_COL_CreditHold) return 1;
    // 14 is the same number insert and update pass to doBDRounding for this column, along with a
    // scale of 2.
    if(col==DB_COL_CreditHoldAmount) return 14;
    if(col==DB_COL_TaxStatus) return 1;
    if(col==DB_COL_TaxID) return 32;
    if(col==DB_COL_OrderEntryNotes) return -1;
    if(col==DB_COL_InternalNotes) return -1;
    if(col==DB_COL_SalesUserID) return 32;
    if(col==DB_COL_RepresentativeID) return 32;
    if(col==DB_COL_CSRUserID) return 32;
    if(col==DB_COL_OutOfTerritory) return 1;
    if(col==DB_COL_ResaleSourceThrough) return 1;
    if(col==DB_COL_TaxFreight) return 1;
    // -1 is returned both for unbounded columns (notes, terms, logo, dates, ints) and for an
    // unknown index, so callers cannot tell the two apart.
    return -1;
  }
  /**
   * Mirrors getFieldLength(int) by column name, case-insensitive. Unknown names give -1.
   */
  public int getFieldLength(String name)
  {
    // Duplicates the table in getFieldLength(int). A length changed in one and not the other makes
    // the two answers disagree for the same column.
    if(name.compareToIgnoreCase("DistributorID")==0) return 32;
    if(name.compareToIgnoreCase("DistributorName")==0) return 255;
    if(name.compareToIgnoreCase("DisplayID")==0) return 32;
    if(name.compareToIgnoreCase("Role")==0) return 32;
    if(name.compareToIgnoreCase("CustomerRank")==0) return -1;
    if(name.compareToIgnoreCase("DefaultContactDBID")==0) return 32;
    if(name.compareToIgnoreCase("DefaultContactID")==0) return -1;
    if(name.compareToIgnoreCase("AccountingContactDBID")==0) return 32;
    if(name.compareToIgnoreCase("AccountingContactID")==0) return -1;
    if(name.compareToIgnoreCase("SoldName")==0) return 255;
    if(name.compareToIgnoreCase("SoldLine1")==0) return 255;
    if(name.compareToIgnoreCase("SoldLine2")==0) return 255;
    if(name.compareToIgnoreCase("SoldCity")==0) return 64;
    if(name.compareToIgnoreCase("SoldState")==0) return 2;
    if(name.compareToIgnoreCase("SoldZip")==0) return 10;
    if(name.compareToIgnoreCase("SoldCounty")==0) return 32;
    if(name.compareToIgnoreCase("SoldCountry")==0) return 3;
    if(name.compareToIgnoreCase("ShipName")==0) return 255;
    if(name.compareToIgnoreCase("ShipLine1")==0) return 255;
    if(name.compareToIgnoreCase("ShipLine2")==0) return 255;
    if(name.compareToIgnoreCase("ShipCity")==0) return 64;
    if(name.compareToIgnoreCase("ShipState")==0) return 2;
    if(name.compareToIgnoreCase("ShipZip")==0) return 10;
    if(name.compareToIgnoreCase("ShipCounty")==0) return 32;
    if(name.compareToIgnoreCase("ShipCountry")==0) return 3;
    if(name.compareToIgnoreCase("BillName")==0) return 255;
    if(name.compareToIgnoreCase("BillLine1")==0) return 255;
    if(name.compareToIgnoreCase("BillLine2")==0) return 255;
    if(name.compareToIgnoreCase("BillCity")==0) return 64;
    if(name.compareToIgnoreCase("BillState")==0) return 2;
    if(name.compareToIgnoreCase("BillZip")==0) return 10;
    if(name.compareToIgnoreCase("BillCounty")==0) return 32;
    if(name.compareToIgnoreCase("BillCountry")==0) return 3;
    if(name.compareToIgnoreCase("ParentCompany")==0) return 32;
    if(name.compareToIgnoreCase("Logo")==0) return -1;
    if(name.compareToIgnoreCase("CreateUserID")==0) return 32;
    if(name.compareToIgnoreCase("CreateDate")==0) return -1;
    if(name.compareToIgnoreCase("UpdateUserID")==0) return 32;
    if(name.compareToIgnoreCase("UpdateDate")==0) return -1;
    if(name.compareToIgnoreCase("PreferredCustomer")==0) return 1;
    if(name.compareToIgnoreCase("EMailConfirmingCopies")==0) return 1;
    if(name.compareToIgnoreCase("EMailScheduleChanges")==0) return 1;
    if(name.compareToIgnoreCase("AllOrdersOnWeb")==0) return 1;
    if(name.compareToIgnoreCase("SendRawData")==0) return 1;
    if(name.compareToIgnoreCase("TermText")==0) return -1;
    if(name.compareToIgnoreCase("InvoiceTermText")==0) return -1;
    if(name.compareToIgnoreCase("Active")==0) return 1;
    if(name.compareToIgnoreCase("BuySellOk")==0) return 1;
    if(name.compareToIgnoreCase("CreditHold")==0) return 1;
    if(name.compareToIgnoreCase("CreditHoldAmount")==0) return 14;
    if(name.compareToIgnoreCase("TaxStatus")==0) return 1;
    if(name.compareToIgnoreCase("TaxID")==0) return 32;
    if(name.compareToIgnoreCase("OrderEntryNotes")==0) return -1;
    if(name.compareToIgnoreCase("InternalNotes")==0) return -1;
    if(name.compareToIgnoreCase("SalesUserID")==0) return 32;
    if(name.compareToIgnoreCase("RepresentativeID")==0) return 32;
    if(name.compareToIgnoreCase("CSRUserID")==0) return 32;
    if(name.compareToIgnoreCase("OutOfTerritory")==0) return 1;
    if(name.compareToIgnoreCase("ResaleSourceThrough")==0) return 1;
    if(name.compareToIgnoreCase("TaxFreight")==0) return 1;
    return -1;
  }
  /**
   * Uses the same DB_COL_ numbering as get(int). An unknown index is ignored silently. Every test
   * runs, since there is no else, but at most one matches.
   */
  public void set(int col,String strValue)
  {
    // Each index goes through the typed setter, so that setter's length limit and change test
    // apply, and bDirty is set only when the value actually differs.
    if(col==DB_COL_DistributorID) setDistributorID(strValue);
    if(col==DB_COL_DistributorName) setDistributorName(strValue);
    if(col==DB_COL_DisplayID) setDisplayID(strValue);
    if(col==DB_COL_Role) setRole(strValue);
    // Text for the three int columns goes through intOrZero, and the typed setter then compares
    // the result with the current int by plain inequality.
    if(col==DB_COL_CustomerRank) setCustomerRank(intOrZero(strValue));
    if(col==DB_COL_DefaultContactDBID) setDefaultContactDBID(strValue);
    if(col==DB_COL_DefaultContactID) setDefaultContactID(intOrZero(strValue));
    if(col==DB_COL_AccountingContactDBID) setAccountingContactDBID(strValue);
    if(col==DB_COL_AccountingContactID) setAccountingContactID(intOrZero(strValue));
    if(col==DB_COL_SoldName) setSoldName(strValue);
    if(col==DB_COL_SoldLine1) setSoldLine1(strValue);
    if(col==DB_COL_SoldLine2) setSoldLine2(strValue);
    if(col==DB_COL_SoldCity) setSoldCity(strValue);
    if(col==DB_COL_SoldState) setSoldState(strValue);
    if(col==DB_COL_SoldZip) setSoldZip(strValue);
    if(col==DB_COL_SoldCounty) setSoldCounty(strValue);
    if(col==DB_COL_SoldCountry) setSoldCountry(strValue);
    if(col==DB_COL_ShipName) setShipName(strValue);
    if(col==DB_COL_ShipLine1) setShipLine1(strValue);
    if(col==DB_COL_ShipLine2) setShipLine2(strValue);
    if(col==DB_COL_ShipCity) setShipCity(strValue);
    if(col==DB_COL_ShipState) setShipState(strValue);
    if(col==DB_COL_ShipZip) setShipZip(strValue);
    if(col==DB_COL_ShipCounty) setShipCounty(strValue);
    if(col==DB_COL_ShipCountry) setShipCountry(strValue);
    if(col==DB_COL_BillName) setBillName(strValue);
    if(col==DB_COL_BillLine1) setBillLine1(strValue);
    if(col==DB_COL_BillLine2) setBillLine2(strValue);
    if(col==DB_COL_BillCity) setBillCity(strValue);
    if(col==DB_COL_BillState) setBillState(strValue);
    if(col==DB_COL_BillZip) setBillZip(strValue);
    if(col==DB_COL_BillCounty) setBillCounty(strValue);
    if(col==DB_COL_BillCountry) setBillCountry(strValue);
    if(col==DB_COL_ParentCompany) setParentCompany(strValue);
    // Logo has no string form, so DB_COL_Logo cannot be set here.
    if(col==DB_COL_CreateUserID) setCreateUserID(strValue);
    // Date text goes through getS2D, the partner of the getD2S that get(int) uses at the same
    // index, so get(i) followed by set(i, ...) sends a date through both helpers.
    if(col==DB_COL_CreateDate) setCreateDate(getS2D(strValue));
    if(col==DB_COL_UpdateUserID) setUpdateUserID(strValue);
    if(col==DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
    if(col==DB_COL_PreferredCustomer) setPreferredCustomer(strValue);
    if(col==DB_COL_EMailConfirmingCopies) setEMailConfirmingCopies(strValue);
    if(col==DB_COL_EMailScheduleChanges) setEMailScheduleChanges(strValue);
    if(col==DB_COL_AllOrdersOnWeb) setAllOrdersOnWeb(strValue);
    if(col==DB_COL_SendRawData) setSendRawData(strValue);
    if(col==DB_COL_TermText) setTermText(strValue);
    if(col==DB_COL_InvoiceTermText) setInvoiceTermText(strValue);
    if(col==DB_COL_Active) setActive(strValue);
    if(col==DB_COL_BuySellOk) setBuySellOk(strValue);
    if(col==DB_COL_CreditHold) setCreditHold(strValue);
    if(col==DB_COL_CreditHoldAmount) setCreditHoldAmount(bdOrZero(strValue));
    if(col==DB_COL_TaxStatus) setTaxStatus(strValue);
    if(col==DB_COL_TaxID) setTaxID(strValue);
    if(col==DB_COL_OrderEntryNotes) setOrderEntryNotes(strValue);
    if(col==DB_COL_InternalNotes) setInternalNotes(strValue);
    if(col==DB_COL_SalesUserID) setSalesUserID(strValue);
    if(col==DB_COL_RepresentativeID) setRepresentativeID(strValue);
    if(col==DB_COL_CSRUserID) setCSRUserID(strValue);
    if(col==DB_COL_OutOfTerritory) setOutOfTerritory(strValue);
    if(col==DB_COL_ResaleSourceThrough) setResaleSourceThrough(strValue);
    if(col==DB_COL_TaxFreight) setTaxFreight(strValue);
  }
  /**
   * Instance form of getSelectListS for callers holding an object. It returns the same string.
   */
  public String getSelectList()
  {
    return getSelectListS();
  }
  /**
   * Column order here defines the positions read by set(ResultSet). It must stay in step with the
   * DB_COL_ numbers and the insert and update column lists.
   */
  public static String getSelectListS()
  {
    // Sixty names in DB_COL_ order, passed through the inherited conditionSelectListS. A ResultSet
    // built with any other order puts values into the wrong fields, and wherever the types
    // convert, e.g. SOLDCITY and SOLDSTATE swapped, no error is raised.
    return conditionSelectListS("DISTRIBUTORID,DISTRIBUTORNAME,DISPLAYID,ROLE,CUSTOMERRANK,DEFAULTCONTACTDBID,DEFAULTCONTACTID,ACCOUNTINGCONTACTDBID,ACCOUNTINGCONTACTID,SOLDNAME,SOLDLINE1,SOLDLINE2,SOLDCITY,SOLDSTATE,SOLDZIP,SOLDCOUNTY,SOLDCOUNTRY,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,PARENTCOMPANY,LOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,PREFERREDCUSTOMER,EMAILCONFIRMINGCOPIES,EMAILSCHEDULECHANGES,ALLORDERSONWEB,SENDRAWDATA,TERMTEXT,INVOICETERMTEXT,ACTIVE,BUYSELLOK,CREDITHOLD,CREDITHOLDAMOUNT,TAXSTATUS,TAXID,ORDERENTRYNOTES,INTERNALNOTES,SALESUSERID,REPRESENTATIVEID,CSRUSERID,OUTOFTERRITORY,RESALESOURCETHROUGH,TAXFREIGHT");
  }
  public String getTableName()
  {
    // Used by insert, update and delete. getTableNameS returns the same name for the static
    // queries, so the two literals have to stay equal.
    return "CHSC_DISTRIBUTORS";
  }
  public static String getTableNameS()
  {
    return "CHSC_DISTRIBUTORS";
  }
  /**
   * Resets every field to an empty default and marks the row new. It does not touch bDirty or the
   * stored key, so clearKeys is needed as well to drop the row identity. The connection may be
   * null, as the no-argument constructor passes.
   */
  public void clear(Connection conn) throws SQLException
  {
    // Because bNew goes true here, an object cleared after a load counts as new again, even though
    // strKeyDistributorID still names the row it came from.
    bNew=true;
    // Fields are assigned directly, not through the setters, so no length test or change test runs
    // and bDirty keeps whatever value it had.
    strDistributorID="";
    strDistributorName="";
    strDisplayID="";
    strRole="";
    nCustomerRank=0;
    strDefaultContactDBID="";
    nDefaultContactID=0;
    strAccountingContactDBID="";
    nAccountingContactID=0;
    strSoldName="";
    strSoldLine1="";
    strSoldLine2="";
    strSoldCity="";
    strSoldState="";
    strSoldZip="";
    strSoldCounty="";
    strSoldCountry="";
    strShipName="";
    strShipLine1="";
    strShipLine2="";
    strShipCity="";
    strShipState="";
    strShipZip="";
    strShipCounty="";
    strShipCountry="";
    strBillName="";
    strBillLine1="";
    strBillLine2="";
    strBillCity="";
    strBillState="";
    strBillZip="";
    strBillCounty="";
    strBillCountry="";
    strParentCompany="";
    // An empty array rather than null, so a fresh insert binds zero bytes for LOGO.
    byteLogo=new byte[0];
    // Both user ID fields are emptied and nothing here refills them, so a new row carries empty
    // CreateUserID and UpdateUserID unless a setter or preInsert assigns them before the bind.
    strCreateUserID="";
    // Both timestamps come from getDBTime(conn), taken separately, so they can differ slightly.
    dateCreateDate=getDBTime(conn);
    strUpdateUserID="";
    dateUpdateDate=getDBTime(conn);
    strPreferredCustomer="";
    strEMailConfirmingCopies="";
    strEMailScheduleChanges="";
    strAllOrdersOnWeb="";
    strSendRawData="";
    strTermText="";
    strInvoiceTermText="";
    strActive="";
    strBuySellOk="";
    strCreditHold="";
    // ZERO here, but a row loaded with a NULL amount leaves this field null.
    bdCreditHoldAmount=BigDecimal.ZERO;
    strTaxStatus="";
    strTaxID="";
    strOrderEntryNotes="";
    strInternalNotes="";
    strSalesUserID="";
    strRepresentativeID="";
    strCSRUserID="";
    strOutOfTerritory="";
    strResaleSourceThrough="";
    // The last reset matches column 60. A column added to the table needs a line here as well, or
    // a cleared object keeps that field's previous value.
    strTaxFreight="";
  }
  /**
   * Clears only the ID and the new flag. strKeyDistributorID is kept.
   */
  public void clearKeys(Connection conn) throws SQLException
  {
    // On its own, clearKeys leaves every other field untouched, so a loaded object passed through
    // it keeps all its data with an empty DistributorID and bNew true.
    bNew=true;
    strDistributorID="";
  }
  /**
   * Expects a ResultSet from a query built with getSelectListS(), since columns are read by
   * position, not by name. Clears bNew and bDirty because the fields now match a stored row.
   */
  public void set(ResultSet res) throws SQLException
  {
    // Flags are cleared before any column is read. If a getString part way through throws, the
    // object is left marked stored and clean with only the earlier columns replaced and
    // strKeyDistributorID unchanged, since the key is assigned last.
    bNew=false;
    bDirty=false;
    // Columns are read by number in ascending order from 1 to 60. The query's select list has to
    // start like getSelectListS, and any extra columns after position 60 are never read.
    strDistributorID=res.getString(DB_COL_DistributorID);
    // Trailing blanks are stripped from every non-null string column, so "AB   " loads as "AB". A
    // NULL column stays null here, unlike clear(), which uses "".
    if(strDistributorID!=null) strDistributorID=StringExtras.rtrim(strDistributorID);
    strDistributorName=res.getString(DB_COL_DistributorName);
    if(strDistributorName!=null) strDistributorName=StringExtras.rtrim(strDistributorName);
    strDisplayID=res.getString(DB_COL_DisplayID);
    if(strDisplayID!=null) strDisplayID=StringExtras.rtrim(strDisplayID);
    strRole=res.getString(DB_COL_Role);
    if(strRole!=null) strRole=StringExtras.rtrim(strRole);
    // getInt returns 0 for SQL NULL. A NULL and a stored 0 load the same way for the three int
    // fields.
    nCustomerRank=res.getInt(DB_COL_CustomerRank);
    strDefaultContactDBID=res.getString(DB_COL_DefaultContactDBID);
    if(strDefaultContactDBID!=null) strDefaultContactDBID=StringExtras.rtrim(strDefaultContactDBID);
    nDefaultContactID=res.getInt(DB_COL_DefaultContactID);
    strAccountingContactDBID=res.getString(DB_COL_AccountingContactDBID);
    if(strAccountingContactDBID!=null) strAccountingContactDBID=StringExtras.rtrim(strAccountingContactDBID);
    nAccountingContactID=res.getInt(DB_COL_AccountingContactID);
    strSoldName=res.getString(DB_COL_SoldName);
    if(strSoldName!=null) strSoldName=StringExtras.rtrim(strSoldName);
    strSoldLine1=res.getString(DB_COL_SoldLine1);
    if(strSoldLine1!=null) strSoldLine1=StringExtras.rtrim(strSoldLine1);
    strSoldLine2=res.getString(DB_COL_SoldLine2);
    if(strSoldLine2!=null) strSoldLine2=StringExtras.rtrim(strSoldLine2);
    strSoldCity=res.getString(DB_COL_SoldCity);
    if(strSoldCity!=null) strSoldCity=StringExtras.rtrim(strSoldCity);
    strSoldState=res.getString(DB_COL_SoldState);
    if(strSoldState!=null) strSoldState=StringExtras.rtrim(strSoldState);
    strSoldZip=res.getString(DB_COL_SoldZip);
    if(strSoldZip!=null) strSoldZip=StringExtras.rtrim(strSoldZip);
    strSoldCounty=res.getString(DB_COL_SoldCounty);
    if(strSoldCounty!=null) strSoldCounty=StringExtras.rtrim(strSoldCounty);
    strSoldCountry=res.getString(DB_COL_SoldCountry);
    if(strSoldCountry!=null) strSoldCountry=StringExtras.rtrim(strSoldCountry);
    strShipName=res.getString(DB_COL_ShipName);
    if(strShipName!=null) strShipName=StringExtras.rtrim(strShipName);
    strShipLine1=res.getString(DB_COL_ShipLine1);
    if(strShipLine1!=null) strShipLine1=StringExtras.rtrim(strShipLine1);
    strShipLine2=res.getString(DB_COL_ShipLine2);
    if(strShipLine2!=null) strShipLine2=StringExtras.rtrim(strShipLine2);
    strShipCity=res.getString(DB_COL_ShipCity);
    if(strShipCity!=null) strShipCity=StringExtras.rtrim(strShipCity);
    strShipState=res.getString(DB_COL_ShipState);
    if(strShipState!=null) strShipState=StringExtras.rtrim(strShipState);
    strShipZip=res.getString(DB_COL_ShipZip);
    if(strShipZip!=null) strShipZip=StringExtras.rtrim(strShipZip);
    strShipCounty=res.getString(DB_COL_ShipCounty);
    if(strShipCounty!=null) strShipCounty=StringExtras.rtrim(strShipCounty);
    strShipCountry=res.getString(DB_COL_ShipCountry);
    if(strShipCountry!=null) strShipCountry=StringExtras.rtrim(strShipCountry);
    strBillName=res.getString(DB_COL_BillName);
    if(strBillName!=null) strBillName=StringExtras.rtrim(strBillName);
    strBillLine1=res.getString(DB_COL_BillLine1);
    if(strBillLine1!=null) strBillLine1=StringExtras.rtrim(strBillLine1);
    strBillLine2=res.getString(DB_COL_BillLine2);
    if(strBillLine2!=null) strBillLine2=StringExtras.rtrim(strBillLine2);
    strBillCity=res.getString(DB_COL_BillCity);
    if(strBillCity!=null) strBillCity=StringExtras.rtrim(strBillCity);
    strBillState=res.getString(DB_COL_BillState);
    if(strBillState!=null) strBillState=StringExtras.rtrim(strBillState);
    strBillZip=res.getString(DB_COL_BillZip);
    if(strBillZip!=null) strBillZip=StringExtras.rtrim(strBillZip);
    strBillCounty=res.getString(DB_COL_BillCounty);
    if(strBillCounty!=null) strBillCounty=StringExtras.rtrim(strBillCounty);
    strBillCountry=res.getString(DB_COL_BillCountry);
    if(strBillCountry!=null) strBillCountry=StringExtras.rtrim(strBillCountry);
    strParentCompany=res.getString(DB_COL_ParentCompany);
    if(strParentCompany!=null) strParentCompany=StringExtras.rtrim(strParentCompany);
    // The logo is read through the inherited getBLOB rather than ResultSet.getBytes, at position
    // 35.
    byteLogo=getBLOB(res,DB_COL_Logo);
    strCreateUserID=res.getString(DB_COL_CreateUserID);
    if(strCreateUserID!=null) strCreateUserID=StringExtras.rtrim(strCreateUserID);
    // getTimestamp gives null for SQL NULL and otherwise a Timestamp, which is stored in the Date
    // field without conversion.
    dateCreateDate=res.getTimestamp(DB_COL_CreateDate);
    strUpdateUserID=res.getString(DB_COL_UpdateUserID);
    if(strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
    dateUpdateDate=res.getTimestamp(DB_COL_UpdateDate);
    strPreferredCustomer=res.getString(DB_COL_PreferredCustomer);
    if(strPreferredCustomer!=null) strPreferredCustomer=StringExtras.rtrim(strPreferredCustomer);
    strEMailConfirmingCopies=res.getString(DB_COL_EMailConfirmingCopies);
    if(strEMailConfirmingCopies!=null) strEMailConfirmingCopies=StringExtras.rtrim(strEMailConfirmingCopies);
    strEMailScheduleChanges=res.getString(DB_COL_EMailScheduleChanges);
    if(strEMailScheduleChanges!=null) strEMailScheduleChanges=StringExtras.rtrim(strEMailScheduleChanges);
    strAllOrdersOnWeb=res.getString(DB_COL_AllOrdersOnWeb);
    if(strAllOrdersOnWeb!=null) strAllOrdersOnWeb=StringExtras.rtrim(strAllOrdersOnWeb);
    strSendRawData=res.getString(DB_COL_SendRawData);
    if(strSendRawData!=null) strSendRawData=StringExtras.rtrim(strSendRawData);
    strTermText=res.getString(DB_COL_TermText);
    if(strTermText!=null) strTermText=StringExtras.rtrim(strTermText);
    strInvoiceTermText=res.getString(DB_COL_InvoiceTermText);
    if(strInvoiceTermText!=null) strInvoiceTermText=StringExtras.rtrim(strInvoiceTermText);
    strActive=res.getString(DB_COL_Active);
    if(strActive!=null) strActive=StringExtras.rtrim(strActive);
    strBuySellOk=res.getString(DB_COL_BuySellOk);
    if(strBuySellOk!=null) strBuySellOk=StringExtras.rtrim(strBuySellOk);
    strCreditHold=res.getString(DB_COL_CreditHold);
    if(strCreditHold!=null) strCreditHold=StringExtras.rtrim(strCreditHold);
    // getBigDecimal returns null for SQL NULL. After a load this field can be null, even though
    // clear() sets ZERO.
    bdCreditHoldAmount=res.getBigDecimal(DB_COL_CreditHoldAmount);
    strTaxStatus=res.getString(DB_COL_TaxStatus);
    if(strTaxStatus!=null) strTaxStatus=StringExtras.rtrim(strTaxStatus);
    strTaxID=res.getString(DB_COL_TaxID);
    if(strTaxID!=null) strTaxID=StringExtras.rtrim(strTaxID);
    strOrderEntryNotes=res.getString(DB_COL_OrderEntryNotes);
    if(strOrderEntryNotes!=null) strOrderEntryNotes=StringExtras.rtrim(strOrderEntryNotes);
    strInternalNotes=res.getString(DB_COL_InternalNotes);
    if(strInternalNotes!=null) strInternalNotes=StringExtras.rtrim(strInternalNotes);
    strSalesUserID=res.getString(DB_COL_SalesUserID);
    if(strSalesUserID!=null) strSalesUserID=StringExtras.rtrim(strSalesUserID);
    strRepresentativeID=res.getString(DB_COL_RepresentativeID);
    if(strRepresentativeID!=null) strRepresentativeID=StringExtras.rtrim(strRepresentativeID);
    strCSRUserID=res.getString(DB_COL_CSRUserID);
    if(strCSRUserID!=null) strCSRUserID=StringExtras.rtrim(strCSRUserID);
    strOutOfTerritory=res.getString(DB_COL_OutOfTerritory);
    if(strOutOfTerritory!=null) strOutOfTerritory=StringExtras.rtrim(strOutOfTerritory);
    strResaleSourceThrough=res.getString(DB_COL_ResaleSourceThrough);
    if(strResaleSourceThrough!=null) strResaleSourceThrough=StringExtras.rtrim(strResaleSourceThrough);
    strTaxFreight=res.getString(DB_COL_TaxFreight);
    if(strTaxFreight!=null) strTaxFreight=StringExtras.rtrim(strTaxFreight);
    // The key is taken after trimming, so it matches the trimmed ID that the getters return.
    strKeyDistributorID=strDistributorID;
  }
  /**
   * Copies field values only. The key, bNew and bDirty stay this object's own, so a following
   * update writes obj's values to this object's row. The logo array, dates and BigDecimal are
   * shared references, not copies.
   */
  public void copyAll(_CHSC_DISTRIBUTORS obj)
  {
    // A null obj throws NullPointerException on this first line, before any field changes. Fields
    // are assigned directly, so no setter logic runs and bDirty is not set even when every value
    // differs.
    strDistributorID=obj.strDistributorID;
    strDistributorName=obj.strDistributorName;
    strDisplayID=obj.strDisplayID;
    strRole=obj.strRole;
    nCustomerRank=obj.nCustomerRank;
    strDefaultContactDBID=obj.strDefaultContactDBID;
    nDefaultContactID=obj.nDefaultContactID;
    strAccountingContactDBID=obj.strAccountingContactDBID;
    nAccountingContactID=obj.nAccountingContactID;
    strSoldName=obj.strSoldName;
    strSoldLine1=obj.strSoldLine1;
    strSoldLine2=obj.strSoldLine2;
    strSoldCity=obj.strSoldCity;
    strSoldState=obj.strSoldState;
    strSoldZip=obj.strSoldZip;
    strSoldCounty=obj.strSoldCounty;
    strSoldCountry=obj.strSoldCountry;
    strShipName=obj.strShipName;
    strShipLine1=obj.strShipLine1;
    strShipLine2=obj.strShipLine2;
    strShipCity=obj.strShipCity;
    strShipState=obj.strShipState;
    strShipZip=obj.strShipZip;
    strShipCounty=obj.strShipCounty;
    strShipCountry=obj.strShipCountry;
    strBillName=obj.strBillName;
    strBillLine1=obj.strBillLine1;
    strBillLine2=obj.strBillLine2;
    strBillCity=obj.strBillCity;
    strBillState=obj.strBillState;
    strBillZip=obj.strBillZip;
    strBillCounty=obj.strBillCounty;
    strBillCountry=obj.strBillCountry;
    strParentCompany=obj.strParentCompany;
    // Both objects now point at one byte array. Changing its contents through either object
    // affects both.
    byteLogo=obj.byteLogo;
    strCreateUserID=obj.strCreateUserID;
    // Dates are mutable java.util.Date objects now shared with obj, so setTime on either one
    // changes both. Strings are immutable and ints are copied by value, so those fields are
    // independent.
    dateCreateDate=obj.dateCreateDate;
    strUpdateUserID=obj.strUpdateUserID;
    dateUpdateDate=obj.dateUpdateDate;
    strPreferredCustomer=obj.strPreferredCustomer;
    strEMailConfirmingCopies=obj.strEMailConfirmingCopies;
    strEMailScheduleChanges=obj.strEMailScheduleChanges;
    strAllOrdersOnWeb=obj.strAllOrdersOnWeb;
    strSendRawData=obj.strSendRawData;
    strTermText=obj.strTermText;
    strInvoiceTermText=obj.strInvoiceTermText;
    strActive=obj.strActive;
    strBuySellOk=obj.strBuySellOk;
    strCreditHold=obj.strCreditHold;
    // The BigDecimal reference is shared too, but BigDecimal is immutable, so sharing it has no
    // side effect.
    bdCreditHoldAmount=obj.bdCreditHoldAmount;
    strTaxStatus=obj.strTaxStatus;
    strTaxID=obj.strTaxID;
    strOrderEntryNotes=obj.strOrderEntryNotes;
    strInternalNotes=obj.strInternalNotes;
    strSalesUserID=obj.strSalesUserID;
    strRepresentativeID=obj.strRepresentativeID;
    strCSRUserID=obj.strCSRUserID;
    strOutOfTerritory=obj.strOutOfTerritory;
    strResaleSourceThrough=obj.strResaleSourceThrough;
    strTaxFreight=obj.strTaxFreight;
  }
  /**
   * The order is fixed: preInsert runs before the statement is built, so values it sets are
   * written. Key and flags are updated only after execute succeeds, and postInsert runs last.
   */
  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);
    // The table comes from getTableName, so a subclass overriding it inserts elsewhere, while the
    // column list is a literal here and not taken from getSelectListS.
    String strQuery="INSERT INTO "+getTableName()+"("
	+conditionSelectListS("DISTRIBUTORID,DISTRIBUTORNAME,DISPLAYID,ROLE,CUSTOMERRANK,DEFAULTCONTACTDBID,DEFAULTCONTACTID,ACCOUNTINGCONTACTDBID,ACCOUNTINGCONTACTID,SOLDNAME,SOLDLINE1,SOLDLINE2,SOLDCITY,SOLDSTATE,SOLDZIP,SOLDCOUNTY,SOLDCOUNTRY,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,PARENTCOMPANY,LOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,PREFERREDCUSTOMER,EMAILCONFIRMINGCOPIES,EMAILSCHEDULECHANGES,ALLORDERSONWEB,SENDRAWDATA,TERMTEXT,INVOICETERMTEXT,ACTIVE,BUYSELLOK,CREDITHOLD,CREDITHOLDAMOUNT,TAXSTATUS,TAXID,ORDERENTRYNOTES,INTERNALNOTES,SALESUSERID,REPRESENTATIVEID,CSRUSERID,OUTOFTERRITORY,RESALESOURCETHROUGH,TAXFREIGHT")
	+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+")";
    // The VALUES list has exactly 60 placeholders, one per DB_COL_ constant. A missing or extra
    // one fails when a parameter is bound or when executing.
    try (PreparedStatement stmt=conn.prepareStatement(strQuery))
    {
      // Each bind uses the DB_COL_ constant as the parameter index, e.g. DB_COL_SoldZip (15) fills
      // the fifteenth question mark, which lines up with SOLDZIP as the fifteenth name in the
      // column list.
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_DistributorName,strDistributorName);
      stmt.setString(DB_COL_DisplayID,strDisplayID);
      stmt.setString(DB_COL_Role,strRole);
      // setInt has no null form, so a rank that is 0 from clear or from a NULL column is written
      // as 0.
      stmt.setInt(DB_COL_CustomerRank,nCustomerRank);
      stmt.setString(DB_COL_DefaultContactDBID,strDefaultContactDBID);
      stmt.setInt(DB_COL_DefaultContactID,nDefaultContactID);
      stmt.setString(DB_COL_AccountingContactDBID,strAccountingContactDBID);
      stmt.setInt(DB_COL_AccountingContactID,nAccountingContactID);
      stmt.setString(DB_COL_SoldName,strSoldName);
      stmt.setString(DB_COL_SoldLine1,strSoldLine1);
      stmt.setString(DB_COL_SoldLine2,strSoldLine2);
      stmt.setString(DB_COL_SoldCity,strSoldCity);
      stmt.setString(DB_COL_SoldState,strSoldState);
      stmt.setString(DB_COL_SoldZip,strSoldZip);
      stmt.setString(DB_COL_SoldCounty,strSoldCounty);
      stmt.setString(DB_COL_SoldCountry,strSoldCountry);
      stmt.setString(DB_COL_ShipName,strShipName);
      stmt.setString(DB_COL_ShipLine1,strShipLine1);
      stmt.setString(DB_COL_ShipLine2,strShipLine2);
      stmt.setString(DB_COL_ShipCity,strShipCity);
      stmt.setString(DB_COL_ShipState,strShipState);
      stmt.setString(DB_COL_ShipZip,strShipZip);
      stmt.setString(DB_COL_ShipCounty,strShipCounty);
      stmt.setString(DB_COL_ShipCountry,strShipCountry);
      stmt.setString(DB_COL_BillName,strBillName);
      stmt.setString(DB_COL_BillLine1,strBillLine1);
      stmt.setString(DB_COL_BillLine2,strBillLine2);
      stmt.setString(DB_COL_BillCity,strBillCity);
      stmt.setString(DB_COL_BillState,strBillState);
      stmt.setString(DB_COL_BillZip,strBillZip);
      stmt.setString(DB_COL_BillCounty,strBillCounty);
      stmt.setString(DB_COL_BillCountry,strBillCountry);
      stmt.setString(DB_COL_ParentCompany,strParentCompany);
      // After clear this binds an empty array. After a load it binds whatever getBLOB returned.
      stmt.setBytes(DB_COL_Logo,byteLogo);
      stmt.setString(DB_COL_CreateUserID,strCreateUserID);
      // A null date is bound as SQL NULL. Otherwise it is converted to Timestamp to keep the time
      // of day, e.g. 14:05:30 survives rather than being cut to the date.
      stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));
      stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_PreferredCustomer,strPreferredCustomer);
      stmt.setString(DB_COL_EMailConfirmingCopies,strEMailConfirmingCopies);
      stmt.setString(DB_COL_EMailScheduleChanges,strEMailScheduleChanges);
      stmt.setString(DB_COL_AllOrdersOnWeb,strAllOrdersOnWeb);
      stmt.setString(DB_COL_SendRawData,strSendRawData);
      stmt.setString(DB_COL_TermText,strTermText);
      stmt.setString(DB_COL_InvoiceTermText,strInvoiceTermText);
      stmt.setString(DB_COL_Active,strActive);
      stmt.setString(DB_COL_BuySellOk,strBuySellOk);
      stmt.setString(DB_COL_CreditHold,strCreditHold);
      // Rounded to the column's length of 14 with scale 2 only at write time. The in-memory value
      // keeps whatever scale the setter was given.
      stmt.setBigDecimal(DB_COL_CreditHoldAmount,doBDRounding("CreditHoldAmount",bdCreditHoldAmount,14,2));
      stmt.setString(DB_COL_TaxStatus,strTaxStatus);
      stmt.setString(DB_COL_TaxID,strTaxID);
      stmt.setString(DB_COL_OrderEntryNotes,strOrderEntryNotes);
      stmt.setString(DB_COL_InternalNotes,strInternalNotes);
      stmt.setString(DB_COL_SalesUserID,strSalesUserID);
      stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
      stmt.setString(DB_COL_CSRUserID,strCSRUserID);
      stmt.setString(DB_COL_OutOfTerritory,strOutOfTerritory);
      stmt.setString(DB_COL_ResaleSourceThrough,strResaleSourceThrough);
      stmt.setString(DB_COL_TaxFreight,strTaxFreight);
      // If execute throws, the exception leaves through the try-with-resources, which still closes
      // the statement, and nothing after the block runs.
      stmt.execute();
    }
    // Links the object to the row just written, so later update and delete calls find it. If
    // execute throws, this and the flag resets are skipped, and bNew stays true.
    strKeyDistributorID=strDistributorID;
    bDirty=false;
    bNew=false;
    // postInsert runs after the flags are reset, so it sees bNew false, bDirty false and
    // strKeyDistributorID equal to the new ID. An exception it throws reaches the caller even
    // though the row is already written.
    postInsert(conn);
  }
  /**
   * Writes every column, not only the changed ones. The WHERE clause uses strKeyDistributorID. If
   * DistributorID was changed since the last load, insert or update, this moves the stored row to the new
   * ID.
   */
  public void update(Connection conn) throws SQLException
  {
    // preUpdate runs before getWhereFilter is called, so a key it changes is the one the WHERE
    // clause uses, and field values it assigns are part of the SET list.
    preUpdate(conn);
    // The SET list has 60 columns in DB_COL_ order, ending with a space before the WHERE text that
    // getWhereFilter appends.
    String strQuery="UPDATE "+getTableName()+" SET "
	+conditionSelectListS("DISTRIBUTORID=?,DISTRIBUTORNAME=?,DISPLAYID=?,ROLE=?,CUSTOMERRANK=?,DEFAULTCONTACTDBID=?,DEFAULTCONTACTID=?,ACCOUNTINGCONTACTDBID=?,ACCOUNTINGCONTACTID=?,SOLDNAME=?,SOLDLINE1=?,SOLDLINE2=?,SOLDCITY=?,SOLDSTATE=?,SOLDZIP=?,SOLDCOUNTY=?,SOLDCOUNTRY=?,SHIPNAME=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,BILLNAME=?,BILLLINE1=?,BILLLINE2=?,BILLCITY=?,BILLSTATE=?,BILLZIP=?,BILLCOUNTY=?,BILLCOUNTRY=?,PARENTCOMPANY=?,LOGO=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,PREFERREDCUSTOMER=?,EMAILCONFIRMINGCOPIES=?,EMAILSCHEDULECHANGES=?,ALLORDERSONWEB=?,SENDRAWDATA=?,TERMTEXT=?,INVOICETERMTEXT=?,ACTIVE=?,BUYSELLOK=?,CREDITHOLD=?,CREDITHOLDAMOUNT=?,TAXSTATUS=?,TAXID=?,ORDERENTRYNOTES=?,INTERNALNOTES=?,SALESUSERID=?,REPRESENTATIVEID=?,CSRUSERID=?,OUTOFTERRITORY=?,RESALESOURCETHROUGH=?,TAXFREIGHT=? ")
	+getWhereFilter(conn);
    // Unlike delete, update uses a PreparedStatement for the sixty values. Only the key in the
    // WHERE text is placed as literal SQL.
    try (PreparedStatement stmt=conn.prepareStatement(strQuery))
    {
      // Same parameter numbering as insert. The getWhereFilter text has no placeholders, so 60 is
      // the last parameter index.
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_DistributorName,strDistributorName);
      stmt.setString(DB_COL_DisplayID,strDisplayID);
      stmt.setString(DB_COL_Role,strRole);
      stmt.setInt(DB_COL_CustomerRank,nCustomerRank);
      stmt.setString(DB_COL_DefaultContactDBID,strDefaultContactDBID);
      stmt.setInt(DB_COL_DefaultContactID,nDefaultContactID);
      stmt.setString(DB_COL_AccountingContactDBID,strAccountingContactDBID);
      stmt.setInt(DB_COL_AccountingContactID,nAccountingContactID);
      stmt.setString(DB_COL_SoldName,strSoldName);
      stmt.setString(DB_COL_SoldLine1,strSoldLine1);
      stmt.setString(DB_COL_SoldLine2,strSoldLine2);
      stmt.setString(DB_COL_SoldCity,strSoldCity);
      stmt.setString(DB_COL_SoldState,strSoldState);
      stmt.setString(DB_COL_SoldZip,strSoldZip);
      stmt.setString(DB_COL_SoldCounty,strSoldCounty);
      stmt.setString(DB_COL_SoldCountry,strSoldCountry);
      stmt.setString(DB_COL_ShipName,strShipName);
      stmt.setString(DB_COL_ShipLine1,strShipLine1);
      stmt.setString(DB_COL_ShipLine2,strShipLine2);
      stmt.setString(DB_COL_ShipCity,strShipCity);
      stmt.setString(DB_COL_ShipState,strShipState);
      stmt.setString(DB_COL_ShipZip,strShipZip);
      stmt.setString(DB_COL_ShipCounty,strShipCounty);
      stmt.setString(DB_COL_ShipCountry,strShipCountry);
      stmt.setString(DB_COL_BillName,strBillName);
      stmt.setString(DB_COL_BillLine1,strBillLine1);
      stmt.setString(DB_COL_BillLine2,strBillLine2);
      stmt.setString(DB_COL_BillCity,strBillCity);
      stmt.setString(DB_COL_BillState,strBillState);
      stmt.setString(DB_COL_BillZip,strBillZip);
      stmt.setString(DB_COL_BillCounty,strBillCounty);
      stmt.setString(DB_COL_BillCountry,strBillCountry);
      stmt.setString(DB_COL_ParentCompany,strParentCompany);
      // Update always writes LOGO, so an object whose byteLogo is the empty array from clear
      // writes zero bytes over what the column held.
      stmt.setBytes(DB_COL_Logo,byteLogo);
      stmt.setString(DB_COL_CreateUserID,strCreateUserID);
      // Dates are written back from the fields as they are. Nothing in update itself assigns
      // dateUpdateDate, so that column changes only if a setter, copyAll or preUpdate changed the
      // field.
      stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));
      stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_PreferredCustomer,strPreferredCustomer);
      stmt.setString(DB_COL_EMailConfirmingCopies,strEMailConfirmingCopies);
      stmt.setString(DB_COL_EMailScheduleChanges,strEMailScheduleChanges);
      stmt.setString(DB_COL_AllOrdersOnWeb,strAllOrdersOnWeb);
      stmt.setString(DB_COL_SendRawData,strSendRawData);
      stmt.setString(DB_COL_TermText,strTermText);
      stmt.setString(DB_COL_InvoiceTermText,strInvoiceTermText);
      stmt.setString(DB_COL_Active,strActive);
      stmt.setString(DB_COL_BuySellOk,strBuySellOk);
      stmt.setString(DB_COL_CreditHold,strCreditHold);
      // Same rounding call as insert. The rounded result is only bound, and bdCreditHoldAmount
      // keeps its unrounded value afterwards.
      stmt.setBigDecimal(DB_COL_CreditHoldAmount,doBDRounding("CreditHoldAmount",bdCreditHoldAmount,14,2));
      stmt.setString(DB_COL_TaxStatus,strTaxStatus);
      stmt.setString(DB_COL_TaxID,strTaxID);
      stmt.setString(DB_COL_OrderEntryNotes,strOrderEntryNotes);
      stmt.setString(DB_COL_InternalNotes,strInternalNotes);
      stmt.setString(DB_COL_SalesUserID,strSalesUserID);
      stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
      stmt.setString(DB_COL_CSRUserID,strCSRUserID);
      stmt.setString(DB_COL_OutOfTerritory,strOutOfTerritory);
      stmt.setString(DB_COL_ResaleSourceThrough,strResaleSourceThrough);
      stmt.setString(DB_COL_TaxFreight,strTaxFreight);
      stmt.execute();
      // Only reached if execute returned normally. On an SQLException the object stays dirty and
      // postUpdate is not called.
      strKeyDistributorID=strDistributorID;
      bDirty=false;
    }
    // postUpdate runs outside the try block, after the statement is closed. update never touches
    // bNew, so an object still marked new before update stays marked new after it.
    postUpdate(conn);
  }
  /**
   * The key is put into the SQL text through quote(conn, ...), not bound as a parameter. Before
   * any load, insert or update the key field was never assigned.
   */
  public String getWhereFilter(Connection conn)
  {
    // The leading space is needed because delete appends this text straight after the table name,
    // giving DELETE FROM CHSC_DISTRIBUTORS WHERE DistributorID = followed by quote's output for
    // the key.
    String strQuery=" WHERE "
+"DistributorID = "+quote(conn,strKeyDistributorID);
    return strQuery;
  }
  /**
   * Marks the object clean but leaves bNew false. Calling insert again afterwards re-creates the
   * row with the same values.
   */
  public void delete(Connection conn) throws SQLException
  {
    // preDelete runs before getWhereFilter, so the key in place after the hook is the one the
    // DELETE text uses.
    preDelete(conn);
    String strQuery="DELETE FROM "+getTableName()+getWhereFilter(conn);
    // A plain Statement suffices since the key is already in the SQL text. Try-with-resources
    // closes it even when execute throws.
    try (Statement stmt=conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    // Like in update, skipped if the statement throws, and postDelete then does not run.
    bDirty=false;
    // strKeyDistributorID still names the deleted key afterwards, so a later update aims its WHERE
    // clause at that same key.
    postDelete(conn);
  }
  /**
   * Getters return fields as they are: the empty string after clear, possibly null after a load,
   * and with trailing blanks already removed when loaded.
   */
  public String getDistributorID(){ return strDistributorID; }
  public String getDistributorName(){ return strDistributorName; }
  public String getDisplayID(){ return strDisplayID; }
  public String getRole(){ return strRole; }
  public int getCustomerRank(){ return nCustomerRank; }
  public String getDefaultContactDBID(){ return strDefaultContactDBID; }
  public int getDefaultContactID(){ return nDefaultContactID; }
  public String getAccountingContactDBID(){ return strAccountingContactDBID; }
  public int getAccountingContactID(){ return nAccountingContactID; }
  public String getSoldName(){ return strSoldName; }
  public String getSoldLine1(){ return strSoldLine1; }
  public String getSoldLine2(){ return strSoldLine2; }
  public String getSoldCity(){ return strSoldCity; }
  public String getSoldState(){ return strSoldState; }
  public String getSoldZip(){ return strSoldZip; }
  public String getSoldCounty(){ return strSoldCounty; }
  public String getSoldCountry(){ return strSoldCountry; }
  public String getShipName(){ return strShipName; }
  public String getShipLine1(){ return strShipLine1; }
  public String getShipLine2(){ return strShipLine2; }
  public String getShipCity(){ return strShipCity; }
  public String getShipState(){ return strShipState; }
  public String getShipZip(){ return strShipZip; }
  public String getShipCounty(){ return strShipCounty; }
  public String getShipCountry(){ return strShipCountry; }
  public String getBillName(){ return strBillName; }
  public String getBillLine1(){ return strBillLine1; }
  public String getBillLine2(){ return strBillLine2; }
  public String getBillCity(){ return strBillCity; }
  public String getBillState(){ return strBillState; }
  public String getBillZip(){ return strBillZip; }
  public String getBillCounty(){ return strBillCounty; }
  public String getBillCountry(){ return strBillCountry; }
  public String getParentCompany(){ return strParentCompany; }
  /**
   * Returns the internal array, not a copy.
   */
  public byte[] getLogo(){ return byteLogo; }
  public String getCreateUserID(){ return strCreateUserID; }
  /**
   * Returns the stored Date itself. A caller that calls setTime on it changes this object's value
   * without setting bDirty.
   */
  public java.util.Date getCreateDate(){ return dateCreateDate; }
  public String getUpdateUserID(){ return strUpdateUserID; }
  public java.util.Date getUpdateDate(){ return dateUpdateDate; }
  public String getPreferredCustomer(){ return strPreferredCustomer; }
  public String getEMailConfirmingCopies(){ return strEMailConfirmingCopies; }
  public String getEMailScheduleChanges(){ return strEMailScheduleChanges; }
  public String getAllOrdersOnWeb(){ return strAllOrdersOnWeb; }
  public String getSendRawData(){ return strSendRawData; }
  public String getTermText(){ return strTermText; }
  public String getInvoiceTermText(){ return strInvoiceTermText; }
  public String getActive(){ return strActive; }
  public String getBuySellOk(){ return strBuySellOk; }
  public String getCreditHold(){ return strCreditHold; }
  /**
   * ZERO after clear but possibly null after a load. Arithmetic on the result needs the same null
   * test that get(String) performs.
   */
  public java.math.BigDecimal getCreditHoldAmount(){ return bdCreditHoldAmount; }
  public String getTaxStatus(){ return strTaxStatus; }
  public String getTaxID(){ return strTaxID; }
  public String getOrderEntryNotes(){ return strOrderEntryNotes; }
  public String getInternalNotes(){ return strInternalNotes; }
  public String getSalesUserID(){ return strSalesUserID; }
  public String getRepresentativeID(){ return strRepresentativeID; }
  public String getCSRUserID(){ return strCSRUserID; }
  public String getOutOfTerritory(){ return strOutOfTerritory; }
  public String getResaleSourceThrough(){ return strResaleSourceThrough; }
  public String getTaxFreight(){ return strTaxFreight; }
  /**
   * Setting a new ID and then calling update rewrites the stored row's key: with key D1 and ID
   * changed to D2, the SET list writes D2 into the D1 row, and update then moves
   * strKeyDistributorID to D2.
   */
  public void setDistributorID(String strDistributorID)
  {
    // Assigning an equal value leaves bDirty unchanged, so re-setting loaded data does not mark
    // the row for saving.
    if(isChange(this.strDistributorID,strDistributorID))
    {
      // The limit passed matches getFieldLength for this column. Every string setter follows that
      // pattern, and -1 is used for the unbounded text columns.
      this.strDistributorID=testLenAndSet(strDistributorID,32);
      // bDirty is set only inside the change branch. It goes true on the first real change and
      // stays true until set(ResultSet), insert, update or delete clears it.
      bDirty=true;
    }
  }
  public void setDistributorName(String strDistributorName)
  {
    if(isChange(this.strDistributorName,strDistributorName))
    {
      // 255 matches getFieldLength for DistributorName, the same limit used for the name and line
      // columns of all three address blocks.
      this.strDistributorName=testLenAndSet(strDistributorName,255);
      bDirty=true;
    }
  }
  public void setDisplayID(String strDisplayID)
  {
    if(isChange(this.strDisplayID,strDisplayID))
    {
      this.strDisplayID=testLenAndSet(strDisplayID,32);
      bDirty=true;
    }
  }
  public void setRole(String strRole)
  {
    if(isChange(this.strRole,strRole))
    {
      this.strRole=testLenAndSet(strRole,32);
      bDirty=true;
    }
  }
  /**
   * The int setters compare directly and apply no length limit.
   */
  public void setCustomerRank(int nCustomerRank)
  {
    // Plain inequality on ints, e.g. setting 5 over 5 leaves bDirty alone, while 5 over 0 sets it.
    if(this.nCustomerRank!=nCustomerRank)
    {
      this.nCustomerRank=nCustomerRank;
      bDirty=true;
    }
  }
  public void setDefaultContactDBID(String strDefaultContactDBID)
  {
    if(isChange(this.strDefaultContactDBID,strDefaultContactDBID))
    {
      this.strDefaultContactDBID=testLenAndSet(strDefaultContactDBID,32);
      bDirty=true;
    }
  }
  public void setDefaultContactID(int nDefaultContactID)
  {
    if(this.nDefaultContactID!=nDefaultContactID)
    {
      this.nDefaultContactID=nDefaultContactID;
      bDirty=true;
    }
  }
  public void setAccountingContactDBID(String strAccountingContactDBID)
  {
    if(isChange(this.strAccountingContactDBID,strAccountingContactDBID))
    {
      this.strAccountingContactDBID=testLenAndSet(strAccountingContactDBID,32);
      bDirty=true;
    }
  }
  public void setAccountingContactID(int nAccountingContactID)
  {
    if(this.nAccountingContactID!=nAccountingContactID)
    {
      this.nAccountingContactID=nAccountingContactID;
      bDirty=true;
    }
  }
  public void setSoldName(String strSoldName)
  {
    if(isChange(this.strSoldName,strSoldName))
    {
      this.strSoldName=testLenAndSet(strSoldName,255);
      bDirty=true;
    }
  }
  public void setSoldLine1(String strSoldLine1)
  {
    if(isChange(this.strSoldLine1,strSoldLine1))
    {
      this.strSoldLine1=testLenAndSet(strSoldLine1,255);
      bDirty=true;
    }
  }
  public void setSoldLine2(String strSoldLine2)
  {
    if(isChange(this.strSoldLine2,strSoldLine2))
    {
      this.strSoldLine2=testLenAndSet(strSoldLine2,255);
      bDirty=true;
    }
  }
  public void setSoldCity(String strSoldCity)
  {
    if(isChange(this.strSoldCity,strSoldCity))
    {
      this.strSoldCity=testLenAndSet(strSoldCity,64);
      bDirty=true;
    }
  }
  public void setSoldState(String strSoldState)
  {
    if(isChange(this.strSoldState,strSoldState))
    {
      // Limit 2 for the state columns, the number getFieldLength returns for DB_COL_SoldState
      // (14).
      this.strSoldState=testLenAndSet(strSoldState,2);
      bDirty=true;
    }
  }
  public void setSoldZip(String strSoldZip)
  {
    if(isChange(this.strSoldZip,strSoldZip))
    {
      this.strSoldZip=testLenAndSet(strSoldZip,10);
      bDirty=true;
    }
  }
  public void setSoldCounty(String strSoldCounty)
  {
    if(isChange(this.strSoldCounty,strSoldCounty))
    {
      this.strSoldCounty=testLenAndSet(strSoldCounty,32);
      bDirty=true;
    }
  }
  public void setSoldCountry(String strSoldCountry)
  {
    if(isChange(this.strSoldCountry,strSoldCountry))
    {
      // Limit 3, the same as ShipCountry and BillCountry.
      this.strSoldCountry=testLenAndSet(strSoldCountry,3);
      bDirty=true;
    }
  }
  public void setShipName(String strShipName)
  {
    if(isChange(this.strShipName,strShipName))
    {
      this.strShipName=testLenAndSet(strShipName,255);
      bDirty=true;
    }
  }
  public void setShipLine1(String strShipLine1)
  {
    if(isChange(this.strShipLine1,strShipLine1))
    {
      this.strShipLine1=testLenAndSet(strShipLine1,255);
      bDirty=true;
    }
  }
  public void setShipLine2(String strShipLine2)
  {
    if(isChange(this.strShipLine2,strShipLine2))
    {
      this.strShipLine2=testLenAndSet(strShipLine2,255);
      bDirty=true;
    }
  }
  public void setShipCity(String strShipCity)
  {
    if(isChange(this.strShipCity,strShipCity))
    {
      this.strShipCity=testLenAndSet(strShipCity,64);
      bDirty=true;
    }
  }
  public void setShipState(String strShipState)
  {
    if(isChange(this.strShipState,strShipState))
    {
      this.strShipState=testLenAndSet(strShipState,2);
      bDirty=true;
    }
  }
  public void setShipZip(String strShipZip)
  {
    if(isChange(this.strShipZip,strShipZip))
    {
      this.strShipZip=testLenAndSet(strShipZip,10);
      bDirty=true;
    }
  }
  public void setShipCounty(String strShipCounty)
  {
    if(isChange(this.strShipCounty,strShipCounty))
    {
      this.strShipCounty=testLenAndSet(strShipCounty,32);
      bDirty=true;
    }
  }
  public void setShipCountry(String strShipCountry)
  {
    if(isChange(this.strShipCountry,strShipCountry))
    {
      this.strShipCountry=testLenAndSet(strShipCountry,3);
      bDirty=true;
    }
  }
  public void setBillName(String strBillName)
  {
    if(isChange(this.strBillName,strBillName))
    {
      this.strBillName=testLenAndSet(strBillName,255);
      bDirty=true;
    }
  }
  public void setBillLine1(String strBillLine1)
  {
    if(isChange(this.strBillLine1,strBillLine1))
    {
      this.strBillLine1=testLenAndSet(strBillLine1,255);
      bDirty=true;
    }
  }
  public void setBillLine2(String strBillLine2)
  {
    if(isChange(this.strBillLine2,strBillLine2))
    {
      this.strBillLine2=testLenAndSet(strBillLine2,255);
      bDirty=true;
    }
  }
  public void setBillCity(String strBillCity)
  {
    if(isChange(this.strBillCity,strBillCity))
    {
      this.strBillCity=testLenAndSet(strBillCity,64);
      bDirty=true;
    }
  }
  public void setBillState(String strBillState)
  {
    if(isChange(this.strBillState,strBillState))
    {
      this.strBillState=testLenAndSet(strBillState,2);
      bDirty=true;
    }
  }
  public void setBillZip(String strBillZip)
  {
    if(isChange(this.strBillZip,strBillZip))
    {
      this.strBillZip=testLenAndSet(strBillZip,10);
      bDirty=true;
    }
  }
  public void setBillCounty(String strBillCounty)
  {
    if(isChange(this.strBillCounty,strBillCounty))
    {
      this.strBillCounty=testLenAndSet(strBillCounty,32);
      bDirty=true;
    }
  }
  public void setBillCountry(String strBillCountry)
  {
    if(isChange(this.strBillCountry,strBillCountry))
    {
      this.strBillCountry=testLenAndSet(strBillCountry,3);
      bDirty=true;
    }
  }
  public void setParentCompany(String strParentCompany)
  {
    if(isChange(this.strParentCompany,strParentCompany))
    {
      // ParentCompany takes up to 32 characters, fewer than the 255 of the name columns.
      this.strParentCompany=testLenAndSet(strParentCompany,32);
      bDirty=true;
    }
  }
  /**
   * Stores the caller's array itself with no length limit. Later changes to that array change the
   * logo without setting bDirty.
   */
  public void setLogo(byte[] byteLogo)
  {
    if(isChange(this.byteLogo,byteLogo))
    {
      this.byteLogo=byteLogo;
      bDirty=true;
    }
  }
  public void setCreateUserID(String strCreateUserID)
  {
    if(isChange(this.strCreateUserID,strCreateUserID))
    {
      this.strCreateUserID=testLenAndSet(strCreateUserID,32);
      bDirty=true;
    }
  }
  public void setCreateDate(java.util.Date dateCreateDate)
  {
    if(isChange(this.dateCreateDate,dateCreateDate))
    {
      // The Date is stored by reference, as in copyAll, so the caller's later setTime calls change
      // this field without marking the row dirty.
      this.dateCreateDate=dateCreateDate;
      bDirty=true;
    }
  }
  public void setUpdateUserID(String strUpdateUserID)
  {
    if(isChange(this.strUpdateUserID,strUpdateUserID))
    {
      this.strUpdateUserID=testLenAndSet(strUpdateUserID,32);
      bDirty=true;
    }
  }
  public void setUpdateDate(java.util.Date dateUpdateDate)
  {
    if(isChange(this.dateUpdateDate,dateUpdateDate))
    {
      this.dateUpdateDate=dateUpdateDate;
      bDirty=true;
    }
  }
  public void setPreferredCustomer(String strPreferredCustomer)
  {
    if(isChange(this.strPreferredCustomer,strPreferredCustomer))
    {
      // Limit 1, as for each column that getFieldLength reports with length 1.
      this.strPreferredCustomer=testLenAndSet(strPreferredCustomer,1);
      bDirty=true;
    }
  }
  public void setEMailConfirmingCopies(String strEMailConfirmingCopies)
  {
    if(isChange(this.strEMailConfirmingCopies,strEMailConfirmingCopies))
    {
      this.strEMailConfirmingCopies=testLenAndSet(strEMailConfirmingCopies,1);
      bDirty=true;
    }
  }
  public void setEMailScheduleChanges(String strEMailScheduleChanges)
  {
    if(isChange(this.strEMailScheduleChanges,strEMailScheduleChanges))
    {
      this.strEMailScheduleChanges=testLenAndSet(strEMailScheduleChanges,1);
      bDirty=true;
    }
  }
  public void setAllOrdersOnWeb(String strAllOrdersOnWeb)
  {
    if(isChange(this.strAllOrdersOnWeb,strAllOrdersOnWeb))
    {
      this.strAllOrdersOnWeb=testLenAndSet(strAllOrdersOnWeb,1);
      bDirty=true;
    }
  }
  public void setSendRawData(String strSendRawData)
  {
    if(isChange(this.strSendRawData,strSendRawData))
    {
      this.strSendRawData=testLenAndSet(strSendRawData,1);
      bDirty=true;
    }
  }
  public void setTermText(String strTermText)
  {
    if(isChange(this.strTermText,strTermText))
    {
      this.strTermText=testLenAndSet(strTermText,-1);
      bDirty=true;
    }
  }
  public void setInvoiceTermText(String strInvoiceTermText)
  {
    if(isChange(this.strInvoiceTermText,strInvoiceTermText))
    {
      this.strInvoiceTermText=testLenAndSet(strInvoiceTermText,-1);
      bDirty=true;
    }
  }
  public void setActive(String strActive)
  {
    if(isChange(this.strActive,strActive))
    {
      this.strActive=testLenAndSet(strActive,1);
      bDirty=true;
    }
  }
  public void setBuySellOk(String strBuySellOk)
  {
    if(isChange(this.strBuySellOk,strBuySellOk))
    {
      this.strBuySellOk=testLenAndSet(strBuySellOk,1);
      bDirty=true;
    }
  }
  public void setCreditHold(String strCreditHold)
  {
    if(isChange(this.strCreditHold,strCreditHold))
    {
      this.strCreditHold=testLenAndSet(strCreditHold,1);
      bDirty=true;
    }
  }
  /**
   * No rounding here. Scale 2 is applied only when insert or update binds the value.
   */
  public void setCreditHoldAmount(java.math.BigDecimal bdCreditHoldAmount)
  {
    if(isChange(this.bdCreditHoldAmount,bdCreditHoldAmount))
    {
      this.bdCreditHoldAmount=bdCreditHoldAmount;
      bDirty=true;
    }
  }
  public void setTaxStatus(String strTaxStatus)
  {
    if(isChange(this.strTaxStatus,strTaxStatus))
    {
      this.strTaxStatus=testLenAndSet(strTaxStatus,1);
      bDirty=true;
    }
  }
  public void setTaxID(String strTaxID)
  {
    if(isChange(this.strTaxID,strTaxID))
    {
      this.strTaxID=testLenAndSet(strTaxID,32);
      bDirty=true;
    }
  }
  public void setOrderEntryNotes(String strOrderEntryNotes)
  {
    if(isChange(this.strOrderEntryNotes,strOrderEntryNotes))
    {
      this.strOrderEntryNotes=testLenAndSet(strOrderEntryNotes,-1);
      bDirty=true;
    }
  }
  public void setInternalNotes(String strInternalNotes)
  {
    if(isChange(this.strInternalNotes,strInternalNotes))
    {
      this.strInternalNotes=testLenAndSet(strInternalNotes,-1);
      bDirty=true;
    }
  }
  public void setSalesUserID(String strSalesUserID)
  {
    if(isChange(this.strSalesUserID,strSalesUserID))
    {
      this.strSalesUserID=testLenAndSet(strSalesUserID,32);
      bDirty=true;
    }
  }
  public void setRepresentativeID(String strRepresentativeID)
  {
    if(isChange(this.strRepresentativeID,strRepresentativeID))
    {
      this.strRepresentativeID=testLenAndSet(strRepresentativeID,32);
      bDirty=true;
    }
  }
  public void setCSRUserID(String strCSRUserID)
  {
    if(isChange(this.strCSRUserID,strCSRUserID))
    {
      this.strCSRUserID=testLenAndSet(strCSRUserID,32);
      bDirty=true;
    }
  }
  public void setOutOfTerritory(String strOutOfTerritory)
  {
    if(isChange(this.strOutOfTerritory,strOutOfTerritory))
    {
      this.strOutOfTerritory=testLenAndSet(strOutOfTerritory,1);
      bDirty=true;
    }
  }
  public void setResaleSourceThrough(String strResaleSourceThrough)
  {
    if(isChange(this.strResaleSourceThrough,strResaleSourceThrough))
    {
      this.strResaleSourceThrough=testLenAndSet(strResaleSourceThrough,1);
      bDirty=true;
    }
  }
  public void setTaxFreight(String strTaxFreight)
  {
    if(isChange(this.strTaxFreight,strTaxFreight))
    {
      // The setter for column 60, limited to one character like the other length-1 columns.
      this.strTaxFreight=testLenAndSet(strTaxFreight,1);
      bDirty=true;
    }
  }
  /**
   * The Statement is not closed here. The caller owns the returned ResultSet; closing it also
   * closes the statement.
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // closeOnCompletion is set before executing, so the statement closes once its ResultSet is
    // closed. A caller that never closes the ResultSet leaves both open.
    Statement stmt=conn.createStatement();
    stmt.closeOnCompletion();
    // Selects every row with the standard column list, so after next() returns true the current
    // row can be passed to the ResultSet constructor or to set(ResultSet).
    String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
    try
    {
      // executeQuery returns the ResultSet positioned before the first row, and the Statement
      // stays open with it.
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // On failure there is no ResultSet to close the statement, so it is closed here before the
      // same exception is rethrown.
      stmt.close();
      throw e;
    }
  }
  /**
   * A null ID adds no WHERE clause and returns every row. As with getAllRowsR, closing the
   * ResultSet also closes its statement.
   */
  public static ResultSet getMatchingRowsR
  (Connection conn,
  String strDistributorID)
    throws SQLException
  {
    String strWhere=" WHERE ";
    // The query starts as the full-table select of getAllRowsR and gains a filter only when an ID
    // is given.
    String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
    // strWhere switches to AND so further conditions could be chained after the first one.
    if(strDistributorID!=null)
    {
      // The ID is placed in the SQL text through quote(conn, ...), the same way getWhereFilter
      // places the key, rather than bound as a parameter.
      strQuery+=strWhere+" DistributorID = "+quote(conn,strDistributorID);
      strWhere=" AND ";
    }
    // The statement is created only after the query text is built, so nothing is open while quote
    // runs.
    Statement stmt=conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // Same cleanup as getAllRowsR: the statement that produced no ResultSet is closed, then the
      // exception is rethrown.
      stmt.close();
      throw e;
    }
  }

}
