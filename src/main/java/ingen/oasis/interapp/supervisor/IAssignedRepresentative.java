/*
 * Bean-style contract for an assigned representative, holding an opportunity ID, a representative
 * ID, a this-agency flag, and sales, commission and overage percentages as BigDecimal.
 */
package ingen.oasis.interapp.supervisor;

import java.math.BigDecimal;

public interface IAssignedRepresentative
{
   public void setOpportunityID(String strOpportunityID);

   public String getOpportunityID();

   public void setSalesPercent(BigDecimal salesPercentage);

   public BigDecimal getSalesPercent();

   public void setCommissionPercent(BigDecimal salesCommissionPercentage);

   public BigDecimal getCommissionPercent();

   public void setOveragePercent(BigDecimal salesOveragePercentage);

   public BigDecimal getOveragePercent();

   public void setThisAgency(boolean bThisAgency);

   public boolean isThisAgency();

   public void setRepresentativeID(String strRepresentativeID);

   public String getRepresentativeID();

   /**
    * Returns a separate IAssignedRepresentative without Object.clone's checked exception.
    */
   public IAssignedRepresentative cloneAR();
}
