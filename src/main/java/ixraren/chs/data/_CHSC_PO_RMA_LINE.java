/*
 * Maps one row of the CHSC_PO_RMA_LINE table onto typed fields and loads, inserts, updates and
 * deletes it. The row is keyed by DBID, POID, RMAID and LineNumber. A row enters either through
 * set(ResultSet), which reads the columns of getSelectListS by position, or through the
 * no-argument constructor and clear. Setters change a field and raise bDirty only when the value
 * differs, and insert and update write all twenty columns back. The key snapshot taken after each
 * load, insert or update drives getWhereFilter, so update and delete reach the row as last stored.
 * The name and ordinal accessors convert to and from strings, and the two static queries return
 * open ResultSets whose statements close with them.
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

/**
 * DBObject supplies bNew, bDirty and the helpers and hooks called here, such as quote, preInsert
 * and postInsert. bNew stays true until a load or insert. bDirty rises when a setter changes a
 * value and drops after a load, insert, update or delete.
 */
public abstract class _CHSC_PO_RMA_LINE extends DBObject {

    /**
     * One-based positions of the columns in the list from getSelectListS, which is also the order
     * of the INSERT placeholders. set(ResultSet) reads by these numbers, so reordering that list
     * without renumbering these constants would load each value into the wrong field.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_POID = 2;
    public static final int DB_COL_RMAID = 3;
    public static final int DB_COL_LineNumber = 4;
    public static final int DB_COL_LineUID = 5;
    public static final int DB_COL_Status = 6;
    public static final int DB_COL_Quantity = 7;
    public static final int DB_COL_PartNumber = 8;
    public static final int DB_COL_Notes = 9;
    public static final int DB_COL_PartQuantity = 10;
    public static final int DB_COL_CommissionPD = 11;
    public static final int DB_COL_Commission = 12;
    public static final int DB_COL_Overage = 13;
    public static final int DB_COL_OveragePercent = 14;
    public static final int DB_COL_NetPrice = 15;
    public static final int DB_COL_Markup = 16;
    public static final int DB_COL_RestockPD = 17;
    public static final int DB_COL_Restock = 18;
    public static final int DB_COL_MFGLineNumber = 19;
    public static final int DB_COL_MFGSONumber = 20;

    /**
     * Key values as last loaded, inserted or updated. UPDATE and DELETE filter on these rather than on the
     * current fields, so changing a key column through a setter moves the stored row instead of
     * missing it.
     */
    protected String strKeyDBID;
    protected int nKeyPOID;
    protected int nKeyRMAID;
    protected int nKeyLineNumber;

    /**
     * Current column values. After clear the strings are empty and the BigDecimals are zero.
     * set(ResultSet) copies SQL NULL through, though, so after a load the String and BigDecimal
     * fields can be null, while int fields read 0.
     */
    protected String strDBID;
    protected int nPOID;
    protected int nRMAID;
    protected int nLineNumber;
    protected int nLineUID;
    protected int nStatus;
    protected int nQuantity;
    protected String strPartNumber;
    protected String strNotes;
    protected String strPartQuantity;
    protected String strCommissionPD;
    protected BigDecimal bdCommission;
    protected BigDecimal bdOverage;
    protected BigDecimal bdOveragePercent;
    protected BigDecimal bdNetPrice;
    protected BigDecimal bdMarkup;
    protected String strRestockPD;
    protected BigDecimal bdRestock;
    protected int nMFGLineNumber;
    protected String strMFGSONumber;

    /**
     * Loads the row that rs is positioned on. The columns must come in getSelectListS order,
     * because set(ResultSet) reads them by position. The object starts neither new nor dirty.
     */
    public _CHSC_PO_RMA_LINE(ResultSet rs) throws SQLException { set(rs); }

    /**
     * Builds a blank line marked new. This class assigns the key snapshot fields only in
     * set(ResultSet), insert and update, so here they hold Java defaults (null and 0).
     */
    public _CHSC_PO_RMA_LINE() throws SQLException
    {
        // Neither clear nor clearKeys uses its connection, so null is passed.
        clear(null);
        clearKeys(null);
    }

