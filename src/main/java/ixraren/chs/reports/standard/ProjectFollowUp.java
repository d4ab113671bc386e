/*
 * Builds a printed follow-up report of open quotes, grouped by assigned user, distributor and
 * quote status. printI walks each status that is not closed, then each project, its bid packages
 * and matching quotes, and hands each surviving quote to printProject. printProject adds one row
 * per distributor to a DynamicTable that getTable keeps in hTables, and records the distributor
 * and user keys it used. printI then joins those tables into Document pages in vPages, which print
 * sends to the printer. Filters set through the setters must be in place before printI runs, and
 * vPages only exists after printI finishes.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.projects.CHSC_PROJECT_Comparator;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ProjectFollowUp extends Projects_Base
{
	/**
	 * Column indexes into each per-distributor table of COLS columns: getTable names every header
	 * by these indexes and printProject's empty-row test switches on them, so a new column needs
	 * an index below COLS, a header and a case decision there.
	 */
	public static final int COL_Distributor			= 0;
	public static final int COL_Revision			= 1;
	public static final int COL_IncludeLamps			= 2;
	public static final int COL_PriceLevel			= 3;
	public static final int COL_LotPrice				= 4;
	public static final int COL_TotalPrice			= 5;
	public static final int COL_ProjectStatus			= 6;
	public static final int COL_SubmittedOn			= 7;
	public static final int COL_SubmittedTo			= 8;
	public static final int COL_SubmittalReturnedOn	= 9;
	public static final int COL_Committed				= 10;
	public static final int COL_Quoting				= 11;
	public static final int COL_Winning				= 12;
	public static final int COL_Notes					= 13;
	public static final int COL_Project				= 14;
	public static final int COL_Quote					= 15;
	public static final int COL_Quoter				= 16;
	public static final int COL_StartDate				= 17;
	public static final int COL_CompletionDate		= 18;
	public static final int COL_BidDate				= 19;
	public static final int COL_ExpirationDate		= 20;
	public static final int COL_Specified				= 21;
	public static final int COL_Valuation				= 22;
	public static final int COL_Location				= 23;
	public static final int COL_LocationState			= 24;
	public static final int COL_Owner					= 25;
	public static final int COL_DistributorContact	= 26;
	public static final int COL_LastUpdate			= 27;
	public static final int COL_RevisionDate			= 28;

	public static final int COLS = 29;

	Component 	cmp;
	/**
	 * Per-distributor tables keyed "user:distributor:status"; printI rebuilds the same key to find
	 * them, so both places must format it identically.
	 */
	Hashtable 	hTables 			= new Hashtable();
	/**
	 * Used as a set of distributor IDs (key and value are the same string) that getTable fills and
	 * printI iterates to find tables.
	 */
	Hashtable 	hTableDistributors 	= new Hashtable();
	/**
	 * Every user ID getAssignedUser returned, possibly including null when no user filter is set;
	 * printI iterates it as the outer grouping level.
	 */
	HashSet 	hAssignedUsers 		= new HashSet();
	/**
	 * Distributor IDs chosen in the constructor; null means no distributor filter, so every
	 * distributor passes the check in printProject.
	 */
	HashSet 	hsDSF				= null;

	Styles		styles 	= Styles.getInstance();
	String		strPrinter;
	CHSC_PROJECT[]			proj;
	boolean					bSpecified;
	boolean					bNonSpecified;
	CHSC_QUOTE_STATUS[]		astatus;

	/**
	 * Lower bound on a quote's total price; null turns the check off in printI.
	 */
	BigDecimal				bdMin 			= null;
	/**
	 * Lower bound on a quote's total earnings; null turns the check off in printI.
	 */
	BigDecimal				bdMinCommission = null;
	boolean					bShowPricing 	= true;
	/**
	 * SORT_NAME or SORT_VALUE, read when printI places a table into a new document group.
	 */
	int						nSort 			= 0;

	public static final int SORT_NAME 		= 0;
	public static final int SORT_VALUE 		= 1;

	public void setSort(int nSort1)
	{
		nSort = nSort1;
	}
	
	public ProjectFollowUp(Component cmp, String strPrinter, CHSC_PROJECT[] proj, CHSC_DISTRIBUTORS[] dists,
						   boolean bSpecified, boolean bNonSpecified, CHSC_QUOTE_STATUS[] astatus) throws Exception
	{
		this.cmp				= cmp;
		this.bSpecified			= bSpecified;
		this.bNonSpecified		= bNonSpecified;
		this.strPrinter			= strPrinter;
		this.proj				= proj;
		this.astatus			= astatus;

		// Sorts the caller's array in place, so the caller sees the reordered projects; this order
		// also decides the order rows are added to each table.
		Arrays.sort(proj, new CHSC_PROJECT_Comparator(0));

		// A null or empty distributor array leaves hsDSF null, which means no distributor
		// filtering rather than filtering everything out.
		if (dists != null && dists.length > 0)
		{
			hsDSF				= new HashSet();

			for (int nIndex = 0; nIndex < dists.length; nIndex++)
			{
				hsDSF.add(dists[nIndex].getDistributorID());
			}
		}
	}

	public void setMinQuote(BigDecimal min)
	{
		bdMin = min;
	}
	
	public void setMinQuoteCommission(BigDecimal minCommission)
	{
		bdMinCommission = minCommission;
	}
	
	public void setShowPricing(boolean show)
	{
		bShowPricing = show;
	}
	
	/**
	 * Pages built by printI and read by print; it stays null until printI has completed.
	 */
	Vector	vPages = null;

	public void print()
	{
		// Passes this object to the wait dialog; run then drives printI, which must finish filling
		// vPages before the PrinterJob call below reads it.
		WaitForMe.activate(cmp, "Projects Follow up", this);

		try
		{
			PrinterJob.print(context, null, strPrinter, vPages, false);
		}
		catch(Exception ex)
		{
			Message.msg(cmp, "Error printing report", ex);
		}
	}
	
	/**
	 * Entry point used with WaitForMe; any failure in printI is shown to the user instead of being
	 * thrown.
	 */
	public void run() 
	{
		try
		{
			printI();
		}
		catch(Exception ex)
		{
			Message.msg(cmp, "Error printing report", ex);
		}
	}

	public void printI() throws Exception
	{
		// Progress is counted over every status and project pair, e.g. 2 statuses and 5 projects
		// give nTotal 10; when either array is empty the loops never run, so the division below
		// never sees zero.
		int 	nTotal = astatus.length*proj.length;
		int		nItem  = 0;
		int		nTotalP=0;
		int		nLastP = -1;

		for (int nStatus = 0; nStatus < astatus.length; nStatus++)
		{

			// Closed statuses are skipped without advancing nItem, so the percentage can stay
			// below 100 until the final "Organizing report" update.
			if (!astatus[nStatus].isClosed())
			{
				for (int nProject = 0; nProject < proj.length; nProject++)
				{
					// Computed before the increment, so the first item reports 0 and item 3 of 10
					// reports 30.
					nTotalP		= nItem*100/nTotal;
					nItem++;

					//
					//  Update on progress
					//
					if (mon != null && nTotalP != nLastP)
					{
						// Only sent when the whole-number percentage changes, which keeps the
						// dialog from updating on every project.
						mon.setStatus(nTotalP, astatus[nStatus].getName() + " - " + proj[nProject].getProjectName());
						nLastP = nTotalP;
					}

					Vector v = CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(context.getAnyConnection(), proj[nProject].getDBID(), proj[nProject].getProjectID());

					for (int nPack = 0; nPack < v.size(); nPack++)
					{
						CHSC_PROJECTBIDPACKAGE pack = (CHSC_PROJECTBIDPACKAGE)v.get(nPack);

						// A package passes when its specified flag matches a requested kind; with
						// both booleans false no package passes and the report is empty.
						if ((bSpecified && pack.isSpecified()) || (bNonSpecified && !pack.isSpecified()))
						{
							// Quotes for this exact package; each is matched against the current
							// status below, so a quote is processed once per status loop but only
							// printed under its own status.
							CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, 12, pack.getDBID(), pack.getProjectID(), pack.getPackageID());

							for (int nQuote = 0; nQuote < quotes.length; nQuote++)
							{
								//
								//  Only take quotes with the current status
								//
								if (quotes[nQuote].getStatus() == astatus[nStatus].getQuoteStatusID())
								{
									//
									//  If a min is specified, then make sure the bom for this one
									//  exceeds the min.
									//
									if (bdMin != null && quotes[nQuote].getTotalPrice(18).compareTo(bdMin) < 0)
									{
										// Total price below the minimum drops the quote before any
										// table row is created.
										continue;
									}

									//
									//  If a min commission is specified, then make sure the earnings for this one
									//  exceed it as well.
									//
									if (bdMinCommission != null && quotes[nQuote].getTotalEarnings(18).compareTo(bdMinCommission) < 0)
									{
										// Earnings below the minimum commission also drop the
										// quote.
										continue;
									}
									// Adds rows for every qualifying distributor of this quote to
									// the tables in hTables.
									printProject(proj[nProject], pack, quotes[nQuote]);
								}
							}
						}
					}
				}
			}
		}

		//
		//  Put all these pages into one document just so we can print them to one printer.
		//
		if (mon != null)
		{
			mon.setStatus(100, "Organizing report");
		}

		// Rebuilt on every call, so running printI twice replaces the earlier page list.
		vPages = new	Vector();

		//
		//  Get each assigned user
		//
		Iterator iUser = hAssignedUsers.iterator();

		// Grouping order is user, then distributor, then status in the order of astatus; Hashtable
		// and HashSet iteration order is not defined, so pages per user and per distributor have
		// no fixed order.
		while (iUser.hasNext())
		{
			String	strAssignedUser = (String)iUser.next();

			//
			//  Get each distributor
			//
			Enumeration e = hTableDistributors.keys();

			while (e.hasMoreElements())
			{
				String	strDistributor = (String)e.nextElement();

				//
				//  Get each status
				//
				for (int nStatus = 0; nStatus < astatus.length; nStatus++)
				{
					// The lookup uses the status name, so it only finds tables that printProject
					// created under the same string.
					String	strProjectStatus = astatus[nStatus].getName();

					//
					//  Get each table created for this assigned user + distributor + project status
					//
					DynamicTable tbl = (DynamicTable)hTables.get(strAssignedUser + ":" + strDistributor + ":" + strProjectStatus);

					//
					//  If theres rows, then add a document for this table
					//
					if (tbl != null && tbl.getRowCount() > 0)
					{
						//
						//  Get the document for this table
						//
						Document doc = getDocument(strAssignedUser, strDistributor, strProjectStatus);

						//
						// Add the document to the document array
						//
						vPages.addElement(doc);

						//
						//  There should be a single dynamic table for tables
						//
						DynamicTable dtGroup = (DynamicTable)doc.getData("GROUP");

						//
						//  If there is no dynamic table in the document, then its the first one for this
						//  document
						//
						if (dtGroup == null)
						{
							// The group table holds one row per status table, with the status
							// table itself in the TABLES cell and its status name in GroupStatus.
							dtGroup = new DynamicTable(28);

							int nCol = 0;

							dtGroup.setHeader(nCol++, "TABLES");
							dtGroup.setHeader(nCol++, "GroupStatus");

							// SORT_VALUE orders rows by the Valuation column with false passed as
							// the direction flag; SORT_NAME keeps rows in the order they were
							// added, which follows the sorted project array.
							switch(nSort)
							{
							case SORT_VALUE:
								tbl.sort(COL_Valuation, false);
								break;
							case SORT_NAME:
								break;
							}

							doc.setData("GROUP", dtGroup);
						}

						// Each status table with rows becomes one row of its document's group.
						dtGroup.addRow();
						dtGroup.set("GroupStatus", strProjectStatus);
						dtGroup.set("TABLES", tbl);
					}
				}
			}
		}
	}

	/**
	 * Produces text such as "ACC1/50, ACC2/25" for every split with a non-blank account ID, or an
	 * empty string when there are none.
	 */
	public String getRepSplits(CHSC_QUOTE quote) throws SQLException
	{
		CHSC_QUOTESPLIT[]		spl 	= CHSC_QUOTESPLIT.getAllForQuote(context, quote.getDBID(), quote.getQuoteID());
		String					strSpl 	= "";

		for (int sRow = 0; sRow < spl.length; sRow++)
		{
			//  Make sure its a rep split
			if (!StringExtras.isBlankNULL(spl[sRow].getAccountID()))
			{
				// The separator goes only between entries, so there is no leading or trailing
				// comma.
				if (strSpl.length() > 0)
				{
					strSpl += ", ";
				}

				// intValue drops any fraction, so a 33.5 percent share prints as 33.
				strSpl += spl[sRow].getAccountID() + "/"+ spl[sRow].getPercentOfCommission().intValue();
			}
		}

		return strSpl;
	}

	//
	//  Get the distributor name
	//
	public String getDistributorDetails(String strDistributorID, String strContactDBID, int nContactID) throws SQLException
	{
		// Starts from the raw ID so the result is never blank when the distributor lookup returns
		// null, then appends " (full name)" if the contact is found; callers pass null and -1 when
		// they want the name only.
		String	strDetails = strDistributorID;

		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);

		if (dist != null)
		{
			strDetails = dist.getDistributorName();
		}

		CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID, nContactID);

		if (cnt != null)
		{
			strDetails = strDetails + " (" + cnt.getFullName() + ")";
		}

		return strDetails;
	}

	//
	//  Get a string of contacts
	//
	public String getContacts(CHSC_QUOTE quote) throws SQLException
	{
		// Joins each contact that has a non-blank distributor as "role:_details" followed by three
		// spaces, so a non-empty result always ends with that padding.
		CHSC_QUOTECONTACT[]	cnts 		= CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		String				strContacts = "";

		for (int nIndex = 0; nIndex < cnts.length; nIndex++)
		{
			if (cnts[nIndex].getDistributorID() != null && cnts[nIndex].getDistributorID().trim().length() > 0)
			{
				String	strName = getDistributorDetails(cnts[nIndex].getDistributorID(), cnts[nIndex].getContactDBID(), cnts[nIndex].getContactID());

				strContacts = strContacts + cnts[nIndex].getRole() + ":_" + strName + "   ";
			}
		}

		return strContacts;
	}

	//////////////////////////////////////////////////////////////////////
	//  Get full user name
	///////////////////////////////////////////////////////////////////////
	public String getUserName(String strUserID) throws SQLException
	{
		// Falls back to the ID itself when no user record is found, so the report still shows
		// something.
		CHSC_USERS user = CHSC_USERS.getUser(context, strUserID);

		if (user != null)
		{
			strUserID = user.getFullName();
		}

		return strUserID;
	}

	//////////////////////////////////////////////////////////////////////
	//  Get the text description for a price level
	///////////////////////////////////////////////////////////////////////
	public String getLevelName(int level)
	{
		// Price level 0 is "Sell" and 1 to 3 are numbered levels; any other value yields an empty
		// string.
		String	strLevel = "";

		switch(level)
		{
		case 0:
			strLevel = "Sell";
			break;
		case 1:
			strLevel = "Level 1";
			break;
		case 2:
			strLevel = "Level 2";
			break;
		case 3:
			strLevel = "Level 3";
			break;
		}

		return strLevel;
	}

	Hashtable hDocuments = new Hashtable();

	//////////////////////////////////////////////////////////////////////
	//  Get the document for this distributor/status
	///////////////////////////////////////////////////////////////////////
	Document getDocument(String strAssignedUser, String strDistributorID, String strStatus) throws Exception
	{
		// Creates a document from the ProjectFollowUp.xml template when hDocuments has nothing
		// under the lookup key, and fills its header data: title, status, distributor, date, user,
		// territory header and footer, and assigned user.
		Document doc = (Document)hDocuments.get(strAssignedUser + strDistributorID +":"+ strStatus);

		if (doc == null)
		{
			doc = ingen.oasis.documents.Document.getDocumentOld(context, "ProjectFollowUp.xml");

			doc.setData("Title", strTitle);

			hDocuments.put(strDistributorID+":" + strStatus, doc);

			doc.setData("Status",              strStatus);
			doc.setData("Distributor",         CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID));
			doc.setData("today",               styles.DFormat(DBObject.getDBTime(null)));
			doc.setData("user",                context.getUser());
			doc.setData("territory",           context.getAssignedTerritory());
			doc.setData("OutputFooter",        context.getAssignedTerritory().getOutputFooter());
			doc.setData("OutputHeader",        context.getAssignedTerritory().getOutputHeader());
			doc.setData("AssignedTo",		   CHSC_USERS.getUser(context, strAssignedUser));

			// The total label is only set when pricing is shown, matching the TOTALVALUE data that
			// printProject only fills in that case.
			if (bShowPricing)
			{
				doc.setData("TotalValueLabel",     "Total Value:");
			}
		}

		return doc;
	}

	//////////////////////////////////////////////////////////////////////
	//  Get the table for this distributor/status
	///////////////////////////////////////////////////////////////////////
	DynamicTable getTable(String strAssignedUser, String strDistributorID, String strStatus) throws Exception
	{
		// Returns the table for this user, distributor and status, creating it with headers on
		// first use.
		DynamicTable dt = (DynamicTable)hTables.get(strAssignedUser + ":" + strDistributorID +":"+ strStatus);

		if (dt == null)
		{
			// Recording the distributor here is what makes printI visit this table later; a table
			// stored only in hTables would never be printed.
			hTableDistributors.put(strDistributorID, strDistributorID);

			dt = new DynamicTable(COLS);

			dt.setData("DISTRIBUTOR", strDistributorID);
			dt.setData("PROJECTSTATUS", strStatus);

			hTables.put(strAssignedUser + ":" + strDistributorID +":"+ strStatus, dt);

			dt.setHeader(COL_Distributor, 				"Distributor");
			dt.setHeader(COL_Revision, 					"Revision");
			dt.setHeader(COL_RevisionDate,				"RevisionDate");
			dt.setHeader(COL_IncludeLamps, 				"IncludeLamps");
			dt.setHeader(COL_PriceLevel, 				"PriceLevel");
			dt.setHeader(COL_LotPrice, 					"LotPrice");
			dt.setHeader(COL_TotalPrice, 				"TotalPrice");
			dt.setHeader(COL_ProjectStatus, 			"ProjectStatus");
			dt.setHeader(COL_SubmittedOn, 				"SubmittedOn");
			dt.setHeader(COL_SubmittedTo, 				"SubmittedTo");
			dt.setHeader(COL_SubmittalReturnedOn, 		"SubmittalReturnedOn");
			dt.setHeader(COL_Committed, 				"Committed");
			dt.setHeader(COL_Quoting, 					"Quoting");
			dt.setHeader(COL_Winning, 					"Winning");
			dt.setHeader(COL_Notes, 					"Notes");
			dt.setHeader(COL_Project,					"Project");
			dt.setHeader(COL_Quote,					    "Quote");
			dt.setHeader(COL_Quoter,					"Quoter");
			dt.setHeader(COL_StartDate,					"StartDate");
			dt.setHeader(COL_CompletionDate,			"CompletionDate");
			dt.setHeader(COL_BidDate,					"BidDate");
			dt.setHeader(COL_ExpirationDate,			"ExpirationDate");
			dt.setHeader(COL_Specified,					"Specified");
			dt.setHeader(COL_Valuation,					"Valuation");
			dt.setHeader(COL_Location,					"Location");
			dt.setHeader(COL_LocationState,				"LocationState");
			dt.setHeader(COL_DistributorContact,		"DistributorContact");
			dt.setHeader(COL_LastUpdate,				"LastUpdate");
			dt.setHeader(COL_Owner,						"Owner");
		}

		return dt;
	}

	//////////////////////////////////////////////////////////////////////
	//  Get the user we will assign to tables
	///////////////////////////////////////////////////////////////////////
	String getAssignedUser(CHSC_PROJECTBIDFOLLOWUP qds, CHSC_QUOTECONTACT cont, CHSC_DISTRIBUTORS dist)
	{
		// With no user filter this returns null, which still goes into hAssignedUsers and turns
		// into the text "null" inside table keys on both the store and lookup side.
		String	strUser = null;

		if (users != null && users.length > 0)
		{
			// Priority: the follow-up's followed user, then the contact's responsible user, each
			// only if that user is selected, then the distributor's sales user, then the current
			// user.
			if (qds != null && !StringExtras.isBlankNULL(qds.getFollowedUserID()) && hasSelectedUser(qds.getFollowedUserID()))
			{
				strUser = qds.getFollowedUserID();
			}

			if (StringExtras.isBlankNULL(strUser) && cont != null && !StringExtras.isBlankNULL(cont.getResposibleUserID()) && hasSelectedUser(cont.getResposibleUserID()))
			{
				strUser = cont.getResposibleUserID();
			}

			// The sales user is taken without checking selection, so isSelectedUser can still
			// reject the row afterwards.
			if (StringExtras.isBlankNULL(strUser) && dist != null)
			{
				strUser = dist.getSalesUserID();
			}

			if (StringExtras.isBlankNULL(strUser))
			{
				strUser = context.getUserID();
			}
		}

		// Adding to a set makes repeated calls for the same user harmless; isSelectedUser calls
		// this method a second time for each row.
		hAssignedUsers.add(strUser);

		return strUser;
	}

	//////////////////////////////////////////////////////////////////////
	//  See if this user was selected
	///////////////////////////////////////////////////////////////////////
	boolean	isSelectedUser(CHSC_PROJECTBIDFOLLOWUP qds, CHSC_QUOTECONTACT cont, CHSC_DISTRIBUTORS dist)
	{
		// With no user filter every row is accepted; otherwise the user chosen by getAssignedUser
		// must be one of the selected users.
		boolean	bSelected = false;

		if (users != null && users.length > 0)
		{
			if (hasSelectedUser(getAssignedUser(qds, cont, dist)))
			{
				bSelected = true;
			}
		}
		else
		{
			bSelected = true;
		}

		return bSelected;
	}

	/**
	 * Adds one row per distributor linked to this package's follow-ups or this quote's
	 * distributors, after user, distributor, direct-customer and winner filters, and keeps a
	 * running price total on each table.
	 */
	public void printProject(CHSC_PROJECT proj, CHSC_PROJECTBIDPACKAGE pack, CHSC_QUOTE quote) throws Exception
	{
		HashSet 		hs 	= new HashSet();
		Hashtable		hPBF = new Hashtable();

		//
		// Get the followups/quotes and create a set.  We will process them all in the next loop
		//
		CHSC_PROJECTBIDFOLLOWUP[] pbfs = CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(context,
																				 pack.getDBID(),
																				 pack.getProjectID(),
																				 pack.getPackageID());

		// If two follow-ups share a distributor ID, the later one replaces the earlier in hPBF;
		// the union set hs keeps one entry per ID.
		for (int nIndex = 0; nIndex < pbfs.length; nIndex++)
		{
			hPBF.put(pbfs[nIndex].getDistributorID(), pbfs[nIndex]);
			hs.add(pbfs[nIndex].getDistributorID());
		}

		//
		//  Build a hashtable of quote distributors
		//
		Hashtable	hQDS = new Hashtable();

		//
		//  Did any of the quote distributors win the bid
		//
		boolean		bHasWinner = false;

		//
		//  Get quote distributors
		//
		CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);

		// Null entries or entries without a distributor ID are left out of both the lookup table
		// and the distributor set.
		for (int nIndex = 0; nIndex < qds.length; nIndex++)
		{
			if (qds[nIndex] != null && qds[nIndex].getDistributorID() != null)
			{
				hQDS.put(qds[nIndex].getDistributorID(), qds[nIndex]);
				hs.add(qds[nIndex].getDistributorID());

				// One winner among the quote distributors changes the filtering for every
				// distributor of this quote below.
				if (qds[nIndex].isWinner())
				{
					bHasWinner = true;
				}
			}
		}

		//
		//  Build the attachments for this quote package combination
		//
		Hashtable	hNotes = new Hashtable();
		Hashtable	hDate  = new Hashtable();

		ArrayList<IAttachment> va = CHSC_PROJECT_ATTACHMENTS.getAttachments(context,
																  pack.getDBID(),
																  pack.getProjectID(),
																  pack.getPackageID());

		for (int nnRow = 0; nnRow < va.size(); nnRow++)
		{
			CHSC_PROJECT_ATTACHMENTS att = (CHSC_PROJECT_ATTACHMENTS)va.get(nnRow);

			// Only attachments whose description begins "Followup by: " and that name a
			// distributor become notes.
			if (att.getDescription() != null && att.getDescription().startsWith("Followup by: ") && !StringExtras.isBlankNULL(att.getDistributorID()))
			{
				// Each note reads "user talking with distributor (contact) on date" followed by
				// the note text and a blank line, so several notes stack cleanly in one cell.
				String	strNote = getUserName(att.getUpdateUserID()) + " talking with " + getDistributorDetails(att.getDistributorID(), att.getContactDBID(), att.getContactID()) + " on " + styles.DFormat(att.getUpdateDate()) +" \n" + att.getNote() +"\n\n";
				String 	strOld	= (String)hNotes.get(att.getDistributorID());

				if (strOld == null)
				{
					hNotes.put(att.getDistributorID(), strNote);
				}
				else
				{
					// Notes for the same distributor are appended in attachment order.
					strOld += strNote;
					hNotes.put(att.getDistributorID(), strOld);
				}

				//
				//  Get the most recent attachment for this distributor
				//
				Date date = (Date)hDate.get(att.getDistributorID());

				// Keeps the latest update date per distributor, shown later as the LastUpdate
				// column.
				if (date == null || att.getUpdateDate().after(date))
				{
					hDate.put(att.getDistributorID(), att.getUpdateDate());
				}
			}
		}

		// Each distributor ID appears once here even when it has both a follow-up and a quote
		// distributor.
		Iterator i = hs.iterator();

		while (i.hasNext())
		{
			//
			//  Get the next distributor
			//
			String 					strDistributorID = (String)i.next();

			//
			//  See if its selected
			//
			if ((hsDSF != null && !hsDSF.contains(strDistributorID)))
			{
				// Distributors outside the constructor's filter are skipped; with no filter hsDSF
				// is null and nothing is skipped.
				continue;
			}

			//
			//  Get the distributor
			//
			CHSC_DISTRIBUTORS 		dist 		= CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);

			//
			//  Get the corresponding follow up
			//
			CHSC_PROJECTBIDFOLLOWUP pbf 		= (CHSC_PROJECTBIDFOLLOWUP)hPBF.get(strDistributorID);

			//
			//  Get the corresponding quote
			//
			CHSC_QUOTEDISTRIBUTOR	qd			= (CHSC_QUOTEDISTRIBUTOR)hQDS.get(strDistributorID);

			//
			//  Get the quote status
			//
			CHSC_QUOTE_STATUS 		status 		= CHSC_QUOTE_STATUS.getByCode(quote.getStatus());

			//
			//  Get the quote contact
			//
			CHSC_QUOTECONTACT 		cont 		= CHSC_QUOTECONTACT.getQuoteContact(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), strDistributorID);

			//
			//  Name of the quote status
			//
			String					strStatus 	= (status == null ? "" : status.toString());

			//
			//  Get the assigned user for this quote distributor follow up
			//
			String					strAssignedUser = getAssignedUser(pbf, cont, dist);

			//
			//  If there is a user filter, then make sure this quote distributor follow up falls under that filter
			//
			if (!isSelectedUser(pbf, cont, dist))
			{
				// Rejected here when a user filter is set and the assigned user is not in it.
				continue;
			}

			//
			//  Skip direct customers that have no quote distributor
			//
			if (dist != null && StringExtras.isEqualNULL(dist.getRole(), Specialization.getApplication().getDirectCustomerConfigured(context)))
			{
				// A distributor whose role equals the configured direct-customer role is kept only
				// when it is also a quote distributor of this quote.
				if (qd == null)
				{
					continue;
				}
			}

			//
			//  Skip quote distributors that are not selected
			//
			if (!isSelectedDistributor(qd))
			{
				// isSelectedDistributor may receive null here when the distributor comes only from
				// a follow-up.
				continue;
			}

			//
			//  If there was a winner, and this one isnt marked as the winner, then skip it
			//  If there was no winner, and this one is marked as the loser, then skip it
			//
			if ((bHasWinner && (qd == null || !qd.isWinner())) ||
				(!bHasWinner && qd != null && qd.isLoser()))
			{
				// With a winner, only winners remain, which also drops distributors that have just
				// a follow-up; without one, only quote distributors marked as losers are dropped.
				continue;
			}

			//
			//  Get the note and date
			//
			String 	strNotes 	= (String)hNotes.get(strDistributorID);
			// Both may be null when no follow-up attachment exists for this distributor, leaving
			// Notes and LastUpdate empty.
			Date   	date		= (Date)hDate.get(strDistributorID);

			//
			//  Get the table for this follow up
			//
			DynamicTable dt 			= getTable(strAssignedUser, strDistributorID, strStatus);

			//
			//  Add a row to the table
			//
			dt.addRow("");

			//
			//  Add the project project name and status to the table
			//
			String strProject = quote.getCleanJobName(true);

			// Project, dates, location and owner come from the quote and package, so these columns
			// are filled on every row regardless of distributor data.
			dt.set(COL_Project, 		strProject);
			dt.set(COL_ProjectStatus, 	strStatus);
			dt.set("Quote", 			quote);
			dt.set(COL_Quoter, 			getUserName(quote.getQuoterUserID()));
			dt.set(COL_StartDate, 		styles.DFormat(pack.getStartDate()));
			dt.set(COL_CompletionDate, 	styles.DFormat(pack.getCompletionDate()));
			dt.set(COL_BidDate, 		styles.DFormat(quote.getBidDate()));
			dt.set(COL_ExpirationDate, 	styles.DFormat(quote.getExpirationDate()));
			// The Specified column shows "Specified" only when the package flag is exactly "Y".
			dt.set(COL_Specified, 		(pack.getSpecifiedProject() != null && pack.getSpecifiedProject().equals("Y") ? "Specified" : ""));
			dt.set(COL_Valuation, 		styles.CFormat(pack.getValuation()));
			dt.set(COL_Location, 		quote.getLocation());
			dt.set(COL_LocationState, 	quote.getLocationState());
			dt.set(COL_ProjectStatus, 	strStatus);
			dt.set(COL_Owner, 			pack.getOwner());


			//
			//  Start with an empty distributor contact
			//
			dt.set(COL_DistributorContact,"");



			//
			//  Process quote distributor
			//
			if (qd != null)
			{
				//
				//  Create a counts table model to count it up
				//
				DistributorTableModelCounts counts = new DistributorTableModelCounts(context.getAnyConnection(), quote, qd.getDistributorID(), null);

				//
				//  Add the distributor data
				//
				dt.set(COL_Distributor,  	getDistributorDetails(qd.getDistributorID(), null, -1));
				// Revision is stored as text, so revision 0 becomes "0", which the empty-row test
				// below treats as blank.
				dt.set(COL_Revision, 		""+qd.getRevision());
				dt.set(COL_RevisionDate, 	styles.DFormat(qd.getRevisionDate()));
				dt.set(COL_IncludeLamps, 	qd.getIncludeLamps());


				//
				//  Add the quote distributor information
				//
				if (bShowPricing)
				{
					dt.set(COL_PriceLevel, 		getLevelName(qd.getPriceLevel()));
					dt.set(COL_LotPrice, 		styles.CFormat(qd.getLotPrice()));

					//  Calc the total value for this one
					BigDecimal bdValue = quote.getTotalPrice(CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel()), qd, counts);

					// The price uses the column for this distributor's price level together with
					// the counts model built for the same distributor.
					dt.set(COL_TotalPrice, 	styles.CFormat(bdValue));

					//  Keep tally
					if (dt.getData("TOTALVALUED") != null)
					{
						// TOTALVALUED holds the running BigDecimal per table and TOTALVALUE its
						// formatted text; e.g. rows of 100 and 250 leave 350 in both.
						BigDecimal	bd = (BigDecimal)dt.getData("TOTALVALUED");
						bd = bd.add(bdValue);
						dt.setData("TOTALVALUED", bd);
						dt.setData("TOTALVALUE", styles.CFormat(bd));
					}
					else
					{
						dt.setData("TOTALVALUED", bdValue);
						dt.setData("TOTALVALUE", styles.CFormat(bdValue));
					}
				}

				//
				//  Place the contacts of the quote distributor
				//
				dt.set(COL_DistributorContact,qd.getContactListString(context));

			}

			//
			//  Add the follow up information
			//
			if (pbf != null)
			{
				// When a follow-up exists its details, including the contact, replace the
				// distributor text written from the quote distributor.
				dt.set(COL_Distributor,    				getDistributorDetails(pbf.getDistributorID(), pbf.getContactDBID(), pbf.getContactID()));
				dt.set(COL_SubmittedOn, 				styles.DFormat(pbf.getSubmittedOn()));
				dt.set(COL_SubmittedTo, 				getContact(pbf.getSubmittedToContactDBID(), pbf.getSubmittedToContactID()));
				dt.set(COL_SubmittalReturnedOn, 		styles.DFormat(pbf.getSubmittalReturnedOn()));
				dt.set(COL_Committed,    				pbf.getCommitted());
			}

			//
			//  List the quoting suppliers and the winning one
			//
			if (qd != null)
			{
				CHSC_QUOTEDISTRIBUTORSUPPLYER[] supps =
					CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), qd.getDistributorID());

				String 	strQuoting = null;

				// Supplier names are joined with two spaces; if more than one has status "W", the
				// last one ends up in the Winning column.
				for (int nIndex = 0; nIndex < supps.length; nIndex++)
				{
					String strDistributor = getDistributorDetails(supps[nIndex].getDistributorID2(), null, -1);

					if (strQuoting == null)
					{
						strQuoting = strDistributor;
					}
					else
					{
						strQuoting += "  " + strDistributor;
					}

					if (supps[nIndex].getStatus() != null && supps[nIndex].getStatus().equals("W"))
					{
						dt.set(COL_Winning,		strDistributor);
					}
				}

				// Stays null when the distributor has no suppliers.
				dt.set(COL_Quoting, strQuoting);
			}

			dt.set(COL_Notes,    strNotes);
			dt.set(COL_LastUpdate,styles.DFormat(date));

			//
			//  Look for empty rows and take them out
			//
			boolean bRemove = true;
			Object[] strs = dt.getCurrentRow();
			for(int nTest = 0; nTest < dt.getColumnCount(); nTest++)
			{
				switch(nTest)
				{
					case COL_Distributor:
					case COL_IncludeLamps:
					case COL_ProjectStatus:
					case COL_Project:
					case COL_Quote:
					case COL_Quoter:
					case COL_StartDate:
					case COL_CompletionDate:
					case COL_BidDate:
					case COL_ExpirationDate:
					case COL_Specified:
						//  Skip these as they will be on every row
						break;

					// A revision of "0" counts as empty, so a fresh revision alone does not keep
					// the row.
					case COL_Revision:
						if (!StringExtras.isEqualNULL((String)strs[nTest], "0"))
						{
							bRemove = false;
						}
						break;

					default:
						// A valuation of exactly "$0.00" counts as empty; any other non-blank cell
						// in the remaining columns keeps the row.
						if (nTest == COL_Valuation && StringExtras.isEqualNULL((String)strs[nTest], "$0.00"))
						{}
						else
						if (strs[nTest] != null && !StringExtras.isBlankNULL(strs[nTest].toString()))
						{
							bRemove = false;
						}
						break;
				}
			}

			//
			//  If the row is a complete waste, get rid of it
			//
			if (bRemove)
			{
				// Removes only the row just added; any price already added to TOTALVALUED for it
				// stays in the total.
				dt.removeCurrentRow();
			}
		}
	}
}
