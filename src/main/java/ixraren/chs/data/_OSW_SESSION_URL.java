/*
 * Maps one row of the OSW_SESSION_URL table to a mutable object whose key is the pair
 * RestrictedURL and SessionID. Rows come in through set(ResultSet), which reads columns by
 * position in select-list order, or are built up through setters that mark the object dirty only
 * when a value changes. The key copies strKeyRestrictedURL and nKeySessionID hold the key as last
 * loaded or written. getWhereFilter builds from them, so update and delete reach the stored row
 * even after the key fields change in memory. insert, update and delete run between pre and post
 * hooks, and the static query helpers return open ResultSets for the caller to close.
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

public abstract class _OSW_SESSION_URL extends DBObject {

	/**
	 * Indexes are 1-based and follow the select-list order, so the same constants serve as
	 * ResultSet indexes in set(ResultSet) and as parameter indexes in update.
	 */
	public static final int DB_COL_RestrictedURL = 1;
	public static final int DB_COL_SessionID = 2;
	public static final int DB_COL_ExternalHost = 3;
	public static final int DB_COL_Reason = 4;
	public static final int DB_COL_CreateDate = 5;
	public static final int DB_COL_UpdateDate = 6;
	public static final int DB_COL_LastAccessed = 7;
	public static final int DB_COL_ExpirationDate = 8;
	public static final int DB_COL_HitCount = 9;
	public static final int DB_COL_Status = 10;


	/**
	 * Kept apart from strRestrictedURL and nSessionID so that editing the key columns in memory
	 * still lets getWhereFilter find the row as it is stored.
	 */
	protected String strKeyRestrictedURL;
	protected int nKeySessionID;

	protected String strRestrictedURL;
	protected int nSessionID;
	protected String strExternalHost;
	protected String strReason;
	protected Date dateCreateDate;
	protected Date dateUpdateDate;
	protected Date dateLastAccessed;
	protected Date dateExpirationDate;
	protected int nHitCount;
	protected String strStatus;

	/**
	 * The cursor of res must already be on a row, and its columns must be in the getSelectListS
	 * order.
	 */
	public _OSW_SESSION_URL(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Passes a null connection, so the four dates come from getDBTime(null). The object starts as
	 * new, with empty strings and zero numbers.
	 */
	public _OSW_SESSION_URL() throws SQLException {
		clear(null);  
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively, so "sessionid" and "SESSIONID" both work. Numbers become
	 * text by concatenation and dates go through getD2S. An unknown name returns null, and a null
	 * strCol throws NullPointerException from compareToIgnoreCase.
	 */
	public String get(String strCol) {

		if (strCol.compareToIgnoreCase("RestrictedURL") == 0) {
			return strRestrictedURL;
		}

		if (strCol.compareToIgnoreCase("SessionID") == 0) {
			return "" + nSessionID;
		}

		if (strCol.compareToIgnoreCase("ExternalHost") == 0) {
			return strExternalHost;
		}

		if (strCol.compareToIgnoreCase("Reason") == 0) {
			return strReason;
		}

		if (strCol.compareToIgnoreCase("CreateDate") == 0) {
			return this.getD2S(dateCreateDate);
		}

		if (strCol.compareToIgnoreCase("UpdateDate") == 0) {
			return this.getD2S(dateUpdateDate);
		}

		if (strCol.compareToIgnoreCase("LastAccessed") == 0) {
			return this.getD2S(dateLastAccessed);
		}

		if (strCol.compareToIgnoreCase("ExpirationDate") == 0) {
			return this.getD2S(dateExpirationDate);
		}

		if (strCol.compareToIgnoreCase("HitCount") == 0) {
			return "" + nHitCount;
		}

		if (strCol.compareToIgnoreCase("Status") == 0) {
			return strStatus;
		}


		return null;
	}

	/**
	 * The checks are separate ifs with no else, but the names differ, so at most one setter runs,
	 * and an unknown name changes nothing. Text becomes numbers through intOrZero and dates
	 * through getS2D. Going through the setters keeps bDirty correct.
	 */
	public void setByName(String strCol, String strValue) {

		if (strCol.compareToIgnoreCase("RestrictedURL") == 0) {
			setRestrictedURL(strValue);			
		}

		if (strCol.compareToIgnoreCase("SessionID") == 0) {
			setSessionID(intOrZero(strValue));
		}

		if (strCol.compareToIgnoreCase("ExternalHost") == 0) {
			setExternalHost(strValue);			
		}

		if (strCol.compareToIgnoreCase("Reason") == 0) {
			setReason(strValue);			
		}

		if (strCol.compareToIgnoreCase("CreateDate") == 0) {
			setCreateDate(getS2D(strValue));
		}

		if (strCol.compareToIgnoreCase("UpdateDate") == 0) {
			setUpdateDate(getS2D(strValue));
		}

		if (strCol.compareToIgnoreCase("LastAccessed") == 0) {
			setLastAccessed(getS2D(strValue));
		}

		if (strCol.compareToIgnoreCase("ExpirationDate") == 0) {
			setExpirationDate(getS2D(strValue));
		}

		if (strCol.compareToIgnoreCase("HitCount") == 0) {
			setHitCount(intOrZero(strValue));
		}

		if (strCol.compareToIgnoreCase("Status") == 0) {
			setStatus(strValue);			
		}
	}

	/**
	 * Same mapping as get(String), but by index and through the getters. For example, get(2) on a
	 * fresh object returns "0" because nSessionID starts at 0. Indexes outside 1 to 10 return
	 * null.
	 */
	public String get(int nCol) {

		if (nCol == DB_COL_RestrictedURL) {
			return getRestrictedURL();
		}

		if (nCol == DB_COL_SessionID) {
			return "" + getSessionID();
		}

		if (nCol == DB_COL_ExternalHost) {
			return getExternalHost();
		}

		if (nCol == DB_COL_Reason) {
			return getReason();
		}

		if (nCol == DB_COL_CreateDate) {
			return getD2S(getCreateDate());
		}

		if (nCol == DB_COL_UpdateDate) {
			return getD2S(getUpdateDate());
		}

		if (nCol == DB_COL_LastAccessed) {
			return getD2S(getLastAccessed());
		}

		if (nCol == DB_COL_ExpirationDate) {
			return getD2S(getExpirationDate());
		}

		if (nCol == DB_COL_HitCount) {
			return "" + getHitCount();
		}

		if (nCol == DB_COL_Status) {
			return getStatus();
		}


		return null;
	}

	/**
	 * Returns the limits the string setters pass to testLenAndSet: 2048 for RestrictedURL and
	 * Reason, 64 for ExternalHost, and 1 for Status. It returns -1 for the numeric and date
	 * columns and for any unknown index.
	 */
	public int getFieldLength(int nCol) {

		if (nCol == DB_COL_RestrictedURL) {
			return 2048;
		}

		if (nCol == DB_COL_SessionID) {
			return -1;
		}

		if (nCol == DB_COL_ExternalHost) {
			return 64;
		}

		if (nCol == DB_COL_Reason) {
			return 2048;
		}

		if (nCol == DB_COL_CreateDate) {
			return -1;
		}

		if (nCol == DB_COL_UpdateDate) {
			return -1;
		}

		if (nCol == DB_COL_LastAccessed) {
			return -1;
		}

		if (nCol == DB_COL_ExpirationDate) {
			return -1;
		}

		if (nCol == DB_COL_HitCount) {
			return -1;
		}

		if (nCol == DB_COL_Status) {
			return 1;
		}


		return -1;
	}

	/**
	 * Name-based twin of the int form; names match case-insensitively, and unknown names give -1.
	 */
	public int getFieldLength(String strCol) {

		if (strCol.compareToIgnoreCase("RestrictedURL") == 0) {
			return 2048;
		}

		if (strCol.compareToIgnoreCase("SessionID") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("ExternalHost") == 0) {
			return 64;
		}

		if (strCol.compareToIgnoreCase("Reason") == 0) {
			return 2048;
		}

		if (strCol.compareToIgnoreCase("CreateDate") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("UpdateDate") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("LastAccessed") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("ExpirationDate") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("HitCount") == 0) {
			return -1;
		}

		if (strCol.compareToIgnoreCase("Status") == 0) {
			return 1;
		}


		return -1;
	}

	/**
	 * Index counterpart of setByName; an index outside 1 to 10 is ignored.
	 */
	public void set(int nCol, String strValue) {

		if (nCol == DB_COL_RestrictedURL) {
			setRestrictedURL(strValue);			
		}

		if (nCol == DB_COL_SessionID) {
			setSessionID(intOrZero(strValue));
		}

		if (nCol == DB_COL_ExternalHost) {
			setExternalHost(strValue);			
		}

		if (nCol == DB_COL_Reason) {
			setReason(strValue);			
		}

		if (nCol == DB_COL_CreateDate) {
			setCreateDate(getS2D(strValue));
		}

		if (nCol == DB_COL_UpdateDate) {
			setUpdateDate(getS2D(strValue));
		}

		if (nCol == DB_COL_LastAccessed) {
			setLastAccessed(getS2D(strValue));
		}

		if (nCol == DB_COL_ExpirationDate) {
			setExpirationDate(getS2D(strValue));
		}

		if (nCol == DB_COL_HitCount) {
			setHitCount(intOrZero(strValue));
		}

		if (nCol == DB_COL_Status) {
			setStatus(strValue);			
		}

	}


	public String getSelectList() {
		return getSelectListS();
	}

	/**
	 * The list goes through conditionSelectListS before use. Its order must stay in step with the
	 * DB_COL constants, since set(ResultSet) reads by position.
	 */
	public static String getSelectListS() {
		return conditionSelectListS(
		"RESTRICTEDURL,SESSIONID,EXTERNALHOST,REASON,CREATEDATE,UPDATEDATE,LASTACCESSED,EXPIRATIONDATE,HITCOUNT,STATUS"
		);   
	}

	public String getTableName() { 
		return "OSW_SESSION_URL";
	}

	public static String getTableNameS()  { 
		return "OSW_SESSION_URL";
	}

	/**
	 * Marks the object new but leaves bDirty and the key copies as they were. getDBTime is called
	 * once for each of the four date columns.
	 */
	public void clear(Connection conn) throws SQLException {

		bNew = true;

		strRestrictedURL = "";
		nSessionID = 0;
		strExternalHost = "";
		strReason = "";
		dateCreateDate = getDBTime(conn);
		dateUpdateDate = getDBTime(conn);
		dateLastAccessed = getDBTime(conn);
		dateExpirationDate = getDBTime(conn);
		nHitCount = 0;
		strStatus = "";

	}

	/**
	 * Resets only the two key columns; strKeyRestrictedURL and nKeySessionID keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException {

		bNew = true;

		strRestrictedURL = "";
		nSessionID = 0;


	}

	/**
	 * Clears both flags because the object now mirrors a stored row. Non-null strings are passed
	 * through StringExtras.rtrim, and a SQL NULL string stays null. Per JDBC, getInt gives 0 for a
	 * NULL integer.
	 */
	public void set(ResultSet res) throws SQLException {

		bNew = false; bDirty = false;

		strRestrictedURL = res.getString(DB_COL_RestrictedURL);

		if ( strRestrictedURL != null ) { strRestrictedURL = StringExtras.rtrim(strRestrictedURL); }

		nSessionID = res.getInt(DB_COL_SessionID);

		strExternalHost = res.getString(DB_COL_ExternalHost);

		if ( strExternalHost != null ) { strExternalHost = StringExtras.rtrim(strExternalHost); }

		strReason = res.getString(DB_COL_Reason);

		if ( strReason != null ) { strReason = StringExtras.rtrim(strReason); }

		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);

		dateLastAccessed = res.getTimestamp(DB_COL_LastAccessed);

		dateExpirationDate = res.getTimestamp(DB_COL_ExpirationDate);

		nHitCount = res.getInt(DB_COL_HitCount);

		strStatus = res.getString(DB_COL_Status);

		if ( strStatus != null ) { strStatus = StringExtras.rtrim(strStatus); }

		// Records the key as read, so a later update or delete filters on this row.
		strKeyRestrictedURL = strRestrictedURL;
		nKeySessionID = nSessionID;


	}

	/**
	 * Copies only the ten column values; the key copies, bNew and bDirty keep this object's state.
	 * The Date fields end up sharing the same instances as obj.
	 */
	public void copyAll(_OSW_SESSION_URL obj) {

		strRestrictedURL = obj.strRestrictedURL;
		nSessionID = obj.nSessionID;
		strExternalHost = obj.strExternalHost;
		strReason = obj.strReason;
		dateCreateDate = obj.dateCreateDate;
		dateUpdateDate = obj.dateUpdateDate;
		dateLastAccessed = obj.dateLastAccessed;
		dateExpirationDate = obj.dateExpirationDate;
		nHitCount = obj.nHitCount;
		strStatus = obj.strStatus;

	}

	/**
	 * Binds all ten columns positionally in select-list order after preInsert has run.
	 */
	public void insert(Connection conn) throws SQLException {

		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "("+conditionSelectListS("RESTRICTEDURL,SESSIONID,EXTERNALHOST,REASON,CREATEDATE,UPDATEDATE,LASTACCESSED,EXPIRATIONDATE,HITCOUNT,STATUS"
);
		strQuery += ")VALUES(?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

			stmt.setString(1, strRestrictedURL );
			stmt.setInt(2, nSessionID );
			stmt.setString(3, strExternalHost );
			stmt.setString(4, strReason );
			// Converts through getTime into a Timestamp, and binds a null date as SQL NULL.
			stmt.setTimestamp(5, (dateCreateDate == null) ? null : (new java.sql.Timestamp(dateCreateDate.getTime()) ) );
			stmt.setTimestamp(6, (dateUpdateDate == null) ? null : (new java.sql.Timestamp(dateUpdateDate.getTime()) ) );
			stmt.setTimestamp(7, (dateLastAccessed == null) ? null : (new java.sql.Timestamp(dateLastAccessed.getTime()) ) );
			stmt.setTimestamp(8, (dateExpirationDate == null) ? null : (new java.sql.Timestamp(dateExpirationDate.getTime()) ) );
			stmt.setInt(9, nHitCount );
			stmt.setString(10, strStatus );


			stmt.execute();
		}

		// Reached only if execute returns. If it throws, bNew stays true, the key copies are
		// unchanged and postInsert is not called.
		strKeyRestrictedURL = strRestrictedURL;
		nKeySessionID = nSessionID;

		bDirty = false;
		bNew = false;

		postInsert(conn);

	}

	/**
	 * The SET list names the columns in DB_COL order, so the constants double as parameter indexes
	 * 1 to 10. The WHERE text comes from the key copies, not the current fields: a row loaded with
	 * SessionID 5 and then given setSessionID(6) is written with SESSIONID=6 where SessionID is 5.
	 */
	public void update(Connection conn) throws SQLException {

		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("RESTRICTEDURL=?,SESSIONID=?,EXTERNALHOST=?,REASON=?,CREATEDATE=?,UPDATEDATE=?,LASTACCESSED=?,EXPIRATIONDATE=?,HITCOUNT=?,STATUS=? "
);
		strQuery += getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

			stmt.setString(DB_COL_RestrictedURL, strRestrictedURL );
			stmt.setInt(DB_COL_SessionID, nSessionID );
			stmt.setString(DB_COL_ExternalHost, strExternalHost );
			stmt.setString(DB_COL_Reason, strReason );
			stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : (new java.sql.Timestamp(dateCreateDate.getTime()) ) );
			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : (new java.sql.Timestamp(dateUpdateDate.getTime()) ) );
			stmt.setTimestamp(DB_COL_LastAccessed, (dateLastAccessed == null) ? null : (new java.sql.Timestamp(dateLastAccessed.getTime()) ) );
			stmt.setTimestamp(DB_COL_ExpirationDate, (dateExpirationDate == null) ? null : (new java.sql.Timestamp(dateExpirationDate.getTime()) ) );
			stmt.setInt(DB_COL_HitCount, nHitCount );
			stmt.setString(DB_COL_Status, strStatus );


			stmt.execute();
			// bDirty is cleared only when execute returns. Every column is written whether or not
			// it changed, and the key copies then take the newly written key.
			strKeyRestrictedURL = strRestrictedURL;
			nKeySessionID = nSessionID;
			bDirty = false;
		}

		postUpdate(conn);

	}
	
	/**
	 * Builds the filter from the key copies through quote, so the values are embedded in the SQL
	 * text rather than bound. It depends on set, insert or update having filled those copies
	 * first.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = " WHERE RestrictedURL = " + quote(conn,strKeyRestrictedURL) + " AND SessionID = " + quote(conn,nKeySessionID);
		return strQuery;		
	}

	/**
	 * Uses a plain Statement because the filter is already literal text. Only bDirty is cleared;
	 * bNew and the field values stay as they were after the row is removed.
	 */
	public void delete(Connection conn) throws SQLException {

		preDelete(conn);
		
		String strQuery = "DELETE FROM " + getTableName();
		strQuery += getWhereFilter(conn);
		
		try (Statement stmt = conn.createStatement()) { 
			stmt.execute(strQuery);
		}
		bDirty = false;

		postDelete(conn);

	}

	public String getRestrictedURL() {
		return strRestrictedURL;
	}


	public int getSessionID() {
		return nSessionID;
	}


	public String getExternalHost() {
		return strExternalHost;
	}


	public String getReason() {
		return strReason;
	}


	public Date getCreateDate() {
		return dateCreateDate;
	}


	public Date getUpdateDate() {
		return dateUpdateDate;
	}


	public Date getLastAccessed() {
		return dateLastAccessed;
	}


	public Date getExpirationDate() {
		return dateExpirationDate;
	}


	public int getHitCount() {
		return nHitCount;
	}


	public String getStatus() {
		return strStatus;
	}


	/**
	 * Stores the value through testLenAndSet with the same 2048 limit as getFieldLength, but only
	 * when isChange reports a difference, so setting an equal value leaves bDirty unchanged.
	 */
	public void setRestrictedURL(String rRestrictedURL) {
		if (this.isChange(strRestrictedURL,rRestrictedURL)) {
			strRestrictedURL = testLenAndSet(rRestrictedURL,2048);
			bDirty = true;
		}
	}

	/**
	 * Compares the primitive directly; an equal value neither stores nor marks dirty.
	 */
	public void setSessionID(int rSessionID) {
		if (nSessionID != rSessionID) {
			nSessionID = rSessionID;
			bDirty = true;
		}
	}

	public void setExternalHost(String rExternalHost) {
		if (this.isChange(strExternalHost,rExternalHost)) {
			strExternalHost = testLenAndSet(rExternalHost,64);
			bDirty = true;
		}
	}

	public void setReason(String rReason) {
		if (this.isChange(strReason,rReason)) {
			strReason = testLenAndSet(rReason,2048);
			bDirty = true;
		}
	}

	/**
	 * Keeps the caller's Date reference itself, so later changes made to that Date object show up
	 * here without setting bDirty.
	 */
	public void setCreateDate(Date rCreateDate) {
		if (isChange(dateCreateDate,rCreateDate)) {
			dateCreateDate = rCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateDate(Date rUpdateDate) {
		if (isChange(dateUpdateDate,rUpdateDate)) {
			dateUpdateDate = rUpdateDate;
			bDirty = true;
		}
	}

	public void setLastAccessed(Date rLastAccessed) {
		if (isChange(dateLastAccessed,rLastAccessed)) {
			dateLastAccessed = rLastAccessed;
			bDirty = true;
		}
	}

	public void setExpirationDate(Date rExpirationDate) {
		if (isChange(dateExpirationDate,rExpirationDate)) {
			dateExpirationDate = rExpirationDate;
			bDirty = true;
		}
	}

	public void setHitCount(int rHitCount) {
		if (nHitCount != rHitCount) {
			nHitCount = rHitCount;
			bDirty = true;
		}
	}

	/**
	 * The limit of 1 matches the length getFieldLength reports for Status.
	 */
	public void setStatus(String rStatus) {
		if (this.isChange(strStatus,rStatus)) {
			strStatus = testLenAndSet(rStatus,1);
			bDirty = true;
		}
	}

	/**
	 * The Statement is not closed here. The caller owns the returned ResultSet; closing it closes
	 * the Statement through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {

		Statement stmt = conn.createStatement(); 
		stmt.closeOnCompletion();

		// Selects every row in select-list order, so each row can go to set(ResultSet) or the
		// ResultSet constructor.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 
		
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}

	}

	/**
	 * A null strRestrictedURL drops the URL condition, while the SessionID condition is always
	 * added because an int cannot be null. strWhere switches to AND after the first condition. So
	 * (null, 7) filters only on SessionID 7, and ("x", 7) filters on both.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strRestrictedURL,int nSessionID) throws SQLException {

		String strWhere = " WHERE ";       

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 

		if ( strRestrictedURL != null  ) {
			strQuery += strWhere + " RestrictedURL = " + quote(conn,strRestrictedURL);
			strWhere = " AND ";
		}	    

		
			strQuery += strWhere + " SessionID = " + quote(conn,nSessionID);
			strWhere = " AND ";
		
		// As with getAllRowsR, closing the ResultSet closes this Statement.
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
