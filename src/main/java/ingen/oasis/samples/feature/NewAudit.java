/*
 * Defines a feature wrapper labelled "New Audit", version "1.0", whose action method is empty, so
 * triggering it has no effect.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class NewAudit extends FeatureWrapper {
    public NewAudit() {
        super("ingen.oasis.samples.feature.NewAudit",
              "New Audit", "1.0", "", null);
    }

    public void action(FeatureAction param) {
    }
}
