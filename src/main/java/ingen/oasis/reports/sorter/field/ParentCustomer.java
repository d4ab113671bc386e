/*
 * Customer field that groups customers under their parent company's name.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

class ParentCustomer extends Customer
{
    UserContext context;

    public ParentCustomer(UserContext context, int nColumn)
    {
	super("ParentCustomer", nColumn);
	this.context = context;
    }

    public Object getValue(Object[] row)
    {
	CHSC_DISTRIBUTORS dist = getDistributor(row);
	if (dist == null)
	    return null;
	// A blank or null parent ID skips the lookup. If the factory lookup throws, the error is
	// logged. In both cases the customer's own name is returned, so a customer without a parent
	// forms its own group.
	String strParentID = dist.getParentCompany();
	if (!StringExtras.isBlankNULL(strParentID))
	    try
	    {
		return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
		    context,
		    strParentID);
	    }
	    catch(Exception ex)
	    {
		Debug.log(ex);
	    }
	return dist.getDistributorName();
    }
}
