/*
 * Customer field whose value is the customer's role, or null when the row's customer cell is
 * empty.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

class CustomerRole extends Customer
{
    public CustomerRole(int nColumn)
    {
	super("Customer-Role", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	return dist.getRole();
    }
}
