package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Record for one row of CHSC_WHSE_PICKLINE, keyed by DBID, PickID and LineNumber. The key held at
 * load, insert or update time decides which row update and delete touch.
 */
public abstract class _CHSC_WHSE_PICKLINE extends DBObject
{
	// Column Numbers
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_PickID = 2;
	public static final int DB_COL_LineNumber = 3;
	public static final int DB_COL_LineUID = 4;
	public static final int DB_COL_ParentLineUID = 5;
	public static final int DB_COL_WarehouseID = 6;
	public static final int DB_COL_WLocationID = 7;
	public static final int DB_COL_ManufacturerID = 8;
	public static final int DB_COL_PartNumber = 9;
	public static final int DB_COL_NeededCount = 10;
	public static final int DB_COL_FulfilledCount = 11;
	public static final int DB_COL_FreightClass = 12;
	public static final int DB_COL_Notes = 13;
	// Remembered Key Values
	protected String strKeyDBID;
	/**
	 * These are set only by set(ResultSet), insert and update. clear, clearKeys and copyAll leave them as
	 * they are.
	 */
	protected int nKeyPickID;
	protected int nKeyLineNumber;
	// Column Fields
	protected String strDBID;
	protected int nPickID;
	protected int nLineNumber;
	protected int nLineUID;
	protected int nParentLineUID;
	protected String strWarehouseID;
	protected String strWLocationID;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected int nNeededCount;
	protected int nFulfilledCount;
	protected String strFreightClass;
	protected String strNotes;
	
