/*
 * Maps one TAX_ACCOUNT_PRODUCT_TYPE row onto an account ID and a product type, each limited to 32
 * characters. Loading from a ResultSet or writing through insert or update stores the pair in the
 * key fields as well. Between those points, the setters and the name and index dispatchers change
 * only the current fields, and they flag the object dirty. update and delete find their row
 * through getWhereFilter, which reads only the stored keys. getAllRowsR and getMatchingRowsR
 * return a live ResultSet whose closing also closes its Statement.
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
 * One row of TAX_ACCOUNT_PRODUCT_TYPE, keyed by account ID and product type together.
 * strKeyTaxAccountID and strKeyProductType hold the pair the row was read, inserted or updated with. The
 * current fields may differ from them until the row is written.
 */
public abstract class _TAX_ACCOUNT_PRODUCT_TYPE extends DBObject
{
  /**
   * Each constant is used both as a read position in set(ResultSet) and as a bind position in
   * insert and update, so it has to follow the TAXACCOUNTID,PRODUCTTYPE order in the column lists.
   */
  public static final int DB_COL_TaxAccountID = 1;
  public static final int DB_COL_ProductType = 2;

  protected String strKeyTaxAccountID;
  protected String strKeyProductType;
  protected String strTaxAccountID;
  protected String strProductType;

