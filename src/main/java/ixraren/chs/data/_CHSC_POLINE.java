/*
 * Maps one row of the CHSC_POLINE table onto the fields of an abstract DBObject subclass, keyed by
 * DBID, POID and LineNumber. Rows come in through set(ResultSet) or the ResultSet constructor, for
 * example from getAllRowsR or getMatchingRowsR. They go out through insert, update and delete,
 * which bind fields by the same 1-based DB_COL positions used for reading. Typed setters raise
 * bDirty only on a real change and pass string values through a length limit, while the name- and
 * index-based get and set methods convert between these fields and text. The key values last read
 * or written are kept in a separate snapshot, which update and delete use to find the stored row
 * even after the current key fields have changed.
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
 * Abstract, so only a concrete subclass can be created. The preInsert, postInsert, preUpdate,
 * postUpdate, preDelete and postDelete hooks called around each write are not declared here, so
 * they are inherited. The same holds for the bNew and bDirty flags and the helpers quote,
 * testLenAndSet, isChange, doBDRounding, getDBTime, getD2S, getS2D, intOrZero and bdOrZero.
 */
public abstract class _CHSC_POLINE extends DBObject
{
	// Field Index Constants
	public final static int DB_COL_DBID = 1;
	/**
	 * Each index is both the 1-based ResultSet column read by set(ResultSet) and the 1-based
	 * PreparedStatement parameter bound by insert and update. The numbering must therefore follow
	 * the column order in getSelectListS and in the INSERT and UPDATE lists, DBID first and
	 * PRICELEVEL last. Renumbering one constant without the others shifts every later read and
	 * bind.
	 */
	public final static int DB_COL_POID = 2;
	/**
	 * DBID, POID and LineNumber, indexes 1 to 3, are the three key columns used in getWhereFilter
	 * and getMatchingRowsR.
	 */
	public final static int DB_COL_LineNumber = 3;
	public final static int DB_COL_Revision = 4;
	public final static int DB_COL_LastUpdateRevision = 5;
	public final static int DB_COL_LineUID = 6;
	public final static int DB_COL_ParentDBID = 7;
	public final static int DB_COL_ParentID = 8;
	public final static int DB_COL_ParentLineUID = 9;
	public final static int DB_COL_SplitLineUID = 10;
	public final static int DB_COL_LineAction = 11;
	public final static int DB_COL_EntrySystem = 12;
	public final static int DB_COL_SourceHint = 13;
	public final static int DB_COL_ManufacturerID = 14;
	public final static int DB_COL_PartNumber = 15;
	public final static int DB_COL_Description = 16;
	public final static int DB_COL_FixtureType = 17;
	public final static int DB_COL_Type = 18;
	public final static int DB_COL_PartQuantity = 19;
	public final static int DB_COL_CommissionPD = 20;
	public final static int DB_COL_Commission = 21;
	public final static int DB_COL_WHSECommission = 22;
	public final static int DB_COL_Overage = 23;
	public final static int DB_COL_OveragePercent = 24;
	public final static int DB_COL_NetPrice = 25;
	public final static int DB_COL_BuyPrice = 26;
	public final static int DB_COL_Markup = 27;
	public final static int DB_COL_OriginalTransmitDate = 28;
	public final static int DB_COL_EstimatedShipDate = 29;
	public final static int DB_COL_Quantity = 30;
	public final static int DB_COL_LastRelease = 31;
	public final static int DB_COL_Released = 32;
	public final static int DB_COL_ReleasedDate = 33;
	public final static int DB_COL_EstimatedDate = 34;
	public final static int DB_COL_BackOrdered = 35;
	public final static int DB_COL_QuantityCode = 36;
	public final static int DB_COL_UnitQuantity = 37;
	public final static int DB_COL_UnitWeight = 38;
	public final static int DB_COL_StandardCarton = 39;
	public final static int DB_COL_Specialization = 40;
	public final static int DB_COL_MFGQuote = 41;
	public final static int DB_COL_MFGPrice = 42;
	public final static int DB_COL_BuildAttributes = 43;
	public final static int DB_COL_AccountID = 44;
	public final static int DB_COL_CancelReason = 45;
	public final static int DB_COL_LineNote = 46;
	public final static int DB_COL_LineINote = 47;
	public final static int DB_COL_Voltage = 48;
	public final static int DB_COL_Finish = 49;
	public final static int DB_COL_WLamp = 50;
	public final static int DB_COL_ManualShipmentsOnly = 51;
	public final static int DB_COL_HideFromWeb = 52;
	public final static int DB_COL_CustomerNotified = 53;
	public final static int DB_COL_PartsListDBID = 54;
	public final static int DB_COL_PartsListID = 55;
	/**
	 * PriceLevel, at 56, is the highest index, and the select list names 56 columns in this same
	 * order. get(int) and getFieldLength(int) treat any number above it, or below 1, as unknown.
	 */
	public final static int DB_COL_PriceLevel = 56;

	// Class Key instance variables
	protected String strKeyDBID;
	/**
	 * Together with strKeyDBID these hold the key as last loaded, inserted or updated. getWhereFilter reads
	 * them instead of the current fields, so update and delete reach the stored row even after the
	 * key setters have changed nPOID or nLineNumber.
	 */
	protected int nKeyPOID;
	protected int nKeyLineNumber;

	// Table instance variables
	protected String strDBID;
	/**
	 * Current key values, written by insert and by the SET part of update. getWhereFilter does not
	 * read these three fields, so changing them alone does not change which row is addressed.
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
	/**
	 * String fields hold "" after clear, but can hold null after set(ResultSet) when the column is
	 * SQL NULL. get then returns that null as it is.
	 */
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strDescription;
	protected String strFixtureType;
	protected String strType;
	protected String strPartQuantity;
	protected String strCommissionPD;
	/**
	 * BigDecimal fields are kept unrounded in memory, and precision and scale are applied only to
	 * the copy bound by insert and update. clear sets them to BigDecimal.ZERO, while
	 * set(ResultSet) leaves null for a NULL column.
	 */
	protected BigDecimal bdCommission;
	protected BigDecimal bdWHSECommission;
	protected BigDecimal bdOverage;
	protected BigDecimal bdOveragePercent;
	protected BigDecimal bdNetPrice;
	protected BigDecimal bdBuyPrice;
	protected BigDecimal bdMarkup;
	/**
	 * Date fields may hold a java.sql.Timestamp after a load, because getTimestamp returns one and
	 * Timestamp is a Date subclass. They may also be null, or whatever getDBTime gave in clear.
	 */
	protected Date dateOriginalTransmitDate;
	protected Date dateEstimatedShipDate;
	/**
	 * Int fields cannot hold SQL NULL. set(ResultSet) reads with getInt, which returns 0 for NULL,
	 * so after a load a NULL column and a stored 0 look the same, and a later insert or update
	 * writes 0.
	 */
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

	// Class constructors and general methods
	public _CHSC_POLINE(ResultSet res) throws SQLException
	{
		// Loads the row on which the caller has positioned res. The row must carry the columns in
		// getSelectListS order, since set reads strictly by index. The new object is marked not
		// new and not dirty, and its key snapshot comes from that row.
		super();
		set(res);
	}

	// Class constructor
	public _CHSC_POLINE() throws SQLException
	{
		super();
		// clear receives a null Connection here, so each date default is whatever getDBTime
		// returns when given null.
		clear(null);
		// Neither call touches the key snapshot, so it keeps the Java field defaults until a load,
		// insert or update.
		clearKeys(null);
	}

