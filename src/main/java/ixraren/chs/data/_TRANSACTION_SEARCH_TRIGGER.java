/*
 * Maps one row of TRANSACTION_SEARCH_TRIGGER, identified by five key columns, onto an object built
 * on DBObject. Rows arrive through set(ResultSet) or the static query helpers. Fields change
 * through the typed setters or the string accessors by position or case-insensitive name, and the
 * typed setters raise bDirty only on a real change. insert, update and delete run between their
 * pre and post hooks; update and delete find the row through getWhereFilter, which uses the nKey
 * copies of the five keys. set, insert and update refresh those copies, so key columns can be
 * edited and then written back over the stored row.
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

public abstract class _TRANSACTION_SEARCH_TRIGGER
    extends
        DBObject
    {
  /**
   * Positions follow getSelectListS and double as ResultSet indexes in set and as placeholder
   * indexes in insert and update. The first five are the key columns; LastUpdateDate is the only
   * non-key column.
   */
  public static final int DB_COL_TransactionType = 1;
  public static final int DB_COL_TransactionDBID = 2;
  public static final int DB_COL_TransactionID = 3;
  public static final int DB_COL_TransactionSubID = 4;
  public static final int DB_COL_AttachmentID = 5;
  public static final int DB_COL_LastUpdateDate = 6;

  /**
   * Key as last loaded, inserted or updated, used by getWhereFilter. Until one of those happens these keep
   * Java defaults, 0 and null.
   */
  protected int nKeyTransactionType;
  protected String strKeyTransactionDBID;
  protected int nKeyTransactionID;
  protected int nKeyTransactionSubID;
  protected int nKeyAttachmentID;

  /**
   * Current values. The first five differ from their nKey copies only after a setter changes a key
   * and before the next insert or update.
   */
  protected int nTransactionType;
  protected String strTransactionDBID;
  protected int nTransactionID;
  protected int nTransactionSubID;
  protected int nAttachmentID;
  protected Date dateLastUpdateDate;

  /**
   * Fills every field from the current row of res without calling clear. res must list its columns
   * in getSelectListS order, as getAllRowsR and getMatchingRowsR do.
   */
  public
  _TRANSACTION_SEARCH_TRIGGER(
    ResultSet res )
    throws SQLException
    {
    super();
    set( res );
    }

  public
  _TRANSACTION_SEARCH_TRIGGER()
    throws SQLException
    {
    super();
    clear( null );
    // clearKeys resets the same five column fields that clear has just set. Neither call touches
    // the nKey fields.
    clearKeys( null );
    }

  public
  String
  get(
    String strName )
    {
    // Names match ignoring case. Int keys come back as decimal text, the date goes through getD2S,
    // and an unknown name gives null.
    if ( strName.compareToIgnoreCase( "TransactionType" ) == 0 )
      { return( "" + this.nTransactionType ); }
    if ( strName.compareToIgnoreCase( "TransactionDBID" ) == 0 )
      { return( this.strTransactionDBID ); }
    if ( strName.compareToIgnoreCase( "TransactionID" ) == 0 )
      { return( "" + this.nTransactionID ); }
    if ( strName.compareToIgnoreCase( "TransactionSubID" ) == 0 )
      { return( "" + this.nTransactionSubID ); }
    if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
      { return( "" + this.nAttachmentID ); }
    if ( strName.compareToIgnoreCase( "LastUpdateDate" ) == 0 )
      { return( getD2S( this.dateLastUpdateDate ) ); }
    return( null );
    }

  public
  void
  setByName(
    String strName,
    String strValue )
    {
    // Each branch compares the whole name, so at most one setter runs, and an unknown name changes
    // nothing. Int columns pass through intOrZero and the date through getS2D before the typed
    // setter decides whether anything changed.
    if ( strName.compareToIgnoreCase( "TransactionType" ) == 0 )
      { setTransactionType( intOrZero( strValue ) ); }
    if ( strName.compareToIgnoreCase( "TransactionDBID" ) == 0 )
      { setTransactionDBID( strValue ); }
    if ( strName.compareToIgnoreCase( "TransactionID" ) == 0 )
      { setTransactionID( intOrZero( strValue ) ); }
    if ( strName.compareToIgnoreCase( "TransactionSubID" ) == 0 )
      { setTransactionSubID( intOrZero( strValue ) ); }
    if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
      { setAttachmentID( intOrZero( strValue ) ); }
    if ( strName.compareToIgnoreCase( "LastUpdateDate" ) == 0 )
      { setLastUpdateDate( getS2D( strValue ) ); }
    }

  public
  String
  get(
    int nCol )
    {
    // Same mapping as get(String) but keyed by position through the getters. Positions outside 1
    // to 6 give null.
    if ( nCol == DB_COL_TransactionType )
      { return( "" + getTransactionType() ); }
    if ( nCol == DB_COL_TransactionDBID )
      { return( getTransactionDBID() ); }
    if ( nCol == DB_COL_TransactionID )
      { return( "" + getTransactionID() ); }
    if ( nCol == DB_COL_TransactionSubID )
      { return( "" + getTransactionSubID() ); }
    if ( nCol == DB_COL_AttachmentID )
      { return( "" + getAttachmentID() ); }
    if ( nCol == DB_COL_LastUpdateDate )
      { return( getD2S( getLastUpdateDate() ) ); }
    return( null );
    }

  public
  int
  getFieldLength(
    int nCol )
    {
    // TransactionDBID is the only sized column, at 32, which matches the limit setTransactionDBID
    // passes to testLenAndSet. The others, and unknown positions, give -1.
    if ( nCol == DB_COL_TransactionType )
      { return( -1 ); }
    if ( nCol == DB_COL_TransactionDBID )
      { return( 32 ); }
    if ( nCol == DB_COL_TransactionID )
      { return( -1 ); }
    if ( nCol == DB_COL_TransactionSubID )
      { return( -1 ); }
    if ( nCol == DB_COL_AttachmentID )
      { return( -1 ); }
    if ( nCol == DB_COL_LastUpdateDate )
      { return( -1 ); }
    return( -1 );
    }

  public
  int
  getFieldLength(
    String strName )
    {
    if ( strName.compareToIgnoreCase( "TransactionType" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "TransactionDBID" ) == 0 )
      { return( 32 ); }
    if ( strName.compareToIgnoreCase( "TransactionID" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "TransactionSubID" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
      { return( -1 ); }
    if ( strName.compareToIgnoreCase( "LastUpdateDate" ) == 0 )
      { return( -1 ); }
    return( -1 );
    }

  public
  void
  set(
    int nCol,
    String strNewVal )
    {
    // Mirrors setByName by position. For example, set(DB_COL_TransactionDBID, "X") reaches
    // setTransactionDBID("X") unchanged.
    if ( nCol == DB_COL_TransactionType )
      { setTransactionType( intOrZero( strNewVal ) ); }
    if ( nCol == DB_COL_TransactionDBID )
      { setTransactionDBID( strNewVal ); }
    if ( nCol == DB_COL_TransactionID )
      { setTransactionID( intOrZero( strNewVal ) ); }
    if ( nCol == DB_COL_TransactionSubID )
      { setTransactionSubID( intOrZero( strNewVal ) ); }
    if ( nCol == DB_COL_AttachmentID )
      { setAttachmentID( intOrZero( strNewVal ) ); }
    if ( nCol == DB_COL_LastUpdateDate )
      { setLastUpdateDate( getS2D( strNewVal ) ); }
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
    // This order must match the DB_COL_ constants, because set reads result columns by those
    // positions.
    return( conditionSelectListS( "TRANSACTIONTYPE,TRANSACTIONDBID,TRANSACTIONID,TRANSACTIONSUBID,ATTACHMENTID,LASTUPDATEDATE" ) );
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
    return( "TRANSACTION_SEARCH_TRIGGER" );
    }

  public
  void
  clear(
    Connection conn )
    throws SQLException
    {
    // Resets all six columns and marks the object unsaved. Only the date depends on conn, through
    // getDBTime.
    bNew = true;
    this.nTransactionType = 0;
    this.strTransactionDBID = "";
    this.nTransactionID = 0;
    this.nTransactionSubID = 0;
    this.nAttachmentID = 0;
    this.dateLastUpdateDate = getDBTime( conn );
    }

  public
  void
  clearKeys(
    Connection conn )
    throws SQLException
    {
    // Zeroes the five key columns and empties the DBID string, leaving LastUpdateDate alone.
    bNew = true;
    this.nTransactionType = 0;
    this.strTransactionDBID = "";
    this.nTransactionID = 0;
    this.nTransactionSubID = 0;
    this.nAttachmentID = 0;
    }

  public
  void
  set(
    ResultSet res )
    throws SQLException
    {
    // A row just read is stored and unchanged, so both flags are cleared first.
    bNew = false;
    bDirty = false;

    this.nTransactionType = res.getInt( DB_COL_TransactionType );
    this.strTransactionDBID = res.getString( DB_COL_TransactionDBID );
    // getString returns null for a SQL NULL, so only a non-null DBID goes through rtrim.
    if ( this.strTransactionDBID != null )
      {
      this.strTransactionDBID = ixraren.util.StringExtras.rtrim( this.strTransactionDBID );
      }
    this.nTransactionID = res.getInt( DB_COL_TransactionID );
    this.nTransactionSubID = res.getInt( DB_COL_TransactionSubID );
    this.nAttachmentID = res.getInt( DB_COL_AttachmentID );
    this.dateLastUpdateDate = res.getTimestamp( DB_COL_LastUpdateDate );

    // Copies all five loaded keys, so a later update or delete finds this row even after the key
    // setters change the current values.
    this.nKeyTransactionType = this.nTransactionType;
    this.strKeyTransactionDBID = this.strTransactionDBID;
    this.nKeyTransactionID = this.nTransactionID;
    this.nKeyTransactionSubID = this.nTransactionSubID;
    this.nKeyAttachmentID = this.nAttachmentID;
    }

  public
  void
  copyAll(
    _TRANSACTION_SEARCH_TRIGGER obj )
    {
    // Copies only the six column values. The nKey fields, bNew and bDirty keep this object's own
    // values, so update after copyAll writes over this object's stored row.
    this.nTransactionType = obj.nTransactionType;
    this.strTransactionDBID = obj.strTransactionDBID;
    this.nTransactionID = obj.nTransactionID;
    this.nTransactionSubID = obj.nTransactionSubID;
    this.nAttachmentID = obj.nAttachmentID;
    this.dateLastUpdateDate = obj.dateLastUpdateDate;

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
    strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "TRANSACTIONTYPE,TRANSACTIONDBID,TRANSACTIONID,TRANSACTIONSUBID,ATTACHMENTID,LASTUPDATEDATE" ) + ")VALUES(?,?,?,?,?,?)";
    try (PreparedStatement stmt = conn.prepareStatement( strQuery ) )
      {
      // Placeholder indexes reuse the DB_COL_ constants because the INSERT column list has the
      // same order. A null date is bound as a null Timestamp.
      stmt.setInt( DB_COL_TransactionType, this.nTransactionType );
      stmt.setString( DB_COL_TransactionDBID, this.strTransactionDBID );
      stmt.setInt( DB_COL_TransactionID, this.nTransactionID );
      stmt.setInt( DB_COL_TransactionSubID, this.nTransactionSubID );
      stmt.setInt( DB_COL_AttachmentID, this.nAttachmentID );
      stmt.setTimestamp( DB_COL_LastUpdateDate, this.dateLastUpdateDate == null ? null : new Timestamp( this.dateLastUpdateDate.getTime() ) );
      stmt.execute();
      }
    // Reached only if execute did not throw, so a failed insert leaves the nKey fields and both
    // flags as they were.
    this.nKeyTransactionType = this.nTransactionType;
    this.strKeyTransactionDBID = this.strTransactionDBID;
    this.nKeyTransactionID = this.nTransactionID;
    this.nKeyTransactionSubID = this.nTransactionSubID;
    this.nKeyAttachmentID = this.nAttachmentID;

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
    // All five key columns are in the SET list, so key changes are written while WHERE still
    // matches the stored key.
    strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "TRANSACTIONTYPE=?,TRANSACTIONDBID=?,TRANSACTIONID=?,TRANSACTIONSUBID=?,ATTACHMENTID=?,LASTUPDATEDATE=? " ) + getWhereFilter( conn );
    try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
      {
      stmt.setInt( DB_COL_TransactionType, this.nTransactionType );
      stmt.setString( DB_COL_TransactionDBID, this.strTransactionDBID );
      stmt.setInt( DB_COL_TransactionID, this.nTransactionID );
      stmt.setInt( DB_COL_TransactionSubID, this.nTransactionSubID );
      stmt.setInt( DB_COL_AttachmentID, this.nAttachmentID );
      stmt.setTimestamp( DB_COL_LastUpdateDate, this.dateLastUpdateDate == null ? null : new Timestamp( this.dateLastUpdateDate.getTime() ) );
      stmt.execute();
      // Flag and key copies are reset only after execute returns. For example, a row stored with
      // TransactionID 10 and changed to 11 is matched on 10, written as 11, and from then on
      // filtered by 11.
      bDirty = false;
      nKeyTransactionType = nTransactionType;
      strKeyTransactionDBID = strTransactionDBID;
      nKeyTransactionID = nTransactionID;
      nKeyTransactionSubID = nTransactionSubID;
      nKeyAttachmentID = nAttachmentID;
      }
    postUpdate( conn );
    }

  public
  String
  getWhereFilter(
    Connection conn )
    {
    String strQuery;
    // ANDs all five nKey values, each through quote with the connection. A filter for type 1, DBID
    // "A", ID 10, sub-ID 0 and attachment 0 compares each of those five columns with its own
    // value.
    strQuery = " WHERE TransactionType = " + quote( conn, this.nKeyTransactionType ) + " AND TransactionDBID = " + quote( conn, this.strKeyTransactionDBID ) + " AND TransactionID = " + quote( conn, this.nKeyTransactionID ) + " AND TransactionSubID = " + quote( conn, this.nKeyTransactionSubID ) + " AND AttachmentID = " + quote( conn, this.nKeyAttachmentID );
    return( strQuery );
    }

  public
  void
  delete(
    Connection conn )
    throws SQLException
    {
    preDelete( conn );
    // Deletes by the stored key copies. Afterwards only bDirty is cleared, and bNew keeps its
    // value.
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
  getTransactionType()
    { return( this.nTransactionType ); }

  public
  String
  getTransactionDBID()
    { return( this.strTransactionDBID ); }

  public
  int
  getTransactionID()
    { return( this.nTransactionID ); }

  public
  int
  getTransactionSubID()
    { return( this.nTransactionSubID ); }

  public
  int
  getAttachmentID()
    { return( this.nAttachmentID ); }

  public
  Date
  getLastUpdateDate()
    { return( this.dateLastUpdateDate ); }

  public
  void
  setTransactionType(
    int nNewVal )
    {
    // Ints compare directly; only a different value marks the object dirty.
    if ( this.nTransactionType != nNewVal )
      {
      this.nTransactionType = nNewVal;
      bDirty = true;
      }
    }

  public
  void
  setTransactionDBID(
    String strNewVal )
    {
    // isChange decides whether the DBID differs. A changed value is stored through testLenAndSet
    // with the limit of 32 reported by getFieldLength.
    if ( isChange( this.strTransactionDBID, strNewVal ) )
      {
      this.strTransactionDBID = testLenAndSet( strNewVal, 32 );
      bDirty = true;
      }
    }

  public
  void
  setTransactionID(
    int nNewVal )
    {
    if ( this.nTransactionID != nNewVal )
      {
      this.nTransactionID = nNewVal;
      bDirty = true;
      }
    }

  public
  void
  setTransactionSubID(
    int nNewVal )
    {
    if ( this.nTransactionSubID != nNewVal )
      {
      this.nTransactionSubID = nNewVal;
      bDirty = true;
      }
    }

  public
  void
  setAttachmentID(
    int nNewVal )
    {
    if ( this.nAttachmentID != nNewVal )
      {
      this.nAttachmentID = nNewVal;
      bDirty = true;
      }
    }

  public
  void
  setLastUpdateDate(
    Date dateNewVal )
    {
    // isChange decides whether the date differs; an equal date leaves bDirty as it was.
    if ( isChange( this.dateLastUpdateDate, dateNewVal ) )
      {
      this.dateLastUpdateDate = dateNewVal;
      bDirty = true;
      }
    }

  public static
  ResultSet
  getAllRowsR(
    Connection conn )
    throws SQLException
    {
    // The statement stays open for the returned ResultSet; closing that closes both.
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
    int nParmTransactionType,
    String strParmTransactionDBID,
    int nParmTransactionID,
    int nParmTransactionSubID,
    int nParmAttachmentID )
    throws SQLException
    {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    strQuery += strWhere + " TransactionType = " + quote( conn, nParmTransactionType );
    strWhere = " AND ";
    // The DBID condition is the only optional one: passing null drops it. For example, (2, null,
    // 5, 0, 0) matches rows of type 2, ID 5, sub-ID 0 and attachment 0 with any TransactionDBID.
    // The int keys are always compared, so 0 selects only rows holding 0.
    if ( strParmTransactionDBID != null )
      {
      strQuery += strWhere + " TransactionDBID = " + quote( conn, strParmTransactionDBID );
      strWhere = " AND ";
      }
    strQuery += strWhere + " TransactionID = " + quote( conn, nParmTransactionID );
    strWhere = " AND ";
    strQuery += strWhere + " TransactionSubID = " + quote( conn, nParmTransactionSubID );
    strWhere = " AND ";
    strQuery += strWhere + " AttachmentID = " + quote( conn, nParmAttachmentID );
    strWhere = " AND ";
    // closeOnCompletion ties the statement to the returned ResultSet, so the caller must close
    // that ResultSet to release both.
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
