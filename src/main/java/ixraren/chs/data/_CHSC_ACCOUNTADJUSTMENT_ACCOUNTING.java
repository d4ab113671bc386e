package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_ACCOUNTADJUSTMENT_ACCOUNTING extends DBObject {

    /**
     * These are 1-based ResultSet positions read by set(ResultSet). They must follow the column
     * order of getSelectListS and the indexes of get(int) and set(int, String).
     */
    public static final int DB_COL_AccountingPeriod	= 1;
    public static final int DB_COL_AccountID	= 2;
    public static final int DB_COL_Sequence	= 3;
    public static final int DB_COL_TotalPrice	= 4;
    protected int nKeyAccountingPeriod;
    protected String strKeyAccountID;
    protected int nKeySequence;
    protected int nAccountingPeriod;
    protected String strAccountID;
    protected int nSequence;
    protected BigDecimal bdTotalPrice;
    public _CHSC_ACCOUNTADJUSTMENT_ACCOUNTING( ResultSet res ) throws SQLException
    {
        set( res ); /// Set and Store Keys.
    }
    /*! Use this constructor to build a copy. */
    public _CHSC_ACCOUNTADJUSTMENT_ACCOUNTING() throws SQLException
    {
        // clear resets every column, then clearKeys resets the key columns again. Neither touches
        // the key snapshot, which stays 0 and null until set(ResultSet), insert or update.
        clear( null ); /// Clear and init.
        clearKeys( null ); /// This is used to set the initial key set.
    }
    /*! Get via column name. */
    public String get( String strCol ){
        if( strCol.compareToIgnoreCase( "AccountingPeriod" ) == 0 )
        {
            return "" + nAccountingPeriod;
        }else if( strCol.compareToIgnoreCase( "AccountID" ) == 0 )
        {
            return  strAccountID;
        }else if( strCol.compareToIgnoreCase( "Sequence" ) == 0 )
        {
            return "" + nSequence;
        }else if( strCol.compareToIgnoreCase( "TotalPrice" ) == 0 )
        {
            return  bdTotalPrice == null ? null : bdTotalPrice.toString();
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
        if( strCol.compareToIgnoreCase( "AccountID" ) == 0 )
        {
            setAccountID( strValue );
        }
        if( strCol.compareToIgnoreCase( "Sequence" ) == 0 )
        {
            setSequence( intOrZero( strValue ) );
        }
        if( strCol.compareToIgnoreCase( "TotalPrice" ) == 0 )
        {
            setTotalPrice( bdOrZero( strValue ) );
        }
    }
    /*! Get via column index.  You must construct the appropriate return type. */
    public String get( int nCol ){
        if( nCol == DB_COL_AccountingPeriod )return "" + getAccountingPeriod();
        if( nCol == DB_COL_AccountID )return getAccountID();
        if( nCol == DB_COL_Sequence )return "" + getSequence();
        if( nCol == DB_COL_TotalPrice )return getTotalPrice() == null ? null : getTotalPrice().toString();
        return null;
    }
    /*! Return the max length of this column based on column index. Default
	set to a field size that would not cause DB errors, set your own
	valid, or normal bounds for display here or in subclass. */
    public int getFieldLength( int nCol ){
        if( nCol == DB_COL_AccountingPeriod )return -1;
        if( nCol == DB_COL_AccountID )return 32;
        if( nCol == DB_COL_Sequence )return -1;
        // 12 matches the precision passed to doBDRounding. -1 is returned for the int columns and
        // for unknown indexes.
        if( nCol == DB_COL_TotalPrice )return 12;
        return -1;
    }
    /*! Return the max length of this column given its name. Default
	set to a field size that would not cause DB errors, set your own
	valid, or normal bounds for display here or in subclass. */
    public int getFieldLength( String strCol ){
        if( strCol.compareToIgnoreCase( "AccountingPeriod" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "AccountID" ) == 0 )
        {
            return 32;
        }else if( strCol.compareToIgnoreCase( "Sequence" ) == 0 )
        {
            return -1;
        }else if( strCol.compareToIgnoreCase( "TotalPrice" ) == 0 )
        {
            return 12;
        }
        return -1;
    }
    /*! Set via column index.  You will choose the appropriate type. */
    public void set( int nCol, String strValue )
    {
        if( nCol == DB_COL_AccountingPeriod )setAccountingPeriod( intOrZero( strValue ) );
        if( nCol == DB_COL_AccountID )setAccountID( strValue );
        if( nCol == DB_COL_Sequence )setSequence( intOrZero( strValue ) );
        if( nCol == DB_COL_TotalPrice )setTotalPrice( bdOrZero( strValue ) );
    }
    /*! Return a string list of column names in their normal order. */
    public String getSelectList(){
        return getSelectListS();
    }
    /*! Return the list as a static so it may be used easier in
	other places within the subclasses. */
    public static String getSelectListS(){
        return conditionSelectListS( "ACCOUNTINGPERIOD,ACCOUNTID,SEQUENCE,TOTALPRICE" );
    }
    /*! Return the tables name for this concrete object. */
    public String getTableName()
    {
        return "CHSC_ACCOUNTADJUSTMENT_ACCOUNTING";
    }
    /*! Return the tables name for this concrete object. */
    public static String getTableNameS()
    {
        return "CHSC_ACCOUNTADJUSTMENT_ACCOUNTING";
    }
    /*! The default clear; resets all columns to their defaults.  Init defaults
	must be defined here or in subclasses. */
    public void clear( Connection con )throws SQLException
    {
        bNew = true;
        nAccountingPeriod  = 0;
        strAccountID  = "";
        nSequence  = 0;
        // TotalPrice starts at zero, but set(ResultSet) stores null for a SQL NULL, so
        // getTotalPrice can still return null. Both get methods allow for that.
        bdTotalPrice  = BigDecimal.ZERO;
    }
    /*! The default clear keys just clears the default keys.  Init defaults must be
	defined here or in subclasses. When a find is issued this is first cleared out, then
	set with keys to find the row.  Do not clear with key values, then attempt to update.
	Use the post initialization functions and store non-key attributes.  Again, this
	is not a clear, this is the first phase of a find-update. It MUST not clear non-key
	attributes. */
    public void clearKeys( Connection con )throws SQLException
    {
        // TotalPrice is left untouched, as the doc comment above requires.
        bNew = true;
        nAccountingPeriod  = 0;
        strAccountID  = "";
        nSequence  = 0;
    }
    /*! Loads all fields of the select list from the row and stores the keys.
	Strings are right-trimmed with StringExtras.rtrim(). */
    public void set( ResultSet res ) throws SQLException
    {
        bNew = false;  /* We were read from a database, not new. */
        bDirty = false; /* Reset any change flag set by loading. */
        // Fields are assigned directly instead of through the setters so bDirty stays false.
        // getInt gives 0 for a SQL NULL, so a null period or sequence loads as 0.
        nAccountingPeriod  = res.getInt( DB_COL_AccountingPeriod );
        strAccountID  = res.getString( DB_COL_AccountID );
        if( strAccountID != null )
        {
            strAccountID = StringExtras.rtrim( strAccountID );
        }
        nSequence  = res.getInt( DB_COL_Sequence );
        bdTotalPrice  = res.getBigDecimal( DB_COL_TotalPrice );
        nKeyAccountingPeriod  = nAccountingPeriod;
        strKeyAccountID  = strAccountID;
        nKeySequence  = nSequence;
    }
    /*! Copies all column values from obj. */
    public void copyAll( _CHSC_ACCOUNTADJUSTMENT_ACCOUNTING obj )
    {
        // Copies column values only. This object's key snapshot, bNew and bDirty are left as they
        // were, so update and delete on the copy still filter on its own keys.
        nAccountingPeriod  = obj.nAccountingPeriod;
        strAccountID  = obj.strAccountID;
        nSequence  = obj.nSequence;
        bdTotalPrice  = obj.bdTotalPrice;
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
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "ACCOUNTINGPERIOD,ACCOUNTID,SEQUENCE,TOTALPRICE" ) + ")" +
		"VALUES(?,?,?,?)";
        try(PreparedStatement stmt=con.prepareStatement( strQuery );)
        {
            stmt.setInt( DB_COL_AccountingPeriod, nAccountingPeriod );
            stmt.setString( DB_COL_AccountID, strAccountID );
            stmt.setInt( DB_COL_Sequence, nSequence );
            // Scale 4 with precision 12, the same 12 that getFieldLength reports for TotalPrice.
            stmt.setBigDecimal( DB_COL_TotalPrice, doBDRounding( "TotalPrice", bdTotalPrice, 12, 4 ) );
            stmt.execute();
        }
        // The key snapshot is taken only after execute returns. If the insert throws, the
        // snapshot, bNew and bDirty stay as they were and postInsert is not called.
        nKeyAccountingPeriod  = nAccountingPeriod;
        strKeyAccountID  = strAccountID;
        nKeySequence  = nSequence;
        bDirty = false; // reset dirty before post operations.
        bNew = false; // The row is not new but from the database.
        postInsert( con ); /* Complete the insert, must be the last function call! */
    }
    /*! Default just does an update.  This may be overriden for conditional updates. */
    public void update( Connection con ) throws SQLException
    {
        preUpdate( con ); // This is called before an update.
        // The SET list includes the key columns, and the WHERE comes from the key snapshot.
        // Changing AccountingPeriod, AccountID or Sequence through the setters and then calling
        // update moves the stored row to the new key.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "ACCOUNTINGPERIOD=?,ACCOUNTID=?,SEQUENCE=?,TOTALPRICE=? " ) + getWhereFilter( con );
        try(PreparedStatement stmt=con.prepareStatement( strQuery );)
        {
            stmt.setInt( DB_COL_AccountingPeriod, nAccountingPeriod );
            stmt.setString( DB_COL_AccountID, strAccountID );
            stmt.setInt( DB_COL_Sequence, nSequence );
            stmt.setBigDecimal( DB_COL_TotalPrice, doBDRounding( "TotalPrice", bdTotalPrice, 12, 4 ) );
            stmt.execute();
            // Reached only when execute did not throw, so a failed update leaves the object dirty.
            // The key snapshot is refreshed here, so a later update or delete filters on the key
            // the row now has.
            nKeyAccountingPeriod  = nAccountingPeriod;
            strKeyAccountID  = strAccountID;
            nKeySequence  = nSequence;
            bDirty = false;
        }
        postUpdate( con ); /* Complete the update, must be the last function call! */
    }
    /*! Return where filter will ONLY by Primary Key values. Build the string to filter. */
    public String getWhereFilter( Connection con )
    {
        String strQuery = " WHERE AccountingPeriod = " + super.quote(con,nKeyAccountingPeriod) +
		" AND AccountID = " + super.quote(con,strKeyAccountID) +
		" AND Sequence = " + super.quote(con,nKeySequence)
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
    /*! Return AccountID */
    public String getAccountID(){return strAccountID;}
    /*! Return Sequence */
    public int getSequence(){return nSequence;}
    /*! Return TotalPrice */
    public BigDecimal getTotalPrice(){return bdTotalPrice;}
    /*! Set AccountingPeriod */
    public void setAccountingPeriod( int n ){
        // bDirty is set only when the value actually differs, so assigning the current value keeps
        // a clean row clean.
        if( nAccountingPeriod != n )
        {
            nAccountingPeriod = n;
            bDirty = true;
        }
    }
    /*! Set AccountID */
    public void setAccountID( String x ){
        if( isChange( strAccountID, x ) )
        {
            // 32 is the same limit getFieldLength reports for AccountID.
            strAccountID = testLenAndSet( x, 32 );
            bDirty = true;
        }
    }
    /*! Set Sequence */
    public void setSequence( int n ){
        if( nSequence != n )
        {
            nSequence = n;
            bDirty = true;
        }
    }
    /*! Set TotalPrice */
    public void setTotalPrice( BigDecimal x ){
        if( isChange( bdTotalPrice, x ) )
        {
            bdTotalPrice = x;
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
		int nAccountingPeriod,
		String strAccountID,
		int nSequence
		)
			throws SQLException
	{
        String strWhere=" WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " +
			getTableNameS();
strQuery +=	strWhere + " AccountingPeriod = " + quote(con,nAccountingPeriod);
// Every clause after the first is joined with AND. AccountingPeriod and Sequence are always added,
// so the WHERE is never empty.
strWhere = " AND ";
		// A null AccountID is left out of the filter.
if( strAccountID != null)
{
// With AccountID left out, only period and sequence filter the rows, so the result can hold one
// row per account.
strQuery +=	strWhere + " AccountID = " + quote(con,strAccountID);
strWhere = " AND ";
}
strQuery +=	strWhere + " Sequence = " + quote(con,nSequence);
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
