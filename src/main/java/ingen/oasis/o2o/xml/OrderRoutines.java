/*
 * Turns received electronic documents into the program's own orders and invoices. locate finds the
 * orders a document refers to, and locateOne insists on exactly one, recording an error code and
 * message in Messages otherwise. autoApply and createInvoice build on locateOne, and getPOLine
 * matches a document line to an order line. None of these methods save anything: each returns the
 * changed or new order or invoice, or null with the reason left in Messages, for the caller to
 * handle.
 */
package ingen.oasis.o2o.xml;

import ingen.oasis.o2o.IChangeOrder;
import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.IInvoiceLine;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderLine;
import ingen.oasis.o2o.IOrderRoutines;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IOrderStatusLine;
import ingen.oasis.o2o.IOrderStatusShipment;
import ingen.oasis.o2o.IParty;
import ingen.oasis.o2o.Messages;
import ingen.oasis.orders.o2o.routines.AutoApplyErrorMessages;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.MasterEnvelope;
import ixraren.chs.datatransfer.OrderStatusEnvelope;
import ixraren.chs.datatransfer.TX_DOWNLOAD;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

/**
 * Applies received order documents to the program's orders and invoices: an order status updates
 * the estimated ship dates of the order's lines, an invoice becomes a new invoice of the order.
 * Registered with Routines at boot.
 */
public class OrderRoutines implements IOrderRoutines
{
    /**
     * The orders the document names: by the reference to our own order it carries, else by its PO
     * number (and the sender's manufacturer, when given).
     */
    public CHSC_PO[] locate(UserContext c, IDocument source) throws Exception
    {
        // Only order statuses, invoices and new orders carry these references; for any other
        // document they all stay null and the result is empty.
        String strDBID = null, strPONumber = null;
        BigDecimal bdID = null;
        if (source instanceof IOrderStatus)
        {
            strDBID = ((IOrderStatus) source).getMyPODBID();
            bdID = ((IOrderStatus) source).getMyPOID();
            strPONumber = ((IOrderStatus) source).getPONumber();
        }
        else if (source instanceof IInvoice)
        {
            strDBID = ((IInvoice) source).getMyPODBID();
            bdID = ((IInvoice) source).getMyPOID();
            strPONumber = ((IInvoice) source).getPONumber();
        }
        else if (source instanceof INewOrder)
        {
            strDBID = ((INewOrder) source).getMyPODBID();
            bdID = ((INewOrder) source).getMyPOID();
            strPONumber = ((INewOrder) source).getPONumber();
        }
        ArrayList<CHSC_PO> list = new ArrayList<CHSC_PO>();
        // A reference to our own order wins: when both DBID and POID are set, the PO number is
        // never consulted.
        if (!StringExtras.isBlankNULL(strDBID) && bdID != null)
        {
            // The POID is turned into an int, dropping any fraction.
            CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(c, strDBID, bdID.intValue());
            if (po != null)
                list.add(po);
        }
        else if (!StringExtras.isBlankNULL(strPONumber))
        {
            // The sender's manufacturer narrows the search only when it is given; without it,
            // every order with that PO number matches.
            String strMFG = (source.getFrom() == null) ? null : source.getFrom().getManufacturerID();
            String strQuery = "SELECT DBID, POID FROM CHSC_PO WHERE PONUMBER = ?";
            if (!StringExtras.isBlankNULL(strMFG))
                strQuery += " AND MANUFACTURERID = ?";
            // Keys are collected first, and the orders are loaded only after the statement and
            // result set are closed.
            ArrayList<Object[]> keys = new ArrayList<Object[]>();
            try (PreparedStatement ps = c.getAnyConnection().prepareStatement(strQuery))
            {
                ps.setString(1, strPONumber.trim());
                if (!StringExtras.isBlankNULL(strMFG))
                    ps.setString(2, strMFG.trim());
                try (ResultSet res = ps.executeQuery())
                {
                    while (res.next())
                        keys.add(new Object[] {res.getString(1), res.getInt(2)});
                }
            }
            for (Object[] key : keys)
            {
                // A key whose order cannot be loaded is left out, so the result can be shorter
                // than the query's rows.
                CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(c, (String) key[0], (Integer) key[1]);
                if (po != null)
                    list.add(po);
            }
        }
        return list.toArray(new CHSC_PO[list.size()]);
    }

