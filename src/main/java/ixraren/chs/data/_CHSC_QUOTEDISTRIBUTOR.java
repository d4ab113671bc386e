/*
 * Maps one row of the CHSC_QUOTEDISTRIBUTOR table, keyed by DBID, QuoteID and DistributorID, onto
 * typed fields and writes it back through JDBC. Rows come in through set(ResultSet), usually from
 * getAllRowsR or getMatchingRowsR, or are built with clear and the setters. Insert, update and
 * delete then write them, each between its pre and post hooks. Setters mark the object dirty only
 * when a value really changes, and the generic get, set and setByName methods route text values by
 * column number or case-insensitive name into those same setters. A key snapshot, taken on load
 * and after each successful write, supplies the WHERE clause, and every statement lists the
 * columns in DB_COL order, which the positional reads and parameter bindings depend on.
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
import java.util.Date;

/**
 * The class is abstract, so callers work with a subclass; the bNew and bDirty flags and the helper
 * methods used throughout come from DBObject.
 */
public abstract class _CHSC_QUOTEDISTRIBUTOR extends DBObject
{
    /**
     * Loads the current row of res by calling set, so the cursor must already be on a row whose
     * columns follow getSelectListS order; the object then starts as neither new nor dirty.
     */
    public _CHSC_QUOTEDISTRIBUTOR(ResultSet res) throws SQLException { set(res); }
    /**
     * Every field starts with a non-null default. The key snapshot is not set until set(ResultSet),
     * insert or update runs.
     */
    public _CHSC_QUOTEDISTRIBUTOR() throws SQLException { clear(null); clearKeys((Connection)null); }

    /**
     * These 1-based positions serve both as ResultSet column indexes in set(ResultSet) and as
     * PreparedStatement parameter indexes in insert and update. They must match the column order
     * in getSelectListS, the INSERT list and the UPDATE SET list; reordering one without the
     * others shifts values into the wrong columns.
     */
    public static final int DB_COL_DBID=1;
    public static final int DB_COL_QuoteID=2;
    public static final int DB_COL_DistributorID=3;
    public static final int DB_COL_Revision=4;
    public static final int DB_COL_RevisionDate=5;
    public static final int DB_COL_ContactDBID=6;
    public static final int DB_COL_ContactID=7;
    public static final int DB_COL_FreeFormATT=8;
    public static final int DB_COL_Committed=9;
    public static final int DB_COL_IncludeLamps=10;
    public static final int DB_COL_PriceLevel=11;
    public static final int DB_COL_MarkupFormulae=12;
    public static final int DB_COL_Markup=13;
    public static final int DB_COL_LotPrice=14;
    public static final int DB_COL_Likelihood=15;
    public static final int DB_COL_LostReasonCode=16;
    public static final int DB_COL_LostNotes=17;
    public static final int DB_COL_Status=18;
    public static final int DB_COL_QuoteNotes=19;
    public static final int DB_COL_QuoteINotes=20;

    /**
     * This is a snapshot of the key as last read by set(ResultSet) or written by insert or update.
     * getWhereFilter uses the snapshot, not the live fields, so update can change the key columns
     * and still find the stored row. clear, clearKeys, copyAll and the setters never touch it.
     */
    protected String strKeyDBID;
    protected int nKeyQuoteID;
    protected String strKeyDistributorID;
    /**
     * The live values start as empty strings, zero or BigDecimal.ZERO from clear, but after
     * set(ResultSet) a SQL NULL leaves a String, Date or BigDecimal field null, while an int field
     * reads as 0.
     */
    protected String strDBID;
    protected int nQuoteID;
    protected String strDistributorID;
    protected int nRevision;
    protected Date dateRevisionDate;
    protected String strContactDBID;
    protected int nContactID;
    protected String strFreeFormATT;
    protected String strCommitted;
    protected String strIncludeLamps;
    protected int nPriceLevel;
    protected String strMarkupFormulae;
    protected BigDecimal bdMarkup;
    protected BigDecimal bdLotPrice;
    protected int nLikelihood;
    protected int nLostReasonCode;
    protected String strLostNotes;
    protected String strStatus;
    protected String strQuoteNotes;
    protected String strQuoteINotes;

