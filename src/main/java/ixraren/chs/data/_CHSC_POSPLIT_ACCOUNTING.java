/*
 * Maps one row of the CHSC_POSPLIT_ACCOUNTING table onto fields and reads and writes that row
 * through JDBC; the row is identified by four columns: AccountingPeriod, DBID, POID and AccountID.
 * A row enters either from a caller-positioned ResultSet (constructor or set(ResultSet)) or from
 * the defaults of clear(). It is changed through setters that raise bDirty, directly or by way of
 * setByName and set(int, String) from text. insert, update and delete build SQL from one fixed
 * column order and find the stored row through the remembered key copies, which are refreshed
 * after each successful load or write. The two static query methods return open ResultSets whose
 * rows fit set(ResultSet) by position.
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

/**
Class for CHSC_POSPLIT_ACCOUNTING
*/

public abstract class _CHSC_POSPLIT_ACCOUNTING extends DBObject {

	// Constants
	public static final int DB_COL_AccountingPeriod = 1;

	/**
	 * These positions follow the column order in getSelectListS, which is what lets set(ResultSet)
	 * read by index; reordering one without the other makes fields read the wrong columns.
	 */
	public static final int DB_COL_DBID = 2;

	public static final int DB_COL_POID = 3;

	public static final int DB_COL_AccountID = 4;

	public static final int DB_COL_BookedTotalPrice = 5;

	public static final int DB_COL_BookedTotalCommission = 6;

	public static final int DB_COL_BookedTotalOverage = 7;

	public static final int DB_COL_BookedTotalMarkup = 8;

	public static final int DB_COL_BookedTotalOverhead = 9;

	public static final int DB_COL_ReleasedTotalPrice = 10;

	public static final int DB_COL_ReleasedTotalCommission = 11;

	public static final int DB_COL_ReleasedTotalOverage = 12;

	public static final int DB_COL_ReleasedTotalMarkup = 13;

	public static final int DB_COL_ReleasedTotalOverhead = 14;

	// Single Keys
	protected int nKeyAccountingPeriod;

	/**
	 * The nKey/strKey fields are written only by set(ResultSet), insert and update; clear,
	 * clearKeys, copyAll and delete leave them as they are.
	 */
	protected String strKeyDBID;

	protected int nKeyPOID;

	protected String strKeyAccountID;

	// Columns in Table
	protected int nAccountingPeriod; // Size = -1

	/**
	 * The Size notes match the values getFieldLength returns and the 32 passed to testLenAndSet in
	 * the string setters; -1 marks the two int columns.
	 */
	protected String strDBID; // Size = 32

	protected int nPOID; // Size = -1

	protected String strAccountID; // Size = 32

	/**
	 * Amount fields may hold null after set(ResultSet), since JDBC getBigDecimal returns null for
	 * SQL NULL, while clear() gives them BigDecimal.ZERO instead.
	 */
	protected BigDecimal bdBookedTotalPrice; // Size = 12

	protected BigDecimal bdBookedTotalCommission; // Size = 12

	protected BigDecimal bdBookedTotalOverage; // Size = 12

	protected BigDecimal bdBookedTotalMarkup; // Size = 12

	protected BigDecimal bdBookedTotalOverhead; // Size = 12

	protected BigDecimal bdReleasedTotalPrice; // Size = 12

	protected BigDecimal bdReleasedTotalCommission; // Size = 12

	protected BigDecimal bdReleasedTotalOverage; // Size = 12

	protected BigDecimal bdReleasedTotalMarkup; // Size = 12

	protected BigDecimal bdReleasedTotalOverhead; // Size = 12

	// construct from the current result set row
	public _CHSC_POSPLIT_ACCOUNTING(ResultSet res) throws SQLException {
		set(res);
	}

	// default constructor
	public _CHSC_POSPLIT_ACCOUNTING() throws SQLException {
		// clear fills every column with zero or empty values and sets bNew; clearKeys then resets
		// the four key columns again, while the remembered key fields stay at their Java defaults.
		clear(null);
		clearKeys(null);
	}

