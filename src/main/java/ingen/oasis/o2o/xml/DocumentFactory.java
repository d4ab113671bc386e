/*
 * Converts O2O documents to and from XML text and fills a print template from one. Each kind is an
 * interface proxy built and read through Properties (newProxy, read, write, of), which keeps the
 * values by property name. KINDS ties type codes to interfaces, and getKindName turns an interface
 * into the element name, so reading and writing use the same names. Parsing accepts the wrapper
 * element or a bare document element and keeps the received text on the result, while printing
 * picks values from the Properties by name.
 */
package ingen.oasis.o2o.xml;

import ingen.oasis.o2o.IChangeOrder;
import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IDocumentFactory;
import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IParty;
import ingen.oasis.o2o.IPick;
import ingen.oasis.o2o.IPayment;
import ingen.oasis.o2o.IPriceList;
import ingen.oasis.o2o.IQuote;
import ingen.oasis.o2o.IQuoteBreakout;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.ISpecificationRegistration;

import ixraren.chs.UserContext;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;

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
        // Keeps the index inside the array and skips empty slots: type 0, negative codes, codes
        // above 13 (IPriceList) and the null slots 8 and 9 all give null instead of an exception,
        // while type 7, for example, gives an IOrderStatus proxy.
        if (type <= 0 || type >= KINDS.length || KINDS[type] == null)
            return null;
        return (IDocument) Properties.newProxy(KINDS[type]);
    }

    public IDocument createDocumentFromXML(String xml) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Refuses any DOCTYPE declaration, so the incoming text cannot make the parser load DTDs
        // or declare entities; setFeature throws ParserConfigurationException if the configured
        // parser does not support this feature.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Element root = db.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        IDocument doc = createDocumentFromXML(root);
        // The raw text is attached so the exact XML that was received stays with the parsed
        // document.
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
        // The wrapper name is matched without regard to case, and its first element child is taken
        // as the document; text and whitespace nodes are skipped, and a wrapper with no element
        // child leaves node null for the exception below.
        if (ROOT_TAG.equalsIgnoreCase(node.getNodeName()))
        {
            node = null;
            for (Node child = xml.getFirstChild(); child != null && node == null; child = child.getNextSibling())
                if (child.getNodeType() == Node.ELEMENT_NODE)
                    node = child;
        }
        if (node == null)
            throw new Exception("No document in the O2O XML");
        // Kinds are matched by element name without regard to case and in KINDS order, skipping
        // the null slots.
        for (Class<?> kind : KINDS)
            if (kind != null && getKindName(kind).equalsIgnoreCase(node.getNodeName()))
                return (IDocument) Properties.read(kind, node);
        throw new Exception("Unknown O2O document <" + node.getNodeName() + ">");
    }

    public String getXML(IDocument document)
    {
        StringBuilder sb = new StringBuilder();
        // The output always begins with exactly "<O2O>", which is the prefix isO2OXML looks for.
        sb.append("<" + ROOT_TAG + ">");
        Properties.write(sb, getKindName(Properties.getKind(document)), document);
        sb.append("</" + ROOT_TAG + ">");
        return sb.toString();
    }

    /** IOrderStatus is written as OrderStatus. */
    static String getKindName(Class<?> kind)
    {
        // Removes just the first character, so each kind interface must be named "I" plus its
        // element name, e.g. IQuoteBreakout becomes QuoteBreakout.
        return kind.getSimpleName().substring(1);
    }

    /**
     * The document on the print template of the transfer transactions of its kind: an invoice on
     * DT_InvoicePrint.xml, an RFQ on DT_QuotePrint.xml, order documents on DT_OrderStatus.xml.
     */
    public Document getPrinterDocument(UserContext context, IDocument document, boolean interactive) throws Exception
    {
        Styles styles = Styles.getInstance();
        Properties p = Properties.of(document);
        // Every kind other than invoice and RFQ prints on the order status template.
        String strTemplate = "DT_OrderStatus.xml";
        if (document instanceof IInvoice)
            strTemplate = "DT_InvoicePrint.xml";
        else if (document instanceof IRFQ)
            strTemplate = "DT_QuotePrint.xml";
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, strTemplate);
        // Puts a space between a lowercase letter and the uppercase letter after it: OrderStatus
        // gives "Order Status" and QuoteBreakout gives "Quote Breakout", while RFQ stays "RFQ".
        doc.setData("ORDERTYPE", getKindName(p.kind).replaceAll("([a-z])([A-Z])", "$1 $2"));
        setParty(doc, "SoldTo", p.values.get("SoldTo"));
        setParty(doc, "ShipTo", p.values.get("ShipTo"));
        // An RFQ is sent to the manufacturer, so its recipient is used; the other kinds come from
        // the manufacturer, so their sender is used.
        setParty(doc, "Manufacturer", (document instanceof IRFQ) ? document.getTo() : document.getFrom());
        doc.setData("PONumber", p.values.get("PONumber"));
        doc.setData("Project", p.values.get("ProjectName"));
        doc.setData("MFGOrderNumber", p.values.get("SONumber"));
        doc.setData("InvoiceNumber", p.values.get("InvoiceNumber"));
        // Notes is set under three names so that each template finds it under the field name it
        // uses.
        doc.setData("InvoiceNotes", p.values.get("Notes"));
        doc.setData("RFQNumber", p.values.get("MyQuoteNumber"));
        doc.setData("RFQNotes", p.values.get("Notes"));
        doc.setData("PONotes", p.values.get("Notes"));
        doc.setData("EntryDate", styles.DFormat((Date) p.values.get("EntryDate")));
        doc.setData("Received", styles.DFormat(document.getDocumentDate()));
        doc.setData("InvoiceDate", styles.DFormat((Date) p.values.get("InvoiceDate")));
        doc.setData("RFQDate", styles.DFormat((Date) p.values.get("BidDate")));
        doc.setData("TotalPrice", styles.CFormat(p.total("SellPrice")));
        DynamicTable dt = new DynamicTable(8);
        doc.setData("BOM", dt);
        String[] astrHeaders = {"Number", "BrandID", "PartNumber", "LineType", "Description", "Quantity", "SellPrice", "ExtendedPrice"};
        for (int n = 0; n < astrHeaders.length; n++)
            dt.setHeader(n, astrHeaders[n]);
        // Rows are numbered from 1 in the order of the document's lines.
        int nLine = 0;
        for (Object o : p.lines())
        {
            Properties line = Properties.of(o);
            dt.addRow("");
            dt.set("Number", "" + (++nLine));
            dt.set("BrandID", line.values.get("MyManufacturerID"));
            dt.set("PartNumber", line.values.get("CatalogNumber"));
            dt.set("LineType", line.values.get("FixtureType"));
            dt.set("Description", line.values.get("Description"));
            BigDecimal bdQuantity = (BigDecimal) line.values.get("Quantity");
            // toPlainString avoids exponent notation, so a quantity held as 1E+2 prints as "100";
            // a missing quantity leaves the cell empty.
            dt.set("Quantity", bdQuantity == null ? "" : bdQuantity.toPlainString());
            dt.set("SellPrice", styles.CFormat((BigDecimal) line.values.get("SellPrice")));
            dt.set("ExtendedPrice", styles.CFormat(line.total("SellPrice")));
        }
        return doc;
    }

    static void setParty(Document doc, String strPrefix, Object party)
    {
        // A document without this party leaves the template's fields for that prefix unset.
        if (party == null)
            return;
        IParty p = (IParty) party;
        doc.setData(strPrefix + "Name", p.getName());
        doc.setData(strPrefix + "LineCO", p.getLineCO());
        doc.setData(strPrefix + "Line1", p.getLine1());
        doc.setData(strPrefix + "Line2", p.getLine2());
        doc.setData(strPrefix + "City", p.getCity());
        doc.setData(strPrefix + "State", p.getState());
        doc.setData(strPrefix + "Zip", p.getZip());
    }

    public boolean isO2OXML(String raw)
    {
        // Only leading whitespace is allowed before the tag, so text that starts with an XML
        // declaration, or whose root tag carries attributes, returns false.
        return raw != null && raw.trim().startsWith("<" + ROOT_TAG + ">");
    }
}
