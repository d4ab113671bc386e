/*
 * Abstract manufacturer editor in a static slot; getInstance returns null until setFactory
 * registers an implementation, whose new and edit calls take a parent Component.
 */
package ingen.oasis.interapp.supervisor;

import java.awt.Component;

public abstract class ManufacturerEditor
{
   static ManufacturerEditor factory = null;

   public static ManufacturerEditor getInstance()
   {
      return(factory);
   }

   public static void setFactory(ManufacturerEditor fact)
   {
      factory = fact;
   }

   public abstract void newManufacturer(Component parent);

   public abstract void editManufacturer(Component parent, String strManufacturerID);
}
