/*
 * Builds the message from the row's raw bytes. When they parse, every header, the content and the
 * items are copied into this message; the row then fills in a subject or received date that is
 * still missing.
 */
package ingen.oasis.inbox.mw;

import ixraren.chs.messaging.MSG_MESSAGE;

import norian.email.IMessageItem;
import norian.email.mw.XMLReader;
import norian.email.mw.sm.SMessage;

/**
 * A message kept in the inbox table (MSG_MESSAGE) as message XML, read back as an e-mail message.
 * Where the XML lacks them, the subject and the received date come from the table row.
 */
public class XMLMessage extends SMessage
{
    public XMLMessage(MSG_MESSAGE msg) throws Exception
    {
        byte[] raw = msg.getMessageRaw();
        if (raw != null && raw.length > 0)
        {
            // A null parse result leaves the message empty, so only the two row fallbacks apply.
            SMessage sm = XMLReader.getInstance().read(raw);
            if (sm != null)
            {
                setFrom(sm.getFromAddress());
                // Recipients are appended to this message's own lists rather than replacing them.
                getToList().addAll(sm.getToList());
                getCCList().addAll(sm.getCCList());
                getBCCList().addAll(sm.getBCCList());
                setSubject(sm.getSubject());
                setContent(sm.getContentType(), sm.getContent(false));
                setDateSent(sm.getDateSent());
                setDateReceived(sm.getDateReceived());
                for (IMessageItem item : sm.getItems())
                    getItems().add(item);
            }
        }
        // Only null triggers the fallback; an empty subject from the XML is kept.
        if (getSubject() == null)
            setSubject(msg.getSubject());
        if (getDateReceived() == null)
            setDateReceived(msg.getCreateDate());
    }
}
