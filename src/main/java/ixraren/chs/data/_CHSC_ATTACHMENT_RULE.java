package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base class for CHSC_ATTACHMENT_RULE table
 */
abstract public class _CHSC_ATTACHMENT_RULE extends DBObject
{
	/**
	 * Column positions shared by ResultSet reads and statement parameters. They follow the order
	 * "RULEID,DESCRIPTION,SOURCE,RULEXML".
	 */
	public final static int DB_COL_RuleID = 1;
	public final static int DB_COL_Description = 2;
	public final static int DB_COL_Source = 3;
	public final static int DB_COL_RuleXML = 4;


	/**
	 * RuleID as last loaded, inserted or updated. The WHERE filter uses it so that update and delete target
	 * the stored row even after setRuleID changes nRuleID.
	 */
	protected int nKeyRuleID;

	protected int nRuleID;
	protected String strDescription;
	protected String strSource;
	protected String strRuleXML;
/**
 * 
 * Constructor
 * 
 * @param ResultSet - A Resultset that has had next() called already
 *
 */
	public _CHSC_ATTACHMENT_RULE(ResultSet res) throws SQLException
	{
		set(res);
	}
/**
 * 
 * Constructor for an empty, new row
 *
 */
	public _CHSC_ATTACHMENT_RULE() throws SQLException
	{
		// A new row starts with RuleID 0 and empty strings in the text columns.
		clear(null);
		clearKeys(null);
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#get(java.lang.String)
	 */
	@Override
	public String get(String strColumnName)
	{
		// The int is concatenated into a string, so RuleID never comes back null; a new row gives
		// "0".
		if (strColumnName.compareToIgnoreCase("RuleID")==0) return "" + nRuleID;
		if (strColumnName.compareToIgnoreCase("Description")==0) return strDescription;
		if (strColumnName.compareToIgnoreCase("Source")==0) return strSource;
		if (strColumnName.compareToIgnoreCase("RuleXML")==0) return strRuleXML;
		return null;
	}
	/**
	 * @see ixraren.sql.DBObject#setByName(String, String)
	 */
	@Override
	public void setByName(String strFieldName, String strValue)
	{
		// RuleID arrives as text and goes through intOrZero before the int setter. An unknown name
		// is ignored.
		if (strFieldName.compareToIgnoreCase("RuleID")==0) setRuleID(intOrZero(strValue));
		if (strFieldName.compareToIgnoreCase("Description")==0) setDescription(strValue);
		if (strFieldName.compareToIgnoreCase("Source")==0) setSource(strValue);
		if (strFieldName.compareToIgnoreCase("RuleXML")==0) setRuleXML(strValue);
	}
	/**
	 * @see ixraren.sql.DBObject#get(int)
	 */
	@Override
	public String get(int nCol)
	{
		if (nCol == DB_COL_RuleID) return "" + getRuleID();
		if (nCol == DB_COL_Description) return getDescription();
		if (nCol == DB_COL_Source) return getSource();
		if (nCol == DB_COL_RuleXML) return getRuleXML();
		return null;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(int)
	 */
	public int getFieldLength(int nCol)
	{
		// -1 marks a column with no length limit (RuleID, RuleXML). It is also returned for an
		// unknown column number, so a caller cannot tell the two cases apart.
		if (nCol == DB_COL_RuleID) return -1;
		if (nCol == DB_COL_Description) return 256;
		if (nCol == DB_COL_Source) return 32;
		if (nCol == DB_COL_RuleXML) return -1;
		return -1;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(java.lang.String)
	 */
	public int getFieldLength(String strColumnName)
	{
		if (strColumnName.compareToIgnoreCase("RuleID")==0) return -1;
		if (strColumnName.compareToIgnoreCase("Description")==0) return 256;
		if (strColumnName.compareToIgnoreCase("Source")==0) return 32;
		if (strColumnName.compareToIgnoreCase("RuleXML")==0) return -1;
		return -1;
	}

	@Override
	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_RuleID) setRuleID(intOrZero(strValue));
		if (nCol == DB_COL_Description) setDescription(strValue);
		if (nCol == DB_COL_Source) setSource(strValue);
		if (nCol == DB_COL_RuleXML) setRuleXML(strValue);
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
		return conditionSelectListS("RULEID,DESCRIPTION,SOURCE,RULEXML");
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getTableName()
	 */
	public String getTableName() 
	{
		return "CHSC_ATTACHMENT_RULE";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_ATTACHMENT_RULE";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clear()
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		// Text columns clear to "" rather than null, so inserting a fresh row writes empty
		// strings.
		nRuleID= 0;
		strDescription= "";
		strSource= "";
		strRuleXML= "";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clearKeys()
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		// Only the key is reset. Description, Source and RuleXML keep their values.
		bNew = true;
		nRuleID= 0;
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#set(java.sql.ResultSet)
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// getInt yields 0 for an SQL NULL, so a NULL RuleID reads back the same as 0.
		nRuleID = res.getInt(DB_COL_RuleID);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		strSource = res.getString(DB_COL_Source);
		if (strSource != null) strSource = StringExtras.rtrim(strSource);
		strRuleXML = res.getString(DB_COL_RuleXML);
		if (strRuleXML != null) strRuleXML = StringExtras.rtrim(strRuleXML);

		// Snapshot the key after loading, for use by getWhereFilter.
		nKeyRuleID = nRuleID;
	}

	/**
	 * Copies all column values from another row
	 */
	public void copyAll(_CHSC_ATTACHMENT_RULE obj)
	{
		// RuleID is copied, but nKeyRuleID and the flags are not. A later update therefore writes
		// the other row's values, including its RuleID, over this object's stored row.
		nRuleID = obj.nRuleID;
		strDescription = obj.strDescription;
		strSource = obj.strSource;
		strRuleXML = obj.strRuleXML;
	}


	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#insert(java.sql.Connection)
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("RULEID,DESCRIPTION,SOURCE,RULEXML") + ")VALUES(?,?,?,?)";

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_RuleID, nRuleID);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Source, strSource);
			stmt.setString(DB_COL_RuleXML, strRuleXML);
			stmt.execute();
		}
		// Reached only after execute succeeds. On failure the row stays new and dirty.
		nKeyRuleID = nRuleID;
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
		// RuleID is in the SET list, so a changed ID is written while the WHERE clause matches the
		// snapshot key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("RULEID=?,DESCRIPTION=?,SOURCE=?,RULEXML=? ") + getWhereFilter(conn);

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_RuleID, nRuleID);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Source, strSource);
			stmt.setString(DB_COL_RuleXML, strRuleXML);
			stmt.execute();
			bDirty = false;
			nKeyRuleID = nRuleID;
		}
		postUpdate(conn);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getWhereFilter()
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE RuleID = " + quote(conn,nKeyRuleID);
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
	 * Table column RuleID 
	 * @return Column int value
	 */
	public int getRuleID() { return nRuleID;}
	
	
	/** 
	 * Table column Description 
	 * @return Column String value. null if SQL value = null
	 */
	public String getDescription() { return strDescription;}
	
	
	/** 
	 * Table column Source 
	 * @return Column String value. null if SQL value = null
	 */
	public String getSource() { return strSource;}
	
	
	/** 
	 * Table column RuleXML 
	 * @return Column String value. null if SQL value = null
	 */
	public String getRuleXML() { return strRuleXML;}
	
	
	/**
	 * Ints compare directly and have no length check. Setting the current value leaves bDirty
	 * unchanged.
	 */
	public void setRuleID(int nValue)
	{
		if (nRuleID != nValue){
			nRuleID = nValue;
			bDirty = true;
		}
	}
	
	
	public void setDescription(String strValue)
	{
		if (isChange(strDescription, strValue)){
			strDescription = testLenAndSet(strValue, 256);
			bDirty = true;
		}
	}
	
	
	public void setSource(String strValue)
	{
		if (isChange(strSource, strValue)){
			strSource = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}
	
	
	public void setRuleXML(String strValue)
	{
		if (isChange(strRuleXML, strValue)){
			// -1 is passed as the limit, matching getFieldLength for RuleXML.
			strRuleXML = testLenAndSet(strValue, -1);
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
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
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
				,int nWK_RuleID
				) throws SQLException
	{
		// The RuleID filter is always applied, so an argument of 0 selects rows whose RuleID is 0,
		// not all rows.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// RuleID 
		strQuery += strWhere + " RuleID = " + quote(conn,nWK_RuleID);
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
