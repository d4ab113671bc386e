package ixraren.chs.orders.utility;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.swing.Question;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Checks that the manufacturer invoices for the buy orders under a reseller order add up, line by
 * line, to the price agreed on the reseller order.
 */
public class ResellAuditor
{
  static Styles styles = Styles.getInstance();

  Component cmp;
  UserContext context;
  CHSC_PO po;
  /**
   * The three vectors stay null until setPO fills them; the lookup methods below need setPO to run
   * first.
   */
  Vector vMFGInvoices = null;

  Vector vMFGPOs = null;

  Vector vResellInvoices = null;

  public ResellAuditor( Component cmp, UserContext context )
  {
    this.cmp = cmp;
    this.context = context;
  }

  public boolean audit( CHSC_INVOICE inv )
    throws
      Exception
  {
    if ( inv == null )
    {
      return false;
    }
    return audit( inv.getPO( context ) );
  }

  void setPO( CHSC_PO po )
    throws
      Exception
  {
    // Replaces all cached data so a reused auditor never mixes lines from an earlier order.
    this.po = po;
    vMFGInvoices = new Vector();
    vMFGPOs = new Vector();
    vResellInvoices = new Vector();

    // add the reseller invoices associated with this main order
    addInvoices( vResellInvoices, po );

    CHSC_PO pos[] =
      CHSC_PO_Factory.getInstance().getMatchingRows( context, 2, po.getDBID(), po.getPOID() );
    for ( int nPO = 0; nPO < pos.length; ++nPO )
    {
      vMFGPOs.add( pos[nPO] );
      addInvoices( vMFGInvoices, pos[nPO] );
    }
  }

  void addInvoices( Vector v, CHSC_PO po )
    throws
      Exception
  {
    CHSC_INVOICE invoices[] =
      CHSC_INVOICE_Factory.getInstance().getMatchingInvoices( context, 2, po.getDBID(), po.getPOID() );
    for ( int nInvoice = 0; nInvoice < invoices.length; ++nInvoice )
    {
      v.add( invoices[nInvoice] );
    }
  }

  CHSC_INVOICE[] getMFGInvoices( CHSC_PO po )
  {
    Vector v = new Vector();
    for ( int nInvoice = 0; nInvoice < vMFGInvoices.size(); ++nInvoice )
    {
      CHSC_INVOICE i = (CHSC_INVOICE)vMFGInvoices.get( nInvoice );
      // invoices have their parentpono set to the MFG's PO
      if ( ( i.getParentID() == po.getPOID() ) &&
        ( i.getParentDBID().equals( po.getDBID() ) ) )
      {
        v.add( i );
      }
    }
    CHSC_INVOICE invoices[] = new CHSC_INVOICE[v.size()];
    for ( int nInvoice = 0; nInvoice < invoices.length; ++nInvoice )
    {
      invoices[nInvoice] = (CHSC_INVOICE)v.get( nInvoice );
    }
    return invoices;
  }

  /**
   * Walks from the reseller line to the manufacturer lines whose parent it is, then to the invoice
   * lines whose parent is each of those, across every invoice of that manufacturer order.
   */
  CHSC_INVOICELINE[] getMFGInvoiceLines( int nResellPOLineUID )
  {
    Vector v = new Vector();
    for ( int nPO = 0; nPO < vMFGPOs.size(); ++nPO )
    {
      // get the manufacturer PO that matches these lines
      CHSC_PO poMFG = (CHSC_PO)vMFGPOs.get( nPO );
      CHSC_POLINE linesMFG[] = poMFG.getLinesByParentUID( nResellPOLineUID );
      for ( int nPOLine = 0; nPOLine < linesMFG.length; ++nPOLine )
      {
        // this PO might have 0,1 or more invoices
        // now get the invoices worth of POs
        CHSC_INVOICE invoices[] = getMFGInvoices( poMFG );
        for ( int nInvoice = 0; nInvoice < invoices.length; ++nInvoice )
        {
          // get the invoice lines associated with the PO Line
          CHSC_INVOICELINE linesInvoice[] =
            invoices[nInvoice].getLinesByParentUID( linesMFG[nPOLine].getLineUID() );
          // add them to the vector of invoiceline
          for ( int nInvoiceLine = 0; nInvoiceLine < linesInvoice.length; ++nInvoiceLine )
          {
            v.add( linesInvoice[nInvoiceLine] );
          }
        }
      }
    }

    CHSC_INVOICELINE lines[] = new CHSC_INVOICELINE[v.size()];
    for ( int nInvoice = 0; nInvoice < lines.length; ++nInvoice )
    {
      lines[nInvoice] = (CHSC_INVOICELINE)v.get( nInvoice );
    }

    return lines;
  }

