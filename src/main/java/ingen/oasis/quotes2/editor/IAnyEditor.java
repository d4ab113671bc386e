package ingen.oasis.quotes2.editor;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;

/**
 * A quote or project editor window.
 */
public interface IAnyEditor
{
    /**
     * The quote selected in the editor; null when none is.
     */
    public IQuoteTransactionSet getSelectedQuoteTransactionSet();
}
