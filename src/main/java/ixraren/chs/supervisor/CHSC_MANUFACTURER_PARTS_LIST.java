/*
 * Models one manufacturer parts list: its key, up to 15 labelled price levels with per-level codes
 * and path columns, and the reads and writes of its database row. The lookups work in one
 * direction (name or code to level number), the switch methods in the other (level number to
 * label, code or manufacturer quote), and getPriceByName and setPriceByName join the two to reach
 * a price field on a parts row by its label. Labels that contain "{" are also parsed into math
 * Instructions that recalculate a Part. Loaded lists are cached in a static map that every save
 * empties, and inserts, updates and deletes are reported to SyncTrigger after the base class
 * writes the row.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_DATA_joined;
import ixraren.chs.plu.math.Instruction;
import ixraren.chs.plu.math.Parser;
import ixraren.print.Styles;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import norian.sql.query.Sequence;
import norian.util.NString;

/**
 * DBTABLE: CHSC_MANUFACTURER_PARTS_LIST
 */
public class CHSC_MANUFACTURER_PARTS_LIST extends _CHSC_MANUFACTURER_PARTS_LIST implements IAttachmentFactory
{
    public static final int PARENT_TYPE = 28;

    /**
     * Manufacturer row loaded lazily by getManufacturer and kept for later calls; none of the
     * constructors set it.
     */
    private _CHSC_MANUFACTURERS mfg = null;

    /**
     * Level code values; getLevelWithCode and getLevelCode compare against and return whatever
     * integers are stored in the code columns.
     */
    public static final int CODE_UNUSED = -1;
    public static final int CODE_PRICE = 0;
    public static final int CODE_OVERAGEABLE = 1;
    public static final int CODE_AGENCY = 2;
    public static final int CODE_TERRITORY = 3;
    public static final int CODE_BASE_CALC = 4;

    /**
     * Equals the number of numbered price levels (1 to 15) that every switch and if-chain in this
     * class handles.
     */
    public static final int MAX_COLUMN_COUNT = 15;

    /**
     * Context supplied at construction; save(Connection) uses it for update stamps and cache
     * clearing, and it is null only if a caller passed null.
     */
    UserContext context;

    /**
     * Parsed math instructions, built on the first call to getMathInstructions and reused
     * afterwards.
     */
    ArrayList<Instruction> alInstructions = null;

