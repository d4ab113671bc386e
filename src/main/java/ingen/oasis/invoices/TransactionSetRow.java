/*
 * Links one invoice line to the TransactionSet it came from, so code given a single row can reach
 * the invoice through the set.
 */
package ingen.oasis.invoices;

import ixraren.chs.payments.CHSC_INVOICELINE;

/**
 * A line of an invoice transaction set; getTransactionSet gives the invoice's TransactionSet.
 */
public class TransactionSetRow
{
    TransactionSet tset;
    CHSC_INVOICELINE line;

    public TransactionSetRow(TransactionSet tset, CHSC_INVOICELINE line)
    {
        this.tset = tset;
        this.line = line;
    }

    public TransactionSet getTransactionSet()
    {
        return tset;
    }

    public CHSC_INVOICELINE getInvoiceLine()
    {
        return line;
    }
}