    /**
     * Matches the name against each column name ignoring case. Int columns become decimal text,
     * the date goes through getD2S and a null BigDecimal gives null. An unknown name also gives
     * null, so null alone does not tell a missing column from a null column value.
     */
    public String get(String name)
    {
        if (name.compareToIgnoreCase("DBID") == 0)
            return strDBID;
        if (name.compareToIgnoreCase("QuoteID") == 0)
            return ""+nQuoteID;
        if (name.compareToIgnoreCase("DistributorID") == 0)
            return strDistributorID;
        if (name.compareToIgnoreCase("Revision") == 0)
            return ""+nRevision;
        if (name.compareToIgnoreCase("RevisionDate") == 0)
            return getD2S(dateRevisionDate);
        if (name.compareToIgnoreCase("ContactDBID") == 0)
            return strContactDBID;
        if (name.compareToIgnoreCase("ContactID") == 0)
            return ""+nContactID;
        if (name.compareToIgnoreCase("FreeFormATT") == 0)
            return strFreeFormATT;
        if (name.compareToIgnoreCase("Committed") == 0)
            return strCommitted;
        if (name.compareToIgnoreCase("IncludeLamps") == 0)
            return strIncludeLamps;
        if (name.compareToIgnoreCase("PriceLevel") == 0)
            return ""+nPriceLevel;
        // compareToIgnoreCase compares whole strings, so "Markup" never matches "MarkupFormulae"
        // and the order of these tests does not matter.
        if (name.compareToIgnoreCase("MarkupFormulae") == 0)
            return strMarkupFormulae;
        if (name.compareToIgnoreCase("Markup") == 0)
            return (bdMarkup == null ? null : bdMarkup.toString());
        if (name.compareToIgnoreCase("LotPrice") == 0)
            return (bdLotPrice == null ? null : bdLotPrice.toString());
        if (name.compareToIgnoreCase("Likelihood") == 0)
            return ""+nLikelihood;
        if (name.compareToIgnoreCase("LostReasonCode") == 0)
            return ""+nLostReasonCode;
        if (name.compareToIgnoreCase("LostNotes") == 0)
            return strLostNotes;
        if (name.compareToIgnoreCase("Status") == 0)
            return strStatus;
        if (name.compareToIgnoreCase("QuoteNotes") == 0)
            return strQuoteNotes;
        if (name.compareToIgnoreCase("QuoteINotes") == 0)
            return strQuoteINotes;
        return null;
    }

    /**
     * Every test runs with no early return, but the names are distinct, so at most one setter
     * fires and an unknown name changes nothing. Numeric text passes through intOrZero or bdOrZero
     * and the date through getS2D, then reaches the same setters as typed calls, so length checks
     * and the dirty flag apply just the same.
     */
    public void setByName(String name, String value)
    {
        if (name.compareToIgnoreCase("DBID") == 0)
            setDBID(value);
        if (name.compareToIgnoreCase("QuoteID") == 0)
            setQuoteID(intOrZero(value));
        if (name.compareToIgnoreCase("DistributorID") == 0)
            setDistributorID(value);
        if (name.compareToIgnoreCase("Revision") == 0)
            setRevision(intOrZero(value));
        if (name.compareToIgnoreCase("RevisionDate") == 0)
            setRevisionDate(getS2D(value));
        if (name.compareToIgnoreCase("ContactDBID") == 0)
            setContactDBID(value);
        if (name.compareToIgnoreCase("ContactID") == 0)
            setContactID(intOrZero(value));
        if (name.compareToIgnoreCase("FreeFormATT") == 0)
            setFreeFormATT(value);
        if (name.compareToIgnoreCase("Committed") == 0)
            setCommitted(value);
        if (name.compareToIgnoreCase("IncludeLamps") == 0)
            setIncludeLamps(value);
        if (name.compareToIgnoreCase("PriceLevel") == 0)
            setPriceLevel(intOrZero(value));
        if (name.compareToIgnoreCase("MarkupFormulae") == 0)
            setMarkupFormulae(value);
        if (name.compareToIgnoreCase("Markup") == 0)
            setMarkup(bdOrZero(value));
        if (name.compareToIgnoreCase("LotPrice") == 0)
            setLotPrice(bdOrZero(value));
        if (name.compareToIgnoreCase("Likelihood") == 0)
            setLikelihood(intOrZero(value));
        if (name.compareToIgnoreCase("LostReasonCode") == 0)
            setLostReasonCode(intOrZero(value));
        if (name.compareToIgnoreCase("LostNotes") == 0)
            setLostNotes(value);
        if (name.compareToIgnoreCase("Status") == 0)
            setStatus(value);
        if (name.compareToIgnoreCase("QuoteNotes") == 0)
            setQuoteNotes(value);
        if (name.compareToIgnoreCase("QuoteINotes") == 0)
            setQuoteINotes(value);
    }

