/*
 * Menu feature that opens the home page preferences editor, unless a system preference locks
 * preferences to OASIS administrators and the current user is not one; in that case a refusal
 * message is shown instead.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.home.HomePreferences;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.swing.Message;

public class Preferences extends FeatureWrapper {

    public Preferences() {
        super( "ingen.oasis.home.feature.Preferences", "Preferences", "1.0", "Change the home page preferences", null );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            // Short-circuit: the access check runs only when NOPREFERENCES is true, and it reads
            // as false when unset. For example, flag true and no admin mode gives the refusal,
            // while flag false opens the editor for anyone.
            if (CHSC_PREFERENCES.getPreference( "NOPREFERENCES", false ) && !UserLogin.getContext().hasAccess( ISecurityConstants.nAppOASIS, ISecurityConstants.nModeAdmin )) {
                Message.msg( action.getComponent(), "Not allowed", "System administrator has restricted access for preferences to only admin users of 'OASIS'" );
            } else {
                HomePreferences.activate( action.getComponent() );
            }
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not edit preferences.", ex );
        }
        Frame.setDefaultCursor();
    }

}
