/*
 * Holds one CHSC_QUOTE row as typed fields and moves it between JDBC and Java. Rows come in
 * through set(ResultSet), which reads by position in getSelectListS order, and go out through
 * insert, update and delete, which bind fields by the same DB_COL numbers. Callers can also read
 * and write any column generically: by name through get(String) and setByName, or by position
 * through get(int) and set(int, String), with text converted to whole numbers and dates on the way
 * in. Every setter writes only when the value changes and then raises the inherited bDirty flag,
 * while bNew and the key copies record whether the row is stored and where. The pre and post hooks
 * around each write, getDBTime, quote and the text conversions are inherited, and the class is
 * abstract, so objects are built through a subclass.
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
 * Row object for CHSC_QUOTE, a quote header (bid, parties, addresses, status). The key is DBID,
 * QuoteID; the strKeyDBID, nKeyQuoteID copies keep the key the row was loaded or inserted with, so
 * update and delete still reach the stored row after a key setter changes the current value.
 */
public abstract class _CHSC_QUOTE extends DBObject
{

	// Column positions, in getSelectListS order.

	public static final int DB_COL_DBID = 1;
	/**
	 * Besides giving positions in the result set, each number is the PreparedStatement parameter
	 * index that insert and update bind the field to, and the key that get(int) and set(int,
	 * String) switch on. Positions 1 and 2 are the key columns DBID and QuoteID. Adding or
	 * reordering a column means changing these constants, getSelectListS, both SQL column lists
	 * and set(ResultSet) together, or values land in the wrong column.
	 */
	public static final int DB_COL_QuoteID = 2;
	public static final int DB_COL_QuoteNumber = 3;
	public static final int DB_COL_ManufacturerID = 4;
	public static final int DB_COL_DistributorID = 5;
	public static final int DB_COL_Status = 6;
	public static final int DB_COL_CreateUser = 7;
	public static final int DB_COL_CreateDate = 8;
	public static final int DB_COL_UpdateUser = 9;
	public static final int DB_COL_UpdateDate = 10;
	public static final int DB_COL_ATTContactDBID = 11;
	public static final int DB_COL_ATTContactID = 12;
	public static final int DB_COL_AltCO = 13;
	public static final int DB_COL_AltCity = 14;
	public static final int DB_COL_AltCountry = 15;
	public static final int DB_COL_AltCounty = 16;
	public static final int DB_COL_AltLine1 = 17;
	public static final int DB_COL_AltLine2 = 18;
	public static final int DB_COL_AltName = 19;
	public static final int DB_COL_AltState = 20;
	public static final int DB_COL_AltWhenToUse = 21;
	public static final int DB_COL_AltZip = 22;
	public static final int DB_COL_AutoSplitCalc = 23;
	public static final int DB_COL_BSID = 24;
	public static final int DB_COL_BidBoard = 25;
	public static final int DB_COL_BidDate = 26;
	public static final int DB_COL_BidName = 27;
	public static final int DB_COL_BillCity = 28;
	public static final int DB_COL_BillLine1 = 29;
	public static final int DB_COL_BillLine2 = 30;
	public static final int DB_COL_BillName = 31;
	public static final int DB_COL_BillState = 32;
	public static final int DB_COL_BillZip = 33;
	public static final int DB_COL_CSRUserID = 34;
	public static final int DB_COL_ContractorPO = 35;
	public static final int DB_COL_CreateTerritoryID = 36;
	public static final int DB_COL_DataVersion = 37;
	public static final int DB_COL_DoNotShipBefore = 38;
	public static final int DB_COL_ExpirationDate = 39;
	public static final int DB_COL_FiledAt = 40;
	public static final int DB_COL_FiledOn = 41;
	public static final int DB_COL_FreightAccount = 42;
	public static final int DB_COL_FreightType = 43;
	public static final int DB_COL_InternalNotes = 44;
	public static final int DB_COL_Level1Name = 45;
	public static final int DB_COL_Level2Name = 46;
	public static final int DB_COL_Level3Name = 47;
	public static final int DB_COL_Location = 48;
	public static final int DB_COL_LocationState = 49;
	public static final int DB_COL_LockedBy = 50;
	public static final int DB_COL_LostTo = 51;
	public static final int DB_COL_LotPriceOrder = 52;
	public static final int DB_COL_NextLineUID = 53;
	public static final int DB_COL_PONotes = 54;
	public static final int DB_COL_ParentDBID = 55;
	public static final int DB_COL_ParentID = 56;
	public static final int DB_COL_ParentSubID = 57;
	public static final int DB_COL_ParentType = 58;
	public static final int DB_COL_Project = 59;
	public static final int DB_COL_QuoteLocked = 60;
	public static final int DB_COL_QuoteNotes = 61;
	public static final int DB_COL_QuoteType = 62;
	public static final int DB_COL_QuoteYear = 63;
	public static final int DB_COL_QuoterUserID = 64;
	public static final int DB_COL_RADate = 65;
	public static final int DB_COL_Remarks = 66;
	public static final int DB_COL_RequiredOnSite = 67;
	public static final int DB_COL_SellName = 68;
	public static final int DB_COL_ShipCO = 69;
	public static final int DB_COL_ShipCallAhead = 70;
	public static final int DB_COL_ShipCity = 71;
	public static final int DB_COL_ShipCountry = 72;
	public static final int DB_COL_ShipCounty = 73;
	public static final int DB_COL_ShipLine1 = 74;
	public static final int DB_COL_ShipLine2 = 75;
	public static final int DB_COL_ShipMark = 76;
	public static final int DB_COL_ShipName = 77;
	public static final int DB_COL_ShipState = 78;
	public static final int DB_COL_ShipZip = 79;
	public static final int DB_COL_ShippingInstructions = 80;
	public static final int DB_COL_SpecRegistration = 81;
	public static final int DB_COL_Specialization = 82;
	public static final int DB_COL_Stamp = 83;
	public static final int DB_COL_TaxExemptionNumber = 84;
	public static final int DB_COL_VerticalMarket = 85;
	public static final int DB_COL_AccountID = 86;
	public static final int DB_COL_ProjectID = 87;
	public static final int DB_COL_PackageName = 88;
	public static final int DB_COL_Active = 89;
	public static final int DB_COL_ExternalProjectNubmer = 90;
	public static final int DB_COL_DistributorID2 = 91;
	public static final int DB_COL_ResposibleUserID = 92;
	/**
	 * ProjectRank, 93, is the last position, so every column list in this class has exactly 93
	 * entries and the positional methods treat anything above 93 as unknown.
	 */
	public static final int DB_COL_ProjectRank = 93;

	/**
	 * Before the first set(ResultSet) or insert these hold the Java defaults null and 0, because
	 * clearKeys resets only the current key fields; getWhereFilter then passes those defaults to
	 * quote.
	 */
	protected String strKeyDBID;
	protected int nKeyQuoteID;

	/**
	 * Current column values, one field per DB_COL constant. Text fields start as empty strings
	 * after clear, but may hold null after set(ResultSet) when the column is SQL NULL;
	 * whole-number fields read 0 for NULL, as ResultSet.getInt does.
	 */
	protected String strDBID;
	protected int nQuoteID;
	protected String strQuoteNumber;
	protected String strManufacturerID;
	protected String strDistributorID;
	protected int nStatus;
	protected String strCreateUser;
	/**
	 * Date fields are declared as java.util.Date, but set(ResultSet) stores java.sql.Timestamp
	 * objects in them. Insert and update wrap them back into new Timestamps by millisecond value.
	 */
	protected Date dateCreateDate;
	protected String strUpdateUser;
	protected Date dateUpdateDate;
	protected String strATTContactDBID;
	protected int nATTContactID;
	protected String strAltCO;
	protected String strAltCity;
	protected String strAltCountry;
	protected String strAltCounty;
	protected String strAltLine1;
	protected String strAltLine2;
	protected String strAltName;
	protected String strAltState;
	protected String strAltWhenToUse;
	protected String strAltZip;
	protected String strAutoSplitCalc;
	protected String strBSID;
	protected String strBidBoard;
	protected Date dateBidDate;
	protected String strBidName;
	protected String strBillCity;
	protected String strBillLine1;
	protected String strBillLine2;
	protected String strBillName;
	protected String strBillState;
	protected String strBillZip;
	protected String strCSRUserID;
	protected String strContractorPO;
	protected String strCreateTerritoryID;
	protected int nDataVersion;
	protected Date dateDoNotShipBefore;
	protected Date dateExpirationDate;
	protected String strFiledAt;
	protected Date dateFiledOn;
	protected String strFreightAccount;
	protected String strFreightType;
	protected String strInternalNotes;
	protected String strLevel1Name;
	protected String strLevel2Name;
	protected String strLevel3Name;
	protected String strLocation;
	protected String strLocationState;
	protected String strLockedBy;
	protected String strLostTo;
	protected String strLotPriceOrder;
	protected int nNextLineUID;
	protected String strPONotes;
	protected String strParentDBID;
	protected int nParentID;
	protected int nParentSubID;
	protected int nParentType;
	protected String strProject;
	protected String strQuoteLocked;
	protected String strQuoteNotes;
	protected String strQuoteType;
	protected String strQuoteYear;
	protected String strQuoterUserID;
	protected Date dateRADate;
	protected String strRemarks;
	protected Date dateRequiredOnSite;
	protected String strSellName;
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
	protected String strShipZip;
	protected String strShippingInstructions;
	protected String strSpecRegistration;
	protected String strSpecialization;
	protected String strStamp;
	protected String strTaxExemptionNumber;
	protected String strVerticalMarket;
	protected String strAccountID;
	protected int nProjectID;
	protected String strPackageName;
	protected String strActive;
	protected String strExternalProjectNubmer;
	protected String strDistributorID2;
	protected String strResposibleUserID;
	protected int nProjectRank;