	// get a named column
	public String get(String name) {

		// Matching ignores case, so "dbid" and "DBID" both hit; a null name throws
		// NullPointerException, and an unknown name falls through to the final null.
		if (name.compareToIgnoreCase("AccountingPeriod") == 0)
			return "" + nAccountingPeriod;

		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;

		if (name.compareToIgnoreCase("POID") == 0)
			return "" + nPOID;

		if (name.compareToIgnoreCase("AccountID") == 0)
			return strAccountID;

		// Amounts are null-checked because set(ResultSet) can store null; the int columns are
		// never null and always give text, for example "0".
		if (name.compareToIgnoreCase("BookedTotalPrice") == 0)
			return bdBookedTotalPrice == null ? null : bdBookedTotalPrice
					.toString();

		if (name.compareToIgnoreCase("BookedTotalCommission") == 0)
			return bdBookedTotalCommission == null ? null
					: bdBookedTotalCommission.toString();

		if (name.compareToIgnoreCase("BookedTotalOverage") == 0)
			return bdBookedTotalOverage == null ? null : bdBookedTotalOverage
					.toString();

		if (name.compareToIgnoreCase("BookedTotalMarkup") == 0)
			return bdBookedTotalMarkup == null ? null : bdBookedTotalMarkup
					.toString();

		if (name.compareToIgnoreCase("BookedTotalOverhead") == 0)
			return bdBookedTotalOverhead == null ? null : bdBookedTotalOverhead
					.toString();

		if (name.compareToIgnoreCase("ReleasedTotalPrice") == 0)
			return bdReleasedTotalPrice == null ? null : bdReleasedTotalPrice
					.toString();

		if (name.compareToIgnoreCase("ReleasedTotalCommission") == 0)
			return bdReleasedTotalCommission == null ? null
					: bdReleasedTotalCommission.toString();

		if (name.compareToIgnoreCase("ReleasedTotalOverage") == 0)
			return bdReleasedTotalOverage == null ? null
					: bdReleasedTotalOverage.toString();

		if (name.compareToIgnoreCase("ReleasedTotalMarkup") == 0)
			return bdReleasedTotalMarkup == null ? null : bdReleasedTotalMarkup
					.toString();

		if (name.compareToIgnoreCase("ReleasedTotalOverhead") == 0)
			return bdReleasedTotalOverhead == null ? null
					: bdReleasedTotalOverhead.toString();
		return null;
	}

	// set a named column
	public void setByName(String name, String strValue) {

		// There is no else chain, so every test runs, but the names differ and at most one setter
		// fires; an unknown name changes nothing and leaves bDirty alone.
		if (name.compareToIgnoreCase("AccountingPeriod") == 0)
			setAccountingPeriod(intOrZero(strValue));

		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);

		if (name.compareToIgnoreCase("POID") == 0)
			setPOID(intOrZero(strValue));

		if (name.compareToIgnoreCase("AccountID") == 0)
			setAccountID(strValue);

		if (name.compareToIgnoreCase("BookedTotalPrice") == 0)
			setBookedTotalPrice(bdOrZero(strValue));

		if (name.compareToIgnoreCase("BookedTotalCommission") == 0)
			setBookedTotalCommission(bdOrZero(strValue));

		if (name.compareToIgnoreCase("BookedTotalOverage") == 0)
			setBookedTotalOverage(bdOrZero(strValue));

		if (name.compareToIgnoreCase("BookedTotalMarkup") == 0)
			setBookedTotalMarkup(bdOrZero(strValue));

		if (name.compareToIgnoreCase("BookedTotalOverhead") == 0)
			setBookedTotalOverhead(bdOrZero(strValue));

		if (name.compareToIgnoreCase("ReleasedTotalPrice") == 0)
			setReleasedTotalPrice(bdOrZero(strValue));

		if (name.compareToIgnoreCase("ReleasedTotalCommission") == 0)
			setReleasedTotalCommission(bdOrZero(strValue));

		if (name.compareToIgnoreCase("ReleasedTotalOverage") == 0)
			setReleasedTotalOverage(bdOrZero(strValue));

		if (name.compareToIgnoreCase("ReleasedTotalMarkup") == 0)
			setReleasedTotalMarkup(bdOrZero(strValue));

