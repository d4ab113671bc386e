/*
 * Opens the ProductSales report dialog, with the wait cursor shown until activate returns.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**
 * Sales by product.
 */
public class ProductSales extends FeatureWrapper
{
	public ProductSales()
	{
		super("ingen.oasis.reports.feature.ProductSales", "Product Sales", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		ixraren.chs.reports.standard.ProductSales.activate(action.getComponent());
		// Runs only after activate returns, so the wait cursor lasts for that whole call.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
