package ingen.oasis.orders;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the order search, the order editor and the order transaction sets that other
 * applications reach through ingen.oasis.interapp.orders and ingen.oasis.orders. Named in
 * ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.orders.Find.setInstance(new Find());
        ingen.oasis.interapp.orders.OrderEditor.setInstance(new OrderEditor());
        TransactionSet_Factory.setInstance(new TransactionSet_Factory());
    }
}
