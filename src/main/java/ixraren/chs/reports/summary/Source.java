/*
 * An abstract summary report source that supplies a display name and a SQL condition for the
 * generator; toString returns the name, so lists and combo boxes that render entries by toString
 * show it.
 */
package ixraren.chs.reports.summary;

/**
 * Which orders a summary report covers (bookings, backlog, cancelled, ...). A source gives its
 * name, shown in the source selector and the report parameters, and the SQL condition on the
 * order (po) and line (line) tables that the generator adds to its query.
 */
public abstract class Source
{
	public abstract String getName();

	/**
	 * The condition may depend on what the generator sums (invoiced or paid figures), and may set
	 * display options on the generator.
	 */
	public abstract String getFilter(Generator gen);

	public String toString()
	{
		return(getName());
	}
}
