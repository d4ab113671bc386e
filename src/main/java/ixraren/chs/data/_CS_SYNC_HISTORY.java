/*
 * Maps one CS_SYNC_HISTORY row onto typed fields and moves it between JDBC and the object. Rows
 * come in through set(ResultSet), fed by the result sets from getAllRowsR or getMatchingRowsR. The
 * typed setters, setByName and set(int, String) change fields and raise bDirty only on a real
 * change. insert, update and delete write the row back, each wrapped in the pre and post hooks,
 * and update and delete find the row through getWhereFilter. The DB_COL_ numbers serve both as
 * ResultSet column positions and as statement parameter positions, so every column list here
 * shares one order.
 */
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
 * Row mapping for CS_SYNC_HISTORY with SequenceID as the primary key. nKeySequenceID remembers the
 * key the row was loaded, inserted or updated under, so update and delete still reach that row after
 * setSequenceID changes the field.
 */
public abstract class _CS_SYNC_HISTORY extends DBObject
{
    /**
     * Positions 1 to 9 follow the column order of getSelectListS, the INSERT column list and the
     * UPDATE SET list. set(ResultSet) reads by them and insert and update bind by them, so moving
     * a column in one place means changing all of them.
     */
    public static final int DB_COL_SequenceID = 1;
    public static final int DB_COL_SendingToDBID = 2;
    public static final int DB_COL_TransactionTable = 3;
    public static final int DB_COL_TransactionDBID = 4;
    public static final int DB_COL_TransactionID = 5;
    public static final int DB_COL_AttachmentID = 6;
    public static final int DB_COL_DeleteIssued = 7;
    public static final int DB_COL_TriggerDate = 8;
    public static final int DB_COL_ApplicationDate = 9;
    /**
     * Key as last read from or written to the database, and getWhereFilter uses this rather than
     * nSequenceID. Only set(ResultSet), insert and update assign it, so a new object from the
     * no-argument constructor keeps the int default 0 until one of those runs.
     */
    protected int nKeySequenceID;
    protected int nSequenceID;
    protected String strSendingToDBID;
    protected String strTransactionTable;
    protected String strTransactionDBID;
    protected int nTransactionID;
    protected int nAttachmentID;
    protected String strDeleteIssued;
    /**
     * Dates get getDBTime on clear and hold null when the column was NULL. insert and update bind
     * them as Timestamp, with null as SQL NULL.
     */
    protected Date dateTriggerDate;
    protected Date dateApplicationDate;
    
    /**
     * Constructor that sets the attributes from a resultset
     */
    
   public _CS_SYNC_HISTORY( ResultSet res ) throws SQLException {
        set( res );
    }

    /**
     * Starts an unsaved row: clear resets every column and clearKeys the key field, both with null
     * as the connection, and each sets bNew.
     */
    public _CS_SYNC_HISTORY() throws SQLException {
        clear( null );
        clearKeys( null );
    }
    
    //
// Gets field by name
//
    
    public String get( String name ) 
    {
     
        // Name matching is case-insensitive, so "sequenceid" and "SEQUENCEID" both pick this
        // branch, and an unknown name falls through to null. Int columns come back as decimal
        // text, e.g. 42 gives "42".
        if( name.compareToIgnoreCase( "SequenceID" )==0 )
            return "" + nSequenceID;
           
        if( name.compareToIgnoreCase( "SendingToDBID" )==0 )
            return strSendingToDBID;
               
        if( name.compareToIgnoreCase( "TransactionTable" )==0 )
            return strTransactionTable;
               
        if( name.compareToIgnoreCase( "TransactionDBID" )==0 )
            return strTransactionDBID;
               
        if( name.compareToIgnoreCase( "TransactionID" )==0 )
            return "" + nTransactionID;
           
        if( name.compareToIgnoreCase( "AttachmentID" )==0 )
            return "" + nAttachmentID;
           
        if( name.compareToIgnoreCase( "DeleteIssued" )==0 )
            return strDeleteIssued;
               
        // Dates become text through getD2S, the same helper get(int) uses, so both getters give
        // the same text for a column.
        if( name.compareToIgnoreCase( "TriggerDate" )==0 )
            return getD2S( dateTriggerDate );
               
        if( name.compareToIgnoreCase( "ApplicationDate" )==0 )
            return getD2S( dateApplicationDate );
               
        return null;
    }
    
