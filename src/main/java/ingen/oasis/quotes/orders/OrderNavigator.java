/*
 * Keeps the single working list of a quote's purchase orders while POs are being created. The
 * constructor loads every order whose parent is the quote. Later calls filter that list by
 * manufacturer entry, hand back the loaded copy of a line so edits land there, and pick or create
 * the order that new lines go on. Every change marks the touched order dirty. New orders are
 * appended to the same list, so later lookups and getPOs() see them.
 */
package ingen.oasis.quotes.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ButtonGroup;

/**
 * The orders of a quote while "Create POs" works on them: the orders already made from the quote
 * (loaded once) and those made during this run. Actions change lines only through it, so every
 * change lands on the one loaded copy of each order.
 */
public class OrderNavigator
{
    UserContext context;
    CreatePOs cp;
    CHSC_QUOTE quote;
    /**
     * Holds the loaded orders plus those added by getOrderForAdd; getPOs() returns this list
     * itself, not a copy.
     */
    ArrayList<CHSC_PO> alPOs = new ArrayList<CHSC_PO>();

    public OrderNavigator(UserContext context, CreatePOs cp, CHSC_QUOTE quote) throws SQLException
    {
        this.context = context;
        this.cp = cp;
        this.quote = quote;
        // Only orders whose parent type, DBID and ID point at this quote are loaded.
        for (CHSC_PO po : CHSC_PO_Factory.getInstance().getMatchingRows(context, CHSC_QUOTE.PARENT_TYPE, quote.getDBID(), quote.getQuoteID()))
            alPOs.add(po);
    }

    public ArrayList<CHSC_PO> getPOs()
    {
        return alPOs;
    }

    /**
     * The orders of one manufacturer entry: resell orders for resell, otherwise the commission
     * orders whose manufacturer (at combined-brand parent level) is strManufacturerID.
     */
    public ArrayList<CHSC_PO> getPOs(boolean bResell, String strManufacturerID) throws SQLException
    {
        ArrayList<CHSC_PO> al = new ArrayList<CHSC_PO>();
        for (CHSC_PO po : alPOs)
        {
            if (po.isResell() != bResell)
                continue;
            // For resell, the manufacturer is ignored and every resell order belongs to the one
            // entry. Commission orders are first mapped through SortKey.getManufacturerID before
            // the comparison.
            if (bResell || StringExtras.isEqualNULL(SortKey.getManufacturerID(context, po.getManufacturerID()), strManufacturerID))
                al.add(po);
        }
        return al;
    }

    /**
     * Adds an entry for each manufacturer that has orders of the quote but no entry yet, so its
     * orders can be changed or cancelled too.
     *
     * @param bReplace make new entries even for manufacturers already listed
     */
    public void addManufacturers(UserContext context, ButtonGroup bg, CHSC_QUOTE quote, Hashtable<String, Manufacturer> hManufacturers, boolean bReplace)
            throws SQLException
    {
        for (CHSC_PO po : alPOs)
        {
            boolean bResell = po.isResell();
            // Resell orders are keyed with a null manufacturer, matching the single resell entry.
            String strManufacturerID = bResell ? null : SortKey.getManufacturerID(context, po.getManufacturerID());
            String strKey = Manufacturer.getKey(bResell, strManufacturerID);
            // Orders for which Manufacturer.getKey gives no key get no entry.
            if (strKey == null)
                continue;
            // With bReplace, an existing entry under the same key is overwritten by a fresh
            // Manufacturer.
            if (bReplace || !hManufacturers.containsKey(strKey))
                hManufacturers.put(strKey, new Manufacturer(context, bg, quote, strManufacturerID, bResell));
        }
    }

    /**
     * The loaded copy of the line (the one whose changes will be saved); its order is marked
     * changed.
     */
    public CHSC_POLINE getLineForUpdate(CHSC_POLINE line) throws SQLException
    {
        for (CHSC_PO po : alPOs)
        {
            // An order matches the line by both DBID and PO ID; the line is then looked up in it
            // by its line UID.
            if (StringExtras.isEqualNULL(po.getDBID(), line.getDBID()) && po.getPOID() == line.getPOID())
            {
                CHSC_POLINE lineP = po.getLineByUID(line.getLineUID());
                po.setDirty(true);
                // If the loaded order has no line with that UID, the given line is returned, but
                // the loaded order is still marked dirty.
                return lineP != null ? lineP : line;
            }
        }
        // When no loaded order matches, the line's own order, if it has one, is marked dirty
        // instead.
        if (line.getPO() != null)
            line.getPO().setDirty(true);
        return line;
    }

    /**
     * The PO number asked for on the manufacturer's entry, blank when none.
     */
    public String getRequestPONumber(boolean bResell, String strManufacturerID)
    {
        return cp.getPONumber(bResell, strManufacturerID);
    }

    /**
     * The order new lines of the entry go on: the order with the requested PO number, or else the
     * first order of the entry made in this run; a new order of the quote when there is none.
     */
    public CHSC_PO getOrderForAdd(boolean bResell, String strManufacturerID) throws SQLException
    {
        String strRequest = getRequestPONumber(bResell, strManufacturerID);
        CHSC_PO poNew = null;
        for (CHSC_PO po : getPOs(bResell, strManufacturerID))
        {
            // The requested PO number is compared ignoring case, so a request of "a100" finds
            // order "A100"; this match wins over any new order seen earlier.
            if (!StringExtras.isBlankNULL(strRequest) && strRequest.equalsIgnoreCase(po.getPONumber()))
            {
                po.setDirty(true);
                return po;
            }
            // Only the first new order is remembered, but the loop keeps going in case a later
            // order carries the requested number.
            if (poNew == null && po.isNew())
                poNew = po;
        }
        if (poNew != null)
            return poNew;

        // Resell orders are created without a manufacturer.
        CHSC_MANUFACTURERS mfg = bResell ? null : cp.getManufacturer(bResell, strManufacturerID);
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, cp.getDistributor(), mfg, false);
        // These parent fields are the ones the constructor's query matches on, so the order is
        // tied to this quote.
        po.setParentType(CHSC_QUOTE.PARENT_TYPE);
        po.setParentDBID(quote.getDBID());
        po.setParentID(quote.getQuoteID());
        po.setProject(quote.getProject());
        if (!StringExtras.isBlankNULL(strRequest))
            po.setPONumber(strRequest);
        po.setDirty(true);
        // Appending the order lets later calls for the same entry find it here instead of creating
        // another.
        alPOs.add(po);
        return po;
    }
}
