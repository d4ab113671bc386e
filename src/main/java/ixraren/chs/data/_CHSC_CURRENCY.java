/*
 * Holds one row of the CHSC_CURRENCY table, with string Currency and Country columns and a
 * BigDecimal Conversion column, and moves it to and from the database through JDBC. Rows are
 * loaded from getAllRowsR or getMatchingRowsR through the constructor or set(ResultSet), changed
 * through setters that mark bDirty, and written back by insert, update and delete. Currency is the
 * key: strKeyCurrency, set on load, insert and update, is what getWhereFilter matches. Conversion
 * passes through doBDRounding whenever insert or update writes it.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_CURRENCY extends DBObject
{

	/**
	 * These are the column positions for set(ResultSet) and the parameter indexes for insert and
	 * update alike, so they must track the order CURRENCY,COUNTRY,CONVERSION.
	 */
	public static final int DB_COL_Currency = 1;
	
	public static final int DB_COL_Country = 2;
	
	public static final int DB_COL_Conversion = 3;

	/////////////////////////////////////////////////////////////////////////

	protected String strKeyCurrency;

	protected String strCurrency;
	
	protected String strCountry;
	
	/**
	 * Starts as BigDecimal.ZERO after clear, but set(ResultSet) leaves it null when the column is
	 * SQL NULL.
	 */
	protected BigDecimal bdConversion;


	//////////////////////////////////////////////////////////////////////////////

	public _CHSC_CURRENCY( ResultSet res ) throws SQLException { set( res ); }

	public _CHSC_CURRENCY( ) throws SQLException { clear( null ); clearKeys( null ); }

	//////////////////////////////////////////////////////////////////////////////
	// common DBObject section
	//////////////////////////////////////////////////////////////////////////////

	public String get(String strColName)
	{

		if (strColName.compareToIgnoreCase("Currency") == 0) return strCurrency;

		if (strColName.compareToIgnoreCase("Country") == 0) return strCountry;

		if (strColName.compareToIgnoreCase("Conversion") == 0) return bdConversion == null ? null : bdConversion.toString();

		return null;
	}

	public void setByName(String strColName, String strValue)
	{
		if (strColName.compareToIgnoreCase("Currency") == 0) setCurrency(strValue);

		if (strColName.compareToIgnoreCase("Country") == 0) setCountry(strValue);

		// Text goes through bdOrZero before reaching setConversion, which takes a BigDecimal.
		if (strColName.compareToIgnoreCase("Conversion") == 0) setConversion(bdOrZero(strValue));
	}

	public String get(int nCol)
	{

		if (nCol == DB_COL_Currency) return getCurrency();

		if (nCol == DB_COL_Country) return getCountry();

		if (nCol == DB_COL_Conversion) return getConversion() == null ? null : getConversion().toString();

		return null;
	}

	public int getFieldLength(int nCol)
	{

		// Country is 255 wide here; Conversion reports 6, the same figure later passed to
		// doBDRounding.
		if (nCol == DB_COL_Currency) return 3;

		if (nCol == DB_COL_Country) return 255;

		if (nCol == DB_COL_Conversion) return 6;

		return -1;
	}

	public int getFieldLength(String strColName)
	{

		if (strColName.compareToIgnoreCase("Currency") == 0) return 3;

		if (strColName.compareToIgnoreCase("Country") == 0) return 255;

		if (strColName.compareToIgnoreCase("Conversion") == 0) return 6;

		return -1;
	}

	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_Currency) setCurrency(strValue);

		if (nCol == DB_COL_Country) setCountry(strValue);

		if (nCol == DB_COL_Conversion) setConversion(bdOrZero(strValue));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("CURRENCY,COUNTRY,CONVERSION");
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getTableName() { return "CHSC_CURRENCY"; }
	public static String getTableNameS() { return "CHSC_CURRENCY"; }

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		strCurrency = "";
		strCountry = "";
		// clear leaves Conversion at zero, not null, so a fresh object inserts 0 unless it is set.
		bdConversion = BigDecimal.ZERO;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		// Only the Currency key is reset; Country, Conversion, bDirty and strKeyCurrency keep
		// their values.
		strCurrency = "";
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		strCurrency = res.getString(DB_COL_Currency);
		// Trailing blanks are stripped from the strings, so "AB " becomes "AB"; Conversion is
		// stored as the driver returns it, with no trimming or rounding.
		if (strCurrency != null) strCurrency = StringExtras.rtrim(strCurrency);
		strCountry = res.getString(DB_COL_Country);
		if (strCountry != null) strCountry = StringExtras.rtrim(strCountry);
		bdConversion = res.getBigDecimal(DB_COL_Conversion);

		strKeyCurrency = strCurrency;
	}

	public void copyAll(_CHSC_CURRENCY obj)
	{
		strCurrency = obj.strCurrency;
		strCountry = obj.strCountry;
		// BigDecimal is immutable, so sharing the reference cannot let one object change the
		// other's value; keys and flags are not copied.
		bdConversion = obj.bdConversion;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery =
			"INSERT INTO " + getTableName() + "(" + conditionSelectListS("CURRENCY,COUNTRY,CONVERSION") +
				")VALUES(?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Currency, strCurrency);
				stmt.setString(DB_COL_Country, strCountry);
				// Conversion goes through doBDRounding with the column name and the numbers 6 and
				// 4 instead of being bound raw; update makes the same call, so the two must change
				// together.
				stmt.setBigDecimal(DB_COL_Conversion, doBDRounding("Conversion", bdConversion, 6, 4));


			stmt.execute();
		}

		// Reached only if execute returns; an exception leaves the key, bNew and bDirty as they
		// were and skips postInsert.
		strKeyCurrency = strCurrency;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// The WHERE text is built from strKeyCurrency before it is refreshed below, so changing
		// Currency from "AB" to "AC" rewrites the row still matched by "AB".
		String strQuery = "UPDATE " + getTableName() + " SET " +

			conditionSelectListS("CURRENCY=?,COUNTRY=?,CONVERSION=? ") + getWhereFilter( conn );
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			stmt.setString(DB_COL_Currency, strCurrency);
				stmt.setString(DB_COL_Country, strCountry);
				stmt.setBigDecimal(DB_COL_Conversion, doBDRounding("Conversion", bdConversion, 6, 4));


			stmt.execute();

			bDirty = false;
			strKeyCurrency = strCurrency;

		}

	postUpdate(conn);

}

	public String getWhereFilter(Connection conn)
	{

		// Currency alone identifies the row; its stored key goes in as quoted text, leaving the
		// three placeholders in update as the only parameters.
		String strQuery =
			" WHERE " +
			"Currency = " + quote(conn, strKeyCurrency);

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

		// Only bDirty is cleared; bNew remains false after the row is gone.
		bDirty = false;

		postDelete(conn);
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getCurrency()
	{
		return strCurrency;
	}

	public String getCountry()
	{
		return strCountry;
	}

	public BigDecimal getConversion()
	{
		return bdConversion;
	}

	public void setCurrency(String str)
	{

		if (isChange(strCurrency, str))
		{
			strCurrency = testLenAndSet(str, 3);
			bDirty = true;
		}
	}

	public void setCountry(String str)
	{

		if (isChange(strCountry, str))
		{
			strCountry = testLenAndSet(str, 255);
			bDirty = true;
		}
	}

	public void setConversion(BigDecimal bd)
	{

		if (isChange(bdConversion, bd))
		{
			bdConversion = bd;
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
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strCurrency) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// A null currency skips the WHERE clause and returns every row, as getAllRowsR does.
		if (strCurrency != null)
		{
			strQuery += strWhere + " Currency = " + quote(conn, strCurrency);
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
