// Replacement written from this project's callers (ingen.oasis.swing.attachments.AttachmentOpener reads stored messages with it).
package norian.email.mw;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SItem;
import norian.email.mw.sm.SMessage;

/**
 * Reads a message stored by XMLWriter. Stored files come back as temporary files of the same
 * name.
 */
public class XMLReader
{
    static XMLReader instance = null;

    public static synchronized XMLReader getInstance()
    {
        if (instance == null)
            instance = new XMLReader();
        return instance;
    }

    /** The message in the file, an SMessage. */
    public Object read(File file) throws Exception
    {
        return read(Files.readAllBytes(file.toPath()));
    }

    public SMessage read(String strXML) throws Exception
    {
        return read(strXML.getBytes(StandardCharsets.UTF_8));
    }

    public SMessage read(byte[] ab) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setExpandEntityReferences(false);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(ab));
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("message"))
            throw new Exception("Not a stored message: <" + root.getTagName() + ">");

        SMessage msg = new SMessage();
        if (root.hasAttribute("id"))
            msg.setMessageID(root.getAttribute("id"));
        NodeList nl = root.getChildNodes();
        for (int n = 0; n < nl.getLength(); n++)
        {
            Node node = nl.item(n);
            if (!(node instanceof Element))
                continue;
            Element e = (Element) node;
            String strTag = e.getTagName();
            if (strTag.equals("from"))
                msg.setFrom(address(e));
            else if (strTag.equals("to"))
                msg.addTo(address(e));
            else if (strTag.equals("cc"))
                msg.addCC(address(e));
            else if (strTag.equals("bcc"))
                msg.addBCC(address(e));
            else if (strTag.equals("subject"))
                msg.setSubject(e.getTextContent());
            else if (strTag.equals("sent"))
                msg.setDateSent(date(e.getTextContent()));
            else if (strTag.equals("received"))
                msg.setDateReceived(date(e.getTextContent()));
            else if (strTag.equals("content"))
                msg.setContent(e.getAttribute("type").isEmpty() ? null : e.getAttribute("type"), value(e));
            else if (strTag.equals("item"))
            {
                SItem item = new SItem();
                if (e.hasAttribute("subject"))
                    item.setSubject(e.getAttribute("subject"));
                item.setContent(e.getAttribute("type").isEmpty() ? null : e.getAttribute("type"), value(e));
                msg.addItem(item);
            }
        }
        msg.setEditable(!"N".equals(root.getAttribute("editable")));
        for (Object o : msg.getItems())
            ((SItem) o).setEditable(msg.isEditable());
        return msg;
    }

    static Object value(Element e) throws Exception
    {
        if (!"base64".equals(e.getAttribute("encoding")))
            return e.getTextContent();
        byte[] ab = Base64.getMimeDecoder().decode(e.getTextContent().trim());
        if (!e.getAttribute("charset").isEmpty())
            return new String(ab, e.getAttribute("charset"));
        String strName = e.getAttribute("name");
        if (strName.isEmpty())
            strName = "attachment";
        File dir = Files.createTempDirectory("msg").toFile();
        dir.deleteOnExit();
        File file = new File(dir, new File(strName).getName());
        Files.write(file.toPath(), ab);
        file.deleteOnExit();
        return file;
    }

    static SAddress address(Element e)
    {
        return new SAddress(e.getAttribute("name"), e.getAttribute("email"), e.getAttribute("company"));
    }

    static java.util.Date date(String str) throws Exception
    {
        if (str == null || str.trim().isEmpty())
            return null;
        return new SimpleDateFormat(XMLWriter.DATE_FORMAT).parse(str.trim());
    }
}
