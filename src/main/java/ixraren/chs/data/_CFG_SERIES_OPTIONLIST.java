package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * <p> Title: _CFG_SERIES_OPTIONLIST </p>
 * <p> Description: Object definition of the CFG_SERIES_OPTIONLIST table</p>
 */
public abstract class _CFG_SERIES_OPTIONLIST extends DBObject {

    /**
     * JDBC column indexes are 1-based and follow the order of getSelectListS; set(ResultSet) reads
     * by these numbers, so the list and these constants must change together.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_SeriesID = 2;
    public static final int DB_COL_SequenceID = 3;
    public static final int DB_COL_ItemCode = 4;
    public static final int DB_COL_Description = 5;
    public static final int DB_COL_BaseCost = 6;
    public static final int DB_COL_BaseSell = 7;
    public static final int DB_COL_OverageableSell = 8;
    public static final int DB_COL_ConsultFactory = 9;

    /**
     * Key values as last loaded, inserted or updated. Update and delete build their WHERE clause from these
     * copies, not from the current fields, so changing a key column and then calling update
     * rewrites the stored row rather than looking for the new key.
     */
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeySequenceID;
    protected String strKeyItemCode;

    protected String strDBID;
    protected int nSeriesID;
    protected int nSequenceID;
    protected String strItemCode;
    protected String strDescription;
    protected java.math.BigDecimal bdBaseCost;
    protected java.math.BigDecimal bdBaseSell;
    protected java.math.BigDecimal bdOverageableSell;
    protected String strConsultFactory;

