/*
 * Menu feature that opens the reminder editor on a new reminder for the triggering component,
 * showing a wait cursor until the editor call returns.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.swing.ReminderEditor;
import ixraren.swing.Message;

public class NewReminder  extends FeatureWrapper {

    public NewReminder() {
        super( "ingen.oasis.home.feature.NewReminder", "New Reminder", "1.0", "Creates a new reminder", "o5a:RemindersApp" );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            // The second argument is null; any exception lands in the message box below.
            ReminderEditor.newReminder( action.getComponent(), null );
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not create new reminder.", ex );
        }
        Frame.setDefaultCursor();
    }

}
