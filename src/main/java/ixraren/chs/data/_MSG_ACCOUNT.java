/*
 * Maps one MSG_ACCOUNT row to an object that reads, inserts, updates and deletes it over JDBC,
 * relying on the DBObject base for the bNew and bDirty flags, quoting, length checks and date
 * conversion. A row enters through set(ResultSet), whose column order must match getSelectListS,
 * or starts blank through the no-argument constructor. The setters store a value only on change,
 * raise bDirty and pass strings through testLenAndSet with the column width. insert and update
 * then bind every field in the same eight-column order. strKeyMSGAccount is refreshed on read,
 * insert and update, and getWhereFilter uses it so that update and delete reach the stored row.
 * The static query methods return open ResultSets that suit the ResultSet constructor.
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
 *
 * Maximum Length: 64 of MSGAccount
 * Maximum Length: 32 of Method
 * Maximum Length: -1 of Settings
 * Maximum Length: 32 of ForUserID
 * Maximum Length: 32 of UpdateUserID
 * Maximum Length: -1 of UpdateDate
 * Maximum Length: 32 of CreateUserID
 * Maximum Length: -1 of CreateDate
 */
public abstract class _MSG_ACCOUNT extends DBObject
{
	// Columns in this table
	public static final int DB_COL_MSGAccount = 1 ;
	/**
	 * Column positions 1 to 8 follow the select list order that set(ResultSet) and the INSERT rely
	 * on. getFieldLength(int), get(int) and set(int) use these numbers.
	 */
	public static final int DB_COL_Method = 2 ;
	public static final int DB_COL_Settings = 3 ;
	public static final int DB_COL_ForUserID = 4 ;
	public static final int DB_COL_UpdateUserID = 5 ;
	public static final int DB_COL_UpdateDate = 6 ;
	public static final int DB_COL_CreateUserID = 7 ;
	public static final int DB_COL_CreateDate = 8 ;

	/**
	 * Key as last read, inserted or updated. update and delete filter on this value, not on strMSGAccount,
	 * so a changed MSGAccount is written to the row found by the old key.
	 */
	protected String strKeyMSGAccount ;

	protected String strMSGAccount ;
	protected String strMethod ;
	protected byte[] byteSettings ;
	protected String strForUserID ;
	protected String strUpdateUserID ;
	protected Date dateUpdateDate ;
	protected String strCreateUserID ;
	protected Date dateCreateDate ;

	/**
	 * Fills every field from the current row of res, which must have been selected with
	 * getSelectListS so the column positions match.
	 */
	public _MSG_ACCOUNT( ResultSet res )
		throws SQLException
	{
		set( res ) ;
	}

	public _MSG_ACCOUNT()
		throws SQLException
	{
		// Both calls mark the object as new; strKeyMSGAccount stays unset until a read, an
		// insert or an update.
		clear( null ) ;
		clearKeys( null ) ;
	}

