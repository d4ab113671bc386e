package ingen.oasis.o2o.xml;

import ingen.oasis.o2o.IChangeOrder;
import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IDocumentFactory;
import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IPick;
import ingen.oasis.o2o.IPayment;
import ingen.oasis.o2o.IPriceList;
import ingen.oasis.o2o.IQuote;
import ingen.oasis.o2o.IQuoteBreakout;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.ISpecificationRegistration;

import ixraren.chs.UserContext;
import ixraren.print.templates.Document;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Electronic (O2O) documents as XML: an O2O element holding one element named after the kind of
 * document (OrderStatus, Invoice, NewOrder, RFQ ...), whose child elements are the document's
 * properties by name; parties and lines nest the same way, a list holding one Item element per
 * entry. Dates are written yyyy-MM-dd'T'HH:mm:ss, numbers as plain decimals.
 */
public class DocumentFactory implements IDocumentFactory
{
    static final String ROOT_TAG = "O2O";

    /** The document kinds by type code (TYPE_*); RMA documents have no kind here. */
    static final Class<?>[] KINDS = new Class<?>[] {null, IRFQ.class, ISpecificationRegistration.class, IQuote.class,
        IQuoteBreakout.class, INewOrder.class, IChangeOrder.class, IOrderStatus.class, null, null, IPick.class,
        IInvoice.class, IPayment.class, IPriceList.class};

    public IDocument newDocument(int type)
    {
        if (type <= 0 || type >= KINDS.length || KINDS[type] == null)
            return null;
        return (IDocument) Properties.newProxy(KINDS[type]);
    }

    public IDocument createDocumentFromXML(String xml) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Element root = db.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        IDocument doc = createDocumentFromXML(root);
        if (doc != null)
            doc.setRaw(xml);
        return doc;
    }

    /**
     * The node is the O2O element, or the document's own element.
     */
    public IDocument createDocumentFromXML(Node xml) throws Exception
    {
        Node node = xml;
        if (ROOT_TAG.equalsIgnoreCase(node.getNodeName()))
        {
            node = null;
            for (Node child = xml.getFirstChild(); child != null && node == null; child = child.getNextSibling())
                if (child.getNodeType() == Node.ELEMENT_NODE)
                    node = child;
        }
        if (node == null)
            throw new Exception("No document in the O2O XML");
        for (Class<?> kind : KINDS)
            if (kind != null && getKindName(kind).equalsIgnoreCase(node.getNodeName()))
                return (IDocument) Properties.read(kind, node);
        throw new Exception("Unknown O2O document <" + node.getNodeName() + ">");
    }

    public String getXML(IDocument document)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<" + ROOT_TAG + ">");
        Properties.write(sb, getKindName(Properties.getKind(document)), document);
        sb.append("</" + ROOT_TAG + ">");
        return sb.toString();
    }

    /** IOrderStatus is written as OrderStatus. */
    static String getKindName(Class<?> kind)
    {
        return kind.getSimpleName().substring(1);
    }

    public Document getPrinterDocument(UserContext context, IDocument document, boolean interactive) throws Exception
    {
        throw new Exception("No printout of " + getKindName(Properties.getKind(document)) + " documents");
    }

    public boolean isO2OXML(String raw)
    {
        return raw != null && raw.trim().startsWith("<" + ROOT_TAG + ">");
    }
}
