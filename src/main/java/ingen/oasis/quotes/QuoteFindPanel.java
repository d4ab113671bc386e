/*
 * Quote search panel: it takes its conditions from QuoteFindPanelComponents and an XML
 * configuration and runs them against CHSC_QUOTE. doFind builds the SQL through getQuery and loads
 * the matching quotes by ID through the quote factory. It then passes them through the inherited
 * prune step via pruneQuotes. The public setters preset named conditions before a search. Each
 * setter does nothing when the condition is missing or of another type.
 */
package ingen.oasis.quotes;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.find.Condition;
import ingen.oasis.core.find.LabeledCheckBox;
import ingen.oasis.core.find.LabeledDateRange;
import ingen.oasis.core.find.SelectManufacturer;
import ingen.oasis.core.find.SelectQuoteStatus;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.ArrayList;

public class QuoteFindPanel extends FindPanel
{

    public QuoteFindPanel()
    {
        super("QuoteFindPanel_Configuration.xml",
                new QuoteFindPanelComponents());
    }

    /**
     * The condition is looked up by label. If it is absent or not a SelectManufacturer, the call
     * is silently ignored.
     */
    public void setManufacturer(String strMFG)
    {
        Condition cond = getCondition("Manufacturer");
        if (cond instanceof SelectManufacturer)
        {
            ((SelectManufacturer) cond).addManufacturer(strMFG);
        }
    }

    public void setSpecRegistration(boolean b)
    {
        Condition cond = getCondition("Spec. Registration");
        if (cond instanceof LabeledCheckBox)
        {
            ((LabeledCheckBox) cond).setSelected(b);
        }
    }

    public void setActiveOnly(boolean b)
    {
        Condition cond = getCondition("Active");
        if (cond instanceof LabeledCheckBox)
        {
            ((LabeledCheckBox) cond).setSelected(b);
        }
    }

    public void setTimeframe(String strFrom, String strTo)
    {
        Condition cond = getCondition("BidDate");
        if (cond instanceof LabeledDateRange)
        {
            ((LabeledDateRange) cond).setTimeframe(strFrom, strTo);
        }
    }

    /**
     * Returns null, not an empty array, when no SelectQuoteStatus condition is found.
     */
    public CHSC_QUOTE_STATUS[] getSelectedStatusCodes()
    {
        Condition cond = getCondition("QuoteStatus");
        if (cond instanceof SelectQuoteStatus)
        {
            return ((SelectQuoteStatus) cond).getSelectedStatusCodes();
        }
        else
        {
            return null;
        }
    }

    @Override
    public String getSelectList(UserContext context, String strAlias)
    {
        // Selects only the two key columns. DISTINCT keeps each key pair once. For example, alias
        // "quote" yields " DISTINCT quote.DBID, quote.QuoteID ".
        return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".QuoteID ";
    }

    @Override
    public DBObject[] doFind(UserContext context) throws SQLException
    {
        String strQuery = getQuery(context);
        CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().loadObjectsFromIDs(context, strQuery);

        quotes = pruneQuotes(context, quotes);

        return quotes;
    }

    @Override
    public String getQuery(UserContext context) throws SQLException
    {
        // The alias "quote" must stay: some condition SQL in QuoteFindPanelComponents names quote
        // columns through that literal alias rather than through $T.
        return getQuery(context, "CHSC_QUOTE", "quote").getQuery();
    }

    @Override
    public String getSecurityFilter(UserContext context,
            String strCorrelation, String strConjunction,
            String strQuery) throws SQLException
    {
        return CHSC_QUOTE_Factory.getInstance().getSecurityFilter(context,
                strCorrelation, strConjunction, strQuery);
    }

    public CHSC_QUOTE[] pruneQuotes(UserContext context, CHSC_QUOTE[] quotes)
            throws SQLException
    {
        // Copies the kept DBObjects into a typed array in list order. An empty list gives a
        // zero-length array, not null.
        ArrayList<DBObject> alDBO = this.prune(context, quotes);
        quotes = new CHSC_QUOTE[alDBO.size()];
        for (int nIndex = 0;
                nIndex < quotes.length;
                nIndex++)
        {
            quotes[nIndex] = (CHSC_QUOTE) alDBO.get(nIndex);
        }
        return quotes;
    }
}
