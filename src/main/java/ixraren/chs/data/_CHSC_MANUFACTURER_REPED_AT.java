/*
 * Maps one row of CHSC_MANUFACTURER_REPED_AT onto four string fields and writes it back. The row
 * is identified by the pair ManufacturerID and TerritoryID. Rows load through set(ResultSet) or
 * start empty, and setters raise bDirty. insert and update refresh a two-part key snapshot that
 * getWhereFilter turns into the WHERE clause for update and delete. The static query methods
 * return open result sets for the caller to close, filtering on either or both key parts.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURER_REPED_AT extends DBObject
{
 
	
	/**
	 * These indexes are used for ResultSet reads and PreparedStatement binds alike, so the select,
	 * insert and update column lists must list the columns in this order.
	 */
	public static final int DB_COL_ManufacturerID = 1;
	public static final int DB_COL_TerritoryID = 2;
	public static final int DB_COL_AccountNumber = 3;
	public static final int DB_COL_Specialization = 4;


	/**
	 * Both key parts record the row as last loaded, inserted or updated. getWhereFilter needs both to
	 * target one row, even after the ID setters change the fields.
	 */
	protected String strKeyManufacturerID;
	protected String strKeyTerritoryID;
	protected String strManufacturerID;
	protected String strTerritoryID;
	protected String strAccountNumber;
	protected String strSpecialization;

	
	public _CHSC_MANUFACTURER_REPED_AT(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Neither key-snapshot field is set here, so update or delete on a never-loaded object has no
	 * stored pair to aim at until insert runs.
	 */
	public _CHSC_MANUFACTURER_REPED_AT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	

	//Get a field by name
	public String get(String name)
	{

		// Case is ignored when matching names; every column is text, so values come back
		// unconverted, and an unknown name yields null.
		if (name.compareToIgnoreCase("ManufacturerID")==0) return strManufacturerID;
		if (name.compareToIgnoreCase("TerritoryID")==0) return strTerritoryID;
		if (name.compareToIgnoreCase("AccountNumber")==0) return strAccountNumber;
		if (name.compareToIgnoreCase("Specialization")==0) return strSpecialization;

		return null;
	}
	
	//Set a field by name
	public void setByName(String name, String strValue)
	{

		// At most one branch matches because the four names differ, and an unknown name is
		// ignored.
		if (name.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(strValue);
		if (name.compareToIgnoreCase("TerritoryID")==0) setTerritoryID(strValue);
		if (name.compareToIgnoreCase("AccountNumber")==0) setAccountNumber(strValue);
		if (name.compareToIgnoreCase("Specialization")==0) setSpecialization(strValue);

	}
	
	//Get a field by Index
	public String get(int index)
	{

		if (index==DB_COL_ManufacturerID) return getManufacturerID();
		if (index==DB_COL_TerritoryID) return getTerritoryID();
		if (index==DB_COL_AccountNumber) return getAccountNumber();
		if (index==DB_COL_Specialization) return getSpecialization();

		return null;
	}
	
	
	//Use this to find the Max Field Length of a db field, so we don't 
	//Try to insert a length that is too long
	public int getFieldLength(int index)
	{

		// Both key parts and AccountNumber are limited to 32, matching the setters; Specialization
		// and unknown indexes give -1.
		if (index==DB_COL_ManufacturerID) return 32;
		if (index==DB_COL_TerritoryID) return 32;
		if (index==DB_COL_AccountNumber) return 32;
		if (index==DB_COL_Specialization) return -1;

		return -1;
	}
	
	
	//Use this to find the Max Field Length of a db field, so we don't 
	//Try to insert a length that is too long
	public int getFieldLength(String name )
	{

		if (name.compareToIgnoreCase("ManufacturerID" )==0) return 32;
		if (name.compareToIgnoreCase("TerritoryID" )==0) return 32;
		if (name.compareToIgnoreCase("AccountNumber" )==0) return 32;
		if (name.compareToIgnoreCase("Specialization" )==0) return -1;

		return -1;
	}
	
	
	//Set a field by Index
	public void set(int index, String strValue)
	{

		if (index==DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (index==DB_COL_TerritoryID) setTerritoryID(strValue);
		if (index==DB_COL_AccountNumber) setAccountNumber(strValue);
		if (index==DB_COL_Specialization) setSpecialization(strValue);

	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return conditionSelectListS("MANUFACTURERID,TERRITORYID,ACCOUNTNUMBER,SPECIALIZATION");
	}

	public String getTableName()
	{
		return "CHSC_MANUFACTURER_REPED_AT";
	}

	public  static String getTableNameS()
	{
		return "CHSC_MANUFACTURER_REPED_AT";
	}
	
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strManufacturerID = "";
		strTerritoryID = "";
		strAccountNumber = "";
		strSpecialization = "";

	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		// Resetting both key parts together keeps the pair consistent; AccountNumber and
		// Specialization keep their values.
		bNew = true;
		strManufacturerID = "";
		strTerritoryID = "";

	}
	
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;


		// Each string is right-trimmed only when not null, so an SQL NULL stays null.
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID!=null) { strManufacturerID = StringExtras.rtrim(strManufacturerID); }
		strTerritoryID = res.getString(DB_COL_TerritoryID);
		if (strTerritoryID!=null) { strTerritoryID = StringExtras.rtrim(strTerritoryID); }
		strAccountNumber = res.getString(DB_COL_AccountNumber);
		if (strAccountNumber!=null) { strAccountNumber = StringExtras.rtrim(strAccountNumber); }
		strSpecialization = res.getString(DB_COL_Specialization);
		if (strSpecialization!=null) { strSpecialization = StringExtras.rtrim(strSpecialization); }

		// Both key parts are captured after trimming, as one pair for getWhereFilter.
		strKeyManufacturerID = strManufacturerID;
		strKeyTerritoryID = strTerritoryID;
	}
	
	public void copyAll(_CHSC_MANUFACTURER_REPED_AT obj)
	{

			// The key snapshot and flags are not copied, so this object keeps targeting its own
			// stored pair.
			strManufacturerID = obj.strManufacturerID;
			strTerritoryID = obj.strTerritoryID;
			strAccountNumber = obj.strAccountNumber;
			strSpecialization = obj.strSpecialization;

	}
	
	
	public void insert(Connection conn)
		  throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "("+conditionSelectListS("MANUFACTURERID,TERRITORYID,ACCOUNTNUMBER,SPECIALIZATION")+")VALUES(?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_TerritoryID, strTerritoryID);
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			
			// If execute throws, the key pair and flags keep their earlier values.
			stmt.execute();
		}

		//when we insert copy the inserted values to the keys
		strKeyManufacturerID = strManufacturerID;
		strKeyTerritoryID = strTerritoryID;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	

	public void update(Connection conn)
		  throws SQLException
	{
		preUpdate(conn);

		// Both key columns are in the SET list, so an update can move a row to a new pair while
		// the WHERE still names the old one.
		String strQuery = "UPDATE " + getTableName() +" SET "+conditionSelectListS("MANUFACTURERID=?,TERRITORYID=?,ACCOUNTNUMBER=?,SPECIALIZATION=? ")+getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_TerritoryID, strTerritoryID);
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			
			stmt.execute();
			
			bDirty = false;
			// The snapshot advances only after a successful execute, so later calls find the row
			// under its new pair.
			strKeyManufacturerID = strManufacturerID;
			strKeyTerritoryID = strTerritoryID;
		}
		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE "; 

		// Both parts are always required here: a row is matched only when ManufacturerID and
		// TerritoryID both equal the snapshot values.
		strQuery += "ManufacturerID = "+ quote(conn,strKeyManufacturerID) ;
		strQuery += " AND TerritoryID = "+ quote(conn,strKeyTerritoryID) ;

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

	
		// bNew is left false after a delete, and only bDirty is cleared.
		bDirty = false;
		postDelete(conn);
	}



	public String getManufacturerID() { return strManufacturerID; }
	public String getTerritoryID() { return strTerritoryID; }
	public String getAccountNumber() { return strAccountNumber; }
	public String getSpecialization() { return strSpecialization; }

	/**
	 * The ID setters cap at 32, as getFieldLength reports, and raise bDirty only on a real change.
	 */
	public void setManufacturerID(String strManufacturerID) { if (isChange(this.strManufacturerID,strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID,32); bDirty = true; } }
	public void setTerritoryID(String strTerritoryID) { if (isChange(this.strTerritoryID,strTerritoryID)) { this.strTerritoryID = testLenAndSet(strTerritoryID,32); bDirty = true; } }
	public void setAccountNumber(String strAccountNumber) { if (isChange(this.strAccountNumber,strAccountNumber)) { this.strAccountNumber = testLenAndSet(strAccountNumber,32); bDirty = true; } }
	public void setSpecialization(String strSpecialization) { if (isChange(this.strSpecialization,strSpecialization)) { this.strSpecialization = testLenAndSet(strSpecialization,-1); bDirty = true; } }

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

	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strTerritoryID) throws SQLException
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// Each non-null argument adds one condition: ManufacturerID null and TerritoryID "T1"
		// filter on territory alone, both non-null join with AND, and both null return every row.
		if (strManufacturerID!=null)
		{
			strQuery = strQuery +strWhere + " ManufacturerID = "+ quote(conn,strManufacturerID);
			strWhere = " AND ";
		}
		if (strTerritoryID!=null)
		{
			strQuery = strQuery +strWhere + " TerritoryID = "+ quote(conn,strTerritoryID);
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
			// Closing here releases the statement when the query fails, since closeOnCompletion
			// only acts once a ResultSet has been returned and closed.
			stmt.close();
			throw e;
		}
	}
}
