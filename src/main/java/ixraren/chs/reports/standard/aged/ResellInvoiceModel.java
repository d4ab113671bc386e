/*
 * Collects the resale form of the aged report, grouped by distributor. For each selected
 * distributor, or once for all when none is selected, it fetches unpaid invoices and posted
 * payments with a difference. Both go through getTable under the distributor ID, so one
 * distributor's table can hold invoice and payment rows together.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;

import java.sql.SQLException;

public class ResellInvoiceModel extends InvoiceModel
{
   public ResellInvoiceModel(Parameters parameters)
   {
      super(parameters);
   }



   @Override
   public void queryDatabase(UserContext context) throws SQLException
   {
      if ((parameters.getSelectedDistributors() != null) &&
            (parameters.getSelectedDistributors().length != 0))
      {
         for (CHSC_DISTRIBUTORS dist : parameters.getSelectedDistributors())
         {
            // The distributor ID goes in the fourth position, where the commission model puts a
            // manufacturer ID in the third. The fifth flag is true only for a parent-or-self
            // selection with no child, and the sixth is true here.
            CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context,
                  parameters.getFilter(), null, dist.getDistributorID(),
                  parameters.hasAtom(context) && !parameters.hasChild(context), true, false);
                     
            addInvoices(context, invs);                     
            
            // Payments are fetched inside the same pass, so each distributor's invoices are
            // written to its table before its payments.
            CHSC_PAYMENT[] payments = CHSC_PAYMENT.getPostedWithDifference(context, null, dist);
            addPayments(context, payments);                     
         }            
      }
      else
      {
         CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context,
               parameters.getFilter(), null, null, false, true, false);
            
         addInvoices(context, invs);               
         CHSC_PAYMENT[] payments = CHSC_PAYMENT.getPostedWithDifference(context, null, null);
         addPayments(context, payments);                        
      }
   }   
   
   public void addInvoices(UserContext context, CHSC_INVOICE[] invs) 
         throws SQLException
   {
      for (CHSC_INVOICE inv : invs)
      {
         CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance()
               .getDistributor(context, inv.getDistributorID());
         if (dist != null)
         {          
            Table t = getTable(dist.getDistributorID(), dist.getDistributorName(), "");
            t.writeInvoice(context, inv);                  
         }
      }      
   }
   
   public void addPayments(UserContext context, CHSC_PAYMENT[] pmts) 
         throws SQLException
   {
      for (CHSC_PAYMENT pmt : pmts)
      {
         CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance()
               .getDistributor(context, pmt.getDistributorID());
         // Payments whose distributor lookup returns null are dropped, in the same way addInvoices
         // drops invoices.
         if (dist != null)
         {          
            Table t = getTable(dist.getDistributorID(), dist.getDistributorName(), "");
            t.writePayment(context, pmt);                  
         }
      }      
   }
}
