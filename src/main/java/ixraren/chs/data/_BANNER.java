/*
 * Maps one row of the BANNER table, whose nine columns include the three-part key DBID, BannerID
 * and SequenceID, onto fields and moves it to and from the database through JDBC. Rows come in
 * through set(ResultSet), usually fed by the static query helpers at the end. Setters mark the
 * object dirty, and insert, update and delete write it back. Each read or write also stores a copy
 * of the key, which later WHERE clauses use, so they find the row as it is stored even after its
 * key fields are edited in memory. Fields can also be read and written by name or by column
 * number.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _BANNER extends DBObject
{
	/**
	 * These numbers are both the 1-based JDBC positions in the select list and the parameter
	 * indexes of the INSERT and UPDATE statements, so they must stay in the same order as the
	 * column lists below.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_BannerID = 2;
	public static final int DB_COL_SequenceID = 3;
	public static final int DB_COL_Application = 4;
	public static final int DB_COL_UserID = 5;
	public static final int DB_COL_UnitWidth = 6;
	public static final int DB_COL_UnitHeight = 7;
	public static final int DB_COL_ClassName = 8;
	public static final int DB_COL_Parameters = 9;

	// Key values as last read from or written to the database
	protected String strKeyDBID;
	protected int nKeyBannerID;
	protected int nKeySequenceID;

	protected String strDBID;
	protected int nBannerID;
	protected int nSequenceID;
	protected String strApplication;
	protected String strUserID;
	protected int nUnitWidth;
	protected int nUnitHeight;
	protected String strClassName;
	protected String strParameters;

	/**
	 * The result set must already be positioned on a row whose columns follow getSelectListS
	 * order, because set reads them by position.
	 */
	public _BANNER(ResultSet res) throws SQLException
	{
		set(res);									 // Pull values out of result set
	}

	/**
	 * Leaves the object marked new with empty strings and zeros; the stored key copies keep the
	 * Java defaults (null, 0, 0) until a read or write fills them.
	 */
	public _BANNER() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches names case-insensitively and returns numbers as decimal strings, so "bannerid" with
	 * nBannerID 12 gives "12"; an unknown name gives null.
	 */
	public String get(String fieldName)	// Return value of named field
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0)
			return	strDBID;
		if (fieldName.compareToIgnoreCase("BannerID") == 0)
			return	"" + nBannerID;
		if (fieldName.compareToIgnoreCase("SequenceID") == 0)
			return	"" + nSequenceID;
		if (fieldName.compareToIgnoreCase("Application") == 0)
			return	strApplication;
		if (fieldName.compareToIgnoreCase("UserID") == 0)
			return	strUserID;
		if (fieldName.compareToIgnoreCase("UnitWidth") == 0)
			return	"" + nUnitWidth;
		if (fieldName.compareToIgnoreCase("UnitHeight") == 0)
			return	"" + nUnitHeight;
		if (fieldName.compareToIgnoreCase("ClassName") == 0)
			return	strClassName;
		if (fieldName.compareToIgnoreCase("Parameters") == 0)
			return	strParameters;
		return null;
	}

	/**
	 * Each comparison runs, not an else-if chain, but at most one name can match; an unknown name
	 * is ignored without error, and numeric values go through intOrZero before the setter.
	 */
	public void setByName(String fieldName, String strValue)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (fieldName.compareToIgnoreCase("BannerID") == 0)
			setBannerID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("SequenceID") == 0)
			setSequenceID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("Application") == 0)
			setApplication(strValue);
		if (fieldName.compareToIgnoreCase("UserID") == 0)
			setUserID(strValue);
		if (fieldName.compareToIgnoreCase("UnitWidth") == 0)
			setUnitWidth(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("UnitHeight") == 0)
			setUnitHeight(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("ClassName") == 0)
			setClassName(strValue);
		if (fieldName.compareToIgnoreCase("Parameters") == 0)
			setParameters(strValue);
	}

	/**
	 * Goes through the getters rather than the fields; a column number outside 1 to 9 gives null.
	 */
	public String get(int column)	// Return value of Nth field
	{
		if (column == DB_COL_DBID)
			return	getDBID();
		if (column == DB_COL_BannerID)
			return	"" + getBannerID();
		if (column == DB_COL_SequenceID)
			return	"" + getSequenceID();
		if (column == DB_COL_Application)
			return	getApplication();
		if (column == DB_COL_UserID)
			return	getUserID();
		if (column == DB_COL_UnitWidth)
			return	"" + getUnitWidth();
		if (column == DB_COL_UnitHeight)
			return	"" + getUnitHeight();
		if (column == DB_COL_ClassName)
			return	getClassName();
		if (column == DB_COL_Parameters)
			return	getParameters();
		return null;
	}

	/**
	 * The limits match those the string setters pass to testLenAndSet; -1 is returned for the
	 * numeric columns, for Parameters and for an unknown column number.
	 */
	public int getFieldLength(int nWhich)	// return length for field
	{
		int nMax = -1;

		if (nWhich == DB_COL_DBID)  nMax = 32;
		if (nWhich == DB_COL_BannerID)  nMax = -1;
		if (nWhich == DB_COL_SequenceID)  nMax = -1;
		if (nWhich == DB_COL_Application)  nMax = 32;
		if (nWhich == DB_COL_UserID)  nMax = 32;
		if (nWhich == DB_COL_UnitWidth)  nMax = -1;
		if (nWhich == DB_COL_UnitHeight)  nMax = -1;
		if (nWhich == DB_COL_ClassName)  nMax = 1024;
		if (nWhich == DB_COL_Parameters)  nMax = -1;
		return nMax;
	}

	public int getFieldLength(String name)	// Return length for named field
	{
		int nMax = -1;

		if (name.compareToIgnoreCase("DBID") == 0)
			nMax = 32;
		if (name.compareToIgnoreCase("BannerID") == 0)
			nMax = -1;
		if (name.compareToIgnoreCase("SequenceID") == 0)
			nMax = -1;
		if (name.compareToIgnoreCase("Application") == 0)
			nMax = 32;
		if (name.compareToIgnoreCase("UserID") == 0)
			nMax = 32;
		if (name.compareToIgnoreCase("UnitWidth") == 0)
			nMax = -1;
		if (name.compareToIgnoreCase("UnitHeight") == 0)
			nMax = -1;
		if (name.compareToIgnoreCase("ClassName") == 0)
			nMax = 1024;
		if (name.compareToIgnoreCase("Parameters") == 0)
			nMax = -1;
		return nMax;
	}

	/**
	 * Same routing as setByName but keyed by column number, so the setters' change check and dirty
	 * flag still apply.
	 */
	public void set(int column, String strValue)			// set Nth field value
	{
		if (column == DB_COL_DBID)
			setDBID(strValue);
		if (column == DB_COL_BannerID)
			setBannerID(intOrZero(strValue));
		if (column == DB_COL_SequenceID)
			setSequenceID(intOrZero(strValue));
		if (column == DB_COL_Application)
			setApplication(strValue);
		if (column == DB_COL_UserID)
			setUserID(strValue);
		if (column == DB_COL_UnitWidth)
			setUnitWidth(intOrZero(strValue));
		if (column == DB_COL_UnitHeight)
			setUnitHeight(intOrZero(strValue));
		if (column == DB_COL_ClassName)
			setClassName(strValue);
		if (column == DB_COL_Parameters)
			setParameters(strValue);
	}

	public String getSelectList()	// returns column list for SELECT statement
	{
		return getSelectListS();
	}

	/**
	 * The column order here is what set(ResultSet) depends on when it reads by DB_COL position.
	 */
	public static String getSelectListS()	// returns column list for SELECT statement
	{
		return conditionSelectListS("DBID,BANNERID,SEQUENCEID,APPLICATION,USERID,UNITWIDTH,UNITHEIGHT,CLASSNAME,PARAMETERS");
	}

	public String getTableName()	// Return table name
	{
		return "BANNER";
	}

	public static String getTableNameS()	// Return table name
	{
		return "BANNER";
	}

	/**
	 * The connection is not read here, which is why the constructor can pass null.
	 */
	public void clear(Connection conn) throws SQLException		// clear all fields
	{
		bNew = true;
		strDBID = "";
		nBannerID = 0;
		nSequenceID = 0;
		strApplication = "";
		strUserID = "";
		nUnitWidth = 0;
		nUnitHeight = 0;
		strClassName = "";
		strParameters = "";
	}

	/**
	 * Resets the three key value fields and marks the object new; the other value fields keep
	 * their contents.
	 */
	public void clearKeys(Connection conn) throws SQLException		// clear key fields
	{
		bNew = true;
		strDBID = "";
		nBannerID = 0;
		nSequenceID = 0;
	}

	/**
	 * A SQL NULL number comes back as 0 from getInt, while a NULL string stays null and only
	 * non-null strings are right-trimmed.
	 */
	public void set(ResultSet res) throws SQLException		// set all fields from result set
	{
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nBannerID = res.getInt(DB_COL_BannerID);
		nSequenceID = res.getInt(DB_COL_SequenceID);
		strApplication = res.getString(DB_COL_Application);
		if (strApplication != null)
			strApplication = StringExtras.rtrim(strApplication);
		strUserID = res.getString(DB_COL_UserID);
		if (strUserID != null)
			strUserID = StringExtras.rtrim(strUserID);
		nUnitWidth = res.getInt(DB_COL_UnitWidth);
		nUnitHeight = res.getInt(DB_COL_UnitHeight);
		strClassName = res.getString(DB_COL_ClassName);
		if (strClassName != null)
			strClassName = StringExtras.rtrim(strClassName);
		strParameters = res.getString(DB_COL_Parameters);
		if (strParameters != null)
			strParameters = StringExtras.rtrim(strParameters);

		// Capturing the key here is what lets a later update change key columns and still find
		// this row.
		strKeyDBID = strDBID;
		nKeyBannerID = nBannerID;
		nKeySequenceID = nSequenceID;
	}

	/**
	 * Assigns the nine value fields directly, bypassing the setters, so no length check runs and
	 * bNew, bDirty and the key copies of this object stay as they were.
	 */
	public void copyAll(_BANNER obj)	// copy all fields from passed object
	{
		strDBID = obj.strDBID;
		nBannerID = obj.nBannerID;
		nSequenceID = obj.nSequenceID;
		strApplication = obj.strApplication;
		strUserID = obj.strUserID;
		nUnitWidth = obj.nUnitWidth;
		nUnitHeight = obj.nUnitHeight;
		strClassName = obj.strClassName;
		strParameters = obj.strParameters;
	}

	/**
	 * preInsert runs before the statement is built, and postInsert runs only after the row is
	 * written and the flags are cleared; if execute throws, neither flags nor keys change and
	 * postInsert is skipped.
	 */
	public void insert(Connection conn) throws SQLException	// insert current object into db
	{
		preInsert(conn);
		String strQuery =
			"INSERT INTO " + getTableName() + "(" +
				conditionSelectListS(
					"DBID,BANNERID,SEQUENCEID,APPLICATION,USERID,UNITWIDTH,UNITHEIGHT,CLASSNAME,PARAMETERS" ) + 
				")" + "VALUES(?,?,?,?,?,?,?,?,?)";
		// The DB_COL constants serve as parameter indexes, matching the order of the nine
		// placeholders in VALUES.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_BannerID, nBannerID);
			stmt.setInt(DB_COL_SequenceID, nSequenceID);
			stmt.setString(DB_COL_Application, strApplication);
			stmt.setString(DB_COL_UserID, strUserID);
			stmt.setInt(DB_COL_UnitWidth, nUnitWidth);
			stmt.setInt(DB_COL_UnitHeight, nUnitHeight);
			stmt.setString(DB_COL_ClassName, strClassName);
			stmt.setString(DB_COL_Parameters, strParameters);

			stmt.execute();
		}
		strKeyDBID = strDBID;
		nKeyBannerID = nBannerID;
		nKeySequenceID = nSequenceID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * The SET list writes all nine columns, keys included, while the WHERE clause uses the stored
	 * key copies. For example, read with BannerID 5 and then setBannerID(7): the statement sets
	 * BANNERID to 7 where BannerID is 5, and the key copy becomes 7 afterwards.
	 */
	public void update(Connection conn) throws SQLException		// update object in db
	{
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " +
				conditionSelectListS(
					"DBID=?,BANNERID=?,SEQUENCEID=?,APPLICATION=?,USERID=?,UNITWIDTH=?,UNITHEIGHT=?,CLASSNAME=?,PARAMETERS=? " ) + 
				getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_BannerID, nBannerID);
			stmt.setInt(DB_COL_SequenceID, nSequenceID);
			stmt.setString(DB_COL_Application, strApplication);
			stmt.setString(DB_COL_UserID, strUserID);
			stmt.setInt(DB_COL_UnitWidth, nUnitWidth);
			stmt.setInt(DB_COL_UnitHeight, nUnitHeight);
			stmt.setString(DB_COL_ClassName, strClassName);
			stmt.setString(DB_COL_Parameters, strParameters);

			stmt.execute();
			// These run inside the try only after execute returns, so a failed update leaves the
			// object dirty with its old key copies; bNew is not changed here.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyBannerID = nBannerID;
			nKeySequenceID = nSequenceID;
		}
		postUpdate(conn);
	}

	/**
	 * Values are placed in the SQL text through quote instead of bound parameters, so the UPDATE
	 * statement mixes ? placeholders with these literals.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
			" AND BannerID = " + quote(conn, nKeyBannerID) +
			" AND SequenceID = " + quote(conn, nKeySequenceID);
		return strQuery;
	}

	/**
	 * Only bDirty is reset afterwards; bNew and the key copies keep their values.
	 */
	public void delete(Connection conn) throws SQLException		// delete object from db
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}

	public int getBannerID()
	{
		return nBannerID;
	}

	public int getSequenceID()
	{
		return nSequenceID;
	}

	public String getApplication()
	{
		return strApplication;
	}

	public String getUserID()
	{
		return strUserID;
	}

	public int getUnitWidth()
	{
		return nUnitWidth;
	}

	public int getUnitHeight()
	{
		return nUnitHeight;
	}

	public String getClassName()
	{
		return strClassName;
	}

	public String getParameters()
	{
		return strParameters;
	}

	/**
	 * The string setters act only when isChange reports a difference, then store the result of
	 * testLenAndSet with the column's limit, 32 here.
	 */
	public void setDBID(String strDBID)
	{
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	/**
	 * The numeric setters compare with != so that writing the same value, e.g. 4 over 4, leaves
	 * bDirty as it was.
	 */
	public void setBannerID(int nBannerID)
	{
		if (this.nBannerID != nBannerID)
		{
			this.nBannerID = nBannerID;
			bDirty = true;
		}
	}

	public void setSequenceID(int nSequenceID)
	{
		if (this.nSequenceID != nSequenceID)
		{
			this.nSequenceID = nSequenceID;
			bDirty = true;
		}
	}

	public void setApplication(String strApplication)
	{
		if (isChange(this.strApplication, strApplication))
		{
			this.strApplication = testLenAndSet(strApplication, 32);
			bDirty = true;
		}
	}

	public void setUserID(String strUserID)
	{
		if (isChange(this.strUserID, strUserID))
		{
			this.strUserID = testLenAndSet(strUserID, 32);
			bDirty = true;
		}
	}

	public void setUnitWidth(int nUnitWidth)
	{
		if (this.nUnitWidth != nUnitWidth)
		{
			this.nUnitWidth = nUnitWidth;
			bDirty = true;
		}
	}

	public void setUnitHeight(int nUnitHeight)
	{
		if (this.nUnitHeight != nUnitHeight)
		{
			this.nUnitHeight = nUnitHeight;
			bDirty = true;
		}
	}

	public void setClassName(String strClassName)
	{
		if (isChange(this.strClassName, strClassName))
		{
			this.strClassName = testLenAndSet(strClassName, 1024);
			bDirty = true;
		}
	}

	public void setParameters(String strParameters)
	{
		if (isChange(this.strParameters, strParameters))
		{
			// The -1 limit matches getFieldLength for Parameters.
			this.strParameters = testLenAndSet(strParameters, -1);
			bDirty = true;
		}
	}

	/**
	 * Because of closeOnCompletion the statement closes once the caller closes the returned
	 * ResultSet, so the caller owns that ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement	stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String	strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// If the query fails, no ResultSet exists to trigger closeOnCompletion, so the
			// statement is closed here before the exception is passed on.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null DBID drops that condition, while BannerID and SequenceID are always filtered. For
	 * example, (null, 3, 1) gives " WHERE  BannerID = " plus quote of 3, then " AND  SequenceID =
	 * " plus quote of 1.
	 */
	public static ResultSet getMatchingRowsR(	Connection conn, String strDBID,
		int nBannerID, int nSequenceID) throws SQLException
		{
			String	strWhere = " WHERE ";
			String	strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

			if (strDBID != null)
			{
				strQuery += strWhere + " DBID = " + quote(conn, strDBID);
				strWhere = " AND ";
			}

			strQuery += strWhere + " BannerID = " + quote(conn, nBannerID);
			strWhere = " AND ";

			strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
			strWhere = " AND ";

			// The statement is created only after the query text is complete and, as in
			// getAllRowsR, is closed either by closing the returned ResultSet or by the catch
			// block on failure.
			Statement	stmt = conn.createStatement();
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