    public UserContext getContext() {
        return context;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Builds a new, unsaved list for the given manufacturer; nothing reaches the database until
     * save or insert is called. The create and update stamps both take the current database time
     * and user.
     */
    public CHSC_MANUFACTURER_PARTS_LIST(UserContext context, CHSC_MANUFACTURERS mfg, String strListID, String strDescription) throws SQLException {
        this.context = context;
        // The list key comes from a sequence named after this table, so every new list gets a
        // fresh PartsListIDN before it is ever saved.
        Sequence seq = new Sequence(context.getAnyConnection(), "CHSC_MANUFACTURER_PARTS_LIST", "CHSC_SQL_SEQUENCE");
        setManufacturerID(mfg.getManufacturerID());
        setDBID(context.getDBID());
        setPartsListIDN(seq.getNextValue(true));
        setName(strListID);
        setDescription(strDescription);
        setCreateUserID(context.getUserID());
        setCreateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setUpdateDate(context.getDBTime());
    }

    /**
     * Maps a level name to its number: "BOOK" gives 0, an exact label match gives 1 to 15, checked
     * from level 1 upward so a label shared by two levels resolves to the lower one, and -1 means
     * no match.
     */
    public int getLevelWithName(String name) {
        if (StringExtras.isEqualNULL(name, "BOOK"))
            return 0;
        if (StringExtras.isEqualNULL(name, getLevel1Label()))
            return 1;
        if (StringExtras.isEqualNULL(name, getLevel2Label()))
            return 2;
        if (StringExtras.isEqualNULL(name, getLevel3Label()))
            return 3;
        if (StringExtras.isEqualNULL(name, getLevel4Label()))
            return 4;
        if (StringExtras.isEqualNULL(name, getLevel5Label()))
            return 5;
        if (StringExtras.isEqualNULL(name, getLevel6Label()))
            return 6;
        if (StringExtras.isEqualNULL(name, getLevel7Label()))
            return 7;
        if (StringExtras.isEqualNULL(name, getLevel8Label()))
            return 8;
        if (StringExtras.isEqualNULL(name, getLevel9Label()))
            return 9;
        if (StringExtras.isEqualNULL(name, getLevel10Label()))
            return 10;
        if (StringExtras.isEqualNULL(name, getLevel11Label()))
            return 11;
        if (StringExtras.isEqualNULL(name, getLevel12Label()))
            return 12;
        if (StringExtras.isEqualNULL(name, getLevel13Label()))
            return 13;
        if (StringExtras.isEqualNULL(name, getLevel14Label()))
            return 14;
        if (StringExtras.isEqualNULL(name, getLevel15Label()))
            return 15;
        // Second pass compares against the display form of each label, so a name without its
        // formula still matches. Example: level 4 labelled "Dealer{BOOK*0.9}" does not equal
        // "Dealer" above, but getFormattedLevelName(4) yields "Dealer", so 4 is returned.
        String strLevelname = "";

        for (int i = 1; i <= 15; i++) {
            strLevelname = getFormattedLevelName(i);
            if (NString.equals(name, strLevelname))
                return i;
        }
        return -1;
    }


    /**
     * Returns the first level whose stored code equals code, trying the book code first and then
     * levels 1 to 15; -1 when none match. Duplicate codes resolve to the lowest level checked.
     */
    public int getLevelWithCode(int code) {
        if (getBookCode() == code)
            return 0;
        if (getLevel1Code() == code)
            return 1;
        if (getLevel2Code() == code)
            return 2;
        if (getLevel3Code() == code)
            return 3;
        if (getLevel4Code() == code)
            return 4;
        if (getLevel5Code() == code)
            return 5;
        if (getLevel6Code() == code)
            return 6;
        if (getLevel7Code() == code)
            return 7;
        if (getLevel8Code() == code)
            return 8;
        if (getLevel9Code() == code)
            return 9;
        if (getLevel10Code() == code)
            return 10;
        if (getLevel11Code() == code)
            return 11;
        if (getLevel12Code() == code)
            return 12;
        if (getLevel13Code() == code)
            return 13;
        if (getLevel14Code() == code)
            return 14;
        if (getLevel15Code() == code)
            return 15;
        return -1;
    }

    /**
     * Creates an empty list with only create and update stamps; the keys stay unset until the
     * caller sets them or calls set with a row.
     */
    public CHSC_MANUFACTURER_PARTS_LIST(UserContext context) throws SQLException {
        this.context = context;
        setCreateUserID(context.getUserID());
        setCreateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setUpdateDate(context.getDBTime());
    }

    /**
     * Finds the level whose OPath column holds code, with the book column checked first (0), then
     * levels 1 to 15; -1 if none. If the book and a level share a value, 0 wins.
     */
    public int getLevelForOPathColumn(int code) {
        int nReturn = -1;
        if (getBookOPath() == code)
            nReturn = 0;
        else if (getLevel1OPath() == code)
            nReturn = 1;
        else if (getLevel2OPath() == code)
            nReturn = 2;
        else if (getLevel3OPath() == code)
            nReturn = 3;
        else if (getLevel4OPath() == code)
            nReturn = 4;
        else if (getLevel5OPath() == code)
            nReturn = 5;
        else if (getLevel6OPath() == code)
            nReturn = 6;
        else if (getLevel7OPath() == code)
            nReturn = 7;
        else if (getLevel8OPath() == code)
            nReturn = 8;
        else if (getLevel9OPath() == code)
            nReturn = 9;
        else if (getLevel10OPath() == code)
            nReturn = 10;
        else if (getLevel11OPath() == code)
            nReturn = 11;
        else if (getLevel12OPath() == code)
            nReturn = 12;
        else if (getLevel13OPath() == code)
            nReturn = 13;
        else if (getLevel14OPath() == code)
            nReturn = 14;
        else if (getLevel15OPath() == code)
            nReturn = 15;

        return nReturn;
    }

    /**
     * Same as getLevelForOPathColumn but for QPath columns, except that the book column is checked
     * last: if level 3 and the book both hold the value, this returns 3, not 0.
     */
    public int getLevelForQPathColumn(int code) {
        int nReturn = -1;
        if (getLevel1QPath() == code)
            nReturn = 1;
        else if (getLevel2QPath() == code)
            nReturn = 2;
        else if (getLevel3QPath() == code)
            nReturn = 3;
        else if (getLevel4QPath() == code)
            nReturn = 4;
        else if (getLevel5QPath() == code)
            nReturn = 5;
        else if (getLevel6QPath() == code)
            nReturn = 6;
        else if (getLevel7QPath() == code)
            nReturn = 7;
        else if (getLevel8QPath() == code)
            nReturn = 8;
        else if (getLevel9QPath() == code)
            nReturn = 9;
        else if (getLevel10QPath() == code)
            nReturn = 10;
        else if (getLevel11QPath() == code)
            nReturn = 11;
        else if (getLevel12QPath() == code)
            nReturn = 12;
        else if (getLevel13QPath() == code)
            nReturn = 13;
        else if (getLevel14QPath() == code)
            nReturn = 14;
        else if (getLevel15QPath() == code)
            nReturn = 15;
        else if (getBookQPath() == code)
            nReturn = 0;

        return nReturn;
    }


    /**
     * Loads every field from the result set's current row; the caller positions the cursor and
     * closes the set.
     */
    public CHSC_MANUFACTURER_PARTS_LIST(UserContext context, ResultSet res) throws SQLException {
        this.context = context;
        set(res);
    }

    // Cache of loaded lists, keyed by "DBID:PartsListIDN"
    static HashMap<String, CHSC_MANUFACTURER_PARTS_LIST> hsLists = new HashMap<String, CHSC_MANUFACTURER_PARTS_LIST>();

    /**
     * Returns the cached list for the key, or reads it once and caches it. A key with no row
     * returns null and is not cached, so each such call queries again. A cached list keeps the
     * context of the call that first loaded it.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST getList(UserContext context, String strDBID, int nKeyPartsListID) throws SQLException {
        // Example key: DBID "A" and list 12 give "A:12", the same format save relies on when it
        // clears the whole map.
        String strKey = strDBID + ":" + nKeyPartsListID;
        CHSC_MANUFACTURER_PARTS_LIST list = hsLists.get(strKey);
        if (list == null) {
            ResultSet res = getMatchingRowsR(context.getAnyConnection(), strDBID, nKeyPartsListID);
            if (res.next()) {
                list = new CHSC_MANUFACTURER_PARTS_LIST(context, res);
                hsLists.put(strKey, list);
            }
            // Closed whether or not a row was found; only the first matching row is used.
            close(res);
        }
        return list;
    }

    /**
     * A list with no effective end date counts as out of date; otherwise it is out of date once
     * the database time on conn is after that end date.
     */
    public boolean isOutOfDate(Connection conn) {
        boolean bOutOfDate;
        if (getEffectiveEnd() == null)
            bOutOfDate = true;
        else
            bOutOfDate = (getDBTime(conn)).after(getEffectiveEnd());
        return bOutOfDate;
    }

    /**
     * The context argument is used only on the first call; later calls return the cached
     * manufacturer even if the manufacturer ID has since changed.
     */
    public _CHSC_MANUFACTURERS getManufacturer(UserContext context) throws SQLException {
        if (mfg == null) {
            mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, getManufacturerID());
        }
        return mfg;
    }

