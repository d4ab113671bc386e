package ingen.oasis.reports.sorter.field;

class POCSR extends PurchaseOrder
{
    public POCSR(int nColumn)
    {
	super("PO-CSR", nColumn);
    }

    /**
     * Value is the PO's CSR user ID; a null cell gives null.
     */
    public Object getValue(Object[] row)
    {
	if (getPO(row) == null)
	    return null;
	return getPO(row).getCSRUserID();
    }
}
