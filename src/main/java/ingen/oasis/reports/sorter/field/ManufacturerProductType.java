/*
 * Manufacturer field whose value is the manufacturer's product type, or null when the row's cell
 * holds no manufacturer.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

class ManufacturerProductType extends Manufacturer
{
    public ManufacturerProductType(int nColumn)
    {
	super("Manufacturer-ProductType", nColumn);
    }

    public Object getValue(Object[] row)
    {
	CHSC_MANUFACTURERS mfg = getManufacturer(row);
	if (mfg == null)
	    return null;
	return mfg.getProductType();
    }
}
