/*
 * Prints monthly commission summaries: one document covering all orders, or one per account when
 * accounts were chosen, all sent to the printer as a single job. Each document comes from a fresh
 * Generator that print sets up with order-type rows and day columns. printOne then restricts it to
 * the inherited year and month, runs it, and folds its rows into per-type and per-day tables plus
 * a grand total. The gen and colRowHeader fields carry that setup from print into printOne, so
 * printOne must run right after print sets them.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.reports.summary.columns.AccountColumn;
import ixraren.chs.reports.summary.columns.DayColumn;
import ixraren.chs.reports.summary.columns.OrderType;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Date;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import norian.sql.Quote;

public class SalesCommissionSummaryForAccount extends Summary_Base {
	Generator gen;
	
	public SalesCommissionSummaryForAccount(Component cmp, UserContext context,  String strPrinter) throws Exception {
		super(cmp,context, strPrinter);
	}
	
	Column colRowHeader=null;
	Column colColumnHeader=null;
	
	public void print() throws Exception {
		String strFilter = getFilter();
		if (StringExtras.isBlankNULL(strFilter)) strFilter = "";
		else strFilter = " AND " + strFilter;
		Vector v = new Vector();
		// With no accounts, one unrestricted document is printed. Otherwise each account gets its
		// own Generator whose AccountColumn condition is toggled to that single account, so three
		// accounts yield three documents in one print job.
		if ((accounts==null)||(accounts.length==0)) {
			gen = new Generator(context);
			colRowHeader = new OrderType();
			colColumnHeader = new DayColumn();
			gen.setColumnHeadings(colColumnHeader);
			gen.setRowHeadings(colRowHeader);
			gen.setSource(getSource());
			v.add(printOne());
		} else {
			for (int nIndex=0; nIndex<accounts.length; nIndex++) {
				// A new Generator and new column objects on each pass keep one account's condition
				// and data out of the next document.
				gen = new Generator(context);
				colRowHeader = new OrderType();
				colColumnHeader = new DayColumn();
				gen.setColumnHeadings(colColumnHeader);
				gen.setRowHeadings(colRowHeader);
				AccountColumn ac = new AccountColumn(context);
				ac.toggle(accounts[nIndex].getAccountID());
				gen.addCondition(ac);
				gen.setSource(getSource());
				v.add(printOne());
			}
		}
		PrinterJob.print(context, cmp, strPrinter, v, false);
	}

	Document printOne() throws Exception {
		String strFilter = getFilter();
		if (!StringExtras.isBlankNULL(strFilter)) strFilter = " AND " + strFilter;
		
		Quote q = Quote.getInstance(context.getAnyConnection());
		// Restricts the generator to orders entered in nYear and nMonth that are transmitted, plus
		// the optional filter. Quote wraps the date parts in the connected database's own syntax,
		// and update then loads the data.
		gen.setFilter(q.wrapGetYear("po.EntryDate") + " in (" + nYear + ") AND " +
				q.wrapGetMonth("po.EntryDate") + " = " + nMonth +
				" AND po.Transmitted='Y'" + strFilter);
		gen.update(context.getAnyConnection());

		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "SalesCommissionSummaryForAcct.xml");
		
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", strTitle);
		doc.setData("Parameters", Date.getMonthName(nMonth) + " " + nYear + "  " + gen.getParameters());

		Vector vTables = new Vector();
		
		doc.setData("Year",  "" + nYear);
		doc.setData("Month", "" + nMonth);
		
		Hashtable hByKind = new Hashtable();
		Hashtable hByDay = new Hashtable();
		Row rowTotal = new Row();
		
		int nCount = 0;
		// Sets the number of day rows and replaces the numeric Month value with its name. For a
		// month outside 1 to 12, nCount stays 0, no day rows are seeded, and Month keeps the
		// number.
		switch (nMonth) {
		case 1: nCount = 31; doc.setData("Month", "January"); break;
		case 2: nCount = 29; doc.setData("Month", "February"); break;
		case 3: nCount = 31; doc.setData("Month", "March"); break;
		case 4: nCount = 30; doc.setData("Month", "April"); break;
		case 5: nCount = 31; doc.setData("Month", "May"); break;
		case 6: nCount = 30; doc.setData("Month", "June"); break;
		case 7: nCount = 31; doc.setData("Month", "July"); break;
		case 8: nCount = 31; doc.setData("Month", "August"); break;
		case 9: nCount = 30; doc.setData("Month", "September"); break;
		case 10: nCount = 31; doc.setData("Month", "October"); break;
		case 11: nCount = 30; doc.setData("Month", "November"); break;
		case 12: nCount = 31; doc.setData("Month", "December"); break;
		}
		
		// Seeds an empty row for every day, keys "1" to "30" for month 4, so that days with no
		// orders still get a table row.
		for (int nIndex=1; nIndex<=nCount; nIndex++) {
			Row row = new Row();
			hByDay.put("" + nIndex, row);
		}
		
		// Each generator row is merged into its order-type bucket and its day bucket, and is also
		// added to the grand total.
		for (Row row=gen.next(); row!=null; row=gen.next()) {
			String strHeading = row.getRowHeading();
			String strDay = row.getColumnHeading();

			Row rowTemp = (Row)hByKind.get(strHeading);
			hByKind.put(strHeading, add(rowTemp, row));

			rowTemp = (Row)hByDay.get(strDay);
			hByDay.put(strDay, add(rowTemp, row));
			
			rowTotal.add(row);
		}
		
		DynamicTable dtKind = new DynamicTable(9);
		doc.setData("BYKIND", dtKind);
		vTables.addElement(dtKind);
		dtKind.setHeader(0, "Type");
		dtKind.setHeader(1, "Bookings");
		dtKind.setHeader(2, "PBookingsTotal");
		dtKind.setHeader(3, "Commission");
		dtKind.setHeader(4, "Rate");
		dtKind.setHeader(5, "Regular");
		dtKind.setHeader(6, "Overage");
		dtKind.setHeader(7, "Markup");
		dtKind.setHeader(8, "PCommissionTotal");
		
		// Hashtable enumeration order is unspecified, which is why the table is sorted on column 0
		// after filling. Shares are divided by grand totals: a type with 250 of 1000 in bookings
		// passes 0.25 to PFormat for PBookingsTotal. Rate is that type's commission over its own
		// bookings.
		Enumeration e = hByKind.keys();
		while (e.hasMoreElements()) {
			String str = (String)e.nextElement();
			Row row = (Row)hByKind.get(str);
			str = colRowHeader.map(str);
			dtKind.addRow();
			dtKind.set(0, str);
			dtKind.set(1, styles.CFormat(row.getSales()));
			dtKind.set(2, styles.PFormat(divide(row.getSales(), rowTotal.getSales())));
			dtKind.set(3, styles.CFormat(row.getEarnings()));
			dtKind.set(4, styles.PFormat(divide(row.getEarnings(), row.getSales())));
			dtKind.set(5, styles.CFormat(row.getCommission()));
			dtKind.set(6, styles.CFormat(row.getOverage()));
			dtKind.set(7, styles.CFormat(row.getMarkup()));
		    dtKind.set(8, styles.PFormat(divide(row.getEarnings(), rowTotal.getEarnings())));
		}
		dtKind.sort(0);
		
		DynamicTable dtDay = new DynamicTable(9);
		doc.setData("BYDAY", dtDay);
		vTables.addElement(dtDay);
		dtDay.setHeader(0, "Day");
		dtDay.setHeader(1, "Bookings");
		dtDay.setHeader(2, "PBookingsTotal");
		dtDay.setHeader(3, "Commission");
		dtDay.setHeader(4, "Rate");
		dtDay.setHeader(5, "Regular");
		dtDay.setHeader(6, "Overage");
		dtDay.setHeader(7, "Markup");
		dtDay.setHeader(8, "PCommissionTotal");

		Enumeration e1 = hByDay.keys();
		while (e1.hasMoreElements()) {
			String str = (String)e1.nextElement();
			Row row = (Row)hByDay.get(str);
			// Single-digit days get a leading zero, so "7" becomes "07" and sorting the text
			// column puts the days in numeric order.
			if (str.length()==1) str="0"+str;
			dtDay.addRow();
			dtDay.set(0, str);
			dtDay.set(1, styles.CFormat(row.getSales()));
			dtDay.set(2, styles.PFormat(divide(row.getSales(), rowTotal.getSales())));
			dtDay.set(3, styles.CFormat(row.getEarnings()));
			dtDay.set(4, styles.PFormat(divide(row.getEarnings(), row.getSales())));
			dtDay.set(5, styles.CFormat(row.getCommission()));
			dtDay.set(6, styles.CFormat(row.getOverage()));
			dtDay.set(7, styles.CFormat(row.getMarkup()));
		    dtDay.set(8, styles.PFormat(divide(row.getEarnings(), rowTotal.getEarnings())));
		}
		dtDay.sort(0);
		
		
		// Totals come from the grand-total row. The TotalP values give regular, overage and markup
		// each as a share of total commission.
		doc.setData("TotalBookings", styles.CFormat(rowTotal.getSales()));
		doc.setData("TotalCommission", styles.CFormat(rowTotal.getEarnings()));
		doc.setData("TotalRate", styles.PFormat(divide(rowTotal.getEarnings(), rowTotal.getSales())));
		doc.setData("TotalRegular", styles.CFormat(rowTotal.getCommission()));
		doc.setData("TotalOverage", styles.CFormat(rowTotal.getOverage()));
		doc.setData("TotalMarkup", styles.CFormat(rowTotal.getMarkup()));
		doc.setData("TotalPRegular", styles.PFormat(divide(rowTotal.getCommission(), rowTotal.getEarnings())));
		doc.setData("TotalPOverage", styles.PFormat(divide(rowTotal.getOverage(), rowTotal.getEarnings())));
		doc.setData("TotalPMarkup", styles.PFormat(divide(rowTotal.getMarkup(), rowTotal.getEarnings())));

		return doc;
	}
}
