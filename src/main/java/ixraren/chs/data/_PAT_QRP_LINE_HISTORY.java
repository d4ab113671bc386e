/*
 * Maps one row of the PAT_QRP_LINE_HISTORY table onto Java fields and moves it between JDBC and
 * those fields, on top of the DBObject base class. Rows come in through set(ResultSet) or the
 * constructor that calls it. Fields change through typed setters or the string-based set and
 * setByName. insert, update and delete write back, and update and delete find the row by the key
 * copies saved at load or at the last write. The DB_COL constants serve twice: they are the
 * result-set column positions in select-list order and the parameter positions in the insert and
 * update statements. Setters raise the inherited bDirty flag only on a real change, and successful
 * writes clear it.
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
 * Declared abstract, so instances come only through subclasses.
 */
public abstract class _PAT_QRP_LINE_HISTORY extends DBObject
{
	/**
	 * Positions are 1-based as JDBC requires and follow the column order in getSelectListS, insert
	 * and update. Reordering one side without the other would read or bind the wrong column.
	 */
	public static final int DB_COL_DBID 			    =  1;
	public static final int DB_COL_QuoteID 		    =  2;
	public static final int DB_COL_LineUID 		    =  3;
	public static final int DB_COL_Sequence 			=  4;
	public static final int DB_COL_ManufacturerID 	=  5;
	public static final int DB_COL_PATSeries 		=  6;
	public static final int DB_COL_LineState 		=  7;
	public static final int DB_COL_PATQuantity 		=  8;
	public static final int DB_COL_PATSalesCredit 	=  9;
	public static final int DB_COL_PATEarnings 		= 10;
	public static final int DB_COL_PATReleaseDate 	= 11;
	public static final int DB_COL_PATShipmentDate 	= 12;
	public static final int DB_COL_PATPaymentDate 	= 13;
	public static final int DB_COL_FirstShipmentDate 	= 14;
	public static final int DB_COL_FirstPaymentDate 	= 15;
	public static final int DB_COL_ReleaseDiffDays 		= 16;
	public static final int DB_COL_ShipmentDiffDays 	= 17;
	public static final int DB_COL_PaymentDiffDays 		= 18;
	public static final int DB_COL_AuditState 	= 19;

	/**
	 * Neither constructor assigns these, so a fresh object keeps the Java defaults here (null and
	 * 0) until it is loaded or written.
	 */
	protected String	 strKeyDBID;
	protected int		 nKeyQuoteID;
	protected int		 nKeyLineUID;
	protected int		 nKeySequence;
	
	/**
	 * Current values, one per column. The setters cap string lengths at the sizes getFieldLength
	 * reports.
	 */
	protected String	strDBID;
	protected int		nQuoteID;
	protected int		nLineUID;
	protected int		nSequence;
	protected String	strManufacturerID;
	protected String	strPATSeries;
	protected String	strLineState;
	protected BigDecimal bdPATQuantity;
	protected BigDecimal bdPATSalesCredit;
	protected BigDecimal bdPATEarnings;
	protected Date		datePATReleaseDate;
	protected Date		datePATShipmentDate;
	protected Date		datePATPaymentDate;
	protected Date		dateFirstShipmentDate;
	protected Date		dateFirstPaymentDate;
	protected int		nReleaseDiffDays;
	protected int		nShipmentDiffDays;
	protected int		nPaymentDiffDays;
	protected String		strAuditState;

