/*
 * One account's share of sales: an account ID and a BigDecimal percentage; setting the ID may
 * throw SQLException.
 */
package ingen.oasis.interapp.supervisor;

import java.math.BigDecimal;
import java.sql.SQLException;

public interface ISalesAccountCredit
{
   public String getAccountID();

   public void setAccountID(String strAccountID) throws SQLException;

   public BigDecimal getSalesPercentage();

   public void setSalesPercentage(BigDecimal salesPercentage);
}
