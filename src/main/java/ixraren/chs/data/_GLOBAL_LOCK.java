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

// Data access object for table GLOBAL_LOCK

public abstract class _GLOBAL_LOCK extends DBObject
{
	/**
	 * Column numbers are 1-based, like JDBC column indexes. They match the order used by
	 * getSelectListS, set(ResultSet), get(int) and set(int, String).
	 */
	public static final int DB_COL_TransactionType = 1;
	public static final int DB_COL_TransactionDBID = 2;
	public static final int DB_COL_TransactionID = 3;
	public static final int DB_COL_TransactionSubID = 4;
	public static final int DB_COL_LastUpdateDBID = 5;
	public static final int DB_COL_LastUpdateUser = 6;
	public static final int DB_COL_LastUpdateDate = 7;
	public static final int DB_COL_GrantedInstance = 8;
	public static final int DB_COL_GrantedUserID = 9;
	public static final int DB_COL_GrantedUserName = 10;
	public static final int DB_COL_GrantedSessionID = 11;
	public static final int DB_COL_GrantedLockDate = 12;

	/**
	 * Key copies of the primary key columns as last read from or written to the database.
	 * getWhereFilter builds its WHERE clause from these.
	 */
	protected int nKeyTransactionType;
	protected String strKeyTransactionDBID;
	protected int nKeyTransactionID;
	protected int nKeyTransactionSubID;

	protected int nTransactionType;
	protected String strTransactionDBID;
	protected int nTransactionID;
	protected int nTransactionSubID;
	protected String strLastUpdateDBID;
	protected String strLastUpdateUser;
	protected Date dateLastUpdateDate;
	protected int nGrantedInstance;
	protected String strGrantedUserID;
	protected String strGrantedUserName;
	protected int nGrantedSessionID;
	protected Date dateGrantedLockDate;

