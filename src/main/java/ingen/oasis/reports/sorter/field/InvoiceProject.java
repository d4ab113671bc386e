/*
 * Invoice field whose value is the invoice's project, or null when the row's invoice cell is null.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.payments.CHSC_INVOICE;

class InvoiceProject extends Invoice
{
    public InvoiceProject(int nColumn)
    {
	super("Invoice-Project", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_INVOICE inv = getInvoice(row);
	if (inv == null)
	    return null;
	return inv.getProject();
    }

}
