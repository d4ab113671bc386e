/*
 * Registers "Reports" as an application: its name, its icon, the ReportsListPanel it opens, and an
 * access check that passes with any reports access mode.
 */
package ingen.oasis.reports;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

public class Reports_Application implements IApplication {

	public String toString() {
		return getDisplayName();
	}

	public String getName() {
		return "Reports";
	}

	public String getDisplayName() {
		return "Reports";
	}

	public boolean isBold() {
		return false;
	}

	public boolean hasSecurity(UserContext context) {
		return context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeAny);
	}

	public ImageIcon getIcon(int nSize) {
		return Icon.getIcon(nSize, "o5a:ReportsApp");
	}

	public Panel getPanel() {
		// A new panel is built on each call, so state is not shared between openings.
		return new ReportsListPanel();
	}
}
