// Replacement written from this project's callers (ingen.oasis.swing.attachments.AttachmentOpener).
package norian.email;

import norian.email.mw.XMLReader;

/**
 * Turns stored message text (the XML form of XMLWriter) into messages.
 */
public class EMail
{
    static EMail instance = null;

    public static synchronized EMail getInstance()
    {
        if (instance == null)
            instance = new EMail();
        return instance;
    }

    /** The message stored in this XML text. */
    public IMessage str2msg(String strXML) throws Exception
    {
        return XMLReader.getInstance().read(strXML);
    }
}
