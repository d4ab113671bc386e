/*
 * Maps one row of the CHSC_WHSE_INVENTORY table onto a DBObject, with four key columns, two
 * part-number strings, an int count and a BigDecimal expense. Rows are read by set(ResultSet) in
 * the column order of getSelectListS(). Edits go through setters that check length and set bDirty.
 * insert, update and delete write back through JDBC, calling the pre and post hooks around each. A
 * key snapshot, taken on load and after each write, picks the target row for update and delete.
 * The static getters return open ResultSets whose statements close when the ResultSet closes.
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
 * <p>Description: Java Object for CHSC_WHSE_INVENTORY</p>
 */
public abstract class _CHSC_WHSE_INVENTORY extends DBObject {
 // Database columns
  public static final int DB_COL_WarehouseID = 1;
  /**
   * The numbers serve twice: as ResultSet column indices in set(ResultSet) and as statement
   * parameter indices in insert and update. Both uses rely on the column order in the select list,
   * the INSERT list and the SET list matching this numbering.
   */
  public static final int DB_COL_WLocationID = 2;
  public static final int DB_COL_ManufacturerID = 3;
  public static final int DB_COL_PartNumber = 4;
  public static final int DB_COL_PartNumberNORMALIZED = 5;
  public static final int DB_COL_CountOnHand = 6;
  public static final int DB_COL_Expense = 7;


 // Primary key old values
  protected String strKeyWarehouseID;
  /**
   * Snapshot of the key as last loaded, inserted or updated. getWhereFilter() uses these, not the current
   * fields, so an update that changes a key column still finds the stored row and moves it to the
   * new key values.
   */
  protected String strKeyWLocationID;
  protected String strKeyManufacturerID;
  protected String strKeyPartNumber;

 // Database Fields
  protected String strWarehouseID;
  protected String strWLocationID;
  protected String strManufacturerID;
  protected String strPartNumber;
  protected String strPartNumberNORMALIZED;
  protected int nCountOnHand;
  protected BigDecimal bdExpense;

  /**
   * The ResultSet must be positioned on a row whose columns follow getSelectListS(), as
   * getAllRowsR and getMatchingRowsR produce.
   */
  public _CHSC_WHSE_INVENTORY(ResultSet res) throws SQLException {
   set(res);
  }

  /**
   * A fresh object is marked new, with empty strings and zero values. The key snapshots are filled
   * only by set, insert or update, so a new row is inserted before it can be targeted by update or
   * delete.
   */
  public _CHSC_WHSE_INVENTORY() throws SQLException {
    clear(null);
    clearKeys(null);
  }

 // Return a field by name

  public String get(String name) {
    // Matching ignores case, so "partnumber" returns the part number. A name not listed returns
    // null, and a null name throws NullPointerException from compareToIgnoreCase.
    if (name.compareToIgnoreCase("WarehouseID")==0)
      return strWarehouseID;
    if (name.compareToIgnoreCase("WLocationID")==0)
      return strWLocationID;
    if (name.compareToIgnoreCase("ManufacturerID")==0)
      return strManufacturerID;
    if (name.compareToIgnoreCase("PartNumber")==0)
      return strPartNumber;
    if (name.compareToIgnoreCase("PartNumberNORMALIZED")==0)
      return strPartNumberNORMALIZED;
    if (name.compareToIgnoreCase("CountOnHand")==0)
      return ""+nCountOnHand;
    if (name.compareToIgnoreCase("Expense")==0)
      return bdExpense==null?null:bdExpense.toString();
    return null;
  }

 // Set a field by Name

  public void setByName(String name, String strValue) {
    // Every test runs with no early return, so an unknown name changes nothing. Values pass
    // through the setters, which means length limits and the dirty flag apply here too.
    if (name.compareToIgnoreCase("WarehouseID")==0)
       setWarehouseID(strValue);
    if (name.compareToIgnoreCase("WLocationID")==0)
       setWLocationID(strValue);
    if (name.compareToIgnoreCase("ManufacturerID")==0)
       setManufacturerID(strValue);
    if (name.compareToIgnoreCase("PartNumber")==0)
       setPartNumber(strValue);
    if (name.compareToIgnoreCase("PartNumberNORMALIZED")==0)
       setPartNumberNORMALIZED(strValue);
    if (name.compareToIgnoreCase("CountOnHand")==0)
       setCountOnHand(intOrZero(strValue));
    if (name.compareToIgnoreCase("Expense")==0)
       setExpense(bdOrZero(strValue));
	}

 // Return a field by column number

