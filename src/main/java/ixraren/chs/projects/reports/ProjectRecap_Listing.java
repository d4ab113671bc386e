/*
 * Builds the data for a project recap report from either a quote or a purchase order. newDocument
 * loads the ProjectRecap.xml template and fills its header fields, and print then attaches
 * bill-of-material tables and change tables drawn from a ProjectRecap_ListingQuote. printQuote and
 * printPO are the entry points: each creates the document, appends it to the caller's vector,
 * wraps its single source in a ProjectRecap_ListingQuote and hands both to print. Three running
 * money totals are instance state shared by newBOMTable, setBOMRow and setTotals. A table must
 * therefore be started with newBOMTable, filled row by row, and closed with setTotals before the
 * next table begins.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.submittals.CHSC_PAGE;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Lookups go through the inherited context, and values are formatted through the inherited styles,
 * with CFormat used for money amounts and DFormat for dates.
 */
public class ProjectRecap_Listing extends ProjectRecap_base {

	public ProjectRecap_Listing(Component cmp, UserContext context,
			String strPrinter) {
		super(cmp, context, strPrinter);
	}

	/**
	 * Creates an empty BOM table with COLS columns and one header per column index. It also clears
	 * the running totals, which is why every table in print starts from this method rather than
	 * reusing a table.
	 */
	DynamicTable newBOMTable() {
		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_Type, "Type");
		dt.setHeader(COL_MFG, "MFG");
		dt.setHeader(COL_CUSTOMER_PO, "CUSTOMER_PO");
		dt.setHeader(COL_PartNumber, "PartNumber");
		dt.setHeader(COL_CUSTOMER_PO_QUANTITY, "CUSTOMER_PO_QUANTITY");
		dt.setHeader(COL_SHIPPED_QUANTITY, "SHIPPED_QUANTITY");
		dt.setHeader(COL_SHIPPED_OPEN_QUANTITY, "SHIPPED_OPEN_QUANTITY");
		dt.setHeader(COL_SellEach, "SellEach");
		dt.setHeader(COL_TotalSell, "TotalSell");
		dt.setHeader(COL_BilledCustomer, "BilledCustomer");
		dt.setHeader(COL_OpenToBeBilled, "OpenToBeBilled");
		dt.setHeader(COL_DateBilled, "DateBilled");
		dt.setHeader(COL_CustomerInvoice, "CustomerInvoice");
		dt.setHeader(COL_ShippedVIA, "ShippedVIA");
		dt.setHeader(COL_ShippedPro, "ShippedPro");
		dt.setHeader(COL_ShippedPhone, "ShippedPhone");
		dt.setHeader(COL_INVOICED_QUANTITY, "INVOICED_QUANTITY");
		dt.setHeader(COL_INVOICED_OPEN_QUANTITY, "INVOICED_OPEN_QUANTITY");
		dt.setHeader(COL_BID_QUANTITY, "BidQuantity");
		dt.setHeader(COL_PO_RELEASE_DATE, "POReleaseDate");
		dt.setHeader(COL_SUBMITTED, "Submitted");
		// Without this reset, the second and later tables built in one print call would carry over
		// the sums of the earlier tables into their grand totals.
		bdCOL_TotalSell = null;
		bdCOL_BilledCustomer = null;
		bdCOL_OpenToBeBilled = null;
		return dt;
	}

	/**
	 * Publishes the sums gathered by setBOMRow as the table's GT_ grand-total values. It must run
	 * after the last row is added. If no row was added, the totals are still the null values set
	 * by newBOMTable.
	 */
	void setTotals(DynamicTable dt) {
		dt.setData("GT_TotalSell", styles.CFormat(bdCOL_TotalSell));
		dt.setData("GT_BilledCustomer", styles.CFormat(bdCOL_BilledCustomer));
		dt.setData("GT_OpenToBeBilled", styles.CFormat(bdCOL_OpenToBeBilled));
	}

	/**
	 * Running sums for the current BOM table. They start as null, are reset by newBOMTable and are
	 * grown by BDMath.add in setBOMRow.
	 */
	BigDecimal bdCOL_TotalSell = null;
	BigDecimal bdCOL_BilledCustomer = null;
	BigDecimal bdCOL_OpenToBeBilled = null;

	/**
	 * Cell indexes for the BOM table. Their order is the order of the cells handed to
	 * DynamicTable. Adding a column means a new index below COLS, a raised COLS, a header in
	 * newBOMTable and a set call in setBOMRow.
	 */
	public static final int COL_Type = 0;
	public static final int COL_MFG = 1;
	public static final int COL_CUSTOMER_PO = 2;
	public static final int COL_PartNumber = 3;
	public static final int COL_CUSTOMER_PO_QUANTITY = 4;
	public static final int COL_SHIPPED_QUANTITY = 5;
	public static final int COL_SHIPPED_OPEN_QUANTITY = 6;
	public static final int COL_SellEach = 7;
	public static final int COL_TotalSell = 8;
	public static final int COL_BilledCustomer = 9;
	public static final int COL_OpenToBeBilled = 10;
	public static final int COL_DateBilled = 11;
	public static final int COL_CustomerInvoice = 12;
	public static final int COL_ShippedVIA = 13;
	public static final int COL_ShippedPro = 14;
	public static final int COL_ShippedPhone = 15;
	public static final int COL_INVOICED_QUANTITY = 16;
	public static final int COL_INVOICED_OPEN_QUANTITY = 17;
	public static final int COL_BID_QUANTITY = 18;
	public static final int COL_PO_RELEASE_DATE = 19;
	public static final int COL_SUBMITTED = 20;
	/**
	 * Column count passed to the DynamicTable constructor. It must stay one more than the highest
	 * BOM column index.
	 */
	public static final int COLS = 21;

	/**
	 * Fills the row most recently added to dt (callers call addRow first, and set takes no row
	 * index), then adds the row's money values to the running totals. The bid quantity, submitted
	 * flag and release date are each filled inside their own try block. A failure in any of them
	 * leaves only that cell unset and lets the rest of the row and the totals proceed.
	 */
	void setBOMRow(DynamicTable dt, ProjectRecap_ListingRow row)
			throws SQLException {
		dt.set(COL_Type, row.getType());
		dt.set(COL_MFG, row.getManufacturerDisplayID(context));
		dt.set(COL_PartNumber, row.getPartNumber());
		dt.set(COL_CUSTOMER_PO, row.getCustomerPONumbers());
		dt.set(COL_CUSTOMER_PO_QUANTITY, "" + row.getCustomerPOQuantity());
		dt.set(COL_SHIPPED_QUANTITY, "" + row.getShippedQuantity());
		// Plain int difference: 10 ordered and 4 shipped gives "6", while 10 ordered and 12
		// shipped gives "-2", because nothing clamps the result at zero.
		dt.set(COL_SHIPPED_OPEN_QUANTITY, ""
				+ (row.getCustomerPOQuantity() - row.getShippedQuantity()));
		dt.set(COL_SellEach, styles.CFormat(row.getSellPrice()));
		dt.set(COL_TotalSell, styles.CFormat(row.getTotalSellPrice()));
		dt.set(COL_BilledCustomer,
				styles.CFormat(row.getTotalInvoicedCustomer()));
		// Computed once and used twice: for the OpenToBeBilled cell and for that column's running
		// total. This keeps the cell and the grand total consistent.
		BigDecimal bdOpen = BDMath.subtract(row.getTotalSellPrice(),
				row.getTotalInvoicedCustomer());
		dt.set(COL_OpenToBeBilled, styles.CFormat(bdOpen));
		dt.set(COL_DateBilled, row.getCustomerInvoiceDates());
		dt.set(COL_CustomerInvoice, row.getCustomerInvoices());
		dt.set(COL_ShippedVIA, row.getShipmentCarriers());
		dt.set(COL_ShippedPro, row.getShipmentPROs());
		dt.set(COL_ShippedPhone, row.getShipmentPhones(context));
		dt.set(COL_INVOICED_QUANTITY, "" + row.getInvoicedQuantity());
		dt.set(COL_INVOICED_OPEN_QUANTITY, ""
				+ (row.getCustomerPOQuantity() - row.getInvoicedQuantity()));
		// Taken from the row's first quote line only. A row without a quote line, or without a
		// base quantity, throws here and leaves the cell empty.
		try {
			dt.set(COL_BID_QUANTITY, "" + row.getQuote(0).getBaseQuantity().intValue());
		} catch (Exception ignore) {
		}
		// Decides the Submitted cell by looking for a submittal page that matches this row's first
		// quote line. If anything in the lookup throws, the cell is left unset rather than set to
		// "N".
		try {
			boolean submitted = false;
			// First searches submittals attached to the quote's parent record, identified by its
			// type, database id and id.
			CHSC_SUBMITTAL[] submittal = CHSC_SUBMITTAL_Factory.getInstance()
					.getMatchingSubmittals(
							context,
							row.getQuote(0).getQuote()
									.getParentType(),
							row.getQuote(0).getQuote()
									.getParentDBID(),
							row.getQuote(0).getQuote()
									.getParentID());
			if (submittal != null && submittal.length > 0) {
				for (CHSC_SUBMITTAL sub : submittal) {
					if (sub.getBOMList().size() > 0) {
						for (Iterator it = sub.getBOMList().iterator(); it.hasNext();) {
							CHSC_PAGE page = (CHSC_PAGE) it.next();
							// A page counts only if it points at the same quote line UID and
							// carries the same part number. Null pages are skipped.
							if (page != null
									&& page.getParentLineUID() == row
											.getQuote(0).getLineUID()
									&& page.getPartNumber().equals(
											row.getPartNumber())) {
								submitted = true;
								break;
							}
						}
					}
					// The inner break only leaves the page loop, so this second check is what
					// stops the scan of the remaining submittals once a match is found.
					if (submitted)
						break;
				}

			} else {
				// Reached only when the parent search returned no submittals at all. If the parent
				// had submittals but none matched, the quote's own submittals are never checked.
				submittal = CHSC_SUBMITTAL_Factory
						.getInstance()
						.getMatchingSubmittals(
								context,
								row.getQuote(0).getQuote()
										.getMyType(),
								row.getQuote(0).getQuote()
										.getDBID(),
								row.getQuote(0).getQuote()
										.getQuoteID());

				if (submittal != null && submittal.length > 0) {
					for (CHSC_SUBMITTAL sub : submittal) {
						if (sub.getBOMList().size() > 0) {
							for (Iterator it = sub.getBOMList().iterator(); it.hasNext();) {
								CHSC_PAGE page = (CHSC_PAGE) it.next();
								if (page != null
										&& page.getParentLineUID() == row
												.getQuote(0).getLineUID()
										&& page.getPartNumber().equals(
												row.getPartNumber())) {
									submitted = true;
									break;
								}
							}
						}
						if (submitted)
							break;
					}
				}
			}
			// By this point the lookup finished without an exception, so the cell always gets an
			// explicit "Y" or "N".
			if (submitted)
				dt.set(COL_SUBMITTED, "Y");
			else
				dt.set(COL_SUBMITTED, "N");
		} catch (Exception e) {
		}
		// Uses the row's first customer order. A row with no order leaves the release-date cell
		// empty.
		try {
			dt.set(COL_PO_RELEASE_DATE,
					styles.DFormat(row.getCustomerOrder(0).getReleasedDate()));
		} catch (Exception ignore) {
		}
		// Each row adds its total sell, invoiced amount and open amount to the table-wide sums
		// that setTotals later writes out.
		bdCOL_TotalSell = BDMath.add(bdCOL_TotalSell,
				row.getTotalSellPrice());
		bdCOL_BilledCustomer = BDMath.add(bdCOL_BilledCustomer,
				row.getTotalInvoicedCustomer());
		bdCOL_OpenToBeBilled = BDMath.add(bdCOL_OpenToBeBilled, bdOpen);
	}

	/**
	 * Cell indexes for a change table, following the same rules as the BOM indexes, with COL_CS as
	 * the column count.
	 */
	public static final int COL_C_ChangeType = 0;
	public static final int COL_C_Quantity = 1;
	public static final int COL_C_QuantityDelta = 2;
	public static final int COL_C_Type = 3;
	public static final int COL_C_WasPartNumber = 4;
	public static final int COL_C_PartNumber = 5;
	public static final int COL_C_SellPrice = 6;
	public static final int COL_C_SellPriceDelta = 7;
	public static final int COL_C_TotalSellPrice = 8;
	public static final int COL_C_TotalSellPriceDelta = 9;
	public static final int COL_C_MFG = 10;
	public static final int COL_CS = 11;

	/**
	 * Builds one table for a single change order. Header values come from the change itself, each
	 * changed line becomes one row, and grand totals are summed over those lines. The totals are
	 * kept in local variables, so building change tables never disturbs the BOM running totals.
	 */
	DynamicTable newChangeTable(ProjectRecap_ListingChangeRow chg) {
		DynamicTable dt = new DynamicTable(COL_CS);
		dt.setHeader(COL_C_ChangeType, "ChangeType");
		dt.setHeader(COL_C_Quantity, "Quantity");
		dt.setHeader(COL_C_QuantityDelta, "QuantityDelta");
		dt.setHeader(COL_C_Type, "Type");
		dt.setHeader(COL_C_WasPartNumber, "WasPartNumber");
		dt.setHeader(COL_C_PartNumber, "PartNumber");
		dt.setHeader(COL_C_SellPrice, "SellPrice");
		dt.setHeader(COL_C_SellPriceDelta, "SellPriceDelta");
		dt.setHeader(COL_C_TotalSellPrice, "TotalSellPrice");
		dt.setHeader(COL_C_TotalSellPriceDelta, "TotalSellPriceDelta");
		dt.setHeader(COL_C_MFG, "MFG");

		// These are document-level values for the change as a whole, separate from the per-line
		// cells filled in the loop below.
		dt.setData("PONumber", chg.getPONumber());
		dt.setData("Change", "" + chg.getChangeNumber());
		dt.setData("ChangeDate", styles.DFormat(chg.getChangeDate()));
		dt.setData("TotalSellPrice",
				styles.CFormat(chg.getTotalSellPrice()));
		dt.setData("TotalSellPriceDelta",
				styles.CFormat(chg.getTotalSellPriceDelta()));
		dt.setData("ChangeType", "" + chg.getChangeType());

		BigDecimal bdCOL_C_TotalSellPrice = null;
		BigDecimal bdCOL_C_TotalSellPriceDelta = null;
		// When getLinesChanged() returns zero, the table has no rows, and print leaves it out of
		// the Changes list.
		for (int nIndex = 0; nIndex < chg.getLinesChanged(); nIndex++) {
			ProjectRecap_ListingChangeRow.Change cl = chg.getChange(nIndex);
			dt.addRow();
			dt.set(COL_C_ChangeType, cl.getChangeType());
			dt.set(COL_C_Quantity, "" + cl.getQuantity());
			dt.set(COL_C_QuantityDelta, "" + cl.getQuantityDelta());
			dt.set(COL_C_Type, cl.getType());
			dt.set(COL_C_WasPartNumber, cl.getWasPartNumber());
			dt.set(COL_C_PartNumber, cl.getPartNumber());
			dt.set(COL_C_SellPrice, styles.CFormat(cl.getSellPrice()));
			dt.set(COL_C_SellPriceDelta,
					styles.CFormat(cl.getSellPriceDelta()));
			dt.set(COL_C_TotalSellPrice,
					styles.CFormat(cl.getTotalSellPrice()));
			dt.set(COL_C_TotalSellPriceDelta,
					styles.CFormat(cl.getTotalSellPriceDelta()));

			bdCOL_C_TotalSellPrice = BDMath.add(bdCOL_C_TotalSellPrice,
					cl.getTotalSellPrice());
			bdCOL_C_TotalSellPriceDelta = BDMath.add(
					bdCOL_C_TotalSellPriceDelta,
					cl.getTotalSellPriceDelta());
		}
		// With no lines, the totals are still the initial null values when they are formatted
		// here.
		dt.setData("GT_TotalSellPrice",
				styles.CFormat(bdCOL_C_TotalSellPrice));
		dt.setData("GT_TotalSellPriceDelta",
				styles.CFormat(bdCOL_C_TotalSellPriceDelta));
		return dt;
	}

	/**
	 * Loads the template and fills the header fields for a quote-based recap: dates, quoter,
	 * project and bid names, territory header and footer, ship-to address, and the quote's
	 * attachment key values.
	 */
	Document newDocument(CHSC_QUOTE quote) throws Exception {
		Connection conn = context.getAnyConnection();
		Document doc = ingen.oasis.documents.Document.getDocumentOld(
				context, "ProjectRecap.xml");
		doc.setData("today", styles.DFormat(context.getDBTime()));
		doc.setData("quote", quote);
		doc.setData("Quoter",
				CHSC_USERS.getUser(context, quote.getQuoterUserID()));

		// The quote's parent id is looked up as a project. When no project is found, the job name
		// stands in for the project name.
		CHSC_PROJECT project = CHSC_PROJECT.getProject(context,
				quote.getParentDBID(), quote.getParentID());
		if (project != null) {
			// if has bid package, set phase name
			CHSC_PROJECTBIDPACKAGE tempBid = null;
			Vector bidPackage = CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(
					conn, project.getDBID(), project.getProjectID());

			// Picks the first bid package whose last bid is this quote. Packages with no last bid
			// are skipped, and tempBid stays null when none match, in which case BidName is not
			// set.
			for (int i = 0; i < bidPackage.size(); i++) {
				CHSC_PROJECTBIDPACKAGE bid = (CHSC_PROJECTBIDPACKAGE) bidPackage
						.get(i);
				if (bid != null) {

					if (bid.getLastBid(context) != null) {
						if (bid.getLastBid(context).getQuoteID() == quote
								.getQuoteID()) {
							tempBid = bid;
							break;
						} else
							tempBid = null;

					}
				}
			}

			if (tempBid != null) {
				String phaseName = tempBid.getPackageName();
				// Example: a package named "Phase 2" and a quote bid name "Lighting" give "Phase 2
				// - Lighting".
				doc.setData("BidName", phaseName + " - " + quote.getBidName());
			}

			// project name
			doc.setData("ProjectNameOnly", project.getProjectName());
		} else {

			doc.setData("ProjectNameOnly", quote.getCleanJobName(false));
		}

		doc.setData("CleanProjectName", quote.getCleanJobName(true));

		// Falls back to the user's assigned territory when the quote's creating territory is not
		// found.
		CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory(context,
				quote.getCreateTerritoryID());
		if (trty == null) {
			trty = CHSC_TERRITORY.getTerritory(context,
					context.getAssignedTerritoryID());
		}
		doc.setData("user", context.getUser());
		doc.setData("territory", trty);
		doc.setData("OutputFooter", trty.getOutputFooter());
		doc.setData("OutputHeader", trty.getOutputHeader());
		doc.setData("BidDate", styles.DFormat(quote.getBidDate()));
		doc.setData("ExpiresOn", styles.DFormat(quote.getExpirationDate()));
		doc.setData("Status", CHSC_QUOTE_STATUS.getByCode(quote.getStatus()));
		doc.setData("ExternalNotes", quote.getQuoteNotes());
		doc.setData("SoldName", quote.getShipName());
		doc.setData("SoldLine1", quote.getShipLine1());
		doc.setData("SoldLine2", quote.getShipLine2());
		doc.setData("SoldCity", quote.getShipCity());
		doc.setData("SoldState", quote.getShipState());
		doc.setData("SoldZip", quote.getShipZip());
		doc.setData(
				"SoldCityStateZip",
				quote.getShipCity() + " " + quote.getShipState() + " "
						+ quote.getShipZip());

		// Packs the non-blank address and contact values into consecutive SoldBLS1, SoldBLS2 and
		// so on, so the template shows no empty lines. For example, if the first two values are
		// present and the third is blank, the fourth lands in SoldBLS3.
		int nBLS = 1;
		String strBLS = (String) doc.getData("SOLDNAME");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDLINE1");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDLINE2");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDCITYSTATEZIP");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		// Contact values get a label prefix, whereas the address lines are copied as they are.
		strBLS = (String) doc.getData("PHONENUMBER");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "Phone: " + strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("FAXNUMBER");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "Fax: " + strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("EMAIL");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "EMail: " + strBLS);
			nBLS++;
		}
		// Each attachment tag of the quote is exposed to the template as KEY_ followed by its tag
		// key.
		CHSC_QUOTE_ATTACHMENTS[] atts = CHSC_QUOTE_ATTACHMENTS.getKeys(context, quote.getDBID(), quote.getQuoteID());
		for (int nIndex = 0; nIndex < atts.length; nIndex++) {
			doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue());
		}

		return doc;
	}

	/**
	 * The purchase-order counterpart of newDocument(quote). The project and quote are not direct
	 * fields here, so they are found by walking up the PO's parents. Unlike the quote version, the
	 * territory is checked for null and has no fallback.
	 */
	Document newDocument(CHSC_PO po) throws Exception {
		Connection conn = context.getAnyConnection();		
		Document doc = ingen.oasis.documents.Document.getDocumentOld(
				context, "ProjectRecap.xml");
		// The date comes from DBObject.getDBTime with a null argument rather than from
		// context.getDBTime as in the quote version.
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("po", po);
		doc.setData("Quoter",
				CHSC_USERS.getUser(context, po.getQuoterUserID()));

		CHSC_PROJECT project = null;
		CHSC_QUOTE  pQuote = null;
		
		// Resolves the project, and where possible the originating quote, from the PO's parent. A
		// quote parent yields that quote and its project. A project parent yields the project with
		// no quote. Any other parent type leaves both null.
		switch (po.getParentType()) {
		
			case CHSC_QUOTE.PARENT_TYPE:
				pQuote = CHSC_QUOTE_Factory.getInstance().getQuote(context, po.getParentDBID(), po.getParentID());				
				if(pQuote != null) {
					project = CHSC_PROJECT.getProject(context, pQuote.getParentDBID(), pQuote.getParentID());
				}
				break;
				
			// A PO whose parent is another PO is resolved through that parent PO's own parent,
			// which may be either a quote or a project. Only two levels are followed.
			case CHSC_PO.PARENT_TYPE:
				{
					// look one level further up, at the parent PO's own parent
					CHSC_PO parentPO = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());
					if(parentPO != null) {
						switch (parentPO.getParentType()) {
							
							case CHSC_QUOTE.PARENT_TYPE:
								pQuote = CHSC_QUOTE_Factory.getInstance().getQuote(context, parentPO.getParentDBID(), parentPO.getParentID());				
												
								if(pQuote != null) {					
									project = CHSC_PROJECT.getProject(context, pQuote.getParentDBID(), pQuote.getParentID());								
								}
								break;
							
							case CHSC_PROJECT.PARENT_TYPE:
								project = CHSC_PROJECT.getProject(context, parentPO.getParentDBID(), parentPO.getParentID());
								break;														
						}
					}
				}
				break;
				
			case CHSC_PROJECT.PARENT_TYPE:
				project = CHSC_PROJECT.getProject(context, po.getParentDBID(), po.getParentID());
				break;		
		}
			
		if (project != null) {
			// if has bid package, set phase name
			
			CHSC_PROJECTBIDPACKAGE tempBid = null;
			Vector bidPackage = CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(
					conn, project.getDBID(), project.getProjectID());

			for (int i = 0; i < bidPackage.size(); i++) {
				CHSC_PROJECTBIDPACKAGE bid = (CHSC_PROJECTBIDPACKAGE) bidPackage
						.get(i);
				if (bid != null) {

					if (bid.getLastBid(context) != null) {
						// A bid package can match only when a parent quote was found. A PO reached
						// through a project alone therefore never gets a BidName.
						if(pQuote != null) {
							if (bid.getLastBid(context).getQuoteID() == pQuote.getQuoteID()) {
								tempBid = bid;
								break;
							} else
								tempBid = null;
						}
					}
				}
			}

			if (tempBid != null) {
				String phaseName = tempBid.getPackageName();
				if(pQuote != null)
					doc.setData("BidName", phaseName + " - " + pQuote.getBidName());
				else
					doc.setData("BidName", phaseName);
			}

			// project name
			doc.setData("ProjectNameOnly", project.getProjectName());
		} else {
			// With neither a project nor a quote, ProjectNameOnly is left unset.
			if(pQuote != null) {
				doc.setData("ProjectNameOnly", pQuote.getCleanJobName(false));
			}
		}
		
		// Here CleanProjectName is the PO's own project text, not a cleaned job name as in the
		// quote version.
		doc.setData("CleanProjectName", po.getProject());
		doc.setData("user", context.getUser());
		CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory(context,
				po.getCreateTerritoryID());
		doc.setData("territory", trty);
		// A missing territory still sets "territory" to null, but the header and footer keys are
		// then simply not set.
		if (trty != null) {
			doc.setData("OutputFooter", trty.getOutputFooter());
			doc.setData("OutputHeader", trty.getOutputHeader());
		}
		doc.setData("ExternalNotes", po.getPONotes());
		doc.setData("SoldName", po.getShipName());
		doc.setData("SoldLine1", po.getShipLine1());
		doc.setData("SoldLine2", po.getShipLine2());
		doc.setData("SoldCity", po.getShipCity());
		doc.setData("SoldState", po.getShipState());
		doc.setData("SoldZip", po.getShipZip());
		doc.setData("SoldCityStateZip", po.getShipCity() + " "
				+ po.getShipState() + " " + po.getShipZip());

		// Same gap-free packing of the sold-to lines as in the quote version.
		int nBLS = 1;
		String strBLS = (String) doc.getData("SOLDNAME");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDLINE1");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDLINE2");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("SOLDCITYSTATEZIP");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("PHONENUMBER");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "Phone: " + strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("FAXNUMBER");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "Fax: " + strBLS);
			nBLS++;
		}
		strBLS = (String) doc.getData("EMAIL");
		if (!StringExtras.isBlankNULL(strBLS)) {
			doc.setData("SoldBLS" + nBLS, "EMail: " + strBLS);
			nBLS++;
		}
		
		// Attachment tags are read from the PO's own id, not from any parent quote.
		CHSC_PO_ATTACHMENTS[] atts = CHSC_PO_ATTACHMENTS.getKeys(context, po.getDBID(), po.getPOID());
		for (int nIndex = 0; nIndex < atts.length; nIndex++) {
			doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue());
		}
		
		return doc;
	}
	
	/**
	 * Adds the document to v before filling it, so the caller's vector already holds it even if
	 * print later throws.
	 */
	protected void printPO(Vector v, CHSC_PO po) throws Exception {
		Document doc = newDocument(po);
		v.add(doc);
		ProjectRecap_ListingQuote qpr = new ProjectRecap_ListingQuote(context);
		qpr.add(po);
		print(doc, qpr);
	}

	/**
	 * Same flow as printPO, but sourced from a quote.
	 */
	protected void printQuote(Vector v, CHSC_QUOTE quote) throws Exception {
		Document doc = newDocument(quote);

		v.add(doc);
		ProjectRecap_ListingQuote qpr = new ProjectRecap_ListingQuote(context);
		qpr.add(quote);
		print(doc, qpr);
	}
	
	/**
	 * Attaches up to three BOM tables, under the key "Fixtures", and one table per non-empty
	 * change, under the key "Changes", to the document. BOM rows are visited in the order given by
	 * getOrderedKeys. Each table is started with newBOMTable, so its grand totals cover only its
	 * own rows.
	 */
	protected void print(Document doc, ProjectRecap_ListingQuote qpr) throws Exception {
		String[] strs = qpr.getOrderedKeys();
		Vector vFixtures = new Vector();
		DynamicTable dt;
		{
			dt = newBOMTable();
			// First pass: rows fetched with false, grouped under the "Fixtures" content label.
			// Keys with no row for this flag are skipped.
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				ProjectRecap_ListingRow row = qpr.get(false, strs[nIndex]);
				if (row != null) {
					dt.addRow();
					setBOMRow(dt, row);
				}
			}
			// Totals are set before the row count check. A table with no rows still gets them, but
			// is then dropped from the list.
			setTotals(dt);
			if (dt.getRowCount() > 0) {
				dt.setData("Content", "Fixtures");
				vFixtures.add(dt);
			}
		}
		{
			// Second pass over the same keys, using true, which builds the table labelled "Lamps".
			dt = newBOMTable();
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				ProjectRecap_ListingRow row = qpr.get(true, strs[nIndex]);
				if (row != null) {
					dt.addRow();
					setBOMRow(dt, row);
				}
			}
			setTotals(dt);
			if (dt.getRowCount() > 0) {
				dt.setData("Content", "Lamps");
				vFixtures.add(dt);
			}
		}
		// The profit row is shown only when its total sell price is present and not zero. For
		// example, a total of 0.00 produces no Profit table.
		dt = newBOMTable();
		ProjectRecap_ListingRow row = qpr.getProfit();
		if (row != null
				&& row.getTotalSellPrice() != null
				&& row.getTotalSellPrice().doubleValue() != 0.00) {
			dt.addRow();
			setBOMRow(dt, row);
		}
		setTotals(dt);
		if (dt.getRowCount() > 0) {
			dt.setData("Content", "Profit");
			vFixtures.add(dt);
		}
		// All kept BOM tables go under the single key "Fixtures", each told apart by its "Content"
		// value.
		doc.setData("Fixtures", vFixtures);
		{
			// Change tables come in the order of qpr's change index. Changes with no changed lines
			// are left out.
			Vector vChanges = new Vector();
			for (int nChange = 0; nChange < qpr.getChangeCount(); nChange++) {
				dt = newChangeTable(qpr.getChange(nChange));
				if (dt.getRowCount() > 0) {
					vChanges.add(dt);
				}
			}
			doc.setData("Changes", vChanges);
		}
		// Commits on the context once, after every table and value has been attached to the
		// document.
		context.commit();
	}
}
