/*
 * Maps one row of the MFGF_QUOTE_LINE table to typed fields and moves values between JDBC and
 * those fields. Rows come in through set(ResultSet), usually with a ResultSet from getAllRowsR or
 * getMatchingRowsR. They go back out through insert, update and delete, each of which runs its SQL
 * between pre and post hooks. Callers can also read and write columns by name or by 1-based index:
 * int columns come out as decimal text and go in through intOrZero. Setters flag the record dirty
 * only when a value really changes. Separate key copies remember which row the object stands for,
 * so update and delete reach the row as last read or written even after its key columns are
 * edited.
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
 * Abstract base for one quote-line record; the bNew and bDirty flags and the hook, quote, isChange
 * and testLenAndSet helpers used here are inherited from DBObject.
 */
public abstract class _MFGF_QUOTE_LINE extends DBObject
{
    /**
     * These numbers do two jobs: they are the ResultSet column positions read by set(ResultSet),
     * and they are the PreparedStatement parameter positions in insert and update. Both uses
     * depend on the column order in getSelectListS, the INSERT list and the UPDATE SET list, so
     * all of those must change together.
     */
    public static final int DB_COL_REPQuoteDBID = 1;
    public static final int DB_COL_REPQuoteID = 2;
    public static final int DB_COL_LineNumber = 3;
    public static final int DB_COL_QuoteLineCode = 4;
    public static final int DB_COL_LineUID = 5;
    public static final int DB_COL_Quantity = 6;
    public static final int DB_COL_FixtureType = 7;
    public static final int DB_COL_ManufacturerID = 8;
    public static final int DB_COL_CatalogNumber = 9;
    public static final int DB_COL_UnitQuantityCount = 10;
    public static final int DB_COL_PartQuantity = 11;
    /* Keys */
    protected String strKeyREPQuoteDBID;
    /**
     * Together with strKeyREPQuoteDBID, these hold the key as it was when the row was last loaded,
     * inserted or updated. getWhereFilter builds its WHERE clause from them. Until one of those
     * three calls runs they keep Java defaults, null and 0, and neither clear nor clearKeys resets
     * them.
     */
    protected int nKeyREPQuoteID;
    protected int nKeyLineNumber;
    
    
    /* Column data */
    protected String strREPQuoteDBID;
    /**
     * clear sets text columns to "" and int columns to 0. set(ResultSet) can leave a text column
     * null when the database value is SQL NULL, while getInt turns a NULL int column into 0.
     */
    protected int nREPQuoteID;
    protected int nLineNumber;
    protected String strQuoteLineCode;
    protected int nLineUID;
    protected int nQuantity;
    protected String strFixtureType;
    protected String strManufacturerID;
    protected String strCatalogNumber;
    protected int nUnitQuantityCount;
    protected String strPartQuantity;

    /** create from data retrieved from database.
        @param res row to set from
    */
    public _MFGF_QUOTE_LINE(ResultSet res)
        throws SQLException
    {
        set(res);
    }

    /**
     * Builds an empty record marked new; clearKeys resets the same three key columns that clear
     * has just reset.
     */
    public _MFGF_QUOTE_LINE()
        throws SQLException
    {
        // Passing a null connection works because neither clear nor clearKeys uses its connection
        // argument.
        clear(null/*conn*/);
        clearKeys(null/*conn*/);
    }

    /** Return value from column.
    */
    public String get(String strColumnName)
    {
        // Names match without regard to case, so "linenumber" works. Int columns come back as
        // text, for example 7 becomes "7". An unknown name gives null, and a null name throws
        // NullPointerException at the first compareToIgnoreCase.
        if (strColumnName.compareToIgnoreCase("REPQuoteDBID") == 0)
            return(strREPQuoteDBID);
        if (strColumnName.compareToIgnoreCase("REPQuoteID") == 0)
            return("" + nREPQuoteID);
        if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
            return("" + nLineNumber);
        if (strColumnName.compareToIgnoreCase("QuoteLineCode") == 0)
            return(strQuoteLineCode);
        if (strColumnName.compareToIgnoreCase("LineUID") == 0)
            return("" + nLineUID);
        if (strColumnName.compareToIgnoreCase("Quantity") == 0)
            return("" + nQuantity);
        if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
            return(strFixtureType);
        if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
            return(strManufacturerID);
        if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
            return(strCatalogNumber);
        if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
            return("" + nUnitQuantityCount);
        if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
            return(strPartQuantity);
        return(null);
    }

