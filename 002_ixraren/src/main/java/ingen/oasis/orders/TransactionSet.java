package ingen.oasis.orders;

import ingen.oasis.interapp.orders.ITransactionSet;

import ixraren.chs.orders.CHSC_PO;

import java.math.BigDecimal;

/**
 * The working set of a commissioned order as the order editor holds it: the customer PO with its
 * lines, shipments and money. The order editor provides the implementation.
 */
public abstract class TransactionSet implements ITransactionSet
{
    /**
     * The amount received so far against the PO.
     *
     * @param bIncludeUnposted also count payments not yet posted
     */
    public abstract BigDecimal getTotalReceived(CHSC_PO po, boolean bIncludeUnposted);
}
