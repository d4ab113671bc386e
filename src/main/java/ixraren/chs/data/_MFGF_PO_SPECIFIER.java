/*
 * Maps one row of the MFGF_PO_SPECIFIER table onto a DBObject subclass, with string and int fields
 * for its thirteen columns. Rows enter through set(ResultSet), by hand through the setters, or by
 * name or column number through the generic get/set methods. insert, update and delete write the
 * row back, and any edit through a setter raises bDirty. The key snapshot fields are refreshed on
 * load, insert and update, and they alone build the WHERE clause. Two static finders return open
 * ResultSets whose Statement closes when the caller closes the set.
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
 * Row object for table MFGF_PO_SPECIFIER, keyed on REPPODBID, REPPOID and SequenceID. The
 * strKey/nKey fields keep the key as last read, inserted or updated, apart from the editable copies, so a
 * changed key still finds its stored row.
 */
public abstract class _MFGF_PO_SPECIFIER extends DBObject
{
  /**
   * Column numbers 1 to 13 serve three purposes: JDBC column indexes in set(ResultSet), parameter
   * indexes in insert and update, and the keys for get(int) and set(int, String). They hold only
   * while getSelectListS and the insert and update column lists keep this same order.
   */
  public static final int DB_COL_REPPODBID= 1;
  public static final int DB_COL_REPPOID= 2;
  public static final int DB_COL_SequenceID= 3;
  public static final int DB_COL_Role= 4;
  public static final int DB_COL_Name= 5;
  public static final int DB_COL_Line1= 6;
  public static final int DB_COL_Line2= 7;
  public static final int DB_COL_City= 8;
  public static final int DB_COL_State= 9;
  public static final int DB_COL_Zip= 10;
  public static final int DB_COL_County= 11;
  public static final int DB_COL_Country= 12;
  public static final int DB_COL_Account= 13;
  /**
   * These key snapshot fields are read only by getWhereFilter. The default constructor leaves them
   * at Java defaults (null, 0) until a load or insert fills them.
   */
  protected String strKeyREPPODBID;
  protected int nKeyREPPOID;
  protected int nKeySequenceID;
  /**
   * These are the editable key values; they are written by SET, INSERT and copyAll but never by
   * the WHERE clause.
   */
  protected String strREPPODBID;
  protected int nREPPOID;
  protected int nSequenceID;
  protected String strRole;
  protected String strName;
  protected String strLine1;
  protected String strLine2;
  protected String strCity;
  protected String strState;
  protected String strZip;
  protected String strCounty;
  protected String strCountry;
  protected String strAccount;
  /**
   * Reads the ResultSet's current row, so the caller must already have moved the cursor onto a
   * row, for example with next().
   */
  public _MFGF_PO_SPECIFIER( ResultSet res) throws SQLException  { set( res); }
  public _MFGF_PO_SPECIFIER() throws SQLException
  {
    // clear is followed by clearKeys, which only repeats the key reset. Neither call touches the
    // key snapshot fields.
    clear( null);
    clearKeys( null);
  }
  /**
   * Matches names without regard to case, so "reppoid" works too. Int columns come back as decimal
   * text, e.g. 42 becomes "42". An unknown name returns null, and a null key throws
   * NullPointerException.
   */
  @Override public String get( String key)
  {
    if( key.compareToIgnoreCase( "REPPODBID")==0) return( strREPPODBID);
    if( key.compareToIgnoreCase( "REPPOID")==0) return( "" + nREPPOID);
    if( key.compareToIgnoreCase( "SequenceID")==0) return( "" + nSequenceID);
    if( key.compareToIgnoreCase( "Role")==0) return( strRole);
    if( key.compareToIgnoreCase( "Name")==0) return( strName);
    if( key.compareToIgnoreCase( "Line1")==0) return( strLine1);
    if( key.compareToIgnoreCase( "Line2")==0) return( strLine2);
    if( key.compareToIgnoreCase( "City")==0) return( strCity);
    if( key.compareToIgnoreCase( "State")==0) return( strState);
    if( key.compareToIgnoreCase( "Zip")==0) return( strZip);
    if( key.compareToIgnoreCase( "County")==0) return( strCounty);
    if( key.compareToIgnoreCase( "Country")==0) return( strCountry);
    if( key.compareToIgnoreCase( "Account")==0) return( strAccount);
    return null;
  }
  
