/*
 * Maps one row of the PAT_QRP_LINE table onto an object holding twenty-two column values, with
 * loading from a ResultSet, single-row insert, update and delete, and static queries for all rows
 * or for rows matching a key. A row is loaded through set(ResultSet) or built blank through clear,
 * and is then changed through the typed setters or the string-based set and setByName. Those
 * setters mark the object dirty only when the value actually differs. insert and update bind the
 * fields by column number, then snapshot DBID, QuoteID and LineUID as the key that later writes
 * target. The DB_COL constants are shared by ResultSet reads, statement parameters and index-based
 * access, so they must stay in step with the column order of the select and insert lists.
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
 * Declared abstract, so only a subclass can be instantiated; the preInsert/postInsert,
 * preUpdate/postUpdate and preDelete/postDelete hooks are called around each write, and a write
 * that throws skips the post hook.
 */
public abstract class _PAT_QRP_LINE extends DBObject {
	/**
	 * Positions are 1-based, like JDBC ResultSet columns and PreparedStatement parameters, and
	 * follow the order of the name list in getSelectListS and insert; for example
	 * DB_COL_PATQuantity = 7 is the seventh name, PATQUANTITY, so reordering either list without
	 * renumbering here reads and binds the wrong columns.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_QuoteID = 2;
	public static final int DB_COL_LineUID = 3;
	public static final int DB_COL_ManufacturerID = 4;
	public static final int DB_COL_PATSeries = 5;
	public static final int DB_COL_LineState = 6;
	public static final int DB_COL_PATQuantity = 7;
	public static final int DB_COL_PATSalesCredit = 8;
	public static final int DB_COL_PATEarnings = 9;
	public static final int DB_COL_PATReleaseDate = 10;
	public static final int DB_COL_PATShipmentDate = 11;
	public static final int DB_COL_PATPaymentDate = 12;
	public static final int DB_COL_FirstReleaseDate = 13;
	public static final int DB_COL_FirstShipmentDate = 14;
	public static final int DB_COL_FirstPaymentDate = 15;
	public static final int DB_COL_ReleaseDiffDays = 16;
	public static final int DB_COL_ShipmentDiffDays = 17;
	public static final int DB_COL_PaymentDiffDays = 18;
	public static final int DB_COL_AuditState = 19;
	public static final int DB_COL_PODBID = 20;
	public static final int DB_COL_POID = 21;
	public static final int DB_COL_POLineUID = 22;
	
	/**
	 * Key as it was when the row was last loaded, inserted or updated. getWhereFilter uses these, not the
	 * live fields, so a changed DBID, QuoteID or LineUID is written to the row found under the old
	 * key.
	 */
	protected String strKeyDBID;
	protected int nKeyQuoteID;
	protected int nKeyLineUID;
	
	/**
	 * Live values: the String, BigDecimal and Date fields can be null after loading a row with SQL
	 * NULL, while the int fields hold 0 for NULL because ResultSet.getInt returns 0 in that case.
	 */
	protected String strDBID; 
	protected int nQuoteID; 
	protected int nLineUID; 
	protected String strManufacturerID; 
	protected String strPATSeries; 
	protected String strLineState; 
	protected BigDecimal bdPATQuantity; 
	protected BigDecimal bdPATSalesCredit; 
	protected BigDecimal bdPATEarnings; 
	protected Date datePATReleaseDate; 
	protected Date datePATShipmentDate; 
	protected Date datePATPaymentDate; 
	protected Date dateFirstReleaseDate; 
	protected Date dateFirstShipmentDate; 
	protected Date dateFirstPaymentDate; 
	protected int nReleaseDiffDays; 
	protected int nShipmentDiffDays; 
	protected int nPaymentDiffDays; 
	protected String strAuditState; 
	protected String strPODBID; 
	protected int nPOID; 
	protected int nPOLineUID; 
	
	/**
	 * Reads the ResultSet's current row by position, so the caller must already have moved it with
	 * next(), and the query must have used getSelectListS so that the column order matches the
	 * DB_COL constants.
	 */
	public _PAT_QRP_LINE (ResultSet res) throws SQLException {
		set (res);
	}
	
	/**
	 * clear(null) passes a null connection to getDBTime for every date field; neither clear nor
	 * clearKeys sets strKeyDBID, nKeyQuoteID or nKeyLineUID, so those keep their Java defaults
	 * until insert, update or set(ResultSet) runs.
	 */
	public _PAT_QRP_LINE () throws SQLException {
		clear (null);
		clearKeys (null);
	}
	
