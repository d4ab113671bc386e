/*
 * Maps one row of the USPS_CITY_STATE table, which holds ZIP, city, county, state, type codes,
 * FIPS, area code, time zone and coordinates, onto an object built on DBObject. A row enters
 * through set(ResultSet), or field by field through typed setters or the name- and column-keyed
 * dispatchers; each setter sets bDirty only when isChange reports a difference. insert, update and
 * delete write the object back. update and delete find their row through the strKey* fields, which
 * hold the ZIP, City and StateCD last read or written, so the key values can be edited before
 * saving. The static getAllRowsR and getMatchingRowsR return open ResultSets whose column order
 * set(ResultSet) relies on.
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

public abstract class _USPS_CITY_STATE extends DBObject
{
    /**
     * Column positions, used three ways: as the 1-based index into a ResultSet in set(ResultSet),
     * as the parameter index in insert and update, and as the order of getSelectListS. Reordering
     * the select list without renumbering these would load and bind the wrong columns.
     */
    public static final int DB_COL_ZIP = 1;
    public static final int DB_COL_City = 2;
    public static final int DB_COL_County = 3;
    public static final int DB_COL_StateCD = 4;
    public static final int DB_COL_State = 5;
    public static final int DB_COL_CityType = 6;
    public static final int DB_COL_ZIPCodeType = 7;
    public static final int DB_COL_CountyFIPS = 8;
    public static final int DB_COL_AreaCode = 9;
    public static final int DB_COL_TimeZone = 10;
    public static final int DB_COL_Latitude = 11;
    public static final int DB_COL_Longitude = 12;

    /**
     * Composite key of the stored row as last read by set(ResultSet) or written by insert or
     * update. getWhereFilter uses these, not the current values below.
     */
    protected String strKeyZIP;
    protected String strKeyCity;
    protected String strKeyStateCD;

    /**
     * Current, editable values. They hold blanks after clear, but can be null after set(ResultSet)
     * reads a database NULL.
     */
    protected String strZIP;
    protected String strCity;
    protected String strCounty;
    protected String strStateCD;
    protected String strState;
    protected String strCityType;
    protected String strZIPCodeType;
    protected String strCountyFIPS;
    protected String strAreaCode;
    protected String strTimeZone;
    /**
     * These are not checked for length on set; they are rounded with doBDRounding only when bound
     * for insert or update.
     */
    protected BigDecimal bdLatitude;
    protected BigDecimal bdLongitude;

    /**
     * The caller must position the cursor on a row whose columns come in getSelectListS order, as
     * getAllRowsR and getMatchingRowsR return them.
     */
    public _USPS_CITY_STATE(ResultSet res)
        throws SQLException
    {
        set(res);
    }

    public _USPS_CITY_STATE()
        throws SQLException
    {
        // clear and clearKeys do not use the connection, so null is enough here. The strKey*
        // fields are not assigned on this path; they are first set by set(ResultSet), insert or
        // update.
        clear(null);
        clearKeys(null);
    }

    /**
     * Matches the column name case-insensitively, so "zip" and "ZIP" both work; an unknown name
     * returns null. Coordinates come back as BigDecimal.toString text, or null when unset.
     */
    public String get(String name)
    {
        if (name.compareToIgnoreCase("ZIP") == 0) {
            return(strZIP);
        }
        if (name.compareToIgnoreCase("City") == 0) {
            return(strCity);
        }
        if (name.compareToIgnoreCase("County") == 0) {
            return(strCounty);
        }
        if (name.compareToIgnoreCase("StateCD") == 0) {
            return(strStateCD);
        }
        if (name.compareToIgnoreCase("State") == 0) {
            return(strState);
        }
        if (name.compareToIgnoreCase("CityType") == 0) {
            return(strCityType);
        }
        if (name.compareToIgnoreCase("ZIPCodeType") == 0) {
            return(strZIPCodeType);
        }
        if (name.compareToIgnoreCase("CountyFIPS") == 0) {
            return(strCountyFIPS);
        }
        if (name.compareToIgnoreCase("AreaCode") == 0) {
            return(strAreaCode);
        }
        if (name.compareToIgnoreCase("TimeZone") == 0) {
            return(strTimeZone);
        }
        if (name.compareToIgnoreCase("Latitude") == 0) {
            return(bdLatitude == null ? null : bdLatitude.toString());
        }
        if (name.compareToIgnoreCase("Longitude") == 0) {
            return(bdLongitude == null ? null : bdLongitude.toString());
        }
        return null;
    }

    /**
     * Every test runs, but the names are distinct, so at most one setter fires; an unknown name is
     * silently ignored. Coordinate text is passed through bdOrZero before its setter.
     */
    public void setByName(String name,String strValue)
    {
        if (name.compareToIgnoreCase("ZIP") == 0) {
            setZIP(strValue);
        }
        if (name.compareToIgnoreCase("City") == 0) {
            setCity(strValue);
        }
        if (name.compareToIgnoreCase("County") == 0) {
            setCounty(strValue);
        }
        if (name.compareToIgnoreCase("StateCD") == 0) {
            setStateCD(strValue);
        }
        if (name.compareToIgnoreCase("State") == 0) {
            setState(strValue);
        }
        if (name.compareToIgnoreCase("CityType") == 0) {
            setCityType(strValue);
        }
        if (name.compareToIgnoreCase("ZIPCodeType") == 0) {
            setZIPCodeType(strValue);
        }
        if (name.compareToIgnoreCase("CountyFIPS") == 0) {
            setCountyFIPS(strValue);
        }
        if (name.compareToIgnoreCase("AreaCode") == 0) {
            setAreaCode(strValue);
        }
        if (name.compareToIgnoreCase("TimeZone") == 0) {
            setTimeZone(strValue);
        }
        if (name.compareToIgnoreCase("Latitude") == 0) {
            setLatitude(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("Longitude") == 0) {
            setLongitude(bdOrZero(strValue));
        }
    }

    /**
     * Goes through the getters rather than the fields. Any number outside 1 to 12 returns null.
     */
    public String get(int column)
    {
        if (column == DB_COL_ZIP) {
            return(getZIP());
        }
        if (column == DB_COL_City) {
            return(getCity());
        }
        if (column == DB_COL_County) {
            return(getCounty());
        }
        if (column == DB_COL_StateCD) {
            return(getStateCD());
        }
        if (column == DB_COL_State) {
            return(getState());
        }
        if (column == DB_COL_CityType) {
            return(getCityType());
        }
        if (column == DB_COL_ZIPCodeType) {
            return(getZIPCodeType());
        }
        if (column == DB_COL_CountyFIPS) {
            return(getCountyFIPS());
        }
        if (column == DB_COL_AreaCode) {
            return(getAreaCode());
        }
        if (column == DB_COL_TimeZone) {
            return(getTimeZone());
        }
        if (column == DB_COL_Latitude) {
            return(getLatitude() == null ? null : getLatitude().toString());
        }
        if (column == DB_COL_Longitude) {
            return(getLongitude() == null ? null : getLongitude().toString());
        }
        return null;
    }

    /**
     * These limits are the same ones each string setter passes to testLenAndSet; the 7 for the
     * coordinates matches the first argument given to doBDRounding. Returns -1 for an unknown
     * column.
     */
    public int getFieldLength(int column)
    {
        if (column == DB_COL_ZIP) {
            return 7;
        }
        if (column == DB_COL_City) {
            return 255;
        }
        if (column == DB_COL_County) {
            return 255;
        }
        if (column == DB_COL_StateCD) {
            return 2;
        }
        if (column == DB_COL_State) {
            return 255;
        }
        if (column == DB_COL_CityType) {
            return 1;
        }
        if (column == DB_COL_ZIPCodeType) {
            return 1;
        }
        if (column == DB_COL_CountyFIPS) {
            return 5;
        }
        if (column == DB_COL_AreaCode) {
            return 3;
        }
        if (column == DB_COL_TimeZone) {
            return 16;
        }
        if (column == DB_COL_Latitude) {
            return 7;
        }
        if (column == DB_COL_Longitude) {
            return 7;
        }
        return -1;
    }

    /**
     * Same table keyed by name; it must be kept in step with the column version and with the
     * setters.
     */
    public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("ZIP") == 0) {
            return 7;
        }
        if (name.compareToIgnoreCase("City") == 0) {
            return 255;
        }
        if (name.compareToIgnoreCase("County") == 0) {
            return 255;
        }
        if (name.compareToIgnoreCase("StateCD") == 0) {
            return 2;
        }
        if (name.compareToIgnoreCase("State") == 0) {
            return 255;
        }
        if (name.compareToIgnoreCase("CityType") == 0) {
            return 1;
        }
        if (name.compareToIgnoreCase("ZIPCodeType") == 0) {
            return 1;
        }
        if (name.compareToIgnoreCase("CountyFIPS") == 0) {
            return 5;
        }
        if (name.compareToIgnoreCase("AreaCode") == 0) {
            return 3;
        }
        if (name.compareToIgnoreCase("TimeZone") == 0) {
            return 16;
        }
        if (name.compareToIgnoreCase("Latitude") == 0) {
            return 7;
        }
        if (name.compareToIgnoreCase("Longitude") == 0) {
            return 7;
        }
        return -1;
    }

    /**
     * Column-number twin of setByName; numbers outside 1 to 12 change nothing.
     */
    public void set(int column,String strValue)
    {
        if (column == DB_COL_ZIP) {
            setZIP(strValue);
        }
        if (column == DB_COL_City) {
            setCity(strValue);
        }
        if (column == DB_COL_County) {
            setCounty(strValue);
        }
        if (column == DB_COL_StateCD) {
            setStateCD(strValue);
        }
        if (column == DB_COL_State) {
            setState(strValue);
        }
        if (column == DB_COL_CityType) {
            setCityType(strValue);
        }
        if (column == DB_COL_ZIPCodeType) {
            setZIPCodeType(strValue);
        }
        if (column == DB_COL_CountyFIPS) {
            setCountyFIPS(strValue);
        }
        if (column == DB_COL_AreaCode) {
            setAreaCode(strValue);
        }
        if (column == DB_COL_TimeZone) {
            setTimeZone(strValue);
        }
        if (column == DB_COL_Latitude) {
            setLatitude(bdOrZero(strValue));
        }
        if (column == DB_COL_Longitude) {
            setLongitude(bdOrZero(strValue));
        }
    }

    public String getSelectList()
    {
        return(getSelectListS());
    }

    /**
     * The order of this list defines the DB_COL_* positions that set(ResultSet) reads.
     */
    public static String getSelectListS()
    {
        return(conditionSelectListS("ZIP,CITY,COUNTY,STATECD,STATE,CITYTYPE,ZIPCODETYPE,COUNTYFIPS,AREACODE,TIMEZONE,LATITUDE,LONGITUDE"));
    }

    public String getTableName()
    {
        return(_USPS_CITY_STATE.getTableNameS());
    }

    public static String getTableNameS()
    {
        return("USPS_CITY_STATE");
    }

    /**
     * Resets every value to a blank string or BigDecimal.ZERO, not null, and marks the object new.
     * It does not touch bDirty or the strKey* fields.
     */
    public void clear(Connection conn)
        throws SQLException
    {
        bNew = true;
        strZIP = "";
        strCity = "";
        strCounty = "";
        strStateCD = "";
        strState = "";
        strCityType = "";
        strZIPCodeType = "";
        strCountyFIPS = "";
        strAreaCode = "";
        strTimeZone = "";
        bdLatitude = BigDecimal.ZERO;
        bdLongitude = BigDecimal.ZERO;
    }

    /**
     * Marks the object new and blanks the current ZIP, City and StateCD values; the strKey* fields
     * are not assigned here.
     */
    public void clearKeys(Connection conn)
        throws SQLException
    {
        bNew = true;
        strZIP = "";
        strCity = "";
        strStateCD = "";
    }

    /**
     * Loading a row makes the object a saved, unmodified copy, so both flags reset before any
     * field is read.
     */
    public void set(ResultSet res)
        throws SQLException
    {
        bNew = false;
        bDirty = false;
        // Non-null text goes through StringExtras.rtrim; a NULL column stays null and skips it.
        strZIP = res.getString(DB_COL_ZIP);
        if (strZIP != null) {
            strZIP = StringExtras.rtrim(strZIP);
        }
        strCity = res.getString(DB_COL_City);
        if (strCity != null) {
            strCity = StringExtras.rtrim(strCity);
        }
        strCounty = res.getString(DB_COL_County);
        if (strCounty != null) {
            strCounty = StringExtras.rtrim(strCounty);
        }
        strStateCD = res.getString(DB_COL_StateCD);
        if (strStateCD != null) {
            strStateCD = StringExtras.rtrim(strStateCD);
        }
        strState = res.getString(DB_COL_State);
        if (strState != null) {
            strState = StringExtras.rtrim(strState);
        }
        strCityType = res.getString(DB_COL_CityType);
        if (strCityType != null) {
            strCityType = StringExtras.rtrim(strCityType);
        }
        strZIPCodeType = res.getString(DB_COL_ZIPCodeType);
        if (strZIPCodeType != null) {
            strZIPCodeType = StringExtras.rtrim(strZIPCodeType);
        }
        strCountyFIPS = res.getString(DB_COL_CountyFIPS);
        if (strCountyFIPS != null) {
            strCountyFIPS = StringExtras.rtrim(strCountyFIPS);
        }
        strAreaCode = res.getString(DB_COL_AreaCode);
        if (strAreaCode != null) {
            strAreaCode = StringExtras.rtrim(strAreaCode);
        }
        strTimeZone = res.getString(DB_COL_TimeZone);
        if (strTimeZone != null) {
            strTimeZone = StringExtras.rtrim(strTimeZone);
        }
        // Coordinates are taken as-is and are null when the column is NULL.
        bdLatitude = res.getBigDecimal(DB_COL_Latitude);
        bdLongitude = res.getBigDecimal(DB_COL_Longitude);
        // Captured last so the key matches the trimmed values just loaded.
        strKeyZIP = strZIP;
        strKeyCity = strCity;
        strKeyStateCD = strStateCD;
    }

    /**
     * Copies the twelve values only. bNew, bDirty and the strKey* fields of this object are left
     * as they were, so a later update still targets this object's own row.
     */
    public void copyAll(_USPS_CITY_STATE obj)
    {
        strZIP = obj.strZIP;
        strCity = obj.strCity;
        strCounty = obj.strCounty;
        strStateCD = obj.strStateCD;
        strState = obj.strState;
        strCityType = obj.strCityType;
        strZIPCodeType = obj.strZIPCodeType;
        strCountyFIPS = obj.strCountyFIPS;
        strAreaCode = obj.strAreaCode;
        strTimeZone = obj.strTimeZone;
        bdLatitude = obj.bdLatitude;
        bdLongitude = obj.bdLongitude;
    }

    /**
     * preInsert runs before the statement is built and postInsert only after a successful write; a
     * failing execute throws before the key and flag updates, leaving the object marked new and
     * dirty.
     */
    public void insert(Connection conn)
        throws SQLException
    {
        preInsert(conn);
        // The column list and the twelve placeholders must stay aligned with the DB_COL_* indices
        // used for binding below.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("ZIP,CITY,COUNTY,STATECD,STATE,CITYTYPE,ZIPCODETYPE,COUNTYFIPS,AREACODE,TIMEZONE,LATITUDE,LONGITUDE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_ZIP,strZIP);
            stmt.setString(DB_COL_City,strCity);
            stmt.setString(DB_COL_County,strCounty);
            stmt.setString(DB_COL_StateCD,strStateCD);
            stmt.setString(DB_COL_State,strState);
            stmt.setString(DB_COL_CityType,strCityType);
            stmt.setString(DB_COL_ZIPCodeType,strZIPCodeType);
            stmt.setString(DB_COL_CountyFIPS,strCountyFIPS);
            stmt.setString(DB_COL_AreaCode,strAreaCode);
            stmt.setString(DB_COL_TimeZone,strTimeZone);
            // Both coordinates are passed with 7 and 4 to doBDRounding, the 7 being the same
            // figure getFieldLength reports for them.
            stmt.setBigDecimal(DB_COL_Latitude,doBDRounding("Latitude",bdLatitude,7,4));
            stmt.setBigDecimal(DB_COL_Longitude,doBDRounding("Longitude",bdLongitude,7,4));
            stmt.execute();
        }
        // The saved values now form the row's key, so a following update or delete finds this row.
        strKeyZIP = strZIP;
        strKeyCity = strCity;
        strKeyStateCD = strStateCD;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * Rewrites every column, key columns included, of the row named by the old key.
     */
    public void update(Connection conn)
        throws SQLException
    {
        preUpdate(conn);
        // The twelve SET placeholders take parameter indices 1 to 12; the WHERE part adds none
        // because getWhereFilter inlines quoted literals. For example, after loading ZIP 11111 and
        // calling setZIP("22222"), the statement sets ZIP to 22222 where ZIP is 11111.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("ZIP=?,CITY=?,COUNTY=?,STATECD=?,STATE=?,CITYTYPE=?,ZIPCODETYPE=?,COUNTYFIPS=?,AREACODE=?,TIMEZONE=?,LATITUDE=?,LONGITUDE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_ZIP,strZIP);
            stmt.setString(DB_COL_City,strCity);
            stmt.setString(DB_COL_County,strCounty);
            stmt.setString(DB_COL_StateCD,strStateCD);
            stmt.setString(DB_COL_State,strState);
            stmt.setString(DB_COL_CityType,strCityType);
            stmt.setString(DB_COL_ZIPCodeType,strZIPCodeType);
            stmt.setString(DB_COL_CountyFIPS,strCountyFIPS);
            stmt.setString(DB_COL_AreaCode,strAreaCode);
            stmt.setString(DB_COL_TimeZone,strTimeZone);
            stmt.setBigDecimal(DB_COL_Latitude,doBDRounding("Latitude",bdLatitude,7,4));
            stmt.setBigDecimal(DB_COL_Longitude,doBDRounding("Longitude",bdLongitude,7,4));
            stmt.execute();
            // Reached only if execute did not throw; the new values then become the key.
            bDirty = false;
            strKeyZIP = strZIP;
            strKeyCity = strCity;
            strKeyStateCD = strStateCD;
        }
        postUpdate(conn);
    }

    /**
     * Builds the filter from the strKey* fields through quote, so it names the row as stored, not
     * as edited.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE ZIP = " + quote(conn,strKeyZIP) + " AND City = " + quote(conn,strKeyCity) + " AND StateCD = " + quote(conn,strKeyStateCD);
        return(strQuery);
    }

    /**
     * Uses a plain Statement because the filter already holds quoted literals. bDirty is cleared
     * afterwards but bNew is left unchanged.
     */
    public void delete(Connection conn)
        throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    public String getZIP()
    {
        return(this.strZIP);
    }

    public String getCity()
    {
        return(this.strCity);
    }

    public String getCounty()
    {
        return(this.strCounty);
    }

    public String getStateCD()
    {
        return(this.strStateCD);
    }

    public String getState()
    {
        return(this.strState);
    }

    public String getCityType()
    {
        return(this.strCityType);
    }

    public String getZIPCodeType()
    {
        return(this.strZIPCodeType);
    }

    public String getCountyFIPS()
    {
        return(this.strCountyFIPS);
    }

    public String getAreaCode()
    {
        return(this.strAreaCode);
    }

    public String getTimeZone()
    {
        return(this.strTimeZone);
    }

    public BigDecimal getLatitude()
    {
        return(this.bdLatitude);
    }

    public BigDecimal getLongitude()
    {
        return(this.bdLongitude);
    }

    /**
     * Each string setter follows this pattern: an unchanged value leaves bDirty alone, and a
     * changed one goes through testLenAndSet with the same limit getFieldLength reports, here 7.
     */
    public void setZIP(String strZIP)
    {
        if (isChange(this.strZIP,strZIP)) {
            this.strZIP = testLenAndSet(strZIP,7);
            bDirty = true;
        }
    }

    public void setCity(String strCity)
    {
        if (isChange(this.strCity,strCity)) {
            this.strCity = testLenAndSet(strCity,255);
            bDirty = true;
        }
    }

    public void setCounty(String strCounty)
    {
        if (isChange(this.strCounty,strCounty)) {
            this.strCounty = testLenAndSet(strCounty,255);
            bDirty = true;
        }
    }

    public void setStateCD(String strStateCD)
    {
        if (isChange(this.strStateCD,strStateCD)) {
            this.strStateCD = testLenAndSet(strStateCD,2);
            bDirty = true;
        }
    }

    public void setState(String strState)
    {
        if (isChange(this.strState,strState)) {
            this.strState = testLenAndSet(strState,255);
            bDirty = true;
        }
    }

    public void setCityType(String strCityType)
    {
        if (isChange(this.strCityType,strCityType)) {
            this.strCityType = testLenAndSet(strCityType,1);
            bDirty = true;
        }
    }

    public void setZIPCodeType(String strZIPCodeType)
    {
        if (isChange(this.strZIPCodeType,strZIPCodeType)) {
            this.strZIPCodeType = testLenAndSet(strZIPCodeType,1);
            bDirty = true;
        }
    }

    public void setCountyFIPS(String strCountyFIPS)
    {
        if (isChange(this.strCountyFIPS,strCountyFIPS)) {
            this.strCountyFIPS = testLenAndSet(strCountyFIPS,5);
            bDirty = true;
        }
    }

    public void setAreaCode(String strAreaCode)
    {
        if (isChange(this.strAreaCode,strAreaCode)) {
            this.strAreaCode = testLenAndSet(strAreaCode,3);
            bDirty = true;
        }
    }

    public void setTimeZone(String strTimeZone)
    {
        if (isChange(this.strTimeZone,strTimeZone)) {
            this.strTimeZone = testLenAndSet(strTimeZone,16);
            bDirty = true;
        }
    }

    /**
     * No length check is made here; an unchanged value does not set bDirty.
     */
    public void setLatitude(BigDecimal bdLatitude)
    {
        if (isChange(this.bdLatitude,bdLatitude)) {
            this.bdLatitude = bdLatitude;
            bDirty = true;
        }
    }

    public void setLongitude(BigDecimal bdLongitude)
    {
        if (isChange(this.bdLongitude,bdLongitude)) {
            this.bdLongitude = bdLongitude;
            bDirty = true;
        }
    }

    /**
     * Returns an open ResultSet; closing it closes its Statement, as with getMatchingRowsR.
     */
    public static ResultSet getAllRowsR(Connection conn)
        throws SQLException
    {
        Statement stmt = conn.createStatement();
        // With closeOnCompletion the Statement closes once the returned ResultSet is closed, so
        // the caller owns only the ResultSet.
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 
        try
        {
            return(stmt.executeQuery(strQuery));
        }
        catch (SQLException e)
        {
            // If the query fails there is no ResultSet to close, so the Statement is closed here
            // before the exception goes on.
            stmt.close();
            throw e;
        }
    }

    /**
     * Each null argument drops that column from the filter; with all three null the whole table is
     * returned, as with getAllRowsR.
     */
    public static ResultSet getMatchingRowsR(Connection conn,String strZIP,String strCity,String strStateCD)
        throws SQLException
    {
        // The first condition added is prefixed with WHERE and each later one with AND. For
        // example, a null ZIP with a city and state gives WHERE City = ... AND StateCD = ....
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strZIP != null) {
            strQuery += strWhere + " ZIP = " + quote(conn,strZIP);
            strWhere = " AND ";
        }
        if (strCity != null) {
            strQuery += strWhere + " City = " + quote(conn,strCity);
            strWhere = " AND ";
        }
        if (strStateCD != null) {
            strQuery += strWhere + " StateCD = " + quote(conn,strStateCD);
            strWhere = " AND ";
        }
        // The Statement stays open with the returned ResultSet; closing that closes it.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return(stmt.executeQuery(strQuery));
        }
        catch (SQLException e)
        {
            // Closed here because no ResultSet exists to close it once executeQuery has failed.
            stmt.close();
            throw e;
        }
    }
}