    /** Set column as string
        @param strColumnName column name to set
        @param strValue value to set
    */
    public void setByName(String strColumnName, String strValue)
    {
        // Every test runs with no early return, and an unknown name changes nothing without any
        // error. Values go through the normal setters, so dirty tracking and length checks still
        // apply.
        if (strColumnName.compareToIgnoreCase("REPQuoteDBID") == 0)
            setREPQuoteDBID(strValue);
        if (strColumnName.compareToIgnoreCase("REPQuoteID") == 0)
            setREPQuoteID(intOrZero(strValue));
        if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
            setLineNumber(intOrZero(strValue));
        if (strColumnName.compareToIgnoreCase("QuoteLineCode") == 0)
            setQuoteLineCode(strValue);
        if (strColumnName.compareToIgnoreCase("LineUID") == 0)
            setLineUID(intOrZero(strValue));
        if (strColumnName.compareToIgnoreCase("Quantity") == 0)
            setQuantity(intOrZero(strValue));
        if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
            setFixtureType(strValue);
        if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
            setManufacturerID(strValue);
        if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
            setCatalogNumber(strValue);
        if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
            setUnitQuantityCount(intOrZero(strValue));
        if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
            setPartQuantity(strValue);
    }

    /** Return value from column index.
    */
    public String get(int nColIndex)
    {
        // Goes through the getters, so the result matches get(String). Any index outside 1 to 11
        // gives null.
        if (nColIndex == DB_COL_REPQuoteDBID)
            return(getREPQuoteDBID());
        if (nColIndex == DB_COL_REPQuoteID)
            return("" + getREPQuoteID());
        if (nColIndex == DB_COL_LineNumber)
            return("" + getLineNumber());
        if (nColIndex == DB_COL_QuoteLineCode)
            return(getQuoteLineCode());
        if (nColIndex == DB_COL_LineUID)
            return("" + getLineUID());
        if (nColIndex == DB_COL_Quantity)
            return("" + getQuantity());
        if (nColIndex == DB_COL_FixtureType)
            return(getFixtureType());
        if (nColIndex == DB_COL_ManufacturerID)
            return(getManufacturerID());
        if (nColIndex == DB_COL_CatalogNumber)
            return(getCatalogNumber());
        if (nColIndex == DB_COL_UnitQuantityCount)
            return("" + getUnitQuantityCount());
        if (nColIndex == DB_COL_PartQuantity)
            return(getPartQuantity());
        /* Column index doesnt exist */
        return(null);
    }

    /** Get specified field length.
        @param nColIndex column to get length of
    */
    public int getFieldLength(int nColIndex)
    {
        // Text columns report the same widths their setters pass to testLenAndSet. Int columns and
        // unknown indexes both give -1, so a caller cannot tell them apart from the result alone.
        if (nColIndex == DB_COL_REPQuoteDBID)
            return(32);
        if (nColIndex == DB_COL_REPQuoteID)
            return(-1);
        if (nColIndex == DB_COL_LineNumber)
            return(-1);
        if (nColIndex == DB_COL_QuoteLineCode)
            return(1);
        if (nColIndex == DB_COL_LineUID)
            return(-1);
        if (nColIndex == DB_COL_Quantity)
            return(-1);
        if (nColIndex == DB_COL_FixtureType)
            return(32);
        if (nColIndex == DB_COL_ManufacturerID)
            return(32);
        if (nColIndex == DB_COL_CatalogNumber)
            return(256);
        if (nColIndex == DB_COL_UnitQuantityCount)
            return(-1);
        if (nColIndex == DB_COL_PartQuantity)
            return(2);
        /* Column doesn't exist */
        return(-1);
    }

    /** Get specified field length.
        @param strColumnName column to get length of
    */
    public int getFieldLength(String strColumnName)
    {
        // Mirrors the index version name for name; if a width changes, update both methods and the
        // matching setter together.
        if (strColumnName.compareToIgnoreCase("REPQuoteDBID") == 0)
            return(32);
        if (strColumnName.compareToIgnoreCase("REPQuoteID") == 0)
            return(-1);
        if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
            return(-1);
        if (strColumnName.compareToIgnoreCase("QuoteLineCode") == 0)
            return(1);
        if (strColumnName.compareToIgnoreCase("LineUID") == 0)
            return(-1);
        if (strColumnName.compareToIgnoreCase("Quantity") == 0)
            return(-1);
        if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
            return(32);
        if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
            return(32);
        if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
            return(256);
        if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
            return(-1);
        if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
            return(2);
        /* Column doesn't exist */
        return(-1);
    }

