package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
* CHSC.QUOTE_SNAPSHOT Template table data class.
*/
public abstract class _CHSC_QUOTE_SNAPSHOT extends DBObject {
   // DB field indexes
   public static final int DB_COL_DBID=1;
   /**
    * These constants are 1-based positions in the list from getSelectListS. set(ResultSet) and
    * getFieldLength(int) use them directly.
    */
   public static final int DB_COL_QuoteID=2;
   public static final int DB_COL_SnapshotID=3;
   public static final int DB_COL_SnapshotDate=4;
   public static final int DB_COL_Snapshot=5;
   public static final int DB_COL_PrintAction=6;
   public static final int DB_COL_PrintingUserID=7;
   // DB fields:
   /** Key field DBID, Maps to DB column DBID */
   protected String strKeyDBID;
   /** Key field QuoteID, Maps to DB column QuoteID */
   protected int nKeyQuoteID;
   /** Key field SnapshotID, Maps to DB column SnapshotID */
   protected int nKeySnapshotID;
   /** Field DBID, Maps to DB column DBID */
   protected String strDBID;
   /** Field QuoteID, Maps to DB column QuoteID */
   protected int nQuoteID;
   /** Field SnapshotID, Maps to DB column SnapshotID */
   protected int nSnapshotID;
   /** Field SnapshotDate, Maps to DB column SnapshotDate */
   protected Date dateSnapshotDate;
   /** Field Snapshot, Maps to DB column Snapshot */
   protected byte[] byteSnapshot;
   /** Field PrintAction, Maps to DB column PrintAction */
   protected String strPrintAction;
   /** Field PrintingUserID, Maps to DB column PrintingUserID */
   protected String strPrintingUserID;
   /**
    * Constructor to load object from DB table. Results in loading all DB field values.
    * @param res an active SQL result set intialized with <code>getAllRowsR()</code>
    */
   public _CHSC_QUOTE_SNAPSHOT( ResultSet res ) throws SQLException
   {
      super();
      set( res );
   }
   /**
    * Constructor. Results in loading all DB field values with defaults.
    */
   public _CHSC_QUOTE_SNAPSHOT() throws SQLException
   {
      // A new object starts with empty strings, zero IDs and an empty byte array for Snapshot. Its
      // date comes from getDBTime with a null connection.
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
      // Matching ignores case. A null name throws NullPointerException from compareToIgnoreCase.
      if( strName.compareToIgnoreCase( "DBID" ) == 0 ) {
         return strDBID;
      }
      if( strName.compareToIgnoreCase( "QuoteID" ) == 0 ) {
         return "" + nQuoteID;
      }
      if( strName.compareToIgnoreCase( "SnapshotID" ) == 0 ) {
         return "" + nSnapshotID;
      }
      if( strName.compareToIgnoreCase( "SnapshotDate" ) == 0 ) {
         return getD2S( dateSnapshotDate );
      }
      // This branch gives null, the same result as an unknown name, so a null return alone does
      // not tell the two apart.
      if( strName.compareToIgnoreCase( "Snapshot" ) == 0 ) {
         // NOTE: Can't get BLOB as a string
         return null;
      }
      if( strName.compareToIgnoreCase( "PrintAction" ) == 0 ) {
         return strPrintAction;
      }
      if( strName.compareToIgnoreCase( "PrintingUserID" ) == 0 ) {
         return strPrintingUserID;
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
      // There is no Snapshot branch, so the BLOB can only be set through setSnapshot. An unknown
      // name changes nothing. Date text goes through getS2D before reaching the setter.
      if( strName.compareToIgnoreCase( "DBID" ) == 0 ) {
         setDBID( strValue );
      }
      if( strName.compareToIgnoreCase( "QuoteID" ) == 0 ) {
         setQuoteID( intOrZero( strValue ) );
      }
      if( strName.compareToIgnoreCase( "SnapshotID" ) == 0 ) {
         setSnapshotID( intOrZero( strValue ) );
      }
      if( strName.compareToIgnoreCase( "SnapshotDate" ) == 0 ) {
         setSnapshotDate( getS2D( strValue ) );
      }
      if( strName.compareToIgnoreCase( "PrintAction" ) == 0 ) {
         setPrintAction( strValue );
      }
      if( strName.compareToIgnoreCase( "PrintingUserID" ) == 0 ) {
         setPrintingUserID( strValue );
      }
   }
   /**
    * Routine to return a field value given its index if the field index matches one in the fields list.
    * The numbering is the DB_COL constants, so index 6 is PrintAction and 7 is PrintingUserID.
    * @param nIndex integer containing the index of the field to get a value for
    * @return null if the index does not match a field name, or the field's value
    */
   public String get( int nIndex )
   {
      if( nIndex == DB_COL_DBID ) {
         return getDBID();
      }
      if( nIndex == DB_COL_QuoteID ) {
         return "" + getQuoteID();
      }
      if( nIndex == DB_COL_SnapshotID ) {
         return "" + getSnapshotID();
      }
      if( nIndex == DB_COL_SnapshotDate ) {
         return getD2S( getSnapshotDate() );
      }
      if( nIndex == DB_COL_PrintAction ) {
         return getPrintAction();
      }
      if( nIndex == DB_COL_PrintingUserID ) {
         return getPrintingUserID();
      }
      return null;
   }
   /**
    * Routine to return the given fields maximum length of a string representation.
    * Some fields have no length specified and the routine will return -1 for these.
    */
   public int getFieldLength( int nIndex )
   {
      // These branches use the DB_COL constants, so here 5 is Snapshot and 6 is PrintAction,
      // like the numbering in get(int) and set(int, String).
      if( nIndex == DB_COL_DBID ) {
         return 32;
      }
      if( nIndex == DB_COL_QuoteID ) {
         return -1;
      }
      if( nIndex == DB_COL_SnapshotID ) {
         return -1;
      }
      if( nIndex == DB_COL_SnapshotDate ) {
         return -1;
      }
      if( nIndex == DB_COL_Snapshot ) {
         return -1;
      }
      if( nIndex == DB_COL_PrintAction ) {
         return 32;
      }
      if( nIndex == DB_COL_PrintingUserID ) {
         return 32;
      }
      return -1;
   }
   /**
    * Routine to return the given field's maximum length of a string representation.
    * Some fields have no length specified and the routine will return -1 for these.
    */
   public int getFieldLength( String strName )
   {
      if( strName.compareToIgnoreCase( "DBID" ) == 0 ) {
         return 32;
      }
      if( strName.compareToIgnoreCase( "QuoteID" ) == 0 ) {
         return -1;
      }
      if( strName.compareToIgnoreCase( "SnapshotID" ) == 0 ) {
         return -1;
      }
      if( strName.compareToIgnoreCase( "SnapshotDate" ) == 0 ) {
         return -1;
      }
      if( strName.compareToIgnoreCase( "Snapshot" ) == 0 ) {
         return -1;
      }
      if( strName.compareToIgnoreCase( "PrintAction" ) == 0 ) {
         return 32;
      }
      if( strName.compareToIgnoreCase( "PrintingUserID" ) == 0 ) {
         return 32;
      }
      return -1;
   }
   /**
    * Common routine to set field values by index. Use defined service extras routines to convert value
    * string input values to the appropriate field value type. Use get field length method to
    * determine how long string fields may be. Use conditional testing of old and new value for performance.
    * The numbering is the DB_COL constants, so index 6 is PrintAction and 7 is PrintingUserID.
    * @param nIndex index of the field to set to the given value string
    * @param strValue string value to set into the specified field.
    */
   public void set( int nIndex, String strValue )
   {
      if( nIndex == DB_COL_DBID ) {
         setDBID( strValue );
      }
      if( nIndex == DB_COL_QuoteID ) {
         setQuoteID( intOrZero( strValue ) );
      }
      if( nIndex == DB_COL_SnapshotID ) {
         setSnapshotID( intOrZero( strValue ) );
      }
      if( nIndex == DB_COL_SnapshotDate ) {
         setSnapshotDate( getS2D( strValue ) );
      }
      if( nIndex == DB_COL_PrintAction ) {
         setPrintAction( strValue );
      }
      if( nIndex == DB_COL_PrintingUserID ) {
         setPrintingUserID( strValue );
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
      // This order fixes the positions read in set(ResultSet). SNAPSHOT must stay fifth for
      // getBLOB, and the other columns must stay at their DB_COL positions.
      return conditionSelectListS( "DBID,QUOTEID,SNAPSHOTID,SNAPSHOTDATE,SNAPSHOT,PRINTACTION,"
                + "PRINTINGUSERID" );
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
      return "CHSC_QUOTE_SNAPSHOT";
   }
   public void clear( Connection conn ) throws SQLException
   {
      // Only data fields are reset. The three key fields still name the row last loaded, inserted
      // or updated.
      bNew = true;
      strDBID = "";
      nQuoteID = 0;
      nSnapshotID = 0;
      dateSnapshotDate = getDBTime( conn );
      // The default is an empty array rather than null, so a new object inserts zero bytes unless
      // setSnapshot is called.
      byteSnapshot = new byte[0];
      strPrintAction = "";
      strPrintingUserID = "";
   }
   public void clearKeys( Connection conn ) throws SQLException
   {
      bNew = true;
      strDBID = "";
      nQuoteID = 0;
      nSnapshotID = 0;
   }
   public void set( ResultSet res ) throws SQLException
   {
      // Loading marks the object as stored and unchanged. It also copies the key columns into the
      // key fields, so updates and deletes find this row even after the key setters change the
      // data fields.
      bNew = false;
      bDirty = false;
      strDBID = res.getString( DB_COL_DBID );
      if (strDBID != null) strDBID = StringExtras.rtrim( strDBID );
      nQuoteID = res.getInt( DB_COL_QuoteID );
      nSnapshotID = res.getInt( DB_COL_SnapshotID );
      // getTimestamp returns a java.sql.Timestamp, which is a java.util.Date, and it is stored as
      // is. A NULL column gives null.
      dateSnapshotDate = res.getTimestamp( DB_COL_SnapshotDate );
      byteSnapshot = getBLOB( res, DB_COL_Snapshot );
      strPrintAction = res.getString( DB_COL_PrintAction );
      if (strPrintAction != null) strPrintAction = StringExtras.rtrim( strPrintAction );
      strPrintingUserID = res.getString( DB_COL_PrintingUserID );
      if (strPrintingUserID != null) strPrintingUserID = StringExtras.rtrim( strPrintingUserID );
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      nKeySnapshotID = nSnapshotID;
   }
   /**
    * Copy all fields from the specified object.
    * @param obj the reference object to copy from to this one.
    */
   public void copyAll( _CHSC_QUOTE_SNAPSHOT obj )
   {
      // Only data fields are copied. The keys and the new and dirty flags are not. The date and
      // byte array are shared by reference, so changing the array contents affects both objects.
      strDBID = obj.strDBID;
      nQuoteID = obj.nQuoteID;
      nSnapshotID = obj.nSnapshotID;
      dateSnapshotDate = obj.dateSnapshotDate;
      byteSnapshot = obj.byteSnapshot;
      strPrintAction = obj.strPrintAction;
      strPrintingUserID = obj.strPrintingUserID;
   }
   public void insert( Connection conn ) throws SQLException
   {
      preInsert( conn );
      String strQuery = "INSERT INTO " + getTableName() + "(" +
                conditionSelectListS( "DBID,QUOTEID,SNAPSHOTID,SNAPSHOTDATE,SNAPSHOT,"
                + "PRINTACTION,PRINTINGUSERID" ) +
                ")VALUES(?,?,?,?,?,?,?)";
      // If a bind or execute throws, the key fields and flags below stay unchanged, so the object
      // still counts as new.
      try( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
         stmt.setString( DB_COL_DBID, strDBID );
         stmt.setInt( DB_COL_QuoteID, nQuoteID );
         stmt.setInt( DB_COL_SnapshotID, nSnapshotID );
         // A null date binds SQL NULL. Otherwise the Timestamp carries the same millisecond value
         // as the Date.
         stmt.setTimestamp( DB_COL_SnapshotDate, dateSnapshotDate == null ? null : new Timestamp( dateSnapshotDate.getTime() ) );
         stmt.setBytes( DB_COL_Snapshot, byteSnapshot );
         stmt.setString( DB_COL_PrintAction, strPrintAction );
         stmt.setString( DB_COL_PrintingUserID, strPrintingUserID );
         stmt.execute();
      }
      // Keys are taken only after a successful insert, so later updates and deletes target the
      // inserted row.
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      nKeySnapshotID = nSnapshotID;
      bDirty = false;
      bNew = false;
      postInsert( conn );
   }
   public void update( Connection conn ) throws SQLException
   {
      preUpdate( conn );
      // The key columns are also in the SET list, so their current values are written into the row
      // matched by the old keys. Placeholders 1 to 7 follow the SET list order.
      String strQuery = "UPDATE " + getTableName() + " SET " +
                conditionSelectListS("DBID=?,QUOTEID=?,SNAPSHOTID=?,SNAPSHOTDATE=?,"
                + "SNAPSHOT=?,PRINTACTION=?,PRINTINGUSERID=? ") +
                getWhereFilter( conn );
      try( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
         stmt.setString( DB_COL_DBID, strDBID );
         stmt.setInt( DB_COL_QuoteID, nQuoteID );
         stmt.setInt( DB_COL_SnapshotID, nSnapshotID );
         stmt.setTimestamp( DB_COL_SnapshotDate, dateSnapshotDate == null ? null : new Timestamp( dateSnapshotDate.getTime() ) );
         stmt.setBytes( DB_COL_Snapshot, byteSnapshot );
         stmt.setString( DB_COL_PrintAction, strPrintAction );
         stmt.setString( DB_COL_PrintingUserID, strPrintingUserID );
         stmt.execute();
         bDirty = false;
      }
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      nKeySnapshotID = nSnapshotID;
      postUpdate( conn );
   }
   public String getWhereFilter( Connection conn )
   {
      // All three key fields must match. They hold the values as last loaded, inserted or updated,
      // not the current data fields.
      String strQuery = " WHERE DBID = " + quote( conn, strKeyDBID ) + " AND QuoteID = " + quote( conn, nKeyQuoteID ) + " AND SnapshotID = " + quote( conn, nKeySnapshotID );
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
    * Get the record data field value for DBID
    * @return the field's current value
    */
   public String getDBID()
   {
      return strDBID;
   }
   /**
    * Get the record data field value for QuoteID
    * @return the field's current value
    */
   public int getQuoteID()
   {
      return nQuoteID;
   }
   /**
    * Get the record data field value for SnapshotID
    * @return the field's current value
    */
   public int getSnapshotID()
   {
      return nSnapshotID;
   }
   /**
    * Get the record data field value for SnapshotDate
    * @return the field's current value
    */
   public Date getSnapshotDate()
   {
      return dateSnapshotDate;
   }
   /**
    * Get the record data field value for Snapshot
    * @return the field's current value
    */
   public byte[] getSnapshot()
   {
      return byteSnapshot;
   }
   /**
    * Get the record data field value for PrintAction
    * @return the field's current value
    */
   public String getPrintAction()
   {
      return strPrintAction;
   }
   /**
    * Get the record data field value for PrintingUserID
    * @return the field's current value
    */
   public String getPrintingUserID()
   {
      return strPrintingUserID;
   }
   /**
    * Set the record data field value for <code>DBID</code>
    */
   public void setDBID( String strDBID )
   {
      if (isChange( this.strDBID, strDBID )) {
         // 32 matches what getFieldLength reports for DBID. PrintAction and PrintingUserID use the
         // same limit.
         this.strDBID = (testLenAndSet( strDBID, 32 ));
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>QuoteID</code>
    */
   public void setQuoteID( int nQuoteID )
   {
      // bDirty is raised only on a real change. Setting the same value leaves a clean object
      // clean.
      if (this.nQuoteID != nQuoteID) {
         this.nQuoteID = nQuoteID;
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>SnapshotID</code>
    */
   public void setSnapshotID( int nSnapshotID )
   {
      if (this.nSnapshotID != nSnapshotID) {
         this.nSnapshotID = nSnapshotID;
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>SnapshotDate</code>
    */
   public void setSnapshotDate( Date dateSnapshotDate )
   {
      if (isChange( this.dateSnapshotDate, dateSnapshotDate )) {
         this.dateSnapshotDate = dateSnapshotDate;
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>Snapshot</code>
    */
   public void setSnapshot( byte[] byteSnapshot )
   {
      if (isChange( this.byteSnapshot, byteSnapshot )) {
         // The array is stored by reference, not copied. Later changes to the caller's array show
         // up here without raising bDirty.
         this.byteSnapshot = byteSnapshot;
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>PrintAction</code>
    */
   public void setPrintAction( String strPrintAction )
   {
      if (isChange( this.strPrintAction, strPrintAction )) {
         this.strPrintAction = (testLenAndSet( strPrintAction, 32 ));
         bDirty = true;
      }
   }
   /**
    * Set the record data field value for <code>PrintingUserID</code>
    */
   public void setPrintingUserID( String strPrintingUserID )
   {
      if (isChange( this.strPrintingUserID, strPrintingUserID )) {
         this.strPrintingUserID = (testLenAndSet( strPrintingUserID, 32 ));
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
      // The Statement stays open because closing it would also close the returned ResultSet. It
      // closes when the caller closes the ResultSet.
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
    * @param strDBID The data field value to filter on. Skipped when null.
    * @param nQuoteID The data field value to filter on.
    * @param nSnapshotID The data field value to filter on.
   */
   static public ResultSet getMatchingRowsR( Connection conn, String strDBID, int nQuoteID, int nSnapshotID ) throws SQLException
   {
      String strWhere = " WHERE ";

      String strQuery = "SELECT " + getSelectListS() + " FROM " +
                        getTableNameS();

      // Only DBID can be skipped. With strDBID null, QuoteID 7 and SnapshotID 2, the query ends "
      // WHERE  QuoteID = " plus the quoted 7, then " AND  SnapshotID = " plus the quoted 2.
      if( strDBID != null ) {
         strQuery += strWhere + " DBID = " + quote( conn, strDBID );
         strWhere = " AND ";
      }

      // The integer filters always apply, so passing 0 selects only rows holding 0.
      strQuery += strWhere + " QuoteID = " + quote( conn, nQuoteID );
      strWhere = " AND ";
      strQuery += strWhere + " SnapshotID = " + quote( conn, nSnapshotID );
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
