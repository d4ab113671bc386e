/*
 * Maps one row of the CHSC_WHSE_AUDIT table, keyed by DBID plus AuditID, onto fields of an
 * abstract DBObject subclass and moves it between those fields and JDBC. A row comes in through
 * set(ResultSet), called by the ResultSet constructor; the static query helpers return result sets
 * whose select list puts columns in the order the DB_COL_ indices expect. Setters and the name- or
 * index-based set methods change fields and raise bDirty. insert, update and delete then write the
 * row, with the pre and post hooks run around each write. The key snapshot fields hold the
 * identity last read or written, and update and delete find their row through it.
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

public abstract class _CHSC_WHSE_AUDIT extends DBObject {
	
	/**
	 * Each index is used both as the ResultSet column number in set(ResultSet) and as the
	 * parameter number in insert and update. The order here must therefore match the column lists
	 * in getSelectListS, insert and update; reordering one without the others binds values to the
	 * wrong columns.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_AuditID = 2;
	public static final int DB_COL_Description = 3;
	public static final int DB_COL_DateOfAudit = 4;
	public static final int DB_COL_Status = 5;
	public static final int DB_COL_Notes = 6;
	public static final int DB_COL_CreateUserID = 7;
	public static final int DB_COL_CreateDate = 8;
	public static final int DB_COL_UpdateUserID = 9;
	public static final int DB_COL_UpdateDate = 10;
	
	/* Key values as last loaded, inserted or updated, followed by members representing database row columns */
     protected String strKeyDBID;
     /**
      * Together with strKeyDBID, only set(ResultSet), insert and update assign this. After a
      * setter changes AuditID it still holds the old value that the WHERE clause needs.
      */
     protected int nKeyAuditID;
     protected String strDBID;
     protected int nAuditID;
     protected String strDescription;
     protected Date dateDateOfAudit;
     protected int nStatus;
     protected String strNotes;
     protected String strCreateUserID;
     protected Date dateCreateDate;
     protected String strUpdateUserID;
     protected Date dateUpdateDate;

	/**
	 * Loads from the current row of res, so the caller must already have positioned the cursor and
	 * selected the columns in getSelectListS order.
	 */
	public _CHSC_WHSE_AUDIT (java.sql.ResultSet res) throws SQLException{
		set(res);
	}
	
	/**
	 * Starts as a new, unsaved record: clear gets a null connection for its getDBTime calls, and
	 * clearKeys runs after it.
	 */
	public _CHSC_WHSE_AUDIT() throws SQLException{
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Matches names case-insensitively, so "auditid" works; an unknown name returns null, and a
	 * null name throws NullPointerException from compareToIgnoreCase. Ints become decimal text and
	 * dates go through getD2S.
	 */
	public String get(String fieldName)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (fieldName.compareToIgnoreCase("AuditID") == 0) return "" + nAuditID;
		if (fieldName.compareToIgnoreCase("Description") == 0) return strDescription;
		if (fieldName.compareToIgnoreCase("DateOfAudit") == 0) return getD2S(dateDateOfAudit);
		if (fieldName.compareToIgnoreCase("Status") == 0) return "" + nStatus;
		if (fieldName.compareToIgnoreCase("Notes") == 0) return strNotes;
		if (fieldName.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
		if (fieldName.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
		if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		if (fieldName.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		return null;
	}

	/**
	 * The checks are not chained with else, but the names differ, so at most one setter runs and
	 * an unknown name changes nothing. Text for numeric and date columns goes through intOrZero or
	 * getS2D before reaching the setter, so dirty tracking and length limits still apply.
	 */
	public void	setByName(String fieldName, String strValue)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (fieldName.compareToIgnoreCase("AuditID") == 0) setAuditID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("Description") == 0) setDescription(strValue);
		if (fieldName.compareToIgnoreCase("DateOfAudit") == 0) setDateOfAudit(getS2D(strValue));
		if (fieldName.compareToIgnoreCase("Status") == 0) setStatus(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("Notes") == 0) setNotes(strValue);
		if (fieldName.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		if (fieldName.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
		if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if (fieldName.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
	}

	/**
	 * Same conversions as get(String), but reads through the getters; an index outside 1 to 10
	 * returns null.
	 */
	public String get(int columnIndex)
	{
		if (columnIndex == DB_COL_DBID) return getDBID();
		if (columnIndex == DB_COL_AuditID) return "" + getAuditID();
		if (columnIndex == DB_COL_Description) return getDescription();
		if (columnIndex == DB_COL_DateOfAudit) return getD2S(getDateOfAudit());
		if (columnIndex == DB_COL_Status) return "" + getStatus();
		if (columnIndex == DB_COL_Notes) return getNotes();
		if (columnIndex == DB_COL_CreateUserID) return getCreateUserID();
		if (columnIndex == DB_COL_CreateDate) return getD2S(getCreateDate());
		if (columnIndex == DB_COL_UpdateUserID) return getUpdateUserID();
		if (columnIndex == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		return null;
	}
	
	/**
	 * These limits match the ones the setters pass to testLenAndSet, for example 255 for
	 * Description. -1 marks columns given no limit here, including Notes and every non-text
	 * column.
	 */
	public int getFieldLength(int columnIndex)
	{
		if (columnIndex == DB_COL_DBID) return 32;
		if (columnIndex == DB_COL_AuditID) return -1;
		if (columnIndex == DB_COL_Description) return 255;
		if (columnIndex == DB_COL_DateOfAudit) return -1;
		if (columnIndex == DB_COL_Status) return -1;
		if (columnIndex == DB_COL_Notes) return -1;
		if (columnIndex == DB_COL_CreateUserID) return 32;
		if (columnIndex == DB_COL_CreateDate) return -1;
		if (columnIndex == DB_COL_UpdateUserID) return 32;
		if (columnIndex == DB_COL_UpdateDate) return -1;
		return -1;
	}
	
	/**
	 * Name-keyed twin of the index version; the two tables must be kept equal.
	 */
	public int getFieldLength(String fieldName)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) return 32;
		if (fieldName.compareToIgnoreCase("AuditID") == 0) return -1;
		if (fieldName.compareToIgnoreCase("Description") == 0) return 255;
		if (fieldName.compareToIgnoreCase("DateOfAudit") == 0) return -1;
		if (fieldName.compareToIgnoreCase("Status") == 0) return -1;
		if (fieldName.compareToIgnoreCase("Notes") == 0) return -1;
		if (fieldName.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if (fieldName.compareToIgnoreCase("CreateDate") == 0) return -1;
		if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (fieldName.compareToIgnoreCase("UpdateDate") == 0) return -1;
		return -1;
	}
	
	/**
	 * Index-keyed twin of setByName, using the same conversions.
	 */
	public void set(int columnIndex, String strValue)
	{
		if (columnIndex == DB_COL_DBID) setDBID(strValue);
		if (columnIndex == DB_COL_AuditID) setAuditID(intOrZero(strValue));
		if (columnIndex == DB_COL_Description) setDescription(strValue);
		if (columnIndex == DB_COL_DateOfAudit) setDateOfAudit(getS2D(strValue));
		if (columnIndex == DB_COL_Status) setStatus(intOrZero(strValue));
		if (columnIndex == DB_COL_Notes) setNotes(strValue);
		if (columnIndex == DB_COL_CreateUserID) setCreateUserID(strValue);
		if (columnIndex == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		if (columnIndex == DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (columnIndex == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// Column order here fixes the positions set(ResultSet) reads by DB_COL_ index.
		return conditionSelectListS("DBID,AUDITID,DESCRIPTION,DATEOFAUDIT,STATUS,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}
	
    public String getTableName()
    {
		return "CHSC_WHSE_AUDIT";
	}

    public static String getTableNameS()
    {
		return "CHSC_WHSE_AUDIT";
	}

	/**
	 * Resets every column and marks the record new, but leaves bDirty and the key snapshot as they
	 * were. The three date columns each get their own getDBTime(conn) call.
	 */
	public void clear(Connection conn) throws SQLException
    {
		bNew = true;
		strDBID = "";
		nAuditID = 0;
		strDescription = "";
		dateDateOfAudit = getDBTime(conn);
		nStatus = 0;
		strNotes = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
	}

	/**
	 * Resets only the two key columns and bNew; the other columns and the key snapshot keep their
	 * values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nAuditID = 0;
	}

	/**
	 * Marks the record loaded and clean. Non-null strings are right-trimmed, so a padded value
	 * "ABC   " becomes "ABC". Per JDBC, getInt yields 0 for SQL NULL and getTimestamp yields null.
	 */
	public void set(ResultSet res) throws SQLException
	{		
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nAuditID = res.getInt(DB_COL_AuditID);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		dateDateOfAudit = res.getTimestamp(DB_COL_DateOfAudit);
		nStatus = res.getInt(DB_COL_Status);
		strNotes = res.getString(DB_COL_Notes);
		if (strNotes != null) strNotes = StringExtras.rtrim(strNotes);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		// Snapshot the loaded key so later update and delete target this row even if DBID or
		// AuditID is changed afterwards.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
	}

	/**
	 * Copies column values only; bNew, bDirty and the key snapshot stay as they were. Date fields
	 * end up shared by reference with obj, so mutating one Date affects both objects.
	 */
	public void copyAll(_CHSC_WHSE_AUDIT obj)
	{
		strDBID = obj.strDBID;
		nAuditID = obj.nAuditID;
		strDescription = obj.strDescription;
		dateDateOfAudit = obj.dateDateOfAudit;
		nStatus = obj.nStatus;
		strNotes = obj.strNotes;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the SQL is built and values are bound, so values it sets are the
		// ones written.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,AUDITID,DESCRIPTION,DATEOFAUDIT,STATUS,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_AuditID, nAuditID);
			stmt.setString(DB_COL_Description, strDescription);
			// A null date binds SQL NULL; otherwise the millisecond value becomes a Timestamp.
			stmt.setTimestamp(DB_COL_DateOfAudit, dateDateOfAudit == null ? null : new java.sql.Timestamp(dateDateOfAudit.getTime()));
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}
		// Reached only if execute did not throw; on failure the flags and key snapshot stay
		// unchanged and postInsert is skipped.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET list rewrites all ten columns, keys included, while the WHERE clause uses the
		// key snapshot. For a row loaded with DBID A and AuditID 5 and then given setAuditID(6),
		// the statement sets AUDITID to 6 where DBID is A and AuditID is 5, and the snapshot
		// becomes 6 afterwards.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,AUDITID=?,DESCRIPTION=?,DATEOFAUDIT=?,STATUS=?,NOTES=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ") + getWhereFilter(conn);
			try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_AuditID, nAuditID);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setTimestamp(DB_COL_DateOfAudit, dateDateOfAudit == null ? null : new java.sql.Timestamp(dateDateOfAudit.getTime()));
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			// Unlike insert, update leaves bNew as it was.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyAuditID = nAuditID;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Key values are spliced into the SQL as literals through quote rather than bound as
		// parameters.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND AuditID = " + DBObject.quote(conn, nKeyAuditID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// Uses the key snapshot, so the row deleted is the one last loaded or written, not
		// necessarily the current DBID and AuditID.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
			try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// The key snapshot and bNew are left unchanged, so the object still holds the deleted
		// row's key.
		bDirty = false;
		postDelete(conn);
	}
    
	public String getDBID()
	{
		return this.strDBID;
	}
	
	public int getAuditID()
	{
		return this.nAuditID;
	}
	
	public String getDescription()
	{
		return this.strDescription;
	}
	
	public Date getDateOfAudit()
	{
		return this.dateDateOfAudit;
	}
	
	public int getStatus()
	{
		return this.nStatus;
	}
	
	public String getNotes()
	{
		return this.strNotes;
	}
	
	public String getCreateUserID()
	{
		return this.strCreateUserID;
	}
	
	public Date getCreateDate()
	{
		return this.dateCreateDate;
	}
	
	public String getUpdateUserID()
	{
		return this.strUpdateUserID;
	}
	
	public Date getUpdateDate()
	{
		return this.dateUpdateDate;
	}
		
	/**
	 * isChange gates the write, so setting an equal value leaves bDirty untouched; the stored
	 * value passes through testLenAndSet with the same 32 limit getFieldLength reports.
	 */
	public void setDBID(String strDBID)
	{
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = DBObject.testLenAndSet(strDBID,32);
			bDirty = true;
		}
	}
	
	/**
	 * Plain int comparison; setting the current value leaves bDirty unchanged.
	 */
	public void setAuditID(int nAuditID)
	{
		if (this.nAuditID != nAuditID)
		{
			this.nAuditID = nAuditID;
			bDirty = true;
		}
	}
	
	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription))
		{
			this.strDescription = DBObject.testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}
	
	/**
	 * The Date is stored by reference, not copied.
	 */
	public void setDateOfAudit(Date dateDateOfAudit)
	{
		if (isChange(this.dateDateOfAudit, dateDateOfAudit))
		{
			this.dateDateOfAudit = dateDateOfAudit;
			bDirty = true;
		}
	}
	
	public void setStatus(int nStatus)
	{
		if (this.nStatus != nStatus)
		{
			this.nStatus = nStatus;
			bDirty = true;
		}
	}
	
	public void setNotes(String strNotes)
	{
		if (isChange(this.strNotes, strNotes))
		{
			// Notes passes -1, matching getFieldLength for this column.
			this.strNotes = DBObject.testLenAndSet(strNotes,-1);
			bDirty = true;
		}
	}
	
	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID))
		{
			this.strCreateUserID = DBObject.testLenAndSet(strCreateUserID,32);
			bDirty = true;
		}
	}
	
	public void setCreateDate(Date dateCreateDate)
	{
		if (isChange(this.dateCreateDate, dateCreateDate))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}
	
	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID, strUpdateUserID))
		{
			this.strUpdateUserID = DBObject.testLenAndSet(strUpdateUserID,32);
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
	
	/**
	 * closeOnCompletion makes the Statement close when the returned ResultSet is closed, so the
	 * caller must close it. If the query itself fails, the Statement is closed here before the
	 * exception is rethrown.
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
	/**
	 * A null strDBID drops the DBID test, while AuditID is always filtered because an int cannot
	 * be null. For (null, 7) the query ends with a WHERE on AuditID alone, compared to quote's
	 * form of 7; for ("X", 7) it filters on both, joined by AND.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nAuditID) throws SQLException
	{
		String strWhere =  " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere =  " AND ";
		}
		strQuery += strWhere + " AuditID = " + quote(conn, nAuditID);
		strWhere =  " AND ";

		// The Statement is not closed here, because closing it would also close the returned
		// ResultSet. Closing the ResultSet closes it through closeOnCompletion.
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
