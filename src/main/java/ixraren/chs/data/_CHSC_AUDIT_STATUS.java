package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base class for CHSC_AUDIT_STATUS table
 */
abstract public class _CHSC_AUDIT_STATUS extends DBObject
{
	/**
	 * Column positions shared by ResultSet reads and statement parameters. They follow the order
	 * "AUDITSTATUSID,NAME,TRIGGERONCOMPLETE".
	 */
	public final static int DB_COL_AuditStatusID = 1;
	public final static int DB_COL_Name = 2;
	public final static int DB_COL_TriggerOnComplete = 3;


	/**
	 * AuditStatusID as last loaded, inserted or updated. getWhereFilter uses it so that update and delete
	 * still target the stored row after setAuditStatusID changes the current value.
	 */
	protected int nKeyAuditStatusID;

	protected int nAuditStatusID;
	protected String strName;
	protected String strTriggerOnComplete;
/**
 * 
 * Constructor
 * 
 * @param ResultSet - A Resultset that has had next() called already
 *
 */
	public _CHSC_AUDIT_STATUS(ResultSet res) throws SQLException
	{
		set(res);
	}
/**
 * 
 * Constructor for an empty, new row
 *
 */
	public _CHSC_AUDIT_STATUS() throws SQLException
	{
		// A new row starts with AuditStatusID 0 and empty Name and TriggerOnComplete.
		clear(null);
		clearKeys(null);
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#get(java.lang.String)
	 */
	@Override
	public String get(String strColumnName)
	{
		// The int is concatenated into a string, so this never returns null; a new row gives "0".
		if (strColumnName.compareToIgnoreCase("AuditStatusID")==0) return "" + nAuditStatusID;
		if (strColumnName.compareToIgnoreCase("Name")==0) return strName;
		if (strColumnName.compareToIgnoreCase("TriggerOnComplete")==0) return strTriggerOnComplete;
		return null;
	}
	/**
	 * @see ixraren.sql.DBObject#setByName(String, String)
	 */
	@Override
	public void setByName(String strFieldName, String strValue)
	{
		// The ID arrives as text and goes through intOrZero before the int setter. An unknown name
		// is ignored.
		if (strFieldName.compareToIgnoreCase("AuditStatusID")==0) setAuditStatusID(intOrZero(strValue));
		if (strFieldName.compareToIgnoreCase("Name")==0) setName(strValue);
		if (strFieldName.compareToIgnoreCase("TriggerOnComplete")==0) setTriggerOnComplete(strValue);
	}
	/**
	 * @see ixraren.sql.DBObject#get(int)
	 */
	@Override
	public String get(int nCol)
	{
		if (nCol == DB_COL_AuditStatusID) return "" + getAuditStatusID();
		if (nCol == DB_COL_Name) return getName();
		if (nCol == DB_COL_TriggerOnComplete) return getTriggerOnComplete();
		return null;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(int)
	 */
	public int getFieldLength(int nCol)
	{
		// -1 means no length limit and is also the answer for an unknown column number.
		if (nCol == DB_COL_AuditStatusID) return -1;
		if (nCol == DB_COL_Name) return 255;
		// TriggerOnComplete holds at most one character, the same limit setTriggerOnComplete
		// passes to testLenAndSet.
		if (nCol == DB_COL_TriggerOnComplete) return 1;
		return -1;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(java.lang.String)
	 */
	public int getFieldLength(String strColumnName)
	{
		if (strColumnName.compareToIgnoreCase("AuditStatusID")==0) return -1;
		if (strColumnName.compareToIgnoreCase("Name")==0) return 255;
		if (strColumnName.compareToIgnoreCase("TriggerOnComplete")==0) return 1;
		return -1;
	}

	@Override
	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_AuditStatusID) setAuditStatusID(intOrZero(strValue));
		if (nCol == DB_COL_Name) setName(strValue);
		if (nCol == DB_COL_TriggerOnComplete) setTriggerOnComplete(strValue);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getSelectList()
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}
	public static String getSelectListS()
	{
		return conditionSelectListS("AUDITSTATUSID,NAME,TRIGGERONCOMPLETE");
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getTableName()
	 */
	public String getTableName() 
	{
		return "CHSC_AUDIT_STATUS";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_AUDIT_STATUS";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clear()
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		nAuditStatusID= 0;
		strName= "";
		strTriggerOnComplete= "";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clearKeys()
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		// Only the key is reset. Name and TriggerOnComplete keep their values.
		nAuditStatusID= 0;
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#set(java.sql.ResultSet)
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// getInt yields 0 for an SQL NULL, so a NULL ID reads back the same as 0.
		nAuditStatusID = res.getInt(DB_COL_AuditStatusID);
		strName = res.getString(DB_COL_Name);
		if (strName != null) strName = StringExtras.rtrim(strName);
		strTriggerOnComplete = res.getString(DB_COL_TriggerOnComplete);
		if (strTriggerOnComplete != null) strTriggerOnComplete = StringExtras.rtrim(strTriggerOnComplete);

		// Snapshot the key after loading so that setter calls cannot redirect update or delete.
		nKeyAuditStatusID = nAuditStatusID;
	}

	/**
	 * Copies all column values from another row
	 */
	public void copyAll(_CHSC_AUDIT_STATUS obj)
	{
		// The ID is copied, but the key snapshot and flags are not, so an update afterwards
		// overwrites this object's stored row, ID included.
		nAuditStatusID = obj.nAuditStatusID;
		strName = obj.strName;
		strTriggerOnComplete = obj.strTriggerOnComplete;
	}


	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#insert(java.sql.Connection)
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("AUDITSTATUSID,NAME,TRIGGERONCOMPLETE") + ")VALUES(?,?,?)";

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_AuditStatusID, nAuditStatusID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_TriggerOnComplete, strTriggerOnComplete);
			stmt.execute();
		}
		// Reached only after execute succeeds. On failure the row stays new and dirty, and
		// postInsert is skipped.
		nKeyAuditStatusID = nAuditStatusID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#update(java.sql.Connection)
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// AuditStatusID is in the SET list, so a changed ID is written while the WHERE clause
		// matches the snapshot key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("AUDITSTATUSID=?,NAME=?,TRIGGERONCOMPLETE=? ") + getWhereFilter(conn);

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_AuditStatusID, nAuditStatusID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_TriggerOnComplete, strTriggerOnComplete);
			stmt.execute();
			// Cleared only when execute returns, so a failed update leaves the row dirty.
			bDirty = false;
			nKeyAuditStatusID = nAuditStatusID;
		}
		postUpdate(conn);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getWhereFilter()
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE AuditStatusID = " + quote(conn,nKeyAuditStatusID);
		return strQuery;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#delete(java.sql.Connection)
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	
	/** 
	 * Table column AuditStatusID 
	 * @return Column int value
	 */
	public int getAuditStatusID() { return nAuditStatusID;}
	
	
	/** 
	 * Table column Name 
	 * @return Column String value. null if SQL value = null
	 */
	public String getName() { return strName;}
	
	
	/** 
	 * Table column TriggerOnComplete 
	 * @return Column String value. null if SQL value = null
	 */
	public String getTriggerOnComplete() { return strTriggerOnComplete;}
	
	
	/**
	 * Ints compare directly and have no length check. Setting the current value leaves bDirty
	 * unchanged.
	 */
	public void setAuditStatusID(int nValue)
	{
		if (nAuditStatusID != nValue){
			nAuditStatusID = nValue;
			bDirty = true;
		}
	}
	
	
	public void setName(String strValue)
	{
		if (isChange(strName, strValue)){
			strName = testLenAndSet(strValue, 255);
			bDirty = true;
		}
	}
	
	
	public void setTriggerOnComplete(String strValue)
	{
		if (isChange(strTriggerOnComplete, strValue)){
			strTriggerOnComplete = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}
	
	/**
	 * Get all rows in the table for iteration
	 * ResultSet will contain all columns
	 * @return ResultSet 
	 * @throws SQLException
	 */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is left open because closing it would also close the returned ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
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
	 * Get Rows in the table matching passed columns
	 * ResultSet will contain all columns
	 * @return ResultSet 
	 * @throws SQLException
	 */
	static public ResultSet getMatchingRowsR(Connection conn
				,int nWK_AuditStatusID
				) throws SQLException
	{
		// The ID filter is always applied, so an argument of 0 matches only rows with ID 0, not
		// all rows.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// AuditStatusID 
		strQuery += strWhere + " AuditStatusID = " + quote(conn,nWK_AuditStatusID);
		strWhere = " AND ";

		Statement stmt = conn.createStatement();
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
