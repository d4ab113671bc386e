/*
 * Maps one row of table CHSC_SHIPMENTLINE_HISTORY onto an object with one field per column, and
 * reads and writes that row through JDBC. The 33 DB_COL constants serve three purposes: ResultSet
 * positions in set(ResultSet), PreparedStatement parameter indexes in insert and update, and the
 * keys of the by-index get and set. Rows come in through getAllRowsR or getMatchingRowsR and are
 * loaded by the ResultSet constructor or set(ResultSet). Values change through the typed setters,
 * or through the string-based set and setByName, which route to those setters and raise bDirty
 * only when a value actually differs. insert, update and delete write back, filtering on a
 * snapshot of the four-column key taken at load or write time rather than on the current key
 * fields.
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

/**
 * Static Base class for accessing table CHSC_SHIPMENTLINE_HISTORY
 */
public abstract class _CHSC_SHIPMENTLINE_HISTORY extends DBObject {
	/**
	 * Positions 1 to 33 must stay in the same order as the column lists in getSelectListS, insert
	 * and the UPDATE SET clause, because the same number is used both to read a column and to bind
	 * its parameter; adding or moving a column means changing every list and every constant
	 * together.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ShipmentID = 2;
	public static final int DB_COL_LineNumber = 3;
	public static final int DB_COL_ChangeNumber = 4;
	public static final int DB_COL_LineUID = 5;
	public static final int DB_COL_ParentLineUID = 6;
	public static final int DB_COL_PartNumber = 7;
	public static final int DB_COL_Description = 8;
	public static final int DB_COL_QuantityShipped = 9;
	public static final int DB_COL_SCAC = 10;
	public static final int DB_COL_FreightType = 11;
	public static final int DB_COL_ProNumber = 12;
	public static final int DB_COL_MFGOrder = 13;
	public static final int DB_COL_MFGOrderDate = 14;
	public static final int DB_COL_MFGWHSEID = 15;
	public static final int DB_COL_DateType = 16;
	public static final int DB_COL_OriginalScheduleDate = 17;
	public static final int DB_COL_ScheduleDate = 18;
	public static final int DB_COL_DateShipped = 19;
	public static final int DB_COL_UpdateUserID = 20;
	public static final int DB_COL_UpdateDate = 21;
	public static final int DB_COL_CurrentTarget = 22;
	public static final int DB_COL_TransitTime = 23;
	public static final int DB_COL_ReleaseNumber = 24;
	public static final int DB_COL_MFGLineNumber = 25;
	public static final int DB_COL_LineNote = 26;
	public static final int DB_COL_NotifyCustomer = 27;
	public static final int DB_COL_InMyWarehouse = 28;
	public static final int DB_COL_DeliveredFromWarehouse = 29;
	public static final int DB_COL_TrackingToWarehouse = 30;
	public static final int DB_COL_VendorInvoiceDBID = 31;
	public static final int DB_COL_VendorInvoiceID = 32;
	public static final int DB_COL_VendorInvoiceLineNumber = 33;

	/**
	 * Snapshot of the primary key as last loaded, inserted or updated. getWhereFilter reads these, not the
	 * current fields, so update can change key columns and still target the stored row. They stay
	 * at Java defaults (null and 0) until set(ResultSet), insert or update runs.
	 */
	protected String strKeyDBID; // Key
	protected int nKeyShipmentID; // Key
	protected int nKeyLineNumber; // Key
	protected int nKeyChangeNumber; // Key


	/**
	 * Current key values, written by the setters and copied into the nKey snapshot after load,
	 * insert or update. After set(ResultSet) a String field is null when the column is SQL NULL,
	 * while an int field reads 0 because ResultSet.getInt returns 0 for NULL.
	 */
	protected String strDBID; // Key
	protected int nShipmentID; // Key
	protected int nLineNumber; // Key
	protected int nChangeNumber; // Key
	protected int nLineUID;
	protected int nParentLineUID;
	protected String strPartNumber;
	protected String strDescription;
	protected int nQuantityShipped;
	protected String strSCAC;
	protected String strFreightType;
	protected String strProNumber;
	protected String strMFGOrder;
	/**
	 * Date fields hold whatever clear gets from getDBTime(con), or the java.sql.Timestamp that
	 * set(ResultSet) reads, which is a Date subclass; null stands for SQL NULL.
	 */
	protected Date dateMFGOrderDate;
	protected String strMFGWHSEID;
	protected int nDateType;
	protected Date dateOriginalScheduleDate;
	protected Date dateScheduleDate;
	protected Date dateDateShipped;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	protected Date dateCurrentTarget;
	protected int nTransitTime;
	protected String strReleaseNumber;
	protected int nMFGLineNumber;
	protected String strLineNote;
	protected String strNotifyCustomer;
	protected String strInMyWarehouse;
	protected String strDeliveredFromWarehouse;
	protected String strTrackingToWarehouse;
	protected String strVendorInvoiceDBID;
	protected int nVendorInvoiceID;
	protected int nVendorInvoiceLineNumber;

