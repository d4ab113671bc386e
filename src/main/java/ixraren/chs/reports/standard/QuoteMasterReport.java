/*
 * Builds a printable quote summary for a set of quotes. Each quote's total and earnings come from
 * the whole quote, or only from one manufacturer's line when a manufacturer filter is set. Quotes
 * under an optional minimum are dropped, and each remaining quote becomes one row of a
 * DynamicTable sized to COLS. The setters hold the filter, minimum, template, sort column and
 * which headers exist, and must be called before printDoc or print read them. printDoc calls
 * printQuote per quote, which adds to four running grand-total fields, then sorts the rows and
 * publishes the totals and ratios.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.ManufacturerSummaryModel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class QuoteMasterReport {
	Styles styles = Styles.getInstance();
	CHSC_MANUFACTURERS mfg = null;
	String strTitle = "";
	String strXML = "QuoteMasterReport.xml";

	/**
	 * Column indexes into the report table, numbered 0 to 27 without gaps; COLS (28) sizes the
	 * table, and setSort takes one of these indexes.
	 */
	public final static int COL_QuoteNum = 0;
	public final static int COL_ProjectName = 1;
	public final static int COL_Location = 2;
	public final static int COL_LocationState = 3;
	public final static int COL_Valuation = 4;
	public final static int COL_Contractor = 5;
	public final static int COL_Architect = 6;
	public final static int COL_Engineer = 7;
	public final static int COL_Status = 8;
	public final static int COL_Quoter = 9;
	public final static int COL_BidDate = 10;
	public final static int COL_QuoteTotal = 11;
	public final static int COL_QuoteEarnings = 12;
	public final static int COL_POTotal = 13;
	public final static int COL_POEarnings = 14;
	public final static int COL_WinningCustomer = 15;
	public final static int COL_MFGs = 16;
	public final static int COL_DISTs = 17;
	public final static int COL_Contacts = 18;
	public final static int COL_Splits = 19;
	public final static int COL_Notes = 20;
	public final static int COL_InternalNotes = 21;
	public static final int COL_Followed = 22;
	public static final int COL_ProjectRank = 23;
	public static final int COL_Quote = 24;
	public static final int COL_Phase = 25;
	public static final int COL_Project = 26;
	public static final int COL_ActiveQuote = 27;
	public static final int COLS = 28;

	/**
	 * Labels for the first sixteen columns, in the same order as COL_QuoteNum through
	 * COL_WinningCustomer.
	 */
	public static final String[] astrCols = new String[] { "Quote#",// 0
			"Project", // 1
			"Location",// 2
			"LocationState", // 3
			"Valuation", // 4
			"Contractor", // 5
			"Architect", // 6
			"Engineer", // 7
			"Status", // 8
			"Quoter", // 9
			"Bid Date", // 10
			"Quote Total", // 11
			"Quote Comm", // 12
			"PO Total", // 13
			"PO Comm", // 14
			"Winning Customer", // 15
	};

	/**
	 * This variant has no commission columns, so from "PO Total" onward its positions differ from
	 * the COL_ constants: "PO Total" sits at 12 while COL_POTotal is 13.
	 */
	public static final String[] astrColsforDistributor = new String[] {
			"Quote#",// 0
			"Project", // 1
			"Location",// 2
			"LocationState", // 3
			"Valuation", // 4
			"Contractor", // 5
			"Architect", // 6
			"Engineer", // 7
			"Status", // 8
			"Quoter", // 9
			"Bid Date", // 10
			"Quote Total", // 11
			"PO Total", // 12
			"Winning Customer", // 13
	};

	String strPrinter;
	UserContext context;
	/**
	 * Null means no minimum; every quote is printed.
	 */
	BigDecimal bdMin = null;
	CHSC_QUOTE[] quotes;
	String strQuoteDefinition = "";
	/**
	 * Column index and direction passed to dt.sort only after every row has been added.
	 */
	int nSort = 0;
	boolean bAscending = true;

	/**
	 * Quotes whose computed total is below this value are left out of the table and the grand
	 * totals; a total equal to it is kept.
	 */
	public void setMinQuote(BigDecimal bdMinimum) {
		bdMin = bdMinimum;
	}

	public void setXMLTemplate(String strXMLTemplate) {
		strXML = strXMLTemplate;
	}

	/**
	 * All database lookups in the report go through the context obtained here.
	 */
	public QuoteMasterReport(String strPrinter, String strTitle,
			CHSC_QUOTE[] quotes, String strQuoteDefinition) throws Exception {
		this.strPrinter = strPrinter;
		this.strQuoteDefinition = strQuoteDefinition;
		this.quotes = quotes;
		this.strTitle = strTitle;
		// The context is opened for the projects application in read mode and then shared by every
		// later lookup in this object.
		this.context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
	}

	/**
	 * When set, quote totals, PO sums and the MFGs cell are limited to this manufacturer; null
	 * reports whole quotes.
	 */
	public void setManufacturer(CHSC_MANUFACTURERS mfg) {
		this.mfg = mfg;
	}

	public void setSort(int nColumn, boolean bSortAscending) {
		nSort = nColumn;
		bAscending = bSortAscending;
	}

	/**
	 * Joins all contacts of a quote into one line, each entry as "Role:_Name" with " (user)" when
	 * a responsible user is set, followed by three spaces. Contacts with a distributor ID take
	 * their name from getDistributorDetails; others use the free-form text, and contacts with
	 * neither are skipped. Example: role "Engineer", free-form "ABC Design", user "JS" gives
	 * "Engineer:_ABC Design (JS)   ".
	 */
	public String getContacts(CHSC_QUOTE quote) throws SQLException {
		CHSC_QUOTECONTACT[] cnts = CHSC_QUOTECONTACT.getQuoteContacts(
				context.getAnyConnection(), quote.getDBID(),
				quote.getQuoteID());
		String str = "";
		for (int nIndex = 0; nIndex < cnts.length; nIndex++) {
			// An ID that is blank after trimming counts as no distributor and falls through to the
			// free-form branch.
			if (cnts[nIndex].getDistributorID() != null
					&& cnts[nIndex].getDistributorID().trim().length() > 0) {
				String strName = getDistributorDetails(
						cnts[nIndex].getDistributorID(),
						cnts[nIndex].getContactDBID(),
						cnts[nIndex].getContactID());
				str = str + cnts[nIndex].getRole() + ":_" + strName;
				if (!StringExtras.isBlankNULL(cnts[nIndex]
						.getResposibleUserID())) {
					str = str + " (" + cnts[nIndex].getResposibleUserID()
							+ ")";
				}
				str = str + "   ";
			} else if (!StringExtras.isBlankNULL(cnts[nIndex].getFreeFormDescription())) {
				str = str + cnts[nIndex].getRole() + ":_"
						+ cnts[nIndex].getFreeFormDescription();
				if (!StringExtras.isBlankNULL(cnts[nIndex]
						.getResposibleUserID())) {
					str = str + " (" + cnts[nIndex].getResposibleUserID()
							+ ")";
				}
				str = str + "   ";
			}
		}
		return str;
	}

	/**
	 * Starts from the raw distributor ID, replaces it with the distributor name when the lookup
	 * finds one, then appends the contact's full name in parentheses when that contact exists; if
	 * neither is found the ID comes back unchanged.
	 */
	public String getDistributorDetails(String strDistributorID,
			String strContactDBID, int nContactID) throws SQLException {
		String str = strDistributorID;
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance()
				.getDistributor(context, strDistributorID);
		if (dist != null) {
			str = dist.getDistributorName();
		}
		CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(
				context, strContactDBID, nContactID);
		if (cnt != null) {
			str = str + " (" + cnt.getFullName() + ")";
		}
		return str;
	}

	/**
	 * Each bShow flag defaults to true and decides whether printDoc sets a header for its column
	 * and, for the totals, whether the grand total is published; printQuote still fills those
	 * cells whatever the flag.
	 */
	boolean bShowValuation = true;

	public void setShowValuation(boolean bShow) {
		bShowValuation = bShow;
	}

	boolean bShowContractor = true;

	public void setShowContractor(boolean bShow) {
		bShowContractor = bShow;
	}

	boolean bShowStatus = true;

	public void setShowStatus(boolean bShow) {
		bShowStatus = bShow;
	}

	boolean bShowQuoter = true;

	public void setShowQuoter(boolean bShow) {
		bShowQuoter = bShow;
	}

	boolean bShowQuoteTotal = true;

	public void setShowQuoteTotal(boolean bShow) {
		bShowQuoteTotal = bShow;
	}

	boolean bShowQuoteEarnings = true;

	public void setShowQuoteEarnings(boolean bShow) {
		bShowQuoteEarnings = bShow;
	}

	boolean bShowPOTotal = true;

	public void setShowPOTotal(boolean bShow) {
		bShowPOTotal = bShow;
	}

	boolean bShowPOEarnings = true;

	public void setShowPOEarnings(boolean bShow) {
		bShowPOEarnings = bShow;
	}

	boolean bShowDistributors = true;

	public void setShowDistributors(boolean bShow) {
		bShowDistributors = bShow;
	}

	boolean bShowManufacturers = true;

	public void setShowManufacturers(boolean bShow) {
		bShowManufacturers = bShow;
	}

	boolean bShowContacts = true;

	public void setShowContacts(boolean bShow) {
		bShowContacts = bShow;
	}

	boolean bShowSplits = true;

	public void setShowSplits(boolean bShow) {
		bShowSplits = bShow;
	}

	boolean bShowNotes = true;

	public void setShowNotes(boolean bShow) {
		bShowNotes = bShow;
	}

	boolean bShowWinningCustomer = true;

	public void setShowWinningCustomer(boolean bShow) {
		bShowWinningCustomer = bShow;
	}

	boolean bShowInternalNotes = true;

	public void setShowInternalNotes(boolean bShow) {
		bShowInternalNotes = bShow;
	}

	/**
	 * Unlike the other flags, this one also decides whether printQuote fetches follow-ups and
	 * fills the Followed cell.
	 */
	boolean bFollowed = true;

	public void setFollowed(boolean bFollow) {
		bFollowed = bFollow;
	}

	/**
	 * Builds a fresh document through printDoc on every call and hands it to the named printer.
	 */
	public void print() throws Exception {
		PrinterJob.print(context, null, strPrinter, printDoc(), false);
	}

	/**
	 * Grand totals are set to zero only here, when the object is created; printQuote only adds to
	 * them, and printDoc reads them after all rows are in.
	 */
	BigDecimal bdQuoteTotal = Constants.bd0;
	BigDecimal bdQuoteEarnings = Constants.bd0;
	BigDecimal bdOrderTotal = Constants.bd0;
	BigDecimal bdOrderEarnings = Constants.bd0;

	public Document printDoc() throws Exception {
		// Declared for a list of tables; the document itself receives only dt, under "TABLES".
		Vector vTables = new Vector();
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,
				strXML);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter",
				context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",
				context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", strTitle);
		// Quote number, project name, location, the four object columns, bid date and project rank
		// always get headers; the rest depend on the bShow flags.
		DynamicTable dt = new DynamicTable(COLS);
		vTables.addElement(dt);
		dt.setHeader(COL_QuoteNum, "QuoteNum");
		dt.setHeader(COL_ProjectName, "ProjectName");
		dt.setHeader(COL_Location, "Location");
		dt.setHeader(COL_LocationState, "LocationState");
		// These four columns hold the quote, bid package, project and active-quote objects
		// themselves rather than formatted text.
		dt.setHeader(COL_Quote, "Quote");
		dt.setHeader(COL_Phase, "Phase");
		dt.setHeader(COL_Project, "Project");
		dt.setHeader(COL_ActiveQuote, "ActiveQuote");
		if (bShowValuation)
			dt.setHeader(COL_Valuation, "Valuation");
		if (bShowContractor) {
			dt.setHeader(COL_Contractor, "Contractor");
			dt.setHeader(COL_Architect, "Architect");
			dt.setHeader(COL_Engineer, "Engineer");
		}
		if (bShowStatus)
			dt.setHeader(COL_Status, "Status");
		if (bShowQuoter)
			dt.setHeader(COL_Quoter, "Quoter");
		dt.setHeader(COL_BidDate, "BidDate");
		if (bShowQuoteTotal)
			dt.setHeader(COL_QuoteTotal, "QuoteTotal");
		if (bShowQuoteEarnings)
			dt.setHeader(COL_QuoteEarnings, "QuoteEarnings");
		if (bShowPOTotal)
			dt.setHeader(COL_POTotal, "POTotal");
		if (bShowPOEarnings)
			dt.setHeader(COL_POEarnings, "POEarnings");
		if (bShowDistributors)
			dt.setHeader(COL_DISTs, "DISTs");
		if (bShowManufacturers)
			dt.setHeader(COL_MFGs, "MFGs");

		if (bShowContacts)
			dt.setHeader(COL_Contacts, "Contacts");
		if (bShowSplits)
			dt.setHeader(COL_Splits, "Splits");
		if (bShowNotes)
			dt.setHeader(COL_Notes, "Notes");
		if (bShowWinningCustomer)
			dt.setHeader(COL_WinningCustomer, "WinningCustomer");
		if (bShowInternalNotes)
			dt.setHeader(COL_InternalNotes, "InternalNotes");
		if (bFollowed)
			dt.setHeader(COL_Followed, "Followed");
		dt.setHeader(COL_ProjectRank, "ProjectRank");
		String strParameters = "";
		// The parameters text is the manufacturer filter line, if any, followed by the quote
		// definition, with a null definition treated as empty.
		if (mfg != null) {
			strParameters = "Filtered for: " + mfg.getManufacturerName() + "\n";
		}
		strParameters = strParameters + (strQuoteDefinition == null ? "" : strQuoteDefinition);
		doc.setData("Parameters", strParameters);
		Vector v = new Vector();
		for (int nQuote = 0; nQuote < quotes.length; nQuote++) {
			// Price level 0 picks the price column used for every quote total below.
			int nCol = CHSC_QUOTE.getColumnFromPriceLevel(0);
			BigDecimal bdTotalPrice = Constants.bd0;
			BigDecimal bdTotalEarnings = Constants.bd0;
			// Without a filter, earnings are commission plus overage split plus markup; for
			// example 100 + 20 + 30 gives 150.
			if (mfg == null) {
				bdTotalPrice = quotes[nQuote].getTotalPrice(nCol);
				bdTotalEarnings = quotes[nQuote].getTotalCommission(nCol);
				bdTotalEarnings = bdTotalEarnings.add(quotes[nQuote]
						.getTotalOverageSplit(nCol));
				bdTotalEarnings = bdTotalEarnings.add(quotes[nQuote]
						.getTotalMarkup(nCol));
			} else {
				// With a filter, the per-manufacturer summary is scanned without stopping, so the
				// last matching line wins; if no line matches, price and earnings stay zero and
				// the quote fails any positive minimum.
				ManufacturerSummaryModel msm = new ManufacturerSummaryModel(
						null, quotes[nQuote]);
				msm.update(context, false, false);
				for (int nIndex = 0; nIndex < msm.getRowCount(); nIndex++) {
					if (StringExtras.isEqualNULL(mfg.getManufacturerID(), msm
							.getLine(nIndex).getManufacturerID())) {
						bdTotalPrice = msm.getTotalPrice(nIndex);
						bdTotalEarnings = msm.getTotalEarnings(nIndex);
					}
				}
			}
			// A null total always passes; otherwise the check is inclusive, so with a minimum of
			// 1000 a 999.99 quote is dropped and a 1000 quote is printed.
			if (bdMin == null || bdTotalPrice == null
					|| bdTotalPrice.compareTo(bdMin) >= 0) {
				printQuote(dt, quotes[nQuote], bdTotalPrice, bdTotalEarnings);
			}
		}
		// Sorting runs once, after every row is in the table.
		dt.sort(nSort, bAscending);

		doc.setData("TABLES", dt);

		// Each grand total is published only when its column is shown.
		if (bShowPOTotal)
			doc.setData("GT_POTotal", styles.CFormat(bdOrderTotal));
		if (bShowPOEarnings)
			doc.setData("GT_POEarnings", styles.CFormat(bdOrderEarnings));
		if (bShowQuoteTotal)
			doc.setData("GT_QuoteTotal", styles.CFormat(bdQuoteTotal));
		if (bShowQuoteEarnings)
			doc.setData("GT_QuoteEarnings", styles.CFormat(bdQuoteEarnings));
		// Ratios need all four total columns shown, and a zero denominator skips the ratio instead
		// of dividing. divide keeps the dividend's scale, so 50.00 of PO over 200.00 quoted gives
		// 0.25.
		if (bShowPOTotal && bShowPOEarnings && bShowQuoteTotal
				&& bShowQuoteEarnings) {
			if (bdQuoteTotal.doubleValue() != 0) {
				doc.setData("GT_SalesRatio", styles.PFormat(bdOrderTotal
						.divide(bdQuoteTotal, RoundingMode.HALF_EVEN)));
			}
			if (bdQuoteEarnings.doubleValue() != 0) {
				doc.setData("GT_EarningsRatio", styles.PFormat(bdOrderEarnings
						.divide(bdQuoteEarnings, RoundingMode.HALF_EVEN)));
			}
		}
		return doc;
	}

	/**
	 * Adds one row for the quote and fills it from several lookups, adding the given price and
	 * earnings plus the quote's PO sums to the grand totals.
	 */
	void printQuote(DynamicTable dt, CHSC_QUOTE quote,
			BigDecimal bdTotalPrice, BigDecimal bdTotalEarnings)
			throws Exception {
		dt.addRow("");
		dt.set(COL_QuoteNum, quote.getQuoteNumber());
		// Bid package and project are found through the quote's parent IDs; valuation and rank are
		// filled only when the package exists, with an empty rank when its code is unknown.
		CHSC_PROJECTBIDPACKAGE pack = CHSC_PROJECTBIDPACKAGE.getProjectBid(
				context.getAnyConnection(), quote.getParentDBID(),
				quote.getParentID(), quote.getParentSubID());
		CHSC_PROJECT proj = CHSC_PROJECT.getProject(context,
				quote.getParentDBID(), quote.getParentID());
		if (pack != null) {
			dt.set(COL_Valuation, styles.CFormat(pack.getValuation()));
			CHSC_PROJECTRANK rank = CHSC_PROJECTRANK.getByCode(context
					.getAnyConnection(), pack.getProjectRank());
			dt
					.set(COL_ProjectRank, rank == null ? "" : rank.getName());
		}
		dt.set(COL_ProjectName, quote.getProject());
		dt.set(COL_Quote, quote);
		dt.set(COL_Phase, pack);
		dt.set(COL_Project, proj);
		dt.set(COL_ActiveQuote, quote.getActiveQuote(context));
		dt.set(COL_Location, quote.getLocation());
		dt.set(COL_LocationState, quote.getLocationState());
		CHSC_QUOTECONTACT[] cnts = CHSC_QUOTECONTACT.getQuoteContacts(context
				.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		// Only the free-form text of Contractor, Architect and Engineer contacts is used; if two
		// contacts share a role, the later one overwrites the cell.
		for (int nIndex = 0; nIndex < cnts.length; nIndex++) {
			if (StringExtras.isEqualNULL(cnts[nIndex].getRole(),
					"Contractor")) {
				dt.set(COL_Contractor, cnts[nIndex].getFreeFormDescription());
			} else if (StringExtras
					.isEqualNULL(cnts[nIndex].getRole(), "Architect")) {
				dt.set(COL_Architect, cnts[nIndex].getFreeFormDescription());
			} else if (StringExtras
					.isEqualNULL(cnts[nIndex].getRole(), "Engineer")) {
				dt.set(COL_Engineer, cnts[nIndex].getFreeFormDescription());
			}
		}
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS
				.getByCode(quote.getStatus());

		// Concatenating with "" turns the status into its string form for the cell.
		dt.set(COL_Status, "" + status);
		dt
				.set(COL_Quoter, CHSC_USERS.getUserFullName(context, quote
						.getQuoterUserID()));
		dt.set(COL_BidDate, styles.DFormat(quote.getBidDate()));
		{
			// The same values the minimum check used go into both the cells and the grand totals;
			// the braces only limit scope.
			bdQuoteTotal = bdQuoteTotal.add(bdTotalPrice);
			dt.set(COL_QuoteTotal, styles.CFormat(bdTotalPrice));
			bdQuoteEarnings = bdQuoteEarnings.add(bdTotalEarnings);
			dt.set(COL_QuoteEarnings, styles.CFormat(bdTotalEarnings));
		}

		// A daily quote carries one distributor, shown as its display ID and also, by name, as the
		// winning customer.
		if (quote.isDailyQuote()) {
			dt
					.set(
							COL_DISTs,
							CHSC_DISTRIBUTORS_Factory.getInstance()
									.getDistributorDisplayID(context,
											quote.getDistributorID()));
			dt
					.set(
							COL_WinningCustomer,
							CHSC_DISTRIBUTORS_Factory.getInstance()
									.getDistributorName(context,
											quote.getDistributorID()));
		} else {
			// Lists each quote distributor's display ID, comma separated, each followed by its
			// suppliers in brackets, for example "D1[S1, S2], D2". A distributor with status "W"
			// replaces the winning name, and each winning supplier is appended to it in
			// parentheses.
			String strWinning = "";
			CHSC_QUOTEDISTRIBUTOR[] dists = CHSC_QUOTEDISTRIBUTOR
					.getQuoteDistributors(context, quote);
			String str = "";
			for (int nIndex = 0; nIndex < dists.length; nIndex++) {
				if (nIndex > 0) {
					str = str + ", ";
				}
				str = str
						+ CHSC_DISTRIBUTORS_Factory.getInstance()
								.getDistributorDisplayID(context,
										dists[nIndex].getDistributorID());
				if (StringExtras.isEqualNULL(dists[nIndex].getStatus(), "W")) {
					strWinning = CHSC_DISTRIBUTORS_Factory.getInstance()
							.getDistributorName(context,
									dists[nIndex].getDistributorID());
				}
				CHSC_QUOTEDISTRIBUTORSUPPLYER[] supp = CHSC_QUOTEDISTRIBUTORSUPPLYER
						.getQuoteDistributors(context.getAnyConnection(),
								quote.getDBID(), quote.getQuoteID(),
								dists[nIndex].getDistributorID());
				if (supp.length > 0) {
					for (int nCont = 0; nCont < supp.length; nCont++) {
						if (nCont == 0) {
							str = str + "[";
						} else {
							str = str + ", ";
						}
						str = str
								+ CHSC_DISTRIBUTORS_Factory.getInstance()
										.getDistributorDisplayID(context,
												supp[nCont].getDistributorID2());
						if (StringExtras.isEqualNULL(supp[nCont].getStatus(),
								"W")) {
							strWinning = strWinning
									+ "  ("
									+ CHSC_DISTRIBUTORS_Factory.getInstance()
											.getDistributorName(context,
													supp[nCont]
															.getDistributorID2()) + ")";
						}
					}
					str = str + "]";
				}
			}
			dt.set(COL_DISTs, str);
			dt.set(COL_WinningCustomer, strWinning);
		}

		dt.set(COL_Contacts, getContacts(quote));
		// splits
		String str = "";
		// Splits read as account ID with its commission percentage, such as "A1(60%), A2(40%)",
		// depending on PFormat100's format; the cell is empty when the quote has none.
		CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote(context,
				quote.getDBID(), quote.getQuoteID());
		if (splits.length > 0) {
			for (int nIndex = 0; nIndex < splits.length; nIndex++) {
				if (nIndex > 0) {
					str = str + ", ";
				}
				str = str
						+ splits[nIndex].getAccountID()
						+ "("
						+ styles.PFormat100(splits[nIndex]
								.getPercentOfCommission()) + ")";
			}

		}
		dt.set(COL_Splits, str);
		// With a manufacturer filter, the cell only names that manufacturer instead of listing the
		// quoted ones.
		if (mfg != null) {
			dt.set(COL_MFGs, mfg.getManufacturerName() + " only");
		} else {
			dt.set(COL_MFGs, quote.getQuotedManufacturers(true, context
					.getAnyConnection()));
		}
		dt.set(COL_Notes, quote.getQuoteNotes());
		dt.set(COL_InternalNotes, quote.getInternalNotes());
		// One line per follow-up whose followed user is found; unknown users are skipped, and the
		// cell is left null when no follow-up remains.
		if (bFollowed) {
			String str1 = null;
			CHSC_PROJECTBIDFOLLOWUP[] follows = CHSC_PROJECTBIDFOLLOWUP
					.getBidFollowups(context, quote.getParentDBID(), quote
							.getParentID(), quote.getParentSubID());
			for (int nIndex = 0; nIndex < follows.length; nIndex++) {
				CHSC_USERS user = CHSC_USERS.getUser(context, follows[nIndex]
						.getFollowedUserID());
				if (user == null) {
					continue;
				}
				if (str1 == null) {
					str1 = "";
				} else {
					str1 = str1 + "\n";
				}
				str1 = str1 + user.getFullName() + " - "
						+ follows[nIndex].getDistributorName() + ": "
						+ follows[nIndex].getFollowupNotes();
			}
			dt.set(COL_Followed, str1);
		}

		// A null result leaves both PO cells unset and the grand totals unchanged; with a filter,
		// only POs for that manufacturer are summed.
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context,
				quote.getMyType(), quote.getDBID(), quote.getQuoteID());
		if (pos != null) {
			BigDecimal bdTotPO = Constants.bd0;
			BigDecimal bdTotPOEarnings = Constants.bd0;
			for (int nRow = 0; nRow < pos.length; nRow++) {
				if (mfg == null
						|| StringExtras.isEqualNULL(mfg.getManufacturerID(),
								pos[nRow].getManufacturerID())) {
					bdTotPO = bdTotPO.add(pos[nRow].getTotalPrice());
					bdTotPOEarnings = bdTotPOEarnings.add(pos[nRow]
							.getTotalEarnings());
				}
			}
			dt.set(COL_POTotal, styles.CFormat(bdTotPO));
			bdOrderTotal = bdOrderTotal.add(bdTotPO);
			dt.set(COL_POEarnings, styles.CFormat(bdTotPOEarnings));
			bdOrderEarnings = bdOrderEarnings.add(bdTotPOEarnings);
		}

		BigDecimal bdTotPO = Constants.bd0;
		BigDecimal bdTotPOEarnings = Constants.bd0;
		BigDecimal bdTotQuote = Constants.bd0;
		BigDecimal bdTotQuoteEarnings = Constants.bd0;
		// Builds a per-manufacturer breakdown of quote and PO sales and earnings, with the model
		// updated using both flags true.
		ManufacturerSummaryModel model = new ManufacturerSummaryModel(null,
				quote);
		model.update(context, true, true);
		DynamicTable dtPOs = new DynamicTable(5);

		dtPOs.setHeader(0, "Manufacturer");
		dtPOs.setHeader(1, "QuoteSales");
		dtPOs.setHeader(2, "QuoteEarnings");
		dtPOs.setHeader(3, "POSales");
		dtPOs.setHeader(4, "POEarnings");
		// Each summary line becomes one formatted row, and its PO sales and earnings are summed
		// into the PO totals.
		for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
			dtPOs.addRow();
			dtPOs.set(0, model.getLine(nIndex).getName());
			dtPOs.set(1, styles.CFormat(model.getLine(nIndex).getTotalPrice()));
			dtPOs
					.set(2, styles.CFormat(model.getLine(nIndex)
							.getTotalEarnings()));
			dtPOs.set(3, styles.CFormat(model.getLine(nIndex).getPOSales()));
			dtPOs
					.set(4, styles
							.CFormat(model.getLine(nIndex).getPOEarnings()));
			bdTotPO = bdTotPO.add(model.getLine(nIndex).getPOSales());
			bdTotPOEarnings = bdTotPOEarnings.add(model.getLine(nIndex)
					.getPOEarnings());
		}
		// The four totals are attached as data on the breakdown table itself, not on its rows.
		dtPOs.setData("TOTAL_QuoteSales", styles.CFormat(bdTotQuote));
		dtPOs.setData("TOTAL_QuoteEarnings", styles.CFormat(bdTotQuoteEarnings));
		dtPOs.setData("TOTAL_POSales", styles.CFormat(bdTotPO));
		dtPOs.setData("TOTAL_POEarnings", styles.CFormat(bdTotPOEarnings));

	}
}
