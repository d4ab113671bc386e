/*
 * Abstract representative editor kept in a static slot; getInstance returns null until setFactory
 * registers a subclass providing the new and edit operations.
 */
package ingen.oasis.interapp.supervisor;

import java.awt.Component;

public abstract class RepresentativeEditor
{
   static RepresentativeEditor factory = null;

   public static RepresentativeEditor getInstance()
   {
      return(factory);
   }

   public static void setFactory(RepresentativeEditor fact)
   {
      factory = fact;
   }

   public abstract void newRepresentative(Component parent);

   public abstract void editRepresentative(Component parent, String strRepresentativeID);
}
