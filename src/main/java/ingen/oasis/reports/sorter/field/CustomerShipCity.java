/*
 * Customer field whose value is the customer's ship-to city, or null when the row's customer cell
 * is null.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

class CustomerShipCity extends Customer
{
    public CustomerShipCity(int nColumn)
    {
	super("Customer-ShipCity", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	return dist.getShipCity();
    }
}
