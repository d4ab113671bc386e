package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row bean for the CHSC_SOFTWARE table, keyed on Version. strKeyVersion keeps the key as last read,
 * inserted or updated, so update and delete reach the stored row even after the Version field has been
 * changed.
 */
public abstract class _CHSC_SOFTWARE extends DBObject
{
	public static final int DB_COL_Version = 1;
	public static final int DB_COL_UserID = 2;
	public static final int DB_COL_RefCount = 3;
	public static final int DB_COL_LIC_TO = 4;
	public static final int DB_COL_DatabaseID = 5;

	/**
	 * Key snapshot used by getWhereFilter. Only set(ResultSet), insert and update assign it; setVersion,
	 * clear, clearKeys and copyAll never do.
	 */
	protected String strKeyVersion;
	protected String strVersion;
	protected String strUserID;
	protected int nRefCount;
	protected String strLIC_TO;
	protected String strDatabaseID;

	/** Construct from the current row of a result set. */
	public _CHSC_SOFTWARE(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_SOFTWARE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/** Get a field value. */
	@Override
	public String get(String name)
	{
		// Names match ignoring case; an unknown name returns null. RefCount comes back as decimal
		// text, e.g. 7 gives "7".
		if (name.compareToIgnoreCase("Version") == 0)
			return strVersion;
		if (name.compareToIgnoreCase("UserID") == 0)
			return strUserID;
		if (name.compareToIgnoreCase("RefCount") == 0)
			return "" + nRefCount;
		if (name.compareToIgnoreCase("LIC_TO") == 0)
			return strLIC_TO;
		if (name.compareToIgnoreCase("DatabaseID") == 0)
			return strDatabaseID;
		return null;
	}

	@Override
		public void setByName(String name, String strValue)
	{
		// Unknown names are ignored. RefCount text goes through intOrZero.
		if (name.compareToIgnoreCase("Version") == 0)
			setVersion(strValue);
		if (name.compareToIgnoreCase("UserID") == 0)
			setUserID(strValue);
		if (name.compareToIgnoreCase("RefCount") == 0)
			setRefCount(intOrZero(strValue));
		if (name.compareToIgnoreCase("LIC_TO") == 0)
			setLIC_TO(strValue);
		if (name.compareToIgnoreCase("DatabaseID") == 0)
			setDatabaseID(strValue);
	}

	/** Get a field value. */
	/** @param column: Col number of the field you want to get. */
	@Override
	public String get(int column)
	{
		if (column == _CHSC_SOFTWARE.DB_COL_Version)
			return getVersion();
		if (column == _CHSC_SOFTWARE.DB_COL_UserID)
			return getUserID();
		if (column == _CHSC_SOFTWARE.DB_COL_RefCount)
			return "" + getRefCount();
		if (column == _CHSC_SOFTWARE.DB_COL_LIC_TO)
			return getLIC_TO();
		if (column == _CHSC_SOFTWARE.DB_COL_DatabaseID)
			return getDatabaseID();
		return null;
	}

	/** Get the length of this column. */
	@Override
	public int getFieldLength(int column)
	{
		// These limits match the ones the setters pass to testLenAndSet; -1 marks the integer
		// column and unknown columns.
		if (column == _CHSC_SOFTWARE.DB_COL_Version)
			return 32;
		if (column == _CHSC_SOFTWARE.DB_COL_UserID)
			return 32;
		if (column == _CHSC_SOFTWARE.DB_COL_RefCount)
			return -1;
		if (column == _CHSC_SOFTWARE.DB_COL_LIC_TO)
			return 255;
		if (column == _CHSC_SOFTWARE.DB_COL_DatabaseID)
			return 32;
		return -1;
	}

	/**
	* Get the length of a column by its name.
	* @param name: Name of the field.
	**/
	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("Version") == 0)
			return 32;
		if (name.compareToIgnoreCase("UserID") == 0)
			return 32;
		if (name.compareToIgnoreCase("RefCount") == 0)
			return -1;
		if (name.compareToIgnoreCase("LIC_TO") == 0)
			return 255;
		if (name.compareToIgnoreCase("DatabaseID") == 0)
			return 32;
		return -1;
	}

	/**
	* Set a field value by its column number.
	**/
	/**
	* @param column: Col number of the field you want to set.
	* @param strValue: And this is the value you want to set it to.
	**/
	@Override
	public void set(int column, String strValue)
	{
		if (column == _CHSC_SOFTWARE.DB_COL_Version)
			setVersion(strValue);
		if (column == _CHSC_SOFTWARE.DB_COL_UserID)
			setUserID(strValue);
		if (column == _CHSC_SOFTWARE.DB_COL_RefCount)
			setRefCount(intOrZero(strValue));
		if (column == _CHSC_SOFTWARE.DB_COL_LIC_TO)
			setLIC_TO(strValue);
		if (column == _CHSC_SOFTWARE.DB_COL_DatabaseID)
			setDatabaseID(strValue);
	}

	@Override
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("VERSION,USERID,REFCOUNT,LIC_TO,DATABASEID");
	}

	@Override
	public String getTableName()
	{
		return "CHSC_SOFTWARE";
	}

	public static String getTableNameS()
	{
		return "CHSC_SOFTWARE";
	}

	/**
	* clear() is used to clear all data in this bean.
	**/
	@Override
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strVersion = "";
		strUserID = "";
		nRefCount = 0;
		strLIC_TO = "";
		strDatabaseID = "";
	}

	/**
	* clearKeys() is used to clear only the keys in the bean data.
	**/
	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strVersion = "";
	}

	/**
	* set() is used to copy the ResultSet into bean data. This allows the bean to be "setup" for an action such as an update() or delete() without the need for an additional read call.
	**/
	@Override
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// Columns are read by position, so this order must match getSelectListS: 1 Version, 2
		// UserID, 3 RefCount, 4 LIC_TO, 5 DatabaseID. SQL NULL strings stay null; only non-null
		// values are right-trimmed.
		strVersion = res.getString(1);
		if (strVersion != null)
			strVersion = StringExtras.rtrim(strVersion);
		strUserID = res.getString(2);
		if (strUserID != null)
			strUserID = StringExtras.rtrim(strUserID);
		// getInt gives 0 for a SQL NULL RefCount.
		nRefCount = res.getInt(3);
		strLIC_TO = res.getString(4);
		if (strLIC_TO != null)
			strLIC_TO = StringExtras.rtrim(strLIC_TO);
		strDatabaseID = res.getString(5);
		if (strDatabaseID != null)
			strDatabaseID = StringExtras.rtrim(strDatabaseID);
		// The snapshot is taken after trimming, so the filter uses the trimmed Version.
		strKeyVersion = strVersion;
	}

	/**
	* copyAll() is used to copy another bean's data into this bean.
	**/
	public void copyAll(_CHSC_SOFTWARE obj)
	{
		// Copies data only. strKeyVersion, bNew and bDirty keep their values, so this bean still
		// targets its own stored row.
		strVersion = obj.strVersion;
		strUserID = obj.strUserID;
		nRefCount = obj.nRefCount;
		strLIC_TO = obj.strLIC_TO;
		strDatabaseID = obj.strDatabaseID;
	}

	/**
	* insert() is used to insert bean data into the DBMS.
	**/
	@Override
		public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery;
		strQuery = "INSERT INTO " + getTableName() + "(" + 
			conditionSelectListS("VERSION,USERID,REFCOUNT,LIC_TO,DATABASEID") +
			")VALUES(?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strVersion);
			stmt.setString(2, strUserID);
			stmt.setInt(3, nRefCount);
			stmt.setString(4, strLIC_TO);
			stmt.setString(5, strDatabaseID);
			stmt.execute();
		}
		// Reached only when execute succeeds. On an SQLException the flags and the key snapshot
		// keep their old values and postInsert is not called.
		strKeyVersion = strVersion;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	* update() is used to update bean data in the DBMS using the stored primary key.
	**/
	@Override
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery;
		// VERSION is in the SET list while the WHERE uses strKeyVersion, so setVersion followed by
		// update renames the stored row. strKeyVersion is then advanced, so a later update or
		// delete filters on the new Version.
		strQuery = "UPDATE " + getTableName()+" SET " + conditionSelectListS("VERSION=?,USERID=?,REFCOUNT=?,LIC_TO=?,DATABASEID=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strVersion);
			stmt.setString(2, strUserID);
			stmt.setInt(3, nRefCount);
			stmt.setString(4, strLIC_TO);
			stmt.setString(5, strDatabaseID);
			stmt.execute();
			strKeyVersion = strVersion;
			bDirty = false;
		}
		postUpdate(conn);
	}
	
	@Override
	public String getWhereFilter(Connection conn)
	{
		String strQuery;
		// The key is quoted into the SQL text rather than bound as a parameter; delete uses this
		// same filter.
		strQuery = " WHERE Version = " + quote(conn, strKeyVersion);
		return strQuery;
	}
	
	/**
	* delete() is used to delete a record from the DBMS based on the primary key.
	**/
	@Override
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery;
		strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getVersion()
	{
		return strVersion;
	}

	public String getUserID()
	{
		return strUserID;
	}

	public int getRefCount()
	{
		return nRefCount;
	}

	public String getLIC_TO()
	{
		return strLIC_TO;
	}

	public String getDatabaseID()
	{
		return strDatabaseID;
	}

	public void setVersion(String strVersion)
	{
		// The bean is marked dirty only when isChange reports a difference.
		if (isChange(this.strVersion, strVersion))
		{
			this.strVersion = testLenAndSet(strVersion, 32);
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

	public void setRefCount(int nRefCount)
	{
		if (this.nRefCount != (nRefCount))
		{
			this.nRefCount = nRefCount;
			bDirty = true;
		}
	}

	public void setLIC_TO(String strLIC_TO)
	{
		if (isChange(this.strLIC_TO, strLIC_TO))
		{
			this.strLIC_TO = testLenAndSet(strLIC_TO, 255);
			bDirty = true;
		}
	}

	public void setDatabaseID(String strDatabaseID)
	{
		if (isChange(this.strDatabaseID, strDatabaseID))
		{
			this.strDatabaseID = testLenAndSet(strDatabaseID, 32);
			bDirty = true;
		}
	}

	/**
	 * The statement is not closed here so the returned result set stays usable; closing the
	 * result set closes it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + _CHSC_SOFTWARE.getSelectListS() +
			" FROM " + _CHSC_SOFTWARE.getTableNameS();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strVersion) throws SQLException
	{
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + _CHSC_SOFTWARE.getSelectListS() + " FROM " + _CHSC_SOFTWARE.getTableNameS();//CHSC_SOFTWARE table
		// A null strVersion leaves out the WHERE clause and returns every row.
		if (strVersion != null)
		{
			strQuery += strWhere + " Version = " + quote(conn, strVersion);
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