    public void setByName( String name, String value ) 
    {
     
        // Every test runs even after a match, but the names differ, so at most one setter fires
        // and an unknown name changes nothing. Going through the setters keeps the change check,
        // bDirty marking and string length limits.
        if( name.compareToIgnoreCase( "SequenceID" )==0 )
            setSequenceID( intOrZero( value ) );
              
        if( name.compareToIgnoreCase( "SendingToDBID" )==0 )
            setSendingToDBID( value );
                 
        if( name.compareToIgnoreCase( "TransactionTable" )==0 )
            setTransactionTable( value );
                 
        if( name.compareToIgnoreCase( "TransactionDBID" )==0 )
            setTransactionDBID( value );
                 
        if( name.compareToIgnoreCase( "TransactionID" )==0 )
            setTransactionID( intOrZero( value ) );
              
        if( name.compareToIgnoreCase( "AttachmentID" )==0 )
            setAttachmentID( intOrZero( value ) );
              
        if( name.compareToIgnoreCase( "DeleteIssued" )==0 )
            setDeleteIssued( value );
                 
        // Text is turned into a Date by getS2D before setTriggerDate applies its change test.
        if( name.compareToIgnoreCase( "TriggerDate" )==0 )
            setTriggerDate( getS2D( value ) );
                 
        if( name.compareToIgnoreCase( "ApplicationDate" )==0 )
            setApplicationDate( getS2D( value ) );
                 
     
    }
    

  //
// Gets field by index
//
    
    public String get( int index ) 
    {
     
        // Reads through the public getters rather than the fields, unlike get(String), so a
        // subclass that overrides a getter changes what this returns.
        if( index == DB_COL_SequenceID )
            return "" + getSequenceID();

        if( index == DB_COL_SendingToDBID )
            return getSendingToDBID();

        if( index == DB_COL_TransactionTable )
            return getTransactionTable();

        if( index == DB_COL_TransactionDBID )
            return getTransactionDBID();

        if( index == DB_COL_TransactionID )
            return "" + getTransactionID();

        if( index == DB_COL_AttachmentID )
            return "" + getAttachmentID();

        if( index == DB_COL_DeleteIssued )
            return getDeleteIssued();

        if( index == DB_COL_TriggerDate )
            return getD2S( getTriggerDate() );

        if( index == DB_COL_ApplicationDate )
            return getD2S( getApplicationDate() );

        return null;
    }
  
    
   /**
    * -1 stands for the int and date columns and for any unknown index. The positive values equal
    * the limits the string setters pass to testLenAndSet, e.g. 128 for TransactionTable.
    */
   public int getFieldLength( int index ) 
    {
     
        if( index == DB_COL_SequenceID ) return -1;

        if( index == DB_COL_SendingToDBID ) return 32;

        if( index == DB_COL_TransactionTable ) return 128;

        if( index == DB_COL_TransactionDBID ) return 32;

        if( index == DB_COL_TransactionID ) return -1;

        if( index == DB_COL_AttachmentID ) return -1;

        if( index == DB_COL_DeleteIssued ) return 1;

        if( index == DB_COL_TriggerDate ) return -1;

        if( index == DB_COL_ApplicationDate ) return -1;

        return -1;
    }
  
// get length by name
//     
    
