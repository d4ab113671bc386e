/*
 * Keeps one shared factory in a static field that getInstance reads and setInstance replaces.
 * getTransactionSetForPO builds a new TransactionSet from the context and PO on every call, and
 * neither method reads the Component it is given.
 */
package ingen.oasis.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

import java.awt.Component;

/**
 * Loads and releases order transaction sets. Single process-wide factory: getInstance returns null
 * until ingen.oasis.orders.Boot installs one with setInstance.
 */
public class TransactionSet_Factory
{
    static TransactionSet_Factory fact = null;

    public static TransactionSet_Factory getInstance()
    {
        return fact;
    }

    public static void setInstance(TransactionSet_Factory f)
    {
        fact = f;
    }

    /**
     * The transaction set of the PO, read only: nothing is locked.
     */
    public TransactionSet getTransactionSetForPO(Component cmp, UserContext context, CHSC_PO po) throws Exception
    {
        // Each call gives a distinct object, so two calls for the same PO yield two separate sets.
        return new TransactionSet(context, po);
    }

    /**
     * Gives up a set got from getTransactionSetForPO; it holds nothing that needs freeing.
     */
    public void release(Component cmp, UserContext context, TransactionSet tset) throws Exception
    {
    }
}
