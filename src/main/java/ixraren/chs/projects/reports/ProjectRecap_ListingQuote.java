/*
 * Gathers everything linked to a quote into listing rows keyed by type, manufacturer and
 * normalized part number: the quote's lines, the POs matched to the quote and, recursively, each
 * PO's shipments, invoices and further matched POs. Lamp rows and fixture rows live in separate
 * tables, while hTypes lists keys per type in creation order so getOrderedKeys can group them by
 * sorted type. Overage lines from quotes, POs and invoices go to the single profit row. For
 * non-buy POs, consecutive history snapshots whose update action is "X" become change rows.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_HISTORY;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.plu.Util;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import norian.util.Debug;

public class ProjectRecap_ListingQuote
{
  UserContext context;
  
  /**
   * Shared by every add overload for overage lines.
   */
  ProjectRecap_ListingRow rowProfit = new ProjectRecap_ListingRow( false, "Profit", "Profit", "Profit" );
  
  Hashtable hTypes = new Hashtable();
  Hashtable hFixtures = new Hashtable();
  Hashtable hLamps = new Hashtable();
  
  Vector vChanges = new Vector();
  
  ProjectRecap_ListingQuote( UserContext context )
    throws SQLException
  {
    this.context = context;
  }
  
  /**
   * Appends the key to its type's list in creation order; get calls this only when it creates a
   * new row.
   */
  void register( String strType, String strKey )
  {
    Vector v = (Vector)hTypes.get( strType );
    if( v == null )
    {
      v = new Vector();
      hTypes.put( strType, v );
    }
    v.add( strKey );
  }
  
  ProjectRecap_ListingRow get( boolean bLamp, String strType, String strManufacturerID, String strPartNumber )
  {
    // Part numbers are normalized before building the key, so parts that normalize alike share one
    // row for the same type and manufacturer.
    String strKey = strType + ":" + strManufacturerID + ":" + Util.normalizePart( strPartNumber );
    
    ProjectRecap_ListingRow r;
    if( bLamp )
    {
      r = (ProjectRecap_ListingRow)hLamps.get( strKey );
      if( r == null )
      {
        r = new ProjectRecap_ListingRow( bLamp, strType, strManufacturerID, strPartNumber );
        hLamps.put( strKey, r );
        register( strType, strKey );
      }
    }
    else  // Fixture (not a lamp)
    {
      r = (ProjectRecap_ListingRow)hFixtures.get( strKey );
      // A fixture lookup falls back to the lamp table, so a non-lamp line whose key already has a
      // lamp row is added to that lamp row; lamp lookups do not check the fixture table.
      if( r == null )
        r = (ProjectRecap_ListingRow)hLamps.get( strKey );
      if( r == null )
      {
        r = new ProjectRecap_ListingRow( bLamp, strType, strManufacturerID, strPartNumber );
        hFixtures.put( strKey, r );
        register( strType, strKey );
      }
    }
    return r;
  }

  public void add( CHSC_QUOTE quote )
    throws SQLException
  {
    // The transaction context is closed by try-with-resources; any exception is logged and
    // swallowed, so rows filled before the failure remain.
    try( UserContext uContext = context.startTransaction() )
    {
      for( int nLine = 0; nLine < quote.getRowCount(); nLine++ )
      {
        CHSC_QUOTELINE line = quote.getLine( nLine );
        // Parts, accessories, kit components or lamps, and lots become item rows, with
        // isLamp(true) choosing the table.
        if( line.isPart() || line.isAcc() || line.isKitComponentOrLamp( true ) || line.isLot() )
          get( line.isLamp( true ), line.getType(), line.getManufacturerID(), line.getPartNumber() ).add( line );
        else if( line.isOverage() || line.isOverageTo() )
          rowProfit.add( line );
      }

      // Each PO matched to this quote's DBID and quote ID goes through add(CHSC_PO), which opens
      // its own transaction from the context.
      CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows( uContext, 1, quote.getDBID(), quote.getQuoteID() );
      for( int nPO = 0; nPO < pos.length; nPO++ )
        add( pos[nPO] );
    }
    catch( Exception ex )
    {
      Debug.getInstance().log( ex );
    }
  }
  
  public void add( CHSC_PO po )
    throws SQLException
  {
    try( UserContext uContext = context.startTransaction() )
    {
      for( int nLine = 0; nLine < po.getRowCount(); nLine++ )
      {
        CHSC_POLINE line = po.getLine( nLine );
        // PO lines always go through the fixture lookup, which may still return an existing lamp
        // row.
        if( line.isPart() || line.isLot() )
          get( false, line.getFixtureType(), line.getManufacturerID(), line.getPartNumber() ).add( line );
        else if( line.isOverage() )
          rowProfit.add( line );
      }
      
      CHSC_SHIPMENT[] shipments = CHSC_SHIPMENT_Factory.getInstance().getMatchingRows( uContext, 2, po.getDBID(), po.getPOID() );
      for( int nShpments = 0; nShpments < shipments.length; nShpments++ )
        add( po, shipments[nShpments] );
      
      CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices( uContext, 2, po.getDBID(), po.getPOID() );
      for( int nInvoice = 0; nInvoice < invoices.length; nInvoice++ )
        add( po, invoices[nInvoice] );
      
      // POs matched to this PO are added recursively, so the walk follows the whole chain of
      // matches.
      CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows( uContext, 2, po.getDBID(), po.getPOID() );
      for( int nPO = 0; nPO < pos.length; nPO++ )
        add( pos[nPO] );
      
      if( !po.isBuy() )
      {
        CHSC_PO_HISTORY[] hpos = CHSC_PO_HISTORY.getHistory( uContext, po );
        // Starting at 1 compares each snapshot with the one before it; with fewer than two
        // snapshots no change rows are created.
        for( int nIndex = 1; nIndex < hpos.length; nIndex++ )
        {
          String strUpdateAction = hpos[nIndex].getUpdateAction();
          if( StringExtras.isEqualNULL( strUpdateAction, "X" ) )
          {
            vChanges.add( new ProjectRecap_ListingChangeRow( hpos[nIndex - 1], hpos[nIndex] ) );
          }
        }
      }
    }
    catch( Exception ex )
    {
      Debug.getInstance().log( ex );
    }
  }
  
  public void add( CHSC_PO po, CHSC_INVOICE invoice )
    throws SQLException
  {
    for( int nLine = 0; nLine < invoice.getRowCount(); nLine++ )
    {
      CHSC_INVOICELINE line = invoice.getLine( nLine );
      if( line.isPart() || line.isLot() )
        get( false, line.getType(), line.getManufacturerID(), line.getPartNumber() ).add( po, line );
      else if( line.isOverage() )
        rowProfit.add( po, line );
    }
  }
  
  public void add( CHSC_PO po, CHSC_SHIPMENT shipment )
    throws SQLException
  {
    for( int nLine = 0; nLine < shipment.getRowCount(); nLine++ )
    {
      CHSC_SHIPMENTLINE line = shipment.getLine( nLine );
      // The shipment line borrows type and manufacturer from its parent PO line; with no parent
      // found, the key uses empty type and manufacturer.
      CHSC_POLINE linePO = po.getLineByUID( line.getParentLineUID() );
      if( linePO == null )
        get( false, "", "", line.getPartNumber() ).add( line );
      else
        get( false, linePO.getFixtureType(), linePO.getManufacturerID(), line.getPartNumber() ).add( line );
    }
  }
  
  public int getChangeCount()
  {
    return vChanges.size();
  }
  
  public ProjectRecap_ListingChangeRow getChange( int n )
  {
    return (ProjectRecap_ListingChangeRow)vChanges.get( n );
  }
  
  public String[] getOrderedKeys()
  {
    Vector vReturn = new Vector();
    
    // Types are sorted, but keys within a type keep creation order, with lamp and fixture keys
    // mixed.
    String[] strTypes = ixraren.util.Hashtable.getAndSortKeys( hTypes );
    for( int nType = 0; nType < strTypes.length; nType++ )
    {
      Vector vT = (Vector)hTypes.get( strTypes[nType] );
      vReturn.addAll( vT );
    }
    
    String[] strs = new String[vReturn.size()];
    for( int nIndex = 0; nIndex < strs.length; nIndex++ )
      strs[nIndex] = (String)vReturn.get( nIndex );
    return strs;
  }
  
  /**
   * Looks only in the chosen table, with no fallback, and returns null for an unknown key.
   */
  public ProjectRecap_ListingRow get( boolean bLamp, String strKey )
  {
    if( bLamp )
      return (ProjectRecap_ListingRow)hLamps.get( strKey );
    else
      return (ProjectRecap_ListingRow)hFixtures.get( strKey );
  }
  
  public ProjectRecap_ListingRow getProfit()
  {
    return rowProfit;
  }
}