	/**
	 * Builds the object straight from the current row of res, so res must already be positioned on
	 * a row whose columns follow getSelectListS order. The result is neither new nor dirty, and
	 * its key copies equal the loaded key.
	 */
	public _CHSC_QUOTE(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Starts a blank row for insertion: clear(null) empties every column and fills the dates
	 * through getDBTime, then clearKeys(null) resets the current key fields a second time. Both
	 * calls pass null for the connection, so getDBTime receives null here.
	 */
	public _CHSC_QUOTE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names are matched without regard to case; an unknown name, and the binary column, give null.
	 */
	public String get(String strName)
	{
		// Each name is tested in turn with compareToIgnoreCase, so strName must not be null, and
		// the first match returns at once; for example "quoteid" returns the text of nQuoteID,
		// "42" for 42. Fields are read directly rather than through the getters, so a subclass
		// that overrides a getter does not change what this returns, unlike get(int). A text field
		// holding null is returned as null.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// Whole-number columns never return null here: a field loaded from SQL NULL was read as 0
		// and comes back as "0".
		if (strName.compareToIgnoreCase("QuoteID") == 0)
			return "" + nQuoteID;
		if (strName.compareToIgnoreCase("QuoteNumber") == 0)
			return strQuoteNumber;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (strName.compareToIgnoreCase("Status") == 0)
			return "" + nStatus;
		if (strName.compareToIgnoreCase("CreateUser") == 0)
			return strCreateUser;
		// Dates become text through getD2S, while setByName and set(int, String) parse text with
		// getS2D. A date only survives a trip through get and setByName if those two agree on the
		// text form.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		if (strName.compareToIgnoreCase("UpdateUser") == 0)
			return strUpdateUser;
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strName.compareToIgnoreCase("ATTContactDBID") == 0)
			return strATTContactDBID;
		if (strName.compareToIgnoreCase("ATTContactID") == 0)
			return "" + nATTContactID;
		if (strName.compareToIgnoreCase("AltCO") == 0)
			return strAltCO;
		if (strName.compareToIgnoreCase("AltCity") == 0)
			return strAltCity;
		if (strName.compareToIgnoreCase("AltCountry") == 0)
			return strAltCountry;
		if (strName.compareToIgnoreCase("AltCounty") == 0)
			return strAltCounty;
		if (strName.compareToIgnoreCase("AltLine1") == 0)
			return strAltLine1;
		if (strName.compareToIgnoreCase("AltLine2") == 0)
			return strAltLine2;
		if (strName.compareToIgnoreCase("AltName") == 0)
			return strAltName;
		if (strName.compareToIgnoreCase("AltState") == 0)
			return strAltState;
		if (strName.compareToIgnoreCase("AltWhenToUse") == 0)
			return strAltWhenToUse;
		if (strName.compareToIgnoreCase("AltZip") == 0)
			return strAltZip;
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			return strAutoSplitCalc;
		if (strName.compareToIgnoreCase("BSID") == 0)
			return strBSID;
		if (strName.compareToIgnoreCase("BidBoard") == 0)
			return strBidBoard;
		if (strName.compareToIgnoreCase("BidDate") == 0)
			return getD2S(dateBidDate);
		if (strName.compareToIgnoreCase("BidName") == 0)
			return strBidName;
		if (strName.compareToIgnoreCase("BillCity") == 0)
			return strBillCity;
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
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			return strCSRUserID;
		if (strName.compareToIgnoreCase("ContractorPO") == 0)
			return strContractorPO;
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			return strCreateTerritoryID;
		if (strName.compareToIgnoreCase("DataVersion") == 0)
			return "" + nDataVersion;
		if (strName.compareToIgnoreCase("DoNotShipBefore") == 0)
			return getD2S(dateDoNotShipBefore);
		if (strName.compareToIgnoreCase("ExpirationDate") == 0)
			return getD2S(dateExpirationDate);
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			return strFiledAt;
		if (strName.compareToIgnoreCase("FiledOn") == 0)
			return getD2S(dateFiledOn);
		if (strName.compareToIgnoreCase("FreightAccount") == 0)
			return strFreightAccount;
		if (strName.compareToIgnoreCase("FreightType") == 0)
			return strFreightType;
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			return strInternalNotes;
		if (strName.compareToIgnoreCase("Level1Name") == 0)
			return strLevel1Name;
		if (strName.compareToIgnoreCase("Level2Name") == 0)
			return strLevel2Name;
		if (strName.compareToIgnoreCase("Level3Name") == 0)
			return strLevel3Name;
		if (strName.compareToIgnoreCase("Location") == 0)
			return strLocation;
		if (strName.compareToIgnoreCase("LocationState") == 0)
			return strLocationState;
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			return strLockedBy;
		if (strName.compareToIgnoreCase("LostTo") == 0)
			return strLostTo;
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			return strLotPriceOrder;
		if (strName.compareToIgnoreCase("NextLineUID") == 0)
			return "" + nNextLineUID;
		if (strName.compareToIgnoreCase("PONotes") == 0)
			return strPONotes;
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return strParentDBID;
		if (strName.compareToIgnoreCase("ParentID") == 0)
			return "" + nParentID;
		if (strName.compareToIgnoreCase("ParentSubID") == 0)
			return "" + nParentSubID;
		if (strName.compareToIgnoreCase("ParentType") == 0)
			return "" + nParentType;
		if (strName.compareToIgnoreCase("Project") == 0)
			return strProject;
		if (strName.compareToIgnoreCase("QuoteLocked") == 0)
			return strQuoteLocked;
		if (strName.compareToIgnoreCase("QuoteNotes") == 0)
			return strQuoteNotes;
		if (strName.compareToIgnoreCase("QuoteType") == 0)
			return strQuoteType;
		if (strName.compareToIgnoreCase("QuoteYear") == 0)
			return strQuoteYear;
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			return strQuoterUserID;
		if (strName.compareToIgnoreCase("RADate") == 0)
			return getD2S(dateRADate);
		if (strName.compareToIgnoreCase("Remarks") == 0)
			return strRemarks;
		if (strName.compareToIgnoreCase("RequiredOnSite") == 0)
			return getD2S(dateRequiredOnSite);
		if (strName.compareToIgnoreCase("SellName") == 0)
			return strSellName;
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
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return strShipZip;
		if (strName.compareToIgnoreCase("ShippingInstructions") == 0)
			return strShippingInstructions;
		if (strName.compareToIgnoreCase("SpecRegistration") == 0)
			return strSpecRegistration;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return strSpecialization;
		if (strName.compareToIgnoreCase("Stamp") == 0)
			return strStamp;
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			return strTaxExemptionNumber;
		if (strName.compareToIgnoreCase("VerticalMarket") == 0)
			return strVerticalMarket;
		if (strName.compareToIgnoreCase("AccountID") == 0)
			return strAccountID;
		if (strName.compareToIgnoreCase("ProjectID") == 0)
			return "" + nProjectID;
		if (strName.compareToIgnoreCase("PackageName") == 0)
			return strPackageName;
		if (strName.compareToIgnoreCase("Active") == 0)
			return strActive;
		if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0)
			return strExternalProjectNubmer;
		if (strName.compareToIgnoreCase("DistributorID2") == 0)
			return strDistributorID2;
		if (strName.compareToIgnoreCase("ResposibleUserID") == 0)
			return strResposibleUserID;
		if (strName.compareToIgnoreCase("ProjectRank") == 0)
			return "" + nProjectRank;
		return null;
	}

	public void setByName(String strName, String strValue)
	{
		// Unlike get(String), every comparison runs even after a match, because there is no else
		// or return. Each name can match at most one test, so at most one setter fires, and an
		// unknown name changes nothing and raises no flag. Values go through the public setters,
		// so the change test, the length limit and the dirty flag behave exactly as for a direct
		// call. strName must not be null.
		if (strName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// Whole-number columns are converted with intOrZero before the setter is called, so the
		// setter only ever sees an int, and whatever intOrZero yields for the given text is what
		// gets stored.
		if (strName.compareToIgnoreCase("QuoteID") == 0)
			setQuoteID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("QuoteNumber") == 0)
			setQuoteNumber(strValue);
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (strName.compareToIgnoreCase("Status") == 0)
			setStatus(intOrZero(strValue));
		if (strName.compareToIgnoreCase("CreateUser") == 0)
			setCreateUser(strValue);
		// Date columns are parsed with getS2D first and then compared inside setCreateDate, so
		// bDirty rises only when isChange finds the parsed Date different from the stored one.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("UpdateUser") == 0)
			setUpdateUser(strValue);
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("ATTContactDBID") == 0)
			setATTContactDBID(strValue);
		if (strName.compareToIgnoreCase("ATTContactID") == 0)
			setATTContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("AltCO") == 0)
			setAltCO(strValue);
		if (strName.compareToIgnoreCase("AltCity") == 0)
			setAltCity(strValue);
		if (strName.compareToIgnoreCase("AltCountry") == 0)
			setAltCountry(strValue);
		if (strName.compareToIgnoreCase("AltCounty") == 0)
			setAltCounty(strValue);
		if (strName.compareToIgnoreCase("AltLine1") == 0)
			setAltLine1(strValue);
		if (strName.compareToIgnoreCase("AltLine2") == 0)
			setAltLine2(strValue);
		if (strName.compareToIgnoreCase("AltName") == 0)
			setAltName(strValue);
		if (strName.compareToIgnoreCase("AltState") == 0)
			setAltState(strValue);
		if (strName.compareToIgnoreCase("AltWhenToUse") == 0)
			setAltWhenToUse(strValue);
		if (strName.compareToIgnoreCase("AltZip") == 0)
			setAltZip(strValue);
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			setAutoSplitCalc(strValue);
		if (strName.compareToIgnoreCase("BSID") == 0)
			setBSID(strValue);
		if (strName.compareToIgnoreCase("BidBoard") == 0)
			setBidBoard(strValue);
		if (strName.compareToIgnoreCase("BidDate") == 0)
			setBidDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("BidName") == 0)
			setBidName(strValue);
		if (strName.compareToIgnoreCase("BillCity") == 0)
			setBillCity(strValue);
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
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			setCSRUserID(strValue);
		if (strName.compareToIgnoreCase("ContractorPO") == 0)
			setContractorPO(strValue);
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			setCreateTerritoryID(strValue);
		if (strName.compareToIgnoreCase("DataVersion") == 0)
			setDataVersion(intOrZero(strValue));
		if (strName.compareToIgnoreCase("DoNotShipBefore") == 0)
			setDoNotShipBefore(getS2D(strValue));
		if (strName.compareToIgnoreCase("ExpirationDate") == 0)
			setExpirationDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			setFiledAt(strValue);
		if (strName.compareToIgnoreCase("FiledOn") == 0)
			setFiledOn(getS2D(strValue));
		if (strName.compareToIgnoreCase("FreightAccount") == 0)
			setFreightAccount(strValue);
		if (strName.compareToIgnoreCase("FreightType") == 0)
			setFreightType(strValue);
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			setInternalNotes(strValue);
		if (strName.compareToIgnoreCase("Level1Name") == 0)
			setLevel1Name(strValue);
		if (strName.compareToIgnoreCase("Level2Name") == 0)
			setLevel2Name(strValue);
		if (strName.compareToIgnoreCase("Level3Name") == 0)
			setLevel3Name(strValue);
		if (strName.compareToIgnoreCase("Location") == 0)
			setLocation(strValue);
		if (strName.compareToIgnoreCase("LocationState") == 0)
			setLocationState(strValue);
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			setLockedBy(strValue);
		if (strName.compareToIgnoreCase("LostTo") == 0)
			setLostTo(strValue);
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			setLotPriceOrder(strValue);
		if (strName.compareToIgnoreCase("NextLineUID") == 0)
			setNextLineUID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("PONotes") == 0)
			setPONotes(strValue);
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			setParentDBID(strValue);
		if (strName.compareToIgnoreCase("ParentID") == 0)
			setParentID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ParentSubID") == 0)
			setParentSubID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ParentType") == 0)
			setParentType(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Project") == 0)
			setProject(strValue);
		if (strName.compareToIgnoreCase("QuoteLocked") == 0)
			setQuoteLocked(strValue);
		if (strName.compareToIgnoreCase("QuoteNotes") == 0)
			setQuoteNotes(strValue);
		if (strName.compareToIgnoreCase("QuoteType") == 0)
			setQuoteType(strValue);
		if (strName.compareToIgnoreCase("QuoteYear") == 0)
			setQuoteYear(strValue);
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			setQuoterUserID(strValue);
		if (strName.compareToIgnoreCase("RADate") == 0)
			setRADate(getS2D(strValue));
		if (strName.compareToIgnoreCase("Remarks") == 0)
			setRemarks(strValue);
		if (strName.compareToIgnoreCase("RequiredOnSite") == 0)
			setRequiredOnSite(getS2D(strValue));
		if (strName.compareToIgnoreCase("SellName") == 0)
			setSellName(strValue);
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
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			setShipZip(strValue);
		if (strName.compareToIgnoreCase("ShippingInstructions") == 0)
			setShippingInstructions(strValue);
		if (strName.compareToIgnoreCase("SpecRegistration") == 0)
			setSpecRegistration(strValue);
		if (strName.compareToIgnoreCase("Specialization") == 0)
			setSpecialization(strValue);
		if (strName.compareToIgnoreCase("Stamp") == 0)
			setStamp(strValue);
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			setTaxExemptionNumber(strValue);
		if (strName.compareToIgnoreCase("VerticalMarket") == 0)
			setVerticalMarket(strValue);
		if (strName.compareToIgnoreCase("AccountID") == 0)
			setAccountID(strValue);
		if (strName.compareToIgnoreCase("ProjectID") == 0)
			setProjectID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("PackageName") == 0)
			setPackageName(strValue);
		if (strName.compareToIgnoreCase("Active") == 0)
			setActive(strValue);
		if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0)
			setExternalProjectNubmer(strValue);
		if (strName.compareToIgnoreCase("DistributorID2") == 0)
			setDistributorID2(strValue);
		if (strName.compareToIgnoreCase("ResposibleUserID") == 0)
			setResposibleUserID(strValue);
		// ProjectRank is the last name tested. A column added after it needs a branch here and in
		// set(int, String), or neither generic path can write it.
		if (strName.compareToIgnoreCase("ProjectRank") == 0)
			setProjectRank(intOrZero(strValue));
	}

	/**
	 * Positions are compared against the DB_COL constants one by one; for example
	 * get(DB_COL_Status), which is 6, returns the text of getStatus(). This variant calls the
	 * getters, so a subclass override of a getter shows up here, unlike in get(String).
	 */
	public String get(int nColumn)
	{
		if (nColumn == DB_COL_DBID)
			return getDBID();
		if (nColumn == DB_COL_QuoteID)
			return "" + getQuoteID();
		if (nColumn == DB_COL_QuoteNumber)
			return getQuoteNumber();
		if (nColumn == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColumn == DB_COL_DistributorID)
			return getDistributorID();
		if (nColumn == DB_COL_Status)
			return "" + getStatus();
		if (nColumn == DB_COL_CreateUser)
			return getCreateUser();
		// Dates go through getD2S on the getter's value, the same conversion get(String) applies,
		// so both lookups give the same text for a column.
		if (nColumn == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (nColumn == DB_COL_UpdateUser)
			return getUpdateUser();
		if (nColumn == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColumn == DB_COL_ATTContactDBID)
			return getATTContactDBID();
		if (nColumn == DB_COL_ATTContactID)
			return "" + getATTContactID();
		if (nColumn == DB_COL_AltCO)
			return getAltCO();
		if (nColumn == DB_COL_AltCity)
			return getAltCity();
		if (nColumn == DB_COL_AltCountry)
			return getAltCountry();
		if (nColumn == DB_COL_AltCounty)
			return getAltCounty();
		if (nColumn == DB_COL_AltLine1)
			return getAltLine1();
		if (nColumn == DB_COL_AltLine2)
			return getAltLine2();
		if (nColumn == DB_COL_AltName)
			return getAltName();
		if (nColumn == DB_COL_AltState)
			return getAltState();
		if (nColumn == DB_COL_AltWhenToUse)
			return getAltWhenToUse();
		if (nColumn == DB_COL_AltZip)
			return getAltZip();
		if (nColumn == DB_COL_AutoSplitCalc)
			return getAutoSplitCalc();
		if (nColumn == DB_COL_BSID)
			return getBSID();
		if (nColumn == DB_COL_BidBoard)
			return getBidBoard();
		if (nColumn == DB_COL_BidDate)
			return getD2S(getBidDate());
		if (nColumn == DB_COL_BidName)
			return getBidName();
		if (nColumn == DB_COL_BillCity)
			return getBillCity();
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
		if (nColumn == DB_COL_CSRUserID)
			return getCSRUserID();
		if (nColumn == DB_COL_ContractorPO)
			return getContractorPO();
		if (nColumn == DB_COL_CreateTerritoryID)
			return getCreateTerritoryID();
		if (nColumn == DB_COL_DataVersion)
			return "" + getDataVersion();
		if (nColumn == DB_COL_DoNotShipBefore)
			return getD2S(getDoNotShipBefore());
		if (nColumn == DB_COL_ExpirationDate)
			return getD2S(getExpirationDate());
		if (nColumn == DB_COL_FiledAt)
			return getFiledAt();
		if (nColumn == DB_COL_FiledOn)
			return getD2S(getFiledOn());
		if (nColumn == DB_COL_FreightAccount)
			return getFreightAccount();
		if (nColumn == DB_COL_FreightType)
			return getFreightType();
		if (nColumn == DB_COL_InternalNotes)
			return getInternalNotes();
		if (nColumn == DB_COL_Level1Name)
			return getLevel1Name();
		if (nColumn == DB_COL_Level2Name)
			return getLevel2Name();
		if (nColumn == DB_COL_Level3Name)
			return getLevel3Name();
		if (nColumn == DB_COL_Location)
			return getLocation();
		if (nColumn == DB_COL_LocationState)
			return getLocationState();
		if (nColumn == DB_COL_LockedBy)
			return getLockedBy();
		if (nColumn == DB_COL_LostTo)
			return getLostTo();
		if (nColumn == DB_COL_LotPriceOrder)
			return getLotPriceOrder();
		if (nColumn == DB_COL_NextLineUID)
			return "" + getNextLineUID();
		if (nColumn == DB_COL_PONotes)
			return getPONotes();
		if (nColumn == DB_COL_ParentDBID)
			return getParentDBID();
		if (nColumn == DB_COL_ParentID)
			return "" + getParentID();
		if (nColumn == DB_COL_ParentSubID)
			return "" + getParentSubID();
		if (nColumn == DB_COL_ParentType)
			return "" + getParentType();
		if (nColumn == DB_COL_Project)
			return getProject();
		if (nColumn == DB_COL_QuoteLocked)
			return getQuoteLocked();
		if (nColumn == DB_COL_QuoteNotes)
			return getQuoteNotes();
		if (nColumn == DB_COL_QuoteType)
			return getQuoteType();
		if (nColumn == DB_COL_QuoteYear)
			return getQuoteYear();
		if (nColumn == DB_COL_QuoterUserID)
			return getQuoterUserID();
		if (nColumn == DB_COL_RADate)
			return getD2S(getRADate());
		if (nColumn == DB_COL_Remarks)
			return getRemarks();
		if (nColumn == DB_COL_RequiredOnSite)
			return getD2S(getRequiredOnSite());
		if (nColumn == DB_COL_SellName)
			return getSellName();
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
		if (nColumn == DB_COL_ShipZip)
			return getShipZip();
		if (nColumn == DB_COL_ShippingInstructions)
			return getShippingInstructions();
		if (nColumn == DB_COL_SpecRegistration)
			return getSpecRegistration();
		if (nColumn == DB_COL_Specialization)
			return getSpecialization();
		if (nColumn == DB_COL_Stamp)
			return getStamp();
		if (nColumn == DB_COL_TaxExemptionNumber)
			return getTaxExemptionNumber();
		if (nColumn == DB_COL_VerticalMarket)
			return getVerticalMarket();
		if (nColumn == DB_COL_AccountID)
			return getAccountID();
		if (nColumn == DB_COL_ProjectID)
			return "" + getProjectID();
		if (nColumn == DB_COL_PackageName)
			return getPackageName();
		if (nColumn == DB_COL_Active)
			return getActive();
		if (nColumn == DB_COL_ExternalProjectNubmer)
			return getExternalProjectNubmer();
		if (nColumn == DB_COL_DistributorID2)
			return getDistributorID2();
		if (nColumn == DB_COL_ResposibleUserID)
			return getResposibleUserID();
		if (nColumn == DB_COL_ProjectRank)
			return "" + getProjectRank();
		// Zero, negative positions and anything past DB_COL_ProjectRank reach this line.
		return null;
	}

	/**
	 * -1 means no length limit (dates, whole numbers, binary and long text). For decimals it is
	 * the precision that insert and update pass to doBDRounding.
	 */
	@Override
	public int getFieldLength(int nColumn)
	{
		// Only text columns with a fixed limit are listed, and each number equals the limit the
		// matching setter passes to testLenAndSet: for example 2 for the four state columns, 3 for
		// ShipCountry and 10 for the three zip columns. QuoteID and the other whole numbers, the
		// dates, and the five text columns whose setters pass -1 (InternalNotes, PONotes,
		// QuoteNotes, Remarks, ShippingInstructions) all fall through to -1.
		if (nColumn == DB_COL_DBID)
			return 32;
		if (nColumn == DB_COL_QuoteNumber)
			return 32;
		if (nColumn == DB_COL_ManufacturerID)
			return 32;
		if (nColumn == DB_COL_DistributorID)
			return 32;
		if (nColumn == DB_COL_CreateUser)
			return 32;
		if (nColumn == DB_COL_UpdateUser)
			return 32;
		if (nColumn == DB_COL_ATTContactDBID)
			return 32;
		if (nColumn == DB_COL_AltCO)
			return 255;
		if (nColumn == DB_COL_AltCity)
			return 64;
		if (nColumn == DB_COL_AltCountry)
			return 64;
		if (nColumn == DB_COL_AltCounty)
			return 64;
		if (nColumn == DB_COL_AltLine1)
			return 255;
		if (nColumn == DB_COL_AltLine2)
			return 255;
		if (nColumn == DB_COL_AltName)
			return 255;
		if (nColumn == DB_COL_AltState)
			return 2;
		if (nColumn == DB_COL_AltWhenToUse)
			return 255;
		if (nColumn == DB_COL_AltZip)
			return 10;
		if (nColumn == DB_COL_AutoSplitCalc)
			return 1;
		if (nColumn == DB_COL_BSID)
			return 32;
		if (nColumn == DB_COL_BidBoard)
			return 1;
		if (nColumn == DB_COL_BidName)
			return 255;
		if (nColumn == DB_COL_BillCity)
			return 64;
		if (nColumn == DB_COL_BillLine1)
			return 255;
		if (nColumn == DB_COL_BillLine2)
			return 255;
		if (nColumn == DB_COL_BillName)
			return 255;
		if (nColumn == DB_COL_BillState)
			return 2;
		if (nColumn == DB_COL_BillZip)
			return 10;
		if (nColumn == DB_COL_CSRUserID)
			return 32;
		if (nColumn == DB_COL_ContractorPO)
			return 255;
		if (nColumn == DB_COL_CreateTerritoryID)
			return 32;
		if (nColumn == DB_COL_FiledAt)
			return 255;
		if (nColumn == DB_COL_FreightAccount)
			return 32;
		if (nColumn == DB_COL_FreightType)
			return 32;
		if (nColumn == DB_COL_Level1Name)
			return 255;
		if (nColumn == DB_COL_Level2Name)
			return 255;
		if (nColumn == DB_COL_Level3Name)
			return 255;
		if (nColumn == DB_COL_Location)
			return 255;
		if (nColumn == DB_COL_LocationState)
			return 2;
		if (nColumn == DB_COL_LockedBy)
			return 32;
		if (nColumn == DB_COL_LostTo)
			return 255;
		if (nColumn == DB_COL_LotPriceOrder)
			return 1;
		if (nColumn == DB_COL_ParentDBID)
			return 32;
		if (nColumn == DB_COL_Project)
			return 255;
		if (nColumn == DB_COL_QuoteLocked)
			return 1;
		if (nColumn == DB_COL_QuoteType)
			return 32;
		if (nColumn == DB_COL_QuoteYear)
			return 255;
		if (nColumn == DB_COL_QuoterUserID)
			return 32;
		if (nColumn == DB_COL_SellName)
			return 255;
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
		if (nColumn == DB_COL_ShipZip)
			return 10;
		if (nColumn == DB_COL_SpecRegistration)
			return 1;
		if (nColumn == DB_COL_Specialization)
			return 64;
		if (nColumn == DB_COL_Stamp)
			return 32;
		if (nColumn == DB_COL_TaxExemptionNumber)
			return 32;
		if (nColumn == DB_COL_VerticalMarket)
			return 255;
		if (nColumn == DB_COL_AccountID)
			return 32;
		if (nColumn == DB_COL_PackageName)
			return 255;
		if (nColumn == DB_COL_Active)
			return 1;
		if (nColumn == DB_COL_ExternalProjectNubmer)
			return 32;
		if (nColumn == DB_COL_DistributorID2)
			return 32;
		if (nColumn == DB_COL_ResposibleUserID)
			return 32;
		// A limit is kept in three places: here, in getFieldLength(String) and in the setter.
		// Changing one without the others makes this method report a limit the setter does not
		// enforce.
		return -1;
	}

	@Override
	public int getFieldLength(String strName)
	{
		// Mirrors getFieldLength(int) name by name with case-insensitive matching, so strName must
		// not be null. For example "shipcountry" gives 3, while "InternalNotes" falls through to
		// -1.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("QuoteNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("CreateUser") == 0)
			return 32;
		if (strName.compareToIgnoreCase("UpdateUser") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ATTContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("AltCO") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AltCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("AltCountry") == 0)
			return 64;
		if (strName.compareToIgnoreCase("AltCounty") == 0)
			return 64;
		if (strName.compareToIgnoreCase("AltLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AltLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AltName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AltState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("AltWhenToUse") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AltZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("AutoSplitCalc") == 0)
			return 1;
		if (strName.compareToIgnoreCase("BSID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("BidBoard") == 0)
			return 1;
		if (strName.compareToIgnoreCase("BidName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BillCity") == 0)
			return 64;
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
		if (strName.compareToIgnoreCase("CSRUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ContractorPO") == 0)
			return 255;
		if (strName.compareToIgnoreCase("CreateTerritoryID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("FiledAt") == 0)
			return 255;
		if (strName.compareToIgnoreCase("FreightAccount") == 0)
			return 32;
		if (strName.compareToIgnoreCase("FreightType") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level1Name") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level2Name") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level3Name") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Location") == 0)
			return 255;
		if (strName.compareToIgnoreCase("LocationState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("LockedBy") == 0)
			return 32;
		if (strName.compareToIgnoreCase("LostTo") == 0)
			return 255;
		if (strName.compareToIgnoreCase("LotPriceOrder") == 0)
			return 1;
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Project") == 0)
			return 255;
		if (strName.compareToIgnoreCase("QuoteLocked") == 0)
			return 1;
		if (strName.compareToIgnoreCase("QuoteType") == 0)
			return 32;
		if (strName.compareToIgnoreCase("QuoteYear") == 0)
			return 255;
		if (strName.compareToIgnoreCase("QuoterUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("SellName") == 0)
			return 255;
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
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("SpecRegistration") == 0)
			return 1;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return 64;
		if (strName.compareToIgnoreCase("Stamp") == 0)
			return 32;
		if (strName.compareToIgnoreCase("TaxExemptionNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("VerticalMarket") == 0)
			return 255;
		if (strName.compareToIgnoreCase("AccountID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("PackageName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Active") == 0)
			return 1;
		if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DistributorID2") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ResposibleUserID") == 0)
			return 32;
		// ProjectRank and the other whole-number names are not listed, so they reach this -1 along
		// with any unknown name.
		return -1;
	}

	public void set(int nColumn, String strValue)
	{
		// Positional twin of setByName: every comparison runs, at most one setter fires, and a
		// position outside 1 to 93 is ignored without error. Because the setters are used, filling
		// a row this way raises bDirty for each changed value, unlike set(ResultSet), which
		// assigns fields directly and clears bDirty.
		if (nColumn == DB_COL_DBID)
			setDBID(strValue);
		if (nColumn == DB_COL_QuoteID)
			setQuoteID(intOrZero(strValue));
		if (nColumn == DB_COL_QuoteNumber)
			setQuoteNumber(strValue);
		if (nColumn == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColumn == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (nColumn == DB_COL_Status)
			setStatus(intOrZero(strValue));
		if (nColumn == DB_COL_CreateUser)
			setCreateUser(strValue);
		// The text is parsed with getS2D first, and the setter then stores the parsed Date as it
		// is, null included.
		if (nColumn == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (nColumn == DB_COL_UpdateUser)
			setUpdateUser(strValue);
		if (nColumn == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_ATTContactDBID)
			setATTContactDBID(strValue);
		if (nColumn == DB_COL_ATTContactID)
			setATTContactID(intOrZero(strValue));
		if (nColumn == DB_COL_AltCO)
			setAltCO(strValue);
		if (nColumn == DB_COL_AltCity)
			setAltCity(strValue);
		if (nColumn == DB_COL_AltCountry)
			setAltCountry(strValue);
		if (nColumn == DB_COL_AltCounty)
			setAltCounty(strValue);
		if (nColumn == DB_COL_AltLine1)
			setAltLine1(strValue);
		if (nColumn == DB_COL_AltLine2)
			setAltLine2(strValue);
		if (nColumn == DB_COL_AltName)
			setAltName(strValue);
		if (nColumn == DB_COL_AltState)
			setAltState(strValue);
		if (nColumn == DB_COL_AltWhenToUse)
			setAltWhenToUse(strValue);
		if (nColumn == DB_COL_AltZip)
			setAltZip(strValue);
		if (nColumn == DB_COL_AutoSplitCalc)
			setAutoSplitCalc(strValue);
		if (nColumn == DB_COL_BSID)
			setBSID(strValue);
		if (nColumn == DB_COL_BidBoard)
			setBidBoard(strValue);
		if (nColumn == DB_COL_BidDate)
			setBidDate(getS2D(strValue));
		if (nColumn == DB_COL_BidName)
			setBidName(strValue);
		if (nColumn == DB_COL_BillCity)
			setBillCity(strValue);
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
		if (nColumn == DB_COL_CSRUserID)
			setCSRUserID(strValue);
		if (nColumn == DB_COL_ContractorPO)
			setContractorPO(strValue);
		if (nColumn == DB_COL_CreateTerritoryID)
			setCreateTerritoryID(strValue);
		if (nColumn == DB_COL_DataVersion)
			setDataVersion(intOrZero(strValue));
		if (nColumn == DB_COL_DoNotShipBefore)
			setDoNotShipBefore(getS2D(strValue));
		if (nColumn == DB_COL_ExpirationDate)
			setExpirationDate(getS2D(strValue));
		if (nColumn == DB_COL_FiledAt)
			setFiledAt(strValue);
		if (nColumn == DB_COL_FiledOn)
			setFiledOn(getS2D(strValue));
		if (nColumn == DB_COL_FreightAccount)
			setFreightAccount(strValue);
		if (nColumn == DB_COL_FreightType)
			setFreightType(strValue);
		if (nColumn == DB_COL_InternalNotes)
			setInternalNotes(strValue);
		if (nColumn == DB_COL_Level1Name)
			setLevel1Name(strValue);
		if (nColumn == DB_COL_Level2Name)
			setLevel2Name(strValue);
		if (nColumn == DB_COL_Level3Name)
			setLevel3Name(strValue);
		if (nColumn == DB_COL_Location)
			setLocation(strValue);
		if (nColumn == DB_COL_LocationState)
			setLocationState(strValue);
		if (nColumn == DB_COL_LockedBy)
			setLockedBy(strValue);
		if (nColumn == DB_COL_LostTo)
			setLostTo(strValue);
		if (nColumn == DB_COL_LotPriceOrder)
			setLotPriceOrder(strValue);
		if (nColumn == DB_COL_NextLineUID)
			setNextLineUID(intOrZero(strValue));
		if (nColumn == DB_COL_PONotes)
			setPONotes(strValue);
		if (nColumn == DB_COL_ParentDBID)
			setParentDBID(strValue);
		if (nColumn == DB_COL_ParentID)
			setParentID(intOrZero(strValue));
		if (nColumn == DB_COL_ParentSubID)
			setParentSubID(intOrZero(strValue));
		if (nColumn == DB_COL_ParentType)
			setParentType(intOrZero(strValue));
		if (nColumn == DB_COL_Project)
			setProject(strValue);
		if (nColumn == DB_COL_QuoteLocked)
			setQuoteLocked(strValue);
		if (nColumn == DB_COL_QuoteNotes)
			setQuoteNotes(strValue);
		if (nColumn == DB_COL_QuoteType)
			setQuoteType(strValue);
		if (nColumn == DB_COL_QuoteYear)
			setQuoteYear(strValue);
		if (nColumn == DB_COL_QuoterUserID)
			setQuoterUserID(strValue);
		if (nColumn == DB_COL_RADate)
			setRADate(getS2D(strValue));
		if (nColumn == DB_COL_Remarks)
			setRemarks(strValue);
		if (nColumn == DB_COL_RequiredOnSite)
			setRequiredOnSite(getS2D(strValue));
		if (nColumn == DB_COL_SellName)
			setSellName(strValue);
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
		if (nColumn == DB_COL_ShipZip)
			setShipZip(strValue);
		if (nColumn == DB_COL_ShippingInstructions)
			setShippingInstructions(strValue);
		if (nColumn == DB_COL_SpecRegistration)
			setSpecRegistration(strValue);
		if (nColumn == DB_COL_Specialization)
			setSpecialization(strValue);
		if (nColumn == DB_COL_Stamp)
			setStamp(strValue);
		if (nColumn == DB_COL_TaxExemptionNumber)
			setTaxExemptionNumber(strValue);
		if (nColumn == DB_COL_VerticalMarket)
			setVerticalMarket(strValue);
		if (nColumn == DB_COL_AccountID)
			setAccountID(strValue);
		if (nColumn == DB_COL_ProjectID)
			setProjectID(intOrZero(strValue));
		if (nColumn == DB_COL_PackageName)
			setPackageName(strValue);
		if (nColumn == DB_COL_Active)
			setActive(strValue);
		if (nColumn == DB_COL_ExternalProjectNubmer)
			setExternalProjectNubmer(strValue);
		if (nColumn == DB_COL_DistributorID2)
			setDistributorID2(strValue);
		if (nColumn == DB_COL_ResposibleUserID)
			setResposibleUserID(strValue);
		// ProjectRank, position 93, is the last branch; nothing happens for 94 or above.
		if (nColumn == DB_COL_ProjectRank)
			setProjectRank(intOrZero(strValue));
	}

	public String getSelectList()
	{
		// Returns exactly what the static getSelectListS returns, so the column list can be
		// reached through an object reference as well.
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,QUOTEID,QUOTENUMBER,MANUFACTURERID,DISTRIBUTORID,STATUS,CREATEUSER,CREATEDATE,UPDATEUSER,UPDATEDATE,ATTCONTACTDBID,ATTCONTACTID,ALTCO,ALTCITY,ALTCOUNTRY,ALTCOUNTY,ALTLINE1,ALTLINE2,ALTNAME,ALTSTATE,ALTWHENTOUSE,ALTZIP,AUTOSPLITCALC,BSID,BIDBOARD,BIDDATE,BIDNAME,BILLCITY,BILLLINE1,BILLLINE2,BILLNAME,BILLSTATE,BILLZIP,CSRUSERID,CONTRACTORPO,CREATETERRITORYID,DATAVERSION,DONOTSHIPBEFORE,EXPIRATIONDATE,FILEDAT,FILEDON,FREIGHTACCOUNT,FREIGHTTYPE,INTERNALNOTES,LEVEL1NAME,LEVEL2NAME,LEVEL3NAME,LOCATION,LOCATIONSTATE,LOCKEDBY,LOSTTO,LOTPRICEORDER,NEXTLINEUID,PONOTES,PARENTDBID,PARENTID,PARENTSUBID,PARENTTYPE,PROJECT,QUOTELOCKED,QUOTENOTES,QUOTETYPE,QUOTEYEAR,QUOTERUSERID,RADATE,REMARKS,REQUIREDONSITE,SELLNAME,SHIPCO,SHIPCALLAHEAD,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPMARK,SHIPNAME,SHIPSTATE,SHIPZIP,SHIPPINGINSTRUCTIONS,SPECREGISTRATION,SPECIALIZATION,STAMP,TAXEXEMPTIONNUMBER,VERTICALMARKET,ACCOUNTID,PROJECTID,PACKAGENAME,ACTIVE,EXTERNALPROJECTNUBMER,DISTRIBUTORID2,RESPOSIBLEUSERID,PROJECTRANK");
	}

	public String getTableName()
	{
		// insert, update and delete build their SQL with this instance form, so a subclass
		// override would redirect those statements. getAllRowsR and getMatchingRowsR use the
		// static getTableNameS instead.
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		// The name is used without a schema in every statement this class builds, so the
		// connection's default schema decides which table is reached.
		return "CHSC_QUOTE";
	}

	/**
	 * Every field empty or zero and the row marked new; dates start as the database time. The key
	 * copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// bDirty is not touched, so clearing an object that was already modified leaves it flagged
		// dirty.
		bNew = true;
		// Text columns become empty strings rather than null, so a cleared row inserted as it is
		// writes empty strings, not SQL NULL, into every text column.
		strDBID = "";
		// Whole-number columns, the key QuoteID included, start at 0.
		nQuoteID = 0;
		strQuoteNumber = "";
		strManufacturerID = "";
		strDistributorID = "";
		nStatus = 0;
		strCreateUser = "";
		// Each date column calls getDBTime(conn) on its own, once per field. The constructor
		// passes null for conn, so on that path these fields hold whatever getDBTime returns for a
		// null connection.
		dateCreateDate = getDBTime(conn);
		strUpdateUser = "";
		dateUpdateDate = getDBTime(conn);
		strATTContactDBID = "";
		nATTContactID = 0;
		strAltCO = "";
		strAltCity = "";
		strAltCountry = "";
		strAltCounty = "";
		strAltLine1 = "";
		strAltLine2 = "";
		strAltName = "";
		strAltState = "";
		strAltWhenToUse = "";
		strAltZip = "";
		strAutoSplitCalc = "";
		strBSID = "";
		strBidBoard = "";
		dateBidDate = getDBTime(conn);
		strBidName = "";
		strBillCity = "";
		strBillLine1 = "";
		strBillLine2 = "";
		strBillName = "";
		strBillState = "";
		strBillZip = "";
		strCSRUserID = "";
		strContractorPO = "";
		strCreateTerritoryID = "";
		nDataVersion = 0;
		dateDoNotShipBefore = getDBTime(conn);
		dateExpirationDate = getDBTime(conn);
		strFiledAt = "";
		dateFiledOn = getDBTime(conn);
		strFreightAccount = "";
		strFreightType = "";
		strInternalNotes = "";
		strLevel1Name = "";
		strLevel2Name = "";
		strLevel3Name = "";
		strLocation = "";
		strLocationState = "";
		strLockedBy = "";
		strLostTo = "";
		strLotPriceOrder = "";
		nNextLineUID = 0;
		strPONotes = "";
		strParentDBID = "";
		nParentID = 0;
		nParentSubID = 0;
		nParentType = 0;
		strProject = "";
		strQuoteLocked = "";
		strQuoteNotes = "";
		strQuoteType = "";
		strQuoteYear = "";
		strQuoterUserID = "";
		dateRADate = getDBTime(conn);
		strRemarks = "";
		dateRequiredOnSite = getDBTime(conn);
		strSellName = "";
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
		strShipZip = "";
		strShippingInstructions = "";
		strSpecRegistration = "";
		strSpecialization = "";
		strStamp = "";
		strTaxExemptionNumber = "";
		strVerticalMarket = "";
		strAccountID = "";
		nProjectID = 0;
		strPackageName = "";
		strActive = "";
		strExternalProjectNubmer = "";
		strDistributorID2 = "";
		strResposibleUserID = "";
		// ProjectRank is the last field reset. A field added later must be reset here too, or an
		// object that is reused through clear keeps its old value for that column.
		nProjectRank = 0;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Resets only the current key values and bNew. strKeyDBID and nKeyQuoteID are not touched,
		// so an update or delete run after this still targets the row that was last loaded or
		// inserted.
		bNew = true;
		strDBID = "";
		nQuoteID = 0;
	}

	/**
	 * Columns are read by position in getSelectListS order. Text loses its trailing padding and NULL
	 * stays null. The key copies are taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// Both flags are cleared because the fields below are assigned directly, without the
		// setters, so nothing loaded counts as a change.
		bNew = false;
		bDirty = false;
		// Every text column follows this pattern: read by position, then rtrim only when the value
		// is not null. Unlike clear, which leaves empty strings, a loaded row may therefore carry
		// null in any text field, and the getters and get(String) pass that null on.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt gives 0 for SQL NULL, so after loading, a NULL QuoteID cannot be told apart from
		// a stored 0.
		nQuoteID = res.getInt(DB_COL_QuoteID);
		strQuoteNumber = res.getString(DB_COL_QuoteNumber);
		if (strQuoteNumber != null)
			strQuoteNumber = StringExtras.rtrim(strQuoteNumber);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		nStatus = res.getInt(DB_COL_Status);
		strCreateUser = res.getString(DB_COL_CreateUser);
		if (strCreateUser != null)
			strCreateUser = StringExtras.rtrim(strCreateUser);
		// getTimestamp returns null for a NULL date, and the Timestamp itself is kept as the Date
		// value. These fields can therefore be null after a load, even though clear never leaves
		// them null.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUser = res.getString(DB_COL_UpdateUser);
		if (strUpdateUser != null)
			strUpdateUser = StringExtras.rtrim(strUpdateUser);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strATTContactDBID = res.getString(DB_COL_ATTContactDBID);
		if (strATTContactDBID != null)
			strATTContactDBID = StringExtras.rtrim(strATTContactDBID);
		nATTContactID = res.getInt(DB_COL_ATTContactID);
		strAltCO = res.getString(DB_COL_AltCO);
		if (strAltCO != null)
			strAltCO = StringExtras.rtrim(strAltCO);
		strAltCity = res.getString(DB_COL_AltCity);
		if (strAltCity != null)
			strAltCity = StringExtras.rtrim(strAltCity);
		strAltCountry = res.getString(DB_COL_AltCountry);
		if (strAltCountry != null)
			strAltCountry = StringExtras.rtrim(strAltCountry);
		strAltCounty = res.getString(DB_COL_AltCounty);
		if (strAltCounty != null)
			strAltCounty = StringExtras.rtrim(strAltCounty);
		strAltLine1 = res.getString(DB_COL_AltLine1);
		if (strAltLine1 != null)
			strAltLine1 = StringExtras.rtrim(strAltLine1);
		strAltLine2 = res.getString(DB_COL_AltLine2);
		if (strAltLine2 != null)
			strAltLine2 = StringExtras.rtrim(strAltLine2);
		strAltName = res.getString(DB_COL_AltName);
		if (strAltName != null)
			strAltName = StringExtras.rtrim(strAltName);
		strAltState = res.getString(DB_COL_AltState);
		if (strAltState != null)
			strAltState = StringExtras.rtrim(strAltState);
		strAltWhenToUse = res.getString(DB_COL_AltWhenToUse);
		if (strAltWhenToUse != null)
			strAltWhenToUse = StringExtras.rtrim(strAltWhenToUse);
		strAltZip = res.getString(DB_COL_AltZip);
		if (strAltZip != null)
			strAltZip = StringExtras.rtrim(strAltZip);
		strAutoSplitCalc = res.getString(DB_COL_AutoSplitCalc);
		if (strAutoSplitCalc != null)
			strAutoSplitCalc = StringExtras.rtrim(strAutoSplitCalc);
		strBSID = res.getString(DB_COL_BSID);
		if (strBSID != null)
			strBSID = StringExtras.rtrim(strBSID);
		strBidBoard = res.getString(DB_COL_BidBoard);
		if (strBidBoard != null)
			strBidBoard = StringExtras.rtrim(strBidBoard);
		dateBidDate = res.getTimestamp(DB_COL_BidDate);
		strBidName = res.getString(DB_COL_BidName);
		if (strBidName != null)
			strBidName = StringExtras.rtrim(strBidName);
		strBillCity = res.getString(DB_COL_BillCity);
		if (strBillCity != null)
			strBillCity = StringExtras.rtrim(strBillCity);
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
		strCSRUserID = res.getString(DB_COL_CSRUserID);
		if (strCSRUserID != null)
			strCSRUserID = StringExtras.rtrim(strCSRUserID);
		strContractorPO = res.getString(DB_COL_ContractorPO);
		if (strContractorPO != null)
			strContractorPO = StringExtras.rtrim(strContractorPO);
		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
		if (strCreateTerritoryID != null)
			strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		nDataVersion = res.getInt(DB_COL_DataVersion);
		dateDoNotShipBefore = res.getTimestamp(DB_COL_DoNotShipBefore);
		dateExpirationDate = res.getTimestamp(DB_COL_ExpirationDate);
		strFiledAt = res.getString(DB_COL_FiledAt);
		if (strFiledAt != null)
			strFiledAt = StringExtras.rtrim(strFiledAt);
		dateFiledOn = res.getTimestamp(DB_COL_FiledOn);
		strFreightAccount = res.getString(DB_COL_FreightAccount);
		if (strFreightAccount != null)
			strFreightAccount = StringExtras.rtrim(strFreightAccount);
		strFreightType = res.getString(DB_COL_FreightType);
		if (strFreightType != null)
			strFreightType = StringExtras.rtrim(strFreightType);
		strInternalNotes = res.getString(DB_COL_InternalNotes);
		if (strInternalNotes != null)
			strInternalNotes = StringExtras.rtrim(strInternalNotes);
		strLevel1Name = res.getString(DB_COL_Level1Name);
		if (strLevel1Name != null)
			strLevel1Name = StringExtras.rtrim(strLevel1Name);
		strLevel2Name = res.getString(DB_COL_Level2Name);
		if (strLevel2Name != null)
			strLevel2Name = StringExtras.rtrim(strLevel2Name);
		strLevel3Name = res.getString(DB_COL_Level3Name);
		if (strLevel3Name != null)
			strLevel3Name = StringExtras.rtrim(strLevel3Name);
		strLocation = res.getString(DB_COL_Location);
		if (strLocation != null)
			strLocation = StringExtras.rtrim(strLocation);
		strLocationState = res.getString(DB_COL_LocationState);
		if (strLocationState != null)
			strLocationState = StringExtras.rtrim(strLocationState);
		strLockedBy = res.getString(DB_COL_LockedBy);
		if (strLockedBy != null)
			strLockedBy = StringExtras.rtrim(strLockedBy);
		strLostTo = res.getString(DB_COL_LostTo);
		if (strLostTo != null)
			strLostTo = StringExtras.rtrim(strLostTo);
		strLotPriceOrder = res.getString(DB_COL_LotPriceOrder);
		if (strLotPriceOrder != null)
			strLotPriceOrder = StringExtras.rtrim(strLotPriceOrder);
		nNextLineUID = res.getInt(DB_COL_NextLineUID);
		strPONotes = res.getString(DB_COL_PONotes);
		if (strPONotes != null)
			strPONotes = StringExtras.rtrim(strPONotes);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if (strParentDBID != null)
			strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(DB_COL_ParentID);
		nParentSubID = res.getInt(DB_COL_ParentSubID);
		nParentType = res.getInt(DB_COL_ParentType);
		strProject = res.getString(DB_COL_Project);
		if (strProject != null)
			strProject = StringExtras.rtrim(strProject);
		strQuoteLocked = res.getString(DB_COL_QuoteLocked);
		if (strQuoteLocked != null)
			strQuoteLocked = StringExtras.rtrim(strQuoteLocked);
		strQuoteNotes = res.getString(DB_COL_QuoteNotes);
		if (strQuoteNotes != null)
			strQuoteNotes = StringExtras.rtrim(strQuoteNotes);
		strQuoteType = res.getString(DB_COL_QuoteType);
		if (strQuoteType != null)
			strQuoteType = StringExtras.rtrim(strQuoteType);
		strQuoteYear = res.getString(DB_COL_QuoteYear);
		if (strQuoteYear != null)
			strQuoteYear = StringExtras.rtrim(strQuoteYear);
		strQuoterUserID = res.getString(DB_COL_QuoterUserID);
		if (strQuoterUserID != null)
			strQuoterUserID = StringExtras.rtrim(strQuoterUserID);
		dateRADate = res.getTimestamp(DB_COL_RADate);
		strRemarks = res.getString(DB_COL_Remarks);
		if (strRemarks != null)
			strRemarks = StringExtras.rtrim(strRemarks);
		dateRequiredOnSite = res.getTimestamp(DB_COL_RequiredOnSite);
		strSellName = res.getString(DB_COL_SellName);
		if (strSellName != null)
			strSellName = StringExtras.rtrim(strSellName);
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
		strShipZip = res.getString(DB_COL_ShipZip);
		if (strShipZip != null)
			strShipZip = StringExtras.rtrim(strShipZip);
		strShippingInstructions = res.getString(DB_COL_ShippingInstructions);
		if (strShippingInstructions != null)
			strShippingInstructions = StringExtras.rtrim(strShippingInstructions);
		strSpecRegistration = res.getString(DB_COL_SpecRegistration);
		if (strSpecRegistration != null)
			strSpecRegistration = StringExtras.rtrim(strSpecRegistration);
		strSpecialization = res.getString(DB_COL_Specialization);
		if (strSpecialization != null)
			strSpecialization = StringExtras.rtrim(strSpecialization);
		strStamp = res.getString(DB_COL_Stamp);
		if (strStamp != null)
			strStamp = StringExtras.rtrim(strStamp);
		strTaxExemptionNumber = res.getString(DB_COL_TaxExemptionNumber);
		if (strTaxExemptionNumber != null)
			strTaxExemptionNumber = StringExtras.rtrim(strTaxExemptionNumber);
		strVerticalMarket = res.getString(DB_COL_VerticalMarket);
		if (strVerticalMarket != null)
			strVerticalMarket = StringExtras.rtrim(strVerticalMarket);
		strAccountID = res.getString(DB_COL_AccountID);
		if (strAccountID != null)
			strAccountID = StringExtras.rtrim(strAccountID);
		nProjectID = res.getInt(DB_COL_ProjectID);
		strPackageName = res.getString(DB_COL_PackageName);
		if (strPackageName != null)
			strPackageName = StringExtras.rtrim(strPackageName);
		strActive = res.getString(DB_COL_Active);
		if (strActive != null)
			strActive = StringExtras.rtrim(strActive);
		strExternalProjectNubmer = res.getString(DB_COL_ExternalProjectNubmer);
		if (strExternalProjectNubmer != null)
			strExternalProjectNubmer = StringExtras.rtrim(strExternalProjectNubmer);
		strDistributorID2 = res.getString(DB_COL_DistributorID2);
		if (strDistributorID2 != null)
			strDistributorID2 = StringExtras.rtrim(strDistributorID2);
		strResposibleUserID = res.getString(DB_COL_ResposibleUserID);
		if (strResposibleUserID != null)
			strResposibleUserID = StringExtras.rtrim(strResposibleUserID);
		nProjectRank = res.getInt(DB_COL_ProjectRank);
		// The copies are taken after every column has been read. If a getString or getInt call
		// above throws, the key copies keep their earlier values while some fields already hold
		// data from the new row.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
	}

	/**
	 * The column values only; the key copies and the new and dirty flags are untouched.
	 */
	public void copyAll(_CHSC_QUOTE obj)
	{
		// References are shared rather than duplicated. Strings are immutable, but the Date fields
		// end up pointing at the same Date objects as obj's, so changing one in place through a
		// getter affects both. obj must not be null. Because the key copies are not copied, a
		// later update writes obj's values, its key included, into the row this object was loaded
		// from.
		strDBID = obj.strDBID;
		nQuoteID = obj.nQuoteID;
		strQuoteNumber = obj.strQuoteNumber;
		strManufacturerID = obj.strManufacturerID;
		strDistributorID = obj.strDistributorID;
		nStatus = obj.nStatus;
		strCreateUser = obj.strCreateUser;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUser = obj.strUpdateUser;
		dateUpdateDate = obj.dateUpdateDate;
		strATTContactDBID = obj.strATTContactDBID;
		nATTContactID = obj.nATTContactID;
		strAltCO = obj.strAltCO;
		strAltCity = obj.strAltCity;
		strAltCountry = obj.strAltCountry;
		strAltCounty = obj.strAltCounty;
		strAltLine1 = obj.strAltLine1;
		strAltLine2 = obj.strAltLine2;
		strAltName = obj.strAltName;
		strAltState = obj.strAltState;
		strAltWhenToUse = obj.strAltWhenToUse;
		strAltZip = obj.strAltZip;
		strAutoSplitCalc = obj.strAutoSplitCalc;
		strBSID = obj.strBSID;
		strBidBoard = obj.strBidBoard;
		dateBidDate = obj.dateBidDate;
		strBidName = obj.strBidName;
		strBillCity = obj.strBillCity;
		strBillLine1 = obj.strBillLine1;
		strBillLine2 = obj.strBillLine2;
		strBillName = obj.strBillName;
		strBillState = obj.strBillState;
		strBillZip = obj.strBillZip;
		strCSRUserID = obj.strCSRUserID;
		strContractorPO = obj.strContractorPO;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		nDataVersion = obj.nDataVersion;
		dateDoNotShipBefore = obj.dateDoNotShipBefore;
		dateExpirationDate = obj.dateExpirationDate;
		strFiledAt = obj.strFiledAt;
		dateFiledOn = obj.dateFiledOn;
		strFreightAccount = obj.strFreightAccount;
		strFreightType = obj.strFreightType;
		strInternalNotes = obj.strInternalNotes;
		strLevel1Name = obj.strLevel1Name;
		strLevel2Name = obj.strLevel2Name;
		strLevel3Name = obj.strLevel3Name;
		strLocation = obj.strLocation;
		strLocationState = obj.strLocationState;
		strLockedBy = obj.strLockedBy;
		strLostTo = obj.strLostTo;
		strLotPriceOrder = obj.strLotPriceOrder;
		nNextLineUID = obj.nNextLineUID;
		strPONotes = obj.strPONotes;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
		nParentSubID = obj.nParentSubID;
		nParentType = obj.nParentType;
		strProject = obj.strProject;
		strQuoteLocked = obj.strQuoteLocked;
		strQuoteNotes = obj.strQuoteNotes;
		strQuoteType = obj.strQuoteType;
		strQuoteYear = obj.strQuoteYear;
		strQuoterUserID = obj.strQuoterUserID;
		dateRADate = obj.dateRADate;
		strRemarks = obj.strRemarks;
		dateRequiredOnSite = obj.dateRequiredOnSite;
		strSellName = obj.strSellName;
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
		strShipZip = obj.strShipZip;
		strShippingInstructions = obj.strShippingInstructions;
		strSpecRegistration = obj.strSpecRegistration;
		strSpecialization = obj.strSpecialization;
		strStamp = obj.strStamp;
		strTaxExemptionNumber = obj.strTaxExemptionNumber;
		strVerticalMarket = obj.strVerticalMarket;
		strAccountID = obj.strAccountID;
		nProjectID = obj.nProjectID;
		strPackageName = obj.strPackageName;
		strActive = obj.strActive;
		strExternalProjectNubmer = obj.strExternalProjectNubmer;
		strDistributorID2 = obj.strDistributorID2;
		strResposibleUserID = obj.strResposibleUserID;
		nProjectRank = obj.nProjectRank;
	}

	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the SQL text is built or anything is bound, so any field changes
		// the hook makes are what get written.
		preInsert(conn);
		// The column list is written out here instead of being taken from getSelectListS, but in
		// the same order, so each DB_COL constant is both the column's place in the list and its
		// parameter index. The VALUES clause has one placeholder per listed column.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,QUOTEID,QUOTENUMBER,MANUFACTURERID,DISTRIBUTORID,STATUS,CREATEUSER,CREATEDATE,UPDATEUSER,UPDATEDATE,ATTCONTACTDBID,ATTCONTACTID,ALTCO,ALTCITY,ALTCOUNTRY,ALTCOUNTY,ALTLINE1,ALTLINE2,ALTNAME,ALTSTATE,ALTWHENTOUSE,ALTZIP,AUTOSPLITCALC,BSID,BIDBOARD,BIDDATE,BIDNAME,BILLCITY,BILLLINE1,BILLLINE2,BILLNAME,BILLSTATE,BILLZIP,CSRUSERID,CONTRACTORPO,CREATETERRITORYID,DATAVERSION,DONOTSHIPBEFORE,EXPIRATIONDATE,FILEDAT,FILEDON,FREIGHTACCOUNT,FREIGHTTYPE,INTERNALNOTES,LEVEL1NAME,LEVEL2NAME,LEVEL3NAME,LOCATION,LOCATIONSTATE,LOCKEDBY,LOSTTO,LOTPRICEORDER,NEXTLINEUID,PONOTES,PARENTDBID,PARENTID,PARENTSUBID,PARENTTYPE,PROJECT,QUOTELOCKED,QUOTENOTES,QUOTETYPE,QUOTEYEAR,QUOTERUSERID,RADATE,REMARKS,REQUIREDONSITE,SELLNAME,SHIPCO,SHIPCALLAHEAD,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPMARK,SHIPNAME,SHIPSTATE,SHIPZIP,SHIPPINGINSTRUCTIONS,SPECREGISTRATION,SPECIALIZATION,STAMP,TAXEXEMPTIONNUMBER,VERTICALMARKET,ACCOUNTID,PROJECTID,PACKAGENAME,ACTIVE,EXTERNALPROJECTNUBMER,DISTRIBUTORID2,RESPOSIBLEUSERID,PROJECTRANK") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameters are bound by DB_COL number rather than by counting, so the order of these
			// lines does not matter; what matters is that each constant equals its column's place
			// in the list above. A null text field is passed to setString as it is.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_QuoteID, nQuoteID);
			stmt.setString(DB_COL_QuoteNumber, strQuoteNumber);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_CreateUser, strCreateUser);
			// A null date is bound as NULL; otherwise a new Timestamp is built from getTime(), so
			// a plain java.util.Date keeps its millisecond value.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUser, strUpdateUser);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_ATTContactDBID, strATTContactDBID);
			stmt.setInt(DB_COL_ATTContactID, nATTContactID);
			stmt.setString(DB_COL_AltCO, strAltCO);
			stmt.setString(DB_COL_AltCity, strAltCity);
			stmt.setString(DB_COL_AltCountry, strAltCountry);
			stmt.setString(DB_COL_AltCounty, strAltCounty);
			stmt.setString(DB_COL_AltLine1, strAltLine1);
			stmt.setString(DB_COL_AltLine2, strAltLine2);
			stmt.setString(DB_COL_AltName, strAltName);
			stmt.setString(DB_COL_AltState, strAltState);
			stmt.setString(DB_COL_AltWhenToUse, strAltWhenToUse);
			stmt.setString(DB_COL_AltZip, strAltZip);
			stmt.setString(DB_COL_AutoSplitCalc, strAutoSplitCalc);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_BidBoard, strBidBoard);
			stmt.setTimestamp(DB_COL_BidDate, dateBidDate == null ? null : new Timestamp(dateBidDate.getTime()));
			stmt.setString(DB_COL_BidName, strBidName);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_CSRUserID, strCSRUserID);
			stmt.setString(DB_COL_ContractorPO, strContractorPO);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			stmt.setTimestamp(DB_COL_DoNotShipBefore, dateDoNotShipBefore == null ? null : new Timestamp(dateDoNotShipBefore.getTime()));
			stmt.setTimestamp(DB_COL_ExpirationDate, dateExpirationDate == null ? null : new Timestamp(dateExpirationDate.getTime()));
			stmt.setString(DB_COL_FiledAt, strFiledAt);
			stmt.setTimestamp(DB_COL_FiledOn, dateFiledOn == null ? null : new Timestamp(dateFiledOn.getTime()));
			stmt.setString(DB_COL_FreightAccount, strFreightAccount);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setString(DB_COL_Level1Name, strLevel1Name);
			stmt.setString(DB_COL_Level2Name, strLevel2Name);
			stmt.setString(DB_COL_Level3Name, strLevel3Name);
			stmt.setString(DB_COL_Location, strLocation);
			stmt.setString(DB_COL_LocationState, strLocationState);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.setString(DB_COL_LostTo, strLostTo);
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setString(DB_COL_PONotes, strPONotes);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentSubID, nParentSubID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_QuoteLocked, strQuoteLocked);
			stmt.setString(DB_COL_QuoteNotes, strQuoteNotes);
			stmt.setString(DB_COL_QuoteType, strQuoteType);
			stmt.setString(DB_COL_QuoteYear, strQuoteYear);
			stmt.setString(DB_COL_QuoterUserID, strQuoterUserID);
			stmt.setTimestamp(DB_COL_RADate, dateRADate == null ? null : new Timestamp(dateRADate.getTime()));
			stmt.setString(DB_COL_Remarks, strRemarks);
			stmt.setTimestamp(DB_COL_RequiredOnSite, dateRequiredOnSite == null ? null : new Timestamp(dateRequiredOnSite.getTime()));
			stmt.setString(DB_COL_SellName, strSellName);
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
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShippingInstructions, strShippingInstructions);
			stmt.setString(DB_COL_SpecRegistration, strSpecRegistration);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_Stamp, strStamp);
			stmt.setString(DB_COL_TaxExemptionNumber, strTaxExemptionNumber);
			stmt.setString(DB_COL_VerticalMarket, strVerticalMarket);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setInt(DB_COL_ProjectID, nProjectID);
			stmt.setString(DB_COL_PackageName, strPackageName);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_ExternalProjectNubmer, strExternalProjectNubmer);
			stmt.setString(DB_COL_DistributorID2, strDistributorID2);
			stmt.setString(DB_COL_ResposibleUserID, strResposibleUserID);
			// ProjectRank, parameter 93, is the last bind. A placeholder left unbound makes JDBC
			// fail the statement at execute.
			stmt.setInt(DB_COL_ProjectRank, nProjectRank);
			// If execute throws, try-with-resources closes the statement and the exception leaves
			// the method before the key copies, the flags or postInsert are touched, so the object
			// keeps its earlier state.
			stmt.execute();
		}
		// The key copies are taken only after the row exists.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
		// Both flags drop only after a successful insert, so postInsert sees the object as stored
		// and clean.
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the text is built and the fields are bound, so field changes it
		// makes are written.
		preUpdate(conn);
		// SET covers every column, the key columns too, whether or not each one changed. The WHERE
		// text from getWhereFilter carries its values inline, so the only placeholders are the 93
		// in SET, numbered in DB_COL order.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,QUOTEID=?,QUOTENUMBER=?,MANUFACTURERID=?,DISTRIBUTORID=?,STATUS=?,CREATEUSER=?,CREATEDATE=?,UPDATEUSER=?,UPDATEDATE=?,ATTCONTACTDBID=?,ATTCONTACTID=?,ALTCO=?,ALTCITY=?,ALTCOUNTRY=?,ALTCOUNTY=?,ALTLINE1=?,ALTLINE2=?,ALTNAME=?,ALTSTATE=?,ALTWHENTOUSE=?,ALTZIP=?,AUTOSPLITCALC=?,BSID=?,BIDBOARD=?,BIDDATE=?,BIDNAME=?,BILLCITY=?,BILLLINE1=?,BILLLINE2=?,BILLNAME=?,BILLSTATE=?,BILLZIP=?,CSRUSERID=?,CONTRACTORPO=?,CREATETERRITORYID=?,DATAVERSION=?,DONOTSHIPBEFORE=?,EXPIRATIONDATE=?,FILEDAT=?,FILEDON=?,FREIGHTACCOUNT=?,FREIGHTTYPE=?,INTERNALNOTES=?,LEVEL1NAME=?,LEVEL2NAME=?,LEVEL3NAME=?,LOCATION=?,LOCATIONSTATE=?,LOCKEDBY=?,LOSTTO=?,LOTPRICEORDER=?,NEXTLINEUID=?,PONOTES=?,PARENTDBID=?,PARENTID=?,PARENTSUBID=?,PARENTTYPE=?,PROJECT=?,QUOTELOCKED=?,QUOTENOTES=?,QUOTETYPE=?,QUOTEYEAR=?,QUOTERUSERID=?,RADATE=?,REMARKS=?,REQUIREDONSITE=?,SELLNAME=?,SHIPCO=?,SHIPCALLAHEAD=?,SHIPCITY=?,SHIPCOUNTRY=?,SHIPCOUNTY=?,SHIPLINE1=?,SHIPLINE2=?,SHIPMARK=?,SHIPNAME=?,SHIPSTATE=?,SHIPZIP=?,SHIPPINGINSTRUCTIONS=?,SPECREGISTRATION=?,SPECIALIZATION=?,STAMP=?,TAXEXEMPTIONNUMBER=?,VERTICALMARKET=?,ACCOUNTID=?,PROJECTID=?,PACKAGENAME=?,ACTIVE=?,EXTERNALPROJECTNUBMER=?,DISTRIBUTORID2=?,RESPOSIBLEUSERID=?,PROJECTRANK=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Binding mirrors insert line for line. DBID and QuoteID are set from the current
			// fields while the WHERE uses the key copies, which is what lets a changed key be
			// written onto the stored row.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_QuoteID, nQuoteID);
			stmt.setString(DB_COL_QuoteNumber, strQuoteNumber);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setString(DB_COL_CreateUser, strCreateUser);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUser, strUpdateUser);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_ATTContactDBID, strATTContactDBID);
			stmt.setInt(DB_COL_ATTContactID, nATTContactID);
			stmt.setString(DB_COL_AltCO, strAltCO);
			stmt.setString(DB_COL_AltCity, strAltCity);
			stmt.setString(DB_COL_AltCountry, strAltCountry);
			stmt.setString(DB_COL_AltCounty, strAltCounty);
			stmt.setString(DB_COL_AltLine1, strAltLine1);
			stmt.setString(DB_COL_AltLine2, strAltLine2);
			stmt.setString(DB_COL_AltName, strAltName);
			stmt.setString(DB_COL_AltState, strAltState);
			stmt.setString(DB_COL_AltWhenToUse, strAltWhenToUse);
			stmt.setString(DB_COL_AltZip, strAltZip);
			stmt.setString(DB_COL_AutoSplitCalc, strAutoSplitCalc);
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_BidBoard, strBidBoard);
			stmt.setTimestamp(DB_COL_BidDate, dateBidDate == null ? null : new Timestamp(dateBidDate.getTime()));
			stmt.setString(DB_COL_BidName, strBidName);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_CSRUserID, strCSRUserID);
			stmt.setString(DB_COL_ContractorPO, strContractorPO);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setInt(DB_COL_DataVersion, nDataVersion);
			stmt.setTimestamp(DB_COL_DoNotShipBefore, dateDoNotShipBefore == null ? null : new Timestamp(dateDoNotShipBefore.getTime()));
			stmt.setTimestamp(DB_COL_ExpirationDate, dateExpirationDate == null ? null : new Timestamp(dateExpirationDate.getTime()));
			stmt.setString(DB_COL_FiledAt, strFiledAt);
			stmt.setTimestamp(DB_COL_FiledOn, dateFiledOn == null ? null : new Timestamp(dateFiledOn.getTime()));
			stmt.setString(DB_COL_FreightAccount, strFreightAccount);
			stmt.setString(DB_COL_FreightType, strFreightType);
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setString(DB_COL_Level1Name, strLevel1Name);
			stmt.setString(DB_COL_Level2Name, strLevel2Name);
			stmt.setString(DB_COL_Level3Name, strLevel3Name);
			stmt.setString(DB_COL_Location, strLocation);
			stmt.setString(DB_COL_LocationState, strLocationState);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.setString(DB_COL_LostTo, strLostTo);
			stmt.setString(DB_COL_LotPriceOrder, strLotPriceOrder);
			stmt.setInt(DB_COL_NextLineUID, nNextLineUID);
			stmt.setString(DB_COL_PONotes, strPONotes);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentSubID, nParentSubID);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_Project, strProject);
			stmt.setString(DB_COL_QuoteLocked, strQuoteLocked);
			stmt.setString(DB_COL_QuoteNotes, strQuoteNotes);
			stmt.setString(DB_COL_QuoteType, strQuoteType);
			stmt.setString(DB_COL_QuoteYear, strQuoteYear);
			stmt.setString(DB_COL_QuoterUserID, strQuoterUserID);
			stmt.setTimestamp(DB_COL_RADate, dateRADate == null ? null : new Timestamp(dateRADate.getTime()));
			stmt.setString(DB_COL_Remarks, strRemarks);
			stmt.setTimestamp(DB_COL_RequiredOnSite, dateRequiredOnSite == null ? null : new Timestamp(dateRequiredOnSite.getTime()));
			stmt.setString(DB_COL_SellName, strSellName);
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
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShippingInstructions, strShippingInstructions);
			stmt.setString(DB_COL_SpecRegistration, strSpecRegistration);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_Stamp, strStamp);
			stmt.setString(DB_COL_TaxExemptionNumber, strTaxExemptionNumber);
			stmt.setString(DB_COL_VerticalMarket, strVerticalMarket);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setInt(DB_COL_ProjectID, nProjectID);
			stmt.setString(DB_COL_PackageName, strPackageName);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_ExternalProjectNubmer, strExternalProjectNubmer);
			stmt.setString(DB_COL_DistributorID2, strDistributorID2);
			stmt.setString(DB_COL_ResposibleUserID, strResposibleUserID);
			stmt.setInt(DB_COL_ProjectRank, nProjectRank);
			stmt.execute();
			// Cleared inside the try, right after execute, so a failed update leaves bDirty as it
			// was and skips postUpdate.
			bDirty = false;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Built from the key copies, not the current fields. The values go through quote instead
		// of placeholders, so the result is plain SQL text that delete can run on a Statement and
		// update can append after its own parameters. For example, with strKeyDBID "X" and
		// nKeyQuoteID 5, the text is " WHERE DBID = " plus quote(conn, "X") plus " AND QuoteID = "
		// plus quote(conn, 5).
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND QuoteID = " + quote(conn, nKeyQuoteID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		// preDelete runs before the statement is built, and the row removed is the one named by
		// the key copies, not by the current DBID and QuoteID fields.
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		// A plain Statement is enough because getWhereFilter has already put the key values into
		// the text. try-with-resources closes it, and a failure skips both the flag reset and
		// postDelete.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Only the dirty flag is reset; bNew and the key copies stay as they were.
		bDirty = false;
		postDelete(conn);
	}

