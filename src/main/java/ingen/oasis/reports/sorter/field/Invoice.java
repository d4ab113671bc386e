/*
 * Base field for the CHSC_INVOICE object in one column of a report row. Its value is the invoice
 * number, and three subclasses reuse getInvoice to expose other attributes from the same column.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.payments.CHSC_INVOICE;

import java.util.ArrayList;

public class Invoice implements Field
{
    String name;
    int nColumn;

    /**
     * Adds four fields, all reading the same column. No context is needed.
     */
    static public void getFields(ArrayList list, int nColumn)
    {
	list.add(new Invoice("Invoice", nColumn));
	list.add(new InvoiceProject(nColumn));
	list.add(new InvoiceRelatedPO(nColumn));
	list.add(new InvoiceWorkgroup(nColumn));
    }

    public Invoice(String name, int nColumn)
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

    public CHSC_INVOICE getInvoice(Object[] row)
    {
	// A direct cast, so the cell must be a CHSC_INVOICE or null. Null gives a null value.
	return (CHSC_INVOICE) row[nColumn];
    }

    public Object getValue(Object[] row)
    {
	CHSC_INVOICE inv = getInvoice(row);
	if (inv == null)
	    return null;
	return inv.getInvoiceNumber();
    }
}
