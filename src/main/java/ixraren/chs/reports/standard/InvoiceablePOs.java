/*
 * Prints a report of purchase orders that can be invoiced, with one row per order showing sell and
 * net totals, freight terms and customer. For each order, printPO can build nested tables of
 * manufacturer invoices (reached through the order's triggers) and of the order's own agency
 * invoices, each with grand totals. While doing so it merges invoice lines by type and part number
 * into a Hashtable of Entry objects. When suggestions are on, those entries become notes on items
 * whose manufacturer and agency quantities differ, plus a shortfall note. The setters must be
 * called before print, because printPO reads the flags during it.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_TRIGGER;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

public class InvoiceablePOs {
	Styles styles = Styles.getInstance();
	UserContext context;
	String strPrinter;
	/**
	 * The constructor always overwrites this default; the value is passed to the factory when the
	 * orders are selected.
	 */
	boolean bFromBalance = true;
	/**
	 * Notes are built only from what the invoice flags put into the line table, so with both
	 * invoice flags off this yields empty notes.
	 */
	boolean bSuggestItems = false;
	public void setSuggestItems(boolean b) {
		bSuggestItems = b;
	}
	boolean bMFGInvoices = false;
	public void setMFGInvoices(boolean b) {
		bMFGInvoices = b;
	}
	
	boolean bCustomerInvoices = false;
	public void setCustomerInvoices(boolean b) {
		bCustomerInvoices = b;
	}
	
	public InvoiceablePOs(UserContext context,String strPrinter,boolean bFromBalance) throws Exception {
		this.context = context;
		this.strPrinter = strPrinter;
		this.bFromBalance = bFromBalance;
	}
	
	/**
	 * Fills header data from the user's assigned territory, adds one order row per invoiceable
	 * order, and sends the finished template document to the named printer.
	 */
	public void print() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"InvoiceablePOs.xml");
		
		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		
		// Cells are later set by header name; MFGINVS, AGENTINVS and Notes stay unset unless the
		// matching flag is on.
		DynamicTable dtPO = new DynamicTable(8);
		dtPO.setHeader(0,"MFGINVS");
		dtPO.setHeader(1,"AGENTINVS");
		dtPO.setHeader(2,"PO");
		dtPO.setHeader(3,"SellPrice");
		dtPO.setHeader(4,"NetPrice");
		dtPO.setHeader(5,"Notes");
		dtPO.setHeader(6,"FreightTerms");
		dtPO.setHeader(7,"Customer");

		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getInvoiceablePOs(context,null,bFromBalance);
		for(int nIndex=0; nIndex<pos.length; nIndex++) {
			dtPO.addRow();
			dtPO.set("PO",pos[nIndex]);
			dtPO.set("Customer",CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,pos[nIndex].getDistributorID()));
			
			dtPO.set("SellPrice",styles.CFormat(pos[nIndex].getTotalSellPrice()));
			dtPO.set("NetPrice",styles.CFormat(pos[nIndex].getTotalPrice()));
			if(pos[nIndex].isFreightAllowed(context)) {
				dtPO.set("FreightTerms","Freight Allowed");
			} else {
				dtPO.set("FreightTerms","Freight Prepaid&Add");
			}
			// printPO writes nested tables and notes into the row just added, so it must run after
			// addRow for the same order.
			printPO(dtPO,pos[nIndex]);
		}
		
		doc.setData("POS",dtPO);
		PrinterJob.print(context,null,strPrinter,doc,false);
	}
	
	// Quantities and totals of one item as invoiced by the manufacturer and by the agency
	class Entry {
		String strType;
		String strMFG;
		String strItem;
		int nMFGQuantity;
		int nAgencyQuantity;
		BigDecimal bdMFGTotal;
		BigDecimal bdAgencyTotal;
		/**
		 * Only quantities are compared, so 10 units at 100 from the manufacturer and 10 units at
		 * 90 from the agency count as equal.
		 */
		public boolean isDifferent() {
			return nMFGQuantity!=nAgencyQuantity;
		}
		/**
		 * Fills only the side named by bMFG; the other side keeps quantity 0 and a null total
		 * until add supplies it. A blank line manufacturer falls back to the invoice's
		 * manufacturer.
		 */
		public Entry(CHSC_INVOICELINE line,boolean bMFG) {
			strType = line.getType();
			strItem = line.getPartNumber();
			strMFG = line.getManufacturerID();
			if(StringExtras.isBlankNULL(strMFG))
				strMFG = line.getInvoice().getManufacturerID();
			if(bMFG) {
				nMFGQuantity = line.getQuantity();
				bdMFGTotal = line.getTotalPrice();
			} else {
				nAgencyQuantity = line.getQuantity();
				bdAgencyTotal = line.getTotalPrice();
			}
		}
		/**
		 * The null checks are needed because the side not set by the constructor starts with a
		 * null total.
		 */
		public void add(CHSC_INVOICELINE line,boolean bMFG) {
			if(bMFG) {
				nMFGQuantity += line.getQuantity();
				if(bdMFGTotal == null)
					bdMFGTotal = line.getTotalPrice();
				else
					bdMFGTotal = bdMFGTotal.add(line.getTotalPrice());
			} else {
				nAgencyQuantity += line.getQuantity();
				if(bdAgencyTotal == null)
					bdAgencyTotal = line.getTotalPrice();
				else
					bdAgencyTotal = bdAgencyTotal.add(line.getTotalPrice());
			}
		}
	}
	
	/**
	 * The key ignores manufacturer, so the same part from two manufacturers merges into one Entry
	 * that keeps the first line's manufacturer.
	 */
	String getKey(CHSC_INVOICELINE line) {
		return line.getType()+":"+line.getPartNumber();
	}
	
	/**
	 * Zero-quantity, overage and lot lines are skipped, so they never affect the quantity
	 * comparison.
	 */
	void addInvoice(Hashtable h,CHSC_INVOICE inv,boolean bMFG) {
		for(int nIndex=0; nIndex<inv.getRowCount(); nIndex++) {
			CHSC_INVOICELINE line = inv.getLine(nIndex);
			if(line.getQuantity()==0 || line.isOverage() || line.isLot())
				continue;
			String strKeyLine = getKey(line);
			Entry e = (Entry)h.get(strKeyLine);
			if(e==null) {
				e = new Entry(line,bMFG);
				h.put(strKeyLine,e);
			} else {
				e.add(line,bMFG);
			}
		}
	}
	
	/**
	 * Fills the MFGINVS, AGENTINVS and Notes cells of the current order row. Both invoice sections
	 * add lines into one shared table, manufacturer lines first, so each Entry can compare the two
	 * sides.
	 */
	void printPO(DynamicTable dtPO,CHSC_PO po) throws Exception {
		Hashtable h = new Hashtable();
		BigDecimal bdTotalSell = po.getTotalSellPrice();
		BigDecimal bdAgencyInvoice = Constants.bd0;
		boolean bHasAgencyInvoices = false;
		// Triggers are fetched even when manufacturer invoices are off; only the branch below uses
		// them.
		CHSC_PO_TRIGGER[] trig = CHSC_PO_TRIGGER.getPOTriggers(context,po.getDBID(),po.getPOID());
		if(bMFGInvoices) {
			BigDecimal bdGTotalTax = Constants.bd0;
		    BigDecimal bdGTotalFreight = Constants.bd0;
		    BigDecimal bdGTotalCommission = Constants.bd0;
		    BigDecimal bdGTotalInvoice = Constants.bd0;
			BigDecimal bdGTotalPaid = Constants.bd0;
			DynamicTable dt = new DynamicTable(9);
			dt.setHeader(0,"MFGPO");
			dt.setHeader(1,"MFG");
			dt.setHeader(2,"MFGINV");
			dt.setHeader(3,"TotalTax");
			dt.setHeader(4,"TotalFreight");
			dt.setHeader(5,"TotalCommission");
			dt.setHeader(6,"TotalInvoice");
			dt.setHeader(7,"TotalPaid");
			dt.setHeader(8,"InvoiceDate");
			
			for(int nIndex=0; nIndex<trig.length; nIndex++) {
				DBObject dbo = trig[nIndex].getDBO();
				// Only triggers whose object is an order contribute; invoices matching that
				// related order become rows here.
				if(dbo instanceof CHSC_PO) {
					CHSC_PO poR = (CHSC_PO)dbo;
					CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context,2,poR.getDBID(),poR.getPOID());
					for(int nInvoice=0; nInvoice<invs.length; nInvoice++) {
						dt.addRow();
						dt.set(0,poR.getPONumber());
						dt.set(1,poR.getManufacturerID());
						dt.set(2,invs[nInvoice].getInvoiceNumber());
						dt.set(8,styles.DFormat(invs[nInvoice].getInvoiceDate()));
						BigDecimal bd = invs[nInvoice].getTotalTax();
						dt.set(3,styles.CFormat(bd));
						bdGTotalTax = bdGTotalTax.add(bd);
						
						bd = invs[nInvoice].getTotalFreight();
						dt.set(4,styles.CFormat(bd));
						bdGTotalFreight = bdGTotalFreight.add(bd);
						
						bd = invs[nInvoice].getExpectedPayment(context);
						dt.set(5,styles.CFormat(bd));
						bdGTotalCommission = bdGTotalCommission.add(bd);
						
						bd = invs[nInvoice].getTotalPriceOfInvoice();
						dt.set(6,styles.CFormat(bd));
						bdGTotalInvoice = bdGTotalInvoice.add(bd);
						
						bd = invs[nInvoice].getAmountPaid(context.getAnyConnection(),true);
						dt.set(7,styles.CFormat(bd));
						bdGTotalPaid = bdGTotalPaid.add(bd);
						
						// These lines count on the manufacturer side of each Entry.
						addInvoice(h,invs[nInvoice],true);
					}
				}
			}
			dt.setData("GTotalFreight",styles.CFormat(bdGTotalFreight));
			dt.setData("GTotalTax",styles.CFormat(bdGTotalTax));
			dt.setData("GTotalCommission",styles.CFormat(bdGTotalCommission));
			dt.setData("GTotalInvoice",styles.CFormat(bdGTotalInvoice));
			dt.setData("GTotalPaid",styles.CFormat(bdGTotalPaid));
			dtPO.set("MFGINVS",dt);
		}
		if(bCustomerInvoices) {
			BigDecimal bdGTotalTax = Constants.bd0;
		    BigDecimal bdGTotalFreight = Constants.bd0;
		    BigDecimal bdGTotalCommission = Constants.bd0;
		    BigDecimal bdGTotalInvoice = Constants.bd0;
			BigDecimal bdGTotalPaid = Constants.bd0;
			DynamicTable dt = new DynamicTable(8);
			dt.setHeader(0,"MFGPO");
			dt.setHeader(1,"MFG");
			dt.setHeader(2,"MFGINV");
			dt.setHeader(3,"TotalTax");
			dt.setHeader(4,"TotalFreight");
			dt.setHeader(5,"TotalCommission");
			dt.setHeader(6,"TotalInvoice");
			dt.setHeader(7,"TotalPaid");
			// Unlike the block above, this looks up invoices matching the reported order itself
			// rather than its triggered orders.
			CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context,2,po.getDBID(),po.getPOID());
			for(int nInvoice=0; nInvoice<invs.length; nInvoice++) {
				// Set inside the loop, so it becomes true only when at least one invoice exists;
				// otherwise no shortfall note is written.
				bHasAgencyInvoices = true;
				
				dt.addRow();
				dt.set(0,po.getPONumber());
				dt.set(1,po.getManufacturerID());

				dt.set(2,invs[nInvoice].getInvoiceNumber());
				BigDecimal bd = invs[nInvoice].getTotalTax();
				dt.set(3,styles.CFormat(bd));
				bdGTotalTax = bdGTotalTax.add(bd);
				
				bd = invs[nInvoice].getTotalFreight();
				dt.set(4,styles.CFormat(bd));
				bdGTotalFreight = bdGTotalFreight.add(bd);
				
				bd = invs[nInvoice].getExpectedPayment(context);
				dt.set(5,styles.CFormat(bd));
				bdGTotalCommission = bdGTotalCommission.add(bd);
				
				bd = invs[nInvoice].getTotalPriceOfInvoice();
				dt.set(6,styles.CFormat(bd));
				bdGTotalInvoice = bdGTotalInvoice.add(bd);
				
				bd = invs[nInvoice].getAmountPaid(context.getAnyConnection(),true);
				dt.set(7,styles.CFormat(bd));
				bdGTotalPaid = bdGTotalPaid.add(bd);
				
				addInvoice(h,invs[nInvoice],false);
			}
			// Kept for the shortfall check below; it stays zero when customer invoices are off.
			bdAgencyInvoice = bdGTotalInvoice;
			dt.setData("GTotalFreight",styles.CFormat(bdGTotalFreight));
			dt.setData("GTotalTax",styles.CFormat(bdGTotalTax));
			dt.setData("GTotalCommission",styles.CFormat(bdGTotalCommission));
			dt.setData("GTotalInvoice",styles.CFormat(bdGTotalInvoice));
			dt.setData("GTotalPaid",styles.CFormat(bdGTotalPaid));
			dtPO.set("AGENTINVS",dt);
		}
		if(bSuggestItems) {
			String strNotes = "";
			// Hashtable enumeration order is unspecified, so item notes may appear in any order.
			Enumeration en = h.keys();
			while(en.hasMoreElements()) {
				Entry e = (Entry)h.get(en.nextElement());
				if(e.isDifferent()) {
					// An item found only on agency invoices still appears here as manufacturer
					// invoiced 0, since its manufacturer quantity stayed 0.
					strNotes += StringExtras.blankNULL(e.strType)+"  ("+e.strMFG+")    "+e.strItem+"            Manufacturer invoiced "+e.nMFGQuantity+" for a total of "+styles.CFormat(e.bdMFGTotal)+"        ";
					// Agency quantity 0 means no agency line for this key reached the table.
					if(e.nAgencyQuantity==0) {
						strNotes += "    AGENCY HAS NOT INVOICED FOR THIS ITEM\n";
					} else {
						strNotes += "    Agency invoiced "+e.nAgencyQuantity+" for a total of "+styles.CFormat(e.bdAgencyTotal)+"\n";
					}
				}
			}
			if(bHasAgencyInvoices) {
				// Example: a sell price of 1000 and agency invoices of 850 give a difference of
				// 150 and one note. Invoicing more than the sell price writes no note.
				BigDecimal bdDiff = bdTotalSell.subtract(bdAgencyInvoice);
				if(bdTotalSell.compareTo(bdAgencyInvoice) > 0) {
					strNotes +=
						"Agency invoiced "+
						styles.CFormat(bdDiff)+
						" less than the sell price of the order.\n\n";
				}
			}
			dtPO.set("Notes",strNotes);
		}
	}
}
