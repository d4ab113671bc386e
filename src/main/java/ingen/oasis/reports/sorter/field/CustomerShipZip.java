/*
 * Customer field whose value is the customer's ship-to zip, or null when the row's customer cell
 * is null.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

class CustomerShipZip extends Customer
{
    public CustomerShipZip(int nColumn)
    {
	super("Customer-ShipZip", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	return dist.getShipZip();
    }
}