    /**
     * Index version of setByName; an index outside 1 to 11 is silently ignored.
     */
    public void set(int nColIndex, String strValue)
    {
        if (nColIndex == DB_COL_REPQuoteDBID)
            setREPQuoteDBID(strValue);
        if (nColIndex == DB_COL_REPQuoteID)
            setREPQuoteID(intOrZero(strValue));
        if (nColIndex == DB_COL_LineNumber)
            setLineNumber(intOrZero(strValue));
        if (nColIndex == DB_COL_QuoteLineCode)
            setQuoteLineCode(strValue);
        if (nColIndex == DB_COL_LineUID)
            setLineUID(intOrZero(strValue));
        if (nColIndex == DB_COL_Quantity)
            setQuantity(intOrZero(strValue));
        if (nColIndex == DB_COL_FixtureType)
            setFixtureType(strValue);
        if (nColIndex == DB_COL_ManufacturerID)
            setManufacturerID(strValue);
        if (nColIndex == DB_COL_CatalogNumber)
            setCatalogNumber(strValue);
        if (nColIndex == DB_COL_UnitQuantityCount)
            setUnitQuantityCount(intOrZero(strValue));
        if (nColIndex == DB_COL_PartQuantity)
            setPartQuantity(strValue);
    }

    /**
       @return column list suitable for SELECT " + getSelectList() + ".
    */
    public String getSelectList()
    {
        // Instance form of getSelectListS, so callers holding an object get the same column list
        // as static callers.
        return(getSelectListS());
    }

    /**
       @return column list suitable for SELECT " + getSelectList() + ".
    */
    public static String getSelectListS()
    {
        // This order is what set(ResultSet) relies on when it reads by position. Moving a column
        // here without changing its DB_COL constant would load values into the wrong fields.
        return(conditionSelectListS("REPQUOTEDBID" + "," +
                                    "REPQUOTEID" + "," +
                                    "LINENUMBER" + "," +
                                    "QUOTELINECODE" + "," +
                                    "LINEUID" + "," +
                                    "QUANTITY" + "," +
                                    "FIXTURETYPE" + "," +
                                    "MANUFACTURERID" + "," +
                                    "CATALOGNUMBER" + "," +
                                    "UNITQUANTITYCOUNT" + "," +
                                    "PARTQUANTITY"));
    }

    /* Get table name */
    public String getTableName()
    {
        // Used to build the INSERT, UPDATE and DELETE statements; it must agree with
        // getTableNameS, which the static queries use.
        return("MFGF_QUOTE_LINE");
    }

    /* Get table name */
    public static String getTableNameS()
    {
        return("MFGF_QUOTE_LINE");
    }

    /**
       Clear out all the data.
    */
    public void clear(Connection conn)
        throws SQLException
    {
        // Marks the record new but leaves bDirty and the key copies as they were. Text columns
        // become "" rather than null.
        bNew = true;

        /* Zero out columns */
        strREPQuoteDBID = "";
        nREPQuoteID = 0;
        nLineNumber = 0;
        strQuoteLineCode = "";
        nLineUID = 0;
        nQuantity = 0;
        strFixtureType = "";
        strManufacturerID = "";
        strCatalogNumber = "";
        nUnitQuantityCount = 0;
        strPartQuantity = "";
    }

    /**
       Set keys to default value
    */
    public void clearKeys(Connection conn)
        throws SQLException
    {
        // Resets the key column values, not the strKey and nKey copies, so getWhereFilter still
        // targets the old row afterwards.
        bNew = true;
        strREPQuoteDBID = "";
        nREPQuoteID = 0;
        nLineNumber = 0;
    }

