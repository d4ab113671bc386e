/*
 * Maps one row of CHSC_DISTRIBUTORACCOUNTS to typed fields and back. Rows come in through
 * set(ResultSet), typically from the ResultSet that getAllRowsR or getMatchingRowsR returns, and
 * go out through insert, update and delete, which bind values by the same DB_COL positions used
 * for reading. Fields change through the typed setters, or through set(int, String) and setByName,
 * which convert text and then call those setters; a setter marks bDirty only when the value
 * differs. bDirty, inherited from DBObject, is cleared after a load and after each write that does
 * not throw, and the pre and post hooks run around every write.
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
 * Row object for CHSC_DISTRIBUTORACCOUNTS, keyed on DistributorID plus ManufacturerID. The strKey
 * fields hold the key as last loaded, inserted or updated, so update and delete still find the row after
 * the key columns are edited.
 */
public abstract class _CHSC_DISTRIBUTORACCOUNTS extends DBObject
{
	// Database object mapping column indicies.
	public static final int DB_COL_DistributorID = 1;
	/**
	 * Each index is the 1-based position of its column in getSelectListS and in the INSERT and
	 * UPDATE column lists, so one constant serves both ResultSet reads and PreparedStatement
	 * binding; reordering a list without renumbering shifts every value.
	 */
	public static final int DB_COL_ManufacturerID = 2;
	public static final int DB_COL_AccountNumber = 3;
	public static final int DB_COL_ProgramName = 4;
	public static final int DB_COL_DiscountLevel = 5;
	public static final int DB_COL_Quote = 6;
	public static final int DB_COL_Verified = 7;
	public static final int DB_COL_AllowanceType = 8;
	public static final int DB_COL_AllowanceWeight = 9;
	public static final int DB_COL_AllowanceAmount = 10;
	public static final int DB_COL_MinWeight = 11;
	public static final int DB_COL_MinAmount = 12;
	public static final int DB_COL_TermText = 13;
	public static final int DB_COL_SalesUserID = 14;
	public static final int DB_COL_Stocking = 15;
	// The key fields.
	protected String strKeyDistributorID;
	/**
	 * Only getWhereFilter reads these, so they decide which row update and delete touch.
	 */
	protected String strKeyManufacturerID;
	// The remaining fields.
	protected String strDistributorID;
	protected String strManufacturerID;
	protected String strAccountNumber;
	protected String strProgramName;
	/**
	 * As a primitive this cannot hold SQL NULL; ResultSet.getInt returns 0 for a NULL column, so a
	 * stored NULL loads as 0.
	 */
	protected int nDiscountLevel;
	protected String strQuote;
	protected String strVerified;
	protected String strAllowanceType;
	/**
	 * clear starts these at BigDecimal.ZERO, but set(ResultSet) can leave them null when the
	 * column is NULL, which is why the text getters check for null.
	 */
	protected BigDecimal bdAllowanceWeight;
	protected BigDecimal bdAllowanceAmount;
	protected BigDecimal bdMinWeight;
	protected BigDecimal bdMinAmount;
	protected String strTermText;
	protected String strSalesUserID;
	protected String strStocking;

