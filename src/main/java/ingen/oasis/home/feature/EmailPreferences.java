/*
 * Menu feature that opens the e-mail configuration of the shared messaging instance, anchored on
 * the triggering component, under a wait cursor.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.messaging.SendMessage;

import ixraren.chs.Frame;

public class EmailPreferences extends FeatureWrapper {

    public EmailPreferences() {
        super( "ingen.oasis.home.feature.EmailPreferences", "E-Mail Preferences", "1.0", "Set up E-Mail", null );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        // There is no catch here, so any runtime exception goes straight to the caller of action.
        SendMessage.getInstance().configureEmail( action.getComponent() );
        Frame.setDefaultCursor();
    }

}
