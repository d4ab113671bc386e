/*
 * Registers a feature under its own class name that, when run, opens the active-session display
 * with the component the action came from.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * The sessions active now and in the last 30 days.
 */
public class ActiveSessions extends FeatureWrapper {

    public ActiveSessions() {
        super( "ingen.oasis.home.feature.ActiveSessions", "Active Sessions...", "1.0", "The sessions active now and in the last 30 days.", null );
    }

    @Override
    public void action( FeatureAction action ) {
        ingen.oasis.core.session.ShowActiveSessions.activate(action.getComponent());
    }

}
