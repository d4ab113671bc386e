/*
 * Supplies a quote's bill of materials to the tax interface as material sell-price totals, either
 * overall or for one product type. With a negative nReferenceLine the whole quote is totalled;
 * otherwise only the option group that starts at that line is. Product types are looked up per
 * manufacturer and cached in hs. Freight and miscellaneous totals are never provided, and
 * exemption depends only on the quote's tax exemption number.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.HashMap;

import norian.util.NString;

public class TaxableBOM implements ingen.oasis.interapp.taxes.TaxableBOM {
  Data data;
  int nReferenceLine;
  /**
   * Maps a manufacturer ID to its trimmed, upper-cased product type, or to "" when the lookup
   * failed or found nothing.
   */
  HashMap <String, String> hs = new HashMap (); 
  public TaxableBOM (Data data, int nReferenceLine) {
    this.data = data;
    this.nReferenceLine = nReferenceLine;
  }
  /**
   * Each ID is looked up only once. A failed or empty lookup is cached as "", so it is not retried
   * and never matches a real type.
   */
  public String getProductTypeFor (String strManufacturerID) {
    String str = hs.get (strManufacturerID);
    if (str == null) {
      try {
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance ().getManufacturer (data.getContext (), strManufacturerID);
        if (mfg != null) {
          str = mfg.getProductType ();
        }
      } catch (Exception ex) {
        Debug.log (ex);
      }
      if (str == null) {
        str = "";
      } else {
        str = str.trim ().toUpperCase ();
      }
      hs.put (strManufacturerID, str);
    }
    return str;
    
  }
  public BigDecimal getTotalMaterialSellPrice () {
    BigDecimal bd = null;
    int nStart = nReferenceLine < 0 ? 0 : nReferenceLine;
    boolean bInHide = false;
    for (int nIndex = nStart; nIndex < data.getQuote ().getRowCount (); nIndex++) {
      CHSC_QUOTELINE line = data.getQuote ().getLine (nIndex);
      // with a reference line, only that line's option group is totalled
      if ((nReferenceLine >= 0) && (line.isOptionAny () && nIndex != nReferenceLine)) {
        break;
      }
      if (line.isOptionAny ()) {
        bInHide = false;
        if (line.isOptionHidden ()) {
          bInHide = true;
        } else if (line.isOptionWon () && data.isCustomerCopy ()) {
          bInHide = true;
        }
      } else {
        // Blank, kit and freight lines add nothing; freight is left out here, while the
        // product-type total below includes it.
        if (!bInHide && !line.isBlank () && !line.isKit () && !line.isFreight ()) {
          // Counts from Data take precedence over base quantity. A line inside a kit is multiplied
          // by the kit's quantity, so 3 per kit with 2 kits gives 6.
          BigDecimal bdQuantity = data.getCounts () != null ? data.getCounts ().getCount (line) : line.getBaseQuantity ();
          CHSC_QUOTELINE lineKit = line.getKit ();
          if (lineKit != null) {
            BigDecimal bdQKit = data.getCounts () != null ? data.getCounts ().getCount (lineKit) : lineKit.getBaseQuantity ();
            bdQuantity = BDMath.multiply (bdQuantity, bdQKit);
          }
          bd = BDMath.add (bd, line.getTotalPrice (data.getLevel (), bdQuantity, data.getMarkup ()));
        }
      }
    }
    // Stays null when no line was added.
    return bd;
  }  
  /**
   * Returns null for a null type. Otherwise it starts from zero, so no matching line gives ZERO
   * rather than null. Both sides are compared trimmed and upper-cased.
   */
  public BigDecimal getTotalMaterialSellPrice (String strProductType) {
    BigDecimal bd = null;
    if (strProductType != null) {
      bd = BigDecimal.ZERO;
      strProductType = strProductType.trim ().toUpperCase ();
      int nStart = nReferenceLine < 0 ? 0 : nReferenceLine;
      boolean bInHide = false;
      for (int nIndex = nStart; nIndex < data.getQuote ().getRowCount (); nIndex++) {
        CHSC_QUOTELINE line = data.getQuote ().getLine (nIndex);
        if ((nReferenceLine >= 0) && (line.isOptionAny () && nIndex != nReferenceLine)) {
          // Reaching the next option group ends the total early with what has been summed so far.
          return bd;
        }
        if (line.isOptionAny ()) {
          bInHide = false;
          if (line.isOptionHidden ()) {
            bInHide = true;
          } else if (line.isOptionWon () && data.isCustomerCopy ()) {
            bInHide = true;
          }
        } else {
          if (!bInHide && !line.isBlank () && !line.isKit ()) {
            if (StringExtras.isEqualNULL (getProductTypeFor (line.getManufacturerID ()), strProductType)) {
              BigDecimal bdQuantity = data.getCounts () != null ? data.getCounts ().getCount (line) : line.getBaseQuantity ();
              CHSC_QUOTELINE lineKit = line.getKit ();
              if (lineKit != null) {
                BigDecimal bdQKit = data.getCounts () != null ? data.getCounts ().getCount (lineKit) : lineKit.getBaseQuantity ();
                bdQuantity = BDMath.multiply (bdQuantity, bdQKit);
              }
              bd = BDMath.add (bd, line.getTotalPrice (data.getLevel (), bdQuantity, data.getMarkup ()));
            }
          }
        }
      }
    }
    return bd;
  }
  /**
   * Freight and miscellaneous totals are not computed here and always come back null.
   */
  public BigDecimal getTotalFreightSellPrice () {
    return null;
  }
  public BigDecimal getTotalMISCSellPrice () {
    return null;
  }
  public boolean isExemptTransaction () {
    return !NString.isBlank (data.getQuote ().getTaxExemptionNumber ());
  }

}
