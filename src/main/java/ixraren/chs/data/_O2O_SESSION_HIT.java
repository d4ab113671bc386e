/*
 * Maps one row of the O2O_SESSION_HIT table to a mutable object keyed by ExternalDBID, SessionID
 * and SequenceID, with field access by name, by column number or through typed getters and
 * setters. Rows come in through set(ResultSet), usually fed by the static query helpers. Setters
 * record changes in bDirty, and insert, update and delete write back through JDBC between the
 * inherited pre and post hooks. The key snapshot fields tie these together: loading or writing a
 * row refreshes them, and every UPDATE or DELETE targets the row they name.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * O2O_SESSION_HIT
 * @see DBObject
 */

public abstract class _O2O_SESSION_HIT extends DBObject
{
	/**
	 * Column positions 1 to 8, used both as ResultSet column indices in set(rs) and as parameter
	 * indices in insert and update, so they must follow the order of the select list and of the
	 * placeholders.
	 */
	public static final int DB_COL_ExternalDBID = 1;
	public static final int DB_COL_SessionID = 2;
	public static final int DB_COL_SequenceID = 3;
	public static final int DB_COL_ResourceKind = 4;
	public static final int DB_COL_ResourceID = 5;
	public static final int DB_COL_PageURL = 6;
	public static final int DB_COL_HitDate = 7;
	public static final int DB_COL_Status = 8;

	/**
	 * Key snapshot taken on load, insert or update; getWhereFilter uses these rather than the current
	 * values, so update can change key columns and still target the stored row.
	 */
	protected String strKeyExternalDBID;
	protected int    nKeySessionID;
	protected int    nKeySequenceID;

	/**
	 * Current values; setters change these and mark bDirty, while the key snapshot above keeps the
	 * last loaded or written key until the next load or write.
	 */
	protected String strExternalDBID;
	protected int    nSessionID;
	protected int    nSequenceID;
	protected String strResourceKind;
	protected String strResourceID;
	protected String strPageURL;
	protected Date dateHitDate;
	protected String strStatus;

	/**
	 * Loads every field and the key snapshot from the current row of rs, which must hold the
	 * select-list columns in DB_COL order.
	 */
	public _O2O_SESSION_HIT(ResultSet rs) throws SQLException
	{
		set(rs);
	}