	/**
	 * Name lookup is case-insensitive through compareToIgnoreCase, and the first match returns.
	 * int fields come back as decimal text, so 0 becomes "0" and never null. BigDecimal uses
	 * toString, so a scale-2 value such as 12.50 gives "12.50". Dates go through getD2S, and an
	 * unknown name returns null. A null name throws NullPointerException at the first comparison.
	 */
	public String get (String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return strDBID;
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			return "" + nQuoteID;
		}
		if (name.compareToIgnoreCase("LineUID") == 0) {
			return "" + nLineUID;
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return strManufacturerID;
		}
		if (name.compareToIgnoreCase("PATSeries") == 0) {
			return strPATSeries;
		}
		if (name.compareToIgnoreCase("LineState") == 0) {
			return strLineState;
		}
		if (name.compareToIgnoreCase("PATQuantity") == 0) {
			return bdPATQuantity == null ? null : bdPATQuantity.toString ();
		}
		if (name.compareToIgnoreCase("PATSalesCredit") == 0) {
			return bdPATSalesCredit == null ? null : bdPATSalesCredit.toString ();
		}
		if (name.compareToIgnoreCase("PATEarnings") == 0) {
			return bdPATEarnings == null ? null : bdPATEarnings.toString ();
		}
		if (name.compareToIgnoreCase("PATReleaseDate") == 0) {
			return getD2S (datePATReleaseDate);
		}
		if (name.compareToIgnoreCase("PATShipmentDate") == 0) {
			return getD2S (datePATShipmentDate);
		}
		if (name.compareToIgnoreCase("PATPaymentDate") == 0) {
			return getD2S (datePATPaymentDate);
		}
		if (name.compareToIgnoreCase("FirstReleaseDate") == 0) {
			return getD2S (dateFirstReleaseDate);
		}
		if (name.compareToIgnoreCase("FirstShipmentDate") == 0) {
			return getD2S (dateFirstShipmentDate);
		}
		if (name.compareToIgnoreCase("FirstPaymentDate") == 0) {
			return getD2S (dateFirstPaymentDate);
		}
		if (name.compareToIgnoreCase("ReleaseDiffDays") == 0) {
			return "" + nReleaseDiffDays;
		}
		if (name.compareToIgnoreCase("ShipmentDiffDays") == 0) {
			return "" + nShipmentDiffDays;
		}
		if (name.compareToIgnoreCase("PaymentDiffDays") == 0) {
			return "" + nPaymentDiffDays;
		}
		if (name.compareToIgnoreCase("AuditState") == 0) {
			return strAuditState;
		}
		if (name.compareToIgnoreCase("PODBID") == 0) {
			return strPODBID;
		}
		if (name.compareToIgnoreCase("POID") == 0) {
			return "" + nPOID;
		}
		if (name.compareToIgnoreCase("POLineUID") == 0) {
			return "" + nPOLineUID;
		}
		return null;
	}
	
	/**
	 * Each test runs rather than an else-if chain, but the names are distinct, so at most one
	 * setter fires and an unknown name is silently ignored; text is converted with intOrZero,
	 * bdOrZero or getS2D and then handed to the typed setter, so dirty marking and length limits
	 * behave exactly as for a direct setter call.
	 */
	public void setByName (String name, String strValue) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			setDBID (strValue);
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			setQuoteID (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("LineUID") == 0) {
			setLineUID (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			setManufacturerID (strValue);
		}
		if (name.compareToIgnoreCase("PATSeries") == 0) {
			setPATSeries (strValue);
		}
		if (name.compareToIgnoreCase("LineState") == 0) {
			setLineState (strValue);
		}
		if (name.compareToIgnoreCase("PATQuantity") == 0) {
			setPATQuantity (bdOrZero (strValue));
		}
		if (name.compareToIgnoreCase("PATSalesCredit") == 0) {
			setPATSalesCredit (bdOrZero (strValue));
		}
		if (name.compareToIgnoreCase("PATEarnings") == 0) {
			setPATEarnings (bdOrZero (strValue));
		}
		if (name.compareToIgnoreCase("PATReleaseDate") == 0) {
			setPATReleaseDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("PATShipmentDate") == 0) {
			setPATShipmentDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("PATPaymentDate") == 0) {
			setPATPaymentDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("FirstReleaseDate") == 0) {
			setFirstReleaseDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("FirstShipmentDate") == 0) {
			setFirstShipmentDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("FirstPaymentDate") == 0) {
			setFirstPaymentDate (getS2D (strValue));
		}
		if (name.compareToIgnoreCase("ReleaseDiffDays") == 0) {
			setReleaseDiffDays (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("ShipmentDiffDays") == 0) {
			setShipmentDiffDays (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("PaymentDiffDays") == 0) {
			setPaymentDiffDays (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("AuditState") == 0) {
			setAuditState (strValue);
		}
		if (name.compareToIgnoreCase("PODBID") == 0) {
			setPODBID (strValue);
		}
		if (name.compareToIgnoreCase("POID") == 0) {
			setPOID (intOrZero (strValue));
		}
		if (name.compareToIgnoreCase("POLineUID") == 0) {
			setPOLineUID (intOrZero (strValue));
		}
	}
	
	/**
	 * Unlike get(String), this reads through the public getters, so a subclass that overrides a
	 * getter changes this result but not the name-based one; an index outside 1 to 22 returns
	 * null.
	 */
	public String get (int columnIndex) {
		if (columnIndex == DB_COL_DBID) {
			return getDBID ();
		}
		if (columnIndex == DB_COL_QuoteID) {
			return "" + getQuoteID ();
		}
		if (columnIndex == DB_COL_LineUID) {
			return "" + getLineUID ();
		}
		if (columnIndex == DB_COL_ManufacturerID) {
			return getManufacturerID ();
		}
		if (columnIndex == DB_COL_PATSeries) {
			return getPATSeries ();
		}
		if (columnIndex == DB_COL_LineState) {
			return getLineState ();
		}
		if (columnIndex == DB_COL_PATQuantity) {
			return getPATQuantity () == null ? null : getPATQuantity ().toString ();
		}
		if (columnIndex == DB_COL_PATSalesCredit) {
			return getPATSalesCredit () == null ? null : getPATSalesCredit ().toString ();
		}
		if (columnIndex == DB_COL_PATEarnings) {
			return getPATEarnings () == null ? null : getPATEarnings ().toString ();
		}
		if (columnIndex == DB_COL_PATReleaseDate) {
			return getD2S (getPATReleaseDate ());
		}
		if (columnIndex == DB_COL_PATShipmentDate) {
			return getD2S (getPATShipmentDate ());
		}
		if (columnIndex == DB_COL_PATPaymentDate) {
			return getD2S (getPATPaymentDate ());
		}
		if (columnIndex == DB_COL_FirstReleaseDate) {
			return getD2S (getFirstReleaseDate ());
		}
		if (columnIndex == DB_COL_FirstShipmentDate) {
			return getD2S (getFirstShipmentDate ());
		}
		if (columnIndex == DB_COL_FirstPaymentDate) {
			return getD2S (getFirstPaymentDate ());
		}
		if (columnIndex == DB_COL_ReleaseDiffDays) {
			return "" + getReleaseDiffDays ();
		}
		if (columnIndex == DB_COL_ShipmentDiffDays) {
			return "" + getShipmentDiffDays ();
		}
		if (columnIndex == DB_COL_PaymentDiffDays) {
			return "" + getPaymentDiffDays ();
		}
		if (columnIndex == DB_COL_AuditState) {
			return getAuditState ();
		}
		if (columnIndex == DB_COL_PODBID) {
			return getPODBID ();
		}
		if (columnIndex == DB_COL_POID) {
			return "" + getPOID ();
		}
		if (columnIndex == DB_COL_POLineUID) {
			return "" + getPOLineUID ();
		}
		return null;
	}
	
	/**
	 * The widths 32, 256 and 1 are the same limits the String setters pass to testLenAndSet, and
	 * 12 matches the precision given to doBDRounding for the decimals; int and date columns return
	 * -1, as does an unknown index, so a caller cannot tell "no limit" from "no such column".
	 */
	public int getFieldLength (int columnIndex) {
		if (columnIndex == DB_COL_DBID) {
			return 32;
		}
		if (columnIndex == DB_COL_QuoteID) {
			return -1;
		}
		if (columnIndex == DB_COL_LineUID) {
			return -1;
		}
		if (columnIndex == DB_COL_ManufacturerID) {
			return 32;
		}
		if (columnIndex == DB_COL_PATSeries) {
			return 256;
		}
		if (columnIndex == DB_COL_LineState) {
			return 32;
		}
		if (columnIndex == DB_COL_PATQuantity) {
			return 12;
		}
		if (columnIndex == DB_COL_PATSalesCredit) {
			return 12;
		}
		if (columnIndex == DB_COL_PATEarnings) {
			return 12;
		}
		if (columnIndex == DB_COL_PATReleaseDate) {
			return -1;
		}
		if (columnIndex == DB_COL_PATShipmentDate) {
			return -1;
		}
		if (columnIndex == DB_COL_PATPaymentDate) {
			return -1;
		}
		if (columnIndex == DB_COL_FirstReleaseDate) {
			return -1;
		}
		if (columnIndex == DB_COL_FirstShipmentDate) {
			return -1;
		}
		if (columnIndex == DB_COL_FirstPaymentDate) {
			return -1;
		}
		if (columnIndex == DB_COL_ReleaseDiffDays) {
			return -1;
		}
		if (columnIndex == DB_COL_ShipmentDiffDays) {
			return -1;
		}
		if (columnIndex == DB_COL_PaymentDiffDays) {
			return -1;
		}
		if (columnIndex == DB_COL_AuditState) {
			return 1;
		}
		if (columnIndex == DB_COL_PODBID) {
			return 32;
		}
		if (columnIndex == DB_COL_POID) {
			return -1;
		}
		if (columnIndex == DB_COL_POLineUID) {
			return -1;
		}
		return -1;
	}
	
	/**
	 * Name-based twin of getFieldLength(int); a width change has to be made here, in the index
	 * version and in the matching setter's testLenAndSet call together, or they disagree.
	 */
	public int getFieldLength (String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("LineUID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("PATSeries") == 0) {
			return 256;
		}
		if (name.compareToIgnoreCase("LineState") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("PATQuantity") == 0) {
			return 12;
		}
		if (name.compareToIgnoreCase("PATSalesCredit") == 0) {
			return 12;
		}
		if (name.compareToIgnoreCase("PATEarnings") == 0) {
			return 12;
		}
		if (name.compareToIgnoreCase("PATReleaseDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("PATShipmentDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("PATPaymentDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("FirstReleaseDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("FirstShipmentDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("FirstPaymentDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("ReleaseDiffDays") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("ShipmentDiffDays") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("PaymentDiffDays") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("AuditState") == 0) {
			return 1;
		}
		if (name.compareToIgnoreCase("PODBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("POID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("POLineUID") == 0) {
			return -1;
		}
		return -1;
	}
	
	/**
	 * Same conversions as setByName, chosen by DB_COL index instead of name; an index outside 1 to
	 * 22 changes nothing.
	 */
	public void set (int columnIndex, String strValue) {
		if (columnIndex == DB_COL_DBID) {
			setDBID (strValue);
		}
		if (columnIndex == DB_COL_QuoteID) {
			setQuoteID (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_LineUID) {
			setLineUID (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_ManufacturerID) {
			setManufacturerID (strValue);
		}
		if (columnIndex == DB_COL_PATSeries) {
			setPATSeries (strValue);
		}
		if (columnIndex == DB_COL_LineState) {
			setLineState (strValue);
		}
		if (columnIndex == DB_COL_PATQuantity) {
			setPATQuantity (bdOrZero (strValue));
		}
		if (columnIndex == DB_COL_PATSalesCredit) {
			setPATSalesCredit (bdOrZero (strValue));
		}
		if (columnIndex == DB_COL_PATEarnings) {
			setPATEarnings (bdOrZero (strValue));
		}
		if (columnIndex == DB_COL_PATReleaseDate) {
			setPATReleaseDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_PATShipmentDate) {
			setPATShipmentDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_PATPaymentDate) {
			setPATPaymentDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_FirstReleaseDate) {
			setFirstReleaseDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_FirstShipmentDate) {
			setFirstShipmentDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_FirstPaymentDate) {
			setFirstPaymentDate (getS2D (strValue));
		}
		if (columnIndex == DB_COL_ReleaseDiffDays) {
			setReleaseDiffDays (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_ShipmentDiffDays) {
			setShipmentDiffDays (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_PaymentDiffDays) {
			setPaymentDiffDays (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_AuditState) {
			setAuditState (strValue);
		}
		if (columnIndex == DB_COL_PODBID) {
			setPODBID (strValue);
		}
		if (columnIndex == DB_COL_POID) {
			setPOID (intOrZero (strValue));
		}
		if (columnIndex == DB_COL_POLineUID) {
			setPOLineUID (intOrZero (strValue));
		}
	}
	
	/**
	 * Instance form that delegates to the static list, so code holding only an object gets the
	 * same columns as code holding only the class.
	 */
	public String getSelectList () { 
		return getSelectListS ();
	}
	
	/**
	 * This order decides which column each DB_COL position reads in set(ResultSet); the list
	 * passes through conditionSelectListS before use, the same as in insert.
	 */
	public static String getSelectListS () { 
		return conditionSelectListS ("DBID,QUOTEID,LINEUID,MANUFACTURERID,PATSERIES,LINESTATE,PATQUANTITY,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTRELEASEDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,RELEASEDIFFDAYS,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE,PODBID,POID,POLINEUID");
	}
	
	public String getTableName () {
		return "PAT_QRP_LINE"; 
	}
	
	public static String getTableNameS () {
		return "PAT_QRP_LINE"; 
	}
	
	/**
	 * Marks the object new but leaves bDirty and the key snapshot untouched: strings become empty,
	 * decimals BigDecimal.ZERO, ints 0, and each date field gets its own getDBTime(conn) call.
	 */
	public void clear (Connection conn) throws SQLException {
		bNew = true;
		
		strDBID = ""; 
		nQuoteID = 0; 
		nLineUID = 0; 
		strManufacturerID = ""; 
		strPATSeries = ""; 
		strLineState = ""; 
		bdPATQuantity = BigDecimal.ZERO; 
		bdPATSalesCredit = BigDecimal.ZERO; 
		bdPATEarnings = BigDecimal.ZERO; 
		datePATReleaseDate = getDBTime (conn); 
		datePATShipmentDate = getDBTime (conn); 
		datePATPaymentDate = getDBTime (conn); 
		dateFirstReleaseDate = getDBTime (conn); 
		dateFirstShipmentDate = getDBTime (conn); 
		dateFirstPaymentDate = getDBTime (conn); 
		nReleaseDiffDays = 0; 
		nShipmentDiffDays = 0; 
		nPaymentDiffDays = 0; 
		strAuditState = ""; 
		strPODBID = ""; 
		nPOID = 0; 
		nPOLineUID = 0; 
		
	}
	
	/**
	 * Resets only the live key fields, not strKeyDBID, nKeyQuoteID or nKeyLineUID, so an update or
	 * delete after this still targets the row under the previous snapshot.
	 */
	public void clearKeys (Connection conn) throws SQLException {
		bNew = true;
		strDBID = ""; 
		nQuoteID = 0; 
		nLineUID = 0; 
	}
	
	/**
	 * Marks the object loaded and clean, then reads each column by its DB_COL position. Non-null
	 * strings pass through StringExtras.rtrim, null strings stay null, and decimals and timestamps
	 * keep whatever the driver returns, including null.
	 */
	public void set (ResultSet resultSet) throws SQLException {
		bNew = false;
		bDirty = false;
		
		strDBID = resultSet.getString (DB_COL_DBID);
		if (strDBID != null) {
			strDBID = StringExtras.rtrim (strDBID);
		}
		nQuoteID = resultSet.getInt (DB_COL_QuoteID);
		nLineUID = resultSet.getInt (DB_COL_LineUID);
		strManufacturerID = resultSet.getString (DB_COL_ManufacturerID);
		if (strManufacturerID != null) {
			strManufacturerID = StringExtras.rtrim (strManufacturerID);
		}
		strPATSeries = resultSet.getString (DB_COL_PATSeries);
		if (strPATSeries != null) {
			strPATSeries = StringExtras.rtrim (strPATSeries);
		}
		strLineState = resultSet.getString (DB_COL_LineState);
		if (strLineState != null) {
			strLineState = StringExtras.rtrim (strLineState);
		}
		bdPATQuantity = resultSet.getBigDecimal (DB_COL_PATQuantity);
		bdPATSalesCredit = resultSet.getBigDecimal (DB_COL_PATSalesCredit);
		bdPATEarnings = resultSet.getBigDecimal (DB_COL_PATEarnings);
		datePATReleaseDate = resultSet.getTimestamp (DB_COL_PATReleaseDate);
		datePATShipmentDate = resultSet.getTimestamp (DB_COL_PATShipmentDate);
		datePATPaymentDate = resultSet.getTimestamp (DB_COL_PATPaymentDate);
		dateFirstReleaseDate = resultSet.getTimestamp (DB_COL_FirstReleaseDate);
		dateFirstShipmentDate = resultSet.getTimestamp (DB_COL_FirstShipmentDate);
		dateFirstPaymentDate = resultSet.getTimestamp (DB_COL_FirstPaymentDate);
		nReleaseDiffDays = resultSet.getInt (DB_COL_ReleaseDiffDays);
		nShipmentDiffDays = resultSet.getInt (DB_COL_ShipmentDiffDays);
		nPaymentDiffDays = resultSet.getInt (DB_COL_PaymentDiffDays);
		strAuditState = resultSet.getString (DB_COL_AuditState);
		if (strAuditState != null) {
			strAuditState = StringExtras.rtrim (strAuditState);
		}
		strPODBID = resultSet.getString (DB_COL_PODBID);
		if (strPODBID != null) {
			strPODBID = StringExtras.rtrim (strPODBID);
		}
		nPOID = resultSet.getInt (DB_COL_POID);
		nPOLineUID = resultSet.getInt (DB_COL_POLineUID);
		
		// The snapshot is taken after the rtrim call above, so getWhereFilter embeds the processed
		// DBID rather than the raw column text.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
		nKeyLineUID = nLineUID;
	}
	
	/**
	 * Copies all twenty-two fields by assignment. The Date objects, which are mutable, end up
	 * shared with the source. bNew, bDirty and the key snapshot are not copied, so the target
	 * still writes to whatever row its own snapshot names.
	 */
	public void copyAll (_PAT_QRP_LINE source) {
		strDBID = source.strDBID;
		nQuoteID = source.nQuoteID;
		nLineUID = source.nLineUID;
		strManufacturerID = source.strManufacturerID;
		strPATSeries = source.strPATSeries;
		strLineState = source.strLineState;
		bdPATQuantity = source.bdPATQuantity;
		bdPATSalesCredit = source.bdPATSalesCredit;
		bdPATEarnings = source.bdPATEarnings;
		datePATReleaseDate = source.datePATReleaseDate;
		datePATShipmentDate = source.datePATShipmentDate;
		datePATPaymentDate = source.datePATPaymentDate;
		dateFirstReleaseDate = source.dateFirstReleaseDate;
		dateFirstShipmentDate = source.dateFirstShipmentDate;
		dateFirstPaymentDate = source.dateFirstPaymentDate;
		nReleaseDiffDays = source.nReleaseDiffDays;
		nShipmentDiffDays = source.nShipmentDiffDays;
		nPaymentDiffDays = source.nPaymentDiffDays;
		strAuditState = source.strAuditState;
		strPODBID = source.strPODBID;
		nPOID = source.nPOID;
		nPOLineUID = source.nPOLineUID;
	}
	
	/**
	 * Binds every field by its DB_COL number so the parameters line up with the column list; the
	 * key snapshot and the bNew and bDirty flags change only after execute returns, so a failed
	 * insert leaves them as they were and skips postInsert.
	 */
	public void insert (Connection conn) throws SQLException {
		preInsert (conn);

		String strQuery = "INSERT INTO " + getTableName () +
			"(" +
			conditionSelectListS ("DBID,QUOTEID,LINEUID,MANUFACTURERID,PATSERIES,LINESTATE,PATQUANTITY,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTRELEASEDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,RELEASEDIFFDAYS,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE,PODBID,POID,POLINEUID") +
			")" + 
			"VALUES" + 
			"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
		try (PreparedStatement stmt = conn.prepareStatement (strQuery)) {
			stmt.setString (DB_COL_DBID, strDBID);
			stmt.setInt (DB_COL_QuoteID, nQuoteID);
			stmt.setInt (DB_COL_LineUID, nLineUID);
			stmt.setString (DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString (DB_COL_PATSeries, strPATSeries);
			stmt.setString (DB_COL_LineState, strLineState);
			// doBDRounding with 12 and 2 shapes only the bound value; the field itself keeps its
			// original scale, so get still shows the unrounded number after the write.
			stmt.setBigDecimal (DB_COL_PATQuantity, doBDRounding ("PATQuantity", bdPATQuantity, 12, 2));
			stmt.setBigDecimal (DB_COL_PATSalesCredit, doBDRounding ("PATSalesCredit", bdPATSalesCredit, 12, 2));
			stmt.setBigDecimal (DB_COL_PATEarnings, doBDRounding ("PATEarnings", bdPATEarnings, 12, 2));
			// A null Date is bound as SQL NULL; otherwise a fresh Timestamp is built from
			// getTime(), which keeps millisecond precision.
			stmt.setTimestamp (DB_COL_PATReleaseDate, datePATReleaseDate == null ? null : new Timestamp (datePATReleaseDate.getTime ()));
			stmt.setTimestamp (DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new Timestamp (datePATShipmentDate.getTime ()));
			stmt.setTimestamp (DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new Timestamp (datePATPaymentDate.getTime ()));
			stmt.setTimestamp (DB_COL_FirstReleaseDate, dateFirstReleaseDate == null ? null : new Timestamp (dateFirstReleaseDate.getTime ()));
			stmt.setTimestamp (DB_COL_FirstShipmentDate, dateFirstShipmentDate == null ? null : new Timestamp (dateFirstShipmentDate.getTime ()));
			stmt.setTimestamp (DB_COL_FirstPaymentDate, dateFirstPaymentDate == null ? null : new Timestamp (dateFirstPaymentDate.getTime ()));
			stmt.setInt (DB_COL_ReleaseDiffDays, nReleaseDiffDays);
			stmt.setInt (DB_COL_ShipmentDiffDays, nShipmentDiffDays);
			stmt.setInt (DB_COL_PaymentDiffDays, nPaymentDiffDays);
			stmt.setString (DB_COL_AuditState, strAuditState);
			stmt.setString (DB_COL_PODBID, strPODBID);
			stmt.setInt (DB_COL_POID, nPOID);
			stmt.setInt (DB_COL_POLineUID, nPOLineUID);
			stmt.execute ();
		}
		
		// From here on, update and delete target the row just written under these key values.
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
		nKeyLineUID = nLineUID;
		
		bDirty = false;
		bNew = false;
		
		postInsert (conn);
	}
	
	/**
	 * The SET list includes DBID, QUOTEID and LINEUID themselves, so changing a key field moves
	 * the row. For example, a row loaded under (A, 5, 1) and given setLineUID(2) is written with
	 * LINEUID=2, filtered on LineUID 1, and the snapshot then becomes 2. bNew is not touched here.
	 */
	public void update (Connection conn) throws SQLException {
		preUpdate (conn);
		
		String strQuery = "UPDATE " + getTableName () +
			" SET " +
			conditionSelectListS ("DBID=?,QUOTEID=?,LINEUID=?,MANUFACTURERID=?,PATSERIES=?,LINESTATE=?,PATQUANTITY=?,PATSALESCREDIT=?,PATEARNINGS=?,PATRELEASEDATE=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,FIRSTRELEASEDATE=?,FIRSTSHIPMENTDATE=?,FIRSTPAYMENTDATE=?,RELEASEDIFFDAYS=?,SHIPMENTDIFFDAYS=?,PAYMENTDIFFDAYS=?,AUDITSTATE=?,PODBID=?,POID=?,POLINEUID=? ") +
			getWhereFilter (conn);
		
		// Parameter numbers 1 to 22 match the SET order; the WHERE part carries no placeholders
		// because getWhereFilter embeds its values as text.
		try (PreparedStatement stmt = conn.prepareStatement (strQuery)) {
				stmt.setString (DB_COL_DBID, strDBID);
				stmt.setInt (DB_COL_QuoteID, nQuoteID);
				stmt.setInt (DB_COL_LineUID, nLineUID);
				stmt.setString (DB_COL_ManufacturerID, strManufacturerID);
				stmt.setString (DB_COL_PATSeries, strPATSeries);
				stmt.setString (DB_COL_LineState, strLineState);
				stmt.setBigDecimal (DB_COL_PATQuantity, doBDRounding ("PATQuantity", bdPATQuantity, 12, 2));
				stmt.setBigDecimal (DB_COL_PATSalesCredit, doBDRounding ("PATSalesCredit", bdPATSalesCredit, 12, 2));
				stmt.setBigDecimal (DB_COL_PATEarnings, doBDRounding ("PATEarnings", bdPATEarnings, 12, 2));
				stmt.setTimestamp (DB_COL_PATReleaseDate, datePATReleaseDate == null ? null : new Timestamp (datePATReleaseDate.getTime ()));
				stmt.setTimestamp (DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new Timestamp (datePATShipmentDate.getTime ()));
				stmt.setTimestamp (DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new Timestamp (datePATPaymentDate.getTime ()));
				stmt.setTimestamp (DB_COL_FirstReleaseDate, dateFirstReleaseDate == null ? null : new Timestamp (dateFirstReleaseDate.getTime ()));
				stmt.setTimestamp (DB_COL_FirstShipmentDate, dateFirstShipmentDate == null ? null : new Timestamp (dateFirstShipmentDate.getTime ()));
				stmt.setTimestamp (DB_COL_FirstPaymentDate, dateFirstPaymentDate == null ? null : new Timestamp (dateFirstPaymentDate.getTime ()));
				stmt.setInt (DB_COL_ReleaseDiffDays, nReleaseDiffDays);
				stmt.setInt (DB_COL_ShipmentDiffDays, nShipmentDiffDays);
				stmt.setInt (DB_COL_PaymentDiffDays, nPaymentDiffDays);
				stmt.setString (DB_COL_AuditState, strAuditState);
				stmt.setString (DB_COL_PODBID, strPODBID);
				stmt.setInt (DB_COL_POID, nPOID);
				stmt.setInt (DB_COL_POLineUID, nPOLineUID);
				stmt.execute ();

				// The snapshot and bDirty change only after execute succeeds, so an exception
				// keeps the old key for a retry and skips postUpdate.
				strKeyDBID = strDBID;
				nKeyQuoteID = nQuoteID;
				nKeyLineUID = nLineUID;

				bDirty = false;
		}
		
		postUpdate (conn);
	}
	
	/**
	 * Builds the filter as literal SQL text via quote(conn, ...) instead of bound parameters,
	 * which lets update append it to a PreparedStatement and delete run it on a plain Statement.
	 */
	public String getWhereFilter (Connection conn) {
		String strQuery = " WHERE " +
			"DBID = " + quote (conn, strKeyDBID) +
			" AND QuoteID = " + quote (conn, nKeyQuoteID) +
			" AND LineUID = " + quote (conn, nKeyLineUID);
		return strQuery;
	}
	
	/**
	 * Clears bDirty but leaves bNew and the field values alone, so the object still holds the
	 * deleted row's data after this returns.
	 */
	public void delete (Connection conn) throws SQLException {
		preDelete (conn);
		
		// Uses the same key filter as update, so only the row under the last loaded, inserted or
		// updated key is removed.
		String strQuery = "DELETE FROM " + getTableName () +
			getWhereFilter (conn);
		// A plain Statement is enough here since the whole query, filter included, is literal
		// text.
		try (Statement stmt = conn.createStatement ()) {
			stmt.execute (strQuery);
		}
			
		bDirty = false;
		postDelete (conn);
	}
	
	public String getDBID () {
		return strDBID;
	}
	
	public int getQuoteID () {
		return nQuoteID;
	}
	
	public int getLineUID () {
		return nLineUID;
	}
	
	public String getManufacturerID () {
		return strManufacturerID;
	}
	
	public String getPATSeries () {
		return strPATSeries;
	}
	
	public String getLineState () {
		return strLineState;
	}
	
	public BigDecimal getPATQuantity () {
		return bdPATQuantity;
	}
	
	public BigDecimal getPATSalesCredit () {
		return bdPATSalesCredit;
	}
	
	public BigDecimal getPATEarnings () {
		return bdPATEarnings;
	}
	
	public Date getPATReleaseDate () {
		return datePATReleaseDate;
	}
	
	public Date getPATShipmentDate () {
		return datePATShipmentDate;
	}
	
	public Date getPATPaymentDate () {
		return datePATPaymentDate;
	}
	
	public Date getFirstReleaseDate () {
		return dateFirstReleaseDate;
	}
	
	public Date getFirstShipmentDate () {
		return dateFirstShipmentDate;
	}
	
	public Date getFirstPaymentDate () {
		return dateFirstPaymentDate;
	}
	
	public int getReleaseDiffDays () {
		return nReleaseDiffDays;
	}
	
	public int getShipmentDiffDays () {
		return nShipmentDiffDays;
	}
	
	public int getPaymentDiffDays () {
		return nPaymentDiffDays;
	}
	
	public String getAuditState () {
		return strAuditState;
	}
	
	public String getPODBID () {
		return strPODBID;
	}
	
	public int getPOID () {
		return nPOID;
	}
	
	public int getPOLineUID () {
		return nPOLineUID;
	}
	
	/**
	 * isChange decides whether anything happens, so setting the same value keeps a clean object
	 * clean; the new value passes through testLenAndSet with 32, the width getFieldLength reports
	 * for DBID.
	 */
	public void setDBID (String strDBID) {
		if (isChange (this.strDBID, strDBID)) {
			this.strDBID = testLenAndSet (strDBID, 32);
			bDirty = true;
		}
	}
	
	/**
	 * int setters compare with != directly, so setting the current value neither writes nor marks
	 * the object dirty.
	 */
	public void setQuoteID (int nQuoteID) {
		if (this.nQuoteID != nQuoteID) {
			this.nQuoteID = nQuoteID;
			bDirty = true;
		}
	}
	
	public void setLineUID (int nLineUID) {
		if (this.nLineUID != nLineUID) {
			this.nLineUID = nLineUID;
			bDirty = true;
		}
	}
	
	public void setManufacturerID (String strManufacturerID) {
		if (isChange (this.strManufacturerID, strManufacturerID)) {
			this.strManufacturerID = testLenAndSet (strManufacturerID, 32);
			bDirty = true;
		}
	}
	
	public void setPATSeries (String strPATSeries) {
		if (isChange (this.strPATSeries, strPATSeries)) {
			this.strPATSeries = testLenAndSet (strPATSeries, 256);
			bDirty = true;
		}
	}
	
	public void setLineState (String strLineState) {
		if (isChange (this.strLineState, strLineState)) {
			this.strLineState = testLenAndSet (strLineState, 32);
			bDirty = true;
		}
	}
	
	/**
	 * Decimal setters apply no length or scale check; rounding to the 12 and 2 limits happens only
	 * when insert or update binds the value.
	 */
	public void setPATQuantity (BigDecimal bdPATQuantity) {
		if (isChange (this.bdPATQuantity, bdPATQuantity)) {
			this.bdPATQuantity = bdPATQuantity;
			bDirty = true;
		}
	}
	
	public void setPATSalesCredit (BigDecimal bdPATSalesCredit) {
		if (isChange (this.bdPATSalesCredit, bdPATSalesCredit)) {
			this.bdPATSalesCredit = bdPATSalesCredit;
			bDirty = true;
		}
	}
	
	public void setPATEarnings (BigDecimal bdPATEarnings) {
		if (isChange (this.bdPATEarnings, bdPATEarnings)) {
			this.bdPATEarnings = bdPATEarnings;
			bDirty = true;
		}
	}
	
	/**
	 * The caller's Date reference is stored, not a copy, so later mutating that Date object
	 * changes this field without setting bDirty.
	 */
	public void setPATReleaseDate (Date datePATReleaseDate) {
		if (isChange (this.datePATReleaseDate, datePATReleaseDate)) {
			this.datePATReleaseDate = datePATReleaseDate;
			bDirty = true;
		}
	}
	
	public void setPATShipmentDate (Date datePATShipmentDate) {
		if (isChange (this.datePATShipmentDate, datePATShipmentDate)) {
			this.datePATShipmentDate = datePATShipmentDate;
			bDirty = true;
		}
	}
	
	public void setPATPaymentDate (Date datePATPaymentDate) {
		if (isChange (this.datePATPaymentDate, datePATPaymentDate)) {
			this.datePATPaymentDate = datePATPaymentDate;
			bDirty = true;
		}
	}
	
	public void setFirstReleaseDate (Date dateFirstReleaseDate) {
		if (isChange (this.dateFirstReleaseDate, dateFirstReleaseDate)) {
			this.dateFirstReleaseDate = dateFirstReleaseDate;
			bDirty = true;
		}
	}
	
	public void setFirstShipmentDate (Date dateFirstShipmentDate) {
		if (isChange (this.dateFirstShipmentDate, dateFirstShipmentDate)) {
			this.dateFirstShipmentDate = dateFirstShipmentDate;
			bDirty = true;
		}
	}
	
	public void setFirstPaymentDate (Date dateFirstPaymentDate) {
		if (isChange (this.dateFirstPaymentDate, dateFirstPaymentDate)) {
			this.dateFirstPaymentDate = dateFirstPaymentDate;
			bDirty = true;
		}
	}
	
	public void setReleaseDiffDays (int nReleaseDiffDays) {
		if (this.nReleaseDiffDays != nReleaseDiffDays) {
			this.nReleaseDiffDays = nReleaseDiffDays;
			bDirty = true;
		}
	}
	
	public void setShipmentDiffDays (int nShipmentDiffDays) {
		if (this.nShipmentDiffDays != nShipmentDiffDays) {
			this.nShipmentDiffDays = nShipmentDiffDays;
			bDirty = true;
		}
	}
	
	public void setPaymentDiffDays (int nPaymentDiffDays) {
		if (this.nPaymentDiffDays != nPaymentDiffDays) {
			this.nPaymentDiffDays = nPaymentDiffDays;
			bDirty = true;
		}
	}
	
	/**
	 * A limit of 1 is passed to testLenAndSet, matching getFieldLength for AuditState.
	 */
	public void setAuditState (String strAuditState) {
		if (isChange (this.strAuditState, strAuditState)) {
			this.strAuditState = testLenAndSet (strAuditState, 1);
			bDirty = true;
		}
	}
	
	public void setPODBID (String strPODBID) {
		if (isChange (this.strPODBID, strPODBID)) {
			this.strPODBID = testLenAndSet (strPODBID, 32);
			bDirty = true;
		}
	}
	
	public void setPOID (int nPOID) {
		if (this.nPOID != nPOID) {
			this.nPOID = nPOID;
			bDirty = true;
		}
	}
	
	public void setPOLineUID (int nPOLineUID) {
		if (this.nPOLineUID != nPOLineUID) {
			this.nPOLineUID = nPOLineUID;
			bDirty = true;
		}
	}
	
	/**
	 * The Statement is not closed here. The caller owns the returned ResultSet; closing it also
	 * closes its Statement.
	 */
	public static ResultSet getAllRowsR (Connection conn) throws SQLException {
		// closeOnCompletion makes the JDBC Statement close itself once its ResultSet is closed; if
		// executeQuery throws, no ResultSet exists, so the Statement is closed explicitly before
		// the exception is rethrown.
		String strQuery;
		Statement stmt = conn.createStatement ();
		stmt.closeOnCompletion ();
		strQuery = "SELECT " + getSelectListS () + 
			" FROM " + getTableNameS ();
		try {
			return stmt.executeQuery (strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * A null strDBID drops the DBID condition, so rows with any DBID that match QuoteID and
	 * LineUID are returned; the int keys are always filtered, including 0. For example (null, 7,
	 * 3) gives a filter on QuoteID 7 AND LineUID 3 only. Values are embedded through quote rather
	 * than bound.
	 */
	public static ResultSet getMatchingRowsR (Connection conn, String strDBID, int nQuoteID, int nLineUID)
	 throws SQLException {
		String strQuery;
		String strWhere = " WHERE ";
		
		strQuery = "SELECT " + getSelectListS () + 
			" FROM " + getTableNameS ();
		
		// The first condition added takes " WHERE " and every later one " AND ", so the query is
		// valid whether or not the DBID condition is present.
		if (strDBID != null) {
			strQuery += (strWhere + " DBID = " + quote (conn, strDBID));
			strWhere = " AND ";
		}
		strQuery += (strWhere + " QuoteID = " + quote (conn, nQuoteID));
		strWhere = " AND ";
		strQuery += (strWhere + " LineUID = " + quote (conn, nLineUID));
		strWhere = " AND ";
		
		// As with getAllRowsR, closing the returned ResultSet also closes its Statement.
		Statement stmt = conn.createStatement ();
		stmt.closeOnCompletion ();
		try {
			return stmt.executeQuery (strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