	/**
	 * The ResultSet must already be positioned on a row, for example after next() returned true,
	 * and its columns must be in getSelectListS order.
	 */
	public _CHSC_DISTRIBUTORACCOUNTS(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * The key copies are assigned only in set(ResultSet), insert and update, so they stay null on an
	 * object built here until it is inserted or updated.
	 */
	public _CHSC_DISTRIBUTORACCOUNTS() throws SQLException
	{
		// clear resets every column field and bNew; clearKeys then sets the two key columns to
		// empty again.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches column names case-insensitively and reads the fields directly. DiscountLevel is
	 * returned as text, so 0 gives "0". Unknown names return null, and a null name throws
	 * NullPointerException.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (name.compareToIgnoreCase("AccountNumber") == 0)
			return strAccountNumber;
		if (name.compareToIgnoreCase("ProgramName") == 0)
			return strProgramName;
		if (name.compareToIgnoreCase("DiscountLevel") == 0)
			return "" + nDiscountLevel;
		if (name.compareToIgnoreCase("Quote") == 0)
			return strQuote;
		if (name.compareToIgnoreCase("Verified") == 0)
			return strVerified;
		if (name.compareToIgnoreCase("AllowanceType") == 0)
			return strAllowanceType;
		if (name.compareToIgnoreCase("AllowanceWeight") == 0)
			return bdAllowanceWeight == null ? null : bdAllowanceWeight.toString();
		if (name.compareToIgnoreCase("AllowanceAmount") == 0)
			return bdAllowanceAmount == null ? null : bdAllowanceAmount.toString();
		if (name.compareToIgnoreCase("MinWeight") == 0)
			return bdMinWeight == null ? null : bdMinWeight.toString();
		if (name.compareToIgnoreCase("MinAmount") == 0)
			return bdMinAmount == null ? null : bdMinAmount.toString();
		if (name.compareToIgnoreCase("TermText") == 0)
			return strTermText;
		if (name.compareToIgnoreCase("SalesUserID") == 0)
			return strSalesUserID;
		if (name.compareToIgnoreCase("Stocking") == 0)
			return strStocking;
		return null;
	}

	/**
	 * The branches are independent ifs, but at most one can match a name. Numeric text passes
	 * through intOrZero or bdOrZero before reaching the typed setter, so length checks and dirty
	 * tracking still apply. Unknown names change nothing.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (name.compareToIgnoreCase("AccountNumber") == 0)
			setAccountNumber(strValue);
		if (name.compareToIgnoreCase("ProgramName") == 0)
			setProgramName(strValue);
		if (name.compareToIgnoreCase("DiscountLevel") == 0)
			setDiscountLevel(intOrZero(strValue));
		if (name.compareToIgnoreCase("Quote") == 0)
			setQuote(strValue);
		if (name.compareToIgnoreCase("Verified") == 0)
			setVerified(strValue);
		if (name.compareToIgnoreCase("AllowanceType") == 0)
			setAllowanceType(strValue);
		if (name.compareToIgnoreCase("AllowanceWeight") == 0)
			setAllowanceWeight(bdOrZero(strValue));
		if (name.compareToIgnoreCase("AllowanceAmount") == 0)
			setAllowanceAmount(bdOrZero(strValue));
		if (name.compareToIgnoreCase("MinWeight") == 0)
			setMinWeight(bdOrZero(strValue));
		if (name.compareToIgnoreCase("MinAmount") == 0)
			setMinAmount(bdOrZero(strValue));
		if (name.compareToIgnoreCase("TermText") == 0)
			setTermText(strValue);
		if (name.compareToIgnoreCase("SalesUserID") == 0)
			setSalesUserID(strValue);
		if (name.compareToIgnoreCase("Stocking") == 0)
			setStocking(strValue);
	}

	/**
	 * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
	 * changes what it returns. Indices outside 1..15 return null.
	 */
	public String get(int index)
	{
			if (index == DB_COL_DistributorID) {return getDistributorID();}
			if (index == DB_COL_ManufacturerID) {return getManufacturerID();}
			if (index == DB_COL_AccountNumber) {return getAccountNumber();}
			if (index == DB_COL_ProgramName) {return getProgramName();}
			if (index == DB_COL_DiscountLevel) {return "" + getDiscountLevel();}
			if (index == DB_COL_Quote) {return getQuote();}
			if (index == DB_COL_Verified) {return getVerified();}
			if (index == DB_COL_AllowanceType) {return getAllowanceType();}
			if (index == DB_COL_AllowanceWeight) {return getAllowanceWeight() == null ? null : getAllowanceWeight().toString();}
			if (index == DB_COL_AllowanceAmount) {return getAllowanceAmount() == null ? null : getAllowanceAmount().toString();}
			if (index == DB_COL_MinWeight) {return getMinWeight() == null ? null : getMinWeight().toString();}
			if (index == DB_COL_MinAmount) {return getMinAmount() == null ? null : getMinAmount().toString();}
			if (index == DB_COL_TermText) {return getTermText();}
			if (index == DB_COL_SalesUserID) {return getSalesUserID();}
			if (index == DB_COL_Stocking) {return getStocking();}
		return null;
	}
	
	/**
	 * Lengths match those passed to testLenAndSet in the setters. -1 is returned for
	 * DiscountLevel, TermText and any index outside 1..15.
	 */
	public int getFieldLength(int index)
	{
			if (index == DB_COL_DistributorID) {return 32;}
			if (index == DB_COL_ManufacturerID) {return 32;}
			if (index == DB_COL_AccountNumber) {return 64;}
			if (index == DB_COL_ProgramName) {return 32;}
			if (index == DB_COL_DiscountLevel) {return -1;}
			if (index == DB_COL_Quote) {return 64;}
			if (index == DB_COL_Verified) {return 1;}
			if (index == DB_COL_AllowanceType) {return 1;}
			if (index == DB_COL_AllowanceWeight) {return 10;}
			if (index == DB_COL_AllowanceAmount) {return 10;}
			if (index == DB_COL_MinWeight) {return 10;}
			if (index == DB_COL_MinAmount) {return 10;}
			if (index == DB_COL_TermText) {return -1;}
			if (index == DB_COL_SalesUserID) {return 32;}
			if (index == DB_COL_Stocking) {return 1;}
		return -1;
	}
	
	/**
	 * Keep these values in step with getFieldLength(int) and the setters. An unknown name gives
	 * -1, the same as the integer and TermText columns.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (name.compareToIgnoreCase("AccountNumber") == 0)
			return 64;
		if (name.compareToIgnoreCase("ProgramName") == 0)
			return 32;
		if (name.compareToIgnoreCase("DiscountLevel") == 0)
			return -1;
		if (name.compareToIgnoreCase("Quote") == 0)
			return 64;
		if (name.compareToIgnoreCase("Verified") == 0)
			return 1;
		if (name.compareToIgnoreCase("AllowanceType") == 0)
			return 1;
		if (name.compareToIgnoreCase("AllowanceWeight") == 0)
			return 10;
		if (name.compareToIgnoreCase("AllowanceAmount") == 0)
			return 10;
		if (name.compareToIgnoreCase("MinWeight") == 0)
			return 10;
		if (name.compareToIgnoreCase("MinAmount") == 0)
			return 10;
		if (name.compareToIgnoreCase("TermText") == 0)
			return -1;
		if (name.compareToIgnoreCase("SalesUserID") == 0)
			return 32;
		if (name.compareToIgnoreCase("Stocking") == 0)
			return 1;
		return -1;
	}
	
	/**
	 * Indices outside 1..15 are ignored. Numeric columns convert text the same way as setByName.
	 */
	public void set(int index, String strValue)
	{
			if (index == DB_COL_DistributorID) {setDistributorID(strValue);}
			if (index == DB_COL_ManufacturerID) {setManufacturerID(strValue);}
			if (index == DB_COL_AccountNumber) {setAccountNumber(strValue);}
			if (index == DB_COL_ProgramName) {setProgramName(strValue);}
			if (index == DB_COL_DiscountLevel) {setDiscountLevel(intOrZero(strValue));}
			if (index == DB_COL_Quote) {setQuote(strValue);}
			if (index == DB_COL_Verified) {setVerified(strValue);}
			if (index == DB_COL_AllowanceType) {setAllowanceType(strValue);}
			if (index == DB_COL_AllowanceWeight) {setAllowanceWeight(bdOrZero(strValue));}
			if (index == DB_COL_AllowanceAmount) {setAllowanceAmount(bdOrZero(strValue));}
			if (index == DB_COL_MinWeight) {setMinWeight(bdOrZero(strValue));}
			if (index == DB_COL_MinAmount) {setMinAmount(bdOrZero(strValue));}
			if (index == DB_COL_TermText) {setTermText(strValue);}
			if (index == DB_COL_SalesUserID) {setSalesUserID(strValue);}
			if (index == DB_COL_Stocking) {setStocking(strValue);}
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The order of this list defines the DB_COL indices that set(ResultSet) reads by.
		return conditionSelectListS("DISTRIBUTORID,MANUFACTURERID,ACCOUNTNUMBER,PROGRAMNAME,DISCOUNTLEVEL,QUOTE,VERIFIED,ALLOWANCETYPE,ALLOWANCEWEIGHT,ALLOWANCEAMOUNT,MINWEIGHT,MINAMOUNT,TERMTEXT,SALESUSERID,STOCKING");
	}
	
	public String getTableName()
	{
		return "CHSC_DISTRIBUTORACCOUNTS";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_DISTRIBUTORACCOUNTS";
	}
	
	/**
	 * Only the fields and bNew are reset. bDirty and the key copies are left as they were, and the
	 * connection argument is not used.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strManufacturerID = "";
		strAccountNumber = "";
		strProgramName = "";
		nDiscountLevel = 0;
		strQuote = "";
		strVerified = "";
		strAllowanceType = "";
		bdAllowanceWeight = BigDecimal.ZERO;
		bdAllowanceAmount = BigDecimal.ZERO;
		bdMinWeight = BigDecimal.ZERO;
		bdMinAmount = BigDecimal.ZERO;
		strTermText = "";
		strSalesUserID = "";
		strStocking = "";
	}

	/**
	 * Resets bNew and the current DistributorID and ManufacturerID values, not the strKey copies,
	 * so a later update or delete still targets the previously recorded key.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strManufacturerID = "";
	}

	/**
	 * Marks the object as loaded and unchanged. Each text column is right-trimmed when it is not
	 * null, so a padded value such as "D1  " becomes "D1". Numeric columns are stored as read.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strAccountNumber = res.getString(DB_COL_AccountNumber);
		if (strAccountNumber != null)
			strAccountNumber = StringExtras.rtrim(strAccountNumber);
		strProgramName = res.getString(DB_COL_ProgramName);
		if (strProgramName != null)
			strProgramName = StringExtras.rtrim(strProgramName);
		nDiscountLevel = res.getInt(DB_COL_DiscountLevel);
		strQuote = res.getString(DB_COL_Quote);
		if (strQuote != null)
			strQuote = StringExtras.rtrim(strQuote);
		strVerified = res.getString(DB_COL_Verified);
		if (strVerified != null)
			strVerified = StringExtras.rtrim(strVerified);
		strAllowanceType = res.getString(DB_COL_AllowanceType);
		if (strAllowanceType != null)
			strAllowanceType = StringExtras.rtrim(strAllowanceType);
		bdAllowanceWeight = res.getBigDecimal(DB_COL_AllowanceWeight);
		bdAllowanceAmount = res.getBigDecimal(DB_COL_AllowanceAmount);
		bdMinWeight = res.getBigDecimal(DB_COL_MinWeight);
		bdMinAmount = res.getBigDecimal(DB_COL_MinAmount);
		strTermText = res.getString(DB_COL_TermText);
		if (strTermText != null)
			strTermText = StringExtras.rtrim(strTermText);
		strSalesUserID = res.getString(DB_COL_SalesUserID);
		if (strSalesUserID != null)
			strSalesUserID = StringExtras.rtrim(strSalesUserID);
		strStocking = res.getString(DB_COL_Stocking);
		if (strStocking != null)
			strStocking = StringExtras.rtrim(strStocking);
		// The key copies are taken from the trimmed values, so getWhereFilter compares against the
		// trimmed key.
		strKeyDistributorID = strDistributorID;
		strKeyManufacturerID = strManufacturerID;
	}
	
	/**
	 * Copies the fifteen column fields only. bNew, bDirty and the strKey copies stay as they were
	 * on this object, so a following update still rewrites this object's own previously keyed row.
	 * BigDecimal references are shared, which is harmless because BigDecimal is immutable.
	 */
	public void copyAll(_CHSC_DISTRIBUTORACCOUNTS source)
	{
		strDistributorID = source.strDistributorID;
		strManufacturerID = source.strManufacturerID;
		strAccountNumber = source.strAccountNumber;
		strProgramName = source.strProgramName;
		nDiscountLevel = source.nDiscountLevel;
		strQuote = source.strQuote;
		strVerified = source.strVerified;
		strAllowanceType = source.strAllowanceType;
		bdAllowanceWeight = source.bdAllowanceWeight;
		bdAllowanceAmount = source.bdAllowanceAmount;
		bdMinWeight = source.bdMinWeight;
		bdMinAmount = source.bdMinAmount;
		strTermText = source.strTermText;
		strSalesUserID = source.strSalesUserID;
		strStocking = source.strStocking;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the statement is built, so changes it makes to the fields are
		// included in the insert.
		preInsert(conn);
		// Prepare the query
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,MANUFACTURERID,ACCOUNTNUMBER,PROGRAMNAME,DISCOUNTLEVEL,QUOTE,VERIFIED,ALLOWANCETYPE,ALLOWANCEWEIGHT,ALLOWANCEAMOUNT,MINWEIGHT,MINAMOUNT,TERMTEXT,SALESUSERID,STOCKING") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Parameters reuse the DB_COL indices because the column list here is in the same order as
		// getSelectListS.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setString(DB_COL_ProgramName, strProgramName);
			stmt.setInt(DB_COL_DiscountLevel, nDiscountLevel);
			stmt.setString(DB_COL_Quote, strQuote);
			stmt.setString(DB_COL_Verified, strVerified);
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			// The amount columns pass 2 and the weight columns -1 as the last argument, and all
			// four pass the length 10 that getFieldLength reports.
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setBigDecimal(DB_COL_MinWeight, doBDRounding("MinWeight", bdMinWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_MinAmount, doBDRounding("MinAmount", bdMinAmount, 10, 2));
			stmt.setString(DB_COL_TermText, strTermText);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_Stocking, strStocking);
			// Execute the query.
			stmt.execute();
		}
		// Reached only when execute did not throw. On failure the key copies and flags are left
		// unchanged and postInsert is not called.
		strKeyDistributorID = strDistributorID;
		strKeyManufacturerID = strManufacturerID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
		
	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the statement is built, so its field changes are written.
		preUpdate(conn);
		// Prepare the query
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,MANUFACTURERID=?,ACCOUNTNUMBER=?,PROGRAMNAME=?,DISCOUNTLEVEL=?,QUOTE=?,VERIFIED=?,ALLOWANCETYPE=?,ALLOWANCEWEIGHT=?,ALLOWANCEAMOUNT=?,MINWEIGHT=?,MINAMOUNT=?,TERMTEXT=?,SALESUSERID=?,STOCKING=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_AccountNumber, strAccountNumber);
			stmt.setString(DB_COL_ProgramName, strProgramName);
			stmt.setInt(DB_COL_DiscountLevel, nDiscountLevel);
			stmt.setString(DB_COL_Quote, strQuote);
			stmt.setString(DB_COL_Verified, strVerified);
			stmt.setString(DB_COL_AllowanceType, strAllowanceType);
			stmt.setBigDecimal(DB_COL_AllowanceWeight, doBDRounding("AllowanceWeight", bdAllowanceWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_AllowanceAmount, doBDRounding("AllowanceAmount", bdAllowanceAmount, 10, 2));
			stmt.setBigDecimal(DB_COL_MinWeight, doBDRounding("MinWeight", bdMinWeight, 10, -1));
			stmt.setBigDecimal(DB_COL_MinAmount, doBDRounding("MinAmount", bdMinAmount, 10, 2));
			stmt.setString(DB_COL_TermText, strTermText);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_Stocking, strStocking);
			// Execute the query.
			stmt.execute();
			// The key copies move to the new key only after execute succeeds, so later updates and
			// deletes find the row under its new key.
			strKeyDistributorID = strDistributorID;
			strKeyManufacturerID = strManufacturerID;
			bDirty = false;
		}
		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		// Built from the key copies, not the current fields, and starts with a space because
		// delete appends it directly after the table name. Keys D1 and M7 yield " WHERE
		// DistributorID = " + quote(conn, "D1") + " AND ManufacturerID = " + quote(conn, "M7").
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID) + " AND ManufacturerID = " + quote(conn, strKeyManufacturerID);
		return strQuery;
	}	
	
	public void delete(Connection conn) throws SQLException
	{
		// preDelete runs before the WHERE clause is built from the key copies.
		preDelete(conn);
		// Prepare the query.
		String strQuery;
		// A plain Statement is used because the key values are already embedded by quote in
		// getWhereFilter.
		strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		// Execute the query.
		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		// bNew is left unchanged, and the field values stay in memory after the row is removed.
		bDirty = false;
		postDelete(conn);
	}

	// The accessors
	public String getDistributorID() {return strDistributorID;}
	public String getManufacturerID() {return strManufacturerID;}
	public String getAccountNumber() {return strAccountNumber;}
	public String getProgramName() {return strProgramName;}
	public int getDiscountLevel() {return nDiscountLevel;}
	public String getQuote() {return strQuote;}
	public String getVerified() {return strVerified;}
	public String getAllowanceType() {return strAllowanceType;}
	public BigDecimal getAllowanceWeight() {return bdAllowanceWeight;}
	public BigDecimal getAllowanceAmount() {return bdAllowanceAmount;}
	public BigDecimal getMinWeight() {return bdMinWeight;}
	public BigDecimal getMinAmount() {return bdMinAmount;}
	public String getTermText() {return strTermText;}
	public String getSalesUserID() {return strSalesUserID;}
	public String getStocking() {return strStocking;}

	// The modifiers
	public void setDistributorID(String strDistributorID)
	{
		// The new value is stored through testLenAndSet with the column's length, and bDirty is
		// set only when the value actually changes.
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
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

	public void setAccountNumber(String strAccountNumber)
	{
		if (isChange(this.strAccountNumber, strAccountNumber))
		{
			this.strAccountNumber = testLenAndSet(strAccountNumber, 64);
			bDirty = true;
		}
	}

	public void setProgramName(String strProgramName)
	{
		if (isChange(this.strProgramName, strProgramName))
		{
			this.strProgramName = testLenAndSet(strProgramName, 32);
			bDirty = true;
		}
	}

	/**
	 * For this primitive, a plain inequality decides whether anything changes.
	 */
	public void setDiscountLevel(int nDiscountLevel)
	{
		if (this.nDiscountLevel != nDiscountLevel)
		{
			this.nDiscountLevel = nDiscountLevel;
			bDirty = true;
		}
	}

	public void setQuote(String strQuote)
	{
		if (isChange(this.strQuote, strQuote))
		{
			this.strQuote = testLenAndSet(strQuote, 64);
			bDirty = true;
		}
	}

	public void setVerified(String strVerified)
	{
		if (isChange(this.strVerified, strVerified))
		{
			this.strVerified = testLenAndSet(strVerified, 1);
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

	/**
	 * BigDecimal setters skip testLenAndSet, so precision is handled only by doBDRounding when
	 * writing.
	 */
	public void setAllowanceWeight(BigDecimal bdAllowanceWeight)
	{
		if (isChange(this.bdAllowanceWeight, bdAllowanceWeight))
		{
			this.bdAllowanceWeight = bdAllowanceWeight;
			bDirty = true;
		}
	}

	public void setAllowanceAmount(BigDecimal bdAllowanceAmount)
	{
		if (isChange(this.bdAllowanceAmount, bdAllowanceAmount))
		{
			this.bdAllowanceAmount = bdAllowanceAmount;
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

	public void setMinAmount(BigDecimal bdMinAmount)
	{
		if (isChange(this.bdMinAmount, bdMinAmount))
		{
			this.bdMinAmount = bdMinAmount;
			bDirty = true;
		}
	}

	public void setTermText(String strTermText)
	{
		if (isChange(this.strTermText, strTermText))
		{
			// TermText passes -1, the same length that getFieldLength reports for it.
			this.strTermText = testLenAndSet(strTermText, -1);
			bDirty = true;
		}
	}

	public void setSalesUserID(String strSalesUserID)
	{
		if (isChange(this.strSalesUserID, strSalesUserID))
		{
			this.strSalesUserID = testLenAndSet(strSalesUserID, 32);
			bDirty = true;
		}
	}

	public void setStocking(String strStocking)
	{
		if (isChange(this.strStocking, strStocking))
		{
			this.strStocking = testLenAndSet(strStocking, 1);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Prepare the query.
		Statement stmt;
		String strQuery;
		// The statement is not closed here, because closing it would also close the returned
		// ResultSet. It closes when the caller closes the ResultSet.
		stmt = conn.createStatement();
		// The caller must close the returned ResultSet to release the statement.
		stmt.closeOnCompletion();
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Execute the query.
		try
		{
			// The column order matches getSelectListS, so each row can be passed straight to
			// set(ResultSet) or the ResultSet constructor.
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet exists to close the statement, so it is closed here before
			// rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null argument skips that filter, so passing null for both returns every row. For example,
	 * null and "M7" give "... FROM CHSC_DISTRIBUTORACCOUNTS WHERE  ManufacturerID = " followed by
	 * quote(conn, "M7").
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strManufacturerID) throws SQLException
	{
		String strWhere = " WHERE ";
		// Prepare the query
		String strQuery;
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorID != null)
		{
			strQuery = strQuery + strWhere + " DistributorID = " + 
				quote(conn, strDistributorID);
			// After the first condition the connector switches to " AND ", so the second filter
			// joins the first.
			strWhere = " AND ";
		}
		if (strManufacturerID != null)
		{
			strQuery = strQuery + strWhere + " ManufacturerID = " + 
				quote(conn, strManufacturerID);
			strWhere = " AND ";
		}
		// Execute the query.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// As in getAllRowsR, the statement closes when the caller closes the returned ResultSet.
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, a failed query closes the statement itself before rethrowing.
			stmt.close();
			throw e;
		}
	}
}
