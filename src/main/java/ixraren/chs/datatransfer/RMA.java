/*
 * Represents a manufacturer return authorization as a specialised PO transfer record. It adds an
 * RMA number, RMA and expiry dates and free-text notes to the inherited header, reads and writes
 * them as extra XML tags, and creates RMALine children for its lines. The same fields feed the
 * printable document, the HTML status page and the identifying key. autoApply pushes an incoming
 * RMA into the database: it finds the single suggested PO and skips an RMA that already exists.
 * Otherwise it builds, saves and commits a new CHSC_PO_RMA with one line per RMALine.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_RMA;
import ixraren.chs.orders.CHSC_PO_RMA_LINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

import org.w3c.dom.Node;

public class RMA extends PO {
    /**
     * Extra header values kept beside the inherited PO header; none is required, and each stays
     * null until a tag or setter fills it.
     */
    String strRMANumber, strRMANotes;
    Date dateRMA, dateExpires;


    /**
     * Appends text to the notes, separated from existing notes by two spaces and two newlines.
     * Blank or null input changes nothing, and existing notes that isBlankNULL treats as blank are
     * replaced rather than joined. So adding "b" to "a" gives "a  \n\nb", while adding it to null
     * gives "b".
     */
    public void addRMANotes(String strAdder) {
        if (!StringExtras.isBlankNULL(strAdder)) {
            if (!StringExtras.isBlankNULL(strRMANotes))
                strRMANotes += "  \n\n";
            else
                strRMANotes = "";
            strRMANotes += strAdder;
        }
    }

    /**
     * The four RMA fields are compared first through Util.isEqual; because of the short-circuit,
     * the inherited header check runs only when they all match.
     */
    public boolean isHeaderEqual(RMA po) {
        return (Util.isEqual(strRMANumber, po.strRMANumber) &&
                Util.isEqual(dateRMA, po.dateRMA) &&
                Util.isEqual(dateExpires, po.dateExpires) &&
                Util.isEqual(strRMANotes, po.strRMANotes) &&
                super.isHeaderEqual(po));
    }

    /**
     * Concatenates the role-4 address name labelled MFG, then the role-1 name labelled CUST, each
     * only when present, then the RMA number. No separator is inserted, so the result reads like
     * "MFG: XCUST: YRMA: 77", and a null number yields "RMA: null".
     */
    @Override
    public String getKey() {
        String key = "";
        if (getAddressByRole(4) != null && getAddressByRole(4).getName() != null)
            key += "MFG: " + getAddressByRole(4).getName();
        if (getAddressByRole(1) != null && getAddressByRole(1).getName() != null)
            key += "CUST: " + getAddressByRole(1).getName();
        key += "RMA: " + getRMANumber();
        return key;
    }
    @Override
    public String toString() {
        return "RMA: " + getRMANumber();
    }

    public RMA(UserContext context) {
        super(context);
    }

    public RMA(UserContext context, Node nodeP) {
        super(context, nodeP);
    }

    /**
     * Maps the four RMA tag names, compared ignoring case, to their setters, handing Util.get the
     * node and the current value; any other name leaves the record unchanged.
     */
    @Override
    void processAdditionalTags(String strName, Node node) {
        if (strName.compareToIgnoreCase("RMANUMBER") == 0)
            setRMANumber(Util.get(node, getRMANumber()));
        else if (strName.compareToIgnoreCase("RMADATE") == 0)
            setRMADate(Util.get(node, getRMADate()));
        else if (strName.compareToIgnoreCase("RMANOTES")==0)
            setRMANotes(Util.get(node, getRMANotes()));
        else if (strName.compareToIgnoreCase("EXPIRESDATE")==0)
            setExpiresDate(Util.get(node, getExpiresDate()));
    }

    public void setRMANumber(String number) {strRMANumber = number; }
    public String getRMANumber() { return strRMANumber; }

    public Date getRMADate() { return dateRMA; }
    public void setRMADate(Date date) { dateRMA = date; }

    public Date getExpiresDate() { return dateExpires; }
    public void setExpiresDate(Date date) { dateExpires = date; }

    public String getRMANotes() { return strRMANotes; }
    public void setRMANotes(String notes) { strRMANotes = notes; }

    @Override
    String getTransactionTag() { return "RMA"; }

    /**
     * Lines read from XML are built as RMALine so their restock tags are parsed; this method
     * returns the line without adding it.
     */
    @Override
    POLine newLine(Node node) {return new RMALine(this, node);}
    /**
     * Creates an empty RMALine bound to this RMA, inserts it at index through addLine and returns
     * it for the caller to fill in.
     */
    @Override
    public POLine newLine(int index) {
        RMALine line = new RMALine(this);
        addLine(index, line);
        return line;
    }

    /**
     * One extra data-table column is declared, and the overload below names it RESTOCKCHARGE at
     * the given index; the count and the headers written must stay in step.
     */
    @Override
    public int getDataTableAddrColumns() { return 1; }
    @Override
    public void getDataTableAddrColumns(DynamicTable dt, int column) {
        dt.setHeader(column++, "RESTOCKCHARGE");
    }

    /**
     * Uses the same tag names that processAdditionalTags reads, so a record that is written and
     * read back keeps its RMA number, dates and notes.
     */
    @Override
    void addAdditionalTags(StringBuffer sb) {
        Util.addTag(sb, "RMANUMBER", strRMANumber);
        Util.addTag(sb, "RMADATE", dateRMA);
        Util.addTag(sb, "EXPIRESDATE", dateExpires);
        Util.addTag(sb, "RMANOTES", strRMANotes);
    }

    /**
     * Loads the DT_RMAStatus.xml template unless a non-blank override name is given, in which case
     * that name is loaded instead.
     */
    @Override
    public Document getEmptyDocument(UserContext context, String strOverRideXML) throws Exception {
        if (StringExtras.isBlankNULL(strOverRideXML))
            return ingen.oasis.documents.Document.getDocumentOld(context, "DT_RMAStatus.xml");
        else
            return ingen.oasis.documents.Document.getDocumentOld(context, strOverRideXML);
    }

    /**
     * Fills the inherited document fields first, then the four RMA fields, with both dates passed
     * through styles.DFormat.
     */
    @Override
    public void setData(UserContext context, Document doc, boolean bIncludeProfit) throws Exception {
        super.setData(context, doc, bIncludeProfit);
        doc.setData("RMANumber", strRMANumber);
        doc.setData("RMADate", styles.DFormat(dateRMA));
        doc.setData("ExpiresDate", styles.DFormat(dateExpires));
        doc.setData("RMANotes", strRMANotes);
    }

    public String getTypeName() {
        return "RMA";
    }

    /**
     * Builds a standalone page in Word-style markup. It contains the heading lines, a three-cell
     * table for the role 1, 2 and 3 addresses, terms and dates, optional remarks, a line table,
     * totals and optional notes. bIncludeProfit adds header columns and the earnings line, and the
     * same flag is passed to every line's own getHTML.
     */
    @Override
    public String getHTML(boolean bIncludeProfit) {
        StringBuffer sb = new StringBuffer();

        sb.append("<html>\n");
        sb.append("<head>\n");
        sb.append("<title>" + getRMANumber() + "</title>\n");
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

        // User-entered names and text go through Internet.normalize before insertion, while the
        // RMA number, PO number and freight terms are inserted as they are.
        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:" +
                "Arial'>" + Internet.normalize(getManufacturerName()) + " " + getTypeName() + " " + getRMANumber() + "</span></b></p>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:" +
                "Arial'>" + Internet.normalize(getManufacturerName()) + " PO# " + getPONumber() + "</span></b></p>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                "Arial'>JobName: " + Internet.normalize(getProject()) + "</span></p>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                "Arial'>SO Number: " + Internet.normalize(getSONumber()) + "</span></p>\n");

        sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;" +
                "border:none'>\n");

        sb.append(" <tr>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;padding:" +
                "0in 5.4pt 0in 5.4pt'>\n");

        // An address cell is left empty when its role has no address, so the row always keeps
        // three cells.
        Address addr = getAddressByRole(1);
        if (addr != null)
            sb.append(addr.getHTML());

        sb.append("  </td>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:" +
                "none;padding:0in 5.4pt 0in 5.4pt'>\n");

        addr = getAddressByRole(2);
        if (addr != null)
            sb.append(addr.getHTML());

        sb.append("  </td>\n");
        sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:" +
                "none;padding:0in 5.4pt 0in 5.4pt'>\n");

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
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>" +
                "Freight Terms: " + getFreightAllowed() + "</span></p>\n") ;
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>" +
                "CSR: " + Internet.normalize(getCSRUserID())+ "</span></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                "Arial'>Entry Date: " + styles.DFormat(getEntryDate()) + "</span></p>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                "Arial'>Received: " + styles.DFormat(getReceivedDate()) + "</span></p>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                "Arial'>Quoter: " + Internet.normalize(getQuoterUserID())+ "</span></p>\n");
        sb.append("  </td>\n");
        sb.append(" </tr>\n");
        sb.append("</table>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");

        // The remarks paragraph appears only for non-blank remarks.
        if (!StringExtras.isBlankNULL(getRemarks()))
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:" +
                    "Arial'>Remarks: " + Internet.normalize(getRemarks())+ "</span></b></p>\n");

        sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;" +
                "border:none'>\n");

        sb.append(" <tr>\n");
        sb.append("  <td width=34 valign=bottom style='width:25.8pt;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span " +
                "style='font-size:8.0pt;font-family:Arial'>Qty</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=48 valign=bottom style='width:.5in;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span " +
                "style='font-size:8.0pt;font-family:Arial'>Type</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=192 valign=bottom style='width:2.0in;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-" +
                "family:Arial'>Part</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=47 valign=bottom style='width:35.55pt;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-" +
                "family:Arial'>Quote</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=67 valign=bottom style='width:.7in;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                "font-size:8.0pt;font-family:Arial'>Sell</span></b></p>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                "font-size:8.0pt;font-family:Arial'>Price</span></b></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-" +
                "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                "font-size:8.0pt;font-family:Arial'>Extended</span></b></p>\n");
        sb.append("  </td>\n");
        // Without profit the header has six columns (Qty, Type, Part, Quote, Sell Price,
        // Extended); with profit it has nine.
        if (bIncludeProfit) {
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-" +
                    "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                    "font-size:8.0pt;font-family:Arial'>Comm $</span></b></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-" +
                    "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                    "font-size:8.0pt;font-family:Arial'>Total</span></b></p>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                    "font-size:8.0pt;font-family:Arial'>Overage</span></b></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-" +
                    "left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                    "font-size:8.0pt;font-family:Arial'>Total Due</span></b></p>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='" +
                    "font-size:8.0pt;font-family:Arial'>Agency</span></b></p>\n");
            sb.append("  </td>\n");
        }
        sb.append(" </tr>\n");

        // Rows come from each line's getHTML in line order, using the same profit flag as the
        // header.
        for (int nIndex = 0; nIndex < getLineCount(); nIndex++) {
            sb.append(getLine(nIndex).getHTML(bIncludeProfit));
        }
        sb.append("</table>\n");

        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>" +
                "&nbsp;</span></b></p>\n");

        // The total always appears; the earnings line is added only when the profit flag is set.
        sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:" +
                "Arial'>Total: " + styles.CFormat(getTotalPrice()) + "</span></b></p>\n");
        if (bIncludeProfit)
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:" +
                    "Arial'>Earnings: " + styles.CFormat(getTotalEarnings()) + "</span></b></p>\n");

        // Notes get a spacer, a heading and their normalised text only when they are not blank.
        if (!StringExtras.isBlankNULL(getRMANotes())) {
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:" +
                    "Arial'>&nbsp;</span></b></p>\n");
            sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:" +
                    "Arial'>Notes:" + "</span></b></p>\n");
            sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:" +
                    "Arial'>\n");
            sb.append(Internet.normalize(getRMANotes()));
            sb.append("</span></p>\n");
        }
        sb.append("</div>\n");
        sb.append("</body>\n");
        sb.append("</html>\n");

        return sb.toString();
    }

    /**
     * Returns true when a matching RMA already exists or one was created. Returns false when the
     * suggested POs are not exactly one, or when more than one RMA already matches; nothing is
     * written in either false case.
     */
    @Override
    public boolean autoApply(UserContext context) throws SQLException, NoAccessException, DataException {
        boolean bCreateRMA = false;
        CHSC_PO[] pos = getSuggestedPOs(context);
        // Only a single suggested PO is acted on; zero or several leave the RMA unapplied.
        if (pos != null && pos.length == 1) {
            // A locked PO stops the apply with an error naming the locking user. The check comes
            // before the RMA lookup, so even an already existing RMA on a locked PO throws.
            if (pos[0].isLocked())
                throw new DataException("Unable to update PO# " + pos[0].getPONumber() + " - Locked by '" + CHSC_USERS.getUserDisplayID(context, pos[0].getLockedBy().trim()) + "'");
            CHSC_PO po = pos[0];
            CHSC_PO_RMA rma = null;
            // Existing RMAs are matched by the PO's database id and PO id plus this RMA number;
            // exactly one match counts as already applied and changes nothing.
            CHSC_PO_RMA[] rmas = CHSC_PO_RMA.getPORMA(context, po.getDBID(), po.getPOID(), getRMANumber());
            if (rmas != null && rmas.length == 1)
                bCreateRMA = true;
            else if (rmas == null || rmas.length == 0) {
                rma = new CHSC_PO_RMA(context, po);

                // Only the first matching shipment is used when matching lines; ship stays null
                // when none is found.
                CHSC_SHIPMENT[] ships = CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(context, 2, pos[0].getDBID(), pos[0].getPOID());
                CHSC_SHIPMENT ship = null;
                if (ships != null && ships.length > 0)
                    ship = ships[0];

                rma.setRequestNo(getRMANumber());
                rma.setExpirationDate(getExpiresDate());
                rma.setInvoiceNo(getInvoiceNumber());
                rma.setMFGCreateDate(getRMADate());
                // The role-10 address, when present, fills the ship-to block; otherwise those ship
                // fields are left unset.
                Address addr = getAddressByRole(10);
                if (addr != null) {
                    rma.setShipName(addr.getName());
                    rma.setShipLine1(addr.getLine1());
                    rma.setShipLine2(addr.getLine2());
                    rma.setShipCity(addr.getCity());
                    rma.setShipState(addr.getState());
                    rma.setShipZip(addr.getZip());
                    rma.setShipCounty(addr.getCounty());
                    rma.setShipCountry(addr.getCountry());
                    rma.setShipMark(addr.getMarkings());
                }
                rma.setNotes(getRMANotes());
                // Each RMALine yields one RMA line appended at the end through index -1. Fields
                // from the matched PO line are copied first, so the part number and net price set
                // afterwards come from the incoming line even if the copy set them.
                for (int nDN = 0; nDN < getLineCount(); nDN++) {
                    CHSC_PO_RMA_LINE lineRMA = rma.addLine(-1);
                    // Lines are cast to RMALine, the type that newLine produces for this record.
                    RMALine pol = (RMALine) getLine(nDN);
                    CHSC_POLINE linePO = super.getPOLine(po, ship, this, pol, null);
                    if (linePO != null)
                        lineRMA.set(linePO);
                    lineRMA.setPartNumber(pol.getPartNumber());
                    lineRMA.setNetPrice(pol.getSellPrice());
                    // A "$" flag stores the restock charge as an amount; any other flag treats it
                    // as a percentage of the sell price, computed below.
                    if (pol.isDollar())
                        lineRMA.setRestock(pol.getRestockCharge());
                    else {
                        // A null product leaves the restock unset. In divide, the int argument is
                        // a rounding mode, not a scale, and the quotient keeps
                        // the product's scale. So a product of 3750.0000 stays at four decimals.
                        BigDecimal bd = BDMath.multiply(pol.getSellPrice(), pol.getRestockCharge());
                        if (bd != null)
                            lineRMA.setRestock(bd.divide(Constants.bd100, BigDecimal.ROUND_HALF_UP));
                    }
                }
                // The new RMA is saved under a fixed update user on whatever connection the
                // context supplies, then committed before the method returns.
                rma.setUpdateUserID("OASIS");
                rma.save(context.getAnyConnection());
                context.commit();
                // Marks the record as created for display.
                strDisplayNotes = "*** Created ***";
                bCreateRMA = true;
            }
        }
        return bCreateRMA;
    }
}