    /**
     * Reads through the getters rather than the fields, so a subclass that overrides a getter
     * changes what this returns. Otherwise the text matches get(String) for the same column, and a
     * number outside 1 to 20 gives null.
     */
    public String get(int column)
    {
        if (column == DB_COL_DBID)
            return getDBID();
        if (column == DB_COL_QuoteID)
            return ""+getQuoteID();
        if (column == DB_COL_DistributorID)
            return getDistributorID();
        if (column == DB_COL_Revision)
            return ""+getRevision();
        if (column == DB_COL_RevisionDate)
            return getD2S(getRevisionDate());
        if (column == DB_COL_ContactDBID)
            return getContactDBID();
        if (column == DB_COL_ContactID)
            return ""+getContactID();
        if (column == DB_COL_FreeFormATT)
            return getFreeFormATT();
        if (column == DB_COL_Committed)
            return getCommitted();
        if (column == DB_COL_IncludeLamps)
            return getIncludeLamps();
        if (column == DB_COL_PriceLevel)
            return ""+getPriceLevel();
        if (column == DB_COL_MarkupFormulae)
            return getMarkupFormulae();
        if (column == DB_COL_Markup)
            return (getMarkup() == null ? null : getMarkup().toString());
        if (column == DB_COL_LotPrice)
            return (getLotPrice() == null ? null : getLotPrice().toString());
        if (column == DB_COL_Likelihood)
            return ""+getLikelihood();
        if (column == DB_COL_LostReasonCode)
            return ""+getLostReasonCode();
        if (column == DB_COL_LostNotes)
            return getLostNotes();
        if (column == DB_COL_Status)
            return getStatus();
        if (column == DB_COL_QuoteNotes)
            return getQuoteNotes();
        if (column == DB_COL_QuoteINotes)
            return getQuoteINotes();
        return null;
    }

    /**
     * The positive lengths equal the limits the setters pass to testLenAndSet (32, 255 and 1), and
     * for Markup and LotPrice the 5 and 14 passed to doBDRounding. Numeric and date columns, the
     * three notes columns and any unknown column all return -1, so -1 does not by itself say
     * whether a column exists.
     */
    public int getFieldLength(int column)
    {
        if (column == DB_COL_DBID)
            return 32;
        if (column == DB_COL_QuoteID)
            return -1;
        if (column == DB_COL_DistributorID)
            return 32;
        if (column == DB_COL_Revision)
            return -1;
        if (column == DB_COL_RevisionDate)
            return -1;
        if (column == DB_COL_ContactDBID)
            return 32;
        if (column == DB_COL_ContactID)
            return -1;
        if (column == DB_COL_FreeFormATT)
            return 255;
        if (column == DB_COL_Committed)
            return 1;
        if (column == DB_COL_IncludeLamps)
            return 1;
        if (column == DB_COL_PriceLevel)
            return -1;
        if (column == DB_COL_MarkupFormulae)
            return 32;
        if (column == DB_COL_Markup)
            return 5;
        if (column == DB_COL_LotPrice)
            return 14;
        if (column == DB_COL_Likelihood)
            return -1;
        if (column == DB_COL_LostReasonCode)
            return -1;
        if (column == DB_COL_LostNotes)
            return -1;
        if (column == DB_COL_Status)
            return 1;
        if (column == DB_COL_QuoteNotes)
            return -1;
        if (column == DB_COL_QuoteINotes)
            return -1;
        return -1;
    }

