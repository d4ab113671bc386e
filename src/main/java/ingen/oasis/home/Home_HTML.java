/*
 * Builds the HTML for an OASIS home page from database lookups for the current user. Public entry
 * points create an HTMLDocument, wrap it with startHTML/endHTML, and fill it through protected
 * add* section methods, which a subclass can override. Sections are shown or hidden by Preferences
 * values and UserContext.hasAccess checks. The full page, a single category and search results
 * commit the context after rendering. The first call of any entry point except find also queues a
 * one-time bid-board expiry on the Swing event thread.
 */
package ingen.oasis.home;

import ixraren.chs.CHSC_USERPREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_RECEIVED;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.utility.BidBoard;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.software.CheckUpdate;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERTERRITORYACCESS;
import ixraren.print.Styles;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.SwingUtilities;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Keeps no rendering state between calls: each entry point builds a fresh HTMLDocument, so one
 * instance can be reused for repeated refreshes.
 */
public class Home_HTML
{
	/**
	 * Shared Styles singleton, fetched once when the class loads.
	 */
	static Styles styles = Styles.getInstance();
	/**
	 * Static, so the bid-board expiry is queued at most once per class load, across all instances,
	 * not once per page.
	 */
	static boolean bCanExpire = true;
	/**
	 * Number of rows in each "recent" list, read from preferences when the instance is created
	 * (default 5), so later preference changes need a new instance.
	 */
	int nShow = Preferences.get("ixraren.chs.oasis.Home.Show", 5);
	/**
	 * Host component; the standard and partial layouts cast it to HomePanel to report loading
	 * progress and read the bid-board filter.
	 */
	protected Component cmp;
	/**
	 * Supplies the database connection, user identity and access rights for every query, and is
	 * committed after rendering.
	 */
	protected UserContext context;
	
	public Home_HTML(Component cmp, UserContext context)
	{
		this.cmp = cmp;
		this.context = context;
	}
	
	/**
	 * Renders the complete home page, then commits so that work done during rendering, including
	 * reads, ends its transaction.
	 */
	public String getHTML() throws Exception
	{
		expireBids();
		HTMLDocument doc = getNewDocument();
		doc.startHTML();
		standardDocument(doc);
		doc.endHTML();
		context.commit();
		return doc.toString();
	}

	/**
	 * Renders only the welcome banner; unlike the other entry points it does not commit the
	 * context.
	 */
	public String getHeaderHTML() throws Exception
	{
		expireBids();
		HTMLDocument doc = getNewDocument();
		doc.startHTML();
		getHeaderDocument(doc);
		doc.endHTML();
		return doc.toString();
	}

	/**
	 * Renders one named category, or every section when strCategory is null (see partialDocument),
	 * then commits.
	 */
	public String getBodyHTML(String strCategory) throws Exception
	{
		expireBids();
		HTMLDocument doc = getNewDocument();
		doc.startHTML();
		partialDocument(doc, strCategory);
		doc.endHTML();
		context.commit();
		return doc.toString();
	}
	
