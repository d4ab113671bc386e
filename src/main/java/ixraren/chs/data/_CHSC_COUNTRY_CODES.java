/*
 * Holds one row of the CHSC_COUNTRY_CODES table, with its two columns ISOCode and Country, and
 * reads and writes it through JDBC. Rows come from getAllRowsR or getMatchingRowsR and are loaded
 * with the constructor or set(ResultSet). The setters mark bDirty on real changes. insert, update
 * and delete write the row back, and update and delete locate it by strKeyISOCode, the ISOCode as
 * last read or written.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_COUNTRY_CODES extends DBObject
{

	/**
	 * Both constants serve as ResultSet column positions in set(ResultSet) and as parameter
	 * indexes in insert and update, so they must follow the order ISOCODE,COUNTRY.
	 */
	public static final int DB_COL_ISOCode = 1;
	
	public static final int DB_COL_Country = 2;

	/////////////////////////////////////////////////////////////////////////

	protected String strKeyISOCode;

	protected String strISOCode;
	
	protected String strCountry;


	//////////////////////////////////////////////////////////////////////////////

	public _CHSC_COUNTRY_CODES( ResultSet res ) throws SQLException { set( res ); }

	/**
	 * strKeyISOCode stays unset until set(ResultSet), insert or update fills it.
	 */
	public _CHSC_COUNTRY_CODES( ) throws SQLException { clear( null ); clearKeys( null ); }

	//////////////////////////////////////////////////////////////////////////////
	// common DBObject section
	//////////////////////////////////////////////////////////////////////////////

	public String get(String strColName)
	{

		if (strColName.compareToIgnoreCase("ISOCode") == 0) return strISOCode;

		if (strColName.compareToIgnoreCase("Country") == 0) return strCountry;

		return null;
	}

	public void setByName(String strColName, String strValue)
	{
		// Separate ifs with no else; a name matching neither column, compared case-insensitively,
		// is ignored.
		if (strColName.compareToIgnoreCase("ISOCode") == 0) setISOCode(strValue);

		if (strColName.compareToIgnoreCase("Country") == 0) setCountry(strValue);
	}

	public String get(int nCol)
	{

		if (nCol == DB_COL_ISOCode) return getISOCode();

		if (nCol == DB_COL_Country) return getCountry();

		return null;
	}

	public int getFieldLength(int nCol)
	{

		// 3 and 32 are the same widths setISOCode and setCountry pass to testLenAndSet; unknown
		// columns give -1.
		if (nCol == DB_COL_ISOCode) return 3;

		if (nCol == DB_COL_Country) return 32;

		return -1;
	}

	public int getFieldLength(String strColName)
	{

		if (strColName.compareToIgnoreCase("ISOCode") == 0) return 3;

		if (strColName.compareToIgnoreCase("Country") == 0) return 32;

		return -1;
	}

	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_ISOCode) setISOCode(strValue);

		if (nCol == DB_COL_Country) setCountry(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("ISOCODE,COUNTRY");
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getTableName() { return "CHSC_COUNTRY_CODES"; }
	public static String getTableNameS() { return "CHSC_COUNTRY_CODES"; }

	public void clear(Connection conn) throws SQLException
	{
		// bNew becomes true while bDirty and strKeyISOCode keep their old values.
		bNew = true;

		strISOCode = "";
		strCountry = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		// ISOCode is the only key column, so only it is reset; Country keeps its value.
		strISOCode = "";
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		strISOCode = res.getString(DB_COL_ISOCode);
		// Trailing blanks are removed, so an ISOCode read as "AB " is held as "AB"; a SQL NULL
		// stays null.
		if (strISOCode != null) strISOCode = StringExtras.rtrim(strISOCode);
		strCountry = res.getString(DB_COL_Country);
		if (strCountry != null) strCountry = StringExtras.rtrim(strCountry);

		strKeyISOCode = strISOCode;
	}

	public void copyAll(_CHSC_COUNTRY_CODES obj)
	{
		// Only values are copied; strKeyISOCode and the flags remain this object's own.
		strISOCode = obj.strISOCode;
		strCountry = obj.strCountry;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery =
			"INSERT INTO " + getTableName() + "(" + conditionSelectListS("ISOCODE,COUNTRY") +
				")VALUES(?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ISOCode, strISOCode);
				stmt.setString(DB_COL_Country, strCountry);


			stmt.execute();
		}

		// Runs only after execute succeeds; on an exception the key, bNew and bDirty keep their
		// prior values and postInsert is skipped.
		strKeyISOCode = strISOCode;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// getWhereFilter runs before strKeyISOCode is refreshed, so renaming a code from "AB" to
		// "AC" sets ISOCode to "AC" on the row still matched by "AB".
		String strQuery = "UPDATE " + getTableName() + " SET " +

			conditionSelectListS("ISOCODE=?,COUNTRY=? ") + getWhereFilter( conn );
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			stmt.setString(DB_COL_ISOCode, strISOCode);
				stmt.setString(DB_COL_Country, strCountry);


			stmt.execute();

			bDirty = false;
			strKeyISOCode = strISOCode;

		}

	postUpdate(conn);

}

	/**
	 * The filter is built from the stored key, not the current value, so update and delete hit the
	 * row as loaded, inserted or updated.
	 */
	public String getWhereFilter(Connection conn)
	{

		// The key goes in as quoted text rather than a parameter, so the placeholder count in
		// update stays at two.
		String strQuery =
			" WHERE " +
			"ISOCode = " + quote(conn, strKeyISOCode);

		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}

		// bNew stays false after deletion; only bDirty is cleared.
		bDirty = false;

		postDelete(conn);
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getISOCode()
	{
		return strISOCode;
	}

	public String getCountry()
	{
		return strCountry;
	}

	public void setISOCode(String str)
	{

		// Nothing is written or marked dirty when isChange reports the value unchanged.
		if (isChange(strISOCode, str))
		{
			strISOCode = testLenAndSet(str, 3);
			bDirty = true;
		}
	}

	public void setCountry(String str)
	{

		if (isChange(strCountry, str))
		{
			strCountry = testLenAndSet(str, 32);
			bDirty = true;
		}
	}

	/**
	 * The Statement stays open because closing it would close the returned ResultSet; closing the ResultSet also closes it.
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
			// When executeQuery fails no ResultSet exists to trigger closeOnCompletion, so the
			// Statement is closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strISOCode) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// A null code adds no WHERE at all, so the query returns every row as getAllRowsR does.
		if (strISOCode != null)
		{
			strQuery += strWhere + " ISOCode = " + quote(conn, strISOCode);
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

//////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
