/*
 * Summary report source for resell orders: rows where po.BuySell is 'Y', whether or not they were
 * transmitted.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class ResellOrderSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Resell Orders");
	}

	public String getFilter(Generator gen)
	{
		// With no paid, paid-margin or invoiced flag set, rows with UpdateAction 'C' or
		// QuantityCode '0' are excluded.
		if (!gen.getGetPaid() && !gen.getPaidMarginOnly() && !gen.getGetInvoiced())
		{
			return("po.BuySell = 'Y' AND po.UpdateAction <> 'C' AND line.QuantityCode <> '0'");
		}
		else
		{
			return("po.BuySell = 'Y'");
		}
	}
}
