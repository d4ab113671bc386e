package ingen.oasis.reports.sorter.field;

class POEntryDate extends PurchaseOrder
{
    public POEntryDate(int nColumn)
    {
	super("PO-EntryDate", nColumn);
    }

    /**
     * Value is the PO's entry date; a null cell gives null.
     */
    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	return getPO(row).getEntryDate();
    }
}
