/*
 * Maps one row of the CHSC_WHSE_LOCATION table (warehouse ID, location ID, description, sequence)
 * onto a DBObject subclass and writes it back with insert, update and delete. Columns can be
 * reached by 1-based index through the DB_COL_ constants or by case-insensitive name, and the
 * typed setters set bDirty only when the value actually changes. The key copies hold the identity
 * last read or saved, so update and delete target the stored row even after the ID fields are
 * edited. The static helpers return open result sets whose statements close when the result set is
 * closed.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * TABLE: CHSC_WHSE_LOCATION
 * Contains warehouse location ID and description 
 */
public abstract class _CHSC_WHSE_LOCATION extends DBObject
{

	/**
	 * Positions are 1-based and follow the select list order, so they serve both as ResultSet
	 * column indexes in set(ResultSet) and as parameter indexes in insert and update.
	 */
	public static final int DB_COL_WarehouseID=1;
	public static final int DB_COL_WLocationID=2;
	public static final int DB_COL_Description=3;
	public static final int DB_COL_Sequence=4;
	/**
	 * getWhereFilter uses these key copies, not the editable ID fields, so changing WarehouseID
	 * and then calling update rewrites the stored row's ID instead of missing the row.
	 */
	protected String strKeyWarehouseID;
	protected String strKeyWLocationID;
	protected String strWarehouseID; //char(32)
	protected String strWLocationID; //char(32)
	protected String strDescription; //char(255)
	protected int nSequence; //int

	/**
	 * Reads the row the cursor of res is on, so the caller must have positioned it, and the
	 * columns must come in getSelectListS order.
	 */
	public _CHSC_WHSE_LOCATION(ResultSet res)
		throws SQLException
	{
		set(res);
	}

	/**
	 * Leaves every field as an empty string or zero with bNew true.
	 */
	public _CHSC_WHSE_LOCATION()
		throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Unknown names give null; Sequence comes back as decimal text, so 7 gives "7".
	 */
	public String get(String strCol)
	{
		if (strCol.compareToIgnoreCase("WarehouseID")==0)
			return strWarehouseID;
		if (strCol.compareToIgnoreCase("WLocationID")==0)
			return strWLocationID;
		if (strCol.compareToIgnoreCase("Description")==0)
			return strDescription;
		if (strCol.compareToIgnoreCase("Sequence")==0)
			return ""+nSequence;
		return null;
	}

	/**
	 * Each test is independent and unknown names are ignored; Sequence text goes through intOrZero
	 * before setSequence.
	 */
	public void setByName(String strCol,String strNewVal)
	{
		if (strCol.compareToIgnoreCase("WarehouseID")==0)
			setWarehouseID(strNewVal);
		if (strCol.compareToIgnoreCase("WLocationID")==0)
			setWLocationID(strNewVal);
		if (strCol.compareToIgnoreCase("Description")==0)
			setDescription(strNewVal);
		if (strCol.compareToIgnoreCase("Sequence")==0)
			setSequence(intOrZero(strNewVal));
	}

	public String get(int nCol)
	{
		if(nCol == DB_COL_WarehouseID)
			return getWarehouseID();
		if(nCol == DB_COL_WLocationID)
			return getWLocationID();
		if(nCol == DB_COL_Description)
			return getDescription();
		if(nCol == DB_COL_Sequence)
			return ""+getSequence();
		return null;
	}

	/**
	 * These are the char widths the setters pass to testLenAndSet; -1 marks the int column or an
	 * unknown index.
	 */
	public int getFieldLength(int nCol)
	{
		if(nCol == DB_COL_WarehouseID)
			return 32;
		if(nCol == DB_COL_WLocationID)
			return 32;
		if(nCol == DB_COL_Description)
			return 255;
		if(nCol == DB_COL_Sequence)
			return -1;
		return -1;
	}

	public int getFieldLength(String fieldName)
	{
		if (fieldName.compareToIgnoreCase("WarehouseID")==0)
			return 32;
		if (fieldName.compareToIgnoreCase("WLocationID")==0)
			return 32;
		if (fieldName.compareToIgnoreCase("Description")==0)
			return 255;
		if (fieldName.compareToIgnoreCase("Sequence")==0)
			return -1;
		return -1;
	}

	public void set(int nCol,String strNewVal)
	{
		if(nCol == DB_COL_WarehouseID)
			setWarehouseID(strNewVal);
		if(nCol == DB_COL_WLocationID)
			setWLocationID(strNewVal);
		if(nCol == DB_COL_Description)
			setDescription(strNewVal);
		if(nCol == DB_COL_Sequence)
			setSequence(intOrZero(strNewVal));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("WAREHOUSEID,WLOCATIONID,DESCRIPTION,SEQUENCE");
	}

	public String getTableName()
	{
		return "CHSC_WHSE_LOCATION";
	}

	public static String getTableNameS()
	{
		return "CHSC_WHSE_LOCATION";
	}

	public void clear(Connection conn)
		throws SQLException
	{
		//This function clears (initializes) this object's data members (not its key members!)
		bNew=true;
		// The two ID fields are reset here as well, while strKeyWarehouseID and strKeyWLocationID
		// keep their values.
		strWarehouseID="";
		strWLocationID="";
		strDescription="";
		nSequence=0;
	}

	public void clearKeys(Connection conn)
		throws SQLException
	{
		//This function clears (initializes) this object's key members
		bNew=true;
		strWarehouseID="";
		strWLocationID="";
	}

