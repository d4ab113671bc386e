package ingen.oasis.reports.sorter.field;

class POCSR extends PurchaseOrder
{
    public POCSR(int nColumn)
    {
	super("PO-CSR", nColumn);
    }

    /**
     * Value is the PO's CSR user ID; the cell must hold a CHSC_PO.
     */
    public Object getValue(Object[] row)
    {
	return getPO(row).getCSRUserID();
    }
}
