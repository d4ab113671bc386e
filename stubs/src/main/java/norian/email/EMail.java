// Replacement written from this project's callers (ingen.oasis.swing.attachments.AttachmentOpener).
package norian.email;

import norian.email.mw.XMLReader;
import norian.email.mw.XMLWriter;

/**
 * Turns stored message text into messages and back (the XML form of XMLWriter).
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

    /** The message as XML text. */
    public String msg2str(IMessage msg) throws Exception
    {
        return XMLWriter.getInstance().getString(msg);
    }
}