    /**
     * The order (located when po is null) with the status's ship dates on its lines; not saved.
     * Null when the order is not found once, or is locked.
     */
    public CHSC_PO autoApply(Component c, UserContext uc, Messages m, IOrderStatus status, CHSC_PO po, String reference, boolean warn)
        throws Exception
    {
        // A caller may pass the order it already has; otherwise exactly one order must match the
        // status.
        if (po == null)
            po = locateOne(uc, m, status);
        if (po == null)
            return null;
        // A locked order is not touched, and the message names the locking user by display ID.
        if (po.isLocked())
        {
            m.addErrorCode(CODE_ERROR);
            m.addErrorMessage("Unable to update PO# " + po.getPONumber() + " - Locked by '"
                + CHSC_USERS.getUserDisplayID(uc, po.getLockedBy().trim()) + "'");
            return null;
        }
        boolean bChanged = false;
        for (IOrderStatusLine line : status.getLines())
        {
            CHSC_POLINE pol = getPOLine(po, line.getMyLineUID(), line.getCatalogNumber());
            // An unmatched status line only adds a plain message and is skipped; the other lines
            // are still applied.
            if (pol == null)
            {
                m.addMessage("No line of PO# " + po.getPONumber() + " for " + StringExtras.blankNULL(line.getCatalogNumber()));
                continue;
            }
            // the latest date a shipment of the line gives
            Date date = null;
            // Shipments without a date are ignored. With two dated shipments the later date wins,
            // and with none the line is left alone.
            for (IOrderStatusShipment ship : line.getShipments())
                if (ship.getDate() != null && (date == null || ship.getDate().after(date)))
                    date = ship.getDate();
            // Setting the same date again does not count as a change.
            if (date != null && !date.equals(pol.getEstimatedShipDate()))
            {
                pol.setEstimatedShipDate(date);
                bChanged = true;
            }
        }
        // When no line changed, the order is still returned, but CODE_OTHER and the no-update
        // message are recorded.
        if (!bChanged)
        {
            m.addErrorCode(CODE_OTHER);
            m.addErrorMessage(AutoApplyErrorMessages.NO_UPDATE.getErrorMessage());
        }
        else
            // the lines are written with the order
            po.setDirty(true);
        return po;
    }

    public void addToDownloadFolder(UserContext uc, IOrderStatus status) throws Exception
    {
        // Only queues the status as an order-status envelope; no order is looked up or changed
        // here.
        new MasterEnvelope(uc, TX_DOWNLOAD.GROUP_ORDERSTATUS).addTransactionNoDuplicate(new OrderStatusEnvelope(uc, status, null), null);
    }

