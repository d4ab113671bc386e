/*
 * Summary report source for all bookings, with no ReleaseStatus test; its filter text is identical
 * to BacklogSource's.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class BookingsSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Bookings - (R/P/H)");
	}

	public String getFilter(Generator gen)
	{
		// Any paid, paid-margin or invoiced flag widens the filter to every transmitted row.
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
