/*
 * Receives the component and user context when an editor is opening.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.awt.Component;

public interface IEditorListener {

	public void editorOpening(Component cmpApp, UserContext ucUserContext);
}
