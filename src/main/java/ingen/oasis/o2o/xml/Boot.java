package ingen.oasis.o2o.xml;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;
import ingen.oasis.o2o.Routines;

import ixraren.chs.datatransfer.NorianEmailViewerFactory;

import norian.email.editor.ContentViewerRegistry;

/**
 * Registers the electronic documents' factory, the routines that apply them and their viewer in
 * the message window. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot
{
    public void registerFeatures(BootSequence bs)
    {
        Routines.setDocumentFactory(new DocumentFactory());
        Routines.setOrderRoutines(new OrderRoutines());
        Routines.setQuoteRoutines(new QuoteRoutines());
        // an .o2o attachment shows in the message window as the envelope viewer shows transfer files
        ContentViewerRegistry.getInstance().addHandler("o2o", new NorianEmailViewerFactory());
    }
}
