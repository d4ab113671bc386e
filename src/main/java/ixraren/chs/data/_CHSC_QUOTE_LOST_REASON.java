package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
* CHSC.QUOTE_LOST_REASON Template table data class.
*/
public abstract class _CHSC_QUOTE_LOST_REASON extends DBObject {
   // DB field indexes
   public static final int DB_COL_LostReasonID=1;
   /**
    * Each DB_COL index is a 1-based position in the list from getSelectListS. set(ResultSet) reads
    * columns by these positions, so the constants and the column order must change together.
    */
   public static final int DB_COL_Description=2;
   // DB fields:
   /** Key field LOSTREASONID, Maps to DB column LostReasonID */
   protected int nKeyLostReasonID;
   /** Field LOSTREASONID, Maps to DB column LostReasonID */
   protected int nLostReasonID;
   /** Field DESCRIPTION, Maps to DB column Description */
   protected String strDescription;
   /**
    * Constructor to load object from DB table. Results in loading all DB field values.
    * @param res an active SQL result set intialized with <code>getAllRowsR()</code>
    */
   public _CHSC_QUOTE_LOST_REASON( ResultSet res ) throws SQLException
   {
      super();
      set( res );
   }
   /**
    * Constructor. Results in loading all DB field values with defaults.
    */
   public _CHSC_QUOTE_LOST_REASON() throws SQLException
   {
      // A new object starts with ID 0 and an empty description, and it is flagged as new.
      super();
      clear( null );
      clearKeys( null );
   }
   /**
    * Routine to return a field value given its name if the field name matches one in the fields list.
    * Note that the name is not case sensitive.
    * @param strName string containing the name of the field to get a value for
    * @return null if the name does not match a field name, or the field's value
    */
   public String get( String strName )
   {
      // Matching ignores case, so "lostreasonid" also matches. A null name throws
      // NullPointerException from compareToIgnoreCase. The ID comes back as decimal text, so 42
      // gives "42".
      if( strName.compareToIgnoreCase( "LostReasonID" ) == 0 ) {
         return "" + nLostReasonID;
      }
      if( strName.compareToIgnoreCase( "Description" ) == 0 ) {
         return strDescription;
      }
      return null;
   }
   /**
    * Common routine to set field values by name. Use defined service extras routines to convert value
    * string input values to the appropriate field value type. Use get field length method to
    * determine how long string fields may be. Use conditional testing of old and new value for performance.
    * @param strName string name of field to set to the given value string.
    * @param strValue string value to set into the specified field.
    */
   public void setByName( String strName, String strValue )
   {
      // Every test runs, even after a match. The names differ, so at most one setter is called,
      // and an unknown name changes nothing.
      if( strName.compareToIgnoreCase( "LostReasonID" ) == 0 ) {
         setLostReasonID( intOrZero( strValue ) );
      }
      if( strName.compareToIgnoreCase( "Description" ) == 0 ) {
         setDescription( strValue );
      }
   }
   /**
    * Routine to return a field value given its index if the field index matches one in the fields list.
    * @param nIndex integer containing the index of the field to get a value for
    * @return null if the index does not match a field name, or the field's value
    */
   public String get( int nIndex )
   {
      if( nIndex == DB_COL_LostReasonID ) {
         return "" + getLostReasonID();
      }
      if( nIndex == DB_COL_Description ) {
         return getDescription();
      }
      return null;
   }
   /**
    * Routine to return the given fields maximum length of a string representation.
    * Some fields have no length specified and the routine will return -1 for these.
    */
   public int getFieldLength( int nIndex )
   {
      // 255 is the same limit setDescription passes to testLenAndSet. The integer ID has no text
      // length, so it gives -1.
      if( nIndex == DB_COL_LostReasonID ) {
         return -1;
      }
      if( nIndex == DB_COL_Description ) {
         return 255;
      }
      return -1;
   }
   /**
    * Routine to return the given field's maximum length of a string representation.
    * Some fields have no length specified and the routine will return -1 for these.
    */
   public int getFieldLength( String strName )
   {
      if( strName.compareToIgnoreCase( "LostReasonID" ) == 0 ) {
         return -1;
      }
      if( strName.compareToIgnoreCase( "Description" ) == 0 ) {
         return 255;
      }
      return -1;
   }
   /**
    * Common routine to set field values by index. Use defined service extras routines to convert value
    * string input values to the appropriate field value type. Use get field length method to
    * determine how long string fields may be. Use conditional testing of old and new value for performance.
    * @param nIndex index of the field to set to the given value string
    * @param strValue string value to set into the specified field.
    */
   public void set( int nIndex, String strValue )
   {
      if( nIndex == DB_COL_LostReasonID ) {
         setLostReasonID( intOrZero( strValue ) );
      }
      if( nIndex == DB_COL_Description ) {
         setDescription( strValue );
      }
   }
   public String getSelectList()
   {
      return getSelectListS();
   }
   /**
    * This creates the template table fields select list in string format.
    * @return comma separated list of template table column names
    */
   static public String getSelectListS()
   {
      // This column order fixes the positions that set(ResultSet) reads through the DB_COL
      // constants.
      return conditionSelectListS( "LOSTREASONID,DESCRIPTION" );
   }
   public String getTableName()
   {
      return getTableNameS();
   }
   /**
    * This creates the template table select name for the class
    * @return table name
    */
   static public String getTableNameS()
   {
      return "CHSC_QUOTE_LOST_REASON";
   }
   public void clear( Connection conn ) throws SQLException
   {
      // Only the data fields are reset. nKeyLostReasonID still names the row last loaded,
      // inserted or updated.
      bNew = true;
      nLostReasonID = 0;
      strDescription = "";
   }
   public void clearKeys( Connection conn ) throws SQLException
   {
      bNew = true;
      nLostReasonID = 0;
   }
   public void set( ResultSet res ) throws SQLException
   {
      // Loading marks the object as stored and unchanged. It also records the ID in the key field,
      // so later updates and deletes target this row even after setLostReasonID changes the ID.
      bNew = false;
      bDirty = false;
      nLostReasonID = res.getInt( DB_COL_LostReasonID );
      strDescription = res.getString( DB_COL_Description );
      // rtrim runs only on a non-null value, so a NULL column leaves the description null rather
      // than "".
      if (strDescription != null) strDescription = StringExtras.rtrim( strDescription );
      nKeyLostReasonID = nLostReasonID;
   }
   /**
    * Copy all fields from the specified object.
    * @param obj the reference object to copy from to this one.
    */
   public void copyAll( _CHSC_QUOTE_LOST_REASON obj )
   {
      // Only data fields are copied. The key field and the new and dirty flags keep their values,
      // so update still targets this object's own row.
      nLostReasonID = obj.nLostReasonID;
      strDescription = obj.strDescription;
   }
   public void insert( Connection conn ) throws SQLException
   {
      preInsert( conn );
      String strQuery = "INSERT INTO " + getTableName() + "(" +
                conditionSelectListS( "LOSTREASONID,DESCRIPTION" ) +
                ")VALUES(?,?)";
      // If execute throws, the exception leaves before the key and flags below change, so the
      // object still counts as new.
      try( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
         stmt.setInt( DB_COL_LostReasonID, nLostReasonID );
         stmt.setString( DB_COL_Description, strDescription );
         stmt.execute();
      }
      // The key is taken only after a successful insert, so the WHERE filter of later updates and
      // deletes points at the inserted row.
      nKeyLostReasonID = nLostReasonID;
      bDirty = false;
      bNew = false;
      postInsert( conn );
   }
   public void update( Connection conn ) throws SQLException
   {
      preUpdate( conn );
      // The ID is part of the SET list. A changed ID is written into the row matched by the old
      // key.
      String strQuery = "UPDATE " + getTableName() + " SET " +
                conditionSelectListS("LOSTREASONID=?,DESCRIPTION=? ") +
                getWhereFilter( conn );
      try( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
         stmt.setInt( DB_COL_LostReasonID, nLostReasonID );
         stmt.setString( DB_COL_Description, strDescription );
         stmt.execute();
         bDirty = false;
         nKeyLostReasonID = nLostReasonID;
      }
      postUpdate( conn );
   }
   public String getWhereFilter( Connection conn )
   {
      // The filter uses the key field, not nLostReasonID, so it matches the row as last loaded,
      // inserted or updated.
      String strQuery = " WHERE LostReasonID = " + quote( conn, nKeyLostReasonID );
      return strQuery;
   }
   public void delete( Connection conn ) throws SQLException
   {
      preDelete( conn );
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
      try( Statement stmt = conn.createStatement() ) {
         stmt.execute( strQuery );
      }
      bDirty = false;
      postDelete( conn );
   }
   /**
    * Get the record data field value for LostReasonID
    * @return the field's current value
    */
   public int getLostReasonID()
   {
      return nLostReasonID;
   }
   /**
    * Get the record data field value for Description
    * @return the field's current value
    */
   public String getDescription()
   {
      return strDescription;
   }
   /**
    * Set the record data field value for <code>LostReasonID</code>
    */
   public void setLostReasonID( int nLostReasonID )
   {
      // bDirty is raised only when the value really changes. Setting the same ID leaves a clean
      // object clean.
      if (this.nLostReasonID != nLostReasonID) {
         this.nLostReasonID = nLostReasonID;
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>Description</code>
    */
   public void setDescription( String strDescription )
   {
      if (isChange( this.strDescription, strDescription )) {
         this.strDescription = (testLenAndSet( strDescription, 255 ));
         bDirty = true;
      }
   }
   /**
    * Retrieve a result set for all rows and all columns of the object's
    * underlying database table.
    * @param conn The connection to use to build the result set with.
    */
   static public ResultSet getAllRowsR( Connection conn ) throws SQLException
   {
      // The Statement stays open here because closing it would also close the returned ResultSet.
      // Closing the ResultSet closes it through closeOnCompletion.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " +
                     getTableNameS();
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
   /** Retrieve a result set for records matching the specified filters.
   * @param conn An active JDBC connection  to execute this query with
    * @param nLostReasonID The data field value to filter on. ID of the reason why a quote was lost.
   */
   static public ResultSet getMatchingRowsR( Connection conn, int nLostReasonID ) throws SQLException
   {
      String strWhere = " WHERE ";

      String strQuery = "SELECT " + getSelectListS() + " FROM " +
                        getTableNameS();

      // The ID filter always applies, so passing 0 selects only rows whose ID is 0.
      strQuery += strWhere + " LostReasonID = " + quote( conn, nLostReasonID );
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
