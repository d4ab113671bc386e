/*
 * Holds one return authorization (RMA) for a purchase order and also acts as a Swing TableModel
 * over its return lines. The lines list is loaded on demand from CHSC_PO_RMA_LINE the first time
 * getRowCount runs, and most row-based methods call getRowCount first. getLine, getValueAt and
 * setValueAt do not load, so they rely on an earlier load. save writes the header through the
 * superclass, deletes every stored line row for the RMA key, then inserts the in-memory lines
 * again, numbered by their position. Cell edits go straight to the line objects; only removeLine
 * notifies the table listeners.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO_RMA;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableInterface;
import ixraren.sql.SQL;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.query.Sequence;

public class CHSC_PO_RMA extends _CHSC_PO_RMA implements TableModel, DBTableInterface
{
	/**
	 * Column indexes shared by every TableModel switch below; COLS must equal the number of
	 * columns, here 0 through 9.
	 */
	public static final int	COL_Status = 0;
	public static final int	COL_Quantity = 1;
	public static final int	COL_PartNumber = 2;
	public static final int	COL_Notes = 3;
	public static final int	COL_NetPrice = 4;
	public static final int	COL_Restock = 5;
	public static final int	COL_Commission = 6;
	public static final int	COL_Overage = 7;
	public static final int	COL_OveragePercent = 8;
	public static final int	COL_Markup = 9;
	public static final int	COLS = 10;

	/**
	 * Status codes stored on each line. Each code is also the index of its label in astrStatus, so
	 * the two must stay in the same order.
	 */
	public static final int	STATUS_REQUEST_SENT				= 0;
	public static final int	STATUS_MFG_APPROVED				= 1;
	public static final int	STATUS_MFG_DECLINED				= 2;
	public static final int	STATUS_DST_APPROVED				= 3;
	public static final int	STATUS_DST_DECLINED				= 4;
	public static final int	STATUS_CLOSED					= 5;


	CHSC_PO				po;
	/**
	 * Null until the first load by getRowCount, save or addLine; after that it is the working copy
	 * that save writes back.
	 */
	ArrayList			lines = null;
	UserContext			context;

	/**
	 * Display labels indexed by status code; CHSC_PO_RMA_LINE.setStatus(String) matches them
	 * case-insensitively to turn a label back into a code.
	 */
	public static final String[]	astrStatus = {
		"Requested",
		"MFG Approved",
		"MFG Declined",
		"DST Complied",
		"DST Declined",
		"Closed"
	};
	/**
	 * Builds a key=value fragment from the three key parts, for example DBID=A1&POID=12&RMAID=3.
	 */
	public String getLink()
	{
		return 	"DBID=" + getDBID() + 
				"&POID=" + getPOID() +
				"&RMAID=" + getRMAID();
	}
	/**
	 * Counts the RMA rows matching the PO's DBID and POID; any count above zero gives true.
	 */
	public static boolean hasRMAs( Connection conn, CHSC_PO po )
	{
		return SQL.getInt( conn,
	        "SELECT COUNT(*) " +
			" FROM CHSC_PO_RMA " + 
			" WHERE DBID = " + quote( po.getDBID() ) +
			" AND POID = " + po.getPOID() ) > 0;
	}
	public void save( Connection conn ) throws SQLException
	{
		// ensures the lines are loaded before the stored rows are deleted
		if ( lines == null )
			lines = CHSC_PO_RMA_LINE.getRMALines( conn, this );
		// The header is written first, and only then are the stored lines replaced.
		super.save( conn );
		Statement stmt = conn.createStatement();
		// Deleting all stored lines for this RMA and inserting the list again persists removed and
		// reordered lines without updating rows one by one.
		stmt.execute( 
	        "DELETE FROM CHSC_PO_RMA_LINE " + 
			" WHERE DBID = " + quote( getDBID() ) +
			" AND POID = " + quote( getPOID() ) +
			" AND RMAID = " + quote( getRMAID() ) );
		stmt.close();

		// Line numbers are reassigned from list position, so the line at index 2 is stored with
		// LineNumber 2 whatever number it had before.
		for ( int nIndex = 0; nIndex < getRowCount(); nIndex++ )
		{
			CHSC_PO_RMA_LINE line = getLine( nIndex );
			line.setLineNumber( nIndex );
			getLine( nIndex ).insert( conn );
		}
	}
	/**
	 * Starts a new RMA for po. The RMAID comes from the sequence, the creation time from
	 * getDBTime, and the expiration is 90 days later. The ship-to address comes from the buy/sell
	 * company when po.isSell() is true and from the manufacturer otherwise. If that lookup returns
	 * null, the ship fields stay unset.
	 */
	public CHSC_PO_RMA( UserContext context, CHSC_PO po ) throws SQLException
	{
		this.context = context;
		Sequence seq = new Sequence( context.getAnyConnection(), "CHSC_PO_RMA", "CHSC_SQL_SEQUENCE" );
		this.po = po;

		Date now = getDBTime( context.getAnyConnection() );

		// RMA expires 90 days after creation
		Calendar cal = Calendar.getInstance();
		cal.setTime( now );
		cal.add( Calendar.DAY_OF_YEAR, 90 );

		setDBID( po.getDBID() );
		setPOID( po.getPOID() );
		setRMAID( seq.getNextValue( true ) );
		setCreateDate( now );
		setCreateUserID( context.getUserID() );
		setExpirationDate( cal.getTime() );

		if ( po.isSell() )
		{
			CHSC_BUYSELL_COMPANY company = CHSC_BUYSELL_COMPANY.getACompany( context, po.getBSID() );
			if ( company != null )
			{
				setShipCity( company.getShipCity() );
				setShipCountry( company.getShipCountry() );
				setShipCounty( company.getShipCounty() );
				setShipName( company.getCompanyName() );
				setShipLine1( company.getShipLine1() );
				setShipLine2( company.getShipLine2() );
				setShipCity( company.getShipCity() );
				setShipState( company.getShipState() );
				setShipZip( company.getShipZip() );
			}
		}
		else
		{
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
			if (mfg != null)
			{
				setShipCity( mfg.getShipCity() );
				setShipCountry( mfg.getShipCountry() );
				setShipCounty( mfg.getShipCounty() );
				setShipName( mfg.getManufacturerName() );
				setShipLine1( mfg.getShipLine1() );
				setShipLine2( mfg.getShipLine2() );
				setShipCity( mfg.getShipCity() );
				setShipState( mfg.getShipState() );
				setShipZip( mfg.getShipZip() );
			}
		}
	}
	/**
	 * Returns true at the first line whose status is MFG approved or MFG declined. An RMA with no
	 * lines returns false.
	 */
	public boolean hasMFGResponse()
	{
		for ( int nIndex = 0; nIndex < getRowCount(); nIndex++ )
		{
			int nStatus = getLine( nIndex ).getStatus();
			if ( nStatus == CHSC_PO_RMA.STATUS_MFG_APPROVED ||
					nStatus == CHSC_PO_RMA.STATUS_MFG_DECLINED )
				return true;
		}
		return false;
	}
	public boolean isComplete()
	{
		return false;
	}
	/**
	 * A negative index appends the new line. Any other index inserts it there and shifts later
	 * lines down; ArrayList throws if the index is past the end. The new line carries this RMA's
	 * key. Listeners are not notified and the object is not marked dirty here.
	 */
	public CHSC_PO_RMA_LINE addLine( int index ) throws SQLException
	{
		// ensures the lines are loaded
		getRowCount();
		CHSC_PO_RMA_LINE line = new CHSC_PO_RMA_LINE( this );

		if ( index < 0 )
			lines.add( line );
		else
			lines.add( index, line );

		return line;
	}
	/**
	 * Marks the RMA dirty even when the index is out of range. Out-of-range indexes are otherwise
	 * ignored, and listeners are told only when a line is actually removed.
	 */
	public void removeLine( int index )
	{
		bDirty = true;
		getRowCount();
		// Lines are still null here if loading failed inside getRowCount.
		if ( lines == null )
			return;
		if ( index >= 0 && index < getRowCount() )
		{
			lines.remove( index );
			fireListeners();
		}
	}
	/**
	 * Builds an RMA from the current result row; po is left null on this path.
	 */
	CHSC_PO_RMA( UserContext context, ResultSet res ) throws SQLException
	{
		this.context = context;
		set( res );
	}
	/**
	 * Returns every RMA of one PO in RMAID order, or an empty array when there are none.
	 */
	public static CHSC_PO_RMA[] getPORMAs( UserContext context, String strKeyDBID, int nKeyPOID ) throws SQLException
	{
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_PO_RMA " +
			" WHERE DBID = " + quote( strKeyDBID ) +
			" AND POID = " + nKeyPOID +
			" ORDER BY RMAID ";
		return loadValues( context, strQuery );
	}
	/**
	 * Looks up one RMA by its full key; loadValue gives null when no row matches.
	 */
	public static CHSC_PO_RMA getPORMA( UserContext context, String strKeyDBID, int nKeyPOID, int nKeyRMAID ) throws SQLException
	{
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_PO_RMA " +
			" WHERE DBID = " + quote( strKeyDBID ) +
			" AND POID = " + nKeyPOID +
			" AND RMAID = " + nKeyRMAID +
			" ORDER BY RMAID ";
		return loadValue( context, strQuery );
	}
	/**
	 * Matches strTracking against the RequestNo column and can return several RMAs.
	 */
	public static CHSC_PO_RMA[] getPORMA( UserContext context, String strKeyDBID, int nKeyPOID, String strTracking ) throws SQLException
	{
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_PO_RMA " +
			" WHERE DBID = " + quote( strKeyDBID ) +
			" AND POID = " + nKeyPOID +
			" AND RequestNo = " + quote( strTracking ) +
			" ORDER BY RMAID ";
		return loadValues( context, strQuery );
	}
	/**
	 * The statement and result set are closed by try-with-resources; the connection from
	 * getAnyConnection is not closed here.
	 */
	public static CHSC_PO_RMA[] loadValues( UserContext context, String strQuery ) throws SQLException
	{
		try ( Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery( strQuery ) )
		{
			ArrayList lines = new ArrayList();

			while ( res.next() )
				lines.add( new CHSC_PO_RMA( context, res ) );

			CHSC_PO_RMA[] rmas = new CHSC_PO_RMA[lines.size()];
			for ( int nIndex = 0; nIndex < lines.size(); nIndex++ )
				rmas[nIndex] = (CHSC_PO_RMA)lines.get( nIndex );
			return rmas;
		}
	}
	/**
	 * Each row overwrites the previous one, so the last row wins; null is returned when the query
	 * finds nothing.
	 */
	public static CHSC_PO_RMA loadValue( UserContext context, String strQuery ) throws SQLException
	{
		try ( Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery( strQuery ) )
		{
			CHSC_PO_RMA rma = null;

			while ( res.next() )
			{
				rma = new CHSC_PO_RMA( context, res );
			}

			return rma;
		}
	}
	/**
	 * Does not load lines itself, so getRowCount or another loading call must have run first.
	 */
	public CHSC_PO_RMA_LINE getLine( int index )
	{
		return (CHSC_PO_RMA_LINE)lines.get( index );
	}
	/**
	 * Scans the lines in order and returns the first one whose LineUID matches, or null.
	 */
	public CHSC_PO_RMA_LINE getLineByUID( int uid ) 
	{
		for ( int nIndex = 0; nIndex < getRowCount(); nIndex++ )
		{
			CHSC_PO_RMA_LINE line = getLine( nIndex );
			if ( line.getLineUID() == uid )
				return line;
		}
		return null;
	}
    /**
     * Maps each table column to a field index on the line. Status and Commission, which are shown
     * as formatted strings, give -1; an unknown column gives 0.
     */
    public int getFieldLength( int nRow, int nCol )
    {
    	CHSC_PO_RMA_LINE line = getLine( nRow );
        switch ( nCol )
        {
	        case COL_Status:		return -1;
	        case COL_Quantity:		return line.getFieldLength( 7 );
	        case COL_PartNumber:	return line.getFieldLength( 8 );
	        case COL_Notes:			return line.getFieldLength( 9 );
	        case COL_NetPrice:		return line.getFieldLength( 15 );
	        case COL_Restock:		return line.getFieldLength( 18 );
	        case COL_Commission:	return -1;
	        case COL_Overage:		return line.getFieldLength( 13 );
	        case COL_OveragePercent: return line.getFieldLength( 14 );
	        case COL_Markup:		return line.getFieldLength( 16 );
        }        
        return 0;
    }
    /**
     * Loads the lines on the first call. On SQLException it logs and returns 0, leaving lines null
     * so that the next call tries again.
     */
    public int getRowCount()
    {
		try
		{
			if ( lines == null )
				lines = CHSC_PO_RMA_LINE.getRMALines( context.getAnyConnection(), this );
	    	return lines.size();
		} catch ( SQLException ex ) { Debug.log( ex ); }
    	return 0;
    }
    public int getColumnCount()
    {
    	return COLS;
    }
	public String getColumnName(int nCol) 
	{
        switch ( nCol )
        {
	        case COL_Status:		return "Status";
	        case COL_Quantity:		return "Qty";
	        case COL_PartNumber:	return "Part";
	        case COL_Notes:			return "Notes";
	        case COL_NetPrice:		return "Net";
	        case COL_Restock:		return "Restock";
	        case COL_Commission:	return "Com";
	        case COL_Overage:		return "Over";
	        case COL_OveragePercent: return "% Over";
	        case COL_Markup:		return "Profit";
        }
        return "";
	}
	/**
	 * Returns the editor class for each column rather than the class of its values.
	 */
	public Class getColumnClass(int nCol) 
	{
        switch ( nCol )
        {
	        case COL_Status:		return ComboEditor.class;
	        case COL_Quantity:		return NumberEditor.class;
	        case COL_PartNumber:	return TextEditor.class;
	        case COL_Notes:			return LargeTextEditor.class;
	        case COL_NetPrice:		return CurrencyEditor.class;
	        case COL_Restock:		return CurrencyEditor.class;
	        case COL_Commission:	return RightTextEditor.class;
	        case COL_Overage:		return CurrencyEditor.class;
	        case COL_OveragePercent: return PercentEditor.class;
	        case COL_Markup:		return CurrencyEditor.class;
        }
        return null;
	}
	public boolean isCellEditable(int nRow, int nCol) 
	{
        switch ( nCol )
        {
	        case COL_Status:		return true;
	        case COL_Quantity:		return true;
	        case COL_PartNumber:	return true;
	        case COL_Notes:			return true;
	        case COL_NetPrice:		return true;
	        case COL_Restock:		return true;
	        case COL_Commission:	return true;
	        case COL_Overage:		return true;
	        case COL_OveragePercent: return true;
	        case COL_Markup:		return true;
        }
        return false;
	}
	/**
	 * Quantity is wrapped in a BigDecimal, the type setValueAt accepts back for that column.
	 * Commission is a formatted string carrying $ or %.
	 */
	public Object getValueAt(int nRow, int nCol) 
	{
		CHSC_PO_RMA_LINE line = getLine( nRow );
        switch ( nCol )
        {
	        case COL_Status:		return line.getStatusString();
	        case COL_Quantity:		return new BigDecimal( line.getQuantity() );
	        case COL_PartNumber:	return line.getPartNumber();
	        case COL_Notes:			return line.getNotes();
	        case COL_NetPrice:		return line.getNetPrice();
	        case COL_Restock:		return line.getRestock();
	        case COL_Commission:	return line.getCommissionWithPD();
	        case COL_Overage:		return line.getOverage();
	        case COL_OveragePercent: return line.getOveragePercent();
	        case COL_Markup:		return line.getMarkup();
        }
        return "";
	}
	/**
	 * Quantity is taken only from a BigDecimal and truncated by intValue, so 2.7 becomes 2; any
	 * other type is ignored. The other columns are cast directly, so a value of the wrong type
	 * throws ClassCastException. No listener is notified.
	 */
	public void setValueAt(Object aValue, int nRow, int nCol)
	{
		CHSC_PO_RMA_LINE line = getLine( nRow );
        switch ( nCol )
        {
	        case COL_Status:		line.setStatus( (String)aValue ); break;
	        case COL_Quantity:		if ( aValue instanceof BigDecimal )
			        					{ BigDecimal bd = (BigDecimal)aValue; line.setQuantity( bd.intValue() ); } 
			        				break;
	        case COL_PartNumber:	line.setPartNumber( (String)aValue ); break;
	        case COL_Notes:			line.setNotes( (String)aValue ); break;
	        case COL_NetPrice:		line.setNetPrice((BigDecimal)aValue ); break;
	        case COL_Restock:		line.setRestock( (BigDecimal)aValue ); break;
	        case COL_Commission:	line.setCommsissionWithPD( (String)aValue ); break;
	        case COL_Overage:		line.setOverage( (BigDecimal)aValue ); break;
	        case COL_OveragePercent: line.setOveragePercent( (BigDecimal)aValue ); break;
	        case COL_Markup:		line.setMarkup( (BigDecimal)aValue ); break;
        }
	}

	ArrayList	vListeners = new ArrayList();
    public void addTableModelListener(TableModelListener listener) 		{ vListeners.add( listener ); }
	public void removeTableModelListener(TableModelListener listener)	{ vListeners.remove( listener ); }
    /**
     * A TableModelEvent built from the source alone means all rows may have changed. It goes to
     * each listener in the order they were registered.
     */
    public void fireListeners()
    {
    	if ( vListeners.size() > 0 )
    	{
        	TableModelEvent event = new TableModelEvent( this );
			for ( int nIndex = 0; nIndex < vListeners.size(); nIndex++ )
			{
				TableModelListener listener = (TableModelListener)vListeners.get( nIndex );
				listener.tableChanged( event );
			}
		}
    }
    /**
     * Exposes a row's line object through DBTableInterface.
     */
    public DBObject getRowDBObject( int nRow )
    {
    	return getLine( nRow );
    }
}