    /**
     * Looks a column up by name, ignoring case, so "netprice" and "NETPRICE" both match. A name
     * must match whole, so "Commission" does not match "CommissionPD". An unknown name returns
     * null. Int columns come back as decimal text such as "0", and a null BigDecimal stays null
     * rather than becoming "null".
     */
    public String get(String strColName)
    {
        String strValue = null;

        if(strColName.compareToIgnoreCase("DBID") == 0)
            strValue = strDBID;
        if(strColName.compareToIgnoreCase("POID") == 0)
            strValue = "" + nPOID;
        if(strColName.compareToIgnoreCase("RMAID") == 0)
            strValue = "" + nRMAID;
        if(strColName.compareToIgnoreCase("LineNumber") == 0)
            strValue = "" + nLineNumber;
        if(strColName.compareToIgnoreCase("LineUID") == 0)
            strValue = "" + nLineUID;
        if(strColName.compareToIgnoreCase("Status") == 0)
            strValue = "" + nStatus;
        if(strColName.compareToIgnoreCase("Quantity") == 0)
            strValue = "" + nQuantity;
        if(strColName.compareToIgnoreCase("PartNumber") == 0)
            strValue = strPartNumber;
        if(strColName.compareToIgnoreCase("Notes") == 0)
            strValue = strNotes;
        if(strColName.compareToIgnoreCase("PartQuantity") == 0)
            strValue = strPartQuantity;
        if(strColName.compareToIgnoreCase("CommissionPD") == 0)
            strValue = strCommissionPD;
        if(strColName.compareToIgnoreCase("Commission") == 0)
            strValue = (bdCommission == null) ? null : bdCommission.toString();
        if(strColName.compareToIgnoreCase("Overage") == 0)
            strValue = (bdOverage == null) ? null : bdOverage.toString();
        if(strColName.compareToIgnoreCase("OveragePercent") == 0)
            strValue = (bdOveragePercent == null) ? null : bdOveragePercent.toString();
        if(strColName.compareToIgnoreCase("NetPrice") == 0)
            strValue = (bdNetPrice == null) ? null : bdNetPrice.toString();
        if(strColName.compareToIgnoreCase("Markup") == 0)
            strValue = (bdMarkup == null) ? null : bdMarkup.toString();
        if(strColName.compareToIgnoreCase("RestockPD") == 0)
            strValue = strRestockPD;
        if(strColName.compareToIgnoreCase("Restock") == 0)
            strValue = (bdRestock == null) ? null : bdRestock.toString();
        if(strColName.compareToIgnoreCase("MFGLineNumber") == 0)
            strValue = "" + nMFGLineNumber;
        if(strColName.compareToIgnoreCase("MFGSONumber") == 0)
            strValue = strMFGSONumber;

        return strValue;
    }

    /**
     * Sets a column by name through its setter, so the change test, the length limit and the dirty
     * flag apply as they do for a direct call. Text for int columns goes through intOrZero, text
     * for decimal columns goes through bdOrZero, and string columns take the text as given. An
     * unknown name changes nothing.
     */
    public void setByName(String strColName, String strValue)
    {
        if(strColName.compareToIgnoreCase("DBID") == 0)
            setDBID(strValue);
        if(strColName.compareToIgnoreCase("POID") == 0)
            setPOID(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("RMAID") == 0)
            setRMAID(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("LineNumber") == 0)
            setLineNumber(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("LineUID") == 0)
            setLineUID(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("Status") == 0)
            setStatus(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("Quantity") == 0)
            setQuantity(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("PartNumber") == 0)
            setPartNumber(strValue);
        if(strColName.compareToIgnoreCase("Notes") == 0)
            setNotes(strValue);
        if(strColName.compareToIgnoreCase("PartQuantity") == 0)
            setPartQuantity(strValue);
        if(strColName.compareToIgnoreCase("CommissionPD") == 0)
            setCommissionPD(strValue);
        if(strColName.compareToIgnoreCase("Commission") == 0)
            setCommission(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("Overage") == 0)
            setOverage(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("OveragePercent") == 0)
            setOveragePercent(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("NetPrice") == 0)
            setNetPrice(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("Markup") == 0)
            setMarkup(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("RestockPD") == 0)
            setRestockPD(strValue);
        if(strColName.compareToIgnoreCase("Restock") == 0)
            setRestock(bdOrZero(strValue));
        if(strColName.compareToIgnoreCase("MFGLineNumber") == 0)
            setMFGLineNumber(intOrZero(strValue));
        if(strColName.compareToIgnoreCase("MFGSONumber") == 0)
            setMFGSONumber(strValue);
    }

