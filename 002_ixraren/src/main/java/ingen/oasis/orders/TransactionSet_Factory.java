package ingen.oasis.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

import java.awt.Component;

/**
 * Loads and releases order transaction sets. Single process-wide factory: getInstance returns null
 * until the order editor installs one with setInstance.
 */
public abstract class TransactionSet_Factory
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
     * Loads (and locks) the transaction set of the PO; null when it cannot be had.
     */
    public abstract TransactionSet getTransactionSetForPO(Component cmp, UserContext context, CHSC_PO po) throws Exception;

    /**
     * Gives up a set got from getTransactionSetForPO (its locks among them).
     */
    public abstract void release(Component cmp, UserContext context, TransactionSet tset) throws Exception;
}
