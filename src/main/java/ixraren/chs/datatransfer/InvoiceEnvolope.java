/*
 * Wraps an incoming electronic invoice document (IInvoice) as a Transaction so it can be listed,
 * matched against purchase orders and acted on. Most operations ask Locate for the purchase orders
 * matching the invoice, and treat a single match as the order to attach to, apply against or
 * return. create builds a new order document from the invoice header and lines, folding lot lines
 * into one summary line. It saves the order through CreateOrder and calls autoApply to create the
 * matching invoice record. Display text is cached in strDisplayNotes, and the applied state is
 * held only in memory in strApplied, set by markApplied.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.invoices.InvoiceEditor;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.o2o.IDocumentFactory;
import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.IInvoiceLine;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderLine;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;
import ingen.oasis.orders.o2o.routines.CreateInvoice;
import ingen.oasis.orders.o2o.routines.CreateOrder;
import ingen.oasis.orders.o2o.routines.Locate;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import norian.util.NString;

public class InvoiceEnvolope implements Transaction {
    UserContext context;
    IInvoice invDoc;
    /**
     * Holds "Y" once markApplied has run; null otherwise, which isApplied reads as not applied.
     */
    String strApplied;

    /**
     * A non-null strMessage seeds the display notes, so getDisplayNotes returns it as is and never
     * scans for matching orders.
     */
    public InvoiceEnvolope(UserContext context, IInvoice inv, String strMessage) {
        this.context = context;
        this.invDoc = inv;
        strDisplayNotes = strMessage;
    }

    /**
     * Attaches the invoice document to the given order through Routines, then saves the attachment
     * and commits. Returns false when no attachment is produced. envOld and bResetApplied are not
     * read here.
     */
    public boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied) throws Exception {
        IAttachment att = Routines.addDocumentAsAttchment(context, po, invDoc);
        if (att != null) {
            ((DBObject) att).save(context.getAnyConnection());
            context.commit();
            return true;
        }
        return false;
    }
    /**
     * Attaches only when Locate finds exactly one order; zero or several matches return false
     * without touching the database.
     */
    public boolean addCopy(UserContext context, Envelope envOld, boolean bResetApplied) throws Exception {
        boolean bAdded = false;
        CHSC_PO pos[] = Locate.getInstance().locate(context, invDoc);
        if (pos != null && pos.length == 1) {
            bAdded = addCopy(context, envOld, pos[0], bResetApplied);
        }
        return bAdded;
    }

    /**
     * Builds an invoice record from the document through CreateInvoice, linked to the located
     * order when exactly one matches; otherwise order stays null and is passed that way. Returns
     * true only when an invoice came back and was saved; anything collected in messages is not
     * shown.
     */
    public boolean autoApply(UserContext context) throws Exception {
        Messages messages = new Messages();
        CHSC_PO pos[] = Locate.getInstance().locate(context, invDoc);
        CHSC_PO order = null;
        if (pos != null && pos.length == 1)
            order = pos[0];
        CHSC_INVOICE invoice = null;
        if (order != null) {
            invoice = CreateInvoice.getInstance().createInvoice(null, context, messages, invDoc, order);
        } else {
            invoice = CreateInvoice.getInstance().createInvoice(null, context, messages, invDoc, order);
        }
        if (invoice != null) {
            invoice.save(context.getAnyConnection());
            return true;
        }
        return false;
    }

    /**
     * Reports the match count as text: no order, several (with the count, e.g. "PO Matched '3'
     * transactions in OASIS."), or exactly one.
     */
    public String compareTransactions(UserContext context) throws java.sql.SQLException {
        CHSC_PO pos[] = getPOs();
        if (pos == null || pos.length == 0) {
            return "PO Not in OASIS";
        } else if (pos.length > 1) {
            return "PO Matched '" + pos.length + "' transactions in OASIS.";
        } else {
            return "PO found in OASIS";
        }
    }

    private CHSC_PO[] getPOs() throws java.sql.SQLException {
        return Locate.getInstance().locate(context, invDoc);
    }


    /**
     * Copies the invoice header and lines into a new order document, which the factory creates as
     * document type 5 and is cast to INewOrder.
     */
    public boolean create(Component cmp, UserContext context) throws Exception {
        IDocumentFactory documentFactory = Routines.getDocumentFactory();
        INewOrder doc = (INewOrder) Routines.getDocumentFactory().newDocument(5);
        doc.setFrom(invDoc.getFrom());
        doc.setFromDBID(invDoc.getFromDBID());
        doc.setTo(invDoc.getTo());
        doc.setBillTo(invDoc.getBillTo());
        doc.setShipTo(invDoc.getShipTo());
        doc.setSoldTo(invDoc.getSoldTo());
        doc.setMyPODBID(invDoc.getMyPODBID());
        doc.setMyPOID(invDoc.getMyPOID());
        doc.setYourPODBID(invDoc.getYourPODBID());
        doc.setYourPOID(invDoc.getYourPOID());
        // A blank PO number is replaced on the invoice itself, not only on the new order, so
        // invoice 1234 becomes "From Invoice 1234 (No PO Number)". Later calls to getPONumber and
        // openOASISTransaction see this text.
        if (NString.blank(invDoc.getPONumber()))
            invDoc.setPONumber("From Invoice " + invDoc.getInvoiceNumber() + " (No PO Number)");
        doc.setPONumber(invDoc.getPONumber());
        doc.setProjectName(invDoc.getProjectName());
        doc.setDocumentDate(invDoc.getDocumentDate());
        doc.setEntryDate(invDoc.getEntryDate());
        // Lines coded L are lot lines: their totals accumulate into the lot price, commission and
        // overage sums, and the last one's manufacturer ID is kept. Lines coded M, F, R or T only
        // add to bdInvOnly and are not copied. Every other line, including one with a blank code,
        // becomes an order line.
        Iterator<IInvoiceLine> iter = invDoc.getLines().iterator();
        String strLotMFGID = "";
        BigDecimal bdInvOnly = BigDecimal.ZERO;
        BigDecimal bdLotPrice = BigDecimal.ZERO;
        BigDecimal bdLotComm = BigDecimal.ZERO;
        BigDecimal bdLotOver = BigDecimal.ZERO;
        while (iter.hasNext()) {
            IInvoiceLine line = iter.next();
            if (!StringExtras.isBlankNULL(line.getInvoiceLineCode())) {
                if (line.getInvoiceLineCode().equals("L")) {
                    strLotMFGID = line.getMyManufacturerID();
                    bdLotPrice = BDMath.add(bdLotPrice, line.getTotalSellPrice());
                    bdLotComm = BDMath.add(bdLotComm, line.getTotalExpectedCommission());
                    bdLotOver = BDMath.add(bdLotOver, line.getTotalExpectedOverage());
                    continue;
                } else if (line.getInvoiceLineCode().equals("M")) {
                    bdInvOnly = BDMath.add(bdInvOnly, line.getTotalSellPrice());
                    continue;
                } else if (line.getInvoiceLineCode().equals("F")) {
                    bdInvOnly = BDMath.add(bdInvOnly, line.getTotalSellPrice());
                    continue;
                } else if (line.getInvoiceLineCode().equals("R")) {
                    bdInvOnly = BDMath.add(bdInvOnly, line.getTotalSellPrice());
                    continue;
                } else if (line.getInvoiceLineCode().equals("T")) {
                    bdInvOnly = BDMath.add(bdInvOnly, line.getTotalSellPrice());
                    continue;
                }
            }
            {
                // Release quantity takes the full invoice quantity, and both net and sell price
                // take the invoice unit sell price.
                IOrderLine ol = doc.addLine();
                ol.setCatalogNumber(line.getCatalogNumber());
                ol.setDescription(line.getDescription());
                ol.setFixtureType(line.getFixtureType());
                ol.setMyLineUID(line.getMyLineUID());
                ol.setMyManufacturerID(line.getMyManufacturerID());
                ol.setNotes(line.getNotes());
                ol.setPartQuantity(line.getPartQuantity());
                ol.setQuantity(line.getQuantity());
                ol.setReleaseQuantity(line.getQuantity());
                ol.setNetPrice(line.getSellPrice());
                ol.setSellPrice(line.getSellPrice());
                ol.setUnitQuantityCount(line.getUnitQuantityCount());
                ol.setYourLineUID(line.getYourLineUID());
            }
        }
        // All lot lines collapse into one LOT line, added only when the summed lot price is
        // positive. Its commission rate divides summed commission by summed price, so 100 over
        // 2000 gives 0.05.
        if (bdLotPrice != null && BDMath.greaterThan(bdLotPrice, BigDecimal.ZERO)) {
            IOrderLine ol = doc.addLine();
            ol.setOrderLineCode("L");
            ol.setCatalogNumber("LOT");
            ol.setMyManufacturerID(strLotMFGID);
            ol.setNetPrice(bdLotPrice);
            ol.setCommissionRate(BDMath.divide(bdLotComm, bdLotPrice, 100));
            ol.setOverage(bdLotOver);
            ol.setSellPrice(bdLotPrice);
        }

        Messages msg = new Messages();
        // Creation problems are collected in msg; a null result means no order was created.
        CHSC_PO po = CreateOrder.getInstance().createOrder(cmp, context, msg, doc, null);
        if (po != null) {
            // The order is marked transmitted and given the EDI order type. If the type lookup
            // fails, the error is logged and the order keeps the type CreateOrder gave it.
            po.setTransmitted("Y");
            try {
                CHSC_PO_TYPE type = CHSC_PO_TYPE.getEDI(context.getAnyConnection());
                po.setOrderType(type.getOrderType());
            } catch (Exception ex) {
                Debug.log(ex);
            }
            // autoApply runs before po.save and finds orders through Locate on its own, so it
            // links to this order only if Locate can already find it. Its return value is ignored.
            autoApply(context);
            // The workgroup is picked interactively through cmp; a null result leaves the create
            // territory unset.
            CHSC_TERRITORY trty = Select.getInstance().SelectMyWorkgroup(cmp);
            if (trty != null)
                try {
                    po.setCreateTerritoryID(trty.getTerritoryID());
                } catch (Exception ex) {
                    Debug.log(ex);
                }
            po.save(context.getAnyConnection());
            return true;
        } else if (msg.hasErrors() || msg.hasMessages()) {
            Message.msg(cmp, "Error creating order", msg.toString());
        }
        return false;
    }


    public String getCustomerName() {
        if (invDoc.getSoldTo() != null)
            return invDoc.getSoldTo().getName();
        else
            return null;
    }

    public String getCustomerCityState() {
        if (invDoc.getSoldTo() != null) {
            return StringExtras.blankNULL(invDoc.getSoldTo().getCity()) + "  " + StringExtras.blankNULL(invDoc.getSoldTo().getState());
        } else
            return null;
    }

    String strDisplayNotes = null;

    /**
     * The first computed note is cached. When the invoice is not applied and bScan is false,
     * nothing is computed and null is returned, so a later call with bScan true still scans. A
     * failing lookup is logged and leaves the note null.
     */
    public String getDisplayNotes(boolean bScan) {
        if (strDisplayNotes == null) {
            try {
                if (isApplied())
                    strDisplayNotes = "APPLIED";
                else if (bScan) {
                    CHSC_PO pos[] = getPOs();
                    if (pos != null && pos.length == 1) {
                        strDisplayNotes = "PO in OASIS (Exact)";
                    } else if (pos != null) {
                        int nCount = pos.length;
                        if (nCount > 0)
                            strDisplayNotes = "PO in OASIS (" + nCount + " Matches)";
                        else
                            strDisplayNotes = "PO not found in OASIS";
                    } else
                        strDisplayNotes = "PO not found in OASIS";
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
        }
        return strDisplayNotes;
    }

    public Document getDocument(UserContext context, boolean bIncludeProfit) throws Exception {
        // bIncludeProfit is not read; the printer document is always requested with true.
        return Routines.getDocumentFactory().getPrinterDocument(context, invDoc, true);
    }

    public String getHTML(boolean bIncludeProfit) {
        return null;
    }

    public java.util.Date getInvoiceDate() {
        return invDoc.getInvoiceDate();
    }

    public String getInvoiceNumber() {
        return invDoc.getInvoiceNumber();
    }

    public Object getItem(String str) {
        Object o = null;
        try {
            StringTokenizer tok = new StringTokenizer(str, ":");
            int nIndex = -1;
            int nIndex2 = -1;
            if (tok.countTokens() == 1)
                nIndex = Integer.parseInt(tok.nextToken());
            else if (tok.countTokens() == 2) {
                nIndex = Integer.parseInt(tok.nextToken());
                nIndex2 = Integer.parseInt(tok.nextToken());
            }
            switch (tok.countTokens()) {
            }
        } catch (Exception ex) {

        }
        return o;
    }

    /**
     * Concatenates the parts with no separators, e.g. "MFG: XCUST: YINV: 42". MasterEnvelope
     * compares these keys to detect duplicates.
     */
    public String getKey() {
        String str = "";
        if (invDoc.getFrom() != null)
            str += "MFG: " + invDoc.getFrom().getName();
        if (invDoc.getSoldTo() != null)
            str += "CUST: " + invDoc.getSoldTo().getName();
        str += "INV: " + getInvoiceNumber();
        return str;
    }

    public String getManufacturerName() {
        if (invDoc.getFrom() == null)
            return null;
        return invDoc.getFrom().getName();
    }

    /**
     * Returns the index, as text, of the line that is the same object (==) as o, or "" when no
     * line is.
     */
    public String getNavID(Object o) {
        String str = "";
        for (int nIndex = 0; nIndex < invDoc.getLines().size(); nIndex++) {
            IInvoiceLine line = invDoc.getLines().get(nIndex);
            if (line == o) {
                str = "" + nIndex;
                break;
            }
        }
        return str;
    }

    public java.util.Date getReceivedDate() {
        return invDoc.getDocumentDate();
    }

    public String getSONumber() {
        return String.valueOf(invDoc.getSONumber());
    }

    /**
     * Sums the totals of lines whose catalog number contains FREIGHT in any case, e.g.
     * "Freight-In". The line code is not checked, and null totals are skipped.
     */
    public BigDecimal getTotalFreight() {
        BigDecimal bd = Constants.bd0;
        Iterator iter = invDoc.getLines().iterator();
        while (iter.hasNext()) {
            IInvoiceLine line = (IInvoiceLine) iter.next();
            if (line.getCatalogNumber() != null)
                if (line.getCatalogNumber().toUpperCase().indexOf("FREIGHT") >= 0) {
                    BigDecimal bdEXP = line.getTotalSellPrice();
                    if (bdEXP != null)
                        bd = bd.add(bdEXP);
                }
        }
        return bd;
    }

    public String getXML(boolean bIncludeProfit) {
        return Routines.getDocumentFactory().getXML(invDoc);
    }

    public boolean isApplied() {
        return StringExtras.isEqualNULL(strApplied, "Y");
    }

    /**
     * Equality means the same invoice number, read from the field of an Invoice or from another
     * envelope's getter; any other Transaction type is not equal.
     */
    public boolean isEqual(Transaction po) {
        if (po instanceof Invoice) {
            Invoice inv = (Invoice) po;
            return Util.isEqual(getInvoiceNumber(), inv.strInvoiceNumber);
        } else if (po instanceof InvoiceEnvolope) {
            InvoiceEnvolope inv = (InvoiceEnvolope) po;
            return Util.isEqual(getInvoiceNumber(), inv.getInvoiceNumber());
        } else
            return false;
    }

    public void markApplied() {
        strApplied = "Y";
    }

    /**
     * Opens the editor only when exactly one stored invoice matches this invoice number and PO
     * number; no match or several matches do nothing.
     */
    public void openOASISTransaction(Component cmp, UserContext context) throws java.sql.SQLException {
        CHSC_INVOICE invoices[] = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, invDoc.getInvoiceNumber(), invDoc.getPONumber(), null, null, null, null, true);
        if (invoices != null) {
            if (invoices.length == 1)
                InvoiceEditor.getInstance().editInvoice(cmp, context, invoices[0]);
        }
    }

    /**
     * Returns the single matched order, or null for zero or several matches.
     */
    public DBObject getDBO(UserContext context) throws java.sql.SQLException {
        DBObject dbo = null;
        CHSC_PO pos[] = getPOs();
        if (pos != null) {
            if (pos.length == 1)
                dbo = pos[0];
        }
        return dbo;
    }

    public byte[] getBytes() {
        return getXML(true).getBytes();
    }

    public String getRaw() {
        return null;
    }

    public java.util.Date getEntryDate() {
        return invDoc.getEntryDate();
    }

    public String getPONumber() {
        return invDoc.getPONumber();
    }

    public String getProject() {
        return invDoc.getProjectName();
    }

    BigDecimal bdTotalPrice;

    /**
     * A nonzero bdTotalPrice is returned as is. Otherwise the line totals are summed on every
     * call, skipping null totals.
     */
    public BigDecimal getTotalPrice() {
        if (bdTotalPrice != null && bdTotalPrice.doubleValue() != 0.0)
            return bdTotalPrice;
        BigDecimal bd = Constants.bd0;
        Iterator iter = invDoc.getLines().iterator();
        while (iter.hasNext()) {
            IInvoiceLine line = (IInvoiceLine) iter.next();
            BigDecimal bdEXP = line.getTotalSellPrice();
            if (bdEXP != null)
                bd = bd.add(bdEXP);
        }
        return bd;
    }

    public String toString() {
        return "Inv: " + getInvoiceNumber() + " MFG: " + getManufacturerName() + " Cust: " + getCustomerName();
    }
}
