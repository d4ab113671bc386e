// Replacement written from this project's callers (ingen.oasis.swing.sm.AddAttachment).
package norian.email;

import java.awt.Component;
import java.io.File;

/**
 * Picks files to attach to a message.
 */
public interface IAddAttachment
{
    /** The picked files; null or empty when the user picked nothing. */
    public File[] getAttachment(Component cmp);
}