  public String get(int column) {
    // Same result as get(String), but it goes through the public getters, keyed by the DB_COL
    // numbers.
    if (column==DB_COL_WarehouseID)
      return getWarehouseID();
    if (column==DB_COL_WLocationID)
      return getWLocationID();
    if (column==DB_COL_ManufacturerID)
      return getManufacturerID();
    if (column==DB_COL_PartNumber)
      return getPartNumber();
    if (column==DB_COL_PartNumberNORMALIZED)
      return getPartNumberNORMALIZED();
    if (column==DB_COL_CountOnHand)
      return ""+getCountOnHand();
    if (column==DB_COL_Expense)
      return getExpense()==null?null:getExpense().toString();
    return null;
  }

 // Return the field length by column number

  public int getFieldLength(int column) {
    // Lengths match the limits the setters pass to testLenAndSet. The int column and any unknown
    // column return -1, meaning no length.
    if (column==DB_COL_WarehouseID)
      return 32;
    if (column==DB_COL_WLocationID)
      return 32;
    if (column==DB_COL_ManufacturerID)
      return 32;
    if (column==DB_COL_PartNumber)
      return 256;
    if (column==DB_COL_PartNumberNORMALIZED)
      return 256;
    if (column==DB_COL_CountOnHand)
      return -1;
    // 10 is the precision also passed to doBDRounding when Expense is written.
    if (column==DB_COL_Expense)
      return 10;
    return -1;
  }

 // Return the field length by name

  public int getFieldLength(String name) {
    if (name.compareToIgnoreCase("WarehouseID")==0)
      return 32;
    if (name.compareToIgnoreCase("WLocationID")==0)
      return 32;
    if (name.compareToIgnoreCase("ManufacturerID")==0)
      return 32;
    if (name.compareToIgnoreCase("PartNumber")==0)
      return 256;
    if (name.compareToIgnoreCase("PartNumberNORMALIZED")==0)
      return 256;
    if (name.compareToIgnoreCase("CountOnHand")==0)
      return -1;
    if (name.compareToIgnoreCase("Expense")==0)
      return 10;
    return -1;
  }

 // Set a field by Column number

  public void set(int column, String strValue) {
    // Like setByName, every branch is tested, so an unknown column number is ignored.
    if (column==DB_COL_WarehouseID)
      setWarehouseID(strValue);
    if (column==DB_COL_WLocationID)
      setWLocationID(strValue);
    if (column==DB_COL_ManufacturerID)
      setManufacturerID(strValue);
    if (column==DB_COL_PartNumber)
      setPartNumber(strValue);
    if (column==DB_COL_PartNumberNORMALIZED)
      setPartNumberNORMALIZED(strValue);
    if (column==DB_COL_CountOnHand)
      setCountOnHand(intOrZero(strValue));
    if (column==DB_COL_Expense)
      setExpense(bdOrZero(strValue));
	}

  public String getSelectList()
  {
    return getSelectListS();
  }

  public static String getSelectListS()
  {
      // The column order here must match the DB_COL numbers, because set(ResultSet) reads by
      // index.
      return conditionSelectListS("WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,PARTNUMBERNORMALIZED,COUNTONHAND,EXPENSE");
    }

  public String getTableName()
  {
    return "CHSC_WHSE_INVENTORY";
  }

  public static String getTableNameS()
  {
    return "CHSC_WHSE_INVENTORY";
  }

  // Clear the object
  public void clear(Connection conn) throws SQLException {

    // bDirty is not touched here; only the new-record flag and field values are reset.
    bNew = true;
    strWarehouseID="";
    strWLocationID="";
    strManufacturerID="";
    strPartNumber="";
    strPartNumberNORMALIZED="";
    nCountOnHand=0;
    bdExpense=BigDecimal.ZERO;
  }

  // clear the keys
  public void clearKeys(Connection conn) throws SQLException {

    bNew=true;
    strWarehouseID="";
    strWLocationID="";
    strManufacturerID="";
    strPartNumber="";
  }


  // Load record from a result set
  public void set( ResultSet res ) throws SQLException {

    // Loading marks the object as stored and unchanged, since its values now match the database
    // row.
    bNew = false;
    bDirty = false;


	// rtrim drops trailing blanks from padded column values, so "A1   " becomes "A1". A SQL NULL
	// stays null.
	strWarehouseID = res.getString(DB_COL_WarehouseID);
    if (strWarehouseID != null)
      strWarehouseID = StringExtras.rtrim(strWarehouseID);
	strWLocationID = res.getString(DB_COL_WLocationID);
    if (strWLocationID != null)
      strWLocationID = StringExtras.rtrim(strWLocationID);
	strManufacturerID = res.getString(DB_COL_ManufacturerID);
    if (strManufacturerID != null)
      strManufacturerID = StringExtras.rtrim(strManufacturerID);
	strPartNumber = res.getString(DB_COL_PartNumber);
    if (strPartNumber != null)
      strPartNumber = StringExtras.rtrim(strPartNumber);
	strPartNumberNORMALIZED = res.getString(DB_COL_PartNumberNORMALIZED);
    if (strPartNumberNORMALIZED != null)
      strPartNumberNORMALIZED = StringExtras.rtrim(strPartNumberNORMALIZED);
	// Under JDBC, getInt gives 0 for a SQL NULL, while getBigDecimal gives null, so Expense can be
	// null after a load.
	nCountOnHand = res.getInt(DB_COL_CountOnHand);
	bdExpense = res.getBigDecimal(DB_COL_Expense);

    // Now the key values
    strKeyWarehouseID=strWarehouseID;
    strKeyWLocationID=strWLocationID;
    strKeyManufacturerID=strManufacturerID;
    strKeyPartNumber=strPartNumber;
  }


