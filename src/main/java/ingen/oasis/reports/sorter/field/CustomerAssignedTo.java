/*
 * Customer field whose value is the customer's sales user ID, or null when the row's customer cell
 * is null.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

class CustomerAssignedTo extends Customer
{
    public CustomerAssignedTo(int nColumn)
    {
	super("Customer-AssignedTo", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	return dist.getSalesUserID();
    }
}
