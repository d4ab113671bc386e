/*
 * Base field for the customer (CHSC_DISTRIBUTORS) object in one column of a report row. getFields
 * registers it along with six subclasses that read the same column and override getValue to pull
 * out another attribute. None of them is totalable.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

import java.util.ArrayList;

public class Customer implements Field
{
    String name;
    int nColumn;

    /**
     * Adds seven fields, all bound to the same nColumn. Only ParentCustomer needs the context.
     */
    static public void getFields(UserContext context, ArrayList list, int nColumn)
    {
	list.add(new Customer("Customer", nColumn));
	list.add(new ParentCustomer(context, nColumn));
	list.add(new CustomerRole(nColumn));
	list.add(new CustomerAssignedTo(nColumn));
	list.add(new CustomerShipCity(nColumn));
	list.add(new CustomerShipState(nColumn));
	list.add(new CustomerShipZip(nColumn));
    }

    public Customer(String name, int nColumn)
    {
	this.name = name;
	this.nColumn = nColumn;
    }

    public String toString()
    {
	return getName();
    }

    public String getName()
    {
	return name;
    }

    public boolean isTotalable()
    {
	return false;
    }

    public CHSC_DISTRIBUTORS getDistributor(Object[] row)
    {
	// The cell is cast directly, so it must hold a CHSC_DISTRIBUTORS or null. A null cell makes
	// every getValue here return null.
	return (CHSC_DISTRIBUTORS) row[nColumn];
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	return dist.getDistributorName();
    }
}