    /**
     * Construct an instance using the passed in result set
     *
     * @param res
     * @throws java.sql.SQLException
     */
    public _CFG_SERIES_OPTIONLIST(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Construct an instance with all default values.
     *
     * @throws java.sql.SQLException
     */
    public _CFG_SERIES_OPTIONLIST()
            throws SQLException {
        // Neither clear call touches the strKey copies, so a new object has no key filter until it
        // is inserted, loaded or updated.
        clear((Connection) (null));
        clearKeys((Connection) (null));
    }

    /**
     * get the value of the field by name
     *
     * @param name
     */
    @Override
    public String get(String name) {
        // A null name throws here; an unknown name falls through and returns null.
        if (name.compareToIgnoreCase("DBID") == 0) {
            return strDBID;
        }
        if (name.compareToIgnoreCase("SeriesID") == 0) {
            // Integer fields always come back as text, so 0 gives "0" and never null.
            return ("" + nSeriesID);
        }
        if (name.compareToIgnoreCase("SequenceID") == 0) {
            return ("" + nSequenceID);
        }
        if (name.compareToIgnoreCase("ItemCode") == 0) {
            return strItemCode;
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            return strDescription;
        }
        if (name.compareToIgnoreCase("BaseCost") == 0) {
            // Decimals can be null after loading a SQL NULL row, so null is passed through instead
            // of calling toString.
            return (bdBaseCost == null) ? null : bdBaseCost.toString();
        }
        if (name.compareToIgnoreCase("BaseSell") == 0) {
            return (bdBaseSell == null) ? null : bdBaseSell.toString();
        }
        if (name.compareToIgnoreCase("OverageableSell") == 0) {
            return (bdOverageableSell == null) ? null : bdOverageableSell.toString();
        }
        if (name.compareToIgnoreCase("ConsultFactory") == 0) {
            return strConsultFactory;
        }
        return null;
    }

    /**
     * Put a value by field name
     *
     * @param name
     * @param strValue
     */
    @Override
    public void setByName(String name, String strValue) {
        // The checks are not chained with else, but the names differ, so at most one setter runs.
        // An unknown name is ignored without error.
        if (name.compareToIgnoreCase("DBID") == 0) {
            setDBID(strValue);
        }
        if (name.compareToIgnoreCase("SeriesID") == 0) {
            setSeriesID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("SequenceID") == 0) {
            setSequenceID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("ItemCode") == 0) {
            setItemCode(strValue);
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            setDescription(strValue);
        }
        if (name.compareToIgnoreCase("BaseCost") == 0) {
            setBaseCost(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("BaseSell") == 0) {
            setBaseSell(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("OverageableSell") == 0) {
            setOverageableSell(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("ConsultFactory") == 0) {
            setConsultFactory(strValue);
        }

    }

    /**
     * Get a value by the column index
     *
     * @param columnIndex
     * @return String the value
     */
    @Override
    public String get(int columnIndex) {
        // Same 1-based numbering as the DB_COL constants.
        if (columnIndex == DB_COL_DBID) {
            return getDBID();
        }
        if (columnIndex == DB_COL_SeriesID) {
            return ("" + getSeriesID());
        }
        if (columnIndex == DB_COL_SequenceID) {
            return ("" + getSequenceID());
        }
        if (columnIndex == DB_COL_ItemCode) {
            return getItemCode();
        }
        if (columnIndex == DB_COL_Description) {
            return getDescription();
        }
        if (columnIndex == DB_COL_BaseCost) {
            return getBaseCost() == null ? null : getBaseCost().toString();
        }
        if (columnIndex == DB_COL_BaseSell) {
            return getBaseSell() == null ? null : getBaseSell().toString();
        }
        if (columnIndex == DB_COL_OverageableSell) {
            return getOverageableSell() == null ? null : getOverageableSell().toString();
        }
        if (columnIndex == DB_COL_ConsultFactory) {
            return getConsultFactory();
        }

        return null;
    }

    /**
     * Returns the maximum size of any field
     *
     * @param columnIndex
     * @return integer field length or -1 for unknown
     */
    public int getFieldLength(int columnIndex) {
        // These limits match the ones the setters pass to testLenAndSet. The integer columns
        // report -1 because they have no text length.
        if (columnIndex == DB_COL_DBID) {
            return 32;
        }
        if (columnIndex == DB_COL_SeriesID) {
            return -1;
        }
        if (columnIndex == DB_COL_SequenceID) {
            return -1;
        }
        if (columnIndex == DB_COL_ItemCode) {
            return 32;
        }
        if (columnIndex == DB_COL_Description) {
            return 2048;
        }
        if (columnIndex == DB_COL_BaseCost) {
            // 10 matches the precision passed to doBDRounding in insert and update.
            return 10;
        }
        if (columnIndex == DB_COL_BaseSell) {
            return 10;
        }
        if (columnIndex == DB_COL_OverageableSell) {
            return 10;
        }
        if (columnIndex == DB_COL_ConsultFactory) {
            return 1;
        }

        return -1;
    }

    /**
     * Returns the maximum size of any named field
     *
     * @param name field name
     * @return integer field length or -1 for unknown
     */
    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("DBID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("SeriesID") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("SequenceID") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("ItemCode") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            return 2048;
        }
        if (name.compareToIgnoreCase("BaseCost") == 0) {
            return 10;
        }
        if (name.compareToIgnoreCase("BaseSell") == 0) {
            return 10;
        }
        if (name.compareToIgnoreCase("OverageableSell") == 0) {
            return 10;
        }
        if (name.compareToIgnoreCase("ConsultFactory") == 0) {
            return 1;
        }

        return -1;
    }

    /**
     * Set a field by index
     *
     * @param columnIndex
     * @param strValue to set
     */
    @Override
    public void set(int columnIndex, String strValue) {
        if (columnIndex == DB_COL_DBID) {
            setDBID(strValue);
        }
        if (columnIndex == DB_COL_SeriesID) {
            setSeriesID(intOrZero(strValue));
        }
        if (columnIndex == DB_COL_SequenceID) {
            setSequenceID(intOrZero(strValue));
        }
        if (columnIndex == DB_COL_ItemCode) {
            setItemCode(strValue);
        }
        if (columnIndex == DB_COL_Description) {
            setDescription(strValue);
        }
        if (columnIndex == DB_COL_BaseCost) {
            setBaseCost(bdOrZero(strValue));
        }
        if (columnIndex == DB_COL_BaseSell) {
            setBaseSell(bdOrZero(strValue));
        }
        if (columnIndex == DB_COL_OverageableSell) {
            setOverageableSell(bdOrZero(strValue));
        }
        if (columnIndex == DB_COL_ConsultFactory) {
            setConsultFactory(strValue);
        }

    }

    /**
     * Get the select list
     *
     * @return the column list for the table
     */
    @Override
    public String getSelectList() {
        // Delegates to the static form so that instances and static queries share one column list.
        return getSelectListS();
    }

    /**
     * Get the select list
     *
     * @return the column list for the table
     */
    public static String getSelectListS() {
        return conditionSelectListS("DBID,SERIESID,SEQUENCEID,ITEMCODE,DESCRIPTION,BASECOST,BASESELL,OVERAGEABLESELL,CONSULTFACTORY");
    }

    /**
     * Returns the table this class maps to
     *
     * @return the table name
     */
    @Override
    public String getTableName() {
        return "CFG_SERIES_OPTIONLIST";
    }

    /**
     * Returns the table this class maps to
     *
     * @return the table name
     */
    public static String getTableNameS() {
        return "CFG_SERIES_OPTIONLIST";
    }

    /**
     * Clear all values including all keys
     *
     * @param conn
     * @throws java.sql.SQLException
     */
    @Override
    public void clear(Connection conn)
            throws SQLException {
        // Decimals reset to ZERO, not null, unlike a load of a NULL column.
        bNew = true;
        strDBID = "";
        nSeriesID = 0;
        nSequenceID = 0;
        strItemCode = "";
        strDescription = "";
        bdBaseCost = BigDecimal.ZERO;
        bdBaseSell = BigDecimal.ZERO;
        bdOverageableSell = BigDecimal.ZERO;
        strConsultFactory = "";
    }

    /**
     * Clear all keys
     *
     * @param conn
     * @throws java.sql.SQLException
     */
    public void clearKeys(Connection conn)
            throws SQLException {
        // Resets only the current key columns, not the strKey copies. The constructor runs it
        // after clear, which has already reset the same fields.
        bNew = true;

        strDBID = "";
        nSeriesID = 0;
        nSequenceID = 0;
        strItemCode = "";
    }

    /**
     * Set the values in this object from the current row of the result set
     *
     * @param res
     * @throws java.sql.SQLException
     */
    public void set(ResultSet res)
            throws SQLException {
        // A freshly loaded row counts as stored and unchanged.
        bNew = false;
        bDirty = false;

        // read all the select list out in the order the columns are in the database
        strDBID = res.getString(DB_COL_DBID);
        // Only non-null strings are trimmed; a SQL NULL stays null.
        if (strDBID != null) {
            strDBID = StringExtras.rtrim(strDBID);
        }
        // getInt gives 0 for SQL NULL, so a null SeriesID or SequenceID cannot be told apart from
        // 0.
        nSeriesID = res.getInt(DB_COL_SeriesID);
        nSequenceID = res.getInt(DB_COL_SequenceID);
        strItemCode = res.getString(DB_COL_ItemCode);
        if (strItemCode != null) {
            strItemCode = StringExtras.rtrim(strItemCode);
        }
        strDescription = res.getString(DB_COL_Description);
        if (strDescription != null) {
            strDescription = StringExtras.rtrim(strDescription);
        }
        // getBigDecimal gives null for SQL NULL, so these three fields may be null after a load.
        bdBaseCost = res.getBigDecimal(DB_COL_BaseCost);
        bdBaseSell = res.getBigDecimal(DB_COL_BaseSell);
        bdOverageableSell = res.getBigDecimal(DB_COL_OverageableSell);
        strConsultFactory = res.getString(DB_COL_ConsultFactory);
        if (strConsultFactory != null) {
            strConsultFactory = StringExtras.rtrim(strConsultFactory);
        }

        // set the key values from the new values 
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;
    }

    /**
     * copy all the fields excluding the keys
     *
     * @param obj
     */
    public void copyAll(_CFG_SERIES_OPTIONLIST obj) {
        // Only the current fields are copied. This object's strKey copies, bNew and bDirty stay as
        // they were, so a later update still targets this object's own row. Assigning fields
        // directly skips the length checks and does not set bDirty.
        strDBID = obj.strDBID;
        nSeriesID = obj.nSeriesID;
        nSequenceID = obj.nSequenceID;
        strItemCode = obj.strItemCode;
        strDescription = obj.strDescription;
        bdBaseCost = obj.bdBaseCost;
        bdBaseSell = obj.bdBaseSell;
        bdOverageableSell = obj.bdOverageableSell;
        strConsultFactory = obj.strConsultFactory;
    }

    /**
     * Insert the current values into the table
     *
     * @param conn
     * @throws java.sql.SQLException
     */
    @Override
    public void insert(Connection conn)
            throws SQLException {
        preInsert(conn);

        // The column order here must match the parameter indexes set below.
        String strQuery = "INSERT INTO " + getTableName() + "("
                + conditionSelectListS("DBID,SERIESID,SEQUENCEID,ITEMCODE,DESCRIPTION,BASECOST,BASESELL,OVERAGEABLESELL,CONSULTFACTORY")
                + ")VALUES(?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_SeriesID, nSeriesID);
            stmt.setInt(DB_COL_SequenceID, nSequenceID);
            stmt.setString(DB_COL_ItemCode, strItemCode);
            stmt.setString(DB_COL_Description, strDescription);
            // Decimals are rounded on write, not when set, so the in-memory value may carry more
            // digits than the stored one.
            stmt.setBigDecimal(DB_COL_BaseCost, doBDRounding("BaseCost", bdBaseCost, 10, 2));
            stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
            stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
            stmt.setString(DB_COL_ConsultFactory, strConsultFactory);
            stmt.execute();
        }

        // Keys are captured only after execute succeeds. If it throws, the keys, flags and
        // postInsert are left untouched.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;

        bDirty = false;
        bNew = false;

        postInsert(conn);
    }

    /**
     * Update the current values in the table
     *
     * @param conn
     * @throws java.sql.SQLException
     */
    @Override
    public void update(Connection conn)
            throws SQLException {
        preUpdate(conn);

        // The SET list includes the key columns, so a key change is written. The WHERE part comes
        // from the strKey copies.
        String strQuery = "UPDATE " + getTableName() + " SET "
                + conditionSelectListS("DBID=?,SERIESID=?,SEQUENCEID=?,ITEMCODE=?,DESCRIPTION=?,BASECOST=?,BASESELL=?,OVERAGEABLESELL=?,CONSULTFACTORY=? ")
                + getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_SeriesID, nSeriesID);
            stmt.setInt(DB_COL_SequenceID, nSequenceID);
            stmt.setString(DB_COL_ItemCode, strItemCode);
            stmt.setString(DB_COL_Description, strDescription);
            stmt.setBigDecimal(DB_COL_BaseCost, doBDRounding("BaseCost", bdBaseCost, 10, 2));
            stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
            stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
            stmt.setString(DB_COL_ConsultFactory, strConsultFactory);
            stmt.execute();
            // Cleared only after execute returns; a failed update leaves the object dirty.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeySeriesID = nSeriesID;
            nKeySequenceID = nSequenceID;
            strKeyItemCode = strItemCode;
        }

        postUpdate(conn);
    }

