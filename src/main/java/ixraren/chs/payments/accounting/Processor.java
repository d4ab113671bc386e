package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Used to process every order on the system.
 * 
 */
public class Processor implements WaitForMeStatus
{
    WaitForMeMonitor mon;

    String strLabel;
    String strNotes;

    int nCount = 0;

    boolean bDone = false;

    /**
     * Determines if the processor has finished processing
     * 
     * @return Returns whether or not the processor has finished processing
     */
    public boolean isDone()
    {
        return bDone;
    }

    /**
     * Creates an instance of the accounting processor
     * 
     * @param strLabel
     *            The label for the accounting run
     * @param strNotes
     *            The notes for the accounting run
     */
    public Processor(String strLabel, String strNotes)
    {
        this.strLabel = strLabel;
        this.strNotes = strNotes;
    }

    /**
     * Process every order
     * 
     * @param context
     *            The context in which to process
     * @param nAccountingPeriod
     *            The period to use for the processing
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    void processAll(UserContext context, int nAccountingPeriod)
            throws SQLException
    {
        // A non-blank filter gets " WHERE " put in front of it; otherwise it is appended as it is,
        // so the count and the row query always use the same condition.
        String strFilter = Specialization.getApplication().getPeriodFilter();
        if (!StringExtras.isBlankNULL(strFilter))
            strFilter =
                    " WHERE "
                            + strFilter;
        // The total comes from the same filter as the row query, so the percentage is taken over
        // the rows actually read.
        int nTotalCount =
                SQL.getInt(context.getAnyConnection(),
                        " SELECT COUNT(*)  FROM CHSC_PO "
                                + strFilter);
        ResultSet res =
                context
                        .getAnyConnection()
                        .createStatement()
                        .executeQuery(" SELECT "
                                + CHSC_PO.getSelectListS()
                                + " FROM CHSC_PO "
                                + strFilter);
        int nLast = -1;

        while (res.next())
        {
            CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);

            // only report when the percentage changes
            int nThis = nCount * 100 / nTotalCount;
            // The status is set before nCount is incremented, so it runs from 0 up to just under
            // 100. With 250 orders, order 3 gives 3*100/250 = 1, and only percentage changes
            // update the monitor.
            if (nThis != nLast)
            {
                nLast = nThis;
                mon.setStatus(nThis, "Processing order: " + po.getPONumber());
            }
            nCount++;
            CALCOrder ord = Specialization.getApplication().newOrder(context,
                    po);
            ord.save(context, po, nAccountingPeriod);
            // Each order is committed on its own, so orders saved before a failing one are kept.
            context.commit();
        }
        DBObject.close(res);
        // This commit also runs when the query returned no rows.
        context.commit();
    }

    public void run()
    {
        // setMonitor must be called first with a monitor that is a Component. This cast is outside
        // the try, so a failure here is not reported through Message.
        Component cmp = (Component) mon;

        try
        {
            mon.setStatus(0, "Initializing ...");

            UserContext context =
                    UserLogin.getContext(cmp, ISecurityConstants.nAppPayments,
                            ISecurityConstants.nModeAdmin);
            CHSC_ACCOUNTINGPERIOD period = new CHSC_ACCOUNTINGPERIOD(context);
            period.setLabel(strLabel);
            period.setNotes(strNotes);
            // The period is stored with status 0 before any order is processed and set to 1 only
            // after all orders are saved. A failure leaves it at 0 and bDone false.
            period.setStatus(0);
            period.save(context.getAnyConnection());

            processAll(context, period.getAccountingPeriod());

            period.setStatus(1);
            period.save(context.getAnyConnection());

            bDone = true;
        } catch (Exception ex)
        {
            Message.msg(cmp, "Error creating period", ex);
        }
    }

    /**
     * Always false: a run cannot be cancelled.
     */
    public boolean cancel()
    {
        return false;
    }

    /**
     * Sets the monitor that the processor should use
     * 
     * @param mon
     *            The subclass of a monitor to use for UI
     */
    public void setMonitor(WaitForMeMonitor mon)
    {
        this.mon = mon;
    }
}
