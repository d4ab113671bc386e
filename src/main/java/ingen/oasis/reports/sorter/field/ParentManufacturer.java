/*
 * Manufacturer field that groups manufacturers under their parent company's name.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

class ParentManufacturer extends Manufacturer
{
    UserContext context;
    public ParentManufacturer(UserContext context, int nColumn)
    {
	super("ParentManufacturer", nColumn);
	this.context = context;
    }

    public Object getValue(Object[] row)
    {
	CHSC_MANUFACTURERS mfg = getManufacturer(row);
	if (mfg == null)
	    return null;

	// The stored context is needed only for this lookup. If the parent ID is blank or null, or the
	// lookup fails and is logged, the manufacturer's own name is returned.
	String strParentID = mfg.getParentCompany();
	if (!StringExtras.isBlankNULL(strParentID))
	    try
	    {
		return
		    CHSC_MANUFACTURERS_Factory
			.getInstance()
			.getManufacturerName(context, strParentID);
	    }
	    catch(Exception ex)
	    {
		Debug.log(ex);
	    }
	return mfg.getManufacturerName();
    }
}
