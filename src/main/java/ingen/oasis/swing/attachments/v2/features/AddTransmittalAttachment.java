/*
 * Defines a feature whose identifying strings, the first being its own fully qualified class name,
 * are fixed and handed to the FeatureWrapper base constructor.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class AddTransmittalAttachment extends FeatureWrapper
{
	
	public AddTransmittalAttachment()
	{
		super("ingen.oasis.swing.attachments.v2.features.AddTransmittalAttachment", "Attach Transmittal", "1.0",
				"Attach Transmittal", "o5a:ReportsApp");
	}
	
	public void action(FeatureAction action)
	{
        
	}

}
