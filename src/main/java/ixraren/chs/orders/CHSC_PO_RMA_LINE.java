/*
 * Represents one return line of an RMA, linked to its parent and sharing the parent's DBID, POID
 * and RMAID key. It converts status between codes and astrStatus labels, copies fields from a PO
 * line, and parses and formats the commission as either a dollar amount or a percent. getRMALines
 * is the loader CHSC_PO_RMA uses to fill its line list.
 */
package ixraren.chs.orders;

import ixraren.chs.data._CHSC_PO_RMA_LINE;
import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_PO_RMA_LINE extends _CHSC_PO_RMA_LINE
{
	CHSC_PO_RMA	rma;

    public CHSC_PO_RMA getRMA() { return rma; }
	CHSC_PO_RMA_LINE( CHSC_PO_RMA rma, ResultSet res ) throws SQLException
	{
		this.rma = rma;
		set( res );
	}
	public CHSC_PO_RMA_LINE( CHSC_PO_RMA rma ) throws SQLException
	{
		this.rma = rma;
		setDBID( rma.getDBID() );
		setPOID( rma.getPOID() );
		setRMAID( rma.getRMAID() );
	}
	/**
	 * The status code must lie from 0 to 5, or the array lookup throws.
	 */
	public String getStatusString()
	{
		return CHSC_PO_RMA.astrStatus[getStatus()];
	}
	/**
	 * A matching label sets its code, so "mfg approved" gives 1. Null or unmatched text leaves the
	 * status unchanged.
	 */
	public void setStatus( String value )
	{ 
		if ( value != null )
		{
			for ( int nIndex = 0; nIndex < CHSC_PO_RMA.astrStatus.length; nIndex++ )
			{
				if ( value.compareToIgnoreCase( CHSC_PO_RMA.astrStatus[nIndex] ) == 0 )
					setStatus( nIndex );
			}
		}
	}
	/**
	 * Copies a PO line and resets its status to requested. The net price is taken from the PO
	 * line's sell price.
	 */
	public void set( CHSC_POLINE linePO )
	{
		setLineUID( linePO.getLineUID() );
		setStatus( CHSC_PO_RMA.STATUS_REQUEST_SENT );
		setQuantity( linePO.getQuantity() );
		setPartNumber( linePO.getPartNumber() );
		setPartQuantity( linePO.getPartQuantity() );
		setCommissionPD( linePO.getCommissionPD() );
		setCommission( linePO.getCommission() );
		setOverage( linePO.getOverage() );
		setOveragePercent( linePO.getOveragePercent() );
		setNetPrice( linePO.getSellPrice() );
		setMarkup( linePO.getMarkup() );
	}
	/**
	 * "$12.50" stores "$" and 12.50. "15%" or "15" stores "%" and 15. Percent values whose integer
	 * part falls outside -100..100 are ignored, and input that will not parse is dropped silently.
	 */
	public void setCommsissionWithPD( String value )
	{ 
		try
		{ 
			if ( value != null )
			{
				if ( value.indexOf( '$' ) >= 0 )
				{
					super.setCommissionPD( "$" );
					super.setCommission( new BigDecimal( StringExtras.removeChar( value, '$' ) ) );
				}
				else
	  			{
	  				BigDecimal bd = new BigDecimal( StringExtras.removeChar( value, '%' ) );
	  				if ( bd.intValue() >= -100 && bd.intValue() <= 100 )
	  				{
	  					super.setCommissionPD( "%" );
	  					super.setCommission( bd );
	  				}
				}
			}
		} catch (Exception ex) {}
	}
	/**
	 * A null or "%" indicator shows a percent, dividing by 100, so 15 is passed to P2Format as
	 * 0.15. Otherwise the value is formatted as currency.
	 */
	public String getCommissionWithPD()
	{
		if ( getCommission() == null )
			return null;
		if ( getCommissionPD() == null || getCommissionPD().equals( "%" ) )
			return Styles.getInstance().P2Format( getCommission().doubleValue() / 100.0 ); 
		return Styles.getInstance().CFormat( getCommission() ); 
	}
	/**
	 * Builds one line per row for rma's key, linking each line to that rma object.
	 */
	public static ArrayList getRMALines( Connection conn, CHSC_PO_RMA rma ) throws SQLException
	{
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery( "SELECT " + getSelectListS() +
			" FROM CHSC_PO_RMA_LINE " +
			" WHERE DBID = " + quote( rma.getDBID() ) +
			" AND POID = " + rma.getPOID() + 
			" AND RMAID = " + rma.getRMAID() );
		ArrayList lines = new ArrayList();
		while ( res.next() )
			lines.add( new CHSC_PO_RMA_LINE( rma, res ) );
		close( res );
		return lines;
	}
}
