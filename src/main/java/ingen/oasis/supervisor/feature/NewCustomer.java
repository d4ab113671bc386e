/*
 * Menu feature whose action hands the triggering component to the registered customer editor,
 * which creates the record and checks access itself. Any exception, including one from
 * getInstance, is shown as a message on that same component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.CustomerEditor;

import ixraren.swing.Message;

/**
 * Opens a blank customer in the registered CustomerEditor; the editor asks for its own access (128, 1).
 */
public class NewCustomer extends FeatureWrapper
{
	public NewCustomer()
	{
		super("ingen.oasis.supervisor.feature.NewCustomer", "New Customer...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			CustomerEditor.getInstance().newCustomer(action.getComponent());
		}
		catch (Exception ex)
		{
			// The exception is passed on, so the message can show what went wrong, not only the
			// caption.
			Message.msg(action.getComponent(), "Could not open new customer", ex);
		}
	}
}
