/*
 * Holds one TAX_ACCOUNT_ZIP row as an account ID of up to 32 characters and a zip code of up to
 * 10, and builds SQL to persist it. Whenever the object is read from the database or written with
 * insert or update, the pair is also stored in strKeyTaxAccountID and strKeyZipCode. The setters
 * and the name and index dispatchers touch only the current fields and set bDirty. getWhereFilter
 * builds the WHERE clause for update and delete from the stored key pair. The two static query
 * helpers return an open ResultSet, and closing it also closes the Statement behind it.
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
 * One row of TAX_ACCOUNT_ZIP, keyed by account ID and zip code together. Writes locate the row
 * through strKeyTaxAccountID and strKeyZipCode, the values from the last load, insert or update, not the
 * current ones.
 */
public abstract class _TAX_ACCOUNT_ZIP extends DBObject
{
  /**
   * Used as ResultSet column numbers when reading and as parameter numbers when writing, so they
   * must follow the column order TAXACCOUNTID,ZIPCODE.
   */
  public static final int DB_COL_TaxAccountID = 1;
  public static final int DB_COL_ZipCode = 2;

  protected String strKeyTaxAccountID;
  protected String strKeyZipCode;
  protected String strTaxAccountID;
  protected String strZipCode;

  public _TAX_ACCOUNT_ZIP(ResultSet res) throws SQLException
  {
    set(res);
  }
  public _TAX_ACCOUNT_ZIP() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  /**
   * A case-insensitive lookup: "zipcode" returns strZipCode, and unknown names return null.
   */
  public String get(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return strTaxAccountID;
    if (name.compareToIgnoreCase("ZipCode") == 0) return strZipCode;
    return null;
  }
  public void setByName(String name,String strValue)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0)
    setTaxAccountID(strValue);
    if (name.compareToIgnoreCase("ZipCode") == 0)
    setZipCode(strValue);
  }
  /**
   * Goes through the getters; an index other than 1 or 2 returns null.
   */
  public String get(int index)
  {
    if (index == DB_COL_TaxAccountID) return getTaxAccountID();
    if (index == DB_COL_ZipCode) return getZipCode();
    return null;
  }

  /**
   * ZipCode reports 10 and TaxAccountID reports 32, the same limits the setters enforce; any other
   * index gives -1.
   */
  public  int getFieldLength(int index)
  {
    if (index == DB_COL_TaxAccountID) return 32;
    if (index == DB_COL_ZipCode) return 10;
    return -1;
  }

  public int getFieldLength(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return 32;
    if (name.compareToIgnoreCase("ZipCode") == 0) return 10;
    return -1;
  }
  /**
   * An index other than 1 or 2 is ignored without error.
   */
  public void set(int index,String strValue)
  {
    if (index == DB_COL_TaxAccountID) setTaxAccountID(strValue);
    if (index == DB_COL_ZipCode) setZipCode(strValue);
  }
  public String getSelectList() 
  { 
    return getSelectListS();
  }
  public static String getSelectListS() 
  {
    return conditionSelectListS("TAXACCOUNTID,ZIPCODE");

  } 
  public  String getTableName() 
  { 
    return "TAX_ACCOUNT_ZIP";
  }
  public static String getTableNameS() 
  { 
    return "TAX_ACCOUNT_ZIP";
  }

  public  void clear(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strZipCode      = "";

  }

  public  void clearKeys(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strZipCode      = "";

  }

  /**
   * The cursor of res must already be on a row; non-null values go through StringExtras.rtrim
   * before they become both the current values and the key values.
   */
  public void set(ResultSet res) throws SQLException
  {
    bNew            = false;
    bDirty          = false;
    strTaxAccountID =res.getString(DB_COL_TaxAccountID);
    if (strTaxAccountID != null) strTaxAccountID=StringExtras.rtrim(strTaxAccountID);
    strZipCode      =res.getString(DB_COL_ZipCode);
    if (strZipCode != null) strZipCode=StringExtras.rtrim(strZipCode);
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyZipCode        = strZipCode;
  }

  /**
   * Key fields and flags stay as they were, so writing after a copy still targets this object's
   * stored row.
   */
  public void copyAll(_TAX_ACCOUNT_ZIP obj)
  {
    strTaxAccountID     = obj.strTaxAccountID;
    strZipCode          = obj.strZipCode;
  }

  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);
    String strQuery   = "INSERT INTO "+getTableName()+"("+conditionSelectListS("TAXACCOUNTID,ZIPCODE")+")VALUES(?,?)";
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString(DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString(DB_COL_ZipCode  , strZipCode);

      stmt.execute();
    }
    // These assignments are skipped if execute throws, so a failed insert leaves the object marked
    // new.
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyZipCode        = strZipCode;

    bDirty  = false;
    bNew    = false;

    postInsert(conn);
  }
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);
    // The SET part binds the current values, while the WHERE part matches the old keys: with key
    // ZipCode 12345 and a current value of 54321, the stored row's zip code becomes 54321.
    String strQuery            =  "UPDATE "+getTableName()+" SET "+conditionSelectListS("TAXACCOUNTID=?,"+
                                 "ZIPCODE=? ")+getWhereFilter(conn);
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString    (DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString    (DB_COL_ZipCode  , strZipCode);

      stmt.execute(); 
      bDirty                = false;
      strKeyTaxAccountID = strTaxAccountID;
      strKeyZipCode = strZipCode;
    }
    postUpdate(conn);
  }
  /**
   * Key values are quoted into the text so that delete, which uses a plain Statement, can share
   * this clause.
   */
  public String getWhereFilter(Connection conn)
  {
    String strQuery            =  " WHERE TaxAccountID = "+quote(conn,strKeyTaxAccountID)+" AND ZipCode = "+quote(conn,strKeyZipCode);

    return strQuery;
  }

  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    // Rows are matched by the stored keys, so an unsaved setZipCode does not redirect the delete.
    String strQuery        = "DELETE FROM "+getTableName()+getWhereFilter(conn);
    try (Statement stmt  = conn.createStatement();)
    {
      stmt.execute(strQuery);
    }
    bDirty      = false;
    postDelete(conn);
  }

  public String getTaxAccountID() { return strTaxAccountID; }
  public String getZipCode() { return strZipCode; }

  public void setTaxAccountID(String strTaxAccountID) 
  {
    if (isChange(this.strTaxAccountID,strTaxAccountID) == false) return; 
    this.strTaxAccountID = testLenAndSet(strTaxAccountID,32);
    bDirty = true;
  }

  /**
   * Returns early when isChange sees no difference, so repeating the current value leaves bDirty
   * unchanged.
   */
  public void setZipCode(String strZipCode) 
  {
    if (isChange(this.strZipCode,strZipCode) == false) return; 
    this.strZipCode = testLenAndSet(strZipCode,10);
    bDirty = true;
  }

  //ResultSet management
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // The Statement is left open since closing it closes the ResultSet. Closing the
    // ResultSet closes both.
    Statement stmt     = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery    =  "SELECT "+getSelectListS()+" FROM "+ getTableNameS();
    try
    {
      ResultSet res      = stmt.executeQuery(strQuery);
      return res;
    }
    catch (SQLException e)
    {
      // No ResultSet reaches the caller when executeQuery fails, so the Statement is closed here
      // before the exception is rethrown.
      stmt.close();
      throw e;
    }
  }
  public static ResultSet getMatchingRowsR(
      Connection conn 
      ,String strTaxAccountID 
      ,String strZipCode 
      ) throws SQLException
  {
    // strWhere becomes " AND " after the first condition; a null argument contributes no
    // condition, and two nulls select every row.
    String strWhere     = " WHERE ";
    String strQuery     =  "SELECT "+getSelectListS()+" FROM "+ getTableNameS();

    if (strTaxAccountID!=null)
    {  
      strQuery         += strWhere+" TaxAccountID = "+quote(conn,strTaxAccountID);
      strWhere          = " AND ";
    }
    if (strZipCode!=null)
    {  
      strQuery         += strWhere+" ZipCode = "+quote(conn,strZipCode);
      strWhere          = " AND ";
    }
    Statement stmt     =  conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      ResultSet res      =  stmt.executeQuery(strQuery);
      return res;
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
}
