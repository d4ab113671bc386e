package ingen.oasis.reports.sorter.field;

class Project extends PurchaseOrder
{
    public Project(int nColumn)
    {
	super("PO-Project", nColumn);
    }

    /**
     * Value is the PO's project; the cell must hold a CHSC_PO.
     */
    public Object getValue(Object[] row)
    {
	return getPO(row).getProject();
    }
}
