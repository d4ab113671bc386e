/*
 * Maps one row of CHSC_ATTACHMENT_CATEGORY, with columns CategoryID and CategoryName, to fields
 * and back. An object is filled in one of two ways: from a ResultSet whose columns follow the
 * getSelectListS order, or through setters that raise bDirty only on a real change. It is then
 * written with insert, update or delete on a Connection the caller supplies. The DB_COL constants
 * serve both as ResultSet read positions and as PreparedStatement parameter positions. So the
 * select list, the insert and update column lists and the constants must keep the same order.
 * getAllRowsR and getMatchingRowsR return open ResultSets whose current row can be passed to the
 * ResultSet constructor.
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
 * Row object for CHSC_ATTACHMENT_CATEGORY. nKeyCategoryID keeps the ID the row was loaded,
 * inserted or last updated with, so update and delete still reach that row after setCategoryID changes the current
 * value.
 */
public abstract class _CHSC_ATTACHMENT_CATEGORY extends DBObject
{

	// Column index constants...

	public static final int DB_COL_CategoryID = 1;
	public static final int DB_COL_CategoryName = 2;

	// Fields...

	protected int nKeyCategoryID;

	protected int nCategoryID; 
	protected String strCategoryName; 

	/**
	 * Reads the row res is already positioned on and does not call next(), so the caller must
	 * advance the cursor first.
	 */
	public _CHSC_ATTACHMENT_CATEGORY(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Starts an unsaved row with ID 0 and an empty name. The null Connection is harmless because
	 * neither clear method shown here uses it.
	 */
	public _CHSC_ATTACHMENT_CATEGORY() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	public String get(String columnName)
	{
		// Names match case-insensitively, so "categoryid" also works. An unknown name returns
		// null, and the ID comes back as decimal text, e.g. 12 gives "12".
		if (columnName.compareToIgnoreCase("CategoryID") == 0)
		{
			return("" + nCategoryID);
		}

		if (columnName.compareToIgnoreCase("CategoryName") == 0)
		{
			return(strCategoryName);
		}

		return(null);
	}

	public void setByName(String columnName, String strValue)
	{
		// The checks are independent and an unmatched name is ignored. Text for the ID goes
		// through intOrZero and then setCategoryID, so dirty tracking works as with a direct
		// setter call.
		if (columnName.compareToIgnoreCase("CategoryID") == 0)
		setCategoryID(intOrZero(strValue));

		if (columnName.compareToIgnoreCase("CategoryName") == 0)
		setCategoryName(strValue);

	}

	public String get(int columnIndex)
	{
		if (columnIndex == DB_COL_CategoryID)
		{
			return("" + getCategoryID());
		}

		if (columnIndex == DB_COL_CategoryName)
		{
			return(getCategoryName());
		}

		return null;
	}
	
	/**
	 * -1 is returned for the integer ID and for any unknown index. The 32 here must stay equal to
	 * the limit setCategoryName passes to testLenAndSet.
	 */
	public int getFieldLength(int columnIndex)
	{

		if (columnIndex == DB_COL_CategoryID)
		{
			return(-1);
		}

		if (columnIndex == DB_COL_CategoryName)
		{
			return (32);
		}

		return -1;
	}
	
	public int getFieldLength(String columnName)
	{

		if (columnName.compareToIgnoreCase("CategoryID") == 0)
		{
			return(-1);
		}

		if (columnName.compareToIgnoreCase("CategoryName") == 0)
		{
			return (32);
		}

		return -1;
	}
	
	public void set(int columnIndex, String strValue)
	{
		if (columnIndex == DB_COL_CategoryID)
		setCategoryID(intOrZero(strValue));

		if (columnIndex == DB_COL_CategoryName)
		setCategoryName(strValue);

	}

	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return conditionSelectListS("CATEGORYID,CATEGORYNAME");
	}

	public String getTableName()
	{
		return("CHSC_ATTACHMENT_CATEGORY");
	}
	
