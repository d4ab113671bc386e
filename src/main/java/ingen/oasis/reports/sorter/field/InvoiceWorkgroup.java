/*
 * Invoice field whose value is the territory the invoice's PO was created under.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.util.Debug;

class InvoiceWorkgroup extends Invoice
{
    public InvoiceWorkgroup(int nColumn)
    {
	super("Invoice-Workgroup", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_INVOICE inv = getInvoice(row);
	if (inv == null)
	    return null;

	try
	{
	    return
		CHSC_TERRITORY.getTerritory(
		    inv.getContext(),
		    inv.getPO(null).getCreateTerritoryID());
	}
	catch(Exception ex)
	{
	    // Any failure in the PO or territory lookup is logged, and the invoice's own
	    // create-territory ID is returned instead of a territory object.
	    Debug.log(ex);
	    return
		inv.getCreateTerritoryID();
	}
    }
}
