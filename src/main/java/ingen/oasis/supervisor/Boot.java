package ingen.oasis.supervisor;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the customer, manufacturer and representative dialogs and searches that the other
 * applications reach through ingen.oasis.interapp.supervisor. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.supervisor.Select.setFactory(new ingen.oasis.supervisor.dlg.business.Select());
        ingen.oasis.interapp.supervisor.FindCustomer.setInstance(new FindCustomer());
        ingen.oasis.interapp.supervisor.FindManufacturer.setInstance(new FindManufacturer());
        ingen.oasis.interapp.supervisor.CustomerEditor.setFactory(new CustomerEditor());
        ingen.oasis.interapp.supervisor.ManufacturerEditor.setFactory(new ManufacturerEditor());
        ingen.oasis.interapp.supervisor.RepresentativeEditor.setFactory(new RepresentativeEditor());
    }
}