	/**
	 * Builds a search-results page from the five criteria, and falls back to the standard home
	 * page inside the same cell when no criterion is given. strJob and strCompany are dereferenced
	 * unconditionally, so they must not be null; pass empty strings for unused fields.
	 */
	public String find(String strJob, String strPO, String strCompany, String strFirst, String strLast) throws Exception
	{
		HTMLDocument doc = getNewDocument();
		doc.startHTML();
		
		// search quotes, orders, companies and contacts
		boolean bFound = false;
		String strQuoteNumber = null;
		// A '#' anywhere in the job field switches to a quote-number search; for example "#123"
		// becomes the pattern "%123%" and the job name is dropped.
		if (strJob.indexOf("#") >= 0)
		{// search by Quote Number
			strQuoteNumber = StringExtras.removeChar(strJob, '#');
			if (strQuoteNumber.length() > 0)
			{// look for something
				strQuoteNumber = "%" + strQuoteNumber + "%";
				strJob = null;
			}else strQuoteNumber = null;
		}else
		{// search by Job Name
			// Job names match by prefix: "Main" becomes "Main%".
			if (strJob.length() > 0) strJob = strJob + "%";
		}
		
		doc.append("<table WIDTH=\"100%\" >\n");
		doc.append("<tr>\n");
		doc.append("<td VALIGN=TOP>\n");
		//--------------------
		if ((strJob != null && strJob.length() > 0) || (strQuoteNumber != null && strQuoteNumber.length() > 0))
		{
			CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getQuotes(context, strQuoteNumber, strJob);
			doc.addQuotes("Quotes", quotes);
			bFound = true;
		}
		//--------------------
		if ((strJob != null && strJob.length() > 0) || (strQuoteNumber != null && strQuoteNumber.length() > 0) || strPO.length() > 0)
		{
			CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingPOs(context, strPO+"%", null, null, null, null, null, null, -1, strJob, strQuoteNumber);
			doc.addPOs("Orders", pos, null);
			bFound = true;
		}
		//--------------------
		if (strCompany.length() > 0)
		{
			CHSC_DISTRIBUTORS[] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorsLike(context, "%" + strCompany + "%", CHSC_DISTRIBUTORS.TYPE_ACTIVE);
			doc.addDistributors("Customers", dists);
			CHSC_REPRESENTATIVES[] reps = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentatives(context, "%" + strCompany + "%", true);
			doc.addRepresentatives("Representatives", reps);
			bFound = true;
			CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturersLike(context, "%" + strCompany + "%");
			doc.addManufacturers("Manufacturers", mfgs);
		}
		//--------------------
		if (strCompany.length() > 0 || strFirst.length() > 0 || strLast.length() > 0)
		{
			CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getContacts(context, strFirst, strLast, "%" + strCompany + "%", null, null);
			doc.addContacts("Contacts", cnts);
			bFound = true;
		}
		//--------------------
		if (!bFound) standardDocument(doc);
		//--------------------
		doc.append("</td>\n");
		doc.append("</tr>\n");
		doc.append("</table>");
		
		doc.endHTML();
		context.commit();
		return doc.toString();
	}

	/**
	 * Factory hook, so a subclass can supply its own HTMLDocument subtype to every entry point.
	 */
	protected HTMLDocument getNewDocument()
	{
		return new HTMLDocument(cmp, context);
	}

