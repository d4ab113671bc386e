package ingen.oasis.reports;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;
import ingen.oasis.interapp.reports.ReportDialogFactory;

/**
 * Installs the report dialog that saved reports open through ingen.oasis.interapp.reports.
 * Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ReportDialogFactory.setFactory(new DialogFactory());
    }
}
