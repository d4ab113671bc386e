package ingen.oasis.invoices;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the invoice search and the invoice editor that other applications reach through
 * ingen.oasis.interapp.invoices.
 * Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.invoices.Find.setInstance(new Find());
        ingen.oasis.interapp.invoices.InvoiceEditor.setInstance(new InvoiceEditor());
    }
}
