package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;

import java.sql.SQLException;

/**
 * Used to specialize the application processing objects.
 * 
 */
public class Specialization
{
    /**
     * One process-wide instance. Replacing it with set changes the orders, invoices and filter
     * used by all later calls.
     */
    static Specialization specApplication = null;

    /**
     * Sets the application specialization to use.
     * 
     * @param application
     *            The application to use for specialization
     */
    public static void set(Specialization application)
    {
        specApplication = application;
    }

    /**
     * Gets the current application specialization
     * 
     * @return The application specialization
     */
    public static Specialization getApplication()
    {
        // If set was never called, a plain Specialization is created on first use.
        if (specApplication == null)
            specApplication = new Specialization();
        return specApplication;
    }

    /**
     * Returns the filter string to use for accounting period operations.
     * 
     * @return The filter string to use for accounting period operations
     */
    public String getPeriodFilter()
    {
        // Overrides return only the condition. Processor adds the WHERE keyword and uses the
        // result for both its count and its row query.
        return " ";
    }

    /**
     * Gets a new invoice for the specified base invoice.
     * 
     * @param context
     *            The context to use
     * @param inv
     *            The invoice to create a CALC invoice for
     * @return If necessary wraps the invoice with a CALC invoice
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    public CALCInvoice newInvoice(UserContext context, CHSC_INVOICE inv)
            throws SQLException
    {
        return new CALCInvoice(context, inv);
    }

    /**
     * Gets a new order for the specified base order.
     * 
     * @param context
     *            The context to use
     * @param po
     *            The order to create a CALC order for
     * @return If necessary wraps the order with a CALC order
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    public CALCOrder newOrder(UserContext context, CHSC_PO po)
            throws SQLException
    {
        // Overrides can return a subclass of CALCOrder. Processor calls save on whatever is
        // returned.
        return new CALCOrder(context, po);
    }
}
