package ingen.oasis.orders.resell;

import ingen.oasis.interapp.orders.ITransactionSet;

import ixraren.chs.orders.CHSC_PO;

import java.util.ArrayList;

/**
 * The working set of a resell order: the customer (sell) PO and the vendor (buy) POs placed for
 * it. The order editor provides the implementation.
 */
public abstract class TransactionSet implements ITransactionSet
{
    public abstract ArrayList<CHSC_PO> getVendorPOs();
}
