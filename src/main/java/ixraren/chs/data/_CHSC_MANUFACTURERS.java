/*
 * Maps one CHSC_MANUFACTURERS row onto typed fields and moves it to and from the database over
 * JDBC. A row comes in through set(ResultSet), usually fed by getAllRowsR or getMatchingRowsR, or
 * starts blank through clear. Callers then change values through the typed setters or the
 * text-based setByName and set(int, String), and these mark the object dirty only when a value
 * really changes. insert, update and delete write the row back, wrapping their SQL in pre and post
 * hooks that this class inherits rather than declares. The DB_COL numbers are the result-set
 * positions, the select-list order and the statement parameter indices all at once, so the column
 * lists in getSelectListS, insert and update must keep one order. Update and delete find the
 * stored row through strKeyManufacturerID, not through the current key.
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
 * Row object for CHSC_MANUFACTURERS, a manufacturer (company, addresses, terms, commission
 * defaults; LOGO holds the logo image bytes). The key is ManufacturerID; the strKeyManufacturerID
 * copies keep the key the row was last loaded, inserted or updated with, so update and delete still reach the
 * stored row after a key setter changes the current value.
 */
public abstract class _CHSC_MANUFACTURERS extends DBObject
{

	// Column positions, in getSelectListS order.

	public static final int DB_COL_ManufacturerID = 1;
	/**
	 * The same numbers are the JDBC parameter indices in insert and update, because both
	 * statements list the columns in this order. For example, DB_COL_ManufacturerID = 1 binds the
	 * first ? in both statements and is also the first column that set(ResultSet) reads.
	 */
	public static final int DB_COL_ManufacturerName = 2;
	public static final int DB_COL_ResaleOnly = 3;
	public static final int DB_COL_Specialization = 4;
	/**
	 * set(ResultSet) reads the logo with the literal position 5 rather than this constant. If the
	 * columns are renumbered, that call has to change as well.
	 */
	public static final int DB_COL_Logo = 5;
	public static final int DB_COL_CreateUserID = 6;
	public static final int DB_COL_CreateDate = 7;
	public static final int DB_COL_UpdateUserID = 8;
	public static final int DB_COL_UpdateDate = 9;
	public static final int DB_COL_AccountRequired = 10;
	public static final int DB_COL_AccountingContactDBID = 11;
	public static final int DB_COL_AccountingContactID = 12;
	public static final int DB_COL_Active = 13;
	public static final int DB_COL_AgencyHoldsOnly = 14;
	public static final int DB_COL_AgentNumber = 15;
	public static final int DB_COL_AllowanceAmount = 16;
	public static final int DB_COL_AllowanceType = 17;
	public static final int DB_COL_AllowanceWeight = 18;
	public static final int DB_COL_BuySellAccountNumber = 19;
	public static final int DB_COL_BuySellOk = 20;
	public static final int DB_COL_CSRContactDBID = 21;
	public static final int DB_COL_CSRContactID = 22;
	public static final int DB_COL_CombineBrands = 23;
	public static final int DB_COL_Currency = 24;
	public static final int DB_COL_CustomerCopyTerms = 25;
	public static final int DB_COL_CustomerPORequired = 26;
	public static final int DB_COL_CutSheetArchive = 27;
	public static final int DB_COL_CutSheetWarning = 28;
	public static final int DB_COL_DefaultContactDBID = 29;
	public static final int DB_COL_DefaultContactID = 30;
	public static final int DB_COL_DisplayID = 31;
	public static final int DB_COL_DontShowEarnings = 32;
	public static final int DB_COL_EngServices = 33;
	public static final int DB_COL_FormCode = 34;
	public static final int DB_COL_FreightClass = 35;
	public static final int DB_COL_GiveBackCommission = 36;
	public static final int DB_COL_IngenID = 37;
	public static final int DB_COL_InternalNotes = 38;
	public static final int DB_COL_InvoiceAgeTrigger = 39;
	public static final int DB_COL_InvoiceCommTrig = 40;
	public static final int DB_COL_InvoiceCommTrigPD = 41;
	public static final int DB_COL_MFGInstructions = 42;
	public static final int DB_COL_MailCity = 43;
	public static final int DB_COL_MailCountry = 44;
	public static final int DB_COL_MailCounty = 45;
	public static final int DB_COL_MailLine1 = 46;
	public static final int DB_COL_MailLine2 = 47;
	public static final int DB_COL_MailState = 48;
	public static final int DB_COL_MailZip = 49;
	public static final int DB_COL_MinAmount = 50;
	public static final int DB_COL_MinWeight = 51;
	public static final int DB_COL_NonShipping = 52;
	public static final int DB_COL_OrderEntryNotes = 53;
	public static final int DB_COL_OverageSplit = 54;
	public static final int DB_COL_POCommTrig = 55;
	public static final int DB_COL_POCommTrigPD = 56;
	public static final int DB_COL_ParentCompany = 57;
	public static final int DB_COL_PriceSheetTerms = 58;
	public static final int DB_COL_ProductType = 59;
	public static final int DB_COL_QuotedTerms = 60;
	public static final int DB_COL_QuoterContactDBID = 61;
	public static final int DB_COL_QuoterContactID = 62;
	public static final int DB_COL_RMACity = 63;
	public static final int DB_COL_RMACountry = 64;
	public static final int DB_COL_RMALine1 = 65;
	public static final int DB_COL_RMALine2 = 66;
	public static final int DB_COL_RMAState = 67;
	public static final int DB_COL_RMAZip = 68;
	public static final int DB_COL_RecapChangeOrders = 69;
	public static final int DB_COL_RemitCity = 70;
	public static final int DB_COL_RemitCountry = 71;
	public static final int DB_COL_RemitLine1 = 72;
	public static final int DB_COL_RemitLine2 = 73;
	public static final int DB_COL_RemitState = 74;
	public static final int DB_COL_RemitZip = 75;
	public static final int DB_COL_RollupTypes = 76;
	public static final int DB_COL_SendRawData = 77;
	public static final int DB_COL_ShipCity = 78;
	public static final int DB_COL_ShipCountry = 79;
	public static final int DB_COL_ShipCounty = 80;
	public static final int DB_COL_ShipLine1 = 81;
	public static final int DB_COL_ShipLine2 = 82;
	public static final int DB_COL_ShipState = 83;
	public static final int DB_COL_ShipZip = 84;
	public static final int DB_COL_SpecializationModule = 85;
	public static final int DB_COL_StdCommission = 86;
	public static final int DB_COL_StdLanding = 87;
	public static final int DB_COL_StockedAtAgency = 88;
	public static final int DB_COL_StockedAtAgencyForResell = 89;
	public static final int DB_COL_WebAdvertise = 90;
	public static final int DB_COL_DefaultPartsListDBID = 91;
	/**
	 * This is the highest position, and it equals the number of names in each column list. A new
	 * column would take 93 and must be added in the same place in getSelectListS, insert, update
	 * and set(ResultSet).
	 */
	public static final int DB_COL_DefaultPartsListIDN = 92;

	/**
	 * Only getWhereFilter reads this field. It is assigned from strManufacturerID at the end of
	 * set(ResultSet), insert and update, and nowhere else here. An object built with the
	 * no-argument constructor therefore still holds null here until one of those three runs.
	 */
	protected String strKeyManufacturerID;

	/**
	 * This is the current key value, and setManufacturerID changes only this field. The stored row
	 * is still addressed through strKeyManufacturerID until an update succeeds and copies the new
	 * value across.
	 */
	protected String strManufacturerID;
	protected String strManufacturerName;
	protected String strResaleOnly;
	protected String strSpecialization;
	/**
	 * The array is empty after clear, and after set(ResultSet) it holds whatever getBLOB returned.
	 * setLogo, getLogo and copyAll all pass the array by reference and never copy it.
	 */
	protected byte[] byteLogo;
	protected String strCreateUserID;
	/**
	 * The value is kept as a java.util.Date in memory. insert and update turn it into a
	 * java.sql.Timestamp with the same millisecond value, and a null date is written as SQL NULL.
	 */
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	protected String strAccountRequired;
	protected String strAccountingContactDBID;
	/**
	 * Whole-number columns are plain ints, so an SQL NULL loaded through ResultSet.getInt and a
	 * value never set both read as 0. get and get(int) then return the text "0" for them.
	 */
	protected int nAccountingContactID;
	protected String strActive;
	protected String strAgencyHoldsOnly;
	protected String strAgentNumber;
	/**
	 * A decimal field is null after an SQL NULL is loaded but BigDecimal.ZERO after clear. get
	 * therefore returns null in the first case and "0" in the second.
	 */
	protected BigDecimal bdAllowanceAmount;
	protected String strAllowanceType;
	protected BigDecimal bdAllowanceWeight;
	protected String strBuySellAccountNumber;
	protected String strBuySellOk;
	protected String strCSRContactDBID;
	protected int nCSRContactID;
	protected String strCombineBrands;
	protected String strCurrency;
	protected String strCustomerCopyTerms;
	protected String strCustomerPORequired;
	protected int nCutSheetArchive;
	protected int nCutSheetWarning;
	protected String strDefaultContactDBID;
	protected int nDefaultContactID;
	protected String strDisplayID;
	protected String strDontShowEarnings;
	protected String strEngServices;
	protected int nFormCode;
	protected String strFreightClass;
	protected String strGiveBackCommission;
	protected String strIngenID;
	protected String strInternalNotes;
	protected int nInvoiceAgeTrigger;
	protected BigDecimal bdInvoiceCommTrig;
	protected String strInvoiceCommTrigPD;
	protected String strMFGInstructions;
	protected String strMailCity;
	protected String strMailCountry;
	protected String strMailCounty;
	protected String strMailLine1;
	protected String strMailLine2;
	protected String strMailState;
	protected String strMailZip;
	protected BigDecimal bdMinAmount;
	protected BigDecimal bdMinWeight;
	protected String strNonShipping;
	protected String strOrderEntryNotes;
	protected BigDecimal bdOverageSplit;
	protected BigDecimal bdPOCommTrig;
	protected String strPOCommTrigPD;
	protected String strParentCompany;
	protected String strPriceSheetTerms;
	protected String strProductType;
	protected String strQuotedTerms;
	protected String strQuoterContactDBID;
	protected int nQuoterContactID;
	protected String strRMACity;
	protected String strRMACountry;
	protected String strRMALine1;
	protected String strRMALine2;
	protected String strRMAState;
	protected String strRMAZip;
	protected String strRecapChangeOrders;
	protected String strRemitCity;
	protected String strRemitCountry;
	protected String strRemitLine1;
	protected String strRemitLine2;
	protected String strRemitState;
	protected String strRemitZip;
	protected String strRollupTypes;
	protected String strSendRawData;
	protected String strShipCity;
	protected String strShipCountry;
	protected String strShipCounty;
	protected String strShipLine1;
	protected String strShipLine2;
	protected String strShipState;
	protected String strShipZip;
	protected String strSpecializationModule;
	protected BigDecimal bdStdCommission;
	protected BigDecimal bdStdLanding;
	protected String strStockedAtAgency;
	protected String strStockedAtAgencyForResell;
	protected String strWebAdvertise;
	protected String strDefaultPartsListDBID;
	protected int nDefaultPartsListIDN;

	/**
	 * Fills the object from the current row of res, so the object starts neither new nor dirty and
	 * its key copy is already set. res must already be positioned on a row and must have been
	 * selected with getSelectListS, so that the positions line up.
	 */
	public _CHSC_MANUFACTURERS(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Builds a blank object marked as new. Both calls receive a null connection, and clear passes
	 * that null on to getDBTime for the two date fields.
	 */
	public _CHSC_MANUFACTURERS() throws SQLException
	{
		clear(null);
		// clearKeys runs after clear and only repeats its key reset and its new flag, so swapping
		// the two calls would change nothing visible. Neither call assigns strKeyManufacturerID.
		clearKeys(null);
	}

	/**
	 * Names are matched without regard to case; an unknown name, and the binary column, give null.
	 */
	public String get(String strName)
	{
		// Each name is tested in turn with compareToIgnoreCase, so "manufacturerid" and
		// "MANUFACTURERID" both match. A null strName throws NullPointerException at this first
		// test. The search is a straight scan, so a name near the end costs about ninety
		// comparisons.
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strName.compareToIgnoreCase("ManufacturerName") == 0)
			return strManufacturerName;
		if (strName.compareToIgnoreCase("ResaleOnly") == 0)
			return strResaleOnly;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return strSpecialization;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		// Dates are returned as text through getD2S. setByName turns that text back into a date
		// with getS2D, so a read followed by a write by name keeps the date only while the two
		// conversions agree.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strName.compareToIgnoreCase("AccountRequired") == 0)
			return strAccountRequired;
		if (strName.compareToIgnoreCase("AccountingContactDBID") == 0)
			return strAccountingContactDBID;
		// Int columns are turned into text by string concatenation, so this branch never returns
		// null. A value of 42 gives "42", and an unset value gives "0".
		if (strName.compareToIgnoreCase("AccountingContactID") == 0)
			return "" + nAccountingContactID;
		if (strName.compareToIgnoreCase("Active") == 0)
			return strActive;
		if (strName.compareToIgnoreCase("AgencyHoldsOnly") == 0)
			return strAgencyHoldsOnly;
		if (strName.compareToIgnoreCase("AgentNumber") == 0)
			return strAgentNumber;
		// Decimals are turned into text with BigDecimal.toString, which can use exponent form; for
		// example, new BigDecimal("1E+3") prints as "1E+3". A null field gives null rather than
		// the text "null".
		if (strName.compareToIgnoreCase("AllowanceAmount") == 0)
			return (bdAllowanceAmount == null ? null : bdAllowanceAmount.toString());
		if (strName.compareToIgnoreCase("AllowanceType") == 0)
			return strAllowanceType;
		if (strName.compareToIgnoreCase("AllowanceWeight") == 0)
			return (bdAllowanceWeight == null ? null : bdAllowanceWeight.toString());
		if (strName.compareToIgnoreCase("BuySellAccountNumber") == 0)
			return strBuySellAccountNumber;
		if (strName.compareToIgnoreCase("BuySellOk") == 0)
			return strBuySellOk;
		if (strName.compareToIgnoreCase("CSRContactDBID") == 0)
			return strCSRContactDBID;
		if (strName.compareToIgnoreCase("CSRContactID") == 0)
			return "" + nCSRContactID;
		if (strName.compareToIgnoreCase("CombineBrands") == 0)
			return strCombineBrands;
		if (strName.compareToIgnoreCase("Currency") == 0)
			return strCurrency;
		if (strName.compareToIgnoreCase("CustomerCopyTerms") == 0)
			return strCustomerCopyTerms;
		if (strName.compareToIgnoreCase("CustomerPORequired") == 0)
			return strCustomerPORequired;
		if (strName.compareToIgnoreCase("CutSheetArchive") == 0)
			return "" + nCutSheetArchive;
		if (strName.compareToIgnoreCase("CutSheetWarning") == 0)
			return "" + nCutSheetWarning;
		if (strName.compareToIgnoreCase("DefaultContactDBID") == 0)
			return strDefaultContactDBID;
		if (strName.compareToIgnoreCase("DefaultContactID") == 0)
			return "" + nDefaultContactID;
		if (strName.compareToIgnoreCase("DisplayID") == 0)
			return strDisplayID;
		if (strName.compareToIgnoreCase("DontShowEarnings") == 0)
			return strDontShowEarnings;
		if (strName.compareToIgnoreCase("EngServices") == 0)
			return strEngServices;
		if (strName.compareToIgnoreCase("FormCode") == 0)
			return "" + nFormCode;
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			return strFreightClass;
		if (strName.compareToIgnoreCase("GiveBackCommission") == 0)
			return strGiveBackCommission;
		if (strName.compareToIgnoreCase("IngenID") == 0)
			return strIngenID;
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			return strInternalNotes;
		if (strName.compareToIgnoreCase("InvoiceAgeTrigger") == 0)
			return "" + nInvoiceAgeTrigger;
		if (strName.compareToIgnoreCase("InvoiceCommTrig") == 0)
			return (bdInvoiceCommTrig == null ? null : bdInvoiceCommTrig.toString());
		if (strName.compareToIgnoreCase("InvoiceCommTrigPD") == 0)
			return strInvoiceCommTrigPD;
		if (strName.compareToIgnoreCase("MFGInstructions") == 0)
			return strMFGInstructions;
		if (strName.compareToIgnoreCase("MailCity") == 0)
			return strMailCity;
		if (strName.compareToIgnoreCase("MailCountry") == 0)
			return strMailCountry;
		if (strName.compareToIgnoreCase("MailCounty") == 0)
			return strMailCounty;
		if (strName.compareToIgnoreCase("MailLine1") == 0)
			return strMailLine1;
		if (strName.compareToIgnoreCase("MailLine2") == 0)
			return strMailLine2;
		if (strName.compareToIgnoreCase("MailState") == 0)
			return strMailState;
		if (strName.compareToIgnoreCase("MailZip") == 0)
			return strMailZip;
		if (strName.compareToIgnoreCase("MinAmount") == 0)
			return (bdMinAmount == null ? null : bdMinAmount.toString());
		if (strName.compareToIgnoreCase("MinWeight") == 0)
			return (bdMinWeight == null ? null : bdMinWeight.toString());
		if (strName.compareToIgnoreCase("NonShipping") == 0)
			return strNonShipping;
		if (strName.compareToIgnoreCase("OrderEntryNotes") == 0)
			return strOrderEntryNotes;
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			return (bdOverageSplit == null ? null : bdOverageSplit.toString());
		if (strName.compareToIgnoreCase("POCommTrig") == 0)
			return (bdPOCommTrig == null ? null : bdPOCommTrig.toString());
		if (strName.compareToIgnoreCase("POCommTrigPD") == 0)
			return strPOCommTrigPD;
		if (strName.compareToIgnoreCase("ParentCompany") == 0)
			return strParentCompany;
		if (strName.compareToIgnoreCase("PriceSheetTerms") == 0)
			return strPriceSheetTerms;
		if (strName.compareToIgnoreCase("ProductType") == 0)
			return strProductType;
		if (strName.compareToIgnoreCase("QuotedTerms") == 0)
			return strQuotedTerms;
		if (strName.compareToIgnoreCase("QuoterContactDBID") == 0)
			return strQuoterContactDBID;
		if (strName.compareToIgnoreCase("QuoterContactID") == 0)
			return "" + nQuoterContactID;
		if (strName.compareToIgnoreCase("RMACity") == 0)
			return strRMACity;
		if (strName.compareToIgnoreCase("RMACountry") == 0)
			return strRMACountry;
		if (strName.compareToIgnoreCase("RMALine1") == 0)
			return strRMALine1;
		if (strName.compareToIgnoreCase("RMALine2") == 0)
			return strRMALine2;
		if (strName.compareToIgnoreCase("RMAState") == 0)
			return strRMAState;
		if (strName.compareToIgnoreCase("RMAZip") == 0)
			return strRMAZip;
		if (strName.compareToIgnoreCase("RecapChangeOrders") == 0)
			return strRecapChangeOrders;
		if (strName.compareToIgnoreCase("RemitCity") == 0)
			return strRemitCity;
		if (strName.compareToIgnoreCase("RemitCountry") == 0)
			return strRemitCountry;
		if (strName.compareToIgnoreCase("RemitLine1") == 0)
			return strRemitLine1;
		if (strName.compareToIgnoreCase("RemitLine2") == 0)
			return strRemitLine2;
		if (strName.compareToIgnoreCase("RemitState") == 0)
			return strRemitState;
		if (strName.compareToIgnoreCase("RemitZip") == 0)
			return strRemitZip;
		if (strName.compareToIgnoreCase("RollupTypes") == 0)
			return strRollupTypes;
		if (strName.compareToIgnoreCase("SendRawData") == 0)
			return strSendRawData;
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
		if (strName.compareToIgnoreCase("ShipState") == 0)
			return strShipState;
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return strShipZip;
		if (strName.compareToIgnoreCase("SpecializationModule") == 0)
			return strSpecializationModule;
		if (strName.compareToIgnoreCase("StdCommission") == 0)
			return (bdStdCommission == null ? null : bdStdCommission.toString());
		if (strName.compareToIgnoreCase("StdLanding") == 0)
			return (bdStdLanding == null ? null : bdStdLanding.toString());
		if (strName.compareToIgnoreCase("StockedAtAgency") == 0)
			return strStockedAtAgency;
		if (strName.compareToIgnoreCase("StockedAtAgencyForResell") == 0)
			return strStockedAtAgencyForResell;
		if (strName.compareToIgnoreCase("WebAdvertise") == 0)
			return strWebAdvertise;
		if (strName.compareToIgnoreCase("DefaultPartsListDBID") == 0)
			return strDefaultPartsListDBID;
		if (strName.compareToIgnoreCase("DefaultPartsListIDN") == 0)
			return "" + nDefaultPartsListIDN;
		// This line is reached both for an unknown name and for Logo, which has no text form. A
		// caller cannot tell either case apart from a known column whose value is null.
		return null;
	}

