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
 * Row object for CHSC_ACCOUNTINGPERIOD, keyed by AccountingPeriod alone. nKeyAccountingPeriod
 * holds the key as last read, inserted or updated, and update and delete filter on it.
 */
public abstract class _CHSC_ACCOUNTINGPERIOD extends DBObject {

    /**
     * These are 1-based positions read by set(ResultSet). They must follow the column order in
     * getSelectListS and the indexes of get(int) and set(int, String).
     */
    public static final int DB_COL_AccountingPeriod	= 1;
    public static final int DB_COL_Label	= 2;
    public static final int DB_COL_Status	= 3;
    public static final int DB_COL_Notes	= 4;
    public static final int DB_COL_CreateUserID	= 5;
    public static final int DB_COL_CreateDate	= 6;
    public static final int DB_COL_UpdateUserID	= 7;
    public static final int DB_COL_UpdateDate	= 8;
    protected int nKeyAccountingPeriod;
    protected int nAccountingPeriod;
    protected String strLabel;
    protected int nStatus;
    protected String strNotes;
    protected String strCreateUserID;
    protected Date dateCreateDate;
    protected String strUpdateUserID;
    protected Date dateUpdateDate;
    public _CHSC_ACCOUNTINGPERIOD( ResultSet res ) throws SQLException
    {
        set( res ); /// Set and Store Keys.
    }
    /*! Use this constructor to build a copy. */
    public _CHSC_ACCOUNTINGPERIOD() throws SQLException
    {
        // The no-arg constructor passes a null connection, so both default dates come from
        // getDBTime( null ). The key snapshot is not set here and stays 0 until set(ResultSet),
        // insert or update.
        clear( null ); /// Clear and init.
        clearKeys( null ); /// This is used to set the initial key set.
    }
    /*! Get via column name. */
    public String get( String strCol ){
        if( strCol.compareToIgnoreCase( "AccountingPeriod" ) == 0 )
        {
            return "" + nAccountingPeriod;
        }else if( strCol.compareToIgnoreCase( "Label" ) == 0 )
        {
            return  strLabel;
        }else if( strCol.compareToIgnoreCase( "Status" ) == 0 )
        {
            return "" + nStatus;
        }else if( strCol.compareToIgnoreCase( "Notes" ) == 0 )
        {
            return  strNotes;
        }else if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 )
        {
            return  strCreateUserID;
        }else if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 )
        {
            return getD2S( dateCreateDate );
        }else if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 )
        {
            return  strUpdateUserID;
        }else if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 )
        {
            return getD2S( dateUpdateDate );
        }
        // An unknown column name returns null, matching get(int) for an out-of-range index.
        return null;
    }
    /*! Set via string.  You must do appropriate type conversion here. */
    public void setByName( String strCol, String strValue ){
        if( strCol.compareToIgnoreCase( "AccountingPeriod" ) == 0 )
        {
            setAccountingPeriod( intOrZero( strValue ) );
        }
        if( strCol.compareToIgnoreCase( "Label" ) == 0 )
        {
            setLabel( strValue );
        }
        if( strCol.compareToIgnoreCase( "Status" ) == 0 )
        {
            setStatus( intOrZero( strValue ) );
        }
        if( strCol.compareToIgnoreCase( "Notes" ) == 0 )
        {
            setNotes( strValue );
        }
        if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 )
        {
            setCreateUserID( strValue );
        }
        if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 )
        {
            setCreateDate( getS2D( strValue ) );
        }
        if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 )
        {
            setUpdateUserID( strValue );
        }
        if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 )
        {
            setUpdateDate( getS2D( strValue ) );
        }
    }
    /*! Get via column index.  You must construct the appropriate return type. */
    public String get( int nCol ){
        if( nCol == DB_COL_AccountingPeriod )return "" + getAccountingPeriod();
        if( nCol == DB_COL_Label )return getLabel();
        if( nCol == DB_COL_Status )return "" + getStatus();
        if( nCol == DB_COL_Notes )return getNotes();
        if( nCol == DB_COL_CreateUserID )return getCreateUserID();
        if( nCol == DB_COL_CreateDate )return getD2S( getCreateDate() );
        if( nCol == DB_COL_UpdateUserID )return getUpdateUserID();
        if( nCol == DB_COL_UpdateDate )return getD2S( getUpdateDate() );
        return null;
    }
    /*! Return the max length of this column based on column index. Default
	set to a field size that would not cause DB errors, set your own
	valid, or normal bounds for display here or in subclass. */
    public int getFieldLength( int nCol ){
        // -1 is returned for the int and date columns, for Notes and for unknown indexes. 32
        // matches the limit passed to testLenAndSet by the Label and user ID setters.
        if( nCol == DB_COL_AccountingPeriod )return -1;
        if( nCol == DB_COL_Label )return 32;
        if( nCol == DB_COL_Status )return -1;
        if( nCol == DB_COL_Notes )return -1;
        if( nCol == DB_COL_CreateUserID )return 32;
        if( nCol == DB_COL_CreateDate )return -1;
        if( nCol == DB_COL_UpdateUserID )return 32;
        if( nCol == DB_COL_UpdateDate )return -1;
        return -1;
    }
    /*! Return the max length of this column given its name. Default
	set to a field size that would not cause DB errors, set your own
	valid, or normal bounds for display here or in subclass. */
    public int getFieldLength( String strCol ){
        if( strCol.compareToIgnoreCase( "AccountingPeriod" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "Label" ) == 0 )
        {
            return 32;
        }else if( strCol.compareToIgnoreCase( "Status" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "Notes" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "CreateUserID" ) == 0 )
        {
            return 32;
        }else if( strCol.compareToIgnoreCase( "CreateDate" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "UpdateUserID" ) == 0 )
        {
            return 32;
        }else if( strCol.compareToIgnoreCase( "UpdateDate" ) == 0 )
        {
            return -1;
        }
        return -1;
    }
    /*! Set via column index.  You will choose the appropriate type. */
    public void set( int nCol, String strValue )
    {
        if( nCol == DB_COL_AccountingPeriod )setAccountingPeriod( intOrZero( strValue ) );
        if( nCol == DB_COL_Label )setLabel( strValue );
        if( nCol == DB_COL_Status )setStatus( intOrZero( strValue ) );
        if( nCol == DB_COL_Notes )setNotes( strValue );
        if( nCol == DB_COL_CreateUserID )setCreateUserID( strValue );
        if( nCol == DB_COL_CreateDate )setCreateDate( getS2D( strValue ) );
        if( nCol == DB_COL_UpdateUserID )setUpdateUserID( strValue );
        if( nCol == DB_COL_UpdateDate )setUpdateDate( getS2D( strValue ) );
    }
    /*! Return a string list of column names in their normal order. */
    public String getSelectList(){
        return getSelectListS();
    }
    /*! Return the list as a static so it may be used easier in
	other places within the subclasses. */
    public static String getSelectListS(){
        return conditionSelectListS( "ACCOUNTINGPERIOD,LABEL,STATUS,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE" );
    }
    /*! Return the tables name for this concrete object. */
    public String getTableName()
    {
        return "CHSC_ACCOUNTINGPERIOD";
    }
    /*! Return the tables name for this concrete object. */
    public static String getTableNameS()
    {
        return "CHSC_ACCOUNTINGPERIOD";
    }
    /*! The default clear; resets all columns to their defaults.  Init defaults
	must be defined here or in subclasses. */
    public void clear( Connection con )throws SQLException
    {
        bNew = true;
        nAccountingPeriod  = 0;
        strLabel  = "";
        nStatus  = 0;
        strNotes  = "";
        strCreateUserID  = "";
        dateCreateDate  = getDBTime( con );
        strUpdateUserID  = "";
        dateUpdateDate  = getDBTime( con );
    }
    /*! The default clear keys just clears the default keys.  Init defaults must be
	defined here or in subclasses. When a find is issued this is first cleared out, then
	set with keys to find the row.  Do not clear with key values, then attempt to update.
	Use the post initialization functions and store non-key attributes.  Again, this
	is not a clear, this is the first phase of a find-update. It MUST not clear non-key
	attributes. */
    public void clearKeys( Connection con )throws SQLException
    {
        // Only the key column is reset. Label, Status, Notes and the user and date columns keep
        // their values, as the doc comment above requires.
        bNew = true;
        nAccountingPeriod  = 0;
    }
    /*! Loads all fields of the select list from the row and stores the keys.
	Strings are right-trimmed with StringExtras.rtrim(). */
    public void set( ResultSet res ) throws SQLException
    {
        bNew = false;  /* We were read from a database, not new. */
        bDirty = false; /* Reset any change flag set by loading. */
        // Fields are assigned directly instead of through the setters so bDirty stays false.
        // getInt gives 0 for a SQL NULL period or status.
        nAccountingPeriod  = res.getInt( DB_COL_AccountingPeriod );
        strLabel  = res.getString( DB_COL_Label );
        if( strLabel != null )
        {
            strLabel = StringExtras.rtrim( strLabel );
        }
        nStatus  = res.getInt( DB_COL_Status );
        strNotes  = res.getString( DB_COL_Notes );
        if( strNotes != null )
        {
            strNotes = StringExtras.rtrim( strNotes );
        }
        strCreateUserID  = res.getString( DB_COL_CreateUserID );
        if( strCreateUserID != null )
        {
            strCreateUserID = StringExtras.rtrim( strCreateUserID );
        }
        // getTimestamp returns a java.sql.Timestamp, which is kept in this java.util.Date field. A
        // SQL NULL loads as null.
        dateCreateDate  = res.getTimestamp( DB_COL_CreateDate );
        strUpdateUserID  = res.getString( DB_COL_UpdateUserID );
        if( strUpdateUserID != null )
        {
            strUpdateUserID = StringExtras.rtrim( strUpdateUserID );
        }
        dateUpdateDate  = res.getTimestamp( DB_COL_UpdateDate );
        nKeyAccountingPeriod  = nAccountingPeriod;
    }
    /*! Copies all column values from obj. */
    public void copyAll( _CHSC_ACCOUNTINGPERIOD obj )
    {
        // Copies column values only, and the key snapshot and flags of this object stay as they
        // were. The Date objects are shared with obj, not copied.
        nAccountingPeriod  = obj.nAccountingPeriod;
        strLabel  = obj.strLabel;
        nStatus  = obj.nStatus;
        strNotes  = obj.strNotes;
        strCreateUserID  = obj.strCreateUserID;
        dateCreateDate  = obj.dateCreateDate;
        strUpdateUserID  = obj.strUpdateUserID;
        dateUpdateDate  = obj.dateUpdateDate;
    }
    /*! By default performs a simple insert.  This may be overriden 
	for conditional inserts.  WARNING!!! You have to handle any 
	chained inserts.  Make sure to get the linked items keys 
	from the key variables and insert into this object before 
	calling super.insert().  Make sure this is doen within a 
	transaction if you want to be fully integral. */
    public void insert( Connection con ) throws SQLException
    {
        // preInsert runs before any value is bound, so fields it changes are the ones written.
        preInsert( con ); // This is called before an insert.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "ACCOUNTINGPERIOD,LABEL,STATUS,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE" ) + ")" +
		"VALUES(?,?,?,?,?,?,?,?)";
        try(PreparedStatement stmt=con.prepareStatement( strQuery );)
        {
            stmt.setInt( DB_COL_AccountingPeriod, nAccountingPeriod );
            stmt.setString( DB_COL_Label, strLabel );
            stmt.setInt( DB_COL_Status, nStatus );
            stmt.setString( DB_COL_Notes, strNotes );
            stmt.setString( DB_COL_CreateUserID, strCreateUserID );
            // new Timestamp( getTime() ) keeps only whole milliseconds, so a value loaded as
            // 10:00:00.123456789 is written back as 10:00:00.123. A null date is bound as SQL
            // NULL.
            stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate==null?null:new Timestamp( dateCreateDate.getTime() ) );
            stmt.setString( DB_COL_UpdateUserID, strUpdateUserID );
            stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate==null?null:new Timestamp( dateUpdateDate.getTime() ) );
            stmt.execute();
        }
        // The snapshot is taken only after execute returns. A failed insert leaves the snapshot,
        // bNew and bDirty unchanged and skips postInsert.
        nKeyAccountingPeriod  = nAccountingPeriod;
        bDirty = false; // reset dirty before post operations.
        bNew = false; // The row is not new but from the database.
        postInsert( con ); /* Complete the insert, must be the last function call! */
    }
    /*! Default just does an update.  This may be overriden for conditional updates. */
    public void update( Connection con ) throws SQLException
    {
        preUpdate( con ); // This is called before an update.
        // Every column is rewritten from the object's fields, including CreateUserID and
        // CreateDate, so the stored create values become whatever this object holds. The WHERE
        // uses the key snapshot, so changing AccountingPeriod and then updating moves the row to
        // the new period.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "ACCOUNTINGPERIOD=?,LABEL=?,STATUS=?,NOTES=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? " ) + getWhereFilter( con );
        try(PreparedStatement stmt=con.prepareStatement( strQuery );)
        {
            stmt.setInt( DB_COL_AccountingPeriod, nAccountingPeriod );
            stmt.setString( DB_COL_Label, strLabel );
            stmt.setInt( DB_COL_Status, nStatus );
            stmt.setString( DB_COL_Notes, strNotes );
            stmt.setString( DB_COL_CreateUserID, strCreateUserID );
            // Same millisecond conversion as insert, so an unchanged CreateDate can still lose
            // sub-millisecond digits on every update.
            stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate==null?null:new Timestamp( dateCreateDate.getTime() ) );
            stmt.setString( DB_COL_UpdateUserID, strUpdateUserID );
            stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate==null?null:new Timestamp( dateUpdateDate.getTime() ) );
            stmt.execute();
            // Reached only when execute did not throw. The key snapshot is refreshed, so after
            // a key change a later update or delete filters on the new period.
            nKeyAccountingPeriod  = nAccountingPeriod;
            bDirty = false;
        }
        postUpdate( con ); /* Complete the update, must be the last function call! */
    }
    /*! Return where filter will ONLY by Primary Key values. Build the string to filter. */
    public String getWhereFilter( Connection con )
    {
        // Filters on nKeyAccountingPeriod, not on the current nAccountingPeriod.
        String strQuery = " WHERE AccountingPeriod = " + super.quote(con,nKeyAccountingPeriod)
		;
        return strQuery;
    }
    /*! Default just does a delete. This may be overriden for conditional deletes. */
    public void delete( Connection con ) throws SQLException
    {
        preDelete( con );
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( con );
        try(Statement stmt=con.createStatement();)
        {
            stmt.execute( strQuery );
        }
        bDirty = false;
        postDelete( con ); /* Do any processing after delete. */
    }
    // Simple get/sets.
    /*! Return AccountingPeriod */
    public int getAccountingPeriod(){return nAccountingPeriod;}
    /*! Return Label */
    public String getLabel(){return strLabel;}
    /*! Return Status */
    public int getStatus(){return nStatus;}
    /*! Return Notes */
    public String getNotes(){return strNotes;}
    /*! Return CreateUserID */
    public String getCreateUserID(){return strCreateUserID;}
    /*! Return CreateDate */
    public Date getCreateDate(){return dateCreateDate;}
    /*! Return UpdateUserID */
    public String getUpdateUserID(){return strUpdateUserID;}
    /*! Return UpdateDate */
    public Date getUpdateDate(){return dateUpdateDate;}
    /*! Set AccountingPeriod */
    public void setAccountingPeriod( int n ){
        if( nAccountingPeriod != n )
        {
            nAccountingPeriod = n;
            bDirty = true;
        }
    }
    /*! Set Label */
    public void setLabel( String x ){
        if( isChange( strLabel, x ) )
        {
            strLabel = testLenAndSet( x, 32 );
            bDirty = true;
        }
    }
    /*! Set Status */
    public void setStatus( int n ){
        if( nStatus != n )
        {
            nStatus = n;
            bDirty = true;
        }
    }
    /*! Set Notes */
    public void setNotes( String x ){
        if( isChange( strNotes, x ) )
        {
            // -1 is the same value getFieldLength reports for Notes, the only string column
            // without a 32 limit.
            strNotes = testLenAndSet( x, -1 );
            bDirty = true;
        }
    }
    /*! Set CreateUserID */
    public void setCreateUserID( String x ){
        if( isChange( strCreateUserID, x ) )
        {
            strCreateUserID = testLenAndSet( x, 32 );
            bDirty = true;
        }
    }
    /*! Set CreateDate */
    public void setCreateDate( Date x ){
        if( isChange( dateCreateDate, x ) )
        {
            // The Date is stored as given, not copied. Later changes to the caller's object change
            // this field without setting bDirty.
            dateCreateDate = x;
            bDirty = true;
        }
    }
    /*! Set UpdateUserID */
    public void setUpdateUserID( String x ){
        if( isChange( strUpdateUserID, x ) )
        {
            strUpdateUserID = testLenAndSet( x, 32 );
            bDirty = true;
        }
    }
    /*! Set UpdateDate */
    public void setUpdateDate( Date x ){
        if( isChange( dateUpdateDate, x ) )
        {
            dateUpdateDate = x;
            bDirty = true;
        }
    }
    // SELECTS
    // SELECT ALL
    public static ResultSet getAllRowsR( Connection con ) throws SQLException{
        // The returned ResultSet keeps this Statement open until the caller closes the
        // ResultSet, which closes the Statement too.
        Statement stmt = con.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " +
		getTableNameS();
        /* Do not close the Statement stmt Here; It closes the ResultSet */
        try {
            return stmt.executeQuery( strQuery );
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
    // SELECT KEYED ON PK
    public static ResultSet getMatchingRowsR( Connection con,
		int nAccountingPeriod
		)
			throws SQLException
	{
        String strWhere=" WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " +
			getTableNameS();
strQuery +=	strWhere + " AccountingPeriod = " + quote(con,nAccountingPeriod);
strWhere = " AND ";
        Statement stmt = con.createStatement();
        stmt.closeOnCompletion();
        /* Do not close the Statement stmt Here; It closes the ResultSet */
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
