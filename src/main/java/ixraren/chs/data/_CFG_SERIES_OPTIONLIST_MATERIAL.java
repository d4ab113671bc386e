/*
 * Maps one row of the CFG_SERIES_OPTIONLIST_MATERIAL table onto fields of a DBObject subclass,
 * with five key columns (DBID, SeriesID, SequenceID, ItemCode, LineNumber) and four value columns.
 * A row is loaded through set(ResultSet), started empty through clear and clearKeys, or edited
 * through typed setters that raise bDirty only on a real change. The key values are also held in a
 * separate snapshot, refreshed after load, insert and update, from which getWhereFilter builds the
 * WHERE clause for update and delete. The DB_COL_ constants serve both as ResultSet column indexes
 * and as PreparedStatement parameter indexes, so the select list, the INSERT column list and the
 * UPDATE SET list must keep one order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CFG_SERIES_OPTIONLIST_MATERIAL extends DBObject
{

	/**
	 * Indexes are 1-based and follow select-list order; set(ResultSet), insert and update read or
	 * bind by these numbers, so moving a name in any column list without renumbering here puts
	 * values in the wrong columns.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SeriesID = 2;
	public static final int DB_COL_SequenceID = 3;
	public static final int DB_COL_ItemCode = 4;
	public static final int DB_COL_LineNumber = 5;
	public static final int DB_COL_Quantity = 6;
	public static final int DB_COL_ManufacturerID = 7;
	public static final int DB_COL_PartNumber = 8;
	public static final int DB_COL_LineNote = 9;

	/**
	 * Key snapshot: the key values as last loaded, inserted or updated, kept apart from the
	 * current fields so setters do not move the row that update or delete targets.
	 */
	protected String strKeyDBID;
	protected int nKeySeriesID;
	protected int nKeySequenceID;
	protected String strKeyItemCode;
	protected int nKeyLineNumber;
	/**
	 * Current values, changed by the setters and written by insert and update.
	 */
	protected String strDBID;
	protected int nSeriesID;
	protected int nSequenceID;
	protected String strItemCode;
	protected int nLineNumber;
	protected int nQuantity;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strLineNote;

	/**
	 * Expects res to be positioned on a row whose columns follow getSelectListS order, as the row
	 * queries below return.
	 */
	public _CFG_SERIES_OPTIONLIST_MATERIAL(ResultSet res) throws SQLException
	{
		set(res);
	}
	public _CFG_SERIES_OPTIONLIST_MATERIAL() throws SQLException
	{
		// clearKeys writes the same current key fields that clear already reset; the key snapshot
		// fields keep their Java defaults, null and 0.
		clear(null);
		clearKeys(null);
	}

	//Basic interface idioms:
	public String get(String name)
	{
		// Matching ignores case, so "dbid" also works; fields are read directly, ints become
		// decimal text (7 gives "7"), and an unknown name gives null.
		if (name.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (name.compareToIgnoreCase("SeriesID") == 0) return (""+nSeriesID);
		if (name.compareToIgnoreCase("SequenceID") == 0) return (""+nSequenceID);
		if (name.compareToIgnoreCase("ItemCode") == 0) return strItemCode;
		if (name.compareToIgnoreCase("LineNumber") == 0) return (""+nLineNumber);
		if (name.compareToIgnoreCase("Quantity") == 0) return (""+nQuantity);
		if (name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
		if (name.compareToIgnoreCase("PartNumber") == 0) return strPartNumber;
		if (name.compareToIgnoreCase("LineNote") == 0) return strLineNote;
		return null;
	}
		
	/**
	 * Every test runs and an unknown name is silently ignored; int columns go through intOrZero
	 * and then the typed setter, so dirty tracking and length checks still apply.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (name.compareToIgnoreCase("SeriesID") == 0) setSeriesID(intOrZero(strValue));
		if (name.compareToIgnoreCase("SequenceID") == 0) setSequenceID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ItemCode") == 0) setItemCode(strValue);
		if (name.compareToIgnoreCase("LineNumber") == 0) setLineNumber(intOrZero(strValue));
		if (name.compareToIgnoreCase("Quantity") == 0) setQuantity(intOrZero(strValue));
		if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
		if (name.compareToIgnoreCase("PartNumber") == 0) setPartNumber(strValue);
		if (name.compareToIgnoreCase("LineNote") == 0) setLineNote(strValue);
	}

	/**
	 * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
	 * changes the result here.
	 */
	public String get(int column)
	{
		if (column==DB_COL_DBID) return getDBID();
		if (column==DB_COL_SeriesID) return (""+getSeriesID());
		if (column==DB_COL_SequenceID) return (""+getSequenceID());
		if (column==DB_COL_ItemCode) return getItemCode();
		if (column==DB_COL_LineNumber) return (""+getLineNumber());
		if (column==DB_COL_Quantity) return (""+getQuantity());
		if (column==DB_COL_ManufacturerID) return getManufacturerID();
		if (column==DB_COL_PartNumber) return getPartNumber();
		if (column==DB_COL_LineNote) return getLineNote();
		return null;
	}

	/**
	 * The 32 and 256 limits match those passed to testLenAndSet in the setters; -1 is returned for
	 * int columns, for LineNote, whose setter also passes -1, and for any unknown column.
	 */
	public int getFieldLength(int column)
	{
		if (column == DB_COL_DBID) return 32;
		if (column == DB_COL_SeriesID) return -1;
		if (column == DB_COL_SequenceID) return -1;
		if (column == DB_COL_ItemCode) return 32;
		if (column == DB_COL_LineNumber) return -1;
		if (column == DB_COL_Quantity) return -1;
		if (column == DB_COL_ManufacturerID) return 32;
		if (column == DB_COL_PartNumber) return 256;
		if (column == DB_COL_LineNote) return -1;
		return -1;
	}

	/**
	 * Must stay in step with the int overload above.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DBID") == 0) return 32;
		if (name.compareToIgnoreCase("SeriesID") == 0) return -1;
		if (name.compareToIgnoreCase("SequenceID") == 0) return -1;
		if (name.compareToIgnoreCase("ItemCode") == 0) return 32;
		if (name.compareToIgnoreCase("LineNumber") == 0) return -1;
		if (name.compareToIgnoreCase("Quantity") == 0) return -1;
		if (name.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if (name.compareToIgnoreCase("PartNumber") == 0) return 256;
		if (name.compareToIgnoreCase("LineNote") == 0) return -1;
		return -1;
	}

	/**
	 * Same routing as setByName, keyed by DB_COL_ index; numbers outside 1 to 9 change nothing.
	 */
	public void set(int column, String strValue)
	{
		if (column==DB_COL_DBID) setDBID(strValue);
		if (column==DB_COL_SeriesID) setSeriesID(intOrZero(strValue));
		if (column==DB_COL_SequenceID) setSequenceID(intOrZero(strValue));
		if (column==DB_COL_ItemCode) setItemCode(strValue);
		if (column==DB_COL_LineNumber) setLineNumber(intOrZero(strValue));
		if (column==DB_COL_Quantity) setQuantity(intOrZero(strValue));
		if (column==DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (column==DB_COL_PartNumber) setPartNumber(strValue);
		if (column==DB_COL_LineNote) setLineNote(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}
	public static String getSelectListS()
	{
		// insert repeats these nine names in this order; editing one list alone breaks the
		// positional binding.
		return conditionSelectListS("DBID,SERIESID,SEQUENCEID,ITEMCODE,LINENUMBER,QUANTITY,MANUFACTURERID,"+
			"PARTNUMBER,LINENOTE");
	}

	public String getTableName()
	{
		return "CFG_SERIES_OPTIONLIST_MATERIAL";
	}
	public static String getTableNameS()
	{
		return "CFG_SERIES_OPTIONLIST_MATERIAL";
	}

	public void clear(Connection conn) throws SQLException
	{
		// bDirty and the key snapshot are left as they were.
		bNew = true;
		strDBID = "";
		nSeriesID = 0;
		nSequenceID = 0;
		strItemCode = "";
		nLineNumber = 0;
		nQuantity = 0;
		strManufacturerID = "";
		strPartNumber = "";
		strLineNote = "";
	}
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nSeriesID = 0;
		nSequenceID = 0;
		strItemCode = "";
		nLineNumber = 0;
	}
	public void set(ResultSet res) throws SQLException
	{
		// A freshly loaded row counts as stored and unchanged.
		bNew = false;
		bDirty = false;

		strDBID = res.getString(DB_COL_DBID);
		// A SQL NULL string stays null; other values pass through StringExtras.rtrim.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		// JDBC getInt returns 0 for SQL NULL, so a null int column reads the same as zero.
		nSeriesID = res.getInt(DB_COL_SeriesID);
		nSequenceID = res.getInt(DB_COL_SequenceID);
		strItemCode = res.getString(DB_COL_ItemCode);
		if (strItemCode != null) strItemCode = StringExtras.rtrim(strItemCode);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		nQuantity = res.getInt(DB_COL_Quantity);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);
		strLineNote = res.getString(DB_COL_LineNote);
		if (strLineNote != null) strLineNote = StringExtras.rtrim(strLineNote);

		// Snapshot taken after loading so later setter calls leave the WHERE target at the loaded
		// row.
		strKeyDBID = strDBID;
		nKeySeriesID = nSeriesID;
		nKeySequenceID = nSequenceID;
		strKeyItemCode = strItemCode;
		nKeyLineNumber = nLineNumber;
	}
	/**
	 * Copies the nine current values by plain assignment, bypassing the setters, so neither bDirty
	 * nor testLenAndSet is involved; this object's key snapshot and bNew stay, so a later update
	 * still targets its own row.
	 */
	public void copyAll(_CFG_SERIES_OPTIONLIST_MATERIAL obj)
	{
		strDBID = obj.strDBID;
		nSeriesID = obj.nSeriesID;
		nSequenceID = obj.nSequenceID;
		strItemCode = obj.strItemCode;
		nLineNumber = obj.nLineNumber;
		nQuantity = obj.nQuantity;
		strManufacturerID = obj.strManufacturerID;
		strPartNumber = obj.strPartNumber;
		strLineNote = obj.strLineNote;
	}
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the query is built and values bound, so any field it changes is
		// written.
		preInsert(conn);

	String strQuery = "INSERT INTO "+getTableName()+"("+
		conditionSelectListS("DBID,SERIESID,SEQUENCEID,ITEMCODE,LINENUMBER,QUANTITY,MANUFACTURERID,"+
			"PARTNUMBER,LINENOTE")+")VALUES(?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
		// Each parameter index equals its column constant because the VALUES placeholders follow
		// the same column order.
		stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_SeriesID,nSeriesID);
		stmt.setInt(DB_COL_SequenceID,nSequenceID);
		stmt.setString(DB_COL_ItemCode,strItemCode);
		stmt.setInt(DB_COL_LineNumber,nLineNumber);
		stmt.setInt(DB_COL_Quantity,nQuantity);
		stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
		stmt.setString(DB_COL_PartNumber,strPartNumber);
		stmt.setString(DB_COL_LineNote,strLineNote);
		stmt.execute();

		}

		// Reached only when execute did not throw; on failure the snapshot and flags keep their
		// old values.
		strKeyDBID = strDBID;
		nKeySeriesID = nSeriesID;
		nKeySequenceID = nSequenceID;
		strKeyItemCode = strItemCode;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// The SET list holds exactly nine placeholders and the WHERE filter inlines key values as
		// quoted literals, so parameters 1 to 9 are the only ones to bind.
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS(
			"DBID=?,SERIESID=?,SEQUENCEID=?,ITEMCODE=?,LINENUMBER=?,QUANTITY=?,MANUFACTURERID=?,PARTNUMBER=?,"+
			"LINENOTE=? ")+getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
		stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_SeriesID,nSeriesID);
		stmt.setInt(DB_COL_SequenceID,nSequenceID);
		stmt.setString(DB_COL_ItemCode,strItemCode);
		stmt.setInt(DB_COL_LineNumber,nLineNumber);
		stmt.setInt(DB_COL_Quantity,nQuantity);
		stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
		stmt.setString(DB_COL_PartNumber,strPartNumber);
		stmt.setString(DB_COL_LineNote,strLineNote);
		stmt.execute();
		bDirty = false;
		}
		// Example: a row loaded with LineNumber 3, then setLineNumber(4) and update: the WHERE
		// clause matches 3, SET writes 4, and the snapshot becomes 4 so the next update or delete
		// matches 4.
		strKeyDBID = strDBID;
		nKeySeriesID = nSeriesID;
		nKeySequenceID = nSequenceID;
		strKeyItemCode = strItemCode;
		nKeyLineNumber = nLineNumber;
		postUpdate(conn);
	}
	/**
	 * Built from the key snapshot, not the current values, so an update that changes a key column
	 * still targets the row as it was loaded, inserted or last updated.
	 */
	public String getWhereFilter(Connection conn)
	{
	// All five key columns are joined with AND, each value passed through quote with the
	// connection.
	String strQuery =  " WHERE DBID = "+quote(conn,strKeyDBID)+
		" AND SeriesID = "+quote(conn,nKeySeriesID)+
		" AND SequenceID = "+quote(conn,nKeySequenceID)+
		" AND ItemCode = "+quote(conn,strKeyItemCode)+
		" AND LineNumber = "+quote(conn,nKeyLineNumber)+
		"";
		return strQuery;
	}
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		// A plain Statement suffices because the filter already carries literal values.
		String strQuery =  "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()){
		stmt.execute(strQuery);
		}
		// bNew and the key snapshot are left unchanged.
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}
	public int getSeriesID()
	{
		return nSeriesID;
	}
	public int getSequenceID()
	{
		return nSequenceID;
	}
	public String getItemCode()
	{
		return strItemCode;
	}
	public int getLineNumber()
	{
		return nLineNumber;
	}
	public int getQuantity()
	{
		return nQuantity;
	}
	public String getManufacturerID()
	{
		return strManufacturerID;
	}
	public String getPartNumber()
	{
		return strPartNumber;
	}
	public String getLineNote()
	{
		return strLineNote;
	}

	public void setDBID(String strDBID)
	{
		// isChange gates the write, so passing the current value leaves bDirty alone; the stored
		// value is what testLenAndSet returns for the 32 limit, not necessarily the argument.
		if (isChange(this.strDBID,strDBID))
		{
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
		}
	}
	public void setSeriesID(int nSeriesID)
	{
		// Ints compare with !=, so setting the same number leaves bDirty as it was.
		if (this.nSeriesID != nSeriesID)
		{
			this.nSeriesID = nSeriesID;
			bDirty = true;
		}
	}
	public void setSequenceID(int nSequenceID)
	{
		if (this.nSequenceID != nSequenceID)
		{
			this.nSequenceID = nSequenceID;
			bDirty = true;
		}
	}
	public void setItemCode(String strItemCode)
	{
		if (isChange(this.strItemCode,strItemCode))
		{
			this.strItemCode = testLenAndSet(strItemCode,32);
			bDirty = true;
		}
	}
	public void setLineNumber(int nLineNumber)
	{
		if (this.nLineNumber != nLineNumber)
		{
			this.nLineNumber = nLineNumber;
			bDirty = true;
		}
	}
	public void setQuantity(int nQuantity)
	{
		if (this.nQuantity != nQuantity)
		{
			this.nQuantity = nQuantity;
			bDirty = true;
		}
	}
	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID,strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID,32);
			bDirty = true;
		}
	}
	public void setPartNumber(String strPartNumber)
	{
		if (isChange(this.strPartNumber,strPartNumber))
		{
			// Same gate as setDBID, with the 256 limit that getFieldLength reports.
			this.strPartNumber = testLenAndSet(strPartNumber,256);
			bDirty = true;
		}
	}
	public void setLineNote(String strLineNote)
	{
		if (isChange(this.strLineNote,strLineNote))
		{
			// The -1 limit is the one getFieldLength reports for LineNote.
			this.strLineNote = testLenAndSet(strLineNote,-1);
			bDirty = true;
		}
	}

	/**
	 * The returned ResultSet stays tied to an open Statement, which closes with it; closing the
	 * Statement here would close the result too.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			// No ResultSet exists to close the Statement, so it is closed here before the error is
			// rethrown.
			stmt.close();
			throw e;
		}
	}
	public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nSeriesID,
		int nSequenceID,String strItemCode,int nLineNumber)
		throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null string argument drops its condition, while the three ints are always added, so 0
		// still filters for rows holding 0; for example (null, 5, 1, null, 2) yields WHERE
		// SeriesID, SequenceID and LineNumber tests only.
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " SeriesID = " + quote(conn,nSeriesID);
		strWhere = " AND ";
		strQuery += strWhere + " SequenceID = " + quote(conn,nSequenceID);
		strWhere = " AND ";
		if (strItemCode != null)
		{
			strQuery += strWhere + " ItemCode = " + quote(conn,strItemCode);
			strWhere = " AND ";
		}
		strQuery += strWhere + " LineNumber = " + quote(conn,nLineNumber);
		strWhere = " AND ";
		// Statement is left open, and closes with the ResultSet, as in getAllRowsR.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);

			return res;
		}
		catch (SQLException e)
		{
			// Same cleanup as in getAllRowsR when the query fails.
			stmt.close();
			throw e;
		}
	}
}
