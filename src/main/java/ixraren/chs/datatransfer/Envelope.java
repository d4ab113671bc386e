/*
 * Holds the transactions of one transfer file in memory. The constructors parse the XML into
 * Transaction objects, callers then add, replace or remove them, and getXML or save writes them
 * back out with the sender and receiver codes. Parsing sends each child element, by tag, to the
 * matching transaction class, or through the O2O document factory to newTransaction. The codes are
 * taken first from the file extension, and the root element's from/to attributes override them
 * when present. The context is stored before parsing because every transaction is built with it;
 * the no-argument envelope leaves it null.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.Routines;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A set of data-transfer transactions (purchase orders / order status, invoices, RFQs, RMAs) as
 * exchanged in the OASIS transaction files. The file extension tells who sent the file to whom:
 * "o" + sender code + "t" + receiver code, where the codes are m (manufacturer, 1), a (agency, 2)
 * and d (distributor, 3); "omta" is a file from a manufacturer to an agency.
 * <p>
 * The XML is an OASIS element holding the program's VERSION and VERSION_RELEASE, then the
 * transactions' own XML (PurchaseOrder, Invoice, RFQ, RMA elements, as the transaction classes write
 * and read them), the form the quote sharing maps (NOFMapOut*) write. Sender and receiver codes are
 * attributes of the OASIS element. An envelope read from a file is written back to that file by
 * save.
 */
public class Envelope
{
    public static final int FROM_MANUFACTURER = 1;
    public static final int FROM_AGENCY = 2;
    public static final int FROM_DISTRIBUTOR = 3;

    static final String ROOT_TAG = "OASIS";

    /**
     * Sender and receiver codes (FROM_*). They decide the extension that getExt gives.
     */
    int nFrom = FROM_MANUFACTURER;
    int nTo = FROM_AGENCY;

    UserContext context;

    /**
     * Kept in insertion order. This is both the row order of the viewer table and the order in
     * which getXML writes the transactions.
     */
    Vector<Transaction> vTransactions = new Vector<Transaction>();

    /**
     * The file this envelope was read from, or null.
     */
    File file = null;

    Tools tools = null;

    /**
     * Told about every OASIS transaction created from a transaction of this envelope.
     */
    public interface Tools
    {
        void created(Component cmp, UserContext context, DBObject dbo) throws Exception;
    }

    /**
     * An empty envelope, manufacturer to agency.
     */
    public Envelope()
    {
    }

    /**
     * Reads the transactions of a transaction file; its extension sets the sender and receiver.
     */
    public Envelope(UserContext context, File file) throws Exception
    {
        this.context = context;
        this.file = file;
        String strName = file.getName();
        // lastIndexOf makes "a.b.omta" yield "omta". A name without a dot keeps the
        // manufacturer-to-agency default.
        int nDot = strName.lastIndexOf('.');
        if (nDot >= 0)
            setExtCodes(strName.substring(nDot + 1));
        // The extension codes are set before parsing, so from/to attributes inside the file win
        // over the file name.
        parse(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }

    /**
     * Reads the transactions of an envelope's XML text.
     */
    public Envelope(UserContext context, String strXML) throws Exception
    {
        this.context = context;
        // Null or blank text leaves an empty envelope with the default codes; it is never handed
        // to the parser, which would fail on an empty document.
        if (strXML != null && strXML.trim().length() > 0)
            parse(new ByteArrayInputStream(strXML.getBytes()));
    }

    /**
     * Reads the envelope XML held in bytes (an attachment's contents); null or empty is no
     * transaction.
     */
    void parse(byte[] bytes) throws Exception
    {
        if (bytes != null && bytes.length > 0)
            parse(new ByteArrayInputStream(bytes));
    }

    void parse(InputStream is) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Entity references are left unexpanded, and the parser feature below makes db.parse throw
        // on any DOCTYPE declaration, so input carrying a DTD is rejected instead of read.
        dbf.setExpandEntityReferences(false);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Element root = db.parse(is).getDocumentElement();
        if (root == null)
            return;
        if (root.getNodeName().equalsIgnoreCase(ROOT_TAG))
        {
            String strFrom = root.getAttribute("from");
            String strTo = root.getAttribute("to");
            // getAttribute returns an empty string for a missing attribute, so an absent from/to
            // keeps the current code. A non-numeric value throws NumberFormatException out of the
            // constructor. Example: from='2' to='3' gives getExt "oatd".
            if (strFrom.length() > 0)
                nFrom = Integer.parseInt(strFrom.trim());
            if (strTo.length() > 0)
                nTo = Integer.parseInt(strTo.trim());
            NodeList nl = root.getChildNodes();
            for (int nIndex = 0; nIndex < nl.getLength(); nIndex++)
            {
                Node node = nl.item(nIndex);
                // Only element children are dispatched; whitespace text and comments between
                // transactions are skipped.
                if (node.getNodeType() == Node.ELEMENT_NODE)
                    addNode(node);
            }
        }
        else
            // a single transaction without the OASIS element around it
            addNode(root);
    }

