package ingen.oasis.swing.sm;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the message window that ingen.oasis.interapp.messaging.SendMessage hands sending,
 * showing and e-mail set-up to. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.messaging.SendMessage.setFactory(new SendMessage());
    }
}
