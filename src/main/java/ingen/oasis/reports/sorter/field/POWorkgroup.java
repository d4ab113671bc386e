/*
 * PO field whose value is the territory object for the PO's create-territory ID.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.util.Debug;

class POWorkgroup extends PurchaseOrder
{
    public POWorkgroup(int nColumn)
    {
	super("PO Workgroup", nColumn);
    }

    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	try
	{
	    return
		CHSC_TERRITORY.getTerritory(
		    getPO(row).getContext(),
		    getPO(row).getCreateTerritoryID());
	}
	catch(Exception ex)
	{
	    // If the territory lookup throws, the error is logged and the raw territory ID is
	    // returned, so values can be of mixed types.
	    Debug.log(ex);
	    return
		getPO(row).getCreateTerritoryID();
	}
    }
}