	/**
	 * The cursor must already sit on a row, since set reads by position and never calls next.
	 */
	public _PAT_QRP_LINE_HISTORY(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Starts a new unsaved object. clear resets every data field and sets bNew, passing a null
	 * connection to getDBTime for the five dates. clearKeys then repeats the key-field reset.
	 */
	public _PAT_QRP_LINE_HISTORY() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Looks up a field by column name, ignoring case, and renders it as text. Ints go through
	 * string concatenation, so 0 becomes "0". BigDecimals use toString, or give null when unset,
	 * and dates go through getD2S. An unknown name returns null, and a null name throws
	 * NullPointerException from compareToIgnoreCase.
	 */
	public String get( String name )
	{
		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		else if (name.compareToIgnoreCase("QuoteID") == 0)
			return "" + nQuoteID;
		else if (name.compareToIgnoreCase("LineUID") == 0)
			return "" + nLineUID;
		else if (name.compareToIgnoreCase("Sequence") == 0)
			return "" + nSequence;
		else if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		else if (name.compareToIgnoreCase("PATSeries") == 0)
			return strPATSeries;
		else if (name.compareToIgnoreCase("LineState") == 0)
			return strLineState;
		else if (name.compareToIgnoreCase("PATQuantity") == 0)
			return bdPATQuantity == null ? null : bdPATQuantity.toString();
		else if (name.compareToIgnoreCase("PATSalesCredit") == 0)
			return bdPATSalesCredit == null ? null : bdPATSalesCredit.toString();
		else if (name.compareToIgnoreCase("PATEarnings") == 0)
			return bdPATEarnings == null ? null : bdPATEarnings.toString();
		else if (name.compareToIgnoreCase("PATReleaseDate") == 0)
			return getD2S(datePATReleaseDate);
		else if (name.compareToIgnoreCase("PATShipmentDate") == 0)
			return getD2S(datePATShipmentDate);
		else if (name.compareToIgnoreCase("PATPaymentDate") == 0)
			return getD2S(datePATPaymentDate);
		else if (name.compareToIgnoreCase("FirstShipmentDate") == 0)
			return getD2S(dateFirstShipmentDate);
		else if (name.compareToIgnoreCase("FirstPaymentDate") == 0)
			return getD2S(dateFirstPaymentDate);
		else if (name.compareToIgnoreCase("ReleaseDiffDays") == 0)
			return "" + nReleaseDiffDays;
		else if (name.compareToIgnoreCase("ShipmentDiffDays") == 0)
			return "" + nShipmentDiffDays;
		else if (name.compareToIgnoreCase("PaymentDiffDays") == 0)
			return "" + nPaymentDiffDays;
		else if (name.compareToIgnoreCase("AuditState") == 0)
			return strAuditState;
		return null;
	}
	
	/**
	 * String counterpart of the typed setters, so change detection and dirty marking still apply.
	 * Each test is a separate if rather than else-if, but the names are distinct, so at most one
	 * setter runs. An unknown name changes nothing. Numbers pass through intOrZero or bdOrZero,
	 * and dates through getS2D.
	 */
	public void setByName( String name, String strValue )
	{
		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (name.compareToIgnoreCase("QuoteID") == 0)
			setQuoteID(intOrZero(strValue) );
		if (name.compareToIgnoreCase("LineUID") == 0)
			setLineUID(intOrZero(strValue) );
		if (name.compareToIgnoreCase("Sequence") == 0)
			setSequence(intOrZero(strValue) ); 
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (name.compareToIgnoreCase("PATSeries") == 0)
			setPATSeries(strValue);
		if (name.compareToIgnoreCase("LineState") == 0)
			setLineState(strValue);
		if (name.compareToIgnoreCase("PATQuantity") == 0)
			setPATQuantity(bdOrZero(strValue) );
		if (name.compareToIgnoreCase("PATSalesCredit") == 0)
			setPATSalesCredit(bdOrZero(strValue) );
		if (name.compareToIgnoreCase("PATEarnings") == 0)
			setPATEarnings(bdOrZero(strValue) );
		if (name.compareToIgnoreCase("PATReleaseDate") == 0)
			setPATReleaseDate(getS2D(strValue));
		if (name.compareToIgnoreCase("PATShipmentDate") == 0)
			setPATShipmentDate(getS2D(strValue));
		if (name.compareToIgnoreCase("PATPaymentDate") == 0)
			setPATPaymentDate(getS2D(strValue));
		if (name.compareToIgnoreCase("FirstShipmentDate") == 0)
			setFirstShipmentDate(getS2D(strValue));
		if (name.compareToIgnoreCase("FirstPaymentDate") == 0)
			setFirstPaymentDate(getS2D(strValue));
		if (name.compareToIgnoreCase("ReleaseDiffDays") == 0)
			setReleaseDiffDays(intOrZero(strValue));
		if (name.compareToIgnoreCase("ShipmentDiffDays") == 0)
			setShipmentDiffDays(intOrZero(strValue));
	    if (name.compareToIgnoreCase("PaymentDiffDays") == 0)
			setPaymentDiffDays(intOrZero(strValue));
	    if (name.compareToIgnoreCase("AuditState") == 0)
			setAuditState(strValue);		
	}

	/**
	 * Same as get(String) but keyed by DB_COL position, and it reads through the getters, so a
	 * subclass that overrides a getter changes what this returns. Positions outside 1 to 19 return
	 * null.
	 */
	public String get( int column )
	{
		if (column == DB_COL_DBID )
			return getDBID();
		else if (column == DB_COL_QuoteID)
			return "" + getQuoteID();
		else if (column == DB_COL_LineUID)
			return "" + getLineUID();
		else if (column == DB_COL_Sequence)
			return "" + getSequence();
		else if (column == DB_COL_ManufacturerID)
			return getManufacturerID();
		else if (column == DB_COL_PATSeries)
			return getPATSeries();
		else if (column == DB_COL_LineState)
			return getLineState();
		else if (column == DB_COL_PATQuantity)
			return getPATQuantity() == null ? null : getPATQuantity().toString();
		else if (column == DB_COL_PATSalesCredit)
			return getPATSalesCredit() == null ? null : getPATSalesCredit().toString();
		else if (column == DB_COL_PATEarnings)
			return getPATEarnings() == null ? null : getPATEarnings().toString( );
		else if (column == DB_COL_PATReleaseDate)
			return getD2S(getPATReleaseDate());
		else if (column == DB_COL_PATShipmentDate)
			return getD2S(getPATShipmentDate());
		else if (column == DB_COL_PATPaymentDate)
			return getD2S(getPATPaymentDate());
		else if (column == DB_COL_FirstShipmentDate)
			return getD2S(getFirstShipmentDate());
		else if (column == DB_COL_FirstPaymentDate)
			return getD2S(getFirstPaymentDate());
		else if (column == DB_COL_ReleaseDiffDays)
			return "" + getReleaseDiffDays();
		else if (column == DB_COL_ShipmentDiffDays)
			return "" + getShipmentDiffDays();
		else if (column == DB_COL_PaymentDiffDays)
			return "" + getPaymentDiffDays();
		else if (column == DB_COL_AuditState)
			return getAuditState();
		return null;
	}

	/**
	 * The string sizes match the limits the setters pass to testLenAndSet, and 12 matches the
	 * precision argument given to doBDRounding for the three decimals. -1 marks columns with no
	 * length and is also the answer for an unknown position, so callers cannot tell the two apart.
	 */
	public int getFieldLength( int column )
	{
		if (column == DB_COL_DBID )
			return 32;
		else if (column == DB_COL_QuoteID)
			return -1;
		else if (column == DB_COL_LineUID)
			return -1;
		else if (column == DB_COL_Sequence)
			return -1;
		else if (column == DB_COL_ManufacturerID)
			return 32;
		else if (column == DB_COL_PATSeries)
			return 256;
		else if (column == DB_COL_LineState)
			return 32;
		else if (column == DB_COL_PATQuantity)
			return 12;
		else if (column == DB_COL_PATSalesCredit)
			return 12;
		else if (column == DB_COL_PATEarnings)
			return 12;
		else if (column == DB_COL_PATReleaseDate)
			return -1;
		else if (column == DB_COL_PATShipmentDate)
			return -1;
		else if (column == DB_COL_PATPaymentDate)
			return -1;
		else if (column == DB_COL_FirstShipmentDate)
			return -1;
		else if (column == DB_COL_FirstPaymentDate)
			return -1;
		else if (column == DB_COL_ReleaseDiffDays)
			return -1;
		else if (column == DB_COL_ShipmentDiffDays)
			return -1;
		else if (column == DB_COL_PaymentDiffDays)
			return -1;
		else if (column == DB_COL_AuditState)
			return 1;
		return -1;
	}

	/**
	 * Name-keyed twin of getFieldLength(int), and the two tables must be kept in step. For example
	 * "patseries" matches case-insensitively and yields 256.
	 */
	public int getFieldLength( String name )
	{
		if (name.compareToIgnoreCase("DBID") == 0)
			return 32;
		else if (name.compareToIgnoreCase("QuoteID") == 0)
			return -1;
		else if (name.compareToIgnoreCase("LineUID") == 0)
			return -1;
		else if (name.compareToIgnoreCase("Sequence") == 0)
			return -1;
		else if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		else if (name.compareToIgnoreCase("PATSeries") == 0)
			return 256;
		else if (name.compareToIgnoreCase("LineState") == 0)
			return 32;
		else if (name.compareToIgnoreCase("PATQuantity") == 0)
			return 12;
		else if (name.compareToIgnoreCase("PATSalesCredit") == 0)
			return 12;
		else if (name.compareToIgnoreCase("PATEarnings") == 0)
			return 12;
		else if (name.compareToIgnoreCase("PATReleaseDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("PATShipmentDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("PATPaymentDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("FirstShipmentDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("FirstPaymentDate") == 0)
			return -1;
		else if (name.compareToIgnoreCase("ReleaseDiffDays") == 0)
			return -1;
		else if (name.compareToIgnoreCase("ShipmentDiffDays") == 0)
			return -1;
		else if (name.compareToIgnoreCase("PaymentDiffDays") == 0)
			return -1;
		else if (name.compareToIgnoreCase("AuditState") == 0)
			return 1;
		return -1;
	}

	/**
	 * Position-keyed twin of setByName, with the same conversions; the DB_COL constants select the
	 * setter.
	 */
	public void set( int column, String strValue )
	{
		if (column == DB_COL_DBID )
			setDBID(strValue);
		if (column == DB_COL_QuoteID)
			setQuoteID(intOrZero(strValue) );
		if (column == DB_COL_LineUID)
			setLineUID(intOrZero(strValue) );
		if (column == DB_COL_Sequence)
			setSequence(intOrZero(strValue) ); 
		if (column == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (column == DB_COL_PATSeries)
			setPATSeries(strValue);
		if (column == DB_COL_LineState)
			setLineState(strValue);
		if (column == DB_COL_PATQuantity)
			setPATQuantity(bdOrZero(strValue) );
		if (column == DB_COL_PATSalesCredit)
			setPATSalesCredit(bdOrZero(strValue) );
		if (column == DB_COL_PATEarnings)
			setPATEarnings(bdOrZero(strValue) );
		if (column == DB_COL_PATReleaseDate)
			setPATReleaseDate(getS2D(strValue));
		if (column == DB_COL_PATShipmentDate)
			setPATShipmentDate(getS2D(strValue));
		if (column == DB_COL_PATPaymentDate)
			setPATPaymentDate(getS2D(strValue));
		if (column == DB_COL_FirstShipmentDate)
			setFirstShipmentDate(getS2D(strValue));
		if (column == DB_COL_FirstPaymentDate)
			setFirstPaymentDate(getS2D(strValue));
		if (column == DB_COL_ReleaseDiffDays)
			setReleaseDiffDays(intOrZero(strValue));
		if (column == DB_COL_ShipmentDiffDays)
			setShipmentDiffDays(intOrZero(strValue));
	    if (column == DB_COL_PaymentDiffDays)
			setPaymentDiffDays(intOrZero(strValue));
	    if (column == DB_COL_AuditState)
			setAuditState(strValue);		
	}

	/**
	 * Instance form that delegates to the static list, so both always give the same columns.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}
	
	/**
	 * The names are in DB_COL order, which set(ResultSet) relies on when it reads by position. The
	 * list passes through conditionSelectListS before use.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,QUOTEID,LINEUID,SEQUENCE,MANUFACTURERID,PATSERIES,LINESTATE,PATQUANTITY,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,RELEASEDIFFDAYS,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE");
	}

	/**
	 * The instance and static forms return the same literal. insert, update and delete use the
	 * instance form; the static query helpers use the static one.
	 */
	public String getTableName()
	{
		return "PAT_QRP_LINE_HISTORY";
	}
	
	public static String getTableNameS()
	{
		return "PAT_QRP_LINE_HISTORY";
	}

	/**
	 * Resets every data field to an empty string, zero or BigDecimal.ZERO and marks the object
	 * new. Each of the five dates comes from its own getDBTime(conn) call. bDirty and the saved
	 * key copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID 			= "";
		nQuoteID 			= 0;
		nLineUID 			= 0;
		nSequence 		    = 0;
		strManufacturerID 	= "";
		strPATSeries 		= "";
		strLineState 		= "";
		bdPATQuantity 		= BigDecimal.ZERO;
		bdPATSalesCredit 	= BigDecimal.ZERO;
		bdPATEarnings 		= BigDecimal.ZERO;
		datePATReleaseDate	= getDBTime(conn);
		datePATShipmentDate	= getDBTime(conn);
		datePATPaymentDate	= getDBTime(conn);
		dateFirstShipmentDate = getDBTime(conn);
		dateFirstPaymentDate = getDBTime(conn);
		nReleaseDiffDays    = 0;
		nShipmentDiffDays   = 0;
		nPaymentDiffDays	= 0;
		strAuditState 		=	"";
	}
	
	/**
	 * Resets only bNew and the four key fields; the other data fields keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID 			= "";
		nQuoteID 			= 0;
		nLineUID 			= 0;
		nSequence 		    = 0; 
	}

	/**
	 * Marks the object as stored and unchanged, then reads each column by its DB_COL position.
	 * Non-null strings lose trailing blanks through StringExtras.rtrim. getInt yields 0 for SQL
	 * NULL, so a null integer column looks the same as 0, while BigDecimal and timestamp columns
	 * stay null.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew 				  = false;
		bDirty 				  = false;
		strDBID 			  = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nQuoteID 			  = res.getInt(DB_COL_QuoteID);
		nLineUID 			  = res.getInt(DB_COL_LineUID);
		nSequence             = res.getInt(DB_COL_Sequence);
		strManufacturerID 	  = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPATSeries 		  = res.getString(DB_COL_PATSeries);
		if (strPATSeries != null)
			strPATSeries = StringExtras.rtrim(strPATSeries);
		strLineState 		  = res.getString(DB_COL_LineState);
		if (strLineState != null)
			strLineState = StringExtras.rtrim(strLineState);
		bdPATQuantity 		  = res.getBigDecimal(DB_COL_PATQuantity);
		bdPATSalesCredit 	  = res.getBigDecimal(DB_COL_PATSalesCredit);
		bdPATEarnings 		  = res.getBigDecimal(DB_COL_PATEarnings);
		datePATReleaseDate 	  = res.getTimestamp(DB_COL_PATReleaseDate);
		datePATShipmentDate   = res.getTimestamp(DB_COL_PATShipmentDate);
		datePATPaymentDate 	  = res.getTimestamp(DB_COL_PATPaymentDate);
		dateFirstShipmentDate = res.getTimestamp(DB_COL_FirstShipmentDate);
		dateFirstPaymentDate  = res.getTimestamp(DB_COL_FirstPaymentDate);
		nReleaseDiffDays      = res.getInt(DB_COL_ReleaseDiffDays);
		nShipmentDiffDays     = res.getInt(DB_COL_ShipmentDiffDays);
		nPaymentDiffDays      = res.getInt(DB_COL_PaymentDiffDays);
		strAuditState         = res.getString(DB_COL_AuditState);
		if (strAuditState != null)
			strAuditState = StringExtras.rtrim(strAuditState);
		
		// Saved key copies identify the row as it is stored; getWhereFilter uses these, not the
		// current fields. Only set(ResultSet), insert and update refresh them; clearKeys and
		// copyAll leave them as they were.
		strKeyDBID	   			= strDBID;
		nKeyQuoteID	     		= nQuoteID;
		nKeyLineUID	     		= nLineUID;
		nKeySequence	 		= nSequence;
	}

	/**
	 * Copies all nineteen data fields from obj but not the saved key copies, bNew or bDirty. The
	 * copy is therefore not marked dirty, and update would still target this object's own stored
	 * row. Date instances are shared, not duplicated, so mutating one through Date's setters shows
	 * in both objects.
	 */
	public void copyAll( _PAT_QRP_LINE_HISTORY obj )
	{
		strDBID 			  = obj.strDBID;
		nQuoteID 			  = obj.nQuoteID;
		nLineUID 			  = obj.nLineUID;
		nSequence             = obj.nSequence;
		strManufacturerID 	  = obj.strManufacturerID;
		strPATSeries 		  = obj.strPATSeries;
		strLineState 		  = obj.strLineState;
		bdPATQuantity 		  = obj.bdPATQuantity;
		bdPATSalesCredit 	  = obj.bdPATSalesCredit;
		bdPATEarnings 		  = obj.bdPATEarnings;
		datePATReleaseDate 	  = obj.datePATReleaseDate;
		datePATShipmentDate	  = obj.datePATShipmentDate;
		datePATPaymentDate 	  = obj.datePATPaymentDate;
		dateFirstShipmentDate = obj.dateFirstShipmentDate;
		dateFirstPaymentDate  = obj.dateFirstPaymentDate;
		nReleaseDiffDays      = obj.nReleaseDiffDays;
		nShipmentDiffDays     = obj.nShipmentDiffDays;
		nPaymentDiffDays      = obj.nPaymentDiffDays;
		strAuditState         = obj.strAuditState;
	}
	
	/**
	 * preInsert runs first, then all 19 values are bound by DB_COL position. Only after execute
	 * succeeds are the key copies saved and bNew and bDirty cleared, and then postInsert runs. If
	 * execute throws, the statement is still closed, the flags and keys stay as they were, and
	 * postInsert is skipped.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// The 19 placeholders must match the 19 columns in this list.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,QUOTEID,LINEUID,SEQUENCE,MANUFACTURERID,PATSERIES,LINESTATE,PATQUANTITY,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,FIRSTSHIPMENTDATE,FIRSTPAYMENTDATE,RELEASEDIFFDAYS,SHIPMENTDIFFDAYS,PAYMENTDIFFDAYS,AUDITSTATE") + ")" +
				   "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				   
		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString( 	   DB_COL_DBID, strDBID);
			stmt.setInt(   	 	   DB_COL_QuoteID, nQuoteID);
			stmt.setInt(   	 	   DB_COL_LineUID, nLineUID);
			stmt.setInt(   	 	   DB_COL_Sequence, nSequence );
			stmt.setString(  	   DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(         DB_COL_PATSeries, strPATSeries);
			stmt.setString(  	   DB_COL_LineState, strLineState);
			// Decimals are bound through doBDRounding with the field name, 12 and 2 rather than as
			// held in the field.
			stmt.setBigDecimal( 	   DB_COL_PATQuantity, doBDRounding("PATQuantity", bdPATQuantity,12,2));
			stmt.setBigDecimal( 	   DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit,12,2));
			stmt.setBigDecimal( 	  DB_COL_PATEarnings, doBDRounding("PATEarnings",bdPATEarnings,12,2));
			// Each java.util.Date is converted to a java.sql.Timestamp by its millisecond value,
			// and a null date is bound as SQL NULL.
			stmt.setTimestamp( 	  DB_COL_PATReleaseDate, datePATReleaseDate  == null ? null : new Timestamp(datePATReleaseDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_PATShipmentDate, datePATShipmentDate  == null ? null : new Timestamp(datePATShipmentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_PATPaymentDate, datePATPaymentDate  == null ? null : new Timestamp(datePATPaymentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_FirstShipmentDate, dateFirstShipmentDate  == null ? null : new Timestamp(dateFirstShipmentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_FirstPaymentDate, dateFirstPaymentDate  == null ? null : new Timestamp(dateFirstPaymentDate.getTime()));
			stmt.setInt(           DB_COL_ReleaseDiffDays, nReleaseDiffDays);
			stmt.setInt(           DB_COL_ShipmentDiffDays, nShipmentDiffDays);
			stmt.setInt(           DB_COL_PaymentDiffDays, nPaymentDiffDays);
			stmt.setString(        DB_COL_AuditState, strAuditState);
	
			stmt.execute();
		}
		
		strKeyDBID	   	  = strDBID;
		nKeyQuoteID	      = nQuoteID;
		nKeyLineUID	      = nLineUID;
		nKeySequence	  = nSequence;
		
		bDirty			= false;
		bNew			= false;
		postInsert(conn);
	}
	
	/**
	 * The SET list includes the key columns, while the WHERE comes from the saved key copies, so
	 * changing a key moves the row. Example: an object loaded with Sequence 3 gets setSequence(4);
	 * update then binds SEQUENCE=? to 4 with WHERE ... Sequence = quote(3). The copies then become
	 * 4, so the next update finds the row again.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The WHERE is appended before binding and inlines its values through quote rather than
		// parameters, so parameter positions stay 1 to 19.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,QUOTEID=?,LINEUID=?,SEQUENCE=?,MANUFACTURERID=?,PATSERIES=?,LINESTATE=?,PATQUANTITY=?,PATSALESCREDIT=?,PATEARNINGS=?,PATRELEASEDATE=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,FIRSTSHIPMENTDATE=?,FIRSTPAYMENTDATE=?,RELEASEDIFFDAYS=?,SHIPMENTDIFFDAYS=?,PAYMENTDIFFDAYS=?,AUDITSTATE=? ") + getWhereFilter(conn);
		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString( 	   DB_COL_DBID, strDBID);
			stmt.setInt(   	 	   DB_COL_QuoteID, nQuoteID);
			stmt.setInt(   	 	   DB_COL_LineUID, nLineUID);
			stmt.setInt(   	 	   DB_COL_Sequence, nSequence );
			stmt.setString(  	   DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(         DB_COL_PATSeries, strPATSeries);
			stmt.setString(  	   DB_COL_LineState, strLineState);
			stmt.setBigDecimal( 	   DB_COL_PATQuantity, doBDRounding("PATQuantity", bdPATQuantity,12,2));
			stmt.setBigDecimal( 	   DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit,12,2));
			stmt.setBigDecimal( 	  DB_COL_PATEarnings, doBDRounding("PATEarnings",bdPATEarnings,12,2));
			stmt.setTimestamp( 	  DB_COL_PATReleaseDate, datePATReleaseDate  == null ? null : new Timestamp(datePATReleaseDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_PATShipmentDate, datePATShipmentDate  == null ? null : new Timestamp(datePATShipmentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_PATPaymentDate, datePATPaymentDate  == null ? null : new Timestamp(datePATPaymentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_FirstShipmentDate, dateFirstShipmentDate  == null ? null : new Timestamp(dateFirstShipmentDate.getTime()));
			stmt.setTimestamp( 	  DB_COL_FirstPaymentDate, dateFirstPaymentDate  == null ? null : new Timestamp(dateFirstPaymentDate.getTime()));
			stmt.setInt(           DB_COL_ReleaseDiffDays, nReleaseDiffDays);
			stmt.setInt(           DB_COL_ShipmentDiffDays, nShipmentDiffDays);
			stmt.setInt(           DB_COL_PaymentDiffDays, nPaymentDiffDays);
			stmt.setString(        DB_COL_AuditState, strAuditState);

			stmt.execute();
			// The flag and key copies are refreshed only when execute returns. On an exception
			// they keep the old key, so a retry targets the same row.
			bDirty = false;
			strKeyDBID	   	  = strDBID;
			nKeyQuoteID	      = nQuoteID;
			nKeyLineUID	      = nLineUID;
			nKeySequence	  = nSequence;
		}
		postUpdate(conn);
	}
	/**
	 * Identifies the row by all four saved key values, each rendered through quote(conn, ...). The
	 * fragment starts with a space so callers can append it directly after the table name or SET
	 * list.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery =" WHERE " +
				"DBID = " + quote(conn,strKeyDBID) + 
				" AND " +
				"QuoteID = " + quote(conn,nKeyQuoteID) + 
				" AND " +
				"LineUID = " + quote(conn,nKeyLineUID) + 
				" AND " +
				"Sequence = " + quote(conn,nKeySequence) ;
		
		return strQuery;
	}
	
	/**
	 * Uses a plain Statement because the filter carries its values inline. bDirty is cleared after
	 * the delete, but bNew, the key copies and the field values are untouched.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	/**
	 * Getters return the stored references directly, including mutable Date objects and null for
	 * decimal or date columns read as SQL NULL.
	 */
	public String getDBID() { return strDBID; }
	public int getQuoteID() { return nQuoteID; }
	public int getLineUID() { return nLineUID; }
	public int getSequence() { return nSequence; }
	public String getManufacturerID() { return strManufacturerID; }
	public String getPATSeries() { return strPATSeries; }
	public String getLineState() { return strLineState; }
	public BigDecimal getPATQuantity() { return bdPATQuantity; }
	public BigDecimal getPATSalesCredit() { return bdPATSalesCredit; }
	public BigDecimal getPATEarnings() { return bdPATEarnings; }
	public Date getPATReleaseDate() { return datePATReleaseDate; }
	public Date getPATShipmentDate() { return datePATShipmentDate; }
	public Date getPATPaymentDate() { return datePATPaymentDate; }
	public Date getFirstShipmentDate() { return dateFirstShipmentDate; }
	public Date getFirstPaymentDate() { return dateFirstPaymentDate; }
	public int getReleaseDiffDays() { return nReleaseDiffDays; }
	public int getShipmentDiffDays() { return nShipmentDiffDays; }
	public int getPaymentDiffDays() { return nPaymentDiffDays; }
	public String getAuditState( ) { return strAuditState; }
	
	/**
	 * String setters share one pattern. isChange decides whether anything happens; only then is
	 * the value capped at the column size through testLenAndSet and bDirty raised. Assigning the
	 * current value therefore leaves a loaded object clean.
	 */
	public void setDBID( String strDBID ) 
	{	
		if (isChange(this.strDBID, strDBID) )
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}
	/**
	 * int setters compare with != directly, so setting 0 over 0 stays clean.
	 */
	public void setQuoteID( int nQuoteID) 
	{ 
		if (this.nQuoteID != nQuoteID)
		{
			this.nQuoteID = nQuoteID ;
			bDirty = true;
		}
	}
	public void setLineUID( int nLineUID) 
	{ 
		if (this.nLineUID != nLineUID)
		{
			this.nLineUID = nLineUID ;
			bDirty = true;
		}
	}
	public void setSequence( int nSequence) 
	{ 
		if (this.nSequence != nSequence)
		{
			this.nSequence = nSequence ;
			bDirty = true;
		}
	}
	public void setManufacturerID( String strManufacturerID ) 
	{	
		if (isChange(this.strManufacturerID, strManufacturerID) )
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}
	public void setPATSeries( String strPATSeries ) 
	{	
		if (isChange(this.strPATSeries, strPATSeries) )
		{
			this.strPATSeries = testLenAndSet(strPATSeries, 256);
			bDirty = true;
		}
	}
	public void setLineState( String strLineState ) 
	{	
		if (isChange(this.strLineState, strLineState) )
		{
			this.strLineState = testLenAndSet(strLineState, 32);
			bDirty = true;
		}
	}
	/**
	 * Decimal setters store the value as given; rounding to the column's precision and scale
	 * happens only when insert or update binds it.
	 */
	public void setPATQuantity( BigDecimal bdPATQuantity ) 
	{	
		if (isChange(this.bdPATQuantity, bdPATQuantity) )
		{
			this.bdPATQuantity = bdPATQuantity;
			bDirty = true;
		}
	}
	public void setPATSalesCredit( BigDecimal bdPATSalesCredit ) 
	{	
		if (isChange(this.bdPATSalesCredit, bdPATSalesCredit) )
		{
			this.bdPATSalesCredit = bdPATSalesCredit;
			bDirty = true;
		}
	}
	public void setPATEarnings( BigDecimal bdPATEarnings)
	{	
		if (isChange(this.bdPATEarnings , bdPATEarnings) )
		{
			this.bdPATEarnings = bdPATEarnings;
			bDirty = true;
		}
	}
	/**
	 * Date setters keep the caller's reference, so later changes to that Date through its own
	 * setters show here without marking the object dirty.
	 */
	public void setPATReleaseDate( Date datePATReleaseDate ) 
	{	
		if ( isChange(this.datePATReleaseDate, datePATReleaseDate) )
		{
			this.datePATReleaseDate = datePATReleaseDate;
			bDirty = true;
		}
	}
	public void setPATShipmentDate( Date datePATShipmentDate ) 
	{	
		if ( isChange(this.datePATShipmentDate, datePATShipmentDate) )
		{
			this.datePATShipmentDate = datePATShipmentDate;
			bDirty = true;
		}
	}
	public void setPATPaymentDate( Date datePATPaymentDate ) 
	{	
		if ( isChange(this.datePATPaymentDate, datePATPaymentDate) )
		{
			this.datePATPaymentDate = datePATPaymentDate;
			bDirty = true;
		}
	}
	public void setFirstShipmentDate( Date dateFirstShipmentDate ) 
	{	
		if ( isChange(this.dateFirstShipmentDate, dateFirstShipmentDate) )
		{
			this.dateFirstShipmentDate = dateFirstShipmentDate;
			bDirty = true;
		}
	}
	public void setFirstPaymentDate( Date dateFirstPaymentDate ) 
	{	
		if ( isChange(this.dateFirstPaymentDate, dateFirstPaymentDate) )
		{
			this.dateFirstPaymentDate = dateFirstPaymentDate;
			bDirty = true;
		}
	}
	public void setReleaseDiffDays( int nReleaseDiffDays) 
	{ 
		if (this.nReleaseDiffDays != nReleaseDiffDays)
		{
			this.nReleaseDiffDays = nReleaseDiffDays;
			bDirty = true;
		}
	}
	public void setShipmentDiffDays( int nShipmentDiffDays) 
	{ 
		if (this.nShipmentDiffDays != nShipmentDiffDays)
		{
			this.nShipmentDiffDays = nShipmentDiffDays;
			bDirty = true;
		}
	}
	public void setPaymentDiffDays( int nPaymentDiffDays) 
	{ 
		if (this.nPaymentDiffDays != nPaymentDiffDays)
		{
			this.nPaymentDiffDays = nPaymentDiffDays;
			bDirty = true;
		}
	}
	/**
	 * AuditState is capped at length 1, matching getFieldLength.
	 */
	public void setAuditState( String strAuditState ) 
	{	
		if (isChange(this.strAuditState, strAuditState) )
		{
			this.strAuditState = testLenAndSet(strAuditState, 1);
			bDirty = true;
		}
	}	
	
	/**
	 * Returns an open result set over every row, with columns in DB_COL order, ready for the
	 * ResultSet constructor. The statement cannot be closed here because the result set depends on
	 * it. closeOnCompletion lets JDBC close it when the caller closes the result set, and the
	 * caller owns that result set.
	 */
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS(); 

		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
		
			return res;
		}
		catch (SQLException e)
		{
			// A failed query leaves no result set to trigger closeOnCompletion, so the statement
			// is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Selects rows by key. DBID is filtered only when non-null, while QuoteID, LineUID and
	 * Sequence are always filtered, so 0 matches 0, not any value. Example: a null strDBID with 7,
	 * 2 and 1 yields "... WHERE  QuoteID = quote(7) AND  LineUID = quote(2) AND  Sequence =
	 * quote(1)".
	 */
	public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nQuoteID, int nLineUID, int nSequence) throws SQLException
	{
		// strWhere switches from WHERE to AND after the first condition, which keeps the query
		// valid whether or not the DBID filter is added.
		String strWhere= " WHERE ";		
	    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

	    if ( strDBID != null )
	    {
	    	strQuery += strWhere + " DBID = " + quote( conn, strDBID );
	    	strWhere = " AND ";
	    }

		strQuery += strWhere + " QuoteID = " + quote( conn, nQuoteID );
		strWhere = " AND ";

		strQuery += strWhere + " LineUID = " + quote( conn, nLineUID );
		strWhere = " AND ";

		strQuery += strWhere + " Sequence = " + quote( conn, nSequence );
		strWhere = " AND ";

		// The same ownership rule as getAllRowsR applies: closeOnCompletion ties the statement's
		// lifetime to the returned result set.
		Statement stmt = conn.createStatement( );
		stmt.closeOnCompletion();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
		
			return res;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
