/*
 * Builds printable shipping-status reports for purchase orders. For each manufacturer in mfgs, or
 * once with none, it queries the POs that match the chosen report type. For each PO it builds a
 * table of lines whose notes sum up the acknowledgement, schedule and shipment records, and
 * optionally earlier history values. The setters must be called before print(), because the flags,
 * count and date are only read while the queries and notes are built. All documents are gathered
 * and sent to the printer in one job.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_POLINE_Factory;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE_HISTORY;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

public class ManufacturerShippingReports {
	Styles styles = Styles.getInstance();
	
	/**
	 * Column indexes into each per-PO DynamicTable; COLS is the column count passed to its
	 * constructor, so it must stay above the highest index, here 12.
	 */
	public static final int COL_QTY = 0;
	public static final int COL_TYPE = 1;
	public static final int COL_PART = 2;
	public static final int COL_PRICE = 3;
	public static final int COL_EARN = 4;
	public static final int COL_DATETYPE = 5;
	public static final int COL_SO = 6;
	public static final int COL_WHSE = 7;
	public static final int COL_CARRIER = 8;
	public static final int COL_PRO = 9;
	public static final int COL_NOTES = 10;
	public static final int COL_RELEASED = 11;
	public static final int COL_WAS_NOTES = 12;
	public static final int COLS = 13;

	/**
	 * Values for nType; the type picks both the PO query and the per-PO line query in
	 * print(CHSC_MANUFACTURERS).
	 */
	public static final int TYPE_UNACKNOWLEDGED = 0;
	public static final int TYPE_UNSCHEDULED = 1;
	public static final int TYPE_UNSHIPPED = 2;
	public static final int TYPE_MISSED = 3;
	public static final int TYPE_RESCHEDULED = 4;

	UserContext context;
	FindPanel pnlFind;
	CHSC_QUOTE quote;
	Component cmp;
	String strPrinter;
	int nType;
	boolean bShowRedate = false;
	boolean bShowNotes = false;
	/**
	 * Count argument passed to the getUnshipped queries for the rescheduled report only; the
	 * unshipped report always passes 0 there.
	 */
	int nUnshippedIfRedatedCount = 0;
	String strTitle = "Shipping Status Inquiry";
	CHSC_MANUFACTURERS[] mfgs;
	/**
	 * Cut-off date passed to every PO and line query except the unacknowledged PO query; null
	 * unless set.
	 */
	Date dateOnOrBefore = null;
	public void setDateOnOrBefore(Date date) {
	    this.dateOnOrBefore = date;
	}
	public void setUnshippedIfRedatedCount(int n) {
		this.nUnshippedIfRedatedCount = n; 
	}
	public void setShowRedate(boolean b) {
		this.bShowRedate = b;
	}
	public void setShowNotes(boolean b) {
		this.bShowNotes = b;
	}
	public void setTitle(String str) {
		this.strTitle = str;
	}
	public ManufacturerShippingReports(UserContext context, 
									   Component cmp,
									   String strPrinter, 
									   FindPanel pnlFind,
									   CHSC_QUOTE quote,
									   CHSC_MANUFACTURERS mfgs[],
									   int nType,
									   Date dateOnOrBefore
			) throws Exception {
		this.pnlFind = pnlFind;
		this.context = context;
		this.strPrinter = strPrinter;
		this.cmp = cmp;
		this.nType = nType;
		this.mfgs = mfgs;
		this.quote = quote;
		this.dateOnOrBefore = dateOnOrBefore;
	}
	/**
	 * Builds one Document per entry of mfgs, in array order, or a single Document with a null
	 * manufacturer when mfgs is null, then prints the whole vector in one call; an empty array
	 * gives an empty vector.
	 */
	public void print() throws Exception {
		Vector v = new Vector();
		if (mfgs == null) {
			v.add(print(null));
		} else {
			for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
				v.add(print(mfgs[nIndex]));
			}
		}
		PrinterJob.print(context, cmp,strPrinter,v,false);
	}
	/**
	 * When true, print(CHSC_MANUFACTURERS) skips lines whose released quantity is already fully
	 * covered by invoice lines.
	 */
	boolean bUseInvoices = false;
	public void setUseInvoices(boolean b) {
	    bUseInvoices = b;
	}
	/**
	 * Cache shared across isInvoiced calls: invoices are fetched again only when a line's PO is a
	 * different object from the cached one, so consecutive lines of one PO reuse a single query.
	 * The local po in print(CHSC_MANUFACTURERS) is a separate variable.
	 */
	CHSC_PO po = null;
	CHSC_INVOICE[] invs = null;
	/**
	 * Sums the quantities of invoice lines whose parent UID equals this line's UID across every
	 * matching invoice, then compares the sum with the released quantity; for example, released 10
	 * with invoice lines of 4 and 6 gives 10 >= 10, so the line counts as invoiced.
	 */
	boolean isInvoiced(CHSC_POLINE line) throws Exception {
        if (line.getPO() != po) {
            po = line.getPO();
            // Invoices are looked up by the PO's DBID and POID.
            invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, 2, po.getDBID(), po.getPOID());
        }
        if (invs != null) {
            int nInvoiced = 0;
            for (int nIndex = 0; nIndex < invs.length; nIndex++) {
                CHSC_INVOICELINE iline = invs[nIndex].getLineByParentUID(line.getLineUID());
                if (iline != null) nInvoiced += iline.getQuantity();
            }
            return nInvoiced >= line.getReleased();
        }
        // With no invoice array the line is treated as not invoiced and is kept.
        return false;
	}
	/**
	 * Builds one table per PO returned for the report type. Apart from the unacknowledged report,
	 * a PO whose lines are all skipped or absent adds no table.
	 */
	public Document print(CHSC_MANUFACTURERS mfg) throws Exception {
		CHSC_PO[] pos = null;
		String strManufacturerID = 
			mfg == null ? null :
			mfg.getManufacturerID();
		// The find panel's filter on the "po" alias; null becomes an empty string so the quote
		// clause can be appended.
		String strQuery = pnlFind.getFilterOnly(context, "po");
		if (strQuery == null)
			strQuery = "";
		if (quote != null) {
			strQuery += 
				" po.ParentDBID = " + CHSC_PO.quote(quote.getDBID())  +
				" AND po.ParentID = " + quote.getQuoteID();
		}
		// Unshipped and rescheduled share getUnshipped and differ only in the count argument: 0
		// versus nUnshippedIfRedatedCount.
		switch (nType) {
			case TYPE_UNACKNOWLEDGED : {
				pos = CHSC_PO_Factory.getInstance().getUnacknowledged(
						context,
						strQuery,
						strManufacturerID,
						null,
						false);
				}
				break;
			case TYPE_UNSCHEDULED : {
				pos = CHSC_PO_Factory.getInstance().getUnscheduled(
						context,
						strQuery,
						strManufacturerID,
						null,
						false,
						this.dateOnOrBefore);
				}
				break;
			case TYPE_UNSHIPPED : {
				pos = CHSC_PO_Factory.getInstance().getUnshipped(
						context,
						strQuery,
						strManufacturerID,
						null,
						0,
						false,
						this.dateOnOrBefore);
				}
				break;
			case TYPE_MISSED : {
				pos = CHSC_PO_Factory.getInstance().getMissedShippingDates(
						context,
						strQuery,
						strManufacturerID,
						null,
						false,
						this.dateOnOrBefore);
				}
				break;
			case TYPE_RESCHEDULED : {
				pos = CHSC_PO_Factory.getInstance().getUnshipped(
						context,
						strQuery,
						strManufacturerID,
						null,
						this.nUnshippedIfRedatedCount,
						false,
						this.dateOnOrBefore);
				}
				break;
		}
		// The template is loaded again for each manufacturer; report-level values go on the
		// document, and the per-PO tables go under TABLES at the end.
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ManufacturerShippingReports.xml");
		doc.setData("Title",strTitle);
		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		doc.setData("Manufacturer", mfg);
		Vector<DynamicTable> vTables = new Vector<DynamicTable>();
		for (int nPO = 0; nPO < pos.length; nPO++) {
			// ****************************************************
			// print any selected items (by row)
			// ****************************************************
			CHSC_PO po = pos[nPO];
			// A fresh table is made for each PO, with one header name per column index and the
			// PO's summary fields as table data.
			DynamicTable dt = new DynamicTable(COLS);
			dt.setHeader(COL_QTY,"Qty");
			dt.setHeader(COL_TYPE,"Type");
			dt.setHeader(COL_PART, "Part");
			dt.setHeader(COL_PRICE, "Price");
			dt.setHeader(COL_NOTES,"Notes");
			dt.setHeader(COL_WAS_NOTES,"WasNotes");
			dt.setHeader(COL_EARN, "Earn");
			dt.setHeader(COL_DATETYPE, "DateType");
			dt.setHeader(COL_SO,"SO");
			dt.setHeader(COL_WHSE,"WHSE");
			dt.setHeader(COL_CARRIER,"CARRIER");
			dt.setHeader(COL_PRO,"PRO");
			dt.setHeader(COL_RELEASED,"ReleaseDate");
			dt.setData("PO",po);
			dt.setData("TransactionTitle","PO# "+po.getPONumber());
			dt.setData("TransactionSubTitle", "SO# " + po.getSONumbers(context.getAnyConnection()));
			dt.setData("ASO",po.getASO());
			dt.setData("EntryDate",styles.DFormat(po.getEntryDate()));
			dt.setData("TransmitDate",styles.DFormat(po.getTransmitDate()));
			dt.setData("TotalPrice",styles.CFormat(po.getTotalSellPrice()));
			dt.setData("TotalEarnings",styles.CFormat(po.getTotalEarnings()));
			dt.setData("CustomerName",
					CHSC_DISTRIBUTORS_Factory.getInstance().
						getDistributorName(
								this.context,
								po.getDistributorID()));
			dt.setData("ManufacturerName", CHSC_MANUFACTURERS_Factory.getInstance().
						getManufacturerName(
								this.context,
								po.getManufacturerID()));
			CHSC_POLINE[] lines = null;
			// Unacknowledged has no line query, so lines stays null and its tables have no rows.
			switch (nType) {
				case TYPE_UNSCHEDULED : 
					lines = CHSC_POLINE_Factory.getInstance().getUnscheduled(this.context, po, this.dateOnOrBefore);
					break;
				case TYPE_UNSHIPPED :
					lines = CHSC_POLINE_Factory.getInstance().getUnshipped(this.context,0,po, this.dateOnOrBefore);
					break;
				case TYPE_MISSED :
					lines = CHSC_POLINE_Factory.getInstance().getMissedShippingDates(this.context, po, this.dateOnOrBefore);
					break;
				case TYPE_RESCHEDULED :
					lines = CHSC_POLINE_Factory.getInstance().getUnshipped(this.context,this.nUnshippedIfRedatedCount, po, this.dateOnOrBefore);
					break;
			}
			if (lines != null) {
				for (int nLine = 0; nLine < lines.length; nLine++) {
					// Through short-circuiting, invoice queries run only when bUseInvoices is set.
					if (bUseInvoices && isInvoiced(lines[nLine])) {
					    continue;
					}
					//**************************************************
					// add a row for each line on the PO
					//**************************************************
					dt.addRow("");
					dt.set(COL_QTY, "" + lines[nLine].getQuantity());
					dt.set(COL_TYPE, lines[nLine].getFixtureType());
					dt.set(COL_PART, lines[nLine].getPartNumber());
					dt.set(COL_PRICE,styles.CFormat(lines[nLine].getSellPrice()));
					// Earnings are commission dollars plus the overage split, added with BDMath.
					dt.set(COL_EARN,styles.CFormat(BDMath.add(lines[nLine].getCommissionDollars(), lines[nLine].getOverageSplit())));
					dt.set(COL_RELEASED,styles.DFormat(lines[nLine].getReleasedDate()));
					// Shipments matching the line's DBID and POID; only the first one is read
					// below.
					CHSC_SHIPMENT shipments[] =
						CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(
								this.context,
								2, 
								lines[nLine].getDBID(), 
								lines[nLine].getPOID());
					String strNotes = "";
					String strWasNotes = "";
					// nBest keeps the numerically largest date type among the shipment lines for
					// this PO line, with -1 meaning none; it picks the status text after the loop.
					// nQtyShipped sums only ACTUAL quantities.
					int nBest = -1;
					int nQtyShipped = 0;
					if (shipments.length > 0) {
						// ShipmentNotes is table-level data, so each line that has shipments
						// overwrites it and the last such line on the PO wins.
						if (bShowNotes) dt.setData("ShipmentNotes",shipments[0].getNotes());
						CHSC_SHIPMENTLINE[] linesS = shipments[0].getLinesByParentUID(lines[nLine].getLineUID());
						for (int nS = 0; nS < linesS.length; nS++) {
							if (nBest < linesS[nS].getDateType()) nBest = linesS[nS].getDateType();
							// Entries are separated by a newline placed before each entry after
							// the first.
							if (nS > 0) strNotes += "\n";
							switch (linesS[nS].getDateType()) {
								case CHSC_SHIPMENTLINE.ACKNOWLEDGE : {
										strNotes += "SO# " + linesS[nS].getMFGOrder();
									}
									break;
								case CHSC_SHIPMENTLINE.SCHEDULED : {
									strNotes +=  linesS[nS].getQuantityShipped() + " scheduled " + styles.DFormat(linesS[nS].getScheduleDate());
									}
									break;
								case CHSC_SHIPMENTLINE.ACTUAL : {
										nQtyShipped += linesS[nS].getQuantityShipped();
										strNotes += linesS[nS].getQuantityShipped() + " shipped " + styles.DFormat(linesS[nS].getDateShipped()) +
										" via " + linesS[nS].getSCAC() + " (" + linesS[nS].getProNumber() + ")";
									}
									break;
							}
							// History rows are read from last to first; the set drops repeated
							// text so an identical earlier value appears once. A new set is made
							// for each shipment line, so repeats across different shipment lines
							// are kept.
							Vector vH =
								CHSC_SHIPMENTLINE_HISTORY.getHistoryUID(context.getAnyConnection(), linesS[nS].getDBID(),linesS[nS].getShipmentID(), linesS[nS].getLineUID());
							HashSet hWas = new HashSet();
							for (int nIndex = vH.size() - 1; nIndex >= 0; nIndex--) {
								String strWas = null;
								CHSC_SHIPMENTLINE_HISTORY h = (CHSC_SHIPMENTLINE_HISTORY) vH.get(nIndex);
								switch (h.getDateType()) {
									case CHSC_SHIPMENTLINE.SCHEDULED : {
										strWas =  "Was " + h.getQuantityShipped() + " scheduled " + styles.DFormat(h.getScheduleDate()) +
										" (updated " + styles.DFormat(h.getUpdateDate()) + ")\n";
										}
										break;
									case CHSC_SHIPMENTLINE.ACTUAL : {
										// Shipped history shows the history row's schedule date as
										// its shipped date.
										strWas = "Was " + h.getQuantityShipped() + " shipped " + styles.DFormat(h.getScheduleDate()) +
										" via " + h.getSCAC() + " (" + h.getProNumber() + ")\n" +
										"    (updated " + styles.DFormat(h.getUpdateDate()) + ")\n";
										}
										break;
								}
								if (strWas != null) {
									if (!hWas.contains(strWas)) {
										hWas.add(strWas);
										strWasNotes += strWas;
									}
								}
							}
						}
					}
					// Adds a status suffix from nBest and the report type. For example, on the
					// unshipped report, ACTUAL records totalling 6 against 10 released add "*** 10
					// released, 6 shipped"; if 10 shipped, nothing is added.
					switch (nType) {
						// Flags a line only when it has no SCHEDULED or ACTUAL record.
						case TYPE_UNSCHEDULED : 
							switch (nBest) {
								case CHSC_SHIPMENTLINE.SCHEDULED :
								case CHSC_SHIPMENTLINE.ACTUAL :
									// okay
									break;
								default : 
									strNotes += " Not Scheduled\n";
									break;
							}
							break;
						case TYPE_UNSHIPPED :
							switch (nBest) {
							case CHSC_SHIPMENTLINE.SCHEDULED :
							strNotes += " Missed Ship Date\n";
							break;
						case CHSC_SHIPMENTLINE.ACTUAL :
							// partial
							if (nQtyShipped < lines[nLine].getReleased()) {
								strNotes += "\n*** " + lines[nLine].getReleased() + " released, " + nQtyShipped + " shipped\n";
							}
							break;
						default : 
							strNotes += " Not Scheduled / Past estimated date.\n";
							break;
							}
							break;
						case TYPE_MISSED :
							switch (nBest) {
							case CHSC_SHIPMENTLINE.SCHEDULED :
							strNotes += " Missed Ship Date\n";
							break;
						case CHSC_SHIPMENTLINE.ACTUAL :
							// partial
							if (nQtyShipped < lines[nLine].getReleased()) {
								strNotes += "\n*** " + lines[nLine].getReleased() + " released, " + nQtyShipped + " shipped\n";
							}
							break;
						default : 
							strNotes += " Not Scheduled / Past estimated date.\n";
							break;
							}
							break;
						// Unlike the unshipped and missed reports, a SCHEDULED line here is noted
						// as "Scheduled" rather than as a missed date.
						case TYPE_RESCHEDULED :
							switch (nBest) {
							case CHSC_SHIPMENTLINE.SCHEDULED :
								strNotes += " Scheduled\n";
								break;
							case CHSC_SHIPMENTLINE.ACTUAL :
								// partial
								if (nQtyShipped < lines[nLine].getReleased()) {
									strNotes += "\n*** " + lines[nLine].getReleased() + " released, " + nQtyShipped + " shipped\n";
								}
								break;
							default : 
								strNotes += " Not Scheduled / Past estimated date.\n";
								break;
								}
								break;
					}
					
					dt.set(COL_NOTES,strNotes);
					// The history text is always built but only placed in the table when
					// bShowRedate is set.
					if (this.bShowRedate) {
						dt.set(COL_WAS_NOTES,strWasNotes);
					}
				}
			}
			// Empty tables are dropped except for the unacknowledged report, which lists its POs
			// without line rows.
			if (dt.getRowCount() > 0 || nType == TYPE_UNACKNOWLEDGED) {
				vTables.addElement(dt);
			}
		}
		doc.setData("TABLES",vTables);
		return doc;
	}
}
