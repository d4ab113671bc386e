/*
 * Replacement written from this project's callers: the base of every generated row class
 * (ixraren.chs.data._X). A row keeps its values in fields, reads itself from a ResultSet in
 * getSelectListS order, writes itself with insert/update/delete, and knows whether it is new
 * (bNew) or changed (bDirty). The static helpers build SQL text: quoting, select lists, DB time
 * and a few functions that differ by database kind.
 */
package ixraren.sql;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import norian.sql.Quote;

public abstract class DBObject
{
	/** The row is not (yet) in the database: save inserts it. */
	protected boolean bNew = true;
	/** A value changed since the row was read or written: save updates it. */
	protected boolean bDirty = false;

	/**
	 * Set once a PostgreSQL pool is up. Names the select lists write in double quotes ("DEFAULT",
	 * "KILL", "COUNT") are kept quoted: OASIS.sql creates those columns quoted the same way.
	 */
	static boolean bSQLDoubleRemoveQuotes = false;

	/** Text form of dates in get/setByName. */
	static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	static final String[] DATE_PARSE = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "MM/dd/yy" };

	// ----- the generated contract

	public abstract String get(String strName);

	public abstract void setByName(String strName, String strValue);

	public abstract String get(int nColumn);

	public abstract void set(int nColumn, String strValue);

	public abstract void set(ResultSet res) throws SQLException;

	public abstract void clear(Connection conn) throws SQLException;

	public abstract void clearKeys(Connection conn) throws SQLException;

	public abstract void insert(Connection conn) throws SQLException;

	public abstract void update(Connection conn) throws SQLException;

	public abstract void delete(Connection conn) throws SQLException;

	public String getTableName()
	{
		return null;
	}

	public String getSelectList()
	{
		return null;
	}

	/** " WHERE key = value ..." that finds this row by the key it was read or inserted with. */
	public String getWhereFilter(Connection conn)
	{
		return "";
	}

	/** -1: no length limit (numbers, dates, BLOBs, long text). */
	public int getFieldLength(int nColumn)
	{
		return -1;
	}

	public int getFieldLength(String strName)
	{
		return -1;
	}

	/**
	 * Inserts a new row, updates a changed one, does nothing for an unchanged one. Changed is
	 * isDirty(), which rows with lines override to count a changed line.
	 */
	public void save(Connection conn) throws SQLException
	{
		if (bNew)
			insert(conn);
		else if (isDirty())
			update(conn);
	}

	public boolean isNew()
	{
		return bNew;
	}

	public boolean isDirty()
	{
		return bDirty;
	}

	public void setDirty(boolean b)
	{
		bDirty = b;
	}

	// ----- hooks around the writes (nothing by default)

	protected void preInsert(Connection conn) throws SQLException
	{
	}

	protected void postInsert(Connection conn) throws SQLException
	{
	}

	protected void preUpdate(Connection conn) throws SQLException
	{
	}

	protected void postUpdate(Connection conn) throws SQLException
	{
	}

	protected void preDelete(Connection conn) throws SQLException
	{
	}

	protected void postDelete(Connection conn) throws SQLException
	{
	}

	// ----- change tests for the setters

	/** A text field shows a NULL column as "": writing that back is no change. */
	protected static boolean isChange(String str1, String str2)
	{
		return !(str1 == null ? "" : str1).equals(str2 == null ? "" : str2);
	}

	protected static boolean isChange(int n1, int n2)
	{
		return n1 != n2;
	}

	protected static boolean isChange(Date date1, Date date2)
	{
		if (date1 == null || date2 == null)
			return date1 != date2;
		return date1.getTime() != date2.getTime();
	}

	protected static boolean isChange(BigDecimal bd1, BigDecimal bd2)
	{
		if (bd1 == null || bd2 == null)
			return bd1 != bd2;
		return bd1.compareTo(bd2) != 0;
	}

	protected static boolean isChange(byte[] ab1, byte[] ab2)
	{
		return !Arrays.equals(ab1, ab2);
	}

	/** A row nobody filled in: new and unchanged. Row classes with content rules override this. */
	public boolean isBlank()
	{
		return bNew && !bDirty;
	}

	/** The columns of getSelectList, as written there (without double quotes). */
	public String[] getSelectListColumnNames()
	{
		String strList = getSelectList();
		if (strList == null)
			return new String[0];
		String[] astr = strList.split(",");
		for (int n = 0; n < astr.length; n++)
			astr[n] = astr[n].trim().replace("\"", "");
		return astr;
	}

	/** True for null, empty or only blanks. */
	public static boolean isBlank(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/** The text cut to the column length (nLength < 0: no limit). */
	public static String testLenAndSet(String str, int nLength)
	{
		if (str != null && nLength >= 0 && str.length() > nLength)
			return str.substring(0, nLength);
		return str;
	}

	// ----- text conversions used by get/setByName

	public static int intOrZero(String str)
	{
		if (str == null)
			return 0;
		str = str.trim();
		try
		{
			return Integer.parseInt(str);
		}
		catch (NumberFormatException ex)
		{
			try
			{
				return new BigDecimal(str.replace(",", "")).intValue();
			}
			catch (NumberFormatException ex2)
			{
				return 0;
			}
		}
	}

	public static BigDecimal bdOrZero(String str)
	{
		if (str == null)
			return BigDecimal.ZERO;
		try
		{
			return new BigDecimal(str.trim().replace(",", "").replace("$", ""));
		}
		catch (NumberFormatException ex)
		{
			return BigDecimal.ZERO;
		}
	}

	/**
	 * The value rounded half up to nScale decimals (nScale < 0: as is); nPrecision is the column's
	 * digit count, strName the column, both as the schema gives them. null stays null.
	 */
	public static BigDecimal doBDRounding(String strName, BigDecimal bd, int nPrecision, int nScale)
	{
		if (bd == null || nScale < 0)
			return bd;
		return bd.setScale(nScale, RoundingMode.HALF_UP);
	}

	public static String getD2S_s(Date date)
	{
		if (date == null)
			return null;
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/** Date and time text, same form as getD2S_s. */
	public static String getDT2S_s(Date date)
	{
		return getD2S_s(date);
	}

	public static Date getS2D_s(String str)
	{
		if (str == null || str.trim().length() == 0)
			return null;
		str = str.trim();
		for (String strFormat : DATE_PARSE)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
			sdf.setLenient(false);
			try
			{
				return sdf.parse(str);
			}
			catch (ParseException ex)
			{
			}
		}
		return null;
	}

	public String getD2S(Date date)
	{
		return getD2S_s(date);
	}

	public static Date getS2D(String str)
	{
		return getS2D_s(str);
	}

	/** Date and time text of a value, as get gives it. */
	public String getDT2S(Date date)
	{
		return getDT2S_s(date);
	}

	// ----- transfer XML

	/**
	 * Reads the row from a row element of the transfer XML (ixraren.chs.DBA.appendXML): each child
	 * element is a column, its TYPE attribute (STRING, NUMERIC, DATE, BYTE) tells how the text is
	 * written and NULL="1" marks a null value. Every column goes through setByName; a DATE becomes
	 * getD2S text, BYTE text is handed on as written (the row's setByName decodes it).
	 */
	public void set(org.w3c.dom.Node node)
	{
		org.w3c.dom.NodeList list = node.getChildNodes();
		for (int n = 0; n < list.getLength(); n++)
		{
			org.w3c.dom.Node nodeField = list.item(n);
			if (nodeField.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE)
				continue;
			org.w3c.dom.Element element = (org.w3c.dom.Element) nodeField;
			String strValue = element.getTextContent();
			String strType = element.getAttribute("TYPE");
			if (element.hasAttribute("NULL"))
				strValue = null;
			else if (strType.equals("DATE"))
				strValue = getD2S_s(ixraren.util.Internet.getDate(strValue));
			else if (strType.equals("NUMERIC"))
				strValue = strValue.trim();
			setByName(element.getNodeName(), strValue);
		}
	}

	// ----- SQL text

	/** The column list as it goes into SQL (names in double quotes stay quoted; see bSQLDoubleRemoveQuotes). */
	public static String conditionSelectListS(String strList)
	{
		return strList;
	}

	public static void setSQLDoubleRemoveQuotes(boolean b)
	{
		bSQLDoubleRemoveQuotes = b;
	}

	/** Each column of a select list prefixed with a table alias: "A,B" with "i" gives "i.A,i.B". */
	public static String aliasSelectList(String strList, String strAlias)
	{
		StringBuilder sb = new StringBuilder();
		for (String str : strList.split(","))
		{
			if (sb.length() > 0)
				sb.append(',');
			sb.append(strAlias).append('.').append(str.trim());
		}
		return sb.toString();
	}

	/** A string literal: 'O''Brien'; null gives NULL. */
	public static String quote(String str)
	{
		if (str == null)
			return "NULL";
		return "'" + str.replace("'", "''") + "'";
	}

	public static String quote(Connection conn, String str)
	{
		return quote(str);
	}

	/** A number literal as plain digits; null gives NULL. */
	public static String quote(BigDecimal bd)
	{
		return bd == null ? "NULL" : bd.toPlainString();
	}

	public static String quote(int n)
	{
		return Integer.toString(n);
	}

	public static String quote(Connection conn, int n)
	{
		return Integer.toString(n);
	}

	/** A number literal as plain digits; null gives NULL. */
	public static String quote(Connection conn, BigDecimal bd)
	{
		return bd == null ? "NULL" : bd.toPlainString();
	}

	/** A date literal in the form the connection's database reads. */
	public static String quote(Connection conn, Date date)
	{
		if (date == null)
			return "NULL";
		if (conn != null)
			return Quote.getInstance(conn).quote(date);
		return quote(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date));
	}

	/** A date literal of the day alone (time of day 00:00). */
	public static String quoteDateOnly(Connection conn, Date date)
	{
		if (date == null)
			return "NULL";
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
		cal.set(java.util.Calendar.MINUTE, 0);
		cal.set(java.util.Calendar.SECOND, 0);
		cal.set(java.util.Calendar.MILLISECOND, 0);
		return quote(conn, cal.getTime());
	}

	public static String fnTrim(Connection conn, String strExpression)
	{
		return "LTRIM(RTRIM(" + strExpression + "))";
	}

	public static String fnSTDDEV(Connection conn, String strExpression)
	{
		if (RawConnect.isMSSQL(conn))
			return "STDEV(" + strExpression + ")";
		return "STDDEV(" + strExpression + ")";
	}

	/** Whole months from the date in strColumn up to now. */
	public static String fnMonthsFromNow(Connection conn, String strColumn)
	{
		norian.sql.raw.RawConnect raw = norian.sql.raw.RawConnect.getInstance();
		if (raw.isType("PostgreSQL", conn))
			return "((EXTRACT(YEAR FROM AGE(CURRENT_TIMESTAMP, " + strColumn + ")) * 12) + EXTRACT(MONTH FROM AGE(CURRENT_TIMESTAMP, " + strColumn + ")))";
		if (raw.isType("Oracle", conn))
			return "MONTHS_BETWEEN(SYSDATE, " + strColumn + ")";
		return "DATEDIFF(month, " + strColumn + ", GETDATE())";
	}

	// ----- reading

	/** The database's current time; with no connection, this machine's time. */
	public static Date getDBTime(Connection conn)
	{
		if (conn == null)
			return new Date();
		try
		{
			Date date = Quote.getInstance(conn).getServerTime(conn);
			return date == null ? new Date() : date;
		}
		catch (Exception ex)
		{
			return new Date();
		}
	}

	/** The bytes of a BLOB/bytea/image column; null for SQL NULL. */
	public static byte[] getBLOB(ResultSet res, int nColumn) throws SQLException
	{
		return res.getBytes(nColumn);
	}

	/** Closes the ResultSet and the Statement behind it (errors ignored). */
	public static void close(ResultSet res)
	{
		if (res == null)
			return;
		Statement stmt = null;
		try
		{
			stmt = res.getStatement();
		}
		catch (SQLException ex)
		{
		}
		try
		{
			res.close();
		}
		catch (SQLException ex)
		{
		}
		try
		{
			if (stmt != null)
				stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}

	/** Closes the ResultSet, and with bStatement the Statement behind it too. */
	public static void close(ResultSet res, boolean bStatement)
	{
		if (bStatement)
		{
			close(res);
			return;
		}
		try
		{
			if (res != null)
				res.close();
		}
		catch (SQLException ex)
		{
		}
	}

	/** Both arrays in one, a's rows first (null counts as empty). */
	public static DBObject[] concat(DBObject[] a, DBObject[] b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		// a plain DBObject[]: the two arrays may hold different kinds (payments and batches)
		DBObject[] ab = new DBObject[a.length + b.length];
		System.arraycopy(a, 0, ab, 0, a.length);
		System.arraycopy(b, 0, ab, a.length, b.length);
		return ab;
	}

	/** Writes bytes into strColumn of the rows of strTable that strWhere (without WHERE) finds. */
	public static void updateImage(Connection conn, byte[] ab, String strTable, String strColumn, String strWhere) throws SQLException
	{
		String strQuery = "UPDATE " + strTable + " SET " + strColumn + " = ? WHERE " + strWhere;
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setBytes(1, ab);
			stmt.execute();
		}
	}
}
