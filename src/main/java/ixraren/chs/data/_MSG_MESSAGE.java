/*
 * Maps one row of the MSG_MESSAGE table onto the fields of an abstract DBObject subclass and moves
 * those values in both directions over JDBC. Reading goes through set(ResultSet), which the
 * ResultSet constructor calls and which callers can use while walking the cursors from getAllRowsR
 * and getMatchingRowsR. Writing goes through insert, update and delete, each wrapped in the
 * inherited pre and post hooks. Setters keep the inherited bDirty flag and the lengths from
 * getFieldLength in step, and the name- or index-based accessors convert every column except
 * MessageRaw to and from strings, while a separate copy of the DBID and MessageID key decides
 * which row update and delete touch.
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
 * Declared abstract, so a concrete subclass is needed to create instances; bNew and bDirty, used
 * throughout, come from DBObject. bNew is true after clear or clearKeys and false after
 * set(ResultSet) or insert. bDirty is set by any setter whose value changes and is cleared by
 * set(ResultSet), insert, update and delete.
 */
public abstract class _MSG_MESSAGE extends DBObject {

  /**
   * These 1-based positions follow the select list and hold for set(ResultSet), the statement
   * parameters, getFieldLength(int), get(int) and set(int, String); the last two have no string
   * form for MessageRaw.
   */
  public static final int DB_COL_DBID =1;
  public static final int DB_COL_MessageID =2;
  public static final int DB_COL_Method =3;
  public static final int DB_COL_MSGAccount =4;
  public static final int DB_COL_Subject =5;
  public static final int DB_COL_MessageRaw =6;
  public static final int DB_COL_AssignedUserID =7;
  public static final int DB_COL_Status =8;
  public static final int DB_COL_ProjectName =9;
  public static final int DB_COL_PONumber =10;
  public static final int DB_COL_InvoiceNumber =11;
  public static final int DB_COL_ManufacturerID =12;
  public static final int DB_COL_MFGContactDBID =13;
  public static final int DB_COL_MFGContactID =14;
  public static final int DB_COL_DistributorID =15;
  public static final int DB_COL_DSTContactDBID =16;
  public static final int DB_COL_DSTContactID =17;
  public static final int DB_COL_ParentType =18;
  public static final int DB_COL_ParentDBID =19;
  public static final int DB_COL_ParentID =20;
  public static final int DB_COL_UpdateUserID =21;
  public static final int DB_COL_UpdateDate =22;
  public static final int DB_COL_CreateUserID =23;
  public static final int DB_COL_CreateDate =24;
  public static final int DB_COL_Priority =25;
  public static final int DB_COL_Notes =26;

  /**
   * Key as it was last read, inserted or updated. getWhereFilter uses it rather than strDBID/nMessageID, so
   * editing those fields does not change which row update or delete targets.
   */
  protected String strKeyDBID;
  protected int nKeyMessageID;

  /**
   * Together with nMessageID this is the key written into the row by insert and update; the filter
   * for update and delete reads the key copies instead.
   */
  protected String strDBID;
  protected int nMessageID;
  protected String strMethod;
  protected String strMSGAccount;
  protected String strSubject;
  /**
   * Starts as an empty array after clear, is filled by getBLOB on read and is written with
   * setBytes; no string accessor, index setter or name setter reaches it.
   */
  protected byte[] byteMessageRaw;
  protected String strAssignedUserID;
  protected int nStatus;
  protected String strProjectName;
  protected String strPONumber;
  protected String strInvoiceNumber;
  protected String strManufacturerID;
  protected String strMFGContactDBID;
  protected int nMFGContactID;
  protected String strDistributorID;
  protected String strDSTContactDBID;
  protected int nDSTContactID;
  protected int nParentType;
  protected String strParentDBID;
  protected int nParentID;
  protected String strUpdateUserID;
  /**
   * Both dates are held as java.util.Date; values read from the database are Timestamp instances
   * and are turned back into Timestamp on write, with null passed through as SQL NULL.
   */
  protected Date dateUpdateDate;
  protected String strCreateUserID;
  protected Date dateCreateDate;
  protected String strPriority;
  protected String strNotes;

  /**
   * Fills every field from the row the cursor currently stands on, so the caller must have moved
   * res onto a row first, for example with next(); the object then counts as read, not new.
   */
  public _MSG_MESSAGE( ResultSet res ) throws SQLException
  {
    set( res );
  }

  /**
   * Starts a new, unsaved message: clear empties the data fields and takes both dates from
   * getDBTime with a null connection, and clearKeys resets DBID and MessageID. The key copies keep
   * their Java defaults, null and 0, until a read, insert or update sets them.
   */
  public _MSG_MESSAGE() throws SQLException
  {
    clear( null );
    clearKeys( null );
  }

