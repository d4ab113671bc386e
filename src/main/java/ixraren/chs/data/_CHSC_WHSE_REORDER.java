/*
 * Maps one row of the CHSC_WHSE_REORDER table onto fields. The row is keyed by warehouse,
 * manufacturer and part number, and it carries four integer reorder columns. The fields can be
 * read and written through typed accessors, by column name or by 1-based column position. Rows
 * come in through set(ResultSet) or the ResultSet constructor, and go out through insert, update
 * and delete, each of which calls its pre and post hooks around the statement. The strKey fields
 * hold the key as last read or written, and getWhereFilter builds its WHERE clause from them, so a
 * row should be read or inserted before update or delete is called. The two static queries return
 * open result sets whose rows can be passed to the ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.Statement;

public abstract class _CHSC_WHSE_REORDER
    extends ixraren.sql.DBObject
{
    /**
     * These are 1-based JDBC column positions. The same numbers index result set reads, the
     * statement parameters in insert and update, and get/set by index, so they must follow the
     * column order in getSelectListS.
     */
    public static final int     DB_COL_WarehouseID      = 1;
    public static final int     DB_COL_ManufacturerID   = 2;
    public static final int     DB_COL_PartNumber       = 3;
    public static final int     DB_COL_ReorderAt        = 4;
    public static final int     DB_COL_ReorderTo        = 5;
    public static final int     DB_COL_Overstock        = 6;
    public static final int     DB_COL_ReorderUnits     = 7;

    /**
     * Key values as last loaded or saved, kept apart from the editable key fields so that update
     * and delete still find the stored row after a key field has been changed in memory.
     */
    protected String            strKeyWarehouseID;
    protected String            strKeyManufacturerID;
    protected String            strKeyPartNumber;
    protected String            strWarehouseID;
    protected String            strManufacturerID;
    protected String            strPartNumber;
    /**
     * Integer columns have no width (getFieldLength gives -1), and they are parsed through
     * intOrZero when set from a string.
     */
    protected int               nReorderAt;
    protected int               nReorderTo;
    protected int               nOverstock;
    protected int               nReorderUnits;

    //      **************************************************************
    //                              Constructors
    //      **************************************************************

    /** Construct, with fields set from the result set provided
    */
    public _CHSC_WHSE_REORDER(java.sql.ResultSet res) throws java.sql.SQLException
    {
        set(res);
    }

    /** Construct, with no row initialized
    */
    public _CHSC_WHSE_REORDER() throws java.sql.SQLException
    {
        // Both calls mark the object new and leave the key columns empty; neither uses its
        // connection argument, so null is passed.
        clear(null);
        clearKeys(null);
    }

    //      **************************************************************
    //                              Methods
    //      **************************************************************

    /** Return the value of a field by name	
    */
    public String get(String name)
    {
        // Matching is case-insensitive, so "reorderat" and "REORDERAT" hit the same branch.
        // Integer fields come back as decimal text, e.g. an nReorderAt of 15 gives "15", and an
        // unknown name returns null.
        if (name.compareToIgnoreCase("WarehouseID") == 0)
            return strWarehouseID;
        if (name.compareToIgnoreCase("ManufacturerID") == 0)
            return strManufacturerID;
        if (name.compareToIgnoreCase("PartNumber") == 0)
            return strPartNumber;
        if (name.compareToIgnoreCase("ReorderAt") == 0)
            return "" + nReorderAt;
        if (name.compareToIgnoreCase("ReorderTo") == 0)
            return "" + nReorderTo;
        if (name.compareToIgnoreCase("Overstock") == 0)
            return "" + nOverstock;
        if (name.compareToIgnoreCase("ReorderUnits") == 0)
            return "" + nReorderUnits;
        return null;
    }

    /** Set the value of a field by name.
    */
    public void setByName(String name, String strValue)
    {
        // Every test runs even after a match, but the names are distinct, so at most one setter
        // fires and an unknown name changes nothing. Integer columns pass through intOrZero before
        // their setter.
        if (name.compareToIgnoreCase("WarehouseID") == 0)
            setWarehouseID(strValue);
        if (name.compareToIgnoreCase("ManufacturerID") == 0)
            setManufacturerID(strValue);
        if (name.compareToIgnoreCase("PartNumber") == 0)
            setPartNumber(strValue);
        if (name.compareToIgnoreCase("ReorderAt") == 0)
            setReorderAt(intOrZero(strValue));
        if (name.compareToIgnoreCase("ReorderTo") == 0)
            setReorderTo(intOrZero(strValue));
        if (name.compareToIgnoreCase("Overstock") == 0)
            setOverstock(intOrZero(strValue));
        if (name.compareToIgnoreCase("ReorderUnits") == 0)
            setReorderUnits(intOrZero(strValue));
    }

    /** Return the value of a field by index, starting at 1
    */
    public String get(int index)
    {
        // Goes through the public getters, so a subclass that overrides a getter also changes what
        // this returns; a position outside 1 to 7 gives null.
        if (index == DB_COL_WarehouseID)
            return getWarehouseID();
        if (index == DB_COL_ManufacturerID)
            return getManufacturerID();
        if (index == DB_COL_PartNumber)
            return getPartNumber();
        if (index == DB_COL_ReorderAt)
            return "" + getReorderAt();
        if (index == DB_COL_ReorderTo)
            return "" + getReorderTo();
        if (index == DB_COL_Overstock)
            return "" + getOverstock();
        if (index == DB_COL_ReorderUnits)
            return "" + getReorderUnits();
        return null;
    }

    /** Return the width of a field by index, offset starting at 1.
    */
    public int getFieldLength(int index)
    {
        // These widths match the limits the string setters pass to testLenAndSet; integer columns
        // and unknown positions report -1.
        if (index == DB_COL_WarehouseID)
            return 32;
        if (index == DB_COL_ManufacturerID)
            return 32;
        if (index == DB_COL_PartNumber)
            return 256;
        if (index == DB_COL_ReorderAt)
            return -1;
        if (index == DB_COL_ReorderTo)
            return -1;
        if (index == DB_COL_Overstock)
            return -1;
        if (index == DB_COL_ReorderUnits)
            return -1;
        return -1;
    }

    /** Return the width of a field by name.
    */
    public int getFieldLength(String name)
    {
        // Same widths as the index version, matched case-insensitively by name.
        if (name.compareToIgnoreCase("WarehouseID") == 0)
            return 32;
        if (name.compareToIgnoreCase("ManufacturerID") == 0)
            return 32;
        if (name.compareToIgnoreCase("PartNumber") == 0)
            return 256;
        if (name.compareToIgnoreCase("ReorderAt") == 0)
            return -1;
        if (name.compareToIgnoreCase("ReorderTo") == 0)
            return -1;
        if (name.compareToIgnoreCase("Overstock") == 0)
            return -1;
        if (name.compareToIgnoreCase("ReorderUnits") == 0)
            return -1;
        return -1;
    }

    /** Set the value of a field by index, starting at 1.
    */
    public void set(int index, String strValue)
    {
        // Mirrors setByName but is keyed on the DB_COL positions; an index outside 1 to 7 is
        // ignored.
        if (index == DB_COL_WarehouseID)
            setWarehouseID(strValue);
        if (index == DB_COL_ManufacturerID)
            setManufacturerID(strValue);
        if (index == DB_COL_PartNumber)
            setPartNumber(strValue);
        if (index == DB_COL_ReorderAt)
            setReorderAt(intOrZero(strValue));
        if (index == DB_COL_ReorderTo)
            setReorderTo(intOrZero(strValue));
        if (index == DB_COL_Overstock)
            setOverstock(intOrZero(strValue));
        if (index == DB_COL_ReorderUnits)
            setReorderUnits(intOrZero(strValue));
    }

    /** Return select list for this table
    */
    public String getSelectList()
    {
        return getSelectListS();
    }

    /** return select list for this table (static version)
    */
    public static String getSelectListS()
    {
        // This column order must match the DB_COL constants, because set(ResultSet) reads each
        // value by position.
        return conditionSelectListS("WAREHOUSEID,MANUFACTURERID,PARTNUMBER,REORDERAT,REORDERTO,OVERSTOCK,REORDERUNITS");
    }

    /** return name of table
    */
    public String getTableName()
    {
        return "CHSC_WHSE_REORDER";
    }

    /** return the name of the table
    */
    public static String getTableNameS()
    {
        return "CHSC_WHSE_REORDER";
    }

    /** Clear all columns to empty strings and zeros
    */
    public void clear(Connection conn) throws java.sql.SQLException
    {
        // Resets every column and marks the row new; the strKey snapshot keeps whatever it held.
        bNew = true;
        strWarehouseID = "";
        strManufacturerID = "";
        strPartNumber = "";
        nReorderAt = 0;
        nReorderTo = 0;
        nOverstock = 0;
        nReorderUnits = 0;
    }
    /** Set all key fields to empty strings
    */
    public void clearKeys(Connection conn) throws java.sql.SQLException
    {
        // Only the three key columns are reset here; the integer columns keep their values.
        bNew = true;
        strWarehouseID = "";
        strManufacturerID = "";
        strPartNumber = "";
    }

    /** Read by result set
    */
    public void set(java.sql.ResultSet res) throws java.sql.SQLException
    {
        // A row read from the database counts as neither new nor modified until a setter changes
        // it.
        bNew = false;
        bDirty = false;

        strWarehouseID = res.getString(_CHSC_WHSE_REORDER.DB_COL_WarehouseID);
        // Only non-null strings go through rtrim, so a NULL column leaves the field null rather
        // than empty.
        if (strWarehouseID != null)
            strWarehouseID = StringExtras.rtrim(strWarehouseID);
        strManufacturerID = res.getString(_CHSC_WHSE_REORDER.DB_COL_ManufacturerID);
        if (strManufacturerID != null)
            strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strPartNumber = res.getString(_CHSC_WHSE_REORDER.DB_COL_PartNumber);
        if (strPartNumber != null)
            strPartNumber = StringExtras.rtrim(strPartNumber);
        // JDBC getInt returns 0 for a SQL NULL, so NULL and zero cannot be told apart in these
        // fields.
        nReorderAt = res.getInt(_CHSC_WHSE_REORDER.DB_COL_ReorderAt);
        nReorderTo = res.getInt(_CHSC_WHSE_REORDER.DB_COL_ReorderTo);
        nOverstock = res.getInt(_CHSC_WHSE_REORDER.DB_COL_Overstock);
        nReorderUnits = res.getInt(_CHSC_WHSE_REORDER.DB_COL_ReorderUnits);

        // Snapshot the key as read, so getWhereFilter targets this row even if the key fields are
        // edited later.
        strKeyWarehouseID = strWarehouseID;
        strKeyManufacturerID = strManufacturerID;
        strKeyPartNumber = strPartNumber;
    }

    /**
     * Copies the seven column values only. The key snapshot and the new and dirty flags of this
     * object stay unchanged, so a later update still targets this object's own stored row.
     */
    public void copyAll(_CHSC_WHSE_REORDER obj)
    {
        strWarehouseID = obj.strWarehouseID;
        strManufacturerID = obj.strManufacturerID;
        strPartNumber = obj.strPartNumber;
        nReorderAt = obj.nReorderAt;
        nReorderTo = obj.nReorderTo;
        nOverstock = obj.nOverstock;
        nReorderUnits = obj.nReorderUnits;
    }

    /** Insert a row into the table.
    */
    public void insert(Connection conn) throws java.sql.SQLException
    {
        preInsert(conn);
        // The column list follows the DB_COL order, and those constants double as the parameter
        // indexes set below.
        String strQuery = "INSERT INTO " + getTableName() + "(" +
            conditionSelectListS("WAREHOUSEID,MANUFACTURERID,PARTNUMBER,REORDERAT," +
                "REORDERTO,OVERSTOCK,REORDERUNITS") +
            ")" + "VALUES(?,?,?,?,?,?,?)";

        // try-with-resources closes the statement even if execute throws; in that case the
        // exception leaves before the key snapshot and the flags below are updated.
        try (var stmt = conn.prepareStatement(strQuery)) {
        stmt.setString(DB_COL_WarehouseID, strWarehouseID );
        stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
        stmt.setString(DB_COL_PartNumber, strPartNumber );
        stmt.setInt(DB_COL_ReorderAt, nReorderAt);
        stmt.setInt(DB_COL_ReorderTo, nReorderTo);
        stmt.setInt(DB_COL_Overstock, nOverstock);
        stmt.setInt(DB_COL_ReorderUnits, nReorderUnits);

        stmt.execute();
        }
        // The key snapshot takes the new values only after a successful insert, so update and
        // delete can now find the row.
        strKeyWarehouseID = strWarehouseID;
        strKeyManufacturerID = strManufacturerID;
        strKeyPartNumber = strPartNumber;

        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /** Update a row in the table.
    */
    public void update(Connection conn) throws java.sql.SQLException
    {
        preUpdate(conn);
        // Every column, keys included, is rewritten, but the WHERE clause comes from the strKey
        // snapshot. So changing WarehouseID from W1 to W2 updates the row stored under W1.
        String strQuery = "UPDATE " + getTableName() + " SET " +
            conditionSelectListS("WAREHOUSEID=?,MANUFACTURERID=?,PARTNUMBER=?," +
                "REORDERAT=?,REORDERTO=?,OVERSTOCK=?,REORDERUNITS=? ") +
                getWhereFilter(conn);

        // All seven placeholders sit in the SET list and the WHERE clause holds only quoted
        // literals, so parameter indexes 1 to 7 line up with the DB_COL constants.
        try (var stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_WarehouseID, strWarehouseID );
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
            stmt.setString(DB_COL_PartNumber, strPartNumber );
            stmt.setInt(DB_COL_ReorderAt, nReorderAt);
            stmt.setInt(DB_COL_ReorderTo, nReorderTo);
            stmt.setInt(DB_COL_Overstock, nOverstock);
            stmt.setInt(DB_COL_ReorderUnits, nReorderUnits);

            stmt.execute();

            bDirty = false;
        }
        // Re-snapshot the key, so a second update or a delete looks for the row under its new key
        // values.
        strKeyWarehouseID = strWarehouseID;
        strKeyManufacturerID = strManufacturerID;
        strKeyPartNumber = strPartNumber;
        postUpdate(conn);
    }

    /** Return SQL filter to select the record
    */
    public String getWhereFilter(Connection conn)
    {
        // Built from the key snapshot rather than the current fields; each value is embedded as a
        // literal through quote, which is given the connection.
        String strQuery = " WHERE WarehouseID = " +
            quote(conn, strKeyWarehouseID) + " AND " +
            "ManufacturerID = " +
            quote(conn, strKeyManufacturerID) + " AND " +
            "PartNumber = " +
            quote(conn, strKeyPartNumber);
        return strQuery;
    }

    /** Delete row from table.
    */
    public void delete(Connection conn) throws java.sql.SQLException
    {
        preDelete(conn);
        // A plain statement is enough here, since the whole filter is literal text from
        // getWhereFilter.
        String strQuery = "DELETE FROM " + getTableName() +
            getWhereFilter(conn);
        try (var stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        // The field values and the key snapshot stay in memory after the row is deleted.
        bDirty = false;
        postDelete(conn);
    }

    /** Return value of WarehouseID
    */
    public String getWarehouseID()
    {
        return strWarehouseID;
    }
    /** Return value of ManufacturerID
    */
    public String getManufacturerID()
    {
        return strManufacturerID;
    }
    /** Return value of PartNumber
    */
    public String getPartNumber()
    {
        return strPartNumber;
    }
    /** Return value of ReorderAt
    */
    public int getReorderAt()
    {
        return nReorderAt;
    }
    /** Return value of ReorderTo
    */
    public int getReorderTo()
    {
        return nReorderTo;
    }
    /** Return value of Overstock
    */
    public int getOverstock()
    {
        return nOverstock;
    }
    /** Return value of ReorderUnits
    */
    public int getReorderUnits()
    {
        return nReorderUnits;
    }
    /** Set field WarehouseID
    */
    public void setWarehouseID(String strWarehouseID)
    {
        // isChange decides whether the new value counts as different. Only then is it stored
        // through testLenAndSet with the column's 32-character width and the row marked dirty.
        if (isChange(this.strWarehouseID, strWarehouseID))
        {
            this.strWarehouseID = testLenAndSet(strWarehouseID, 32);
            bDirty = true;
        }
    }
    /** Set field ManufacturerID
    */
    public void setManufacturerID(String strManufacturerID)
    {
        // Same rule as setWarehouseID, with the 32-character manufacturer width.
        if (isChange(this.strManufacturerID, strManufacturerID))
        {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            bDirty = true;
        }
    }
    /** Set field PartNumber
    */
    public void setPartNumber(String strPartNumber)
    {
        // Same rule again, with the wider 256-character part number limit.
        if (isChange(this.strPartNumber, strPartNumber))
        {
            this.strPartNumber = testLenAndSet(strPartNumber, 256);
            bDirty = true;
        }
    }
    /** Set field ReorderAt
    */
    public void setReorderAt(int nReorderAt)
    {
        // Assigning the current value leaves bDirty untouched; for example, setReorderAt(5) when
        // it is already 5 does nothing.
        if (this.nReorderAt != nReorderAt)
        {
            this.nReorderAt = nReorderAt;
            bDirty = true;
        }
    }
    /** Set field ReorderTo
    */
    public void setReorderTo(int nReorderTo)
    {
        // Same plain comparison as setReorderAt.
        if (this.nReorderTo != nReorderTo)
        {
            this.nReorderTo = nReorderTo;
            bDirty = true;
        }
    }
    /** Set field Overstock
    */
    public void setOverstock(int nOverstock)
    {
        // Same plain comparison as setReorderAt.
        if (this.nOverstock != nOverstock)
        {
            this.nOverstock = nOverstock;
            bDirty = true;
        }
    }
    /** Set field ReorderUnits
    */
    public void setReorderUnits(int nReorderUnits)
    {
        // Same plain comparison as setReorderAt.
        if (this.nReorderUnits != nReorderUnits)
        {
            this.nReorderUnits = nReorderUnits;
            bDirty = true;
        }
    }

    /** Returns a result set with all rows in the table.
    */
    public static java.sql.ResultSet getAllRowsR(Connection conn)
        throws java.sql.SQLException
    {
        // closeOnCompletion ties the statement's life to the returned result set, so the caller
        // must close the result set to release both.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (java.sql.SQLException e)
        {
            // A failed query hands no result set to the caller, so the statement is closed here
            // before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /** Returns a result set containing all rows matching the non-null primary key fields
    */
    public static java.sql.ResultSet getMatchingRowsR(
        Connection conn,
        String strWarehouseID,
        String strManufacturerID,
        String strPartNumber)
        throws java.sql.SQLException
    {
        // strWhere starts as WHERE and switches to AND after the first condition, so each non-null
        // key adds one clause; with all three null the query returns every row.
        String strWhere = " WHERE ";

        String strQuery = "SELECT " + getSelectListS()+ " FROM " + getTableNameS();

        if (strWarehouseID != null)
        {
            // Example: warehouse W1 and part P9 with a null manufacturer give a WHERE on
            // WarehouseID and then an AND on PartNumber. An empty string is not null, so it still
            // filters.
            strQuery += strWhere + " WarehouseID = " +
                quote(conn, strWarehouseID);
            strWhere = " AND ";
        }
        if (strManufacturerID != null)
        {
            strQuery += strWhere + " ManufacturerID = " +
                quote(conn, strManufacturerID);
            strWhere = " AND ";
        }
        if (strPartNumber != null)
        {
            strQuery += strWhere + " PartNumber = " +
                quote(conn, strPartNumber);
            strWhere = " AND ";
        }
        // Same statement lifetime as getAllRowsR: the statement closes with the result set, or
        // here on failure.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (java.sql.SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

}
