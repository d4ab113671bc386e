/*
 * Feature whose action ignores the passed FeatureAction and asks the shared Launcher instance to
 * open the page named OrderSummaryReports; the constructor only hands fixed identity strings to
 * FeatureWrapper.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.Launcher;

public class CustomizableOrderSummaryReports extends FeatureWrapper
{
    public CustomizableOrderSummaryReports()
    {
        super(
                "ingen.oasis.reports.feature.CustomizableOrderSummaryReports",
                "Customizeable Order Summary Reports",
                "1.0",
                "",
                null);
    }
    
	public void action(FeatureAction action)
	{
	    Launcher.getInstance().openPage("OrderSummaryReports");
	}
}
