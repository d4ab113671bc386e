/*
 * Maps one row of CHSC_MANUFACTURERPARTSLISTDATA to typed fields and back: set(ResultSet) fills
 * the fields by column position, the setters change them and raise bDirty, and insert, update and
 * delete write them with SQL built from the same column list. Values can also be read and written
 * as text, by name through get(String) and setByName or by position through get(int) and set(int,
 * String), which convert numbers and dates. Every positional path relies on the DB_COL numbers
 * matching the order of the column list strings. The class is abstract, and pre- and post- hooks
 * run around each insert, update and delete.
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
 * Row object for CHSC_MANUFACTURERPARTSLISTDATA, a part of a price list (book price, the fifteen
 * level prices, carton and shipping data). The key is DBID, PartsListIDN, PartNumber; the
 * strKeyDBID, nKeyPartsListIDN, strKeyPartNumber copies keep the key the row was last loaded,
 * inserted or updated with, so update and delete still reach the stored row after a key setter changes the
 * current value.
 */
public abstract class _CHSC_MANUFACTURERPARTSLISTDATA extends DBObject
{

	// Column positions, in getSelectListS order.

	public static final int DB_COL_DBID = 1;
	/**
	 * Positions run from 1 with no gaps and are used three ways: set(ResultSet) reads by them,
	 * insert and update bind parameters by them, and get(int) and set(int, String) dispatch on
	 * them. Moving a column therefore means changing its constant and its place in getSelectListS,
	 * the insert column list and the update SET list together.
	 */
	public static final int DB_COL_PartsListIDN = 2;
	public static final int DB_COL_PartNumber = 3;
	public static final int DB_COL_PartNumberNORMALIZED = 4;
	public static final int DB_COL_Description = 5;
	public static final int DB_COL_UpdateUserID = 6;
	public static final int DB_COL_UpdateDate = 7;
	/**
	 * From AdderCodes on, the columns follow the character-code order of their names, so digits
	 * sort before letters and uppercase before lowercase.
	 */
	public static final int DB_COL_AdderCodes = 8;
	public static final int DB_COL_BookCommission = 9;
	public static final int DB_COL_BookPrice = 10;
	public static final int DB_COL_CartonHeight = 11;
	public static final int DB_COL_CartonLength = 12;
	public static final int DB_COL_CartonWidth = 13;
	public static final int DB_COL_EffectiveEnd = 14;
	public static final int DB_COL_EffectiveStart = 15;
	public static final int DB_COL_Expense = 16;
	public static final int DB_COL_Finish = 17;
	public static final int DB_COL_FreightClass = 18;
	public static final int DB_COL_FrontImageType = 19;
	public static final int DB_COL_LeadTimeT = 20;
	/**
	 * Each price level is four columns in Commission, Cost, OverSplit, Price order; since '0'
	 * sorts before 'C', levels 10 to 15 come before level 1, and level 9 ends the run at positions
	 * 77 to 80.
	 */
	public static final int DB_COL_Level10Commission = 21;
	public static final int DB_COL_Level10Cost = 22;
	public static final int DB_COL_Level10OverSplit = 23;
	public static final int DB_COL_Level10Price = 24;
	public static final int DB_COL_Level11Commission = 25;
	public static final int DB_COL_Level11Cost = 26;
	public static final int DB_COL_Level11OverSplit = 27;
	public static final int DB_COL_Level11Price = 28;
	public static final int DB_COL_Level12Commission = 29;
	public static final int DB_COL_Level12Cost = 30;
	public static final int DB_COL_Level12OverSplit = 31;
	public static final int DB_COL_Level12Price = 32;
	public static final int DB_COL_Level13Commission = 33;
	public static final int DB_COL_Level13Cost = 34;
	public static final int DB_COL_Level13OverSplit = 35;
	public static final int DB_COL_Level13Price = 36;
	public static final int DB_COL_Level14Commission = 37;
	public static final int DB_COL_Level14Cost = 38;
	public static final int DB_COL_Level14OverSplit = 39;
	public static final int DB_COL_Level14Price = 40;
	public static final int DB_COL_Level15Commission = 41;
	public static final int DB_COL_Level15Cost = 42;
	public static final int DB_COL_Level15OverSplit = 43;
	public static final int DB_COL_Level15Price = 44;
	public static final int DB_COL_Level1Commission = 45;
	public static final int DB_COL_Level1Cost = 46;
	public static final int DB_COL_Level1OverSplit = 47;
	public static final int DB_COL_Level1Price = 48;
	public static final int DB_COL_Level2Commission = 49;
	public static final int DB_COL_Level2Cost = 50;
	public static final int DB_COL_Level2OverSplit = 51;
	public static final int DB_COL_Level2Price = 52;
	public static final int DB_COL_Level3Commission = 53;
	public static final int DB_COL_Level3Cost = 54;
	public static final int DB_COL_Level3OverSplit = 55;
	public static final int DB_COL_Level3Price = 56;
	public static final int DB_COL_Level4Commission = 57;
	public static final int DB_COL_Level4Cost = 58;
	public static final int DB_COL_Level4OverSplit = 59;
	public static final int DB_COL_Level4Price = 60;
	public static final int DB_COL_Level5Commission = 61;
	public static final int DB_COL_Level5Cost = 62;
	public static final int DB_COL_Level5OverSplit = 63;
	public static final int DB_COL_Level5Price = 64;
	public static final int DB_COL_Level6Commission = 65;
	public static final int DB_COL_Level6Cost = 66;
	public static final int DB_COL_Level6OverSplit = 67;
	public static final int DB_COL_Level6Price = 68;
	public static final int DB_COL_Level7Commission = 69;
	public static final int DB_COL_Level7Cost = 70;
	public static final int DB_COL_Level7OverSplit = 71;
	public static final int DB_COL_Level7Price = 72;
	public static final int DB_COL_Level8Commission = 73;
	public static final int DB_COL_Level8Cost = 74;
	public static final int DB_COL_Level8OverSplit = 75;
	public static final int DB_COL_Level8Price = 76;
	public static final int DB_COL_Level9Commission = 77;
	public static final int DB_COL_Level9Cost = 78;
	public static final int DB_COL_Level9OverSplit = 79;
	public static final int DB_COL_Level9Price = 80;
	/**
	 * MFGBrand follows Level9Price because 'L' sorts before 'M'; SKU before ShowInPriceBook and
	 * UPC before UnitQuantity follow from uppercase sorting before lowercase.
	 */
	public static final int DB_COL_MFGBrand = 81;
	public static final int DB_COL_MFGClassID = 82;
	public static final int DB_COL_MFGPartNumber = 83;
	public static final int DB_COL_MFGQuote = 84;
	public static final int DB_COL_MFGWarehouse = 85;
	public static final int DB_COL_OverageSplit = 86;
	public static final int DB_COL_PartQuantity = 87;
	public static final int DB_COL_Program = 88;
	public static final int DB_COL_RequeryGrayDate = 89;
	public static final int DB_COL_SKU = 90;
	public static final int DB_COL_ShowInPriceBook = 91;
	public static final int DB_COL_StandardCarton = 92;
	public static final int DB_COL_Stock = 93;
	public static final int DB_COL_SubstitutionNotes = 94;
	public static final int DB_COL_Type = 95;
	public static final int DB_COL_UPC = 96;
	public static final int DB_COL_UnitQuantity = 97;
	public static final int DB_COL_UnitWeight = 98;
	public static final int DB_COL_Voltage = 99;
	public static final int DB_COL_WLamp = 100;
	/**
	 * 101 is the last position and the highest number get(int) and set(int, String) know.
	 */
	public static final int DB_COL_WorkHourEstimate = 101;

	/**
	 * Assigned only at the end of set(ResultSet), insert and update, and read only by
	 * getWhereFilter; on an object made with the no-argument constructor they stay null and 0
	 * until then.
	 */
	protected String strKeyDBID;
	protected int nKeyPartsListIDN;
	protected String strKeyPartNumber;

	/**
	 * Current values. After set(ResultSet) any text, date or decimal may be null where the column
	 * was NULL, while nPartsListIDN reads NULL as 0; after clear, text is "" and decimals are
	 * ZERO.
	 */
	protected String strDBID;
	protected int nPartsListIDN;
	protected String strPartNumber;
	protected String strPartNumberNORMALIZED;
	protected String strDescription;
	protected String strUpdateUserID;
	/**
	 * Dates are kept as java.util.Date: set(ResultSet) stores the Timestamp it reads, and insert
	 * and update build a new Timestamp from getTime(), so only millisecond precision goes back.
	 */
	protected Date dateUpdateDate;
	protected String strAdderCodes;
	/**
	 * Decimals keep whatever scale they were read or set with; rounding happens only on the way
	 * out, in insert and update.
	 */
	protected BigDecimal bdBookCommission;
	protected BigDecimal bdBookPrice;
	protected BigDecimal bdCartonHeight;
	protected BigDecimal bdCartonLength;
	protected BigDecimal bdCartonWidth;
	protected Date dateEffectiveEnd;
	protected Date dateEffectiveStart;
	protected BigDecimal bdExpense;
	protected String strFinish;
	protected String strFreightClass;
	protected String strFrontImageType;
	protected String strLeadTimeT;
	protected BigDecimal bdLevel10Commission;
	protected BigDecimal bdLevel10Cost;
	protected BigDecimal bdLevel10OverSplit;
	protected BigDecimal bdLevel10Price;
	protected BigDecimal bdLevel11Commission;
	protected BigDecimal bdLevel11Cost;
	protected BigDecimal bdLevel11OverSplit;
	protected BigDecimal bdLevel11Price;
	protected BigDecimal bdLevel12Commission;
	protected BigDecimal bdLevel12Cost;
	protected BigDecimal bdLevel12OverSplit;
	protected BigDecimal bdLevel12Price;
	protected BigDecimal bdLevel13Commission;
	protected BigDecimal bdLevel13Cost;
	protected BigDecimal bdLevel13OverSplit;
	protected BigDecimal bdLevel13Price;
	protected BigDecimal bdLevel14Commission;
	protected BigDecimal bdLevel14Cost;
	protected BigDecimal bdLevel14OverSplit;
	protected BigDecimal bdLevel14Price;
	protected BigDecimal bdLevel15Commission;
	protected BigDecimal bdLevel15Cost;
	protected BigDecimal bdLevel15OverSplit;
	protected BigDecimal bdLevel15Price;
	protected BigDecimal bdLevel1Commission;
	protected BigDecimal bdLevel1Cost;
	protected BigDecimal bdLevel1OverSplit;
	protected BigDecimal bdLevel1Price;
	protected BigDecimal bdLevel2Commission;
	protected BigDecimal bdLevel2Cost;
	protected BigDecimal bdLevel2OverSplit;
	protected BigDecimal bdLevel2Price;
	protected BigDecimal bdLevel3Commission;
	protected BigDecimal bdLevel3Cost;
	protected BigDecimal bdLevel3OverSplit;
	protected BigDecimal bdLevel3Price;
	protected BigDecimal bdLevel4Commission;
	protected BigDecimal bdLevel4Cost;
	protected BigDecimal bdLevel4OverSplit;
	protected BigDecimal bdLevel4Price;
	protected BigDecimal bdLevel5Commission;
	protected BigDecimal bdLevel5Cost;
	protected BigDecimal bdLevel5OverSplit;
	protected BigDecimal bdLevel5Price;
	protected BigDecimal bdLevel6Commission;
	protected BigDecimal bdLevel6Cost;
	protected BigDecimal bdLevel6OverSplit;
	protected BigDecimal bdLevel6Price;
	protected BigDecimal bdLevel7Commission;
	protected BigDecimal bdLevel7Cost;
	protected BigDecimal bdLevel7OverSplit;
	protected BigDecimal bdLevel7Price;
	protected BigDecimal bdLevel8Commission;
	protected BigDecimal bdLevel8Cost;
	protected BigDecimal bdLevel8OverSplit;
	protected BigDecimal bdLevel8Price;
	protected BigDecimal bdLevel9Commission;
	protected BigDecimal bdLevel9Cost;
	protected BigDecimal bdLevel9OverSplit;
	protected BigDecimal bdLevel9Price;
	protected String strMFGBrand;
	protected String strMFGClassID;
	protected String strMFGPartNumber;
	protected String strMFGQuote;
	protected String strMFGWarehouse;
	protected BigDecimal bdOverageSplit;
	protected String strPartQuantity;
	protected String strProgram;
	protected Date dateRequeryGrayDate;
	protected String strSKU;
	protected String strShowInPriceBook;
	protected BigDecimal bdStandardCarton;
	protected String strStock;
	protected String strSubstitutionNotes;
	protected String strType;
	protected String strUPC;
	protected String strUnitQuantity;
	protected BigDecimal bdUnitWeight;
	protected String strVoltage;
	protected String strWLamp;
	protected BigDecimal bdWorkHourEstimate;

