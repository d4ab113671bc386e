/*
 * Maps one CHSC_PO_HISTORY row to fields and back. Rows arrive through set(ResultSet), usually
 * from the cursors that getAllRowsR and getMatchingRowsR return, and leave through insert, update
 * and delete, each with its pre and post hook calls around it. In between, the typed setters test
 * for a change and a length and raise bDirty; setByName and set(int, String) also feed them. The
 * DB_COL numbers tie the select list, the read positions and the parameter indexes together, so
 * all of them must keep one column order. The bNew and bDirty flags and the key copies are the
 * state these methods share.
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
 * Row object for CHSC_PO_HISTORY, one saved revision of an order header; the columns are those of
 * CHSC_PO, with REVISION in the key. The key is DBID, POID, Revision; the strKeyDBID, nKeyPOID,
 * nKeyRevision copies keep the key the row was loaded, inserted or last updated with, so update and delete still
 * reach the stored row after a key setter changes the current value.
 */
public abstract class _CHSC_PO_HISTORY extends DBObject
{

	// Column positions, in getSelectListS order.

	public static final int DB_COL_DBID = 1;
	/**
	 * Numbering starts at 1 because these values are used directly as JDBC column and parameter
	 * indexes: set(ResultSet) reads with them, and insert and update bind with them. Each number
	 * must equal the column's position in getSelectListS and in the column lists of insert and
	 * update. For example, DB_COL_POID is 2 and POID is the second name in each of those lists.
	 */
	public static final int DB_COL_POID = 2;
	public static final int DB_COL_ManufacturerID = 3;
	public static final int DB_COL_DistributorID = 4;
	public static final int DB_COL_PONumber = 5;
	/**
	 * Revision is the third key column, with DBID and POID. getWhereFilter and getMatchingRowsR
	 * match the key by column name, not by this number, so renumbering here does not change how a
	 * row is found.
	 */
	public static final int DB_COL_Revision = 6;
	public static final int DB_COL_MFGQuote = 7;
	/**
	 * The whole-number columns are NextLineUID, POID, Revision, ChangeCount, DSTContactID,
	 * DataVersion, MFGContactID, OrderType, ParentID, ParentType, ReleaseCount and Status. Each is
	 * read with getInt, bound with setInt and held as a primitive int.
	 */
	public static final int DB_COL_NextLineUID = 8;
	public static final int DB_COL_CreateUserID = 9;
	/**
	 * CreateDate and the other date columns are read with getTimestamp and bound with
	 * setTimestamp, so the time of day travels with the date in both directions.
	 */
	public static final int DB_COL_CreateDate = 10;
	public static final int DB_COL_UpdateUserID = 11;
	public static final int DB_COL_UpdateDate = 12;
	public static final int DB_COL_AccountNumber = 13;
	public static final int DB_COL_ActionStartDate = 14;
	/**
	 * Positions 15 to 21 are the seven decimal columns. Insert and update pass each one through
	 * doBDRounding with scale 2. The precision is 5 for the three percentages and 15 for the four
	 * totals.
	 */
	public static final int DB_COL_AgencyCommissionPercentage = 15;
	public static final int DB_COL_AgencyOveragePercentage = 16;
	public static final int DB_COL_AgencySalesPercentage = 17;
	public static final int DB_COL_AgencyTotalCommission = 18;
	public static final int DB_COL_AgencyTotalMarkup = 19;
	public static final int DB_COL_AgencyTotalOverage = 20;
	public static final int DB_COL_AgencyTotalPrice = 21;
	public static final int DB_COL_AgentQuote = 22;
	public static final int DB_COL_AutoSplitCalc = 23;
	public static final int DB_COL_BSID = 24;
	public static final int DB_COL_BidName = 25;
	public static final int DB_COL_BillCity = 26;
	public static final int DB_COL_BillCountry = 27;
	public static final int DB_COL_BillCounty = 28;
	public static final int DB_COL_BillLine1 = 29;
	public static final int DB_COL_BillLine2 = 30;
	public static final int DB_COL_BillName = 31;
	public static final int DB_COL_BillState = 32;
	public static final int DB_COL_BillZip = 33;
	public static final int DB_COL_BuySell = 34;
	public static final int DB_COL_CSRUserID = 35;
	/**
	 * ChangeCount is an ordinary whole-number column here. No method in this class raises it on
	 * its own; it changes only through its setter, the loaders and copyAll.
	 */
	public static final int DB_COL_ChangeCount = 36;
	public static final int DB_COL_CloseCommissions = 37;
	public static final int DB_COL_CloseInvoicing = 38;
	public static final int DB_COL_CreateTerritoryID = 39;
	public static final int DB_COL_DSTContactDBID = 40;
	public static final int DB_COL_DSTContactID = 41;
	public static final int DB_COL_DSTFreeFormATT = 42;
	public static final int DB_COL_DataVersion = 43;
	public static final int DB_COL_DeltaNotes = 44;
	public static final int DB_COL_DoNotShipBefore = 45;
	public static final int DB_COL_EndCustomerPONumber = 46;
	public static final int DB_COL_EntryDate = 47;
	public static final int DB_COL_EstimatedDate = 48;
	public static final int DB_COL_FiledAt = 49;
	public static final int DB_COL_FiledOn = 50;
	public static final int DB_COL_FreightAllowed = 51;
	public static final int DB_COL_FreightType = 52;
	public static final int DB_COL_HideFromWeb = 53;
	public static final int DB_COL_InternalNotes = 54;
	public static final int DB_COL_LockedBy = 55;
	public static final int DB_COL_LotPriceOrder = 56;
	public static final int DB_COL_MFGContactDBID = 57;
	public static final int DB_COL_MFGContactID = 58;
	public static final int DB_COL_MFGFreeFormATT = 59;
	public static final int DB_COL_ManualShipmentsOnly = 60;
	public static final int DB_COL_OrderType = 61;
	public static final int DB_COL_PONotes = 62;
	public static final int DB_COL_ParentDBID = 63;
	public static final int DB_COL_ParentID = 64;
	public static final int DB_COL_ParentType = 65;
	public static final int DB_COL_Project = 66;
	public static final int DB_COL_QuoterUserID = 67;
	public static final int DB_COL_RGANumber = 68;
	public static final int DB_COL_ReleaseCount = 69;
	public static final int DB_COL_ReleaseStatus = 70;
	public static final int DB_COL_Remarks = 71;
	public static final int DB_COL_RequiredOnSite = 72;
	public static final int DB_COL_ResellPONumber = 73;
	public static final int DB_COL_ShipCO = 74;
	public static final int DB_COL_ShipCallAhead = 75;
	public static final int DB_COL_ShipCity = 76;
	public static final int DB_COL_ShipCountry = 77;
	public static final int DB_COL_ShipCounty = 78;
	public static final int DB_COL_ShipLine1 = 79;
	public static final int DB_COL_ShipLine2 = 80;
	public static final int DB_COL_ShipMark = 81;
	public static final int DB_COL_ShipName = 82;
	public static final int DB_COL_ShipState = 83;
	public static final int DB_COL_ShipTogether = 84;
	public static final int DB_COL_ShipZip = 85;
	public static final int DB_COL_ShippingInstructions = 86;
	public static final int DB_COL_SoldCO = 87;
	public static final int DB_COL_SoldCity = 88;
	public static final int DB_COL_SoldCountry = 89;
	public static final int DB_COL_SoldCounty = 90;
	public static final int DB_COL_SoldLine1 = 91;
	public static final int DB_COL_SoldLine2 = 92;
	public static final int DB_COL_SoldName = 93;
	public static final int DB_COL_SoldState = 94;
	public static final int DB_COL_SoldZip = 95;
	public static final int DB_COL_Specialization = 96;
	public static final int DB_COL_Stamp = 97;
	public static final int DB_COL_Status = 98;
	public static final int DB_COL_TaxExemptionNumber = 99;
	public static final int DB_COL_TransmitDate = 100;
	public static final int DB_COL_TransmitUserID = 101;
	public static final int DB_COL_Transmitted = 102;
	public static final int DB_COL_UpdateAction = 103;
	/**
	 * 104 is the highest position. The select list, the insert column list and the update SET list
	 * each hold 104 names, and the insert VALUES list holds 104 placeholders. A new column needs
	 * the next number, 105, and an entry in every one of those lists.
	 */
	public static final int DB_COL_ConditionedPONumber = 104;

	/**
	 * Only set(ResultSet), insert and update assign these; getWhereFilter builds its condition
	 * from them. The no-argument constructor never assigns them, and neither do clear, clearKeys
	 * or copyAll. Until one of the three assigning methods runs, they keep the Java defaults:
	 * null, 0 and 0.
	 */
	protected String strKeyDBID;
	protected int nKeyPOID;
	protected int nKeyRevision;

	/**
	 * Example of the current key moving away from the copies: a row loaded with POID 7 and then
	 * given setPOID(8) keeps nKeyPOID at 7. Update therefore ends with a WHERE on POID 7 while its
	 * SET list writes POID 8. Afterwards the copy becomes 8.
	 */
	protected String strDBID;
	protected int nPOID;
	protected String strManufacturerID;
	protected String strDistributorID;
	protected String strPONumber;
	/**
	 * With Revision in the key, the table can hold several rows for one DBID and POID pair, one
	 * per Revision number. getMatchingRowsR always filters on it.
	 */
	protected int nRevision;
	protected String strMFGQuote;
	protected int nNextLineUID;
	protected String strCreateUserID;
	/**
	 * Setters, set(ResultSet) and copyAll store Date references without copying them. If a Date
	 * object is changed in place after it was stored, the value this row writes changes too, and
	 * bDirty is not raised.
	 */
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	protected String strAccountNumber;
	protected Date dateActionStartDate;
	/**
	 * Decimal fields can become null when set(ResultSet) reads an SQL NULL, while clear starts
	 * them at BigDecimal.ZERO. For that reason get(String) and get(int) test for null before
	 * calling toString.
	 */
	protected BigDecimal bdAgencyCommissionPercentage;
	protected BigDecimal bdAgencyOveragePercentage;
	protected BigDecimal bdAgencySalesPercentage;
	protected BigDecimal bdAgencyTotalCommission;
	protected BigDecimal bdAgencyTotalMarkup;
	protected BigDecimal bdAgencyTotalOverage;
	protected BigDecimal bdAgencyTotalPrice;
	protected String strAgentQuote;
	protected String strAutoSplitCalc;
	protected String strBSID;
	protected String strBidName;
	protected String strBillCity;
	protected String strBillCountry;
	protected String strBillCounty;
	protected String strBillLine1;
	protected String strBillLine2;
	protected String strBillName;
	protected String strBillState;
	protected String strBillZip;
	protected String strBuySell;
	protected String strCSRUserID;
	/**
	 * Whole-number fields are primitives, so an SQL NULL read through getInt arrives as 0 and
	 * cannot be told apart from a stored 0. The by-name and by-position getters turn them into
	 * decimal text; for example, 42 becomes "42".
	 */
	protected int nChangeCount;
	protected String strCloseCommissions;
	protected String strCloseInvoicing;
	protected String strCreateTerritoryID;
	protected String strDSTContactDBID;
	protected int nDSTContactID;
	protected String strDSTFreeFormATT;
	protected int nDataVersion;
	protected String strDeltaNotes;
	protected Date dateDoNotShipBefore;
	protected String strEndCustomerPONumber;
	protected Date dateEntryDate;
	protected Date dateEstimatedDate;
	protected String strFiledAt;
	protected Date dateFiledOn;
	protected String strFreightAllowed;
	protected String strFreightType;
	protected String strHideFromWeb;
	/**
	 * InternalNotes is one of five text columns with no limit, together with DeltaNotes, PONotes,
	 * Remarks and ShippingInstructions. Their setters pass -1 to testLenAndSet, and getFieldLength
	 * has no branch for them.
	 */
	protected String strInternalNotes;
	protected String strLockedBy;
	protected String strLotPriceOrder;
	protected String strMFGContactDBID;
	protected int nMFGContactID;
	protected String strMFGFreeFormATT;
	protected String strManualShipmentsOnly;
	protected int nOrderType;
	protected String strPONotes;
	protected String strParentDBID;
	protected int nParentID;
	protected int nParentType;
	protected String strProject;
	protected String strQuoterUserID;
	protected String strRGANumber;
	protected int nReleaseCount;
	protected String strReleaseStatus;
	protected String strRemarks;
	protected Date dateRequiredOnSite;
	protected String strResellPONumber;
	protected String strShipCO;
	protected String strShipCallAhead;
	protected String strShipCity;
	protected String strShipCountry;
	protected String strShipCounty;
	protected String strShipLine1;
	protected String strShipLine2;
	protected String strShipMark;
	protected String strShipName;
	protected String strShipState;
	protected String strShipTogether;
	protected String strShipZip;
	protected String strShippingInstructions;
	protected String strSoldCO;
	protected String strSoldCity;
	protected String strSoldCountry;
	protected String strSoldCounty;
	protected String strSoldLine1;
	protected String strSoldLine2;
	protected String strSoldName;
	protected String strSoldState;
	protected String strSoldZip;
	protected String strSpecialization;
	protected String strStamp;
	protected int nStatus;
	protected String strTaxExemptionNumber;
	protected Date dateTransmitDate;
	protected String strTransmitUserID;
	protected String strTransmitted;
	protected String strUpdateAction;
	protected String strConditionedPONumber;