  /**
   * Name matching ignores case, so "messageid" finds MessageID, and a null name throws
   * NullPointerException at the first comparison. Integers come back through string concatenation,
   * so a Status of 3 gives "3", and dates go through getD2S. An unknown name and MessageRaw both
   * return null, so a null result alone does not tell them apart.
   */
  public String get(String name)
  {
    if( name.compareToIgnoreCase( "DBID" ) == 0 )
      return strDBID;
    if( name.compareToIgnoreCase( "MessageID" ) == 0 )
      return ""+nMessageID;
    if( name.compareToIgnoreCase( "Method" ) == 0 )
      return strMethod;
    if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
      return strMSGAccount;
    if( name.compareToIgnoreCase( "Subject" ) == 0 )
      return strSubject;
    // The blob column has no string form, so it answers like an unknown name.
    if( name.compareToIgnoreCase( "MessageRaw" ) == 0 )
      return null;
    if( name.compareToIgnoreCase( "AssignedUserID" ) == 0 )
      return strAssignedUserID;
    if( name.compareToIgnoreCase( "Status" ) == 0 )
      return ""+nStatus;
    if( name.compareToIgnoreCase( "ProjectName" ) == 0 )
      return strProjectName;
    if( name.compareToIgnoreCase( "PONumber" ) == 0 )
      return strPONumber;
    if( name.compareToIgnoreCase( "InvoiceNumber" ) == 0 )
      return strInvoiceNumber;
    if( name.compareToIgnoreCase( "ManufacturerID" ) == 0 )
      return strManufacturerID;
    if( name.compareToIgnoreCase( "MFGContactDBID" ) == 0 )
      return strMFGContactDBID;
    if( name.compareToIgnoreCase( "MFGContactID" ) == 0 )
      return ""+nMFGContactID;
    if( name.compareToIgnoreCase( "DistributorID" ) == 0 )
      return strDistributorID;
    if( name.compareToIgnoreCase( "DSTContactDBID" ) == 0 )
      return strDSTContactDBID;
    if( name.compareToIgnoreCase( "DSTContactID" ) == 0 )
      return ""+nDSTContactID;
    if( name.compareToIgnoreCase( "ParentType" ) == 0 )
      return ""+nParentType;
    if( name.compareToIgnoreCase( "ParentDBID" ) == 0 )
      return strParentDBID;
    if( name.compareToIgnoreCase( "ParentID" ) == 0 )
      return ""+nParentID;
    if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
      return strUpdateUserID;
    if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
      return this.getD2S(dateUpdateDate);
    if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
      return strCreateUserID;
    if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
      return this.getD2S(dateCreateDate);
    if( name.compareToIgnoreCase( "Priority" ) == 0 )
      return strPriority;
    if( name.compareToIgnoreCase( "Notes" ) == 0 )
      return strNotes;

    return null;
  }

