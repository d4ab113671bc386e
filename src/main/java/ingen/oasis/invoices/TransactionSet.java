/*
 * Pairs a user context with the invoice being edited. getRows wraps each line the invoice holds at
 * the time of the call in a row that points back to this set, so a field handed one row can still
 * reach the whole invoice.
 */
package ingen.oasis.invoices;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;

import java.util.ArrayList;

/**
 * The working set of an invoice as the invoice editor holds it: the invoice with its lines.
 * Report fields (AbstractIField) take either the set or one of its rows.
 */
public class TransactionSet
{
    UserContext context;
    CHSC_INVOICE invoice;

    public TransactionSet(UserContext context, CHSC_INVOICE invoice)
    {
        this.context = context;
        this.invoice = invoice;
    }

    public CHSC_INVOICE getReferencedInvoice()
    {
        return invoice;
    }

    /**
     * One row per line the invoice holds now; lines added or removed later need a new call.
     */
    public ArrayList<TransactionSetRow> getRows()
    {
        ArrayList<TransactionSetRow> rows = new ArrayList<>();
        // Rows follow the line index from 0 to getRowCount() - 1; an invoice with no lines gives
        // an empty list, not null.
        for (int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++)
            rows.add(new TransactionSetRow(this, invoice.getLine(nIndex)));
        return rows;
    }
}
