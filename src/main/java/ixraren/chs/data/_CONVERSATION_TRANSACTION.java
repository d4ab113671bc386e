package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

abstract public class _CONVERSATION_TRANSACTION extends DBObject
{
	/**
	 * Column positions used by get(int), set(int, String) and set(ResultSet); they follow the
	 * order of the select list, DBID first at 1.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ConversationID = 2;
	public static final int DB_COL_ParentType = 3;
	public static final int DB_COL_ParentDBID = 4;
	public static final int DB_COL_ParentID = 5;
	public static final int DB_COL_ParentSubID = 6;
	
	/**
	 * Copies of the key columns as last read, inserted or updated. update and delete find the row by these
	 * copies, not by the current fields, so a key can be changed with a setter and then written by
	 * update. ParentSubID is not part of the key.
	 */
	protected String strKeyDBID;
	protected int nKeyConversationID;
	protected int nKeyParentType;
	protected String strKeyParentDBID;
	protected int nKeyParentID;
	
	protected String strDBID;
	protected int nConversationID;
	protected int nParentType;
	protected String strParentDBID;
	protected int nParentID;
	protected int nParentSubID;
	
	/*
		construct an object and fill in the fields from the current result set row.
	*/
	public _CONVERSATION_TRANSACTION(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/*
		construct an empty object.
	*/
	public _CONVERSATION_TRANSACTION() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	
	public String get(String szName)
	{
		// Names match case-insensitively, so "dbid" reads DBID. Numeric fields come back as
		// decimal text, e.g. 7 gives "7"; an unknown name gives null.
		if( szName.compareToIgnoreCase("DBID") == 0 )
		{
			return strDBID;
		}
		if( szName.compareToIgnoreCase("ConversationID") == 0 )
		{
			return "" + nConversationID;
		}
		if( szName.compareToIgnoreCase("ParentType") == 0 )
		{
			return "" + nParentType;
		}
		if( szName.compareToIgnoreCase("ParentDBID") == 0 )
		{
			return strParentDBID;
		}
		if( szName.compareToIgnoreCase("ParentID") == 0 )
		{
			return "" + nParentID;
		}
		if( szName.compareToIgnoreCase("ParentSubID") == 0 )
		{
			return "" + nParentSubID;
		}
		return null;
	}
	
	/** 
	* assigns a string value to the field specified by the name parameter.
	* @param szName field name
	* @param value field value in string format
	*/
	public void setByName(String szName, String value)
	{
		// Names not listed here are ignored. Numeric fields go through intOrZero.
		if( szName.compareToIgnoreCase("DBID") == 0 )
		{
			setDBID(value);
		}
		if( szName.compareToIgnoreCase("ConversationID") == 0 )
		{
			setConversationID(intOrZero(value));
		}
		if( szName.compareToIgnoreCase("ParentType") == 0 )
		{
			setParentType(intOrZero(value));
		}
		if( szName.compareToIgnoreCase("ParentDBID") == 0 )
		{
			setParentDBID(value);
		}
		if( szName.compareToIgnoreCase("ParentID") == 0 )
		{
			setParentID(intOrZero(value));
		}
		if( szName.compareToIgnoreCase("ParentSubID") == 0 )
		{
			setParentSubID(intOrZero(value));
		}
	}
	
	/**
	* get field
	* @param nIdx field column index
	* @return return field value as a string object
	*/
	public String get(int nIdx)
	{
		if( nIdx == DB_COL_DBID )
		{
			return getDBID( );
		}
		if( nIdx == DB_COL_ConversationID )
		{
			return "" + getConversationID( );
		}
		if( nIdx == DB_COL_ParentType )
		{
			return "" + getParentType( );
		}
		if( nIdx == DB_COL_ParentDBID )
		{
			return getParentDBID( );
		}
		if( nIdx == DB_COL_ParentID )
		{
			return "" + getParentID( );
		}
		if( nIdx == DB_COL_ParentSubID )
		{
			return "" + getParentSubID( );
		}
		return null;
	}
	
	/** 
	* get field length
	* @param nIdx field column index
	* @return return field length limit
	*/
	public int getFieldLength(int nIdx)
	{
		// 32 for the two text columns, the same limit that setDBID and setParentDBID pass to
		// testLenAndSet; -1 for numeric columns and for unknown indexes.
		if( nIdx == DB_COL_DBID )
		{
			return 32;
		}
		if( nIdx == DB_COL_ConversationID )
		{
			return -1;
		}
		if( nIdx == DB_COL_ParentType )
		{
			return -1;
		}
		if( nIdx == DB_COL_ParentDBID )
		{
			return 32;
		}
		if( nIdx == DB_COL_ParentID )
		{
			return -1;
		}
		if( nIdx == DB_COL_ParentSubID )
		{
			return -1;
		}
		return -1;
	}
	
	/**
	get field length
	@param szName
	@return length
	*/
	public int getFieldLength(String szName)
	{
		if( szName.compareToIgnoreCase("DBID") == 0 )
		{
			return 32;
		}
		if( szName.compareToIgnoreCase("ConversationID") == 0 )
		{
			return -1;
		}
		if( szName.compareToIgnoreCase("ParentType") == 0 )
		{
			return -1;
		}
		if( szName.compareToIgnoreCase("ParentDBID") == 0 )
		{
			return 32;
		}
		if( szName.compareToIgnoreCase("ParentID") == 0 )
		{
			return -1;
		}
		if( szName.compareToIgnoreCase("ParentSubID") == 0 )
		{
			return -1;
		}
		return -1;
	}
	
	/**
	* set field
	* @param nIdx field column index
	* @param value field value as string
	*/
	public void set(int nIdx, String value)
	{
		if( nIdx == DB_COL_DBID )
		{
			setDBID(value);
		}
		if( nIdx == DB_COL_ConversationID )
		{
			setConversationID(intOrZero(value));
		}
		if( nIdx == DB_COL_ParentType )
		{
			setParentType(intOrZero(value));
		}
		if( nIdx == DB_COL_ParentDBID )
		{
			setParentDBID(value);
		}
		if( nIdx == DB_COL_ParentID )
		{
			setParentID(intOrZero(value));
		}
		if( nIdx == DB_COL_ParentSubID )
		{
			setParentSubID(intOrZero(value));
		}
	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return (conditionSelectListS("DBID,CONVERSATIONID,PARENTTYPE,PARENTDBID,PARENTID,PARENTSUBID"));
	}
	
	public String getTableName()
	{
		return "CONVERSATION_TRANSACTION";
	}
	
	public static String getTableNameS()
	{
		return "CONVERSATION_TRANSACTION";
	}
	
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nConversationID = 0;
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		nParentSubID = 0;
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nConversationID = 0;
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
	}
	
