/*
 * Maps rows of the METRIC_SNAPSHOT table to Java objects and writes them back. A row comes in
 * through set(ResultSet) or starts empty through the no-arg constructor; setters change fields and
 * raise bDirty; insert, update or delete then run SQL on a caller's Connection. The five key
 * columns are held twice: once as working fields and once as strKey/nKey copies taken when a row
 * is read or written. getWhereFilter builds its WHERE clause from those copies. The Attachment
 * column goes through a BLOBField saved after each row statement, and two static queries return
 * open ResultSets laid out in DB_COL_ order.
 */
package ixraren.chs.data;

import ixraren.sql.BLOBField;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public abstract class _METRIC_SNAPSHOT extends DBObject
{
	/**
	 * JDBC column positions start at 1 and follow the column order of getSelectListS;
	 * set(ResultSet), get(int) and set(int, String) all index by them.
	 */
	public static final int 	DB_COL_DBID						= 1;
	public static final int 	DB_COL_MetricID					= 2;
	public static final int 	DB_COL_UserID					= 3;
	public static final int 	DB_COL_SequenceID				= 4;
	public static final int 	DB_COL_SnapshotType				= 5;
	public static final int 	DB_COL_UpdateDate				= 6;
	public static final int 	DB_COL_Attachment				= 7;

	/**
	 * Key copies hold the key values last read from or written to the database, so a change to a
	 * working key field does not move the row that update or delete targets.
	 */
	protected String			strKeyDBID;
	protected int				nKeyMetricID;
	protected String			strKeyUserID;
	protected int				nKeySequenceID;
	protected String			strKeySnapshotType;
	protected String			strDBID;
	protected int				nMetricID;
	protected String			strUserID;
	protected int				nSequenceID;
	protected String			strSnapshotType;
	protected Date				dateUpdateDate;
	/**
	 * Attachment is never in the INSERT or UPDATE column lists; it is written separately by
	 * blobAttachment.save.
	 */
	protected BLOBField			blobAttachment					= new BLOBField(this, "Attachment");

	public _METRIC_SNAPSHOT(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * clear passes no Connection to getDBTime for UpdateDate; the strKey/nKey copies are not
	 * touched here and stay at their defaults (null strings, zero ints).
	 */
	public _METRIC_SNAPSHOT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	@Override
	public String get(String name)
	{
		// Names match case-insensitively, and ints come back as decimal text. Attachment and any
		// unknown name return null.
		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		else if (name.compareToIgnoreCase("MetricID") == 0)
			return "" + nMetricID;
		else if (name.compareToIgnoreCase("UserID") == 0)
			return strUserID;
		else if (name.compareToIgnoreCase("SequenceID") == 0)
			return "" + nSequenceID;
		else if (name.compareToIgnoreCase("SnapshotType") == 0)
			return strSnapshotType;
		else if (name.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		else if (name.compareToIgnoreCase("Attachment") == 0)
			return null;
		return null;
	}

	@Override
	public void setByName(String name, String strValue)
	{
		// These are separate ifs, not an else-if chain; since the names differ, at most one branch
		// runs. Attachment cannot be set by name, and unknown names are ignored.
		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (name.compareToIgnoreCase("MetricID") == 0)
			setMetricID(intOrZero(strValue));
		if (name.compareToIgnoreCase("UserID") == 0)
			setUserID(strValue);
		if (name.compareToIgnoreCase("SequenceID") == 0)
			setSequenceID(intOrZero(strValue));
		if (name.compareToIgnoreCase("SnapshotType") == 0)
			setSnapshotType(strValue);
		if (name.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
	}

	@Override
	public String get(int index)
	{
		if (index == DB_COL_DBID)
			return getDBID();
		else if (index == DB_COL_MetricID)
			return "" + getMetricID();
		else if (index == DB_COL_UserID)
			return getUserID();
		else if (index == DB_COL_SequenceID)
			return "" + getSequenceID();
		else if (index == DB_COL_SnapshotType)
			return getSnapshotType();
		else if (index == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		return null;
	}

	@Override
	public int getFieldLength(int index)
	{
		// The length 32 for the three string columns is the same limit the setters pass to
		// testLenAndSet; -1 covers non-text columns and unknown indexes.
		if (index == DB_COL_DBID)
			return 32;
		else if (index == DB_COL_MetricID)
			return -1;
		else if (index == DB_COL_UserID)
			return 32;
		else if (index == DB_COL_SequenceID)
			return -1;
		else if (index == DB_COL_SnapshotType)
			return 32;
		else if (index == DB_COL_UpdateDate)
			return -1;
		else if (index == DB_COL_Attachment)
			return -1;
		return -1;
	}

	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DBID") == 0)
			return 32;
		else if (name.compareToIgnoreCase("MetricID") == 0)
			return -1;
		else if (name.compareToIgnoreCase("UserID") == 0)
			return 32;
		else if (name.compareToIgnoreCase("SequenceID") == 0)
			return -1;
		else if (name.compareToIgnoreCase("SnapshotType") == 0)
			return 32;
		else if (name.compareToIgnoreCase("UpdateDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("Attachment") == 0)
			return -1;
		return -1;
	}

	@Override
	public void set(int index, String strValue)
	{
		// Same mapping as setByName but by DB_COL_ index; DB_COL_Attachment and out-of-range
		// indexes change nothing.
		if (index == DB_COL_DBID)
			setDBID(strValue);
		if (index == DB_COL_MetricID)
			setMetricID(intOrZero(strValue));
		if (index == DB_COL_UserID)
			setUserID(strValue);
		if (index == DB_COL_SequenceID)
			setSequenceID(intOrZero(strValue));
		if (index == DB_COL_SnapshotType)
			setSnapshotType(strValue);
		if (index == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
	}

	@Override
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The list names seven columns, but set(ResultSet) reads only the first six; the
		// attachment is read on demand through blobAttachment.
		return conditionSelectListS("DBID,METRICID,USERID,SEQUENCEID,SNAPSHOTTYPE,UPDATEDATE,ATTACHMENT");
	}

	@Override
	public String getTableName()
	{
		return "METRIC_SNAPSHOT";
	}

	public static String getTableNameS()
	{
		return "METRIC_SNAPSHOT";
	}

	@Override
	public void clear(Connection conn) throws SQLException
	{
		// A fresh BLOBField drops any attachment set earlier, so a cleared object saves no stale
		// bytes.
		bNew = true;
		strDBID = "";
		nMetricID = 0;
		strUserID = "";
		nSequenceID = 0;
		strSnapshotType = "";
		dateUpdateDate = getDBTime(conn);
		blobAttachment = new BLOBField(this, "Attachment");
	}

	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nMetricID = 0;
		strUserID = "";
		nSequenceID = 0;
		strSnapshotType = "";
	}

	@Override
	public void set(ResultSet res) throws SQLException
	{
		// A loaded row is neither new nor dirty. rtrim strips trailing padding, so "AB  " becomes
		// "AB", and later isChange tests compare against the trimmed value.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
		{
			strDBID = StringExtras.rtrim(strDBID);
		}
		this.nMetricID = res.getInt(DB_COL_MetricID);
		strUserID = res.getString(DB_COL_UserID);
		if (strUserID != null)
		{
			strUserID = StringExtras.rtrim(strUserID);
		}
		this.nSequenceID = res.getInt(DB_COL_SequenceID);
		strSnapshotType = res.getString(DB_COL_SnapshotType);
		if (strSnapshotType != null)
		{
			strSnapshotType = StringExtras.rtrim(strSnapshotType);
		}
		// getTimestamp returns a Timestamp, a Date subclass, or null for a NULL column.
		this.dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		// The key copies are taken last, after trimming, so getWhereFilter matches the row just
		// read.
		strKeyDBID = strDBID;
		nKeyMetricID = nMetricID;
		strKeyUserID = strUserID;
		nKeySequenceID = nSequenceID;
		strKeySnapshotType = strSnapshotType;
	}

	/**
	 * The BLOBField reference is shared, not duplicated. Key copies and the bNew and bDirty flags
	 * are not copied, so this object still targets its own stored row.
	 */
	public void copyAll(_METRIC_SNAPSHOT obj)
	{
		this.strDBID = obj.strDBID;
		this.nMetricID = obj.nMetricID;
		this.strUserID = obj.strUserID;
		this.nSequenceID = obj.nSequenceID;
		this.strSnapshotType = obj.strSnapshotType;
		this.dateUpdateDate = obj.dateUpdateDate;
		this.blobAttachment = obj.blobAttachment;
	}

	@Override
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// The statement names six columns and binds six parameters in the same order.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,METRICID,USERID,SEQUENCEID,SNAPSHOTTYPE,UPDATEDATE") + ")" + "VALUES(?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(1, strDBID);
			stmt.setInt(2, nMetricID);
			stmt.setString(3, strUserID);
			stmt.setInt(4, nSequenceID);
			stmt.setString(5, strSnapshotType);
			// A null date binds SQL NULL; otherwise the millisecond value is carried into a
			// Timestamp.
			stmt.setTimestamp(6, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}

		// Key copies are taken only after the INSERT succeeds; if execute throws, they and the
		// flags stay as they were.
		strKeyDBID = strDBID;
		nKeyMetricID = nMetricID;
		strKeyUserID = strUserID;
		nKeySequenceID = nSequenceID;
		strKeySnapshotType = strSnapshotType;

		blobAttachment.save(conn);
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	@Override
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET list can rewrite key columns while the WHERE uses the old key copies. For
		// example, changing SequenceID from 3 to 4 updates the row stored with 3, after which
		// nKeySequenceID becomes 4.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,METRICID=?,USERID=?,SEQUENCEID=?,SNAPSHOTTYPE=?,UPDATEDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(1, strDBID);
			stmt.setInt(2, nMetricID);
			stmt.setString(3, strUserID);
			stmt.setInt(4, nSequenceID);
			stmt.setString(5, strSnapshotType);
			stmt.setTimestamp(6, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyMetricID = nMetricID;
			strKeyUserID = strUserID;
			nKeySequenceID = nSequenceID;
			strKeySnapshotType = strSnapshotType;
		}

		blobAttachment.save(conn);
		// Unlike insert, update leaves bNew unchanged.
		postUpdate(conn);
	}

	@Override
	public String getWhereFilter(Connection conn)
	{
		// Each key copy is embedded as a literal through quote instead of a bound parameter. All
		// five conditions are always present, so an object whose key copies were never set builds
		// its filter from those unset values.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND MetricID = " + quote(conn, nKeyMetricID) + " AND UserID = " + quote(conn, strKeyUserID) + " AND SequenceID = " + quote(conn, nKeySequenceID) + " AND SnapshotType = " + quote(conn, strKeySnapshotType);
		return strQuery;
	}

	@Override
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		// bNew stays false and the key copies keep the deleted row's values.
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}

	public int getMetricID()
	{
		return nMetricID;
	}

	public String getUserID()
	{
		return strUserID;
	}

	public int getSequenceID()
	{
		return nSequenceID;
	}

	public String getSnapshotType()
	{
		return strSnapshotType;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public byte[] getAttachment(Connection conn) throws Exception
	{
		return blobAttachment.getBytes(conn);
	}

	public File getAttachmentFile(Connection conn, String strFileName) throws Exception
	{
		return blobAttachment.getFile(conn, strFileName);
	}

	public void setDBID(String strDBID)
	{
		// Only a real change runs testLenAndSet with the 32-character limit and marks the object
		// dirty; setting an equal value leaves bDirty alone.
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setMetricID(int nMetricID)
	{
		if (this.nMetricID != nMetricID)
		{
			this.nMetricID = nMetricID;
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

	public void setSequenceID(int nSequenceID)
	{
		if (this.nSequenceID != nSequenceID)
		{
			this.nSequenceID = nSequenceID;
			bDirty = true;
		}
	}

	public void setSnapshotType(String strSnapshotType)
	{
		if (isChange(this.strSnapshotType, strSnapshotType))
		{
			this.strSnapshotType = testLenAndSet(strSnapshotType, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setAttachment(byte[] bytes)
	{
		// Attachments are not compared, so both setAttachment forms always mark the object dirty.
		blobAttachment.set(bytes);
		bDirty = true;
	}

	public void setAttachment(File file)
	{
		blobAttachment.set(file);
		bDirty = true;
	}

	/**
	 * The Statement stays open so the returned ResultSet can still be read; closing the ResultSet
	 * closes it through closeOnCompletion.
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
			// No ResultSet exists yet for closeOnCompletion to act on, so the Statement is closed
			// here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Each null string argument drops its condition, but MetricID and SequenceID are always
	 * filtered, so 0 matches only rows holding 0. For example, (null, 5, null, 2, null) filters on
	 * MetricID and SequenceID alone.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nMetricID, String strUserID, int nSequenceID, String strSnapshotType) throws SQLException
	{
		// strWhere starts as " WHERE " and switches to " AND " after the first condition, so the
		// keyword appears once.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " MetricID = " + quote(conn, nMetricID);
		strWhere = " AND ";
		if (strUserID != null)
		{
			strQuery += strWhere + " UserID = " + quote(conn, strUserID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
		strWhere = " AND ";
		if (strSnapshotType != null)
		{
			strQuery += strWhere + " SnapshotType = " + quote(conn, strSnapshotType);
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		// Closing the returned ResultSet closes this Statement too; the caller owns it and must
		// close it.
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
