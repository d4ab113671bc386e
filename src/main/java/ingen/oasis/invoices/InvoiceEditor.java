/*
 * Opens invoices for other applications. It finds a stored invoice by its DBID and ID, or builds a
 * new one for a PO, and sends both kinds through one path. That path refuses an invoice whose
 * order is locked, locks it, runs the modal editor dialog and releases the lock. A failure is
 * shown to the user in a message and answered as false, never thrown.
 */
package ingen.oasis.invoices;

import ingen.oasis.invoices.editor.InvoiceEditorDialog;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.SQLException;

/**
 * Opens the invoice editor for the other applications (ingen.oasis.interapp.invoices.InvoiceEditor).
 * Registered by ingen.oasis.invoices.Boot.
 */
public class InvoiceEditor extends ingen.oasis.interapp.invoices.InvoiceEditor
{
    public boolean editInvoice(Component c, UserContext oUC, String strDBID, int nInvoiceID)
    {
        try
        {
            // A null from the factory means no such invoice; the message names it as DBID:ID, for
            // example "A:42".
            CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().getInvoice(oUC, strDBID, nInvoiceID);
            if (invoice == null)
            {
                Message.msg(c, "Invoice not found", "Invoice " + strDBID + ":" + nInvoiceID + " was not found");
                return false;
            }
            return editInvoice(c, oUC, invoice);
        }
        catch (SQLException ex)
        {
            Message.msg(c, "Error opening invoice", ex);
        }
        return false;
    }

    /**
     * An invoice whose order is locked is refused, as the data transfer refuses its PO. Otherwise
     * the order stays locked while the editor is open.
     */
    public boolean editInvoice(Component c, UserContext oUC, CHSC_INVOICE record)
    {
        try
        {
            // The name in the message comes from the PO's LockedBy, trimmed before it is turned
            // into a display ID.
            if (record.isLocked(oUC))
            {
                Message.msg(c, "Invoice locked", "Unable to edit invoice " + record.getInvoiceNumber()
                    + " - Locked by '" + CHSC_USERS.getUserDisplayID(oUC, record.getPO(oUC).getLockedBy().trim()) + "'");
                return false;
            }
            // The lock is taken only after the locked check passes, and the finally releases it
            // whether the dialog returns or throws.
            record.setLock(oUC, true);
            try
            {
                // edit blocks until the modal dialog closes, so the lock covers the whole editing
                // session; the answer is whether the invoice was saved.
                return InvoiceEditorDialog.edit(c, oUC, record);
            }
            finally
            {
                record.setLock(oUC, false);
            }
        }
        catch (SQLException ex)
        {
            Message.msg(c, "Error opening invoice", ex);
        }
        return false;
    }

    /**
     * A new invoice of the PO, made by the invoice factory: a customer invoice of a sell order
     * gets a line for what is left to bill, other orders' invoices get the PO's lines as a
     * manufacturer's invoice; the quantities are left for the user.
     */
    public boolean editNewInvoiceLike(Component c, UserContext oUC, CHSC_PO oPO)
    {
        try
        {
            CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(oUC, oPO, false,
                oPO.isSell() ? CHSC_INVOICE.INV_CUSTOMER_Balance : CHSC_INVOICE.INV_MANUFACTURER);
            // The new invoice is not yet stored but takes the same lock check and dialog; closing
            // without saving answers false and keeps nothing.
            return editInvoice(c, oUC, invoice);
        }
        catch (SQLException ex)
        {
            Message.msg(c, "Error creating invoice", ex);
        }
        return false;
    }

    public boolean editNewResellInvoiceLike(Component c, UserContext oUC, CHSC_PO oPO, boolean bResell)
    {
        return editNewInvoiceLike(c, oUC, oPO);
    }
}
