/*
 * Maps one MSG_METHODPREFERENCES row, keyed by UserID and ToString together, to an object that
 * reads, inserts, updates and deletes it through the DBObject base. set(ResultSet) reads the three
 * columns in getSelectListS order. The setters raise bDirty and apply the 32-character width
 * through testLenAndSet, and insert and update bind the same three columns in that order.
 * strKeyUserID and strKeyToString hold the key as last read or written, and getWhereFilter builds
 * the update and delete conditions from them. The static query methods return open ResultSets
 * whose Statements close with them.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *
 * Maximum Length: 32 of UserID
 * Maximum Length: 32 of ToString
 * Maximum Length: 32 of MethodInstance
 */
public abstract class _MSG_METHODPREFERENCES extends DBObject
{
	// Columns in this table
	public static final int DB_COL_UserID = 1 ;
	public static final int DB_COL_ToString = 2 ;
	public static final int DB_COL_MethodInstance = 3 ;

	/**
	 * UserID and ToString together form the key. These copies are set on read, insert or update and drive
	 * the WHERE clause of update and delete.
	 */
	protected String strKeyUserID ;
	protected String strKeyToString ;

	protected String strUserID ;
	protected String strToString ;
	protected String strMethodInstance ;

	public _MSG_METHODPREFERENCES( ResultSet res )
		throws SQLException
	{
		set( res ) ;
	}

	public _MSG_METHODPREFERENCES()
		throws SQLException
	{
		clear( null ) ;
		clearKeys( null ) ;
	}

	/**
	 * Looks a column up by case-insensitive name; unknown names return null.
	 */
	public String get( String name )
	{
		String strRet = null ;
		if( name.compareToIgnoreCase( "UserID" ) == 0 )
		{
			strRet = strUserID ;
		}
		else if( name.compareToIgnoreCase( "ToString" ) == 0 )
		{
			strRet = strToString ;
		}
		else if( name.compareToIgnoreCase( "MethodInstance" ) == 0 )
		{
			strRet = strMethodInstance ;
		}
		return strRet ;
	}

	/**
	 * The names are distinct, so at most one setter runs, and unknown names change nothing.
	 */
	public void setByName( String name, String strValue )
	{
		if( name.compareToIgnoreCase( "UserID" ) == 0 )
		{
			setUserID( strValue ) ;
		}
		if( name.compareToIgnoreCase( "ToString" ) == 0 )
		{
			setToString( strValue ) ;
		}
		if( name.compareToIgnoreCase( "MethodInstance" ) == 0 )
		{
			setMethodInstance( strValue ) ;
		}
	}

	public String get( int index )
	{
		String strRet = null ;
		if( index == DB_COL_UserID )
		{
			strRet = getUserID() ;
		}
		else if( index == DB_COL_ToString )
		{
			strRet = getToString() ;
		}
		else if( index == DB_COL_MethodInstance )
		{
			strRet = getMethodInstance() ;
		}
		return strRet ;
	}

