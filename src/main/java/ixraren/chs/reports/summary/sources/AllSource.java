/*
 * Summary report source that keeps every order: its filter is the always-true "1=1", and it also
 * switches the generator to show transmitted status.
 */
package ixraren.chs.reports.summary.sources;

import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Source;

public class AllSource extends Source
{
	public String toString()
	{
		return(getName());
	}

	public String getName()
	{
		return("All Orders");
	}


	public String getFilter(Generator gen)
	{
		gen.setShowTransmitted(true);
		return("1=1");
	}
}