    /**
     * Does the same conversion as get(String) but is keyed by the DB_COL ordinals and reads
     * through the getters, so a subclass that overrides a getter is reflected here. A number
     * outside 1 to 20 returns null.
     */
    public String get(int nCol)
    {
        String strValue = null;

        if(nCol == DB_COL_DBID)
            strValue = getDBID();
        if(nCol == DB_COL_POID)
            strValue = "" + getPOID();
        if(nCol == DB_COL_RMAID)
            strValue = "" + getRMAID();
        if(nCol == DB_COL_LineNumber)
            strValue = "" + getLineNumber();
        if(nCol == DB_COL_LineUID)
            strValue = "" + getLineUID();
        if(nCol == DB_COL_Status)
            strValue = "" + getStatus();
        if(nCol == DB_COL_Quantity)
            strValue = "" + getQuantity();
        if(nCol == DB_COL_PartNumber)
            strValue = getPartNumber();
        if(nCol == DB_COL_Notes)
            strValue = getNotes();
        if(nCol == DB_COL_PartQuantity)
            strValue = getPartQuantity();
        if(nCol == DB_COL_CommissionPD)
            strValue = getCommissionPD();
        if(nCol == DB_COL_Commission)
            strValue = (getCommission() == null) ? null : getCommission().toString();
        if(nCol == DB_COL_Overage)
            strValue = (getOverage() == null) ? null : getOverage().toString();
        if(nCol == DB_COL_OveragePercent)
            strValue = (getOveragePercent() == null) ? null : getOveragePercent().toString();
        if(nCol == DB_COL_NetPrice)
            strValue = (getNetPrice() == null) ? null : getNetPrice().toString();
        if(nCol == DB_COL_Markup)
            strValue = (getMarkup() == null) ? null : getMarkup().toString();
        if(nCol == DB_COL_RestockPD)
            strValue = getRestockPD();
        if(nCol == DB_COL_Restock)
            strValue = (getRestock() == null) ? null : getRestock().toString();
        if(nCol == DB_COL_MFGLineNumber)
            strValue = "" + getMFGLineNumber();
        if(nCol == DB_COL_MFGSONumber)
            strValue = getMFGSONumber();

        return strValue;
    }

    /**
     * Gives the maximum length of each column. Character columns give the limit their setters pass
     * to testLenAndSet (32, 256, 3 or 1). Decimal columns give the precision that insert and
     * update pass to doBDRounding, for example 12 for NetPrice. Int columns, Notes and any unknown
     * ordinal give -1. This table and the name-keyed one below must be changed together.
     */
    public int getFieldLength(int nColNum)
    {
        int nLen = -1;

        if(nColNum == DB_COL_DBID)
            nLen = 32;
        if(nColNum == DB_COL_POID)
            nLen = -1;
        if(nColNum == DB_COL_RMAID)
            nLen = -1;
        if(nColNum == DB_COL_LineNumber)
            nLen = -1;
        if(nColNum == DB_COL_LineUID)
            nLen = -1;
        if(nColNum == DB_COL_Status)
            nLen = -1;
        if(nColNum == DB_COL_Quantity)
            nLen = -1;
        if(nColNum == DB_COL_PartNumber)
            nLen = 256;
        if(nColNum == DB_COL_Notes)
            nLen = -1;
        if(nColNum == DB_COL_PartQuantity)
            nLen = 3;
        if(nColNum == DB_COL_CommissionPD)
            nLen = 1;
        if(nColNum == DB_COL_Commission)
            nLen = 10;
        if(nColNum == DB_COL_Overage)
            nLen = 10;
        if(nColNum == DB_COL_OveragePercent)
            nLen = 5;
        if(nColNum == DB_COL_NetPrice)
            nLen = 12;
        if(nColNum == DB_COL_Markup)
            nLen = 12;
        if(nColNum == DB_COL_RestockPD)
            nLen = 1;
        if(nColNum == DB_COL_Restock)
            nLen = 14;
        if(nColNum == DB_COL_MFGLineNumber)
            nLen = -1;
        if(nColNum == DB_COL_MFGSONumber)
            nLen = 32;

        return nLen;
    }

