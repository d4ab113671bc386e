/*
 * Maps one row of the CHSC_USERS table to an object with one field per column, and moves values
 * between that object, JDBC result sets and SQL statements. Rows come in through the static query
 * helpers. Their ResultSet goes to set(ResultSet) or the ResultSet constructor. Callers then read
 * or change values through the typed getters and setters or through the name- and index-based
 * get/set methods, and write back with insert, update or delete. The DB_COL_ constants are the
 * column positions in the select list and the parameter positions in the INSERT and UPDATE
 * statements, so all of those lists must keep one order. Setters raise the inherited bDirty flag
 * only on a real change, and strKeyUserID holds the UserID that the WHERE clause of update and
 * delete matches.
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
import java.util.Date;

/**
 * Abstract, so it is used through a subclass. It takes bNew, bDirty and the helpers called here
 * (isChange, testLenAndSet, quote, getDBTime, conditionSelectListS, doBDRounding and the pre/post
 * hooks) from DBObject or above.
 */
public abstract class _CHSC_USERS      extends DBObject
{
  /**
   * Column positions, 1-based as JDBC requires. Each value is both the ResultSet column index in
   * set(ResultSet) and the PreparedStatement parameter index in insert and update. It must
   * therefore equal the column's place in the select list, the INSERT column list and the UPDATE
   * SET list, and adding a column in the middle means renumbering every constant after it.
   */
  public static final int DB_COL_UserID = 1;
  public static final int DB_COL_DisplayID = 2;
  public static final int DB_COL_FirstName = 3;
  public static final int DB_COL_MiddleName = 4;
  public static final int DB_COL_LastName = 5;
  public static final int DB_COL_Initials = 6;
  public static final int DB_COL_TerritoryID = 7;
  public static final int DB_COL_EMailReminders = 8;
  public static final int DB_COL_NoPassword = 9;
  public static final int DB_COL_Password = 10;
  public static final int DB_COL_Quoter = 11;
  public static final int DB_COL_CSR = 12;
  public static final int DB_COL_OutsideSales = 13;
  public static final int DB_COL_ReportAccess = 14;
  public static final int DB_COL_QuoterPercentOfCommission = 15;
  public static final int DB_COL_HomeLine1 = 16;
  public static final int DB_COL_HomeLine2 = 17;
  public static final int DB_COL_HomeCity = 18;
  public static final int DB_COL_HomeState = 19;
  public static final int DB_COL_HomeZip = 20;
  public static final int DB_COL_HomeCounty = 21;
  public static final int DB_COL_HomeCountry = 22;
  public static final int DB_COL_SSN = 23;
  public static final int DB_COL_DOB = 24;
  public static final int DB_COL_HireDate = 25;
  public static final int DB_COL_TerminationDate = 26;
  public static final int DB_COL_Active = 27;
  public static final int DB_COL_AccountID = 28;
  public static final int DB_COL_TimeIn = 29;
  public static final int DB_COL_LastLogin = 30;
  public static final int DB_COL_InternalNotes = 31;
  public static final int DB_COL_UpdateUserID = 32;
  public static final int DB_COL_UpdateDate = 33;
  public static final int DB_COL_CreateUserID = 34;
  public static final int DB_COL_CreateDate = 35;
  /**
   * The UserID the row is known by in the database, read only by getWhereFilter. It is copied from
   * strUserID after a load, an insert or an update. Keeping it apart from strUserID lets a caller
   * change UserID and still have update find the old row. The no-argument constructor never
   * assigns it, so it stays null until one of those three steps runs.
   */
  protected String      strKeyUserID;
  protected String      strUserID;
  protected String      strDisplayID;
  protected String      strFirstName;
  protected String      strMiddleName;
  protected String      strLastName;
  protected String      strInitials;
  protected String      strTerritoryID;
  protected String      strEMailReminders;
  protected String      strNoPassword;
  protected String      strPassword;
  protected String      strQuoter;
  protected String      strCSR;
  protected String      strOutsideSales;
  /**
   * Primitive, so it can never hold null: set(ResultSet) reads SQL NULL as 0 through getInt, and
   * clear() also uses 0.
   */
  protected int        nReportAccess;
  /**
   * Null after loading a row whose column is NULL, and BigDecimal.ZERO after clear(). It is stored
   * unrounded; rounding with precision 5 and scale 2 happens only when the value is bound in
   * insert and update.
   */
  protected BigDecimal   bdQuoterPercentOfCommission;
  protected String      strHomeLine1;
  protected String      strHomeLine2;
  protected String      strHomeCity;
  protected String      strHomeState;
  protected String      strHomeZip;
  protected String      strHomeCounty;
  protected String      strHomeCountry;
  protected String      strSSN;
  /**
   * The date fields are typed java.util.Date. Values loaded by set(ResultSet) are
   * java.sql.Timestamp instances, a Date subclass, and are rebuilt as Timestamp from their
   * milliseconds when bound.
   */
  protected Date        dateDOB;
  protected Date        dateHireDate;
  protected Date        dateTerminationDate;
  protected String      strActive;
  protected String      strAccountID;
  protected Date        dateTimeIn;
  protected Date        dateLastLogin;
  protected String      strInternalNotes;
  protected String      strUpdateUserID;
  protected Date        dateUpdateDate;
  protected String      strCreateUserID;
  protected Date        dateCreateDate;
  /**
   * Loads the object straight from the current row of resultSet without calling clear(). The row
   * must come from a query that uses the getSelectListS() column order, such as getAllRowsR or
   * getMatchingRowsR.
   */
  public _CHSC_USERS(ResultSet resultSet)
    throws SQLException
  {
    set(resultSet);
  }
  /**
   * Builds an empty object. clear(null) passes a null connection to getDBTime for every date
   * field, then clearKeys(null) blanks UserID again, and bNew ends up true.
   */
  public _CHSC_USERS()
    throws SQLException
  {
    clear(null);
    clearKeys(null);
  }
  /**
   * Reads a field by column name, matched ignoring case, straight from the fields rather than
   * through the getters. It returns null both for an unknown name and for a null field. A null
   * name throws NullPointerException at the first compareToIgnoreCase. Numbers and dates are
   * turned into strings; for example, a ReportAccess of 7 gives "7".
   */
  public String get(String name)
  {
    if (name.compareToIgnoreCase("UserID") == 0) return strUserID;
    if (name.compareToIgnoreCase("DisplayID") == 0) return strDisplayID;
    if (name.compareToIgnoreCase("FirstName") == 0) return strFirstName;
    if (name.compareToIgnoreCase("MiddleName") == 0) return strMiddleName;
    if (name.compareToIgnoreCase("LastName") == 0) return strLastName;
    if (name.compareToIgnoreCase("Initials") == 0) return strInitials;
    if (name.compareToIgnoreCase("TerritoryID") == 0) return strTerritoryID;
    if (name.compareToIgnoreCase("EMailReminders") == 0) return strEMailReminders;
    if (name.compareToIgnoreCase("NoPassword") == 0) return strNoPassword;
    if (name.compareToIgnoreCase("Password") == 0) return strPassword;
    if (name.compareToIgnoreCase("Quoter") == 0) return strQuoter;
    if (name.compareToIgnoreCase("CSR") == 0) return strCSR;
    if (name.compareToIgnoreCase("OutsideSales") == 0) return strOutsideSales;
    // String concatenation never yields null here, so a ReportAccess of 0 comes back as "0" rather
    // than null.
    if (name.compareToIgnoreCase("ReportAccess") == 0) return "" + nReportAccess;
    if (name.compareToIgnoreCase("QuoterPercentOfCommission") == 0) return bdQuoterPercentOfCommission == null? null: bdQuoterPercentOfCommission.toString();
    if (name.compareToIgnoreCase("HomeLine1") == 0) return strHomeLine1;
    if (name.compareToIgnoreCase("HomeLine2") == 0) return strHomeLine2;
    if (name.compareToIgnoreCase("HomeCity") == 0) return strHomeCity;
    if (name.compareToIgnoreCase("HomeState") == 0) return strHomeState;
    if (name.compareToIgnoreCase("HomeZip") == 0) return strHomeZip;
    if (name.compareToIgnoreCase("HomeCounty") == 0) return strHomeCounty;
    if (name.compareToIgnoreCase("HomeCountry") == 0) return strHomeCountry;
    if (name.compareToIgnoreCase("SSN") == 0) return strSSN;
    // Dates go through the inherited getD2S, the counterpart of the getS2D used when setting by
    // name.
    if (name.compareToIgnoreCase("DOB") == 0) return getD2S(dateDOB);
    if (name.compareToIgnoreCase("HireDate") == 0) return getD2S(dateHireDate);
    if (name.compareToIgnoreCase("TerminationDate") == 0) return getD2S(dateTerminationDate);
    if (name.compareToIgnoreCase("Active") == 0) return strActive;
    if (name.compareToIgnoreCase("AccountID") == 0) return strAccountID;
    if (name.compareToIgnoreCase("TimeIn") == 0) return getD2S(dateTimeIn);
    if (name.compareToIgnoreCase("LastLogin") == 0) return getD2S(dateLastLogin);
    if (name.compareToIgnoreCase("InternalNotes") == 0) return strInternalNotes;
    if (name.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
    if (name.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
    if (name.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
    if (name.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
    return null;
  }
  /**
   * Sets a field by column name, matched ignoring case, through the typed setters, so length
   * limits and dirty tracking apply. Every test runs, with no else, but the names differ, so at
   * most one setter fires. An unknown name changes nothing and reports nothing. Text is converted
   * with intOrZero, bdOrZero or getS2D before it reaches the numeric and date setters.
   */
  public void setByName(String name, String strValue)
  {
    if (name.compareToIgnoreCase("UserID") == 0) setUserID(strValue);
    if (name.compareToIgnoreCase("DisplayID") == 0) setDisplayID(strValue);
    if (name.compareToIgnoreCase("FirstName") == 0) setFirstName(strValue);
    if (name.compareToIgnoreCase("MiddleName") == 0) setMiddleName(strValue);
    if (name.compareToIgnoreCase("LastName") == 0) setLastName(strValue);
    if (name.compareToIgnoreCase("Initials") == 0) setInitials(strValue);
    if (name.compareToIgnoreCase("TerritoryID") == 0) setTerritoryID(strValue);
    if (name.compareToIgnoreCase("EMailReminders") == 0) setEMailReminders(strValue);
    if (name.compareToIgnoreCase("NoPassword") == 0) setNoPassword(strValue);
    if (name.compareToIgnoreCase("Password") == 0) setPassword(strValue);
    if (name.compareToIgnoreCase("Quoter") == 0) setQuoter(strValue);
    if (name.compareToIgnoreCase("CSR") == 0) setCSR(strValue);
    if (name.compareToIgnoreCase("OutsideSales") == 0) setOutsideSales(strValue);
    if (name.compareToIgnoreCase("ReportAccess") == 0) setReportAccess(intOrZero(strValue));
    if (name.compareToIgnoreCase("QuoterPercentOfCommission") == 0) setQuoterPercentOfCommission(bdOrZero(strValue));
    if (name.compareToIgnoreCase("HomeLine1") == 0) setHomeLine1(strValue);
    if (name.compareToIgnoreCase("HomeLine2") == 0) setHomeLine2(strValue);
    if (name.compareToIgnoreCase("HomeCity") == 0) setHomeCity(strValue);
    if (name.compareToIgnoreCase("HomeState") == 0) setHomeState(strValue);
    if (name.compareToIgnoreCase("HomeZip") == 0) setHomeZip(strValue);
    if (name.compareToIgnoreCase("HomeCounty") == 0) setHomeCounty(strValue);
    if (name.compareToIgnoreCase("HomeCountry") == 0) setHomeCountry(strValue);
    if (name.compareToIgnoreCase("SSN") == 0) setSSN(strValue);
    // Date text is converted by getS2D before the date setter compares it with the current value.
    if (name.compareToIgnoreCase("DOB") == 0) setDOB(getS2D(strValue));
    if (name.compareToIgnoreCase("HireDate") == 0) setHireDate(getS2D(strValue));
    if (name.compareToIgnoreCase("TerminationDate") == 0) setTerminationDate(getS2D(strValue));
    if (name.compareToIgnoreCase("Active") == 0) setActive(strValue);
    if (name.compareToIgnoreCase("AccountID") == 0) setAccountID(strValue);
    if (name.compareToIgnoreCase("TimeIn") == 0) setTimeIn(getS2D(strValue));
    if (name.compareToIgnoreCase("LastLogin") == 0) setLastLogin(getS2D(strValue));
    if (name.compareToIgnoreCase("InternalNotes") == 0) setInternalNotes(strValue);
    if (name.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
    if (name.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
    if (name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
    if (name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
  }
  /**
   * Index counterpart of get(String), but it reads through the public getters. A subclass that
   * overrides a getter therefore changes what this returns, while get(String) keeps reading the
   * raw field. Indexes outside 1 to 35 give null.
   */
  public String get(int index)
  {
    if (index == DB_COL_UserID) return getUserID();
    if (index == DB_COL_DisplayID) return getDisplayID();
    if (index == DB_COL_FirstName) return getFirstName();
    if (index == DB_COL_MiddleName) return getMiddleName();
    if (index == DB_COL_LastName) return getLastName();
    if (index == DB_COL_Initials) return getInitials();
    if (index == DB_COL_TerritoryID) return getTerritoryID();
    if (index == DB_COL_EMailReminders) return getEMailReminders();
    if (index == DB_COL_NoPassword) return getNoPassword();
    if (index == DB_COL_Password) return getPassword();
    if (index == DB_COL_Quoter) return getQuoter();
    if (index == DB_COL_CSR) return getCSR();
    if (index == DB_COL_OutsideSales) return getOutsideSales();
    if (index == DB_COL_ReportAccess) return "" + getReportAccess();
    if (index == DB_COL_QuoterPercentOfCommission) return getQuoterPercentOfCommission() == null? null: getQuoterPercentOfCommission().toString();
    if (index == DB_COL_HomeLine1) return getHomeLine1();
    if (index == DB_COL_HomeLine2) return getHomeLine2();
    if (index == DB_COL_HomeCity) return getHomeCity();
    if (index == DB_COL_HomeState) return getHomeState();
    if (index == DB_COL_HomeZip) return getHomeZip();
    if (index == DB_COL_HomeCounty) return getHomeCounty();
    if (index == DB_COL_HomeCountry) return getHomeCountry();
    if (index == DB_COL_SSN) return getSSN();
    if (index == DB_COL_DOB) return getD2S(getDOB());
    if (index == DB_COL_HireDate) return getD2S(getHireDate());
    if (index == DB_COL_TerminationDate) return getD2S(getTerminationDate());
    if (index == DB_COL_Active) return getActive();
    if (index == DB_COL_AccountID) return getAccountID();
    if (index == DB_COL_TimeIn) return getD2S(getTimeIn());
    if (index == DB_COL_LastLogin) return getD2S(getLastLogin());
    if (index == DB_COL_InternalNotes) return getInternalNotes();
    if (index == DB_COL_UpdateUserID) return getUpdateUserID();
    if (index == DB_COL_UpdateDate) return getD2S(getUpdateDate());
    if (index == DB_COL_CreateUserID) return getCreateUserID();
    if (index == DB_COL_CreateDate) return getD2S(getCreateDate());
    return null;
  }
  /**
   * Returns the length limit each text setter passes to testLenAndSet; for example, 3 for Initials
   * and 11 for SSN. The value -1 marks columns with no length here: ReportAccess, the dates,
   * InternalNotes and any unknown index. QuoterPercentOfCommission gives 5, the precision used
   * when it is rounded in insert and update.
   */
  public int getFieldLength(int index)
  {
    if (index == DB_COL_UserID) return 32;
    if (index == DB_COL_DisplayID) return 32;
    if (index == DB_COL_FirstName) return 64;
    if (index == DB_COL_MiddleName) return 64;
    if (index == DB_COL_LastName) return 64;
    if (index == DB_COL_Initials) return 3;
    if (index == DB_COL_TerritoryID) return 32;
    if (index == DB_COL_EMailReminders) return 1;
    if (index == DB_COL_NoPassword) return 1;
    if (index == DB_COL_Password) return 32;
    if (index == DB_COL_Quoter) return 1;
    if (index == DB_COL_CSR) return 1;
    if (index == DB_COL_OutsideSales) return 1;
    if (index == DB_COL_ReportAccess) return -1;
    if (index == DB_COL_QuoterPercentOfCommission) return 5;
    if (index == DB_COL_HomeLine1) return 255;
    if (index == DB_COL_HomeLine2) return 255;
    if (index == DB_COL_HomeCity) return 64;
    if (index == DB_COL_HomeState) return 2;
    if (index == DB_COL_HomeZip) return 10;
    if (index == DB_COL_HomeCounty) return 32;
    if (index == DB_COL_HomeCountry) return 3;
    if (index == DB_COL_SSN) return 11;
    if (index == DB_COL_DOB) return -1;
    if (index == DB_COL_HireDate) return -1;
    if (index == DB_COL_TerminationDate) return -1;
    if (index == DB_COL_Active) return 1;
    if (index == DB_COL_AccountID) return 32;
    if (index == DB_COL_TimeIn) return -1;
    if (index == DB_COL_LastLogin) return -1;
    if (index == DB_COL_InternalNotes) return -1;
    if (index == DB_COL_UpdateUserID) return 32;
    if (index == DB_COL_UpdateDate) return -1;
    if (index == DB_COL_CreateUserID) return 32;
    if (index == DB_COL_CreateDate) return -1;
    return -1;
  }
  /**
   * Same table as getFieldLength(int), keyed by case-insensitive name. The two tables must be
   * edited together and kept in line with the limits in the setters.
   */
  public int getFieldLength(String name)
  {
    if (name.compareToIgnoreCase("UserID") == 0) return 32;
    if (name.compareToIgnoreCase("DisplayID") == 0) return 32;
    if (name.compareToIgnoreCase("FirstName") == 0) return 64;
    if (name.compareToIgnoreCase("MiddleName") == 0) return 64;
    if (name.compareToIgnoreCase("LastName") == 0) return 64;
    if (name.compareToIgnoreCase("Initials") == 0) return 3;
    if (name.compareToIgnoreCase("TerritoryID") == 0) return 32;
    if (name.compareToIgnoreCase("EMailReminders") == 0) return 1;
    if (name.compareToIgnoreCase("NoPassword") == 0) return 1;
    if (name.compareToIgnoreCase("Password") == 0) return 32;
    if (name.compareToIgnoreCase("Quoter") == 0) return 1;
    if (name.compareToIgnoreCase("CSR") == 0) return 1;
    if (name.compareToIgnoreCase("OutsideSales") == 0) return 1;
    if (name.compareToIgnoreCase("ReportAccess") == 0) return -1;
    if (name.compareToIgnoreCase("QuoterPercentOfCommission") == 0) return 5;
    if (name.compareToIgnoreCase("HomeLine1") == 0) return 255;
    if (name.compareToIgnoreCase("HomeLine2") == 0) return 255;
    if (name.compareToIgnoreCase("HomeCity") == 0) return 64;
    if (name.compareToIgnoreCase("HomeState") == 0) return 2;
    if (name.compareToIgnoreCase("HomeZip") == 0) return 10;
    if (name.compareToIgnoreCase("HomeCounty") == 0) return 32;
    if (name.compareToIgnoreCase("HomeCountry") == 0) return 3;
    if (name.compareToIgnoreCase("SSN") == 0) return 11;
    if (name.compareToIgnoreCase("DOB") == 0) return -1;
    if (name.compareToIgnoreCase("HireDate") == 0) return -1;
    if (name.compareToIgnoreCase("TerminationDate") == 0) return -1;
    if (name.compareToIgnoreCase("Active") == 0) return 1;
    if (name.compareToIgnoreCase("AccountID") == 0) return 32;
    if (name.compareToIgnoreCase("TimeIn") == 0) return -1;
    if (name.compareToIgnoreCase("LastLogin") == 0) return -1;
    if (name.compareToIgnoreCase("InternalNotes") == 0) return -1;
    if (name.compareToIgnoreCase("UpdateUserID") == 0) return 32;
    if (name.compareToIgnoreCase("UpdateDate") == 0) return -1;
    if (name.compareToIgnoreCase("CreateUserID") == 0) return 32;
    if (name.compareToIgnoreCase("CreateDate") == 0) return -1;
    return -1;
  }
  /**
   * Index counterpart of setByName, converting text with the same helpers. An index outside 1 to
   * 35 is ignored without error.
   */
  public void set(int index, String strValue)
  {
    if (index == DB_COL_UserID) setUserID(strValue);
    if (index == DB_COL_DisplayID) setDisplayID(strValue);
    if (index == DB_COL_FirstName) setFirstName(strValue);
    if (index == DB_COL_MiddleName) setMiddleName(strValue);
    if (index == DB_COL_LastName) setLastName(strValue);
    if (index == DB_COL_Initials) setInitials(strValue);
    if (index == DB_COL_TerritoryID) setTerritoryID(strValue);
    if (index == DB_COL_EMailReminders) setEMailReminders(strValue);
    if (index == DB_COL_NoPassword) setNoPassword(strValue);
    if (index == DB_COL_Password) setPassword(strValue);
    if (index == DB_COL_Quoter) setQuoter(strValue);
    if (index == DB_COL_CSR) setCSR(strValue);
    if (index == DB_COL_OutsideSales) setOutsideSales(strValue);
    if (index == DB_COL_ReportAccess) setReportAccess(intOrZero(strValue));
    if (index == DB_COL_QuoterPercentOfCommission) setQuoterPercentOfCommission(bdOrZero(strValue));
    if (index == DB_COL_HomeLine1) setHomeLine1(strValue);
    if (index == DB_COL_HomeLine2) setHomeLine2(strValue);
    if (index == DB_COL_HomeCity) setHomeCity(strValue);
    if (index == DB_COL_HomeState) setHomeState(strValue);
    if (index == DB_COL_HomeZip) setHomeZip(strValue);
    if (index == DB_COL_HomeCounty) setHomeCounty(strValue);
    if (index == DB_COL_HomeCountry) setHomeCountry(strValue);
    if (index == DB_COL_SSN) setSSN(strValue);
    if (index == DB_COL_DOB) setDOB(getS2D(strValue));
    if (index == DB_COL_HireDate) setHireDate(getS2D(strValue));
    if (index == DB_COL_TerminationDate) setTerminationDate(getS2D(strValue));
    if (index == DB_COL_Active) setActive(strValue);
    if (index == DB_COL_AccountID) setAccountID(strValue);
    if (index == DB_COL_TimeIn) setTimeIn(getS2D(strValue));
    if (index == DB_COL_LastLogin) setLastLogin(getS2D(strValue));
    if (index == DB_COL_InternalNotes) setInternalNotes(strValue);
    if (index == DB_COL_UpdateUserID) setUpdateUserID(strValue);
    if (index == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
    if (index == DB_COL_CreateUserID) setCreateUserID(strValue);
    if (index == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
  }
  /**
   * Delegates to the static list, so instance code and the static query helpers always select the
   * same columns in the same order.
   */
  public String getSelectList()
  {
    return getSelectListS();
  }
  public static String getSelectListS()
  {
    // The order of this list defines the DB_COL_ numbering. It is passed through the inherited
    // conditionSelectListS before use.
    return conditionSelectListS("USERID,DISPLAYID,FIRSTNAME,MIDDLENAME,LASTNAME,INITIALS,TERRITORYID,EMAILREMINDERS,NOPASSWORD,PASSWORD,QUOTER,CSR,OUTSIDESALES,REPORTACCESS,QUOTERPERCENTOFCOMMISSION,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,SSN,DOB,HIREDATE,TERMINATIONDATE,ACTIVE,ACCOUNTID,TIMEIN,LASTLOGIN,INTERNALNOTES,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
  }
  public String getTableName()
  {
    return "CHSC_USERS";
  }
  public static String getTableNameS()
  {
    return "CHSC_USERS";
  }
  /**
   * Resets every field to a blank value and sets bNew, leaving bDirty and strKeyUserID as they
   * were. Strings become empty rather than null, ReportAccess becomes 0 and the percentage becomes
   * BigDecimal.ZERO. Every date, including DOB and TerminationDate, is filled from
   * getDBTime(conn), called once per field, so the seven dates come from seven separate calls.
   */
  public void clear(Connection conn)
    throws SQLException
  {
    bNew = true;
    strUserID = "";
    strDisplayID = "";
    strFirstName = "";
    strMiddleName = "";
    strLastName = "";
    strInitials = "";
    strTerritoryID = "";
    strEMailReminders = "";
    strNoPassword = "";
    strPassword = "";
    strQuoter = "";
    strCSR = "";
    strOutsideSales = "";
    nReportAccess = 0;
    bdQuoterPercentOfCommission = BigDecimal.ZERO;
    strHomeLine1 = "";
    strHomeLine2 = "";
    strHomeCity = "";
    strHomeState = "";
    strHomeZip = "";
    strHomeCounty = "";
    strHomeCountry = "";
    strSSN = "";
    // getDBTime receives the connection passed in, which is null when called from the no-argument
    // constructor.
    dateDOB = getDBTime(conn);
    dateHireDate = getDBTime(conn);
    dateTerminationDate = getDBTime(conn);
    strActive = "";
    strAccountID = "";
    dateTimeIn = getDBTime(conn);
    dateLastLogin = getDBTime(conn);
    strInternalNotes = "";
    strUpdateUserID = "";
    dateUpdateDate = getDBTime(conn);
    strCreateUserID = "";
    dateCreateDate = getDBTime(conn);
  }
  /**
   * Blanks only the UserID field and marks the object new; strKeyUserID is not touched.
   */
  public void clearKeys(Connection conn)
    throws SQLException
  {
    bNew = true;
    strUserID = "";
  }
  /**
   * Copies the current row of resultSet into the fields and marks the object as loaded and
   * unchanged. Columns are read by position, not by name, so the result set must follow the
   * getSelectListS() order. Non-null strings pass through StringExtras.rtrim, while a null string
   * is kept. A loaded object can therefore hold null where clear() would have put an empty string.
   */
  public void set(ResultSet resultSet)
    throws SQLException
  {
    // The flags are set directly and the fields are assigned without setters, so loading never
    // counts as a change.
    bNew = false;
    bDirty = false;
    strUserID = resultSet.getString(DB_COL_UserID);
    if (strUserID != null) strUserID = StringExtras.rtrim(strUserID);
    strDisplayID = resultSet.getString(DB_COL_DisplayID);
    if (strDisplayID != null) strDisplayID = StringExtras.rtrim(strDisplayID);
    strFirstName = resultSet.getString(DB_COL_FirstName);
    if (strFirstName != null) strFirstName = StringExtras.rtrim(strFirstName);
    strMiddleName = resultSet.getString(DB_COL_MiddleName);
    if (strMiddleName != null) strMiddleName = StringExtras.rtrim(strMiddleName);
    strLastName = resultSet.getString(DB_COL_LastName);
    if (strLastName != null) strLastName = StringExtras.rtrim(strLastName);
    strInitials = resultSet.getString(DB_COL_Initials);
    if (strInitials != null) strInitials = StringExtras.rtrim(strInitials);
    strTerritoryID = resultSet.getString(DB_COL_TerritoryID);
    if (strTerritoryID != null) strTerritoryID = StringExtras.rtrim(strTerritoryID);
    strEMailReminders = resultSet.getString(DB_COL_EMailReminders);
    if (strEMailReminders != null) strEMailReminders = StringExtras.rtrim(strEMailReminders);
    strNoPassword = resultSet.getString(DB_COL_NoPassword);
    if (strNoPassword != null) strNoPassword = StringExtras.rtrim(strNoPassword);
    strPassword = resultSet.getString(DB_COL_Password);
    if (strPassword != null) strPassword = StringExtras.rtrim(strPassword);
    strQuoter = resultSet.getString(DB_COL_Quoter);
    if (strQuoter != null) strQuoter = StringExtras.rtrim(strQuoter);
    strCSR = resultSet.getString(DB_COL_CSR);
    if (strCSR != null) strCSR = StringExtras.rtrim(strCSR);
    strOutsideSales = resultSet.getString(DB_COL_OutsideSales);
    if (strOutsideSales != null) strOutsideSales = StringExtras.rtrim(strOutsideSales);
    nReportAccess = resultSet.getInt(DB_COL_ReportAccess);
    // getBigDecimal returns null for SQL NULL, so unlike after clear() this field can be null
    // after a load.
    bdQuoterPercentOfCommission = resultSet.getBigDecimal(DB_COL_QuoterPercentOfCommission);
    strHomeLine1 = resultSet.getString(DB_COL_HomeLine1);
    if (strHomeLine1 != null) strHomeLine1 = StringExtras.rtrim(strHomeLine1);
    strHomeLine2 = resultSet.getString(DB_COL_HomeLine2);
    if (strHomeLine2 != null) strHomeLine2 = StringExtras.rtrim(strHomeLine2);
    strHomeCity = resultSet.getString(DB_COL_HomeCity);
    if (strHomeCity != null) strHomeCity = StringExtras.rtrim(strHomeCity);
    strHomeState = resultSet.getString(DB_COL_HomeState);
    if (strHomeState != null) strHomeState = StringExtras.rtrim(strHomeState);
    strHomeZip = resultSet.getString(DB_COL_HomeZip);
    if (strHomeZip != null) strHomeZip = StringExtras.rtrim(strHomeZip);
    strHomeCounty = resultSet.getString(DB_COL_HomeCounty);
    if (strHomeCounty != null) strHomeCounty = StringExtras.rtrim(strHomeCounty);
    strHomeCountry = resultSet.getString(DB_COL_HomeCountry);
    if (strHomeCountry != null) strHomeCountry = StringExtras.rtrim(strHomeCountry);
    strSSN = resultSet.getString(DB_COL_SSN);
    if (strSSN != null) strSSN = StringExtras.rtrim(strSSN);
    // getTimestamp returns null for SQL NULL; a non-null Timestamp is stored in the Date field as
    // it is.
    dateDOB = resultSet.getTimestamp(DB_COL_DOB);
    dateHireDate = resultSet.getTimestamp(DB_COL_HireDate);
    dateTerminationDate = resultSet.getTimestamp(DB_COL_TerminationDate);
    strActive = resultSet.getString(DB_COL_Active);
    if (strActive != null) strActive = StringExtras.rtrim(strActive);
    strAccountID = resultSet.getString(DB_COL_AccountID);
    if (strAccountID != null) strAccountID = StringExtras.rtrim(strAccountID);
    dateTimeIn = resultSet.getTimestamp(DB_COL_TimeIn);
    dateLastLogin = resultSet.getTimestamp(DB_COL_LastLogin);
    strInternalNotes = resultSet.getString(DB_COL_InternalNotes);
    if (strInternalNotes != null) strInternalNotes = StringExtras.rtrim(strInternalNotes);
    strUpdateUserID = resultSet.getString(DB_COL_UpdateUserID);
    if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
    dateUpdateDate = resultSet.getTimestamp(DB_COL_UpdateDate);
    strCreateUserID = resultSet.getString(DB_COL_CreateUserID);
    if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
    dateCreateDate = resultSet.getTimestamp(DB_COL_CreateDate);
    // The key is recorded last, after UserID has been read and passed through rtrim. Later update
    // and delete calls therefore match the row under the value as loaded.
    strKeyUserID = strUserID;
  }
  /**
   * Copies all 35 column values from source by plain assignment, bypassing the setters. No length
   * limit is applied, bDirty is unchanged, and bNew and strKeyUserID are kept, so a later update
   * still targets this object's own key. The Date and BigDecimal references are shared with
   * source, so changing a Date object through one shows in the other.
   */
  public void copyAll(_CHSC_USERS source)
  {
    strUserID = source.strUserID;
    strDisplayID = source.strDisplayID;
    strFirstName = source.strFirstName;
    strMiddleName = source.strMiddleName;
    strLastName = source.strLastName;
    strInitials = source.strInitials;
    strTerritoryID = source.strTerritoryID;
    strEMailReminders = source.strEMailReminders;
    strNoPassword = source.strNoPassword;
    strPassword = source.strPassword;
    strQuoter = source.strQuoter;
    strCSR = source.strCSR;
    strOutsideSales = source.strOutsideSales;
    nReportAccess = source.nReportAccess;
    bdQuoterPercentOfCommission = source.bdQuoterPercentOfCommission;
    strHomeLine1 = source.strHomeLine1;
    strHomeLine2 = source.strHomeLine2;
    strHomeCity = source.strHomeCity;
    strHomeState = source.strHomeState;
    strHomeZip = source.strHomeZip;
    strHomeCounty = source.strHomeCounty;
    strHomeCountry = source.strHomeCountry;
    strSSN = source.strSSN;
    dateDOB = source.dateDOB;
    dateHireDate = source.dateHireDate;
    dateTerminationDate = source.dateTerminationDate;
    strActive = source.strActive;
    strAccountID = source.strAccountID;
    dateTimeIn = source.dateTimeIn;
    dateLastLogin = source.dateLastLogin;
    strInternalNotes = source.strInternalNotes;
    strUpdateUserID = source.strUpdateUserID;
    dateUpdateDate = source.dateUpdateDate;
    strCreateUserID = source.strCreateUserID;
    dateCreateDate = source.dateCreateDate;
  }
  /**
   * Writes all 35 fields as a new row. preInsert runs before the SQL is built, so values it sets
   * are included. Parameters are bound by the DB_COL_ constants, which works only because the
   * column list below has the same order as the constants.
   */
  public void insert(Connection conn)
    throws SQLException
  {
    preInsert(conn);
    // There is one placeholder per column, 35 in all, and the count has to match the column list.
    String strQuery = "INSERT INTO " + getTableName() + "(" +
      conditionSelectListS("USERID,DISPLAYID,FIRSTNAME,MIDDLENAME,LASTNAME,INITIALS,TERRITORYID,EMAILREMINDERS,NOPASSWORD,PASSWORD,QUOTER,CSR,OUTSIDESALES,REPORTACCESS,QUOTERPERCENTOFCOMMISSION,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,SSN,DOB,HIREDATE,TERMINATIONDATE,ACTIVE,ACCOUNTID,TIMEIN,LASTLOGIN,INTERNALNOTES,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
      ")VALUES("+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +")";
    try(PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      stmt.setString(DB_COL_UserID, strUserID);
      stmt.setString(DB_COL_DisplayID, strDisplayID);
      stmt.setString(DB_COL_FirstName, strFirstName);
      stmt.setString(DB_COL_MiddleName, strMiddleName);
      stmt.setString(DB_COL_LastName, strLastName);
      stmt.setString(DB_COL_Initials, strInitials);
      stmt.setString(DB_COL_TerritoryID, strTerritoryID);
      stmt.setString(DB_COL_EMailReminders, strEMailReminders);
      stmt.setString(DB_COL_NoPassword, strNoPassword);
      stmt.setString(DB_COL_Password, strPassword);
      stmt.setString(DB_COL_Quoter, strQuoter);
      stmt.setString(DB_COL_CSR, strCSR);
      stmt.setString(DB_COL_OutsideSales, strOutsideSales);
      stmt.setInt(DB_COL_ReportAccess, nReportAccess);
      // The percentage is passed to doBDRounding with precision 5 and scale 2 at bind time; the
      // field itself keeps the unrounded value.
      stmt.setBigDecimal(DB_COL_QuoterPercentOfCommission, doBDRounding("QuoterPercentOfCommission", bdQuoterPercentOfCommission, 5, 2));
      stmt.setString(DB_COL_HomeLine1, strHomeLine1);
      stmt.setString(DB_COL_HomeLine2, strHomeLine2);
      stmt.setString(DB_COL_HomeCity, strHomeCity);
      stmt.setString(DB_COL_HomeState, strHomeState);
      stmt.setString(DB_COL_HomeZip, strHomeZip);
      stmt.setString(DB_COL_HomeCounty, strHomeCounty);
      stmt.setString(DB_COL_HomeCountry, strHomeCountry);
      stmt.setString(DB_COL_SSN, strSSN);
      // Each Date is rebuilt as a java.sql.Timestamp from its milliseconds. A null field binds SQL
      // NULL by passing null to setTimestamp.
      stmt.setTimestamp(DB_COL_DOB, dateDOB == null? null: new java.sql.Timestamp(dateDOB.getTime()));
      stmt.setTimestamp(DB_COL_HireDate, dateHireDate == null? null: new java.sql.Timestamp(dateHireDate.getTime()));
      stmt.setTimestamp(DB_COL_TerminationDate, dateTerminationDate == null? null: new java.sql.Timestamp(dateTerminationDate.getTime()));
      stmt.setString(DB_COL_Active, strActive);
      stmt.setString(DB_COL_AccountID, strAccountID);
      stmt.setTimestamp(DB_COL_TimeIn, dateTimeIn == null? null: new java.sql.Timestamp(dateTimeIn.getTime()));
      stmt.setTimestamp(DB_COL_LastLogin, dateLastLogin == null? null: new java.sql.Timestamp(dateLastLogin.getTime()));
      stmt.setString(DB_COL_InternalNotes, strInternalNotes);
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null? null: new java.sql.Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_CreateUserID, strCreateUserID);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null? null: new java.sql.Timestamp(dateCreateDate.getTime()));
      stmt.execute();
    }
    // Reached only if execute did not throw. The new key is recorded and both flags are cleared
    // before postInsert, so the hook sees the saved state. On failure, try-with-resources still
    // closes the statement, the flags stay as they were and postInsert does not run.
    strKeyUserID = strUserID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }
  /**
   * Rewrites every column, UserID included, of the row found by strKeyUserID. For example, a row
   * loaded with UserID "A" and then given setUserID("B") produces SET USERID=? bound to "B" with
   * WHERE UserID matching the quoted "A"; afterwards the key becomes "B". bNew is not changed
   * here.
   */
  public void update(Connection conn)
    throws SQLException
  {
    preUpdate(conn);
    // The SET list must keep the DB_COL_ order because the parameter indexes come from those
    // constants. Its trailing space separates the last placeholder from the filter, which also
    // starts with a space.
    String strQuery = "UPDATE " + getTableName() + " SET " +
      conditionSelectListS("USERID=?,DISPLAYID=?,FIRSTNAME=?,MIDDLENAME=?,LASTNAME=?,INITIALS=?,TERRITORYID=?,EMAILREMINDERS=?,NOPASSWORD=?,PASSWORD=?,QUOTER=?,CSR=?,OUTSIDESALES=?,REPORTACCESS=?,QUOTERPERCENTOFCOMMISSION=?,HOMELINE1=?,HOMELINE2=?,HOMECITY=?,HOMESTATE=?,HOMEZIP=?,HOMECOUNTY=?,HOMECOUNTRY=?,SSN=?,DOB=?,HIREDATE=?,TERMINATIONDATE=?,ACTIVE=?,ACCOUNTID=?,TIMEIN=?,LASTLOGIN=?,INTERNALNOTES=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")+ getWhereFilter(conn);
    try(PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      stmt.setString(DB_COL_UserID, strUserID);
      stmt.setString(DB_COL_DisplayID, strDisplayID);
      stmt.setString(DB_COL_FirstName, strFirstName);
      stmt.setString(DB_COL_MiddleName, strMiddleName);
      stmt.setString(DB_COL_LastName, strLastName);
      stmt.setString(DB_COL_Initials, strInitials);
      stmt.setString(DB_COL_TerritoryID, strTerritoryID);
      stmt.setString(DB_COL_EMailReminders, strEMailReminders);
      stmt.setString(DB_COL_NoPassword, strNoPassword);
      stmt.setString(DB_COL_Password, strPassword);
      stmt.setString(DB_COL_Quoter, strQuoter);
      stmt.setString(DB_COL_CSR, strCSR);
      stmt.setString(DB_COL_OutsideSales, strOutsideSales);
      stmt.setInt(DB_COL_ReportAccess, nReportAccess);
      stmt.setBigDecimal(DB_COL_QuoterPercentOfCommission, doBDRounding("QuoterPercentOfCommission", bdQuoterPercentOfCommission, 5, 2));
      stmt.setString(DB_COL_HomeLine1, strHomeLine1);
      stmt.setString(DB_COL_HomeLine2, strHomeLine2);
      stmt.setString(DB_COL_HomeCity, strHomeCity);
      stmt.setString(DB_COL_HomeState, strHomeState);
      stmt.setString(DB_COL_HomeZip, strHomeZip);
      stmt.setString(DB_COL_HomeCounty, strHomeCounty);
      stmt.setString(DB_COL_HomeCountry, strHomeCountry);
      stmt.setString(DB_COL_SSN, strSSN);
      stmt.setTimestamp(DB_COL_DOB, dateDOB == null? null: new java.sql.Timestamp(dateDOB.getTime()));
      stmt.setTimestamp(DB_COL_HireDate, dateHireDate == null? null: new java.sql.Timestamp(dateHireDate.getTime()));
      stmt.setTimestamp(DB_COL_TerminationDate, dateTerminationDate == null? null: new java.sql.Timestamp(dateTerminationDate.getTime()));
      stmt.setString(DB_COL_Active, strActive);
      stmt.setString(DB_COL_AccountID, strAccountID);
      stmt.setTimestamp(DB_COL_TimeIn, dateTimeIn == null? null: new java.sql.Timestamp(dateTimeIn.getTime()));
      stmt.setTimestamp(DB_COL_LastLogin, dateLastLogin == null? null: new java.sql.Timestamp(dateLastLogin.getTime()));
      stmt.setString(DB_COL_InternalNotes, strInternalNotes);
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null? null: new java.sql.Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_CreateUserID, strCreateUserID);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null? null: new java.sql.Timestamp(dateCreateDate.getTime()));
      stmt.execute();
      // Clearing bDirty and moving the key happen inside the try, after execute, so a failed
      // statement leaves both untouched and skips postUpdate.
      bDirty = false;
      strKeyUserID = strUserID;
    }
    postUpdate(conn);
  }
  /**
   * Builds the WHERE clause that update and delete share. It uses strKeyUserID rather than
   * strUserID, with the value passed through the inherited quote helper and written into the SQL
   * text instead of bound as a parameter.
   */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = " WHERE UserID = "+quote(conn, strKeyUserID);
    return strQuery;
  }
  /**
   * Removes the row matching strKeyUserID. Only bDirty is cleared afterward; bNew and the field
   * values are left alone, so the object still holds the deleted row's data.
   */
  public void delete(Connection conn)
    throws SQLException
  {
    preDelete(conn);
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    // Unlike insert and update, no parameters are bound, because the key is already in the text
    // from getWhereFilter. try-with-resources closes the statement even if execute throws, in
    // which case bDirty is not cleared and postDelete is skipped.
    try(Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    bDirty = false;
    postDelete(conn);
  }
  /**
   * The getters return the fields as stored, so a loaded row can give null where a cleared object
   * gives an empty string.
   */
  public String getUserID()
    {return strUserID;}
  public String getDisplayID()
    {return strDisplayID;}
  public String getFirstName()
    {return strFirstName;}
  public String getMiddleName()
    {return strMiddleName;}
  public String getLastName()
    {return strLastName;}
  public String getInitials()
    {return strInitials;}
  public String getTerritoryID()
    {return strTerritoryID;}
  public String getEMailReminders()
    {return strEMailReminders;}
  public String getNoPassword()
    {return strNoPassword;}
  public String getPassword()
    {return strPassword;}
  public String getQuoter()
    {return strQuoter;}
  public String getCSR()
    {return strCSR;}
  public String getOutsideSales()
    {return strOutsideSales;}
  public int getReportAccess()
    {return nReportAccess;}
  public BigDecimal getQuoterPercentOfCommission()
    {return bdQuoterPercentOfCommission;}
  public String getHomeLine1()
    {return strHomeLine1;}
  public String getHomeLine2()
    {return strHomeLine2;}
  public String getHomeCity()
    {return strHomeCity;}
  public String getHomeState()
    {return strHomeState;}
  public String getHomeZip()
    {return strHomeZip;}
  public String getHomeCounty()
    {return strHomeCounty;}
  public String getHomeCountry()
    {return strHomeCountry;}
  public String getSSN()
    {return strSSN;}
  public Date getDOB()
    {return dateDOB;}
  public Date getHireDate()
    {return dateHireDate;}
  public Date getTerminationDate()
    {return dateTerminationDate;}
  public String getActive()
    {return strActive;}
  public String getAccountID()
    {return strAccountID;}
  public Date getTimeIn()
    {return dateTimeIn;}
  public Date getLastLogin()
    {return dateLastLogin;}
  public String getInternalNotes()
    {return strInternalNotes;}
  public String getUpdateUserID()
    {return strUpdateUserID;}
  public Date getUpdateDate()
    {return dateUpdateDate;}
  public String getCreateUserID()
    {return strCreateUserID;}
  public Date getCreateDate()
    {return dateCreateDate;}

  /**
   * Each text setter follows this pattern. isChange compares the old and new values; only on a
   * change is the value stored through testLenAndSet, with the same limit that getFieldLength
   * reports, and bDirty raised. Setting an equal value leaves the object clean.
   */
  public void setUserID(String strUserID)
  {
    if (isChange(this.strUserID, strUserID))
    {
      // Changing UserID changes only the value to be written; the row is still located by
      // strKeyUserID until the next successful insert or update.
      this.strUserID = testLenAndSet(strUserID, 32);
      bDirty = true;
    }
  }
  public void setDisplayID(String strDisplayID)
  {
    if (isChange(this.strDisplayID, strDisplayID))
    {
      this.strDisplayID = testLenAndSet(strDisplayID, 32);
      bDirty = true;
    }
  }
  public void setFirstName(String strFirstName)
  {
    if (isChange(this.strFirstName, strFirstName))
    {
      this.strFirstName = testLenAndSet(strFirstName, 64);
      bDirty = true;
    }
  }
  public void setMiddleName(String strMiddleName)
  {
    if (isChange(this.strMiddleName, strMiddleName))
    {
      this.strMiddleName = testLenAndSet(strMiddleName, 64);
      bDirty = true;
    }
  }
  public void setLastName(String strLastName)
  {
    if (isChange(this.strLastName, strLastName))
    {
      this.strLastName = testLenAndSet(strLastName, 64);
      bDirty = true;
    }
  }
  public void setInitials(String strInitials)
  {
    if (isChange(this.strInitials, strInitials))
    {
      this.strInitials = testLenAndSet(strInitials, 3);
      bDirty = true;
    }
  }
  public void setTerritoryID(String strTerritoryID)
  {
    if (isChange(this.strTerritoryID, strTerritoryID))
    {
      this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
      bDirty = true;
    }
  }
  public void setEMailReminders(String strEMailReminders)
  {
    if (isChange(this.strEMailReminders, strEMailReminders))
    {
      this.strEMailReminders = testLenAndSet(strEMailReminders, 1);
      bDirty = true;
    }
  }
  public void setNoPassword(String strNoPassword)
  {
    if (isChange(this.strNoPassword, strNoPassword))
    {
      this.strNoPassword = testLenAndSet(strNoPassword, 1);
      bDirty = true;
    }
  }
  public void setPassword(String strPassword)
  {
    if (isChange(this.strPassword, strPassword))
    {
      this.strPassword = testLenAndSet(strPassword, 32);
      bDirty = true;
    }
  }
  public void setQuoter(String strQuoter)
  {
    if (isChange(this.strQuoter, strQuoter))
    {
      this.strQuoter = testLenAndSet(strQuoter, 1);
      bDirty = true;
    }
  }
  public void setCSR(String strCSR)
  {
    if (isChange(this.strCSR, strCSR))
    {
      this.strCSR = testLenAndSet(strCSR, 1);
      bDirty = true;
    }
  }
  public void setOutsideSales(String strOutsideSales)
  {
    if (isChange(this.strOutsideSales, strOutsideSales))
    {
      this.strOutsideSales = testLenAndSet(strOutsideSales, 1);
      bDirty = true;
    }
  }
  /**
   * An int cannot be null, so a plain != comparison takes the place of isChange.
   */
  public void setReportAccess(int nReportAccess)
  {
    if (this.nReportAccess != nReportAccess)
    {
      this.nReportAccess = nReportAccess;
      bDirty = true;
    }
  }
  /**
   * No length limit or rounding is applied here; the value is stored as given, null included, and
   * is rounded only when bound.
   */
  public void setQuoterPercentOfCommission(BigDecimal bdQuoterPercentOfCommission)
  {
    if (isChange(this.bdQuoterPercentOfCommission, bdQuoterPercentOfCommission))
    {
      this.bdQuoterPercentOfCommission = bdQuoterPercentOfCommission;
      bDirty = true;
    }
  }
  public void setHomeLine1(String strHomeLine1)
  {
    if (isChange(this.strHomeLine1, strHomeLine1))
    {
      this.strHomeLine1 = testLenAndSet(strHomeLine1, 255);
      bDirty = true;
    }
  }
  public void setHomeLine2(String strHomeLine2)
  {
    if (isChange(this.strHomeLine2, strHomeLine2))
    {
      this.strHomeLine2 = testLenAndSet(strHomeLine2, 255);
      bDirty = true;
    }
  }
  public void setHomeCity(String strHomeCity)
  {
    if (isChange(this.strHomeCity, strHomeCity))
    {
      this.strHomeCity = testLenAndSet(strHomeCity, 64);
      bDirty = true;
    }
  }
  public void setHomeState(String strHomeState)
  {
    if (isChange(this.strHomeState, strHomeState))
    {
      this.strHomeState = testLenAndSet(strHomeState, 2);
      bDirty = true;
    }
  }
  public void setHomeZip(String strHomeZip)
  {
    if (isChange(this.strHomeZip, strHomeZip))
    {
      this.strHomeZip = testLenAndSet(strHomeZip, 10);
      bDirty = true;
    }
  }
  public void setHomeCounty(String strHomeCounty)
  {
    if (isChange(this.strHomeCounty, strHomeCounty))
    {
      this.strHomeCounty = testLenAndSet(strHomeCounty, 32);
      bDirty = true;
    }
  }
  public void setHomeCountry(String strHomeCountry)
  {
    if (isChange(this.strHomeCountry, strHomeCountry))
    {
      this.strHomeCountry = testLenAndSet(strHomeCountry, 3);
      bDirty = true;
    }
  }
  public void setSSN(String strSSN)
  {
    if (isChange(this.strSSN, strSSN))
    {
      this.strSSN = testLenAndSet(strSSN, 11);
      bDirty = true;
    }
  }
  /**
   * Date setters store the given reference with no length limit. A null date is accepted and later
   * bound as SQL NULL.
   */
  public void setDOB(Date dateDOB)
  {
    if (isChange(this.dateDOB, dateDOB))
    {
      this.dateDOB = dateDOB;
      bDirty = true;
    }
  }
  public void setHireDate(Date dateHireDate)
  {
    if (isChange(this.dateHireDate, dateHireDate))
    {
      this.dateHireDate = dateHireDate;
      bDirty = true;
    }
  }
  public void setTerminationDate(Date dateTerminationDate)
  {
    if (isChange(this.dateTerminationDate, dateTerminationDate))
    {
      this.dateTerminationDate = dateTerminationDate;
      bDirty = true;
    }
  }
  public void setActive(String strActive)
  {
    if (isChange(this.strActive, strActive))
    {
      this.strActive = testLenAndSet(strActive, 1);
      bDirty = true;
    }
  }
  public void setAccountID(String strAccountID)
  {
    if (isChange(this.strAccountID, strAccountID))
    {
      this.strAccountID = testLenAndSet(strAccountID, 32);
      bDirty = true;
    }
  }
  public void setTimeIn(Date dateTimeIn)
  {
    if (isChange(this.dateTimeIn, dateTimeIn))
    {
      this.dateTimeIn = dateTimeIn;
      bDirty = true;
    }
  }
  public void setLastLogin(Date dateLastLogin)
  {
    if (isChange(this.dateLastLogin, dateLastLogin))
    {
      this.dateLastLogin = dateLastLogin;
      bDirty = true;
    }
  }
  public void setInternalNotes(String strInternalNotes)
  {
    if (isChange(this.strInternalNotes, strInternalNotes))
    {
      // The limit -1 matches what getFieldLength reports for InternalNotes, the one text column
      // listed there without a length.
      this.strInternalNotes = testLenAndSet(strInternalNotes, -1);
      bDirty = true;
    }
  }
  public void setUpdateUserID(String strUpdateUserID)
  {
    if (isChange(this.strUpdateUserID, strUpdateUserID))
    {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
      bDirty = true;
    }
  }
  public void setUpdateDate(Date dateUpdateDate)
  {
    if (isChange(this.dateUpdateDate, dateUpdateDate))
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }
  public void setCreateUserID(String strCreateUserID)
  {
    if (isChange(this.strCreateUserID, strCreateUserID))
    {
      this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
      bDirty = true;
    }
  }
  public void setCreateDate(Date dateCreateDate)
  {
    if (isChange(this.dateCreateDate, dateCreateDate))
    {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }

  /**
   * Runs a SELECT over the whole table with no filter. closeOnCompletion ties the statement's
   * lifetime to the returned ResultSet, so the caller must close that ResultSet to release the
   * statement. If executeQuery fails, the statement is closed here before the exception is
   * rethrown.
   */
  public static ResultSet getAllRowsR(Connection conn)
    throws SQLException
  {
    Statement stmt;

    stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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
   * Selects rows by UserID, or every row when strUserID is null. An empty string is not null, so
   * it filters for an empty UserID instead of returning all rows. For example, "X" gives the
   * select list from CHSC_USERS followed by WHERE UserID = and the quoted X. The same closing
   * rules as getAllRowsR apply to the returned ResultSet.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strUserID)
    throws SQLException
  {
    String strWhere = " WHERE ";
    Statement stmt;
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

    if (strUserID != null)
    {
      strQuery += strWhere + " UserID = "+quote(conn, strUserID);
      strWhere = " AND ";
    }
    // The statement is created only after the query string is complete, so anything thrown while
    // building the string leaves no statement open.
    stmt = conn.createStatement();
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
