/*
 * Maps one row of the CHSC_BUYSELL_COMPANY table onto an abstract DBObject subclass with one
 * protected field per column. The 42 DB_COL indexes serve as ResultSet positions when reading and
 * as PreparedStatement parameter numbers when writing. A row enters through set(ResultSet), which
 * clears the new and dirty flags and records the key in strKeyBSID. Callers then change values
 * through the typed setters, or through the name- and index-based text dispatchers that route to
 * them, and each setter raises bDirty when isChange reports a difference. insert and update bind
 * all 42 columns in index order between their pre and post hooks, and update and delete find the
 * stored row through getWhereFilter and the remembered key. The static getAllRowsR and
 * getMatchingRowsR return open ResultSets whose current row can feed the ResultSet constructor.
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
 * Abstract, so instances come from concrete subclasses. The inherited bNew flag is true after
 * clear or clearKeys and false after a load or insert. The inherited bDirty flag is false right
 * after a load or successful write and true once a setter stores a different value.
 */
abstract public class _CHSC_BUYSELL_COMPANY extends DBObject {

	/**
	 * Each number is at once the column's position in getSelectListS, in the INSERT column list
	 * and in the UPDATE SET list, and also the placeholder index used when binding. Renumbering
	 * one constant without reordering all three lists misaligns every read and write that follows
	 * it.
	 */
	public static final int DB_COL_BSID = 1;
	public static final int DB_COL_CompanyName = 2;
	public static final int DB_COL_BillLine1 = 3;
	public static final int DB_COL_BillLine2 = 4;
	public static final int DB_COL_BillCity = 5;
	public static final int DB_COL_BillState = 6;
	public static final int DB_COL_BillZip = 7;
	public static final int DB_COL_BillCounty = 8;
	public static final int DB_COL_BillCountry = 9;
	public static final int DB_COL_ShipLine1 = 10;
	public static final int DB_COL_ShipLine2 = 11;
	public static final int DB_COL_ShipCity = 12;
	public static final int DB_COL_ShipState = 13;
	public static final int DB_COL_ShipZip = 14;
	public static final int DB_COL_ShipCounty = 15;
	public static final int DB_COL_ShipCountry = 16;
	public static final int DB_COL_AllowanceType = 17;
	public static final int DB_COL_AllowanceWeight = 18;
	public static final int DB_COL_AllowanceAmount = 19;
	public static final int DB_COL_ProjectLeadTime = 20;
	public static final int DB_COL_StockLeadTime = 21;
	public static final int DB_COL_QuoteTermText = 22;
	public static final int DB_COL_OrderTermText = 23;
	public static final int DB_COL_VendorOrderTermText = 24;
	public static final int DB_COL_InvoiceTermText = 25;
	public static final int DB_COL_UpdateUserID = 26;
	public static final int DB_COL_UpdateDate = 27;
	/**
	 * Logo is 28, the same literal that set(ResultSet) passes to getBLOB. The text-based accessors
	 * skip this column.
	 */
	public static final int DB_COL_Logo = 28;
	public static final int DB_COL_TaxID = 29;
	public static final int DB_COL_PONumberPrefix = 30;
	public static final int DB_COL_NextPONumber = 31;
	public static final int DB_COL_InvoiceNumberPrefix = 32;
	public static final int DB_COL_NextInvoiceNumber = 33;
	public static final int DB_COL_CreditNumberPrefix = 34;
	public static final int DB_COL_NextCreditNumber = 35;
	public static final int DB_COL_OverheadFromGrossSale = 36;
	public static final int DB_COL_ResellOverhead = 37;
	public static final int DB_COL_ResellAccountID = 38;
	public static final int DB_COL_DaysToPaid = 39;
	public static final int DB_COL_PayCostBeforeMargin = 40;
	public static final int DB_COL_DefaultResellCompany = 41;
	/**
	 * 42 is the highest index and matches the 42 placeholders in the INSERT VALUES list.
	 */
	public static final int DB_COL_WorkgroupDefaultResellCompany = 42;

	/**
	 * BSID as last read by set(ResultSet) or written by insert or update; getWhereFilter uses it to find the
	 * stored row.
	 */
	protected String strKeyBSID;

    /**
     * Reads by position, so the ResultSet must already be on a row and must list its columns in
     * getSelectListS order, as the two static queries here do. The new object starts loaded: bNew
     * and bDirty are both false, and strKeyBSID equals the BSID just read.
     */
    public _CHSC_BUYSELL_COMPANY(ResultSet resultSet) throws SQLException {

        set(resultSet);
    }

    /* This constructor allows the creation of an empty object. */
    public _CHSC_BUYSELL_COMPANY() throws SQLException {

        // The connection is null here, so clear calls getDBTime(null) to fill UpdateDate; what
        // that yields is decided by DBObject.
        clear(null);
        // clearKeys sets bNew and blanks BSID again but does not touch strKeyBSID, so on a fresh
        // object the key stays at its Java default of null until an insert sets it.
        clearKeys(null);
    }

