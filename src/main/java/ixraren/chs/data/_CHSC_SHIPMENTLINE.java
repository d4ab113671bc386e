/*
 * Maps one row of the CHSC_SHIPMENTLINE table onto typed fields of a DBObject subclass and moves
 * them between JDBC and Java. Rows arrive through set(ResultSet) or the ResultSet constructor.
 * They are read and changed through typed getters and setters or the by-name and by-index string
 * accessors, and written back with insert, update or delete. The DB_COL_ constants are at once
 * ResultSet column positions, statement parameter positions and accessor indices, so every column
 * list must keep their order. Setters raise bDirty; loads and writes lower it, and three strKey
 * fields hold the row identity that getWhereFilter targets.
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
 * Abstract, so row objects are instances of subclasses; the bNew and bDirty flags and the pre/post
 * hooks used by insert, update and delete come from DBObject rather than being declared here.
 */
public abstract class _CHSC_SHIPMENTLINE extends DBObject {

	// Columns in CHSC_SHIPMENTLINE
	public static final int DB_COL_DBID					= 1;
	/**
	 * Each constant is the 1-based position used by res.getX in set(ResultSet) and by stmt.setX in
	 * insert and update, so the numbers must follow the column order of getSelectListS: DBID at 1,
	 * ShipmentID at 2, and so on without gaps.
	 */
	public static final int DB_COL_ShipmentID					= 2;
	public static final int DB_COL_LineNumber					= 3;
	public static final int DB_COL_LineUID					= 4;
	public static final int DB_COL_ParentLineUID					= 5;
	public static final int DB_COL_PartNumber					= 6;
	public static final int DB_COL_Description					= 7;
	public static final int DB_COL_QuantityShipped					= 8;
	public static final int DB_COL_SCAC					= 9;
	public static final int DB_COL_FreightType					= 10;
	public static final int DB_COL_ProNumber					= 11;
	public static final int DB_COL_MFGOrder					= 12;
	public static final int DB_COL_MFGOrderDate					= 13;
	public static final int DB_COL_MFGWHSEID					= 14;
	public static final int DB_COL_DateType					= 15;
	public static final int DB_COL_OriginalScheduleDate					= 16;
	public static final int DB_COL_ScheduleDate					= 17;
	public static final int DB_COL_DateShipped					= 18;
	public static final int DB_COL_UpdateUserID					= 19;
	public static final int DB_COL_UpdateDate					= 20;
	public static final int DB_COL_CurrentTarget					= 21;
	public static final int DB_COL_TransitTime					= 22;
	public static final int DB_COL_ReleaseNumber					= 23;
	public static final int DB_COL_MFGLineNumber					= 24;
	public static final int DB_COL_LineNote					= 25;
	public static final int DB_COL_NotifyCustomer					= 26;
	public static final int DB_COL_InMyWarehouse					= 27;
	public static final int DB_COL_DeliveredFromWarehouse					= 28;
	public static final int DB_COL_TrackingToWarehouse					= 29;
	public static final int DB_COL_VendorInvoiceDBID					= 30;
	public static final int DB_COL_VendorInvoiceID					= 31;
	/**
	 * VendorInvoiceLineNumber is the 32nd and last position, and insert supplies exactly 32
	 * placeholders, so adding a column means a new constant, a list entry, a placeholder and a
	 * bind in both insert and update.
	 */
	public static final int DB_COL_VendorInvoiceLineNumber					= 32;

 
	/**
	 * Key snapshot, copied from strDBID, nShipmentID and nLineNumber only at the end of
	 * set(ResultSet) and insert, and read only by getWhereFilter. Update and delete therefore
	 * address the row as it was loaded even after the live key fields change. The no-argument
	 * constructor never assigns these three, so they start at Java defaults (null, 0, 0).
	 */
	protected String strKeyDBID;
	protected int nKeyShipmentID;
	protected int nKeyLineNumber;

	// Member variables
	protected String strDBID;
	protected int nShipmentID;
	protected int nLineNumber;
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
	 * After set(ResultSet) the date fields hold java.sql.Timestamp instances, since getTimestamp
	 * returns that subclass; insert and update build a fresh Timestamp from getTime() when
	 * binding.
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
	/**
	 * This and the next two string fields are limited to a width of 1 both in getFieldLength and
	 * in their setters.
	 */
	protected String strNotifyCustomer;
	protected String strInMyWarehouse;
	protected String strDeliveredFromWarehouse;
	protected String strTrackingToWarehouse;
	protected String strVendorInvoiceDBID;
	protected int nVendorInvoiceID;
	protected int nVendorInvoiceLineNumber;

	/**
	 * Loads every field and the key snapshot from the current row of res. The result set must
	 * already be positioned on a row and must use the getSelectListS column order. The object
	 * starts neither new nor dirty.
	 */
	public _CHSC_SHIPMENTLINE(ResultSet res) throws SQLException
	{
		set(res);	
	}

	/**
	 * Builds a blank, new object: clear(null) fills the defaults, passing the null connection to
	 * getDBTime for each date field.
	 */
	public _CHSC_SHIPMENTLINE() throws SQLException
	{
		clear(null);
		// clearKeys blanks DBID, ShipmentID and LineNumber again, which clear has already done;
		// bNew ends true either way and the key snapshot stays at its defaults.
		clearKeys(null);
	}
	
