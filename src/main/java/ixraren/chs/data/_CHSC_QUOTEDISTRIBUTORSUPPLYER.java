/*
 * Maps one row of the CHSC_QUOTEDISTRIBUTORSUPPLYER table onto an object with seven column fields,
 * and reads and writes that row through JDBC. Rows come in through set(ResultSet), either from the
 * constructor or from the static query helpers getAllRowsR and getMatchingRowsR. Changes go
 * through the setters, which raise the inherited bDirty flag. insert, update and delete then write
 * the row, each wrapped in its inherited pre and post hooks. A snapshot of the four key columns
 * (DBID, QuoteID, DistributorID1, DistributorID2) is kept apart from the current values, so a row
 * can be found again after its key fields are edited.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Table: CHSC_QUOTEDISTRIBUTORSUPPLYER */
public abstract class _CHSC_QUOTEDISTRIBUTORSUPPLYER extends DBObject
{
    // column number constants, i.e. the JDBC find and getXXX field number
    public static final int DB_COL_DBID = 1;
    /**
     * These numbers also serve as PreparedStatement parameter indexes in update, where the SET
     * list names the columns in this same order.
     */
    public static final int DB_COL_QuoteID = 2;
    public static final int DB_COL_DistributorID1 = 3;
    public static final int DB_COL_DistributorID2 = 4;
    public static final int DB_COL_ContactDBID = 5;
    public static final int DB_COL_ContactID = 6;
    public static final int DB_COL_Status = 7;

    /**
     * The strKey fields hold the key as last read, inserted or updated. getWhereFilter builds its WHERE
     * clause from them, so changing DBID, QuoteID or a distributor ID through a setter still
     * updates or deletes the row stored under the old key.
     */
    protected String strKeyDBID;
    protected int nKeyQuoteID;
    protected String strKeyDistributorID1;
    protected String strKeyDistributorID2;
    /**
     * Current column values, which the getters return and the setters change. String columns read
     * as SQL NULL stay null here, while int columns read as NULL become 0 through
     * ResultSet.getInt.
     */
    protected String strDBID;
    protected int nQuoteID;
    protected String strDistributorID1;
    protected String strDistributorID2;
    protected String strContactDBID;
    protected int nContactID;
    protected String strStatus;

