/*
 * Maps one row of CHSC_REPRESENTATIVEACCOUNTS, keyed by RepresentativeID plus ManufacturerID, onto
 * the fields of an abstract DBObject subclass. A row comes in through set(ResultSet) or the
 * ResultSet constructor, and it changes through the typed setters or the name-based and
 * index-based setters. It goes back to the table through insert, update or delete, each run
 * between the base class pre and post hooks. Setters raise bDirty only when a value actually
 * changes, and set(ResultSet), insert and update clear it. The strKey fields keep the stored key,
 * so update and delete still address the original row after key columns are edited.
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

public abstract class _CHSC_REPRESENTATIVEACCOUNTS extends DBObject {
    /**
     * Column numbers are 1-based and follow the order of getSelectListS, so get(int), set(int,
     * String) and getFieldLength(int) line up with the positions that set(ResultSet) reads.
     */
    public static final int DB_COL_RepresentativeID = 1;        /* Key Field */
    public static final int DB_COL_ManufacturerID = 2;  /* Key Field */
    public static final int DB_COL_AccountNumber = 3;
    public static final int DB_COL_DiscountLevel = 4;
    public static final int DB_COL_OverageSplit = 5;
    public static final int DB_COL_StdCommission = 6;
    public static final int DB_COL_SalesUserID = 7;
 
    /* Key values of the row this object was loaded from, inserted as or last updated to; getWhereFilter() uses them to address that row. */
    protected String strKeyRepresentativeID;    /* Key Field */
    protected String strKeyManufacturerID;      /* Key Field */


    /**
     * Current values. They can differ from the key copies above until insert(), update() or
     * set(ResultSet) copies them across.
     */
    protected String strRepresentativeID; // sql length 32
    protected String strManufacturerID; // sql length 32
    protected String strAccountNumber; // sql length 64
    protected int nDiscountLevel; // sql integer
    /**
     * Both decimals start as BigDecimal.ZERO after clear, but set(ResultSet) can leave them null
     * when the column is SQL NULL, which is why get() checks for null before calling toString.
     */
    protected BigDecimal bdOverageSplit; // sql decimal(5,2)
    protected BigDecimal bdStdCommission; // sql decimal(5,2)
    protected String strSalesUserID; // sql length 32

