/*
 * Supplies the home module's replaceable pieces through one shared Specialization: a logo, a
 * notification URL, a link handler and home-screen HTML. A subclass installed with set replaces
 * the default, and getApplication builds a plain Specialization only when none was installed
 * first. The header, body and find HTML methods each build a new Home_HTML for the given component
 * and context.
 */
package ingen.oasis.home;

import ingen.oasis.images.Icon;

import ixraren.chs.Help;
import ixraren.chs.Panel;
import ixraren.chs.UserContext;
import ixraren.chs.swing.OASISLink;

import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class Specialization
{
	public static void set(Specialization application)
	{
		specApplication = application;
	}
	/**
	 * Creates the default lazily, so an instance passed to set before the first call takes its
	 * place.
	 */
	public static Specialization getApplication() {
		if (specApplication == null) {
			specApplication = new Specialization();
		}
		return specApplication;
	}
	static Specialization specApplication = null;

	
	public String getNotificationURL()
	{
		return "http://www.vendor.example/app/ga.html";
	}
	public ImageIcon getLogo()
	{
    return Icon.getIcon(48,"o5a:HomeLogo");
	}
  public OASISLink getLinkHandler(Panel cmp)
  {
    return new OASISLink(cmp)
    {

      // The base handler runs first; only links it reports unhandled are split on colons, so
      // "location:X" yields the type "location". An empty link makes nextToken throw
      // NoSuchElementException.
      public boolean launchI(Component cmp, final String strLink)
      {
        boolean b = super.launchI(cmp, strLink);
        if (!b) {
        StringTokenizer st = new StringTokenizer(strLink, ":");
        String strType = st.nextToken();
        if (strType.equals("workgroup")) {
          String strTRTYID = getString(st);
         if (cmp instanceof HomePanel) {
           HomePanel h = (HomePanel) cmp;
           h.showSingleBB(strTRTYID);
         }
         // Counts as handled even when cmp is not a HomePanel, in which case nothing is shown.
         b = true;
        }
        if (strType.equals("location")) {
          String strLocation = getString(st);
         if (cmp instanceof HomePanel) {
           HomePanel h = (HomePanel) cmp;
           h.showBidsByLocation(strLocation);
         }
         b = true;
        }
        }
        return b;
      }
      // Links starting with "http:" open through Help, yet false is always returned.
      public boolean localLaunch(Component cmp, String strLink) {
        if (strLink.startsWith("http:")) {
          Help.showHelp(cmp, strLink);
        }
        return false;
      }
    };
  }
  public String getHomeScreenHTML(Component cmp, UserContext context) throws Exception
  {
    // The default returns null for the whole page.
    return null;
  }
  public String getHomeScreenHeaderHTML(Component cmp, UserContext context) throws Exception
  {
    Home_HTML html = new Home_HTML(cmp, context);
    return html.getHeaderHTML();  
  }
  public String getHomeScreenBodyHTML(Component cmp, UserContext context, String strCategory) throws Exception 
  {
    Home_HTML html = new Home_HTML(cmp, context);
    return html.getBodyHTML(strCategory);
  }
  public  String getHomeScreenFindHTML(Component cmp, UserContext context, String strJob, String strPO, String strCompany, String strFirst, String strLast) throws Exception{
    Home_HTML html = new Home_HTML(cmp, context);
    return html.find(strJob, strPO, strCompany, strFirst, strLast);
  }
}
