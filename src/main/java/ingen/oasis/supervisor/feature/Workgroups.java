/*
 * Menu feature that, with read access to the LDT area, lets the user pick one territory and opens
 * TerritoryEditor on it. The editor is given the territory's ID, not the row object. No pick or no
 * access opens nothing. Exceptions become a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.TerritoryEditor;
import ixraren.chs.supervisor.TerritorySelector;
import ixraren.swing.Message;

/**
 * Picks a workgroup in TerritorySelector and opens it in TerritoryEditor.
 * Opens only with the access (2, 2) the screen itself asks for.
 */
public class Workgroups extends FeatureWrapper
{
	public Workgroups()
	{
		super("ingen.oasis.supervisor.feature.Workgroups", "Workgroups...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// Same 2, 2 pair as the resell company list, with LDT read tested below.
			UserContext context = UserLogin.getContext(action.getComponent(), 2, 2);
			if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead))
			{
				// Unlike the user selector, this returns a single row or null.
				CHSC_TERRITORY trty = TerritorySelector.activate(action.getComponent());
				// Only the ID is handed on, so the editor works from the ID rather than from this
				// row object.
				if (trty != null)
					TerritoryEditor.edit(action.getComponent(), trty.getTerritoryID());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open workgroups", ex);
		}
	}
}