	public void set(ResultSet res)
		throws SQLException
	{
		// Marks the object as a stored, unchanged row. Trailing blanks from the char columns are
		// stripped, so "A1" padded to 32 chars becomes "A1"; SQL NULL stays null, and a NULL
		// Sequence reads as 0 through getInt.
		bNew=false;
		bDirty=false;
		strWarehouseID=res.getString(DB_COL_WarehouseID);
		if(strWarehouseID!=null)
			strWarehouseID=StringExtras.rtrim(strWarehouseID);
		strWLocationID=res.getString(DB_COL_WLocationID);
		if(strWLocationID!=null)
			strWLocationID=StringExtras.rtrim(strWLocationID);
		strDescription=res.getString(DB_COL_Description);
		if(strDescription!=null)
			strDescription=StringExtras.rtrim(strDescription);
		nSequence=res.getInt(DB_COL_Sequence);
		// The key copies are taken after trimming, so the WHERE filter uses the trimmed values.
		strKeyWarehouseID=strWarehouseID;
		strKeyWLocationID=strWLocationID;
	}

	/**
	 * Only field values are copied; bNew, bDirty and this object's key copies stay as they were,
	 * so a later update still targets this object's stored row.
	 */
	public void copyAll(_CHSC_WHSE_LOCATION obj)
	{
		strWarehouseID=obj.strWarehouseID;
		strWLocationID=obj.strWLocationID;
		strDescription=obj.strDescription;
		nSequence=obj.nSequence;
	}

	public void insert(Connection conn)
		throws SQLException
	{
		// preInsert runs before the query is built, so any field changes it makes are included in
		// the inserted row.
		preInsert(conn);
		String strQuery="INSERT INTO " + getTableName()
			+ "(" + conditionSelectListS("WAREHOUSEID,WLOCATIONID,DESCRIPTION,SEQUENCE") + ")"
			+ "VALUES(?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_WarehouseID,strWarehouseID);
			stmt.setString(DB_COL_WLocationID,strWLocationID);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.execute();
		}
		// These run only after execute returns; if it throws, the keys and flags keep their old
		// values.
		strKeyWarehouseID=strWarehouseID;
		strKeyWLocationID=strWLocationID;
		bDirty=false;
		bNew=false;
		postInsert(conn);
	}

	public void update(Connection conn)
		throws SQLException
	{
		preUpdate(conn);
		// The SET list can change the IDs themselves because the WHERE clause comes from the key
		// copies.
		String strQuery="UPDATE " + getTableName() + " "
			+ "SET " + conditionSelectListS("WAREHOUSEID=?,WLOCATIONID=?,DESCRIPTION=?,SEQUENCE=? ")
			+ getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_WarehouseID,strWarehouseID);
			stmt.setString(DB_COL_WLocationID,strWLocationID);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.execute();
			// Set inside the try after execute, so a failed statement leaves the keys and bDirty
			// untouched.
			bDirty=false;
			strKeyWarehouseID = strWarehouseID;
			strKeyWLocationID = strWLocationID;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE WarehouseID = "+ quote(conn,strKeyWarehouseID)
			+ " AND WLocationID = "+ quote(conn,strKeyWLocationID)
			;
		return strQuery;
	}

	public void delete(Connection conn)
		throws SQLException
	{
		preDelete(conn);
		// The row is chosen by the key copies, so an object whose IDs were edited but not saved
		// still deletes the stored row; bNew is not changed.
		String strQuery="DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		bDirty=false;
		postDelete(conn);
	}

	public String getWarehouseID()
	{
		return strWarehouseID;
	}

	public String getWLocationID()
	{
		return strWLocationID;
	}

	public String getDescription()
	{
		return strDescription;
	}

	public int getSequence()
	{
		return nSequence;
	}

	public void setWarehouseID(String strNewVal)
	{
		// isChange decides whether anything is assigned; testLenAndSet applies the 32-char width
		// of the column.
		if(isChange(strWarehouseID,strNewVal))
		{
			strWarehouseID=testLenAndSet(strNewVal,32);
			bDirty=true;
		}
	}

	public void setWLocationID(String strNewVal)
	{
		if(isChange(strWLocationID,strNewVal))
		{
			strWLocationID=testLenAndSet(strNewVal,32);
			bDirty=true;
		}
	}

	public void setDescription(String strNewVal)
	{
		if(isChange(strDescription,strNewVal))
		{
			strDescription=testLenAndSet(strNewVal,255);
			bDirty=true;
		}
	}

	public void setSequence(int nNewVal)
	{
		if(nSequence!=nNewVal)
		{
			nSequence=nNewVal;
			bDirty=true;
		}
	}
	/**
	 * The caller owns the returned result set and must close it; each row can be handed to the
	 * ResultSet constructor or to set.
	 */
	public static ResultSet getAllRowsR(Connection conn)
		throws SQLException
	{
		// The statement is left open with its result set. Closing the result set closes it
		// through closeOnCompletion.
		Statement stmt=conn.createStatement();
		stmt.closeOnCompletion();
		//forward, read only resultset
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// With no result set there is nothing to close the statement through
			// closeOnCompletion, so it is closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null argument drops that condition: both null returns all rows, while ("W1", null) filters
	 * on that warehouse only; strWhere becomes " AND " after the first condition so a second one
	 * joins it correctly.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strWarehouseID,String strWLocationID)
		throws SQLException
	{
		String strWhere=" WHERE ";
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if(strWarehouseID!=null)
		{
			strQuery+=strWhere+" WarehouseID = " + quote(conn,strWarehouseID);
			strWhere=" AND ";
		}
		if(strWLocationID!=null)
		{
			strQuery+=strWhere+" WLocationID = " + quote(conn,strWLocationID);
			strWhere=" AND ";
		}
		// The statement is left open with its result set. Closing the result set closes it
		// through closeOnCompletion.
		Statement stmt=conn.createStatement();
		stmt.closeOnCompletion();
		//forward, read only resultset
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// Closed here for the same reason as in getAllRowsR, since no result set was returned.
			stmt.close();
			throw e;
		}
	}

}