    /**
     * Name-keyed twin of getFieldLength(int). Matching ignores case, and an unknown name gives -1.
     */
    public int getFieldLength(String strColName)
    {
        int nLen = -1;

        if(strColName.compareToIgnoreCase("DBID") == 0)
            nLen = 32;
        if(strColName.compareToIgnoreCase("POID") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("RMAID") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("LineNumber") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("LineUID") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("Status") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("Quantity") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("PartNumber") == 0)
            nLen = 256;
        if(strColName.compareToIgnoreCase("Notes") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("PartQuantity") == 0)
            nLen = 3;
        if(strColName.compareToIgnoreCase("CommissionPD") == 0)
            nLen = 1;
        if(strColName.compareToIgnoreCase("Commission") == 0)
            nLen = 10;
        if(strColName.compareToIgnoreCase("Overage") == 0)
            nLen = 10;
        if(strColName.compareToIgnoreCase("OveragePercent") == 0)
            nLen = 5;
        if(strColName.compareToIgnoreCase("NetPrice") == 0)
            nLen = 12;
        if(strColName.compareToIgnoreCase("Markup") == 0)
            nLen = 12;
        if(strColName.compareToIgnoreCase("RestockPD") == 0)
            nLen = 1;
        if(strColName.compareToIgnoreCase("Restock") == 0)
            nLen = 14;
        if(strColName.compareToIgnoreCase("MFGLineNumber") == 0)
            nLen = -1;
        if(strColName.compareToIgnoreCase("MFGSONumber") == 0)
            nLen = 32;

        return nLen;
    }