	/**
	 * Writes a three-column banner: greeting with the user's full name, logo, and territory ID
	 * with today's date.
	 */
	protected HTMLDocument getHeaderDocument(HTMLDocument doc)
	{
		//--------------------
		doc.startHTML();
		//--------------------
		doc.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\" height=\"50\">\n");
		doc.append("<tr>");
		doc.append("<td align=\"left\" valign=\"middle\" width=\"45%\" height=\"31\">");
		doc.append("<p style=\"font-size:12pt; font-family:sans-serif;\">Welcome, ");
		doc.append(context.getFullName());
		doc.append("</p></td>\n");
		doc.append("<td align=\"center\" valign=\"top\" width=\"157\" height=\"31\"><img src=\"SmallLogo.gif\" alt=\"OASIS\" height=\"31\" width=\"157\" border=\"0\"/></td>");
		doc.append("<td align=\"right\" valign=\"middle\" width=\"45%\" height=\"31\">");
		doc.append("<p style=\"font-size:12pt; font-family:sans-serif;\">");
		doc.append(context.getAssignedTerritoryID());
		doc.append("  " + doc.getToday());
		doc.append("</p></td>\n");
		doc.append("</tr>\n");
		doc.append("</table>");
		// The current version and release are compared with the last value saved in preferences.
		// The default "Initial Login" means the first run reports an update from "Initial Login".
		String strVR = DBLogin.getVersion() + " " + DBLogin.getRelease();
		strVR = strVR.trim();
		String strOldVersion = Preferences.get("OldVersion", "Initial Login");
		if (!strOldVersion.equals(strVR))
		{// report the version change once
			doc.append("<P style=\"font-size:12pt; font-family:sans-serif;\">Software updated from " + strOldVersion + " to " + strVR + "</P>");
			// Saving the new value right away is what makes the notice appear once per version
			// change rather than on every refresh.
			Preferences.set("OldVersion", strVR);
		}
		return doc;
	}
	
	/**
	 * Queues bid-board expiry with invokeLater, so it runs after the current event finishes
	 * instead of delaying rendering. Later calls see bCanExpire false and skip it.
	 */
	protected void expireBids()
	{// expire bids
		if (bCanExpire)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					// Errors are only logged, because nothing on the event thread could receive
					// them. The commit keeps the expiry changes.
					try
					{
						BidBoard.expireBidBoard(context);
						context.commit();
					}
					catch (Exception ex)
					{
						Debug.log(ex);
					}
				}
			});
			bCanExpire = false;
		}
	}

	/**
	 * Shows the projects the user follows, or a notice when the lookup returns null or an empty
	 * array.
	 */
	protected void addFollowedProjects(HTMLDocument doc) throws SQLException
	{
		CHSC_PROJECTBIDPACKAGE[] prj = CHSC_PROJECTBIDPACKAGE.getFollowed(context);
		if (prj != null && prj.length > 0)
		{
			doc.addFollowedProjects(prj);			
		}else doc.addText("** You are currently not following any projects **");
	}
	
	/**
	 * Renders the bid board with a side panel of territory or location selectors and a ranking
	 * colour guide. The quote source is picked in order: trtyID, then strLocation, then the saved
	 * radio-button preference.
	 */
	protected void addBidBoard(HTMLDocument doc, String trtyID,String strLocation) throws SQLException
	{
		//--------------------
		// set initial choices
		//--------------------
		boolean bShowTrtys = false;
		boolean bShowLocations = false;
		CHSC_QUOTE[] quoteBB = null;
		//--------------------
		// get data
		//--------------------
		if (context.hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeViewAll) && CHSC_TERRITORY.getAllRows(context).length > 1)
		{
			bShowTrtys = true;
		}
		CHSC_USERPREFERENCES prefLocations = CHSC_USERPREFERENCES.getPreference(context.getAnyConnection(), context.getUserID(), "ingen.oasis.home.HomePanel.showBidBoardLoc");
		
		// Location choices appear only when the per-user preference row holds exactly "Y".
		if (prefLocations != null && prefLocations.getVarValue() != null && prefLocations.getVarValue().equals("Y"))
		{
			bShowLocations = true;
		}
	
		if (!StringExtras.isBlankNULL(trtyID))
		{
			quoteBB = CHSC_QUOTE_Factory.getInstance().getBidBoardForWorkgroup(context, trtyID);
		}else if (!StringExtras.isBlankNULL(strLocation))
		{
			String strCity = null;
			String strState = null;
			// The location is expected as "City, ST": "Denver, CO" gives city "Denver" and state
			// "CO". The split looks for a comma followed by a space.
			if (strLocation.contains(","))
			{
				strCity = strLocation.substring(0,(strLocation.indexOf(", ")));
				strState = strLocation.substring((strLocation.indexOf(", ") + 2),strLocation.length());
			}
			else if (!strLocation.equals("(none)"))
			{
				if (strLocation.trim().length() > 2)
					strCity = strLocation;
				else
					strState = strLocation;
			}
			quoteBB = CHSC_QUOTE_Factory.getInstance().getBidBoardForLocation(context,strCity,strState);
		}else
		{
			boolean bSortBidDate = Preferences.get("ixraren.chs.oasis.Home.cbBidDate", false);
			// The preferences are checked in this order, so "my bids" wins over "workgroup", which
			// wins over "all" (default true). If none is set, quoteBB stays null and the empty
			// notice is shown.
			if (Preferences.get("ixraren.chs.oasis.Home.rbMyBids", false))
			{
				// With only the user's own bids shown, a territory switcher would not apply, so it
				// is turned off.
				bShowTrtys = false;
				quoteBB = CHSC_QUOTE_Factory.getInstance().getBidBoard(context, CHSC_QUOTE_Factory.BB_ME, bSortBidDate);
			}else if (Preferences.get("ixraren.chs.oasis.Home.rbMyWorkgroup", false))
			{
				quoteBB = CHSC_QUOTE_Factory.getInstance().getBidBoard(context, CHSC_QUOTE_Factory.BB_WORKGROUP, bSortBidDate);
			}else if (Preferences.get("ixraren.chs.oasis.Home.rbAllBids", true))
			{
				quoteBB = CHSC_QUOTE_Factory.getInstance().getBidBoard(context, CHSC_QUOTE_Factory.BB_ALL, bSortBidDate);
			}
		}
		//--------------------
			
		if ((quoteBB != null && quoteBB.length > 0) || bShowTrtys)
		{
			doc.addText("<table width=\"100%\"><tr>");
			//--------------------
			if (quoteBB != null && quoteBB.length > 0)
			{
				doc.addText("<td valign=\"top\" width=\"80%\">");
				doc.addQuotes("Bid Board", quoteBB);
				doc.addText("</td>");
			}else doc.addText("** Bid Board is currently empty **");
			//--------------------
			// build ranking info
			//--------------------
			StringBuffer sb = new StringBuffer();
			CHSC_PROJECTRANK[] ranks = CHSC_PROJECTRANK.getAllRows(context.getAnyConnection());
			// The ranking guide is built into a separate buffer and written at the end of the side
			// column, below any selectors.
			if (ranks != null)
			{
				sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
				sb.append("<tr>");
				sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
				sb.append("<tr>\n");
				sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");
				sb.append("<span style=\"color:#ffffff; font-family:sans-serif; font-weight:bold;\">\n");
				sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
				sb.append("<tr>\n");
				sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n");
				sb.append("<span style=\"color:#ffffff; font-family:lexend; font-weight:bold;\">");
				sb.append("&nbsp;&nbsp;Ranking Guide");
				sb.append("</span>\n");
				sb.append("</td>\n");
				sb.append("<td align=\"right\" width=\"2%\">\n");
				sb.append("<img src=\"Squares.gif\" alt=\"\" height=\"30\" width=\"62\" align=\"top\" align=\"right\" border=\"0\" />\n");
				sb.append("</td></tr></table></span></td></tr>\n");
				sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
				for (CHSC_PROJECTRANK rank: ranks)
				{
					// Each rank row's background comes from that rank's own RGB components, so it
					// matches the colour used for that rank elsewhere.
					sb.append("<TR bgcolor=\"" + Internet.getPColor(rank.getColorR(), rank.getColorG(), rank.getColorB()) + "\">\n");
					sb.append("<TD>" + rank.getName() + "</TD>");
					sb.append("</TR>");
				}
				sb.append("</table></td></tr></table>");
			}
			//--------------------
			// add territory and location selectors
			//--------------------
			doc.addText("<td valign=\"top\" width=\"20%\">");
			String[] strArrAccess = CHSC_USERTERRITORYACCESS.getAccessableTerritories(context, context.getAnyConnection());
			if (bShowTrtys)
			{
				doc.addTRTYSelect(CHSC_TERRITORY.getAllRows(context), "Select");
			}else if ((Preferences.get("ixraren.chs.oasis.Home.rbMyWorkgroup", false) || Preferences.get("ixraren.chs.oasis.Home.rbAllBids", true)) && strArrAccess.length > 1)
			{
				CHSC_TERRITORY[] arrTrtys = new CHSC_TERRITORY[strArrAccess.length];
				for (int i=0; i<strArrAccess.length; i++)
					arrTrtys[i] = CHSC_TERRITORY.getTerritory(context, strArrAccess[i]);
				doc.addTRTYSelect(arrTrtys, "Select");
			}
			if (bShowLocations)
			{
				// Location choices are derived from the quotes already loaded.
				doc.addLocationSelect(quoteBB,"Locations");
			}
			doc.addText(sb.toString());
			doc.addText("</td>");
			//--------------------
			// end tags
			//--------------------
			doc.addText("</tr></table>");
		}else doc.addText("** Bid Board is currently empty **");
		//--------------------
	}
	
	/**
	 * Lists orders and change orders not yet transmitted, together with incomplete warehouse
	 * picks, in one section.
	 */
	protected void addNonTransmitted(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Non-Transferred Orders
		//--------------------
		doc.addPOs("Non-Transmitted Orders and Change Orders", CHSC_PO_Factory.getInstance().getNonTransmitted(context,true),
		  CHSC_WHSE_PICK.getIncompletePicks(context, true));
	}

	/**
	 * By default only the user's own problem orders are shown; the cbShowAllProblems preference
	 * switches to everyone's.
	 */
	protected void addProblemOrders(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Problem Orders
		//--------------------
		boolean bShowMe = true;
		if (Preferences.get("ixraren.chs.oasis.Home.cbShowAllProblems", false))
		{
			bShowMe = false;
		}
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getProblems(context, bShowMe);
		if (pos.length > 0)
		{
			doc.addPOs("Problem Orders", pos, null);
		}else doc.addText("** No problem orders found **");
	}

	protected void addLateCheckouts(HTMLDocument doc) throws SQLException
	{
		doc.addSampleMFGReturns();
		doc.addLateCheckouts();
	}
	
	/**
	 * Disputed invoices are shown unless the user has set cbHideDisputes.
	 */
	protected void addDisputes(HTMLDocument doc) throws SQLException
	{
		if (!Preferences.get("ixraren.chs.oasis.Home.cbHideDisputes", false))
		{
			//--------------------
			// Orders in Dispute
			//--------------------
			doc.addInvoices("Disputed Orders for Review", CHSC_INVOICE_Factory.getInstance().getDisputedInvoices(context,true,false));
		}
	}

	/**
	 * Loads the current user's reminders through a fresh lookup on any available connection.
	 */
	protected void addReminders(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Reminders
		//--------------------
		doc.addReminders(CHSC_REMINDER.getRemindersFor(context.getAnyConnection(), context.getUserID(),2));		
	}
	
	protected void addCalendar(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Calendar
		//--------------------
		doc.addCalendar();		
	}

	/**
	 * Each recent-items list needs both its preference (default "Y") and any-mode access to its
	 * application, and shows nShow rows.
	 */
	protected void addRecentItems(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Recent projects
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getProjects", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppProjects, ISecurityConstants.nModeAny))
		{
			doc.addQuotes("Recent Projects", CHSC_QUOTE_Factory.getInstance().getLastN(context,nShow,true));
		}
		//--------------------
		// Recent quotes
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getQuotes", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeAny))
		{
			doc.addQuotes("Recent Quotes", CHSC_QUOTE_Factory.getInstance().getLastN(context,nShow,false));
		}
		//--------------------
		// recent submittals
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getSubmittals", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppSubmittals, ISecurityConstants.nModeAny))
		{
			doc.addSubmittals(CHSC_SUBMITTAL_Factory.getInstance().getLastN(context,nShow));			
		}
		//--------------------
		// recent orders
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getOrders", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeAny))
		{
			doc.addPOs("Recent Orders", CHSC_PO_Factory.getInstance().getLastN(context, nShow), null);
		}
		//--------------------
		// Last Invoices
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getInvoices", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppInvoices, ISecurityConstants.nModeAny))
		{
			doc.addInvoices("Recent Invoices", CHSC_INVOICE_Factory.getInstance().getLastN(context,nShow));			
		}
		//--------------------
		// recent payments
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getPayments", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppPayments, ISecurityConstants.nModeAny))
		{
			doc.addPayments(CHSC_PAYMENT.getLastN(context, nShow));
		}
		//--------------------
		// Last Picks
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.getPicks", "Y").equals("Y") && context.hasAccess(ISecurityConstants.nAppInventory, ISecurityConstants.nModeAny))
		{
			// Deliveries and shipments are nested under the picks preference, so turning picks off
			// hides them too. Each has its own try/catch, so a failure in one is logged and the
			// rest of the page still renders.
			doc.addPOs("Recent Picks", null, CHSC_WHSE_PICK.getLastN(context, nShow));
			try
			{
				if (context.hasAccess(ISecurityConstants.nAppInventory, ISecurityConstants.nModeAny))
				{
					doc.addDeliveries(CHSC_WHSE_RECEIVED.getLastN(context, nShow));
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
			try
			{
				if (context.hasAccess(ISecurityConstants.nAppShipments, ISecurityConstants.nModeAny))
				{
					doc.addShipments(CHSC_SHIPMENT_Factory.getInstance().getLastN(context,nShow));
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
		// Commits after the many lookups, even when this section runs on its own.
		context.commit();
	}

	/**
	 * The PO summary is opt-in (default "N"). Failures are logged so that they do not stop the
	 * rest of the page.
	 */
	protected void addSummaryReport(HTMLDocument doc) throws SQLException
	{
		//--------------------
		// Summary report
		//--------------------
		if (Preferences.get("ixraren.chs.oasis.Home.sumPOs", "N").equals("Y"))
		{
			try
			{
				doc.sumPOs();
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
	}
	
	/**
	 * Lays out the full page as two tables. The first has three columns: the work queues on the
	 * left, reminders in the middle and the calendar on the right. The second has recent items
	 * beside the summary report. cmp must be a HomePanel here, because the progress calls use home
	 * without a null check.
	 */
	protected void standardDocument(HTMLDocument doc) throws SQLException
	{
		HomePanel home = null;
		if (cmp instanceof HomePanel) home = (HomePanel)cmp;
		
		home.setLoading("Loading 1/13 - starting");
				
		//--------------------
		doc.append("<table WIDTH=\"100%\" >\n");
		doc.append("<tr>\n");
		doc.append("<td VALIGN=TOP>\n");
		//--------------------
		
		//--------------------
		// Check for updates
		//--------------------
		home.setLoading("Loading 2/13 - version check");
		// Checks for version notes against the current frame before any section is built.
		CheckUpdate.getVersionNotes(Frame.getAFrame(),context);
		
		home.setLoading("Loading 4/13 - late checkouts");
		addLateCheckouts(doc);
		
		//--------------------
		// Followed projects
		//--------------------
		home.setLoading("Loading 5/13 - followed");
		addFollowedProjects(doc);
		
		//--------------------
		// Bid Board
		//--------------------
		home.setLoading("Loading 6/13 - bid board");
		addBidBoard(doc, null, null);
		
		//--------------------
		// Non-Transferred Orders
		//--------------------
		home.setLoading("Loading 7/13 - non xmit");
		addNonTransmitted(doc);
		
		//--------------------
		home.setLoading("Loading 7/13 - problems");
		addProblemOrders(doc);
		
		//--------------------
		// Disputes
		//--------------------
		home.setLoading("Loading 8/13 - disputes");
		addDisputes(doc);
		
		// Closing and opening cells here moves what follows into the next column; the append order
		// decides which column each section lands in.
		doc.append("</td>\n");
		doc.append("<td VALIGN=TOP>\n");
		
		//--------------------
		home.setLoading("Loading 9/13 - reminders");
		addReminders(doc);
		
		doc.append("</td>\n");
		doc.append("<td VALIGN=TOP>\n");
		//--------------------
		
		//--------------------
		// Calendar
		//--------------------
		home.setLoading("Loading 10/13 - calendar");
		addCalendar(doc);
		
		doc.append("</td>\n");
		
		//--------------------
		doc.append("</tr>\n");
		doc.append("</table>");
		
		// A second table, so recent items and the summary sit below the three-column block instead
		// of widening it.
		doc.append("<table>");
		doc.append("<tr>\n");
		doc.append("<td VALIGN=TOP>\n");
		
		//--------------------
		home.setLoading("Loading 11/13 - recent");
		addRecentItems(doc);
		
		doc.append("</td>\n");
		doc.append("<td VALIGN=TOP>\n");
		//--------------------
		
		home.setLoading("Loading 12/13 - weekly");
		addSummaryReport(doc);
		
		//--------------------
		doc.append("</td>\n");
		doc.append("</tr>\n");
		doc.append("</table>");
		//--------------------
		home.setLoading("Loading 13/13 - finishing");
	}
	
	/**
	 * Renders one category chosen by name, or every section in a single column when strCategory is
	 * null. After most sections it checks doc.isRunning() and returns if rendering was stopped;
	 * that early return also skips the final commit. Names that match no branch produce an empty
	 * body apart from the version check.
	 */
	protected void partialDocument(HTMLDocument doc, String strCategory) throws SQLException
	{
		HomePanel home = null;
		if (cmp instanceof HomePanel) home = (HomePanel)cmp;
		//--------------------
		// Check for updates
		//--------------------
		CheckUpdate.getVersionNotes(Frame.getAFrame(),context);
		
		if (strCategory != null)
		{
			if (strCategory.equals("Welcome"))
			{
				// The Welcome view pairs reminders with late checkouts, then shows the calendar,
				// non-transmitted orders and disputes.
				home.setLoading("Loading Welcome...");
				doc.append("<table width=\"100%\"><tr><td width=\"50%\" valign=\"top\">");
				addReminders(doc);
				if (!doc.isRunning()) return;
				doc.append("</td><td width=\"50%\" valign=\"top\">");
				addLateCheckouts(doc);
				if (!doc.isRunning()) return;
				doc.append("</td></tr></table>");
				//--------------------
				doc.append("<table width=\"100%\"><tr>"
						+ "<td width=\"50%\" valign=\"top\">");
				addCalendar(doc);
				if (!doc.isRunning()) return;
				doc.append("</td></tr></table>");
				//--------------------
				addNonTransmitted(doc);
				if (!doc.isRunning()) return;
				addDisputes(doc);
				if (!doc.isRunning()) return;
			}else if (strCategory.equals("BidBoard"))
			{
				home.setLoading("Loading Bid Board...");
				// A territory or location chosen on the panel is used once and then cleared, so
				// the next refresh falls back to the saved bid-board preference.
				if (!StringExtras.isBlankNULL(home.trtyID))
				{
					addBidBoard(doc, home.trtyID, null);
					home.trtyID = null;
				}else if (!StringExtras.isBlankNULL(home.strLocation))
				{
					addBidBoard(doc, null, home.strLocation);
					home.strLocation = null;
				}else addBidBoard(doc, null, null);
			}else if (strCategory.equals("ProblemPOs"))
			{
				home.setLoading("Loading Problem Orders...");
				addProblemOrders(doc);
				if (!doc.isRunning()) return;
			}else if (strCategory.equals("Recent"))
			{
				home.setLoading("Loading Recent Items...");
				addRecentItems(doc);
				if (!doc.isRunning()) return;
			}else if (strCategory.equals("Events"))
			{
				home.setLoading("Loading Events...");
				addCalendar(doc);
				if (!doc.isRunning()) return;
			}else if (strCategory.equals("Followed"))
			{
				home.setLoading("Loading Followed Jobs...");
				addFollowedProjects(doc);
				if (!doc.isRunning()) return;
			}else if (strCategory.equals("Summary"))
			{
				home.setLoading("Loading Summary Report...");
				addSummaryReport(doc);
				if (!doc.isRunning()) return;
			}
		}else
		{
			// Same section order as standardDocument, but without the column tables, and stoppable
			// between sections.
			home.setLoading("Loading 1/13 - starting");
			home.setLoading("Loading 2/13 - version check");
			home.setLoading("Loading 4/13 - late checkouts");
			addLateCheckouts(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 5/13 - followed");
			addFollowedProjects(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 6/13 - bid board");
			addBidBoard(doc, null, null);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 7/13 - non xmit");
			addNonTransmitted(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 7/13 - problems");
			addProblemOrders(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 8/13 - disputes");
			addDisputes(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 9/13 - reminders");
			addReminders(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 10/13 - calendar");
			addCalendar(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 11/13 - recent");
			addRecentItems(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 12/13 - weekly");
			addSummaryReport(doc);
			if (!doc.isRunning()) return;
			
			home.setLoading("Loading 13/13 - finishing");
		}
		//--------------------
		context.commit();
	}
}