	/**
	 * Matches the column name case-insensitively, so "partnumber" and "PARTNUMBER" both reach
	 * PartNumber. Int fields come back as decimal text (nQuantityShipped 12 gives "12"), and dates
	 * go through getD2S. String fields are returned as stored, which can be null after loading a
	 * SQL NULL. An unknown name returns null, and a null name throws NullPointerException at the
	 * first comparison.
	 */
	public String get(String strColName)
	{
		if (strColName.compareToIgnoreCase("DBID") == 0) return this.strDBID;
		if (strColName.compareToIgnoreCase("ShipmentID") == 0) return ""+this.nShipmentID;
		if (strColName.compareToIgnoreCase("LineNumber") == 0) return ""+this.nLineNumber;
		if (strColName.compareToIgnoreCase("LineUID") == 0) return ""+this.nLineUID;
		if (strColName.compareToIgnoreCase("ParentLineUID") == 0) return ""+this.nParentLineUID;
		if (strColName.compareToIgnoreCase("PartNumber") == 0) return this.strPartNumber;
		if (strColName.compareToIgnoreCase("Description") == 0) return this.strDescription;
		if (strColName.compareToIgnoreCase("QuantityShipped") == 0) return ""+this.nQuantityShipped;
		if (strColName.compareToIgnoreCase("SCAC") == 0) return this.strSCAC;
		if (strColName.compareToIgnoreCase("FreightType") == 0) return this.strFreightType;
		if (strColName.compareToIgnoreCase("ProNumber") == 0) return this.strProNumber;
		if (strColName.compareToIgnoreCase("MFGOrder") == 0) return this.strMFGOrder;
		if (strColName.compareToIgnoreCase("MFGOrderDate") == 0) return getD2S(this.dateMFGOrderDate);
		if (strColName.compareToIgnoreCase("MFGWHSEID") == 0) return this.strMFGWHSEID;
		if (strColName.compareToIgnoreCase("DateType") == 0) return ""+this.nDateType;
		if (strColName.compareToIgnoreCase("OriginalScheduleDate") == 0) return getD2S(this.dateOriginalScheduleDate);
		if (strColName.compareToIgnoreCase("ScheduleDate") == 0) return getD2S(this.dateScheduleDate);
		if (strColName.compareToIgnoreCase("DateShipped") == 0) return getD2S(this.dateDateShipped);
		if (strColName.compareToIgnoreCase("UpdateUserID") == 0) return this.strUpdateUserID;
		if (strColName.compareToIgnoreCase("UpdateDate") == 0) return getD2S(this.dateUpdateDate);
		if (strColName.compareToIgnoreCase("CurrentTarget") == 0) return getD2S(this.dateCurrentTarget);
		if (strColName.compareToIgnoreCase("TransitTime") == 0) return ""+this.nTransitTime;
		if (strColName.compareToIgnoreCase("ReleaseNumber") == 0) return this.strReleaseNumber;
		if (strColName.compareToIgnoreCase("MFGLineNumber") == 0) return ""+this.nMFGLineNumber;
		if (strColName.compareToIgnoreCase("LineNote") == 0) return this.strLineNote;
		if (strColName.compareToIgnoreCase("NotifyCustomer") == 0) return this.strNotifyCustomer;
		if (strColName.compareToIgnoreCase("InMyWarehouse") == 0) return this.strInMyWarehouse;
		if (strColName.compareToIgnoreCase("DeliveredFromWarehouse") == 0) return this.strDeliveredFromWarehouse;
		if (strColName.compareToIgnoreCase("TrackingToWarehouse") == 0) return this.strTrackingToWarehouse;
		if (strColName.compareToIgnoreCase("VendorInvoiceDBID") == 0) return this.strVendorInvoiceDBID;
		if (strColName.compareToIgnoreCase("VendorInvoiceID") == 0) return ""+this.nVendorInvoiceID;
		if (strColName.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) return ""+this.nVendorInvoiceLineNumber;
		return null;
	}
	
