/*
 * Shared prompts for the report features, each shown in a JOptionPane OK/Cancel dialog. selected
 * filters the rows selected in the originating list by class. quotes and invoices use that
 * selection when it holds rows of their type, and otherwise fall back to a search. printer and
 * manufacturer return null on Cancel.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.interapp.invoices.Find;
import ingen.oasis.interapp.invoices.FindPanel;
import ingen.oasis.quotes.QuoteFind;

import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * What the report features ask before they print: where to print, and the rows to print when the
 * report prints a selection.
 */
class Choose
{
	/** The printer string chosen (PrinterSelector), or null on Cancel. */
	static String printer(Component cmp, String strTitle) throws Exception
	{
		PrinterSelector ps = new PrinterSelector();
		if (JOptionPane.showConfirmDialog(cmp, ps, strTitle, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return null;
		// Reached only after OK; the selector itself produces the printer string.
		return ps.getPrinter(cmp);
	}

	/** The selected rows of this class in the list the feature was started from (none elsewhere). */
	static <T> ArrayList<T> selected(FeatureAction action, Class<T> cl)
	{
		ArrayList<T> al = new ArrayList<T>();
		// Without a panel listing, getSelected is not called and the list stays empty.
		DBObject[] dbos = action.getPanelListing() == null ? null : action.getSelected();
		if (dbos != null)
			for (DBObject dbo : dbos)
				if (cl.isInstance(dbo))
					al.add(cl.cast(dbo));
		return al;
	}

	/** The selected quotes, or (from the Reports menu) the quotes found with the quote search. */
	static CHSC_QUOTE[] quotes(FeatureAction action)
	{
		ArrayList<CHSC_QUOTE> al = selected(action, CHSC_QUOTE.class);
		if (!al.isEmpty())
			return al.toArray(new CHSC_QUOTE[al.size()]);
		CHSC_QUOTE[] quotes = QuoteFind.activate(action.getComponent());
		// A cancelled or empty search gives an empty array, never null.
		return quotes == null ? new CHSC_QUOTE[0] : quotes;
	}

	/** The selected invoices, or (from the Reports menu) the invoices found with the invoice search. */
	static CHSC_INVOICE[] invoices(FeatureAction action, String strTitle) throws Exception
	{
		ArrayList<CHSC_INVOICE> al = selected(action, CHSC_INVOICE.class);
		if (al.isEmpty())
		{
			FindPanel pnl = Find.getInstance().newFindPanel();
			// Cancel leaves the list empty; every row found is cast to CHSC_INVOICE, so the find
			// panel is expected to return only invoices.
			if (JOptionPane.showConfirmDialog(action.getComponent(), pnl, strTitle, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
				for (DBObject dbo : pnl.doFind(UserLogin.getContext(action.getComponent(), -1, -1)))
					al.add((CHSC_INVOICE) dbo);
		}
		return al.toArray(new CHSC_INVOICE[al.size()]);
	}

	/** A manufacturer the agency represents, chosen from a list, or null on Cancel. */
	static CHSC_MANUFACTURERS manufacturer(FeatureAction action, String strTitle) throws Exception
	{
		JComboBox<CHSC_MANUFACTURERS> cmb = new JComboBox<CHSC_MANUFACTURERS>(CHSC_MANUFACTURERS_Factory.getInstance()
				.getRepedManufacturers(UserLogin.getContext(action.getComponent(), -1, -1)));
		if (JOptionPane.showConfirmDialog(action.getComponent(), cmb, strTitle, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return null;
		// The item showing when OK was pressed; with an empty list this is null.
		return (CHSC_MANUFACTURERS) cmb.getSelectedItem();
	}
}
