/*
 * Maps one PAT_QRP table row onto a mutable object whose ten columns are read and written by name,
 * by 1-based column number, or through typed getters and setters. set(ResultSet) loads a row by
 * column position, the setters mark the object dirty only on real changes, and insert, update and
 * delete write it back. DBID and QuoteID are copied into a separate key snapshot on load, insert
 * and update, so update and delete target the row as it was last stored even after those fields
 * are edited. The static query methods hand the caller open ResultSets in the same column order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public abstract class _PAT_QRP extends DBObject 
{
	/**
	 * Reads columns by position, so the ResultSet must come from a query using getSelectListS(),
	 * whose order matches the DB_COL constants.
	 */
	public _PAT_QRP(ResultSet rs) throws SQLException { set(rs); }
	/**
	 * Calls clear and clearKeys with a null Connection; strKeyDBID is not set by either, so it
	 * stays null and nKeyQuoteID stays 0 until a load or insert.
	 */
	public _PAT_QRP() throws SQLException { clear(null); clearKeys(null); }
	/**
	 * Compares names case-insensitively, so "quoteid" and "QUOTEID" both match; int columns become
	 * decimal text (0 gives "0"), dates go through getD2S, an unknown name returns null, and a
	 * null name throws NullPointerException.
	 */
	public String get(String strColumnName)
        {
                if (strColumnName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
                else if (strColumnName.compareToIgnoreCase("QuoteID") == 0)
			return "" + nQuoteID;
                else if (strColumnName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
                else if (strColumnName.compareToIgnoreCase("Status") == 0)
			return "" + nStatus;
                else if (strColumnName.compareToIgnoreCase("Rescan") == 0)
			return strRescan;
                else if (strColumnName.compareToIgnoreCase("CurrentSalesStage") == 0)
			return strCurrentSalesStage;
                else if (strColumnName.compareToIgnoreCase("CurrentWalkSequence") == 0)
			return strCurrentWalkSequence;
                else if (strColumnName.compareToIgnoreCase("OriginalBidDate") == 0)
			return getD2S(dateOriginalBidDate);
                else if (strColumnName.compareToIgnoreCase("FirstReleaseDate") == 0)
			return getD2S(dateFirstReleaseDate);
                else if (strColumnName.compareToIgnoreCase("AverageReleaseDays") == 0)
			return "" + nAverageReleaseDays;
                return null;

        }

	/**
	 * Each test is a separate if rather than else-if, but the names are distinct so at most one
	 * setter runs; an unknown name is ignored, and numeric and date text is converted with
	 * intOrZero and getS2D before reaching the setter.
	 */
	public void setByName(String strColumnName, String strValue)
        {
                if (strColumnName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
                if (strColumnName.compareToIgnoreCase("QuoteID") == 0)
			setQuoteID(intOrZero(strValue));
                if (strColumnName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
                if (strColumnName.compareToIgnoreCase("Status") == 0)
			setStatus(intOrZero(strValue));
                if (strColumnName.compareToIgnoreCase("Rescan") == 0)
			setRescan(strValue);
                if (strColumnName.compareToIgnoreCase("CurrentSalesStage") == 0)
			setCurrentSalesStage(strValue);
                if (strColumnName.compareToIgnoreCase("CurrentWalkSequence") == 0)
			setCurrentWalkSequence(strValue);
                if (strColumnName.compareToIgnoreCase("OriginalBidDate") == 0)
			setOriginalBidDate(getS2D(strValue));
                if (strColumnName.compareToIgnoreCase("FirstReleaseDate") == 0)
			setFirstReleaseDate(getS2D(strValue));
                if (strColumnName.compareToIgnoreCase("AverageReleaseDays") == 0)
			setAverageReleaseDays(intOrZero(strValue));

        }

	/**
	 * Same mapping as get(String) but keyed by DB_COL number; numbers outside 1 to 10 return null.
	 */
	public String get(int nFieldNumber)
        {
                if (nFieldNumber == DB_COL_DBID)
			return getDBID();
                if (nFieldNumber == DB_COL_QuoteID)
			return "" + getQuoteID();
                if (nFieldNumber == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
                if (nFieldNumber == DB_COL_Status)
			return "" + getStatus();
                if (nFieldNumber == DB_COL_Rescan)
			return getRescan();
                if (nFieldNumber == DB_COL_CurrentSalesStage)
			return getCurrentSalesStage();
                if (nFieldNumber == DB_COL_CurrentWalkSequence)
			return getCurrentWalkSequence();
                if (nFieldNumber == DB_COL_OriginalBidDate)
			return getD2S(getOriginalBidDate());
                if (nFieldNumber == DB_COL_FirstReleaseDate)
			return getD2S(getFirstReleaseDate());
                if (nFieldNumber == DB_COL_AverageReleaseDays)
			return "" + getAverageReleaseDays();
	
		return null;
        }

	/**
	 * Lengths here (32, 1, 32) are the limits the setters pass to testLenAndSet; -1 marks columns
	 * with no limit and is also returned for an unknown number, so callers cannot tell the two
	 * apart.
	 */
	public int getFieldLength(int nFieldNumber)
        {
                if (nFieldNumber == DB_COL_DBID)
			return 32;
                if (nFieldNumber == DB_COL_QuoteID)
			return -1;
                if (nFieldNumber == DB_COL_UpdateDate)
			return -1;
                if (nFieldNumber == DB_COL_Status)
			return -1;
                if (nFieldNumber == DB_COL_Rescan)
			return 1;
                if (nFieldNumber == DB_COL_CurrentSalesStage)
			return 32;
                if (nFieldNumber == DB_COL_CurrentWalkSequence)
			return -1;
                if (nFieldNumber == DB_COL_OriginalBidDate)
			return -1;
                if (nFieldNumber == DB_COL_FirstReleaseDate)
			return -1;
                if (nFieldNumber == DB_COL_AverageReleaseDays)
			return -1;

                return -1;
        }

	/**
	 * Must stay in step with getFieldLength(int) and the setter limits; an unknown name also
	 * yields -1.
	 */
	public int getFieldLength(String strColumnName)
        {
                if (strColumnName.compareToIgnoreCase("DBID") == 0)
			return 32;
                if (strColumnName.compareToIgnoreCase("QuoteID") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("UpdateDate") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("Status") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("Rescan") == 0)
			return 1;
                if (strColumnName.compareToIgnoreCase("CurrentSalesStage") == 0)
			return 32;
                if (strColumnName.compareToIgnoreCase("CurrentWalkSequence") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("OriginalBidDate") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("FirstReleaseDate") == 0)
			return -1;
                if (strColumnName.compareToIgnoreCase("AverageReleaseDays") == 0)
			return -1;

                return -1;
        }

	/**
	 * Mirrors setByName by column number; a number outside 1 to 10 changes nothing.
	 */
	public void set(int nFieldNumber, String strFieldValue)
        {
                if (nFieldNumber == DB_COL_DBID)
			setDBID(strFieldValue);
                if (nFieldNumber == DB_COL_QuoteID)
			setQuoteID(intOrZero(strFieldValue));
                if (nFieldNumber == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strFieldValue));
                if (nFieldNumber == DB_COL_Status)
			setStatus(intOrZero(strFieldValue));
                if (nFieldNumber == DB_COL_Rescan)
			setRescan(strFieldValue);
                if (nFieldNumber == DB_COL_CurrentSalesStage)
			setCurrentSalesStage(strFieldValue);
                if (nFieldNumber == DB_COL_CurrentWalkSequence)
			setCurrentWalkSequence(strFieldValue);
                if (nFieldNumber == DB_COL_OriginalBidDate)
			setOriginalBidDate(getS2D(strFieldValue));
                if (nFieldNumber == DB_COL_FirstReleaseDate)
			setFirstReleaseDate(getS2D(strFieldValue));
                if (nFieldNumber == DB_COL_AverageReleaseDays)
			setAverageReleaseDays(intOrZero(strFieldValue));

        }

	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * The column order here is what makes DB_COL_* valid as ResultSet indexes in set(ResultSet);
	 * reordering the list without renumbering the constants would load values into the wrong
	 * fields.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS(
            "DBID,QUOTEID,UPDATEDATE,STATUS,RESCAN,CURRENTSALESSTAGE,CURRENTWALKSEQUENCE,ORIGINALBIDDATE,FIRSTRELEASEDATE,AVERAGERELEASEDAYS");
	}
	public String getTableName()
	{
		return "PAT_QRP";
	}
	public static String getTableNameS()
	{
		return "PAT_QRP";
	}
	/**
	 * Marks the object new and resets every value; each date makes its own getDBTime call, so the
	 * three dates are fetched separately. The key snapshot is left untouched.
	 */
	public void clear(Connection c) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nQuoteID = 0;
		dateUpdateDate = getDBTime(c);
		nStatus = 0;
		strRescan = "";
		strCurrentSalesStage = "";
		strCurrentWalkSequence = "";
		dateOriginalBidDate = getDBTime(c);
		dateFirstReleaseDate = getDBTime(c);
		nAverageReleaseDays = 0;

	}
	/**
	 * clearKeys does not re-get DB time
	 */
	public void clearKeys(Connection c) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nQuoteID = 0;

	}
	/**
	 * A freshly loaded row is neither new nor dirty. Padded string columns lose trailing spaces
	 * via rtrim while SQL NULL stays null; by JDBC rules getInt gives 0 and getTimestamp gives
	 * null for SQL NULL.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = rs.getString(_PAT_QRP.DB_COL_DBID);
if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nQuoteID = rs.getInt(_PAT_QRP.DB_COL_QuoteID);
		dateUpdateDate = rs.getTimestamp(_PAT_QRP.DB_COL_UpdateDate);
		nStatus = rs.getInt(_PAT_QRP.DB_COL_Status);
		strRescan = rs.getString(_PAT_QRP.DB_COL_Rescan);
if (strRescan != null) strRescan = StringExtras.rtrim(strRescan);
		strCurrentSalesStage = rs.getString(_PAT_QRP.DB_COL_CurrentSalesStage);
if (strCurrentSalesStage != null) strCurrentSalesStage = StringExtras.rtrim(strCurrentSalesStage);
		strCurrentWalkSequence = rs.getString(_PAT_QRP.DB_COL_CurrentWalkSequence);
if (strCurrentWalkSequence != null) strCurrentWalkSequence = StringExtras.rtrim(strCurrentWalkSequence);
		dateOriginalBidDate = rs.getTimestamp(_PAT_QRP.DB_COL_OriginalBidDate);
		dateFirstReleaseDate = rs.getTimestamp(_PAT_QRP.DB_COL_FirstReleaseDate);
		nAverageReleaseDays = rs.getInt(_PAT_QRP.DB_COL_AverageReleaseDays);

		// Records the stored key so later update and delete find this row even if DBID or QuoteID
		// is changed afterwards.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;

	}
	/**
	 * Copies the ten value fields only; bNew, bDirty and the key snapshot keep their own values,
	 * and Date fields end up sharing the same Date objects as the source.
	 */
	public void copyAll(_PAT_QRP o)
	{
		strDBID = o.strDBID;
		nQuoteID = o.nQuoteID;
		dateUpdateDate = o.dateUpdateDate;
		nStatus = o.nStatus;
		strRescan = o.strRescan;
		strCurrentSalesStage = o.strCurrentSalesStage;
		strCurrentWalkSequence = o.strCurrentWalkSequence;
		dateOriginalBidDate = o.dateOriginalBidDate;
		dateFirstReleaseDate = o.dateFirstReleaseDate;
		nAverageReleaseDays = o.nAverageReleaseDays;

	}

	public void insert(Connection c) throws SQLException
	{
		preInsert(c);
		// The insert column list has the same order as the select list, so each DB_COL constant is
		// also the matching placeholder position.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,QUOTEID,UPDATEDATE,STATUS,RESCAN,CURRENTSALESSTAGE,CURRENTWALKSEQUENCE,ORIGINALBIDDATE,FIRSTRELEASEDATE,AVERAGERELEASEDAYS") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement ps = c.prepareStatement(strQuery)) {
			ps.setString(DB_COL_DBID,strDBID);
			ps.setInt(DB_COL_QuoteID,nQuoteID);
			// java.util.Date is converted to java.sql.Timestamp for binding; a null date is bound
			// as SQL NULL.
			ps.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			ps.setInt(DB_COL_Status,nStatus);
			ps.setString(DB_COL_Rescan,strRescan);
			ps.setString(DB_COL_CurrentSalesStage,strCurrentSalesStage);
			ps.setString(DB_COL_CurrentWalkSequence,strCurrentWalkSequence);
			ps.setTimestamp(DB_COL_OriginalBidDate,dateOriginalBidDate == null ? null : new java.sql.Timestamp(dateOriginalBidDate.getTime()));
			ps.setTimestamp(DB_COL_FirstReleaseDate,dateFirstReleaseDate == null ? null : new java.sql.Timestamp(dateFirstReleaseDate.getTime()));
			ps.setInt(DB_COL_AverageReleaseDays,nAverageReleaseDays);
			ps.execute();
		}
		// Key snapshot and flags change only after execute succeeds; if it throws, the object
		// stays new and postInsert is not called.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
		
		bDirty = false;
		bNew = false;

		postInsert(c);
	}
	public void update(Connection c) throws SQLException
	{
		preUpdate(c);

		// SET writes both key columns from the current fields while WHERE uses the snapshot, so
		// changing a key is an in-place rename: loaded as DBID "A", QuoteID 5, then setQuoteID(6)
		// gives SET ... QUOTEID=6 ... WHERE DBID = 'A' AND QuoteID = 5, after which nKeyQuoteID
		// becomes 6.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,QUOTEID=?,UPDATEDATE=?,STATUS=?,RESCAN=?,CURRENTSALESSTAGE=?,CURRENTWALKSEQUENCE=?,ORIGINALBIDDATE=?,FIRSTRELEASEDATE=?,AVERAGERELEASEDAYS=? ") + getWhereFilter(c);

		try (PreparedStatement ps = c.prepareStatement(strQuery)) {
			ps.setString(DB_COL_DBID,strDBID);
			ps.setInt(DB_COL_QuoteID,nQuoteID);
			ps.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			ps.setInt(DB_COL_Status,nStatus);
			ps.setString(DB_COL_Rescan,strRescan);
			ps.setString(DB_COL_CurrentSalesStage,strCurrentSalesStage);
			ps.setString(DB_COL_CurrentWalkSequence,strCurrentWalkSequence);
			ps.setTimestamp(DB_COL_OriginalBidDate,dateOriginalBidDate == null ? null : new java.sql.Timestamp(dateOriginalBidDate.getTime()));
			ps.setTimestamp(DB_COL_FirstReleaseDate,dateFirstReleaseDate == null ? null : new java.sql.Timestamp(dateFirstReleaseDate.getTime()));
			ps.setInt(DB_COL_AverageReleaseDays,nAverageReleaseDays);

			ps.execute();
			// Flags and snapshot are updated only when execute returns normally.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyQuoteID = nQuoteID;
		}
		postUpdate(c);
	}

	/**
	 * Key values are embedded as literals through quote rather than bound as parameters, and come
	 * from the snapshot, not the current fields; on an object never loaded or inserted, strKeyDBID
	 * is still null.
	 */
	public String getWhereFilter(Connection c) { String strQuery = " WHERE DBID = " + quote(c,strKeyDBID) + " AND QuoteID = " + quote(c,nKeyQuoteID); return strQuery;}
	/**
	 * Deletes by the key snapshot; afterwards bDirty is cleared but bNew and all field values
	 * remain as they were, so the object still holds the deleted row's data.
	 */
	public void delete(Connection c) throws SQLException
	{
		preDelete(c);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(c);

		try (Statement stmt = c.createStatement()) {
			stmt.execute(strQuery);
		}
		// Only reached when the DELETE runs without an exception, so postDelete runs only after a
		// successful delete.
		bDirty = false;

		postDelete(c);
	}
	public String getDBID() { return strDBID; }
	public int getQuoteID() { return nQuoteID; }
	public Date getUpdateDate() { return dateUpdateDate; }
	public int getStatus() { return nStatus; }
	public String getRescan() { return strRescan; }
	public String getCurrentSalesStage() { return strCurrentSalesStage; }
	public String getCurrentWalkSequence() { return strCurrentWalkSequence; }
	public Date getOriginalBidDate() { return dateOriginalBidDate; }
	public Date getFirstReleaseDate() { return dateFirstReleaseDate; }
	public int getAverageReleaseDays() { return nAverageReleaseDays; }

	/**
	 * Each setter assigns and sets bDirty only when isChange or != reports a difference, so
	 * setting an equal value leaves a clean object clean; string setters pass through
	 * testLenAndSet with the same limits getFieldLength reports.
	 */
	public void setDBID(String strValue) { if (isChange(strDBID,strValue)) {strDBID = testLenAndSet(strValue,32); bDirty = true;} }
	public void setQuoteID(int nValue) { if (nQuoteID != nValue) {nQuoteID = nValue; bDirty = true; } }
	public void setUpdateDate(Date dateValue) { if (isChange(dateUpdateDate,dateValue)) {dateUpdateDate = dateValue; bDirty = true; } }
	public void setStatus(int nValue) { if (nStatus != nValue) {nStatus = nValue; bDirty = true; } }
	public void setRescan(String strValue) { if (isChange(strRescan,strValue)) {strRescan = testLenAndSet(strValue,1); bDirty = true;} }
	public void setCurrentSalesStage(String strValue) { if (isChange(strCurrentSalesStage,strValue)) {strCurrentSalesStage = testLenAndSet(strValue,32); bDirty = true;} }
	public void setCurrentWalkSequence(String strValue) { if (isChange(strCurrentWalkSequence,strValue)) {strCurrentWalkSequence = testLenAndSet(strValue,-1); bDirty = true;} }
	public void setOriginalBidDate(Date dateValue) { if (isChange(dateOriginalBidDate,dateValue)) {dateOriginalBidDate = dateValue; bDirty = true; } }
	public void setFirstReleaseDate(Date dateValue) { if (isChange(dateFirstReleaseDate,dateValue)) {dateFirstReleaseDate = dateValue; bDirty = true; } }
	public void setAverageReleaseDays(int nValue) { if (nAverageReleaseDays != nValue) {nAverageReleaseDays = nValue; bDirty = true; } }

	/**
	 * The result set's Statement is only closed here when executeQuery throws; otherwise
	 * closeOnCompletion closes it once the caller closes the ResultSet.
	 */
	public static ResultSet getAllRowsR(Connection c) throws SQLException
	{
		// The caller owns the returned ResultSet; closing it closes its Statement.
		Statement selectStatement = c.createStatement();
		selectStatement.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return selectStatement.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			selectStatement.close();
			throw e;
		}

	}

	/**
	 * A null strDBID drops the DBID condition, but QuoteID is always filtered: strDBID null and
	 * nQuoteID 7 gives "SELECT ... FROM PAT_QRP WHERE  QuoteID = " followed by quote(c,7).
	 */
	public static ResultSet getMatchingRowsR(Connection c, String strDBID, int nQuoteID) throws SQLException
	{
        String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        if (strDBID != null)
		{		
			strQuery = strQuery + strWhere + " DBID = " + quote(c,strDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " QuoteID = " + quote(c,nQuoteID);
		strWhere = " AND ";
		// The Statement stays open behind the returned ResultSet and closes with it.
		Statement selectStatement = c.createStatement();
		selectStatement.closeOnCompletion();
		try
		{
			return selectStatement.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// Closing here before rethrowing keeps a failed query from leaving its Statement open,
			// since no ResultSet reaches the caller to close it.
			selectStatement.close();
			throw e;
		}

	}

	/**
	 * One-based positions used both as ResultSet column indexes and as PreparedStatement parameter
	 * indexes; both uses depend on the shared column order of the select, insert and update lists.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_QuoteID = 2;
	public static final int DB_COL_UpdateDate = 3;
	public static final int DB_COL_Status = 4;
	public static final int DB_COL_Rescan = 5;
	public static final int DB_COL_CurrentSalesStage = 6;
	public static final int DB_COL_CurrentWalkSequence = 7;
	public static final int DB_COL_OriginalBidDate = 8;
	public static final int DB_COL_FirstReleaseDate = 9;
	public static final int DB_COL_AverageReleaseDays = 10;
	/**
	 * Snapshot of the row's key as last loaded or written, used only by getWhereFilter.
	 */
	protected String strKeyDBID;
	protected int nKeyQuoteID;
	protected String strDBID;
	protected int nQuoteID;
	protected Date dateUpdateDate;
	protected int nStatus;
	protected String strRescan;
	protected String strCurrentSalesStage;
	protected String strCurrentWalkSequence;
	protected Date dateOriginalBidDate;
	protected Date dateFirstReleaseDate;
	protected int nAverageReleaseDays;

}
