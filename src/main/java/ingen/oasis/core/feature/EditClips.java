/*
 * Feature that opens the note dialog for the "TextClips" set over the action's component, using
 * the current user context.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserLogin;
import ixraren.chs.swing.NoteCombo_Dialog;
import ixraren.swing.Message;

/**

 * The Class EditClips.
 */
public class EditClips extends FeatureWrapper {
	
	/**
	 * Instantiates a new edits the clips.
	 */
	public EditClips() {
		super("ingen.oasis.core.feature.EditClips", "Edit Clips", "1.0", "Edit text clips", null);
	}
	public void action(FeatureAction action) {
		if (action.getComponent() != null) {
			try {
				NoteCombo_Dialog.activate(action.getComponent(), UserLogin.getContext(), "TextClips", "");
			} catch (Exception ex) {
				// A failure from getting the context or opening the dialog ends here and is shown
				// as a database error instead of being thrown.
				Message.msg(action.getComponent(), "Database Error", ex);
			}
		}
	}
}
