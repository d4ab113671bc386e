/*
 * Maps rows of SCH_ITEM onto an object whose row is identified by the pair DBID and ScheduleID. A
 * row is read by set(ResultSet), which records the key pair in strKeyDBID and nKeyScheduleID.
 * Values change through typed setters or through name- and number-based string access that
 * converts through getS2D, getD2S and intOrZero. Setters raise bDirty, and insert, update and
 * delete wrap their SQL in the DBObject pre and post hooks. update and delete target the row by
 * the recorded key pair, so both key columns can be changed and written. The static query methods
 * return open ResultSets whose Statement closes with them.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public abstract class _SCH_ITEM  extends DBObject
{

  /**
   * The ten numbers follow the column order of the select list and are used as both ResultSet
   * indices and PreparedStatement parameter indices, so the list, the constants and the VALUES
   * placeholders must stay aligned.
   */
  public static final int DB_COL_DBID = 1;
  public static final int DB_COL_ScheduleID = 2;
  public static final int DB_COL_Title = 3;
  public static final int DB_COL_Note = 4;
  public static final int DB_COL_Starting = 5;
  public static final int DB_COL_Ending = 6;
  public static final int DB_COL_UpdateUserID = 7;
  public static final int DB_COL_UpdateDate = 8;
  public static final int DB_COL_CreateUserID = 9;
  public static final int DB_COL_CreateDate = 10;

  /**
   * Key values as they were last loaded, inserted or updated. getWhereFilter builds its condition from
   * these, not from the current fields.
   */
  protected String strKeyDBID;
  protected int nKeyScheduleID;
  protected String strDBID;
  protected int nScheduleID;
  protected String strTitle;
  protected String strNote;
  protected Date dateStarting;
  protected Date dateEnding;
  protected String strUpdateUserID;
  protected Date dateUpdateDate;
  protected String strCreateUserID;
  protected Date dateCreateDate;
  
  /**
   * The caller must have positioned the ResultSet on a row; the values, key pair and flags all
   * come from set(ResultSet).
   */
  public _SCH_ITEM( ResultSet res ) throws SQLException
  {
    set( res);
  }
  /**
   * Both calls pass a null connection, so the four date fields get whatever getDBTime returns for
   * null; the recorded key pair stays null and 0 until a load or write.
   */
  public _SCH_ITEM() throws SQLException
  {
    clear( null);
    clearKeys( null );
  }
  /**
   * Case-insensitive; ScheduleID comes back as decimal text and is never null (0 gives "0"), dates
   * go through getD2S, and an unknown name gives null.
   */
  public String get( String strCol )
  {
    if( strCol.compareToIgnoreCase( "DBID" ) == 0 ) return strDBID;
    if( strCol.compareToIgnoreCase( "ScheduleID" ) == 0 ) return ""+nScheduleID;
    if( strCol.compareToIgnoreCase( "Title" ) == 0 ) return strTitle;
    if( strCol.compareToIgnoreCase( "Note" ) == 0 ) return strNote;
    if( strCol.compareToIgnoreCase( "Starting" ) == 0 ) return getD2S( dateStarting);
    if( strCol.compareToIgnoreCase( "Ending" ) == 0 ) return getD2S( dateEnding);
    if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 ) return strUpdateUserID;
    if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 ) return getD2S( dateUpdateDate);
    if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 ) return strCreateUserID;
    if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 ) return getD2S( dateCreateDate);
   
    return null;
  }
  /**
   * Text is converted before the setter runs: ScheduleID through intOrZero and the four dates
   * through getS2D. An unknown name changes nothing, and each setter decides whether bDirty is
   * raised.
   */
  public void setByName( String strCol, String strValue )
  {
    if( strCol.compareToIgnoreCase( "DBID" ) == 0 ) setDBID( strValue);
    if( strCol.compareToIgnoreCase( "ScheduleID" ) == 0 ) setScheduleID( intOrZero( strValue));
    if( strCol.compareToIgnoreCase( "Title" ) == 0 ) setTitle( strValue);
    if( strCol.compareToIgnoreCase( "Note" ) == 0 ) setNote( strValue);
    if( strCol.compareToIgnoreCase( "Starting" ) == 0 ) setStarting( getS2D( strValue));
    if( strCol.compareToIgnoreCase( "Ending" ) == 0 ) setEnding( getS2D( strValue));
    if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 ) setUpdateUserID( strValue);
    if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 ) setUpdateDate( getS2D( strValue));
    if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 ) setCreateUserID( strValue);
    if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 ) setCreateDate( getS2D( strValue));
   }
   public String get( int nCol )
  {
    if( nCol == DB_COL_DBID ) return getDBID( );
    if( nCol == DB_COL_ScheduleID ) return ""+getScheduleID( );
    if( nCol == DB_COL_Title ) return getTitle( );
    if( nCol == DB_COL_Note ) return getNote( );
    if( nCol == DB_COL_Starting ) return getD2S( getStarting( ));
    if( nCol == DB_COL_Ending ) return getD2S( getEnding( ));
    if( nCol == DB_COL_UpdateUserID ) return getUpdateUserID( );
    if( nCol == DB_COL_UpdateDate ) return getD2S( getUpdateDate( ));
    if( nCol == DB_COL_CreateUserID ) return getCreateUserID( );
    if( nCol == DB_COL_CreateDate ) return getD2S( getCreateDate( ));
     return null;
  }
   /**
    * -1 is returned both for columns with no fixed limit here (ScheduleID, Note and the dates) and
    * for unknown numbers, so a caller cannot tell the two apart.
    */
   public int getFieldLength( int nCol )
  {
    if( nCol == DB_COL_DBID ) return 32;
    if( nCol == DB_COL_ScheduleID ) return -1;
    if( nCol == DB_COL_Title ) return 255;
    if( nCol == DB_COL_Note ) return -1;
    if( nCol == DB_COL_Starting ) return -1;
    if( nCol == DB_COL_Ending ) return -1;
    if( nCol == DB_COL_UpdateUserID ) return 32;
    if( nCol == DB_COL_UpdateDate ) return -1;
    if( nCol == DB_COL_CreateUserID ) return 32;
    if( nCol == DB_COL_CreateDate ) return -1;
    
    return -1;
  }
    public int getFieldLength( String strCol )
  {
    if( strCol.compareToIgnoreCase( "DBID" ) == 0 ) return 32;
    if( strCol.compareToIgnoreCase( "ScheduleID" ) == 0 ) return -1;
    if( strCol.compareToIgnoreCase( "Title" ) == 0 ) return 255;
    if( strCol.compareToIgnoreCase( "Note" ) == 0 ) return -1;
    if( strCol.compareToIgnoreCase( "Starting" ) == 0 ) return -1;
    if( strCol.compareToIgnoreCase( "Ending" ) == 0 ) return -1;
    if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 ) return 32;
    if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 ) return -1;
    if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 ) return 32;
    if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 ) return -1;
    
     return -1;
  }
  /**
   * The tests are independent ifs, but because the constants are distinct at most one matches.
   */
  public void set( int nCol, String strValue )
  {
    if( nCol == DB_COL_DBID ) setDBID( strValue );
    if( nCol == DB_COL_ScheduleID ) setScheduleID( intOrZero( strValue ));
    if( nCol == DB_COL_Title ) setTitle( strValue );
    if( nCol == DB_COL_Note ) setNote( strValue );
    if( nCol == DB_COL_Starting ) setStarting( getS2D( strValue ));
    if( nCol == DB_COL_Ending ) setEnding( getS2D( strValue ));
    if( nCol == DB_COL_UpdateUserID ) setUpdateUserID( strValue );
    if( nCol == DB_COL_UpdateDate ) setUpdateDate( getS2D( strValue ));
    if( nCol == DB_COL_CreateUserID ) setCreateUserID( strValue );
    if( nCol == DB_COL_CreateDate ) setCreateDate( getS2D( strValue ));
   }
 public String getSelectList( )
  {
    return getSelectListS( );
  }
  public static String getSelectListS()
  {
    return conditionSelectListS( "DBID,SCHEDULEID,TITLE,NOTE,STARTING,ENDING,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
  }
  public String getTableName( )
  {
    return getTableNameS( );
  }
  
  public static String getTableNameS( )
  {
    return "SCH_ITEM";
  }
  /**
   * bDirty is not reset, and getDBTime is called separately for each of the four dates.
   */
  public void clear( Connection conn ) throws SQLException
  {
    bNew = true;
    strDBID = "";
    nScheduleID = 0;
    strTitle = "";
    strNote = "";
    dateStarting = getDBTime( conn );
    dateEnding = getDBTime( conn );
    strUpdateUserID = "";
    dateUpdateDate = getDBTime( conn );
    strCreateUserID = "";
    dateCreateDate = getDBTime( conn );
   
   }
  /**
   * Clears the key columns but not the recorded key pair used by getWhereFilter.
   */
  public void clearKeys( Connection conn ) throws SQLException
  {

    bNew = true;
    strDBID = "";
    nScheduleID = 0;
  
 
  }
  public void set( ResultSet res ) throws SQLException
  {
    bNew = false;
    bDirty = false;
    strDBID = res.getString( DB_COL_DBID);
    if( strDBID != null )
    {
        strDBID = StringExtras.rtrim(strDBID);
    }
    // getInt returns 0 for a SQL NULL, so a missing ScheduleID loads the same as 0.
    nScheduleID = res.getInt( DB_COL_ScheduleID);
    strTitle = res.getString( DB_COL_Title);
    if( strTitle != null )
    {
        strTitle = StringExtras.rtrim(strTitle);
    }
    strNote = res.getString( DB_COL_Note);
    if( strNote != null )
    {
        strNote = StringExtras.rtrim(strNote);
    }
    // getTimestamp yields a java.sql.Timestamp, stored here as a plain Date; a SQL NULL gives
    // null.
    dateStarting = res.getTimestamp( DB_COL_Starting);
    dateEnding = res.getTimestamp( DB_COL_Ending);
    strUpdateUserID = res.getString( DB_COL_UpdateUserID);
    if( strUpdateUserID != null )
    {
        strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
    }
    dateUpdateDate = res.getTimestamp( DB_COL_UpdateDate);
    strCreateUserID = res.getString( DB_COL_CreateUserID);
    if( strCreateUserID != null )
    {
        strCreateUserID = StringExtras.rtrim(strCreateUserID);
    }
    dateCreateDate = res.getTimestamp( DB_COL_CreateDate);
    
    // Recorded after trimming, so later WHERE filters compare against the trimmed DBID.
    strKeyDBID = strDBID;
    nKeyScheduleID = nScheduleID;
    
   }
  /**
   * Copies values and Date references but not the key pair or flags; both objects then share the
   * same Date instances, so a setTime on one is seen by the other.
   */
  public void copyAll( _SCH_ITEM obj )
  {
    strDBID = obj.strDBID;
    nScheduleID = obj.nScheduleID;
    strTitle = obj.strTitle;
    strNote = obj.strNote;
    dateStarting = obj.dateStarting;
    dateEnding = obj.dateEnding;
    strUpdateUserID = obj.strUpdateUserID;
    dateUpdateDate = obj.dateUpdateDate;
    strCreateUserID = obj.strCreateUserID;
    dateCreateDate = obj.dateCreateDate;
    
 }
  public void insert( Connection conn ) throws SQLException
  {
    preInsert(conn );
    
    String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,SCHEDULEID,TITLE,NOTE,STARTING,ENDING,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?)";
    
    try( PreparedStatement stmt = conn.prepareStatement( strQuery ))
    {
      stmt.setString( DB_COL_DBID,strDBID );
      stmt.setInt( DB_COL_ScheduleID,nScheduleID );
      stmt.setString( DB_COL_Title,strTitle );
      stmt.setString( DB_COL_Note,strNote );
      // A Date is rebuilt as a Timestamp from its millisecond value, and a null Date is passed as
      // null.
      stmt.setTimestamp( DB_COL_Starting,dateStarting == null?null:new java.sql.Timestamp( dateStarting.getTime() ));
      stmt.setTimestamp( DB_COL_Ending,dateEnding == null?null:new java.sql.Timestamp( dateEnding.getTime() ));
      stmt.setString( DB_COL_UpdateUserID,strUpdateUserID );
      stmt.setTimestamp( DB_COL_UpdateDate,dateUpdateDate == null?null:new java.sql.Timestamp( dateUpdateDate.getTime() ));
      stmt.setString( DB_COL_CreateUserID,strCreateUserID );
      stmt.setTimestamp( DB_COL_CreateDate,dateCreateDate == null?null:new java.sql.Timestamp( dateCreateDate.getTime() ));
      
      stmt.execute();
    }
    
    // Reached only after execute succeeds; a failure keeps the old key pair and flags and skips
    // postInsert.
    strKeyDBID = strDBID;
    nKeyScheduleID = nScheduleID;
    
    bDirty = false;
    bNew = false;
   
    postInsert( conn);
  }
  public void update( Connection conn ) throws SQLException
  {
    preUpdate(conn);

    // SET writes DBID and ScheduleID too, while the WHERE uses the recorded pair: a row loaded as
    // "X1" and 4, then moved to ScheduleID 5, is updated where DBID is "X1" and ScheduleID is 4.
    String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,SCHEDULEID=?,TITLE=?,NOTE=?,STARTING=?,ENDING=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")+getWhereFilter(conn);
    
    try( PreparedStatement stmt = conn.prepareStatement( strQuery ))
    {
      stmt.setString( DB_COL_DBID,strDBID );
      stmt.setInt( DB_COL_ScheduleID,nScheduleID );
      stmt.setString( DB_COL_Title,strTitle );
      stmt.setString( DB_COL_Note,strNote );
      stmt.setTimestamp( DB_COL_Starting,dateStarting == null?null:new java.sql.Timestamp( dateStarting.getTime() ));
      stmt.setTimestamp( DB_COL_Ending,dateEnding == null?null:new java.sql.Timestamp( dateEnding.getTime() ));
      stmt.setString( DB_COL_UpdateUserID,strUpdateUserID );
      stmt.setTimestamp( DB_COL_UpdateDate,dateUpdateDate == null?null:new java.sql.Timestamp( dateUpdateDate.getTime() ));
      stmt.setString( DB_COL_CreateUserID,strCreateUserID );
      stmt.setTimestamp( DB_COL_CreateDate,dateCreateDate == null?null:new java.sql.Timestamp( dateCreateDate.getTime() ));
     stmt.execute();
      // Inside the try, so the flag and key pair change only if execute did not throw.
      bDirty = false;
      strKeyDBID = strDBID;
      nKeyScheduleID = nScheduleID;
    }
    postUpdate( conn);
  }
  public String getWhereFilter( Connection conn )
  {
    // Both key parts go into the SQL text through quote, the int through its own overload, rather
    // than as bind parameters.
    String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID  )+" AND ScheduleID = "+quote(conn,nKeyScheduleID  );
  
    return strQuery;
  }
  public void delete( Connection conn ) throws SQLException
  {
    preDelete(conn);
    String strQuery = "DELETE FROM "+getTableName()+getWhereFilter( conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute( strQuery );
    }
    // Only bDirty is cleared; bNew stays false and the recorded key pair is kept.
    bDirty = false;

    postDelete( conn);
  }
  
  public String getDBID( ) { return strDBID; }
  public int getScheduleID( ) { return nScheduleID; }
  public String getTitle( ) { return strTitle; }
  public String getNote( ) { return strNote; }
  public Date getStarting( ) { return dateStarting; }
  public Date getEnding( ) { return dateEnding; }
  public String getUpdateUserID( ) { return strUpdateUserID; }
  public Date getUpdateDate( ) { return dateUpdateDate; }
  public String getCreateUserID( ) { return strCreateUserID; }
  public Date getCreateDate( ) { return dateCreateDate; }
  
  public void setDBID( String strDBID )
  {
    if( isChange(this.strDBID, strDBID )   )
    {
      this.strDBID = testLenAndSet(strDBID,32 );
      bDirty = true;
    }
  }
  public void setScheduleID( int nScheduleID )
  {
    // An int compares directly, so no isChange call is needed.
    if(  this.nScheduleID != nScheduleID  )
    {
      this.nScheduleID = nScheduleID;
      bDirty = true;
    }
  }
  public void setTitle( String strTitle )
  {
    if( isChange(this.strTitle, strTitle )   )
    {
      this.strTitle = testLenAndSet(strTitle,255 );
      bDirty = true;
    }
  }
  public void setNote( String strNote )
  {
    if( isChange(this.strNote, strNote )   )
    {
      // Note is passed -1, the same value getFieldLength reports for it.
      this.strNote = testLenAndSet(strNote,-1 );
      bDirty = true;
    }
  }
  public void setStarting( Date dateStarting )
  {
    // The Date is stored by reference, so later changes to the caller's instance show up here
    // without raising bDirty.
    if( isChange(this.dateStarting, dateStarting )   )
    {
      this.dateStarting = dateStarting;
      bDirty = true;
    }
  }
  public void setEnding( Date dateEnding )
  {
    if( isChange(this.dateEnding, dateEnding )   )
    {
      this.dateEnding = dateEnding;
      bDirty = true;
    }
  }
  public void setUpdateUserID( String strUpdateUserID )
  {
    if( isChange(this.strUpdateUserID, strUpdateUserID )   )
    {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID,32 );
      bDirty = true;
    }
  }
  public void setUpdateDate( Date dateUpdateDate )
  {
    if( isChange(this.dateUpdateDate, dateUpdateDate )   )
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }
  public void setCreateUserID( String strCreateUserID )
  {
    if( isChange(this.strCreateUserID, strCreateUserID )   )
    {
      this.strCreateUserID = testLenAndSet(strCreateUserID,32 );
      bDirty = true;
    }
  }
  public void setCreateDate( Date dateCreateDate )
  {
    if( isChange(this.dateCreateDate, dateCreateDate )   )
    {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }
  /**
   * The Statement is left open until the caller closes the returned ResultSet.
   */
  public static ResultSet getAllRowsR( Connection conn ) throws SQLException
  {
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT "+getSelectListS()+ " FROM "+getTableNameS();
    try
    {
      return stmt.executeQuery( strQuery );
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
  
  /**
   * Filter text is built step by step: strWhere starts as " WHERE " and becomes " AND " once DBID
   * is added. A null strDBID leaves only the ScheduleID test, e.g. null and 7 give WHERE
   * ScheduleID = quote(conn,7).
   */
  public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nScheduleID ) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery =   "SELECT "+getSelectListS()+ " FROM "+getTableNameS();
    
    if( strDBID != null )
    {
       	strQuery += strWhere+" DBID = "+quote(conn,strDBID);
        strWhere = " AND ";
    }
    // ScheduleID is an int and cannot be null, so this condition is always added and the query
    // never returns every row.
    strQuery += strWhere+" ScheduleID = "+quote(conn,nScheduleID);
    strWhere = " AND ";
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery( strQuery );
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
}
