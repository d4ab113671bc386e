/*
 * Holds one row of the CHSC_POLINE_HISTORY table as typed fields and moves it to and from the
 * database through JDBC. Rows arrive through set(ResultSet), usually on a result set opened by
 * getAllRowsR or getMatchingRowsR. Values change through the typed setters, or through setByName
 * and set(int, String), which convert text and then call those same setters. insert, update and
 * delete write the object back, each between the inherited pre and post hooks. All reads and
 * bindings are positional on the DB_COL numbers, so the select list, the INSERT list, the UPDATE
 * SET list and those numbers share one order.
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
 * Row object for CHSC_POLINE_HISTORY, keyed by DBID, POID, Revision and LineNumber together. The
 * typed fields hold column values, and the key copies hold the identity of the stored row. The
 * inherited bNew and bDirty flags track whether the row is stored and whether any field changed
 * since it was read or written.
 */
public abstract class _CHSC_POLINE_HISTORY extends DBObject
{
	/**
	 * Each constant is a 1-based position with three uses: the column index read in
	 * set(ResultSet), the parameter index bound in insert and update, and the key tested in
	 * get(int), set(int, String) and getFieldLength(int). The order must match the column order in
	 * getSelectListS, the INSERT column list and the UPDATE SET list. Adding a column in the
	 * middle shifts every later read and binding.
	 */
	public static final int DB_COL_DBID = 1;
	/**
	 * POID, LineNumber and Revision sit at positions 2 to 4 in that order. The WHERE filters name
	 * the key columns as DBID, POID, Revision, LineNumber, which is a different order. That is
	 * harmless because the filters match columns by name, not by position. The positional order
	 * matters only for set(ResultSet) and the parameter bindings.
	 */
	public static final int DB_COL_POID = 2;
	public static final int DB_COL_LineNumber = 3;
	public static final int DB_COL_Revision = 4;
	public static final int DB_COL_LastUpdateRevision = 5;
	public static final int DB_COL_LineUID = 6;
	public static final int DB_COL_ParentDBID = 7;
	public static final int DB_COL_ParentID = 8;
	public static final int DB_COL_ParentLineUID = 9;
	public static final int DB_COL_SplitLineUID = 10;
	public static final int DB_COL_LineAction = 11;
	public static final int DB_COL_EntrySystem = 12;
	public static final int DB_COL_SourceHint = 13;
	public static final int DB_COL_ManufacturerID = 14;
	public static final int DB_COL_PartNumber = 15;
	public static final int DB_COL_Description = 16;
	public static final int DB_COL_FixtureType = 17;
	public static final int DB_COL_Type = 18;
	public static final int DB_COL_PartQuantity = 19;
	/**
	 * CommissionPD at 20 is a one-character text column and Commission at 21 is a decimal. The
	 * name lookups compare whole strings with compareToIgnoreCase, so "Commission" never selects
	 * CommissionPD, and the position of one test relative to the other does not change which
	 * branch fires.
	 */
	public static final int DB_COL_CommissionPD = 20;
	public static final int DB_COL_Commission = 21;
	public static final int DB_COL_WHSECommission = 22;
	public static final int DB_COL_Overage = 23;
	public static final int DB_COL_OveragePercent = 24;
	public static final int DB_COL_NetPrice = 25;
	public static final int DB_COL_BuyPrice = 26;
	public static final int DB_COL_Markup = 27;
	/**
	 * Positions 28, 29, 33 and 34 are the four date columns. set(ResultSet) reads them with
	 * getTimestamp, and insert and update bind them with setTimestamp. Their values travel as
	 * millisecond instants, including the time of day.
	 */
	public static final int DB_COL_OriginalTransmitDate = 28;
	public static final int DB_COL_EstimatedShipDate = 29;
	public static final int DB_COL_Quantity = 30;
	public static final int DB_COL_LastRelease = 31;
	public static final int DB_COL_Released = 32;
	public static final int DB_COL_ReleasedDate = 33;
	public static final int DB_COL_EstimatedDate = 34;
	public static final int DB_COL_BackOrdered = 35;
	public static final int DB_COL_QuantityCode = 36;
	public static final int DB_COL_UnitQuantity = 37;
	public static final int DB_COL_UnitWeight = 38;
	public static final int DB_COL_StandardCarton = 39;
	public static final int DB_COL_Specialization = 40;
	public static final int DB_COL_MFGQuote = 41;
	public static final int DB_COL_MFGPrice = 42;
	public static final int DB_COL_BuildAttributes = 43;
	public static final int DB_COL_AccountID = 44;
	public static final int DB_COL_CancelReason = 45;
	public static final int DB_COL_LineNote = 46;
	public static final int DB_COL_LineINote = 47;
	public static final int DB_COL_Voltage = 48;
	public static final int DB_COL_Finish = 49;
	public static final int DB_COL_WLamp = 50;
	public static final int DB_COL_ManualShipmentsOnly = 51;
	public static final int DB_COL_HideFromWeb = 52;
	public static final int DB_COL_CustomerNotified = 53;
	public static final int DB_COL_PartsListDBID = 54;
	public static final int DB_COL_PartsListID = 55;
	/**
	 * PriceLevel at 56 is the highest position. get(int) returns null for any index above it,
	 * set(int, String) ignores such an index, and the INSERT carries exactly 56 placeholders to
	 * match. A new column would need a new constant here plus matching edits in every list and
	 * binding block.
	 */
	public static final int DB_COL_PriceLevel = 56;
	
	/**
	 * Copies of the four key columns as they were when the row was last loaded, inserted or updated. Only set(ResultSet), insert and update assign them, and getWhereFilter reads these instead of the live
	 * fields. update and delete therefore target the stored row even after a setter has changed
	 * DBID, POID, Revision or LineNumber.
	 */
	protected String strKeyDBID;
	/**
	 * Neither constructor assigns the key copies. In a new object the three integer copies
	 * therefore start at Java's default 0 and strKeyDBID starts as null. They stay that way until
	 * a load, an insert or an update fills them, so an update or delete on a never-stored object
	 * builds its filter from those defaults.
	 */
	protected int nKeyPOID;
	protected int nKeyRevision;
	protected int nKeyLineNumber;
	
	/**
	 * Current column values. The setters change these and mark the object dirty, and insert and
	 * update write all of them, not only the changed ones.
	 */
	protected String strDBID;
	/**
	 * nPOID, nLineNumber and nRevision, together with strDBID, are the live key values that insert
	 * and update write. clearKeys resets exactly these four. Their setters change only the live
	 * values, never the key copies declared above.
	 */
	protected int nPOID;
	protected int nLineNumber;
	protected int nRevision;
	protected int nLastUpdateRevision;
	protected int nLineUID;
	protected String strParentDBID;
	protected int nParentID;
	protected int nParentLineUID;
	protected int nSplitLineUID;
	protected int nLineAction;
	protected int nEntrySystem;
	protected int nSourceHint;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strDescription;
	protected String strFixtureType;
	protected String strType;
	protected String strPartQuantity;
	protected String strCommissionPD;
	/**
	 * Every decimal field can be null after a load, because getBigDecimal returns null for SQL
	 * NULL. get and get(int) test for null before calling toString, so a null column yields a null
	 * string rather than an exception.
	 */
	protected BigDecimal bdCommission;
	protected BigDecimal bdWHSECommission;
	protected BigDecimal bdOverage;
	protected BigDecimal bdOveragePercent;
	protected BigDecimal bdNetPrice;
	protected BigDecimal bdBuyPrice;
	protected BigDecimal bdMarkup;
	/**
	 * Declared as java.util.Date. After a load these fields actually hold java.sql.Timestamp
	 * objects, since the getTimestamp result is stored directly, and Timestamp is a subclass of
	 * Date. Code that checks the runtime class or compares with equals should expect a Timestamp.
	 */
	protected Date dateOriginalTransmitDate;
	protected Date dateEstimatedShipDate;
	protected int nQuantity;
	protected int nLastRelease;
	protected int nReleased;
	protected Date dateReleasedDate;
	protected Date dateEstimatedDate;
	protected int nBackOrdered;
	protected String strQuantityCode;
	protected String strUnitQuantity;
	protected BigDecimal bdUnitWeight;
	protected BigDecimal bdStandardCarton;
	protected String strSpecialization;
	protected String strMFGQuote;
	protected BigDecimal bdMFGPrice;
	protected String strBuildAttributes;
	protected String strAccountID;
	protected String strCancelReason;
	protected String strLineNote;
	protected String strLineINote;
	protected String strVoltage;
	protected String strFinish;
	protected String strWLamp;
	protected String strManualShipmentsOnly;
	protected String strHideFromWeb;
	protected String strCustomerNotified;
	protected String strPartsListDBID;
	protected String strPartsListID;
	protected int nPriceLevel;
	