  /**
   * Calls the matching setter, so length checks and the bDirty flag apply just as for a direct
   * setter call. Integer columns go through intOrZero and dates through getS2D. There is no branch
   * for MessageRaw, and an unknown name changes nothing. The tests are separate ifs rather than
   * else-if, but the names all differ, so at most one branch runs.
   */
  public void setByName(String name, String strValue)
  {
    if( name.compareToIgnoreCase( "DBID" ) == 0 )
      setDBID(strValue);
    if( name.compareToIgnoreCase( "MessageID" ) == 0 )
      setMessageID(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "Method" ) == 0 )
      setMethod(strValue);
    if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
      setMSGAccount(strValue);
    if( name.compareToIgnoreCase( "Subject" ) == 0 )
      setSubject(strValue);
    if( name.compareToIgnoreCase( "AssignedUserID" ) == 0 )
      setAssignedUserID(strValue);
    if( name.compareToIgnoreCase( "Status" ) == 0 )
      setStatus(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "ProjectName" ) == 0 )
      setProjectName(strValue);
    if( name.compareToIgnoreCase( "PONumber" ) == 0 )
      setPONumber(strValue);
    if( name.compareToIgnoreCase( "InvoiceNumber" ) == 0 )
      setInvoiceNumber(strValue);
    if( name.compareToIgnoreCase( "ManufacturerID" ) == 0 )
      setManufacturerID(strValue);
    if( name.compareToIgnoreCase( "MFGContactDBID" ) == 0 )
      setMFGContactDBID(strValue);
    if( name.compareToIgnoreCase( "MFGContactID" ) == 0 )
      setMFGContactID(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "DistributorID" ) == 0 )
      setDistributorID(strValue);
    if( name.compareToIgnoreCase( "DSTContactDBID" ) == 0 )
      setDSTContactDBID(strValue);
    if( name.compareToIgnoreCase( "DSTContactID" ) == 0 )
      setDSTContactID(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "ParentType" ) == 0 )
      setParentType(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "ParentDBID" ) == 0 )
      setParentDBID(strValue);
    if( name.compareToIgnoreCase( "ParentID" ) == 0 )
      setParentID(this.intOrZero(strValue));
    if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
      setUpdateUserID(strValue);
    if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
        setUpdateDate(getS2D(strValue));
    if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
      setCreateUserID(strValue);
    if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
        setCreateDate(getS2D(strValue));
    if( name.compareToIgnoreCase( "Priority" ) == 0 )
      setPriority(strValue);
    if( name.compareToIgnoreCase( "Notes" ) == 0 )
      setNotes(strValue);

  }

  // Indices here are the DB_COL_ constants, so they run 1..26; MessageRaw has no string form.
  public String get(int column)
  {
    // Column 7 here is AssignedUserID, as DB_COL_AssignedUserID is 7. Column 6, MessageRaw,
    // returns null.
    if( column == DB_COL_DBID )
      return getDBID();
    // Integer columns become text by concatenation, so a ParentID of 12 becomes "12", and
    // UpdateDate and CreateDate are formatted with getD2S. Unlike get(String), this reads through
    // the getters.
    if( column == DB_COL_MessageID )
      return ""+getMessageID();
    if( column == DB_COL_Method )
      return getMethod();
    if( column == DB_COL_MSGAccount )
      return getMSGAccount();
    if( column == DB_COL_Subject )
      return getSubject();
    if( column == DB_COL_AssignedUserID )
      return getAssignedUserID();
    if( column == DB_COL_Status )
      return ""+getStatus();
    if( column == DB_COL_ProjectName )
      return getProjectName();
    if( column == DB_COL_PONumber )
      return getPONumber();
    if( column == DB_COL_InvoiceNumber )
      return getInvoiceNumber();
    if( column == DB_COL_ManufacturerID )
      return getManufacturerID();
    if( column == DB_COL_MFGContactDBID )
      return getMFGContactDBID();
    if( column == DB_COL_MFGContactID )
      return ""+getMFGContactID();
    if( column == DB_COL_DistributorID )
      return getDistributorID();
    if( column == DB_COL_DSTContactDBID )
      return getDSTContactDBID();
    if( column == DB_COL_DSTContactID )
      return ""+getDSTContactID();
    if( column == DB_COL_ParentType )
      return ""+getParentType();
    if( column == DB_COL_ParentDBID )
      return getParentDBID();
    if( column == DB_COL_ParentID )
      return ""+getParentID();
    if( column == DB_COL_UpdateUserID )
      return getUpdateUserID();
    if( column == DB_COL_UpdateDate )
      return this.getD2S(getUpdateDate());
    if( column == DB_COL_CreateUserID )
      return getCreateUserID();
    if( column == DB_COL_CreateDate )
      return this.getD2S(getCreateDate());
    if( column == DB_COL_Priority )
      return getPriority();
    if( column == DB_COL_Notes )
      return getNotes();

    // Reached for 6 as well as for any index outside 1..26.
    return null;
  }

  /**
   * Like get(int), this takes the DB_COL_ numbering, MessageRaw included. -1 marks a non-text
   * column or an unknown index. The text lengths must equal those passed to testLenAndSet in the
   * setters.
   */
  public int getFieldLength(int column)
  {
    // DBID allows 32 characters, the same limit setDBID passes to testLenAndSet.
    if( column == DB_COL_DBID )
      return 32;
    if( column == DB_COL_MessageID )
      return -1;
    if( column == DB_COL_Method )
      return 32;
    if( column == DB_COL_MSGAccount )
      return 64;
    if( column == DB_COL_Subject )
      return 255;
    if( column == DB_COL_MessageRaw )
      return -1;
    if( column == DB_COL_AssignedUserID )
      return 32;
    if( column == DB_COL_Status )
      return -1;
    if( column == DB_COL_ProjectName )
      return 255;
    if( column == DB_COL_PONumber )
      return 32;
    if( column == DB_COL_InvoiceNumber )
      return 32;
    if( column == DB_COL_ManufacturerID )
      return 32;
    if( column == DB_COL_MFGContactDBID )
      return 32;
    if( column == DB_COL_MFGContactID )
      return -1;
    if( column == DB_COL_DistributorID )
      return 32;
    if( column == DB_COL_DSTContactDBID )
      return 32;
    if( column == DB_COL_DSTContactID )
      return -1;
    if( column == DB_COL_ParentType )
      return -1;
    if( column == DB_COL_ParentDBID )
      return 32;
    if( column == DB_COL_ParentID )
      return -1;
    if( column == DB_COL_UpdateUserID )
      return 32;
    if( column == DB_COL_UpdateDate )
      return -1;
    if( column == DB_COL_CreateUserID )
      return 32;
    if( column == DB_COL_CreateDate )
      return -1;
    // Priority holds a single character, matching the limit in setPriority.
    if( column == DB_COL_Priority )
      return 1;
    if( column == DB_COL_Notes )
      return 2048;

    // Indices outside 1..26 land here.
    return -1;
  }

  /**
   * Holds the same table as getFieldLength(int), looked up by column name with case ignored;
   * unknown names give -1 and a null name throws NullPointerException. A length changed here must
   * also change in getFieldLength(int) and in the matching setter.
   */
  public int getFieldLength(String name)
  {
    if( name.compareToIgnoreCase( "DBID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "MessageID" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "Method" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
      return 64;
    if( name.compareToIgnoreCase( "Subject" ) == 0 )
      return 255;
    if( name.compareToIgnoreCase( "MessageRaw" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "AssignedUserID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "Status" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "ProjectName" ) == 0 )
      return 255;
    if( name.compareToIgnoreCase( "PONumber" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "InvoiceNumber" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "ManufacturerID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "MFGContactDBID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "MFGContactID" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "DistributorID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "DSTContactDBID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "DSTContactID" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "ParentType" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "ParentDBID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "ParentID" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
      return 32;
    if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
      return -1;
    if( name.compareToIgnoreCase( "Priority" ) == 0 )
      return 1;
    if( name.compareToIgnoreCase( "Notes" ) == 0 )
      return 2048;

    return -1;
  }

  // Indices here are the DB_COL_ constants, so they run 1..26; MessageRaw has no string form.
  public void set(int column, String strValue)
  {

    // Same 1..26 numbering as get(int). Index 7 sets AssignedUserID and there is no way to set
    // MessageRaw by index. Indices outside 1..26 do nothing.
    if( column == DB_COL_DBID )
      setDBID(strValue);
    // Integer columns are parsed with intOrZero before the setter runs, and UpdateDate and
    // CreateDate with getS2D. Every branch goes through a setter, so bDirty changes only when the
    // new value differs.
    if( column == DB_COL_MessageID )
      setMessageID(this.intOrZero(strValue));
    if( column == DB_COL_Method )
      setMethod(strValue);
    if( column == DB_COL_MSGAccount )
      setMSGAccount(strValue);
    if( column == DB_COL_Subject )
      setSubject(strValue);
    if( column == DB_COL_AssignedUserID )
      setAssignedUserID(strValue);
    if( column == DB_COL_Status )
      setStatus(this.intOrZero(strValue));
    if( column == DB_COL_ProjectName )
      setProjectName(strValue);
    if( column == DB_COL_PONumber )
      setPONumber(strValue);
    if( column == DB_COL_InvoiceNumber )
      setInvoiceNumber(strValue);
    if( column == DB_COL_ManufacturerID )
      setManufacturerID(strValue);
    if( column == DB_COL_MFGContactDBID )
      setMFGContactDBID(strValue);
    if( column == DB_COL_MFGContactID )
      setMFGContactID(this.intOrZero(strValue));
    if( column == DB_COL_DistributorID )
      setDistributorID(strValue);
    if( column == DB_COL_DSTContactDBID )
      setDSTContactDBID(strValue);
    if( column == DB_COL_DSTContactID )
      setDSTContactID(this.intOrZero(strValue));
    if( column == DB_COL_ParentType )
      setParentType(this.intOrZero(strValue));
    if( column == DB_COL_ParentDBID )
      setParentDBID(strValue);
    if( column == DB_COL_ParentID )
      setParentID(this.intOrZero(strValue));
    if( column == DB_COL_UpdateUserID )
      setUpdateUserID(strValue);
    if( column == DB_COL_UpdateDate )
      setUpdateDate(getS2D(strValue));
    if( column == DB_COL_CreateUserID )
      setCreateUserID(strValue);
    if( column == DB_COL_CreateDate )
      setCreateDate(getS2D(strValue));
    if( column == DB_COL_Priority )
      setPriority(strValue);
    if( column == DB_COL_Notes )
      setNotes(strValue);

  }

  /**
   * Instance wrapper, so code holding an object can reach the static column list.
   */
  public String getSelectList()
  {
    return getSelectListS();
  }

  /**
   * The list runs in DB_COL_ order, which set(ResultSet) relies on when it reads by position;
   * reordering it would shift every column read. The raw list is passed through
   * conditionSelectListS before use.
   */
  public static String getSelectListS()
  {
    return conditionSelectListS("DBID,MESSAGEID,METHOD,MSGACCOUNT,SUBJECT,MESSAGERAW,ASSIGNEDUSERID,STATUS,PROJECTNAME,PONUMBER,INVOICENUMBER,MANUFACTURERID,MFGCONTACTDBID,MFGCONTACTID,DISTRIBUTORID,DSTCONTACTDBID,DSTCONTACTID,PARENTTYPE,PARENTDBID,PARENTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE,PRIORITY,NOTES");
  }

  public String getTableName()
  {
    return getTableNameS();
  }

  /**
   * Static, so getAllRowsR and getMatchingRowsR can build their queries without an instance.
   */
  public static String getTableNameS()
  {
    return "MSG_MESSAGE";
  }

  /**
   * Resets every data field to an empty or zero value and marks the object new; the connection is
   * used only for getDBTime, which supplies both dates. The key copies strKeyDBID and
   * nKeyMessageID are left as they were, so a later update or delete still addresses the
   * previously loaded row.
   */
  public void clear(Connection conn) throws SQLException
  {
    bNew = true;

    strDBID = "";
    nMessageID=0;
    strMethod = "";
    strMSGAccount = "";
    strSubject = "";
    byteMessageRaw = new byte[0];
    strAssignedUserID = "";
    nStatus=0;
    strProjectName = "";
    strPONumber = "";
    strInvoiceNumber = "";
    strManufacturerID = "";
    strMFGContactDBID = "";
    nMFGContactID=0;
    strDistributorID = "";
    strDSTContactDBID = "";
    nDSTContactID=0;
    nParentType=0;
    strParentDBID = "";
    nParentID=0;
    strUpdateUserID = "";
    // Each date comes from its own getDBTime call with the same connection.
    dateUpdateDate = getDBTime(conn);

    strCreateUserID = "";
    dateCreateDate = getDBTime(conn);

    strPriority = "";
    strNotes = "";

  }

  /**
   * Resets only the two data key fields and the new flag; the other data, the key copies and
   * bDirty are untouched.
   */
  public void clearKeys(Connection conn) throws SQLException
  {
    bNew = true;

    strDBID = "";
    nMessageID=0;

  }

  /**
   * Reads by the DB_COL_ positions, so the ResultSet must come from a query in getSelectListS
   * order. Text columns lose trailing whitespace through StringExtras.rtrim, and a SQL NULL text
   * value stays null, unlike clear, which uses "". Integer columns read as 0 for SQL NULL, as JDBC
   * getInt returns.
   */
  public void set(ResultSet res) throws SQLException
  {
    bNew = false;
    bDirty = false;

    strDBID = res.getString(DB_COL_DBID);
    if( strDBID != null )
      strDBID = StringExtras.rtrim(strDBID);
    nMessageID=res.getInt(DB_COL_MessageID);
    strMethod = res.getString(DB_COL_Method);
    if( strMethod != null )
      strMethod = StringExtras.rtrim(strMethod);
    strMSGAccount = res.getString(DB_COL_MSGAccount);
    if( strMSGAccount != null )
      strMSGAccount = StringExtras.rtrim(strMSGAccount);
    strSubject = res.getString(DB_COL_Subject);
    if( strSubject != null )
      strSubject = StringExtras.rtrim(strSubject);
    // The literal 6 equals DB_COL_MessageRaw, so getBLOB reads the blob column at that position.
    byteMessageRaw = getBLOB(res, 6);

    strAssignedUserID = res.getString(DB_COL_AssignedUserID);
    if( strAssignedUserID != null )
      strAssignedUserID = StringExtras.rtrim(strAssignedUserID);
    nStatus=res.getInt(DB_COL_Status);
    strProjectName = res.getString(DB_COL_ProjectName);
    if( strProjectName != null )
      strProjectName = StringExtras.rtrim(strProjectName);
    strPONumber = res.getString(DB_COL_PONumber);
    if( strPONumber != null )
      strPONumber = StringExtras.rtrim(strPONumber);
    strInvoiceNumber = res.getString(DB_COL_InvoiceNumber);
    if( strInvoiceNumber != null )
      strInvoiceNumber = StringExtras.rtrim(strInvoiceNumber);
    strManufacturerID = res.getString(DB_COL_ManufacturerID);
    if( strManufacturerID != null )
      strManufacturerID = StringExtras.rtrim(strManufacturerID);
    strMFGContactDBID = res.getString(DB_COL_MFGContactDBID);
    if( strMFGContactDBID != null )
      strMFGContactDBID = StringExtras.rtrim(strMFGContactDBID);
    nMFGContactID=res.getInt(DB_COL_MFGContactID);
    strDistributorID = res.getString(DB_COL_DistributorID);
    if( strDistributorID != null )
      strDistributorID = StringExtras.rtrim(strDistributorID);
    strDSTContactDBID = res.getString(DB_COL_DSTContactDBID);
    if( strDSTContactDBID != null )
      strDSTContactDBID = StringExtras.rtrim(strDSTContactDBID);
    nDSTContactID=res.getInt(DB_COL_DSTContactID);
    nParentType=res.getInt(DB_COL_ParentType);
    strParentDBID = res.getString(DB_COL_ParentDBID);
    if( strParentDBID != null )
      strParentDBID = StringExtras.rtrim(strParentDBID);
    nParentID=res.getInt(DB_COL_ParentID);
    strUpdateUserID = res.getString(DB_COL_UpdateUserID);
    if( strUpdateUserID != null )
      strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
    // getTimestamp returns null for SQL NULL, and a Timestamp fits the Date field because
    // Timestamp extends Date.
    dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);

    strCreateUserID = res.getString(DB_COL_CreateUserID);
    if( strCreateUserID != null )
      strCreateUserID = StringExtras.rtrim(strCreateUserID);
    dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

    strPriority = res.getString(DB_COL_Priority);
    if( strPriority != null )
      strPriority = StringExtras.rtrim(strPriority);
    strNotes = res.getString(DB_COL_Notes);
    if( strNotes != null )
      strNotes = StringExtras.rtrim(strNotes);

    // The key copies are taken last, from the values just read, so a later update or delete
    // targets this row even if the key fields are then edited.
    strKeyDBID = strDBID;
    nKeyMessageID=nMessageID;

  }

  /**
   * Copies every data field straight across and bypasses the setters, so no length check runs and
   * bDirty is not set; bNew and the key copies stay as they were. The MessageRaw array and both
   * Date objects are shared with obj rather than duplicated, so changing them in place affects
   * both objects.
   */
  public void copyAll(_MSG_MESSAGE obj)
  {

    strDBID = obj.strDBID;
    nMessageID=obj.nMessageID;
    strMethod = obj.strMethod;
    strMSGAccount = obj.strMSGAccount;
    strSubject = obj.strSubject;
    byteMessageRaw = obj.byteMessageRaw;
    strAssignedUserID = obj.strAssignedUserID;
    nStatus=obj.nStatus;
    strProjectName = obj.strProjectName;
    strPONumber = obj.strPONumber;
    strInvoiceNumber = obj.strInvoiceNumber;
    strManufacturerID = obj.strManufacturerID;
    strMFGContactDBID = obj.strMFGContactDBID;
    nMFGContactID=obj.nMFGContactID;
    strDistributorID = obj.strDistributorID;
    strDSTContactDBID = obj.strDSTContactDBID;
    nDSTContactID=obj.nDSTContactID;
    nParentType=obj.nParentType;
    strParentDBID = obj.strParentDBID;
    nParentID=obj.nParentID;
    strUpdateUserID = obj.strUpdateUserID;
    dateUpdateDate = obj.dateUpdateDate;

    strCreateUserID = obj.strCreateUserID;
    dateCreateDate = obj.dateCreateDate;

    strPriority = obj.strPriority;
    strNotes = obj.strNotes;

  }

  public void insert(Connection conn) throws SQLException
  {
    // preInsert runs before any field is read for the statement, so any field it changes is
    // written with its new value.
    preInsert(conn);

    String strQuery = "INSERT INTO "+ getTableName() + "(" + conditionSelectListS("DBID,MESSAGEID,METHOD,MSGACCOUNT,SUBJECT,MESSAGERAW,ASSIGNEDUSERID,STATUS,PROJECTNAME,PONUMBER,INVOICENUMBER,MANUFACTURERID,MFGCONTACTDBID,MFGCONTACTID,DISTRIBUTORID,DSTCONTACTDBID,DSTCONTACTID,PARENTTYPE,PARENTDBID,PARENTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE,PRIORITY,NOTES") + ")";
    // The 26 placeholders match the 26 listed columns in order.
    strQuery += "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

      // The parameter positions are written as literals here but equal the DB_COL_ values that
      // update uses for the same columns.
      stmt.setString(1, strDBID);
      stmt.setInt(2, nMessageID);
      stmt.setString(3, strMethod);
      stmt.setString(4, strMSGAccount);
      stmt.setString(5, strSubject);
      stmt.setBytes(6, byteMessageRaw);
      stmt.setString(7, strAssignedUserID);
      stmt.setInt(8, nStatus);
      stmt.setString(9, strProjectName);
      stmt.setString(10, strPONumber);
      stmt.setString(11, strInvoiceNumber);
      stmt.setString(12, strManufacturerID);
      stmt.setString(13, strMFGContactDBID);
      stmt.setInt(14, nMFGContactID);
      stmt.setString(15, strDistributorID);
      stmt.setString(16, strDSTContactDBID);
      stmt.setInt(17, nDSTContactID);
      stmt.setInt(18, nParentType);
      stmt.setString(19, strParentDBID);
      stmt.setInt(20, nParentID);
      stmt.setString(21, strUpdateUserID);
      // A null date is sent as SQL NULL; otherwise its milliseconds become a new Timestamp.
      stmt.setTimestamp(22, dateUpdateDate == null ? null : (new Timestamp(dateUpdateDate.getTime())));
      stmt.setString(23, strCreateUserID);
      stmt.setTimestamp(24, dateCreateDate == null ? null : (new Timestamp(dateCreateDate.getTime())));
      stmt.setString(25, strPriority);
      stmt.setString(26, strNotes);

      // If execute throws, try-with-resources still closes the statement, but the steps below are
      // skipped: the key copies keep their old values, bNew stays true and postInsert does not
      // run.
      stmt.execute();

    }

    // Recording the inserted key lets a following update or delete find this row.
    strKeyDBID = strDBID;
	nKeyMessageID=nMessageID;

    bDirty = false;
    bNew = false;

    postInsert(conn);
  }

  /**
   * preUpdate runs first. The SET list carries all 26 columns, key columns included, and the WHERE
   * text from getWhereFilter holds values rather than placeholders, so the statement has exactly
   * 26 parameters.
   */
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);

    String strQuery = "UPDATE "+ getTableName() + " SET " + conditionSelectListS("DBID=?,MESSAGEID=?,METHOD=?,MSGACCOUNT=?,SUBJECT=?,MESSAGERAW=?,ASSIGNEDUSERID=?,STATUS=?,PROJECTNAME=?,PONUMBER=?,INVOICENUMBER=?,MANUFACTURERID=?,MFGCONTACTDBID=?,MFGCONTACTID=?,DISTRIBUTORID=?,DSTCONTACTDBID=?,DSTCONTACTID=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=?,PRIORITY=?,NOTES=? ") + getWhereFilter(conn);

    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

      // The DB_COL_ constants serve as parameter indices because the SET list follows the column
      // order. For example, after reading DBID "A" with MessageID 5 and calling setMessageID(6),
      // this writes MESSAGEID 6 into the row filtered by the stored key A and 5, and the key
      // copies below then move to A and 6.
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_MessageID, nMessageID);
      stmt.setString(DB_COL_Method, strMethod);
      stmt.setString(DB_COL_MSGAccount, strMSGAccount);
      stmt.setString(DB_COL_Subject, strSubject);
      stmt.setBytes(DB_COL_MessageRaw, byteMessageRaw);
      stmt.setString(DB_COL_AssignedUserID, strAssignedUserID);
      stmt.setInt(DB_COL_Status, nStatus);
      stmt.setString(DB_COL_ProjectName, strProjectName);
      stmt.setString(DB_COL_PONumber, strPONumber);
      stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
      stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
      stmt.setString(DB_COL_MFGContactDBID, strMFGContactDBID);
      stmt.setInt(DB_COL_MFGContactID, nMFGContactID);
      stmt.setString(DB_COL_DistributorID, strDistributorID);
      stmt.setString(DB_COL_DSTContactDBID, strDSTContactDBID);
      stmt.setInt(DB_COL_DSTContactID, nDSTContactID);
      stmt.setInt(DB_COL_ParentType, nParentType);
      stmt.setString(DB_COL_ParentDBID, strParentDBID);
      stmt.setInt(DB_COL_ParentID, nParentID);
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : (new Timestamp(dateUpdateDate.getTime())));
      stmt.setString(DB_COL_CreateUserID, strCreateUserID);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : (new Timestamp(dateCreateDate.getTime())));
      stmt.setString(DB_COL_Priority, strPriority);
      stmt.setString(DB_COL_Notes, strNotes);

      // The update count is not checked, so when the filter matches no row, execute still returns
      // normally and the flag and key copies below are updated anyway.
      stmt.execute();
      bDirty = false;
      strKeyDBID = strDBID;
      nKeyMessageID=nMessageID;
    }
    // Reached only when execute succeeded, since an exception leaves the method before this line.
    postUpdate(conn);
  }
  
  public String getWhereFilter(Connection conn)
  {
	// Both conditions are always present. The leading space lets the text be appended straight
	// after a table name or a SET list. On an object never read, inserted or updated, the key
	// copies are still null and 0 when they reach quote.
	String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND MessageID = " + quote(conn,nKeyMessageID)  ;
	return strQuery;
  }

  /**
   * Runs preDelete, then a plain Statement with the key filter embedded in the SQL text.
   * Afterwards bDirty is cleared, but bNew and every field, key copies included, keep their
   * values.
   */
  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

    try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);
    }

    bDirty = false;

    postDelete(conn);
  }

  public String getDBID()
  {
    return strDBID;
  }

  public int getMessageID()
  {
    return nMessageID;
  }

  public String getMethod()
  {
    return strMethod;
  }

  public String getMSGAccount()
  {
    return strMSGAccount;
  }

  public String getSubject()
  {
    return strSubject;
  }

  /**
   * Returns the held array itself, so writing into it changes this object's value without setting
   * bDirty or going through setMessageRaw.
   */
  public byte[] getMessageRaw()
  {
    return byteMessageRaw;
  }

  public String getAssignedUserID()
  {
    return strAssignedUserID;
  }

  public int getStatus()
  {
    return nStatus;
  }

  public String getProjectName()
  {
    return strProjectName;
  }

  public String getPONumber()
  {
    return strPONumber;
  }

  public String getInvoiceNumber()
  {
    return strInvoiceNumber;
  }

  public String getManufacturerID()
  {
    return strManufacturerID;
  }

  public String getMFGContactDBID()
  {
    return strMFGContactDBID;
  }

  public int getMFGContactID()
  {
    return nMFGContactID;
  }

  public String getDistributorID()
  {
    return strDistributorID;
  }

  public String getDSTContactDBID()
  {
    return strDSTContactDBID;
  }

  public int getDSTContactID()
  {
    return nDSTContactID;
  }

  public int getParentType()
  {
    return nParentType;
  }

  public String getParentDBID()
  {
    return strParentDBID;
  }

  public int getParentID()
  {
    return nParentID;
  }

  public String getUpdateUserID()
  {
    return strUpdateUserID;
  }

  /**
   * Returns the held Date object, so changing it in place bypasses setUpdateDate and leaves bDirty
   * as it was.
   */
  public Date getUpdateDate()
  {
    return dateUpdateDate;
  }

  public String getCreateUserID()
  {
    return strCreateUserID;
  }

  public Date getCreateDate()
  {
    return dateCreateDate;
  }

  public String getPriority()
  {
    return strPriority;
  }

  public String getNotes()
  {
    return strNotes;
  }

  /**
   * Stores a value only when isChange reports a difference; the stored value is what testLenAndSet
   * returns for the 32-character limit, and bDirty is set. Changing DBID here does not move the
   * key copies used by update and delete.
   */
  public void setDBID(String strDBID)
  {
    if( isChange( this.strDBID, strDBID ) ) {
      this.strDBID = testLenAndSet(strDBID,32);
      bDirty = true;
    }
  }

  /**
   * Integer setters compare with != and have no length check, so setting the same number again
   * leaves bDirty alone.
   */
  public void setMessageID(int nMessageID)
  {
    if( this.nMessageID != nMessageID ) {
      this.nMessageID = nMessageID;
      bDirty = true;
    }
  }

  public void setMethod(String strMethod)
  {
    if( isChange( this.strMethod, strMethod ) ) {
      this.strMethod = testLenAndSet(strMethod,32);
      bDirty = true;
    }
  }

  public void setMSGAccount(String strMSGAccount)
  {
    if( isChange( this.strMSGAccount, strMSGAccount ) ) {
      this.strMSGAccount = testLenAndSet(strMSGAccount,64);
      bDirty = true;
    }
  }

  public void setSubject(String strSubject)
  {
    if( isChange( this.strSubject, strSubject ) ) {
      this.strSubject = testLenAndSet(strSubject,255);
      bDirty = true;
    }
  }

  /**
   * Unlike the text setters, this stores the array as given with no size limit, so the caller's
   * array becomes this object's value.
   */
  public void setMessageRaw(byte[] byteMessageRaw)
  {
    if( isChange( this.byteMessageRaw, byteMessageRaw ) ) {
      this.byteMessageRaw = byteMessageRaw;
      bDirty = true;
    }
  }

  public void setAssignedUserID(String strAssignedUserID)
  {
    if( isChange( this.strAssignedUserID, strAssignedUserID ) ) {
      this.strAssignedUserID = testLenAndSet(strAssignedUserID,32);
      bDirty = true;
    }
  }

  public void setStatus(int nStatus)
  {
    if( this.nStatus != nStatus ) {
      this.nStatus = nStatus;
      bDirty = true;
    }
  }

  public void setProjectName(String strProjectName)
  {
    if( isChange( this.strProjectName, strProjectName ) ) {
      this.strProjectName = testLenAndSet(strProjectName,255);
      bDirty = true;
    }
  }

  public void setPONumber(String strPONumber)
  {
    if( isChange( this.strPONumber, strPONumber ) ) {
      this.strPONumber = testLenAndSet(strPONumber,32);
      bDirty = true;
    }
  }

  public void setInvoiceNumber(String strInvoiceNumber)
  {
    if( isChange( this.strInvoiceNumber, strInvoiceNumber ) ) {
      this.strInvoiceNumber = testLenAndSet(strInvoiceNumber,32);
      bDirty = true;
    }
  }

  public void setManufacturerID(String strManufacturerID)
  {
    if( isChange( this.strManufacturerID, strManufacturerID ) ) {
      this.strManufacturerID = testLenAndSet(strManufacturerID,32);
      bDirty = true;
    }
  }

  public void setMFGContactDBID(String strMFGContactDBID)
  {
    if( isChange( this.strMFGContactDBID, strMFGContactDBID ) ) {
      this.strMFGContactDBID = testLenAndSet(strMFGContactDBID,32);
      bDirty = true;
    }
  }

  public void setMFGContactID(int nMFGContactID)
  {
    if( this.nMFGContactID != nMFGContactID ) {
      this.nMFGContactID = nMFGContactID;
      bDirty = true;
    }
  }

  public void setDistributorID(String strDistributorID)
  {
    if( isChange( this.strDistributorID, strDistributorID ) ) {
      this.strDistributorID = testLenAndSet(strDistributorID,32);
      bDirty = true;
    }
  }

  public void setDSTContactDBID(String strDSTContactDBID)
  {
    if( isChange( this.strDSTContactDBID, strDSTContactDBID ) ) {
      this.strDSTContactDBID = testLenAndSet(strDSTContactDBID,32);
      bDirty = true;
    }
  }

  public void setDSTContactID(int nDSTContactID)
  {
    if( this.nDSTContactID != nDSTContactID ) {
      this.nDSTContactID = nDSTContactID;
      bDirty = true;
    }
  }

  public void setParentType(int nParentType)
  {
    if( this.nParentType != nParentType ) {
      this.nParentType = nParentType;
      bDirty = true;
    }
  }

  public void setParentDBID(String strParentDBID)
  {
    if( isChange( this.strParentDBID, strParentDBID ) ) {
      this.strParentDBID = testLenAndSet(strParentDBID,32);
      bDirty = true;
    }
  }

  public void setParentID(int nParentID)
  {
    if( this.nParentID != nParentID ) {
      this.nParentID = nParentID;
      bDirty = true;
    }
  }

  public void setUpdateUserID(String strUpdateUserID)
  {
    if( isChange( this.strUpdateUserID, strUpdateUserID ) ) {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
      bDirty = true;
    }
  }

  public void setUpdateDate(Date dateUpdateDate)
  {
    if( isChange( this.dateUpdateDate, dateUpdateDate ) ) {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }

  public void setCreateUserID(String strCreateUserID)
  {
    if( isChange( this.strCreateUserID, strCreateUserID ) ) {
      this.strCreateUserID = testLenAndSet(strCreateUserID,32);
      bDirty = true;
    }
  }

  public void setCreateDate(Date dateCreateDate)
  {
    if( isChange( this.dateCreateDate, dateCreateDate ) ) {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }

  /**
   * Priority has the smallest limit of any text column, 1, matching getFieldLength.
   */
  public void setPriority(String strPriority)
  {
    if( isChange( this.strPriority, strPriority ) ) {
      this.strPriority = testLenAndSet(strPriority,1);
      bDirty = true;
    }
  }

  /**
   * Notes has the largest text limit, 2048, again matching getFieldLength.
   */
  public void setNotes(String strNotes)
  {
    if( isChange( this.strNotes, strNotes ) ) {
      this.strNotes = testLenAndSet(strNotes,2048);
      bDirty = true;
    }
  }

  /**
   * Returns an open ResultSet over all rows. The Statement is not closed here; closing the ResultSet
   * closes it. Closing the Statement, reachable through getStatement(), also closes the ResultSet.
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // closeOnCompletion ties the Statement's life to its ResultSet, which is why the Statement is
    // not closed on success.
    Statement stmt;
    stmt = conn.createStatement();
    stmt.closeOnCompletion();

    // With no WHERE or ORDER BY, every row is returned in whatever order the database chooses.
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // On failure no ResultSet reaches the caller, so the Statement is closed here before the
      // exception is passed on.
      stmt.close();
      throw e;
    }
  }

  /**
   * A null strDBID drops the DBID condition. MessageID is always filtered, even when it is 0. The
   * caller owns the returned ResultSet; closing it also closes its Statement.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nMessageID) throws SQLException
  {
// strWhere starts as " WHERE " and becomes " AND " once a condition is added, so the MessageID
// condition always gets the right joiner. For example, strDBID "A" with nMessageID 5 gives WHERE
// DBID = ... AND MessageID = ..., while a null strDBID with 5 gives only WHERE MessageID = ....
String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

      if( strDBID != null )
      {
    // Values go into the query text through the inherited quote rather than being bound as
    // parameters.
    strQuery += strWhere + " DBID = " + quote(conn,strDBID);
    strWhere = " AND ";
      }
            strQuery += strWhere + " MessageID = " + quote(conn,nMessageID);
      strWhere = " AND ";
    Statement stmt;
    stmt = conn.createStatement();
    // As in getAllRowsR, the Statement closes once the returned ResultSet is closed.
    stmt.closeOnCompletion();


    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // The Statement is closed here only because the query failed and no ResultSet exists to
      // close it.
      stmt.close();
      throw e;
    }
  }

}