  CHSC_POLINE[] getMFGPOLines( int nResellPOLineUID )
  {
    Vector v = new Vector();
    for ( int nPO = 0; nPO < vMFGPOs.size(); ++nPO )
    {
      // get the manufacturer PO that matches these lines
      CHSC_PO poMFG = (CHSC_PO)vMFGPOs.get( nPO );
      CHSC_POLINE linesMFG[] = poMFG.getLinesByParentUID( nResellPOLineUID );
      for ( int nPOLine = 0; nPOLine < linesMFG.length; ++nPOLine )
      {
        v.add( linesMFG[nPOLine] );
      }
    }

    CHSC_POLINE lines[] = new CHSC_POLINE[v.size()];
    for ( int nInvoice = 0; nInvoice < lines.length; ++nInvoice )
    {
      lines[nInvoice] = (CHSC_POLINE)v.get( nInvoice );
    }

    return lines;
  }

  public boolean audit( CHSC_PO po )
    throws
      Exception
  {
    boolean bReturn = false;
    if ( po == null )
    {
      return false;
    }

    if ( po.isBuy() )
    {
      // if the PO passed in is one of the manufacturer's then audit the parent order
      return audit( CHSC_PO_Factory.getInstance().getPO( context, po.getParentDBID(), po.getParentID() ) );
    }

    // if reseller then prepare for auditing
    setPO( po );

    // audit invoicing
    String text = auditMFGInvoicing();
    if ( text != null )
    {
      int nRC =
        Question.question( cmp, "MFG did not invoice as expected.", "Please review the following lines on the order and adjust with a change order as required:\n\n" + text + "\n\nContinue anyway?", Question.YES | Question.NO | Question.CANCEL );
      // Only Yes lets the caller continue; any other answer returns false.
      bReturn = nRC == Question.YES;
    } else
    {
      bReturn = true;
    }

    return bReturn;
  }

  /**
   * audit that the MFG invoiced as expected for amounts ironed out on negotiations
   */
  String auditMFGInvoicing()
  {
    String text = null;

    for ( int nPO = 0; nPO < po.getRowCount(); ++nPO )
    {
      CHSC_POLINE linePO = po.getLine( nPO );
      if ( linePO.isPart() )
      {
        // consider both net price and overage to BE the actual sell price
        BigDecimal bdPO;
        // With no net price the overage alone is expected; otherwise both add, e.g. net 100.00
        // plus overage 5.00 gives 105.00.
        if ( linePO.getNetPrice() == null )
        {
          bdPO = linePO.getOverage();
        } else
        {
          bdPO = BDMath.add( linePO.getNetPrice(), linePO.getOverage() );
        }
        // Lines with no positive expected price, or with no manufacturer invoice lines yet, are
        // not checked, so uninvoiced lines never raise a warning.
        if ( ( bdPO != null ) && ( bdPO.doubleValue() > 0.0 ) )
        {
          CHSC_INVOICELINE lineInvoice[] = getMFGInvoiceLines( linePO.getLineUID() );
          if ( lineInvoice.length > 0 )
          {
            // add all the invoice lines attached to this reseller purchase order
            BigDecimal bdInvoice = Constants.bd0;
            for ( int nInvoice = 0; nInvoice < lineInvoice.length; ++nInvoice )
            {
              // Every matched invoice line needs a non-null net price for this sum.
              bdInvoice = bdInvoice.add( lineInvoice[nInvoice].getNetPrice() );
            }
            // compareTo ignores scale, so 105.0 and 105.00 count as equal; invoice lines of 60.00
            // and 45.00 pass the example above.
            if ( bdInvoice.compareTo( bdPO ) != 0 )
            {
              if ( text == null )
              {
                text = "";
              } else
              {
                text += "\n";
              }
              text += linePO.getPartNumber() + "  ordered at " + styles.CFormat( bdPO ) + " invoiced for " + styles.CFormat( bdInvoice );
            }
          }
        }
      }
    }

    // Null means every checked line matched; otherwise one line per mismatch, newline separated.
    return text;
  }
}
