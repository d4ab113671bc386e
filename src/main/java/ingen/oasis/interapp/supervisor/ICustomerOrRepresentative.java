/*
 * Common view of a customer or representative: just its company name.
 */
package ingen.oasis.interapp.supervisor;

public interface ICustomerOrRepresentative
{
   public String getCompanyName();
}