	/**
	 * Reads the row under the cursor, so the caller must already have called next() on a ResultSet
	 * whose columns follow getSelectListS order. The object comes out not new and not dirty, with
	 * its key snapshot filled.
	 */
	public _CHSC_SHIPMENTLINE_HISTORY(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Builds a blank row marked new. The null connection is passed on to getDBTime for every date
	 * default. The key snapshot is not touched, so it keeps the Java defaults until the object is
	 * inserted or loaded.
	 */
	public _CHSC_SHIPMENTLINE_HISTORY() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Looks up a value by column name without regard to case; get("shipmentid") with nShipmentID
	 * 42 returns "42". An int column never gives null, a String column gives null if it was loaded
	 * from SQL NULL, a date goes through getD2S, and an unknown name returns null. A null strCol
	 * throws NullPointerException on the first compareToIgnoreCase call.
	 */
	public String get(String strCol) {
		if (strCol.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (strCol.compareToIgnoreCase("ShipmentID") == 0) return String.valueOf(nShipmentID);
		if (strCol.compareToIgnoreCase("LineNumber") == 0) return String.valueOf(nLineNumber);
		if (strCol.compareToIgnoreCase("ChangeNumber") == 0) return String.valueOf(nChangeNumber);
		if (strCol.compareToIgnoreCase("LineUID") == 0) return String.valueOf(nLineUID);
		if (strCol.compareToIgnoreCase("ParentLineUID") == 0) return String.valueOf(nParentLineUID);
		if (strCol.compareToIgnoreCase("PartNumber") == 0) return strPartNumber;
		if (strCol.compareToIgnoreCase("Description") == 0) return strDescription;
		if (strCol.compareToIgnoreCase("QuantityShipped") == 0) return String.valueOf(nQuantityShipped);
		if (strCol.compareToIgnoreCase("SCAC") == 0) return strSCAC;
		if (strCol.compareToIgnoreCase("FreightType") == 0) return strFreightType;
		if (strCol.compareToIgnoreCase("ProNumber") == 0) return strProNumber;
		if (strCol.compareToIgnoreCase("MFGOrder") == 0) return strMFGOrder;
		if (strCol.compareToIgnoreCase("MFGOrderDate") == 0) return getD2S(dateMFGOrderDate);
		if (strCol.compareToIgnoreCase("MFGWHSEID") == 0) return strMFGWHSEID;
		if (strCol.compareToIgnoreCase("DateType") == 0) return String.valueOf(nDateType);
		if (strCol.compareToIgnoreCase("OriginalScheduleDate") == 0) return getD2S(dateOriginalScheduleDate);
		if (strCol.compareToIgnoreCase("ScheduleDate") == 0) return getD2S(dateScheduleDate);
		if (strCol.compareToIgnoreCase("DateShipped") == 0) return getD2S(dateDateShipped);
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		if (strCol.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		if (strCol.compareToIgnoreCase("CurrentTarget") == 0) return getD2S(dateCurrentTarget);
		if (strCol.compareToIgnoreCase("TransitTime") == 0) return String.valueOf(nTransitTime);
		if (strCol.compareToIgnoreCase("ReleaseNumber") == 0) return strReleaseNumber;
		if (strCol.compareToIgnoreCase("MFGLineNumber") == 0) return String.valueOf(nMFGLineNumber);
		if (strCol.compareToIgnoreCase("LineNote") == 0) return strLineNote;
		if (strCol.compareToIgnoreCase("NotifyCustomer") == 0) return strNotifyCustomer;
		if (strCol.compareToIgnoreCase("InMyWarehouse") == 0) return strInMyWarehouse;
		if (strCol.compareToIgnoreCase("DeliveredFromWarehouse") == 0) return strDeliveredFromWarehouse;
		if (strCol.compareToIgnoreCase("TrackingToWarehouse") == 0) return strTrackingToWarehouse;
		if (strCol.compareToIgnoreCase("VendorInvoiceDBID") == 0) return strVendorInvoiceDBID;
		if (strCol.compareToIgnoreCase("VendorInvoiceID") == 0) return String.valueOf(nVendorInvoiceID);
		if (strCol.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) return String.valueOf(nVendorInvoiceLineNumber);
		return null;
	}

	/**
	 * Each test is a separate if rather than else-if, so all 33 names are checked on every call,
	 * though at most one can match. An unknown name is ignored without error. Numbers are parsed
	 * by intOrZero and dates by getS2D, and the value then goes through the typed setter, so
	 * length limits and dirty marking apply just as for a direct setter call.
	 */
	public void setByName(String strCol, String strVal) {
		if (strCol.compareToIgnoreCase("DBID") == 0) setDBID(strVal);
		if (strCol.compareToIgnoreCase("ShipmentID") == 0) setShipmentID(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("LineNumber") == 0) setLineNumber(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("ChangeNumber") == 0) setChangeNumber(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("LineUID") == 0) setLineUID(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("ParentLineUID") == 0) setParentLineUID(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("PartNumber") == 0) setPartNumber(strVal);
		if (strCol.compareToIgnoreCase("Description") == 0) setDescription(strVal);
		if (strCol.compareToIgnoreCase("QuantityShipped") == 0) setQuantityShipped(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("SCAC") == 0) setSCAC(strVal);
		if (strCol.compareToIgnoreCase("FreightType") == 0) setFreightType(strVal);
		if (strCol.compareToIgnoreCase("ProNumber") == 0) setProNumber(strVal);
		if (strCol.compareToIgnoreCase("MFGOrder") == 0) setMFGOrder(strVal);
		if (strCol.compareToIgnoreCase("MFGOrderDate") == 0) setMFGOrderDate(getS2D(strVal));
		if (strCol.compareToIgnoreCase("MFGWHSEID") == 0) setMFGWHSEID(strVal);
		if (strCol.compareToIgnoreCase("DateType") == 0) setDateType(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("OriginalScheduleDate") == 0) setOriginalScheduleDate(getS2D(strVal));
		if (strCol.compareToIgnoreCase("ScheduleDate") == 0) setScheduleDate(getS2D(strVal));
		if (strCol.compareToIgnoreCase("DateShipped") == 0) setDateShipped(getS2D(strVal));
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strVal);
		if (strCol.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strVal));
		if (strCol.compareToIgnoreCase("CurrentTarget") == 0) setCurrentTarget(getS2D(strVal));
		if (strCol.compareToIgnoreCase("TransitTime") == 0) setTransitTime(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("ReleaseNumber") == 0) setReleaseNumber(strVal);
		if (strCol.compareToIgnoreCase("MFGLineNumber") == 0) setMFGLineNumber(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("LineNote") == 0) setLineNote(strVal);
		if (strCol.compareToIgnoreCase("NotifyCustomer") == 0) setNotifyCustomer(strVal);
		if (strCol.compareToIgnoreCase("InMyWarehouse") == 0) setInMyWarehouse(strVal);
		if (strCol.compareToIgnoreCase("DeliveredFromWarehouse") == 0) setDeliveredFromWarehouse(strVal);
		if (strCol.compareToIgnoreCase("TrackingToWarehouse") == 0) setTrackingToWarehouse(strVal);
		if (strCol.compareToIgnoreCase("VendorInvoiceDBID") == 0) setVendorInvoiceDBID(strVal);
		if (strCol.compareToIgnoreCase("VendorInvoiceID") == 0) setVendorInvoiceID(intOrZero(strVal));
		if (strCol.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) setVendorInvoiceLineNumber(intOrZero(strVal));
	}

	/**
	 * Reads through the getters rather than the fields, so a subclass that overrides a getter
	 * changes what is returned here. An index outside 1 to 33 returns null.
	 */
	public String get(int nCol) {
		if (DB_COL_DBID == nCol) return getDBID();
		if (DB_COL_ShipmentID == nCol) return String.valueOf(getShipmentID());
		if (DB_COL_LineNumber == nCol) return String.valueOf(getLineNumber());
		if (DB_COL_ChangeNumber == nCol) return String.valueOf(getChangeNumber());
		if (DB_COL_LineUID == nCol) return String.valueOf(getLineUID());
		if (DB_COL_ParentLineUID == nCol) return String.valueOf(getParentLineUID());
		if (DB_COL_PartNumber == nCol) return getPartNumber();
		if (DB_COL_Description == nCol) return getDescription();
		if (DB_COL_QuantityShipped == nCol) return String.valueOf(getQuantityShipped());
		if (DB_COL_SCAC == nCol) return getSCAC();
		if (DB_COL_FreightType == nCol) return getFreightType();
		if (DB_COL_ProNumber == nCol) return getProNumber();
		if (DB_COL_MFGOrder == nCol) return getMFGOrder();
		if (DB_COL_MFGOrderDate == nCol) return getD2S(getMFGOrderDate());
		if (DB_COL_MFGWHSEID == nCol) return getMFGWHSEID();
		if (DB_COL_DateType == nCol) return String.valueOf(getDateType());
		if (DB_COL_OriginalScheduleDate == nCol) return getD2S(getOriginalScheduleDate());
		if (DB_COL_ScheduleDate == nCol) return getD2S(getScheduleDate());
		if (DB_COL_DateShipped == nCol) return getD2S(getDateShipped());
		if (DB_COL_UpdateUserID == nCol) return getUpdateUserID();
		if (DB_COL_UpdateDate == nCol) return getD2S(getUpdateDate());
		if (DB_COL_CurrentTarget == nCol) return getD2S(getCurrentTarget());
		if (DB_COL_TransitTime == nCol) return String.valueOf(getTransitTime());
		if (DB_COL_ReleaseNumber == nCol) return getReleaseNumber();
		if (DB_COL_MFGLineNumber == nCol) return String.valueOf(getMFGLineNumber());
		if (DB_COL_LineNote == nCol) return getLineNote();
		if (DB_COL_NotifyCustomer == nCol) return getNotifyCustomer();
		if (DB_COL_InMyWarehouse == nCol) return getInMyWarehouse();
		if (DB_COL_DeliveredFromWarehouse == nCol) return getDeliveredFromWarehouse();
		if (DB_COL_TrackingToWarehouse == nCol) return getTrackingToWarehouse();
		if (DB_COL_VendorInvoiceDBID == nCol) return getVendorInvoiceDBID();
		if (DB_COL_VendorInvoiceID == nCol) return String.valueOf(getVendorInvoiceID());
		if (DB_COL_VendorInvoiceLineNumber == nCol) return String.valueOf(getVendorInvoiceLineNumber());
		return null;
	}

	/**
	 * Returns the same limits that the String setters pass to testLenAndSet; for example
	 * NotifyCustomer gives 1 and PartNumber 256. The value -1 covers number and date columns, the
	 * unbounded text columns Description and LineNote, and any unknown index, so -1 alone cannot
	 * tell a bad index from an unbounded column.
	 */
	public int getFieldLength(int nCol) {
		if (DB_COL_DBID == nCol) return 32;
		if (DB_COL_ShipmentID == nCol) return -1;
		if (DB_COL_LineNumber == nCol) return -1;
		if (DB_COL_ChangeNumber == nCol) return -1;
		if (DB_COL_LineUID == nCol) return -1;
		if (DB_COL_ParentLineUID == nCol) return -1;
		if (DB_COL_PartNumber == nCol) return 256;
		if (DB_COL_Description == nCol) return -1;
		if (DB_COL_QuantityShipped == nCol) return -1;
		if (DB_COL_SCAC == nCol) return 32;
		if (DB_COL_FreightType == nCol) return 32;
		if (DB_COL_ProNumber == nCol) return 128;
		if (DB_COL_MFGOrder == nCol) return 64;
		if (DB_COL_MFGOrderDate == nCol) return -1;
		if (DB_COL_MFGWHSEID == nCol) return 32;
		if (DB_COL_DateType == nCol) return -1;
		if (DB_COL_OriginalScheduleDate == nCol) return -1;
		if (DB_COL_ScheduleDate == nCol) return -1;
		if (DB_COL_DateShipped == nCol) return -1;
		if (DB_COL_UpdateUserID == nCol) return 32;
		if (DB_COL_UpdateDate == nCol) return -1;
		if (DB_COL_CurrentTarget == nCol) return -1;
		if (DB_COL_TransitTime == nCol) return -1;
		if (DB_COL_ReleaseNumber == nCol) return 32;
		if (DB_COL_MFGLineNumber == nCol) return -1;
		if (DB_COL_LineNote == nCol) return -1;
		if (DB_COL_NotifyCustomer == nCol) return 1;
		if (DB_COL_InMyWarehouse == nCol) return 1;
		if (DB_COL_DeliveredFromWarehouse == nCol) return 1;
		if (DB_COL_TrackingToWarehouse == nCol) return 32;
		if (DB_COL_VendorInvoiceDBID == nCol) return 32;
		if (DB_COL_VendorInvoiceID == nCol) return -1;
		if (DB_COL_VendorInvoiceLineNumber == nCol) return -1;
		return -1;
	}

	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name. Both must stay in step
	 * with the limits written into the setters.
	 */
	public int getFieldLength(String strCol) {
		if (strCol.compareToIgnoreCase("DBID") == 0) return 32;
		if (strCol.compareToIgnoreCase("ShipmentID") == 0) return -1;
		if (strCol.compareToIgnoreCase("LineNumber") == 0) return -1;
		if (strCol.compareToIgnoreCase("ChangeNumber") == 0) return -1;
		if (strCol.compareToIgnoreCase("LineUID") == 0) return -1;
		if (strCol.compareToIgnoreCase("ParentLineUID") == 0) return -1;
		if (strCol.compareToIgnoreCase("PartNumber") == 0) return 256;
		if (strCol.compareToIgnoreCase("Description") == 0) return -1;
		if (strCol.compareToIgnoreCase("QuantityShipped") == 0) return -1;
		if (strCol.compareToIgnoreCase("SCAC") == 0) return 32;
		if (strCol.compareToIgnoreCase("FreightType") == 0) return 32;
		if (strCol.compareToIgnoreCase("ProNumber") == 0) return 128;
		if (strCol.compareToIgnoreCase("MFGOrder") == 0) return 64;
		if (strCol.compareToIgnoreCase("MFGOrderDate") == 0) return -1;
		if (strCol.compareToIgnoreCase("MFGWHSEID") == 0) return 32;
		if (strCol.compareToIgnoreCase("DateType") == 0) return -1;
		if (strCol.compareToIgnoreCase("OriginalScheduleDate") == 0) return -1;
		if (strCol.compareToIgnoreCase("ScheduleDate") == 0) return -1;
		if (strCol.compareToIgnoreCase("DateShipped") == 0) return -1;
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (strCol.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (strCol.compareToIgnoreCase("CurrentTarget") == 0) return -1;
		if (strCol.compareToIgnoreCase("TransitTime") == 0) return -1;
		if (strCol.compareToIgnoreCase("ReleaseNumber") == 0) return 32;
		if (strCol.compareToIgnoreCase("MFGLineNumber") == 0) return -1;
		if (strCol.compareToIgnoreCase("LineNote") == 0) return -1;
		if (strCol.compareToIgnoreCase("NotifyCustomer") == 0) return 1;
		if (strCol.compareToIgnoreCase("InMyWarehouse") == 0) return 1;
		if (strCol.compareToIgnoreCase("DeliveredFromWarehouse") == 0) return 1;
		if (strCol.compareToIgnoreCase("TrackingToWarehouse") == 0) return 32;
		if (strCol.compareToIgnoreCase("VendorInvoiceDBID") == 0) return 32;
		if (strCol.compareToIgnoreCase("VendorInvoiceID") == 0) return -1;
		if (strCol.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) return -1;
		return -1;
	}

	/**
	 * Index form of setByName. Out-of-range indexes are ignored, and parsing and dirty marking go
	 * through the same setters.
	 */
	public void set(int nCol, String strVal) {
		if (DB_COL_DBID == nCol) setDBID(strVal);
		if (DB_COL_ShipmentID == nCol) setShipmentID(intOrZero(strVal));
		if (DB_COL_LineNumber == nCol) setLineNumber(intOrZero(strVal));
		if (DB_COL_ChangeNumber == nCol) setChangeNumber(intOrZero(strVal));
		if (DB_COL_LineUID == nCol) setLineUID(intOrZero(strVal));
		if (DB_COL_ParentLineUID == nCol) setParentLineUID(intOrZero(strVal));
		if (DB_COL_PartNumber == nCol) setPartNumber(strVal);
		if (DB_COL_Description == nCol) setDescription(strVal);
		if (DB_COL_QuantityShipped == nCol) setQuantityShipped(intOrZero(strVal));
		if (DB_COL_SCAC == nCol) setSCAC(strVal);
		if (DB_COL_FreightType == nCol) setFreightType(strVal);
		if (DB_COL_ProNumber == nCol) setProNumber(strVal);
		if (DB_COL_MFGOrder == nCol) setMFGOrder(strVal);
		if (DB_COL_MFGOrderDate == nCol) setMFGOrderDate(getS2D(strVal));
		if (DB_COL_MFGWHSEID == nCol) setMFGWHSEID(strVal);
		if (DB_COL_DateType == nCol) setDateType(intOrZero(strVal));
		if (DB_COL_OriginalScheduleDate == nCol) setOriginalScheduleDate(getS2D(strVal));
		if (DB_COL_ScheduleDate == nCol) setScheduleDate(getS2D(strVal));
		if (DB_COL_DateShipped == nCol) setDateShipped(getS2D(strVal));
		if (DB_COL_UpdateUserID == nCol) setUpdateUserID(strVal);
		if (DB_COL_UpdateDate == nCol) setUpdateDate(getS2D(strVal));
		if (DB_COL_CurrentTarget == nCol) setCurrentTarget(getS2D(strVal));
		if (DB_COL_TransitTime == nCol) setTransitTime(intOrZero(strVal));
		if (DB_COL_ReleaseNumber == nCol) setReleaseNumber(strVal);
		if (DB_COL_MFGLineNumber == nCol) setMFGLineNumber(intOrZero(strVal));
		if (DB_COL_LineNote == nCol) setLineNote(strVal);
		if (DB_COL_NotifyCustomer == nCol) setNotifyCustomer(strVal);
		if (DB_COL_InMyWarehouse == nCol) setInMyWarehouse(strVal);
		if (DB_COL_DeliveredFromWarehouse == nCol) setDeliveredFromWarehouse(strVal);
		if (DB_COL_TrackingToWarehouse == nCol) setTrackingToWarehouse(strVal);
		if (DB_COL_VendorInvoiceDBID == nCol) setVendorInvoiceDBID(strVal);
		if (DB_COL_VendorInvoiceID == nCol) setVendorInvoiceID(intOrZero(strVal));
		if (DB_COL_VendorInvoiceLineNumber == nCol) setVendorInvoiceLineNumber(intOrZero(strVal));
	}

	/**
	 * Instance form that delegates to the static list, so callers holding an object and static
	 * query code see the same column order.
	 */
	public String getSelectList() {
		return getSelectListS();
	}

	/**
	 * The column order here fixes the positions that set(ResultSet) reads by DB_COL index, so any
	 * query whose result is later passed to set must use this list, or one in the same order.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("DBID,SHIPMENTID,LINENUMBER,CHANGENUMBER,LINEUID,PARENTLINEUID,PARTNUMBER,"
				+ "DESCRIPTION,QUANTITYSHIPPED,SCAC,FREIGHTTYPE,PRONUMBER,MFGORDER,MFGORDERDATE,MFGWHSEID,DATETYPE,"
				+ "ORIGINALSCHEDULEDATE,SCHEDULEDATE,DATESHIPPED,UPDATEUSERID,UPDATEDATE,CURRENTTARGET,TRANSITTIME,"
				+ "RELEASENUMBER,MFGLINENUMBER,LINENOTE,NOTIFYCUSTOMER,INMYWAREHOUSE,DELIVEREDFROMWAREHOUSE,"
				+ "TRACKINGTOWAREHOUSE,VENDORINVOICEDBID,VENDORINVOICEID,VENDORINVOICELINENUMBER");
	}

	/**
	 * insert, update and delete build their SQL from this overridable instance method, while the
	 * static queries use getTableNameS directly.
	 */
	public String getTableName() {
		return getTableNameS();
	}

	public static String getTableNameS() {
		return "CHSC_SHIPMENTLINE_HISTORY";
	}

	/**
	 * Resets every column field to a default: "" for strings, 0 for ints, and getDBTime(con) for
	 * each date, called once per date field. Only bNew is changed among the state flags; bDirty
	 * and the key snapshot keep their values, so an update after clear still targets the row last
	 * loaded or written.
	 */
	public void clear(Connection con) throws SQLException {
		bNew = true;
		strDBID = "";
		nShipmentID = 0;
		nLineNumber = 0;
		nChangeNumber = 0;
		nLineUID = 0;
		nParentLineUID = 0;
		strPartNumber = "";
		strDescription = "";
		nQuantityShipped = 0;
		strSCAC = "";
		strFreightType = "";
		strProNumber = "";
		strMFGOrder = "";
		dateMFGOrderDate = getDBTime(con);
		strMFGWHSEID = "";
		nDateType = 0;
		dateOriginalScheduleDate = getDBTime(con);
		dateScheduleDate = getDBTime(con);
		dateDateShipped = getDBTime(con);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(con);
		dateCurrentTarget = getDBTime(con);
		nTransitTime = 0;
		strReleaseNumber = "";
		nMFGLineNumber = 0;
		strLineNote = "";
		strNotifyCustomer = "";
		strInMyWarehouse = "";
		strDeliveredFromWarehouse = "";
		strTrackingToWarehouse = "";
		strVendorInvoiceDBID = "";
		nVendorInvoiceID = 0;
		nVendorInvoiceLineNumber = 0;
	}

	/**
	 * Resets only the four current key fields and marks the object new. It leaves the key snapshot
	 * alone, so it does not change which row update or delete would address.
	 */
	public void clearKeys(Connection con) throws SQLException {
		bNew = true;
		strDBID = "";
		nShipmentID = 0;
		nLineNumber = 0;
		nChangeNumber = 0;
	}

	/**
	 * Reads all 33 columns by position and resets both flags, so the loaded object counts as
	 * stored and unchanged.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Each non-null String column is passed through StringExtras.rtrim before it is stored; a
		// null column stays null, so later code must allow for null strings as well as the "" that
		// clear sets.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nShipmentID = res.getInt(DB_COL_ShipmentID);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		nChangeNumber = res.getInt(DB_COL_ChangeNumber);
		nLineUID = res.getInt(DB_COL_LineUID);
		nParentLineUID = res.getInt(DB_COL_ParentLineUID);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		nQuantityShipped = res.getInt(DB_COL_QuantityShipped);
		strSCAC = res.getString(DB_COL_SCAC);
		if (strSCAC != null) strSCAC = StringExtras.rtrim(strSCAC);
		strFreightType = res.getString(DB_COL_FreightType);
		if (strFreightType != null) strFreightType = StringExtras.rtrim(strFreightType);
		strProNumber = res.getString(DB_COL_ProNumber);
		if (strProNumber != null) strProNumber = StringExtras.rtrim(strProNumber);
		strMFGOrder = res.getString(DB_COL_MFGOrder);
		if (strMFGOrder != null) strMFGOrder = StringExtras.rtrim(strMFGOrder);
		// getTimestamp returns null for SQL NULL, so a loaded date may be null where clear would
		// have given a getDBTime value.
		dateMFGOrderDate = res.getTimestamp(DB_COL_MFGOrderDate);
		strMFGWHSEID = res.getString(DB_COL_MFGWHSEID);
		if (strMFGWHSEID != null) strMFGWHSEID = StringExtras.rtrim(strMFGWHSEID);
		nDateType = res.getInt(DB_COL_DateType);
		dateOriginalScheduleDate = res.getTimestamp(DB_COL_OriginalScheduleDate);
		dateScheduleDate = res.getTimestamp(DB_COL_ScheduleDate);
		dateDateShipped = res.getTimestamp(DB_COL_DateShipped);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		dateCurrentTarget = res.getTimestamp(DB_COL_CurrentTarget);
		nTransitTime = res.getInt(DB_COL_TransitTime);
		strReleaseNumber = res.getString(DB_COL_ReleaseNumber);
		if (strReleaseNumber != null) strReleaseNumber = StringExtras.rtrim(strReleaseNumber);
		nMFGLineNumber = res.getInt(DB_COL_MFGLineNumber);
		strLineNote = res.getString(DB_COL_LineNote);
		if (strLineNote != null) strLineNote = StringExtras.rtrim(strLineNote);
		strNotifyCustomer = res.getString(DB_COL_NotifyCustomer);
		if (strNotifyCustomer != null) strNotifyCustomer = StringExtras.rtrim(strNotifyCustomer);
		strInMyWarehouse = res.getString(DB_COL_InMyWarehouse);
		if (strInMyWarehouse != null) strInMyWarehouse = StringExtras.rtrim(strInMyWarehouse);
		strDeliveredFromWarehouse = res.getString(DB_COL_DeliveredFromWarehouse);
		if (strDeliveredFromWarehouse != null) strDeliveredFromWarehouse = StringExtras.rtrim(strDeliveredFromWarehouse);
		strTrackingToWarehouse = res.getString(DB_COL_TrackingToWarehouse);
		if (strTrackingToWarehouse != null) strTrackingToWarehouse = StringExtras.rtrim(strTrackingToWarehouse);
		strVendorInvoiceDBID = res.getString(DB_COL_VendorInvoiceDBID);
		if (strVendorInvoiceDBID != null) strVendorInvoiceDBID = StringExtras.rtrim(strVendorInvoiceDBID);
		nVendorInvoiceID = res.getInt(DB_COL_VendorInvoiceID);
		nVendorInvoiceLineNumber = res.getInt(DB_COL_VendorInvoiceLineNumber);
		
		// The snapshot is taken after the fields are filled, so it records exactly the key as
		// read, and later update or delete calls address this row even if the key setters are then
		// used.
		strKeyDBID = strDBID;
		nKeyShipmentID = nShipmentID;
		nKeyLineNumber = nLineNumber;
		nKeyChangeNumber = nChangeNumber;
	}

	/**
	 * Copies all 33 column values, keys included, but not the key snapshot, bNew or bDirty, so the
	 * copy still writes to whatever row its own snapshot names. String and Date fields are
	 * assigned by reference, so a Date changed in place afterward is seen by both objects.
	 */
	public void copyAll(_CHSC_SHIPMENTLINE_HISTORY obj) {
		strDBID = obj.strDBID;
		nShipmentID = obj.nShipmentID;
		nLineNumber = obj.nLineNumber;
		nChangeNumber = obj.nChangeNumber;
		nLineUID = obj.nLineUID;
		nParentLineUID = obj.nParentLineUID;
		strPartNumber = obj.strPartNumber;
		strDescription = obj.strDescription;
		nQuantityShipped = obj.nQuantityShipped;
		strSCAC = obj.strSCAC;
		strFreightType = obj.strFreightType;
		strProNumber = obj.strProNumber;
		strMFGOrder = obj.strMFGOrder;
		dateMFGOrderDate = obj.dateMFGOrderDate;
		strMFGWHSEID = obj.strMFGWHSEID;
		nDateType = obj.nDateType;
		dateOriginalScheduleDate = obj.dateOriginalScheduleDate;
		dateScheduleDate = obj.dateScheduleDate;
		dateDateShipped = obj.dateDateShipped;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		dateCurrentTarget = obj.dateCurrentTarget;
		nTransitTime = obj.nTransitTime;
		strReleaseNumber = obj.strReleaseNumber;
		nMFGLineNumber = obj.nMFGLineNumber;
		strLineNote = obj.strLineNote;
		strNotifyCustomer = obj.strNotifyCustomer;
		strInMyWarehouse = obj.strInMyWarehouse;
		strDeliveredFromWarehouse = obj.strDeliveredFromWarehouse;
		strTrackingToWarehouse = obj.strTrackingToWarehouse;
		strVendorInvoiceDBID = obj.strVendorInvoiceDBID;
		nVendorInvoiceID = obj.nVendorInvoiceID;
		nVendorInvoiceLineNumber = obj.nVendorInvoiceLineNumber;
	}

	/**
	 * Runs preInsert, builds an INSERT with 33 columns and 33 placeholders, binds each field at
	 * its DB_COL index, executes, and only then records the key snapshot, clears both flags and
	 * runs postInsert. If execute throws, the statement is closed by try-with-resources and the
	 * flags, snapshot and postInsert are all left untouched.
	 */
	public void insert(Connection con) throws SQLException {
		preInsert(con);
		String strQuery = "INSERT INTO " + getTableName() + "("
				+ conditionSelectListS("DBID,SHIPMENTID,LINENUMBER,CHANGENUMBER,LINEUID,PARENTLINEUID,PARTNUMBER,"
						+ "DESCRIPTION,QUANTITYSHIPPED,SCAC,FREIGHTTYPE,PRONUMBER,MFGORDER,MFGORDERDATE,MFGWHSEID,"
						+ "DATETYPE,ORIGINALSCHEDULEDATE,SCHEDULEDATE,DATESHIPPED,UPDATEUSERID,UPDATEDATE,"
						+ "CURRENTTARGET,TRANSITTIME,RELEASENUMBER,MFGLINENUMBER,LINENOTE,NOTIFYCUSTOMER,"
						+ "INMYWAREHOUSE,DELIVEREDFROMWAREHOUSE,TRACKINGTOWAREHOUSE,VENDORINVOICEDBID,VENDORINVOICEID,"
						+ "VENDORINVOICELINENUMBER")
				+ ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Parameter indexes line up with the column list only because the list in the query text
		// and the DB_COL constants share the same order.
		try (PreparedStatement stmt = con.prepareStatement(strQuery);) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ShipmentID, nShipmentID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_ChangeNumber, nChangeNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setInt(DB_COL_QuantityShipped, nQuantityShipped);
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_ProNumber, strProNumber);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			// A null date is bound as SQL NULL; any other date becomes a new Timestamp built from
			// its millisecond value, so a Date with getTime() of 1000 is written as the Timestamp
			// for 1000 ms.
			stmt.setTimestamp(DB_COL_MFGOrderDate, dateMFGOrderDate == null ? null : new Timestamp(dateMFGOrderDate.getTime()));
			stmt.setString(DB_COL_MFGWHSEID, strMFGWHSEID);
			stmt.setInt(DB_COL_DateType, nDateType);
			stmt.setTimestamp(DB_COL_OriginalScheduleDate, dateOriginalScheduleDate == null ? null : new Timestamp(dateOriginalScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_ScheduleDate, dateScheduleDate == null ? null : new Timestamp(dateScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_DateShipped, dateDateShipped == null ? null : new Timestamp(dateDateShipped.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setTimestamp(DB_COL_CurrentTarget, dateCurrentTarget == null ? null : new Timestamp(dateCurrentTarget.getTime()));
			stmt.setInt(DB_COL_TransitTime, nTransitTime);
			stmt.setString(DB_COL_ReleaseNumber, strReleaseNumber);
			stmt.setInt(DB_COL_MFGLineNumber, nMFGLineNumber);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.setString(DB_COL_NotifyCustomer, strNotifyCustomer);
			stmt.setString(DB_COL_InMyWarehouse, strInMyWarehouse);
			stmt.setString(DB_COL_DeliveredFromWarehouse, strDeliveredFromWarehouse);
			stmt.setString(DB_COL_TrackingToWarehouse, strTrackingToWarehouse);
			stmt.setString(DB_COL_VendorInvoiceDBID, strVendorInvoiceDBID);
			stmt.setInt(DB_COL_VendorInvoiceID, nVendorInvoiceID);
			stmt.setInt(DB_COL_VendorInvoiceLineNumber, nVendorInvoiceLineNumber);
			stmt.execute();
		}
		// From here on, the row just inserted is the one that update and delete will filter on.
		strKeyDBID = strDBID;
		nKeyShipmentID = nShipmentID;
		nKeyLineNumber = nLineNumber;
		nKeyChangeNumber = nChangeNumber;
		bDirty = false;
		bNew = false;
		postInsert(con);
	}

	/**
	 * bNew is not touched here. The key snapshot is refreshed after a successful execute, so later
	 * update or delete calls filter on the key just written.
	 */
	public void update(Connection con) throws SQLException {
		// The hook runs before the statement text and parameter values are built, so field values
		// as they stand after preUpdate are the ones written.
		preUpdate(con);
		
		// The SET clause writes all 33 columns, keys included, so parameters 1 to 33 follow DB_COL
		// order. The WHERE text from getWhereFilter is appended as literals with no placeholders,
		// so the parameter count stays at 33.
		String strQuery = "UPDATE " + getTableName()
				+ " SET "
						+ conditionSelectListS("DBID=?,SHIPMENTID=?,LINENUMBER=?,CHANGENUMBER=?,LINEUID=?,PARENTLINEUID=?,"
								+ "PARTNUMBER=?,DESCRIPTION=?,QUANTITYSHIPPED=?,SCAC=?,FREIGHTTYPE=?,PRONUMBER=?,"
								+ "MFGORDER=?,MFGORDERDATE=?,MFGWHSEID=?,DATETYPE=?,ORIGINALSCHEDULEDATE=?,SCHEDULEDATE=?,"
								+ "DATESHIPPED=?,UPDATEUSERID=?,UPDATEDATE=?,CURRENTTARGET=?,TRANSITTIME=?,RELEASENUMBER=?,"
								+ "MFGLINENUMBER=?,LINENOTE=?,NOTIFYCUSTOMER=?,INMYWAREHOUSE=?,DELIVEREDFROMWAREHOUSE=?,"
								+ "TRACKINGTOWAREHOUSE=?,VENDORINVOICEDBID=?,VENDORINVOICEID=?,VENDORINVOICELINENUMBER=? ")
				+ getWhereFilter(con);
		// Binds the same values in the same way as insert; a null date again becomes SQL NULL.
		try (PreparedStatement stmt = con.prepareStatement(strQuery);) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ShipmentID, nShipmentID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_ChangeNumber, nChangeNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setInt(DB_COL_QuantityShipped, nQuantityShipped);
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_ProNumber, strProNumber);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			stmt.setTimestamp(DB_COL_MFGOrderDate, dateMFGOrderDate == null ? null : new Timestamp(dateMFGOrderDate.getTime()));
			stmt.setString(DB_COL_MFGWHSEID, strMFGWHSEID);
			stmt.setInt(DB_COL_DateType, nDateType);
			stmt.setTimestamp(DB_COL_OriginalScheduleDate, dateOriginalScheduleDate == null ? null : new Timestamp(dateOriginalScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_ScheduleDate, dateScheduleDate == null ? null : new Timestamp(dateScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_DateShipped, dateDateShipped == null ? null : new Timestamp(dateDateShipped.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setTimestamp(DB_COL_CurrentTarget, dateCurrentTarget == null ? null : new Timestamp(dateCurrentTarget.getTime()));
			stmt.setInt(DB_COL_TransitTime, nTransitTime);
			stmt.setString(DB_COL_ReleaseNumber, strReleaseNumber);
			stmt.setInt(DB_COL_MFGLineNumber, nMFGLineNumber);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.setString(DB_COL_NotifyCustomer, strNotifyCustomer);
			stmt.setString(DB_COL_InMyWarehouse, strInMyWarehouse);
			stmt.setString(DB_COL_DeliveredFromWarehouse, strDeliveredFromWarehouse);
			stmt.setString(DB_COL_TrackingToWarehouse, strTrackingToWarehouse);
			stmt.setString(DB_COL_VendorInvoiceDBID, strVendorInvoiceDBID);
			stmt.setInt(DB_COL_VendorInvoiceID, nVendorInvoiceID);
			stmt.setInt(DB_COL_VendorInvoiceLineNumber, nVendorInvoiceLineNumber);
			stmt.execute();
			// These steps run only if execute returns normally. An UPDATE that matches no row does
			// not throw, so in that case the flags and snapshot still change even though nothing
			// was written.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyShipmentID = nShipmentID;
			nKeyLineNumber = nLineNumber;
			nKeyChangeNumber = nChangeNumber;
		}
		postUpdate(con);
	}

	/**
	 * Builds the filter from the key snapshot, not from the current key fields, passing each value
	 * through quote. Before any load or insert, strKeyDBID is null and the ints are 0, so the
	 * filter is built from those defaults.
	 */
	public String getWhereFilter(Connection con) {
		String strQuery = " WHERE DBID = " + quote(con, strKeyDBID)
				+ " AND ShipmentID = " + quote(con, nKeyShipmentID)
				+ " AND LineNumber = " + quote(con, nKeyLineNumber)
				+ " AND ChangeNumber = " + quote(con, nKeyChangeNumber);
		return strQuery;
	}

	/**
	 * Uses a plain Statement because the filter already holds its values as literal text. Only
	 * bDirty is cleared; bNew and the key snapshot keep their values after the row is removed. If
	 * execute throws, postDelete is not run.
	 */
	public void delete(Connection con) throws SQLException {
		preDelete(con);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(con);
		try (Statement stmt = con.createStatement();) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(con);
	}

	// Accessors
	public String getDBID() { return strDBID; }
	public int getShipmentID() { return nShipmentID; }
	public int getLineNumber() { return nLineNumber; }
	public int getChangeNumber() { return nChangeNumber; }
	public int getLineUID() { return nLineUID; }
	public int getParentLineUID() { return nParentLineUID; }
	public String getPartNumber() { return strPartNumber; }
	public String getDescription() { return strDescription; }
	public int getQuantityShipped() { return nQuantityShipped; }
	public String getSCAC() { return strSCAC; }
	public String getFreightType() { return strFreightType; }
	public String getProNumber() { return strProNumber; }
	public String getMFGOrder() { return strMFGOrder; }
	/**
	 * Date getters return the stored reference itself, so changing the returned Date in place
	 * alters this object without raising bDirty.
	 */
	public Date getMFGOrderDate() { return dateMFGOrderDate; }
	public String getMFGWHSEID() { return strMFGWHSEID; }
	public int getDateType() { return nDateType; }
	public Date getOriginalScheduleDate() { return dateOriginalScheduleDate; }
	public Date getScheduleDate() { return dateScheduleDate; }
	public Date getDateShipped() { return dateDateShipped; }
	public String getUpdateUserID() { return strUpdateUserID; }
	public Date getUpdateDate() { return dateUpdateDate; }
	public Date getCurrentTarget() { return dateCurrentTarget; }
	public int getTransitTime() { return nTransitTime; }
	public String getReleaseNumber() { return strReleaseNumber; }
	public int getMFGLineNumber() { return nMFGLineNumber; }
	public String getLineNote() { return strLineNote; }
	public String getNotifyCustomer() { return strNotifyCustomer; }
	public String getInMyWarehouse() { return strInMyWarehouse; }
	public String getDeliveredFromWarehouse() { return strDeliveredFromWarehouse; }
	public String getTrackingToWarehouse() { return strTrackingToWarehouse; }
	public String getVendorInvoiceDBID() { return strVendorInvoiceDBID; }
	public int getVendorInvoiceID() { return nVendorInvoiceID; }
	public int getVendorInvoiceLineNumber() { return nVendorInvoiceLineNumber; }

	// Mutators
	public void setDBID(String strNew) { if (isChange(strDBID, strNew)) { strDBID = testLenAndSet(strNew, 32); bDirty = true; }}
	/**
	 * Each setter assigns and raises bDirty only when the new value differs from the current one;
	 * ints are compared with !=, while Strings and Dates go through isChange. Setting a field to
	 * its current value leaves bDirty as it was.
	 */
	public void setShipmentID(int nNew) { if (nShipmentID != nNew) { nShipmentID = nNew; bDirty = true; }}
	public void setLineNumber(int nNew) { if (nLineNumber != nNew) { nLineNumber = nNew; bDirty = true; }}
	public void setChangeNumber(int nNew) { if (nChangeNumber != nNew) { nChangeNumber = nNew; bDirty = true; }}
	public void setLineUID(int nNew) { if (nLineUID != nNew) { nLineUID = nNew; bDirty = true; }}
	public void setParentLineUID(int nNew) { if (nParentLineUID != nNew) { nParentLineUID = nNew; bDirty = true; }}
	/**
	 * Each String setter passes the same limit that getFieldLength reports for its column to
	 * testLenAndSet, here 256.
	 */
	public void setPartNumber(String strNew) { if (isChange(strPartNumber, strNew)) { strPartNumber = testLenAndSet(strNew, 256); bDirty = true; }}
	/**
	 * The limit of -1 matches the -1 that getFieldLength gives for Description.
	 */
	public void setDescription(String strNew) { if (isChange(strDescription, strNew)) { strDescription = testLenAndSet(strNew, -1); bDirty = true; }}
	public void setQuantityShipped(int nNew) { if (nQuantityShipped != nNew) { nQuantityShipped = nNew; bDirty = true; }}
	public void setSCAC(String strNew) { if (isChange(strSCAC, strNew)) { strSCAC = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setFreightType(String strNew) { if (isChange(strFreightType, strNew)) { strFreightType = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setProNumber(String strNew) { if (isChange(strProNumber, strNew)) { strProNumber = testLenAndSet(strNew, 128); bDirty = true; }}
	public void setMFGOrder(String strNew) { if (isChange(strMFGOrder, strNew)) { strMFGOrder = testLenAndSet(strNew, 64); bDirty = true; }}
	/**
	 * A Date setter stores the reference it is given, with no length step.
	 */
	public void setMFGOrderDate(Date dateNew) { if (isChange(dateMFGOrderDate, dateNew)) { dateMFGOrderDate = dateNew; bDirty = true; }}
	public void setMFGWHSEID(String strNew) { if (isChange(strMFGWHSEID, strNew)) { strMFGWHSEID = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setDateType(int nNew) { if (nDateType != nNew) { nDateType = nNew; bDirty = true; }}
	public void setOriginalScheduleDate(Date dateNew) { if (isChange(dateOriginalScheduleDate, dateNew)) { dateOriginalScheduleDate = dateNew; bDirty = true; }}
	public void setScheduleDate(Date dateNew) { if (isChange(dateScheduleDate, dateNew)) { dateScheduleDate = dateNew; bDirty = true; }}
	public void setDateShipped(Date dateNew) { if (isChange(dateDateShipped, dateNew)) { dateDateShipped = dateNew; bDirty = true; }}
	public void setUpdateUserID(String strNew) { if (isChange(strUpdateUserID, strNew)) { strUpdateUserID = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setUpdateDate(Date dateNew) { if (isChange(dateUpdateDate, dateNew)) { dateUpdateDate = dateNew; bDirty = true; }}
	public void setCurrentTarget(Date dateNew) { if (isChange(dateCurrentTarget, dateNew)) { dateCurrentTarget = dateNew; bDirty = true; }}
	public void setTransitTime(int nNew) { if (nTransitTime != nNew) { nTransitTime = nNew; bDirty = true; }}
	public void setReleaseNumber(String strNew) { if (isChange(strReleaseNumber, strNew)) { strReleaseNumber = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setMFGLineNumber(int nNew) { if (nMFGLineNumber != nNew) { nMFGLineNumber = nNew; bDirty = true; }}
	public void setLineNote(String strNew) { if (isChange(strLineNote, strNew)) { strLineNote = testLenAndSet(strNew, -1); bDirty = true; }}
	/**
	 * Limit 1, the same value that getFieldLength gives for NotifyCustomer, InMyWarehouse and
	 * DeliveredFromWarehouse.
	 */
	public void setNotifyCustomer(String strNew) { if (isChange(strNotifyCustomer, strNew)) { strNotifyCustomer = testLenAndSet(strNew, 1); bDirty = true; }}
	public void setInMyWarehouse(String strNew) { if (isChange(strInMyWarehouse, strNew)) { strInMyWarehouse = testLenAndSet(strNew, 1); bDirty = true; }}
	public void setDeliveredFromWarehouse(String strNew) { if (isChange(strDeliveredFromWarehouse, strNew)) { strDeliveredFromWarehouse = testLenAndSet(strNew, 1); bDirty = true; }}
	public void setTrackingToWarehouse(String strNew) { if (isChange(strTrackingToWarehouse, strNew)) { strTrackingToWarehouse = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setVendorInvoiceDBID(String strNew) { if (isChange(strVendorInvoiceDBID, strNew)) { strVendorInvoiceDBID = testLenAndSet(strNew, 32); bDirty = true; }}
	public void setVendorInvoiceID(int nNew) { if (nVendorInvoiceID != nNew) { nVendorInvoiceID = nNew; bDirty = true; }}
	public void setVendorInvoiceLineNumber(int nNew) { if (nVendorInvoiceLineNumber != nNew) { nVendorInvoiceLineNumber = nNew; bDirty = true; }}

	/**
	 * The Statement is left open because closing it would close the returned ResultSet. Closing
	 * the ResultSet closes it through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection con) throws SQLException {
		Statement stmt = con.createStatement();
		stmt.closeOnCompletion();
		// No WHERE or ORDER BY clause, so every row of the table is returned, in whatever order
		// the database yields. Each row can be loaded with set(ResultSet) because the list comes
		// from getSelectListS.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// On failure the caller never receives a ResultSet through which closeOnCompletion
			// could close the Statement, so it is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Only DBID is optional: a null strDBID drops that condition, while the three int keys are
	 * always filtered, so a 0 matches only rows whose column is 0. For example, (null, 5, 1, 0)
	 * gives a WHERE on ShipmentID, LineNumber and ChangeNumber only, joined by AND.
	 */
	public static ResultSet getMatchingRowsR(Connection con, String strDBID, int nShipmentID, int nLineNumber, int nChangeNumber) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if ( strDBID != null ) {
			strQuery += strWhere + " DBID = " + quote(con, strDBID);
			strWhere = " AND ";
		}
		// ShipmentID is always added after the optional DBID test, so strWhere is " WHERE " here
		// only when strDBID was null, and " AND " for every later clause.
		strQuery += strWhere + " ShipmentID = " + quote(con, nShipmentID);
		strWhere = " AND ";
		strQuery += strWhere + " LineNumber = " + quote(con, nLineNumber);
		strWhere = " AND ";
		strQuery += strWhere + " ChangeNumber = " + quote(con, nChangeNumber);
		strWhere = " AND ";
		// As in getAllRowsR, closing the returned ResultSet closes the Statement.
		Statement stmt = con.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// As in getAllRowsR, the Statement is closed on failure because no ResultSet reaches
			// the caller to close it.
			stmt.close();
			throw e;
		}
	}
}
