package ingen.oasis.invoices.editor;

import ingen.oasis.invoices.TransactionSet;

import javax.swing.JPanel;

/**
 * The panel of the invoice editor; its transaction set is the invoice being edited. The invoice
 * application provides the implementation.
 */
public abstract class InvoiceEditor extends JPanel
{
    public abstract TransactionSet getTransactionSet();
}
