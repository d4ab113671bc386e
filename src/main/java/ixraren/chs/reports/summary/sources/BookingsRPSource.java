/*
 * Summary report source for released or P-status bookings: a SQL condition on the aliases po and
 * line, which the caller's query must define.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class BookingsRPSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Bookings (R/P)");
	}

	public String getFilter(Generator gen)
	{
		// With none of the paid, paid-margin or invoiced flags set, UpdateAction 'C' and
		// QuantityCode '0' rows are excluded too.
		if (!gen.getGetPaid() && !gen.getPaidMarginOnly() && !gen.getGetInvoiced())
		{
			return("po.Transmitted = 'Y' AND po.UpdateAction <> 'C' AND line.QuantityCode <> '0' AND po.ReleaseStatus IN ('R', 'P')");
		}
		else
		{
			return("po.Transmitted = 'Y' AND po.ReleaseStatus IN ('R', 'P')");
		}
	}
}
