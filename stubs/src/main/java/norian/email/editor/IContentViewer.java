// Replacement written from this project's callers (ixraren.chs.datatransfer.NorianEmailViewer, ingen.oasis.swing.sm.ClipPanel).
package norian.email.editor;

import java.awt.Component;

/**
 * Shows (and may edit) one part of a message in a message editor.
 */
public interface IContentViewer
{
    public Component getComponent();

    /** Writes what the user changed back into the message part. */
    public void commitChanges() throws Exception;
}
