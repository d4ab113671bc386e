package ingen.oasis.invoices;

import ingen.oasis.interapp.orders.ITransactionSet;

import ixraren.chs.payments.CHSC_INVOICE;

/**
 * The working set of an invoice as the invoice editor holds it: the invoice with its lines and the
 * PO it bills. The invoice application provides the implementation.
 */
public abstract class TransactionSet implements ITransactionSet
{
    public abstract CHSC_INVOICE getReferencedInvoice();
}
