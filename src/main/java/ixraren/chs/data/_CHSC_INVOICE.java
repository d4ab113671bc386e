/*
 * Maps one CHSC_INVOICE row to an object and moves it between JDBC and memory. Values come in
 * through set(ResultSet), through the typed setters, or by name or position through setByName and
 * set(int, String). They go out through the typed getters, get(String), get(int), insert and
 * update. Each setter sets bDirty when it assigns, and set(ResultSet), insert, update and delete
 * clear it; set(ResultSet), insert and update also copy DBID and InvoiceID into the key fields
 * that getWhereFilter matches, so update and delete address the row as last stored. The DB_COL_
 * positions, the column strings and the JDBC parameter indexes all depend on one shared column
 * order, and the pre and post calls wrap each write statement.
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

/**
 * Abstract base for one row of CHSC_INVOICE, identified by DBID plus InvoiceID. Holds the current
 * column values, a copy of the key as last loaded, inserted or updated, and the bNew and bDirty state from
 * DBObject.
 */
abstract public class _CHSC_INVOICE extends DBObject
{
	/**
	 * 1-based column positions, used as JDBC indexes in set(ResultSet), insert and update. They
	 * must follow the order of getSelectListS.
	 */
	static public final int DB_COL_DBID = 1;
	/**
	 * DBID at position 1 and InvoiceID at 2 are the only columns whose values reach the WHERE text
	 * of update and delete, and they get there through the key copies rather than the current
	 * fields.
	 */
	static public final int DB_COL_InvoiceID = 2;
	static public final int DB_COL_ManufacturerID = 3;
	static public final int DB_COL_DistributorID = 4;
	static public final int DB_COL_BSID = 5;
	static public final int DB_COL_Credit = 6;
	static public final int DB_COL_BuySell = 7;
	static public final int DB_COL_CreateTerritoryID = 8;
	static public final int DB_COL_CreateUserID = 9;
	/**
	 * Date columns sit at 10, 12, 20 to 23, 51, 53 and 57, nine in all. set(ResultSet) reads each
	 * one with getTimestamp, and insert and update bind each one with setTimestamp.
	 */
	static public final int DB_COL_CreateDate = 10;
	static public final int DB_COL_UpdateUserID = 11;
	static public final int DB_COL_UpdateDate = 12;
	static public final int DB_COL_LotPriceOrder = 13;
	static public final int DB_COL_Project = 14;
	static public final int DB_COL_InvoiceNumber = 15;
	static public final int DB_COL_OrderSystem = 16;
	static public final int DB_COL_RelatedOrder = 17;
	/**
	 * TotalPrice at 44, TotalEarnings at 45, DisputedAmount at 49 and AmountPaid at 55 are the
	 * four decimal columns. They are the only ones that insert and update pass through
	 * doBDRounding before binding.
	 */
	static public final int DB_COL_MFGOrder = 18;
	static public final int DB_COL_OrderSignature = 19;
	static public final int DB_COL_OrderDate = 20;
	static public final int DB_COL_DueDate = 21;
	static public final int DB_COL_InvoiceDate = 22;
	static public final int DB_COL_StatementDate = 23;
	/**
	 * Integer columns are at 2, 24, 25, 58, 59, 61, 63, 65 and 66. Each is read with getInt and
	 * bound with setInt, and setByName and set(int, String) convert its text through intOrZero.
	 */
	static public final int DB_COL_Status = 24;
	static public final int DB_COL_PaidStatus = 25;
	static public final int DB_COL_Notes = 26;
	static public final int DB_COL_BillName = 27;
	static public final int DB_COL_BillLine1 = 28;
	static public final int DB_COL_BillLine2 = 29;
	static public final int DB_COL_BillCity = 30;
	static public final int DB_COL_BillState = 31;
	static public final int DB_COL_BillZip = 32;
	static public final int DB_COL_BillCounty = 33;
	static public final int DB_COL_BillCountry = 34;
	static public final int DB_COL_ShipName = 35;
	static public final int DB_COL_ShipCO = 36;
	static public final int DB_COL_ShipLine1 = 37;
	static public final int DB_COL_ShipLine2 = 38;
	static public final int DB_COL_ShipCity = 39;
	static public final int DB_COL_ShipState = 40;
	static public final int DB_COL_ShipZip = 41;
	static public final int DB_COL_ShipCounty = 42;
	static public final int DB_COL_ShipCountry = 43;
	static public final int DB_COL_TotalPrice = 44;
	static public final int DB_COL_TotalEarnings = 45;
	static public final int DB_COL_ReviewUserID = 46;
	static public final int DB_COL_MonitorUserID = 47;
	static public final int DB_COL_Disputed = 48;
	static public final int DB_COL_DisputedAmount = 49;
	static public final int DB_COL_DisputedNotes = 50;
	static public final int DB_COL_AssignedOn = 51;
	static public final int DB_COL_Resolved = 52;
	static public final int DB_COL_ResolutionDate = 53;
	static public final int DB_COL_Fault = 54;
	static public final int DB_COL_AmountPaid = 55;
	static public final int DB_COL_ResolutionNotes = 56;
	static public final int DB_COL_DisputeDate = 57;
	static public final int DB_COL_NextLineUID = 58;
	static public final int DB_COL_ParentType = 59;
	static public final int DB_COL_ParentDBID = 60;
	static public final int DB_COL_ParentID = 61;
	static public final int DB_COL_BatchDBID = 62;
	static public final int DB_COL_BatchID = 63;
	static public final int DB_COL_GoldInvoiceDBID = 64;
	static public final int DB_COL_GoldInvoiceInvoiceID = 65;
	static public final int DB_COL_DataVersion = 66;
	/**
	 * Adding a column means a new constant after 67, plus matching edits in getSelectListS,
	 * set(ResultSet), copyAll, clear, insert, update and every name and index dispatcher, all in
	 * the same position.
	 */
	static public final int DB_COL_Terms = 67;

	// DB key fields
	protected String strKeyDBID;
	/**
	 * strKeyDBID and nKeyInvoiceID are assigned only by set(ResultSet), insert and update, and are what
	 * getWhereFilter matches on. Setters, clear and clearKeys never touch them.
	 */
	protected int nKeyInvoiceID;

	// DB current fields
	protected String strDBID;
	/**
	 * After clear, the String fields are never null, but a load can make them null where the
	 * column holds SQL NULL.
	 */
	protected int nInvoiceID;
	/**
	 * Within this class, each text field below is assigned only by its setter, set(ResultSet),
	 * clear or copyAll, so those are the places that decide whether it can hold null.
	 */
	protected String strManufacturerID;
	protected String strDistributorID;
	protected String strBSID;
	protected String strCredit;
	protected String strBuySell;
	protected String strCreateTerritoryID;
	protected String strCreateUserID;
	/**
	 * Date fields are declared as java.util.Date, so a setter accepts any Date. insert and update
	 * rebuild a Timestamp from getTime, which keeps whole milliseconds but drops any finer
	 * nanoseconds a loaded Timestamp carried.
	 */
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	protected String strLotPriceOrder;
	protected String strProject;
	protected String strInvoiceNumber;
	protected String strOrderSystem;
	protected String strRelatedOrder;
	protected String strMFGOrder;
	protected String strOrderSignature;
	protected Date dateOrderDate;
	protected Date dateDueDate;
	protected Date dateInvoiceDate;
	protected Date dateStatementDate;
	/**
	 * Integer fields hold 0 both by default and when the column is SQL NULL.
	 */
	protected int nStatus;
	protected int nPaidStatus;
	protected String strNotes;
	protected String strBillName;
	protected String strBillLine1;
	protected String strBillLine2;
	protected String strBillCity;
	protected String strBillState;
	protected String strBillZip;
	protected String strBillCounty;
	protected String strBillCountry;
	protected String strShipName;
	protected String strShipCO;
	protected String strShipLine1;
	protected String strShipLine2;
	protected String strShipCity;
	protected String strShipState;
	protected String strShipZip;
	protected String strShipCounty;
	protected String strShipCountry;
	/**
	 * Decimal fields default to BigDecimal.ZERO and become null when a loaded column is SQL NULL.
	 */
	protected BigDecimal bdTotalPrice;
	protected BigDecimal bdTotalEarnings;
	protected String strReviewUserID;
	protected String strMonitorUserID;
	protected String strDisputed;
	protected BigDecimal bdDisputedAmount;
	protected String strDisputedNotes;
	protected Date dateAssignedOn;
	protected String strResolved;
	protected Date dateResolutionDate;
	protected String strFault;
	protected BigDecimal bdAmountPaid;
	protected String strResolutionNotes;
	protected Date dateDisputeDate;
	/**
	 * nNextLineUID is read, set and written like any other integer column. No method in this class
	 * computes or advances it.
	 */
	protected int nNextLineUID;
	protected int nParentType;
	/**
	 * strParentDBID with nParentID, strBatchDBID with nBatchID and strGoldInvoiceDBID with
	 * nGoldInvoiceInvoiceID each pair a text column with an integer column, like the row's own
	 * key. They are ordinary columns, though, and never reach getWhereFilter.
	 */
	protected String strParentDBID;
	protected int nParentID;
	protected String strBatchDBID;
	protected int nBatchID;
	protected String strGoldInvoiceDBID;
	protected int nGoldInvoiceInvoiceID;
	protected int nDataVersion;
	protected String strTerms;

	/**
	 * The cursor must already be on a row whose columns follow getSelectListS.
	 */
	public _CHSC_INVOICE(ResultSet resultSet) throws SQLException
	{
		// set runs inside the constructor, so a SQLException from any column read propagates out
		// of new, and no partly filled object reaches the caller.
		super();
		set(resultSet);
	}

	/**
	 * Calls clear and then clearKeys, with no connection. The key copies are not assigned, so they
	 * stay null and 0 until a load, insert or update.
	 */
	public _CHSC_INVOICE() throws SQLException
	{
		super();
		// With conn null, every date field receives whatever getDBTime returns for a null
		// connection, while the text, integer and decimal fields get their fixed defaults.
		clear(null);
		// clear already blanks the current DBID and InvoiceID, and clearKeys touches only those
		// two and bNew, so swapping the two calls would leave the same state.
		clearKeys(null);
	}

