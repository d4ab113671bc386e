/*
 * The root page of the samples system at "/": a fixed HTML list linking to the kit list, checkout,
 * scheduling, current checkouts and the scanner desk.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Page;
import ixraren.chs.samples.Query;

import java.awt.Component;

/**
 * The start page of the samples system, linking to its pages.
 */
public class Home extends Page {
	/** URL for this page. */
	public static String strBaseURL = "/";

	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	@Override
	public String getPage(Component cmp, Query query) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>Samples</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<h2>Samples</h2>\n");
		// Each link takes its target page's strBaseURL, so changing a page's URL there also
		// updates this list.
		sb.append("<ul>\n");
		sb.append("<li><a href=\"" + ListKits.strBaseURL + "\">Sample kits and catalogs</a></li>\n");
		sb.append("<li><a href=\"" + CheckoutListKits.strBaseURL + "\">Check out a kit</a></li>\n");
		sb.append("<li><a href=\"" + ScheduleKits.strBaseURL + "\">Schedule a kit</a></li>\n");
		sb.append("<li><a href=\"" + CurrentCheckout.strBaseURL + "\">Items you have checked out</a></li>\n");
		sb.append("<li><a href=\"" + BSHome.strBaseURL + "\">Check in / check out (scanner)</a></li>\n");
		sb.append("</ul>\n");
		sb.append("</body>\n");
		sb.append("</html>\n");
		return sb.toString();
	}
}