/**************************** Generic dynamic methods ***************************/

    public _CHSC_REPRESENTATIVEACCOUNTS(ResultSet res) throws SQLException {
        // The ResultSet must already be on a row and carry the columns in getSelectListS order,
        // because set reads them by position.
        super();
        set(res);
    }

    /**
     * Leaves the object marked new with empty strings and zeros, ready to be filled by setters and
     * then inserted.
     */
    public _CHSC_REPRESENTATIVEACCOUNTS() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }

    public String get(String name) {
        // Name matching ignores case, so "discountlevel" and "DiscountLevel" reach the same field.
        // A null name throws NullPointerException, and an unknown name returns null. DiscountLevel
        // comes back as its decimal text, so it is never null.
        if (name.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
        else if (name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
        else if (name.compareToIgnoreCase("AccountNumber") == 0) return strAccountNumber;
        else if (name.compareToIgnoreCase("DiscountLevel") == 0) return ""+nDiscountLevel;
        else if (name.compareToIgnoreCase("OverageSplit") == 0) return bdOverageSplit == null ? null : bdOverageSplit.toString();
        else if (name.compareToIgnoreCase("StdCommission") == 0) return bdStdCommission == null ? null : bdStdCommission.toString();
        else if (name.compareToIgnoreCase("SalesUserID") == 0) return strSalesUserID;
       return null;
    }

    /**
     * Each name matches at most one branch, so at most one setter runs, and an unknown name
     * changes nothing. Numeric text passes through intOrZero or bdOrZero before it reaches the
     * typed setter.
     */
    public void setByName(String name, String strValue) {
        if (name.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(strValue);
        if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
        if (name.compareToIgnoreCase("AccountNumber") == 0) setAccountNumber(strValue);
        if (name.compareToIgnoreCase("DiscountLevel") == 0) setDiscountLevel(intOrZero(strValue));
        if (name.compareToIgnoreCase("OverageSplit") == 0) setOverageSplit(bdOrZero(strValue));
        if (name.compareToIgnoreCase("StdCommission") == 0) setStdCommission(bdOrZero(strValue));
        if (name.compareToIgnoreCase("SalesUserID") == 0) setSalesUserID(strValue);
    }

    public String get(int nIndex) {
        if (nIndex == DB_COL_RepresentativeID) return getRepresentativeID();
        else if (nIndex == DB_COL_ManufacturerID) return getManufacturerID();
        else if (nIndex == DB_COL_AccountNumber) return getAccountNumber();
        else if (nIndex == DB_COL_DiscountLevel) return ""+getDiscountLevel();
        else if (nIndex == DB_COL_OverageSplit) return getOverageSplit()  == null ? null : getOverageSplit().toString();
        else if (nIndex == DB_COL_StdCommission) return getStdCommission()  == null ? null : getStdCommission().toString();
        else if (nIndex == DB_COL_SalesUserID) return getSalesUserID();
        else return null;
    }

    /* Returns maximal length of given field. Returns -1 when no limit applies. Fields are counted starting at 1. */
    public int getFieldLength(int nIndex) {
        // The two decimal columns report 5, the precision of decimal(5,2). Unknown indexes share
        // the -1 that DiscountLevel uses.
        if (nIndex == DB_COL_RepresentativeID) return 32; 
        else if (nIndex == DB_COL_ManufacturerID) return 32; 
        else if (nIndex == DB_COL_AccountNumber) return 64; 
        else if (nIndex == DB_COL_DiscountLevel) return -1; 
        else if (nIndex == DB_COL_OverageSplit) return 5; 
        else if (nIndex == DB_COL_StdCommission) return 5; 
        else if (nIndex == DB_COL_SalesUserID) return 32; 
        else return -1;
    }

    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("RepresentativeID") == 0) return 32; 
        else if (name.compareToIgnoreCase("ManufacturerID") == 0) return 32; 
        else if (name.compareToIgnoreCase("AccountNumber") == 0) return 64; 
        else if (name.compareToIgnoreCase("DiscountLevel") == 0) return -1; 
        else if (name.compareToIgnoreCase("OverageSplit") == 0) return 5;
        else if (name.compareToIgnoreCase("StdCommission") == 0) return 5;
        else if (name.compareToIgnoreCase("SalesUserID") == 0) return 32; 
        else return -1;
    }

    public void set(int nIndex, String strValue) {
        if (nIndex == DB_COL_RepresentativeID) setRepresentativeID(strValue);
        if (nIndex == DB_COL_ManufacturerID) setManufacturerID(strValue);
        if (nIndex == DB_COL_AccountNumber) setAccountNumber(strValue);
        if (nIndex == DB_COL_DiscountLevel) setDiscountLevel(intOrZero(strValue));
        if (nIndex == DB_COL_OverageSplit) setOverageSplit(bdOrZero(strValue));
        if (nIndex == DB_COL_StdCommission) setStdCommission(bdOrZero(strValue));
        if (nIndex == DB_COL_SalesUserID) setSalesUserID(strValue);
    }

    public String getSelectList() { return  getSelectListS();}

    public static String getSelectListS() {return  conditionSelectListS("REPRESENTATIVEID,MANUFACTURERID,ACCOUNTNUMBER,DISCOUNTLEVEL,OVERAGESPLIT,STDCOMMISSION,SALESUSERID");}

    public String getTableName() { return  getTableNameS();}

    public static String getTableNameS() {return "CHSC_REPRESENTATIVEACCOUNTS";}

    /* Resets all column values to empty defaults and marks the object as new. */
    public void clear(Connection conn) throws SQLException{
        // The conn argument is not used here. The strKey copies are not touched, so a later update
        // or delete still targets whatever key was last loaded or written.
        this.bNew = true;
        this.strRepresentativeID = ""; // sql length 32
        this.strManufacturerID = ""; // sql length 32
        this.strAccountNumber = ""; // sql length 64
        this.nDiscountLevel = 0; // sql integer
        this.bdOverageSplit = BigDecimal.ZERO; // sql decimal(5,2)
        this.bdStdCommission = BigDecimal.ZERO; // sql decimal(5,2)
        this.strSalesUserID = ""; // sql length 32
    }

    /* Resets the key columns and marks the object as new. */
    public void clearKeys(Connection conn) throws SQLException{
        this.bNew = true;
        strRepresentativeID = ""; /* Key Field */
        strManufacturerID = ""; /* Key Field */
    }

    /**
     * Marks the object as a persisted, unchanged row. JDBC getInt turns SQL NULL into 0, while
     * getString and getBigDecimal leave null.
     */
    public void set(ResultSet res) throws SQLException {
        this.bNew = false;
        this.bDirty = false;
        int nDx = 1;    /* return columns start with 1 and follow the sequence specified in the select statement  */
        this.strRepresentativeID = res.getString(nDx); nDx++; // sql length 32
        // String columns are right-trimmed through StringExtras.rtrim, with the null check
        // guarding SQL NULL values. The numeric columns are stored as read.
        if (strRepresentativeID != null) strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
        this.strManufacturerID = res.getString(nDx); nDx++; // sql length 32
        if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        this.strAccountNumber = res.getString(nDx); nDx++; // sql length 64
        if (strAccountNumber != null) strAccountNumber = StringExtras.rtrim(strAccountNumber);
        this.nDiscountLevel = res.getInt(nDx); nDx++; // sql integer
        this.bdOverageSplit = res.getBigDecimal(nDx); nDx++; // sql decimal(5,2)
        this.bdStdCommission = res.getBigDecimal(nDx); nDx++; // sql decimal(5,2)
        this.strSalesUserID = res.getString(nDx); nDx++; // sql length 32
        if (strSalesUserID != null) strSalesUserID = StringExtras.rtrim(strSalesUserID);
        // Snapshots the loaded key, so getWhereFilter keeps finding this row even if the setters
        // later change RepresentativeID or ManufacturerID.
        strKeyRepresentativeID = strRepresentativeID; /* Key Field */
        strKeyManufacturerID = strManufacturerID; /* Key Field */
    }

    /* Copies all column values from source into this; the stored key values are left unchanged. */
    public void copyAll(_CHSC_REPRESENTATIVEACCOUNTS source) {
        // The strKey fields, bNew and bDirty are not copied. A following update therefore writes
        // the source's values, keys included, into the row addressed by this object's own stored
        // key.
        this.strRepresentativeID = source.strRepresentativeID;
        this.strManufacturerID = source.strManufacturerID;
        this.strAccountNumber = source.strAccountNumber;
        this.nDiscountLevel = source.nDiscountLevel;
        this.bdOverageSplit = source.bdOverageSplit;
        this.bdStdCommission = source.bdStdCommission;
        this.strSalesUserID = source.strSalesUserID;
    }

    public void insert(Connection conn) throws SQLException {
        // The hook runs before the SQL is built. The column list and the seven placeholders must
        // stay in the same order as the setX calls below.
        preInsert(conn);
        int nDx = 1;    /* preparedStatement columns start with 1 and follow the sequence specified in the insert prepared statement   */
        String strQuery = "INSERT INTO " + getTableName()+ "("+conditionSelectListS("REPRESENTATIVEID,MANUFACTURERID,ACCOUNTNUMBER,DISCOUNTLEVEL,OVERAGESPLIT,STDCOMMISSION,SALESUSERID") + ")VALUES(?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(nDx, strRepresentativeID); nDx++; // sql length 32
            stmt.setString(nDx, strManufacturerID); nDx++; // sql length 32
            stmt.setString(nDx, strAccountNumber); nDx++; // sql length 64
            stmt.setInt(nDx, nDiscountLevel); nDx++; // sql integer
            // Each decimal passes its column name, precision 5 and scale 2 to doBDRounding, and
            // the value that call returns is what gets bound, not the field.
            stmt.setBigDecimal(nDx, doBDRounding("OverageSplit", bdOverageSplit, 5, 2)); nDx++; // sql decimal(5,2)
            stmt.setBigDecimal(nDx, doBDRounding("StdCommission", bdStdCommission, 5, 2)); nDx++; // sql decimal(5,2)
            stmt.setString(nDx, strSalesUserID); nDx++; // sql length 32
            stmt.execute();
        }
        // The key snapshot, bDirty and bNew change only after execute succeeds. If execute throws,
        // the object stays new and postInsert does not run.
        strKeyRepresentativeID = strRepresentativeID; /* Key Field */
        strKeyManufacturerID = strManufacturerID; /* Key Field */
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        int nDx = 1;    /* preparedStatement columns start with 1 and follow the sequence specified in the update prepared statement   */
        // The SET list includes both key columns, so editing a key renames the row. For example,
        // loaded with RepresentativeID R1 and then set to R2, the statement sets REPRESENTATIVEID
        // to R2 WHERE RepresentativeID matches R1. The trailing space keeps the list apart from
        // the " WHERE" that follows.
        String strQuery = "UPDATE " + getTableName()+ " SET "+conditionSelectListS("REPRESENTATIVEID=?,MANUFACTURERID=?,ACCOUNTNUMBER=?,DISCOUNTLEVEL=?,OVERAGESPLIT=?,STDCOMMISSION=?,SALESUSERID=? ")+ getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(nDx, strRepresentativeID); nDx++; // sql length 32
            stmt.setString(nDx, strManufacturerID); nDx++; // sql length 32
            stmt.setString(nDx, strAccountNumber); nDx++; // sql length 64
            stmt.setInt(nDx, nDiscountLevel); nDx++; // sql integer
            stmt.setBigDecimal(nDx, doBDRounding("OverageSplit", bdOverageSplit, 5, 2)); nDx++; // sql decimal(5,2)
            stmt.setBigDecimal(nDx, doBDRounding("StdCommission", bdStdCommission, 5, 2)); nDx++; // sql decimal(5,2)
            stmt.setString(nDx, strSalesUserID); nDx++; // sql length 32
            stmt.execute();
            // After this, the new key values become the stored key, so a second update or a delete
            // finds the renamed row. bNew is left as it was.
            bDirty = false;
            strKeyRepresentativeID = strRepresentativeID; /* Key Field */
            strKeyManufacturerID = strManufacturerID; /* Key Field */
        }
        postUpdate(conn);
    }

    /* Builds the WHERE clause that selects this row by its stored key values. */
    public String getWhereFilter(Connection conn)   {
        String strQuery;
        // Key values are quoted through quote(conn, ...) and spliced into the SQL text rather than
        // bound as parameters. The leading space is needed because callers append this directly
        // after the table name or the SET list.
        strQuery = " WHERE RepresentativeID = "+quote(conn, strKeyRepresentativeID) + " AND ManufacturerID = "+quote(conn, strKeyManufacturerID);
        return strQuery;
    }

    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        // A plain Statement is enough because the WHERE text already holds the quoted literals.
        // bNew and the stored key are left unchanged after the delete.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())  {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