	/**
	 * Looks a column up by name, ignoring case, and returns its string form. Dates go through
	 * getD2S, while Settings and unknown names return null; for example "createdate" returns
	 * getD2S(dateCreateDate).
	 */
	public String get( String name )
	{
		String strRet = null ;
		if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
		{
			strRet = strMSGAccount ;
		}
		else if( name.compareToIgnoreCase( "Method" ) == 0 )
		{
			strRet = strMethod ;
		}
		else if( name.compareToIgnoreCase( "Settings" ) == 0 )
		{
			strRet = null ;
		}
		else if( name.compareToIgnoreCase( "ForUserID" ) == 0 )
		{
			strRet = strForUserID ;
		}
		else if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			strRet = strUpdateUserID ;
		}
		else if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			strRet = getD2S( dateUpdateDate ) ;
		}
		else if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			strRet = strCreateUserID ;
		}
		else if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			strRet = getD2S( dateCreateDate ) ;
		}
		return strRet ;
	}

	/**
	 * Each name is tested against every column, but the names are distinct, so at most one setter
	 * runs. Settings and unknown names change nothing, and date strings are parsed with getS2D
	 * before the setter compares them.
	 */
	public void setByName( String name, String strValue )
	{
		if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
		{
			setMSGAccount( strValue ) ;
		}
		if( name.compareToIgnoreCase( "Method" ) == 0 )
		{
			setMethod( strValue ) ;
		}
		if( name.compareToIgnoreCase( "ForUserID" ) == 0 )
		{
			setForUserID( strValue ) ;
		}
		if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			setUpdateUserID( strValue ) ;
		}
		if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			setUpdateDate( getS2D( strValue ) ) ;
		}
		if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			setCreateUserID( strValue ) ;
		}
		if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			setCreateDate( getS2D( strValue ) ) ;
		}
	}

	// Positions here are the DB_COL numbers; the binary Settings column has no string form
	public String get( int index )
	{
		String strRet = null ;
		// Example: index 4 is ForUserID and index 6 is UpdateDate, as DB_COL_ForUserID is 4 and
		// DB_COL_UpdateDate is 6. Settings (3) and indexes outside 1 to 8 return null.
		if( index == DB_COL_MSGAccount )
		{
			strRet = getMSGAccount() ;
		}
		else if( index == DB_COL_Method )
		{
			strRet = getMethod() ;
		}
		else if( index == DB_COL_ForUserID )
		{
			strRet = getForUserID() ;
		}
		else if( index == DB_COL_UpdateUserID )
		{
			strRet = getUpdateUserID() ;
		}
		else if( index == DB_COL_UpdateDate )
		{
			strRet = getD2S( getUpdateDate() ) ;
		}
		else if( index == DB_COL_CreateUserID )
		{
			strRet = getCreateUserID() ;
		}
		else if( index == DB_COL_CreateDate )
		{
			strRet = getD2S( getCreateDate() ) ;
		}
		return strRet ;
	}

	/**
	 * Returns the width for a DB_COL position, as in the class header: 64 for MSGAccount, 32 for
	 * Method and the user ID columns, and -1 for Settings, both dates and any unknown index.
	 */
	public int getFieldLength( int index )
	{
		int nRet = -1 ;
		if( index == DB_COL_MSGAccount )
		{
			nRet = 64 ;
		}
		else if( index == DB_COL_Method )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_Settings )
		{
			nRet = -1 ;
		}
		else if( index == DB_COL_ForUserID )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_UpdateUserID )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_UpdateDate )
		{
			nRet = -1 ;
		}
		else if( index == DB_COL_CreateUserID )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_CreateDate )
		{
			nRet = -1 ;
		}
		return nRet ;
	}

	/**
	 * Gives the same widths as getFieldLength(int) but looks the column up by case-insensitive
	 * name; for example "method" gives 32 and "Settings" gives -1.
	 */
	public int getFieldLength( String name )
	{
		int nRet = -1 ;
		if( name.compareToIgnoreCase( "MSGAccount" ) == 0 )
		{
			nRet = 64 ;
		}
		else if( name.compareToIgnoreCase( "Method" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "Settings" ) == 0 )
		{
			nRet = -1 ;
		}
		else if( name.compareToIgnoreCase( "ForUserID" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			nRet = -1 ;
		}
		else if( name.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			nRet = -1 ;
		}
		return nRet ;
	}

	// Positions here are the DB_COL numbers; the binary Settings column has no string form
	public void set( int index, String strValue )
	{
		// Uses the same numbering as get(int), so index 6 sets UpdateDate through getS2D.
		// Settings (3) and indexes outside 1 to 8 are ignored.
		if( index == DB_COL_MSGAccount )
		{
			setMSGAccount( strValue ) ;
		}
		if( index == DB_COL_Method )
		{
			setMethod( strValue ) ;
		}
		if( index == DB_COL_ForUserID )
		{
			setForUserID( strValue ) ;
		}
		if( index == DB_COL_UpdateUserID )
		{
			setUpdateUserID( strValue ) ;
		}
		if( index == DB_COL_UpdateDate )
		{
			setUpdateDate( getS2D( strValue ) ) ;
		}
		if( index == DB_COL_CreateUserID )
		{
			setCreateUserID( strValue ) ;
		}
		if( index == DB_COL_CreateDate )
		{
			setCreateDate( getS2D( strValue ) ) ;
		}
	}

	public String getSelectList()
	{
		return getSelectListS() ;
	}

	/**
	 * This method is static so that getAllRowsR and getMatchingRowsR can build queries without an
	 * instance. The order here is the order in which set(ResultSet) reads columns with n++.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS(
			"MSGACCOUNT," +
			"METHOD," +
			"SETTINGS," +
			"FORUSERID," +
			"UPDATEUSERID," +
			"UPDATEDATE," +
			"CREATEUSERID," +
			"CREATEDATE"
		) ;
	}

	public String getTableName()
	{
		return "MSG_ACCOUNT" ;
	}

	public static String getTableNameS()
	{
		return "MSG_ACCOUNT" ;
	}

	// For inserting a new row in the table
	public void clear( Connection conn )
		throws SQLException
	{
		// Strings become empty and Settings becomes an empty array rather than null, and both
		// dates take getDBTime(conn). The key copy is not touched.
		bNew = true ;
		strMSGAccount = "" ;
		strMethod = "" ;
		byteSettings = new byte[ 0 ] ;
		strForUserID = "" ;
		strUpdateUserID = "" ;
		dateUpdateDate = getDBTime( conn ) ;
		strCreateUserID = "" ;
		dateCreateDate = getDBTime( conn ) ;
	}

	public void clearKeys( Connection conn )
		throws SQLException
	{
		// Resets only the key column, leaving the other fields and strKeyMSGAccount as they were.
		bNew = true ;
		// Default values for key fields.
		strMSGAccount = "" ;
	}

	public void set( ResultSet res )
		throws SQLException
	{
		// The fields are assigned directly rather than through the setters, so no length check
		// runs and bDirty stays false after the read.
		bNew = false ;
		bDirty = false ;
		int n = 1 ;
		// n walks columns 1 to 8 in select-list order. Trailing blanks are removed from each
		// string, and a null value stays null.
		strMSGAccount = res.getString( n++ ) ;
		if( strMSGAccount != null )
		{
			strMSGAccount = StringExtras.rtrim( strMSGAccount ) ;
		}
		strMethod = res.getString( n++ ) ;
		if( strMethod != null )
		{
			strMethod = StringExtras.rtrim( strMethod ) ;
		}
		// Settings is read through getBLOB and is not trimmed.
		byteSettings = getBLOB( res, n++ ) ;
		strForUserID = res.getString( n++ ) ;
		if( strForUserID != null )
		{
			strForUserID = StringExtras.rtrim( strForUserID ) ;
		}
		strUpdateUserID = res.getString( n++ ) ;
		if( strUpdateUserID != null )
		{
			strUpdateUserID = StringExtras.rtrim( strUpdateUserID ) ;
		}
		// A SQL NULL timestamp becomes a null Date here.
		dateUpdateDate = res.getTimestamp( n++ ) ;
		strCreateUserID = res.getString( n++ ) ;
		if( strCreateUserID != null )
		{
			strCreateUserID = StringExtras.rtrim( strCreateUserID ) ;
		}
		dateCreateDate = res.getTimestamp( n++ ) ;
		// Records the key as read, so that a later setMSGAccount does not change which row update
		// or delete targets.
		strKeyMSGAccount = strMSGAccount ;
	}

	/**
	 * Copies the eight column fields only, so both objects share the same Settings array and Date
	 * objects. strKeyMSGAccount, bNew and bDirty keep their values, so a later update still
	 * targets this object's own key.
	 */
	public void copyAll( _MSG_ACCOUNT obj )
	{
		strMSGAccount = obj.strMSGAccount ;
		strMethod = obj.strMethod ;
		byteSettings = obj.byteSettings ;
		strForUserID = obj.strForUserID ;
		strUpdateUserID = obj.strUpdateUserID ;
		dateUpdateDate = obj.dateUpdateDate ;
		strCreateUserID = obj.strCreateUserID ;
		dateCreateDate = obj.dateCreateDate ;
	}

	public void insert( Connection conn )
		throws SQLException
	{
		// preInsert runs before any value is bound, so field changes it makes are written by this
		// insert.
		preInsert( conn ) ;
		String strQuery =
			"INSERT INTO " + getTableName() + "(" +
			conditionSelectListS(
			"MSGACCOUNT," +
			"METHOD," +
			"SETTINGS," +
			"FORUSERID," +
			"UPDATEUSERID," +
			"UPDATEDATE," +
			"CREATEUSERID," +
			"CREATEDATE"
			) +
			")" +
			"VALUES(" +
			"?," +
			"?," +
			"?," +
			"?," +
			"?," +
			"?," +
			"?," +
			"?" + ")" ;
		// Parameters are bound in the order of the column list above. A null Date binds a null
		// Timestamp; otherwise its milliseconds are copied into a new Timestamp.
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			int n = 1 ;
			stmt.setString( n++, strMSGAccount ) ;
			stmt.setString( n++, strMethod ) ;
			stmt.setBytes( n++, byteSettings ) ;
			stmt.setString( n++, strForUserID ) ;
			stmt.setString( n++, strUpdateUserID ) ;
			stmt.setTimestamp( n++, dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) ) ;
			stmt.setString( n++, strCreateUserID ) ;
			stmt.setTimestamp( n++, dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) ) ;
			stmt.execute() ;
		}

		// Object is now derived from database
		strKeyMSGAccount = strMSGAccount ;
		// If execute throws, these lines are skipped, so the key, both flags and postInsert are
		// left untouched.
		bDirty = false ;
		bNew = false ;
		postInsert( conn ) ;
	}

	public void update( Connection conn )
		throws SQLException
	{
		preUpdate( conn ) ;
		// Every column is rewritten, MSGAccount included, while the WHERE clause uses
		// strKeyMSGAccount. For example, key "a1" with strMSGAccount "a2" binds "a2" into
		// MSGACCOUNT=? for the row WHERE MSGAccount matches "a1", which renames that row.
		String strQuery =
			"UPDATE " + getTableName() + " " +
			"SET " + conditionSelectListS(
				"MSGACCOUNT=?," +
				"METHOD=?," +
				"SETTINGS=?," +
				"FORUSERID=?," +
				"UPDATEUSERID=?," +
				"UPDATEDATE=?," +
				"CREATEUSERID=?," +
				"CREATEDATE=?" +
				" " ) +
				getWhereFilter( conn ) ;

		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			int n = 1 ;
			stmt.setString( n++, strMSGAccount ) ;
			stmt.setString( n++, strMethod ) ;
			stmt.setBytes( n++, byteSettings ) ;
			stmt.setString( n++, strForUserID ) ;
			stmt.setString( n++, strUpdateUserID ) ;
			stmt.setTimestamp( n++, dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) ) ;
			stmt.setString( n++, strCreateUserID ) ;
			stmt.setTimestamp( n++, dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) ) ;
			stmt.execute() ;
			// The key moves to the new value only after execute returns, so the next update or
			// delete finds the renamed row.
			strKeyMSGAccount = strMSGAccount ;
			bDirty = false ;
		}
		postUpdate( conn ) ;
	}

	/**
	 * Builds the key condition from strKeyMSGAccount, quoted through quote(conn, ...), rather than
	 * from the current strMSGAccount.
	 */
	public String getWhereFilter( Connection conn )
	{
		String strQuery =
			" WHERE " +
			"MSGAccount = " +
			quote( conn, strKeyMSGAccount ) ;
		return strQuery ;
	}

	public void delete( Connection conn )
		throws SQLException
	{
		// delete runs the quoted filter as plain SQL text and leaves the fields and bNew
		// unchanged, clearing only bDirty.
		preDelete( conn ) ;
		String strQuery =
			"DELETE FROM " + getTableName() + getWhereFilter( conn ) ;

		try( Statement stmt = conn.createStatement() )
		{
			stmt.execute( strQuery ) ;
		}

		bDirty = false ;
		postDelete( conn ) ;
	}

	public String getMSGAccount()
	{
		return strMSGAccount ;
	}

	public String getMethod()
	{
		return strMethod ;
	}

	public byte[] getSettings()
	{
		return byteSettings ;
	}

	public String getForUserID()
	{
		return strForUserID ;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID ;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate ;
	}

	public String getCreateUserID()
	{
		return strCreateUserID ;
	}

	public Date getCreateDate()
	{
		return dateCreateDate ;
	}

	// Setting Methods
	public void setMSGAccount( String strMSGAccount )
	{
		// Setting the same value leaves bDirty as it was. A changed string passes through
		// testLenAndSet with width 64.
		if( isChange( this.strMSGAccount, strMSGAccount ) )
		{
			this.strMSGAccount = testLenAndSet( strMSGAccount, 64 ) ;
			bDirty = true ;
		}
	}
	public void setMethod( String strMethod )
	{
		if( isChange( this.strMethod, strMethod ) )
		{
			this.strMethod = testLenAndSet( strMethod, 32 ) ;
			bDirty = true ;
		}
	}
	public void setSettings( byte[] byteSettings )
	{
		// Settings is stored as given, with no length check, so the caller's array is shared with
		// this object.
		if( isChange( this.byteSettings, byteSettings ) )
		{
			this.byteSettings = byteSettings ;
			bDirty = true ;
		}
	}
	public void setForUserID( String strForUserID )
	{
		if( isChange( this.strForUserID, strForUserID ) )
		{
			this.strForUserID = testLenAndSet( strForUserID, 32 ) ;
			bDirty = true ;
		}
	}
	public void setUpdateUserID( String strUpdateUserID )
	{
		if( isChange( this.strUpdateUserID, strUpdateUserID ) )
		{
			this.strUpdateUserID = testLenAndSet( strUpdateUserID, 32 ) ;
			bDirty = true ;
		}
	}
	public void setUpdateDate( Date dateUpdateDate )
	{
		if( isChange( this.dateUpdateDate, dateUpdateDate ) )
		{
			this.dateUpdateDate = dateUpdateDate ;
			bDirty = true ;
		}
	}
	public void setCreateUserID( String strCreateUserID )
	{
		if( isChange( this.strCreateUserID, strCreateUserID ) )
		{
			this.strCreateUserID = testLenAndSet( strCreateUserID, 32 ) ;
			bDirty = true ;
		}
	}
	public void setCreateDate( Date dateCreateDate )
	{
		if( isChange( this.dateCreateDate, dateCreateDate ) )
		{
			this.dateCreateDate = dateCreateDate ;
			bDirty = true ;
		}
	}

	// SELECT methods
	public static ResultSet getAllRowsR( Connection conn )
		throws SQLException
	{
		// The Statement is not closed here because closing it would close the returned ResultSet;
		// closing the ResultSet closes it through closeOnCompletion.
		Statement stmt = conn.createStatement() ;
		stmt.closeOnCompletion() ;
		String strQuery =
			"SELECT " +
			getSelectListS() +
			" FROM " +
			getTableNameS() ;

		try
		{
			return stmt.executeQuery( strQuery ) ;
		}
		catch (SQLException e)
		{
			// When the query fails, no ResultSet exists to close the Statement, so it is closed
			// here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Each non-null argument adds an equality test to the query, and a null argument adds none.
	 * getMatchingRowsR(conn, null) therefore runs the same query as getAllRowsR. The value is
	 * quoted into the SQL text, not bound as a parameter.
	 */
	public static ResultSet getMatchingRowsR(
		Connection conn
		, String strMSGAccount
		)
		throws SQLException
	{
		// Get the matching rows based on the given fields of the key
		String strWhere = " WHERE " ;
		String strQuery =
			"SELECT " +
			getSelectListS() +
			" FROM " +
			getTableNameS() ;
		if( strMSGAccount != null )
		{
			strQuery += strWhere +
			" MSGAccount = " +
			quote( conn, strMSGAccount ) ;
			strWhere = " AND " ;
		}

		// As in getAllRowsR, the Statement closes together with the returned ResultSet, and is
		// closed here only if the query fails.
		Statement stmt = conn.createStatement() ;
		stmt.closeOnCompletion() ;
		try
		{
			return stmt.executeQuery( strQuery ) ;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
} // _MSG_ACCOUNT
