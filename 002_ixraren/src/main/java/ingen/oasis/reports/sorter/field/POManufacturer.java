package ingen.oasis.reports.sorter.field;

class POManufacturer extends PurchaseOrder
{
    public POManufacturer(int nColumn)
    {
	super("PO Manufacturer", nColumn);
    }

    /**
     * Value is the PO's manufacturer ID; the cell must hold a CHSC_PO.
     */
    public Object getValue(Object[] row)
    {
	return getPO(row).getManufacturerID();
    }
}
