/*
 * Builds and prints a report of quotes that are not in a closed state. print fills a document
 * template with header data and adds one table row per quote that passes the optional minimum,
 * through printQuote. printQuote fills that row from the quote, its contacts, distributors, splits
 * and a per-manufacturer summary, and it nests a per-manufacturer quote and PO sub-table in the
 * row. Grand totals are kept in instance fields that printQuote adds to and print then writes out.
 * setMinQuote, setManufacturer and setSort only take effect if they are called before print. When
 * a manufacturer is set, it narrows both the quote totals and the rows of the sub-table.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_COMMISSIONOPPORTUNITY;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_COMMISSIONOPPORTUNITY;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.ManufacturerSummaryModel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class ActiveSpecRegistration {
	Styles styles = Styles.getInstance();
	/**
	 * When this is null the report covers all manufacturers. Otherwise both totals and sub-table
	 * rows are limited to this manufacturer's ID.
	 */
	CHSC_MANUFACTURERS mfg = null;
	String strTitle = "";

	/**
	 * These are column indexes into the main DynamicTable, and COLS is its width. COL_QUOTE and
	 * COL_POs hold a quote object and a nested table instead of text.
	 */
	public static final int COL_QuoteNum = 0;
	public static final int COL_Project = 1;
	public static final int COL_Valuation = 2;
	public static final int COL_Contractor = 3;
	public static final int COL_Status = 4;
	public static final int COL_Quoter = 5;
	public static final int COL_BidDate = 6;
	public static final int COL_QuoteTotal = 7;
	public static final int COL_QuoteEarnings = 8;
	public static final int COL_POTotal = 9;
	public static final int COL_POEarnings = 10;
	public static final int COL_QUOTE = 11;
	public static final int COL_POs = 12;
	public static final int COL_MFGs = 13;
	public static final int COL_DISTs = 14;
	public static final int COL_Contacts = 15;
	public static final int COL_Splits = 16;
	public static final int COLS = 17;

	/**
	 * Labels for the first eleven columns, COL_QuoteNum through COL_POEarnings, in index order.
	 */
	public static final String[] astrCols = new String[] {
		"Quote#", "Project", "Valuation", "Contractor", "Status", "Quoter", "Bid Date", "Quote Total", "Quote Comm",
		"PO Total", "PO Comm" };

	String strPrinter;
	UserContext context;
	/**
	 * Null means no minimum, so every quote that is not closed is printed.
	 */
	BigDecimal bdMin = null; 
	CHSC_QUOTE[] quotes;
	String strQuoteDefinition = "";
	/**
	 * Column index passed to dt.sort after all rows have been added.
	 */
	int nSort = 0;
	boolean bAscending = true;

	public void setMinQuote( BigDecimal bd ) {
		bdMin = bd;
	}

	public ActiveSpecRegistration( String strPrinter, String strTitle, CHSC_QUOTE[] quotes, String strQuoteDefinition ) throws Exception {
		this.strPrinter = strPrinter;
		this.strQuoteDefinition = strQuoteDefinition;
		this.quotes = quotes;
		this.strTitle = strTitle;
		// The context is fetched once, in read mode for the projects application, and every
		// database lookup in this class goes through it.
		context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
	}

	public void setManufacturer( CHSC_MANUFACTURERS mfg ){
		this.mfg = mfg;
	}
	public void setSort( int nSort, boolean bAscending ) {
		this.nSort = nSort;
		this.bAscending = bAscending;
	}
	/**
	 * These running totals start at zero when the instance is created and are never reset in
	 * print. printQuote adds each printed row to them, and print turns them into the GT_ fields.
	 */
	BigDecimal bdQuoteTotal = Constants.bd0;
	BigDecimal bdQuoteEarnings = Constants.bd0;
	BigDecimal bdOrderTotal = Constants.bd0;
	BigDecimal bdOrderCommission = Constants.bd0;
	BigDecimal bdOrderOverage = Constants.bd0;
	BigDecimal bdOrderEarnings = Constants.bd0;

	/**
	 * Builds one line listing every quote contact that has a non-blank distributor ID. Each entry
	 * looks like "Role:_DistName (ContactName) (UserID)" and is followed by three spaces. Contacts
	 * without a distributor ID are left out, so a quote with none gives an empty string.
	 */
	public String getContacts( CHSC_QUOTE quote ) throws SQLException {
		CHSC_QUOTECONTACT[] cnts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		String str = "";
		for (int nIndex = 0; nIndex < cnts.length; nIndex++) {
			if (cnts[nIndex].getDistributorID() != null && cnts[nIndex].getDistributorID().trim().length() > 0) {
			String strName = getDistributorDetails(cnts[nIndex].getDistributorID(), cnts[nIndex].getContactDBID(),
			cnts[nIndex].getContactID());
			str += cnts[nIndex].getRole() + ":_" + strName;
			if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID())) {
				str += " (" + cnts[nIndex].getResposibleUserID() + ")";
			}
			str += "   ";
			}
		}
		return str;
	}

	/**
	 * Starts from the raw distributor ID and replaces it with the distributor's name when a lookup
	 * finds one. It then adds the contact's full name in parentheses when that contact is found,
	 * so for an unknown distributor and contact the result is just the ID.
	 */
	public String getDistributorDetails( String strDistributorID, String strContactDBID, int nContactID) throws SQLException{
		String str = strDistributorID;
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
		if( dist != null ) {
			str = dist.getDistributorName();
		}
		CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID, nContactID);
		if( cnt != null )
			str+=" (" +cnt.getFullName()+")";
		return str;
	}

	public void print() throws Exception {
		Vector vTables = new Vector();
		// The template is loaded by file name. The keys set below, such as "TABLES" and
		// "GT_QuoteTotal", have to match the names the template uses.
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ActiveSpecRegistration.xml");

		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser() );
		doc.setData("territory", context.getAssignedTerritory() );
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", strTitle );

		DynamicTable dt = new DynamicTable(COLS);
		vTables.addElement(dt);
		dt.setHeader(COL_QuoteNum, "QuoteNum");
		dt.setHeader(COL_Project, "Project");
		dt.setHeader(COL_Valuation, "Valuation");
		dt.setHeader(COL_Contractor, "Contractor");
		dt.setHeader(COL_Status, "Status");
		dt.setHeader(COL_Quoter, "Quoter");
		dt.setHeader(COL_BidDate, "BidDate");
		dt.setHeader(COL_QuoteTotal, "QuoteTotal");
		dt.setHeader(COL_QuoteEarnings, "QuoteEarnings");
		dt.setHeader(COL_POTotal, "POTotal");
		dt.setHeader(COL_POEarnings, "POEarnings");
		dt.setHeader(COL_DISTs, "DISTs");
		dt.setHeader(COL_MFGs, "MFGs");
		dt.setHeader(COL_POs, "POs");
		dt.setHeader(COL_Contacts, "Contacts");
		dt.setHeader(COL_Splits, "Splits");
		// The header names double as keys, so dt.set("quote", …) and dt.set("POs", …) in
		// printQuote write into COL_QUOTE and COL_POs.
		dt.setHeader(COL_QUOTE, "quote");
		// The parameter text is an optional "Filtered for:" line followed by the quote definition
		// text passed to the constructor.
		String strParameters = "";
		if( mfg != null )
			strParameters = "Filtered for: "+mfg.getManufacturerName()+"\n";
		strParameters += strQuoteDefinition;

		doc.setData("Parameters", strParameters );

		Vector vOrders = new Vector();
		for (int nQuote = 0; nQuote < quotes.length; nQuote++) {
			// Quotes in a closed state are skipped entirely: they get no row and add nothing to
			// the grand totals.
			if (quotes[nQuote].isClosedState()) {
				continue;
			}
			// The unfiltered totals are read at the price-level column for level 0.
			int nCol = CHSC_QUOTE.getColumnFromPriceLevel(0);
			BigDecimal bdTotalPrice = Constants.bd0;
			BigDecimal bdTotalEarnings = Constants.bd0;
			// Without a manufacturer filter, earnings are commission plus overage split plus
			// markup for the whole quote.
			if( mfg == null ) {
				bdTotalPrice = quotes[nQuote].getTotalPrice(nCol);
				bdTotalEarnings = quotes[nQuote].getTotalCommission(nCol);
				bdTotalEarnings = bdTotalEarnings.add(quotes[nQuote].getTotalOverageSplit(nCol));
				bdTotalEarnings = bdTotalEarnings.add(quotes[nQuote].getTotalMarkup(nCol));
			} else {
				// With a filter, totals come from the matching manufacturer summary row. If
				// several rows match, the last one wins. If none match, both totals stay zero.
				ManufacturerSummaryModel msm = new ManufacturerSummaryModel(null, quotes[nQuote]);
				msm.update(context, false, false);
				for (int nIndex = 0; nIndex < msm.getRowCount(); nIndex++) {
					if (StringExtras.isEqualNULL(mfg.getManufacturerID(), msm.getLine(nIndex).getManufacturerID())) {
						bdTotalPrice = msm.getTotalPrice(nIndex);
						bdTotalEarnings = msm.getTotalEarnings(nIndex);
					}
				}
			}
			// The minimum is checked against getTotalPrice(18) of the whole quote, not against the
			// filtered bdTotalPrice. A total equal to bdMin passes. A quote that fails this check
			// adds nothing to the totals.
			if( bdMin == null || quotes[nQuote].getTotalPrice(18).compareTo(bdMin) >= 0 )
			printQuote(dt, quotes[nQuote], bdTotalPrice, bdTotalEarnings);
		}
		// Sorting runs after every row exists. The grand totals have already been added up, so the
		// sort does not affect them.
		dt.sort(nSort, bAscending);
		doc.setData("TABLES", dt);

		doc.setData("GT_QuoteTotal", styles.CFormat(bdQuoteTotal));
		doc.setData("GT_QuoteEarnings", styles.CFormat(bdQuoteEarnings));
		doc.setData("GT_POTotal", styles.CFormat(bdOrderTotal));
		doc.setData("GT_POCommission", styles.CFormat(bdOrderCommission));
		doc.setData("GT_POOverage", styles.CFormat(bdOrderOverage));
		doc.setData("GT_POEarnings", styles.CFormat(bdOrderEarnings));
		// Each ratio is written only when its divisor is non-zero, which avoids an
		// ArithmeticException. divide with a rounding mode keeps the dividend's scale, so 100.00 /
		// 300.00 gives 0.33 and 500.00 / 2000.00 gives 0.25.
		if (bdQuoteTotal.doubleValue() != 0) {
			doc.setData("GT_SalesRatio", styles.PFormat(bdOrderTotal.divide(bdQuoteTotal, BigDecimal.ROUND_HALF_EVEN)));
		}
		if (bdQuoteEarnings.doubleValue() != 0) {
			doc.setData("GT_EarningsRatio", styles.PFormat(bdOrderEarnings.divide(bdQuoteEarnings, BigDecimal.ROUND_HALF_EVEN)));
		}

		// Prints the filled document to the printer name given to the constructor.
		PrinterJob.print(context, null, strPrinter, doc, false);
	}

	/**
	 * Fills the row that addRow has just created. It also adds this quote's totals to the
	 * grand-total fields, so each call changes the grand totals.
	 */
	void printQuote(DynamicTable dt, CHSC_QUOTE quote, BigDecimal bdTotalPrice, BigDecimal bdTotalEarnings) throws Exception {
		dt.addRow("");
		dt.set(COL_QuoteNum, quote.getQuoteNumber());
		// The valuation cell stays empty when no bid package is found for the quote's parent IDs.
		CHSC_PROJECTBIDPACKAGE pack = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(), quote.getParentDBID(), quote
		.getParentID(), quote.getParentSubID());
		if (pack != null) {
			dt.set(COL_Valuation, styles.CFormat(pack.getValuation()));
		}
		dt.set(COL_Project, quote.getProject());

		CHSC_QUOTECONTACT[] cnts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote
		.getQuoteID());
		// When more than one contact has the Contractor role, the last one's free-form description
		// is shown.
		for (int nIndex = 0; nIndex < cnts.length; nIndex++) {
			if (StringExtras.isEqualNULL(cnts[nIndex].getRole(), "Contractor")) {
				dt.set(COL_Contractor, cnts[nIndex].getFreeFormDescription());
			}
		}

		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
		// String concatenation turns a null status into the text "null" instead of throwing.
		dt.set(COL_Status, "" + status);
		dt.set("quote", quote);
		dt.set(COL_Quoter, quote.getQuoterUserID());
		dt.set(COL_BidDate, styles.DFormat(quote.getBidDate()));
		// At first these cells show the totals passed in from print. If the summary model has
		// rows, the earnings cell is overwritten further down.
		dt.set(COL_QuoteTotal, styles.CFormat(bdTotalPrice));
		dt.set(COL_QuoteEarnings, styles.CFormat(bdTotalEarnings));
		// A daily quote shows its single distributor ID. Other quotes list each distributor with
		// its suppliers in brackets, e.g. "D1[S1, S2], D2" when D2 has no suppliers.
		if (quote.isDailyQuote()) {
			dt.set(COL_DISTs, quote.getDistributorID());
		} else {
			CHSC_QUOTEDISTRIBUTOR[] dists = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
			String str = "";
			for (int nIndex = 0; nIndex < dists.length; nIndex++) {
				if (nIndex > 0) {
					str += ", ";
				}
				str += dists[nIndex].getDistributorID();
				CHSC_QUOTEDISTRIBUTORSUPPLYER[] supp = CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(context.getAnyConnection(),
				quote.getDBID(), quote.getQuoteID(), dists[nIndex].getDistributorID());
				if (supp.length > 0) {
					for (int nCont = 0; nCont < supp.length; nCont++) {
						if (nCont == 0) {
							str += "[";
						} else {
							str += ", ";
						}
						str += supp[nCont].getDistributorID2();
					}
					str += "]";
				}
			}
			dt.set(COL_DISTs, str);
		}

		dt.set(COL_Contacts, getContacts(quote));
		String str = "";
		// Splits are joined as "Account(percent)" separated by commas. With no splits the cell is
		// an empty string.
		CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote(context, quote.getDBID(), quote.getQuoteID());
		if (splits.length > 0) {
			for (int nIndex = 0; nIndex < splits.length; nIndex++) {
				if (nIndex > 0) {
					str += ", ";
				}
				str += splits[nIndex].getAccountID() + "(" + styles.PFormat100(splits[nIndex].getPercentOfCommission()) + ")";
			}
		}
		dt.set(COL_Splits, str);
		dt.set(COL_MFGs, quote.getQuotedManufacturers(true, context.getAnyConnection()));

		ManufacturerSummaryModel model = new ManufacturerSummaryModel(null, quote);
		// The PO figures on the lines are read only after update and waitForPOs have both run, in
		// that order.
		model.setShowOptions( 7 );
		model.update(context, true, true);
		model.waitForPOs();
		// The sub-table is built only when the model has rows. Otherwise the PO columns stay empty
		// and the order grand totals are unchanged for this quote.
		if( model.getRowCount() > 0 ) {
			BigDecimal bdTotPO = Constants.bd0;
			BigDecimal bdTotPOCommission = Constants.bd0;
			BigDecimal bdTotPOOverage = Constants.bd0;
			BigDecimal bdTotPOEarnings = Constants.bd0;
			BigDecimal bdTotQuote = Constants.bd0;
			BigDecimal bdTotQuoteCommission = Constants.bd0;
			BigDecimal bdTotQuoteOverage = Constants.bd0;
			BigDecimal bdTotQuoteEarnings = Constants.bd0;

			DynamicTable dtPOs = new DynamicTable(9);
			dtPOs.setHeader(0, "Manufacturer");
			dtPOs.setHeader(1, "QuoteSales");
			dtPOs.setHeader(2, "QuoteCommission");
			dtPOs.setHeader(3, "QuoteOverage");
			dtPOs.setHeader(4, "QuoteEarnings");
			dtPOs.setHeader(5, "POSales");
			dtPOs.setHeader(6, "POCommission");
			dtPOs.setHeader(7, "POOverage");
			dtPOs.setHeader(8, "POEarnings");
			// When a manufacturer filter is set, lines for other manufacturers are skipped, so
			// they count toward neither the row nor the totals.
			for( int nIndex = 0; nIndex < model.getRowCount(); nIndex++ ) {
				if( mfg != null && !StringExtras.isEqualNULL(mfg.getManufacturerID(), model.getManufacturerID(nIndex)) )
					continue;
				BigDecimal bdMarkup = model.getLine(nIndex).getNetMarkup();
				BigDecimal bdCommission = model.getLine(nIndex).getNetCommission();
				BigDecimal bdOverage = model.getLine(nIndex).getNetOverage();
				// Both percents stay null unless at least one this-agency opportunity is found.
				// Null means the net figures are used without scaling.
				BigDecimal bdCommissionP = null;
				BigDecimal bdOverageP = null;
				if( model.getLine(nIndex).getManufacturer() != null ) {
					// Adds up the commission and overage percents of the quote's opportunities
					// that belong to this agency, for this line's manufacturer.
					CHSC_QUOTE_COMMISSIONOPPORTUNITY[] cos = CHSC_QUOTE_COMMISSIONOPPORTUNITY.getQuoteOpportunities(context.getAnyConnection(),
					quote.getDBID(), quote.getQuoteID(), model.getLine(nIndex).getManufacturerID());
					if( cos != null && cos.length > 0 ) {
						for( CHSC_QUOTE_COMMISSIONOPPORTUNITY co : cos ) {
							if( co.isThisAgency() ) {
								bdCommissionP = BDMath.add(bdCommissionP, co.getCommissionPercent());
								bdOverageP = BDMath.add(bdOverageP, co.getOveragePercent());
							}
						}
					}
					// The percents are taken from the PO's opportunities only when the quote gave
					// none at all. The PO used is the first one that matches this manufacturer.
					if( bdCommissionP == null && bdOverageP == null ) {
						CHSC_PO po = getPO(quote, model.getLine(nIndex).getManufacturerID());
						if( po != null ) {
							CHSC_PO_COMMISSIONOPPORTUNITY[] poCos = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunities(context.getAnyConnection(),
							po.getDBID(), po.getPOID());
							if( poCos != null && poCos.length > 0 ) {
								for( CHSC_PO_COMMISSIONOPPORTUNITY co : poCos ) {
									if( co.isThisAgency() ) {
										bdCommissionP = BDMath.add(bdCommissionP, co.getCommissionPercent());
										bdOverageP = BDMath.add(bdOverageP, co.getOveragePercent());										
									}
								}
							}
						}
					}
					// Scales the net figure by the summed percent over bd100. For example,
					// opportunities of 40 and 20 give 60, which turns 1000 into 600 when bd100 is
					// one hundred. Dividing by a power of ten always ends, so this exact divide
					// does not throw.
					if( bdCommissionP != null && bdCommission != null ) {
						bdCommission = bdCommission.multiply(bdCommissionP).divide(Constants.bd100);
					}
					if( bdOverageP != null && bdOverage != null ) {
						bdOverage = bdOverage.multiply(bdOverageP).divide(Constants.bd100);
					}
				}
				// Line earnings are the sum of markup, commission and overage, after the
				// commission and overage have been scaled.
				BigDecimal bdEarnings = BDMath.add(bdMarkup, bdCommission, bdOverage);

				BigDecimal bdPOMarkup = model.getLine(nIndex).getPOMargin();
				BigDecimal bdPOCommission = model.getLine(nIndex).getPOComm();
				BigDecimal bdPOOverage = model.getLine(nIndex).getPOOverage();
				// The PO side reuses the percents found for the quote side of this line, so quote
				// and PO earnings are scaled the same way.
				if( bdCommissionP != null && bdPOCommission != null ) {
					bdPOCommission = bdPOCommission.multiply(bdCommissionP).divide(Constants.bd100);
				}
				if( bdOverageP != null && bdPOOverage != null ) {
					bdPOOverage = bdPOOverage.multiply(bdOverageP).divide(Constants.bd100);
				}
				BigDecimal bdPOEarnings = BDMath.add(bdPOMarkup, bdPOCommission, bdPOOverage);

				// One sub-table row per manufacturer line, holding the nine columns whose headers
				// were set above.
				dtPOs.addRow();
				dtPOs.set(0, model.getLine(nIndex).getName());
				dtPOs.set(1, styles.CFormat(model.getLine(nIndex).getTotalPrice()));
				dtPOs.set(2, styles.CFormat(bdCommission));
				dtPOs.set(3, styles.CFormat(bdOverage));
				dtPOs.set(4, styles.CFormat(bdEarnings));
				dtPOs.set(5, styles.CFormat(model.getLine(nIndex).getPOSales()));
				dtPOs.set(6, styles.CFormat(bdPOCommission));
				dtPOs.set(7, styles.CFormat(bdPOOverage));
				dtPOs.set(8, styles.CFormat(bdPOEarnings));

				// Adds up quote and PO figures across the lines that were kept. These become the
				// sub-table's TOTAL_ fields and this row's PO columns.
				bdTotQuote = bdTotQuote.add(model.getLine(nIndex).getTotalPrice());
				bdTotQuoteEarnings = bdTotQuoteEarnings.add(bdEarnings);
				bdTotQuoteCommission = bdTotQuoteCommission.add(bdCommission);
				bdTotQuoteOverage = bdTotQuoteOverage.add(bdOverage);

				bdTotPO = bdTotPO.add(model.getLine(nIndex).getPOSales());
				bdTotPOEarnings = bdTotPOEarnings.add(bdPOEarnings);
				bdTotPOCommission = bdTotPOCommission.add(bdPOCommission);
				bdTotPOOverage = bdTotPOOverage.add(bdPOOverage);
			}

			dtPOs.setData("TOTAL_QuoteSales", styles.CFormat(bdTotQuote));
			dtPOs.setData("TOTAL_QuoteCommission", styles.CFormat(bdTotQuoteCommission));
			dtPOs.setData("TOTAL_QuoteOverage", styles.CFormat(bdTotQuoteOverage));
			dtPOs.setData("TOTAL_QuoteEarnings", styles.CFormat(bdTotQuoteEarnings));
			dtPOs.setData("TOTAL_POSales", styles.CFormat(bdTotPO));
			dtPOs.setData("TOTAL_POEarnings", styles.CFormat(bdTotPOEarnings));
			dtPOs.setData("TOTAL_POCommission", styles.CFormat(bdTotPOCommission));
			dtPOs.setData("TOTAL_POOverage", styles.CFormat(bdTotPOOverage));
			dt.set("POs", dtPOs);

			// Quote earnings are replaced by the sum of the scaled line earnings. The grand quote
			// earnings therefore use these figures, while the quote total still comes from print.
			bdTotalEarnings = bdTotQuoteEarnings;
			dt.set(COL_QuoteEarnings, styles.CFormat(bdTotQuoteEarnings));
			dt.set(COL_POTotal, styles.CFormat(bdTotPO));
			// Order grand totals are added to only here, which means only for quotes whose model
			// has rows.
			bdOrderTotal = bdOrderTotal.add(bdTotPO);
			dt.set(COL_POEarnings, styles.CFormat(bdTotPOEarnings));
			bdOrderEarnings = bdOrderEarnings.add(bdTotPOEarnings);
			bdOrderCommission = bdOrderCommission.add(bdTotPOCommission);
			bdOrderOverage = bdOrderOverage.add(bdTotPOOverage);
		}

		// Every printed quote adds to the quote grand totals, whether or not it has a sub-table.
		bdQuoteTotal = bdQuoteTotal.add(bdTotalPrice);
		bdQuoteEarnings = bdQuoteEarnings.add(bdTotalEarnings);
	}

	/**
	 * Returns the first PO, among those matched to this quote's IDs, whose manufacturer ID equals
	 * the given one. It returns null when no PO matches.
	 */
	CHSC_PO getPO( CHSC_QUOTE quote, String strManufacturerID ) throws SQLException{
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, 1, quote.getDBID(), quote.getQuoteID());
		for( CHSC_PO po : pos ) {
			if( StringExtras.isEqualNULL(po.getManufacturerID(), strManufacturerID) )
				return po;
		}
		return null;
	}

}
