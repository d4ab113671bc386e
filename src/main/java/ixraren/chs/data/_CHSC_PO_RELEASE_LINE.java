/*
 * Maps one row of table CHSC_PO_RELEASE_LINE to an object with ten column fields, where DBID,
 * POID, ReleaseID and LineNumber form the key that update and delete filter on. Rows come in
 * through the ResultSet constructor or set(ResultSet), which read columns by the DB_COL_
 * positions. Those same positions serve as parameter indexes in insert and update, so the select
 * list, the INSERT list and the SET list must keep the constants' order. Setters raise bDirty only
 * on a real change. set, insert and update copy the current key into the key snapshot fields that
 * getWhereFilter reads.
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

public abstract class _CHSC_PO_RELEASE_LINE extends DBObject 
{
	/**
	 * Positions are 1-based and serve both as ResultSet column indexes and as PreparedStatement
	 * parameter indexes, in the order of the list in getSelectListS.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_POID = 2;
	public static final int DB_COL_ReleaseID = 3;
	public static final int DB_COL_LineNumber = 4;
	public static final int DB_COL_LineUID = 5;
	public static final int DB_COL_LineAction = 6;
	public static final int DB_COL_Released = 7;
	public static final int DB_COL_ReleasedDate = 8;
	public static final int DB_COL_EstimatedDate = 9;
	public static final int DB_COL_MFGWarehouse = 10;

	/**
	 * The key snapshot holds the key the row had when it was last read or written, kept apart from
	 * the editable fields so the row can still be found after a key field changes in memory.
	 */
	protected String strKeyDBID;
	protected int nKeyPOID;
	protected int nKeyReleaseID;
	protected int nKeyLineNumber;
	protected String strDBID;
	protected int nPOID;
	protected int nReleaseID;
	protected int nLineNumber;
	protected int nLineUID;
	protected int nLineAction;
	protected int nReleased;
	protected Date dateReleasedDate;
	protected Date dateEstimatedDate;
	protected String strMFGWarehouse;


	/**
	 * res must be positioned on a row selected with the getSelectListS column order; the object
	 * starts clean and not new.
	 */
	public _CHSC_PO_RELEASE_LINE(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * With a null connection, clear sets both dates from getDBTime(null); the key snapshot fields
	 * are not set here, so they keep their Java defaults (null and zeros).
	 */
	public _CHSC_PO_RELEASE_LINE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively; ints come back as decimal text, dates go through getD2S, and
	 * an unknown name yields null.
	 */
	public String get(String name)
	{
		if ((name.compareToIgnoreCase("DBID") == 0)) return strDBID;
		if ((name.compareToIgnoreCase("POID") == 0)) return "" + nPOID;
		if ((name.compareToIgnoreCase("ReleaseID") == 0)) return "" + nReleaseID;
		if ((name.compareToIgnoreCase("LineNumber") == 0)) return "" + nLineNumber;
		if ((name.compareToIgnoreCase("LineUID") == 0)) return "" + nLineUID;
		if ((name.compareToIgnoreCase("LineAction") == 0)) return "" + nLineAction;
		if ((name.compareToIgnoreCase("Released") == 0)) return "" + nReleased;
		if ((name.compareToIgnoreCase("ReleasedDate") == 0)) return getD2S(dateReleasedDate);
		if ((name.compareToIgnoreCase("EstimatedDate") == 0)) return getD2S(dateEstimatedDate);
		if ((name.compareToIgnoreCase("MFGWarehouse") == 0)) return strMFGWarehouse;
		return null;
	}

	/**
	 * Every if is tested, not else-if, but at most one name can match; unknown names change
	 * nothing, and each setter marks the object dirty only when the value differs.
	 */
	public void setByName(String name, String strValue)
	{
		if ((name.compareToIgnoreCase("DBID") == 0)) setDBID(strValue);
		if ((name.compareToIgnoreCase("POID") == 0)) setPOID(intOrZero(strValue));
		if ((name.compareToIgnoreCase("ReleaseID") == 0)) setReleaseID(intOrZero(strValue));
		if ((name.compareToIgnoreCase("LineNumber") == 0)) setLineNumber(intOrZero(strValue));
		if ((name.compareToIgnoreCase("LineUID") == 0)) setLineUID(intOrZero(strValue));
		if ((name.compareToIgnoreCase("LineAction") == 0)) setLineAction(intOrZero(strValue));
		if ((name.compareToIgnoreCase("Released") == 0)) setReleased(intOrZero(strValue));
		if ((name.compareToIgnoreCase("ReleasedDate") == 0)) setReleasedDate(getS2D(strValue));
		if ((name.compareToIgnoreCase("EstimatedDate") == 0)) setEstimatedDate(getS2D(strValue));
		if ((name.compareToIgnoreCase("MFGWarehouse") == 0)) setMFGWarehouse(strValue);
	}

	/**
	 * Same mapping as get(String) but keyed by DB_COL_ constants and read through the getters; any
	 * index outside 1 to 10 returns null.
	 */
	public String get(int index)
	{
		if (index == DB_COL_DBID) return getDBID();
		if (index == DB_COL_POID) return "" + getPOID();
		if (index == DB_COL_ReleaseID) return "" + getReleaseID();
		if (index == DB_COL_LineNumber) return "" + getLineNumber();
		if (index == DB_COL_LineUID) return "" + getLineUID();
		if (index == DB_COL_LineAction) return "" + getLineAction();
		if (index == DB_COL_Released) return "" + getReleased();
		if (index == DB_COL_ReleasedDate) return getD2S(getReleasedDate());
		if (index == DB_COL_EstimatedDate) return getD2S(getEstimatedDate());
		if (index == DB_COL_MFGWarehouse) return getMFGWarehouse();
		return null;
	}

	/**
	 * 32 matches the limit that setDBID and setMFGWarehouse pass to testLenAndSet; -1 is returned
	 * for the other columns and for any unknown index.
	 */
	public int getFieldLength(int index)
	{
		if (index == DB_COL_DBID) return 32;
		if (index == DB_COL_POID) return -1;
		if (index == DB_COL_ReleaseID) return -1;
		if (index == DB_COL_LineNumber) return -1;
		if (index == DB_COL_LineUID) return -1;
		if (index == DB_COL_LineAction) return -1;
		if (index == DB_COL_Released) return -1;
		if (index == DB_COL_ReleasedDate) return -1;
		if (index == DB_COL_EstimatedDate) return -1;
		if (index == DB_COL_MFGWarehouse) return 32;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if ((name.compareToIgnoreCase("DBID") == 0)) return 32;
		if ((name.compareToIgnoreCase("POID") == 0)) return -1;
		if ((name.compareToIgnoreCase("ReleaseID") == 0)) return -1;
		if ((name.compareToIgnoreCase("LineNumber") == 0)) return -1;
		if ((name.compareToIgnoreCase("LineUID") == 0)) return -1;
		if ((name.compareToIgnoreCase("LineAction") == 0)) return -1;
		if ((name.compareToIgnoreCase("Released") == 0)) return -1;
		if ((name.compareToIgnoreCase("ReleasedDate") == 0)) return -1;
		if ((name.compareToIgnoreCase("EstimatedDate") == 0)) return -1;
		if ((name.compareToIgnoreCase("MFGWarehouse") == 0)) return 32;
		return -1;
	}

	/**
	 * Index form of setByName: an index outside 1 to 10 is ignored, and strings are converted with
	 * intOrZero or getS2D as the column needs.
	 */
	public void set(int index, String strValue)
	{
		if (index == DB_COL_DBID) setDBID(strValue);
		if (index == DB_COL_POID) setPOID(intOrZero(strValue));
		if (index == DB_COL_ReleaseID) setReleaseID(intOrZero(strValue));
		if (index == DB_COL_LineNumber) setLineNumber(intOrZero(strValue));
		if (index == DB_COL_LineUID) setLineUID(intOrZero(strValue));
		if (index == DB_COL_LineAction) setLineAction(intOrZero(strValue));
		if (index == DB_COL_Released) setReleased(intOrZero(strValue));
		if (index == DB_COL_ReleasedDate) setReleasedDate(getS2D(strValue));
		if (index == DB_COL_EstimatedDate) setEstimatedDate(getS2D(strValue));
		if (index == DB_COL_MFGWarehouse) setMFGWarehouse(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// Column order here must follow the DB_COL_ constants, because set(ResultSet) reads by
		// those positions.
		return conditionSelectListS("DBID,POID,RELEASEID,LINENUMBER,LINEUID,LINEACTION,RELEASED,RELEASEDDATE,ESTIMATEDDATE,MFGWAREHOUSE");
	}

	public String getTableName()
	{
		return "CHSC_PO_RELEASE_LINE";
	}

	public static String getTableNameS()
	{
		return "CHSC_PO_RELEASE_LINE";
	}

	@Override
	public void clear(Connection conn) throws SQLException
	{
		// Both dates start from getDBTime(conn) instead of null, so a fresh insert writes a time
		// into them unless a caller sets other values.
		bNew = true;
		strDBID = "";
		nPOID = 0;
		nReleaseID = 0;
		nLineNumber = 0;
		nLineUID = 0;
		nLineAction = 0;
		nReleased = 0;
		dateReleasedDate = getDBTime(conn);
		dateEstimatedDate = getDBTime(conn);
		strMFGWarehouse = "";
	}

	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		// Only the four key fields are reset; the key snapshot and the other columns keep their
		// values.
		bNew = true;
		strDBID = "";
		nPOID = 0;
		nReleaseID = 0;
		nLineNumber = 0;
	}

	@Override
	public void set(ResultSet res) throws SQLException
	{
		// A loaded row is treated as already stored and unchanged.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Trailing blanks are trimmed; a SQL NULL stays null.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		// Under JDBC, getInt returns 0 for SQL NULL, so a null number reads as 0.
		nPOID = res.getInt(DB_COL_POID);
		nReleaseID = res.getInt(DB_COL_ReleaseID);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		nLineUID = res.getInt(DB_COL_LineUID);
		nLineAction = res.getInt(DB_COL_LineAction);
		nReleased = res.getInt(DB_COL_Released);
		// getTimestamp returns null for SQL NULL, and a Timestamp is stored directly because it
		// extends Date.
		dateReleasedDate = res.getTimestamp(DB_COL_ReleasedDate);
		dateEstimatedDate = res.getTimestamp(DB_COL_EstimatedDate);
		strMFGWarehouse = res.getString(DB_COL_MFGWarehouse);
		if (strMFGWarehouse != null) strMFGWarehouse = StringExtras.rtrim(strMFGWarehouse);
		// The snapshot takes the key as read, so getWhereFilter targets this row until a later
		// insert or update replaces it.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyReleaseID = nReleaseID;
		nKeyLineNumber = nLineNumber;
	}

	/**
	 * Fields are assigned directly, bypassing the setters, so bDirty, bNew and this object's key
	 * snapshot are left unchanged and no length check runs.
	 */
	public void copyAll(_CHSC_PO_RELEASE_LINE obj)
	{
		strDBID = obj.strDBID;
		nPOID = obj.nPOID;
		nReleaseID = obj.nReleaseID;
		nLineNumber = obj.nLineNumber;
		nLineUID = obj.nLineUID;
		nLineAction = obj.nLineAction;
		nReleased = obj.nReleased;
		dateReleasedDate = obj.dateReleasedDate;
		dateEstimatedDate = obj.dateEstimatedDate;
		strMFGWarehouse = obj.strMFGWarehouse;
	}

	public void insert(Connection conn) throws SQLException
	{
		String strQuery;
		// preInsert runs before any value is bound, so field changes it makes are part of the
		// insert.
		preInsert(conn);
		strQuery = "INSERT INTO " + getTableName() + "("
			+ conditionSelectListS("DBID,POID,RELEASEID,LINENUMBER,LINEUID,LINEACTION,RELEASED,RELEASEDDATE,ESTIMATEDDATE,MFGWAREHOUSE")
			+ ")VALUES(?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_ReleaseID, nReleaseID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_LineAction, nLineAction);
			stmt.setInt(DB_COL_Released, nReleased);
			// The Date's millisecond value is carried into a Timestamp; a null date binds SQL
			// NULL.
			stmt.setTimestamp(DB_COL_ReleasedDate, dateReleasedDate == null ? null : new Timestamp(dateReleasedDate.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setString(DB_COL_MFGWarehouse, strMFGWarehouse);
			stmt.execute();
		}
		// Runs only if execute did not throw; after that the snapshot holds the inserted key, so a
		// later update or delete on this object targets the new row.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyReleaseID = nReleaseID;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		String strQuery;
		preUpdate(conn);
		// The SET list includes the key columns DBID, POID, RELEASEID and LINENUMBER, so changing
		// any of them moves the row the WHERE filter found to a new key. The key snapshot is
		// refreshed once execute succeeds.
		strQuery = "UPDATE " + getTableName() + " SET "
			+ conditionSelectListS("DBID=?,POID=?,RELEASEID=?,LINENUMBER=?,LINEUID=?,LINEACTION=?,RELEASED=?,RELEASEDDATE=?,ESTIMATEDDATE=?,MFGWAREHOUSE=? ")
			+ getWhereFilter(conn);
		// Fields bind by position in the SET order, while the WHERE values were already put into
		// the text by quote.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_ReleaseID, nReleaseID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_LineAction, nLineAction);
			stmt.setInt(DB_COL_Released, nReleased);
			stmt.setTimestamp(DB_COL_ReleasedDate, dateReleasedDate == null ? null : new Timestamp(dateReleasedDate.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setString(DB_COL_MFGWarehouse, strMFGWarehouse);
			stmt.execute();
			// The object becomes clean and takes the new key only after execute succeeds; on
			// failure the old snapshot stays, so a retry still targets the original row.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			nKeyReleaseID = nReleaseID;
			nKeyLineNumber = nLineNumber;
		}
		// postUpdate runs after the statement is closed.
		postUpdate(conn);
	}

	/**
	 * Builds the filter from the key snapshot taken by set(ResultSet), insert or update, not from the
	 * current fields, so the row is still found after its key columns are edited in memory.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery;
		strQuery = " WHERE DBID = " + quote(conn, strKeyDBID)
					+ " AND POID = " + quote(conn, nKeyPOID)
					+ " AND ReleaseID = " + quote(conn, nKeyReleaseID)
					+ " AND LineNumber = " + quote(conn, nKeyLineNumber)
					;
		return strQuery;
	}

	/**
	 * Deletes by the key snapshot, not the current fields; bNew is left as it was.
	 */
	public void delete(Connection conn) throws SQLException
	{
		String strQuery;
		preDelete(conn);
		strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String		getDBID()				{ return strDBID; }
	public int		getPOID()				{ return nPOID; }
	public int		getReleaseID()				{ return nReleaseID; }
	public int		getLineNumber()				{ return nLineNumber; }
	public int		getLineUID()				{ return nLineUID; }
	public int		getLineAction()				{ return nLineAction; }
	public int		getReleased()				{ return nReleased; }
	public Date		getReleasedDate()				{ return dateReleasedDate; }
	public Date		getEstimatedDate()				{ return dateEstimatedDate; }
	public String		getMFGWarehouse()				{ return strMFGWarehouse; }
	/**
	 * isChange decides whether the value differs; the new value then passes through testLenAndSet
	 * with the column limit of 32.
	 */
	public void		setDBID(String strDBID)	{
		if (isChange(this.strDBID, strDBID))
		{ 
			this.strDBID = testLenAndSet(strDBID, 32); 
			bDirty = true; 
		}
	}
	/**
	 * The int setters compare with != directly; setting the same value leaves bDirty unchanged.
	 */
	public void		setPOID(int nPOID)	{
		if (this.nPOID != nPOID)
		{ 
			this.nPOID = nPOID; 
			bDirty = true; 
		}
	}
	public void		setReleaseID(int nReleaseID)	{
		if (this.nReleaseID != nReleaseID)
		{ 
			this.nReleaseID = nReleaseID; 
			bDirty = true; 
		}
	}
	public void		setLineNumber(int nLineNumber)	{
		if (this.nLineNumber != nLineNumber)
		{ 
			this.nLineNumber = nLineNumber; 
			bDirty = true; 
		}
	}
	public void		setLineUID(int nLineUID)	{
		if (this.nLineUID != nLineUID)
		{ 
			this.nLineUID = nLineUID; 
			bDirty = true; 
		}
	}
	public void		setLineAction(int nLineAction)	{
		if (this.nLineAction != nLineAction)
		{ 
			this.nLineAction = nLineAction; 
			bDirty = true; 
		}
	}
	public void		setReleased(int nReleased)	{
		if (this.nReleased != nReleased)
		{ 
			this.nReleased = nReleased; 
			bDirty = true; 
		}
	}
	public void		setReleasedDate(Date dateReleasedDate)	{
		if (isChange(this.dateReleasedDate, dateReleasedDate))
		{ 
			this.dateReleasedDate = dateReleasedDate; 
			bDirty = true; 
		}
	}
	public void		setEstimatedDate(Date dateEstimatedDate)	{
		if (isChange(this.dateEstimatedDate, dateEstimatedDate))
		{ 
			this.dateEstimatedDate = dateEstimatedDate; 
			bDirty = true; 
		}
	}
	public void		setMFGWarehouse(String strMFGWarehouse)	{
		if (isChange(this.strMFGWarehouse, strMFGWarehouse))
		{ 
			this.strMFGWarehouse = testLenAndSet(strMFGWarehouse, 32); 
			bDirty = true; 
		}
	}


	/**
	 * The Statement stays open behind the returned ResultSet and closes with it. The caller owns
	 * the ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		String strQuery;
		Statement stmt;
		stmt = conn.createStatement();
		// closeOnCompletion ties the Statement to the ResultSet, so closing the ResultSet also
		// releases the Statement.
		stmt.closeOnCompletion();
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// If the query throws, no ResultSet exists to close the Statement, so it is closed
			// here before the exception is passed on.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops only the DBID condition, while the three int keys always filter; for
	 * example, (null, 7, 2, 1) returns every row with POID 7, ReleaseID 2 and LineNumber 1 under
	 * any DBID. The caller must close the returned ResultSet.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nReleaseID, int nLineNumber) throws SQLException
	{
		String strQuery;
		String strWhere;
		Statement stmt;
		strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			// strWhere starts as " WHERE " and becomes " AND " after the first condition, so the
			// clause stays valid whether or not DBID was given.
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " POID = " + quote(conn, nPOID);
		strWhere = " AND ";
		strQuery += strWhere + " ReleaseID = " + quote(conn, nReleaseID);
		strWhere = " AND ";
		strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber);
		strWhere = " AND ";
		stmt = conn.createStatement();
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