    /**
     * Get the where filter
     *
     * @param conn
     * @return string suitable for where key filter
     */
    public String getWhereFilter(Connection conn) {
        // Values are quoted into the SQL text rather than bound as parameters. The integer keys go
        // through the int form of quote.
        String strQuery = " WHERE DBID = "
                + quote(conn, strKeyDBID)
                + " AND SeriesID = "
                + quote(conn, nKeySeriesID)
                + " AND SequenceID = "
                + quote(conn, nKeySequenceID)
                + " AND ItemCode = "
                + quote(conn, strKeyItemCode);
        return strQuery;
    }

    /**
     * Delete the current values in the table matching the keys
     *
     * @param conn
     * @throws java.sql.SQLException
     */
    @Override
    public void delete(Connection conn)
            throws SQLException {
        preDelete(conn);

        // bNew is not reset, so the object still reads as stored after its row is deleted.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;

        postDelete(conn);
    }

    /**
     * Returns field "DBID"
     *
     * @return String
     */
    public String getDBID() {
        return strDBID;
    }

    /**
     * Returns field "SeriesID"
     *
     * @return int
     */
    public int getSeriesID() {
        return nSeriesID;
    }

    /**
     * Returns field "SequenceID"
     *
     * @return int
     */
    public int getSequenceID() {
        return nSequenceID;
    }

