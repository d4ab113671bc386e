/*
 * Reads and replaces the sales account credit list tied to a DBObject, throwing any Exception on
 * failure.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.sql.DBObject;

import java.util.ArrayList;

public interface ISalesAccountCreditProvider
{
   public ArrayList<ISalesAccountCredit> getSalesAccounts(DBObject db) throws Exception;

   public void setSalesAccounts(DBObject db, ArrayList<ISalesAccountCredit> salesAccounts) throws Exception;
}
