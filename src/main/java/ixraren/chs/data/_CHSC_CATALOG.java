/*
 * Maps one row of the CHSC_CATALOG table, keyed by ManufacturerID plus CatalogID, to fields that
 * can be read and written by name, by column number or through typed accessors. A row enters
 * either through set(ResultSet), which marks the object as stored and clean, or through the
 * no-argument constructor, which blanks the fields and marks it new. Setters mark the object
 * dirty, and insert, update and delete write it back between the DBObject hooks that run before
 * and after each statement. The key snapshot fields hold the key as last read or written, so
 * update and delete still reach the stored row after a key setter has run.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public abstract class _CHSC_CATALOG extends DBObject
{

    /**
     * Column positions are 1-based and follow the order of the select list, so they serve both as
     * ResultSet column indexes in set(ResultSet) and as PreparedStatement parameter indexes in
     * insert and update; reordering the column list means renumbering these.
     */
    public static final int DB_COL_ManufacturerID = 1;
    public static final int DB_COL_CatalogID = 2;
    public static final int DB_COL_Description = 3;
    public static final int DB_COL_PubDate = 4;
    public static final int DB_COL_ReferenceOnly = 5;
    /** Key fields for original values, in case they change... */
    protected String strKeyManufacturerID;
    /**
     * Both key snapshots are assigned only in set(ResultSet), insert and update; the setters,
     * clear, clearKeys and copyAll leave them alone.
     */
    protected String strKeyCatalogID;
    /** ManufacturerID - ID of given Manufacturer */
    protected String strManufacturerID;
    /** CatalogID - ID of Catalog */
    protected String strCatalogID;
    /** Description - Name of Catalog */
    protected String strDescription;
    /** PubDate - Date When Catalog Published / Catalog Date */
    protected Date datePubDate;
    /** ReferenceOnly - Catalog is to be used for reference only (Boolean field, is of form Y, N, etc.) */
    protected String strReferenceOnly;

    /**
     * Columns are read by position, so res must come from a query using getSelectListS() or the
     * same column order.
     */
    public _CHSC_CATALOG(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_CATALOG() throws SQLException
    {
        // Leaves a new, unsaved record with PubDate taken from getDBTime called with a null
        // connection; the key snapshots are not set here and stay null until a read or write.
        clear(null);
        clearKeys(null);
    }

    /**
     * Matches names case-insensitively, so "pubdate" and "PUBDATE" both reach PubDate; a null
     * fieldName throws NullPointerException and an unknown name returns null.
     */
    public String get(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
        {
            return strManufacturerID;
        }
        if (fieldName.compareToIgnoreCase("CatalogID") == 0)
        {
            return strCatalogID;
        }
        if (fieldName.compareToIgnoreCase("Description") == 0)
        {
            return strDescription;
        }
        if (fieldName.compareToIgnoreCase("PubDate") == 0)
        {
            // PubDate is the only non-string field, so it is turned into text by getD2S, and
            // setByName turns text back through getS2D.
            return getD2S(datePubDate);
        }
        if (fieldName.compareToIgnoreCase("ReferenceOnly") == 0)
        {
            return strReferenceOnly;
        }
        return null;
    }

    /**
     * The names are distinct, so at most one branch runs, going through the same change check,
     * length limit and dirty flag as a direct setter call; unknown names are ignored without
     * error.
     */
    public void setByName(String fieldName,String strValue)
    {
        if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
        {
            setManufacturerID(strValue);
        }
        if (fieldName.compareToIgnoreCase("CatalogID") == 0)
        {
            setCatalogID(strValue);
        }
        if (fieldName.compareToIgnoreCase("Description") == 0)
        {
            setDescription(strValue);
        }
        if (fieldName.compareToIgnoreCase("PubDate") == 0)
        {
            setPubDate(getS2D(strValue));
        }
        if (fieldName.compareToIgnoreCase("ReferenceOnly") == 0)
        {
            setReferenceOnly(strValue);
        }
    }

    /**
     * Same mapping as get(String) but keyed by the DB_COL_ constants; any other number, including
     * 0, returns null.
     */
    public String get(int column)
    {
        if (column == DB_COL_ManufacturerID)
        {
            return getManufacturerID();
        }
        if (column == DB_COL_CatalogID)
        {
            return getCatalogID();
        }
        if (column == DB_COL_Description)
        {
            return getDescription();
        }
        if (column == DB_COL_PubDate)
        {
            return getD2S(getPubDate());
        }
        if (column == DB_COL_ReferenceOnly)
        {
            return getReferenceOnly();
        }
        return null;
    }

    /**
     * Returns the limit each string setter passes to testLenAndSet (32, 32, 255, 1); -1 means no
     * limit is given, for PubDate and for unknown columns.
     */
    public int getFieldLength(int column)
    {
        if (column == DB_COL_ManufacturerID)
        {
            return 32;
        }
        if (column == DB_COL_CatalogID)
        {
            return 32;
        }
        if (column == DB_COL_Description)
        {
            return 255;
        }
        if (column == DB_COL_PubDate)
        {
            return -1;
        }
        if (column == DB_COL_ReferenceOnly)
        {
            return 1;
        }
        return -1;
    }

    /**
     * Name-keyed twin of getFieldLength(int); both must change together with the limits in the
     * setters.
     */
    public int getFieldLength(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
        {
            return 32;
        }
        if (fieldName.compareToIgnoreCase("CatalogID") == 0)
        {
            return 32;
        }
        if (fieldName.compareToIgnoreCase("Description") == 0)
        {
            return 255;
        }
        if (fieldName.compareToIgnoreCase("PubDate") == 0)
        {
            return -1;
        }
        if (fieldName.compareToIgnoreCase("ReferenceOnly") == 0)
        {
            return 1;
        }
        return -1;
    }

    /**
     * Column-number twin of setByName; numbers outside 1 to 5 change nothing.
     */
    public void set(int column, String strValue)
    {
        if (column == DB_COL_ManufacturerID)
        {
            setManufacturerID(strValue);
        }
        if (column == DB_COL_CatalogID)
        {
            setCatalogID(strValue);
        }
        if (column == DB_COL_Description)
        {
            setDescription(strValue);
        }
        if (column == DB_COL_PubDate)
        {
            setPubDate(getS2D(strValue));
        }
        if (column == DB_COL_ReferenceOnly)
        {
            setReferenceOnly(strValue);
        }
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        // The same column list is written out again in insert, and both must keep the order of the
        // DB_COL_ constants.
        return conditionSelectListS("MANUFACTURERID,CATALOGID,DESCRIPTION,PUBDATE,REFERENCEONLY");
    }

    public String getTableName()
    {
        return "CHSC_CATALOG";
    }

    public static String getTableNameS()
    {
        return "CHSC_CATALOG";
    }

    /**
     * Resets every data field and marks the record new, but leaves bDirty and the key snapshots as
     * they are; PubDate starts from getDBTime(conn) rather than null.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;
        strManufacturerID = "";
        strCatalogID = "";
        strDescription = "";
        datePubDate = getDBTime(conn);
        strReferenceOnly = "";
    }

    /**
     * Blanks only the two key fields; Description, PubDate and ReferenceOnly keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;
        strManufacturerID = "";
        strCatalogID = "";
    }

    /**
     * Marks the record stored and clean, then reads each column by its DB_COL_ position: strings
     * are right-trimmed, SQL NULL stays null, and PubDate keeps the Timestamp returned by the
     * driver.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null)
        {
            strManufacturerID = StringExtras.rtrim(strManufacturerID);
        }
        strCatalogID = res.getString(DB_COL_CatalogID);
        if (strCatalogID != null)
        {
            strCatalogID = StringExtras.rtrim(strCatalogID);
        }
        strDescription = res.getString(DB_COL_Description);
        if (strDescription != null)
        {
            strDescription = StringExtras.rtrim(strDescription);
        }
        datePubDate = res.getTimestamp(DB_COL_PubDate);
        strReferenceOnly = res.getString(DB_COL_ReferenceOnly);
        if (strReferenceOnly != null)
        {
            strReferenceOnly = StringExtras.rtrim(strReferenceOnly);
        }

        // The snapshot is taken after trimming, so the WHERE filter later uses the trimmed key
        // values.
        strKeyManufacturerID = strManufacturerID;
        strKeyCatalogID = strCatalogID;
    }

    /**
     * Copies the five data fields only; this object's key snapshots, bNew and bDirty are
     * unchanged, so a later update still targets this object's own stored row.
     */
    public void copyAll(_CHSC_CATALOG obj)
    {
        strManufacturerID = obj.strManufacturerID;
        strCatalogID = obj.strCatalogID;
        strDescription = obj.strDescription;
        datePubDate = obj.datePubDate;
        strReferenceOnly = obj.strReferenceOnly;
    }

    public void insert(Connection conn) throws SQLException
    {

        preInsert(conn);
        // The placeholder order matches the column list, which is why the DB_COL_ constants work
        // as parameter indexes below.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,CATALOGID,DESCRIPTION,PUBDATE,REFERENCEONLY") + ")VALUES(?,?,?,?,?)";
        try (PreparedStatement stmt  = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_CatalogID, strCatalogID);
            stmt.setString(DB_COL_Description, strDescription);
            // A null date is bound as SQL NULL; otherwise its millisecond value is copied into a
            // new Timestamp, so a Date of 0 ms binds as the epoch instant.
            stmt.setTimestamp(DB_COL_PubDate, datePubDate == null ? null : new Timestamp(datePubDate.getTime()));
            stmt.setString(DB_COL_ReferenceOnly, strReferenceOnly);
            stmt.execute();
        }
        // Reached only if execute did not throw, so a failed insert leaves the record new and
        // skips postInsert.
        strKeyManufacturerID = strManufacturerID;
        strKeyCatalogID = strCatalogID;
        bDirty = false;
        bNew = false;

        postInsert(conn);

    }

    public void update(Connection conn) throws SQLException
    {

        preUpdate(conn);
        // The filter is built from the old key snapshot before it is refreshed, so a changed
        // ManufacturerID or CatalogID updates the row stored under the former key; placeholders 1
        // to 5 all sit in the SET list and the WHERE clause has none.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,CATALOGID=?,DESCRIPTION=?,PUBDATE=?,REFERENCEONLY=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_CatalogID, strCatalogID);
            stmt.setString(DB_COL_Description, strDescription);
            stmt.setTimestamp(DB_COL_PubDate, datePubDate == null ? null : new Timestamp(datePubDate.getTime()));
            stmt.setString(DB_COL_ReferenceOnly, strReferenceOnly);
            stmt.execute();
            // Refreshing the snapshot only after execute succeeds makes a later update or delete
            // find the row under its new key.
            strKeyManufacturerID = strManufacturerID;
            strKeyCatalogID = strCatalogID;
            bDirty = false;
        }

        postUpdate(conn);

    }

    public String getWhereFilter(Connection conn)
    {
        // Filter on the original key values, so a changed key still finds the stored row
        String strQuery = " WHERE ManufacturerID = " + quote(conn,strKeyManufacturerID) + " AND " + "CatalogID = " + quote(conn,strKeyCatalogID);
        return strQuery;
    }
    

    public void delete(Connection conn) throws SQLException
    {

        preDelete(conn);
        // Deletes by the key snapshot, not the current key fields, using a plain Statement because
        // the filter already holds the quoted values inline.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try ( Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        bDirty = false;

        postDelete(conn);

    }

    /** ManufacturerID - ID of given Manufacturer */
    public String getManufacturerID()
    {
        return strManufacturerID;
    }

    /** CatalogID - ID of Catalog */
    public String getCatalogID()
    {
        return strCatalogID;
    }

    /** Description - Name of Catalog */
    public String getDescription()
    {
        return strDescription;
    }

    /** PubDate - Date When Catalog Published / Catalog Date */
    public Date getPubDate()
    {
        return datePubDate;
    }

    /** ReferenceOnly - Catalog is to be used for reference only (Boolean field, is of form Y, N, etc.) */
    public String getReferenceOnly()
    {
        return strReferenceOnly;
    }

    /** ManufacturerID - ID of given Manufacturer */
    public void setManufacturerID(String strManufacturerID)
    {
        // The field and the dirty flag change only when isChange reports a difference, so setting
        // the same value keeps a clean record clean; the limit 32 matches getFieldLength.
        if (isChange(this.strManufacturerID, strManufacturerID))
        {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            bDirty = true;
        }
    }

    /** CatalogID - ID of Catalog */
    public void setCatalogID(String strCatalogID)
    {
        if (isChange(this.strCatalogID, strCatalogID))
        {
            this.strCatalogID = testLenAndSet(strCatalogID, 32);
            bDirty = true;
        }
    }

    /** Description - Name of Catalog */
    public void setDescription(String strDescription)
    {
        if (isChange(this.strDescription, strDescription))
        {
            this.strDescription = testLenAndSet(strDescription, 255);
            bDirty = true;
        }
    }

    /** PubDate - Date When Catalog Published / Catalog Date */
    public void setPubDate(Date datePubDate)
    {
        // Dates pass no length limit, matching the -1 from getFieldLength.
        if (isChange(this.datePubDate, datePubDate))
        {
            this.datePubDate = datePubDate;
            bDirty = true;
        }
    }

    /** ReferenceOnly - Catalog is to be used for reference only (Boolean field, is of form Y, N, etc.) */
    public void setReferenceOnly(String strReferenceOnly)
    {
        if (isChange(this.strReferenceOnly, strReferenceOnly))
        {
            // ReferenceOnly gets a limit of 1, matching its reported column length.
            this.strReferenceOnly = testLenAndSet(strReferenceOnly, 1);
            bDirty = true;
        }
    }

    /**
     * The caller must close the returned ResultSet; its Statement closes with it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // closeOnCompletion ties the Statement's life to the returned ResultSet, since this method
        // cannot close it before returning.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // On failure no ResultSet exists to trigger closeOnCompletion, so the Statement is
            // closed here before rethrowing.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null argument drops that condition, so two nulls select every row like getAllRowsR; for
     * ("M1", null) the query ends in WHERE ManufacturerID = followed by the quoted "M1".
     */
    public static ResultSet getMatchingRowsR(Connection conn,String strManufacturerID , String strCatalogID) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strManufacturerID != null)
        {
            strQuery += strWhere + " ManufacturerID = " + quote(conn,strManufacturerID);
            // After the first condition the joiner becomes AND, so a second condition is appended
            // as AND CatalogID = the quoted value.
            strWhere = " AND ";
        }
        if (strCatalogID != null)
        {
            strQuery += strWhere + " CatalogID = " + quote(conn,strCatalogID);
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
