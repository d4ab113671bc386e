/*
 * Maps one row of the CHSC_QUOTEMANUFACTURER table onto twelve fields, with JDBC load, insert,
 * update and delete on top of DBObject. Each DB_COL_* number is at once the ResultSet column index
 * for the select list and the parameter index in the insert and update statements, so that order
 * holds the class together. set(ResultSet) loads a row and snapshots the three-part key (DBID,
 * QuoteID, ManufacturerID); setters change fields and mark the object dirty. insert and update
 * write all twelve columns and refresh the snapshot; update and delete find the stored row through
 * that snapshot. The static queries return raw ResultSets in the same column order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_QUOTEMANUFACTURER extends DBObject {

    /**
     * One-based positions matching the order in getSelectListS and the insert column list.
     * Reordering or inserting a column means renumbering these and both lists together.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_QuoteID = 2;
    public static final int DB_COL_ManufacturerID = 3;
    public static final int DB_COL_ContactDBID = 4;
    public static final int DB_COL_ContactID = 5;
    public static final int DB_COL_FreeFormATT = 6;
    public static final int DB_COL_Remarks = 7;
    public static final int DB_COL_FreightAllowed = 8;
    public static final int DB_COL_MFGQuote = 9;
    public static final int DB_COL_PONumber = 10;
    public static final int DB_COL_PONotes = 11;
    public static final int DB_COL_Status = 12;


    /**
     * Snapshot of the primary key as last loaded, inserted or updated. getWhereFilter uses it, so update
     * and delete reach the stored row even after the key setters have changed strDBID, nQuoteID or
     * strManufacturerID.
     */
    protected String strKeyDBID;
    protected int nKeyQuoteID;
    protected String strKeyManufacturerID;

    protected String  strDBID;
    protected int nQuoteID;
    protected String  strManufacturerID;
    protected String  strContactDBID;
    protected int nContactID;
    protected String  strFreeFormATT;
    protected String  strRemarks;
    protected String  strFreightAllowed;
    protected String  strMFGQuote;
    protected String  strPONumber;
    protected String  strPONotes;
    protected String  strStatus;


    /**
     * Reads whatever row the cursor is on, so the caller must already have advanced it (for
     * example with next()), and the query must use getSelectListS so the DB_COL_* indices line up.
     */
    public _CHSC_QUOTEMANUFACTURER(ResultSet res) throws SQLException {
        super();
        set(res);
    }

    /**
     * Builds an empty new object without touching the database; the null Connection is never used
     * by clear or clearKeys. The key snapshot keeps its Java defaults (null, 0, null) until a load
     * or insert.
     */
    public _CHSC_QUOTEMANUFACTURER() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
        
    }

    /**
     * Compares the name case-insensitively, so "quoteid" and "QUOTEID" both match. Reads fields
     * directly. The two int columns come back as text, for example 0 gives "0", never null. An
     * unknown name returns null.
     */
    public String get(String name)
    {
        if(name.compareToIgnoreCase("DBID") == 0) { return strDBID; }
        if(name.compareToIgnoreCase("QuoteID") == 0) { return "" + nQuoteID; }
        if(name.compareToIgnoreCase("ManufacturerID") == 0) { return strManufacturerID; }
        if(name.compareToIgnoreCase("ContactDBID") == 0) { return strContactDBID; }
        if(name.compareToIgnoreCase("ContactID") == 0) { return "" + nContactID; }
        if(name.compareToIgnoreCase("FreeFormATT") == 0) { return strFreeFormATT; }
        if(name.compareToIgnoreCase("Remarks") == 0) { return strRemarks; }
        if(name.compareToIgnoreCase("FreightAllowed") == 0) { return strFreightAllowed; }
        if(name.compareToIgnoreCase("MFGQuote") == 0) { return strMFGQuote; }
        if(name.compareToIgnoreCase("PONumber") == 0) { return strPONumber; }
        if(name.compareToIgnoreCase("PONotes") == 0) { return strPONotes; }
        if(name.compareToIgnoreCase("Status") == 0) { return strStatus; }

        return null;
    }

    /**
     * Every comparison runs with no early return, and an unknown name changes nothing without any
     * error. The two int columns are parsed with intOrZero before reaching their setters. Because
     * each path goes through a setter, length limits and dirty marking still apply.
     */
    public void setByName(String name, String strValue)
    {
        if(name.compareToIgnoreCase("DBID") == 0) { setDBID(strValue); }
        if(name.compareToIgnoreCase("QuoteID") == 0) { setQuoteID(intOrZero(strValue)); }
        if(name.compareToIgnoreCase("ManufacturerID") == 0) { setManufacturerID(strValue); }
        if(name.compareToIgnoreCase("ContactDBID") == 0) { setContactDBID(strValue); }
        if(name.compareToIgnoreCase("ContactID") == 0) { setContactID(intOrZero(strValue)); }
        if(name.compareToIgnoreCase("FreeFormATT") == 0) { setFreeFormATT(strValue); }
        if(name.compareToIgnoreCase("Remarks") == 0) { setRemarks(strValue); }
        if(name.compareToIgnoreCase("FreightAllowed") == 0) { setFreightAllowed(strValue); }
        if(name.compareToIgnoreCase("MFGQuote") == 0) { setMFGQuote(strValue); }
        if(name.compareToIgnoreCase("PONumber") == 0) { setPONumber(strValue); }
        if(name.compareToIgnoreCase("PONotes") == 0) { setPONotes(strValue); }
        if(name.compareToIgnoreCase("Status") == 0) { setStatus(strValue); }

    }

    /**
     * Integer counterpart of get(String) that goes through the getters. A column outside 1..12
     * returns null.
     */
    public String get(int column)
    {
        if(column == DB_COL_DBID) { return getDBID(); }
        if(column == DB_COL_QuoteID) { return "" + getQuoteID(); }
        if(column == DB_COL_ManufacturerID) { return getManufacturerID(); }
        if(column == DB_COL_ContactDBID) { return getContactDBID(); }
        if(column == DB_COL_ContactID) { return "" + getContactID(); }
        if(column == DB_COL_FreeFormATT) { return getFreeFormATT(); }
        if(column == DB_COL_Remarks) { return getRemarks(); }
        if(column == DB_COL_FreightAllowed) { return getFreightAllowed(); }
        if(column == DB_COL_MFGQuote) { return getMFGQuote(); }
        if(column == DB_COL_PONumber) { return getPONumber(); }
        if(column == DB_COL_PONotes) { return getPONotes(); }
        if(column == DB_COL_Status) { return getStatus(); }

        return null;
    }

    /**
     * These limits repeat the ones each setter passes to testLenAndSet, so a change here must also
     * be made there and in getFieldLength(String). The value -1 is returned for the two int
     * columns, for Remarks and PONotes, and for any unknown column.
     */
    public int getFieldLength(int column)
    {
        if(column == DB_COL_DBID) { return 32; }
        if(column == DB_COL_QuoteID) { return -1; }
        if(column == DB_COL_ManufacturerID) { return 32; }
        if(column == DB_COL_ContactDBID) { return 32; }
        if(column == DB_COL_ContactID) { return -1; }
        if(column == DB_COL_FreeFormATT) { return 255; }
        if(column == DB_COL_Remarks) { return -1; }
        if(column == DB_COL_FreightAllowed) { return 1; }
        if(column == DB_COL_MFGQuote) { return 32; }
        if(column == DB_COL_PONumber) { return 32; }
        if(column == DB_COL_PONotes) { return -1; }
        if(column == DB_COL_Status) { return 1; }

        return -1;
    }

    /**
     * Same table as getFieldLength(int), keyed by a case-insensitive name instead of a column
     * number; both must stay in sync.
     */
    public int getFieldLength(String name)
    {
        if(name.compareToIgnoreCase("DBID") == 0) { return 32; }
        if(name.compareToIgnoreCase("QuoteID") == 0) { return -1; }
        if(name.compareToIgnoreCase("ManufacturerID") == 0) { return 32; }
        if(name.compareToIgnoreCase("ContactDBID") == 0) { return 32; }
        if(name.compareToIgnoreCase("ContactID") == 0) { return -1; }
        if(name.compareToIgnoreCase("FreeFormATT") == 0) { return 255; }
        if(name.compareToIgnoreCase("Remarks") == 0) { return -1; }
        if(name.compareToIgnoreCase("FreightAllowed") == 0) { return 1; }
        if(name.compareToIgnoreCase("MFGQuote") == 0) { return 32; }
        if(name.compareToIgnoreCase("PONumber") == 0) { return 32; }
        if(name.compareToIgnoreCase("PONotes") == 0) { return -1; }
        if(name.compareToIgnoreCase("Status") == 0) { return 1; }

        return -1;
    }

    /**
     * Column-number version of setByName with the same rules: ints go through intOrZero, and an
     * unknown column is silently ignored.
     */
    public void set(int column, String strValue)
    {
      if(column == DB_COL_DBID) { setDBID(strValue); }
      if(column == DB_COL_QuoteID) { setQuoteID(intOrZero(strValue)); }
      if(column == DB_COL_ManufacturerID) { setManufacturerID(strValue); }
      if(column == DB_COL_ContactDBID) { setContactDBID(strValue); }
      if(column == DB_COL_ContactID) { setContactID(intOrZero(strValue)); }
      if(column == DB_COL_FreeFormATT) { setFreeFormATT(strValue); }
      if(column == DB_COL_Remarks) { setRemarks(strValue); }
      if(column == DB_COL_FreightAllowed) { setFreightAllowed(strValue); }
      if(column == DB_COL_MFGQuote) { setMFGQuote(strValue); }
      if(column == DB_COL_PONumber) { setPONumber(strValue); }
      if(column == DB_COL_PONotes) { setPONotes(strValue); }
      if(column == DB_COL_Status) { setStatus(strValue); }

    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    /**
     * This column order defines the DB_COL_* indices that set(ResultSet) reads by position.
     */
    public static String getSelectListS()
    {

        return conditionSelectListS("DBID,QUOTEID,MANUFACTURERID,CONTACTDBID,CONTACTID,FREEFORMATT,REMARKS,FREIGHTALLOWED,MFGQUOTE,PONUMBER,PONOTES,STATUS");
    }

    public String getTableName()
    {
        return "CHSC_QUOTEMANUFACTURER";
    }

    /**
     * Static twin of getTableName for the static queries; both literals must stay identical.
     */
    public static String getTableNameS()
    {
        return "CHSC_QUOTEMANUFACTURER";
    }

    /**
     * Resets all twelve fields to "" or 0 and marks the object new. It does not reset bDirty or
     * the key snapshot, so a later update or delete would still target the previously loaded row.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID = "";
        nQuoteID = 0;
        strManufacturerID = "";
        strContactDBID = "";
        nContactID = 0;
        strFreeFormATT = "";
        strRemarks = "";
        strFreightAllowed = "";
        strMFGQuote = "";
        strPONumber = "";
        strPONotes = "";
        strStatus = "";
    }

    /**
     * Resets only the three key fields, not the other columns and not the key snapshot.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID = "";
        nQuoteID = 0;
        strManufacturerID = "";
    }

    /**
     * Assigns the fields directly instead of through the setters, so bDirty stays false and no
     * length check runs. SQL NULL strings stay null, while getInt gives 0 for a NULL int per JDBC.
     * Non-null strings pass through StringExtras.rtrim.
     */
    public void set(ResultSet resultSet)  throws SQLException
    {
        bNew = false;
        bDirty = false;

        strDBID = resultSet.getString(DB_COL_DBID);
        if(strDBID != null) { strDBID = StringExtras.rtrim(strDBID); }
        nQuoteID = resultSet.getInt(DB_COL_QuoteID);
        strManufacturerID = resultSet.getString(DB_COL_ManufacturerID);
        if(strManufacturerID != null) { strManufacturerID = StringExtras.rtrim(strManufacturerID); }
        strContactDBID = resultSet.getString(DB_COL_ContactDBID);
        if(strContactDBID != null) { strContactDBID = StringExtras.rtrim(strContactDBID); }
        nContactID = resultSet.getInt(DB_COL_ContactID);
        strFreeFormATT = resultSet.getString(DB_COL_FreeFormATT);
        if(strFreeFormATT != null) { strFreeFormATT = StringExtras.rtrim(strFreeFormATT); }
        strRemarks = resultSet.getString(DB_COL_Remarks);
        if(strRemarks != null) { strRemarks = StringExtras.rtrim(strRemarks); }
        strFreightAllowed = resultSet.getString(DB_COL_FreightAllowed);
        if(strFreightAllowed != null) { strFreightAllowed = StringExtras.rtrim(strFreightAllowed); }
        strMFGQuote = resultSet.getString(DB_COL_MFGQuote);
        if(strMFGQuote != null) { strMFGQuote = StringExtras.rtrim(strMFGQuote); }
        strPONumber = resultSet.getString(DB_COL_PONumber);
        if(strPONumber != null) { strPONumber = StringExtras.rtrim(strPONumber); }
        strPONotes = resultSet.getString(DB_COL_PONotes);
        if(strPONotes != null) { strPONotes = StringExtras.rtrim(strPONotes); }
        strStatus = resultSet.getString(DB_COL_Status);
        if(strStatus != null) { strStatus = StringExtras.rtrim(strStatus); }
        // Snapshot taken last, after the key fields are loaded, so it mirrors the row just read.
        strKeyDBID = strDBID;
        nKeyQuoteID = nQuoteID;
        strKeyManufacturerID = strManufacturerID;
    }


    /**
     * Copies only the twelve column values. bNew, bDirty and the key snapshot stay as they were,
     * so an update after copyAll rewrites this object's own stored row with the other object's
     * values, including its key.
     */
    public void copyAll(_CHSC_QUOTEMANUFACTURER other)
    {
        strDBID = other.strDBID;
        nQuoteID = other.nQuoteID;
        strManufacturerID = other.strManufacturerID;
        strContactDBID = other.strContactDBID;
        nContactID = other.nContactID;
        strFreeFormATT = other.strFreeFormATT;
        strRemarks = other.strRemarks;
        strFreightAllowed = other.strFreightAllowed;
        strMFGQuote = other.strMFGQuote;
        strPONumber = other.strPONumber;
        strPONotes = other.strPONotes;
        strStatus = other.strStatus;
    }

    public void insert(Connection conn) throws SQLException
    {
        // preInsert runs before the query is built, so any field changes it makes are written.
        preInsert(conn);

        // The column list uses the same order as the select list, so the DB_COL_* constants also
        // serve as the twelve placeholder indices.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,QUOTEID,MANUFACTURERID,CONTACTDBID,CONTACTID,FREEFORMATT,REMARKS,FREIGHTALLOWED,MFGQUOTE,PONUMBER,PONOTES,STATUS") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_QuoteID,  nQuoteID);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_ContactDBID, strContactDBID);
            stmt.setInt(DB_COL_ContactID,  nContactID);
            stmt.setString(DB_COL_FreeFormATT, strFreeFormATT);
            stmt.setString(DB_COL_Remarks, strRemarks);
            stmt.setString(DB_COL_FreightAllowed, strFreightAllowed);
            stmt.setString(DB_COL_MFGQuote, strMFGQuote);
            stmt.setString(DB_COL_PONumber, strPONumber);
            stmt.setString(DB_COL_PONotes, strPONotes);
            stmt.setString(DB_COL_Status, strStatus);
            stmt.execute();
        }

        // Reached only when execute succeeds. If it throws, flags and snapshot stay unchanged and
        // postInsert is skipped.
        strKeyDBID = strDBID;
        nKeyQuoteID = nQuoteID;
        strKeyManufacturerID = strManufacturerID;
        bDirty = false;
        bNew = false;

    
        postInsert(conn);
    }

    /**
     * If a key field was changed by a setter, the row moves to the new key. For example, after
     * loading QuoteID 7 and calling setQuoteID(8), the statement sets QUOTEID to 8 WHERE QuoteID
     * matches 7, and the snapshot then becomes 8.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        // The WHERE clause is built from the snapshot before any parameter is bound. Its values
        // are quoted inline rather than as placeholders, so parameters 1..12 map exactly to the
        // DB_COL_* constants.
        String strQuery = "UPDATE " + getTableName() + " SET " +
            conditionSelectListS("DBID=?,QUOTEID=?,MANUFACTURERID=?,CONTACTDBID=?,CONTACTID=?,FREEFORMATT=?,REMARKS=?,FREIGHTALLOWED=?,MFGQUOTE=?,PONUMBER=?,PONOTES=?,STATUS=? ") +
            getWhereFilter(conn);

        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_QuoteID,  nQuoteID);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_ContactDBID, strContactDBID);
            stmt.setInt(DB_COL_ContactID,  nContactID);
            stmt.setString(DB_COL_FreeFormATT, strFreeFormATT);
            stmt.setString(DB_COL_Remarks, strRemarks);
            stmt.setString(DB_COL_FreightAllowed, strFreightAllowed);
            stmt.setString(DB_COL_MFGQuote, strMFGQuote);
            stmt.setString(DB_COL_PONumber, strPONumber);
            stmt.setString(DB_COL_PONotes, strPONotes);
            stmt.setString(DB_COL_Status, strStatus);
            stmt.execute();
            // bDirty is cleared only after a successful execute. bNew is left unchanged; the key
            // snapshot is refreshed here.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyQuoteID = nQuoteID;
            strKeyManufacturerID = strManufacturerID;
        }

        postUpdate(conn);
    }

    /**
     * Uses the key snapshot, not the current fields, to find the row as it was last loaded,
     * inserted or updated. QuoteID goes through the int overload of quote.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
                " AND QuoteID = " + quote(conn, nKeyQuoteID) +
                " AND ManufacturerID = " + quote(conn, strKeyManufacturerID) +
                "";
        return strQuery;
        
    }
    
    /**
     * Uses a plain Statement because the filter carries its values inline, so nothing needs
     * binding. Afterwards bDirty is cleared, while bNew and the key snapshot stay unchanged.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        String strQuery = "DELETE FROM " + getTableName() +
            getWhereFilter(conn);

        try( Statement stmt = conn.createStatement() )
        {
            stmt.execute(strQuery);
        }

        bDirty = false;

        postDelete(conn);
    }


 
    /**
     * Plain getters. A string column loaded from SQL NULL returns null here, even though clear
     * uses "".
     */
    public String  getDBID() { return strDBID; }
    public int getQuoteID() { return nQuoteID; }
    public String  getManufacturerID() { return strManufacturerID; }
    public String  getContactDBID() { return strContactDBID; }
    public int getContactID() { return nContactID; }
    public String  getFreeFormATT() { return strFreeFormATT; }
    public String  getRemarks() { return strRemarks; }
    public String  getFreightAllowed() { return strFreightAllowed; }
    public String  getMFGQuote() { return strMFGQuote; }
    public String  getPONumber() { return strPONumber; }
    public String  getPONotes() { return strPONotes; }
    public String  getStatus() { return strStatus; }
    /**
     * Each string setter acts only when isChange reports a difference, then stores testLenAndSet's
     * result under the column's limit and marks the object dirty. Setting an equal value leaves
     * bDirty alone. Key setters do not touch the snapshot; update does.
     */
    public void setDBID(String strDBID) { if(isChange(this.strDBID, strDBID)) { this.strDBID = testLenAndSet(strDBID, 32); bDirty=true; }}
    /**
     * int setters compare with != and store the value unchanged, since they have no length limit.
     */
    public void setQuoteID(int nQuoteID) { if(this.nQuoteID != nQuoteID ) { this.nQuoteID = nQuoteID; bDirty=true; }}
    public void setManufacturerID(String strManufacturerID) { if(isChange(this.strManufacturerID, strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID, 32); bDirty=true; }}
    public void setContactDBID(String strContactDBID) { if(isChange(this.strContactDBID, strContactDBID)) { this.strContactDBID = testLenAndSet(strContactDBID, 32); bDirty=true; }}
    public void setContactID(int nContactID) { if(this.nContactID != nContactID ) { this.nContactID = nContactID; bDirty=true; }}
    public void setFreeFormATT(String strFreeFormATT) { if(isChange(this.strFreeFormATT, strFreeFormATT)) { this.strFreeFormATT = testLenAndSet(strFreeFormATT, 255); bDirty=true; }}
    public void setRemarks(String strRemarks) { if(isChange(this.strRemarks, strRemarks)) { this.strRemarks = testLenAndSet(strRemarks, -1); bDirty=true; }}
    public void setFreightAllowed(String strFreightAllowed) { if(isChange(this.strFreightAllowed, strFreightAllowed)) { this.strFreightAllowed = testLenAndSet(strFreightAllowed, 1); bDirty=true; }}
    public void setMFGQuote(String strMFGQuote) { if(isChange(this.strMFGQuote, strMFGQuote)) { this.strMFGQuote = testLenAndSet(strMFGQuote, 32); bDirty=true; }}
    public void setPONumber(String strPONumber) { if(isChange(this.strPONumber, strPONumber)) { this.strPONumber = testLenAndSet(strPONumber, 32); bDirty=true; }}
    public void setPONotes(String strPONotes) { if(isChange(this.strPONotes, strPONotes)) { this.strPONotes = testLenAndSet(strPONotes, -1); bDirty=true; }}
    public void setStatus(String strStatus) { if(isChange(this.strStatus, strStatus)) { this.strStatus = testLenAndSet(strStatus, 1); bDirty=true; }}

 
    /**
     * Selects every row in getSelectListS order, so each row can be read by the ResultSet
     * constructor.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // The caller owns the returned ResultSet; closing it also closes the Statement behind it
        // through closeOnCompletion.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();

        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        try
        {
            ResultSet res = stmt.executeQuery(strQuery);

            return res;
        }
        catch (SQLException e)
        {
            // On failure the statement is closed here because no ResultSet exists to close it,
            // then the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null string argument drops its condition, but QuoteID is always filtered because an int
     * cannot be null. For example, (null, 5, null) yields one condition, WHERE QuoteID equal to
     * the quoted 5, so only DBID and ManufacturerID act as wildcards.
     */
    public static ResultSet getMatchingRowsR(Connection conn,
                String strDBID,
                int nQuoteID,
                String strManufacturerID
        ) throws SQLException
    {
        // Holds " WHERE " for the first condition and " AND " after that, so the clauses join
        // correctly whichever of the optional arguments are present.
        String strWhere = " WHERE ";

        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        if(strDBID != null)
        {
            strQuery +=  strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery +=  strWhere + " QuoteID = " + quote(conn, nQuoteID);
        strWhere = " AND ";

        if(strManufacturerID != null)
        {
            strQuery +=  strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
            strWhere = " AND ";
        }

        // The caller owns the returned ResultSet; closing it also closes the Statement behind it
        // through closeOnCompletion.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();

        try
        {
            ResultSet res = stmt.executeQuery(strQuery);

            return res;
        }
        catch (SQLException e)
        {
            // Same failure path as getAllRowsR: close the statement, then rethrow.
            stmt.close();
            throw e;
        }
    }


}
