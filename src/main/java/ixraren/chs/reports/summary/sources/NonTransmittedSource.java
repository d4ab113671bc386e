/*
 * Summary report source for orders not yet transmitted; it also turns on the generator's
 * transmitted display.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class NonTransmittedSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("Non Transmitted");
	}

	public String getFilter(Generator gen)
	{
		gen.setShowTransmitted(true);
		// Under SQL comparison rules, a NULL Transmitted value does not satisfy <> and is left
		// out.
		return("po.Transmitted <> 'Y'");
	}
}
