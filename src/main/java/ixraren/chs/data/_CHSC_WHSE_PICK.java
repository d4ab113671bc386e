/*
 * Maps one row of the CHSC_WHSE_PICK table onto typed fields and writes those fields back through
 * JDBC. The column positions 1 to 34 serve both as ResultSet read indices and as PreparedStatement
 * parameter indices, because the select list, the insert column list and the update SET list all
 * name the columns in the same order. A row enters through set(ResultSet), usually from a result
 * set returned by getAllRowsR or getMatchingRowsR. It is then changed through the typed setters or
 * the string-based set/setByName, which raise bDirty only when a value actually changes, and is
 * persisted by insert, update or delete. Update and delete locate the row through the key snapshot
 * strKeyDBID/nKeyPickID, which only set(ResultSet), insert and update assign, so an object must
 * pass through one of those before update or delete can reach an existing row.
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

public abstract class _CHSC_WHSE_PICK extends DBObject {
	/**
	 * Column positions in the order of the select list. set(ResultSet) reads by these positions,
	 * insert and update bind parameters by them, and get(int)/set(int,String)/getFieldLength(int)
	 * dispatch on them, so inserting or reordering a column means renumbering every following
	 * constant and editing all three column lists to match.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_PickID = 2;
	public static final int DB_COL_NextLineUID = 3;
	public static final int DB_COL_ManufacturerID = 4;
	public static final int DB_COL_ParentType = 5;
	public static final int DB_COL_ParentDBID = 6;
	public static final int DB_COL_ParentID = 7;
	public static final int DB_COL_FreightType = 8;
	public static final int DB_COL_Terms = 9;
	public static final int DB_COL_Allocated = 10;
	public static final int DB_COL_ShipName = 11;
	public static final int DB_COL_ShipCO = 12;
	public static final int DB_COL_ShipLine1 = 13;
	public static final int DB_COL_ShipLine2 = 14;
	public static final int DB_COL_ShipCity = 15;
	public static final int DB_COL_ShipState = 16;
	public static final int DB_COL_ShipZip = 17;
	public static final int DB_COL_ShipCounty = 18;
	public static final int DB_COL_ShipCountry = 19;
	public static final int DB_COL_ShipMark = 20;
	public static final int DB_COL_ShipCallAhead = 21;
	public static final int DB_COL_TrackingNumber = 22;
	public static final int DB_COL_SCAC = 23;
	public static final int DB_COL_ShippingCharges = 24;
	public static final int DB_COL_ProNumber = 25;
	public static final int DB_COL_SONumber = 26;
	public static final int DB_COL_RelatedOrder = 27;
	public static final int DB_COL_Notes = 28;
	public static final int DB_COL_Status = 29;
	public static final int DB_COL_CreateUserID = 30;
	public static final int DB_COL_CreateDate = 31;
	public static final int DB_COL_UpdateUserID = 32;
	public static final int DB_COL_UpdateDate = 33;
	public static final int DB_COL_DateShipped = 34;
	
	/**
	 * Key snapshot of DBID and PickID as last read, inserted or updated. getWhereFilter uses these two
	 * fields, so update and delete address the row by these values, not by strDBID/nPickID. In
	 * this class they are assigned only in set(ResultSet), insert and update.
	 */
	protected String strKeyDBID;
	protected int nKeyPickID;
	/**
	 * Live column values. Strings start as "" after clear but can be null after set(ResultSet)
	 * when the column is SQL NULL, and the same holds for the Date fields and bdShippingCharges.
	 */
	protected String strDBID;
	protected int nPickID;
	protected int nNextLineUID;
	protected String strManufacturerID;
	protected int nParentType;
	protected String strParentDBID;
	protected int nParentID;
	protected String strFreightType;
	protected String strTerms;
	protected String strAllocated;
	protected String strShipName;
	protected String strShipCO;
	protected String strShipLine1;
	protected String strShipLine2;
	protected String strShipCity;
	protected String strShipState;
	protected String strShipZip;
	protected String strShipCounty;
	protected String strShipCountry;
	protected String strShipMark;
	protected String strShipCallAhead;
	protected String strTrackingNumber;
	protected String strSCAC;
	protected BigDecimal bdShippingCharges;
	protected String strProNumber;
	protected String strSONumber;
	protected String strRelatedOrder;
	protected String strNotes;
	protected int nStatus;
	protected String strCreateUserID;
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	protected Date dateDateShipped;
	
	/**
	 * Builds the object straight from the current row of res, so res must already be positioned on
	 * a row whose columns follow getSelectListS order.
	 */
	public _CHSC_WHSE_PICK(ResultSet res) throws SQLException {
			set(res);
	}
	
	/**
	 * A new, unsaved object: clear fills defaults and clearKeys resets the live keys. Neither
	 * assigns the key snapshot, so strKeyDBID stays null and nKeyPickID stays 0 until insert gives
	 * them values.
	 */
	public _CHSC_WHSE_PICK() throws SQLException {
			clear(null);
			clearKeys(null);
	}

	/**
	 * Looks a column up by name, ignoring case, and returns its value as text. For example
	 * "pickid" with nPickID 7 gives "7". An unknown name returns null, and a null strCol throws
	 * NullPointerException at the first compareToIgnoreCase call. Fields are read directly, so
	 * overridden getters are bypassed here, unlike in get(int).
	 */
	public String get(String strCol) {
		if(strCol.compareToIgnoreCase("DBID")==0) return(strDBID);
		if(strCol.compareToIgnoreCase("PickID")==0) return(""+nPickID);
		if(strCol.compareToIgnoreCase("NextLineUID")==0) return(""+nNextLineUID);
		if(strCol.compareToIgnoreCase("ManufacturerID")==0) return(strManufacturerID);
		if(strCol.compareToIgnoreCase("ParentType")==0) return(""+nParentType);
		if(strCol.compareToIgnoreCase("ParentDBID")==0) return(strParentDBID);
		if(strCol.compareToIgnoreCase("ParentID")==0) return(""+nParentID);
		if(strCol.compareToIgnoreCase("FreightType")==0) return(strFreightType);
		if(strCol.compareToIgnoreCase("Terms")==0) return(strTerms);
		if(strCol.compareToIgnoreCase("Allocated")==0) return(strAllocated);
		if(strCol.compareToIgnoreCase("ShipName")==0) return(strShipName);
		if(strCol.compareToIgnoreCase("ShipCO")==0) return(strShipCO);
		if(strCol.compareToIgnoreCase("ShipLine1")==0) return(strShipLine1);
		if(strCol.compareToIgnoreCase("ShipLine2")==0) return(strShipLine2);
		if(strCol.compareToIgnoreCase("ShipCity")==0) return(strShipCity);
		if(strCol.compareToIgnoreCase("ShipState")==0) return(strShipState);
		if(strCol.compareToIgnoreCase("ShipZip")==0) return(strShipZip);
		if(strCol.compareToIgnoreCase("ShipCounty")==0) return(strShipCounty);
		if(strCol.compareToIgnoreCase("ShipCountry")==0) return(strShipCountry);
		if(strCol.compareToIgnoreCase("ShipMark")==0) return(strShipMark);
		if(strCol.compareToIgnoreCase("ShipCallAhead")==0) return(strShipCallAhead);
		if(strCol.compareToIgnoreCase("TrackingNumber")==0) return(strTrackingNumber);
		if(strCol.compareToIgnoreCase("SCAC")==0) return(strSCAC);
		// ShippingCharges can be null after reading a NULL column, so it is checked before
		// toString is called.
		if(strCol.compareToIgnoreCase("ShippingCharges")==0) return(bdShippingCharges==null?null:bdShippingCharges.toString());
		if(strCol.compareToIgnoreCase("ProNumber")==0) return(strProNumber);
		if(strCol.compareToIgnoreCase("SONumber")==0) return(strSONumber);
		if(strCol.compareToIgnoreCase("RelatedOrder")==0) return(strRelatedOrder);
		if(strCol.compareToIgnoreCase("Notes")==0) return(strNotes);
		if(strCol.compareToIgnoreCase("Status")==0) return(""+nStatus);
		if(strCol.compareToIgnoreCase("CreateUserID")==0) return(strCreateUserID);
		// Date columns are formatted through getD2S, so the text form depends on that inherited
		// helper rather than on Date.toString.
		if(strCol.compareToIgnoreCase("CreateDate")==0) return(getD2S(dateCreateDate));
		if(strCol.compareToIgnoreCase("UpdateUserID")==0) return(strUpdateUserID);
		if(strCol.compareToIgnoreCase("UpdateDate")==0) return(getD2S(dateUpdateDate));
		if(strCol.compareToIgnoreCase("DateShipped")==0) return(getD2S(dateDateShipped));
		return(null);
	}
	
	/**
	 * Every test runs because there is no early return, but the names are distinct, so at most one
	 * setter fires. An unrecognised name changes nothing and reports nothing. Values go through
	 * the same setters as typed code, so bDirty and the length checks apply here too.
	 */
	public void setByName(String strCol, String strVal) {
		if(strCol.compareToIgnoreCase("DBID")==0) setDBID(strVal);
		// Numeric columns are converted from text with intOrZero and bdOrZero, and date columns
		// with getS2D, before the typed setter sees them.
		if(strCol.compareToIgnoreCase("PickID")==0) setPickID(intOrZero(strVal));
		if(strCol.compareToIgnoreCase("NextLineUID")==0) setNextLineUID(intOrZero(strVal));
		if(strCol.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(strVal);
		if(strCol.compareToIgnoreCase("ParentType")==0) setParentType(intOrZero(strVal));
		if(strCol.compareToIgnoreCase("ParentDBID")==0) setParentDBID(strVal);
		if(strCol.compareToIgnoreCase("ParentID")==0) setParentID(intOrZero(strVal));
		if(strCol.compareToIgnoreCase("FreightType")==0) setFreightType(strVal);
		if(strCol.compareToIgnoreCase("Terms")==0) setTerms(strVal);
		if(strCol.compareToIgnoreCase("Allocated")==0) setAllocated(strVal);
		if(strCol.compareToIgnoreCase("ShipName")==0) setShipName(strVal);
		if(strCol.compareToIgnoreCase("ShipCO")==0) setShipCO(strVal);
		if(strCol.compareToIgnoreCase("ShipLine1")==0) setShipLine1(strVal);
		if(strCol.compareToIgnoreCase("ShipLine2")==0) setShipLine2(strVal);
		if(strCol.compareToIgnoreCase("ShipCity")==0) setShipCity(strVal);
		if(strCol.compareToIgnoreCase("ShipState")==0) setShipState(strVal);
		if(strCol.compareToIgnoreCase("ShipZip")==0) setShipZip(strVal);
		if(strCol.compareToIgnoreCase("ShipCounty")==0) setShipCounty(strVal);
		if(strCol.compareToIgnoreCase("ShipCountry")==0) setShipCountry(strVal);
		if(strCol.compareToIgnoreCase("ShipMark")==0) setShipMark(strVal);
		if(strCol.compareToIgnoreCase("ShipCallAhead")==0) setShipCallAhead(strVal);
		if(strCol.compareToIgnoreCase("TrackingNumber")==0) setTrackingNumber(strVal);
		if(strCol.compareToIgnoreCase("SCAC")==0) setSCAC(strVal);
		if(strCol.compareToIgnoreCase("ShippingCharges")==0) setShippingCharges(bdOrZero(strVal));
		if(strCol.compareToIgnoreCase("ProNumber")==0) setProNumber(strVal);
		if(strCol.compareToIgnoreCase("SONumber")==0) setSONumber(strVal);
		if(strCol.compareToIgnoreCase("RelatedOrder")==0) setRelatedOrder(strVal);
		if(strCol.compareToIgnoreCase("Notes")==0) setNotes(strVal);
		if(strCol.compareToIgnoreCase("Status")==0) setStatus(intOrZero(strVal));
		if(strCol.compareToIgnoreCase("CreateUserID")==0) setCreateUserID(strVal);
		if(strCol.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(strVal));
		if(strCol.compareToIgnoreCase("UpdateUserID")==0) setUpdateUserID(strVal);
		if(strCol.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(strVal));
		if(strCol.compareToIgnoreCase("DateShipped")==0) setDateShipped(getS2D(strVal));
	}
	
	/**
	 * Same mapping as get(String), but keyed by DB_COL_ position and reading through the getters,
	 * so a subclass that overrides a getter also changes what this returns. A position outside 1
	 * to 34 returns null.
	 */
	public String get(int nCol) {
		if(nCol==DB_COL_DBID) return(getDBID());
		if(nCol==DB_COL_PickID) return(""+getPickID());
		if(nCol==DB_COL_NextLineUID) return(""+getNextLineUID());
		if(nCol==DB_COL_ManufacturerID) return(getManufacturerID());
		if(nCol==DB_COL_ParentType) return(""+getParentType());
		if(nCol==DB_COL_ParentDBID) return(getParentDBID());
		if(nCol==DB_COL_ParentID) return(""+getParentID());
		if(nCol==DB_COL_FreightType) return(getFreightType());
		if(nCol==DB_COL_Terms) return(getTerms());
		if(nCol==DB_COL_Allocated) return(getAllocated());
		if(nCol==DB_COL_ShipName) return(getShipName());
		if(nCol==DB_COL_ShipCO) return(getShipCO());
		if(nCol==DB_COL_ShipLine1) return(getShipLine1());
		if(nCol==DB_COL_ShipLine2) return(getShipLine2());
		if(nCol==DB_COL_ShipCity) return(getShipCity());
		if(nCol==DB_COL_ShipState) return(getShipState());
		if(nCol==DB_COL_ShipZip) return(getShipZip());
		if(nCol==DB_COL_ShipCounty) return(getShipCounty());
		if(nCol==DB_COL_ShipCountry) return(getShipCountry());
		if(nCol==DB_COL_ShipMark) return(getShipMark());
		if(nCol==DB_COL_ShipCallAhead) return(getShipCallAhead());
		if(nCol==DB_COL_TrackingNumber) return(getTrackingNumber());
		if(nCol==DB_COL_SCAC) return(getSCAC());
		// The getter can return null after a NULL column, hence the guard before toString.
		if(nCol==DB_COL_ShippingCharges) return(getShippingCharges()==null?null:getShippingCharges().toString());
		if(nCol==DB_COL_ProNumber) return(getProNumber());
		if(nCol==DB_COL_SONumber) return(getSONumber());
		if(nCol==DB_COL_RelatedOrder) return(getRelatedOrder());
		if(nCol==DB_COL_Notes) return(getNotes());
		if(nCol==DB_COL_Status) return(""+getStatus());
		if(nCol==DB_COL_CreateUserID) return(getCreateUserID());
		if(nCol==DB_COL_CreateDate) return(getD2S(getCreateDate()));
		if(nCol==DB_COL_UpdateUserID) return(getUpdateUserID());
		if(nCol==DB_COL_UpdateDate) return(getD2S(getUpdateDate()));
		if(nCol==DB_COL_DateShipped) return(getD2S(getDateShipped()));
		return(null);
	}
	
	/**
	 * Reports the length limit used for each column. The string limits are the same numbers the
	 * setters pass to testLenAndSet, and ShippingCharges reports 12, the precision passed to
	 * doBDRounding. The value -1 is returned for the integer, date and Notes columns and also for
	 * any unknown position, so callers cannot tell "no limit" from "no such column".
	 */
	public int getFieldLength(int nCol) {
		if(nCol==DB_COL_DBID) return(32);
		if(nCol==DB_COL_PickID) return(-1);
		if(nCol==DB_COL_NextLineUID) return(-1);
		if(nCol==DB_COL_ManufacturerID) return(32);
		if(nCol==DB_COL_ParentType) return(-1);
		if(nCol==DB_COL_ParentDBID) return(32);
		if(nCol==DB_COL_ParentID) return(-1);
		if(nCol==DB_COL_FreightType) return(32);
		if(nCol==DB_COL_Terms) return(32);
		if(nCol==DB_COL_Allocated) return(1);
		if(nCol==DB_COL_ShipName) return(255);
		if(nCol==DB_COL_ShipCO) return(255);
		if(nCol==DB_COL_ShipLine1) return(255);
		if(nCol==DB_COL_ShipLine2) return(255);
		if(nCol==DB_COL_ShipCity) return(64);
		if(nCol==DB_COL_ShipState) return(2);
		if(nCol==DB_COL_ShipZip) return(10);
		if(nCol==DB_COL_ShipCounty) return(32);
		if(nCol==DB_COL_ShipCountry) return(3);
		if(nCol==DB_COL_ShipMark) return(255);
		if(nCol==DB_COL_ShipCallAhead) return(255);
		if(nCol==DB_COL_TrackingNumber) return(64);
		if(nCol==DB_COL_SCAC) return(32);
		// Matches the 12 in doBDRounding("ShippingCharges", ..., 12, 4) used by insert and update.
		if(nCol==DB_COL_ShippingCharges) return(12);
		if(nCol==DB_COL_ProNumber) return(64);
		if(nCol==DB_COL_SONumber) return(32);
		if(nCol==DB_COL_RelatedOrder) return(64);
		if(nCol==DB_COL_Notes) return(-1);
		if(nCol==DB_COL_Status) return(-1);
		if(nCol==DB_COL_CreateUserID) return(32);
		if(nCol==DB_COL_CreateDate) return(-1);
		if(nCol==DB_COL_UpdateUserID) return(32);
		if(nCol==DB_COL_UpdateDate) return(-1);
		if(nCol==DB_COL_DateShipped) return(-1);
		return(-1);
	}
	
	/**
	 * Name-keyed twin of getFieldLength(int) with identical numbers. The two must be edited
	 * together, along with the setter limits.
	 */
	public int getFieldLength(String strCol) {
		if(strCol.compareToIgnoreCase("DBID")==0) return(32);
		if(strCol.compareToIgnoreCase("PickID")==0) return(-1);
		if(strCol.compareToIgnoreCase("NextLineUID")==0) return(-1);
		if(strCol.compareToIgnoreCase("ManufacturerID")==0) return(32);
		if(strCol.compareToIgnoreCase("ParentType")==0) return(-1);
		if(strCol.compareToIgnoreCase("ParentDBID")==0) return(32);
		if(strCol.compareToIgnoreCase("ParentID")==0) return(-1);
		if(strCol.compareToIgnoreCase("FreightType")==0) return(32);
		if(strCol.compareToIgnoreCase("Terms")==0) return(32);
		if(strCol.compareToIgnoreCase("Allocated")==0) return(1);
		if(strCol.compareToIgnoreCase("ShipName")==0) return(255);
		if(strCol.compareToIgnoreCase("ShipCO")==0) return(255);
		if(strCol.compareToIgnoreCase("ShipLine1")==0) return(255);
		if(strCol.compareToIgnoreCase("ShipLine2")==0) return(255);
		if(strCol.compareToIgnoreCase("ShipCity")==0) return(64);
		if(strCol.compareToIgnoreCase("ShipState")==0) return(2);
		if(strCol.compareToIgnoreCase("ShipZip")==0) return(10);
		if(strCol.compareToIgnoreCase("ShipCounty")==0) return(32);
		if(strCol.compareToIgnoreCase("ShipCountry")==0) return(3);
		if(strCol.compareToIgnoreCase("ShipMark")==0) return(255);
		if(strCol.compareToIgnoreCase("ShipCallAhead")==0) return(255);
		if(strCol.compareToIgnoreCase("TrackingNumber")==0) return(64);
		if(strCol.compareToIgnoreCase("SCAC")==0) return(32);
		if(strCol.compareToIgnoreCase("ShippingCharges")==0) return(12);
		if(strCol.compareToIgnoreCase("ProNumber")==0) return(64);
		if(strCol.compareToIgnoreCase("SONumber")==0) return(32);
		if(strCol.compareToIgnoreCase("RelatedOrder")==0) return(64);
		if(strCol.compareToIgnoreCase("Notes")==0) return(-1);
		if(strCol.compareToIgnoreCase("Status")==0) return(-1);
		if(strCol.compareToIgnoreCase("CreateUserID")==0) return(32);
		if(strCol.compareToIgnoreCase("CreateDate")==0) return(-1);
		if(strCol.compareToIgnoreCase("UpdateUserID")==0) return(32);
		if(strCol.compareToIgnoreCase("UpdateDate")==0) return(-1);
		if(strCol.compareToIgnoreCase("DateShipped")==0) return(-1);
		return(-1);
	}
	
	/**
	 * Position-keyed twin of setByName. A position outside 1 to 34 is ignored silently.
	 */
	public void set(int nCol, String strVal) {
		if(nCol==DB_COL_DBID) setDBID(strVal);
		if(nCol==DB_COL_PickID) setPickID(intOrZero(strVal));
		if(nCol==DB_COL_NextLineUID) setNextLineUID(intOrZero(strVal));
		if(nCol==DB_COL_ManufacturerID) setManufacturerID(strVal);
		if(nCol==DB_COL_ParentType) setParentType(intOrZero(strVal));
		if(nCol==DB_COL_ParentDBID) setParentDBID(strVal);
		if(nCol==DB_COL_ParentID) setParentID(intOrZero(strVal));
		if(nCol==DB_COL_FreightType) setFreightType(strVal);
		if(nCol==DB_COL_Terms) setTerms(strVal);
		if(nCol==DB_COL_Allocated) setAllocated(strVal);
		if(nCol==DB_COL_ShipName) setShipName(strVal);
		if(nCol==DB_COL_ShipCO) setShipCO(strVal);
		if(nCol==DB_COL_ShipLine1) setShipLine1(strVal);
		if(nCol==DB_COL_ShipLine2) setShipLine2(strVal);
		if(nCol==DB_COL_ShipCity) setShipCity(strVal);
		if(nCol==DB_COL_ShipState) setShipState(strVal);
		if(nCol==DB_COL_ShipZip) setShipZip(strVal);
		if(nCol==DB_COL_ShipCounty) setShipCounty(strVal);
		if(nCol==DB_COL_ShipCountry) setShipCountry(strVal);
		if(nCol==DB_COL_ShipMark) setShipMark(strVal);
		if(nCol==DB_COL_ShipCallAhead) setShipCallAhead(strVal);
		if(nCol==DB_COL_TrackingNumber) setTrackingNumber(strVal);
		if(nCol==DB_COL_SCAC) setSCAC(strVal);
		if(nCol==DB_COL_ShippingCharges) setShippingCharges(bdOrZero(strVal));
		if(nCol==DB_COL_ProNumber) setProNumber(strVal);
		if(nCol==DB_COL_SONumber) setSONumber(strVal);
		if(nCol==DB_COL_RelatedOrder) setRelatedOrder(strVal);
		if(nCol==DB_COL_Notes) setNotes(strVal);
		if(nCol==DB_COL_Status) setStatus(intOrZero(strVal));
		if(nCol==DB_COL_CreateUserID) setCreateUserID(strVal);
		if(nCol==DB_COL_CreateDate) setCreateDate(getS2D(strVal));
		if(nCol==DB_COL_UpdateUserID) setUpdateUserID(strVal);
		if(nCol==DB_COL_UpdateDate) setUpdateDate(getS2D(strVal));
		if(nCol==DB_COL_DateShipped) setDateShipped(getS2D(strVal));
	}
	
	/**
	 * Instance access to the static list, so code holding only an object reference gets the same
	 * column order.
	 */
	public String getSelectList() {
		return(getSelectListS());
	}
	
	/**
	 * The order of this list is what makes DB_COL_ positions valid for reading, because
	 * set(ResultSet) reads by index, not by name.
	 */
	public static String getSelectListS() {
		return(conditionSelectListS("DBID,PICKID,NEXTLINEUID,MANUFACTURERID,PARENTTYPE,PARENTDBID,PARENTID,FREIGHTTYPE,TERMS,ALLOCATED,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,TRACKINGNUMBER,SCAC,SHIPPINGCHARGES,PRONUMBER,SONUMBER,RELATEDORDER,NOTES,STATUS,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DATESHIPPED"));
	}
	
	public String getTableName() {
		return("CHSC_WHSE_PICK");
	}

	public static String getTableNameS() {
		return("CHSC_WHSE_PICK");
	}

	/**
	 * Resets every column field to its default and marks the object new. bDirty and the key
	 * snapshot are left as they were, so calling this on a loaded object and then update would
	 * still target the loaded row.
	 */
	public void clear(Connection dbc) throws SQLException {
		bNew = true;
		strDBID = "";
		nPickID = 0;
		nNextLineUID = 0;
		strManufacturerID = "";
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		strFreightType = "";
		strTerms = "";
		strAllocated = "";
		strShipName = "";
		strShipCO = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipCity = "";
		strShipState = "";
		strShipZip = "";
		strShipCounty = "";
		strShipCountry = "";
		strShipMark = "";
		strShipCallAhead = "";
		strTrackingNumber = "";
		strSCAC = "";
		// Defaults to ZERO rather than null, so get and the insert binding start from a number.
		bdShippingCharges = BigDecimal.ZERO;
		strProNumber = "";
		strSONumber = "";
		strRelatedOrder = "";
		strNotes = "";
		nStatus = 0;
		strCreateUserID = "";
		// Each of the three date columns gets its own getDBTime(dbc) call. The constructor passes
		// a null connection here.
		dateCreateDate = getDBTime(dbc);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(dbc);
		dateDateShipped = getDBTime(dbc);
	}

	/**
	 * Resets only the live key fields and the new flag. The other columns, bDirty and the key
	 * snapshot are untouched.
	 */
	public void clearKeys(Connection dbc) throws SQLException {
		bNew = true;
		strDBID = "";
		nPickID = 0;
	}

	/**
	 * Loads the current row of res and marks the object as persisted and unchanged. Fields are
	 * written directly instead of through the setters, so no length checks run and bDirty is not
	 * raised.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Only trailing blanks are removed, so fixed-width CHAR padding disappears while leading
		// spaces stay. The null check is needed because getString returns null for SQL NULL.
		if(strDBID!=null) strDBID=StringExtras.rtrim(strDBID);
		// JDBC getInt returns 0 for SQL NULL, so a NULL integer column cannot be told apart from 0
		// once loaded.
		nPickID = res.getInt(DB_COL_PickID);
		nNextLineUID = res.getInt(DB_COL_NextLineUID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if(strManufacturerID!=null) strManufacturerID=StringExtras.rtrim(strManufacturerID);
		nParentType = res.getInt(DB_COL_ParentType);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if(strParentDBID!=null) strParentDBID=StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(DB_COL_ParentID);
		strFreightType = res.getString(DB_COL_FreightType);
		if(strFreightType!=null) strFreightType=StringExtras.rtrim(strFreightType);
		strTerms = res.getString(DB_COL_Terms);
		if(strTerms!=null) strTerms=StringExtras.rtrim(strTerms);
		strAllocated = res.getString(DB_COL_Allocated);
		if(strAllocated!=null) strAllocated=StringExtras.rtrim(strAllocated);
		strShipName = res.getString(DB_COL_ShipName);
		if(strShipName!=null) strShipName=StringExtras.rtrim(strShipName);
		strShipCO = res.getString(DB_COL_ShipCO);
		if(strShipCO!=null) strShipCO=StringExtras.rtrim(strShipCO);
		strShipLine1 = res.getString(DB_COL_ShipLine1);
		if(strShipLine1!=null) strShipLine1=StringExtras.rtrim(strShipLine1);
		strShipLine2 = res.getString(DB_COL_ShipLine2);
		if(strShipLine2!=null) strShipLine2=StringExtras.rtrim(strShipLine2);
		strShipCity = res.getString(DB_COL_ShipCity);
		if(strShipCity!=null) strShipCity=StringExtras.rtrim(strShipCity);
		strShipState = res.getString(DB_COL_ShipState);
		if(strShipState!=null) strShipState=StringExtras.rtrim(strShipState);
		strShipZip = res.getString(DB_COL_ShipZip);
		if(strShipZip!=null) strShipZip=StringExtras.rtrim(strShipZip);
		strShipCounty = res.getString(DB_COL_ShipCounty);
		if(strShipCounty!=null) strShipCounty=StringExtras.rtrim(strShipCounty);
		strShipCountry = res.getString(DB_COL_ShipCountry);
		if(strShipCountry!=null) strShipCountry=StringExtras.rtrim(strShipCountry);
		strShipMark = res.getString(DB_COL_ShipMark);
		if(strShipMark!=null) strShipMark=StringExtras.rtrim(strShipMark);
		strShipCallAhead = res.getString(DB_COL_ShipCallAhead);
		if(strShipCallAhead!=null) strShipCallAhead=StringExtras.rtrim(strShipCallAhead);
		strTrackingNumber = res.getString(DB_COL_TrackingNumber);
		if(strTrackingNumber!=null) strTrackingNumber=StringExtras.rtrim(strTrackingNumber);
		strSCAC = res.getString(DB_COL_SCAC);
		if(strSCAC!=null) strSCAC=StringExtras.rtrim(strSCAC);
		// No rtrim or default here, so a NULL column leaves bdShippingCharges null rather than
		// ZERO.
		bdShippingCharges = res.getBigDecimal(DB_COL_ShippingCharges);
		strProNumber = res.getString(DB_COL_ProNumber);
		if(strProNumber!=null) strProNumber=StringExtras.rtrim(strProNumber);
		strSONumber = res.getString(DB_COL_SONumber);
		if(strSONumber!=null) strSONumber=StringExtras.rtrim(strSONumber);
		strRelatedOrder = res.getString(DB_COL_RelatedOrder);
		if(strRelatedOrder!=null) strRelatedOrder=StringExtras.rtrim(strRelatedOrder);
		strNotes = res.getString(DB_COL_Notes);
		if(strNotes!=null) strNotes=StringExtras.rtrim(strNotes);
		nStatus = res.getInt(DB_COL_Status);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if(strCreateUserID!=null) strCreateUserID=StringExtras.rtrim(strCreateUserID);
		// getTimestamp returns a Timestamp, which is a Date subclass, and null for SQL NULL.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if(strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		dateDateShipped = res.getTimestamp(DB_COL_DateShipped);
		// The snapshot is taken after trimming, so the WHERE clause later compares against the
		// trimmed DBID.
		strKeyDBID = strDBID;
		nKeyPickID = nPickID;
	}

	/**
	 * Copies the 34 column fields from val. The key snapshot, bNew and bDirty are not copied, so a
	 * later update still addresses the row this object was loaded from, not the row val came from.
	 * Date and BigDecimal fields are assigned by reference, so mutating a shared Date through one
	 * object is visible through the other.
	 */
	public void copyAll(_CHSC_WHSE_PICK val) {
		strDBID = val.strDBID;
		nPickID = val.nPickID;
		nNextLineUID = val.nNextLineUID;
		strManufacturerID = val.strManufacturerID;
		nParentType = val.nParentType;
		strParentDBID = val.strParentDBID;
		nParentID = val.nParentID;
		strFreightType = val.strFreightType;
		strTerms = val.strTerms;
		strAllocated = val.strAllocated;
		strShipName = val.strShipName;
		strShipCO = val.strShipCO;
		strShipLine1 = val.strShipLine1;
		strShipLine2 = val.strShipLine2;
		strShipCity = val.strShipCity;
		strShipState = val.strShipState;
		strShipZip = val.strShipZip;
		strShipCounty = val.strShipCounty;
		strShipCountry = val.strShipCountry;
		strShipMark = val.strShipMark;
		strShipCallAhead = val.strShipCallAhead;
		strTrackingNumber = val.strTrackingNumber;
		strSCAC = val.strSCAC;
		// Reference copy; BigDecimal is immutable, so sharing it is harmless.
		bdShippingCharges = val.bdShippingCharges;
		strProNumber = val.strProNumber;
		strSONumber = val.strSONumber;
		strRelatedOrder = val.strRelatedOrder;
		strNotes = val.strNotes;
		nStatus = val.nStatus;
		strCreateUserID = val.strCreateUserID;
		// The same Date instance is now held by both objects.
		dateCreateDate = val.dateCreateDate;
		strUpdateUserID = val.strUpdateUserID;
		dateUpdateDate = val.dateUpdateDate;
		dateDateShipped = val.dateDateShipped;
	}

	/**
	 * Writes all 34 columns as a new row, then records the written keys as the snapshot and marks
	 * the object persisted and clean. preInsert runs before the query is built, so changes it
	 * makes to the fields are included in the insert.
	 */
	public void insert(Connection dbc) throws SQLException {
		preInsert(dbc);
		// The placeholder count must equal the number of listed columns (34), and the column order
		// must match the DB_COL_ indices used for binding.
		String strQuery = "INSERT INTO "+getTableName()+"("+
			conditionSelectListS("DBID,PICKID,NEXTLINEUID,MANUFACTURERID,PARENTTYPE,PARENTDBID,PARENTID,FREIGHTTYPE,TERMS,ALLOCATED,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,TRACKINGNUMBER,SCAC,SHIPPINGCHARGES,PRONUMBER,SONUMBER,RELATEDORDER,NOTES,STATUS,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DATESHIPPED")+")VALUES("+
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Try-with-resources closes the statement even when execute throws. In that case the lines
		// after the block never run, so the snapshot, flags and postInsert stay untouched.
		try(PreparedStatement stmt=dbc.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_PickID,nPickID);
			stmt.setInt(DB_COL_NextLineUID,nNextLineUID);
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
			stmt.setInt(DB_COL_ParentType,nParentType);
			stmt.setString(DB_COL_ParentDBID,strParentDBID);
			stmt.setInt(DB_COL_ParentID,nParentID);
			stmt.setString(DB_COL_FreightType,strFreightType);
			stmt.setString(DB_COL_Terms,strTerms);
			stmt.setString(DB_COL_Allocated,strAllocated);
			stmt.setString(DB_COL_ShipName,strShipName);
			stmt.setString(DB_COL_ShipCO,strShipCO);
			stmt.setString(DB_COL_ShipLine1,strShipLine1);
			stmt.setString(DB_COL_ShipLine2,strShipLine2);
			stmt.setString(DB_COL_ShipCity,strShipCity);
			stmt.setString(DB_COL_ShipState,strShipState);
			stmt.setString(DB_COL_ShipZip,strShipZip);
			stmt.setString(DB_COL_ShipCounty,strShipCounty);
			stmt.setString(DB_COL_ShipCountry,strShipCountry);
			stmt.setString(DB_COL_ShipMark,strShipMark);
			stmt.setString(DB_COL_ShipCallAhead,strShipCallAhead);
			stmt.setString(DB_COL_TrackingNumber,strTrackingNumber);
			stmt.setString(DB_COL_SCAC,strSCAC);
			// The value is bound after doBDRounding with precision 12 and scale 4. The field
			// itself is not changed, so the object may hold more decimal places than the row it
			// wrote.
			stmt.setBigDecimal(DB_COL_ShippingCharges,doBDRounding("ShippingCharges",bdShippingCharges,12,4));
			stmt.setString(DB_COL_ProNumber,strProNumber);
			stmt.setString(DB_COL_SONumber,strSONumber);
			stmt.setString(DB_COL_RelatedOrder,strRelatedOrder);
			stmt.setString(DB_COL_Notes,strNotes);
			stmt.setInt(DB_COL_Status,nStatus);
			stmt.setString(DB_COL_CreateUserID,strCreateUserID);
			// Dates are converted to Timestamp through getTime(); a null date binds SQL NULL.
			stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime())));
			stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime())));
			stmt.setTimestamp(DB_COL_DateShipped,(dateDateShipped==null?null:new Timestamp(dateDateShipped.getTime())));
			stmt.execute();
		}
		// The snapshot is taken only after a successful execute, so later update and delete calls
		// address the row just written.
		strKeyDBID = strDBID;
		nKeyPickID = nPickID;
		bDirty = false;
		bNew = false;
		postInsert(dbc);
	}

	/**
	 * Rewrites every column of the row selected by the key snapshot, including the key columns
	 * themselves, whether or not bDirty is set. bNew is not changed here.
	 */
	public void update(Connection dbc) throws SQLException {
		preUpdate(dbc);
		// Changing DBID or PickID before update writes the new key values into the row found by
		// the old keys. The key snapshot is then moved to the new keys, so a later update or delete
		// addresses the same row.
		String strQuery = "UPDATE "+getTableName()+" SET "+
			conditionSelectListS("DBID=?,PICKID=?,NEXTLINEUID=?,MANUFACTURERID=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,FREIGHTTYPE=?,TERMS=?,ALLOCATED=?,SHIPNAME=?,SHIPCO=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,SHIPMARK=?,SHIPCALLAHEAD=?,TRACKINGNUMBER=?,SCAC=?,SHIPPINGCHARGES=?,PRONUMBER=?,SONUMBER=?,RELATEDORDER=?,NOTES=?,STATUS=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,DATESHIPPED=? ")+getWhereFilter(dbc);
		// getWhereFilter puts its values into the text instead of adding placeholders, so
		// parameters 1 to 34 are exactly the SET placeholders and the DB_COL_ indices can be
		// reused unchanged.
		try(PreparedStatement stmt=dbc.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_PickID,nPickID);
			stmt.setInt(DB_COL_NextLineUID,nNextLineUID);
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
			stmt.setInt(DB_COL_ParentType,nParentType);
			stmt.setString(DB_COL_ParentDBID,strParentDBID);
			stmt.setInt(DB_COL_ParentID,nParentID);
			stmt.setString(DB_COL_FreightType,strFreightType);
			stmt.setString(DB_COL_Terms,strTerms);
			stmt.setString(DB_COL_Allocated,strAllocated);
			stmt.setString(DB_COL_ShipName,strShipName);
			stmt.setString(DB_COL_ShipCO,strShipCO);
			stmt.setString(DB_COL_ShipLine1,strShipLine1);
			stmt.setString(DB_COL_ShipLine2,strShipLine2);
			stmt.setString(DB_COL_ShipCity,strShipCity);
			stmt.setString(DB_COL_ShipState,strShipState);
			stmt.setString(DB_COL_ShipZip,strShipZip);
			stmt.setString(DB_COL_ShipCounty,strShipCounty);
			stmt.setString(DB_COL_ShipCountry,strShipCountry);
			stmt.setString(DB_COL_ShipMark,strShipMark);
			stmt.setString(DB_COL_ShipCallAhead,strShipCallAhead);
			stmt.setString(DB_COL_TrackingNumber,strTrackingNumber);
			stmt.setString(DB_COL_SCAC,strSCAC);
			// Same rounding as insert: precision 12, scale 4, applied only to the bound value.
			stmt.setBigDecimal(DB_COL_ShippingCharges,doBDRounding("ShippingCharges",bdShippingCharges,12,4));
			stmt.setString(DB_COL_ProNumber,strProNumber);
			stmt.setString(DB_COL_SONumber,strSONumber);
			stmt.setString(DB_COL_RelatedOrder,strRelatedOrder);
			stmt.setString(DB_COL_Notes,strNotes);
			stmt.setInt(DB_COL_Status,nStatus);
			stmt.setString(DB_COL_CreateUserID,strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime())));
			stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime())));
			stmt.setTimestamp(DB_COL_DateShipped,(dateDateShipped==null?null:new Timestamp(dateDateShipped.getTime())));
			// The update count is not read, so zero matched rows ends the same way as one, and the
			// snapshot still moves to the current keys.
			stmt.execute();
			// Assigned inside the try, after execute has returned without throwing.
			strKeyDBID = strDBID;
			nKeyPickID = nPickID;
			bDirty = false;
		}
		// Runs after the statement is closed, and only when the update did not throw.
		postUpdate(dbc);
	}
	
	/**
	 * Builds the row filter from the snapshot, not the live key fields, so key edits made since
	 * the last load or write do not change which row is addressed. Both values are embedded
	 * through quote rather than bound.
	 */
	public String getWhereFilter(Connection dbc) {
		String strQuery = " WHERE DBID = "+quote(dbc,strKeyDBID)+" AND PickID = "+quote(dbc,nKeyPickID);
		return(strQuery);
	}

	/**
	 * Removes the row selected by the key snapshot. bNew and the snapshot keep their values, so
	 * calling insert afterwards writes the same field values as a new row.
	 */
	public void delete(Connection dbc) throws SQLException {
		preDelete(dbc);
		// getWhereFilter already begins with " WHERE", so no separator is added here.
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(dbc);
		// A plain Statement is enough because the filter carries no placeholders.
		try(Statement stmt=dbc.createStatement()) {
			stmt.execute(strQuery);
		}
		// Skipped if execute throws, since the exception leaves the method before this point.
		// postDelete runs only after a successful delete.
		bDirty = false;
		postDelete(dbc);
	}

	public String getDBID() {
		return(strDBID);
	}
	
	public int getPickID() {
		return(nPickID);
	}
	
	public int getNextLineUID() {
		return(nNextLineUID);
	}
	
	public String getManufacturerID() {
		return(strManufacturerID);
	}
	
	public int getParentType() {
		return(nParentType);
	}
	
	public String getParentDBID() {
		return(strParentDBID);
	}
	
	public int getParentID() {
		return(nParentID);
	}
	
	public String getFreightType() {
		return(strFreightType);
	}
	
	public String getTerms() {
		return(strTerms);
	}
	
	public String getAllocated() {
		return(strAllocated);
	}
	
	public String getShipName() {
		return(strShipName);
	}
	
	public String getShipCO() {
		return(strShipCO);
	}
	
	public String getShipLine1() {
		return(strShipLine1);
	}
	
	public String getShipLine2() {
		return(strShipLine2);
	}
	
	public String getShipCity() {
		return(strShipCity);
	}
	
	public String getShipState() {
		return(strShipState);
	}
	
	public String getShipZip() {
		return(strShipZip);
	}
	
	public String getShipCounty() {
		return(strShipCounty);
	}
	
	public String getShipCountry() {
		return(strShipCountry);
	}
	
	public String getShipMark() {
		return(strShipMark);
	}
	
	public String getShipCallAhead() {
		return(strShipCallAhead);
	}
	
	public String getTrackingNumber() {
		return(strTrackingNumber);
	}
	
	public String getSCAC() {
		return(strSCAC);
	}
	
	/**
	 * Can be null when the row held NULL, even though clear starts it at ZERO.
	 */
	public BigDecimal getShippingCharges() {
		return(bdShippingCharges);
	}
	
	public String getProNumber() {
		return(strProNumber);
	}
	
	public String getSONumber() {
		return(strSONumber);
	}
	
	public String getRelatedOrder() {
		return(strRelatedOrder);
	}
	
	public String getNotes() {
		return(strNotes);
	}
	
	public int getStatus() {
		return(nStatus);
	}
	
	public String getCreateUserID() {
		return(strCreateUserID);
	}
	
	/**
	 * Null when the column was NULL; otherwise the instance is shared, not a copy.
	 */
	public Date getCreateDate() {
		return(dateCreateDate);
	}
	
	public String getUpdateUserID() {
		return(strUpdateUserID);
	}
	
	public Date getUpdateDate() {
		return(dateUpdateDate);
	}
	
	public Date getDateShipped() {
		return(dateDateShipped);
	}
	
	/**
	 * isChange decides whether anything happens, so setting an equal value leaves bDirty as it
	 * was. The limit 32 passed to testLenAndSet is the same value getFieldLength reports for DBID.
	 * Changing this key does not move the snapshot, so the next update writes the new DBID into
	 * the row found by the old one.
	 */
	public void setDBID(String val) {
		if(isChange(strDBID,val)) {
			strDBID = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	/**
	 * Integer columns compare with != and skip any length check. As with DBID, a new PickID takes
	 * effect in the WHERE clause only after the next update or insert.
	 */
	public void setPickID(int val) {
		if(nPickID!=val) {
			nPickID = val;
			bDirty = true;
		}
	}
	
	public void setNextLineUID(int val) {
		if(nNextLineUID!=val) {
			nNextLineUID = val;
			bDirty = true;
		}
	}
	
	public void setManufacturerID(String val) {
		if(isChange(strManufacturerID,val)) {
			strManufacturerID = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setParentType(int val) {
		if(nParentType!=val) {
			nParentType = val;
			bDirty = true;
		}
	}
	
	public void setParentDBID(String val) {
		if(isChange(strParentDBID,val)) {
			strParentDBID = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setParentID(int val) {
		if(nParentID!=val) {
			nParentID = val;
			bDirty = true;
		}
	}
	
	public void setFreightType(String val) {
		if(isChange(strFreightType,val)) {
			strFreightType = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setTerms(String val) {
		if(isChange(strTerms,val)) {
			strTerms = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setAllocated(String val) {
		if(isChange(strAllocated,val)) {
			strAllocated = testLenAndSet(val,1);
			bDirty = true;
		}
	}
	
	public void setShipName(String val) {
		if(isChange(strShipName,val)) {
			strShipName = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setShipCO(String val) {
		if(isChange(strShipCO,val)) {
			strShipCO = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setShipLine1(String val) {
		if(isChange(strShipLine1,val)) {
			strShipLine1 = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setShipLine2(String val) {
		if(isChange(strShipLine2,val)) {
			strShipLine2 = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setShipCity(String val) {
		if(isChange(strShipCity,val)) {
			strShipCity = testLenAndSet(val,64);
			bDirty = true;
		}
	}
	
	public void setShipState(String val) {
		if(isChange(strShipState,val)) {
			strShipState = testLenAndSet(val,2);
			bDirty = true;
		}
	}
	
	public void setShipZip(String val) {
		if(isChange(strShipZip,val)) {
			strShipZip = testLenAndSet(val,10);
			bDirty = true;
		}
	}
	
	public void setShipCounty(String val) {
		if(isChange(strShipCounty,val)) {
			strShipCounty = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setShipCountry(String val) {
		if(isChange(strShipCountry,val)) {
			strShipCountry = testLenAndSet(val,3);
			bDirty = true;
		}
	}
	
	public void setShipMark(String val) {
		if(isChange(strShipMark,val)) {
			strShipMark = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setShipCallAhead(String val) {
		if(isChange(strShipCallAhead,val)) {
			strShipCallAhead = testLenAndSet(val,255);
			bDirty = true;
		}
	}
	
	public void setTrackingNumber(String val) {
		if(isChange(strTrackingNumber,val)) {
			strTrackingNumber = testLenAndSet(val,64);
			bDirty = true;
		}
	}
	
	public void setSCAC(String val) {
		if(isChange(strSCAC,val)) {
			strSCAC = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	/**
	 * Stored exactly as given, with no rounding or length check. Scale 4 is applied only when
	 * insert or update binds the value.
	 */
	public void setShippingCharges(BigDecimal val) {
		if(isChange(bdShippingCharges,val)) {
			bdShippingCharges = val;
			bDirty = true;
		}
	}
	
	public void setProNumber(String val) {
		if(isChange(strProNumber,val)) {
			strProNumber = testLenAndSet(val,64);
			bDirty = true;
		}
	}
	
	public void setSONumber(String val) {
		if(isChange(strSONumber,val)) {
			strSONumber = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setRelatedOrder(String val) {
		if(isChange(strRelatedOrder,val)) {
			strRelatedOrder = testLenAndSet(val,64);
			bDirty = true;
		}
	}
	
	public void setNotes(String val) {
		if(isChange(strNotes,val)) {
			// A limit of -1 matches getFieldLength for Notes, the one string column with no
			// reported limit.
			strNotes = testLenAndSet(val,-1);
			bDirty = true;
		}
	}
	
	public void setStatus(int val) {
		if(nStatus!=val) {
			nStatus = val;
			bDirty = true;
		}
	}
	
	public void setCreateUserID(String val) {
		if(isChange(strCreateUserID,val)) {
			strCreateUserID = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	/**
	 * The caller's Date is stored by reference, so later mutation of that object changes what
	 * insert or update writes.
	 */
	public void setCreateDate(Date val) {
		if(isChange(dateCreateDate,val)) {
			dateCreateDate = val;
			bDirty = true;
		}
	}
	
	public void setUpdateUserID(String val) {
		if(isChange(strUpdateUserID,val)) {
			strUpdateUserID = testLenAndSet(val,32);
			bDirty = true;
		}
	}
	
	public void setUpdateDate(Date val) {
		if(isChange(dateUpdateDate,val)) {
			dateUpdateDate = val;
			bDirty = true;
		}
	}
	
	public void setDateShipped(Date val) {
		if(isChange(dateDateShipped,val)) {
			dateDateShipped = val;
			bDirty = true;
		}
	}
	
	/**
	 * Closing the Statement would also close the returned ResultSet, so the Statement is left
	 * open. Closing the ResultSet closes it through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection dbc) throws SQLException {
		Statement stmt = dbc.createStatement();
		stmt.closeOnCompletion();
		// The select list is the same one set(ResultSet) depends on, so each returned row can be
		// passed to the ResultSet constructor.
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try {
			return(stmt.executeQuery(strQuery));
		} catch (SQLException e) {
			// When executeQuery fails there is no ResultSet to close, so closeOnCompletion never
			// fires. Closing here keeps the statement from staying open before the exception is
			// rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Returns rows filtered on PickID, and on DBID only when strDBID is not null. For example
	 * (null, 5) selects every DBID whose PickID is 5, while ("A", 5) adds the DBID condition. The
	 * PickID condition is always present, so there is no way to filter on DBID alone. The caller
	 * owns the returned ResultSet and closing it also closes the statement.
	 */
	public static ResultSet getMatchingRowsR(Connection dbc,String strDBID,int nPickID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		// strWhere starts as " WHERE" and switches to " AND" after the first condition, so the
		// PickID clause gets the right joiner whether or not DBID was added.
		if(strDBID!=null) {
			strQuery+=strWhere+" DBID = "+quote(dbc,strDBID);
			strWhere = " AND ";
		}
		// Values are embedded through quote rather than bound as parameters, following the same
		// pattern as getWhereFilter.
		strQuery+=strWhere+" PickID = "+quote(dbc,nPickID);
		strWhere = " AND ";
		// closeOnCompletion ties the statement's lifetime to the returned ResultSet, as in
		// getAllRowsR, and the catch closes it when no ResultSet is produced.
		Statement stmt = dbc.createStatement();
		stmt.closeOnCompletion();
		try {
			return(stmt.executeQuery(strQuery));
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
