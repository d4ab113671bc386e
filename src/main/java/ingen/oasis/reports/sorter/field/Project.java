package ingen.oasis.reports.sorter.field;

class Project extends PurchaseOrder
{
    public Project(int nColumn)
    {
	super("PO-Project", nColumn);
    }

    /**
     * Value is the PO's project; a null cell gives null.
     */
    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	return getPO(row).getProject();
    }
}