    /**
     * A new order (not saved) of the manufacturer the document is sent to, with its parties and a
     * line for each of its lines; null when no manufacturer is named.
     */
    public CHSC_PO createOrder(Component c, UserContext uc, Messages m, INewOrder newOrder, Object cipher) throws Exception
    {
        // The manufacturer comes from the document's To party, and otherwise from the first line
        // naming one; the blank check inside the loop stops later lines from replacing it.
        String strMFG = (newOrder.getTo() == null) ? null : newOrder.getTo().getManufacturerID();
        for (IOrderLine line : newOrder.getLines())
            if (StringExtras.isBlankNULL(strMFG))
                strMFG = line.getMyManufacturerID();
        if (StringExtras.isBlankNULL(strMFG))
        {
            m.addErrorCode(CODE_ERROR);
            m.addErrorMessage("The order PO# " + newOrder.getPONumber() + " names no manufacturer");
            return null;
        }
        CHSC_PO po = new CHSC_PO(uc, false);
        po.setManufacturerID(strMFG.trim());
        po.setPONumber(newOrder.getPONumber());
        po.setEndCustomerPONumber(newOrder.getEndCustomerPONumber());
        po.setProject(newOrder.getProjectName());
        po.setPONotes(newOrder.getNotes());
        po.setDoNotShipBefore(newOrder.getDoNotShipBefore());
        po.setRequiredOnSite(newOrder.getRequiredOnSite());
        IParty p = newOrder.getSoldTo();
        if (p != null)
        {
            po.setSoldName(p.getName());
            po.setSoldLine1(p.getLine1());
            po.setSoldLine2(p.getLine2());
            po.setSoldCity(p.getCity());
            po.setSoldState(p.getState());
            po.setSoldZip(p.getZip());
        }
        if ((p = newOrder.getShipTo()) != null)
        {
            po.setShipName(p.getName());
            po.setShipLine1(p.getLine1());
            po.setShipLine2(p.getLine2());
            po.setShipCity(p.getCity());
            po.setShipState(p.getState());
            po.setShipZip(p.getZip());
        }
        if ((p = newOrder.getBillTo()) != null)
        {
            po.setBillName(p.getName());
            po.setBillLine1(p.getLine1());
            po.setBillLine2(p.getLine2());
            po.setBillCity(p.getCity());
            po.setBillState(p.getState());
            po.setBillZip(p.getZip());
        }
        for (IOrderLine line : newOrder.getLines())
        {
            CHSC_POLINE pol = po.addLine(-1);
            pol.setPartNumber(line.getCatalogNumber());
            pol.setDescription(line.getDescription());
            pol.setFixtureType(line.getFixtureType());
            // Quantities are cut to whole numbers, so 2.7 becomes 2. Missing quantities and prices
            // leave the new line's defaults in place.
            if (line.getQuantity() != null)
                pol.setQuantity(line.getQuantity().intValue());
            if (line.getReleaseQuantity() != null)
                pol.setReleased(line.getReleaseQuantity().intValue());
            // the net price first: on a commissioned order the sell price above it is overage
            if (line.getNetPrice() != null)
                pol.setNetPrice(line.getNetPrice());
            if (line.getSellPrice() != null)
                pol.setSellPrice(line.getSellPrice());
        }
        return po;
    }

    public CHSC_PO createOrder(Component c, UserContext uc, Messages m, IInvoice invoice) throws Exception
    {
        throw new UnsupportedOperationException("createOrder");
    }

    public CHSC_PO changeOrder(Component c, UserContext uc, Messages m, IChangeOrder changeOrder) throws Exception
    {
        throw new UnsupportedOperationException("changeOrder");
    }

