/*
 * Builds Transaction objects either from one database object or from a multi-object selection,
 * through a lazily created shared instance. The single-object path chooses a Transaction
 * constructor by the object's type. The selection path takes header keys from quotes, POs and
 * invoices and turns non-blank lines into rows. Both paths append three blank rows before
 * returning.
 */
package ingen.oasis.documents.bom;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class TransactionFactory 
{
  static TransactionFactory
    fact = null;

  /**
   * Package-private hook that replaces the shared instance; passing null makes the next
   * getInstance create a fresh default.
   */
  static void setFactory( TransactionFactory factory )
  {
    fact = factory;
  }

  public static TransactionFactory getInstance()
  {
    if( fact == null )
    {
      fact = new TransactionFactory();
    }
    
    return fact;
  }

  /**
   * Returns null when dbo is none of the handled types; otherwise the transaction ends with three
   * extra blank rows.
   */
  public Transaction getTransactionImplementation
    (
      UserContext context,
      DBObject    dbo
    )
    throws SQLException
  {
    context.getAnyConnection();

    Transaction
      tx = null;
    
    // quote prices are taken from price level 18
    if( dbo instanceof CHSC_QUOTE )
    {
      tx = new Transaction
        (
          context,
          (CHSC_QUOTE)dbo,
          18
        ); 
    }
    
    // The checks are separate ifs, not else-ifs: dbo is replaced by the line's PO, so the next
    // check builds a whole-PO Transaction that replaces the one made here, with every part and
    // note line of that PO.
    if( dbo instanceof CHSC_POLINE )
    {
      tx = new Transaction();
      tx.setDBO( dbo );

      CHSC_POLINE
        line = (CHSC_POLINE)dbo;
      
      dbo = line.getPO();
    }
    
    if( dbo instanceof CHSC_PO )
    {
      tx = new Transaction( context, (CHSC_PO)dbo );
    }
    
    if( dbo instanceof CHSC_INVOICE )
    {
      tx = new Transaction( context, (CHSC_INVOICE)dbo );
    }
    
    // Only this single quote line becomes a row, but the header keys come from its whole quote.
    if( dbo instanceof CHSC_QUOTELINE )
    {
      tx = new Transaction();
      tx.setDBO( dbo );
      CHSC_QUOTELINE
        line = (CHSC_QUOTELINE)dbo;
      
      tx.setKeyValues( context, line.getQuote() );

      tx.add( new TransactionRow( context, line, 18 ) );
    }
    
    if( tx != null )
    {
      // Constructor-built transactions already end with three blank rows, so quote, PO and invoice
      // results end with six; the quote-line result ends with three.
      tx.addLine( -1 );
      tx.addLine( -1 );
      tx.addLine( -1 );
    }

    return tx;
  }
  
  /**
   * Always returns a transaction; a selection with no recognised objects gives one with no keys
   * and three blank rows.
   */
  public Transaction getTransactionImplementation
    (
      UserContext context,
      WasSelected ws 
    )
    throws SQLException
  {
    Connection conn = context.getAnyConnection();

    DBObject
      []dbos = ws.getSelected();
    
    // A lone quote or PO takes the single-object path and gets all its lines; a lone invoice falls
    // through, so only its part lines are copied.
    if( dbos.length == 1 )
    {
      if( dbos[ 0 ] instanceof CHSC_QUOTE
      ||  dbos[ 0 ] instanceof CHSC_PO
      )
      {
        return getTransactionImplementation( context, dbos[ 0 ] );
      }
    }
    
    Transaction
      tx = new Transaction();
    
    boolean
      bInitialized = false;
    
    for( DBObject dbo : dbos )
    {
      // Quote and PO header objects contribute only keys, not rows or the DBO, and they override
      // keys from any earlier object.
      if( dbo instanceof CHSC_QUOTE )
      { tx.setKeyValues( context, (CHSC_QUOTE)dbo ); bInitialized = true; }
      else
      if( dbo instanceof CHSC_PO )
      { tx.setKeyValues( context, (CHSC_PO)dbo ); bInitialized = true; }
      else
      if( dbo instanceof CHSC_INVOICE )
      {
        CHSC_INVOICE
          inv = (CHSC_INVOICE)dbo;
        
        tx.setKeyValues( context, inv );
        
        for( int nRow = 0; nRow < inv.getRowCount(); nRow++ )
        {
          CHSC_INVOICELINE
            line = inv.getLine( nRow );
          
          if( line.isPart() )
            tx.add( new TransactionRow( context, line ) );
        }
        
        bInitialized = true;
      }

      // Line objects fill header keys only if nothing before them did, so the first header or
      // non-blank line in the selection sets the header.
      if( dbo instanceof CHSC_QUOTELINE )
      {
        CHSC_QUOTELINE
          line = (CHSC_QUOTELINE)dbo;
        
        if( !line.isBlank() )
        {
          if( !bInitialized )
          {
            tx.setDBO( line.getQuote() );
            tx.setKeyValues( context, line.getQuote() );
            bInitialized = true;
          }
          
          tx.add( new TransactionRow( context, line, 18 ) );
        }
      }
      else
      if( dbo instanceof CHSC_POLINE )
      {
        CHSC_POLINE
          line = (CHSC_POLINE)dbo;
        
        if( !line.isBlank() )
        {
          if( !bInitialized )
          {
            tx.setDBO( line.getPO() );
            tx.setKeyValues( context, line.getPO() );
            bInitialized = true;
          }

          tx.add( new TransactionRow( context, line ) );
        }
      }
      else
      if( dbo instanceof CHSC_INVOICELINE )
      {
        CHSC_INVOICELINE
          line = (CHSC_INVOICELINE)dbo;
        
        if( !line.isBlank() )
        {
          if( !bInitialized )
          {
            tx.setDBO( line.getInvoice() );
            tx.setKeyValues( context, line.getInvoice() );
            bInitialized = true;
          }

          tx.add( new TransactionRow( context, line ) );
        }
      }
      else
      if( dbo instanceof CHSC_SHIPMENTLINE )
      {
        CHSC_SHIPMENTLINE
          line = (CHSC_SHIPMENTLINE)dbo;
        
        if( !line.isBlank() )
        {
          if( !bInitialized )
          {
            // Keys come from the shipment's PO, but the DBO is not set, so it stays null if only
            // shipment lines are selected.
            tx.setKeyValues( context, line.getShipment().getPO( context ) );
            bInitialized = true;
          }

          tx.add( new TransactionRow( conn, line ) );
        }
      }
    }
    
    tx.addLine( -1 );
    tx.addLine( -1 );
    tx.addLine( -1 );

    return tx;
  }
  
}
