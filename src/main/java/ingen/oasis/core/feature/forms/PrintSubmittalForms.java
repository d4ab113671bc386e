/*
 * Feature entry point that wraps the object returned by getPO(0) in a Transaction and opens the
 * submittal forms dialog on it. If there is no such object, it shows a not-implemented message
 * instead. Any exception raised while building the transaction or opening the dialog is reported
 * in a message box.
 */
package ingen.oasis.core.feature.forms;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserLogin;
import ixraren.swing.Message;

/**
 * Print Submittal Forms.
 *
 */
public class PrintSubmittalForms extends FeatureWrapper
{
	public PrintSubmittalForms()
	{
		super
		(
			"ingen.oasis.core.feature.forms.PrintSubmittalForms",
			"Print Submittal Forms",
			"1.0",
			"Create submittal forms from selected transaction",
			null
		);
	}
	
	public void action(FeatureAction action)
	{
		try
		{
			Transaction tx = null;
			
			if(action.getPO(0) != null)
				tx = new Transaction(action.getPO(0));
			
			if(tx == null)
				Message.msg(action.getComponent(), "Not implemented", "Submittal forms not implemented for selected transaction type.");
			else
				PrintSubmittalForms_dialog.activate(UserLogin.getContext(), action.getComponent(), tx);
		}
		catch(Exception ex)
		{
			Message.msg(action.getComponent(), "Error creating Submittal Forms", ex);
		}
	}
}