  public _TAX_ACCOUNT_PRODUCT_TYPE(ResultSet res) throws SQLException
  {
    set(res);
  }
  /**
   * A fresh object is marked new, and its current fields hold empty strings, not null.
   */
  public _TAX_ACCOUNT_PRODUCT_TYPE() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  public String get(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return strTaxAccountID;
    if (name.compareToIgnoreCase("ProductType") == 0) return strProductType;
    return null;
  }
  /**
   * Both checks run even after a match, but the two names differ, so at most one setter fires.
   */
  public void setByName(String name,String strValue)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0)
    setTaxAccountID(strValue);
    if (name.compareToIgnoreCase("ProductType") == 0)
    setProductType(strValue);
  }
  public String get(int index)
  {
    if (index == DB_COL_TaxAccountID) return getTaxAccountID();
    if (index == DB_COL_ProductType) return getProductType();
    return null;
  }

  /**
   * Both columns report 32; any other index gives -1.
   */
  public  int getFieldLength(int index)
  {
    if (index == DB_COL_TaxAccountID) return 32;
    if (index == DB_COL_ProductType) return 32;
    return -1;
  }

  public int getFieldLength(String name)
  {
    if (name.compareToIgnoreCase("TaxAccountID") == 0) return 32;
    if (name.compareToIgnoreCase("ProductType") == 0) return 32;
    return -1;
  }
  public void set(int index,String strValue)
  {
    if (index == DB_COL_TaxAccountID) setTaxAccountID(strValue);
    if (index == DB_COL_ProductType) setProductType(strValue);
  }
  public String getSelectList() 
  { 
    return getSelectListS();
  }
  /**
   * set(ResultSet) reads by position, so this column order must stay aligned with the DB_COL_
   * constants.
   */
  public static String getSelectListS() 
  {
    return conditionSelectListS("TAXACCOUNTID,PRODUCTTYPE");

  } 
  public  String getTableName() 
  { 
    return "TAX_ACCOUNT_PRODUCT_TYPE";
  }
  public static String getTableNameS() 
  { 
    return "TAX_ACCOUNT_PRODUCT_TYPE";
  }

  public  void clear(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strProductType  = "";

  }

  public  void clearKeys(Connection conn)  throws SQLException
  {
    bNew = true;
    strTaxAccountID = "";

    strProductType  = "";

  }

  /**
   * Clears bNew and bDirty because the object now mirrors a stored row; nulls are kept as null,
   * and the key fields receive the same processed values.
   */
  public void set(ResultSet res) throws SQLException
  {
    bNew            = false;
    bDirty          = false;
    strTaxAccountID =res.getString(DB_COL_TaxAccountID);
    if (strTaxAccountID != null) strTaxAccountID=StringExtras.rtrim(strTaxAccountID);
    strProductType  =res.getString(DB_COL_ProductType);
    if (strProductType != null) strProductType=StringExtras.rtrim(strProductType);
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyProductType    = strProductType;
  }

  /**
   * The key fields and flags of this object are left as they were, so only the values that the
   * next write will store are replaced.
   */
  public void copyAll(_TAX_ACCOUNT_PRODUCT_TYPE obj)
  {
    strTaxAccountID     = obj.strTaxAccountID;
    strProductType      = obj.strProductType;
  }

  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);
    // Both values are bound as parameters in the same order as the column list.
    String strQuery   = "INSERT INTO "+getTableName()+"("+conditionSelectListS("TAXACCOUNTID,PRODUCTTYPE")+")VALUES(?,?)";
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString(DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString(DB_COL_ProductType  , strProductType);

      stmt.execute();
    }
    // The new keys are recorded only once execute has succeeded.
    strKeyTaxAccountID   = strTaxAccountID;
    strKeyProductType    = strProductType;

    bDirty  = false;
    bNew    = false;

    postInsert(conn);
  }
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);
    // With stored key ProductType "A" and a current value of "B", this writes PRODUCTTYPE = B into
    // the row matched on ProductType = A.
    String strQuery            =  "UPDATE "+getTableName()+" SET "+conditionSelectListS("TAXACCOUNTID=?,"+
                                 "PRODUCTTYPE=? ")+getWhereFilter(conn);
    try (PreparedStatement stmt  = conn.prepareStatement(strQuery);)
    {
      stmt.setString    (DB_COL_TaxAccountID  , strTaxAccountID);
      stmt.setString    (DB_COL_ProductType  , strProductType);

      stmt.execute(); 
      // These run only if execute did not throw, so a failed update keeps the old keys and the
      // dirty flag for a retry.
      bDirty                = false;
      strKeyTaxAccountID = strTaxAccountID;
      strKeyProductType = strProductType;
    }
    postUpdate(conn);
  }
  public String getWhereFilter(Connection conn)
  {
    // Built from the key fields, not the current ones, so edits made since the last read or write
    // do not change which row is matched.
    String strQuery            =  " WHERE TaxAccountID = "+quote(conn,strKeyTaxAccountID)+" AND ProductType = "+quote(conn,strKeyProductType);

    return strQuery;
  }

  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    // Uses a plain Statement because the key values are already quoted into the WHERE text.
    String strQuery        = "DELETE FROM "+getTableName()+getWhereFilter(conn);
    try (Statement stmt  = conn.createStatement();)
    {
      stmt.execute(strQuery);
    }
    bDirty      = false;
    postDelete(conn);
  }

  public String getTaxAccountID() { return strTaxAccountID; }
  public String getProductType() { return strProductType; }

  /**
   * Assigning a value equal to the current one is a no-op and leaves bDirty untouched.
   */
  public void setTaxAccountID(String strTaxAccountID) 
  {
    if (isChange(this.strTaxAccountID,strTaxAccountID) == false) return; 
    this.strTaxAccountID = testLenAndSet(strTaxAccountID,32);
    bDirty = true;
  }

  public void setProductType(String strProductType) 
  {
    if (isChange(this.strProductType,strProductType) == false) return; 
    this.strProductType = testLenAndSet(strProductType,32);
    bDirty = true;
  }

  //ResultSet management
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // Not closed here: closing a Statement also closes its open ResultSet. Closing the
    // ResultSet closes the Statement.
    Statement stmt     = conn.createStatement();
    // closeOnCompletion ties the Statement's lifetime to the returned ResultSet.
    stmt.closeOnCompletion();
    String strQuery    =  "SELECT "+getSelectListS()+" FROM "+ getTableNameS();
    try
    {
      ResultSet res      = stmt.executeQuery(strQuery);
      return res;
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
  /**
   * Each non-null argument adds one equality condition, so the call ("A1", null) filters only on
   * TaxAccountID; with both null, the whole table is returned.
   */
  public static ResultSet getMatchingRowsR(
      Connection conn 
      ,String strTaxAccountID 
      ,String strProductType 
      ) throws SQLException
  {
    String strWhere     = " WHERE ";
    String strQuery     =  "SELECT "+getSelectListS()+" FROM "+ getTableNameS();

    if (strTaxAccountID!=null)
    {  
      strQuery         += strWhere+" TaxAccountID = "+quote(conn,strTaxAccountID);
      strWhere          = " AND ";
    }
    if (strProductType!=null)
    {  
      strQuery         += strWhere+" ProductType = "+quote(conn,strProductType);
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
