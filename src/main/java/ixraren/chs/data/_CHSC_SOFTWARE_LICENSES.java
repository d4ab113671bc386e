/*
 * Maps one row of the CHSC_SOFTWARE_LICENSES table to bean fields and back, on top of DBObject. A
 * bean is filled from the current row of a result set, for example one from getAllRowsR or
 * getMatchingRowsR, through the constructor or set(ResultSet); setters change fields and raise
 * bDirty; insert, update and delete then write through JDBC, each wrapped in the matching pre and
 * post hook. update and delete find their row through getWhereFilter, which filters on the
 * nKeyLicenseNumber snapshot rather than the live field. Column numbers one to six are shared by
 * get and set by column, the select list order and the positional reads in set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_SOFTWARE_LICENSES extends DBObject
{
	/**
	 * Column positions, which must match the order of names in getSelectListS because
	 * set(ResultSet) reads by position.
	 */
	public static final int DB_COL_LicenseNumber = 1;
	public static final int DB_COL_TagName = 2;
	public static final int DB_COL_TagValue = 3;
	public static final int DB_COL_TagKey = 4;
	public static final int DB_COL_TagStart = 5;
	public static final int DB_COL_TagEnd = 6;

	/**
	 * Key snapshot used by getWhereFilter; set(ResultSet) and insert assign it, while update,
	 * setLicenseNumber, clear, clearKeys and copyAll leave it unchanged.
	 */
	protected int nKeyLicenseNumber;
	protected int nLicenseNumber;
	protected String strTagName;
	protected String strTagValue;
	protected String strTagKey;
	protected String strTagStart;
	protected String strTagEnd;

	/** Construct from the current row of a result set. */
	public _CHSC_SOFTWARE_LICENSES(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * clear and clearKeys leave nKeyLicenseNumber at its Java default of 0, so update or delete on
	 * a fresh bean filters on LicenseNumber 0.
	 */
	public _CHSC_SOFTWARE_LICENSES() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/** Get a field value. */
	@Override
	public String get(String name)
	{
		// Names match case-insensitively, so "licensenumber" also hits; the integer key comes back
		// as decimal text, for example 42 gives "42", and an unknown name gives null.
		if (name.compareToIgnoreCase("LicenseNumber") == 0)
			return "" + nLicenseNumber;
		if (name.compareToIgnoreCase("TagName") == 0)
			return strTagName;
		if (name.compareToIgnoreCase("TagValue") == 0)
			return strTagValue;
		if (name.compareToIgnoreCase("TagKey") == 0)
			return strTagKey;
		if (name.compareToIgnoreCase("TagStart") == 0)
			return strTagStart;
		if (name.compareToIgnoreCase("TagEnd") == 0)
			return strTagEnd;
		return null;
	}

	@Override
		public void setByName(String name, String strValue)
	{
		// The checks are independent and an unknown name changes nothing; numeric text goes
		// through intOrZero before reaching the setter.
		if (name.compareToIgnoreCase("LicenseNumber") == 0)
			setLicenseNumber(intOrZero(strValue));
		if (name.compareToIgnoreCase("TagName") == 0)
			setTagName(strValue);
		if (name.compareToIgnoreCase("TagValue") == 0)
			setTagValue(strValue);
		if (name.compareToIgnoreCase("TagKey") == 0)
			setTagKey(strValue);
		if (name.compareToIgnoreCase("TagStart") == 0)
			setTagStart(strValue);
		if (name.compareToIgnoreCase("TagEnd") == 0)
			setTagEnd(strValue);
	}

	/** Get a field value. */
	/** @param column: Col number of the field you want to get. */
	@Override
	public String get(int column)
	{
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_LicenseNumber)
			return "" + getLicenseNumber();
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagName)
			return getTagName();
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagValue)
			return getTagValue();
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagKey)
			return getTagKey();
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagStart)
			return getTagStart();
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagEnd)
			return getTagEnd();
		return null;
	}

	/** Get the length of this column. */
	@Override
	public int getFieldLength(int column)
	{
		// Returns -1 both for the integer column and for an unknown column; the 32 for the text
		// columns is the same limit the setters pass to testLenAndSet.
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_LicenseNumber)
			return -1;
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagName)
			return 32;
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagValue)
			return 32;
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagKey)
			return 32;
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagStart)
			return 32;
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagEnd)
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
		if (name.compareToIgnoreCase("LicenseNumber") == 0)
			return -1;
		if (name.compareToIgnoreCase("TagName") == 0)
			return 32;
		if (name.compareToIgnoreCase("TagValue") == 0)
			return 32;
		if (name.compareToIgnoreCase("TagKey") == 0)
			return 32;
		if (name.compareToIgnoreCase("TagStart") == 0)
			return 32;
		if (name.compareToIgnoreCase("TagEnd") == 0)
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
		// Goes through the setters, so a value equal to the current one leaves bDirty as it was.
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_LicenseNumber)
			setLicenseNumber(intOrZero(strValue));
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagName)
			setTagName(strValue);
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagValue)
			setTagValue(strValue);
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagKey)
			setTagKey(strValue);
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagStart)
			setTagStart(strValue);
		if (column == _CHSC_SOFTWARE_LICENSES.DB_COL_TagEnd)
			setTagEnd(strValue);
	}

	@Override
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("LICENSENUMBER,TAGNAME,TAGVALUE,TAGKEY,TAGSTART,TAGEND");
	}

	@Override
	public String getTableName()
	{
		return "CHSC_SOFTWARE_LICENSES";
	}

	public static String getTableNameS()
	{
		return "CHSC_SOFTWARE_LICENSES";
	}

	/**
	* clear() is used to clear all data in this bean.
	**/
	@Override
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		nLicenseNumber = 0;
		strTagName = "";
		strTagValue = "";
		strTagKey = "";
		strTagStart = "";
		strTagEnd = "";
	}

	/**
	* clearKeys() is used to clear only the keys in the bean data.
	**/
	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		nLicenseNumber = 0;
	}

	/**
	* set() is used to copy the ResultSet into bean data. This allows the bean to be "setup" for an action such as an update() or delete() without the need for an additional read call.
	**/
	@Override
	public void set(ResultSet res) throws SQLException
	{
		// Marks the bean as stored and clean, since its fields now mirror a database row.
		bNew = false;
		bDirty = false;
		// A SQL NULL here reads as 0 under JDBC getInt; null text columns stay null and are not
		// trimmed.
		nLicenseNumber = res.getInt(1);
		strTagName = res.getString(2);
		if (strTagName != null)
			strTagName = StringExtras.rtrim(strTagName);
		strTagValue = res.getString(3);
		if (strTagValue != null)
			strTagValue = StringExtras.rtrim(strTagValue);
		strTagKey = res.getString(4);
		if (strTagKey != null)
			strTagKey = StringExtras.rtrim(strTagKey);
		strTagStart = res.getString(5);
		if (strTagStart != null)
			strTagStart = StringExtras.rtrim(strTagStart);
		strTagEnd = res.getString(6);
		if (strTagEnd != null)
			strTagEnd = StringExtras.rtrim(strTagEnd);
		// Taken last so the snapshot matches the row just read, letting update or delete run
		// without another query.
		nKeyLicenseNumber = nLicenseNumber;
	}

	/**
	* copyAll() is used to copy another bean's data into this bean.
	**/
	public void copyAll(_CHSC_SOFTWARE_LICENSES obj)
	{
		// Neither the key snapshot nor bNew and bDirty are copied, so a later update or delete on
		// this bean still targets the row it was loaded from.
		nLicenseNumber = obj.nLicenseNumber;
		strTagName = obj.strTagName;
		strTagValue = obj.strTagValue;
		strTagKey = obj.strTagKey;
		strTagStart = obj.strTagStart;
		strTagEnd = obj.strTagEnd;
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
			conditionSelectListS("LICENSENUMBER,TAGNAME,TAGVALUE,TAGKEY,TAGSTART,TAGEND") +
			")VALUES(?,?,?,?,?,?)";
		// The six markers are bound in the same order as the column names in the INSERT list
		// above.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setInt(1, nLicenseNumber);
			stmt.setString(2, strTagName);
			stmt.setString(3, strTagValue);
			stmt.setString(4, strTagKey);
			stmt.setString(5, strTagStart);
			stmt.setString(6, strTagEnd);
			stmt.execute();
		}
		// Reached only if execute did not throw; on failure the bean stays new and dirty and
		// postInsert is skipped.
		nKeyLicenseNumber = nLicenseNumber;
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
		// LicenseNumber is in the SET list while the WHERE uses the snapshot, so setLicenseNumber
		// then update rewrites the stored key; the snapshot is not advanced, so a later update or
		// delete still filters on the old number.
		strQuery = "UPDATE " + getTableName()+" SET " + conditionSelectListS("LICENSENUMBER=?,TAGNAME=?,TAGVALUE=?,TAGKEY=?,TAGSTART=?,TAGEND=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setInt(1, nLicenseNumber);
			stmt.setString(2, strTagName);
			stmt.setString(3, strTagValue);
			stmt.setString(4, strTagKey);
			stmt.setString(5, strTagStart);
			stmt.setString(6, strTagEnd);
			stmt.execute();
			// Cleared inside the try only after execute returns, so a failed update leaves the
			// bean dirty.
			bDirty = false;
		}
		postUpdate(conn);
	}
	
	@Override
	public String getWhereFilter(Connection conn)
	{
		String strQuery;
		// The key is placed in the SQL text through quote instead of a bound parameter, and update
		// and delete both append this string.
		strQuery = " WHERE LicenseNumber = " + quote(conn, nKeyLicenseNumber);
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
			// bNew is not changed after the delete, so the bean still counts as stored.
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public int getLicenseNumber()
	{
		return nLicenseNumber;
	}

	public String getTagName()
	{
		return strTagName;
	}

	public String getTagValue()
	{
		return strTagValue;
	}

	public String getTagKey()
	{
		return strTagKey;
	}

	public String getTagStart()
	{
		return strTagStart;
	}

	public String getTagEnd()
	{
		return strTagEnd;
	}

	public void setLicenseNumber(int nLicenseNumber)
	{
		// Only a different value marks the bean dirty; the key snapshot is not touched.
		if (this.nLicenseNumber != (nLicenseNumber))
		{
			this.nLicenseNumber = nLicenseNumber;
			bDirty = true;
		}
	}

	public void setTagName(String strTagName)
	{
		if (isChange(this.strTagName, strTagName))
		{
			// Runs only when isChange reports a difference; testLenAndSet gets the 32 limit that
			// getFieldLength reports for this column.
			this.strTagName = testLenAndSet(strTagName, 32);
			bDirty = true;
		}
	}

	public void setTagValue(String strTagValue)
	{
		if (isChange(this.strTagValue, strTagValue))
		{
			this.strTagValue = testLenAndSet(strTagValue, 32);
			bDirty = true;
		}
	}

	public void setTagKey(String strTagKey)
	{
		if (isChange(this.strTagKey, strTagKey))
		{
			this.strTagKey = testLenAndSet(strTagKey, 32);
			bDirty = true;
		}
	}

	public void setTagStart(String strTagStart)
	{
		if (isChange(this.strTagStart, strTagStart))
		{
			this.strTagStart = testLenAndSet(strTagStart, 32);
			bDirty = true;
		}
	}

	public void setTagEnd(String strTagEnd)
	{
		if (isChange(this.strTagEnd, strTagEnd))
		{
			this.strTagEnd = testLenAndSet(strTagEnd, 32);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The statement stays open after returning; the caller owns it and can close it through
		// getStatement on the returned result set.
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + _CHSC_SOFTWARE_LICENSES.getSelectListS() +
			" FROM " + _CHSC_SOFTWARE_LICENSES.getTableNameS();
		ResultSet res = stmt.executeQuery(strQuery);
		return res;
	}

	public static ResultSet getMatchingRowsR(Connection conn, int nLicenseNumber) throws SQLException
	{
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + _CHSC_SOFTWARE_LICENSES.getSelectListS() + " FROM " + _CHSC_SOFTWARE_LICENSES.getTableNameS();//CHSC_SOFTWARE_LICENSES table
		// The WHERE clause is always added, so this returns only rows whose LicenseNumber equals
		// the argument, including when that is 0.
		strQuery += strWhere + " LicenseNumber = " + quote(conn, nLicenseNumber);
		strWhere = " AND ";
		// As in getAllRowsR, closing the statement is left to the caller holding the result set.
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		return res;
	}

}
