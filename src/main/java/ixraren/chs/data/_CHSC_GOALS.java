/*
 * Maps rows of the CHSC_GOALS table to an abstract record with eleven fields and reads and writes
 * them over JDBC. Rows come in through the ResultSet constructor or set(ResultSet), which reads
 * the columns by the index constants, so the select list order and those constants must stay in
 * step. The setters raise bDirty, and insert, update and delete then write through the connection,
 * wrapped in the pre and post hooks. strKeyShortName holds the ShortName as loaded or last saved,
 * and update and delete locate their row by it. Name and index accessors give generic string
 * access to the same fields.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public  abstract class _CHSC_GOALS extends DBObject
{  
  /**
   * Indexes start at 1 and serve both as ResultSet column positions in set(ResultSet) and as
   * PreparedStatement bind positions in insert and update, so each value must match the position
   * of its column in the select, insert and update column lists.
   */
  public static final int DB_COL_ShortName=1;
  public static final int DB_COL_Description=2;
  public static final int DB_COL_StartDate=3;
  public static final int DB_COL_EndDate=4;
  public static final int DB_COL_AccountID=5;
  public static final int DB_COL_ManufacturerID=6;
  public static final int DB_COL_DistributorID=7;
  public static final int DB_COL_Tracked=8;
  public static final int DB_COL_DataSource=9;
  public static final int DB_COL_Amount=10;
  public static final int DB_COL_SalesAmount=11;
  
  /**
   * ShortName as last loaded, inserted or updated; getWhereFilter matches on this rather than strShortName,
   * so an update can change ShortName and still hit the original row.
   */
  protected String                    strKeyShortName;

  protected String                    strShortName;
  protected String                    strDescription;
  protected java.util.Date                    dateStartDate;
  protected java.util.Date                    dateEndDate;
  protected String                    strAccountID;
  protected String                    strManufacturerID;
  protected String                    strDistributorID;
  protected String                    strTracked;
  protected int                       nDataSource;
  protected java.math.BigDecimal      bdAmount;
  protected java.math.BigDecimal      bdSalesAmount;
  
  /**
   * Loads a row that already exists; the ResultSet must be on a row whose columns follow
   * getSelectListS().
   */
  public _CHSC_GOALS(ResultSet res) throws SQLException
    {
    set(res);
    }

  /**
   * Passes a null connection to clear, so the default dates come from getDBTime(null).
   */
  public _CHSC_GOALS() throws SQLException
    {
    clear(null);
    clearKeys(null);
    }
  
  /**
   * Names match without regard to case, and an unknown name returns null. Fields are read directly
   * rather than through the getters. DataSource is never null: a value of 0 comes back as "0".
   */
  @Override
  public String get(String name)
    {
        if (name.compareToIgnoreCase("ShortName") == 0)
            return strShortName;
        else if (name.compareToIgnoreCase("Description") == 0)
            return strDescription;
        else if (name.compareToIgnoreCase("StartDate") == 0)
            return getD2S(dateStartDate)   ;
        else if (name.compareToIgnoreCase("EndDate") == 0)
            return getD2S(dateEndDate)   ;
        else if (name.compareToIgnoreCase("AccountID") == 0)
            return strAccountID;
        else if (name.compareToIgnoreCase("ManufacturerID") == 0)
            return strManufacturerID;
        else if (name.compareToIgnoreCase("DistributorID") == 0)
            return strDistributorID;
        else if (name.compareToIgnoreCase("Tracked") == 0)
            return strTracked;
        else if (name.compareToIgnoreCase("DataSource") == 0)
            return ""+nDataSource;
        else if (name.compareToIgnoreCase("Amount") == 0)
            return bdAmount == null ? null : bdAmount.toString();
        else if (name.compareToIgnoreCase("SalesAmount") == 0)
            return bdSalesAmount == null ? null : bdSalesAmount.toString();
        else
            return null;
        }

  /**
   * Each name matches at most one branch because the names are distinct, so separate ifs act like
   * else-ifs. An unknown name changes nothing and raises no error. Text is converted through
   * getS2D, intOrZero or bdOrZero before it reaches the setter.
   */
  @Override
  public void setByName(String name, String strValue)
    {
        if (name.compareToIgnoreCase("ShortName") == 0)
            setShortName(strValue);
        if (name.compareToIgnoreCase("Description") == 0)
            setDescription(strValue);
        if (name.compareToIgnoreCase("StartDate") == 0)
            setStartDate(getS2D(strValue));
        if (name.compareToIgnoreCase("EndDate") == 0)
            setEndDate(getS2D(strValue));
        if (name.compareToIgnoreCase("AccountID") == 0)
            setAccountID(strValue);
        if (name.compareToIgnoreCase("ManufacturerID") == 0)
            setManufacturerID(strValue);
        if (name.compareToIgnoreCase("DistributorID") == 0)
            setDistributorID(strValue);
        if (name.compareToIgnoreCase("Tracked") == 0)
            setTracked(strValue);
        if (name.compareToIgnoreCase("DataSource") == 0)
            setDataSource(intOrZero(strValue));
        if (name.compareToIgnoreCase("Amount") == 0)
            setAmount(bdOrZero(strValue));
        if (name.compareToIgnoreCase("SalesAmount") == 0)
            setSalesAmount(bdOrZero(strValue));
        }

  /**
   * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
   * changes what is returned here. Out-of-range indexes such as 0 or 12 return null.
   */
  @Override
  public String get(int column)
    {
        if (column == DB_COL_ShortName)
            return getShortName();
        else if (column == DB_COL_Description)
            return getDescription();
        else if (column == DB_COL_StartDate)
            return getD2S(getStartDate())   ;
        else if (column == DB_COL_EndDate)
            return getD2S(getEndDate())   ;
        else if (column == DB_COL_AccountID)
            return getAccountID();
        else if (column == DB_COL_ManufacturerID)
            return getManufacturerID();
        else if (column == DB_COL_DistributorID)
            return getDistributorID();
        else if (column == DB_COL_Tracked)
            return getTracked();
        else if (column == DB_COL_DataSource)
            return ""+getDataSource();
        else if (column == DB_COL_Amount)
            return getAmount() == null ? null : getAmount().toString();
        else if (column == DB_COL_SalesAmount)
            return getSalesAmount() == null ? null : getSalesAmount().toString();
        else
            return null;
        }

  /**
   * Returns -1 both for columns this code does not limit and for unknown indexes. Amount and
   * SalesAmount give 15, the same precision that insert and update pass to doBDRounding.
   */
  @Override
  public int getFieldLength(int column)
    {
        if (column == DB_COL_ShortName)
            return 32;
        else if (column == DB_COL_Description)
            return -1;
        else if (column == DB_COL_StartDate)
            return -1;
        else if (column == DB_COL_EndDate)
            return -1;
        else if (column == DB_COL_AccountID)
            return 32;
        else if (column == DB_COL_ManufacturerID)
            return 32;
        else if (column == DB_COL_DistributorID)
            return 32;
        else if (column == DB_COL_Tracked)
            return 1;
        else if (column == DB_COL_DataSource)
            return -1;
        else if (column == DB_COL_Amount)
            return 15;
        else if (column == DB_COL_SalesAmount)
            return 15;
        else
            return -1;
        }

  /**
   * Gives the same limits as getFieldLength(int), matched by name without regard to case.
   */
  @Override
  public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("ShortName") == 0)
            return 32;
        else if (name.compareToIgnoreCase("Description") == 0)
            return -1;
        else if (name.compareToIgnoreCase("StartDate") == 0)
            return -1;
        else if (name.compareToIgnoreCase("EndDate") == 0)
            return -1;
        else if (name.compareToIgnoreCase("AccountID") == 0)
            return 32;
        else if (name.compareToIgnoreCase("ManufacturerID") == 0)
            return 32;
        else if (name.compareToIgnoreCase("DistributorID") == 0)
            return 32;
        else if (name.compareToIgnoreCase("Tracked") == 0)
            return 1;
        else if (name.compareToIgnoreCase("DataSource") == 0)
            return -1;
        else if (name.compareToIgnoreCase("Amount") == 0)
            return 15;
        else if (name.compareToIgnoreCase("SalesAmount") == 0)
            return 15;
        else
            return -1;
        }

  @Override
  public void set(int column, String strValue)
    {
        if (column == DB_COL_ShortName)
            setShortName(strValue);
        if (column == DB_COL_Description)
            setDescription(strValue);
        if (column == DB_COL_StartDate)
            setStartDate(getS2D(strValue));
        if (column == DB_COL_EndDate)
            setEndDate(getS2D(strValue));
        if (column == DB_COL_AccountID)
            setAccountID(strValue);
        if (column == DB_COL_ManufacturerID)
            setManufacturerID(strValue);
        if (column == DB_COL_DistributorID)
            setDistributorID(strValue);
        if (column == DB_COL_Tracked)
            setTracked(strValue);
        if (column == DB_COL_DataSource)
            setDataSource(intOrZero(strValue));
        if (column == DB_COL_Amount)
            setAmount(bdOrZero(strValue));
        if (column == DB_COL_SalesAmount)
            setSalesAmount(bdOrZero(strValue));
        }

  /**
   * The instance form delegates to the static one so that callers with no object can build queries
   * too.
   */
  public String getSelectList()
    {
    return getSelectListS();
    }
  
  public static String getSelectListS()
    {
    // This order sets the ResultSet positions that set(ResultSet) reads by the DB_COL constants.
    return conditionSelectListS("SHORTNAME,DESCRIPTION,STARTDATE,ENDDATE,ACCOUNTID,MANUFACTURERID,DISTRIBUTORID,TRACKED,DATASOURCE,AMOUNT,SALESAMOUNT");
    }
  
  public String getTableName()
    {
    return "CHSC_GOALS";
    }
  
  public static String getTableNameS()
    {
    return "CHSC_GOALS";
    }
  
  /**
   * Resets every field to its default and marks the record new. It does not touch bDirty or
   * strKeyShortName, so a cleared object that is later updated still targets the previously
   * remembered key.
   */
  public void clear(Connection conn) throws SQLException
    {
    bNew = true;
        strShortName = ""; 
        strDescription = ""; 
        // Both dates default to whatever getDBTime returns for this connection.
        dateStartDate = getDBTime(conn); 
        dateEndDate = getDBTime(conn); 
        strAccountID = ""; 
        strManufacturerID = ""; 
        strDistributorID = ""; 
        strTracked = ""; 
        nDataSource = 0; 
        bdAmount = java.math.BigDecimal.ZERO;
        bdSalesAmount = java.math.BigDecimal.ZERO;
    }
  
  /**
   * Resets only the key column ShortName; strKeyShortName stays unchanged.
   */
  public void clearKeys(Connection conn) throws SQLException
    {
    bNew = true;
      strShortName = "";
    }
  
  /**
   * Marks the record as stored and unchanged before loading it. Strings that are not null go
   * through StringExtras.rtrim; dates and numbers are stored as read.
   */
  public void set(ResultSet res) throws SQLException
    {
    bNew = false;
    bDirty = false;
    strShortName = res.getString(DB_COL_ShortName);
        if (strShortName != null) 
            strShortName = StringExtras.rtrim(strShortName); 
    strDescription = res.getString(DB_COL_Description);
        if (strDescription != null) 
            strDescription = StringExtras.rtrim(strDescription); 
    // getTimestamp returns a java.sql.Timestamp, which is a java.util.Date, so it fits the field
    // directly. A SQL NULL leaves the field null.
    dateStartDate = res.getTimestamp(DB_COL_StartDate);
    dateEndDate = res.getTimestamp(DB_COL_EndDate);
    strAccountID = res.getString(DB_COL_AccountID);
        if (strAccountID != null) 
            strAccountID = StringExtras.rtrim(strAccountID); 
    strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null) 
            strManufacturerID = StringExtras.rtrim(strManufacturerID); 
    strDistributorID = res.getString(DB_COL_DistributorID);
        if (strDistributorID != null) 
            strDistributorID = StringExtras.rtrim(strDistributorID); 
    strTracked = res.getString(DB_COL_Tracked);
        if (strTracked != null) 
            strTracked = StringExtras.rtrim(strTracked); 
    // JDBC getInt returns 0 for SQL NULL, so a NULL DataSource loads the same as a stored 0.
    // getBigDecimal instead returns null.
    nDataSource = res.getInt(DB_COL_DataSource);
    bdAmount = res.getBigDecimal(DB_COL_Amount);
    bdSalesAmount = res.getBigDecimal(DB_COL_SalesAmount);
    // remember the loaded key so update/delete target the original row
    strKeyShortName = strShortName;
    }
  
  /**
   * Copies only the eleven data fields. strKeyShortName, bNew and bDirty keep this object's
   * values, so a later update still targets this object's own row. Date and BigDecimal references
   * are shared with obj, not cloned.
   */
  public void copyAll(_CHSC_GOALS obj)
    {
    strShortName = obj.strShortName;
    strDescription = obj.strDescription;
    dateStartDate = obj.dateStartDate;
    dateEndDate = obj.dateEndDate;
    strAccountID = obj.strAccountID;
    strManufacturerID = obj.strManufacturerID;
    strDistributorID = obj.strDistributorID;
    strTracked = obj.strTracked;
    nDataSource = obj.nDataSource;
    bdAmount = obj.bdAmount;
    bdSalesAmount = obj.bdSalesAmount;
    }
  
  /**
   * Binds every column by DB_COL index, so the column list below and the constants must stay in
   * the same order. If execute throws, the key and flags stay as they were and postInsert is not
   * called.
   */
  public void insert(Connection conn) throws SQLException
    {
    preInsert(conn);

    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("SHORTNAME,DESCRIPTION,STARTDATE,ENDDATE,ACCOUNTID,MANUFACTURERID,DISTRIBUTORID,TRACKED,DATASOURCE,AMOUNT,SALESAMOUNT") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
      stmt.setString(DB_COL_ShortName,strShortName);
      stmt.setString(DB_COL_Description,strDescription);
      // A null date is bound as SQL NULL; otherwise it is converted to a Timestamp that keeps the
      // millisecond value.
      stmt.setTimestamp(DB_COL_StartDate, dateStartDate == null ? null : new java.sql.Timestamp(dateStartDate.getTime()));
      stmt.setTimestamp(DB_COL_EndDate, dateEndDate == null ? null :  new java.sql.Timestamp(dateEndDate.getTime()));
      stmt.setString(DB_COL_AccountID,strAccountID);
      stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_Tracked,strTracked);
      stmt.setInt(DB_COL_DataSource,nDataSource);
      // Amounts go through doBDRounding with precision 15 and scale 2 before binding.
      stmt.setBigDecimal(DB_COL_Amount, doBDRounding("Amount",bdAmount,15,2));
      stmt.setBigDecimal(DB_COL_SalesAmount, doBDRounding("SalesAmount",bdSalesAmount,15,2));
      stmt.execute();
      }
    // Recording the key here lets a following update or delete find the row just inserted, even if
    // ShortName is edited afterwards.
    strKeyShortName = strShortName;
    bDirty = false;
    bNew = false;

    postInsert(conn);
    }
  
  /**
   * The SET list has eleven placeholders, and the WHERE clause adds none because getWhereFilter
   * embeds the key as a quoted literal. That is why the bind indexes stay 1 to 11.
   */
  public void update(Connection conn) throws SQLException
    {
    preUpdate(conn);

    // The filter uses strKeyShortName, so if ShortName was changed since load, this statement
    // renames that row. For example, key "A" with strShortName "B" runs SET SHORTNAME='B' ...
    // WHERE ShortName='A'.
    String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("SHORTNAME=?,DESCRIPTION=?,STARTDATE=?,ENDDATE=?,ACCOUNTID=?,MANUFACTURERID=?,DISTRIBUTORID=?,TRACKED=?,DATASOURCE=?,AMOUNT=?,SALESAMOUNT=? ") + getWhereFilter(conn);
    
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
      stmt.setString(DB_COL_ShortName,strShortName);
      stmt.setString(DB_COL_Description,strDescription);
      stmt.setTimestamp(DB_COL_StartDate, dateStartDate == null ? null : new java.sql.Timestamp(dateStartDate.getTime()));
      stmt.setTimestamp(DB_COL_EndDate, dateEndDate == null ? null :  new java.sql.Timestamp(dateEndDate.getTime()));
      stmt.setString(DB_COL_AccountID,strAccountID);
      stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      stmt.setString(DB_COL_Tracked,strTracked);
      stmt.setInt(DB_COL_DataSource,nDataSource);
      stmt.setBigDecimal(DB_COL_Amount, doBDRounding("Amount",bdAmount,15,2));
      stmt.setBigDecimal(DB_COL_SalesAmount, doBDRounding("SalesAmount",bdSalesAmount,15,2));
      // The result of execute and the update count are not checked, so when no row matches the
      // key, no exception is raised.
      stmt.execute();
      }
    // The new ShortName becomes the key for any later update or delete.
    strKeyShortName = strShortName;
    bDirty = false;

    postUpdate(conn);
    }
    
  /**
   * Builds the clause from the remembered key rather than the current ShortName, with quote
   * applied to the value for this connection.
   */
  public String getWhereFilter(Connection conn)
    {
    String strQuery = " WHERE ShortName = " + quote(conn, strKeyShortName);
    return strQuery;
    }
  
  /**
   * A plain Statement is used because the statement has no bind parameters. bNew is left as it
   * was, and only bDirty is cleared.
   */
  public void delete(Connection conn) throws SQLException
    {
    preDelete(conn);
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

    try (Statement stmt = conn.createStatement())
      {
      stmt.execute(strQuery);
      }
    bDirty = false;
    
    postDelete(conn);
    }

  /**
   * These getters return the stored references, so changing a returned Date alters this record
   * without setting bDirty.
   */
  public String getShortName() {return strShortName ;}
  public String getDescription() {return strDescription ;}
  public java.util.Date getStartDate() {return dateStartDate ;}
  public java.util.Date getEndDate() {return dateEndDate ;}
  public String getAccountID() {return strAccountID ;}
  public String getManufacturerID() {return strManufacturerID ;}
  public String getDistributorID() {return strDistributorID ;}
  public String getTracked() {return strTracked ;}
  public int getDataSource() {return nDataSource ;}
  public java.math.BigDecimal getAmount() {return bdAmount ;}
  public java.math.BigDecimal getSalesAmount() {return bdSalesAmount ;}

  /**
   * Each setter stores the value and raises bDirty only when isChange reports a difference, so
   * setting the current value leaves the record clean. String setters pass through testLenAndSet
   * with the same limits that getFieldLength reports.
   */
  public void setShortName(String strShortName) 
      { 
      if (isChange(this.strShortName, strShortName)) 
          {
          this.strShortName = testLenAndSet(strShortName, 32); 
          bDirty = true;
          } 
      }
  public void setDescription(String strDescription) 
      { 
      if (isChange(this.strDescription, strDescription)) 
          {
          this.strDescription = testLenAndSet(strDescription, -1); 
          bDirty = true;
          } 
      }
  /**
   * Date and amount setters store the given reference directly and apply no length check.
   */
  public void setStartDate(java.util.Date dateStartDate) 
      { 
      if (isChange(this.dateStartDate, dateStartDate)) 
          {
          this.dateStartDate = dateStartDate; 
          bDirty = true;
          } 
      }
  public void setEndDate(java.util.Date dateEndDate) 
      { 
      if (isChange(this.dateEndDate, dateEndDate)) 
          {
          this.dateEndDate = dateEndDate; 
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
  public void setManufacturerID(String strManufacturerID) 
      { 
      if (isChange(this.strManufacturerID, strManufacturerID)) 
          {
          this.strManufacturerID = testLenAndSet(strManufacturerID, 32); 
          bDirty = true;
          } 
      }
  public void setDistributorID(String strDistributorID) 
      { 
      if (isChange(this.strDistributorID, strDistributorID)) 
          {
          this.strDistributorID = testLenAndSet(strDistributorID, 32); 
          bDirty = true;
          } 
      }
  public void setTracked(String strTracked) 
      { 
      if (isChange(this.strTracked, strTracked)) 
          {
          this.strTracked = testLenAndSet(strTracked, 1); 
          bDirty = true;
          } 
      }
  /**
   * Compares the primitive directly, since isChange is not used for int.
   */
  public void setDataSource(int nDataSource) 
      { 
      if (this.nDataSource != nDataSource)
          {
          this.nDataSource = nDataSource; 
          bDirty = true;
          }
      }
  public void setAmount(java.math.BigDecimal bdAmount) 
      { 
      if (isChange(this.bdAmount, bdAmount)) 
          {
          this.bdAmount = bdAmount; 
          bDirty = true;
          } 
      }
  public void setSalesAmount(java.math.BigDecimal bdSalesAmount) 
      { 
      if (isChange(this.bdSalesAmount, bdSalesAmount)) 
          {
          this.bdSalesAmount = bdSalesAmount; 
          bDirty = true;
          } 
      }

  /**
   * The Statement is left open because closing it would also close the returned ResultSet; closing
   * the ResultSet also closes it (closeOnCompletion).
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
    // closeOnCompletion must be set before executeQuery so that the caller closing the ResultSet
    // also releases this Statement.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 
    try
    {
        return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
        // On failure no ResultSet exists to close the statement, so it is closed here before the
        // exception is rethrown.
        stmt.close();
        throw e;
    }
    }

  /**
   * With strShortName null, no filter is applied and the result equals getAllRowsR. The caller
   * owns and must close the returned ResultSet.
   */
  public static ResultSet getMatchingRowsR (Connection conn, String strShortName) throws SQLException
    {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 

    // a null argument leaves that column unfiltered
    if (strShortName != null)
       {
       // The value is embedded through quote rather than bound. After the first filter, strWhere
       // switches to " AND " so that any further condition would chain.
       strQuery += (strWhere + " ShortName = " + quote(conn, strShortName) );
       strWhere = " AND ";
       }

    Statement stmt = conn.createStatement();
    // As in getAllRowsR, closing the returned ResultSet also closes this Statement.
    stmt.closeOnCompletion();
    try
    {
        return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
        // Closes the statement that would otherwise have no owner once the query fails.
        stmt.close();
        throw e;
    }
    }
  }