    /**
     * Elements of other kinds (the version tag among them) are skipped.
     */
    void addNode(Node node)
    {
        String strTag = node.getNodeName();
        Transaction tx = null;
        // Tags are matched ignoring case, so <purchaseorder> also becomes a PO.
        if (strTag.equalsIgnoreCase("PurchaseOrder"))
            tx = new PO(context, node);
        else if (strTag.equalsIgnoreCase("Invoice"))
            tx = new Invoice(context, node);
        else if (strTag.equalsIgnoreCase("RFQ"))
            tx = new RFQ(context, node);
        else if (strTag.equalsIgnoreCase("RMA"))
            tx = new RMA(context, node);
        else if (strTag.equalsIgnoreCase("O2O") && Routines.getDocumentFactory() != null)
            try
            {
                // newTransaction returns null for document kinds it does not handle; tx then stays
                // null and nothing is added.
                tx = newTransaction(context, Routines.getDocumentFactory().createDocumentFromXML(node));
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        else if (!strTag.toUpperCase().startsWith("VERSION"))
            Debug.log("Envelope: unknown transaction <" + strTag + ">");
        if (tx != null)
            vTransactions.add(tx);
    }

    /**
     * A received electronic (O2O) document as the transaction of its kind; null for other kinds.
     */
    public static Transaction newTransaction(UserContext context, IDocument doc)
    {
        // The order of the tests decides the class when a document implements more than one of
        // these interfaces; order status is tested before invoice, new order and RFQ.
        if (doc instanceof IOrderStatus)
            return new OrderStatusEnvelope(context, (IOrderStatus) doc, null);
        if (doc instanceof IInvoice)
            return new InvoiceEnvolope(context, (IInvoice) doc, null);
        if (doc instanceof INewOrder)
            return new OrderEnvelope(context, (INewOrder) doc, null);
        if (doc instanceof IRFQ)
            return new RFQEnvelope(context, (IRFQ) doc, null);
        return null;
    }

    public void setFrom(int n)
    {
        nFrom = n;
    }

    public void setTo(int n)
    {
        nTo = n;
    }

    /**
     * The file extension without the dot, e.g. "omta".
     */
    public String getExt()
    {
        // Example: nFrom 3 and nTo 1 give "o" + 'd' + "t" + 'm' = "odtm". A code outside 1..3 is
        // written as 'm'.
        return "o" + getCode(nFrom) + "t" + getCode(nTo);
    }

    /**
     * Takes sender and receiver from an extension such as "omta" or ".oatd"; anything else leaves
     * them as they are.
     */
    public void setExtCodes(String strExt)
    {
        if (strExt == null)
            return;
        // Example: " .OATD " is trimmed and lowered to ".oatd", then loses its dot to become
        // "oatd", which sets from 2 and to 3.
        String str = strExt.trim().toLowerCase();
        if (str.startsWith("."))
            str = str.substring(1);
        // Both letters must be known before either code changes. "omtx" has an unknown receiver
        // letter, so neither code changes.
        if (str.length() == 4 && str.charAt(0) == 'o' && str.charAt(2) == 't')
        {
            int nF = getNumber(str.charAt(1));
            int nT = getNumber(str.charAt(3));
            if (nF > 0 && nT > 0)
            {
                nFrom = nF;
                nTo = nT;
            }
        }
    }

    static char getCode(int n)
    {
        switch (n)
        {
            case FROM_AGENCY:
                return 'a';
            case FROM_DISTRIBUTOR:
                return 'd';
            // Any other number, 0 included, maps to 'm', so getExt always produces a four-letter
            // extension.
            default:
                return 'm';
        }
    }

    static int getNumber(char c)
    {
        switch (c)
        {
            case 'm':
                return FROM_MANUFACTURER;
            case 'a':
                return FROM_AGENCY;
            case 'd':
                return FROM_DISTRIBUTOR;
        }
        // 0 marks an unknown letter, and setExtCodes rejects the whole extension when either
        // letter gives 0.
        return 0;
    }

    public int getCount()
    {
        return vTransactions.size();
    }

    public Transaction getTransaction(int n)
    {
        // Throws ArrayIndexOutOfBoundsException for n outside 0..getCount()-1.
        return vTransactions.get(n);
    }

    /**
     * Replaces the whole list.
     */
    public void setTransactions(Vector v)
    {
        // A fresh vector is built, so later changes to v do not reach the envelope. A null v
        // empties it.
        vTransactions = new Vector<Transaction>();
        if (v != null)
            for (Object o : v)
                vTransactions.add((Transaction) o);
    }

    public void addTransaction(Transaction tx)
    {
        vTransactions.add(tx);
    }

    /**
     * Transactions with the same key as tx are replaced by it. Returns whether any was replaced.
     */
    public boolean addTransactionNoDuplicate(Transaction tx)
    {
        boolean bFound = false;
        String strKey = tx.getKey();
        if (strKey != null)
            for (int nIndex = vTransactions.size() - 1; nIndex >= 0; nIndex--)
            {
                Transaction y = vTransactions.get(nIndex);
                // tx itself stays if it is already in the list, and every other entry with the
                // same key is removed. A null key skips the search entirely.
                if (y != tx && strKey.equals(y.getKey()))
                {
                    vTransactions.remove(nIndex);
                    bFound = true;
                }
            }
        // tx is appended unless it is already present. A transaction that replaced others
        // therefore moves to the end instead of taking their position.
        if (!vTransactions.contains(tx))
            vTransactions.add(tx);
        return bFound;
    }

    public void removeTransaction(Transaction tx)
    {
        // Removes the first entry equal to tx, if there is one; an absent tx leaves the list
        // unchanged.
        vTransactions.remove(tx);
    }

    public void removeTransaction(int n)
    {
        // An index out of range is ignored instead of throwing.
        if (n >= 0 && n < vTransactions.size())
            vTransactions.remove(n);
    }

    public void zapAllTransactions()
    {
        vTransactions.clear();
    }

    public Tools getTools()
    {
        return tools;
    }

    public void setTools(Tools tools)
    {
        this.tools = tools;
    }

    /**
     * The envelope as XML text. Each transaction writes its full XML (profit included).
     */
    public String getXML()
    {
        StringBuffer sb = new StringBuffer();
        // Codes are written as numbers in single-quoted attributes, the form parse reads back.
        sb.append("<" + ROOT_TAG + " from='" + nFrom + "' to='" + nTo + "'>\n");
        sb.append("<VERSION>" + DBLogin.getVersion() + "</VERSION>\n");
        sb.append("<VERSION_RELEASE>" + DBLogin.getRelease() + "</VERSION_RELEASE>\n");
        for (Transaction tx : vTransactions)
        {
            // true asks each transaction for its full XML. A null result leaves that transaction
            // out of the output.
            String str = tx.getXML(true);
            if (str == null)
                continue;
            str = str.trim();
            // a transaction document may carry its own XML declaration
            if (str.startsWith("<?xml"))
            {
                // Example: "<?xml version='1.0'?><RFQ>…" is cut to "<RFQ>…". XML allows a
                // declaration only at the very start of a document, so one left inside the OASIS
                // element would make the envelope unreadable.
                int nEnd = str.indexOf("?>");
                if (nEnd > 0)
                    str = str.substring(nEnd + 2).trim();
            }
            sb.append(str);
            sb.append("\n");
        }
        Util.endTag(sb, ROOT_TAG);
        return sb.toString();
    }

    /**
     * Writes the envelope back to the file it was read from; an envelope without a file keeps its
     * transactions in memory only.
     */
    public void save() throws Exception
    {
        // An envelope without a file writes nothing and raises no error.
        if (file != null)
        {
            // Opening the stream truncates the file. try-with-resources closes it even when the
            // write throws, and the text is encoded with the platform default charset.
            try (FileOutputStream fos = new FileOutputStream(file))
            {
                fos.write(getXML().getBytes());
            }
        }
    }
}
