/*
 * Builds a per-type history report for a project from its quotes, submittal pages, PO lines,
 * shipment lines and invoice lines. Each source line becomes an Event, and Events are grouped into
 * a Type keyed by fixture type or by part number. The public add methods record the project name
 * and set bHaveTypes from the root object's lines. They then fill the groups through the addTypesI
 * overloads and walk child objects with loadObjects. getDocument turns each group into one
 * DynamicTable in first-seen order. All state accumulates across calls, so print(DBObject[]) calls
 * reset before building each document.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.submittals.CHSC_PAGE;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class ProjectTypeReview {

	/**
	 * Shared formatter used for the currency (CFormat) and date (DFormat) cells and for the report
	 * date.
	 */
	Styles styles = Styles.getInstance();

	/**
	 * Column indexes into each DynamicTable row, and COLS is the table width. COL_EventCode
	 * carries Event.nEventOrder so the table can be sorted by source.
	 */
	public static final int COL_Event	 		= 0;
	public static final int COL_Quantity  		= 1;
	public static final int COL_QuantityRelease	= 2;
	public static final int COL_Type	 		= 3;
	public static final int COL_MFG				= 4;
	public static final int COL_Part 	 		= 5;
	public static final int COL_Sell 	 		= 6;
	public static final int COL_Earn 	 		= 7;
	public static final int COL_Note 	 		= 8;
	public static final int COL_INote	 		= 9;
	public static final int COL_date	 		= 10;
	public static final int COL_EventCode		= 11;
	public static final int COLS = 12;
	
	Component cmp;
	UserContext context = null;
	/**
	 * Printer name passed to PrinterJob by both print methods; setPrinter replaces it.
	 */
	String strPrinter="swing:";

	/**
	 * h maps a grouping key to its Type. vTypes holds the same keys in insertion order, because
	 * each Type constructor appends its key, and getDocument emits one table per key in that order
	 * since a Hashtable keeps none.
	 */
	Hashtable h = new Hashtable();
	Vector vTypes = new Vector();
	/**
	 * True when the root quote or PO has any line with a non-blank type. It then picks fixture
	 * type over part number as the grouping key and gives the header "Type" instead of "Part".
	 */
	boolean bHaveTypes = false;
	
	String strProjectName = "";
	String strPO = "";
	
	/**
	 * Compared in getDocument to flag a mismatch. bdPOSell is overwritten by each invoice's PO
	 * total, while bdInvoiceSell sums material totals over all invoices seen.
	 */
	BigDecimal bdPOSell = Constants.bd0;
	BigDecimal bdInvoiceSell = Constants.bd0;
	
	/**
	 * Restores every accumulating field so a new document does not inherit groups, totals or the
	 * type mode of the previous one.
	 */
	void reset() {
		h = new Hashtable();
		vTypes = new Vector();
		bHaveTypes = false;
		
		strProjectName = "";
		strPO = "";
		bdPOSell = Constants.bd0;
		bdInvoiceSell = Constants.bd0;
	}
	
	/**
	 * One report row. nEventOrder ranks the source: 1 quote line, 2 submittal page, 3 PO line, 4
	 * shipment line, 5 invoice line. As an inner class it reads the outer context for manufacturer
	 * lookups.
	 */
	public class Event {
		
		int nEventOrder = 0;
		String strEvent = "";
		int nQuantity = 0;
		int nQuantityRelease = 0;
		String strType = "";
		String strMFG = "";
		String strPart = "";
		String strNote = "";
		String strINote = "";
		Date date;
		BigDecimal bdSell;		
		BigDecimal bdEarn;		
		public void print() {
			Debug.log(strEvent+", "+nQuantity+", "+nQuantityRelease+", "+strType+", "+strMFG+", "+strPart+", "+strNote+", "+strINote+", "+date);
		}
		
		/**
		 * Labels no-quote and courtesy lines first; any other line takes its quote's bid name.
		 */
		public Event(CHSC_QUOTELINE line) throws Exception {
			nEventOrder = 1;
			if(line.isNoQuote())
				strEvent = "No Quoted";
			else if(line.isCourtesyQuote())
				strEvent = "Courtesy";
			else {
				String strBidName = line.getQuote().getBidName();
				// A bid named "Initial Bid" is shown as "Quoted". Any other name, blank or null
				// included, is shown as it is.
				if(!StringExtras.isBlankNULL(strBidName) && StringExtras.isEqualNULL(strBidName,"Initial Bid")) {
					strEvent = "Quoted";
				}
				else
					strEvent = strBidName;
			}	
			// A null base quantity becomes 0. Quote rows have nothing released separately, so the
			// released count equals the quantity.
			nQuantity = line.getBaseQuantity() == null ? 0 : line.getBaseQuantity().intValue();
			nQuantityRelease = nQuantity;
			strType = line.getType();
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,line.getManufacturerID());
			strPart = line.getPartNumber();
			strNote = line.getLineNote();
			strINote = line.getLineINote();
			date = line.getQuote().getBidDate();
			bdSell = line.getDistributorPrice();
		}
		
		/**
		 * Submittal rows set no sell or earn value, so bdSell and bdEarn stay null when formatted.
		 */
		public Event(CHSC_SUBMITTAL submittal, CHSC_PAGE page) throws Exception {
			nEventOrder = 2;
			strEvent = "Submitted";
			nQuantity = page.getQuantity();
			nQuantityRelease = nQuantity;
			strType = page.getType();
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,page.getManufacturerID());
			strPart = page.getPartNumber();
			strNote = page.getNotes();
			date = submittal.getSubmitedOn();
		}
		
		/**
		 * PO rows are labelled Sell or Buy by the PO's flags, and every other PO is treated as
		 * Comm.
		 */
		public Event(CHSC_POLINE line) throws Exception {
			nEventOrder = 3;
			if(line.getPO().isSell())
				strEvent = "Sell PO: "+line.getPO().getPONumber();
			else if(line.getPO().isBuy())
				strEvent = "Buy PO: "+line.getPO().getPONumber();
			else
				strEvent = "Comm PO: "+line.getPO().getPONumber();
			nQuantity = line.getQuantity();
			nQuantityRelease = line.getReleased();
			strType = line.getFixtureType();
			
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,line.getManufacturerID());
			strPart = line.getPartNumber();
			strNote = line.getLineNote();
			strINote = line.getLineINote();
			// Rows with a released quantity are dated by release. Unreleased rows use the PO entry
			// date, so they still sort into the timeline.
			date = nQuantityRelease > 0 ? line.getReleasedDate() : line.getPO().getEntryDate();
			bdSell = line.getTotalSellPrice();
			bdEarn = line.getTotalEarnings();
		}
		
		/**
		 * The type comes from the parent PO line because shipment lines carry only the part
		 * number.
		 */
		public Event(CHSC_POLINE linePO, CHSC_SHIPMENTLINE line) throws Exception {
			nEventOrder = 4;
			strEvent = "MFG SO: "+line.getMFGOrder();
			nQuantity = line.getQuantityShipped();
			nQuantityRelease = nQuantity;
			strType = linePO.getFixtureType();
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,linePO.getManufacturerID());
			strPart = line.getPartNumber();
			
			// date type: 0 acknowledged, 1 scheduled, 2 shipped
			switch(line.getDateType()) {
				case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
					strNote = "Acknowledged";
					break;
				case CHSC_SHIPMENTLINE.SCHEDULED:
					strNote = "Scheduled - "+line.getMFGOrder();
					date = line.getScheduleDate();
					break;
				case CHSC_SHIPMENTLINE.ACTUAL:
					strNote = "Shipped from "+line.getMFGWHSEID()+" by "+line.getSCAC()+" tracking "+line.getProNumber();
					date = line.getDateShipped();
					break;
			}
		}
		
		/**
		 * linePO may be null when the invoice line has no matching PO line, which gives a blank
		 * type. strPayments is null when the invoice has no payments.
		 */
		public Event(CHSC_POLINE linePO, CHSC_INVOICELINE line, String strPayments) throws Exception {
			nEventOrder = 5;
			if(line.getInvoice().isSell())
				strEvent = "Sell Inv: "+line.getInvoice().getInvoiceNumber();
			else
				strEvent = "MFG Inv: "+line.getInvoice().getInvoiceNumber();
			nQuantity = line.getQuantity();
			nQuantityRelease = nQuantity;
			strType = linePO == null ? "" :  linePO.getFixtureType();
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context,line.getManufacturerID());
			strPart = line.getPartNumber();
			strNote = line.getLineNote();
			strINote = strPayments ;
			date = line.getInvoice().getInvoiceDate();
			bdSell = line.getTotalPrice();
			// Earnings are the expected payment computed against the invoice's own PO.
			bdEarn = line.getExpectedPayment(line.getInvoice().getPO(context));
		}
		
	}

	/**
	 * Orders events by ascending date with null dates last, and two null dates compare equal. For
	 * example, dates of March, null and January sort as January, March, null.
	 */
	public class Compare implements Comparator {
		public int compare(Object o1, Object o2) {
			
			Event e1 = (Event) o1;
			Event e2 = (Event) o2;
			
			if(e1.date == null && e2.date == null) return 0;
			if(e1.date == null) return 1;
			if(e2.date == null) return -1;
			
			return e1.date.compareTo(e2.date);
		}
		public boolean equals(Object object) { return false; }
	}
	
	/**
	 * Collects the events for one grouping key. Each constructor appends its key to vTypes, so
	 * every new Type must also be stored in h under that key or getDocument will look up a missing
	 * group.
	 */
	public class Type {
	
		String strType;
		String strTypeHDR;
		Vector v = new Vector();
	
		public String getTypeHDR() {
			return strTypeHDR;
		}
	
		/**
		 * The header is fixed from bHaveTypes at creation time, which is why callers set
		 * bHaveTypes before any grouping.
		 */
		public Type(String strType) {
			this.strType = strType;
			vTypes.add(strType);
			if(bHaveTypes)
				strTypeHDR = "Type";
			else
				strTypeHDR = "Part";				
		}
		/**
		 * Used for invoice lines that are not parts, which gives the header "Add".
		 */
		public Type(String strType, String strTypeHDR) {
			this.strType = strType;
			this.strTypeHDR = strTypeHDR;
			vTypes.add(strType);
		}
		public String getType() { return strType; }

		public void add(CHSC_QUOTELINE line) throws Exception {
			v.add(new Event(line));
		}
		
		/**
		 * Only PO lines whose entry system is 1 become rows; other lines leave the group without a
		 * PO row.
		 */
		public void add(CHSC_POLINE line) throws Exception {
			if(line.getEntrySystem() == 1)
				v.add(new Event(line));
		}
		
		public void add(CHSC_SUBMITTAL submittal, CHSC_PAGE page) throws Exception {
			v.add(new Event(submittal, page));
		}
		
		public void add(CHSC_POLINE linePO, CHSC_SHIPMENTLINE line) throws Exception {
			v.add(new Event(linePO, line));
		}

		/**
		 * Invoice lines with zero quantity are dropped.
		 */
		public void add(CHSC_POLINE linePO, CHSC_INVOICELINE line, String strPayments) throws Exception {
			if(line.getQuantity() != 0)
				v.add(new Event(linePO, line, strPayments));
		}

		/**
		 * Copies the events into an array and sorts it by date. Arrays.sort on objects is stable,
		 * so events with equal or null dates keep their insertion order.
		 */
		public Event[] getEvents() {
			Event[] events = new Event[v.size()];
			for(int nIndex = 0; nIndex < events.length; nIndex++) {
				events[nIndex] = (Event)v.get(nIndex);
			}
			Arrays.sort(events, new Compare());
			return events;
		}
	}
	
	public void setPrinter(String strPrinter) {this.strPrinter = strPrinter; }

	public ProjectTypeReview(Component cmp) throws Exception {
		this.cmp = cmp;
		// Read-mode context for the projects application, used by every lookup and print call.
		context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
	}

	/**
	 * Groups quote lines by type or by part number according to bHaveTypes. Lines whose key is
	 * blank are skipped.
	 */
	void addTypesI(CHSC_QUOTE quote) throws Exception {
		for(int nIndex=0; nIndex < quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = quote.getLine(nIndex);
			String strType;
			if(bHaveTypes)
				strType = line.getType();
			else
				strType = line.getPartNumber();
				
			if(!StringExtras.isBlankNULL(strType)){
				Type type = (Type)h.get(strType);
				if(type == null) {
					type = new Type(strType);
					h.put(strType, type);
				}
				type.add(line);
			}
		}
	}
	
	void addTypesI(CHSC_SUBMITTAL submittal) throws Exception {
		// Pages are filtered on a non-blank type even when the key is the part number, so pages
		// without a type never appear.
		CHSC_PAGE[] pages = submittal.getBOMList().toArray(new CHSC_PAGE[0]);
		for(CHSC_PAGE page : pages) {
			if(!StringExtras.isBlankNULL(page.getType())) {
				String strType;
				if(bHaveTypes)
					strType = page.getType();
				else
					strType = page.getPartNumber();
				
				Type type = (Type)h.get(strType);
				if(type == null) {
					type = new Type(strType);
					h.put(strType, type);
				}

				type.add(submittal, page);
			}
		}
		
	}
	
	void addTypesI(CHSC_PO po) throws Exception {
		for(int nIndex=0; nIndex < po.getRowCount(); nIndex++) {
			CHSC_POLINE line = po.getLine(nIndex);
			String strType;
			// PO lines with a blank fixture type fall back to the part number, so they are not
			// dropped in type mode.
			if(bHaveTypes) {
				strType = line.getFixtureType();
				if(StringExtras.isBlankNULL(strType))
					strType = line.getPartNumber();
			} else
				strType = line.getPartNumber();
			
			if(!StringExtras.isBlankNULL(strType)){
				Type type = (Type)h.get(strType);
				if(type == null) {
					type = new Type(strType);
					h.put(strType, type);
				}
				type.add(line);
		
			}
		}
	}
	
	void addTypesI(CHSC_SHIPMENT shipment) throws Exception {
		CHSC_PO po = shipment.getPO(context);
		for(int nIndex=0; nIndex < shipment.getRowCount(); nIndex++) {
			CHSC_SHIPMENTLINE line = shipment.getLine(nIndex);
			// Each shipment line is matched to its PO line by parent UID, and unmatched lines are
			// skipped.
			CHSC_POLINE linePO = po.getLineByUID(line.getParentLineUID());
			if(linePO != null) {
				String strType;
				if(bHaveTypes) {
					strType = linePO.getFixtureType();
					if(StringExtras.isBlankNULL(strType))
						strType = line.getPartNumber();
				} else
					strType = line.getPartNumber();
				
				if(!StringExtras.isBlankNULL(strType)){
					Type type = (Type)h.get(strType);
					if(type == null) {
						type = new Type(strType);
						h.put(strType, type);
					}
					type.add(linePO, line);
				}
			}
		}
	}

	void addTypesI(CHSC_INVOICE invoice) throws Exception {
		CHSC_PO po = invoice.getPO(context);
		CHSC_PAYMENT[] pmts = invoice.getPayments(context);
		String strPayments = null;
		// Joins all check numbers into one note, for example "Payment(s): 101,  102". The note
		// stays null when there are no payments.
		for(int nIndex = 0; nIndex < pmts.length; nIndex++) {
			if(strPayments == null)
				strPayments = "Payment(s): "+pmts[nIndex].getCheckNumber();
			else
				strPayments += ",  "+pmts[nIndex].getCheckNumber();
		}
		for(int nIndex=0; nIndex < invoice.getRowCount(); nIndex++) {
			CHSC_INVOICELINE line = invoice.getLine(nIndex);
			CHSC_POLINE linePO = po.getLineByUID(line.getParentLineUID());
			String strType;
			// With no matching PO line the key is always the part number, even in type mode.
			if(bHaveTypes && linePO != null){
				strType = linePO.getFixtureType();
				if(StringExtras.isBlankNULL(strType))
					strType = line.getPartNumber();
			} else
				strType = line.getPartNumber();
			
			if(!StringExtras.isBlankNULL(strType)){
				Type type = (Type)h.get(strType);
				if(type == null) {
					if(line.isPart())
						type = new Type(strType);
					else
						type = new Type(strType, "Add");
					h.put(strType, type);
				}
				type.add(linePO,line, strPayments);
			}
		}
		// Example: two invoices of 600 and 400 on a 1000 PO leave bdPOSell at 1000 and
		// bdInvoiceSell at 1000, so no mismatch note appears.
		bdPOSell = invoice.getPO(context).getTotalSellPrice();
		bdInvoiceSell = BDMath.add(bdInvoiceSell, invoice.getTotalPriceOfMaterial());
	}
	
	/**
	 * Sets bHaveTypes from this quote's lines before any grouping. It then groups every quote
	 * matching the same parent, or this quote alone when none match.
	 */
	public void add(CHSC_QUOTE quote) throws Exception {
		strProjectName = quote.getCleanJobName(true);
		for(int nIndex=0; nIndex < quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = quote.getLine(nIndex);
			if(!StringExtras.isBlankNULL(line.getType())) {
				bHaveTypes = true;
				break;
			}
		}
		CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance()
								.getMatchingQuotes(	context, 
													quote.getParentType(), 
													quote.getParentDBID(), 
													quote.getParentID() );
		if(quotes != null && quotes.length>0)
			for(int nIndex = 0; nIndex < quotes.length; nIndex++)
				addTypesI(quotes[nIndex]);
		else
			addTypesI(quote);
		loadObjects(quote);
	}

	/**
	 * Same flow as add(CHSC_QUOTE), but bHaveTypes depends on fixture types, and the PO number is
	 * recorded for the header.
	 */
	public void add(CHSC_PO po) throws Exception {
		strPO = po.getPONumber();
		strProjectName = po.getCleanJobName(true);
		for(int nIndex=0; nIndex < po.getRowCount(); nIndex++) {
			CHSC_POLINE line = po.getLine(nIndex);
			if(!StringExtras.isBlankNULL(line.getFixtureType())) {
				bHaveTypes = true;
				break;
			}
		}

		addTypesI(po);
		loadObjects(po);

	}
	
	/**
	 * An invoice is reported through its PO, so the document covers the whole PO and not just the
	 * invoice.
	 */
	public void add(CHSC_INVOICE inv) throws Exception {
		
		add(inv.getPO(context));
		
	}
	
	/**
	 * Builds one document per quote, PO or invoice, skips other object types, and sends all
	 * documents in a single print job.
	 */
	public void print(DBObject[] dbos) throws Exception {
		Vector v = new Vector();
		for(int nIndex = 0; nIndex < dbos.length; nIndex++) {
			if(dbos[nIndex] instanceof CHSC_QUOTE) {
				CHSC_QUOTE quote = (CHSC_QUOTE) dbos[nIndex];
				reset();
				add(quote);
				v.add(getDocument());
			}
			if(dbos[nIndex] instanceof CHSC_PO) {
				CHSC_PO po = (CHSC_PO) dbos[nIndex];
				reset();
				add(po);
				v.add(getDocument());
			}
			if(dbos[nIndex] instanceof CHSC_INVOICE) {
				CHSC_INVOICE inv = (CHSC_INVOICE) dbos[nIndex];
				reset();
				add(inv);
				v.add(getDocument());
			}
		}
		PrinterJob.print(context,null,strPrinter,v,false);
	
	}
	
	/**
	 * Prints whatever has been accumulated since the last reset.
	 */
	public void print() throws Exception {
		Document doc = getDocument();
		PrinterJob.print(context,null,strPrinter,doc,false);
	}
	
	Document getDocument() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ProjectTypeReview.xml");

		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		doc.setData("ProjectName",strProjectName);
		doc.setData("PO",strPO);

		Vector vTables = new Vector();
		// Each table gets the same column headers, a group header, and one row per event in date
		// order.
		for(int nIndex=0; nIndex<vTypes.size(); nIndex++) {
			
			DynamicTable dt = new DynamicTable(COLS);
			String strType = (String)vTypes.get(nIndex);
			Type type = (Type)h.get(strType);
			
			vTables.add(dt);
			dt.setHeader(COL_Event,"Event");
			dt.setHeader(COL_EventCode,"EventCode");
			dt.setHeader(COL_Quantity,"Quantity");
			dt.setHeader(COL_QuantityRelease,"QuantityRelease");
			dt.setHeader(COL_Type,"Type");
			dt.setHeader(COL_MFG,"MFG");
			dt.setHeader(COL_Part,"Part");
			dt.setHeader(COL_Sell,"Sell");
			dt.setHeader(COL_Earn,"Earn");
			dt.setHeader(COL_Note,"Note");
			dt.setHeader(COL_INote,"INote");
			dt.setHeader(COL_date,"date");
			
			// Gives headers such as "Type A1", "Part 123" or "Add 456", with a null header shown
			// as blank.
			dt.setData("TypeHeader",StringExtras.blankNULL(type.getTypeHDR())+" "+type.getType());

			Event[] events = type.getEvents();
			for(int nEvent=0; nEvent<events.length; nEvent++) {
				dt.addRow();
				dt.set(COL_Event,events[nEvent].strEvent);
				dt.set(COL_EventCode, ""+events[nEvent].nEventOrder);
				dt.set(COL_Quantity,""+events[nEvent].nQuantity);
				dt.set(COL_QuantityRelease,""+events[nEvent].nQuantityRelease);
				dt.set(COL_Type,events[nEvent].strType);
				dt.set(COL_MFG,events[nEvent].strMFG);
				dt.set(COL_Part,events[nEvent].strPart);
				dt.set(COL_Sell,styles.CFormat(events[nEvent].bdSell));
				dt.set(COL_Earn,styles.CFormat(events[nEvent].bdEarn));
				dt.set(COL_Note,events[nEvent].strNote);
				dt.set(COL_INote,events[nEvent].strINote);
				dt.set(COL_date,styles.DFormat(events[nEvent].date));
			}
			// Event codes are single digits, so sorting them as strings matches numeric order:
			// quotes before submittals, POs, shipments and invoices.
			dt.sort(COL_EventCode);
		}
		doc.setData("TABLES",vTables);
		
		// The note appears only when the totals differ. A report with no invoices leaves both
		// totals at zero, so it shows no note.
		if(bdPOSell.compareTo(bdInvoiceSell) != 0)
			doc.setData("Notes","Amount invoiced of "+styles.CFormat(bdInvoiceSell)+" does not match PO amount of "+styles.CFormat(bdPOSell)+".");
					
		return doc;
	}
	
	/**
	 * Groups each child by its kind. Only PO children are walked further, which is how shipments
	 * and invoices beneath a PO are reached.
	 */
	void loadObjects(DBObject obj) throws Exception {
		DBObject[] objs = DBObjectNavigator.getChildren(context, obj);
		if(objs != null) {
			for(int nIndex = 0; nIndex < objs.length; nIndex++) {
				if(objs[nIndex] instanceof CHSC_QUOTE) {
					CHSC_QUOTE quote = (CHSC_QUOTE) objs[nIndex];
					addTypesI(quote);
				}
				if(objs[nIndex] instanceof CHSC_SUBMITTAL) {
					CHSC_SUBMITTAL submittal = (CHSC_SUBMITTAL) objs[nIndex];
					addTypesI(submittal);					
				} else if(objs[nIndex] instanceof CHSC_PO) { 
					CHSC_PO po = (CHSC_PO) objs[nIndex];
					addTypesI(po);
					loadObjects(objs[nIndex]);
				} else if(objs[nIndex] instanceof CHSC_SHIPMENT) { 
					CHSC_SHIPMENT shipment = (CHSC_SHIPMENT) objs[nIndex];
					addTypesI(shipment);
				} else if(objs[nIndex] instanceof CHSC_INVOICE) { 
					CHSC_INVOICE invoice = (CHSC_INVOICE) objs[nIndex];
					addTypesI(invoice);
				}
			}
		}
	}
	
}
