/*
 * Searches invoices. The configured conditions build an SQL query on CHSC_INVOICE whose select
 * list holds only DBID and InvoiceID, and the factory then loads one invoice per pair. The set...
 * methods preset named date ranges before the search runs.
 */
package ingen.oasis.invoices;

import ingen.oasis.core.find.LabeledDateRange;
import ingen.oasis.interapp.invoices.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * Search panel of invoices (table CHSC_INVOICE, alias inv), as the payment and invoice reports
 * show it on their "Select" tab. The report's own timeframes are handed in through the set...
 * methods and fill the date ranges of the same name.
 */
public class InvoiceFindPanel extends FindPanel
{
    public InvoiceFindPanel()
    {
        super("InvoiceFindPanel_Configuration.xml", new InvoiceFindPanelComponents());
    }

    /**
     * The caption must match, character for character, a date range registered in
     * InvoiceFindPanelComponents, because that caption is how the control is looked up.
     */
    void setRange(String strCaption, String strFrom, String strTo)
    {
        LabeledDateRange range = getFindComponents().getDateRangeControl(strCaption);
        range.setTimeframe(strFrom, strTo);
    }

    public void setInvoiceDate(String strFrom, String strTo)
    {
        setRange("Invoice Date", strFrom, strTo);
    }

    public void setInvoiceUpdateDate(String strFrom, String strTo)
    {
        setRange("Update Date", strFrom, strTo);
    }

    public void setPaymentTimeframe(String strFrom, String strTo)
    {
        setRange("Payment Received", strFrom, strTo);
    }

    public void setPOEntryTimeframe(String strFrom, String strTo)
    {
        setRange("PO Entry Date", strFrom, strTo);
    }

    public DBObject[] doFind(UserContext context) throws SQLException
    {
        // The query's select list comes from getSelectList, so each result row holds a
        // DBID/InvoiceID pair for the factory to load.
        return CHSC_INVOICE_Factory.getInstance().loadObjectsFromIDs(context, getQuery(context));
    }

    /**
     * loadObjectsFromIDs reads DBID and InvoiceID from the first two columns.
     */
    public String getSelectList(UserContext context, String strAlias)
    {
        // DISTINCT returns each DBID/InvoiceID pair once, so no invoice is loaded twice.
        return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".InvoiceID ";
    }

    public String getQuery(UserContext context) throws SQLException
    {
        // inv is the alias that getSelectList receives as strAlias.
        return getQuery(context, "CHSC_INVOICE", "inv").getQuery();
    }

    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
    {
        // No filter is built here: null is returned for every correlation, conjunction and query.
        return null;
    }
}
