/*
 * Contract for loading, creating and saving opportunity-account pairs over a JDBC connection; the
 * signatures leave the Vector element type open.
 */
package ixraren.chs.payments;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public interface OpportunityAccountFactory
{
  public Vector getOpportunityAccounts(Connection conn)
  throws SQLException;

  public OpportunityAccount newOpportunityAccount()
  throws SQLException;
  
  public void saveOpportunityAccounts(Connection connActive, Vector vectAccountOpportunities)
  throws SQLException;
}
