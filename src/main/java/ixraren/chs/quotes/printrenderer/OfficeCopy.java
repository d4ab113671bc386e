/*
 * Builds the internal office copy of a quote as a printable document, filling a template with the
 * visible line items, a per-manufacturer summary, a per-customer summary and a table of option
 * lines. buildDocuments drives everything: it picks the template, sets the print recipient, copies
 * lines, then calls addMFGSummaryRow once per distinct manufacturer and addCustomerSummaryRow once
 * per quote distributor and end customer. Both summary builders walk every quote line in order,
 * tracking the current option header so they can emit a sub-total row per visible option before
 * the final totals row. addCustomerSummaryRow overwrites this.data.qd and this.data.counts for
 * each customer it prints, so that shared state changes as the customer table is built.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORCONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OfficeCopy extends Document {
	// Manufacturer summary columns
	public static final int MFGSUM_MFG = 0;
	public static final int MFGSUM_TotalBook = 1;
	public static final int MFGSUM_TotalBase = 2;
	public static final int MFGSUM_TotalOBase = 3;
	public static final int MFGSUM_TotalSell = 4;
	public static final int MFGSUM_TotalLevel1 = 5;
	public static final int MFGSUM_TotalLevel2 = 6;
	public static final int MFGSUM_TotalLevel3 = 7;
	public static final int MFGSUM_TotalCost = 8;
	public static final int MFGSUM_TotalBaseCommission = 9;
	public static final int MFGSUM_TotalOBaseCommission = 10;
	public static final int MFGSUM_TotalSellCommission = 11;
	public static final int MFGSUM_TotalLevel1Commission = 12;
	public static final int MFGSUM_TotalLevel2Commission = 13;
	public static final int MFGSUM_TotalLevel3Commission = 14;
	public static final int MFGSUM_TotalBaseCommissionDollars = 15;
	public static final int MFGSUM_TotalOBaseCommissionDollars = 16;
	public static final int MFGSUM_TotalSellCommissionDollars = 17;
	public static final int MFGSUM_TotalLevel1CommissionDollars = 18;
	public static final int MFGSUM_TotalLevel2CommissionDollars = 19;
	public static final int MFGSUM_TotalLevel3CommissionDollars = 20;
	/**
	 * Width of the manufacturer summary table; it must stay one more than the highest MFGSUM_
	 * index above or the last column would fall outside the table.
	 */
	public static final int MFGSUM_COLS = 21;
	// Customer summary columns
	public static final int CUSTSUM_Supplyer = 0;
	public static final int CUSTSUM_Customer = 1;
	public static final int CUSTSUM_CustTotalPrice = 2;
	public static final int CUSTSUM_CustTotalCommission = 3;
	public static final int CUSTSUM_CustTotalOverage = 4;
	public static final int CUSTSUM_CustTotalMarkup = 5;
	public static final int CUSTSUM_CustTotalCost = 6;
	public static final int CUSTSUM_CustTotalEarnings = 7;
	public static final int CUSTSUM_CustWin = 8;
	public static final int CUSTSUM_Level = 9;
	public static final int CUSTSUM_LotAmount = 10;
	public static final int CUSTSUM_LotMarkup = 11;
	public static final int CUSTSUM_QuoteNotes = 12;
	public static final int CUSTSUM_QuoteINotes = 13;
	public static final int CUSTSUM_Revision = 14;
	public static final int CUSTSUM_Contacts = 15;
	/**
	 * Width of the customer summary table, one more than CUSTSUM_Contacts, the highest index.
	 */
	public static final int CUSTSUM_COLS = 16;

	/**
	 * Turns on unit and extended prices in the shared Data object before any line is copied, so
	 * the office copy shows prices whatever options the caller set.
	 */
	public OfficeCopy(Vector vDocuments, Data data) throws Exception {
		super(vDocuments, data);
		// Always show prices
		data.setShowExtendedPrice(true);
		data.setShowUnitPrice(true);
	}
	@Override
	public String getDocumentName() {
		return "OfficeCopy";
	}
	@Override
	public void buildDocuments(PrinterJob job) throws Exception {
		// The context and connection are fetched once and reused for the manufacturer lookups and
		// the customer-summary queries below.
		UserContext context = this.data.getContext();
		Connection conn = this.data.getConnection();
		// Clears the distributor and per-customer counts left by earlier renderers, so the line
		// items and the manufacturer summary are built with no customer selected;
		// addCustomerSummaryRow sets counts again later, one customer at a time.
		this.data.dist = null;
		this.data.counts = null;
		// Legal-size quotes use the portrait template and all others the landscape one; the rest
		// of the method fills the same data names into either.
		if (this.data.isLegal()) {
			newDocument("QuoteOfficeCopy.xml");
		} else {
			newDocument("QuoteOfficeCopyLandscape.xml");
		}
		// A contact, when present, takes precedence and addresses the job to that contact at the
		// distributor; with no contact and no distributor the recipient is left unchanged.
		if (this.data.getContact() != null)
			job.setTo(this.data.getDistributor(), this.data.getContact().getDBID(), this.data.getContact().getContactID());
		else if (this.data.getDistributor() != null)
			job.setTo(this.data.getDistributor());
		// Registers the named totals with their numeric arguments, handed to the inherited
		// addTotal as they stand.
		addTotal("Base", 13);
		addTotal("OBase", 11);
		addTotal("Sell", 18);
		addTotal("Level1", 22);
		addTotal("Level2", 25);
		addTotal("Level3", 28);
		// Header
		doc.setData("Specifiers", this.data.getSpecifiers(true));
		// Specifiers and reps fill the template header before the tables are added.
		doc.setData("Sales", this.data.getReps());
		// Line Items
		DynamicTable dt = getNewTable();
		// Recalculates the quote first so every total read in the loops below reflects current
		// prices.
		this.quote.recalculate(null);
		// Only changes when the new option filter is on; with it off every non-blank line stays
		// visible.
		boolean bInHide = false;
		for (int nIndex = 0; nIndex < this.quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = this.quote.getLine(nIndex);
			if (line.isBlank())
				continue;
			// Skip manually hidden option groups if using the new option filter.
			if (this.data.getNewOptionFilter()) {
				// Under the new option filter each line's visibility follows isOptionSelected,
				// whether or not the line is an option header, so a line is hidden exactly when it
				// is not selected.
				if (line.isOptionAny()) {
					if (this.data.isOptionSelected(line))
						bInHide = false;
					else
						bInHide = true;
				} else {
					if (this.data.isOptionSelected(line))
						bInHide = false;
					else
						bInHide = true;
				}
			}
			// With zero suppression on, a line whose base quantity is exactly 0 is left out; a
			// null base quantity is not treated as zero and the line is still copied.
			if (this.data.suppressZeros() && (line.getBaseQuantity() != null) && line.getBaseQuantity().doubleValue() == 0.0) {
				// Quantity is 0
			} else {
				if (!bInHide) {
					// copyData appends the line to the bill-of-materials table; lines reached
					// while bInHide is true are dropped.
					copyData(dt, line);
				}
			}
		}
		// Just to close option and hidden tags
		endOption(dt, null);
		// The line-item table is stored under BOM only after endOption has closed any open option
		// group.
		doc.setData("BOM", dt);
		
		// Manufacturers
		// Use a hashtable to make sure we only list each manufacturers once
		Hashtable hs = new Hashtable(); 
		// Collects one entry per manufacturer ID; the hs.get check keeps the first entry, so a
		// manufacturer whose first line is a courtesy quote stays a "CQ-" string even if later
		// lines are not.
		for (int nIndex = 0; nIndex < this.quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = this.quote.getLine(nIndex);
			// A resell line is listed under the resell company
			if (line.isSell() && this.data.isRep()) {
				// When the user is a rep, resell lines are grouped under the resell company keyed
				// by its BSID, replacing the same entry on each such line.
				hs.put(this.data.getResellCompany().getBSID(), this.data.getResellCompany());
			} else {
				// Lines with a null or all-blank manufacturer ID get no entry here; they are
				// reported by the "* Not Assigned" row instead.
				if ((line.getManufacturerID() != null) && (line.getManufacturerID().trim().length() > 0) && (hs.get(line.getManufacturerID()) == null)) {
					if (line.isCourtesyQuote()) {
						// Specially formatted special one
						hs.put(line.getManufacturerID(), "CQ-" + line.getManufacturerID());
					} else {
						// A manufacturer ID that the factory cannot resolve adds nothing, so no
						// summary row is printed for that ID.
						CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
						if (mfg != null) {
							hs.put(line.getManufacturerID(), mfg);
						}
					}
				}
			}
		}
		// Alpha sort manufaturers
		Object[] mfgs = new Object[hs.size()];
		// Copies the table's values into an array because Hashtable enumeration order is
		// unspecified; sorting gives the printed order.
		int nNext = 0;
		Enumeration e = hs.keys();
		while (e.hasMoreElements()) {
			mfgs[nNext++] = hs.get(e.nextElement());
		}
		// Compares display names: manufacturer name, resell company name, or the raw string for
		// courtesy quotes, so a courtesy entry such as "CQ-ABC" sorts by its full "CQ-" text.
		Arrays.sort(mfgs, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				String str1 = "";
				String str2 = "";
				if (o1 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m1 = (CHSC_MANUFACTURERS)o1;
					str1 = m1.getManufacturerName();
				} else if (o1 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m1 = (CHSC_BUYSELL_COMPANY)o1;
					str1 = m1.getCompanyName();
				} else if (o1 instanceof String) {
					str1 = (String)o1;
				}
				if (o2 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m2 = (CHSC_MANUFACTURERS)o2;
					str2 = m2.getManufacturerName();
				} if (o2 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m2 = (CHSC_BUYSELL_COMPANY)o2;
					str2 = m2.getCompanyName();
				} else if (o2 instanceof String) {
					str2 = (String)o2;
				}
				return str1.compareTo(str2);
			}
		});


		// One row per manufacturer total plus one per visible option sub-total; the headers are
		// the names the template uses to find each column.
		DynamicTable dtSummary = new DynamicTable(MFGSUM_COLS);
		dtSummary.setHeader(MFGSUM_MFG, "MFG");
		dtSummary.setHeader(MFGSUM_TotalBook, "TotalBook");
		dtSummary.setHeader(MFGSUM_TotalBase, "TotalBase");
		dtSummary.setHeader(MFGSUM_TotalOBase, "TotalOBase");
		dtSummary.setHeader(MFGSUM_TotalSell, "TotalSell");
		dtSummary.setHeader(MFGSUM_TotalLevel1, "TotalLevel1");
		dtSummary.setHeader(MFGSUM_TotalLevel2, "TotalLevel2");
		dtSummary.setHeader(MFGSUM_TotalLevel3, "TotalLevel3");
		dtSummary.setHeader(MFGSUM_TotalCost, "TotalCost");
		dtSummary.setHeader(MFGSUM_TotalBaseCommission, "TotalBaseCommission");
		dtSummary.setHeader(MFGSUM_TotalOBaseCommission, "TotalOBaseCommission");
		dtSummary.setHeader(MFGSUM_TotalSellCommission, "TotalSellCommission");
		dtSummary.setHeader(MFGSUM_TotalLevel1Commission, "TotalLevel1Commission");
		dtSummary.setHeader(MFGSUM_TotalLevel2Commission, "TotalLevel2Commission");
		dtSummary.setHeader(MFGSUM_TotalLevel3Commission, "TotalLevel3Commission");
		dtSummary.setHeader(MFGSUM_TotalBaseCommissionDollars, "TotalBaseCommissionDollars");
		dtSummary.setHeader(MFGSUM_TotalOBaseCommissionDollars, "TotalOBaseCommissionDollars");
		dtSummary.setHeader(MFGSUM_TotalSellCommissionDollars, "TotalSellCommissionDollars");
		dtSummary.setHeader(MFGSUM_TotalLevel1CommissionDollars, "TotalLevel1CommissionDollars");
		dtSummary.setHeader(MFGSUM_TotalLevel2CommissionDollars, "TotalLevel2CommissionDollars");
		dtSummary.setHeader(MFGSUM_TotalLevel3CommissionDollars, "TotalLevel3CommissionDollars");
		// For each
		for (int nMFG = 0; nMFG < mfgs.length; nMFG++) {
			// Turns each sorted entry into an ID, a display name and a resell flag that
			// addMFGSummaryRow uses to pick which lines belong to the row.
			String strManufacturerID = null;
			String strManufacturerName = null;
			boolean bResell;
			if (mfgs[nMFG] instanceof CHSC_MANUFACTURERS) {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)mfgs[nMFG];
				strManufacturerID = mfg.getManufacturerID();
				strManufacturerName = mfg.getManufacturerName();
				bResell = false;
			} else if ((mfgs[nMFG] instanceof String) && ((String)mfgs[nMFG]).startsWith("CQ-")) {
				strManufacturerName = (String)mfgs[nMFG];
				strManufacturerID = StringExtras.replace(strManufacturerName, "CQ-", "");
				bResell = false;
			} else {
				// Resell
				strManufacturerID = this.data.getResellCompany().getBSID();
				strManufacturerName = this.data.getResellCompany().getCompanyName();
				bResell = true;
			}
			addMFGSummaryRow(dtSummary, bResell, strManufacturerID, strManufacturerName);
		}
		// Passing a null ID makes addMFGSummaryRow total only the non-resell lines with a blank
		// manufacturer ID.
		if (this.quote.hasUnassigned(this.data.getContext())) {
			addMFGSummaryRow(dtSummary, false, null, "* Not Assigned");
		}
		doc.setData("MFGSUMMARY", dtSummary);
				
		// Customer data
		dtSummary = new DynamicTable(CUSTSUM_COLS);
		// Each customer row group carries the distributor name, the end customer, money totals,
		// win status, price level, revision, lot values, notes and contacts.
		dtSummary.setHeader(CUSTSUM_Supplyer, "Supplyer");
		dtSummary.setHeader(CUSTSUM_Customer, "Customer");
		dtSummary.setHeader(CUSTSUM_CustTotalPrice, "CustTotalPrice");
		dtSummary.setHeader(CUSTSUM_CustTotalCommission, "CustTotalCommission");
		dtSummary.setHeader(CUSTSUM_CustTotalOverage, "CustTotalOverage");
		dtSummary.setHeader(CUSTSUM_CustTotalMarkup, "CustTotalMarkup");
		dtSummary.setHeader(CUSTSUM_CustTotalCost, "CustTotalCost");
		dtSummary.setHeader(CUSTSUM_CustTotalEarnings, "CustTotalEarnings");
		dtSummary.setHeader(CUSTSUM_CustWin, "CustWin");
		dtSummary.setHeader(CUSTSUM_Level, "Level");
		dtSummary.setHeader(CUSTSUM_LotAmount, "LotAmount");
		dtSummary.setHeader(CUSTSUM_LotMarkup, "LotMarkup");
		dtSummary.setHeader(CUSTSUM_QuoteNotes, "QuoteNotes");
		dtSummary.setHeader(CUSTSUM_QuoteINotes, "QuoteINotes");
		dtSummary.setHeader(CUSTSUM_Revision, "Revision");
		dtSummary.setHeader(CUSTSUM_Contacts, "Contacts");
		doc.setData("CUSTSUMMARY", dtSummary);
		// A daily quote has a single distributor taken from the quote itself and printed with an
		// empty win status; if that distributor cannot be found no customer row is added.
		if (this.quote.isDailyQuote()) {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, this.quote.getDistributorID());
			if (dist != null) {
				CHSC_QUOTEDISTRIBUTOR qd = new CHSC_QUOTEDISTRIBUTOR(this.data.getQuote(), dist, null);
				addCustomerSummaryRow(dtSummary, qd, null, "");
			}
		} else {
			// For other quotes each quote distributor gets its own row group with its status,
			// followed by one group per end customer served through it, each with that end
			// customer's status.
			CHSC_QUOTEDISTRIBUTOR[] qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, this.quote);
			for (int nIndex = 0; nIndex < qd.length; nIndex++) {
				addCustomerSummaryRow(dtSummary, qd[nIndex], null, qd[nIndex].getStatus());
				// Server End Customers
				CHSC_QUOTEDISTRIBUTORSUPPLYER[] qds = CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(conn, this.quote.getDBID(), this.quote.getQuoteID(), qd[nIndex].getDistributorID());
				// End-customer groups reuse the parent quote distributor for level, revision and
				// contacts but get their counts and customer name from the end-customer record.
				for (int nQDS = 0; nQDS < qds.length; nQDS++) {
					addCustomerSummaryRow(dtSummary, qd[nIndex], qds[nQDS], qds[nQDS].getStatus());
				}
			}
		}
		
		// Option Summary
		DynamicTable dtOS = getNewTable();
		// Line Items
		for (int nIndex = 0; nIndex < this.quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = this.quote.getLine(nIndex);
			// Every option header line goes into the option totals table, including hidden ones,
			// since no visibility check is made here.
			if (line.isOptionAny()) {
				copyData(dtOS, line);
			}
		}
		doc.setData("OptionTotals", dtOS);
		doc.setData("SalesUsers", getSalesUsers());
		// The finished document is appended to the shared list that the caller prints.
		vDocuments.addElement(doc);
	}
	// Adds the totals row for one manufacturer (or the resell company), with a sub-total row per visible option.
	public void addMFGSummaryRow(DynamicTable dtSummary, boolean bResell, String strManufacturerID, String strManufacturerName) {
		// Overall Totals
		BigDecimal bdBook = Constants.bd0;
		// Each total has a running quote-wide value and a Sub value that is reset whenever an
		// option sub-total row is written; both start at Constants.bd0 and are grown through the
		// inherited add helper.
		BigDecimal bdBase = Constants.bd0;
		BigDecimal bdOBase = Constants.bd0;
		BigDecimal bdSell = Constants.bd0;
		BigDecimal bdLevel1 = Constants.bd0;
		BigDecimal bdLevel2 = Constants.bd0;
		BigDecimal bdLevel3 = Constants.bd0;
		BigDecimal bdCost = Constants.bd0;
		BigDecimal bdBaseCommission = Constants.bd0;
		BigDecimal bdOBaseCommission = Constants.bd0;
		BigDecimal bdSellCommission = Constants.bd0;
		BigDecimal bdLevel1Commission = Constants.bd0;
		BigDecimal bdLevel2Commission = Constants.bd0;
		BigDecimal bdLevel3Commission = Constants.bd0;
		// Sub Totals
		BigDecimal bdSubBook = Constants.bd0;
		BigDecimal bdSubBase = Constants.bd0;
		BigDecimal bdSubOBase = Constants.bd0;
		BigDecimal bdSubSell = Constants.bd0;
		BigDecimal bdSubLevel1 = Constants.bd0;
		BigDecimal bdSubLevel2 = Constants.bd0;
		BigDecimal bdSubLevel3 = Constants.bd0;
		BigDecimal bdSubCost = Constants.bd0;
		BigDecimal bdSubBaseCommission = Constants.bd0;
		BigDecimal bdSubOBaseCommission = Constants.bd0;
		BigDecimal bdSubSellCommission = Constants.bd0;
		BigDecimal bdSubLevel1Commission = Constants.bd0;
		BigDecimal bdSubLevel2Commission = Constants.bd0;
		BigDecimal bdSubLevel3Commission = Constants.bd0;
		// Header
		dtSummary.addRow("");
		// This first row holds the manufacturer name; when the quote has no visible options the
		// totals are written onto this same row at the end.
		dtSummary.set(MFGSUM_MFG, strManufacturerName);
		// Line Items
		String strOption = null;
		// bInHide skips lines under a hidden option; bHadOption records whether any visible option
		// was seen, which decides if the totals get a separate row.
		boolean bInHide = false;
		boolean bHadOption = false;
		for (int nIndex = 0; nIndex < this.quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = this.quote.getLine(nIndex);
			// An option line closes the current option group: its sub-totals are printed if the
			// group was visible, then the next group starts.
			if (line.isOptionAny()) {
				// Output Suboption Totals
				if (strOption != null) {
					// The sub-total row is indented under the manufacturer name and labelled with
					// the option's part number.
					dtSummary.addRow("");
					dtSummary.set(MFGSUM_MFG, "          " + strOption);
					dtSummary.set(MFGSUM_TotalBook, styles.CFormat(bdSubBook));
					dtSummary.set(MFGSUM_TotalBase, styles.CFormat(bdSubBase));
					dtSummary.set(MFGSUM_TotalOBase, styles.CFormat(bdSubOBase));
					dtSummary.set(MFGSUM_TotalSell, styles.CFormat(bdSubSell));
					dtSummary.set(MFGSUM_TotalLevel1, styles.CFormat(bdSubLevel1));
					dtSummary.set(MFGSUM_TotalLevel2, styles.CFormat(bdSubLevel2));
					dtSummary.set(MFGSUM_TotalLevel3, styles.CFormat(bdSubLevel3));
					dtSummary.set(MFGSUM_TotalCost, styles.CFormat(bdSubCost));
					// Commission percentage columns are commission dollars divided by the matching
					// price, e.g. 80 commission on a 1000 base gives 80/1000 = 0.08, which PFormat
					// formats.
					dtSummary.set(MFGSUM_TotalBaseCommission, styles.PFormat(divide(bdSubBaseCommission, bdSubBase)));
					dtSummary.set(MFGSUM_TotalOBaseCommission, styles.PFormat(divide(bdSubOBaseCommission, bdSubOBase)));
					dtSummary.set(MFGSUM_TotalSellCommission, styles.PFormat(divide(bdSubSellCommission, bdSubSell)));
					dtSummary.set(MFGSUM_TotalLevel1Commission, styles.PFormat(divide(bdSubLevel1Commission, bdSubLevel1)));
					dtSummary.set(MFGSUM_TotalLevel2Commission, styles.PFormat(divide(bdSubLevel2Commission, bdSubLevel2)));
					dtSummary.set(MFGSUM_TotalLevel3Commission, styles.PFormat(divide(bdSubLevel3Commission, bdSubLevel3)));
					dtSummary.set(MFGSUM_TotalBaseCommissionDollars, styles.CFormat(bdSubBaseCommission));
					dtSummary.set(MFGSUM_TotalOBaseCommissionDollars, styles.CFormat(bdSubOBaseCommission));
					dtSummary.set(MFGSUM_TotalSellCommissionDollars, styles.CFormat(bdSubSellCommission));
					dtSummary.set(MFGSUM_TotalLevel1CommissionDollars, styles.CFormat(bdSubLevel1Commission));
					dtSummary.set(MFGSUM_TotalLevel2CommissionDollars, styles.CFormat(bdSubLevel2Commission));
					dtSummary.set(MFGSUM_TotalLevel3CommissionDollars, styles.CFormat(bdSubLevel3Commission));
					// Now Reset sub totals
					bdSubBook = Constants.bd0;
					// Sub-totals are cleared only here, after a group is printed; a hidden option
					// sets strOption to null, so its group prints nothing at the next option line.
					bdSubBase = Constants.bd0;
					bdSubOBase = Constants.bd0;
					bdSubSell = Constants.bd0;
					bdSubLevel1 = Constants.bd0;
					bdSubLevel2 = Constants.bd0;
					bdSubLevel3 = Constants.bd0;
					bdSubCost = Constants.bd0;
					bdSubBaseCommission = Constants.bd0;
					bdSubOBaseCommission = Constants.bd0;
					bdSubSellCommission = Constants.bd0;
					bdSubLevel1Commission = Constants.bd0;
					bdSubLevel2Commission = Constants.bd0;
					bdSubLevel3Commission = Constants.bd0;
				}
				// A hidden option suppresses every following line until the next option line, both
				// here and in the line totals below.
				if (line.isOptionHidden()) {
					bInHide = true;
					strOption = null; // don't use it
				} else {
					bHadOption = true;
					bInHide = false;
					strOption = line.getPartNumber();
				}
			} else {
				if (!bInHide) {
					// A line counts as resell only when it is a sell line and the user is a rep,
					// mirroring the grouping rule in buildDocuments.
					boolean bLineResell = (line.isSell() && this.data.isRep());
					// A line is totalled here when it is not a kit and either both it and the row
					// are resell, or the row has a null ID and the line's manufacturer ID is
					// blank, or the row's ID equals the line's manufacturer ID.
					if (((bResell && bLineResell) || (!bResell && !bLineResell && (strManufacturerID == null) && StringExtras.isBlankNULL(line.getManufacturerID())) || 
							(!bResell && !bLineResell && (strManufacturerID != null) && (line.getManufacturerID() != null) && line.getManufacturerID().equals(strManufacturerID))) && !line.isKit()) {
						// Ordinary lines add their own quantity-based totals; accessories and kit
						// components or lamps go to the else branch to be scaled by their kit's
						// count.
						if (!line.isAcc() && !line.isKitComponentOrLamp(this.data.includeLamps())) {
							// Book price (using quantity)
							BigDecimal bd = line.getTotalPrice(CHSC_QUOTE.COL2_BOOK_PRICE);
							// Each price column is added to both the overall and the current
							// option total so the two stay in step.
							bdBook = add(bdBook, bd);
							bdSubBook = add(bdSubBook, bd);
							// Base Price (using quantity)
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_MFG_PRICE);
							bdBase = add(bdBase, bd);
							bdSubBase = add(bdSubBase, bd);
							// O Base Price (using quantity)
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_MFG_OPRICE);
							bdOBase = add(bdOBase, bd);
							bdSubOBase = add(bdSubOBase, bd);
							// Sell Price
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
							bdSell = add(bdSell, bd);
							bdSubSell = add(bdSubSell, bd);
							// Level1
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL1_PRICE);
							bdLevel1 = add(bdLevel1, bd);
							bdSubLevel1 = add(bdSubLevel1, bd);
							// Level2
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL2_PRICE);
							bdLevel2 = add(bdLevel2, bd);
							bdSubLevel2 = add(bdSubLevel2, bd);
							// Level3
							bd = line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL3_PRICE);
							bdLevel3 = add(bdLevel3, bd);
							bdSubLevel3 = add(bdSubLevel3, bd);
							// Cost
							bd = line.getTotalCost();
							bdCost = add(bdCost, bd);
							bdSubCost = add(bdSubCost, bd);
							// Actual Commission
							// Use Base Price so add the Actual Commission and Overage to the Standard Commission.
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_MFG_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_MFG_PRICE));
							// Each commission figure is the line's commission plus its overage
							// split at the same price column, so the dollar columns include
							// overage.
							bdBaseCommission = add(bdBaseCommission, bd);
							bdSubBaseCommission = add(bdSubBaseCommission, bd);
							// Actual Commission
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_MFG_OPRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_MFG_OPRICE));
							bdOBaseCommission = add(bdOBaseCommission, bd);
							bdSubOBaseCommission = add(bdSubOBaseCommission, bd);
							// Actual Commission
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE));
							bdSellCommission = add(bdSellCommission, bd);
							bdSubSellCommission = add(bdSubSellCommission, bd);
							// Actual Commission
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL1_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL1_PRICE));
							bdLevel1Commission = add(bdLevel1Commission, bd);
							bdSubLevel1Commission = add(bdSubLevel1Commission, bd);
							// Actual Commission
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL2_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL2_PRICE));
							bdLevel2Commission = add(bdLevel2Commission, bd);
							bdSubLevel2Commission = add(bdSubLevel2Commission, bd);
							// Actual Commission
							bd = add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL3_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL3_PRICE));
							bdLevel3Commission = add(bdLevel3Commission, bd);
							bdSubLevel3Commission = add(bdSubLevel3Commission, bd);
						} else {
							// Kit
							// Add lamps and accessories multiplied by the kit count
							CHSC_QUOTELINE lineKit = line.getKit();
							// Accessories and components are added only when their kit has a
							// count; with no count the line adds nothing to any total.
							if ((this.data.getCount(lineKit) != null) && (line.isAcc() || line.isKitComponentOrLamp(this.data.includeLamps()))) {
								// Book price (using quantity)
								if (lineKit != null) {
									// Multiplies the component's totals by its kit's count, e.g. a
									// component totalling 20 under a kit with count 3 adds 60.
									BigDecimal bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_BOOK_PRICE), this.data.getCount(lineKit));
									bdBook = add(bdBook, bd);
									bdSubBook = add(bdSubBook, bd);
									// Base Price (using quantity)
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_MFG_PRICE), this.data.getCount(lineKit));
									bdBase = add(bdBase, bd);
									bdSubBase = add(bdSubBase, bd);
									// O Base Price (using quantity)
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_MFG_OPRICE), this.data.getCount(lineKit));
									bdOBase = add(bdOBase, bd);
									bdSubOBase = add(bdSubOBase, bd);
									// Sell Price
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE), this.data.getCount(lineKit));
									bdSell = add(bdSell, bd);
									bdSubSell = add(bdSubSell, bd);
									// Level1
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL1_PRICE), this.data.getCount(lineKit));
									bdLevel1 = add(bdLevel1, bd);
									bdSubLevel1 = add(bdSubLevel1, bd);
									// Level2
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL2_PRICE), this.data.getCount(lineKit));
									bdLevel2 = add(bdLevel2, bd);
									bdSubLevel2 = add(bdSubLevel2, bd);
									// Level3
									bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_LEVEL3_PRICE), this.data.getCount(lineKit));
									bdLevel3 = add(bdLevel3, bd);
									bdSubLevel3 = add(bdSubLevel3, bd);
									// Cost
									bd = multiply(line.getTotalCost(), this.data.getCount(lineKit));
									bdCost = add(bdCost, bd);
									bdSubCost = add(bdSubCost, bd);
									// Actual Commission
									// Use Base Price so add the Actual Commission and Overage to the Standard Commission.
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_MFG_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_MFG_PRICE)), this.data.getCount(lineKit));
									bdBaseCommission = add(bdBaseCommission, bd);
									bdSubBaseCommission = add(bdSubBaseCommission, bd);
									// Actual Commission
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_MFG_OPRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_MFG_OPRICE)), this.data.getCount(lineKit));
									bdOBaseCommission = add(bdOBaseCommission, bd);
									bdSubOBaseCommission = add(bdSubOBaseCommission, bd);
									// Actual Commission
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE)), this.data.getCount(lineKit));
									bdSellCommission = add(bdSellCommission, bd);
									bdSubSellCommission = add(bdSubSellCommission, bd);
									// Actual Commission
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL1_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL1_PRICE)), this.data.getCount(lineKit));
									bdLevel1Commission = add(bdLevel1Commission, bd);
									bdSubLevel1Commission = add(bdSubLevel1Commission, bd);
									// Actual Commission
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL2_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL2_PRICE)), this.data.getCount(lineKit));
									bdLevel2Commission = add(bdLevel2Commission, bd);
									bdSubLevel2Commission = add(bdSubLevel2Commission, bd);
									// Actual Commission
									bd = multiply(add(line.getTotalCommission(this.data.includeLamps(), CHSC_QUOTE.COL2_LEVEL3_PRICE), line.getTotalOverageSplit(CHSC_QUOTE.COL2_LEVEL3_PRICE)), this.data.getCount(lineKit));
									bdLevel3Commission = add(bdLevel3Commission, bd);
									bdSubLevel3Commission = add(bdSubLevel3Commission, bd);
								}
							}
						}
					}
				} else {
					// Item is being hidden
				}
			}
		}
		// Prints the last option group, which no following option line closes.
		if (strOption != null) {
			dtSummary.addRow("");
			dtSummary.set(MFGSUM_MFG, "          " + strOption);
			dtSummary.set(MFGSUM_TotalBook, styles.CFormat(bdSubBook));
			dtSummary.set(MFGSUM_TotalBase, styles.CFormat(bdSubBase));
			dtSummary.set(MFGSUM_TotalOBase, styles.CFormat(bdSubOBase));
			dtSummary.set(MFGSUM_TotalSell, styles.CFormat(bdSubSell));
			dtSummary.set(MFGSUM_TotalLevel1, styles.CFormat(bdSubLevel1));
			dtSummary.set(MFGSUM_TotalLevel2, styles.CFormat(bdSubLevel2));
			dtSummary.set(MFGSUM_TotalLevel3, styles.CFormat(bdSubLevel3));
			dtSummary.set(MFGSUM_TotalCost, styles.CFormat(bdSubCost));
			dtSummary.set(MFGSUM_TotalBaseCommission, styles.PFormat(divide(bdSubBaseCommission, bdSubBase)));
			dtSummary.set(MFGSUM_TotalOBaseCommission, styles.PFormat(divide(bdSubOBaseCommission, bdSubOBase)));
			dtSummary.set(MFGSUM_TotalSellCommission, styles.PFormat(divide(bdSubSellCommission, bdSubSell)));
			dtSummary.set(MFGSUM_TotalLevel1Commission, styles.PFormat(divide(bdSubLevel1Commission, bdSubLevel1)));
			dtSummary.set(MFGSUM_TotalLevel2Commission, styles.PFormat(divide(bdSubLevel2Commission, bdSubLevel2)));
			dtSummary.set(MFGSUM_TotalLevel3Commission, styles.PFormat(divide(bdSubLevel3Commission, bdSubLevel3)));
			dtSummary.set(MFGSUM_TotalBaseCommissionDollars, styles.CFormat(bdSubBaseCommission));
			dtSummary.set(MFGSUM_TotalOBaseCommissionDollars, styles.CFormat(bdSubOBaseCommission));
			dtSummary.set(MFGSUM_TotalSellCommissionDollars, styles.CFormat(bdSubSellCommission));
			dtSummary.set(MFGSUM_TotalLevel1CommissionDollars, styles.CFormat(bdSubLevel1Commission));
			dtSummary.set(MFGSUM_TotalLevel2CommissionDollars, styles.CFormat(bdSubLevel2Commission));
			dtSummary.set(MFGSUM_TotalLevel3CommissionDollars, styles.CFormat(bdSubLevel3Commission));
			// Now Reset sub totals
			bdSubBook = Constants.bd0;
			bdSubBase = Constants.bd0;
			bdSubOBase = Constants.bd0;
			bdSubSell = Constants.bd0;
			bdSubLevel1 = Constants.bd0;
			bdSubLevel2 = Constants.bd0;
			bdSubLevel3 = Constants.bd0;
			bdSubCost = Constants.bd0;
			bdSubBaseCommission = Constants.bd0;
			bdSubOBaseCommission = Constants.bd0;
			bdSubSellCommission = Constants.bd0;
			bdSubLevel1Commission = Constants.bd0;
			bdSubLevel2Commission = Constants.bd0;
			bdSubLevel3Commission = Constants.bd0;
		}
		// Footer line
		if (bHadOption)
			dtSummary.addRow("");
		// With options these totals go on a new unlabelled row after the sub-totals; without
		// options they fill the header row that already holds the manufacturer name.
		dtSummary.set(MFGSUM_TotalBook, styles.CFormat(bdBook));
		dtSummary.set(MFGSUM_TotalBase, styles.CFormat(bdBase));
		dtSummary.set(MFGSUM_TotalOBase, styles.CFormat(bdOBase));
		dtSummary.set(MFGSUM_TotalSell, styles.CFormat(bdSell));
		dtSummary.set(MFGSUM_TotalLevel1, styles.CFormat(bdLevel1));
		dtSummary.set(MFGSUM_TotalLevel2, styles.CFormat(bdLevel2));
		dtSummary.set(MFGSUM_TotalLevel3, styles.CFormat(bdLevel3));
		dtSummary.set(MFGSUM_TotalCost, styles.CFormat(bdCost));
		dtSummary.set(MFGSUM_TotalBaseCommission, styles.PFormat(divide(bdBaseCommission, bdBase)));
		dtSummary.set(MFGSUM_TotalOBaseCommission, styles.PFormat(divide(bdOBaseCommission, bdOBase)));
		dtSummary.set(MFGSUM_TotalSellCommission, styles.PFormat(divide(bdSellCommission, bdSell)));
		dtSummary.set(MFGSUM_TotalLevel1Commission, styles.PFormat(divide(bdLevel1Commission, bdLevel1)));
		dtSummary.set(MFGSUM_TotalLevel2Commission, styles.PFormat(divide(bdLevel2Commission, bdLevel2)));
		dtSummary.set(MFGSUM_TotalLevel3Commission, styles.PFormat(divide(bdLevel3Commission, bdLevel3)));
		dtSummary.set(MFGSUM_TotalBaseCommissionDollars, styles.CFormat(bdBaseCommission));
		dtSummary.set(MFGSUM_TotalOBaseCommissionDollars, styles.CFormat(bdOBaseCommission));
		dtSummary.set(MFGSUM_TotalSellCommissionDollars, styles.CFormat(bdSellCommission));
		dtSummary.set(MFGSUM_TotalLevel1CommissionDollars, styles.CFormat(bdLevel1Commission));
		dtSummary.set(MFGSUM_TotalLevel2CommissionDollars, styles.CFormat(bdLevel2Commission));
		dtSummary.set(MFGSUM_TotalLevel3CommissionDollars, styles.CFormat(bdLevel3Commission));
	}

	/**
	 * Builds a comma-separated list of contact names linked to this distributor on this quote.
	 */
	String getContacts(CHSC_QUOTEDISTRIBUTOR qd) throws SQLException {
		String str = null;
		CHSC_QUOTEDISTRIBUTORCONTACT[] qcs = CHSC_QUOTEDISTRIBUTORCONTACT.getMatchingRows(this.data.getConnection(), this.quote.getDBID(), this.quote.getQuoteID(), qd.getDistributorID()
				);
		// Contacts that cannot be resolved are skipped, so two found contacts give "first, second"
		// with no gap for the missing one.
		for (int nIndex = 0; nIndex < qcs.length; nIndex++) {
			CHSC_CONTACTS cnt = qcs[nIndex].getContact(this.data.getContext());
			if (cnt != null) {
				// The separator is added before every name except the first, so no leading or
				// trailing comma appears.
				if (str == null)
					str = "";
				else
					str = str + ", ";
				str = str + cnt.getFullName();
			}
		}
		// Returns null, not an empty string, when no contact could be resolved.
		return str;
	}
	
	// Calculate everything using the actual level for this customer.
	void addCustomerSummaryRow(DynamicTable dtSummary, CHSC_QUOTEDISTRIBUTOR qd, CHSC_QUOTEDISTRIBUTORSUPPLYER qds, String strWin) throws SQLException {
		// Prices every line at this customer's price level and writes a header row, option
		// sub-total rows and a totals row with the customer details.
		UserContext context = this.data.getContext();
		Connection conn = this.data.getConnection();
		// These shared fields are replaced for every customer row; the counts are built for the
		// distributor and, for end-customer rows, the end customer's ID, and are then read through
		// this.data.getCount below.
		this.data.qd = qd;
		// A null end-customer record gives a null second ID, so the counts belong to the
		// distributor itself.
		this.data.counts = new DistributorTableModelCounts(conn, this.quote, qd.getDistributorID(), (qds == null) ? null : qds.getDistributorID2());
		String strDistributorID = qd.getDistributorID();
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
		// If the distributor cannot be found no row is added, although data.qd and data.counts
		// have already been replaced above.
		if (dist != null) {
			String strEndCustomerID = null;
			// "..." is shown for distributor-level rows and for end customers the factory cannot
			// find.
			String strCustomerName = "...";
			if (qds != null) {
				strEndCustomerID = qds.getDistributorID2();
				CHSC_DISTRIBUTORS cust = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strEndCustomerID);
				if (cust != null) {
					strCustomerName = cust.getDistributorName();
				}
			}
			// Header
			dtSummary.addRow("");
			dtSummary.set(CUSTSUM_Supplyer, dist.getDistributorName());
			dtSummary.set(CUSTSUM_Customer, strCustomerName);
			dtSummary.set(CUSTSUM_Contacts, getContacts(qd));
			// Converts the distributor's price level into the quote column used by the getTotal
			// calls below.
			int nLevel = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel()); 
			BigDecimal bdTotalPrice = Constants.bd0;
			BigDecimal bdTotalCommission = Constants.bd0;
			BigDecimal bdOverageSplit = Constants.bd0;
			BigDecimal bdTotalMarkup = Constants.bd0;
			BigDecimal bdTotalCost = Constants.bd0;
			BigDecimal bdSubTotalPrice = Constants.bd0;
			BigDecimal bdSubTotalCommission = Constants.bd0;
			BigDecimal bdSubOverageSplit = Constants.bd0;
			BigDecimal bdSubTotalMarkup = Constants.bd0;
			BigDecimal bdSubTotalCost = Constants.bd0;
			// Line Items
			boolean bInHide = false;
			String strOption = null;
			// Because this starts true, the totals always get a row of their own after the header
			// and any option rows.
			boolean bHadOption = true;
			for (int nIndex = 0; nIndex < this.quote.getRowCount(); nIndex++) {
				CHSC_QUOTELINE line = this.quote.getLine(nIndex);
				// Unlike the manufacturer summary, the sub-totals are reset on every option line,
				// visible or hidden, after any visible group has been printed.
				if (line.isOptionAny()) {
					if (strOption != null) {
						dtSummary.addRow("");
						dtSummary.set(CUSTSUM_Customer, "          " + strOption);
						dtSummary.set(CUSTSUM_CustTotalPrice, styles.CFormat(bdSubTotalPrice));
						dtSummary.set(CUSTSUM_CustTotalCommission, styles.CFormat(bdSubTotalCommission));
						dtSummary.set(CUSTSUM_CustTotalOverage, styles.CFormat(bdSubOverageSplit));
						dtSummary.set(CUSTSUM_CustTotalMarkup, styles.CFormat(bdSubTotalMarkup));
						dtSummary.set(CUSTSUM_CustTotalCost, styles.CFormat(bdSubTotalCost));
						BigDecimal bdEarn = bdSubTotalCommission;
						bdEarn = add(bdEarn, bdSubOverageSplit);
						bdEarn = add(bdEarn, bdSubTotalMarkup);
						dtSummary.set(CUSTSUM_CustTotalEarnings, styles.CFormat(bdEarn));
					}
					bdSubTotalPrice = Constants.bd0;
					bdSubTotalCommission = Constants.bd0;
					bdSubOverageSplit = Constants.bd0;
					bdSubTotalMarkup = Constants.bd0;
					bdSubTotalCost = Constants.bd0;
					if (line.isOptionHidden()) {
						bInHide = true;
						strOption = null; // don't use it
					} else {
						bInHide = false;
						bHadOption = true;
						strOption = line.getPartNumber();
					}
				} else {
					if (!bInHide) {
						// Lamps and accessories are multiplied by the count of their kit
						if (line.isAcc() || line.isKitComponentOrLamp(true)) {
							// Accessories and kit components or lamps (lamps always included here)
							// count only through their kit and only when the kit exists and has a
							// count.
							CHSC_QUOTELINE lineKit = line.getKit();
							// Kit
							if (!(this.data.getCount(lineKit) == null) && (lineKit != null)) {
								// Price at this customer's level (using quantity)
								BigDecimal bd = multiply(line.getTotalPrice(nLevel, this.data.getCount(line), null), this.data.getCount(lineKit));
								// The line's level total, computed with its own count, is
								// multiplied by the kit count, e.g. 15 per kit with a kit count of
								// 4 adds 60 to price.
								bdTotalPrice = add(bdTotalPrice, bd);
								bdSubTotalPrice = add(bdSubTotalPrice, bd);
								// Actual Commission
								bd = multiply(line.getTotalCommission(this.data.includeLamps(), nLevel, this.data.getCount(line), null), this.data.getCount(lineKit));
								bdTotalCommission = add(bdTotalCommission, bd);
								bdSubTotalCommission = add(bdSubTotalCommission, bd);
								// Actual Comm Split
								bd = multiply(line.getTotalOverageSplit(nLevel, this.data.getCount(line), null), this.data.getCount(lineKit));
								bdOverageSplit = add(bdOverageSplit, bd);
								bdSubOverageSplit = add(bdSubOverageSplit, bd);
								// Now Markup
								bd = multiply(line.getTotalMarkup(nLevel, this.data.getCount(line), null), this.data.getCount(lineKit));
								bdTotalMarkup = add(bdTotalMarkup, bd);
								bdSubTotalMarkup = add(bdSubTotalMarkup, bd);
								// Cost
								bd = multiply(line.getTotalCost(this.data.getCount(line)), this.data.getCount(lineKit));
								bdTotalCost = add(bdTotalCost, bd);
								bdSubTotalCost = add(bdSubTotalCost, bd);
							}
						} else {
							// Skip if in Kit (always include lamp so pass true)
							if (!line.isKit()) {
								// Price at this customer's level (using quantity)
								BigDecimal bd = line.getTotalPrice(nLevel, this.data.getCount(line), null);
								bdTotalPrice = add(bdTotalPrice, bd);
								bdSubTotalPrice = add(bdSubTotalPrice, bd);
								// Actual Commission
								bd = line.getTotalCommission(this.data.includeLamps(), nLevel, this.data.getCount(line), null);
								bdTotalCommission = add(bdTotalCommission, bd);
								bdSubTotalCommission = add(bdSubTotalCommission, bd);
								// Actual Comm Split
								bd = line.getTotalOverageSplit(nLevel, this.data.getCount(line), null);
								bdOverageSplit = add(bdOverageSplit, bd);
								bdSubOverageSplit = add(bdSubOverageSplit, bd);
								// Now Markup
								bd = line.getTotalMarkup(nLevel, this.data.getCount(line), null);
								bdTotalMarkup = add(bdTotalMarkup, bd);
								bdSubTotalMarkup = add(bdSubTotalMarkup, bd);
								// Cost
								bd = line.getTotalCost(this.data.getCount(line));
								bdTotalCost = add(bdTotalCost, bd);
								bdSubTotalCost = add(bdSubTotalCost, bd);
							}
						}
					} else {
						// Item is being hidden
					}
				}
			}
			// Prints the last visible option group, which no following option line closes.
			if (strOption != null) {
				dtSummary.addRow("");
				dtSummary.set(CUSTSUM_Customer, "          " + strOption);
				dtSummary.set(CUSTSUM_CustTotalPrice, styles.CFormat(bdSubTotalPrice));
				dtSummary.set(CUSTSUM_CustTotalCommission, styles.CFormat(bdSubTotalCommission));
				dtSummary.set(CUSTSUM_CustTotalOverage, styles.CFormat(bdSubOverageSplit));
				dtSummary.set(CUSTSUM_CustTotalMarkup, styles.CFormat(bdSubTotalMarkup));
				dtSummary.set(CUSTSUM_CustTotalCost, styles.CFormat(bdSubTotalCost));
				BigDecimal bdEarn = bdSubTotalCommission;
				bdEarn = add(bdEarn, bdSubOverageSplit);
				bdEarn = add(bdEarn, bdSubTotalMarkup);
				dtSummary.set(CUSTSUM_CustTotalEarnings, styles.CFormat(bdEarn));
			}
			// Footer
			if (bHadOption)
				dtSummary.addRow("");
			// The totals go on a new row below the header and option rows, without a customer
			// name.
			dtSummary.set(CUSTSUM_CustTotalPrice, styles.CFormat(bdTotalPrice));
			dtSummary.set(CUSTSUM_CustTotalCommission, styles.CFormat(bdTotalCommission));
			dtSummary.set(CUSTSUM_CustTotalOverage, styles.CFormat(bdOverageSplit));
			dtSummary.set(CUSTSUM_CustTotalMarkup, styles.CFormat(bdTotalMarkup));
			dtSummary.set(CUSTSUM_CustTotalCost, styles.CFormat(bdTotalCost));
			// Earnings are commission plus overage split plus markup, e.g. 50 + 10 + 40 = 100.
			BigDecimal bdEarn = bdTotalCommission;
			bdEarn = add(bdEarn, bdOverageSplit);
			bdEarn = add(bdEarn, bdTotalMarkup);
			dtSummary.set(CUSTSUM_CustTotalEarnings, styles.CFormat(bdEarn));
			dtSummary.set(CUSTSUM_CustWin, strWin);
			// Price levels 0 to 3 get a label; any other level leaves the Level column unset.
			switch (qd.getPriceLevel()) {
				case 0:
					dtSummary.set(CUSTSUM_Level, "Sell");
					break;
				case 1:
					dtSummary.set(CUSTSUM_Level, "Level 1");
					break;
				case 2:
					dtSummary.set(CUSTSUM_Level, "Level 2");
					break;
				case 3:
					dtSummary.set(CUSTSUM_Level, "Level 3");
					break;
				default:
					break;
			}
			// A revision number of 0 or below prints "none."; otherwise the number and formatted
			// date, e.g. revision 2 prints "2 on " followed by the date.
			if (qd.getRevision() <= 0) {
				dtSummary.set(CUSTSUM_Revision, "none.");
			} else {
				dtSummary.set(CUSTSUM_Revision, "" + qd.getRevision() + " on " + styles.DFormat(qd.getRevisionDate()));
			}
			
			// A null or zero lot price leaves the column empty instead of showing a zero amount.
			if ((qd.getLotPrice() == null) || (qd.getLotPrice().doubleValue() == 0.0)) {
				dtSummary.set(CUSTSUM_LotAmount, "");
			} else {
				dtSummary.set(CUSTSUM_LotAmount, styles.CFormat(qd.getLotPrice()));
			}
			// A null or zero markup also prints empty; other values go through P2Format100.
			if ((qd.getMarkup() == null) || (qd.getMarkup().doubleValue() == 0.0)) {
				dtSummary.set(CUSTSUM_LotMarkup, "");
			} else {
				dtSummary.set(CUSTSUM_LotMarkup, styles.P2Format100(qd.getMarkup()));
			}
			// Notes are printed only on distributor-level rows, so end-customer rows do not repeat
			// their parent's notes.
			if (qds == null) {
				dtSummary.set(CUSTSUM_QuoteNotes, qd.getQuoteNotes());
				dtSummary.set(CUSTSUM_QuoteINotes, qd.getQuoteINotes());
			}
		}
	}
}
