/*
 * Maps rows of the PROD_SELECTABLEPART_TYPE table, keyed by ProductType, onto an object that is
 * loaded from a ResultSet, edited through setters that raise bDirty, and written back by insert,
 * update or delete with the DBObject pre and post hooks around each write. The DB_COL numbers
 * serve as both ResultSet column indices and statement parameter indices, so they must follow the
 * order of the select list. Writes find their row through strKeyProductType, not the editable
 * field. The static query methods return open ResultSets for the caller to close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _PROD_SELECTABLEPART_TYPE  extends DBObject
{

  /**
   * Each number is the 1-based position of its column in "PRODUCTTYPE,DESCRIPTION", read by
   * set(ResultSet) and bound by insert and update; reordering either breaks both.
   */
  public static final int DB_COL_ProductType = 1;
  public static final int DB_COL_Description = 2;

  /**
   * Key as it was last loaded, inserted or updated. getWhereFilter uses it, so an update can still find the
   * row after setProductType changes the current value.
   */
  protected String strKeyProductType;
  protected String strProductType;
  protected String strDescription;
  
  /**
   * Reads the row under the cursor, so the caller must have moved the ResultSet onto a row first.
   */
  public _PROD_SELECTABLEPART_TYPE( ResultSet res ) throws SQLException
  {
    set( res);
  }
  /**
   * strKeyProductType is not assigned here, so it stays null until set, insert or update stores a
   * key.
   */
  public _PROD_SELECTABLEPART_TYPE() throws SQLException
  {
    clear( null);
    clearKeys( null );
  }
  /**
   * Names match case-insensitively; an unknown name gives null, and a null name throws
   * NullPointerException.
   */
  public String get( String strCol )
  {
    if( strCol.compareToIgnoreCase( "ProductType" ) == 0 ) return strProductType;
    if( strCol.compareToIgnoreCase( "Description" ) == 0 ) return strDescription;
    
    return null;
  }
  public void setByName( String strCol, String strValue )
  {
    if( strCol.compareToIgnoreCase( "ProductType" ) == 0 ) setProductType( strValue);
    if( strCol.compareToIgnoreCase( "Description" ) == 0 ) setDescription( strValue);
  }
   public String get( int nCol )
  {
    if( nCol == DB_COL_ProductType ) return getProductType( );
    if( nCol == DB_COL_Description ) return getDescription( );
     return null;
  }
   /**
    * These limits match the ones the setters pass to testLenAndSet; -1 means the column number is
    * unknown.
    */
   public int getFieldLength( int nCol )
  {
    if( nCol == DB_COL_ProductType ) return 32;
    if( nCol == DB_COL_Description ) return 512;
    
    return -1;
  }
    public int getFieldLength( String strCol )
  {
    if( strCol.compareToIgnoreCase( "ProductType" ) == 0 ) return 32;
    if( strCol.compareToIgnoreCase( "Description" ) == 0 ) return 512;
    
     return -1;
  }
  public void set( int nCol, String strValue )
  {
    if( nCol == DB_COL_ProductType ) setProductType( strValue );
    if( nCol == DB_COL_Description ) setDescription( strValue );
   }
 public String getSelectList( )
  {
    return getSelectListS( );
  }
  public static String getSelectListS()
  {
    return conditionSelectListS( "PRODUCTTYPE,DESCRIPTION");
  }
  public String getTableName( )
  {
    return getTableNameS( );
  }
  
  public static String getTableNameS( )
  {
    return "PROD_SELECTABLEPART_TYPE";
  }
  public void clear( Connection conn ) throws SQLException
  {
    // Only bNew is reset; bDirty keeps whatever value it had.
    bNew = true;
    strProductType = "";
    strDescription = "";
   
   }
  public void clearKeys( Connection conn ) throws SQLException
  {

    bNew = true;
    strProductType = "";
  
 
  }
  public void set( ResultSet res ) throws SQLException
  {
    bNew = false;
    bDirty = false;
    // A SQL NULL stays null; only non-null text goes through StringExtras.rtrim.
    strProductType = res.getString( DB_COL_ProductType);
    if( strProductType != null )
    {
        strProductType = StringExtras.rtrim(strProductType);
    }
    strDescription = res.getString( DB_COL_Description);
    if( strDescription != null )
    {
        strDescription = StringExtras.rtrim(strDescription);
    }
    
    strKeyProductType = strProductType;
    
   }
  /**
   * Copies only the two column values; the key and the bNew and bDirty flags of this object stay
   * unchanged.
   */
  public void copyAll( _PROD_SELECTABLEPART_TYPE obj )
  {
    strProductType = obj.strProductType;
    strDescription = obj.strDescription;
    
 }
  public void insert( Connection conn ) throws SQLException
  {
    preInsert(conn );
    
    String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("PRODUCTTYPE,DESCRIPTION")+")VALUES(?,?)";
    
    try( PreparedStatement stmt = conn.prepareStatement( strQuery ))
    {
      stmt.setString( DB_COL_ProductType,strProductType );
      stmt.setString( DB_COL_Description,strDescription );
      stmt.execute();
    }
    
    // Reached only after execute succeeds, so a failed insert keeps the old key and flags and
    // skips postInsert.
    strKeyProductType = strProductType;
    
    bDirty = false;
    bNew = false;
   
    postInsert( conn);
  }
  public void update( Connection conn ) throws SQLException
  {
    preUpdate(conn);

    // getWhereFilter runs before the key is refreshed, so a row loaded as "A" and then set to "B"
    // is updated with PRODUCTTYPE set to "B" and WHERE on "A".
    String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("PRODUCTTYPE=?,DESCRIPTION=? ")+getWhereFilter(conn);
    
    try( PreparedStatement stmt = conn.prepareStatement( strQuery ))
    {
      stmt.setString( DB_COL_ProductType,strProductType );
      stmt.setString( DB_COL_Description,strDescription );
     stmt.execute();
      // bNew is left as it is; the key is refreshed after it, so getWhereFilter uses the key
      // just written.
      bDirty = false;
      strKeyProductType = strProductType;
    }
    postUpdate( conn);
  }
  public String getWhereFilter( Connection conn )
  {
    String strQuery = " WHERE ProductType = "+quote(conn,strKeyProductType  );
  
    return strQuery;
  }
  public void delete( Connection conn ) throws SQLException
  {
    preDelete(conn);
    // bNew is not changed by a delete, and the object keeps its key values.
    String strQuery = "DELETE FROM "+getTableName()+getWhereFilter( conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute( strQuery );
    }
    bDirty = false;

    postDelete( conn);
  }
  
  public String getProductType( ) { return strProductType; }
  public String getDescription( ) { return strDescription; }
  
  public void setProductType( String strProductType )
  {
    // Assigns and marks dirty only when isChange reports a difference; the stored value is
    // whatever testLenAndSet returns for a limit of 32.
    if( isChange(this.strProductType, strProductType )   )
    {
      this.strProductType = testLenAndSet(strProductType,32 );
      bDirty = true;
    }
  }
  public void setDescription( String strDescription )
  {
    if( isChange(this.strDescription, strDescription )   )
    {
      this.strDescription = testLenAndSet(strDescription,512 );
      bDirty = true;
    }
  }
 
  /**
   * closeOnCompletion ties the Statement to the returned ResultSet, so closing the ResultSet also
   * closes the Statement; if the query throws, the Statement is closed here before rethrowing.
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
  
  public static ResultSet getMatchingRowsR( Connection conn, String strProductType ) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery =   "SELECT "+getSelectListS()+ " FROM "+getTableNameS();
    
    // A null strProductType adds no WHERE clause, so the query returns every row.
    if( strProductType != null )
    {
       	strQuery += strWhere+" ProductType = "+quote(conn,strProductType);
        strWhere = " AND ";
    }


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
