/*
 * Registers Home as an application under the fixed name "Home", with a sized icon, a security
 * check that always passes, and a fresh HomePanel each time getPanel is called.
 */
package ingen.oasis.home;

import ingen.oasis.core.IApplication;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

public class Home_Application implements IApplication 
	{
	
	public Home_Application() {}

	@Override
	public String toString()
		{
		return getDisplayName();
		}

	@Override
	public String getName()
		{
		return "Home";
		}

	@Override
	public String getDisplayName()
		{
		return "Home";
		}
	
	@Override
	public boolean isBold()
		{
		return false;
		}

	@Override
	public boolean hasSecurity(UserContext context)
		{
		return true;
		}

	@Override
	public ImageIcon getIcon(int nSize)
		{
		return Icon.getIcon(nSize, "o5a:HomeApp");
		}

	@Override
	public Panel getPanel()
		{
		// No instance is cached, so each call builds a separate HomePanel.
		return new HomePanel();
		}
	}
