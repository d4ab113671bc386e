/*
 * Maps one row of the TINY_URL table onto an object with six column fields, built on DBObject.
 * Values come in through set(ResultSet), through the typed setters, or through the string
 * accessors, which work by column position or by case-insensitive name. Each typed setter writes a
 * field only when the new value differs, and then raises bDirty. insert, update and delete build
 * their SQL from the same column list and run between the matching pre and post hooks. nKeyURLID
 * holds the stored key: set, insert and update refresh it, and getWhereFilter uses it to find the
 * row. The static getAllRowsR and getMatchingRowsR return open result sets whose rows suit the
 * ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public abstract class _TINY_URL
    extends
        DBObject
    {
  /**
   * Positions 1 to 6 follow the order of getSelectListS. The same numbers serve as ResultSet
   * column indexes in set and as placeholder indexes in insert and update, so reordering the
   * select list or the VALUES list without these constants breaks all three.
   */
  public static final int DB_COL_URLID = 1;
  public static final int DB_COL_URL = 2;
  public static final int DB_COL_CreateDate = 3;
  public static final int DB_COL_FirstAccessDate = 4;
  public static final int DB_COL_LastAccessDate = 5;
  public static final int DB_COL_AccessCount = 6;

  /**
   * URLID as last loaded, inserted or updated. getWhereFilter matches on this rather than nURLID, so a
   * changed URLID still finds the stored row.
   */
  protected int nKeyURLID;

  /**
   * Current column values. The typed setters compare against these before writing, so assigning an
   * equal value leaves bDirty as it was.
   */
  protected int nURLID;
  protected String strURL;
  protected Date dateCreateDate;
  protected Date dateFirstAccessDate;
  protected Date dateLastAccessDate;
  protected int nAccessCount;

  /**
   * Fills every field from the current row of res without calling clear. res must list its columns
   * in getSelectListS order, as getAllRowsR and getMatchingRowsR do.
   */
  public
  _TINY_URL(
    ResultSet res )
    throws SQLException
    {
    super();
    set( res );
    }

  public
  _TINY_URL()
    throws SQLException
    {
    super();
    // Both calls get a null connection here. clearKeys only zeroes nURLID again, while nKeyURLID
    // stays at its Java default 0 until set, insert or update assigns it.
    clear( null );
    clearKeys( null );
    }

  public
  String
  get(
    String strName )
    {
    // Names match ignoring case, so "urlid" and "URLID" both read nURLID. Int fields come back as
    // decimal text, dates go through getD2S, and an unknown name gives null.
    if ( strName.compareToIgnoreCase( "URLID" ) == 0 )
      { return( "" + this.nURLID ); }
    if ( strName.compareToIgnoreCase( "URL" ) == 0 )
      { return( this.strURL ); }
    if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
      { return( getD2S( this.dateCreateDate ) ); }
    if ( strName.compareToIgnoreCase( "FirstAccessDate" ) == 0 )
      { return( getD2S( this.dateFirstAccessDate ) ); }
    if ( strName.compareToIgnoreCase( "LastAccessDate" ) == 0 )
      { return( getD2S( this.dateLastAccessDate ) ); }
    if ( strName.compareToIgnoreCase( "AccessCount" ) == 0 )
      { return( "" + this.nAccessCount ); }
    return( null );
    }

  public
  void
  setByName(
    String strName,
    String strValue )
    {
    // Each branch compares the whole name, so at most one setter runs; "URL" does not match
    // "URLID". An unknown name changes nothing. Going through the typed setters means bDirty rises
    // only when the converted value differs.
    if ( strName.compareToIgnoreCase( "URLID" ) == 0 )
      { setURLID( intOrZero( strValue ) ); }
    if ( strName.compareToIgnoreCase( "URL" ) == 0 )
      { setURL( strValue ); }
    if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
      { setCreateDate( getS2D( strValue ) ); }
    if ( strName.compareToIgnoreCase( "FirstAccessDate" ) == 0 )
      { setFirstAccessDate( getS2D( strValue ) ); }
    if ( strName.compareToIgnoreCase( "LastAccessDate" ) == 0 )
      { setLastAccessDate( getS2D( strValue ) ); }
    if ( strName.compareToIgnoreCase( "AccessCount" ) == 0 )
      { setAccessCount( intOrZero( strValue ) ); }
    }

  public
  String
  get(
    int nCol )
    {
    // Same mapping as get(String) but keyed by position and read through the getters. Positions
    // outside 1 to 6 give null.
    if ( nCol == DB_COL_URLID )
      { return( "" + getURLID() ); }
    if ( nCol == DB_COL_URL )
      { return( getURL() ); }
    if ( nCol == DB_COL_CreateDate )
      { return( getD2S( getCreateDate() ) ); }
    if ( nCol == DB_COL_FirstAccessDate )
      { return( getD2S( getFirstAccessDate() ) ); }
    if ( nCol == DB_COL_LastAccessDate )
      { return( getD2S( getLastAccessDate() ) ); }
    if ( nCol == DB_COL_AccessCount )
      { return( "" + getAccessCount() ); }
    return( null );
    }

  public
  int
  getFieldLength(
    int nCol )
    {
    // Only URL has a length, 4000, which is the same limit setURL passes to testLenAndSet. Every
    // other column, and any unknown position, answers -1.
    if ( nCol == DB_COL_URLID )
      { return( -1 ); }
    if ( nCol == DB_COL_URL )
      { return( 4000 ); }
    if ( nCol == DB_COL_CreateDate )
      { return( -1 ); }
    if ( nCol == DB_COL_FirstAccessDate )
      { return( -1 ); }
    if ( nCol == DB_COL_LastAccessDate )
      { return( -1 ); }
    if ( nCol == DB_COL_AccessCount )
      { return( -1 ); }
    return( -1 );
    }

  public
  int
  getFieldLength(
    String strName )
    {
    if ( strName.compareToIgnoreCase( "URLID" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "URL" ) == 0 )
      { return( 4000 ); }
    if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "FirstAccessDate" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "LastAccessDate" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "AccessCount" ) == 0 )
      { return( -1 ); }
    return( -1 );
    }

  public
  void
  set(
    int nCol,
    String strNewVal )
    {
    // Mirrors setByName by position. For example, set(DB_COL_AccessCount, "12") calls
    // setAccessCount with whatever intOrZero returns for "12".
    if ( nCol == DB_COL_URLID )
      { setURLID( intOrZero( strNewVal ) ); }
    if ( nCol == DB_COL_URL )
      { setURL( strNewVal ); }
    if ( nCol == DB_COL_CreateDate )
      { setCreateDate( getS2D( strNewVal ) ); }
    if ( nCol == DB_COL_FirstAccessDate )
      { setFirstAccessDate( getS2D( strNewVal ) ); }
    if ( nCol == DB_COL_LastAccessDate )
      { setLastAccessDate( getS2D( strNewVal ) ); }
    if ( nCol == DB_COL_AccessCount )
      { setAccessCount( intOrZero( strNewVal ) ); }
    }

  public
  String
  getSelectList()
    {
    return( getSelectListS() );
    }

  public static
  String
  getSelectListS()
    {
    // The column order here must stay aligned with the DB_COL_ constants, because set reads result
    // columns by those positions.
    return( conditionSelectListS( "URLID,URL,CREATEDATE,FIRSTACCESSDATE,LASTACCESSDATE,ACCESSCOUNT" ) );
    }

  public
  String
  getTableName()
    {
    return( getTableNameS() );
    }

  public static
  String
  getTableNameS()
    {
    return( "TINY_URL" );
    }

  public
  void
  clear(
    Connection conn )
    throws SQLException
    {
    // Marks the object as unsaved and resets every column. The three dates are not left null; each
    // comes from getDBTime on the given connection.
    bNew = true;
    this.nURLID = 0;
    this.strURL = "";
    this.dateCreateDate = getDBTime( conn );
    this.dateFirstAccessDate = getDBTime( conn );
    this.dateLastAccessDate = getDBTime( conn );
    this.nAccessCount = 0;
    }

  public
  void
  clearKeys(
    Connection conn )
    throws SQLException
    {
    bNew = true;
    this.nURLID = 0;
    }

  public
  void
  set(
    ResultSet res )
    throws SQLException
    {
    // A row just read is both stored and unchanged, so both flags are cleared before the fields
    // are copied.
    bNew = false;
    bDirty = false;

    this.nURLID = res.getInt( DB_COL_URLID );
    this.strURL = res.getString( DB_COL_URL );
    // getString returns null for a SQL NULL, so only a non-null URL goes through rtrim.
    if ( this.strURL != null )
      {
      this.strURL = ixraren.util.StringExtras.rtrim( this.strURL );
      }
    this.dateCreateDate = res.getTimestamp( DB_COL_CreateDate );
    this.dateFirstAccessDate = res.getTimestamp( DB_COL_FirstAccessDate );
    this.dateLastAccessDate = res.getTimestamp( DB_COL_LastAccessDate );
    this.nAccessCount = res.getInt( DB_COL_AccessCount );

    // Records the loaded key, so a later update or delete still targets this row even if setURLID
    // changes nURLID afterwards.
    this.nKeyURLID = this.nURLID;
    }

  public
  void
  copyAll(
    _TINY_URL obj )
    {
    // Copies only the six column values. nKeyURLID, bNew and bDirty keep this object's own values,
    // so an update after copyAll still addresses this object's stored row.
    this.nURLID = obj.nURLID;
    this.strURL = obj.strURL;
    this.dateCreateDate = obj.dateCreateDate;
    this.dateFirstAccessDate = obj.dateFirstAccessDate;
    this.dateLastAccessDate = obj.dateLastAccessDate;
    this.nAccessCount = obj.nAccessCount;

    }

  public
  void
  insert(
    Connection conn )
    throws SQLException
    {
    // preInsert runs before the values are bound, so any field changes it makes are written.
    preInsert( conn );
    String strQuery;
    strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "URLID,URL,CREATEDATE,FIRSTACCESSDATE,LASTACCESSDATE,ACCESSCOUNT" ) + ")VALUES(?,?,?,?,?,?)";
    try (PreparedStatement stmt = conn.prepareStatement( strQuery ) )
      {
      // Placeholder indexes reuse the DB_COL_ constants because the INSERT column list has the
      // same order. A null date is bound as a null Timestamp.
      stmt.setInt( DB_COL_URLID, this.nURLID );
      stmt.setString( DB_COL_URL, this.strURL );
      stmt.setTimestamp( DB_COL_CreateDate, this.dateCreateDate == null ? null : new Timestamp( this.dateCreateDate.getTime() ) );
      stmt.setTimestamp( DB_COL_FirstAccessDate, this.dateFirstAccessDate == null ? null : new Timestamp( this.dateFirstAccessDate.getTime() ) );
      stmt.setTimestamp( DB_COL_LastAccessDate, this.dateLastAccessDate == null ? null : new Timestamp( this.dateLastAccessDate.getTime() ) );
      stmt.setInt( DB_COL_AccessCount, this.nAccessCount );
      stmt.execute();
      }
    // Reached only if execute did not throw, so a failed insert leaves nKeyURLID, bNew and bDirty
    // untouched.
    this.nKeyURLID = this.nURLID;

    bDirty = false;
    bNew = false;
    postInsert( conn );
    }

  public
  void
  update(
    Connection conn )
    throws SQLException
    {
    preUpdate( conn );
    String strQuery;
    // WHERE uses nKeyURLID while SET writes nURLID. For example, a row loaded with URLID 7 and
    // then given setURLID(9) is rewritten as 9 where URLID = 7, after which nKeyURLID becomes 9.
    strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "URLID=?,URL=?,CREATEDATE=?,FIRSTACCESSDATE=?,LASTACCESSDATE=?,ACCESSCOUNT=? " ) + getWhereFilter( conn );
    try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
      {
      stmt.setInt( DB_COL_URLID, this.nURLID );
      stmt.setString( DB_COL_URL, this.strURL );
      stmt.setTimestamp( DB_COL_CreateDate, this.dateCreateDate == null ? null : new Timestamp( this.dateCreateDate.getTime() ) );
      stmt.setTimestamp( DB_COL_FirstAccessDate, this.dateFirstAccessDate == null ? null : new Timestamp( this.dateFirstAccessDate.getTime() ) );
      stmt.setTimestamp( DB_COL_LastAccessDate, this.dateLastAccessDate == null ? null : new Timestamp( this.dateLastAccessDate.getTime() ) );
      stmt.setInt( DB_COL_AccessCount, this.nAccessCount );
      stmt.execute();
      // Flag and key are reset inside the try only after execute returns, so a failed update stays
      // dirty and keeps the old key.
      bDirty = false;
      nKeyURLID = nURLID;
      }
    postUpdate( conn );
    }

  public
  String
  getWhereFilter(
    Connection conn )
    {
    String strQuery;
    // Built from nKeyURLID rather than nURLID; update and delete both append this filter.
    strQuery = " WHERE URLID = " + quote( conn, this.nKeyURLID );
    return( strQuery );
    }

  public
  void
  delete(
    Connection conn )
    throws SQLException
    {
    preDelete( conn );
    // Deletes by the stored key. Afterwards only bDirty is cleared, and bNew keeps its value.
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
    try ( Statement stmt = conn.createStatement() )
      {
      stmt.execute( strQuery );
      }
    bDirty = false;
    postDelete( conn );
    }

  public
  int
  getURLID()
    { return( this.nURLID ); }

  public
  String
  getURL()
    { return( this.strURL ); }

  public
  Date
  getCreateDate()
    { return( this.dateCreateDate ); }

  public
  Date
  getFirstAccessDate()
    { return( this.dateFirstAccessDate ); }

  public
  Date
  getLastAccessDate()
    { return( this.dateLastAccessDate ); }

  public
  int
  getAccessCount()
    { return( this.nAccessCount ); }

  public
  void
  setURLID(
    int nNewVal )
    {
    // Ints compare directly; only a different value marks the object dirty.
    if ( this.nURLID != nNewVal )
      {
      this.nURLID = nNewVal;
      bDirty = true;
      }
    }

  public
  void
  setURL(
    String strNewVal )
    {
    // isChange decides whether the value differs. A changed URL is stored through testLenAndSet
    // with the 4000 limit that getFieldLength reports.
    if ( isChange( this.strURL, strNewVal ) )
      {
      this.strURL = testLenAndSet( strNewVal, 4000 );
      bDirty = true;
      }
    }

  public
  void
  setCreateDate(
    Date dateNewVal )
    {
    if ( isChange( this.dateCreateDate, dateNewVal ) )
      {
      this.dateCreateDate = dateNewVal;
      bDirty = true;
      }
    }

  public
  void
  setFirstAccessDate(
    Date dateNewVal )
    {
    if ( isChange( this.dateFirstAccessDate, dateNewVal ) )
      {
      this.dateFirstAccessDate = dateNewVal;
      bDirty = true;
      }
    }

  public
  void
  setLastAccessDate(
    Date dateNewVal )
    {
    if ( isChange( this.dateLastAccessDate, dateNewVal ) )
      {
      this.dateLastAccessDate = dateNewVal;
      bDirty = true;
      }
    }

  public
  void
  setAccessCount(
    int nNewVal )
    {
    if ( this.nAccessCount != nNewVal )
      {
      this.nAccessCount = nNewVal;
      bDirty = true;
      }
    }

  public static
  ResultSet
  getAllRowsR(
    Connection conn )
    throws SQLException
    {
    // This statement is not closed here; closing the returned ResultSet closes it.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();

    String strQuery;
    strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
        return( stmt.executeQuery( strQuery ) );
    }
    catch (SQLException e)
    {
        // If the query fails there is no ResultSet to close the statement, so the catch closes it
        // before rethrowing.
        stmt.close();
        throw e;
    }
    }

  public static
  ResultSet
  getMatchingRowsR(
    Connection conn,
    int nParmURLID )
    throws SQLException
    {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // URLID is the only filter, so the result holds just the rows whose URLID equals nParmURLID.
    strQuery += strWhere + " URLID = " + quote( conn, nParmURLID );
    strWhere = " AND ";
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
        return( stmt.executeQuery( strQuery ) );
    }
    catch (SQLException e)
    {
        stmt.close();
        throw e;
    }
    }

  }
