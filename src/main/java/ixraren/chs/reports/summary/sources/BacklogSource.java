/*
 * Summary report source for the backlog: a SQL condition on the aliases po and line, which the
 * caller's query must define.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class BacklogSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Backlog");
	}

	public String getFilter(Generator gen)
	{
		// With no paid, paid-margin or invoiced flag set, it keeps transmitted orders except
		// exactly the rows that CancelledOrderSource selects.
		if (!gen.getGetPaid() && !gen.getPaidMarginOnly() && !gen.getGetInvoiced())
		{
			return("po.Transmitted = 'Y' AND po.UpdateAction <> 'C' AND line.QuantityCode <> '0'");
		}
		else
		{
			return("po.Transmitted = 'Y'");
		}
	}
}
