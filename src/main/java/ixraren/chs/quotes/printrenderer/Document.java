/*
 * Builds a printable quote document from a quote and its Data settings. This class is an abstract
 * base: subclasses supply getDocumentName and buildDocuments, and call the shared helpers here.
 * newDocument loads the named template into doc and fills the header, sold-to, contact,
 * manufacturer-terms and attachment values. getNewTable then creates a DynamicTable whose headers
 * follow the Data display switches, and copyData turns each quote line into at most one row,
 * returning the amount that line adds to the caller's total. copyData keeps state between calls in
 * lineLastOption, so an option's total row is written when the next option or break line is
 * copied.
 */
package ixraren.chs.quotes.printrenderer;

import ingen.oasis.core.exceptions.HardStop;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.taxes.Calculator;
import ingen.oasis.interapp.taxes.TaxCharge;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.chs.swing.ExpandVariables;
import ixraren.chs.swing.ExpandVariablesModelDefault;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import norian.util.NString;

/**
 * Holds the per-render state shared by the helpers: the Data settings, the quote taken from them,
 * the template document once newDocument has run, and the pending option line. newDocument must
 * run before getNewTable, because getNewTable writes header labels into doc, and doc stays null
 * until newDocument assigns it.
 */
abstract public class Document
{
	/**
	 * Shared formatter instance used for every currency, number, percent and date string this
	 * class writes into the document or table.
	 */
	protected Styles styles = Styles.getInstance();

	// this is the generated document
	ixraren.print.templates.Document doc = null;

	Vector vDocuments; // this is where the doc is parked...
	Data data;
	/**
	 * Cached from data.getQuote() in the constructor, so every method reads lines, preferences and
	 * totals from this same quote object.
	 */
	CHSC_QUOTE quote;

	public Document( Vector vDocuments, Data data ) throws Exception {
		this.vDocuments = vDocuments;
		this.data = data;
		// The quote is read once here; if Data later holds a different quote, this field does not
		// follow it.
		this.quote = data.getQuote();
	}

	/**
	 * Get the unique name for the type of document this is (could come from a template)
	 */
	abstract public String getDocumentName();

	/**
	 * buildDocument is the work that must be done for the document to be created.
	 */
	abstract public void buildDocuments( PrinterJob job ) throws Exception;


	/**
	 * Return the document.
	 */
	public ixraren.print.templates.Document getDocument(){
		return doc;
	}


	public Data getData(){
		return data;
	}


	//
	// DynamicTable column indexes
	//

	public static final int COL_QTY 				= 0;
	/**
	 * Each index is a fixed position in the DynamicTable built by getNewTable and filled by
	 * copyData. Every index must be unique and below COLS.
	 */
	public static final int COL_Type 				= 1;
	public static final int COL_MFG 				= 2;
	public static final int COL_Part 				= 3;
	public static final int COL_Price 				= 4;
	public static final int COL_UQ 					= 5;
	public static final int COL_PQ 					= 6;
	public static final int COL_ExtPrice 			= 7;
	public static final int COL_LineNote			= 8; // line note
	public static final int COL_TargetPrice			= 9;
	public static final int COL_Description			= 10;
	public static final int COL_SubtotalRHDR		= 11;
	public static final int COL_SubtotalAmount		= 12;
	public static final int COL_SubtotalPart		= 13;
	public static final int COL_SubtotalDescription	= 14;
	public static final int COL_Book				= 15;
	public static final int COL_OBase				= 16;
	public static final int COL_OBaseComm			= 17;
	public static final int COL_Base				= 18;
	public static final int COL_BaseComm			= 19;
	public static final int COL_OverageSplit		= 20;
	public static final int COL_SellPrice			= 21;
	public static final int COL_SellComm			= 22;
	public static final int COL_SellFormula			= 23;
	public static final int COL_Lev1				= 24;
	public static final int COL_Lev1Comm			= 25;
	public static final int COL_Lev1Formula			= 26;
	public static final int COL_Lev2				= 27;
	public static final int COL_Lev2Comm			= 28;
	public static final int COL_Lev2Formula			= 29;
	public static final int COL_Lev3				= 30;
	public static final int COL_Lev3Comm			= 31;
	public static final int COL_Lev3Formula			= 32;
	public static final int COL_Resell				= 33;
	public static final int COL_Cost				= 34;
	public static final int COL_ExtCost				= 35;
	public static final int COL_SubtotalBook		= 36;
	public static final int COL_SubtotalCost		= 37;
	public static final int COL_SubtotalOBase		= 38;
	public static final int COL_SubtotalOBaseComm	= 39;
	public static final int COL_SubtotalBase		= 40;
	public static final int COL_SubtotalBaseComm	= 41;
	public static final int COL_SubtotalSellPrice	= 42;
	public static final int COL_SubtotalSellComm	= 43;
	public static final int COL_SubtotalLev1		= 44;
	public static final int COL_SubtotalLev1Comm	= 45;
	public static final int COL_SubtotalLev2		= 46;
	public static final int COL_SubtotalLev2Comm	= 47;
	public static final int COL_SubtotalLev3		= 48;
	public static final int COL_SubtotalLev3Comm	= 49;
	public static final int COL_MFGQuote 			= 50;
	public static final int COL_ALTMFG 				= 51;
	public static final int COL_USER1 				= 52;
	public static final int COL_USER2 				= 53;
	public static final int COL_USER3 				= 54;
	public static final int COL_LINE_TYPE			= 55;
	public static final int COL_QTY_COMPONENT 		= 56;
	public static final int COL_QTY_FINISH 			= 57;
	public static final int COL_QTY_VOLT 			= 58;
	public static final int COL_QTY_LAMP 			= 59;
	public static final int COL_LineINote			= 60; // line note (Internal)
	public static final int COL_PMFG				= 61;
	public static final int COL_LINE				= 62;
	public static final int COL_MFGPart				= 63; // mfg part
	public static final int COL_UPC					= 64; // mfg upc#
	public static final int COL_LEADTIME			= 65; // mfg lead times
	public static final int COL_PriceComm			= 66;
	public static final int COL_ALTPart				= 67; // altmfg part
	/**
	 * Table width passed to the DynamicTable constructor. It is one more than the highest index
	 * (COL_ALTPart = 67), so adding a column means choosing index 68 and raising COLS to 69.
	 */
	public static final int COLS					= 68;

	/**
	 * Creates an empty line table with COLS columns and also writes the matching Header* labels
	 * into doc, so doc must already be set by newDocument. Headers for quantity, manufacturer,
	 * unit price, extended price and the office detail columns are set only when the matching
	 * switch is on. copyData still writes to some of those column indexes, such as COL_QTY,
	 * whatever the switch.
	 */
	protected DynamicTable getNewTable() throws Exception {
		DynamicTable dt = new DynamicTable(COLS);
		// set column headers

		if( data.showOBase() ){
			// Exactly one of WithOBase or WithoutOBase is set, so the template can test for either
			// flag without checking a value.
			doc.setData( "WithOBase", "Y" );
		}else{
			doc.setData( "WithoutOBase", "Y" );
		}

		// QTY_COMPONENT is headed together with QTY because copyData fills it with the per-kit
		// count for component rows.
		if( data.showQuantity() ){
			doc.setData( "HeaderQTY", "QTY" );
			dt.setHeader( COL_QTY, "QTY" );
			dt.setHeader( COL_QTY_COMPONENT, "QTY_COMPONENT" );
		}

		doc.setData( "HeaderType", "Type" );
		dt.setHeader( COL_Type, "Type" );

		// The line-type column is always headed. It carries the pipe-separated row kind that
		// copyData sets for every row.
		dt.setHeader( COL_LINE_TYPE, "__LINETYPE__" );

		// PMFG is headed only with MFG. copyData puts the parent company's display ID there for
		// combined-brand manufacturers and the line's own display ID otherwise.
		if( !data.hideManufacturer() ) {
			doc.setData( "HeaderMFG", "MFG" );
			dt.setHeader( COL_MFG, "MFG" );
			dt.setHeader( COL_PMFG, "MFGP" );
		}

		// The alternate manufacturer column exists only for spec registrations. It matches the
		// copyData step that writes getSpecdManufacturerID into it.
		if( data.isSpecRegistration() ){
			dt.setHeader( COL_ALTMFG, "AltMFG" );
		}

		// Only the template labels depend on hideParts. The Part, MFGPart, AltPart, UPC and
		// LeadTime table headers below are set in every case, and copyData writes "_" and blanks
		// into them when parts are hidden.
		if( !data.hideParts() ){
			doc.setData( "HeaderPart", "Part" );
			doc.setData( "HeaderAltPart", "AltPart" );
		}

		dt.setHeader( COL_Part, "Part" );
		dt.setHeader( COL_MFGPart, "MFGPart" );
		dt.setHeader( COL_ALTPart, "AltPart" );
		dt.setHeader( COL_UPC, "UPC" );
		dt.setHeader( COL_LEADTIME, "LeadTime" );

		dt.setHeader( COL_LINE, "line" );

		dt.setHeader( COL_PQ, "PQ" );
		dt.setHeader( COL_Price, "Price" );
		dt.setHeader( COL_PriceComm, "PriceComm" );

		if( data.showUnitPrice() ){
			doc.setData( "HeaderPrice", "Price" );
			dt.setHeader( COL_SellPrice, "SellPrice" );
			dt.setHeader( COL_SellComm, "SellComm" );
			dt.setHeader( COL_SubtotalOBase, "SubtotalOBase" );
			dt.setHeader( COL_SubtotalOBaseComm, "SubtotalOBaseComm" );

			doc.setData( "HeaderUQ", "UQ" );
			dt.setHeader( COL_UQ, "UQ" );
		}

		// The template label reads ExtPrice or Customer depending on extendedIsExtended, while the
		// table header stays ExtPrice in both cases.
		if( data.showExtendedPrice() ){
			if( data.extendedIsExtended() ){
				doc.setData( "HeaderExtPrice", "ExtPrice" );
			}else{
				doc.setData( "HeaderExtPrice", "Customer" );
			}
			dt.setHeader( COL_ExtPrice, "ExtPrice" );
		}
		doc.setData( "HeaderNote", "Note" );

		dt.setHeader( COL_LineNote, "LineNote" );
		dt.setHeader( COL_LineINote, "LineINote" );

		doc.setData( "HeaderTargetPrice", "Target" );
		dt.setHeader( COL_TargetPrice, "TargetPrice" );

		doc.setData( "HeaderDescription", "Description" );
		dt.setHeader( COL_Description, "Description" );

		dt.setHeader( COL_QTY_FINISH, "Finish" );
		dt.setHeader( COL_QTY_VOLT, "Voltage" );
		dt.setHeader( COL_QTY_LAMP, "Lamp" );

		dt.setHeader( COL_SubtotalRHDR, "SubtotalRHDR" );
		dt.setHeader( COL_SubtotalAmount, "SubtotalAmount" );
		dt.setHeader( COL_SubtotalPart, "SubtotalPart" );
		dt.setHeader( COL_SubtotalDescription, "SubtotalDescription" );

		// Book, base, level, cost and subtotal detail columns are headed only when showDetails()
		// is true. This matches copyData, which fills those columns only under the same test.
		if( showDetails() ){
			dt.setHeader( COL_MFGQuote, "MFGQuote" );
			dt.setHeader( COL_Book, "Book" );
			dt.setHeader( COL_OBase, "OBase" );
			dt.setHeader( COL_OBaseComm, "OBaseComm" );
			dt.setHeader( COL_OverageSplit, "OverageSplit" );
			dt.setHeader( COL_Base, "Base" );
			dt.setHeader( COL_BaseComm, "BaseComm" );
			dt.setHeader( COL_SellFormula, "SellFormula" );

			dt.setHeader( COL_Lev1, "Lev1" );
			dt.setHeader( COL_Lev1Comm, "Lev1Comm" );
			dt.setHeader( COL_Lev1Formula, "Lev1Formula" );
			dt.setHeader( COL_Lev2, "Lev2" );
			dt.setHeader( COL_Lev2Comm, "Lev2Comm" );
			dt.setHeader( COL_Lev2Formula, "Lev2Formula" );
			dt.setHeader( COL_Lev3, "Lev3" );
			dt.setHeader( COL_Lev3Comm, "Lev3Comm" );
			dt.setHeader( COL_Lev3Formula, "Lev3Formula" );

			dt.setHeader( COL_Resell, "Resell" );

			dt.setHeader( COL_Cost, "Cost" );
			dt.setHeader( COL_ExtCost, "ExtCost" );

			dt.setHeader( COL_SubtotalBook, "SubtotalBook" );
			dt.setHeader( COL_SubtotalCost, "SubtotalCost" );

			dt.setHeader( COL_SubtotalBase, "SubtotalBase" );
			dt.setHeader( COL_SubtotalBaseComm, "SubtotalBaseComm" );
			dt.setHeader( COL_SubtotalSellPrice, "SubtotalSellPrice" );
			dt.setHeader( COL_SubtotalSellComm, "SubtotalSellComm" );
			dt.setHeader( COL_SubtotalLev1, "SubtotalLev1" );
			dt.setHeader( COL_SubtotalLev1Comm, "SubtotalLev1Comm" );
			dt.setHeader( COL_SubtotalLev2, "SubtotalLev2" );
			dt.setHeader( COL_SubtotalLev2Comm, "SubtotalLev2Comm" );
			dt.setHeader( COL_SubtotalLev3, "SubtotalLev3" );
			dt.setHeader( COL_SubtotalLev3Comm, "SubtotalLev3Comm" );

			doc.setData( "HeaderBook", "Book" );
			doc.setData( "HeaderOBase", "OBase" );
			doc.setData( "HeaderOBaseComm", "OBase%" );
			doc.setData( "HeaderBase", "Base" );
			doc.setData( "HeaderBaseComm", "Base%" );
			doc.setData( "HeaderSellPrice", "Sell" );
			doc.setData( "HeaderSellPriceComm", "Sell%" );
			doc.setData( "HeaderLev1", "Lev1" );
			doc.setData( "HeaderLev1Comm", "Lev1%" );
			doc.setData( "HeaderLev2", "Lev2" );
			doc.setData( "HeaderLev2Comm", "Lev2%" );
			doc.setData( "HeaderLev3", "Lev3" );
			doc.setData( "HeaderLev3Comm", "Lev3%" );
		}

		// The three USER columns are always headed. copyData fills them from the first three
		// tokens of the line description.
		dt.setHeader( COL_USER1, "USER1" );
		dt.setHeader( COL_USER2, "USER2" );
		dt.setHeader( COL_USER3, "USER3" );

		return dt;
	}

