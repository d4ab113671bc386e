/*
 * Maps one row of table PAT_ORDER_PREDICTION onto typed fields and writes it back, as an abstract
 * base on DBObject. Rows come in through the ResultSet constructor or set(ResultSet), usually from
 * getAllRowsR or getMatchingRowsR, and the values change through setters or the string-based
 * set/setByName paths. Setters raise bDirty only when a value really changes. insert, update and
 * delete bracket their SQL with the pre/post hooks. The key that was read or written last is kept
 * apart from the current key values, so that update and delete still reach the stored row after
 * DBID, POID or LineUID have been changed.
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
import java.sql.Timestamp;
import java.util.Date;

public abstract class _PAT_ORDER_PREDICTION extends DBObject {
	/**
	 * Each constant is the 1-based position of its column in the select list, in the INSERT column
	 * list and in the UPDATE SET list, and it also serves as the JDBC index for ResultSet reads
	 * and PreparedStatement parameters. Reordering or adding a column means changing all three
	 * lists and these numbers together.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_POID = 2;
	public static final int DB_COL_LineUID = 3;
	public static final int DB_COL_UpdateDate = 4;
	public static final int DB_COL_Closed = 5;
	public static final int DB_COL_StockOrder = 6;
	public static final int DB_COL_PATSalesCredit = 7;
	public static final int DB_COL_PATEarnings = 8;
	public static final int DB_COL_PATShipmentDate = 9;
	public static final int DB_COL_PATPaymentDate = 10;
	public static final int DB_COL_FirstShipmentDate = 11;
	public static final int DB_COL_FirstPaymentDate = 12;
	public static final int DB_COL_ShipmentDiffDays = 13;
	public static final int DB_COL_PaymentDiffDays = 14;
	public static final int DB_COL_AuditState = 15;


	/**
	 * The strKey fields hold the key the row had when it was last read, inserted or updated; getWhereFilter
	 * uses them, so update can change DBID, POID or LineUID and still find the stored row. Setters
	 * never touch them.
	 */
	protected String strKeyDBID;
	protected int nKeyPOID;
	protected int nKeyLineUID;
	/**
	 * Current values, changed by the setters and written by insert and update; the three key
	 * values here can differ from the strKey snapshot until the next successful insert or update.
	 */
	protected String strDBID;
	protected int nPOID;
	protected int nLineUID;
	/**
	 * The date fields hold java.util.Date and are turned into Timestamp only when bound to a
	 * statement; a null field binds SQL NULL.
	 */
	protected Date dateUpdateDate;
	protected String strClosed;
	protected String strStockOrder;
	/**
	 * These may be null after loading a row whose column is NULL, since getBigDecimal returns null
	 * there; get and get(int) check for null before calling toString.
	 */
	protected BigDecimal bdPATSalesCredit;
	protected BigDecimal bdPATEarnings;
	protected Date datePATShipmentDate;
	protected Date datePATPaymentDate;
	protected Date dateFirstShipmentDate;
	protected Date dateFirstPaymentDate;
	/**
	 * A NULL column loads as 0 here, because ResultSet.getInt returns 0 for SQL NULL.
	 */
	protected int nShipmentDiffDays;
	protected int nPaymentDiffDays;
	protected String strAuditState;


	/**
	 * res must already be positioned on a row whose columns follow getSelectListS order, because
	 * set reads them by position.
	 */
	public _PAT_ORDER_PREDICTION(ResultSet res) throws SQLException {
		set(res);
	}		

	/**
	 * clear(null) hands getDBTime a null connection for the date fields. The strKey snapshot stays
	 * at its Java defaults (null, 0, 0) until set(ResultSet) or insert fills it.
	 */
	public _PAT_ORDER_PREDICTION() throws SQLException {
		clear(null);
		clearKeys(null);
	}

    /**
     * Matches the name with compareToIgnoreCase, so "poid" and "POID" both work, and reads the
     * fields directly rather than through the getters. Ints become text by concatenation, so 0
     * gives "0". An unknown name returns null, and a null name throws NullPointerException.
     */
    public String get(String strColumnName) {
        if (strColumnName.compareToIgnoreCase("DBID") == 0) {
            return strDBID;
        }
        if (strColumnName.compareToIgnoreCase("POID") == 0) {
            return "" + nPOID;
        }
        if (strColumnName.compareToIgnoreCase("LineUID") == 0) {
            return "" + nLineUID;
        }
        if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) {
            return getD2S(dateUpdateDate);
        }
        if (strColumnName.compareToIgnoreCase("Closed") == 0) {
            return strClosed;
        }
        if (strColumnName.compareToIgnoreCase("StockOrder") == 0) {
            return strStockOrder;
        }
        if (strColumnName.compareToIgnoreCase("PATSalesCredit") == 0) {
            return bdPATSalesCredit == null ? null : bdPATSalesCredit.toString();
        }
        if (strColumnName.compareToIgnoreCase("PATEarnings") == 0) {
            return bdPATEarnings == null ? null : bdPATEarnings.toString();
        }
        if (strColumnName.compareToIgnoreCase("PATShipmentDate") == 0) {
            return getD2S(datePATShipmentDate);
        }
        if (strColumnName.compareToIgnoreCase("PATPaymentDate") == 0) {
            return getD2S(datePATPaymentDate);
        }
        if (strColumnName.compareToIgnoreCase("FirstShipmentDate") == 0) {
            return getD2S(dateFirstShipmentDate);
        }
        if (strColumnName.compareToIgnoreCase("FirstPaymentDate") == 0) {
            return getD2S(dateFirstPaymentDate);
        }
        if (strColumnName.compareToIgnoreCase("ShipmentDiffDays") == 0) {
            return "" + nShipmentDiffDays;
        }
        if (strColumnName.compareToIgnoreCase("PaymentDiffDays") == 0) {
            return "" + nPaymentDiffDays;
        }
        if (strColumnName.compareToIgnoreCase("AuditState") == 0) {
            return strAuditState;
        }
        return null;
    }

    /**
     * The branches are not chained with else, but the names are distinct, so at most one setter
     * runs; an unknown name changes nothing. Text goes through intOrZero, bdOrZero or getS2D
     * before reaching the setter, so the setter's change test, length check and dirty flag apply
     * as usual.
     */
    public void setByName(String strColumnName, String strValue) {
        if (strColumnName.compareToIgnoreCase("DBID") == 0) {
            setDBID(strValue);
        }
        if (strColumnName.compareToIgnoreCase("POID") == 0) {
            setPOID(intOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("LineUID") == 0) {
            setLineUID(intOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) {
            setUpdateDate(getS2D(strValue));
        }
        if (strColumnName.compareToIgnoreCase("Closed") == 0) {
            setClosed(strValue);
        }
        if (strColumnName.compareToIgnoreCase("StockOrder") == 0) {
            setStockOrder(strValue);
        }
        if (strColumnName.compareToIgnoreCase("PATSalesCredit") == 0) {
            setPATSalesCredit(bdOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("PATEarnings") == 0) {
            setPATEarnings(bdOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("PATShipmentDate") == 0) {
            setPATShipmentDate(getS2D(strValue));
        }
        if (strColumnName.compareToIgnoreCase("PATPaymentDate") == 0) {
            setPATPaymentDate(getS2D(strValue));
        }
        if (strColumnName.compareToIgnoreCase("FirstShipmentDate") == 0) {
            setFirstShipmentDate(getS2D(strValue));
        }
        if (strColumnName.compareToIgnoreCase("FirstPaymentDate") == 0) {
            setFirstPaymentDate(getS2D(strValue));
        }
        if (strColumnName.compareToIgnoreCase("ShipmentDiffDays") == 0) {
            setShipmentDiffDays(intOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("PaymentDiffDays") == 0) {
            setPaymentDiffDays(intOrZero(strValue));
        }
        if (strColumnName.compareToIgnoreCase("AuditState") == 0) {
            setAuditState(strValue);
        }
    }

    /**
     * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
     * changes what is returned here. Any index outside 1 to 15 returns null.
     */
    public String get(int index) {
        if (index == DB_COL_DBID) {
            return getDBID();
        }
        if (index == DB_COL_POID) {
            return "" + getPOID();
        }
        if (index == DB_COL_LineUID) {
            return "" + getLineUID();
        }
        if (index == DB_COL_UpdateDate) {
            return getD2S(getUpdateDate());
        }
        if (index == DB_COL_Closed) {
            return getClosed();
        }
        if (index == DB_COL_StockOrder) {
            return getStockOrder();
        }
        if (index == DB_COL_PATSalesCredit) {
            return getPATSalesCredit() == null ? null : getPATSalesCredit().toString();
        }
        if (index == DB_COL_PATEarnings) {
            return getPATEarnings() == null ? null : getPATEarnings().toString();
        }
        if (index == DB_COL_PATShipmentDate) {
            return getD2S(getPATShipmentDate());
        }
        if (index == DB_COL_PATPaymentDate) {
            return getD2S(getPATPaymentDate());
        }
        if (index == DB_COL_FirstShipmentDate) {
            return getD2S(getFirstShipmentDate());
        }
        if (index == DB_COL_FirstPaymentDate) {
            return getD2S(getFirstPaymentDate());
        }
        if (index == DB_COL_ShipmentDiffDays) {
            return "" + getShipmentDiffDays();
        }
        if (index == DB_COL_PaymentDiffDays) {
            return "" + getPaymentDiffDays();
        }
        if (index == DB_COL_AuditState) {
            return getAuditState();
        }
        return null;
    }

    /**
     * 32 and 1 are the same limits the text setters pass to testLenAndSet, and 12 is the precision
     * insert and update pass to doBDRounding. Columns without a length, and unknown indexes, give
     * -1.
     */
    public int getFieldLength(int index) {
        if (index == DB_COL_DBID) {
            return 32;
        }
        if (index == DB_COL_POID) {
            return -1;
        }
        if (index == DB_COL_LineUID) {
            return -1;
        }
        if (index == DB_COL_UpdateDate) {
            return -1;
        }
        if (index == DB_COL_Closed) {
            return 1;
        }
        if (index == DB_COL_StockOrder) {
            return 1;
        }
        if (index == DB_COL_PATSalesCredit) {
            return 12;
        }
        if (index == DB_COL_PATEarnings) {
            return 12;
        }
        if (index == DB_COL_PATShipmentDate) {
            return -1;
        }
        if (index == DB_COL_PATPaymentDate) {
            return -1;
        }
        if (index == DB_COL_FirstShipmentDate) {
            return -1;
        }
        if (index == DB_COL_FirstPaymentDate) {
            return -1;
        }
        if (index == DB_COL_ShipmentDiffDays) {
            return -1;
        }
        if (index == DB_COL_PaymentDiffDays) {
            return -1;
        }
        if (index == DB_COL_AuditState) {
            return 1;
        }
        return -1;
    }

    /**
     * Same table as getFieldLength(int), looked up by case-insensitive name; the two must be kept
     * in step.
     */
    public int getFieldLength(String strColumnName) {
        if (strColumnName.compareToIgnoreCase("DBID") == 0) {
            return 32;
        }
        if (strColumnName.compareToIgnoreCase("POID") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("LineUID") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("Closed") == 0) {
            return 1;
        }
        if (strColumnName.compareToIgnoreCase("StockOrder") == 0) {
            return 1;
        }
        if (strColumnName.compareToIgnoreCase("PATSalesCredit") == 0) {
            return 12;
        }
        if (strColumnName.compareToIgnoreCase("PATEarnings") == 0) {
            return 12;
        }
        if (strColumnName.compareToIgnoreCase("PATShipmentDate") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("PATPaymentDate") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("FirstShipmentDate") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("FirstPaymentDate") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("ShipmentDiffDays") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("PaymentDiffDays") == 0) {
            return -1;
        }
        if (strColumnName.compareToIgnoreCase("AuditState") == 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Same conversions as setByName, chosen by column constant; an index outside 1 to 15 is
     * ignored.
     */
    public void set(int index, String strValue) {
        if (index == DB_COL_DBID) {
            setDBID(strValue);
        }
        if (index == DB_COL_POID) {
            setPOID(intOrZero(strValue));
        }
        if (index == DB_COL_LineUID) {
            setLineUID(intOrZero(strValue));
        }
        if (index == DB_COL_UpdateDate) {
            setUpdateDate(getS2D(strValue));
        }
        if (index == DB_COL_Closed) {
            setClosed(strValue);
        }
        if (index == DB_COL_StockOrder) {
            setStockOrder(strValue);
        }
        if (index == DB_COL_PATSalesCredit) {
            setPATSalesCredit(bdOrZero(strValue));
        }
        if (index == DB_COL_PATEarnings) {
            setPATEarnings(bdOrZero(strValue));
        }
        if (index == DB_COL_PATShipmentDate) {
            setPATShipmentDate(getS2D(strValue));
        }
        if (index == DB_COL_PATPaymentDate) {
            setPATPaymentDate(getS2D(strValue));
        }
        if (index == DB_COL_FirstShipmentDate) {
            setFirstShipmentDate(getS2D(strValue));
        }
        if (index == DB_COL_FirstPaymentDate) {
            setFirstPaymentDate(getS2D(strValue));
        }
        if (index == DB_COL_ShipmentDiffDays) {
            setShipmentDiffDays(intOrZero(strValue));
        }
        if (index == DB_COL_PaymentDiffDays) {
            setPaymentDiffDays(intOrZero(strValue));
        }
        if (index == DB_COL_AuditState) {
            setAuditState(strValue);
        }
    }

    public String getSelectList() {
        return getSelectListS();
    }

    /**
     * The column order here is the order set(ResultSet) relies on. It is static so that
     * getAllRowsR and getMatchingRowsR can build queries without an instance.
     */
    public static String getSelectListS() {
        return conditionSelectListS("DBID,POID,LINEUID,UPDATEDATE,CLOSED,STOCKORDER,PATSALESCREDIT,PATEARNINGS,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE");
    }

    public String getTableName() {
        return getTableNameS();
    }

    public static String getTableNameS() {
        return "PAT_ORDER_PREDICTION";
    }

	/**
	 * Resets the value fields to defaults and marks the object new. Text becomes "", amounts
	 * become BigDecimal.ZERO, numbers become 0, and each of the five dates takes its own
	 * getDBTime(conn) result. bDirty and the strKey snapshot are left as they were.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew                           = true;
		strDBID                        = "";
		nPOID                          = 0;
		nLineUID                       = 0;
		dateUpdateDate                 = getDBTime(conn);
		strClosed                      = "";
		strStockOrder                  = "";
		bdPATSalesCredit               = BigDecimal.ZERO;
		bdPATEarnings                  = BigDecimal.ZERO;
		datePATShipmentDate            = getDBTime(conn);
		datePATPaymentDate             = getDBTime(conn);
		dateFirstShipmentDate          = getDBTime(conn);
		dateFirstPaymentDate           = getDBTime(conn);
		nShipmentDiffDays              = 0;
		nPaymentDiffDays               = 0;
		strAuditState                  = "";
	}

	/**
	 * Resets the current DBID, POID and LineUID and the new flag, leaving the strKey snapshot and
	 * every other field unchanged.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew                           = true;
		strDBID                        = "";
		nPOID                          = 0;
		nLineUID                       = 0;
	}

        /**
         * Loads every column by position, so the result set must use getSelectListS order. The
         * object then counts as stored and unchanged. The key snapshot is taken last, so later key
         * changes still update or delete this row.
         */
        public void set(ResultSet res) throws SQLException {
                bNew = false;
                bDirty = false;
                strDBID = res.getString(DB_COL_DBID);
                // Trailing trimming through StringExtras.rtrim runs only on non-null text; a NULL
                // column stays null.
                if( strDBID != null )
                   strDBID = StringExtras.rtrim(strDBID);
                nPOID = res.getInt(DB_COL_POID);
                nLineUID = res.getInt(DB_COL_LineUID);
                dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
                strClosed = res.getString(DB_COL_Closed);
                if( strClosed != null )
                   strClosed = StringExtras.rtrim(strClosed);
                strStockOrder = res.getString(DB_COL_StockOrder);
                if( strStockOrder != null )
                   strStockOrder = StringExtras.rtrim(strStockOrder);
                // getBigDecimal and getTimestamp return null for SQL NULL, so unlike clear, these
                // fields can end up null after a load.
                bdPATSalesCredit = res.getBigDecimal(DB_COL_PATSalesCredit);
                bdPATEarnings = res.getBigDecimal(DB_COL_PATEarnings);
                datePATShipmentDate = res.getTimestamp(DB_COL_PATShipmentDate);
                datePATPaymentDate = res.getTimestamp(DB_COL_PATPaymentDate);
                dateFirstShipmentDate = res.getTimestamp(DB_COL_FirstShipmentDate);
                dateFirstPaymentDate = res.getTimestamp(DB_COL_FirstPaymentDate);
                nShipmentDiffDays = res.getInt(DB_COL_ShipmentDiffDays);
                nPaymentDiffDays = res.getInt(DB_COL_PaymentDiffDays);
                strAuditState = res.getString(DB_COL_AuditState);
                if( strAuditState != null )
                   strAuditState = StringExtras.rtrim(strAuditState);
                // Records the key as read; getWhereFilter uses this snapshot, not the current
                // values.
                strKeyDBID = strDBID;
                nKeyPOID = nPOID;
                nKeyLineUID = nLineUID;
        }

        /**
         * Copies the fifteen value fields by reference, so the Date and BigDecimal instances are
         * shared with obj. The strKey snapshot, bNew and bDirty are not copied, so a later update
         * on this object still targets this object's own row, now with obj's values.
         */
        public void copyAll(_PAT_ORDER_PREDICTION obj) {
                strDBID = obj.strDBID;
                nPOID = obj.nPOID;
                nLineUID = obj.nLineUID;
                dateUpdateDate = obj.dateUpdateDate;
                strClosed = obj.strClosed;
                strStockOrder = obj.strStockOrder;
                bdPATSalesCredit = obj.bdPATSalesCredit;
                bdPATEarnings = obj.bdPATEarnings;
                datePATShipmentDate = obj.datePATShipmentDate;
                datePATPaymentDate = obj.datePATPaymentDate;
                dateFirstShipmentDate = obj.dateFirstShipmentDate;
                dateFirstPaymentDate = obj.dateFirstPaymentDate;
                nShipmentDiffDays = obj.nShipmentDiffDays;
                nPaymentDiffDays = obj.nPaymentDiffDays;
                strAuditState = obj.strAuditState;
        }

        public void insert(Connection conn) throws SQLException {
                String strQuery;

                // preInsert runs before the query is built or any value is bound, so it can still
                // adjust fields that are then written.
                preInsert(conn);
                // Fifteen placeholders in DB_COL order. The parameter index used for each column
                // below is its constant, so the list must match the constants.
                strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,POID,LINEUID,UPDATEDATE,CLOSED,STOCKORDER,PATSALESCREDIT,PATEARNINGS,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                try (
                    PreparedStatement stmt = conn.prepareStatement(strQuery);
                )    
                {  
                    stmt.setString(DB_COL_DBID, strDBID);
                    stmt.setInt(DB_COL_POID, nPOID);
                    stmt.setInt(DB_COL_LineUID, nLineUID);
                    // new Timestamp(getTime()) keeps the millisecond value; a null date binds SQL
                    // NULL.
                    stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
                    stmt.setString(DB_COL_Closed, strClosed);
                    stmt.setString(DB_COL_StockOrder, strStockOrder);
                    // Both amounts go through doBDRounding with precision 12 and scale 2, the same
                    // 12 that getFieldLength reports.
                    stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2));
                    stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2));
                    stmt.setTimestamp(DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new Timestamp(datePATShipmentDate.getTime()));
                    stmt.setTimestamp(DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new Timestamp(datePATPaymentDate.getTime()));
                    stmt.setTimestamp(DB_COL_FirstShipmentDate, dateFirstShipmentDate == null ? null : new Timestamp(dateFirstShipmentDate.getTime()));
                    stmt.setTimestamp(DB_COL_FirstPaymentDate, dateFirstPaymentDate == null ? null : new Timestamp(dateFirstPaymentDate.getTime()));
                    stmt.setInt(DB_COL_ShipmentDiffDays, nShipmentDiffDays);
                    stmt.setInt(DB_COL_PaymentDiffDays, nPaymentDiffDays);
                    stmt.setString(DB_COL_AuditState, strAuditState);
                    stmt.execute();
                }

                // These steps run only when execute returned normally. If it throws, the statement
                // is still closed by try-with-resources, but the snapshot and flags keep their old
                // values and postInsert is skipped.
                strKeyDBID = strDBID;
                nKeyPOID = nPOID;
                nKeyLineUID = nLineUID;
                bDirty = false;
                bNew = false;
                postInsert(conn);
        }

        /**
         * The SET list covers every column, key columns included, while the WHERE clause comes
         * from the old key snapshot. For example, a row loaded with POID 7 and then given
         * setPOID(8) is updated with POID=? bound to 8 and a filter on POID 7; afterwards nKeyPOID
         * is 8.
         */
        public void update(Connection conn) throws SQLException {
                String strQuery;

                preUpdate(conn);
                // Unlike insert, the filter comes from getWhereFilter, which inlines the key
                // values as literals instead of binding them as parameters.
                strQuery = "UPDATE " + getTableName() + " SET "
                        + conditionSelectListS("DBID=?,POID=?,LINEUID=?,UPDATEDATE=?,CLOSED=?,STOCKORDER=?,PATSALESCREDIT=?,PATEARNINGS=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,FIRSTSHIPMENTDATE=?,FIRSTPAYMENTDATE=?,SHIPMENTDIFFDAYS=?,PAYMENTDIFFDAYS=?,AUDITSTATE=? ")
                        + getWhereFilter(conn);
                try (
                    PreparedStatement stmt = conn.prepareStatement(strQuery);
                )    
                {                    
                    stmt.setString(DB_COL_DBID, strDBID);
                    stmt.setInt(DB_COL_POID, nPOID);
                    stmt.setInt(DB_COL_LineUID, nLineUID);
                    stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
                    stmt.setString(DB_COL_Closed, strClosed);
                    stmt.setString(DB_COL_StockOrder, strStockOrder);
                    stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2));
                    stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2));
                    stmt.setTimestamp(DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new Timestamp(datePATShipmentDate.getTime()));
                    stmt.setTimestamp(DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new Timestamp(datePATPaymentDate.getTime()));
                    stmt.setTimestamp(DB_COL_FirstShipmentDate, dateFirstShipmentDate == null ? null : new Timestamp(dateFirstShipmentDate.getTime()));
                    stmt.setTimestamp(DB_COL_FirstPaymentDate, dateFirstPaymentDate == null ? null : new Timestamp(dateFirstPaymentDate.getTime()));
                    stmt.setInt(DB_COL_ShipmentDiffDays, nShipmentDiffDays);
                    stmt.setInt(DB_COL_PaymentDiffDays, nPaymentDiffDays);
                    stmt.setString(DB_COL_AuditState, strAuditState);
                    stmt.execute();
                    // The dirty flag and new key snapshot are set inside the try, right after
                    // execute succeeds, so a failing execute leaves both untouched and skips
                    // postUpdate.
                    bDirty = false;
                    strKeyDBID = strDBID;
                    nKeyPOID = nPOID;
                    nKeyLineUID = nLineUID;
                }
                postUpdate(conn);
        }

	/**
	 * The filter is built from the strKey fields, not the current values, so it locates the row as
	 * it was loaded, inserted or updated.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery;

		// Each key value passes through quote(conn, ...) and is written into the text. With the
		// snapshot DBID "A", 5 and 2, the filter reads DBID = quote("A") AND POID = quote(5) AND
		// LineUID = quote(2).
		strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND LineUID = " + quote(conn, nKeyLineUID)	;
		return strQuery;
	}

        /**
         * Deletes the row found through the key snapshot, so it removes the row as last loaded or
         * stored even if the current key values were changed.
         */
        public void delete(Connection conn) throws SQLException {
                String strQuery;

                preDelete(conn);
                strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
                // A plain Statement is enough because the filter already carries its values;
                // try-with-resources closes it whether or not execute throws.
                try (Statement stmt = conn.createStatement()) {
                  stmt.execute(strQuery);
                }
                // bNew stays as it was and the key snapshot is kept, so after delete the object
                // still names the removed row's key.
                bDirty = false;
                postDelete(conn);
        }

	// getters
	public String getDBID(){
		// The getters return the stored references as they are, so a returned Date can be changed
		// by the caller without going through a setter.
		return strDBID;
	}
	public int getPOID(){
		return nPOID;
	}
	public int getLineUID(){
		return nLineUID;
	}
	public Date getUpdateDate(){
		return dateUpdateDate;
	}
	public String getClosed(){
		return strClosed;
	}
	public String getStockOrder(){
		return strStockOrder;
	}
	public BigDecimal getPATSalesCredit(){
		return bdPATSalesCredit;
	}
	public BigDecimal getPATEarnings(){
		return bdPATEarnings;
	}
	public Date getPATShipmentDate(){
		return datePATShipmentDate;
	}
	public Date getPATPaymentDate(){
		return datePATPaymentDate;
	}
	public Date getFirstShipmentDate(){
		return dateFirstShipmentDate;
	}
	public Date getFirstPaymentDate(){
		return dateFirstPaymentDate;
	}
	public int getShipmentDiffDays(){
		return nShipmentDiffDays;
	}
	public int getPaymentDiffDays(){
		return nPaymentDiffDays;
	}
	public String getAuditState(){
		return strAuditState;
	}
	

	// setters
	public void setDBID(String value){
		// isChange decides whether anything happens; only then is the value cut or checked against
		// 32 by testLenAndSet and the object marked dirty. An equal value leaves bDirty alone.
		if (isChange(strDBID, value)){
			strDBID = testLenAndSet(value, 32);
			bDirty = true;
		}
	}
	public void setPOID(int value){
		// The int setters compare with != directly, so setting the same number does not mark the
		// object dirty.
		if (nPOID != value) {
			nPOID = value;
			bDirty = true;
		}
	}
	public void setLineUID(int value){
		if (nLineUID != value) {
			nLineUID = value;
			bDirty = true;
		}
	}
	public void setUpdateDate(Date value){
		// The date is stored by reference, not copied, once isChange reports a difference.
		if (isChange(dateUpdateDate, value)){
			dateUpdateDate = value;
			bDirty = true;
		}
	}
	public void setClosed(String value){
		if (isChange(strClosed, value)){
			// The limit of 1 matches getFieldLength for Closed; StockOrder and AuditState use the
			// same limit.
			strClosed = testLenAndSet(value, 1);
			bDirty = true;
		}
	}
	public void setStockOrder(String value){
		if (isChange(strStockOrder, value)){
			strStockOrder = testLenAndSet(value, 1);
			bDirty = true;
		}
	}
	public void setPATSalesCredit(BigDecimal value){
		// Amounts are stored as given; rounding to scale 2 happens only when insert or update
		// binds them.
		if (isChange(bdPATSalesCredit, value)){
			bdPATSalesCredit = value;
			bDirty = true;
		}
	}
	public void setPATEarnings(BigDecimal value){
		if (isChange(bdPATEarnings, value)){
			bdPATEarnings = value;
			bDirty = true;
		}
	}
	public void setPATShipmentDate(Date value){
		if (isChange(datePATShipmentDate, value)){
			datePATShipmentDate = value;
			bDirty = true;
		}
	}
	public void setPATPaymentDate(Date value){
		if (isChange(datePATPaymentDate, value)){
			datePATPaymentDate = value;
			bDirty = true;
		}
	}
	public void setFirstShipmentDate(Date value){
		if (isChange(dateFirstShipmentDate, value)){
			dateFirstShipmentDate = value;
			bDirty = true;
		}
	}
	public void setFirstPaymentDate(Date value){
		if (isChange(dateFirstPaymentDate, value)){
			dateFirstPaymentDate = value;
			bDirty = true;
		}
	}
	public void setShipmentDiffDays(int value){
		if (nShipmentDiffDays != value) {
			nShipmentDiffDays = value;
			bDirty = true;
		}
	}
	public void setPaymentDiffDays(int value){
		if (nPaymentDiffDays != value) {
			nPaymentDiffDays = value;
			bDirty = true;
		}
	}
	public void setAuditState(String value){
		if (isChange(strAuditState, value)){
			strAuditState = testLenAndSet(value, 1);
			bDirty = true;
		}
	}

	/**
	 * Returns a live ResultSet whose rows can be passed to the ResultSet constructor or
	 * set(ResultSet). The caller must close it; closeOnCompletion then closes the Statement too.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException{
		Statement stmt = conn.createStatement();
		// Under JDBC, closeOnCompletion closes this Statement once every result set it produced is
		// closed, so the Statement never has to be held onto.
		stmt.closeOnCompletion();
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			// If executeQuery fails, no result set exists to trigger closeOnCompletion, so the
			// catch closes the Statement itself before rethrowing.
			return stmt.executeQuery(query);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * Builds the query by string concatenation with quote(conn, ...) for each value, then runs it
	 * the same way as getAllRowsR, including the close-on-failure path.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String dbid, int poid, int lineuid) throws SQLException {
		String where = " WHERE ";
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null dbid drops the DBID test, so the query matches that POID and LineUID across all
		// DBIDs. For example, dbid null, poid 5 and lineuid 2 give a WHERE clause on POID and
		// LineUID only.
		if( dbid!=null ){
			query += where + " DBID = " + quote(conn, dbid);
			where = " AND ";
		}
		// POID and LineUID are always filtered, so passing 0 selects rows whose value is 0 rather
		// than skipping the test.
		query += where + " POID = " + quote(conn, poid);
		where = " AND ";
		query += where + " LineUID = " + quote(conn, lineuid);
		where = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(query);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
