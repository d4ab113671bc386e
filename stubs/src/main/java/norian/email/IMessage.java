// Replacement written from this project's callers (ingen.oasis.interapp.messaging, ingen.oasis.swing.sm, ingen.oasis.swing.attachments).
package norian.email;

import java.util.ArrayList;
import java.util.Date;

/**
 * An e-mail message: addresses, subject, body and attached items.
 */
public interface IMessage
{
    public IAddress getFromAddress() throws Exception;

    public void setFrom(IAddress addr) throws Exception;

    public ArrayList<IAddress> getToList() throws Exception;

    public ArrayList<IAddress> getCCList() throws Exception;

    public ArrayList<IAddress> getBCCList() throws Exception;

    public void addTo(IAddress addr) throws Exception;

    public String getSubject() throws Exception;

    public void setSubject(String strSubject) throws Exception;

    /** MIME type of the body, e.g. "text/plain" or "text/html". */
    public String getContentType() throws Exception;

    /**
     * The body, a String (or a File).
     *
     * @param bForSend true when the body is taken to be sent
     */
    public Object getContent(boolean bForSend) throws Exception;

    public void setContent(String strContentType, Object content) throws Exception;

    public Date getDateSent() throws Exception;

    public Date getDateReceived() throws Exception;

    /** Attached items, in order. */
    public ArrayList<IMessageItem> getItems() throws Exception;

    /** Adds a new, empty item and returns it. */
    public IMessageItem addItem() throws Exception;

    /** Whether the message may still be changed (not yet sent). */
    public boolean isEditable();
}
