/*
 * Invoice field whose value is the invoice's related order, or null when the row's invoice cell is
 * null.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.payments.CHSC_INVOICE;

class InvoiceRelatedPO extends Invoice
{
    public InvoiceRelatedPO(int nColumn)
    {
	super("Invoice-RelatedPO", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_INVOICE inv = getInvoice(row);
	if (inv == null)
	    return null;
	return inv.getRelatedOrder();
    }
}
