/*
 * Maps one row of the O2O_SESSION table onto typed fields and moves it between JDBC and the
 * object. Rows load through set(ResultSet), which reads by the DB_COL numbers, so the query must
 * return columns in getSelectListS order. The setters raise bDirty only when a value really
 * changes, and insert, update and delete write the row back, each wrapped in the pre and post
 * hooks inherited from DBObject. Access by column number or by case-insensitive field name funnels
 * into the same getters and setters.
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

public abstract class _O2O_SESSION extends DBObject
	{
    /**
     * Column numbers are 1-based and used both as ResultSet indexes in set and as parameter
     * indexes in insert and update, so they must stay in the same order as the column lists in
     * getSelectListS, insert and update.
     */
    public static final int DB_COL_ExternalDBID = 1;
    public static final int DB_COL_SessionID = 2;
    public static final int DB_COL_ExternalHost = 3;
    public static final int DB_COL_ExternalUser = 4;
    public static final int DB_COL_Random = 5;
    public static final int DB_COL_CreateDate = 6;
    public static final int DB_COL_UpdateDate = 7;
    public static final int DB_COL_HitCount = 8;
		/**
		 * Primary key as last read by set(ResultSet) or written by insert or update. getWhereFilter uses
		 * these copies, not the current fields, so changing ExternalDBID or SessionID with the
		 * setters and then calling update rewrites the row stored under the old key.
		 */
		protected String strKeyExternalDBID;
		protected int nKeySessionID;
    protected String strExternalDBID;
    protected int nSessionID;
    protected String strExternalHost;
    protected String strExternalUser;
    protected int nRandom;
    protected java.util.Date dateCreateDate;
    protected java.util.Date dateUpdateDate;
    protected int nHitCount;
		
		/**
		 * Expects the cursor to be on a row selected in getSelectListS order; the key copies are
		 * filled from that row, so update and delete can follow at once.
		 */
		public _O2O_SESSION(ResultSet res) throws SQLException
			{
			set(res);
			}
		
		/**
		 * Starts an unsaved row with empty strings and zeros; the key copies are not set here and
		 * stay null and 0 until insert or set(ResultSet) assigns them.
		 */
		public _O2O_SESSION() throws SQLException
			{
			clear(null);
			clearKeys(null);
			}
		/**
		 * Matches the name case-insensitively; ints come back as decimal text (HitCount 7 gives
		 * "7") and dates go through getD2S. An unknown name returns null, and a null name throws
		 * NullPointerException from compareToIgnoreCase.
		 */
		public String get(String fieldName)
		{
			if (fieldName.compareToIgnoreCase("ExternalDBID") == 0)
				{
				return strExternalDBID;
				}
			if (fieldName.compareToIgnoreCase("SessionID") == 0)
				{
				return ""+nSessionID;
				}
			if (fieldName.compareToIgnoreCase("ExternalHost") == 0)
				{
				return strExternalHost;
				}
			if (fieldName.compareToIgnoreCase("ExternalUser") == 0)
				{
				return strExternalUser;
				}
			if (fieldName.compareToIgnoreCase("Random") == 0)
				{
				return ""+nRandom;
				}
			if (fieldName.compareToIgnoreCase("CreateDate") == 0)
				{
				return getD2S(dateCreateDate);
				}
			if (fieldName.compareToIgnoreCase("UpdateDate") == 0)
				{
				return getD2S(dateUpdateDate);
				}
			if (fieldName.compareToIgnoreCase("HitCount") == 0)
				{
				return ""+nHitCount;
				}
			return null;
		}
		/**
		 * The tests have no else, but the names differ, so at most one setter runs; an unknown
		 * name changes nothing. Numeric text goes through intOrZero and dates through getS2D.
		 */
		public void setByName(String fieldName,String strValue)
		{
			if (fieldName.compareToIgnoreCase("ExternalDBID") == 0)
				{
				setExternalDBID(strValue);
				}
			if (fieldName.compareToIgnoreCase("SessionID") == 0)
				{
				setSessionID(intOrZero(strValue));
				}
			if (fieldName.compareToIgnoreCase("ExternalHost") == 0)
				{
				setExternalHost(strValue);
				}
			if (fieldName.compareToIgnoreCase("ExternalUser") == 0)
				{
				setExternalUser(strValue);
				}
			if (fieldName.compareToIgnoreCase("Random") == 0)
				{
				setRandom(intOrZero(strValue));
				}
			if (fieldName.compareToIgnoreCase("CreateDate") == 0)
				{
				setCreateDate(getS2D(strValue));
				}
			if (fieldName.compareToIgnoreCase("UpdateDate") == 0)
				{
				setUpdateDate(getS2D(strValue));
				}
			if (fieldName.compareToIgnoreCase("HitCount") == 0)
				{
				setHitCount(intOrZero(strValue));
				}
		}
		/**
		 * Same mapping as get(String) but by DB_COL number and through the getters; a number
		 * outside 1 to 8 returns null.
		 */
		public String get(int column)
		{
			if (column == DB_COL_ExternalDBID)
				{
				return getExternalDBID();
				}
			if (column == DB_COL_SessionID)
				{
				return ""+getSessionID();
				}
			if (column == DB_COL_ExternalHost)
				{
				return getExternalHost();
				}
			if (column == DB_COL_ExternalUser)
				{
				return getExternalUser();
				}
			if (column == DB_COL_Random)
				{
				return ""+getRandom();
				}
			if (column == DB_COL_CreateDate)
				{
				return getD2S(getCreateDate());
				}
			if (column == DB_COL_UpdateDate)
				{
				return getD2S(getUpdateDate());
				}
			if (column == DB_COL_HitCount)
				{
				return ""+getHitCount();
				}
			return null;
		}
		/**
		 * Gives 32 for ExternalDBID and 64 for ExternalHost and ExternalUser, the same limits the
		 * setters pass to testLenAndSet; numeric, date and unknown columns give -1.
		 */
		public int getFieldLength(int column)
		{
			if (column == DB_COL_ExternalDBID)
				{
				return 32;
				}
			if (column == DB_COL_SessionID)
				{
				return -1;
				}
			if (column == DB_COL_ExternalHost)
				{
				return 64;
				}
			if (column == DB_COL_ExternalUser)
				{
				return 64;
				}
			if (column == DB_COL_Random)
				{
				return -1;
				}
			if (column == DB_COL_CreateDate)
				{
				return -1;
				}
			if (column == DB_COL_UpdateDate)
				{
				return -1;
				}
			if (column == DB_COL_HitCount)
				{
				return -1;
				}
			return -1;
		}
		/**
		 * Name-based twin of getFieldLength(int); both must change together with the setter
		 * limits.
		 */
		public int getFieldLength(String fieldName)
		{
			if (fieldName.compareToIgnoreCase("ExternalDBID") == 0)
				{
				return 32;
				}
			if (fieldName.compareToIgnoreCase("SessionID") == 0)
				{
				return -1;
				}
			if (fieldName.compareToIgnoreCase("ExternalHost") == 0)
				{
				return 64;
				}
			if (fieldName.compareToIgnoreCase("ExternalUser") == 0)
				{
				return 64;
				}
			if (fieldName.compareToIgnoreCase("Random") == 0)
				{
				return -1;
				}
			if (fieldName.compareToIgnoreCase("CreateDate") == 0)
				{
				return -1;
				}
			if (fieldName.compareToIgnoreCase("UpdateDate") == 0)
				{
				return -1;
				}
			if (fieldName.compareToIgnoreCase("HitCount") == 0)
				{
				return -1;
				}
			return -1;
		}
		
		/**
		 * Column-number twin of setByName, with the same conversions and the same silent skip of
		 * unknown columns.
		 */
		public void set(int column,String strValue)
		{
			if (column == DB_COL_ExternalDBID)
				{
				setExternalDBID(strValue);
				}
			if (column == DB_COL_SessionID)
				{
				setSessionID(intOrZero(strValue));
				}
			if (column == DB_COL_ExternalHost)
				{
				setExternalHost(strValue);
				}
			if (column == DB_COL_ExternalUser)
				{
				setExternalUser(strValue);
				}
			if (column == DB_COL_Random)
				{
				setRandom(intOrZero(strValue));
				}
			if (column == DB_COL_CreateDate)
				{
				setCreateDate(getS2D(strValue));
				}
			if (column == DB_COL_UpdateDate)
				{
				setUpdateDate(getS2D(strValue));
				}
			if (column == DB_COL_HitCount)
				{
				setHitCount(intOrZero(strValue));
				}
		}
		public String getSelectList()
		{
			return getSelectListS();
		}
		/**
		 * The order here fixes which DB_COL number reads which column in set(ResultSet); the list
		 * goes through conditionSelectListS before it is used.
		 */
		public static String getSelectListS()
		{
			return conditionSelectListS("EXTERNALDBID,"+
"SESSIONID,"+
"EXTERNALHOST,"+
"EXTERNALUSER,"+
"RANDOM,"+
"CREATEDATE,"+
"UPDATEDATE,"+
"HITCOUNT");
		}
		public String getTableName()
			{
			return "O2O_SESSION";
			}
		public static String getTableNameS()
			{
			return "O2O_SESSION";
			}
		/**
		 * Both dates come from separate getDBTime(conn) calls. bDirty and the key copies are left
		 * as they were.
		 */
		public void clear(Connection conn) throws SQLException
			{
			bNew = true;
			strExternalDBID = "";
			nSessionID = 0;
			strExternalHost = "";
			strExternalUser = "";
			nRandom = 0;
			dateCreateDate = getDBTime(conn);
			dateUpdateDate = getDBTime(conn);
			nHitCount = 0;
			}
		/**
		 * Resets only the two key fields and marks the row new; the other fields and the key
		 * copies keep their values.
		 */
		public void clearKeys(Connection conn) throws SQLException
			{
			bNew = true;
			strExternalDBID = "";
			nSessionID = 0;
			}
		/**
		 * Marks the object stored and clean. Text columns are right-trimmed, so "ab  " becomes
		 * "ab", and SQL NULL text stays null; getInt yields 0 for a NULL number and getTimestamp
		 * yields null.
		 */
		public void set(ResultSet res) throws SQLException
			{
			bNew = false;
			bDirty = false;
			strExternalDBID = res.getString(DB_COL_ExternalDBID);
			if (strExternalDBID != null)
				{
				strExternalDBID = StringExtras.rtrim(strExternalDBID);
				}
			nSessionID = res.getInt(DB_COL_SessionID);
			strExternalHost = res.getString(DB_COL_ExternalHost);
			if (strExternalHost != null)
				{
				strExternalHost = StringExtras.rtrim(strExternalHost);
				}
			strExternalUser = res.getString(DB_COL_ExternalUser);
			if (strExternalUser != null)
				{
				strExternalUser = StringExtras.rtrim(strExternalUser);
				}
			nRandom = res.getInt(DB_COL_Random);
			dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
			dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
			nHitCount = res.getInt(DB_COL_HitCount);
    	// Records the loaded key so later update and delete address this row even if the key
    	// setters are then called.
    	strKeyExternalDBID = strExternalDBID;
			nKeySessionID = nSessionID;
			}
		/**
		 * Copies the eight column fields only; bNew, bDirty and the key copies stay those of this
		 * object, so a following update still targets this object's own stored row. Dates are
		 * shared references, not copies.
		 */
		public void copyAll(_O2O_SESSION obj)
			{
			strExternalDBID = obj.strExternalDBID;
			nSessionID = obj.nSessionID;
			strExternalHost = obj.strExternalHost;
			strExternalUser = obj.strExternalUser;
			nRandom = obj.nRandom;
			dateCreateDate = obj.dateCreateDate;
			dateUpdateDate = obj.dateUpdateDate;
			nHitCount = obj.nHitCount;
			}
		/**
		 * preInsert runs before the SQL is built. Parameters are bound by the DB_COL numbers, and
		 * a null date is bound as SQL NULL. If execute throws, the key copies and flags stay
		 * unchanged and postInsert does not run.
		 */
		public void insert(Connection conn) throws SQLException
			{
			preInsert(conn);
			String strQuery = "INSERT INTO " + getTableName() + "("+
			conditionSelectListS("EXTERNALDBID,"+
"SESSIONID,"+
"EXTERNALHOST,"+
"EXTERNALUSER,"+
"RANDOM,"+
"CREATEDATE,"+
"UPDATEDATE,"+
"HITCOUNT")+
")VALUES(?,?,?,?,?,?,?,?)";
			try (PreparedStatement stmt = conn.prepareStatement(strQuery))
				{
				stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
				stmt.setInt(DB_COL_SessionID,nSessionID);
				stmt.setString(DB_COL_ExternalHost,strExternalHost);
				stmt.setString(DB_COL_ExternalUser,strExternalUser);
				stmt.setInt(DB_COL_Random,nRandom);
				stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
				stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
				stmt.setInt(DB_COL_HitCount,nHitCount);
				stmt.execute();
				}
			strKeyExternalDBID = strExternalDBID;
			nKeySessionID = nSessionID;
			bDirty = false;
			bNew = false;
			postInsert(conn);
			}
		/**
		 * The SET list includes the key columns, so a changed key is written, while the WHERE
		 * clause uses the old key copies. The key copies and bDirty are refreshed only after
		 * execute succeeds.
		 */
		public void update(Connection conn) throws SQLException
			{
			preUpdate(conn);
			String strQuery = "UPDATE " + getTableName() + " SET "+conditionSelectListS("EXTERNALDBID=?,"+
"SESSIONID=?,"+
"EXTERNALHOST=?,"+
"EXTERNALUSER=?,"+
"RANDOM=?,"+
"CREATEDATE=?,"+
"UPDATEDATE=?,"+
"HITCOUNT=? ")+getWhereFilter(conn);
			try (PreparedStatement stmt = conn.prepareStatement(strQuery))
				{
				stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
				stmt.setInt(DB_COL_SessionID,nSessionID);
				stmt.setString(DB_COL_ExternalHost,strExternalHost);
				stmt.setString(DB_COL_ExternalUser,strExternalUser);
				stmt.setInt(DB_COL_Random,nRandom);
				stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
				stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
				stmt.setInt(DB_COL_HitCount,nHitCount);
				stmt.execute();
				bDirty = false;
				strKeyExternalDBID = strExternalDBID;
				nKeySessionID = nSessionID;
				}
			postUpdate(conn);
			}
		/**
		 * Builds the key condition as literal text through quote, not as parameters; the leading
		 * space lets it follow the table name or SET list directly. For key copies "A1" and 5 it
		 * yields WHERE ExternalDBID = quote("A1") AND SessionID = quote(5).
		 */
		public String getWhereFilter(Connection conn)
			{
			String strQuery=" WHERE ExternalDBID = " + quote(conn,strKeyExternalDBID) + " AND SessionID = " + quote(conn,nKeySessionID);
			return strQuery;
			}
		/**
		 * Deletes by the key copies, not the current fields; bNew is left as it was.
		 */
		public void delete(Connection conn) throws SQLException
			{
			preDelete(conn);
			String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
			try (Statement stmt = conn.createStatement())
				{
				stmt.execute(strQuery);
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
		public String getExternalHost()
			{
			return strExternalHost;
			}
		public String getExternalUser()
			{
			return strExternalUser;
			}
		public int getRandom()
			{
			return nRandom;
			}
		public java.util.Date getCreateDate()
			{
			return dateCreateDate;
			}
		public java.util.Date getUpdateDate()
			{
			return dateUpdateDate;
			}
		public int getHitCount()
			{
			return nHitCount;
			}
		/**
		 * isChange guards the write, so setting an equal value leaves bDirty alone; the stored
		 * value is what testLenAndSet returns for the 32 limit.
		 */
		public void setExternalDBID(String strExternalDBID)
			{
			if (isChange(this.strExternalDBID,strExternalDBID))
    		{
    		this.strExternalDBID = testLenAndSet(strExternalDBID,32);
    		bDirty = true;
    		}
			}
		/**
		 * Plain int comparison decides whether the row becomes dirty.
		 */
		public void setSessionID(int nSessionID)
			{
			if (this.nSessionID != nSessionID)
    		{
    		this.nSessionID = nSessionID;
    		bDirty = true;
    		}
			}
		/**
		 * Same pattern with a 64 limit, matching getFieldLength.
		 */
		public void setExternalHost(String strExternalHost)
			{
			if (isChange(this.strExternalHost,strExternalHost))
    		{
    		this.strExternalHost = testLenAndSet(strExternalHost,64);
    		bDirty = true;
    		}
			}
		/**
		 * Same 64 limit and dirty rule as ExternalHost.
		 */
		public void setExternalUser(String strExternalUser)
			{
			if (isChange(this.strExternalUser,strExternalUser))
    		{
    		this.strExternalUser = testLenAndSet(strExternalUser,64);
    		bDirty = true;
    		}
			}
		public void setRandom(int nRandom)
			{
			if (this.nRandom != nRandom)
    		{
    		this.nRandom = nRandom;
    		bDirty = true;
    		}
			}
		/**
		 * The Date is kept by reference, so changing it from outside afterwards bypasses the dirty
		 * flag.
		 */
		public void setCreateDate(java.util.Date dateCreateDate)
			{
			if (isChange(this.dateCreateDate,dateCreateDate))
    		{
    		this.dateCreateDate = dateCreateDate;
    		bDirty = true;
    		}
			}
		public void setUpdateDate(java.util.Date dateUpdateDate)
			{
			if (isChange(this.dateUpdateDate,dateUpdateDate))
    		{
    		this.dateUpdateDate = dateUpdateDate;
    		bDirty = true;
    		}
			}
		public void setHitCount(int nHitCount)
			{
			if (this.nHitCount != nHitCount)
    		{
    		this.nHitCount = nHitCount;
    		bDirty = true;
    		}
			}
		/**
		 * closeOnCompletion closes the Statement once the returned ResultSet is closed, so the
		 * caller owns that ResultSet and must close it. If the query fails, the Statement is
		 * closed here and the exception rethrown.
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
		 * A null strExternalDBID drops that condition, while SessionID is always filtered: (null,
		 * 3) gives WHERE SessionID = quote(3), and ("X", 3) adds ExternalDBID = quote("X") joined
		 * by AND. Statement ownership works as in getAllRowsR.
		 */
		public static ResultSet getMatchingRowsR(Connection conn,String strExternalDBID,
				int nSessionID) throws SQLException
			{
			String strWhere =" WHERE ";
			String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
			if (strExternalDBID != null)
				{
				strQuery += strWhere + " ExternalDBID = " + quote(conn,strExternalDBID);
				strWhere = " AND ";
				}
			strQuery += strWhere + " SessionID = " + quote(conn,nSessionID);
			strWhere = " AND ";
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
