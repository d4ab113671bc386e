/*
 * Menu feature that opens the password-change dialog for the component that triggered it, showing
 * a wait cursor meanwhile and reporting any exception in a message box.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.swing.Message;

public class ChangePassword extends FeatureWrapper {

    public ChangePassword() {
        super( "ingen.oasis.home.feature.ChangePassword", "Change Password", "1.0", "Change your password", null );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            // Fully qualified because this class's own simple name hides the dialog class of the
            // same name.
            ixraren.chs.oasis.ChangePassword.activate( action.getComponent() );
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not create new reminder.", ex );
        }
        Frame.setDefaultCursor();
    }

}
