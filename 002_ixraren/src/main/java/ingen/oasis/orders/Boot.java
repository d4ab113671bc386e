package ingen.oasis.orders;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the order search that other applications reach through ingen.oasis.interapp.orders.
 * Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.orders.Find.setInstance(new Find());
    }
}