    /**
     * Returns field "ItemCode"
     *
     * @return String
     */
    public String getItemCode() {
        return strItemCode;
    }

    /**
     * Returns field "Description"
     *
     * @return String
     */
    public String getDescription() {
        return strDescription;
    }

    /**
     * Returns field "BaseCost"
     *
     * @return BigDecimal
     */
    public java.math.BigDecimal getBaseCost() {
        return bdBaseCost;
    }

    /**
     * Returns field "BaseSell"
     *
     * @return BigDecimal
     */
    public java.math.BigDecimal getBaseSell() {
        return bdBaseSell;
    }

    /**
     * Returns field "OverageableSell"
     *
     * @return BigDecimal
     */
    public java.math.BigDecimal getOverageableSell() {
        return bdOverageableSell;
    }

    /**
     * Returns field "ConsultFactory"
     *
     * @return String
     */
    public String getConsultFactory() {
        return strConsultFactory;
    }

    /**
     * Sets field "DBID" to the value of the parameter.
     *
     * @param strDBID
     */
    public void setDBID(String strDBID) {
        // Length is checked and dirty is set only when the value actually changes.
        if (isChange(this.strDBID, strDBID)) {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }

    /**
     * Sets field "SeriesID" to the value of the parameter.
     *
     * @param nSeriesID
     */
    public void setSeriesID(int nSeriesID) {
        // Plain int comparison; setting the same number leaves bDirty alone.
        if (this.nSeriesID != nSeriesID) {
            this.nSeriesID = nSeriesID;
            bDirty = true;
        }
    }

    /**
     * Sets field "SequenceID" to the value of the parameter.
     *
     * @param nSequenceID
     */
    public void setSequenceID(int nSequenceID) {
        if (this.nSequenceID != nSequenceID) {
            this.nSequenceID = nSequenceID;
            bDirty = true;
        }
    }

    /**
     * Sets field "ItemCode" to the value of the parameter.
     *
     * @param strItemCode
     */
    public void setItemCode(String strItemCode) {
        if (isChange(this.strItemCode, strItemCode)) {
            this.strItemCode = testLenAndSet(strItemCode, 32);
            bDirty = true;
        }
    }

    /**
     * Sets field "Description" to the value of the parameter.
     *
     * @param strDescription
     */
    public void setDescription(String strDescription) {
        if (isChange(this.strDescription, strDescription)) {
            this.strDescription = testLenAndSet(strDescription, 2048);
            bDirty = true;
        }
    }

    /**
     * Sets field "BaseCost" to the value of the parameter.
     *
     * @param bdBaseCost
     */
    public void setBaseCost(java.math.BigDecimal bdBaseCost) {
        // There is no length check on decimals; rounding to 10 and 2 happens at insert or update
        // time.
        if (isChange(this.bdBaseCost, bdBaseCost)) {
            this.bdBaseCost = bdBaseCost;
            bDirty = true;
        }
    }

    /**
     * Sets field "BaseSell" to the value of the parameter.
     *
     * @param bdBaseSell
     */
    public void setBaseSell(java.math.BigDecimal bdBaseSell) {
        if (isChange(this.bdBaseSell, bdBaseSell)) {
            this.bdBaseSell = bdBaseSell;
            bDirty = true;
        }
    }

    /**
     * Sets field "OverageableSell" to the value of the parameter.
     *
     * @param bdOverageableSell
     */
    public void setOverageableSell(java.math.BigDecimal bdOverageableSell) {
        if (isChange(this.bdOverageableSell, bdOverageableSell)) {
            this.bdOverageableSell = bdOverageableSell;
            bDirty = true;
        }
    }

    /**
     * Sets field "ConsultFactory" to the value of the parameter.
     *
     * @param strConsultFactory
     */
    public void setConsultFactory(String strConsultFactory) {
        if (isChange(this.strConsultFactory, strConsultFactory)) {
            // Limited to a single character, matching getFieldLength for column 9.
            this.strConsultFactory = testLenAndSet(strConsultFactory, 1);
            bDirty = true;
        }
    }

    /**
     * This function returns a result set for all the items in the table.
     *
     * @param conn
     * @return a result set of all rows or a blank result set if the table is empty
     * @exception java.sql.SQLException
     */
    public static ResultSet getAllRowsR(Connection conn)
            throws SQLException {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        // Columns come back in getSelectListS order, so each row can be passed to set(ResultSet)
        // or the ResultSet constructor.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * This function returns a result set of the rows whose keys equal the
     * passed in values; a null text key is left out of the filter
     * @param conn
     * @param strDBID
     * @param nSeriesID
     * @param nSequenceID
     * @param strItemCode
     * @return a result set of rows that match or a blank result set if none do
     * @exception java.sql.SQLException
     */
    public static ResultSet getMatchingRowsR(Connection conn,
            String strDBID,
            int nSeriesID,
            int nSequenceID,
            String strItemCode)
            throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // Only null skips a text key. Any other string, including an empty one, adds an equality
        // test.
        if (strDBID != null) {
            strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        // The integer keys are always filtered, so they cannot be left out; passing 0 matches only
        // rows stored with 0. For example, (conn, null, 5, 1, null) gives "... WHERE SeriesID = <5
        // quoted> AND SequenceID = <1 quoted>".
        strQuery = strQuery + strWhere + " SeriesID = " + quote(conn, nSeriesID);
        strWhere = " AND ";
        strQuery = strQuery + strWhere + " SequenceID = " + quote(conn, nSequenceID);
        strWhere = " AND ";
        if (strItemCode != null) {
            strQuery = strQuery + strWhere + " ItemCode = " + quote(conn, strItemCode);
            strWhere = " AND ";
        }

        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

}
