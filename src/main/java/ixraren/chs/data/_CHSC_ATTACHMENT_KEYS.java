/*
 * Maps one CHSC_ATTACHMENT_KEYS row to fields and back; the row holds a text KeyName, a
 * one-character ValueType, an integer OrderSequence and a one-character Required. Objects are
 * loaded from a ResultSet in getSelectListS column order or changed through setters that mark
 * bDirty only when a value differs. insert, update and delete then persist them on a Connection
 * the caller supplies. The DB_COL constants act both as ResultSet read positions and as
 * PreparedStatement parameter positions, so the select list, the column lists in insert and update
 * and the constants must stay in step. getAllRowsR and getMatchingRowsR return open ResultSets in
 * that order.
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
 * Row object for CHSC_ATTACHMENT_KEYS. The primary key is the text column KeyName. strKeyKeyName
 * keeps the name the row was loaded, inserted or updated with, so update and delete still find that row
 * after setKeyName changes strKeyName.
 */
public abstract class _CHSC_ATTACHMENT_KEYS extends DBObject
{

	// Column index constants...

	public static final int DB_COL_KeyName = 1;
	public static final int DB_COL_ValueType = 2;
	public static final int DB_COL_OrderSequence = 3;
	public static final int DB_COL_Required = 4;

	// Fields...

	protected String strKeyKeyName;

	protected String strKeyName; 
	protected String strValueType; 
	protected int nOrderSequence; 
	protected String strRequired; 

	/**
	 * Reads the row res currently points at. The caller positions the cursor, since next() is not
	 * called here.
	 */
	public _CHSC_ATTACHMENT_KEYS(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Produces an unsaved row with empty strings and an OrderSequence of 0. The null Connection
	 * goes unused by both clear methods.
	 */
	public _CHSC_ATTACHMENT_KEYS() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Lookup ignores case. String columns come back as stored, possibly null after a load, and
	 * OrderSequence as decimal text, e.g. 4 gives "4". Unknown names return null.
	 */
	public String get(String columnName)
	{
		if (columnName.compareToIgnoreCase("KeyName") == 0)
		{
			return(strKeyName);
		}

		if (columnName.compareToIgnoreCase("ValueType") == 0)
		{
			return(strValueType);
		}

		if (columnName.compareToIgnoreCase("OrderSequence") == 0)
		{
			return("" + nOrderSequence);
		}

		if (columnName.compareToIgnoreCase("Required") == 0)
		{
			return(strRequired);
		}

		return(null);
	}

	/**
	 * Independent checks, so an unmatched name is silently ignored. OrderSequence text passes
	 * through intOrZero before its setter.
	 */
	public void setByName(String columnName, String strValue)
	{
		if (columnName.compareToIgnoreCase("KeyName") == 0)
		setKeyName(strValue);

		if (columnName.compareToIgnoreCase("ValueType") == 0)
		setValueType(strValue);

		if (columnName.compareToIgnoreCase("OrderSequence") == 0)
		setOrderSequence(intOrZero(strValue));

		if (columnName.compareToIgnoreCase("Required") == 0)
		setRequired(strValue);

	}

	public String get(int columnIndex)
	{
		if (columnIndex == DB_COL_KeyName)
		{
			return(getKeyName());
		}

		if (columnIndex == DB_COL_ValueType)
		{
			return(getValueType());
		}

		if (columnIndex == DB_COL_OrderSequence)
		{
			return("" + getOrderSequence());
		}

		if (columnIndex == DB_COL_Required)
		{
			return(getRequired());
		}

		return null;
	}
	
	/**
	 * The 32 for KeyName and the 1 for ValueType and Required must match the limits the setters
	 * give testLenAndSet. OrderSequence and unknown indexes return -1.
	 */
	public int getFieldLength(int columnIndex)
	{

		if (columnIndex == DB_COL_KeyName)
		{
			return (32);
		}

		if (columnIndex == DB_COL_ValueType)
		{
			return (1);
		}

		if (columnIndex == DB_COL_OrderSequence)
		{
			return(-1);
		}

		if (columnIndex == DB_COL_Required)
		{
			return (1);
		}

		return -1;
	}
	
	public int getFieldLength(String columnName)
	{

		if (columnName.compareToIgnoreCase("KeyName") == 0)
		{
			return (32);
		}

		if (columnName.compareToIgnoreCase("ValueType") == 0)
		{
			return (1);
		}

		if (columnName.compareToIgnoreCase("OrderSequence") == 0)
		{
			return(-1);
		}

		if (columnName.compareToIgnoreCase("Required") == 0)
		{
			return (1);
		}

		return -1;
	}
	
	public void set(int columnIndex, String strValue)
	{
		if (columnIndex == DB_COL_KeyName)
		setKeyName(strValue);

		if (columnIndex == DB_COL_ValueType)
		setValueType(strValue);

		if (columnIndex == DB_COL_OrderSequence)
		setOrderSequence(intOrZero(strValue));

		if (columnIndex == DB_COL_Required)
		setRequired(strValue);

	}

	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return conditionSelectListS("KEYNAME,VALUETYPE,ORDERSEQUENCE,REQUIRED");
	}

	public String getTableName()
	{
		return("CHSC_ATTACHMENT_KEYS");
	}
	
	public static String getTableNameS()
	{
		return("CHSC_ATTACHMENT_KEYS");
	}

