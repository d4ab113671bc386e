/*
 * Registers the search conditions of InvoiceFindPanel, each under a caption and with an SQL
 * template. InvoiceFindPanel.setRange finds the date ranges by these same captions. The payment
 * and PO-entry ranges test rows of other tables through COUNT(*) > 0 subqueries, so a match never
 * multiplies the invoice rows.
 */
package ingen.oasis.invoices;

import ingen.oasis.core.FindPanelComponents;

/**
 * The conditions of InvoiceFindPanel. The reports use the panel's filter without its joins
 * (getFilterOnly), so every condition reaching another table is a subquery.
 */
public class InvoiceFindPanelComponents extends FindPanelComponents
{
    public InvoiceFindPanelComponents()
    {
        // A text match on the invoice number through LIKE.
        addTextField("Invoice#", "$T.InvoiceNumber like $L");
        addDateRange("Invoice Date", "$C", "$T.InvoiceDate");
        addDateRange("Update Date", "$C", "$T.UpdateDate");
        // A payment received in the range and linked to the invoice.
        addDateRange("Payment Received", " ( SELECT COUNT(*) FROM CHSC_PaymentLink link, CHSC_PAYMENT pmt " +
                " WHERE link.InvoiceDBID = $T.DBID AND link.InvoiceID = $T.InvoiceID " +
                " AND pmt.DBID = link.DBID AND pmt.PaymentID = link.PaymentID AND $C ) > 0", "pmt.DateReceived");
        // The PO the invoice belongs to was entered in the range.
        addDateRange("PO Entry Date", " ( SELECT COUNT(*) FROM CHSC_PO po " +
                " WHERE $T.ParentDBID = po.DBID AND $T.ParentID = po.POID AND $C ) > 0", "po.EntryDate");
        // Note the mapping: the Customer field matches DistributorID, and the Workgroup field
        // matches CreateTerritoryID, the workgroup that created the invoice.
        addManufacturerField("Manufacturer", "$T.ManufacturerID IN $A");
        addCustomerField("Customer", "$T.DistributorID IN $A");
        addWorkgroupField("Workgroup", "$T.CreateTerritoryID IN $A");
    }
}