     public int getFieldLength( String name ) 
    {
      // Same lengths as getFieldLength(int), keyed by case-insensitive name; the two tables have
      // to be changed together.
      if( name.compareToIgnoreCase( "SequenceID" ) ==0 ) return -1;

      if( name.compareToIgnoreCase( "SendingToDBID" ) ==0 ) return 32;

      if( name.compareToIgnoreCase( "TransactionTable" ) ==0 ) return 128;

      if( name.compareToIgnoreCase( "TransactionDBID" ) ==0 ) return 32;

      if( name.compareToIgnoreCase( "TransactionID" ) ==0 ) return -1;

      if( name.compareToIgnoreCase( "AttachmentID" ) ==0 ) return -1;

      if( name.compareToIgnoreCase( "DeleteIssued" ) ==0 ) return 1;

      if( name.compareToIgnoreCase( "TriggerDate" ) ==0 ) return -1;

      if( name.compareToIgnoreCase( "ApplicationDate" ) ==0 ) return -1;

        return -1;
    }
 
//
// sets column by order index
//
    public void set( int index, String value )
    {
        // Index form of setByName: numbers outside 1 to 9 are ignored, and values pass through the
        // same setters, so dirty tracking and length limits still apply.
        if( index == DB_COL_SequenceID )
            setSequenceID( intOrZero( value ) );

        if( index == DB_COL_SendingToDBID )
            setSendingToDBID( value );

        if( index == DB_COL_TransactionTable )
            setTransactionTable( value );

        if( index == DB_COL_TransactionDBID )
            setTransactionDBID( value );

        if( index == DB_COL_TransactionID )
            setTransactionID( intOrZero( value ) );

        if( index == DB_COL_AttachmentID )
            setAttachmentID( intOrZero( value ) );

        if( index == DB_COL_DeleteIssued )
            setDeleteIssued( value );

        if( index == DB_COL_TriggerDate )
            setTriggerDate( getS2D( value ) );

        if( index == DB_COL_ApplicationDate )
            setApplicationDate( getS2D( value ) );

    }
 
    
    
  
 //
// get select list
//

    public String getSelectList() 
    {
        return getSelectListS();
    }

//
// Static select list
//    
     static public String getSelectListS() 
    {
        // The order here must match the DB_COL_ constants because set(ResultSet) reads by
        // position. The list goes through conditionSelectListS, as the INSERT and UPDATE lists do.
        return conditionSelectListS(
        "SEQUENCEID" + ","
        +  "SENDINGTODBID" + ","
        +  "TRANSACTIONTABLE" + ","
        +  "TRANSACTIONDBID" + ","
        +  "TRANSACTIONID" + ","
        +  "ATTACHMENTID" + ","
        +  "DELETEISSUED" + ","
        +  "TRIGGERDATE" + ","
        +  "APPLICATIONDATE");
    }
    
//
// Get table name
//
    public String getTableName() 
    {
        return "CS_SYNC_HISTORY";
    }
    
    static public String getTableNameS() 
    {
        return "CS_SYNC_HISTORY";
    }
    
 //
// Clears all the attributes
//
    
    public void clear( Connection conn) throws SQLException
    {
    
        // Marks the object as not yet in the table. bDirty and nKeySequenceID keep whatever they
        // held.
        bNew = true;
        // all columns cleared to defaults, dates to the database time
        nSequenceID = 0;
        strSendingToDBID = "";
        strTransactionTable = "";
        strTransactionDBID = "";
        nTransactionID = 0;
        nAttachmentID = 0;
        strDeleteIssued = "";
        // Both dates take getDBTime with the given connection, and the no-argument constructor
        // passes null here.
        dateTriggerDate = getDBTime( conn);
        dateApplicationDate = getDBTime( conn);
    }