    /**
     * Reads every list for the manufacturer ID and returns them as an array; no rows gives a
     * zero-length array, not null. Lists made here are not added to the getList cache.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST[] getManufacturerLists(UserContext context, String strKeyManufacturerID) throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURER_PARTS_LIST  WHERE MANUFACTURERID = " + quote(conn, strKeyManufacturerID);
        ResultSet res = stmt.executeQuery(strQuery);
        java.util.ArrayList lists = new java.util.ArrayList();
        while (res.next()) {
            lists.add(new CHSC_MANUFACTURER_PARTS_LIST(context, res));
        }
        close(res);
        // Copies the raw ArrayList into a typed array, casting each element.
        CHSC_MANUFACTURER_PARTS_LIST[] result = new CHSC_MANUFACTURER_PARTS_LIST[lists.size()];
        for (int nIndex = 0; nIndex < lists.size(); nIndex++) {
            result[nIndex] = (CHSC_MANUFACTURER_PARTS_LIST) lists.get(nIndex);
        }
        return result;
    }


    /**
     * Overrides Object.equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Two lists are equal only when both DBIDs are non-null and equal and the PartsListIDNs
        // match, so a list with a null DBID is not even equal to itself.
        if (obj instanceof CHSC_MANUFACTURER_PARTS_LIST) {
            CHSC_MANUFACTURER_PARTS_LIST pl = (CHSC_MANUFACTURER_PARTS_LIST) obj;
            return pl.getDBID() != null && getDBID() != null && pl.getDBID().equals(getDBID()) && pl.getPartsListIDN() == getPartsListIDN();
        }
        return false;
    }

    /**
     * Returns null when mfg is null, when the manufacturer has no orders list for the territory
     * (IDN 0 or less), or when no row matches the stored key.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST getOrdersPartsList(UserContext context, CHSC_MANUFACTURERS mfg, String strTerritoryID) throws SQLException {
        CHSC_MANUFACTURER_PARTS_LIST list = null;
        if ((mfg != null) && (mfg.getOrdersPartsListIDN(context, strTerritoryID) > 0)) {
            // try-with-resources closes the result set returned by getOrdersPartsListR once the
            // single row is read.
            try (ResultSet res = getOrdersPartsListR(context, mfg, strTerritoryID)) {
                if (res.next()) {
                    list = new CHSC_MANUFACTURER_PARTS_LIST(context, res);
                }
            }
        }
        return list;
    }

    /**
     * Returns an open ResultSet for the manufacturer's orders list in the territory; the caller
     * must close it.
     */
    public static ResultSet getOrdersPartsListR(UserContext context, CHSC_MANUFACTURERS mfg, String strTerritoryID) throws SQLException {
        return getPartsListR(context.getAnyConnection(), mfg.getOrdersPartsListDBID(context, strTerritoryID), mfg.getOrdersPartsListIDN(context, strTerritoryID));
    }

