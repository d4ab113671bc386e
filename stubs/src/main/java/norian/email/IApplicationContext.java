// Replacement written from this project's callers (ingen.oasis.swing.sm.ApplicationContext).
package norian.email;

import java.awt.Component;

import norian.email.editor.IContentViewer;

/**
 * What the application adds to a message editor: subject choices, what happens after a send,
 * controls shown beside a viewer, and printing.
 */
public interface IApplicationContext
{
    public void adjustSubject(Component cmp, IMessage msg, IMessageChanged mc);

    public void messageSent(IMessageSender sender, IMessage msg) throws Exception;

    public boolean isCloseOnSend();

    /** A control shown with the viewer of this content type, or null. */
    public Component getContentViewerControl(String strContentType, IContentViewer cv);

    public void print(Component cmp, IMessage msg);
}