  /**
   * Tests every name instead of stopping at the first match, but the names are distinct, so at
   * most one setter runs; an unknown name changes nothing. Going through the setters keeps the
   * length limits and the bDirty marking.
   */
  @Override public void setByName( String key, String strValue)
  {
    if( key.compareToIgnoreCase( "REPPODBID")==0) setREPPODBID(strValue);
    if( key.compareToIgnoreCase( "REPPOID")==0) setREPPOID(intOrZero(strValue));
    if( key.compareToIgnoreCase( "SequenceID")==0) setSequenceID(intOrZero(strValue));
    if( key.compareToIgnoreCase( "Role")==0) setRole(strValue);
    if( key.compareToIgnoreCase( "Name")==0) setName(strValue);
    if( key.compareToIgnoreCase( "Line1")==0) setLine1(strValue);
    if( key.compareToIgnoreCase( "Line2")==0) setLine2(strValue);
    if( key.compareToIgnoreCase( "City")==0) setCity(strValue);
    if( key.compareToIgnoreCase( "State")==0) setState(strValue);
    if( key.compareToIgnoreCase( "Zip")==0) setZip(strValue);
    if( key.compareToIgnoreCase( "County")==0) setCounty(strValue);
    if( key.compareToIgnoreCase( "Country")==0) setCountry(strValue);
    if( key.compareToIgnoreCase( "Account")==0) setAccount(strValue);
  }
  /**
   * Same mapping as get(String) but keyed by the DB_COL_ constants, reading through the public
   * getters; any index outside 1 to 13 returns null.
   */
  @Override public String get( int index)
  {
    if( index==DB_COL_REPPODBID) return( getREPPODBID());
    if( index==DB_COL_REPPOID) return( ""+getREPPOID());
    if( index==DB_COL_SequenceID) return( ""+getSequenceID());
    if( index==DB_COL_Role) return( getRole());
    if( index==DB_COL_Name) return( getName());
    if( index==DB_COL_Line1) return( getLine1());
    if( index==DB_COL_Line2) return( getLine2());
    if( index==DB_COL_City) return( getCity());
    if( index==DB_COL_State) return( getState());
    if( index==DB_COL_Zip) return( getZip());
    if( index==DB_COL_County) return( getCounty());
    if( index==DB_COL_Country) return( getCountry());
    if( index==DB_COL_Account) return( getAccount());
    return( null);
  }
  /**
   * Returns the limit each string setter passes to testLenAndSet, e.g. 2 for State and 3 for
   * Country; int columns and unknown indexes give -1.
   */
  @Override public int getFieldLength( int index)
  {
    if( index==DB_COL_REPPODBID) return( 32);
    if( index==DB_COL_REPPOID) return( -1);
    if( index==DB_COL_SequenceID) return( -1);
    if( index==DB_COL_Role) return( 32);
    if( index==DB_COL_Name) return( 255);
    if( index==DB_COL_Line1) return( 255);
    if( index==DB_COL_Line2) return( 255);
    if( index==DB_COL_City) return( 64);
    if( index==DB_COL_State) return( 2);
    if( index==DB_COL_Zip) return( 10);
    if( index==DB_COL_County) return( 32);
    if( index==DB_COL_Country) return( 3);
    if( index==DB_COL_Account) return( 32);
    return( -1);
  }
  /**
   * Name-keyed twin of getFieldLength(int); both tables must change together with the setter
   * limits.
   */
  @Override public int getFieldLength( String key)
  {
    if( key.compareToIgnoreCase( "REPPODBID")==0) return( 32);
    if( key.compareToIgnoreCase( "REPPOID")==0) return( -1);
    if( key.compareToIgnoreCase( "SequenceID")==0) return( -1);
    if( key.compareToIgnoreCase( "Role")==0) return( 32);
    if( key.compareToIgnoreCase( "Name")==0) return( 255);
    if( key.compareToIgnoreCase( "Line1")==0) return( 255);
    if( key.compareToIgnoreCase( "Line2")==0) return( 255);
    if( key.compareToIgnoreCase( "City")==0) return( 64);
    if( key.compareToIgnoreCase( "State")==0) return( 2);
    if( key.compareToIgnoreCase( "Zip")==0) return( 10);
    if( key.compareToIgnoreCase( "County")==0) return( 32);
    if( key.compareToIgnoreCase( "Country")==0) return( 3);
    if( key.compareToIgnoreCase( "Account")==0) return( 32);
    return( -1);
  }
  /**
   * Index-keyed counterpart of setByName. Out-of-range indexes are ignored, and REPPOID and
   * SequenceID text goes through intOrZero before its setter.
   */
  @Override public void set( int index, String strValue)
  {
    if( index == DB_COL_REPPODBID) setREPPODBID(strValue);
    if( index == DB_COL_REPPOID) setREPPOID(intOrZero(strValue));
    if( index == DB_COL_SequenceID) setSequenceID(intOrZero(strValue));
    if( index == DB_COL_Role) setRole(strValue);
    if( index == DB_COL_Name) setName(strValue);
    if( index == DB_COL_Line1) setLine1(strValue);
    if( index == DB_COL_Line2) setLine2(strValue);
    if( index == DB_COL_City) setCity(strValue);
    if( index == DB_COL_State) setState(strValue);
    if( index == DB_COL_Zip) setZip(strValue);
    if( index == DB_COL_County) setCounty(strValue);
    if( index == DB_COL_Country) setCountry(strValue);
    if( index == DB_COL_Account) setAccount(strValue);
  }
  @Override public String getSelectList()
  {
    return( getSelectListS());
  }
  /**
   * The column order here fixes the indexes that set(ResultSet) reads, so it must match the
   * DB_COL_ constants.
   */
  public static String getSelectListS()
  {
    String strSelect= "REPPODBID"
      + "," +"REPPOID"
      + "," +"SEQUENCEID"
      + "," +"ROLE"
      + "," +"NAME"
      + "," +"LINE1"
      + "," +"LINE2"
      + "," +"CITY"
      + "," +"STATE"
      + "," +"ZIP"
      + "," +"COUNTY"
      + "," +"COUNTRY"
      + "," +"ACCOUNT"
      ;
    return( conditionSelectListS( strSelect));
  }
  @Override public String getTableName() { return( "MFGF_PO_SPECIFIER"); }
  public static String getTableNameS() { return( "MFGF_PO_SPECIFIER"); }
  /**
   * Resets values to "" and 0 and marks the object new, but leaves bDirty and the key snapshot
   * unchanged.
   */
  @Override public void clear( Connection conn) throws SQLException
  {
    bNew = true;
    strREPPODBID = "";
    nREPPOID = 0;
    nSequenceID = 0;
    strRole = "";
    strName = "";
    strLine1 = "";
    strLine2 = "";
    strCity = "";
    strState = "";
    strZip = "";
    strCounty = "";
    strCountry = "";
    strAccount = "";
  }
  /**
   * Resets only the three editable key fields; the key snapshot still points at whatever row was
   * last loaded or written.
   */
  @Override public void clearKeys( Connection conn) throws SQLException
  {
    bNew = true;
    strREPPODBID = "";
    nREPPOID = 0;
    nSequenceID = 0;
  }
  /**
   * Marks the object as stored and unchanged before it copies the row in. Each string is
   * right-trimmed, while SQL NULL stays null rather than becoming "" as in clear.
   */
  @Override public void set( ResultSet res) throws SQLException
  {
    bNew = false;
    bDirty = false;
    strREPPODBID = res.getString( DB_COL_REPPODBID);
    if( strREPPODBID != null) strREPPODBID = StringExtras.rtrim( strREPPODBID);
    // getInt yields 0 for SQL NULL, so a null key column reads the same as a stored 0.
    nREPPOID = res.getInt( DB_COL_REPPOID);
    nSequenceID = res.getInt( DB_COL_SequenceID);
    strRole = res.getString( DB_COL_Role);
    if( strRole != null) strRole = StringExtras.rtrim( strRole);
    strName = res.getString( DB_COL_Name);
    if( strName != null) strName = StringExtras.rtrim( strName);
    strLine1 = res.getString( DB_COL_Line1);
    if( strLine1 != null) strLine1 = StringExtras.rtrim( strLine1);
    strLine2 = res.getString( DB_COL_Line2);
    if( strLine2 != null) strLine2 = StringExtras.rtrim( strLine2);
    strCity = res.getString( DB_COL_City);
    if( strCity != null) strCity = StringExtras.rtrim( strCity);
    strState = res.getString( DB_COL_State);
    if( strState != null) strState = StringExtras.rtrim( strState);
    strZip = res.getString( DB_COL_Zip);
    if( strZip != null) strZip = StringExtras.rtrim( strZip);
    strCounty = res.getString( DB_COL_County);
    if( strCounty != null) strCounty = StringExtras.rtrim( strCounty);
    strCountry = res.getString( DB_COL_Country);
    if( strCountry != null) strCountry = StringExtras.rtrim( strCountry);
    strAccount = res.getString( DB_COL_Account);
    if( strAccount != null) strAccount = StringExtras.rtrim( strAccount);
    // The snapshot is taken after the key values are read, so a later update or delete still
    // targets this row even if the setters change the key.
    strKeyREPPODBID = strREPPODBID;
    nKeyREPPOID = nREPPOID;
    nKeySequenceID = nSequenceID;
  }
  /**
   * Copies the thirteen values but not the key snapshot, bNew or bDirty. An update on the target
   * therefore writes obj's values over the target's own stored row.
   */
  public void copyAll( _MFGF_PO_SPECIFIER obj)
  {
    strREPPODBID = obj.strREPPODBID;
    nREPPOID = obj.nREPPOID;
    nSequenceID = obj.nSequenceID;
    strRole = obj.strRole;
    strName = obj.strName;
    strLine1 = obj.strLine1;
    strLine2 = obj.strLine2;
    strCity = obj.strCity;
    strState = obj.strState;
    strZip = obj.strZip;
    strCounty = obj.strCounty;
    strCountry = obj.strCountry;
    strAccount = obj.strAccount;
  }
  @Override public void insert( Connection conn) throws SQLException
  {
    // preInsert runs before the query is built, so any values it sets are the ones bound below.
    preInsert( conn);
    // The thirteen placeholders follow the column list order, which is why each DB_COL_ constant
    // also works as its parameter index.
    String strQuery= "INSERT INTO " + getTableName() +"("
      + conditionSelectListS( "REPPODBID"
        + "," +"REPPOID"
        + "," +"SEQUENCEID"
        + "," +"ROLE"
        + "," +"NAME"
        + "," +"LINE1"
        + "," +"LINE2"
        + "," +"CITY"
        + "," +"STATE"
        + "," +"ZIP"
        + "," +"COUNTY"
        + "," +"COUNTRY"
        + "," +"ACCOUNT"
    ) +")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    try ( PreparedStatement stmt= conn.prepareStatement( strQuery))
    {
      stmt.setString( DB_COL_REPPODBID, strREPPODBID);
      stmt.setInt( DB_COL_REPPOID, nREPPOID);
      stmt.setInt( DB_COL_SequenceID, nSequenceID);
      stmt.setString( DB_COL_Role, strRole);
      stmt.setString( DB_COL_Name, strName);
      stmt.setString( DB_COL_Line1, strLine1);
      stmt.setString( DB_COL_Line2, strLine2);
      stmt.setString( DB_COL_City, strCity);
      stmt.setString( DB_COL_State, strState);
      stmt.setString( DB_COL_Zip, strZip);
      stmt.setString( DB_COL_County, strCounty);
      stmt.setString( DB_COL_Country, strCountry);
      stmt.setString( DB_COL_Account, strAccount);
      stmt.execute();
    }
    // Runs only if execute returned without an exception. On failure the snapshot, bNew and bDirty
    // stay as they were and postInsert is skipped.
    strKeyREPPODBID = strREPPODBID;
    nKeyREPPOID = nREPPOID;
    nKeySequenceID = nSequenceID;
    bDirty = false;
    bNew = false;
    postInsert( conn);
  }
  /**
   * Writes every column, including the key, over the row named by the key snapshot. Example:
   * loaded as ("A",1,1), then setSequenceID(2) and update give SET ...SEQUENCEID=2 ... WHERE ...
   * SequenceID = 1, and the snapshot then becomes 2.
   */
  @Override public void update( Connection conn) throws SQLException
  {
    preUpdate( conn);
    // The SET values are bound as parameters, while the WHERE part arrives as literal text from
    // getWhereFilter.
    String strQuery= "UPDATE " + getTableName() + " SET "
        + conditionSelectListS( "REPPODBID=?"
        + ",REPPOID=?"
        + ",SEQUENCEID=?"
        + ",ROLE=?"
        + ",NAME=?"
        + ",LINE1=?"
        + ",LINE2=?"
        + ",CITY=?"
        + ",STATE=?"
        + ",ZIP=?"
        + ",COUNTY=?"
        + ",COUNTRY=?"
        + ",ACCOUNT=? "
     )
      + getWhereFilter(conn);
    try ( PreparedStatement stmt= conn.prepareStatement( strQuery))
    {
      stmt.setString( DB_COL_REPPODBID, strREPPODBID);
      stmt.setInt( DB_COL_REPPOID, nREPPOID);
      stmt.setInt( DB_COL_SequenceID, nSequenceID);
      stmt.setString( DB_COL_Role, strRole);
      stmt.setString( DB_COL_Name, strName);
      stmt.setString( DB_COL_Line1, strLine1);
      stmt.setString( DB_COL_Line2, strLine2);
      stmt.setString( DB_COL_City, strCity);
      stmt.setString( DB_COL_State, strState);
      stmt.setString( DB_COL_Zip, strZip);
      stmt.setString( DB_COL_County, strCounty);
      stmt.setString( DB_COL_Country, strCountry);
      stmt.setString( DB_COL_Account, strAccount);
      stmt.execute();
      // Reached only after a successful execute. bNew is left as it was, and postUpdate runs after
      // the statement closes.
      bDirty = false;
      strKeyREPPODBID = strREPPODBID;
      nKeyREPPOID = nREPPOID;
      nKeySequenceID = nSequenceID;
    }
    postUpdate( conn);
  }
  /**
   * Built from the key snapshot fields, not the editable ones, with each value passed through
   * quote; delete and update both rely on this text.
   */
  @Override public String getWhereFilter( Connection conn)
  {
    String strQuery= " WHERE REPPODBID = " + quote( conn, strKeyREPPODBID)
      + " AND REPPOID = " + quote( conn, nKeyREPPOID)
      + " AND SequenceID = " + quote( conn, nKeySequenceID);
    return strQuery;
  }
  @Override public void delete( Connection conn) throws SQLException
  {
    preDelete( conn);
    // No values need binding because the filter already holds the quoted key, so a plain Statement
    // is enough.
    String strQuery= "DELETE FROM " + getTableName() + getWhereFilter( conn);
    try ( Statement stmt= conn.createStatement())
    {
      stmt.execute( strQuery);
    }
    // bNew stays false and the field values are kept, so the object still holds the deleted row's
    // data.
    bDirty = false;
    postDelete( conn);
  }
  public String getREPPODBID() { return strREPPODBID; }
  public int getREPPOID() { return nREPPOID; }
  public int getSequenceID() { return nSequenceID; }
  public String getRole() { return strRole; }
  public String getName() { return strName; }
  public String getLine1() { return strLine1; }
  public String getLine2() { return strLine2; }
  public String getCity() { return strCity; }
  public String getState() { return strState; }
  public String getZip() { return strZip; }
  public String getCounty() { return strCounty; }
  public String getCountry() { return strCountry; }
  public String getAccount() { return strAccount; }
  /**
   * isChange gates the write, so setting an equal value leaves bDirty alone. The 32 limit matches
   * getFieldLength for REPPODBID.
   */
  public void setREPPODBID( String strREPPODBID)
  {
    if( isChange( this.strREPPODBID, strREPPODBID))
    {
      this.strREPPODBID = testLenAndSet( strREPPODBID, 32);
      bDirty = true;
    }
  }
  /**
   * Int setters compare with != directly; the same pattern follows for SequenceID.
   */
  public void setREPPOID( int nREPPOID)
  {
    if( this.nREPPOID != nREPPOID)
    {
      this.nREPPOID = nREPPOID;
      bDirty = true;
    }
  }
  public void setSequenceID( int nSequenceID)
  {
    if( this.nSequenceID != nSequenceID)
    {
      this.nSequenceID = nSequenceID;
      bDirty = true;
    }
  }
  /**
   * The remaining string setters share one pattern, each limit matching its getFieldLength entry:
   * Role 32, Name, Line1 and Line2 255, City 64, State 2, Zip 10, County 32, Country 3, Account
   * 32.
   */
  public void setRole( String strRole)
  {
    if( isChange( this.strRole, strRole))
    {
      this.strRole = testLenAndSet( strRole, 32);
      bDirty = true;
    }
  }
  public void setName( String strName)
  {
    if( isChange( this.strName, strName))
    {
      this.strName = testLenAndSet( strName, 255);
      bDirty = true;
    }
  }
  public void setLine1( String strLine1)
  {
    if( isChange( this.strLine1, strLine1))
    {
      this.strLine1 = testLenAndSet( strLine1, 255);
      bDirty = true;
    }
  }
  public void setLine2( String strLine2)
  {
    if( isChange( this.strLine2, strLine2))
    {
      this.strLine2 = testLenAndSet( strLine2, 255);
      bDirty = true;
    }
  }
  public void setCity( String strCity)
  {
    if( isChange( this.strCity, strCity))
    {
      this.strCity = testLenAndSet( strCity, 64);
      bDirty = true;
    }
  }
  public void setState( String strState)
  {
    if( isChange( this.strState, strState))
    {
      this.strState = testLenAndSet( strState, 2);
      bDirty = true;
    }
  }
  public void setZip( String strZip)
  {
    if( isChange( this.strZip, strZip))
    {
      this.strZip = testLenAndSet( strZip, 10);
      bDirty = true;
    }
  }
  public void setCounty( String strCounty)
  {
    if( isChange( this.strCounty, strCounty))
    {
      this.strCounty = testLenAndSet( strCounty, 32);
      bDirty = true;
    }
  }
  public void setCountry( String strCountry)
  {
    if( isChange( this.strCountry, strCountry))
    {
      this.strCountry = testLenAndSet( strCountry, 3);
      bDirty = true;
    }
  }
  public void setAccount( String strAccount)
  {
    if( isChange( this.strAccount, strAccount))
    {
      this.strAccount = testLenAndSet( strAccount, 32);
      bDirty = true;
    }
  }
  /**
   * Returns every row, unordered and unfiltered. Callers own the ResultSet and must close it.
   */
  public static ResultSet getAllRowsR( Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    // closeOnCompletion closes the Statement as soon as the returned ResultSet is closed, since no
    // other reference to it escapes.
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      return stmt.executeQuery( strQuery);
    }
    catch (SQLException e)
    {
      // If the query fails, no ResultSet exists to trigger closeOnCompletion, so the Statement is
      // closed here before the error is rethrown.
      stmt.close();
      throw e;
    }
  }
  /**
   * Filters on the given key. Both int parts are always applied, so passing 0 matches only rows
   * whose stored value is 0.
   */
  public static ResultSet getMatchingRowsR( Connection conn, String strREPPODBID, int nREPPOID, int nSequenceID) throws SQLException
  {
    // strWhere starts as " WHERE " and turns into " AND " after the first filter. Example:
    // ("X",5,2) gives WHERE REPPODBID = ... AND REPPOID = ... AND SequenceID = ..., while a null
    // first argument makes REPPOID the first test.
    String strWhere= " WHERE ";
    String strQuery= "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // A null strREPPODBID leaves that column unfiltered
    if( strREPPODBID != null) {
      strQuery += strWhere + " REPPODBID = " + quote( conn, strREPPODBID);
      strWhere=" AND ";
    }
    if(true) {
      // Do not verify nREPPOID 
      strQuery += strWhere + " REPPOID = " + quote( conn, nREPPOID);
      strWhere=" AND ";
    }
    if(true) {
      // Do not verify nSequenceID 
      strQuery += strWhere + " SequenceID = " + quote( conn, nSequenceID);
      strWhere=" AND ";
    }
    // The statement is created only after the query text is complete, and it closes with the
    // returned ResultSet just as in getAllRowsR.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery( strQuery);
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
}