    /**
     * Ordinal-keyed twin of setByName, with the same string conversions and no effect for an
     * unknown column number.
     */
    public void set(int nCol, String strValue)
    {
        if(nCol == DB_COL_DBID)
            setDBID(strValue);
        if(nCol == DB_COL_POID)
            setPOID(intOrZero(strValue));
        if(nCol == DB_COL_RMAID)
            setRMAID(intOrZero(strValue));
        if(nCol == DB_COL_LineNumber)
            setLineNumber(intOrZero(strValue));
        if(nCol == DB_COL_LineUID)
            setLineUID(intOrZero(strValue));
        if(nCol == DB_COL_Status)
            setStatus(intOrZero(strValue));
        if(nCol == DB_COL_Quantity)
            setQuantity(intOrZero(strValue));
        if(nCol == DB_COL_PartNumber)
            setPartNumber(strValue);
        if(nCol == DB_COL_Notes)
            setNotes(strValue);
        if(nCol == DB_COL_PartQuantity)
            setPartQuantity(strValue);
        if(nCol == DB_COL_CommissionPD)
            setCommissionPD(strValue);
        if(nCol == DB_COL_Commission)
            setCommission(bdOrZero(strValue));
        if(nCol == DB_COL_Overage)
            setOverage(bdOrZero(strValue));
        if(nCol == DB_COL_OveragePercent)
            setOveragePercent(bdOrZero(strValue));
        if(nCol == DB_COL_NetPrice)
            setNetPrice(bdOrZero(strValue));
        if(nCol == DB_COL_Markup)
            setMarkup(bdOrZero(strValue));
        if(nCol == DB_COL_RestockPD)
            setRestockPD(strValue);
        if(nCol == DB_COL_Restock)
            setRestock(bdOrZero(strValue));
        if(nCol == DB_COL_MFGLineNumber)
            setMFGLineNumber(intOrZero(strValue));
        if(nCol == DB_COL_MFGSONumber)
            setMFGSONumber(strValue);
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    /**
     * Returns the column list in DB_COL order after passing it through conditionSelectListS. Any
     * result handed to set(ResultSet) must have been selected with this list, or the positional
     * reads land on the wrong columns.
     */
    public static String getSelectListS()
    {
        String strQuery = "DBID,POID,RMAID,LINENUMBER,LINEUID,STATUS,QUANTITY,PARTNUMBER,NOTES,PARTQUANTITY,COMMISSIONPD,COMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,MARKUP,RESTOCKPD,RESTOCK,MFGLINENUMBER,MFGSONUMBER";
        return conditionSelectListS(strQuery);
    }

    public String getTableName()
    {
        return getTableNameS();
    }

    public static String getTableNameS()
    {
        return "CHSC_PO_RMA_LINE";
    }

    /**
     * Resets every column to its empty default and marks the object new. bDirty and the key
     * snapshot are left as they were, so an object cleared after a load still filters update and
     * delete by the old key.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID = "";
        nPOID = 0;
        nRMAID = 0;
        nLineNumber = 0;
        nLineUID = 0;
        nStatus = 0;
        nQuantity = 0;
        strPartNumber = "";
        strNotes = "";
        strPartQuantity = "";
        strCommissionPD = "";
        bdCommission = BigDecimal.ZERO;
        bdOverage = BigDecimal.ZERO;
        bdOveragePercent = BigDecimal.ZERO;
        bdNetPrice = BigDecimal.ZERO;
        bdMarkup = BigDecimal.ZERO;
        strRestockPD = "";
        bdRestock = BigDecimal.ZERO;
        nMFGLineNumber = 0;
        strMFGSONumber = "";
    }

    /**
     * Resets only the four key columns and marks the object new. All other columns and the key
     * snapshot keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID = "";
        nPOID = 0;
        nRMAID = 0;
        nLineNumber = 0;
    }

    /**
     * Copies the current row into the fields by column position, then snapshots the keys and
     * leaves the object neither new nor dirty. Fields are assigned directly rather than through
     * the setters, so loaded data skips the change test and testLenAndSet.
     */
    public void set(ResultSet rs) throws SQLException
    {
        bNew = false;
        bDirty = false;

        // Each non-null string column passes through StringExtras.rtrim. A SQL NULL skips that
        // call and stays null.
        strDBID = rs.getString(DB_COL_DBID);
        if(strDBID != null)
            strDBID = ixraren.util.StringExtras.rtrim(strDBID);
        // JDBC getInt returns 0 for SQL NULL, so a NULL and a stored 0 look the same in these int
        // fields and write back as 0.
        nPOID = rs.getInt(DB_COL_POID);
        nRMAID = rs.getInt(DB_COL_RMAID);
        nLineNumber = rs.getInt(DB_COL_LineNumber);
        nLineUID = rs.getInt(DB_COL_LineUID);
        nStatus = rs.getInt(DB_COL_Status);
        nQuantity = rs.getInt(DB_COL_Quantity);
        strPartNumber = rs.getString(DB_COL_PartNumber);
        if(strPartNumber != null)
            strPartNumber = ixraren.util.StringExtras.rtrim(strPartNumber);
        strNotes = rs.getString(DB_COL_Notes);
        if(strNotes != null)
            strNotes = ixraren.util.StringExtras.rtrim(strNotes);
        strPartQuantity = rs.getString(DB_COL_PartQuantity);
        if(strPartQuantity != null)
            strPartQuantity = ixraren.util.StringExtras.rtrim(strPartQuantity);
        strCommissionPD = rs.getString(DB_COL_CommissionPD);
        if(strCommissionPD != null)
            strCommissionPD = ixraren.util.StringExtras.rtrim(strCommissionPD);
        // JDBC getBigDecimal returns null for SQL NULL, so these fields can be null after a load,
        // which clear never leaves. The get methods then return null for them.
        bdCommission = rs.getBigDecimal(DB_COL_Commission);
        bdOverage = rs.getBigDecimal(DB_COL_Overage);
        bdOveragePercent = rs.getBigDecimal(DB_COL_OveragePercent);
        bdNetPrice = rs.getBigDecimal(DB_COL_NetPrice);
        bdMarkup = rs.getBigDecimal(DB_COL_Markup);
        strRestockPD = rs.getString(DB_COL_RestockPD);
        if(strRestockPD != null)
            strRestockPD = ixraren.util.StringExtras.rtrim(strRestockPD);
        bdRestock = rs.getBigDecimal(DB_COL_Restock);
        nMFGLineNumber = rs.getInt(DB_COL_MFGLineNumber);
        strMFGSONumber = rs.getString(DB_COL_MFGSONumber);
        if(strMFGSONumber != null)
            strMFGSONumber = ixraren.util.StringExtras.rtrim(strMFGSONumber);

        // The snapshot is taken after the string keys have gone through rtrim, so getWhereFilter
        // quotes the loaded values.
        strKeyDBID = strDBID;
        nKeyPOID = nPOID;
        nKeyRMAID = nRMAID;
        nKeyLineNumber = nLineNumber;
    }

    /**
     * Copies column values only. The key snapshot and the new and dirty flags stay this object's
     * own. Calling update afterwards writes the copied values over the row this object was last loaded
     * from or written to. BigDecimal references are shared, which is harmless because BigDecimal is immutable.
     */
    public void copyAll(_CHSC_PO_RMA_LINE obj)
    {
        strDBID = obj.strDBID;
        nPOID = obj.nPOID;
        nRMAID = obj.nRMAID;
        nLineNumber = obj.nLineNumber;
        nLineUID = obj.nLineUID;
        nStatus = obj.nStatus;
        nQuantity = obj.nQuantity;
        strPartNumber = obj.strPartNumber;
        strNotes = obj.strNotes;
        strPartQuantity = obj.strPartQuantity;
        strCommissionPD = obj.strCommissionPD;
        bdCommission = obj.bdCommission;
        bdOverage = obj.bdOverage;
        bdOveragePercent = obj.bdOveragePercent;
        bdNetPrice = obj.bdNetPrice;
        bdMarkup = obj.bdMarkup;
        strRestockPD = obj.strRestockPD;
        bdRestock = obj.bdRestock;
        nMFGLineNumber = obj.nMFGLineNumber;
        strMFGSONumber = obj.strMFGSONumber;
    }

    /**
     * Writes every column as a new row. preInsert runs before the statement is built, so any field
     * it sets is included. Decimal values go through doBDRounding with a precision and scale per
     * column, for example 12 and 4 for NetPrice and 10 and 2 for Commission.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);

        String strQuery;
        // The column text repeats getSelectListS rather than calling it. Both must name the same
        // columns in the same order as parameter indices 1 to 20 below.
        String strTempList = "DBID,POID,RMAID,LINENUMBER,LINEUID,STATUS,QUANTITY,PARTNUMBER,NOTES,PARTQUANTITY,COMMISSIONPD,COMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,MARKUP,RESTOCKPD,RESTOCK,MFGLINENUMBER,MFGSONUMBER";
        strTempList = conditionSelectListS(strTempList);
        strQuery = "INSERT INTO " + getTableName() + "(" + strTempList + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nPOID);
            stmt.setInt(3, nRMAID);
            stmt.setInt(4, nLineNumber);
            stmt.setInt(5, nLineUID);
            stmt.setInt(6, nStatus);
            stmt.setInt(7, nQuantity);
            stmt.setString(8, strPartNumber);
            stmt.setString(9, strNotes);
            stmt.setString(10, strPartQuantity);
            stmt.setString(11, strCommissionPD);
            stmt.setBigDecimal(12, doBDRounding("Commission", bdCommission, 10, 2));
            stmt.setBigDecimal(13, doBDRounding("Overage", bdOverage, 10, 2));
            stmt.setBigDecimal(14, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
            stmt.setBigDecimal(15, doBDRounding("NetPrice", bdNetPrice, 12, 4));
            stmt.setBigDecimal(16, doBDRounding("Markup", bdMarkup, 12, 4));
            stmt.setString(17, strRestockPD);
            stmt.setBigDecimal(18, doBDRounding("Restock", bdRestock, 14, 4));
            stmt.setInt(19, nMFGLineNumber);
            stmt.setString(20, strMFGSONumber);
            stmt.execute();
        }

        // These lines run only if execute returned normally. If it threw, try-with-resources still
        // closed the statement, but the key snapshot, bNew and bDirty keep their old values and
        // postInsert does not run.
        strKeyDBID = strDBID;
        nKeyPOID = nPOID;
        nKeyRMAID = nRMAID;
        nKeyLineNumber = nLineNumber;

        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * Rewrites all twenty columns whether bDirty is set or not, and finds the row by the key
     * snapshot. Example: a line loaded with DBID "A", POID 5, RMAID 7 and LineNumber 1 is given
     * setLineNumber(2). The update writes LINENUMBER=2 into the row still filtered by LineNumber
     * 1, and the snapshot then becomes 2.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        String strQuery;
        String strTempList = "DBID=?,POID=?,RMAID=?,LINENUMBER=?,LINEUID=?,STATUS=?,QUANTITY=?,PARTNUMBER=?,NOTES=?,PARTQUANTITY=?,COMMISSIONPD=?,COMMISSION=?,OVERAGE=?,OVERAGEPERCENT=?,NETPRICE=?,MARKUP=?,RESTOCKPD=?,RESTOCK=?,MFGLINENUMBER=?,MFGSONUMBER=? ";
        strTempList = conditionSelectListS(strTempList);
        // The SET values are bound as parameters 1 to 20. The WHERE clause holds the key snapshot
        // as literals quoted by getWhereFilter.
        strQuery = "UPDATE " + getTableName() + " SET " + strTempList + getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nPOID);
            stmt.setInt(3, nRMAID);
            stmt.setInt(4, nLineNumber);
            stmt.setInt(5, nLineUID);
            stmt.setInt(6, nStatus);
            stmt.setInt(7, nQuantity);
            stmt.setString(8, strPartNumber);
            stmt.setString(9, strNotes);
            stmt.setString(10, strPartQuantity);
            stmt.setString(11, strCommissionPD);
            stmt.setBigDecimal(12, doBDRounding("Commission", bdCommission, 10, 2));
            stmt.setBigDecimal(13, doBDRounding("Overage", bdOverage, 10, 2));
            stmt.setBigDecimal(14, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
            stmt.setBigDecimal(15, doBDRounding("NetPrice", bdNetPrice, 12, 4));
            stmt.setBigDecimal(16, doBDRounding("Markup", bdMarkup, 12, 4));
            stmt.setString(17, strRestockPD);
            stmt.setBigDecimal(18, doBDRounding("Restock", bdRestock, 14, 4));
            stmt.setInt(19, nMFGLineNumber);
            stmt.setString(20, strMFGSONumber);
            stmt.execute();
            // bDirty and the snapshot change only after execute returns inside the try, so a
            // failed update leaves them as they were and skips postUpdate.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyPOID = nPOID;
            nKeyRMAID = nRMAID;
            nKeyLineNumber = nLineNumber;
        }
        postUpdate(conn);
    }

    /**
     * Builds the WHERE clause from the key snapshot rather than the current key fields. Each value
     * is formatted by quote for this connection instead of being bound as a parameter.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND RMAID = " + quote(conn, nKeyRMAID) + " AND LineNumber = " + quote(conn, nKeyLineNumber);
        return strQuery;
    }

    /**
     * Deletes the row named by the key snapshot with a plain Statement, because the filter already
     * holds quoted values. bDirty is cleared, but bNew is not set back and the fields keep their
     * values. If execute throws, bDirty stays as it was and postDelete does not run.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }

        bDirty = false;
        postDelete(conn);
    }

    /**
     * Getters return the fields as stored. String and BigDecimal results can be null after loading
     * a row that has NULLs.
     */
    public String getDBID() { return strDBID; }
    public int getPOID() { return nPOID; }
    public int getRMAID() { return nRMAID; }
    public int getLineNumber() { return nLineNumber; }
    public int getLineUID() { return nLineUID; }
    public int getStatus() { return nStatus; }
    public int getQuantity() { return nQuantity; }
    public String getPartNumber() { return strPartNumber; }
    public String getNotes() { return strNotes; }
    public String getPartQuantity() { return strPartQuantity; }
    public String getCommissionPD() { return strCommissionPD; }
    public BigDecimal getCommission() { return bdCommission; }
    public BigDecimal getOverage() { return bdOverage; }
    public BigDecimal getOveragePercent() { return bdOveragePercent; }
    public BigDecimal getNetPrice() { return bdNetPrice; }
    public BigDecimal getMarkup() { return bdMarkup; }
    public String getRestockPD() { return strRestockPD; }
    public BigDecimal getRestock() { return bdRestock; }
    public int getMFGLineNumber() { return nMFGLineNumber; }
    public String getMFGSONumber() { return strMFGSONumber; }

    /**
     * A string setter acts only when isChange reports a difference. It then stores the value
     * through testLenAndSet with the same limit getFieldLength gives (32 for DBID) and raises
     * bDirty. Changing a key column here leaves the key snapshot alone until update runs.
     */
    public void setDBID(String strDBID_)
    {
        if(isChange(strDBID, strDBID_))
        {
            strDBID = testLenAndSet(strDBID_, 32);
            bDirty = true;
        }
    }
    /**
     * Int setters compare with != directly, so setting POID from 5 to 5 neither writes the field
     * nor marks the object dirty.
     */
    public void setPOID(int nPOID_)
    {
        if(nPOID != nPOID_)
        {
            nPOID = nPOID_;
            bDirty = true;
        }
    }
    public void setRMAID(int nRMAID_)
    {
        if(nRMAID != nRMAID_)
        {
            nRMAID = nRMAID_;
            bDirty = true;
        }
    }
    public void setLineNumber(int nLineNumber_)
    {
        if(nLineNumber != nLineNumber_)
        {
            nLineNumber = nLineNumber_;
            bDirty = true;
        }
    }
    public void setLineUID(int nLineUID_)
    {
        if(nLineUID != nLineUID_)
        {
            nLineUID = nLineUID_;
            bDirty = true;
        }
    }
    public void setStatus(int nStatus_)
    {
        if(nStatus != nStatus_)
        {
            nStatus = nStatus_;
            bDirty = true;
        }
    }
    public void setQuantity(int nQuantity_)
    {
        if(nQuantity != nQuantity_)
        {
            nQuantity = nQuantity_;
            bDirty = true;
        }
    }
    public void setPartNumber(String strPartNumber_)
    {
        if(isChange(strPartNumber, strPartNumber_))
        {
            strPartNumber = testLenAndSet(strPartNumber_, 256);
            bDirty = true;
        }
    }
    /**
     * Notes has no fixed length, so the limit passed is -1, the same value getFieldLength gives
     * for it.
     */
    public void setNotes(String strNotes_)
    {
        if(isChange(strNotes, strNotes_))
        {
            strNotes = testLenAndSet(strNotes_, -1);
            bDirty = true;
        }
    }
    public void setPartQuantity(String strPartQuantity_)
    {
        if(isChange(strPartQuantity, strPartQuantity_))
        {
            strPartQuantity = testLenAndSet(strPartQuantity_, 3);
            bDirty = true;
        }
    }
    public void setCommissionPD(String strCommissionPD_)
    {
        if(isChange(strCommissionPD, strCommissionPD_))
        {
            strCommissionPD = testLenAndSet(strCommissionPD_, 1);
            bDirty = true;
        }
    }
    /**
     * BigDecimal setters store the reference without rounding. Scale is applied only when insert
     * or update passes the value through doBDRounding, so getCommission can return more decimals
     * than are written.
     */
    public void setCommission(BigDecimal bdCommission_)
    {
        if(isChange(bdCommission, bdCommission_))
        {
            bdCommission = bdCommission_;
            bDirty = true;
        }
    }
    public void setOverage(BigDecimal bdOverage_)
    {
        if(isChange(bdOverage, bdOverage_))
        {
            bdOverage = bdOverage_;
            bDirty = true;
        }
    }
    public void setOveragePercent(BigDecimal bdOveragePercent_)
    {
        if(isChange(bdOveragePercent, bdOveragePercent_))
        {
            bdOveragePercent = bdOveragePercent_;
            bDirty = true;
        }
    }
    public void setNetPrice(BigDecimal bdNetPrice_)
    {
        if(isChange(bdNetPrice, bdNetPrice_))
        {
            bdNetPrice = bdNetPrice_;
            bDirty = true;
        }
    }
    public void setMarkup(BigDecimal bdMarkup_)
    {
        if(isChange(bdMarkup, bdMarkup_))
        {
            bdMarkup = bdMarkup_;
            bDirty = true;
        }
    }
    public void setRestockPD(String strRestockPD_)
    {
        if(isChange(strRestockPD, strRestockPD_))
        {
            strRestockPD = testLenAndSet(strRestockPD_, 1);
            bDirty = true;
        }
    }
    public void setRestock(BigDecimal bdRestock_)
    {
        if(isChange(bdRestock, bdRestock_))
        {
            bdRestock = bdRestock_;
            bDirty = true;
        }
    }
    public void setMFGLineNumber(int nMFGLineNumber_)
    {
        if(nMFGLineNumber != nMFGLineNumber_)
        {
            nMFGLineNumber = nMFGLineNumber_;
            bDirty = true;
        }
    }
    public void setMFGSONumber(String strMFGSONumber_)
    {
        if(isChange(strMFGSONumber, strMFGSONumber_))
        {
            strMFGSONumber = testLenAndSet(strMFGSONumber_, 32);
            bDirty = true;
        }
    }

    /**
     * Returns every row in select-list order, ready for the ResultSet constructor or
     * set(ResultSet). The caller owns the result and must close it to release the statement.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

    /**
     * Selects rows by key. A null strDBID drops the DBID test, but the three int keys are always
     * tested, so passing 0 matches only rows whose column holds 0. Example: null, 5, 7, 1 yields
     * WHERE POID, AND RMAID and AND LineNumber tests on those values, each formatted by quote.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nRMAID, int nLineNumber) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        // strWhere holds " WHERE " until the first test is appended and " AND " afterward, so
        // whichever test comes first opens the clause.
        if(strDBID != null)
        {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " POID = " + quote(conn, nPOID);
        strWhere = " AND ";
        strQuery += strWhere + " RMAID = " + quote(conn, nRMAID);
        strWhere = " AND ";
        strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber);
        strWhere = " AND ";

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
