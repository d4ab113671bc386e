/*
 * Base field for the CHSC_MANUFACTURERS object in one column of a report row. Its value is the
 * manufacturer name. getFields also registers a parent-manufacturer field and a product-type field
 * over the same column, and none of them is totalable.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.util.ArrayList;

public class Manufacturer implements Field
{
    String name;
    int nColumn;

    /**
     * Adds three fields bound to the same nColumn. Only ParentManufacturer uses the context.
     */
    static public void getFields(UserContext context, ArrayList list, int nColumn)
    {
	list.add(new Manufacturer("Manufacturer", nColumn));
	list.add(new ParentManufacturer(context, nColumn));
	list.add(new ManufacturerProductType(nColumn));
    }

    public Manufacturer(String name, int nColumn)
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

    public CHSC_MANUFACTURERS getManufacturer(Object[] row)
    {
	// Checked with instanceof, so a null cell or one holding another type yields null, and every
	// getValue built on it then returns null.
	if (row[nColumn] instanceof CHSC_MANUFACTURERS)
	    return (CHSC_MANUFACTURERS) row[nColumn];
	return null;
    }

    public Object getValue(Object[] row)
    {
	CHSC_MANUFACTURERS mfg = getManufacturer(row);
	if (mfg == null)
	    return null;
	return mfg.getManufacturerName();
    }
}
