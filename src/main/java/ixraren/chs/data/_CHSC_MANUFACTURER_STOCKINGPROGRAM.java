/*
 * Maps one row of the CHSC_MANUFACTURER_STOCKINGPROGRAM table, keyed by manufacturer ID plus
 * stocking program, onto fields that can be read or written by column name, by column number or
 * through typed accessors. Rows come in through set(ResultSet) or the static query helpers, and go
 * out through insert, update and delete on a connection the caller supplies. Setters mark the
 * object dirty only when a value actually changes. Separate key copies let update and delete find
 * the stored row even after the key fields have been edited.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURER_STOCKINGPROGRAM extends DBObject
{
	/**
	 * These 1-based positions serve as both ResultSet column indexes and PreparedStatement
	 * parameter indexes, so they must follow the column order in getSelectListS and in the insert
	 * list.
	 */
	public static final int DB_COL_ManufacturerID = 1;
	public static final int DB_COL_StockingProgram = 2;
	public static final int DB_COL_Description = 3;
	public static final int DB_COL_LeadTime = 4;
	
	/**
	 * Key copies are assigned only by set(ResultSet), insert and update, and getWhereFilter is
	 * their only reader.
	 */
	protected String strKeyManufacturerID;
	protected String strKeyStockingProgram;
	
	protected String strManufacturerID;
	protected String strStockingProgram;
	protected String strDescription;
	protected int    nLeadTime;
	
	public _CHSC_MANUFACTURER_STOCKINGPROGRAM (ResultSet res)
		throws SQLException
	{
		set(res);
	}

	public _CHSC_MANUFACTURER_STOCKINGPROGRAM ()
		throws SQLException
	{
		// Both calls leave bNew true and the fields empty or zero; neither shown method reads the
		// connection, so passing null works here.
		clear((Connection)null);
		clearKeys((Connection)null);
	}
	
	public String get (String strColName)
	{
		// Names match case-insensitively, LeadTime comes back as decimal text (14 gives "14"), an
		// unknown name gives null, and a null name throws NullPointerException.
		if (strColName.compareToIgnoreCase("ManufacturerID")==0)
			return strManufacturerID;
		else if (strColName.compareToIgnoreCase("StockingProgram")==0)
			return strStockingProgram;
		else if (strColName.compareToIgnoreCase("Description")==0)
			return strDescription;
		else if (strColName.compareToIgnoreCase("LeadTime")==0)
			return "" + nLeadTime;
		
			return null;
	}
	
	public void setByName (String strColName, String strValue)
	{
		// These are separate ifs rather than else-if, but the names are distinct, so at most one
		// setter runs; an unknown name changes nothing.
		if (strColName.compareToIgnoreCase("ManufacturerID")==0)
			setManufacturerID(strValue);
		if (strColName.compareToIgnoreCase("StockingProgram")==0)
			setStockingProgram(strValue);
		if (strColName.compareToIgnoreCase("Description")==0)
			setDescription(strValue);
		if (strColName.compareToIgnoreCase("LeadTime")==0)
			setLeadTime(intOrZero(strValue));
		
	}
	
	public String get (int nColNumber)
	{
		if (nColNumber==DB_COL_ManufacturerID)
			return getManufacturerID();
		else if (nColNumber==DB_COL_StockingProgram)
			return getStockingProgram();
		else if (nColNumber==DB_COL_Description)
			return getDescription();
		else if (nColNumber==DB_COL_LeadTime)
			return "" + getLeadTime();
	
			return null;
	}
	
	 public int getFieldLength(int nColNumber)
	 {
		 // 32 and 255 are the same limits the setters pass to testLenAndSet; -1 is returned both
		 // for the integer LeadTime column and for unknown columns.
		 if (nColNumber==DB_COL_ManufacturerID)
			 return 32;
		 else if (nColNumber==DB_COL_StockingProgram)
			 return 32;
		 else if (nColNumber==DB_COL_Description)
			 return 255;
		 else if (nColNumber==DB_COL_LeadTime)
				 return -1;
		 
		 return -1;
	 }
	 
	 public int getFieldLength(String strColName)
	 {
		if (strColName.compareToIgnoreCase("ManufacturerID")==0)
			return 32;
		else if (strColName.compareToIgnoreCase("StockingProgram")==0)
			return 32;
		else if (strColName.compareToIgnoreCase("Description")==0)
			return 255;
		else if (strColName.compareToIgnoreCase("LeadTime")==0)
			return -1;
		 
		 return -1;
		 
	 }
	 
	 public void set (int nColNumber, String strValue)
	 {
		 // As in setByName, an unknown column number is ignored, and the LeadTime text is
		 // converted through intOrZero.
		 if (nColNumber==DB_COL_ManufacturerID)
			 setManufacturerID(strValue);
		 if (nColNumber==DB_COL_StockingProgram)
			 setStockingProgram(strValue);
		 if (nColNumber==DB_COL_Description)
			 setDescription(strValue);
		 if (nColNumber==DB_COL_LeadTime)
			 setLeadTime(intOrZero(strValue));
	}
	
	public String getSelectList() { return getSelectListS(); }
	public static String getSelectListS ()
	{
		// The column order here must match the DB_COL constants, because set(ResultSet) reads by
		// position.
		return conditionSelectListS(
			"MANUFACTURERID"
			+ ",STOCKINGPROGRAM"
			+ ",DESCRIPTION"
			+ ",LEADTIME"
			);
	}
	
	public String getTableName() { return getTableNameS(); }
	public static String getTableNameS ()
	{
		return "CHSC_MANUFACTURER_STOCKINGPROGRAM";
	}
	

	public void clear (Connection conn)
		throws SQLException
	{
		// Only bNew and the field values are reset; bDirty and the key copies keep whatever they
		// held before.
		bNew = true;
		strManufacturerID="";
		strStockingProgram="";
		strDescription="";
		nLeadTime=0;
	}
	
	public void clearKeys (Connection conn)
		throws SQLException
	{
		bNew = true;
		strManufacturerID="";
		strStockingProgram="";
	}

	public void set (ResultSet res)
		throws SQLException
	{
		// Loading marks the object as stored and unchanged. String columns are right-trimmed, so
		// "ABC   " becomes "ABC", and SQL NULL stays null; under JDBC, getInt returns 0 for a NULL
		// LeadTime.
		bNew = false;
		bDirty = false;
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID=StringExtras.rtrim(strManufacturerID);
		strStockingProgram = res.getString(DB_COL_StockingProgram);
		if (strStockingProgram != null)
			strStockingProgram=StringExtras.rtrim(strStockingProgram);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription=StringExtras.rtrim(strDescription);
		nLeadTime = res.getInt(DB_COL_LeadTime);
		// Keys are copied after trimming, so the WHERE filter compares against the trimmed values.
		strKeyManufacturerID=strManufacturerID;
		strKeyStockingProgram=strStockingProgram;
	}
	
	/**
	 * Copies the column values only; the key copies and the bNew and bDirty flags of this object
	 * stay as they were.
	 */
	public void copyAll(_CHSC_MANUFACTURER_STOCKINGPROGRAM obj)
	{
		strManufacturerID=obj.strManufacturerID;
		strStockingProgram=obj.strStockingProgram;
		strDescription=obj.strDescription;
		nLeadTime=obj.nLeadTime;
	}

	public void insert (Connection conn)
		throws SQLException
	{
		preInsert(conn);
		// The column list and the four placeholders follow the DB_COL order used by the setString
		// and setInt calls below.
		String strQuery="INSERT INTO "
			+ getTableName()
			+ "("
			+ conditionSelectListS(
				"MANUFACTURERID"
				+ ",STOCKINGPROGRAM"
				+ ",DESCRIPTION"
				+ ",LEADTIME"
				)
			+ ")VALUES(?,?,?,?)";

		try (	PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
			stmt.setString(DB_COL_StockingProgram,strStockingProgram);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.setInt(DB_COL_LeadTime,nLeadTime);
			stmt.execute();
		}
			// These run only if execute did not throw; a failed insert leaves the flags and keys
			// unchanged and skips postInsert.
			strKeyManufacturerID=strManufacturerID;
			strKeyStockingProgram=strStockingProgram;
			bDirty=false;
			bNew=false;
			postInsert(conn);
	}

	public void update(Connection conn)
		throws SQLException
	{
		preUpdate(conn);
		// The WHERE clause is built from the old key copies before they are replaced below, so
		// changing a key field moves the existing row to the new key.
		String strQuery = "UPDATE " + getTableName() + " SET "
		+ conditionSelectListS(
			"MANUFACTURERID=?"
			+ ",STOCKINGPROGRAM=?"
			+ ",DESCRIPTION=?"
			+ ",LEADTIME=?"
			+ " "
			)	
		+ getWhereFilter(conn);

		try (	PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
			stmt.setString(DB_COL_StockingProgram,strStockingProgram);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.setInt(DB_COL_LeadTime,nLeadTime);
			stmt.execute();
			// The key copies are refreshed only after a successful execute, so later updates and
			// deletes filter on the new key.
			bDirty = false;
			strKeyManufacturerID = strManufacturerID;
			strKeyStockingProgram = strStockingProgram;
		}
		postUpdate(conn);
	}

	// Filters on the key values as last loaded, inserted or updated, not on the current field values
	public String getWhereFilter (Connection conn)
	{
		String strQuery=" WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID) + " AND StockingProgram = " + quote(conn, strKeyStockingProgram) + "";

		return strQuery;
	}

	public void delete (Connection conn)
		throws SQLException
	{
		preDelete(conn);
		// Unlike insert and update, the values here are embedded in the SQL text through quote,
		// and a plain Statement runs it.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (	Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	
	public String getManufacturerID()
	{return strManufacturerID;
	}
	
	public String getStockingProgram()
	{return strStockingProgram;
	}
	
	public String getDescription()
	{return strDescription;
	}
	
	public int getLeadTime()
	{return nLeadTime;
	}
	
	
	public void setManufacturerID(String s)
	{
		// Because nothing is assigned when isChange reports no difference, setting an equal value
		// leaves bDirty untouched.
		if (isChange(strManufacturerID,s))
		{
			strManufacturerID=testLenAndSet(s,32);
			bDirty = true;
		}
	}
	
	public void setStockingProgram(String s)
	{
		if (isChange(strStockingProgram,s))
		{
			strStockingProgram=testLenAndSet(s,32);
			bDirty = true;
		}
	}
	
	public void setDescription(String s)
	{
		if (isChange(strDescription,s))
		{
			strDescription=testLenAndSet(s,255);
			bDirty = true;
		}
	}
	
	public void setLeadTime(int n)
	{
		if (nLeadTime != n)
		{
			nLeadTime = n;
			bDirty = true;
		}
	}
	
	public static ResultSet getAllRowsR (Connection conn)
		throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery="SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure the statement is closed here, since no ResultSet exists to close it.
			stmt.close();
			throw e;
		}
	}
	
	public static ResultSet getMatchingRowsR (Connection conn, String keyManufacturerID, String keyStockingProgram)
		throws SQLException
	{
		// A null key argument is left out of the filter, and with both null every row is selected.
		// The first condition is prefixed with WHERE and the next with AND; for example ("M1",
		// null) yields only the ManufacturerID condition.
		String strWhere=" WHERE ";
		String strQuery="SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		if (keyManufacturerID != null)	
		{
			strQuery=strQuery + strWhere + " ManufacturerID = " + quote(conn, keyManufacturerID) + "";
			strWhere = " AND ";
		}
		
		if (keyStockingProgram != null)	
		{
			strQuery=strQuery + strWhere + " StockingProgram = " + quote(conn, keyStockingProgram) + "";
			strWhere = " AND ";
		}
		
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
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
