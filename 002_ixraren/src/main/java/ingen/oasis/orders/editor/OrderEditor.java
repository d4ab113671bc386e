package ingen.oasis.orders.editor;

import ingen.oasis.interapp.orders.ITransactionSet;

import javax.swing.JPanel;

/**
 * The panel of the order editor; its transaction set is the order being edited. The order
 * application provides the implementation.
 */
public abstract class OrderEditor extends JPanel
{
    public abstract ITransactionSet getTransactionSet();
}