	/**
	 * clearKeys resets only the key columns, not the key snapshot, which stays null until set(rs),
	 * insert or update.
	 */
	public _O2O_SESSION_HIT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches the name case-insensitively, so "sessionid" also works; numeric fields come back as
	 * decimal text and HitDate through getD2S, an unknown name yields null, and a null name throws
	 * NullPointerException.
	 */
	public String get(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("ExternalDBID") == 0) 
		{
			return strExternalDBID;
		}
		else
		if (strFieldName.compareToIgnoreCase("SessionID") == 0) 
		{
			return ""+nSessionID;
		}
		else
		if (strFieldName.compareToIgnoreCase("SequenceID") == 0) 
		{
			return ""+nSequenceID;
		}
		else
		if (strFieldName.compareToIgnoreCase("ResourceKind") == 0) 
		{
			return strResourceKind;
		}
		else
		if (strFieldName.compareToIgnoreCase("ResourceID") == 0) 
		{
			return strResourceID;
		}
		else
		if (strFieldName.compareToIgnoreCase("PageURL") == 0) 
		{
			return strPageURL;
		}
		else
		if (strFieldName.compareToIgnoreCase("HitDate") == 0) 
		{
			return getD2S(dateHitDate);
		}
		else
		if (strFieldName.compareToIgnoreCase("Status") == 0) 
		{
			return strStatus;
		}
		return null;
	}

	/**
	 * Unknown names are ignored without error; numbers pass through intOrZero and HitDate through
	 * getS2D before reaching the typed setter, so dirty tracking and length limits still apply.
	 */
	public void setByName(String strFieldName, String strValue)
	{
		if (strFieldName.compareToIgnoreCase("ExternalDBID") == 0) 
		{
			setExternalDBID(strValue);
		}
		if (strFieldName.compareToIgnoreCase("SessionID") == 0) 
		{
			setSessionID(intOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("SequenceID") == 0) 
		{
			setSequenceID(intOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("ResourceKind") == 0) 
		{
			setResourceKind(strValue);
		}
		if (strFieldName.compareToIgnoreCase("ResourceID") == 0) 
		{
			setResourceID(strValue);
		}
		if (strFieldName.compareToIgnoreCase("PageURL") == 0) 
		{
			setPageURL(strValue);
		}
		if (strFieldName.compareToIgnoreCase("HitDate") == 0) 
		{
			setHitDate(getS2D(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Status") == 0) 
		{
			setStatus(strValue);
		}
	}

	/**
	 * Same mapping as get(String) but by DB_COL number; any number outside 1 to 8 returns null.
	 */
	public String get(int nFieldNo)
	{
		if (nFieldNo == DB_COL_ExternalDBID)
		{
			return getExternalDBID();
		}
		if (nFieldNo == DB_COL_SessionID)
		{
			return ""+getSessionID();
		}
		if (nFieldNo == DB_COL_SequenceID)
		{
			return ""+getSequenceID();
		}
		if (nFieldNo == DB_COL_ResourceKind)
		{
			return getResourceKind();
		}
		if (nFieldNo == DB_COL_ResourceID)
		{
			return getResourceID();
		}
		if (nFieldNo == DB_COL_PageURL)
		{
			return getPageURL();
		}
		if (nFieldNo == DB_COL_HitDate)
		{
			return getD2S(getHitDate());
		}
		if (nFieldNo == DB_COL_Status)
		{
			return getStatus();
		}
		return null;
	}

	/**
	 * Limits match the lengths the string setters pass to testLenAndSet; -1 marks the int and date
	 * columns and any unknown column.
	 */
	public int getFieldLength(int nFieldNo)
	{
		if (nFieldNo == DB_COL_ExternalDBID)
		{
			return 32;
		}
		if (nFieldNo == DB_COL_SessionID)
		{
			return -1;
		}
		if (nFieldNo == DB_COL_SequenceID)
		{
			return -1;
		}
		if (nFieldNo == DB_COL_ResourceKind)
		{
			return 1;
		}
		if (nFieldNo == DB_COL_ResourceID)
		{
			return 128;
		}
		if (nFieldNo == DB_COL_PageURL)
		{
			return 2048;
		}
		if (nFieldNo == DB_COL_HitDate)
		{
			return -1;
		}
		if (nFieldNo == DB_COL_Status)
		{
			return 32;
		}
		return -1;
	}

	/**
	 * Name-based twin of getFieldLength(int), matched case-insensitively, with the same -1 for
	 * non-text and unknown names.
	 */
	public int getFieldLength(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("ExternalDBID") == 0) 
		{
			return 32;
		}
		if (strFieldName.compareToIgnoreCase("SessionID") == 0) 
		{
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("SequenceID") == 0) 
		{
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("ResourceKind") == 0) 
		{
			return 1;
		}
		if (strFieldName.compareToIgnoreCase("ResourceID") == 0) 
		{
			return 128;
		}
		if (strFieldName.compareToIgnoreCase("PageURL") == 0) 
		{
			return 2048;
		}
		if (strFieldName.compareToIgnoreCase("HitDate") == 0) 
		{
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("Status") == 0) 
		{
			return 32;
		}
		return -1;
	}

	/**
	 * Column-number twin of setByName; numbers outside 1 to 8 change nothing.
	 */
	public void set(int nFieldNo, String strValue)
	{
		if (nFieldNo == DB_COL_ExternalDBID) 
		{
			setExternalDBID(strValue);
		}
		if (nFieldNo == DB_COL_SessionID) 
		{
			setSessionID(intOrZero(strValue));
		}
		if (nFieldNo == DB_COL_SequenceID) 
		{
			setSequenceID(intOrZero(strValue));
		}
		if (nFieldNo == DB_COL_ResourceKind) 
		{
			setResourceKind(strValue);
		}
		if (nFieldNo == DB_COL_ResourceID) 
		{
			setResourceID(strValue);
		}
		if (nFieldNo == DB_COL_PageURL) 
		{
			setPageURL(strValue);
		}
		if (nFieldNo == DB_COL_HitDate) 
		{
			setHitDate(getS2D(strValue));
		}
		if (nFieldNo == DB_COL_Status) 
		{
			setStatus(strValue);
		}
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// Insert names the same columns in the same order, so set(rs) can read query results by
		// DB_COL index.
		return conditionSelectListS("EXTERNALDBID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS");
	}


	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "O2O_SESSION_HIT";
	}

	/**
	 * Resets every value field to empty or zero and marks the object new, but leaves bDirty and
	 * the key snapshot as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strExternalDBID = "";
		nSessionID = 0;
		nSequenceID = 0;
		strResourceKind = "" ;
		strResourceID = "" ;
		strPageURL = "" ;
		// HitDate comes from getDBTime with the given connection; the no-argument constructor
		// passes null here.
		dateHitDate = getDBTime(conn);
		strStatus = "" ;
	}

	/**
	 * Repeats clear's reset of the three key columns only; the other fields keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strExternalDBID = "";
		nSessionID = 0;
		nSequenceID = 0;
	}

	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strExternalDBID = rs.getString(DB_COL_ExternalDBID);
		if (strExternalDBID != null)
		{
			strExternalDBID = StringExtras.rtrim(strExternalDBID);
		}
		// getInt gives 0 for SQL NULL, so a NULL SessionID or SequenceID reads as 0.
		nSessionID = rs.getInt(DB_COL_SessionID);
		nSequenceID = rs.getInt(DB_COL_SequenceID);
		strResourceKind = rs.getString(DB_COL_ResourceKind);
		if (strResourceKind != null)
		{
			strResourceKind = StringExtras.rtrim(strResourceKind);
		}
		strResourceID = rs.getString(DB_COL_ResourceID);
		if (strResourceID != null)
		{
			strResourceID = StringExtras.rtrim(strResourceID);
		}
		strPageURL = rs.getString(DB_COL_PageURL);
		if (strPageURL != null)
		{
			strPageURL = StringExtras.rtrim(strPageURL);
		}
		// A NULL HitDate leaves dateHitDate null, which insert and update bind back as NULL.
		dateHitDate = rs.getTimestamp(DB_COL_HitDate);
		strStatus = rs.getString(DB_COL_Status);
		if (strStatus != null)
		{
			strStatus = StringExtras.rtrim(strStatus);
		}
		// Snapshot taken after rtrim, so getWhereFilter compares the trimmed key values.
		strKeyExternalDBID = strExternalDBID;
		nKeySessionID = nSessionID;
		nKeySequenceID = nSequenceID;
	}

	/**
	 * Copies the eight value fields only; bNew, bDirty and the key snapshot stay with this object,
	 * so a later update still targets this object's own stored row.
	 */
	public void copyAll(_O2O_SESSION_HIT src)
	{
		strExternalDBID = src.strExternalDBID;
		nSessionID = src.nSessionID;
		nSequenceID = src.nSequenceID;
		strResourceKind = src.strResourceKind;
		strResourceID = src.strResourceID;
		strPageURL = src.strPageURL;
		dateHitDate = src.dateHitDate;
		strStatus = src.strStatus;
	}

	public void insert(Connection conn) throws SQLException
	{
		// The hook runs before any value is bound, so field values it changes are the ones
		// written.
		preInsert(conn);
		String query = "INSERT INTO " + getTableName() + "(" +
				conditionSelectListS("EXTERNALDBID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS") + 
			")VALUES(?,?,?,?,?,?,?,?)";
		try (
			PreparedStatement stmt = conn.prepareStatement(query)
		) {
				stmt.setString(DB_COL_ExternalDBID, strExternalDBID);
				stmt.setInt(DB_COL_SessionID, nSessionID);
				stmt.setInt(DB_COL_SequenceID, nSequenceID);
				stmt.setString(DB_COL_ResourceKind, strResourceKind);
				stmt.setString(DB_COL_ResourceID, strResourceID);
				stmt.setString(DB_COL_PageURL, strPageURL);
				// The java.util.Date is wrapped as a Timestamp to keep the time of day; a null
				// date is bound as NULL.
				stmt.setTimestamp(DB_COL_HitDate, dateHitDate == null ? null : new 	Timestamp(dateHitDate.getTime()));
				stmt.setString(DB_COL_Status, strStatus);

				stmt.execute();
		}
		// Snapshot and flags change only after execute returns; an SQLException leaves the object
		// still new with its old snapshot.
		strKeyExternalDBID = strExternalDBID;
		nKeySessionID = nSessionID;
		nKeySequenceID = nSequenceID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET binds all eight current values by position, while the WHERE part comes from the old
		// key snapshot; for example a row loaded with SequenceID 1 and then given setSequenceID(2)
		// is updated WHERE SequenceID = quote(1), and afterwards nKeySequenceID is 2.
		String query = "UPDATE " + getTableName() + " SET " +
			conditionSelectListS("EXTERNALDBID=?,SESSIONID=?,SEQUENCEID=?,RESOURCEKIND=?,RESOURCEID=?,PAGEURL=?,HITDATE=?,STATUS=? ") + getWhereFilter(conn);
		try (
			PreparedStatement stmt = conn.prepareStatement(query)
		) {
				stmt.setString(DB_COL_ExternalDBID, strExternalDBID);
				stmt.setInt(DB_COL_SessionID, nSessionID);
				stmt.setInt(DB_COL_SequenceID, nSequenceID);
				stmt.setString(DB_COL_ResourceKind, strResourceKind);
				stmt.setString(DB_COL_ResourceID, strResourceID);
				stmt.setString(DB_COL_PageURL, strPageURL);
				stmt.setTimestamp(DB_COL_HitDate, dateHitDate == null ? null : new 	Timestamp(dateHitDate.getTime()));
				stmt.setString(DB_COL_Status, strStatus);

				stmt.execute();
				bDirty = false;
		}
		// Refreshed only after a successful execute, so a failed update can be retried against the
		// same stored key.
		strKeyExternalDBID = strExternalDBID;
		nKeySessionID = nSessionID;
		nKeySequenceID = nSequenceID;
		postUpdate(conn);
	}

	/**
	 * Reads the key snapshot, not the current fields, and is shared by update and delete.
	 */
	public String getWhereFilter(Connection conn)
	{
		String query = " WHERE ExternalDBID = " + quote(conn, strKeyExternalDBID) + " AND SessionID = " + quote(conn, nKeySessionID) + " AND SequenceID = " + quote(conn, nKeySequenceID) + "";
		return query;
	}

	/**
	 * A plain Statement is enough because the filter carries no placeholders; bNew keeps its value
	 * after the row is deleted.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String query = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (
			Statement stmt = conn.createStatement()
		) {
				stmt.execute(query);
		}
		bDirty = false;
		postDelete(conn);
	}


	public String getExternalDBID()
	{
		return strExternalDBID;
	}

	public int getSessionID()
	{
		return nSessionID;
	}

	public int getSequenceID()
	{
		return nSequenceID;
	}

	public String getResourceKind()
	{
		return strResourceKind;
	}

	public String getResourceID()
	{
		return strResourceID;
	}

	public String getPageURL()
	{
		return strPageURL;
	}

	public Date getHitDate()
	{
		return dateHitDate;
	}

	public String getStatus()
	{
		return strStatus;
	}

	/**
	 * Like the other string setters, marks bDirty only when isChange reports a difference, so
	 * setting the same value again leaves the object clean; the value passes through testLenAndSet
	 * with the getFieldLength limit.
	 */
	public void setExternalDBID(String strValue)
	{
		if (isChange(strExternalDBID, strValue))
		{
			strExternalDBID = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}

	public void setSessionID(int nValue)
	{
		if (nSessionID != nValue)
		{
			nSessionID = nValue;
			bDirty = true;
		}
	}

	public void setSequenceID(int nValue)
	{
		if (nSequenceID != nValue)
		{
			nSequenceID = nValue;
			bDirty = true;
		}
	}

	public void setResourceKind(String strValue)
	{
		if (isChange(strResourceKind, strValue))
		{
			strResourceKind = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	public void setResourceID(String strValue)
	{
		if (isChange(strResourceID, strValue))
		{
			strResourceID = testLenAndSet(strValue, 128);
			bDirty = true;
		}
	}

	public void setPageURL(String strValue)
	{
		if (isChange(strPageURL, strValue))
		{
			strPageURL = testLenAndSet(strValue, 2048);
			bDirty = true;
		}
	}

	/**
	 * The date goes in without testLenAndSet because this column has no text length.
	 */
	public void setHitDate(Date dateValue)
	{
		if (isChange(dateHitDate, dateValue))
		{
			dateHitDate = dateValue;
			bDirty = true;
		}
	}

	public void setStatus(String strValue)
	{
		if (isChange(strStatus, strValue))
		{
			strStatus = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}

	/**
	 * The returned ResultSet is tied to the Statement created here; closing the ResultSet
	 * closes the Statement too.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + "";
		try
		{
			// On success the Statement stays open until the caller closes the ResultSet; on
			// failure it is closed here before rethrowing.
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}


	/**
	 * Only ExternalDBID can be skipped, by passing null; both int keys always filter, so passing 0
	 * matches only rows where that column is 0. For example (null, 7, 3) builds WHERE SessionID =
	 * quote(7) AND SequenceID = quote(3).
	 */
	public static ResultSet getMatchingRowsR(Connection conn,  String strExternalDBID, int nSessionID, int nSequenceID) throws SQLException
	{
		String qWhere = " WHERE ";
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + "";
		if (strExternalDBID != null)
		{
			query += qWhere + " ExternalDBID = " + quote(conn, strExternalDBID);
			qWhere = " AND ";
		}
		query += qWhere + " SessionID = " + quote(conn, nSessionID);
		qWhere = " AND ";
		query += qWhere + " SequenceID = " + quote(conn, nSequenceID);
		qWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
