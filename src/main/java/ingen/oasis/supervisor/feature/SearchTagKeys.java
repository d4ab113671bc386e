/*
 * Menu feature that opens the attachment keys screen when the context has any access to the
 * Software area. A refused check returns without a message. Exceptions are shown on the triggering
 * component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.AttachmentKeys;
import ixraren.swing.Message;

/**
 * Opens AttachmentKeys.
 * Opens only with the access (8, -1) the screen itself asks for.
 */
public class SearchTagKeys extends FeatureWrapper
{
	public SearchTagKeys()
	{
		super("ingen.oasis.supervisor.feature.SearchTagKeys", "Search Tag Keys...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// Here the mode argument is -1, paired with the nModeAny test below rather than a
			// specific read or create mode.
			UserContext context = UserLogin.getContext(action.getComponent(), 8, -1);
			// Any mode on Software is enough; no further restriction is applied here.
			if (context.hasAccess(ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAny))
			{
				AttachmentKeys.activate(action.getComponent());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open search tag keys", ex);
		}
	}
}