	/**
	 * Columns are read by position, so the select list must keep the order DBID, CONVERSATIONID,
	 * PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID. The row counts as stored and unchanged.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if( strDBID != null )
		{
			// Trailing blanks are removed from the value read.
			strDBID = StringExtras.rtrim(strDBID);
		}
		nConversationID = res.getInt(DB_COL_ConversationID);
		nParentType = res.getInt(DB_COL_ParentType);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if( strParentDBID != null )
		{
			strParentDBID = StringExtras.rtrim(strParentDBID);
		}
		nParentID = res.getInt(DB_COL_ParentID);
		nParentSubID = res.getInt(DB_COL_ParentSubID);
		
		/* setting primary keys value */
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
		nKeyParentType = nParentType;
		strKeyParentDBID = strParentDBID;
		nKeyParentID = nParentID;
		
	}
	
	/**
	 * Only the data fields are copied. The key copies and the bNew and bDirty flags of this object
	 * stay as they are.
	 */
	public void copyAll(_CONVERSATION_TRANSACTION source)
	{
		strDBID = source.strDBID;
		nConversationID = source.nConversationID;
		nParentType = source.nParentType;
		strParentDBID = source.strParentDBID;
		nParentID = source.nParentID;
		nParentSubID = source.nParentSubID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,CONVERSATIONID,PARENTTYPE,PARENTDBID,PARENTID,PARENTSUBID") + ")VALUES(?,?,?,?,?,?)";
		
		// Parameter order must match the column list above.
		try( PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConversationID, nConversationID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentSubID, nParentSubID);
			stmt.execute();
		}
		
		/* setting primary keys value */
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
		nKeyParentType = nParentType;
		strKeyParentDBID = strParentDBID;
		nKeyParentID = nParentID;
		
		bDirty = false;
		bNew = false;
		
		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		
		// The SET list includes the key columns, so key values are rewritten too. The row to
		// change is chosen by getWhereFilter from the stored key copies.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,CONVERSATIONID=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,PARENTSUBID=? ") + getWhereFilter(conn);
		
		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConversationID, nConversationID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentSubID, nParentSubID);
			
			stmt.execute();
			bDirty = false;
			
			/* setting primary keys value */
			strKeyDBID = strDBID;
			nKeyConversationID = nConversationID;
			nKeyParentType = nParentType;
			strKeyParentDBID = strParentDBID;
			nKeyParentID = nParentID;
		}
		
		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		// The key values are quoted into the SQL text rather than bound as parameters. ParentSubID
		// is not part of the filter.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND ConversationID = " + quote(conn, nKeyConversationID) + " AND ParentType = " + quote(conn, nKeyParentType) + " AND ParentDBID = " + quote(conn, strKeyParentDBID) + " AND ParentID = " + quote(conn, nKeyParentID);
		return strQuery;
	}
	
	
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		
		// The row is chosen by the stored key copies, as in update.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		
		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute(strQuery);
		}
		
		bDirty = false;
		
		postDelete(conn);
	}
	
	/**
	* get field value
	* @return DBID field value
	*/
	public String getDBID( )
	{
		return strDBID;
	}
	
	/**
	* get field value
	* @return ConversationID field value
	*/
	public int getConversationID( )
	{
		return nConversationID;
	}
	
	/**
	* get field value
	* @return ParentType field value
	*/
	public int getParentType( )
	{
		return nParentType;
	}
	
	/**
	* get field value
	* @return ParentDBID field value
	*/
	public String getParentDBID( )
	{
		return strParentDBID;
	}
	
	/**
	* get field value
	* @return ParentID field value
	*/
	public int getParentID( )
	{
		return nParentID;
	}
	
	/**
	* get field value
	* @return ParentSubID field value
	*/
	public int getParentSubID( )
	{
		return nParentSubID;
	}
	
	/**
	* set field
	* @param strDBID DBID field value
	*/
	public void setDBID(String strDBID)
	{
		// bDirty is set only when the value actually changes. The stored value goes through
		// testLenAndSet with the 32 limit that getFieldLength reports.
		if( isChange(this.strDBID, strDBID) )
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	
	/**
	* set field
	* @param nConversationID ConversationID field value
	*/
	public void setConversationID(int nConversationID)
	{
		// Assigning the same value leaves bDirty untouched.
		if( this.nConversationID != nConversationID )
		{
			this.nConversationID = nConversationID;
			bDirty = true;
		}
	}
	
	/**
	* set field
	* @param nParentType ParentType field value
	*/
	public void setParentType(int nParentType)
	{
		if( this.nParentType != nParentType )
		{
			this.nParentType = nParentType;
			bDirty = true;
		}
	}
	
	/**
	* set field
	* @param strParentDBID ParentDBID field value
	*/
	public void setParentDBID(String strParentDBID)
	{
		if( isChange(this.strParentDBID, strParentDBID) )
		{
			this.strParentDBID = testLenAndSet(strParentDBID, 32);
			bDirty = true;
		}
	}
	
	/**
	* set field
	* @param nParentID ParentID field value
	*/
	public void setParentID(int nParentID)
	{
		if( this.nParentID != nParentID )
		{
			this.nParentID = nParentID;
			bDirty = true;
		}
	}
	
	/**
	* set field
	* @param nParentSubID ParentSubID field value
	*/
	public void setParentSubID(int nParentSubID)
	{
		if( this.nParentSubID != nParentSubID )
		{
			this.nParentSubID = nParentSubID;
			bDirty = true;
		}
	}
	
	/**
	 * query data through the result set object
	 * @param conn connection to the DBMS
	 * @return result set object
	 * @throws java.sql.SQLException db error
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt;
		stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Returns every row in select-list order, so set(ResultSet) can read each one.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * query data through the result set object
	 * @param conn connection to the DBMS
	 * @param strDBID
	 * @param nConversationID
	 * @param nParentType
	 * @param strParentDBID
	 * @param nParentID
	 * @return result set object
	 * @throws java.sql.SQLException db error
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nConversationID, int nParentType, String strParentDBID, int nParentID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		// A null string argument drops its condition, so any value matches. The int arguments are
		// always filtered, so 0 matches only rows holding 0.
		if( strDBID != null )
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " ConversationID = " + quote(conn, nConversationID);
		strWhere = " AND ";
		strQuery += strWhere + " ParentType = " + quote(conn, nParentType);
		strWhere = " AND ";
		if( strParentDBID != null )
		{
			strQuery += strWhere + " ParentDBID = " + quote(conn, strParentDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " ParentID = " + quote(conn, nParentID);
		strWhere = " AND ";
		Statement stmt;
		stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
