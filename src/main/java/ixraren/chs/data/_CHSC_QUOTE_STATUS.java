package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * <p>Description:		_CHSC_QUOTE_STATUS withTable contains all the CHSC_QUOTE_STATUS table fields In the basic object</p>
 */
public abstract class _CHSC_QUOTE_STATUS
        extends DBObject
{
	
	/** Field 1 = QuoteStatusID */
	public final static int DB_COL_QuoteStatusID	= 1;

	/** Field 2 = Name */
	public final static int DB_COL_Name	= 2;

	/** Field 3 = TriggerOnQuote */
	public final static int DB_COL_TriggerOnQuote	= 3;

	/** Field 4 = TriggerOnSubmittal */
	public final static int DB_COL_TriggerOnSubmittal	= 4;

	/** Field 5 = TriggerOnPriorApproval */
	public final static int DB_COL_TriggerOnPriorApproval	= 5;

	/** Field 6 = TriggerOnWin */
	public final static int DB_COL_TriggerOnWin	= 6;

	/** Field 7 = TriggerOnOrder */
	public final static int DB_COL_TriggerOnOrder	= 7;

	/** Field 8 = InactiveState */
	public final static int DB_COL_InactiveState	= 8;

	/** Field 9 = TriggerOnNewBid */
	public final static int DB_COL_TriggerOnNewBid	= 9;

	/** Field 10 = TriggerMonitor */
	public final static int DB_COL_TriggerMonitor	= 10;

	/** Field 11 = Lost */
	public final static int DB_COL_Lost	= 11;

	/** Field 12 = DistributorStockQuote */
	public final static int DB_COL_DistributorStockQuote	= 12;

	/** Field 13 = DisplaySequence */
	public final static int DB_COL_DisplaySequence	= 13;

	/** Field 14 = CalculateAsOrdered */
	public final static int DB_COL_CalculateAsOrdered	= 14;

	/** Field 15 = SalesStage */
	public final static int DB_COL_SalesStage	= 15;

	/**
	 * Holds the id the row had when it was read, inserted or updated, and is used by the WHERE filter for
	 * update and delete. It is refreshed in set(ResultSet), insert and update, not by
	 * setQuoteStatusID, clear or clearKeys.
	 */
	protected int nKeyQuoteStatusID;
	protected int nQuoteStatusID;
	protected String strName;
	protected String strTriggerOnQuote;
	protected String strTriggerOnSubmittal;
	protected String strTriggerOnPriorApproval;
	protected String strTriggerOnWin;
	protected String strTriggerOnOrder;
	protected String strInactiveState;
	protected String strTriggerOnNewBid;
	protected String strTriggerMonitor;
	protected String strLost;
	protected String strDistributorStockQuote;
	protected int nDisplaySequence;
	protected String strCalculateAsOrdered;
	protected int nSalesStage;

	/**
	*	Constructor from a result set
	* 	@param	res				ResultSet
	*/
	public _CHSC_QUOTE_STATUS( ResultSet res )
    		throws SQLException
	{
		set( res );
	}

	/**
	* Constructor for CHSC_QUOTE_STATUS
    */
	public _CHSC_QUOTE_STATUS( )
		throws SQLException
	{
		// clear resets all fields and marks the object new. clearKeys then resets the id again.
		// nKeyQuoteStatusID keeps its default of 0.
		clear( null );
		clearKeys( null );
	}


    /**
    * The function returns the field values based on the field name.
    * It returns null if the expected field name is not found.
	* @param 	fieldName	Field Name
    * @return   The field value.
    */
	public String get( String fieldName )
	{
		// Name matching ignores case, so "name" and "NAME" both hit Name. Int fields come back as
		// decimal text, for example 0 becomes "0". An unknown name gives null, and a null name
		// throws NullPointerException.
		if ( fieldName.compareToIgnoreCase("QuoteStatusID") == 0 ) return "" + nQuoteStatusID;
		if ( fieldName.compareToIgnoreCase("Name") == 0 ) return strName;
		if ( fieldName.compareToIgnoreCase("TriggerOnQuote") == 0 ) return strTriggerOnQuote;
		if ( fieldName.compareToIgnoreCase("TriggerOnSubmittal") == 0 ) return strTriggerOnSubmittal;
		if ( fieldName.compareToIgnoreCase("TriggerOnPriorApproval") == 0 ) return strTriggerOnPriorApproval;
		if ( fieldName.compareToIgnoreCase("TriggerOnWin") == 0 ) return strTriggerOnWin;
		if ( fieldName.compareToIgnoreCase("TriggerOnOrder") == 0 ) return strTriggerOnOrder;
		if ( fieldName.compareToIgnoreCase("InactiveState") == 0 ) return strInactiveState;
		if ( fieldName.compareToIgnoreCase("TriggerOnNewBid") == 0 ) return strTriggerOnNewBid;
		if ( fieldName.compareToIgnoreCase("TriggerMonitor") == 0 ) return strTriggerMonitor;
		if ( fieldName.compareToIgnoreCase("Lost") == 0 ) return strLost;
		if ( fieldName.compareToIgnoreCase("DistributorStockQuote") == 0 ) return strDistributorStockQuote;
		if ( fieldName.compareToIgnoreCase("DisplaySequence") == 0 ) return "" + nDisplaySequence;
		if ( fieldName.compareToIgnoreCase("CalculateAsOrdered") == 0 ) return strCalculateAsOrdered;
		if ( fieldName.compareToIgnoreCase("SalesStage") == 0 ) return "" + nSalesStage;
		return null;
	}

	/**
	* 	The function sets the value based on the field name
	* 	@param  fieldName	Field Name
	* 	@param  strValue		Field Value
	*/
	public void setByName( String fieldName, String strValue )
	{
		// An unknown name is silently ignored. Every comparison is tested even after a match,
		// which is harmless because the names differ. Int fields are converted through intOrZero.
		if ( fieldName.compareToIgnoreCase("QuoteStatusID") == 0 ) setQuoteStatusID( intOrZero( strValue ));
		if ( fieldName.compareToIgnoreCase("Name") == 0 ) setName( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnQuote") == 0 ) setTriggerOnQuote( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnSubmittal") == 0 ) setTriggerOnSubmittal( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnPriorApproval") == 0 ) setTriggerOnPriorApproval( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnWin") == 0 ) setTriggerOnWin( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnOrder") == 0 ) setTriggerOnOrder( strValue );
		if ( fieldName.compareToIgnoreCase("InactiveState") == 0 ) setInactiveState( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerOnNewBid") == 0 ) setTriggerOnNewBid( strValue );
		if ( fieldName.compareToIgnoreCase("TriggerMonitor") == 0 ) setTriggerMonitor( strValue );
		if ( fieldName.compareToIgnoreCase("Lost") == 0 ) setLost( strValue );
		if ( fieldName.compareToIgnoreCase("DistributorStockQuote") == 0 ) setDistributorStockQuote( strValue );
		if ( fieldName.compareToIgnoreCase("DisplaySequence") == 0 ) setDisplaySequence( intOrZero( strValue ));
		if ( fieldName.compareToIgnoreCase("CalculateAsOrdered") == 0 ) setCalculateAsOrdered( strValue );
		if ( fieldName.compareToIgnoreCase("SalesStage") == 0 ) setSalesStage( intOrZero( strValue ));
	}



	/**
	* 	The function returns the field value of the given number.
	* 	Null will be returned if the wrong number is received.
	*	@param 	columnIndex	Column Index
    * 	@return   The string format of the field value.
	*/
	public String get( int columnIndex )
	{
		// Int fields are returned as text, for example a DisplaySequence of 3 becomes "3". An
		// index outside 1 to 15 gives null.
		if ( columnIndex == DB_COL_QuoteStatusID) return "" + getQuoteStatusID();
		if ( columnIndex == DB_COL_Name) return getName();
		if ( columnIndex == DB_COL_TriggerOnQuote) return getTriggerOnQuote();
		if ( columnIndex == DB_COL_TriggerOnSubmittal) return getTriggerOnSubmittal();
		if ( columnIndex == DB_COL_TriggerOnPriorApproval) return getTriggerOnPriorApproval();
		if ( columnIndex == DB_COL_TriggerOnWin) return getTriggerOnWin();
		if ( columnIndex == DB_COL_TriggerOnOrder) return getTriggerOnOrder();
		if ( columnIndex == DB_COL_InactiveState) return getInactiveState();
		if ( columnIndex == DB_COL_TriggerOnNewBid) return getTriggerOnNewBid();
		if ( columnIndex == DB_COL_TriggerMonitor) return getTriggerMonitor();
		if ( columnIndex == DB_COL_Lost) return getLost();
		if ( columnIndex == DB_COL_DistributorStockQuote) return getDistributorStockQuote();
		if ( columnIndex == DB_COL_DisplaySequence) return "" + getDisplaySequence();
		if ( columnIndex == DB_COL_CalculateAsOrdered) return getCalculateAsOrdered();
		if ( columnIndex == DB_COL_SalesStage) return "" + getSalesStage();
		return null;
	}


    /**
    * The function returns the field length of the given field number.
    * It returns -1 if the wrong field number is sent.
    * @param columnIndex Column Index
    * @return   The field length.
    */
	public int getFieldLength( int columnIndex )
	{
		// The length is -1 for the int columns and for unknown indexes alike, so -1 does not tell
		// an unknown column from an unbounded one. The 255 and 1 limits match those passed to
		// testLenAndSet in the setters.
		if ( columnIndex == DB_COL_QuoteStatusID ) return -1;
		if ( columnIndex == DB_COL_Name ) return 255;
		if ( columnIndex == DB_COL_TriggerOnQuote ) return 1;
		if ( columnIndex == DB_COL_TriggerOnSubmittal ) return 1;
		if ( columnIndex == DB_COL_TriggerOnPriorApproval ) return 1;
		if ( columnIndex == DB_COL_TriggerOnWin ) return 1;
		if ( columnIndex == DB_COL_TriggerOnOrder ) return 1;
		if ( columnIndex == DB_COL_InactiveState ) return 1;
		if ( columnIndex == DB_COL_TriggerOnNewBid ) return 1;
		if ( columnIndex == DB_COL_TriggerMonitor ) return 1;
		if ( columnIndex == DB_COL_Lost ) return 1;
		if ( columnIndex == DB_COL_DistributorStockQuote ) return 1;
		if ( columnIndex == DB_COL_DisplaySequence ) return -1;
		if ( columnIndex == DB_COL_CalculateAsOrdered ) return 1;
		if ( columnIndex == DB_COL_SalesStage ) return -1;
		return -1;
	}

    /**
    * The function returns the field length of the given field name.
    * It returns -1 if the wrong field name is sent.
    * @param fieldName Field Name
    * @return   The field length.
    */
	public int getFieldLength( String fieldName )
	{
		// This gives the same lengths as the index form. A null fieldName throws
		// NullPointerException on the first comparison.
		if ( fieldName.compareToIgnoreCase("QuoteStatusID") == 0 ) return -1;
		if ( fieldName.compareToIgnoreCase("Name") == 0 ) return 255;
		if ( fieldName.compareToIgnoreCase("TriggerOnQuote") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerOnSubmittal") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerOnPriorApproval") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerOnWin") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerOnOrder") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("InactiveState") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerOnNewBid") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("TriggerMonitor") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("Lost") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("DistributorStockQuote") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("DisplaySequence") == 0 ) return -1;
		if ( fieldName.compareToIgnoreCase("CalculateAsOrdered") == 0 ) return 1;
		if ( fieldName.compareToIgnoreCase("SalesStage") == 0 ) return -1;
		return -1;
	}

	/**
	*	The function sets the input value to the associated field.
	*	@param	columnIndex		Column Index
	*	@param  strValue		Column Value
	*/
	public void set( int columnIndex , String strValue )
	{
		// An index outside 1 to 15 changes nothing. The int columns go through intOrZero before
		// their setters.
		if ( columnIndex == DB_COL_QuoteStatusID) setQuoteStatusID(intOrZero( strValue));
		if ( columnIndex == DB_COL_Name) setName( strValue);
		if ( columnIndex == DB_COL_TriggerOnQuote) setTriggerOnQuote( strValue);
		if ( columnIndex == DB_COL_TriggerOnSubmittal) setTriggerOnSubmittal( strValue);
		if ( columnIndex == DB_COL_TriggerOnPriorApproval) setTriggerOnPriorApproval( strValue);
		if ( columnIndex == DB_COL_TriggerOnWin) setTriggerOnWin( strValue);
		if ( columnIndex == DB_COL_TriggerOnOrder) setTriggerOnOrder( strValue);
		if ( columnIndex == DB_COL_InactiveState) setInactiveState( strValue);
		if ( columnIndex == DB_COL_TriggerOnNewBid) setTriggerOnNewBid( strValue);
		if ( columnIndex == DB_COL_TriggerMonitor) setTriggerMonitor( strValue);
		if ( columnIndex == DB_COL_Lost) setLost( strValue);
		if ( columnIndex == DB_COL_DistributorStockQuote) setDistributorStockQuote( strValue);
		if ( columnIndex == DB_COL_DisplaySequence) setDisplaySequence(intOrZero( strValue));
		if ( columnIndex == DB_COL_CalculateAsOrdered) setCalculateAsOrdered( strValue);
		if ( columnIndex == DB_COL_SalesStage) setSalesStage(intOrZero( strValue));
	}

	/* -------  D B   O B J E C T   R E L A T E D ----------- */

	/**
	*	The function returns the table fields select list of CHSC_QUOTE_STATUS table
    *	@return the select list
	*/
	public String getSelectList()
	{
		return _CHSC_QUOTE_STATUS.getSelectListS();
	}

	/**
	*	The function returns the select list
    *	@return the select list
	*/
	public static String getSelectListS()
	{
		return conditionSelectListS( "QUOTESTATUSID,NAME,TRIGGERONQUOTE,TRIGGERONSUBMITTAL,TRIGGERONPRIORAPPROVAL,TRIGGERONWIN,TRIGGERONORDER,INACTIVESTATE,TRIGGERONNEWBID,TRIGGERMONITOR,LOST,DISTRIBUTORSTOCKQUOTE,DISPLAYSEQUENCE,CALCULATEASORDERED,SALESSTAGE" );
	}


	/**
	*	The function returns the CHSC_QUOTE_STATUS table name
    *	@return the table name
	*/
	public String getTableName()
	{
		return _CHSC_QUOTE_STATUS.getTableNameS();
	}

	/**
	*	The function returns the CHSC_QUOTE_STATUS table name
    *	@return the table name
	*/
	public static String getTableNameS()
	{
		return "CHSC_QUOTE_STATUS";
	}

	/**
	*	The function clears all fields
	*
	*	@param conn		DB Connection
	*/
	public void clear( Connection conn ) throws SQLException
	{
		// Marks the object as not yet stored, so it is treated as a new row. Strings reset to
		// empty and numbers to 0, never to null.
		this.bNew			= true;
		nQuoteStatusID = 0;
		strName = "";
		strTriggerOnQuote = "";
		strTriggerOnSubmittal = "";
		strTriggerOnPriorApproval = "";
		strTriggerOnWin = "";
		strTriggerOnOrder = "";
		strInactiveState = "";
		strTriggerOnNewBid = "";
		strTriggerMonitor = "";
		strLost = "";
		strDistributorStockQuote = "";
		nDisplaySequence = 0;
		strCalculateAsOrdered = "";
		nSalesStage = 0;
	}

	/**
	*	The function clears all key fields
	*
	*	@param conn		DB Connection
	*/
	public void clearKeys( Connection conn ) throws SQLException
	{
		this.bNew			= true;
		nQuoteStatusID = 0;
	}

	/**
	*	The function constructs database object from the input result set
    *
	*	@param res				ResultSet
	*/
	public void set( ResultSet res ) throws SQLException
	{
		// A row loaded from the database is stored and unchanged, so both flags are reset before
		// the fields are filled.
		this.bNew		= false;
		this.bDirty		= false;
		// Columns are read by position, so the result set must list its columns in the
		// getSelectListS order, which matches the DB_COL numbers. Per JDBC, getInt gives 0 for SQL
		// NULL, so a null id, sequence or stage reads as 0.
		nQuoteStatusID = res.getInt ( DB_COL_QuoteStatusID);
		// getString may return null for SQL NULL, so rtrim runs only on non-null values and the
		// null is kept. Trailing blanks are dropped so that later isChange comparisons see the
		// value without them.
		strName = res.getString ( DB_COL_Name);
		if ( strName != null )
			strName = StringExtras.rtrim( strName );
		strTriggerOnQuote = res.getString ( DB_COL_TriggerOnQuote);
		if ( strTriggerOnQuote != null )
			strTriggerOnQuote = StringExtras.rtrim( strTriggerOnQuote );
		strTriggerOnSubmittal = res.getString ( DB_COL_TriggerOnSubmittal);
		if ( strTriggerOnSubmittal != null )
			strTriggerOnSubmittal = StringExtras.rtrim( strTriggerOnSubmittal );
		strTriggerOnPriorApproval = res.getString ( DB_COL_TriggerOnPriorApproval);
		if ( strTriggerOnPriorApproval != null )
			strTriggerOnPriorApproval = StringExtras.rtrim( strTriggerOnPriorApproval );
		strTriggerOnWin = res.getString ( DB_COL_TriggerOnWin);
		if ( strTriggerOnWin != null )
			strTriggerOnWin = StringExtras.rtrim( strTriggerOnWin );
		strTriggerOnOrder = res.getString ( DB_COL_TriggerOnOrder);
		if ( strTriggerOnOrder != null )
			strTriggerOnOrder = StringExtras.rtrim( strTriggerOnOrder );
		strInactiveState = res.getString ( DB_COL_InactiveState);
		if ( strInactiveState != null )
			strInactiveState = StringExtras.rtrim( strInactiveState );
		strTriggerOnNewBid = res.getString ( DB_COL_TriggerOnNewBid);
		if ( strTriggerOnNewBid != null )
			strTriggerOnNewBid = StringExtras.rtrim( strTriggerOnNewBid );
		strTriggerMonitor = res.getString ( DB_COL_TriggerMonitor);
		if ( strTriggerMonitor != null )
			strTriggerMonitor = StringExtras.rtrim( strTriggerMonitor );
		strLost = res.getString ( DB_COL_Lost);
		if ( strLost != null )
			strLost = StringExtras.rtrim( strLost );
		strDistributorStockQuote = res.getString ( DB_COL_DistributorStockQuote);
		if ( strDistributorStockQuote != null )
			strDistributorStockQuote = StringExtras.rtrim( strDistributorStockQuote );
		nDisplaySequence = res.getInt ( DB_COL_DisplaySequence);
		strCalculateAsOrdered = res.getString ( DB_COL_CalculateAsOrdered);
		if ( strCalculateAsOrdered != null )
			strCalculateAsOrdered = StringExtras.rtrim( strCalculateAsOrdered );
		nSalesStage = res.getInt ( DB_COL_SalesStage);
		// The key is captured last, after the id has been read, so later edits to the id through
		// setQuoteStatusID do not move the WHERE target.
		nKeyQuoteStatusID = nQuoteStatusID;
	}

	/**
	*	Clone function which overrides previous value.
	*/
	public void copyAll( _CHSC_QUOTE_STATUS	obj )
	{
		// Only column values are copied. The key, bNew and bDirty of this object stay as they
		// were, so a later update or delete still targets this object's own stored row.
		nQuoteStatusID = obj.nQuoteStatusID;
		strName = obj.strName;
		strTriggerOnQuote = obj.strTriggerOnQuote;
		strTriggerOnSubmittal = obj.strTriggerOnSubmittal;
		strTriggerOnPriorApproval = obj.strTriggerOnPriorApproval;
		strTriggerOnWin = obj.strTriggerOnWin;
		strTriggerOnOrder = obj.strTriggerOnOrder;
		strInactiveState = obj.strInactiveState;
		strTriggerOnNewBid = obj.strTriggerOnNewBid;
		strTriggerMonitor = obj.strTriggerMonitor;
		strLost = obj.strLost;
		strDistributorStockQuote = obj.strDistributorStockQuote;
		nDisplaySequence = obj.nDisplaySequence;
		strCalculateAsOrdered = obj.strCalculateAsOrdered;
		nSalesStage = obj.nSalesStage;
	}

	/**
	*	The function inserts the DBObject into the database
	*
	*	@param conn		DB Connection
    *
	*/
	public void insert( Connection conn ) throws SQLException
	{
		// preInsert runs before the query is built, and postInsert runs only after the flags and
		// key are updated.
		preInsert( conn );
		// The column list order must match the DB_COL numbers. Each constant is reused below as
		// the parameter index, so the column list, the placeholders and the constants must change
		// together. For example, NAME is the second column, so setString(2, ...) fills it.
		String strQuery = "INSERT INTO "+ getTableName() +"(" +
			conditionSelectListS("QUOTESTATUSID,NAME,TRIGGERONQUOTE,TRIGGERONSUBMITTAL,TRIGGERONPRIORAPPROVAL,TRIGGERONWIN,TRIGGERONORDER,INACTIVESTATE,TRIGGERONNEWBID,TRIGGERMONITOR,LOST,DISTRIBUTORSTOCKQUOTE,DISPLAYSEQUENCE,CALCULATEASORDERED,SALESSTAGE") +
			")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ); )
		{
			stmt.setInt( DB_COL_QuoteStatusID, nQuoteStatusID);
			stmt.setString( DB_COL_Name, strName);
			stmt.setString( DB_COL_TriggerOnQuote, strTriggerOnQuote);
			stmt.setString( DB_COL_TriggerOnSubmittal, strTriggerOnSubmittal);
			stmt.setString( DB_COL_TriggerOnPriorApproval, strTriggerOnPriorApproval);
			stmt.setString( DB_COL_TriggerOnWin, strTriggerOnWin);
			stmt.setString( DB_COL_TriggerOnOrder, strTriggerOnOrder);
			stmt.setString( DB_COL_InactiveState, strInactiveState);
			stmt.setString( DB_COL_TriggerOnNewBid, strTriggerOnNewBid);
			stmt.setString( DB_COL_TriggerMonitor, strTriggerMonitor);
			stmt.setString( DB_COL_Lost, strLost);
			stmt.setString( DB_COL_DistributorStockQuote, strDistributorStockQuote);
			stmt.setInt( DB_COL_DisplaySequence, nDisplaySequence);
			stmt.setString( DB_COL_CalculateAsOrdered, strCalculateAsOrdered);
			stmt.setInt( DB_COL_SalesStage, nSalesStage);

			stmt.execute();
		}
		// These lines run only if execute did not throw. On failure the object stays new and
		// dirty, with its old key.
		nKeyQuoteStatusID = nQuoteStatusID;
		bDirty	= false;
		bNew	= false;
		postInsert( conn );
	}


	/**
	*	The function saves the DBObject into the database
	*
	*	@param conn		DB Connection
    *
	*/
	public void update( Connection conn ) throws SQLException
	{
		preUpdate( conn );
		// SET order must follow the DB_COL numbers, because the same constants are used as
		// parameter indexes. The WHERE clause adds no parameters, since the key is written into
		// the text by quote.
		String strQuery = "UPDATE "+ getTableName() + " SET " +
			conditionSelectListS( "QUOTESTATUSID=?,NAME=?,TRIGGERONQUOTE=?,TRIGGERONSUBMITTAL=?,TRIGGERONPRIORAPPROVAL=?,TRIGGERONWIN=?,TRIGGERONORDER=?,INACTIVESTATE=?,TRIGGERONNEWBID=?,TRIGGERMONITOR=?,LOST=?,DISTRIBUTORSTOCKQUOTE=?,DISPLAYSEQUENCE=?,CALCULATEASORDERED=?,SALESSTAGE=? ") + getWhereFilter( conn );

		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ); )
		{
			stmt.setInt( DB_COL_QuoteStatusID, nQuoteStatusID);
			stmt.setString( DB_COL_Name, strName);
			stmt.setString( DB_COL_TriggerOnQuote, strTriggerOnQuote);
			stmt.setString( DB_COL_TriggerOnSubmittal, strTriggerOnSubmittal);
			stmt.setString( DB_COL_TriggerOnPriorApproval, strTriggerOnPriorApproval);
			stmt.setString( DB_COL_TriggerOnWin, strTriggerOnWin);
			stmt.setString( DB_COL_TriggerOnOrder, strTriggerOnOrder);
			stmt.setString( DB_COL_InactiveState, strInactiveState);
			stmt.setString( DB_COL_TriggerOnNewBid, strTriggerOnNewBid);
			stmt.setString( DB_COL_TriggerMonitor, strTriggerMonitor);
			stmt.setString( DB_COL_Lost, strLost);
			stmt.setString( DB_COL_DistributorStockQuote, strDistributorStockQuote);
			stmt.setInt( DB_COL_DisplaySequence, nDisplaySequence);
			stmt.setString( DB_COL_CalculateAsOrdered, strCalculateAsOrdered);
			stmt.setInt( DB_COL_SalesStage, nSalesStage);

			stmt.execute();
			// bDirty is cleared only after execute succeeds. bNew is left as it was, and the key
			// is refreshed after it.
			bDirty = false;
			nKeyQuoteStatusID = nQuoteStatusID;
		}
		postUpdate( conn );
	}
	/**
	*	The function returns the where filter that selects this record
	*	by its key, eg WHERE QuoteStatusID = 123456
	*
	*	@param conn		DB Connection
    *
	*/
	public String getWhereFilter( Connection conn )
	{
		// The filter uses nKeyQuoteStatusID, the id as last read, inserted or updated, not the current
		// nQuoteStatusID. So update can change the QUOTESTATUSID column and still find the stored
		// row by its old id.
		String strQuery = " WHERE QuoteStatusID = " + quote( conn, nKeyQuoteStatusID );
		return strQuery;
	}


	/**
	*	The function deletes the record
	*
	*	@param conn		DB Connection
    *
	*/
	public void delete( Connection conn ) throws SQLException
	{
		// bNew is not changed by a delete. bDirty is cleared only if execute succeeded.
		preDelete( conn );
		String strQuery = "DELETE FROM "+getTableName() + getWhereFilter( conn );
		try ( Statement stmt = conn.createStatement(); )
		{
			stmt.execute( strQuery );
		}
		bDirty = false;
		postDelete( conn );
	}


	/* ------------------------------------------- */
	/*  G E T  M E T H O D S 	*/
	/* ------------------------------------------- */
	public int getQuoteStatusID()
	{
		return nQuoteStatusID;
	}

	public String getName()
	{
		return strName;
	}

	public String getTriggerOnQuote()
	{
		return strTriggerOnQuote;
	}

	public String getTriggerOnSubmittal()
	{
		return strTriggerOnSubmittal;
	}

	public String getTriggerOnPriorApproval()
	{
		return strTriggerOnPriorApproval;
	}

	public String getTriggerOnWin()
	{
		return strTriggerOnWin;
	}

	public String getTriggerOnOrder()
	{
		return strTriggerOnOrder;
	}

	public String getInactiveState()
	{
		return strInactiveState;
	}

	public String getTriggerOnNewBid()
	{
		return strTriggerOnNewBid;
	}

	public String getTriggerMonitor()
	{
		return strTriggerMonitor;
	}

	public String getLost()
	{
		return strLost;
	}

	public String getDistributorStockQuote()
	{
		return strDistributorStockQuote;
	}

	public int getDisplaySequence()
	{
		return nDisplaySequence;
	}

	public String getCalculateAsOrdered()
	{
		return strCalculateAsOrdered;
	}

	public int getSalesStage()
	{
		return nSalesStage;
	}

	/* ------------------------------------------- */
	/*  S E T  M E T H O D S 	*/
	/* ------------------------------------------- */
	public void setQuoteStatusID( int nQuoteStatusID )
	{
		// bDirty is set only on a real change, so writing the same value leaves a clean object
		// clean.
		if ( this.nQuoteStatusID != nQuoteStatusID )
		{
			this.nQuoteStatusID = nQuoteStatusID;
			bDirty = true;
		}
	}

	public void setName( String strName )
	{
		// testLenAndSet is given the column limit, 255 here and 1 for the single-character
		// columns. Keep it equal to getFieldLength.
		if ( isChange( this.strName , strName ))
		{
			this.strName = testLenAndSet( strName, 255 );
			bDirty = true;
		}
	}

	public void setTriggerOnQuote( String strTriggerOnQuote )
	{
		if ( isChange( this.strTriggerOnQuote , strTriggerOnQuote ))
		{
			this.strTriggerOnQuote = testLenAndSet( strTriggerOnQuote, 1 );
			bDirty = true;
		}
	}

	public void setTriggerOnSubmittal( String strTriggerOnSubmittal )
	{
		if ( isChange( this.strTriggerOnSubmittal , strTriggerOnSubmittal ))
		{
			this.strTriggerOnSubmittal = testLenAndSet( strTriggerOnSubmittal, 1 );
			bDirty = true;
		}
	}

	public void setTriggerOnPriorApproval( String strTriggerOnPriorApproval )
	{
		if ( isChange( this.strTriggerOnPriorApproval , strTriggerOnPriorApproval ))
		{
			this.strTriggerOnPriorApproval = testLenAndSet( strTriggerOnPriorApproval, 1 );
			bDirty = true;
		}
	}

	public void setTriggerOnWin( String strTriggerOnWin )
	{
		if ( isChange( this.strTriggerOnWin , strTriggerOnWin ))
		{
			this.strTriggerOnWin = testLenAndSet( strTriggerOnWin, 1 );
			bDirty = true;
		}
	}

	public void setTriggerOnOrder( String strTriggerOnOrder )
	{
		if ( isChange( this.strTriggerOnOrder , strTriggerOnOrder ))
		{
			this.strTriggerOnOrder = testLenAndSet( strTriggerOnOrder, 1 );
			bDirty = true;
		}
	}

	public void setInactiveState( String strInactiveState )
	{
		if ( isChange( this.strInactiveState , strInactiveState ))
		{
			this.strInactiveState = testLenAndSet( strInactiveState, 1 );
			bDirty = true;
		}
	}

	public void setTriggerOnNewBid( String strTriggerOnNewBid )
	{
		if ( isChange( this.strTriggerOnNewBid , strTriggerOnNewBid ))
		{
			this.strTriggerOnNewBid = testLenAndSet( strTriggerOnNewBid, 1 );
			bDirty = true;
		}
	}

	public void setTriggerMonitor( String strTriggerMonitor )
	{
		if ( isChange( this.strTriggerMonitor , strTriggerMonitor ))
		{
			this.strTriggerMonitor = testLenAndSet( strTriggerMonitor, 1 );
			bDirty = true;
		}
	}

	public void setLost( String strLost )
	{
		if ( isChange( this.strLost , strLost ))
		{
			this.strLost = testLenAndSet( strLost, 1 );
			bDirty = true;
		}
	}

	public void setDistributorStockQuote( String strDistributorStockQuote )
	{
		if ( isChange( this.strDistributorStockQuote , strDistributorStockQuote ))
		{
			this.strDistributorStockQuote = testLenAndSet( strDistributorStockQuote, 1 );
			bDirty = true;
		}
	}

	public void setDisplaySequence( int nDisplaySequence )
	{
		if ( this.nDisplaySequence != nDisplaySequence )
		{
			this.nDisplaySequence = nDisplaySequence;
			bDirty = true;
		}
	}

	public void setCalculateAsOrdered( String strCalculateAsOrdered )
	{
		if ( isChange( this.strCalculateAsOrdered , strCalculateAsOrdered ))
		{
			this.strCalculateAsOrdered = testLenAndSet( strCalculateAsOrdered, 1 );
			bDirty = true;
		}
	}

	public void setSalesStage( int nSalesStage )
	{
		if ( this.nSalesStage != nSalesStage )
		{
			this.nSalesStage = nSalesStage;
			bDirty = true;
		}
	}


	/* ------------------------------------------- */
	/*  S T A T I C   M E T H O D S 	*/
	/* ------------------------------------------- */

	/**
	*	The functions gets all records of the table
	*	@param 	conn	DB Connection
	*/
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// The statement is left open because closing it would close the returned ResultSet as
		// well. Closing the ResultSet closes it through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS() + " FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}


	/**
	*	The functions gets all data based on input parameters
	*/
 	public static ResultSet getMatchingRowsR(    Connection conn
									, int nQuoteStatusID
									) throws SQLException
	{
		// The query always filters on the single given id, so at most the rows with that
		// QuoteStatusID are returned.
		String     strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS() + " FROM "+getTableNameS();
		strQuery = strQuery + strWhere + " QuoteStatusID = " + quote( conn, nQuoteStatusID );
		strWhere = " AND ";

		// As in getAllRowsR, closing the returned ResultSet closes the statement. The id is placed
		// in the query text through quote rather than bound as a parameter.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}


}
