/*
 * Feature wrapper that opens the sample summary report for the triggering component, passing null
 * as the second argument. The wait cursor is shown until activate returns.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.reports.standard.SampleSummary;

public class SampleHistorySummary extends FeatureWrapper {
    public SampleHistorySummary() {
        super("ingen.oasis.samples.feature.SampleHistorySummary",                                                                                    "Sample History Summary", "1.0", "", null);
    }

    public void action(FeatureAction param) {
        Frame.setWaitCursor();

        SampleSummary.activate(param.getComponent(), null);

        Frame.setDefaultCursor();
    }
}
