/*
 * PO field whose value is the CHSC_PO_STATUS looked up by the PO's status code, or null for a null
 * cell.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.DBLogin;
import ixraren.chs.orders.CHSC_PO_STATUS;

class POStatus extends PurchaseOrder
{
    public POStatus(int nColumn)
    {
	super("PO-Status", nColumn);
    }

    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	// The lookup runs on each call, using whatever connection DBLogin hands out.
	return
	    CHSC_PO_STATUS.getByCode(
		DBLogin.getAnyConnection(),
		getPO(row).getStatus());
    }
}
