/*
 * Builds printable shipping documents from a warehouse pick, a purchase order or an invoice, and
 * queues them for output. Each print method loads a named XML template, fills named data keys and
 * parts tables through Document.setData, and appends the document to vDocs. Shared helpers set the
 * header and branding (getDocument), the order, freight bill-to and totals (setPOData), the parts
 * table (getBOMTable) and a per-freight-class summary (getSummaryTable, fed by ClassEntry totals).
 * Callers run one or more print methods first, then read getDocuments, getFactory and getFileName;
 * the last two report only what the most recent print call set.
 */
package ixraren.chs.inventory;

import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PickPrint
{
	/**
	 * Shared formatting helper; its DFormat, CFormat, NFormat and P2Format100 calls turn dates,
	 * money and other values into the strings placed in documents.
	 */
	Styles					styles = Styles.getInstance();

	// Columns
	static final int BOM_Part = 0;
	/**
	 * Column indexes into the parts table built by getBOMTable; BOM_COLS (16) is the width passed
	 * to DynamicTable.
	 */
	static final int BOM_Description = 1;
	static final int BOM_Notes = 2;
	static final int BOM_Manufacturer = 3;
	static final int BOM_Ordered = 4;
	static final int BOM_Shipped = 5;
	static final int BOM_BackOrdered = 6;
	static final int BOM_Weight = 7;
	static final int BOM_UofMeas = 8;
	static final int BOM_Cartons = 9;
	static final int BOM_Price = 10;
	static final int BOM_ExtPrice = 11;
	static final int BOM_Commission = 12;
	static final int BOM_CommissionDollars = 13;
	static final int BOM_Type = 14;
	static final int BOM_LINEPO = 15;
	static final int BOM_COLS = 16;
	static final int BOM_Overage = 17;

	String					strPrinter;
	UserContext			context;
	Component				cmp;
	/**
	 * Attachment source recorded by the print methods, which assign the pick, PO or invoice they
	 * printed; getFactory returns only the latest one.
	 */
	IAttachmentFactory fact;
	/**
	 * File name reported by getFileName; stays "Pick.pdf" unless a pick-based copy method renames
	 * it after the pick's tracking number.
	 */
	String					strFileName = "Pick.pdf";

	/**
	 * Every document built by the print methods is appended here in call order; getDocuments
	 * returns this same Vector.
	 */
	Vector vDocs = new Vector();

	// Freight class summary columns
	static final int SM_Class = 0;
	/**
	 * Column indexes and width (SM_COLS = 5) of the per-freight-class summary table filled by
	 * getSummaryTable.
	 */
	static final int SM_Description = 1;
	static final int SM_Quantity = 2;
	static final int SM_Cartons = 3;
	static final int SM_Weight = 4;
	static final int SM_COLS = 5;

	/**
	 * Only stores the user context; every later lookup, connection and territory comes from it.
	 */
	public PickPrint(UserContext context) throws Exception
	{

		this.context = context;

	}

	/**
	 * Builds the warehouse pick ticket: header data from the user's territory, pick and PO
	 * details, and one table row per pick line with location, part, needed count and parts-list
	 * details. Sets neither fact nor strFileName.
	 */
	public void printPickPrint(CHSC_WHSE_PICK pick) throws Exception
	{
		// The template is queued before any data is set, so the queued document is the same object
		// filled in below.
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "PickWarehouse.xml");
		vDocs.addElement(doc);


		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		// The manufacturer shown in the header is the pick-level one; rows below look up each
		// line's own manufacturer.
		doc.setData("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, pick.getManufacturerID()));
		doc.setData("TicketNum", "" + pick.getPickID());
		// The pick's parent DB id and id name the PO it was drawn from; that PO supplies the
		// customer and each row's fixture type.
		CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, pick.getParentDBID(), pick.getParentID());
		doc.setData("po", po);
		doc.setData("pick", pick);
		doc.setData("ShipVia", pick.getFreightType());

		doc.setData("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()));

		doc.setData("ShipCO", pick.getShipCO());

		// The pick's DBID and pick ID go to two barcode keys.
		doc.setData("PickBarCode1", pick.getDBID());
		doc.setData("PickBarCode2", "" + pick.getPickID());

		// Eleven columns whose indexes are literal here and do not follow the BOM_ constants.
		DynamicTable dt = new DynamicTable(11);
		dt.setHeader(0, "Warehouse");
		dt.setHeader(1, "Location");
		dt.setHeader(2, "Manufacturer");
		dt.setHeader(3, "Part");
		dt.setHeader(4, "Description");
		dt.setHeader(5, "Needed");
		dt.setHeader(6, "Found");
		dt.setHeader(7, "BarCode");
		dt.setHeader(8, "Type");
		dt.setHeader(9, "Cartons");
		dt.setHeader(10, "Notes");

		for(int nRow = 0; nRow < pick.getRowCount(); nRow++)
		{
			CHSC_WHSE_PICKLINE line = pick.getLine(nRow);
			dt.addRow();
			dt.set(0, line.getWarehouseID());
			dt.set(1, line.getWLocationID());
			// The Manufacturer column shows the pick-level manufacturer ID, while the parts-list
			// lookup below uses each line's manufacturer.
			dt.set(2, "" + pick.getManufacturerID());
			dt.set(3, line.getPartNumber());
			dt.set(10, line.getNotes());
			dt.set(5, "" + line.getNeededCount());
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
			// Part details come from the manufacturer's orders parts list; when getOnePart yields
			// null, BarCode, Description and Cartons stay unset.
			CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, mfg.getOrdersPartsListDBID(context), mfg.getOrdersPartsListIDN(context));
			CHSC_MANUFACTURERPARTSLISTDATA data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, line.getPartNumber());

			// Found is always written blank; Description (4) is filled only when the parts-list
			// entry has a manufacturer part number.
			dt.set(6, "");
			if(data != null)
			{
				dt.set(7, data.getUPC());
				if(!StringExtras.isBlankNULL(data.getMFGPartNumber()))
					dt.set(4, "MFG PART NUMBER: " + data.getMFGPartNumber());

				// Standard carton size defaults to 1 when missing or not above 1; this column
				// shows the carton size itself, not a carton count.
				int nStdCarton = 1;
				if(data != null && (data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
					nStdCarton = data.getStandardCarton().intValue();
				dt.set(9, "" + nStdCarton);
			}
			// The pick line links to its PO line by UID; with no PO line found, Type stays unset.
			CHSC_POLINE linePO = po.getLineByUID(line.getParentLineUID());
			if(linePO != null)
				dt.set(8, linePO.getFixtureType());
		}

		doc.setData("Tables", dt);

	}
	/**
	 * Resolves a pick line's freight class by precedence: the line's own class, then the
	 * parts-list class, then the manufacturer's; a null result becomes "". E.g. a blank line
	 * class, parts class "85" and manufacturer class "70" give "85".
	 */
	String getFreightClass(CHSC_MANUFACTURERS mfg,
		CHSC_MANUFACTURERPARTSLISTDATA data,
		CHSC_WHSE_PICKLINE line)
	{
		String strClass = line.getFreightClass();
		if(StringExtras.isBlankNULL(strClass) && data != null && (data.getFreightClass() != null && data.getFreightClass().length() > 0))
			strClass = data.getFreightClass();
		if(StringExtras.isBlankNULL(strClass) && mfg != null)
			strClass = mfg.getFreightClass();
		if(strClass == null)
			strClass = "";
		return strClass;
	}

	/**
	 * Same fallback without a pick line: parts-list class first, else the manufacturer's. mfg is
	 * read whenever the parts class is blank, so callers pass a non-null manufacturer.
	 */
	String getFreightClass(CHSC_MANUFACTURERS mfg,
		CHSC_MANUFACTURERPARTSLISTDATA data)
	{
		String strClass = "";
		if(data != null && (data.getFreightClass() != null && data.getFreightClass().length() > 0))
			strClass = data.getFreightClass();
		if(StringExtras.isBlankNULL(strClass))
			strClass = mfg.getFreightClass();
		if(strClass == null)
			strClass = "";
		return strClass;
	}

	/**
	 * Running totals for one freight class in a document's summary. Callers keep one per key in a
	 * Hashtable and create it on a class's first line, then call add for later lines.
	 */
	public class ClassEntry
	{
		/**
		 * strClass is the resolved class code and strDescription its label; bdWeight sums unit
		 * weight times quantity, nCount sums quantities and nThisCarton sums carton counts.
		 */
		String strClass = null;
		String strDescription = null;
		BigDecimal bdWeight = null;
		int nCount = 0;
		int nThisCarton = 0;

		/**
		 * Pick-line variant: resolves the class through the line-aware getFreightClass, labels it,
		 * then counts the first line through add.
		 */
		ClassEntry(Connection conn,
			CHSC_MANUFACTURERS mfg,
			CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_WHSE_PICKLINE line,
			CHSC_POLINE linePO) throws SQLException
		{
			strClass = getFreightClass(mfg, data, line);

			// A null lookup or blank description leaves the class code itself as the label.
			CHSC_FREIGHT_CLASS fc = CHSC_FREIGHT_CLASS.getFreightClass(conn, strClass);
			if(fc != null && !StringExtras.isBlankNULL(fc.getDescription()))
				strDescription = fc.getDescription();
			else
				strDescription = strClass;

			// Weight must be zero before add runs, because add only adds to bdWeight.
			bdWeight = Constants.bd0;
			add(data, line, linePO);
		}

		/**
		 * PO-line variant: the class comes from parts data and manufacturer only, and the first
		 * line is counted by its released quantity.
		 */
		ClassEntry(Connection conn, CHSC_MANUFACTURERS mfg,
			CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_POLINE linePO) throws SQLException
		{
			strClass = getFreightClass(mfg, data);

			CHSC_FREIGHT_CLASS fc = CHSC_FREIGHT_CLASS.getFreightClass(conn, strClass);
			if(fc != null && !StringExtras.isBlankNULL(fc.getDescription()))
				strDescription = fc.getDescription();
			else
				strDescription = strClass;

			bdWeight = Constants.bd0;
			add(data, linePO);
		}

		/**
		 * Invoice-line variant: the first line is counted by the invoice line's quantity.
		 */
		ClassEntry(Connection conn, CHSC_MANUFACTURERS mfg,
			CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_INVOICELINE lineInvoice) throws SQLException
		{
			strClass = getFreightClass(mfg, data);

			CHSC_FREIGHT_CLASS fc = CHSC_FREIGHT_CLASS.getFreightClass(conn, strClass);
			if(fc != null && !StringExtras.isBlankNULL(fc.getDescription()))
				strDescription = fc.getDescription();
			else
				strDescription = strClass;

			bdWeight = Constants.bd0;
			add(data, lineInvoice);
		}


		/**
		 * Adds a pick line's fulfilled count to quantity, weight and cartons; linePO is not read.
		 */
		public void add(CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_WHSE_PICKLINE line, CHSC_POLINE linePO)
		{
			// Weight grows only when the parts entry has a unit weight above zero; a line without
			// parts data adds no weight.
			if(data != null && (data.getUnitWeight() != null &&
				data.getUnitWeight().doubleValue() > 0.0))
			{
				BigDecimal bd = data.getUnitWeight();
				if(bd != null)
					bdWeight = bdWeight.add(bd.multiply(new BigDecimal(line.getFulfilledCount())));
			}
			// Quantity is counted even without parts data, so count and weight can cover different
			// lines.
			nCount += line.getFulfilledCount();

			// Cartons round up per line: 25 fulfilled with a standard carton of 12 gives 25 / 12 =
			// 2 plus 1 for the remainder, so 3; with no carton size each unit is one carton.
			int nStdCarton = 1;
			if(data != null && (data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
				nStdCarton = data.getStandardCarton().intValue();

			int nThisCarton = line.getFulfilledCount() / nStdCarton;
			int nRemain = line.getFulfilledCount() % nStdCarton;
			if(nRemain > 0)
				nThisCarton++;
			// The local nThisCarton shadows the field; "this." adds the per-line count into the
			// running total.
			this.nThisCarton += nThisCarton;
		}

		/**
		 * Same accumulation using the PO line's released quantity.
		 */
		public void add(CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_POLINE linePO)
		{
			if(data != null && (data.getUnitWeight() != null &&
				data.getUnitWeight().doubleValue() > 0.0))
			{
				BigDecimal bd = data.getUnitWeight();
				if(bd != null)
					bdWeight = bdWeight.add(bd.multiply(new BigDecimal(linePO.getReleased())));
			}
			nCount += linePO.getReleased();

			int nStdCarton = 1;
			if(data != null && (data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
				nStdCarton = data.getStandardCarton().intValue();

			int nThisCarton = linePO.getReleased() / nStdCarton;
			int nRemain = linePO.getReleased() % nStdCarton;
			if(nRemain > 0)
				nThisCarton++;
			this.nThisCarton += nThisCarton;
		}

		/**
		 * Same accumulation using the invoice line's quantity.
		 */
		public void add(CHSC_MANUFACTURERPARTSLISTDATA data,
			CHSC_INVOICELINE lineInvoice)
		{
			if(data != null && (data.getUnitWeight() != null &&
				data.getUnitWeight().doubleValue() > 0.0))
			{
				BigDecimal bd = data.getUnitWeight();
				if(bd != null)
					bdWeight = bdWeight.add(bd.multiply(new BigDecimal(lineInvoice.getQuantity())));
			}
			nCount += lineInvoice.getQuantity();

			int nStdCarton = 1;
			if(data != null && (data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
				nStdCarton = data.getStandardCarton().intValue();

			int nThisCarton = lineInvoice.getQuantity() / nStdCarton;
			int nRemain = lineInvoice.getQuantity() % nStdCarton;
			if(nRemain > 0)
				nThisCarton++;
			this.nThisCarton += nThisCarton;
		}
	}

	/**
	 * Loads a template and sets the header data used by the post-ship documents: date, current
	 * user, branding, and fixed shipping-order text.
	 */
	Document getDocument(String strXML, String strCompany) throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, strXML);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", UserLogin.getUser(null));
		// A company id (passed for sell orders) brands the document with that company's logo as
		// both header and footer; if no company is found, no territory, header or footer is set
		// here.
		if(strCompany != null)
		{
			CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(context, strCompany);
			if(co != null)
			{
				doc.setData("territory", co);
				doc.setData("OutputFooter", co.getLogo());
				doc.setData("OutputHeader", co.getLogo());
			}
		}
		else
		{
			// Without a company id, branding comes from the user's assigned territory.
			doc.setData("territory", context.getAssignedTerritory());
			doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
			doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		}

		// Fixed text lines for the template; each "B" key carries the continuation of the line
		// before it.
		doc.setData("1stLine", "Recieve subject to the classifications and tariffs in effect on the day of issue of this Shipping Order");
		doc.setData("2ndLine", "Subject to Section 7 of applicable Bill of Lading if the shipment is to be delivered to the consignee without recourse on the consignor, the consignor shall sign the following statement. They shall not make delivery of the shipment without");
		doc.setData("2ndLineB", " payment of freight and all other lawful charges.");
		doc.setData("3rdLine", "This shipment correctly describes correct weight shown and subject to verification according to agreement with Weighing and Inspection Bureau having jurisdiction. The boxes used for this shipment conform to specifications set forth in box");
		doc.setData("3rdLineB", " makers certificate thereon, and other requirements of Consolidated Freight Class. Shippers imprint in lieu of stamp is not a part of Bill of Lading approved by the Interstate Commerce Commission");
		// FreightCharges is printed as a row of underscores.
		doc.setData("FreightCharges", "__________________");
		doc.setData("FreightBill", "To who ever it goes");

		return doc;
	}
	/**
	 * Copies PO data into doc: order number, dates, account, totals, customer, manufacturer, and
	 * the freight bill-to block and terms. Callers run it after getDocument, so its territory keys
	 * are set last.
	 */
	void setPOData(Document doc, CHSC_PO po) throws Exception
	{
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
		doc.setData("po", po);
		CHSC_TERRITORY terr = CHSC_TERRITORY.getTerritory(context, po.getCreateTerritoryID());
		// When the PO was created in a territory other than the user's assigned one, compared by
		// territory ID, branding switches to the creating territory.
		if(terr != null && terr.getTerritoryID() != context.getAssignedTerritory().getTerritoryID())
		{
			doc.setData("territory", terr);
			doc.setData("OutputFooter", terr.getOutputFooter());
			doc.setData("OutputHeader", terr.getOutputHeader());
		}
		doc.setData("Manufacturer", mfg);
		// Bill-to choice: sell orders bill the sold-to party; otherwise, when freight is allowed,
		// the manufacturer; otherwise the PO's bill-to address.
		if(po.isSell())
		{
			doc.setData("FreightBillToName", po.getSoldName());
			doc.setData("FreightBillToLine1", po.getSoldLine1());
			doc.setData("FreightBillToLine2", po.getSoldLine2());
			doc.setData("FreightBillToCity", po.getSoldCity());
			doc.setData("FreightBillToState", po.getSoldState());
			doc.setData("FreightBillToZip", po.getSoldZip());
		}
		else
		if(po.isFreightAllowed(context))
		{
			doc.setData("FreightBillToName", mfg.getManufacturerName());
			// The manufacturer's remit address is used when its first line is not blank; else its
			// ship address.
			if(!StringExtras.isBlankNULL(mfg.getRemitLine1()))
			{
				doc.setData("FreightBillToLine1", mfg.getRemitLine1());
				doc.setData("FreightBillToLine2", mfg.getRemitLine2());
				doc.setData("FreightBillToCity", mfg.getRemitCity());
				doc.setData("FreightBillToState", mfg.getRemitState());
				doc.setData("FreightBillToZip", mfg.getRemitZip());
			}
			else
			{
				doc.setData("FreightBillToLine1", mfg.getShipLine1());
				doc.setData("FreightBillToLine2", mfg.getShipLine2());
				doc.setData("FreightBillToCity", mfg.getShipCity());
				doc.setData("FreightBillToState", mfg.getShipState());
				doc.setData("FreightBillToZip", mfg.getShipZip());
			}
		}
		else
		{
			doc.setData("FreightBillToName", po.getBillName());
			doc.setData("FreightBillToLine1", po.getBillLine1());
			doc.setData("FreightBillToLine2", po.getBillLine2());
			doc.setData("FreightBillToCity", po.getBillCity());
			doc.setData("FreightBillToState", po.getBillState());
			doc.setData("FreightBillToZip", po.getBillZip());
		}
		// Freight terms are set only for non-sell orders, so sell orders leave FreightTerms unset.
		if(!po.isSell())
		{
			if(po.isFreightAllowed(context))
				doc.setData("FreightTerms", "Freight Allowed");
			else
				doc.setData("FreightTerms", "Freight Prepaid & Add");
		}
		doc.setData("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()));
		doc.setData("EntryDate", styles.DFormat(po.getEntryDate()));
		doc.setData("AccountNumber", po.getAccountNumber());

		doc.setData("PONum", po.getPONumber());
		doc.setData("Project", po.getProject());
		doc.setData("AgencyTotalCommission", styles.CFormat(po.getAgencyTotalCommission()));
		doc.setData("AgencyTotalMarkup", styles.CFormat(po.getAgencyTotalMarkup()));
		doc.setData("TotalOverage", styles.CFormat(po.getTotalOverage()));
		doc.setData("AgencyTotalOverage", styles.CFormat(po.getAgencyTotalOverage()));

		doc.setData("TotalMFGPrice", styles.CFormat(po.getTotalVendorPrice()));

	}

	/**
	 * Creates the 16-column parts table, registers it under Tables before any rows exist, and
	 * returns it for the caller to fill.
	 */
	DynamicTable getBOMTable(Document doc)
	{
		DynamicTable dt = new DynamicTable(BOM_COLS);
		doc.setData("Tables", dt);
		dt.setHeader(BOM_Part, "Part");
		dt.setHeader(BOM_Description, "Description");
		dt.setHeader(BOM_Notes, "Notes");
		dt.setHeader(BOM_Manufacturer, "Manufacturer");
		dt.setHeader(BOM_Ordered, "Ordered");
		dt.setHeader(BOM_Shipped, "Shipped");
		dt.setHeader(BOM_BackOrdered, "BackOrdered");
		dt.setHeader(BOM_Weight, "Weight");
		dt.setHeader(BOM_UofMeas, "UofMeas");
		dt.setHeader(BOM_Cartons, "Cartons");
		dt.setHeader(BOM_Price, "Price");
		dt.setHeader(BOM_Commission, "Commission");
		dt.setHeader(BOM_CommissionDollars, "CommissionDollars");
		dt.setHeader(BOM_ExtPrice, "ExtPrice");
		dt.setHeader(BOM_Type, "Type");
		dt.setHeader(BOM_LINEPO, "linePO");
		return dt;
	}

	/**
	 * Writes one row per ClassEntry and stores the column totals TQuantity, TCartons and TWeight
	 * on the summary table itself. Hashtable enumeration order is unspecified, so class rows can
	 * come out in any order.
	 */
	DynamicTable getSummaryTable(Document doc, Hashtable hClass)
	{
		DynamicTable dtSummary = new DynamicTable(SM_COLS);
		doc.setData("CLASSES", dtSummary);
		dtSummary.setHeader(SM_Class, "Class");
		dtSummary.setHeader(SM_Description, "Description");
		dtSummary.setHeader(SM_Quantity, "Quantity");
		dtSummary.setHeader(SM_Cartons, "Cartons");
		dtSummary.setHeader(SM_Weight, "Weight");

		int nTCount = 0;
		BigDecimal bdTWeight = Constants.bd0;
		int nTCartons = 0;

		Enumeration e = hClass.elements();
		while(e.hasMoreElements())
		{
			ClassEntry ce = (ClassEntry) e.nextElement();
			dtSummary.addRow();
			dtSummary.set(SM_Class, ce.strClass);
			dtSummary.set(SM_Description, ce.strDescription);
			dtSummary.set(SM_Quantity, "" + ce.nCount);
			// Weight is written as the plain BigDecimal string, without a Styles format.
			dtSummary.set(SM_Weight, "" + ce.bdWeight);
			dtSummary.set(SM_Cartons, "" + ce.nThisCarton);

			nTCount += ce.nCount;
			bdTWeight = bdTWeight.add(ce.bdWeight);
			nTCartons += ce.nThisCarton;
		}
		dtSummary.setData("TQuantity", "" + nTCount);
		dtSummary.setData("TCartons", "" + nTCartons);
		dtSummary.setData("TWeight", "" + bdTWeight);
		return dtSummary;
	}
	/**
	 * Post-ship document for a pick: PO header, the pick's shipping details, one parts row per
	 * pick line tied to a PO line, a freight-class summary and totals. bCustomerCopy true shows
	 * sell prices; false shows net price plus overage.
	 */
	Document createPostPrint(CHSC_WHSE_PICK pick, String strXML, boolean bCustomerCopy) throws Exception
	{
		CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, pick.getParentDBID(), pick.getParentID());
		// The PO is loaded first so a sell PO can pass its BSID to getDocument for company
		// branding.
		Document doc = getDocument(strXML, po.isSell() ? po.getBSID() : null);
		doc.setData("Shipment", pick);
		doc.setData("TicketNum", "" + pick.getPickID());
		doc.setData("pick", pick);
		setPOData(doc, po);

		doc.setData("ShipCO", pick.getShipCO());
		doc.setData("FreightCost", styles.CFormat(pick.getShippingCharges()));
		doc.setData("ShipVia", pick.getFreightType());
		doc.setData("ProNum", pick.getProNumber());
		doc.setData("CustOrderNum", pick.getRelatedOrder());

		doc.setData("ShippedDate", styles.DFormat(pick.getDateShipped()));
		doc.setData("PickBarCode1", pick.getDBID());
		doc.setData("PickBarCode2", "" + pick.getPickID());
		doc.setData("Terms", pick.getTerms());
		doc.setData("Mark", pick.getShipMark());
		doc.setData("TrackingNum", pick.getTrackingNumber());
		doc.setData("SCAC", pick.getSCAC());

		pick.getRowCount();
		CHSC_WAREHOUSE wse = null;
		// The warehouse shown is the one on the first pick line; an empty pick sets no Whse.
		if(pick.getRowCount() > 0)
			wse = CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(),
				pick.getLine(0).getWarehouseID());
		if(wse != null)
			doc.setData("Whse", wse);

		DynamicTable dt = getBOMTable(doc);
		Hashtable hClass = new Hashtable();
		BigDecimal bdTotalWeight = Constants.bd0;
		BigDecimal bdTotalPrice = Constants.bd0;
		int totQty = 0;
		// When the PO has a lot or overage line, every price column and price total is left out.
		boolean bHasOverageLine = po.hasLotOrOverageLine();
		for(int nRow = 0; nRow < pick.getRowCount(); nRow++)
		{
			int nStdCarton = 1;
			CHSC_WHSE_PICKLINE line = pick.getLine(nRow);
			CHSC_POLINE linePO = po.getLineByUID(line.getParentLineUID());
			// Pick lines with no matching PO line produce no row and are left out of all totals
			// and the class summary.
			if (linePO != null)
			{
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
				dt.addRow();
				dt.set(BOM_Part, line.getPartNumber());

				BigDecimal bdExtPrice = Constants.bd0;
				dt.set(BOM_Description, linePO.getDescription());
				dt.set(BOM_Notes, linePO.getLineNote());
				dt.set("Manufacturer", mfg);
				CHSC_MANUFACTURERPARTSLISTDATA data = null;
				if(mfg != null)
				{
					CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context,
						mfg.getOrdersPartsListDBID(context),
						mfg.getOrdersPartsListIDN(context));
					// With no parts list, data stays null, so the row uses carton size 1 and adds
					// no weight.
					if (list != null)
						data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, line.getPartNumber());

					if(data != null)
					{
						if(!StringExtras.isBlankNULL(data.getMFGPartNumber()))
							dt.set(BOM_Description, "MFG PART NUMBER: " + data.getMFGPartNumber() + "\n" + linePO.getDescription());

						if((data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
							nStdCarton = data.getStandardCarton().intValue();
						// Only unit weights above 1.0 add to TotalWeight, while ClassEntry counts
						// any weight above zero; e.g. a unit weight of 0.5 reaches the class
						// summary but not TotalWeight.
						if(data.getUnitWeight() != null &&
							data.getUnitWeight().doubleValue() > 1.0)
						{
							BigDecimal bd = data.getUnitWeight();
							if(bd != null)
								bdTotalWeight = bdTotalWeight.add(bd.multiply(new BigDecimal(line.getFulfilledCount())));
						}
					}
				}
				dt.set(BOM_Ordered, "" + linePO.getQuantity());
				totQty += line.getFulfilledCount();
				dt.set(BOM_Shipped, "" + line.getFulfilledCount());
				dt.set(BOM_BackOrdered, "" + linePO.getBackOrdered());
				// The Weight column shows the PO line's unit weight, not the parts-list weight
				// used for totals.
				dt.set(BOM_Weight, styles.NFormat(linePO.getUnitWeight()));
				dt.set(BOM_UofMeas, linePO.getPartQuantity());
				dt.set(BOM_Type, linePO.getFixtureType());
				dt.set("linePO", linePO);
				// Cartons round up: 30 shipped with a standard carton of 12 gives 2 full plus 1
				// partial, so 3.
				int nThisCount = line.getFulfilledCount() / nStdCarton;
				int nRemain = line.getFulfilledCount() % nStdCarton;
				if(nRemain > 0)
					nThisCount++;
				dt.set(BOM_Cartons, "" + nThisCount);
				if(!bHasOverageLine)
				{
					BigDecimal bdPrice;
					if(bCustomerCopy)
						bdPrice = linePO.getSellPrice();
					else
						bdPrice = BDMath.add(linePO.getNetPrice(), linePO.getOverage());
					dt.set(BOM_Price, styles.CFormat(bdPrice));
					dt.set(BOM_Commission, styles.P2Format100(linePO.getCommission()));
					dt.set(BOM_CommissionDollars, styles.CFormat(linePO.getCommissionDollars()));
					// Extended price is price times shipped count: 10 at 4.50 gives 45.00, and a
					// unit-quantity code whose count is 100 then divides it to 0.45, with 2 as
					// BDMath.divide's last argument.
					bdExtPrice = BDMath.multiply(bdPrice, new BigDecimal(line.getFulfilledCount()));
					CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(linePO.getUnitQuantity());
					if(uq != null)
						if (uq.getCount() != 1)
						bdExtPrice = BDMath.divide(bdExtPrice, new BigDecimal(uq.getCount()), 2);
					bdTotalPrice = bdTotalPrice.add(bdExtPrice);
					dt.set(BOM_ExtPrice, styles.CFormat(bdExtPrice));
				}
				// Lines are grouped by their own freight class string, while a new ClassEntry
				// resolves its label through the fallbacks; all blank-class lines share one entry
				// labelled from the first such line.
				String strClass = StringExtras.blankNULL(line.getFreightClass());
				ClassEntry ce = (ClassEntry) hClass.get(strClass);
				if(ce == null)
					ce = new ClassEntry(context.getAnyConnection(), mfg, data, line, linePO);
				else
					ce.add(data, line, linePO);
				// For an existing entry this put stores the same object again; for a new one it
				// adds it.
				hClass.put(strClass, ce);

			}
		}
		if(!bHasOverageLine)
		{
			dt.setData("TotalPrice", styles.CFormat(bdTotalPrice));
			if(po.getLotPriceOrder() != null && po.getLotPriceOrder().equals("Y"))
				doc.setData("LotBill", "Bill Lot Net of " + dt.getData("TOTALPRICE"));
		}

		// The summary is built only after every line has been added to hClass.
		getSummaryTable(doc, hClass);

		doc.setData("TotalQty", "" + totQty);
		doc.setData("TotalWeight", bdTotalWeight);
		return doc;
	}

	/**
	 * Packing slip from a PO: for a buy PO, header, Shipment and customer order number come from
	 * its parent PO, while rows still come from this PO's lines. Only part lines make rows, and
	 * Shipped is the released quantity.
	 */
	Document createPostPrint(CHSC_PO po, String strXML, boolean bCustomerCopy) throws Exception
	{
		Document doc = getDocument(strXML, po.isSell() ? po.getBSID() : null);
		if (po.isBuy())
		{
			CHSC_PO poR = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());
			setPOData(doc, poR);
			doc.setData("Shipment", poR);
			doc.setData("CustOrderNum", poR.getPONumber());
		}
		else
		{
			setPOData(doc, po);
			doc.setData("Shipment", po);
			doc.setData("CustOrderNum", po.getPONumber());
		}

		// The WHSE key gets the user's assigned territory.
		doc.setData("WHSE", context.getAssignedTerritory());
		doc.setData("ShipVia", po.getFreightType());
		doc.setData("Mark", po.getShipMark());

		DynamicTable dt = getBOMTable(doc);
		Hashtable hClass = new Hashtable();
		BigDecimal bdTotalWeight = Constants.bd0;
		BigDecimal bdTotalPrice = Constants.bd0;
		int totQty = 0;
		boolean bHasOverageLine = po.hasLotOrOverageLine();
		for(int nRow = 0; nRow < po.getRowCount(); nRow++)
		{
			CHSC_POLINE linePO = po.getLine(nRow);
			if(linePO.isPart())
			{
				int nStdCarton = 1;
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, linePO.getManufacturerID());
				dt.addRow();
				dt.set(BOM_Part, linePO.getPartNumber());

				BigDecimal bdExtPrice = Constants.bd0;
				dt.set(BOM_Description, linePO.getDescription());
				dt.set(BOM_Notes, linePO.getLineNote());
				dt.set("Manufacturer", mfg);
				CHSC_MANUFACTURERPARTSLISTDATA data = null;
				if(mfg != null)
				{
					CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context,
						mfg.getOrdersPartsListDBID(context),
						mfg.getOrdersPartsListIDN(context));
					data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, linePO.getPartNumber());

					if(data != null)
					{
						if(!StringExtras.isBlankNULL(data.getMFGPartNumber()))
							dt.set(BOM_Description, "MFG PART NUMBER: " + data.getMFGPartNumber() + "\n" + linePO.getDescription());
						if((data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
							nStdCarton = data.getStandardCarton().intValue();
						if(data.getUnitWeight() != null &&
							data.getUnitWeight().doubleValue() > 1.0)
						{
							BigDecimal bd = data.getUnitWeight();
							if(bd != null)
								bdTotalWeight = bdTotalWeight.add(bd.multiply(new BigDecimal(linePO.getReleased())));
						}

						// Unlike the pick version, a line joins the class summary only when parts
						// data is found, and it is grouped by the resolved class from
						// getFreightClass.
						String strClass = getFreightClass(mfg, data);
						ClassEntry ce = (ClassEntry) hClass.get(strClass);
						if(ce == null)
							ce = new ClassEntry(context.getAnyConnection(), mfg, data, linePO);
						else
							ce.add(data, linePO);
						hClass.put(strClass, ce);
					}
				}
				dt.set(BOM_Ordered, "" + linePO.getQuantity());
				totQty += linePO.getReleased();
				dt.set(BOM_Shipped, "" + linePO.getReleased());
				dt.set(BOM_BackOrdered, "" + linePO.getBackOrdered());
				dt.set(BOM_Weight, styles.NFormat(linePO.getUnitWeight()));
				dt.set(BOM_UofMeas, linePO.getPartQuantity());
				dt.set(BOM_Type, linePO.getFixtureType());
				// Cartons round up the released quantity the same way: 7 released in cartons of 4
				// gives 2.
				int nThisCount = linePO.getReleased() / nStdCarton;
				int nRemain = linePO.getReleased() % nStdCarton;
				if(nRemain > 0)
					nThisCount++;
				dt.set(BOM_Cartons, "" + nThisCount);
				if(!bHasOverageLine)
				{
					BigDecimal bdPrice;
					if(bCustomerCopy)
						bdPrice = linePO.getSellPrice();
					else
						bdPrice = BDMath.add(linePO.getNetPrice(), linePO.getOverage());
					dt.set(BOM_Price, styles.CFormat(bdPrice));
					BigDecimal bdQTY = BigDecimal.ZERO;
	        int nQTY = linePO.getReleased();
          CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(linePO.getUnitQuantity());
					bdQTY = BigDecimal.valueOf(nQTY);
					// Extended price: released count times price, divided by the unit-quantity
					// count when that count is not 1.
					bdExtPrice = BDMath.multiply(bdPrice, bdQTY);
					if(uq != null && uq.getCount() != 1)
						bdExtPrice = BDMath.divide(bdExtPrice, new BigDecimal(uq.getCount()), 2);
					bdTotalPrice = bdTotalPrice.add(bdExtPrice);
					dt.set(BOM_ExtPrice, styles.CFormat(bdExtPrice));
				}
			}
		}

		if(!bHasOverageLine)
		{
			dt.setData("TotalPrice", styles.CFormat(bdTotalPrice));
			if(po.getLotPriceOrder() != null && po.getLotPriceOrder().equals("Y"))
				doc.setData("LotBill", "Bill Lot Net of " + dt.getData("TOTALPRICE"));
		}

		getSummaryTable(doc, hClass);

		doc.setData("TotalQty", "" + totQty);
		doc.setData("TotalWeight", bdTotalWeight);
		return doc;
	}

	/**
	 * Packing slip from an invoice: header from the related PO, one row per part line with
	 * positive quantity, back orders worked out against all matching invoices, a freight-class
	 * summary and totals. Prices come from the invoice line's net price, whatever the copy.
	 */
	Document createPostPrint(CHSC_INVOICE invoice, String strXML) throws Exception
	{
		Document doc = getDocument(strXML, invoice.isSell() ? invoice.getBSID() : null);

		CHSC_PO po;
		// Both branches load the invoice's parent PO; for a non-sell invoice whose parent is a buy
		// PO, the PO above that is used instead.
		if(invoice.isSell())
		{
			po = CHSC_PO_Factory.getInstance().getPO(context, invoice.getParentDBID(), invoice.getParentID());
		}
		else
		{
			po = CHSC_PO_Factory.getInstance().getPO(context, invoice.getParentDBID(), invoice.getParentID());
			if(po.isBuy())
				po = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());
		}
		setPOData(doc, po);
		doc.setData("Shipment", po);
		doc.setData("CustOrderNum", po.getPONumber());
		// Invoices matched to this PO, used below for back orders; the second argument is passed
		// as given.
		CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, 2, po.getDBID(), po.getPOID());

		doc.setData("WHSE", context.getAssignedTerritory());

		// Freight cost, ship date and terms come from the invoice, and the invoice number fills
		// TrackingNum.
		doc.setData("FreightCost", styles.CFormat(invoice.getTotalFreight()));
		doc.setData("ShipVia", po.getFreightType());

		doc.setData("ShippedDate", styles.DFormat(invoice.getInvoiceDate()));
		doc.setData("Terms", invoice.getTerms());
		doc.setData("Mark", po.getShipMark());
		doc.setData("TrackingNum", invoice.getInvoiceNumber());

		DynamicTable dt = getBOMTable(doc);
		Hashtable hClass = new Hashtable();
		BigDecimal bdTotalWeight = Constants.bd0;
		BigDecimal bdTotalPrice = Constants.bd0;
		int totQty = 0;
		// The lot or overage check is made on the invoice here, not on the PO.
		boolean bHasOverageLine = invoice.hasLotOrOverage();
		for(int nRow = 0; nRow < invoice.getRowCount(); nRow++)
		{
			CHSC_INVOICELINE lineInvoice = invoice.getLine(nRow);
			// Non-part lines and lines with zero or negative quantity are skipped.
			if(lineInvoice.isPart() && lineInvoice.getQuantity() > 0)
			{
				int nStdCarton = 1;
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, lineInvoice.getManufacturerID());
				dt.addRow();
				dt.set(BOM_Part, lineInvoice.getPartNumber());

				BigDecimal bdExtPrice = Constants.bd0;
				dt.set(BOM_Description, lineInvoice.getDescription());
				dt.set(BOM_Notes, lineInvoice.getLineNote());
				dt.set("Manufacturer", mfg);
				CHSC_MANUFACTURERPARTSLISTDATA data = null;
				if(mfg != null)
				{
					CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context,
						mfg.getOrdersPartsListDBID(context),
						mfg.getOrdersPartsListIDN(context));
					data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, lineInvoice.getPartNumber());

					if(data != null)
					{
						if(!StringExtras.isBlankNULL(data.getMFGPartNumber()))
							dt.set(BOM_Description, "MFG PART NUMBER: " + data.getMFGPartNumber() + "\n" + lineInvoice.getDescription());

						if((data.getStandardCarton() != null && data.getStandardCarton().intValue() > 1))
							nStdCarton = data.getStandardCarton().intValue();
						if(data.getUnitWeight() != null &&
							data.getUnitWeight().doubleValue() > 1.0)
						{
							BigDecimal bd = data.getUnitWeight();
							if(bd != null)
								bdTotalWeight = bdTotalWeight.add(bd.multiply(new BigDecimal(lineInvoice.getQuantity())));
						}
						String strClass = getFreightClass(mfg, data);
						ClassEntry ce = (ClassEntry) hClass.get(strClass);
						if(ce == null)
							ce = new ClassEntry(context.getAnyConnection(), mfg, data, lineInvoice);
						else
							ce.add(data, lineInvoice);
						hClass.put(strClass, ce);

					}
				}
				// Ordered and Shipped both start as the invoice quantity; BackOrdered, Weight and
				// UofMeas start blank.
				dt.set(BOM_Ordered, "" + lineInvoice.getQuantity());
				totQty += lineInvoice.getQuantity();
				dt.set(BOM_Shipped, "" + lineInvoice.getQuantity());
				dt.set(BOM_BackOrdered, "");
				dt.set(BOM_Weight, "");
				dt.set(BOM_UofMeas, "");
				dt.set(BOM_Type, lineInvoice.getType());
				CHSC_POLINE linePO = po.getLineByUID(lineInvoice.getParentLineUID());
				if (linePO != null)
				{
					// Back order is what was released less what all matching invoices have covered
					int nBackordered = linePO.getReleased();
					// With a PO line found, Ordered is replaced by the PO line's released
					// quantity.
					dt.set(BOM_Ordered, "" + linePO.getReleased());
					for (int nIndex=0; nIndex<invoices.length; nIndex++)
					{
						if (invoices[nIndex] != null)
						{
							// Each matching invoice counts its line with this PO line's UID as
							// parent; null array slots are skipped.
							CHSC_INVOICELINE lineOI = invoices[nIndex].getLineByParentUID(linePO.getLineUID());
							if (lineOI != null)
								nBackordered -= lineOI.getQuantity();
						}
					}

					// E.g. released 50 with matching invoice lines of 20 and 15 leaves 15; if
					// invoices cover more than was released the result is negative and the column
					// stays blank.
					if (nBackordered >= 0)
						dt.set(BOM_BackOrdered, "" + nBackordered);
				}

				// Cartons round up the invoice quantity per standard carton.
				int nThisCount = lineInvoice.getQuantity() / nStdCarton;
				int nRemain = lineInvoice.getQuantity() % nStdCarton;
				if(nRemain > 0)
					nThisCount++;
				dt.set(BOM_Cartons, "" + nThisCount);
				if(!bHasOverageLine)
				{
					dt.set(BOM_Price, styles.CFormat(lineInvoice.getNetPrice()));
					BigDecimal bdQTY = BigDecimal.ZERO;
	        int nQTY = lineInvoice.getQuantity();
          CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(lineInvoice.getUnitQuantity());
					bdQTY = BigDecimal.valueOf(nQTY);
					bdExtPrice = lineInvoice.getNetPrice().multiply(bdQTY);
					if(uq != null && uq.getCount() != 1)
						bdExtPrice = BDMath.divide(bdExtPrice, new BigDecimal(uq.getCount()), 2);
					bdTotalPrice = bdTotalPrice.add(bdExtPrice);
					dt.set(BOM_ExtPrice, styles.CFormat(bdExtPrice));
				}
			}
		}

		if(!bHasOverageLine)
		{
			dt.setData("TotalPrice", styles.CFormat(bdTotalPrice));
			if(invoice.getLotPriceOrder() != null && invoice.getLotPriceOrder().equals("Y"))
				doc.setData("LotBill", "Bill Lot Net of " + dt.getData("TOTALPRICE"));
		}

		getSummaryTable(doc, hClass);

		doc.setData("TotalQty", "" + totQty);
		doc.setData("TotalWeight", bdTotalWeight);
		return doc;
	}
	/**
	 * Agency copy of a pick with sell prices; queues it, records the pick as attachment source and
	 * names the file after its tracking number.
	 */
	public void printPickAgencyCopy(CHSC_WHSE_PICK pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickAgencyCopy.xml", true);
		fact = pick;
		strFileName = "Pick "+pick.getTrackingNumber()+".pdf";
		vDocs.addElement(doc);
	}

	/**
	 * Packing slip for a pick with sell prices; names the file after the tracking number.
	 */
	public void printPickPackingSlipCopy(CHSC_WHSE_PICK pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickPackingSlipCopy.xml", true);
		fact = pick;
		strFileName = "Pick "+pick.getTrackingNumber()+".pdf";
		vDocs.addElement(doc);
	}
	/**
	 * PO overload: queues a packing slip but leaves strFileName unchanged.
	 */
	public void printPickPackingSlipCopy(CHSC_PO pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickPackingSlipCopy.xml", true);
		fact = pick;
		vDocs.addElement(doc);
	}
	/**
	 * Invoice overload: queues a packing slip with invoice net prices; strFileName is unchanged.
	 */
	public void printPickPackingSlipCopy(CHSC_INVOICE pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickPackingSlipCopy.xml");
		fact = pick;
		vDocs.addElement(doc);
	}
	/**
	 * Shipper's copy of a pick with sell prices.
	 */
	public void printShippersCopy(CHSC_WHSE_PICK pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickShippersCopy.xml", true);
		fact = pick;
		strFileName = "Pick "+pick.getTrackingNumber()+".pdf";
		vDocs.addElement(doc);
	}
	/**
	 * Manufacturer copy: the only pick copy built with bCustomerCopy false, so prices show net
	 * plus overage.
	 */
	public void printPickMFGCopy(CHSC_WHSE_PICK pick) throws Exception
	{
		Document doc = createPostPrint(pick, "PickMFGCopy.xml", false);
		fact = pick;
		strFileName = "Pick "+pick.getTrackingNumber()+".pdf";
		vDocs.addElement(doc);
	}
	/**
	 * Returns the queued documents in the order the print methods ran.
	 */
	public Vector getDocuments()
	{
		return vDocs;
	}
	/**
	 * The attachment source set by the most recent print method that sets one; null if none has
	 * run.
	 */
	public IAttachmentFactory getFactory()
	{
		return fact;
	}
	/**
	 * The file name from the most recent pick-based copy, or "Pick.pdf".
	 */
	public String getFileName()
	{
		return strFileName;
	}

}
