/*
 * Feature wrapper whose action opens NewSampleOrder_dialog for the component that triggered the
 * feature; this class makes no cursor changes and does no other work.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class NewSampleOrder extends FeatureWrapper {
    public NewSampleOrder() {
        super("ingen.oasis.samples.feature.NewSampleOrder",                                                                                    "New Sample Order", "1.0", "Creates a new sample order", null);
    }

    public void action(FeatureAction param) {
        NewSampleOrder_dialog.activate(param.getComponent());
    }
}
