/*
 * Describes the Samples application to its host: its name, its icon and the list panel it opens.
 * Access is granted when the user context holds the samples application right in any mode.
 */
package ingen.oasis.samples;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

public class Samples_Application implements IApplication {

	public Samples_Application() {
		super();
	}

	@Override
	public String toString() {
		return (getDisplayName());
	}

	@Override
	public String getName() {
		return ("Samples");
	}

	@Override
	public String getDisplayName() {
		return ("Samples");
	}

	@Override
	public boolean isBold() {
		return (false);
	}

	@Override
	public boolean hasSecurity(UserContext context) {
		// 4194304 is the access bit for the Samples application
		return (context.hasAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeAny));
	}

	@Override
	public ImageIcon getIcon(int nSize) {
		return (Icon.getIcon(nSize, "o5a:SamplesApp"));
	}

	/**
	 * Returns a new SamplesListPanel on each call.
	 */
	@Override
	public Panel getPanel() {
		return (new SamplesListPanel());
	}
}
