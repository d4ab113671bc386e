/*
 * Summary report source for released bookings only: a SQL condition on the aliases po and line,
 * which the caller's query must define.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class BookingsRSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Bookings (Released)");
	}

	public String getFilter(Generator gen)
	{
		// Any of the paid, paid-margin or invoiced flags drops the UpdateAction and QuantityCode
		// exclusions but keeps ReleaseStatus 'R'.
		if (!gen.getGetPaid() && !gen.getPaidMarginOnly() && !gen.getGetInvoiced())
		{
			return("po.Transmitted = 'Y' AND po.UpdateAction <> 'C' AND line.QuantityCode <> '0' AND po.ReleaseStatus = 'R'");
		}
		else
		{
			return("po.Transmitted = 'Y' AND po.ReleaseStatus = 'R'");
		}
	}
}
