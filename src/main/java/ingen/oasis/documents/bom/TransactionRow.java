/*
 * Holds one editable bill-of-materials line: quantity, type, manufacturer name and display id,
 * part, description, price and its source record. Each constructor copies one kind of source line,
 * resolving the manufacturer name and id through CHSC_MANUFACTURERS_Factory, except the shipment
 * constructor, which copies only quantity, part and description. The no-argument constructor makes
 * a blank row with zero amounts and empty strings. get and setByName give string access by field
 * name, formatting and parsing numbers through Styles and BDMath.
 */
package ingen.oasis.documents.bom;

import ixraren.chs.UserContext;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

public class TransactionRow implements LineRecord
{
  private BigDecimal
    bdQuantity;
  
  private String
    strType;
		
  private String
  	strManufacturer;
		
  private String
  	strManufacturerID;
		
  private String
    strPart;
		
  private String
    strDescription;
		
  private BigDecimal
	  bdPrice;
  
  private DBObject
    dbo;
  
  /**
   * Rows start selected; getDynamicTable prints only selected rows.
   */
  private boolean
    bSelected = true;

  public boolean isSelected(){ return bSelected; }
  public void    setSelected( boolean b ){ bSelected = b; }
    
  public BigDecimal getQuantity(){ return bdQuantity; }
  public void setQuantity( BigDecimal bd ){ this.bdQuantity = bd; }
    
  public BigDecimal getPrice(){ return bdPrice; }
  public void setPrice( BigDecimal bd ){ this.bdPrice = bd; }
    
  public String getType(){ return strType; }
  public void setType( String str ){ this.strType = str; }
  
  public String getManufacturer(){ return strManufacturer; }
  public void setManufacturer( String str ){ this.strManufacturer = str; }
  
  public String getManufacturerID(){ return strManufacturerID; }
  public void setManufacturerID( String str ){ this.strManufacturerID = str; }
  
  public String getPart(){ return strPart; }
  public void setPart( String str ){ this.strPart = str; }
  
  public String getDescription(){ return strDescription; }
  public void setDescription( String str ){ this.strDescription = str; }

  /**
   * Quantity, price and manufacturer id are not consulted, so a row holding only a price of 10
   * counts as blank; null and blank text are treated alike.
   */
  public boolean isBlank()
  {
    return 
      StringExtras.isBlankNULL( strType )
    && StringExtras.isBlankNULL( strManufacturer )
    && StringExtras.isBlankNULL( strPart )
    && StringExtras.isBlankNULL( strDescription );
  }
  
  /**
   * The source record stays null for rows made this way.
   */
  public TransactionRow()
  {
    bdQuantity        = Constants.bd0;
    strType           = "";
    strManufacturer   = "";
    strManufacturerID = "";
    strPart           = "";
    strDescription    = "";
    bdPrice           = Constants.bd0;
  }
  
  /**
   * Quantity is the quote line's base quantity and the price is the line's price at nLevel; the
   * factory passes 18.
   */
  public TransactionRow
    ( 
      UserContext    context, 
      CHSC_QUOTELINE quote,
      int            nLevel 
    )
    throws SQLException
  {
    bdQuantity = quote.getBaseQuantity();
    strType    = quote.getType();
    strManufacturer  
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName( context, quote.getManufacturerID() );
    strManufacturerID 
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( context, quote.getManufacturerID() );
    strPart          = quote.getPartNumber();
    strDescription   = quote.getDescription();
    bdPrice          = quote.getLevelPrice( nLevel );
    dbo              = quote;
  }

  /**
   * The PO quantity is wrapped in a new BigDecimal, and the price is the line's sell price.
   */
  public TransactionRow
    ( 
      UserContext   context, 
      CHSC_POLINE   po
    )
    throws SQLException
  {
    bdQuantity = new BigDecimal( po.getQuantity() );
    strType    = po.getFixtureType();
    strManufacturer  
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName( context, po.getManufacturerID() );
    strManufacturerID 
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( context, po.getManufacturerID() );
    strPart          = po.getPartNumber();
    strDescription   = po.getDescription();
    bdPrice          = po.getSellPrice();
    dbo              = po;
  }
  
  /**
   * Type, manufacturer, manufacturer id and price stay null here; with a part or description
   * present the row is still not blank.
   */
  public TransactionRow
    ( 
      Connection         conn, 
      CHSC_SHIPMENTLINE  po
    )
    throws SQLException
  {
    bdQuantity = new BigDecimal( po.getQuantityShipped() );
    strPart          = po.getPartNumber();
    strDescription   = po.getDescription();
    dbo              = po;
  }
  
  /**
   * The invoice quantity is wrapped in a new BigDecimal, and the price is the line's net price.
   */
  public TransactionRow
    ( 
      UserContext      context, 
      CHSC_INVOICELINE invoice
    )
    throws SQLException
  {
    bdQuantity = new BigDecimal( invoice.getQuantity() );
    strType    = invoice.getType();
    strManufacturer  
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName( context, invoice.getManufacturerID() );
    strManufacturerID 
      = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( context, invoice.getManufacturerID() );
    strPart          = invoice.getPartNumber();
    strDescription   = invoice.getDescription();
    bdPrice          = invoice.getNetPrice();
    dbo              = invoice;
  }
  
  /**
   * These LineRecord identity methods return fixed zeros and an empty string.
   */
  public int getMyType(){ return 0; }
  public String getDBID(){ return ""; }
  public int getMyID(){ return 0; }
  
  public int getLineUID(){ return 0; }
  public int getParentLineUID(){ return 0; }
  
  /**
   * "Manufacturer" and "MFG" are aliases; the price key is "bdPrice", not "Price"; the
   * manufacturer id is not reachable by name; any other name yields "". A null name throws
   * NullPointerException.
   */
  public String get( String strName )
  {
    if( strName.equals( "Quantity" ) )
    {
      return Styles.getInstance().NFormat(getQuantity());
    }
    else
    if( strName.equals( "Type" ) )
    {
      return getType();
    }
    else
    if( strName.equals( "Manufacturer" ) 
    ||  strName.equals( "MFG" ) 
    )
    {
      return getManufacturer();
    }
    else
    if( strName.equals( "Part" ) )
    {
      return getPart();
    }
    else
    if( strName.equals( "Description" ) )
    {
      return getDescription();
    }
    else
    if( strName.equals( "bdPrice" ) )
    {
      return Styles.getInstance().CFormat(getPrice());
    }

    return "";
  }
  
  /**
   * Uses the same names as get; quantity and price text is parsed with BDMath.convert, and unknown
   * names are ignored.
   */
  public void setByName( String strName, String strValue )
  {
    if( strName.equals( "Quantity" ) )
    {
      setQuantity( BDMath.convert( strValue ) );
    }
    else
    if( strName.equals( "Type" ) )
    {
      setType( strValue );
    }
    else
    if( strName.equals( "Manufacturer" ) 
    ||  strName.equals( "MFG" ) 
    )
    {
      setManufacturer( strValue );
    }
    else
    if( strName.equals( "Part" ) )
    {
      setPart( strValue );
    }
    else
    if( strName.equals( "Description" ) )
    {
      setDescription( strValue );
    }
    else
    if( strName.equals( "bdPrice" ) )
    {
      setPrice( BDMath.convert( strValue ) );
    }

  }
  
  public DBObject getDBO(){ return dbo; }

}
