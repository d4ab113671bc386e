/*
 * Holds the customer FindPanel provider in a static slot, null until setInstance fills it.
 */
package ingen.oasis.interapp.supervisor;

import ingen.oasis.core.FindPanel;

public abstract class FindCustomer
{
   static FindCustomer fact;

   public static FindCustomer getInstance()
   {
      return fact;
   }

   public static void setInstance(FindCustomer f)
   {
      fact = f;
   }

   public abstract FindPanel newFindPanel();
}