	public static String getTableNameS()
	{
		return("CHSC_ATTACHMENT_CATEGORY");
	}

	/**
	 * Resets the values and marks the row new, but leaves bDirty and nKeyCategoryID as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{

		this.bNew = true;

		nCategoryID = 0;
		strCategoryName = "";
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{

		this.bNew = true;

		nCategoryID = 0;
	}

	/**
	 * Marks the object as a stored, unchanged row. Trailing blanks are trimmed from the name, and
	 * a null name stays null. The loaded ID becomes the key for later update and delete.
	 */
	public void set(ResultSet res) throws SQLException
	{
		this.bNew = false;
		this.bDirty = false;

		nCategoryID = res.getInt(DB_COL_CategoryID);
		strCategoryName = res.getString(DB_COL_CategoryName);

		if (strCategoryName != null)
		strCategoryName = StringExtras.rtrim(strCategoryName);

		nKeyCategoryID = nCategoryID;

	}
	
	/**
	 * Copies the two values only. nKeyCategoryID, bNew and bDirty stay with this object, so a
	 * later update still targets this object's own stored row.
	 */
	public void copyAll(_CHSC_ATTACHMENT_CATEGORY obj)
	{
		nCategoryID = obj.nCategoryID;
		strCategoryName = obj.strCategoryName;
	}

	/**
	 * If execute throws, the key and flags keep their old values and postInsert is not reached.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" +

		conditionSelectListS("CATEGORYID,CATEGORYNAME") + ")VALUES(?,?)";
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setInt(DB_COL_CategoryID, nCategoryID);
			stmt.setString(DB_COL_CategoryName, strCategoryName);

			stmt.execute();
		}

		nKeyCategoryID = nCategoryID;

		this.bDirty = false;
		this.bNew = false;

		postInsert(conn);
	}

	/**
	 * getWhereFilter runs before the key is moved, so it still names the stored row. For example,
	 * if the row was loaded with ID 5 and then set to 9, the statement sets CATEGORYID to 9 WHERE
	 * CategoryID is 5.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS("CATEGORYID=?,CATEGORYNAME=? ")
				+ getWhereFilter(conn);
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setInt(DB_COL_CategoryID, nCategoryID);
			stmt.setString(DB_COL_CategoryName, strCategoryName);

			stmt.execute();
			this.bDirty = false;
		}
		// After this point, update and delete address the row under its current ID.
		nKeyCategoryID = nCategoryID;
		postUpdate(conn);
	}

	/**
	 * The key goes into the SQL text through quote rather than as a bound parameter. delete reuses
	 * the same filter.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE CategoryID = "
		+ quote(conn,nKeyCategoryID);

		return strQuery;
	}

	/**
	 * The row is deleted by nKeyCategoryID, not by the current ID. bNew is not changed here.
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

	public int getCategoryID()
	{
		return nCategoryID;
	}

	public String getCategoryName()
	{
		return strCategoryName;
	}

// ----- set methods

	public void setCategoryID(int nCategoryID)
	{
		// Setting the same ID leaves bDirty as it was.
		if (this.nCategoryID != nCategoryID)
		{
			this.nCategoryID = nCategoryID;

			this.bDirty = true;
		}
	}

	public void setCategoryName(String strCategoryName)
	{
		if ( isChange(this.strCategoryName,strCategoryName) )
		{
			this.strCategoryName = testLenAndSet(strCategoryName,32);

			this.bDirty = true;
		}
	}

// ----- Custom get methods
 

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here because closing it would also close the returned
		// ResultSet. It closes when the caller closes the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When the query fails there is no ResultSet to close the Statement, so it is closed
			// here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Always filters by the given ID. The caller owns the returned ResultSet, and closing it also
	 * closes the Statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nCategoryID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	

		strQuery = strQuery + strWhere + " CategoryID = "
		+ quote(conn,nCategoryID);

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
