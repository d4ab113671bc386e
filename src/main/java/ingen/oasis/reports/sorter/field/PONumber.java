/*
 * PO field whose value is the PO number read from the row's PO cell.
 */
package ingen.oasis.reports.sorter.field;

class PONumber extends PurchaseOrder
{
    public PONumber(int nColumn)
    {
	super("PO Number", nColumn);
    }

    public Object getValue(Object[] row)
    {
	return getPO(row).getPONumber();
    }
}