  /**
   * Fields are assigned directly, bypassing the setters, so no length check runs and bDirty is not
   * set. The key snapshot, bNew and bDirty of this object stay as they were.
   */
  public void copyAll( _CHSC_WHSE_INVENTORY obj) {

	strWarehouseID = obj.strWarehouseID;
	strWLocationID = obj.strWLocationID;
	strManufacturerID = obj.strManufacturerID;
	strPartNumber = obj.strPartNumber;
	strPartNumberNORMALIZED = obj.strPartNumberNORMALIZED;
	nCountOnHand = obj.nCountOnHand;
	bdExpense = obj.bdExpense;
  }

  // Insert a new record into the database
  public void insert(Connection conn) throws SQLException {

    // preInsert runs before the SQL is built, so field changes it makes are included in the
    // insert.
    preInsert(conn);

    String strQuery = "INSERT INTO " + getTableName()+ "("
      + conditionSelectListS("WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,PARTNUMBERNORMALIZED,COUNTONHAND,EXPENSE")+")"
      + "VALUES(?,?,?,?,?,?,?)";
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {

 	stmt.setString(DB_COL_WarehouseID, strWarehouseID);
   	stmt.setString(DB_COL_WLocationID, strWLocationID);
   	stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
   	stmt.setString(DB_COL_PartNumber, strPartNumber);
   	stmt.setString(DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED);
   	stmt.setInt(DB_COL_CountOnHand, nCountOnHand);
   	// Expense is rounded at write time to precision 10, scale 2. The in-memory value is left as
   	// set.
   	stmt.setBigDecimal(DB_COL_Expense, doBDRounding( "Expense", bdExpense, 10, 2));

         stmt.execute();

    }
    // Now the primary key may have changed
    strKeyWarehouseID=strWarehouseID;
    strKeyWLocationID=strWLocationID;
    strKeyManufacturerID=strManufacturerID;
    strKeyPartNumber=strPartNumber;
    bDirty=false;
    bNew=false;

    postInsert(conn);
  }

  // Update an existing record in the table
  public void update(Connection conn) throws SQLException {

    // No bDirty check is made, so the row is written even when nothing has changed.
    preUpdate(conn);

    // getWhereFilter is built here from the old key snapshot, before the snapshot is refreshed
    // below. That order lets a changed key column move the stored row rather than miss it.
    String strQuery = "UPDATE " + getTableName() + " SET "
      + conditionSelectListS("WAREHOUSEID=?,WLOCATIONID=?,MANUFACTURERID=?,PARTNUMBER=?,PARTNUMBERNORMALIZED=?,COUNTONHAND=?,EXPENSE=? ") + getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {

 	stmt.setString(DB_COL_WarehouseID, strWarehouseID);
   	stmt.setString(DB_COL_WLocationID, strWLocationID);
   	stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
   	stmt.setString(DB_COL_PartNumber, strPartNumber);
   	stmt.setString(DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED);
   	stmt.setInt(DB_COL_CountOnHand, nCountOnHand);
   	stmt.setBigDecimal(DB_COL_Expense, doBDRounding( "Expense", bdExpense, 10, 2));

         stmt.execute();

         // Reached only after a successful execute; on failure the object stays dirty and keeps
         // its old snapshot.
         bDirty=false;
         strKeyWarehouseID = strWarehouseID;
         strKeyWLocationID = strWLocationID;
         strKeyManufacturerID = strManufacturerID;
         strKeyPartNumber = strPartNumber;
    }

    postUpdate(conn);
  }

  public String getWhereFilter(Connection conn)
  {
    // All four key columns must match. Values are embedded as literals through quote rather than
    // bound as parameters.
    String strQuery = " WHERE"
      + " WarehouseID = " + quote(conn, strKeyWarehouseID) +" AND"
      + " WLocationID = " + quote(conn, strKeyWLocationID) +" AND"
      + " ManufacturerID = " + quote(conn, strKeyManufacturerID) +" AND"
      + " PartNumber = " + quote(conn, strKeyPartNumber) ;
      return strQuery;
    }