    /** 
        The current row pointed to by res is copied in to this object.
        @param res recordset to get row to set from. Use next() and set() to copy all rows.
    */
    public void set(ResultSet res)
        throws SQLException
    {
        // The record now matches the database, so it is marked neither new nor dirty. Columns are
        // read by position, which means res must come from a query that uses getSelectListS
        // ordering.
        bNew = false;
        bDirty = false;

        // Text columns that are not null are right-trimmed, so a padded value such as "AB   "
        // becomes "AB". A SQL NULL stays null.
        strREPQuoteDBID = res.getString(DB_COL_REPQuoteDBID);
        if (strREPQuoteDBID != null)
            strREPQuoteDBID = StringExtras.rtrim(strREPQuoteDBID);
        nREPQuoteID = res.getInt(DB_COL_REPQuoteID);
        nLineNumber = res.getInt(DB_COL_LineNumber);
        strQuoteLineCode = res.getString(DB_COL_QuoteLineCode);
        if (strQuoteLineCode != null)
            strQuoteLineCode = StringExtras.rtrim(strQuoteLineCode);
        nLineUID = res.getInt(DB_COL_LineUID);
        nQuantity = res.getInt(DB_COL_Quantity);
        strFixtureType = res.getString(DB_COL_FixtureType);
        if (strFixtureType != null)
            strFixtureType = StringExtras.rtrim(strFixtureType);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null)
            strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strCatalogNumber = res.getString(DB_COL_CatalogNumber);
        if (strCatalogNumber != null)
            strCatalogNumber = StringExtras.rtrim(strCatalogNumber);
        nUnitQuantityCount = res.getInt(DB_COL_UnitQuantityCount);
        strPartQuantity = res.getString(DB_COL_PartQuantity);
        if (strPartQuantity != null)
            strPartQuantity = StringExtras.rtrim(strPartQuantity);

