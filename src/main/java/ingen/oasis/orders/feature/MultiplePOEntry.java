package ingen.oasis.orders.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class MultiplePOEntry extends FeatureWrapper
{
	public MultiplePOEntry()
	{
		super("ingen.oasis.orders.feature.MultiplePOEntry", "Multiple PO Entry...", "1.0", "Enters several commissioned orders with their payments", null);
	}

	public void action(FeatureAction action)
	{
		// Fully qualified because inside this class the simple name means this class.
		ixraren.chs.orders.MultiplePOEntry.activate(action.getComponent(), false);
	}
}