	// Creates a Data Object from the current row of a result set
	public _CHSC_WHSE_PICKLINE(ResultSet res) throws SQLException
	{
		set(res);
	}
	// Creates an uninitialized Data Object
	public _CHSC_WHSE_PICKLINE() throws SQLException
	{
		// Both clear methods ignore the connection in this class, so null is accepted here.
		clear(null);
		clearKeys(null);
	}
	// Get As String By Name
	public String get(String name)
	{
		// Numeric columns come back as decimal text, for example 0 as "0". An unknown name returns
		// null, the same as an unset string column.
		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (name.compareToIgnoreCase("PickID") == 0)
			return "" + nPickID;
		if (name.compareToIgnoreCase("LineNumber") == 0)
			return "" + nLineNumber;
		if (name.compareToIgnoreCase("LineUID") == 0)
			return "" + nLineUID;
		if (name.compareToIgnoreCase("ParentLineUID") == 0)
			return "" + nParentLineUID;
		if (name.compareToIgnoreCase("WarehouseID") == 0)
			return strWarehouseID;
		if (name.compareToIgnoreCase("WLocationID") == 0)
			return strWLocationID;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (name.compareToIgnoreCase("PartNumber") == 0)
			return strPartNumber;
		if (name.compareToIgnoreCase("NeededCount") == 0)
			return "" + nNeededCount;
		if (name.compareToIgnoreCase("FulfilledCount") == 0)
			return "" + nFulfilledCount;
		if (name.compareToIgnoreCase("FreightClass") == 0)
			return strFreightClass;
		if (name.compareToIgnoreCase("Notes") == 0)
			return strNotes;
		return null;
	}
	// Set As String By Name
	public void setByName(String name, String strValue)
	{
		// The checks are not chained with else, but the names are distinct, so at most one setter
		// runs. An unknown name changes nothing. A null name throws.
		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (name.compareToIgnoreCase("PickID") == 0)
			setPickID(intOrZero(strValue));
		if (name.compareToIgnoreCase("LineNumber") == 0)
			setLineNumber(intOrZero(strValue));
		if (name.compareToIgnoreCase("LineUID") == 0)
			setLineUID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ParentLineUID") == 0)
			setParentLineUID(intOrZero(strValue));
		if (name.compareToIgnoreCase("WarehouseID") == 0)
			setWarehouseID(strValue);
		if (name.compareToIgnoreCase("WLocationID") == 0)
			setWLocationID(strValue);
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (name.compareToIgnoreCase("PartNumber") == 0)
			setPartNumber(strValue);
		if (name.compareToIgnoreCase("NeededCount") == 0)
			setNeededCount(intOrZero(strValue));
		if (name.compareToIgnoreCase("FulfilledCount") == 0)
			setFulfilledCount(intOrZero(strValue));
		if (name.compareToIgnoreCase("FreightClass") == 0)
			setFreightClass(strValue);
		if (name.compareToIgnoreCase("Notes") == 0)
			setNotes(strValue);
	}
	// Get As String By Number
	public String get(int nIndex)
	{
		// Indexes 1 to 13 follow the DB_COL constants. Any other index returns null.
		if (nIndex == DB_COL_DBID)
			return getDBID();
		if (nIndex == DB_COL_PickID)
			return "" + getPickID();
		if (nIndex == DB_COL_LineNumber)
			return "" + getLineNumber();
		if (nIndex == DB_COL_LineUID)
			return "" + getLineUID();
		if (nIndex == DB_COL_ParentLineUID)
			return "" + getParentLineUID();
		if (nIndex == DB_COL_WarehouseID)
			return getWarehouseID();
		if (nIndex == DB_COL_WLocationID)
			return getWLocationID();
		if (nIndex == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nIndex == DB_COL_PartNumber)
			return getPartNumber();
		if (nIndex == DB_COL_NeededCount)
			return "" + getNeededCount();
		if (nIndex == DB_COL_FulfilledCount)
			return "" + getFulfilledCount();
		if (nIndex == DB_COL_FreightClass)
			return getFreightClass();
		if (nIndex == DB_COL_Notes)
			return getNotes();
		return null;
	}
	// Get Max Data Length By Number (-1 if unlimited)
	public int getFieldLength(int nIndex)
	{
		if (nIndex == DB_COL_DBID)
			return 32;
		if (nIndex == DB_COL_PickID)
			return -1;
		if (nIndex == DB_COL_LineNumber)
			return -1;
		if (nIndex == DB_COL_LineUID)
			return -1;
		if (nIndex == DB_COL_ParentLineUID)
			return -1;
		if (nIndex == DB_COL_WarehouseID)
			return 32;
		if (nIndex == DB_COL_WLocationID)
			return 32;
		if (nIndex == DB_COL_ManufacturerID)
			return 32;
		if (nIndex == DB_COL_PartNumber)
			return 256;
		if (nIndex == DB_COL_NeededCount)
			return -1;
		if (nIndex == DB_COL_FulfilledCount)
			return -1;
		if (nIndex == DB_COL_FreightClass)
			return 32;
		if (nIndex == DB_COL_Notes)
			return -1;
		// An index out of range gives -1, which cannot be told apart from an unlimited column.
		return -1;
	}
	// Get Max Data Length By Name (-1 if unlimited)
	public int getFieldLength(String strName)
	{
		if (strName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("PickID") == 0)
			return -1;
		if (strName.compareToIgnoreCase("LineNumber") == 0)
			return -1;
		if (strName.compareToIgnoreCase("LineUID") == 0)
			return -1;
		if (strName.compareToIgnoreCase("ParentLineUID") == 0)
			return -1;
		if (strName.compareToIgnoreCase("WarehouseID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("WLocationID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("PartNumber") == 0)
			return 256;
		if (strName.compareToIgnoreCase("NeededCount") == 0)
			return -1;
		if (strName.compareToIgnoreCase("FulfilledCount") == 0)
			return -1;
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Notes") == 0)
			return -1;
		return -1;
	}
	// Set As String By Number
	public void set(int nIndex, String strValue)
	{
		if (nIndex == DB_COL_DBID)
			setDBID(strValue);
		if (nIndex == DB_COL_PickID)
			setPickID(intOrZero(strValue));
		if (nIndex == DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
		if (nIndex == DB_COL_LineUID)
			setLineUID(intOrZero(strValue));
		if (nIndex == DB_COL_ParentLineUID)
			setParentLineUID(intOrZero(strValue));
		if (nIndex == DB_COL_WarehouseID)
			setWarehouseID(strValue);
		if (nIndex == DB_COL_WLocationID)
			setWLocationID(strValue);
		if (nIndex == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nIndex == DB_COL_PartNumber)
			setPartNumber(strValue);
		if (nIndex == DB_COL_NeededCount)
			setNeededCount(intOrZero(strValue));
		if (nIndex == DB_COL_FulfilledCount)
			setFulfilledCount(intOrZero(strValue));
		if (nIndex == DB_COL_FreightClass)
			setFreightClass(strValue);
		if (nIndex == DB_COL_Notes)
			setNotes(strValue);
	}
	// Get Table Column Name List
	public String getSelectList()
	{
		return getSelectListS();
	}
	// Get Table Column Name List
	public static String getSelectListS()
	{
		// This order must match the DB_COL constants, because set(ResultSet) reads columns by
		// index. For example, moving PARTNUMBER would make index 9 read another column.
		return conditionSelectListS("DBID,PICKID,LINENUMBER,LINEUID,PARENTLINEUID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,NEEDEDCOUNT,FULFILLEDCOUNT,FREIGHTCLASS,NOTES");
	}
	// Returns the table that this record goes in
	public String getTableName()
	{
		return "CHSC_WHSE_PICKLINE";
	}
	// Returns the table that this record goes in
	public static String getTableNameS()
	{
		return "CHSC_WHSE_PICKLINE";
	}
	// Clear values
	public void clear(Connection conn) throws SQLException
	{
		// The key fields are also reset here, so clearKeys after clear changes only bNew again.
		bNew = true;
		strDBID = "";
		nPickID = 0;
		nLineNumber = 0;
		nLineUID = 0;
		nParentLineUID = 0;
		strWarehouseID = "";
		strWLocationID = "";
		strManufacturerID = "";
		strPartNumber = "";
		nNeededCount = 0;
		nFulfilledCount = 0;
		strFreightClass = "";
		strNotes = "";
	}
	// Clear key values
	public void clearKeys(Connection conn) throws SQLException
	{
		// Only the key fields are zeroed. The other columns and the remembered key stay as they
		// were.
		bNew = true;
		strDBID = "";
		nPickID = 0;
		nLineNumber = 0;
	}
	// Set values
	public void set(ResultSet res) throws SQLException
	{
		// A freshly loaded row counts as stored and unchanged until a setter changes a value.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Trailing blanks are trimmed, as from fixed-width character columns. A SQL NULL stays
		// null here rather than becoming "".
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// JDBC getInt returns 0 for SQL NULL, so a NULL count or id reads the same as a stored 0.
		nPickID = res.getInt(DB_COL_PickID);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		nLineUID = res.getInt(DB_COL_LineUID);
		nParentLineUID = res.getInt(DB_COL_ParentLineUID);
		strWarehouseID = res.getString(DB_COL_WarehouseID);
		if (strWarehouseID != null)
			strWarehouseID = StringExtras.rtrim(strWarehouseID);
		strWLocationID = res.getString(DB_COL_WLocationID);
		if (strWLocationID != null)
			strWLocationID = StringExtras.rtrim(strWLocationID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null)
			strPartNumber = StringExtras.rtrim(strPartNumber);
		nNeededCount = res.getInt(DB_COL_NeededCount);
		nFulfilledCount = res.getInt(DB_COL_FulfilledCount);
		strFreightClass = res.getString(DB_COL_FreightClass);
		if (strFreightClass != null)
			strFreightClass = StringExtras.rtrim(strFreightClass);
		strNotes = res.getString(DB_COL_Notes);
		if (strNotes != null)
			strNotes = StringExtras.rtrim(strNotes);
		// The key is captured after trimming, so the WHERE filter compares trimmed text.
		strKeyDBID = strDBID;
		nKeyPickID = nPickID;
		nKeyLineNumber = nLineNumber;
	}
	/**
	 * Copy values from another object of this type
	 * @param obj Object to copy.
	 */
	public void copyAll(_CHSC_WHSE_PICKLINE obj)
	{
		// Only column fields are copied. The remembered key, bNew and bDirty of this object stay
		// as they were, so a later update still targets this object's own row.
		strDBID = obj.strDBID;
		nPickID = obj.nPickID;
		nLineNumber = obj.nLineNumber;
		nLineUID = obj.nLineUID;
		nParentLineUID = obj.nParentLineUID;
		strWarehouseID = obj.strWarehouseID;
		strWLocationID = obj.strWLocationID;
		strManufacturerID = obj.strManufacturerID;
		strPartNumber = obj.strPartNumber;
		nNeededCount = obj.nNeededCount;
		nFulfilledCount = obj.nFulfilledCount;
		strFreightClass = obj.strFreightClass;
		strNotes = obj.strNotes;
	}
	/**
	 * Insert values into the database
	 * @param conn Database connection to use.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// Bind indexes 1 to 13 follow the order of this column list and the DB_COL constants.
		// Adding or moving a column means changing the list, the placeholders and the setter calls
		// together.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PICKID,LINENUMBER,LINEUID,PARENTLINEUID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,NEEDEDCOUNT,FULFILLEDCOUNT,FREIGHTCLASS,NOTES") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PickID, nPickID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_WarehouseID, strWarehouseID);
			stmt.setString(DB_COL_WLocationID, strWLocationID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setInt(DB_COL_NeededCount, nNeededCount);
			stmt.setInt(DB_COL_FulfilledCount, nFulfilledCount);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.execute();
		}
		// The key is remembered only after the statement succeeds. If execute throws, the object
		// stays new and dirty.
		strKeyDBID = strDBID;
		nKeyPickID = nPickID;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	/**
	 * Update current values into the database
	 * @param conn Database connection to use.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The key values are inlined into the WHERE text through quote, so only the 13 SET
		// placeholders are bound. Parameter indexes 1 to 13 must follow the order of this SET
		// list.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PICKID=?,LINENUMBER=?,LINEUID=?,PARENTLINEUID=?,WAREHOUSEID=?,WLOCATIONID=?,MANUFACTURERID=?,PARTNUMBER=?,NEEDEDCOUNT=?,FULFILLEDCOUNT=?,FREIGHTCLASS=?,NOTES=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PickID, nPickID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_WarehouseID, strWarehouseID);
			stmt.setString(DB_COL_WLocationID, strWLocationID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setInt(DB_COL_NeededCount, nNeededCount);
			stmt.setInt(DB_COL_FulfilledCount, nFulfilledCount);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.execute();
			// The remembered key is refreshed after this, so later updates and deletes use the key
			// just written.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyPickID = nPickID;
			nKeyLineNumber = nLineNumber;
		}
		postUpdate(conn);
	}
	/**
	 * @param conn Database connection for quoting data.
	 * @return SQL WHERE statement, built from the remembered key values
	 */
	public String getWhereFilter(Connection conn)
	{
		// The filter uses the remembered key values, not the current fields. Changing DBID, PickID
		// or LineNumber through the setters and then calling update moves the stored row to the
		// new key. Delete still targets the row as it was last loaded, inserted or updated.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PickID = " + quote(conn, nKeyPickID) + " AND LineNumber = " + quote(conn, nKeyLineNumber);
		return strQuery;
	}
	/**
	 * Delete this value from the database
	 * @param conn Database connection to use.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// bNew is not set back to true, so the object still counts as stored after its row is
		// deleted.
		bDirty = false;
		postDelete(conn);
	}
	/**
	 * @return Column DBID from this object (Primary Key)
	 */
	public String getDBID()
	{
		return strDBID;
	}
	/**
	 * @return Column PickID from this object (Primary Key)
	 */
	public int getPickID()
	{
		return nPickID;
	}
	/**
	 * @return Column LineNumber from this object (Primary Key)
	 */
	public int getLineNumber()
	{
		return nLineNumber;
	}
	/**
	 * @return Column LineUID from this object
	 */
	public int getLineUID()
	{
		return nLineUID;
	}
	/**
	 * @return Column ParentLineUID from this object
	 */
	public int getParentLineUID()
	{
		return nParentLineUID;
	}
	/**
	 * @return Column WarehouseID from this object
	 */
	public String getWarehouseID()
	{
		return strWarehouseID;
	}
	/**
	 * @return Column WLocationID from this object
	 */
	public String getWLocationID()
	{
		return strWLocationID;
	}
	/**
	 * @return Column ManufacturerID from this object
	 */
	public String getManufacturerID()
	{
		return strManufacturerID;
	}
	/**
	 * @return Column PartNumber from this object
	 */
	public String getPartNumber()
	{
		return strPartNumber;
	}
	/**
	 * @return Column NeededCount from this object
	 */
	public int getNeededCount()
	{
		return nNeededCount;
	}
	/**
	 * @return Column FulfilledCount from this object
	 */
	public int getFulfilledCount()
	{
		return nFulfilledCount;
	}
	/**
	 * @return Column FreightClass from this object
	 */
	public String getFreightClass()
	{
		return strFreightClass;
	}
	/**
	 * @return Column Notes from this object
	 */
	public String getNotes()
	{
		return strNotes;
	}
	/**
	 * @param strDBID New column value 
	 */
	public void setDBID(String strDBID)
	{
		// The object is marked dirty only when the value really changes. The 32 limit matches
		// getFieldLength for DBID.
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	/**
	 * @param nPickID New column value 
	 */
	public void setPickID(int nPickID)
	{
		// Integer setters keep no remembered copy, so changing PickID here affects the key used
		// only after the next insert or update.
		if (this.nPickID != nPickID)
		{
			this.nPickID = nPickID;
			bDirty = true;
		}
	}
	/**
	 * @param nLineNumber New column value 
	 */
	public void setLineNumber(int nLineNumber)
	{
		if (this.nLineNumber != nLineNumber)
		{
			this.nLineNumber = nLineNumber;
			bDirty = true;
		}
	}
	/**
	 * @param nLineUID New column value 
	 */
	public void setLineUID(int nLineUID)
	{
		if (this.nLineUID != nLineUID)
		{
			this.nLineUID = nLineUID;
			bDirty = true;
		}
	}
	/**
	 * @param nParentLineUID New column value 
	 */
	public void setParentLineUID(int nParentLineUID)
	{
		if (this.nParentLineUID != nParentLineUID)
		{
			this.nParentLineUID = nParentLineUID;
			bDirty = true;
		}
	}
	/**
	 * @param strWarehouseID New column value 
	 */
	public void setWarehouseID(String strWarehouseID)
	{
		if (isChange(this.strWarehouseID, strWarehouseID))
		{
			this.strWarehouseID = testLenAndSet(strWarehouseID, 32);
			bDirty = true;
		}
	}
	/**
	 * @param strWLocationID New column value 
	 */
	public void setWLocationID(String strWLocationID)
	{
		if (isChange(this.strWLocationID, strWLocationID))
		{
			this.strWLocationID = testLenAndSet(strWLocationID, 32);
			bDirty = true;
		}
	}
	/**
	 * @param strManufacturerID New column value 
	 */
	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}
	/**
	 * @param strPartNumber New column value 
	 */
	public void setPartNumber(String strPartNumber)
	{
		if (isChange(this.strPartNumber, strPartNumber))
		{
			// PartNumber is the one 256-character column, matching getFieldLength index 9.
			this.strPartNumber = testLenAndSet(strPartNumber, 256);
			bDirty = true;
		}
	}
	/**
	 * @param nNeededCount New column value 
	 */
	public void setNeededCount(int nNeededCount)
	{
		if (this.nNeededCount != nNeededCount)
		{
			this.nNeededCount = nNeededCount;
			bDirty = true;
		}
	}
	/**
	 * @param nFulfilledCount New column value 
	 */
	public void setFulfilledCount(int nFulfilledCount)
	{
		if (this.nFulfilledCount != nFulfilledCount)
		{
			this.nFulfilledCount = nFulfilledCount;
			bDirty = true;
		}
	}
	/**
	 * @param strFreightClass New column value 
	 */
	public void setFreightClass(String strFreightClass)
	{
		if (isChange(this.strFreightClass, strFreightClass))
		{
			this.strFreightClass = testLenAndSet(strFreightClass, 32);
			bDirty = true;
		}
	}
	/**
	 * @param strNotes New column value 
	 */
	public void setNotes(String strNotes)
	{
		if (isChange(this.strNotes, strNotes))
		{
			// A limit of -1 is passed, matching the unlimited length listed for Notes.
			this.strNotes = testLenAndSet(strNotes, -1);
			bDirty = true;
		}
	}
	/**
	 * @param conn Database connection to use.
	 * @return ResultSet All rows in the table
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// As above, the statement stays open for the life of the returned ResultSet.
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
	 * @param conn Database connection to use.
	 * @return ResultSet Rows matching the primary key
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPickID, int nLineNumber) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null DBID drops that condition, so rows with any DBID are returned for the given
		// PickID and LineNumber. PickID and LineNumber are always filtered, including when they
		// are 0.
		if (strDBID != null)
		{
			strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " PickID = " + quote(conn, nPickID);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " LineNumber = " + quote(conn, nLineNumber);
		strWhere = " AND ";
		// The statement is left open because closing it would also close the returned ResultSet.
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
