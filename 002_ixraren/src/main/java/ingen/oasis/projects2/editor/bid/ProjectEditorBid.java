package ingen.oasis.projects2.editor.bid;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;

import javax.swing.JPanel;

/**
 * The bid panel of the project editor, showing the quote of a bid. The projects application
 * provides the implementation.
 */
public abstract class ProjectEditorBid extends JPanel
{
    public abstract IQuoteTransactionSet getTransactionSet();
}
