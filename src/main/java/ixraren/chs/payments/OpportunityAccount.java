/*
 * Contract for an object holding an opportunity ID and an account ID.
 */
package ixraren.chs.payments;

public interface OpportunityAccount
{
  public String getOpportunityID();
  public void setOpportunityID(String id);
  
  public String getAccountID();
  public void setAccountID(String id);
}
