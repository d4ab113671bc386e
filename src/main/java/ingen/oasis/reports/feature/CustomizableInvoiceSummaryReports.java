/*
 * Feature whose action ignores the passed FeatureAction and asks the shared Launcher instance to
 * open the page named InvoiceSummaryReports; the constructor only hands fixed identity strings to
 * FeatureWrapper.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.Launcher;

public class CustomizableInvoiceSummaryReports extends FeatureWrapper
{
    public CustomizableInvoiceSummaryReports()
    {
        super(
                "ingen.oasis.reports.feature.CustomizableInvoiceSummaryReports",
                "Customizeable Invoice Summary Reports",
                "1.0",
                "",
                null);
    }
    
	public void action(FeatureAction action)
	{
	    Launcher.getInstance().openPage("InvoiceSummaryReports");
	}
}
