/*
 * Accumulates, for one item key, the quote lines, PO lines, shipment lines and invoice lines
 * collected by ProjectRecap_ListingQuote, splitting orders and invoices into customer and buy
 * sides. Getters turn these lists into report values: summed quantities and prices, and comma
 * lists of distinct PO numbers, invoice numbers, dates, carriers, PRO numbers and carrier phones.
 * Only shipment lines whose date type is ACTUAL count toward shipped quantity and carrier details.
 * Rows are filled through the package-private add overloads and read afterwards.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.shipments.CHSC_CARRIER;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

public class ProjectRecap_ListingRow
{
  static final Styles styles = Styles.getInstance();
  
  boolean bLamp;
  String strType;
  String strManufacturerID;
  String strPartNumber;
  
  Vector vQuotes = new Vector();
  Vector vCustomerOrders = new Vector();
  Vector vBuyOrders = new Vector();
  Vector vShipments = new Vector();
  Vector vCustomerInvoices = new Vector();
  Vector vBuyInvoices = new Vector();
  
  public int countQuotes()
  {
    return vQuotes.size();
  }
  
  public CHSC_QUOTELINE getQuote( int n )
  {
    return (CHSC_QUOTELINE)vQuotes.get( n );
  }
  
  public int countCustomerOrders()
  {
    return vCustomerOrders.size();
  }
  
  public CHSC_POLINE getCustomerOrder( int n )
  {
    return (CHSC_POLINE)vCustomerOrders.get( n );
  }
  
  public int countBuyOrders()
  {
    return vBuyOrders.size();
  }
  
  public CHSC_POLINE getBuyOrder( int n )
  {
    return (CHSC_POLINE)vBuyOrders.get( n );
  }
  
  public int countShipments()
  {
    return vShipments.size();
  }
  
  public CHSC_SHIPMENTLINE getShipment( int n )
  {
    return (CHSC_SHIPMENTLINE)vShipments.get( n );
  }
  
  public int countCustomerInvoices()
  {
    return vCustomerInvoices.size();
  }
  
  public CHSC_INVOICELINE getCustomerInvoice( int n )
  {
    return (CHSC_INVOICELINE)vCustomerInvoices.get( n );
  }
  
  public int countBuyInvoices()
  {
    return vBuyInvoices.size();
  }
  
  public CHSC_INVOICE getBuyInvoice( int n )
  {
    // Stores invoice lines but returns their parent invoice, so two lines of one invoice give the
    // same invoice at two indexes.
    return ((CHSC_INVOICELINE)vBuyInvoices.get( n )).getInvoice();
  }
  
  public String getCustomerPONumbers()
  {
    // The HashSet drops duplicates, so a PO with several lines for this item is listed once; list
    // order follows set iteration, not line order.
    HashSet hs = new HashSet();
    for( int nIndex = 0; nIndex < countCustomerOrders(); nIndex++ )
      hs.add( getCustomerOrder( nIndex ).getPO().getPONumber() );
    return ixraren.util.HashSet.getCommaList( hs );
  }
  
  public int getCustomerPOQuantity()
  {
    int n = 0;
    // Buy orders are summed only when there are no customer order lines, e.g. buy lines of 10 and
    // 5 give 15.
    if( countCustomerOrders() > 0 )
    {
      for( int nIndex = 0; nIndex < countCustomerOrders(); nIndex++ )
        n += getCustomerOrder( nIndex ).getQuantity();
    }
    else
    {
      for( int nIndex = 0; nIndex < countBuyOrders(); nIndex++ )
        n += getBuyOrder( nIndex ).getQuantity();
    }
    return n;
  }
  
  public int getShippedQuantity()
  {
    int n = 0;
    for( int nIndex = 0; nIndex < countShipments(); nIndex++ )
    {
      CHSC_SHIPMENTLINE line = getShipment( nIndex );
      // Shipment lines with any other date type are ignored.
      if( line.getDateType() == CHSC_SHIPMENTLINE.ACTUAL )
        n += line.getQuantityShipped();
    }
    return n;
  }
  
  public int getInvoicedQuantity()
  {
    int n = 0;
    for( int nIndex = 0; nIndex < countCustomerInvoices(); nIndex++ )
    {
      CHSC_INVOICELINE line = getCustomerInvoice( nIndex );
      n += line.getQuantity();
    }
    return n;
  }
  
  public BigDecimal getSellPrice()
  {
    // Takes the unit price from the first customer order line only; with none it returns null, and
    // buy orders are never consulted.
    BigDecimal bd = null;
    int nIndex = 0;
    if( nIndex < countCustomerOrders() )
      bd = getCustomerOrder( nIndex ).getSellPrice();
    return bd;
  }
  
  public BigDecimal getTotalSellPrice()
  {
    // The result stays null when there are no customer order lines, since the loop never runs.
    BigDecimal bd = null;
    for( int nIndex = 0; nIndex < countCustomerOrders(); nIndex++ )
      bd = BDMath.add( bd, getCustomerOrder( nIndex ).getTotalSellPrice() );
    return bd;
  }
  
  public BigDecimal getTotalInvoicedCustomer()
  {
    BigDecimal bd = null;
    for( int nIndex = 0; nIndex < countCustomerInvoices(); nIndex++ )
      bd = BDMath.add( bd, getCustomerInvoice( nIndex ).getTotalPrice() );
    return bd;
  }
  
  public String getCustomerInvoices()
  {
    HashSet hs = new HashSet();
    for( int nIndex = 0; nIndex < countCustomerInvoices(); nIndex++ )
      hs.add( getCustomerInvoice( nIndex ).getInvoice().getInvoiceNumber() );
    return ixraren.util.HashSet.getCommaList( hs );
  }
  
  public String getCustomerInvoiceDates()
  {
    HashSet hs = new HashSet();
    for( int nIndex = 0; nIndex < countCustomerInvoices(); nIndex++ )
      hs.add( styles.DFormat( getCustomerInvoice( nIndex ).getInvoice().getInvoiceDate() ) );
    return ixraren.util.HashSet.getCommaList( hs );
  }
  
  public String getShipmentCarriers()
  {
    HashSet hs = new HashSet();
    for( int nIndex = 0; nIndex < countShipments(); nIndex++ )
    {
      CHSC_SHIPMENTLINE line = getShipment( nIndex );
      if( line.getDateType() == CHSC_SHIPMENTLINE.ACTUAL )
        hs.add( line.getSCAC() );
    }
    return ixraren.util.HashSet.getCommaList( hs );
  }
  
  public String getShipmentPROs()
  {
    HashSet hs = new HashSet();
    for( int nIndex = 0; nIndex < countShipments(); nIndex++ )
    {
      CHSC_SHIPMENTLINE line = getShipment( nIndex );
      if( line.getDateType() == CHSC_SHIPMENTLINE.ACTUAL )
        hs.add( line.getProNumber() );
    }
    return ixraren.util.HashSet.getCommaList( hs );
  }
  
  public String getShipmentPhones( UserContext context )
    throws SQLException
  {
    HashSet hs = new HashSet();
    // hs records carriers already looked up, so each distinct SCAC is fetched once; carriers not
    // found add no phone.
    HashSet hsPhone = new HashSet();
    for( int nIndex = 0; nIndex < countShipments(); nIndex++ )
    {
      CHSC_SHIPMENTLINE line = getShipment( nIndex );
      if( line.getDateType() == CHSC_SHIPMENTLINE.ACTUAL )
      {
        if( !hs.contains( line.getSCAC() ) )
        {
          hs.add( line.getSCAC() );
          CHSC_CARRIER c = CHSC_CARRIER.getCarrier( context.getAnyConnection(), line.getSCAC() );
          if( c != null )
            hsPhone.add( c.getPhoneNumber() );
        }
      }
    }
    return ixraren.util.HashSet.getCommaList( hsPhone );
  }
  
  public ProjectRecap_ListingRow( boolean bLamp, String strType, String strManufacturerID, String strPartNumber )
  {
    this.bLamp = bLamp;
    this.strType = strType;
    this.strManufacturerID = strManufacturerID;
    this.strPartNumber = strPartNumber;
  }
  
  public String getType()
  {
    return strType;
  }

  public String getManufacturerDisplayID( UserContext context )
    throws SQLException
  {
    return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( context, strManufacturerID );
  }
  
  public String getPartNumber()
  {
    return strPartNumber;
  }

  void add( CHSC_QUOTELINE line )
  {
    vQuotes.add( line );
  }
  
  void add( CHSC_POLINE line )
  {
    // The side is chosen from the line's own PO.
    if( line.getPO().isBuy() )
      vBuyOrders.add( line );
    else
      vCustomerOrders.add( line );
  }
  
  void add( CHSC_SHIPMENTLINE line )
  {
    vShipments.add( line );
  }
  
  void add( CHSC_PO po, CHSC_INVOICELINE line )
  {
    // The side follows the PO passed by the caller, not anything on the invoice itself.
    if( po.isBuy() )
      vBuyInvoices.add( line );
    else
      vCustomerInvoices.add( line );
  }
}
