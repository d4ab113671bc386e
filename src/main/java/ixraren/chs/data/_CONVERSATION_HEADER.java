/*
 * Maps one row of the CONVERSATION_HEADER table to typed fields and writes it back. A row is
 * loaded through set(ResultSet) or the ResultSet constructor. It is then edited through the
 * setters, which raise bDirty only when a value really changes, and persisted with insert, update
 * or delete. The DB_COL constants serve as ResultSet column positions, PreparedStatement parameter
 * positions and keys for the get/set-by-column accessors. The select list, the insert column list,
 * the update SET list and these constants must therefore stay in the same order. A key snapshot
 * (strKeyDBID, nKeyConversationID) identifies the stored row, and the pre/post hooks inherited
 * from DBObject bracket each write.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract  class _CONVERSATION_HEADER extends DBObject {
	/**
	 * These 1-based positions follow the order of the column list in getSelectListS, insert and
	 * update. Update's WHERE clause holds no placeholders, so parameters 1 to 13 are all the
	 * statement takes; reordering columns means renumbering here.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ConversationID = 2;
	public static final int DB_COL_ConversationType = 3;
	public static final int DB_COL_Subject = 4;
	public static final int DB_COL_Note = 5;
	public static final int DB_COL_ScheduledStart = 6;
	public static final int DB_COL_ScheduledEnd = 7;
	public static final int DB_COL_ActualStart = 8;
	public static final int DB_COL_ActualEnd = 9;
	public static final int DB_COL_TotalDurationMinutes = 10;
	public static final int DB_COL_Specialization = 11;
	public static final int DB_COL_CreateUserID = 12;
	public static final int DB_COL_CreateDate = 13;

	/**
	 * Key snapshot taken when a row is loaded, inserted or updated. The WHERE clause uses these values, not
	 * the current fields, so editing DBID or ConversationID still targets the stored row.
	 */
	protected String strKeyDBID;
	/**
	 * A no-argument instance leaves strKeyDBID null and nKeyConversationID 0 until set(ResultSet)
	 * or insert fills them; clear and clearKeys do not touch them.
	 */
	protected int nKeyConversationID;

	protected String strDBID;
	protected int nConversationID;
	protected String strConversationType;
	protected String strSubject;
	protected String strNote;
	protected java.util.Date dateScheduledStart;
	protected java.util.Date dateScheduledEnd;
	protected java.util.Date dateActualStart;
	protected java.util.Date dateActualEnd;
	protected int nTotalDurationMinutes;
	protected String strSpecialization;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;

	/**
	 * Expects the cursor on a row whose columns come in getSelectListS order, such as one returned
	 * by getAllRowsR or getMatchingRowsR; the object starts as not new and not dirty.
	 */
	public _CONVERSATION_HEADER(ResultSet res) throws SQLException {
		super();
		set(res);
	}
	public _CONVERSATION_HEADER () throws SQLException {
		super();
		// Passes no connection, so each date field gets whatever getDBTime returns for a null
		// connection.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Reads fields directly and matches names case-insensitively, so "subject" and "SUBJECT" both
	 * hit Subject. Ints are rendered by string concatenation, e.g. ConversationID 42 gives "42".
	 * Unknown names return null, and a null name throws NullPointerException.
	 */
	public String get(String name) {
		if(name.compareToIgnoreCase("DBID") == 0) return strDBID;
		if(name.compareToIgnoreCase("ConversationID") == 0) return ""+nConversationID;
		if(name.compareToIgnoreCase("ConversationType") == 0) return strConversationType;
		if(name.compareToIgnoreCase("Subject") == 0) return strSubject;
		if(name.compareToIgnoreCase("Note") == 0) return strNote;
		if(name.compareToIgnoreCase("ScheduledStart") == 0) return getD2S(dateScheduledStart);
		if(name.compareToIgnoreCase("ScheduledEnd") == 0) return getD2S(dateScheduledEnd);
		if(name.compareToIgnoreCase("ActualStart") == 0) return getD2S(dateActualStart);
		if(name.compareToIgnoreCase("ActualEnd") == 0) return getD2S(dateActualEnd);
		if(name.compareToIgnoreCase("TotalDurationMinutes") == 0) return ""+nTotalDurationMinutes;
		if(name.compareToIgnoreCase("Specialization") == 0) return strSpecialization;
		if(name.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
		if(name.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
		
		return null;
	}

	/**
	 * Every comparison runs because there is no early return, and an unknown name changes nothing.
	 * Values go through the setters, so the change check, length limit and bDirty flag apply.
	 * Numeric text is converted with intOrZero.
	 */
	public void setByName(String name,String strValue) {
		if(name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if(name.compareToIgnoreCase("ConversationID") == 0) setConversationID(intOrZero(strValue));
		if(name.compareToIgnoreCase("ConversationType") == 0) setConversationType(strValue);
		if(name.compareToIgnoreCase("Subject") == 0) setSubject(strValue);
		if(name.compareToIgnoreCase("Note") == 0) setNote(strValue);
		if(name.compareToIgnoreCase("ScheduledStart") == 0) setScheduledStart(getS2D(strValue));
		if(name.compareToIgnoreCase("ScheduledEnd") == 0) setScheduledEnd(getS2D(strValue));
		if(name.compareToIgnoreCase("ActualStart") == 0) setActualStart(getS2D(strValue));
		if(name.compareToIgnoreCase("ActualEnd") == 0) setActualEnd(getS2D(strValue));
		if(name.compareToIgnoreCase("TotalDurationMinutes") == 0) setTotalDurationMinutes(intOrZero(strValue));
		if(name.compareToIgnoreCase("Specialization") == 0) setSpecialization(strValue);
		if(name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		if(name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
		
	}

	/**
	 * Unlike get(String), this reads through the getter methods, so an overriding getter in a
	 * subclass affects the result here but not there. Columns outside 1 to 13 return null.
	 */
	public String get(int column) {
		if(column == DB_COL_DBID) return getDBID();
		if(column == DB_COL_ConversationID) return ""+getConversationID();
		if(column == DB_COL_ConversationType) return getConversationType();
		if(column == DB_COL_Subject) return getSubject();
		if(column == DB_COL_Note) return getNote();
		if(column == DB_COL_ScheduledStart) return getD2S(getScheduledStart());
		if(column == DB_COL_ScheduledEnd) return getD2S(getScheduledEnd());
		if(column == DB_COL_ActualStart) return getD2S(getActualStart());
		if(column == DB_COL_ActualEnd) return getD2S(getActualEnd());
		if(column == DB_COL_TotalDurationMinutes) return ""+getTotalDurationMinutes();
		if(column == DB_COL_Specialization) return getSpecialization();
		if(column == DB_COL_CreateUserID) return getCreateUserID();
		if(column == DB_COL_CreateDate) return getD2S(getCreateDate());
		
		return null;
	}

	/**
	 * These limits repeat the ones passed to testLenAndSet in the setters, and -1 marks columns
	 * with no limit given; change both places together.
	 */
	public int getFieldLength(int column) {
		if(column == DB_COL_DBID) return 32;
		if(column == DB_COL_ConversationID) return -1;
		if(column == DB_COL_ConversationType) return 32;
		if(column == DB_COL_Subject) return 255;
		if(column == DB_COL_Note) return -1;
		if(column == DB_COL_ScheduledStart) return -1;
		if(column == DB_COL_ScheduledEnd) return -1;
		if(column == DB_COL_ActualStart) return -1;
		if(column == DB_COL_ActualEnd) return -1;
		if(column == DB_COL_TotalDurationMinutes) return -1;
		if(column == DB_COL_Specialization) return 4000;
		if(column == DB_COL_CreateUserID) return 32;
		if(column == DB_COL_CreateDate) return -1;
		
		return -1;
	}

	/**
	 * Same table as getFieldLength(int) keyed by case-insensitive name, with -1 also returned for
	 * unknown names.
	 */
	public int getFieldLength(String name) {
		if(name.compareToIgnoreCase("DBID") == 0) return 32;
		if(name.compareToIgnoreCase("ConversationID") == 0) return -1;
		if(name.compareToIgnoreCase("ConversationType") == 0) return 32;
		if(name.compareToIgnoreCase("Subject") == 0) return 255;
		if(name.compareToIgnoreCase("Note") == 0) return -1;
		if(name.compareToIgnoreCase("ScheduledStart") == 0) return -1;
		if(name.compareToIgnoreCase("ScheduledEnd") == 0) return -1;
		if(name.compareToIgnoreCase("ActualStart") == 0) return -1;
		if(name.compareToIgnoreCase("ActualEnd") == 0) return -1;
		if(name.compareToIgnoreCase("TotalDurationMinutes") == 0) return -1;
		if(name.compareToIgnoreCase("Specialization") == 0) return 4000;
		if(name.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if(name.compareToIgnoreCase("CreateDate") == 0) return -1;
		
		return -1;
	}

	/**
	 * Column-number counterpart of setByName, routed through the same setters; a column outside 1
	 * to 13 leaves the object unchanged.
	 */
	public void set(int column, String strValue) {
		if(column == DB_COL_DBID) setDBID(strValue);
		if(column == DB_COL_ConversationID) setConversationID(intOrZero(strValue));
		if(column == DB_COL_ConversationType) setConversationType(strValue);
		if(column == DB_COL_Subject) setSubject(strValue);
		if(column == DB_COL_Note) setNote(strValue);
		if(column == DB_COL_ScheduledStart) setScheduledStart(getS2D(strValue));
		if(column == DB_COL_ScheduledEnd) setScheduledEnd(getS2D(strValue));
		if(column == DB_COL_ActualStart) setActualStart(getS2D(strValue));
		if(column == DB_COL_ActualEnd) setActualEnd(getS2D(strValue));
		if(column == DB_COL_TotalDurationMinutes) setTotalDurationMinutes(intOrZero(strValue));
		if(column == DB_COL_Specialization) setSpecialization(strValue);
		if(column == DB_COL_CreateUserID) setCreateUserID(strValue);
		if(column == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		
	}

	/**
	 * The instance form delegates to the static one, so instances and the static finders always
	 * select the same columns in the same order, which set(ResultSet) relies on.
	 */
	public String getSelectList() { return _CONVERSATION_HEADER.getSelectListS(); }
	public static String getSelectListS() {
		return conditionSelectListS("DBID,CONVERSATIONID,CONVERSATIONTYPE,SUBJECT,NOTE,SCHEDULEDSTART,SCHEDULEDEND,ACTUALSTART,ACTUALEND,TOTALDURATIONMINUTES,SPECIALIZATION,CREATEUSERID,CREATEDATE");
	}
	public String getTableName() { return _CONVERSATION_HEADER.getTableNameS(); } 
	public static String getTableNameS() { return "CONVERSATION_HEADER"; } 

	/**
	 * Marks the object new but leaves bDirty and the key snapshot as they were. Each date field
	 * gets its own getDBTime call.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nConversationID = 0;
		strConversationType = "";
		strSubject = "";
		strNote = "";
		dateScheduledStart = getDBTime(conn);
		dateScheduledEnd = getDBTime(conn);
		dateActualStart = getDBTime(conn);
		dateActualEnd = getDBTime(conn);
		nTotalDurationMinutes = 0;
		strSpecialization = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}
	/**
	 * Resets only the two key fields and the new flag; the key snapshot still names any previously
	 * loaded row.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nConversationID = 0;
	}

	/**
	 * Assigns fields directly rather than through the setters, so no length check runs and bDirty
	 * stays false after loading. String columns pass through StringExtras.rtrim only when
	 * non-null, so SQL NULL stays null. getInt yields 0 for a NULL integer column and getTimestamp
	 * yields null for a NULL timestamp.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if(strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nConversationID = res.getInt(DB_COL_ConversationID);
		strConversationType = res.getString(DB_COL_ConversationType);
		if(strConversationType != null) strConversationType = StringExtras.rtrim(strConversationType);
		strSubject = res.getString(DB_COL_Subject);
		if(strSubject != null) strSubject = StringExtras.rtrim(strSubject);
		strNote = res.getString(DB_COL_Note);
		if(strNote != null) strNote = StringExtras.rtrim(strNote);
		dateScheduledStart = res.getTimestamp(DB_COL_ScheduledStart);
		dateScheduledEnd = res.getTimestamp(DB_COL_ScheduledEnd);
		dateActualStart = res.getTimestamp(DB_COL_ActualStart);
		dateActualEnd = res.getTimestamp(DB_COL_ActualEnd);
		nTotalDurationMinutes = res.getInt(DB_COL_TotalDurationMinutes);
		strSpecialization = res.getString(DB_COL_Specialization);
		if(strSpecialization != null) strSpecialization = StringExtras.rtrim(strSpecialization);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if(strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		// The snapshot is taken last, after both key fields hold the values just read.
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
	}

	/**
	 * Copies the 13 data fields only. The key snapshot, bNew and bDirty stay as they were, so a
	 * later update still targets this object's own stored row. Date objects are shared by
	 * reference with obj.
	 */
	public void copyAll(_CONVERSATION_HEADER obj) {
		strDBID = obj.strDBID;
		nConversationID = obj.nConversationID;
		strConversationType = obj.strConversationType;
		strSubject = obj.strSubject;
		strNote = obj.strNote;
		dateScheduledStart = obj.dateScheduledStart;
		dateScheduledEnd = obj.dateScheduledEnd;
		dateActualStart = obj.dateActualStart;
		dateActualEnd = obj.dateActualEnd;
		nTotalDurationMinutes = obj.nTotalDurationMinutes;
		strSpecialization = obj.strSpecialization;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
	}

	/**
	 * preInsert runs before the statement is built. If execute throws, try-with-resources closes
	 * the statement and the keys, flags and postInsert are left untouched.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,CONVERSATIONID,CONVERSATIONTYPE,SUBJECT,NOTE,SCHEDULEDSTART,SCHEDULEDEND,ACTUALSTART,ACTUALEND,TOTALDURATIONMINUTES,SPECIALIZATION,CREATEUSERID,CREATEDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConversationID, nConversationID);
			stmt.setString(DB_COL_ConversationType, strConversationType);
			stmt.setString(DB_COL_Subject, strSubject);
			stmt.setString(DB_COL_Note, strNote);
			// A null date is sent as SQL NULL. Otherwise the Date becomes a Timestamp with the
			// same millisecond value.
			stmt.setTimestamp(DB_COL_ScheduledStart, dateScheduledStart == null ? null : new java.sql.Timestamp(dateScheduledStart.getTime()));
			stmt.setTimestamp(DB_COL_ScheduledEnd, dateScheduledEnd == null ? null : new java.sql.Timestamp(dateScheduledEnd.getTime()));
			stmt.setTimestamp(DB_COL_ActualStart, dateActualStart == null ? null : new java.sql.Timestamp(dateActualStart.getTime()));
			stmt.setTimestamp(DB_COL_ActualEnd, dateActualEnd == null ? null : new java.sql.Timestamp(dateActualEnd.getTime()));
			stmt.setInt(DB_COL_TotalDurationMinutes, nTotalDurationMinutes);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		// From here on, update and delete address the row under the key values just inserted.
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * The WHERE clause comes from the key snapshot, so a changed DBID or ConversationID is written
	 * as new values into the stored row. The statement runs whether or not bDirty is set, and bNew
	 * is left unchanged.
	 */
	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,CONVERSATIONID=?,CONVERSATIONTYPE=?,SUBJECT=?,NOTE=?,SCHEDULEDSTART=?,SCHEDULEDEND=?,ACTUALSTART=?,ACTUALEND=?,TOTALDURATIONMINUTES=?,SPECIALIZATION=?,CREATEUSERID=?,CREATEDATE=? ")+getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConversationID, nConversationID);
			stmt.setString(DB_COL_ConversationType, strConversationType);
			stmt.setString(DB_COL_Subject, strSubject);
			stmt.setString(DB_COL_Note, strNote);
			stmt.setTimestamp(DB_COL_ScheduledStart, dateScheduledStart == null ? null : new java.sql.Timestamp(dateScheduledStart.getTime()));
			stmt.setTimestamp(DB_COL_ScheduledEnd, dateScheduledEnd == null ? null : new java.sql.Timestamp(dateScheduledEnd.getTime()));
			stmt.setTimestamp(DB_COL_ActualStart, dateActualStart == null ? null : new java.sql.Timestamp(dateActualStart.getTime()));
			stmt.setTimestamp(DB_COL_ActualEnd, dateActualEnd == null ? null : new java.sql.Timestamp(dateActualEnd.getTime()));
			stmt.setInt(DB_COL_TotalDurationMinutes, nTotalDurationMinutes);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// Reached only when execute did not throw. It does not check how many rows matched, so
			// the snapshot moves to the new keys even if no row was updated.
			bDirty = false;
			// Later update and delete locate the row under its new key values.
			strKeyDBID = strDBID;
			nKeyConversationID = nConversationID;
		}
		postUpdate(conn);
	}

	/**
	 * Key values are embedded as literals through quote rather than bound as parameters. For keys
	 * "A1" and 7 the text is " WHERE DBID = " + quote(conn,"A1") + " AND ConversationID = " +
	 * quote(conn,7). The leading space keeps it apart from the preceding SQL.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = " WHERE DBID = "+ quote(conn,strKeyDBID) + " AND ConversationID = "+quote(conn,nKeyConversationID);
		return(strQuery);
	}

	/**
	 * A plain Statement suffices because the filter carries its values as literals. Only bDirty is
	 * reset, so bNew and the key snapshot still describe the deleted row afterwards.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() { return strDBID; }
	public int getConversationID() { return nConversationID; }
	public String getConversationType() { return strConversationType; }
	public String getSubject() { return strSubject; }
	public String getNote() { return strNote; }
	public java.util.Date getScheduledStart() { return dateScheduledStart; }
	public java.util.Date getScheduledEnd() { return dateScheduledEnd; }
	public java.util.Date getActualStart() { return dateActualStart; }
	public java.util.Date getActualEnd() { return dateActualEnd; }
	public int getTotalDurationMinutes() { return nTotalDurationMinutes; }
	public String getSpecialization() { return strSpecialization; }
	public String getCreateUserID() { return strCreateUserID; }
	public java.util.Date getCreateDate() { return dateCreateDate; }


	/**
	 * String setters act only when isChange reports a difference and then pass the value through
	 * testLenAndSet with the same limit that getFieldLength reports. An unchanged value leaves
	 * bDirty as it was.
	 */
	public void setDBID(String strDBID) { if(isChange(this.strDBID,strDBID)) {this.strDBID = testLenAndSet(strDBID,32); bDirty = true;} }
	/**
	 * Int fields are compared with != directly, e.g. setting 5 over 5 does nothing.
	 */
	public void setConversationID(int nConversationID) { if(this.nConversationID != nConversationID) {this.nConversationID = nConversationID; bDirty = true;} }
	public void setConversationType(String strConversationType) { if(isChange(this.strConversationType,strConversationType)) {this.strConversationType = testLenAndSet(strConversationType,32); bDirty = true;} }
	public void setSubject(String strSubject) { if(isChange(this.strSubject,strSubject)) {this.strSubject = testLenAndSet(strSubject,255); bDirty = true;} }
	public void setNote(String strNote) { if(isChange(this.strNote,strNote)) {this.strNote = testLenAndSet(strNote,-1); bDirty = true;} }
	/**
	 * Date setters store the given reference without a length check, so later changes to that Date
	 * object are seen here without raising bDirty.
	 */
	public void setScheduledStart(java.util.Date dateScheduledStart) { if(isChange(this.dateScheduledStart,dateScheduledStart)) {this.dateScheduledStart = dateScheduledStart; bDirty = true;} }
	public void setScheduledEnd(java.util.Date dateScheduledEnd) { if(isChange(this.dateScheduledEnd,dateScheduledEnd)) {this.dateScheduledEnd = dateScheduledEnd; bDirty = true;} }
	public void setActualStart(java.util.Date dateActualStart) { if(isChange(this.dateActualStart,dateActualStart)) {this.dateActualStart = dateActualStart; bDirty = true;} }
	public void setActualEnd(java.util.Date dateActualEnd) { if(isChange(this.dateActualEnd,dateActualEnd)) {this.dateActualEnd = dateActualEnd; bDirty = true;} }
	public void setTotalDurationMinutes(int nTotalDurationMinutes) { if(this.nTotalDurationMinutes != nTotalDurationMinutes) {this.nTotalDurationMinutes = nTotalDurationMinutes; bDirty = true;} }
	public void setSpecialization(String strSpecialization) { if(isChange(this.strSpecialization,strSpecialization)) {this.strSpecialization = testLenAndSet(strSpecialization,4000); bDirty = true;} }
	public void setCreateUserID(String strCreateUserID) { if(isChange(this.strCreateUserID,strCreateUserID)) {this.strCreateUserID = testLenAndSet(strCreateUserID,32); bDirty = true;} }
	public void setCreateDate(java.util.Date dateCreateDate) { if(isChange(this.dateCreateDate,dateCreateDate)) {this.dateCreateDate = dateCreateDate; bDirty = true;} }

	
	/**
	 * The Statement is not closed here, because closing it would close the returned ResultSet. The
	 * caller closes the ResultSet, which closes the Statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
	/**
	 * DBID is optional: null skips that condition, while ConversationID is always filtered. For
	 * (null, 5) the query ends in " WHERE  ConversationID = " + quote(conn,5). For ("X", 5) it
	 * gains a DBID condition joined by " AND ". The caller closes the returned ResultSet, as with
	 * getAllRowsR, and each row fits the ResultSet constructor.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nConversationID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if(strDBID != null) {
			strQuery = strQuery + strWhere + " DBID = "+quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " ConversationID = "+quote(conn,nConversationID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