		if (name.compareToIgnoreCase("ReleasedTotalOverhead") == 0)
			setReleasedTotalOverhead(bdOrZero(strValue));
	}

	// get a numbered column
	public String get(int column) {

		// Unlike get(String), this reads through the public getters, so a subclass that overrides
		// a getter changes what this returns, while get(String) still returns the raw field.
		if (column == DB_COL_AccountingPeriod)
			return "" + getAccountingPeriod();

		if (column == DB_COL_DBID)
			return getDBID();

		if (column == DB_COL_POID)
			return "" + getPOID();

		if (column == DB_COL_AccountID)
			return getAccountID();

		if (column == DB_COL_BookedTotalPrice)
			return getBookedTotalPrice() == null ? null : getBookedTotalPrice()
					.toString();

		if (column == DB_COL_BookedTotalCommission)
			return getBookedTotalCommission() == null ? null
					: getBookedTotalCommission().toString();

		if (column == DB_COL_BookedTotalOverage)
			return getBookedTotalOverage() == null ? null
					: getBookedTotalOverage().toString();

		if (column == DB_COL_BookedTotalMarkup)
			return getBookedTotalMarkup() == null ? null
					: getBookedTotalMarkup().toString();

		if (column == DB_COL_BookedTotalOverhead)
			return getBookedTotalOverhead() == null ? null
					: getBookedTotalOverhead().toString();

		if (column == DB_COL_ReleasedTotalPrice)
			return getReleasedTotalPrice() == null ? null
					: getReleasedTotalPrice().toString();

		if (column == DB_COL_ReleasedTotalCommission)
			return getReleasedTotalCommission() == null ? null
					: getReleasedTotalCommission().toString();

		if (column == DB_COL_ReleasedTotalOverage)
			return getReleasedTotalOverage() == null ? null
					: getReleasedTotalOverage().toString();

		if (column == DB_COL_ReleasedTotalMarkup)
			return getReleasedTotalMarkup() == null ? null
					: getReleasedTotalMarkup().toString();

		if (column == DB_COL_ReleasedTotalOverhead)
			return getReleasedTotalOverhead() == null ? null
					: getReleasedTotalOverhead().toString();
		return null;
	}

	// get size of a numbered column
	public int getFieldLength(int column) {

		// -1 comes back both for the two int columns and for any number outside 1 to 14.
		if (column == DB_COL_AccountingPeriod)
			return -1;

		if (column == DB_COL_DBID)
			return 32;

		if (column == DB_COL_POID)
			return -1;

		if (column == DB_COL_AccountID)
			return 32;

		if (column == DB_COL_BookedTotalPrice)
			return 12;

		if (column == DB_COL_BookedTotalCommission)
			return 12;

		if (column == DB_COL_BookedTotalOverage)
			return 12;

		if (column == DB_COL_BookedTotalMarkup)
			return 12;

		if (column == DB_COL_BookedTotalOverhead)
			return 12;

		if (column == DB_COL_ReleasedTotalPrice)
			return 12;

		if (column == DB_COL_ReleasedTotalCommission)
			return 12;

		if (column == DB_COL_ReleasedTotalOverage)
			return 12;

		if (column == DB_COL_ReleasedTotalMarkup)
			return 12;

		if (column == DB_COL_ReleasedTotalOverhead)
			return 12;
		return -1;
	}

	// get size of a named column
	public int getFieldLength(String name) {

		// Same sizes as getFieldLength(int), matched by name ignoring case; an unknown name also
		// gives -1.
		if (name.compareToIgnoreCase("AccountingPeriod") == 0)
			return -1;

		if (name.compareToIgnoreCase("DBID") == 0)
			return 32;

		if (name.compareToIgnoreCase("POID") == 0)
			return -1;

		if (name.compareToIgnoreCase("AccountID") == 0)
			return 32;

		if (name.compareToIgnoreCase("BookedTotalPrice") == 0)
			return 12;

		if (name.compareToIgnoreCase("BookedTotalCommission") == 0)
			return 12;

		if (name.compareToIgnoreCase("BookedTotalOverage") == 0)
			return 12;

		if (name.compareToIgnoreCase("BookedTotalMarkup") == 0)
			return 12;

		if (name.compareToIgnoreCase("BookedTotalOverhead") == 0)
			return 12;

		if (name.compareToIgnoreCase("ReleasedTotalPrice") == 0)
			return 12;

		if (name.compareToIgnoreCase("ReleasedTotalCommission") == 0)
			return 12;

		if (name.compareToIgnoreCase("ReleasedTotalOverage") == 0)
			return 12;

		if (name.compareToIgnoreCase("ReleasedTotalMarkup") == 0)
			return 12;

		if (name.compareToIgnoreCase("ReleasedTotalOverhead") == 0)
			return 12;
		return -1;
	}

	// set a numbered column
	public void set(int column, String strValue) {

		// Text goes through intOrZero or bdOrZero before reaching the setters, so bDirty rises
		// only on a real change; a column number outside 1 to 14 is ignored.
		if (column == DB_COL_AccountingPeriod)
			setAccountingPeriod(intOrZero(strValue));

		if (column == DB_COL_DBID)
			setDBID(strValue);

		if (column == DB_COL_POID)
			setPOID(intOrZero(strValue));

		if (column == DB_COL_AccountID)
			setAccountID(strValue);

		if (column == DB_COL_BookedTotalPrice)
			setBookedTotalPrice(bdOrZero(strValue));

		if (column == DB_COL_BookedTotalCommission)
			setBookedTotalCommission(bdOrZero(strValue));

		if (column == DB_COL_BookedTotalOverage)
			setBookedTotalOverage(bdOrZero(strValue));

		if (column == DB_COL_BookedTotalMarkup)
			setBookedTotalMarkup(bdOrZero(strValue));

		if (column == DB_COL_BookedTotalOverhead)
			setBookedTotalOverhead(bdOrZero(strValue));

		if (column == DB_COL_ReleasedTotalPrice)
			setReleasedTotalPrice(bdOrZero(strValue));

		if (column == DB_COL_ReleasedTotalCommission)
			setReleasedTotalCommission(bdOrZero(strValue));

		if (column == DB_COL_ReleasedTotalOverage)
			setReleasedTotalOverage(bdOrZero(strValue));

		if (column == DB_COL_ReleasedTotalMarkup)
			setReleasedTotalMarkup(bdOrZero(strValue));

		if (column == DB_COL_ReleasedTotalOverhead)
			setReleasedTotalOverhead(bdOrZero(strValue));
	}

	public String getSelectList() {
		// The instance form delegates to the static one, so both always give the same column list.
		return getSelectListS();
	}

	public static String getSelectListS() {
		// This order must stay the same as the DB_COL constants and the INSERT column list; the
		// string passes through conditionSelectListS before use.
		return conditionSelectListS("ACCOUNTINGPERIOD,DBID,POID,ACCOUNTID,BOOKEDTOTALPRICE,BOOKEDTOTALCOMMISSION,BOOKEDTOTALOVERAGE,BOOKEDTOTALMARKUP,BOOKEDTOTALOVERHEAD,RELEASEDTOTALPRICE,RELEASEDTOTALCOMMISSION,RELEASEDTOTALOVERAGE,RELEASEDTOTALMARKUP,RELEASEDTOTALOVERHEAD");
	}

	public String getTableName() {
		// Both table-name methods return the same literal; insert, update and delete use this
		// instance form, the static queries use getTableNameS.
		return "CHSC_POSPLIT_ACCOUNTING"; //$NON-NLS-1$
	}

	public static String getTableNameS() {
		return "CHSC_POSPLIT_ACCOUNTING"; //$NON-NLS-1$
	}

	public void clear(Connection conn) throws SQLException {
		// Only bNew is set; bDirty and the remembered keys are untouched. Amounts become
		// BigDecimal.ZERO rather than null, so get() on a cleared object gives "0" for them.
		bNew = true;

		nAccountingPeriod = 0;
		strDBID = ""; //$NON-NLS-1$
		nPOID = 0;
		strAccountID = ""; //$NON-NLS-1$
		bdBookedTotalPrice = BigDecimal.ZERO;
		bdBookedTotalCommission = BigDecimal.ZERO;
		bdBookedTotalOverage = BigDecimal.ZERO;
		bdBookedTotalMarkup = BigDecimal.ZERO;
		bdBookedTotalOverhead = BigDecimal.ZERO;
		bdReleasedTotalPrice = BigDecimal.ZERO;
		bdReleasedTotalCommission = BigDecimal.ZERO;
		bdReleasedTotalOverage = BigDecimal.ZERO;
		bdReleasedTotalMarkup = BigDecimal.ZERO;
		bdReleasedTotalOverhead = BigDecimal.ZERO;
	}

	public void clearKeys(Connection conn) throws SQLException {
		// Only the four current key columns are reset here, to the same values clear() gives them.
		bNew = true;

		// init Keys
		nAccountingPeriod = 0;
		strDBID = ""; //$NON-NLS-1$
		nPOID = 0;
		strAccountID = ""; //$NON-NLS-1$
	}

	public void set(ResultSet res) throws SQLException {
		// Both flags are cleared first, because the object now mirrors a stored row.
		bNew = false;
		bDirty = false;

		// JDBC getInt returns 0 for SQL NULL, so a null AccountingPeriod or POID reads as 0.
		nAccountingPeriod = res.getInt(DB_COL_AccountingPeriod);
		strDBID = res.getString(DB_COL_DBID);
		// Trailing blanks are stripped, so a value stored as "AB" followed by spaces reads back as
		// "AB"; a SQL NULL stays null.
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nPOID = res.getInt(DB_COL_POID);
		strAccountID = res.getString(DB_COL_AccountID);
		if (strAccountID != null)
			strAccountID = StringExtras.rtrim(strAccountID);
		bdBookedTotalPrice = res.getBigDecimal(DB_COL_BookedTotalPrice);
		bdBookedTotalCommission = res
				.getBigDecimal(DB_COL_BookedTotalCommission);
		bdBookedTotalOverage = res.getBigDecimal(DB_COL_BookedTotalOverage);
		bdBookedTotalMarkup = res.getBigDecimal(DB_COL_BookedTotalMarkup);
		bdBookedTotalOverhead = res.getBigDecimal(DB_COL_BookedTotalOverhead);
		bdReleasedTotalPrice = res.getBigDecimal(DB_COL_ReleasedTotalPrice);
		bdReleasedTotalCommission = res
				.getBigDecimal(DB_COL_ReleasedTotalCommission);
		bdReleasedTotalOverage = res.getBigDecimal(DB_COL_ReleasedTotalOverage);
		bdReleasedTotalMarkup = res.getBigDecimal(DB_COL_ReleasedTotalMarkup);
		bdReleasedTotalOverhead = res
				.getBigDecimal(DB_COL_ReleasedTotalOverhead);

		// remember keys
		nKeyAccountingPeriod = nAccountingPeriod;
		// Keys are copied after trimming, so getWhereFilter compares the trimmed text.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		strKeyAccountID = strAccountID;

	}

	public void copyAll(_CHSC_POSPLIT_ACCOUNTING source) {
		// Copies the fourteen column values only; bNew, bDirty and the remembered keys stay as
		// they were, so an update() on this object still targets its own previously stored row.
		// BigDecimal and String are immutable, so the shared references cannot change either
		// object's values.
		nAccountingPeriod = source.nAccountingPeriod;
		strDBID = source.strDBID;
		nPOID = source.nPOID;
		strAccountID = source.strAccountID;
		bdBookedTotalPrice = source.bdBookedTotalPrice;
		bdBookedTotalCommission = source.bdBookedTotalCommission;
		bdBookedTotalOverage = source.bdBookedTotalOverage;
		bdBookedTotalMarkup = source.bdBookedTotalMarkup;
		bdBookedTotalOverhead = source.bdBookedTotalOverhead;
		bdReleasedTotalPrice = source.bdReleasedTotalPrice;
		bdReleasedTotalCommission = source.bdReleasedTotalCommission;
		bdReleasedTotalOverage = source.bdReleasedTotalOverage;
		bdReleasedTotalMarkup = source.bdReleasedTotalMarkup;
		bdReleasedTotalOverhead = source.bdReleasedTotalOverhead;

	}

	public void insert(Connection conn) throws SQLException {
		// preInsert runs before any field is read below, so field changes it makes are the ones
		// written.
		preInsert(conn);

		// Fourteen placeholders, one per column in the listed order.
		String strQuery = "INSERT INTO " + getTableName() + "(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ conditionSelectListS("ACCOUNTINGPERIOD,DBID,POID,ACCOUNTID,BOOKEDTOTALPRICE,BOOKEDTOTALCOMMISSION,BOOKEDTOTALOVERAGE,BOOKEDTOTALMARKUP,BOOKEDTOTALOVERHEAD,RELEASEDTOTALPRICE,RELEASEDTOTALCOMMISSION,RELEASEDTOTALOVERAGE,RELEASEDTOTALMARKUP,RELEASEDTOTALOVERHEAD") //$NON-NLS-1$
				+ ")" //$NON-NLS-1$
				+ "VALUES(" //$NON-NLS-1$
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?" //$NON-NLS-1$
				+ ")"; //$NON-NLS-1$

		// The statement is closed when the try block exits, whether execute() succeeds or throws.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			// col counts up from 1 and must follow the column list order exactly; each amount is
			// passed through doBDRounding with its column name and the numbers 12 and 4.
			int col = 1;

			// set parms
			stmt.setInt(col++, nAccountingPeriod);

			stmt.setString(col++, strDBID);

			stmt.setInt(col++, nPOID);

			stmt.setString(col++, strAccountID);

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalPrice",
					bdBookedTotalPrice, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalCommission",
					bdBookedTotalCommission, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalOverage",
					bdBookedTotalOverage, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalMarkup",
					bdBookedTotalMarkup, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalOverhead",
					bdBookedTotalOverhead, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalPrice",
					bdReleasedTotalPrice, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalCommission",
					bdReleasedTotalCommission, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalOverage",
					bdReleasedTotalOverage, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalMarkup",
					bdReleasedTotalMarkup, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalOverhead",
					bdReleasedTotalOverhead, 12, 4));

			stmt.execute();
		}

		// These lines run only if execute() returned; on an SQLException the keys and flags keep
		// their old values and postInsert is skipped.
		nKeyAccountingPeriod = nAccountingPeriod;
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		strKeyAccountID = strAccountID;
		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	/**
	 * The remembered keys are refreshed after execute() succeeds, so later calls match the row by
	 * its new key values.
	 */
	public void update(Connection conn) throws SQLException {
		// preUpdate runs before the query text and parameters are built, so field changes it makes
		// are included.
		preUpdate(conn);

		// The SET list order must match the setter order below; the filter text from
		// getWhereFilter is appended straight after it and begins with its own leading space.
		String strQuery = "UPDATE " + getTableName() //$NON-NLS-1$
				+ " SET " //$NON-NLS-1$
				+ conditionSelectListS("ACCOUNTINGPERIOD=?,DBID=?,POID=?,ACCOUNTID=?,BOOKEDTOTALPRICE=?,BOOKEDTOTALCOMMISSION=?,BOOKEDTOTALOVERAGE=?,BOOKEDTOTALMARKUP=?,BOOKEDTOTALOVERHEAD=?,RELEASEDTOTALPRICE=?,RELEASEDTOTALCOMMISSION=?,RELEASEDTOTALOVERAGE=?,RELEASEDTOTALMARKUP=?,RELEASEDTOTALOVERHEAD=? ") //$NON-NLS-1$
				+ getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			int col = 1;

			// set parms
			stmt.setInt(col++, nAccountingPeriod);

			stmt.setString(col++, strDBID);

			stmt.setInt(col++, nPOID);

			stmt.setString(col++, strAccountID);

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalPrice",
					bdBookedTotalPrice, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalCommission",
					bdBookedTotalCommission, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalOverage",
					bdBookedTotalOverage, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalMarkup",
					bdBookedTotalMarkup, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("BookedTotalOverhead",
					bdBookedTotalOverhead, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalPrice",
					bdReleasedTotalPrice, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalCommission",
					bdReleasedTotalCommission, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalOverage",
					bdReleasedTotalOverage, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalMarkup",
					bdReleasedTotalMarkup, 12, 4));

			stmt.setBigDecimal(col++, doBDRounding("ReleasedTotalOverhead",
					bdReleasedTotalOverhead, 12, 4));

			stmt.execute();
			// If execute() throws, bDirty and the remembered keys keep their old values and
			// postUpdate does not run; bNew is not touched either way.
			bDirty = false;
			nKeyAccountingPeriod = nAccountingPeriod;
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			strKeyAccountID = strAccountID;
		}

		postUpdate(conn);
	}

	/**
	 * Built from the remembered nKey/strKey values, not the current ones, so update() can change
	 * the four identifying columns and still address the row as it was last loaded, inserted or updated. A new
	 * object that was never loaded or inserted still holds 0 and null here.
	 */
	public String getWhereFilter(Connection conn) {
		// Key values are written into the text through quote rather than bound as parameters,
		// which is why this returns a plain string that update() and delete() append.
		String strQuery = " WHERE " + "AccountingPeriod = "
				+ quote(conn, nKeyAccountingPeriod) + " AND " + "DBID = "
				+ quote(conn, strKeyDBID) + " AND " + "POID = "
				+ quote(conn, nKeyPOID) + " AND " + "AccountID = "
				+ quote(conn, strKeyAccountID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException {
		preDelete(conn);

		// A plain Statement is enough because the filter carries no placeholders.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn); //$NON-NLS-1$
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}

		// Only bDirty is reset; bNew and the remembered keys keep their values, so a later
		// update() still addresses the deleted key.
		bDirty = false;
		postDelete(conn);
	}

	// query accessors methods
	public int getAccountingPeriod() {
		return nAccountingPeriod;
	}

	public String getDBID() {
		return strDBID;
	}

	public int getPOID() {
		return nPOID;
	}

	public String getAccountID() {
		return strAccountID;
	}

	/**
	 * Amount getters return the stored reference, which can be null after loading a row with SQL
	 * NULL.
	 */
	public BigDecimal getBookedTotalPrice() {
		return bdBookedTotalPrice;
	}

	public BigDecimal getBookedTotalCommission() {
		return bdBookedTotalCommission;
	}

	public BigDecimal getBookedTotalOverage() {
		return bdBookedTotalOverage;
	}

	public BigDecimal getBookedTotalMarkup() {
		return bdBookedTotalMarkup;
	}

	public BigDecimal getBookedTotalOverhead() {
		return bdBookedTotalOverhead;
	}

	public BigDecimal getReleasedTotalPrice() {
		return bdReleasedTotalPrice;
	}

	public BigDecimal getReleasedTotalCommission() {
		return bdReleasedTotalCommission;
	}

	public BigDecimal getReleasedTotalOverage() {
		return bdReleasedTotalOverage;
	}

	public BigDecimal getReleasedTotalMarkup() {
		return bdReleasedTotalMarkup;
	}

	public BigDecimal getReleasedTotalOverhead() {
		return bdReleasedTotalOverhead;
	}

	// change setters
	public void setAccountingPeriod(int nAccountingPeriod) {
		// Setters assign and raise bDirty only when the value differs; setting an equal value
		// leaves bDirty as it was and never clears it.
		if (this.nAccountingPeriod != nAccountingPeriod) {
			this.nAccountingPeriod = nAccountingPeriod;
			bDirty = true;
		}
	}

	public void setDBID(String strDBID) {
		if (isChange(this.strDBID, strDBID)) {
			// testLenAndSet gets the same 32 that getFieldLength reports for this column.
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setPOID(int nPOID) {
		if (this.nPOID != nPOID) {
			this.nPOID = nPOID;
			bDirty = true;
		}
	}

	public void setAccountID(String strAccountID) {
		if (isChange(this.strAccountID, strAccountID)) {
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}

	public void setBookedTotalPrice(BigDecimal bdBookedTotalPrice) {
		if (isChange(this.bdBookedTotalPrice, bdBookedTotalPrice)) {
			this.bdBookedTotalPrice = bdBookedTotalPrice;
			bDirty = true;
		}
	}

	public void setBookedTotalCommission(BigDecimal bdBookedTotalCommission) {
		if (isChange(this.bdBookedTotalCommission, bdBookedTotalCommission)) {
			this.bdBookedTotalCommission = bdBookedTotalCommission;
			bDirty = true;
		}
	}

	public void setBookedTotalOverage(BigDecimal bdBookedTotalOverage) {
		if (isChange(this.bdBookedTotalOverage, bdBookedTotalOverage)) {
			this.bdBookedTotalOverage = bdBookedTotalOverage;
			bDirty = true;
		}
	}

	public void setBookedTotalMarkup(BigDecimal bdBookedTotalMarkup) {
		if (isChange(this.bdBookedTotalMarkup, bdBookedTotalMarkup)) {
			this.bdBookedTotalMarkup = bdBookedTotalMarkup;
			bDirty = true;
		}
	}

	public void setBookedTotalOverhead(BigDecimal bdBookedTotalOverhead) {
		if (isChange(this.bdBookedTotalOverhead, bdBookedTotalOverhead)) {
			this.bdBookedTotalOverhead = bdBookedTotalOverhead;
			bDirty = true;
		}
	}

	public void setReleasedTotalPrice(BigDecimal bdReleasedTotalPrice) {
		if (isChange(this.bdReleasedTotalPrice, bdReleasedTotalPrice)) {
			this.bdReleasedTotalPrice = bdReleasedTotalPrice;
			bDirty = true;
		}
	}

	public void setReleasedTotalCommission(
			BigDecimal bdReleasedTotalCommission) {
		if (isChange(this.bdReleasedTotalCommission, bdReleasedTotalCommission)) {
			this.bdReleasedTotalCommission = bdReleasedTotalCommission;
			bDirty = true;
		}
	}

	public void setReleasedTotalOverage(BigDecimal bdReleasedTotalOverage) {
		if (isChange(this.bdReleasedTotalOverage, bdReleasedTotalOverage)) {
			this.bdReleasedTotalOverage = bdReleasedTotalOverage;
			bDirty = true;
		}
	}

	public void setReleasedTotalMarkup(BigDecimal bdReleasedTotalMarkup) {
		if (isChange(this.bdReleasedTotalMarkup, bdReleasedTotalMarkup)) {
			this.bdReleasedTotalMarkup = bdReleasedTotalMarkup;
			bDirty = true;
		}
	}

	public void setReleasedTotalOverhead(BigDecimal bdReleasedTotalOverhead) {
		if (isChange(this.bdReleasedTotalOverhead, bdReleasedTotalOverhead)) {
			this.bdReleasedTotalOverhead = bdReleasedTotalOverhead;
			bDirty = true;
		}
	}

	/**
	 * Returns every row with columns in getSelectListS order, so each row can be handed to the
	 * ResultSet constructor or set(ResultSet).
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// The Statement stays open. It closes when the caller closes the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() //$NON-NLS-1$
				+ " FROM " + getTableNameS(); //$NON-NLS-1$

		try {
			// If executeQuery fails, the caller gets no ResultSet to close, so the statement is
			// closed here before rethrowing.
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * Int keys always filter, so 0 matches only rows holding 0, while a null DBID or AccountID
	 * drops that condition; for example (5, null, 7, "A9") filters on AccountingPeriod, POID and
	 * AccountID and matches any DBID.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nAccountingPeriod,
				String strDBID, 
				int nPOID, 
				String strAccountID
	)
	throws SQLException {
		// strWhere supplies WHERE for the first condition and AND for the rest; AccountingPeriod
		// always comes first, so only it gets WHERE.
		String strWhere = " WHERE "; //$NON-NLS-1$
		String strQuery = "SELECT " + getSelectListS() //$NON-NLS-1$
				+ " FROM " + getTableNameS(); //$NON-NLS-1$

		strQuery += strWhere + " AccountingPeriod = " + quote(conn, nAccountingPeriod); //$NON-NLS-1$
		strWhere = " AND "; //$NON-NLS-1$

		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID); //$NON-NLS-1$
			strWhere = " AND "; //$NON-NLS-1$
		}

		strQuery += strWhere + " POID = " + quote(conn, nPOID); //$NON-NLS-1$
		strWhere = " AND "; //$NON-NLS-1$

		if (strAccountID != null)
		{
			strQuery += strWhere + " AccountID = " + quote(conn, strAccountID); //$NON-NLS-1$
			strWhere = " AND "; //$NON-NLS-1$
		}


		// The Statement is not closed here. It closes when whoever holds the returned
		// ResultSet closes that (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// Closed here for the same reason as in getAllRowsR: on failure there is no ResultSet
			// to close it through.
			stmt.close();
			throw e;
		}
	}

}
