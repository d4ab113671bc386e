package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**
 * Orders compared with the manufacturer's downloaded acknowledgements.
 */
public class ComparePOAndDownload extends FeatureWrapper
{
	public ComparePOAndDownload()
	{
		super("ingen.oasis.reports.feature.ComparePOAndDownload", "Compare PO and Download", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		ixraren.chs.reports.standard.ComparePOAndDownload.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
