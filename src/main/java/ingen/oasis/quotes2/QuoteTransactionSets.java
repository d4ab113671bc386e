/*
 * Reads one quote row by DBID and quote ID with the quote's own select list, builds a QUOTE from
 * it and wraps that with QuoteTransactionSet.newSet.
 */
package ingen.oasis.quotes2;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.data.QUOTE;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Loads a quote as a QUOTE and hands it out as a transaction set. Installed by
 * ingen.oasis.quotes.Boot.
 */
public class QuoteTransactionSets extends QuoteTransactionSet_Factory
{
    @Override
    public IQuoteTransactionSet getTransactionSetForQuote(Component cmp, UserContext context, String strDBID, int nQuoteID) throws Exception
    {
        QUOTE quote = null;
        // Try-with-resources closes the statement and the result set, even when the QUOTE
        // constructor throws.
        try (PreparedStatement ps = context.getAnyConnection().prepareStatement(
            "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE WHERE DBID = ? AND QUOTEID = ?"))
        {
            ps.setString(1, strDBID);
            ps.setInt(2, nQuoteID);
            try (ResultSet res = ps.executeQuery())
            {
                // Only the first matching row is read; when no row matches, quote stays null and
                // the method returns null.
                if (res.next())
                    quote = new QUOTE(context, res);
            }
        }
        return quote == null ? null : QuoteTransactionSet.newSet(quote);
    }
}
