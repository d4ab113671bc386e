/*
 * Describes one revision of a purchase order by comparing the previous snapshot with the new one.
 * The constructor walks the new PO's lines and keeps, as Change entries, only those last updated
 * at the new revision minus one, pairing each with the old line that has the same line UID. Change
 * treats a null old line as an added line. Row-level getters report the new PO's number, date and
 * totals and classify the total difference, while Change getters report per-line type, quantity,
 * part and price differences.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class ProjectRecap_ListingChangeRow
{
  CHSC_PO poOld;
  CHSC_PO poNew;
  
  Vector vChanges = new Vector();
  
  /**
   * Pairs one new PO line with its old counterpart; lineNew is dereferenced everywhere, so it must
   * not be null.
   */
  public class Change
  {
    CHSC_POLINE lineOld;
    CHSC_POLINE lineNew;
    
    Change( CHSC_POLINE lineOld, CHSC_POLINE lineNew )
    {
      this.lineOld = lineOld;
      this.lineNew = lineNew;
    }
    
    public String getChangeType()
    {
      // A line with no old counterpart is Added, a new quantity of zero is Cancelled, and any
      // other line is Changed.
      if( lineOld == null )
        return "Added";
      else if( lineNew.getQuantity() == 0 )
        return "Cancelled";
      else
        return "Changed";
    }
    
    public int getQuantity()
    {
      return lineNew.getQuantity();
    }
    
    public int getQuantityDelta()
    {
      // An added line's delta is its full new quantity, e.g. 5 gives +5; otherwise new minus old,
      // e.g. old 8, new 5 gives -3.
      if( lineOld == null )
        return lineNew.getQuantity();
      return lineNew.getQuantity() - lineOld.getQuantity();
    }
    
    public String getManufacturerDisplayID( UserContext context )
      throws SQLException
    {
      return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( context, lineNew.getManufacturerID() );
    }
    
    public String getType()
    {
      return lineNew.getFixtureType();
    }
    
    /**
     * Returns the old part number only when it differs from the new one; added lines and unchanged
     * parts give null.
     */
    public String getWasPartNumber()
    {
      if( lineOld == null )
        return null;
      if( StringExtras.isEqualNULL( lineOld.getPartNumber(), lineNew.getPartNumber() ) )
        return null;
      return lineOld.getPartNumber();
    }
    
    public String getPartNumber()
    {
      return lineNew.getPartNumber();
    }
    
    public BigDecimal getSellPrice()
    {
      return lineNew.getSellPrice();
    }
    
    public BigDecimal getSellPriceDelta()
    {
      // Unlike getQuantityDelta, an added line reports a zero price delta rather than its full
      // price.
      if( lineOld == null )
        return Constants.bd0;
      return BDMath.subtract( lineNew.getSellPrice(), lineOld.getSellPrice() );
    }
    
    public BigDecimal getTotalSellPrice()
    {
      return lineNew.getTotalSellPrice();
    }
    
    public BigDecimal getTotalSellPriceDelta()
    {
      if( lineOld == null )
        return Constants.bd0;
      return BDMath.subtract( lineNew.getTotalSellPrice(), lineOld.getTotalSellPrice() );
    }
  }
  
  public Date getChangeDate()
  {
    return poNew.getTransmitDate();
  }
  
  public String getPONumber()
  {
    return poNew.getPONumber();
  }
  
  public ProjectRecap_ListingChangeRow( CHSC_PO poOld, CHSC_PO poNew )
  {
    this.poOld = poOld;
    this.poNew = poNew;
    
    // Lines are kept only if their last update revision is this value, e.g. a PO at revision 4
    // keeps lines last updated at revision 3.
    int nLastRevision = poNew.getRevision() - 1;

    for( int nIndex = 0; nIndex < poNew.getRowCount(); nIndex++ )
    {
      CHSC_POLINE lineNew = poNew.getLine( nIndex );
      if( nLastRevision == lineNew.getLastUpdateRevision() )
      {
        vChanges.add( new Change( poOld.getLineByUID( lineNew.getLineUID() ), lineNew ) );
      }
    }
  }
  
  public int getChangeNumber()
  {
    return poNew.getChangeCount();
  }
  
  public BigDecimal getTotalSellPriceDelta()
  {
    BigDecimal bdNew = poNew.getTotalSellPrice();
    BigDecimal bdOld = poOld.getTotalSellPrice();
    // Example: old total 1000, new total 1250 gives a delta of 250.
    return bdNew.subtract( bdOld );
  }
  
  public BigDecimal getTotalSellPrice()
  {
    return poNew.getTotalSellPrice();
  }
  
  public String getChangeType()
  {
    BigDecimal bdNew = poNew.getTotalSellPrice();
    BigDecimal bdOld = poOld.getTotalSellPrice();
    // compareTo ignores scale, so totals of 10.0 and 10.00 count as equal and yield "Change".
    int n = bdNew.compareTo( bdOld );
    if( n < 0 )
      return "Deduct";
    if( n > 0 )
      return "Adder";
    return "Change";
  }
  
  public int getLinesChanged()
  {
    return vChanges.size();
  }
  
  public Change getChange( int n )
  {
    return (Change)vChanges.get( n );
  }
}
