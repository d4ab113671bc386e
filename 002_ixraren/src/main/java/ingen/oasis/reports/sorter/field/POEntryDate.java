package ingen.oasis.reports.sorter.field;

class POEntryDate extends PurchaseOrder
{
    public POEntryDate(int nColumn)
    {
	super("PO-EntryDate", nColumn);
    }

    /**
     * Value is the PO's entry date; the cell must hold a CHSC_PO.
     */
    public Object getValue(Object[] row)
    {
	return getPO(row).getEntryDate();
    }
}
