/*
 * Registers a feature under its own class name whose action opens the licence viewer for the
 * action's component.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * The licence viewer of this database.
 */
public class Licenses extends FeatureWrapper {

    public Licenses() {
        super( "ingen.oasis.home.feature.Licenses", "Licenses...", "1.0", "The licence viewer of this database.", null );
    }

    @Override
    public void action( FeatureAction action ) {
        ingen.oasis.core.session.LicenseViewer.activate(action.getComponent());
    }

}