	/**
	 * Sets bNew and empties every value, but leaves strKeyKeyName and bDirty as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{

		this.bNew = true;

		strKeyName = "";
		strValueType = "";
		nOrderSequence = 0;
		strRequired = "";
	}
	
	/**
	 * Resets only KeyName, to the empty string. The other columns keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{

		this.bNew = true;

		strKeyName = "";
	}

	/**
	 * Marks the row stored and unchanged. Each of the three text columns is right-trimmed unless
	 * it is null. The trimmed KeyName becomes strKeyKeyName, so later filters compare against the
	 * trimmed text.
	 */
	public void set(ResultSet res) throws SQLException
	{
		this.bNew = false;
		this.bDirty = false;

		strKeyName = res.getString(DB_COL_KeyName);

		if (strKeyName != null)
		strKeyName = StringExtras.rtrim(strKeyName);

		strValueType = res.getString(DB_COL_ValueType);

		if (strValueType != null)
		strValueType = StringExtras.rtrim(strValueType);

		nOrderSequence = res.getInt(DB_COL_OrderSequence);
		strRequired = res.getString(DB_COL_Required);

		if (strRequired != null)
		strRequired = StringExtras.rtrim(strRequired);

		strKeyKeyName = strKeyName;

	}
	
	/**
	 * Copies the four values but not strKeyKeyName, bNew or bDirty, so updates still go to this
	 * object's own stored row.
	 */
	public void copyAll(_CHSC_ATTACHMENT_KEYS obj)
	{
		strKeyName = obj.strKeyName;
		strValueType = obj.strValueType;
		nOrderSequence = obj.nOrderSequence;
		strRequired = obj.strRequired;
	}

	/**
	 * If execute throws, strKeyKeyName and the flags stay as before and postInsert is skipped.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" +

		conditionSelectListS("KEYNAME,VALUETYPE,ORDERSEQUENCE,REQUIRED") + ")VALUES(?,?,?,?)";
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_KeyName, strKeyName);
			stmt.setString(DB_COL_ValueType, strValueType);
			stmt.setInt(DB_COL_OrderSequence, nOrderSequence);
			stmt.setString(DB_COL_Required, strRequired);

			stmt.execute();
		}

		strKeyKeyName = strKeyName;

		this.bDirty = false;
		this.bNew = false;

		postInsert(conn);
	}

	/**
	 * The WHERE clause uses the old name because getWhereFilter runs before strKeyKeyName moves.
	 * For example, if the row was loaded as "size" and renamed to "width", the statement sets
	 * KEYNAME to "width" WHERE KeyName is "size".
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS("KEYNAME=?,VALUETYPE=?,ORDERSEQUENCE=?,REQUIRED=? ")
				+ getWhereFilter(conn);
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_KeyName, strKeyName);
			stmt.setString(DB_COL_ValueType, strValueType);
			stmt.setInt(DB_COL_OrderSequence, nOrderSequence);
			stmt.setString(DB_COL_Required, strRequired);

			stmt.execute();
			this.bDirty = false;
			// Runs only after execute succeeds, because an exception leaves the try block first.
			this.strKeyKeyName = this.strKeyName;
		}
		postUpdate(conn);
	}

	/**
	 * The text key is placed into the SQL through quote, not bound as a parameter. delete uses the
	 * same clause.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE KeyName = "
		+ quote(conn,strKeyKeyName);

		return strQuery;
	}

	/**
	 * Removes the row named by strKeyKeyName, not the current strKeyName. bNew is not reset
	 * afterwards.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		this.bDirty = false;
		postDelete(conn);
	}

// ----- get methods

	public String getKeyName()
	{
		return strKeyName;
	}

	public String getValueType()
	{
		return strValueType;
	}

	public int getOrderSequence()
	{
		return nOrderSequence;
	}

	public String getRequired()
	{
		return strRequired;
	}

// ----- set methods

	public void setKeyName(String strKeyName)
	{
		// isChange decides whether anything is stored. When it reports no change, bDirty stays as
		// it was.
		if ( isChange(this.strKeyName,strKeyName) )
		{
			this.strKeyName = testLenAndSet(strKeyName,32);

			this.bDirty = true;
		}
	}

	public void setValueType(String strValueType)
	{
		if ( isChange(this.strValueType,strValueType) )
		{
			// The value kept is testLenAndSet's result for a one-character limit, the same as
			// getFieldLength reports. setRequired below uses the same limit.
			this.strValueType = testLenAndSet(strValueType,1);

			this.bDirty = true;
		}
	}

	public void setOrderSequence(int nOrderSequence)
	{
		if (this.nOrderSequence != nOrderSequence)
		{
			this.nOrderSequence = nOrderSequence;

			this.bDirty = true;
		}
	}

	public void setRequired(String strRequired)
	{
		if ( isChange(this.strRequired,strRequired) )
		{
			this.strRequired = testLenAndSet(strRequired,1);

			this.bDirty = true;
		}
	}

// ----- Custom get methods
 

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// If the query fails, no ResultSet exists to close the Statement via
			// closeOnCompletion, so it is closed here and the exception rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strKeyName adds no filter, and then every row is returned. The caller owns the returned ResultSet; closing it also closes the Statement behind it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strKeyName) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	
		if (strKeyName != null)
		{
		strQuery = strQuery + strWhere + " KeyName = "
		+ quote(conn,strKeyName);

		strWhere = " AND ";
		}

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
