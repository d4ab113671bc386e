/*
 * Registers the quote list as an application of the main window: a fixed name and label, an icon,
 * a fresh QuotesListPanel from each getPanel call, and availability only to users with some access
 * mode to the quotes application.
 */
package ingen.oasis.quotes;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

/**
 * The Quotes list as an application of the main window.
 */
public class Quotes_Application implements IApplication {

	@Override
	public String toString() {
		return getDisplayName();
	}

	@Override
	public String getName() {
		return "Quotes";
	}

	@Override
	public String getDisplayName() {
		return "Quotes";
	}

	@Override
	public boolean isBold() {
		return false;
	}

	@Override
	public boolean hasSecurity(UserContext context) {
		// 512 is the access bit the quote screens check
		return context.hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeAny);
	}

	@Override
	public ImageIcon getIcon(int nSize) {
		return Icon.getIcon(nSize, "o5a:QuotesApp");
	}

	@Override
	public Panel getPanel() {
		// No panel is kept; every call builds a new list.
		return new QuotesListPanel();
	}
}