	/**
	 * Loads the row the cursor of res is on, so the caller must already have moved to a row, for
	 * example with next(). The columns must be in getSelectListS order. The object starts clean
	 * and not new, and its key copies come from that row.
	 */
	public _CHSC_PO_HISTORY(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Builds an empty new row. clear and clearKeys receive a null Connection, so the date fields
	 * take whatever getDBTime gives for null. The key copies are not assigned here.
	 */
	public _CHSC_PO_HISTORY() throws SQLException
	{
		// clear runs first; clearKeys then sets bNew and the three key columns again, to the same
		// values clear already gave them, so the order of the two calls does not change the
		// result.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names are matched without regard to case; an unknown name, and the binary column, give null.
	 */
	public String get(String strName)
	{
		// Names are tried in turn and the first match returns, so a lookup costs up to 104
		// comparisons. Values come from the fields directly, not from the get methods: whole
		// numbers by string concatenation, dates through getD2S, decimals through toString.
		// Example: get("revision") matches "Revision" and, with nRevision 3, returns "3". A null
		// strName throws NullPointerException at the first comparison.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// Concatenating with "" never yields null, so a whole-number column always returns text; a
		// freshly cleared row gives "0".
		if (strName.compareToIgnoreCase("POID") == 0)
			return "" + nPOID;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (strName.compareToIgnoreCase("PONumber") == 0)
			return strPONumber;
		// This is the current Revision, not nKeyRevision. After setRevision the two can differ,
		// and this method shows only the new value.
		if (strName.compareToIgnoreCase("Revision") == 0)
			return "" + nRevision;
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			return strMFGQuote;
		if (strName.compareToIgnoreCase("NextLineUID") == 0)
			return "" + nNextLineUID;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		// getD2S formats the date. setByName parses date text with getS2D, so a value read here
		// and written back by name survives only if those two helpers agree on the format.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strName.compareToIgnoreCase("AccountNumber") == 0)
			return strAccountNumber;
		if (strName.compareToIgnoreCase("ActionStartDate") == 0)
			return getD2S(dateActionStartDate);
		// The null test keeps a decimal loaded as SQL NULL from throwing. BigDecimal.toString can
		// use exponent notation when the scale is negative; for example, a value of 1000 with
		// scale -3 prints as 1E+3.
		if (strName.compareToIgnoreCase("AgencyCommissionPercentage") == 0)
			return (bdAgencyCommissionPercentage == null ? null : bdAgencyCommissionPercentage.toString());
		if (strName.compareToIgnoreCase("AgencyOveragePercentage") == 0)
			return (bdAgencyOveragePercentage == null ? null : bdAgencyOveragePercentage.toString());
		if (strName.compareToIgnoreCase("AgencySalesPercentage") == 0)
			return (bdAgencySalesPercentage == null ? null : bdAgencySalesPercentage.toString());
		if (strName.compareToIgnoreCase("AgencyTotalCommission") == 0)
			return (bdAgencyTotalCommission == null ? null : bdAgencyTotalCommission.toString());
		if (strName.compareToIgnoreCase("AgencyTotalMarkup") == 0)
			return (bdAgencyTotalMarkup == null ? null : bdAgencyTotalMarkup.toString());
		if (strName.compareToIgnoreCase("AgencyTotalOverage") == 0)
			return (bdAgencyTotalOverage == null ? null : bdAgencyTotalOverage.toString());
		if (strName.compareToIgnoreCase("AgencyTotalPrice") == 0)
			return (bdAgencyTotalPrice == null ? null : bdAgencyTotalPrice.toString());
		if (strName.compareToIgnoreCase("AgentQuote") == 0)
			return strAgentQuote;
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			return strAutoSplitCalc;
		if (strName.compareToIgnoreCase("BSID") == 0)
			return strBSID;
		if (strName.compareToIgnoreCase("BidName") == 0)
			return strBidName;
		if (strName.compareToIgnoreCase("BillCity") == 0)
			return strBillCity;
		if (strName.compareToIgnoreCase("BillCountry") == 0)
			return strBillCountry;
		if (strName.compareToIgnoreCase("BillCounty") == 0)
			return strBillCounty;
		if (strName.compareToIgnoreCase("BillLine1") == 0)
			return strBillLine1;
		if (strName.compareToIgnoreCase("BillLine2") == 0)
			return strBillLine2;
		if (strName.compareToIgnoreCase("BillName") == 0)
			return strBillName;
		if (strName.compareToIgnoreCase("BillState") == 0)
			return strBillState;
		if (strName.compareToIgnoreCase("BillZip") == 0)
			return strBillZip;
		if (strName.compareToIgnoreCase("BuySell") == 0)
			return strBuySell;
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			return strCSRUserID;
		if (strName.compareToIgnoreCase("ChangeCount") == 0)
			return "" + nChangeCount;
		if (strName.compareToIgnoreCase("CloseCommissions") == 0)
			return strCloseCommissions;
		if (strName.compareToIgnoreCase("CloseInvoicing") == 0)
			return strCloseInvoicing;
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			return strCreateTerritoryID;
		if (strName.compareToIgnoreCase("DSTContactDBID") == 0)
			return strDSTContactDBID;
		// DSTContactID is a whole number while DSTContactDBID just above is text. Both names must
		// be spelled in full, because matching ignores case but does not accept partial names.
		if (strName.compareToIgnoreCase("DSTContactID") == 0)
			return "" + nDSTContactID;
		if (strName.compareToIgnoreCase("DSTFreeFormATT") == 0)
			return strDSTFreeFormATT;
		if (strName.compareToIgnoreCase("DataVersion") == 0)
			return "" + nDataVersion;
		if (strName.compareToIgnoreCase("DeltaNotes") == 0)
			return strDeltaNotes;
		if (strName.compareToIgnoreCase("DoNotShipBefore") == 0)
			return getD2S(dateDoNotShipBefore);
		if (strName.compareToIgnoreCase("EndCustomerPONumber") == 0)
			return strEndCustomerPONumber;
		if (strName.compareToIgnoreCase("EntryDate") == 0)
			return getD2S(dateEntryDate);
		if (strName.compareToIgnoreCase("EstimatedDate") == 0)
			return getD2S(dateEstimatedDate);
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			return strFiledAt;
		if (strName.compareToIgnoreCase("FiledOn") == 0)
			return getD2S(dateFiledOn);
		if (strName.compareToIgnoreCase("FreightAllowed") == 0)
			return strFreightAllowed;
		if (strName.compareToIgnoreCase("FreightType") == 0)
			return strFreightType;
		if (strName.compareToIgnoreCase("HideFromWeb") == 0)
			return strHideFromWeb;
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			return strInternalNotes;
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			return strLockedBy;
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			return strLotPriceOrder;
		if (strName.compareToIgnoreCase("MFGContactDBID") == 0)
			return strMFGContactDBID;
		if (strName.compareToIgnoreCase("MFGContactID") == 0)
			return "" + nMFGContactID;
		if (strName.compareToIgnoreCase("MFGFreeFormATT") == 0)
			return strMFGFreeFormATT;
		if (strName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			return strManualShipmentsOnly;
		if (strName.compareToIgnoreCase("OrderType") == 0)
			return "" + nOrderType;
		if (strName.compareToIgnoreCase("PONotes") == 0)
			return strPONotes;
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return strParentDBID;
		if (strName.compareToIgnoreCase("ParentID") == 0)
			return "" + nParentID;
		if (strName.compareToIgnoreCase("ParentType") == 0)
			return "" + nParentType;
		if (strName.compareToIgnoreCase("Project") == 0)
			return strProject;
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			return strQuoterUserID;
		if (strName.compareToIgnoreCase("RGANumber") == 0)
			return strRGANumber;
		if (strName.compareToIgnoreCase("ReleaseCount") == 0)
			return "" + nReleaseCount;
		if (strName.compareToIgnoreCase("ReleaseStatus") == 0)
			return strReleaseStatus;
		if (strName.compareToIgnoreCase("Remarks") == 0)
			return strRemarks;
		// For a date loaded as SQL NULL, getD2S receives null; what text, if any, comes back is
		// decided in that helper.
		if (strName.compareToIgnoreCase("RequiredOnSite") == 0)
			return getD2S(dateRequiredOnSite);
		if (strName.compareToIgnoreCase("ResellPONumber") == 0)
			return strResellPONumber;
		if (strName.compareToIgnoreCase("ShipCO") == 0)
			return strShipCO;
		if (strName.compareToIgnoreCase("ShipCallAhead") == 0)
			return strShipCallAhead;
		if (strName.compareToIgnoreCase("ShipCity") == 0)
			return strShipCity;
		if (strName.compareToIgnoreCase("ShipCountry") == 0)
			return strShipCountry;
		if (strName.compareToIgnoreCase("ShipCounty") == 0)
			return strShipCounty;
		if (strName.compareToIgnoreCase("ShipLine1") == 0)
			return strShipLine1;
		if (strName.compareToIgnoreCase("ShipLine2") == 0)
			return strShipLine2;
		if (strName.compareToIgnoreCase("ShipMark") == 0)
			return strShipMark;
		if (strName.compareToIgnoreCase("ShipName") == 0)
			return strShipName;
		if (strName.compareToIgnoreCase("ShipState") == 0)
			return strShipState;
		if (strName.compareToIgnoreCase("ShipTogether") == 0)
			return strShipTogether;
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return strShipZip;
		if (strName.compareToIgnoreCase("ShippingInstructions") == 0)
			return strShippingInstructions;
		if (strName.compareToIgnoreCase("SoldCO") == 0)
			return strSoldCO;
		if (strName.compareToIgnoreCase("SoldCity") == 0)
			return strSoldCity;
		if (strName.compareToIgnoreCase("SoldCountry") == 0)
			return strSoldCountry;
		if (strName.compareToIgnoreCase("SoldCounty") == 0)
			return strSoldCounty;
		if (strName.compareToIgnoreCase("SoldLine1") == 0)
			return strSoldLine1;
		if (strName.compareToIgnoreCase("SoldLine2") == 0)
			return strSoldLine2;
		if (strName.compareToIgnoreCase("SoldName") == 0)
			return strSoldName;
		if (strName.compareToIgnoreCase("SoldState") == 0)
			return strSoldState;
		if (strName.compareToIgnoreCase("SoldZip") == 0)
			return strSoldZip;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return strSpecialization;
		if (strName.compareToIgnoreCase("Stamp") == 0)
			return strStamp;
		// Status is a whole number, so an unset or NULL status reports "0" here rather than null.
		if (strName.compareToIgnoreCase("Status") == 0)
			return "" + nStatus;
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			return strTaxExemptionNumber;
		if (strName.compareToIgnoreCase("TransmitDate") == 0)
			return getD2S(dateTransmitDate);
		if (strName.compareToIgnoreCase("TransmitUserID") == 0)
			return strTransmitUserID;
		if (strName.compareToIgnoreCase("Transmitted") == 0)
			return strTransmitted;
		if (strName.compareToIgnoreCase("UpdateAction") == 0)
			return strUpdateAction;
		if (strName.compareToIgnoreCase("ConditionedPONumber") == 0)
			return strConditionedPONumber;
		return null;
	}

	/**
	 * The string counterpart of the typed setters, matched without regard to case like
	 * get(String). Unlike get(String) it has no early return, so every comparison runs, and an
	 * unknown name changes nothing and raises no error. Each value goes through the same typed
	 * setter as a direct call, so the length limits, the change test and bDirty all apply.
	 */
	public void setByName(String strName, String strValue)
	{
		// Setting DBID, POID or Revision by name changes only the current key. The key copies that
		// getWhereFilter uses stay as they are until the next set(ResultSet), insert or update.
		if (strName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// Whole-number text is converted by intOrZero before it reaches the setter. What happens
		// to empty or non-numeric text is decided in that helper, not here.
		if (strName.compareToIgnoreCase("POID") == 0)
			setPOID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (strName.compareToIgnoreCase("PONumber") == 0)
			setPONumber(strValue);
		if (strName.compareToIgnoreCase("Revision") == 0)
			setRevision(intOrZero(strValue));
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			setMFGQuote(strValue);
		if (strName.compareToIgnoreCase("NextLineUID") == 0)
			setNextLineUID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		// Date text is parsed by getS2D. The resulting Date then goes through setCreateDate's
		// change test, so equal text for an equal date leaves bDirty alone.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("AccountNumber") == 0)
			setAccountNumber(strValue);
		if (strName.compareToIgnoreCase("ActionStartDate") == 0)
			setActionStartDate(getS2D(strValue));
		// Decimal text is converted by bdOrZero. The value is stored unrounded; rounding to scale
		// 2 happens only when insert or update bind it.
		if (strName.compareToIgnoreCase("AgencyCommissionPercentage") == 0)
			setAgencyCommissionPercentage(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencyOveragePercentage") == 0)
			setAgencyOveragePercentage(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencySalesPercentage") == 0)
			setAgencySalesPercentage(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencyTotalCommission") == 0)
			setAgencyTotalCommission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencyTotalMarkup") == 0)
			setAgencyTotalMarkup(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencyTotalOverage") == 0)
			setAgencyTotalOverage(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgencyTotalPrice") == 0)
			setAgencyTotalPrice(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AgentQuote") == 0)
			setAgentQuote(strValue);
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			setAutoSplitCalc(strValue);
		if (strName.compareToIgnoreCase("BSID") == 0)
			setBSID(strValue);
		if (strName.compareToIgnoreCase("BidName") == 0)
			setBidName(strValue);
		if (strName.compareToIgnoreCase("BillCity") == 0)
			setBillCity(strValue);
		if (strName.compareToIgnoreCase("BillCountry") == 0)
			setBillCountry(strValue);
		if (strName.compareToIgnoreCase("BillCounty") == 0)
			setBillCounty(strValue);
		if (strName.compareToIgnoreCase("BillLine1") == 0)
			setBillLine1(strValue);
		if (strName.compareToIgnoreCase("BillLine2") == 0)
			setBillLine2(strValue);
		if (strName.compareToIgnoreCase("BillName") == 0)
			setBillName(strValue);
		if (strName.compareToIgnoreCase("BillState") == 0)
			setBillState(strValue);
		if (strName.compareToIgnoreCase("BillZip") == 0)
			setBillZip(strValue);
		if (strName.compareToIgnoreCase("BuySell") == 0)
			setBuySell(strValue);
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			setCSRUserID(strValue);
		// ChangeCount arrives as text and reaches setChangeCount through intOrZero, like the other
		// whole-number columns.
		if (strName.compareToIgnoreCase("ChangeCount") == 0)
			setChangeCount(intOrZero(strValue));
		if (strName.compareToIgnoreCase("CloseCommissions") == 0)
			setCloseCommissions(strValue);
		if (strName.compareToIgnoreCase("CloseInvoicing") == 0)
			setCloseInvoicing(strValue);
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			setCreateTerritoryID(strValue);
		if (strName.compareToIgnoreCase("DSTContactDBID") == 0)
			setDSTContactDBID(strValue);
		if (strName.compareToIgnoreCase("DSTContactID") == 0)
			setDSTContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("DSTFreeFormATT") == 0)
			setDSTFreeFormATT(strValue);
		if (strName.compareToIgnoreCase("DataVersion") == 0)
			setDataVersion(intOrZero(strValue));
		if (strName.compareToIgnoreCase("DeltaNotes") == 0)
			setDeltaNotes(strValue);
		if (strName.compareToIgnoreCase("DoNotShipBefore") == 0)
			setDoNotShipBefore(getS2D(strValue));
		if (strName.compareToIgnoreCase("EndCustomerPONumber") == 0)
			setEndCustomerPONumber(strValue);
		if (strName.compareToIgnoreCase("EntryDate") == 0)
			setEntryDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("EstimatedDate") == 0)
			setEstimatedDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			setFiledAt(strValue);
		if (strName.compareToIgnoreCase("FiledOn") == 0)
			setFiledOn(getS2D(strValue));
		if (strName.compareToIgnoreCase("FreightAllowed") == 0)
			setFreightAllowed(strValue);
		if (strName.compareToIgnoreCase("FreightType") == 0)
			setFreightType(strValue);
		if (strName.compareToIgnoreCase("HideFromWeb") == 0)
			setHideFromWeb(strValue);
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			setInternalNotes(strValue);
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			setLockedBy(strValue);
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			setLotPriceOrder(strValue);
		if (strName.compareToIgnoreCase("MFGContactDBID") == 0)
			setMFGContactDBID(strValue);
		if (strName.compareToIgnoreCase("MFGContactID") == 0)
			setMFGContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("MFGFreeFormATT") == 0)
			setMFGFreeFormATT(strValue);
		if (strName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			setManualShipmentsOnly(strValue);
		// OrderType takes the intOrZero path, so an order type of 0 and an unparseable value end
		// the same way only if that helper maps both to 0.
		if (strName.compareToIgnoreCase("OrderType") == 0)
			setOrderType(intOrZero(strValue));
		if (strName.compareToIgnoreCase("PONotes") == 0)
			setPONotes(strValue);
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			setParentDBID(strValue);
		if (strName.compareToIgnoreCase("ParentID") == 0)
			setParentID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ParentType") == 0)
			setParentType(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Project") == 0)
			setProject(strValue);
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			setQuoterUserID(strValue);
		if (strName.compareToIgnoreCase("RGANumber") == 0)
			setRGANumber(strValue);
		if (strName.compareToIgnoreCase("ReleaseCount") == 0)
			setReleaseCount(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ReleaseStatus") == 0)
			setReleaseStatus(strValue);
		if (strName.compareToIgnoreCase("Remarks") == 0)
			setRemarks(strValue);
		if (strName.compareToIgnoreCase("RequiredOnSite") == 0)
			setRequiredOnSite(getS2D(strValue));
		if (strName.compareToIgnoreCase("ResellPONumber") == 0)
			setResellPONumber(strValue);
		if (strName.compareToIgnoreCase("ShipCO") == 0)
			setShipCO(strValue);
		if (strName.compareToIgnoreCase("ShipCallAhead") == 0)
			setShipCallAhead(strValue);
		if (strName.compareToIgnoreCase("ShipCity") == 0)
			setShipCity(strValue);
		if (strName.compareToIgnoreCase("ShipCountry") == 0)
			setShipCountry(strValue);
		if (strName.compareToIgnoreCase("ShipCounty") == 0)
			setShipCounty(strValue);
		if (strName.compareToIgnoreCase("ShipLine1") == 0)
			setShipLine1(strValue);
		if (strName.compareToIgnoreCase("ShipLine2") == 0)
			setShipLine2(strValue);
		if (strName.compareToIgnoreCase("ShipMark") == 0)
			setShipMark(strValue);
		if (strName.compareToIgnoreCase("ShipName") == 0)
			setShipName(strValue);
		if (strName.compareToIgnoreCase("ShipState") == 0)
			setShipState(strValue);
		if (strName.compareToIgnoreCase("ShipTogether") == 0)
			setShipTogether(strValue);
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			setShipZip(strValue);
		if (strName.compareToIgnoreCase("ShippingInstructions") == 0)
			setShippingInstructions(strValue);
		if (strName.compareToIgnoreCase("SoldCO") == 0)
			setSoldCO(strValue);
		if (strName.compareToIgnoreCase("SoldCity") == 0)
			setSoldCity(strValue);
		if (strName.compareToIgnoreCase("SoldCountry") == 0)
			setSoldCountry(strValue);
		if (strName.compareToIgnoreCase("SoldCounty") == 0)
			setSoldCounty(strValue);
		if (strName.compareToIgnoreCase("SoldLine1") == 0)
			setSoldLine1(strValue);
		if (strName.compareToIgnoreCase("SoldLine2") == 0)
			setSoldLine2(strValue);
		if (strName.compareToIgnoreCase("SoldName") == 0)
			setSoldName(strValue);
		if (strName.compareToIgnoreCase("SoldState") == 0)
			setSoldState(strValue);
		if (strName.compareToIgnoreCase("SoldZip") == 0)
			setSoldZip(strValue);
		if (strName.compareToIgnoreCase("Specialization") == 0)
			setSpecialization(strValue);
		if (strName.compareToIgnoreCase("Stamp") == 0)
			setStamp(strValue);
		// Status is converted with intOrZero; any numeric range it should keep is not checked in
		// this class.
		if (strName.compareToIgnoreCase("Status") == 0)
			setStatus(intOrZero(strValue));
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			setTaxExemptionNumber(strValue);
		if (strName.compareToIgnoreCase("TransmitDate") == 0)
			setTransmitDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("TransmitUserID") == 0)
			setTransmitUserID(strValue);
		if (strName.compareToIgnoreCase("Transmitted") == 0)
			setTransmitted(strValue);
		if (strName.compareToIgnoreCase("UpdateAction") == 0)
			setUpdateAction(strValue);
		if (strName.compareToIgnoreCase("ConditionedPONumber") == 0)
			setConditionedPONumber(strValue);
	}

	/**
	 * Works through the get methods rather than the fields, so a subclass that overrides a getter
	 * changes what this returns; get(String) reads the fields and would not see the override.
	 * Numbers outside 1 to 104 return null. Example: get(DB_COL_Revision), that is get(6), returns
	 * "3" when the revision is 3.
	 */
	public String get(int nColumn)
	{
		if (nColumn == DB_COL_DBID)
			return getDBID();
		if (nColumn == DB_COL_POID)
			return "" + getPOID();
		if (nColumn == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColumn == DB_COL_DistributorID)
			return getDistributorID();
		if (nColumn == DB_COL_PONumber)
			return getPONumber();
		// Revision by position also reports the current value, not the key copy used to address
		// the stored row.
		if (nColumn == DB_COL_Revision)
			return "" + getRevision();
		if (nColumn == DB_COL_MFGQuote)
			return getMFGQuote();
		if (nColumn == DB_COL_NextLineUID)
			return "" + getNextLineUID();
		if (nColumn == DB_COL_CreateUserID)
			return getCreateUserID();
		// The date is fetched through getCreateDate and then formatted by getD2S, so a null date
		// goes to getD2S as null.
		if (nColumn == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (nColumn == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nColumn == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColumn == DB_COL_AccountNumber)
			return getAccountNumber();
		if (nColumn == DB_COL_ActionStartDate)
			return getD2S(getActionStartDate());
		// The getter is called twice, once for the null test and once for toString; an override
		// must return the same value both times for this to hold.
		if (nColumn == DB_COL_AgencyCommissionPercentage)
			return (getAgencyCommissionPercentage() == null ? null : getAgencyCommissionPercentage().toString());
		if (nColumn == DB_COL_AgencyOveragePercentage)
			return (getAgencyOveragePercentage() == null ? null : getAgencyOveragePercentage().toString());
		if (nColumn == DB_COL_AgencySalesPercentage)
			return (getAgencySalesPercentage() == null ? null : getAgencySalesPercentage().toString());
		if (nColumn == DB_COL_AgencyTotalCommission)
			return (getAgencyTotalCommission() == null ? null : getAgencyTotalCommission().toString());
		if (nColumn == DB_COL_AgencyTotalMarkup)
			return (getAgencyTotalMarkup() == null ? null : getAgencyTotalMarkup().toString());
		if (nColumn == DB_COL_AgencyTotalOverage)
			return (getAgencyTotalOverage() == null ? null : getAgencyTotalOverage().toString());
		if (nColumn == DB_COL_AgencyTotalPrice)
			return (getAgencyTotalPrice() == null ? null : getAgencyTotalPrice().toString());
		if (nColumn == DB_COL_AgentQuote)
			return getAgentQuote();
		if (nColumn == DB_COL_AutoSplitCalc)
			return getAutoSplitCalc();
		if (nColumn == DB_COL_BSID)
			return getBSID();
		if (nColumn == DB_COL_BidName)
			return getBidName();
		if (nColumn == DB_COL_BillCity)
			return getBillCity();
		if (nColumn == DB_COL_BillCountry)
			return getBillCountry();
		if (nColumn == DB_COL_BillCounty)
			return getBillCounty();
		if (nColumn == DB_COL_BillLine1)
			return getBillLine1();
		if (nColumn == DB_COL_BillLine2)
			return getBillLine2();
		if (nColumn == DB_COL_BillName)
			return getBillName();
		if (nColumn == DB_COL_BillState)
			return getBillState();
		if (nColumn == DB_COL_BillZip)
			return getBillZip();
		if (nColumn == DB_COL_BuySell)
			return getBuySell();
		if (nColumn == DB_COL_CSRUserID)
			return getCSRUserID();
		// The same concatenation as get(String) turns the count into text, so 0 shows as "0",
		// never null.
		if (nColumn == DB_COL_ChangeCount)
			return "" + getChangeCount();
		if (nColumn == DB_COL_CloseCommissions)
			return getCloseCommissions();
		if (nColumn == DB_COL_CloseInvoicing)
			return getCloseInvoicing();
		if (nColumn == DB_COL_CreateTerritoryID)
			return getCreateTerritoryID();
		if (nColumn == DB_COL_DSTContactDBID)
			return getDSTContactDBID();
		if (nColumn == DB_COL_DSTContactID)
			return "" + getDSTContactID();
		if (nColumn == DB_COL_DSTFreeFormATT)
			return getDSTFreeFormATT();
		if (nColumn == DB_COL_DataVersion)
			return "" + getDataVersion();
		if (nColumn == DB_COL_DeltaNotes)
			return getDeltaNotes();
		if (nColumn == DB_COL_DoNotShipBefore)
			return getD2S(getDoNotShipBefore());
		if (nColumn == DB_COL_EndCustomerPONumber)
			return getEndCustomerPONumber();
		if (nColumn == DB_COL_EntryDate)
			return getD2S(getEntryDate());
		if (nColumn == DB_COL_EstimatedDate)
			return getD2S(getEstimatedDate());
		if (nColumn == DB_COL_FiledAt)
			return getFiledAt();
		if (nColumn == DB_COL_FiledOn)
			return getD2S(getFiledOn());
		if (nColumn == DB_COL_FreightAllowed)
			return getFreightAllowed();
		if (nColumn == DB_COL_FreightType)
			return getFreightType();
		if (nColumn == DB_COL_HideFromWeb)
			return getHideFromWeb();
		if (nColumn == DB_COL_InternalNotes)
			return getInternalNotes();
		if (nColumn == DB_COL_LockedBy)
			return getLockedBy();
		if (nColumn == DB_COL_LotPriceOrder)
			return getLotPriceOrder();
		if (nColumn == DB_COL_MFGContactDBID)
			return getMFGContactDBID();
		if (nColumn == DB_COL_MFGContactID)
			return "" + getMFGContactID();
		if (nColumn == DB_COL_MFGFreeFormATT)
			return getMFGFreeFormATT();
		if (nColumn == DB_COL_ManualShipmentsOnly)
			return getManualShipmentsOnly();
		if (nColumn == DB_COL_OrderType)
			return "" + getOrderType();
		if (nColumn == DB_COL_PONotes)
			return getPONotes();
		if (nColumn == DB_COL_ParentDBID)
			return getParentDBID();
		if (nColumn == DB_COL_ParentID)
			return "" + getParentID();
		if (nColumn == DB_COL_ParentType)
			return "" + getParentType();
		if (nColumn == DB_COL_Project)
			return getProject();
		if (nColumn == DB_COL_QuoterUserID)
			return getQuoterUserID();
		if (nColumn == DB_COL_RGANumber)
			return getRGANumber();
		if (nColumn == DB_COL_ReleaseCount)
			return "" + getReleaseCount();
		if (nColumn == DB_COL_ReleaseStatus)
			return getReleaseStatus();
		if (nColumn == DB_COL_Remarks)
			return getRemarks();
		if (nColumn == DB_COL_RequiredOnSite)
			return getD2S(getRequiredOnSite());
		if (nColumn == DB_COL_ResellPONumber)
			return getResellPONumber();
		if (nColumn == DB_COL_ShipCO)
			return getShipCO();
		if (nColumn == DB_COL_ShipCallAhead)
			return getShipCallAhead();
		if (nColumn == DB_COL_ShipCity)
			return getShipCity();
		if (nColumn == DB_COL_ShipCountry)
			return getShipCountry();
		if (nColumn == DB_COL_ShipCounty)
			return getShipCounty();
		if (nColumn == DB_COL_ShipLine1)
			return getShipLine1();
		if (nColumn == DB_COL_ShipLine2)
			return getShipLine2();
		if (nColumn == DB_COL_ShipMark)
			return getShipMark();
		if (nColumn == DB_COL_ShipName)
			return getShipName();
		if (nColumn == DB_COL_ShipState)
			return getShipState();
		if (nColumn == DB_COL_ShipTogether)
			return getShipTogether();
		if (nColumn == DB_COL_ShipZip)
			return getShipZip();
		if (nColumn == DB_COL_ShippingInstructions)
			return getShippingInstructions();
		if (nColumn == DB_COL_SoldCO)
			return getSoldCO();
		if (nColumn == DB_COL_SoldCity)
			return getSoldCity();
		if (nColumn == DB_COL_SoldCountry)
			return getSoldCountry();
		if (nColumn == DB_COL_SoldCounty)
			return getSoldCounty();
		if (nColumn == DB_COL_SoldLine1)
			return getSoldLine1();
		if (nColumn == DB_COL_SoldLine2)
			return getSoldLine2();
		if (nColumn == DB_COL_SoldName)
			return getSoldName();
		if (nColumn == DB_COL_SoldState)
			return getSoldState();
		if (nColumn == DB_COL_SoldZip)
			return getSoldZip();
		if (nColumn == DB_COL_Specialization)
			return getSpecialization();
		if (nColumn == DB_COL_Stamp)
			return getStamp();
		if (nColumn == DB_COL_Status)
			return "" + getStatus();
		if (nColumn == DB_COL_TaxExemptionNumber)
			return getTaxExemptionNumber();
		if (nColumn == DB_COL_TransmitDate)
			return getD2S(getTransmitDate());
		if (nColumn == DB_COL_TransmitUserID)
			return getTransmitUserID();
		if (nColumn == DB_COL_Transmitted)
			return getTransmitted();
		if (nColumn == DB_COL_UpdateAction)
			return getUpdateAction();
		if (nColumn == DB_COL_ConditionedPONumber)
			return getConditionedPONumber();
		return null;
	}

	/**
	 * -1 means no length limit (dates, whole numbers, binary and long text). For decimals it is
	 * the precision that insert and update pass to doBDRounding.
	 */
	@Override
	public int getFieldLength(int nColumn)
	{
		// The lengths here must match the limits the setters pass to testLenAndSet. For example,
		// setBillState passes 2 and this returns 2 for DB_COL_BillState. Columns without a branch,
		// such as POID, Revision and the date columns, fall through to -1.
		if (nColumn == DB_COL_DBID)
			return 32;
		if (nColumn == DB_COL_ManufacturerID)
			return 32;
		if (nColumn == DB_COL_DistributorID)
			return 32;
		if (nColumn == DB_COL_PONumber)
			return 32;
		if (nColumn == DB_COL_MFGQuote)
			return 32;
		if (nColumn == DB_COL_CreateUserID)
			return 32;
		if (nColumn == DB_COL_UpdateUserID)
			return 32;
		if (nColumn == DB_COL_AccountNumber)
			return 64;
		// The value 5 matches the precision insert and update pass to doBDRounding for the three
		// percentage columns; the four totals below use 15.
		if (nColumn == DB_COL_AgencyCommissionPercentage)
			return 5;
		if (nColumn == DB_COL_AgencyOveragePercentage)
			return 5;
		if (nColumn == DB_COL_AgencySalesPercentage)
			return 5;
		if (nColumn == DB_COL_AgencyTotalCommission)
			return 15;
		if (nColumn == DB_COL_AgencyTotalMarkup)
			return 15;
		if (nColumn == DB_COL_AgencyTotalOverage)
			return 15;
		if (nColumn == DB_COL_AgencyTotalPrice)
			return 15;
		// A length of 1 matches the 1 that setAgentQuote and setAutoSplitCalc pass to
		// testLenAndSet; the other single-character columns follow the same rule.
		if (nColumn == DB_COL_AgentQuote)
			return 1;
		if (nColumn == DB_COL_AutoSplitCalc)
			return 1;
		if (nColumn == DB_COL_BSID)
			return 32;
		// Free-text columns such as BidName allow 255, the widest fixed limit in this table.
		if (nColumn == DB_COL_BidName)
			return 255;
		if (nColumn == DB_COL_BillCity)
			return 64;
		if (nColumn == DB_COL_BillCountry)
			return 3;
		if (nColumn == DB_COL_BillCounty)
			return 32;
		if (nColumn == DB_COL_BillLine1)
			return 255;
		if (nColumn == DB_COL_BillLine2)
			return 255;
		if (nColumn == DB_COL_BillName)
			return 255;
		// State columns are 2 wide, zip columns 10 and country columns 3, and the Bill, Ship and
		// Sold groups all use the same widths.
		if (nColumn == DB_COL_BillState)
			return 2;
		if (nColumn == DB_COL_BillZip)
			return 10;
		if (nColumn == DB_COL_BuySell)
			return 1;
		if (nColumn == DB_COL_CSRUserID)
			return 32;
		if (nColumn == DB_COL_CloseCommissions)
			return 1;
		if (nColumn == DB_COL_CloseInvoicing)
			return 1;
		if (nColumn == DB_COL_CreateTerritoryID)
			return 32;
		if (nColumn == DB_COL_DSTContactDBID)
			return 32;
		if (nColumn == DB_COL_DSTFreeFormATT)
			return 255;
		if (nColumn == DB_COL_EndCustomerPONumber)
			return 32;
		if (nColumn == DB_COL_FiledAt)
			return 255;
		if (nColumn == DB_COL_FreightAllowed)
			return 1;
		if (nColumn == DB_COL_FreightType)
			return 32;
		if (nColumn == DB_COL_HideFromWeb)
			return 1;
		if (nColumn == DB_COL_LockedBy)
			return 32;
		if (nColumn == DB_COL_LotPriceOrder)
			return 1;
		if (nColumn == DB_COL_MFGContactDBID)
			return 32;
		if (nColumn == DB_COL_MFGFreeFormATT)
			return 255;
		if (nColumn == DB_COL_ManualShipmentsOnly)
			return 1;
		if (nColumn == DB_COL_ParentDBID)
			return 32;
		if (nColumn == DB_COL_Project)
			return 255;
		if (nColumn == DB_COL_QuoterUserID)
			return 32;
		if (nColumn == DB_COL_RGANumber)
			return 32;
		if (nColumn == DB_COL_ReleaseStatus)
			return 255;
		if (nColumn == DB_COL_ResellPONumber)
			return 32;
		if (nColumn == DB_COL_ShipCO)
			return 255;
		if (nColumn == DB_COL_ShipCallAhead)
			return 255;
		if (nColumn == DB_COL_ShipCity)
			return 64;
		if (nColumn == DB_COL_ShipCountry)
			return 3;
		if (nColumn == DB_COL_ShipCounty)
			return 32;
		if (nColumn == DB_COL_ShipLine1)
			return 255;
		if (nColumn == DB_COL_ShipLine2)
			return 255;
		if (nColumn == DB_COL_ShipMark)
			return 255;
		if (nColumn == DB_COL_ShipName)
			return 255;
		if (nColumn == DB_COL_ShipState)
			return 2;
		if (nColumn == DB_COL_ShipTogether)
			return 1;
		if (nColumn == DB_COL_ShipZip)
			return 10;
		if (nColumn == DB_COL_SoldCO)
			return 255;
		if (nColumn == DB_COL_SoldCity)
			return 64;
		if (nColumn == DB_COL_SoldCountry)
			return 3;
		if (nColumn == DB_COL_SoldCounty)
			return 32;
		if (nColumn == DB_COL_SoldLine1)
			return 255;
		if (nColumn == DB_COL_SoldLine2)
			return 255;
		if (nColumn == DB_COL_SoldName)
			return 255;
		if (nColumn == DB_COL_SoldState)
			return 2;
		if (nColumn == DB_COL_SoldZip)
			return 10;
		if (nColumn == DB_COL_Specialization)
			return 64;
		if (nColumn == DB_COL_Stamp)
			return 32;
		if (nColumn == DB_COL_TaxExemptionNumber)
			return 32;
		if (nColumn == DB_COL_TransmitUserID)
			return 32;
		if (nColumn == DB_COL_Transmitted)
			return 1;
		if (nColumn == DB_COL_UpdateAction)
			return 255;
		if (nColumn == DB_COL_ConditionedPONumber)
			return 32;
		// Reached for every column without a branch and for numbers outside 1 to 104, which cannot
		// be told apart by the result alone.
		return -1;
	}

	/**
	 * The same table as getFieldLength(int), keyed by name without regard to case, so the two
	 * lists must be changed together. A name without a branch returns -1; that covers every
	 * whole-number and date column and any unknown name.
	 */
	@Override
	public int getFieldLength(String strName)
	{
		if (strName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("PONumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("AccountNumber") == 0)
			return 64;
		// The percentage columns give 5 by name, the same as by position and the same as the
		// precision used in insert and update.
		if (strName.compareToIgnoreCase("AgencyCommissionPercentage") == 0)
			return 5;
		if (strName.compareToIgnoreCase("AgencyOveragePercentage") == 0)
			return 5;
		if (strName.compareToIgnoreCase("AgencySalesPercentage") == 0)
			return 5;
		if (strName.compareToIgnoreCase("AgencyTotalCommission") == 0)
			return 15;
		if (strName.compareToIgnoreCase("AgencyTotalMarkup") == 0)
			return 15;
		if (strName.compareToIgnoreCase("AgencyTotalOverage") == 0)
			return 15;
		if (strName.compareToIgnoreCase("AgencyTotalPrice") == 0)
			return 15;
		if (strName.compareToIgnoreCase("AgentQuote") == 0)
			return 1;
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			return 1;
		if (strName.compareToIgnoreCase("BSID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("BidName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BillCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("BillCountry") == 0)
			return 3;
		if (strName.compareToIgnoreCase("BillCounty") == 0)
			return 32;
		if (strName.compareToIgnoreCase("BillLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BillLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BillName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BillState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("BillZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("BuySell") == 0)
			return 1;
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("CloseCommissions") == 0)
			return 1;
		if (strName.compareToIgnoreCase("CloseInvoicing") == 0)
			return 1;
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DSTContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DSTFreeFormATT") == 0)
			return 255;
		if (strName.compareToIgnoreCase("EndCustomerPONumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			return 255;
		if (strName.compareToIgnoreCase("FreightAllowed") == 0)
			return 1;
		if (strName.compareToIgnoreCase("FreightType") == 0)
			return 32;
		if (strName.compareToIgnoreCase("HideFromWeb") == 0)
			return 1;
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			return 32;
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			return 1;
		if (strName.compareToIgnoreCase("MFGContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MFGFreeFormATT") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			return 1;
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Project") == 0)
			return 255;
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("RGANumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ReleaseStatus") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ResellPONumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ShipCO") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipCallAhead") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("ShipCountry") == 0)
			return 3;
		if (strName.compareToIgnoreCase("ShipCounty") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ShipLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipMark") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShipState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("ShipTogether") == 0)
			return 1;
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("SoldCO") == 0)
			return 255;
		if (strName.compareToIgnoreCase("SoldCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("SoldCountry") == 0)
			return 3;
		if (strName.compareToIgnoreCase("SoldCounty") == 0)
			return 32;
		if (strName.compareToIgnoreCase("SoldLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("SoldLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("SoldName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("SoldState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("SoldZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return 64;
		if (strName.compareToIgnoreCase("Stamp") == 0)
			return 32;
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("TransmitUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Transmitted") == 0)
			return 1;
		if (strName.compareToIgnoreCase("UpdateAction") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ConditionedPONumber") == 0)
			return 32;
		// An unknown name and a column with no limit both give -1 here, so callers cannot use this
		// method to test whether a name exists.
		return -1;
	}

	/**
	 * The positional counterpart of setByName. Like it, every test runs, and a number outside 1 to
	 * 104 changes nothing and raises no error. Example: set(DB_COL_Revision, text) reaches
	 * setRevision through intOrZero and leaves nKeyRevision as it was.
	 */
	public void set(int nColumn, String strValue)
	{
		if (nColumn == DB_COL_DBID)
			setDBID(strValue);
		if (nColumn == DB_COL_POID)
			setPOID(intOrZero(strValue));
		if (nColumn == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColumn == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (nColumn == DB_COL_PONumber)
			setPONumber(strValue);
		// Revision set by position changes the current key only, as with setByName, so update
		// still looks up the old Revision.
		if (nColumn == DB_COL_Revision)
			setRevision(intOrZero(strValue));
		if (nColumn == DB_COL_MFGQuote)
			setMFGQuote(strValue);
		if (nColumn == DB_COL_NextLineUID)
			setNextLineUID(intOrZero(strValue));
		if (nColumn == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		// Date text is parsed with getS2D, the same path setByName uses, so both string setters
		// treat the same text alike.
		if (nColumn == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (nColumn == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nColumn == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_AccountNumber)
			setAccountNumber(strValue);
		if (nColumn == DB_COL_ActionStartDate)
			setActionStartDate(getS2D(strValue));
		// Decimal text goes through bdOrZero, then setAgencyCommissionPercentage, which stores the
		// value unrounded.
		if (nColumn == DB_COL_AgencyCommissionPercentage)
			setAgencyCommissionPercentage(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencyOveragePercentage)
			setAgencyOveragePercentage(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencySalesPercentage)
			setAgencySalesPercentage(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencyTotalCommission)
			setAgencyTotalCommission(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencyTotalMarkup)
			setAgencyTotalMarkup(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencyTotalOverage)
			setAgencyTotalOverage(bdOrZero(strValue));
		if (nColumn == DB_COL_AgencyTotalPrice)
			setAgencyTotalPrice(bdOrZero(strValue));
		if (nColumn == DB_COL_AgentQuote)
			setAgentQuote(strValue);
		if (nColumn == DB_COL_AutoSplitCalc)
			setAutoSplitCalc(strValue);
		if (nColumn == DB_COL_BSID)
			setBSID(strValue);
		if (nColumn == DB_COL_BidName)
			setBidName(strValue);
		if (nColumn == DB_COL_BillCity)
			setBillCity(strValue);
		if (nColumn == DB_COL_BillCountry)
			setBillCountry(strValue);
		if (nColumn == DB_COL_BillCounty)
			setBillCounty(strValue);
		if (nColumn == DB_COL_BillLine1)
			setBillLine1(strValue);
		if (nColumn == DB_COL_BillLine2)
			setBillLine2(strValue);
		if (nColumn == DB_COL_BillName)
			setBillName(strValue);
		if (nColumn == DB_COL_BillState)
			setBillState(strValue);
		if (nColumn == DB_COL_BillZip)
			setBillZip(strValue);
		if (nColumn == DB_COL_BuySell)
			setBuySell(strValue);
		if (nColumn == DB_COL_CSRUserID)
			setCSRUserID(strValue);
		if (nColumn == DB_COL_ChangeCount)
			setChangeCount(intOrZero(strValue));
		if (nColumn == DB_COL_CloseCommissions)
			setCloseCommissions(strValue);
		if (nColumn == DB_COL_CloseInvoicing)
			setCloseInvoicing(strValue);
		if (nColumn == DB_COL_CreateTerritoryID)
			setCreateTerritoryID(strValue);
		if (nColumn == DB_COL_DSTContactDBID)
			setDSTContactDBID(strValue);
		if (nColumn == DB_COL_DSTContactID)
			setDSTContactID(intOrZero(strValue));
		if (nColumn == DB_COL_DSTFreeFormATT)
			setDSTFreeFormATT(strValue);
		if (nColumn == DB_COL_DataVersion)
			setDataVersion(intOrZero(strValue));
		if (nColumn == DB_COL_DeltaNotes)
			setDeltaNotes(strValue);
		if (nColumn == DB_COL_DoNotShipBefore)
			setDoNotShipBefore(getS2D(strValue));
		if (nColumn == DB_COL_EndCustomerPONumber)
			setEndCustomerPONumber(strValue);
		if (nColumn == DB_COL_EntryDate)
			setEntryDate(getS2D(strValue));
		if (nColumn == DB_COL_EstimatedDate)
			setEstimatedDate(getS2D(strValue));
		if (nColumn == DB_COL_FiledAt)
			setFiledAt(strValue);
		if (nColumn == DB_COL_FiledOn)
			setFiledOn(getS2D(strValue));
		if (nColumn == DB_COL_FreightAllowed)
			setFreightAllowed(strValue);
		if (nColumn == DB_COL_FreightType)
			setFreightType(strValue);
		if (nColumn == DB_COL_HideFromWeb)
			setHideFromWeb(strValue);
		if (nColumn == DB_COL_InternalNotes)
			setInternalNotes(strValue);
		if (nColumn == DB_COL_LockedBy)
			setLockedBy(strValue);
		if (nColumn == DB_COL_LotPriceOrder)
			setLotPriceOrder(strValue);
		if (nColumn == DB_COL_MFGContactDBID)
			setMFGContactDBID(strValue);
		if (nColumn == DB_COL_MFGContactID)
			setMFGContactID(intOrZero(strValue));
		if (nColumn == DB_COL_MFGFreeFormATT)
			setMFGFreeFormATT(strValue);
		if (nColumn == DB_COL_ManualShipmentsOnly)
			setManualShipmentsOnly(strValue);
		if (nColumn == DB_COL_OrderType)
			setOrderType(intOrZero(strValue));
		if (nColumn == DB_COL_PONotes)
			setPONotes(strValue);
		if (nColumn == DB_COL_ParentDBID)
			setParentDBID(strValue);
		if (nColumn == DB_COL_ParentID)
			setParentID(intOrZero(strValue));
		if (nColumn == DB_COL_ParentType)
			setParentType(intOrZero(strValue));
		if (nColumn == DB_COL_Project)
			setProject(strValue);
		if (nColumn == DB_COL_QuoterUserID)
			setQuoterUserID(strValue);
		if (nColumn == DB_COL_RGANumber)
			setRGANumber(strValue);
		if (nColumn == DB_COL_ReleaseCount)
			setReleaseCount(intOrZero(strValue));
		if (nColumn == DB_COL_ReleaseStatus)
			setReleaseStatus(strValue);
		if (nColumn == DB_COL_Remarks)
			setRemarks(strValue);
		if (nColumn == DB_COL_RequiredOnSite)
			setRequiredOnSite(getS2D(strValue));
		if (nColumn == DB_COL_ResellPONumber)
			setResellPONumber(strValue);
		if (nColumn == DB_COL_ShipCO)
			setShipCO(strValue);
		if (nColumn == DB_COL_ShipCallAhead)
			setShipCallAhead(strValue);
		if (nColumn == DB_COL_ShipCity)
			setShipCity(strValue);
		if (nColumn == DB_COL_ShipCountry)
			setShipCountry(strValue);
		if (nColumn == DB_COL_ShipCounty)
			setShipCounty(strValue);
		if (nColumn == DB_COL_ShipLine1)
			setShipLine1(strValue);
		if (nColumn == DB_COL_ShipLine2)
			setShipLine2(strValue);
		if (nColumn == DB_COL_ShipMark)
			setShipMark(strValue);
		if (nColumn == DB_COL_ShipName)
			setShipName(strValue);
		if (nColumn == DB_COL_ShipState)
			setShipState(strValue);
		if (nColumn == DB_COL_ShipTogether)
			setShipTogether(strValue);
		if (nColumn == DB_COL_ShipZip)
			setShipZip(strValue);
		if (nColumn == DB_COL_ShippingInstructions)
			setShippingInstructions(strValue);
		if (nColumn == DB_COL_SoldCO)
			setSoldCO(strValue);
		if (nColumn == DB_COL_SoldCity)
			setSoldCity(strValue);
		if (nColumn == DB_COL_SoldCountry)
			setSoldCountry(strValue);
		if (nColumn == DB_COL_SoldCounty)
			setSoldCounty(strValue);
		if (nColumn == DB_COL_SoldLine1)
			setSoldLine1(strValue);
		if (nColumn == DB_COL_SoldLine2)
			setSoldLine2(strValue);
		if (nColumn == DB_COL_SoldName)
			setSoldName(strValue);
		if (nColumn == DB_COL_SoldState)
			setSoldState(strValue);
		if (nColumn == DB_COL_SoldZip)
			setSoldZip(strValue);
		if (nColumn == DB_COL_Specialization)
			setSpecialization(strValue);
		if (nColumn == DB_COL_Stamp)
			setStamp(strValue);
		if (nColumn == DB_COL_Status)
			setStatus(intOrZero(strValue));
		if (nColumn == DB_COL_TaxExemptionNumber)
			setTaxExemptionNumber(strValue);
		if (nColumn == DB_COL_TransmitDate)
			setTransmitDate(getS2D(strValue));
		if (nColumn == DB_COL_TransmitUserID)
			setTransmitUserID(strValue);
		if (nColumn == DB_COL_Transmitted)
			setTransmitted(strValue);
		if (nColumn == DB_COL_UpdateAction)
			setUpdateAction(strValue);
		// As the last test, this ends the method. There is no early return, so all 104 comparisons
		// run even when an earlier one matched.
		if (nColumn == DB_COL_ConditionedPONumber)
			setConditionedPONumber(strValue);
	}

	/**
	 * The instance form of getSelectListS for callers that hold an object; both give the same
	 * list.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Names are in DB_COL order because set(ResultSet) reads by position: a query built with this
	 * list puts DBID in column 1 and CONDITIONEDPONUMBER in column 104. The list passes through
	 * conditionSelectListS, the same helper insert and update apply to their column lists, so all
	 * three keep one form.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,POID,MANUFACTURERID,DISTRIBUTORID,PONUMBER,REVISION,MFGQUOTE,NEXTLINEUID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,ACCOUNTNUMBER,ACTIONSTARTDATE,AGENCYCOMMISSIONPERCENTAGE,AGENCYOVERAGEPERCENTAGE,AGENCYSALESPERCENTAGE,AGENCYTOTALCOMMISSION,AGENCYTOTALMARKUP,AGENCYTOTALOVERAGE,AGENCYTOTALPRICE,AGENTQUOTE,AUTOSPLITCALC,BSID,BIDNAME,BILLCITY,BILLCOUNTRY,BILLCOUNTY,BILLLINE1,BILLLINE2,BILLNAME,BILLSTATE,BILLZIP,BUYSELL,CSRUSERID,CHANGECOUNT,CLOSECOMMISSIONS,CLOSEINVOICING,CREATETERRITORYID,DSTCONTACTDBID,DSTCONTACTID,DSTFREEFORMATT,DATAVERSION,DELTANOTES,DONOTSHIPBEFORE,ENDCUSTOMERPONUMBER,ENTRYDATE,ESTIMATEDDATE,FILEDAT,FILEDON,FREIGHTALLOWED,FREIGHTTYPE,HIDEFROMWEB,INTERNALNOTES,LOCKEDBY,LOTPRICEORDER,MFGCONTACTDBID,MFGCONTACTID,MFGFREEFORMATT,MANUALSHIPMENTSONLY,ORDERTYPE,PONOTES,PARENTDBID,PARENTID,PARENTTYPE,PROJECT,QUOTERUSERID,RGANUMBER,RELEASECOUNT,RELEASESTATUS,REMARKS,REQUIREDONSITE,RESELLPONUMBER,SHIPCO,SHIPCALLAHEAD,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPMARK,SHIPNAME,SHIPSTATE,SHIPTOGETHER,SHIPZIP,SHIPPINGINSTRUCTIONS,SOLDCO,SOLDCITY,SOLDCOUNTRY,SOLDCOUNTY,SOLDLINE1,SOLDLINE2,SOLDNAME,SOLDSTATE,SOLDZIP,SPECIALIZATION,STAMP,STATUS,TAXEXEMPTIONNUMBER,TRANSMITDATE,TRANSMITUSERID,TRANSMITTED,UPDATEACTION,CONDITIONEDPONUMBER");
	}

	/**
	 * insert, update and delete all build their statements with this table name.
	 */
	public String getTableName()
	{
		return getTableNameS();
	}

	/**
	 * Static so that getAllRowsR and getMatchingRowsR can build their queries without an instance.
	 */
	public static String getTableNameS()
	{
		return "CHSC_PO_HISTORY";
	}

	/**
	 * Every field empty or zero and the row marked new; dates start as the database time. The key
	 * copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// Marking the row new means a reused object that was loaded earlier now counts as unsaved.
		// bDirty is not touched by clear.
		bNew = true;
		strDBID = "";
		nPOID = 0;
		strManufacturerID = "";
		strDistributorID = "";
		strPONumber = "";
		nRevision = 0;
		strMFGQuote = "";
		nNextLineUID = 0;
		strCreateUserID = "";
		// Each date field gets its own getDBTime call; clear makes nine such calls, one per date
		// column.
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strAccountNumber = "";
		dateActionStartDate = getDBTime(conn);
		// Decimals start at BigDecimal.ZERO rather than null, so a cleared row passes zero, not
		// null, to doBDRounding when it is saved.
		bdAgencyCommissionPercentage = BigDecimal.ZERO;
		bdAgencyOveragePercentage = BigDecimal.ZERO;
		bdAgencySalesPercentage = BigDecimal.ZERO;
		bdAgencyTotalCommission = BigDecimal.ZERO;
		bdAgencyTotalMarkup = BigDecimal.ZERO;
		bdAgencyTotalOverage = BigDecimal.ZERO;
		bdAgencyTotalPrice = BigDecimal.ZERO;
		strAgentQuote = "";
		strAutoSplitCalc = "";
		strBSID = "";
		strBidName = "";
		strBillCity = "";
		strBillCountry = "";
		strBillCounty = "";
		strBillLine1 = "";
		strBillLine2 = "";
		strBillName = "";
		strBillState = "";
		strBillZip = "";
		strBuySell = "";
		strCSRUserID = "";
		nChangeCount = 0;
		strCloseCommissions = "";
		strCloseInvoicing = "";
		strCreateTerritoryID = "";
		strDSTContactDBID = "";
		nDSTContactID = 0;
		strDSTFreeFormATT = "";
		nDataVersion = 0;
		strDeltaNotes = "";
		dateDoNotShipBefore = getDBTime(conn);
		strEndCustomerPONumber = "";
		dateEntryDate = getDBTime(conn);
		dateEstimatedDate = getDBTime(conn);
		strFiledAt = "";
		dateFiledOn = getDBTime(conn);
		strFreightAllowed = "";
		strFreightType = "";
		strHideFromWeb = "";
		strInternalNotes = "";
		strLockedBy = "";
		strLotPriceOrder = "";
		strMFGContactDBID = "";
		nMFGContactID = 0;
		strMFGFreeFormATT = "";
		strManualShipmentsOnly = "";
		nOrderType = 0;
		strPONotes = "";
		strParentDBID = "";
		nParentID = 0;
		nParentType = 0;
		strProject = "";
		strQuoterUserID = "";
		strRGANumber = "";
		nReleaseCount = 0;
		strReleaseStatus = "";
		strRemarks = "";
		dateRequiredOnSite = getDBTime(conn);
		strResellPONumber = "";
		strShipCO = "";
		strShipCallAhead = "";
		strShipCity = "";
		strShipCountry = "";
		strShipCounty = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipMark = "";
		strShipName = "";
		strShipState = "";
		strShipTogether = "";
		strShipZip = "";
		strShippingInstructions = "";
		strSoldCO = "";
		strSoldCity = "";
		strSoldCountry = "";
		strSoldCounty = "";
		strSoldLine1 = "";
		strSoldLine2 = "";
		strSoldName = "";
		strSoldState = "";
		strSoldZip = "";
		strSpecialization = "";
		strStamp = "";
		nStatus = 0;
		strTaxExemptionNumber = "";
		dateTransmitDate = getDBTime(conn);
		strTransmitUserID = "";
		strTransmitted = "";
		strUpdateAction = "";
		strConditionedPONumber = "";
	}

	/**
	 * Resets only bNew and the three current key columns. The other fields, bDirty and the key
	 * copies keep their values, so an update or delete after clearKeys still targets the row named
	 * by the key copies.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPOID = 0;
		nRevision = 0;
	}

	/**
	 * Columns are read by position in getSelectListS order. Text loses its trailing padding and NULL
	 * stays null. The key copies are taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// The flags are set before any column is read. If a read throws partway through, the
		// object is left marked clean and not new, with some fields from the new row and the rest
		// from before, and without fresh key copies.
		bNew = false;
		bDirty = false;
		// If the driver returns trailing blanks, rtrim strips them. For example, "AB" padded with
		// 30 blanks in a 32-wide column becomes "AB" and then compares equal to the value a setter
		// stored.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt gives 0 for SQL NULL, so a missing POID loads as 0.
		nPOID = res.getInt(DB_COL_POID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strPONumber = res.getString(DB_COL_PONumber);
		if (strPONumber != null)
			strPONumber = StringExtras.rtrim(strPONumber);
		// The loaded Revision feeds nKeyRevision at the end of this method, so it decides which
		// row later update and delete calls address.
		nRevision = res.getInt(DB_COL_Revision);
		strMFGQuote = res.getString(DB_COL_MFGQuote);
		if (strMFGQuote != null)
			strMFGQuote = StringExtras.rtrim(strMFGQuote);
		nNextLineUID = res.getInt(DB_COL_NextLineUID);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// getTimestamp returns a java.sql.Timestamp, which is a Date and is stored as it is. SQL
		// NULL gives null, unlike clear, which fills every date.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strAccountNumber = res.getString(DB_COL_AccountNumber);
		if (strAccountNumber != null)
			strAccountNumber = StringExtras.rtrim(strAccountNumber);
		dateActionStartDate = res.getTimestamp(DB_COL_ActionStartDate);
		// getBigDecimal keeps the scale the database returns and gives null for SQL NULL; no
		// rounding is applied on load.
		bdAgencyCommissionPercentage = res.getBigDecimal(DB_COL_AgencyCommissionPercentage);
		bdAgencyOveragePercentage = res.getBigDecimal(DB_COL_AgencyOveragePercentage);
		bdAgencySalesPercentage = res.getBigDecimal(DB_COL_AgencySalesPercentage);
		bdAgencyTotalCommission = res.getBigDecimal(DB_COL_AgencyTotalCommission);
		bdAgencyTotalMarkup = res.getBigDecimal(DB_COL_AgencyTotalMarkup);
		bdAgencyTotalOverage = res.getBigDecimal(DB_COL_AgencyTotalOverage);
		bdAgencyTotalPrice = res.getBigDecimal(DB_COL_AgencyTotalPrice);
		strAgentQuote = res.getString(DB_COL_AgentQuote);
		if (strAgentQuote != null)
			strAgentQuote = StringExtras.rtrim(strAgentQuote);
		strAutoSplitCalc = res.getString(DB_COL_AutoSplitCalc);
		if (strAutoSplitCalc != null)
			strAutoSplitCalc = StringExtras.rtrim(strAutoSplitCalc);
		strBSID = res.getString(DB_COL_BSID);
		if (strBSID != null)
			strBSID = StringExtras.rtrim(strBSID);
		strBidName = res.getString(DB_COL_BidName);
		if (strBidName != null)
			strBidName = StringExtras.rtrim(strBidName);
		strBillCity = res.getString(DB_COL_BillCity);
		if (strBillCity != null)
			strBillCity = StringExtras.rtrim(strBillCity);
		strBillCountry = res.getString(DB_COL_BillCountry);
		if (strBillCountry != null)
			strBillCountry = StringExtras.rtrim(strBillCountry);
		strBillCounty = res.getString(DB_COL_BillCounty);
		if (strBillCounty != null)
			strBillCounty = StringExtras.rtrim(strBillCounty);
		strBillLine1 = res.getString(DB_COL_BillLine1);
		if (strBillLine1 != null)
			strBillLine1 = StringExtras.rtrim(strBillLine1);
		strBillLine2 = res.getString(DB_COL_BillLine2);
		if (strBillLine2 != null)
			strBillLine2 = StringExtras.rtrim(strBillLine2);
		strBillName = res.getString(DB_COL_BillName);
		if (strBillName != null)
			strBillName = StringExtras.rtrim(strBillName);
		strBillState = res.getString(DB_COL_BillState);
		if (strBillState != null)
			strBillState = StringExtras.rtrim(strBillState);
		strBillZip = res.getString(DB_COL_BillZip);
		if (strBillZip != null)
			strBillZip = StringExtras.rtrim(strBillZip);
		strBuySell = res.getString(DB_COL_BuySell);
		if (strBuySell != null)
			strBuySell = StringExtras.rtrim(strBuySell);
		strCSRUserID = res.getString(DB_COL_CSRUserID);
		if (strCSRUserID != null)
			strCSRUserID = StringExtras.rtrim(strCSRUserID);
		// Like every whole-number column, a NULL ChangeCount loads as 0 here.
		nChangeCount = res.getInt(DB_COL_ChangeCount);
		strCloseCommissions = res.getString(DB_COL_CloseCommissions);
		if (strCloseCommissions != null)
			strCloseCommissions = StringExtras.rtrim(strCloseCommissions);
		strCloseInvoicing = res.getString(DB_COL_CloseInvoicing);
		if (strCloseInvoicing != null)
			strCloseInvoicing = StringExtras.rtrim(strCloseInvoicing);
		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
		if (strCreateTerritoryID != null)
			strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		strDSTContactDBID = res.getString(DB_COL_DSTContactDBID);
		if (strDSTContactDBID != null)
			strDSTContactDBID = StringExtras.rtrim(strDSTContactDBID);
		nDSTContactID = res.getInt(DB_COL_DSTContactID);
		strDSTFreeFormATT = res.getString(DB_COL_DSTFreeFormATT);
		if (strDSTFreeFormATT != null)
			strDSTFreeFormATT = StringExtras.rtrim(strDSTFreeFormATT);
		nDataVersion = res.getInt(DB_COL_DataVersion);
		strDeltaNotes = res.getString(DB_COL_DeltaNotes);
		if (strDeltaNotes != null)
			strDeltaNotes = StringExtras.rtrim(strDeltaNotes);
		dateDoNotShipBefore = res.getTimestamp(DB_COL_DoNotShipBefore);
		strEndCustomerPONumber = res.getString(DB_COL_EndCustomerPONumber);
		if (strEndCustomerPONumber != null)
			strEndCustomerPONumber = StringExtras.rtrim(strEndCustomerPONumber);
		// EntryDate and EstimatedDate load back to back; both become null when the column is NULL.
		dateEntryDate = res.getTimestamp(DB_COL_EntryDate);
		dateEstimatedDate = res.getTimestamp(DB_COL_EstimatedDate);
		strFiledAt = res.getString(DB_COL_FiledAt);
		if (strFiledAt != null)
			strFiledAt = StringExtras.rtrim(strFiledAt);
		dateFiledOn = res.getTimestamp(DB_COL_FiledOn);
		strFreightAllowed = res.getString(DB_COL_FreightAllowed);
		if (strFreightAllowed != null)
			strFreightAllowed = StringExtras.rtrim(strFreightAllowed);
		strFreightType = res.getString(DB_COL_FreightType);
		if (strFreightType != null)
			strFreightType = StringExtras.rtrim(strFreightType);
		strHideFromWeb = res.getString(DB_COL_HideFromWeb);
		if (strHideFromWeb != null)
			strHideFromWeb = StringExtras.rtrim(strHideFromWeb);
		// Long-text columns are trimmed on the right as well, so trailing blanks the user entered
		// are lost on load.
		strInternalNotes = res.getString(DB_COL_InternalNotes);
		if (strInternalNotes != null)
			strInternalNotes = StringExtras.rtrim(strInternalNotes);
		strLockedBy = res.getString(DB_COL_LockedBy);
		if (strLockedBy != null)
			strLockedBy = StringExtras.rtrim(strLockedBy);
		strLotPriceOrder = res.getString(DB_COL_LotPriceOrder);
		if (strLotPriceOrder != null)
			strLotPriceOrder = StringExtras.rtrim(strLotPriceOrder);
		strMFGContactDBID = res.getString(DB_COL_MFGContactDBID);
		if (strMFGContactDBID != null)
			strMFGContactDBID = StringExtras.rtrim(strMFGContactDBID);
		nMFGContactID = res.getInt(DB_COL_MFGContactID);
		strMFGFreeFormATT = res.getString(DB_COL_MFGFreeFormATT);
		if (strMFGFreeFormATT != null)
			strMFGFreeFormATT = StringExtras.rtrim(strMFGFreeFormATT);
		strManualShipmentsOnly = res.getString(DB_COL_ManualShipmentsOnly);
		if (strManualShipmentsOnly != null)
			strManualShipmentsOnly = StringExtras.rtrim(strManualShipmentsOnly);
		nOrderType = res.getInt(DB_COL_OrderType);
		strPONotes = res.getString(DB_COL_PONotes);
		if (strPONotes != null)
			strPONotes = StringExtras.rtrim(strPONotes);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if (strParentDBID != null)
			strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(DB_COL_ParentID);
		nParentType = res.getInt(DB_COL_ParentType);
		strProject = res.getString(DB_COL_Project);
		if (strProject != null)
			strProject = StringExtras.rtrim(strProject);
		strQuoterUserID = res.getString(DB_COL_QuoterUserID);
		if (strQuoterUserID != null)
			strQuoterUserID = StringExtras.rtrim(strQuoterUserID);
		strRGANumber = res.getString(DB_COL_RGANumber);
		if (strRGANumber != null)
			strRGANumber = StringExtras.rtrim(strRGANumber);
		nReleaseCount = res.getInt(DB_COL_ReleaseCount);
		strReleaseStatus = res.getString(DB_COL_ReleaseStatus);
		if (strReleaseStatus != null)
			strReleaseStatus = StringExtras.rtrim(strReleaseStatus);
		strRemarks = res.getString(DB_COL_Remarks);
		if (strRemarks != null)
			strRemarks = StringExtras.rtrim(strRemarks);
		dateRequiredOnSite = res.getTimestamp(DB_COL_RequiredOnSite);
		strResellPONumber = res.getString(DB_COL_ResellPONumber);
		if (strResellPONumber != null)
			strResellPONumber = StringExtras.rtrim(strResellPONumber);
		strShipCO = res.getString(DB_COL_ShipCO);
		if (strShipCO != null)
			strShipCO = StringExtras.rtrim(strShipCO);
		strShipCallAhead = res.getString(DB_COL_ShipCallAhead);
		if (strShipCallAhead != null)
			strShipCallAhead = StringExtras.rtrim(strShipCallAhead);
		strShipCity = res.getString(DB_COL_ShipCity);
		if (strShipCity != null)
			strShipCity = StringExtras.rtrim(strShipCity);
		strShipCountry = res.getString(DB_COL_ShipCountry);
		if (strShipCountry != null)
			strShipCountry = StringExtras.rtrim(strShipCountry);
		strShipCounty = res.getString(DB_COL_ShipCounty);
		if (strShipCounty != null)
			strShipCounty = StringExtras.rtrim(strShipCounty);
		strShipLine1 = res.getString(DB_COL_ShipLine1);
		if (strShipLine1 != null)
			strShipLine1 = StringExtras.rtrim(strShipLine1);
		strShipLine2 = res.getString(DB_COL_ShipLine2);
		if (strShipLine2 != null)
			strShipLine2 = StringExtras.rtrim(strShipLine2);
		strShipMark = res.getString(DB_COL_ShipMark);
		if (strShipMark != null)
			strShipMark = StringExtras.rtrim(strShipMark);
		strShipName = res.getString(DB_COL_ShipName);
		if (strShipName != null)
			strShipName = StringExtras.rtrim(strShipName);
		strShipState = res.getString(DB_COL_ShipState);
		if (strShipState != null)
			strShipState = StringExtras.rtrim(strShipState);
		strShipTogether = res.getString(DB_COL_ShipTogether);
		if (strShipTogether != null)
			strShipTogether = StringExtras.rtrim(strShipTogether);
		strShipZip = res.getString(DB_COL_ShipZip);
		if (strShipZip != null)
			strShipZip = StringExtras.rtrim(strShipZip);
		strShippingInstructions = res.getString(DB_COL_ShippingInstructions);
		if (strShippingInstructions != null)
			strShippingInstructions = StringExtras.rtrim(strShippingInstructions);
		strSoldCO = res.getString(DB_COL_SoldCO);
		if (strSoldCO != null)
			strSoldCO = StringExtras.rtrim(strSoldCO);
		strSoldCity = res.getString(DB_COL_SoldCity);
		if (strSoldCity != null)
			strSoldCity = StringExtras.rtrim(strSoldCity);
		strSoldCountry = res.getString(DB_COL_SoldCountry);
		if (strSoldCountry != null)
			strSoldCountry = StringExtras.rtrim(strSoldCountry);
		strSoldCounty = res.getString(DB_COL_SoldCounty);
		if (strSoldCounty != null)
			strSoldCounty = StringExtras.rtrim(strSoldCounty);
		strSoldLine1 = res.getString(DB_COL_SoldLine1);
		if (strSoldLine1 != null)
			strSoldLine1 = StringExtras.rtrim(strSoldLine1);
		strSoldLine2 = res.getString(DB_COL_SoldLine2);
		if (strSoldLine2 != null)
			strSoldLine2 = StringExtras.rtrim(strSoldLine2);
		strSoldName = res.getString(DB_COL_SoldName);
		if (strSoldName != null)
			strSoldName = StringExtras.rtrim(strSoldName);
		strSoldState = res.getString(DB_COL_SoldState);
		if (strSoldState != null)
			strSoldState = StringExtras.rtrim(strSoldState);
		strSoldZip = res.getString(DB_COL_SoldZip);
		if (strSoldZip != null)
			strSoldZip = StringExtras.rtrim(strSoldZip);
		strSpecialization = res.getString(DB_COL_Specialization);
		if (strSpecialization != null)
			strSpecialization = StringExtras.rtrim(strSpecialization);
		strStamp = res.getString(DB_COL_Stamp);
		if (strStamp != null)
			strStamp = StringExtras.rtrim(strStamp);
		nStatus = res.getInt(DB_COL_Status);
		strTaxExemptionNumber = res.getString(DB_COL_TaxExemptionNumber);
		if (strTaxExemptionNumber != null)
			strTaxExemptionNumber = StringExtras.rtrim(strTaxExemptionNumber);
		dateTransmitDate = res.getTimestamp(DB_COL_TransmitDate);
		strTransmitUserID = res.getString(DB_COL_TransmitUserID);
		if (strTransmitUserID != null)
			strTransmitUserID = StringExtras.rtrim(strTransmitUserID);
		strTransmitted = res.getString(DB_COL_Transmitted);
		if (strTransmitted != null)
			strTransmitted = StringExtras.rtrim(strTransmitted);
		strUpdateAction = res.getString(DB_COL_UpdateAction);
		if (strUpdateAction != null)
			strUpdateAction = StringExtras.rtrim(strUpdateAction);
		// This is the last column read, at position 104. Reading stops here, so a query with extra
		// columns after it leaves them unread.
		strConditionedPONumber = res.getString(DB_COL_ConditionedPONumber);
		if (strConditionedPONumber != null)
			strConditionedPONumber = StringExtras.rtrim(strConditionedPONumber);
		// The copies are taken after every column has been read, so they are refreshed only when
		// the whole row loaded without an exception.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyRevision = nRevision;
	}

	/**
	 * The column values only; the key copies and the new and dirty flags are untouched.
	 */
	public void copyAll(_CHSC_PO_HISTORY obj)
	{
		// A shallow copy. Strings and BigDecimals are immutable, but the Date fields end up shared
		// with obj, so changing one of those Date objects in place changes both rows. Setter logic
		// is bypassed: no length test runs, and bDirty stays as it was even when every value
		// differs.
		strDBID = obj.strDBID;
		// The current key values are copied as well. Afterwards this object writes obj's key on
		// update while it still finds its own stored row through its unchanged key copies.
		nPOID = obj.nPOID;
		strManufacturerID = obj.strManufacturerID;
		strDistributorID = obj.strDistributorID;
		strPONumber = obj.strPONumber;
		nRevision = obj.nRevision;
		strMFGQuote = obj.strMFGQuote;
		nNextLineUID = obj.nNextLineUID;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strAccountNumber = obj.strAccountNumber;
		dateActionStartDate = obj.dateActionStartDate;
		bdAgencyCommissionPercentage = obj.bdAgencyCommissionPercentage;
		bdAgencyOveragePercentage = obj.bdAgencyOveragePercentage;
		bdAgencySalesPercentage = obj.bdAgencySalesPercentage;
		bdAgencyTotalCommission = obj.bdAgencyTotalCommission;
		bdAgencyTotalMarkup = obj.bdAgencyTotalMarkup;
		bdAgencyTotalOverage = obj.bdAgencyTotalOverage;
		bdAgencyTotalPrice = obj.bdAgencyTotalPrice;
		strAgentQuote = obj.strAgentQuote;
		strAutoSplitCalc = obj.strAutoSplitCalc;
		strBSID = obj.strBSID;
		strBidName = obj.strBidName;
		strBillCity = obj.strBillCity;
		strBillCountry = obj.strBillCountry;
		strBillCounty = obj.strBillCounty;
		strBillLine1 = obj.strBillLine1;
		strBillLine2 = obj.strBillLine2;
		strBillName = obj.strBillName;
		strBillState = obj.strBillState;
		strBillZip = obj.strBillZip;
		strBuySell = obj.strBuySell;
		strCSRUserID = obj.strCSRUserID;
		nChangeCount = obj.nChangeCount;
		strCloseCommissions = obj.strCloseCommissions;
		strCloseInvoicing = obj.strCloseInvoicing;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		strDSTContactDBID = obj.strDSTContactDBID;
		nDSTContactID = obj.nDSTContactID;
		strDSTFreeFormATT = obj.strDSTFreeFormATT;
		nDataVersion = obj.nDataVersion;
		strDeltaNotes = obj.strDeltaNotes;
		dateDoNotShipBefore = obj.dateDoNotShipBefore;
		strEndCustomerPONumber = obj.strEndCustomerPONumber;
		dateEntryDate = obj.dateEntryDate;
		dateEstimatedDate = obj.dateEstimatedDate;
		strFiledAt = obj.strFiledAt;
		dateFiledOn = obj.dateFiledOn;
		strFreightAllowed = obj.strFreightAllowed;
		strFreightType = obj.strFreightType;
		strHideFromWeb = obj.strHideFromWeb;
		strInternalNotes = obj.strInternalNotes;
		strLockedBy = obj.strLockedBy;
		strLotPriceOrder = obj.strLotPriceOrder;
		strMFGContactDBID = obj.strMFGContactDBID;
		nMFGContactID = obj.nMFGContactID;
		strMFGFreeFormATT = obj.strMFGFreeFormATT;
		strManualShipmentsOnly = obj.strManualShipmentsOnly;
		nOrderType = obj.nOrderType;
		strPONotes = obj.strPONotes;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
		nParentType = obj.nParentType;
		strProject = obj.strProject;
		strQuoterUserID = obj.strQuoterUserID;
		strRGANumber = obj.strRGANumber;
		nReleaseCount = obj.nReleaseCount;
		strReleaseStatus = obj.strReleaseStatus;
		strRemarks = obj.strRemarks;
		dateRequiredOnSite = obj.dateRequiredOnSite;
		strResellPONumber = obj.strResellPONumber;
		strShipCO = obj.strShipCO;
		strShipCallAhead = obj.strShipCallAhead;
		strShipCity = obj.strShipCity;
		strShipCountry = obj.strShipCountry;
		strShipCounty = obj.strShipCounty;
		strShipLine1 = obj.strShipLine1;
		strShipLine2 = obj.strShipLine2;
		strShipMark = obj.strShipMark;
		strShipName = obj.strShipName;
		strShipState = obj.strShipState;
		strShipTogether = obj.strShipTogether;
		strShipZip = obj.strShipZip;
		strShippingInstructions = obj.strShippingInstructions;
		strSoldCO = obj.strSoldCO;
		strSoldCity = obj.strSoldCity;
		strSoldCountry = obj.strSoldCountry;
		strSoldCounty = obj.strSoldCounty;
		strSoldLine1 = obj.strSoldLine1;
		strSoldLine2 = obj.strSoldLine2;
		strSoldName = obj.strSoldName;
		strSoldState = obj.strSoldState;
		strSoldZip = obj.strSoldZip;
		strSpecialization = obj.strSpecialization;
		strStamp = obj.strStamp;
		nStatus = obj.nStatus;
		strTaxExemptionNumber = obj.strTaxExemptionNumber;
		dateTransmitDate = obj.dateTransmitDate;
		strTransmitUserID = obj.strTransmitUserID;
		strTransmitted = obj.strTransmitted;
		strUpdateAction = obj.strUpdateAction;
		strConditionedPONumber = obj.strConditionedPONumber;
	}

	/**
	 * Writes every column as one INSERT with one parameter per column, whatever bDirty says.
	 * preInsert runs first, so it can adjust fields before any is bound; if it throws, nothing is
	 * written. If the INSERT fails, the try block closes the statement, and the key copies, the
	 * flags and postInsert are all skipped.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// The column list runs through conditionSelectListS, as in getSelectListS, while the 104
		// placeholders are literal text; changing the column count means changing both.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,POID,MANUFACTURERID,DISTRIBUTORID,PONUMBER,REVISION,MFGQUOTE,NEXTLINEUID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,ACCOUNTNUMBER,ACTIONSTARTDATE,AGENCYCOMMISSIONPERCENTAGE,AGENCYOVERAGEPERCENTAGE,AGENCYSALESPERCENTAGE,AGENCYTOTALCOMMISSION,AGENCYTOTALMARKUP,AGENCYTOTALOVERAGE,AGENCYTOTALPRICE,AGENTQUOTE,AUTOSPLITCALC,BSID,BIDNAME,BILLCITY,BILLCOUNTRY,BILLCOUNTY,BILLLINE1,BILLLINE2,BILLNAME,BILLSTATE,BILLZIP,BUYSELL,CSRUSERID,CHANGECOUNT,CLOSECOMMISSIONS,CLOSEINVOICING,CREATETERRITORYID,DSTCONTACTDBID,DSTCONTACTID,DSTFREEFORMATT,DATAVERSION,DELTANOTES,DONOTSHIPBEFORE,ENDCUSTOMERPONUMBER,ENTRYDATE,ESTIMATEDDATE,FILEDAT,FILEDON,FREIGHTALLOWED,FREIGHTTYPE,HIDEFROMWEB,INTERNALNOTES,LOCKEDBY,LOTPRICEORDER,MFGCONTACTDBID,MFGCONTACTID,MFGFREEFORMATT,MANUALSHIPMENTSONLY,ORDERTYPE,PONOTES,PARENTDBID,PARENTID,PARENTTYPE,PROJECT,QUOTERUSERID,RGANUMBER,RELEASECOUNT,RELEASESTATUS,REMARKS,REQUIREDONSITE,RESELLPONUMBER,SHIPCO,SHIPCALLAHEAD,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPMARK,SHIPNAME,SHIPSTATE,SHIPTOGETHER,SHIPZIP,SHIPPINGINSTRUCTIONS,SOLDCO,SOLDCITY,SOLDCOUNTRY,SOLDCOUNTY,SOLDLINE1,SOLDLINE2,SOLDNAME,SOLDSTATE,SOLDZIP,SPECIALIZATION,STAMP,STATUS,TAXEXEMPTIONNUMBER,TRANSMITDATE,TRANSMITUSERID,TRANSMITTED,UPDATEACTION,CONDITIONEDPONUMBER") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Each parameter index is the column's DB_COL number. That works only because the
			// column list above is in DB_COL order: parameter 1 is DBID, 6 is REVISION and 104 is
			// CONDITIONEDPONUMBER.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_PONumber, strPONumber);
			stmt.setInt(DB_COL_Revision, nRevision);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A null Date binds an SQL NULL. Otherwise a new Timestamp is built from the
			// millisecond value, so a Timestamp field keeps its milliseconds but loses any finer
			// nanoseconds.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setTimestamp(DB_COL_ActionStartDate, dateActionStartDate == null ? null : new Timestamp(dateActionStartDate.getTime()));
			// doBDRounding builds the bound value from the field with precision 5 and scale 2. The
			// field itself is not reassigned, so it keeps the value and scale its setter gave it.
			stmt.setBigDecimal(DB_COL_AgencyCommissionPercentage, doBDRounding("AgencyCommissionPercentage", bdAgencyCommissionPercentage, 5, 2));
			stmt.setBigDecimal(DB_COL_AgencyOveragePercentage, doBDRounding("AgencyOveragePercentage", bdAgencyOveragePercentage, 5, 2));
			stmt.setBigDecimal(DB_COL_AgencySalesPercentage, doBDRounding("AgencySalesPercentage", bdAgencySalesPercentage, 5, 2));
			// The totals use precision 15 and scale 2, matching the 15 that getFieldLength returns
			// for them.
			stmt.setBigDecimal(DB_COL_AgencyTotalCommission, doBDRounding("AgencyTotalCommission", bdAgencyTotalCommission, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalMarkup, doBDRounding("AgencyTotalMarkup", bdAgencyTotalMarkup, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalOverage, doBDRounding("AgencyTotalOverage", bdAgencyTotalOverage, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalPrice, doBDRounding("AgencyTotalPrice", bdAgencyTotalPrice, 15, 2));
			stmt.setString(DB_COL_AgentQuote, strAgentQuote);
			stmt.setString(DB_COL_AutoSplitCalc, strAutoSplitCalc);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_BidName, strBidName);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BuySell, strBuySell);
			stmt.setString(DB_COL_CSRUserID, strCSRUserID);
			// Whole numbers bind with setInt, so a primitive 0 is written as 0, never as NULL.
			stmt.setInt(DB_COL_ChangeCount, nChangeCount);
			stmt.setString(DB_COL_CloseCommissions, strCloseCommissions);
			stmt.setString(DB_COL_CloseInvoicing, strCloseInvoicing);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_DSTContactDBID, strDSTContactDBID);
			stmt.setInt(DB_COL_DSTContactID, nDSTContactID);
			stmt.setString(DB_COL_DSTFreeFormATT, strDSTFreeFormATT);
			// DataVersion is written exactly as held; nothing here increments it.
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			stmt.setString(DB_COL_DeltaNotes, strDeltaNotes);
			stmt.setTimestamp(DB_COL_DoNotShipBefore, dateDoNotShipBefore == null ? null : new Timestamp(dateDoNotShipBefore.getTime()));
			stmt.setString(DB_COL_EndCustomerPONumber, strEndCustomerPONumber);
			stmt.setTimestamp(DB_COL_EntryDate, dateEntryDate == null ? null : new Timestamp(dateEntryDate.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setString(DB_COL_FiledAt, strFiledAt);
			stmt.setTimestamp(DB_COL_FiledOn, dateFiledOn == null ? null : new Timestamp(dateFiledOn.getTime()));
			stmt.setString(DB_COL_FreightAllowed, strFreightAllowed);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_HideFromWeb, strHideFromWeb);
			// Lengths are not checked at this point; the limits live in the setters through
			// testLenAndSet, so values placed by copyAll or set(ResultSet) reach the statement as
			// they are.
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setString(DB_COL_MFGContactDBID, strMFGContactDBID);
			stmt.setInt(DB_COL_MFGContactID, nMFGContactID);
			stmt.setString(DB_COL_MFGFreeFormATT, strMFGFreeFormATT);
			stmt.setString(DB_COL_ManualShipmentsOnly, strManualShipmentsOnly);
			stmt.setInt(DB_COL_OrderType, nOrderType);
			stmt.setString(DB_COL_PONotes, strPONotes);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_QuoterUserID, strQuoterUserID);
			stmt.setString(DB_COL_RGANumber, strRGANumber);
			stmt.setInt(DB_COL_ReleaseCount, nReleaseCount);
			stmt.setString(DB_COL_ReleaseStatus, strReleaseStatus);
			stmt.setString(DB_COL_Remarks, strRemarks);
			// RequiredOnSite follows the same null-or-Timestamp conversion as the other eight date
			// columns.
			stmt.setTimestamp(DB_COL_RequiredOnSite, dateRequiredOnSite == null ? null : new Timestamp(dateRequiredOnSite.getTime()));
			stmt.setString(DB_COL_ResellPONumber, strResellPONumber);
			stmt.setString(DB_COL_ShipCO, strShipCO);
			stmt.setString(DB_COL_ShipCallAhead, strShipCallAhead);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipMark, strShipMark);
			stmt.setString(DB_COL_ShipName, strShipName);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipTogether, strShipTogether);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShippingInstructions, strShippingInstructions);
			stmt.setString(DB_COL_SoldCO, strSoldCO);
			stmt.setString(DB_COL_SoldCity, strSoldCity);
			stmt.setString(DB_COL_SoldCountry, strSoldCountry);
			stmt.setString(DB_COL_SoldCounty, strSoldCounty);
			stmt.setString(DB_COL_SoldLine1, strSoldLine1);
			stmt.setString(DB_COL_SoldLine2, strSoldLine2);
			stmt.setString(DB_COL_SoldName, strSoldName);
			stmt.setString(DB_COL_SoldState, strSoldState);
			stmt.setString(DB_COL_SoldZip, strSoldZip);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_Stamp, strStamp);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_TaxExemptionNumber, strTaxExemptionNumber);
			stmt.setTimestamp(DB_COL_TransmitDate, dateTransmitDate == null ? null : new Timestamp(dateTransmitDate.getTime()));
			stmt.setString(DB_COL_TransmitUserID, strTransmitUserID);
			stmt.setString(DB_COL_Transmitted, strTransmitted);
			stmt.setString(DB_COL_UpdateAction, strUpdateAction);
			// Parameter 104 is the last, matching the last placeholder in VALUES.
			stmt.setString(DB_COL_ConditionedPONumber, strConditionedPONumber);
			// execute is used instead of executeUpdate, and its result is not read. The insert
			// counts as done unless an SQLException is thrown.
			stmt.execute();
		}
		// The key copies are taken only after the row exists.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyRevision = nRevision;
		// Both flags clear only after the row is written, so an object whose insert threw keeps
		// its earlier flags.
		bDirty = false;
		bNew = false;
		// postInsert sees the object already clean and not new, with fresh key copies.
		postInsert(conn);
	}

	/**
	 * Rewrites every column of the row matched by the key copies, key columns included, so a key
	 * changed through a setter moves the stored row. Example: loaded with Revision 2, then
	 * setRevision(3): the statement sets REVISION to 3 where Revision = 2, and afterwards
	 * nKeyRevision becomes 3, so the next update matches. bNew is not changed here.
	 */
	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the query text and the bindings are built, so values it sets are
		// included in the SET list.
		preUpdate(conn);
		// The WHERE clause is appended as literal text from getWhereFilter, not as placeholders.
		// That keeps the SET placeholders numbered 1 to 104, matching the DB_COL indexes used
		// below.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,POID=?,MANUFACTURERID=?,DISTRIBUTORID=?,PONUMBER=?,REVISION=?,MFGQUOTE=?,NEXTLINEUID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,ACCOUNTNUMBER=?,ACTIONSTARTDATE=?,AGENCYCOMMISSIONPERCENTAGE=?,AGENCYOVERAGEPERCENTAGE=?,AGENCYSALESPERCENTAGE=?,AGENCYTOTALCOMMISSION=?,AGENCYTOTALMARKUP=?,AGENCYTOTALOVERAGE=?,AGENCYTOTALPRICE=?,AGENTQUOTE=?,AUTOSPLITCALC=?,BSID=?,BIDNAME=?,BILLCITY=?,BILLCOUNTRY=?,BILLCOUNTY=?,BILLLINE1=?,BILLLINE2=?,BILLNAME=?,BILLSTATE=?,BILLZIP=?,BUYSELL=?,CSRUSERID=?,CHANGECOUNT=?,CLOSECOMMISSIONS=?,CLOSEINVOICING=?,CREATETERRITORYID=?,DSTCONTACTDBID=?,DSTCONTACTID=?,DSTFREEFORMATT=?,DATAVERSION=?,DELTANOTES=?,DONOTSHIPBEFORE=?,ENDCUSTOMERPONUMBER=?,ENTRYDATE=?,ESTIMATEDDATE=?,FILEDAT=?,FILEDON=?,FREIGHTALLOWED=?,FREIGHTTYPE=?,HIDEFROMWEB=?,INTERNALNOTES=?,LOCKEDBY=?,LOTPRICEORDER=?,MFGCONTACTDBID=?,MFGCONTACTID=?,MFGFREEFORMATT=?,MANUALSHIPMENTSONLY=?,ORDERTYPE=?,PONOTES=?,PARENTDBID=?,PARENTID=?,PARENTTYPE=?,PROJECT=?,QUOTERUSERID=?,RGANUMBER=?,RELEASECOUNT=?,RELEASESTATUS=?,REMARKS=?,REQUIREDONSITE=?,RESELLPONUMBER=?,SHIPCO=?,SHIPCALLAHEAD=?,SHIPCITY=?,SHIPCOUNTRY=?,SHIPCOUNTY=?,SHIPLINE1=?,SHIPLINE2=?,SHIPMARK=?,SHIPNAME=?,SHIPSTATE=?,SHIPTOGETHER=?,SHIPZIP=?,SHIPPINGINSTRUCTIONS=?,SOLDCO=?,SOLDCITY=?,SOLDCOUNTRY=?,SOLDCOUNTY=?,SOLDLINE1=?,SOLDLINE2=?,SOLDNAME=?,SOLDSTATE=?,SOLDZIP=?,SPECIALIZATION=?,STAMP=?,STATUS=?,TAXEXEMPTIONNUMBER=?,TRANSMITDATE=?,TRANSMITUSERID=?,TRANSMITTED=?,UPDATEACTION=?,CONDITIONEDPONUMBER=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The bindings mirror insert column for column, with the same indexes, the same
			// rounding and the same date conversion; a change to one list must be copied to the
			// other.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_PONumber, strPONumber);
			stmt.setInt(DB_COL_Revision, nRevision);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A null CreateDate binds SQL NULL here, so an update can clear a date that was set
			// before.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setTimestamp(DB_COL_ActionStartDate, dateActionStartDate == null ? null : new Timestamp(dateActionStartDate.getTime()));
			// Rounding is applied again on every update, so a value loaded with a larger scale is
			// written back at scale 2.
			stmt.setBigDecimal(DB_COL_AgencyCommissionPercentage, doBDRounding("AgencyCommissionPercentage", bdAgencyCommissionPercentage, 5, 2));
			stmt.setBigDecimal(DB_COL_AgencyOveragePercentage, doBDRounding("AgencyOveragePercentage", bdAgencyOveragePercentage, 5, 2));
			stmt.setBigDecimal(DB_COL_AgencySalesPercentage, doBDRounding("AgencySalesPercentage", bdAgencySalesPercentage, 5, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalCommission, doBDRounding("AgencyTotalCommission", bdAgencyTotalCommission, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalMarkup, doBDRounding("AgencyTotalMarkup", bdAgencyTotalMarkup, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalOverage, doBDRounding("AgencyTotalOverage", bdAgencyTotalOverage, 15, 2));
			stmt.setBigDecimal(DB_COL_AgencyTotalPrice, doBDRounding("AgencyTotalPrice", bdAgencyTotalPrice, 15, 2));
			stmt.setString(DB_COL_AgentQuote, strAgentQuote);
			stmt.setString(DB_COL_AutoSplitCalc, strAutoSplitCalc);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_BidName, strBidName);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BuySell, strBuySell);
			stmt.setString(DB_COL_CSRUserID, strCSRUserID);
			// ChangeCount is written as held; update does not raise it, so anything that needs it
			// counted must call setChangeCount first.
			stmt.setInt(DB_COL_ChangeCount, nChangeCount);
			stmt.setString(DB_COL_CloseCommissions, strCloseCommissions);
			stmt.setString(DB_COL_CloseInvoicing, strCloseInvoicing);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_DSTContactDBID, strDSTContactDBID);
			stmt.setInt(DB_COL_DSTContactID, nDSTContactID);
			stmt.setString(DB_COL_DSTFreeFormATT, strDSTFreeFormATT);
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			stmt.setString(DB_COL_DeltaNotes, strDeltaNotes);
			stmt.setTimestamp(DB_COL_DoNotShipBefore, dateDoNotShipBefore == null ? null : new Timestamp(dateDoNotShipBefore.getTime()));
			stmt.setString(DB_COL_EndCustomerPONumber, strEndCustomerPONumber);
			stmt.setTimestamp(DB_COL_EntryDate, dateEntryDate == null ? null : new Timestamp(dateEntryDate.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setString(DB_COL_FiledAt, strFiledAt);
			stmt.setTimestamp(DB_COL_FiledOn, dateFiledOn == null ? null : new Timestamp(dateFiledOn.getTime()));
			stmt.setString(DB_COL_FreightAllowed, strFreightAllowed);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_HideFromWeb, strHideFromWeb);
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setString(DB_COL_MFGContactDBID, strMFGContactDBID);
			stmt.setInt(DB_COL_MFGContactID, nMFGContactID);
			stmt.setString(DB_COL_MFGFreeFormATT, strMFGFreeFormATT);
			stmt.setString(DB_COL_ManualShipmentsOnly, strManualShipmentsOnly);
			stmt.setInt(DB_COL_OrderType, nOrderType);
			stmt.setString(DB_COL_PONotes, strPONotes);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_QuoterUserID, strQuoterUserID);
			stmt.setString(DB_COL_RGANumber, strRGANumber);
			stmt.setInt(DB_COL_ReleaseCount, nReleaseCount);
			stmt.setString(DB_COL_ReleaseStatus, strReleaseStatus);
			stmt.setString(DB_COL_Remarks, strRemarks);
			stmt.setTimestamp(DB_COL_RequiredOnSite, dateRequiredOnSite == null ? null : new Timestamp(dateRequiredOnSite.getTime()));
			stmt.setString(DB_COL_ResellPONumber, strResellPONumber);
			stmt.setString(DB_COL_ShipCO, strShipCO);
			stmt.setString(DB_COL_ShipCallAhead, strShipCallAhead);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipMark, strShipMark);
			stmt.setString(DB_COL_ShipName, strShipName);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipTogether, strShipTogether);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShippingInstructions, strShippingInstructions);
			stmt.setString(DB_COL_SoldCO, strSoldCO);
			stmt.setString(DB_COL_SoldCity, strSoldCity);
			stmt.setString(DB_COL_SoldCountry, strSoldCountry);
			stmt.setString(DB_COL_SoldCounty, strSoldCounty);
			stmt.setString(DB_COL_SoldLine1, strSoldLine1);
			stmt.setString(DB_COL_SoldLine2, strSoldLine2);
			stmt.setString(DB_COL_SoldName, strSoldName);
			stmt.setString(DB_COL_SoldState, strSoldState);
			stmt.setString(DB_COL_SoldZip, strSoldZip);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_Stamp, strStamp);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_TaxExemptionNumber, strTaxExemptionNumber);
			stmt.setTimestamp(DB_COL_TransmitDate, dateTransmitDate == null ? null : new Timestamp(dateTransmitDate.getTime()));
			stmt.setString(DB_COL_TransmitUserID, strTransmitUserID);
			stmt.setString(DB_COL_Transmitted, strTransmitted);
			stmt.setString(DB_COL_UpdateAction, strUpdateAction);
			// The last SET parameter, index 104. The WHERE text follows with no parameters of its
			// own.
			stmt.setString(DB_COL_ConditionedPONumber, strConditionedPONumber);
			// An UPDATE that matches no row is not an SQL error, and the update count is not read,
			// so nothing here tells the caller that no row changed.
			stmt.execute();
			// bDirty clears inside the try, right after execute, so an exception from execute
			// leaves it set. The key copies and postUpdate below are reached only on success.
			bDirty = false;
		}
		// The copies are refreshed from the current key, so later update and delete calls find the
		// row at the key just written.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyRevision = nRevision;
		postUpdate(conn);
	}

	/**
	 * Builds the condition from the key copies through quote, so the values sit in the SQL text as
	 * literals. Example: key copies "A", 7 and 2 give WHERE DBID = quote's form of "A", AND POID =
	 * quote's form of 7, AND Revision = quote's form of 2. update and delete both use it, so they
	 * always address the same row.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND Revision = " + quote(conn, nKeyRevision);
		return strQuery;
	}

	/**
	 * Removes the row matched by the key copies, with preDelete and postDelete around it. A plain
	 * Statement is enough because the whole condition is already text from getWhereFilter. The
	 * fields keep their values after the row is gone.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			// As with update, a delete that matches nothing is not reported, because no count is
			// read.
			stmt.execute(strQuery);
		}
		// Only the dirty flag is reset; bNew and the key copies stay as they were.
		bDirty = false;
		// postDelete runs only if the DELETE did not throw.
		postDelete(conn);
	}

// ----- get methods

	public String getDBID()
	{
		// Returns the current DBID. After setDBID it can differ from strKeyDBID, which addresses
		// the stored row; no get method here returns the key copies.
		return strDBID;
	}

	public int getPOID()
	{
		// A POID loaded from SQL NULL shows here as 0, as getInt supplied it.
		return nPOID;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public String getPONumber()
	{
		return strPONumber;
	}

	public int getRevision()
	{
		return nRevision;
	}

	public String getMFGQuote()
	{
		return strMFGQuote;
	}

	public int getNextLineUID()
	{
		// NextLineUID is returned as held; nothing in this class advances it.
		return nNextLineUID;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	public Date getCreateDate()
	{
		// Returns the stored Date object itself, not a copy. A caller that changes it in place
		// changes this row's CreateDate without a setter and without raising bDirty.
		return dateCreateDate;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public String getAccountNumber()
	{
		return strAccountNumber;
	}

	public Date getActionStartDate()
	{
		// May be null after loading a row whose column is NULL, although clear fills it with
		// getDBTime's value.
		return dateActionStartDate;
	}

	public BigDecimal getAgencyCommissionPercentage()
	{
		// May return null after loading a NULL column, although clear starts it at zero; code
		// doing arithmetic on it needs to allow for both.
		return bdAgencyCommissionPercentage;
	}

	public BigDecimal getAgencyOveragePercentage()
	{
		return bdAgencyOveragePercentage;
	}

	public BigDecimal getAgencySalesPercentage()
	{
		return bdAgencySalesPercentage;
	}

	public BigDecimal getAgencyTotalCommission()
	{
		// Returns the unrounded value held in memory. The database copy went through doBDRounding
		// with precision 15 and scale 2, so the two can differ in scale.
		return bdAgencyTotalCommission;
	}

	public BigDecimal getAgencyTotalMarkup()
	{
		return bdAgencyTotalMarkup;
	}

	public BigDecimal getAgencyTotalOverage()
	{
		return bdAgencyTotalOverage;
	}

	public BigDecimal getAgencyTotalPrice()
	{
		// Like the other totals, this can be null after a load and BigDecimal.ZERO after clear.
		return bdAgencyTotalPrice;
	}

	public String getAgentQuote()
	{
		return strAgentQuote;
	}

	public String getAutoSplitCalc()
	{
		return strAutoSplitCalc;
	}

	public String getBSID()
	{
		return strBSID;
	}

	public String getBidName()
	{
		return strBidName;
	}

	public String getBillCity()
	{
		return strBillCity;
	}

	public String getBillCountry()
	{
		return strBillCountry;
	}

	public String getBillCounty()
	{
		return strBillCounty;
	}

	public String getBillLine1()
	{
		return strBillLine1;
	}

	public String getBillLine2()
	{
		return strBillLine2;
	}

	public String getBillName()
	{
		return strBillName;
	}

	public String getBillState()
	{
		return strBillState;
	}

	public String getBillZip()
	{
		return strBillZip;
	}

	public String getBuySell()
	{
		return strBuySell;
	}

	public String getCSRUserID()
	{
		return strCSRUserID;
	}

	public int getChangeCount()
	{
		// Assigned only by setChangeCount, set(ResultSet), copyAll and clear in this class.
		return nChangeCount;
	}

	public String getCloseCommissions()
	{
		return strCloseCommissions;
	}

	public String getCloseInvoicing()
	{
		return strCloseInvoicing;
	}

	public String getCreateTerritoryID()
	{
		return strCreateTerritoryID;
	}

	public String getDSTContactDBID()
	{
		return strDSTContactDBID;
	}

	public int getDSTContactID()
	{
		return nDSTContactID;
	}

	public String getDSTFreeFormATT()
	{
		return strDSTFreeFormATT;
	}

	public int getDataVersion()
	{
		// A NULL DataVersion loads as 0 and shows as 0 here.
		return nDataVersion;
	}

	public String getDeltaNotes()
	{
		return strDeltaNotes;
	}

	public Date getDoNotShipBefore()
	{
		// Hands back the stored Date, shared in the same way as the other date getters. clear
		// gives it getDBTime's value, and set(ResultSet) may leave it null.
		return dateDoNotShipBefore;
	}

	public String getEndCustomerPONumber()
	{
		return strEndCustomerPONumber;
	}

	public Date getEntryDate()
	{
		return dateEntryDate;
	}

	public Date getEstimatedDate()
	{
		return dateEstimatedDate;
	}

	public String getFiledAt()
	{
		return strFiledAt;
	}

	public Date getFiledOn()
	{
		return dateFiledOn;
	}

	public String getFreightAllowed()
	{
		return strFreightAllowed;
	}

	public String getFreightType()
	{
		return strFreightType;
	}

	public String getHideFromWeb()
	{
		return strHideFromWeb;
	}

	public String getInternalNotes()
	{
		return strInternalNotes;
	}

	public String getLockedBy()
	{
		return strLockedBy;
	}

	public String getLotPriceOrder()
	{
		return strLotPriceOrder;
	}

	public String getMFGContactDBID()
	{
		return strMFGContactDBID;
	}

	public int getMFGContactID()
	{
		return nMFGContactID;
	}

	public String getMFGFreeFormATT()
	{
		return strMFGFreeFormATT;
	}

	public String getManualShipmentsOnly()
	{
		return strManualShipmentsOnly;
	}

	public int getOrderType()
	{
		// OrderType is an int; any meaning of its values is not defined in this class.
		return nOrderType;
	}

	public String getPONotes()
	{
		return strPONotes;
	}

	public String getParentDBID()
	{
		return strParentDBID;
	}

	public int getParentID()
	{
		return nParentID;
	}

	public int getParentType()
	{
		return nParentType;
	}

	public String getProject()
	{
		return strProject;
	}

	public String getQuoterUserID()
	{
		return strQuoterUserID;
	}

	public String getRGANumber()
	{
		return strRGANumber;
	}

	public int getReleaseCount()
	{
		return nReleaseCount;
	}

	public String getReleaseStatus()
	{
		return strReleaseStatus;
	}

	public String getRemarks()
	{
		return strRemarks;
	}

	public Date getRequiredOnSite()
	{
		// Shared Date reference, which is null if the column was NULL when the row was loaded.
		return dateRequiredOnSite;
	}

	public String getResellPONumber()
	{
		return strResellPONumber;
	}

	public String getShipCO()
	{
		return strShipCO;
	}

	public String getShipCallAhead()
	{
		return strShipCallAhead;
	}

	public String getShipCity()
	{
		return strShipCity;
	}

	public String getShipCountry()
	{
		return strShipCountry;
	}

	public String getShipCounty()
	{
		return strShipCounty;
	}

	public String getShipLine1()
	{
		return strShipLine1;
	}

	public String getShipLine2()
	{
		return strShipLine2;
	}

	public String getShipMark()
	{
		return strShipMark;
	}

	public String getShipName()
	{
		return strShipName;
	}

	public String getShipState()
	{
		return strShipState;
	}

	public String getShipTogether()
	{
		return strShipTogether;
	}

	public String getShipZip()
	{
		return strShipZip;
	}

	public String getShippingInstructions()
	{
		return strShippingInstructions;
	}

	public String getSoldCO()
	{
		return strSoldCO;
	}

	public String getSoldCity()
	{
		return strSoldCity;
	}

	public String getSoldCountry()
	{
		return strSoldCountry;
	}

	public String getSoldCounty()
	{
		return strSoldCounty;
	}

	public String getSoldLine1()
	{
		return strSoldLine1;
	}

	public String getSoldLine2()
	{
		return strSoldLine2;
	}

	public String getSoldName()
	{
		return strSoldName;
	}

	public String getSoldState()
	{
		return strSoldState;
	}

	public String getSoldZip()
	{
		return strSoldZip;
	}

	public String getSpecialization()
	{
		return strSpecialization;
	}

	public String getStamp()
	{
		return strStamp;
	}

	public int getStatus()
	{
		// Status is a plain int; no range is enforced here or in setStatus.
		return nStatus;
	}

	public String getTaxExemptionNumber()
	{
		return strTaxExemptionNumber;
	}

	public Date getTransmitDate()
	{
		// TransmitDate is one of the nine columns clear fills with getDBTime, so a new row reports
		// a transmit time before anything has been sent.
		return dateTransmitDate;
	}

	public String getTransmitUserID()
	{
		return strTransmitUserID;
	}

	public String getTransmitted()
	{
		return strTransmitted;
	}

	public String getUpdateAction()
	{
		return strUpdateAction;
	}

	public String getConditionedPONumber()
	{
		// When the value came through setConditionedPONumber it passed the limit of 32; values
		// loaded or copied in skip that test.
		return strConditionedPONumber;
	}

// ----- set methods

	public void setDBID(String strDBID)
	{
		// isChange decides whether anything happens. When it reports no change, the field and
		// bDirty stay as they are, so setting the same DBID twice leaves a clean row clean. A
		// change alters only the current key, not strKeyDBID, so update writes the new DBID over
		// the row it still finds by the old one.
		if (isChange(this.strDBID, strDBID))
		{
			// testLenAndSet receives the limit 32, the same value getFieldLength gives for DBID,
			// and the field takes whatever it returns.
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setPOID(int nPOID)
	{
		// Whole numbers are compared with != directly. Example: with POID 7 loaded, setPOID(7)
		// leaves bDirty false; setPOID(8) sets it and leaves nKeyPOID at 7.
		if (this.nPOID != nPOID)
		{
			this.nPOID = nPOID;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
		// ManufacturerID and DistributorID both take the limit 32, like the other ID columns.
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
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

	public void setPONumber(String strPONumber)
	{
		if (isChange(this.strPONumber, strPONumber))
		{
			this.strPONumber = testLenAndSet(strPONumber, 32);
			bDirty = true;
		}
	}

	public void setRevision(int nRevision)
	{
		// On a row fresh from clear, setRevision(0) changes nothing, because clear already set 0,
		// and bDirty keeps its earlier value.
		if (this.nRevision != nRevision)
		{
			this.nRevision = nRevision;
			bDirty = true;
		}
	}

	public void setMFGQuote(String strMFGQuote)
	{
		if (isChange(this.strMFGQuote, strMFGQuote))
		{
			this.strMFGQuote = testLenAndSet(strMFGQuote, 32);
			bDirty = true;
		}
	}

	public void setNextLineUID(int nNextLineUID)
	{
		// No range check: negative values are accepted and stored.
		if (this.nNextLineUID != nNextLineUID)
		{
			this.nNextLineUID = nNextLineUID;
			bDirty = true;
		}
	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID))
		{
			// CreateUserID takes the 32 limit shared by every user ID column, including
			// UpdateUserID, CSRUserID, QuoterUserID and TransmitUserID.
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate)
	{
		// The new Date is stored by reference after isChange compares the two; dates have no
		// length test.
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

	public void setAccountNumber(String strAccountNumber)
	{
		if (isChange(this.strAccountNumber, strAccountNumber))
		{
			// AccountNumber allows 64, like the city columns and Specialization.
			this.strAccountNumber = testLenAndSet(strAccountNumber, 64);
			bDirty = true;
		}
	}

	public void setActionStartDate(Date dateActionStartDate)
	{
		if (isChange(this.dateActionStartDate, dateActionStartDate))
		{
			// Passing null is accepted when isChange reports a change; insert and update then bind
			// SQL NULL for this date.
			this.dateActionStartDate = dateActionStartDate;
			bDirty = true;
		}
	}

	public void setAgencyCommissionPercentage(BigDecimal bdAgencyCommissionPercentage)
	{
		if (isChange(this.bdAgencyCommissionPercentage, bdAgencyCommissionPercentage))
		{
			// The BigDecimal is stored as given, whatever its scale. Rounding to scale 2 happens
			// only when insert or update bind it, so 12.345 stays 12.345 in memory until then.
			this.bdAgencyCommissionPercentage = bdAgencyCommissionPercentage;
			bDirty = true;
		}
	}

	public void setAgencyOveragePercentage(BigDecimal bdAgencyOveragePercentage)
	{
		if (isChange(this.bdAgencyOveragePercentage, bdAgencyOveragePercentage))
		{
			this.bdAgencyOveragePercentage = bdAgencyOveragePercentage;
			bDirty = true;
		}
	}

	public void setAgencySalesPercentage(BigDecimal bdAgencySalesPercentage)
	{
		if (isChange(this.bdAgencySalesPercentage, bdAgencySalesPercentage))
		{
			this.bdAgencySalesPercentage = bdAgencySalesPercentage;
			bDirty = true;
		}
	}

	public void setAgencyTotalCommission(BigDecimal bdAgencyTotalCommission)
	{
		if (isChange(this.bdAgencyTotalCommission, bdAgencyTotalCommission))
		{
			// Totals are stored unrounded as well; precision 15 is applied only when they are
			// written.
			this.bdAgencyTotalCommission = bdAgencyTotalCommission;
			bDirty = true;
		}
	}

	public void setAgencyTotalMarkup(BigDecimal bdAgencyTotalMarkup)
	{
		if (isChange(this.bdAgencyTotalMarkup, bdAgencyTotalMarkup))
		{
			this.bdAgencyTotalMarkup = bdAgencyTotalMarkup;
			bDirty = true;
		}
	}

	public void setAgencyTotalOverage(BigDecimal bdAgencyTotalOverage)
	{
		if (isChange(this.bdAgencyTotalOverage, bdAgencyTotalOverage))
		{
			this.bdAgencyTotalOverage = bdAgencyTotalOverage;
			bDirty = true;
		}
	}

	public void setAgencyTotalPrice(BigDecimal bdAgencyTotalPrice)
	{
		if (isChange(this.bdAgencyTotalPrice, bdAgencyTotalPrice))
		{
			this.bdAgencyTotalPrice = bdAgencyTotalPrice;
			bDirty = true;
		}
	}

	public void setAgentQuote(String strAgentQuote)
	{
		if (isChange(this.strAgentQuote, strAgentQuote))
		{
			// The limit 1 is the same value getFieldLength returns for AgentQuote.
			this.strAgentQuote = testLenAndSet(strAgentQuote, 1);
			bDirty = true;
		}
	}

	public void setAutoSplitCalc(String strAutoSplitCalc)
	{
		if (isChange(this.strAutoSplitCalc, strAutoSplitCalc))
		{
			this.strAutoSplitCalc = testLenAndSet(strAutoSplitCalc, 1);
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

	public void setBidName(String strBidName)
	{
		if (isChange(this.strBidName, strBidName))
		{
			// BidName takes 255, the largest fixed limit among these columns.
			this.strBidName = testLenAndSet(strBidName, 255);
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

	public void setBillCountry(String strBillCountry)
	{
		if (isChange(this.strBillCountry, strBillCountry))
		{
			// Country columns take a limit of 3 in the Bill, Ship and Sold groups alike.
			this.strBillCountry = testLenAndSet(strBillCountry, 3);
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

	public void setBillName(String strBillName)
	{
		if (isChange(this.strBillName, strBillName))
		{
			this.strBillName = testLenAndSet(strBillName, 255);
			bDirty = true;
		}
	}

	public void setBillState(String strBillState)
	{
		if (isChange(this.strBillState, strBillState))
		{
			// State columns take a limit of 2, matching getFieldLength for all three address
			// groups.
			this.strBillState = testLenAndSet(strBillState, 2);
			bDirty = true;
		}
	}

	public void setBillZip(String strBillZip)
	{
		if (isChange(this.strBillZip, strBillZip))
		{
			// Zip columns take 10, the same in each address group.
			this.strBillZip = testLenAndSet(strBillZip, 10);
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

	public void setCSRUserID(String strCSRUserID)
	{
		if (isChange(this.strCSRUserID, strCSRUserID))
		{
			// CSRUserID takes the same 32 limit as the other user IDs.
			this.strCSRUserID = testLenAndSet(strCSRUserID, 32);
			bDirty = true;
		}
	}

	public void setChangeCount(int nChangeCount)
	{
		if (this.nChangeCount != nChangeCount)
		{
			this.nChangeCount = nChangeCount;
			bDirty = true;
		}
	}

	public void setCloseCommissions(String strCloseCommissions)
	{
		if (isChange(this.strCloseCommissions, strCloseCommissions))
		{
			this.strCloseCommissions = testLenAndSet(strCloseCommissions, 1);
			bDirty = true;
		}
	}

	public void setCloseInvoicing(String strCloseInvoicing)
	{
		if (isChange(this.strCloseInvoicing, strCloseInvoicing))
		{
			// CloseInvoicing takes the single-character limit, like CloseCommissions above.
			this.strCloseInvoicing = testLenAndSet(strCloseInvoicing, 1);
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

	public void setDSTContactDBID(String strDSTContactDBID)
	{
		if (isChange(this.strDSTContactDBID, strDSTContactDBID))
		{
			this.strDSTContactDBID = testLenAndSet(strDSTContactDBID, 32);
			bDirty = true;
		}
	}

	public void setDSTContactID(int nDSTContactID)
	{
		if (this.nDSTContactID != nDSTContactID)
		{
			this.nDSTContactID = nDSTContactID;
			bDirty = true;
		}
	}

	public void setDSTFreeFormATT(String strDSTFreeFormATT)
	{
		if (isChange(this.strDSTFreeFormATT, strDSTFreeFormATT))
		{
			this.strDSTFreeFormATT = testLenAndSet(strDSTFreeFormATT, 255);
			bDirty = true;
		}
	}

	public void setDataVersion(int nDataVersion)
	{
		if (this.nDataVersion != nDataVersion)
		{
			this.nDataVersion = nDataVersion;
			bDirty = true;
		}
	}

	public void setDeltaNotes(String strDeltaNotes)
	{
		if (isChange(this.strDeltaNotes, strDeltaNotes))
		{
			// Passes -1, as the other long-text setters do, so only the change test guards this
			// field.
			this.strDeltaNotes = testLenAndSet(strDeltaNotes, -1);
			bDirty = true;
		}
	}

	public void setDoNotShipBefore(Date dateDoNotShipBefore)
	{
		if (isChange(this.dateDoNotShipBefore, dateDoNotShipBefore))
		{
			this.dateDoNotShipBefore = dateDoNotShipBefore;
			bDirty = true;
		}
	}

	public void setEndCustomerPONumber(String strEndCustomerPONumber)
	{
		if (isChange(this.strEndCustomerPONumber, strEndCustomerPONumber))
		{
			// EndCustomerPONumber takes 32, the same as PONumber and ResellPONumber.
			this.strEndCustomerPONumber = testLenAndSet(strEndCustomerPONumber, 32);
			bDirty = true;
		}
	}

	public void setEntryDate(Date dateEntryDate)
	{
		if (isChange(this.dateEntryDate, dateEntryDate))
		{
			this.dateEntryDate = dateEntryDate;
			bDirty = true;
		}
	}

	public void setEstimatedDate(Date dateEstimatedDate)
	{
		if (isChange(this.dateEstimatedDate, dateEstimatedDate))
		{
			this.dateEstimatedDate = dateEstimatedDate;
			bDirty = true;
		}
	}

	public void setFiledAt(String strFiledAt)
	{
		if (isChange(this.strFiledAt, strFiledAt))
		{
			this.strFiledAt = testLenAndSet(strFiledAt, 255);
			bDirty = true;
		}
	}

	public void setFiledOn(Date dateFiledOn)
	{
		if (isChange(this.dateFiledOn, dateFiledOn))
		{
			this.dateFiledOn = dateFiledOn;
			bDirty = true;
		}
	}

	public void setFreightAllowed(String strFreightAllowed)
	{
		if (isChange(this.strFreightAllowed, strFreightAllowed))
		{
			this.strFreightAllowed = testLenAndSet(strFreightAllowed, 1);
			bDirty = true;
		}
	}

	public void setFreightType(String strFreightType)
	{
		if (isChange(this.strFreightType, strFreightType))
		{
			// FreightType allows 32, unlike FreightAllowed, which takes 1.
			this.strFreightType = testLenAndSet(strFreightType, 32);
			bDirty = true;
		}
	}

	public void setHideFromWeb(String strHideFromWeb)
	{
		if (isChange(this.strHideFromWeb, strHideFromWeb))
		{
			this.strHideFromWeb = testLenAndSet(strHideFromWeb, 1);
			bDirty = true;
		}
	}

	public void setInternalNotes(String strInternalNotes)
	{
		if (isChange(this.strInternalNotes, strInternalNotes))
		{
			// InternalNotes also passes -1, matching the missing branch in getFieldLength.
			this.strInternalNotes = testLenAndSet(strInternalNotes, -1);
			bDirty = true;
		}
	}

	public void setLockedBy(String strLockedBy)
	{
		if (isChange(this.strLockedBy, strLockedBy))
		{
			this.strLockedBy = testLenAndSet(strLockedBy, 32);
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

	public void setMFGContactDBID(String strMFGContactDBID)
	{
		if (isChange(this.strMFGContactDBID, strMFGContactDBID))
		{
			this.strMFGContactDBID = testLenAndSet(strMFGContactDBID, 32);
			bDirty = true;
		}
	}

	public void setMFGContactID(int nMFGContactID)
	{
		if (this.nMFGContactID != nMFGContactID)
		{
			this.nMFGContactID = nMFGContactID;
			bDirty = true;
		}
	}

	public void setMFGFreeFormATT(String strMFGFreeFormATT)
	{
		if (isChange(this.strMFGFreeFormATT, strMFGFreeFormATT))
		{
			// MFGFreeFormATT takes 255, as DSTFreeFormATT does.
			this.strMFGFreeFormATT = testLenAndSet(strMFGFreeFormATT, 255);
			bDirty = true;
		}
	}

	public void setManualShipmentsOnly(String strManualShipmentsOnly)
	{
		if (isChange(this.strManualShipmentsOnly, strManualShipmentsOnly))
		{
			this.strManualShipmentsOnly = testLenAndSet(strManualShipmentsOnly, 1);
			bDirty = true;
		}
	}

	public void setOrderType(int nOrderType)
	{
		if (this.nOrderType != nOrderType)
		{
			this.nOrderType = nOrderType;
			bDirty = true;
		}
	}

	public void setPONotes(String strPONotes)
	{
		if (isChange(this.strPONotes, strPONotes))
		{
			// PONotes is one of the -1 columns and has no fixed limit here.
			this.strPONotes = testLenAndSet(strPONotes, -1);
			bDirty = true;
		}
	}

	public void setParentDBID(String strParentDBID)
	{
		if (isChange(this.strParentDBID, strParentDBID))
		{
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

	public void setParentType(int nParentType)
	{
		if (this.nParentType != nParentType)
		{
			this.nParentType = nParentType;
			bDirty = true;
		}
	}

	public void setProject(String strProject)
	{
		if (isChange(this.strProject, strProject))
		{
			// Project takes 255, matching getFieldLength for Project.
			this.strProject = testLenAndSet(strProject, 255);
			bDirty = true;
		}
	}

	public void setQuoterUserID(String strQuoterUserID)
	{
		if (isChange(this.strQuoterUserID, strQuoterUserID))
		{
			this.strQuoterUserID = testLenAndSet(strQuoterUserID, 32);
			bDirty = true;
		}
	}

	public void setRGANumber(String strRGANumber)
	{
		if (isChange(this.strRGANumber, strRGANumber))
		{
			this.strRGANumber = testLenAndSet(strRGANumber, 32);
			bDirty = true;
		}
	}

	public void setReleaseCount(int nReleaseCount)
	{
		if (this.nReleaseCount != nReleaseCount)
		{
			this.nReleaseCount = nReleaseCount;
			bDirty = true;
		}
	}

	public void setReleaseStatus(String strReleaseStatus)
	{
		if (isChange(this.strReleaseStatus, strReleaseStatus))
		{
			// ReleaseStatus is text of up to 255, while ReleaseCount beside it is a whole number.
			this.strReleaseStatus = testLenAndSet(strReleaseStatus, 255);
			bDirty = true;
		}
	}

	public void setRemarks(String strRemarks)
	{
		if (isChange(this.strRemarks, strRemarks))
		{
			// Remarks passes -1 like the other long-text columns.
			this.strRemarks = testLenAndSet(strRemarks, -1);
			bDirty = true;
		}
	}

	public void setRequiredOnSite(Date dateRequiredOnSite)
	{
		if (isChange(this.dateRequiredOnSite, dateRequiredOnSite))
		{
			this.dateRequiredOnSite = dateRequiredOnSite;
			bDirty = true;
		}
	}

	public void setResellPONumber(String strResellPONumber)
	{
		if (isChange(this.strResellPONumber, strResellPONumber))
		{
			// ResellPONumber takes 32, like the other order-number columns.
			this.strResellPONumber = testLenAndSet(strResellPONumber, 32);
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

	public void setShipCallAhead(String strShipCallAhead)
	{
		if (isChange(this.strShipCallAhead, strShipCallAhead))
		{
			this.strShipCallAhead = testLenAndSet(strShipCallAhead, 255);
			bDirty = true;
		}
	}

	public void setShipCity(String strShipCity)
	{
		if (isChange(this.strShipCity, strShipCity))
		{
			// ShipCity takes 64, like BillCity and SoldCity.
			this.strShipCity = testLenAndSet(strShipCity, 64);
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

	public void setShipCounty(String strShipCounty)
	{
		if (isChange(this.strShipCounty, strShipCounty))
		{
			this.strShipCounty = testLenAndSet(strShipCounty, 32);
			bDirty = true;
		}
	}

	public void setShipLine1(String strShipLine1)
	{
		if (isChange(this.strShipLine1, strShipLine1))
		{
			// Ship address lines take 255 each, the same as the Bill and Sold lines.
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

	public void setShipMark(String strShipMark)
	{
		if (isChange(this.strShipMark, strShipMark))
		{
			this.strShipMark = testLenAndSet(strShipMark, 255);
			bDirty = true;
		}
	}

	public void setShipName(String strShipName)
	{
		if (isChange(this.strShipName, strShipName))
		{
			// ShipName takes 255, as BillName and SoldName do.
			this.strShipName = testLenAndSet(strShipName, 255);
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

	public void setShipTogether(String strShipTogether)
	{
		if (isChange(this.strShipTogether, strShipTogether))
		{
			this.strShipTogether = testLenAndSet(strShipTogether, 1);
			bDirty = true;
		}
	}

	public void setShipZip(String strShipZip)
	{
		if (isChange(this.strShipZip, strShipZip))
		{
			// ShipZip takes 10, the same as the Bill and Sold zips.
			this.strShipZip = testLenAndSet(strShipZip, 10);
			bDirty = true;
		}
	}

	public void setShippingInstructions(String strShippingInstructions)
	{
		if (isChange(this.strShippingInstructions, strShippingInstructions))
		{
			// ShippingInstructions passes -1; it is the fifth column with no fixed limit.
			this.strShippingInstructions = testLenAndSet(strShippingInstructions, -1);
			bDirty = true;
		}
	}

	public void setSoldCO(String strSoldCO)
	{
		if (isChange(this.strSoldCO, strSoldCO))
		{
			// SoldCO takes 255, matching ShipCO.
			this.strSoldCO = testLenAndSet(strSoldCO, 255);
			bDirty = true;
		}
	}

	public void setSoldCity(String strSoldCity)
	{
		if (isChange(this.strSoldCity, strSoldCity))
		{
			this.strSoldCity = testLenAndSet(strSoldCity, 64);
			bDirty = true;
		}
	}

	public void setSoldCountry(String strSoldCountry)
	{
		if (isChange(this.strSoldCountry, strSoldCountry))
		{
			this.strSoldCountry = testLenAndSet(strSoldCountry, 3);
			bDirty = true;
		}
	}

	public void setSoldCounty(String strSoldCounty)
	{
		if (isChange(this.strSoldCounty, strSoldCounty))
		{
			this.strSoldCounty = testLenAndSet(strSoldCounty, 32);
			bDirty = true;
		}
	}

	public void setSoldLine1(String strSoldLine1)
	{
		if (isChange(this.strSoldLine1, strSoldLine1))
		{
			// Sold address lines take 255, as in the other groups.
			this.strSoldLine1 = testLenAndSet(strSoldLine1, 255);
			bDirty = true;
		}
	}

	public void setSoldLine2(String strSoldLine2)
	{
		if (isChange(this.strSoldLine2, strSoldLine2))
		{
			this.strSoldLine2 = testLenAndSet(strSoldLine2, 255);
			bDirty = true;
		}
	}

	public void setSoldName(String strSoldName)
	{
		if (isChange(this.strSoldName, strSoldName))
		{
			this.strSoldName = testLenAndSet(strSoldName, 255);
			bDirty = true;
		}
	}

	public void setSoldState(String strSoldState)
	{
		if (isChange(this.strSoldState, strSoldState))
		{
			// SoldState takes 2, as in the other groups.
			this.strSoldState = testLenAndSet(strSoldState, 2);
			bDirty = true;
		}
	}

	public void setSoldZip(String strSoldZip)
	{
		if (isChange(this.strSoldZip, strSoldZip))
		{
			this.strSoldZip = testLenAndSet(strSoldZip, 10);
			bDirty = true;
		}
	}

	public void setSpecialization(String strSpecialization)
	{
		if (isChange(this.strSpecialization, strSpecialization))
		{
			// Specialization takes 64.
			this.strSpecialization = testLenAndSet(strSpecialization, 64);
			bDirty = true;
		}
	}

	public void setStamp(String strStamp)
	{
		if (isChange(this.strStamp, strStamp))
		{
			// Stamp takes 32; it is stored like any other text, and nothing in this class compares
			// it on update.
			this.strStamp = testLenAndSet(strStamp, 32);
			bDirty = true;
		}
	}

	public void setStatus(int nStatus)
	{
		// Status is compared with != and stored without range checks.
		if (this.nStatus != nStatus)
		{
			this.nStatus = nStatus;
			bDirty = true;
		}
	}

	public void setTaxExemptionNumber(String strTaxExemptionNumber)
	{
		if (isChange(this.strTaxExemptionNumber, strTaxExemptionNumber))
		{
			// TaxExemptionNumber takes 32.
			this.strTaxExemptionNumber = testLenAndSet(strTaxExemptionNumber, 32);
			bDirty = true;
		}
	}

	public void setTransmitDate(Date dateTransmitDate)
	{
		if (isChange(this.dateTransmitDate, dateTransmitDate))
		{
			this.dateTransmitDate = dateTransmitDate;
			bDirty = true;
		}
	}

	public void setTransmitUserID(String strTransmitUserID)
	{
		if (isChange(this.strTransmitUserID, strTransmitUserID))
		{
			// TransmitUserID takes the 32 limit of the other user IDs.
			this.strTransmitUserID = testLenAndSet(strTransmitUserID, 32);
			bDirty = true;
		}
	}

	public void setTransmitted(String strTransmitted)
	{
		if (isChange(this.strTransmitted, strTransmitted))
		{
			// Transmitted takes the single-character limit.
			this.strTransmitted = testLenAndSet(strTransmitted, 1);
			bDirty = true;
		}
	}

	public void setUpdateAction(String strUpdateAction)
	{
		if (isChange(this.strUpdateAction, strUpdateAction))
		{
			// UpdateAction takes 255.
			this.strUpdateAction = testLenAndSet(strUpdateAction, 255);
			bDirty = true;
		}
	}

	public void setConditionedPONumber(String strConditionedPONumber)
	{
		if (isChange(this.strConditionedPONumber, strConditionedPONumber))
		{
			// The last setter. A new column needs a setter in this pattern, a branch in each
			// by-name and by-position method and in both getFieldLength methods, and a slot in
			// each SQL list.
			this.strConditionedPONumber = testLenAndSet(strConditionedPONumber, 32);
			bDirty = true;
		}
	}

	/**
	 * Returns every row of the table with no condition and no ordering. closeOnCompletion ties the
	 * Statement's life to the ResultSet: the caller closes the ResultSet and the Statement
	 * follows. If executeQuery throws, the Statement is closed here before the exception is
	 * rethrown, since no ResultSet exists to close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Built from the static list and table name, so each returned row is in DB_COL order and
		// can go to a subclass's ResultSet constructor.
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
	 * A null text key drops its condition; whole-number keys are always filtered. The values are
	 * parameters. The Statement closes when the returned ResultSet is closed.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nRevision) throws SQLException
	{
		// The query grows one condition at a time: strWhere holds " WHERE " until the first
		// condition is added and " AND " after that. Example: strDBID null, nPOID 5 and nRevision
		// 1 give WHERE POID = ? AND Revision = ? with parameters 5 and 1. With strDBID "X", DBID =
		// ? comes first and the parameters are "X", 5 and 1.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Parameters are collected in the order of their placeholders, so the loop below binds
		// element n to index n + 1.
		java.util.ArrayList<Object> params = new java.util.ArrayList<Object>();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = ?";
			params.add(strDBID);
			strWhere = " AND ";
		}
		// POID and Revision have no skip case, so passing 0 filters for 0 rather than dropping the
		// condition.
		strQuery += strWhere + " POID = ?";
		params.add(nPOID);
		strWhere = " AND ";
		strQuery += strWhere + " Revision = ?";
		params.add(nRevision);
		strWhere = " AND ";
		// setObject receives a String for DBID and Integers, boxed by params.add, for the two
		// whole numbers.
		PreparedStatement stmt = conn.prepareStatement(strQuery);
		// closeOnCompletion is set before execution, so the Statement closes together with the
		// returned ResultSet.
		stmt.closeOnCompletion();
		for (int n = 0; n < params.size(); n++)
			stmt.setObject(n + 1, params.get(n));
		try
		{
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			// On failure no ResultSet reaches the caller, so the Statement is closed here and the
			// same exception is passed on.
			stmt.close();
			throw e;
		}
	}
}
