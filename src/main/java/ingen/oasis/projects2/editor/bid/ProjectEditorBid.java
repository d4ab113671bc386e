/*
 * Puts a printer selector and a Print Quote button under a phase's quote table. The button loads
 * the selected row's quote through the quote transaction set factory, asks for an output, gathers
 * the quote's distributor rows and renders the customer copy form inside a transaction. The loaded
 * set stays in qts for getTransactionSet, which returns null until a print has reached the load
 * step.
 */
package ingen.oasis.projects2.editor.bid;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes.editor.QuoteEditor_Frame;
import ingen.oasis.quotes2.QuoteTransactionSet_Factory;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.PrintRenderer;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.IntegratedTable;
import ixraren.swing.Message;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The bid panel of the project editor's phase: prints the quote selected in the phase's quotes
 * to the output chosen here. The printer selector names its file after this bid's quote.
 */
public class ProjectEditorBid extends JPanel
{
	UserContext context;
	/**
	 * Owned by the phase panel; only its selection is read here.
	 */
	IntegratedTable tableQuotes;
	IQuoteTransactionSet qts = null;
	PrinterSelector psPrinter = new PrinterSelector();
	JButton cmdPrint = new JButton("Print Quote");

	public ProjectEditorBid(UserContext context, IntegratedTable tableQuotes)
	{
		this.context = context;
		this.tableQuotes = tableQuotes;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(psPrinter);
		add(cmdPrint);
		cmdPrint.addActionListener(e -> cmdPrint_actionPerformed());
	}

	/**
	 * The quote being printed, as loaded by the quote transaction sets.
	 */
	public IQuoteTransactionSet getTransactionSet()
	{
		return qts;
	}

	/**
	 * Prints the customer copy of the selected quote to each of its customers.
	 */
	void cmdPrint_actionPerformed()
	{
		try
		{
			CHSC_QUOTE quote = (CHSC_QUOTE)tableQuotes.getSelectedDBObject();
			if (quote == null)
			{
				Message.msg(this, "Select a quote", "Select the quote to print.");
				return;
			}
			// Loaded before the printer is asked for, so a cancelled choice still leaves qts set
			// to this quote.
			qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(this, context, quote.getDBID(), quote.getQuoteID());
			String strPrinter = psPrinter.getPrinter(cmdPrint);
			// A null printer means the choice was cancelled; the print stops without a message.
			if (strPrinter == null)
				return;
			// Prints the quote as loaded by the transaction set, not the table row object.
			CHSC_QUOTE q = (CHSC_QUOTE)qts.getQuote();
			Vector vParms = new Vector();
			for (CHSC_QUOTEDISTRIBUTOR qd : CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, q))
				vParms.add(qd);
			// The transaction closes when the block ends; commit is reached only when printing did
			// not throw.
			try (UserContext contextT = context.startTransaction())
			{
				new PrintRenderer(this, contextT, q, strPrinter, vParms, QuoteEditor_Frame.CUSTOMER_COPY).print();
				contextT.commit();
			}
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error printing quote", ex);
		}
	}
}
