package ixraren.chs.calendar;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the event editor that other applications reach through
 * ingen.oasis.interapp.calendar.EventEditor. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.calendar.EventEditor.setInstance(new EventEditor());
    }
}
