/*
 * Gets and replaces the specifier list, taking no DBObject argument.
 */
package ingen.oasis.interapp.supervisor;

import java.util.ArrayList;

public interface ICustomerWithRoleProvider
{
   public ArrayList<ICustomerWithRole> getSpecifiers() throws Exception;

   public void setSpecifiers(ArrayList<ICustomerWithRole> specifiers) throws Exception;
}
