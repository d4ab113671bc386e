/*
 * Maps one row of CHSC_MANUFACTURER_PRODUCTTYPE, keyed by ProductType, onto fields and writes it
 * back. A row either comes in through set(ResultSet), in getSelectListS column order, or starts
 * empty and is filled by setters that raise bDirty. insert, update and delete each run their pre
 * hook, then the SQL, then their post hook. The key snapshot these methods keep decides which
 * stored row later update and delete target. The static getAllRowsR and getMatchingRowsR return
 * open result sets for the caller to feed to set and close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURER_PRODUCTTYPE extends DBObject
{
 
	
	/**
	 * Each index serves as the select-list position, the ResultSet position read by set and the
	 * parameter position bound by insert and update, so every column list must keep this order;
	 * LeadTime, 5, is LEADTIME, fifth in each list.
	 */
	public static final int DB_COL_ProductType = 1;
	public static final int DB_COL_Notes = 2;
	public static final int DB_COL_ProjectLeadTime = 3;
	public static final int DB_COL_StockLeadTime = 4;
	public static final int DB_COL_LeadTime = 5;
	public static final int DB_COL_PatternMatch = 6;


	/**
	 * Key as last loaded, inserted or updated. The WHERE filter uses it, so update and delete find the
	 * stored row even after setProductType changes strProductType.
	 */
	protected String strKeyProductType;
	protected String strProductType;
	protected String strNotes;
	protected int nProjectLeadTime;
	protected int nStockLeadTime;
	protected int nLeadTime;
	protected String strPatternMatch;

	
	/**
	 * res must already be positioned on a row laid out in getSelectListS order.
	 */
	public _CHSC_MANUFACTURER_PRODUCTTYPE(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Passing null works because the clear and clearKeys shown here ignore the connection;
	 * strKeyProductType is first filled by insert.
	 */
	public _CHSC_MANUFACTURER_PRODUCTTYPE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	

	//Get a field by name
	public String get(String name)
	{

		// Names match regardless of case, so "leadtime" works like "LeadTime"; ints come back as
		// decimal text (14 gives "14"), an unknown name gives null and a null name throws
		// NullPointerException.
		if (name.compareToIgnoreCase("ProductType")==0) return strProductType;
		if (name.compareToIgnoreCase("Notes")==0) return strNotes;
		if (name.compareToIgnoreCase("ProjectLeadTime")==0) return ""+nProjectLeadTime;
		if (name.compareToIgnoreCase("StockLeadTime")==0) return ""+nStockLeadTime;
		if (name.compareToIgnoreCase("LeadTime")==0) return ""+nLeadTime;
		if (name.compareToIgnoreCase("PatternMatch")==0) return strPatternMatch;

		return null;
	}
	
	//Set a field by name
	public void setByName(String name, String strValue)
	{

		// Every test runs, but the names differ, so at most one setter fires; an unknown name
		// changes nothing.
		if (name.compareToIgnoreCase("ProductType")==0) setProductType(strValue);
		if (name.compareToIgnoreCase("Notes")==0) setNotes(strValue);
		if (name.compareToIgnoreCase("ProjectLeadTime")==0) setProjectLeadTime(intOrZero(strValue));
		if (name.compareToIgnoreCase("StockLeadTime")==0) setStockLeadTime(intOrZero(strValue));
		if (name.compareToIgnoreCase("LeadTime")==0) setLeadTime(intOrZero(strValue));
		if (name.compareToIgnoreCase("PatternMatch")==0) setPatternMatch(strValue);

	}
	
	//Get a field by Index
	public String get(int index)
	{

		if (index==DB_COL_ProductType) return getProductType();
		if (index==DB_COL_Notes) return getNotes();
		if (index==DB_COL_ProjectLeadTime) return ""+getProjectLeadTime();
		if (index==DB_COL_StockLeadTime) return ""+getStockLeadTime();
		if (index==DB_COL_LeadTime) return ""+getLeadTime();
		if (index==DB_COL_PatternMatch) return getPatternMatch();

		return null;
	}
	
	
	//Use this to find the Max Field Length of a db field, so we don't 
	//Try to insert a length that is too long
	public int getFieldLength(int index)
	{

		// These are the limits the setters pass to testLenAndSet; -1 comes back for the other
		// columns and for any index outside 1 to 6.
		if (index==DB_COL_ProductType) return 32;
		if (index==DB_COL_Notes) return -1;
		if (index==DB_COL_ProjectLeadTime) return -1;
		if (index==DB_COL_StockLeadTime) return -1;
		if (index==DB_COL_LeadTime) return -1;
		if (index==DB_COL_PatternMatch) return 4000;

		return -1;
	}
	
	
	//Use this to find the Max Field Length of a db field, so we don't 
	//Try to insert a length that is too long
	public int getFieldLength(String name )
	{

		if (name.compareToIgnoreCase("ProductType" )==0) return 32;
		if (name.compareToIgnoreCase("Notes" )==0) return -1;
		if (name.compareToIgnoreCase("ProjectLeadTime" )==0) return -1;
		if (name.compareToIgnoreCase("StockLeadTime" )==0) return -1;
		if (name.compareToIgnoreCase("LeadTime" )==0) return -1;
		if (name.compareToIgnoreCase("PatternMatch" )==0) return 4000;

		return -1;
	}
	
	
	//Set a field by Index
	public void set(int index, String strValue)
	{

		if (index==DB_COL_ProductType) setProductType(strValue);
		if (index==DB_COL_Notes) setNotes(strValue);
		if (index==DB_COL_ProjectLeadTime) setProjectLeadTime(intOrZero(strValue));
		if (index==DB_COL_StockLeadTime) setStockLeadTime(intOrZero(strValue));
		if (index==DB_COL_LeadTime) setLeadTime(intOrZero(strValue));
		if (index==DB_COL_PatternMatch) setPatternMatch(strValue);

	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return conditionSelectListS("PRODUCTTYPE,NOTES,PROJECTLEADTIME,STOCKLEADTIME,LEADTIME,PATTERNMATCH");
	}

	public String getTableName()
	{
		return "CHSC_MANUFACTURER_PRODUCTTYPE";
	}

	public  static String getTableNameS()
	{
		return "CHSC_MANUFACTURER_PRODUCTTYPE";
	}
	
	public void clear(Connection conn) throws SQLException
	{
		// clear resets every data field but not strKeyProductType.
		bNew = true;
		strProductType = "";
		strNotes = "";
		nProjectLeadTime = 0;
		nStockLeadTime = 0;
		nLeadTime = 0;
		strPatternMatch = "";

	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strProductType = "";

	}
	
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;


		strProductType = res.getString(DB_COL_ProductType);
		if (strProductType!=null) { strProductType = StringExtras.rtrim(strProductType); }
		strNotes = res.getString(DB_COL_Notes);
		if (strNotes!=null) { strNotes = StringExtras.rtrim(strNotes); }
		// getInt yields 0 for an SQL NULL, while getString yields null, which skips rtrim and
		// stays null.
		nProjectLeadTime = res.getInt(DB_COL_ProjectLeadTime);
		nStockLeadTime = res.getInt(DB_COL_StockLeadTime);
		nLeadTime = res.getInt(DB_COL_LeadTime);
		strPatternMatch = res.getString(DB_COL_PatternMatch);
		if (strPatternMatch!=null) { strPatternMatch = StringExtras.rtrim(strPatternMatch); }

		// The snapshot is taken after trimming, so the WHERE filter uses the trimmed key.
		strKeyProductType = strProductType;
	}
	
	public void copyAll(_CHSC_MANUFACTURER_PRODUCTTYPE obj)
	{

			// Only data fields are copied; the key snapshot, bNew and bDirty stay, so a later
			// update or delete still targets this object's own stored row.
			strProductType = obj.strProductType;
			strNotes = obj.strNotes;
			nProjectLeadTime = obj.nProjectLeadTime;
			nStockLeadTime = obj.nStockLeadTime;
			nLeadTime = obj.nLeadTime;
			strPatternMatch = obj.strPatternMatch;

	}
	
	
	public void insert(Connection conn)
		  throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "("+conditionSelectListS("PRODUCTTYPE,NOTES,PROJECTLEADTIME,STOCKLEADTIME,LEADTIME,PATTERNMATCH")+")VALUES(?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ProductType, strProductType);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setInt(DB_COL_ProjectLeadTime, nProjectLeadTime);
			stmt.setInt(DB_COL_StockLeadTime, nStockLeadTime);
			stmt.setInt(DB_COL_LeadTime, nLeadTime);
			stmt.setString(DB_COL_PatternMatch, strPatternMatch);
			
			// If execute throws, the exception leaves before the key snapshot and flags change.
			stmt.execute();
		}

		//when we insert copy the inserted values to the keys
		strKeyProductType = strProductType;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	

	public void update(Connection conn)
		  throws SQLException
	{
		preUpdate(conn);

		// SET includes PRODUCTTYPE, so an update can rename the key: loaded as "A", then
		// setProductType("B"), binds "B" while the WHERE still matches "A".
		String strQuery = "UPDATE " + getTableName() +" SET "+conditionSelectListS("PRODUCTTYPE=?,NOTES=?,PROJECTLEADTIME=?,STOCKLEADTIME=?,LEADTIME=?,PATTERNMATCH=? ")+getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ProductType, strProductType);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setInt(DB_COL_ProjectLeadTime, nProjectLeadTime);
			stmt.setInt(DB_COL_StockLeadTime, nStockLeadTime);
			stmt.setInt(DB_COL_LeadTime, nLeadTime);
			stmt.setString(DB_COL_PatternMatch, strPatternMatch);
			
			stmt.execute();
			
			bDirty = false;
			// The snapshot moves only after the SQL succeeds, so the next update or delete finds
			// the row under "B".
			strKeyProductType = strProductType;
		}
		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE "; 

		// The key is quoted into the SQL text rather than bound, which is why delete needs only a
		// plain Statement.
		strQuery += "ProductType = "+ quote(conn,strKeyProductType) ;

		return strQuery;
	}


	public void delete(Connection conn)
		  throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}

	
		// Only bDirty is cleared; bNew stays false, and the fields still hold the deleted row's
		// values.
		bDirty = false;
		postDelete(conn);
	}



	public String getProductType() { return strProductType; }
	public String getNotes() { return strNotes; }
	public int getProjectLeadTime() { return nProjectLeadTime; }
	public int getStockLeadTime() { return nStockLeadTime; }
	public int getLeadTime() { return nLeadTime; }
	public String getPatternMatch() { return strPatternMatch; }

	/**
	 * A value is stored only when isChange reports a difference, so re-setting an unchanged value
	 * leaves bDirty as it was.
	 */
	public void setProductType(String strProductType) { if (isChange(this.strProductType,strProductType)) { this.strProductType = testLenAndSet(strProductType,32); bDirty = true; } }
	public void setNotes(String strNotes) { if (isChange(this.strNotes,strNotes)) { this.strNotes = testLenAndSet(strNotes,-1); bDirty = true; } }
	public void setProjectLeadTime(int nProjectLeadTime) { if (this.nProjectLeadTime!= nProjectLeadTime) { this.nProjectLeadTime = nProjectLeadTime; bDirty = true; } }
	public void setStockLeadTime(int nStockLeadTime) { if (this.nStockLeadTime!= nStockLeadTime) { this.nStockLeadTime = nStockLeadTime; bDirty = true; } }
	public void setLeadTime(int nLeadTime) { if (this.nLeadTime!= nLeadTime) { this.nLeadTime = nLeadTime; bDirty = true; } }
	public void setPatternMatch(String strPatternMatch) { if (isChange(this.strPatternMatch,strPatternMatch)) { this.strPatternMatch = testLenAndSet(strPatternMatch,4000); bDirty = true; } }

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// closeOnCompletion lets the caller release the statement by closing the returned
		// ResultSet; if the query fails, the statement is closed here before rethrowing.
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

	public static ResultSet getMatchingRowsR(Connection conn, String strProductType) throws SQLException
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// A null argument adds no filter, so the result matches getAllRowsR.
		if (strProductType!=null)
		{
			strQuery = strQuery +strWhere + " ProductType = "+ quote(conn,strProductType);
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
