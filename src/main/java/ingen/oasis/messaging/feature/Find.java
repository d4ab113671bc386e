package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.messaging.InboxFind;

import ixraren.chs.UserContext;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;

import javax.swing.ImageIcon;

import norian.swing.images.Icon;

/**
 * Fills the InBox listing. "Reset" (when the panel is shown) and "Refresh" list the messages not
 * yet processed that are the user's or nobody's; any other parameter opens the InboxFind dialog
 * and shows what it finds.
 */
public class Find extends FeatureWrapper
{

    public Find()
    {
        super("ingen.oasis.messaging.feature.Find", "Find", "1.0", "Find messages", "o5:binoculars");
    }

    public String getText(String strParameters)
    {
        if (StringExtras.isBlankNULL(strParameters))
            return "Find";
        return strParameters;
    }

    public ImageIcon getImage(String strParameters)
    {
        if (StringExtras.isEqualNULL(strParameters, "Refresh"))
            return Icon.getIcon(24, "o5:refresh16");
        return super.getImage(strParameters);
    }

    public void action(FeatureAction action)
    {
        IPanelListing list = action.getPanelListing();
        if (list == null)
            return;
        if (action.isParameter("Refresh") || action.isParameter("Reset"))
        {
            try (UserContext context = list.getContext().startTransaction())
            {
                context.tryAccess(ISecurityConstants.nAppInBox, ISecurityConstants.nModeRead);
                MSG_MESSAGE[] msgs = MSG_MESSAGE.getMessages(context, false, true, context.getUserID(), 0);
                context.commit();
                list.setData(msgs, "Showing messages (" + msgs.length + ")");
            }
            catch (Exception ex)
            {
                Message.msg((Component) list, "Error searching messages", ex);
            }
        }
        else
        {
            MSG_MESSAGE[] msgs = InboxFind.activate(action.getComponent());
            // Cancel leaves the listing as it is.
            if (msgs != null)
                list.setData(msgs, "Showing selection (" + msgs.length + ")");
        }
    }
}
