/*
 * Maps rows of CHSC_SALES_STAGE, an integer StageID plus a Description, to and from a DBObject
 * subclass. Rows are loaded by position through set(ResultSet) or the ResultSet constructor and
 * changed through setters that raise the base class's bDirty flag. Insert, update and delete write
 * them back, each between base-class pre and post hooks. The nKeyStageID snapshot decides which
 * row update and delete affect, and the static getAllRowsR and getMatchingRowsR return open result
 * sets whose Statement closes along with them.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapper for CHSC_SALES_STAGE, keyed by StageID alone. nKeyStageID keeps the ID as it was last
 * read, inserted or updated. Changing StageID and then calling update renumbers the existing row instead of
 * adding one.
 */
public abstract class _CHSC_SALES_STAGE extends DBObject
{
	/**
	 * Positions in getSelectListS order; they also serve as the parameter indexes in insert and
	 * update.
	 */
	public static final int DB_COL_StageID = 1;
	public static final int DB_COL_Description = 2;

	protected int nKeyStageID;

	protected int nStageID;
	protected String strDescription;

	public _CHSC_SALES_STAGE(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_SALES_STAGE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Case-insensitive match; StageID comes back as decimal text, so 4 gives "4", and an unknown
	 * name gives null.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("StageID") == 0) {return ""+nStageID;}
		if(name.compareToIgnoreCase("Description") == 0) return strDescription;
		return null;
	}

	/**
	 * Both tests always run, so an unknown name is ignored; StageID text passes through intOrZero
	 * first.
	 */
	public void setByName(String name, String value)
	{
		if(name.compareToIgnoreCase("StageID") == 0) {setStageID(intOrZero(value));}
		if(name.compareToIgnoreCase("Description") == 0) setDescription(value);
	}

	public String get(int column)
	{
		if(column == DB_COL_StageID) {return ""+getStageID();}
		if(column == DB_COL_Description) {return getDescription();}
		return null;
	}

	/**
	 * -1 marks the integer StageID and any unknown column; 255 matches the limit setDescription
	 * applies.
	 */
	public int getFieldLength(int column)
	{
		if(column == DB_COL_StageID) {return -1;}
		if(column == DB_COL_Description) {return 255;}
		return -1;
	}

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("StageID") == 0) {return -1;}
		if(name.compareToIgnoreCase("Description") == 0) {return 255;}
		return -1;
	}

	public void set(int column, String value)
	{
		if(column == DB_COL_StageID) {setStageID(intOrZero(value));}
		if(column == DB_COL_Description) setDescription(value);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("STAGEID,DESCRIPTION");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_SALES_STAGE";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		nStageID = 0;
		strDescription = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		nStageID = 0;
	}

	/**
	 * Reads by position in getSelectListS order; a non-null Description is right-trimmed, and an
	 * SQL NULL StageID reads as 0 under JDBC getInt. The snapshot is taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		nStageID = res.getInt(DB_COL_StageID);
		strDescription = res.getString(DB_COL_Description);
		if(strDescription != null) strDescription = ixraren.util.StringExtras.rtrim(strDescription);
		nKeyStageID = nStageID;
	}

	/**
	 * Copies values only; the snapshot and flags stay this object's own, so a later update targets
	 * this object's original row.
	 */
	public void copyAll(_CHSC_SALES_STAGE other)
	{
		nStageID = other.nStageID;
		strDescription = other.strDescription;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("STAGEID,DESCRIPTION") + ")VALUES(?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_StageID,nStageID);
			stmt.setString(DB_COL_Description,strDescription);
			// If execute throws, the snapshot and flag updates and postInsert are all skipped.
			stmt.execute();
		}
		nKeyStageID = nStageID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// WHERE uses the old snapshot: a stage read as 4, then setStageID(5), then update matches
		// StageID 4 and writes 5, and the snapshot becomes 5.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("STAGEID=?,DESCRIPTION=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_StageID,nStageID);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.execute();
			nKeyStageID = nStageID;
			bDirty = false;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// The key is inlined as a literal through quote, not bound as a parameter.
		String strQuery = " WHERE StageID = " + quote(conn,nKeyStageID);
		return strQuery;
	}

	/**
	 * Deletes by the snapshot; bNew stays false afterwards.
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

	public int getStageID() {return nStageID;}
	public String getDescription() {return strDescription;}

	/**
	 * Marks the row dirty only when the value differs.
	 */
	public void setStageID(int nStageID)
	{
		if(this.nStageID != nStageID)
		{
			this.nStageID = nStageID;
			bDirty = true;
		}
	}

	public void setDescription(String strDescription)
	{
		// Only a change, by isChange, passes through testLenAndSet with the 255 limit and sets
		// bDirty.
		if(isChange(this.strDescription,strDescription))
		{
			this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}

	/**
	 * closeOnCompletion ties the Statement to the returned ResultSet, so the caller must close
	 * that ResultSet; on failure the Statement is closed here and the exception rethrown.
	 */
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
			stmt.close();
			throw e;
		}
	}

	/**
	 * StageID is always filtered on, so at most the matching stage is returned. The Statement
	 * stays open because closing it would close the returned ResultSet, and closes with it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nStageID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery += strWhere + " StageID = " + quote(conn,nStageID);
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