    /**
     * Quotes counterpart of getOrdersPartsList: null when the quotes list IDN is 0 or less or no
     * row matches. mfg is dereferenced without a null check here.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST getQuotesPartsList(UserContext context, CHSC_MANUFACTURERS mfg, String strTerritoryID) throws SQLException {
        if (mfg.getQuotesPartsListIDN(context, strTerritoryID) > 0) {
            CHSC_MANUFACTURER_PARTS_LIST list = null;
            ResultSet res = getQuotesPartsListR(context, mfg, strTerritoryID);
            if (res.next())
                list = new CHSC_MANUFACTURER_PARTS_LIST(context, res);
            close(res);
            return list;
        } else
            return null;
    }

    public static ResultSet getQuotesPartsListR(UserContext context, CHSC_MANUFACTURERS mfg, String strTerritoryID) throws SQLException {
        return getPartsListR(context.getAnyConnection(), mfg.getQuotesPartsListDBID(context, strTerritoryID), mfg.getQuotesPartsListIDN(context, strTerritoryID));
    }

    /**
     * Runs a SELECT on this table for one DBID and list number and hands back the open ResultSet;
     * the caller reads and closes it.
     */
    public static ResultSet getPartsListR(Connection conn, String strDBID, int nList) throws SQLException {
        CHSC_MANUFACTURER_PARTS_LIST list = null;
        Statement stmt = conn.createStatement();
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURER_PARTS_LIST  WHERE DBID = " + quote(conn, strDBID) + " AND PARTSLISTIDN = " + nList;
        return stmt.executeQuery(strQuery);
    }


