/*
 * Maps one row of the CHSC_COMMISSION_OPPORTUNITY table, keyed by OpportunityID alone, to a name,
 * three BigDecimal percentages and a key snapshot. Rows come in through set(ResultSet) as clean
 * stored records or through the no-argument constructor as new records with empty text and zero
 * percentages. Values can be read and written as text by field name or column number, with
 * percentages converted through bdOrZero on the way in and toString on the way out. insert and
 * update bind each percentage through doBDRounding, and update and delete find the stored row by
 * the key snapshot, which is refreshed only after a successful write.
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

public abstract class _CHSC_COMMISSION_OPPORTUNITY extends DBObject
{

    /**
     * 1-based positions in the select list, used both as ResultSet column indexes and as
     * PreparedStatement parameter indexes; reordering the columns means renumbering these.
     */
    public static final int DB_COL_OpportunityID = 1;
    public static final int DB_COL_Name = 2;
    public static final int DB_COL_SalesPercent = 3;
    public static final int DB_COL_CommissionPercent = 4;
    public static final int DB_COL_OveragePercent = 5;
    /** Key fields for original values, in case they change... */
    protected String strKeyOpportunityID;
    /** OpportunityID - ID of commission opportunity / sales plan */
    protected String strOpportunityID;
    /** Name - Name of Opportunity */
    protected String strName;
    /** SalesPercent - Percent to paid when Sales products */
    protected BigDecimal bdSalesPercent;
    /** CommissionPercent - Percent to paid for commissions */
    protected BigDecimal bdCommissionPercent;
    /** OveragePercent - Percent to paid when sales opportunity exceeds plan /sharing Percentcent */
    protected BigDecimal bdOveragePercent;

    /**
     * Columns are read by position, so res must have the column order of getSelectListS().
     */
    public _CHSC_COMMISSION_OPPORTUNITY(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_COMMISSION_OPPORTUNITY() throws SQLException
    {
        // Leaves a new record with empty strings and zero percentages; strKeyOpportunityID is not
        // set here and stays null until a read or write.
        clear(null);
        clearKeys(null);
    }

    /**
     * Matches names case-insensitively; a percentage becomes BigDecimal.toString() text, so a
     * stored 12.50 returns "12.50" with its scale kept, and a null percentage returns null instead
     * of throwing.
     */
    public String get(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("OpportunityID") == 0)
        {
            return strOpportunityID;
        }
        if (fieldName.compareToIgnoreCase("Name") == 0)
        {
            return strName;
        }
        if (fieldName.compareToIgnoreCase("SalesPercent") == 0)
        {
            return bdSalesPercent == null ? null : bdSalesPercent.toString();
        }
        if (fieldName.compareToIgnoreCase("CommissionPercent") == 0)
        {
            return bdCommissionPercent == null ? null : bdCommissionPercent.toString();
        }
        if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
        {
            return bdOveragePercent == null ? null : bdOveragePercent.toString();
        }
        return null;
    }

    /**
     * Percent text goes through bdOrZero before its setter, so the stored value is whatever
     * bdOrZero yields for that text; names that match nothing are ignored.
     */
    public void setByName(String fieldName,String strValue)
    {
        if (fieldName.compareToIgnoreCase("OpportunityID") == 0)
        {
            setOpportunityID(strValue);
        }
        if (fieldName.compareToIgnoreCase("Name") == 0)
        {
            setName(strValue);
        }
        if (fieldName.compareToIgnoreCase("SalesPercent") == 0)
        {
            setSalesPercent(bdOrZero(strValue));
        }
        if (fieldName.compareToIgnoreCase("CommissionPercent") == 0)
        {
            setCommissionPercent(bdOrZero(strValue));
        }
        if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
        {
            setOveragePercent(bdOrZero(strValue));
        }
    }

    /**
     * Same conversions as get(String); each percentage getter is called twice, once for the null
     * test and once for toString.
     */
    public String get(int column)
    {
        if (column == DB_COL_OpportunityID)
        {
            return getOpportunityID();
        }
        if (column == DB_COL_Name)
        {
            return getName();
        }
        if (column == DB_COL_SalesPercent)
        {
            return getSalesPercent() == null ? null : getSalesPercent().toString();
        }
        if (column == DB_COL_CommissionPercent)
        {
            return getCommissionPercent() == null ? null : getCommissionPercent().toString();
        }
        if (column == DB_COL_OveragePercent)
        {
            return getOveragePercent() == null ? null : getOveragePercent().toString();
        }
        return null;
    }

    /**
     * 32 and 255 are the limits the string setters pass to testLenAndSet; the percentages report
     * 5, which is also the first size argument given to doBDRounding in insert and update, though
     * their setters apply no limit.
     */
    public int getFieldLength(int column)
    {
        if (column == DB_COL_OpportunityID)
        {
            return 32;
        }
        if (column == DB_COL_Name)
        {
            return 255;
        }
        if (column == DB_COL_SalesPercent)
        {
            return 5;
        }
        if (column == DB_COL_CommissionPercent)
        {
            return 5;
        }
        if (column == DB_COL_OveragePercent)
        {
            return 5;
        }
        return -1;
    }

    /**
     * Name-keyed twin of getFieldLength(int); keep both in step with the setters and the
     * doBDRounding arguments.
     */
    public int getFieldLength(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("OpportunityID") == 0)
        {
            return 32;
        }
        if (fieldName.compareToIgnoreCase("Name") == 0)
        {
            return 255;
        }
        if (fieldName.compareToIgnoreCase("SalesPercent") == 0)
        {
            return 5;
        }
        if (fieldName.compareToIgnoreCase("CommissionPercent") == 0)
        {
            return 5;
        }
        if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
        {
            return 5;
        }
        return -1;
    }

    /**
     * Column-number twin of setByName; numbers other than 1 to 5 change nothing.
     */
    public void set(int column, String strValue)
    {
        if (column == DB_COL_OpportunityID)
        {
            setOpportunityID(strValue);
        }
        if (column == DB_COL_Name)
        {
            setName(strValue);
        }
        if (column == DB_COL_SalesPercent)
        {
            setSalesPercent(bdOrZero(strValue));
        }
        if (column == DB_COL_CommissionPercent)
        {
            setCommissionPercent(bdOrZero(strValue));
        }
        if (column == DB_COL_OveragePercent)
        {
            setOveragePercent(bdOrZero(strValue));
        }
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        // Must keep the DB_COL_ order, as must the copy of this list in insert.
        return conditionSelectListS("OPPORTUNITYID,NAME,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT");
    }

    public String getTableName()
    {
        return "CHSC_COMMISSION_OPPORTUNITY";
    }

    public static String getTableNameS()
    {
        return "CHSC_COMMISSION_OPPORTUNITY";
    }

    /**
     * Percentages start at BigDecimal.ZERO rather than null, so a new record binds zeros on
     * insert; bDirty and the key snapshot are not touched.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;
        strOpportunityID = "";
        strName = "";
        bdSalesPercent = BigDecimal.ZERO;
        bdCommissionPercent = BigDecimal.ZERO;
        bdOveragePercent = BigDecimal.ZERO;
    }

    /**
     * Blanks only OpportunityID; Name and the percentages keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;
        strOpportunityID = "";
    }

    /**
     * Clears bNew and bDirty, right-trims the two strings, and keeps the percentages as the driver
     * returns them, including null for SQL NULL.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;
        strOpportunityID = res.getString(DB_COL_OpportunityID);
        if (strOpportunityID != null)
        {
            strOpportunityID = StringExtras.rtrim(strOpportunityID);
        }
        strName = res.getString(DB_COL_Name);
        if (strName != null)
        {
            strName = StringExtras.rtrim(strName);
        }
        bdSalesPercent = res.getBigDecimal(DB_COL_SalesPercent);
        bdCommissionPercent = res.getBigDecimal(DB_COL_CommissionPercent);
        bdOveragePercent = res.getBigDecimal(DB_COL_OveragePercent);

        // Taken from the trimmed ID, so getWhereFilter later uses the trimmed value.
        strKeyOpportunityID = strOpportunityID;
    }

    /**
     * Copies the data fields only, sharing the immutable BigDecimal objects; this object's key
     * snapshot, bNew and bDirty stay as they were.
     */
    public void copyAll(_CHSC_COMMISSION_OPPORTUNITY obj)
    {
        strOpportunityID = obj.strOpportunityID;
        strName = obj.strName;
        bdSalesPercent = obj.bdSalesPercent;
        bdCommissionPercent = obj.bdCommissionPercent;
        bdOveragePercent = obj.bdOveragePercent;
    }

    public void insert(Connection conn) throws SQLException
    {

        preInsert(conn);
        // Placeholders follow the column list, so the DB_COL_ constants double as parameter
        // indexes.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("OPPORTUNITYID,NAME,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT") + ")VALUES(?,?,?,?,?)";
        try (PreparedStatement stmt  = conn.prepareStatement(strQuery)) 
        {
            stmt.setString(DB_COL_OpportunityID, strOpportunityID);
            stmt.setString(DB_COL_Name, strName);
            // Each percentage goes through doBDRounding with its field name and the same 5 and 2
            // arguments used in update, so insert and update handle a field's value alike.
            stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent",bdSalesPercent,5, 2));
            stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent",bdCommissionPercent,5, 2));
            stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent",bdOveragePercent,5, 2));
            stmt.execute();
        }
        // Runs only after execute succeeds; a thrown SQLException leaves the record new and skips
        // postInsert.
        strKeyOpportunityID = strOpportunityID;
        bDirty = false;
        bNew = false;

        postInsert(conn);

    }

    public void update(Connection conn) throws SQLException
    {

        preUpdate(conn);
        // The WHERE clause is built from the key snapshot before it is refreshed, so a changed
        // OpportunityID is written to the row stored under the former ID.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("OPPORTUNITYID=?,NAME=?,SALESPERCENT=?,COMMISSIONPERCENT=?,OVERAGEPERCENT=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt  = conn.prepareStatement(strQuery)) 
        {
            stmt.setString(DB_COL_OpportunityID, strOpportunityID);
            stmt.setString(DB_COL_Name, strName);
            stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent",bdSalesPercent,5, 2));
            stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent",bdCommissionPercent,5, 2));
            stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent",bdOveragePercent,5, 2));
            stmt.execute();
            // From here on, update and delete target the row under its new ID.
            strKeyOpportunityID = strOpportunityID;
            bDirty = false;
        }

        postUpdate(conn);

    }

    public String getWhereFilter(Connection conn)
    {
        // Filter on the original key value, so a changed key still finds the stored row
        String strQuery = " WHERE OpportunityID = " + quote(conn,strKeyOpportunityID) ;
        return strQuery;
    }
    

    public void delete(Connection conn) throws SQLException
    {

        preDelete(conn);
        // Filters by the key snapshot with the quoted value inline, which is why a plain Statement
        // is enough.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try ( Statement stmt = conn.createStatement()) 
        {
            stmt.execute(strQuery);
        }
        bDirty = false;

        postDelete(conn);

    }

    /** OpportunityID - ID of commission opportunity / sales plan */
    public String getOpportunityID()
    {
        return strOpportunityID;
    }

    /** Name - Name of Opportunity */
    public String getName()
    {
        return strName;
    }

    /** SalesPercent - Percent to paid when Sales products */
    public BigDecimal getSalesPercent()
    {
        return bdSalesPercent;
    }

    /** CommissionPercent - Percent to paid for commissions */
    public BigDecimal getCommissionPercent()
    {
        return bdCommissionPercent;
    }

    /** OveragePercent - Percent to paid when sales opportunity exceeds plan /sharing Percentcent */
    public BigDecimal getOveragePercent()
    {
        return bdOveragePercent;
    }

    /** OpportunityID - ID of commission opportunity / sales plan */
    public void setOpportunityID(String strOpportunityID)
    {
        // Assigns and marks dirty only when isChange reports a difference; the limit 32 matches
        // getFieldLength.
        if (isChange(this.strOpportunityID, strOpportunityID))
        {
            this.strOpportunityID = testLenAndSet(strOpportunityID, 32);
            bDirty = true;
        }
    }

    /** Name - Name of Opportunity */
    public void setName(String strName)
    {
        if (isChange(this.strName, strName))
        {
            this.strName = testLenAndSet(strName, 255);
            bDirty = true;
        }
    }

    /** SalesPercent - Percent to paid when Sales products */
    public void setSalesPercent(BigDecimal bdSalesPercent)
    {
        // No length limit or rounding is applied here; doBDRounding runs only when the value is
        // bound in insert or update.
        if (isChange(this.bdSalesPercent, bdSalesPercent))
        {
            this.bdSalesPercent = bdSalesPercent;
            bDirty = true;
        }
    }

    /** CommissionPercent - Percent to paid for commissions */
    public void setCommissionPercent(BigDecimal bdCommissionPercent)
    {
        if (isChange(this.bdCommissionPercent, bdCommissionPercent))
        {
            this.bdCommissionPercent = bdCommissionPercent;
            bDirty = true;
        }
    }

    /** OveragePercent - Percent to paid when sales opportunity exceeds plan /sharing Percentcent */
    public void setOveragePercent(BigDecimal bdOveragePercent)
    {
        if (isChange(this.bdOveragePercent, bdOveragePercent))
        {
            this.bdOveragePercent = bdOveragePercent;
            bDirty = true;
        }
    }

    /**
     * The caller must close the returned ResultSet; its Statement closes with it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // closeOnCompletion lets the caller's close of the ResultSet also close this Statement.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS() ;

        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // On failure no ResultSet exists to trigger closeOnCompletion, so the Statement is
            // closed before rethrowing.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null ID returns every row; otherwise the query ends with WHERE OpportunityID = and the
     * quoted ID, so "OP1" gives a single condition and no AND.
     */
    public static ResultSet getMatchingRowsR(Connection conn,String strOpportunityID) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS() ;
        if (strOpportunityID != null)
        {
            strQuery += strWhere + " OpportunityID = " + quote(conn,strOpportunityID);
            strWhere = " AND ";
        }

        // Same close handling as getAllRowsR: the Statement closes with its ResultSet, or right
        // away if the query fails.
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
