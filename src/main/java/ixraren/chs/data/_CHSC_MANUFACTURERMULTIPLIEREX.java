/*
 * Maps rows of the CHSC_MANUFACTURERMULTIPLIEREX table onto an object that reads, edits and writes
 * them back through JDBC. Each row is keyed by manufacturer, class and distributor IDs and carries
 * a quote text and two decimal values. A record is either filled from a ResultSet the caller has
 * positioned, or starts empty. Setters and the name- or index-based accessors change values and
 * raise the dirty flag. insert, update and delete write the record, each between its pre and post
 * hooks, and two static queries return open ResultSets whose rows feed the ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURERMULTIPLIEREX extends DBObject
{

	// Table column constant values

		public static final int DB_COL_ManufacturerID = 1;
	 /**
	  * These 1-based indexes follow the column order of getSelectListS and of the INSERT and
	  * UPDATE column lists, so they serve both as ResultSet column numbers in set(rs) and as
	  * parameter numbers in insert and update; reordering any list without renumbering breaks
	  * both.
	  */
	 public static final int DB_COL_MFGClassID = 2;
	 public static final int DB_COL_DistributorID = 3;
	 public static final int DB_COL_MFGQuote = 4;
	 public static final int DB_COL_Multiplier = 5;
	 public static final int DB_COL_Commission = 6;
	
	// Table column value variables.

		protected String strKeyManufacturerID;
	 /**
	  * The strKey fields hold the key as last read or written, and getWhereFilter matches on them
	  * rather than on the current values; until set(rs), insert or update runs they stay null.
	  */
	 protected String strKeyMFGClassID;
	 protected String strKeyDistributorID;
	 protected String strManufacturerID;
	 protected String strMFGClassID;
	 protected String strDistributorID;
	 protected String strMFGQuote;
	 protected BigDecimal bdMultiplier;
	 protected BigDecimal bdCommission;
	
	/**
	 * Reads the row at the result set's current position, so the caller must already have advanced
	 * the cursor and selected the columns in getSelectListS order.
	 */
	public _CHSC_MANUFACTURERMULTIPLIEREX(ResultSet rs) throws SQLException
	{
		set(rs);
	}
	
	/**
	 * Starts as a new record with empty strings and zero numbers; the null connection is fine
	 * because this class's clear and clearKeys never use it.
	 */
	public _CHSC_MANUFACTURERMULTIPLIEREX() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matching ignores case and unknown names give null, the same as a null field; numbers come
	 * back through BigDecimal.toString, so a multiplier of 0.5000 yields "0.5000".
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (name.compareToIgnoreCase("MFGClassID") == 0)
			return strMFGClassID;
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (name.compareToIgnoreCase("MFGQuote") == 0)
			return strMFGQuote;
		if (name.compareToIgnoreCase("Multiplier") == 0)
			return bdMultiplier == null ? null : bdMultiplier.toString();
		if (name.compareToIgnoreCase("Commission") == 0)
			return bdCommission == null ? null : bdCommission.toString();
		return null;
	}

	/**
	 * The tests have no else, but the names differ, so at most one setter runs; an unknown name
	 * changes nothing, and numeric text goes through bdOrZero first.
	 */
	public void setByName(String name, String value)
	{

		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(value);
		if (name.compareToIgnoreCase("MFGClassID") == 0)
			setMFGClassID(value);
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(value);
		if (name.compareToIgnoreCase("MFGQuote") == 0)
			setMFGQuote(value);
		if (name.compareToIgnoreCase("Multiplier") == 0)
			setMultiplier(bdOrZero(value));
		if (name.compareToIgnoreCase("Commission") == 0)
			setCommission(bdOrZero(value));
	}


	/**
	 * Unlike get(String), this reads through the getters, so a subclass that overrides a getter
	 * changes what this returns.
	 */
	public String get(int index)
	{
		if (index == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (index == DB_COL_MFGClassID)
			return getMFGClassID();
		if (index == DB_COL_DistributorID)
			return getDistributorID();
		if (index == DB_COL_MFGQuote)
			return getMFGQuote();
		if (index == DB_COL_Multiplier)
			return getMultiplier() == null ? null : getMultiplier().toString();
		if (index == DB_COL_Commission)
			return getCommission() == null ? null : getCommission().toString();
		return null;
	}

	/**
	 * The 32 for text columns matches the limit the setters pass to testLenAndSet, the 5 for the
	 * numbers matches the first figure passed to doBDRounding, and -1 marks an unknown index.
	 */
	public int getFieldLength(int index)
	{
	if (index == DB_COL_ManufacturerID)
	return 32;
	if (index == DB_COL_MFGClassID)
	return 32;
	if (index == DB_COL_DistributorID)
	return 32;
	if (index == DB_COL_MFGQuote)
	return 32;
	if (index == DB_COL_Multiplier)
	return 5;
	if (index == DB_COL_Commission)
	return 5;
	return -1;
	}


	/**
	 * Same values as getFieldLength(int), looked up by case-insensitive name; the two must be
	 * changed together.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (name.compareToIgnoreCase("MFGClassID") == 0)
			return 32;
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (name.compareToIgnoreCase("MFGQuote") == 0)
			return 32;
		if (name.compareToIgnoreCase("Multiplier") == 0)
			return 5;
		if (name.compareToIgnoreCase("Commission") == 0)
			return 5;
		return -1;
	}

	public void set(int index, String value)
	{

		if (index == DB_COL_ManufacturerID)
			setManufacturerID(value);
		if (index == DB_COL_MFGClassID)
			setMFGClassID(value);
		if (index == DB_COL_DistributorID)
			setDistributorID(value);
		if (index == DB_COL_MFGQuote)
			setMFGQuote(value);
		if (index == DB_COL_Multiplier)
			setMultiplier(bdOrZero(value));
		if (index == DB_COL_Commission)
			setCommission(bdOrZero(value));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS(
	"MANUFACTURERID,MFGCLASSID,DISTRIBUTORID,MFGQUOTE,MULTIPLIER,COMMISSION");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_MANUFACTURERMULTIPLIEREX";
	}

	/**
	 * Resets every value column and marks the record new, but leaves bDirty and the strKey fields
	 * as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
	strManufacturerID = "";
		strMFGClassID = "";
		strDistributorID = "";
		strMFGQuote = "";
		bdMultiplier = BigDecimal.ZERO;
		bdCommission = BigDecimal.ZERO;
	}

	/**
	 * Empties only the three current key values; the quote and both numbers keep whatever they
	 * held.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strManufacturerID = "";
		strMFGClassID = "";
		strDistributorID = "";
	}

	/**
	 * Loading a stored row clears both flags, trims the right end of non-null text, keeps SQL NULL
	 * as null (numbers included), and then copies the trimmed keys into the strKey fields so later
	 * update or delete target this row.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
	strManufacturerID = rs.getString(DB_COL_ManufacturerID); if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strMFGClassID = rs.getString(DB_COL_MFGClassID); if (strMFGClassID != null) strMFGClassID = StringExtras.rtrim(strMFGClassID);
		strDistributorID = rs.getString(DB_COL_DistributorID); if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
		strMFGQuote = rs.getString(DB_COL_MFGQuote); if (strMFGQuote != null) strMFGQuote = StringExtras.rtrim(strMFGQuote);
		bdMultiplier = rs.getBigDecimal(DB_COL_Multiplier);
		bdCommission = rs.getBigDecimal(DB_COL_Commission);
		strKeyManufacturerID = strManufacturerID; strKeyMFGClassID = strMFGClassID; strKeyDistributorID = strDistributorID; 
	}

	/**
	 * Copies the six values by reference but not the strKey fields or the flags, so the target
	 * still writes back to the row its own keys name.
	 */
	public void copyAll(_CHSC_MANUFACTURERMULTIPLIEREX other)
	{
	strManufacturerID = other.strManufacturerID;
		strMFGClassID = other.strMFGClassID;
		strDistributorID = other.strDistributorID;
		strMFGQuote = other.strMFGQuote;
		bdMultiplier = other.bdMultiplier;
		bdCommission = other.bdCommission;
	}


	/**
	 * Runs preInsert, the statement, the key and flag updates, then postInsert, in that order; if
	 * execute throws, keys and flags stay unchanged and postInsert does not run.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" +
			conditionSelectListS("MANUFACTURERID,MFGCLASSID,DISTRIBUTORID,MFGQUOTE,MULTIPLIER,COMMISSION") +
			")VALUES(?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_MFGClassID, strMFGClassID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setBigDecimal(DB_COL_Multiplier, doBDRounding("Multiplier", bdMultiplier,5,4));
			stmt.setBigDecimal(DB_COL_Commission, doBDRounding("Commission", bdCommission,5,4));
			stmt.execute();
		}
		strKeyManufacturerID = strManufacturerID; strKeyMFGClassID = strMFGClassID; strKeyDistributorID = strDistributorID; 
	bDirty = false;
		bNew = false;
		postInsert(conn);
	}


	
	/**
	 * SET writes the current values while the WHERE clause uses the old strKey values, so a
	 * changed key is saved onto the row it was loaded from; afterwards the strKey fields take the
	 * new key, but only if execute succeeded.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " +
			conditionSelectListS("MANUFACTURERID=?,MFGCLASSID=?,DISTRIBUTORID=?,MFGQUOTE=?,MULTIPLIER=?,COMMISSION=? ") +
			getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_MFGClassID, strMFGClassID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setBigDecimal(DB_COL_Multiplier, doBDRounding("Multiplier", bdMultiplier,5,4));
			stmt.setBigDecimal(DB_COL_Commission, doBDRounding("Commission", bdCommission,5,4));
			stmt.execute();
			bDirty = false;
			strKeyManufacturerID = strManufacturerID; strKeyMFGClassID = strMFGClassID; strKeyDistributorID = strDistributorID; 
		}
		postUpdate(conn);
	}

	/**
	 * Values are embedded through quote rather than bound as parameters, so update can append this
	 * after its six placeholders without shifting their numbers.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE " +
			"ManufacturerID = " + quote(conn, strKeyManufacturerID) +
			" AND " +
			"MFGClassID = " + quote(conn, strKeyMFGClassID) +
			" AND " +
			"DistributorID = " + quote(conn, strKeyDistributorID);
			
		return strQuery;
	}

	/**
	 * Clears bDirty but leaves bNew false and the strKey fields set.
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


// Getters

		public String getManufacturerID(){return this.strManufacturerID;};
		public String getMFGClassID(){return this.strMFGClassID;};
		public String getDistributorID(){return this.strDistributorID;};
		public String getMFGQuote(){return this.strMFGQuote;};
		public BigDecimal getMultiplier(){return this.bdMultiplier;};
		public BigDecimal getCommission(){return this.bdCommission;};


// Setters

		public void setManufacturerID(String strManufacturerID){	if (isChange(this.strManufacturerID , strManufacturerID))
{this.strManufacturerID= testLenAndSet(strManufacturerID, 32); bDirty = true;}};
		/**
		 * Each setter assigns and marks the record dirty only when isChange reports a difference,
		 * so storing an equal value leaves bDirty alone; text goes through testLenAndSet with the
		 * 32 limit.
		 */
		public void setMFGClassID(String strMFGClassID){	if (isChange(this.strMFGClassID , strMFGClassID))
{this.strMFGClassID= testLenAndSet(strMFGClassID, 32); bDirty = true;}};
		public void setDistributorID(String strDistributorID){	if (isChange(this.strDistributorID , strDistributorID))
{this.strDistributorID= testLenAndSet(strDistributorID, 32); bDirty = true;}};
		public void setMFGQuote(String strMFGQuote){	if (isChange(this.strMFGQuote , strMFGQuote))
{this.strMFGQuote= testLenAndSet(strMFGQuote, 32); bDirty = true;}};
		public void setMultiplier(BigDecimal bdMultiplier){ if (isChange(this.bdMultiplier, bdMultiplier))
			{this.bdMultiplier= bdMultiplier; bDirty = true;}};
		public void setCommission(BigDecimal bdCommission){ if (isChange(this.bdCommission, bdCommission))
			{this.bdCommission= bdCommission; bDirty = true;}};


	// Statics

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// With closeOnCompletion the statement closes when the returned ResultSet is closed, so
		// the caller must close that ResultSet; if the query fails, the statement is closed here
		// before rethrowing.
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
	 * A null argument drops its column from the filter, and strWhere switches from WHERE to AND
	 * after the first condition. Given only strDistributorID, the query ends " WHERE
	 * DistributorID = " plus the quoted value; with all three null it returns every row. An empty
	 * string is not null, so it still filters.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,
		String strManufacturerID,
		String strMFGClassID,
		String strDistributorID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		if (strManufacturerID != null)
		{
			strQuery += (strWhere + " ManufacturerID = " 
							+ quote(conn, strManufacturerID));
			strWhere = " AND ";
		}
		if (strMFGClassID != null)
		{
			strQuery += (strWhere + " MFGClassID = " 
							+ quote(conn, strMFGClassID));
			strWhere = " AND ";
		}
		if (strDistributorID != null)
		{
			strQuery += (strWhere + " DistributorID = " 
							+ quote(conn, strDistributorID));
			strWhere = " AND ";
		}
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
