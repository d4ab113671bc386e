/*
 * Menu feature that lists every buy/sell company row in the selection dialog and opens the chosen
 * one in BuySellEditor. It needs read access to the LDT area. The rows are loaded through the same
 * context that is committed once the dialog closes. A cancelled or refused action opens nothing.
 * Exceptions end as a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.supervisor.dlg.business.SelectDialog;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.BuySellEditor;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.swing.Message;

import java.util.Arrays;

/**
 * Picks a resell company from the list of all of them and opens it in BuySellEditor.
 * Opens only with the access (2, 2) the screen itself asks for.
 */
public class ResellCompanies extends FeatureWrapper
{
	public ResellCompanies()
	{
		super("ingen.oasis.supervisor.feature.ResellCompanies", "Resell Companies...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 2, 2);
			if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead))
			{
				// All rows are loaded before the dialog opens, so the list reflects the data at
				// that moment. getAllRows uses the checked context.
				Object[] objs = SelectDialog.select(action.getComponent(), "Select resell company", false, null,
					Arrays.asList(CHSC_BUYSELL_COMPANY.getAllRows(context)));
				// The commit runs whether or not a row was chosen, and before the editor opens.
				context.commit();
				// A null result opens nothing. Only objs[0] is used, and the cast holds because
				// the dialog was given only CHSC_BUYSELL_COMPANY rows.
				if (objs != null)
					BuySellEditor.edit(action.getComponent(), (CHSC_BUYSELL_COMPANY) objs[0]);
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open resell companies", ex);
		}
	}
}
