/*
 * Maps one TAX_ACCOUNT_CITY row onto two string fields and builds the SQL to read, insert, update
 * and delete it. Values arrive through set(ResultSet), the setters, or the name and index
 * dispatchers, and the setters mark the object dirty. insert and update write the current values
 * and then copy them into the key fields. getWhereFilter reads those key fields, so update and
 * delete reach the row as it was last stored. The static finders return an open ResultSet whose
 * Statement closes with it, so the caller must close the result set.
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
 * One row of TAX_ACCOUNT_CITY, keyed by account ID and city together. The strKey fields keep that
 * pair as last loaded, inserted or updated. Updates and deletes therefore find the stored row even after
 * the setters change the current values.
 */
public abstract class _TAX_ACCOUNT_CITY extends DBObject
{
  /**
   * These positions serve both as ResultSet column indexes in set(ResultSet) and as parameter
   * indexes in insert and update, because every column list here uses the order TaxAccountID,
   * City.
   */
  public static final int DB_COL_TaxAccountID = 1;
  public static final int DB_COL_City = 2;

  protected String strKeyTaxAccountID;
  protected String strKeyCity;
  protected String strTaxAccountID;
  protected String strCity;

  /**
   * Reads the row under the cursor of res, so the caller must already have moved the cursor onto a
   * row.
   */
  public _TAX_ACCOUNT_CITY(ResultSet res) throws SQLException
  {
    set(res);
  }
  public _TAX_ACCOUNT_CITY() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  /**
   * Matching ignores case, so "city" and "CITY" both return strCity; an unrecognised name gives
   * null.
   */
  public String get(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return strTaxAccountID;
    if (name.compareToIgnoreCase("City") == 0) return strCity;
    return null;
  }
  /**
   * Routes through the setters, so the length limit and dirty tracking still apply; an unknown
   * name changes nothing.
   */
  public void setByName(String name,String strValue)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0)
    setTaxAccountID(strValue);
    if (name.compareToIgnoreCase("City") == 0)
    setCity(strValue);
  }
  public String get(int index)
  {
    if (index == DB_COL_TaxAccountID) return getTaxAccountID();
    if (index == DB_COL_City) return getCity();
    return null;
  }

  /**
   * The limits match the ones the setters pass to testLenAndSet; -1 marks an unknown column.
   */
  public  int getFieldLength(int index)
  {
    if (index == DB_COL_TaxAccountID) return 32;
    if (index == DB_COL_City) return 64;
    return -1;
  }

  public int getFieldLength(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return 32;
    if (name.compareToIgnoreCase("City") == 0) return 64;
    return -1;
  }
  public void set(int index,String strValue)
  {
    if (index == DB_COL_TaxAccountID) setTaxAccountID(strValue);
    if (index == DB_COL_City) setCity(strValue);
  }
  public String getSelectList() 
  { 
    return getSelectListS();
  }
  public static String getSelectListS() 
  {
    return conditionSelectListS("TAXACCOUNTID,CITY");

  } 
  public  String getTableName() 
  { 
    return "TAX_ACCOUNT_CITY";
  }
  public static String getTableNameS() 
  { 
    return "TAX_ACCOUNT_CITY";
  }

  public  void clear(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strCity         = "";

  }

  public  void clearKeys(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strCity         = "";

  }

  /**
   * A null column stays null; non-null values pass through StringExtras.rtrim before they are
   * copied into the key fields that getWhereFilter uses.
   */
  public void set(ResultSet res) throws SQLException
  {
    bNew            = false;
    bDirty          = false;
    strTaxAccountID =res.getString(DB_COL_TaxAccountID);
    if (strTaxAccountID != null) strTaxAccountID=StringExtras.rtrim(strTaxAccountID);
    strCity         =res.getString(DB_COL_City);
    if (strCity != null) strCity=StringExtras.rtrim(strCity);
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyCity           = strCity;
  }

  /**
   * Copies only the current values, leaving keys and flags alone, so a later update still targets
   * this object's own stored row.
   */
  public void copyAll(_TAX_ACCOUNT_CITY obj)
  {
    strTaxAccountID     = obj.strTaxAccountID;
    strCity             = obj.strCity;
  }

  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);
    String strQuery   = "INSERT INTO "+getTableName()+"("+conditionSelectListS("TAXACCOUNTID,CITY")+")VALUES(?,?)";
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString(DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString(DB_COL_City  , strCity);

      stmt.execute();
    }
    // Keys and flags change only after execute returns, so a failed insert leaves them as they
    // were.
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyCity           = strCity;

    bDirty  = false;
    bNew    = false;

    postInsert(conn);
  }
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);
    // The SET values are bound as parameters 1 and 2, while the WHERE clause uses the old keys:
    // with key City "Reno" and strCity "Elko", CITY becomes Elko in the row whose City is Reno.
    String strQuery            =  "UPDATE "+getTableName()+" SET "+conditionSelectListS("TAXACCOUNTID=?,"+
                                 "CITY=? ")+getWhereFilter(conn);
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString    (DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString    (DB_COL_City  , strCity);

      stmt.execute(); 
      bDirty                = false;
      strKeyTaxAccountID = strTaxAccountID;
      strKeyCity = strCity;
    }
    postUpdate(conn);
  }
  public String getWhereFilter(Connection conn)
  {
    // The key values are embedded through quote rather than bound, so this string can be appended
    // both to the prepared UPDATE and to the plain DELETE.
    String strQuery            =  " WHERE TaxAccountID = "+quote(conn,strKeyTaxAccountID)+" AND City = "+quote(conn,strKeyCity);

    return strQuery;
  }

  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    String strQuery        = "DELETE FROM "+getTableName()+getWhereFilter(conn);
    try (Statement stmt  = conn.createStatement();)
    {
      stmt.execute(strQuery);
    }
    bDirty      = false;
    postDelete(conn);
  }

  public String getTaxAccountID() { return strTaxAccountID; }
  public String getCity() { return strCity; }

  /**
   * Returns early when isChange reports no difference, so assigning an equal value does not mark
   * the object dirty.
   */
  public void setTaxAccountID(String strTaxAccountID) 
  {
    if (isChange(this.strTaxAccountID,strTaxAccountID) == false) return; 
    this.strTaxAccountID = testLenAndSet(strTaxAccountID,32);
    bDirty = true;
  }

  public void setCity(String strCity) 
  {
    if (isChange(this.strCity,strCity) == false) return; 
    this.strCity = testLenAndSet(strCity,64);
    bDirty = true;
  }

  //ResultSet management
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // The statement stays open because closing it would close the returned result set; closing the
    // result set closes it.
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
      // The caller never receives a ResultSet on this path, so the Statement has to be closed here
      // before rethrowing.
      stmt.close();
      throw e;
    }
  }
  public static ResultSet getMatchingRowsR(
      Connection conn 
      ,String strTaxAccountID 
      ,String strCity 
      ) throws SQLException
  {
    // strWhere becomes " AND " after the first condition, so a null argument simply drops its
    // filter; with both null, every row is selected.
    String strWhere     = " WHERE ";
    String strQuery     =  "SELECT "+getSelectListS()+" FROM "+ getTableNameS();

    if (strTaxAccountID!=null)
    {  
      strQuery         += strWhere+" TaxAccountID = "+quote(conn,strTaxAccountID);
      strWhere          = " AND ";
    }
    if (strCity!=null)
    {  
      strQuery         += strWhere+" City = "+quote(conn,strCity);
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
