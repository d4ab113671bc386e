/*
 * Maps one row of table CHSC_MANUFACTURERS_PO_TYPE (manufacturer ID, order type, lead time) onto
 * fields and writes it back through JDBC. Rows come in through set(ResultSet) or the static query
 * helpers. Fields can be read and changed by name, by column index or through typed setters, which
 * set bDirty only when a value really differs. The row is then saved with insert, update or
 * delete. The DB_COL constants serve as ResultSet column positions and as PreparedStatement
 * parameter positions, so they must follow the order of the select list.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURERS_PO_TYPE extends DBObject
{
	
	// Fields
	public static final int DB_COL_ManufacturerID = 1;
	public static final int DB_COL_OrderType = 2;
	public static final int DB_COL_LeadTime = 3;
	
	/**
	 * Key copies of ManufacturerID and OrderType as last loaded or saved. getWhereFilter uses
	 * these rather than the current values, so update can change the key columns of the stored
	 * row.
	 */
	protected String strKeyManufacturerID;
	protected int nKeyOrderType;

	protected  String strManufacturerID; // Column "ManufacturerID"
	protected int nOrderType; // Column "OrderType"
	protected int nLeadTime; // Column "LeadTime"

	// Constructors
	public _CHSC_MANUFACTURERS_PO_TYPE(ResultSet res ) throws SQLException
	{
		set(res);
	}
	
	public _CHSC_MANUFACTURERS_PO_TYPE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	// Methods
	public String get(String fieldName)
	{
		if( fieldName.compareToIgnoreCase("ManufacturerID")==0)
			return strManufacturerID;
		if( fieldName.compareToIgnoreCase("OrderType")==0)
			return ""+nOrderType;
		if( fieldName.compareToIgnoreCase("LeadTime")==0)
			return ""+nLeadTime;
		// Name matching ignores case, so "leadtime" also works, and an unknown name gives null.
		return null;
	}
	
	/**
	 * An unknown field name is ignored without error. Numeric text passes through intOrZero before
	 * reaching the setter.
	 */
	public void setByName(String fieldName, String strValue)
	{
		if( fieldName.compareToIgnoreCase("ManufacturerID")==0 )
		setManufacturerID(strValue);
		if( fieldName.compareToIgnoreCase("OrderType")==0 )
		setOrderType(intOrZero(strValue));
		if( fieldName.compareToIgnoreCase("LeadTime")==0 )
		setLeadTime(intOrZero(strValue));
	}
	
	public String get( int fieldIndex )
	{
		if( fieldIndex == DB_COL_ManufacturerID )
			return getManufacturerID();
		if( fieldIndex == DB_COL_OrderType )
			return ""+getOrderType();
		if( fieldIndex == DB_COL_LeadTime )
			return ""+getLeadTime();
		return null;
	}

	public int getFieldLength( int fieldIndex )
	{
		// The 32 here matches the limit that setManufacturerID passes to testLenAndSet. Integer
		// columns and unknown indexes report -1.
		if( fieldIndex == DB_COL_ManufacturerID )
			return 32;
		if( fieldIndex == DB_COL_OrderType )
			return -1;
		if( fieldIndex == DB_COL_LeadTime )
			return -1;
		return -1;
	}
	
	public int getFieldLength( String strFieldName )
	{
		if( strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if( strFieldName.compareToIgnoreCase("OrderType") == 0)
			return -1;
		if( strFieldName.compareToIgnoreCase("LeadTime") == 0)
			return -1;
		return -1;
	}

	public void set(int  fieldIndex , String strValue )
	{
		if( fieldIndex == DB_COL_ManufacturerID )
			setManufacturerID(strValue );
		if( fieldIndex == DB_COL_OrderType )
			setOrderType(intOrZero(strValue));
		if( fieldIndex == DB_COL_LeadTime )
			setLeadTime(intOrZero(strValue));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	static public String getSelectListS()
	{
		return DBObject.conditionSelectListS("MANUFACTURERID,ORDERTYPE,LEADTIME");
	}
	
	public String getTableName()
	{
		return getTableNameS();
	}

	static public String getTableNameS()
	{
		return "CHSC_MANUFACTURERS_PO_TYPE";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strManufacturerID = ""; // Column "ManufacturerID"
		nOrderType = 0; // Column "OrderType"
		nLeadTime = 0; // Column "LeadTime"
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strManufacturerID = ""; // Column "ManufacturerID"
		nOrderType = 0; // Column "OrderType"
	}

	public void set(ResultSet res ) throws SQLException
	{
		// Both flags are cleared because the fields now match the database row.
		bNew       = false;
		bDirty     = false;
		// Trailing padding is stripped with rtrim, and a null column value stays null.
		strManufacturerID = res.getString(DB_COL_ManufacturerID); if (strManufacturerID != null ) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		nOrderType = res.getInt(DB_COL_OrderType);
		nLeadTime  = res.getInt(DB_COL_LeadTime);

		// The loaded key is remembered so that later update and delete calls target this row.
		strKeyManufacturerID = strManufacturerID;
		nKeyOrderType = nOrderType;
	}
	
	/**
	 * Only the three column values are copied, not the key copies or the flags, so the target
	 * still addresses its own stored row.
	 */
	public void copyAll(_CHSC_MANUFACTURERS_PO_TYPE obj )
	{
		strManufacturerID = obj.strManufacturerID;
		nOrderType = obj.nOrderType;
		nLeadTime  = obj.nLeadTime;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		// The column order matches positions 1 to 3 used by the parameter setters below.
		String strQuery = "INSERT INTO " + getTableName() + 
                       "(" + conditionSelectListS("MANUFACTURERID,ORDERTYPE,LEADTIME") + ")" +
                       "VALUES(" +
                    		   "?,?,?" +
                              ")";

		try( PreparedStatement stmt = conn.prepareStatement(strQuery)
		){
		stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
		stmt.setInt(DB_COL_OrderType, nOrderType);
		stmt.setInt(DB_COL_LeadTime, nLeadTime);

		
		stmt.execute();
	}

        // These lines run only if execute did not throw. The key now points at the new row, so a
        // later update or delete finds it.
        strKeyManufacturerID = strManufacturerID;
        nKeyOrderType = nOrderType;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// All three columns are written, including the key columns, while the WHERE clause uses
		// the previous key copies.
		String strQuery = "UPDATE " + getTableName() + " " + 
                       "SET " + 
                         conditionSelectListS( "MANUFACTURERID=?,ORDERTYPE=?,LEADTIME=? " )+ 
                       getWhereFilter(conn);

		
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)
			){
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setInt(DB_COL_OrderType, nOrderType);
			stmt.setInt(DB_COL_LeadTime, nLeadTime);

			stmt.execute();
			// The key copies are refreshed only after the statement succeeds, so a failed update
			// keeps the old row address.
			bDirty = false;
			strKeyManufacturerID = strManufacturerID;
			nKeyOrderType = nOrderType;
		}

		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Key values are embedded through quote rather than bound as parameters.
		String strQuery =
                " WHERE ManufacturerID = " + quote(conn,strKeyManufacturerID) +
                " AND OrderType = " + quote(conn,nKeyOrderType);
		return strQuery;
	}
	
	
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try(Statement stmt = conn.createStatement())
		{
            stmt.execute(strQuery);
		}
		// bNew and the key copies are left unchanged after deletion.
		bDirty = false;
		postDelete(conn);
	}

		public String getManufacturerID() { return strManufacturerID; }
		public int getOrderType() { return nOrderType; }
		public int getLeadTime() { return nLeadTime; }

	public void setManufacturerID(String strManufacturerID)
	{
        // isChange decides whether anything differs, and the new value passes through
        // testLenAndSet with the 32 column limit.
        if( isChange(this.strManufacturerID , strManufacturerID ) )
        {
            this.strManufacturerID = testLenAndSet(strManufacturerID , 32);
            bDirty = true;
        }
    }
	public void setOrderType(int nOrderType)
	{
        if( this.nOrderType != nOrderType )
        {
            this.nOrderType = nOrderType;
            bDirty = true;
        }
    }
	public void setLeadTime(int nLeadTime)
	{
        if( this.nLeadTime != nLeadTime )
        {
            this.nLeadTime = nLeadTime;
            bDirty = true;
        }
    }

    static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
        Statement stmt = conn.createStatement();
        // closeOnCompletion closes the statement once the caller closes the returned ResultSet, so
        // the caller must close it. On a query failure the statement is closed here before the
        // exception is rethrown.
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

    	static public ResultSet getMatchingRowsR(Connection conn,String strManufacturerID, int nOrderType) throws SQLException
	{
		// Creates and run a statement which selects some rows in the table using parameters of the method as filter values
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		// A null manufacturer ID drops that filter, while OrderType is always filtered. For
		// example, (null, 2) selects every manufacturer's row with OrderType 2.
		if( strManufacturerID != null )
		{
			strQuery += strWhere
                   + " ManufacturerID = " + quote(conn,strManufacturerID);
			strWhere = " AND ";
		}
		strQuery += strWhere
               + " OrderType = " + quote(conn,nOrderType);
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

} // End of _CHSC_MANUFACTURERS_PO_TYPE
