/*
 * Extends the order TransactionSet for resell orders with getVendorPOs, which reads the vendor POs
 * whose parent key is the customer PO's DBID and POID.
 */
package ingen.oasis.orders.resell;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The working set of a resell order: the customer (sell) PO and the vendor (buy) POs placed for
 * it, those whose parent is the sell PO. The order editor makes it for a resell PO.
 */
public class TransactionSet extends ingen.oasis.orders.TransactionSet
{
    public TransactionSet(UserContext context, CHSC_PO po)
    {
        super(context, po);
    }

    public ArrayList<CHSC_PO> getVendorPOs()
    {
        ArrayList<CHSC_PO> al = new ArrayList<CHSC_PO>();
        try
        {
            al.addAll(Arrays.asList(CHSC_PO_Factory.getInstance().getMatchingRows(getContext(), CHSC_PO.PARENT_TYPE, getCustomerPO().getDBID(), getCustomerPO().getPOID())));
        }
        catch (SQLException ex)
        {
            ixraren.util.Debug.log(ex);
        }
        return al;
    }
}
