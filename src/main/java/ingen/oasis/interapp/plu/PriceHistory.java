/*
 * Holds one process-wide PriceHistory implementation: setFactory installs it and getInstance
 * returns it, null until set; implementations open the price-history selection window.
 */
package ingen.oasis.interapp.plu;

import java.awt.Component;

public abstract class PriceHistory
  {
  //
  //====================================================================
  // Class Vars
  static PriceHistory fact;

  //
  //--------------------------------------------------------------------
  //
  public static PriceHistory getInstance()
    {
    return fact;
    }
  public static void setFactory(PriceHistory fact)
    {
    PriceHistory.fact = fact;
    }

  //
  //--------------------------------------------------------------------
  // Selection Window
  public abstract PriceHistory_selection showPriceHistory(Component parent, boolean modal, String title, String message);

  }