	/**
	 * All 32 tests run, with no early return, and an unknown name changes nothing. Int columns go
	 * through intOrZero and dates through getS2D before reaching the typed setter, so that
	 * setter's change check, testLenAndSet call and dirty flag still apply. A null name throws
	 * NullPointerException.
	 */
	public void setByName(String strColName, String strValue)
	{
		if (strColName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (strColName.compareToIgnoreCase("ShipmentID") == 0) setShipmentID(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("LineNumber") == 0) setLineNumber(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("LineUID") == 0) setLineUID(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("ParentLineUID") == 0) setParentLineUID(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("PartNumber") == 0) setPartNumber(strValue);
		if (strColName.compareToIgnoreCase("Description") == 0) setDescription(strValue);
		if (strColName.compareToIgnoreCase("QuantityShipped") == 0) setQuantityShipped(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("SCAC") == 0) setSCAC(strValue);
		if (strColName.compareToIgnoreCase("FreightType") == 0) setFreightType(strValue);
		if (strColName.compareToIgnoreCase("ProNumber") == 0) setProNumber(strValue);
		if (strColName.compareToIgnoreCase("MFGOrder") == 0) setMFGOrder(strValue);
		if (strColName.compareToIgnoreCase("MFGOrderDate") == 0) setMFGOrderDate(getS2D(strValue));
		if (strColName.compareToIgnoreCase("MFGWHSEID") == 0) setMFGWHSEID(strValue);
		if (strColName.compareToIgnoreCase("DateType") == 0) setDateType(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("OriginalScheduleDate") == 0) setOriginalScheduleDate(getS2D(strValue));
		if (strColName.compareToIgnoreCase("ScheduleDate") == 0) setScheduleDate(getS2D(strValue));
		if (strColName.compareToIgnoreCase("DateShipped") == 0) setDateShipped(getS2D(strValue));
		if (strColName.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if (strColName.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
		if (strColName.compareToIgnoreCase("CurrentTarget") == 0) setCurrentTarget(getS2D(strValue));
		if (strColName.compareToIgnoreCase("TransitTime") == 0) setTransitTime(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("ReleaseNumber") == 0) setReleaseNumber(strValue);
		if (strColName.compareToIgnoreCase("MFGLineNumber") == 0) setMFGLineNumber(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("LineNote") == 0) setLineNote(strValue);
		if (strColName.compareToIgnoreCase("NotifyCustomer") == 0) setNotifyCustomer(strValue);
		if (strColName.compareToIgnoreCase("InMyWarehouse") == 0) setInMyWarehouse(strValue);
		if (strColName.compareToIgnoreCase("DeliveredFromWarehouse") == 0) setDeliveredFromWarehouse(strValue);
		if (strColName.compareToIgnoreCase("TrackingToWarehouse") == 0) setTrackingToWarehouse(strValue);
		if (strColName.compareToIgnoreCase("VendorInvoiceDBID") == 0) setVendorInvoiceDBID(strValue);
		if (strColName.compareToIgnoreCase("VendorInvoiceID") == 0) setVendorInvoiceID(intOrZero(strValue));
		if (strColName.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) setVendorInvoiceLineNumber(intOrZero(strValue));
	}
	
	
	/**
	 * Index form of get(String), but it goes through the public getters, so a subclass that
	 * overrides a getter also changes what this returns; indexes outside 1..32 return null.
	 */
	public String get(int nColIndex)
	{
		if (nColIndex == DB_COL_DBID) return getDBID();
		if (nColIndex == DB_COL_ShipmentID) return ""+getShipmentID();
		if (nColIndex == DB_COL_LineNumber) return ""+getLineNumber();
		if (nColIndex == DB_COL_LineUID) return ""+getLineUID();
		if (nColIndex == DB_COL_ParentLineUID) return ""+getParentLineUID();
		if (nColIndex == DB_COL_PartNumber) return getPartNumber();
		if (nColIndex == DB_COL_Description) return getDescription();
		if (nColIndex == DB_COL_QuantityShipped) return ""+getQuantityShipped();
		if (nColIndex == DB_COL_SCAC) return getSCAC();
		if (nColIndex == DB_COL_FreightType) return getFreightType();
		if (nColIndex == DB_COL_ProNumber) return getProNumber();
		if (nColIndex == DB_COL_MFGOrder) return getMFGOrder();
		if (nColIndex == DB_COL_MFGOrderDate) return getD2S(getMFGOrderDate());
		if (nColIndex == DB_COL_MFGWHSEID) return getMFGWHSEID();
		if (nColIndex == DB_COL_DateType) return ""+getDateType();
		if (nColIndex == DB_COL_OriginalScheduleDate) return getD2S(getOriginalScheduleDate());
		if (nColIndex == DB_COL_ScheduleDate) return getD2S(getScheduleDate());
		if (nColIndex == DB_COL_DateShipped) return getD2S(getDateShipped());
		if (nColIndex == DB_COL_UpdateUserID) return getUpdateUserID();
		if (nColIndex == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if (nColIndex == DB_COL_CurrentTarget) return getD2S(getCurrentTarget());
		if (nColIndex == DB_COL_TransitTime) return ""+getTransitTime();
		if (nColIndex == DB_COL_ReleaseNumber) return getReleaseNumber();
		if (nColIndex == DB_COL_MFGLineNumber) return ""+getMFGLineNumber();
		if (nColIndex == DB_COL_LineNote) return getLineNote();
		if (nColIndex == DB_COL_NotifyCustomer) return getNotifyCustomer();
		if (nColIndex == DB_COL_InMyWarehouse) return getInMyWarehouse();
		if (nColIndex == DB_COL_DeliveredFromWarehouse) return getDeliveredFromWarehouse();
		if (nColIndex == DB_COL_TrackingToWarehouse) return getTrackingToWarehouse();
		if (nColIndex == DB_COL_VendorInvoiceDBID) return getVendorInvoiceDBID();
		if (nColIndex == DB_COL_VendorInvoiceID) return ""+getVendorInvoiceID();
		if (nColIndex == DB_COL_VendorInvoiceLineNumber) return ""+getVendorInvoiceLineNumber();
		return null;
	}

	/**
	 * Returns the width that the matching setter passes to testLenAndSet, for example 256 for
	 * PartNumber and 1 for NotifyCustomer. -1 marks the int and date columns, the Description and
	 * LineNote text columns, and any index outside 1..32. Keep these numbers in step with the
	 * setters and with getFieldLength(String).
	 */
	public int getFieldLength(int nColIndex)
	{
		if (nColIndex == DB_COL_DBID) return 32;
		if (nColIndex == DB_COL_ShipmentID) return -1;
		if (nColIndex == DB_COL_LineNumber) return -1;
		if (nColIndex == DB_COL_LineUID) return -1;
		if (nColIndex == DB_COL_ParentLineUID) return -1;
		if (nColIndex == DB_COL_PartNumber) return 256;
		if (nColIndex == DB_COL_Description) return -1;
		if (nColIndex == DB_COL_QuantityShipped) return -1;
		if (nColIndex == DB_COL_SCAC) return 32;
		if (nColIndex == DB_COL_FreightType) return 32;
		if (nColIndex == DB_COL_ProNumber) return 128;
		if (nColIndex == DB_COL_MFGOrder) return 64;
		if (nColIndex == DB_COL_MFGOrderDate) return -1;
		if (nColIndex == DB_COL_MFGWHSEID) return 32;
		if (nColIndex == DB_COL_DateType) return -1;
		if (nColIndex == DB_COL_OriginalScheduleDate) return -1;
		if (nColIndex == DB_COL_ScheduleDate) return -1;
		if (nColIndex == DB_COL_DateShipped) return -1;
		if (nColIndex == DB_COL_UpdateUserID) return 32;
		if (nColIndex == DB_COL_UpdateDate) return -1;
		if (nColIndex == DB_COL_CurrentTarget) return -1;
		if (nColIndex == DB_COL_TransitTime) return -1;
		if (nColIndex == DB_COL_ReleaseNumber) return 32;
		if (nColIndex == DB_COL_MFGLineNumber) return -1;
		if (nColIndex == DB_COL_LineNote) return -1;
		if (nColIndex == DB_COL_NotifyCustomer) return 1;
		if (nColIndex == DB_COL_InMyWarehouse) return 1;
		if (nColIndex == DB_COL_DeliveredFromWarehouse) return 1;
		if (nColIndex == DB_COL_TrackingToWarehouse) return 128;
		if (nColIndex == DB_COL_VendorInvoiceDBID) return 32;
		if (nColIndex == DB_COL_VendorInvoiceID) return -1;
		if (nColIndex == DB_COL_VendorInvoiceLineNumber) return -1;
		return -1;
	}

	/**
	 * Same width table keyed by case-insensitive name; an unknown name gives -1, and a null name
	 * throws NullPointerException.
	 */
	public int getFieldLength(String strColName)
	{
		if (strColName.compareToIgnoreCase("DBID") == 0) return 32;
		if (strColName.compareToIgnoreCase("ShipmentID") == 0) return -1;
		if (strColName.compareToIgnoreCase("LineNumber") == 0) return -1;
		if (strColName.compareToIgnoreCase("LineUID") == 0) return -1;
		if (strColName.compareToIgnoreCase("ParentLineUID") == 0) return -1;
		if (strColName.compareToIgnoreCase("PartNumber") == 0) return 256;
		if (strColName.compareToIgnoreCase("Description") == 0) return -1;
		if (strColName.compareToIgnoreCase("QuantityShipped") == 0) return -1;
		if (strColName.compareToIgnoreCase("SCAC") == 0) return 32;
		if (strColName.compareToIgnoreCase("FreightType") == 0) return 32;
		if (strColName.compareToIgnoreCase("ProNumber") == 0) return 128;
		if (strColName.compareToIgnoreCase("MFGOrder") == 0) return 64;
		if (strColName.compareToIgnoreCase("MFGOrderDate") == 0) return -1;
		if (strColName.compareToIgnoreCase("MFGWHSEID") == 0) return 32;
		if (strColName.compareToIgnoreCase("DateType") == 0) return -1;
		if (strColName.compareToIgnoreCase("OriginalScheduleDate") == 0) return -1;
		if (strColName.compareToIgnoreCase("ScheduleDate") == 0) return -1;
		if (strColName.compareToIgnoreCase("DateShipped") == 0) return -1;
		if (strColName.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (strColName.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (strColName.compareToIgnoreCase("CurrentTarget") == 0) return -1;
		if (strColName.compareToIgnoreCase("TransitTime") == 0) return -1;
		if (strColName.compareToIgnoreCase("ReleaseNumber") == 0) return 32;
		if (strColName.compareToIgnoreCase("MFGLineNumber") == 0) return -1;
		if (strColName.compareToIgnoreCase("LineNote") == 0) return -1;
		if (strColName.compareToIgnoreCase("NotifyCustomer") == 0) return 1;
		if (strColName.compareToIgnoreCase("InMyWarehouse") == 0) return 1;
		if (strColName.compareToIgnoreCase("DeliveredFromWarehouse") == 0) return 1;
		if (strColName.compareToIgnoreCase("TrackingToWarehouse") == 0) return 128;
		if (strColName.compareToIgnoreCase("VendorInvoiceDBID") == 0) return 32;
		if (strColName.compareToIgnoreCase("VendorInvoiceID") == 0) return -1;
		if (strColName.compareToIgnoreCase("VendorInvoiceLineNumber") == 0) return -1;
		return -1;
	}
	
	
	/**
	 * Index form of setByName: the string is converted the same way and routed through the typed
	 * setter, so only a real change marks the object dirty; an index outside 1..32 is ignored
	 * without error.
	 */
	public void set(int nColIndex, String str)
	{
		if (nColIndex == DB_COL_DBID) setDBID(str);
		if (nColIndex == DB_COL_ShipmentID) setShipmentID(intOrZero(str));
		if (nColIndex == DB_COL_LineNumber) setLineNumber(intOrZero(str));
		if (nColIndex == DB_COL_LineUID) setLineUID(intOrZero(str));
		if (nColIndex == DB_COL_ParentLineUID) setParentLineUID(intOrZero(str));
		if (nColIndex == DB_COL_PartNumber) setPartNumber(str);
		if (nColIndex == DB_COL_Description) setDescription(str);
		if (nColIndex == DB_COL_QuantityShipped) setQuantityShipped(intOrZero(str));
		if (nColIndex == DB_COL_SCAC) setSCAC(str);
		if (nColIndex == DB_COL_FreightType) setFreightType(str);
		if (nColIndex == DB_COL_ProNumber) setProNumber(str);
		if (nColIndex == DB_COL_MFGOrder) setMFGOrder(str);
		if (nColIndex == DB_COL_MFGOrderDate) setMFGOrderDate(getS2D(str));
		if (nColIndex == DB_COL_MFGWHSEID) setMFGWHSEID(str);
		if (nColIndex == DB_COL_DateType) setDateType(intOrZero(str));
		if (nColIndex == DB_COL_OriginalScheduleDate) setOriginalScheduleDate(getS2D(str));
		if (nColIndex == DB_COL_ScheduleDate) setScheduleDate(getS2D(str));
		if (nColIndex == DB_COL_DateShipped) setDateShipped(getS2D(str));
		if (nColIndex == DB_COL_UpdateUserID) setUpdateUserID(str);
		if (nColIndex == DB_COL_UpdateDate) setUpdateDate(getS2D(str));
		if (nColIndex == DB_COL_CurrentTarget) setCurrentTarget(getS2D(str));
		if (nColIndex == DB_COL_TransitTime) setTransitTime(intOrZero(str));
		if (nColIndex == DB_COL_ReleaseNumber) setReleaseNumber(str);
		if (nColIndex == DB_COL_MFGLineNumber) setMFGLineNumber(intOrZero(str));
		if (nColIndex == DB_COL_LineNote) setLineNote(str);
		if (nColIndex == DB_COL_NotifyCustomer) setNotifyCustomer(str);
		if (nColIndex == DB_COL_InMyWarehouse) setInMyWarehouse(str);
		if (nColIndex == DB_COL_DeliveredFromWarehouse) setDeliveredFromWarehouse(str);
		if (nColIndex == DB_COL_TrackingToWarehouse) setTrackingToWarehouse(str);
		if (nColIndex == DB_COL_VendorInvoiceDBID) setVendorInvoiceDBID(str);
		if (nColIndex == DB_COL_VendorInvoiceID) setVendorInvoiceID(intOrZero(str));
		if (nColIndex == DB_COL_VendorInvoiceLineNumber) setVendorInvoiceLineNumber(intOrZero(str));
	}

	/**
	 * Overridable, but set(ResultSet) and insert do not call it; they rely on the fixed DB_COL_
	 * order instead.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The raw comma list is handed to conditionSelectListS and its result is used as returned;
		// the order of the list must match the DB_COL_ constants because rows are read back by
		// position.
		return conditionSelectListS(
		"DBID,SHIPMENTID,LINENUMBER,LINEUID,PARENTLINEUID,PARTNUMBER,DESCRIPTION,QUANTITYSHIPPED,SCAC,FREIGHTTYPE,PRONUMBER,MFGORDER,MFGORDERDATE,MFGWHSEID,DATETYPE,ORIGINALSCHEDULEDATE,SCHEDULEDATE,DATESHIPPED,UPDATEUSERID,UPDATEDATE,CURRENTTARGET,TRANSITTIME,RELEASENUMBER,MFGLINENUMBER,LINENOTE,NOTIFYCUSTOMER,INMYWAREHOUSE,DELIVEREDFROMWAREHOUSE,TRACKINGTOWAREHOUSE,VENDORINVOICEDBID,VENDORINVOICEID,VENDORINVOICELINENUMBER");
	}

	/**
	 * Insert, update and delete call this overridable method, while getAllRowsR and
	 * getMatchingRowsR use getTableNameS directly, so an override here affects only the former
	 * three.
	 */
	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_SHIPMENTLINE";
	}

	/**
	 * Resets every value field for a new row: strings to "", ints to 0, and each of the six date
	 * fields to its own getDBTime(conn) call. It marks the object new, but leaves bDirty and the
	 * three key snapshot fields as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		strDBID = "";
		nShipmentID = 0;
		nLineNumber = 0;
		nLineUID = 0;
		nParentLineUID = 0;
		strPartNumber = "";
		strDescription = "";
		nQuantityShipped = 0;
		strSCAC = "";
		strFreightType = "";
		strProNumber = "";
		strMFGOrder = "";
		dateMFGOrderDate = getDBTime(conn);
		strMFGWHSEID = "";
		nDateType = 0;
		dateOriginalScheduleDate = getDBTime(conn);
		dateScheduleDate = getDBTime(conn);
		dateDateShipped = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		dateCurrentTarget = getDBTime(conn);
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
	 * Blanks only the live key fields and marks the object new. strKeyDBID, nKeyShipmentID and
	 * nKeyLineNumber are not touched, so getWhereFilter still names whatever row was last loaded
	 * or inserted.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strDBID = "";
		nShipmentID = 0;
		nLineNumber = 0;

	}

	/**
	 * Reads the current row by position with the DB_COL_ indices, so res must come from a query
	 * built on getSelectListS, as the results of getAllRowsR and getMatchingRowsR are.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// The flags change before any column is read; if a read throws partway, the object is left
		// partly loaded, with both flags already cleared and the key snapshot not yet refreshed.
		bNew = false;
		bDirty = false;

		strDBID				= res.getString(DB_COL_DBID);
		// rtrim runs only on a non-null value, so a SQL NULL column stays null here rather than
		// becoming the "" that clear uses; the same pattern repeats for every string column below.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);

		// getInt yields 0 for SQL NULL, so a NULL ShipmentID and a stored 0 look the same; every
		// int column read here follows that rule.
		nShipmentID				= res.getInt(DB_COL_ShipmentID);
		nLineNumber				= res.getInt(DB_COL_LineNumber);
		nLineUID				= res.getInt(DB_COL_LineUID);
		nParentLineUID				= res.getInt(DB_COL_ParentLineUID);
		strPartNumber				= res.getString(DB_COL_PartNumber);
		if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);

		strDescription				= res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);

		nQuantityShipped				= res.getInt(DB_COL_QuantityShipped);
		strSCAC				= res.getString(DB_COL_SCAC);
		if (strSCAC != null) strSCAC = StringExtras.rtrim(strSCAC);

		strFreightType				= res.getString(DB_COL_FreightType);
		if (strFreightType != null) strFreightType = StringExtras.rtrim(strFreightType);

		strProNumber				= res.getString(DB_COL_ProNumber);
		if (strProNumber != null) strProNumber = StringExtras.rtrim(strProNumber);

		strMFGOrder				= res.getString(DB_COL_MFGOrder);
		if (strMFGOrder != null) strMFGOrder = StringExtras.rtrim(strMFGOrder);

		// getTimestamp yields null for SQL NULL, and the Timestamp object is stored in the Date
		// field as is.
		dateMFGOrderDate				= res.getTimestamp(DB_COL_MFGOrderDate);
		strMFGWHSEID				= res.getString(DB_COL_MFGWHSEID);
		if (strMFGWHSEID != null) strMFGWHSEID = StringExtras.rtrim(strMFGWHSEID);

		nDateType				= res.getInt(DB_COL_DateType);
		dateOriginalScheduleDate				= res.getTimestamp(DB_COL_OriginalScheduleDate);
		dateScheduleDate				= res.getTimestamp(DB_COL_ScheduleDate);
		dateDateShipped				= res.getTimestamp(DB_COL_DateShipped);
		strUpdateUserID				= res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);

		dateUpdateDate				= res.getTimestamp(DB_COL_UpdateDate);
		dateCurrentTarget				= res.getTimestamp(DB_COL_CurrentTarget);
		nTransitTime				= res.getInt(DB_COL_TransitTime);
		strReleaseNumber				= res.getString(DB_COL_ReleaseNumber);
		if (strReleaseNumber != null) strReleaseNumber = StringExtras.rtrim(strReleaseNumber);

		nMFGLineNumber				= res.getInt(DB_COL_MFGLineNumber);
		strLineNote				= res.getString(DB_COL_LineNote);
		if (strLineNote != null) strLineNote = StringExtras.rtrim(strLineNote);

		strNotifyCustomer				= res.getString(DB_COL_NotifyCustomer);
		if (strNotifyCustomer != null) strNotifyCustomer = StringExtras.rtrim(strNotifyCustomer);

		strInMyWarehouse				= res.getString(DB_COL_InMyWarehouse);
		if (strInMyWarehouse != null) strInMyWarehouse = StringExtras.rtrim(strInMyWarehouse);

		strDeliveredFromWarehouse				= res.getString(DB_COL_DeliveredFromWarehouse);
		if (strDeliveredFromWarehouse != null) strDeliveredFromWarehouse = StringExtras.rtrim(strDeliveredFromWarehouse);

		strTrackingToWarehouse				= res.getString(DB_COL_TrackingToWarehouse);
		if (strTrackingToWarehouse != null) strTrackingToWarehouse = StringExtras.rtrim(strTrackingToWarehouse);

		strVendorInvoiceDBID				= res.getString(DB_COL_VendorInvoiceDBID);
		if (strVendorInvoiceDBID != null) strVendorInvoiceDBID = StringExtras.rtrim(strVendorInvoiceDBID);

		nVendorInvoiceID				= res.getInt(DB_COL_VendorInvoiceID);
		nVendorInvoiceLineNumber				= res.getInt(DB_COL_VendorInvoiceLineNumber);

		// Set the primary key
		strKeyDBID				= strDBID;
		// Taken only after every column has been read successfully, so the snapshot always matches
		// the values just loaded.
		nKeyShipmentID				= nShipmentID;
		nKeyLineNumber				= nLineNumber;
	}

	/**
	 * Copies the 32 value fields from obj, and a null obj throws NullPointerException. This
	 * object's key snapshot and its bNew and bDirty flags are left unchanged, so a following
	 * update still targets this object's own stored row. Date fields are assigned by reference, so
	 * both objects share the same Date instances afterwards.
	 */
	public void copyAll(_CHSC_SHIPMENTLINE obj)
	{
		// Copy all data.
		strDBID				= obj.strDBID;
		nShipmentID				= obj.nShipmentID;
		nLineNumber				= obj.nLineNumber;
		nLineUID				= obj.nLineUID;
		nParentLineUID				= obj.nParentLineUID;
		strPartNumber				= obj.strPartNumber;
		strDescription				= obj.strDescription;
		nQuantityShipped				= obj.nQuantityShipped;
		strSCAC				= obj.strSCAC;
		strFreightType				= obj.strFreightType;
		strProNumber				= obj.strProNumber;
		strMFGOrder				= obj.strMFGOrder;
		dateMFGOrderDate				= obj.dateMFGOrderDate;
		strMFGWHSEID				= obj.strMFGWHSEID;
		nDateType				= obj.nDateType;
		dateOriginalScheduleDate				= obj.dateOriginalScheduleDate;
		dateScheduleDate				= obj.dateScheduleDate;
		dateDateShipped				= obj.dateDateShipped;
		strUpdateUserID				= obj.strUpdateUserID;
		dateUpdateDate				= obj.dateUpdateDate;
		dateCurrentTarget				= obj.dateCurrentTarget;
		nTransitTime				= obj.nTransitTime;
		strReleaseNumber				= obj.strReleaseNumber;
		nMFGLineNumber				= obj.nMFGLineNumber;
		strLineNote				= obj.strLineNote;
		strNotifyCustomer				= obj.strNotifyCustomer;
		strInMyWarehouse				= obj.strInMyWarehouse;
		strDeliveredFromWarehouse				= obj.strDeliveredFromWarehouse;
		strTrackingToWarehouse				= obj.strTrackingToWarehouse;
		strVendorInvoiceDBID				= obj.strVendorInvoiceDBID;
		nVendorInvoiceID				= obj.nVendorInvoiceID;
		nVendorInvoiceLineNumber				= obj.nVendorInvoiceLineNumber;

	}
	
	/**
	 * Runs preInsert, binds all 32 fields, executes, then snapshots the key and clears both flags
	 * before calling postInsert. If preparing or executing throws, the flags and snapshot stay as
	 * they were and postInsert is skipped. Nothing here checks bNew, so the caller chooses between
	 * insert and update.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		// The placeholders are written out by hand: 32 question marks for the 32 listed columns,
		// bound below by DB_COL_ position, so the list order must equal the constant order.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS(
		"DBID,SHIPMENTID,LINENUMBER,LINEUID,PARENTLINEUID,PARTNUMBER,DESCRIPTION,QUANTITYSHIPPED,SCAC,FREIGHTTYPE,PRONUMBER,MFGORDER,MFGORDERDATE,MFGWHSEID,DATETYPE,ORIGINALSCHEDULEDATE,SCHEDULEDATE,DATESHIPPED,UPDATEUSERID,UPDATEDATE,CURRENTTARGET,TRANSITTIME,RELEASENUMBER,MFGLINENUMBER,LINENOTE,NOTIFYCUSTOMER,INMYWAREHOUSE,DELIVEREDFROMWAREHOUSE,TRACKINGTOWAREHOUSE,VENDORINVOICEDBID,VENDORINVOICEID,VENDORINVOICELINENUMBER") + ")" +
		"VALUES(" + 
		"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameter indexes reuse the DB_COL_ constants; for example ShipmentID binds to
			// placeholder 2 because DB_COL_ShipmentID is 2.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ShipmentID, nShipmentID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setInt(DB_COL_QuantityShipped, nQuantityShipped);
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_ProNumber, strProNumber);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			// A null Date binds SQL NULL. Otherwise a new Timestamp with the same millisecond
			// value is bound, which works for both a plain Date and a loaded Timestamp, though
			// nanoseconds below the millisecond are dropped.
			stmt.setTimestamp(DB_COL_MFGOrderDate, (dateMFGOrderDate == null) ? null : new java.sql.Timestamp(dateMFGOrderDate.getTime()));
			stmt.setString(DB_COL_MFGWHSEID, strMFGWHSEID);
			stmt.setInt(DB_COL_DateType, nDateType);
			stmt.setTimestamp(DB_COL_OriginalScheduleDate, (dateOriginalScheduleDate == null) ? null : new java.sql.Timestamp(dateOriginalScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_ScheduleDate, (dateScheduleDate == null) ? null : new java.sql.Timestamp(dateScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_DateShipped, (dateDateShipped == null) ? null : new java.sql.Timestamp(dateDateShipped.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.setTimestamp(DB_COL_CurrentTarget, (dateCurrentTarget == null) ? null : new java.sql.Timestamp(dateCurrentTarget.getTime()));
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

			// Runs inside try-with-resources, so the statement is closed even when execute throws.
			stmt.execute();
		}

		// Set the primary key
		strKeyDBID				= strDBID;
		nKeyShipmentID				= nShipmentID;
		nKeyLineNumber				= nLineNumber;

		// The object isn't dirty anymore
		bDirty = false;
		// The object now counts as stored, and the snapshot above is what update and delete will
		// use to find this row.
		bNew = false;

		// Reached only after a successful execute and after the flags and snapshot have changed.
		postInsert(conn);
	}

	/**
	 * Writes all 32 fields, key columns included, to the row named by the key snapshot. Changing
	 * DBID, ShipmentID or LineNumber through their setters therefore rewrites those columns of the
	 * old row. The snapshot itself is not refreshed here, and bNew is not touched.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// The SET list uses placeholders 1 to 32 in DB_COL_ order. The WHERE text from
		// getWhereFilter inlines its values through quote and has no placeholders, so parameter
		// numbering stays 1..32.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS(
		"DBID=?,SHIPMENTID=?,LINENUMBER=?,LINEUID=?,PARENTLINEUID=?,PARTNUMBER=?,DESCRIPTION=?,QUANTITYSHIPPED=?,SCAC=?,FREIGHTTYPE=?,PRONUMBER=?,MFGORDER=?,MFGORDERDATE=?,MFGWHSEID=?,DATETYPE=?,ORIGINALSCHEDULEDATE=?,SCHEDULEDATE=?,DATESHIPPED=?,UPDATEUSERID=?,UPDATEDATE=?,CURRENTTARGET=?,TRANSITTIME=?,RELEASENUMBER=?,MFGLINENUMBER=?,LINENOTE=?,NOTIFYCUSTOMER=?,INMYWAREHOUSE=?,DELIVEREDFROMWAREHOUSE=?,TRACKINGTOWAREHOUSE=?,VENDORINVOICEDBID=?,VENDORINVOICEID=?,VENDORINVOICELINENUMBER=? ") + getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Same bindings as insert, position for position, including the null-to-SQL-NULL
			// handling of the date fields.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ShipmentID, nShipmentID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setInt(DB_COL_QuantityShipped, nQuantityShipped);
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_ProNumber, strProNumber);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			stmt.setTimestamp(DB_COL_MFGOrderDate, (dateMFGOrderDate == null) ? null : new java.sql.Timestamp(dateMFGOrderDate.getTime()));
			stmt.setString(DB_COL_MFGWHSEID, strMFGWHSEID);
			stmt.setInt(DB_COL_DateType, nDateType);
			stmt.setTimestamp(DB_COL_OriginalScheduleDate, (dateOriginalScheduleDate == null) ? null : new java.sql.Timestamp(dateOriginalScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_ScheduleDate, (dateScheduleDate == null) ? null : new java.sql.Timestamp(dateScheduleDate.getTime()));
			stmt.setTimestamp(DB_COL_DateShipped, (dateDateShipped == null) ? null : new java.sql.Timestamp(dateDateShipped.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.setTimestamp(DB_COL_CurrentTarget, (dateCurrentTarget == null) ? null : new java.sql.Timestamp(dateCurrentTarget.getTime()));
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

			// bDirty is cleared only after execute returns. The affected-row count is not read, so
			// a filter that matches no row still clears the flag. A failure leaves the flag set
			// and skips postUpdate.
			stmt.execute();

			// The object isn't dirty anymore
			bDirty = false;
		}

		postUpdate(conn);
	}	

	/**
	 * Builds the WHERE text from the key snapshot rather than the live fields, with each value
	 * passed through quote(conn, ...) and concatenated into the SQL. The text starts with a space,
	 * for example " WHERE DBID = ... AND ShipmentID = ... AND LineNumber = ...", so it can follow
	 * a table name or SET list directly. On an object never loaded or inserted, strKeyDBID is
	 * still null and both ints are 0.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE ";
		strQuery = strQuery + "DBID = " + quote(conn, strKeyDBID);
		strQuery = strQuery + " AND ShipmentID = " + quote(conn, nKeyShipmentID);
		strQuery = strQuery + " AND LineNumber = " + quote(conn, nKeyLineNumber);

		return strQuery;
	}

	/**
	 * Runs preDelete, removes the row named by the key snapshot, clears bDirty and calls
	 * postDelete. A plain Statement is enough because the filter has no placeholders. bNew, the
	 * field values and the key snapshot are left as they were.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement())
		{
			// The affected-row count is not read, so a filter that matches no row completes
			// without error and postDelete still runs.
			stmt.execute(strQuery);
		}

		// The object isn't dirty anymore
		bDirty = false;

		postDelete(conn);
	}

	/**
	 * Getters return stored values directly: a string getter can return null after loading a SQL
	 * NULL column, while an int getter returns 0 for it.
	 */
	public String getDBID()
	{
		return strDBID;
	}
	
	public int getShipmentID()
	{
		return nShipmentID;
	}
	
	public int getLineNumber()
	{
		return nLineNumber;
	}
	
	public int getLineUID()
	{
		return nLineUID;
	}
	
	public int getParentLineUID()
	{
		return nParentLineUID;
	}
	
	public String getPartNumber()
	{
		return strPartNumber;
	}
	
	public String getDescription()
	{
		return strDescription;
	}
	
	public int getQuantityShipped()
	{
		return nQuantityShipped;
	}
	
	public String getSCAC()
	{
		return strSCAC;
	}
	
	public String getFreightType()
	{
		return strFreightType;
	}
	
	public String getProNumber()
	{
		return strProNumber;
	}
	
	public String getMFGOrder()
	{
		return strMFGOrder;
	}
	
	/**
	 * Returns the stored Date instance itself, so changing it through Date's own setters alters
	 * this object without setting bDirty.
	 */
	public Date getMFGOrderDate()
	{
		return dateMFGOrderDate;
	}
	
	public String getMFGWHSEID()
	{
		return strMFGWHSEID;
	}
	
	public int getDateType()
	{
		return nDateType;
	}
	
	public Date getOriginalScheduleDate()
	{
		return dateOriginalScheduleDate;
	}
	
	public Date getScheduleDate()
	{
		return dateScheduleDate;
	}
	
	public Date getDateShipped()
	{
		return dateDateShipped;
	}
	
	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}
	
	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}
	
	public Date getCurrentTarget()
	{
		return dateCurrentTarget;
	}
	
	public int getTransitTime()
	{
		return nTransitTime;
	}
	
	public String getReleaseNumber()
	{
		return strReleaseNumber;
	}
	
	public int getMFGLineNumber()
	{
		return nMFGLineNumber;
	}
	
	public String getLineNote()
	{
		return strLineNote;
	}
	
	public String getNotifyCustomer()
	{
		return strNotifyCustomer;
	}
	
	public String getInMyWarehouse()
	{
		return strInMyWarehouse;
	}
	
	public String getDeliveredFromWarehouse()
	{
		return strDeliveredFromWarehouse;
	}
	
	public String getTrackingToWarehouse()
	{
		return strTrackingToWarehouse;
	}
	
	public String getVendorInvoiceDBID()
	{
		return strVendorInvoiceDBID;
	}
	
	public int getVendorInvoiceID()
	{
		return nVendorInvoiceID;
	}
	
	public int getVendorInvoiceLineNumber()
	{
		return nVendorInvoiceLineNumber;
	}
	
	
	/**
	 * String setters test with isChange and, only on a change, store what testLenAndSet returns
	 * for this column's width and set bDirty; setting the same value again leaves the flag alone.
	 * Because DBID is a key column, a later update writes the new value into the row still found
	 * by the old snapshot.
	 */
	public void setDBID(String strNewValue)
	{
		if (isChange(this.strDBID, strNewValue))
		{
			this.strDBID = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	/**
	 * Int setters compare with != and set bDirty only when the value differs; ShipmentID, like
	 * LineNumber, is a key column handled as described for setDBID.
	 */
	public void setShipmentID(int nNewValue)
	{
		if (this.nShipmentID != nNewValue)
		{
			this.nShipmentID = nNewValue;
			bDirty = true;
		}
	}
	
	public void setLineNumber(int nNewValue)
	{
		if (this.nLineNumber != nNewValue)
		{
			this.nLineNumber = nNewValue;
			bDirty = true;
		}
	}
	
	public void setLineUID(int nNewValue)
	{
		if (this.nLineUID != nNewValue)
		{
			this.nLineUID = nNewValue;
			bDirty = true;
		}
	}
	
	public void setParentLineUID(int nNewValue)
	{
		if (this.nParentLineUID != nNewValue)
		{
			this.nParentLineUID = nNewValue;
			bDirty = true;
		}
	}
	
	public void setPartNumber(String strNewValue)
	{
		if (isChange(this.strPartNumber, strNewValue))
		{
			this.strPartNumber = testLenAndSet(strNewValue, 256);
			bDirty = true;
		}
	}
	
	/**
	 * Passes -1, the same width getFieldLength reports for Description; setLineNote does likewise.
	 */
	public void setDescription(String strNewValue)
	{
		if (isChange(this.strDescription, strNewValue))
		{
			this.strDescription = testLenAndSet(strNewValue, -1);
			bDirty = true;
		}
	}
	
	public void setQuantityShipped(int nNewValue)
	{
		if (this.nQuantityShipped != nNewValue)
		{
			this.nQuantityShipped = nNewValue;
			bDirty = true;
		}
	}
	
	public void setSCAC(String strNewValue)
	{
		if (isChange(this.strSCAC, strNewValue))
		{
			this.strSCAC = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setFreightType(String strNewValue)
	{
		if (isChange(this.strFreightType, strNewValue))
		{
			this.strFreightType = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setProNumber(String strNewValue)
	{
		if (isChange(this.strProNumber, strNewValue))
		{
			this.strProNumber = testLenAndSet(strNewValue, 128);
			bDirty = true;
		}
	}
	
	public void setMFGOrder(String strNewValue)
	{
		if (isChange(this.strMFGOrder, strNewValue))
		{
			this.strMFGOrder = testLenAndSet(strNewValue, 64);
			bDirty = true;
		}
	}
	
	/**
	 * Date setters store the given reference without a copy and without testLenAndSet, so a null
	 * value passes through isChange and can be stored like any other.
	 */
	public void setMFGOrderDate(Date dateNewValue)
	{
		if (isChange(this.dateMFGOrderDate, dateNewValue))
		{
			this.dateMFGOrderDate = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setMFGWHSEID(String strNewValue)
	{
		if (isChange(this.strMFGWHSEID, strNewValue))
		{
			this.strMFGWHSEID = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setDateType(int nNewValue)
	{
		if (this.nDateType != nNewValue)
		{
			this.nDateType = nNewValue;
			bDirty = true;
		}
	}
	
	public void setOriginalScheduleDate(Date dateNewValue)
	{
		if (isChange(this.dateOriginalScheduleDate, dateNewValue))
		{
			this.dateOriginalScheduleDate = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setScheduleDate(Date dateNewValue)
	{
		if (isChange(this.dateScheduleDate, dateNewValue))
		{
			this.dateScheduleDate = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setDateShipped(Date dateNewValue)
	{
		if (isChange(this.dateDateShipped, dateNewValue))
		{
			this.dateDateShipped = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setUpdateUserID(String strNewValue)
	{
		if (isChange(this.strUpdateUserID, strNewValue))
		{
			this.strUpdateUserID = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setUpdateDate(Date dateNewValue)
	{
		if (isChange(this.dateUpdateDate, dateNewValue))
		{
			this.dateUpdateDate = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setCurrentTarget(Date dateNewValue)
	{
		if (isChange(this.dateCurrentTarget, dateNewValue))
		{
			this.dateCurrentTarget = dateNewValue;
			bDirty = true;
		}
	}
	
	public void setTransitTime(int nNewValue)
	{
		if (this.nTransitTime != nNewValue)
		{
			this.nTransitTime = nNewValue;
			bDirty = true;
		}
	}
	
	public void setReleaseNumber(String strNewValue)
	{
		if (isChange(this.strReleaseNumber, strNewValue))
		{
			this.strReleaseNumber = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setMFGLineNumber(int nNewValue)
	{
		if (this.nMFGLineNumber != nNewValue)
		{
			this.nMFGLineNumber = nNewValue;
			bDirty = true;
		}
	}
	
	public void setLineNote(String strNewValue)
	{
		if (isChange(this.strLineNote, strNewValue))
		{
			this.strLineNote = testLenAndSet(strNewValue, -1);
			bDirty = true;
		}
	}
	
	/**
	 * Width 1, matching getFieldLength; setInMyWarehouse and setDeliveredFromWarehouse use the
	 * same width.
	 */
	public void setNotifyCustomer(String strNewValue)
	{
		if (isChange(this.strNotifyCustomer, strNewValue))
		{
			this.strNotifyCustomer = testLenAndSet(strNewValue, 1);
			bDirty = true;
		}
	}
	
	public void setInMyWarehouse(String strNewValue)
	{
		if (isChange(this.strInMyWarehouse, strNewValue))
		{
			this.strInMyWarehouse = testLenAndSet(strNewValue, 1);
			bDirty = true;
		}
	}
	
	public void setDeliveredFromWarehouse(String strNewValue)
	{
		if (isChange(this.strDeliveredFromWarehouse, strNewValue))
		{
			this.strDeliveredFromWarehouse = testLenAndSet(strNewValue, 1);
			bDirty = true;
		}
	}
	
	public void setTrackingToWarehouse(String strNewValue)
	{
		if (isChange(this.strTrackingToWarehouse, strNewValue))
		{
			// Width 128, the same as ProNumber, matching getFieldLength for TrackingToWarehouse.
			this.strTrackingToWarehouse = testLenAndSet(strNewValue, 128);
			bDirty = true;
		}
	}
	
	public void setVendorInvoiceDBID(String strNewValue)
	{
		if (isChange(this.strVendorInvoiceDBID, strNewValue))
		{
			this.strVendorInvoiceDBID = testLenAndSet(strNewValue, 32);
			bDirty = true;
		}
	}
	
	public void setVendorInvoiceID(int nNewValue)
	{
		if (this.nVendorInvoiceID != nNewValue)
		{
			this.nVendorInvoiceID = nNewValue;
			bDirty = true;
		}
	}
	
	public void setVendorInvoiceLineNumber(int nNewValue)
	{
		if (this.nVendorInvoiceLineNumber != nNewValue)
		{
			this.nVendorInvoiceLineNumber = nNewValue;
			bDirty = true;
		}
	}
	
	/**
	 * Columns come back in getSelectListS order, so each row can be passed to set(ResultSet) or
	 * the ResultSet constructor. The caller owns the returned ResultSet and must close it; that also
	 * closes its Statement (closeOnCompletion).
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Not a try-with-resources block, because the Statement must stay open after this method
		// returns for the ResultSet to be read.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// No WHERE clause, so every row in the table is returned.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// A failed query leaves no ResultSet to trigger closeOnCompletion, so the Statement is
			// closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * A null strDBID drops the DBID condition and matches rows under any DBID. ShipmentID and
	 * LineNumber are always filtered, so passing 0 matches only rows whose value is 0. The caller
	 * closes the ResultSet, which closes its Statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nShipmentID, int nLineNumber) throws SQLException
	{
		// strWhere holds " WHERE " until the first condition is added and " AND " after it, so the
		// DBID condition can be left out without a stray AND. With strDBID null, the query becomes
		// "SELECT ... FROM CHSC_SHIPMENTLINE WHERE  ShipmentID = ... AND  LineNumber = ...".
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			// As in getWhereFilter, the value is inlined into the SQL through quote rather than
			// bound as a parameter.
			strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " ShipmentID = " + quote(conn, nShipmentID);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " LineNumber = " + quote(conn, nLineNumber);
		strWhere = " AND ";

		// Statement lifetime works as in getAllRowsR: it closes with the ResultSet on success and
		// is closed in the catch block on failure.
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
