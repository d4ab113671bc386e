/*
 * Contract for a customer linked in a role, with distributor ID, free-form text, customer name,
 * contact key, sales user and an integer sales influence.
 */
package ingen.oasis.interapp.supervisor;

import java.sql.SQLException;

public interface ICustomerWithRole
{
   public String getRole();

   public void setRole(String strRole) throws SQLException;

   public String getDistributorID();

   public void setDistributorID(String strDistributorID) throws SQLException;

   public String getFreeFormDescription();

   public void setFreeFormDescription(String strFreeFormDescription);

   public String getCustomerName() throws SQLException;

   public void setCustomerName(String strCustomerName);

   public String getContactDBID();

   public int getContactID();

   /**
    * The contact is set as a DBID and ID pair in one call, so the two parts change together.
    */
   public void setContact(String strContactDBID, int nContactID);

   public String getSalesUserID();

   public void setSalesUserID(String strSalesUserID) throws SQLException;

   public int getSalesInfluence();

   public void setSalesInfluence(int nSalesInfluence);
}
