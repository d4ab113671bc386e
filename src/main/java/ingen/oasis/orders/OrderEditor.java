/*
 * Opens the order editor for a PO. The ID form loads the PO and hands it to editPO, which opens
 * the frame. The four new-PO entry points all go through newPO, which creates a commissioned or
 * resell PO, copies from a quote when one is given, and then opens it. Database errors are shown
 * to the user rather than thrown.
 */
package ingen.oasis.orders;

import ingen.oasis.orders.editor.OrderEditorFrame;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JFrame;

/**
 * The order editor as the other applications open it (ingen.oasis.interapp.orders.OrderEditor).
 * Registered by ingen.oasis.orders.Boot.
 */
public class OrderEditor extends ingen.oasis.interapp.orders.OrderEditor
{
    /**
     * Opens the PO strDBID / nPOID (the callers hand a PO's DBID and ID); null, after telling the
     * user, when there is no such PO.
     */
    public JFrame editPO(Component source, UserContext context, String strDBID, int nPOID)
    {
        try
        {
            CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, strDBID, nPOID);
            if (po == null)
            {
                // A missing PO is reported and no frame opens.
                Message.msg(source, "Order not found", "The order no longer exists.");
                return null;
            }
            return editPO(source, context, po);
        }
        catch (SQLException ex)
        {
            // Load errors are shown to the user, and the caller gets null.
            Message.msg(source, "Failed to start order editor", ex);
        }
        return null;
    }

    /**
     * Opens the PO, saved or new; a new one is written when the user saves it.
     */
    public JFrame editPO(Component source, UserContext context, CHSC_PO po)
    {
        // The opening flag is set only while the frame opens and is cleared in finally, even when
        // opening throws.
        setOpeningEditor(true);
        try
        {
            return OrderEditorFrame.open(source, context, po);
        }
        finally
        {
            setOpeningEditor(false);
        }
    }

    public void newCommissionedPO(Component source, UserContext context)
    {
        // The commissioned and resell entry points differ only in the flag, and the WithModel ones
        // only in passing a quote.
        newPO(source, context, null, false);
    }

    public void newCommissionedPOWithModel(Component source, UserContext context, CHSC_QUOTE quote)
    {
        newPO(source, context, quote, false);
    }

    public void newResellPOWithModel(Component source, UserContext context, CHSC_QUOTE quote)
    {
        newPO(source, context, quote, true);
    }

    public void newResellPO(Component source, UserContext context)
    {
        newPO(source, context, null, true);
    }

    /**
     * A new PO (resell when bResell), with the quote's keys, splits, contacts and accounts when a
     * quote is given, opened in the editor.
     */
    void newPO(Component source, UserContext context, CHSC_QUOTE quote, boolean bResell)
    {
        try
        {
            CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, bResell);
            if (quote != null)
            {
                po.copyKeys(context, quote);
                po.copySplitsContactsAccounts(context, quote);
            }
            // The frame editPO returns is not passed on.
            editPO(source, context, po);
        }
        catch (SQLException ex)
        {
            // An SQLException from creating or copying is reported, and no editor opens.
            Message.msg(source, "Failed to start order editor", ex);
        }
    }
}