    /**
     * Makes this list the active one for its manufacturer: first deletes the workgroup rows of
     * every list belonging to the same manufacturer, then adds two rows for this list per
     * territory. Example: with 3 territories the table ends with 6 rows for this list and none for
     * the manufacturer's other lists.
     */
    public void activate(UserContext context) throws SQLException {
        String strDBIDL;
        int nPartsListIDNL;
        // Collects the keys of all lists of this manufacturer, this list included, so its own old
        // rows are removed before new ones are written.
        String strQuery = " SELECT DBID, PartsListIDN  FROM CHSC_MANUFACTURER_PARTS_LIST  WHERE ManufacturerID = " + quote(getManufacturerID());
        String strQueryU;
        try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery)) {
            try (Statement stmtU = context.getAnyConnection().createStatement()) {
                // Each key found gets its own DELETE; the second statement is needed because the
                // first is still reading the result set.
                while (res.next()) {
                    strDBIDL = res.getString(1);
                    nPartsListIDNL = res.getInt(2);
                    strQueryU = " DELETE FROM CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP  WHERE DBID = " + quote(strDBIDL) + " AND PARTSLISTIDN = " + nPartsListIDNL;
                    stmtU.executeUpdate(strQueryU);
                }
            }
        }
        // One row with application "O" and one with "Q" per territory, each built from scratch and
        // saved separately.
        for (CHSC_TERRITORY trty : CHSC_TERRITORY.getAllRows(context)) {
            CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg = new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context);
            wg.setDBID(getDBID());
            wg.setPartsListIDN(getPartsListIDN());
            wg.setWorkgroupID(trty.getTerritoryID());
            wg.setApplication("O");
            wg.save(context.getAnyConnection());
            wg = new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context);
            wg.setDBID(getDBID());
            wg.setPartsListIDN(getPartsListIDN());
            wg.setWorkgroupID(trty.getTerritoryID());
            wg.setApplication("Q");
            wg.save(context.getAnyConnection());
        }
        // Clears the workgroup cache so later lookups see the new assignments instead of the rows
        // that were just deleted.
        CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.clearCache();
    }

    /**
     * Reads the price on a parts data row that goes with a level name. "COST" maps to the expense
     * field and "BOOK" to the book price; any other name is matched against the raw labels from
     * level 1 up, and an unmatched name gives null.
     */
    public BigDecimal getPriceByName(CHSC_MANUFACTURERPARTSLISTDATA data, String name) {
        // Switching on a String throws NullPointerException for a null name, so callers must pass
        // a non-null name.
        switch (name) {

            case "COST":
                return data.getExpense();
            case "BOOK":
                return data.getBookPrice();
            default:
                // Matching uses the whole label, formula text included, so "Dealer" does not match
                // a label "Dealer{BOOK*0.9}" here, unlike the second pass in getLevelWithName.
                if (name.equals(getLevel1Label())) {
                    return data.getLevel1Price();
                } else if (name.equals(getLevel2Label())) {
                    return data.getLevel2Price();
                } else if (name.equals(getLevel3Label())) {
                    return data.getLevel3Price();
                } else if (name.equals(getLevel4Label())) {
                    return data.getLevel4Price();
                } else if (name.equals(getLevel5Label())) {
                    return data.getLevel5Price();
                } else if (name.equals(getLevel6Label())) {
                    return data.getLevel6Price();
                } else if (name.equals(getLevel7Label())) {
                    return data.getLevel7Price();
                } else if (name.equals(getLevel8Label())) {
                    return data.getLevel8Price();
                } else if (name.equals(getLevel9Label())) {
                    return data.getLevel9Price();
                } else if (name.equals(getLevel10Label())) {
                    return data.getLevel10Price();
                } else if (name.equals(getLevel11Label())) {
                    return data.getLevel11Price();
                } else if (name.equals(getLevel12Label())) {
                    return data.getLevel12Price();
                } else if (name.equals(getLevel13Label())) {
                    return data.getLevel13Price();
                } else if (name.equals(getLevel14Label())) {
                    return data.getLevel14Price();
                } else if (name.equals(getLevel15Label())) {
                    return data.getLevel15Price();
                }

                return null;
        }
    }


    /**
     * Same mapping as the overload above for a joined parts row, with "COST" read from the cost
     * field instead of expense.
     */
    public BigDecimal getPriceByName(CHSC_MANUFACTURER_PARTS_DATA_joined data, String name) {
        switch (name) {

            case "COST":
                return data.getCost();
            case "BOOK":
                return data.getBookPrice();
            default:
                if (name.equals(getLevel1Label())) {
                    return data.getLevel1Price();
                } else if (name.equals(getLevel2Label())) {
                    return data.getLevel2Price();
                } else if (name.equals(getLevel3Label())) {
                    return data.getLevel3Price();
                } else if (name.equals(getLevel4Label())) {
                    return data.getLevel4Price();
                } else if (name.equals(getLevel5Label())) {
                    return data.getLevel5Price();
                } else if (name.equals(getLevel6Label())) {
                    return data.getLevel6Price();
                } else if (name.equals(getLevel7Label())) {
                    return data.getLevel7Price();
                } else if (name.equals(getLevel8Label())) {
                    return data.getLevel8Price();
                } else if (name.equals(getLevel9Label())) {
                    return data.getLevel9Price();
                } else if (name.equals(getLevel10Label())) {
                    return data.getLevel10Price();
                } else if (name.equals(getLevel11Label())) {
                    return data.getLevel11Price();
                } else if (name.equals(getLevel12Label())) {
                    return data.getLevel12Price();
                } else if (name.equals(getLevel13Label())) {
                    return data.getLevel13Price();
                } else if (name.equals(getLevel14Label())) {
                    return data.getLevel14Price();
                } else if (name.equals(getLevel15Label())) {
                    return data.getLevel15Price();
                }

                return null;
        }
    }


    /**
     * Writes price into the field that getPriceByName reads for the same name; a name that matches
     * no label leaves the row unchanged, and a null name throws.
     */
    public void setPriceByName(CHSC_MANUFACTURERPARTSLISTDATA data, String name, BigDecimal price) {
        switch (name) {

            case "COST":
                data.setExpense(price);
                break;
            case "BOOK":
                data.setBookPrice(price);
                break;
            // Only the first matching label is written, so duplicate labels always set the lower
            // level.
            default:
                if (name.equals(getLevel1Label())) {
                    data.setLevel1Price(price);
                } else if (name.equals(getLevel2Label())) {
                    data.setLevel2Price(price);
                } else if (name.equals(getLevel3Label())) {
                    data.setLevel3Price(price);
                } else if (name.equals(getLevel4Label())) {
                    data.setLevel4Price(price);
                } else if (name.equals(getLevel5Label())) {
                    data.setLevel5Price(price);
                } else if (name.equals(getLevel6Label())) {
                    data.setLevel6Price(price);
                } else if (name.equals(getLevel7Label())) {
                    data.setLevel7Price(price);
                } else if (name.equals(getLevel8Label())) {
                    data.setLevel8Price(price);
                } else if (name.equals(getLevel9Label())) {
                    data.setLevel9Price(price);
                } else if (name.equals(getLevel10Label())) {
                    data.setLevel10Price(price);
                } else if (name.equals(getLevel11Label())) {
                    data.setLevel11Price(price);
                } else if (name.equals(getLevel12Label())) {
                    data.setLevel12Price(price);
                } else if (name.equals(getLevel13Label())) {
                    data.setLevel13Price(price);
                } else if (name.equals(getLevel14Label())) {
                    data.setLevel14Price(price);
                } else if (name.equals(getLevel15Label())) {
                    data.setLevel15Price(price);
                }

        }
    }

    // 1-15
    public void setLevelName(int nLevel, String strName) {
        // Levels outside 1 to 15 are ignored without error.
        switch (nLevel) {
            case 1:
                setLevel1Label(strName);
                break;
            case 2:
                setLevel2Label(strName);
                break;
            case 3:
                setLevel3Label(strName);
                break;
            case 4:
                setLevel4Label(strName);
                break;
            case 5:
                setLevel5Label(strName);
                break;
            case 6:
                setLevel6Label(strName);
                break;
            case 7:
                setLevel7Label(strName);
                break;
            case 8:
                setLevel8Label(strName);
                break;
            case 9:
                setLevel9Label(strName);
                break;
            case 10:
                setLevel10Label(strName);
                break;
            case 11:
                setLevel11Label(strName);
                break;
            case 12:
                setLevel12Label(strName);
                break;
            case 13:
                setLevel13Label(strName);
                break;
            case 14:
                setLevel14Label(strName);
                break;
            case 15:
                setLevel15Label(strName);
                break;
            default:
        }
    }

    // 1-15
    public void setLevelCode(int nLevel, int nCode) {
        // Levels outside 1 to 15 are ignored; this is the write side of getLevelCode.
        switch (nLevel) {
            case 1:
                setLevel1Code(nCode);
                break;
            case 2:
                setLevel2Code(nCode);
                break;
            case 3:
                setLevel3Code(nCode);
                break;
            case 4:
                setLevel4Code(nCode);
                break;
            case 5:
                setLevel5Code(nCode);
                break;
            case 6:
                setLevel6Code(nCode);
                break;
            case 7:
                setLevel7Code(nCode);
                break;
            case 8:
                setLevel8Code(nCode);
                break;
            case 9:
                setLevel9Code(nCode);
                break;
            case 10:
                setLevel10Code(nCode);
                break;
            case 11:
                setLevel11Code(nCode);
                break;
            case 12:
                setLevel12Code(nCode);
                break;
            case 13:
                setLevel13Code(nCode);
                break;
            case 14:
                setLevel14Code(nCode);
                break;
            case 15:
                setLevel15Code(nCode);
                break;
            default:
        }
    }

    // 1-15
    public String getLevelName(int nLevel) {
        // Returns the raw stored label, formula included, or null for a level outside 1 to 15;
        // getFormattedLevelName gives the display form.
        switch (nLevel) {
            case 1:
                return getLevel1Label();
            case 2:
                return getLevel2Label();
            case 3:
                return getLevel3Label();
            case 4:
                return getLevel4Label();
            case 5:
                return getLevel5Label();
            case 6:
                return getLevel6Label();
            case 7:
                return getLevel7Label();
            case 8:
                return getLevel8Label();
            case 9:
                return getLevel9Label();
            case 10:
                return getLevel10Label();
            case 11:
                return getLevel11Label();
            case 12:
                return getLevel12Label();
            case 13:
                return getLevel13Label();
            case 14:
                return getLevel14Label();
            case 15:
                return getLevel15Label();
            default:
                return null;
        }
    }

    // 1-15
    public int getLevelCode(int nLevel) {
        // Returns -1 for a level outside 1 to 15, the same value getLevelWithCode returns on no
        // match.
        switch (nLevel) {
            case 1:
                return getLevel1Code();
            case 2:
                return getLevel2Code();
            case 3:
                return getLevel3Code();
            case 4:
                return getLevel4Code();
            case 5:
                return getLevel5Code();
            case 6:
                return getLevel6Code();
            case 7:
                return getLevel7Code();
            case 8:
                return getLevel8Code();
            case 9:
                return getLevel9Code();
            case 10:
                return getLevel10Code();
            case 11:
                return getLevel11Code();
            case 12:
                return getLevel12Code();
            case 13:
                return getLevel13Code();
            case 14:
                return getLevel14Code();
            case 15:
                return getLevel15Code();
            default:
                return -1;
        }
    }


    // 1-15
    public String getLevelMFGQuote(int nLevel) {
        // Returns null for a level outside 1 to 15.
        switch (nLevel) {
            case 1:
                return getLevel1MFGQuote();
            case 2:
                return getLevel2MFGQuote();
            case 3:
                return getLevel3MFGQuote();
            case 4:
                return getLevel4MFGQuote();
            case 5:
                return getLevel5MFGQuote();
            case 6:
                return getLevel6MFGQuote();
            case 7:
                return getLevel7MFGQuote();
            case 8:
                return getLevel8MFGQuote();
            case 9:
                return getLevel9MFGQuote();
            case 10:
                return getLevel10MFGQuote();
            case 11:
                return getLevel11MFGQuote();
            case 12:
                return getLevel12MFGQuote();
            case 13:
                return getLevel13MFGQuote();
            case 14:
                return getLevel14MFGQuote();
            case 15:
                return getLevel15MFGQuote();
            default:
                return null;
        }
    }


    /**
     * Attachments are looked up by this list's DBID and PartsListIDN, so the key must be set
     * first.
     */
    @Override
    public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException {
        return CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS.getListAttachments(context, getDBID(), getPartsListIDN());
    }

    /**
     * Creates a new attachment tied to this list; the list itself is not saved by this call.
     */
    @Override
    public IAttachment newAttachment(UserContext context) throws SQLException {
        return new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(context, this);
    }

    /**
     * Always true: a list never blocks new attachments.
     */
    @Override
    public boolean isNewAttachmentReady() {
        return true;
    }

    /**
     * Gives the caption for a level: the label when it is non-null and non-empty, otherwise "Level
     * n Price". The raw label is returned, formula text included.
     */
    public String getPricingNotes(int level) {
        switch (level) {
            case 1:
                if (getLevel1Label() != null && getLevel1Label().length() > 0)
                    return getLevel1Label();
                else
                    return "Level 1 Price";
            case 2:
                if (getLevel2Label() != null && getLevel2Label().length() > 0)
                    return getLevel2Label();
                else
                    return "Level 2 Price";
            case 3:
                if (getLevel3Label() != null && getLevel3Label().length() > 0)
                    return getLevel3Label();
                else
                    return "Level 3 Price";
            case 4:
                if (getLevel4Label() != null && getLevel4Label().length() > 0)
                    return getLevel4Label();
                else
                    return "Level 4 Price";
            case 5:
                if (getLevel5Label() != null && getLevel5Label().length() > 0)
                    return getLevel5Label();
                else
                    return "Level 5 Price";
            case 6:
                if (getLevel6Label() != null && getLevel6Label().length() > 0)
                    return getLevel6Label();
                else
                    return "Level 6 Price";
            case 7:
                if (getLevel7Label() != null && getLevel7Label().length() > 0)
                    return getLevel7Label();
                else
                    return "Level 7 Price";
            case 8:
                if (getLevel8Label() != null && getLevel8Label().length() > 0)
                    return getLevel8Label();
                else
                    return "Level 8 Price";
            case 9:
                if (getLevel9Label() != null && getLevel9Label().length() > 0)
                    return getLevel9Label();
                else
                    return "Level 9 Price";
            case 10:
                if (getLevel10Label() != null && getLevel10Label().length() > 0)
                    return getLevel10Label();
                else
                    return "Level 10 Price";
            case 11:
                if (getLevel11Label() != null && getLevel11Label().length() > 0)
                    return getLevel11Label();
                else
                    return "Level 11 Price";
            case 12:
                if (getLevel12Label() != null && getLevel12Label().length() > 0)
                    return getLevel12Label();
                else
                    return "Level 12 Price";
            case 13:
                if (getLevel13Label() != null && getLevel13Label().length() > 0)
                    return getLevel13Label();
                else
                    return "Level 13 Price";
            case 14:
                if (getLevel14Label() != null && getLevel14Label().length() > 0)
                    return getLevel14Label();
                else
                    return "Level 14 Price";
            case 15:
                if (getLevel15Label() != null && getLevel15Label().length() > 0)
                    return getLevel15Label();
                else
                    return "Level 15 Price";
            // Any level outside 1 to 15, including 0 and negative numbers, gets the book caption.
            default:
                return "Book Price";
        }
    }

    /**
     * Parses the labels once and keeps the result, so label changes made after the first call (for
     * example through setLevelName) do not change the instruction list.
     */
    ArrayList<Instruction> getMathInstructions() {
        if (alInstructions == null) {

            ArrayList<Instruction> al = new ArrayList<>();

            // Levels are added in order 1 to 15, which is the order recalculate later runs them
            // in.
            addIfParsed(al, getLevel1Label(), 1);
            addIfParsed(al, getLevel2Label(), 2);
            addIfParsed(al, getLevel3Label(), 3);
            addIfParsed(al, getLevel4Label(), 4);
            addIfParsed(al, getLevel5Label(), 5);
            addIfParsed(al, getLevel6Label(), 6);
            addIfParsed(al, getLevel7Label(), 7);
            addIfParsed(al, getLevel8Label(), 8);
            addIfParsed(al, getLevel9Label(), 9);
            addIfParsed(al, getLevel10Label(), 10);
            addIfParsed(al, getLevel11Label(), 11);
            addIfParsed(al, getLevel12Label(), 12);
            addIfParsed(al, getLevel13Label(), 13);
            addIfParsed(al, getLevel14Label(), 14);
            addIfParsed(al, getLevel15Label(), 15);

            alInstructions = al;
        }
        return alInstructions;

    }

    /**
     * Only labels containing "{" are parsed; a null or plain label adds nothing. The parser
     * receives the whole label text along with its level number.
     */
    void addIfParsed(ArrayList<Instruction> alMI, String text, int nLevel) {
        if (text != null && text.contains("{")) {
            Parser parser = new Parser(text, nLevel);
            alMI.addAll(parser.getMathInstructions());
        }
    }

    /**
     * Runs every parsed instruction against the part in list order, level 1 first; a list without
     * formula labels leaves the part untouched.
     */
    public void recalculate(Part data) {
        for (Instruction mi : getMathInstructions())
            mi.recalculate(data);
    }


    /**
     * Saves through the base class with fresh update stamps when a context is present, then drops
     * the price list caches so prices are reread.
     */
    @Override
    public void save(Connection conn) throws SQLException {
        // The whole list cache is emptied before writing, so the next getList for any key rereads
        // from the database; it is emptied even if the save then fails.
        hsLists.clear();
        // A list built without a context keeps its existing update stamps, and clearCacheAll
        // receives a null context.
        if (context != null) {
            setUpdateUserID(context.getUserID());
            setUpdateDate(context.getDBTime());
        }
        super.save(conn);
        PriceList.getInstance().clearCacheAll(context);
    }

    /**
     * Same steps as save(Connection), but with an explicit context that must be non-null; it
     * supplies the stamps, the connection and the context for cache clearing, and the field is not
     * consulted.
     */
    public void save(UserContext context) throws SQLException {
        hsLists.clear();
        setUpdateUserID(context.getUserID());
        setUpdateDate(context.getDBTime());
        super.save(context.getAnyConnection());
        PriceList.getInstance().clearCacheAll(context);
    }

    /**
     * After the row is inserted, SyncTrigger is told about the change with this table name and
     * key; insert passes 1 as the last argument, update 2 and delete 3.
     */
    @Override
    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_MANUFACTURER_PARTS_LIST", getDBID(), getPartsListIDN(), 0, 3100, 1);
    }

    @Override
    public void update(Connection conn) throws SQLException {
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_MANUFACTURER_PARTS_LIST", getDBID(), getPartsListIDN(), 0, 3100, 2);
    }

    /**
     * Removes the list's data and extension rows before the list row itself, so no child rows are
     * left pointing at a deleted list, then reports the delete to SyncTrigger.
     */
    @Override
    public void delete(Connection conn) throws SQLException {
        try (Statement stmt = conn.createStatement()) {
            // Uses the base-class key fields strKeyDBID and nKeyPartsListIDN, which must already
            // hold this list's key.
            String strQuery = " DELETE FROM CHSC_MANUFACTURERPARTSLISTDATA  WHERE DBID = " + quote(strKeyDBID) + " AND PartsListIDN = " + quote(nKeyPartsListIDN);
            stmt.execute(strQuery);
            strQuery = " DELETE FROM CHSC_ManufacturerPartsListEx  WHERE DBID = " + quote(strKeyDBID) + " AND PartsListIDN = " + quote(nKeyPartsListIDN);
            stmt.execute(strQuery);
        }
        // The list row goes last, once both child tables are cleared.
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_MANUFACTURER_PARTS_LIST", getDBID(), getPartsListIDN(), 0, 3100, 3);
    }


    /**
     * Shared formatter for currency and percentage text used by format.
     */
    final static Styles styles = Styles.getInstance();
    /**
     * One editor value per list, reused by every overageable call to format, so an earlier
     * returned object changes when format is called again.
     */
    ColorableEditorWarning cew = new ColorableEditorWarning();

    /**
     * Builds a cell value from a level price, cost and commission; each part appears only when
     * present. The result is a plain String, or the shared warning editor holding that String when
     * bOverageable is true.
     */
    public Object format(boolean bOverageable, BigDecimal bdLevel, BigDecimal bdCost, BigDecimal bdComm) {
        Object strReturn = "";
        // Example: level 12.5, cost 10 and commission 5 give CFormat(12.5) + "  c " +
        // CFormat(10.0) + " (" + P2Format(0.05) + ")"; with no level the text starts at "c " with
        // no leading spaces.
        if (bdLevel != null)
            strReturn = styles.CFormat(bdLevel.doubleValue());
        if (bdCost != null) {
            if (bdLevel != null)
                strReturn = strReturn + "  ";
            strReturn = strReturn + ("c " + styles.CFormat(bdCost.doubleValue()));
        }
        // A null or zero commission is left out; others are divided by 100 before percentage
        // formatting, so 5 becomes 0.05.
        if ((bdComm != null) && (bdComm.doubleValue() != 0.0))
            strReturn = strReturn + (" (" + styles.P2Format(bdComm.doubleValue() / 100.0) + ")");

        // The warning editor takes the text and a tooltip and replaces the String as the return
        // value.
        if (bOverageable) {
            cew.setValue(strReturn);
            cew.setToolTipText("Overageable");
            strReturn = cew;
        }

        return strReturn;
    }

    /**
     * Gives the display name of a level: the label without any formula text, or a default for a
     * blank label. Used by getLevelWithName's second pass.
     */
    public String getFormattedLevelName(int nLevel) {
        String levelName = getLevelName(nLevel);
        // A blank or missing label becomes "Price Level n"; for example level 7 with a null label
        // gives "Price Level 7".
        levelName = NString.isBlank(levelName) ? "Price Level " + nLevel : levelName;

        int startOfCurlyBrace = levelName.indexOf('{');

        // Only a "{" after the first character trims the label: "Dealer{BOOK*0.9}" becomes
        // "Dealer", but "{BOOK*0.9}" stays whole, because index 0 fails the test.
        if (startOfCurlyBrace > 0) {
            levelName = levelName.substring(0, startOfCurlyBrace);
        }

        return levelName;
    }

}
