/*
 * Contract for an application entry exposing its names, a bold flag, a per-user access check, an
 * icon and a panel.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

public interface IApplication {
	
	public String getName();

	public String getDisplayName();

	public boolean isBold();

	public boolean hasSecurity(UserContext ucUserContext);

	public ImageIcon getIcon(int _24_or_16);

	public ixraren.chs.Panel getPanel();

}
