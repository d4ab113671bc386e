package ingen.oasis.invoices;

import ingen.oasis.interapp.orders.ITransactionSetRow;

/**
 * A line of an invoice transaction set; getTransactionSet gives the invoice's TransactionSet. The
 * invoice application provides the implementation.
 */
public abstract class TransactionSetRow implements ITransactionSetRow
{
}
