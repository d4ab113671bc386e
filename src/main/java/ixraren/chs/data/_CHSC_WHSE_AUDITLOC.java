/*
 * Maps one row of table CHSC_WHSE_AUDITLOC to an abstract record object that holds its ten column
 * values in typed fields and moves them between JDBC result sets, prepared statements and name- or
 * index-based string access. A row comes in through set(ResultSet) or one of the static query
 * methods. It is changed through setters that mark the object dirty only when a value differs, and
 * it goes back out through insert, update or delete. Update and delete find the row through a
 * four-column key snapshot taken at load or save, so the key fields can be edited while the stored
 * row is still located.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract, so only subclasses are instantiated. The pre and post calls around each write are
 * where other code runs before and after the SQL.
 */
public abstract class _CHSC_WHSE_AUDITLOC extends DBObject
{
	/**
	 * Numbering follows the order in getSelectListS and in update's SET list. Each constant is
	 * both the 1-based ResultSet column read in set(ResultSet) and the parameter index in insert
	 * and update, so reordering either list without renumbering here would shift values into the
	 * wrong columns.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_AuditID = 2;
	public static final int DB_COL_WarehouseID = 3;
	public static final int DB_COL_WLocationID = 4;
	public static final int DB_COL_DateOfAudit = 5;
	public static final int DB_COL_Status = 6;
	public static final int DB_COL_CreateUserID = 7;
	public static final int DB_COL_CreateDate = 8;
	public static final int DB_COL_UpdateUserID = 9;
	public static final int DB_COL_UpdateDate = 10;

	/**
	 * Key snapshot. set(ResultSet), insert and a successful update fill these, and
	 * getWhereFilter reads only these.
	 */
	protected String strKeyDBID;
	protected int nKeyAuditID;
	protected String strKeyWarehouseID;
	protected String strKeyWLocationID;

	/**
	 * Current values. set(ResultSet) can leave any string or date null when the column is SQL
	 * NULL, while clear puts empty strings in the string fields.
	 */
	protected String strDBID;
	protected int nAuditID;
	protected String strWarehouseID;
	protected String strWLocationID;
	protected java.util.Date dateDateOfAudit;
	protected int nStatus;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;
	protected String strUpdateUserID;
	protected java.util.Date dateUpdateDate;

	/**
	 * The cursor must already be on a row. set marks the object neither new nor dirty and takes
	 * the key snapshot.
	 */
	public _CHSC_WHSE_AUDITLOC(ResultSet rs) throws SQLException
	{
		set(rs);
	}


	/**
	 * clearKeys does not touch the strKey fields, so until a load or insert they keep Java
	 * defaults (null strings, AuditID 0), and getWhereFilter would use those.
	 */
	public _CHSC_WHSE_AUDITLOC()
		throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Case-insensitive, so "auditid" matches. Int fields always become decimal text, even 0, and
	 * an unknown name returns null. Fields are read directly here, while get(int) goes through the
	 * getters, so a subclass overriding a getter changes only get(int).
	 */
	public String get(String strFieldName)
	{
		String strFieldValue = null;

		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			strFieldValue = strDBID;
		else if (strFieldName.compareToIgnoreCase("AuditID") == 0)
			strFieldValue = ""+nAuditID;
		else if (strFieldName.compareToIgnoreCase("WarehouseID") == 0)
			strFieldValue = strWarehouseID;
		else if (strFieldName.compareToIgnoreCase("WLocationID") == 0)
			strFieldValue = strWLocationID;
		else if (strFieldName.compareToIgnoreCase("DateOfAudit") == 0)
			strFieldValue = getD2S(dateDateOfAudit);
		else if (strFieldName.compareToIgnoreCase("Status") == 0)
			strFieldValue = ""+nStatus;
		else if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
			strFieldValue = strCreateUserID;
		else if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
			strFieldValue = getD2S(dateCreateDate);
		else if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
			strFieldValue = strUpdateUserID;
		else if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
			strFieldValue = getD2S(dateUpdateDate);

		return(strFieldValue);
	}