/**************************** Column Getters and Setters *******************/
    public String getRepresentativeID() {
        return strRepresentativeID;
    }

    public String getManufacturerID() {
        return strManufacturerID;
    }

    public String getAccountNumber() {
        return strAccountNumber;
    }

    public int getDiscountLevel() {
        return nDiscountLevel;
    }

    public BigDecimal getOverageSplit() {
        return bdOverageSplit;
    }

    public BigDecimal getStdCommission() {
        return bdStdCommission;
    }

    public String getSalesUserID() {
        return strSalesUserID;
    }

    /**
     * isChange gates the assignment, so setting the same value leaves bDirty untouched.
     * testLenAndSet receives the 32-character column limit that getFieldLength also reports.
     */
    public void setRepresentativeID(String strRepresentativeID) {
        if (isChange(this.strRepresentativeID, strRepresentativeID)) {
            this.strRepresentativeID = testLenAndSet(strRepresentativeID, 32);
            this.bDirty = true;
        }
    }

    public void setManufacturerID(String strManufacturerID) {
        if (isChange(this.strManufacturerID, strManufacturerID)) {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            this.bDirty = true;
        }
    }

    public void setAccountNumber(String strAccountNumber) {
        if (isChange(this.strAccountNumber, strAccountNumber)) {
            this.strAccountNumber = testLenAndSet(strAccountNumber, 64);
            this.bDirty = true;
        }
    }

    /**
     * A plain int comparison replaces isChange here, and no length check applies.
     */
    public void setDiscountLevel(int nDiscountLevel) {
        if (this.nDiscountLevel != nDiscountLevel) {
            this.nDiscountLevel = nDiscountLevel;
            this.bDirty = true;
        }
    }

    /**
     * The value is stored unrounded. Rounding to decimal(5,2) happens only when insert or update
     * binds it.
     */
    public void setOverageSplit(BigDecimal bdOverageSplit) {
        if (isChange(this.bdOverageSplit, bdOverageSplit)) {
            this.bdOverageSplit = bdOverageSplit;
            this.bDirty = true;
        }
    }

    public void setStdCommission(BigDecimal bdStdCommission) {
        if (isChange(this.bdStdCommission, bdStdCommission)) {
            this.bdStdCommission = bdStdCommission;
            this.bDirty = true;
        }
    }

    public void setSalesUserID(String strSalesUserID) {
        if (isChange(this.strSalesUserID, strSalesUserID)) {
            this.strSalesUserID = testLenAndSet(strSalesUserID, 32);
            this.bDirty = true;
        }
    }

/***************************** Row queries *******************/
    public static ResultSet getAllRowsR(Connection conn) throws SQLException  {
        // The Statement is not closed here because the returned ResultSet depends on it. The
        // Statement closes when the caller closes the ResultSet.
        Statement stmt = conn.createStatement();
        // Under JDBC, closeOnCompletion closes this Statement once every ResultSet it produced has
        // been closed.
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return  stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * A null argument drops the filter on that column, so two nulls return every row. For example,
     * (null, "M1") yields SELECT ... FROM CHSC_REPRESENTATIVEACCOUNTS WHERE ManufacturerID = plus
     * the quoted M1.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strRepresentativeID, String strManufacturerID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strRepresentativeID != null) {
           strQuery = strQuery + strWhere +  " RepresentativeID = " + quote(conn, strRepresentativeID);
           // After the first condition the joiner becomes " AND ", so a second non-null key is
           // added as a further condition rather than a second WHERE.
           strWhere = " AND ";
        }
        if (strManufacturerID != null) {
           strQuery = strQuery + strWhere +  " ManufacturerID = " + quote(conn, strManufacturerID);
           strWhere = " AND ";
        }
        // The Statement is created after the SQL text is built and follows the same
        // close-on-completion pattern as getAllRowsR.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return  stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

}
