package ingen.oasis.o2o.xml;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;
import ingen.oasis.o2o.Routines;

/**
 * Registers the electronic documents' factory and the routines that apply them. Named in
 * ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot
{
    public void registerFeatures(BootSequence bs)
    {
        Routines.setDocumentFactory(new DocumentFactory());
        Routines.setOrderRoutines(new OrderRoutines());
        Routines.setQuoteRoutines(new QuoteRoutines());
    }
}
