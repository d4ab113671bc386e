/*
 * Runs one payment search on a background thread and hands the rows to a listing panel, updating
 * the search form's status label before and after. The constructor fixes the form, panel and
 * search kind. start() spawns a thread only when no earlier one is alive. run() opens a
 * transaction, checks read access to payments, picks a query by search kind, commits, and passes
 * the rows with a counted caption to the panel. Any failure is shown in a message box and the
 * label ends with an error caption.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.FindPayment;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Intenger;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;

/**
 * Runs a payment search in the background and fills the listing panel.
 */
public class Find_Thread implements Runnable {
    /**
     * Search kinds switched on in run(); SRCH_FIND has no case of its own and reaches the default
     * branch, as does any unknown value.
     */
    public final static int SRCH_NONE = -1;
    public final static int SRCH_FIND = 0;
    public final static int SRCH_FIND_PAYMENT = 1;
    public final static int SRCH_TODAY = 2;
    public final static int SRCH_2DAYS = 3;
    public final static int SRCH_7DAYS = 4;
    public final static int SRCH_N_DAYS = 5;
    public final static int SRCH_POSTED = 6;
    public final static int SRCH_UNPOSTED = 7;

    /**
     * Thread from the last start(); null before the first call, which isRunning treats as not
     * running.
     */
    Thread th;
    IPanelListing pnl;
    Find find;
    /**
     * One of the SRCH_ constants, set at construction and read only by run().
     */
    int nSearch;
    String strSearchQuery = null;

    public void stop() {
    }

    /**
     * Constructor for the Find_Thread object
     *
     * @param find    the search form
     * @param pnl     the listing panel receiving the results
     * @param nSearch one of the SRCH_ constants
     */
    public Find_Thread(Find find, IPanelListing pnl, int nSearch) {
        this.find = find;
        this.pnl = pnl;
        this.nSearch = nSearch;
    }

    /** Starts the search thread unless one is already running */
    public void start() {
        // One search per object at a time: a call while the thread is alive does nothing, and a
        // finished thread is replaced by a new one.
        if (!isRunning()) {
            th = new Thread(this);
            th.start();
        }
    }

    /**
     * Gets the running attribute of the find_Thread object
     *
     * @return The running value
     */
    public boolean isRunning() {
        if (th != null) {
            return th.isAlive();
        }
        return false;
    }

    /**
     * Used by the default branch; the search is handed to FindPayment with the panel as its
     * component.
     */
    CHSC_PAYMENT[] find() {
        return FindPayment.find((Component)pnl);
    }


