/*
 * Holds the manufacturer FindPanel provider in a static slot that stays null until setInstance
 * fills it.
 */
package ingen.oasis.interapp.supervisor;

import ingen.oasis.core.FindPanel;

public abstract class FindManufacturer
{
   static FindManufacturer fact;

   public static FindManufacturer getInstance()
   {
      return fact;
   }

   public static void setInstance(FindManufacturer f)
   {
      fact = f;
   }

   public abstract FindPanel newFindPanel();
}
