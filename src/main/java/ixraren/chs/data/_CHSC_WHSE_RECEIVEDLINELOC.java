/*
 * Maps one row of table CHSC_WHSE_RECEIVEDLINELOC onto fields: five key columns plus
 * TransferCount. A row is loaded by the ResultSet constructor or set(ResultSet), which also copies
 * the key values into the strKey/nKey snapshot fields. Setters change only the current values and
 * raise bDirty. insert and update write the current values and then refresh the snapshot, while
 * update and delete find their row through getWhereFilter, which reads only the snapshot. The
 * static getAllRowsR and getMatchingRowsR return open ResultSets whose order matches the DB_COL
 * constants.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

//
// CHSC_WHSE_RECEIVEDLINELOC is base class that can use to read or write the database
// table, CHSC_WHSE_RECEIVEDLINELOC
//

public abstract class _CHSC_WHSE_RECEIVEDLINELOC extends DBObject
{
    /**
     * The constants are 1-based and serve as both ResultSet column indices in set(ResultSet) and
     * parameter indices in insert and update, so they must follow the column order of
     * getSelectListS and of the INSERT and UPDATE lists.
     */
    public final static int DB_COL_DBID = 1;
    public final static int DB_COL_ReceivedID = 2;
    public final static int DB_COL_LineNumber = 3;
    public final static int DB_COL_WarehouseID = 4;
    public final static int DB_COL_WLocationID = 5;
    public final static int DB_COL_TransferCount = 6;
    /**
     * Key snapshot: the key values as last read, inserted or updated; these fields are assigned
     * only in set(ResultSet), insert and update, so editing a current key field does not move the
     * row that the next update or delete targets.
     */
    protected String strKeyDBID;
    protected int    nKeyReceivedID;
    protected int    nKeyLineNumber;
    protected String strKeyWarehouseID;
    protected String strKeyWLocationID;
    /**
     * Current values, changed by the setters and written by insert and update.
     */
    protected String strDBID;
    protected int    nReceivedID;
    protected int    nLineNumber;
    protected String strWarehouseID;
    protected String strWLocationID;
    protected int    nTransferCount;
    /**
     * The ResultSet must already be on a row whose columns follow getSelectListS order, because
     * set reads by index.
     */
    public _CHSC_WHSE_RECEIVEDLINELOC(ResultSet rs)
        throws SQLException
    {
        set(rs);
    }
    /**
     * Builds a blank record marked new, with empty strings and zero ints.
     */
    public _CHSC_WHSE_RECEIVEDLINELOC()
        throws SQLException
    {
        clear(null);
        clearKeys(null);
    }
    /**
     * Matching ignores case; int columns come back as decimal text, e.g. nReceivedID 42 gives
     * "42", and an unknown name gives null.
     */
    public String get(
        String strColumn)
    {
        if (strColumn.compareToIgnoreCase("DBID") == 0)
            return this.strDBID;
        if (strColumn.compareToIgnoreCase("ReceivedID") == 0)
            return "" + this.nReceivedID;
        if (strColumn.compareToIgnoreCase("LineNumber") == 0)
            return "" + this.nLineNumber;
        if (strColumn.compareToIgnoreCase("WarehouseID") == 0)
            return this.strWarehouseID;
        if (strColumn.compareToIgnoreCase("WLocationID") == 0)
            return this.strWLocationID;
        if (strColumn.compareToIgnoreCase("TransferCount") == 0)
            return "" + this.nTransferCount;
        return null;
    }
    /**
     * Unknown names change nothing; int columns pass through intOrZero before their setter, so the
     * setters' dirty and length rules still apply.
     */
    public void setByName(
        String strColumn,
        String strValue)
    {
        if (strColumn.compareToIgnoreCase("DBID") == 0)
            setDBID(strValue);
        if (strColumn.compareToIgnoreCase("ReceivedID") == 0)
            setReceivedID(intOrZero(strValue));
        if (strColumn.compareToIgnoreCase("LineNumber") == 0)
            setLineNumber(intOrZero(strValue));
        if (strColumn.compareToIgnoreCase("WarehouseID") == 0)
            setWarehouseID(strValue);
        if (strColumn.compareToIgnoreCase("WLocationID") == 0)
            setWLocationID(strValue);
        if (strColumn.compareToIgnoreCase("TransferCount") == 0)
            setTransferCount(intOrZero(strValue));
    }
    /**
     * Same lookup as get(String) but by DB_COL index; any index outside 1 to 6 gives null.
     */
    public String get(
        int nColumn)
    {
        if (nColumn == DB_COL_DBID)
            return getDBID();
        if (nColumn == DB_COL_ReceivedID)
            return "" + getReceivedID();
        if (nColumn == DB_COL_LineNumber)
            return "" + getLineNumber();
        if (nColumn == DB_COL_WarehouseID)
            return getWarehouseID();
        if (nColumn == DB_COL_WLocationID)
            return getWLocationID();
        if (nColumn == DB_COL_TransferCount)
            return "" + getTransferCount();
        return null;
    }
    /**
     * The 32 returned for the three string columns is the same limit the setters pass to
     * testLenAndSet; int columns and unknown indices give -1.
     */
    public int getFieldLength(
        int nColumn)
    {
        if (nColumn == DB_COL_DBID)
            return 32;
        if (nColumn == DB_COL_ReceivedID)
            return -1;
        if (nColumn == DB_COL_LineNumber)
            return -1;
        if (nColumn == DB_COL_WarehouseID)
            return 32;
        if (nColumn == DB_COL_WLocationID)
            return 32;
        if (nColumn == DB_COL_TransferCount)
            return -1;
        return -1;
    }
    /**
     * Name-based twin of getFieldLength(int), with case-insensitive matching and -1 for unknown
     * names.
     */
    public int getFieldLength(
        String strColumn)
    {
        if (strColumn.compareToIgnoreCase("DBID") == 0)
            return 32;
        if (strColumn.compareToIgnoreCase("ReceivedID") == 0)
            return -1;
        if (strColumn.compareToIgnoreCase("LineNumber") == 0)
            return -1;
        if (strColumn.compareToIgnoreCase("WarehouseID") == 0)
            return 32;
        if (strColumn.compareToIgnoreCase("WLocationID") == 0)
            return 32;
        if (strColumn.compareToIgnoreCase("TransferCount") == 0)
            return -1;
        return -1;
    }
    /**
     * Index-based twin of setByName; an index outside 1 to 6 changes nothing.
     */
    public void set(
        int nColumn,
        String strValue)
    {
        if (nColumn == DB_COL_DBID)
            setDBID(strValue);
        if (nColumn == DB_COL_ReceivedID)
            setReceivedID(intOrZero(strValue));
        if (nColumn == DB_COL_LineNumber)
            setLineNumber(intOrZero(strValue));
        if (nColumn == DB_COL_WarehouseID)
            setWarehouseID(strValue);
        if (nColumn == DB_COL_WLocationID)
            setWLocationID(strValue);
        if (nColumn == DB_COL_TransferCount)
            setTransferCount(intOrZero(strValue));
    }
    public String getSelectList()
    {
        return getSelectListS();
    }
    /**
     * The column order in this list decides which column each DB_COL index reaches when a row is
     * read.
     */
    public static String getSelectListS()
    {
        return conditionSelectListS("DBID,RECEIVEDID,LINENUMBER,WAREHOUSEID,WLOCATIONID,TRANSFERCOUNT");
    }

    public String getTableName()
    {
        return getTableNameS();
    }
    public static String getTableNameS()
    {
        return "CHSC_WHSE_RECEIVEDLINELOC";
    }
    /**
     * Resets all six current values and marks the record new; the Connection is not used here, and
     * neither bDirty nor the key snapshot changes.
     */
    public void clear(
        Connection con)
        throws SQLException
    {
        this.bNew = true;
        this.strDBID = "";
        this.nReceivedID = 0;
        this.nLineNumber = 0;
        this.strWarehouseID = "";
        this.strWLocationID = "";
        this.nTransferCount = 0;
    }
    /**
     * Resets the five current key values but not TransferCount, and leaves the strKey/nKey
     * snapshot unchanged.
     */
    public void clearKeys(
        Connection con)
        throws SQLException
    {
        this.bNew = true;
        this.strDBID = "";
        this.nReceivedID = 0;
        this.nLineNumber = 0;
        this.strWarehouseID = "";
        this.strWLocationID = "";
    }
    public void set(
        ResultSet rs)
        throws SQLException
    {
        // Values just read equal the stored row, so the record is neither new nor dirty.
        this.bNew = false;
        this.bDirty = false;
        // Trailing whitespace is right-trimmed, e.g. "A1   " becomes "A1", so padded values
        // compare equal to values set in code; a null column stays null.
        this.strDBID = rs.getString(DB_COL_DBID);
        if (this.strDBID != null)   {
            this.strDBID = StringExtras.rtrim(this.strDBID);
        }
        this.nReceivedID = rs.getInt(DB_COL_ReceivedID);
        this.nLineNumber = rs.getInt(DB_COL_LineNumber);
        this.strWarehouseID = rs.getString(DB_COL_WarehouseID);
        if (this.strWarehouseID != null)   {
            this.strWarehouseID = StringExtras.rtrim(this.strWarehouseID);
        }
        this.strWLocationID = rs.getString(DB_COL_WLocationID);
        if (this.strWLocationID != null)   {
            this.strWLocationID = StringExtras.rtrim(this.strWLocationID);
        }
        this.nTransferCount = rs.getInt(DB_COL_TransferCount);
        // Snapshot taken so that a later update or delete addresses this row even if key fields
        // are changed first.
        this.strKeyDBID = this.strDBID;
        this.nKeyReceivedID = this.nReceivedID;
        this.nKeyLineNumber = this.nLineNumber;
        this.strKeyWarehouseID = this.strWarehouseID;
        this.strKeyWLocationID = this.strWLocationID;
    }
    /**
     * Copies the six current values only; the key snapshot, bNew and bDirty keep this object's own
     * state, so an update after copying still targets this object's loaded row.
     */
    public void copyAll(
        _CHSC_WHSE_RECEIVEDLINELOC rightSide)
    {
        this.strDBID = rightSide.strDBID;
        this.nReceivedID = rightSide.nReceivedID;
        this.nLineNumber = rightSide.nLineNumber;
        this.strWarehouseID = rightSide.strWarehouseID;
        this.strWLocationID = rightSide.strWLocationID;
        this.nTransferCount = rightSide.nTransferCount;
    }
    public void insert(
        Connection con)
        throws SQLException
    {
        // preInsert runs before the SQL is built, so changes it makes to the fields are written.
        preInsert(con);
        String strSQL = "INSERT INTO " + getTableName()
              + "(" + conditionSelectListS("DBID,RECEIVEDID,LINENUMBER,WAREHOUSEID,WLOCATIONID,TRANSFERCOUNT") + ")"
              + "VALUES"
              + "(?,?,?,?,?,?)";
        // Each value is bound at its DB_COL index, which matches its place in the column list
        // above.
        try (PreparedStatement stmInsert = con.prepareStatement(strSQL)) {
            stmInsert.setString(DB_COL_DBID, this.strDBID);
            stmInsert.setInt(DB_COL_ReceivedID, this.nReceivedID);
            stmInsert.setInt(DB_COL_LineNumber, this.nLineNumber);
            stmInsert.setString(DB_COL_WarehouseID, this.strWarehouseID);
            stmInsert.setString(DB_COL_WLocationID, this.strWLocationID);
            stmInsert.setInt(DB_COL_TransferCount, this.nTransferCount);
            stmInsert.execute();
        }
        // Reached only if execute returns; on an exception the record stays new and dirty and the
        // snapshot is not touched.
        this.strKeyDBID = this.strDBID;
        this.nKeyReceivedID = this.nReceivedID;
        this.nKeyLineNumber = this.nLineNumber;
        this.strKeyWarehouseID = this.strWarehouseID;
        this.strKeyWLocationID = this.strWLocationID;
        this.bDirty = false;
        this.bNew = false;
        postInsert(con);
    }
    public void update(
        Connection con)
        throws SQLException
    {
        preUpdate(con);
        // The SET list includes the key columns while the WHERE clause uses the old snapshot, e.g.
        // a row loaded with LineNumber 3 then given setLineNumber(4) runs SET LINENUMBER=4 ...
        // WHERE ... LineNumber = 3.
        String strSQL = "UPDATE " + getTableName() + " SET "
              + conditionSelectListS("DBID=?,RECEIVEDID=?,LINENUMBER=?,WAREHOUSEID=?,WLOCATIONID=?,TRANSFERCOUNT=? " )
              + getWhereFilter(con);
        try (PreparedStatement stmUpdate = con.prepareStatement(strSQL)) {
            stmUpdate.setString(DB_COL_DBID, this.strDBID);
            stmUpdate.setInt(DB_COL_ReceivedID, this.nReceivedID);
            stmUpdate.setInt(DB_COL_LineNumber, this.nLineNumber);
            stmUpdate.setString(DB_COL_WarehouseID, this.strWarehouseID);
            stmUpdate.setString(DB_COL_WLocationID, this.strWLocationID);
            stmUpdate.setInt(DB_COL_TransferCount, this.nTransferCount);
            stmUpdate.execute();
            // The dirty flag and snapshot are reset only after execute succeeds, so the next
            // update matches the row under its new key values.
            this.bDirty = false;
            this.strKeyDBID = this.strDBID;
            this.nKeyReceivedID = this.nReceivedID;
            this.nKeyLineNumber = this.nLineNumber;
            this.strKeyWarehouseID = this.strWarehouseID;
            this.strKeyWLocationID = this.strWLocationID;
        }
        postUpdate(con);
    }
    public String getWhereFilter(
        Connection con)
    {
        // The filter is built from the key snapshot taken by set(ResultSet), insert or update. All five
        // key columns must match, and TransferCount is not part of the key.
        String strFilter
          = " WHERE DBID = " + quote(con, this.strKeyDBID)
          + " AND ReceivedID = " + quote(con, this.nKeyReceivedID)
          + " AND LineNumber = " + quote(con, this.nKeyLineNumber)
          + " AND WarehouseID = " + quote(con, this.strKeyWarehouseID)
          + " AND WLocationID = " + quote(con, this.strKeyWLocationID);
        return strFilter;
    }
    public void delete(
        Connection con)
        throws SQLException
    {
        preDelete(con);
        // The row is chosen by the key snapshot; bNew is left as it is after the delete.
        String strSQL = "DELETE FROM " + getTableName()
            + getWhereFilter(con);
        try (Statement stmDelete = con.createStatement()) {
            stmDelete.execute(strSQL);
        }
        this.bDirty = false;
        postDelete(con);
    }
    public String getDBID()
    {
        return this.strDBID;
    }
    public int getReceivedID()
    {
        return this.nReceivedID;
    }
    public int getLineNumber()
    {
        return this.nLineNumber;
    }
    public String getWarehouseID()
    {
        return this.strWarehouseID;
    }
    public String getWLocationID()
    {
        return this.strWLocationID;
    }
    public int getTransferCount()
    {
        return this.nTransferCount;
    }
    /**
     * isChange is checked first so setting an equal value does not mark the record dirty;
     * otherwise the value goes through testLenAndSet with the 32-character column limit.
     */
    public void setDBID(
        String strDBID)
    {
        if (isChange(this.strDBID, strDBID)) {
            this.strDBID = testLenAndSet(strDBID, 32);
            this.bDirty = true;
        }
    }
    public void setReceivedID(
        int nReceivedID)
    {
        // Int setters compare directly, so only a different value raises bDirty.
        if (this.nReceivedID !=  nReceivedID) {
            this.nReceivedID = nReceivedID;
            this.bDirty = true;
        }
    }
    public void setLineNumber(
        int nLineNumber)
    {
        if (this.nLineNumber !=  nLineNumber) {
            this.nLineNumber = nLineNumber;
            this.bDirty = true;
        }
    }
    public void setWarehouseID(
        String strWarehouseID)
    {
        if (isChange(this.strWarehouseID, strWarehouseID)) {
            this.strWarehouseID = testLenAndSet(strWarehouseID, 32);
            this.bDirty = true;
        }
    }
    public void setWLocationID(
        String strWLocationID)
    {
        if (isChange(this.strWLocationID, strWLocationID)) {
            this.strWLocationID = testLenAndSet(strWLocationID, 32);
            this.bDirty = true;
        }
    }
    public void setTransferCount(
        int nTransferCount)
    {
        if (this.nTransferCount !=  nTransferCount) {
            this.nTransferCount = nTransferCount;
            this.bDirty = true;
        }
    }
    /**
     * The Statement stays open after return; closeOnCompletion closes it once the caller closes
     * the returned ResultSet, and if the query fails it is closed here before the exception is
     * rethrown.
     */
    public static ResultSet getAllRowsR(
        Connection con)
            throws SQLException
    {
        Statement stm = con.createStatement();
        stm.closeOnCompletion();
        String strSQL =
            "SELECT " + getSelectListS()
            + " FROM " + getTableNameS();
        try
        {
            return stm.executeQuery(strSQL);
        }
        catch (SQLException e)
        {
            stm.close();
            throw e;
        }
    }
    /**
     * Null string keys are left out of the WHERE clause and so match any value, while both int
     * keys are always included, so 0 matches only 0; e.g. ("X", 5, 2, null, null) gives WHERE DBID
     * = quoted X AND ReceivedID = quoted 5 AND LineNumber = quoted 2.
     */
    public static ResultSet getMatchingRowsR(
        Connection con,
        String strKeyDBID,
        int nKeyReceivedID,
        int nKeyLineNumber,
        String strKeyWarehouseID,
        String strKeyWLocationID)
        throws SQLException
    {
        // strWhere begins as " WHERE " and becomes " AND " after the first condition is added, so
        // the conditions join correctly whether or not DBID was supplied.
        String strWhere = " WHERE ";
        String strSQL =
            "SELECT " + getSelectListS()
            + " FROM " + getTableNameS();
        if (strKeyDBID != null)   {
            strSQL += strWhere + " DBID = " + quote(con, strKeyDBID);
            strWhere = " AND ";
        }
        strSQL += strWhere + " ReceivedID = " + quote(con, nKeyReceivedID);
        strWhere = " AND ";
        strSQL += strWhere + " LineNumber = " + quote(con, nKeyLineNumber);
        strWhere = " AND ";
        if (strKeyWarehouseID != null)   {
            strSQL += strWhere + " WarehouseID = " + quote(con, strKeyWarehouseID);
            strWhere = " AND ";
        }
        if (strKeyWLocationID != null)   {
            strSQL += strWhere + " WLocationID = " + quote(con, strKeyWLocationID);
            strWhere = " AND ";
        }
        // The Statement is left open because closing it would close the returned ResultSet. The
        // caller closes the ResultSet, which closes the Statement.
        Statement stm = con.createStatement();
        stm.closeOnCompletion();
        try
        {
            return stm.executeQuery(strSQL);
        }
        catch (SQLException e)
        {
            stm.close();
            throw e;
        }
    }
}