	/**
	 * All three columns have width 32, and any other index gives -1.
	 */
	public int getFieldLength( int index )
	{
		int nRet = -1 ;
		if( index == DB_COL_UserID )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_ToString )
		{
			nRet = 32 ;
		}
		else if( index == DB_COL_MethodInstance )
		{
			nRet = 32 ;
		}
		return nRet ;
	}

	public int getFieldLength( String name )
	{
		int nRet = -1 ;
		if( name.compareToIgnoreCase( "UserID" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "ToString" ) == 0 )
		{
			nRet = 32 ;
		}
		else if( name.compareToIgnoreCase( "MethodInstance" ) == 0 )
		{
			nRet = 32 ;
		}
		return nRet ;
	}

	/**
	 * Positions are the DB_COL numbers 1 to 3, and other indexes are ignored.
	 */
	public void set( int index, String strValue )
	{
		if( index == DB_COL_UserID )
		{
			setUserID( strValue ) ;
		}
		if( index == DB_COL_ToString )
		{
			setToString( strValue ) ;
		}
		if( index == DB_COL_MethodInstance )
		{
			setMethodInstance( strValue ) ;
		}
	}

	public String getSelectList()
	{
		return getSelectListS() ;
	}

	public static String getSelectListS()
	{
		return conditionSelectListS(
			"USERID," +
			"TOSTRING," +
			"METHODINSTANCE"
		) ;
	}

	public String getTableName()
	{
		return "MSG_METHODPREFERENCES" ;
	}

	public static String getTableNameS()
	{
		return "MSG_METHODPREFERENCES" ;
	}

	// For inserting a new row in the table
	public void clear( Connection conn )
		throws SQLException
	{
		// A new row starts with empty strings in all three columns; the key copies are not set
		// here.
		bNew = true ;
		strUserID = "" ;
		strToString = "" ;
		strMethodInstance = "" ;
	}

	public void clearKeys( Connection conn )
		throws SQLException
	{
		bNew = true ;
		// Default values for key fields.
		strUserID = "" ;
		strToString = "" ;
	}

	public void set( ResultSet res )
		throws SQLException
	{
		// Fields are assigned without the setters, so bDirty stays false. Non-null strings are
		// right-trimmed before both key parts are recorded.
		bNew = false ;
		bDirty = false ;
		int n = 1 ;
		strUserID = res.getString( n++ ) ;
		if( strUserID != null )
		{
			strUserID = StringExtras.rtrim( strUserID ) ;
		}
		strToString = res.getString( n++ ) ;
		if( strToString != null )
		{
			strToString = StringExtras.rtrim( strToString ) ;
		}
		strMethodInstance = res.getString( n++ ) ;
		if( strMethodInstance != null )
		{
			strMethodInstance = StringExtras.rtrim( strMethodInstance ) ;
		}
		strKeyUserID = strUserID ;
		strKeyToString = strToString ;
	}

	/**
	 * Copies only the three column fields. The key copies and flags stay as they were, so update
	 * still targets this object's stored row.
	 */
	public void copyAll( _MSG_METHODPREFERENCES obj )
	{
		strUserID = obj.strUserID ;
		strToString = obj.strToString ;
		strMethodInstance = obj.strMethodInstance ;
	}

	public void insert( Connection conn )
		throws SQLException
	{
		preInsert( conn ) ;
		String strQuery =
			"INSERT INTO " + getTableName() + "(" +
			conditionSelectListS(
			"USERID," +
			"TOSTRING," +
			"METHODINSTANCE"
			) +
			")" +
			"VALUES(" +
			"?," +
			"?," +
			"?" + ")" ;
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			int n = 1 ;
			stmt.setString( n++, strUserID ) ;
			stmt.setString( n++, strToString ) ;
			stmt.setString( n++, strMethodInstance ) ;
			stmt.execute() ;
		}

		// Object is now derived from database
		strKeyUserID = strUserID ;
		strKeyToString = strToString ;
		bDirty = false ;
		bNew = false ;
		postInsert( conn ) ;
	}

	public void update( Connection conn )
		throws SQLException
	{
		preUpdate( conn ) ;
		// Both key columns are in the SET list, so changing UserID or ToString moves the row found
		// by the old key pair. For example, keys ("u1","x") with strUserID "u2" rewrite the row
		// WHERE UserID matches "u1" AND ToString matches "x".
		String strQuery =
			"UPDATE " + getTableName() + " " +
			"SET " + conditionSelectListS(
				"USERID=?," +
				"TOSTRING=?," +
				"METHODINSTANCE=?" +
				" " ) +
				getWhereFilter( conn ) ;

		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			int n = 1 ;
			stmt.setString( n++, strUserID ) ;
			stmt.setString( n++, strToString ) ;
			stmt.setString( n++, strMethodInstance ) ;
			stmt.execute() ;
			bDirty = false ;
		}
		// These lines run only when execute did not throw, since an exception leaves the try block
		// early.
		strKeyUserID = strUserID ;
		strKeyToString = strToString ;
		postUpdate( conn ) ;
	}

	/**
	 * Both key parts come from the stored copies, each quoted through quote(conn, ...).
	 */
	public String getWhereFilter( Connection conn )
	{
		String strQuery =
			" WHERE " +
			"UserID = " +
			quote( conn, strKeyUserID ) +
			" AND " +
			"ToString = " +
			quote( conn, strKeyToString ) ;
		return strQuery ;
	}

	public void delete( Connection conn )
		throws SQLException
	{
		// Runs the quoted filter as plain SQL text. The fields and bNew are left unchanged, and
		// only bDirty is cleared.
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

	public String getUserID()
	{
		return strUserID ;
	}

	public String getToString()
	{
		return strToString ;
	}

	public String getMethodInstance()
	{
		return strMethodInstance ;
	}

	// Setting Methods
	public void setUserID( String strUserID )
	{
		// The value is stored and bDirty raised only when isChange reports a difference.
		if( isChange( this.strUserID, strUserID ) )
		{
			this.strUserID = testLenAndSet( strUserID, 32 ) ;
			bDirty = true ;
		}
	}
	public void setToString( String strToString )
	{
		if( isChange( this.strToString, strToString ) )
		{
			this.strToString = testLenAndSet( strToString, 32 ) ;
			bDirty = true ;
		}
	}
	public void setMethodInstance( String strMethodInstance )
	{
		if( isChange( this.strMethodInstance, strMethodInstance ) )
		{
			this.strMethodInstance = testLenAndSet( strMethodInstance, 32 ) ;
			bDirty = true ;
		}
	}

	// SELECT methods
	public static ResultSet getAllRowsR( Connection conn )
		throws SQLException
	{
		// The Statement stays open with the returned ResultSet and closes with it.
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
			stmt.close();
			throw e;
		}
	}

	/**
	 * Each non-null key part adds a condition, joined with AND. For example (u, null) returns
	 * every ToString for user u, and (null, null) returns all rows.
	 */
	public static ResultSet getMatchingRowsR(
		Connection conn
		, String strUserID
		, String strToString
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
		if( strUserID != null )
		{
			strQuery += strWhere +
			" UserID = " +
			quote( conn, strUserID ) ;
			strWhere = " AND " ;
		}
		if( strToString != null )
		{
			strQuery += strWhere +
			" ToString = " +
			quote( conn, strToString ) ;
			strWhere = " AND " ;
		}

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
} // _MSG_METHODPREFERENCES