	public void setByName(String strName, String strValue)
	{
		// Unlike get, every test here runs even after a match, because there is no return and no
		// else. The names are distinct, so at most one setter fires. An unknown name changes
		// nothing and raises no error.
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strName.compareToIgnoreCase("ManufacturerName") == 0)
			setManufacturerName(strValue);
		if (strName.compareToIgnoreCase("ResaleOnly") == 0)
			setResaleOnly(strValue);
		if (strName.compareToIgnoreCase("Specialization") == 0)
			setSpecialization(strValue);
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		// Date text is parsed by getS2D before it reaches setCreateDate, so the setter's own
		// change test and dirty flag still apply.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("AccountRequired") == 0)
			setAccountRequired(strValue);
		if (strName.compareToIgnoreCase("AccountingContactDBID") == 0)
			setAccountingContactDBID(strValue);
		// Whole numbers pass through intOrZero and then the typed setter, which applies its own
		// change test. Passing "7" when the field already holds 7 leaves the object clean.
		if (strName.compareToIgnoreCase("AccountingContactID") == 0)
			setAccountingContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Active") == 0)
			setActive(strValue);
		if (strName.compareToIgnoreCase("AgencyHoldsOnly") == 0)
			setAgencyHoldsOnly(strValue);
		if (strName.compareToIgnoreCase("AgentNumber") == 0)
			setAgentNumber(strValue);
		// The result of bdOrZero goes to setAllowanceAmount without rounding. Rounding to the
		// column's precision happens only when insert or update binds the value.
		if (strName.compareToIgnoreCase("AllowanceAmount") == 0)
			setAllowanceAmount(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("AllowanceType") == 0)
			setAllowanceType(strValue);
		if (strName.compareToIgnoreCase("AllowanceWeight") == 0)
			setAllowanceWeight(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("BuySellAccountNumber") == 0)
			setBuySellAccountNumber(strValue);
		if (strName.compareToIgnoreCase("BuySellOk") == 0)
			setBuySellOk(strValue);
		if (strName.compareToIgnoreCase("CSRContactDBID") == 0)
			setCSRContactDBID(strValue);
		if (strName.compareToIgnoreCase("CSRContactID") == 0)
			setCSRContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("CombineBrands") == 0)
			setCombineBrands(strValue);
		if (strName.compareToIgnoreCase("Currency") == 0)
			setCurrency(strValue);
		if (strName.compareToIgnoreCase("CustomerCopyTerms") == 0)
			setCustomerCopyTerms(strValue);
		if (strName.compareToIgnoreCase("CustomerPORequired") == 0)
			setCustomerPORequired(strValue);
		if (strName.compareToIgnoreCase("CutSheetArchive") == 0)
			setCutSheetArchive(intOrZero(strValue));
		if (strName.compareToIgnoreCase("CutSheetWarning") == 0)
			setCutSheetWarning(intOrZero(strValue));
		if (strName.compareToIgnoreCase("DefaultContactDBID") == 0)
			setDefaultContactDBID(strValue);
		if (strName.compareToIgnoreCase("DefaultContactID") == 0)
			setDefaultContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("DisplayID") == 0)
			setDisplayID(strValue);
		if (strName.compareToIgnoreCase("DontShowEarnings") == 0)
			setDontShowEarnings(strValue);
		if (strName.compareToIgnoreCase("EngServices") == 0)
			setEngServices(strValue);
		if (strName.compareToIgnoreCase("FormCode") == 0)
			setFormCode(intOrZero(strValue));
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			setFreightClass(strValue);
		if (strName.compareToIgnoreCase("GiveBackCommission") == 0)
			setGiveBackCommission(strValue);
		if (strName.compareToIgnoreCase("IngenID") == 0)
			setIngenID(strValue);
		if (strName.compareToIgnoreCase("InternalNotes") == 0)
			setInternalNotes(strValue);
		if (strName.compareToIgnoreCase("InvoiceAgeTrigger") == 0)
			setInvoiceAgeTrigger(intOrZero(strValue));
		if (strName.compareToIgnoreCase("InvoiceCommTrig") == 0)
			setInvoiceCommTrig(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("InvoiceCommTrigPD") == 0)
			setInvoiceCommTrigPD(strValue);
		if (strName.compareToIgnoreCase("MFGInstructions") == 0)
			setMFGInstructions(strValue);
		if (strName.compareToIgnoreCase("MailCity") == 0)
			setMailCity(strValue);
		if (strName.compareToIgnoreCase("MailCountry") == 0)
			setMailCountry(strValue);
		if (strName.compareToIgnoreCase("MailCounty") == 0)
			setMailCounty(strValue);
		if (strName.compareToIgnoreCase("MailLine1") == 0)
			setMailLine1(strValue);
		if (strName.compareToIgnoreCase("MailLine2") == 0)
			setMailLine2(strValue);
		if (strName.compareToIgnoreCase("MailState") == 0)
			setMailState(strValue);
		if (strName.compareToIgnoreCase("MailZip") == 0)
			setMailZip(strValue);
		if (strName.compareToIgnoreCase("MinAmount") == 0)
			setMinAmount(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("MinWeight") == 0)
			setMinWeight(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("NonShipping") == 0)
			setNonShipping(strValue);
		if (strName.compareToIgnoreCase("OrderEntryNotes") == 0)
			setOrderEntryNotes(strValue);
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			setOverageSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("POCommTrig") == 0)
			setPOCommTrig(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("POCommTrigPD") == 0)
			setPOCommTrigPD(strValue);
		if (strName.compareToIgnoreCase("ParentCompany") == 0)
			setParentCompany(strValue);
		if (strName.compareToIgnoreCase("PriceSheetTerms") == 0)
			setPriceSheetTerms(strValue);
		if (strName.compareToIgnoreCase("ProductType") == 0)
			setProductType(strValue);
		if (strName.compareToIgnoreCase("QuotedTerms") == 0)
			setQuotedTerms(strValue);
		if (strName.compareToIgnoreCase("QuoterContactDBID") == 0)
			setQuoterContactDBID(strValue);
		if (strName.compareToIgnoreCase("QuoterContactID") == 0)
			setQuoterContactID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("RMACity") == 0)
			setRMACity(strValue);
		if (strName.compareToIgnoreCase("RMACountry") == 0)
			setRMACountry(strValue);
		if (strName.compareToIgnoreCase("RMALine1") == 0)
			setRMALine1(strValue);
		if (strName.compareToIgnoreCase("RMALine2") == 0)
			setRMALine2(strValue);
		if (strName.compareToIgnoreCase("RMAState") == 0)
			setRMAState(strValue);
		if (strName.compareToIgnoreCase("RMAZip") == 0)
			setRMAZip(strValue);
		if (strName.compareToIgnoreCase("RecapChangeOrders") == 0)
			setRecapChangeOrders(strValue);
		if (strName.compareToIgnoreCase("RemitCity") == 0)
			setRemitCity(strValue);
		if (strName.compareToIgnoreCase("RemitCountry") == 0)
			setRemitCountry(strValue);
		if (strName.compareToIgnoreCase("RemitLine1") == 0)
			setRemitLine1(strValue);
		if (strName.compareToIgnoreCase("RemitLine2") == 0)
			setRemitLine2(strValue);
		if (strName.compareToIgnoreCase("RemitState") == 0)
			setRemitState(strValue);
		if (strName.compareToIgnoreCase("RemitZip") == 0)
			setRemitZip(strValue);
		if (strName.compareToIgnoreCase("RollupTypes") == 0)
			setRollupTypes(strValue);
		if (strName.compareToIgnoreCase("SendRawData") == 0)
			setSendRawData(strValue);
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
		if (strName.compareToIgnoreCase("ShipState") == 0)
			setShipState(strValue);
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			setShipZip(strValue);
		if (strName.compareToIgnoreCase("SpecializationModule") == 0)
			setSpecializationModule(strValue);
		if (strName.compareToIgnoreCase("StdCommission") == 0)
			setStdCommission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("StdLanding") == 0)
			setStdLanding(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("StockedAtAgency") == 0)
			setStockedAtAgency(strValue);
		if (strName.compareToIgnoreCase("StockedAtAgencyForResell") == 0)
			setStockedAtAgencyForResell(strValue);
		if (strName.compareToIgnoreCase("WebAdvertise") == 0)
			setWebAdvertise(strValue);
		if (strName.compareToIgnoreCase("DefaultPartsListDBID") == 0)
			setDefaultPartsListDBID(strValue);
		if (strName.compareToIgnoreCase("DefaultPartsListIDN") == 0)
			setDefaultPartsListIDN(intOrZero(strValue));
	}

	/**
	 * Gives the same results as get(String), but reads through the getters instead of the fields,
	 * so a subclass that overrides a getter changes what this returns. Position 5 (Logo) and any
	 * number outside 1 to 92 fall through to null.
	 */
	public String get(int nColumn)
	{
		if (nColumn == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColumn == DB_COL_ManufacturerName)
			return getManufacturerName();
		if (nColumn == DB_COL_ResaleOnly)
			return getResaleOnly();
		if (nColumn == DB_COL_Specialization)
			return getSpecialization();
		if (nColumn == DB_COL_CreateUserID)
			return getCreateUserID();
		// Dates pass through getD2S here as well, so the text matches what get(String) returns for
		// the same column.
		if (nColumn == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (nColumn == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nColumn == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColumn == DB_COL_AccountRequired)
			return getAccountRequired();
		if (nColumn == DB_COL_AccountingContactDBID)
			return getAccountingContactDBID();
		if (nColumn == DB_COL_AccountingContactID)
			return "" + getAccountingContactID();
		if (nColumn == DB_COL_Active)
			return getActive();
		if (nColumn == DB_COL_AgencyHoldsOnly)
			return getAgencyHoldsOnly();
		if (nColumn == DB_COL_AgentNumber)
			return getAgentNumber();
		// The getter is called twice, once for the null test and once for toString. The result is
		// null only when the field itself is null.
		if (nColumn == DB_COL_AllowanceAmount)
			return (getAllowanceAmount() == null ? null : getAllowanceAmount().toString());
		if (nColumn == DB_COL_AllowanceType)
			return getAllowanceType();
		if (nColumn == DB_COL_AllowanceWeight)
			return (getAllowanceWeight() == null ? null : getAllowanceWeight().toString());
		if (nColumn == DB_COL_BuySellAccountNumber)
			return getBuySellAccountNumber();
		if (nColumn == DB_COL_BuySellOk)
			return getBuySellOk();
		if (nColumn == DB_COL_CSRContactDBID)
			return getCSRContactDBID();
		if (nColumn == DB_COL_CSRContactID)
			return "" + getCSRContactID();
		if (nColumn == DB_COL_CombineBrands)
			return getCombineBrands();
		if (nColumn == DB_COL_Currency)
			return getCurrency();
		if (nColumn == DB_COL_CustomerCopyTerms)
			return getCustomerCopyTerms();
		if (nColumn == DB_COL_CustomerPORequired)
			return getCustomerPORequired();
		if (nColumn == DB_COL_CutSheetArchive)
			return "" + getCutSheetArchive();
		if (nColumn == DB_COL_CutSheetWarning)
			return "" + getCutSheetWarning();
		if (nColumn == DB_COL_DefaultContactDBID)
			return getDefaultContactDBID();
		if (nColumn == DB_COL_DefaultContactID)
			return "" + getDefaultContactID();
		if (nColumn == DB_COL_DisplayID)
			return getDisplayID();
		if (nColumn == DB_COL_DontShowEarnings)
			return getDontShowEarnings();
		if (nColumn == DB_COL_EngServices)
			return getEngServices();
		if (nColumn == DB_COL_FormCode)
			return "" + getFormCode();
		if (nColumn == DB_COL_FreightClass)
			return getFreightClass();
		if (nColumn == DB_COL_GiveBackCommission)
			return getGiveBackCommission();
		if (nColumn == DB_COL_IngenID)
			return getIngenID();
		if (nColumn == DB_COL_InternalNotes)
			return getInternalNotes();
		if (nColumn == DB_COL_InvoiceAgeTrigger)
			return "" + getInvoiceAgeTrigger();
		if (nColumn == DB_COL_InvoiceCommTrig)
			return (getInvoiceCommTrig() == null ? null : getInvoiceCommTrig().toString());
		if (nColumn == DB_COL_InvoiceCommTrigPD)
			return getInvoiceCommTrigPD();
		if (nColumn == DB_COL_MFGInstructions)
			return getMFGInstructions();
		if (nColumn == DB_COL_MailCity)
			return getMailCity();
		if (nColumn == DB_COL_MailCountry)
			return getMailCountry();
		if (nColumn == DB_COL_MailCounty)
			return getMailCounty();
		if (nColumn == DB_COL_MailLine1)
			return getMailLine1();
		if (nColumn == DB_COL_MailLine2)
			return getMailLine2();
		if (nColumn == DB_COL_MailState)
			return getMailState();
		if (nColumn == DB_COL_MailZip)
			return getMailZip();
		if (nColumn == DB_COL_MinAmount)
			return (getMinAmount() == null ? null : getMinAmount().toString());
		if (nColumn == DB_COL_MinWeight)
			return (getMinWeight() == null ? null : getMinWeight().toString());
		if (nColumn == DB_COL_NonShipping)
			return getNonShipping();
		if (nColumn == DB_COL_OrderEntryNotes)
			return getOrderEntryNotes();
		if (nColumn == DB_COL_OverageSplit)
			return (getOverageSplit() == null ? null : getOverageSplit().toString());
		if (nColumn == DB_COL_POCommTrig)
			return (getPOCommTrig() == null ? null : getPOCommTrig().toString());
		if (nColumn == DB_COL_POCommTrigPD)
			return getPOCommTrigPD();
		if (nColumn == DB_COL_ParentCompany)
			return getParentCompany();
		if (nColumn == DB_COL_PriceSheetTerms)
			return getPriceSheetTerms();
		if (nColumn == DB_COL_ProductType)
			return getProductType();
		if (nColumn == DB_COL_QuotedTerms)
			return getQuotedTerms();
		if (nColumn == DB_COL_QuoterContactDBID)
			return getQuoterContactDBID();
		if (nColumn == DB_COL_QuoterContactID)
			return "" + getQuoterContactID();
		if (nColumn == DB_COL_RMACity)
			return getRMACity();
		if (nColumn == DB_COL_RMACountry)
			return getRMACountry();
		if (nColumn == DB_COL_RMALine1)
			return getRMALine1();
		if (nColumn == DB_COL_RMALine2)
			return getRMALine2();
		if (nColumn == DB_COL_RMAState)
			return getRMAState();
		if (nColumn == DB_COL_RMAZip)
			return getRMAZip();
		if (nColumn == DB_COL_RecapChangeOrders)
			return getRecapChangeOrders();
		if (nColumn == DB_COL_RemitCity)
			return getRemitCity();
		if (nColumn == DB_COL_RemitCountry)
			return getRemitCountry();
		if (nColumn == DB_COL_RemitLine1)
			return getRemitLine1();
		if (nColumn == DB_COL_RemitLine2)
			return getRemitLine2();
		if (nColumn == DB_COL_RemitState)
			return getRemitState();
		if (nColumn == DB_COL_RemitZip)
			return getRemitZip();
		if (nColumn == DB_COL_RollupTypes)
			return getRollupTypes();
		if (nColumn == DB_COL_SendRawData)
			return getSendRawData();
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
		if (nColumn == DB_COL_ShipState)
			return getShipState();
		if (nColumn == DB_COL_ShipZip)
			return getShipZip();
		if (nColumn == DB_COL_SpecializationModule)
			return getSpecializationModule();
		if (nColumn == DB_COL_StdCommission)
			return (getStdCommission() == null ? null : getStdCommission().toString());
		if (nColumn == DB_COL_StdLanding)
			return (getStdLanding() == null ? null : getStdLanding().toString());
		if (nColumn == DB_COL_StockedAtAgency)
			return getStockedAtAgency();
		if (nColumn == DB_COL_StockedAtAgencyForResell)
			return getStockedAtAgencyForResell();
		if (nColumn == DB_COL_WebAdvertise)
			return getWebAdvertise();
		if (nColumn == DB_COL_DefaultPartsListDBID)
			return getDefaultPartsListDBID();
		if (nColumn == DB_COL_DefaultPartsListIDN)
			return "" + getDefaultPartsListIDN();
		// Both position 5 and any unknown number end here.
		return null;
	}

	/**
	 * -1 means no length limit (dates, whole numbers, binary and long text). For decimals it is
	 * the precision that insert and update pass to doBDRounding.
	 */
	@Override
	public int getFieldLength(int nColumn)
	{
		// These lengths are the same numbers the setters pass to testLenAndSet; for example,
		// ManufacturerID is 32 here and 32 in setManufacturerID. Changing a column width means
		// updating this method, getFieldLength(String) and the setter together.
		if (nColumn == DB_COL_ManufacturerID)
			return 32;
		if (nColumn == DB_COL_ManufacturerName)
			return 255;
		if (nColumn == DB_COL_ResaleOnly)
			return 1;
		if (nColumn == DB_COL_Specialization)
			return 64;
		if (nColumn == DB_COL_CreateUserID)
			return 32;
		if (nColumn == DB_COL_UpdateUserID)
			return 32;
		if (nColumn == DB_COL_AccountRequired)
			return 1;
		if (nColumn == DB_COL_AccountingContactDBID)
			return 32;
		if (nColumn == DB_COL_Active)
			return 1;
		if (nColumn == DB_COL_AgencyHoldsOnly)
			return 1;
		if (nColumn == DB_COL_AgentNumber)
			return 32;
		// AllowanceAmount and AllowanceWeight both return 10 here. In insert and update, however,
		// their doBDRounding calls end with 2 and -1 respectively, so an equal length here does
		// not mean the two values are handled the same way.
		if (nColumn == DB_COL_AllowanceAmount)
			return 10;
		if (nColumn == DB_COL_AllowanceType)
			return 1;
		if (nColumn == DB_COL_AllowanceWeight)
			return 10;
		if (nColumn == DB_COL_BuySellAccountNumber)
			return 32;
		if (nColumn == DB_COL_BuySellOk)
			return 1;
		if (nColumn == DB_COL_CSRContactDBID)
			return 32;
		if (nColumn == DB_COL_CombineBrands)
			return 1;
		// Currency, MailCountry and ShipCountry allow 3 characters, while RMACountry and
		// RemitCountry further down allow 64. A value such as "USA" fits all five columns, but a
		// longer country name fits only the last two.
		if (nColumn == DB_COL_Currency)
			return 3;
		if (nColumn == DB_COL_CustomerPORequired)
			return 1;
		if (nColumn == DB_COL_DefaultContactDBID)
			return 32;
		if (nColumn == DB_COL_DisplayID)
			return 32;
		if (nColumn == DB_COL_DontShowEarnings)
			return 1;
		if (nColumn == DB_COL_EngServices)
			return 1;
		if (nColumn == DB_COL_FreightClass)
			return 32;
		if (nColumn == DB_COL_GiveBackCommission)
			return 1;
		if (nColumn == DB_COL_IngenID)
			return 32;
		if (nColumn == DB_COL_InvoiceCommTrig)
			return 15;
		if (nColumn == DB_COL_InvoiceCommTrigPD)
			return 1;
		if (nColumn == DB_COL_MailCity)
			return 64;
		if (nColumn == DB_COL_MailCountry)
			return 3;
		if (nColumn == DB_COL_MailCounty)
			return 32;
		if (nColumn == DB_COL_MailLine1)
			return 255;
		if (nColumn == DB_COL_MailLine2)
			return 255;
		// The three state columns (Mail, RMA and Remit) and ShipState all allow 2 characters, and
		// their setters pass the same 2 to testLenAndSet.
		if (nColumn == DB_COL_MailState)
			return 2;
		if (nColumn == DB_COL_MailZip)
			return 10;
		if (nColumn == DB_COL_MinAmount)
			return 10;
		if (nColumn == DB_COL_MinWeight)
			return 10;
		if (nColumn == DB_COL_NonShipping)
			return 1;
		if (nColumn == DB_COL_OverageSplit)
			return 5;
		if (nColumn == DB_COL_POCommTrig)
			return 15;
		if (nColumn == DB_COL_POCommTrigPD)
			return 1;
		if (nColumn == DB_COL_ParentCompany)
			return 32;
		if (nColumn == DB_COL_ProductType)
			return 32;
		if (nColumn == DB_COL_QuoterContactDBID)
			return 32;
		if (nColumn == DB_COL_RMACity)
			return 64;
		if (nColumn == DB_COL_RMACountry)
			return 64;
		if (nColumn == DB_COL_RMALine1)
			return 255;
		if (nColumn == DB_COL_RMALine2)
			return 255;
		if (nColumn == DB_COL_RMAState)
			return 2;
		if (nColumn == DB_COL_RMAZip)
			return 10;
		if (nColumn == DB_COL_RecapChangeOrders)
			return 1;
		if (nColumn == DB_COL_RemitCity)
			return 64;
		if (nColumn == DB_COL_RemitCountry)
			return 64;
		if (nColumn == DB_COL_RemitLine1)
			return 255;
		if (nColumn == DB_COL_RemitLine2)
			return 255;
		if (nColumn == DB_COL_RemitState)
			return 2;
		if (nColumn == DB_COL_RemitZip)
			return 10;
		if (nColumn == DB_COL_RollupTypes)
			return 255;
		if (nColumn == DB_COL_SendRawData)
			return 1;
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
		if (nColumn == DB_COL_ShipState)
			return 2;
		if (nColumn == DB_COL_ShipZip)
			return 10;
		if (nColumn == DB_COL_SpecializationModule)
			return 255;
		if (nColumn == DB_COL_StdCommission)
			return 5;
		if (nColumn == DB_COL_StdLanding)
			return 15;
		if (nColumn == DB_COL_StockedAtAgency)
			return 1;
		if (nColumn == DB_COL_StockedAtAgencyForResell)
			return 1;
		if (nColumn == DB_COL_WebAdvertise)
			return 1;
		if (nColumn == DB_COL_DefaultPartsListDBID)
			return 32;
		// The long-text columns reach -1 by not being listed above, while their setters pass -1 to
		// testLenAndSet explicitly. Listing one of them here would make the two disagree.
		return -1;
	}

	/**
	 * Name-keyed twin of getFieldLength(int), with the same values in the same order. The two are
	 * separate tables, so a width change must be made in both. A null name throws
	 * NullPointerException at the first comparison.
	 */
	@Override
	public int getFieldLength(String strName)
	{
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ManufacturerName") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ResaleOnly") == 0)
			return 1;
		if (strName.compareToIgnoreCase("Specialization") == 0)
			return 64;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("AccountRequired") == 0)
			return 1;
		if (strName.compareToIgnoreCase("AccountingContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Active") == 0)
			return 1;
		if (strName.compareToIgnoreCase("AgencyHoldsOnly") == 0)
			return 1;
		if (strName.compareToIgnoreCase("AgentNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("AllowanceAmount") == 0)
			return 10;
		if (strName.compareToIgnoreCase("AllowanceType") == 0)
			return 1;
		if (strName.compareToIgnoreCase("AllowanceWeight") == 0)
			return 10;
		if (strName.compareToIgnoreCase("BuySellAccountNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("BuySellOk") == 0)
			return 1;
		if (strName.compareToIgnoreCase("CSRContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("CombineBrands") == 0)
			return 1;
		if (strName.compareToIgnoreCase("Currency") == 0)
			return 3;
		if (strName.compareToIgnoreCase("CustomerPORequired") == 0)
			return 1;
		if (strName.compareToIgnoreCase("DefaultContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DisplayID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("DontShowEarnings") == 0)
			return 1;
		if (strName.compareToIgnoreCase("EngServices") == 0)
			return 1;
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			return 32;
		if (strName.compareToIgnoreCase("GiveBackCommission") == 0)
			return 1;
		if (strName.compareToIgnoreCase("IngenID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("InvoiceCommTrig") == 0)
			return 15;
		if (strName.compareToIgnoreCase("InvoiceCommTrigPD") == 0)
			return 1;
		if (strName.compareToIgnoreCase("MailCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("MailCountry") == 0)
			return 3;
		if (strName.compareToIgnoreCase("MailCounty") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MailLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("MailLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("MailState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("MailZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("MinAmount") == 0)
			return 10;
		if (strName.compareToIgnoreCase("MinWeight") == 0)
			return 10;
		if (strName.compareToIgnoreCase("NonShipping") == 0)
			return 1;
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			return 5;
		if (strName.compareToIgnoreCase("POCommTrig") == 0)
			return 15;
		if (strName.compareToIgnoreCase("POCommTrigPD") == 0)
			return 1;
		if (strName.compareToIgnoreCase("ParentCompany") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ProductType") == 0)
			return 32;
		if (strName.compareToIgnoreCase("QuoterContactDBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("RMACity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("RMACountry") == 0)
			return 64;
		if (strName.compareToIgnoreCase("RMALine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("RMALine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("RMAState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("RMAZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("RecapChangeOrders") == 0)
			return 1;
		if (strName.compareToIgnoreCase("RemitCity") == 0)
			return 64;
		if (strName.compareToIgnoreCase("RemitCountry") == 0)
			return 64;
		if (strName.compareToIgnoreCase("RemitLine1") == 0)
			return 255;
		if (strName.compareToIgnoreCase("RemitLine2") == 0)
			return 255;
		if (strName.compareToIgnoreCase("RemitState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("RemitZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("RollupTypes") == 0)
			return 255;
		if (strName.compareToIgnoreCase("SendRawData") == 0)
			return 1;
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
		if (strName.compareToIgnoreCase("ShipState") == 0)
			return 2;
		if (strName.compareToIgnoreCase("ShipZip") == 0)
			return 10;
		if (strName.compareToIgnoreCase("SpecializationModule") == 0)
			return 255;
		if (strName.compareToIgnoreCase("StdCommission") == 0)
			return 5;
		if (strName.compareToIgnoreCase("StdLanding") == 0)
			return 15;
		if (strName.compareToIgnoreCase("StockedAtAgency") == 0)
			return 1;
		if (strName.compareToIgnoreCase("StockedAtAgencyForResell") == 0)
			return 1;
		if (strName.compareToIgnoreCase("WebAdvertise") == 0)
			return 1;
		if (strName.compareToIgnoreCase("DefaultPartsListDBID") == 0)
			return 32;
		// An unknown name also gives -1, so a misspelt name looks like an unlimited column rather
		// than causing an error.
		return -1;
	}

	/**
	 * Position-keyed counterpart of setByName, with the same text conversions. Every test runs,
	 * and a number with no matching branch, such as 5 for Logo or 0, changes nothing.
	 */
	public void set(int nColumn, String strValue)
	{
		if (nColumn == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColumn == DB_COL_ManufacturerName)
			setManufacturerName(strValue);
		if (nColumn == DB_COL_ResaleOnly)
			setResaleOnly(strValue);
		if (nColumn == DB_COL_Specialization)
			setSpecialization(strValue);
		if (nColumn == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		// The date text is parsed by getS2D, as in setByName, so both entry points accept the same
		// format.
		if (nColumn == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (nColumn == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nColumn == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_AccountRequired)
			setAccountRequired(strValue);
		if (nColumn == DB_COL_AccountingContactDBID)
			setAccountingContactDBID(strValue);
		// Text such as "12" becomes an int through intOrZero before setAccountingContactID runs
		// its != test.
		if (nColumn == DB_COL_AccountingContactID)
			setAccountingContactID(intOrZero(strValue));
		if (nColumn == DB_COL_Active)
			setActive(strValue);
		if (nColumn == DB_COL_AgencyHoldsOnly)
			setAgencyHoldsOnly(strValue);
		if (nColumn == DB_COL_AgentNumber)
			setAgentNumber(strValue);
		// Decimal text goes through bdOrZero and is stored unrounded until insert or update binds
		// it.
		if (nColumn == DB_COL_AllowanceAmount)
			setAllowanceAmount(bdOrZero(strValue));
		if (nColumn == DB_COL_AllowanceType)
			setAllowanceType(strValue);
		if (nColumn == DB_COL_AllowanceWeight)
			setAllowanceWeight(bdOrZero(strValue));
		if (nColumn == DB_COL_BuySellAccountNumber)
			setBuySellAccountNumber(strValue);
		if (nColumn == DB_COL_BuySellOk)
			setBuySellOk(strValue);
		if (nColumn == DB_COL_CSRContactDBID)
			setCSRContactDBID(strValue);
		if (nColumn == DB_COL_CSRContactID)
			setCSRContactID(intOrZero(strValue));
		if (nColumn == DB_COL_CombineBrands)
			setCombineBrands(strValue);
		if (nColumn == DB_COL_Currency)
			setCurrency(strValue);
		if (nColumn == DB_COL_CustomerCopyTerms)
			setCustomerCopyTerms(strValue);
		if (nColumn == DB_COL_CustomerPORequired)
			setCustomerPORequired(strValue);
		if (nColumn == DB_COL_CutSheetArchive)
			setCutSheetArchive(intOrZero(strValue));
		if (nColumn == DB_COL_CutSheetWarning)
			setCutSheetWarning(intOrZero(strValue));
		if (nColumn == DB_COL_DefaultContactDBID)
			setDefaultContactDBID(strValue);
		if (nColumn == DB_COL_DefaultContactID)
			setDefaultContactID(intOrZero(strValue));
		if (nColumn == DB_COL_DisplayID)
			setDisplayID(strValue);
		if (nColumn == DB_COL_DontShowEarnings)
			setDontShowEarnings(strValue);
		if (nColumn == DB_COL_EngServices)
			setEngServices(strValue);
		if (nColumn == DB_COL_FormCode)
			setFormCode(intOrZero(strValue));
		if (nColumn == DB_COL_FreightClass)
			setFreightClass(strValue);
		if (nColumn == DB_COL_GiveBackCommission)
			setGiveBackCommission(strValue);
		if (nColumn == DB_COL_IngenID)
			setIngenID(strValue);
		if (nColumn == DB_COL_InternalNotes)
			setInternalNotes(strValue);
		if (nColumn == DB_COL_InvoiceAgeTrigger)
			setInvoiceAgeTrigger(intOrZero(strValue));
		if (nColumn == DB_COL_InvoiceCommTrig)
			setInvoiceCommTrig(bdOrZero(strValue));
		if (nColumn == DB_COL_InvoiceCommTrigPD)
			setInvoiceCommTrigPD(strValue);
		if (nColumn == DB_COL_MFGInstructions)
			setMFGInstructions(strValue);
		if (nColumn == DB_COL_MailCity)
			setMailCity(strValue);
		if (nColumn == DB_COL_MailCountry)
			setMailCountry(strValue);
		if (nColumn == DB_COL_MailCounty)
			setMailCounty(strValue);
		if (nColumn == DB_COL_MailLine1)
			setMailLine1(strValue);
		if (nColumn == DB_COL_MailLine2)
			setMailLine2(strValue);
		if (nColumn == DB_COL_MailState)
			setMailState(strValue);
		if (nColumn == DB_COL_MailZip)
			setMailZip(strValue);
		if (nColumn == DB_COL_MinAmount)
			setMinAmount(bdOrZero(strValue));
		if (nColumn == DB_COL_MinWeight)
			setMinWeight(bdOrZero(strValue));
		if (nColumn == DB_COL_NonShipping)
			setNonShipping(strValue);
		if (nColumn == DB_COL_OrderEntryNotes)
			setOrderEntryNotes(strValue);
		if (nColumn == DB_COL_OverageSplit)
			setOverageSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_POCommTrig)
			setPOCommTrig(bdOrZero(strValue));
		if (nColumn == DB_COL_POCommTrigPD)
			setPOCommTrigPD(strValue);
		if (nColumn == DB_COL_ParentCompany)
			setParentCompany(strValue);
		if (nColumn == DB_COL_PriceSheetTerms)
			setPriceSheetTerms(strValue);
		if (nColumn == DB_COL_ProductType)
			setProductType(strValue);
		if (nColumn == DB_COL_QuotedTerms)
			setQuotedTerms(strValue);
		if (nColumn == DB_COL_QuoterContactDBID)
			setQuoterContactDBID(strValue);
		if (nColumn == DB_COL_QuoterContactID)
			setQuoterContactID(intOrZero(strValue));
		if (nColumn == DB_COL_RMACity)
			setRMACity(strValue);
		if (nColumn == DB_COL_RMACountry)
			setRMACountry(strValue);
		if (nColumn == DB_COL_RMALine1)
			setRMALine1(strValue);
		if (nColumn == DB_COL_RMALine2)
			setRMALine2(strValue);
		if (nColumn == DB_COL_RMAState)
			setRMAState(strValue);
		if (nColumn == DB_COL_RMAZip)
			setRMAZip(strValue);
		if (nColumn == DB_COL_RecapChangeOrders)
			setRecapChangeOrders(strValue);
		if (nColumn == DB_COL_RemitCity)
			setRemitCity(strValue);
		if (nColumn == DB_COL_RemitCountry)
			setRemitCountry(strValue);
		if (nColumn == DB_COL_RemitLine1)
			setRemitLine1(strValue);
		if (nColumn == DB_COL_RemitLine2)
			setRemitLine2(strValue);
		if (nColumn == DB_COL_RemitState)
			setRemitState(strValue);
		if (nColumn == DB_COL_RemitZip)
			setRemitZip(strValue);
		if (nColumn == DB_COL_RollupTypes)
			setRollupTypes(strValue);
		if (nColumn == DB_COL_SendRawData)
			setSendRawData(strValue);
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
		if (nColumn == DB_COL_ShipState)
			setShipState(strValue);
		if (nColumn == DB_COL_ShipZip)
			setShipZip(strValue);
		if (nColumn == DB_COL_SpecializationModule)
			setSpecializationModule(strValue);
		if (nColumn == DB_COL_StdCommission)
			setStdCommission(bdOrZero(strValue));
		if (nColumn == DB_COL_StdLanding)
			setStdLanding(bdOrZero(strValue));
		if (nColumn == DB_COL_StockedAtAgency)
			setStockedAtAgency(strValue);
		if (nColumn == DB_COL_StockedAtAgencyForResell)
			setStockedAtAgencyForResell(strValue);
		if (nColumn == DB_COL_WebAdvertise)
			setWebAdvertise(strValue);
		if (nColumn == DB_COL_DefaultPartsListDBID)
			setDefaultPartsListDBID(strValue);
		if (nColumn == DB_COL_DefaultPartsListIDN)
			setDefaultPartsListIDN(intOrZero(strValue));
	}

	/**
	 * The instance form lets code that holds only a DBObject reach this table's column list. It
	 * returns exactly what the static version returns.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The order of names in this list fixes the DB_COL numbers and the positional reads in
		// set(ResultSet), and insert repeats the same list. The string is passed through
		// conditionSelectListS before use, just as the column lists in insert and update are.
		return conditionSelectListS("MANUFACTURERID,MANUFACTURERNAME,RESALEONLY,SPECIALIZATION,LOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,ACCOUNTREQUIRED,ACCOUNTINGCONTACTDBID,ACCOUNTINGCONTACTID,ACTIVE,AGENCYHOLDSONLY,AGENTNUMBER,ALLOWANCEAMOUNT,ALLOWANCETYPE,ALLOWANCEWEIGHT,BUYSELLACCOUNTNUMBER,BUYSELLOK,CSRCONTACTDBID,CSRCONTACTID,COMBINEBRANDS,CURRENCY,CUSTOMERCOPYTERMS,CUSTOMERPOREQUIRED,CUTSHEETARCHIVE,CUTSHEETWARNING,DEFAULTCONTACTDBID,DEFAULTCONTACTID,DISPLAYID,DONTSHOWEARNINGS,ENGSERVICES,FORMCODE,FREIGHTCLASS,GIVEBACKCOMMISSION,INGENID,INTERNALNOTES,INVOICEAGETRIGGER,INVOICECOMMTRIG,INVOICECOMMTRIGPD,MFGINSTRUCTIONS,MAILCITY,MAILCOUNTRY,MAILCOUNTY,MAILLINE1,MAILLINE2,MAILSTATE,MAILZIP,MINAMOUNT,MINWEIGHT,NONSHIPPING,ORDERENTRYNOTES,OVERAGESPLIT,POCOMMTRIG,POCOMMTRIGPD,PARENTCOMPANY,PRICESHEETTERMS,PRODUCTTYPE,QUOTEDTERMS,QUOTERCONTACTDBID,QUOTERCONTACTID,RMACITY,RMACOUNTRY,RMALINE1,RMALINE2,RMASTATE,RMAZIP,RECAPCHANGEORDERS,REMITCITY,REMITCOUNTRY,REMITLINE1,REMITLINE2,REMITSTATE,REMITZIP,ROLLUPTYPES,SENDRAWDATA,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPSTATE,SHIPZIP,SPECIALIZATIONMODULE,STDCOMMISSION,STDLANDING,STOCKEDATAGENCY,STOCKEDATAGENCYFORRESELL,WEBADVERTISE,DEFAULTPARTSLISTDBID,DEFAULTPARTSLISTIDN");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		// Every statement in this class inserts this name into the SQL text without quoting.
		return "CHSC_MANUFACTURERS";
	}

	/**
	 * Every field empty or zero and the row marked new; dates start as the database time. The key
	 * copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// bDirty keeps its previous value. Within this class, only the setters, set(ResultSet),
		// insert, update and delete change it.
		bNew = true;
		// Text fields are reset to an empty string rather than null. A new object therefore
		// returns "" from get, and insert binds empty strings instead of SQL NULL.
		strManufacturerID = "";
		strManufacturerName = "";
		strResaleOnly = "";
		strSpecialization = "";
		// An empty array rather than null, so insert binds zero bytes for LOGO instead of SQL
		// NULL.
		byteLogo = new byte[0];
		strCreateUserID = "";
		// The connection passed to clear goes to getDBTime for both dates; the no-argument
		// constructor passes null here.
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strAccountRequired = "";
		strAccountingContactDBID = "";
		// Ints reset to 0 and decimals to BigDecimal.ZERO, not null, so get returns "0" for every
		// numeric column after clear.
		nAccountingContactID = 0;
		strActive = "";
		strAgencyHoldsOnly = "";
		strAgentNumber = "";
		bdAllowanceAmount = BigDecimal.ZERO;
		strAllowanceType = "";
		bdAllowanceWeight = BigDecimal.ZERO;
		strBuySellAccountNumber = "";
		strBuySellOk = "";
		strCSRContactDBID = "";
		nCSRContactID = 0;
		strCombineBrands = "";
		strCurrency = "";
		strCustomerCopyTerms = "";
		strCustomerPORequired = "";
		nCutSheetArchive = 0;
		nCutSheetWarning = 0;
		strDefaultContactDBID = "";
		nDefaultContactID = 0;
		strDisplayID = "";
		strDontShowEarnings = "";
		strEngServices = "";
		nFormCode = 0;
		strFreightClass = "";
		strGiveBackCommission = "";
		strIngenID = "";
		strInternalNotes = "";
		nInvoiceAgeTrigger = 0;
		bdInvoiceCommTrig = BigDecimal.ZERO;
		strInvoiceCommTrigPD = "";
		strMFGInstructions = "";
		strMailCity = "";
		strMailCountry = "";
		strMailCounty = "";
		strMailLine1 = "";
		strMailLine2 = "";
		strMailState = "";
		strMailZip = "";
		bdMinAmount = BigDecimal.ZERO;
		bdMinWeight = BigDecimal.ZERO;
		strNonShipping = "";
		strOrderEntryNotes = "";
		bdOverageSplit = BigDecimal.ZERO;
		bdPOCommTrig = BigDecimal.ZERO;
		strPOCommTrigPD = "";
		strParentCompany = "";
		strPriceSheetTerms = "";
		strProductType = "";
		strQuotedTerms = "";
		strQuoterContactDBID = "";
		nQuoterContactID = 0;
		strRMACity = "";
		strRMACountry = "";
		strRMALine1 = "";
		strRMALine2 = "";
		strRMAState = "";
		strRMAZip = "";
		strRecapChangeOrders = "";
		strRemitCity = "";
		strRemitCountry = "";
		strRemitLine1 = "";
		strRemitLine2 = "";
		strRemitState = "";
		strRemitZip = "";
		strRollupTypes = "";
		strSendRawData = "";
		strShipCity = "";
		strShipCountry = "";
		strShipCounty = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipState = "";
		strShipZip = "";
		strSpecializationModule = "";
		bdStdCommission = BigDecimal.ZERO;
		bdStdLanding = BigDecimal.ZERO;
		strStockedAtAgency = "";
		strStockedAtAgencyForResell = "";
		strWebAdvertise = "";
		strDefaultPartsListDBID = "";
		// The key copy is not reset here. Calling clear on a loaded object and then update still
		// targets the loaded row, and overwrites it with blank values and an empty key.
		nDefaultPartsListIDN = 0;
	}

	/**
	 * Resets only the current key field and the new flag. strKeyManufacturerID and every other
	 * field keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strManufacturerID = "";
	}

	/**
	 * Columns are read by position in getSelectListS order. Text loses its trailing padding and NULL
	 * stays null. The key copies are taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// Both flags are cleared first. The assignments below bypass the setters, so nothing sets
		// bDirty again and the loaded object starts clean.
		bNew = false;
		bDirty = false;
		// Positions come from the DB_COL constants, so res must have been selected with
		// getSelectListS. A query with another column order would fill the wrong fields without
		// any error wherever the types still convert.
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		// The null test must come before rtrim because an SQL NULL arrives as null. A padded value
		// such as "ACME    " becomes "ACME", and that trimmed value is also what the key copy
		// receives at the end.
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strManufacturerName = res.getString(DB_COL_ManufacturerName);
		if (strManufacturerName != null)
			strManufacturerName = StringExtras.rtrim(strManufacturerName);
		strResaleOnly = res.getString(DB_COL_ResaleOnly);
		if (strResaleOnly != null)
			strResaleOnly = StringExtras.rtrim(strResaleOnly);
		strSpecialization = res.getString(DB_COL_Specialization);
		if (strSpecialization != null)
			strSpecialization = StringExtras.rtrim(strSpecialization);
		// The logo is read through getBLOB at a literal position that equals DB_COL_Logo.
		byteLogo = getBLOB(res, 5);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// getTimestamp returns null for SQL NULL. A Timestamp is a java.util.Date, so it goes
		// straight into the Date field.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strAccountRequired = res.getString(DB_COL_AccountRequired);
		if (strAccountRequired != null)
			strAccountRequired = StringExtras.rtrim(strAccountRequired);
		strAccountingContactDBID = res.getString(DB_COL_AccountingContactDBID);
		if (strAccountingContactDBID != null)
			strAccountingContactDBID = StringExtras.rtrim(strAccountingContactDBID);
		// getInt returns 0 for SQL NULL, so after loading, an SQL NULL contact number cannot be
		// told apart from 0.
		nAccountingContactID = res.getInt(DB_COL_AccountingContactID);
		strActive = res.getString(DB_COL_Active);
		if (strActive != null)
			strActive = StringExtras.rtrim(strActive);
		strAgencyHoldsOnly = res.getString(DB_COL_AgencyHoldsOnly);
		if (strAgencyHoldsOnly != null)
			strAgencyHoldsOnly = StringExtras.rtrim(strAgencyHoldsOnly);
		strAgentNumber = res.getString(DB_COL_AgentNumber);
		if (strAgentNumber != null)
			strAgentNumber = StringExtras.rtrim(strAgentNumber);
		// getBigDecimal returns null for SQL NULL, so this field can be null even though clear
		// never leaves it null.
		bdAllowanceAmount = res.getBigDecimal(DB_COL_AllowanceAmount);
		strAllowanceType = res.getString(DB_COL_AllowanceType);
		if (strAllowanceType != null)
			strAllowanceType = StringExtras.rtrim(strAllowanceType);
		bdAllowanceWeight = res.getBigDecimal(DB_COL_AllowanceWeight);
		strBuySellAccountNumber = res.getString(DB_COL_BuySellAccountNumber);
		if (strBuySellAccountNumber != null)
			strBuySellAccountNumber = StringExtras.rtrim(strBuySellAccountNumber);
		strBuySellOk = res.getString(DB_COL_BuySellOk);
		if (strBuySellOk != null)
			strBuySellOk = StringExtras.rtrim(strBuySellOk);
		strCSRContactDBID = res.getString(DB_COL_CSRContactDBID);
		if (strCSRContactDBID != null)
			strCSRContactDBID = StringExtras.rtrim(strCSRContactDBID);
		nCSRContactID = res.getInt(DB_COL_CSRContactID);
		strCombineBrands = res.getString(DB_COL_CombineBrands);
		if (strCombineBrands != null)
			strCombineBrands = StringExtras.rtrim(strCombineBrands);
		strCurrency = res.getString(DB_COL_Currency);
		if (strCurrency != null)
			strCurrency = StringExtras.rtrim(strCurrency);
		strCustomerCopyTerms = res.getString(DB_COL_CustomerCopyTerms);
		if (strCustomerCopyTerms != null)
			strCustomerCopyTerms = StringExtras.rtrim(strCustomerCopyTerms);
		strCustomerPORequired = res.getString(DB_COL_CustomerPORequired);
		if (strCustomerPORequired != null)
			strCustomerPORequired = StringExtras.rtrim(strCustomerPORequired);
		// Both cut-sheet counters are read as ints and become 0 for SQL NULL.
		nCutSheetArchive = res.getInt(DB_COL_CutSheetArchive);
		nCutSheetWarning = res.getInt(DB_COL_CutSheetWarning);
		strDefaultContactDBID = res.getString(DB_COL_DefaultContactDBID);
		if (strDefaultContactDBID != null)
			strDefaultContactDBID = StringExtras.rtrim(strDefaultContactDBID);
		nDefaultContactID = res.getInt(DB_COL_DefaultContactID);
		strDisplayID = res.getString(DB_COL_DisplayID);
		if (strDisplayID != null)
			strDisplayID = StringExtras.rtrim(strDisplayID);
		strDontShowEarnings = res.getString(DB_COL_DontShowEarnings);
		if (strDontShowEarnings != null)
			strDontShowEarnings = StringExtras.rtrim(strDontShowEarnings);
		strEngServices = res.getString(DB_COL_EngServices);
		if (strEngServices != null)
			strEngServices = StringExtras.rtrim(strEngServices);
		nFormCode = res.getInt(DB_COL_FormCode);
		strFreightClass = res.getString(DB_COL_FreightClass);
		if (strFreightClass != null)
			strFreightClass = StringExtras.rtrim(strFreightClass);
		strGiveBackCommission = res.getString(DB_COL_GiveBackCommission);
		if (strGiveBackCommission != null)
			strGiveBackCommission = StringExtras.rtrim(strGiveBackCommission);
		strIngenID = res.getString(DB_COL_IngenID);
		if (strIngenID != null)
			strIngenID = StringExtras.rtrim(strIngenID);
		// Long-text columns such as InternalNotes are trimmed at the end the same way as the short
		// codes.
		strInternalNotes = res.getString(DB_COL_InternalNotes);
		if (strInternalNotes != null)
			strInternalNotes = StringExtras.rtrim(strInternalNotes);
		nInvoiceAgeTrigger = res.getInt(DB_COL_InvoiceAgeTrigger);
		bdInvoiceCommTrig = res.getBigDecimal(DB_COL_InvoiceCommTrig);
		strInvoiceCommTrigPD = res.getString(DB_COL_InvoiceCommTrigPD);
		if (strInvoiceCommTrigPD != null)
			strInvoiceCommTrigPD = StringExtras.rtrim(strInvoiceCommTrigPD);
		strMFGInstructions = res.getString(DB_COL_MFGInstructions);
		if (strMFGInstructions != null)
			strMFGInstructions = StringExtras.rtrim(strMFGInstructions);
		strMailCity = res.getString(DB_COL_MailCity);
		if (strMailCity != null)
			strMailCity = StringExtras.rtrim(strMailCity);
		strMailCountry = res.getString(DB_COL_MailCountry);
		if (strMailCountry != null)
			strMailCountry = StringExtras.rtrim(strMailCountry);
		strMailCounty = res.getString(DB_COL_MailCounty);
		if (strMailCounty != null)
			strMailCounty = StringExtras.rtrim(strMailCounty);
		strMailLine1 = res.getString(DB_COL_MailLine1);
		if (strMailLine1 != null)
			strMailLine1 = StringExtras.rtrim(strMailLine1);
		strMailLine2 = res.getString(DB_COL_MailLine2);
		if (strMailLine2 != null)
			strMailLine2 = StringExtras.rtrim(strMailLine2);
		strMailState = res.getString(DB_COL_MailState);
		if (strMailState != null)
			strMailState = StringExtras.rtrim(strMailState);
		strMailZip = res.getString(DB_COL_MailZip);
		if (strMailZip != null)
			strMailZip = StringExtras.rtrim(strMailZip);
		// MinAmount and MinWeight stay null for SQL NULL, so get returns null for them rather than
		// "0".
		bdMinAmount = res.getBigDecimal(DB_COL_MinAmount);
		bdMinWeight = res.getBigDecimal(DB_COL_MinWeight);
		strNonShipping = res.getString(DB_COL_NonShipping);
		if (strNonShipping != null)
			strNonShipping = StringExtras.rtrim(strNonShipping);
		strOrderEntryNotes = res.getString(DB_COL_OrderEntryNotes);
		if (strOrderEntryNotes != null)
			strOrderEntryNotes = StringExtras.rtrim(strOrderEntryNotes);
		bdOverageSplit = res.getBigDecimal(DB_COL_OverageSplit);
		bdPOCommTrig = res.getBigDecimal(DB_COL_POCommTrig);
		strPOCommTrigPD = res.getString(DB_COL_POCommTrigPD);
		if (strPOCommTrigPD != null)
			strPOCommTrigPD = StringExtras.rtrim(strPOCommTrigPD);
		strParentCompany = res.getString(DB_COL_ParentCompany);
		if (strParentCompany != null)
			strParentCompany = StringExtras.rtrim(strParentCompany);
		strPriceSheetTerms = res.getString(DB_COL_PriceSheetTerms);
		if (strPriceSheetTerms != null)
			strPriceSheetTerms = StringExtras.rtrim(strPriceSheetTerms);
		strProductType = res.getString(DB_COL_ProductType);
		if (strProductType != null)
			strProductType = StringExtras.rtrim(strProductType);
		strQuotedTerms = res.getString(DB_COL_QuotedTerms);
		if (strQuotedTerms != null)
			strQuotedTerms = StringExtras.rtrim(strQuotedTerms);
		strQuoterContactDBID = res.getString(DB_COL_QuoterContactDBID);
		if (strQuoterContactDBID != null)
			strQuoterContactDBID = StringExtras.rtrim(strQuoterContactDBID);
		nQuoterContactID = res.getInt(DB_COL_QuoterContactID);
		strRMACity = res.getString(DB_COL_RMACity);
		if (strRMACity != null)
			strRMACity = StringExtras.rtrim(strRMACity);
		strRMACountry = res.getString(DB_COL_RMACountry);
		if (strRMACountry != null)
			strRMACountry = StringExtras.rtrim(strRMACountry);
		strRMALine1 = res.getString(DB_COL_RMALine1);
		if (strRMALine1 != null)
			strRMALine1 = StringExtras.rtrim(strRMALine1);
		strRMALine2 = res.getString(DB_COL_RMALine2);
		if (strRMALine2 != null)
			strRMALine2 = StringExtras.rtrim(strRMALine2);
		strRMAState = res.getString(DB_COL_RMAState);
		if (strRMAState != null)
			strRMAState = StringExtras.rtrim(strRMAState);
		strRMAZip = res.getString(DB_COL_RMAZip);
		if (strRMAZip != null)
			strRMAZip = StringExtras.rtrim(strRMAZip);
		strRecapChangeOrders = res.getString(DB_COL_RecapChangeOrders);
		if (strRecapChangeOrders != null)
			strRecapChangeOrders = StringExtras.rtrim(strRecapChangeOrders);
		strRemitCity = res.getString(DB_COL_RemitCity);
		if (strRemitCity != null)
			strRemitCity = StringExtras.rtrim(strRemitCity);
		strRemitCountry = res.getString(DB_COL_RemitCountry);
		if (strRemitCountry != null)
			strRemitCountry = StringExtras.rtrim(strRemitCountry);
		strRemitLine1 = res.getString(DB_COL_RemitLine1);
		if (strRemitLine1 != null)
			strRemitLine1 = StringExtras.rtrim(strRemitLine1);
		strRemitLine2 = res.getString(DB_COL_RemitLine2);
		if (strRemitLine2 != null)
			strRemitLine2 = StringExtras.rtrim(strRemitLine2);
		strRemitState = res.getString(DB_COL_RemitState);
		if (strRemitState != null)
			strRemitState = StringExtras.rtrim(strRemitState);
		strRemitZip = res.getString(DB_COL_RemitZip);
		if (strRemitZip != null)
			strRemitZip = StringExtras.rtrim(strRemitZip);
		strRollupTypes = res.getString(DB_COL_RollupTypes);
		if (strRollupTypes != null)
			strRollupTypes = StringExtras.rtrim(strRollupTypes);
		strSendRawData = res.getString(DB_COL_SendRawData);
		if (strSendRawData != null)
			strSendRawData = StringExtras.rtrim(strSendRawData);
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
		strShipState = res.getString(DB_COL_ShipState);
		if (strShipState != null)
			strShipState = StringExtras.rtrim(strShipState);
		strShipZip = res.getString(DB_COL_ShipZip);
		if (strShipZip != null)
			strShipZip = StringExtras.rtrim(strShipZip);
		strSpecializationModule = res.getString(DB_COL_SpecializationModule);
		if (strSpecializationModule != null)
			strSpecializationModule = StringExtras.rtrim(strSpecializationModule);
		bdStdCommission = res.getBigDecimal(DB_COL_StdCommission);
		bdStdLanding = res.getBigDecimal(DB_COL_StdLanding);
		strStockedAtAgency = res.getString(DB_COL_StockedAtAgency);
		if (strStockedAtAgency != null)
			strStockedAtAgency = StringExtras.rtrim(strStockedAtAgency);
		strStockedAtAgencyForResell = res.getString(DB_COL_StockedAtAgencyForResell);
		if (strStockedAtAgencyForResell != null)
			strStockedAtAgencyForResell = StringExtras.rtrim(strStockedAtAgencyForResell);
		strWebAdvertise = res.getString(DB_COL_WebAdvertise);
		if (strWebAdvertise != null)
			strWebAdvertise = StringExtras.rtrim(strWebAdvertise);
		strDefaultPartsListDBID = res.getString(DB_COL_DefaultPartsListDBID);
		if (strDefaultPartsListDBID != null)
			strDefaultPartsListDBID = StringExtras.rtrim(strDefaultPartsListDBID);
		// This is the last column read, at position 92.
		nDefaultPartsListIDN = res.getInt(DB_COL_DefaultPartsListIDN);
		// The key copy is taken last, from the trimmed value, so that getWhereFilter later targets
		// this row. If any read above throws, the key copy keeps its earlier value while some
		// fields are already overwritten.
		strKeyManufacturerID = strManufacturerID;
	}

	/**
	 * The column values only; the key copies and the new and dirty flags are untouched.
	 */
	public void copyAll(_CHSC_MANUFACTURERS obj)
	{
		// Fields are copied by plain assignment, so byteLogo and the Date objects are shared with
		// obj. Changing the logo array or a Date in place afterwards affects both objects. Because
		// the key copy stays as it was, copying a different ManufacturerID and then calling update
		// writes the copied key into the row this object was loaded from.
		strManufacturerID = obj.strManufacturerID;
		strManufacturerName = obj.strManufacturerName;
		strResaleOnly = obj.strResaleOnly;
		strSpecialization = obj.strSpecialization;
		// The same array instance as obj.byteLogo, not a copy.
		byteLogo = obj.byteLogo;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strAccountRequired = obj.strAccountRequired;
		strAccountingContactDBID = obj.strAccountingContactDBID;
		nAccountingContactID = obj.nAccountingContactID;
		strActive = obj.strActive;
		strAgencyHoldsOnly = obj.strAgencyHoldsOnly;
		strAgentNumber = obj.strAgentNumber;
		bdAllowanceAmount = obj.bdAllowanceAmount;
		strAllowanceType = obj.strAllowanceType;
		bdAllowanceWeight = obj.bdAllowanceWeight;
		strBuySellAccountNumber = obj.strBuySellAccountNumber;
		strBuySellOk = obj.strBuySellOk;
		strCSRContactDBID = obj.strCSRContactDBID;
		nCSRContactID = obj.nCSRContactID;
		strCombineBrands = obj.strCombineBrands;
		strCurrency = obj.strCurrency;
		strCustomerCopyTerms = obj.strCustomerCopyTerms;
		strCustomerPORequired = obj.strCustomerPORequired;
		nCutSheetArchive = obj.nCutSheetArchive;
		nCutSheetWarning = obj.nCutSheetWarning;
		strDefaultContactDBID = obj.strDefaultContactDBID;
		nDefaultContactID = obj.nDefaultContactID;
		strDisplayID = obj.strDisplayID;
		strDontShowEarnings = obj.strDontShowEarnings;
		strEngServices = obj.strEngServices;
		nFormCode = obj.nFormCode;
		strFreightClass = obj.strFreightClass;
		strGiveBackCommission = obj.strGiveBackCommission;
		strIngenID = obj.strIngenID;
		strInternalNotes = obj.strInternalNotes;
		nInvoiceAgeTrigger = obj.nInvoiceAgeTrigger;
		bdInvoiceCommTrig = obj.bdInvoiceCommTrig;
		strInvoiceCommTrigPD = obj.strInvoiceCommTrigPD;
		strMFGInstructions = obj.strMFGInstructions;
		strMailCity = obj.strMailCity;
		strMailCountry = obj.strMailCountry;
		strMailCounty = obj.strMailCounty;
		strMailLine1 = obj.strMailLine1;
		strMailLine2 = obj.strMailLine2;
		strMailState = obj.strMailState;
		strMailZip = obj.strMailZip;
		bdMinAmount = obj.bdMinAmount;
		bdMinWeight = obj.bdMinWeight;
		strNonShipping = obj.strNonShipping;
		strOrderEntryNotes = obj.strOrderEntryNotes;
		bdOverageSplit = obj.bdOverageSplit;
		bdPOCommTrig = obj.bdPOCommTrig;
		strPOCommTrigPD = obj.strPOCommTrigPD;
		strParentCompany = obj.strParentCompany;
		strPriceSheetTerms = obj.strPriceSheetTerms;
		strProductType = obj.strProductType;
		strQuotedTerms = obj.strQuotedTerms;
		strQuoterContactDBID = obj.strQuoterContactDBID;
		nQuoterContactID = obj.nQuoterContactID;
		strRMACity = obj.strRMACity;
		strRMACountry = obj.strRMACountry;
		strRMALine1 = obj.strRMALine1;
		strRMALine2 = obj.strRMALine2;
		strRMAState = obj.strRMAState;
		strRMAZip = obj.strRMAZip;
		strRecapChangeOrders = obj.strRecapChangeOrders;
		strRemitCity = obj.strRemitCity;
		strRemitCountry = obj.strRemitCountry;
		strRemitLine1 = obj.strRemitLine1;
		strRemitLine2 = obj.strRemitLine2;
		strRemitState = obj.strRemitState;
		strRemitZip = obj.strRemitZip;
		strRollupTypes = obj.strRollupTypes;
		strSendRawData = obj.strSendRawData;
		strShipCity = obj.strShipCity;
		strShipCountry = obj.strShipCountry;
		strShipCounty = obj.strShipCounty;
		strShipLine1 = obj.strShipLine1;
		strShipLine2 = obj.strShipLine2;
		strShipState = obj.strShipState;
		strShipZip = obj.strShipZip;
		strSpecializationModule = obj.strSpecializationModule;
		bdStdCommission = obj.bdStdCommission;
		bdStdLanding = obj.bdStdLanding;
		strStockedAtAgency = obj.strStockedAtAgency;
		strStockedAtAgencyForResell = obj.strStockedAtAgencyForResell;
		strWebAdvertise = obj.strWebAdvertise;
		strDefaultPartsListDBID = obj.strDefaultPartsListDBID;
		nDefaultPartsListIDN = obj.nDefaultPartsListIDN;
	}

	/**
	 * Writes every column as a new row. bNew is not checked, so calling this on a loaded object
	 * attempts a second row with the same key.
	 */
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before any value is bound, so any field it changes is included in the
		// statement.
		preInsert(conn);
		// The columns are listed explicitly in getSelectListS order, so parameter k binds DB_COL
		// k. The VALUES part has one placeholder per column and must grow whenever the list does.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,MANUFACTURERNAME,RESALEONLY,SPECIALIZATION,LOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,ACCOUNTREQUIRED,ACCOUNTINGCONTACTDBID,ACCOUNTINGCONTACTID,ACTIVE,AGENCYHOLDSONLY,AGENTNUMBER,ALLOWANCEAMOUNT,ALLOWANCETYPE,ALLOWANCEWEIGHT,BUYSELLACCOUNTNUMBER,BUYSELLOK,CSRCONTACTDBID,CSRCONTACTID,COMBINEBRANDS,CURRENCY,CUSTOMERCOPYTERMS,CUSTOMERPOREQUIRED,CUTSHEETARCHIVE,CUTSHEETWARNING,DEFAULTCONTACTDBID,DEFAULTCONTACTID,DISPLAYID,DONTSHOWEARNINGS,ENGSERVICES,FORMCODE,FREIGHTCLASS,GIVEBACKCOMMISSION,INGENID,INTERNALNOTES,INVOICEAGETRIGGER,INVOICECOMMTRIG,INVOICECOMMTRIGPD,MFGINSTRUCTIONS,MAILCITY,MAILCOUNTRY,MAILCOUNTY,MAILLINE1,MAILLINE2,MAILSTATE,MAILZIP,MINAMOUNT,MINWEIGHT,NONSHIPPING,ORDERENTRYNOTES,OVERAGESPLIT,POCOMMTRIG,POCOMMTRIGPD,PARENTCOMPANY,PRICESHEETTERMS,PRODUCTTYPE,QUOTEDTERMS,QUOTERCONTACTDBID,QUOTERCONTACTID,RMACITY,RMACOUNTRY,RMALINE1,RMALINE2,RMASTATE,RMAZIP,RECAPCHANGEORDERS,REMITCITY,REMITCOUNTRY,REMITLINE1,REMITLINE2,REMITSTATE,REMITZIP,ROLLUPTYPES,SENDRAWDATA,SHIPCITY,SHIPCOUNTRY,SHIPCOUNTY,SHIPLINE1,SHIPLINE2,SHIPSTATE,SHIPZIP,SPECIALIZATIONMODULE,STDCOMMISSION,STDLANDING,STOCKEDATAGENCY,STOCKEDATAGENCYFORRESELL,WEBADVERTISE,DEFAULTPARTSLISTDBID,DEFAULTPARTSLISTIDN") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement even when a bind or execute throws. In that case
		// the code after the block does not run, so the object stays new and dirty and keeps its
		// old key copy.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_ManufacturerName, strManufacturerName);
			stmt.setString(DB_COL_ResaleOnly, strResaleOnly);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			// The array is bound as it is. After clear it is empty rather than null.
			stmt.setBytes(DB_COL_Logo, byteLogo);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A null date is bound as SQL NULL. Otherwise a new Timestamp carrying the same
			// milliseconds since the epoch is bound.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AccountRequired, strAccountRequired);
			stmt.setString(DB_COL_AccountingContactDBID, strAccountingContactDBID);
			// setInt always binds a number, so an unset contact id is written as 0, never as SQL
			// NULL.
			stmt.setInt(DB_COL_AccountingContactID, nAccountingContactID);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_AgencyHoldsOnly, strAgencyHoldsOnly);
			stmt.setString(DB_COL_AgentNumber, strAgentNumber);
			// Each decimal goes through doBDRounding with the column name, the precision that
			// getFieldLength reports, and a last argument of 2, or -1 for the two weights. Only
			// the bound value is affected; the field keeps its unrounded value.
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			// AllowanceWeight passes -1 where AllowanceAmount passes 2; MinWeight below does the
			// same.
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setString(DB_COL_BuySellAccountNumber, strBuySellAccountNumber);
			stmt.setString(DB_COL_BuySellOk, strBuySellOk);
			stmt.setString(DB_COL_CSRContactDBID, strCSRContactDBID);
			stmt.setInt(DB_COL_CSRContactID, nCSRContactID);
			stmt.setString(DB_COL_CombineBrands, strCombineBrands);
			stmt.setString(DB_COL_Currency, strCurrency);
			stmt.setString(DB_COL_CustomerCopyTerms, strCustomerCopyTerms);
			stmt.setString(DB_COL_CustomerPORequired, strCustomerPORequired);
			stmt.setInt(DB_COL_CutSheetArchive, nCutSheetArchive);
			stmt.setInt(DB_COL_CutSheetWarning, nCutSheetWarning);
			stmt.setString(DB_COL_DefaultContactDBID, strDefaultContactDBID);
			stmt.setInt(DB_COL_DefaultContactID, nDefaultContactID);
			stmt.setString(DB_COL_DisplayID, strDisplayID);
			stmt.setString(DB_COL_DontShowEarnings, strDontShowEarnings);
			stmt.setString(DB_COL_EngServices, strEngServices);
			stmt.setInt(DB_COL_FormCode, nFormCode);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_GiveBackCommission, strGiveBackCommission);
			stmt.setString(DB_COL_IngenID, strIngenID);
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setInt(DB_COL_InvoiceAgeTrigger, nInvoiceAgeTrigger);
			// InvoiceCommTrig, POCommTrig and StdLanding share precision 15, and OverageSplit and
			// StdCommission share precision 5. These match getFieldLength.
			stmt.setBigDecimal(DB_COL_InvoiceCommTrig, doBDRounding("InvoiceCommTrig", bdInvoiceCommTrig, 15, 2));
			stmt.setString(DB_COL_InvoiceCommTrigPD, strInvoiceCommTrigPD);
			stmt.setString(DB_COL_MFGInstructions, strMFGInstructions);
			stmt.setString(DB_COL_MailCity, strMailCity);
			stmt.setString(DB_COL_MailCountry, strMailCountry);
			stmt.setString(DB_COL_MailCounty, strMailCounty);
			stmt.setString(DB_COL_MailLine1, strMailLine1);
			stmt.setString(DB_COL_MailLine2, strMailLine2);
			stmt.setString(DB_COL_MailState, strMailState);
			stmt.setString(DB_COL_MailZip, strMailZip);
			stmt.setBigDecimal(DB_COL_MinAmount, doBDRounding("MinAmount", bdMinAmount, 10, 2));
			stmt.setBigDecimal(DB_COL_MinWeight, doBDRounding("MinWeight", bdMinWeight, 10, -1));
			stmt.setString(DB_COL_NonShipping, strNonShipping);
			stmt.setString(DB_COL_OrderEntryNotes, strOrderEntryNotes);
			stmt.setBigDecimal(DB_COL_OverageSplit, doBDRounding("OverageSplit", bdOverageSplit, 5, 2));
			stmt.setBigDecimal(DB_COL_POCommTrig, doBDRounding("POCommTrig", bdPOCommTrig, 15, 2));
			stmt.setString(DB_COL_POCommTrigPD, strPOCommTrigPD);
			stmt.setString(DB_COL_ParentCompany, strParentCompany);
			stmt.setString(DB_COL_PriceSheetTerms, strPriceSheetTerms);
			stmt.setString(DB_COL_ProductType, strProductType);
			stmt.setString(DB_COL_QuotedTerms, strQuotedTerms);
			stmt.setString(DB_COL_QuoterContactDBID, strQuoterContactDBID);
			stmt.setInt(DB_COL_QuoterContactID, nQuoterContactID);
			stmt.setString(DB_COL_RMACity, strRMACity);
			stmt.setString(DB_COL_RMACountry, strRMACountry);
			stmt.setString(DB_COL_RMALine1, strRMALine1);
			stmt.setString(DB_COL_RMALine2, strRMALine2);
			stmt.setString(DB_COL_RMAState, strRMAState);
			stmt.setString(DB_COL_RMAZip, strRMAZip);
			stmt.setString(DB_COL_RecapChangeOrders, strRecapChangeOrders);
			stmt.setString(DB_COL_RemitCity, strRemitCity);
			stmt.setString(DB_COL_RemitCountry, strRemitCountry);
			stmt.setString(DB_COL_RemitLine1, strRemitLine1);
			stmt.setString(DB_COL_RemitLine2, strRemitLine2);
			stmt.setString(DB_COL_RemitState, strRemitState);
			stmt.setString(DB_COL_RemitZip, strRemitZip);
			stmt.setString(DB_COL_RollupTypes, strRollupTypes);
			stmt.setString(DB_COL_SendRawData, strSendRawData);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_SpecializationModule, strSpecializationModule);
			stmt.setBigDecimal(DB_COL_StdCommission, doBDRounding("StdCommission", bdStdCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_StdLanding, doBDRounding("StdLanding", bdStdLanding, 15, 2));
			stmt.setString(DB_COL_StockedAtAgency, strStockedAtAgency);
			stmt.setString(DB_COL_StockedAtAgencyForResell, strStockedAtAgencyForResell);
			stmt.setString(DB_COL_WebAdvertise, strWebAdvertise);
			stmt.setString(DB_COL_DefaultPartsListDBID, strDefaultPartsListDBID);
			// The last parameter, index 92, matching the final ? in VALUES.
			stmt.setInt(DB_COL_DefaultPartsListIDN, nDefaultPartsListIDN);
			stmt.execute();
		}
		// The key copies are taken only after the row exists.
		strKeyManufacturerID = strManufacturerID;
		// Cleared after the key copy is taken and before postInsert, so postInsert sees a stored,
		// clean object.
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Rewrites every column of the row addressed by the key copy. bDirty is not checked, so a
	 * clean object is written again all the same.
	 */
	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before any value is bound, so any field it changes is written.
		preUpdate(conn);
		// MANUFACTURERID is in the SET list, so a changed key is written. The WHERE part is built
		// by getWhereFilter with the value inlined rather than as a ?, so the SET placeholders
		// keep their DB_COL indices. For example, loading "ACME" and calling
		// setManufacturerID("ACME2") gives MANUFACTURERID=? bound to ACME2, with the WHERE clause
		// still naming ACME.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,MANUFACTURERNAME=?,RESALEONLY=?,SPECIALIZATION=?,LOGO=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,ACCOUNTREQUIRED=?,ACCOUNTINGCONTACTDBID=?,ACCOUNTINGCONTACTID=?,ACTIVE=?,AGENCYHOLDSONLY=?,AGENTNUMBER=?,ALLOWANCEAMOUNT=?,ALLOWANCETYPE=?,ALLOWANCEWEIGHT=?,BUYSELLACCOUNTNUMBER=?,BUYSELLOK=?,CSRCONTACTDBID=?,CSRCONTACTID=?,COMBINEBRANDS=?,CURRENCY=?,CUSTOMERCOPYTERMS=?,CUSTOMERPOREQUIRED=?,CUTSHEETARCHIVE=?,CUTSHEETWARNING=?,DEFAULTCONTACTDBID=?,DEFAULTCONTACTID=?,DISPLAYID=?,DONTSHOWEARNINGS=?,ENGSERVICES=?,FORMCODE=?,FREIGHTCLASS=?,GIVEBACKCOMMISSION=?,INGENID=?,INTERNALNOTES=?,INVOICEAGETRIGGER=?,INVOICECOMMTRIG=?,INVOICECOMMTRIGPD=?,MFGINSTRUCTIONS=?,MAILCITY=?,MAILCOUNTRY=?,MAILCOUNTY=?,MAILLINE1=?,MAILLINE2=?,MAILSTATE=?,MAILZIP=?,MINAMOUNT=?,MINWEIGHT=?,NONSHIPPING=?,ORDERENTRYNOTES=?,OVERAGESPLIT=?,POCOMMTRIG=?,POCOMMTRIGPD=?,PARENTCOMPANY=?,PRICESHEETTERMS=?,PRODUCTTYPE=?,QUOTEDTERMS=?,QUOTERCONTACTDBID=?,QUOTERCONTACTID=?,RMACITY=?,RMACOUNTRY=?,RMALINE1=?,RMALINE2=?,RMASTATE=?,RMAZIP=?,RECAPCHANGEORDERS=?,REMITCITY=?,REMITCOUNTRY=?,REMITLINE1=?,REMITLINE2=?,REMITSTATE=?,REMITZIP=?,ROLLUPTYPES=?,SENDRAWDATA=?,SHIPCITY=?,SHIPCOUNTRY=?,SHIPCOUNTY=?,SHIPLINE1=?,SHIPLINE2=?,SHIPSTATE=?,SHIPZIP=?,SPECIALIZATIONMODULE=?,STDCOMMISSION=?,STDLANDING=?,STOCKEDATAGENCY=?,STOCKEDATAGENCYFORRESELL=?,WEBADVERTISE=?,DEFAULTPARTSLISTDBID=?,DEFAULTPARTSLISTIDN=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_ManufacturerName, strManufacturerName);
			stmt.setString(DB_COL_ResaleOnly, strResaleOnly);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			// The logo is always sent, even when unchanged, because the SET list covers every
			// column.
			stmt.setBytes(DB_COL_Logo, byteLogo);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// CreateDate and CreateUserID are sent back from the fields as well, so their loaded
			// values are rewritten unchanged unless a setter or preUpdate altered them.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AccountRequired, strAccountRequired);
			stmt.setString(DB_COL_AccountingContactDBID, strAccountingContactDBID);
			stmt.setInt(DB_COL_AccountingContactID, nAccountingContactID);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_AgencyHoldsOnly, strAgencyHoldsOnly);
			stmt.setString(DB_COL_AgentNumber, strAgentNumber);
			// The rounding arguments here must match insert's exactly, so that an inserted value
			// and an updated value are stored the same way.
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setString(DB_COL_BuySellAccountNumber, strBuySellAccountNumber);
			stmt.setString(DB_COL_BuySellOk, strBuySellOk);
			stmt.setString(DB_COL_CSRContactDBID, strCSRContactDBID);
			stmt.setInt(DB_COL_CSRContactID, nCSRContactID);
			stmt.setString(DB_COL_CombineBrands, strCombineBrands);
			stmt.setString(DB_COL_Currency, strCurrency);
			stmt.setString(DB_COL_CustomerCopyTerms, strCustomerCopyTerms);
			stmt.setString(DB_COL_CustomerPORequired, strCustomerPORequired);
			stmt.setInt(DB_COL_CutSheetArchive, nCutSheetArchive);
			stmt.setInt(DB_COL_CutSheetWarning, nCutSheetWarning);
			stmt.setString(DB_COL_DefaultContactDBID, strDefaultContactDBID);
			stmt.setInt(DB_COL_DefaultContactID, nDefaultContactID);
			stmt.setString(DB_COL_DisplayID, strDisplayID);
			stmt.setString(DB_COL_DontShowEarnings, strDontShowEarnings);
			stmt.setString(DB_COL_EngServices, strEngServices);
			stmt.setInt(DB_COL_FormCode, nFormCode);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_GiveBackCommission, strGiveBackCommission);
			stmt.setString(DB_COL_IngenID, strIngenID);
			stmt.setString(DB_COL_InternalNotes, strInternalNotes);
			stmt.setInt(DB_COL_InvoiceAgeTrigger, nInvoiceAgeTrigger);
			stmt.setBigDecimal(DB_COL_InvoiceCommTrig, doBDRounding("InvoiceCommTrig", bdInvoiceCommTrig, 15, 2));
			stmt.setString(DB_COL_InvoiceCommTrigPD, strInvoiceCommTrigPD);
			stmt.setString(DB_COL_MFGInstructions, strMFGInstructions);
			stmt.setString(DB_COL_MailCity, strMailCity);
			stmt.setString(DB_COL_MailCountry, strMailCountry);
			stmt.setString(DB_COL_MailCounty, strMailCounty);
			stmt.setString(DB_COL_MailLine1, strMailLine1);
			stmt.setString(DB_COL_MailLine2, strMailLine2);
			stmt.setString(DB_COL_MailState, strMailState);
			stmt.setString(DB_COL_MailZip, strMailZip);
			stmt.setBigDecimal(DB_COL_MinAmount, doBDRounding("MinAmount", bdMinAmount, 10, 2));
			stmt.setBigDecimal(DB_COL_MinWeight, doBDRounding("MinWeight", bdMinWeight, 10, -1));
			stmt.setString(DB_COL_NonShipping, strNonShipping);
			stmt.setString(DB_COL_OrderEntryNotes, strOrderEntryNotes);
			stmt.setBigDecimal(DB_COL_OverageSplit, doBDRounding("OverageSplit", bdOverageSplit, 5, 2));
			stmt.setBigDecimal(DB_COL_POCommTrig, doBDRounding("POCommTrig", bdPOCommTrig, 15, 2));
			stmt.setString(DB_COL_POCommTrigPD, strPOCommTrigPD);
			stmt.setString(DB_COL_ParentCompany, strParentCompany);
			stmt.setString(DB_COL_PriceSheetTerms, strPriceSheetTerms);
			stmt.setString(DB_COL_ProductType, strProductType);
			stmt.setString(DB_COL_QuotedTerms, strQuotedTerms);
			stmt.setString(DB_COL_QuoterContactDBID, strQuoterContactDBID);
			stmt.setInt(DB_COL_QuoterContactID, nQuoterContactID);
			stmt.setString(DB_COL_RMACity, strRMACity);
			stmt.setString(DB_COL_RMACountry, strRMACountry);
			stmt.setString(DB_COL_RMALine1, strRMALine1);
			stmt.setString(DB_COL_RMALine2, strRMALine2);
			stmt.setString(DB_COL_RMAState, strRMAState);
			stmt.setString(DB_COL_RMAZip, strRMAZip);
			stmt.setString(DB_COL_RecapChangeOrders, strRecapChangeOrders);
			stmt.setString(DB_COL_RemitCity, strRemitCity);
			stmt.setString(DB_COL_RemitCountry, strRemitCountry);
			stmt.setString(DB_COL_RemitLine1, strRemitLine1);
			stmt.setString(DB_COL_RemitLine2, strRemitLine2);
			stmt.setString(DB_COL_RemitState, strRemitState);
			stmt.setString(DB_COL_RemitZip, strRemitZip);
			stmt.setString(DB_COL_RollupTypes, strRollupTypes);
			stmt.setString(DB_COL_SendRawData, strSendRawData);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_SpecializationModule, strSpecializationModule);
			stmt.setBigDecimal(DB_COL_StdCommission, doBDRounding("StdCommission", bdStdCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_StdLanding, doBDRounding("StdLanding", bdStdLanding, 15, 2));
			stmt.setString(DB_COL_StockedAtAgency, strStockedAtAgency);
			stmt.setString(DB_COL_StockedAtAgencyForResell, strStockedAtAgencyForResell);
			stmt.setString(DB_COL_WebAdvertise, strWebAdvertise);
			stmt.setString(DB_COL_DefaultPartsListDBID, strDefaultPartsListDBID);
			stmt.setInt(DB_COL_DefaultPartsListIDN, nDefaultPartsListIDN);
			stmt.execute();
			// Reached only after execute returns, so a failure leaves bDirty set. The affected-row
			// count is not read, so a filter that matches no row still returns normally and clears
			// the flag.
			bDirty = false;
		}
		// The key copy moves to the new key only after a successful statement, so a second update
		// or a delete then targets the renamed row.
		strKeyManufacturerID = strManufacturerID;
		postUpdate(conn);
	}

	/**
	 * Used by both update and delete, each of which appends this string straight after its own SQL
	 * text; that is why it begins with a space.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The key copy goes into the SQL text through quote with this connection rather than being
		// bound as a parameter. It is the loaded, inserted or last updated key, not the current
		// one.
		String strQuery = " WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID);
		return strQuery;
	}

	/**
	 * Removes the row addressed by the key copy. The field values stay in the object after
	 * deletion.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// The statement has no ? placeholders, so a plain Statement is enough; the whole filter
		// comes from getWhereFilter.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		// The statement is closed even if execute throws. In that case the dirty reset and
		// postDelete are skipped.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Only the dirty flag is reset; bNew and the key copies stay as they were.
		bDirty = false;
		// For a loaded row, postDelete runs while bNew is still false, so the object still looks
		// stored to any code that checks that flag.
		postDelete(conn);
	}

// ----- get methods

	public String getManufacturerID()
	{
		// The getters return the fields directly. Strings and BigDecimals cannot be changed
		// through the result, but the Date and byte[] getters hand out the stored objects
		// themselves.
		return strManufacturerID;
	}

	public String getManufacturerName()
	{
		return strManufacturerName;
	}

	public String getResaleOnly()
	{
		return strResaleOnly;
	}

	public String getSpecialization()
	{
		return strSpecialization;
	}

	/**
	 * Returns the stored array itself. Writing into it changes what the next insert or update
	 * binds, without setting bDirty.
	 */
	public byte[] getLogo()
	{
		return byteLogo;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	/**
	 * Returns the stored Date object, not a copy. A change made through it reaches insert and
	 * update without marking the object dirty.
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
		return dateUpdateDate;
	}

	public String getAccountRequired()
	{
		return strAccountRequired;
	}

	public String getAccountingContactDBID()
	{
		return strAccountingContactDBID;
	}

	/**
	 * Returns 0 both for an SQL NULL in the row and for a value that was never set.
	 */
	public int getAccountingContactID()
	{
		return nAccountingContactID;
	}

	public String getActive()
	{
		return strActive;
	}

	public String getAgencyHoldsOnly()
	{
		return strAgencyHoldsOnly;
	}

	public String getAgentNumber()
	{
		return strAgentNumber;
	}

	/**
	 * Returns null after an SQL NULL has been loaded, but BigDecimal.ZERO after clear.
	 */
	public BigDecimal getAllowanceAmount()
	{
		return bdAllowanceAmount;
	}

	public String getAllowanceType()
	{
		return strAllowanceType;
	}

	public BigDecimal getAllowanceWeight()
	{
		return bdAllowanceWeight;
	}

	public String getBuySellAccountNumber()
	{
		return strBuySellAccountNumber;
	}

	public String getBuySellOk()
	{
		return strBuySellOk;
	}

	public String getCSRContactDBID()
	{
		return strCSRContactDBID;
	}

	public int getCSRContactID()
	{
		return nCSRContactID;
	}

	public String getCombineBrands()
	{
		return strCombineBrands;
	}

	public String getCurrency()
	{
		return strCurrency;
	}

	public String getCustomerCopyTerms()
	{
		return strCustomerCopyTerms;
	}

	public String getCustomerPORequired()
	{
		return strCustomerPORequired;
	}

	public int getCutSheetArchive()
	{
		return nCutSheetArchive;
	}

	public int getCutSheetWarning()
	{
		return nCutSheetWarning;
	}

	public String getDefaultContactDBID()
	{
		return strDefaultContactDBID;
	}

	public int getDefaultContactID()
	{
		return nDefaultContactID;
	}

	public String getDisplayID()
	{
		return strDisplayID;
	}

	public String getDontShowEarnings()
	{
		return strDontShowEarnings;
	}

	public String getEngServices()
	{
		return strEngServices;
	}

	public int getFormCode()
	{
		return nFormCode;
	}

	public String getFreightClass()
	{
		return strFreightClass;
	}

	public String getGiveBackCommission()
	{
		return strGiveBackCommission;
	}

	public String getIngenID()
	{
		return strIngenID;
	}

	public String getInternalNotes()
	{
		return strInternalNotes;
	}

	public int getInvoiceAgeTrigger()
	{
		return nInvoiceAgeTrigger;
	}

	public BigDecimal getInvoiceCommTrig()
	{
		return bdInvoiceCommTrig;
	}

	public String getInvoiceCommTrigPD()
	{
		return strInvoiceCommTrigPD;
	}

	public String getMFGInstructions()
	{
		return strMFGInstructions;
	}

	public String getMailCity()
	{
		return strMailCity;
	}

	public String getMailCountry()
	{
		return strMailCountry;
	}

	public String getMailCounty()
	{
		return strMailCounty;
	}

	public String getMailLine1()
	{
		return strMailLine1;
	}

	public String getMailLine2()
	{
		return strMailLine2;
	}

	public String getMailState()
	{
		return strMailState;
	}

	public String getMailZip()
	{
		return strMailZip;
	}

	public BigDecimal getMinAmount()
	{
		return bdMinAmount;
	}

	public BigDecimal getMinWeight()
	{
		return bdMinWeight;
	}

	public String getNonShipping()
	{
		return strNonShipping;
	}

	public String getOrderEntryNotes()
	{
		return strOrderEntryNotes;
	}

	public BigDecimal getOverageSplit()
	{
		return bdOverageSplit;
	}

	public BigDecimal getPOCommTrig()
	{
		return bdPOCommTrig;
	}

	public String getPOCommTrigPD()
	{
		return strPOCommTrigPD;
	}

	public String getParentCompany()
	{
		return strParentCompany;
	}

	public String getPriceSheetTerms()
	{
		return strPriceSheetTerms;
	}

	public String getProductType()
	{
		return strProductType;
	}

	public String getQuotedTerms()
	{
		return strQuotedTerms;
	}

	public String getQuoterContactDBID()
	{
		return strQuoterContactDBID;
	}

	public int getQuoterContactID()
	{
		return nQuoterContactID;
	}

	public String getRMACity()
	{
		return strRMACity;
	}

	public String getRMACountry()
	{
		return strRMACountry;
	}

	public String getRMALine1()
	{
		return strRMALine1;
	}

	public String getRMALine2()
	{
		return strRMALine2;
	}

	public String getRMAState()
	{
		return strRMAState;
	}

	public String getRMAZip()
	{
		return strRMAZip;
	}

	public String getRecapChangeOrders()
	{
		return strRecapChangeOrders;
	}

	public String getRemitCity()
	{
		return strRemitCity;
	}

	public String getRemitCountry()
	{
		return strRemitCountry;
	}

	public String getRemitLine1()
	{
		return strRemitLine1;
	}

	public String getRemitLine2()
	{
		return strRemitLine2;
	}

	public String getRemitState()
	{
		return strRemitState;
	}

	public String getRemitZip()
	{
		return strRemitZip;
	}

	public String getRollupTypes()
	{
		return strRollupTypes;
	}

	public String getSendRawData()
	{
		return strSendRawData;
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

	public String getShipState()
	{
		return strShipState;
	}

	public String getShipZip()
	{
		return strShipZip;
	}

	public String getSpecializationModule()
	{
		return strSpecializationModule;
	}

	public BigDecimal getStdCommission()
	{
		return bdStdCommission;
	}

	public BigDecimal getStdLanding()
	{
		return bdStdLanding;
	}

	public String getStockedAtAgency()
	{
		return strStockedAtAgency;
	}

	public String getStockedAtAgencyForResell()
	{
		return strStockedAtAgencyForResell;
	}

	public String getWebAdvertise()
	{
		return strWebAdvertise;
	}

	public String getDefaultPartsListDBID()
	{
		return strDefaultPartsListDBID;
	}

	public int getDefaultPartsListIDN()
	{
		return nDefaultPartsListIDN;
	}

// ----- set methods

	public void setManufacturerID(String strManufacturerID)
	{
		// isChange decides whether anything happens, so setting the current value again leaves
		// bDirty alone. A real change goes through testLenAndSet with this column's width of 32,
		// the same number getFieldLength reports.
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			// testLenAndSet receives the raw argument, so the length rule applies to the value
			// exactly as passed. set(ResultSet) does not come through here, so loaded values are
			// never length-tested.
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setManufacturerName(String strManufacturerName)
	{
		if (isChange(this.strManufacturerName, strManufacturerName))
		{
			this.strManufacturerName = testLenAndSet(strManufacturerName, 255);
			bDirty = true;
		}
	}

	public void setResaleOnly(String strResaleOnly)
	{
		if (isChange(this.strResaleOnly, strResaleOnly))
		{
			this.strResaleOnly = testLenAndSet(strResaleOnly, 1);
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

	public void setLogo(byte[] byteLogo)
	{
		// The arrays are compared with isChange, and the new one is stored by reference with no
		// length test, which matches the -1 that getFieldLength gives for this column.
		if (isChange(this.byteLogo, byteLogo))
		{
			this.byteLogo = byteLogo;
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
		// The caller's Date is stored by reference. Mutating it later changes the stored value
		// without passing this test and without setting bDirty.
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

	public void setAccountRequired(String strAccountRequired)
	{
		if (isChange(this.strAccountRequired, strAccountRequired))
		{
			this.strAccountRequired = testLenAndSet(strAccountRequired, 1);
			bDirty = true;
		}
	}

	public void setAccountingContactDBID(String strAccountingContactDBID)
	{
		if (isChange(this.strAccountingContactDBID, strAccountingContactDBID))
		{
			this.strAccountingContactDBID = testLenAndSet(strAccountingContactDBID, 32);
			bDirty = true;
		}
	}

	public void setAccountingContactID(int nAccountingContactID)
	{
		// A plain != comparison: setting 5 twice marks the object dirty once. Int columns get no
		// length or range check.
		if (this.nAccountingContactID != nAccountingContactID)
		{
			this.nAccountingContactID = nAccountingContactID;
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

	public void setAgencyHoldsOnly(String strAgencyHoldsOnly)
	{
		if (isChange(this.strAgencyHoldsOnly, strAgencyHoldsOnly))
		{
			this.strAgencyHoldsOnly = testLenAndSet(strAgencyHoldsOnly, 1);
			bDirty = true;
		}
	}

	public void setAgentNumber(String strAgentNumber)
	{
		if (isChange(this.strAgentNumber, strAgentNumber))
		{
			this.strAgentNumber = testLenAndSet(strAgentNumber, 32);
			bDirty = true;
		}
	}

	public void setAllowanceAmount(BigDecimal bdAllowanceAmount)
	{
		// The value is stored without rounding or a precision check; 12.345 stays 12.345 here and
		// meets doBDRounding only when insert or update binds it.
		if (isChange(this.bdAllowanceAmount, bdAllowanceAmount))
		{
			this.bdAllowanceAmount = bdAllowanceAmount;
			bDirty = true;
		}
	}

	public void setAllowanceType(String strAllowanceType)
	{
		if (isChange(this.strAllowanceType, strAllowanceType))
		{
			this.strAllowanceType = testLenAndSet(strAllowanceType, 1);
			bDirty = true;
		}
	}

	public void setAllowanceWeight(BigDecimal bdAllowanceWeight)
	{
		if (isChange(this.bdAllowanceWeight, bdAllowanceWeight))
		{
			this.bdAllowanceWeight = bdAllowanceWeight;
			bDirty = true;
		}
	}

	public void setBuySellAccountNumber(String strBuySellAccountNumber)
	{
		if (isChange(this.strBuySellAccountNumber, strBuySellAccountNumber))
		{
			this.strBuySellAccountNumber = testLenAndSet(strBuySellAccountNumber, 32);
			bDirty = true;
		}
	}

	public void setBuySellOk(String strBuySellOk)
	{
		if (isChange(this.strBuySellOk, strBuySellOk))
		{
			this.strBuySellOk = testLenAndSet(strBuySellOk, 1);
			bDirty = true;
		}
	}

	public void setCSRContactDBID(String strCSRContactDBID)
	{
		if (isChange(this.strCSRContactDBID, strCSRContactDBID))
		{
			this.strCSRContactDBID = testLenAndSet(strCSRContactDBID, 32);
			bDirty = true;
		}
	}

	public void setCSRContactID(int nCSRContactID)
	{
		if (this.nCSRContactID != nCSRContactID)
		{
			this.nCSRContactID = nCSRContactID;
			bDirty = true;
		}
	}

	public void setCombineBrands(String strCombineBrands)
	{
		if (isChange(this.strCombineBrands, strCombineBrands))
		{
			this.strCombineBrands = testLenAndSet(strCombineBrands, 1);
			bDirty = true;
		}
	}

	public void setCurrency(String strCurrency)
	{
		if (isChange(this.strCurrency, strCurrency))
		{
			// Width 3, the same as MailCountry and ShipCountry.
			this.strCurrency = testLenAndSet(strCurrency, 3);
			bDirty = true;
		}
	}

	public void setCustomerCopyTerms(String strCustomerCopyTerms)
	{
		if (isChange(this.strCustomerCopyTerms, strCustomerCopyTerms))
		{
			// -1 is passed to testLenAndSet for this long-text column, matching the -1 that
			// getFieldLength falls back to for it.
			this.strCustomerCopyTerms = testLenAndSet(strCustomerCopyTerms, -1);
			bDirty = true;
		}
	}

	public void setCustomerPORequired(String strCustomerPORequired)
	{
		if (isChange(this.strCustomerPORequired, strCustomerPORequired))
		{
			this.strCustomerPORequired = testLenAndSet(strCustomerPORequired, 1);
			bDirty = true;
		}
	}

	public void setCutSheetArchive(int nCutSheetArchive)
	{
		if (this.nCutSheetArchive != nCutSheetArchive)
		{
			this.nCutSheetArchive = nCutSheetArchive;
			bDirty = true;
		}
	}

	public void setCutSheetWarning(int nCutSheetWarning)
	{
		if (this.nCutSheetWarning != nCutSheetWarning)
		{
			this.nCutSheetWarning = nCutSheetWarning;
			bDirty = true;
		}
	}

	public void setDefaultContactDBID(String strDefaultContactDBID)
	{
		if (isChange(this.strDefaultContactDBID, strDefaultContactDBID))
		{
			this.strDefaultContactDBID = testLenAndSet(strDefaultContactDBID, 32);
			bDirty = true;
		}
	}

	public void setDefaultContactID(int nDefaultContactID)
	{
		if (this.nDefaultContactID != nDefaultContactID)
		{
			this.nDefaultContactID = nDefaultContactID;
			bDirty = true;
		}
	}

	public void setDisplayID(String strDisplayID)
	{
		if (isChange(this.strDisplayID, strDisplayID))
		{
			this.strDisplayID = testLenAndSet(strDisplayID, 32);
			bDirty = true;
		}
	}

	public void setDontShowEarnings(String strDontShowEarnings)
	{
		if (isChange(this.strDontShowEarnings, strDontShowEarnings))
		{
			this.strDontShowEarnings = testLenAndSet(strDontShowEarnings, 1);
			bDirty = true;
		}
	}

	public void setEngServices(String strEngServices)
	{
		if (isChange(this.strEngServices, strEngServices))
		{
			this.strEngServices = testLenAndSet(strEngServices, 1);
			bDirty = true;
		}
	}

	public void setFormCode(int nFormCode)
	{
		if (this.nFormCode != nFormCode)
		{
			this.nFormCode = nFormCode;
			bDirty = true;
		}
	}

	public void setFreightClass(String strFreightClass)
	{
		if (isChange(this.strFreightClass, strFreightClass))
		{
			this.strFreightClass = testLenAndSet(strFreightClass, 32);
			bDirty = true;
		}
	}

	public void setGiveBackCommission(String strGiveBackCommission)
	{
		if (isChange(this.strGiveBackCommission, strGiveBackCommission))
		{
			this.strGiveBackCommission = testLenAndSet(strGiveBackCommission, 1);
			bDirty = true;
		}
	}

	public void setIngenID(String strIngenID)
	{
		if (isChange(this.strIngenID, strIngenID))
		{
			this.strIngenID = testLenAndSet(strIngenID, 32);
			bDirty = true;
		}
	}

	public void setInternalNotes(String strInternalNotes)
	{
		if (isChange(this.strInternalNotes, strInternalNotes))
		{
			this.strInternalNotes = testLenAndSet(strInternalNotes, -1);
			bDirty = true;
		}
	}

	public void setInvoiceAgeTrigger(int nInvoiceAgeTrigger)
	{
		if (this.nInvoiceAgeTrigger != nInvoiceAgeTrigger)
		{
			this.nInvoiceAgeTrigger = nInvoiceAgeTrigger;
			bDirty = true;
		}
	}

	public void setInvoiceCommTrig(BigDecimal bdInvoiceCommTrig)
	{
		if (isChange(this.bdInvoiceCommTrig, bdInvoiceCommTrig))
		{
			this.bdInvoiceCommTrig = bdInvoiceCommTrig;
			bDirty = true;
		}
	}

	public void setInvoiceCommTrigPD(String strInvoiceCommTrigPD)
	{
		if (isChange(this.strInvoiceCommTrigPD, strInvoiceCommTrigPD))
		{
			this.strInvoiceCommTrigPD = testLenAndSet(strInvoiceCommTrigPD, 1);
			bDirty = true;
		}
	}

	public void setMFGInstructions(String strMFGInstructions)
	{
		if (isChange(this.strMFGInstructions, strMFGInstructions))
		{
			this.strMFGInstructions = testLenAndSet(strMFGInstructions, -1);
			bDirty = true;
		}
	}

	public void setMailCity(String strMailCity)
	{
		if (isChange(this.strMailCity, strMailCity))
		{
			this.strMailCity = testLenAndSet(strMailCity, 64);
			bDirty = true;
		}
	}

	public void setMailCountry(String strMailCountry)
	{
		if (isChange(this.strMailCountry, strMailCountry))
		{
			this.strMailCountry = testLenAndSet(strMailCountry, 3);
			bDirty = true;
		}
	}

	public void setMailCounty(String strMailCounty)
	{
		if (isChange(this.strMailCounty, strMailCounty))
		{
			this.strMailCounty = testLenAndSet(strMailCounty, 32);
			bDirty = true;
		}
	}

	public void setMailLine1(String strMailLine1)
	{
		if (isChange(this.strMailLine1, strMailLine1))
		{
			this.strMailLine1 = testLenAndSet(strMailLine1, 255);
			bDirty = true;
		}
	}

	public void setMailLine2(String strMailLine2)
	{
		if (isChange(this.strMailLine2, strMailLine2))
		{
			this.strMailLine2 = testLenAndSet(strMailLine2, 255);
			bDirty = true;
		}
	}

	public void setMailState(String strMailState)
	{
		if (isChange(this.strMailState, strMailState))
		{
			// Width 2, matching the 2 that getFieldLength reports for MailState.
			this.strMailState = testLenAndSet(strMailState, 2);
			bDirty = true;
		}
	}

	public void setMailZip(String strMailZip)
	{
		if (isChange(this.strMailZip, strMailZip))
		{
			this.strMailZip = testLenAndSet(strMailZip, 10);
			bDirty = true;
		}
	}

	public void setMinAmount(BigDecimal bdMinAmount)
	{
		if (isChange(this.bdMinAmount, bdMinAmount))
		{
			this.bdMinAmount = bdMinAmount;
			bDirty = true;
		}
	}

	public void setMinWeight(BigDecimal bdMinWeight)
	{
		if (isChange(this.bdMinWeight, bdMinWeight))
		{
			this.bdMinWeight = bdMinWeight;
			bDirty = true;
		}
	}

	public void setNonShipping(String strNonShipping)
	{
		if (isChange(this.strNonShipping, strNonShipping))
		{
			this.strNonShipping = testLenAndSet(strNonShipping, 1);
			bDirty = true;
		}
	}

	public void setOrderEntryNotes(String strOrderEntryNotes)
	{
		if (isChange(this.strOrderEntryNotes, strOrderEntryNotes))
		{
			this.strOrderEntryNotes = testLenAndSet(strOrderEntryNotes, -1);
			bDirty = true;
		}
	}

	public void setOverageSplit(BigDecimal bdOverageSplit)
	{
		if (isChange(this.bdOverageSplit, bdOverageSplit))
		{
			this.bdOverageSplit = bdOverageSplit;
			bDirty = true;
		}
	}

	public void setPOCommTrig(BigDecimal bdPOCommTrig)
	{
		if (isChange(this.bdPOCommTrig, bdPOCommTrig))
		{
			this.bdPOCommTrig = bdPOCommTrig;
			bDirty = true;
		}
	}

	public void setPOCommTrigPD(String strPOCommTrigPD)
	{
		if (isChange(this.strPOCommTrigPD, strPOCommTrigPD))
		{
			this.strPOCommTrigPD = testLenAndSet(strPOCommTrigPD, 1);
			bDirty = true;
		}
	}

	public void setParentCompany(String strParentCompany)
	{
		if (isChange(this.strParentCompany, strParentCompany))
		{
			this.strParentCompany = testLenAndSet(strParentCompany, 32);
			bDirty = true;
		}
	}

	public void setPriceSheetTerms(String strPriceSheetTerms)
	{
		if (isChange(this.strPriceSheetTerms, strPriceSheetTerms))
		{
			this.strPriceSheetTerms = testLenAndSet(strPriceSheetTerms, -1);
			bDirty = true;
		}
	}

	public void setProductType(String strProductType)
	{
		if (isChange(this.strProductType, strProductType))
		{
			this.strProductType = testLenAndSet(strProductType, 32);
			bDirty = true;
		}
	}

	public void setQuotedTerms(String strQuotedTerms)
	{
		if (isChange(this.strQuotedTerms, strQuotedTerms))
		{
			this.strQuotedTerms = testLenAndSet(strQuotedTerms, -1);
			bDirty = true;
		}
	}

	public void setQuoterContactDBID(String strQuoterContactDBID)
	{
		if (isChange(this.strQuoterContactDBID, strQuoterContactDBID))
		{
			this.strQuoterContactDBID = testLenAndSet(strQuoterContactDBID, 32);
			bDirty = true;
		}
	}

	public void setQuoterContactID(int nQuoterContactID)
	{
		if (this.nQuoterContactID != nQuoterContactID)
		{
			this.nQuoterContactID = nQuoterContactID;
			bDirty = true;
		}
	}

	public void setRMACity(String strRMACity)
	{
		if (isChange(this.strRMACity, strRMACity))
		{
			this.strRMACity = testLenAndSet(strRMACity, 64);
			bDirty = true;
		}
	}

	public void setRMACountry(String strRMACountry)
	{
		if (isChange(this.strRMACountry, strRMACountry))
		{
			// Width 64 here, while setMailCountry and setShipCountry use 3. A value that fits this
			// column may be too long for those.
			this.strRMACountry = testLenAndSet(strRMACountry, 64);
			bDirty = true;
		}
	}

	public void setRMALine1(String strRMALine1)
	{
		if (isChange(this.strRMALine1, strRMALine1))
		{
			this.strRMALine1 = testLenAndSet(strRMALine1, 255);
			bDirty = true;
		}
	}

	public void setRMALine2(String strRMALine2)
	{
		if (isChange(this.strRMALine2, strRMALine2))
		{
			this.strRMALine2 = testLenAndSet(strRMALine2, 255);
			bDirty = true;
		}
	}

	public void setRMAState(String strRMAState)
	{
		if (isChange(this.strRMAState, strRMAState))
		{
			this.strRMAState = testLenAndSet(strRMAState, 2);
			bDirty = true;
		}
	}

	public void setRMAZip(String strRMAZip)
	{
		if (isChange(this.strRMAZip, strRMAZip))
		{
			this.strRMAZip = testLenAndSet(strRMAZip, 10);
			bDirty = true;
		}
	}

	public void setRecapChangeOrders(String strRecapChangeOrders)
	{
		if (isChange(this.strRecapChangeOrders, strRecapChangeOrders))
		{
			this.strRecapChangeOrders = testLenAndSet(strRecapChangeOrders, 1);
			bDirty = true;
		}
	}

	public void setRemitCity(String strRemitCity)
	{
		if (isChange(this.strRemitCity, strRemitCity))
		{
			this.strRemitCity = testLenAndSet(strRemitCity, 64);
			bDirty = true;
		}
	}

	public void setRemitCountry(String strRemitCountry)
	{
		if (isChange(this.strRemitCountry, strRemitCountry))
		{
			this.strRemitCountry = testLenAndSet(strRemitCountry, 64);
			bDirty = true;
		}
	}

	public void setRemitLine1(String strRemitLine1)
	{
		if (isChange(this.strRemitLine1, strRemitLine1))
		{
			this.strRemitLine1 = testLenAndSet(strRemitLine1, 255);
			bDirty = true;
		}
	}

	public void setRemitLine2(String strRemitLine2)
	{
		if (isChange(this.strRemitLine2, strRemitLine2))
		{
			this.strRemitLine2 = testLenAndSet(strRemitLine2, 255);
			bDirty = true;
		}
	}

	public void setRemitState(String strRemitState)
	{
		if (isChange(this.strRemitState, strRemitState))
		{
			this.strRemitState = testLenAndSet(strRemitState, 2);
			bDirty = true;
		}
	}

	public void setRemitZip(String strRemitZip)
	{
		if (isChange(this.strRemitZip, strRemitZip))
		{
			this.strRemitZip = testLenAndSet(strRemitZip, 10);
			bDirty = true;
		}
	}

	public void setRollupTypes(String strRollupTypes)
	{
		if (isChange(this.strRollupTypes, strRollupTypes))
		{
			// RollupTypes is held as one text value of up to 255 characters.
			this.strRollupTypes = testLenAndSet(strRollupTypes, 255);
			bDirty = true;
		}
	}

	public void setSendRawData(String strSendRawData)
	{
		if (isChange(this.strSendRawData, strSendRawData))
		{
			this.strSendRawData = testLenAndSet(strSendRawData, 1);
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

	public void setSpecializationModule(String strSpecializationModule)
	{
		if (isChange(this.strSpecializationModule, strSpecializationModule))
		{
			this.strSpecializationModule = testLenAndSet(strSpecializationModule, 255);
			bDirty = true;
		}
	}

	public void setStdCommission(BigDecimal bdStdCommission)
	{
		if (isChange(this.bdStdCommission, bdStdCommission))
		{
			this.bdStdCommission = bdStdCommission;
			bDirty = true;
		}
	}

	public void setStdLanding(BigDecimal bdStdLanding)
	{
		if (isChange(this.bdStdLanding, bdStdLanding))
		{
			this.bdStdLanding = bdStdLanding;
			bDirty = true;
		}
	}

	public void setStockedAtAgency(String strStockedAtAgency)
	{
		if (isChange(this.strStockedAtAgency, strStockedAtAgency))
		{
			this.strStockedAtAgency = testLenAndSet(strStockedAtAgency, 1);
			bDirty = true;
		}
	}

	public void setStockedAtAgencyForResell(String strStockedAtAgencyForResell)
	{
		if (isChange(this.strStockedAtAgencyForResell, strStockedAtAgencyForResell))
		{
			this.strStockedAtAgencyForResell = testLenAndSet(strStockedAtAgencyForResell, 1);
			bDirty = true;
		}
	}

	public void setWebAdvertise(String strWebAdvertise)
	{
		if (isChange(this.strWebAdvertise, strWebAdvertise))
		{
			this.strWebAdvertise = testLenAndSet(strWebAdvertise, 1);
			bDirty = true;
		}
	}

	public void setDefaultPartsListDBID(String strDefaultPartsListDBID)
	{
		if (isChange(this.strDefaultPartsListDBID, strDefaultPartsListDBID))
		{
			this.strDefaultPartsListDBID = testLenAndSet(strDefaultPartsListDBID, 32);
			bDirty = true;
		}
	}

	public void setDefaultPartsListIDN(int nDefaultPartsListIDN)
	{
		// The last setter, for position 92. Like the other int setters, it marks the object dirty
		// only when the number actually differs.
		if (this.nDefaultPartsListIDN != nDefaultPartsListIDN)
		{
			this.nDefaultPartsListIDN = nDefaultPartsListIDN;
			bDirty = true;
		}
	}

	/**
	 * Returns every row in getSelectListS order, ready for the ResultSet constructor or
	 * set(ResultSet). The caller must close the returned ResultSet.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here because the returned ResultSet depends on it.
		// closeOnCompletion makes JDBC close it once that ResultSet is closed.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// There is no WHERE or ORDER BY, so every row comes back in whatever order the database
		// returns it.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet exists to trigger closeOnCompletion, so the Statement is
			// closed here and the exception is rethrown unchanged.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null text key drops its condition; whole-number keys are always filtered. The values are
	 * parameters. The Statement is left open because it backs the returned ResultSet.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID) throws SQLException
	{
		// strWhere starts as WHERE and becomes AND once a condition is added, so that each later
		// condition would join with the right word.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		java.util.ArrayList<Object> params = new java.util.ArrayList<Object>();
		// With "ACME", the query ends with ManufacturerID = ? and params holds one value. With
		// null, params stays empty and every row is returned.
		if (strManufacturerID != null)
		{
			strQuery += strWhere + " ManufacturerID = ?";
			// The value is bound exactly as given; it is not trimmed the way loaded values are.
			params.add(strManufacturerID);
			strWhere = " AND ";
		}
		PreparedStatement stmt = conn.prepareStatement(strQuery);
		// closeOnCompletion is set before the query runs, so the Statement stays open until the
		// caller closes the returned ResultSet.
		stmt.closeOnCompletion();
		for (int n = 0; n < params.size(); n++)
			stmt.setObject(n + 1, params.get(n));
		try
		{
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, a failed query closes the Statement itself before rethrowing,
			// since no ResultSet will do it.
			stmt.close();
			throw e;
		}
	}
}
