/*
 * Lists payments and batches and lets the user open, find, delete or print them. setData wraps the
 * rows in a PaymentListPanel_TableModel built with the panel's context, and CMDFind refills the
 * listing through that path. Open and print act on the first selected row only and choose an
 * editor or printer by the row's type. Delete walks every selected row with a question per row,
 * but only when the user has delete mode in the payments application.
 */
package ingen.oasis.payments;

import ingen.oasis.core.PanelListing;
import ingen.oasis.core.PanelListingDropTarget;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.BatchEditor;
import ixraren.chs.payments.BatchPrint;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.FindPayment;
import ixraren.chs.payments.PaymentEditor;
import ixraren.chs.payments.PaymentPrint;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.sql.SQLException;

/**
 * Panel to show Payments
 */
public class PaymentListPanel extends PanelListing
{
    public PaymentListPanel()
    {
        super("PaymentListPanel_Configuration.xml");
        // No reference is kept; only constructing it has an effect on this panel.
        new PanelListingDropTarget(this);
    }

    /**
     * The rows and the text go on to the base setData only after being wrapped in the table model,
     * so any list passed here is shown through that model.
     */
    public void setData(DBObject[] dbos, String strContent)
    {
        setData( new PaymentListPanel_TableModel(getContext(), dbos), strContent);
    }

    /**
     * Opens only the first selected row. Payments and batches can both appear in this listing.
     */
    public void CMDOpen()
    {
        DBObject[] dbos = getSelected();
        // The null and length checks come before indexing, so an empty selection does nothing; a
        // selected row of another type is ignored too.
        if(dbos != null && dbos.length > 0 && dbos[0] instanceof CHSC_PAYMENT)
        {
            CHSC_PAYMENT payment = (CHSC_PAYMENT) dbos[0];
            // A payment is reopened by its DBID and PaymentID pair, the same pair the find query
            // selects.
            PaymentEditor.edit(this, payment.getDBID(), payment.getPaymentID() );
        }
        else if (dbos != null && dbos.length > 0 && dbos[0] instanceof CHSC_BATCH)
        {
            CHSC_BATCH batch = (CHSC_BATCH) dbos[0];
            if(batch != null)
            {
                BatchEditor.edit(this, batch.getDBID(), batch.getBatchID() );
            }
        }
    }

    public void CMDFind()
    {
        // Whatever FindPayment.find returns replaces the current rows, with the text "Showing
        // search results" passed along.
        setData(FindPayment.find(this), "Showing search results");
    }

    protected boolean hasReportsAccess()
    {
        // Report mode is checked in the payments application, not per row.
        return getContext().hasAccess( ISecurityConstants.nAppPayments, ISecurityConstants.nModeReport );
    }

    protected boolean hasAdminAccess()
    {
        return getContext().hasAccess( ISecurityConstants.nAppPayments, ISecurityConstants.nModeAdmin );
    }

    public void CMDDelete()
    {
        UserContext context = getContext();
        // Without delete access nothing happens and no message is shown.
        if (context.hasAccess(ISecurityConstants.nAppPayments, ISecurityConstants.nModeDelete))
        {
            try
            {
                DBObject[] dbos = getSelected();

                // The user is asked once per row. Yes deletes that row, cancel stops at once, and
                // any other answer skips the row. Rows deleted earlier stay deleted.
                for (int nIndex = 0; nIndex < dbos.length; nIndex++)
                {
                    // Rows that are neither payments nor batches are passed over without a
                    // question.
                    if(dbos[nIndex] instanceof CHSC_PAYMENT)
                    {
                        CHSC_PAYMENT payment = (CHSC_PAYMENT) dbos[nIndex];
                        if (payment != null)
                        {

                            // Example: with three payments selected, answering Yes then Cancel
                            // deletes the first, and the third is never asked about.
                            int nReturn = Question.question(this,
                                    "Delete payment?",
                                    "Ok to delete payment '" + payment.getCheckNumber() + "' paid on '" + payment.getDateReceived() + "'?", Question.YES | Question.NO | Question.CANCEL);
                            // Each delete takes a connection from context.getAnyConnection() at
                            // the moment of that row's delete.
                            if (nReturn == Question.YES)
                                payment.delete(context.getAnyConnection());
                            else if (nReturn == Question.CANCEL) return;
                        }

                    }
                    else if(dbos[nIndex] instanceof CHSC_BATCH)
                    {
                        CHSC_BATCH batch = (CHSC_BATCH) dbos[nIndex];
                        if (batch != null)
                        {
                            int nReturn = Question.question(this,
                                    "Delete payement?",
                                    "Ok to delete batch '" + batch.getBatchCode() + "'?", Question.YES | Question.NO | Question.CANCEL);
                            if(nReturn == Question.YES)
                                batch.delete(context.getAnyConnection());
                            else if(nReturn == Question.CANCEL) return;
                        }
                    }
                }
            } catch (SQLException ex)
            {
                // An SQL error ends the loop, and deletions made before it are kept.
                Message.msg(this, "Could not delete payment.", ex);
            }
        }
    }

    /**
     * Acts only on the first selected row, and only payments and batches get printed.
     */
    public void CMDPrint()
    {
        DBObject[] dbos = getSelected();
        // Nothing happens when no row is selected.
        if(dbos == null || dbos.length == 0)
            return;
        DBObject obj = dbos[0];
        if(obj instanceof CHSC_INVOICE)
        {
            CHSC_INVOICE invoice = (CHSC_INVOICE) obj;
        }
        if(obj instanceof CHSC_PAYMENT)
        {
            CHSC_PAYMENT payment = (CHSC_PAYMENT) obj;
            // The printer receives the loaded payment object itself, while the editor in CMDOpen
            // receives only its IDs.
            PaymentPrint.print(this, payment );
        }
        if(obj instanceof CHSC_BATCH)
        {
            CHSC_BATCH batch = (CHSC_BATCH) obj;
            BatchPrint.print(this, batch );
        }
        else if(obj instanceof CHSC_PO)
        {
            CHSC_PO po = (CHSC_PO) obj;
        }
    }
}