	/**
	 * The option line most recently copied. It is non-null from an option's row until endOption
	 * writes that option's total row, which happens when the next option or break line is copied.
	 */
	CHSC_QUOTELINE lineLastOption = null;

	/**
	 * Writes the pending option's total row. When called with a line other than the pending one,
	 * it re-runs copyData on the pending option; that nested call sees line == lineLastOption and
	 * writes an O|OptionTotal row. The nested call stores the option in lineLastOption again at
	 * its end, so the field is cleared only after the call returns. Calling it with the pending
	 * line itself, or when nothing is pending, writes nothing.
	 */
	void endOption(DynamicTable dt, CHSC_QUOTELINE line) throws Exception {
		if( line != lineLastOption ) {
			if( lineLastOption != null ){
				copyData( dt, lineLastOption );
			}
			lineLastOption = null;
		}
	}

	/**
	 * Thirty spaces used by formatL and formatC to pad a label or amount before it is cut to
	 * FORMAT_TAX_WIDTH. It needs to be at least that wide for short values to fill the whole
	 * field.
	 */
	static final String spacer = "                              ";
	/**
	 * Field width for each label and each amount in the tax estimate text built by
	 * getTaxEstimateTotal.
	 */
	static final int FORMAT_TAX_WIDTH = 25;

	/**
	 * For extended-value settings 1, 2, 3 and 4, overwrites COL_ExtPrice with the marked-up
	 * composite price at level 18, 22, 25 or 28 respectively, including lamps as
	 * data.includeLamps() says. Example: setting 3 formats
	 * data.getMarkup(line.getCompositPrice(includeLamps, 25)). Any other setting leaves whatever
	 * the caller already put in the column, or nothing if the caller set nothing.
	 */
	void setExtendedValue(DynamicTable dt, CHSC_QUOTELINE line) {
		// overrides the extended price column with the composite price of the chosen level
		switch( data.getExtendedValue() )
			{
			case 1:
				dt.set(COL_ExtPrice, styles.CFormat(data.getMarkup(line.getCompositPrice(data.includeLamps(), 18))));
				break;
			case 2:
				dt.set(COL_ExtPrice, styles.CFormat(data.getMarkup(line.getCompositPrice(data.includeLamps(), 22))));
				break;
			case 3:
				dt.set(COL_ExtPrice, styles.CFormat(data.getMarkup(line.getCompositPrice(data.includeLamps(), 25))));
				break;
			case 4:
				dt.set(COL_ExtPrice, styles.CFormat(data.getMarkup(line.getCompositPrice(data.includeLamps(), 28))));
				break;
			default:
				//already set
				break;
			}
	}