	/**
	 * The ResultSet must sit on a row whose columns follow getSelectListS order, as the rows from
	 * getAllRowsR and getMatchingRowsR do.
	 */
	public _CHSC_MANUFACTURERPARTSLISTDATA(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_MANUFACTURERPARTSLISTDATA() throws SQLException
	{
		// clearKeys repeats blanks that clear has just made; neither touches the strKey copies, so
		// they stay null and 0 until a load or a write.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names are matched without regard to case; an unknown name, and the binary column, give null.
	 */
	public String get(String strName)
	{
		// Tests run top to bottom and return at the first match, so "dbid" finds DBID; a null
		// strName throws NullPointerException at the first test. Fields are read directly, so a
		// getter a subclass overrides is bypassed here.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// The whole number is turned into text and is never null: a NULL column or a cleared row
		// both give "0".
		if (strName.compareToIgnoreCase("PartsListIDN") == 0)
			return "" + nPartsListIDN;
		if (strName.compareToIgnoreCase("PartNumber") == 0)
			return strPartNumber;
		if (strName.compareToIgnoreCase("PartNumberNORMALIZED") == 0)
			return strPartNumberNORMALIZED;
		if (strName.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		// Date columns become text through getD2S, here and for EffectiveEnd, EffectiveStart and
		// RequeryGrayDate.
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strName.compareToIgnoreCase("AdderCodes") == 0)
			return strAdderCodes;
		// A null decimal gives null, otherwise BigDecimal.toString, which can use exponent form: a
		// stored 0.0000001 comes back as "1E-7".
		if (strName.compareToIgnoreCase("BookCommission") == 0)
			return (bdBookCommission == null ? null : bdBookCommission.toString());
		if (strName.compareToIgnoreCase("BookPrice") == 0)
			return (bdBookPrice == null ? null : bdBookPrice.toString());
		if (strName.compareToIgnoreCase("CartonHeight") == 0)
			return (bdCartonHeight == null ? null : bdCartonHeight.toString());
		if (strName.compareToIgnoreCase("CartonLength") == 0)
			return (bdCartonLength == null ? null : bdCartonLength.toString());
		if (strName.compareToIgnoreCase("CartonWidth") == 0)
			return (bdCartonWidth == null ? null : bdCartonWidth.toString());
		if (strName.compareToIgnoreCase("EffectiveEnd") == 0)
			return getD2S(dateEffectiveEnd);
		if (strName.compareToIgnoreCase("EffectiveStart") == 0)
			return getD2S(dateEffectiveStart);
		if (strName.compareToIgnoreCase("Expense") == 0)
			return (bdExpense == null ? null : bdExpense.toString());
		if (strName.compareToIgnoreCase("Finish") == 0)
			return strFinish;
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			return strFreightClass;
		if (strName.compareToIgnoreCase("FrontImageType") == 0)
			return strFrontImageType;
		if (strName.compareToIgnoreCase("LeadTimeT") == 0)
			return strLeadTimeT;
		// The level columns are tested in the same order as their positions, 10 to 15 and then 1
		// to 9.
		if (strName.compareToIgnoreCase("Level10Commission") == 0)
			return (bdLevel10Commission == null ? null : bdLevel10Commission.toString());
		if (strName.compareToIgnoreCase("Level10Cost") == 0)
			return (bdLevel10Cost == null ? null : bdLevel10Cost.toString());
		if (strName.compareToIgnoreCase("Level10OverSplit") == 0)
			return (bdLevel10OverSplit == null ? null : bdLevel10OverSplit.toString());
		if (strName.compareToIgnoreCase("Level10Price") == 0)
			return (bdLevel10Price == null ? null : bdLevel10Price.toString());
		if (strName.compareToIgnoreCase("Level11Commission") == 0)
			return (bdLevel11Commission == null ? null : bdLevel11Commission.toString());
		if (strName.compareToIgnoreCase("Level11Cost") == 0)
			return (bdLevel11Cost == null ? null : bdLevel11Cost.toString());
		if (strName.compareToIgnoreCase("Level11OverSplit") == 0)
			return (bdLevel11OverSplit == null ? null : bdLevel11OverSplit.toString());
		if (strName.compareToIgnoreCase("Level11Price") == 0)
			return (bdLevel11Price == null ? null : bdLevel11Price.toString());
		if (strName.compareToIgnoreCase("Level12Commission") == 0)
			return (bdLevel12Commission == null ? null : bdLevel12Commission.toString());
		if (strName.compareToIgnoreCase("Level12Cost") == 0)
			return (bdLevel12Cost == null ? null : bdLevel12Cost.toString());
		if (strName.compareToIgnoreCase("Level12OverSplit") == 0)
			return (bdLevel12OverSplit == null ? null : bdLevel12OverSplit.toString());
		if (strName.compareToIgnoreCase("Level12Price") == 0)
			return (bdLevel12Price == null ? null : bdLevel12Price.toString());
		if (strName.compareToIgnoreCase("Level13Commission") == 0)
			return (bdLevel13Commission == null ? null : bdLevel13Commission.toString());
		if (strName.compareToIgnoreCase("Level13Cost") == 0)
			return (bdLevel13Cost == null ? null : bdLevel13Cost.toString());
		if (strName.compareToIgnoreCase("Level13OverSplit") == 0)
			return (bdLevel13OverSplit == null ? null : bdLevel13OverSplit.toString());
		if (strName.compareToIgnoreCase("Level13Price") == 0)
			return (bdLevel13Price == null ? null : bdLevel13Price.toString());
		if (strName.compareToIgnoreCase("Level14Commission") == 0)
			return (bdLevel14Commission == null ? null : bdLevel14Commission.toString());
		if (strName.compareToIgnoreCase("Level14Cost") == 0)
			return (bdLevel14Cost == null ? null : bdLevel14Cost.toString());
		if (strName.compareToIgnoreCase("Level14OverSplit") == 0)
			return (bdLevel14OverSplit == null ? null : bdLevel14OverSplit.toString());
		if (strName.compareToIgnoreCase("Level14Price") == 0)
			return (bdLevel14Price == null ? null : bdLevel14Price.toString());
		if (strName.compareToIgnoreCase("Level15Commission") == 0)
			return (bdLevel15Commission == null ? null : bdLevel15Commission.toString());
		if (strName.compareToIgnoreCase("Level15Cost") == 0)
			return (bdLevel15Cost == null ? null : bdLevel15Cost.toString());
		if (strName.compareToIgnoreCase("Level15OverSplit") == 0)
			return (bdLevel15OverSplit == null ? null : bdLevel15OverSplit.toString());
		if (strName.compareToIgnoreCase("Level15Price") == 0)
			return (bdLevel15Price == null ? null : bdLevel15Price.toString());
		if (strName.compareToIgnoreCase("Level1Commission") == 0)
			return (bdLevel1Commission == null ? null : bdLevel1Commission.toString());
		if (strName.compareToIgnoreCase("Level1Cost") == 0)
			return (bdLevel1Cost == null ? null : bdLevel1Cost.toString());
		if (strName.compareToIgnoreCase("Level1OverSplit") == 0)
			return (bdLevel1OverSplit == null ? null : bdLevel1OverSplit.toString());
		if (strName.compareToIgnoreCase("Level1Price") == 0)
			return (bdLevel1Price == null ? null : bdLevel1Price.toString());
		if (strName.compareToIgnoreCase("Level2Commission") == 0)
			return (bdLevel2Commission == null ? null : bdLevel2Commission.toString());
		if (strName.compareToIgnoreCase("Level2Cost") == 0)
			return (bdLevel2Cost == null ? null : bdLevel2Cost.toString());
		if (strName.compareToIgnoreCase("Level2OverSplit") == 0)
			return (bdLevel2OverSplit == null ? null : bdLevel2OverSplit.toString());
		if (strName.compareToIgnoreCase("Level2Price") == 0)
			return (bdLevel2Price == null ? null : bdLevel2Price.toString());
		if (strName.compareToIgnoreCase("Level3Commission") == 0)
			return (bdLevel3Commission == null ? null : bdLevel3Commission.toString());
		if (strName.compareToIgnoreCase("Level3Cost") == 0)
			return (bdLevel3Cost == null ? null : bdLevel3Cost.toString());
		if (strName.compareToIgnoreCase("Level3OverSplit") == 0)
			return (bdLevel3OverSplit == null ? null : bdLevel3OverSplit.toString());
		if (strName.compareToIgnoreCase("Level3Price") == 0)
			return (bdLevel3Price == null ? null : bdLevel3Price.toString());
		if (strName.compareToIgnoreCase("Level4Commission") == 0)
			return (bdLevel4Commission == null ? null : bdLevel4Commission.toString());
		if (strName.compareToIgnoreCase("Level4Cost") == 0)
			return (bdLevel4Cost == null ? null : bdLevel4Cost.toString());
		if (strName.compareToIgnoreCase("Level4OverSplit") == 0)
			return (bdLevel4OverSplit == null ? null : bdLevel4OverSplit.toString());
		if (strName.compareToIgnoreCase("Level4Price") == 0)
			return (bdLevel4Price == null ? null : bdLevel4Price.toString());
		if (strName.compareToIgnoreCase("Level5Commission") == 0)
			return (bdLevel5Commission == null ? null : bdLevel5Commission.toString());
		if (strName.compareToIgnoreCase("Level5Cost") == 0)
			return (bdLevel5Cost == null ? null : bdLevel5Cost.toString());
		if (strName.compareToIgnoreCase("Level5OverSplit") == 0)
			return (bdLevel5OverSplit == null ? null : bdLevel5OverSplit.toString());
		if (strName.compareToIgnoreCase("Level5Price") == 0)
			return (bdLevel5Price == null ? null : bdLevel5Price.toString());
		if (strName.compareToIgnoreCase("Level6Commission") == 0)
			return (bdLevel6Commission == null ? null : bdLevel6Commission.toString());
		if (strName.compareToIgnoreCase("Level6Cost") == 0)
			return (bdLevel6Cost == null ? null : bdLevel6Cost.toString());
		if (strName.compareToIgnoreCase("Level6OverSplit") == 0)
			return (bdLevel6OverSplit == null ? null : bdLevel6OverSplit.toString());
		if (strName.compareToIgnoreCase("Level6Price") == 0)
			return (bdLevel6Price == null ? null : bdLevel6Price.toString());
		if (strName.compareToIgnoreCase("Level7Commission") == 0)
			return (bdLevel7Commission == null ? null : bdLevel7Commission.toString());
		if (strName.compareToIgnoreCase("Level7Cost") == 0)
			return (bdLevel7Cost == null ? null : bdLevel7Cost.toString());
		if (strName.compareToIgnoreCase("Level7OverSplit") == 0)
			return (bdLevel7OverSplit == null ? null : bdLevel7OverSplit.toString());
		if (strName.compareToIgnoreCase("Level7Price") == 0)
			return (bdLevel7Price == null ? null : bdLevel7Price.toString());
		if (strName.compareToIgnoreCase("Level8Commission") == 0)
			return (bdLevel8Commission == null ? null : bdLevel8Commission.toString());
		if (strName.compareToIgnoreCase("Level8Cost") == 0)
			return (bdLevel8Cost == null ? null : bdLevel8Cost.toString());
		if (strName.compareToIgnoreCase("Level8OverSplit") == 0)
			return (bdLevel8OverSplit == null ? null : bdLevel8OverSplit.toString());
		if (strName.compareToIgnoreCase("Level8Price") == 0)
			return (bdLevel8Price == null ? null : bdLevel8Price.toString());
		if (strName.compareToIgnoreCase("Level9Commission") == 0)
			return (bdLevel9Commission == null ? null : bdLevel9Commission.toString());
		if (strName.compareToIgnoreCase("Level9Cost") == 0)
			return (bdLevel9Cost == null ? null : bdLevel9Cost.toString());
		if (strName.compareToIgnoreCase("Level9OverSplit") == 0)
			return (bdLevel9OverSplit == null ? null : bdLevel9OverSplit.toString());
		if (strName.compareToIgnoreCase("Level9Price") == 0)
			return (bdLevel9Price == null ? null : bdLevel9Price.toString());
		// The remaining names follow position order too; only the types differ from test to test.
		if (strName.compareToIgnoreCase("MFGBrand") == 0)
			return strMFGBrand;
		if (strName.compareToIgnoreCase("MFGClassID") == 0)
			return strMFGClassID;
		if (strName.compareToIgnoreCase("MFGPartNumber") == 0)
			return strMFGPartNumber;
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			return strMFGQuote;
		if (strName.compareToIgnoreCase("MFGWarehouse") == 0)
			return strMFGWarehouse;
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			return (bdOverageSplit == null ? null : bdOverageSplit.toString());
		if (strName.compareToIgnoreCase("PartQuantity") == 0)
			return strPartQuantity;
		if (strName.compareToIgnoreCase("Program") == 0)
			return strProgram;
		if (strName.compareToIgnoreCase("RequeryGrayDate") == 0)
			return getD2S(dateRequeryGrayDate);
		if (strName.compareToIgnoreCase("SKU") == 0)
			return strSKU;
		if (strName.compareToIgnoreCase("ShowInPriceBook") == 0)
			return strShowInPriceBook;
		if (strName.compareToIgnoreCase("StandardCarton") == 0)
			return (bdStandardCarton == null ? null : bdStandardCarton.toString());
		if (strName.compareToIgnoreCase("Stock") == 0)
			return strStock;
		if (strName.compareToIgnoreCase("SubstitutionNotes") == 0)
			return strSubstitutionNotes;
		if (strName.compareToIgnoreCase("Type") == 0)
			return strType;
		if (strName.compareToIgnoreCase("UPC") == 0)
			return strUPC;
		if (strName.compareToIgnoreCase("UnitQuantity") == 0)
			return strUnitQuantity;
		if (strName.compareToIgnoreCase("UnitWeight") == 0)
			return (bdUnitWeight == null ? null : bdUnitWeight.toString());
		if (strName.compareToIgnoreCase("Voltage") == 0)
			return strVoltage;
		if (strName.compareToIgnoreCase("WLamp") == 0)
			return strWLamp;
		if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
			return (bdWorkHourEstimate == null ? null : bdWorkHourEstimate.toString());
		// An unknown name gives the same null as a null field, so a caller can't tell the two
		// apart from the result.
		return null;
	}

	public void setByName(String strName, String strValue)
	{
		// There is no else between the tests, so every comparison runs on each call; the names are
		// distinct, so at most one setter fires. An unknown name changes nothing and raises no
		// error. Values go through the setters, so the length figure and the dirty flag apply as
		// for a direct call.
		if (strName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// The text is turned into the int by intOrZero before the setter sees it.
		if (strName.compareToIgnoreCase("PartsListIDN") == 0)
			setPartsListIDN(intOrZero(strValue));
		if (strName.compareToIgnoreCase("PartNumber") == 0)
			setPartNumber(strValue);
		if (strName.compareToIgnoreCase("PartNumberNORMALIZED") == 0)
			setPartNumberNORMALIZED(strValue);
		if (strName.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		// Date text is turned into a Date by getS2D, as for the other three date columns.
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("AdderCodes") == 0)
			setAdderCodes(strValue);
		// Decimal text is turned into a BigDecimal by bdOrZero and kept unrounded until insert or
		// update.
		if (strName.compareToIgnoreCase("BookCommission") == 0)
			setBookCommission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("BookPrice") == 0)
			setBookPrice(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("CartonHeight") == 0)
			setCartonHeight(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("CartonLength") == 0)
			setCartonLength(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("CartonWidth") == 0)
			setCartonWidth(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("EffectiveEnd") == 0)
			setEffectiveEnd(getS2D(strValue));
		if (strName.compareToIgnoreCase("EffectiveStart") == 0)
			setEffectiveStart(getS2D(strValue));
		if (strName.compareToIgnoreCase("Expense") == 0)
			setExpense(bdOrZero(strValue));
		// Plain text columns take the value as given, subject to the setter's length figure.
		if (strName.compareToIgnoreCase("Finish") == 0)
			setFinish(strValue);
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			setFreightClass(strValue);
		if (strName.compareToIgnoreCase("FrontImageType") == 0)
			setFrontImageType(strValue);
		if (strName.compareToIgnoreCase("LeadTimeT") == 0)
			setLeadTimeT(strValue);
		if (strName.compareToIgnoreCase("Level10Commission") == 0)
			setLevel10Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level10Cost") == 0)
			setLevel10Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level10OverSplit") == 0)
			setLevel10OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level10Price") == 0)
			setLevel10Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11Commission") == 0)
			setLevel11Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11Cost") == 0)
			setLevel11Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11OverSplit") == 0)
			setLevel11OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11Price") == 0)
			setLevel11Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12Commission") == 0)
			setLevel12Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12Cost") == 0)
			setLevel12Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12OverSplit") == 0)
			setLevel12OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12Price") == 0)
			setLevel12Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13Commission") == 0)
			setLevel13Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13Cost") == 0)
			setLevel13Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13OverSplit") == 0)
			setLevel13OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13Price") == 0)
			setLevel13Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14Commission") == 0)
			setLevel14Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14Cost") == 0)
			setLevel14Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14OverSplit") == 0)
			setLevel14OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14Price") == 0)
			setLevel14Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15Commission") == 0)
			setLevel15Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15Cost") == 0)
			setLevel15Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15OverSplit") == 0)
			setLevel15OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15Price") == 0)
			setLevel15Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1Commission") == 0)
			setLevel1Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1Cost") == 0)
			setLevel1Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1OverSplit") == 0)
			setLevel1OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1Price") == 0)
			setLevel1Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2Commission") == 0)
			setLevel2Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2Cost") == 0)
			setLevel2Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2OverSplit") == 0)
			setLevel2OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2Price") == 0)
			setLevel2Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3Commission") == 0)
			setLevel3Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3Cost") == 0)
			setLevel3Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3OverSplit") == 0)
			setLevel3OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3Price") == 0)
			setLevel3Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4Commission") == 0)
			setLevel4Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4Cost") == 0)
			setLevel4Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4OverSplit") == 0)
			setLevel4OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4Price") == 0)
			setLevel4Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5Commission") == 0)
			setLevel5Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5Cost") == 0)
			setLevel5Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5OverSplit") == 0)
			setLevel5OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5Price") == 0)
			setLevel5Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6Commission") == 0)
			setLevel6Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6Cost") == 0)
			setLevel6Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6OverSplit") == 0)
			setLevel6OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6Price") == 0)
			setLevel6Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7Commission") == 0)
			setLevel7Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7Cost") == 0)
			setLevel7Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7OverSplit") == 0)
			setLevel7OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7Price") == 0)
			setLevel7Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8Commission") == 0)
			setLevel8Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8Cost") == 0)
			setLevel8Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8OverSplit") == 0)
			setLevel8OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8Price") == 0)
			setLevel8Price(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9Commission") == 0)
			setLevel9Commission(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9Cost") == 0)
			setLevel9Cost(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9OverSplit") == 0)
			setLevel9OverSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9Price") == 0)
			setLevel9Price(bdOrZero(strValue));
		// The MFG columns are plain text; only MFGBrand allows 255, the others 32.
		if (strName.compareToIgnoreCase("MFGBrand") == 0)
			setMFGBrand(strValue);
		if (strName.compareToIgnoreCase("MFGClassID") == 0)
			setMFGClassID(strValue);
		if (strName.compareToIgnoreCase("MFGPartNumber") == 0)
			setMFGPartNumber(strValue);
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			setMFGQuote(strValue);
		if (strName.compareToIgnoreCase("MFGWarehouse") == 0)
			setMFGWarehouse(strValue);
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			setOverageSplit(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("PartQuantity") == 0)
			setPartQuantity(strValue);
		if (strName.compareToIgnoreCase("Program") == 0)
			setProgram(strValue);
		if (strName.compareToIgnoreCase("RequeryGrayDate") == 0)
			setRequeryGrayDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("SKU") == 0)
			setSKU(strValue);
		if (strName.compareToIgnoreCase("ShowInPriceBook") == 0)
			setShowInPriceBook(strValue);
		if (strName.compareToIgnoreCase("StandardCarton") == 0)
			setStandardCarton(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Stock") == 0)
			setStock(strValue);
		if (strName.compareToIgnoreCase("SubstitutionNotes") == 0)
			setSubstitutionNotes(strValue);
		if (strName.compareToIgnoreCase("Type") == 0)
			setType(strValue);
		if (strName.compareToIgnoreCase("UPC") == 0)
			setUPC(strValue);
		if (strName.compareToIgnoreCase("UnitQuantity") == 0)
			setUnitQuantity(strValue);
		if (strName.compareToIgnoreCase("UnitWeight") == 0)
			setUnitWeight(bdOrZero(strValue));
		if (strName.compareToIgnoreCase("Voltage") == 0)
			setVoltage(strValue);
		if (strName.compareToIgnoreCase("WLamp") == 0)
			setWLamp(strValue);
		// The last test; a misspelt name falls through every one of them without effect.
		if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
			setWorkHourEstimate(bdOrZero(strValue));
	}

	public String get(int nColumn)
	{
		// Unlike get(String), values come through the getters, so a subclass that overrides a
		// getter changes the text returned here. Numbers outside 1 to 101 give null. Conversions
		// match get(String): "0" style text for the whole number, getD2S for dates and toString
		// for decimals.
		if (nColumn == DB_COL_DBID)
			return getDBID();
		if (nColumn == DB_COL_PartsListIDN)
			return "" + getPartsListIDN();
		if (nColumn == DB_COL_PartNumber)
			return getPartNumber();
		if (nColumn == DB_COL_PartNumberNORMALIZED)
			return getPartNumberNORMALIZED();
		if (nColumn == DB_COL_Description)
			return getDescription();
		if (nColumn == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nColumn == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColumn == DB_COL_AdderCodes)
			return getAdderCodes();
		if (nColumn == DB_COL_BookCommission)
			return (getBookCommission() == null ? null : getBookCommission().toString());
		if (nColumn == DB_COL_BookPrice)
			return (getBookPrice() == null ? null : getBookPrice().toString());
		if (nColumn == DB_COL_CartonHeight)
			return (getCartonHeight() == null ? null : getCartonHeight().toString());
		if (nColumn == DB_COL_CartonLength)
			return (getCartonLength() == null ? null : getCartonLength().toString());
		if (nColumn == DB_COL_CartonWidth)
			return (getCartonWidth() == null ? null : getCartonWidth().toString());
		if (nColumn == DB_COL_EffectiveEnd)
			return getD2S(getEffectiveEnd());
		if (nColumn == DB_COL_EffectiveStart)
			return getD2S(getEffectiveStart());
		if (nColumn == DB_COL_Expense)
			return (getExpense() == null ? null : getExpense().toString());
		if (nColumn == DB_COL_Finish)
			return getFinish();
		if (nColumn == DB_COL_FreightClass)
			return getFreightClass();
		if (nColumn == DB_COL_FrontImageType)
			return getFrontImageType();
		if (nColumn == DB_COL_LeadTimeT)
			return getLeadTimeT();
		if (nColumn == DB_COL_Level10Commission)
			return (getLevel10Commission() == null ? null : getLevel10Commission().toString());
		if (nColumn == DB_COL_Level10Cost)
			return (getLevel10Cost() == null ? null : getLevel10Cost().toString());
		if (nColumn == DB_COL_Level10OverSplit)
			return (getLevel10OverSplit() == null ? null : getLevel10OverSplit().toString());
		if (nColumn == DB_COL_Level10Price)
			return (getLevel10Price() == null ? null : getLevel10Price().toString());
		if (nColumn == DB_COL_Level11Commission)
			return (getLevel11Commission() == null ? null : getLevel11Commission().toString());
		if (nColumn == DB_COL_Level11Cost)
			return (getLevel11Cost() == null ? null : getLevel11Cost().toString());
		if (nColumn == DB_COL_Level11OverSplit)
			return (getLevel11OverSplit() == null ? null : getLevel11OverSplit().toString());
		if (nColumn == DB_COL_Level11Price)
			return (getLevel11Price() == null ? null : getLevel11Price().toString());
		if (nColumn == DB_COL_Level12Commission)
			return (getLevel12Commission() == null ? null : getLevel12Commission().toString());
		if (nColumn == DB_COL_Level12Cost)
			return (getLevel12Cost() == null ? null : getLevel12Cost().toString());
		if (nColumn == DB_COL_Level12OverSplit)
			return (getLevel12OverSplit() == null ? null : getLevel12OverSplit().toString());
		if (nColumn == DB_COL_Level12Price)
			return (getLevel12Price() == null ? null : getLevel12Price().toString());
		if (nColumn == DB_COL_Level13Commission)
			return (getLevel13Commission() == null ? null : getLevel13Commission().toString());
		if (nColumn == DB_COL_Level13Cost)
			return (getLevel13Cost() == null ? null : getLevel13Cost().toString());
		if (nColumn == DB_COL_Level13OverSplit)
			return (getLevel13OverSplit() == null ? null : getLevel13OverSplit().toString());
		if (nColumn == DB_COL_Level13Price)
			return (getLevel13Price() == null ? null : getLevel13Price().toString());
		if (nColumn == DB_COL_Level14Commission)
			return (getLevel14Commission() == null ? null : getLevel14Commission().toString());
		if (nColumn == DB_COL_Level14Cost)
			return (getLevel14Cost() == null ? null : getLevel14Cost().toString());
		if (nColumn == DB_COL_Level14OverSplit)
			return (getLevel14OverSplit() == null ? null : getLevel14OverSplit().toString());
		if (nColumn == DB_COL_Level14Price)
			return (getLevel14Price() == null ? null : getLevel14Price().toString());
		if (nColumn == DB_COL_Level15Commission)
			return (getLevel15Commission() == null ? null : getLevel15Commission().toString());
		if (nColumn == DB_COL_Level15Cost)
			return (getLevel15Cost() == null ? null : getLevel15Cost().toString());
		if (nColumn == DB_COL_Level15OverSplit)
			return (getLevel15OverSplit() == null ? null : getLevel15OverSplit().toString());
		if (nColumn == DB_COL_Level15Price)
			return (getLevel15Price() == null ? null : getLevel15Price().toString());
		if (nColumn == DB_COL_Level1Commission)
			return (getLevel1Commission() == null ? null : getLevel1Commission().toString());
		if (nColumn == DB_COL_Level1Cost)
			return (getLevel1Cost() == null ? null : getLevel1Cost().toString());
		if (nColumn == DB_COL_Level1OverSplit)
			return (getLevel1OverSplit() == null ? null : getLevel1OverSplit().toString());
		if (nColumn == DB_COL_Level1Price)
			return (getLevel1Price() == null ? null : getLevel1Price().toString());
		if (nColumn == DB_COL_Level2Commission)
			return (getLevel2Commission() == null ? null : getLevel2Commission().toString());
		if (nColumn == DB_COL_Level2Cost)
			return (getLevel2Cost() == null ? null : getLevel2Cost().toString());
		if (nColumn == DB_COL_Level2OverSplit)
			return (getLevel2OverSplit() == null ? null : getLevel2OverSplit().toString());
		if (nColumn == DB_COL_Level2Price)
			return (getLevel2Price() == null ? null : getLevel2Price().toString());
		if (nColumn == DB_COL_Level3Commission)
			return (getLevel3Commission() == null ? null : getLevel3Commission().toString());
		if (nColumn == DB_COL_Level3Cost)
			return (getLevel3Cost() == null ? null : getLevel3Cost().toString());
		if (nColumn == DB_COL_Level3OverSplit)
			return (getLevel3OverSplit() == null ? null : getLevel3OverSplit().toString());
		if (nColumn == DB_COL_Level3Price)
			return (getLevel3Price() == null ? null : getLevel3Price().toString());
		if (nColumn == DB_COL_Level4Commission)
			return (getLevel4Commission() == null ? null : getLevel4Commission().toString());
		if (nColumn == DB_COL_Level4Cost)
			return (getLevel4Cost() == null ? null : getLevel4Cost().toString());
		if (nColumn == DB_COL_Level4OverSplit)
			return (getLevel4OverSplit() == null ? null : getLevel4OverSplit().toString());
		if (nColumn == DB_COL_Level4Price)
			return (getLevel4Price() == null ? null : getLevel4Price().toString());
		if (nColumn == DB_COL_Level5Commission)
			return (getLevel5Commission() == null ? null : getLevel5Commission().toString());
		if (nColumn == DB_COL_Level5Cost)
			return (getLevel5Cost() == null ? null : getLevel5Cost().toString());
		if (nColumn == DB_COL_Level5OverSplit)
			return (getLevel5OverSplit() == null ? null : getLevel5OverSplit().toString());
		if (nColumn == DB_COL_Level5Price)
			return (getLevel5Price() == null ? null : getLevel5Price().toString());
		if (nColumn == DB_COL_Level6Commission)
			return (getLevel6Commission() == null ? null : getLevel6Commission().toString());
		if (nColumn == DB_COL_Level6Cost)
			return (getLevel6Cost() == null ? null : getLevel6Cost().toString());
		if (nColumn == DB_COL_Level6OverSplit)
			return (getLevel6OverSplit() == null ? null : getLevel6OverSplit().toString());
		if (nColumn == DB_COL_Level6Price)
			return (getLevel6Price() == null ? null : getLevel6Price().toString());
		if (nColumn == DB_COL_Level7Commission)
			return (getLevel7Commission() == null ? null : getLevel7Commission().toString());
		if (nColumn == DB_COL_Level7Cost)
			return (getLevel7Cost() == null ? null : getLevel7Cost().toString());
		if (nColumn == DB_COL_Level7OverSplit)
			return (getLevel7OverSplit() == null ? null : getLevel7OverSplit().toString());
		if (nColumn == DB_COL_Level7Price)
			return (getLevel7Price() == null ? null : getLevel7Price().toString());
		if (nColumn == DB_COL_Level8Commission)
			return (getLevel8Commission() == null ? null : getLevel8Commission().toString());
		if (nColumn == DB_COL_Level8Cost)
			return (getLevel8Cost() == null ? null : getLevel8Cost().toString());
		if (nColumn == DB_COL_Level8OverSplit)
			return (getLevel8OverSplit() == null ? null : getLevel8OverSplit().toString());
		if (nColumn == DB_COL_Level8Price)
			return (getLevel8Price() == null ? null : getLevel8Price().toString());
		if (nColumn == DB_COL_Level9Commission)
			return (getLevel9Commission() == null ? null : getLevel9Commission().toString());
		if (nColumn == DB_COL_Level9Cost)
			return (getLevel9Cost() == null ? null : getLevel9Cost().toString());
		if (nColumn == DB_COL_Level9OverSplit)
			return (getLevel9OverSplit() == null ? null : getLevel9OverSplit().toString());
		if (nColumn == DB_COL_Level9Price)
			return (getLevel9Price() == null ? null : getLevel9Price().toString());
		if (nColumn == DB_COL_MFGBrand)
			return getMFGBrand();
		if (nColumn == DB_COL_MFGClassID)
			return getMFGClassID();
		if (nColumn == DB_COL_MFGPartNumber)
			return getMFGPartNumber();
		if (nColumn == DB_COL_MFGQuote)
			return getMFGQuote();
		if (nColumn == DB_COL_MFGWarehouse)
			return getMFGWarehouse();
		if (nColumn == DB_COL_OverageSplit)
			return (getOverageSplit() == null ? null : getOverageSplit().toString());
		if (nColumn == DB_COL_PartQuantity)
			return getPartQuantity();
		if (nColumn == DB_COL_Program)
			return getProgram();
		if (nColumn == DB_COL_RequeryGrayDate)
			return getD2S(getRequeryGrayDate());
		if (nColumn == DB_COL_SKU)
			return getSKU();
		if (nColumn == DB_COL_ShowInPriceBook)
			return getShowInPriceBook();
		if (nColumn == DB_COL_StandardCarton)
			return (getStandardCarton() == null ? null : getStandardCarton().toString());
		if (nColumn == DB_COL_Stock)
			return getStock();
		if (nColumn == DB_COL_SubstitutionNotes)
			return getSubstitutionNotes();
		if (nColumn == DB_COL_Type)
			return getType();
		if (nColumn == DB_COL_UPC)
			return getUPC();
		if (nColumn == DB_COL_UnitQuantity)
			return getUnitQuantity();
		if (nColumn == DB_COL_UnitWeight)
			return (getUnitWeight() == null ? null : getUnitWeight().toString());
		if (nColumn == DB_COL_Voltage)
			return getVoltage();
		if (nColumn == DB_COL_WLamp)
			return getWLamp();
		if (nColumn == DB_COL_WorkHourEstimate)
			return (getWorkHourEstimate() == null ? null : getWorkHourEstimate().toString());
		return null;
	}

	/**
	 * -1 means no length limit (dates, whole numbers, binary and long text). For decimals it is
	 * the precision that insert and update pass to doBDRounding.
	 */
	@Override
	public int getFieldLength(int nColumn)
	{
		// Text columns give their character limit and decimals their precision; PartsListIDN and
		// the four date columns fall through to -1. Each figure must agree with the
		// getFieldLength(String) overload and, for text, with the figure the column's setter hands
		// to testLenAndSet.
		if (nColumn == DB_COL_DBID)
			return 32;
		// PartNumber and PartNumberNORMALIZED allow 256, one more than the 255 of Description and
		// the other long text columns.
		if (nColumn == DB_COL_PartNumber)
			return 256;
		if (nColumn == DB_COL_PartNumberNORMALIZED)
			return 256;
		if (nColumn == DB_COL_Description)
			return 255;
		if (nColumn == DB_COL_UpdateUserID)
			return 32;
		if (nColumn == DB_COL_AdderCodes)
			return 255;
		if (nColumn == DB_COL_BookCommission)
			return 10;
		// BookPrice is the only decimal given 14; level costs and prices have 12 and the others 10
		// or less.
		if (nColumn == DB_COL_BookPrice)
			return 14;
		if (nColumn == DB_COL_CartonHeight)
			return 10;
		if (nColumn == DB_COL_CartonLength)
			return 10;
		if (nColumn == DB_COL_CartonWidth)
			return 10;
		if (nColumn == DB_COL_Expense)
			return 10;
		if (nColumn == DB_COL_Finish)
			return 32;
		if (nColumn == DB_COL_FreightClass)
			return 32;
		if (nColumn == DB_COL_FrontImageType)
			return 32;
		if (nColumn == DB_COL_LeadTimeT)
			return 255;
		// Each of the fifteen levels repeats the same four figures: commission 10, cost 12,
		// oversplit 10, price 12.
		if (nColumn == DB_COL_Level10Commission)
			return 10;
		if (nColumn == DB_COL_Level10Cost)
			return 12;
		if (nColumn == DB_COL_Level10OverSplit)
			return 10;
		if (nColumn == DB_COL_Level10Price)
			return 12;
		if (nColumn == DB_COL_Level11Commission)
			return 10;
		if (nColumn == DB_COL_Level11Cost)
			return 12;
		if (nColumn == DB_COL_Level11OverSplit)
			return 10;
		if (nColumn == DB_COL_Level11Price)
			return 12;
		if (nColumn == DB_COL_Level12Commission)
			return 10;
		if (nColumn == DB_COL_Level12Cost)
			return 12;
		if (nColumn == DB_COL_Level12OverSplit)
			return 10;
		if (nColumn == DB_COL_Level12Price)
			return 12;
		if (nColumn == DB_COL_Level13Commission)
			return 10;
		if (nColumn == DB_COL_Level13Cost)
			return 12;
		if (nColumn == DB_COL_Level13OverSplit)
			return 10;
		if (nColumn == DB_COL_Level13Price)
			return 12;
		if (nColumn == DB_COL_Level14Commission)
			return 10;
		if (nColumn == DB_COL_Level14Cost)
			return 12;
		if (nColumn == DB_COL_Level14OverSplit)
			return 10;
		if (nColumn == DB_COL_Level14Price)
			return 12;
		if (nColumn == DB_COL_Level15Commission)
			return 10;
		if (nColumn == DB_COL_Level15Cost)
			return 12;
		if (nColumn == DB_COL_Level15OverSplit)
			return 10;
		if (nColumn == DB_COL_Level15Price)
			return 12;
		if (nColumn == DB_COL_Level1Commission)
			return 10;
		if (nColumn == DB_COL_Level1Cost)
			return 12;
		if (nColumn == DB_COL_Level1OverSplit)
			return 10;
		if (nColumn == DB_COL_Level1Price)
			return 12;
		if (nColumn == DB_COL_Level2Commission)
			return 10;
		if (nColumn == DB_COL_Level2Cost)
			return 12;
		if (nColumn == DB_COL_Level2OverSplit)
			return 10;
		if (nColumn == DB_COL_Level2Price)
			return 12;
		if (nColumn == DB_COL_Level3Commission)
			return 10;
		if (nColumn == DB_COL_Level3Cost)
			return 12;
		if (nColumn == DB_COL_Level3OverSplit)
			return 10;
		if (nColumn == DB_COL_Level3Price)
			return 12;
		if (nColumn == DB_COL_Level4Commission)
			return 10;
		if (nColumn == DB_COL_Level4Cost)
			return 12;
		if (nColumn == DB_COL_Level4OverSplit)
			return 10;
		if (nColumn == DB_COL_Level4Price)
			return 12;
		if (nColumn == DB_COL_Level5Commission)
			return 10;
		if (nColumn == DB_COL_Level5Cost)
			return 12;
		if (nColumn == DB_COL_Level5OverSplit)
			return 10;
		if (nColumn == DB_COL_Level5Price)
			return 12;
		if (nColumn == DB_COL_Level6Commission)
			return 10;
		if (nColumn == DB_COL_Level6Cost)
			return 12;
		if (nColumn == DB_COL_Level6OverSplit)
			return 10;
		if (nColumn == DB_COL_Level6Price)
			return 12;
		if (nColumn == DB_COL_Level7Commission)
			return 10;
		if (nColumn == DB_COL_Level7Cost)
			return 12;
		if (nColumn == DB_COL_Level7OverSplit)
			return 10;
		if (nColumn == DB_COL_Level7Price)
			return 12;
		if (nColumn == DB_COL_Level8Commission)
			return 10;
		if (nColumn == DB_COL_Level8Cost)
			return 12;
		if (nColumn == DB_COL_Level8OverSplit)
			return 10;
		if (nColumn == DB_COL_Level8Price)
			return 12;
		if (nColumn == DB_COL_Level9Commission)
			return 10;
		if (nColumn == DB_COL_Level9Cost)
			return 12;
		if (nColumn == DB_COL_Level9OverSplit)
			return 10;
		if (nColumn == DB_COL_Level9Price)
			return 12;
		if (nColumn == DB_COL_MFGBrand)
			return 255;
		if (nColumn == DB_COL_MFGClassID)
			return 32;
		if (nColumn == DB_COL_MFGPartNumber)
			return 32;
		if (nColumn == DB_COL_MFGQuote)
			return 32;
		if (nColumn == DB_COL_MFGWarehouse)
			return 32;
		// The smallest decimal figure, 5, matching the first number insert passes for
		// OverageSplit; WorkHourEstimate's 7 below likewise matches.
		if (nColumn == DB_COL_OverageSplit)
			return 5;
		// PartQuantity holds up to 3 characters; Program, ShowInPriceBook, Stock and UnitQuantity
		// hold 1.
		if (nColumn == DB_COL_PartQuantity)
			return 3;
		if (nColumn == DB_COL_Program)
			return 1;
		if (nColumn == DB_COL_SKU)
			return 255;
		if (nColumn == DB_COL_ShowInPriceBook)
			return 1;
		if (nColumn == DB_COL_StandardCarton)
			return 10;
		if (nColumn == DB_COL_Stock)
			return 1;
		if (nColumn == DB_COL_SubstitutionNotes)
			return 255;
		if (nColumn == DB_COL_Type)
			return 32;
		if (nColumn == DB_COL_UPC)
			return 255;
		if (nColumn == DB_COL_UnitQuantity)
			return 1;
		if (nColumn == DB_COL_UnitWeight)
			return 10;
		if (nColumn == DB_COL_Voltage)
			return 32;
		if (nColumn == DB_COL_WLamp)
			return 32;
		if (nColumn == DB_COL_WorkHourEstimate)
			return 7;
		// Reached by PartsListIDN, UpdateDate, EffectiveEnd, EffectiveStart, RequeryGrayDate and
		// any number outside the column range.
		return -1;
	}

	@Override
	public int getFieldLength(String strName)
	{
		// Same figures as the positional overload, matched by name without regard to case; an
		// unknown name gives -1 and a null name throws NullPointerException.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("PartNumber") == 0)
			return 256;
		if (strName.compareToIgnoreCase("PartNumberNORMALIZED") == 0)
			return 256;
		if (strName.compareToIgnoreCase("Description") == 0)
			return 255;
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("AdderCodes") == 0)
			return 255;
		if (strName.compareToIgnoreCase("BookCommission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("BookPrice") == 0)
			return 14;
		if (strName.compareToIgnoreCase("CartonHeight") == 0)
			return 10;
		if (strName.compareToIgnoreCase("CartonLength") == 0)
			return 10;
		if (strName.compareToIgnoreCase("CartonWidth") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Expense") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Finish") == 0)
			return 32;
		if (strName.compareToIgnoreCase("FreightClass") == 0)
			return 32;
		if (strName.compareToIgnoreCase("FrontImageType") == 0)
			return 32;
		if (strName.compareToIgnoreCase("LeadTimeT") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level10Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level10Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level10OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level10Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level11Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level11Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level11OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level11Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level12Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level12Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level12OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level12Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level13Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level13Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level13OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level13Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level14Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level14Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level14OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level14Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level15Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level15Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level15OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level15Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level1Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level1Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level1OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level1Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level2Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level2Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level2OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level2Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level3Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level3Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level3OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level3Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level4Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level4Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level4OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level4Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level5Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level5Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level5OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level5Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level6Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level6Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level6OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level6Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level7Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level7Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level7OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level7Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level8Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level8Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level8OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level8Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level9Commission") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level9Cost") == 0)
			return 12;
		if (strName.compareToIgnoreCase("Level9OverSplit") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Level9Price") == 0)
			return 12;
		if (strName.compareToIgnoreCase("MFGBrand") == 0)
			return 255;
		if (strName.compareToIgnoreCase("MFGClassID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MFGPartNumber") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("MFGWarehouse") == 0)
			return 32;
		if (strName.compareToIgnoreCase("OverageSplit") == 0)
			return 5;
		if (strName.compareToIgnoreCase("PartQuantity") == 0)
			return 3;
		if (strName.compareToIgnoreCase("Program") == 0)
			return 1;
		if (strName.compareToIgnoreCase("SKU") == 0)
			return 255;
		if (strName.compareToIgnoreCase("ShowInPriceBook") == 0)
			return 1;
		if (strName.compareToIgnoreCase("StandardCarton") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Stock") == 0)
			return 1;
		if (strName.compareToIgnoreCase("SubstitutionNotes") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Type") == 0)
			return 32;
		if (strName.compareToIgnoreCase("UPC") == 0)
			return 255;
		if (strName.compareToIgnoreCase("UnitQuantity") == 0)
			return 1;
		if (strName.compareToIgnoreCase("UnitWeight") == 0)
			return 10;
		if (strName.compareToIgnoreCase("Voltage") == 0)
			return 32;
		if (strName.compareToIgnoreCase("WLamp") == 0)
			return 32;
		if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
			return 7;
		return -1;
	}

	public void set(int nColumn, String strValue)
	{
		// Positional twin of setByName: the same conversions through intOrZero, getS2D and
		// bdOrZero, the same setters, every test run, and a number outside 1 to 101 changes
		// nothing.
		if (nColumn == DB_COL_DBID)
			setDBID(strValue);
		if (nColumn == DB_COL_PartsListIDN)
			setPartsListIDN(intOrZero(strValue));
		if (nColumn == DB_COL_PartNumber)
			setPartNumber(strValue);
		if (nColumn == DB_COL_PartNumberNORMALIZED)
			setPartNumberNORMALIZED(strValue);
		if (nColumn == DB_COL_Description)
			setDescription(strValue);
		if (nColumn == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nColumn == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_AdderCodes)
			setAdderCodes(strValue);
		if (nColumn == DB_COL_BookCommission)
			setBookCommission(bdOrZero(strValue));
		if (nColumn == DB_COL_BookPrice)
			setBookPrice(bdOrZero(strValue));
		if (nColumn == DB_COL_CartonHeight)
			setCartonHeight(bdOrZero(strValue));
		if (nColumn == DB_COL_CartonLength)
			setCartonLength(bdOrZero(strValue));
		if (nColumn == DB_COL_CartonWidth)
			setCartonWidth(bdOrZero(strValue));
		if (nColumn == DB_COL_EffectiveEnd)
			setEffectiveEnd(getS2D(strValue));
		if (nColumn == DB_COL_EffectiveStart)
			setEffectiveStart(getS2D(strValue));
		if (nColumn == DB_COL_Expense)
			setExpense(bdOrZero(strValue));
		if (nColumn == DB_COL_Finish)
			setFinish(strValue);
		if (nColumn == DB_COL_FreightClass)
			setFreightClass(strValue);
		if (nColumn == DB_COL_FrontImageType)
			setFrontImageType(strValue);
		if (nColumn == DB_COL_LeadTimeT)
			setLeadTimeT(strValue);
		if (nColumn == DB_COL_Level10Commission)
			setLevel10Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level10Cost)
			setLevel10Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level10OverSplit)
			setLevel10OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level10Price)
			setLevel10Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level11Commission)
			setLevel11Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level11Cost)
			setLevel11Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level11OverSplit)
			setLevel11OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level11Price)
			setLevel11Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level12Commission)
			setLevel12Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level12Cost)
			setLevel12Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level12OverSplit)
			setLevel12OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level12Price)
			setLevel12Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level13Commission)
			setLevel13Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level13Cost)
			setLevel13Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level13OverSplit)
			setLevel13OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level13Price)
			setLevel13Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level14Commission)
			setLevel14Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level14Cost)
			setLevel14Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level14OverSplit)
			setLevel14OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level14Price)
			setLevel14Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level15Commission)
			setLevel15Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level15Cost)
			setLevel15Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level15OverSplit)
			setLevel15OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level15Price)
			setLevel15Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level1Commission)
			setLevel1Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level1Cost)
			setLevel1Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level1OverSplit)
			setLevel1OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level1Price)
			setLevel1Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level2Commission)
			setLevel2Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level2Cost)
			setLevel2Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level2OverSplit)
			setLevel2OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level2Price)
			setLevel2Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level3Commission)
			setLevel3Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level3Cost)
			setLevel3Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level3OverSplit)
			setLevel3OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level3Price)
			setLevel3Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level4Commission)
			setLevel4Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level4Cost)
			setLevel4Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level4OverSplit)
			setLevel4OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level4Price)
			setLevel4Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level5Commission)
			setLevel5Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level5Cost)
			setLevel5Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level5OverSplit)
			setLevel5OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level5Price)
			setLevel5Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level6Commission)
			setLevel6Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level6Cost)
			setLevel6Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level6OverSplit)
			setLevel6OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level6Price)
			setLevel6Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level7Commission)
			setLevel7Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level7Cost)
			setLevel7Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level7OverSplit)
			setLevel7OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level7Price)
			setLevel7Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level8Commission)
			setLevel8Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level8Cost)
			setLevel8Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level8OverSplit)
			setLevel8OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level8Price)
			setLevel8Price(bdOrZero(strValue));
		if (nColumn == DB_COL_Level9Commission)
			setLevel9Commission(bdOrZero(strValue));
		if (nColumn == DB_COL_Level9Cost)
			setLevel9Cost(bdOrZero(strValue));
		if (nColumn == DB_COL_Level9OverSplit)
			setLevel9OverSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_Level9Price)
			setLevel9Price(bdOrZero(strValue));
		if (nColumn == DB_COL_MFGBrand)
			setMFGBrand(strValue);
		if (nColumn == DB_COL_MFGClassID)
			setMFGClassID(strValue);
		if (nColumn == DB_COL_MFGPartNumber)
			setMFGPartNumber(strValue);
		if (nColumn == DB_COL_MFGQuote)
			setMFGQuote(strValue);
		if (nColumn == DB_COL_MFGWarehouse)
			setMFGWarehouse(strValue);
		if (nColumn == DB_COL_OverageSplit)
			setOverageSplit(bdOrZero(strValue));
		if (nColumn == DB_COL_PartQuantity)
			setPartQuantity(strValue);
		if (nColumn == DB_COL_Program)
			setProgram(strValue);
		if (nColumn == DB_COL_RequeryGrayDate)
			setRequeryGrayDate(getS2D(strValue));
		if (nColumn == DB_COL_SKU)
			setSKU(strValue);
		if (nColumn == DB_COL_ShowInPriceBook)
			setShowInPriceBook(strValue);
		if (nColumn == DB_COL_StandardCarton)
			setStandardCarton(bdOrZero(strValue));
		if (nColumn == DB_COL_Stock)
			setStock(strValue);
		if (nColumn == DB_COL_SubstitutionNotes)
			setSubstitutionNotes(strValue);
		if (nColumn == DB_COL_Type)
			setType(strValue);
		if (nColumn == DB_COL_UPC)
			setUPC(strValue);
		if (nColumn == DB_COL_UnitQuantity)
			setUnitQuantity(strValue);
		if (nColumn == DB_COL_UnitWeight)
			setUnitWeight(bdOrZero(strValue));
		if (nColumn == DB_COL_Voltage)
			setVoltage(strValue);
		if (nColumn == DB_COL_WLamp)
			setWLamp(strValue);
		if (nColumn == DB_COL_WorkHourEstimate)
			setWorkHourEstimate(bdOrZero(strValue));
	}

	/**
	 * Instance form of getSelectListS, so code holding an object and code holding only the class
	 * build the same column list.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// This list fixes positions 1 to 101 for the DB_COL constants; the insert column list and
		// the update SET list repeat it and must keep the same order.
		return conditionSelectListS("DBID,PARTSLISTIDN,PARTNUMBER,PARTNUMBERNORMALIZED,DESCRIPTION,UPDATEUSERID,UPDATEDATE,ADDERCODES,BOOKCOMMISSION,BOOKPRICE,CARTONHEIGHT,CARTONLENGTH,CARTONWIDTH,EFFECTIVEEND,EFFECTIVESTART,EXPENSE,FINISH,FREIGHTCLASS,FRONTIMAGETYPE,LEADTIMET,LEVEL10COMMISSION,LEVEL10COST,LEVEL10OVERSPLIT,LEVEL10PRICE,LEVEL11COMMISSION,LEVEL11COST,LEVEL11OVERSPLIT,LEVEL11PRICE,LEVEL12COMMISSION,LEVEL12COST,LEVEL12OVERSPLIT,LEVEL12PRICE,LEVEL13COMMISSION,LEVEL13COST,LEVEL13OVERSPLIT,LEVEL13PRICE,LEVEL14COMMISSION,LEVEL14COST,LEVEL14OVERSPLIT,LEVEL14PRICE,LEVEL15COMMISSION,LEVEL15COST,LEVEL15OVERSPLIT,LEVEL15PRICE,LEVEL1COMMISSION,LEVEL1COST,LEVEL1OVERSPLIT,LEVEL1PRICE,LEVEL2COMMISSION,LEVEL2COST,LEVEL2OVERSPLIT,LEVEL2PRICE,LEVEL3COMMISSION,LEVEL3COST,LEVEL3OVERSPLIT,LEVEL3PRICE,LEVEL4COMMISSION,LEVEL4COST,LEVEL4OVERSPLIT,LEVEL4PRICE,LEVEL5COMMISSION,LEVEL5COST,LEVEL5OVERSPLIT,LEVEL5PRICE,LEVEL6COMMISSION,LEVEL6COST,LEVEL6OVERSPLIT,LEVEL6PRICE,LEVEL7COMMISSION,LEVEL7COST,LEVEL7OVERSPLIT,LEVEL7PRICE,LEVEL8COMMISSION,LEVEL8COST,LEVEL8OVERSPLIT,LEVEL8PRICE,LEVEL9COMMISSION,LEVEL9COST,LEVEL9OVERSPLIT,LEVEL9PRICE,MFGBRAND,MFGCLASSID,MFGPARTNUMBER,MFGQUOTE,MFGWAREHOUSE,OVERAGESPLIT,PARTQUANTITY,PROGRAM,REQUERYGRAYDATE,SKU,SHOWINPRICEBOOK,STANDARDCARTON,STOCK,SUBSTITUTIONNOTES,TYPE,UPC,UNITQUANTITY,UNITWEIGHT,VOLTAGE,WLAMP,WORKHOURESTIMATE");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	/**
	 * The one table name every statement here uses, the static queries directly and insert, update
	 * and delete through getTableName.
	 */
	public static String getTableNameS()
	{
		return "CHSC_MANUFACTURERPARTSLISTDATA";
	}

	/**
	 * Every field empty or zero and the row marked new; dates start as the database time. The key
	 * copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// bNew is raised but bDirty is left as it was, and the fields are replaced without the
		// setters, so no length figure is applied.
		bNew = true;
		strDBID = "";
		nPartsListIDN = 0;
		strPartNumber = "";
		strPartNumberNORMALIZED = "";
		strDescription = "";
		strUpdateUserID = "";
		// Each date column gets its own getDBTime call, four in all, with the connection given to
		// clear; the no-argument constructor gives null.
		dateUpdateDate = getDBTime(conn);
		strAdderCodes = "";
		// Decimals start as BigDecimal.ZERO, so get(String) gives "0" for them rather than null.
		bdBookCommission = BigDecimal.ZERO;
		bdBookPrice = BigDecimal.ZERO;
		bdCartonHeight = BigDecimal.ZERO;
		bdCartonLength = BigDecimal.ZERO;
		bdCartonWidth = BigDecimal.ZERO;
		dateEffectiveEnd = getDBTime(conn);
		dateEffectiveStart = getDBTime(conn);
		bdExpense = BigDecimal.ZERO;
		strFinish = "";
		strFreightClass = "";
		strFrontImageType = "";
		strLeadTimeT = "";
		bdLevel10Commission = BigDecimal.ZERO;
		bdLevel10Cost = BigDecimal.ZERO;
		bdLevel10OverSplit = BigDecimal.ZERO;
		bdLevel10Price = BigDecimal.ZERO;
		bdLevel11Commission = BigDecimal.ZERO;
		bdLevel11Cost = BigDecimal.ZERO;
		bdLevel11OverSplit = BigDecimal.ZERO;
		bdLevel11Price = BigDecimal.ZERO;
		bdLevel12Commission = BigDecimal.ZERO;
		bdLevel12Cost = BigDecimal.ZERO;
		bdLevel12OverSplit = BigDecimal.ZERO;
		bdLevel12Price = BigDecimal.ZERO;
		bdLevel13Commission = BigDecimal.ZERO;
		bdLevel13Cost = BigDecimal.ZERO;
		bdLevel13OverSplit = BigDecimal.ZERO;
		bdLevel13Price = BigDecimal.ZERO;
		bdLevel14Commission = BigDecimal.ZERO;
		bdLevel14Cost = BigDecimal.ZERO;
		bdLevel14OverSplit = BigDecimal.ZERO;
		bdLevel14Price = BigDecimal.ZERO;
		bdLevel15Commission = BigDecimal.ZERO;
		bdLevel15Cost = BigDecimal.ZERO;
		bdLevel15OverSplit = BigDecimal.ZERO;
		bdLevel15Price = BigDecimal.ZERO;
		bdLevel1Commission = BigDecimal.ZERO;
		bdLevel1Cost = BigDecimal.ZERO;
		bdLevel1OverSplit = BigDecimal.ZERO;
		bdLevel1Price = BigDecimal.ZERO;
		bdLevel2Commission = BigDecimal.ZERO;
		bdLevel2Cost = BigDecimal.ZERO;
		bdLevel2OverSplit = BigDecimal.ZERO;
		bdLevel2Price = BigDecimal.ZERO;
		bdLevel3Commission = BigDecimal.ZERO;
		bdLevel3Cost = BigDecimal.ZERO;
		bdLevel3OverSplit = BigDecimal.ZERO;
		bdLevel3Price = BigDecimal.ZERO;
		bdLevel4Commission = BigDecimal.ZERO;
		bdLevel4Cost = BigDecimal.ZERO;
		bdLevel4OverSplit = BigDecimal.ZERO;
		bdLevel4Price = BigDecimal.ZERO;
		bdLevel5Commission = BigDecimal.ZERO;
		bdLevel5Cost = BigDecimal.ZERO;
		bdLevel5OverSplit = BigDecimal.ZERO;
		bdLevel5Price = BigDecimal.ZERO;
		bdLevel6Commission = BigDecimal.ZERO;
		bdLevel6Cost = BigDecimal.ZERO;
		bdLevel6OverSplit = BigDecimal.ZERO;
		bdLevel6Price = BigDecimal.ZERO;
		bdLevel7Commission = BigDecimal.ZERO;
		bdLevel7Cost = BigDecimal.ZERO;
		bdLevel7OverSplit = BigDecimal.ZERO;
		bdLevel7Price = BigDecimal.ZERO;
		bdLevel8Commission = BigDecimal.ZERO;
		bdLevel8Cost = BigDecimal.ZERO;
		bdLevel8OverSplit = BigDecimal.ZERO;
		bdLevel8Price = BigDecimal.ZERO;
		bdLevel9Commission = BigDecimal.ZERO;
		bdLevel9Cost = BigDecimal.ZERO;
		bdLevel9OverSplit = BigDecimal.ZERO;
		bdLevel9Price = BigDecimal.ZERO;
		strMFGBrand = "";
		strMFGClassID = "";
		strMFGPartNumber = "";
		strMFGQuote = "";
		strMFGWarehouse = "";
		bdOverageSplit = BigDecimal.ZERO;
		strPartQuantity = "";
		strProgram = "";
		dateRequeryGrayDate = getDBTime(conn);
		strSKU = "";
		strShowInPriceBook = "";
		bdStandardCarton = BigDecimal.ZERO;
		strStock = "";
		strSubstitutionNotes = "";
		strType = "";
		strUPC = "";
		strUnitQuantity = "";
		bdUnitWeight = BigDecimal.ZERO;
		strVoltage = "";
		strWLamp = "";
		bdWorkHourEstimate = BigDecimal.ZERO;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Blanks the current DBID, PartsListIDN and PartNumber and marks the row new, without
		// touching the strKey copies that getWhereFilter reads.
		bNew = true;
		strDBID = "";
		nPartsListIDN = 0;
		strPartNumber = "";
	}

	/**
	 * Columns are read by position in getSelectListS order. Text loses its trailing padding and NULL
	 * stays null. The key copies are taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// The flags are set first, so the row counts as stored and unchanged whatever the columns
		// hold. Values go straight into the fields, bypassing the setters, so no length figure is
		// applied and nothing is marked dirty.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt gives 0 for a NULL PartsListIDN, and that 0 is what the key copy and later where
		// clauses use.
		nPartsListIDN = res.getInt(DB_COL_PartsListIDN);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null)
			strPartNumber = StringExtras.rtrim(strPartNumber);
		strPartNumberNORMALIZED = res.getString(DB_COL_PartNumberNORMALIZED);
		if (strPartNumberNORMALIZED != null)
			strPartNumberNORMALIZED = StringExtras.rtrim(strPartNumberNORMALIZED);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		// getTimestamp's Timestamp is stored as a Date; a NULL column stays null.
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strAdderCodes = res.getString(DB_COL_AdderCodes);
		if (strAdderCodes != null)
			strAdderCodes = StringExtras.rtrim(strAdderCodes);
		// getBigDecimal keeps the scale the driver reports and gives null for NULL.
		bdBookCommission = res.getBigDecimal(DB_COL_BookCommission);
		bdBookPrice = res.getBigDecimal(DB_COL_BookPrice);
		bdCartonHeight = res.getBigDecimal(DB_COL_CartonHeight);
		bdCartonLength = res.getBigDecimal(DB_COL_CartonLength);
		bdCartonWidth = res.getBigDecimal(DB_COL_CartonWidth);
		dateEffectiveEnd = res.getTimestamp(DB_COL_EffectiveEnd);
		dateEffectiveStart = res.getTimestamp(DB_COL_EffectiveStart);
		bdExpense = res.getBigDecimal(DB_COL_Expense);
		strFinish = res.getString(DB_COL_Finish);
		if (strFinish != null)
			strFinish = StringExtras.rtrim(strFinish);
		strFreightClass = res.getString(DB_COL_FreightClass);
		if (strFreightClass != null)
			strFreightClass = StringExtras.rtrim(strFreightClass);
		strFrontImageType = res.getString(DB_COL_FrontImageType);
		if (strFrontImageType != null)
			strFrontImageType = StringExtras.rtrim(strFrontImageType);
		strLeadTimeT = res.getString(DB_COL_LeadTimeT);
		if (strLeadTimeT != null)
			strLeadTimeT = StringExtras.rtrim(strLeadTimeT);
		bdLevel10Commission = res.getBigDecimal(DB_COL_Level10Commission);
		bdLevel10Cost = res.getBigDecimal(DB_COL_Level10Cost);
		bdLevel10OverSplit = res.getBigDecimal(DB_COL_Level10OverSplit);
		bdLevel10Price = res.getBigDecimal(DB_COL_Level10Price);
		bdLevel11Commission = res.getBigDecimal(DB_COL_Level11Commission);
		bdLevel11Cost = res.getBigDecimal(DB_COL_Level11Cost);
		bdLevel11OverSplit = res.getBigDecimal(DB_COL_Level11OverSplit);
		bdLevel11Price = res.getBigDecimal(DB_COL_Level11Price);
		bdLevel12Commission = res.getBigDecimal(DB_COL_Level12Commission);
		bdLevel12Cost = res.getBigDecimal(DB_COL_Level12Cost);
		bdLevel12OverSplit = res.getBigDecimal(DB_COL_Level12OverSplit);
		bdLevel12Price = res.getBigDecimal(DB_COL_Level12Price);
		bdLevel13Commission = res.getBigDecimal(DB_COL_Level13Commission);
		bdLevel13Cost = res.getBigDecimal(DB_COL_Level13Cost);
		bdLevel13OverSplit = res.getBigDecimal(DB_COL_Level13OverSplit);
		bdLevel13Price = res.getBigDecimal(DB_COL_Level13Price);
		bdLevel14Commission = res.getBigDecimal(DB_COL_Level14Commission);
		bdLevel14Cost = res.getBigDecimal(DB_COL_Level14Cost);
		bdLevel14OverSplit = res.getBigDecimal(DB_COL_Level14OverSplit);
		bdLevel14Price = res.getBigDecimal(DB_COL_Level14Price);
		bdLevel15Commission = res.getBigDecimal(DB_COL_Level15Commission);
		bdLevel15Cost = res.getBigDecimal(DB_COL_Level15Cost);
		bdLevel15OverSplit = res.getBigDecimal(DB_COL_Level15OverSplit);
		bdLevel15Price = res.getBigDecimal(DB_COL_Level15Price);
		bdLevel1Commission = res.getBigDecimal(DB_COL_Level1Commission);
		bdLevel1Cost = res.getBigDecimal(DB_COL_Level1Cost);
		bdLevel1OverSplit = res.getBigDecimal(DB_COL_Level1OverSplit);
		bdLevel1Price = res.getBigDecimal(DB_COL_Level1Price);
		bdLevel2Commission = res.getBigDecimal(DB_COL_Level2Commission);
		bdLevel2Cost = res.getBigDecimal(DB_COL_Level2Cost);
		bdLevel2OverSplit = res.getBigDecimal(DB_COL_Level2OverSplit);
		bdLevel2Price = res.getBigDecimal(DB_COL_Level2Price);
		bdLevel3Commission = res.getBigDecimal(DB_COL_Level3Commission);
		bdLevel3Cost = res.getBigDecimal(DB_COL_Level3Cost);
		bdLevel3OverSplit = res.getBigDecimal(DB_COL_Level3OverSplit);
		bdLevel3Price = res.getBigDecimal(DB_COL_Level3Price);
		bdLevel4Commission = res.getBigDecimal(DB_COL_Level4Commission);
		bdLevel4Cost = res.getBigDecimal(DB_COL_Level4Cost);
		bdLevel4OverSplit = res.getBigDecimal(DB_COL_Level4OverSplit);
		bdLevel4Price = res.getBigDecimal(DB_COL_Level4Price);
		bdLevel5Commission = res.getBigDecimal(DB_COL_Level5Commission);
		bdLevel5Cost = res.getBigDecimal(DB_COL_Level5Cost);
		bdLevel5OverSplit = res.getBigDecimal(DB_COL_Level5OverSplit);
		bdLevel5Price = res.getBigDecimal(DB_COL_Level5Price);
		bdLevel6Commission = res.getBigDecimal(DB_COL_Level6Commission);
		bdLevel6Cost = res.getBigDecimal(DB_COL_Level6Cost);
		bdLevel6OverSplit = res.getBigDecimal(DB_COL_Level6OverSplit);
		bdLevel6Price = res.getBigDecimal(DB_COL_Level6Price);
		bdLevel7Commission = res.getBigDecimal(DB_COL_Level7Commission);
		bdLevel7Cost = res.getBigDecimal(DB_COL_Level7Cost);
		bdLevel7OverSplit = res.getBigDecimal(DB_COL_Level7OverSplit);
		bdLevel7Price = res.getBigDecimal(DB_COL_Level7Price);
		bdLevel8Commission = res.getBigDecimal(DB_COL_Level8Commission);
		bdLevel8Cost = res.getBigDecimal(DB_COL_Level8Cost);
		bdLevel8OverSplit = res.getBigDecimal(DB_COL_Level8OverSplit);
		bdLevel8Price = res.getBigDecimal(DB_COL_Level8Price);
		bdLevel9Commission = res.getBigDecimal(DB_COL_Level9Commission);
		bdLevel9Cost = res.getBigDecimal(DB_COL_Level9Cost);
		bdLevel9OverSplit = res.getBigDecimal(DB_COL_Level9OverSplit);
		bdLevel9Price = res.getBigDecimal(DB_COL_Level9Price);
		strMFGBrand = res.getString(DB_COL_MFGBrand);
		if (strMFGBrand != null)
			strMFGBrand = StringExtras.rtrim(strMFGBrand);
		strMFGClassID = res.getString(DB_COL_MFGClassID);
		if (strMFGClassID != null)
			strMFGClassID = StringExtras.rtrim(strMFGClassID);
		strMFGPartNumber = res.getString(DB_COL_MFGPartNumber);
		if (strMFGPartNumber != null)
			strMFGPartNumber = StringExtras.rtrim(strMFGPartNumber);
		strMFGQuote = res.getString(DB_COL_MFGQuote);
		if (strMFGQuote != null)
			strMFGQuote = StringExtras.rtrim(strMFGQuote);
		strMFGWarehouse = res.getString(DB_COL_MFGWarehouse);
		if (strMFGWarehouse != null)
			strMFGWarehouse = StringExtras.rtrim(strMFGWarehouse);
		bdOverageSplit = res.getBigDecimal(DB_COL_OverageSplit);
		strPartQuantity = res.getString(DB_COL_PartQuantity);
		if (strPartQuantity != null)
			strPartQuantity = StringExtras.rtrim(strPartQuantity);
		strProgram = res.getString(DB_COL_Program);
		if (strProgram != null)
			strProgram = StringExtras.rtrim(strProgram);
		dateRequeryGrayDate = res.getTimestamp(DB_COL_RequeryGrayDate);
		strSKU = res.getString(DB_COL_SKU);
		if (strSKU != null)
			strSKU = StringExtras.rtrim(strSKU);
		strShowInPriceBook = res.getString(DB_COL_ShowInPriceBook);
		if (strShowInPriceBook != null)
			strShowInPriceBook = StringExtras.rtrim(strShowInPriceBook);
		bdStandardCarton = res.getBigDecimal(DB_COL_StandardCarton);
		strStock = res.getString(DB_COL_Stock);
		if (strStock != null)
			strStock = StringExtras.rtrim(strStock);
		strSubstitutionNotes = res.getString(DB_COL_SubstitutionNotes);
		if (strSubstitutionNotes != null)
			strSubstitutionNotes = StringExtras.rtrim(strSubstitutionNotes);
		strType = res.getString(DB_COL_Type);
		if (strType != null)
			strType = StringExtras.rtrim(strType);
		strUPC = res.getString(DB_COL_UPC);
		if (strUPC != null)
			strUPC = StringExtras.rtrim(strUPC);
		strUnitQuantity = res.getString(DB_COL_UnitQuantity);
		if (strUnitQuantity != null)
			strUnitQuantity = StringExtras.rtrim(strUnitQuantity);
		bdUnitWeight = res.getBigDecimal(DB_COL_UnitWeight);
		strVoltage = res.getString(DB_COL_Voltage);
		if (strVoltage != null)
			strVoltage = StringExtras.rtrim(strVoltage);
		strWLamp = res.getString(DB_COL_WLamp);
		if (strWLamp != null)
			strWLamp = StringExtras.rtrim(strWLamp);
		bdWorkHourEstimate = res.getBigDecimal(DB_COL_WorkHourEstimate);
		// The copies take the trimmed text, so a later update or delete compares trimmed values.
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
		strKeyPartNumber = strPartNumber;
	}

	/**
	 * The column values only; the key copies and the new and dirty flags are untouched.
	 */
	public void copyAll(_CHSC_MANUFACTURERPARTSLISTDATA obj)
	{
		// Field-by-field reference copy without the setters: the Date objects end up shared with
		// obj, so a later setTime on one shows in both, while Strings and BigDecimals can't
		// change. Because the strKey copies stay, copying obj's key and then calling update
		// rewrites the row this object was loaded from with obj's key.
		strDBID = obj.strDBID;
		nPartsListIDN = obj.nPartsListIDN;
		strPartNumber = obj.strPartNumber;
		strPartNumberNORMALIZED = obj.strPartNumberNORMALIZED;
		strDescription = obj.strDescription;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strAdderCodes = obj.strAdderCodes;
		bdBookCommission = obj.bdBookCommission;
		bdBookPrice = obj.bdBookPrice;
		bdCartonHeight = obj.bdCartonHeight;
		bdCartonLength = obj.bdCartonLength;
		bdCartonWidth = obj.bdCartonWidth;
		dateEffectiveEnd = obj.dateEffectiveEnd;
		dateEffectiveStart = obj.dateEffectiveStart;
		bdExpense = obj.bdExpense;
		strFinish = obj.strFinish;
		strFreightClass = obj.strFreightClass;
		strFrontImageType = obj.strFrontImageType;
		strLeadTimeT = obj.strLeadTimeT;
		bdLevel10Commission = obj.bdLevel10Commission;
		bdLevel10Cost = obj.bdLevel10Cost;
		bdLevel10OverSplit = obj.bdLevel10OverSplit;
		bdLevel10Price = obj.bdLevel10Price;
		bdLevel11Commission = obj.bdLevel11Commission;
		bdLevel11Cost = obj.bdLevel11Cost;
		bdLevel11OverSplit = obj.bdLevel11OverSplit;
		bdLevel11Price = obj.bdLevel11Price;
		bdLevel12Commission = obj.bdLevel12Commission;
		bdLevel12Cost = obj.bdLevel12Cost;
		bdLevel12OverSplit = obj.bdLevel12OverSplit;
		bdLevel12Price = obj.bdLevel12Price;
		bdLevel13Commission = obj.bdLevel13Commission;
		bdLevel13Cost = obj.bdLevel13Cost;
		bdLevel13OverSplit = obj.bdLevel13OverSplit;
		bdLevel13Price = obj.bdLevel13Price;
		bdLevel14Commission = obj.bdLevel14Commission;
		bdLevel14Cost = obj.bdLevel14Cost;
		bdLevel14OverSplit = obj.bdLevel14OverSplit;
		bdLevel14Price = obj.bdLevel14Price;
		bdLevel15Commission = obj.bdLevel15Commission;
		bdLevel15Cost = obj.bdLevel15Cost;
		bdLevel15OverSplit = obj.bdLevel15OverSplit;
		bdLevel15Price = obj.bdLevel15Price;
		bdLevel1Commission = obj.bdLevel1Commission;
		bdLevel1Cost = obj.bdLevel1Cost;
		bdLevel1OverSplit = obj.bdLevel1OverSplit;
		bdLevel1Price = obj.bdLevel1Price;
		bdLevel2Commission = obj.bdLevel2Commission;
		bdLevel2Cost = obj.bdLevel2Cost;
		bdLevel2OverSplit = obj.bdLevel2OverSplit;
		bdLevel2Price = obj.bdLevel2Price;
		bdLevel3Commission = obj.bdLevel3Commission;
		bdLevel3Cost = obj.bdLevel3Cost;
		bdLevel3OverSplit = obj.bdLevel3OverSplit;
		bdLevel3Price = obj.bdLevel3Price;
		bdLevel4Commission = obj.bdLevel4Commission;
		bdLevel4Cost = obj.bdLevel4Cost;
		bdLevel4OverSplit = obj.bdLevel4OverSplit;
		bdLevel4Price = obj.bdLevel4Price;
		bdLevel5Commission = obj.bdLevel5Commission;
		bdLevel5Cost = obj.bdLevel5Cost;
		bdLevel5OverSplit = obj.bdLevel5OverSplit;
		bdLevel5Price = obj.bdLevel5Price;
		bdLevel6Commission = obj.bdLevel6Commission;
		bdLevel6Cost = obj.bdLevel6Cost;
		bdLevel6OverSplit = obj.bdLevel6OverSplit;
		bdLevel6Price = obj.bdLevel6Price;
		bdLevel7Commission = obj.bdLevel7Commission;
		bdLevel7Cost = obj.bdLevel7Cost;
		bdLevel7OverSplit = obj.bdLevel7OverSplit;
		bdLevel7Price = obj.bdLevel7Price;
		bdLevel8Commission = obj.bdLevel8Commission;
		bdLevel8Cost = obj.bdLevel8Cost;
		bdLevel8OverSplit = obj.bdLevel8OverSplit;
		bdLevel8Price = obj.bdLevel8Price;
		bdLevel9Commission = obj.bdLevel9Commission;
		bdLevel9Cost = obj.bdLevel9Cost;
		bdLevel9OverSplit = obj.bdLevel9OverSplit;
		bdLevel9Price = obj.bdLevel9Price;
		strMFGBrand = obj.strMFGBrand;
		strMFGClassID = obj.strMFGClassID;
		strMFGPartNumber = obj.strMFGPartNumber;
		strMFGQuote = obj.strMFGQuote;
		strMFGWarehouse = obj.strMFGWarehouse;
		bdOverageSplit = obj.bdOverageSplit;
		strPartQuantity = obj.strPartQuantity;
		strProgram = obj.strProgram;
		dateRequeryGrayDate = obj.dateRequeryGrayDate;
		strSKU = obj.strSKU;
		strShowInPriceBook = obj.strShowInPriceBook;
		bdStandardCarton = obj.bdStandardCarton;
		strStock = obj.strStock;
		strSubstitutionNotes = obj.strSubstitutionNotes;
		strType = obj.strType;
		strUPC = obj.strUPC;
		strUnitQuantity = obj.strUnitQuantity;
		bdUnitWeight = obj.bdUnitWeight;
		strVoltage = obj.strVoltage;
		strWLamp = obj.strWLamp;
		bdWorkHourEstimate = obj.bdWorkHourEstimate;
	}

	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the statement is built, so any field it changes is written.
		preInsert(conn);
		// The column list repeats getSelectListS and the parameters are bound by DB_COL number, so
		// this list, the placeholders and the constants must stay in step.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PARTSLISTIDN,PARTNUMBER,PARTNUMBERNORMALIZED,DESCRIPTION,UPDATEUSERID,UPDATEDATE,ADDERCODES,BOOKCOMMISSION,BOOKPRICE,CARTONHEIGHT,CARTONLENGTH,CARTONWIDTH,EFFECTIVEEND,EFFECTIVESTART,EXPENSE,FINISH,FREIGHTCLASS,FRONTIMAGETYPE,LEADTIMET,LEVEL10COMMISSION,LEVEL10COST,LEVEL10OVERSPLIT,LEVEL10PRICE,LEVEL11COMMISSION,LEVEL11COST,LEVEL11OVERSPLIT,LEVEL11PRICE,LEVEL12COMMISSION,LEVEL12COST,LEVEL12OVERSPLIT,LEVEL12PRICE,LEVEL13COMMISSION,LEVEL13COST,LEVEL13OVERSPLIT,LEVEL13PRICE,LEVEL14COMMISSION,LEVEL14COST,LEVEL14OVERSPLIT,LEVEL14PRICE,LEVEL15COMMISSION,LEVEL15COST,LEVEL15OVERSPLIT,LEVEL15PRICE,LEVEL1COMMISSION,LEVEL1COST,LEVEL1OVERSPLIT,LEVEL1PRICE,LEVEL2COMMISSION,LEVEL2COST,LEVEL2OVERSPLIT,LEVEL2PRICE,LEVEL3COMMISSION,LEVEL3COST,LEVEL3OVERSPLIT,LEVEL3PRICE,LEVEL4COMMISSION,LEVEL4COST,LEVEL4OVERSPLIT,LEVEL4PRICE,LEVEL5COMMISSION,LEVEL5COST,LEVEL5OVERSPLIT,LEVEL5PRICE,LEVEL6COMMISSION,LEVEL6COST,LEVEL6OVERSPLIT,LEVEL6PRICE,LEVEL7COMMISSION,LEVEL7COST,LEVEL7OVERSPLIT,LEVEL7PRICE,LEVEL8COMMISSION,LEVEL8COST,LEVEL8OVERSPLIT,LEVEL8PRICE,LEVEL9COMMISSION,LEVEL9COST,LEVEL9OVERSPLIT,LEVEL9PRICE,MFGBRAND,MFGCLASSID,MFGPARTNUMBER,MFGQUOTE,MFGWAREHOUSE,OVERAGESPLIT,PARTQUANTITY,PROGRAM,REQUERYGRAYDATE,SKU,SHOWINPRICEBOOK,STANDARDCARTON,STOCK,SUBSTITUTIONNOTES,TYPE,UPC,UNITQUANTITY,UNITWEIGHT,VOLTAGE,WLAMP,WORKHOURESTIMATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The statement is closed even when execute throws; the exception then leaves before the
		// key copies and flags below change, so the object still counts as new.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			// A null date is bound as null; any other becomes a Timestamp from getTime().
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AdderCodes, strAdderCodes);
			// Commission, oversplit, carton, expense and weight decimals pass 10 and 2 to
			// doBDRounding, together with the column name.
			stmt.setBigDecimal(DB_COL_BookCommission, doBDRounding("BookCommission", bdBookCommission, 10, 2));
			// BookPrice passes 14 and 4, the largest pair; level costs and prices pass 12 and 4.
			stmt.setBigDecimal(DB_COL_BookPrice, doBDRounding("BookPrice", bdBookPrice, 14, 4));
			stmt.setBigDecimal(DB_COL_CartonHeight, doBDRounding("CartonHeight", bdCartonHeight, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonLength, doBDRounding("CartonLength", bdCartonLength, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonWidth, doBDRounding("CartonWidth", bdCartonWidth, 10, 2));
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new Timestamp(dateEffectiveStart.getTime()));
			stmt.setBigDecimal(DB_COL_Expense, doBDRounding("Expense", bdExpense, 10, 2));
			stmt.setString(DB_COL_Finish, strFinish);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_FrontImageType, strFrontImageType);
			stmt.setString(DB_COL_LeadTimeT, strLeadTimeT);
			stmt.setBigDecimal(DB_COL_Level10Commission, doBDRounding("Level10Commission", bdLevel10Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level10Cost, doBDRounding("Level10Cost", bdLevel10Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level10OverSplit, doBDRounding("Level10OverSplit", bdLevel10OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level10Price, doBDRounding("Level10Price", bdLevel10Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level11Commission, doBDRounding("Level11Commission", bdLevel11Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level11Cost, doBDRounding("Level11Cost", bdLevel11Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level11OverSplit, doBDRounding("Level11OverSplit", bdLevel11OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level11Price, doBDRounding("Level11Price", bdLevel11Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level12Commission, doBDRounding("Level12Commission", bdLevel12Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level12Cost, doBDRounding("Level12Cost", bdLevel12Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level12OverSplit, doBDRounding("Level12OverSplit", bdLevel12OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level12Price, doBDRounding("Level12Price", bdLevel12Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level13Commission, doBDRounding("Level13Commission", bdLevel13Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level13Cost, doBDRounding("Level13Cost", bdLevel13Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level13OverSplit, doBDRounding("Level13OverSplit", bdLevel13OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level13Price, doBDRounding("Level13Price", bdLevel13Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level14Commission, doBDRounding("Level14Commission", bdLevel14Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level14Cost, doBDRounding("Level14Cost", bdLevel14Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level14OverSplit, doBDRounding("Level14OverSplit", bdLevel14OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level14Price, doBDRounding("Level14Price", bdLevel14Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level15Commission, doBDRounding("Level15Commission", bdLevel15Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level15Cost, doBDRounding("Level15Cost", bdLevel15Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level15OverSplit, doBDRounding("Level15OverSplit", bdLevel15OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level15Price, doBDRounding("Level15Price", bdLevel15Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level1Commission, doBDRounding("Level1Commission", bdLevel1Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level1Cost, doBDRounding("Level1Cost", bdLevel1Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level1OverSplit, doBDRounding("Level1OverSplit", bdLevel1OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level1Price, doBDRounding("Level1Price", bdLevel1Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level2Commission, doBDRounding("Level2Commission", bdLevel2Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level2Cost, doBDRounding("Level2Cost", bdLevel2Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level2OverSplit, doBDRounding("Level2OverSplit", bdLevel2OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level2Price, doBDRounding("Level2Price", bdLevel2Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level3Commission, doBDRounding("Level3Commission", bdLevel3Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level3Cost, doBDRounding("Level3Cost", bdLevel3Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level3OverSplit, doBDRounding("Level3OverSplit", bdLevel3OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level3Price, doBDRounding("Level3Price", bdLevel3Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level4Commission, doBDRounding("Level4Commission", bdLevel4Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level4Cost, doBDRounding("Level4Cost", bdLevel4Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level4OverSplit, doBDRounding("Level4OverSplit", bdLevel4OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level4Price, doBDRounding("Level4Price", bdLevel4Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level5Commission, doBDRounding("Level5Commission", bdLevel5Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level5Cost, doBDRounding("Level5Cost", bdLevel5Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level5OverSplit, doBDRounding("Level5OverSplit", bdLevel5OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level5Price, doBDRounding("Level5Price", bdLevel5Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level6Commission, doBDRounding("Level6Commission", bdLevel6Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level6Cost, doBDRounding("Level6Cost", bdLevel6Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level6OverSplit, doBDRounding("Level6OverSplit", bdLevel6OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level6Price, doBDRounding("Level6Price", bdLevel6Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level7Commission, doBDRounding("Level7Commission", bdLevel7Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level7Cost, doBDRounding("Level7Cost", bdLevel7Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level7OverSplit, doBDRounding("Level7OverSplit", bdLevel7OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level7Price, doBDRounding("Level7Price", bdLevel7Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level8Commission, doBDRounding("Level8Commission", bdLevel8Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level8Cost, doBDRounding("Level8Cost", bdLevel8Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level8OverSplit, doBDRounding("Level8OverSplit", bdLevel8OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level8Price, doBDRounding("Level8Price", bdLevel8Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level9Commission, doBDRounding("Level9Commission", bdLevel9Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level9Cost, doBDRounding("Level9Cost", bdLevel9Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level9OverSplit, doBDRounding("Level9OverSplit", bdLevel9OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level9Price, doBDRounding("Level9Price", bdLevel9Price, 12, 4));
			stmt.setString(DB_COL_MFGBrand, strMFGBrand);
			stmt.setString(DB_COL_MFGClassID, strMFGClassID);
			stmt.setString(DB_COL_MFGPartNumber, strMFGPartNumber);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setString(DB_COL_MFGWarehouse, strMFGWarehouse);
			// OverageSplit passes 5 and 2, the smallest precision of any decimal here.
			stmt.setBigDecimal(DB_COL_OverageSplit, doBDRounding("OverageSplit", bdOverageSplit, 5, 2));
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setString(DB_COL_Program, strProgram);
			stmt.setTimestamp(DB_COL_RequeryGrayDate, dateRequeryGrayDate == null ? null : new Timestamp(dateRequeryGrayDate.getTime()));
			stmt.setString(DB_COL_SKU, strSKU);
			stmt.setString(DB_COL_ShowInPriceBook, strShowInPriceBook);
			// StandardCarton is the one decimal whose last argument is -1 instead of 2 or 4.
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(DB_COL_Stock, strStock);
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			stmt.setString(DB_COL_Type, strType);
			stmt.setString(DB_COL_UPC, strUPC);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			stmt.setString(DB_COL_Voltage, strVoltage);
			stmt.setString(DB_COL_WLamp, strWLamp);
			// WorkHourEstimate passes 7 and 2.
			stmt.setBigDecimal(DB_COL_WorkHourEstimate, doBDRounding("WorkHourEstimate", bdWorkHourEstimate, 7, 2));
			stmt.execute();
		}
		// The key copies are taken only after the row exists.
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
		strKeyPartNumber = strPartNumber;
		// bDirty and bNew drop only after a successful execute.
		bDirty = false;
		bNew = false;
		// postInsert runs last, after the flags and key copies, so it sees the object as stored.
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs first; the where clause is then built from the key copies, not from the
		// current key values.
		preUpdate(conn);
		// The SET list includes the key columns, so changing a key and then updating moves the
		// stored row to the new key. Example: loaded with PartNumber A1, then setPartNumber("A2")
		// and update: the where clause still names A1, the row becomes A2, and the copies then
		// hold A2 for the next update or delete. The where clause carries its values inline, so
		// the only placeholders are the SET ones, numbered by DB_COL.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PARTSLISTIDN=?,PARTNUMBER=?,PARTNUMBERNORMALIZED=?,DESCRIPTION=?,UPDATEUSERID=?,UPDATEDATE=?,ADDERCODES=?,BOOKCOMMISSION=?,BOOKPRICE=?,CARTONHEIGHT=?,CARTONLENGTH=?,CARTONWIDTH=?,EFFECTIVEEND=?,EFFECTIVESTART=?,EXPENSE=?,FINISH=?,FREIGHTCLASS=?,FRONTIMAGETYPE=?,LEADTIMET=?,LEVEL10COMMISSION=?,LEVEL10COST=?,LEVEL10OVERSPLIT=?,LEVEL10PRICE=?,LEVEL11COMMISSION=?,LEVEL11COST=?,LEVEL11OVERSPLIT=?,LEVEL11PRICE=?,LEVEL12COMMISSION=?,LEVEL12COST=?,LEVEL12OVERSPLIT=?,LEVEL12PRICE=?,LEVEL13COMMISSION=?,LEVEL13COST=?,LEVEL13OVERSPLIT=?,LEVEL13PRICE=?,LEVEL14COMMISSION=?,LEVEL14COST=?,LEVEL14OVERSPLIT=?,LEVEL14PRICE=?,LEVEL15COMMISSION=?,LEVEL15COST=?,LEVEL15OVERSPLIT=?,LEVEL15PRICE=?,LEVEL1COMMISSION=?,LEVEL1COST=?,LEVEL1OVERSPLIT=?,LEVEL1PRICE=?,LEVEL2COMMISSION=?,LEVEL2COST=?,LEVEL2OVERSPLIT=?,LEVEL2PRICE=?,LEVEL3COMMISSION=?,LEVEL3COST=?,LEVEL3OVERSPLIT=?,LEVEL3PRICE=?,LEVEL4COMMISSION=?,LEVEL4COST=?,LEVEL4OVERSPLIT=?,LEVEL4PRICE=?,LEVEL5COMMISSION=?,LEVEL5COST=?,LEVEL5OVERSPLIT=?,LEVEL5PRICE=?,LEVEL6COMMISSION=?,LEVEL6COST=?,LEVEL6OVERSPLIT=?,LEVEL6PRICE=?,LEVEL7COMMISSION=?,LEVEL7COST=?,LEVEL7OVERSPLIT=?,LEVEL7PRICE=?,LEVEL8COMMISSION=?,LEVEL8COST=?,LEVEL8OVERSPLIT=?,LEVEL8PRICE=?,LEVEL9COMMISSION=?,LEVEL9COST=?,LEVEL9OVERSPLIT=?,LEVEL9PRICE=?,MFGBRAND=?,MFGCLASSID=?,MFGPARTNUMBER=?,MFGQUOTE=?,MFGWAREHOUSE=?,OVERAGESPLIT=?,PARTQUANTITY=?,PROGRAM=?,REQUERYGRAYDATE=?,SKU=?,SHOWINPRICEBOOK=?,STANDARDCARTON=?,STOCK=?,SUBSTITUTIONNOTES=?,TYPE=?,UPC=?,UNITQUANTITY=?,UNITWEIGHT=?,VOLTAGE=?,WLAMP=?,WORKHOURESTIMATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_PartNumberNORMALIZED, strPartNumberNORMALIZED);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_AdderCodes, strAdderCodes);
			stmt.setBigDecimal(DB_COL_BookCommission, doBDRounding("BookCommission", bdBookCommission, 10, 2));
			stmt.setBigDecimal(DB_COL_BookPrice, doBDRounding("BookPrice", bdBookPrice, 14, 4));
			stmt.setBigDecimal(DB_COL_CartonHeight, doBDRounding("CartonHeight", bdCartonHeight, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonLength, doBDRounding("CartonLength", bdCartonLength, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonWidth, doBDRounding("CartonWidth", bdCartonWidth, 10, 2));
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new Timestamp(dateEffectiveStart.getTime()));
			stmt.setBigDecimal(DB_COL_Expense, doBDRounding("Expense", bdExpense, 10, 2));
			stmt.setString(DB_COL_Finish, strFinish);
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_FrontImageType, strFrontImageType);
			stmt.setString(DB_COL_LeadTimeT, strLeadTimeT);
			stmt.setBigDecimal(DB_COL_Level10Commission, doBDRounding("Level10Commission", bdLevel10Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level10Cost, doBDRounding("Level10Cost", bdLevel10Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level10OverSplit, doBDRounding("Level10OverSplit", bdLevel10OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level10Price, doBDRounding("Level10Price", bdLevel10Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level11Commission, doBDRounding("Level11Commission", bdLevel11Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level11Cost, doBDRounding("Level11Cost", bdLevel11Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level11OverSplit, doBDRounding("Level11OverSplit", bdLevel11OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level11Price, doBDRounding("Level11Price", bdLevel11Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level12Commission, doBDRounding("Level12Commission", bdLevel12Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level12Cost, doBDRounding("Level12Cost", bdLevel12Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level12OverSplit, doBDRounding("Level12OverSplit", bdLevel12OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level12Price, doBDRounding("Level12Price", bdLevel12Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level13Commission, doBDRounding("Level13Commission", bdLevel13Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level13Cost, doBDRounding("Level13Cost", bdLevel13Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level13OverSplit, doBDRounding("Level13OverSplit", bdLevel13OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level13Price, doBDRounding("Level13Price", bdLevel13Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level14Commission, doBDRounding("Level14Commission", bdLevel14Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level14Cost, doBDRounding("Level14Cost", bdLevel14Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level14OverSplit, doBDRounding("Level14OverSplit", bdLevel14OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level14Price, doBDRounding("Level14Price", bdLevel14Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level15Commission, doBDRounding("Level15Commission", bdLevel15Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level15Cost, doBDRounding("Level15Cost", bdLevel15Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level15OverSplit, doBDRounding("Level15OverSplit", bdLevel15OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level15Price, doBDRounding("Level15Price", bdLevel15Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level1Commission, doBDRounding("Level1Commission", bdLevel1Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level1Cost, doBDRounding("Level1Cost", bdLevel1Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level1OverSplit, doBDRounding("Level1OverSplit", bdLevel1OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level1Price, doBDRounding("Level1Price", bdLevel1Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level2Commission, doBDRounding("Level2Commission", bdLevel2Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level2Cost, doBDRounding("Level2Cost", bdLevel2Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level2OverSplit, doBDRounding("Level2OverSplit", bdLevel2OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level2Price, doBDRounding("Level2Price", bdLevel2Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level3Commission, doBDRounding("Level3Commission", bdLevel3Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level3Cost, doBDRounding("Level3Cost", bdLevel3Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level3OverSplit, doBDRounding("Level3OverSplit", bdLevel3OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level3Price, doBDRounding("Level3Price", bdLevel3Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level4Commission, doBDRounding("Level4Commission", bdLevel4Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level4Cost, doBDRounding("Level4Cost", bdLevel4Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level4OverSplit, doBDRounding("Level4OverSplit", bdLevel4OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level4Price, doBDRounding("Level4Price", bdLevel4Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level5Commission, doBDRounding("Level5Commission", bdLevel5Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level5Cost, doBDRounding("Level5Cost", bdLevel5Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level5OverSplit, doBDRounding("Level5OverSplit", bdLevel5OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level5Price, doBDRounding("Level5Price", bdLevel5Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level6Commission, doBDRounding("Level6Commission", bdLevel6Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level6Cost, doBDRounding("Level6Cost", bdLevel6Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level6OverSplit, doBDRounding("Level6OverSplit", bdLevel6OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level6Price, doBDRounding("Level6Price", bdLevel6Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level7Commission, doBDRounding("Level7Commission", bdLevel7Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level7Cost, doBDRounding("Level7Cost", bdLevel7Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level7OverSplit, doBDRounding("Level7OverSplit", bdLevel7OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level7Price, doBDRounding("Level7Price", bdLevel7Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level8Commission, doBDRounding("Level8Commission", bdLevel8Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level8Cost, doBDRounding("Level8Cost", bdLevel8Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level8OverSplit, doBDRounding("Level8OverSplit", bdLevel8OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level8Price, doBDRounding("Level8Price", bdLevel8Price, 12, 4));
			stmt.setBigDecimal(DB_COL_Level9Commission, doBDRounding("Level9Commission", bdLevel9Commission, 10, 2));
			stmt.setBigDecimal(DB_COL_Level9Cost, doBDRounding("Level9Cost", bdLevel9Cost, 12, 4));
			stmt.setBigDecimal(DB_COL_Level9OverSplit, doBDRounding("Level9OverSplit", bdLevel9OverSplit, 10, 2));
			stmt.setBigDecimal(DB_COL_Level9Price, doBDRounding("Level9Price", bdLevel9Price, 12, 4));
			stmt.setString(DB_COL_MFGBrand, strMFGBrand);
			stmt.setString(DB_COL_MFGClassID, strMFGClassID);
			stmt.setString(DB_COL_MFGPartNumber, strMFGPartNumber);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setString(DB_COL_MFGWarehouse, strMFGWarehouse);
			stmt.setBigDecimal(DB_COL_OverageSplit, doBDRounding("OverageSplit", bdOverageSplit, 5, 2));
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setString(DB_COL_Program, strProgram);
			stmt.setTimestamp(DB_COL_RequeryGrayDate, dateRequeryGrayDate == null ? null : new Timestamp(dateRequeryGrayDate.getTime()));
			stmt.setString(DB_COL_SKU, strSKU);
			stmt.setString(DB_COL_ShowInPriceBook, strShowInPriceBook);
			// Same rounding arguments as insert, column by column; a change to one must be made in
			// both.
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(DB_COL_Stock, strStock);
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			stmt.setString(DB_COL_Type, strType);
			stmt.setString(DB_COL_UPC, strUPC);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			stmt.setString(DB_COL_Voltage, strVoltage);
			stmt.setString(DB_COL_WLamp, strWLamp);
			stmt.setBigDecimal(DB_COL_WorkHourEstimate, doBDRounding("WorkHourEstimate", bdWorkHourEstimate, 7, 2));
			stmt.execute();
			// bDirty clears only once execute returns without throwing.
			bDirty = false;
		}
		// The copies follow the values just written, so a key change made before this update
		// becomes the next where clause.
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
		strKeyPartNumber = strPartNumber;
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Built from the three key copies, each passed through quote and placed in the text, not
		// bound as parameters. Example: after loading a row with DBID "X", PartsListIDN 7 and
		// PartNumber "A1", the clause compares against quote's forms of "X", 7 and "A1", whatever
		// the current fields have since become.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PartsListIDN = " + quote(conn, nKeyPartsListIDN) + " AND PartNumber = " + quote(conn, strKeyPartNumber);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// A plain Statement is enough because getWhereFilter has already put the key values into
		// the text.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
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
		return strDBID;
	}

	/**
	 * 0 both for a NULL column and after clear, so the two can't be told apart.
	 */
	public int getPartsListIDN()
	{
		return nPartsListIDN;
	}

	/**
	 * Current value; it may differ from the strKey copy that update and delete go by until the
	 * next insert or update.
	 */
	public String getPartNumber()
	{
		return strPartNumber;
	}

	public String getPartNumberNORMALIZED()
	{
		return strPartNumberNORMALIZED;
	}

	public String getDescription()
	{
		return strDescription;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	/**
	 * Returns the stored Date object itself; changing it with setTime alters this row's value
	 * without marking it dirty.
	 */
	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public String getAdderCodes()
	{
		return strAdderCodes;
	}

	/**
	 * Null after loading a NULL column, ZERO after clear; never rounded here, so the scale is
	 * whatever was read or set.
	 */
	public BigDecimal getBookCommission()
	{
		return bdBookCommission;
	}

	public BigDecimal getBookPrice()
	{
		return bdBookPrice;
	}

	public BigDecimal getCartonHeight()
	{
		return bdCartonHeight;
	}

	public BigDecimal getCartonLength()
	{
		return bdCartonLength;
	}

	public BigDecimal getCartonWidth()
	{
		return bdCartonWidth;
	}

	public Date getEffectiveEnd()
	{
		return dateEffectiveEnd;
	}

	public Date getEffectiveStart()
	{
		return dateEffectiveStart;
	}

	public BigDecimal getExpense()
	{
		return bdExpense;
	}

	public String getFinish()
	{
		return strFinish;
	}

	public String getFreightClass()
	{
		return strFreightClass;
	}

	public String getFrontImageType()
	{
		return strFrontImageType;
	}

	public String getLeadTimeT()
	{
		return strLeadTimeT;
	}

	/**
	 * The level getters return the stored decimals as they are; get(int) wraps these same values
	 * in toString.
	 */
	public BigDecimal getLevel10Commission()
	{
		return bdLevel10Commission;
	}

	public BigDecimal getLevel10Cost()
	{
		return bdLevel10Cost;
	}

	public BigDecimal getLevel10OverSplit()
	{
		return bdLevel10OverSplit;
	}

	public BigDecimal getLevel10Price()
	{
		return bdLevel10Price;
	}

	public BigDecimal getLevel11Commission()
	{
		return bdLevel11Commission;
	}

	public BigDecimal getLevel11Cost()
	{
		return bdLevel11Cost;
	}

	public BigDecimal getLevel11OverSplit()
	{
		return bdLevel11OverSplit;
	}

	public BigDecimal getLevel11Price()
	{
		return bdLevel11Price;
	}

	public BigDecimal getLevel12Commission()
	{
		return bdLevel12Commission;
	}

	public BigDecimal getLevel12Cost()
	{
		return bdLevel12Cost;
	}

	public BigDecimal getLevel12OverSplit()
	{
		return bdLevel12OverSplit;
	}

	public BigDecimal getLevel12Price()
	{
		return bdLevel12Price;
	}

	public BigDecimal getLevel13Commission()
	{
		return bdLevel13Commission;
	}

	public BigDecimal getLevel13Cost()
	{
		return bdLevel13Cost;
	}

	public BigDecimal getLevel13OverSplit()
	{
		return bdLevel13OverSplit;
	}

	public BigDecimal getLevel13Price()
	{
		return bdLevel13Price;
	}

	public BigDecimal getLevel14Commission()
	{
		return bdLevel14Commission;
	}

	public BigDecimal getLevel14Cost()
	{
		return bdLevel14Cost;
	}

	public BigDecimal getLevel14OverSplit()
	{
		return bdLevel14OverSplit;
	}

	public BigDecimal getLevel14Price()
	{
		return bdLevel14Price;
	}

	public BigDecimal getLevel15Commission()
	{
		return bdLevel15Commission;
	}

	public BigDecimal getLevel15Cost()
	{
		return bdLevel15Cost;
	}

	public BigDecimal getLevel15OverSplit()
	{
		return bdLevel15OverSplit;
	}

	public BigDecimal getLevel15Price()
	{
		return bdLevel15Price;
	}

	public BigDecimal getLevel1Commission()
	{
		return bdLevel1Commission;
	}

	public BigDecimal getLevel1Cost()
	{
		return bdLevel1Cost;
	}

	public BigDecimal getLevel1OverSplit()
	{
		return bdLevel1OverSplit;
	}

	public BigDecimal getLevel1Price()
	{
		return bdLevel1Price;
	}

	public BigDecimal getLevel2Commission()
	{
		return bdLevel2Commission;
	}

	public BigDecimal getLevel2Cost()
	{
		return bdLevel2Cost;
	}

	public BigDecimal getLevel2OverSplit()
	{
		return bdLevel2OverSplit;
	}

	public BigDecimal getLevel2Price()
	{
		return bdLevel2Price;
	}

	public BigDecimal getLevel3Commission()
	{
		return bdLevel3Commission;
	}

	public BigDecimal getLevel3Cost()
	{
		return bdLevel3Cost;
	}

	public BigDecimal getLevel3OverSplit()
	{
		return bdLevel3OverSplit;
	}

	public BigDecimal getLevel3Price()
	{
		return bdLevel3Price;
	}

	public BigDecimal getLevel4Commission()
	{
		return bdLevel4Commission;
	}

	public BigDecimal getLevel4Cost()
	{
		return bdLevel4Cost;
	}

	public BigDecimal getLevel4OverSplit()
	{
		return bdLevel4OverSplit;
	}

	public BigDecimal getLevel4Price()
	{
		return bdLevel4Price;
	}

	public BigDecimal getLevel5Commission()
	{
		return bdLevel5Commission;
	}

	public BigDecimal getLevel5Cost()
	{
		return bdLevel5Cost;
	}

	public BigDecimal getLevel5OverSplit()
	{
		return bdLevel5OverSplit;
	}

	public BigDecimal getLevel5Price()
	{
		return bdLevel5Price;
	}

	public BigDecimal getLevel6Commission()
	{
		return bdLevel6Commission;
	}

	public BigDecimal getLevel6Cost()
	{
		return bdLevel6Cost;
	}

	public BigDecimal getLevel6OverSplit()
	{
		return bdLevel6OverSplit;
	}

	public BigDecimal getLevel6Price()
	{
		return bdLevel6Price;
	}

	public BigDecimal getLevel7Commission()
	{
		return bdLevel7Commission;
	}

	public BigDecimal getLevel7Cost()
	{
		return bdLevel7Cost;
	}

	public BigDecimal getLevel7OverSplit()
	{
		return bdLevel7OverSplit;
	}

	public BigDecimal getLevel7Price()
	{
		return bdLevel7Price;
	}

	public BigDecimal getLevel8Commission()
	{
		return bdLevel8Commission;
	}

	public BigDecimal getLevel8Cost()
	{
		return bdLevel8Cost;
	}

	public BigDecimal getLevel8OverSplit()
	{
		return bdLevel8OverSplit;
	}

	public BigDecimal getLevel8Price()
	{
		return bdLevel8Price;
	}

	public BigDecimal getLevel9Commission()
	{
		return bdLevel9Commission;
	}

	public BigDecimal getLevel9Cost()
	{
		return bdLevel9Cost;
	}

	public BigDecimal getLevel9OverSplit()
	{
		return bdLevel9OverSplit;
	}

	public BigDecimal getLevel9Price()
	{
		return bdLevel9Price;
	}

	public String getMFGBrand()
	{
		return strMFGBrand;
	}

	public String getMFGClassID()
	{
		return strMFGClassID;
	}

	public String getMFGPartNumber()
	{
		return strMFGPartNumber;
	}

	public String getMFGQuote()
	{
		return strMFGQuote;
	}

	public String getMFGWarehouse()
	{
		return strMFGWarehouse;
	}

	public BigDecimal getOverageSplit()
	{
		return bdOverageSplit;
	}

	public String getPartQuantity()
	{
		return strPartQuantity;
	}

	public String getProgram()
	{
		return strProgram;
	}

	/**
	 * Like the other date getters, the stored Date object itself comes back.
	 */
	public Date getRequeryGrayDate()
	{
		return dateRequeryGrayDate;
	}

	public String getSKU()
	{
		return strSKU;
	}

	public String getShowInPriceBook()
	{
		return strShowInPriceBook;
	}

	/**
	 * The unrounded value; only insert and update pass it to doBDRounding with 10 and -1.
	 */
	public BigDecimal getStandardCarton()
	{
		return bdStandardCarton;
	}

	public String getStock()
	{
		return strStock;
	}

	public String getSubstitutionNotes()
	{
		return strSubstitutionNotes;
	}

	public String getType()
	{
		return strType;
	}

	public String getUPC()
	{
		return strUPC;
	}

	public String getUnitQuantity()
	{
		return strUnitQuantity;
	}

	public BigDecimal getUnitWeight()
	{
		return bdUnitWeight;
	}

	public String getVoltage()
	{
		return strVoltage;
	}

	public String getWLamp()
	{
		return strWLamp;
	}

	public BigDecimal getWorkHourEstimate()
	{
		return bdWorkHourEstimate;
	}

// ----- set methods

	public void setDBID(String strDBID)
	{
		// Only a value isChange reports as different is stored and marks the row dirty, so setting
		// the same text twice leaves bDirty as it was. strKeyDBID is left alone, so update and
		// delete still find the row by the old DBID.
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	/**
	 * A plain int comparison instead of isChange; setting 0 on a cleared row changes nothing and
	 * leaves bDirty as it was.
	 */
	public void setPartsListIDN(int nPartsListIDN)
	{
		if (this.nPartsListIDN != nPartsListIDN)
		{
			this.nPartsListIDN = nPartsListIDN;
			bDirty = true;
		}
	}

	/**
	 * 256, as getFieldLength says; the stored row is still found by strKeyPartNumber until the
	 * next insert or update.
	 */
	public void setPartNumber(String strPartNumber)
	{
		if (isChange(this.strPartNumber, strPartNumber))
		{
			this.strPartNumber = testLenAndSet(strPartNumber, 256);
			bDirty = true;
		}
	}

	/**
	 * Set on its own; nothing in this class derives it from PartNumber.
	 */
	public void setPartNumberNORMALIZED(String strPartNumberNORMALIZED)
	{
		if (isChange(this.strPartNumberNORMALIZED, strPartNumberNORMALIZED))
		{
			this.strPartNumberNORMALIZED = testLenAndSet(strPartNumberNORMALIZED, 256);
			bDirty = true;
		}
	}

	/**
	 * 255, the limit shared by AdderCodes, LeadTimeT, MFGBrand, SKU, SubstitutionNotes and UPC.
	 */
	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}
	}

	/**
	 * 32, the same as DBID; insert and update write whatever this holds.
	 */
	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID, strUpdateUserID))
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}
	}

	/**
	 * The Date is kept by reference and has no length figure.
	 */
	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setAdderCodes(String strAdderCodes)
	{
		if (isChange(this.strAdderCodes, strAdderCodes))
		{
			this.strAdderCodes = testLenAndSet(strAdderCodes, 255);
			bDirty = true;
		}
	}

	/**
	 * Column 9; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setBookCommission(BigDecimal bdBookCommission)
	{
		if (isChange(this.bdBookCommission, bdBookCommission))
		{
			this.bdBookCommission = bdBookCommission;
			bDirty = true;
		}
	}

	/**
	 * Column 10; kept unrounded, insert and update pass 14 and 4 to doBDRounding.
	 */
	public void setBookPrice(BigDecimal bdBookPrice)
	{
		if (isChange(this.bdBookPrice, bdBookPrice))
		{
			this.bdBookPrice = bdBookPrice;
			bDirty = true;
		}
	}

	/**
	 * Column 11; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setCartonHeight(BigDecimal bdCartonHeight)
	{
		if (isChange(this.bdCartonHeight, bdCartonHeight))
		{
			this.bdCartonHeight = bdCartonHeight;
			bDirty = true;
		}
	}

	/**
	 * Column 12; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setCartonLength(BigDecimal bdCartonLength)
	{
		if (isChange(this.bdCartonLength, bdCartonLength))
		{
			this.bdCartonLength = bdCartonLength;
			bDirty = true;
		}
	}

	/**
	 * Column 13; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setCartonWidth(BigDecimal bdCartonWidth)
	{
		if (isChange(this.bdCartonWidth, bdCartonWidth))
		{
			this.bdCartonWidth = bdCartonWidth;
			bDirty = true;
		}
	}

	/**
	 * Kept by reference; nothing here ties it to EffectiveStart.
	 */
	public void setEffectiveEnd(Date dateEffectiveEnd)
	{
		if (isChange(this.dateEffectiveEnd, dateEffectiveEnd))
		{
			this.dateEffectiveEnd = dateEffectiveEnd;
			bDirty = true;
		}
	}

	/**
	 * Kept by reference like the other dates, with no length figure.
	 */
	public void setEffectiveStart(Date dateEffectiveStart)
	{
		if (isChange(this.dateEffectiveStart, dateEffectiveStart))
		{
			this.dateEffectiveStart = dateEffectiveStart;
			bDirty = true;
		}
	}

	/**
	 * Column 16; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setExpense(BigDecimal bdExpense)
	{
		if (isChange(this.bdExpense, bdExpense))
		{
			this.bdExpense = bdExpense;
			bDirty = true;
		}
	}

	/**
	 * 32, shared with FreightClass, FrontImageType, Type, Voltage and WLamp.
	 */
	public void setFinish(String strFinish)
	{
		if (isChange(this.strFinish, strFinish))
		{
			this.strFinish = testLenAndSet(strFinish, 32);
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

	public void setFrontImageType(String strFrontImageType)
	{
		if (isChange(this.strFrontImageType, strFrontImageType))
		{
			this.strFrontImageType = testLenAndSet(strFrontImageType, 32);
			bDirty = true;
		}
	}

	/**
	 * Stored as text with the 255 limit, not as a number.
	 */
	public void setLeadTimeT(String strLeadTimeT)
	{
		if (isChange(this.strLeadTimeT, strLeadTimeT))
		{
			this.strLeadTimeT = testLenAndSet(strLeadTimeT, 255);
			bDirty = true;
		}
	}

	/**
	 * Column 21; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel10Commission(BigDecimal bdLevel10Commission)
	{
		if (isChange(this.bdLevel10Commission, bdLevel10Commission))
		{
			this.bdLevel10Commission = bdLevel10Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 22; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel10Cost(BigDecimal bdLevel10Cost)
	{
		if (isChange(this.bdLevel10Cost, bdLevel10Cost))
		{
			this.bdLevel10Cost = bdLevel10Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 23; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel10OverSplit(BigDecimal bdLevel10OverSplit)
	{
		if (isChange(this.bdLevel10OverSplit, bdLevel10OverSplit))
		{
			this.bdLevel10OverSplit = bdLevel10OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 24; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel10Price(BigDecimal bdLevel10Price)
	{
		if (isChange(this.bdLevel10Price, bdLevel10Price))
		{
			this.bdLevel10Price = bdLevel10Price;
			bDirty = true;
		}
	}

	/**
	 * Column 25; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel11Commission(BigDecimal bdLevel11Commission)
	{
		if (isChange(this.bdLevel11Commission, bdLevel11Commission))
		{
			this.bdLevel11Commission = bdLevel11Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 26; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel11Cost(BigDecimal bdLevel11Cost)
	{
		if (isChange(this.bdLevel11Cost, bdLevel11Cost))
		{
			this.bdLevel11Cost = bdLevel11Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 27; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel11OverSplit(BigDecimal bdLevel11OverSplit)
	{
		if (isChange(this.bdLevel11OverSplit, bdLevel11OverSplit))
		{
			this.bdLevel11OverSplit = bdLevel11OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 28; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel11Price(BigDecimal bdLevel11Price)
	{
		if (isChange(this.bdLevel11Price, bdLevel11Price))
		{
			this.bdLevel11Price = bdLevel11Price;
			bDirty = true;
		}
	}

	/**
	 * Column 29; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel12Commission(BigDecimal bdLevel12Commission)
	{
		if (isChange(this.bdLevel12Commission, bdLevel12Commission))
		{
			this.bdLevel12Commission = bdLevel12Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 30; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel12Cost(BigDecimal bdLevel12Cost)
	{
		if (isChange(this.bdLevel12Cost, bdLevel12Cost))
		{
			this.bdLevel12Cost = bdLevel12Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 31; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel12OverSplit(BigDecimal bdLevel12OverSplit)
	{
		if (isChange(this.bdLevel12OverSplit, bdLevel12OverSplit))
		{
			this.bdLevel12OverSplit = bdLevel12OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 32; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel12Price(BigDecimal bdLevel12Price)
	{
		if (isChange(this.bdLevel12Price, bdLevel12Price))
		{
			this.bdLevel12Price = bdLevel12Price;
			bDirty = true;
		}
	}

	/**
	 * Column 33; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel13Commission(BigDecimal bdLevel13Commission)
	{
		if (isChange(this.bdLevel13Commission, bdLevel13Commission))
		{
			this.bdLevel13Commission = bdLevel13Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 34; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel13Cost(BigDecimal bdLevel13Cost)
	{
		if (isChange(this.bdLevel13Cost, bdLevel13Cost))
		{
			this.bdLevel13Cost = bdLevel13Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 35; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel13OverSplit(BigDecimal bdLevel13OverSplit)
	{
		if (isChange(this.bdLevel13OverSplit, bdLevel13OverSplit))
		{
			this.bdLevel13OverSplit = bdLevel13OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 36; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel13Price(BigDecimal bdLevel13Price)
	{
		if (isChange(this.bdLevel13Price, bdLevel13Price))
		{
			this.bdLevel13Price = bdLevel13Price;
			bDirty = true;
		}
	}

	/**
	 * Column 37; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel14Commission(BigDecimal bdLevel14Commission)
	{
		if (isChange(this.bdLevel14Commission, bdLevel14Commission))
		{
			this.bdLevel14Commission = bdLevel14Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 38; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel14Cost(BigDecimal bdLevel14Cost)
	{
		if (isChange(this.bdLevel14Cost, bdLevel14Cost))
		{
			this.bdLevel14Cost = bdLevel14Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 39; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel14OverSplit(BigDecimal bdLevel14OverSplit)
	{
		if (isChange(this.bdLevel14OverSplit, bdLevel14OverSplit))
		{
			this.bdLevel14OverSplit = bdLevel14OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 40; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel14Price(BigDecimal bdLevel14Price)
	{
		if (isChange(this.bdLevel14Price, bdLevel14Price))
		{
			this.bdLevel14Price = bdLevel14Price;
			bDirty = true;
		}
	}

	/**
	 * Column 41; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel15Commission(BigDecimal bdLevel15Commission)
	{
		if (isChange(this.bdLevel15Commission, bdLevel15Commission))
		{
			this.bdLevel15Commission = bdLevel15Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 42; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel15Cost(BigDecimal bdLevel15Cost)
	{
		if (isChange(this.bdLevel15Cost, bdLevel15Cost))
		{
			this.bdLevel15Cost = bdLevel15Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 43; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel15OverSplit(BigDecimal bdLevel15OverSplit)
	{
		if (isChange(this.bdLevel15OverSplit, bdLevel15OverSplit))
		{
			this.bdLevel15OverSplit = bdLevel15OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 44; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel15Price(BigDecimal bdLevel15Price)
	{
		if (isChange(this.bdLevel15Price, bdLevel15Price))
		{
			this.bdLevel15Price = bdLevel15Price;
			bDirty = true;
		}
	}

	/**
	 * Column 45, the first of level 1; kept unrounded, insert and update pass 10 and 2 to
	 * doBDRounding.
	 */
	public void setLevel1Commission(BigDecimal bdLevel1Commission)
	{
		if (isChange(this.bdLevel1Commission, bdLevel1Commission))
		{
			this.bdLevel1Commission = bdLevel1Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 46; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel1Cost(BigDecimal bdLevel1Cost)
	{
		if (isChange(this.bdLevel1Cost, bdLevel1Cost))
		{
			this.bdLevel1Cost = bdLevel1Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 47; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel1OverSplit(BigDecimal bdLevel1OverSplit)
	{
		if (isChange(this.bdLevel1OverSplit, bdLevel1OverSplit))
		{
			this.bdLevel1OverSplit = bdLevel1OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 48; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel1Price(BigDecimal bdLevel1Price)
	{
		if (isChange(this.bdLevel1Price, bdLevel1Price))
		{
			this.bdLevel1Price = bdLevel1Price;
			bDirty = true;
		}
	}

	/**
	 * Column 49; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel2Commission(BigDecimal bdLevel2Commission)
	{
		if (isChange(this.bdLevel2Commission, bdLevel2Commission))
		{
			this.bdLevel2Commission = bdLevel2Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 50; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel2Cost(BigDecimal bdLevel2Cost)
	{
		if (isChange(this.bdLevel2Cost, bdLevel2Cost))
		{
			this.bdLevel2Cost = bdLevel2Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 51; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel2OverSplit(BigDecimal bdLevel2OverSplit)
	{
		if (isChange(this.bdLevel2OverSplit, bdLevel2OverSplit))
		{
			this.bdLevel2OverSplit = bdLevel2OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 52; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel2Price(BigDecimal bdLevel2Price)
	{
		if (isChange(this.bdLevel2Price, bdLevel2Price))
		{
			this.bdLevel2Price = bdLevel2Price;
			bDirty = true;
		}
	}

	/**
	 * Column 53; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel3Commission(BigDecimal bdLevel3Commission)
	{
		if (isChange(this.bdLevel3Commission, bdLevel3Commission))
		{
			this.bdLevel3Commission = bdLevel3Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 54; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel3Cost(BigDecimal bdLevel3Cost)
	{
		if (isChange(this.bdLevel3Cost, bdLevel3Cost))
		{
			this.bdLevel3Cost = bdLevel3Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 55; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel3OverSplit(BigDecimal bdLevel3OverSplit)
	{
		if (isChange(this.bdLevel3OverSplit, bdLevel3OverSplit))
		{
			this.bdLevel3OverSplit = bdLevel3OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 56; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel3Price(BigDecimal bdLevel3Price)
	{
		if (isChange(this.bdLevel3Price, bdLevel3Price))
		{
			this.bdLevel3Price = bdLevel3Price;
			bDirty = true;
		}
	}

	/**
	 * Column 57; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel4Commission(BigDecimal bdLevel4Commission)
	{
		if (isChange(this.bdLevel4Commission, bdLevel4Commission))
		{
			this.bdLevel4Commission = bdLevel4Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 58; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel4Cost(BigDecimal bdLevel4Cost)
	{
		if (isChange(this.bdLevel4Cost, bdLevel4Cost))
		{
			this.bdLevel4Cost = bdLevel4Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 59; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel4OverSplit(BigDecimal bdLevel4OverSplit)
	{
		if (isChange(this.bdLevel4OverSplit, bdLevel4OverSplit))
		{
			this.bdLevel4OverSplit = bdLevel4OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 60; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel4Price(BigDecimal bdLevel4Price)
	{
		if (isChange(this.bdLevel4Price, bdLevel4Price))
		{
			this.bdLevel4Price = bdLevel4Price;
			bDirty = true;
		}
	}

	/**
	 * Column 61; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel5Commission(BigDecimal bdLevel5Commission)
	{
		if (isChange(this.bdLevel5Commission, bdLevel5Commission))
		{
			this.bdLevel5Commission = bdLevel5Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 62; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel5Cost(BigDecimal bdLevel5Cost)
	{
		if (isChange(this.bdLevel5Cost, bdLevel5Cost))
		{
			this.bdLevel5Cost = bdLevel5Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 63; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel5OverSplit(BigDecimal bdLevel5OverSplit)
	{
		if (isChange(this.bdLevel5OverSplit, bdLevel5OverSplit))
		{
			this.bdLevel5OverSplit = bdLevel5OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 64; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel5Price(BigDecimal bdLevel5Price)
	{
		if (isChange(this.bdLevel5Price, bdLevel5Price))
		{
			this.bdLevel5Price = bdLevel5Price;
			bDirty = true;
		}
	}

	/**
	 * Column 65; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel6Commission(BigDecimal bdLevel6Commission)
	{
		if (isChange(this.bdLevel6Commission, bdLevel6Commission))
		{
			this.bdLevel6Commission = bdLevel6Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 66; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel6Cost(BigDecimal bdLevel6Cost)
	{
		if (isChange(this.bdLevel6Cost, bdLevel6Cost))
		{
			this.bdLevel6Cost = bdLevel6Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 67; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel6OverSplit(BigDecimal bdLevel6OverSplit)
	{
		if (isChange(this.bdLevel6OverSplit, bdLevel6OverSplit))
		{
			this.bdLevel6OverSplit = bdLevel6OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 68; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel6Price(BigDecimal bdLevel6Price)
	{
		if (isChange(this.bdLevel6Price, bdLevel6Price))
		{
			this.bdLevel6Price = bdLevel6Price;
			bDirty = true;
		}
	}

	/**
	 * Column 69; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel7Commission(BigDecimal bdLevel7Commission)
	{
		if (isChange(this.bdLevel7Commission, bdLevel7Commission))
		{
			this.bdLevel7Commission = bdLevel7Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 70; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel7Cost(BigDecimal bdLevel7Cost)
	{
		if (isChange(this.bdLevel7Cost, bdLevel7Cost))
		{
			this.bdLevel7Cost = bdLevel7Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 71; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel7OverSplit(BigDecimal bdLevel7OverSplit)
	{
		if (isChange(this.bdLevel7OverSplit, bdLevel7OverSplit))
		{
			this.bdLevel7OverSplit = bdLevel7OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 72; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel7Price(BigDecimal bdLevel7Price)
	{
		if (isChange(this.bdLevel7Price, bdLevel7Price))
		{
			this.bdLevel7Price = bdLevel7Price;
			bDirty = true;
		}
	}

	/**
	 * Column 73; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel8Commission(BigDecimal bdLevel8Commission)
	{
		if (isChange(this.bdLevel8Commission, bdLevel8Commission))
		{
			this.bdLevel8Commission = bdLevel8Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 74; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel8Cost(BigDecimal bdLevel8Cost)
	{
		if (isChange(this.bdLevel8Cost, bdLevel8Cost))
		{
			this.bdLevel8Cost = bdLevel8Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 75; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel8OverSplit(BigDecimal bdLevel8OverSplit)
	{
		if (isChange(this.bdLevel8OverSplit, bdLevel8OverSplit))
		{
			this.bdLevel8OverSplit = bdLevel8OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 76; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel8Price(BigDecimal bdLevel8Price)
	{
		if (isChange(this.bdLevel8Price, bdLevel8Price))
		{
			this.bdLevel8Price = bdLevel8Price;
			bDirty = true;
		}
	}

	/**
	 * Column 77, the first of level 9; kept unrounded, insert and update pass 10 and 2 to
	 * doBDRounding.
	 */
	public void setLevel9Commission(BigDecimal bdLevel9Commission)
	{
		if (isChange(this.bdLevel9Commission, bdLevel9Commission))
		{
			this.bdLevel9Commission = bdLevel9Commission;
			bDirty = true;
		}
	}

	/**
	 * Column 78; kept unrounded, insert and update pass 12 and 4 to doBDRounding.
	 */
	public void setLevel9Cost(BigDecimal bdLevel9Cost)
	{
		if (isChange(this.bdLevel9Cost, bdLevel9Cost))
		{
			this.bdLevel9Cost = bdLevel9Cost;
			bDirty = true;
		}
	}

	/**
	 * Column 79; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setLevel9OverSplit(BigDecimal bdLevel9OverSplit)
	{
		if (isChange(this.bdLevel9OverSplit, bdLevel9OverSplit))
		{
			this.bdLevel9OverSplit = bdLevel9OverSplit;
			bDirty = true;
		}
	}

	/**
	 * Column 80, the last level column; kept unrounded, insert and update pass 12 and 4 to
	 * doBDRounding.
	 */
	public void setLevel9Price(BigDecimal bdLevel9Price)
	{
		if (isChange(this.bdLevel9Price, bdLevel9Price))
		{
			this.bdLevel9Price = bdLevel9Price;
			bDirty = true;
		}
	}

	/**
	 * 255, while the other MFG text columns allow only 32.
	 */
	public void setMFGBrand(String strMFGBrand)
	{
		if (isChange(this.strMFGBrand, strMFGBrand))
		{
			this.strMFGBrand = testLenAndSet(strMFGBrand, 255);
			bDirty = true;
		}
	}

	/**
	 * 32, the figure shared by MFGPartNumber, MFGQuote and MFGWarehouse.
	 */
	public void setMFGClassID(String strMFGClassID)
	{
		if (isChange(this.strMFGClassID, strMFGClassID))
		{
			this.strMFGClassID = testLenAndSet(strMFGClassID, 32);
			bDirty = true;
		}
	}

	public void setMFGPartNumber(String strMFGPartNumber)
	{
		if (isChange(this.strMFGPartNumber, strMFGPartNumber))
		{
			this.strMFGPartNumber = testLenAndSet(strMFGPartNumber, 32);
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

	public void setMFGWarehouse(String strMFGWarehouse)
	{
		if (isChange(this.strMFGWarehouse, strMFGWarehouse))
		{
			this.strMFGWarehouse = testLenAndSet(strMFGWarehouse, 32);
			bDirty = true;
		}
	}

	/**
	 * Column 86; kept unrounded, insert and update pass 5 and 2 to doBDRounding.
	 */
	public void setOverageSplit(BigDecimal bdOverageSplit)
	{
		if (isChange(this.bdOverageSplit, bdOverageSplit))
		{
			this.bdOverageSplit = bdOverageSplit;
			bDirty = true;
		}
	}

	/**
	 * Text of at most 3 characters, not a number; setByName passes the text on without conversion.
	 */
	public void setPartQuantity(String strPartQuantity)
	{
		if (isChange(this.strPartQuantity, strPartQuantity))
		{
			this.strPartQuantity = testLenAndSet(strPartQuantity, 3);
			bDirty = true;
		}
	}

	/**
	 * 1 character, like ShowInPriceBook, Stock and UnitQuantity.
	 */
	public void setProgram(String strProgram)
	{
		if (isChange(this.strProgram, strProgram))
		{
			this.strProgram = testLenAndSet(strProgram, 1);
			bDirty = true;
		}
	}

	/**
	 * Kept by reference like the other dates, with no length figure.
	 */
	public void setRequeryGrayDate(Date dateRequeryGrayDate)
	{
		if (isChange(this.dateRequeryGrayDate, dateRequeryGrayDate))
		{
			this.dateRequeryGrayDate = dateRequeryGrayDate;
			bDirty = true;
		}
	}

	public void setSKU(String strSKU)
	{
		if (isChange(this.strSKU, strSKU))
		{
			this.strSKU = testLenAndSet(strSKU, 255);
			bDirty = true;
		}
	}

	public void setShowInPriceBook(String strShowInPriceBook)
	{
		if (isChange(this.strShowInPriceBook, strShowInPriceBook))
		{
			this.strShowInPriceBook = testLenAndSet(strShowInPriceBook, 1);
			bDirty = true;
		}
	}

	/**
	 * Column 92; kept unrounded, insert and update pass 10 and -1 to doBDRounding.
	 */
	public void setStandardCarton(BigDecimal bdStandardCarton)
	{
		if (isChange(this.bdStandardCarton, bdStandardCarton))
		{
			this.bdStandardCarton = bdStandardCarton;
			bDirty = true;
		}
	}

	public void setStock(String strStock)
	{
		if (isChange(this.strStock, strStock))
		{
			this.strStock = testLenAndSet(strStock, 1);
			bDirty = true;
		}
	}

	public void setSubstitutionNotes(String strSubstitutionNotes)
	{
		if (isChange(this.strSubstitutionNotes, strSubstitutionNotes))
		{
			this.strSubstitutionNotes = testLenAndSet(strSubstitutionNotes, 255);
			bDirty = true;
		}
	}

	public void setType(String strType)
	{
		if (isChange(this.strType, strType))
		{
			this.strType = testLenAndSet(strType, 32);
			bDirty = true;
		}
	}

	public void setUPC(String strUPC)
	{
		if (isChange(this.strUPC, strUPC))
		{
			this.strUPC = testLenAndSet(strUPC, 255);
			bDirty = true;
		}
	}

	/**
	 * 1 character of text, not a number.
	 */
	public void setUnitQuantity(String strUnitQuantity)
	{
		if (isChange(this.strUnitQuantity, strUnitQuantity))
		{
			this.strUnitQuantity = testLenAndSet(strUnitQuantity, 1);
			bDirty = true;
		}
	}

	/**
	 * Column 98; kept unrounded, insert and update pass 10 and 2 to doBDRounding.
	 */
	public void setUnitWeight(BigDecimal bdUnitWeight)
	{
		if (isChange(this.bdUnitWeight, bdUnitWeight))
		{
			this.bdUnitWeight = bdUnitWeight;
			bDirty = true;
		}
	}

	public void setVoltage(String strVoltage)
	{
		if (isChange(this.strVoltage, strVoltage))
		{
			this.strVoltage = testLenAndSet(strVoltage, 32);
			bDirty = true;
		}
	}

	public void setWLamp(String strWLamp)
	{
		if (isChange(this.strWLamp, strWLamp))
		{
			this.strWLamp = testLenAndSet(strWLamp, 32);
			bDirty = true;
		}
	}

	/**
	 * Column 101; kept unrounded, insert and update pass 7 and 2 to doBDRounding.
	 */
	public void setWorkHourEstimate(BigDecimal bdWorkHourEstimate)
	{
		if (isChange(this.bdWorkHourEstimate, bdWorkHourEstimate))
		{
			this.bdWorkHourEstimate = bdWorkHourEstimate;
			bDirty = true;
		}
	}

	/**
	 * closeOnCompletion ties the Statement to the returned ResultSet, so the caller closes only
	 * the ResultSet; if the query fails, the Statement is closed here and the error rethrown. Rows
	 * come in no set order, with columns in getSelectListS order, ready for set(ResultSet).
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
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
	 * A null text key drops its condition; whole-number keys are always filtered. The values are
	 * parameters. The Statement is left open because it backs the returned ResultSet.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPartsListIDN, String strPartNumber) throws SQLException
	{
		// Example: strDBID null, nPartsListIDN 7 and strPartNumber "A1" give WHERE PartsListIDN =
		// ? AND PartNumber = ? with parameters 7 and "A1"; with both text keys null, every row
		// whose PartsListIDN is 7 is selected.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		java.util.ArrayList<Object> params = new java.util.ArrayList<Object>();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = ?";
			params.add(strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " PartsListIDN = ?";
		params.add(nPartsListIDN);
		strWhere = " AND ";
		if (strPartNumber != null)
		{
			strQuery += strWhere + " PartNumber = ?";
			params.add(strPartNumber);
			strWhere = " AND ";
		}
		// Parameters are bound in the order they were added, list entry n at position n + 1;
		// closing works as in getAllRowsR.
		PreparedStatement stmt = conn.prepareStatement(strQuery);
		stmt.closeOnCompletion();
		for (int n = 0; n < params.size(); n++)
			stmt.setObject(n + 1, params.get(n));
		try
		{
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
