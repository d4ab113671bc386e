package ingen.oasis.reports.sorter.field;

class POManufacturer extends PurchaseOrder
{
    public POManufacturer(int nColumn)
    {
	super("PO Manufacturer", nColumn);
    }

    /**
     * Value is the PO's manufacturer ID; a null cell gives null.
     */
    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	return getPO(row).getManufacturerID();
    }
}
