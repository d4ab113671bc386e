package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract base that maps one row of CHSC_REPRESENTATIVEWORKGROUP. The row is identified by
 * ManufacturerID, RepresentativeID and TerritoryID together; ConsoidatePOEmail is the only non-key
 * column.
 */
public abstract class _CHSC_REPRESENTATIVEWORKGROUP extends DBObject {
    /**
     * Column positions are 1-based and match getSelectListS(), get(int), set(int, String) and the
     * insert/update parameter order. Here the key order starts with ManufacturerID.
     */
    public static final int DB_COL_ManufacturerID = 1;  /* Key Field */
    public static final int DB_COL_RepresentativeID = 2;        /* Key Field */
    public static final int DB_COL_TerritoryID = 3;     /* Key Field */
    public static final int DB_COL_ConsoidatePOEmail = 4;
 
    /* Key values of the row this object was loaded from, inserted as or last updated to; getWhereFilter() uses them to address that row. */
    protected String strKeyManufacturerID;      /* Key Field */
    protected String strKeyRepresentativeID;    /* Key Field */
    protected String strKeyTerritoryID;         /* Key Field */


    protected String strManufacturerID; // sql length 32
    protected String strRepresentativeID; // sql length 32
    protected String strTerritoryID; // sql length 32
    /**
     * Holds at most one character; setConsoidatePOEmail passes limit 1 to testLenAndSet.
     */
    protected String strConsoidatePOEmail; // sql length 1

/**************************** Generic dynamic methods ***************************/

    public _CHSC_REPRESENTATIVEWORKGROUP(ResultSet res) throws SQLException {
        // res must already be positioned on a row whose columns come in getSelectListS() order.
        super();
        set(res);
    }

