/*
 * Abstract customer editor held in a static slot; getInstance returns null until setFactory
 * registers a subclass.
 */
package ingen.oasis.interapp.supervisor;

import java.awt.Component;

public abstract class CustomerEditor
{
   static CustomerEditor factory = null;

   public static CustomerEditor getInstance()
   {
      return(factory);
   }

   public static void setFactory(CustomerEditor fact)
   {
      factory = fact;
   }

   public abstract void newCustomer(Component parent);

   public abstract void editCustomer(Component parent, String strCustomerID);
}
