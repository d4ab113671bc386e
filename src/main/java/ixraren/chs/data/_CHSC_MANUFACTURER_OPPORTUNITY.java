/*
 * Maps one row of the CHSC_MANUFACTURER_OPPORTUNITY table onto an abstract DBObject subclass,
 * holding two string IDs and three BigDecimal percentages. Only ManufacturerID and OpportunityID
 * form the key, and their snapshot in the strKey fields, refreshed by set(ResultSet), insert and
 * update, is what getWhereFilter uses to locate the row for update and delete. Values come from
 * set(ResultSet), usually fed by getAllRowsR or getMatchingRowsR, or from setters that flag real
 * changes in bDirty. Percentages pass through doBDRounding only when bound into INSERT or UPDATE,
 * so the values held in memory keep whatever scale the caller or the database gave.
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

public abstract class _CHSC_MANUFACTURER_OPPORTUNITY extends DBObject
{
	// Order constant:
	public static final int DB_COL_ManufacturerID     = 1;
	public static final int DB_COL_OpportunityID      = 2;
	public static final int DB_COL_SalesPercent       = 3;
	public static final int DB_COL_CommissionPercent  = 4;
	public static final int DB_COL_OveragePercent     = 5;

	// Members
	protected String strKeyManufacturerID             ;
	/**
	 * The key snapshot covers only the two ID columns, so changing a percentage never alters which
	 * row update or delete finds.
	 */
	protected String strKeyOpportunityID              ;
	protected String strManufacturerID                ;
	protected String strOpportunityID                 ;
	protected BigDecimal bdSalesPercent                  ;
	protected BigDecimal bdCommissionPercent             ;
	protected BigDecimal bdOveragePercent                ;

	public _CHSC_MANUFACTURER_OPPORTUNITY(ResultSet res) throws SQLException                      { set(res); }
	/**
	 * clear resets all five values and clearKeys only the two IDs, both setting bNew; neither
	 * assigns the strKey fields, which stay null until set, insert or update fills them.
	 */
	public _CHSC_MANUFACTURER_OPPORTUNITY() throws SQLException { clear(null); clearKeys(null); }

	public String get(String fieldName)
	{
		// Names match case-insensitively; a percentage comes back as its BigDecimal.toString text,
		// so a value read as 12.50 gives "12.50", while a null percentage or an unknown name gives
		// null.
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { return strManufacturerID; }
		else if (fieldName.compareToIgnoreCase("OpportunityID") == 0) { return strOpportunityID; }
		else if (fieldName.compareToIgnoreCase("SalesPercent") == 0) { return bdSalesPercent == null ? null : bdSalesPercent.toString(); }
		else if (fieldName.compareToIgnoreCase("CommissionPercent") == 0) { return bdCommissionPercent == null ? null : bdCommissionPercent.toString(); }
		else if (fieldName.compareToIgnoreCase("OveragePercent") == 0) { return bdOveragePercent == null ? null : bdOveragePercent.toString(); }
		return null;
	}

	public void setByName(String fieldName, String strValue)
	{
		// These are separate ifs, but the names differ, so at most one setter runs; percentage
		// text is converted by bdOrZero before its setter sees it.
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { setManufacturerID(strValue); }
		if      (fieldName.compareToIgnoreCase("OpportunityID") == 0) { setOpportunityID(strValue); }
		if      (fieldName.compareToIgnoreCase("SalesPercent") == 0) { setSalesPercent(bdOrZero(strValue)); }
		if      (fieldName.compareToIgnoreCase("CommissionPercent") == 0) { setCommissionPercent(bdOrZero(strValue)); }
		if      (fieldName.compareToIgnoreCase("OveragePercent") == 0) { setOveragePercent(bdOrZero(strValue)); }
	}

	public String get(int index)
	{
		// Mirrors get(String) by DB_COL_ index 1 to 5, testing each percentage for null before
		// calling toString.
		if (index == DB_COL_ManufacturerID) { return getManufacturerID(); }
		else if (index == DB_COL_OpportunityID) { return getOpportunityID(); }
		else if (index == DB_COL_SalesPercent) { return (getSalesPercent() == null) ? null : getSalesPercent().toString(); }
		else if (index == DB_COL_CommissionPercent) { return (getCommissionPercent() == null) ? null : getCommissionPercent().toString(); }
		else if (index == DB_COL_OveragePercent) { return (getOveragePercent() == null) ? null : getOveragePercent().toString(); }
		return null;
	}

	public int getFieldLength(int index)
	{
		// The 32 matches the string setters' testLenAndSet limit and the 5 matches the first
		// number passed to doBDRounding for each percentage; unknown indexes give -1.
		if (index == DB_COL_ManufacturerID) { return 32; }
		else if (index == DB_COL_OpportunityID) { return 32; }
		else if (index == DB_COL_SalesPercent) { return 5; }
		else if (index == DB_COL_CommissionPercent) { return 5; }
		else if (index == DB_COL_OveragePercent) { return 5; }
		return -1;
	}

	public int getFieldLength(String fieldName)
	{
		// Same lengths as the index overload, looked up by case-insensitive name.
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { return 32; }
		else if (fieldName.compareToIgnoreCase("OpportunityID") == 0) { return 32; }
		else if (fieldName.compareToIgnoreCase("SalesPercent") == 0) { return 5; }
		else if (fieldName.compareToIgnoreCase("CommissionPercent") == 0) { return 5; }
		else if (fieldName.compareToIgnoreCase("OveragePercent") == 0) { return 5; }
		return -1;
	}

	public void set(int index, String strValue)
	{
		// Routing through the setters means string lengths are checked and bDirty is set only on a
		// real change.
		if (index == DB_COL_ManufacturerID) { setManufacturerID(strValue); }
		if (index == DB_COL_OpportunityID) { setOpportunityID(strValue); }
		if (index == DB_COL_SalesPercent) { setSalesPercent(bdOrZero(strValue)); }
		if (index == DB_COL_CommissionPercent) { setCommissionPercent(bdOrZero(strValue)); }
		if (index == DB_COL_OveragePercent) { setOveragePercent(bdOrZero(strValue)); }
	}

	/**
	* Returns the SELECT select list (i.e., the SELECT fields list and NO from).
	*/	public String getSelectList() { return getSelectListS(); }
	public static String getSelectListS()
	{
		return conditionSelectListS("MANUFACTURERID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT");
	}

	public String getTableName() { return "CHSC_MANUFACTURER_OPPORTUNITY"; }
	public static String getTableNameS() { return "CHSC_MANUFACTURER_OPPORTUNITY"; }

	public void clear(Connection conn) throws SQLException
	{
		bNew = true ; // force a new -- end of story.
		strManufacturerID      = ""       ;
		strOpportunityID       = ""       ;
		bdSalesPercent         = BigDecimal.ZERO  ;
		bdCommissionPercent    = BigDecimal.ZERO  ;
		bdOveragePercent       = BigDecimal.ZERO  ;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Unlike clear, this leaves the three percentages as they are.
		bNew = true; // force a new -- end of story...
		strManufacturerID      = "";
		strOpportunityID       = "";
	}
	public void set(ResultSet res) throws SQLException
	{
		bNew = false; // its an existing record...so it can be updated, etc.
		bDirty = false ; // we haven't had any updates.
		// Columns are read by position in getSelectListS order; a NULL numeric column comes back
		// from getBigDecimal as null, which is why both get overloads test for null.
		strManufacturerID      = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) { strManufacturerID   = StringExtras.rtrim(strManufacturerID); } // CHAR, remove its white space.
		strOpportunityID       = res.getString(DB_COL_OpportunityID);
		if (strOpportunityID != null) { strOpportunityID = StringExtras.rtrim(strOpportunityID); } // CHAR, remove its white space.
		bdSalesPercent         = res.getBigDecimal(DB_COL_SalesPercent);
		bdCommissionPercent    = res.getBigDecimal(DB_COL_CommissionPercent);
		bdOveragePercent       = res.getBigDecimal(DB_COL_OveragePercent);

		// Only the two IDs are snapshotted, since they are the whole WHERE filter.
		strKeyManufacturerID      = strManufacturerID     ;
		strKeyOpportunityID       = strOpportunityID      ;
	}

	public void copyAll(_CHSC_MANUFACTURER_OPPORTUNITY obj)
	{
		// Copies all five values, sharing the same immutable BigDecimal objects, but not the key
		// snapshot, bNew or bDirty, so a later update still targets this object's own row.
		strManufacturerID      = obj.strManufacturerID     ;
		strOpportunityID       = obj.strOpportunityID      ;
		bdSalesPercent         = obj.bdSalesPercent        ;
		bdCommissionPercent    = obj.bdCommissionPercent   ;
		bdOveragePercent       = obj.bdOveragePercent      ;
	}

	public void insert(Connection conn) throws SQLException
	{
		// If execute throws, the key snapshot, bNew and bDirty keep their old values and
		// postInsert never runs.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT") + ")VALUES(?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID   );
			stmt.setString(DB_COL_OpportunityID, strOpportunityID    );
			// Only the bound parameter carries the rounded result; the field itself is not
			// replaced, and all three percentages use the same arguments 5 and 2.
			stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent", bdSalesPercent, 5, 2)     );
			stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent", bdCommissionPercent, 5, 2));
			stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			stmt.execute();
		}

		// The snapshot takes the inserted IDs so that update and delete can find the new row.
		strKeyManufacturerID      = strManufacturerID;
		strKeyOpportunityID       = strOpportunityID;
		bDirty = false ; // we've just been entered into the DB. no updates.
		bNew   = false ; // we're now old!  Thus, from now on, we'll call update.
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET writes the key columns too, while WHERE uses the snapshot taken at load, insert or the last update.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,OPPORTUNITYID=?,SALESPERCENT=?,COMMISSIONPERCENT=?,OVERAGEPERCENT=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameter positions 1 to 5 reuse the DB_COL_ constants in the same order as the SET
			// list; the WHERE part adds no placeholders.
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID   );
			stmt.setString(DB_COL_OpportunityID, strOpportunityID    );
			stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent", bdSalesPercent, 5, 2)     );
			stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent", bdCommissionPercent, 5, 2));
			stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			stmt.execute();
			bDirty = false; // success !!
			// The keys follow the new IDs only after execute succeeds, so a changed ID moves the
			// row and later calls find it under the new key.
			strKeyManufacturerID = strManufacturerID;
			strKeyOpportunityID = strOpportunityID;
		}
 
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// The key values are inlined through quote rather than bound, which keeps update's
		// parameter indexes at 1 to 5; keys M1 and O1 give WHERE ManufacturerID = the quoted M1
		// AND OpportunityID = the quoted O1.
		String strQuery = " WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID) + " AND OpportunityID = " + quote(conn, strKeyOpportunityID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// A plain Statement is enough because the filter holds no placeholders.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{ stmt.execute(strQuery); }

		// bNew is not changed here.
		bDirty = false; // success !!
		postDelete(conn);
	}
	
	// get accessors for the member variables
	public String getManufacturerID()                 { return strManufacturerID;      }
	public String getOpportunityID()                  { return strOpportunityID;       }
	public BigDecimal getSalesPercent()                  { return bdSalesPercent;         }
	public BigDecimal getCommissionPercent()             { return bdCommissionPercent;    }
	public BigDecimal getOveragePercent()                { return bdOveragePercent;       }

	// set accessors for the member variables
	public void setManufacturerID (String strManufacturerID)
		{ if (isChange(this.strManufacturerID, strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID, 32); bDirty = true; } }
	/**
	 * Like setManufacturerID above, the value is stored only when isChange sees a difference, cut
	 * to the 32 that getFieldLength reports, and only then is bDirty set.
	 */
	public void setOpportunityID (String strOpportunityID)
		{ if (isChange(this.strOpportunityID, strOpportunityID)) { this.strOpportunityID = testLenAndSet(strOpportunityID, 32); bDirty = true; } }
	/**
	 * Percentages are stored as given, with no length check or rounding here; rounding is applied
	 * only when insert or update binds them.
	 */
	public void setSalesPercent (BigDecimal bdSalesPercent)
		{ if (isChange(this.bdSalesPercent, bdSalesPercent)) { this.bdSalesPercent = bdSalesPercent ; bDirty = true; } }
	public void setCommissionPercent (BigDecimal bdCommissionPercent)
		{ if (isChange(this.bdCommissionPercent, bdCommissionPercent)) { this.bdCommissionPercent = bdCommissionPercent ; bDirty = true; } }
	public void setOveragePercent (BigDecimal bdOveragePercent)
		{ if (isChange(this.bdOveragePercent, bdOveragePercent)) { this.bdOveragePercent = bdOveragePercent ; bDirty = true; } }

	public static ResultSet getAllRowsR ( Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// executeQuery failed, so there is no ResultSet to close the Statement later; it is
			// closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strOpportunityID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Each non-null argument adds one condition, the first after WHERE and the second after
		// AND; with both arguments null the query has no WHERE at all and returns every row, just
		// as getAllRowsR does.
		if (strManufacturerID != null) { strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID); strWhere = " AND "; }
		// With strManufacturerID null and strOpportunityID set to O1, the first condition added is
		// this one, so the query ends in WHERE OpportunityID = the quoted O1.
		if (strOpportunityID != null) { strQuery += strWhere + " OpportunityID = " + quote(conn, strOpportunityID); strWhere = " AND "; }
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, the Statement is closed on failure because the caller never
			// receives it.
			stmt.close();
			throw e;
		}
	}

}
