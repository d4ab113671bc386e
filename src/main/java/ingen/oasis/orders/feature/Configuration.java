/*
 * A menu feature whose action opens the shared order configuration dialog over the component that
 * triggered it.
 */
package ingen.oasis.orders.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Configuration extends FeatureWrapper
{
	public Configuration()
	{
		super("ingen.oasis.orders.feature.Configuration", "Order Configuration...", "1.0", "Order types, statuses and freight", null);
	}

	public void action(FeatureAction action)
	{
		// The qualified name is needed because the simple name resolves to this class.
		ixraren.chs.orders.Configuration.activate(action.getComponent());
	}
}
