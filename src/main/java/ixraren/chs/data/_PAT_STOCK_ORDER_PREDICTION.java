/*
 * Maps one row of the PAT_STOCK_ORDER_PREDICTION table, keyed by release year, release month and
 * manufacturer ID, onto the fields of a DBObject subclass. Rows come in through set(ResultSet),
 * which the static query helpers feed; the column order of their select list fixes the positions
 * that the DB_COL constants index. Values go out through insert, update and delete, which bind
 * fields by the same constants. Generic callers read and write fields as strings by name or by
 * index, and the typed setters flag bDirty only on real changes. Separate key copies remember the
 * stored key, so update and delete find the persisted row even after the key fields are edited.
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

public abstract class _PAT_STOCK_ORDER_PREDICTION extends DBObject
{

	/**
	 * Column positions start at 1, as JDBC requires. Each one must equal the field's position in
	 * the select list and in the insert column list, because set(ResultSet), insert and update
	 * read and bind by these numbers.
	 */
	public static final int DB_COL_PATReleaseYear = 1;
	public static final int DB_COL_PATReleaseMonth = 2;
	public static final int DB_COL_ManufacturerID = 3;
	public static final int DB_COL_UpdateDate = 4;
	public static final int DB_COL_PATSalesCredit = 5;
	public static final int DB_COL_PATEarnings = 6;
	public static final int DB_COL_PATReleaseDate = 7;
	public static final int DB_COL_PATShipmentDate = 8;
	public static final int DB_COL_PATPaymentDate = 9;
	public static final int DB_COL_Accuracy = 10;

	/**
	 * The key as last read from or written to the database. Only set(ResultSet), insert and update
	 * assign these, and getWhereFilter uses them to find the stored row.
	 */
	protected int nKeyPATReleaseYear;
	protected int nKeyPATReleaseMonth;
	protected String strKeyManufacturerID;
	/**
	 * Current, possibly edited values. The first three form the key and may differ from the key
	 * copies until the next insert or update.
	 */
	protected int nPATReleaseYear;
	protected int nPATReleaseMonth;
	protected String strManufacturerID;
	protected Date dateUpdateDate;
	protected BigDecimal bdPATSalesCredit;
	protected BigDecimal bdPATEarnings;
	protected Date datePATReleaseDate;
	protected Date datePATShipmentDate;
	protected Date datePATPaymentDate;
	protected BigDecimal bdAccuracy;



	/**
	 * Loads the current row of an open result set, whose columns must follow the getSelectListS
	 * order that the static query helpers return.
	 */
	public _PAT_STOCK_ORDER_PREDICTION( ResultSet res ) throws SQLException
	{
		set( res );
	}

	/**
	 * Builds an unsaved record with default values. The key copies stay at their Java defaults, 0
	 * and null, until an insert or set(ResultSet) assigns them.
	 */
	public _PAT_STOCK_ORDER_PREDICTION() throws SQLException
	{
		clear( null );
		clearKeys( null );
	}

	/**
	 * Returns a field as text, matching the column name without regard to case. Ints always give
	 * digits, so month 7 gives "7"; null decimals and unknown names give null.
	 */
	public String get( String name )
	{
		if (name.compareToIgnoreCase( "PATReleaseYear" ) == 0) return "" + nPATReleaseYear;
		if (name.compareToIgnoreCase( "PATReleaseMonth" ) == 0) return "" + nPATReleaseMonth;
		if (name.compareToIgnoreCase( "ManufacturerID" ) == 0) return strManufacturerID;
		if (name.compareToIgnoreCase( "UpdateDate" ) == 0) return getD2S( dateUpdateDate );
		if (name.compareToIgnoreCase( "PATSalesCredit" ) == 0) return (bdPATSalesCredit==null?null:bdPATSalesCredit.toString());
		if (name.compareToIgnoreCase( "PATEarnings" ) == 0) return (bdPATEarnings==null?null:bdPATEarnings.toString());
		if (name.compareToIgnoreCase( "PATReleaseDate" ) == 0) return getD2S( datePATReleaseDate );
		if (name.compareToIgnoreCase( "PATShipmentDate" ) == 0) return getD2S( datePATShipmentDate );
		if (name.compareToIgnoreCase( "PATPaymentDate" ) == 0) return getD2S( datePATPaymentDate );
		if (name.compareToIgnoreCase( "Accuracy" ) == 0) return (bdAccuracy==null?null:bdAccuracy.toString());
		return null;
	}

	@Override
	public void setByName( String name, String strValue)
	{
		// The tests are not chained with else, but at most one can match because the names differ,
		// and an unknown name leaves the record unchanged. Values pass through intOrZero, bdOrZero
		// or getS2D and then the typed setters, so dirty tracking still applies.
		if (name.compareToIgnoreCase( "PATReleaseYear" ) == 0) setPATReleaseYear( intOrZero( strValue ) );
		if (name.compareToIgnoreCase( "PATReleaseMonth" ) == 0) setPATReleaseMonth( intOrZero( strValue ) );
		if (name.compareToIgnoreCase( "ManufacturerID" ) == 0) setManufacturerID( strValue);
		if (name.compareToIgnoreCase( "UpdateDate" ) == 0) setUpdateDate( getS2D(strValue) );
		if (name.compareToIgnoreCase( "PATSalesCredit" ) == 0) setPATSalesCredit( bdOrZero( strValue ) );
		if (name.compareToIgnoreCase( "PATEarnings" ) == 0) setPATEarnings( bdOrZero( strValue ) );
		if (name.compareToIgnoreCase( "PATReleaseDate" ) == 0) setPATReleaseDate( getS2D(strValue) );
		if (name.compareToIgnoreCase( "PATShipmentDate" ) == 0) setPATShipmentDate( getS2D(strValue) );
		if (name.compareToIgnoreCase( "PATPaymentDate" ) == 0) setPATPaymentDate( getS2D(strValue) );
		if (name.compareToIgnoreCase( "Accuracy" ) == 0) setAccuracy( bdOrZero( strValue ) );
	}

	/**
	 * Index form of get. It reads through the getters rather than the fields, so an overriding
	 * getter changes the result, and indexes outside 1 to 10 return null.
	 */
	public String get( int index )
	{
		if (index == DB_COL_PATReleaseYear) return "" + getPATReleaseYear();
		else if (index == DB_COL_PATReleaseMonth) return "" + getPATReleaseMonth();
		else if (index == DB_COL_ManufacturerID) return getManufacturerID();
		else if (index == DB_COL_UpdateDate) return getD2S( getUpdateDate() );
		else if (index == DB_COL_PATSalesCredit) return (getPATSalesCredit()==null?null:getPATSalesCredit().toString());
		else if (index == DB_COL_PATEarnings) return (getPATEarnings()==null?null:getPATEarnings().toString());
		else if (index == DB_COL_PATReleaseDate) return getD2S( getPATReleaseDate() );
		else if (index == DB_COL_PATShipmentDate) return getD2S( getPATShipmentDate() );
		else if (index == DB_COL_PATPaymentDate) return getD2S( getPATPaymentDate() );
		else if (index == DB_COL_Accuracy) return (getAccuracy()==null?null:getAccuracy().toString());
		return null;
	}

	/**
	 * Gives 32 for the manufacturer text, 12 for sales credit and earnings, and 5 for accuracy.
	 * These are the numbers that setManufacturerID passes to testLenAndSet and that insert and
	 * update pass to doBDRounding; ints, dates and unknown indexes give -1.
	 */
	public int getFieldLength(int index)
	{
		if (index == DB_COL_PATReleaseYear) return -1;
		else if (index == DB_COL_PATReleaseMonth) return -1;
		else if (index == DB_COL_ManufacturerID) return 32;
		else if (index == DB_COL_UpdateDate) return -1;
		else if (index == DB_COL_PATSalesCredit) return 12;
		else if (index == DB_COL_PATEarnings) return 12;
		else if (index == DB_COL_PATReleaseDate) return -1;
		else if (index == DB_COL_PATShipmentDate) return -1;
		else if (index == DB_COL_PATPaymentDate) return -1;
		else if (index == DB_COL_Accuracy) return 5;
		return -1;
	}

	/**
	 * Name form of the same lengths, which must be kept in step with the index form whenever a
	 * column changes.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase( "PATReleaseYear" ) == 0) return -1;
		if (name.compareToIgnoreCase( "PATReleaseMonth" ) == 0) return -1;
		if (name.compareToIgnoreCase( "ManufacturerID" ) == 0) return 32;
		if (name.compareToIgnoreCase( "UpdateDate" ) == 0) return -1;
		if (name.compareToIgnoreCase( "PATSalesCredit" ) == 0) return 12;
		if (name.compareToIgnoreCase( "PATEarnings" ) == 0) return 12;
		if (name.compareToIgnoreCase( "PATReleaseDate" ) == 0) return -1;
		if (name.compareToIgnoreCase( "PATShipmentDate" ) == 0) return -1;
		if (name.compareToIgnoreCase( "PATPaymentDate" ) == 0) return -1;
		if (name.compareToIgnoreCase( "Accuracy" ) == 0) return 5;
		return -1;
	}

	@Override
	public void set(int index, String strValue)
	{
		// Uses the same conversions as setByName and ignores an index outside 1 to 10.
		if (index == DB_COL_PATReleaseYear) setPATReleaseYear( intOrZero( strValue ) );
		else if (index == DB_COL_PATReleaseMonth) setPATReleaseMonth( intOrZero( strValue ) );
		else if (index == DB_COL_ManufacturerID) setManufacturerID( strValue );
		else if (index == DB_COL_UpdateDate) setUpdateDate( getS2D(strValue) );
		else if (index == DB_COL_PATSalesCredit) setPATSalesCredit( bdOrZero( strValue ) );
		else if (index == DB_COL_PATEarnings) setPATEarnings( bdOrZero( strValue ) );
		else if (index == DB_COL_PATReleaseDate) setPATReleaseDate( getS2D(strValue) );
		else if (index == DB_COL_PATShipmentDate) setPATShipmentDate( getS2D(strValue) );
		else if (index == DB_COL_PATPaymentDate) setPATPaymentDate( getS2D(strValue) );
		else if (index == DB_COL_Accuracy) setAccuracy( bdOrZero( strValue ) );
	}

	@Override
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// This column order defines the DB_COL numbering that set(ResultSet) relies on, so
		// reordering it without renumbering the constants loads values into the wrong fields.
		return conditionSelectListS( "PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY" );
	}

	@Override
	public String getTableName()
	{
		return "PAT_STOCK_ORDER_PREDICTION";
	}

	public static String getTableNameS()
	{
		return "PAT_STOCK_ORDER_PREDICTION";
	}

	@Override
	public void clear( Connection conn ) throws SQLException
	{
		// Marks the record as new without touching bDirty or the key copies.
		bNew = true;
		nPATReleaseYear = 0;
		nPATReleaseMonth = 0;
		strManufacturerID = "";
		// Each date field calls getDBTime on its own, so the four date defaults come from four
		// separate calls rather than one shared value.
		dateUpdateDate = getDBTime( conn );
		bdPATSalesCredit = BigDecimal.ZERO;
		bdPATEarnings = BigDecimal.ZERO;
		datePATReleaseDate = getDBTime( conn );
		datePATShipmentDate = getDBTime( conn );
		datePATPaymentDate = getDBTime( conn );
		bdAccuracy = BigDecimal.ZERO;
	}

	public void clearKeys( Connection conn ) throws SQLException
	{
		// Resets the current key fields only, so the key copies that getWhereFilter reads keep
		// their earlier values.
		bNew = true;
		nPATReleaseYear = 0;
		nPATReleaseMonth = 0;
		strManufacturerID = "";
	}

	@Override
	public void set( ResultSet res ) throws SQLException
	{
		// A loaded row is marked as stored and unmodified.
		bNew = false;
		bDirty = false;
		nPATReleaseYear = res.getInt(DB_COL_PATReleaseYear);
		nPATReleaseMonth = res.getInt(DB_COL_PATReleaseMonth);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		// Trailing spaces are stripped, so a padded value "AB  " is held as "AB", and a null value
		// stays null.
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim( strManufacturerID );
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		// getBigDecimal and getTimestamp give null for SQL NULL, while the getInt calls above give
		// 0, so the decimal and date fields may be null after a load.
		bdPATSalesCredit = res.getBigDecimal(DB_COL_PATSalesCredit);
		bdPATEarnings = res.getBigDecimal(DB_COL_PATEarnings);
		datePATReleaseDate = res.getTimestamp(DB_COL_PATReleaseDate);
		datePATShipmentDate = res.getTimestamp(DB_COL_PATShipmentDate);
		datePATPaymentDate = res.getTimestamp(DB_COL_PATPaymentDate);
		bdAccuracy = res.getBigDecimal(DB_COL_Accuracy);
		// The key copies are taken after the fields are read, so getWhereFilter finds exactly this
		// row.
		nKeyPATReleaseYear = nPATReleaseYear;
		nKeyPATReleaseMonth = nPATReleaseMonth;
		strKeyManufacturerID = strManufacturerID;
	}

	/**
	 * Copies data fields only, leaving this object's key copies, bNew and bDirty as they were, so
	 * a later update or delete still finds this object's own stored row. Date and BigDecimal
	 * references are shared with obj rather than cloned.
	 */
	public void copyAll( _PAT_STOCK_ORDER_PREDICTION obj )
	{
		nPATReleaseYear = obj.nPATReleaseYear;
		nPATReleaseMonth = obj.nPATReleaseMonth;
		strManufacturerID = obj.strManufacturerID;
		dateUpdateDate = obj.dateUpdateDate;
		bdPATSalesCredit = obj.bdPATSalesCredit;
		bdPATEarnings = obj.bdPATEarnings;
		datePATReleaseDate = obj.datePATReleaseDate;
		datePATShipmentDate = obj.datePATShipmentDate;
		datePATPaymentDate = obj.datePATPaymentDate;
		bdAccuracy = obj.bdAccuracy;
	}

	@Override
	public void insert( Connection conn ) throws SQLException
	{
		// preInsert runs before any value is bound, so field changes it makes are written.
		preInsert( conn );
		final String strQuery = 
"INSERT INTO " + getTableName() + "("+
conditionSelectListS( "PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY" )
+")VALUES(?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement( strQuery ))
		{
			// The parameter indexes reuse the DB_COL constants, which works only because the
			// column list above is in the same order.
			stmt.setInt( DB_COL_PATReleaseYear, nPATReleaseYear );
			stmt.setInt( DB_COL_PATReleaseMonth, nPATReleaseMonth );
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
			// Dates are converted to Timestamp, so the time of day is kept, and a null date binds
			// SQL NULL.
			stmt.setTimestamp( DB_COL_UpdateDate, (dateUpdateDate==null?null:new Timestamp( dateUpdateDate.getTime() )) );
			// Each decimal passes through doBDRounding with its column name and the numbers 12 and
			// 2, or 5 and 2 for accuracy, before it is bound.
			stmt.setBigDecimal( DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2) );
			stmt.setBigDecimal( DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2) );
			stmt.setTimestamp( DB_COL_PATReleaseDate, (datePATReleaseDate==null?null:new Timestamp( datePATReleaseDate.getTime() )) );
			stmt.setTimestamp( DB_COL_PATShipmentDate, (datePATShipmentDate==null?null:new Timestamp( datePATShipmentDate.getTime() )) );
			stmt.setTimestamp( DB_COL_PATPaymentDate, (datePATPaymentDate==null?null:new Timestamp( datePATPaymentDate.getTime() )) );
			stmt.setBigDecimal( DB_COL_Accuracy, doBDRounding("Accuracy", bdAccuracy, 5, 2) );

			stmt.execute();
		}
		// The key copies and flags change only after execute succeeds. If execute throws, the
		// record still counts as new and postInsert does not run.
		nKeyPATReleaseYear = nPATReleaseYear;
		nKeyPATReleaseMonth = nPATReleaseMonth;
		strKeyManufacturerID = strManufacturerID;
		bDirty = false;
		bNew = false;
		postInsert( conn );
	}

	@Override
	public void update( Connection conn ) throws SQLException
	{
		// The filter is appended here, while the key copies still hold the stored key; they are
		// replaced only after execute.
		preUpdate( conn );
		final String strQuery = 
"UPDATE " + getTableName() + " SET " +
conditionSelectListS( "PATRELEASEYEAR=?,PATRELEASEMONTH=?,MANUFACTURERID=?,UPDATEDATE=?,PATSALESCREDIT=?,PATEARNINGS=?,PATRELEASEDATE=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,ACCURACY=? " ) +
getWhereFilter( conn );

		try (PreparedStatement stmt = conn.prepareStatement( strQuery ))
		{
			stmt.setInt( DB_COL_PATReleaseYear, nPATReleaseYear );
			stmt.setInt( DB_COL_PATReleaseMonth, nPATReleaseMonth );
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
			stmt.setTimestamp( DB_COL_UpdateDate, (dateUpdateDate==null?null:new Timestamp( dateUpdateDate.getTime() )) );
			stmt.setBigDecimal( DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2) );
			stmt.setBigDecimal( DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2) );
			stmt.setTimestamp( DB_COL_PATReleaseDate, (datePATReleaseDate==null?null:new Timestamp( datePATReleaseDate.getTime() )) );
			stmt.setTimestamp( DB_COL_PATShipmentDate, (datePATShipmentDate==null?null:new Timestamp( datePATShipmentDate.getTime() )) );
			stmt.setTimestamp( DB_COL_PATPaymentDate, (datePATPaymentDate==null?null:new Timestamp( datePATPaymentDate.getTime() )) );
			stmt.setBigDecimal( DB_COL_Accuracy, doBDRounding("Accuracy", bdAccuracy, 5, 2) );

			stmt.execute();
			// bNew is left as it was, only the dirty flag and the key copies change, and
			// postUpdate runs only if execute did not throw.
			bDirty = false;
			nKeyPATReleaseYear = nPATReleaseYear;
			nKeyPATReleaseMonth = nPATReleaseMonth;
			strKeyManufacturerID = strManufacturerID;
		}
		postUpdate( conn );
	}
	
	/**
	 * Builds the filter from the key copies, not the current fields. An update that changes year,
	 * month or manufacturer therefore rewrites the key of the row as it was loaded, inserted or updated.
	 */
	public String getWhereFilter( Connection conn )
	{
		// Key values are placed in the SQL text through quote rather than bound, so update and
		// delete need no extra parameters.
		final String strQuery = 
" WHERE PATReleaseYear = " + quote( conn, nKeyPATReleaseYear ) +
" AND PATReleaseMonth = " + quote( conn, nKeyPATReleaseMonth ) +
" AND ManufacturerID = " + quote( conn, strKeyManufacturerID );
		return strQuery;
	}

	@Override
	public void delete( Connection conn ) throws SQLException
	{
		preDelete( conn );
		final String strQuery = 
"DELETE FROM " + getTableName() + getWhereFilter( conn );

		// A plain Statement is enough because the filter already holds the quoted key values.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute( strQuery );
		}
		// bNew is not set here, so a deleted record still reports itself as stored, and its key
		// copies keep the deleted key.
		bDirty = false;
		postDelete( conn );
	}

	public int getPATReleaseYear()
	{
		return nPATReleaseYear;
	}

	public int getPATReleaseMonth()
	{
		return nPATReleaseMonth;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public BigDecimal getPATSalesCredit()
	{
		return bdPATSalesCredit;
	}

	public BigDecimal getPATEarnings()
	{
		return bdPATEarnings;
	}

	public Date getPATReleaseDate()
	{
		return datePATReleaseDate;
	}

	public Date getPATShipmentDate()
	{
		return datePATShipmentDate;
	}

	public Date getPATPaymentDate()
	{
		return datePATPaymentDate;
	}

	public BigDecimal getAccuracy()
	{
		return bdAccuracy;
	}

	public void setPATReleaseYear(int nPATReleaseYear)
	{
		// Marks the record dirty only when the value differs, so setting month 7 over 7 leaves
		// bDirty unchanged.
		if (this.nPATReleaseYear != nPATReleaseYear)
		{
			this.nPATReleaseYear = nPATReleaseYear;
			bDirty = true;
		}
	}

	public void setPATReleaseMonth(int nPATReleaseMonth)
	{
		if (this.nPATReleaseMonth != nPATReleaseMonth)
		{
			this.nPATReleaseMonth = nPATReleaseMonth;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange( this.strManufacturerID, strManufacturerID ))
		{
			// testLenAndSet receives the same 32 that getFieldLength reports for this column.
			this.strManufacturerID = testLenAndSet( strManufacturerID, 32 );
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange( this.dateUpdateDate, dateUpdateDate ))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setPATSalesCredit(BigDecimal bdPATSalesCredit)
	{
		if (isChange( this.bdPATSalesCredit, bdPATSalesCredit ))
		{
			this.bdPATSalesCredit = bdPATSalesCredit;
			bDirty = true;
		}
	}

	public void setPATEarnings(BigDecimal bdPATEarnings)
	{
		if (isChange( this.bdPATEarnings, bdPATEarnings ))
		{
			this.bdPATEarnings = bdPATEarnings;
			bDirty = true;
		}
	}

	public void setPATReleaseDate(Date datePATReleaseDate)
	{
		if (isChange( this.datePATReleaseDate, datePATReleaseDate ))
		{
			this.datePATReleaseDate = datePATReleaseDate;
			bDirty = true;
		}
	}

	public void setPATShipmentDate(Date datePATShipmentDate)
	{
		if (isChange( this.datePATShipmentDate, datePATShipmentDate ))
		{
			this.datePATShipmentDate = datePATShipmentDate;
			bDirty = true;
		}
	}

	public void setPATPaymentDate(Date datePATPaymentDate)
	{
		if (isChange( this.datePATPaymentDate, datePATPaymentDate ))
		{
			this.datePATPaymentDate = datePATPaymentDate;
			bDirty = true;
		}
	}

	public void setAccuracy(BigDecimal bdAccuracy)
	{
		if (isChange( this.bdAccuracy, bdAccuracy ))
		{
			this.bdAccuracy = bdAccuracy;
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// closeOnCompletion ties the statement's life to the returned result set, so the caller
		// closes only the result set. If the query fails, the statement is closed here before the
		// exception is rethrown.
		final Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		final String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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
	 * Year and month are always filtered, even when 0, while a null manufacturer drops only that
	 * condition. For example, 2020, 3 and null select every manufacturer's row for that year and
	 * month.
	 */
	public static ResultSet getMatchingRowsR( Connection conn, int nPATReleaseYear, int nPATReleaseMonth, String strManufacturerID ) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Values are quoted into the SQL text rather than bound, as in getWhereFilter.
		strQuery += strWhere + " PATReleaseYear = " + quote( conn, nPATReleaseYear );
		strWhere = " AND ";
		strQuery += strWhere + " PATReleaseMonth = " + quote( conn, nPATReleaseMonth );
		strWhere = " AND ";
		if (strManufacturerID != null)
		{
			strQuery += strWhere + " ManufacturerID = " + quote( conn, strManufacturerID );
			strWhere = " AND ";
		}

		final Statement stmt = conn.createStatement();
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
