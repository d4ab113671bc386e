/*
 * Describes the InBox to the application framework through IApplication. It is named InBox and
 * shown unbolded with its own icon. It is offered to users with any access mode of the InBox
 * application, and it opens a new InboxListPanel each time its panel is requested.
 */
package ingen.oasis.messaging;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

/**
 * The InBox in the main window's tree: its panel lists the stored messages.
 */
public class Inbox_Application implements IApplication {

	public Inbox_Application() {
		super();
	}

	@Override
	public String toString() {
		return (getDisplayName());
	}

	@Override
	public String getName() {
		return ("InBox");
	}

	@Override
	public String getDisplayName() {
		return ("InBox");
	}

	@Override
	public boolean isBold() {
		return (false);
	}

	@Override
	public boolean hasSecurity(UserContext context) {
		// 8388608 is the access bit the InBox panel and its features check
		return (context.hasAccess(ISecurityConstants.nAppInBox, ISecurityConstants.nModeAny));
	}

	@Override
	public ImageIcon getIcon(int nSize) {
		return (Icon.getIcon(nSize, "InBoxAppEmpth"));
	}

	@Override
	public Panel getPanel() {
		return (new InboxListPanel());
	}
}