    public _CHSC_REPRESENTATIVEWORKGROUP() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }

    public String get(String name) {
        if (name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
        else if (name.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
        else if (name.compareToIgnoreCase("TerritoryID") == 0) return strTerritoryID;
        else if (name.compareToIgnoreCase("ConsoidatePOEmail") == 0) return strConsoidatePOEmail;
       // Unknown names give null.
       return null;
    }

    public void setByName(String name, String strValue) {
        // Each name is tested with a separate if and matched ignoring case. An unknown name
        // changes nothing.
        if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
        if (name.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(strValue);
        if (name.compareToIgnoreCase("TerritoryID") == 0) setTerritoryID(strValue);
        if (name.compareToIgnoreCase("ConsoidatePOEmail") == 0) setConsoidatePOEmail(strValue);
    }

    public String get(int nIndex) {
        if (nIndex == DB_COL_ManufacturerID) return getManufacturerID();
        else if (nIndex == DB_COL_RepresentativeID) return getRepresentativeID();
        else if (nIndex == DB_COL_TerritoryID) return getTerritoryID();
        else if (nIndex == DB_COL_ConsoidatePOEmail) return getConsoidatePOEmail();
        else return null;
    }

    /* Returns maximal length of given field. Returns -1 when no limit applies. Fields are counted starting at 1. */
    public int getFieldLength(int nIndex) {
        // All three keys allow 32 characters and ConsoidatePOEmail allows 1. Indexes outside 1 to
        // 4 give -1.
        if (nIndex == DB_COL_ManufacturerID) return 32; 
        else if (nIndex == DB_COL_RepresentativeID) return 32; 
        else if (nIndex == DB_COL_TerritoryID) return 32; 
        else if (nIndex == DB_COL_ConsoidatePOEmail) return 1; 
        else return -1;
    }

    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("ManufacturerID") == 0) return 32; 
        else if (name.compareToIgnoreCase("RepresentativeID") == 0) return 32; 
        else if (name.compareToIgnoreCase("TerritoryID") == 0) return 32; 
        else if (name.compareToIgnoreCase("ConsoidatePOEmail") == 0) return 1; 
        else return -1;
    }

    public void set(int nIndex, String strValue) {
        // Indexes outside 1 to 4 are ignored.
        if (nIndex == DB_COL_ManufacturerID) setManufacturerID(strValue);
        if (nIndex == DB_COL_RepresentativeID) setRepresentativeID(strValue);
        if (nIndex == DB_COL_TerritoryID) setTerritoryID(strValue);
        if (nIndex == DB_COL_ConsoidatePOEmail) setConsoidatePOEmail(strValue);
    }

    public String getSelectList() { return  getSelectListS();}

    public static String getSelectListS() {return  conditionSelectListS("MANUFACTURERID,REPRESENTATIVEID,TERRITORYID,CONSOIDATEPOEMAIL");}

    public String getTableName() { return  getTableNameS();}

    public static String getTableNameS() {return "CHSC_REPRESENTATIVEWORKGROUP";}

    /* Resets all column values to empty defaults and marks the object as new. */
    public void clear(Connection conn) throws SQLException{
        // All four columns start empty, never null.
        this.bNew = true;
        this.strManufacturerID = ""; // sql length 32
        this.strRepresentativeID = ""; // sql length 32
        this.strTerritoryID = ""; // sql length 32
        this.strConsoidatePOEmail = ""; // sql length 1
    }

    /* Resets the key columns and marks the object as new. */
    public void clearKeys(Connection conn) throws SQLException{
        this.bNew = true;
        strManufacturerID = ""; /* Key Field */
        strRepresentativeID = ""; /* Key Field */
        strTerritoryID = ""; /* Key Field */
    }

    public void set(ResultSet res) throws SQLException {
        this.bNew = false;
        this.bDirty = false;
        int nDx = 1;    /* return columns start with 1 and follow the sequence specified in the select statement  */
        // Trailing blanks are trimmed. A NULL column stays null, so getters can return null after
        // a load.
        this.strManufacturerID = res.getString(nDx); nDx++; // sql length 32
        if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        this.strRepresentativeID = res.getString(nDx); nDx++; // sql length 32
        if (strRepresentativeID != null) strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
        this.strTerritoryID = res.getString(nDx); nDx++; // sql length 32
        if (strTerritoryID != null) strTerritoryID = StringExtras.rtrim(strTerritoryID);
        this.strConsoidatePOEmail = res.getString(nDx); nDx++; // sql length 1
        if (strConsoidatePOEmail != null) strConsoidatePOEmail = StringExtras.rtrim(strConsoidatePOEmail);
        // Remembers the loaded key, so update() and delete() address this row even after key
        // setters change the current values.
        strKeyManufacturerID = strManufacturerID; /* Key Field */
        strKeyRepresentativeID = strRepresentativeID; /* Key Field */
        strKeyTerritoryID = strTerritoryID; /* Key Field */
    }

    /* Copies all column values from source into this; the stored key values are left unchanged. */
    public void copyAll(_CHSC_REPRESENTATIVEWORKGROUP source) {
        // Strings are immutable, so sharing references is harmless. bDirty, bNew and the key
        // copies are not changed.
        this.strManufacturerID = source.strManufacturerID;
        this.strRepresentativeID = source.strRepresentativeID;
        this.strTerritoryID = source.strTerritoryID;
        this.strConsoidatePOEmail = source.strConsoidatePOEmail;
    }

    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        int nDx = 1;    /* preparedStatement columns start with 1 and follow the sequence specified in the insert prepared statement   */
        String strQuery = "INSERT INTO " + getTableName()+ "("+conditionSelectListS("MANUFACTURERID,REPRESENTATIVEID,TERRITORYID,CONSOIDATEPOEMAIL") + ")VALUES(?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(nDx, strManufacturerID); nDx++; // sql length 32
            stmt.setString(nDx, strRepresentativeID); nDx++; // sql length 32
            stmt.setString(nDx, strTerritoryID); nDx++; // sql length 32
            stmt.setString(nDx, strConsoidatePOEmail); nDx++; // sql length 1
            stmt.execute();
        }
        // Reached only when execute succeeded. A failing insert leaves bNew, bDirty and the key
        // copies as they were.
        strKeyManufacturerID = strManufacturerID; /* Key Field */
        strKeyRepresentativeID = strRepresentativeID; /* Key Field */
        strKeyTerritoryID = strTerritoryID; /* Key Field */
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        int nDx = 1;    /* preparedStatement columns start with 1 and follow the sequence specified in the update prepared statement   */
        // The WHERE clause uses the stored key copies. Changing any of the three key columns
        // through the setters moves the addressed row to the new values.
        String strQuery = "UPDATE " + getTableName()+ " SET "+conditionSelectListS("MANUFACTURERID=?,REPRESENTATIVEID=?,TERRITORYID=?,CONSOIDATEPOEMAIL=? ")+ getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(nDx, strManufacturerID); nDx++; // sql length 32
            stmt.setString(nDx, strRepresentativeID); nDx++; // sql length 32
            stmt.setString(nDx, strTerritoryID); nDx++; // sql length 32
            stmt.setString(nDx, strConsoidatePOEmail); nDx++; // sql length 1
            stmt.execute();
            // Cleared only after a successful execute; if execute throws, the object stays dirty.
            bDirty = false;
            strKeyManufacturerID = strManufacturerID; /* Key Field */
            strKeyRepresentativeID = strRepresentativeID; /* Key Field */
            strKeyTerritoryID = strTerritoryID; /* Key Field */
        }
        postUpdate(conn);
    }

    /* Builds the WHERE clause that selects this row by its stored key values. */
    public String getWhereFilter(Connection conn)   {
        String strQuery;
        strQuery = " WHERE ManufacturerID = "+quote(conn, strKeyManufacturerID) + " AND RepresentativeID = "+quote(conn, strKeyRepresentativeID) + " AND TerritoryID = "+quote(conn, strKeyTerritoryID);
        return strQuery;
    }

    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        // A plain Statement is enough because getWhereFilter() embeds the keys as quoted literals.
        // bNew is left as it was.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())  {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