    /**
     * Same table as getFieldLength(int), keyed by case-insensitive name. When a width changes,
     * both must change together, along with the matching setter and, for the decimals, the
     * doBDRounding arguments.
     */
    public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("DBID") == 0)
            return 32;
        if (name.compareToIgnoreCase("QuoteID") == 0)
            return -1;
        if (name.compareToIgnoreCase("DistributorID") == 0)
            return 32;
        if (name.compareToIgnoreCase("Revision") == 0)
            return -1;
        if (name.compareToIgnoreCase("RevisionDate") == 0)
            return -1;
        if (name.compareToIgnoreCase("ContactDBID") == 0)
            return 32;
        if (name.compareToIgnoreCase("ContactID") == 0)
            return -1;
        if (name.compareToIgnoreCase("FreeFormATT") == 0)
            return 255;
        if (name.compareToIgnoreCase("Committed") == 0)
            return 1;
        if (name.compareToIgnoreCase("IncludeLamps") == 0)
            return 1;
        if (name.compareToIgnoreCase("PriceLevel") == 0)
            return -1;
        if (name.compareToIgnoreCase("MarkupFormulae") == 0)
            return 32;
        if (name.compareToIgnoreCase("Markup") == 0)
            return 5;
        if (name.compareToIgnoreCase("LotPrice") == 0)
            return 14;
        if (name.compareToIgnoreCase("Likelihood") == 0)
            return -1;
        if (name.compareToIgnoreCase("LostReasonCode") == 0)
            return -1;
        if (name.compareToIgnoreCase("LostNotes") == 0)
            return -1;
        if (name.compareToIgnoreCase("Status") == 0)
            return 1;
        if (name.compareToIgnoreCase("QuoteNotes") == 0)
            return -1;
        if (name.compareToIgnoreCase("QuoteINotes") == 0)
            return -1;
        return -1;
    }

    /**
     * Column-number twin of setByName: it converts the text the same way and calls the same
     * setters, and a number outside 1 to 20 does nothing.
     */
    public void set(int column, String value)
    {
        if (column == DB_COL_DBID)
            setDBID(value);
        if (column == DB_COL_QuoteID)
            setQuoteID(intOrZero(value));
        if (column == DB_COL_DistributorID)
            setDistributorID(value);
        if (column == DB_COL_Revision)
            setRevision(intOrZero(value));
        if (column == DB_COL_RevisionDate)
            setRevisionDate(getS2D(value));
        if (column == DB_COL_ContactDBID)
            setContactDBID(value);
        if (column == DB_COL_ContactID)
            setContactID(intOrZero(value));
        if (column == DB_COL_FreeFormATT)
            setFreeFormATT(value);
        if (column == DB_COL_Committed)
            setCommitted(value);
        if (column == DB_COL_IncludeLamps)
            setIncludeLamps(value);
        if (column == DB_COL_PriceLevel)
            setPriceLevel(intOrZero(value));
        if (column == DB_COL_MarkupFormulae)
            setMarkupFormulae(value);
        if (column == DB_COL_Markup)
            setMarkup(bdOrZero(value));
        if (column == DB_COL_LotPrice)
            setLotPrice(bdOrZero(value));
        if (column == DB_COL_Likelihood)
            setLikelihood(intOrZero(value));
        if (column == DB_COL_LostReasonCode)
            setLostReasonCode(intOrZero(value));
        if (column == DB_COL_LostNotes)
            setLostNotes(value);
        if (column == DB_COL_Status)
            setStatus(value);
        if (column == DB_COL_QuoteNotes)
            setQuoteNotes(value);
        if (column == DB_COL_QuoteINotes)
            setQuoteINotes(value);
    }

    /**
     * The instance forms just return the static ones, which the static row queries call directly
     * with no object at hand.
     */
    public String getSelectList()
    {
        return _CHSC_QUOTEDISTRIBUTOR.getSelectListS();
    }

    public String getTableName()
    {
        return _CHSC_QUOTEDISTRIBUTOR.getTableNameS();
    }

    public static String getSelectListS()
    {
        // This order fixes the positions that set(ResultSet) reads by DB_COL index, and the INSERT
        // and UPDATE lists repeat it through the same conditionSelectListS call.
        return conditionSelectListS("DBID,QUOTEID,DISTRIBUTORID,REVISION,REVISIONDATE,CONTACTDBID,CONTACTID,FREEFORMATT,COMMITTED,INCLUDELAMPS,PRICELEVEL,MARKUPFORMULAE,MARKUP,LOTPRICE,LIKELIHOOD,LOSTREASONCODE,LOSTNOTES,STATUS,QUOTENOTES,QUOTEINOTES");
    }

    public static String getTableNameS()
    {
        return "CHSC_QUOTEDISTRIBUTOR";
    }

    /**
     * Resets every column to a non-null default and marks the object new, but leaves bDirty and
     * the key snapshot untouched. The revision date comes from getDBTime(conn), which the
     * no-argument constructor calls with a null connection.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;
        strDBID = "";
        nQuoteID = 0;
        strDistributorID = "";
        nRevision = 0;
        dateRevisionDate = getDBTime(conn);
        strContactDBID = "";
        nContactID = 0;
        strFreeFormATT = "";
        strCommitted = "";
        strIncludeLamps = "";
        nPriceLevel = 0;
        strMarkupFormulae = "";
        bdMarkup = BigDecimal.ZERO;
        bdLotPrice = BigDecimal.ZERO;
        nLikelihood = 0;
        nLostReasonCode = 0;
        strLostNotes = "";
        strStatus = "";
        strQuoteNotes = "";
        strQuoteINotes = "";
    }

    /**
     * Blanks only the three key columns and marks the object new, leaving the other columns,
     * bDirty and the key snapshot as they were; an insert after setting new keys writes the kept
     * values under them.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        // PK only
        bNew = true;
        strDBID = "";
        nQuoteID = 0;
        strDistributorID = "";
    }

    /**
     * Reads by column position, so res must come from a query using getSelectListS or the same
     * column order. The flags are reset first, marking the object loaded and unchanged. Fields are
     * assigned directly rather than through the setters, so no length check runs on loaded values.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;
        strDBID = res.getString(DB_COL_DBID);
        // Strings are right-trimmed with StringExtras.rtrim only when non-null, so a NULL column
        // stays null; for example a key read back as "AB  " is stored as "AB".
        if (strDBID != null) {
            strDBID = StringExtras.rtrim(strDBID);
        }
        // getInt returns 0 for a SQL NULL, so an int field cannot show whether the column was NULL
        // or held 0.
        nQuoteID = res.getInt(DB_COL_QuoteID);
        strDistributorID = res.getString(DB_COL_DistributorID);
        if (strDistributorID != null) {
            strDistributorID = StringExtras.rtrim(strDistributorID);
        }
        nRevision = res.getInt(DB_COL_Revision);
        // getTimestamp gives null for a NULL column, and the Timestamp, being a Date, is stored as
        // the field directly.
        dateRevisionDate = res.getTimestamp(DB_COL_RevisionDate);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if (strContactDBID != null) {
            strContactDBID = StringExtras.rtrim(strContactDBID);
        }
        nContactID = res.getInt(DB_COL_ContactID);
        strFreeFormATT = res.getString(DB_COL_FreeFormATT);
        if (strFreeFormATT != null) {
            strFreeFormATT = StringExtras.rtrim(strFreeFormATT);
        }
        strCommitted = res.getString(DB_COL_Committed);
        if (strCommitted != null) {
            strCommitted = StringExtras.rtrim(strCommitted);
        }
        strIncludeLamps = res.getString(DB_COL_IncludeLamps);
        if (strIncludeLamps != null) {
            strIncludeLamps = StringExtras.rtrim(strIncludeLamps);
        }
        nPriceLevel = res.getInt(DB_COL_PriceLevel);
        strMarkupFormulae = res.getString(DB_COL_MarkupFormulae);
        if (strMarkupFormulae != null) {
            strMarkupFormulae = StringExtras.rtrim(strMarkupFormulae);
        }
        // getBigDecimal keeps whatever scale the database returns and gives null for NULL, unlike
        // the BigDecimal.ZERO default from clear.
        bdMarkup = res.getBigDecimal(DB_COL_Markup);
        bdLotPrice = res.getBigDecimal(DB_COL_LotPrice);
        nLikelihood = res.getInt(DB_COL_Likelihood);
        nLostReasonCode = res.getInt(DB_COL_LostReasonCode);
        strLostNotes = res.getString(DB_COL_LostNotes);
        if (strLostNotes != null) {
            strLostNotes = StringExtras.rtrim(strLostNotes);
        }
        strStatus = res.getString(DB_COL_Status);
        if (strStatus != null) {
            strStatus = StringExtras.rtrim(strStatus);
        }
        strQuoteNotes = res.getString(DB_COL_QuoteNotes);
        if (strQuoteNotes != null) {
            strQuoteNotes = StringExtras.rtrim(strQuoteNotes);
        }
        strQuoteINotes = res.getString(DB_COL_QuoteINotes);
        if (strQuoteINotes != null) {
            strQuoteINotes = StringExtras.rtrim(strQuoteINotes);
        }
        // Save the keys
        strKeyDBID=strDBID;
        // The snapshot is taken after the rtrim calls above, so getWhereFilter later matches on
        // the trimmed DBID and DistributorID.
        nKeyQuoteID=nQuoteID;
        strKeyDistributorID=strDistributorID;
    }

    /**
     * Only column values are copied. bNew, bDirty and the key snapshot keep this object's state,
     * so a later update still targets the row this object was last loaded from or written to. Date and BigDecimal
     * references are shared with obj, not cloned.
     */
    public void copyAll(_CHSC_QUOTEDISTRIBUTOR obj)
    {
        strDBID = obj.strDBID;
        nQuoteID = obj.nQuoteID;
        strDistributorID = obj.strDistributorID;
        nRevision = obj.nRevision;
        dateRevisionDate = obj.dateRevisionDate;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        strFreeFormATT = obj.strFreeFormATT;
        strCommitted = obj.strCommitted;
        strIncludeLamps = obj.strIncludeLamps;
        nPriceLevel = obj.nPriceLevel;
        strMarkupFormulae = obj.strMarkupFormulae;
        bdMarkup = obj.bdMarkup;
        bdLotPrice = obj.bdLotPrice;
        nLikelihood = obj.nLikelihood;
        nLostReasonCode = obj.nLostReasonCode;
        strLostNotes = obj.strLostNotes;
        strStatus = obj.strStatus;
        strQuoteNotes = obj.strQuoteNotes;
        strQuoteINotes = obj.strQuoteINotes;
    }

    /**
     * preInsert runs before the query is built, so any field it changes is written. Parameters are
     * bound by the DB_COL constants, which line up with the column list and the twenty
     * placeholders.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,QUOTEID,DISTRIBUTORID,REVISION,REVISIONDATE,CONTACTDBID,CONTACTID,FREEFORMATT,COMMITTED,INCLUDELAMPS,PRICELEVEL,MARKUPFORMULAE,MARKUP,LOTPRICE,LIKELIHOOD,LOSTREASONCODE,LOSTNOTES,STATUS,QUOTENOTES,QUOTEINOTES")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_QuoteID,nQuoteID);
            stmt.setString(DB_COL_DistributorID,strDistributorID);
            stmt.setInt(DB_COL_Revision,nRevision);
            // The Timestamp is built from the millisecond value, so a plain Date binds with its
            // time part; a null date is passed as null.
            stmt.setTimestamp(DB_COL_RevisionDate,dateRevisionDate == null ? null : new java.sql.Timestamp(dateRevisionDate.getTime()));
            stmt.setString(DB_COL_ContactDBID,strContactDBID);
            stmt.setInt(DB_COL_ContactID,nContactID);
            stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
            stmt.setString(DB_COL_Committed,strCommitted);
            stmt.setString(DB_COL_IncludeLamps,strIncludeLamps);
            stmt.setInt(DB_COL_PriceLevel,nPriceLevel);
            stmt.setString(DB_COL_MarkupFormulae,strMarkupFormulae);
            // Both decimals pass through doBDRounding with the same width that getFieldLength
            // reports and a second argument of 2. Only the bound value is affected; the fields
            // themselves are not reassigned.
            stmt.setBigDecimal(DB_COL_Markup,doBDRounding("Markup",bdMarkup,5,2));
            stmt.setBigDecimal(DB_COL_LotPrice,doBDRounding("LotPrice",bdLotPrice,14,2));
            stmt.setInt(DB_COL_Likelihood,nLikelihood);
            stmt.setInt(DB_COL_LostReasonCode,nLostReasonCode);
            stmt.setString(DB_COL_LostNotes,strLostNotes);
            stmt.setString(DB_COL_Status,strStatus);
            stmt.setString(DB_COL_QuoteNotes,strQuoteNotes);
            stmt.setString(DB_COL_QuoteINotes,strQuoteINotes);
            stmt.execute();
        }
        // Save the keys
        strKeyDBID=strDBID;
        // These steps run only if execute returned normally. On an exception the snapshot, bNew
        // and bDirty keep their old values and postInsert is skipped, so postInsert always sees
        // the object already marked stored and clean.
        nKeyQuoteID=nQuoteID;
        strKeyDistributorID=strDistributorID;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * preUpdate runs before the WHERE filter is built, but the filter reads the key snapshot, so
     * key changes made in preUpdate still target the row stored under the old key. bNew is left as
     * it is.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        // The SET values are bound as parameters, while the WHERE clause comes from getWhereFilter
        // as quoted literals. Example: after loading key (A, 5, D) and calling setQuoteID(6), this
        // writes QUOTEID=6 to the row matched by QuoteID 5, and the snapshot then becomes 6.
        String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,QUOTEID=?,DISTRIBUTORID=?,REVISION=?,REVISIONDATE=?,CONTACTDBID=?,CONTACTID=?,FREEFORMATT=?,COMMITTED=?,INCLUDELAMPS=?,PRICELEVEL=?,MARKUPFORMULAE=?,MARKUP=?,LOTPRICE=?,LIKELIHOOD=?,LOSTREASONCODE=?,LOSTNOTES=?,STATUS=?,QUOTENOTES=?,QUOTEINOTES=? ")+getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_QuoteID,nQuoteID);
            stmt.setString(DB_COL_DistributorID,strDistributorID);
            stmt.setInt(DB_COL_Revision,nRevision);
            stmt.setTimestamp(DB_COL_RevisionDate,dateRevisionDate == null ? null : new java.sql.Timestamp(dateRevisionDate.getTime()));
            stmt.setString(DB_COL_ContactDBID,strContactDBID);
            stmt.setInt(DB_COL_ContactID,nContactID);
            stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
            stmt.setString(DB_COL_Committed,strCommitted);
            stmt.setString(DB_COL_IncludeLamps,strIncludeLamps);
            stmt.setInt(DB_COL_PriceLevel,nPriceLevel);
            stmt.setString(DB_COL_MarkupFormulae,strMarkupFormulae);
            stmt.setBigDecimal(DB_COL_Markup,doBDRounding("Markup",bdMarkup,5,2));
            stmt.setBigDecimal(DB_COL_LotPrice,doBDRounding("LotPrice",bdLotPrice,14,2));
            stmt.setInt(DB_COL_Likelihood,nLikelihood);
            stmt.setInt(DB_COL_LostReasonCode,nLostReasonCode);
            stmt.setString(DB_COL_LostNotes,strLostNotes);
            stmt.setString(DB_COL_Status,strStatus);
            stmt.setString(DB_COL_QuoteNotes,strQuoteNotes);
            stmt.setString(DB_COL_QuoteINotes,strQuoteINotes);
            stmt.execute();
            // bDirty and the snapshot change inside the try, after execute succeeds; an exception
            // skips them and postUpdate.
            bDirty = false;
            // Save the keys
            strKeyDBID=strDBID;
            nKeyQuoteID=nQuoteID;
            strKeyDistributorID=strDistributorID;
        }
        postUpdate(conn);
    }

    /**
     * Builds the clause from the key snapshot, with each value passed through quote, so the values
     * go into the SQL text itself rather than as parameters. Both update and delete append it.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+" AND QuoteID = "+quote(conn,nKeyQuoteID)+" AND DistributorID = "+quote(conn,strKeyDistributorID);
        return strQuery;
    }

    /**
     * Deletes the row matched by the key snapshot using a plain Statement, since the filter
     * already holds quoted literals. Only bDirty is reset; bNew and the snapshot keep their
     * values, so the object still describes the deleted row.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM "+getTableName()+""+getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    /**
     * The getters return the stored references directly, so a caller that changes the Date from
     * getRevisionDate changes this object's value too.
     */
    public String getDBID() { return strDBID; }
    public int getQuoteID() { return nQuoteID; }
    public String getDistributorID() { return strDistributorID; }
    public int getRevision() { return nRevision; }
    public Date getRevisionDate() { return dateRevisionDate; }
    public String getContactDBID() { return strContactDBID; }
    public int getContactID() { return nContactID; }
    public String getFreeFormATT() { return strFreeFormATT; }
    public String getCommitted() { return strCommitted; }
    public String getIncludeLamps() { return strIncludeLamps; }
    public int getPriceLevel() { return nPriceLevel; }
    public String getMarkupFormulae() { return strMarkupFormulae; }
    public BigDecimal getMarkup() { return bdMarkup; }
    public BigDecimal getLotPrice() { return bdLotPrice; }
    public int getLikelihood() { return nLikelihood; }
    public int getLostReasonCode() { return nLostReasonCode; }
    public String getLostNotes() { return strLostNotes; }
    public String getStatus() { return strStatus; }
    public String getQuoteNotes() { return strQuoteNotes; }
    public String getQuoteINotes() { return strQuoteINotes; }

    /**
     * Each setter writes only when the value differs, so bDirty is raised on real changes and is
     * never lowered here. String values pass through testLenAndSet with the column width, or -1
     * for the notes columns, while Date and BigDecimal values are stored without it.
     */
    public void setDBID(String value) { if (isChange(strDBID,value)) {strDBID = testLenAndSet(value, 32); bDirty=true;}; }
    /**
     * The int setters compare with !=, so setting the same number again leaves bDirty unchanged.
     */
    public void setQuoteID(int value) { if (nQuoteID != value) {nQuoteID = value; bDirty=true;}; }
    public void setDistributorID(String value) { if (isChange(strDistributorID,value)) {strDistributorID = testLenAndSet(value, 32); bDirty=true;}; }
    public void setRevision(int value) { if (nRevision != value) {nRevision = value; bDirty=true;}; }
    public void setRevisionDate(Date value) { if (isChange(dateRevisionDate,value)) {dateRevisionDate = value; bDirty=true;}; }
    public void setContactDBID(String value) { if (isChange(strContactDBID,value)) {strContactDBID = testLenAndSet(value, 32); bDirty=true;}; }
    public void setContactID(int value) { if (nContactID != value) {nContactID = value; bDirty=true;}; }
    public void setFreeFormATT(String value) { if (isChange(strFreeFormATT,value)) {strFreeFormATT = testLenAndSet(value, 255); bDirty=true;}; }
    public void setCommitted(String value) { if (isChange(strCommitted,value)) {strCommitted = testLenAndSet(value, 1); bDirty=true;}; }
    public void setIncludeLamps(String value) { if (isChange(strIncludeLamps,value)) {strIncludeLamps = testLenAndSet(value, 1); bDirty=true;}; }
    public void setPriceLevel(int value) { if (nPriceLevel != value) {nPriceLevel = value; bDirty=true;}; }
    public void setMarkupFormulae(String value) { if (isChange(strMarkupFormulae,value)) {strMarkupFormulae = testLenAndSet(value, 32); bDirty=true;}; }
    public void setMarkup(BigDecimal value) { if (isChange(bdMarkup,value)) {bdMarkup = value; bDirty=true;}; }
    public void setLotPrice(BigDecimal value) { if (isChange(bdLotPrice,value)) {bdLotPrice = value; bDirty=true;}; }
    public void setLikelihood(int value) { if (nLikelihood != value) {nLikelihood = value; bDirty=true;}; }
    public void setLostReasonCode(int value) { if (nLostReasonCode != value) {nLostReasonCode = value; bDirty=true;}; }
    public void setLostNotes(String value) { if (isChange(strLostNotes,value)) {strLostNotes = testLenAndSet(value, -1); bDirty=true;}; }
    public void setStatus(String value) { if (isChange(strStatus,value)) {strStatus = testLenAndSet(value, 1); bDirty=true;}; }
    public void setQuoteNotes(String value) { if (isChange(strQuoteNotes,value)) {strQuoteNotes = testLenAndSet(value, -1); bDirty=true;}; }
    public void setQuoteINotes(String value) { if (isChange(strQuoteINotes,value)) {strQuoteINotes = testLenAndSet(value, -1); bDirty=true;}; }

    /**
     * The Statement created here closes when the caller closes the ResultSet once the rows are
     * read.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        String strQuery = "SELECT "+_CHSC_QUOTEDISTRIBUTOR.getSelectListS()+" FROM "+_CHSC_QUOTEDISTRIBUTOR.getTableNameS();
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            // If executeQuery throws, no ResultSet exists to close the Statement, so the catch
            // closes it and rethrows the original exception.
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    /**
     * Builds a filter from whichever keys are given: a null DBID or DistributorID drops that
     * condition, while QuoteID, being an int, is always included. The first condition gets WHERE
     * and later ones AND; for example, DBID null, QuoteID 7 and DistributorID "X" give WHERE
     * QuoteID = 7 AND DistributorID = "X", with both values passed through quote. An empty string
     * is not null, so it still adds a condition.
     */
    public static ResultSet getMatchingRowsR(Connection conn,String DBID, int QuoteID, String DistributorID) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT "+_CHSC_QUOTEDISTRIBUTOR.getSelectListS()+" FROM "+_CHSC_QUOTEDISTRIBUTOR.getTableNameS();
        if (DBID != null)
        {
            strQuery = strQuery+strWhere+" DBID = "+quote(conn,DBID);
            strWhere = " AND ";
        }
        strQuery = strQuery+strWhere+" QuoteID = "+quote(conn,QuoteID);
        strWhere = " AND ";
        if (DistributorID != null)
        {
            strQuery = strQuery+strWhere+" DistributorID = "+quote(conn,DistributorID);
            strWhere = " AND ";
        }
        // As in getAllRowsR, the Statement closes once the caller closes the ResultSet, and it is
        // closed here directly only if the query fails.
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
