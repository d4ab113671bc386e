/*
 * Base field for the CHSC_PO object in one column of a report row. Its value is the PO number, and
 * getFields also registers six subclasses that read other PO attributes from the same column. None
 * of them is totalable, so all are offered for grouping and sorting.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.orders.CHSC_PO;

import java.util.ArrayList;

public class PurchaseOrder implements Field
{
    String name;
    int nColumn;

    /**
     * Adds seven fields, all bound to the same column. No context is needed.
     */
    static public void getFields(ArrayList list, int nColumn)
    {
	list.add(new PurchaseOrder("PO", nColumn));
	list.add(new Project(nColumn));
	list.add(new POManufacturer(nColumn));
	list.add(new POEntryDate(nColumn));
	list.add(new POCSR(nColumn));
	list.add(new POStatus(nColumn));
	list.add(new POWorkgroup(nColumn));
    }

    public PurchaseOrder(String name, int nColumn)
    {
	this.name = name;
	this.nColumn = nColumn;
    }

    public String toString()
    {
	return getName();
    }

    public String getName()
    {
	return name;
    }

    public boolean isTotalable()
    {
	return false;
    }

    public CHSC_PO getPO(Object[] row)
    {
	// A direct cast, so the cell must be a CHSC_PO or null.
	return (CHSC_PO) row[nColumn];
    }

    public Object getValue(Object[] row)
    {
	CHSC_PO po = getPO(row);
	return po == null ? null : po.getPONumber();
    }
}