    public void clearKeys( Connection conn ) throws SQLException
    {
          // Only the key field is reset. nKeySequenceID still holds the old key, so an update or
          // delete after clearKeys alone still targets the previously loaded row.
          bNew = true;
          // Primary key columns cleared to empty or null
        nSequenceID = 0;
    }
    
//
// Sets all attributes from resultset, first one must be primary key
//    
    public void set(ResultSet res) throws SQLException
    {
        // A loaded row is stored and unchanged, so bNew and bDirty are cleared first. The
        // ResultSet must carry the columns in getSelectListS order.
        bNew = false;
        bDirty = false;
            // getInt gives 0 for a SQL NULL, so the int fields never tell a NULL apart from a real
            // 0.
            nSequenceID = res.getInt(DB_COL_SequenceID);
            strSendingToDBID = res.getString(DB_COL_SendingToDBID);
            // rtrim runs only on non-null text, so a NULL column stays null instead of reaching
            // StringExtras.rtrim.
            if( strSendingToDBID != null )  // rtrim
                strSendingToDBID = StringExtras.rtrim( strSendingToDBID );
            strTransactionTable = res.getString(DB_COL_TransactionTable);
            if( strTransactionTable != null )  // rtrim
                strTransactionTable = StringExtras.rtrim( strTransactionTable );
            strTransactionDBID = res.getString(DB_COL_TransactionDBID);
            if( strTransactionDBID != null )  // rtrim
                strTransactionDBID = StringExtras.rtrim( strTransactionDBID );
            nTransactionID = res.getInt(DB_COL_TransactionID);
            nAttachmentID = res.getInt(DB_COL_AttachmentID);
            strDeleteIssued = res.getString(DB_COL_DeleteIssued);
            if( strDeleteIssued != null )  // rtrim
                strDeleteIssued = StringExtras.rtrim( strDeleteIssued );
            // getTimestamp returns null for a NULL column. The Timestamp is kept as a
            // java.util.Date, its superclass.
            dateTriggerDate = res.getTimestamp(DB_COL_TriggerDate);
            dateApplicationDate = res.getTimestamp(DB_COL_ApplicationDate);

        // Assigned after every column read succeeds, so a read that throws leaves the previous key
        // in place even though some fields were already overwritten.
        nKeySequenceID = nSequenceID;
    }

    /**
     * Copies column values only. nKeySequenceID, bNew and bDirty stay as they were, so a later
     * update writes obj's values to the row this object is keyed to. The date fields end up
     * sharing obj's Date objects.
     */
    public void copyAll( _CS_SYNC_HISTORY obj)
    {
        
        nSequenceID = obj.nSequenceID;
        strSendingToDBID = obj.strSendingToDBID;
        strTransactionTable = obj.strTransactionTable;
        strTransactionDBID = obj.strTransactionDBID;
        nTransactionID = obj.nTransactionID;
        nAttachmentID = obj.nAttachmentID;
        strDeleteIssued = obj.strDeleteIssued;
        dateTriggerDate = obj.dateTriggerDate;
        dateApplicationDate = obj.dateApplicationDate;
    }
    
    
//
// Insert object and remember its primary key values
//    
    public void insert(Connection conn) throws SQLException
    {
        // preInsert runs before the values are bound, so any field change it makes is what gets
        // inserted.
        preInsert(conn);
        
        String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS(
       "SEQUENCEID" + ","
        + "SENDINGTODBID" + ","
        + "TRANSACTIONTABLE" + ","
        + "TRANSACTIONDBID" + ","
        + "TRANSACTIONID" + ","
        + "ATTACHMENTID" + ","
        + "DELETEISSUED" + ","
        + "TRIGGERDATE" + ","
        + "APPLICATIONDATE")
          +")VALUES("
           
       +  "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" 
         +")";
        
        // The DB_COL_ constants line up with the nine placeholders because both follow the column
        // list order. The statement closes when the block ends, also on error.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
        
            stmt.setInt(DB_COL_SequenceID, nSequenceID);
            stmt.setString(DB_COL_SendingToDBID, strSendingToDBID);
            stmt.setString(DB_COL_TransactionTable, strTransactionTable);
            stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
            stmt.setInt(DB_COL_TransactionID, nTransactionID);
            stmt.setInt(DB_COL_AttachmentID, nAttachmentID);
            stmt.setString(DB_COL_DeleteIssued, strDeleteIssued);
            // A null date is bound as SQL NULL; otherwise its millisecond time is wrapped in a new
            // Timestamp.
            stmt.setTimestamp( DB_COL_TriggerDate, (dateTriggerDate==null) ? null : new Timestamp(dateTriggerDate.getTime()) );
            stmt.setTimestamp( DB_COL_ApplicationDate, (dateApplicationDate==null) ? null : new Timestamp(dateApplicationDate.getTime()) );
            
            stmt.execute();

        } 
     
