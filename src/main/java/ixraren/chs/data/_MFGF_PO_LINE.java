/*
 * Maps one row of the MFGF_PO_LINE table to fields, with typed getters and setters plus string
 * access by column name or by 1-based column index. Rows come in through set(ResultSet), which
 * also records the three key columns; setters mark the object dirty only on a real change. insert
 * and update write all fourteen columns through prepared parameters numbered by the DB_COL
 * constants, while update and delete find their row through getWhereFilter using the recorded
 * keys. The flags bNew and bDirty are shared with DBObject and are moved by clear, set, insert,
 * update and delete. The static query helpers return open ResultSets whose rows are in the order
 * the ResultSet constructor reads.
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

public abstract class _MFGF_PO_LINE extends DBObject {
	/**
	 * Column positions are 1-based and serve twice: as ResultSet column indexes in set(ResultSet)
	 * and as parameter indexes in insert and update. They must therefore follow the order of the
	 * column list in getSelectListS, where SELLPRICE is 14th.
	 */
	public final static int DB_COL_REPPODBID = 1;
	public final static int DB_COL_REPPOID = 2;
	public final static int DB_COL_LineNumber = 3;
	public final static int DB_COL_OrderLineCode = 4;
	public final static int DB_COL_POLineUID = 5;
	public final static int DB_COL_QuoteLineUID = 6;
	public final static int DB_COL_Quantity = 7;
	public final static int DB_COL_FixtureType = 8;
	public final static int DB_COL_ManufacturerID = 9;
	public final static int DB_COL_CatalogNumber = 10;
	public final static int DB_COL_UnitQuantityCount = 11;
	public final static int DB_COL_PartQuantity = 12;
	public final static int DB_COL_ReleaseQuantity = 13;
	public final static int DB_COL_SellPrice = 14;

	// Key values as last read from or written to the database
	protected String strKeyREPPODBID;
	protected int nKeyREPPOID;
	protected int nKeyLineNumber;

	// Current field values
	protected String strREPPODBID;
	protected int nREPPOID;
	protected int nLineNumber;
	protected String strOrderLineCode;
	protected int nPOLineUID;
	protected int nQuoteLineUID;
	protected int nQuantity;
	protected String strFixtureType;
	protected String strManufacturerID;
	protected String strCatalogNumber;
	protected int nUnitQuantityCount;
	protected String strPartQuantity;
	protected int nReleaseQuantity;
	/**
	 * May be null after set(ResultSet) reads a NULL SELLPRICE, which is why both get methods test
	 * it; clear gives BigDecimal.ZERO instead.
	 */
	protected BigDecimal bdSellPrice;

	/**
	 * Loads the row the cursor of res is on, so the caller must already have positioned it, for
	 * example with next(). The columns must be in getSelectListS order; the object starts not new
	 * and not dirty.
	 */
	public _MFGF_PO_LINE(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Default constructor. Clears the object to default values without DB
	 * requests.
	 */
	public _MFGF_PO_LINE() throws SQLException {
		// The connection argument is passed as null; neither clear nor clearKeys as shown uses it.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Name matching is case-insensitive, so "sellprice" finds SellPrice. Integers come back as
	 * decimal text through string concatenation, an unknown name gives null, and a null name
	 * throws NullPointerException from compareToIgnoreCase.
	 */
	public String get(String strColumnName) {
		if (strColumnName.compareToIgnoreCase("REPPODBID") == 0)
			return strREPPODBID;
		if (strColumnName.compareToIgnoreCase("REPPOID") == 0)
			return "" + nREPPOID;
		if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
			return "" + nLineNumber;
		if (strColumnName.compareToIgnoreCase("OrderLineCode") == 0)
			return strOrderLineCode;
		if (strColumnName.compareToIgnoreCase("POLineUID") == 0)
			return "" + nPOLineUID;
		if (strColumnName.compareToIgnoreCase("QuoteLineUID") == 0)
			return "" + nQuoteLineUID;
		if (strColumnName.compareToIgnoreCase("Quantity") == 0)
			return "" + nQuantity;
		if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
			return strFixtureType;
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
			return strCatalogNumber;
		if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
			return "" + nUnitQuantityCount;
		if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
			return strPartQuantity;
		if (strColumnName.compareToIgnoreCase("ReleaseQuantity") == 0)
			return "" + nReleaseQuantity;
		if (strColumnName.compareToIgnoreCase("SellPrice") == 0) {
			return bdSellPrice == null ? null : bdSellPrice.toString();
		}
		return null;
	}

	/**
	 * Each test is a separate if rather than else-if, but the names are distinct, so at most one
	 * setter runs and an unknown name changes nothing. Text for integer columns goes through
	 * intOrZero and the price through bdOrZero before the typed setter, so dirty tracking and
	 * length limits apply as in direct calls.
	 */
	public void setByName(String strColumnName, String strValue) {
		if (strColumnName.compareToIgnoreCase("REPPODBID") == 0)
			setREPPODBID(strValue);
		if (strColumnName.compareToIgnoreCase("REPPOID") == 0)
			setREPPOID(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
			setLineNumber(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("OrderLineCode") == 0)
			setOrderLineCode(strValue);
		if (strColumnName.compareToIgnoreCase("POLineUID") == 0)
			setPOLineUID(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("QuoteLineUID") == 0)
			setQuoteLineUID(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("Quantity") == 0)
			setQuantity(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
			setFixtureType(strValue);
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
			setCatalogNumber(strValue);
		if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
			setUnitQuantityCount(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
			setPartQuantity(strValue);
		if (strColumnName.compareToIgnoreCase("ReleaseQuantity") == 0)
			setReleaseQuantity(intOrZero(strValue));
		if (strColumnName.compareToIgnoreCase("SellPrice") == 0) {
			setSellPrice(bdOrZero(strValue));
		}
	}

	/**
	 * Same output as get(String) but keyed by DB_COL index and read through the getters; an index
	 * outside 1 to 14 returns null.
	 */
	public String get(int nColumnIdx) {
		if (nColumnIdx == DB_COL_REPPODBID)
			return getREPPODBID();
		if (nColumnIdx == DB_COL_REPPOID)
			return "" + getREPPOID();
		if (nColumnIdx == DB_COL_LineNumber)
			return "" + getLineNumber();
		if (nColumnIdx == DB_COL_OrderLineCode)
			return getOrderLineCode();
		if (nColumnIdx == DB_COL_POLineUID)
			return "" + getPOLineUID();
		if (nColumnIdx == DB_COL_QuoteLineUID)
			return "" + getQuoteLineUID();
		if (nColumnIdx == DB_COL_Quantity)
			return "" + getQuantity();
		if (nColumnIdx == DB_COL_FixtureType)
			return getFixtureType();
		if (nColumnIdx == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColumnIdx == DB_COL_CatalogNumber)
			return getCatalogNumber();
		if (nColumnIdx == DB_COL_UnitQuantityCount)
			return "" + getUnitQuantityCount();
		if (nColumnIdx == DB_COL_PartQuantity)
			return getPartQuantity();
		if (nColumnIdx == DB_COL_ReleaseQuantity)
			return "" + getReleaseQuantity();
		if (nColumnIdx == DB_COL_SellPrice) {
			return getSellPrice() == null ? null : getSellPrice().toString();
		}

		return null;
	}

	/**
	 * The string lengths here match those passed to testLenAndSet in the setters, and 12 for
	 * SellPrice matches the first figure given to doBDRounding. -1 covers the integer columns and
	 * any unknown index.
	 */
	public int getFieldLength(int nColumnIdx) {
		if (nColumnIdx == DB_COL_REPPODBID)
			return 32;
		if (nColumnIdx == DB_COL_REPPOID)
			return -1;
		if (nColumnIdx == DB_COL_LineNumber)
			return -1;
		if (nColumnIdx == DB_COL_OrderLineCode)
			return 1;
		if (nColumnIdx == DB_COL_POLineUID)
			return -1;
		if (nColumnIdx == DB_COL_QuoteLineUID)
			return -1;
		if (nColumnIdx == DB_COL_Quantity)
			return -1;
		if (nColumnIdx == DB_COL_FixtureType)
			return 32;
		if (nColumnIdx == DB_COL_ManufacturerID)
			return 32;
		if (nColumnIdx == DB_COL_CatalogNumber)
			return 256;
		if (nColumnIdx == DB_COL_UnitQuantityCount)
			return -1;
		if (nColumnIdx == DB_COL_PartQuantity)
			return 2;
		if (nColumnIdx == DB_COL_ReleaseQuantity)
			return -1;
		if (nColumnIdx == DB_COL_SellPrice)
			return 12;

		return -1;
	}

	/**
	 * Name-keyed copy of getFieldLength(int); both tables and the setters' limits have to be
	 * changed together.
	 */
	public int getFieldLength(String strColumnName) {
		if (strColumnName.compareToIgnoreCase("REPPODBID") == 0)
			return 32;
		if (strColumnName.compareToIgnoreCase("REPPOID") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("LineNumber") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("OrderLineCode") == 0)
			return 1;
		if (strColumnName.compareToIgnoreCase("POLineUID") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("QuoteLineUID") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("Quantity") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("FixtureType") == 0)
			return 32;
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strColumnName.compareToIgnoreCase("CatalogNumber") == 0)
			return 256;
		if (strColumnName.compareToIgnoreCase("UnitQuantityCount") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("PartQuantity") == 0)
			return 2;
		if (strColumnName.compareToIgnoreCase("ReleaseQuantity") == 0)
			return -1;
		if (strColumnName.compareToIgnoreCase("SellPrice") == 0)
			return 12;

		return -1;
	}

	/**
	 * Index-keyed counterpart of setByName with the same conversions; an index outside 1 to 14 is
	 * ignored.
	 */
	public void set(int nColumnIdx, String strValue) {
		if (nColumnIdx == DB_COL_REPPODBID)
			setREPPODBID(strValue);
		if (nColumnIdx == DB_COL_REPPOID)
			setREPPOID(intOrZero(strValue));
		if (nColumnIdx == DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
		if (nColumnIdx == DB_COL_OrderLineCode)
			setOrderLineCode(strValue);
		if (nColumnIdx == DB_COL_POLineUID)
			setPOLineUID(intOrZero(strValue));
		if (nColumnIdx == DB_COL_QuoteLineUID)
			setQuoteLineUID(intOrZero(strValue));
		if (nColumnIdx == DB_COL_Quantity)
			setQuantity(intOrZero(strValue));
		if (nColumnIdx == DB_COL_FixtureType)
			setFixtureType(strValue);
		if (nColumnIdx == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColumnIdx == DB_COL_CatalogNumber)
			setCatalogNumber(strValue);
		if (nColumnIdx == DB_COL_UnitQuantityCount)
			setUnitQuantityCount(intOrZero(strValue));
		if (nColumnIdx == DB_COL_PartQuantity)
			setPartQuantity(strValue);
		if (nColumnIdx == DB_COL_ReleaseQuantity)
			setReleaseQuantity(intOrZero(strValue));
		if (nColumnIdx == DB_COL_SellPrice) {
			setSellPrice(bdOrZero(strValue));
		}
	}

	public String getSelectList() {
		return getSelectListS();
	}

	/**
	 * The column order here defines positions 1 to 14 for set(ResultSet), so it must stay in line
	 * with the DB_COL constants.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("REPPODBID,REPPOID,LINENUMBER,ORDERLINECODE,POLINEUID,QUOTELINEUID,QUANTITY,"
				+ "FIXTURETYPE,MANUFACTURERID,CATALOGNUMBER,UNITQUANTITYCOUNT,PARTQUANTITY,RELEASEQUANTITY,SELLPRICE");
	}

	public String getTableName() {
		return getTableNameS();
	}

	public static String getTableNameS() {
		return "MFGF_PO_LINE";
	}

	/**
	 * Resets every field to an empty default and marks the object new. bDirty and the recorded key
	 * copies are not touched, so a later update or delete would still target the last stored row.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strREPPODBID = "";
		nREPPOID = 0;
		nLineNumber = 0;
		strOrderLineCode = "";
		nPOLineUID = 0;
		nQuoteLineUID = 0;
		nQuantity = 0;
		strFixtureType = "";
		strManufacturerID = "";
		strCatalogNumber = "";
		nUnitQuantityCount = 0;
		strPartQuantity = "";
		nReleaseQuantity = 0;
		bdSellPrice = BigDecimal.ZERO;
	}

	/**
	 * Resets only the current values of the three key columns and marks the object new; the strKey
	 * and nKey copies keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strREPPODBID = "";
		nREPPOID = 0;
		nLineNumber = 0;
	}

	/**
	 * Reads by position, so res must come from a query using getSelectListS order. getInt returns
	 * 0 for SQL NULL, while getString and getBigDecimal return null. That is why the strings are
	 * trimmed only when present and why bdSellPrice can end up null.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strREPPODBID = res.getString(DB_COL_REPPODBID);
		if (strREPPODBID != null)
			strREPPODBID = StringExtras.rtrim(strREPPODBID);
		nREPPOID = res.getInt(DB_COL_REPPOID);
		nLineNumber = res.getInt(DB_COL_LineNumber);
		strOrderLineCode = res.getString(DB_COL_OrderLineCode);
		if (strOrderLineCode != null)
			strOrderLineCode = StringExtras.rtrim(strOrderLineCode);
		nPOLineUID = res.getInt(DB_COL_POLineUID);
		nQuoteLineUID = res.getInt(DB_COL_QuoteLineUID);
		nQuantity = res.getInt(DB_COL_Quantity);
		strFixtureType = res.getString(DB_COL_FixtureType);
		if (strFixtureType != null)
			strFixtureType = StringExtras.rtrim(strFixtureType);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strCatalogNumber = res.getString(DB_COL_CatalogNumber);
		if (strCatalogNumber != null)
			strCatalogNumber = StringExtras.rtrim(strCatalogNumber);
		nUnitQuantityCount = res.getInt(DB_COL_UnitQuantityCount);
		strPartQuantity = res.getString(DB_COL_PartQuantity);
		if (strPartQuantity != null)
			strPartQuantity = StringExtras.rtrim(strPartQuantity);
		nReleaseQuantity = res.getInt(DB_COL_ReleaseQuantity);
		bdSellPrice = res.getBigDecimal(DB_COL_SellPrice);
		// set keys
		strKeyREPPODBID = strREPPODBID;
		nKeyREPPOID = nREPPOID;
		nKeyLineNumber = nLineNumber;
	}

	/**
	 * Copies the fourteen column values only; the keys, bNew and bDirty of this object stay as
	 * they were. An update afterwards therefore still writes to the row recorded in this object's
	 * keys. The BigDecimal reference is shared, which is harmless because BigDecimal is immutable.
	 */
	public void copyAll(_MFGF_PO_LINE obj) {
		strREPPODBID = obj.strREPPODBID;
		nREPPOID = obj.nREPPOID;
		nLineNumber = obj.nLineNumber;
		strOrderLineCode = obj.strOrderLineCode;
		nPOLineUID = obj.nPOLineUID;
		nQuoteLineUID = obj.nQuoteLineUID;
		nQuantity = obj.nQuantity;
		strFixtureType = obj.strFixtureType;
		strManufacturerID = obj.strManufacturerID;
		strCatalogNumber = obj.strCatalogNumber;
		nUnitQuantityCount = obj.nUnitQuantityCount;
		strPartQuantity = obj.strPartQuantity;
		nReleaseQuantity = obj.nReleaseQuantity;
		bdSellPrice = obj.bdSellPrice;
	}

	/**
	 * preInsert runs before the query is built, and postInsert runs only after execute succeeds;
	 * if execute throws, the keys and flags keep their earlier values.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		// Fourteen placeholders in column-list order, so parameter n takes the value for DB_COL
		// constant n.
		String strQuery = "INSERT INTO " + getTableName()
				+ "("
				+ conditionSelectListS("REPPODBID,REPPOID,LINENUMBER,ORDERLINECODE,POLINEUID,QUOTELINEUID,QUANTITY,"
						+ "FIXTURETYPE,MANUFACTURERID,CATALOGNUMBER,UNITQUANTITYCOUNT,PARTQUANTITY,RELEASEQUANTITY,SELLPRICE")
				+ ")" + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setString(DB_COL_REPPODBID, strREPPODBID);
			stmt.setInt(DB_COL_REPPOID, nREPPOID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setString(DB_COL_OrderLineCode, strOrderLineCode);
			stmt.setInt(DB_COL_POLineUID, nPOLineUID);
			stmt.setInt(DB_COL_QuoteLineUID, nQuoteLineUID);
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setString(DB_COL_FixtureType, strFixtureType);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setInt(DB_COL_UnitQuantityCount, nUnitQuantityCount);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setInt(DB_COL_ReleaseQuantity, nReleaseQuantity);
			// SellPrice goes through doBDRounding with 12, the length getFieldLength reports for
			// it, and 4 before it is bound.
			stmt.setBigDecimal(DB_COL_SellPrice, doBDRounding("SellPrice", bdSellPrice, 12, 4));
			stmt.execute();
		}
		// Recording the keys now lets a following update or delete find the row just inserted.
		strKeyREPPODBID = strREPPODBID;
		nKeyREPPOID = nREPPOID;
		nKeyLineNumber = nLineNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * The WHERE clause comes from the recorded keys, while SET also writes the key columns, so a
	 * key change moves the row. Loaded with LineNumber 3, then setLineNumber(5) and update gives a
	 * filter on LineNumber 3 with LINENUMBER=5, after which nKeyLineNumber is 5. bNew is left as
	 * it is.
	 */
	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		String strQuery = "UPDATE "
				+ getTableName()
				+ " SET "
				+ conditionSelectListS("REPPODBID=?,REPPOID=?,LINENUMBER=?,ORDERLINECODE=?,POLINEUID=?,QUOTELINEUID=?,QUANTITY=?,"
						+ "FIXTURETYPE=?,MANUFACTURERID=?,CATALOGNUMBER=?,UNITQUANTITYCOUNT=?,PARTQUANTITY=?,RELEASEQUANTITY=?,SELLPRICE=? ")
				+ getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setString(DB_COL_REPPODBID, strREPPODBID);
			stmt.setInt(DB_COL_REPPOID, nREPPOID);
			stmt.setInt(DB_COL_LineNumber, nLineNumber);
			stmt.setString(DB_COL_OrderLineCode, strOrderLineCode);
			stmt.setInt(DB_COL_POLineUID, nPOLineUID);
			stmt.setInt(DB_COL_QuoteLineUID, nQuoteLineUID);
			stmt.setInt(DB_COL_Quantity, nQuantity);
			stmt.setString(DB_COL_FixtureType, strFixtureType);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setInt(DB_COL_UnitQuantityCount, nUnitQuantityCount);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setInt(DB_COL_ReleaseQuantity, nReleaseQuantity);
			stmt.setBigDecimal(DB_COL_SellPrice, doBDRounding("SellPrice", bdSellPrice, 12, 4));
			stmt.execute();
			// Flags and keys change only after execute succeeds, and postUpdate is reached only in
			// that case too.
			bDirty = false;
			strKeyREPPODBID = strREPPODBID;
			nKeyREPPOID = nREPPOID;
			nKeyLineNumber = nLineNumber;
		}
		postUpdate(conn);
	}

	/**
	 * Builds the filter from the strKey and nKey copies, not the current fields, with each value
	 * passed through quote and embedded as text rather than bound as a parameter.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery = " WHERE REPPODBID = " + quote(conn, strKeyREPPODBID)
				+ " AND REPPOID = " + quote(conn, nKeyREPPOID)
				+ " AND LineNumber = " + quote(conn, nKeyLineNumber);

		return strQuery;
	}

	/**
	 * Removes the row named by the recorded keys using a plain Statement; bNew and the keys are
	 * not reset, so the object still describes the deleted row.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getREPPODBID() {
		return strREPPODBID;
	}

	public int getREPPOID() {
		return nREPPOID;
	}

	public int getLineNumber() {
		return nLineNumber;
	}

	public String getOrderLineCode() {
		return strOrderLineCode;
	}

	public int getPOLineUID() {
		return nPOLineUID;
	}

	public int getQuoteLineUID() {
		return nQuoteLineUID;
	}

	public int getQuantity() {
		return nQuantity;
	}

	public String getFixtureType() {
		return strFixtureType;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	public String getCatalogNumber() {
		return strCatalogNumber;
	}

	public int getUnitQuantityCount() {
		return nUnitQuantityCount;
	}

	public String getPartQuantity() {
		return strPartQuantity;
	}

	public int getReleaseQuantity() {
		return nReleaseQuantity;
	}

	/**
	 * Can be null when the row's SELLPRICE was NULL.
	 */
	public BigDecimal getSellPrice() {
		return bdSellPrice;
	}

	/**
	 * Writes and marks dirty only when isChange reports a difference, so setting the same value
	 * keeps a clean object clean. The limit 32 is the one getFieldLength gives for this column.
	 */
	public void setREPPODBID(String strREPPODBID) {
		if (isChange(this.strREPPODBID, strREPPODBID)) {
			this.strREPPODBID = testLenAndSet(strREPPODBID, 32);
			bDirty = true;
		}
	}

	/**
	 * Plain != comparison; bDirty is only ever set here, and it is cleared by set(ResultSet),
	 * insert, update and delete.
	 */
	public void setREPPOID(int nREPPOID) {
		if (this.nREPPOID != nREPPOID) {
			this.nREPPOID = nREPPOID;
			bDirty = true;
		}
	}

	public void setLineNumber(int nLineNumber) {
		if (this.nLineNumber != nLineNumber) {
			this.nLineNumber = nLineNumber;
			bDirty = true;
		}
	}

	/**
	 * The limit is 1 here, 32 for FixtureType and ManufacturerID, 256 for CatalogNumber and 2 for
	 * PartQuantity, each matching getFieldLength.
	 */
	public void setOrderLineCode(String strOrderLineCode) {
		if (isChange(this.strOrderLineCode, strOrderLineCode)) {
			this.strOrderLineCode = testLenAndSet(strOrderLineCode, 1);
			bDirty = true;
		}
	}

	public void setPOLineUID(int nPOLineUID) {
		if (this.nPOLineUID != nPOLineUID) {
			this.nPOLineUID = nPOLineUID;
			bDirty = true;
		}
	}

	public void setQuoteLineUID(int nQuoteLineUID) {
		if (this.nQuoteLineUID != nQuoteLineUID) {
			this.nQuoteLineUID = nQuoteLineUID;
			bDirty = true;
		}
	}

	public void setQuantity(int nQuantity) {
		if (this.nQuantity != nQuantity) {
			this.nQuantity = nQuantity;
			bDirty = true;
		}
	}

	public void setFixtureType(String strFixtureType) {
		if (isChange(this.strFixtureType, strFixtureType)) {
			this.strFixtureType = testLenAndSet(strFixtureType, 32);
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID) {
		if (isChange(this.strManufacturerID, strManufacturerID)) {
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setCatalogNumber(String strCatalogNumber) {
		if (isChange(this.strCatalogNumber, strCatalogNumber)) {
			this.strCatalogNumber = testLenAndSet(strCatalogNumber, 256);
			bDirty = true;
		}
	}

	public void setUnitQuantityCount(int nUnitQuantityCount) {
		if (this.nUnitQuantityCount != nUnitQuantityCount) {
			this.nUnitQuantityCount = nUnitQuantityCount;
			bDirty = true;
		}
	}

	public void setPartQuantity(String strPartQuantity) {
		if (isChange(this.strPartQuantity, strPartQuantity)) {
			this.strPartQuantity = testLenAndSet(strPartQuantity, 2);
			bDirty = true;
		}
	}

	public void setReleaseQuantity(int nReleaseQuantity) {
		if (this.nReleaseQuantity != nReleaseQuantity) {
			this.nReleaseQuantity = nReleaseQuantity;
			bDirty = true;
		}
	}

	/**
	 * No length limit or rounding is applied here; rounding happens only when insert or update
	 * binds the value.
	 */
	public void setSellPrice(BigDecimal bdSellPrice) {
		if (isChange(this.bdSellPrice, bdSellPrice)) {
			this.bdSellPrice = bdSellPrice;
			bDirty = true;
		}
	}

	/**
	 * The Statement is not closed here; closing the returned ResultSet closes it through
	 * closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// No ResultSet exists to trigger closeOnCompletion, so the Statement is closed here
			// before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strREPPODBID drops that condition, but the two int keys are always filtered, so
	 * passing 0 matches only rows stored with 0. For example, (null, 7, 2) yields a WHERE on
	 * REPPOID 7 AND LineNumber 2, each number as quote renders it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strREPPODBID,
			int nREPPOID, int nLineNumber) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strREPPODBID != null) {
			strQuery += strWhere + " REPPODBID = " + quote(conn, strREPPODBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " REPPOID = " + quote(conn, nREPPOID);
		strWhere = " AND ";
		strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber);
		strWhere = " AND ";
		// The caller owns the returned ResultSet; closing it closes its Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// Same cleanup as in getAllRowsR when the query itself fails.
			stmt.close();
			throw e;
		}
	}

}