/**************************** Column Getters and Setters *******************/
    public String getManufacturerID() {
        return strManufacturerID;
    }

    public String getRepresentativeID() {
        return strRepresentativeID;
    }

    public String getTerritoryID() {
        return strTerritoryID;
    }

    public String getConsoidatePOEmail() {
        return strConsoidatePOEmail;
    }

    public void setManufacturerID(String strManufacturerID) {
        // Only a real change is stored and marks the row dirty.
        if (isChange(this.strManufacturerID, strManufacturerID)) {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            this.bDirty = true;
        }
    }

    public void setRepresentativeID(String strRepresentativeID) {
        if (isChange(this.strRepresentativeID, strRepresentativeID)) {
            this.strRepresentativeID = testLenAndSet(strRepresentativeID, 32);
            this.bDirty = true;
        }
    }

    public void setTerritoryID(String strTerritoryID) {
        if (isChange(this.strTerritoryID, strTerritoryID)) {
            this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
            this.bDirty = true;
        }
    }

    public void setConsoidatePOEmail(String strConsoidatePOEmail) {
        if (isChange(this.strConsoidatePOEmail, strConsoidatePOEmail)) {
            this.strConsoidatePOEmail = testLenAndSet(strConsoidatePOEmail, 1);
            this.bDirty = true;
        }
    }

/***************************** Row queries *******************/
    public static ResultSet getAllRowsR(Connection conn) throws SQLException  {
        // The Statement is not closed here because the returned ResultSet depends on it. The
        // Statement closes when the caller closes the ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return  stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strRepresentativeID, String strTerritoryID) throws SQLException {
        // A null argument adds no filter for that column, so with all three null every row is
        // returned. strWhere switches to AND after the first condition.
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strManufacturerID != null) {
           strQuery = strQuery + strWhere +  " ManufacturerID = " + quote(conn, strManufacturerID);
           strWhere = " AND ";
        }
        if (strRepresentativeID != null) {
           strQuery = strQuery + strWhere +  " RepresentativeID = " + quote(conn, strRepresentativeID);
           strWhere = " AND ";
        }
        if (strTerritoryID != null) {
           strQuery = strQuery + strWhere +  " TerritoryID = " + quote(conn, strTerritoryID);
           strWhere = " AND ";
        }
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
