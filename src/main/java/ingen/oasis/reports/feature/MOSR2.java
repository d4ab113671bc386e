/*
 * Feature whose action ignores its argument and asks the shared Launcher instance to open the page
 * named MOSR.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.Launcher;

public class MOSR2 extends FeatureWrapper
{
	public MOSR2()
	{
		super("ingen.oasis.reports.feature.MOSR2", "MOSR2", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
	    Launcher.getInstance().openPage("MOSR");
	}
}