	/**
	 * There is no else chain, but the names are distinct, so at most one setter fires and an
	 * unknown name changes nothing. Because the setters are used, the dirty flag and the
	 * 32-character testLenAndSet handling apply; numeric text goes through intOrZero and dates
	 * through getS2D.
	 */
	public void setByName(String strFieldName, String strValue)
	{

		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);

		if (strFieldName.compareToIgnoreCase("AuditID") == 0)
			setAuditID(intOrZero(strValue));

		if (strFieldName.compareToIgnoreCase("WarehouseID") == 0)
			setWarehouseID(strValue);

		if (strFieldName.compareToIgnoreCase("WLocationID") == 0)
			setWLocationID(strValue);

		if (strFieldName.compareToIgnoreCase("DateOfAudit") == 0)
			setDateOfAudit(getS2D(strValue));

		if (strFieldName.compareToIgnoreCase("Status") == 0)
			setStatus(intOrZero(strValue));

		if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);

		if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));

		if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);

		if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));

	}

	/**
	 * Any number outside 1 to 10 returns null.
	 */
	public String get(int nColNumber)
	{
		String strFieldValue = null;

		if (nColNumber == DB_COL_DBID)
			strFieldValue = getDBID();
		else if (nColNumber == DB_COL_AuditID)
			strFieldValue = ""+getAuditID();
		else if (nColNumber == DB_COL_WarehouseID)
			strFieldValue = getWarehouseID();
		else if (nColNumber == DB_COL_WLocationID)
			strFieldValue = getWLocationID();
		else if (nColNumber == DB_COL_DateOfAudit)
			strFieldValue = getD2S(getDateOfAudit());
		else if (nColNumber == DB_COL_Status)
			strFieldValue = ""+getStatus();
		else if (nColNumber == DB_COL_CreateUserID)
			strFieldValue = getCreateUserID();
		else if (nColNumber == DB_COL_CreateDate)
			strFieldValue = getD2S(getCreateDate());
		else if (nColNumber == DB_COL_UpdateUserID)
			strFieldValue = getUpdateUserID();
		else if (nColNumber == DB_COL_UpdateDate)
			strFieldValue = getD2S(getUpdateDate());

		return(strFieldValue);
	}



	/**
	 * 32 is returned for the six string columns; -1 for int and date columns and also for unknown
	 * numbers, so the result alone does not show whether the column exists.
	 */
	public int getFieldLength(int nColNumber)
	{
		int nLength = -1;

		if (nColNumber == DB_COL_DBID)
			nLength = 32;
		else if (nColNumber == DB_COL_AuditID)
			nLength = -1;
		else if (nColNumber == DB_COL_WarehouseID)
			nLength = 32;
		else if (nColNumber == DB_COL_WLocationID)
			nLength = 32;
		else if (nColNumber == DB_COL_DateOfAudit)
			nLength = -1;
		else if (nColNumber == DB_COL_Status)
			nLength = -1;
		else if (nColNumber == DB_COL_CreateUserID)
			nLength = 32;
		else if (nColNumber == DB_COL_CreateDate)
			nLength = -1;
		else if (nColNumber == DB_COL_UpdateUserID)
			nLength = 32;
		else if (nColNumber == DB_COL_UpdateDate)
			nLength = -1;

		return(nLength);
	}

	/**
	 * Same table keyed by case-insensitive name. It must stay in step with the int version and
	 * with the 32 passed to testLenAndSet in the setters.
	 */
	public int getFieldLength(String strFieldName)
	{
		int nLength = -1;

		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			nLength = 32;
		else if (strFieldName.compareToIgnoreCase("AuditID") == 0)
			nLength = -1;
		else if (strFieldName.compareToIgnoreCase("WarehouseID") == 0)
			nLength = 32;
		else if (strFieldName.compareToIgnoreCase("WLocationID") == 0)
			nLength = 32;
		else if (strFieldName.compareToIgnoreCase("DateOfAudit") == 0)
			nLength = -1;
		else if (strFieldName.compareToIgnoreCase("Status") == 0)
			nLength = -1;
		else if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
			nLength = 32;
		else if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
			nLength = -1;
		else if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
			nLength = 32;
		else if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
			nLength = -1;

		return(nLength);
	}


	/**
	 * Column-number counterpart of setByName. Each matching number calls exactly one setter, so
	 * dirty tracking is the same.
	 */
	public void set(int nColIndex, String strValue)
	{
		if (nColIndex == DB_COL_DBID)
			setDBID(strValue);

		if (nColIndex == DB_COL_AuditID)
			setAuditID(intOrZero(strValue));

		if (nColIndex == DB_COL_WarehouseID)
			setWarehouseID(strValue);

		if (nColIndex == DB_COL_WLocationID)
			setWLocationID(strValue);

		if (nColIndex == DB_COL_DateOfAudit)
			setDateOfAudit(getS2D(strValue));

		if (nColIndex == DB_COL_Status)
			setStatus(intOrZero(strValue));

		if (nColIndex == DB_COL_CreateUserID)
			setCreateUserID(strValue);

		if (nColIndex == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));

		if (nColIndex == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);

		if (nColIndex == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));

	}


	public String getSelectList()
	{
		return(getSelectListS());
	}

	/**
	 * Static so getAllRowsR, getMatchingRowsR and insert can build SQL without an instance. The
	 * order here fixes the meaning of every DB_COL constant.
	 */
	public static String getSelectListS()
	{
		return(conditionSelectListS("DBID,AUDITID,WAREHOUSEID,WLOCATIONID,DATEOFAUDIT,STATUS,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE"));
	}

	public String getTableName()
	{
		return(_CHSC_WHSE_AUDITLOC.getTableNameS());
	}

	public static String getTableNameS()
	{
		return("CHSC_WHSE_AUDITLOC");
	}


	/**
	 * Marks the object new and resets all ten values, with one getDBTime(cnDB) call for each of
	 * the three dates. bDirty and the key snapshot keep whatever they held.
	 */
	public void clear(Connection cnDB)
		throws SQLException
	{
		bNew = true;

	    strDBID = "";
	    nAuditID = 0;
	    strWarehouseID = "";
	    strWLocationID = "";
	    dateDateOfAudit = getDBTime(cnDB);
	    nStatus = 0;
	    strCreateUserID = "";
	    dateCreateDate = getDBTime(cnDB);
	    strUpdateUserID = "";
	    dateUpdateDate = getDBTime(cnDB);
	}


	/**
	 * Resets only the four key columns. The other six values and the key snapshot stay as they
	 * were.
	 */
	public void clearKeys(Connection cnDB)
		throws SQLException
	{
		bNew = true;

	    strDBID = "";
	    nAuditID = 0;
	    strWarehouseID = "";
	    strWLocationID = "";
	}

	/**
	 * The JDBC getInt returns 0 for SQL NULL, so a NULL AuditID or Status reads as 0, and
	 * getTimestamp returns null. Non-null strings pass through StringExtras.rtrim, and null
	 * strings stay null.
	 */
	public void set(ResultSet rs)
		throws SQLException
	{
		bNew = false;
		bDirty = false;

	    strDBID = rs.getString(DB_COL_DBID);
	    if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
	    nAuditID = rs.getInt(DB_COL_AuditID);
	    strWarehouseID = rs.getString(DB_COL_WarehouseID);
	    if (strWarehouseID != null) strWarehouseID = StringExtras.rtrim(strWarehouseID);
	    strWLocationID = rs.getString(DB_COL_WLocationID);
	    if (strWLocationID != null) strWLocationID = StringExtras.rtrim(strWLocationID);
	    dateDateOfAudit = rs.getTimestamp(DB_COL_DateOfAudit);
	    nStatus = rs.getInt(DB_COL_Status);
	    strCreateUserID = rs.getString(DB_COL_CreateUserID);
	    if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
	    dateCreateDate = rs.getTimestamp(DB_COL_CreateDate);
	    strUpdateUserID = rs.getString(DB_COL_UpdateUserID);
	    if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
	    dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);

		// The snapshot is taken after trimming, so getWhereFilter compares against the trimmed
		// values.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
		strKeyWarehouseID = strWarehouseID;
		strKeyWLocationID = strWLocationID;
	}

	/**
	 * Copies the ten values only; bNew, bDirty and the key snapshot are untouched. Dates are
	 * java.util.Date references, so both objects share the same mutable Date instances.
	 */
	public void copyAll(_CHSC_WHSE_AUDITLOC objFrom)
	{
	    strDBID = objFrom.strDBID;
	    nAuditID = objFrom.nAuditID;
	    strWarehouseID = objFrom.strWarehouseID;
	    strWLocationID = objFrom.strWLocationID;
	    dateDateOfAudit = objFrom.dateDateOfAudit;
	    nStatus = objFrom.nStatus;
	    strCreateUserID = objFrom.strCreateUserID;
	    dateCreateDate = objFrom.dateCreateDate;
	    strUpdateUserID = objFrom.strUpdateUserID;
	    dateUpdateDate = objFrom.dateUpdateDate;

	}



	/**
	 * preInsert runs before any SQL is built, so field changes it makes are written.
	 */
	public void insert(Connection cnDB)
		throws SQLException
	{
		preInsert(cnDB);

		// Ten placeholders match the ten columns of the select list, in DB_COL order.
		String strQuery = "INSERT INTO " + getTableName() +
				"(" + _CHSC_WHSE_AUDITLOC.getSelectListS() + ")VALUES(?,?,?,?,?,?,?,?,?,?)";

		// try-with-resources closes ps even when execute throws. In that case the lines below are
		// skipped: the object stays new, keeps its old key snapshot and bDirty, and postInsert is
		// not called.
		try(PreparedStatement ps = cnDB.prepareStatement(strQuery))
		{
			ps.setString(DB_COL_DBID, strDBID);
			ps.setInt(DB_COL_AuditID, nAuditID);
			ps.setString(DB_COL_WarehouseID, strWarehouseID);
			ps.setString(DB_COL_WLocationID, strWLocationID);
			// Conversion keeps the millisecond value of the Date, and a null date is sent as SQL
			// NULL.
			ps.setTimestamp(DB_COL_DateOfAudit, dateDateOfAudit == null ? null : new java.sql.Timestamp(dateDateOfAudit.getTime()));
			ps.setInt(DB_COL_Status, nStatus);
			ps.setString(DB_COL_CreateUserID, strCreateUserID);
			ps.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			ps.setString(DB_COL_UpdateUserID, strUpdateUserID);
			ps.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));

			ps.execute();
		}

		// After a successful insert the key snapshot takes the values just written, so a following
		// update or delete targets this row.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
		strKeyWarehouseID = strWarehouseID;
		strKeyWLocationID = strWLocationID;

		bDirty = false;
		bNew = false;

		postInsert(cnDB);
	}

	/**
	 * SET placeholders follow DB_COL order, so indexes 1 to 10 line up. The WHERE values are
	 * inlined by getWhereFilter rather than bound, so there are no further parameters.
	 */
	public void update(Connection cnDB)
		throws SQLException
	{
		preUpdate(cnDB);

		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,AUDITID=?,WAREHOUSEID=?,WLOCATIONID=?,DATEOFAUDIT=?,STATUS=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ") + getWhereFilter(cnDB);

		try(PreparedStatement ps = cnDB.prepareStatement(strQuery))
		{
			ps.setString(DB_COL_DBID, strDBID);
			ps.setInt(DB_COL_AuditID, nAuditID);
			ps.setString(DB_COL_WarehouseID, strWarehouseID);
			ps.setString(DB_COL_WLocationID, strWLocationID);
			ps.setTimestamp(DB_COL_DateOfAudit, dateDateOfAudit == null ? null : new java.sql.Timestamp(dateDateOfAudit.getTime()));
			ps.setInt(DB_COL_Status, nStatus);
			ps.setString(DB_COL_CreateUserID, strCreateUserID);
			ps.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			ps.setString(DB_COL_UpdateUserID, strUpdateUserID);
			ps.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));

			ps.execute();

			// bDirty is cleared and the key taken only once execute returns without throwing.
			bDirty = false;

			strKeyDBID = strDBID;
			nKeyAuditID = nAuditID;
			strKeyWarehouseID = strWarehouseID;
			strKeyWLocationID = strWLocationID;
		}

		// Reached only after execute returns; the statement's update count is not read here.
		postUpdate(cnDB);
	}

	/**
	 * The leading space is needed because callers append the result straight after the table name.
	 * Each of the four values is rendered by quote for cnDB, AuditID included.
	 */
	public String getWhereFilter(Connection cnDB)
	{

		// The filter uses the key snapshot, not the current fields, so an update that changes
		// DBID, AuditID, WarehouseID or WLocationID still targets the row as it was last loaded
		// or saved.
		String strQuery = " WHERE DBID = " + quote(cnDB, strKeyDBID) + " AND AuditID = " + quote(cnDB, nKeyAuditID) + " AND WarehouseID = " + quote(cnDB, strKeyWarehouseID) + " AND WLocationID = " + quote(cnDB, strKeyWLocationID);

		return(strQuery);
	}

	/**
	 * No parameters are bound, so a plain Statement is enough. The row is chosen only by the key
	 * snapshot.
	 */
	public void delete(Connection cnDB)
		throws SQLException
	{
		preDelete(cnDB);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(cnDB);

		try(Statement stmData = cnDB.createStatement())
		{
			stmData.execute(strQuery);
		}

		// bNew is left unchanged, and the field values stay in the object after the row is
		// removed.
		bDirty = false;

		postDelete(cnDB);
	}

	public String getDBID()
	{ return(strDBID); }

	public int getAuditID()
	{ return(nAuditID); }

	public String getWarehouseID()
	{ return(strWarehouseID); }

	public String getWLocationID()
	{ return(strWLocationID); }

	public java.util.Date getDateOfAudit()
	{ return(dateDateOfAudit); }

	public int getStatus()
	{ return(nStatus); }

	public String getCreateUserID()
	{ return(strCreateUserID); }

	public java.util.Date getCreateDate()
	{ return(dateCreateDate); }

	public String getUpdateUserID()
	{ return(strUpdateUserID); }

	public java.util.Date getUpdateDate()
	{ return(dateUpdateDate); }


	/**
	 * The value is stored as returned by testLenAndSet with limit 32. bDirty is set only when
	 * isChange reports a difference, so writing back an equal value keeps a freshly loaded object
	 * clean.
	 */
	public void setDBID(String strDBID_)
	{
		if (isChange(strDBID, strDBID_))
		{
			strDBID = testLenAndSet(strDBID_,32);

			bDirty = true;
		}
	}
	/**
	 * Int setters compare with != directly, so setting 0 on a zero field leaves bDirty unchanged.
	 */
	public void setAuditID(int nAuditID_)
	{
		if (nAuditID != nAuditID_)
		{
			nAuditID = nAuditID_;

			bDirty = true;
		}
	}
	public void setWarehouseID(String strWarehouseID_)
	{
		if (isChange(strWarehouseID, strWarehouseID_))
		{
			strWarehouseID = testLenAndSet(strWarehouseID_,32);

			bDirty = true;
		}
	}
	public void setWLocationID(String strWLocationID_)
	{
		if (isChange(strWLocationID, strWLocationID_))
		{
			strWLocationID = testLenAndSet(strWLocationID_,32);

			bDirty = true;
		}
	}
	/**
	 * Date setters store the caller's reference, so later changes to that Date object show up here
	 * without marking the object dirty.
	 */
	public void setDateOfAudit(java.util.Date dateDateOfAudit_)
	{
		if (isChange(dateDateOfAudit, dateDateOfAudit_))
		{
			dateDateOfAudit = dateDateOfAudit_;

			bDirty = true;
		}
	}
	public void setStatus(int nStatus_)
	{
		if (nStatus != nStatus_)
		{
			nStatus = nStatus_;

			bDirty = true;
		}
	}
	public void setCreateUserID(String strCreateUserID_)
	{
		if (isChange(strCreateUserID, strCreateUserID_))
		{
			strCreateUserID = testLenAndSet(strCreateUserID_,32);

			bDirty = true;
		}
	}
	public void setCreateDate(java.util.Date dateCreateDate_)
	{
		if (isChange(dateCreateDate, dateCreateDate_))
		{
			dateCreateDate = dateCreateDate_;

			bDirty = true;
		}
	}
	public void setUpdateUserID(String strUpdateUserID_)
	{
		if (isChange(strUpdateUserID, strUpdateUserID_))
		{
			strUpdateUserID = testLenAndSet(strUpdateUserID_,32);

			bDirty = true;
		}
	}
	public void setUpdateDate(java.util.Date dateUpdateDate_)
	{
		if (isChange(dateUpdateDate, dateUpdateDate_))
		{
			dateUpdateDate = dateUpdateDate_;

			bDirty = true;
		}
	}

	/**
	 * The caller owns the returned ResultSet and must close it, which closes its Statement.
	 */
	public static ResultSet getAllRowsR(Connection cnDB)
		throws SQLException
	{
		Statement stmData = cnDB.createStatement();
		// In JDBC, closeOnCompletion closes the Statement once all its result sets are closed,
		// which is what makes the returned ResultSet the only thing the caller has to close.
		stmData.closeOnCompletion();

		String strQuery = "SELECT " + _CHSC_WHSE_AUDITLOC.getSelectListS() + " FROM " + _CHSC_WHSE_AUDITLOC.getTableNameS();
		try
		{
			ResultSet rs = stmData.executeQuery(strQuery);

			return(rs);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet reaches the caller, so the Statement is closed here before
			// the exception is rethrown.
			stmData.close();
			throw e;
		}
	}


	/**
	 * Null string arguments drop that condition, but AuditID is always filtered because an int
	 * cannot be null. For (null, 5, "W1", null), the query ends with " WHERE  AuditID = " then
	 * quote(5), then " AND  WarehouseID = " then quote("W1").
	 */
	public static ResultSet getMatchingRowsR(Connection cnDB, String strDBID_, int nAuditID_, String strWarehouseID_, String strWLocationID_)
		throws SQLException
	{
		// strWhere records whether WHERE has been written yet. After the AuditID clause it is
		// always " AND ".
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + _CHSC_WHSE_AUDITLOC.getSelectListS() + " FROM " + _CHSC_WHSE_AUDITLOC.getTableNameS();


	    if (strDBID_ != null)
	    {
		    strQuery = strQuery + strWhere + " DBID = " + quote(cnDB, strDBID_);
		    strWhere = " AND ";
	    }
	    strQuery = strQuery + strWhere + " AuditID = " + quote(cnDB, nAuditID_);
	    strWhere = " AND ";
	    if (strWarehouseID_ != null)
	    {
		    strQuery = strQuery + strWhere + " WarehouseID = " + quote(cnDB, strWarehouseID_);
		    strWhere = " AND ";
	    }
	    if (strWLocationID_ != null)
	    {
		    strQuery = strQuery + strWhere + " WLocationID = " + quote(cnDB, strWLocationID_);
		    strWhere = " AND ";
	    }

		// The caller owns the returned ResultSet. The Statement that made it closes when the
		// ResultSet is closed.
		Statement stmData = cnDB.createStatement();
		stmData.closeOnCompletion();
		// Same ownership rules as getAllRowsR: on success the caller's close of the ResultSet also
		// closes the Statement, and on failure the Statement is closed here.
		try
		{
			ResultSet rs = stmData.executeQuery(strQuery);

			return(rs);
		}
		catch (SQLException e)
		{
			stmData.close();
			throw e;
		}
	}
}