// ----- get methods

	public String getDBID()
	{
		// Getters return the fields with no conversion, so after a load from SQL NULL a text
		// getter returns null, while after clear it returns an empty string.
		return strDBID;
	}

	public int getQuoteID()
	{
		// Whole-number getters return 0 both for a stored 0 and for a column loaded as NULL.
		return nQuoteID;
	}

	public String getQuoteNumber()
	{
		return strQuoteNumber;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public int getStatus()
	{
		return nStatus;
	}

	public String getCreateUser()
	{
		return strCreateUser;
	}

	public Date getCreateDate()
	{
		// The stored Date object itself is handed out, so changing it in place alters this row
		// without raising bDirty; after a load it is a Timestamp.
		return dateCreateDate;
	}

	public String getUpdateUser()
	{
		return strUpdateUser;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public String getATTContactDBID()
	{
		return strATTContactDBID;
	}

	public int getATTContactID()
	{
		return nATTContactID;
	}

	public String getAltCO()
	{
		return strAltCO;
	}

	public String getAltCity()
	{
		return strAltCity;
	}

	public String getAltCountry()
	{
		return strAltCountry;
	}

	public String getAltCounty()
	{
		return strAltCounty;
	}

	public String getAltLine1()
	{
		return strAltLine1;
	}

	public String getAltLine2()
	{
		return strAltLine2;
	}

	public String getAltName()
	{
		return strAltName;
	}

	public String getAltState()
	{
		return strAltState;
	}

	public String getAltWhenToUse()
	{
		return strAltWhenToUse;
	}

	public String getAltZip()
	{
		return strAltZip;
	}

	public String getAutoSplitCalc()
	{
		return strAutoSplitCalc;
	}

	public String getBSID()
	{
		return strBSID;
	}

	public String getBidBoard()
	{
		return strBidBoard;
	}

	public Date getBidDate()
	{
		return dateBidDate;
	}

	public String getBidName()
	{
		return strBidName;
	}

	public String getBillCity()
	{
		return strBillCity;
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

	public String getCSRUserID()
	{
		return strCSRUserID;
	}

	public String getContractorPO()
	{
		return strContractorPO;
	}

	public String getCreateTerritoryID()
	{
		return strCreateTerritoryID;
	}

	public int getDataVersion()
	{
		return nDataVersion;
	}

	public Date getDoNotShipBefore()
	{
		return dateDoNotShipBefore;
	}

	public Date getExpirationDate()
	{
		return dateExpirationDate;
	}

	public String getFiledAt()
	{
		return strFiledAt;
	}

	public Date getFiledOn()
	{
		return dateFiledOn;
	}

	public String getFreightAccount()
	{
		return strFreightAccount;
	}

	public String getFreightType()
	{
		return strFreightType;
	}

	public String getInternalNotes()
	{
		return strInternalNotes;
	}

	public String getLevel1Name()
	{
		return strLevel1Name;
	}

	public String getLevel2Name()
	{
		return strLevel2Name;
	}

	public String getLevel3Name()
	{
		return strLevel3Name;
	}

	public String getLocation()
	{
		return strLocation;
	}

	public String getLocationState()
	{
		return strLocationState;
	}

	public String getLockedBy()
	{
		return strLockedBy;
	}

	public String getLostTo()
	{
		return strLostTo;
	}

	public String getLotPriceOrder()
	{
		return strLotPriceOrder;
	}

	public int getNextLineUID()
	{
		return nNextLineUID;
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

	public int getParentSubID()
	{
		return nParentSubID;
	}

	public int getParentType()
	{
		return nParentType;
	}

	public String getProject()
	{
		return strProject;
	}

	public String getQuoteLocked()
	{
		return strQuoteLocked;
	}

	public String getQuoteNotes()
	{
		return strQuoteNotes;
	}

	public String getQuoteType()
	{
		return strQuoteType;
	}

	public String getQuoteYear()
	{
		return strQuoteYear;
	}

	public String getQuoterUserID()
	{
		return strQuoterUserID;
	}

	public Date getRADate()
	{
		return dateRADate;
	}

	public String getRemarks()
	{
		return strRemarks;
	}

	public Date getRequiredOnSite()
	{
		return dateRequiredOnSite;
	}

	public String getSellName()
	{
		return strSellName;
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

	public String getShipZip()
	{
		return strShipZip;
	}

	public String getShippingInstructions()
	{
		return strShippingInstructions;
	}

	public String getSpecRegistration()
	{
		return strSpecRegistration;
	}

	public String getSpecialization()
	{
		return strSpecialization;
	}

	public String getStamp()
	{
		return strStamp;
	}

	public String getTaxExemptionNumber()
	{
		return strTaxExemptionNumber;
	}

	public String getVerticalMarket()
	{
		return strVerticalMarket;
	}

	public String getAccountID()
	{
		return strAccountID;
	}

	public int getProjectID()
	{
		return nProjectID;
	}

	public String getPackageName()
	{
		return strPackageName;
	}

	public String getActive()
	{
		return strActive;
	}

	public String getExternalProjectNubmer()
	{
		return strExternalProjectNubmer;
	}

	public String getDistributorID2()
	{
		return strDistributorID2;
	}

	public String getResposibleUserID()
	{
		return strResposibleUserID;
	}

	public int getProjectRank()
	{
		return nProjectRank;
	}

// ----- set methods

	public void setDBID(String strDBID)
	{
		// The write happens only when isChange reports a difference, and then goes through
		// testLenAndSet with the same limit getFieldLength gives, 32 here. bDirty rises only in
		// that branch, so setting the same value twice leaves a clean row clean. As a key setter,
		// this changes only the current value; strKeyDBID still names the stored row, so the next
		// update moves that row to the new value.
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setQuoteID(int nQuoteID)
	{
		// Whole numbers are compared with != directly; for example setQuoteID(7) on a field
		// already holding 7 changes nothing and leaves bDirty false.
		if (this.nQuoteID != nQuoteID)
		{
			this.nQuoteID = nQuoteID;
			bDirty = true;
		}
	}

	public void setQuoteNumber(String strQuoteNumber)
	{
		if (isChange(this.strQuoteNumber, strQuoteNumber))
		{
			this.strQuoteNumber = testLenAndSet(strQuoteNumber, 32);
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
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

	public void setStatus(int nStatus)
	{
		if (this.nStatus != nStatus)
		{
			this.nStatus = nStatus;
			bDirty = true;
		}
	}

	public void setCreateUser(String strCreateUser)
	{
		if (isChange(this.strCreateUser, strCreateUser))
		{
			this.strCreateUser = testLenAndSet(strCreateUser, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate)
	{
		// Date setters store the reference they are given, with no copy and no length test;
		// isChange decides whether two Dates count as different.
		if (isChange(this.dateCreateDate, dateCreateDate))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUser(String strUpdateUser)
	{
		if (isChange(this.strUpdateUser, strUpdateUser))
		{
			this.strUpdateUser = testLenAndSet(strUpdateUser, 32);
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

	public void setATTContactDBID(String strATTContactDBID)
	{
		if (isChange(this.strATTContactDBID, strATTContactDBID))
		{
			this.strATTContactDBID = testLenAndSet(strATTContactDBID, 32);
			bDirty = true;
		}
	}

	public void setATTContactID(int nATTContactID)
	{
		if (this.nATTContactID != nATTContactID)
		{
			this.nATTContactID = nATTContactID;
			bDirty = true;
		}
	}

	public void setAltCO(String strAltCO)
	{
		if (isChange(this.strAltCO, strAltCO))
		{
			this.strAltCO = testLenAndSet(strAltCO, 255);
			bDirty = true;
		}
	}

	public void setAltCity(String strAltCity)
	{
		if (isChange(this.strAltCity, strAltCity))
		{
			this.strAltCity = testLenAndSet(strAltCity, 64);
			bDirty = true;
		}
	}

	public void setAltCountry(String strAltCountry)
	{
		if (isChange(this.strAltCountry, strAltCountry))
		{
			this.strAltCountry = testLenAndSet(strAltCountry, 64);
			bDirty = true;
		}
	}

	public void setAltCounty(String strAltCounty)
	{
		if (isChange(this.strAltCounty, strAltCounty))
		{
			this.strAltCounty = testLenAndSet(strAltCounty, 64);
			bDirty = true;
		}
	}

	public void setAltLine1(String strAltLine1)
	{
		if (isChange(this.strAltLine1, strAltLine1))
		{
			this.strAltLine1 = testLenAndSet(strAltLine1, 255);
			bDirty = true;
		}
	}

	public void setAltLine2(String strAltLine2)
	{
		if (isChange(this.strAltLine2, strAltLine2))
		{
			this.strAltLine2 = testLenAndSet(strAltLine2, 255);
			bDirty = true;
		}
	}

	public void setAltName(String strAltName)
	{
		if (isChange(this.strAltName, strAltName))
		{
			this.strAltName = testLenAndSet(strAltName, 255);
			bDirty = true;
		}
	}

	public void setAltState(String strAltState)
	{
		if (isChange(this.strAltState, strAltState))
		{
			// Limit 2 is shared with BillState, LocationState and ShipState and matches
			// getFieldLength; testLenAndSet decides what happens to longer text.
			this.strAltState = testLenAndSet(strAltState, 2);
			bDirty = true;
		}
	}

	public void setAltWhenToUse(String strAltWhenToUse)
	{
		if (isChange(this.strAltWhenToUse, strAltWhenToUse))
		{
			this.strAltWhenToUse = testLenAndSet(strAltWhenToUse, 255);
			bDirty = true;
		}
	}

	public void setAltZip(String strAltZip)
	{
		if (isChange(this.strAltZip, strAltZip))
		{
			// 10 is the limit for all three zip columns, AltZip, BillZip and ShipZip.
			this.strAltZip = testLenAndSet(strAltZip, 10);
			bDirty = true;
		}
	}

	public void setAutoSplitCalc(String strAutoSplitCalc)
	{
		if (isChange(this.strAutoSplitCalc, strAutoSplitCalc))
		{
			// A limit of 1 is shared by AutoSplitCalc, BidBoard, LotPriceOrder, QuoteLocked,
			// SpecRegistration and Active, the same six getFieldLength lists with 1.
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

	public void setBidBoard(String strBidBoard)
	{
		if (isChange(this.strBidBoard, strBidBoard))
		{
			this.strBidBoard = testLenAndSet(strBidBoard, 1);
			bDirty = true;
		}
	}

	public void setBidDate(Date dateBidDate)
	{
		if (isChange(this.dateBidDate, dateBidDate))
		{
			this.dateBidDate = dateBidDate;
			bDirty = true;
		}
	}

	public void setBidName(String strBidName)
	{
		if (isChange(this.strBidName, strBidName))
		{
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

	public void setCSRUserID(String strCSRUserID)
	{
		if (isChange(this.strCSRUserID, strCSRUserID))
		{
			this.strCSRUserID = testLenAndSet(strCSRUserID, 32);
			bDirty = true;
		}
	}

	public void setContractorPO(String strContractorPO)
	{
		if (isChange(this.strContractorPO, strContractorPO))
		{
			this.strContractorPO = testLenAndSet(strContractorPO, 255);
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

	public void setDataVersion(int nDataVersion)
	{
		if (this.nDataVersion != nDataVersion)
		{
			this.nDataVersion = nDataVersion;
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

	public void setExpirationDate(Date dateExpirationDate)
	{
		if (isChange(this.dateExpirationDate, dateExpirationDate))
		{
			this.dateExpirationDate = dateExpirationDate;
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

	public void setFreightAccount(String strFreightAccount)
	{
		if (isChange(this.strFreightAccount, strFreightAccount))
		{
			this.strFreightAccount = testLenAndSet(strFreightAccount, 32);
			bDirty = true;
		}
	}

	public void setFreightType(String strFreightType)
	{
		if (isChange(this.strFreightType, strFreightType))
		{
			this.strFreightType = testLenAndSet(strFreightType, 32);
			bDirty = true;
		}
	}

	public void setInternalNotes(String strInternalNotes)
	{
		if (isChange(this.strInternalNotes, strInternalNotes))
		{
			// -1 matches getFieldLength, which lists no limit for InternalNotes; PONotes,
			// QuoteNotes, Remarks and ShippingInstructions pass -1 the same way.
			this.strInternalNotes = testLenAndSet(strInternalNotes, -1);
			bDirty = true;
		}
	}

	public void setLevel1Name(String strLevel1Name)
	{
		if (isChange(this.strLevel1Name, strLevel1Name))
		{
			this.strLevel1Name = testLenAndSet(strLevel1Name, 255);
			bDirty = true;
		}
	}

	public void setLevel2Name(String strLevel2Name)
	{
		if (isChange(this.strLevel2Name, strLevel2Name))
		{
			this.strLevel2Name = testLenAndSet(strLevel2Name, 255);
			bDirty = true;
		}
	}

	public void setLevel3Name(String strLevel3Name)
	{
		if (isChange(this.strLevel3Name, strLevel3Name))
		{
			this.strLevel3Name = testLenAndSet(strLevel3Name, 255);
			bDirty = true;
		}
	}

	public void setLocation(String strLocation)
	{
		if (isChange(this.strLocation, strLocation))
		{
			this.strLocation = testLenAndSet(strLocation, 255);
			bDirty = true;
		}
	}

	public void setLocationState(String strLocationState)
	{
		if (isChange(this.strLocationState, strLocationState))
		{
			this.strLocationState = testLenAndSet(strLocationState, 2);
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

	public void setLostTo(String strLostTo)
	{
		if (isChange(this.strLostTo, strLostTo))
		{
			this.strLostTo = testLenAndSet(strLostTo, 255);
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

	public void setNextLineUID(int nNextLineUID)
	{
		if (this.nNextLineUID != nNextLineUID)
		{
			this.nNextLineUID = nNextLineUID;
			bDirty = true;
		}
	}

	public void setPONotes(String strPONotes)
	{
		if (isChange(this.strPONotes, strPONotes))
		{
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

	public void setParentSubID(int nParentSubID)
	{
		if (this.nParentSubID != nParentSubID)
		{
			this.nParentSubID = nParentSubID;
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
			this.strProject = testLenAndSet(strProject, 255);
			bDirty = true;
		}
	}

	public void setQuoteLocked(String strQuoteLocked)
	{
		if (isChange(this.strQuoteLocked, strQuoteLocked))
		{
			this.strQuoteLocked = testLenAndSet(strQuoteLocked, 1);
			bDirty = true;
		}
	}

	public void setQuoteNotes(String strQuoteNotes)
	{
		if (isChange(this.strQuoteNotes, strQuoteNotes))
		{
			this.strQuoteNotes = testLenAndSet(strQuoteNotes, -1);
			bDirty = true;
		}
	}

	public void setQuoteType(String strQuoteType)
	{
		if (isChange(this.strQuoteType, strQuoteType))
		{
			this.strQuoteType = testLenAndSet(strQuoteType, 32);
			bDirty = true;
		}
	}

	public void setQuoteYear(String strQuoteYear)
	{
		if (isChange(this.strQuoteYear, strQuoteYear))
		{
			this.strQuoteYear = testLenAndSet(strQuoteYear, 255);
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

	public void setRADate(Date dateRADate)
	{
		if (isChange(this.dateRADate, dateRADate))
		{
			this.dateRADate = dateRADate;
			bDirty = true;
		}
	}

	public void setRemarks(String strRemarks)
	{
		if (isChange(this.strRemarks, strRemarks))
		{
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

	public void setSellName(String strSellName)
	{
		if (isChange(this.strSellName, strSellName))
		{
			this.strSellName = testLenAndSet(strSellName, 255);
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
			this.strShipCity = testLenAndSet(strShipCity, 64);
			bDirty = true;
		}
	}

	public void setShipCountry(String strShipCountry)
	{
		if (isChange(this.strShipCountry, strShipCountry))
		{
			// ShipCountry's limit is 3 while AltCountry's is 64, so a value that fits AltCountry
			// may not fit here; both match getFieldLength.
			this.strShipCountry = testLenAndSet(strShipCountry, 3);
			bDirty = true;
		}
	}

	public void setShipCounty(String strShipCounty)
	{
		if (isChange(this.strShipCounty, strShipCounty))
		{
			// ShipCounty is limited to 32, half of AltCounty's 64, and getFieldLength reports the
			// same 32.
			this.strShipCounty = testLenAndSet(strShipCounty, 32);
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

	public void setShipZip(String strShipZip)
	{
		if (isChange(this.strShipZip, strShipZip))
		{
			this.strShipZip = testLenAndSet(strShipZip, 10);
			bDirty = true;
		}
	}

	public void setShippingInstructions(String strShippingInstructions)
	{
		if (isChange(this.strShippingInstructions, strShippingInstructions))
		{
			this.strShippingInstructions = testLenAndSet(strShippingInstructions, -1);
			bDirty = true;
		}
	}

	public void setSpecRegistration(String strSpecRegistration)
	{
		if (isChange(this.strSpecRegistration, strSpecRegistration))
		{
			this.strSpecRegistration = testLenAndSet(strSpecRegistration, 1);
			bDirty = true;
		}
	}

	public void setSpecialization(String strSpecialization)
	{
		if (isChange(this.strSpecialization, strSpecialization))
		{
			this.strSpecialization = testLenAndSet(strSpecialization, 64);
			bDirty = true;
		}
	}

	public void setStamp(String strStamp)
	{
		if (isChange(this.strStamp, strStamp))
		{
			this.strStamp = testLenAndSet(strStamp, 32);
			bDirty = true;
		}
	}

	public void setTaxExemptionNumber(String strTaxExemptionNumber)
	{
		if (isChange(this.strTaxExemptionNumber, strTaxExemptionNumber))
		{
			this.strTaxExemptionNumber = testLenAndSet(strTaxExemptionNumber, 32);
			bDirty = true;
		}
	}

	public void setVerticalMarket(String strVerticalMarket)
	{
		if (isChange(this.strVerticalMarket, strVerticalMarket))
		{
			this.strVerticalMarket = testLenAndSet(strVerticalMarket, 255);
			bDirty = true;
		}
	}

	public void setAccountID(String strAccountID)
	{
		if (isChange(this.strAccountID, strAccountID))
		{
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}

	public void setProjectID(int nProjectID)
	{
		if (this.nProjectID != nProjectID)
		{
			this.nProjectID = nProjectID;
			bDirty = true;
		}
	}

	public void setPackageName(String strPackageName)
	{
		if (isChange(this.strPackageName, strPackageName))
		{
			this.strPackageName = testLenAndSet(strPackageName, 255);
			bDirty = true;
		}
	}

	public void setActive(String strActive)
	{
		if (isChange(this.strActive, strActive))
		{
			this.strActive = testLenAndSet(strActive, 1);
			bDirty = true;
		}
	}

	public void setExternalProjectNubmer(String strExternalProjectNubmer)
	{
		if (isChange(this.strExternalProjectNubmer, strExternalProjectNubmer))
		{
			this.strExternalProjectNubmer = testLenAndSet(strExternalProjectNubmer, 32);
			bDirty = true;
		}
	}

	public void setDistributorID2(String strDistributorID2)
	{
		if (isChange(this.strDistributorID2, strDistributorID2))
		{
			this.strDistributorID2 = testLenAndSet(strDistributorID2, 32);
			bDirty = true;
		}
	}

	public void setResposibleUserID(String strResposibleUserID)
	{
		if (isChange(this.strResposibleUserID, strResposibleUserID))
		{
			this.strResposibleUserID = testLenAndSet(strResposibleUserID, 32);
			bDirty = true;
		}
	}

	public void setProjectRank(int nProjectRank)
	{
		if (this.nProjectRank != nProjectRank)
		{
			// Last of the setters. A column added after ProjectRank needs a setter like these as
			// well as branches in setByName, set(int, String), get(String), get(int), clear,
			// set(ResultSet), copyAll and both SQL lists.
			this.nProjectRank = nProjectRank;
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed on success: closeOnCompletion ties it to the returned
		// ResultSet, so the caller must close that ResultSet to release both.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// There is no WHERE clause, so every row of the table comes back, with columns in
		// getSelectListS order so that each row can go to set(ResultSet) or the ResultSet
		// constructor.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// The Statement is closed here only when the query fails, because no ResultSet exists
			// that could close it; the original exception is then rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null text key drops its condition; whole-number keys are always filtered. The values are
	 * parameters. The Statement is left open because it backs the returned ResultSet, and closes with it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nQuoteID) throws SQLException
	{
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so the
		// clauses join correctly whichever are present. For example, strDBID "A" with nQuoteID 7
		// gives "... WHERE  DBID = ? AND  QuoteID = ?" with parameters "A" and 7, while a null
		// strDBID gives "... WHERE  QuoteID = ?" with 7 alone.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		java.util.ArrayList<Object> params = new java.util.ArrayList<Object>();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = ?";
			params.add(strDBID);
			strWhere = " AND ";
		}
		// Because this condition is added unconditionally, a QuoteID of 0 matches only rows stored
		// with 0, including rows loaded as NULL elsewhere that were written back as 0.
		strQuery += strWhere + " QuoteID = ?";
		// nQuoteID is autoboxed to an Integer here, and setObject below binds it as that type.
		params.add(nQuoteID);
		strWhere = " AND ";
		// closeOnCompletion is set before binding, so once the caller closes the returned
		// ResultSet, the PreparedStatement closes with it.
		PreparedStatement stmt = conn.prepareStatement(strQuery);
		stmt.closeOnCompletion();
		// Parameters are bound at index n + 1 in the order they were added, which is the order
		// their placeholders were appended to the query.
		for (int n = 0; n < params.size(); n++)
			stmt.setObject(n + 1, params.get(n));
		try
		{
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, a failed query closes the Statement here before the exception is
			// rethrown, since no ResultSet exists to close it.
			stmt.close();
			throw e;
		}
	}
}
