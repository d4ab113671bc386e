/*
 * Menu feature that opens the payments configuration screen, passing the component that triggered
 * the action.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Configuration extends FeatureWrapper
{
	public Configuration()
	{
		super("ingen.oasis.payments.feature.Configuration", "Configuration", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The name is fully qualified because this feature class is itself named Configuration.
		ixraren.chs.payments.Configuration.activate(action.getComponent());
	}
}
