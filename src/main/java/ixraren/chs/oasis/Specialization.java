/*
 * Holds the application-wide customisation object. set installs a subclass, and getApplication
 * returns it, creating a default instance on first use if none was set. The default supplies a
 * notification address, a 48-pixel logo, and a link handler that opens http links in the help
 * viewer.
 */
package ixraren.chs.oasis;

import ingen.oasis.images.Icon;

import ixraren.chs.Help;
import ixraren.chs.Panel;
import ixraren.chs.swing.OASISLink;

import java.awt.Component;

import javax.swing.ImageIcon;

public class Specialization
{
	static Specialization	specApplication = null;
	
	public static void set(Specialization specApplicationP)
	{
		specApplication = specApplicationP;
	}
	
	public static Specialization getApplication()
	{
		if(specApplication == null)
			specApplication = new Specialization();
		return(specApplication);
	}

	public Specialization()
	{
	}
	
	public String getNotificationURL() { return("http://www.vendor.example/app/ga.html"); }
	
	public ImageIcon getLogo()
	{
		return Icon.getIcon(48, "o5a:HomeLogo");
	}
	
	public OASISLink getLinkHandler(Panel cmp)
	{
		return(new OASISLink(cmp)
		{
			public boolean localLaunch(Component cmp, String strLink)
			{
				// Links that do not start with http: are not shown, and false is returned either
				// way.
				if(strLink.startsWith("http:"))
					Help.showHelp(cmp, strLink);
				return(false);
			}
		});
	}
}