	/**
	 * Loads every field from the current row of res and marks the object as existing and not
	 * dirty.
	 */
	public
	_GLOBAL_LOCK(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * A new object starts with bNew set. The key copies keep their Java defaults (0 and null)
	 * until a row is loaded, inserted or updated.
	 */
	public
	_GLOBAL_LOCK() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * This routine returns the value in the column specified by name
	 * It is not clear why you would need this routine because you could use the specific
	 * Get<FieldName> instead of figuring out the field name that the name represents
	 * @param name the name of the field in the base database table
	 * @return the value of the field, as a string, of course
	 */
	public String get(String name)
	{
		// Matching ignores case, so "transactionid" also works, and a null name throws
		// NullPointerException. Integer columns come back as decimal text, for example 42 becomes
		// "42".
		if (name.compareToIgnoreCase("TransactionType") == 0)
		{
			return "" + nTransactionType;
		}
		if (name.compareToIgnoreCase("TransactionDBID") == 0)
		{
			return strTransactionDBID;
		}
		if (name.compareToIgnoreCase("TransactionID") == 0)
		{
			return "" + nTransactionID;
		}
		if (name.compareToIgnoreCase("TransactionSubID") == 0)
		{
			return "" + nTransactionSubID;
		}
		if (name.compareToIgnoreCase("LastUpdateDBID") == 0)
		{
			return strLastUpdateDBID;
		}
		if (name.compareToIgnoreCase("LastUpdateUser") == 0)
		{
			return strLastUpdateUser;
		}
		if (name.compareToIgnoreCase("LastUpdateDate") == 0)
		{
			return getD2S(dateLastUpdateDate);
		}
		if (name.compareToIgnoreCase("GrantedInstance") == 0)
		{
			return "" + nGrantedInstance;
		}
		if (name.compareToIgnoreCase("GrantedUserID") == 0)
		{
			return strGrantedUserID;
		}
		if (name.compareToIgnoreCase("GrantedUserName") == 0)
		{
			return strGrantedUserName;
		}
		if (name.compareToIgnoreCase("GrantedSessionID") == 0)
		{
			return "" + nGrantedSessionID;
		}
		if (name.compareToIgnoreCase("GrantedLockDate") == 0)
		{
			return getD2S(dateGrantedLockDate);
		}
		// there was no match
		return null;
	}

	/**
	 * This routine takes the name of a column and sets the object field based on the string
	 * representation of the value.
	 * need both a routine for assigning by name and a routine for
	 * assigning by column number because some of the receiving parameters to
	 * this class will be in text boxes and need to be looked up by name while
	 * other sources of values will be by column number.
	 * Access to the column numbers or columns names is provided because there
	 * is no automatic way to cause an error or to know whether the column
	 * of data is actually a valid column for the object.
	 * @param name String name of the column form the base database table
	 * @param strValue this is the string value of the field as it will be in the class
	 */
	public void setByName(String name, String strValue)
	{
		// Names that match no column are ignored without error. Every test runs even after a
		// match, but the names are distinct, so at most one branch fires.
		if (name.compareToIgnoreCase("TransactionType") == 0)
		{
			// this maps to database column TransactionType
			// which is an integer
			setTransactionType(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("TransactionDBID") == 0)
		{
			// this maps to database column TransactionDBID
			// which is a char[] or String
			setTransactionDBID(strValue);
		}
		if (name.compareToIgnoreCase("TransactionID") == 0)
		{
			// this maps to database column TransactionID
			// which is an integer
			setTransactionID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("TransactionSubID") == 0)
		{
			// this maps to database column TransactionSubID
			// which is an integer
			setTransactionSubID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("LastUpdateDBID") == 0)
		{
			// this maps to database column LastUpdateDBID
			// which is a char[] or String
			setLastUpdateDBID(strValue);
		}
		if (name.compareToIgnoreCase("LastUpdateUser") == 0)
		{
			// this maps to database column LastUpdateUser
			// which is a char[] or String
			setLastUpdateUser(strValue);
		}
		if (name.compareToIgnoreCase("LastUpdateDate") == 0)
		{
			// this maps to database column LastUpdateDate
			// which is a Date, DateTime, ...
			setLastUpdateDate(getS2D(strValue));
		}
		if (name.compareToIgnoreCase("GrantedInstance") == 0)
		{
			// this maps to database column GrantedInstance
			// which is an integer
			setGrantedInstance(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("GrantedUserID") == 0)
		{
			// this maps to database column GrantedUserID
			// which is a char[] or String
			setGrantedUserID(strValue);
		}
		if (name.compareToIgnoreCase("GrantedUserName") == 0)
		{
			// this maps to database column GrantedUserName
			// which is a char[] or String
			setGrantedUserName(strValue);
		}
		if (name.compareToIgnoreCase("GrantedSessionID") == 0)
		{
			// this maps to database column GrantedSessionID
			// which is an integer
			setGrantedSessionID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("GrantedLockDate") == 0)
		{
			// this maps to database column GrantedLockDate
			// which is a Date, DateTime, ...
			setGrantedLockDate(getS2D(strValue));
		}
	}

	/**
	 * This routine returns the value in the column specified by its column number
	 * @param index the column number in the base database table
	 * @return the value of the field, as a string, of course
	 */
	public String get(int index)
	{
		// Reads through the getters. An index outside 1 to 12 returns null, the same result as a
		// string column holding null.
		if (index == DB_COL_TransactionType)
		{
			return "" + getTransactionType();
		}
		if (index == DB_COL_TransactionDBID)
		{
			return getTransactionDBID();
		}
		if (index == DB_COL_TransactionID)
		{
			return "" + getTransactionID();
		}
		if (index == DB_COL_TransactionSubID)
		{
			return "" + getTransactionSubID();
		}
		if (index == DB_COL_LastUpdateDBID)
		{
			return getLastUpdateDBID();
		}
		if (index == DB_COL_LastUpdateUser)
		{
			return getLastUpdateUser();
		}
		if (index == DB_COL_LastUpdateDate)
		{
			return getD2S(getLastUpdateDate());
		}
		if (index == DB_COL_GrantedInstance)
		{
			return "" + getGrantedInstance();
		}
		if (index == DB_COL_GrantedUserID)
		{
			return getGrantedUserID();
		}
		if (index == DB_COL_GrantedUserName)
		{
			return getGrantedUserName();
		}
		if (index == DB_COL_GrantedSessionID)
		{
			return "" + getGrantedSessionID();
		}
		if (index == DB_COL_GrantedLockDate)
		{
			return getD2S(getGrantedLockDate());
		}
		// there was no match
		return null;
	}

	/**
	 * Returns the maximum length of the column with the given column number,
	 * or -1 if there is no limit.
	 * @param index int column number of the column form the base database table
	 */
	public int getFieldLength(int index)
	{
		// 32 is returned for the character columns and matches the limit passed to testLenAndSet
		// in their setters. An unknown index also yields -1, so -1 does not prove the index is
		// valid.
		if (index == DB_COL_TransactionType)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_TransactionDBID)
		{
			return 32;
		}
		if (index == DB_COL_TransactionID)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_TransactionSubID)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_LastUpdateDBID)
		{
			return 32;
		}
		if (index == DB_COL_LastUpdateUser)
		{
			return 32;
		}
		if (index == DB_COL_LastUpdateDate)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_GrantedInstance)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_GrantedUserID)
		{
			return 32;
		}
		if (index == DB_COL_GrantedUserName)
		{
			return 32;
		}
		if (index == DB_COL_GrantedSessionID)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (index == DB_COL_GrantedLockDate)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		return -1;
	}

	/**
	 * Same lengths as getFieldLength(int), looked up by case-insensitive name.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("TransactionType") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("TransactionDBID") == 0)
		{
			return 32;
		}
		if (name.compareToIgnoreCase("TransactionID") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("TransactionSubID") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("LastUpdateDBID") == 0)
		{
			return 32;
		}
		if (name.compareToIgnoreCase("LastUpdateUser") == 0)
		{
			return 32;
		}
		if (name.compareToIgnoreCase("LastUpdateDate") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("GrantedInstance") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("GrantedUserID") == 0)
		{
			return 32;
		}
		if (name.compareToIgnoreCase("GrantedUserName") == 0)
		{
			return 32;
		}
		if (name.compareToIgnoreCase("GrantedSessionID") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		if (name.compareToIgnoreCase("GrantedLockDate") == 0)
		{
			// -1 (no limit) should be used for all type except for text, char, varchar, etc.
			return -1;
		}
		return -1;
	}

	/**
	 * This routine takes the column number of a column and sets the object field based on the string
	 * representation of the value.
	 * Need both a routine for assigning by name and a routine for
	 * assigning by column num because some of the receiving parameters to
	 * this class will be in text boxes and need to be looked up by name while
	 * other sources of values will be by column number.
	 * Access to the column numbers or columns names is provided because there
	 * is no automatic way to cause an error or to know whether the column
	 * of data is actually a valid column for the object.
	 * @param index int column number of the column form the base database table
	 * @param strValue this is the string value of the field as it will be in the class
	 */
	public void set(int index, String strValue)
	{
		// An index outside 1 to 12 is ignored without error.
		if (index == DB_COL_TransactionType)
		{
			// this maps to database column TransactionType
			// which is an integer
			setTransactionType(intOrZero(strValue));
		}
		if (index == DB_COL_TransactionDBID)
		{
			// this maps to database column TransactionDBID
			// which is a char[] or String
			setTransactionDBID(strValue);
		}
		if (index == DB_COL_TransactionID)
		{
			// this maps to database column TransactionID
			// which is an integer
			setTransactionID(intOrZero(strValue));
		}
		if (index == DB_COL_TransactionSubID)
		{
			// this maps to database column TransactionSubID
			// which is an integer
			setTransactionSubID(intOrZero(strValue));
		}
		if (index == DB_COL_LastUpdateDBID)
		{
			// this maps to database column LastUpdateDBID
			// which is a char[] or String
			setLastUpdateDBID(strValue);
		}
		if (index == DB_COL_LastUpdateUser)
		{
			// this maps to database column LastUpdateUser
			// which is a char[] or String
			setLastUpdateUser(strValue);
		}
		if (index == DB_COL_LastUpdateDate)
		{
			// this maps to database column LastUpdateDate
			// which is a Date, DateTime, ...
			setLastUpdateDate(getS2D(strValue));
		}
		if (index == DB_COL_GrantedInstance)
		{
			// this maps to database column GrantedInstance
			// which is an integer
			setGrantedInstance(intOrZero(strValue));
		}
		if (index == DB_COL_GrantedUserID)
		{
			// this maps to database column GrantedUserID
			// which is a char[] or String
			setGrantedUserID(strValue);
		}
		if (index == DB_COL_GrantedUserName)
		{
			// this maps to database column GrantedUserName
			// which is a char[] or String
			setGrantedUserName(strValue);
		}
		if (index == DB_COL_GrantedSessionID)
		{
			// this maps to database column GrantedSessionID
			// which is an integer
			setGrantedSessionID(intOrZero(strValue));
		}
		if (index == DB_COL_GrantedLockDate)
		{
			// this maps to database column GrantedLockDate
			// which is a Date, DateTime, ...
			setGrantedLockDate(getS2D(strValue));
		}
	}

	/**
	 * Get the select list for the add table using this object
	 * 
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Get the select list for the add table using this object - this is a static
	 */

	public static String getSelectListS()
	{
		// The column order here defines the positions read in set(ResultSet) and must stay in step
		// with the DB_COL constants.
		return(conditionSelectListS("TRANSACTIONTYPE," +
				"TRANSACTIONDBID," +
				"TRANSACTIONID," +
				"TRANSACTIONSUBID," +
				"LASTUPDATEDBID," +
				"LASTUPDATEUSER," +
				"LASTUPDATEDATE," +
				"GRANTEDINSTANCE," +
				"GRANTEDUSERID," +
				"GRANTEDUSERNAME," +
				"GRANTEDSESSIONID," +
				"GRANTEDLOCKDATE"));
	}

	/**
	 * Get the simple table name that this object manages
	 * 
	 */
	public String getTableName()
	{
		return "GLOBAL_LOCK";
	}

	public static String getTableNameS()
	{
		return "GLOBAL_LOCK";
	}

	public void clear(Connection conn) throws SQLException
	{
		// clear leaves bDirty and the key copies unchanged; it only marks the object as new and
		// resets the values. Both date fields take their time from getDBTime(conn).
		bNew = true;
		nTransactionType = 0 ;
		strTransactionDBID = "" ;
		nTransactionID = 0 ;
		nTransactionSubID = 0 ;
		strLastUpdateDBID = "" ;
		strLastUpdateUser = "" ;
		dateLastUpdateDate = getDBTime(conn) ;
		nGrantedInstance = 0 ;
		strGrantedUserID = "" ;
		strGrantedUserName = "" ;
		nGrantedSessionID = 0 ;
		dateGrantedLockDate = getDBTime(conn) ;
	}

	/*
	*	 Method clearKeys
	*
	*  reset the key fields to their natural state
	*
	*/
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		nTransactionType = 0;
		strTransactionDBID = "";
		nTransactionID = 0;
		nTransactionSubID = 0;
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// Column positions follow the order of getSelectListS and the DB_COL constants, so a
		// ResultSet with another column order fills the wrong fields. JDBC getInt returns 0 for
		// SQL NULL, so a null integer column reads as 0.
		nTransactionType = res.getInt(DB_COL_TransactionType);
		strTransactionDBID = res.getString(DB_COL_TransactionDBID);
		// A SQL NULL stays null here; only non-null values are trimmed on the right.
		if (strTransactionDBID != null)
		{
			// strip trailing blanks
			strTransactionDBID = StringExtras.rtrim(strTransactionDBID);
		}
		nTransactionID = res.getInt(DB_COL_TransactionID);
		nTransactionSubID = res.getInt(DB_COL_TransactionSubID);
		strLastUpdateDBID = res.getString(DB_COL_LastUpdateDBID);
		if (strLastUpdateDBID != null)
		{
			// strip trailing blanks
			strLastUpdateDBID = StringExtras.rtrim(strLastUpdateDBID);
		}
		strLastUpdateUser = res.getString(DB_COL_LastUpdateUser);
		if (strLastUpdateUser != null)
		{
			// strip trailing blanks
			strLastUpdateUser = StringExtras.rtrim(strLastUpdateUser);
		}
		// getTimestamp returns null for SQL NULL, and insert and update then write that null back.
		dateLastUpdateDate = res.getTimestamp(DB_COL_LastUpdateDate);
		nGrantedInstance = res.getInt(DB_COL_GrantedInstance);
		strGrantedUserID = res.getString(DB_COL_GrantedUserID);
		if (strGrantedUserID != null)
		{
			// strip trailing blanks
			strGrantedUserID = StringExtras.rtrim(strGrantedUserID);
		}
		strGrantedUserName = res.getString(DB_COL_GrantedUserName);
		if (strGrantedUserName != null)
		{
			// strip trailing blanks
			strGrantedUserName = StringExtras.rtrim(strGrantedUserName);
		}
		nGrantedSessionID = res.getInt(DB_COL_GrantedSessionID);
		dateGrantedLockDate = res.getTimestamp(DB_COL_GrantedLockDate);
		// Record the loaded primary key separately. getWhereFilter reads these copies, and later
		// setter calls leave them untouched.
		nKeyTransactionType = nTransactionType;
		strKeyTransactionDBID = strTransactionDBID;
		nKeyTransactionID = nTransactionID;
		nKeyTransactionSubID = nTransactionSubID;
	}

    /**
     * Copies the twelve column values only. The key copies, bNew and bDirty stay as they were, so
     * a later update or delete on this object still targets the row this object was loaded from.
     */
    public void copyAll(_GLOBAL_LOCK obj)
    {
        nTransactionType = obj.nTransactionType;
        strTransactionDBID = obj.strTransactionDBID;
        nTransactionID = obj.nTransactionID;
        nTransactionSubID = obj.nTransactionSubID;
        strLastUpdateDBID = obj.strLastUpdateDBID;
        strLastUpdateUser = obj.strLastUpdateUser;
        dateLastUpdateDate = obj.dateLastUpdateDate;
        nGrantedInstance = obj.nGrantedInstance;
        strGrantedUserID = obj.strGrantedUserID;
        strGrantedUserName = obj.strGrantedUserName;
        nGrantedSessionID = obj.nGrantedSessionID;
        dateGrantedLockDate = obj.dateGrantedLockDate;
    }

	public void insert(Connection conn) throws SQLException
	{
		String strQuery;
		preInsert(conn);
		strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("TRANSACTIONTYPE," +
				"TRANSACTIONDBID," +
				"TRANSACTIONID," +
				"TRANSACTIONSUBID," +
				"LASTUPDATEDBID," +
				"LASTUPDATEUSER," +
				"LASTUPDATEDATE," +
				"GRANTEDINSTANCE," +
				"GRANTEDUSERID," +
				"GRANTEDUSERNAME," +
				"GRANTEDSESSIONID," +
				"GRANTEDLOCKDATE") + ")" +
				"VALUES(" +
				"?,?,?,?,?,?," +
				"?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			stmt.setInt(DB_COL_TransactionType, nTransactionType);
			stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
			stmt.setInt(DB_COL_TransactionID, nTransactionID);
			stmt.setInt(DB_COL_TransactionSubID, nTransactionSubID);
			stmt.setString(DB_COL_LastUpdateDBID, strLastUpdateDBID);
			stmt.setString(DB_COL_LastUpdateUser, strLastUpdateUser);
			// A null date is written as SQL NULL. Otherwise it is converted to a Timestamp with
			// the same millisecond value.
			stmt.setTimestamp(DB_COL_LastUpdateDate, dateLastUpdateDate == null ? null : new Timestamp(dateLastUpdateDate.getTime()));
			stmt.setInt(DB_COL_GrantedInstance, nGrantedInstance);
			stmt.setString(DB_COL_GrantedUserID, strGrantedUserID);
			stmt.setString(DB_COL_GrantedUserName, strGrantedUserName);
			stmt.setInt(DB_COL_GrantedSessionID, nGrantedSessionID);
			stmt.setTimestamp(DB_COL_GrantedLockDate, dateGrantedLockDate == null ? null : new Timestamp(dateGrantedLockDate.getTime()));
			stmt.execute();

			// Keys are captured only after execute returns. If the insert throws, the key copies,
			// bNew and bDirty keep their previous values and postInsert is not run.
			nKeyTransactionType = nTransactionType;
			strKeyTransactionDBID = strTransactionDBID;
			nKeyTransactionID = nTransactionID;
			nKeyTransactionSubID = nTransactionSubID;
		}
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		String strQuery;
		preUpdate(conn);
		// The twelve placeholders are bound below in this same order. Adding or reordering a
		// column means changing both this list and the setX indexes.
		strQuery = "UPDATE " + getTableName() + " SET " +
				conditionSelectListS("TRANSACTIONTYPE=?,TRANSACTIONDBID=?,TRANSACTIONID=?,TRANSACTIONSUBID=?,LASTUPDATEDBID=?,LASTUPDATEUSER=?," +
						"LASTUPDATEDATE=?,GRANTEDINSTANCE=?,GRANTEDUSERID=?,GRANTEDUSERNAME=?,GRANTEDSESSIONID=?,GRANTEDLOCKDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_TransactionType, nTransactionType);
			stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
			stmt.setInt(DB_COL_TransactionID, nTransactionID);
			stmt.setInt(DB_COL_TransactionSubID, nTransactionSubID);
			stmt.setString(DB_COL_LastUpdateDBID, strLastUpdateDBID);
			stmt.setString(DB_COL_LastUpdateUser, strLastUpdateUser);
			stmt.setTimestamp(DB_COL_LastUpdateDate, dateLastUpdateDate == null ? null : new Timestamp(dateLastUpdateDate.getTime()));
			stmt.setInt(DB_COL_GrantedInstance, nGrantedInstance);
			stmt.setString(DB_COL_GrantedUserID, strGrantedUserID);
			stmt.setString(DB_COL_GrantedUserName, strGrantedUserName);
			stmt.setInt(DB_COL_GrantedSessionID, nGrantedSessionID);
			stmt.setTimestamp(DB_COL_GrantedLockDate, dateGrantedLockDate == null ? null : new Timestamp(dateGrantedLockDate.getTime()));
			stmt.execute();
			nKeyTransactionType = nTransactionType;
			strKeyTransactionDBID = strTransactionDBID;
			nKeyTransactionID = nTransactionID;
			nKeyTransactionSubID = nTransactionSubID;
			// bDirty is cleared only when execute succeeds. postUpdate is not reached after an
			// exception.
			bDirty = false;
		}
		postUpdate(conn);
	}

	/*
	*	 Method getWhereFilter
	*
	*  Returns the string to use in the where clause
	*
	*/
	public String getWhereFilter(Connection conn)
	{
		String 	strQuery;
		// The filter uses the key copies captured when the row was loaded, inserted or updated, not the
		// current fields. An update that changes TransactionType, TransactionDBID, TransactionID
		// or TransactionSubID therefore still finds the original row. The key values are quoted
		// into the text rather than bound as parameters.
		strQuery = " WHERE " +
				"TransactionType = " + quote(conn,nKeyTransactionType) + " AND " +
				"TransactionDBID = " + quote(conn,strKeyTransactionDBID) + " AND " +
				"TransactionID = " + quote(conn,nKeyTransactionID) + " AND " +
				"TransactionSubID = " + quote(conn,nKeyTransactionSubID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		String strQuery;
		preDelete(conn);
		// Uses the same key-based filter as update. bNew is not changed here, so the object does
		// not return to the new state after a delete.
		strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public int getTransactionType()
	{
		return nTransactionType;
	}

	public String getTransactionDBID()
	{
		return strTransactionDBID;
	}

	public int getTransactionID()
	{
		return nTransactionID;
	}

	public int getTransactionSubID()
	{
		return nTransactionSubID;
	}

	public String getLastUpdateDBID()
	{
		return strLastUpdateDBID;
	}

	public String getLastUpdateUser()
	{
		return strLastUpdateUser;
	}

	public Date getLastUpdateDate()
	{
		return dateLastUpdateDate;
	}

	public int getGrantedInstance()
	{
		return nGrantedInstance;
	}

	public String getGrantedUserID()
	{
		return strGrantedUserID;
	}

	public String getGrantedUserName()
	{
		return strGrantedUserName;
	}

	public int getGrantedSessionID()
	{
		return nGrantedSessionID;
	}

	public Date getGrantedLockDate()
	{
		return dateGrantedLockDate;
	}

	public void setTransactionType(int nTransactionType)
	{
		// bDirty is raised only when the value actually changes, so setting the same value again
		// does not mark the object for update.
		if (this.nTransactionType != nTransactionType)
		{
			this.nTransactionType = nTransactionType;
			bDirty = true;
		}
	}

	public void setTransactionDBID(String strTransactionDBID)
	{
		if (isChange(this.strTransactionDBID, strTransactionDBID))
		{
			// The limit 32 matches getFieldLength for this column.
			this.strTransactionDBID = testLenAndSet(strTransactionDBID, 32);
			bDirty = true;
		}
	}

	public void setTransactionID(int nTransactionID)
	{
		if (this.nTransactionID != nTransactionID)
		{
			this.nTransactionID = nTransactionID;
			bDirty = true;
		}
	}

	public void setTransactionSubID(int nTransactionSubID)
	{
		if (this.nTransactionSubID != nTransactionSubID)
		{
			this.nTransactionSubID = nTransactionSubID;
			bDirty = true;
		}
	}

	public void setLastUpdateDBID(String strLastUpdateDBID)
	{
		if (isChange(this.strLastUpdateDBID, strLastUpdateDBID))
		{
			this.strLastUpdateDBID = testLenAndSet(strLastUpdateDBID, 32);
			bDirty = true;
		}
	}

	public void setLastUpdateUser(String strLastUpdateUser)
	{
		if (isChange(this.strLastUpdateUser, strLastUpdateUser))
		{
			this.strLastUpdateUser = testLenAndSet(strLastUpdateUser, 32);
			bDirty = true;
		}
	}

	public void setLastUpdateDate(Date dateLastUpdateDate)
	{
		// isChange decides whether the date differs, and only then is bDirty raised.
		if (isChange(this.dateLastUpdateDate, dateLastUpdateDate))
		{
			this.dateLastUpdateDate = dateLastUpdateDate;
			bDirty = true;
		}
	}

	public void setGrantedInstance(int nGrantedInstance)
	{
		if (this.nGrantedInstance != nGrantedInstance)
		{
			this.nGrantedInstance = nGrantedInstance;
			bDirty = true;
		}
	}

	public void setGrantedUserID(String strGrantedUserID)
	{
		if (isChange(this.strGrantedUserID, strGrantedUserID))
		{
			this.strGrantedUserID = testLenAndSet(strGrantedUserID, 32);
			bDirty = true;
		}
	}

	public void setGrantedUserName(String strGrantedUserName)
	{
		if (isChange(this.strGrantedUserName, strGrantedUserName))
		{
			this.strGrantedUserName = testLenAndSet(strGrantedUserName, 32);
			bDirty = true;
		}
	}

	public void setGrantedSessionID(int nGrantedSessionID)
	{
		if (this.nGrantedSessionID != nGrantedSessionID)
		{
			this.nGrantedSessionID = nGrantedSessionID;
			bDirty = true;
		}
	}

	public void setGrantedLockDate(Date dateGrantedLockDate)
	{
		if (isChange(this.dateGrantedLockDate, dateGrantedLockDate))
		{
			this.dateGrantedLockDate = dateGrantedLockDate;
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement stays open for the returned ResultSet. Closing the ResultSet closes it
		// through closeOnCompletion.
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

	public static ResultSet getMatchingRowsR(Connection conn, int nTransactionType, String strTransactionDBID, int nTransactionID, int nTransactionSubID) throws SQLException
	{
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery = strQuery + strWhere + " TransactionType = " + quote(conn,nTransactionType);
		strWhere = " AND ";
		// Only the DBID condition is optional, and passing null drops it. The three integer
		// conditions are always applied, so 0 matches only rows whose value is 0.
		if (strTransactionDBID != null)
		{
			strQuery = strQuery + strWhere + " TransactionDBID = " + quote(conn,strTransactionDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " TransactionID = " + quote(conn,nTransactionID);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " TransactionSubID = " + quote(conn,nTransactionSubID);
		strWhere = " AND ";
		// The Statement stays open for the returned ResultSet. Closing the ResultSet closes it
		// through closeOnCompletion.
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
