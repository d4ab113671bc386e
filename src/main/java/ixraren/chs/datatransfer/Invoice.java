/*
 * Represents an invoice, credit or debit transaction as a PO with extra invoice header fields:
 * number, stored ids, date, notes, type, and carrier and freight details. An instance is built
 * from an XML node, from a stored CHSC_INVOICE with its lines linked to the parent PO's lines, or
 * empty. processAdditionalTags and addAdditionalTags read and write the invoice tags under the
 * same names. setData and getHTML render it for printing. getSuggestedInvoices,
 * countRelatedInvoices and getDisplayNotes look for matching stored invoices. autoApply creates a
 * stored invoice against one PO when none matches, then marks the PO invoiced, attaches this
 * transaction and commits; strDisplayNotes caches the match text that getDisplayNotes and
 * autoApply share.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.attachments.Saver;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

import org.w3c.dom.Node;

public class Invoice extends PO
{

    /**
     * Type codes stored in strInvoiceType. isCredit and getTypeName compare against the same
     * letters written as literals, so these values and those literals must change together.
     */
    public static final String TYPE_INVOICE = "I";
    public static final String TYPE_CREDIT = "C";
    public static final String TYPE_DEBIT = "D";

    /**
     * Holds one of the TYPE_ codes or null. Null or any unknown code is shown as "Invoice" by
     * getTypeName and is not a credit for isCredit.
     */
    String strInvoiceType;

    String strInvoiceNumber;

    /**
     * strInvoiceDBID and bdInvoiceID together locate the stored invoice in getInvoice; while
     * bdInvoiceID is null no lookup is made and the transaction counts as not yet stored.
     */
    String strInvoiceDBID;
    BigDecimal bdInvoiceID;

    Date dateInvoice;
    String strInvoiceNotes;

    /**
     * The carrier and freight fields below only pass through XML and print data; the matching and
     * autoApply code here does not read them.
     */
    String strSCAC;
    String strFreightProduct;
    String strTracking;
    String strFreightTerms;
    String strMarkings;



    /**
     * Only type "C" counts as a credit; a debit "D" returns false, so autoApply builds a debit
     * like a normal invoice.
     */
    public boolean isCredit()
    {
        return StringExtras.isEqualNULL(getInvoiceType(), "C");
    }


    /**
     * Appends text to the notes with two spaces and a blank line as separator, e.g. notes "A" plus
     * "B" gives "A  \n\nB". A blank adder changes nothing, and blank or null existing notes are
     * replaced rather than separated.
     */
    public void addInvoiceNotes(String strAdder)
    {
        if (!StringExtras.isBlankNULL(strAdder))
        {
            if (!StringExtras.isBlankNULL(strInvoiceNotes))
                strInvoiceNotes = strInvoiceNotes + "  \n\n";
            else
                strInvoiceNotes = "";
            strInvoiceNotes = strInvoiceNotes + strAdder;
        }
    }


    /**
     * Header equality here means equal invoice numbers; addresses, dates and PO number are not
     * compared.
     */
    public boolean isHeaderEqual(Invoice po)
    {
        return Util.isEqual(strInvoiceNumber, po.strInvoiceNumber);
    }


    /**
     * Two Invoices are equal exactly when their invoice numbers match; against any other PO kind
     * the PO comparison applies.
     */
    @Override
    public boolean isEqual(PO po)
    {
        if (po instanceof Invoice)
        {
            Invoice inv = (Invoice)po;
            return Util.isEqual(strInvoiceNumber, inv.strInvoiceNumber);
        }
        else
            return super.isEqual(po);
    }


    /**
     * Builds a key from the role 4 address (the one used as manufacturer in getSuggestedInvoices),
     * the role 1 address (the sold-to used for the distributor) and the invoice number. Parts are
     * joined with no separator, e.g. "MFG: ACMECUST: SMITHINV: 1001", and a missing address simply
     * drops its part.
     */
    public String getKey()
    {
        String str = "";
        if (getAddressByRole(4) != null)
            str += "MFG: " + getAddressByRole(4).getName();
        if (getAddressByRole(1) != null)
            str = str + "CUST: " + getAddressByRole(1).getName();
        str = str + "INV: " + getInvoiceNumber();
        return str;
    }


    /**
     * Debits have no separate label here and show as "Invoice: ...".
     */
    public String toString()
    {
        if (isCredit())
            return "Credit: " + getInvoiceNumber();
        else
            return "Invoice: " + getInvoiceNumber();
    }



    /**
     * Creates an empty invoice with no type, so it reads as a plain invoice until setInvoiceType
     * is called.
     */
    public Invoice(UserContext context)
    {
        super(context);
    }


    /**
     * Builds from an XML transaction node through the PO constructor; the invoice-specific tags
     * are the ones handled in processAdditionalTags.
     */
    public Invoice(UserContext context, Node nodeP)
    {
        super(context, nodeP);
    }


    /**
     * Tag names match case-insensitively, and each branch passes the field's current value to
     * Util.get along with the node. Names not listed are ignored, and the set mirrors
     * addAdditionalTags so written XML reads back into the same fields.
     */
    void processAdditionalTags(String strName, Node node)
    {
        if (strName.compareToIgnoreCase("INVOICEDBID") == 0)
            setInvoiceDBID(Util.get(node, getInvoiceDBID()));
        else if (strName.compareToIgnoreCase("INVOICEID") == 0)
            setInvoiceID(Util.get(node, getInvoiceID()));

        else if (strName.compareToIgnoreCase("INVOICENUMBER") == 0)
            setInvoiceNumber(Util.get(node, getInvoiceNumber()));

        else if (strName.compareToIgnoreCase("INVOICEDATE") == 0)
            setInvoiceDate(Util.get(node, getInvoiceDate()));
        else if (strName.compareToIgnoreCase("INVOICENOTES") == 0)
            setInvoiceNotes(Util.get(node, getInvoiceNotes()));
        else if (strName.compareToIgnoreCase("INVOICETYPE") == 0)
            setInvoiceType(Util.get(node, getInvoiceType()));

        else if (strName.compareToIgnoreCase("SCAC") == 0)
            setSCAC(Util.get(node, getSCAC()));
        else if (strName.compareToIgnoreCase("FREIGHTPRODUCT") == 0)
            setFreightProduct(Util.get(node, getFreightProduct()));
        else if (strName.compareToIgnoreCase("TRACKING") == 0)
            setTracking(Util.get(node, getTracking()));
        else if (strName.compareToIgnoreCase("FREIGHTTERMS") == 0)
            setFreightTerms(Util.get(node, getFreightTerms()));
        else if (strName.compareToIgnoreCase("MARKINGS") == 0)
            setMarkings(Util.get(node, getMarkings()));
    }


    /**
     * Builds from a stored invoice: the PO header first, then the invoice fields. The type becomes
     * credit or invoice only, never debit. Then each non-blank invoice line is linked to the PO
     * line with the same UID.
     */
    public Invoice(UserContext context, CHSC_INVOICE invoice) throws SQLException
    {
        super(context);
        // The header from the invoice's PO is set before the invoice fields, so the invoice values
        // below are the last to be written.
        setHeader(context, invoice.getPO(context));
        setInvoiceDBID(invoice.getDBID());
        setInvoiceID(new BigDecimal(invoice.getInvoiceID()));
        setInvoiceNumber(invoice.getInvoiceNumber());
        setInvoiceNotes(invoice.getNotes());
        setInvoiceDate(invoice.getInvoiceDate());
        if (invoice.isCredit())
            setInvoiceType(TYPE_CREDIT);
        else
            setInvoiceType(TYPE_INVOICE);

        // The parent PO is looked up separately so that lines can be paired by UID. If it is not
        // found, each line is still added but with a null PO line.
        CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, invoice.getParentDBID(), invoice.getParentID());
        int nIndex;
        for (nIndex = 0; nIndex < invoice.getRowCount(); nIndex++)
        {
            CHSC_INVOICELINE line = invoice.getLine(nIndex);

            // Blank stored lines are skipped, so vLines can end up shorter than
            // invoice.getRowCount().
            if (!line.isBlank())
            {
                CHSC_POLINE linePO = null;
                if (po != null)
                    linePO = po.getLineByUID(line.getParentLineUID());

                vLines.add(new InvoiceLine(this, linePO, line));
            }
        }
    }


    /**
     * Only constructs a line from XML and does not insert it, unlike newLine(int).
     */
    POLine newLine(Node node)
    {
        return new InvoiceLine(this, node);
    }


    /**
     * Creates an empty line owned by this invoice and inserts it at position n through addLine
     * before returning it.
     */
    public POLine newLine(int n)
    {
        InvoiceLine line = new InvoiceLine(this);
        addLine(n,line);
        return line;
    }


    public void setInvoiceNumber(String str)
    {
        strInvoiceNumber = str;
    }


    public String getInvoiceNumber()
    {
        return strInvoiceNumber;
    }


    public String getInvoiceDBID()
    {
        return strInvoiceDBID;
    }


    public void setInvoiceDBID(String str)
    {
        strInvoiceDBID = str;
    }


    public BigDecimal getInvoiceID()
    {
        return bdInvoiceID;
    }


    public void setInvoiceID(BigDecimal bd)
    {
        bdInvoiceID = bd;
    }


    public Date getInvoiceDate()
    {
        return dateInvoice;
    }


    public void setInvoiceDate(Date date)
    {
        dateInvoice = date;
    }


    public String getInvoiceNotes()
    {
        return strInvoiceNotes;
    }


    public void setInvoiceNotes(String str)
    {
        strInvoiceNotes = str;
    }


    public String getInvoiceType()
    {
        return strInvoiceType;
    }


    public void setInvoiceType(String str)
    {
        strInvoiceType = str;
    }


    public String getSCAC()
    {
        return strSCAC;
    }


    public void setSCAC(String str)
    {
        strSCAC = str;
    }


    public String getFreightProduct()
    {
        return strFreightProduct;
    }


    public void setFreightProduct(String str)
    {
        strFreightProduct = str;
    }


    public String getTracking()
    {
        return strTracking;
    }


    public void setTracking(String str)
    {
        strTracking = str;
    }


    public String getFreightTerms()
    {
        return strFreightTerms;
    }


    public void setFreightTerms(String str)
    {
        strFreightTerms = str;
    }


    public String getMarkings()
    {
        return strMarkings;
    }


    public void setMarkings(String str)
    {
        strMarkings = str;
    }



    /**
     * Transaction tag name used for this class's XML; the attachment written by autoApply is also
     * named after it ("Invoice.omta").
     */
    String getTransactionTag()
    {
        return "Invoice";
    }


    /**
     * Tag names must stay identical to those tested in processAdditionalTags, or a round trip
     * through XML loses the field.
     */
    void addAdditionalTags(StringBuffer sb)
    {
        Util.addTag(sb, "INVOICEDBID", strInvoiceDBID);
        Util.addTag(sb, "INVOICEID", bdInvoiceID);

        Util.addTag(sb, "INVOICENUMBER", strInvoiceNumber);

        Util.addTag(sb, "INVOICEDATE", dateInvoice);
        Util.addTag(sb, "INVOICENOTES", strInvoiceNotes);
        Util.addTag(sb, "INVOICETYPE", strInvoiceType);

        Util.addTag(sb, "SCAC", strSCAC);
        Util.addTag(sb, "FREIGHTPRODUCT", strFreightProduct);
        Util.addTag(sb, "TRACKING", strTracking);
        Util.addTag(sb, "FREIGHTTERMS", strFreightTerms);
        Util.addTag(sb, "MARKINGS", strMarkings);
    }


    /**
     * Returns the stored invoice by DBID and ID, or null without querying when no ID is set. The
     * ID is narrowed with intValue, so any fraction is dropped.
     */
    public CHSC_INVOICE getInvoice(UserContext context) throws SQLException
    {
        if (bdInvoiceID != null)
            return CHSC_INVOICE_Factory.getInstance().getInvoice(context, strInvoiceDBID, bdInvoiceID.intValue());
        else
            return null;
    }

    /**
     * Cached display text: null means not yet computed. Once set it is returned without
     * rescanning, and autoApply overwrites it with a creation marker.
     */
    String strDisplayNotes = null;
    /**
     * Without bScan, only the cached value is returned, which may be null. With bScan the order
     * is: exact stored invoice, then the suggestion count (e.g. 3 gives "Invoice in OASIS (3
     * Matches)"), then the PO's own notes for zero. The exact check comes first because
     * getSuggestedInvoices would also return that one invoice and it would read as "Matched". Any
     * exception leaves the cache null, so the next scan tries again.
     */
    public String getDisplayNotes(boolean bScan)
    {
        if (strDisplayNotes == null && bScan)
        {
            try
            {
                if (getInvoice(UserLogin.getContext()) != null)
                    strDisplayNotes = "Invoice in OASIS (Exact)";
                else
                {
                    int nCount = countRelatedInvoices(UserLogin.getContext());
                    if(nCount == 1)
                        strDisplayNotes = "Invoice in OASIS (Matched)";
                    else if(nCount > 1)
                        strDisplayNotes = "Invoice in OASIS (" + nCount + " Matches)";
                    else
                        strDisplayNotes = super.getDisplayNotes(bScan);
                }
            }
            catch (Exception e)
            {
            }
        }
        return strDisplayNotes;
    }






    /**
     * A blank override uses the default invoice print template; otherwise the override names the
     * template.
     */
    public Document getEmptyDocument(UserContext context, String strOverRideXML) throws Exception
    {
        if (StringExtras.isBlankNULL(strOverRideXML))
           return ingen.oasis.documents.Document.getDocumentOld(context, "DT_InvoicePrint.xml");
       else
            return ingen.oasis.documents.Document.getDocumentOld(context, strOverRideXML);

    }


    /**
     * PO data is set first, then the invoice fields. The type is given as its display name, the
     * date through styles.DFormat and the three totals through styles.CFormat.
     */
    public void setData(UserContext context, Document doc, boolean bIncludeProfit) throws Exception
    {
        super.setData(context, doc, bIncludeProfit);

        doc.setData("InvoiceNumber", strInvoiceNumber);
        doc.setData("InvoiceDate", styles.DFormat(dateInvoice));
        doc.setData("InvoiceNotes", strInvoiceNotes);
        doc.setData("InvoiceType", getTypeName());
        doc.setData("SCAC", strSCAC);
        doc.setData("FreightProduct", strFreightProduct);
        doc.setData("Tracking", strTracking);
        doc.setData("FreightTerms", strFreightTerms);
        doc.setData("Markings", strMarkings);

        doc.setData("Subtotal", styles.CFormat(getSubtotal()));
        doc.setData("Freight", styles.CFormat(getTotalFreight()));
        doc.setData("TAX", styles.CFormat(getTotalTAX()));
    }


    /**
     * "C" gives Credit and "D" gives Debit; anything else, including null, gives Invoice.
     */
    public String getTypeName()
    {
        if (StringExtras.isEqualNULL(strInvoiceType, "C"))
            return "Credit";
        else if (StringExtras.isEqualNULL(strInvoiceType, "D"))
            return "Debit";
        else
            return "Invoice";
    }


    /**
     * Builds a printable HTML page: a title with manufacturer, type and invoice and PO numbers,
     * then job and SO number, three address cells, terms and dates, optional remarks, a line
     * table, totals and optional notes. With bIncludeProfit three extra columns are added and the
     * earnings total is shown.
     */
    public String getHTML(boolean bIncludeProfit)
    {
        StringBuffer sb = new StringBuffer();
        int nIndex;

        sb.append("<html>\n");
        sb.append("<head>\n");
        sb.append("<title>" + getInvoiceNumber() + "</title>\n");

        sb.append("<style>\n");
        sb.append("<!--\n");
        sb.append(" /* Style Definitions */\n");
        sb.append(" p.MsoNormal, li.MsoNormal, div.MsoNormal\n");
        sb.append("\t{margin:0in;\n");
        sb.append("\tmargin-bottom:.0001pt;\n");
        sb.append("\tfont-size:12.0pt;\n");
        sb.append("\tfont-family:\"Times New Roman\";}\n");
        sb.append("@page Section1\n");
        sb.append("\t{size:8.5in 11.0in;\n");
        sb.append("\tmargin:1.0in 1.25in 1.0in 1.25in;}\n");
        sb.append("div.Section1\n");
        sb.append("\t{page:Section1;}\n");
        sb.append("-->\n");
        sb.append("</style>\n");

        sb.append("</head>\n");
        sb.append("<body lang=EN-US>\n");
        sb.append("<div class=Section1>\n");

        // Header //

        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:Arial'>" + Internet.normalize(getManufacturerName()) + " " + getTypeName() + " " + getInvoiceNumber() + "</span></b></p>\n");
        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:Arial'>" + Internet.normalize(getManufacturerName()) + " PO# " + getPONumber() + "</span></b></p>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>JobName: " + Internet.normalize(getProject()) + "</span></p>\n");
        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>SO Number: " + Internet.normalize(getSONumber()) + "</span></p>\n");

        // Addresses //

        sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;border:none'>\n");
        sb.append(" <tr>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");

        // Cells are for roles 1, 2 and 3 in that order; a missing address leaves its cell empty
        // but keeps the table shape.
        Address addr = getAddressByRole(1);
        if (addr != null)
            sb.append(addr.getHTML());

        sb.append("  </td>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");

        addr = getAddressByRole(2);
        if (addr != null)
            sb.append(addr.getHTML());

        sb.append("  </td>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");

        addr = getAddressByRole(3);
        if (addr != null)
            sb.append(addr.getHTML());

        sb.append("  </td>\n");
        sb.append(" </tr>\n");
        sb.append("</table>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");

        sb.append("<table class=MsoTableGrid border=0 cellspacing=0 cellpadding=0 style='border-collapse:collapse'>\n");
        sb.append(" <tr>\n");
        sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Freight Terms: " + getFreightAllowed() + "</span></p>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>CSR: " + Internet.normalize(getCSRUserID()) + "</span></p>\n");

        sb.append("  </td>\n");
        sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");

        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Entry Date: " + styles.DFormat(getEntryDate()) + "</span></p>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Received: " + styles.DFormat(getReceivedDate()) + "</span></p>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Quoter: " + Internet.normalize(getQuoterUserID()) + "</span></p>\n");

        sb.append("  </td>\n");
        sb.append(" </tr>\n");
        sb.append("</table>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");
        // Remarks appear only when non-blank, so the paragraph is absent rather than empty.
        if (!StringExtras.isBlankNULL(getRemarks()))
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Remarks: " + Internet.normalize(getRemarks()) + "</span></b></p>\n");

        // items //
        sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;border:none'>\n");
        sb.append(" <tr>\n");
        sb.append("  <td width=34 valign=bottom style='width:25.8pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Qty</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=48 valign=bottom style='width:.5in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Type</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=192 valign=bottom style='width:2.0in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Part</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=47 valign=bottom style='width:35.55pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Quote</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=67 valign=bottom style='width:.7in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Sell</span></b></p>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Price</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Extended</span></b></p>\n");
        sb.append("  </td>\n");
        // These three header cells must match the cells InvoiceLine.getHTML adds for the same
        // flag, since each line writes its own row.
        if (bIncludeProfit)
        {
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Comm $</span></b></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Total</span></b></p>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Overage</span></b></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Total Due</span></b></p>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Agency</span></b></p>\n");
            sb.append("  </td>\n");
        }
        sb.append(" </tr>\n");

        // Each line renders its own table row with the same profit flag as the header.
        for (nIndex = 0; nIndex < getLineCount(); nIndex++)
            sb.append(getLine(nIndex).getHTML(bIncludeProfit));

        sb.append("</table>\n");

        // Sales Total //

        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");
        // Total uses getTotalPrice; Earnings appears only when profit columns were requested.
        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Total: " + styles.CFormat(getTotalPrice()) + "</span></b></p>\n");
        if (bIncludeProfit)
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Earnings: " + styles.CFormat(getTotalEarnings()) + "</span></b></p>\n");

        // Notes //

        if (!StringExtras.isBlankNULL(getInvoiceNotes()))
        {
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Notes:</span></b></p>\n");
            sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>\n");
            sb.append(Internet.normalize(getInvoiceNotes()));
            sb.append("</span></p>\n");
        }

        sb.append("</div>\n");
        sb.append("</body>\n");
        sb.append("</html>\n");

        return sb.toString();
    }

    /**
     * A null result from getSuggestedInvoices counts as zero, so callers can compare the count
     * directly.
     */
    public int countRelatedInvoices(UserContext context) throws SQLException
    {
        CHSC_INVOICE[] invs = getSuggestedInvoices(context);
        if (invs == null)
            return 0;
        else
            return invs.length;
    }


    /**
     * When the stored invoice is known it is the only suggestion. Otherwise the match uses this
     * invoice number and PO number plus a manufacturer derived from the role 4 address and a
     * distributor derived from the role 1 address. Either ID stays null when no suggestion is
     * found.
     */
    public CHSC_INVOICE[] getSuggestedInvoices(UserContext context) throws SQLException
    {
        CHSC_INVOICE[] invs;

        CHSC_INVOICE inv = getInvoice(context);
        if (inv != null)
        {
            invs = new CHSC_INVOICE[1];
            invs[0] = inv;
        }
        else
        {
            String  strDistribuorID = null,
                    strManufacturerID = null,
                    strAccountNumber = null;

            Address addrMFG = getAddressByRole(4);
            CHSC_MANUFACTURERS mfg = null;
            if (addrMFG != null)
            {
                mfg = addrMFG.getSuggestedManufacturer(context);
                if (mfg != null)
                    strManufacturerID = mfg.getManufacturerID();
            }
            Address addrSold = getAddressByRole(1);
            if (addrSold != null)
            {
                // The distributor is first suggested for the matched manufacturer (which may be
                // null); if that finds nothing, any distributor suggested for the address is used.
                CHSC_DISTRIBUTORS dist = addrSold.getSuggestedDistributor(context, mfg);
                if (dist == null)
                    dist = addrSold.getSuggestedDistributor(context);

                if (dist != null)
                    strDistribuorID = dist.getDistributorID();
                strAccountNumber = addrSold.getAccount();
            }

            invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, strInvoiceNumber, strPONumber, strDistribuorID, strManufacturerID, null, null, true);
        }

        return invs;
    }


    /**
     * Returns true only when the PO creation succeeded and at least one related invoice can be
     * found afterwards; a failed create skips the lookup.
     */
    public boolean create(Component cmp, UserContext context) throws Exception
    {
        boolean b = false;
        if (super.create(cmp, context))
            b = (countRelatedInvoices(context) > 0);
        return b;
    }


    /**
     * Applies the transaction only through the PO logic, skipping the invoice creation in
     * autoApply below.
     */
    public boolean autoApplyShipment(UserContext context) throws Exception
    {
        return super.autoApply(context);
    }


    /**
     * Acts only when no related invoice exists and exactly one PO is suggested; zero or several
     * suggested POs return false with no change.
     */
    public boolean autoApply(UserContext context) throws Exception
    {
        boolean bCreateInv = false;
        if (countRelatedInvoices(context) == 0)
        {
            CHSC_PO[] pos = getSuggestedPOs(context);
            if (pos != null && pos.length == 1)
            {
                CHSC_PO po = pos[0];
                bCreateInv = autoApply(context, po);
            }
        }

        return bCreateInv;
    }


    /**
     * Creates a stored invoice on the given PO unless a related one already exists. A locked PO
     * throws before anything is written. The PO's own autoApply runs at the end on every path that
     * does not throw. Returns true when an invoice exists or was created.
     */
    public boolean autoApply(UserContext context, CHSC_PO po) throws Exception
    {
        boolean bCreateInv = false;
        if (countRelatedInvoices(context) == 0)
        {
            if (po.isLocked())
                throw new DataException("Unable to update PO# " + po.getPONumber() + " - Locked by '" + CHSC_USERS.getUserDisplayID(context, po.getLockedBy().trim()) + "'");

            // Get the matching shipment //
            CHSC_SHIPMENT[] ships = CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(context, 2, po.getDBID(), po.getPOID());
            CHSC_SHIPMENT ship = null;
            if (ships != null && ships.length > 0)
                ship = ships[0];


            // Find suggested invoices //
            CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, getInvoiceNumber(), null, null, po.getManufacturerID(), null, null, true);
            if (invs != null && invs.length > 0)
            {
                // Invoice already exists //
                bCreateInv = true;
            }
            else if (invs == null || invs.length == 0)
            {
                // The new invoice starts prefilled from the PO. Ordinary lines get quantity zero
                // and lot or overage lines get net price zero, so only the amounts added below
                // count.
                CHSC_INVOICE inv = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, po, isCredit(), 0);
                inv.setCreateUserID("OASIS");
                int nIL, nDN;
                for (nIL = 0; nIL < inv.getRowCount(); nIL++)
                {
                    CHSC_INVOICELINE invl = inv.getLine(nIL);
                    if(!invl.isLot() && !invl.isOverage())
                        invl.setQuantity(0);
                    else
                        invl.setNetPrice(Constants.bd0);
                }
                inv.setInvoiceNumber(getInvoiceNumber());
                inv.setInvoiceDate(getInvoiceDate());
                inv.setMFGOrder(getMFGOrderNumber());
                inv.setNotes(getInvoiceNotes());

                BigDecimal bdFreightChargesLine = Constants.bd0;
                BigDecimal bdTotalSell = Constants.bd0;

                for (nDN = 0; nDN < getLineCount(); nDN++)
                {
                    CHSC_INVOICELINE lineInvoice = null;
                    InvoiceLine pol = (InvoiceLine)getLine(nDN);

                    // Each transaction line becomes a new invoice line carrying its type, part,
                    // description and sell price, whatever its kind.
                    lineInvoice = inv.addLine(-1);
                    lineInvoice.setType(pol.getFixtureType());
                    lineInvoice.setPartNumber(pol.getPartNumber());
                    lineInvoice.setDescription(pol.getDescription());
                    lineInvoice.setNetPrice(pol.getSellPrice());

                    // Part lines are linked to a matching PO line. When none matches and the PO's
                    // order type has its EDI trigger set to "Y", a PO line is created from this
                    // line. Only part lines add to bdTotalSell.
                    if (pol.isPart())
                    {
                        CHSC_POLINE linePO = super.getPOLine(po, ship, this, pol, null);
                        if (linePO == null)
                        {
                            CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(po.getConnection(), po.getOrderType());
                            if (type != null && StringExtras.isEqualNULL(type.getEDITrigger(), "Y"))
                            {
                                try{
                                    linePO = pol.create(null, context, po);
                                }catch(Exception e){} // on failure the line stays unlinked
                            }
                        }

                        if (linePO != null)
                            lineInvoice.setParentLineUID(linePO.getLineUID());

                        bdTotalSell = bdTotalSell.add(pol.getTotalSellPrice());
                        if (lineInvoice != null)
                        {
                            // The transaction quantity is added to the quantity the new line
                            // starts with; a null quantity leaves it unchanged.
                            if (pol.getQuantity() == null)
                                lineInvoice.setQuantityForce(lineInvoice.getQuantity());
                            else
                                lineInvoice.setQuantityForce(lineInvoice.getQuantity() + pol.getQuantity().intValue());
                        }
                    }
                    else if (pol.isMisc())
                    {
                        // Misc, freight and tax lines are marked with quantity codes "M", "F" and
                        // "T". Only freight amounts are summed, for the lot calculation below.
                        lineInvoice.setQuantityCode("M");
                        lineInvoice.setPartNumber(pol.getPartNumber());
                        lineInvoice.setNetPrice(pol.getSellPrice());
                    }
                    else if (pol.isFreight())
                    {
                        lineInvoice.setQuantityCode("F");
                        lineInvoice.setPartNumber(pol.getPartNumber());
                        lineInvoice.setNetPrice(pol.getSellPrice());
                        bdFreightChargesLine = BDMath.add(bdFreightChargesLine, pol.getSellPrice());
                    }
                    else if (pol.isTax())
                    {
                        lineInvoice.setQuantityCode("T");
                        lineInvoice.setPartNumber(pol.getPartNumber());
                        lineInvoice.setNetPrice(pol.getSellPrice());
                    }
                }

                // If Sell prices were not set, make lot price from total price - Freight Charges //
                if(bdTotalSell == null || bdTotalSell.doubleValue() == 0.0)
                {
                    // Lot price is the total price minus the freight lines. For example, a total
                    // of 500 with 50 of freight gives a lot line of 450, or -450 on a credit, with
                    // the total earnings (negated on a credit) as a "$" commission. This also
                    // happens when there are no part lines at all.
                    BigDecimal bdTotalLOT = getTotalPrice();
                    if(bdFreightChargesLine != null && bdFreightChargesLine.doubleValue() != 0.0)
                        bdTotalLOT = bdTotalLOT.subtract(bdFreightChargesLine);
                    CHSC_INVOICELINE lineLOT = inv.addLine(-1);
                    lineLOT.setQuantityCode("LOT");
                    lineLOT.setPartNumber("LOT PRICE");
                    if (inv.isCredit())
                    {
                        lineLOT.setNetPrice(bdTotalLOT.negate());
                        lineLOT.setCommission(getTotalEarnings().negate());
                    }
                    else
                    {
                        lineLOT.setNetPrice(bdTotalLOT);
                        lineLOT.setCommission(getTotalEarnings());
                    }
                    lineLOT.setCommissionPD("$");
                }

                // Totals are recalculated after all lines are in place and before the save.
                inv.recalculate(context);
                inv.setUpdateUserID("OASIS");
                inv.save(context.getAnyConnection());

                // Flag PO with the invoiced status //
                CHSC_PO_STATUS statusPO = CHSC_PO_STATUS.getByCode(context.getAnyConnection(), po.getStatus());
                // Remaining balance is the PO sell total minus the invoiced price the PO reports
                // after the invoice save. For example, 1000 sold and 1000 invoiced gives 0, which
                // closes invoicing.
                BigDecimal bdSalBalance = po.getTotalSellPrice().subtract(po.getInvoicePrice(context));
                // The PO is moved to the invoiced status when that status exists; otherwise its
                // status is left as is.
                statusPO = CHSC_PO_STATUS.getInvoicedStatus(context.getAnyConnection());

                if (statusPO != null)
                    po.setStatus(statusPO.getStatusID());

                // When nothing is left to invoice, close invoicing //
                if(bdSalBalance.doubleValue() <= 0.0)
                {
                    po.setCloseInvoicing("Y");
                }

                po.setUpdateUserID("OASIS");
                po.save(context.getAnyConnection());

                // Attach original transaction //
                CHSC_PO_ATTACHMENTS att = CHSC_PO_ATTACHMENTS.getSpecializationAttachment(context, po.getDBID(), po.getPOID(), "Invoice.omta");
                if (att == null)
                    att = (CHSC_PO_ATTACHMENTS)Saver.getInstance().createAttachment(null, context, po, "OMTA-Invoice", "Invoice.omta", "Invoice.omta", (byte[])null);
                att.setFileName("Invoice.omta");
                att.setDescription("Invoice.omta");
                AttachmentEnvelope env = new AttachmentEnvelope(context, att);
                env.addTransactionNoDuplicate(this);
                env.saveAttachment(context.getAnyConnection());

                // The commit follows the invoice, PO and attachment saves, which all use the
                // context's connection.
                context.commit();

                // Overwrites the cached display text so lists show this transaction as created
                // instead of rescanning.
                strDisplayNotes = "*** Created ***";
                bCreateInv = true;
            }
        }
        super.autoApply(context, po);
        return bCreateInv;
    }
}
