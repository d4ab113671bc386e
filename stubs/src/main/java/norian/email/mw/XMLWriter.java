// Replacement written from this project's callers (ingen.oasis.swing.sm.ApplicationContext stores sent messages with it).
package norian.email.mw;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;
import norian.email.mw.sm.SMessage;

/**
 * Stores a message as XML, the form XMLReader reads back:
 * <pre>
 * &lt;message editable="N"&gt;
 *   &lt;from name=".." email=".." company=".."/&gt;  &lt;to .../&gt; &lt;cc .../&gt; &lt;bcc .../&gt;
 *   &lt;subject&gt;..&lt;/subject&gt; &lt;sent&gt;yyyy-MM-dd HH:mm:ss&lt;/sent&gt; &lt;received&gt;..&lt;/received&gt;
 *   &lt;content type="text/plain"&gt;..&lt;/content&gt;   (file content: name=".." encoding="base64";
 *                                                   text with control characters: encoding="base64" charset="UTF-8")
 *   &lt;item subject=".." type=".." name=".." encoding="base64"&gt;..&lt;/item&gt;
 * &lt;/message&gt;
 * </pre>
 * Files in the body or items are stored with their bytes.
 */
public class XMLWriter
{
    static XMLWriter instance = null;
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static synchronized XMLWriter getInstance()
    {
        if (instance == null)
            instance = new XMLWriter();
        return instance;
    }

    /** Writes the message to a new temporary .xml file and returns it. */
    public File write(IMessage msg) throws Exception
    {
        File file = File.createTempFile("message", ".xml");
        file.deleteOnExit();
        write(file, msg);
        return file;
    }

    public void write(File file, IMessage msg) throws Exception
    {
        Files.write(file.toPath(), getString(msg).getBytes(StandardCharsets.UTF_8));
    }

    /** The message as XML text. */
    public String getString(IMessage msg) throws Exception
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("message");
        doc.appendChild(root);
        root.setAttribute("editable", msg.isEditable() ? "Y" : "N");
        if (msg instanceof SMessage && ((SMessage) msg).getMessageID() != null)
            root.setAttribute("id", ((SMessage) msg).getMessageID());

        if (msg.getFromAddress() != null)
            root.appendChild(address(doc, "from", msg.getFromAddress()));
        addresses(doc, root, "to", msg.getToList());
        addresses(doc, root, "cc", msg.getCCList());
        addresses(doc, root, "bcc", msg.getBCCList());
        text(doc, root, "subject", msg.getSubject());
        text(doc, root, "sent", format(msg.getDateSent()));
        text(doc, root, "received", format(msg.getDateReceived()));

        Element content = doc.createElement("content");
        content.setAttribute("type", msg.getContentType() == null ? "text/plain" : msg.getContentType());
        value(content, msg.getContent(false));
        root.appendChild(content);

        for (IMessageItem item : msg.getItems())
        {
            Element e = doc.createElement("item");
            if (item.getSubject() != null)
                e.setAttribute("subject", xmlSafe(item.getSubject()));
            if (item.getContentType() != null)
                e.setAttribute("type", item.getContentType());
            value(e, item.getContent(false));
            root.appendChild(e);
        }

        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter sw = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(sw));
        return sw.toString();
    }

    static void value(Element e, Object o) throws Exception
    {
        if (o instanceof File)
        {
            File f = (File) o;
            e.setAttribute("name", f.getName());
            e.setAttribute("encoding", "base64");
            e.setTextContent(Base64.getMimeEncoder().encodeToString(Files.readAllBytes(f.toPath())));
        }
        else if (o instanceof byte[])
        {
            e.setAttribute("encoding", "base64");
            e.setTextContent(Base64.getMimeEncoder().encodeToString((byte[]) o));
        }
        else if (o instanceof java.io.InputStream)
        {
            e.setAttribute("encoding", "base64");
            e.setTextContent(Base64.getMimeEncoder().encodeToString(((java.io.InputStream) o).readAllBytes()));
        }
        else if (o != null)
        {
            String str = o.toString();
            if (xmlSafe(str).equals(str))
                e.setTextContent(str);
            else
            {
                // Control characters (a vertical tab or form feed pasted into the text) can not
                // stand in XML 1.0, so such text is kept as base64 of its UTF-8 bytes.
                e.setAttribute("encoding", "base64");
                e.setAttribute("charset", "UTF-8");
                e.setTextContent(Base64.getMimeEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8)));
            }
        }
    }

    /** str without the characters XML 1.0 can not hold (controls other than tab, line feed and return). */
    static String xmlSafe(String str)
    {
        if (str == null)
            return null;
        StringBuilder sb = null;
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            boolean bBad = (c < 0x20 && c != '\t' && c != '\n' && c != '\r') || c == 0xFFFE || c == 0xFFFF;
            if (bBad && sb == null)
                sb = new StringBuilder(str.substring(0, i));
            if (!bBad && sb != null)
                sb.append(c);
        }
        return sb == null ? str : sb.toString();
    }

    static void addresses(Document doc, Element root, String strTag, List<IAddress> list)
    {
        if (list != null)
            for (IAddress addr : list)
                if (addr != null)
                    root.appendChild(address(doc, strTag, addr));
    }

    static Element address(Document doc, String strTag, IAddress addr)
    {
        Element e = doc.createElement(strTag);
        e.setAttribute("name", xmlSafe(nn(addr.getFullName())));
        e.setAttribute("email", xmlSafe(nn(addr.getEMail())));
        e.setAttribute("company", xmlSafe(nn(addr.getCompanyName())));
        return e;
    }

    static void text(Document doc, Element root, String strTag, String str)
    {
        if (str == null)
            return;
        Element e = doc.createElement(strTag);
        e.setTextContent(xmlSafe(str));
        root.appendChild(e);
    }

    static String format(Date date)
    {
        return (date == null) ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    static String nn(String str)
    {
        return (str == null) ? "" : str.trim();
    }
}