    /** Main processing method for the Find_Thread object */
    @Override
    public void run() {
        // The context is closed on both the success and the error path, and read access to
        // payments is checked before any query.
        try (UserContext context = pnl.getContext().startTransaction()) {
            context.tryAccess(ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
            find.lblStatus.setCaption("*** Searching ***");
            find.lblStatus.setShowActive(true);
            DBObject[] dbos = null;
            DBObject[] found = null;
            String strContent = null;
            // dbos collects the panel rows and strContent the caption; any branch that leaves dbos
            // null gives the panel an empty listing captioned Error.
            switch (nSearch) {
                case SRCH_NONE:
                    dbos = new CHSC_PAYMENT[0];
                    strContent = "Showing search results";
                    break;
                case SRCH_FIND_PAYMENT:
                    // With all three fields blank no query runs, so dbos stays null and the panel
                    // gets an empty "Error" listing. An Invoice# finds the payments made to the
                    // invoices of that number ('*' as wildcard).
                    if (!StringExtras.isBlankNULL(find.tfInvoiceNumber.getValue())) {
                        // Example: 'A12*' becomes 'A12%'; the payments of each matching invoice
                        // are appended one invoice at a time.
                        String strInvoiceNumber = find.tfInvoiceNumber.getValue().trim().replace('*', '%');
                        CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, strInvoiceNumber, null, null, null, null, null, true);
                        dbos = new CHSC_PAYMENT[0];
                        for (CHSC_INVOICE inv : invs)
                            dbos = DBObject.concat(dbos, CHSC_PAYMENT.getPaymentsWithInvoice(context, inv.getDBID(), inv.getInvoiceID()));
                    } else if (!StringExtras.isBlankNULL(find.tfCheckNumber.getValue()) || !StringExtras.isBlankNULL(find.tfManufacturerID.getValue())) {
                        String strCheckNumber = StringExtras.blankNULL(find.tfCheckNumber.getValue());
                        String strMFGID = StringExtras.blankNULL(find.tfManufacturerID.getValue());
                        // Check numbers match as a prefix: '12*4' becomes '12%4%'. A blank check
                        // number stays the empty string, not null.
                        if (strCheckNumber.length() > 0) {
                            strCheckNumber = strCheckNumber.replace('*', '%');
                            strCheckNumber += '%';
                        }
                        // The field holds a manufacturer display ID; it is swapped for the
                        // manufacturer ID when one is found, otherwise the typed text is passed on
                        // as is.
                        if (!StringExtras.isBlankNULL(strMFGID)) {
                            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByDisplayID(context, strMFGID);
                            if (mfg != null) {
                                strMFGID = mfg.getManufacturerID();
                            }
                        }
                        dbos = CHSC_PAYMENT.getMatchingPayments(context, strCheckNumber, strMFGID, null, null);
                    }
                    strContent = "Showing search results";
                    break;
                case SRCH_TODAY:
                    // Payments and batches are both listed; dbos starts null here, so the first
                    // concat receives null as its first array.
                    found = CHSC_PAYMENT.getForDays(context, 0, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);

                    found = CHSC_BATCH.getForDays(context, 0, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);
                    strContent = "Showing today's payments";
                    break;
                case SRCH_2DAYS:
                    found = CHSC_PAYMENT.getForDays(context, 1, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);
                    found = CHSC_BATCH.getForDays(context, 1, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);
                    strContent = "2 day's payments";
                    break;
                // The day argument is one less than the count in the caption: today 0, two days 1,
                // seven days 6.
                case SRCH_7DAYS:
                    found = CHSC_PAYMENT.getForDays(context, 6, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);

                    found = CHSC_BATCH.getForDays(context, 6, find.cbMeOnly.isSelected());
                    dbos = DBObject.concat(dbos, found);

                    strContent = "7 day's payments";
                    break;
                case SRCH_N_DAYS:
                    // Example: '10' gives n = 9 and the caption '10 day's payments'. A value below
                    // 1 gives n < 0, so no query runs and the Error listing is shown; the entry is
                    // saved to preferences only when a query ran.
                    int n = Intenger.parse(find.tfNDays.getValue()) - 1;
                    if (n >= 0) {
                        found = CHSC_PAYMENT.getForDays(context, n, find.cbMeOnly.isSelected());
                        dbos = DBObject.concat(dbos, found);

                        found = CHSC_BATCH.getForDays(context, n, find.cbMeOnly.isSelected());
                        dbos = DBObject.concat(dbos, found);

                        Preferences.set("ingen.oasis.payments.feature.Find.tfNDays",find.tfNDays.getValue());
                        strContent = (n + 1) + " day's payments";
                    }
                    break;
                case SRCH_POSTED:
                    dbos = CHSC_PAYMENT.getPosted(context);
                    strContent = "Showing Posted payments";
                    break;
                case SRCH_UNPOSTED:
                    dbos = CHSC_PAYMENT.getUnposted(context);
                    strContent = "Showing Unposted payments";
                    break;
                default:
                    dbos = find();
                    strContent = "Showing search results";
                    break;
            }
            // Commit comes before the panel update for every branch, including those that ran no
            // query.
            context.commit();
            if (dbos == null) {
                dbos = new CHSC_PAYMENT[0];
                pnl.setData(dbos, "Error");
            } else {
                // The caption ends with the row count, e.g. 'Showing Posted payments (12)'.
                String strStatus = strContent + " (" + dbos.length + ")";
                pnl.setData(dbos, strStatus);
                find.lblStatus.setCaption(strStatus);
            }
            find.lblStatus.setShowActive(false);
        } catch (Exception ex) {
            // Reached by any exception in the block, after the context has been closed.
            Message.msg((Component)pnl, "Payment Search Error", ex);
            find.lblStatus.setCaption("Search Error");
            find.lblStatus.setShowActive(false);
        }
    }

}