	/**
	 * Wraps the current row of res; set(ResultSet) states the column-order rule.
	 */
	public _CHSC_POLINE_HISTORY(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Builds an empty new object. No connection is available, so clear and clearKeys both receive
	 * null, and clearKeys repeats part of what clear already did.
	 */
	public _CHSC_POLINE_HISTORY() throws SQLException
	{
		// A new object gets its four date fields from getDBTime(null). Whatever that call returns
		// for a null connection becomes the starting value of those dates, and insert writes them
		// unless a caller sets other dates first.
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Returns a column as text by name, matched ignoring case, so "poid" and "POID" both find
	 * nPOID, and 42 comes back as "42". Integers are never null here, but after a load string,
	 * decimal and date columns can be. An unknown name returns null, and a null name throws
	 * NullPointerException. Fields are read directly, whereas get(int) goes through the getters.
	 */
	public String get(String fieldName)
	{
		// The tests run top to bottom and return on the first match. compareToIgnoreCase compares
		// the whole string, so "Type" does not match "FixtureType" or "LineAction". Reordering the
		// tests would therefore not change any result, only how many comparisons run before the
		// match.
		if (fieldName.compareToIgnoreCase("DBID") == 0)
		{
			return strDBID;
		}
		if (fieldName.compareToIgnoreCase("POID") == 0)
		{
			// String concatenation turns the int into its decimal text. For example, nPOID 1205
			// gives "1205" and -3 gives "-3". An integer branch never yields null or an empty
			// string, even for a value that was SQL NULL when loaded.
			return ("" + nPOID);
		}
		if (fieldName.compareToIgnoreCase("LineNumber") == 0)
		{
			return ("" + nLineNumber);
		}
		if (fieldName.compareToIgnoreCase("Revision") == 0)
		{
			return ("" + nRevision);
		}
		if (fieldName.compareToIgnoreCase("LastUpdateRevision") == 0)
		{
			return ("" + nLastUpdateRevision);
		}
		if (fieldName.compareToIgnoreCase("LineUID") == 0)
		{
			return ("" + nLineUID);
		}
		if (fieldName.compareToIgnoreCase("ParentDBID") == 0)
		{
			return strParentDBID;
		}
		if (fieldName.compareToIgnoreCase("ParentID") == 0)
		{
			return ("" + nParentID);
		}
		if (fieldName.compareToIgnoreCase("ParentLineUID") == 0)
		{
			return ("" + nParentLineUID);
		}
		if (fieldName.compareToIgnoreCase("SplitLineUID") == 0)
		{
			return ("" + nSplitLineUID);
		}
		if (fieldName.compareToIgnoreCase("LineAction") == 0)
		{
			return ("" + nLineAction);
		}
		if (fieldName.compareToIgnoreCase("EntrySystem") == 0)
		{
			return ("" + nEntrySystem);
		}
		if (fieldName.compareToIgnoreCase("SourceHint") == 0)
		{
			return ("" + nSourceHint);
		}
		if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
		{
			return strManufacturerID;
		}
		if (fieldName.compareToIgnoreCase("PartNumber") == 0)
		{
			return strPartNumber;
		}
		if (fieldName.compareToIgnoreCase("Description") == 0)
		{
			return strDescription;
		}
		if (fieldName.compareToIgnoreCase("FixtureType") == 0)
		{
			return strFixtureType;
		}
		if (fieldName.compareToIgnoreCase("Type") == 0)
		{
			return strType;
		}
		if (fieldName.compareToIgnoreCase("PartQuantity") == 0)
		{
			return strPartQuantity;
		}
		if (fieldName.compareToIgnoreCase("CommissionPD") == 0)
		{
			return strCommissionPD;
		}
		if (fieldName.compareToIgnoreCase("Commission") == 0)
		{
			// BigDecimal.toString keeps the scale, so 12.50 prints as "12.50". It can also use
			// exponent notation, e.g. "1E+3" for 1000 held with scale -3.
			return bdCommission == null ? null : bdCommission.toString();
		}
		if (fieldName.compareToIgnoreCase("WHSECommission") == 0)
		{
			return bdWHSECommission == null ? null : bdWHSECommission.toString();
		}
		if (fieldName.compareToIgnoreCase("Overage") == 0)
		{
			return bdOverage == null ? null : bdOverage.toString();
		}
		if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
		{
			return bdOveragePercent == null ? null : bdOveragePercent.toString();
		}
		if (fieldName.compareToIgnoreCase("NetPrice") == 0)
		{
			return bdNetPrice == null ? null : bdNetPrice.toString();
		}
		if (fieldName.compareToIgnoreCase("BuyPrice") == 0)
		{
			return bdBuyPrice == null ? null : bdBuyPrice.toString();
		}
		if (fieldName.compareToIgnoreCase("Markup") == 0)
		{
			return bdMarkup == null ? null : bdMarkup.toString();
		}
		if (fieldName.compareToIgnoreCase("OriginalTransmitDate") == 0)
		{
			// Dates are turned into text by the inherited getD2S. Its format, and what it returns
			// for a null date, are fixed there rather than in this class, so every date branch
			// here and in get(int) shares the same output.
			return getD2S(dateOriginalTransmitDate);
		}
		if (fieldName.compareToIgnoreCase("EstimatedShipDate") == 0)
		{
			return getD2S(dateEstimatedShipDate);
		}
		if (fieldName.compareToIgnoreCase("Quantity") == 0)
		{
			return ("" + nQuantity);
		}
		if (fieldName.compareToIgnoreCase("LastRelease") == 0)
		{
			return ("" + nLastRelease);
		}
		if (fieldName.compareToIgnoreCase("Released") == 0)
		{
			return ("" + nReleased);
		}
		if (fieldName.compareToIgnoreCase("ReleasedDate") == 0)
		{
			return getD2S(dateReleasedDate);
		}
		if (fieldName.compareToIgnoreCase("EstimatedDate") == 0)
		{
			return getD2S(dateEstimatedDate);
		}
		if (fieldName.compareToIgnoreCase("BackOrdered") == 0)
		{
			return ("" + nBackOrdered);
		}
		if (fieldName.compareToIgnoreCase("QuantityCode") == 0)
		{
			return strQuantityCode;
		}
		if (fieldName.compareToIgnoreCase("UnitQuantity") == 0)
		{
			return strUnitQuantity;
		}
		if (fieldName.compareToIgnoreCase("UnitWeight") == 0)
		{
			return bdUnitWeight == null ? null : bdUnitWeight.toString();
		}
		if (fieldName.compareToIgnoreCase("StandardCarton") == 0)
		{
			return bdStandardCarton == null ? null : bdStandardCarton.toString();
		}
		if (fieldName.compareToIgnoreCase("Specialization") == 0)
		{
			return strSpecialization;
		}
		if (fieldName.compareToIgnoreCase("MFGQuote") == 0)
		{
			return strMFGQuote;
		}
		if (fieldName.compareToIgnoreCase("MFGPrice") == 0)
		{
			return bdMFGPrice == null ? null : bdMFGPrice.toString();
		}
		if (fieldName.compareToIgnoreCase("BuildAttributes") == 0)
		{
			return strBuildAttributes;
		}
		if (fieldName.compareToIgnoreCase("AccountID") == 0)
		{
			return strAccountID;
		}
		if (fieldName.compareToIgnoreCase("CancelReason") == 0)
		{
			return strCancelReason;
		}
		if (fieldName.compareToIgnoreCase("LineNote") == 0)
		{
			return strLineNote;
		}
		if (fieldName.compareToIgnoreCase("LineINote") == 0)
		{
			return strLineINote;
		}
		if (fieldName.compareToIgnoreCase("Voltage") == 0)
		{
			return strVoltage;
		}
		if (fieldName.compareToIgnoreCase("Finish") == 0)
		{
			return strFinish;
		}
		if (fieldName.compareToIgnoreCase("WLamp") == 0)
		{
			return strWLamp;
		}
		if (fieldName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
		{
			return strManualShipmentsOnly;
		}
		if (fieldName.compareToIgnoreCase("HideFromWeb") == 0)
		{
			return strHideFromWeb;
		}
		if (fieldName.compareToIgnoreCase("CustomerNotified") == 0)
		{
			return strCustomerNotified;
		}
		if (fieldName.compareToIgnoreCase("PartsListDBID") == 0)
		{
			return strPartsListDBID;
		}
		if (fieldName.compareToIgnoreCase("PartsListID") == 0)
		{
			return strPartsListID;
		}
		if (fieldName.compareToIgnoreCase("PriceLevel") == 0)
		{
			return ("" + nPriceLevel);
		}
		// Reached when no name matches, including for an empty string. A caller cannot tell this
		// null from a text, decimal or date column that holds null.
		return null;
	}
	
	/**
	 * Sets a column from text by name, matched ignoring case, through the public setters so length
	 * limits and dirty tracking apply. Every test runs with no early return, but the names are
	 * distinct, so at most one branch fires. An unknown name is ignored without error.
	 */
	public void setByName(String fieldName, String strValue)
	{
		// A null fieldName throws NullPointerException at this first comparison, before any setter
		// runs. Text for string columns goes to its setter unchanged, so a null strValue reaches
		// isChange and testLenAndSet as null.
		if (fieldName.compareToIgnoreCase("DBID") == 0)
		{
			setDBID(strValue);
		}
		if (fieldName.compareToIgnoreCase("POID") == 0)
		{
			// Integer text is converted by intOrZero, decimal text by bdOrZero and date text by
			// getS2D.
			setPOID(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("LineNumber") == 0)
		{
			setLineNumber(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("Revision") == 0)
		{
			// Changing a key column by name alters only the live field. The key copies stay as
			// they were, so the next update still filters on the old Revision and writes the new
			// one into that row.
			setRevision(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("LastUpdateRevision") == 0)
		{
			setLastUpdateRevision(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("LineUID") == 0)
		{
			setLineUID(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("ParentDBID") == 0)
		{
			setParentDBID(strValue);
		}
		if (fieldName.compareToIgnoreCase("ParentID") == 0)
		{
			setParentID(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("ParentLineUID") == 0)
		{
			setParentLineUID(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("SplitLineUID") == 0)
		{
			setSplitLineUID(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("LineAction") == 0)
		{
			setLineAction(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("EntrySystem") == 0)
		{
			setEntrySystem(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("SourceHint") == 0)
		{
			setSourceHint(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
		{
			setManufacturerID(strValue);
		}
		if (fieldName.compareToIgnoreCase("PartNumber") == 0)
		{
			setPartNumber(strValue);
		}
		if (fieldName.compareToIgnoreCase("Description") == 0)
		{
			setDescription(strValue);
		}
		if (fieldName.compareToIgnoreCase("FixtureType") == 0)
		{
			setFixtureType(strValue);
		}
		if (fieldName.compareToIgnoreCase("Type") == 0)
		{
			setType(strValue);
		}
		if (fieldName.compareToIgnoreCase("PartQuantity") == 0)
		{
			setPartQuantity(strValue);
		}
		if (fieldName.compareToIgnoreCase("CommissionPD") == 0)
		{
			setCommissionPD(strValue);
		}
		if (fieldName.compareToIgnoreCase("Commission") == 0)
		{
			setCommission(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("WHSECommission") == 0)
		{
			setWHSECommission(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("Overage") == 0)
		{
			setOverage(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
		{
			setOveragePercent(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("NetPrice") == 0)
		{
			setNetPrice(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("BuyPrice") == 0)
		{
			setBuyPrice(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("Markup") == 0)
		{
			setMarkup(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("OriginalTransmitDate") == 0)
		{
			// Date columns convert their text with getS2D. The resulting Date, or null, goes to
			// the setter as returned, and the setter stores it without copying.
			setOriginalTransmitDate(getS2D(strValue));
		}
		if (fieldName.compareToIgnoreCase("EstimatedShipDate") == 0)
		{
			setEstimatedShipDate(getS2D(strValue));
		}
		if (fieldName.compareToIgnoreCase("Quantity") == 0)
		{
			setQuantity(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("LastRelease") == 0)
		{
			setLastRelease(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("Released") == 0)
		{
			setReleased(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("ReleasedDate") == 0)
		{
			setReleasedDate(getS2D(strValue));
		}
		if (fieldName.compareToIgnoreCase("EstimatedDate") == 0)
		{
			setEstimatedDate(getS2D(strValue));
		}
		if (fieldName.compareToIgnoreCase("BackOrdered") == 0)
		{
			setBackOrdered(intOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("QuantityCode") == 0)
		{
			setQuantityCode(strValue);
		}
		if (fieldName.compareToIgnoreCase("UnitQuantity") == 0)
		{
			setUnitQuantity(strValue);
		}
		if (fieldName.compareToIgnoreCase("UnitWeight") == 0)
		{
			setUnitWeight(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("StandardCarton") == 0)
		{
			setStandardCarton(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("Specialization") == 0)
		{
			setSpecialization(strValue);
		}
		if (fieldName.compareToIgnoreCase("MFGQuote") == 0)
		{
			setMFGQuote(strValue);
		}
		if (fieldName.compareToIgnoreCase("MFGPrice") == 0)
		{
			setMFGPrice(bdOrZero(strValue));
		}
		if (fieldName.compareToIgnoreCase("BuildAttributes") == 0)
		{
			setBuildAttributes(strValue);
		}
		if (fieldName.compareToIgnoreCase("AccountID") == 0)
		{
			setAccountID(strValue);
		}
		if (fieldName.compareToIgnoreCase("CancelReason") == 0)
		{
			setCancelReason(strValue);
		}
		if (fieldName.compareToIgnoreCase("LineNote") == 0)
		{
			setLineNote(strValue);
		}
		if (fieldName.compareToIgnoreCase("LineINote") == 0)
		{
			setLineINote(strValue);
		}
		if (fieldName.compareToIgnoreCase("Voltage") == 0)
		{
			setVoltage(strValue);
		}
		if (fieldName.compareToIgnoreCase("Finish") == 0)
		{
			setFinish(strValue);
		}
		if (fieldName.compareToIgnoreCase("WLamp") == 0)
		{
			setWLamp(strValue);
		}
		if (fieldName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
		{
			setManualShipmentsOnly(strValue);
		}
		if (fieldName.compareToIgnoreCase("HideFromWeb") == 0)
		{
			setHideFromWeb(strValue);
		}
		if (fieldName.compareToIgnoreCase("CustomerNotified") == 0)
		{
			setCustomerNotified(strValue);
		}
		if (fieldName.compareToIgnoreCase("PartsListDBID") == 0)
		{
			setPartsListDBID(strValue);
		}
		if (fieldName.compareToIgnoreCase("PartsListID") == 0)
		{
			setPartsListID(strValue);
		}
		if (fieldName.compareToIgnoreCase("PriceLevel") == 0)
		{
			// No branch returns early, so every comparison still runs after a match. A name that
			// matches none of the 56 leaves both the fields and bDirty untouched.
			setPriceLevel(intOrZero(strValue));
		}
	}
	
	/**
	 * Same as get(String) but by DB_COL index and through the getters, so a subclass that
	 * overrides a getter changes what this returns. An index outside 1 to 56 returns null.
	 */
	public String get(int fieldIndex)
	{
		// Plain int equality against the DB_COL constants. Zero, negative numbers and anything
		// above 56 fall through every test and end in the final return null.
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_DBID)
		{
			return getDBID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_POID)
		{
			return ("" + getPOID());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNumber)
		{
			return ("" + getLineNumber());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Revision)
		{
			return ("" + getRevision());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision)
		{
			return ("" + getLastUpdateRevision());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineUID)
		{
			return ("" + getLineUID());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentDBID)
		{
			return getParentDBID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentID)
		{
			return ("" + getParentID());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentLineUID)
		{
			return ("" + getParentLineUID());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SplitLineUID)
		{
			return ("" + getSplitLineUID());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineAction)
		{
			return ("" + getLineAction());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EntrySystem)
		{
			return ("" + getEntrySystem());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SourceHint)
		{
			return ("" + getSourceHint());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManufacturerID)
		{
			return getManufacturerID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartNumber)
		{
			return getPartNumber();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Description)
		{
			return getDescription();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_FixtureType)
		{
			return getFixtureType();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Type)
		{
			return getType();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartQuantity)
		{
			return getPartQuantity();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CommissionPD)
		{
			return getCommissionPD();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Commission)
		{
			// The decimal and date cases also go through the getters. An overriding getter
			// therefore decides both the null test and the text that comes back.
			return getCommission() == null ? null : getCommission().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WHSECommission)
		{
			return getWHSECommission() == null ? null : getWHSECommission().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Overage)
		{
			return getOverage() == null ? null : getOverage().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OveragePercent)
		{
			return getOveragePercent() == null ? null : getOveragePercent().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_NetPrice)
		{
			return getNetPrice() == null ? null : getNetPrice().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuyPrice)
		{
			return getBuyPrice() == null ? null : getBuyPrice().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Markup)
		{
			return getMarkup() == null ? null : getMarkup().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate)
		{
			return getD2S(getOriginalTransmitDate());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate)
		{
			return getD2S(getEstimatedShipDate());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Quantity)
		{
			return ("" + getQuantity());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastRelease)
		{
			return ("" + getLastRelease());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Released)
		{
			return ("" + getReleased());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ReleasedDate)
		{
			return getD2S(getReleasedDate());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedDate)
		{
			return getD2S(getEstimatedDate());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BackOrdered)
		{
			return ("" + getBackOrdered());
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_QuantityCode)
		{
			return getQuantityCode();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitQuantity)
		{
			return getUnitQuantity();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitWeight)
		{
			return getUnitWeight() == null ? null : getUnitWeight().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_StandardCarton)
		{
			return getStandardCarton() == null ? null : getStandardCarton().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Specialization)
		{
			return getSpecialization();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGQuote)
		{
			return getMFGQuote();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGPrice)
		{
			return getMFGPrice() == null ? null : getMFGPrice().toString();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuildAttributes)
		{
			return getBuildAttributes();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_AccountID)
		{
			return getAccountID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CancelReason)
		{
			return getCancelReason();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNote)
		{
			return getLineNote();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineINote)
		{
			return getLineINote();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Voltage)
		{
			return getVoltage();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Finish)
		{
			return getFinish();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WLamp)
		{
			return getWLamp();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly)
		{
			return getManualShipmentsOnly();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_HideFromWeb)
		{
			return getHideFromWeb();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CustomerNotified)
		{
			return getCustomerNotified();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListDBID)
		{
			return getPartsListDBID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListID)
		{
			return getPartsListID();
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PriceLevel)
		{
			return ("" + getPriceLevel());
		}
		return null;
	}
	
	/**
	 * Declared length per column: the limit given to testLenAndSet for strings, and the number
	 * given to doBDRounding for decimals. -1 means no declared length (integers, dates, and text
	 * such as Description). An unknown index also returns -1, so the two cases look the same. Must
	 * stay in step with getFieldLength(String) and the setters.
	 */
	public int getFieldLength(int fieldIndex)
	{
		// For text columns these numbers equal the limits the setters pass to testLenAndSet. For
		// example, PartNumber gives 256 here and setPartNumber passes 256. For decimal columns
		// they equal the third argument given to doBDRounding in insert and update.
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_DBID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_POID)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNumber)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Revision)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineUID)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentDBID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentID)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentLineUID)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SplitLineUID)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineAction)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EntrySystem)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SourceHint)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManufacturerID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartNumber)
		{
			return 256;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Description)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_FixtureType)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Type)
		{
			// Type, CommissionPD, QuantityCode, UnitQuantity and the three flag-like columns are
			// limited to 1 character; PartQuantity to 3.
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartQuantity)
		{
			return 3;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CommissionPD)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Commission)
		{
			// For a decimal column only the precision argument is reported. The scale, 2 for
			// Commission and 4 for NetPrice, appears nowhere except in the doBDRounding calls, so
			// a caller cannot get it from this method.
			return 10;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WHSECommission)
		{
			return 5;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Overage)
		{
			return 10;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OveragePercent)
		{
			return 5;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_NetPrice)
		{
			return 12;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuyPrice)
		{
			return 12;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Markup)
		{
			return 12;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Quantity)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastRelease)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Released)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ReleasedDate)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedDate)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BackOrdered)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_QuantityCode)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitQuantity)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitWeight)
		{
			return 10;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_StandardCarton)
		{
			return 10;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Specialization)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGQuote)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGPrice)
		{
			// MFGPrice is the widest decimal, at 14. NetPrice, BuyPrice and Markup use 12;
			// Commission, Overage, UnitWeight and StandardCarton use 10; WHSECommission and
			// OveragePercent use 5.
			return 14;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuildAttributes)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_AccountID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CancelReason)
		{
			return 256;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNote)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineINote)
		{
			return -1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Voltage)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Finish)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WLamp)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_HideFromWeb)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CustomerNotified)
		{
			return 1;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListDBID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListID)
		{
			return 32;
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PriceLevel)
		{
			return -1;
		}
		// Catch-all for any index outside 1 to 56. It returns the same -1 as the integer and date
		// columns.
		return -1;
	}
	
	/**
	 * Name-keyed twin of getFieldLength(int), matched ignoring case. Unknown names also give -1,
	 * and a null name throws.
	 */
	public int getFieldLength(String fieldName)
	{
		// Case by case, each name gives the same value as its index in getFieldLength(int).
		// Changing a limit means editing this method, the index version and the column's setter
		// together, or the reported and enforced limits drift apart.
		if (fieldName.compareToIgnoreCase("DBID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("POID") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LineNumber") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("Revision") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LastUpdateRevision") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LineUID") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("ParentDBID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("ParentID") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("ParentLineUID") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("SplitLineUID") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LineAction") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("EntrySystem") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("SourceHint") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("PartNumber") == 0)
		{
			return 256;
		}
		if (fieldName.compareToIgnoreCase("Description") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("FixtureType") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("Type") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("PartQuantity") == 0)
		{
			return 3;
		}
		if (fieldName.compareToIgnoreCase("CommissionPD") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("Commission") == 0)
		{
			return 10;
		}
		if (fieldName.compareToIgnoreCase("WHSECommission") == 0)
		{
			return 5;
		}
		if (fieldName.compareToIgnoreCase("Overage") == 0)
		{
			return 10;
		}
		if (fieldName.compareToIgnoreCase("OveragePercent") == 0)
		{
			return 5;
		}
		if (fieldName.compareToIgnoreCase("NetPrice") == 0)
		{
			return 12;
		}
		if (fieldName.compareToIgnoreCase("BuyPrice") == 0)
		{
			return 12;
		}
		if (fieldName.compareToIgnoreCase("Markup") == 0)
		{
			return 12;
		}
		if (fieldName.compareToIgnoreCase("OriginalTransmitDate") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("EstimatedShipDate") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("Quantity") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LastRelease") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("Released") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("ReleasedDate") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("EstimatedDate") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("BackOrdered") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("QuantityCode") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("UnitQuantity") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("UnitWeight") == 0)
		{
			return 10;
		}
		if (fieldName.compareToIgnoreCase("StandardCarton") == 0)
		{
			return 10;
		}
		if (fieldName.compareToIgnoreCase("Specialization") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("MFGQuote") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("MFGPrice") == 0)
		{
			return 14;
		}
		if (fieldName.compareToIgnoreCase("BuildAttributes") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("AccountID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("CancelReason") == 0)
		{
			return 256;
		}
		if (fieldName.compareToIgnoreCase("LineNote") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("LineINote") == 0)
		{
			return -1;
		}
		if (fieldName.compareToIgnoreCase("Voltage") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("Finish") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("WLamp") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("ManualShipmentsOnly") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("HideFromWeb") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("CustomerNotified") == 0)
		{
			return 1;
		}
		if (fieldName.compareToIgnoreCase("PartsListDBID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("PartsListID") == 0)
		{
			return 32;
		}
		if (fieldName.compareToIgnoreCase("PriceLevel") == 0)
		{
			return -1;
		}
		return -1;
	}
	
	/**
	 * Index-keyed twin of setByName, using the same converters and setters. An unknown index is
	 * ignored.
	 */
	public void set(int fieldIndex, String strValue)
	{
		// Every test runs even after a match. The DB_COL values are distinct, so at most one
		// setter is called.
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_DBID)
		{
			setDBID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_POID)
		{
			// A key column set this way changes only the live value. strKeyDBID and the other key
			// copies still point update and delete at the row last loaded or written.
			setPOID(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNumber)
		{
			setLineNumber(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Revision)
		{
			setRevision(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision)
		{
			setLastUpdateRevision(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineUID)
		{
			setLineUID(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentDBID)
		{
			setParentDBID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentID)
		{
			setParentID(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ParentLineUID)
		{
			setParentLineUID(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SplitLineUID)
		{
			setSplitLineUID(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineAction)
		{
			setLineAction(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EntrySystem)
		{
			setEntrySystem(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_SourceHint)
		{
			setSourceHint(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManufacturerID)
		{
			setManufacturerID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartNumber)
		{
			setPartNumber(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Description)
		{
			setDescription(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_FixtureType)
		{
			setFixtureType(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Type)
		{
			setType(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartQuantity)
		{
			setPartQuantity(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CommissionPD)
		{
			setCommissionPD(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Commission)
		{
			setCommission(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WHSECommission)
		{
			setWHSECommission(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Overage)
		{
			setOverage(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OveragePercent)
		{
			setOveragePercent(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_NetPrice)
		{
			setNetPrice(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuyPrice)
		{
			setBuyPrice(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Markup)
		{
			setMarkup(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate)
		{
			setOriginalTransmitDate(getS2D(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate)
		{
			setEstimatedShipDate(getS2D(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Quantity)
		{
			setQuantity(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LastRelease)
		{
			setLastRelease(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Released)
		{
			setReleased(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ReleasedDate)
		{
			setReleasedDate(getS2D(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_EstimatedDate)
		{
			setEstimatedDate(getS2D(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BackOrdered)
		{
			setBackOrdered(intOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_QuantityCode)
		{
			setQuantityCode(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitQuantity)
		{
			setUnitQuantity(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_UnitWeight)
		{
			setUnitWeight(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_StandardCarton)
		{
			setStandardCarton(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Specialization)
		{
			setSpecialization(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGQuote)
		{
			setMFGQuote(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_MFGPrice)
		{
			setMFGPrice(bdOrZero(strValue));
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_BuildAttributes)
		{
			setBuildAttributes(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_AccountID)
		{
			setAccountID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CancelReason)
		{
			setCancelReason(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineNote)
		{
			setLineNote(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_LineINote)
		{
			setLineINote(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Voltage)
		{
			setVoltage(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_Finish)
		{
			setFinish(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_WLamp)
		{
			setWLamp(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly)
		{
			setManualShipmentsOnly(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_HideFromWeb)
		{
			setHideFromWeb(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_CustomerNotified)
		{
			setCustomerNotified(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListDBID)
		{
			setPartsListDBID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PartsListID)
		{
			setPartsListID(strValue);
		}
		if (fieldIndex == _CHSC_POLINE_HISTORY.DB_COL_PriceLevel)
		{
			setPriceLevel(intOrZero(strValue));
		}
	}
	
	/**
	 * Delegates to the static list. set(ResultSet), getAllRowsR and getMatchingRowsR never call
	 * this instance method, and insert and update use their own literal lists, so a subclass
	 * override here reaches none of them.
	 */
	public String getSelectList()
	{
		return _CHSC_POLINE_HISTORY.getSelectListS();
	}
	
	/**
	 * The column order here is the position order that set(ResultSet) reads, so it must match the
	 * DB_COL constants. The INSERT and UPDATE lists pass through conditionSelectListS the same
	 * way.
	 */
	public static String getSelectListS()
	{
		// The names are upper case and comma separated without spaces. The same text appears
		// literally in insert, and the UPDATE SET list repeats it with "=?" after each name.
		// Editing one copy without the others lets the load order and the write order drift apart.
		return DBObject.conditionSelectListS("DBID,POID,LINENUMBER,REVISION,LASTUPDATEREVISION,LINEUID,PARENTDBID,PARENTID,PARENTLINEUID,SPLITLINEUID,LINEACTION,ENTRYSYSTEM,SOURCEHINT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,FIXTURETYPE,TYPE,PARTQUANTITY,COMMISSIONPD,COMMISSION,WHSECOMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,BUYPRICE,MARKUP,ORIGINALTRANSMITDATE,ESTIMATEDSHIPDATE,QUANTITY,LASTRELEASE,RELEASED,RELEASEDDATE,ESTIMATEDDATE,BACKORDERED,QUANTITYCODE,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,SPECIALIZATION,MFGQUOTE,MFGPRICE,BUILDATTRIBUTES,ACCOUNTID,CANCELREASON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,MANUALSHIPMENTSONLY,HIDEFROMWEB,CUSTOMERNOTIFIED,PARTSLISTDBID,PARTSLISTID,PRICELEVEL");
	}
	
	/**
	 * insert, update and delete use this overridable name. getAllRowsR and getMatchingRowsR use
	 * getTableNameS, so an override here does not reach them.
	 */
	public String getTableName()
	{
		// Returns the same text as getTableNameS. While the two agree, the static reads and the
		// instance writes work on one table.
		return "CHSC_POLINE_HISTORY";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_POLINE_HISTORY";
	}
	
	/**
	 * Resets every column to its empty value and marks the object new. Strings become "", integers
	 * 0 and decimals BigDecimal.ZERO; the four dates take whatever getDBTime returns for conn. The
	 * key copies are left alone.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// bNew is set, but bDirty is not touched. A cleared object keeps whatever dirty state it
		// had before the call.
		bNew = true;
		
		// Empty strings, not null, so get returns "" for text columns of a fresh object, whereas
		// after a load it can return null.
		strDBID = "";
		nPOID = 0;
		nLineNumber = 0;
		nRevision = 0;
		nLastUpdateRevision = 0;
		nLineUID = 0;
		strParentDBID = "";
		nParentID = 0;
		nParentLineUID = 0;
		nSplitLineUID = 0;
		nLineAction = 0;
		nEntrySystem = 0;
		nSourceHint = 0;
		strManufacturerID = "";
		strPartNumber = "";
		strDescription = "";
		strFixtureType = "";
		strType = "";
		strPartQuantity = "";
		strCommissionPD = "";
		// BigDecimal.ZERO has scale 0, so get returns "0" here, not "0.00", until a value is set.
		bdCommission = BigDecimal.ZERO;
		bdWHSECommission = BigDecimal.ZERO;
		bdOverage = BigDecimal.ZERO;
		bdOveragePercent = BigDecimal.ZERO;
		bdNetPrice = BigDecimal.ZERO;
		bdBuyPrice = BigDecimal.ZERO;
		bdMarkup = BigDecimal.ZERO;
		// The dates are the only fields whose reset value depends on conn; all others are
		// constants.
		dateOriginalTransmitDate = getDBTime(conn);
		dateEstimatedShipDate = getDBTime(conn);
		nQuantity = 0;
		nLastRelease = 0;
		nReleased = 0;
		dateReleasedDate = getDBTime(conn);
		dateEstimatedDate = getDBTime(conn);
		nBackOrdered = 0;
		strQuantityCode = "";
		strUnitQuantity = "";
		bdUnitWeight = BigDecimal.ZERO;
		bdStandardCarton = BigDecimal.ZERO;
		strSpecialization = "";
		strMFGQuote = "";
		bdMFGPrice = BigDecimal.ZERO;
		strBuildAttributes = "";
		strAccountID = "";
		strCancelReason = "";
		strLineNote = "";
		strLineINote = "";
		strVoltage = "";
		strFinish = "";
		strWLamp = "";
		strManualShipmentsOnly = "";
		strHideFromWeb = "";
		strCustomerNotified = "";
		strPartsListDBID = "";
		strPartsListID = "";
		nPriceLevel = 0;
	}
	
	/**
	 * Resets only the four key fields and marks the object new. The key copies and all other
	 * columns keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		// As in clear, bDirty is left alone. A following insert writes "" and zeros for the four
		// keys unless the caller sets new ones first.
		bNew = true;
		
		strDBID = "";
		nPOID = 0;
		nRevision = 0;
		nLineNumber = 0;
	}
	
	/**
	 * Loads one row from a result set already positioned on it. Every read is by position, so the
	 * columns must follow getSelectListS order. Afterwards the object counts as stored and
	 * unchanged.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// Both flags are set before any column is read. If a read throws part way, the object is
		// already marked stored and clean while holding a mix of old and new values, and the key
		// copies still hold their previous contents.
		bNew = false;
		bDirty = false;
		
		strDBID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_DBID);
		// Trailing blanks are stripped from every string column, so a value padded by the database
		// reads back without the padding. A SQL NULL stays null and skips the trim.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		// getInt returns 0 for a SQL NULL, so a NULL and a stored 0 look the same in integer
		// columns. BigDecimal and timestamp columns come back as null instead.
		nPOID = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_POID);
		nLineNumber = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_LineNumber);
		nRevision = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_Revision);
		nLastUpdateRevision = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision);
		nLineUID = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_LineUID);
		strParentDBID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_ParentDBID);
		if (strParentDBID != null) strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_ParentID);
		nParentLineUID = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_ParentLineUID);
		nSplitLineUID = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_SplitLineUID);
		nLineAction = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_LineAction);
		nEntrySystem = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_EntrySystem);
		nSourceHint = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_SourceHint);
		strManufacturerID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_ManufacturerID);
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber = res.getString(_CHSC_POLINE_HISTORY.DB_COL_PartNumber);
		if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);
		strDescription = res.getString(_CHSC_POLINE_HISTORY.DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		strFixtureType = res.getString(_CHSC_POLINE_HISTORY.DB_COL_FixtureType);
		if (strFixtureType != null) strFixtureType = StringExtras.rtrim(strFixtureType);
		strType = res.getString(_CHSC_POLINE_HISTORY.DB_COL_Type);
		if (strType != null) strType = StringExtras.rtrim(strType);
		strPartQuantity = res.getString(_CHSC_POLINE_HISTORY.DB_COL_PartQuantity);
		if (strPartQuantity != null) strPartQuantity = StringExtras.rtrim(strPartQuantity);
		strCommissionPD = res.getString(_CHSC_POLINE_HISTORY.DB_COL_CommissionPD);
		if (strCommissionPD != null) strCommissionPD = StringExtras.rtrim(strCommissionPD);
		// Decimal columns are neither trimmed nor rounded on load. The value is kept exactly as
		// the driver returns it, or null for SQL NULL.
		bdCommission = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Commission);
		bdWHSECommission = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_WHSECommission);
		bdOverage = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Overage);
		bdOveragePercent = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_OveragePercent);
		bdNetPrice = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_NetPrice);
		bdBuyPrice = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_BuyPrice);
		bdMarkup = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Markup);
		// The Timestamp is stored in the Date field as returned. Its getTime later gives the same
		// millisecond instant that insert and update bind back.
		dateOriginalTransmitDate = res.getTimestamp(_CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate);
		dateEstimatedShipDate = res.getTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate);
		nQuantity = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_Quantity);
		nLastRelease = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_LastRelease);
		nReleased = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_Released);
		dateReleasedDate = res.getTimestamp(_CHSC_POLINE_HISTORY.DB_COL_ReleasedDate);
		dateEstimatedDate = res.getTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedDate);
		nBackOrdered = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_BackOrdered);
		strQuantityCode = res.getString(_CHSC_POLINE_HISTORY.DB_COL_QuantityCode);
		if (strQuantityCode != null) strQuantityCode = StringExtras.rtrim(strQuantityCode);
		strUnitQuantity = res.getString(_CHSC_POLINE_HISTORY.DB_COL_UnitQuantity);
		if (strUnitQuantity != null) strUnitQuantity = StringExtras.rtrim(strUnitQuantity);
		bdUnitWeight = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_UnitWeight);
		bdStandardCarton = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_StandardCarton);
		strSpecialization = res.getString(_CHSC_POLINE_HISTORY.DB_COL_Specialization);
		if (strSpecialization != null) strSpecialization = StringExtras.rtrim(strSpecialization);
		strMFGQuote = res.getString(_CHSC_POLINE_HISTORY.DB_COL_MFGQuote);
		if (strMFGQuote != null) strMFGQuote = StringExtras.rtrim(strMFGQuote);
		bdMFGPrice = res.getBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_MFGPrice);
		strBuildAttributes = res.getString(_CHSC_POLINE_HISTORY.DB_COL_BuildAttributes);
		if (strBuildAttributes != null) strBuildAttributes = StringExtras.rtrim(strBuildAttributes);
		strAccountID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_AccountID);
		if (strAccountID != null) strAccountID = StringExtras.rtrim(strAccountID);
		strCancelReason = res.getString(_CHSC_POLINE_HISTORY.DB_COL_CancelReason);
		if (strCancelReason != null) strCancelReason = StringExtras.rtrim(strCancelReason);
		strLineNote = res.getString(_CHSC_POLINE_HISTORY.DB_COL_LineNote);
		if (strLineNote != null) strLineNote = StringExtras.rtrim(strLineNote);
		strLineINote = res.getString(_CHSC_POLINE_HISTORY.DB_COL_LineINote);
		if (strLineINote != null) strLineINote = StringExtras.rtrim(strLineINote);
		strVoltage = res.getString(_CHSC_POLINE_HISTORY.DB_COL_Voltage);
		if (strVoltage != null) strVoltage = StringExtras.rtrim(strVoltage);
		strFinish = res.getString(_CHSC_POLINE_HISTORY.DB_COL_Finish);
		if (strFinish != null) strFinish = StringExtras.rtrim(strFinish);
		strWLamp = res.getString(_CHSC_POLINE_HISTORY.DB_COL_WLamp);
		if (strWLamp != null) strWLamp = StringExtras.rtrim(strWLamp);
		strManualShipmentsOnly = res.getString(_CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly);
		if (strManualShipmentsOnly != null) strManualShipmentsOnly = StringExtras.rtrim(strManualShipmentsOnly);
		strHideFromWeb = res.getString(_CHSC_POLINE_HISTORY.DB_COL_HideFromWeb);
		if (strHideFromWeb != null) strHideFromWeb = StringExtras.rtrim(strHideFromWeb);
		strCustomerNotified = res.getString(_CHSC_POLINE_HISTORY.DB_COL_CustomerNotified);
		if (strCustomerNotified != null) strCustomerNotified = StringExtras.rtrim(strCustomerNotified);
		strPartsListDBID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_PartsListDBID);
		if (strPartsListDBID != null) strPartsListDBID = StringExtras.rtrim(strPartsListDBID);
		strPartsListID = res.getString(_CHSC_POLINE_HISTORY.DB_COL_PartsListID);
		if (strPartsListID != null) strPartsListID = StringExtras.rtrim(strPartsListID);
		nPriceLevel = res.getInt(_CHSC_POLINE_HISTORY.DB_COL_PriceLevel);
		
		// Taken after all reads, so the key copies hold exactly the key values just loaded; update
		// and delete use these to find this row again.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyRevision = nRevision;
		nKeyLineNumber = nLineNumber;
	}
	
	/**
	 * Copies every column value from obj. It does not copy the key copies or the new and dirty
	 * flags, so this object still refers to its own stored row. A later update writes obj's
	 * values, keys included, over the row this object was last loaded from or written to. Nothing is marked dirty
	 * here. BigDecimal and Date references are shared, not cloned, and since Date is mutable,
	 * changing one object's date in place also changes the other's.
	 */
	public void copyAll(_CHSC_POLINE_HISTORY obj)
	{
		// Fields are assigned directly instead of through the setters. No testLenAndSet limit is
		// applied, so a value in obj that exceeds its column limit, for example one loaded from
		// the database, is copied as is.
		strDBID = obj.strDBID;
		nPOID = obj.nPOID;
		nLineNumber = obj.nLineNumber;
		nRevision = obj.nRevision;
		nLastUpdateRevision = obj.nLastUpdateRevision;
		nLineUID = obj.nLineUID;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
		nParentLineUID = obj.nParentLineUID;
		nSplitLineUID = obj.nSplitLineUID;
		nLineAction = obj.nLineAction;
		nEntrySystem = obj.nEntrySystem;
		nSourceHint = obj.nSourceHint;
		strManufacturerID = obj.strManufacturerID;
		strPartNumber = obj.strPartNumber;
		strDescription = obj.strDescription;
		strFixtureType = obj.strFixtureType;
		strType = obj.strType;
		strPartQuantity = obj.strPartQuantity;
		strCommissionPD = obj.strCommissionPD;
		bdCommission = obj.bdCommission;
		bdWHSECommission = obj.bdWHSECommission;
		bdOverage = obj.bdOverage;
		bdOveragePercent = obj.bdOveragePercent;
		bdNetPrice = obj.bdNetPrice;
		bdBuyPrice = obj.bdBuyPrice;
		bdMarkup = obj.bdMarkup;
		dateOriginalTransmitDate = obj.dateOriginalTransmitDate;
		dateEstimatedShipDate = obj.dateEstimatedShipDate;
		nQuantity = obj.nQuantity;
		nLastRelease = obj.nLastRelease;
		nReleased = obj.nReleased;
		dateReleasedDate = obj.dateReleasedDate;
		dateEstimatedDate = obj.dateEstimatedDate;
		nBackOrdered = obj.nBackOrdered;
		strQuantityCode = obj.strQuantityCode;
		strUnitQuantity = obj.strUnitQuantity;
		bdUnitWeight = obj.bdUnitWeight;
		bdStandardCarton = obj.bdStandardCarton;
		strSpecialization = obj.strSpecialization;
		strMFGQuote = obj.strMFGQuote;
		bdMFGPrice = obj.bdMFGPrice;
		strBuildAttributes = obj.strBuildAttributes;
		strAccountID = obj.strAccountID;
		strCancelReason = obj.strCancelReason;
		strLineNote = obj.strLineNote;
		strLineINote = obj.strLineINote;
		strVoltage = obj.strVoltage;
		strFinish = obj.strFinish;
		strWLamp = obj.strWLamp;
		strManualShipmentsOnly = obj.strManualShipmentsOnly;
		strHideFromWeb = obj.strHideFromWeb;
		strCustomerNotified = obj.strCustomerNotified;
		strPartsListDBID = obj.strPartsListDBID;
		strPartsListID = obj.strPartsListID;
		nPriceLevel = obj.nPriceLevel;
	}
	
	/**
	 * Writes every column as a new row, then takes the current keys as the row's identity.
	 */
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the query is built and the values are bound, so field changes it
		// makes are written.
		preInsert(conn);
		// One placeholder per column, in DB_COL order. The column list and the placeholder count
		// must change together.
		String strQuery = "INSERT INTO " +getTableName() +"(" + conditionSelectListS("DBID,POID,LINENUMBER,REVISION,LASTUPDATEREVISION,LINEUID,PARENTDBID,PARENTID,PARENTLINEUID,SPLITLINEUID,LINEACTION,ENTRYSYSTEM,SOURCEHINT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,FIXTURETYPE,TYPE,PARTQUANTITY,COMMISSIONPD,COMMISSION,WHSECOMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,BUYPRICE,MARKUP,ORIGINALTRANSMITDATE,ESTIMATEDSHIPDATE,QUANTITY,LASTRELEASE,RELEASED,RELEASEDDATE,ESTIMATEDDATE,BACKORDERED,QUANTITYCODE,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,SPECIALIZATION,MFGQUOTE,MFGPRICE,BUILDATTRIBUTES,ACCOUNTID,CANCELREASON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,MANUALSHIPMENTSONLY,HIDEFROMWEB,CUSTOMERNOTIFIED,PARTSLISTDBID,PARTSLISTID,PRICELEVEL")+")" +"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// try-with-resources closes the PreparedStatement whether execute returns or throws. The
		// statement is closed before the key copies, the flags and postInsert are touched.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The DB_COL constants double as parameter indices, so placeholder n receives column
			// n. For example, DB_COL_NetPrice is 25, and NETPRICE is the 25th name in the column
			// list.
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_DBID , strDBID);
			// Values are bound exactly as held. Strings are not padded, trimmed or length-checked
			// here, so a field assigned directly, as copyAll does, is written without going
			// through testLenAndSet.
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_POID , nPOID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineNumber , nLineNumber);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Revision , nRevision);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision , nLastUpdateRevision);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineUID , nLineUID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ParentDBID , strParentDBID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_ParentID , nParentID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_ParentLineUID , nParentLineUID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_SplitLineUID , nSplitLineUID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineAction , nLineAction);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_EntrySystem , nEntrySystem);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_SourceHint , nSourceHint);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ManufacturerID , strManufacturerID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartNumber , strPartNumber);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Description , strDescription);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_FixtureType , strFixtureType);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Type , strType);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartQuantity , strPartQuantity);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CommissionPD , strCommissionPD);
			// Each decimal is bound through doBDRounding. The second number matches getFieldLength
			// for that column, e.g. NetPrice passes 12 and 4 and getFieldLength reports 12.
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Commission , doBDRounding("Commission", bdCommission, 10, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_WHSECommission , doBDRounding("WHSECommission", bdWHSECommission, 5, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Overage , doBDRounding("Overage", bdOverage, 10, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_OveragePercent , doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			// NetPrice, BuyPrice and Markup share the arguments 12 and 4. Only the first argument,
			// the column name, differs between them.
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_NetPrice , doBDRounding("NetPrice", bdNetPrice, 12, 4));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_BuyPrice , doBDRounding("BuyPrice", bdBuyPrice, 12, 4));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Markup , doBDRounding("Markup", bdMarkup, 12, 4));
			// A null date is bound as SQL NULL. Otherwise it becomes a Timestamp with the same
			// millisecond value, so the time of day is kept.
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate , dateOriginalTransmitDate == null ? null : new Timestamp(dateOriginalTransmitDate.getTime()));
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate , dateEstimatedShipDate == null ? null : new Timestamp(dateEstimatedShipDate.getTime()));
			// Integers are bound directly, so an unset count is stored as 0, never as NULL.
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Quantity , nQuantity);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LastRelease , nLastRelease);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Released , nReleased);
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_ReleasedDate , dateReleasedDate == null ? null : new Timestamp(dateReleasedDate.getTime()));
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedDate , dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_BackOrdered , nBackOrdered);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_QuantityCode , strQuantityCode);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_UnitQuantity , strUnitQuantity);
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_UnitWeight , doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			// StandardCarton is the only column passed -1 as the last argument. Commission,
			// WHSECommission, Overage, OveragePercent and UnitWeight pass 2; NetPrice, BuyPrice,
			// Markup and MFGPrice pass 4.
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_StandardCarton , doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Specialization , strSpecialization);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_MFGQuote , strMFGQuote);
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_MFGPrice , doBDRounding("MFGPrice", bdMFGPrice, 14, 4));
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_BuildAttributes , strBuildAttributes);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_AccountID , strAccountID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CancelReason , strCancelReason);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_LineNote , strLineNote);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_LineINote , strLineINote);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Voltage , strVoltage);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Finish , strFinish);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_WLamp , strWLamp);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly , strManualShipmentsOnly);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_HideFromWeb , strHideFromWeb);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CustomerNotified , strCustomerNotified);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartsListDBID , strPartsListDBID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartsListID , strPartsListID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_PriceLevel , nPriceLevel);

			// execute is used and its result is ignored, so no update count is checked. Any normal
			// return moves the object to stored and clean.
			stmt.execute();
		}
		// Key copies and flags change only after execute returns. If the insert throws, the object
		// stays new and dirty, the key copies keep their old values, and postInsert does not run.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyRevision = nRevision;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		// postInsert runs after the flags change. It therefore sees the object as stored and
		// clean, with key copies equal to the live keys.
		postInsert(conn);
	}
	
	/**
	 * Rewrites every column of the row found by the saved key copies. The key columns are in the
	 * SET list too, so a changed key is written into that row.
	 */
	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the values are bound, so field changes it makes are written.
		preUpdate(conn);
		// getWhereFilter is evaluated once here, after preUpdate and before any binding, from the
		// key copies as they stand at that moment. The SET list and the INSERT list name the same
		// columns in the same order, which lets both methods bind with identical indices.
		String strQuery = "UPDATE " +getTableName() +" SET " + conditionSelectListS("DBID=?,POID=?,LINENUMBER=?,REVISION=?,LASTUPDATEREVISION=?,LINEUID=?,PARENTDBID=?,PARENTID=?,PARENTLINEUID=?,SPLITLINEUID=?,LINEACTION=?,ENTRYSYSTEM=?,SOURCEHINT=?,MANUFACTURERID=?,PARTNUMBER=?,DESCRIPTION=?,FIXTURETYPE=?,TYPE=?,PARTQUANTITY=?,COMMISSIONPD=?,COMMISSION=?,WHSECOMMISSION=?,OVERAGE=?,OVERAGEPERCENT=?,NETPRICE=?,BUYPRICE=?,MARKUP=?,ORIGINALTRANSMITDATE=?,ESTIMATEDSHIPDATE=?,QUANTITY=?,LASTRELEASE=?,RELEASED=?,RELEASEDDATE=?,ESTIMATEDDATE=?,BACKORDERED=?,QUANTITYCODE=?,UNITQUANTITY=?,UNITWEIGHT=?,STANDARDCARTON=?,SPECIALIZATION=?,MFGQUOTE=?,MFGPRICE=?,BUILDATTRIBUTES=?,ACCOUNTID=?,CANCELREASON=?,LINENOTE=?,LINEINOTE=?,VOLTAGE=?,FINISH=?,WLAMP=?,MANUALSHIPMENTSONLY=?,HIDEFROMWEB=?,CUSTOMERNOTIFIED=?,PARTSLISTDBID=?,PARTSLISTID=?,PRICELEVEL=? ") +getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Same bindings, order, precisions and scales as insert; a change to one must be made
			// in the other.
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_DBID , strDBID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_POID , nPOID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineNumber , nLineNumber);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Revision , nRevision);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LastUpdateRevision , nLastUpdateRevision);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineUID , nLineUID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ParentDBID , strParentDBID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_ParentID , nParentID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_ParentLineUID , nParentLineUID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_SplitLineUID , nSplitLineUID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LineAction , nLineAction);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_EntrySystem , nEntrySystem);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_SourceHint , nSourceHint);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ManufacturerID , strManufacturerID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartNumber , strPartNumber);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Description , strDescription);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_FixtureType , strFixtureType);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Type , strType);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartQuantity , strPartQuantity);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CommissionPD , strCommissionPD);
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Commission , doBDRounding("Commission", bdCommission, 10, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_WHSECommission , doBDRounding("WHSECommission", bdWHSECommission, 5, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Overage , doBDRounding("Overage", bdOverage, 10, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_OveragePercent , doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_NetPrice , doBDRounding("NetPrice", bdNetPrice, 12, 4));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_BuyPrice , doBDRounding("BuyPrice", bdBuyPrice, 12, 4));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_Markup , doBDRounding("Markup", bdMarkup, 12, 4));
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_OriginalTransmitDate , dateOriginalTransmitDate == null ? null : new Timestamp(dateOriginalTransmitDate.getTime()));
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedShipDate , dateEstimatedShipDate == null ? null : new Timestamp(dateEstimatedShipDate.getTime()));
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Quantity , nQuantity);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_LastRelease , nLastRelease);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_Released , nReleased);
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_ReleasedDate , dateReleasedDate == null ? null : new Timestamp(dateReleasedDate.getTime()));
			stmt.setTimestamp(_CHSC_POLINE_HISTORY.DB_COL_EstimatedDate , dateEstimatedDate == null ? null : new Timestamp(dateEstimatedDate.getTime()));
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_BackOrdered , nBackOrdered);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_QuantityCode , strQuantityCode);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_UnitQuantity , strUnitQuantity);
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_UnitWeight , doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_StandardCarton , doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Specialization , strSpecialization);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_MFGQuote , strMFGQuote);
			stmt.setBigDecimal(_CHSC_POLINE_HISTORY.DB_COL_MFGPrice , doBDRounding("MFGPrice", bdMFGPrice, 14, 4));
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_BuildAttributes , strBuildAttributes);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_AccountID , strAccountID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CancelReason , strCancelReason);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_LineNote , strLineNote);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_LineINote , strLineINote);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Voltage , strVoltage);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_Finish , strFinish);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_WLamp , strWLamp);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_ManualShipmentsOnly , strManualShipmentsOnly);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_HideFromWeb , strHideFromWeb);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_CustomerNotified , strCustomerNotified);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartsListDBID , strPartsListDBID);
			stmt.setString(_CHSC_POLINE_HISTORY.DB_COL_PartsListID , strPartsListID);
			stmt.setInt(_CHSC_POLINE_HISTORY.DB_COL_PriceLevel , nPriceLevel);

			// Because the update count is not read, a filter that matches no row still ends on
			// this success path and takes the same steps as a real update.
			stmt.execute();
			// Cleared only when execute returns. On failure the object stays dirty and postUpdate
			// is skipped. bNew is left as it was.
			bDirty = false;
			// The key copies follow the live keys only after success. For example, take a row
			// loaded with Revision 3 and then set to 4. This UPDATE filters on Revision = 3 and
			// writes 4, and afterwards nKeyRevision is 4, so the next update finds the row again.
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			nKeyRevision = nRevision;
			nKeyLineNumber = nLineNumber;
		}
		// postUpdate is outside the try block. It runs after the statement has been closed, and
		// only if nothing above threw.
		postUpdate(conn);
	}
	
	/**
	 * Public and non-static, and shared by update and delete. A subclass override changes which
	 * row both statements address.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The row is found by the saved key copies, not by the current field values. Each value
		// goes through quote and is spliced into the SQL as text. The filter adds no placeholders,
		// so in update the SET bindings keep positions 1 to 56, and delete can run it through a
		// plain Statement.
		String strQuery = " WHERE DBID = " +quote(conn, strKeyDBID) +" AND POID = " +quote(conn, nKeyPOID) +" AND Revision = " +quote(conn, nKeyRevision) +" AND LineNumber = " +quote(conn, nKeyLineNumber);
		// The leading space lets callers append this text directly after a table name or after the
		// SET list without adding a separator.
		return strQuery;
	}
	
	/**
	 * Removes the row found by the saved key copies. The filter is already literal SQL, so no
	 * parameters are bound. Only bDirty is cleared; bNew and the field values are left as they
	 * were, and postDelete runs only after the statement succeeds.
	 */
	public void delete(Connection conn) throws SQLException
	{
		// Unlike insert and update, the whole DELETE is literal text with no placeholders, because
		// the key values are already spliced into the filter.
		preDelete(conn);
		String strQuery = "DELETE FROM " +getTableName() +getWhereFilter(conn);

		// try-with-resources closes the Statement after execute. Neither the boolean result nor
		// the row count is used, so deleting a row that is already gone still reaches the flag
		// change and postDelete.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	
	/**
	 * Returns "" for a new or cleared object, and null after loading a row whose DBID is SQL NULL.
	 * It returns the trimmed text otherwise.
	 */
	public String getDBID()
	{
		return strDBID;
	}
	
	public int getPOID()
	{
		return nPOID;
	}
	
	public int getLineNumber()
	{
		return nLineNumber;
	}
	
	public int getRevision()
	{
		return nRevision;
	}
	
	public int getLastUpdateRevision()
	{
		return nLastUpdateRevision;
	}
	
	public int getLineUID()
	{
		return nLineUID;
	}
	
	public String getParentDBID()
	{
		return strParentDBID;
	}
	
	public int getParentID()
	{
		return nParentID;
	}
	
	public int getParentLineUID()
	{
		return nParentLineUID;
	}
	
	public int getSplitLineUID()
	{
		return nSplitLineUID;
	}
	
	public int getLineAction()
	{
		return nLineAction;
	}
	
	public int getEntrySystem()
	{
		return nEntrySystem;
	}
	
	public int getSourceHint()
	{
		return nSourceHint;
	}
	
	public String getManufacturerID()
	{
		return strManufacturerID;
	}
	
	public String getPartNumber()
	{
		return strPartNumber;
	}
	
	public String getDescription()
	{
		return strDescription;
	}
	
	public String getFixtureType()
	{
		return strFixtureType;
	}
	
	public String getType()
	{
		return strType;
	}
	
	public String getPartQuantity()
	{
		return strPartQuantity;
	}
	
	public String getCommissionPD()
	{
		return strCommissionPD;
	}
	
	/**
	 * Returns the stored BigDecimal without rounding. It can carry more digits than the 2 decimal
	 * places given to doBDRounding when the value is written.
	 */
	public BigDecimal getCommission()
	{
		return bdCommission;
	}
	
	public BigDecimal getWHSECommission()
	{
		return bdWHSECommission;
	}
	
	public BigDecimal getOverage()
	{
		return bdOverage;
	}
	
	public BigDecimal getOveragePercent()
	{
		return bdOveragePercent;
	}
	
	public BigDecimal getNetPrice()
	{
		return bdNetPrice;
	}
	
	public BigDecimal getBuyPrice()
	{
		return bdBuyPrice;
	}
	
	public BigDecimal getMarkup()
	{
		return bdMarkup;
	}
	
	/**
	 * Returns the field's own Date object, not a copy. Changing it in place, for example with
	 * setTime, alters what insert and update will write, without going through the setter and
	 * without setting bDirty.
	 */
	public Date getOriginalTransmitDate()
	{
		return dateOriginalTransmitDate;
	}
	
	public Date getEstimatedShipDate()
	{
		return dateEstimatedShipDate;
	}
	
	public int getQuantity()
	{
		return nQuantity;
	}
	
	public int getLastRelease()
	{
		return nLastRelease;
	}
	
	public int getReleased()
	{
		return nReleased;
	}
	
	public Date getReleasedDate()
	{
		return dateReleasedDate;
	}
	
	public Date getEstimatedDate()
	{
		return dateEstimatedDate;
	}
	
	public int getBackOrdered()
	{
		return nBackOrdered;
	}
	
	public String getQuantityCode()
	{
		return strQuantityCode;
	}
	
	public String getUnitQuantity()
	{
		return strUnitQuantity;
	}
	
	public BigDecimal getUnitWeight()
	{
		return bdUnitWeight;
	}
	
	public BigDecimal getStandardCarton()
	{
		return bdStandardCarton;
	}
	
	public String getSpecialization()
	{
		return strSpecialization;
	}
	
	public String getMFGQuote()
	{
		return strMFGQuote;
	}
	
	public BigDecimal getMFGPrice()
	{
		return bdMFGPrice;
	}
	
	public String getBuildAttributes()
	{
		return strBuildAttributes;
	}
	
	public String getAccountID()
	{
		return strAccountID;
	}
	
	public String getCancelReason()
	{
		return strCancelReason;
	}
	
	public String getLineNote()
	{
		return strLineNote;
	}
	
	public String getLineINote()
	{
		return strLineINote;
	}
	
	public String getVoltage()
	{
		return strVoltage;
	}
	
	public String getFinish()
	{
		return strFinish;
	}
	
	public String getWLamp()
	{
		return strWLamp;
	}
	
	public String getManualShipmentsOnly()
	{
		return strManualShipmentsOnly;
	}
	
	public String getHideFromWeb()
	{
		return strHideFromWeb;
	}
	
	public String getCustomerNotified()
	{
		return strCustomerNotified;
	}
	
	public String getPartsListDBID()
	{
		return strPartsListDBID;
	}
	
	public String getPartsListID()
	{
		return strPartsListID;
	}
	
	public int getPriceLevel()
	{
		return nPriceLevel;
	}
	
	/**
	 * Key column. bDirty is set only when isChange reports a difference, and testLenAndSet applies
	 * the limit of 32. The key copy does not change, so update still finds the stored row and then
	 * writes the new DBID into it.
	 */
	public void setDBID(String strDBID)
	{
		if (isChange(this.strDBID, strDBID))
		{
			// isChange compares the old field with the argument as given. What gets stored is
			// testLenAndSet's result for that argument with the limit of 32.
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	
	/**
	 * Key column compared with !=. Setting the current value leaves bDirty as it was.
	 */
	public void setPOID(int nPOID)
	{
		if (this.nPOID != nPOID)
		{
			this.nPOID = nPOID;
			bDirty = true;
		}
	}
	
	/**
	 * Key column; same rule as setPOID.
	 */
	public void setLineNumber(int nLineNumber)
	{
		if (this.nLineNumber != nLineNumber)
		{
			this.nLineNumber = nLineNumber;
			bDirty = true;
		}
	}
	
	/**
	 * Key column; same rule as setPOID.
	 */
	public void setRevision(int nRevision)
	{
		if (this.nRevision != nRevision)
		{
			this.nRevision = nRevision;
			bDirty = true;
		}
	}
	
	/**
	 * LastUpdateRevision is not a key column. A change here is written by update but never affects
	 * which row the filter selects.
	 */
	public void setLastUpdateRevision(int nLastUpdateRevision)
	{
		if (this.nLastUpdateRevision != nLastUpdateRevision)
		{
			this.nLastUpdateRevision = nLastUpdateRevision;
			bDirty = true;
		}
	}
	
	public void setLineUID(int nLineUID)
	{
		if (this.nLineUID != nLineUID)
		{
			this.nLineUID = nLineUID;
			bDirty = true;
		}
	}
	
	public void setParentDBID(String strParentDBID)
	{
		if (isChange(this.strParentDBID, strParentDBID))
		{
			// ParentDBID uses the same limit of 32 as DBID, which matches getFieldLength for
			// ParentDBID.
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
	
	public void setParentLineUID(int nParentLineUID)
	{
		if (this.nParentLineUID != nParentLineUID)
		{
			this.nParentLineUID = nParentLineUID;
			bDirty = true;
		}
	}
	
	public void setSplitLineUID(int nSplitLineUID)
	{
		if (this.nSplitLineUID != nSplitLineUID)
		{
			this.nSplitLineUID = nSplitLineUID;
			bDirty = true;
		}
	}
	
	public void setLineAction(int nLineAction)
	{
		if (this.nLineAction != nLineAction)
		{
			this.nLineAction = nLineAction;
			bDirty = true;
		}
	}
	
	public void setEntrySystem(int nEntrySystem)
	{
		if (this.nEntrySystem != nEntrySystem)
		{
			this.nEntrySystem = nEntrySystem;
			bDirty = true;
		}
	}
	
	public void setSourceHint(int nSourceHint)
	{
		if (this.nSourceHint != nSourceHint)
		{
			this.nSourceHint = nSourceHint;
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
	
	public void setPartNumber(String strPartNumber)
	{
		if (isChange(this.strPartNumber, strPartNumber))
		{
			// 256 is the largest text limit in this class, and CancelReason uses it too.
			this.strPartNumber = testLenAndSet(strPartNumber, 256);
			bDirty = true;
		}
	}
	
	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription))
		{
			// -1 is the same no-declared-length marker that getFieldLength returns for
			// Description.
			this.strDescription = testLenAndSet(strDescription, -1);
			bDirty = true;
		}
	}
	
	public void setFixtureType(String strFixtureType)
	{
		if (isChange(this.strFixtureType, strFixtureType))
		{
			this.strFixtureType = testLenAndSet(strFixtureType, 32);
			bDirty = true;
		}
	}
	
	public void setType(String strType)
	{
		if (isChange(this.strType, strType))
		{
			// The limit of 1 matches getFieldLength for Type.
			this.strType = testLenAndSet(strType, 1);
			bDirty = true;
		}
	}
	
	public void setPartQuantity(String strPartQuantity)
	{
		if (isChange(this.strPartQuantity, strPartQuantity))
		{
			this.strPartQuantity = testLenAndSet(strPartQuantity, 3);
			bDirty = true;
		}
	}
	
	public void setCommissionPD(String strCommissionPD)
	{
		if (isChange(this.strCommissionPD, strCommissionPD))
		{
			this.strCommissionPD = testLenAndSet(strCommissionPD, 1);
			bDirty = true;
		}
	}
	
	public void setCommission(BigDecimal bdCommission)
	{
		if (isChange(this.bdCommission, bdCommission))
		{
			// The value is stored as given, with no rounding; rounding applies only when insert or
			// update binds it. A null is kept and later passed to doBDRounding as null.
			this.bdCommission = bdCommission;
			bDirty = true;
		}
	}
	
	public void setWHSECommission(BigDecimal bdWHSECommission)
	{
		if (isChange(this.bdWHSECommission, bdWHSECommission))
		{
			this.bdWHSECommission = bdWHSECommission;
			bDirty = true;
		}
	}
	
	public void setOverage(BigDecimal bdOverage)
	{
		if (isChange(this.bdOverage, bdOverage))
		{
			this.bdOverage = bdOverage;
			bDirty = true;
		}
	}
	
	public void setOveragePercent(BigDecimal bdOveragePercent)
	{
		if (isChange(this.bdOveragePercent, bdOveragePercent))
		{
			this.bdOveragePercent = bdOveragePercent;
			bDirty = true;
		}
	}
	
	public void setNetPrice(BigDecimal bdNetPrice)
	{
		if (isChange(this.bdNetPrice, bdNetPrice))
		{
			this.bdNetPrice = bdNetPrice;
			bDirty = true;
		}
	}
	
	public void setBuyPrice(BigDecimal bdBuyPrice)
	{
		if (isChange(this.bdBuyPrice, bdBuyPrice))
		{
			this.bdBuyPrice = bdBuyPrice;
			bDirty = true;
		}
	}
	
	public void setMarkup(BigDecimal bdMarkup)
	{
		if (isChange(this.bdMarkup, bdMarkup))
		{
			this.bdMarkup = bdMarkup;
			bDirty = true;
		}
	}
	
	public void setOriginalTransmitDate(Date dateOriginalTransmitDate)
	{
		if (isChange(this.dateOriginalTransmitDate, dateOriginalTransmitDate))
		{
			// Stored as given, time of day included. insert and update bind it as a Timestamp, or
			// as SQL NULL when it is null.
			this.dateOriginalTransmitDate = dateOriginalTransmitDate;
			bDirty = true;
		}
	}
	
	public void setEstimatedShipDate(Date dateEstimatedShipDate)
	{
		if (isChange(this.dateEstimatedShipDate, dateEstimatedShipDate))
		{
			this.dateEstimatedShipDate = dateEstimatedShipDate;
			bDirty = true;
		}
	}
	
	/**
	 * Any int is accepted, negative values included, since there is no range check. A 0 arriving
	 * through intOrZero from setByName is stored like any other value.
	 */
	public void setQuantity(int nQuantity)
	{
		if (this.nQuantity != nQuantity)
		{
			this.nQuantity = nQuantity;
			bDirty = true;
		}
	}
	
	public void setLastRelease(int nLastRelease)
	{
		if (this.nLastRelease != nLastRelease)
		{
			this.nLastRelease = nLastRelease;
			bDirty = true;
		}
	}
	
	public void setReleased(int nReleased)
	{
		if (this.nReleased != nReleased)
		{
			this.nReleased = nReleased;
			bDirty = true;
		}
	}
	
	public void setReleasedDate(Date dateReleasedDate)
	{
		if (isChange(this.dateReleasedDate, dateReleasedDate))
		{
			this.dateReleasedDate = dateReleasedDate;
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
	
	public void setBackOrdered(int nBackOrdered)
	{
		if (this.nBackOrdered != nBackOrdered)
		{
			this.nBackOrdered = nBackOrdered;
			bDirty = true;
		}
	}
	
	public void setQuantityCode(String strQuantityCode)
	{
		if (isChange(this.strQuantityCode, strQuantityCode))
		{
			this.strQuantityCode = testLenAndSet(strQuantityCode, 1);
			bDirty = true;
		}
	}
	
	public void setUnitQuantity(String strUnitQuantity)
	{
		if (isChange(this.strUnitQuantity, strUnitQuantity))
		{
			this.strUnitQuantity = testLenAndSet(strUnitQuantity, 1);
			bDirty = true;
		}
	}
	
	public void setUnitWeight(BigDecimal bdUnitWeight)
	{
		if (isChange(this.bdUnitWeight, bdUnitWeight))
		{
			this.bdUnitWeight = bdUnitWeight;
			bDirty = true;
		}
	}
	
	public void setStandardCarton(BigDecimal bdStandardCarton)
	{
		if (isChange(this.bdStandardCarton, bdStandardCarton))
		{
			this.bdStandardCarton = bdStandardCarton;
			bDirty = true;
		}
	}
	
	public void setSpecialization(String strSpecialization)
	{
		if (isChange(this.strSpecialization, strSpecialization))
		{
			this.strSpecialization = testLenAndSet(strSpecialization, 32);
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
	
	public void setMFGPrice(BigDecimal bdMFGPrice)
	{
		if (isChange(this.bdMFGPrice, bdMFGPrice))
		{
			this.bdMFGPrice = bdMFGPrice;
			bDirty = true;
		}
	}
	
	public void setBuildAttributes(String strBuildAttributes)
	{
		if (isChange(this.strBuildAttributes, strBuildAttributes))
		{
			// BuildAttributes passes -1, like Description, LineNote and LineINote, the text
			// columns that getFieldLength reports as having no declared length.
			this.strBuildAttributes = testLenAndSet(strBuildAttributes, -1);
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
	
	public void setCancelReason(String strCancelReason)
	{
		if (isChange(this.strCancelReason, strCancelReason))
		{
			this.strCancelReason = testLenAndSet(strCancelReason, 256);
			bDirty = true;
		}
	}
	
	public void setLineNote(String strLineNote)
	{
		if (isChange(this.strLineNote, strLineNote))
		{
			this.strLineNote = testLenAndSet(strLineNote, -1);
			bDirty = true;
		}
	}
	
	public void setLineINote(String strLineINote)
	{
		if (isChange(this.strLineINote, strLineINote))
		{
			this.strLineINote = testLenAndSet(strLineINote, -1);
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
	
	public void setFinish(String strFinish)
	{
		if (isChange(this.strFinish, strFinish))
		{
			this.strFinish = testLenAndSet(strFinish, 32);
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
	
	public void setManualShipmentsOnly(String strManualShipmentsOnly)
	{
		if (isChange(this.strManualShipmentsOnly, strManualShipmentsOnly))
		{
			this.strManualShipmentsOnly = testLenAndSet(strManualShipmentsOnly, 1);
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
	
	public void setCustomerNotified(String strCustomerNotified)
	{
		if (isChange(this.strCustomerNotified, strCustomerNotified))
		{
			this.strCustomerNotified = testLenAndSet(strCustomerNotified, 1);
			bDirty = true;
		}
	}
	
	public void setPartsListDBID(String strPartsListDBID)
	{
		if (isChange(this.strPartsListDBID, strPartsListDBID))
		{
			this.strPartsListDBID = testLenAndSet(strPartsListDBID, 32);
			bDirty = true;
		}
	}
	
	public void setPartsListID(String strPartsListID)
	{
		if (isChange(this.strPartsListID, strPartsListID))
		{
			this.strPartsListID = testLenAndSet(strPartsListID, 32);
			bDirty = true;
		}
	}
	
	public void setPriceLevel(int nPriceLevel)
	{
		if (this.nPriceLevel != nPriceLevel)
		{
			this.nPriceLevel = nPriceLevel;
			bDirty = true;
		}
	}
	
	/**
	 * Returns an open result set over the whole table in getSelectListS order, ready for the
	 * ResultSet constructor. The Statement is not closed here because closing it would close the
	 * result set. Closing the result set also closes the statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// A new Statement is created on every call. The connection is never closed here and stays
		// with the caller.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " +getSelectListS() +" FROM " +getTableNameS();
		// If the query fails, no ResultSet reaches the caller to trigger closeOnCompletion. The
		// statement is therefore closed here, and the original SQLException is rethrown unchanged.
		try
		{
			return (stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Filters on the four key columns. DBID is skipped when null, which makes it a wildcard, but
	 * the three integers are always applied, so passing 0 matches only rows that hold 0. With a
	 * null DBID the text reads "... FROM CHSC_POLINE_HISTORY WHERE  POID = ... AND  Revision = ...
	 * AND  LineNumber = ...". As with getAllRowsR, closing the result set also closes its statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nRevision, int nLineNumber) throws SQLException
	{
		// strWhere starts as " WHERE " and becomes " AND " once a clause is added. For example,
		// with DBID "X", POID 10, Revision 2 and LineNumber 5, the DBID test is joined with WHERE
		// and the three integer tests with AND, each value rendered through quote.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " +getSelectListS() +" FROM " +getTableNameS();
		
		if (strDBID != null)
		{
			// The argument goes to quote as given, trailing blanks included. Loaded DBID values
			// are right-trimmed in the object, but this filter compares against the stored column
			// text.
			strQuery = strQuery +strWhere +" DBID = " +quote(conn, strDBID);
			strWhere = " AND ";
		}
		// After the optional DBID test, strWhere is either still " WHERE " or already " AND ", so
		// the POID clause joins correctly either way.
		strQuery = strQuery +strWhere +" POID = " +quote(conn, nPOID);
		strWhere = " AND ";
		strQuery = strQuery +strWhere +" Revision = " +quote(conn, nRevision);
		strWhere = " AND ";
		strQuery = strQuery +strWhere +" LineNumber = " +quote(conn, nLineNumber);
		strWhere = " AND ";

		// The Statement is created only after the query text is complete. Nothing needs closing if
		// building that text throws.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return (stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
