/*
 * Lets a report select transactions in one of two ways. Filters for which isSQL holds contribute
 * getSQLFilter text to the query, and calculation filters are asked isSelected for each
 * transaction. merge folds another filter on the same field into this one.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;

/**
 * A condition that selects the transactions of a report, either as SQL added to the query or by
 * calculation on each transaction (isSelected).
 */
public interface IFilter
{
	public IFilter cloneFilter() throws Exception;

	public boolean isEmpty();

	/**
	 * Text showing the filter to the user; null when there is nothing to show.
	 */
	public String getVisual();

	/**
	 * The SQL condition, with the table alias put in.
	 */
	public String getSQLFilter(String strTableAlias);

	public boolean isCalculation();

	public boolean isSQL();

	public boolean isSelected(UserContext context, Object oTransaction) throws Exception;

	/**
	 * Takes in another filter on the same field; returns whether it could.
	 */
	public boolean merge(IFilter f);
}
