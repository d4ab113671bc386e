/*
 * Keeps one factory in a static field for the whole process; callers get it with getInstance and
 * must allow for null until setInstance has run, and a later setInstance replaces it.
 */
package ingen.oasis.quotes2;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;

import ixraren.chs.UserContext;

import java.awt.Component;

/**
 * Loads quote transaction sets. Single process-wide factory: getInstance returns null until the
 * quote editor installs one with setInstance.
 */
public abstract class QuoteTransactionSet_Factory
{
    /**
     * Shared by every caller; null until setInstance.
     */
    static QuoteTransactionSet_Factory fact = null;

    public static QuoteTransactionSet_Factory getInstance()
    {
        return fact;
    }

    public static void setInstance(QuoteTransactionSet_Factory f)
    {
        fact = f;
    }

    /**
     * The quote with its lines, customers and manufacturers; null when there is no such quote.
     */
    public abstract IQuoteTransactionSet getTransactionSetForQuote(Component cmp, UserContext context, String strDBID, int nQuoteID) throws Exception;
}
