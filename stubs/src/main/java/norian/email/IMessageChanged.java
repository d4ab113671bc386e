// Replacement written from this project's callers (ingen.oasis.swing.sm.ApplicationContext).
package norian.email;

/**
 * Told when a message shown in an editor was changed from outside the editor.
 */
public interface IMessageChanged
{
    public void changed(IMessage msg);
}
