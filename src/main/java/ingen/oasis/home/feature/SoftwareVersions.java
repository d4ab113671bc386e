/*
 * Registers a feature under its own class name whose action opens the software configuration
 * window of ixraren.chs.software, passing it the component the action came from.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * The software versions published in the database and the active one (ixraren.chs.software.Configure).
 */
public class SoftwareVersions extends FeatureWrapper {

    public SoftwareVersions() {
        super( "ingen.oasis.home.feature.SoftwareVersions", "Software Versions...", "1.0", "The software versions published in the database and the active one (ixraren.chs.software.Configure).", null );
    }

    @Override
    public void action( FeatureAction action ) {
        ixraren.chs.software.Configure.activate(action.getComponent());
    }

}
