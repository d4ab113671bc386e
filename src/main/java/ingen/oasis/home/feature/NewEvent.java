/*
 * Menu feature that opens the calendar event editor on a new event, passing a user context
 * obtained for the triggering component, under a wait cursor, with failures shown in a message
 * box.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.calendar.EventEditor;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.swing.Message;

public class NewEvent extends FeatureWrapper {

    public NewEvent() {
        super( "ingen.oasis.home.feature.NewEvent", "New Event", "1.0", "Creates a new event", "o5:add" );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            // The context is fetched inside the try, so a failure to obtain it is reported the
            // same way as an editor failure.
            EventEditor.getInstance().newEvent( action.getComponent(), UserLogin.getContext( action.getComponent(), 262144, 2 ) );
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not create new reminder.", ex );
        }
        Frame.setDefaultCursor();
    }

}
