/*
 * Defines the payment search criteria. Each caption is paired with an SQL condition fragment, and
 * some fragments need joins through the payment-to-invoice link table. In the fragments, $T stands
 * for the searched payment table, $L for a LIKE value and $A for an IN list.
 */
package ingen.oasis.payments;

import ingen.oasis.core.FindPanelComponents;
import ingen.oasis.core.find.Join;
import ingen.oasis.core.find.SelectPaymentType;
import ingen.oasis.payments2.feature.Find_CommissionCustomerVendor;

public class PaymentFindPanelComponents extends FindPanelComponents 
{

    /**
     * The selector is given the caption with a trailing space, while addComponent receives the
     * caption as passed in.
     */
    public void addPaymentType(String strCaption, String strPattern)
    {
        SelectPaymentType lf = new SelectPaymentType(strCaption + " ", strPattern);
        addComponent(strCaption, lf);
    }
    
    public PaymentFindPanelComponents()
    {
        // Both invoice number and invoice date use this join. It reaches CHSC_Invoice through
        // CHSC_PaymentLink and matches on both key columns at each step.
        Join jInvoice = new Join();
        jInvoice.addJoin( "CHSC_PaymentLink", "link", "link.DBID = $T.DBID AND link.PaymentID = $T.PaymentID ");
        jInvoice.addJoin( "CHSC_Invoice", "inv", " link.InvoiceDBID = inv.DBID AND link.InvoiceID = inv.InvoiceID ");
        
        // A payment linked to several invoices matches if any one of those invoices matches.
        addTextField( "Invoice#", "inv.InvoiceNumber like $L", jInvoice );
        addTextField( "Check#", "$T.CheckNumber like $L");
        // A correlated COUNT subquery is used instead of a join, so the payment row is not
        // repeated for each batch.
        addTextField( "Batch Code", " ( SELECT COUNT(*) FROM CHSC_BATCH bat WHERE $T.BatchID = bat.BatchID AND $T.BatchDBID = bat.DBID AND bat.BatchCode like $L) > 0" );
        addDateRange("Invoice Date", "$C", "inv.InvoiceDate", jInvoice );
        addDateRange("Payment Received", "$C", "$T.DateReceived" );
        addDateRange("Posted Date", "$C", "$T.PostedDate" );
        
        addPaymentType("Payment Type", "$T.PaymentType IN $A");
        // Matches a payment when at least one linked invoice has a parent PO created in one of the
        // chosen territories. The path runs from the payment to the link, then to the invoice,
        // then to the PO.
        addWorkgroupField( "Workgroup", " ( SELECT COUNT(*) FROM CHSC_PO po, CHSC_INVOICE inv, CHSC_PaymentLink link " +
                 " WHERE $T.DBID = link.DBID " + 
                 " AND $T.PaymentID = link.PaymentID " + 
                 " AND link.InvoiceDBID = inv.DBID " + 
                 " AND link.InvoiceID = inv.InvoiceID " + 
                 " AND inv.ParentDBID = po.DBID " + 
                 " AND inv.ParentID = po.POID " + 
                 " AND po.CreateTerritoryID IN $A ) > 0" );

        // Net = sum of linked amounts minus sum of deductions, compared with CheckAmount. Example:
        // links 500 and deductions 50 give 450. A check of 450 has no difference, 500 is a credit
        // and 400 is a debit. If either subquery finds no rows, its sum counts as zero.
        addYNField( "Has Difference", " ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PaymentLink link " + 
                                      " WHERE $T.DBID = link.DBID " + 
                                      " AND $T.PaymentID = link.PaymentID " + 
                                      " ) - ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PAYMENT_DEDUCTION ded " +
                                      " WHERE $T.DBID = DED.DBID " +
                                      " AND $T.PaymentID = DED.PaymentID " +
                                      " ) <> $T.CheckAmount" );
        // Uses the same net as Has Difference and is true when the net is less than the check
        // amount.
        addYNField( "Has Credit", " ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PaymentLink link " + 
                                      " WHERE $T.DBID = link.DBID " + 
                                      " AND $T.PaymentID = link.PaymentID " + 
                                      " ) - ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PAYMENT_DEDUCTION ded " +
                                      " WHERE $T.DBID = DED.DBID " +
                                      " AND $T.PaymentID = DED.PaymentID " +
                                      " ) < $T.CheckAmount" );
        // The reverse test, true when the net is greater than the check amount. A payment whose
        // net equals the check amount meets neither this test nor Has Credit.
        addYNField( "Has Debit", " ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PaymentLink link " + 
                                      " WHERE $T.DBID = link.DBID " + 
                                      " AND $T.PaymentID = link.PaymentID " + 
                                      " ) - ( SELECT COALESCE(SUM(AmountPaid), 0) FROM CHSC_PAYMENT_DEDUCTION ded " +
                                      " WHERE $T.DBID = DED.DBID " +
                                      " AND $T.PaymentID = DED.PaymentID " +
                                      " ) > $T.CheckAmount" );

        // This criterion is a custom component rather than an SQL fragment, so its condition comes
        // from its own class.
        addComponent("CommissionCustomerVendor", new Find_CommissionCustomerVendor());
        // The manufacturer and customer filters compare payment columns against the lists of IDs
        // the user selects.
        addManufacturerField("Manufacturer", "$T.ManufacturerID IN $A");
        addCustomerField("Customer", "$T.DistributorID IN $A");
    }
}