        // Reached only when execute did not throw, so a failed insert keeps the previous key and
        // flags and skips postInsert. From here update and delete find the row by this key.
        nKeySequenceID = nSequenceID;
        bDirty = false;
        bNew   = false;
        
        postInsert(conn);
            
    }
    
//
// Update object
//
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        
        // SEQUENCEID is in the SET list, so a changed key is written. For example, an object
        // loaded with 5 and then given setSequenceID(7) binds 7 to SEQUENCEID=? and filters on
        // SequenceID 5, and afterwards the key becomes 7. The statement runs whether or not bDirty
        // is set.
        String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS(
         "SEQUENCEID=?" + ","
        + "SENDINGTODBID=?" + ","
        + "TRANSACTIONTABLE=?" + ","
        + "TRANSACTIONDBID=?" + ","
        + "TRANSACTIONID=?" + ","
        + "ATTACHMENTID=?" + ","
        + "DELETEISSUED=?" + ","
        + "TRIGGERDATE=?" + ","
        + "APPLICATIONDATE=? ")
                  + getWhereFilter( conn );

        // Only the nine SET placeholders are bound, because getWhereFilter has already put the
        // WHERE value into the text.
        try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
           
            stmt.setInt(DB_COL_SequenceID, nSequenceID);
            stmt.setString(DB_COL_SendingToDBID, strSendingToDBID);
            stmt.setString(DB_COL_TransactionTable, strTransactionTable);
            stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
            stmt.setInt(DB_COL_TransactionID, nTransactionID);
            stmt.setInt(DB_COL_AttachmentID, nAttachmentID);
            stmt.setString(DB_COL_DeleteIssued, strDeleteIssued);
            stmt.setTimestamp( DB_COL_TriggerDate, (dateTriggerDate==null) ? null : new Timestamp(dateTriggerDate.getTime()) );
            stmt.setTimestamp( DB_COL_ApplicationDate, (dateApplicationDate==null) ? null : new Timestamp(dateApplicationDate.getTime()) );
        
            stmt.execute();
            // Inside the try, so an execute that throws leaves the old key, and a retry still
            // finds the row by it.
            nKeySequenceID = nSequenceID;
            bDirty = false;
        }
        
        postUpdate(conn);
    }
    
//
// gets the WHERE clause for the statement 
//  
    public String getWhereFilter( Connection conn )
    {

        // Uses the remembered key rather than the current field, and puts it into the text through
        // quote instead of a bound parameter.
        String strQuery = " WHERE SequenceID = "+quote( conn, nKeySequenceID );
        return strQuery;
        
        
    }
    
//
// Delete object
//    
    public void delete(Connection conn) throws SQLException 
    {
        preDelete(conn);
        
        String strQuery = "DELETE FROM "+getTableName()+getWhereFilter( conn );
        
        // A plain Statement is enough because the only value, the key, is already in the text.
        try ( Statement stmt =  conn.createStatement() ) {
         
            stmt.execute(strQuery);
        }
        
        // Only bDirty changes; bNew and nKeySequenceID keep their values after the row is deleted.
        bDirty = false;
        
        postDelete(conn);
        
    }
    
 //
