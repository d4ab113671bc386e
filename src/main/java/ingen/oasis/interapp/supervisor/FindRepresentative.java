/*
 * Holds the representative FindPanel provider in a static slot; getInstance yields null until
 * setInstance has run.
 */
package ingen.oasis.interapp.supervisor;

import ingen.oasis.core.FindPanel;

public abstract class FindRepresentative
{
   static FindRepresentative fact;

   public static FindRepresentative getInstance()
   {
      return fact;
   }

   public static void setInstance(FindRepresentative f)
   {
      fact = f;
   }

   public abstract FindPanel newFindPanel();
}
