/*
 * Shows quote rows in a configured listing: setData turns the generic rows into a quote table
 * model, CMDOpen opens the first selected quote in the quote editor, and the report and admin
 * options follow the user's access to the quotes application.
 */
package ingen.oasis.quotes;

import ingen.oasis.core.PanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.quotes.QuoteEditor;

import ixraren.chs.Frame;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.DBTableModel;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

/**
 * The list of quotes: rows found by QuoteFind, shown in the quote table model's columns; opening
 * a row opens it in the quote editor.
 */
public class QuotesListPanel extends PanelListing
{
	public QuotesListPanel() {
		super("QuotesListPanel_Configuration.xml");
	}

	@Override
	public void setData(DBObject[] dbos, String strContent)
	{
		// Null input gives an empty model; every element must be a CHSC_QUOTE or the cast throws.
		CHSC_QUOTE[] quotes = new CHSC_QUOTE[dbos == null ? 0 : dbos.length];
		for (int nIndex = 0; nIndex < quotes.length; nIndex++)
			quotes[nIndex] = (CHSC_QUOTE)dbos[nIndex];
		setData(new DBTableModel(quotes), strContent);
	}

	@Override
	public void CMDOpen()
	{
		// The catch around the editor call keeps an editor error from skipping the cursor reset at
		// the end.
		Frame.setWaitCursor();
		DBObject[] dbos = getSelected();
		// Only the first selected row is opened; other selected rows and non-quote rows are
		// ignored.
		if (dbos != null && dbos.length > 0 && dbos[0] instanceof CHSC_QUOTE)
		{
			CHSC_QUOTE quote = (CHSC_QUOTE)dbos[0];
			try
			{
				QuoteEditor.getInstance().editQuote(this, getContext(), quote.getDBID(), quote.getQuoteID());
			}
			catch (Exception ex)
			{
				Message.msg(this, "Error opening quote", ex);
			}
		}
		Frame.setDefaultCursor();
	}

	@Override
	protected boolean hasReportsAccess()
	{
		return getContext().hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeReport);
	}

	@Override
	protected boolean hasAdminAccess()
	{
		return getContext().hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeAdmin);
	}
}