    /**
     * A new invoice of the order the document names, with the document's lines (part lines tied
     * to the order's lines), not saved. Null when the order is not found once, or the
     * manufacturer's invoice of that number exists already.
     */
    public CHSC_INVOICE createInvoice(Component c, UserContext uc, Messages m, IInvoice invoice) throws Exception
    {
        // Exactly one order must match; otherwise locateOne has already recorded the reason.
        CHSC_PO po = locateOne(uc, m, invoice);
        if (po == null)
            return null;
        // A duplicate is looked for by invoice number within the order's manufacturer only.
        CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(uc, invoice.getInvoiceNumber(), null, null,
            po.getManufacturerID(), null, null, true);
        if (invs != null && invs.length > 0)
        {
            m.addErrorCode(CODE_FOUND_MATCH);
            m.addErrorMessage("Invoice " + invoice.getInvoiceNumber() + " is already in OASIS");
            return null;
        }
        CHSC_INVOICE inv = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(uc, po, invoice.isTypeCredit(), 0);
        // the lines the invoice starts with bill nothing: only the document's lines do
        for (int nIL = 0; nIL < inv.getRowCount(); nIL++)
        {
            CHSC_INVOICELINE invl = inv.getLine(nIL);
            // Ordinary lines lose their quantity, and lot and overage lines lose their net price,
            // so each line starts at zero.
            if (!invl.isLot() && !invl.isOverage())
                invl.setQuantity(0);
            else
                invl.setNetPrice(BigDecimal.ZERO);
        }
        inv.setInvoiceNumber(invoice.getInvoiceNumber());
        inv.setInvoiceDate(invoice.getInvoiceDate());
        inv.setMFGOrder(invoice.getSONumber());
        inv.setNotes(invoice.getNotes());
        for (IInvoiceLine line : invoice.getLines())
        {
            // A blank code marks a part line. The code is trimmed and upper-cased, so " ab " and
            // "AB" are the same code.
            String strCode = StringExtras.blankNULL(line.getInvoiceLineCode()).trim().toUpperCase();
            CHSC_INVOICELINE invl = null;
            CHSC_POLINE pol = null;
            // A part line reuses the invoice line already tied to its order line, so it overwrites
            // that line rather than duplicating it.
            if (strCode.length() == 0)
            {
                pol = getPOLine(po, line.getMyLineUID(), line.getCatalogNumber());
                if (pol != null)
                    invl = inv.getLineByParentUID(pol.getLineUID());
            }
            // Coded lines, and part lines with no matching invoice line, are appended. A part line
            // that has an order line but no invoice line is tied to that order line here.
            if (invl == null)
            {
                invl = inv.addLine(-1);
                if (pol != null)
                    invl.setParentLineUID(pol.getLineUID());
                if (strCode.length() > 0)
                    invl.setQuantityCode(strCode);
            }
            invl.setType(line.getFixtureType());
            invl.setPartNumber(line.getCatalogNumber());
            invl.setDescription(line.getDescription());
            // The invoice line's net price is taken from the document's sell price.
            invl.setNetPrice(line.getSellPrice());
            // Only part lines take a quantity, which is forced and cut to a whole number; coded
            // lines get no quantity here.
            if (strCode.length() == 0 && line.getQuantity() != null)
                invl.setQuantityForce(line.getQuantity().intValue());
        }
        // Totals are recalculated only once, after all lines are in.
        inv.recalculate(uc);
        inv.setUpdateUserID(uc.getUserID());
        return inv;
    }

    CHSC_PO locateOne(UserContext uc, Messages m, IDocument doc) throws Exception
    {
        CHSC_PO[] pos = locate(uc, doc);
        // Exactly one order counts as found. None gives CODE_NOORDER, and two or more give
        // CODE_MULTIORDER with the number of matches in the message.
        if (pos.length == 1)
            return pos[0];
        String strPONumber = (doc instanceof IInvoice) ? ((IInvoice) doc).getPONumber() : ((IOrderStatus) doc).getPONumber();
        m.addErrorCode(pos.length == 0 ? CODE_NOORDER : CODE_MULTIORDER);
        m.addErrorMessage(pos.length == 0 ? "PO# " + strPONumber + " not found in OASIS"
            : "PO# " + strPONumber + " matched " + pos.length + " orders in OASIS");
        return null;
    }

    /** The order's line of that line UID, else the first of that part number. */
    static CHSC_POLINE getPOLine(CHSC_PO po, BigDecimal bdLineUID, String strPart)
    {
        // Looks up by UID first; a UID with no such line falls back to the part number.
        if (bdLineUID != null)
        {
            CHSC_POLINE pol = po.getLineByUID(bdLineUID.intValue());
            if (pol != null)
                return pol;
        }
        // The part number is trimmed before comparing, and a null part number matches nothing.
        for (int nRow = 0; nRow < po.getRowCount(); nRow++)
            if (strPart != null && StringExtras.isEqualNULL(po.getLine(nRow).getPartNumber(), strPart.trim()))
                return po.getLine(nRow);
        return null;
    }
}
