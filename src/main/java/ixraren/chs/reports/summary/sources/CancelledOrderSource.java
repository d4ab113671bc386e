/*
 * Summary report source for cancelled rows: transmitted orders whose UpdateAction is 'C' or whose
 * line QuantityCode is '0'.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class CancelledOrderSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Cancelled Orders");
	}

	/**
	 * Unlike the other sources, it ignores the generator's flags.
	 */
	public String getFilter(Generator gen)
	{
 		return("po.Transmitted = 'Y' AND (po.UpdateAction = 'C' OR line.QuantityCode = '0')");
	}
}