    /**
     * Fills the object from the current row of res and marks it as not new and not dirty. res must
     * carry the columns in getSelectListS order, because set reads them by position.
     */
    public _CHSC_QUOTEDISTRIBUTORSUPPLYER(ResultSet res) throws SQLException
    {
        set(res);
    }
    /**
     * Starts as a new, empty row. Neither clear nor clearKeys assigns the strKey/nKey snapshot, so
     * it keeps the Java defaults null and 0 until insert or set runs.
     */
    public _CHSC_QUOTEDISTRIBUTORSUPPLYER() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }
    /**
     * Name lookup ignores case, so "quoteid" and "QuoteID" both match. Int columns come back as
     * decimal text, for example nQuoteID 7 gives "7". An unknown name returns null.
     */
    public String get(String name)
    {
        if (name.compareToIgnoreCase("DBID") == 0) return strDBID;
        if (name.compareToIgnoreCase("QuoteID") == 0) return "" + nQuoteID;
        if (name.compareToIgnoreCase("DistributorID1") == 0) return strDistributorID1;
        if (name.compareToIgnoreCase("DistributorID2") == 0) return strDistributorID2;
        if (name.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
        if (name.compareToIgnoreCase("ContactID") == 0) return "" + nContactID;
        if (name.compareToIgnoreCase("Status") == 0) return strStatus;
        return null;
    }
    /**
     * Each test is separate, so at most one setter runs and an unknown name changes nothing. Int
     * columns pass the text through intOrZero before calling the setter, so dirty tracking still
     * applies.
     */
    public void setByName(String name, String strValue) 
    {
        if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
        if (name.compareToIgnoreCase("QuoteID") == 0) setQuoteID(intOrZero(strValue));
        if (name.compareToIgnoreCase("DistributorID1") == 0) setDistributorID1(strValue);
        if (name.compareToIgnoreCase("DistributorID2") == 0) setDistributorID2(strValue);
        if (name.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
        if (name.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
        if (name.compareToIgnoreCase("Status") == 0) setStatus(strValue);
    }
    /**
     * Same as get(String) but keyed by the DB_COL_ numbers. Any index outside 1..7 returns null.
     */
    public String get(int index)
    {
        if (index == DB_COL_DBID) return getDBID();
        if (index == DB_COL_QuoteID) return "" + getQuoteID();
        if (index == DB_COL_DistributorID1) return getDistributorID1();
        if (index == DB_COL_DistributorID2) return getDistributorID2();
        if (index == DB_COL_ContactDBID) return getContactDBID();
        if (index == DB_COL_ContactID) return "" + getContactID();
        if (index == DB_COL_Status) return getStatus();
        return null;
    }
    /**
     * Returns the declared text width, 32 for ID columns and 1 for Status. These match the limits
     * the setters pass to testLenAndSet. Int columns and unknown indexes both give -1.
     */
    public int getFieldLength(int index)
    {
        if (index == DB_COL_DBID) return 32;
        if (index == DB_COL_QuoteID) return -1;
        if (index == DB_COL_DistributorID1) return 32;
        if (index == DB_COL_DistributorID2) return 32;
        if (index == DB_COL_ContactDBID) return 32;
        if (index == DB_COL_ContactID) return -1;
        if (index == DB_COL_Status) return 1;
        return -1;
    }

    /**
     * Case-insensitive twin of getFieldLength(int); for example "status" returns 1 and an
     * unrecognised name returns -1.
     */
    public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("DBID") == 0) return 32;
        if (name.compareToIgnoreCase("QuoteID") == 0) return -1;
        if (name.compareToIgnoreCase("DistributorID1") == 0) return 32;
        if (name.compareToIgnoreCase("DistributorID2") == 0) return 32;
        if (name.compareToIgnoreCase("ContactDBID") == 0) return 32;
        if (name.compareToIgnoreCase("ContactID") == 0) return -1;
        if (name.compareToIgnoreCase("Status") == 0) return 1;
        return -1;
    }

    /**
     * Index-based counterpart of setByName. Indexes outside 1..7 are ignored.
     */
    public void set(int index, String strValue)
    {
        if (index == DB_COL_DBID) setDBID(strValue);
        if (index == DB_COL_QuoteID) setQuoteID(intOrZero(strValue));
        if (index == DB_COL_DistributorID1) setDistributorID1(strValue);
        if (index == DB_COL_DistributorID2) setDistributorID2(strValue);
        if (index == DB_COL_ContactDBID) setContactDBID(strValue);
        if (index == DB_COL_ContactID) setContactID(intOrZero(strValue));
        if (index == DB_COL_Status) setStatus(strValue);
    }

    public String getSelectList()
    {
        return _CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectListS();
    }
    /**
     * The column order written here sets the order for the positional reads in set(ResultSet) and
     * for the positional parameters in insert.
     */
    public static String getSelectListS() 
    {
        return conditionSelectListS("DBID,QUOTEID,DISTRIBUTORID1,DISTRIBUTORID2," +
                                        "CONTACTDBID,CONTACTID,STATUS");
    }
    public String getTableName()
    {
        return _CHSC_QUOTEDISTRIBUTORSUPPLYER.getTableNameS();
    }
    public static String getTableNameS() 
    {
        return "CHSC_QUOTEDISTRIBUTORSUPPLYER";
    }
    /**
     * Resets every column value and marks the row as new. It leaves bDirty and the key snapshot as
     * they were, and conn is not used.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;
        strDBID = "";
        nQuoteID = 0;
        strDistributorID1 = "";
        strDistributorID2 = "";
        strContactDBID = "";
        nContactID = 0;
        strStatus = "";
    }
    /**
     * Resets only the four key columns and bNew. ContactDBID, ContactID and Status keep their
     * values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;
        strDBID = "";
        nQuoteID = 0;
        strDistributorID1 = "";
        strDistributorID2 = "";
    }

    /**
     * Assigns fields directly instead of through the setters, so reading a row never sets bDirty.
     * Non-null strings are right-trimmed, which drops the padding of fixed-width columns. The last
     * four lines copy the loaded key into the snapshot that update and delete use in their WHERE
     * clause.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;
        strDBID = res.getString(DB_COL_DBID);
        if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
        nQuoteID = res.getInt(DB_COL_QuoteID);
        strDistributorID1 = res.getString(DB_COL_DistributorID1);
        if (strDistributorID1 != null) strDistributorID1 = StringExtras.rtrim(strDistributorID1);
        strDistributorID2 = res.getString(DB_COL_DistributorID2);
        if (strDistributorID2 != null) strDistributorID2 = StringExtras.rtrim(strDistributorID2);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if (strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
        nContactID = res.getInt(DB_COL_ContactID);
        strStatus = res.getString(DB_COL_Status);
        if (strStatus != null) strStatus = StringExtras.rtrim(strStatus);
        strKeyDBID = strDBID;
        nKeyQuoteID = nQuoteID;
        strKeyDistributorID1 = strDistributorID1;
        strKeyDistributorID2 = strDistributorID2;
    }
    /**
     * Copies only the seven column values from obj. bNew, bDirty and the key snapshot of this
     * object stay unchanged, and the setters are bypassed, so the dirty flag is not raised.
     */
    public void copyAll(_CHSC_QUOTEDISTRIBUTORSUPPLYER obj)
    {
        strDBID = obj.strDBID;
        nQuoteID = obj.nQuoteID;
        strDistributorID1 = obj.strDistributorID1;
        strDistributorID2 = obj.strDistributorID2;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        strStatus = obj.strStatus;
    }

    /**
     * Parameters 1..7 follow the column order of getSelectListS. Once the statement succeeds, the
     * snapshot takes the inserted key, so a later update or delete targets this row. If execute
     * throws, the flags, snapshot and postInsert are all skipped.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        String strQuery =
                "INSERT INTO " + getTableName() + 
                "(" + _CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectListS() + ")" + 
                "VALUES(?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nQuoteID);
            stmt.setString(3, strDistributorID1);
            stmt.setString(4, strDistributorID2);
            stmt.setString(5, strContactDBID);
            stmt.setInt(6, nContactID);
            stmt.setString(7, strStatus);
            stmt.execute();
        }
        strKeyDBID = strDBID;
        nKeyQuoteID = nQuoteID;
        strKeyDistributorID1 = strDistributorID1;
        strKeyDistributorID2 = strDistributorID2;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }
    /**
     * Example: a row loaded with DBID "A" then setDBID("B") runs SET DBID='B'... WHERE DBID
     * matches "A". The snapshot then becomes "B", so a second update finds the row.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        // The WHERE part comes from the key snapshot, not from the new values, so key columns can
        // be changed in place. The snapshot is refreshed after a successful update.
        String strQuery =
                "UPDATE " + getTableName() + " SET " + 
                _CHSC_QUOTEDISTRIBUTORSUPPLYER.conditionSelectListS("DBID=?,QUOTEID=?,DISTRIBUTORID1=?,DISTRIBUTORID2=?,CONTACTDBID=?,CONTACTID=?,STATUS=? ") +
                getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_QuoteID, nQuoteID);
            stmt.setString(DB_COL_DistributorID1, strDistributorID1);
            stmt.setString(DB_COL_DistributorID2, strDistributorID2);
            stmt.setString(DB_COL_ContactDBID, strContactDBID);
            stmt.setInt(DB_COL_ContactID, nContactID);
            stmt.setString(DB_COL_Status, strStatus);
            stmt.execute();
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyQuoteID = nQuoteID;
            strKeyDistributorID1 = strDistributorID1;
            strKeyDistributorID2 = strDistributorID2;
        }
        postUpdate(conn);
    }
    /**
     * Builds the WHERE text from the snapshot values through the inherited quote helper, not from
     * bind parameters. update and delete both append it unchanged.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery =
                " WHERE DBID = " + quote(conn,strKeyDBID) + 
                " AND QuoteID = " + quote(conn,nKeyQuoteID) + 
                " AND DistributorID1 = " + quote(conn,strKeyDistributorID1) + 
                " AND DistributorID2 = " + quote(conn,strKeyDistributorID2) + 
                "";
        return strQuery;
    }
    /**
     * Removes the row that matches the key snapshot. bNew and the snapshot are not changed here.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {stmt.execute(strQuery);}
        bDirty = false;
        postDelete(conn);
    }
    public String getDBID()
    {
        return strDBID;
    }
    public int getQuoteID()
    {
        return nQuoteID;
    }
    public String getDistributorID1()
    {
        return strDistributorID1;
    }
    public String getDistributorID2()
    {
        return strDistributorID2;
    }
    public String getContactDBID()
    {
        return strContactDBID;
    }
    public int getContactID()
    {
        return nContactID;
    }
    public String getStatus()
    {
        return strStatus;
    }
    /**
     * The field is only replaced, and bDirty only raised, when isChange reports a difference. The
     * same pattern holds for the other string setters, each with the width getFieldLength reports.
     */
    public void setDBID(String strDBID)
    {
        if (isChange(this.strDBID, strDBID)){
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }
    /**
     * Int setters compare with != directly, so setting the current value leaves bDirty as it was.
     */
    public void setQuoteID(int nQuoteID)
    {
        if (this.nQuoteID != nQuoteID){
            this.nQuoteID = nQuoteID;
            bDirty = true;
        }
    }
    public void setDistributorID1(String strDistributorID1)
    {
        if (isChange(this.strDistributorID1, strDistributorID1)){
            this.strDistributorID1 = testLenAndSet(strDistributorID1, 32);
            bDirty = true;
        }
    }
    public void setDistributorID2(String strDistributorID2)
    {
        if (isChange(this.strDistributorID2, strDistributorID2)){
            this.strDistributorID2 = testLenAndSet(strDistributorID2, 32);
            bDirty = true;
        }
    }
    public void setContactDBID(String strContactDBID)
    {
        if (isChange(this.strContactDBID, strContactDBID)){
            this.strContactDBID = testLenAndSet(strContactDBID, 32);
            bDirty = true;
        }
    }
    public void setContactID(int nContactID)
    {
        if (this.nContactID != nContactID){
            this.nContactID = nContactID;
            bDirty = true;
        }
    }
    public void setStatus(String strStatus)
    {
        if (isChange(this.strStatus, strStatus)){
            this.strStatus = testLenAndSet(strStatus, 1);
            bDirty = true;
        }
    }
    /**
     * The caller owns the returned ResultSet and must close it. If the query fails, the Statement
     * is closed here before the exception is rethrown.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + _CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectListS() + " FROM " + _CHSC_QUOTEDISTRIBUTORSUPPLYER.getTableNameS();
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
    /** Rows matching the given key values; null string keys are not filtered on. */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nQuoteID, String strDistributorID1,  String strDistributorID2 ) throws SQLException
    {
        // strWhere holds " WHERE " until the first condition is appended, then " AND " for each
        // later one.
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + _CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectListS() + " FROM " + _CHSC_QUOTEDISTRIBUTORSUPPLYER.getTableNameS();
        if (strDBID != null)
        {
        strQuery += strWhere + " DBID = " + quote(conn,strDBID);
        strWhere = " AND ";
        }
        strQuery += strWhere + " QuoteID = " + quote(conn,nQuoteID);
        strWhere = " AND ";
        if (strDistributorID1 != null)
        {
        strQuery += strWhere + " DistributorID1 = " + quote(conn,strDistributorID1);
        strWhere = " AND ";
        }
        if (strDistributorID2 != null)
        {
        strQuery += strWhere + " DistributorID2 = " + quote(conn,strDistributorID2);
        strWhere = " AND ";
        }
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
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