	/**
	 * Compares the name against each column name in turn, ignoring case, and returns at the first
	 * match, so "nextponumber" and "NextPONumber" both hit the NextPONumber branch; with
	 * nNextPONumber at 1005 the result is "1005". Unknown names return null, and so does "Logo". A
	 * null name throws NullPointerException at the first compareToIgnoreCase call. Values come
	 * straight from the fields, not through the getters.
	 */
	public String get(String field)
	{
		if(field.compareToIgnoreCase("BSID") == 0) return strBSID;
		if(field.compareToIgnoreCase("CompanyName") == 0) return strCompanyName;
		if(field.compareToIgnoreCase("BillLine1") == 0) return strBillLine1;
		if(field.compareToIgnoreCase("BillLine2") == 0) return strBillLine2;
		if(field.compareToIgnoreCase("BillCity") == 0) return strBillCity;
		if(field.compareToIgnoreCase("BillState") == 0) return strBillState;
		if(field.compareToIgnoreCase("BillZip") == 0) return strBillZip;
		if(field.compareToIgnoreCase("BillCounty") == 0) return strBillCounty;
		if(field.compareToIgnoreCase("BillCountry") == 0) return strBillCountry;
		if(field.compareToIgnoreCase("ShipLine1") == 0) return strShipLine1;
		if(field.compareToIgnoreCase("ShipLine2") == 0) return strShipLine2;
		if(field.compareToIgnoreCase("ShipCity") == 0) return strShipCity;
		if(field.compareToIgnoreCase("ShipState") == 0) return strShipState;
		if(field.compareToIgnoreCase("ShipZip") == 0) return strShipZip;
		if(field.compareToIgnoreCase("ShipCounty") == 0) return strShipCounty;
		if(field.compareToIgnoreCase("ShipCountry") == 0) return strShipCountry;
		if(field.compareToIgnoreCase("AllowanceType") == 0) return strAllowanceType;
		// The decimal fields can be null after a load, because getBigDecimal yields null for SQL
		// NULL, hence the check. toString keeps the scale, so a stored 12.50 comes back as
		// "12.50".
		if(field.compareToIgnoreCase("AllowanceWeight") == 0) return bdAllowanceWeight == null ? null : bdAllowanceWeight.toString();
		if(field.compareToIgnoreCase("AllowanceAmount") == 0) return bdAllowanceAmount == null ? null : bdAllowanceAmount.toString();
		// Integer columns are rendered with string concatenation, so these branches never return
		// null; a SQL NULL read by getInt already arrived as 0.
		if(field.compareToIgnoreCase("ProjectLeadTime") == 0) return "" + nProjectLeadTime;
		if(field.compareToIgnoreCase("StockLeadTime") == 0) return "" + nStockLeadTime;
		if(field.compareToIgnoreCase("QuoteTermText") == 0) return strQuoteTermText;
		if(field.compareToIgnoreCase("OrderTermText") == 0) return strOrderTermText;
		if(field.compareToIgnoreCase("VendorOrderTermText") == 0) return strVendorOrderTermText;
		if(field.compareToIgnoreCase("InvoiceTermText") == 0) return strInvoiceTermText;
		if(field.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		// The date is turned into text by the inherited getD2S; setByName goes the other way with
		// getS2D.
		if(field.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		if(field.compareToIgnoreCase("Logo") == 0) return null;
		if(field.compareToIgnoreCase("TaxID") == 0) return strTaxID;
		if(field.compareToIgnoreCase("PONumberPrefix") == 0) return strPONumberPrefix;
		if(field.compareToIgnoreCase("NextPONumber") == 0) return "" + nNextPONumber;
		if(field.compareToIgnoreCase("InvoiceNumberPrefix") == 0) return strInvoiceNumberPrefix;
		if(field.compareToIgnoreCase("NextInvoiceNumber") == 0) return "" + nNextInvoiceNumber;
		if(field.compareToIgnoreCase("CreditNumberPrefix") == 0) return strCreditNumberPrefix;
		if(field.compareToIgnoreCase("NextCreditNumber") == 0) return "" + nNextCreditNumber;
		if(field.compareToIgnoreCase("OverheadFromGrossSale") == 0) return strOverheadFromGrossSale;
		if(field.compareToIgnoreCase("ResellOverhead") == 0) return bdResellOverhead == null ? null : bdResellOverhead.toString();
		if(field.compareToIgnoreCase("ResellAccountID") == 0) return strResellAccountID;
		if(field.compareToIgnoreCase("DaysToPaid") == 0) return "" + nDaysToPaid;
		if(field.compareToIgnoreCase("PayCostBeforeMargin") == 0) return strPayCostBeforeMargin;
		if(field.compareToIgnoreCase("DefaultResellCompany") == 0) return strDefaultResellCompany;
		if(field.compareToIgnoreCase("WorkgroupDefaultResellCompany") == 0) return strWorkgroupDefaultResellCompany;

		return null;
	}

	/**
	 * Every comparison runs because there is no else, but the names are distinct, so at most one
	 * setter fires for a given name. Unknown names and "Logo" change nothing. Because the work
	 * goes through the setters, the length limits and the dirty flag behave as they do for typed
	 * calls. Decimal text passes through bdOrZero, integer text through intOrZero and dates
	 * through getS2D; setByName("DaysToPaid", "30"), for example, calls
	 * setDaysToPaid(intOrZero("30")).
	 */
	public void setByName(String field, String strV)
	{
		// Changing BSID here alters strBSID but not strKeyBSID, so the next update still finds the
		// row under its old key.
		if(field.compareToIgnoreCase("BSID") == 0) setBSID(strV);
		if(field.compareToIgnoreCase("CompanyName") == 0) setCompanyName(strV);
		if(field.compareToIgnoreCase("BillLine1") == 0) setBillLine1(strV);
		if(field.compareToIgnoreCase("BillLine2") == 0) setBillLine2(strV);
		if(field.compareToIgnoreCase("BillCity") == 0) setBillCity(strV);
		if(field.compareToIgnoreCase("BillState") == 0) setBillState(strV);
		if(field.compareToIgnoreCase("BillZip") == 0) setBillZip(strV);
		if(field.compareToIgnoreCase("BillCounty") == 0) setBillCounty(strV);
		if(field.compareToIgnoreCase("BillCountry") == 0) setBillCountry(strV);
		if(field.compareToIgnoreCase("ShipLine1") == 0) setShipLine1(strV);
		if(field.compareToIgnoreCase("ShipLine2") == 0) setShipLine2(strV);
		if(field.compareToIgnoreCase("ShipCity") == 0) setShipCity(strV);
		if(field.compareToIgnoreCase("ShipState") == 0) setShipState(strV);
		if(field.compareToIgnoreCase("ShipZip") == 0) setShipZip(strV);
		if(field.compareToIgnoreCase("ShipCounty") == 0) setShipCounty(strV);
		if(field.compareToIgnoreCase("ShipCountry") == 0) setShipCountry(strV);
		if(field.compareToIgnoreCase("AllowanceType") == 0) setAllowanceType(strV);
		if(field.compareToIgnoreCase("AllowanceWeight") == 0) setAllowanceWeight(bdOrZero(strV));
		if(field.compareToIgnoreCase("AllowanceAmount") == 0) setAllowanceAmount(bdOrZero(strV));
		if(field.compareToIgnoreCase("ProjectLeadTime") == 0) setProjectLeadTime(intOrZero(strV));
		if(field.compareToIgnoreCase("StockLeadTime") == 0) setStockLeadTime(intOrZero(strV));
		if(field.compareToIgnoreCase("QuoteTermText") == 0) setQuoteTermText(strV);
		if(field.compareToIgnoreCase("OrderTermText") == 0) setOrderTermText(strV);
		if(field.compareToIgnoreCase("VendorOrderTermText") == 0) setVendorOrderTermText(strV);
		if(field.compareToIgnoreCase("InvoiceTermText") == 0) setInvoiceTermText(strV);
		if(field.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strV);
		if(field.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strV));
		if(field.compareToIgnoreCase("TaxID") == 0) setTaxID(strV);
		if(field.compareToIgnoreCase("PONumberPrefix") == 0) setPONumberPrefix(strV);
		if(field.compareToIgnoreCase("NextPONumber") == 0) setNextPONumber(intOrZero(strV));
		if(field.compareToIgnoreCase("InvoiceNumberPrefix") == 0) setInvoiceNumberPrefix(strV);
		if(field.compareToIgnoreCase("NextInvoiceNumber") == 0) setNextInvoiceNumber(intOrZero(strV));
		if(field.compareToIgnoreCase("CreditNumberPrefix") == 0) setCreditNumberPrefix(strV);
		if(field.compareToIgnoreCase("NextCreditNumber") == 0) setNextCreditNumber(intOrZero(strV));
		if(field.compareToIgnoreCase("OverheadFromGrossSale") == 0) setOverheadFromGrossSale(strV);
		if(field.compareToIgnoreCase("ResellOverhead") == 0) setResellOverhead(bdOrZero(strV));
		if(field.compareToIgnoreCase("ResellAccountID") == 0) setResellAccountID(strV);
		if(field.compareToIgnoreCase("DaysToPaid") == 0) setDaysToPaid(intOrZero(strV));
		if(field.compareToIgnoreCase("PayCostBeforeMargin") == 0) setPayCostBeforeMargin(strV);
		if(field.compareToIgnoreCase("DefaultResellCompany") == 0) setDefaultResellCompany(strV);
		if(field.compareToIgnoreCase("WorkgroupDefaultResellCompany") == 0) setWorkgroupDefaultResellCompany(strV);
	}

	/* Indexes are the DB_COL constants; Logo has no text form. */
	public String get(int field)
	{
		// Unlike get(String), this form reads through the public getters, so a subclass that
		// overrides a getter changes this result but not the name-based one. Indexes outside 1 to
		// 42 return null.
		if(field == DB_COL_BSID) return getBSID();
		if(field == DB_COL_CompanyName) return getCompanyName();
		if(field == DB_COL_BillLine1) return getBillLine1();
		if(field == DB_COL_BillLine2) return getBillLine2();
		if(field == DB_COL_BillCity) return getBillCity();
		if(field == DB_COL_BillState) return getBillState();
		if(field == DB_COL_BillZip) return getBillZip();
		if(field == DB_COL_BillCounty) return getBillCounty();
		if(field == DB_COL_BillCountry) return getBillCountry();
		if(field == DB_COL_ShipLine1) return getShipLine1();
		if(field == DB_COL_ShipLine2) return getShipLine2();
		if(field == DB_COL_ShipCity) return getShipCity();
		if(field == DB_COL_ShipState) return getShipState();
		if(field == DB_COL_ShipZip) return getShipZip();
		if(field == DB_COL_ShipCounty) return getShipCounty();
		if(field == DB_COL_ShipCountry) return getShipCountry();
		if(field == DB_COL_AllowanceType) return getAllowanceType();
		// The getter is called twice, once for the null check and once for toString.
		if(field == DB_COL_AllowanceWeight) return getAllowanceWeight() == null ? null : getAllowanceWeight().toString();
		if(field == DB_COL_AllowanceAmount) return getAllowanceAmount() == null ? null : getAllowanceAmount().toString();
		if(field == DB_COL_ProjectLeadTime) return "" + getProjectLeadTime();
		if(field == DB_COL_StockLeadTime) return "" + getStockLeadTime();
		if(field == DB_COL_QuoteTermText) return getQuoteTermText();
		if(field == DB_COL_OrderTermText) return getOrderTermText();
		if(field == DB_COL_VendorOrderTermText) return getVendorOrderTermText();
		if(field == DB_COL_InvoiceTermText) return getInvoiceTermText();
		if(field == DB_COL_UpdateUserID) return getUpdateUserID();
		if(field == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		// DB_COL_Logo has no text form and falls through to null.
		if(field == DB_COL_TaxID) return getTaxID();
		if(field == DB_COL_PONumberPrefix) return getPONumberPrefix();
		if(field == DB_COL_NextPONumber) return "" + getNextPONumber();
		if(field == DB_COL_InvoiceNumberPrefix) return getInvoiceNumberPrefix();
		if(field == DB_COL_NextInvoiceNumber) return "" + getNextInvoiceNumber();
		if(field == DB_COL_CreditNumberPrefix) return getCreditNumberPrefix();
		if(field == DB_COL_NextCreditNumber) return "" + getNextCreditNumber();
		if(field == DB_COL_OverheadFromGrossSale) return getOverheadFromGrossSale();
		if(field == DB_COL_ResellOverhead) return getResellOverhead() == null ? null : getResellOverhead().toString();
		if(field == DB_COL_ResellAccountID) return getResellAccountID();
		if(field == DB_COL_DaysToPaid) return "" + getDaysToPaid();
		if(field == DB_COL_PayCostBeforeMargin) return getPayCostBeforeMargin();
		if(field == DB_COL_DefaultResellCompany) return getDefaultResellCompany();
		if(field == DB_COL_WorkgroupDefaultResellCompany) return getWorkgroupDefaultResellCompany();
		return null;
	}

	/**
	 * These limits match the numbers the setters pass to testLenAndSet, so the two must be kept in
	 * step. For the three decimal columns the value equals the second argument given to
	 * doBDRounding in insert and update: 10, 10 and 5. Unknown indexes return -1.
	 */
	public int getFieldLength(int field)
	{
		if(field == DB_COL_BSID) return 32;
		if(field == DB_COL_CompanyName) return 255;
		if(field == DB_COL_BillLine1) return 255;
		if(field == DB_COL_BillLine2) return 255;
		if(field == DB_COL_BillCity) return 64;
		if(field == DB_COL_BillState) return 2;
		if(field == DB_COL_BillZip) return 10;
		if(field == DB_COL_BillCounty) return 32;
		if(field == DB_COL_BillCountry) return 3;
		if(field == DB_COL_ShipLine1) return 255;
		if(field == DB_COL_ShipLine2) return 255;
		if(field == DB_COL_ShipCity) return 64;
		if(field == DB_COL_ShipState) return 2;
		if(field == DB_COL_ShipZip) return 10;
		if(field == DB_COL_ShipCounty) return 32;
		if(field == DB_COL_ShipCountry) return 3;
		if(field == DB_COL_AllowanceType) return 1;
		if(field == DB_COL_AllowanceWeight) return 10;
		if(field == DB_COL_AllowanceAmount) return 10;
		// -1 is returned for the integer columns, the four term texts, UpdateDate and Logo; the
		// term-text setters also pass -1 to testLenAndSet.
		if(field == DB_COL_ProjectLeadTime) return -1;
		if(field == DB_COL_StockLeadTime) return -1;
		if(field == DB_COL_QuoteTermText) return -1;
		if(field == DB_COL_OrderTermText) return -1;
		if(field == DB_COL_VendorOrderTermText) return -1;
		if(field == DB_COL_InvoiceTermText) return -1;
		if(field == DB_COL_UpdateUserID) return 32;
		if(field == DB_COL_UpdateDate) return -1;
		if(field == DB_COL_Logo) return -1;
		if(field == DB_COL_TaxID) return 32;
		if(field == DB_COL_PONumberPrefix) return 32;
		if(field == DB_COL_NextPONumber) return -1;
		if(field == DB_COL_InvoiceNumberPrefix) return 32;
		if(field == DB_COL_NextInvoiceNumber) return -1;
		if(field == DB_COL_CreditNumberPrefix) return 32;
		if(field == DB_COL_NextCreditNumber) return -1;
		if(field == DB_COL_OverheadFromGrossSale) return 1;
		if(field == DB_COL_ResellOverhead) return 5;
		if(field == DB_COL_ResellAccountID) return 32;
		if(field == DB_COL_DaysToPaid) return -1;
		if(field == DB_COL_PayCostBeforeMargin) return 1;
		// DefaultResellCompany is limited to 1 here and in its setter, while the next column uses
		// 32 in both places.
		if(field == DB_COL_DefaultResellCompany) return 1;
		if(field == DB_COL_WorkgroupDefaultResellCompany) return 32;
		return -1;
	}

	/**
	 * The same table keyed by case-insensitive name; it must list the same numbers as
	 * getFieldLength(int). Unknown names return -1, and a null name throws NullPointerException.
	 */
	public int getFieldLength(String field)
	{
		if(field.compareToIgnoreCase("BSID") == 0) return 32;
		if(field.compareToIgnoreCase("CompanyName") == 0) return 255;
		if(field.compareToIgnoreCase("BillLine1") == 0) return 255;
		if(field.compareToIgnoreCase("BillLine2") == 0) return 255;
		if(field.compareToIgnoreCase("BillCity") == 0) return 64;
		if(field.compareToIgnoreCase("BillState") == 0) return 2;
		if(field.compareToIgnoreCase("BillZip") == 0) return 10;
		if(field.compareToIgnoreCase("BillCounty") == 0) return 32;
		if(field.compareToIgnoreCase("BillCountry") == 0) return 3;
		if(field.compareToIgnoreCase("ShipLine1") == 0) return 255;
		if(field.compareToIgnoreCase("ShipLine2") == 0) return 255;
		if(field.compareToIgnoreCase("ShipCity") == 0) return 64;
		if(field.compareToIgnoreCase("ShipState") == 0) return 2;
		if(field.compareToIgnoreCase("ShipZip") == 0) return 10;
		if(field.compareToIgnoreCase("ShipCounty") == 0) return 32;
		if(field.compareToIgnoreCase("ShipCountry") == 0) return 3;
		if(field.compareToIgnoreCase("AllowanceType") == 0) return 1;
		if(field.compareToIgnoreCase("AllowanceWeight") == 0) return 10;
		if(field.compareToIgnoreCase("AllowanceAmount") == 0) return 10;
		if(field.compareToIgnoreCase("ProjectLeadTime") == 0) return -1;
		if(field.compareToIgnoreCase("StockLeadTime") == 0) return -1;
		if(field.compareToIgnoreCase("QuoteTermText") == 0) return -1;
		if(field.compareToIgnoreCase("OrderTermText") == 0) return -1;
		if(field.compareToIgnoreCase("VendorOrderTermText") == 0) return -1;
		if(field.compareToIgnoreCase("InvoiceTermText") == 0) return -1;
		if(field.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if(field.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if(field.compareToIgnoreCase("Logo") == 0) return -1;
		if(field.compareToIgnoreCase("TaxID") == 0) return 32;
		if(field.compareToIgnoreCase("PONumberPrefix") == 0) return 32;
		if(field.compareToIgnoreCase("NextPONumber") == 0) return -1;
		if(field.compareToIgnoreCase("InvoiceNumberPrefix") == 0) return 32;
		if(field.compareToIgnoreCase("NextInvoiceNumber") == 0) return -1;
		if(field.compareToIgnoreCase("CreditNumberPrefix") == 0) return 32;
		if(field.compareToIgnoreCase("NextCreditNumber") == 0) return -1;
		if(field.compareToIgnoreCase("OverheadFromGrossSale") == 0) return 1;
		if(field.compareToIgnoreCase("ResellOverhead") == 0) return 5;
		if(field.compareToIgnoreCase("ResellAccountID") == 0) return 32;
		if(field.compareToIgnoreCase("DaysToPaid") == 0) return -1;
		if(field.compareToIgnoreCase("PayCostBeforeMargin") == 0) return 1;
		if(field.compareToIgnoreCase("DefaultResellCompany") == 0) return 1;
		if(field.compareToIgnoreCase("WorkgroupDefaultResellCompany") == 0) return 32;
		return -1;
	}

	/* Indexes are the DB_COL constants; Logo has no text form. */
	public void set(int field, String strV)
	{
		// Routes through the same setters as setByName, so parsing, length limits and the dirty
		// flag match. Indexes outside 1 to 42 change nothing.
		if(field == DB_COL_BSID) setBSID(strV);
		if(field == DB_COL_CompanyName) setCompanyName(strV);
		if(field == DB_COL_BillLine1) setBillLine1(strV);
		if(field == DB_COL_BillLine2) setBillLine2(strV);
		if(field == DB_COL_BillCity) setBillCity(strV);
		if(field == DB_COL_BillState) setBillState(strV);
		if(field == DB_COL_BillZip) setBillZip(strV);
		if(field == DB_COL_BillCounty) setBillCounty(strV);
		if(field == DB_COL_BillCountry) setBillCountry(strV);
		if(field == DB_COL_ShipLine1) setShipLine1(strV);
		if(field == DB_COL_ShipLine2) setShipLine2(strV);
		if(field == DB_COL_ShipCity) setShipCity(strV);
		if(field == DB_COL_ShipState) setShipState(strV);
		if(field == DB_COL_ShipZip) setShipZip(strV);
		if(field == DB_COL_ShipCounty) setShipCounty(strV);
		if(field == DB_COL_ShipCountry) setShipCountry(strV);
		if(field == DB_COL_AllowanceType) setAllowanceType(strV);
		if(field == DB_COL_AllowanceWeight) setAllowanceWeight(bdOrZero(strV));
		if(field == DB_COL_AllowanceAmount) setAllowanceAmount(bdOrZero(strV));
		if(field == DB_COL_ProjectLeadTime) setProjectLeadTime(intOrZero(strV));
		if(field == DB_COL_StockLeadTime) setStockLeadTime(intOrZero(strV));
		if(field == DB_COL_QuoteTermText) setQuoteTermText(strV);
		if(field == DB_COL_OrderTermText) setOrderTermText(strV);
		if(field == DB_COL_VendorOrderTermText) setVendorOrderTermText(strV);
		if(field == DB_COL_InvoiceTermText) setInvoiceTermText(strV);
		if(field == DB_COL_UpdateUserID) setUpdateUserID(strV);
		// The text is parsed with getS2D before it reaches setUpdateDate.
		if(field == DB_COL_UpdateDate) setUpdateDate(getS2D(strV));
		// DB_COL_Logo has no text form and changes nothing here.
		if(field == DB_COL_TaxID) setTaxID(strV);
		if(field == DB_COL_PONumberPrefix) setPONumberPrefix(strV);
		if(field == DB_COL_NextPONumber) setNextPONumber(intOrZero(strV));
		if(field == DB_COL_InvoiceNumberPrefix) setInvoiceNumberPrefix(strV);
		if(field == DB_COL_NextInvoiceNumber) setNextInvoiceNumber(intOrZero(strV));
		if(field == DB_COL_CreditNumberPrefix) setCreditNumberPrefix(strV);
		if(field == DB_COL_NextCreditNumber) setNextCreditNumber(intOrZero(strV));
		if(field == DB_COL_OverheadFromGrossSale) setOverheadFromGrossSale(strV);
		if(field == DB_COL_ResellOverhead) setResellOverhead(bdOrZero(strV));
		if(field == DB_COL_ResellAccountID) setResellAccountID(strV);
		if(field == DB_COL_DaysToPaid) setDaysToPaid(intOrZero(strV));
		if(field == DB_COL_PayCostBeforeMargin) setPayCostBeforeMargin(strV);
		if(field == DB_COL_DefaultResellCompany) setDefaultResellCompany(strV);
		if(field == DB_COL_WorkgroupDefaultResellCompany) setWorkgroupDefaultResellCompany(strV);
	}

	/**
	 * The instance form delegates to the static one, so code that holds an object and code that
	 * holds only the class get the same column list.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The column order must match the DB_COL constants, because set(ResultSet) reads by
		// position. The list passes through the inherited conditionSelectListS, and insert passes
		// the same column string through it as well.
		return conditionSelectListS(
			"BSID,COMPANYNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,"
		  + "BILLZIP,BILLCOUNTY,BILLCOUNTRY,SHIPLINE1,SHIPLINE2,SHIPCITY,"
		  + "SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,ALLOWANCETYPE,ALLOWANCEWEIGHT,"
		  + "ALLOWANCEAMOUNT,PROJECTLEADTIME,STOCKLEADTIME,QUOTETERMTEXT,ORDERTERMTEXT,VENDORORDERTERMTEXT,"
		  + "INVOICETERMTEXT,UPDATEUSERID,UPDATEDATE,LOGO,TAXID,PONUMBERPREFIX,"
		  + "NEXTPONUMBER,INVOICENUMBERPREFIX,NEXTINVOICENUMBER,CREDITNUMBERPREFIX,NEXTCREDITNUMBER,OVERHEADFROMGROSSSALE,"
		  + "RESELLOVERHEAD,RESELLACCOUNTID,DAYSTOPAID,PAYCOSTBEFOREMARGIN,DEFAULTRESELLCOMPANY,WORKGROUPDEFAULTRESELLCOMPANY");
	}

	/**
	 * The instance form delegates to the static one, as getSelectList does.
	 */
	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		// Every statement built in this class takes its table name from here.
		return "CHSC_BUYSELL_COMPANY";
	}

    /**
     * Resets every column to an empty string, zero, BigDecimal.ZERO or an empty byte array and
     * marks the object new. bDirty and strKeyBSID are left as they were. After clear no field is
     * null, whereas a load can leave text, decimal and date fields null.
     */
    public void clear(Connection conn) throws SQLException {

		bNew = true;
		strBSID = "";
		strCompanyName = "";
		strBillLine1 = "";
		strBillLine2 = "";
		strBillCity = "";
		strBillState = "";
		strBillZip = "";
		strBillCounty = "";
		strBillCountry = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipCity = "";
		strShipState = "";
		strShipZip = "";
		strShipCounty = "";
		strShipCountry = "";
		strAllowanceType = "";
		bdAllowanceWeight = BigDecimal.ZERO;
		bdAllowanceAmount = BigDecimal.ZERO;
		nProjectLeadTime = 0;
		nStockLeadTime = 0;
		strQuoteTermText = "";
		strOrderTermText = "";
		strVendorOrderTermText = "";
		strInvoiceTermText = "";
		strUpdateUserID = "";
		// UpdateDate is filled from getDBTime with the given connection rather than left empty.
		dateUpdateDate = getDBTime(conn);
		// An empty array rather than null, so an insert straight after clear binds a zero-length
		// value for Logo.
		byteLogo = new byte[0];
		strTaxID = "";
		strPONumberPrefix = "";
		nNextPONumber = 0;
		strInvoiceNumberPrefix = "";
		nNextInvoiceNumber = 0;
		strCreditNumberPrefix = "";
		nNextCreditNumber = 0;
		strOverheadFromGrossSale = "";
		bdResellOverhead = BigDecimal.ZERO;
		strResellAccountID = "";
		nDaysToPaid = 0;
		strPayCostBeforeMargin = "";
		strDefaultResellCompany = "";
		strWorkgroupDefaultResellCompany = "";
	}

    /**
     * Only BSID and the new flag are reset, and the other values stay. A setBSID followed by
     * insert therefore writes the same values under a new key, and insert then moves strKeyBSID to
     * it.
     */
    public void clearKeys(Connection conn) throws SQLException {

		bNew = true;
		strBSID = "";
	}

    /* Set an existing object with values from a ResultSet. */
    public void set(ResultSet resultSet) throws SQLException {

		// The flags are cleared before any column is read, so if a read throws partway, the fields
		// before it hold new values while the object already counts as loaded and clean.
		bNew = false;
		bDirty = false;

		/* Read in the database values. */
		strBSID = resultSet.getString(DB_COL_BSID);
		// The null check guards the rtrim call, so a SQL NULL text column stays null instead of
		// becoming an empty string; the same pattern repeats for every text column below.
		if(strBSID != null) strBSID = StringExtras.rtrim(strBSID);
		strCompanyName = resultSet.getString(DB_COL_CompanyName);
		if(strCompanyName != null) strCompanyName = StringExtras.rtrim(strCompanyName);
		strBillLine1 = resultSet.getString(DB_COL_BillLine1);
		if(strBillLine1 != null) strBillLine1 = StringExtras.rtrim(strBillLine1);
		strBillLine2 = resultSet.getString(DB_COL_BillLine2);
		if(strBillLine2 != null) strBillLine2 = StringExtras.rtrim(strBillLine2);
		strBillCity = resultSet.getString(DB_COL_BillCity);
		if(strBillCity != null) strBillCity = StringExtras.rtrim(strBillCity);
		strBillState = resultSet.getString(DB_COL_BillState);
		if(strBillState != null) strBillState = StringExtras.rtrim(strBillState);
		strBillZip = resultSet.getString(DB_COL_BillZip);
		if(strBillZip != null) strBillZip = StringExtras.rtrim(strBillZip);
		strBillCounty = resultSet.getString(DB_COL_BillCounty);
		if(strBillCounty != null) strBillCounty = StringExtras.rtrim(strBillCounty);
		strBillCountry = resultSet.getString(DB_COL_BillCountry);
		if(strBillCountry != null) strBillCountry = StringExtras.rtrim(strBillCountry);
		strShipLine1 = resultSet.getString(DB_COL_ShipLine1);
		if(strShipLine1 != null) strShipLine1 = StringExtras.rtrim(strShipLine1);
		strShipLine2 = resultSet.getString(DB_COL_ShipLine2);
		if(strShipLine2 != null) strShipLine2 = StringExtras.rtrim(strShipLine2);
		strShipCity = resultSet.getString(DB_COL_ShipCity);
		if(strShipCity != null) strShipCity = StringExtras.rtrim(strShipCity);
		strShipState = resultSet.getString(DB_COL_ShipState);
		if(strShipState != null) strShipState = StringExtras.rtrim(strShipState);
		strShipZip = resultSet.getString(DB_COL_ShipZip);
		if(strShipZip != null) strShipZip = StringExtras.rtrim(strShipZip);
		strShipCounty = resultSet.getString(DB_COL_ShipCounty);
		if(strShipCounty != null) strShipCounty = StringExtras.rtrim(strShipCounty);
		strShipCountry = resultSet.getString(DB_COL_ShipCountry);
		if(strShipCountry != null) strShipCountry = StringExtras.rtrim(strShipCountry);
		strAllowanceType = resultSet.getString(DB_COL_AllowanceType);
		if(strAllowanceType != null) strAllowanceType = StringExtras.rtrim(strAllowanceType);
		// JDBC getBigDecimal returns null for SQL NULL, so these fields may be null after a load;
		// the text accessors check for that.
		bdAllowanceWeight = resultSet.getBigDecimal(DB_COL_AllowanceWeight);
		bdAllowanceAmount = resultSet.getBigDecimal(DB_COL_AllowanceAmount);
		// JDBC getInt returns 0 for SQL NULL, so a NULL and a stored 0 cannot be told apart once
		// loaded.
		nProjectLeadTime = resultSet.getInt(DB_COL_ProjectLeadTime);
		nStockLeadTime = resultSet.getInt(DB_COL_StockLeadTime);
		strQuoteTermText = resultSet.getString(DB_COL_QuoteTermText);
		if(strQuoteTermText != null) strQuoteTermText = StringExtras.rtrim(strQuoteTermText);
		strOrderTermText = resultSet.getString(DB_COL_OrderTermText);
		if(strOrderTermText != null) strOrderTermText = StringExtras.rtrim(strOrderTermText);
		strVendorOrderTermText = resultSet.getString(DB_COL_VendorOrderTermText);
		if(strVendorOrderTermText != null) strVendorOrderTermText = StringExtras.rtrim(strVendorOrderTermText);
		strInvoiceTermText = resultSet.getString(DB_COL_InvoiceTermText);
		if(strInvoiceTermText != null) strInvoiceTermText = StringExtras.rtrim(strInvoiceTermText);
		strUpdateUserID = resultSet.getString(DB_COL_UpdateUserID);
		if(strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		// A java.sql.Timestamp is a java.util.Date, so it is stored as is; a SQL NULL leaves the
		// field null.
		dateUpdateDate = resultSet.getTimestamp(DB_COL_UpdateDate);
		// 28 is DB_COL_Logo written as a literal; the bytes are read by the inherited getBLOB.
		byteLogo = getBLOB(resultSet, 28);
		strTaxID = resultSet.getString(DB_COL_TaxID);
		if(strTaxID != null) strTaxID = StringExtras.rtrim(strTaxID);
		strPONumberPrefix = resultSet.getString(DB_COL_PONumberPrefix);
		if(strPONumberPrefix != null) strPONumberPrefix = StringExtras.rtrim(strPONumberPrefix);
		nNextPONumber = resultSet.getInt(DB_COL_NextPONumber);
		strInvoiceNumberPrefix = resultSet.getString(DB_COL_InvoiceNumberPrefix);
		if(strInvoiceNumberPrefix != null) strInvoiceNumberPrefix = StringExtras.rtrim(strInvoiceNumberPrefix);
		nNextInvoiceNumber = resultSet.getInt(DB_COL_NextInvoiceNumber);
		strCreditNumberPrefix = resultSet.getString(DB_COL_CreditNumberPrefix);
		if(strCreditNumberPrefix != null) strCreditNumberPrefix = StringExtras.rtrim(strCreditNumberPrefix);
		nNextCreditNumber = resultSet.getInt(DB_COL_NextCreditNumber);
		strOverheadFromGrossSale = resultSet.getString(DB_COL_OverheadFromGrossSale);
		if(strOverheadFromGrossSale != null) strOverheadFromGrossSale = StringExtras.rtrim(strOverheadFromGrossSale);
		bdResellOverhead = resultSet.getBigDecimal(DB_COL_ResellOverhead);
		strResellAccountID = resultSet.getString(DB_COL_ResellAccountID);
		if(strResellAccountID != null) strResellAccountID = StringExtras.rtrim(strResellAccountID);
		nDaysToPaid = resultSet.getInt(DB_COL_DaysToPaid);
		strPayCostBeforeMargin = resultSet.getString(DB_COL_PayCostBeforeMargin);
		if(strPayCostBeforeMargin != null) strPayCostBeforeMargin = StringExtras.rtrim(strPayCostBeforeMargin);
		strDefaultResellCompany = resultSet.getString(DB_COL_DefaultResellCompany);
		if(strDefaultResellCompany != null) strDefaultResellCompany = StringExtras.rtrim(strDefaultResellCompany);
		strWorkgroupDefaultResellCompany = resultSet.getString(DB_COL_WorkgroupDefaultResellCompany);
		if(strWorkgroupDefaultResellCompany != null) strWorkgroupDefaultResellCompany = StringExtras.rtrim(strWorkgroupDefaultResellCompany);

		/* Remember the keys. */
		strKeyBSID = strBSID;
	}

	/* Copy every column value from another object; the flags and keys are left as they are. */
    public void copyAll(_CHSC_BUYSELL_COMPANY from) {

		// Fields are copied by reference and the setters are bypassed, so no length check runs and
		// bDirty does not change. The Logo array and the UpdateDate object end up shared between
		// both objects, so changing one in place shows in the other.
		strBSID = from.strBSID;
		strCompanyName = from.strCompanyName;
		strBillLine1 = from.strBillLine1;
		strBillLine2 = from.strBillLine2;
		strBillCity = from.strBillCity;
		strBillState = from.strBillState;
		strBillZip = from.strBillZip;
		strBillCounty = from.strBillCounty;
		strBillCountry = from.strBillCountry;
		strShipLine1 = from.strShipLine1;
		strShipLine2 = from.strShipLine2;
		strShipCity = from.strShipCity;
		strShipState = from.strShipState;
		strShipZip = from.strShipZip;
		strShipCounty = from.strShipCounty;
		strShipCountry = from.strShipCountry;
		strAllowanceType = from.strAllowanceType;
		bdAllowanceWeight = from.bdAllowanceWeight;
		bdAllowanceAmount = from.bdAllowanceAmount;
		nProjectLeadTime = from.nProjectLeadTime;
		nStockLeadTime = from.nStockLeadTime;
		strQuoteTermText = from.strQuoteTermText;
		strOrderTermText = from.strOrderTermText;
		strVendorOrderTermText = from.strVendorOrderTermText;
		strInvoiceTermText = from.strInvoiceTermText;
		strUpdateUserID = from.strUpdateUserID;
		dateUpdateDate = from.dateUpdateDate;
		byteLogo = from.byteLogo;
		strTaxID = from.strTaxID;
		strPONumberPrefix = from.strPONumberPrefix;
		nNextPONumber = from.nNextPONumber;
		strInvoiceNumberPrefix = from.strInvoiceNumberPrefix;
		nNextInvoiceNumber = from.nNextInvoiceNumber;
		strCreditNumberPrefix = from.strCreditNumberPrefix;
		nNextCreditNumber = from.nNextCreditNumber;
		strOverheadFromGrossSale = from.strOverheadFromGrossSale;
		bdResellOverhead = from.bdResellOverhead;
		strResellAccountID = from.strResellAccountID;
		nDaysToPaid = from.nDaysToPaid;
		strPayCostBeforeMargin = from.strPayCostBeforeMargin;
		strDefaultResellCompany = from.strDefaultResellCompany;
		strWorkgroupDefaultResellCompany = from.strWorkgroupDefaultResellCompany;
	}

    /* Write the object to the database. */
    public void insert(Connection conn) throws SQLException {

		// preInsert runs before the query is built and the values are bound, so any field it
		// changes is what gets written.
		preInsert(conn);

		/*
		 * Build INSERT STATEMENT
		 */
		String strQuery = "INSERT INTO " + getTableName() + "("
		 + conditionSelectListS(
			"BSID,COMPANYNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,"
		  + "BILLZIP,BILLCOUNTY,BILLCOUNTRY,SHIPLINE1,SHIPLINE2,SHIPCITY,"
		  + "SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,ALLOWANCETYPE,ALLOWANCEWEIGHT,"
		  + "ALLOWANCEAMOUNT,PROJECTLEADTIME,STOCKLEADTIME,QUOTETERMTEXT,ORDERTERMTEXT,VENDORORDERTERMTEXT,"
		  + "INVOICETERMTEXT,UPDATEUSERID,UPDATEDATE,LOGO,TAXID,PONUMBERPREFIX,"
		  + "NEXTPONUMBER,INVOICENUMBERPREFIX,NEXTINVOICENUMBER,CREDITNUMBERPREFIX,NEXTCREDITNUMBER,OVERHEADFROMGROSSSALE,"
		  + "RESELLOVERHEAD,RESELLACCOUNTID,DAYSTOPAID,PAYCOSTBEFOREMARGIN,DEFAULTRESELLCOMPANY,WORKGROUPDEFAULTRESELLCOMPANY")
		 + ")VALUES(?,?,?,?,?,?,?,?,?,?,"
		 + "?,?,?,?,?,?,?,?,?,?,"
		 + "?,?,?,?,?,?,?,?,?,?,"
		 + "?,?,?,?,?,?,?,?,?,?,"
		 + "?,?)";

		/* Build the arguments */
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			// Binds by DB_COL index, which relies on placeholder n standing for the nth column in
			// the list above.
			stmt.setString(DB_COL_BSID, strBSID);
			stmt.setString(DB_COL_CompanyName, strCompanyName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			// The decimal columns go through the inherited doBDRounding with the column name, the
			// length from getFieldLength and a last argument of -1 here and 2 for the other two.
			// update makes the same calls, so both paths treat the values alike.
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setInt(DB_COL_ProjectLeadTime, nProjectLeadTime);
			stmt.setInt(DB_COL_StockLeadTime, nStockLeadTime);
			stmt.setString(DB_COL_QuoteTermText, strQuoteTermText);
			stmt.setString(DB_COL_OrderTermText, strOrderTermText);
			stmt.setString(DB_COL_VendorOrderTermText, strVendorOrderTermText);
			stmt.setString(DB_COL_InvoiceTermText, strInvoiceTermText);
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			// The Date is rebuilt as a java.sql.Timestamp from its millisecond value; a null date
			// is passed on as null.
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			// The array is bound as held; after clear it is zero-length rather than null.
			stmt.setBytes(DB_COL_Logo, byteLogo);
			stmt.setString(DB_COL_TaxID, strTaxID);
			stmt.setString(DB_COL_PONumberPrefix, strPONumberPrefix);
			stmt.setInt(DB_COL_NextPONumber, nNextPONumber);
			stmt.setString(DB_COL_InvoiceNumberPrefix, strInvoiceNumberPrefix);
			stmt.setInt(DB_COL_NextInvoiceNumber, nNextInvoiceNumber);
			stmt.setString(DB_COL_CreditNumberPrefix, strCreditNumberPrefix);
			stmt.setInt(DB_COL_NextCreditNumber, nNextCreditNumber);
			stmt.setString(DB_COL_OverheadFromGrossSale, strOverheadFromGrossSale);
			stmt.setBigDecimal(DB_COL_ResellOverhead, doBDRounding("ResellOverhead", bdResellOverhead, 5, 2));
			stmt.setString(DB_COL_ResellAccountID, strResellAccountID);
			stmt.setInt(DB_COL_DaysToPaid, nDaysToPaid);
			stmt.setString(DB_COL_PayCostBeforeMargin, strPayCostBeforeMargin);
			stmt.setString(DB_COL_DefaultResellCompany, strDefaultResellCompany);
			stmt.setString(DB_COL_WorkgroupDefaultResellCompany, strWorkgroupDefaultResellCompany);

			/*
			 * Execute the insert
			 */
			stmt.execute();
		}

		/* Remember the keys. */
		strKeyBSID = strBSID;

		/* Clean Dirty flag and no longer new */
		bDirty = false;
		// These flags and strKeyBSID change only after execute returns. If execute throws,
		// try-with-resources closes the statement and the exception propagates, leaving the object
		// new, still dirty and with its old key.
		bNew = false;

		// postInsert runs after the row is written and the key is remembered, so it sees bNew
		// false and strKeyBSID equal to the inserted BSID.
		postInsert(conn);
    }

    /* Write the object's changes to the database. */
    public void update(Connection conn) throws SQLException {

		// getWhereFilter is called after preUpdate, so the WHERE clause uses strKeyBSID as it
		// stands once the hook has run.
		preUpdate(conn);

		/*
		 * Build UPDATE STATEMENT
		 */
		String strQuery = "UPDATE " + getTableName() + " SET "
		 + conditionSelectListS(
			"BSID=?,COMPANYNAME=?,BILLLINE1=?,BILLLINE2=?,BILLCITY=?,BILLSTATE=?,"
		  + "BILLZIP=?,BILLCOUNTY=?,BILLCOUNTRY=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,"
		  + "SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,ALLOWANCETYPE=?,ALLOWANCEWEIGHT=?,"
		  + "ALLOWANCEAMOUNT=?,PROJECTLEADTIME=?,STOCKLEADTIME=?,QUOTETERMTEXT=?,ORDERTERMTEXT=?,VENDORORDERTERMTEXT=?,"
		  + "INVOICETERMTEXT=?,UPDATEUSERID=?,UPDATEDATE=?,LOGO=?,TAXID=?,PONUMBERPREFIX=?,"
		  + "NEXTPONUMBER=?,INVOICENUMBERPREFIX=?,NEXTINVOICENUMBER=?,CREDITNUMBERPREFIX=?,NEXTCREDITNUMBER=?,OVERHEADFROMGROSSSALE=?,"
		  + "RESELLOVERHEAD=?,RESELLACCOUNTID=?,DAYSTOPAID=?,PAYCOSTBEFOREMARGIN=?,DEFAULTRESELLCOMPANY=?,WORKGROUPDEFAULTRESELLCOMPANY=? ")

		 + getWhereFilter(conn);

		// The SET list writes BSID itself while the WHERE filter matches strKeyBSID, the key
		// remembered at load, insert or last update, so a BSID changed through setBSID moves the row to the new
		// id instead of missing it.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

			/* Build the arguments */
			stmt.setString(DB_COL_BSID, strBSID);
			// The WHERE clause adds no placeholder because the key is inlined by quote, so these
			// 42 bindings fill the statement exactly, in the same order as insert.
			stmt.setString(DB_COL_CompanyName, strCompanyName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_ShipLine1, strShipLine1);
			stmt.setString(DB_COL_ShipLine2, strShipLine2);
			stmt.setString(DB_COL_ShipCity, strShipCity);
			stmt.setString(DB_COL_ShipState, strShipState);
			stmt.setString(DB_COL_ShipZip, strShipZip);
			stmt.setString(DB_COL_ShipCounty, strShipCounty);
			stmt.setString(DB_COL_ShipCountry, strShipCountry);
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setInt(DB_COL_ProjectLeadTime, nProjectLeadTime);
			stmt.setInt(DB_COL_StockLeadTime, nStockLeadTime);
			stmt.setString(DB_COL_QuoteTermText, strQuoteTermText);
			stmt.setString(DB_COL_OrderTermText, strOrderTermText);
			stmt.setString(DB_COL_VendorOrderTermText, strVendorOrderTermText);
			stmt.setString(DB_COL_InvoiceTermText, strInvoiceTermText);
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			// Converted to a Timestamp exactly as in insert.
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setBytes(DB_COL_Logo, byteLogo);
			stmt.setString(DB_COL_TaxID, strTaxID);
			stmt.setString(DB_COL_PONumberPrefix, strPONumberPrefix);
			stmt.setInt(DB_COL_NextPONumber, nNextPONumber);
			stmt.setString(DB_COL_InvoiceNumberPrefix, strInvoiceNumberPrefix);
			stmt.setInt(DB_COL_NextInvoiceNumber, nNextInvoiceNumber);
			stmt.setString(DB_COL_CreditNumberPrefix, strCreditNumberPrefix);
			stmt.setInt(DB_COL_NextCreditNumber, nNextCreditNumber);
			stmt.setString(DB_COL_OverheadFromGrossSale, strOverheadFromGrossSale);
			stmt.setBigDecimal(DB_COL_ResellOverhead, doBDRounding("ResellOverhead", bdResellOverhead, 5, 2));
			stmt.setString(DB_COL_ResellAccountID, strResellAccountID);
			stmt.setInt(DB_COL_DaysToPaid, nDaysToPaid);
			stmt.setString(DB_COL_PayCostBeforeMargin, strPayCostBeforeMargin);
			stmt.setString(DB_COL_DefaultResellCompany, strDefaultResellCompany);
			stmt.setString(DB_COL_WorkgroupDefaultResellCompany, strWorkgroupDefaultResellCompany);

			/*
			 * Execute the update
			 */
			stmt.execute();

			/* Clean Dirty flag */
			bDirty = false;
			strKeyBSID = strBSID;
		}

		// Reached only when execute succeeds; a failure leaves bDirty set and skips postUpdate.
		// strKeyBSID now holds the BSID just written.
		postUpdate(conn);
    }

	/**
	 * Matches on strKeyBSID rather than the current strBSID; used by both update and delete, so
	 * both act on the row as it was last read, inserted or updated. The value is embedded through
	 * quote(conn, ...) rather than bound as a parameter.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The string begins with a space so it can follow the table name directly, as delete
		// appends it, or follow the SET list in update.
		String strQuery = " WHERE BSID = " + quote(conn, strKeyBSID);
		return strQuery;
	}

    /* Delete the object from the database. */
    public void delete(Connection conn) throws SQLException {

		// preDelete runs before the filter is built, so it sees the key that will be matched.
		preDelete(conn);

		/*
		 * Build DELETE STATEMENT
		 */
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		/*
		 * Execute the delete
		 */
		try (Statement stmt = conn.createStatement()) {
			// A plain Statement suffices because the filter carries the key inline and there are
			// no parameters to bind.
			stmt.execute(strQuery);
		}

		/* Clean Dirty flag */
		bDirty = false;

		// Only bDirty is reset. bNew stays false and strKeyBSID keeps the key of the row just
		// deleted, so a later update on this object targets that key again.
		postDelete(conn);
    }

	/* Public Getters for the columns ----------------------------- */

	public String getBSID()
	{
		// Getters return the stored field itself: text may be null after a load from SQL NULL, and
		// is empty after clear.
		return strBSID;
	}

	public String getCompanyName()
	{
		return strCompanyName;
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

	public String getAllowanceType()
	{
		return strAllowanceType;
	}

	public BigDecimal getAllowanceWeight()
	{
		return bdAllowanceWeight;
	}

	public BigDecimal getAllowanceAmount()
	{
		return bdAllowanceAmount;
	}

	public int getProjectLeadTime()
	{
		return nProjectLeadTime;
	}

	public int getStockLeadTime()
	{
		return nStockLeadTime;
	}

	public String getQuoteTermText()
	{
		return strQuoteTermText;
	}

	public String getOrderTermText()
	{
		return strOrderTermText;
	}

	public String getVendorOrderTermText()
	{
		return strVendorOrderTermText;
	}

	public String getInvoiceTermText()
	{
		return strInvoiceTermText;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		// Returns the Date object itself, which is mutable, so changing it in place alters this
		// object without setting bDirty.
		return dateUpdateDate;
	}

	public byte[] getLogo()
	{
		// Returns the array itself, not a copy, so a caller that writes into it changes what the
		// next insert or update stores without setting bDirty.
		return byteLogo;
	}

	public String getTaxID()
	{
		return strTaxID;
	}

	public String getPONumberPrefix()
	{
		return strPONumberPrefix;
	}

	public int getNextPONumber()
	{
		return nNextPONumber;
	}

	public String getInvoiceNumberPrefix()
	{
		return strInvoiceNumberPrefix;
	}

	public int getNextInvoiceNumber()
	{
		return nNextInvoiceNumber;
	}

	public String getCreditNumberPrefix()
	{
		return strCreditNumberPrefix;
	}

	public int getNextCreditNumber()
	{
		return nNextCreditNumber;
	}

	public String getOverheadFromGrossSale()
	{
		return strOverheadFromGrossSale;
	}

	public BigDecimal getResellOverhead()
	{
		return bdResellOverhead;
	}

	public String getResellAccountID()
	{
		return strResellAccountID;
	}

	public int getDaysToPaid()
	{
		return nDaysToPaid;
	}

	public String getPayCostBeforeMargin()
	{
		return strPayCostBeforeMargin;
	}

	public String getDefaultResellCompany()
	{
		return strDefaultResellCompany;
	}

	public String getWorkgroupDefaultResellCompany()
	{
		return strWorkgroupDefaultResellCompany;
	}

	/* Public Setters for the columns ----------------------------- */

	public void setBSID(String v)
	{
		// The new value is stored only when isChange reports a difference, so setting an equal
		// value leaves bDirty as it was. The limit of 32 matches getFieldLength for BSID.
		// strKeyBSID is not moved here; update does that after it writes.
		if(isChange(strBSID, v)) {
			strBSID = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setCompanyName(String v)
	{
		if(isChange(strCompanyName, v)) {
			// Text setters store the result of testLenAndSet with the column's length from
			// getFieldLength, so a limit changed here must change there too.
			strCompanyName = testLenAndSet(v, 255);
			bDirty = true;
		}
	}

	public void setBillLine1(String v)
	{
		if(isChange(strBillLine1, v)) {
			strBillLine1 = testLenAndSet(v, 255);
			bDirty = true;
		}
	}

	public void setBillLine2(String v)
	{
		if(isChange(strBillLine2, v)) {
			strBillLine2 = testLenAndSet(v, 255);
			bDirty = true;
		}
	}

	public void setBillCity(String v)
	{
		if(isChange(strBillCity, v)) {
			strBillCity = testLenAndSet(v, 64);
			bDirty = true;
		}
	}

	public void setBillState(String v)
	{
		if(isChange(strBillState, v)) {
			// State columns use a limit of 2, as getFieldLength reports.
			strBillState = testLenAndSet(v, 2);
			bDirty = true;
		}
	}

	public void setBillZip(String v)
	{
		if(isChange(strBillZip, v)) {
			strBillZip = testLenAndSet(v, 10);
			bDirty = true;
		}
	}

	public void setBillCounty(String v)
	{
		if(isChange(strBillCounty, v)) {
			strBillCounty = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setBillCountry(String v)
	{
		if(isChange(strBillCountry, v)) {
			strBillCountry = testLenAndSet(v, 3);
			bDirty = true;
		}
	}

	public void setShipLine1(String v)
	{
		if(isChange(strShipLine1, v)) {
			strShipLine1 = testLenAndSet(v, 255);
			bDirty = true;
		}
	}

	public void setShipLine2(String v)
	{
		if(isChange(strShipLine2, v)) {
			strShipLine2 = testLenAndSet(v, 255);
			bDirty = true;
		}
	}

	public void setShipCity(String v)
	{
		if(isChange(strShipCity, v)) {
			strShipCity = testLenAndSet(v, 64);
			bDirty = true;
		}
	}

	public void setShipState(String v)
	{
		if(isChange(strShipState, v)) {
			strShipState = testLenAndSet(v, 2);
			bDirty = true;
		}
	}

	public void setShipZip(String v)
	{
		if(isChange(strShipZip, v)) {
			strShipZip = testLenAndSet(v, 10);
			bDirty = true;
		}
	}

	public void setShipCounty(String v)
	{
		if(isChange(strShipCounty, v)) {
			strShipCounty = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setShipCountry(String v)
	{
		if(isChange(strShipCountry, v)) {
			strShipCountry = testLenAndSet(v, 3);
			bDirty = true;
		}
	}

	public void setAllowanceType(String v)
	{
		if(isChange(strAllowanceType, v)) {
			// One-character columns pass 1 to testLenAndSet.
			strAllowanceType = testLenAndSet(v, 1);
			bDirty = true;
		}
	}

	public void setAllowanceWeight(BigDecimal v)
	{
		if(isChange(bdAllowanceWeight, v)) {
			// Decimal setters store the value as given with no length test; precision is applied
			// only when insert or update calls doBDRounding. A null from a caller is kept.
			bdAllowanceWeight = v;
			bDirty = true;
		}
	}

	public void setAllowanceAmount(BigDecimal v)
	{
		if(isChange(bdAllowanceAmount, v)) {
			bdAllowanceAmount = v;
			bDirty = true;
		}
	}

	public void setProjectLeadTime(int v)
	{
		// Integer setters compare with != directly instead of isChange, so assigning the current
		// value leaves bDirty unchanged.
		if(nProjectLeadTime != v) {
			nProjectLeadTime = v;
			bDirty = true;
		}
	}

	public void setStockLeadTime(int v)
	{
		if(nStockLeadTime != v) {
			nStockLeadTime = v;
			bDirty = true;
		}
	}

	public void setQuoteTermText(String v)
	{
		if(isChange(strQuoteTermText, v)) {
			// The term texts pass -1 to testLenAndSet, the same value getFieldLength reports for
			// them.
			strQuoteTermText = testLenAndSet(v, -1);
			bDirty = true;
		}
	}

	public void setOrderTermText(String v)
	{
		if(isChange(strOrderTermText, v)) {
			strOrderTermText = testLenAndSet(v, -1);
			bDirty = true;
		}
	}

	public void setVendorOrderTermText(String v)
	{
		if(isChange(strVendorOrderTermText, v)) {
			strVendorOrderTermText = testLenAndSet(v, -1);
			bDirty = true;
		}
	}

	public void setInvoiceTermText(String v)
	{
		if(isChange(strInvoiceTermText, v)) {
			strInvoiceTermText = testLenAndSet(v, -1);
			bDirty = true;
		}
	}

	public void setUpdateUserID(String v)
	{
		if(isChange(strUpdateUserID, v)) {
			strUpdateUserID = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date v)
	{
		if(isChange(dateUpdateDate, v)) {
			// The caller's Date object is kept by reference, not copied.
			dateUpdateDate = v;
			bDirty = true;
		}
	}

	public void setLogo(byte[] v)
	{
		if(isChange(byteLogo, v)) {
			// The caller's array is kept by reference, so later writes into it by the caller
			// change what this object holds.
			byteLogo = v;
			bDirty = true;
		}
	}

	public void setTaxID(String v)
	{
		if(isChange(strTaxID, v)) {
			strTaxID = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setPONumberPrefix(String v)
	{
		if(isChange(strPONumberPrefix, v)) {
			strPONumberPrefix = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setNextPONumber(int v)
	{
		// The counters are stored as given; nothing here advances them or checks their range.
		if(nNextPONumber != v) {
			nNextPONumber = v;
			bDirty = true;
		}
	}

	public void setInvoiceNumberPrefix(String v)
	{
		if(isChange(strInvoiceNumberPrefix, v)) {
			strInvoiceNumberPrefix = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setNextInvoiceNumber(int v)
	{
		if(nNextInvoiceNumber != v) {
			nNextInvoiceNumber = v;
			bDirty = true;
		}
	}

	public void setCreditNumberPrefix(String v)
	{
		if(isChange(strCreditNumberPrefix, v)) {
			strCreditNumberPrefix = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setNextCreditNumber(int v)
	{
		if(nNextCreditNumber != v) {
			nNextCreditNumber = v;
			bDirty = true;
		}
	}

	public void setOverheadFromGrossSale(String v)
	{
		if(isChange(strOverheadFromGrossSale, v)) {
			strOverheadFromGrossSale = testLenAndSet(v, 1);
			bDirty = true;
		}
	}

	public void setResellOverhead(BigDecimal v)
	{
		// Stored without rounding; doBDRounding is applied with length 5 when the row is written.
		if(isChange(bdResellOverhead, v)) {
			bdResellOverhead = v;
			bDirty = true;
		}
	}

	public void setResellAccountID(String v)
	{
		if(isChange(strResellAccountID, v)) {
			strResellAccountID = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	public void setDaysToPaid(int v)
	{
		if(nDaysToPaid != v) {
			nDaysToPaid = v;
			bDirty = true;
		}
	}

	public void setPayCostBeforeMargin(String v)
	{
		if(isChange(strPayCostBeforeMargin, v)) {
			strPayCostBeforeMargin = testLenAndSet(v, 1);
			bDirty = true;
		}
	}

	public void setDefaultResellCompany(String v)
	{
		if(isChange(strDefaultResellCompany, v)) {
			strDefaultResellCompany = testLenAndSet(v, 1);
			bDirty = true;
		}
	}

	public void setWorkgroupDefaultResellCompany(String v)
	{
		if(isChange(strWorkgroupDefaultResellCompany, v)) {
			// The limit is 32, matching getFieldLength for this column.
			strWorkgroupDefaultResellCompany = testLenAndSet(v, 32);
			bDirty = true;
		}
	}

	/* Static Database Functions ----------------------------- */

    /* Get all records in the table, returned in a resultset. */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {

		// The caller owns the returned ResultSet; closing it also closes its Statement.
		Statement stmt = conn.createStatement();
		// closeOnCompletion ties the statement's life to the ResultSet it returns.
		stmt.closeOnCompletion();
		// Uses the same select list as the ResultSet constructor expects, so each row can be
		// loaded by position.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// On failure no ResultSet exists to close the statement, so it is closed here before
			// the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

    /* Get all records in the table that match the parameters,
     * returned in a resultset.
       Any parameter that is null is not used.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strBSID) throws SQLException {

		// strWhere turns into " AND " after the first condition is appended, so further conditions
		// would chain. With only BSID supported, a null strBSID leaves out the WHERE clause and
		// every row is returned, as getAllRowsR does.
		String strWhere = " WHERE ";

		// Compose the query.
		String strQuery = "SELECT " + getSelectListS() + " FROM " +
				   getTableNameS();

		if(strBSID != null) {
			// For strBSID "X" the query ends with " WHERE  BSID = " plus whatever quote returns
			// for "X"; the value is inlined, not bound.
			strQuery += strWhere + " BSID = " + quote(conn, strBSID);
			strWhere = " AND ";
		}

		Statement stmt = conn.createStatement();
		// Same lifetime rule as getAllRowsR: the statement closes once the returned ResultSet is
		// closed.
		stmt.closeOnCompletion();
		// As with getAllRowsR, closing the ResultSet also closes its Statement.
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			// Closed here because the caller never receives a ResultSet that could close it.
			throw e;
		}
    }

	// Column values -----------------------------
	protected String		strBSID;
	/**
	 * Column fields are protected, so subclasses can assign them directly, bypassing the setters'
	 * length checks and the dirty flag. Text fields are empty after clear but may be null after a
	 * load.
	 */
	protected String		strCompanyName;
	protected String		strBillLine1;
	protected String		strBillLine2;
	protected String		strBillCity;
	protected String		strBillState;
	protected String		strBillZip;
	protected String		strBillCounty;
	protected String		strBillCountry;
	protected String		strShipLine1;
	protected String		strShipLine2;
	protected String		strShipCity;
	protected String		strShipState;
	protected String		strShipZip;
	protected String		strShipCounty;
	protected String		strShipCountry;
	protected String		strAllowanceType;
	/**
	 * May be null after a load from SQL NULL, and are BigDecimal.ZERO after clear.
	 */
	protected BigDecimal		bdAllowanceWeight;
	protected BigDecimal		bdAllowanceAmount;
	/**
	 * Integer columns hold 0 both after clear and when the database value was NULL.
	 */
	protected int		nProjectLeadTime;
	protected int		nStockLeadTime;
	protected String		strQuoteTermText;
	protected String		strOrderTermText;
	protected String		strVendorOrderTermText;
	protected String		strInvoiceTermText;
	protected String		strUpdateUserID;
	/**
	 * Holds a java.sql.Timestamp after a load, and whatever getDBTime returned after clear.
	 */
	protected Date		dateUpdateDate;
	/**
	 * Filled by getBLOB on load and set to an empty array by clear; insert and update bind it with
	 * setBytes.
	 */
	protected byte[] 		byteLogo;
	protected String		strTaxID;
	protected String		strPONumberPrefix;
	/**
	 * The three Next*Number counters sit beside their text prefixes; this class only reads and
	 * writes them.
	 */
	protected int		nNextPONumber;
	protected String		strInvoiceNumberPrefix;
	protected int		nNextInvoiceNumber;
	protected String		strCreditNumberPrefix;
	protected int		nNextCreditNumber;
	protected String		strOverheadFromGrossSale;
	protected BigDecimal		bdResellOverhead;
	protected String		strResellAccountID;
	protected int		nDaysToPaid;
	protected String		strPayCostBeforeMargin;
	protected String		strDefaultResellCompany;
	protected String		strWorkgroupDefaultResellCompany;
}