	/**
	 * Adds at most one row for line and returns the amount the line adds to the caller's running
	 * total. A line hidden from a non-office copy returns zero, so it drops out of totals. A part,
	 * lot or note hidden on a no-parts or no-lots copy returns its computed total, so it still
	 * counts but gets no row. The row and the return value depend on lineLastOption, which this
	 * method reads and updates.
	 */
	BigDecimal copyData(DynamicTable dt, CHSC_QUOTELINE line ) throws Exception {
		UserContext context = data.getContext();
		data.getConnection();

		// Option and break lines first write the pending option's total row, so that total appears
		// before the new option or break row.
		if( line.isOptionAny() || line.isBreakLine() ){
			endOption(dt, line);
		}

		//
		// For sell lines on rep copies, show the resell company instead of the line manufacturer.
		//
		BigDecimal bdCount = null;
		// Manufacturer shown in the MFG and PMFG columns. It may be replaced by the resell
		// company's ID below, while getMFGPart and getUPC still look up parts by the line's own
		// manufacturer.
		String strManufacturerID = line.getManufacturerID();
		// Both preferences are read with Y as the default. The first test covers only breakout
		// copies. If it fails, for example because QUOTE_HIDE_RS_BRAND is N, the second test can
		// still apply the resell company to any rep copy's sell lines.
		if( data.isBreakoutCopy() && line.isSell() && data.isRep() && quote.getGlobalPreference("QUOTE_HIDE_RS_BRAND","Y").equals("Y") ){
			strManufacturerID = data.getResellCompany().getBSID();
		}else if( line.isSell() && data.isRep() && quote.getGlobalPreference("QUOTE_HIDE_RS_BRAND_ALL","Y").equals("Y") ){
			strManufacturerID = data.getResellCompany().getBSID();
		}

		//
		// If we are not displaying "detail fields" then we need to skip a lot of stuff
		// except for subtotal grand totals.
		//
		if( !showDetails() ) {
			// These early returns give zero, so on non-office copies internal notes, overages,
			// hidden subtotals and hidden options add nothing to the caller's sum and get no row.
			if( line.isINote() || line.isOverage() ){
				//
				//Skip all of the aggregation as well as the copy of info.
				//
				return Constants.bd0;
			}else if( line.isSubtotal() && !data.showSubtotals() ) {
				return Constants.bd0;
			}
			//
			// Just skip the description of an option
			//
			else if( line.isOptionAny() && !data.showSubtotals()) {
				return Constants.bd0;
			}
			//
			// Customer copies: skip kit components, lamps and accessories unless part details are shown
			//
			else if( data.isCustomerCopy() ) {
				// On customer copies without part details, kit-only components and accessories are
				// dropped, and so are lamps. With part details on, lamps are dropped only when
				// lamps are excluded, and otherwise fall through to be shown.
				if( line.isKitComponentOnly() && !data.showPartDetails() ) {
					return Constants.bd0;
				}else if( line.isLamp(true) ){
					if( !data.showPartDetails() ){
						// none of the components are shown....
						return Constants.bd0;
					}else if( !data.includeLamps() ){
						return Constants.bd0;
					}
					// part details and lamps are included
					// will get shown below....
				}else if( line.isAcc() && !data.showPartDetails() ) {
					return Constants.bd0;
				}
			}
		}

		// Quantity for this line from data.getCount. It is passed, with the selected level and
		// markup, into getTotalPrice, and it is also the multiplier for kit component totals
		// below.
		BigDecimal bdQuantity = data.getCount(line);

		//
		// Workout total price from the quoted prices...
		//
		BigDecimal bdTotalPrice = line.getTotalPrice( data.getLevel(),
		bdQuantity, data.getMarkup() );

		// Parent kit of a component, accessory or lamp line. It stays null for other lines, and
		// the KIT details step reads it again to scale the shown quantity.
		CHSC_QUOTELINE lineKit = null;

		//
		// Include kit extensions if it is a part and not broken out.
		//
		if( (!line.isKitComponentOrLamp(data.includeLamps()) && !line.isAcc()) ){
			// A kit printed as a single row (part details off) carries its components' totals.
			// Each component's total at its own count is multiplied by this kit's quantity and
			// added. Example: kit quantity 3 with one component whose total is 4.00 adds 12.00 to
			// the kit's own total.
			if( line.isPart() && !data.bPartDetails ){
				if( line.hasComponent(true) ){
					//
					// This is a kit: add up the price of all the kit components.
					//
					BigDecimal bdI = null;
					for( CHSC_QUOTELINE l : line.getComponents(data.includeLamps())){
						bdI = l.getTotalPrice( data.getLevel(), data.getCount(l), data.getMarkup() );
						bdI = BDMath.multiply( bdI, bdQuantity );
						bdTotalPrice = BDMath.add( bdTotalPrice, bdI );
					}
				}
			}
		}else {
			// Component, accessory and lamp lines are priced per kit, so their total is multiplied
			// by the kit count. Example: a total of 5.00 with a kit count of 3 becomes 15.00. With
			// a null kit count, or a null total, the amount is left as it is.
			lineKit = line.getKit();
			//
			// Any kit components should be displayed as a multiple of the kit...
			//
			if( data.getCount(lineKit) != null ) {
				if( (line.isAcc() || line.isKitComponentOrLamp(data.includeLamps()) ) && lineKit!= null && bdTotalPrice != null ) {
					bdTotalPrice = bdTotalPrice.multiply( data.getCount(lineKit) );
				}
			}
		}

		//
		// Non-office copies may skip parts, lots and notes
		//
		if( !data.isOfficeCopy() ) {
			// Returning bdTotalPrice here, not zero, keeps the amount in the caller's total while
			// no row is added. Office copies never take these exits.
			if( data.isNoParts() && (line.isPart() || line.isLot() || line.isNote() || line.isCourtesyQuote()) ) {
				//
				// DO NOT report any of the item detail....
				//
				return bdTotalPrice;
			}else if( !data.bShowLots && line.isLot() ) {
				return bdTotalPrice;
			}
		}

		//
		// Create a new row
		//
		dt.addRow();
		// Every row starts as N|Normal with an empty component quantity, and the branches below
		// replace the type. In this method the first field of the type is N, S, O, C or P.
		dt.set(COL_LINE_TYPE, "N|Normal");

		dt.set(COL_QTY_COMPONENT, "");

		// COL_LINE holds the quote line object itself, not text.
		dt.set(COL_LINE, line);

		if( line.isSubtotal() || line.isOptionAny() ) {
			//
			// Depending on the type of line determine what we need to "subtotal" and "total"
			//
			if( line == lineLastOption ) {
				// The pending option re-copied by endOption becomes the OptionTotal row. The first
				// copy of an option falls through to one of the option kinds below instead.
				dt.set( COL_LINE_TYPE, "O|OptionTotal" );
			}else if( line.isSubtotal() ){
				dt.set( COL_SubtotalRHDR, "Subtotal" );
				dt.set( COL_LINE_TYPE, "S|Subtotal" );
			}else if( line.isOption() ){
				dt.set( COL_SubtotalRHDR, "Option" );
				dt.set( COL_LINE_TYPE, "O|Option" );
			}else if( line.isOptionWon() ){
				dt.set( COL_SubtotalRHDR, "Win Option" );
				dt.set( COL_LINE_TYPE, "O|Option|WinOption" );
			}else if( line.isOptionPending() ){
				dt.set( COL_SubtotalRHDR, "Pending Option" );
				dt.set( COL_LINE_TYPE, "O|Option|PendingOption" );
			}else if( line.isOptionAbandoned() ){
				dt.set( COL_SubtotalRHDR, "Abandoned Option" );
				dt.set( COL_LINE_TYPE, "O|Option|AbandonedOption" );
			}else if( line.isOptionLost() ){
				dt.set( COL_SubtotalRHDR, "Lost Option" );
				dt.set( COL_LINE_TYPE, "O|Option|LostOption" );
			}

			//
			// Subtotal amount, unless the quote distributor has a lot price
			//
			if( data.showSubtotals() ) {
				// The subtotal amount is the marked-up level price, and it is omitted when the
				// quote distributor has a non-zero lot price. Only the OptionTotal row also gets
				// the tax estimate, and a non-blank line description set below replaces that
				// estimate in the same column.
				CHSC_QUOTEDISTRIBUTOR qd = data.getQuoteDistributor();
				if (qd == null || qd.getLotPrice() == null || qd.getLotPrice().doubleValue() == 0)
				{
					BigDecimal bdSTotal = data.getMarkup(line.getLevelPrice(data.getLevel()));
					dt.set( COL_SubtotalAmount, styles.CFormat(bdSTotal) );
					if( line == lineLastOption && data.showSubtotalTax() ){
						dt.set( COL_SubtotalDescription, getTaxEstimateTotal(line.getLineNumber(), bdSTotal) );
					}
				}
			}

			// A blank part number falls back to the fixed label SUBTOTAL or OPTION.
			if( StringExtras.isBlankNULL(line.getPartNumber()) ){
				if( line.isSubtotal() ) {
					dt.set( COL_SubtotalPart, "SUBTOTAL" );
				}else {
					dt.set( COL_SubtotalPart, "OPTION" );
				}
			}else {
				dt.set( COL_SubtotalPart, line.getPartNumber() );
			}

			//
			// When the option has a description, then use that as the subtotal description.
			//
			if( !StringExtras.isBlankNULL(line.getDescription()) ){
				// The description wins over the tax estimate written above for an option total.
				dt.set( COL_SubtotalDescription, line.getDescription() );
			}

		}else if( line.isNote() )
		{
			// Note, drawings, rebate, charge, adder, freight, tax, misc, blank, break,
			// internal-note, no-quote and overage lines each get a QTY label (empty for blank and
			// break lines) and their own line type. Of these, only rebate, charge, adder and tax
			// fill price columns.
			dt.set(COL_QTY, "Note");
			dt.set(COL_MFG,
					CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context, line.getManufacturerID()));
			dt.set(COL_Part, line.getPartNumber());
			dt.set(COL_MFGPart, "");
			dt.set(COL_ALTPart, line.getSpecdPartNumber());
			dt.set(COL_UPC, "");

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Note" );

		}else if( line.isDrawings() )
		{
			dt.set( COL_QTY, "Drawings");
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Drawings" );
		}else if( line.isRebate() )
		{
			dt.set( COL_QTY, "Rebate");
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Rebate" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_Price, styles.CFormat(data.getMarkup(line.getLevelPrice(data.getLevel()))));
			// The returned amount becomes the negated level price, without markup or quantity, so
			// a rebate lowers the caller's total. Example: a level price of 50.00 returns -50.00,
			// while COL_ExtPrice shows the marked-up negative value.
			bdTotalPrice = line.getLevelPrice(data.getLevel()).negate();
			dt.set( COL_ExtPrice, styles.CFormat(data.getMarkup(bdTotalPrice)));

		}else if( line.isCharge() )
		{
			dt.set( COL_QTY, "Charge" );
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Charge" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_Price, styles.CFormat(data.getMarkup(line.getLevelPrice(data.getLevel()))) );
			// The extended price uses bdTotalPrice from getTotalPrice, which was computed with
			// data.getMarkup(). The Price column instead marks up the level price directly.
			dt.set( COL_ExtPrice, styles.CFormat(bdTotalPrice) );

		}else if( line.isAdder() )
		{
			dt.set( COL_QTY, "Adder" );
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, getMFGPart(line));
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, getUPC(line) );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_Price, styles.CFormat(data.getMarkup(line.getLevelPrice(data.getLevel()))) );

			// An adder's COL_ExtPrice is set only when an extended-value setting from 1 to 4 is
			// active; otherwise the column stays empty.
			setExtendedValue(dt, line);

			dt.set( COL_LINE_TYPE, "N|Adder" );

		}else if( line.isFreight() )
		{
			dt.set( COL_QTY, "Freight" );
			// A blank part number is shown as the fixed label Estimated Freight.
			if( StringExtras.isBlankNULL(line.getPartNumber()) ) {
				dt.set( COL_Part, "Estimated Freight");
			}else {
				dt.set( COL_Part, line.getPartNumber() );
			}
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Freight" );
		}else if( line.isTax() )
		{
			dt.set( COL_QTY, "Tax" );
			if( StringExtras.isBlankNULL(line.getPartNumber()) ) {
				dt.set( COL_Part, "Estimated Tax");
			}else {
				dt.set( COL_Part, line.getPartNumber() );
			}
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );

			// Settings 1 to 4 take the composite price through setExtendedValue. Any other setting
			// shows the tax line's own marked-up level price.
			switch( data.getExtendedValue() )
		    {
		    case 1:
		    case 2:
		    case 3:
		    case 4:
					setExtendedValue(dt, line);
					break;
			default:
				dt.set( COL_ExtPrice, styles.CFormat(data.getMarkup(line.getLevelPrice(data.getLevel())))); // extended price
				break;
			}

			dt.set( COL_LINE_TYPE, "N|Tax" );
		}else if( line.isMisc() )
		{
			dt.set( COL_QTY, "Misc" );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Misc" );

		}else if( line.isBlankLine() )
		{
			dt.set( COL_QTY, "");
			dt.set( COL_QTY_COMPONENT, "" );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|Blank" );

 		}else if( line.isBreakLine() )
		{
			dt.set( COL_QTY, "");
			dt.set( COL_QTY_COMPONENT, "" );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			// Break rows carry P|PageBreak and, unlike the other kinds, get no COL_Type value.
			dt.set( COL_LINE_TYPE, "P|PageBreak" );

		}else if( line.isINote() )
		{
			dt.set( COL_QTY, "Int Note");
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_LINE_TYPE, "N|InternalNote" );
		}else if( line.isNoQuote() )
		{
			dt.set( COL_QTY, "No Quote");
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_Type, line.getType() );
			dt.set( COL_LINE_TYPE, "N|NoQuote" );

			// Only the no-quote branch sets the line note here. The final hideNotes check further
			// down clears COL_LineNote again in any case.
			if( data.hideNotes() ){
				dt.set( COL_LineNote , "");
			}else{
				dt.set( COL_LineNote , line.getLineNote());
			}

		}else if( line.isOverage() )
		{
			dt.set( COL_QTY, "Overage");
			dt.set( COL_MFG, CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturerDisplayID(context,line.getManufacturerID()) );
			dt.set( COL_Part, line.getPartNumber() );
			dt.set( COL_MFGPart, "");
			dt.set( COL_ALTPart, line.getSpecdPartNumber() );
			dt.set( COL_UPC, "" );

			dt.set( COL_LINE_TYPE, "N|Overage" );
		}else
		{
			//
			// A description line
			//
			if( line.isKit() ){
				// The Kit and CQ markers can still be replaced below, by C|Component, N|Lot or
				// N|Rep.
				dt.set( COL_LINE_TYPE, "N|Normal|Kit" );
			}else if( line.isCourtesyQuote() ){
				dt.set( COL_LINE_TYPE, "N|CQ" );
			}

			//
			// KIT details
			//
			if( line.isAcc() || line.isKitComponentOrLamp(data.includeLamps()) ){
				// COL_QTY_COMPONENT shows the count per kit, while bdCount becomes that count
				// times the kit count and drives COL_QTY and the extended price. Example: 2 per
				// kit with 3 kits shows 2 in the component column and gives a bdCount of 6.
				if( lineKit!= null && data.getCount(line)!= null )
				{
					if( data.getCount(lineKit) != null ){
						BigDecimal bdUnitCount = data.getCount(line);
						bdCount = bdUnitCount.multiply(data.getCount(lineKit));
						if( bdCount.intValue()>100 ){
							int nShit=100;
							data.getCount(line);
						}
						dt.set( COL_QTY_COMPONENT, styles.NFormat(bdUnitCount) );
					}
				}

				// QTY_COMPONENT qty
				if( quote.getGlobalPreference("QUOTE_SHOW_UNITS","N").equals("Y") ){
					// With QUOTE_SHOW_UNITS set to Y (default N), component, accessory and lamp
					// rows are typed C|Component instead of their earlier type.
					dt.set( COL_LINE_TYPE, "C|Component" );
				}
			}

			//
			// Transfer the line contents to the DynamicTable
			//
			if( bdCount == null )
			{
				// NOT A KIT or NOT EXPLODING the kit
				bdCount = data.getCountWB(line);
			}

			// Lot and rep-lot lines show LOT or REP and are priced as one unit, which overrides
			// any count computed above, including the getCountWB count used for lines that are not
			// kit components.
			if( line.isLot() )
			{
				dt.set( COL_QTY, "LOT" );
				bdCount = Constants.bd1; // reset the quantity to "1"
				dt.set( COL_LINE_TYPE, "N|Lot" );
			}else if( line.isRepLot() )
			{
				dt.set( COL_QTY, "REP" );
				bdCount = Constants.bd1; // reset the quantity to "1"
				dt.set( COL_LINE_TYPE, "N|Rep" );
			}else if( data.showQuantity() )
			{
				// When quantity is hidden, COL_QTY is not set here; COL_PQ is written again below
				// whatever the switch.
				dt.set( COL_QTY, styles.NFormat(bdCount) );
				dt.set( COL_PQ, line.getPartQuantity() );
			}

			dt.set( COL_Type, line.getType() );

			if( !data.hideManufacturer() ) {
				// MFG gets the display ID of the line's manufacturer, or of the resell company
				// when the override above applied.
				String strDisplayID = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,strManufacturerID);
				dt.set( COL_MFG, strDisplayID );

				//
				// Parent manufacturer for combined brands
				//
				CHSC_MANUFACTURERS mfgP = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,strManufacturerID);
				// For combined brands, PMFG shows the parent company's display ID. If the parent
				// cannot be found, PMFG repeats the MFG display ID.
				if( mfgP != null && mfgP.isCombineBrands() ){
					mfgP = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,mfgP.getParentCompany());
					if( mfgP != null ){
						strDisplayID = mfgP.getDisplayID();
					}
				}
				dt.set( COL_PMFG, strDisplayID );
			}
			// COL_PQ is set even when showQuantity() is off, so the template always has the part
			// quantity.
			dt.set( COL_PQ, line.getPartQuantity() );

			// Hidden parts leave "_" in COL_Part and blanks in the other part columns. The later
			// hideDescription and hideNotes checks do not touch these columns.
			if( !data.hideParts() ){
				dt.set( COL_Part, line.getCompositPartNumber(data.includeLamps(), true) );
				dt.set( COL_MFGPart, getMFGPart(line));
				dt.set( COL_ALTPart, line.getSpecdPartNumber() );
				dt.set( COL_UPC, getUPC(line) );
				dt.set( COL_LEADTIME, line.getLeadTime() );
			}else{
				dt.set( COL_Part, "_" );
				dt.set( COL_MFGPart, "");
				dt.set( COL_ALTPart, "");
				dt.set( COL_UPC, "" );
				dt.set( COL_LEADTIME, "");
			}

			// Unit price, tested in this order. A kit broken out with detail pricing shows "-".
			// Component-like lines without detail pricing show "(included)". Non-part lines, or
			// any line when detail pricing is on, show their own marked-up level price. Remaining
			// parts, courtesy quotes and kits show the marked-up getCompositPrice value.
			if( data.showUnitPrice() && !isHideOptionPrices(line)  ) {
				dt.set( COL_UQ, line.getUnitQuantity() );

				if( line.isKit() && data.showPartDetails() && data.showPartDetailPricing() ){
					//
					// Do not report ANYTHING about the Kit itself
					//
					dt.set( COL_Price, "-" );
				}else if( !data.showPartDetailPricing() &&
						(line.isKitComponentOrLamp(data.includeLamps()) || line.isAcc()) ) {
					//
					// We are not reporting the price of lamps nor acc
					//
					dt.set( COL_Price, "(included)" );
				}else if(	(!(line.isPart() || line.isCourtesyQuote() || line.isKit())) ||
							(data.showPartDetails() && data.showPartDetailPricing()) ) {
					dt.set( COL_Price, styles.CFormat(data.getMarkup(line.getLevelPrice(data.getLevel()))) );
					dt.set( COL_PriceComm, styles.P2Format100(line.getLevelCommission(data.getLevel())) );
				}else {
					dt.set( COL_Price, styles.CFormat(data.getMarkup(line.getCompositPrice(data.includeLamps(), data.getLevel()))) );
					dt.set( COL_PriceComm, styles.P2Format100(line.getLevelCommission(data.getLevel())) );
				}
			}

			// Extended price follows the same order of cases. In the priced cases, settings 1 to 4
			// go through setExtendedValue; otherwise the amount is getMarkupQuantity of the chosen
			// unit price, bdCount and the line's unit quantity.
			if( data.showExtendedPrice() && !isHideOptionPrices(line) ){
				if( line.isKit() && data.showPartDetails() && data.showPartDetailPricing() ){
					//
					// Do not report ANYTHING about the Kit itself
					//
					dt.set( COL_ExtPrice, "-");

				}else if( !data.showPartDetailPricing() &&
						(line.isKitComponentOrLamp(data.includeLamps()) || line.isAcc()) ) {
					//
					// Show NOTHING about "items" included in KIT or LAMP
					//

					  switch( data.getExtendedValue() )
	       				{
	       				case 1:
	       				case 2:
	       				case 3:
	       				case 4:
	       					// Component-like lines show "(included)" under settings 1 to 4 and "-"
	       					// otherwise.
	       					dt.set( COL_ExtPrice, "(included)" );
						break;
						default:
							dt.set( COL_ExtPrice, "-" );
	       					break;
	       				}
				}else if(	(!(line.isPart() || line.isCourtesyQuote())) ||
						(data.showPartDetails() && data.showPartDetailPricing()) ) {

					// The line's own level price, used for non-part lines or when detail pricing
					// is shown.
					BigDecimal bdT = line.getLevelPrice(data.getLevel());
		       		 switch( data.getExtendedValue() )
		       		    {
		       		    case 1:
		       		    case 2:
		       		    case 3:
		       		    case 4:
		       				setExtendedValue(dt, line);
		       				break;
		       			default:
		       				dt.set( COL_ExtPrice, styles.CFormat(data.getMarkupQuantity(bdT, bdCount, line.getUnitQuantity())) ); // extended price
		       				break;
		       			}
				}else {
					BigDecimal bdT = line.getCompositPrice(data.includeLamps(), data.getLevel());
					 switch( data.getExtendedValue() )
		       		  {
		       		    case 1:
		       		    case 2:
		       		    case 3:
		       		    case 4:
		       				setExtendedValue(dt, line);
		       				break;
		       			default:
		       				dt.set( COL_ExtPrice, styles.CFormat(data.getMarkupQuantity(bdT, bdCount, line.getUnitQuantity())) ); // extended price
		       				break;
		       			}
				}


			}
			// Note, target price and description are written for every description line; the hide*
			// checks after the office block can blank them.
			dt.set( COL_LineNote, line.getLineNote() );
			dt.set( COL_TargetPrice, styles.CFormat(line.getMFGTargetPrice()) );
			dt.set( COL_Description, line.getDescription() );
			// Finish, voltage and lamp columns get labelled values only when showFinishVoltage is
			// on and the value is not blank.
			if (data.showFinishVoltage() && !StringExtras.isBlankNULL(line.getFinish())){
				dt.set( COL_QTY_FINISH, "Finish=" + line.getFinish() );
			}
			if (data.showFinishVoltage() && !StringExtras.isBlankNULL(line.getVoltage())){
				dt.set( COL_QTY_VOLT, "Voltage=" + line.getVoltage() );
			}
			if (data.showFinishVoltage()&&! StringExtras.isBlankNULL(line.getWLamp())){
				dt.set( COL_QTY_LAMP, "Color temp or lamp=" + line.getWLamp() );
			}

			// USER1 to USER3 take the first three pieces of the description split at periods and
			// commas. Example: "Lens, white. 4ft" gives "Lens", " white" and " 4ft".
			// StringTokenizer skips empty pieces between adjacent separators.
			if( line.getDescription() != null ) {
				StringTokenizer st = new StringTokenizer( line.getDescription(), ".," );
				if( st.hasMoreElements() ){
					dt.set( COL_USER1, st.nextToken() );
				}
				if( st.hasMoreElements() ){
					dt.set( COL_USER2, st.nextToken() );
				}
				if( st.hasMoreElements() ){
					dt.set( COL_USER3, st.nextToken() );
				}
			}

		}

		//
		// Data for the "OFFICE" to track
		//
		if( showDetails() )
		{
			// Office-only data. Internal note, cost and the book, base and level columns are
			// filled only when showDetails() is true.
			dt.set( COL_LineINote , line.getLineINote());
			//
			// Cost and Total Cost
			//
			if( line.isSell() ){
				// Cost and extended cost are shown only for sell lines and left blank for all
				// others.
				dt.set( COL_Cost, styles.CFormat(line.getCost()) );
				dt.set( COL_ExtCost, styles.CFormat(line.getTotalCost()) );
			}else {
				dt.set( COL_Cost, "" );
				dt.set( COL_ExtCost, "" );
			}

			//
			// non-"SUB" and non-"OPTIONS" have commission amounts.
			//
			if( line.isOptionAny() || line.isSubtotal() ) {
				// Option and subtotal rows fill the Subtotal* columns with getLevelPrice amounts
				// and with getLevelCommissionWithPD values, which are written as returned, without
				// percent formatting.
				dt.set( COL_SubtotalBook, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_BOOK_PRICE)) );
				dt.set( COL_SubtotalCost, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_COST)) );
				dt.set( COL_SubtotalOBase, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_MFG_OPRICE)) );
				dt.set( COL_SubtotalOBaseComm, line.getLevelCommissionWithPD(data.includeLamps(), 11) );
				dt.set( COL_SubtotalBase, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_MFG_PRICE)) );
				dt.set( COL_SubtotalBaseComm, line.getLevelCommissionWithPD(data.includeLamps(), 13) );
				dt.set( COL_SubtotalSellPrice, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE)) );
				dt.set( COL_SubtotalSellComm, line.getLevelCommissionWithPD(data.includeLamps(), 18) );
				dt.set( COL_SubtotalLev1, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL1_PRICE)) );
				dt.set( COL_SubtotalLev1Comm, line.getLevelCommissionWithPD(data.includeLamps(), 22) );
				dt.set( COL_SubtotalLev2, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL2_PRICE)) );
				dt.set( COL_SubtotalLev2Comm, line.getLevelCommissionWithPD(data.includeLamps(), 25) );
				dt.set( COL_SubtotalLev3, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL3_PRICE)) );
				dt.set( COL_SubtotalLev3Comm, line.getLevelCommissionWithPD(data.includeLamps(), 28) );
			}else {
				// For ordinary lines, COL_MFGQuote takes the manufacturer quote value as
				// getMFGQuote returns it.
				dt.set( COL_MFGQuote, line.getMFGQuote() ); // Provide the unedited quoted amount

				//
				// Lot linked lines show the link in the price columns and blank commissions
				//
				if( line.isLotLink() ) {
					// Lot-linked lines show the link text in every price column and leave the
					// commission and formula columns blank.
					String strRep = line.getLotLink();
					dt.set( COL_Book, strRep );
					dt.set( COL_OBase, strRep );
					dt.set( COL_OBaseComm, "" );
					dt.set( COL_Base, strRep );
					dt.set( COL_BaseComm, "" );
					dt.set( COL_Cost, strRep );

					dt.set( COL_SellPrice, strRep );
					dt.set( COL_SellComm, "" );
					dt.set( COL_SellFormula, "" );

					dt.set( COL_Lev1, strRep );
					dt.set( COL_Lev1Comm, "" );
					dt.set( COL_Lev1Formula, "" );

					dt.set( COL_Lev2, strRep );
					dt.set( COL_Lev2Comm, "" );
					dt.set( COL_Lev2Formula, "" );

					dt.set( COL_Lev3, strRep );
					dt.set( COL_Lev3Comm, "" );
					dt.set( COL_Lev3Formula, "" );
				}else {
					// Book, base, sell and level prices use fixed levels from CHSC_QUOTE rather
					// than data.getLevel(), so office copies show every level whatever level is
					// selected.
					dt.set( COL_Book, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_BOOK_PRICE)) );
					dt.set( COL_OBase, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_MFG_OPRICE)) );
					dt.set( COL_Base, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_MFG_PRICE)) );

					dt.set( COL_SellPrice, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE)) );

					dt.set( COL_SellFormula, (line.getDistributorFormula()) );

					dt.set( COL_Lev1, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL1_PRICE)) );

					dt.set( COL_Lev1Formula, (line.getLevel1Formula()) );

					dt.set( COL_Lev2, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL2_PRICE)) );

					dt.set( COL_Lev2Formula, (line.getLevel2Formula()) );

					dt.set( COL_Lev3, styles.CFormat(line.getLevelPrice(CHSC_QUOTE.COL2_LEVEL3_PRICE)) );
					dt.set( COL_Lev3Formula, (line.getLevel3Formula()) );


					if( line.isKit() ){
						// A kit's commission columns use getKitCommissionRate, a price-weighted
						// average over its components, formatted as a percent.
						dt.set( COL_OBaseComm, styles.P2Format100(getKitCommissionRate(line, 11)) );
						dt.set( COL_BaseComm, styles.P2Format100(getKitCommissionRate(line, 13)) );
						dt.set( COL_SellComm, styles.P2Format100(getKitCommissionRate(line, 18)) );
						dt.set( COL_Lev1Comm, styles.P2Format100(getKitCommissionRate(line, 22)) );
						dt.set( COL_Lev2Comm, styles.P2Format100(getKitCommissionRate(line, 25)) );
						dt.set( COL_Lev3Comm, styles.P2Format100(getKitCommissionRate(line, 28)) );
					}else {
						// For other lines, the OBase and Base commissions come from
						// getLevelCommissionWithPD, and the sell and level commissions from
						// getCommissionOverage.
						dt.set( COL_OBaseComm, line.getLevelCommissionWithPD(data.includeLamps(), 11) );
						dt.set( COL_BaseComm, line.getLevelCommissionWithPD(data.includeLamps(), 13) );
						dt.set( COL_SellComm, line.getCommissionOverage(data.includeLamps(), 18) );
						dt.set( COL_Lev1Comm, line.getCommissionOverage(data.includeLamps(), 22) );
						dt.set( COL_Lev2Comm, line.getCommissionOverage(data.includeLamps(), 25) );
						dt.set( COL_Lev3Comm, line.getCommissionOverage(data.includeLamps(), 28) );
					}

					// On customer copies without detail pricing, component-like lines replace
					// their sell, base and OBase figures with "(included)" under settings 1 to 4
					// and "-" otherwise.
					if( data.isCustomerCopy() && !data.showPartDetailPricing() &&
						(line.isKitComponentOrLamp(data.includeLamps()) || line.isAcc()) ) {
						  switch( data.getExtendedValue() )
			       				{
			       				case 1:
			       				case 2:
			       				case 3:
			       				case 4:
									//
									// lamps and Acc VALUES are not to be reported
									//
									dt.set( COL_SellPrice, "(included)" );
									dt.set( COL_SellComm, "(included)" );
									dt.set( COL_Base, "(included)" );
									dt.set( COL_BaseComm, "(included)" );
									dt.set( COL_OBase, "(included)" );
									dt.set( COL_OBaseComm, "(included)" );
			       					break;
			       				default:
			       					dt.set( COL_SellPrice, "-" );
			       					dt.set( COL_SellComm, "-" );
			       					dt.set( COL_Base, "-" );
			       					dt.set( COL_BaseComm, "-" );
			       					dt.set( COL_OBase, "-" );
			       					dt.set( COL_OBaseComm, "-" );
			       					break;
			       				}
					}
				}
			}
			// The overage split percent is written for every office row, then masked the same way
			// as above for component-like lines.
			dt.set( COL_OverageSplit, styles.P2Format100(line.getOveragePercent()) );
			if( data.isCustomerCopy() && !data.showPartDetailPricing() &&
					(line.isKitComponentOrLamp(data.includeLamps()) || line.isAcc()) ) {
					  switch( data.getExtendedValue() )
	       				{
	       				case 1:
	       				case 2:
	       				case 3:
	       				case 4:
	       					dt.set( COL_OverageSplit, "(included)" );
		       				break;
		       			default:
		       				dt.set( COL_OverageSplit, "-" );
		       				break;
	       				}
				}
		}

   		if( data.isSpecRegistration() ) {
   			// The alternate manufacturer is filled for every row kind, including subtotals and
   			// notes.
   			dt.set( COL_ALTMFG, line.getSpecdManufacturerID() );
   		}

		// These suppressions run after every branch, so they win over any value written above.
		if( data.hideDescription() ){
			dt.set(COL_Description, "");
			dt.set( COL_QTY_FINISH, "");
			dt.set( COL_QTY_LAMP, "");
			dt.set( COL_QTY_VOLT, "");
		}
		if( data.hideNotes() ){
			dt.set( COL_LineNote, "");
		}
		if( data.hideQuantity() ){
			dt.set( COL_QTY, "");
		}

		//
		// Suppress prices
		//
		if( !data.bUnitPrice ){
			// The test reads the bUnitPrice field directly, not showUnitPrice() as used above, and
			// clears both the price and the price commission.
			dt.set( COL_Price, "" );
			dt.set( COL_PriceComm, "" );
		}

		//
		// OPTIONS tack a total on the last item in the option
		//
		if( line.isOptionAny() ){
			// Stored last, after the row is added, so that the endOption call made for the next
			// option or break line re-copies this option as its total row.
			lineLastOption = line;
		}

		return bdTotalPrice;
	}



	/**
	 * Returns the kit's commission rate at nLevel as a price-weighted average of its components,
	 * including lamps. Each component adds quantity × price to the sell total and quantity × price
	 * × rate to the commission total, and the result is commission ÷ sell. Example: quantity 1 at
	 * 100 with rate 0.10, plus quantity 2 at 50 with rate 0.20, gives 30 ÷ 200 = 0.15.
	 */
	BigDecimal getKitCommissionRate(CHSC_QUOTELINE line, int nLevel) {
		//
		// Get the weighted average of the line components
		// Determine the dollar value of the commission
		// Determine the dollar value of the total price
		// Divide the comm dollars by the price dollars. -> comm rate
		//
		BigDecimal bdSell = null;
		BigDecimal bdComm = null;

		for( CHSC_QUOTELINE l : line.getComponents(true) ){
			BigDecimal bd = BDMath.multiply(l.getBaseQuantity(), l.getLevelPrice(nLevel));
			bdSell = BDMath.add( bdSell, bd );
			bd = BDMath.multiply( bd, l.getLevelCommission(nLevel));
			bdComm = BDMath.add( bdComm, bd );
		}

		// BDMath.divide is called with 2 as its third argument on the two running totals.
		return BDMath.divide( bdComm, bdSell, 2);
	}

	/**
	 * Decides whether unit and extended prices are left off this line's row. Office copies never
	 * hide prices. Breakout copies look at every overage line in the quote. Other copies look only
	 * at the option that contains the line when the quote has options, and otherwise hide whenever
	 * the quote has any overage.
	 */
	boolean isHideOptionPrices( CHSC_QUOTELINE line ) throws SQLException {

		boolean bHide = false;
		// Manufacturers related to the line's manufacturer, used on breakout copies to match
		// overage lines belonging to a related manufacturer.
		ArrayList<CHSC_MANUFACTURERS> alMFG = CHSC_MANUFACTURERS_Factory.getInstance().
				getRelatedManufacturers(data.getContext(), line.getManufacturerID());

		HashSet<String> hs = new HashSet<String>();
		for( CHSC_MANUFACTURERS m : alMFG ){
			hs.add( m.getManufacturerID() );
		}

		if( showDetails() ){
			//
			// If the output is for the office, then never hide prices
			//
			bHide = false;
		}else if( data.isBreakoutCopy() ){
			// For breakout copies, any overage line hides the price when both lines are sell
			// lines, when this non-sell line has no manufacturer, or when the overage belongs to a
			// related manufacturer. Once set to true, later lines never reset bHide.
			CHSC_QUOTELINE lineTest = null;
			//
			// Hide if the quote has an overage line for sell lines or for a related manufacturer.
			//
			for( int nIndex=0; nIndex < quote.getRowCount(); nIndex++ ){
				lineTest = quote.getLine( nIndex );
				if( lineTest.isOverage() ){
					if( line.isSell() && lineTest.isSell() ){
						bHide = true;
					}else if( !line.isSell() && StringExtras.isBlankNULL(line.getManufacturerID()) ){
						bHide = true;
					}else if( !line.isSell() && hs.contains(lineTest.getManufacturerID()) ){
						bHide = true;
					}
				}
			}
		}else {
			CHSC_QUOTELINE l = null;
			// With options, the backward walk starts at this line and runs while the index is
			// above 0. It sets hide on any overage, stops at the first option line, and remembers
			// the last non-option line it passed as the option's first line. The forward walk from
			// there to the next option line also hides on an overage, or on a lot while lots are
			// not shown. Without options, any overage in the quote hides the price.
			if( quote.hasOptions() ){
				//
				// find the start of the option containing this line,
				// then loop through all the overages in the option.
				//
				CHSC_QUOTELINE linePrevOption = line;
				for( int nIndex=quote.getLineIndex(line);
						nIndex > 0; nIndex-- ){
					l = quote.getLine( nIndex );
					if( l.isOverage() ){
						bHide = true;
					}else if( l.isOptionAny() ){
						break;
					}else {
						linePrevOption = l;
					}
				}

				for( int nIndex=quote.getLineIndex(linePrevOption);
							nIndex < quote.getRowCount(); nIndex++ ){
					l = quote.getLine( nIndex );
					if( l.isOverage() ){
						bHide = true;
					}else if( l.isLot() && !data.showLots()) {
						bHide = true;
					}else if( l.isOptionAny() ){
						break;
					}
				}
			}else {
				//
				// Hide ALL prices if there is an overage line anywhere in the quote.
				//
				bHide = quote.hasOverage();
			}
		}
		return bHide;
	}


	/**
	 * Loads the named template into doc and fills the header data shared by every quote document:
	 * dates, quote, project, bid, quoter, distributor or rep, workgroup header and footer,
	 * revision, notes, sold-to block, manufacturer terms and attachment keys. It must run before
	 * getNewTable. It throws HardStop when no workgroup can be found, and at that point doc has
	 * already been replaced.
	 */
	protected void newDocument( String strDocumentName ) throws Exception {
		data.getConnection();

		CHSC_DISTRIBUTORS dist = data.getDistributor();
		CHSC_REPRESENTATIVES rep = data.getRepresentative();
		CHSC_CONTACTS cnt = data.getContact();

		CHSC_PROJECT proj = CHSC_PROJECT.getProject( data.getContext(), quote.getParentDBID(), quote.getParentID() );
		CHSC_PROJECTBIDPACKAGE bid = CHSC_PROJECTBIDPACKAGE.getProjectBid( data.getConnection(), quote.getParentDBID(), quote.getParentID(), quote.getParentSubID() );
		CHSC_USERS userQuoter = null;
		CHSC_TERRITORY trtyQuoter = null;
		// The quoter user is read here to pick a workgroup, and read again later for the Quoter
		// data entry.
		userQuoter = CHSC_USERS.getUser(data.getContext(), quote.getQuoterUserID());

		// The workgroup starts as the context's assigned territory. With WORKGROUP_TRANSACTION set
		// to Y (default N), the quote's creation territory replaces it; otherwise the quoter's own
		// territory does. Either replacement happens only when the lookup returns a record.
		trtyQuoter = data.getContext().getAssignedTerritory();

		//
		// Use the quote's creation workgroup when workgroup transactions are on,
		// otherwise the quoter's workgroup; fall back to the assigned workgroup.
		//
		if (quote.getGlobalPreference("WORKGROUP_TRANSACTION","N").equals("Y")){
			CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory( data.getContext(), quote.getCreateTerritoryID() );
			if (trty != null){
				trtyQuoter = trty;
			}
		} else {
			if( userQuoter != null ){
				CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory( data.getContext(), userQuoter.getTerritoryID() );
				if( trty != null ){
					trtyQuoter = trty;
				}
			}
		}

		//
		// use the Documents factory look up method to retrieve the Document.
		//
		doc = ingen.oasis.documents.Document.getDocumentOld( data.getContext(), quote.getCreateTerritoryID(), strDocumentName );

		// A non-blank end customer ID is passed to the template as a suffix for the job
		// description.
		if( !StringExtras.isBlankNULL(data.getEndCustomerID()) ){
			doc.setData("JOB_DESCRIPTION_SUFFIX",  data.getEndCustomerID());
		}

		// The template was just loaded by the quote's creation territory, whatever workgroup was
		// chosen above. This check only stops rendering when no workgroup resolved at all.
		if( trtyQuoter == null ) {
				throw new HardStop("Quoter workgroup is missing!\n\n"+
						"Please change the quoter's workgroup or restore the workgroup the quote belongs to.");
		}

		// A single timestamp from DBObject.getDBTime feeds both the date and the date-time
		// entries, so today and now always agree.
		Date today = DBObject.getDBTime(null);

		doc.setData( "today", styles.DFormat(today) );
		doc.setData( "now", styles.DTFormat(today) );
		doc.setData( "quote", quote );
		doc.setData( "project", proj );
		doc.setData( "bid", bid );
		doc.setData( "Quoter", CHSC_USERS.getUser(data.getContext(), quote.getQuoterUserID()) );
		doc.setData( "CleanProjectName", quote.getCleanJobName(data.includeBid()) );
		doc.setData( "Distributor", dist );
		doc.setData( "Representative", rep );
		doc.setData( "user", data.getContext().getUser() );
		doc.setData( "territory", trtyQuoter );


		if( trtyQuoter != null ){
			doc.setData( "OutputFooter", trtyQuoter.getOutputFooter() );
			doc.setData( "OutputHeader", trtyQuoter.getOutputHeader() );
		}

		doc.setData( "BidDate", styles.DFormat(quote.getBidDate()) );
		doc.setData( "RADate", styles.DFormat(quote.getRADate()) );

		doc.setData( "ExpiresOn", styles.DFormat(quote.getExpirationDate()) );

		//the stamp
		doc.setData( "Stamp", data.getStamp() );

		doc.setData( "Status", CHSC_QUOTE_STATUS.getByCode(quote.getStatus()) );

		//revision
		if( data.isDraftOnly() ){
				// Revision precedence: DRAFT for draft-only output, D for daily quotes, else the
				// quote distributor's revision number. When none of these applies, no revision is
				// set.
				doc.setData( "Revision", "DRAFT" );
		}else if( quote.isDailyQuote() ){
			doc.setData( "Revision", "D" );
		} else if( data.getQuoteDistributor() != null ){
			doc.setData( "Revision", data.getQuoteDistributor().getRevision() + "" );
		}


		//
		// External notes to the distributor/customer
		//
		String strNote = ExpandVariables.expand(
				new ExpandVariablesModelDefault(data.context, quote, data.getManufacturer(), (dist!=null)?dist:rep), quote.getQuoteNotes() );
	    // Quote notes are expanded against the quote, the manufacturer and the distributor,
	    // falling back to the representative when there is no distributor.
	    doc.setData( "ExternalNotes", strNote );

		//
		// Sold to contact and phone, fax, EMail
		//
		if( dist != null ) {
	        // Phone and fax precedence: distributor values are written first, a representative
	        // overwrites them, and the contact's non-blank values overwrite both. A blank contact
	        // value leaves the earlier value in place.
	        doc.setData( "FaxNumber", dist.getFAXNumber() );
	        doc.setData( "PhoneNumber", dist.getPhoneNumber() );

		}

		if( rep != null ) {
	        doc.setData( "FaxNumber", rep.getFAXNumber() );
	        doc.setData( "PhoneNumber", rep.getPhoneNumber() );

		}

		// Only the contact sets EMail, so the EMail line below appears only when the contact has
		// one.
		if( cnt != null ) {
			// name, fax number, phone number, email of the contact override the above
			doc.setData( "SoldContact", cnt.getFullName() );
			String strFAX = cnt.getFAXNumber();
			if( !StringExtras.isBlankNULL(strFAX) ){
				doc.setData("FaxNumber", strFAX );
			}
			String strPhone = cnt.getPhoneNumber();
			if( !StringExtras.isBlankNULL(strPhone) ){
				doc.setData("PhoneNumber", strPhone );
			}
			String strEMail = cnt.getEMail();
			if( !StringExtras.isBlankNULL(strEMail) ){
				doc.setData("EMail", strEMail );
			}
		}


		//
		// Sold To Address: from the distributor, else the representative, else the quote ship-to.
		//
		if( dist != null ) {
			// Set the distributor information
            doc.setData( "SoldName", dist.getSoldName() );
            // The sold-to address comes from the distributor's sold address, else the
            // representative's mail address, else the quote's ship-to fields. SoldCityStateZip
            // joins the trimmed city, state and zip with single spaces.
            doc.setData( "SoldLine1", dist.getSoldLine1() );
            doc.setData( "SoldLine2", dist.getSoldLine2() );
            doc.setData( "SoldCity", dist.getSoldCity() );
            doc.setData( "SoldState", dist.getSoldState() );
            doc.setData( "SoldZip", dist.getSoldZip() );

            doc.setData( "SoldCityStateZip", NString.trim(dist.getSoldCity()) + " " + NString.trim(dist.getSoldState()) + " " + NString.trim(dist.getSoldZip()) );

		}else if( rep != null ) {
			// Set the representative information
            doc.setData( "SoldName", rep.getMailName() );
            doc.setData( "SoldLine1", rep.getMailLine1() );
            doc.setData( "SoldLine2", rep.getMailLine2() );
            doc.setData( "SoldCity", rep.getMailCity() );
            doc.setData( "SoldState", rep.getMailState() );
            doc.setData( "SoldZip", rep.getMailZip() );

            doc.setData( "SoldCityStateZip", NString.trim(rep.getMailCity()) + " " + NString.trim(rep.getMailState()) + " " + NString.trim(rep.getMailZip()) );

		}else {
			// this information comes from the data block of the quote itself
			doc.setData( "SoldName", quote.getShipName() );
			doc.setData( "SoldLine1", quote.getShipLine1() );
			doc.setData( "SoldLine2", quote.getShipLine2() );
			doc.setData( "SoldCity", quote.getShipCity() );
			doc.setData( "SoldState", quote.getShipState() );
			doc.setData( "SoldZip", quote.getShipZip() );

            doc.setData( "SoldCityStateZip", NString.trim(quote.getShipCity()) + " " + NString.trim(quote.getShipState()) + " " + NString.trim(quote.getShipZip()) );

		}


		//
		// Manufacturer terms table
		//
		addMFGTerms(doc);

		//
		// Sold-to block lines, skipping blank entries
		//
		int nBLS = 1;
		// Builds the numbered SoldBLS1, SoldBLS2 and so on entries from the values read back under
		// upper-case keys, skipping blanks so the numbers have no gaps. Example: with a blank
		// second address line, the city/state/zip becomes SoldBLS3 instead of SoldBLS4. Phone, fax
		// and e-mail entries get a label prefix.
		String strBLS = (String)doc.getData("SOLDNAME");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("SOLDLINE1");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("SOLDLINE2");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("SOLDCITYSTATEZIP");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("PHONENUMBER");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, "Phone: " + strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("FAXNUMBER");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, "Fax: "+  strBLS);
			nBLS++;
		}
		strBLS = (String)doc.getData("EMAIL");
		if( !StringExtras.isBlankNULL(strBLS) ){
			doc.setData("SoldBLS"+nBLS, "EMail: "+  strBLS);
			nBLS++;
		}

	    // Each quote attachment tag becomes a KEY_-prefixed data entry that the template can
	    // reference by name.
	    CHSC_QUOTE_ATTACHMENTS[] atts = CHSC_QUOTE_ATTACHMENTS.getKeys(data.getContext(), quote.getDBID(), quote.getQuoteID());
	    for( int nIndex=0; nIndex < atts.length; nIndex++){
	    	   doc.setData( "KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue() );
	    }
	}

	/**
	 *	Both or all can be nulls
	 */
	BigDecimal add(BigDecimal bd1, BigDecimal bd2){
		// Null means no value, so add(null, 5) is 5 and add(null, null) is null.
		if( bd1 == null ) return bd2;
		if( bd2 == null ) return bd1;
		return bd1.add(bd2);
	}

	/**
	 * Adds three values with the same null rule, so only all-null input gives null.
	 */
	BigDecimal add(BigDecimal bd1, BigDecimal bd2, BigDecimal bd3){
		return add( add(bd1, bd2), bd3 );
	}

	/**
	 * Unlike add, a null on either side gives zero, not null.
	 */
	BigDecimal multiply(BigDecimal bd1, BigDecimal bd2){
		if( bd1 == null || bd2 == null ) return Constants.bd0;
		return bd1.multiply(bd2);
	}

	/**
	 * Returns null instead of throwing for a missing or zero divisor; callers must expect a null
	 * quotient.
	 */
	BigDecimal divide(BigDecimal bd1, BigDecimal bd2){
		if( bd1 == null || bd2 == null ){
			return null;
		}else if( bd2.doubleValue() == 0 ){
			return null;
		}else{
			// The second argument is the rounding mode, not a scale. The quotient keeps bd1's
			// scale, so 10 / 3 gives 3 while 10.00 / 3 gives 3.33. A null or zero divisor gives
			// null instead of an exception.
			return bd1.divide(bd2, BigDecimal.ROUND_HALF_UP);
		}
	}

	/**
	 * Add the totals of the given level to the Document using strSuffix.
	 */
	protected void addTotal( String strSuffix, int nLevel ) {
		// Writes the TotalX, Cost, Commission, Overage, Markup, Earn and Rate entries for one
		// level under the given suffix, so calling it again with the same suffix overwrites the
		// earlier values.
		BigDecimal bdTotal = quote.getTotalPrice(nLevel);
		BigDecimal bdCommission = quote.getTotalCommission(nLevel);
		BigDecimal bdOverage = quote.getTotalOverageSplit(nLevel);
		BigDecimal bdMarkup = quote.getTotalMarkup(nLevel);

		// Cost comes from quote.getTotalCost() and does not depend on nLevel, so every suffix gets
		// the same cost.
		BigDecimal bdCost = quote.getTotalCost();

		doc.setData( "Total"+strSuffix,
			styles.CFormat(bdTotal) );

		doc.setData( "Total"+strSuffix+"Cost",
			styles.CFormat(bdCost) );

		doc.setData( "Total"+strSuffix+"Commission",
		styles.CFormat(bdCommission) );

		doc.setData( "Total"+strSuffix+"Overage",
		styles.CFormat(bdOverage) );

		doc.setData( "Total"+strSuffix+"Markup",
		styles.CFormat(bdMarkup) );

		// Earn is commission plus overage plus markup, with null parts skipped by add. It is null
		// only when all three are null.
		BigDecimal bdEarn = add( bdCommission, bdOverage );
		bdEarn = add( bdEarn, bdMarkup );

		doc.setData( "Total"+strSuffix+"Earn",
			styles.CFormat(bdEarn) );

		//
		// earn rate = earnings / total
		//
		if( bdEarn != null && bdTotal!= null && bdTotal.doubleValue() != 0 ){
			// The rate is earn ÷ total to 2 decimals, rounding half up, and is written only for a
			// non-null, non-zero total. Example: earn 150 on a total of 1000 gives 0.15 before
			// PFormat.
			doc.setData( "Total"+strSuffix+"Rate", styles.PFormat(bdEarn.divide(bdTotal,2,BigDecimal.ROUND_HALF_UP)) );
		}
	}

    /**
     * Dynamic Table to list ALL MFG's that participate in this quote.
     */
    void addMFGTerms( ixraren.print.templates.Document doc ) throws Exception {
		// When showMFGTerms is on, builds the mfgTerms table with one row per manufacturer that
		// has a counted line in a shown option. Each row holds display ID, name, freight
		// allowance, minimum billing, terms, PO notes, freight summary, net total and allowance
		// amount. The table is attached only when it has rows.
		if( data.showMFGTerms() ) {
		    DynamicTable dt = new DynamicTable(9);
		    dt.setHeader(0,"MFGID");
		    dt.setHeader(1,"MFG");
		    dt.setHeader(2,"ManufacturerFreightAllowance");
		    dt.setHeader(3,"ManufacturerMinBilling");
		    dt.setHeader(4,"Terms");
		    dt.setHeader(5,"Notes");
		    dt.setHeader(6,"FreightSummary");
		    dt.setHeader(7,"MFGTotalNetPrice");
		    dt.setHeader(8,"ManufacturerFreightAllowanceAmount");

			// Set when any listed manufacturer has allowance type B while the quote has an overage
			// at the current level. It clears the allowance amount header after the loop.
			boolean bKillManufacturerFreightAllowanceAmount = false;
			if( data.showMFGTotals()){
			    doc.setData( "ShowMFGTotals", "Total" );
			}

			// get the unique list of manufacturers on the quote
			HashSet hs = new HashSet();

			// Lines before any option count as shown. A hidden option turns collection off until
			// the next visible option line turns it back on.
			boolean bInShownOption = true;

			for( int nIndex = 0; nIndex < quote.getRowCount(); nIndex++ ) {
				CHSC_QUOTELINE line = quote.getLine(nIndex);

				if( line.isOptionHidden()) {
					bInShownOption = false;
				} else if( line.isOption() ) {
					bInShownOption = true;
				}

				// Only part, accessory and kit component or lamp lines name manufacturers. With
				// zero suppression on, the line also needs a non-null, non-zero count.
				if( bInShownOption && ( line.isPart() || line.isAcc() || line.isKitComponentOrLamp(true) ) ) {
					BigDecimal bd = data.getCount(line);
					if( !data.suppressZeros() || (bd != null && bd.doubleValue() != 0) )
				    {
						String strMFG = quote.getLine(nIndex).getManufacturerID();
						if( !StringExtras.isBlankNULL(strMFG) && data.isSelectedMFG(line.getManufacturerID()) ) {
							CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(data.getContext(),strMFG);
							// A combined-brand manufacturer is listed under its parent company's
							// ID when the parent is found; otherwise under its own ID.
							if(mfg!=null &&mfg.isCombineBrands()){
								mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(data.getContext(),mfg.getParentCompany());
								if(mfg!=null){
									strMFG = mfg.getManufacturerID();
								}
					            hs.add(strMFG);
							}
							hs.add(strMFG);
						}
				    }
				}
			}

			// copy items into array for sorting
			String [] strs = new String[hs.size()];
			// The IDs are copied to an array and sorted so that rows come out in ID order, since
			// HashSet iteration order is not defined.
			int nItem = 0;

			Iterator i = hs.iterator();
			while( i.hasNext() ) {
			    strs[nItem++] = (String)i.next();
			}

			// sort the MFG
			Arrays.sort(strs);

			BigDecimal bdSell;
			BigDecimal bdNet;
			CHSC_MANUFACTURERS mfg;

			//
			// If there are UNASSIGNED items on the quote, or the distributor has a lot price,
			// do not report the freight summary
			//
			boolean bDontSummarizeFreight = quote.hasUnassigned(data.getContext()) ||
					( data.getQuoteDistributor() != null &&
						data.getQuoteDistributor().getLotPrice() != null &&
						data.getQuoteDistributor().getLotPrice().doubleValue() > 0
						);
			// When the quote has unassigned lines or the quote distributor has a positive lot
			// price, the freight summary is left out, unless the quotes2.AlwaysMFGFreight
			// preference is Y (default N).
			if( bDontSummarizeFreight ){
				//
				// Global preference to always show the freight summary
				//
				if( quote.getGlobalPreference("quotes2.AlwaysMFGFreight", "N").equals("Y") ){
					bDontSummarizeFreight = false;
				}
			}

			CHSC_QUOTEMANUFACTURER qm;
			for( int nIndex = 0; nIndex < strs.length; nIndex++ ) {
				mfg = CHSC_MANUFACTURERS_Factory.getInstance()
					.getManufacturer(data.getContext(), strs[nIndex] );
				if( mfg != null ) {
					dt.addRow();

					// Fill out the DynamicTable
					if( !data.hideManufacturer() ){
						dt.set(0, mfg.getDisplayID() );
						dt.set(1, mfg.getManufacturerName() );
					}
					// Column 2 takes the allowance text built for the manufacturer alone; column 6
					// below uses the quote-specific allowance from getAllowanceString.
					dt.set(2, new FreightAllowanceLogic(data.getContext(), mfg).getManufacturerAllowanceString(true) );
					dt.set(3, mfg.getMinString() );
					dt.set(4, mfg.getQuotedTerms() );

					// PO notes come from the quote's own manufacturer record. A missing record or
					// blank notes gives an empty string rather than null.
					qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(data.getConnection(), quote.getDBID(), quote.getQuoteID(), mfg.getManufacturerID() );
					if( qm != null ) {
						if( !StringExtras.isBlankNULL(qm.getPONotes()) ){
							dt.set(5, qm.getPONotes() );
						}else {
							dt.set(5, "" );
						}
					}else {
						dt.set(5, "" );
					}

					//
					// Freight summary
					//
					bdSell = quote.getTotalManufacturerPrice(
							data.getContext(), true, data.getLevel(),
							mfg.getManufacturerID(), true,
							data.getQuoteDistributor(), data.getCounts(), 3);

					// The sell and net totals are computed the same way except for the second
					// argument, true for sell and false for net. Both feed the freight summary,
					// and the sell total also feeds column 7.
					bdNet = quote.getTotalManufacturerPrice(
							data.getContext(), false, data.getLevel(),
							mfg.getManufacturerID(), true,
							data.getQuoteDistributor(), data.getCounts(), 3);

					if( !bDontSummarizeFreight ){
						dt.set(6, getAllowanceString(mfg, qm, bdSell, bdNet) );
					}

					//
					// Total price for the distributor
					//
					if( data.showMFGTotals()){
						dt.set(7, (bdSell == null) ? "" : styles.CFormat(bdSell) );
					}

					// The allowance amount column is always filled; only its header can be cleared
					// after the loop.
					dt.set( 8, styles.CFormat(mfg.getAllowanceAmount()) );

					//
					// Allowance type "B" with any overage drops the allowance amount header
					//
					if( StringExtras.isEqualNULL(mfg.getAllowanceType(), "B") && quote.hasAnyOverage(data.getLevel()) ){
						// One type-B manufacturer is enough to clear column 8's header for the
						// whole table.
						bKillManufacturerFreightAllowanceAmount = true;
					}

				}
			}

			//
			// If no line items, then do not add a table
			//
			if( dt.getRowCount() > 0 ){
				// A table with no rows is never set on the document, so the template sees no
				// mfgTerms entry.
				if( bKillManufacturerFreightAllowanceAmount ){
					dt.setHeader( 8, "" );
				}
				doc.setData( "mfgTerms", dt );
			}
		}
    }

    //
    //	Return the "Freight Allowed" value for the MFG
    //
    String getAllowanceString( CHSC_MANUFACTURERS mfg, CHSC_QUOTEMANUFACTURER qm, BigDecimal bdSell, BigDecimal bdNet ) throws SQLException {
	 	// Builds the freight-allowed text for one manufacturer on this quote. The distributor ID
	 	// comes from the distributor, else the quote distributor, and "-" is returned when there
	 	// is neither.
	 	FreightAllowanceLogic fal = new FreightAllowanceLogic(data.getContext());
	 	fal.setManufacturerID(mfg.getManufacturerID());
		String strDistributorID = null;
		if( data.getDistributor() != null ){
        	strDistributorID = data.getDistributor().getDistributorID();
		}else if( data.getQuoteDistributor() != null ){
        	strDistributorID = data.getQuoteDistributor().getDistributorID();
		}
        if( strDistributorID == null ){
        	return "-";
        }
        //
        // If the freight is FIXED "Y" or PPND "P" on the quote manufacturer, force it.
        //
	 	fal.setDistributorID(strDistributorID);
	 	// A quote manufacturer freight flag of Y forces freight allowed, and P forces PPND. Any
	 	// other value, or no record, leaves the normal rules.
	 	if( qm != null && qm.getFreightAllowed() != null ){
	 		if( qm.getFreightAllowed().equals("Y")){
	 			fal.setForceFreightAllowed(true);
	 		}else if( qm.getFreightAllowed().equals("P")){
	 			fal.setForcePPND(true);
	 		}
	 	}
	 	fal.setTotalSellPrice(bdSell);
	 	fal.setTotalNetPrice(bdNet);
	 	return fal.getFreightAllowedString();
    }


    //
    //	Return the "Freight Allowed" value for the buy/sell company
    //
    String getAllowanceString( CHSC_BUYSELL_COMPANY co, BigDecimal bdSell, BigDecimal bdNet ) throws SQLException {
	 	// Same as the manufacturer version, but keyed by buy/sell company ID and without the
	 	// quote-manufacturer forcing.
	 	FreightAllowanceLogic fal = new FreightAllowanceLogic(data.getContext());
	 	fal.setBSID(co.getBSID());
		String strDistributorID = null;
		if( data.getDistributor() != null ){
        	strDistributorID = data.getDistributor().getDistributorID();
		}else if( data.getQuoteDistributor() != null ){
        	strDistributorID = data.getQuoteDistributor().getDistributorID();
		}
        if( strDistributorID == null ){
        	return "-";
        }
	 	fal.setDistributorID(strDistributorID);
	 	fal.setTotalSellPrice(bdSell);
	 	fal.setTotalNetPrice(bdNet);
	 	return fal.getFreightAllowedString();
    }


	/**
	 * Office copies count as detail output. This controls the detail columns in getNewTable and
	 * copyData, and makes isHideOptionPrices never hide prices.
	 */
	public boolean showDetails(){
		return data.isOfficeCopy();
	}

	public boolean showOBase(){
		return data.showOBase();
	}

	/**
	 * Pads the formatted amount on the left with the spacer, then passes it to StringExtras.right
	 * with FORMAT_TAX_WIDTH, so amounts line up in the tax estimate text.
	 */
	String formatC( BigDecimal bd ){
		String strAmount = styles.CFormat(bd);
		strAmount = StringExtras.right(spacer + strAmount,FORMAT_TAX_WIDTH);
		return strAmount;
	}

	/**
	 * Pads the label on the right with the spacer, then passes it to StringExtras.left with
	 * FORMAT_TAX_WIDTH, giving a fixed-width label column.
	 */
	String formatL( String strLabel ){
		return StringExtras.left(strLabel + spacer,FORMAT_TAX_WIDTH);
	}

    /**
     * Returns a multi-line tax estimate for the subtotal, or null when there is no calculator or
     * it has no taxes. Example: a subtotal of 100 with taxes of 5 and 2 lists both accounts, then
     * Total Tax 7 and TOTAL 107.
     */
    public String getTaxEstimateTotal( int nReferenceLine, BigDecimal bdSubtotal ) throws SQLException {
        String strEstimate = null;

        // The calculator is chosen by the reference line number, which copyData passes as the
        // option line's number.
        Calculator calc = data.getTaxCalculator(nReferenceLine);
        if( calc!=null&&calc.hasTaxes() ){
	    	BigDecimal bdTotal = bdSubtotal;
	    	BigDecimal bdTotalTax = BigDecimal.ZERO;

	    	String strCode;
	    	BigDecimal bdTax;
	    	TaxCharge tc;
	    	// The subtotal line comes first. Each tax account then adds its own line, followed by
	    	// a dashed rule, the total tax and the grand total.
	    	strEstimate = formatL("Subtotal:") + " " + formatC(bdSubtotal);

	    	// Each account line shows the account ID and its rate formatted with P4Format100. Its
	    	// amount is added to both the running tax total and the grand total.
	    	for( String strTax : calc.getTaxAccounts() )	{
	    		tc = calc.getTaxCharge( strTax );
	    		bdTax = tc.getTaxAmount();
	    		bdTotal = BDMath.add( bdTotal, bdTax);
	    		bdTotalTax = BDMath.add( bdTotalTax, bdTax);
				strCode = "  " +
				tc.getTaxAccount().getAccountID() + " @ " +
				styles.P4Format100( tc.getTaxAccount().getTaxRate());
	    		strEstimate += "\n" + formatL(strCode) + " " + formatC(bdTax);
	    	}
	    	strEstimate += "\n" + "------------------------------------";
	    	strEstimate += "\n" + formatL("Total Tax:") + " " + formatC(bdTotalTax);
	    	strEstimate += "\n" + formatL("TOTAL:") + " " + formatC(bdTotal);
        }
    	return strEstimate;
    }


    //
    //Find the MFG part for this item....
    //
    String getMFGPart( CHSC_QUOTELINE line ) throws Exception {
        // Looks up the price-list part by the line's own manufacturer and part number and returns
        // its manufacturer part number, or null when no part is found.
        String strMFGPart = null;
    	PriceListContext plc = new PriceListContext(line.getQuote().getContext());
    	plc.setDBO(line.getQuote());
    	plc.setManufacturerID(line.getManufacturerID());
    	plc.setNoWaitDirtyOk();
    	Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
    	if( part != null ){
    		strMFGPart = part.getMFGPart();
    	}
    	return strMFGPart;
    }


    /**
     * Same price-list lookup as getMFGPart, returning the part's UPC, or null when no part is
     * found.
     */
    String getUPC( CHSC_QUOTELINE line ) throws Exception {
        String strUPC = null;
    	PriceListContext plc = new PriceListContext(line.getQuote().getContext());
    	plc.setDBO(line.getQuote());
    	plc.setManufacturerID(line.getManufacturerID());
    	plc.setNoWaitDirtyOk();
    	Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
    	if( part != null ){
    		strUPC = part.getUPC();
    	}
    	return strUPC;
    }

	/**
	 * Lists the users from the quote's split records, one row per split whose account resolves to
	 * a user. Splits without a matching user are skipped. Values are set by header name.
	 */
	DynamicTable getSalesUsers() throws Exception {
		DynamicTable dt = new DynamicTable(4);
	    dt.setHeader(0,"User");
	    dt.setHeader(1,"First");
	    dt.setHeader(2,"Last");
	    dt.setHeader(3,"EMail");

	    CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote( data.getContext(), data.getQuote().getDBID(), data.getQuote().getQuoteID() );
	    for( CHSC_QUOTESPLIT s : splits ){
	    	CHSC_USERS user = CHSC_USERS.getUser( data.getContext(), s.getAccountID() );
	    	if( user != null ){
	    		dt.addRow();
	    		dt.setData( "User", user );
	    		dt.setData( "First", user.getFirstName() );
	    		dt.setData( "Last", user.getLastName() );
	    		dt.setData( "EMail", user.getEMail() );
	    	}
		}
	    return dt;
	}

}