	/**
	 * Reads fields directly, not through the getters as get(int) does. Matching ignores case. An
	 * unknown name returns null, the same as a null field, so the two cases look alike. A null
	 * field name throws NullPointerException.
	 */
	public String get(String field)
	{
		// Tests run top to bottom and return on the first match. No two names are equal when case
		// is ignored, so the order never changes the result. Example: get("invoicedate") fails the
		// first 21 tests and returns getD2S(dateInvoiceDate).
		if (field.compareToIgnoreCase("DBID") == 0) return strDBID;
		// Integer columns render as decimal text and are never null; SQL NULL was already read as
		// 0.
		if (field.compareToIgnoreCase("InvoiceID") == 0) return "" + nInvoiceID;
		// Text columns return the field itself: null for a column that loaded as SQL NULL, and
		// otherwise the rtrimmed text or whatever the setter stored.
		if (field.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
		if (field.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if (field.compareToIgnoreCase("BSID") == 0) return strBSID;
		if (field.compareToIgnoreCase("Credit") == 0) return strCredit;
		if (field.compareToIgnoreCase("BuySell") == 0) return strBuySell;
		if (field.compareToIgnoreCase("CreateTerritoryID") == 0) return strCreateTerritoryID;
		if (field.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
		// Dates go through getD2S here and are parsed with getS2D in setByName, so a round trip
		// depends on those two agreeing.
		if (field.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
		if (field.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		if (field.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		if (field.compareToIgnoreCase("LotPriceOrder") == 0) return strLotPriceOrder;
		if (field.compareToIgnoreCase("Project") == 0) return strProject;
		if (field.compareToIgnoreCase("InvoiceNumber") == 0) return strInvoiceNumber;
		if (field.compareToIgnoreCase("OrderSystem") == 0) return strOrderSystem;
		if (field.compareToIgnoreCase("RelatedOrder") == 0) return strRelatedOrder;
		if (field.compareToIgnoreCase("MFGOrder") == 0) return strMFGOrder;
		if (field.compareToIgnoreCase("OrderSignature") == 0) return strOrderSignature;
		if (field.compareToIgnoreCase("OrderDate") == 0) return getD2S(dateOrderDate);
		if (field.compareToIgnoreCase("DueDate") == 0) return getD2S(dateDueDate);
		if (field.compareToIgnoreCase("InvoiceDate") == 0) return getD2S(dateInvoiceDate);
		if (field.compareToIgnoreCase("StatementDate") == 0) return getD2S(dateStatementDate);
		// Status and PaidStatus print their int in decimal, sign included. An nStatus of -3 gives
		// "-3", and a column that loaded as SQL NULL gives "0".
		if (field.compareToIgnoreCase("Status") == 0) return "" + nStatus;
		if (field.compareToIgnoreCase("PaidStatus") == 0) return "" + nPaidStatus;
		if (field.compareToIgnoreCase("Notes") == 0) return strNotes;
		if (field.compareToIgnoreCase("BillName") == 0) return strBillName;
		if (field.compareToIgnoreCase("BillLine1") == 0) return strBillLine1;
		if (field.compareToIgnoreCase("BillLine2") == 0) return strBillLine2;
		if (field.compareToIgnoreCase("BillCity") == 0) return strBillCity;
		if (field.compareToIgnoreCase("BillState") == 0) return strBillState;
		if (field.compareToIgnoreCase("BillZip") == 0) return strBillZip;
		if (field.compareToIgnoreCase("BillCounty") == 0) return strBillCounty;
		if (field.compareToIgnoreCase("BillCountry") == 0) return strBillCountry;
		if (field.compareToIgnoreCase("ShipName") == 0) return strShipName;
		if (field.compareToIgnoreCase("ShipCO") == 0) return strShipCO;
		if (field.compareToIgnoreCase("ShipLine1") == 0) return strShipLine1;
		if (field.compareToIgnoreCase("ShipLine2") == 0) return strShipLine2;
		if (field.compareToIgnoreCase("ShipCity") == 0) return strShipCity;
		if (field.compareToIgnoreCase("ShipState") == 0) return strShipState;
		if (field.compareToIgnoreCase("ShipZip") == 0) return strShipZip;
		if (field.compareToIgnoreCase("ShipCounty") == 0) return strShipCounty;
		if (field.compareToIgnoreCase("ShipCountry") == 0) return strShipCountry;
		// Uses toString, not toPlainString, so a value with a negative scale prints in exponent
		// form: new BigDecimal("1E+3") gives "1E+3".
		if (field.compareToIgnoreCase("TotalPrice") == 0) return bdTotalPrice == null ? null : bdTotalPrice.toString();
		if (field.compareToIgnoreCase("TotalEarnings") == 0) return bdTotalEarnings == null ? null : bdTotalEarnings.toString();
		if (field.compareToIgnoreCase("ReviewUserID") == 0) return strReviewUserID;
		if (field.compareToIgnoreCase("MonitorUserID") == 0) return strMonitorUserID;
		// compareToIgnoreCase compares the whole string, so "Disputed" matches only that name.
		// "DisputedAmount" and "DisputedNotes" fall through to their own tests below.
		if (field.compareToIgnoreCase("Disputed") == 0) return strDisputed;
		if (field.compareToIgnoreCase("DisputedAmount") == 0) return bdDisputedAmount == null ? null : bdDisputedAmount.toString();
		if (field.compareToIgnoreCase("DisputedNotes") == 0) return strDisputedNotes;
		if (field.compareToIgnoreCase("AssignedOn") == 0) return getD2S(dateAssignedOn);
		if (field.compareToIgnoreCase("Resolved") == 0) return strResolved;
		if (field.compareToIgnoreCase("ResolutionDate") == 0) return getD2S(dateResolutionDate);
		if (field.compareToIgnoreCase("Fault") == 0) return strFault;
		// The decimal text keeps the value's scale: an AmountPaid of 12.5000 returns "12.5000",
		// not "12.5".
		if (field.compareToIgnoreCase("AmountPaid") == 0) return bdAmountPaid == null ? null : bdAmountPaid.toString();
		if (field.compareToIgnoreCase("ResolutionNotes") == 0) return strResolutionNotes;
		if (field.compareToIgnoreCase("DisputeDate") == 0) return getD2S(dateDisputeDate);
		if (field.compareToIgnoreCase("NextLineUID") == 0) return "" + nNextLineUID;
		if (field.compareToIgnoreCase("ParentType") == 0) return "" + nParentType;
		if (field.compareToIgnoreCase("ParentDBID") == 0) return strParentDBID;
		if (field.compareToIgnoreCase("ParentID") == 0) return "" + nParentID;
		if (field.compareToIgnoreCase("BatchDBID") == 0) return strBatchDBID;
		if (field.compareToIgnoreCase("BatchID") == 0) return "" + nBatchID;
		if (field.compareToIgnoreCase("GoldInvoiceDBID") == 0) return strGoldInvoiceDBID;
		if (field.compareToIgnoreCase("GoldInvoiceInvoiceID") == 0) return "" + nGoldInvoiceInvoiceID;
		if (field.compareToIgnoreCase("DataVersion") == 0) return "" + nDataVersion;
		if (field.compareToIgnoreCase("Terms") == 0) return strTerms;
		// The key copies have no entry, so neither get(String) nor get(int) ever exposes
		// strKeyDBID or nKeyInvoiceID.
		return null;
	}

	/**
	 * Every test runs, with no early return. The names are distinct, so at most one setter is
	 * called, and an unknown name is ignored without error. Values go through the setters, so
	 * length limits and dirty tracking apply.
	 */
	public void setByName(String field, String strValue)
	{
		// A null field throws NullPointerException on this first test, before any setter runs.
		if (field.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		// Integer columns convert through intOrZero, decimals through bdOrZero and dates through
		// getS2D. Other text is passed as given.
		if (field.compareToIgnoreCase("InvoiceID") == 0) setInvoiceID(intOrZero(strValue));
		// For text columns, strValue goes to the setter unchanged, null included. Whether it is
		// stored depends on isChange and then on testLenAndSet.
		if (field.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
		if (field.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if (field.compareToIgnoreCase("BSID") == 0) setBSID(strValue);
		if (field.compareToIgnoreCase("Credit") == 0) setCredit(strValue);
		if (field.compareToIgnoreCase("BuySell") == 0) setBuySell(strValue);
		if (field.compareToIgnoreCase("CreateTerritoryID") == 0) setCreateTerritoryID(strValue);
		if (field.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		// getS2D runs before the setter's isChange test. If isChange treats the parsed Date as
		// unchanged, bDirty stays as it was.
		if (field.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
		if (field.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if (field.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
		if (field.compareToIgnoreCase("LotPriceOrder") == 0) setLotPriceOrder(strValue);
		if (field.compareToIgnoreCase("Project") == 0) setProject(strValue);
		if (field.compareToIgnoreCase("InvoiceNumber") == 0) setInvoiceNumber(strValue);
		if (field.compareToIgnoreCase("OrderSystem") == 0) setOrderSystem(strValue);
		if (field.compareToIgnoreCase("RelatedOrder") == 0) setRelatedOrder(strValue);
		if (field.compareToIgnoreCase("MFGOrder") == 0) setMFGOrder(strValue);
		if (field.compareToIgnoreCase("OrderSignature") == 0) setOrderSignature(strValue);
		if (field.compareToIgnoreCase("OrderDate") == 0) setOrderDate(getS2D(strValue));
		if (field.compareToIgnoreCase("DueDate") == 0) setDueDate(getS2D(strValue));
		if (field.compareToIgnoreCase("InvoiceDate") == 0) setInvoiceDate(getS2D(strValue));
		if (field.compareToIgnoreCase("StatementDate") == 0) setStatementDate(getS2D(strValue));
		// A round trip from get("Status") back through here hands intOrZero the plain decimal text
		// that get produced, so the same int returns if intOrZero parses that form.
		if (field.compareToIgnoreCase("Status") == 0) setStatus(intOrZero(strValue));
		if (field.compareToIgnoreCase("PaidStatus") == 0) setPaidStatus(intOrZero(strValue));
		if (field.compareToIgnoreCase("Notes") == 0) setNotes(strValue);
		if (field.compareToIgnoreCase("BillName") == 0) setBillName(strValue);
		if (field.compareToIgnoreCase("BillLine1") == 0) setBillLine1(strValue);
		if (field.compareToIgnoreCase("BillLine2") == 0) setBillLine2(strValue);
		if (field.compareToIgnoreCase("BillCity") == 0) setBillCity(strValue);
		if (field.compareToIgnoreCase("BillState") == 0) setBillState(strValue);
		if (field.compareToIgnoreCase("BillZip") == 0) setBillZip(strValue);
		if (field.compareToIgnoreCase("BillCounty") == 0) setBillCounty(strValue);
		if (field.compareToIgnoreCase("BillCountry") == 0) setBillCountry(strValue);
		if (field.compareToIgnoreCase("ShipName") == 0) setShipName(strValue);
		if (field.compareToIgnoreCase("ShipCO") == 0) setShipCO(strValue);
		if (field.compareToIgnoreCase("ShipLine1") == 0) setShipLine1(strValue);
		if (field.compareToIgnoreCase("ShipLine2") == 0) setShipLine2(strValue);
		if (field.compareToIgnoreCase("ShipCity") == 0) setShipCity(strValue);
		if (field.compareToIgnoreCase("ShipState") == 0) setShipState(strValue);
		if (field.compareToIgnoreCase("ShipZip") == 0) setShipZip(strValue);
		if (field.compareToIgnoreCase("ShipCounty") == 0) setShipCounty(strValue);
		if (field.compareToIgnoreCase("ShipCountry") == 0) setShipCountry(strValue);
		// Together with get(String), this gives a text round trip for decimals: get("TotalPrice")
		// yields toString text, and this line feeds such text through bdOrZero into setTotalPrice.
		if (field.compareToIgnoreCase("TotalPrice") == 0) setTotalPrice(bdOrZero(strValue));
		if (field.compareToIgnoreCase("TotalEarnings") == 0) setTotalEarnings(bdOrZero(strValue));
		if (field.compareToIgnoreCase("ReviewUserID") == 0) setReviewUserID(strValue);
		if (field.compareToIgnoreCase("MonitorUserID") == 0) setMonitorUserID(strValue);
		if (field.compareToIgnoreCase("Disputed") == 0) setDisputed(strValue);
		if (field.compareToIgnoreCase("DisputedAmount") == 0) setDisputedAmount(bdOrZero(strValue));
		if (field.compareToIgnoreCase("DisputedNotes") == 0) setDisputedNotes(strValue);
		if (field.compareToIgnoreCase("AssignedOn") == 0) setAssignedOn(getS2D(strValue));
		if (field.compareToIgnoreCase("Resolved") == 0) setResolved(strValue);
		if (field.compareToIgnoreCase("ResolutionDate") == 0) setResolutionDate(getS2D(strValue));
		if (field.compareToIgnoreCase("Fault") == 0) setFault(strValue);
		if (field.compareToIgnoreCase("AmountPaid") == 0) setAmountPaid(bdOrZero(strValue));
		if (field.compareToIgnoreCase("ResolutionNotes") == 0) setResolutionNotes(strValue);
		if (field.compareToIgnoreCase("DisputeDate") == 0) setDisputeDate(getS2D(strValue));
		if (field.compareToIgnoreCase("NextLineUID") == 0) setNextLineUID(intOrZero(strValue));
		if (field.compareToIgnoreCase("ParentType") == 0) setParentType(intOrZero(strValue));
		if (field.compareToIgnoreCase("ParentDBID") == 0) setParentDBID(strValue);
		if (field.compareToIgnoreCase("ParentID") == 0) setParentID(intOrZero(strValue));
		if (field.compareToIgnoreCase("BatchDBID") == 0) setBatchDBID(strValue);
		if (field.compareToIgnoreCase("BatchID") == 0) setBatchID(intOrZero(strValue));
		if (field.compareToIgnoreCase("GoldInvoiceDBID") == 0) setGoldInvoiceDBID(strValue);
		if (field.compareToIgnoreCase("GoldInvoiceInvoiceID") == 0) setGoldInvoiceInvoiceID(intOrZero(strValue));
		if (field.compareToIgnoreCase("DataVersion") == 0) setDataVersion(intOrZero(strValue));
		// Terms is the last test. The method returns nothing, so a caller cannot tell whether any
		// setter ran or whether the name was unknown.
		if (field.compareToIgnoreCase("Terms") == 0) setTerms(strValue);
	}

	/**
	 * Goes through the getters, so a subclass that overrides a getter changes what this returns
	 * but not what get(String) returns. An index outside 1 to 67 gives null.
	 */
	public String get(int field)
	{
		// Each index maps to the getter for the column at that position in getSelectListS.
		// Example: get(DB_COL_Status), which is get(24), calls getStatus() and returns its decimal
		// text.
		if (field == DB_COL_DBID) return getDBID();
		if (field == DB_COL_InvoiceID) return "" + getInvoiceID();
		if (field == DB_COL_ManufacturerID) return getManufacturerID();
		if (field == DB_COL_DistributorID) return getDistributorID();
		if (field == DB_COL_BSID) return getBSID();
		if (field == DB_COL_Credit) return getCredit();
		if (field == DB_COL_BuySell) return getBuySell();
		if (field == DB_COL_CreateTerritoryID) return getCreateTerritoryID();
		if (field == DB_COL_CreateUserID) return getCreateUserID();
		// Dates pass through getD2S just as in get(String), so both forms give the same text when
		// the getter is not overridden.
		if (field == DB_COL_CreateDate) return getD2S(getCreateDate());
		if (field == DB_COL_UpdateUserID) return getUpdateUserID();
		if (field == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if (field == DB_COL_LotPriceOrder) return getLotPriceOrder();
		if (field == DB_COL_Project) return getProject();
		if (field == DB_COL_InvoiceNumber) return getInvoiceNumber();
		if (field == DB_COL_OrderSystem) return getOrderSystem();
		if (field == DB_COL_RelatedOrder) return getRelatedOrder();
		if (field == DB_COL_MFGOrder) return getMFGOrder();
		if (field == DB_COL_OrderSignature) return getOrderSignature();
		if (field == DB_COL_OrderDate) return getD2S(getOrderDate());
		if (field == DB_COL_DueDate) return getD2S(getDueDate());
		if (field == DB_COL_InvoiceDate) return getD2S(getInvoiceDate());
		if (field == DB_COL_StatementDate) return getD2S(getStatementDate());
		if (field == DB_COL_Status) return "" + getStatus();
		if (field == DB_COL_PaidStatus) return "" + getPaidStatus();
		if (field == DB_COL_Notes) return getNotes();
		if (field == DB_COL_BillName) return getBillName();
		if (field == DB_COL_BillLine1) return getBillLine1();
		if (field == DB_COL_BillLine2) return getBillLine2();
		if (field == DB_COL_BillCity) return getBillCity();
		if (field == DB_COL_BillState) return getBillState();
		if (field == DB_COL_BillZip) return getBillZip();
		if (field == DB_COL_BillCounty) return getBillCounty();
		if (field == DB_COL_BillCountry) return getBillCountry();
		if (field == DB_COL_ShipName) return getShipName();
		if (field == DB_COL_ShipCO) return getShipCO();
		if (field == DB_COL_ShipLine1) return getShipLine1();
		if (field == DB_COL_ShipLine2) return getShipLine2();
		if (field == DB_COL_ShipCity) return getShipCity();
		if (field == DB_COL_ShipState) return getShipState();
		if (field == DB_COL_ShipZip) return getShipZip();
		if (field == DB_COL_ShipCounty) return getShipCounty();
		if (field == DB_COL_ShipCountry) return getShipCountry();
		// The null test and toString each call getTotalPrice, so an overriding getter runs twice
		// for one lookup.
		if (field == DB_COL_TotalPrice) return getTotalPrice() == null ? null : getTotalPrice().toString();
		if (field == DB_COL_TotalEarnings) return getTotalEarnings() == null ? null : getTotalEarnings().toString();
		if (field == DB_COL_ReviewUserID) return getReviewUserID();
		if (field == DB_COL_MonitorUserID) return getMonitorUserID();
		if (field == DB_COL_Disputed) return getDisputed();
		if (field == DB_COL_DisputedAmount) return getDisputedAmount() == null ? null : getDisputedAmount().toString();
		if (field == DB_COL_DisputedNotes) return getDisputedNotes();
		if (field == DB_COL_AssignedOn) return getD2S(getAssignedOn());
		if (field == DB_COL_Resolved) return getResolved();
		if (field == DB_COL_ResolutionDate) return getD2S(getResolutionDate());
		if (field == DB_COL_Fault) return getFault();
		if (field == DB_COL_AmountPaid) return getAmountPaid() == null ? null : getAmountPaid().toString();
		if (field == DB_COL_ResolutionNotes) return getResolutionNotes();
		if (field == DB_COL_DisputeDate) return getD2S(getDisputeDate());
		if (field == DB_COL_NextLineUID) return "" + getNextLineUID();
		if (field == DB_COL_ParentType) return "" + getParentType();
		if (field == DB_COL_ParentDBID) return getParentDBID();
		if (field == DB_COL_ParentID) return "" + getParentID();
		if (field == DB_COL_BatchDBID) return getBatchDBID();
		if (field == DB_COL_BatchID) return "" + getBatchID();
		if (field == DB_COL_GoldInvoiceDBID) return getGoldInvoiceDBID();
		if (field == DB_COL_GoldInvoiceInvoiceID) return "" + getGoldInvoiceInvoiceID();
		if (field == DB_COL_DataVersion) return "" + getDataVersion();
		if (field == DB_COL_Terms) return getTerms();
		// Any index not matched above ends here, including 0 and negative values.
		return null;
	}

	/**
	 * Returns -1 for integer, date and unbounded text columns and for unknown indexes. Every other
	 * value equals the limit that column's setter passes to testLenAndSet. The String overload
	 * below holds the same table and must be edited with it.
	 */
	public int getFieldLength(int field)
	{
		// DBID reports 32, the same 32 that setDBID passes to testLenAndSet, so code that sizes
		// input from this value agrees with the setter's check.
		if (field == DB_COL_DBID) return 32;
		// InvoiceID is an integer key column, so it reports -1 like every other integer column.
		if (field == DB_COL_InvoiceID) return -1;
		if (field == DB_COL_ManufacturerID) return 32;
		if (field == DB_COL_DistributorID) return 32;
		if (field == DB_COL_BSID) return 32;
		if (field == DB_COL_Credit) return 1;
		if (field == DB_COL_BuySell) return 1;
		if (field == DB_COL_CreateTerritoryID) return 32;
		if (field == DB_COL_CreateUserID) return 32;
		if (field == DB_COL_CreateDate) return -1;
		if (field == DB_COL_UpdateUserID) return 32;
		if (field == DB_COL_UpdateDate) return -1;
		if (field == DB_COL_LotPriceOrder) return 1;
		if (field == DB_COL_Project) return 255;
		if (field == DB_COL_InvoiceNumber) return 32;
		// OrderSystem is the only column with a limit of 8, and setOrderSystem passes the same 8.
		if (field == DB_COL_OrderSystem) return 8;
		if (field == DB_COL_RelatedOrder) return 32;
		if (field == DB_COL_MFGOrder) return 32;
		// OrderSignature is text but reports -1, like the date and integer columns. A caller
		// therefore cannot tell an unbounded text column from a non-text one by this value alone.
		if (field == DB_COL_OrderSignature) return -1;
		if (field == DB_COL_OrderDate) return -1;
		if (field == DB_COL_DueDate) return -1;
		if (field == DB_COL_InvoiceDate) return -1;
		if (field == DB_COL_StatementDate) return -1;
		if (field == DB_COL_Status) return -1;
		if (field == DB_COL_PaidStatus) return -1;
		if (field == DB_COL_Notes) return -1;
		if (field == DB_COL_BillName) return 255;
		if (field == DB_COL_BillLine1) return 255;
		if (field == DB_COL_BillLine2) return 255;
		if (field == DB_COL_BillCity) return 64;
		// BillState and ShipState report 2, BillCountry and ShipCountry 3, and the two zip columns
		// 10. Each number matches the one its setter passes.
		if (field == DB_COL_BillState) return 2;
		if (field == DB_COL_BillZip) return 10;
		if (field == DB_COL_BillCounty) return 32;
		if (field == DB_COL_BillCountry) return 3;
		if (field == DB_COL_ShipName) return 255;
		if (field == DB_COL_ShipCO) return 255;
		if (field == DB_COL_ShipLine1) return 255;
		if (field == DB_COL_ShipLine2) return 255;
		if (field == DB_COL_ShipCity) return 64;
		if (field == DB_COL_ShipState) return 2;
		if (field == DB_COL_ShipZip) return 10;
		if (field == DB_COL_ShipCounty) return 32;
		if (field == DB_COL_ShipCountry) return 3;
		// 12 for the decimal columns matches the first number passed to doBDRounding in insert and
		// update.
		if (field == DB_COL_TotalPrice) return 12;
		if (field == DB_COL_TotalEarnings) return 12;
		if (field == DB_COL_ReviewUserID) return 32;
		if (field == DB_COL_MonitorUserID) return 32;
		if (field == DB_COL_Disputed) return 1;
		if (field == DB_COL_DisputedAmount) return 12;
		if (field == DB_COL_DisputedNotes) return -1;
		if (field == DB_COL_AssignedOn) return -1;
		if (field == DB_COL_Resolved) return 1;
		if (field == DB_COL_ResolutionDate) return -1;
		if (field == DB_COL_Fault) return 1;
		if (field == DB_COL_AmountPaid) return 12;
		if (field == DB_COL_ResolutionNotes) return -1;
		if (field == DB_COL_DisputeDate) return -1;
		if (field == DB_COL_NextLineUID) return -1;
		if (field == DB_COL_ParentType) return -1;
		if (field == DB_COL_ParentDBID) return 32;
		if (field == DB_COL_ParentID) return -1;
		if (field == DB_COL_BatchDBID) return 32;
		if (field == DB_COL_BatchID) return -1;
		if (field == DB_COL_GoldInvoiceDBID) return 32;
		if (field == DB_COL_GoldInvoiceInvoiceID) return -1;
		if (field == DB_COL_DataVersion) return -1;
		if (field == DB_COL_Terms) return -1;
		return -1;
	}

	/**
	 * Same table keyed by name, ignoring case. A null name throws NullPointerException.
	 */
	public int getFieldLength(String field)
	{
		// The name is compared as given, with no trimming, so " DBID" with a leading space matches
		// nothing and returns -1.
		if (field.compareToIgnoreCase("DBID") == 0) return 32;
		if (field.compareToIgnoreCase("InvoiceID") == 0) return -1;
		if (field.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if (field.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (field.compareToIgnoreCase("BSID") == 0) return 32;
		if (field.compareToIgnoreCase("Credit") == 0) return 1;
		if (field.compareToIgnoreCase("BuySell") == 0) return 1;
		if (field.compareToIgnoreCase("CreateTerritoryID") == 0) return 32;
		if (field.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if (field.compareToIgnoreCase("CreateDate") == 0) return -1;
		if (field.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (field.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (field.compareToIgnoreCase("LotPriceOrder") == 0) return 1;
		if (field.compareToIgnoreCase("Project") == 0) return 255;
		if (field.compareToIgnoreCase("InvoiceNumber") == 0) return 32;
		if (field.compareToIgnoreCase("OrderSystem") == 0) return 8;
		if (field.compareToIgnoreCase("RelatedOrder") == 0) return 32;
		if (field.compareToIgnoreCase("MFGOrder") == 0) return 32;
		if (field.compareToIgnoreCase("OrderSignature") == 0) return -1;
		if (field.compareToIgnoreCase("OrderDate") == 0) return -1;
		if (field.compareToIgnoreCase("DueDate") == 0) return -1;
		if (field.compareToIgnoreCase("InvoiceDate") == 0) return -1;
		if (field.compareToIgnoreCase("StatementDate") == 0) return -1;
		if (field.compareToIgnoreCase("Status") == 0) return -1;
		if (field.compareToIgnoreCase("PaidStatus") == 0) return -1;
		if (field.compareToIgnoreCase("Notes") == 0) return -1;
		if (field.compareToIgnoreCase("BillName") == 0) return 255;
		if (field.compareToIgnoreCase("BillLine1") == 0) return 255;
		if (field.compareToIgnoreCase("BillLine2") == 0) return 255;
		if (field.compareToIgnoreCase("BillCity") == 0) return 64;
		if (field.compareToIgnoreCase("BillState") == 0) return 2;
		if (field.compareToIgnoreCase("BillZip") == 0) return 10;
		if (field.compareToIgnoreCase("BillCounty") == 0) return 32;
		if (field.compareToIgnoreCase("BillCountry") == 0) return 3;
		if (field.compareToIgnoreCase("ShipName") == 0) return 255;
		if (field.compareToIgnoreCase("ShipCO") == 0) return 255;
		if (field.compareToIgnoreCase("ShipLine1") == 0) return 255;
		if (field.compareToIgnoreCase("ShipLine2") == 0) return 255;
		if (field.compareToIgnoreCase("ShipCity") == 0) return 64;
		if (field.compareToIgnoreCase("ShipState") == 0) return 2;
		if (field.compareToIgnoreCase("ShipZip") == 0) return 10;
		if (field.compareToIgnoreCase("ShipCounty") == 0) return 32;
		if (field.compareToIgnoreCase("ShipCountry") == 0) return 3;
		// TotalPrice, TotalEarnings, DisputedAmount and AmountPaid report 12 here, as in the index
		// form. These are the only non-negative lengths that no setter checks, because the decimal
		// setters store the BigDecimal without testLenAndSet.
		if (field.compareToIgnoreCase("TotalPrice") == 0) return 12;
		if (field.compareToIgnoreCase("TotalEarnings") == 0) return 12;
		if (field.compareToIgnoreCase("ReviewUserID") == 0) return 32;
		if (field.compareToIgnoreCase("MonitorUserID") == 0) return 32;
		if (field.compareToIgnoreCase("Disputed") == 0) return 1;
		if (field.compareToIgnoreCase("DisputedAmount") == 0) return 12;
		if (field.compareToIgnoreCase("DisputedNotes") == 0) return -1;
		if (field.compareToIgnoreCase("AssignedOn") == 0) return -1;
		if (field.compareToIgnoreCase("Resolved") == 0) return 1;
		if (field.compareToIgnoreCase("ResolutionDate") == 0) return -1;
		if (field.compareToIgnoreCase("Fault") == 0) return 1;
		if (field.compareToIgnoreCase("AmountPaid") == 0) return 12;
		if (field.compareToIgnoreCase("ResolutionNotes") == 0) return -1;
		if (field.compareToIgnoreCase("DisputeDate") == 0) return -1;
		if (field.compareToIgnoreCase("NextLineUID") == 0) return -1;
		if (field.compareToIgnoreCase("ParentType") == 0) return -1;
		if (field.compareToIgnoreCase("ParentDBID") == 0) return 32;
		if (field.compareToIgnoreCase("ParentID") == 0) return -1;
		if (field.compareToIgnoreCase("BatchDBID") == 0) return 32;
		if (field.compareToIgnoreCase("BatchID") == 0) return -1;
		if (field.compareToIgnoreCase("GoldInvoiceDBID") == 0) return 32;
		if (field.compareToIgnoreCase("GoldInvoiceInvoiceID") == 0) return -1;
		if (field.compareToIgnoreCase("DataVersion") == 0) return -1;
		if (field.compareToIgnoreCase("Terms") == 0) return -1;
		return -1;
	}

	/**
	 * Index counterpart of setByName, with the same conversions. Indexes outside 1 to 67 are
	 * ignored.
	 */
	public void set(int field, String strValue)
	{
		// Example: set(DB_COL_BillCity, text) reaches setBillCity, which applies its limit of 64
		// through testLenAndSet and sets bDirty if isChange reports a difference.
		if (field == DB_COL_DBID) setDBID(strValue);
		// Setting InvoiceID this way changes only the current value. The key copy that update's
		// WHERE clause uses stays as it was.
		if (field == DB_COL_InvoiceID) setInvoiceID(intOrZero(strValue));
		if (field == DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (field == DB_COL_DistributorID) setDistributorID(strValue);
		if (field == DB_COL_BSID) setBSID(strValue);
		if (field == DB_COL_Credit) setCredit(strValue);
		if (field == DB_COL_BuySell) setBuySell(strValue);
		if (field == DB_COL_CreateTerritoryID) setCreateTerritoryID(strValue);
		if (field == DB_COL_CreateUserID) setCreateUserID(strValue);
		if (field == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		if (field == DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (field == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if (field == DB_COL_LotPriceOrder) setLotPriceOrder(strValue);
		if (field == DB_COL_Project) setProject(strValue);
		if (field == DB_COL_InvoiceNumber) setInvoiceNumber(strValue);
		if (field == DB_COL_OrderSystem) setOrderSystem(strValue);
		if (field == DB_COL_RelatedOrder) setRelatedOrder(strValue);
		if (field == DB_COL_MFGOrder) setMFGOrder(strValue);
		if (field == DB_COL_OrderSignature) setOrderSignature(strValue);
		if (field == DB_COL_OrderDate) setOrderDate(getS2D(strValue));
		if (field == DB_COL_DueDate) setDueDate(getS2D(strValue));
		if (field == DB_COL_InvoiceDate) setInvoiceDate(getS2D(strValue));
		if (field == DB_COL_StatementDate) setStatementDate(getS2D(strValue));
		if (field == DB_COL_Status) setStatus(intOrZero(strValue));
		if (field == DB_COL_PaidStatus) setPaidStatus(intOrZero(strValue));
		if (field == DB_COL_Notes) setNotes(strValue);
		if (field == DB_COL_BillName) setBillName(strValue);
		if (field == DB_COL_BillLine1) setBillLine1(strValue);
		if (field == DB_COL_BillLine2) setBillLine2(strValue);
		if (field == DB_COL_BillCity) setBillCity(strValue);
		if (field == DB_COL_BillState) setBillState(strValue);
		if (field == DB_COL_BillZip) setBillZip(strValue);
		if (field == DB_COL_BillCounty) setBillCounty(strValue);
		if (field == DB_COL_BillCountry) setBillCountry(strValue);
		if (field == DB_COL_ShipName) setShipName(strValue);
		if (field == DB_COL_ShipCO) setShipCO(strValue);
		if (field == DB_COL_ShipLine1) setShipLine1(strValue);
		if (field == DB_COL_ShipLine2) setShipLine2(strValue);
		if (field == DB_COL_ShipCity) setShipCity(strValue);
		if (field == DB_COL_ShipState) setShipState(strValue);
		if (field == DB_COL_ShipZip) setShipZip(strValue);
		if (field == DB_COL_ShipCounty) setShipCounty(strValue);
		if (field == DB_COL_ShipCountry) setShipCountry(strValue);
		// A decimal column goes through bdOrZero and then setTotalPrice, which keeps the result as
		// given; doBDRounding is applied only when insert or update binds it.
		if (field == DB_COL_TotalPrice) setTotalPrice(bdOrZero(strValue));
		if (field == DB_COL_TotalEarnings) setTotalEarnings(bdOrZero(strValue));
		if (field == DB_COL_ReviewUserID) setReviewUserID(strValue);
		if (field == DB_COL_MonitorUserID) setMonitorUserID(strValue);
		if (field == DB_COL_Disputed) setDisputed(strValue);
		if (field == DB_COL_DisputedAmount) setDisputedAmount(bdOrZero(strValue));
		if (field == DB_COL_DisputedNotes) setDisputedNotes(strValue);
		if (field == DB_COL_AssignedOn) setAssignedOn(getS2D(strValue));
		if (field == DB_COL_Resolved) setResolved(strValue);
		if (field == DB_COL_ResolutionDate) setResolutionDate(getS2D(strValue));
		if (field == DB_COL_Fault) setFault(strValue);
		if (field == DB_COL_AmountPaid) setAmountPaid(bdOrZero(strValue));
		if (field == DB_COL_ResolutionNotes) setResolutionNotes(strValue);
		if (field == DB_COL_DisputeDate) setDisputeDate(getS2D(strValue));
		if (field == DB_COL_NextLineUID) setNextLineUID(intOrZero(strValue));
		if (field == DB_COL_ParentType) setParentType(intOrZero(strValue));
		if (field == DB_COL_ParentDBID) setParentDBID(strValue);
		if (field == DB_COL_ParentID) setParentID(intOrZero(strValue));
		if (field == DB_COL_BatchDBID) setBatchDBID(strValue);
		if (field == DB_COL_BatchID) setBatchID(intOrZero(strValue));
		if (field == DB_COL_GoldInvoiceDBID) setGoldInvoiceDBID(strValue);
		if (field == DB_COL_GoldInvoiceInvoiceID) setGoldInvoiceInvoiceID(intOrZero(strValue));
		if (field == DB_COL_DataVersion) setDataVersion(intOrZero(strValue));
		if (field == DB_COL_Terms) setTerms(strValue);
	}

	/**
	 * Delegates to the static list, so the instance and static forms cannot disagree.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * This column order defines the ResultSet positions read by set(ResultSet) and must match
	 * DB_COL_ 1 to 67.
	 */
	static public String getSelectListS()
	{
		// insert passes its column list through the same conditionSelectListS call, so the read
		// and write column text are shaped the same way. The names here are upper case, while
		// get(String) matches names ignoring case.
		return conditionSelectListS("DBID,INVOICEID,MANUFACTURERID,DISTRIBUTORID,BSID,CREDIT,BUYSELL,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,LOTPRICEORDER,PROJECT,INVOICENUMBER,ORDERSYSTEM,RELATEDORDER,MFGORDER,ORDERSIGNATURE,ORDERDATE,DUEDATE,INVOICEDATE,STATEMENTDATE,STATUS,PAIDSTATUS,NOTES,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,TOTALPRICE,TOTALEARNINGS,REVIEWUSERID,MONITORUSERID,DISPUTED,DISPUTEDAMOUNT,DISPUTEDNOTES,ASSIGNEDON,RESOLVED,RESOLUTIONDATE,FAULT,AMOUNTPAID,RESOLUTIONNOTES,DISPUTEDATE,NEXTLINEUID,PARENTTYPE,PARENTDBID,PARENTID,BATCHDBID,BATCHID,GOLDINVOICEDBID,GOLDINVOICEINVOICEID,DATAVERSION,TERMS");
	}

	public String getTableName()
	{
		// insert, update and delete use this instance form, while getAllRowsR and getMatchingRowsR
		// call getTableNameS directly; the delegation keeps both on one name.
		return getTableNameS();
	}

	static public String getTableNameS()
	{
		// The table name appears only here, and every statement in this class takes it from this
		// method.
		return "CHSC_INVOICE";
	}

	/**
	 * Resets every current field to a non-null default: "" for text, 0 for integers,
	 * BigDecimal.ZERO for decimals and getDBTime(conn) for dates. Sets bNew but leaves bDirty and
	 * the key copies as they were.
	 */
	public void clear(Connection conn) throws SQLException // clear all fields to default values
	{
		// bNew is set before any field. An exception from a later getDBTime call leaves bNew true
		// with only some fields reset.
		bNew = true;
		strDBID = "";
		// nInvoiceID returns to 0, the value setInvoiceID then compares against, so a following
		// setInvoiceID(0) marks nothing dirty.
		nInvoiceID = 0;
		strManufacturerID = "";
		strDistributorID = "";
		strBSID = "";
		strCredit = "";
		strBuySell = "";
		strCreateTerritoryID = "";
		strCreateUserID = "";
		// Dates default to getDBTime(conn), not to null. The no-arg constructor passes no
		// connection.
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strLotPriceOrder = "";
		strProject = "";
		strInvoiceNumber = "";
		strOrderSystem = "";
		strRelatedOrder = "";
		strMFGOrder = "";
		strOrderSignature = "";
		dateOrderDate = getDBTime(conn);
		dateDueDate = getDBTime(conn);
		dateInvoiceDate = getDBTime(conn);
		dateStatementDate = getDBTime(conn);
		nStatus = 0;
		nPaidStatus = 0;
		strNotes = "";
		strBillName = "";
		strBillLine1 = "";
		strBillLine2 = "";
		strBillCity = "";
		strBillState = "";
		strBillZip = "";
		strBillCounty = "";
		strBillCountry = "";
		strShipName = "";
		strShipCO = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipCity = "";
		strShipState = "";
		strShipZip = "";
		strShipCounty = "";
		strShipCountry = "";
		// BigDecimal.ZERO is immutable, so the four decimal fields can share it without a change
		// through one reaching another.
		bdTotalPrice = BigDecimal.ZERO;
		bdTotalEarnings = BigDecimal.ZERO;
		strReviewUserID = "";
		strMonitorUserID = "";
		strDisputed = "";
		bdDisputedAmount = BigDecimal.ZERO;
		strDisputedNotes = "";
		dateAssignedOn = getDBTime(conn);
		strResolved = "";
		dateResolutionDate = getDBTime(conn);
		strFault = "";
		bdAmountPaid = BigDecimal.ZERO;
		strResolutionNotes = "";
		dateDisputeDate = getDBTime(conn);
		nNextLineUID = 0;
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		strBatchDBID = "";
		nBatchID = 0;
		strGoldInvoiceDBID = "";
		nGoldInvoiceInvoiceID = 0;
		nDataVersion = 0;
		// The key copies are left alone, so an update right after clear still targets the
		// previously stored row and writes every column at its default value.
		strTerms = "";
	}

	/**
	 * Resets only the current DBID and InvoiceID and marks the object new. strKeyDBID and
	 * nKeyInvoiceID keep their old values, so update or delete still address the row last loaded,
	 * inserted or updated.
	 */
	public void clearKeys(Connection conn) throws SQLException // clear keys only to default values
	{
		// Every non-key field keeps its value, so values set earlier carry over to a row that will
		// be given new keys.
		bNew = true;
		strDBID = "";
		nInvoiceID = 0;
	}

	/**
	 * Every column is read by its DB_COL_ position. Rows from getAllRowsR or getMatchingRowsR fit
	 * because both queries select getSelectListS.
	 */
	public void set(ResultSet resultSet) throws SQLException // set values from resultset
	{
		// A loaded row is neither new nor dirty.
		bNew = false;
		bDirty = false;
		// Columns are read by position, so the ResultSet must come from a query using
		// getSelectListS or the same column order. A different order fills the wrong fields
		// without any error.
		strDBID = resultSet.getString(DB_COL_DBID);
		// getString returns null for SQL NULL, hence the check. rtrim removes trailing blanks so a
		// value read back compares equal to one set without them.
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt returns 0 for SQL NULL, so a null integer column cannot be told apart from 0
		// after loading.
		nInvoiceID = resultSet.getInt(DB_COL_InvoiceID);
		// The getString, null check and rtrim steps used for DBID repeat for every text column
		// below. Example: a stored "AB  " loads as "AB".
		strManufacturerID = resultSet.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strDistributorID = resultSet.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strBSID = resultSet.getString(DB_COL_BSID);
		if (strBSID != null)
			strBSID = StringExtras.rtrim(strBSID);
		strCredit = resultSet.getString(DB_COL_Credit);
		if (strCredit != null)
			strCredit = StringExtras.rtrim(strCredit);
		strBuySell = resultSet.getString(DB_COL_BuySell);
		if (strBuySell != null)
			strBuySell = StringExtras.rtrim(strBuySell);
		strCreateTerritoryID = resultSet.getString(DB_COL_CreateTerritoryID);
		if (strCreateTerritoryID != null)
			strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		strCreateUserID = resultSet.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// getTimestamp and getBigDecimal return null for SQL NULL, so these fields can be null
		// after a load even though clear never sets them null. The stored object is a Timestamp, a
		// subclass of Date.
		dateCreateDate = resultSet.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = resultSet.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = resultSet.getTimestamp(DB_COL_UpdateDate);
		strLotPriceOrder = resultSet.getString(DB_COL_LotPriceOrder);
		if (strLotPriceOrder != null)
			strLotPriceOrder = StringExtras.rtrim(strLotPriceOrder);
		strProject = resultSet.getString(DB_COL_Project);
		if (strProject != null)
			strProject = StringExtras.rtrim(strProject);
		strInvoiceNumber = resultSet.getString(DB_COL_InvoiceNumber);
		if (strInvoiceNumber != null)
			strInvoiceNumber = StringExtras.rtrim(strInvoiceNumber);
		strOrderSystem = resultSet.getString(DB_COL_OrderSystem);
		if (strOrderSystem != null)
			strOrderSystem = StringExtras.rtrim(strOrderSystem);
		strRelatedOrder = resultSet.getString(DB_COL_RelatedOrder);
		if (strRelatedOrder != null)
			strRelatedOrder = StringExtras.rtrim(strRelatedOrder);
		strMFGOrder = resultSet.getString(DB_COL_MFGOrder);
		if (strMFGOrder != null)
			strMFGOrder = StringExtras.rtrim(strMFGOrder);
		strOrderSignature = resultSet.getString(DB_COL_OrderSignature);
		if (strOrderSignature != null)
			strOrderSignature = StringExtras.rtrim(strOrderSignature);
		dateOrderDate = resultSet.getTimestamp(DB_COL_OrderDate);
		dateDueDate = resultSet.getTimestamp(DB_COL_DueDate);
		dateInvoiceDate = resultSet.getTimestamp(DB_COL_InvoiceDate);
		dateStatementDate = resultSet.getTimestamp(DB_COL_StatementDate);
		nStatus = resultSet.getInt(DB_COL_Status);
		nPaidStatus = resultSet.getInt(DB_COL_PaidStatus);
		strNotes = resultSet.getString(DB_COL_Notes);
		if (strNotes != null)
			strNotes = StringExtras.rtrim(strNotes);
		strBillName = resultSet.getString(DB_COL_BillName);
		if (strBillName != null)
			strBillName = StringExtras.rtrim(strBillName);
		strBillLine1 = resultSet.getString(DB_COL_BillLine1);
		if (strBillLine1 != null)
			strBillLine1 = StringExtras.rtrim(strBillLine1);
		strBillLine2 = resultSet.getString(DB_COL_BillLine2);
		if (strBillLine2 != null)
			strBillLine2 = StringExtras.rtrim(strBillLine2);
		strBillCity = resultSet.getString(DB_COL_BillCity);
		if (strBillCity != null)
			strBillCity = StringExtras.rtrim(strBillCity);
		strBillState = resultSet.getString(DB_COL_BillState);
		if (strBillState != null)
			strBillState = StringExtras.rtrim(strBillState);
		strBillZip = resultSet.getString(DB_COL_BillZip);
		if (strBillZip != null)
			strBillZip = StringExtras.rtrim(strBillZip);
		strBillCounty = resultSet.getString(DB_COL_BillCounty);
		if (strBillCounty != null)
			strBillCounty = StringExtras.rtrim(strBillCounty);
		strBillCountry = resultSet.getString(DB_COL_BillCountry);
		if (strBillCountry != null)
			strBillCountry = StringExtras.rtrim(strBillCountry);
		strShipName = resultSet.getString(DB_COL_ShipName);
		if (strShipName != null)
			strShipName = StringExtras.rtrim(strShipName);
		strShipCO = resultSet.getString(DB_COL_ShipCO);
		if (strShipCO != null)
			strShipCO = StringExtras.rtrim(strShipCO);
		strShipLine1 = resultSet.getString(DB_COL_ShipLine1);
		if (strShipLine1 != null)
			strShipLine1 = StringExtras.rtrim(strShipLine1);
		strShipLine2 = resultSet.getString(DB_COL_ShipLine2);
		if (strShipLine2 != null)
			strShipLine2 = StringExtras.rtrim(strShipLine2);
		strShipCity = resultSet.getString(DB_COL_ShipCity);
		if (strShipCity != null)
			strShipCity = StringExtras.rtrim(strShipCity);
		strShipState = resultSet.getString(DB_COL_ShipState);
		if (strShipState != null)
			strShipState = StringExtras.rtrim(strShipState);
		strShipZip = resultSet.getString(DB_COL_ShipZip);
		if (strShipZip != null)
			strShipZip = StringExtras.rtrim(strShipZip);
		strShipCounty = resultSet.getString(DB_COL_ShipCounty);
		if (strShipCounty != null)
			strShipCounty = StringExtras.rtrim(strShipCounty);
		strShipCountry = resultSet.getString(DB_COL_ShipCountry);
		if (strShipCountry != null)
			strShipCountry = StringExtras.rtrim(strShipCountry);
		// The BigDecimal keeps whatever scale the driver returns for the column, and get(String)
		// later prints that same scale.
		bdTotalPrice = resultSet.getBigDecimal(DB_COL_TotalPrice);
		bdTotalEarnings = resultSet.getBigDecimal(DB_COL_TotalEarnings);
		strReviewUserID = resultSet.getString(DB_COL_ReviewUserID);
		if (strReviewUserID != null)
			strReviewUserID = StringExtras.rtrim(strReviewUserID);
		strMonitorUserID = resultSet.getString(DB_COL_MonitorUserID);
		if (strMonitorUserID != null)
			strMonitorUserID = StringExtras.rtrim(strMonitorUserID);
		strDisputed = resultSet.getString(DB_COL_Disputed);
		if (strDisputed != null)
			strDisputed = StringExtras.rtrim(strDisputed);
		bdDisputedAmount = resultSet.getBigDecimal(DB_COL_DisputedAmount);
		strDisputedNotes = resultSet.getString(DB_COL_DisputedNotes);
		if (strDisputedNotes != null)
			strDisputedNotes = StringExtras.rtrim(strDisputedNotes);
		dateAssignedOn = resultSet.getTimestamp(DB_COL_AssignedOn);
		strResolved = resultSet.getString(DB_COL_Resolved);
		if (strResolved != null)
			strResolved = StringExtras.rtrim(strResolved);
		dateResolutionDate = resultSet.getTimestamp(DB_COL_ResolutionDate);
		strFault = resultSet.getString(DB_COL_Fault);
		if (strFault != null)
			strFault = StringExtras.rtrim(strFault);
		bdAmountPaid = resultSet.getBigDecimal(DB_COL_AmountPaid);
		strResolutionNotes = resultSet.getString(DB_COL_ResolutionNotes);
		if (strResolutionNotes != null)
			strResolutionNotes = StringExtras.rtrim(strResolutionNotes);
		dateDisputeDate = resultSet.getTimestamp(DB_COL_DisputeDate);
		// From NextLineUID on, integer and text reads alternate. Integers use getInt, and text
		// uses the same trim steps as above.
		nNextLineUID = resultSet.getInt(DB_COL_NextLineUID);
		nParentType = resultSet.getInt(DB_COL_ParentType);
		strParentDBID = resultSet.getString(DB_COL_ParentDBID);
		if (strParentDBID != null)
			strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = resultSet.getInt(DB_COL_ParentID);
		strBatchDBID = resultSet.getString(DB_COL_BatchDBID);
		if (strBatchDBID != null)
			strBatchDBID = StringExtras.rtrim(strBatchDBID);
		nBatchID = resultSet.getInt(DB_COL_BatchID);
		strGoldInvoiceDBID = resultSet.getString(DB_COL_GoldInvoiceDBID);
		if (strGoldInvoiceDBID != null)
			strGoldInvoiceDBID = StringExtras.rtrim(strGoldInvoiceDBID);
		nGoldInvoiceInvoiceID = resultSet.getInt(DB_COL_GoldInvoiceInvoiceID);
		nDataVersion = resultSet.getInt(DB_COL_DataVersion);
		strTerms = resultSet.getString(DB_COL_Terms);
		if (strTerms != null)
			strTerms = StringExtras.rtrim(strTerms);
		// Taken last, after rtrim, so the WHERE filter uses the same trimmed DBID the getters
		// return.
		strKeyDBID = strDBID;
		// Once the key copies are taken, update and delete address exactly the row just read,
		// whatever setters run afterwards.
		nKeyInvoiceID = nInvoiceID;
	}

	/**
	 * Assigns fields directly and bypasses the setters: there is no length check, and bDirty and
	 * bNew are unchanged. The key copies stay this object's own, so a later update writes dbObj's
	 * values over the row this object was last loaded from or written to. Date objects are shared with dbObj, not
	 * copied.
	 */
	public void copyAll(_CHSC_INVOICE dbObj) // copy all fields from dbObj
	{
		// A null dbObj throws NullPointerException on this first access, before any field of this
		// object changes.
		strDBID = dbObj.strDBID;
		// InvoiceID is copied like any other column, so afterwards getDBID and getInvoiceID report
		// dbObj's key even though getWhereFilter does not.
		nInvoiceID = dbObj.nInvoiceID;
		strManufacturerID = dbObj.strManufacturerID;
		strDistributorID = dbObj.strDistributorID;
		strBSID = dbObj.strBSID;
		strCredit = dbObj.strCredit;
		strBuySell = dbObj.strBuySell;
		strCreateTerritoryID = dbObj.strCreateTerritoryID;
		strCreateUserID = dbObj.strCreateUserID;
		dateCreateDate = dbObj.dateCreateDate;
		strUpdateUserID = dbObj.strUpdateUserID;
		dateUpdateDate = dbObj.dateUpdateDate;
		strLotPriceOrder = dbObj.strLotPriceOrder;
		strProject = dbObj.strProject;
		strInvoiceNumber = dbObj.strInvoiceNumber;
		strOrderSystem = dbObj.strOrderSystem;
		strRelatedOrder = dbObj.strRelatedOrder;
		strMFGOrder = dbObj.strMFGOrder;
		strOrderSignature = dbObj.strOrderSignature;
		dateOrderDate = dbObj.dateOrderDate;
		dateDueDate = dbObj.dateDueDate;
		dateInvoiceDate = dbObj.dateInvoiceDate;
		dateStatementDate = dbObj.dateStatementDate;
		nStatus = dbObj.nStatus;
		nPaidStatus = dbObj.nPaidStatus;
		strNotes = dbObj.strNotes;
		strBillName = dbObj.strBillName;
		strBillLine1 = dbObj.strBillLine1;
		strBillLine2 = dbObj.strBillLine2;
		strBillCity = dbObj.strBillCity;
		strBillState = dbObj.strBillState;
		strBillZip = dbObj.strBillZip;
		strBillCounty = dbObj.strBillCounty;
		strBillCountry = dbObj.strBillCountry;
		strShipName = dbObj.strShipName;
		strShipCO = dbObj.strShipCO;
		strShipLine1 = dbObj.strShipLine1;
		strShipLine2 = dbObj.strShipLine2;
		strShipCity = dbObj.strShipCity;
		strShipState = dbObj.strShipState;
		strShipZip = dbObj.strShipZip;
		strShipCounty = dbObj.strShipCounty;
		strShipCountry = dbObj.strShipCountry;
		// BigDecimal and String values are immutable, so sharing these with dbObj cannot carry
		// later changes across. Only the Date fields can do that.
		bdTotalPrice = dbObj.bdTotalPrice;
		bdTotalEarnings = dbObj.bdTotalEarnings;
		strReviewUserID = dbObj.strReviewUserID;
		strMonitorUserID = dbObj.strMonitorUserID;
		strDisputed = dbObj.strDisputed;
		bdDisputedAmount = dbObj.bdDisputedAmount;
		strDisputedNotes = dbObj.strDisputedNotes;
		dateAssignedOn = dbObj.dateAssignedOn;
		strResolved = dbObj.strResolved;
		dateResolutionDate = dbObj.dateResolutionDate;
		strFault = dbObj.strFault;
		bdAmountPaid = dbObj.bdAmountPaid;
		strResolutionNotes = dbObj.strResolutionNotes;
		dateDisputeDate = dbObj.dateDisputeDate;
		nNextLineUID = dbObj.nNextLineUID;
		nParentType = dbObj.nParentType;
		strParentDBID = dbObj.strParentDBID;
		nParentID = dbObj.nParentID;
		strBatchDBID = dbObj.strBatchDBID;
		nBatchID = dbObj.nBatchID;
		strGoldInvoiceDBID = dbObj.strGoldInvoiceDBID;
		nGoldInvoiceInvoiceID = dbObj.nGoldInvoiceInvoiceID;
		nDataVersion = dbObj.nDataVersion;
		// Terms is the last of the 67 current fields. A new column must be added here as well, or
		// copyAll leaves it unchanged without any error.
		strTerms = dbObj.strTerms;
	}

	/**
	 * Writes all 67 columns, keys included, from the current fields. The key copies play no part
	 * until the insert succeeds.
	 */
	public void insert(Connection conn) throws SQLException // insert into DATABASE
	{
		// preInsert runs before the field values are bound, so anything it assigns is included in
		// the insert.
		preInsert(conn);
		// The column list and the 67 placeholders must stay in the same order as the DB_COL_
		// constants and the index arguments below. A new column means changing all of them
		// together, in update as well.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,INVOICEID,MANUFACTURERID,DISTRIBUTORID,BSID,CREDIT,BUYSELL,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,LOTPRICEORDER,PROJECT,INVOICENUMBER,ORDERSYSTEM,RELATEDORDER,MFGORDER,ORDERSIGNATURE,ORDERDATE,DUEDATE,INVOICEDATE,STATEMENTDATE,STATUS,PAIDSTATUS,NOTES,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,TOTALPRICE,TOTALEARNINGS,REVIEWUSERID,MONITORUSERID,DISPUTED,DISPUTEDAMOUNT,DISPUTEDNOTES,ASSIGNEDON,RESOLVED,RESOLUTIONDATE,FAULT,AMOUNTPAID,RESOLUTIONNOTES,DISPUTEDATE,NEXTLINEUID,PARENTTYPE,PARENTDBID,PARENTID,BATCHDBID,BATCHID,GOLDINVOICEDBID,GOLDINVOICEINVOICEID,DATAVERSION,TERMS") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement both on success and when a bind or execute
		// throws.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The DB_COL_ constants double as parameter indexes because the column list above
			// follows their order, so DB_COL_DBID, which is 1, fills the first ?.
			stmt.setString(DB_COL_DBID, strDBID);
			// setInt binds the plain number, so an object whose InvoiceID was never set inserts
			// key 0 rather than NULL.
			stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_Credit, strCredit);
			stmt.setString(DB_COL_BuySell, strBuySell);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			// Text fields are passed to setString as they are, so a field that loaded as SQL NULL
			// reaches the statement as null.
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A java.util.Date is converted to Timestamp through its millisecond value. A null
			// date binds as SQL NULL instead of failing on getTime.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
			stmt.setString(DB_COL_OrderSystem, strOrderSystem);
			stmt.setString(DB_COL_RelatedOrder, strRelatedOrder);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			stmt.setString(DB_COL_OrderSignature, strOrderSignature);
			stmt.setTimestamp(DB_COL_OrderDate, dateOrderDate == null ? null : new Timestamp(dateOrderDate.getTime()));
			stmt.setTimestamp(DB_COL_DueDate, dateDueDate == null ? null : new Timestamp(dateDueDate.getTime()));
			stmt.setTimestamp(DB_COL_InvoiceDate, dateInvoiceDate == null ? null : new Timestamp(dateInvoiceDate.getTime()));
			stmt.setTimestamp(DB_COL_StatementDate, dateStatementDate == null ? null : new Timestamp(dateStatementDate.getTime()));
			// Integer columns never bind NULL. A value loaded from SQL NULL was read as 0 and is
			// written back as 0.
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setInt(DB_COL_PaidStatus, nPaidStatus);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_ShipName, strShipName);
			stmt.setString(DB_COL_ShipCO, strShipCO);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			// The 12 passed here equals the length getFieldLength reports for the four decimal
			// columns. The same name and numbers are repeated in update and must stay in step.
			stmt.setBigDecimal(DB_COL_TotalPrice, doBDRounding("TotalPrice", bdTotalPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_TotalEarnings, doBDRounding("TotalEarnings", bdTotalEarnings, 12, 4));
			stmt.setString(DB_COL_ReviewUserID, strReviewUserID);
			stmt.setString(DB_COL_MonitorUserID, strMonitorUserID);
			stmt.setString(DB_COL_Disputed, strDisputed);
			// A null bdDisputedAmount, possible after loading SQL NULL, is handed to doBDRounding
			// as it is, and whatever doBDRounding returns for null is what gets bound.
			stmt.setBigDecimal(DB_COL_DisputedAmount, doBDRounding("DisputedAmount", bdDisputedAmount, 12, 4));
			stmt.setString(DB_COL_DisputedNotes, strDisputedNotes);
			stmt.setTimestamp(DB_COL_AssignedOn, dateAssignedOn == null ? null : new Timestamp(dateAssignedOn.getTime()));
			stmt.setString(DB_COL_Resolved, strResolved);
			stmt.setTimestamp(DB_COL_ResolutionDate, dateResolutionDate == null ? null : new Timestamp(dateResolutionDate.getTime()));
			stmt.setString(DB_COL_Fault, strFault);
			stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 12, 4));
			stmt.setString(DB_COL_ResolutionNotes, strResolutionNotes);
			// DisputeDate at 57 is the last date parameter. The remaining ten bind ints and text.
			stmt.setTimestamp(DB_COL_DisputeDate, dateDisputeDate == null ? null : new Timestamp(dateDisputeDate.getTime()));
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setString(DB_COL_BatchDBID, strBatchDBID);
			stmt.setInt(DB_COL_BatchID, nBatchID);
			stmt.setString(DB_COL_GoldInvoiceDBID, strGoldInvoiceDBID);
			stmt.setInt(DB_COL_GoldInvoiceInvoiceID, nGoldInvoiceInvoiceID);
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			stmt.setString(DB_COL_Terms, strTerms);
			// The boolean that execute returns is ignored. For an INSERT it is false, because no
			// result set is produced.
			stmt.execute();
		}
		// The key copies follow the inserted values so later update and delete calls address this
		// new row. This is reached only if execute did not throw; on failure bNew stays true and
		// postInsert is skipped.
		strKeyDBID = strDBID;
		nKeyInvoiceID = nInvoiceID;
		bDirty = false;
		// The key copies, like these flags, change only after execute returns. A failed insert
		// therefore leaves them naming whatever row they named before.
		bNew = false;
		// postInsert runs after the key copies and flags are updated, so it sees the object as
		// stored and clean.
		postInsert(conn);
	}

	/**
	 * Writes all 67 columns whether or not bDirty is set, since this method never reads the flag.
	 */
	public void update(Connection conn) throws SQLException // update DATABASE
	{
		// preUpdate runs before any field is bound, so values it changes are the ones written.
		preUpdate(conn);
		// The SET list includes DBID and INVOICEID themselves, so changed key values are written
		// while the WHERE clause still matches on the old key copies.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,INVOICEID=?,MANUFACTURERID=?,DISTRIBUTORID=?,BSID=?,CREDIT=?,BUYSELL=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,LOTPRICEORDER=?,PROJECT=?,INVOICENUMBER=?,ORDERSYSTEM=?,RELATEDORDER=?,MFGORDER=?,ORDERSIGNATURE=?,ORDERDATE=?,DUEDATE=?,INVOICEDATE=?,STATEMENTDATE=?,STATUS=?,PAIDSTATUS=?,NOTES=?,BILLNAME=?,BILLLINE1=?,BILLLINE2=?,BILLCITY=?,BILLSTATE=?,BILLZIP=?,BILLCOUNTY=?,BILLCOUNTRY=?,SHIPNAME=?,SHIPCO=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,TOTALPRICE=?,TOTALEARNINGS=?,REVIEWUSERID=?,MONITORUSERID=?,DISPUTED=?,DISPUTEDAMOUNT=?,DISPUTEDNOTES=?,ASSIGNEDON=?,RESOLVED=?,RESOLUTIONDATE=?,FAULT=?,AMOUNTPAID=?,RESOLUTIONNOTES=?,DISPUTEDATE=?,NEXTLINEUID=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,BATCHDBID=?,BATCHID=?,GOLDINVOICEDBID=?,GOLDINVOICEINVOICEID=?,DATAVERSION=?,TERMS=? ") + getWhereFilter(conn);
		// As in insert, the statement is closed on every exit from this block.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameters 1 to 67 fill the SET list in order. The WHERE part is literal text from
			// getWhereFilter, so there are no further placeholders.
			stmt.setString(DB_COL_DBID, strDBID);
			// InvoiceID fills SET parameter 2 with the current value, which may differ from the
			// nKeyInvoiceID text already placed in the WHERE clause.
			stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_Credit, strCredit);
			stmt.setString(DB_COL_BuySell, strBuySell);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
			stmt.setString(DB_COL_OrderSystem, strOrderSystem);
			stmt.setString(DB_COL_RelatedOrder, strRelatedOrder);
			stmt.setString(DB_COL_MFGOrder, strMFGOrder);
			stmt.setString(DB_COL_OrderSignature, strOrderSignature);
			stmt.setTimestamp(DB_COL_OrderDate, dateOrderDate == null ? null : new Timestamp(dateOrderDate.getTime()));
			stmt.setTimestamp(DB_COL_DueDate, dateDueDate == null ? null : new Timestamp(dateDueDate.getTime()));
			stmt.setTimestamp(DB_COL_InvoiceDate, dateInvoiceDate == null ? null : new Timestamp(dateInvoiceDate.getTime()));
			stmt.setTimestamp(DB_COL_StatementDate, dateStatementDate == null ? null : new Timestamp(dateStatementDate.getTime()));
			// As in insert, an integer column that loaded as SQL NULL is written back as 0.
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setInt(DB_COL_PaidStatus, nPaidStatus);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_ShipName, strShipName);
			stmt.setString(DB_COL_ShipCO, strShipCO);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			// Same rounding arguments as insert; edit both together.
			stmt.setBigDecimal(DB_COL_TotalPrice, doBDRounding("TotalPrice", bdTotalPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_TotalEarnings, doBDRounding("TotalEarnings", bdTotalEarnings, 12, 4));
			stmt.setString(DB_COL_ReviewUserID, strReviewUserID);
			stmt.setString(DB_COL_MonitorUserID, strMonitorUserID);
			stmt.setString(DB_COL_Disputed, strDisputed);
			stmt.setBigDecimal(DB_COL_DisputedAmount, doBDRounding("DisputedAmount", bdDisputedAmount, 12, 4));
			stmt.setString(DB_COL_DisputedNotes, strDisputedNotes);
			stmt.setTimestamp(DB_COL_AssignedOn, dateAssignedOn == null ? null : new Timestamp(dateAssignedOn.getTime()));
			stmt.setString(DB_COL_Resolved, strResolved);
			stmt.setTimestamp(DB_COL_ResolutionDate, dateResolutionDate == null ? null : new Timestamp(dateResolutionDate.getTime()));
			stmt.setString(DB_COL_Fault, strFault);
			stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 12, 4));
			stmt.setString(DB_COL_ResolutionNotes, strResolutionNotes);
			stmt.setTimestamp(DB_COL_DisputeDate, dateDisputeDate == null ? null : new Timestamp(dateDisputeDate.getTime()));
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setString(DB_COL_BatchDBID, strBatchDBID);
			stmt.setInt(DB_COL_BatchID, nBatchID);
			stmt.setString(DB_COL_GoldInvoiceDBID, strGoldInvoiceDBID);
			stmt.setInt(DB_COL_GoldInvoiceInvoiceID, nGoldInvoiceInvoiceID);
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			// Terms fills parameter 67, the last placeholder in the SET list.
			stmt.setString(DB_COL_Terms, strTerms);
			stmt.execute();
			// Cleared only after execute returns; if the statement throws, the object stays dirty.
			// No row count is checked, so a key that matches no row also ends with bDirty false.
			bDirty = false;
			// Worked case: an object is loaded with InvoiceID 7, then setInvoiceID(8) and update
			// run. The WHERE clause matched 7, the row now holds 8, and from here nKeyInvoiceID is
			// 8 for the next update or delete.
			strKeyDBID = strDBID;
			nKeyInvoiceID = nInvoiceID;
		}
		// postUpdate sits outside the try block. It runs after the statement is closed and is
		// skipped if any bind or execute threw.
		postUpdate(conn);
	}

	/**
	 * Builds literal SQL text, not placeholders, by passing each key copy through quote.
	 */
	public String getWhereFilter(Connection conn) // return the keys used to get a record
	{
		// The filter uses the key copies taken at the last load, insert or update, not the current DBID
		// and InvoiceID. An update that changes either key column therefore still finds the stored
		// row and writes the new key into it.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND InvoiceID = " + quote(conn, nKeyInvoiceID);
		return strQuery;
	}

	/**
	 * Removes the row named by the key copies; the current field values play no part.
	 */
	public void delete(Connection conn) throws SQLException // delete from DATABASE
	{
		// preDelete runs first, and an exception from it stops the method before any statement is
		// created.
		preDelete(conn);
		// Filters on the key copies, so changing DBID or InvoiceID in memory first does not change
		// which row is deleted. No row count is checked.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		// A plain Statement is enough here because the WHERE text is already complete and nothing
		// is bound.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Reached only if execute succeeded. bNew is left false, so the object still looks stored.
		bDirty = false;
		// postDelete runs only when execute returned. The key copies keep their values, so a
		// second delete call targets the same key again.
		postDelete(conn);
	}

	public String getDBID()
	{
		// Returns the current DBID. It can differ from strKeyDBID after setDBID, setByName,
		// set(int, String) or copyAll, until the next load, insert or update.
		return strDBID;
	}

	public int getInvoiceID()
	{
		// As with DBID, this is the current InvoiceID, not the key copy that update and delete
		// filter on.
		return nInvoiceID;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public String getBSID()
	{
		return strBSID;
	}

	public String getCredit()
	{
		return strCredit;
	}

	public String getBuySell()
	{
		return strBuySell;
	}

	public String getCreateTerritoryID()
	{
		return strCreateTerritoryID;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	/**
	 * Returns the stored Date itself, which is a Timestamp after a load. Changes made through it
	 * bypass setCreateDate and bDirty.
	 */
	public Date getCreateDate()
	{
		return dateCreateDate;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		// Like every Date getter here, this returns the field itself rather than a copy.
		return dateUpdateDate;
	}

	public String getLotPriceOrder()
	{
		return strLotPriceOrder;
	}

	public String getProject()
	{
		return strProject;
	}

	public String getInvoiceNumber()
	{
		return strInvoiceNumber;
	}

	public String getOrderSystem()
	{
		return strOrderSystem;
	}

	public String getRelatedOrder()
	{
		return strRelatedOrder;
	}

	public String getMFGOrder()
	{
		return strMFGOrder;
	}

	public String getOrderSignature()
	{
		return strOrderSignature;
	}

	public Date getOrderDate()
	{
		return dateOrderDate;
	}

	public Date getDueDate()
	{
		return dateDueDate;
	}

	public Date getInvoiceDate()
	{
		return dateInvoiceDate;
	}

	public Date getStatementDate()
	{
		return dateStatementDate;
	}

	public int getStatus()
	{
		return nStatus;
	}

	public int getPaidStatus()
	{
		return nPaidStatus;
	}

	public String getNotes()
	{
		return strNotes;
	}

	public String getBillName()
	{
		return strBillName;
	}

	public String getBillLine1()
	{
		return strBillLine1;
	}

	public String getBillLine2()
	{
		return strBillLine2;
	}

	public String getBillCity()
	{
		return strBillCity;
	}

	public String getBillState()
	{
		// A value set through setBillState has passed testLenAndSet with limit 2. A loaded value
		// comes straight from the database after rtrim, with no length test.
		return strBillState;
	}

	public String getBillZip()
	{
		return strBillZip;
	}

	public String getBillCounty()
	{
		return strBillCounty;
	}

	public String getBillCountry()
	{
		return strBillCountry;
	}

	public String getShipName()
	{
		return strShipName;
	}

	public String getShipCO()
	{
		return strShipCO;
	}

	public String getShipLine1()
	{
		return strShipLine1;
	}

	public String getShipLine2()
	{
		return strShipLine2;
	}

	public String getShipCity()
	{
		return strShipCity;
	}

	public String getShipState()
	{
		return strShipState;
	}

	public String getShipZip()
	{
		return strShipZip;
	}

	public String getShipCounty()
	{
		return strShipCounty;
	}

	public String getShipCountry()
	{
		return strShipCountry;
	}

	/**
	 * Null after loading a SQL NULL. get and get(int) return null text in that case and do not
	 * fail.
	 */
	public BigDecimal getTotalPrice()
	{
		return bdTotalPrice;
	}

	public BigDecimal getTotalEarnings()
	{
		// Returns what was set or loaded. The value doBDRounding produced for the last insert or
		// update is bound but never stored back here.
		return bdTotalEarnings;
	}

	public String getReviewUserID()
	{
		return strReviewUserID;
	}

	public String getMonitorUserID()
	{
		return strMonitorUserID;
	}

	public String getDisputed()
	{
		return strDisputed;
	}

	public BigDecimal getDisputedAmount()
	{
		return bdDisputedAmount;
	}

	public String getDisputedNotes()
	{
		return strDisputedNotes;
	}

	public Date getAssignedOn()
	{
		return dateAssignedOn;
	}

	public String getResolved()
	{
		return strResolved;
	}

	public Date getResolutionDate()
	{
		return dateResolutionDate;
	}

	public String getFault()
	{
		return strFault;
	}

	public BigDecimal getAmountPaid()
	{
		// Likewise for AmountPaid: the form doBDRounding produced for binding is never written
		// into this field.
		return bdAmountPaid;
	}

	public String getResolutionNotes()
	{
		return strResolutionNotes;
	}

	public Date getDisputeDate()
	{
		return dateDisputeDate;
	}

	public int getNextLineUID()
	{
		// Returns 0 for a freshly cleared object until a setter or load assigns another value.
		return nNextLineUID;
	}

	public int getParentType()
	{
		return nParentType;
	}

	public String getParentDBID()
	{
		return strParentDBID;
	}

	public int getParentID()
	{
		return nParentID;
	}

	public String getBatchDBID()
	{
		return strBatchDBID;
	}

	public int getBatchID()
	{
		return nBatchID;
	}

	public String getGoldInvoiceDBID()
	{
		return strGoldInvoiceDBID;
	}

	public int getGoldInvoiceInvoiceID()
	{
		return nGoldInvoiceInvoiceID;
	}

	public int getDataVersion()
	{
		return nDataVersion;
	}

	public String getTerms()
	{
		// Terms comes back rtrimmed after a load, and as returned by testLenAndSet after setTerms.
		return strTerms;
	}

	public void setDBID(String strDBID)
	{
		// isChange guards the assignment, so setting an equal value leaves bDirty untouched. The
		// limit 32 matches getFieldLength for DBID. Changing DBID does not move the key copies, so
		// update and delete still address the stored row.
		if (isChange(this.strDBID, strDBID))
		{
			// The stored value is what testLenAndSet returns. isChange above compared the
			// argument, not that result, with the old value.
			this.strDBID = testLenAndSet(strDBID, 32);
			// bDirty is set on any accepted change, including a change back to the value last
			// loaded, since nothing compares against the stored row.
			bDirty = true;
		}
	}

	public void setInvoiceID(int nInvoiceID)
	{
		// Plain inequality test; assigning the same number never marks the object dirty.
		if (this.nInvoiceID != nInvoiceID)
		{
			// No length or range test applies to ints, so negatives and 0 are accepted like any
			// other value.
			this.nInvoiceID = nInvoiceID;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			// From here on, each text setter follows the DBID pattern. Only the limit passed to
			// testLenAndSet differs, and it must match getFieldLength for the same column.
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setDistributorID(String strDistributorID)
	{
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setBSID(String strBSID)
	{
		if (isChange(this.strBSID, strBSID))
		{
			this.strBSID = testLenAndSet(strBSID, 32);
			bDirty = true;
		}
	}

	public void setCredit(String strCredit)
	{
		if (isChange(this.strCredit, strCredit))
		{
			// Credit, BuySell, LotPriceOrder, Disputed, Resolved and Fault are one-character
			// columns, so their setters pass 1.
			this.strCredit = testLenAndSet(strCredit, 1);
			bDirty = true;
		}
	}

	public void setBuySell(String strBuySell)
	{
		if (isChange(this.strBuySell, strBuySell))
		{
			this.strBuySell = testLenAndSet(strBuySell, 1);
			bDirty = true;
		}
	}

	public void setCreateTerritoryID(String strCreateTerritoryID)
	{
		if (isChange(this.strCreateTerritoryID, strCreateTerritoryID))
		{
			this.strCreateTerritoryID = testLenAndSet(strCreateTerritoryID, 32);
			bDirty = true;
		}
	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID))
		{
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate)
	{
		// The Date reference is stored as given. Mutating that Date afterwards changes this field
		// without setting bDirty.
		if (isChange(this.dateCreateDate, dateCreateDate))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID, strUpdateUserID))
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setLotPriceOrder(String strLotPriceOrder)
	{
		if (isChange(this.strLotPriceOrder, strLotPriceOrder))
		{
			this.strLotPriceOrder = testLenAndSet(strLotPriceOrder, 1);
			bDirty = true;
		}
	}

	public void setProject(String strProject)
	{
		if (isChange(this.strProject, strProject))
		{
			this.strProject = testLenAndSet(strProject, 255);
			bDirty = true;
		}
	}

	public void setInvoiceNumber(String strInvoiceNumber)
	{
		if (isChange(this.strInvoiceNumber, strInvoiceNumber))
		{
			this.strInvoiceNumber = testLenAndSet(strInvoiceNumber, 32);
			bDirty = true;
		}
	}

	public void setOrderSystem(String strOrderSystem)
	{
		if (isChange(this.strOrderSystem, strOrderSystem))
		{
			// 8 is this column's limit and also appears in both getFieldLength forms, so the three
			// must change together.
			this.strOrderSystem = testLenAndSet(strOrderSystem, 8);
			bDirty = true;
		}
	}

	public void setRelatedOrder(String strRelatedOrder)
	{
		if (isChange(this.strRelatedOrder, strRelatedOrder))
		{
			this.strRelatedOrder = testLenAndSet(strRelatedOrder, 32);
			bDirty = true;
		}
	}

	public void setMFGOrder(String strMFGOrder)
	{
		if (isChange(this.strMFGOrder, strMFGOrder))
		{
			this.strMFGOrder = testLenAndSet(strMFGOrder, 32);
			bDirty = true;
		}
	}

	public void setOrderSignature(String strOrderSignature)
	{
		if (isChange(this.strOrderSignature, strOrderSignature))
		{
			// The limit -1 is used for the columns getFieldLength reports as -1: OrderSignature,
			// Notes, DisputedNotes, ResolutionNotes and Terms.
			this.strOrderSignature = testLenAndSet(strOrderSignature, -1);
			bDirty = true;
		}
	}

	public void setOrderDate(Date dateOrderDate)
	{
		if (isChange(this.dateOrderDate, dateOrderDate))
		{
			this.dateOrderDate = dateOrderDate;
			bDirty = true;
		}
	}

	public void setDueDate(Date dateDueDate)
	{
		if (isChange(this.dateDueDate, dateDueDate))
		{
			this.dateDueDate = dateDueDate;
			bDirty = true;
		}
	}

	public void setInvoiceDate(Date dateInvoiceDate)
	{
		if (isChange(this.dateInvoiceDate, dateInvoiceDate))
		{
			this.dateInvoiceDate = dateInvoiceDate;
			bDirty = true;
		}
	}

	public void setStatementDate(Date dateStatementDate)
	{
		if (isChange(this.dateStatementDate, dateStatementDate))
		{
			this.dateStatementDate = dateStatementDate;
			bDirty = true;
		}
	}

	public void setStatus(int nStatus)
	{
		if (this.nStatus != nStatus)
		{
			// Any int is stored; this class puts no range on Status.
			this.nStatus = nStatus;
			bDirty = true;
		}
	}

	public void setPaidStatus(int nPaidStatus)
	{
		if (this.nPaidStatus != nPaidStatus)
		{
			this.nPaidStatus = nPaidStatus;
			bDirty = true;
		}
	}

	public void setNotes(String strNotes)
	{
		if (isChange(this.strNotes, strNotes))
		{
			this.strNotes = testLenAndSet(strNotes, -1);
			bDirty = true;
		}
	}

	public void setBillName(String strBillName)
	{
		if (isChange(this.strBillName, strBillName))
		{
			this.strBillName = testLenAndSet(strBillName, 255);
			bDirty = true;
		}
	}

	public void setBillLine1(String strBillLine1)
	{
		if (isChange(this.strBillLine1, strBillLine1))
		{
			this.strBillLine1 = testLenAndSet(strBillLine1, 255);
			bDirty = true;
		}
	}

	public void setBillLine2(String strBillLine2)
	{
		if (isChange(this.strBillLine2, strBillLine2))
		{
			this.strBillLine2 = testLenAndSet(strBillLine2, 255);
			bDirty = true;
		}
	}

	public void setBillCity(String strBillCity)
	{
		if (isChange(this.strBillCity, strBillCity))
		{
			this.strBillCity = testLenAndSet(strBillCity, 64);
			bDirty = true;
		}
	}

	public void setBillState(String strBillState)
	{
		if (isChange(this.strBillState, strBillState))
		{
			// 2 matches getFieldLength for BillState. Changing one without the others makes the
			// reported length disagree with the check.
			this.strBillState = testLenAndSet(strBillState, 2);
			bDirty = true;
		}
	}

	public void setBillZip(String strBillZip)
	{
		if (isChange(this.strBillZip, strBillZip))
		{
			this.strBillZip = testLenAndSet(strBillZip, 10);
			bDirty = true;
		}
	}

	public void setBillCounty(String strBillCounty)
	{
		if (isChange(this.strBillCounty, strBillCounty))
		{
			this.strBillCounty = testLenAndSet(strBillCounty, 32);
			bDirty = true;
		}
	}

	public void setBillCountry(String strBillCountry)
	{
		if (isChange(this.strBillCountry, strBillCountry))
		{
			// 3 here, as for ShipCountry, in both getFieldLength forms and in this call.
			this.strBillCountry = testLenAndSet(strBillCountry, 3);
			bDirty = true;
		}
	}

	public void setShipName(String strShipName)
	{
		if (isChange(this.strShipName, strShipName))
		{
			this.strShipName = testLenAndSet(strShipName, 255);
			bDirty = true;
		}
	}

	public void setShipCO(String strShipCO)
	{
		if (isChange(this.strShipCO, strShipCO))
		{
			this.strShipCO = testLenAndSet(strShipCO, 255);
			bDirty = true;
		}
	}

	public void setShipLine1(String strShipLine1)
	{
		if (isChange(this.strShipLine1, strShipLine1))
		{
			this.strShipLine1 = testLenAndSet(strShipLine1, 255);
			bDirty = true;
		}
	}

	public void setShipLine2(String strShipLine2)
	{
		if (isChange(this.strShipLine2, strShipLine2))
		{
			this.strShipLine2 = testLenAndSet(strShipLine2, 255);
			bDirty = true;
		}
	}

	public void setShipCity(String strShipCity)
	{
		if (isChange(this.strShipCity, strShipCity))
		{
			// ShipCity uses 64, the same limit as BillCity.
			this.strShipCity = testLenAndSet(strShipCity, 64);
			bDirty = true;
		}
	}

	public void setShipState(String strShipState)
	{
		if (isChange(this.strShipState, strShipState))
		{
			this.strShipState = testLenAndSet(strShipState, 2);
			bDirty = true;
		}
	}

	public void setShipZip(String strShipZip)
	{
		if (isChange(this.strShipZip, strShipZip))
		{
			this.strShipZip = testLenAndSet(strShipZip, 10);
			bDirty = true;
		}
	}

	public void setShipCounty(String strShipCounty)
	{
		if (isChange(this.strShipCounty, strShipCounty))
		{
			this.strShipCounty = testLenAndSet(strShipCounty, 32);
			bDirty = true;
		}
	}

	public void setShipCountry(String strShipCountry)
	{
		if (isChange(this.strShipCountry, strShipCountry))
		{
			this.strShipCountry = testLenAndSet(strShipCountry, 3);
			bDirty = true;
		}
	}

	public void setTotalPrice(BigDecimal bdTotalPrice)
	{
		if (isChange(this.bdTotalPrice, bdTotalPrice))
		{
			// Stored as given; doBDRounding is applied only when insert or update binds the value.
			this.bdTotalPrice = bdTotalPrice;
			bDirty = true;
		}
	}

	public void setTotalEarnings(BigDecimal bdTotalEarnings)
	{
		if (isChange(this.bdTotalEarnings, bdTotalEarnings))
		{
			// As with TotalPrice, the argument is kept as given, so getTotalEarnings returns it
			// unchanged even after doBDRounding has shaped the bound copy.
			this.bdTotalEarnings = bdTotalEarnings;
			bDirty = true;
		}
	}

	public void setReviewUserID(String strReviewUserID)
	{
		if (isChange(this.strReviewUserID, strReviewUserID))
		{
			this.strReviewUserID = testLenAndSet(strReviewUserID, 32);
			bDirty = true;
		}
	}

	public void setMonitorUserID(String strMonitorUserID)
	{
		if (isChange(this.strMonitorUserID, strMonitorUserID))
		{
			this.strMonitorUserID = testLenAndSet(strMonitorUserID, 32);
			bDirty = true;
		}
	}

	public void setDisputed(String strDisputed)
	{
		if (isChange(this.strDisputed, strDisputed))
		{
			this.strDisputed = testLenAndSet(strDisputed, 1);
			bDirty = true;
		}
	}

	public void setDisputedAmount(BigDecimal bdDisputedAmount)
	{
		if (isChange(this.bdDisputedAmount, bdDisputedAmount))
		{
			// A null argument is stored if isChange accepts it, and is then handed to doBDRounding
			// at the next insert or update.
			this.bdDisputedAmount = bdDisputedAmount;
			bDirty = true;
		}
	}

	public void setDisputedNotes(String strDisputedNotes)
	{
		if (isChange(this.strDisputedNotes, strDisputedNotes))
		{
			this.strDisputedNotes = testLenAndSet(strDisputedNotes, -1);
			bDirty = true;
		}
	}

	public void setAssignedOn(Date dateAssignedOn)
	{
		if (isChange(this.dateAssignedOn, dateAssignedOn))
		{
			this.dateAssignedOn = dateAssignedOn;
			bDirty = true;
		}
	}

	public void setResolved(String strResolved)
	{
		if (isChange(this.strResolved, strResolved))
		{
			this.strResolved = testLenAndSet(strResolved, 1);
			bDirty = true;
		}
	}

	public void setResolutionDate(Date dateResolutionDate)
	{
		if (isChange(this.dateResolutionDate, dateResolutionDate))
		{
			this.dateResolutionDate = dateResolutionDate;
			bDirty = true;
		}
	}

	public void setFault(String strFault)
	{
		if (isChange(this.strFault, strFault))
		{
			this.strFault = testLenAndSet(strFault, 1);
			bDirty = true;
		}
	}

	public void setAmountPaid(BigDecimal bdAmountPaid)
	{
		if (isChange(this.bdAmountPaid, bdAmountPaid))
		{
			this.bdAmountPaid = bdAmountPaid;
			bDirty = true;
		}
	}

	public void setResolutionNotes(String strResolutionNotes)
	{
		if (isChange(this.strResolutionNotes, strResolutionNotes))
		{
			this.strResolutionNotes = testLenAndSet(strResolutionNotes, -1);
			bDirty = true;
		}
	}

	public void setDisputeDate(Date dateDisputeDate)
	{
		if (isChange(this.dateDisputeDate, dateDisputeDate))
		{
			this.dateDisputeDate = dateDisputeDate;
			bDirty = true;
		}
	}

	public void setNextLineUID(int nNextLineUID)
	{
		if (this.nNextLineUID != nNextLineUID)
		{
			// nNextLineUID is stored as given; nothing in this class increments it.
			this.nNextLineUID = nNextLineUID;
			bDirty = true;
		}
	}

	public void setParentType(int nParentType)
	{
		if (this.nParentType != nParentType)
		{
			this.nParentType = nParentType;
			bDirty = true;
		}
	}

	public void setParentDBID(String strParentDBID)
	{
		if (isChange(this.strParentDBID, strParentDBID))
		{
			// The parent, batch and gold-invoice text columns all use 32, like DBID.
			this.strParentDBID = testLenAndSet(strParentDBID, 32);
			bDirty = true;
		}
	}

	public void setParentID(int nParentID)
	{
		if (this.nParentID != nParentID)
		{
			this.nParentID = nParentID;
			bDirty = true;
		}
	}

	public void setBatchDBID(String strBatchDBID)
	{
		if (isChange(this.strBatchDBID, strBatchDBID))
		{
			this.strBatchDBID = testLenAndSet(strBatchDBID, 32);
			bDirty = true;
		}
	}

	public void setBatchID(int nBatchID)
	{
		if (this.nBatchID != nBatchID)
		{
			this.nBatchID = nBatchID;
			bDirty = true;
		}
	}

	public void setGoldInvoiceDBID(String strGoldInvoiceDBID)
	{
		if (isChange(this.strGoldInvoiceDBID, strGoldInvoiceDBID))
		{
			this.strGoldInvoiceDBID = testLenAndSet(strGoldInvoiceDBID, 32);
			bDirty = true;
		}
	}

	public void setGoldInvoiceInvoiceID(int nGoldInvoiceInvoiceID)
	{
		if (this.nGoldInvoiceInvoiceID != nGoldInvoiceInvoiceID)
		{
			this.nGoldInvoiceInvoiceID = nGoldInvoiceInvoiceID;
			bDirty = true;
		}
	}

	/**
	 * An ordinary column: it is not part of the WHERE filter, and nothing here changes it on
	 * update.
	 */
	public void setDataVersion(int nDataVersion)
	{
		if (this.nDataVersion != nDataVersion)
		{
			this.nDataVersion = nDataVersion;
			bDirty = true;
		}
	}

	public void setTerms(String strTerms)
	{
		if (isChange(this.strTerms, strTerms))
		{
			// Terms is the last setter, and like Notes it passes -1.
			this.strTerms = testLenAndSet(strTerms, -1);
			bDirty = true;
		}
	}

	/**
	 * Runs a full-table SELECT in the column order set(ResultSet) expects, so each row can feed a
	 * subclass constructor that calls the ResultSet constructor.
	 */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException // get all the rows in table as a ResultSet the caller is responsible for closing the ResultSet
	{
		// This Statement is not closed here; closing the ResultSet closes it through
		// closeOnCompletion.
		Statement stmt = conn.createStatement();
		// Called before executeQuery, so once the caller closes the returned ResultSet, the
		// statement closes with it.
		stmt.closeOnCompletion();
		// The query has no WHERE and no ORDER BY, so every row returns in whatever order the
		// database chooses.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet reaches the caller, so nothing would close the statement
			// unless it is closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Builds its filter as literal SQL text from quote results, like getWhereFilter, and runs it
	 * on a plain Statement.
	 */
	static public ResultSet getMatchingRowsR(Connection conn, String strDBID, int nInvoiceID) throws SQLException // get matching rows in table as a ResultSet the caller is responsible for closing the ResultSet
	{
		// strFilter1 holds the word that joins the next condition: " WHERE " before the first
		// condition and " AND " after it.
		String strFilter1 = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null strDBID drops the DBID condition. InvoiceID is always filtered, since an int
		// cannot be null. With strDBID null and nInvoiceID 5, the query ends in " WHERE  InvoiceID
		// = " followed by quote(conn, 5).
		if (strDBID != null)
		{
			// With strDBID "X1" and nInvoiceID 5, the query ends " WHERE  DBID = " + quote(conn,
			// "X1") + " AND  InvoiceID = " + quote(conn, 5). The doubled spaces come from joining
			// the literals.
			strQuery += strFilter1 + " DBID = " + quote(conn, strDBID);
			strFilter1 = " AND ";
		}
		// strFilter1 is " AND " here only when the DBID condition was added.
		strQuery += strFilter1 + " InvoiceID = " + quote(conn, nInvoiceID);
		strFilter1 = " AND ";
		// As in getAllRowsR, the Statement stays open when this method returns, and closing the
		// ResultSet closes it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// Same failure handling as getAllRowsR: the statement is closed before the exception
			// is rethrown.
			stmt.close();
			throw e;
		}
	}

}
