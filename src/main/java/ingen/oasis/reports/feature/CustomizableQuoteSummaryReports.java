/*
 * Feature whose action ignores the passed FeatureAction and asks the shared Launcher instance to
 * open the page named QuoteSummaryReports; the constructor only hands fixed identity strings to
 * FeatureWrapper.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.Launcher;

public class CustomizableQuoteSummaryReports extends FeatureWrapper
{
    public CustomizableQuoteSummaryReports()
    {
        super(
                "ingen.oasis.reports.feature.CustomizableQuoteSummaryReports",
                "Customizeable Quote Summary Reports",
                "1.0",
                "",
                null);
    }
    
	public void action(FeatureAction action)
	{
	    Launcher.getInstance().openPage("QuoteSummaryReports");
	}
}