        /* copy keys for update */
        strKeyREPQuoteDBID = strREPQuoteDBID;
        // Capturing the keys here lets update and delete find this row even if the key fields are
        // changed later.
        nKeyREPQuoteID = nREPQuoteID;
        nKeyLineNumber = nLineNumber;
    }

    /**
     * Copies only column values, assigning fields directly and skipping the setters. That means no
     * length check, bDirty is not set, and bNew and the key copies of this object are left
     * unchanged.
     */
    public void copyAll(_MFGF_QUOTE_LINE obj)
    {
        strREPQuoteDBID = obj.strREPQuoteDBID;
        nREPQuoteID = obj.nREPQuoteID;
        nLineNumber = obj.nLineNumber;
        strQuoteLineCode = obj.strQuoteLineCode;
        nLineUID = obj.nLineUID;
        nQuantity = obj.nQuantity;
        strFixtureType = obj.strFixtureType;
        strManufacturerID = obj.strManufacturerID;
        strCatalogNumber = obj.strCatalogNumber;
        nUnitQuantityCount = obj.nUnitQuantityCount;
        strPartQuantity = obj.strPartQuantity;
    }

    /**
       Insert the current object
    */
    public void insert(Connection conn)
        throws SQLException
    {
        // preInsert runs before the SQL is built, so it can still adjust field values that will be
        // bound.
        preInsert(conn);
        String strQuery = ("INSERT INTO " + getTableName() + "(" + conditionSelectListS("REPQUOTEDBID" + "," +
                                                                                        "REPQUOTEID" + "," +
                                                                                        "LINENUMBER" + "," +
                                                                                        "QUOTELINECODE" + "," +
                                                                                        "LINEUID" + "," +
                                                                                        "QUANTITY" + "," +
                                                                                        "FIXTURETYPE" + "," +
                                                                                        "MANUFACTURERID" + "," +
                                                                                        "CATALOGNUMBER" + "," +
                                                                                        "UNITQUANTITYCOUNT" + "," +
                                                                                        "PARTQUANTITY")
                           + ")VALUES(?,?,?,?,?,?,?,?,?,?,?)");
        // Each parameter index equals the column position in the INSERT list above.
        // Try-with-resources closes the statement even on failure. If execute throws, the key
        // copies, flags and postInsert below are all skipped.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_REPQuoteDBID, strREPQuoteDBID);
            stmt.setInt(DB_COL_REPQuoteID, nREPQuoteID);
            stmt.setInt(DB_COL_LineNumber, nLineNumber);
            stmt.setString(DB_COL_QuoteLineCode, strQuoteLineCode);
            stmt.setInt(DB_COL_LineUID, nLineUID);
            stmt.setInt(DB_COL_Quantity, nQuantity);
            stmt.setString(DB_COL_FixtureType, strFixtureType);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
            stmt.setInt(DB_COL_UnitQuantityCount, nUnitQuantityCount);
            stmt.setString(DB_COL_PartQuantity, strPartQuantity);
            stmt.execute();
	};
	
        /* set keys for future updates and delete */
        strKeyREPQuoteDBID = strREPQuoteDBID;
        // The new key becomes the stored key, so a later update or delete targets the row just
        // inserted.
        nKeyREPQuoteID = nREPQuoteID;
        nKeyLineNumber = nLineNumber;

        /* now in database so not dirty or new */
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
       Update current object
    */
    public void update(Connection conn)
        throws SQLException
    {
        // preUpdate runs before the WHERE clause is built from the stored keys.
        preUpdate(conn);
        // The SET list includes the key columns, so changing REPQuoteDBID, REPQuoteID or
        // LineNumber moves the row. The WHERE clause uses the stored key copies, which identify
        // the row as last loaded, inserted or updated.
        String strQuery = ("UPDATE " + getTableName() + " SET "
                         + conditionSelectListS("REPQUOTEDBID=?,REPQUOTEID=?,LINENUMBER=?,QUOTELINECODE=?,LINEUID=?,QUANTITY=?,FIXTURETYPE=?,MANUFACTURERID=?,CATALOGNUMBER=?,UNITQUANTITYCOUNT=?,PARTQUANTITY=? ") 
                          + getWhereFilter(conn));
        // Parameters 1 to 11 fill the SET placeholders in order; the WHERE text has no
        // placeholders. The dirty flag and key copies change only after execute succeeds, and bNew
        // is left untouched.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_REPQuoteDBID, strREPQuoteDBID);
            stmt.setInt(DB_COL_REPQuoteID, nREPQuoteID);
            stmt.setInt(DB_COL_LineNumber, nLineNumber);
            stmt.setString(DB_COL_QuoteLineCode, strQuoteLineCode);
            stmt.setInt(DB_COL_LineUID, nLineUID);
            stmt.setInt(DB_COL_Quantity, nQuantity);
            stmt.setString(DB_COL_FixtureType, strFixtureType);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
            stmt.setInt(DB_COL_UnitQuantityCount, nUnitQuantityCount);
            stmt.setString(DB_COL_PartQuantity, strPartQuantity);
            stmt.execute();
	    /* no longer dirty */
	    bDirty = false;
	    strKeyREPQuoteDBID = strREPQuoteDBID;
	    nKeyREPQuoteID = nREPQuoteID;
	    nKeyLineNumber = nLineNumber;
	};

        // Runs after the statement is closed; if execute threw, this hook is never reached.
        postUpdate(conn);
    }

    /**
       Get where filter list for update and delete
       @return where clause matching the stored keys
    */
    public String getWhereFilter(Connection conn)
    {
        // This filter is built from the strKey/nKey copies, not the current column values. Those
        // copies are set only by set(ResultSet), insert and update, and the values are embedded as text
        // through quote rather than bound as parameters.
        String strQuery = (" WHERE "
                           + "REPQuoteDBID = " + quote(conn, strKeyREPQuoteDBID) + " AND "
                           + "REPQuoteID = " + quote(conn, nKeyREPQuoteID) + " AND "
                           + "LineNumber = " + quote(conn, nKeyLineNumber));
        return(strQuery);
     }

    /**
       Delete the current object
    */
    public void delete(Connection conn)
        throws SQLException
    {
        // A plain Statement is enough because getWhereFilter supplies the WHERE clause as finished
        // text. If execute throws, the flags and postDelete are skipped. Afterwards bNew and the
        // key copies keep their values.
        preDelete(conn);
        String strQuery = ("DELETE FROM " + getTableName() + getWhereFilter(conn));
    	try (Statement stmt=conn.createStatement()) {
    	    stmt.execute(strQuery);
    	};	

        /* Not marked as dirty because it's deleted */
        bDirty = false;
        postDelete(conn);
    }

    /**
     * Text getters can return null after set(ResultSet) read a SQL NULL; after clear they return
     * "".
     */
    public String getREPQuoteDBID() { return strREPQuoteDBID; }
    public int getREPQuoteID() { return nREPQuoteID; }
    public int getLineNumber() { return nLineNumber; }
    public String getQuoteLineCode() { return strQuoteLineCode; }
    public int getLineUID() { return nLineUID; }
    public int getQuantity() { return nQuantity; }
    public String getFixtureType() { return strFixtureType; }
    public String getManufacturerID() { return strManufacturerID; }
    public String getCatalogNumber() { return strCatalogNumber; }
    public int getUnitQuantityCount() { return nUnitQuantityCount; }
    public String getPartQuantity() { return strPartQuantity; }
    /**
     * Assigns only when isChange reports a difference, so setting the current value leaves a clean
     * record clean. The limit of 32 matches getFieldLength.
     */
    public void setREPQuoteDBID(String strValue)
    {
        if (this.isChange(this.strREPQuoteDBID, strValue)) {
            this.strREPQuoteDBID = this.testLenAndSet(strValue, 32);
            bDirty = true;
        }
    }
    /**
     * Int setters compare with != and check no range; any int, including negative values, is
     * accepted and marks the record dirty if it differs.
     */
    public void setREPQuoteID(int nValue)
    {
        if (this.nREPQuoteID != nValue) {
            this.nREPQuoteID = nValue;
            bDirty = true;
        }
    }
    public void setLineNumber(int nValue)
    {
        if (this.nLineNumber != nValue) {
            this.nLineNumber = nValue;
            bDirty = true;
        }
    }
    public void setQuoteLineCode(String strValue)
    {
        if (this.isChange(this.strQuoteLineCode, strValue)) {
            // Width 1 matches getFieldLength for QuoteLineCode.
            this.strQuoteLineCode = this.testLenAndSet(strValue, 1);
            bDirty = true;
        }
    }
    public void setLineUID(int nValue)
    {
        if (this.nLineUID != nValue) {
            this.nLineUID = nValue;
            bDirty = true;
        }
    }
    public void setQuantity(int nValue)
    {
        if (this.nQuantity != nValue) {
            this.nQuantity = nValue;
            bDirty = true;
        }
    }
    public void setFixtureType(String strValue)
    {
        if (this.isChange(this.strFixtureType, strValue)) {
            this.strFixtureType = this.testLenAndSet(strValue, 32);
            bDirty = true;
        }
    }
    public void setManufacturerID(String strValue)
    {
        if (this.isChange(this.strManufacturerID, strValue)) {
            this.strManufacturerID = this.testLenAndSet(strValue, 32);
            bDirty = true;
        }
    }
    public void setCatalogNumber(String strValue)
    {
        if (this.isChange(this.strCatalogNumber, strValue)) {
            // Width 256 matches getFieldLength for CatalogNumber, the widest text column.
            this.strCatalogNumber = this.testLenAndSet(strValue, 256);
            bDirty = true;
        }
    }
    public void setUnitQuantityCount(int nValue)
    {
        if (this.nUnitQuantityCount != nValue) {
            this.nUnitQuantityCount = nValue;
            bDirty = true;
        }
    }
    public void setPartQuantity(String strValue)
    {
        if (this.isChange(this.strPartQuantity, strValue)) {
            // Width 2 matches getFieldLength for PartQuantity.
            this.strPartQuantity = this.testLenAndSet(strValue, 2);
            bDirty = true;
        }
    }

    /**
     * closeOnCompletion ties the statement's life to the returned ResultSet, so the caller must
     * close the ResultSet to release both. Each row can be loaded with set(ResultSet) or the
     * ResultSet constructor.
     */
    public static ResultSet getAllRowsR(Connection conn)
        throws SQLException
    {
    	Statement stmt=conn.createStatement();
    	stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return(stmt.executeQuery(strQuery));
        }
        catch (SQLException e)
        {
            // When the query fails no ResultSet exists to trigger closeOnCompletion, so the
            // statement is closed here before rethrowing.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null strREPQuoteDBID drops that condition, but the two int conditions are always applied,
     * so 0 matches only rows whose value is 0. For example, (null, 12, 4) filters on REPQuoteID
     * and LineNumber only. strWhere switches from " WHERE " to " AND " after the first condition
     * added.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strREPQuoteDBID, int nREPQuoteID, int nLineNumber)
        throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        if (strREPQuoteDBID != null) {
            strQuery = strQuery + strWhere + " REPQuoteDBID = " + quote(conn, strREPQuoteDBID);			       strWhere = " AND ";
        }
        strQuery = strQuery + strWhere + " REPQuoteID = " + quote(conn, nREPQuoteID);                              strWhere = " AND ";

        strQuery = strQuery + strWhere + " LineNumber = " + quote(conn, nLineNumber);                              strWhere = " AND ";

    	// Same ownership rule as getAllRowsR: closing the returned ResultSet also closes this
    	// statement, and a failed query closes it in the catch block.
    	Statement stmt=conn.createStatement();
    	stmt.closeOnCompletion();
        try
        {
            return(stmt.executeQuery(strQuery));
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

}
