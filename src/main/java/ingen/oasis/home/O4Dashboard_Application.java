/*
 * Registers the "Online" application, which opens the home page outside the program instead of
 * returning a panel. hasSecurity decides from whether the user is legacy-only and stores the
 * answer in bUseBrowser, and getPanel reads that field, so hasSecurity must run first or getPanel
 * takes the Launcher path. getPanel opens the page URL in a browser when one can be built,
 * otherwise hands the page to the Launcher, and always returns null.
 */
package ingen.oasis.home;

import ingen.oasis.core.IApplication;
import ingen.oasis.images.Icon;
import ingen.oasis.interapp.Launcher;
import ingen.oasis.interapp.web.URLMaker;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.util.Internet;

import java.sql.SQLException;

import javax.swing.ImageIcon;

import norian.util.Debug;

public class O4Dashboard_Application implements IApplication 
	{
	/**
	 * Set by hasSecurity and read by getPanel; starts false.
	 */
	boolean	bUseBrowser = false;
	
	public O4Dashboard_Application()
		{
		}

	@Override
	public String toString()
		{
		return getDisplayName();
		}

	@Override
	public String getName()
		{
		return "Online";
		}

	@Override
	public String getDisplayName()
		{
		return "Online";
		}
	
	@Override
	public boolean isBold()
		{
		return false;
		}

	@Override
	public boolean hasSecurity(UserContext context)
		{
		try
			{
			bUseBrowser = !context.getUser().isLegacyOnly(context.getAnyConnection());
			}
		catch (SQLException ex)
			{
			Debug.getInstance().log(ex);
			}
		return bUseBrowser;
		}

	@Override
	public ImageIcon getIcon(int nSize)
		{
		return Icon.getIcon(nSize, "o5a:OnlineApp");
		}

	@SuppressWarnings("UseSpecificCatch")
	@Override
	public Panel getPanel()
		{
		if(bUseBrowser)
			{
			// The context is opened for the URL lookup and closed automatically when the block
			// ends, even on failure.
			try (UserContext context = UserLogin.getContext().startTransaction())
				{
				String				url = URLMaker.getInstance().getPageURL(context, "Home");
				// With no URL for the page, the Launcher opens it instead.
				if(url != null)
					Internet.surfURL(url);
				else
					Launcher.getInstance().openPage("Home");
				}
			catch (Exception ex)
				{
				norian.util.Debug.getInstance().log(ex);
				}
			}
		else
			Launcher.getInstance().openPage("Home");
		
		// No panel is ever returned; the page is opened elsewhere.
		return null;
		}
	}
