package ixraren.chs.contacts;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the contact dialogs that other applications reach through
 * ingen.oasis.interapp.contacts.Dialogs. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.contacts.Dialogs.setFactory(new Dialogs());
    }
}