	/**
	 * Looks up a column by name, ignoring case, and returns its value as text, or null for a name
	 * that matches nothing. Fields are read directly rather than through the getters. A subclass
	 * that overrides a getter therefore changes what get(int) returns but not what this method
	 * returns.
	 */
	public String get(String name)
	{
		// A null name throws NullPointerException, because the name is the receiver of
		// compareToIgnoreCase. Example: with nPOID 42, both get("poid") and get("POID") return
		// "42". With bdNetPrice null, get("NetPrice") returns null rather than the text "null".
		if(name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		else if(name.compareToIgnoreCase("POID") == 0)
			return "" + nPOID;
		else if(name.compareToIgnoreCase("LineNumber") == 0)
			return "" + nLineNumber;
		else if(name.compareToIgnoreCase("Revision") == 0)
			return "" + nRevision;
		else if(name.compareToIgnoreCase("LastUpdateRevision") == 0)
			return "" + nLastUpdateRevision;
		else if(name.compareToIgnoreCase("LineUID") == 0)
			return "" + nLineUID;
		else if(name.compareToIgnoreCase("ParentDBID") == 0)
			return strParentDBID;
		else if(name.compareToIgnoreCase("ParentID") == 0)
			return "" + nParentID;
		else if(name.compareToIgnoreCase("ParentLineUID") == 0)
			return "" + nParentLineUID;
		else if(name.compareToIgnoreCase("SplitLineUID") == 0)
			return "" + nSplitLineUID;
		else if(name.compareToIgnoreCase("LineAction") == 0)
			return "" + nLineAction;
		else if(name.compareToIgnoreCase("EntrySystem") == 0)
			return "" + nEntrySystem;
		else if(name.compareToIgnoreCase("SourceHint") == 0)
			return "" + nSourceHint;
		else if(name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		else if(name.compareToIgnoreCase("PartNumber") == 0)
			return strPartNumber;
		else if(name.compareToIgnoreCase("Description") == 0)
			return strDescription;
		else if(name.compareToIgnoreCase("FixtureType") == 0)
			return strFixtureType;
		else if(name.compareToIgnoreCase("Type") == 0)
			return strType;
		else if(name.compareToIgnoreCase("PartQuantity") == 0)
			return strPartQuantity;
		else if(name.compareToIgnoreCase("CommissionPD") == 0)
			return strCommissionPD;
		else if(name.compareToIgnoreCase("Commission") == 0)
			return (bdCommission == null ? null : bdCommission .toString());
		else if(name.compareToIgnoreCase("WHSECommission") == 0)
			return (bdWHSECommission == null ? null : bdWHSECommission .toString());
		else if(name.compareToIgnoreCase("Overage") == 0)
			return (bdOverage == null ? null : bdOverage .toString());
		else if(name.compareToIgnoreCase("OveragePercent") == 0)
			return (bdOveragePercent == null ? null : bdOveragePercent .toString());
		else if(name.compareToIgnoreCase("NetPrice") == 0)
			return (bdNetPrice == null ? null : bdNetPrice .toString());
		else if(name.compareToIgnoreCase("BuyPrice") == 0)
			return (bdBuyPrice == null ? null : bdBuyPrice .toString());
		else if(name.compareToIgnoreCase("Markup") == 0)
			return (bdMarkup == null ? null : bdMarkup .toString());
		else if(name.compareToIgnoreCase("OriginalTransmitDate") == 0)
			return getD2S(dateOriginalTransmitDate);
		else if(name.compareToIgnoreCase("EstimatedShipDate") == 0)
			return getD2S(dateEstimatedShipDate);
		else if(name.compareToIgnoreCase("Quantity") == 0)
			return "" + nQuantity;
		else if(name.compareToIgnoreCase("LastRelease") == 0)
			return "" + nLastRelease;
		else if(name.compareToIgnoreCase("Released") == 0)
			return "" + nReleased;
		else if(name.compareToIgnoreCase("ReleasedDate") == 0)
			return getD2S(dateReleasedDate);
		else if(name.compareToIgnoreCase("EstimatedDate") == 0)
			return getD2S(dateEstimatedDate);
		else if(name.compareToIgnoreCase("BackOrdered") == 0)
			return "" + nBackOrdered;
		else if(name.compareToIgnoreCase("QuantityCode") == 0)
			return strQuantityCode;
		else if(name.compareToIgnoreCase("UnitQuantity") == 0)
			return strUnitQuantity;
		else if(name.compareToIgnoreCase("UnitWeight") == 0)
			return (bdUnitWeight == null ? null : bdUnitWeight .toString());
		else if(name.compareToIgnoreCase("StandardCarton") == 0)
			return (bdStandardCarton == null ? null : bdStandardCarton .toString());
		else if(name.compareToIgnoreCase("Specialization") == 0)
			return strSpecialization;
		else if(name.compareToIgnoreCase("MFGQuote") == 0)
			return strMFGQuote;
		else if(name.compareToIgnoreCase("MFGPrice") == 0)
			return (bdMFGPrice == null ? null : bdMFGPrice .toString());
		else if(name.compareToIgnoreCase("BuildAttributes") == 0)
			return strBuildAttributes;
		else if(name.compareToIgnoreCase("AccountID") == 0)
			return strAccountID;
		else if(name.compareToIgnoreCase("CancelReason") == 0)
			return strCancelReason;
		else if(name.compareToIgnoreCase("LineNote") == 0)
			return strLineNote;
		else if(name.compareToIgnoreCase("LineINote") == 0)
			return strLineINote;
		else if(name.compareToIgnoreCase("Voltage") == 0)
			return strVoltage;
		else if(name.compareToIgnoreCase("Finish") == 0)
			return strFinish;
		else if(name.compareToIgnoreCase("WLamp") == 0)
			return strWLamp;
		else if(name.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			return strManualShipmentsOnly;
		else if(name.compareToIgnoreCase("HideFromWeb") == 0)
			return strHideFromWeb;
		else if(name.compareToIgnoreCase("CustomerNotified") == 0)
			return strCustomerNotified;
		else if(name.compareToIgnoreCase("PartsListDBID") == 0)
			return strPartsListDBID;
		else if(name.compareToIgnoreCase("PartsListID") == 0)
			return strPartsListID;
		else if(name.compareToIgnoreCase("PriceLevel") == 0)
			return "" + nPriceLevel;
		// Reached only when no name matched. A matched string column that holds null also returns
		// null, so a null result alone does not prove the name was unknown.
		return null;
	}


	/**
	 * Sets a column from text, looked up by name ignoring case. Every test is a separate if rather
	 * than else-if, but all names differ even ignoring case (Commission and CommissionPD are
	 * compared whole), so at most one setter runs. An unknown name changes nothing and raises no
	 * error.
	 */
	public void setByName(String name, String strValue)
	{
		// name must not be null, for the same compareToIgnoreCase reason as in get(String). The
		// value goes through the typed setter, so the length limit, the isChange test and bDirty
		// behave exactly as for a direct call.
		if(name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// Text for int columns is converted by intOrZero before reaching the setter. What that
		// helper does with text that is not a number is decided inside it.
		if(name.compareToIgnoreCase("POID") == 0)
			setPOID(intOrZero(strValue));
		if(name.compareToIgnoreCase("LineNumber") == 0)
			setLineNumber(intOrZero(strValue));
		if(name.compareToIgnoreCase("Revision") == 0)
			setRevision(intOrZero(strValue));
		if(name.compareToIgnoreCase("LastUpdateRevision") == 0)
			setLastUpdateRevision(intOrZero(strValue));
		if(name.compareToIgnoreCase("LineUID") == 0)
			setLineUID(intOrZero(strValue));
		if(name.compareToIgnoreCase("ParentDBID") == 0)
			setParentDBID(strValue);
		if(name.compareToIgnoreCase("ParentID") == 0)
			setParentID(intOrZero(strValue));
		if(name.compareToIgnoreCase("ParentLineUID") == 0)
			setParentLineUID(intOrZero(strValue));
		if(name.compareToIgnoreCase("SplitLineUID") == 0)
			setSplitLineUID(intOrZero(strValue));
		if(name.compareToIgnoreCase("LineAction") == 0)
			setLineAction(intOrZero(strValue));
		if(name.compareToIgnoreCase("EntrySystem") == 0)
			setEntrySystem(intOrZero(strValue));
		if(name.compareToIgnoreCase("SourceHint") == 0)
			setSourceHint(intOrZero(strValue));
		if(name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if(name.compareToIgnoreCase("PartNumber") == 0)
			setPartNumber(strValue);
		if(name.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if(name.compareToIgnoreCase("FixtureType") == 0)
			setFixtureType(strValue);
		if(name.compareToIgnoreCase("Type") == 0)
			setType(strValue);
		if(name.compareToIgnoreCase("PartQuantity") == 0)
			setPartQuantity(strValue);
		if(name.compareToIgnoreCase("CommissionPD") == 0)
			setCommissionPD(strValue);
		// BigDecimal columns convert text with bdOrZero. The converted value is stored unrounded,
		// like any call to setCommission, and is rounded only when insert or update binds it.
		if(name.compareToIgnoreCase("Commission") == 0)
			setCommission(bdOrZero(strValue));
		if(name.compareToIgnoreCase("WHSECommission") == 0)
			setWHSECommission(bdOrZero(strValue));
		if(name.compareToIgnoreCase("Overage") == 0)
			setOverage(bdOrZero(strValue));
		if(name.compareToIgnoreCase("OveragePercent") == 0)
			setOveragePercent(bdOrZero(strValue));
		if(name.compareToIgnoreCase("NetPrice") == 0)
			setNetPrice(bdOrZero(strValue));
		if(name.compareToIgnoreCase("BuyPrice") == 0)
			setBuyPrice(bdOrZero(strValue));
		if(name.compareToIgnoreCase("Markup") == 0)
			setMarkup(bdOrZero(strValue));
		// Date columns convert text with getS2D. The resulting Date is stored by reference through
		// the date setter.
		if(name.compareToIgnoreCase("OriginalTransmitDate") == 0)
			setOriginalTransmitDate(getS2D(strValue));
		if(name.compareToIgnoreCase("EstimatedShipDate") == 0)
			setEstimatedShipDate(getS2D(strValue));
		if(name.compareToIgnoreCase("Quantity") == 0)
			setQuantity(intOrZero(strValue));
		if(name.compareToIgnoreCase("LastRelease") == 0)
			setLastRelease(intOrZero(strValue));
		if(name.compareToIgnoreCase("Released") == 0)
			setReleased(intOrZero(strValue));
		if(name.compareToIgnoreCase("ReleasedDate") == 0)
			setReleasedDate(getS2D(strValue));
		if(name.compareToIgnoreCase("EstimatedDate") == 0)
			setEstimatedDate(getS2D(strValue));
		if(name.compareToIgnoreCase("BackOrdered") == 0)
			setBackOrdered(intOrZero(strValue));
		if(name.compareToIgnoreCase("QuantityCode") == 0)
			setQuantityCode(strValue);
		if(name.compareToIgnoreCase("UnitQuantity") == 0)
			setUnitQuantity(strValue);
		if(name.compareToIgnoreCase("UnitWeight") == 0)
			setUnitWeight(bdOrZero(strValue));
		if(name.compareToIgnoreCase("StandardCarton") == 0)
			setStandardCarton(bdOrZero(strValue));
		if(name.compareToIgnoreCase("Specialization") == 0)
			setSpecialization(strValue);
		if(name.compareToIgnoreCase("MFGQuote") == 0)
			setMFGQuote(strValue);
		if(name.compareToIgnoreCase("MFGPrice") == 0)
			setMFGPrice(bdOrZero(strValue));
		if(name.compareToIgnoreCase("BuildAttributes") == 0)
			setBuildAttributes(strValue);
		if(name.compareToIgnoreCase("AccountID") == 0)
			setAccountID(strValue);
		if(name.compareToIgnoreCase("CancelReason") == 0)
			setCancelReason(strValue);
		if(name.compareToIgnoreCase("LineNote") == 0)
			setLineNote(strValue);
		if(name.compareToIgnoreCase("LineINote") == 0)
			setLineINote(strValue);
		if(name.compareToIgnoreCase("Voltage") == 0)
			setVoltage(strValue);
		if(name.compareToIgnoreCase("Finish") == 0)
			setFinish(strValue);
		if(name.compareToIgnoreCase("WLamp") == 0)
			setWLamp(strValue);
		if(name.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			setManualShipmentsOnly(strValue);
		if(name.compareToIgnoreCase("HideFromWeb") == 0)
			setHideFromWeb(strValue);
		if(name.compareToIgnoreCase("CustomerNotified") == 0)
			setCustomerNotified(strValue);
		if(name.compareToIgnoreCase("PartsListDBID") == 0)
			setPartsListDBID(strValue);
		if(name.compareToIgnoreCase("PartsListID") == 0)
			setPartsListID(strValue);
		if(name.compareToIgnoreCase("PriceLevel") == 0)
			setPriceLevel(intOrZero(strValue));
	}

	/**
	 * Index-based read, using the DB_COL numbers, that goes through the getters rather than the
	 * fields. Any index outside 1 to 56 returns null. Example: get(DB_COL_NetPrice) with
	 * bdNetPrice equal to new BigDecimal("12.5000") returns "12.5000", since BigDecimal.toString
	 * keeps the scale.
	 */
	public String get(int fieldNum)
	{
		if(fieldNum == DB_COL_DBID)
			return getDBID();
		else if(fieldNum == DB_COL_POID)
			return "" + getPOID();
		else if(fieldNum == DB_COL_LineNumber)
			return "" + getLineNumber();
		else if(fieldNum == DB_COL_Revision)
			return "" + getRevision();
		else if(fieldNum == DB_COL_LastUpdateRevision)
			return "" + getLastUpdateRevision();
		else if(fieldNum == DB_COL_LineUID)
			return "" + getLineUID();
		else if(fieldNum == DB_COL_ParentDBID)
			return getParentDBID();
		else if(fieldNum == DB_COL_ParentID)
			return "" + getParentID();
		else if(fieldNum == DB_COL_ParentLineUID)
			return "" + getParentLineUID();
		else if(fieldNum == DB_COL_SplitLineUID)
			return "" + getSplitLineUID();
		else if(fieldNum == DB_COL_LineAction)
			return "" + getLineAction();
		else if(fieldNum == DB_COL_EntrySystem)
			return "" + getEntrySystem();
		else if(fieldNum == DB_COL_SourceHint)
			return "" + getSourceHint();
		else if(fieldNum == DB_COL_ManufacturerID)
			return getManufacturerID();
		else if(fieldNum == DB_COL_PartNumber)
			return getPartNumber();
		else if(fieldNum == DB_COL_Description)
			return getDescription();
		else if(fieldNum == DB_COL_FixtureType)
			return getFixtureType();
		else if(fieldNum == DB_COL_Type)
			return getType();
		else if(fieldNum == DB_COL_PartQuantity)
			return getPartQuantity();
		else if(fieldNum == DB_COL_CommissionPD)
			return getCommissionPD();
		else if(fieldNum == DB_COL_Commission)
			return (getCommission() == null ? null : getCommission() .toString());
		else if(fieldNum == DB_COL_WHSECommission)
		{
			// The braces only enclose a return split over two lines, and the branch behaves like
			// the unbraced ones around it. getWHSECommission is called twice, once for the null
			// test and once for the text.
			return (getWHSECommission() == null ? null : getWHSECommission()
					.toString());
		}
		else if(fieldNum == DB_COL_Overage)
			return (getOverage() == null ? null : getOverage() .toString());
		else if(fieldNum == DB_COL_OveragePercent)
			return (getOveragePercent() == null ? null : getOveragePercent()
					.toString());
		else if(fieldNum == DB_COL_NetPrice)
			return (getNetPrice() == null ? null : getNetPrice() .toString());
		else if(fieldNum == DB_COL_BuyPrice)
			return (getBuyPrice() == null ? null : getBuyPrice() .toString());
		else if(fieldNum == DB_COL_Markup)
			return (getMarkup() == null ? null : getMarkup() .toString());
		else if(fieldNum == DB_COL_OriginalTransmitDate)
			return getD2S(getOriginalTransmitDate());
		else if(fieldNum == DB_COL_EstimatedShipDate)
			return getD2S(getEstimatedShipDate());
		else if(fieldNum == DB_COL_Quantity)
			return "" + getQuantity();
		else if(fieldNum == DB_COL_LastRelease)
			return "" + getLastRelease();
		else if(fieldNum == DB_COL_Released)
			return "" + getReleased();
		else if(fieldNum == DB_COL_ReleasedDate)
			return getD2S(getReleasedDate());
		else if(fieldNum == DB_COL_EstimatedDate)
			return getD2S(getEstimatedDate());
		else if(fieldNum == DB_COL_BackOrdered)
			return "" + getBackOrdered();
		else if(fieldNum == DB_COL_QuantityCode)
			return getQuantityCode();
		else if(fieldNum == DB_COL_UnitQuantity)
			return getUnitQuantity();
		else if(fieldNum == DB_COL_UnitWeight)
			return (getUnitWeight() == null ? null : getUnitWeight() .toString());
		else if(fieldNum == DB_COL_StandardCarton)
		{
			return (getStandardCarton() == null ? null : getStandardCarton()
					.toString());
		}
		else if(fieldNum == DB_COL_Specialization)
			return getSpecialization();
		else if(fieldNum == DB_COL_MFGQuote)
			return getMFGQuote();
		else if(fieldNum == DB_COL_MFGPrice)
			return (getMFGPrice() == null ? null : getMFGPrice() .toString());
		else if(fieldNum == DB_COL_BuildAttributes)
			return getBuildAttributes();
		else if(fieldNum == DB_COL_AccountID)
			return getAccountID();
		else if(fieldNum == DB_COL_CancelReason)
			return getCancelReason();
		else if(fieldNum == DB_COL_LineNote)
			return getLineNote();
		else if(fieldNum == DB_COL_LineINote)
			return getLineINote();
		else if(fieldNum == DB_COL_Voltage)
			return getVoltage();
		else if(fieldNum == DB_COL_Finish)
			return getFinish();
		else if(fieldNum == DB_COL_WLamp)
			return getWLamp();
		else if(fieldNum == DB_COL_ManualShipmentsOnly)
			return getManualShipmentsOnly();
		else if(fieldNum == DB_COL_HideFromWeb)
			return getHideFromWeb();
		else if(fieldNum == DB_COL_CustomerNotified)
			return getCustomerNotified();
		else if(fieldNum == DB_COL_PartsListDBID)
			return getPartsListDBID();
		else if(fieldNum == DB_COL_PartsListID)
			return getPartsListID();
		else if(fieldNum == DB_COL_PriceLevel)
			return "" + getPriceLevel();
		// Reached for an index matching no DB_COL constant. As in get(String), a matched string
		// column holding null also yields null.
		return null;
	}


	/**
	 * Gives each string column the same limit its setter passes to testLenAndSet, for example 1
	 * for Type, 3 for PartQuantity and 256 for PartNumber and CancelReason. For BigDecimal columns
	 * the value equals the first number given to doBDRounding in insert and update, e.g. 12 for
	 * NetPrice and 14 for MFGPrice.
	 */
	public int getFieldLength(int fieldNum)
	{
		// -1 comes back for int and date columns, for the unbounded text columns Description,
		// BuildAttributes, LineNote and LineINote, and for any unknown index. A caller therefore
		// cannot tell these cases apart by the result alone.
		if(fieldNum == DB_COL_DBID)
			return 32;
		else if(fieldNum == DB_COL_POID)
			return -1;
		else if(fieldNum == DB_COL_LineNumber)
			return -1;
		else if(fieldNum == DB_COL_Revision)
			return -1;
		else if(fieldNum == DB_COL_LastUpdateRevision)
			return -1;
		else if(fieldNum == DB_COL_LineUID)
			return -1;
		else if(fieldNum == DB_COL_ParentDBID)
			return 32;
		else if(fieldNum == DB_COL_ParentID)
			return -1;
		else if(fieldNum == DB_COL_ParentLineUID)
			return -1;
		else if(fieldNum == DB_COL_SplitLineUID)
			return -1;
		else if(fieldNum == DB_COL_LineAction)
			return -1;
		else if(fieldNum == DB_COL_EntrySystem)
			return -1;
		else if(fieldNum == DB_COL_SourceHint)
			return -1;
		else if(fieldNum == DB_COL_ManufacturerID)
			return 32;
		else if(fieldNum == DB_COL_PartNumber)
			return 256;
		else if(fieldNum == DB_COL_Description)
			return -1;
		else if(fieldNum == DB_COL_FixtureType)
			return 32;
		else if(fieldNum == DB_COL_Type)
			return 1;
		else if(fieldNum == DB_COL_PartQuantity)
			return 3;
		else if(fieldNum == DB_COL_CommissionPD)
			return 1;
		else if(fieldNum == DB_COL_Commission)
			return 10;
		else if(fieldNum == DB_COL_WHSECommission)
			return 5;
		else if(fieldNum == DB_COL_Overage)
			return 10;
		else if(fieldNum == DB_COL_OveragePercent)
			return 5;
		else if(fieldNum == DB_COL_NetPrice)
			return 12;
		else if(fieldNum == DB_COL_BuyPrice)
			return 12;
		else if(fieldNum == DB_COL_Markup)
			return 12;
		else if(fieldNum == DB_COL_OriginalTransmitDate)
			return -1;
		else if(fieldNum == DB_COL_EstimatedShipDate)
			return -1;
		else if(fieldNum == DB_COL_Quantity)
			return -1;
		else if(fieldNum == DB_COL_LastRelease)
			return -1;
		else if(fieldNum == DB_COL_Released)
			return -1;
		else if(fieldNum == DB_COL_ReleasedDate)
			return -1;
		else if(fieldNum == DB_COL_EstimatedDate)
			return -1;
		else if(fieldNum == DB_COL_BackOrdered)
			return -1;
		else if(fieldNum == DB_COL_QuantityCode)
			return 1;
		else if(fieldNum == DB_COL_UnitQuantity)
			return 1;
		else if(fieldNum == DB_COL_UnitWeight)
			return 10;
		else if(fieldNum == DB_COL_StandardCarton)
			return 10;
		else if(fieldNum == DB_COL_Specialization)
			return 32;
		else if(fieldNum == DB_COL_MFGQuote)
			return 32;
		else if(fieldNum == DB_COL_MFGPrice)
			return 14;
		else if(fieldNum == DB_COL_BuildAttributes)
			return -1;
		else if(fieldNum == DB_COL_AccountID)
			return 32;
		else if(fieldNum == DB_COL_CancelReason)
			return 256;
		else if(fieldNum == DB_COL_LineNote)
			return -1;
		else if(fieldNum == DB_COL_LineINote)
			return -1;
		else if(fieldNum == DB_COL_Voltage)
			return 32;
		else if(fieldNum == DB_COL_Finish)
			return 32;
		else if(fieldNum == DB_COL_WLamp)
			return 32;
		else if(fieldNum == DB_COL_ManualShipmentsOnly)
			return 1;
		else if(fieldNum == DB_COL_HideFromWeb)
			return 1;
		else if(fieldNum == DB_COL_CustomerNotified)
			return 1;
		else if(fieldNum == DB_COL_PartsListDBID)
			return 32;
		else if(fieldNum == DB_COL_PartsListID)
			return 32;
		else if(fieldNum == DB_COL_PriceLevel)
			return -1;
		else
			return -1;
	}


	/**
	 * The same table keyed by name, ignoring case. It must be edited together with the index form
	 * and with the setter limits. An unknown name gives -1, just as an unknown index does, and a
	 * null name throws NullPointerException.
	 */
	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("DBID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("POID") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LineNumber") == 0)
			return -1;
		else if(name.compareToIgnoreCase("Revision") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LastUpdateRevision") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LineUID") == 0)
			return -1;
		else if(name.compareToIgnoreCase("ParentDBID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("ParentID") == 0)
			return -1;
		else if(name.compareToIgnoreCase("ParentLineUID") == 0)
			return -1;
		else if(name.compareToIgnoreCase("SplitLineUID") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LineAction") == 0)
			return -1;
		else if(name.compareToIgnoreCase("EntrySystem") == 0)
			return -1;
		else if(name.compareToIgnoreCase("SourceHint") == 0)
			return -1;
		else if(name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("PartNumber") == 0)
			return 256;
		else if(name.compareToIgnoreCase("Description") == 0)
			return -1;
		else if(name.compareToIgnoreCase("FixtureType") == 0)
			return 32;
		else if(name.compareToIgnoreCase("Type") == 0)
			return 1;
		else if(name.compareToIgnoreCase("PartQuantity") == 0)
			return 3;
		else if(name.compareToIgnoreCase("CommissionPD") == 0)
			return 1;
		else if(name.compareToIgnoreCase("Commission") == 0)
			return 10;
		else if(name.compareToIgnoreCase("WHSECommission") == 0)
			return 5;
		else if(name.compareToIgnoreCase("Overage") == 0)
			return 10;
		else if(name.compareToIgnoreCase("OveragePercent") == 0)
			return 5;
		else if(name.compareToIgnoreCase("NetPrice") == 0)
			return 12;
		else if(name.compareToIgnoreCase("BuyPrice") == 0)
			return 12;
		else if(name.compareToIgnoreCase("Markup") == 0)
			return 12;
		else if(name.compareToIgnoreCase("OriginalTransmitDate") == 0)
			return -1;
		else if(name.compareToIgnoreCase("EstimatedShipDate") == 0)
			return -1;
		else if(name.compareToIgnoreCase("Quantity") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LastRelease") == 0)
			return -1;
		else if(name.compareToIgnoreCase("Released") == 0)
			return -1;
		else if(name.compareToIgnoreCase("ReleasedDate") == 0)
			return -1;
		else if(name.compareToIgnoreCase("EstimatedDate") == 0)
			return -1;
		else if(name.compareToIgnoreCase("BackOrdered") == 0)
			return -1;
		else if(name.compareToIgnoreCase("QuantityCode") == 0)
			return 1;
		else if(name.compareToIgnoreCase("UnitQuantity") == 0)
			return 1;
		else if(name.compareToIgnoreCase("UnitWeight") == 0)
			return 10;
		else if(name.compareToIgnoreCase("StandardCarton") == 0)
			return 10;
		else if(name.compareToIgnoreCase("Specialization") == 0)
			return 32;
		else if(name.compareToIgnoreCase("MFGQuote") == 0)
			return 32;
		else if(name.compareToIgnoreCase("MFGPrice") == 0)
			return 14;
		else if(name.compareToIgnoreCase("BuildAttributes") == 0)
			return -1;
		else if(name.compareToIgnoreCase("AccountID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("CancelReason") == 0)
			return 256;
		else if(name.compareToIgnoreCase("LineNote") == 0)
			return -1;
		else if(name.compareToIgnoreCase("LineINote") == 0)
			return -1;
		else if(name.compareToIgnoreCase("Voltage") == 0)
			return 32;
		else if(name.compareToIgnoreCase("Finish") == 0)
			return 32;
		else if(name.compareToIgnoreCase("WLamp") == 0)
			return 32;
		else if(name.compareToIgnoreCase("ManualShipmentsOnly") == 0)
			return 1;
		else if(name.compareToIgnoreCase("HideFromWeb") == 0)
			return 1;
		else if(name.compareToIgnoreCase("CustomerNotified") == 0)
			return 1;
		else if(name.compareToIgnoreCase("PartsListDBID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("PartsListID") == 0)
			return 32;
		else if(name.compareToIgnoreCase("PriceLevel") == 0)
			return -1;
		else
			return -1;
	}


	/**
	 * Index-based twin of setByName, using the same conversions and setters. The DB_COL values are
	 * all distinct, so at most one branch runs even though every test is a separate if. An index
	 * outside 1 to 56 is ignored silently.
	 */
	public void set(int fieldNum, String strValue)
	{
		if(fieldNum == DB_COL_DBID)
			setDBID(strValue);
		if(fieldNum == DB_COL_POID)
			setPOID(intOrZero(strValue));
		if(fieldNum == DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
		if(fieldNum == DB_COL_Revision)
			setRevision(intOrZero(strValue));
		if(fieldNum == DB_COL_LastUpdateRevision)
			setLastUpdateRevision(intOrZero(strValue));
		if(fieldNum == DB_COL_LineUID)
			setLineUID(intOrZero(strValue));
		if(fieldNum == DB_COL_ParentDBID)
			setParentDBID(strValue);
		if(fieldNum == DB_COL_ParentID)
			setParentID(intOrZero(strValue));
		if(fieldNum == DB_COL_ParentLineUID)
			setParentLineUID(intOrZero(strValue));
		if(fieldNum == DB_COL_SplitLineUID)
			setSplitLineUID(intOrZero(strValue));
		if(fieldNum == DB_COL_LineAction)
			setLineAction(intOrZero(strValue));
		if(fieldNum == DB_COL_EntrySystem)
			setEntrySystem(intOrZero(strValue));
		if(fieldNum == DB_COL_SourceHint)
			setSourceHint(intOrZero(strValue));
		if(fieldNum == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if(fieldNum == DB_COL_PartNumber)
			setPartNumber(strValue);
		if(fieldNum == DB_COL_Description)
			setDescription(strValue);
		if(fieldNum == DB_COL_FixtureType)
			setFixtureType(strValue);
		if(fieldNum == DB_COL_Type)
			setType(strValue);
		if(fieldNum == DB_COL_PartQuantity)
			setPartQuantity(strValue);
		if(fieldNum == DB_COL_CommissionPD)
			setCommissionPD(strValue);
		if(fieldNum == DB_COL_Commission)
			setCommission(bdOrZero(strValue));
		if(fieldNum == DB_COL_WHSECommission)
			setWHSECommission(bdOrZero(strValue));
		if(fieldNum == DB_COL_Overage)
			setOverage(bdOrZero(strValue));
		if(fieldNum == DB_COL_OveragePercent)
			setOveragePercent(bdOrZero(strValue));
		if(fieldNum == DB_COL_NetPrice)
			setNetPrice(bdOrZero(strValue));
		if(fieldNum == DB_COL_BuyPrice)
			setBuyPrice(bdOrZero(strValue));
		if(fieldNum == DB_COL_Markup)
			setMarkup(bdOrZero(strValue));
		if(fieldNum == DB_COL_OriginalTransmitDate)
			setOriginalTransmitDate(getS2D(strValue));
		if(fieldNum == DB_COL_EstimatedShipDate)
			setEstimatedShipDate(getS2D(strValue));
		if(fieldNum == DB_COL_Quantity)
			setQuantity(intOrZero(strValue));
		if(fieldNum == DB_COL_LastRelease)
			setLastRelease(intOrZero(strValue));
		if(fieldNum == DB_COL_Released)
			setReleased(intOrZero(strValue));
		if(fieldNum == DB_COL_ReleasedDate)
			setReleasedDate(getS2D(strValue));
		if(fieldNum == DB_COL_EstimatedDate)
			setEstimatedDate(getS2D(strValue));
		if(fieldNum == DB_COL_BackOrdered)
			setBackOrdered(intOrZero(strValue));
		if(fieldNum == DB_COL_QuantityCode)
			setQuantityCode(strValue);
		if(fieldNum == DB_COL_UnitQuantity)
			setUnitQuantity(strValue);
		if(fieldNum == DB_COL_UnitWeight)
			setUnitWeight(bdOrZero(strValue));
		if(fieldNum == DB_COL_StandardCarton)
			setStandardCarton(bdOrZero(strValue));
		if(fieldNum == DB_COL_Specialization)
			setSpecialization(strValue);
		if(fieldNum == DB_COL_MFGQuote)
			setMFGQuote(strValue);
		if(fieldNum == DB_COL_MFGPrice)
			setMFGPrice(bdOrZero(strValue));
		if(fieldNum == DB_COL_BuildAttributes)
			setBuildAttributes(strValue);
		if(fieldNum == DB_COL_AccountID)
			setAccountID(strValue);
		if(fieldNum == DB_COL_CancelReason)
			setCancelReason(strValue);
		if(fieldNum == DB_COL_LineNote)
			setLineNote(strValue);
		if(fieldNum == DB_COL_LineINote)
			setLineINote(strValue);
		if(fieldNum == DB_COL_Voltage)
			setVoltage(strValue);
		if(fieldNum == DB_COL_Finish)
			setFinish(strValue);
		if(fieldNum == DB_COL_WLamp)
			setWLamp(strValue);
		if(fieldNum == DB_COL_ManualShipmentsOnly)
			setManualShipmentsOnly(strValue);
		if(fieldNum == DB_COL_HideFromWeb)
			setHideFromWeb(strValue);
		if(fieldNum == DB_COL_CustomerNotified)
			setCustomerNotified(strValue);
		if(fieldNum == DB_COL_PartsListDBID)
			setPartsListDBID(strValue);
		if(fieldNum == DB_COL_PartsListID)
			setPartsListID(strValue);
		if(fieldNum == DB_COL_PriceLevel)
			setPriceLevel(intOrZero(strValue));
	}


	public String getSelectList()
	{
		// Instance form of the static list. Overriding it in a subclass does not change the list
		// that getAllRowsR and getMatchingRowsR build their queries from, since they call
		// getSelectListS directly.
		return getSelectListS();
	}


	public static String getSelectListS()
	{
		// This column order fixes the indexes that set(ResultSet) reads by, so it must run from
		// DBID to PRICELEVEL in DB_COL order. The text passes through conditionSelectListS, as do
		// the INSERT column list and the UPDATE SET list.
		return conditionSelectListS(
				"DBID,POID,LINENUMBER,REVISION,LASTUPDATEREVISION,LINEUID,PARENTDBID,PARENTID,PARENTLINEUID,SPLITLINEUID,LINEACTION,ENTRYSYSTEM,SOURCEHINT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,FIXTURETYPE,TYPE,PARTQUANTITY,COMMISSIONPD,COMMISSION,WHSECOMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,BUYPRICE,MARKUP,ORIGINALTRANSMITDATE,ESTIMATEDSHIPDATE,QUANTITY,LASTRELEASE,RELEASED,RELEASEDDATE,ESTIMATEDDATE,BACKORDERED,QUANTITYCODE,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,SPECIALIZATION,MFGQUOTE,MFGPRICE,BUILDATTRIBUTES,ACCOUNTID,CANCELREASON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,MANUALSHIPMENTSONLY,HIDEFROMWEB,CUSTOMERNOTIFIED,PARTSLISTDBID,PARTSLISTID,PRICELEVEL");
	}


	public String getTableName()
	{
		// insert, update and delete take the table name from this instance method, while the
		// static queries use getTableNameS. An override here therefore redirects only the writes.
		return getTableNameS();
	}


	static public String getTableNameS()
	{
		return "CHSC_POLINE";
	}


	/**
	 * Resets every data field to an empty default and marks the object new. It leaves bDirty and
	 * the key snapshot alone. After clear on a loaded object, update and delete still address the
	 * row it was loaded from, and update would overwrite that row with the defaults.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// Only bNew is reset here. A dirty object stays dirty.
		bNew = true;
		// Strings start as "" rather than null, so a cleared object inserts empty strings. A null
		// can enter only through set(ResultSet) or a setter.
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
		// BigDecimal.ZERO has scale 0. At write time it goes through doBDRounding like any other
		// value.
		bdCommission = BigDecimal.ZERO;
		bdWHSECommission = BigDecimal.ZERO;
		bdOverage = BigDecimal.ZERO;
		bdOveragePercent = BigDecimal.ZERO;
		bdNetPrice = BigDecimal.ZERO;
		bdBuyPrice = BigDecimal.ZERO;
		bdMarkup = BigDecimal.ZERO;
		// Each of the four date fields calls getDBTime on its own with the given Connection,
		// rather than sharing one result.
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


	// Clear all key fields
	public void clearKeys(Connection conn) throws SQLException
	{
		// Only the three current key fields are reset, and the object is marked new. The other
		// data fields keep their values, while bDirty and the snapshot used by getWhereFilter stay
		// as they were.
		bNew = true;
		strDBID = "";
		nPOID = 0;
		nLineNumber = 0;
	}


	public void set(ResultSet res) throws SQLException
	{
		// Marks the object as matching a stored row, neither new nor dirty, before any field is
		// read. If a later read throws, these flags are already set while some fields still hold
		// older values.
		bNew = false;
		bDirty = false;
		// Each non-null string is passed through StringExtras.rtrim before it is stored. SQL NULL
		// stays null, unlike clear, which uses "".
		strDBID = res.getString(DB_COL_DBID);
		if(strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt returns 0 for SQL NULL, so NULL and 0 load the same way.
		nPOID = res.getInt(DB_COL_POID);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		nRevision = res.getInt(DB_COL_Revision);
		nLastUpdateRevision = res.getInt(DB_COL_LastUpdateRevision);
		nLineUID = res.getInt(DB_COL_LineUID);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if(strParentDBID != null)
			strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(DB_COL_ParentID);
		nParentLineUID = res.getInt(DB_COL_ParentLineUID);
		nSplitLineUID = res.getInt(DB_COL_SplitLineUID);
		nLineAction = res.getInt(DB_COL_LineAction);
		nEntrySystem = res.getInt(DB_COL_EntrySystem);
		nSourceHint = res.getInt(DB_COL_SourceHint);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if(strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber = res.getString(DB_COL_PartNumber);
		if(strPartNumber != null)
			strPartNumber = StringExtras.rtrim(strPartNumber);
		strDescription = res.getString(DB_COL_Description);
		if(strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strFixtureType = res.getString(DB_COL_FixtureType);
		if(strFixtureType != null)
			strFixtureType = StringExtras.rtrim(strFixtureType);
		strType = res.getString(DB_COL_Type);
		if(strType != null)
			strType = StringExtras.rtrim(strType);
		strPartQuantity = res.getString(DB_COL_PartQuantity);
		if(strPartQuantity != null)
			strPartQuantity = StringExtras.rtrim(strPartQuantity);
		strCommissionPD = res.getString(DB_COL_CommissionPD);
		if(strCommissionPD != null)
			strCommissionPD = StringExtras.rtrim(strCommissionPD);
		// getBigDecimal returns null for SQL NULL and otherwise keeps the scale the column
		// delivers. The BigDecimal branches of get and get(int) allow for that null.
		bdCommission = res.getBigDecimal(DB_COL_Commission);
		bdWHSECommission = res.getBigDecimal(DB_COL_WHSECommission);
		bdOverage = res.getBigDecimal(DB_COL_Overage);
		bdOveragePercent = res.getBigDecimal(DB_COL_OveragePercent);
		bdNetPrice = res.getBigDecimal(DB_COL_NetPrice);
		bdBuyPrice = res.getBigDecimal(DB_COL_BuyPrice);
		bdMarkup = res.getBigDecimal(DB_COL_Markup);
		// getTimestamp returns a Timestamp, or null for SQL NULL, and it is kept in a plain Date
		// field.
		dateOriginalTransmitDate = res.getTimestamp(DB_COL_OriginalTransmitDate);
		dateEstimatedShipDate = res.getTimestamp(DB_COL_EstimatedShipDate);
		nQuantity = res.getInt(DB_COL_Quantity);
		nLastRelease = res.getInt(DB_COL_LastRelease);
		nReleased = res.getInt(DB_COL_Released);
		dateReleasedDate = res.getTimestamp(DB_COL_ReleasedDate);
		dateEstimatedDate = res.getTimestamp(DB_COL_EstimatedDate);
		nBackOrdered = res.getInt(DB_COL_BackOrdered);
		strQuantityCode = res.getString(DB_COL_QuantityCode);
		if(strQuantityCode != null)
			strQuantityCode = StringExtras.rtrim(strQuantityCode);
		strUnitQuantity = res.getString(DB_COL_UnitQuantity);
		if(strUnitQuantity != null)
			strUnitQuantity = StringExtras.rtrim(strUnitQuantity);
		bdUnitWeight = res.getBigDecimal(DB_COL_UnitWeight);
		bdStandardCarton = res.getBigDecimal(DB_COL_StandardCarton);
		strSpecialization = res.getString(DB_COL_Specialization);
		if(strSpecialization != null)
			strSpecialization = StringExtras.rtrim(strSpecialization);
		strMFGQuote = res.getString(DB_COL_MFGQuote);
		if(strMFGQuote != null)
			strMFGQuote = StringExtras.rtrim(strMFGQuote);
		bdMFGPrice = res.getBigDecimal(DB_COL_MFGPrice);
		strBuildAttributes = res.getString(DB_COL_BuildAttributes);
		if(strBuildAttributes != null)
			strBuildAttributes = StringExtras.rtrim(strBuildAttributes);
		strAccountID = res.getString(DB_COL_AccountID);
		if(strAccountID != null)
			strAccountID = StringExtras.rtrim(strAccountID);
		strCancelReason = res.getString(DB_COL_CancelReason);
		if(strCancelReason != null)
			strCancelReason = StringExtras.rtrim(strCancelReason);
		strLineNote = res.getString(DB_COL_LineNote);
		if(strLineNote != null)
			strLineNote = StringExtras.rtrim(strLineNote);
		strLineINote = res.getString(DB_COL_LineINote);
		if(strLineINote != null)
			strLineINote = StringExtras.rtrim(strLineINote);
		strVoltage = res.getString(DB_COL_Voltage);
		if(strVoltage != null)
			strVoltage = StringExtras.rtrim(strVoltage);
		strFinish = res.getString(DB_COL_Finish);
		if(strFinish != null)
			strFinish = StringExtras.rtrim(strFinish);
		strWLamp = res.getString(DB_COL_WLamp);
		if(strWLamp != null)
			strWLamp = StringExtras.rtrim(strWLamp);
		strManualShipmentsOnly = res.getString(DB_COL_ManualShipmentsOnly);
		if(strManualShipmentsOnly != null)
			strManualShipmentsOnly = StringExtras.rtrim(strManualShipmentsOnly);
		strHideFromWeb = res.getString(DB_COL_HideFromWeb);
		if(strHideFromWeb != null)
			strHideFromWeb = StringExtras.rtrim(strHideFromWeb);
		strCustomerNotified = res.getString(DB_COL_CustomerNotified);
		if(strCustomerNotified != null)
			strCustomerNotified = StringExtras.rtrim(strCustomerNotified);
		strPartsListDBID = res.getString(DB_COL_PartsListDBID);
		if(strPartsListDBID != null)
			strPartsListDBID = StringExtras.rtrim(strPartsListDBID);
		strPartsListID = res.getString(DB_COL_PartsListID);
		if(strPartsListID != null)
			strPartsListID = StringExtras.rtrim(strPartsListID);
		nPriceLevel = res.getInt(DB_COL_PriceLevel);

		// The snapshot is taken last, from the values just read. update and delete then address
		// this row until the next load, insert or update, whatever the key setters do in between.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyLineNumber = nLineNumber;
	}


	// Copy from a different object
	public void copyAll(_CHSC_POLINE obj)
	{
		// Copies all 56 data fields by plain assignment, with no setter running, so bDirty is not
		// raised even when values differ. bNew, bDirty and the key snapshot keep this object's
		// values. An update right after copyAll therefore writes obj's values, keys included, into
		// this object's previously loaded row.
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
		// The Date fields end up shared with obj, so an in-place change such as setTime on one is
		// seen by both objects. String and BigDecimal are immutable, so sharing them has no such
		// effect.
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
	 * Writes every field as a new row. preInsert runs first, then the statement is built and all
	 * fields are bound by DB_COL index and executed. After that come the snapshot, the flags and
	 * postInsert. If preparing or executing throws, try-with-resources closes the statement, and
	 * bNew, bDirty and the snapshot keep their earlier values without postInsert being called.
	 */
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before any value is bound, so fields it changes are part of the inserted
		// row.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "("
				+ conditionSelectListS(
						"DBID,POID,LINENUMBER,REVISION,LASTUPDATEREVISION,LINEUID,PARENTDBID,PARENTID,PARENTLINEUID,SPLITLINEUID,LINEACTION,ENTRYSYSTEM,SOURCEHINT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,FIXTURETYPE,TYPE,PARTQUANTITY,COMMISSIONPD,COMMISSION,WHSECOMMISSION,OVERAGE,OVERAGEPERCENT,NETPRICE,BUYPRICE,MARKUP,ORIGINALTRANSMITDATE,ESTIMATEDSHIPDATE,QUANTITY,LASTRELEASE,RELEASED,RELEASEDDATE,ESTIMATEDDATE,BACKORDERED,QUANTITYCODE,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,SPECIALIZATION,MFGQUOTE,MFGPRICE,BUILDATTRIBUTES,ACCOUNTID,CANCELREASON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,MANUALSHIPMENTSONLY,HIDEFROMWEB,CUSTOMERNOTIFIED,PARTSLISTDBID,PARTSLISTID,PRICELEVEL")
				+ ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameters are bound by the same DB_COL numbers used to read columns. This works
			// only while the placeholders follow the column list order.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_Revision, nRevision);
			stmt.setInt(DB_COL_LastUpdateRevision, nLastUpdateRevision);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setInt(DB_COL_SplitLineUID, nSplitLineUID);
			stmt.setInt(DB_COL_LineAction, nLineAction);
			stmt.setInt(DB_COL_EntrySystem, nEntrySystem);
			stmt.setInt(DB_COL_SourceHint, nSourceHint);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_FixtureType, strFixtureType);
			stmt.setString(DB_COL_Type, strType);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setString(DB_COL_CommissionPD, strCommissionPD);
			// doBDRounding receives the column name, the value, and two numbers. The first always
			// equals getFieldLength for that column, and the second is 2 here and 4 for the price
			// columns. Only the bound value is affected. bdCommission itself is not reassigned, so
			// the object keeps its unrounded value after the write.
			stmt.setBigDecimal(DB_COL_Commission, doBDRounding("Commission", bdCommission, 10, 2));
			stmt.setBigDecimal(DB_COL_WHSECommission, doBDRounding("WHSECommission", bdWHSECommission, 5, 2));
			stmt.setBigDecimal(DB_COL_Overage, doBDRounding("Overage", bdOverage, 10, 2));
			stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			stmt.setBigDecimal(DB_COL_NetPrice, doBDRounding("NetPrice", bdNetPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_BuyPrice, doBDRounding("BuyPrice", bdBuyPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_Markup, doBDRounding("Markup", bdMarkup, 12, 4));
			// A null date binds SQL NULL. Otherwise a new Timestamp is built from getTime, which
			// carries milliseconds, so any nanoseconds below a millisecond in a loaded Timestamp
			// are not written back.
			stmt.setTimestamp(DB_COL_OriginalTransmitDate, dateOriginalTransmitDate == null ? null : new Timestamp(
					dateOriginalTransmitDate .getTime()));
			stmt.setTimestamp(DB_COL_EstimatedShipDate, dateEstimatedShipDate == null ? null : new Timestamp(
					dateEstimatedShipDate .getTime()));
			// Ints are bound as they are, so a 0 is written as 0 and never as NULL.
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setInt(DB_COL_LastRelease, nLastRelease);
			stmt.setInt(DB_COL_Released, nReleased);
			stmt.setTimestamp(DB_COL_ReleasedDate, dateReleasedDate == null ? null : new Timestamp(dateReleasedDate
					.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(
					dateEstimatedDate .getTime()));
			stmt.setInt(DB_COL_BackOrdered, nBackOrdered);
			stmt.setString(DB_COL_QuantityCode, strQuantityCode);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			// StandardCarton passes -1 as the last doBDRounding argument, where every other
			// BigDecimal column passes 2 or 4. How -1 is handled is decided inside doBDRounding.
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setBigDecimal(DB_COL_MFGPrice, doBDRounding("MFGPrice", bdMFGPrice, 14, 4));
			stmt.setString(DB_COL_BuildAttributes, strBuildAttributes);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setString(DB_COL_CancelReason, strCancelReason);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.setString(DB_COL_LineINote, strLineINote);
			stmt.setString(DB_COL_Voltage, strVoltage);
			stmt.setString(DB_COL_Finish, strFinish);
			stmt.setString(DB_COL_WLamp, strWLamp);
			stmt.setString(DB_COL_ManualShipmentsOnly, strManualShipmentsOnly);
			stmt.setString(DB_COL_HideFromWeb, strHideFromWeb);
			stmt.setString(DB_COL_CustomerNotified, strCustomerNotified);
			stmt.setString(DB_COL_PartsListDBID, strPartsListDBID);
			stmt.setString(DB_COL_PartsListID, strPartsListID);
			stmt.setInt(DB_COL_PriceLevel, nPriceLevel);
			// The execute result is not inspected. Any failure reaches the caller only as a
			// SQLException.
			stmt.execute();
		}

		// From here on, update and delete find the row by the key just inserted, not by any key
		// that was loaded earlier.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeyLineNumber = nLineNumber;
		// The flags change only after execute succeeds. postInsert therefore sees an object that
		// is neither new nor dirty.
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}


	/**
	 * Writes every column, key columns included, into the row that getWhereFilter names from the
	 * snapshot. Changing a key with a setter and then calling update moves the stored row to the
	 * new key. Example: a row loaded with POID 7 and LineNumber 3, followed by setLineNumber(4),
	 * produces SET ... LINENUMBER=4 ... WHERE ... LineNumber = quote(conn, 3). After that the
	 * snapshot holds 4.
	 */
	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the query text and bindings are built, so changes it makes to
		// fields are included in the SET values.
		preUpdate(conn);
		// The SET list ends with a space, and the WHERE text from getWhereFilter follows it. Only
		// the SET values are placeholders, numbered 1 to 56 by DB_COL, while the WHERE values are
		// literal text from quote.
		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS(
						"DBID=?,POID=?,LINENUMBER=?,REVISION=?,LASTUPDATEREVISION=?,LINEUID=?,PARENTDBID=?,PARENTID=?,PARENTLINEUID=?,SPLITLINEUID=?,LINEACTION=?,ENTRYSYSTEM=?,SOURCEHINT=?,MANUFACTURERID=?,PARTNUMBER=?,DESCRIPTION=?,FIXTURETYPE=?,TYPE=?,PARTQUANTITY=?,COMMISSIONPD=?,COMMISSION=?,WHSECOMMISSION=?,OVERAGE=?,OVERAGEPERCENT=?,NETPRICE=?,BUYPRICE=?,MARKUP=?,ORIGINALTRANSMITDATE=?,ESTIMATEDSHIPDATE=?,QUANTITY=?,LASTRELEASE=?,RELEASED=?,RELEASEDDATE=?,ESTIMATEDDATE=?,BACKORDERED=?,QUANTITYCODE=?,UNITQUANTITY=?,UNITWEIGHT=?,STANDARDCARTON=?,SPECIALIZATION=?,MFGQUOTE=?,MFGPRICE=?,BUILDATTRIBUTES=?,ACCOUNTID=?,CANCELREASON=?,LINENOTE=?,LINEINOTE=?,VOLTAGE=?,FINISH=?,WLAMP=?,MANUALSHIPMENTSONLY=?,HIDEFROMWEB=?,CUSTOMERNOTIFIED=?,PARTSLISTDBID=?,PARTSLISTID=?,PRICELEVEL=? ")
				+ getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setInt(DB_COL_Revision, nRevision);
			stmt.setInt(DB_COL_LastUpdateRevision, nLastUpdateRevision);
			stmt.setInt(DB_COL_LineUID, nLineUID);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setInt(DB_COL_ParentLineUID, nParentLineUID);
			stmt.setInt(DB_COL_SplitLineUID, nSplitLineUID);
			stmt.setInt(DB_COL_LineAction, nLineAction);
			stmt.setInt(DB_COL_EntrySystem, nEntrySystem);
			stmt.setInt(DB_COL_SourceHint, nSourceHint);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_FixtureType, strFixtureType);
			stmt.setString(DB_COL_Type, strType);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setString(DB_COL_CommissionPD, strCommissionPD);
			stmt.setBigDecimal(DB_COL_Commission, doBDRounding("Commission", bdCommission, 10, 2));
			stmt.setBigDecimal(DB_COL_WHSECommission, doBDRounding("WHSECommission", bdWHSECommission, 5, 2));
			stmt.setBigDecimal(DB_COL_Overage, doBDRounding("Overage", bdOverage, 10, 2));
			stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
			stmt.setBigDecimal(DB_COL_NetPrice, doBDRounding("NetPrice", bdNetPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_BuyPrice, doBDRounding("BuyPrice", bdBuyPrice, 12, 4));
			stmt.setBigDecimal(DB_COL_Markup, doBDRounding("Markup", bdMarkup, 12, 4));
			stmt.setTimestamp(DB_COL_OriginalTransmitDate, dateOriginalTransmitDate == null ? null : new Timestamp(
					dateOriginalTransmitDate .getTime()));
			stmt.setTimestamp(DB_COL_EstimatedShipDate, dateEstimatedShipDate == null ? null : new Timestamp(
					dateEstimatedShipDate .getTime()));
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setInt(DB_COL_LastRelease, nLastRelease);
			stmt.setInt(DB_COL_Released, nReleased);
			stmt.setTimestamp(DB_COL_ReleasedDate, dateReleasedDate == null ? null : new Timestamp(dateReleasedDate
					.getTime()));
			stmt.setTimestamp(DB_COL_EstimatedDate, dateEstimatedDate == null ? null : new Timestamp(
					dateEstimatedDate .getTime()));
			stmt.setInt(DB_COL_BackOrdered, nBackOrdered);
			stmt.setString(DB_COL_QuantityCode, strQuantityCode);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_MFGQuote, strMFGQuote);
			stmt.setBigDecimal(DB_COL_MFGPrice, doBDRounding("MFGPrice", bdMFGPrice, 14, 4));
			stmt.setString(DB_COL_BuildAttributes, strBuildAttributes);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setString(DB_COL_CancelReason, strCancelReason);
			stmt.setString(DB_COL_LineNote, strLineNote);
			stmt.setString(DB_COL_LineINote, strLineINote);
			stmt.setString(DB_COL_Voltage, strVoltage);
			stmt.setString(DB_COL_Finish, strFinish);
			stmt.setString(DB_COL_WLamp, strWLamp);
			stmt.setString(DB_COL_ManualShipmentsOnly, strManualShipmentsOnly);
			stmt.setString(DB_COL_HideFromWeb, strHideFromWeb);
			stmt.setString(DB_COL_CustomerNotified, strCustomerNotified);
			stmt.setString(DB_COL_PartsListDBID, strPartsListDBID);
			stmt.setString(DB_COL_PartsListID, strPartsListID);
			stmt.setInt(DB_COL_PriceLevel, nPriceLevel);
			// The number of rows changed is not checked. An update whose filter matches no row
			// still runs the steps below and postUpdate, and bNew is never touched here.
			stmt.execute();
			// These assignments sit inside the try and after execute, so a failed execute leaves
			// bDirty and the snapshot as they were.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			nKeyLineNumber = nLineNumber;
		}
		// postUpdate runs after the statement is closed and after the snapshot already holds the
		// new key.
		postUpdate(conn);
	}


	/**
	 * The filter is built from the key snapshot, not from strDBID, nPOID and nLineNumber, so it
	 * still names the stored row after the key setters change the current fields. Only set(ResultSet), insert and update write the snapshot. On an object built by the no-argument
	 * constructor it still holds the field defaults. The values are turned into SQL text by quote
	 * instead of being bound as parameters.
	 */
	public String getWhereFilter(Connection conn)
	{
		// Example: a row loaded with DBID "A", POID 7 and LineNumber 3 gives " WHERE DBID = " +
		// quote(conn, "A") + " AND POID = " + quote(conn, 7) + " AND LineNumber = " + quote(conn,
		// 3). The leading space lets callers append the result straight after a table name or SET
		// list.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = "
				+ quote(conn, nKeyPOID) + " AND LineNumber = " + quote(conn, nKeyLineNumber);
		return strQuery;
	}


	/**
	 * Deletes the row named by the key snapshot using a plain Statement, since the filter is
	 * already literal text. bDirty is cleared afterwards, while bNew and the snapshot keep their
	 * values. A later update therefore runs against the same, now missing, key.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// getTableName adds no trailing space, and the filter supplies the leading one. For the
		// base table name this gives "DELETE FROM CHSC_POLINE WHERE DBID = ...".
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Reached only after a successful execute. If execute throws, bDirty is unchanged and
		// postDelete is skipped.
		bDirty = false;
		postDelete(conn);
	}


	// Property DBID
	public String getDBID()
	{
		// Returns the current DBID. After setDBID this can differ from the snapshot that update
		// and delete use.
		return strDBID;
	}


	// Property POID
	public int getPOID()
	{
		// Returns the current POID, which need not match the nKeyPOID used in the delete and
		// update filter.
		return nPOID;
	}


	// Property LineNumber
	public int getLineNumber()
	{
		return nLineNumber;
	}


	// Property Revision
	public int getRevision()
	{
		return nRevision;
	}


	// Property LastUpdateRevision
	public int getLastUpdateRevision()
	{
		return nLastUpdateRevision;
	}


	// Property LineUID
	public int getLineUID()
	{
		return nLineUID;
	}


	// Property ParentDBID
	public String getParentDBID()
	{
		return strParentDBID;
	}


	// Property ParentID
	public int getParentID()
	{
		return nParentID;
	}


	// Property ParentLineUID
	public int getParentLineUID()
	{
		return nParentLineUID;
	}


	// Property SplitLineUID
	public int getSplitLineUID()
	{
		return nSplitLineUID;
	}


	// Property LineAction
	public int getLineAction()
	{
		return nLineAction;
	}


	// Property EntrySystem
	public int getEntrySystem()
	{
		return nEntrySystem;
	}


	// Property SourceHint
	public int getSourceHint()
	{
		return nSourceHint;
	}


	// Property ManufacturerID
	public String getManufacturerID()
	{
		// String getters return the stored reference. After a load from a NULL column this is
		// null, even though clear uses "".
		return strManufacturerID;
	}


	// Property PartNumber
	public String getPartNumber()
	{
		return strPartNumber;
	}


	// Property Description
	public String getDescription()
	{
		return strDescription;
	}


	// Property FixtureType
	public String getFixtureType()
	{
		return strFixtureType;
	}


	// Property Type
	public String getType()
	{
		return strType;
	}


	// Property PartQuantity
	public String getPartQuantity()
	{
		return strPartQuantity;
	}


	// Property CommissionPD
	public String getCommissionPD()
	{
		return strCommissionPD;
	}


	// Property Commission
	public BigDecimal getCommission()
	{
		// May return null after a load from a NULL column, although clear sets BigDecimal.ZERO.
		// The value is unrounded until a write binds a rounded copy.
		return bdCommission;
	}


	// Property WHSECommission
	public BigDecimal getWHSECommission()
	{
		return bdWHSECommission;
	}


	// Property Overage
	public BigDecimal getOverage()
	{
		return bdOverage;
	}


	// Property OveragePercent
	public BigDecimal getOveragePercent()
	{
		return bdOveragePercent;
	}


	// Property NetPrice
	public BigDecimal getNetPrice()
	{
		return bdNetPrice;
	}


	// Property BuyPrice
	public BigDecimal getBuyPrice()
	{
		return bdBuyPrice;
	}


	// Property Markup
	public BigDecimal getMarkup()
	{
		return bdMarkup;
	}


	// Property OriginalTransmitDate
	public java.util.Date getOriginalTransmitDate()
	{
		// Returns the stored Date itself, not a copy. Calling setTime on the result changes this
		// object without going through the setter and without raising bDirty.
		return dateOriginalTransmitDate;
	}


	// Property EstimatedShipDate
	public java.util.Date getEstimatedShipDate()
	{
		return dateEstimatedShipDate;
	}


	// Property Quantity
	public int getQuantity()
	{
		// Zero for a stored 0 and also for SQL NULL, because set(ResultSet) reads the column with
		// getInt.
		return nQuantity;
	}


	// Property LastRelease
	public int getLastRelease()
	{
		return nLastRelease;
	}


	// Property Released
	public int getReleased()
	{
		return nReleased;
	}


	// Property ReleasedDate
	public java.util.Date getReleasedDate()
	{
		// Returns the stored Date itself, which may be a Timestamp after a load or null after a
		// NULL column.
		return dateReleasedDate;
	}


	// Property EstimatedDate
	public java.util.Date getEstimatedDate()
	{
		return dateEstimatedDate;
	}


	// Property BackOrdered
	public int getBackOrdered()
	{
		return nBackOrdered;
	}


	// Property QuantityCode
	public String getQuantityCode()
	{
		return strQuantityCode;
	}


	// Property UnitQuantity
	public String getUnitQuantity()
	{
		return strUnitQuantity;
	}


	// Property UnitWeight
	public BigDecimal getUnitWeight()
	{
		return bdUnitWeight;
	}


	// Property StandardCarton
	public BigDecimal getStandardCarton()
	{
		return bdStandardCarton;
	}


	// Property Specialization
	public String getSpecialization()
	{
		return strSpecialization;
	}


	// Property MFGQuote
	public String getMFGQuote()
	{
		return strMFGQuote;
	}


	// Property MFGPrice
	public BigDecimal getMFGPrice()
	{
		return bdMFGPrice;
	}


	// Property BuildAttributes
	public String getBuildAttributes()
	{
		return strBuildAttributes;
	}


	// Property AccountID
	public String getAccountID()
	{
		return strAccountID;
	}


	// Property CancelReason
	public String getCancelReason()
	{
		return strCancelReason;
	}


	// Property LineNote
	public String getLineNote()
	{
		return strLineNote;
	}


	// Property LineINote
	public String getLineINote()
	{
		return strLineINote;
	}


	// Property Voltage
	public String getVoltage()
	{
		return strVoltage;
	}


	// Property Finish
	public String getFinish()
	{
		return strFinish;
	}


	// Property WLamp
	public String getWLamp()
	{
		return strWLamp;
	}


	// Property ManualShipmentsOnly
	public String getManualShipmentsOnly()
	{
		return strManualShipmentsOnly;
	}


	// Property HideFromWeb
	public String getHideFromWeb()
	{
		return strHideFromWeb;
	}


	// Property CustomerNotified
	public String getCustomerNotified()
	{
		return strCustomerNotified;
	}


	// Property PartsListDBID
	public String getPartsListDBID()
	{
		return strPartsListDBID;
	}


	// Property PartsListID
	public String getPartsListID()
	{
		return strPartsListID;
	}


	// Property PriceLevel
	public int getPriceLevel()
	{
		return nPriceLevel;
	}


	/**
	 * testLenAndSet gets 32, the same limit getFieldLength reports for DBID. Changing DBID moves
	 * only the current field. The key snapshot used by update and delete stays until the next load,
	 * insert or update.
	 */
	public void setDBID(String strDBID)
	{
		if(isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}


	/**
	 * Changes only the current POID. getWhereFilter keeps using nKeyPOID until the next load,
	 * insert or update, so update writes the new POID into the row found by the old one.
	 */
	public void setPOID(int nPOID)
	{
		if((this.nPOID != nPOID))
		{
			this.nPOID = nPOID;
			bDirty = true;
		}
	}


	/**
	 * Like setPOID, this leaves nKeyLineNumber untouched. update then moves the stored row to the
	 * new line number, as traced in update.
	 */
	public void setLineNumber(int nLineNumber)
	{
		if((this.nLineNumber != nLineNumber))
		{
			this.nLineNumber = nLineNumber;
			bDirty = true;
		}
	}


	/**
	 * Int setters compare with !=, so setting the value already held leaves bDirty as it was.
	 * Example: with nRevision 2, setRevision(2) does nothing, while setRevision(3) stores 3 and
	 * sets bDirty.
	 */
	public void setRevision(int nRevision)
	{
		if((this.nRevision != nRevision))
		{
			this.nRevision = nRevision;
			bDirty = true;
		}
	}


	public void setLastUpdateRevision(int nLastUpdateRevision)
	{
		if((this.nLastUpdateRevision != nLastUpdateRevision))
		{
			this.nLastUpdateRevision = nLastUpdateRevision;
			bDirty = true;
		}
	}


	public void setLineUID(int nLineUID)
	{
		if((this.nLineUID != nLineUID))
		{
			this.nLineUID = nLineUID;
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 32, the same figure getFieldLength gives for ParentDBID. isChange decides
	 * whether anything happens, so an equal value leaves bDirty unchanged.
	 */
	public void setParentDBID(String strParentDBID)
	{
		if(isChange(this.strParentDBID, strParentDBID))
		{
			this.strParentDBID = testLenAndSet(strParentDBID, 32);
			bDirty = true;
		}
	}


	public void setParentID(int nParentID)
	{
		if((this.nParentID != nParentID))
		{
			this.nParentID = nParentID;
			bDirty = true;
		}
	}


	public void setParentLineUID(int nParentLineUID)
	{
		if((this.nParentLineUID != nParentLineUID))
		{
			this.nParentLineUID = nParentLineUID;
			bDirty = true;
		}
	}


	public void setSplitLineUID(int nSplitLineUID)
	{
		if((this.nSplitLineUID != nSplitLineUID))
		{
			this.nSplitLineUID = nSplitLineUID;
			bDirty = true;
		}
	}


	public void setLineAction(int nLineAction)
	{
		if((this.nLineAction != nLineAction))
		{
			this.nLineAction = nLineAction;
			bDirty = true;
		}
	}


	public void setEntrySystem(int nEntrySystem)
	{
		if((this.nEntrySystem != nEntrySystem))
		{
			this.nEntrySystem = nEntrySystem;
			bDirty = true;
		}
	}


	public void setSourceHint(int nSourceHint)
	{
		if((this.nSourceHint != nSourceHint))
		{
			this.nSourceHint = nSourceHint;
			bDirty = true;
		}
	}


	public void setManufacturerID(String strManufacturerID)
	{
		if(isChange(this.strManufacturerID, strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 256, matching getFieldLength for PartNumber. The value stored is what
	 * testLenAndSet returns, not necessarily the argument itself.
	 */
	public void setPartNumber(String strPartNumber)
	{
		if(isChange(this.strPartNumber, strPartNumber))
		{
			this.strPartNumber = testLenAndSet(strPartNumber, 256);
			bDirty = true;
		}
	}


	/**
	 * Passes -1 to testLenAndSet, the same value getFieldLength reports for Description.
	 */
	public void setDescription(String strDescription)
	{
		if(isChange(this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, -1);
			bDirty = true;
		}
	}


	public void setFixtureType(String strFixtureType)
	{
		if(isChange(this.strFixtureType, strFixtureType))
		{
			this.strFixtureType = testLenAndSet(strFixtureType, 32);
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 1, as do QuantityCode, UnitQuantity, CommissionPD and the three flag-like
	 * columns near the end.
	 */
	public void setType(String strType)
	{
		if(isChange(this.strType, strType))
		{
			this.strType = testLenAndSet(strType, 1);
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 3, the only column with that length in getFieldLength.
	 */
	public void setPartQuantity(String strPartQuantity)
	{
		if(isChange(this.strPartQuantity, strPartQuantity))
		{
			this.strPartQuantity = testLenAndSet(strPartQuantity, 3);
			bDirty = true;
		}
	}


	public void setCommissionPD(String strCommissionPD)
	{
		if(isChange(this.strCommissionPD, strCommissionPD))
		{
			this.strCommissionPD = testLenAndSet(strCommissionPD, 1);
			bDirty = true;
		}
	}


	/**
	 * Stored as given, without rounding, when isChange reports a difference. Only insert and
	 * update round, to the 10 and 2 passed to doBDRounding, so getCommission can show more
	 * decimals than the database keeps.
	 */
	public void setCommission(BigDecimal bdCommission)
	{
		if(isChange(this.bdCommission, bdCommission))
		{
			this.bdCommission = bdCommission;
			bDirty = true;
		}
	}


	public void setWHSECommission(BigDecimal bdWHSECommission)
	{
		if(isChange(this.bdWHSECommission, bdWHSECommission))
		{
			this.bdWHSECommission = bdWHSECommission;
			bDirty = true;
		}
	}


	public void setOverage(BigDecimal bdOverage)
	{
		if(isChange(this.bdOverage, bdOverage))
		{
			this.bdOverage = bdOverage;
			bDirty = true;
		}
	}


	public void setOveragePercent(BigDecimal bdOveragePercent)
	{
		if(isChange(this.bdOveragePercent, bdOveragePercent))
		{
			this.bdOveragePercent = bdOveragePercent;
			bDirty = true;
		}
	}


	public void setNetPrice(BigDecimal bdNetPrice)
	{
		if(isChange(this.bdNetPrice, bdNetPrice))
		{
			this.bdNetPrice = bdNetPrice;
			bDirty = true;
		}
	}


	public void setBuyPrice(BigDecimal bdBuyPrice)
	{
		if(isChange(this.bdBuyPrice, bdBuyPrice))
		{
			this.bdBuyPrice = bdBuyPrice;
			bDirty = true;
		}
	}


	public void setMarkup(BigDecimal bdMarkup)
	{
		if(isChange(this.bdMarkup, bdMarkup))
		{
			this.bdMarkup = bdMarkup;
			bDirty = true;
		}
	}


	/**
	 * Keeps the caller's Date reference. If the caller later mutates that Date, this object
	 * changes too without raising bDirty.
	 */
	public void setOriginalTransmitDate(java.util.Date dateOriginalTransmitDate)
	{
		if(isChange(this.dateOriginalTransmitDate, dateOriginalTransmitDate))
		{
			this.dateOriginalTransmitDate = dateOriginalTransmitDate;
			bDirty = true;
		}
	}


	public void setEstimatedShipDate(java.util.Date dateEstimatedShipDate)
	{
		if(isChange(this.dateEstimatedShipDate, dateEstimatedShipDate))
		{
			this.dateEstimatedShipDate = dateEstimatedShipDate;
			bDirty = true;
		}
	}


	/**
	 * Plain != test, as for every int column. Negative values are stored unchanged, since no range
	 * is checked here.
	 */
	public void setQuantity(int nQuantity)
	{
		if((this.nQuantity != nQuantity))
		{
			this.nQuantity = nQuantity;
			bDirty = true;
		}
	}


	public void setLastRelease(int nLastRelease)
	{
		if((this.nLastRelease != nLastRelease))
		{
			this.nLastRelease = nLastRelease;
			bDirty = true;
		}
	}


	public void setReleased(int nReleased)
	{
		if((this.nReleased != nReleased))
		{
			this.nReleased = nReleased;
			bDirty = true;
		}
	}


	public void setReleasedDate(java.util.Date dateReleasedDate)
	{
		if(isChange(this.dateReleasedDate, dateReleasedDate))
		{
			this.dateReleasedDate = dateReleasedDate;
			bDirty = true;
		}
	}


	public void setEstimatedDate(java.util.Date dateEstimatedDate)
	{
		if(isChange(this.dateEstimatedDate, dateEstimatedDate))
		{
			this.dateEstimatedDate = dateEstimatedDate;
			bDirty = true;
		}
	}


	public void setBackOrdered(int nBackOrdered)
	{
		if((this.nBackOrdered != nBackOrdered))
		{
			this.nBackOrdered = nBackOrdered;
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 1, matching getFieldLength for QuantityCode.
	 */
	public void setQuantityCode(String strQuantityCode)
	{
		if(isChange(this.strQuantityCode, strQuantityCode))
		{
			this.strQuantityCode = testLenAndSet(strQuantityCode, 1);
			bDirty = true;
		}
	}


	public void setUnitQuantity(String strUnitQuantity)
	{
		if(isChange(this.strUnitQuantity, strUnitQuantity))
		{
			this.strUnitQuantity = testLenAndSet(strUnitQuantity, 1);
			bDirty = true;
		}
	}


	public void setUnitWeight(BigDecimal bdUnitWeight)
	{
		if(isChange(this.bdUnitWeight, bdUnitWeight))
		{
			this.bdUnitWeight = bdUnitWeight;
			bDirty = true;
		}
	}


	/**
	 * No rounding here. insert and update pass 10 and -1 to doBDRounding for this column.
	 */
	public void setStandardCarton(BigDecimal bdStandardCarton)
	{
		if(isChange(this.bdStandardCarton, bdStandardCarton))
		{
			this.bdStandardCarton = bdStandardCarton;
			bDirty = true;
		}
	}


	public void setSpecialization(String strSpecialization)
	{
		if(isChange(this.strSpecialization, strSpecialization))
		{
			this.strSpecialization = testLenAndSet(strSpecialization, 32);
			bDirty = true;
		}
	}


	public void setMFGQuote(String strMFGQuote)
	{
		if(isChange(this.strMFGQuote, strMFGQuote))
		{
			this.strMFGQuote = testLenAndSet(strMFGQuote, 32);
			bDirty = true;
		}
	}


	/**
	 * Stored unrounded, and rounded on write with 14 and 4, the widest precision among the
	 * BigDecimal columns.
	 */
	public void setMFGPrice(BigDecimal bdMFGPrice)
	{
		if(isChange(this.bdMFGPrice, bdMFGPrice))
		{
			this.bdMFGPrice = bdMFGPrice;
			bDirty = true;
		}
	}


	/**
	 * Passes -1, like Description, LineNote and LineINote, the same figure getFieldLength reports
	 * for these columns.
	 */
	public void setBuildAttributes(String strBuildAttributes)
	{
		if(isChange(this.strBuildAttributes, strBuildAttributes))
		{
			this.strBuildAttributes = testLenAndSet(strBuildAttributes, -1);
			bDirty = true;
		}
	}


	public void setAccountID(String strAccountID)
	{
		if(isChange(this.strAccountID, strAccountID))
		{
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 256, matching getFieldLength for CancelReason.
	 */
	public void setCancelReason(String strCancelReason)
	{
		if(isChange(this.strCancelReason, strCancelReason))
		{
			this.strCancelReason = testLenAndSet(strCancelReason, 256);
			bDirty = true;
		}
	}


	public void setLineNote(String strLineNote)
	{
		if(isChange(this.strLineNote, strLineNote))
		{
			this.strLineNote = testLenAndSet(strLineNote, -1);
			bDirty = true;
		}
	}


	public void setLineINote(String strLineINote)
	{
		if(isChange(this.strLineINote, strLineINote))
		{
			this.strLineINote = testLenAndSet(strLineINote, -1);
			bDirty = true;
		}
	}


	public void setVoltage(String strVoltage)
	{
		if(isChange(this.strVoltage, strVoltage))
		{
			this.strVoltage = testLenAndSet(strVoltage, 32);
			bDirty = true;
		}
	}


	public void setFinish(String strFinish)
	{
		if(isChange(this.strFinish, strFinish))
		{
			this.strFinish = testLenAndSet(strFinish, 32);
			bDirty = true;
		}
	}


	public void setWLamp(String strWLamp)
	{
		if(isChange(this.strWLamp, strWLamp))
		{
			this.strWLamp = testLenAndSet(strWLamp, 32);
			bDirty = true;
		}
	}


	/**
	 * Uses the limit of 1, the same as HideFromWeb and CustomerNotified.
	 */
	public void setManualShipmentsOnly(String strManualShipmentsOnly)
	{
		if(isChange(this.strManualShipmentsOnly, strManualShipmentsOnly))
		{
			this.strManualShipmentsOnly = testLenAndSet(strManualShipmentsOnly, 1);
			bDirty = true;
		}
	}


	public void setHideFromWeb(String strHideFromWeb)
	{
		if(isChange(this.strHideFromWeb, strHideFromWeb))
		{
			this.strHideFromWeb = testLenAndSet(strHideFromWeb, 1);
			bDirty = true;
		}
	}


	public void setCustomerNotified(String strCustomerNotified)
	{
		if(isChange(this.strCustomerNotified, strCustomerNotified))
		{
			this.strCustomerNotified = testLenAndSet(strCustomerNotified, 1);
			bDirty = true;
		}
	}


	public void setPartsListDBID(String strPartsListDBID)
	{
		if(isChange(this.strPartsListDBID, strPartsListDBID))
		{
			this.strPartsListDBID = testLenAndSet(strPartsListDBID, 32);
			bDirty = true;
		}
	}


	public void setPartsListID(String strPartsListID)
	{
		if(isChange(this.strPartsListID, strPartsListID))
		{
			this.strPartsListID = testLenAndSet(strPartsListID, 32);
			bDirty = true;
		}
	}


	/**
	 * Same != pattern as the other int setters. PriceLevel is the last parameter bound by insert
	 * and update.
	 */
	public void setPriceLevel(int nPriceLevel)
	{
		if((this.nPriceLevel != nPriceLevel))
		{
			this.nPriceLevel = nPriceLevel;
			bDirty = true;
		}
	}


	// Fetch every row of the table
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Selects every column in select-list order, so each row can be handed to set(ResultSet)
		// or the ResultSet constructor. No ORDER BY is added, so row order is whatever the
		// database returns.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); //$NON-NLS-1$
		try
		{
			// The caller owns the returned ResultSet and must close it.
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When executeQuery throws, no ResultSet exists to trigger the automatic close, so the
			// Statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}


	// For a specific full key, extract the object
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID,
			int nLineNumber) throws SQLException
	{
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so whichever
		// clause comes first gets WHERE. A null strDBID drops the DBID test, and the query can
		// then return one row per DBID sharing the given POID and LineNumber. Example: (conn,
		// null, 7, 3) gives "SELECT ... FROM CHSC_POLINE WHERE  POID = " + quote(conn, 7) + " AND
		// LineNumber = " + quote(conn, 3).
		String strWhere = " WHERE "; //$NON-NLS-1$
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); //$NON-NLS-1$ //$NON-NLS-2$

		if(strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID); //$NON-NLS-1$
			strWhere = " AND "; //$NON-NLS-1$
		}

		// POID and LineNumber are ints and are always added, so a 0 filters for rows with 0 rather
		// than being skipped.
		strQuery += strWhere + " POID = " + quote(conn, nPOID); //$NON-NLS-1$
		strWhere = " AND "; //$NON-NLS-1$

		strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber); //$NON-NLS-1$
		strWhere = " AND "; //$NON-NLS-1$

		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		// As in getAllRowsR, the Statement closes once the caller closes the returned ResultSet.
		stmt.closeOnCompletion();
		try
		{
			// The caller must close the returned ResultSet and may find zero, one or, with a null
			// strDBID, several rows in it.
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// Closes the Statement when executeQuery fails, because no ResultSet exists to close
			// it, and then rethrows the original exception.
			stmt.close();
			throw e;
		}
	}

}
