/*
 * Menu feature that asks the registered manufacturer editor for a new record, with the triggering
 * component as its parent. No access check is made here. Any exception, including a failed
 * getInstance, ends as a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.ManufacturerEditor;

import ixraren.swing.Message;

/**
 * Opens a blank manufacturer in the registered ManufacturerEditor; the editor asks for its own access (64, 1).
 */
public class NewManufacturer extends FeatureWrapper
{
	public NewManufacturer()
	{
		super("ingen.oasis.supervisor.feature.NewManufacturer", "New Manufacturer...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// getInstance is called on each action, so whatever editor is registered at that
			// moment is the one used.
			ManufacturerEditor.getInstance().newManufacturer(action.getComponent());
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open new manufacturer", ex);
		}
	}
}