  public void delete(Connection conn) throws SQLException {
    preDelete(conn);

    // The row is chosen by the key snapshot, not the current field values.
    String strQuery = "DELETE FROM " + getTableName()+ getWhereFilter(conn);
    try (Statement stmt = conn.createStatement())
    {
          stmt.execute(strQuery);
    }
    bDirty=false;
    postDelete(conn);
  }

  public String getWarehouseID()
  {
    return strWarehouseID;
  }
  public String getWLocationID()
  {
    return strWLocationID;
  }
  public String getManufacturerID()
  {
    return strManufacturerID;
  }
  public String getPartNumber()
  {
    return strPartNumber;
  }
  public String getPartNumberNORMALIZED()
  {
    return strPartNumberNORMALIZED;
  }
  public int getCountOnHand()
  {
    return nCountOnHand;
  }
  public BigDecimal getExpense()
  {
    return bdExpense;
  }

  public void setWarehouseID(String strWarehouseID) {
    // The field and bDirty change only when isChange reports a difference, so setting the same
    // value again leaves a clean object clean. testLenAndSet applies the 32-character limit
    // reported by getFieldLength.
    if (isChange( this.strWarehouseID, strWarehouseID)) {
      this.strWarehouseID = testLenAndSet( strWarehouseID, 32);
      bDirty = true;
    }
  }
  public void setWLocationID(String strWLocationID) {
    if (isChange( this.strWLocationID, strWLocationID)) {
      this.strWLocationID = testLenAndSet( strWLocationID, 32);
      bDirty = true;
    }
  }
  public void setManufacturerID(String strManufacturerID) {
    if (isChange( this.strManufacturerID, strManufacturerID)) {
      this.strManufacturerID = testLenAndSet( strManufacturerID, 32);
      bDirty = true;
    }
  }
  public void setPartNumber(String strPartNumber) {
    if (isChange( this.strPartNumber, strPartNumber)) {
      this.strPartNumber = testLenAndSet( strPartNumber, 256);
      bDirty = true;
    }
  }
  public void setPartNumberNORMALIZED(String strPartNumberNORMALIZED) {
    if (isChange( this.strPartNumberNORMALIZED, strPartNumberNORMALIZED)) {
      this.strPartNumberNORMALIZED = testLenAndSet( strPartNumberNORMALIZED, 256);
      bDirty = true;
    }
  }
  public void setCountOnHand(int nCountOnHand) {
    // A primitive int, so plain inequality is enough to detect a change.
    if (this.nCountOnHand != nCountOnHand) {
      this.nCountOnHand = nCountOnHand;
      bDirty = true;
    }
  }
  public void setExpense(BigDecimal bdExpense) {
    if (isChange( this.bdExpense, bdExpense)) {
      // Stored unrounded; rounding to scale 2 happens only when insert or update writes it.
      this.bdExpense = bdExpense;
      bDirty = true;
    }
  }

  // Static support methods

  public static ResultSet getAllRowsR( Connection conn ) throws SQLException {
    // The statement is not closed here because closing it would close the returned ResultSet. Closing
    // the ResultSet closes it.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try {
      return stmt.executeQuery(strQuery);
    } catch (SQLException e) {
      stmt.close();
      throw e;
    }
  }

  public static ResultSet getMatchingRowsR( Connection conn,
              String strWarehouseID,
              String strWLocationID,
              String strManufacturerID,
              String strPartNumber
    ) throws SQLException {
    // Each null argument skips its column. The first non-null value adds WHERE and later ones add
    // AND. With only manufacturer and part number given, the query ends "WHERE ManufacturerID =
    // <quoted> AND PartNumber = <quoted>". With all four null, every row is returned. An empty
    // string is not null, so it filters for an empty value.
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    if (strWarehouseID!= null)

    {
      strQuery+= strWhere + " WarehouseID = " + quote (conn, strWarehouseID);
      strWhere = " AND ";
    }
    if (strWLocationID!= null)

    {
      strQuery+= strWhere + " WLocationID = " + quote (conn, strWLocationID);
      strWhere = " AND ";
    }
    if (strManufacturerID!= null)

    {
      strQuery+= strWhere + " ManufacturerID = " + quote (conn, strManufacturerID);
      strWhere = " AND ";
    }
    if (strPartNumber!= null)

    {
      strQuery+= strWhere + " PartNumber = " + quote (conn, strPartNumber);
      strWhere = " AND ";
    }
   Statement stmt = conn.createStatement();
   // Closing the returned ResultSet also closes this statement, so the caller must close the
   // ResultSet.
   stmt.closeOnCompletion();
   try {
    return stmt.executeQuery(strQuery);
   } catch (SQLException e) {
    stmt.close();
    throw e;
   }
  }

}