// Getters and setters
//   
       public int getSequenceID() {
       return nSequenceID;
   }
           
       public String getSendingToDBID() {
       return strSendingToDBID;
   }
           
       public String getTransactionTable() {
       return strTransactionTable;
   }
           
       public String getTransactionDBID() {
       return strTransactionDBID;
   }
           
       public int getTransactionID()
    {
        return nTransactionID;
    }
       
       
       public int getAttachmentID()
    {
        return nAttachmentID;
    }
       
       
       public String getDeleteIssued() {
       return strDeleteIssued;
   }
           
       public Date getTriggerDate() {
       return dateTriggerDate;
   }
           
       public Date getApplicationDate() {
       return dateApplicationDate;
   }
           
       /**
        * bDirty is set only when the value differs, so setting the same number again leaves a
        * clean object clean. nKeySequenceID does not move, so the next update changes the row's
        * key.
        */
       public void setSequenceID( int nSequenceID ) {
       if( this.nSequenceID != nSequenceID) {
           this.nSequenceID = nSequenceID;
           bDirty = true;
       }
   }
   
   /**
    * isChange decides whether anything happens. On a change the value passes testLenAndSet with
    * 32, the same limit getFieldLength reports.
    */
   public void setSendingToDBID( String strSendingToDBID ) {
       if( isChange( this.strSendingToDBID, strSendingToDBID) ) {
           this.strSendingToDBID = testLenAndSet( strSendingToDBID, 32 );
           bDirty = true;
       }
   }
   
   public void setTransactionTable( String strTransactionTable ) {
       if( isChange( this.strTransactionTable, strTransactionTable) ) {
           this.strTransactionTable = testLenAndSet( strTransactionTable, 128 );
           bDirty = true;
       }
   }
   
   public void setTransactionDBID( String strTransactionDBID ) {
       if( isChange( this.strTransactionDBID, strTransactionDBID) ) {
           this.strTransactionDBID = testLenAndSet( strTransactionDBID, 32 );
           bDirty = true;
       }
   }
   
   public void setTransactionID( int nTransactionID ) {
       if( this.nTransactionID != nTransactionID) {
           this.nTransactionID = nTransactionID;
           bDirty = true;
       }
   }
   
   public void setAttachmentID( int nAttachmentID ) {
       if( this.nAttachmentID != nAttachmentID) {
           this.nAttachmentID = nAttachmentID;
           bDirty = true;
       }
   }
   
   public void setDeleteIssued( String strDeleteIssued ) {
       if( isChange( this.strDeleteIssued, strDeleteIssued) ) {
           // Limit 1, the length getFieldLength gives for DeleteIssued.
           this.strDeleteIssued = testLenAndSet( strDeleteIssued, 1 );
           bDirty = true;
       }
   }
   
       /**
        * The Date is stored by reference, so later changes to the caller's Date object also change
        * this field without setting bDirty.
        */
       public void setTriggerDate( Date dateTriggerDate ) {
       if( isChange( this.dateTriggerDate, dateTriggerDate) ) {
           this.dateTriggerDate = dateTriggerDate;
           bDirty = true;
       }
   }
           
       public void setApplicationDate( Date dateApplicationDate ) {
       if( isChange( this.dateApplicationDate, dateApplicationDate) ) {
           this.dateApplicationDate = dateApplicationDate;
           bDirty = true;
       }
   }
           
     /**
      * Gets all of the rows from the table on the given connection.
      *
      * @param conn open database connection
      * @return result set over all rows of the table
      * @throws SQLException 
      */
    
    
   static public ResultSet getAllRowsR(  Connection conn ) throws SQLException 
   {
       // The statement is not closed here. It stays open with the returned result set and closes
       // with it.
       Statement stmt = conn.createStatement();
       stmt.closeOnCompletion();
       

      // Uses the static select list, so the rows come back in the column order that set(ResultSet)
      // reads.
      String strQuery = "SELECT "+getSelectListS()+" FROM "+ getTableNameS();
         
       try
       {
           return stmt.executeQuery( strQuery );
       }
       catch (SQLException e)
       {
           // When the query fails there is no result set to close the statement, so it is closed
           // here before the exception is rethrown.
           stmt.close();
           throw e;
       }
   }
   
   /**
    * Filters on SequenceID, which is written into the text through quote. The caller closes the
    * returned ResultSet, and closeOnCompletion then closes the statement too.
    */
   public static ResultSet getMatchingRowsR(Connection conn, int nSequenceID ) throws SQLException {
        String strQuery;

        String strWhere = " WHERE ";

        strQuery = "SELECT "+getSelectListS()+" FROM "+ getTableNameS();

        strQuery += strWhere + " SequenceID = " + quote( conn, nSequenceID );
        strWhere = " AND ";

        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery( strQuery );
        } catch (SQLException e) {
            // Same cleanup as in getAllRowsR when executeQuery throws.
            stmt.close();
            throw e;
        }
    }
   
}
