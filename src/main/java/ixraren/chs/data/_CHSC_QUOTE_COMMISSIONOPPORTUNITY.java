/*
 * Maps one row of CHSC_QUOTE_COMMISSIONOPPORTUNITY, keyed by DBID, QuoteID, ManufacturerID and
 * OpportunityID, onto fields that DBObject helpers read and write. A row comes in through
 * set(ResultSet) or through the setters, which mark bDirty only on a real change. insert, update
 * and delete write the fields back, with pre and post hooks around each call. After each load,
 * insert and update the four key columns are copied into a snapshot, and getWhereFilter builds the
 * update and delete filters from that snapshot rather than from the current values. The static row
 * readers return open result sets whose statements close along with them.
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
 * Abstract, so a concrete subclass supplies the instance; bNew, bDirty and the pre and post hook
 * methods used throughout come from the DBObject side.
 */
public abstract class _CHSC_QUOTE_COMMISSIONOPPORTUNITY extends DBObject
   {
    /**
     * Each constant is the 1-based position of a column in the select list and the insert column
     * list. It is used both to read ResultSet columns and to bind PreparedStatement parameters, so
     * these nine numbers and the column strings below must stay in the same order.
     */
    public static final int   DB_COL_DBID=1;    
    public static final int   DB_COL_QuoteID=2;    
    public static final int   DB_COL_ManufacturerID=3;    
    public static final int   DB_COL_OpportunityID=4;    
    public static final int   DB_COL_SalesPercent=5;    
    public static final int   DB_COL_CommissionPercent=6;    
    public static final int   DB_COL_OveragePercent=7;    
    public static final int   DB_COL_ThisAgency=8;    
    public static final int   DB_COL_OtherAgency=9;    

    /**
     * Key snapshot taken by set(ResultSet), insert and update. Setters never touch it, so update writes
     * changed key values into the row that still matches the old key.
     */
    protected String   strKeyDBID;    
    protected int   nKeyQuoteID;    
    protected String   strKeyManufacturerID;    
    protected String   strKeyOpportunityID;    

    /**
     * Current values, changed by the setters and written by insert and update; the four key values
     * here may differ from the snapshot above until the next update.
     */
    protected String   strDBID;    
    protected int   nQuoteID;    
    protected String   strManufacturerID;    
    protected String   strOpportunityID;    
    protected BigDecimal   bdSalesPercent;    
    protected BigDecimal   bdCommissionPercent;    
    protected BigDecimal   bdOveragePercent;    
    protected String   strThisAgency;    
    protected String   strOtherAgency;    

  /**
   * Loads a fetched row at once, so res must already be positioned on a row; the object starts as
   * not new and not dirty, with its key snapshot taken.
   */
  public _CHSC_QUOTE_COMMISSIONOPPORTUNITY(ResultSet res) throws SQLException
    {
     set(res);
    }

    /**
     * The key snapshot fields keep their Java defaults (null and 0) until set(ResultSet), insert or
     * update fills them.
     */
    public _CHSC_QUOTE_COMMISSIONOPPORTUNITY() throws SQLException  {
        // clear resets all nine values, then clearKeys resets the four key values again; both
        // leave bNew true.
        clear(null);
        clearKeys(null);
    }

    // retreive the value of the desired field

    @Override
  public String get(String name)
    {
        // Names match case-insensitively. QuoteID is built from an int, so it is never null (7
        // gives "7"), while a percent loaded as SQL NULL gives null.
        if (name.compareToIgnoreCase("DBID") == 0) return strDBID;
        if (name.compareToIgnoreCase("QuoteID") == 0) return "" + nQuoteID;
        if (name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
        if (name.compareToIgnoreCase("OpportunityID") == 0) return strOpportunityID;
        if (name.compareToIgnoreCase("SalesPercent") == 0) return (bdSalesPercent==null)?null:bdSalesPercent.toString();
        if (name.compareToIgnoreCase("CommissionPercent") == 0) return (bdCommissionPercent==null)?null:bdCommissionPercent.toString();
        if (name.compareToIgnoreCase("OveragePercent") == 0) return (bdOveragePercent==null)?null:bdOveragePercent.toString();
        if (name.compareToIgnoreCase("ThisAgency") == 0) return strThisAgency;
        if (name.compareToIgnoreCase("OtherAgency") == 0) return strOtherAgency;

        // Any name not listed here returns null, the same result as a field that holds null.
        return null;
    }

	@Override
  public void setByName(String name, String strValue)
	{
        // There is no else chain, so every test runs, and a name that matches none of the nine is
        // ignored with no error. Numeric text goes through intOrZero or bdOrZero before the typed
        // setter, so dirty tracking and length checks still apply.
        if (name.compareToIgnoreCase("DBID") == 0) { setDBID(strValue); }
        if (name.compareToIgnoreCase("QuoteID") == 0) { setQuoteID(intOrZero(strValue)); }
        if (name.compareToIgnoreCase("ManufacturerID") == 0) { setManufacturerID(strValue); }
        if (name.compareToIgnoreCase("OpportunityID") == 0) { setOpportunityID(strValue); }
        if (name.compareToIgnoreCase("SalesPercent") == 0) { setSalesPercent(bdOrZero(strValue)); }
        if (name.compareToIgnoreCase("CommissionPercent") == 0) { setCommissionPercent(bdOrZero(strValue)); }
        if (name.compareToIgnoreCase("OveragePercent") == 0) { setOveragePercent(bdOrZero(strValue)); }
        if (name.compareToIgnoreCase("ThisAgency") == 0) { setThisAgency(strValue); }
        if (name.compareToIgnoreCase("OtherAgency") == 0) { setOtherAgency(strValue); }

	}


    // return value of column at index "index"
    @Override
  public String get(int index)
    {
        // Reads through the getters rather than the fields, so a subclass that overrides a getter
        // changes what this returns; indexes outside 1 to 9 give null.
        if (index == DB_COL_DBID) return getDBID();
        if (index == DB_COL_QuoteID) return "" + getQuoteID();
        if (index == DB_COL_ManufacturerID) return getManufacturerID();
        if (index == DB_COL_OpportunityID) return getOpportunityID();
        if (index == DB_COL_SalesPercent) return (getSalesPercent()==null)?null:getSalesPercent().toString();
        if (index == DB_COL_CommissionPercent) return (getCommissionPercent()==null)?null:getCommissionPercent().toString();
        if (index == DB_COL_OveragePercent) return (getOveragePercent()==null)?null:getOveragePercent().toString();
        if (index == DB_COL_ThisAgency) return getThisAgency();
        if (index == DB_COL_OtherAgency) return getOtherAgency();

        return null;
    }

	@Override
  public int getFieldLength(int index)
	{
        // These lengths match the limits the setters pass to testLenAndSet (32, 1 and 255);
        // QuoteID and any unknown index report -1.
        if (index == DB_COL_DBID) return 32;
        if (index == DB_COL_QuoteID) return -1;
        if (index == DB_COL_ManufacturerID) return 32;
        if (index == DB_COL_OpportunityID) return 32;
        // The same 5 is the first number passed to doBDRounding for each percent, together with 2.
        if (index == DB_COL_SalesPercent) return 5;
        if (index == DB_COL_CommissionPercent) return 5;
        if (index == DB_COL_OveragePercent) return 5;
        if (index == DB_COL_ThisAgency) return 1;
        if (index == DB_COL_OtherAgency) return 255;
        return -1;
	}

	@Override
  public int getFieldLength(String name)
	{

        // Same table as the index version, keyed by a name compared case-insensitively; keep the
        // two in step when a column changes.
        if (name.compareToIgnoreCase("DBID") == 0) return 32;
        if (name.compareToIgnoreCase("QuoteID") == 0) return -1;
        if (name.compareToIgnoreCase("ManufacturerID") == 0) return 32;
        if (name.compareToIgnoreCase("OpportunityID") == 0) return 32;
        if (name.compareToIgnoreCase("SalesPercent") == 0) return 5;
        if (name.compareToIgnoreCase("CommissionPercent") == 0) return 5;
        if (name.compareToIgnoreCase("OveragePercent") == 0) return 5;
        if (name.compareToIgnoreCase("ThisAgency") == 0) return 1;
        if (name.compareToIgnoreCase("OtherAgency") == 0) return 255;
        return -1;

	}

    // set value of column at index "index" to value "strValue"
    @Override
  public void set(int index, String strValue)
    {
        // Routes through the same setters as setByName, so an index outside 1 to 9 is ignored.
        if (index == DB_COL_DBID) setDBID(strValue);
        if (index == DB_COL_QuoteID) setQuoteID(intOrZero(strValue));
        if (index == DB_COL_ManufacturerID) setManufacturerID(strValue);
        if (index == DB_COL_OpportunityID) setOpportunityID(strValue);
        if (index == DB_COL_SalesPercent) setSalesPercent(bdOrZero(strValue));
        if (index == DB_COL_CommissionPercent) setCommissionPercent(bdOrZero(strValue));
        if (index == DB_COL_OveragePercent) setOveragePercent(bdOrZero(strValue));
        if (index == DB_COL_ThisAgency) setThisAgency(strValue);
        if (index == DB_COL_OtherAgency) setOtherAgency(strValue);

    }

    // get string list of db fields
  @Override
    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
    // set(ResultSet) reads by position, so this column order must match the DB_COL_ constants.
    return conditionSelectListS("DBID,QUOTEID,MANUFACTURERID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT,THISAGENCY,OTHERAGENCY");
    }

    // get matching tablename
  @Override
    public String getTableName()
    {
        return getTableNameS();
    }

    public static String getTableNameS()
    {
        return "CHSC_QUOTE_COMMISSIONOPPORTUNITY";
    }

    // reset all variables of this object to defaults for recycling
    @Override
  public void clear(Connection conn) throws SQLException
    {
    // Marks the object as new but leaves bDirty and the key snapshot as they were; conn is not
    // used here.
    bNew = true;
        strDBID = "";
    nQuoteID = 0;
        strManufacturerID = "";
        strOpportunityID = "";
        // Percents reset to zero, not null, whereas loading a row with SQL NULL leaves them null.
        bdSalesPercent = BigDecimal.ZERO;
        bdCommissionPercent = BigDecimal.ZERO;
        bdOveragePercent = BigDecimal.ZERO;
        strThisAgency = "";
        strOtherAgency = "";

    }

 // reset the key variables of this object to defaults for recycling
	@Override
  public void clearKeys(Connection conn) throws SQLException
	{
	// Resets only the current key values, not the snapshot fields, so an update after this still
	// targets the row that was last loaded.
	bNew = true;
        strDBID = "";
    nQuoteID = 0;
        strManufacturerID = "";
        strOpportunityID = "";

	}

    // set this object's variables according to provided resultset
    @Override
  public void set(ResultSet res) throws SQLException {
           // The flags are set first so that, once the columns are read, the object counts as a
           // clean, stored row.
           bNew = false;
           bDirty = false;

     // Non-null strings pass through StringExtras.rtrim; a SQL NULL stays null rather than
     // becoming "".
     strDBID = res.getString(DB_COL_DBID);
     if (strDBID != null)
        strDBID = StringExtras.rtrim(strDBID);     
        // getInt gives 0 for SQL NULL, so a NULL QuoteID looks the same as 0.
        nQuoteID = res.getInt(DB_COL_QuoteID);
     strManufacturerID = res.getString(DB_COL_ManufacturerID);
     if (strManufacturerID != null)
        strManufacturerID = StringExtras.rtrim(strManufacturerID);     
     strOpportunityID = res.getString(DB_COL_OpportunityID);
     if (strOpportunityID != null)
        strOpportunityID = StringExtras.rtrim(strOpportunityID);     
     // getBigDecimal gives null for SQL NULL, so callers of the percent getters must allow for
     // null after a load.
     bdSalesPercent = res.getBigDecimal(DB_COL_SalesPercent);
     bdCommissionPercent = res.getBigDecimal(DB_COL_CommissionPercent);
     bdOveragePercent = res.getBigDecimal(DB_COL_OveragePercent);
     strThisAgency = res.getString(DB_COL_ThisAgency);
     if (strThisAgency != null)
        strThisAgency = StringExtras.rtrim(strThisAgency);     
     strOtherAgency = res.getString(DB_COL_OtherAgency);
     if (strOtherAgency != null)
        strOtherAgency = StringExtras.rtrim(strOtherAgency);     

   // The snapshot is taken after trimming, so the WHERE filter uses the trimmed values.
   strKeyDBID = strDBID;
   nKeyQuoteID = nQuoteID;
   strKeyManufacturerID = strManufacturerID;
   strKeyOpportunityID = strOpportunityID;

   }

   // copy all data from other object into this
   public void copyAll(_CHSC_QUOTE_COMMISSIONOPPORTUNITY other) {
        // Copies only the nine values; bNew, bDirty and the key snapshot stay as they were on this
        // object, so a later update rewrites this object's own stored row with the other object's
        // data. String and BigDecimal references are shared, and both types are immutable.
        this.strDBID =other.strDBID;
        this.nQuoteID =other.nQuoteID;
        this.strManufacturerID =other.strManufacturerID;
        this.strOpportunityID =other.strOpportunityID;
        this.bdSalesPercent =other.bdSalesPercent;
        this.bdCommissionPercent =other.bdCommissionPercent;
        this.bdOveragePercent =other.bdOveragePercent;
        this.strThisAgency =other.strThisAgency;
        this.strOtherAgency =other.strOtherAgency;

    }

   @Override
  public void insert(Connection conn) throws SQLException {
      // preInsert runs before the statement text is built; if it throws, nothing is written.
      preInsert(conn);
      
      String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,QUOTEID,MANUFACTURERID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT,THISAGENCY,OTHERAGENCY")+")VALUES(?,?,?,?,?,?,?,?,?)";
     try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
     // Parameter indexes reuse the column constants, which works because the insert column list is
     // in the same order.
     stmt.setString(DB_COL_DBID,strDBID);
     stmt.setInt(DB_COL_QuoteID,nQuoteID);
     stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
     stmt.setString(DB_COL_OpportunityID,strOpportunityID);
     // Each percent goes through doBDRounding with 5 and 2 before it is bound.
     stmt.setBigDecimal(DB_COL_SalesPercent,doBDRounding("SalesPercent",bdSalesPercent,5,2));
     stmt.setBigDecimal(DB_COL_CommissionPercent,doBDRounding("CommissionPercent",bdCommissionPercent,5,2));
     stmt.setBigDecimal(DB_COL_OveragePercent,doBDRounding("OveragePercent",bdOveragePercent,5,2));
     stmt.setString(DB_COL_ThisAgency,strThisAgency);
     stmt.setString(DB_COL_OtherAgency,strOtherAgency);
      stmt.execute();
     }

     // Reached only if execute returned; an exception skips the snapshot, the flag changes and
     // postInsert.
     strKeyDBID = strDBID;
     nKeyQuoteID = nQuoteID;
     strKeyManufacturerID = strManufacturerID;
     strKeyOpportunityID = strOpportunityID;

    bDirty = false;
    bNew = false;

    postInsert(conn);

    }
   @Override
  public void update(Connection conn) throws SQLException {
        // preUpdate runs before getWhereFilter reads the snapshot and before the values are bound,
        // so changes made by the hook are what gets written.
        preUpdate(conn);
        
        // All nine columns are written, keys included. The WHERE clause uses the snapshot from the
        // last load, insert or update.
        String strQuery = "UPDATE "+getTableName()+" SET "
        +conditionSelectListS("DBID=?,QUOTEID=?,MANUFACTURERID=?,OPPORTUNITYID=?,SALESPERCENT=?,COMMISSIONPERCENT=?,OVERAGEPERCENT=?,THISAGENCY=?,OTHERAGENCY=? ")+getWhereFilter(conn);
      try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {

     // Binding order follows the SET clause, which is in the same order as the column constants.
     stmt.setString(DB_COL_DBID,strDBID);
     stmt.setInt(DB_COL_QuoteID,nQuoteID);
     stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
     stmt.setString(DB_COL_OpportunityID,strOpportunityID);
     stmt.setBigDecimal(DB_COL_SalesPercent,doBDRounding("SalesPercent",bdSalesPercent,5,2));
     stmt.setBigDecimal(DB_COL_CommissionPercent,doBDRounding("CommissionPercent",bdCommissionPercent,5,2));
     stmt.setBigDecimal(DB_COL_OveragePercent,doBDRounding("OveragePercent",bdOveragePercent,5,2));
     stmt.setString(DB_COL_ThisAgency,strThisAgency);
     stmt.setString(DB_COL_OtherAgency,strOtherAgency);
            stmt.execute();

    // Cleared only after execute returns, so an exception leaves the object dirty. The key
    // snapshot is refreshed here too, so later updates and deletes target the written row.
    bDirty=false;
     strKeyDBID = strDBID;
     nKeyQuoteID = nQuoteID;
     strKeyManufacturerID = strManufacturerID;
     strKeyOpportunityID = strOpportunityID;
      }
     // Sits outside the try, so it runs only after the statement has closed normally.
     postUpdate(conn);

     }

  /**
   * Built from the snapshot, with each value passed through quote. For example, after loading DBID
   * "A", QuoteID 7, ManufacturerID "M" and OpportunityID "O", it gives " WHERE DBID = " plus quote
   * of "A", then " AND QuoteID = " plus quote of 7, and so on. It starts with a space so it can be
   * appended directly.
   */
  public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE";
      strQuery += " DBID = "+ quote(conn,strKeyDBID);
      strQuery += " AND QuoteID = "+ quote(conn,nKeyQuoteID);
      strQuery += " AND ManufacturerID = "+ quote(conn,strKeyManufacturerID);
      strQuery += " AND OpportunityID = "+ quote(conn,strKeyOpportunityID);
      return strQuery;
      }

  @Override
  public void delete(Connection conn) throws SQLException {
      // Deletes by the snapshot, not by the current values, so key edits not yet saved do not
      // change which row is removed.
      preDelete(conn);
      String strQuery= "DELETE FROM "+getTableName()+getWhereFilter(conn);

      // A plain Statement is used because the filter text already carries the quoted values.
      try (Statement stmt=conn.createStatement()) {
        stmt.execute(strQuery);
            }

    // Reached only if execute returned; bNew is left false and the snapshot kept, so the object
    // still describes the removed row.
    bDirty=false;

    postDelete(conn);

    }

    // Getters for the object's fields
       public String getDBID( ){
       // Getters return the fields themselves; percents may be null after a load.
       return strDBID;
       }
       public int getQuoteID( ){
       return nQuoteID;
       }
       public String getManufacturerID( ){
       return strManufacturerID;
       }
       public String getOpportunityID( ){
       return strOpportunityID;
       }
       public BigDecimal getSalesPercent( ){
       return bdSalesPercent;
       }
       public BigDecimal getCommissionPercent( ){
       return bdCommissionPercent;
       }
       public BigDecimal getOveragePercent( ){
       return bdOveragePercent;
       }
       public String getThisAgency( ){
       return strThisAgency;
       }
       public String getOtherAgency( ){
       return strOtherAgency;
       }
    // Setters for the object's fields
       public void setDBID( String strDBID) {
        // A value is stored, and the object marked dirty, only when isChange reports a difference.
        // What is stored is the result of testLenAndSet with limit 32, the same figure
        // getFieldLength gives.
        if (isChange(this.strDBID, strDBID))
           {
           this.strDBID = testLenAndSet(strDBID,32);
           bDirty = true;
           }
       }

       public void setQuoteID( int nQuoteID) {
        // Plain int comparison, so setting 7 while 7 is held leaves bDirty as it was.
        if (this.nQuoteID != nQuoteID)
           {
           this.nQuoteID = nQuoteID;
           bDirty = true;
           }
       }

       public void setManufacturerID( String strManufacturerID) {
        if (isChange(this.strManufacturerID, strManufacturerID))
           {
           this.strManufacturerID = testLenAndSet(strManufacturerID,32);
           bDirty = true;
           }
       }

       public void setOpportunityID( String strOpportunityID) {
        if (isChange(this.strOpportunityID, strOpportunityID))
           {
           this.strOpportunityID = testLenAndSet(strOpportunityID,32);
           bDirty = true;
           }
       }

       public void setSalesPercent( BigDecimal bdSalesPercent) {
        if (isChange(this.bdSalesPercent, bdSalesPercent))
           {
           // Stored as given, with no length check; rounding happens only at insert or update
           // time.
           this.bdSalesPercent = bdSalesPercent;
           bDirty = true;
           }
       }

       public void setCommissionPercent( BigDecimal bdCommissionPercent) {
        if (isChange(this.bdCommissionPercent, bdCommissionPercent))
           {
           this.bdCommissionPercent = bdCommissionPercent;
           bDirty = true;
           }
       }

       public void setOveragePercent( BigDecimal bdOveragePercent) {
        if (isChange(this.bdOveragePercent, bdOveragePercent))
           {
           this.bdOveragePercent = bdOveragePercent;
           bDirty = true;
           }
       }

       public void setThisAgency( String strThisAgency) {
        if (isChange(this.strThisAgency, strThisAgency))
           {
           // ThisAgency uses limit 1, and OtherAgency below uses 255.
           this.strThisAgency = testLenAndSet(strThisAgency,1);
           bDirty = true;
           }
       }

       public void setOtherAgency( String strOtherAgency) {
        if (isChange(this.strOtherAgency, strOtherAgency))
           {
           this.strOtherAgency = testLenAndSet(strOtherAgency,255);
           bDirty = true;
           }
       }



    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
      // closeOnCompletion closes the statement once the returned ResultSet is closed, so the
      // caller owns the ResultSet and must close it.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();

      try
      {
        return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
        // On failure there is no ResultSet to close the statement, so it is closed here before the
        // exception is rethrown.
        stmt.close();
        throw e;
      }
    }

    /**
     * Each null string argument drops its condition, but QuoteID is always filtered. Example:
     * (conn, null, 7, "M", null) gives the select list FROM the table, then " WHERE  QuoteID = "
     * plus quote of 7, then " AND  ManufacturerID = " plus quote of "M".
     */
    public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nQuoteID,String strManufacturerID,String strOpportunityID) throws SQLException
    {
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      if (strDBID != null)  {strQuery += strWhere + " DBID = "+ quote(conn,strDBID);
                          strWhere = " AND ";}
      // strWhere is still " WHERE " here when strDBID was null, which is why the joining word is
      // tracked in a variable instead of written in.
      strQuery += strWhere + " QuoteID = "+ quote(conn,nQuoteID);
      strWhere = " AND ";
      if (strManufacturerID != null)  {strQuery += strWhere + " ManufacturerID = "+ quote(conn,strManufacturerID);
                          strWhere = " AND ";}
      if (strOpportunityID != null)  {strQuery += strWhere + " OpportunityID = "+ quote(conn,strOpportunityID);
                          strWhere = " AND ";}


     // The statement is created only after the text is built, and it closes under the same rules
     // as in getAllRowsR.
     Statement stmt = conn.createStatement();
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
