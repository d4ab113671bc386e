/*
 * Builds and prints a month-by-month comparison of a selected year against the year before it.
 * setYear must run before print, because print reads nYear1, nYear2 and their string forms for the
 * SQL year filter, for matching rows to a year and for the column captions. print asks a Generator
 * for summary Rows limited to those two years. It folds each Row into a ContainerRow for its
 * heading and year, and also into a grand ContainerRow for that year. It then writes one table row
 * per heading, plus the grand totals, into the MonthlySummary.xml document, and the getData choice
 * of "Count" switches every value between number and currency formatting.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import norian.sql.Quote;

public class MonthlySummary
extends Summary_Base
{
	/**
	 * Column layout of the 31-column table: column 0 holds the heading, then each year takes 12
	 * month columns, a total and a goal. Last year therefore starts at 1 + 12 + 1 + 1 = 15, and
	 * its total and goal sit at 27 and 28.
	 */
	public static final int COL_RowHeading	= 0;
	public static final int COL_THIS_YEAR	= 1;
	public static final int COL_LAST_YEAR	= 15;
	/**
	 * Created anew on each print call and used only within it.
	 */
	Generator gen;
	/**
	 * The selected year and the year before it, set together by setYear; the string copies go into
	 * the SQL filter and the document captions.
	 */
	int nYear1;
	int nYear2;
	String strYear1;
	String strYear2;

	public MonthlySummary(Component cmp, UserContext context, String strPrinter)
	throws Exception
	{
		super(cmp, context, strPrinter);
	}

	@Override
	public void setYear(int nYear)
	{
		// Last year is always derived as nYear - 1, so a call with Y gives year1 Y and year2 Y -
		// 1, and the filter later lists "Y,Y-1".
		strYear1 = "" + nYear;
		nYear1 = nYear;
		nYear--;
		strYear2 = "" + nYear;
		nYear2 = nYear;
	}

	/**
	 * Accumulator for one heading, or for the whole report, in one year: twelve month Rows indexed
	 * 0 to 11, plus a running total Row that receives every row added to any month, so rowTotal
	 * matches the sum of the months.
	 */
	public class ContainerRow
	{
		Row[] rowMonths = new Row[12];
		Row rowTotal;
		ContainerRow()
		{
			for (int nIndex = 0; nIndex < 12; nIndex++)
			{
				rowMonths[nIndex] = new Row();
			}
			rowTotal = new Row();
		}

		/**
		 * nMonth is 1-based, so month 1 lands in rowMonths[0]; a value outside 1 to 12 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void add(Row row, int nMonth)
		{
			rowMonths[nMonth - 1].add(row);
			rowTotal.add(row);
		}
	}

	/**
	 * Creates the container lazily on the first row for a heading and returns it, so the caller
	 * can store the result back into its Hashtable whether or not one existed.
	 */
	ContainerRow add(ContainerRow cr, Row row, int nMonth)
	{
		if (cr == null)
		{
			cr = new ContainerRow();
		}
		cr.add(row, nMonth);
		return cr;
	}

	@Override
	public void print()
	throws Exception
	{
		// Decides once whether every cell uses NFormat for counts or CFormatND for the other data
		// kinds.
		boolean bCount = this.getData().equals("Count");
		gen = new Generator(context);
		gen.setRowHeadings(getRowHeaders());
		gen.setSource(this.getSource());
		String strFilter = this.getFilter();
		// A blank filter adds nothing; otherwise it is appended after the year condition with "
		// AND ", so it must be a complete SQL condition on its own.
		if (StringExtras.isBlankNULL(strFilter))
		{
			strFilter = "";
		}
		else
		{
			strFilter = " AND " + strFilter;
		}
		// The year condition uses the database-specific year expression for po.EntryDate,
		// restricting the generator to the two years being compared.
		gen.setFilter(Quote.getDefault().wrapGetYear("po.EntryDate") + " in (" + strYear1 + "," + strYear2 + ")" + strFilter);
		// The generator must be updated before next() is called in the loop below.
		gen.update(context.getAnyConnection());
		//
		// OK Build the Document
		//
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "MonthlySummary.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", strTitle);
		doc.setData("RowHeadings", this.getRowHeaders().getName());
		// Shows the selected year, followed by the generator's parameter text and the account
		// filter.
		doc.setData("Parameters", nYear1 + "  " + gen.getParameters() + " " + getPrintableAccountFilter());
		// Only one table is ever added; the vector is converted to an array at the end for the
		// "Tables" entry.
		Vector vTables = new Vector();
		DynamicTable dt = new DynamicTable(31);
		vTables.addElement(dt);
		//
		// Set the column names
		//
		doc.setData("ThisYear", strYear1);
		// Both year captions come from setYear, matching the TY and LY column blocks below.
		doc.setData("LastYear", strYear2);
		dt.setHeader(COL_RowHeading,	"RowHeading");		// row headers (1 col)
		dt.setHeader(COL_THIS_YEAR,	"JanTY");			//  1 = 1 month (12 cols)
		dt.setHeader(2,				"FebTY");
		dt.setHeader(3,				"MarTY");
		dt.setHeader(4,				"AprTY");
		dt.setHeader(5,				"MayTY");
		dt.setHeader(6,				"JunTY");
		dt.setHeader(7,				"JulTY");
		dt.setHeader(8,				"AugTY");
		dt.setHeader(9,				"SepTY");
		dt.setHeader(10,				"OctTY");
		dt.setHeader(11,				"NovTY");
		dt.setHeader(12,				"DecTY");
		// Goal columns 14 and 28 get headers, but no per-row value is set for them in this method.
		dt.setHeader(13,				"TotalTY");			//  1 = 1 sub total (1 col)
		dt.setHeader(14,				"GoalTY");			//  1 = 1 goal (1 col)
		dt.setHeader(COL_LAST_YEAR,	"JanLY");			//  2 = 1 month (12 cols)
		dt.setHeader(16,				"FebLY");
		dt.setHeader(17,				"MarLY");
		dt.setHeader(18,				"AprLY");
		dt.setHeader(19,				"MayLY");
		dt.setHeader(20,				"JunLY");
		dt.setHeader(21,				"JulLY");
		dt.setHeader(22,				"AugLY");
		dt.setHeader(23,				"SepLY");
		dt.setHeader(24,				"OctLY");
		dt.setHeader(25,				"NovLY");
		dt.setHeader(26,				"DecLY");
		dt.setHeader(27,				"TotalLY");			//  2 = 1 sub total (1 col)
		dt.setHeader(28,				"GoalLY");			//  2 = 1 goal (1 col)
		//
		// Build the table
		Row row;
		//
		Hashtable hYear1 = new Hashtable();		// Month values of year1 by headers
		Hashtable hYear2 = new Hashtable();		// Month values of year2 by headers
		// hYear1 and hYear2 map each normalised heading to its ContainerRow for that year, while
		// hKeys collects every heading seen, so a heading present in only one year still gets a
		// table row.
		HashSet hKeys = new HashSet();
		ContainerRow crYear1 = new ContainerRow();
		ContainerRow crYear2 = new ContainerRow();
		for (row = gen.next(); row != null; row = gen.next())
		{
			String strHeading = row.getRowHeading();
			strHeading = StringExtras.blankNULL(strHeading);
			hKeys.add(strHeading);
			// The generator's column heading is parsed as the month number, so it must be an
			// integer from 1 to 12; anything else throws before the row is counted.
			int nMonth = Integer.parseInt(row.getColumnHeading());
			// Each matching row is added twice: to its heading's container and to the year's grand
			// container, which later feeds the Total* fields. Rows of any other year are skipped,
			// although their heading is already in hKeys.
			if (row.getYear() == nYear1)
			{
				ContainerRow crTemp = (ContainerRow) hYear1.get(strHeading);
				hYear1.put(strHeading, add(crTemp, row, nMonth));
				crYear1.add(row, nMonth);
			}
			else if (row.getYear() == nYear2)
			{
				ContainerRow crTemp = (ContainerRow) hYear2.get(strHeading);
				hYear2.put(strHeading, add(crTemp, row, nMonth));
				crYear2.add(row, nMonth);
			}
		}
		//
		// OK now loop through the set
		//
		// Write the rows
		//
		Iterator iterKeys = hKeys.iterator();
		// Iteration follows HashSet order, which is unspecified, so rows are added unsorted and
		// are only ordered afterwards by dt.sort(0) on the heading column.
		while (iterKeys.hasNext())
		{
			dt.addRow();
			String strKey = (String) iterKeys.next();			// The key
			strKey = StringExtras.blankNULL(strKey);
			ContainerRow row1 = (ContainerRow) hYear1.get(strKey);		// Year1
			ContainerRow row2 = (ContainerRow) hYear2.get(strKey);		// Year2
			// A heading with no rows in one year gets an empty container, so its cells are
			// formatted from empty Rows instead of failing on null.
			if (row1 == null)
			{
				row1 = new ContainerRow();
			}
			if (row2 == null)
			{
				row2 = new ContainerRow();
			}
			// getRowHeaderName turns the stored key into the text shown in column 0, the index
			// later passed to dt.sort.
			dt.set(COL_RowHeading, getRowHeaderName(strKey));
			for (int nIndex = 0; nIndex < 12; nIndex++)
			{
				if (bCount)
				{
					// Month index nIndex goes to column COL_THIS_YEAR+nIndex this year and
					// COL_LAST_YEAR+nIndex last year; for example, March (2) goes to columns 3 and
					// 17.
					dt.set(COL_THIS_YEAR + nIndex, styles.NFormat(row1.rowMonths[nIndex].getValue(getDataN())));
					dt.set(COL_LAST_YEAR + nIndex, styles.NFormat(row2.rowMonths[nIndex].getValue(getDataN())));
				}
				else
				{
					dt.set(COL_THIS_YEAR + nIndex, styles.CFormatND(row1.rowMonths[nIndex].getValue(getDataN())));
					dt.set(COL_LAST_YEAR + nIndex, styles.CFormatND(row2.rowMonths[nIndex].getValue(getDataN())));
				}
			}
			// Columns 13 and 27 hold each heading's year totals, taken from rowTotal rather than
			// summed here.
			if (bCount)
			{
				dt.set(13, styles.NFormat(row1.rowTotal.getValue(getDataN())));
				dt.set(27, styles.NFormat(row2.rowTotal.getValue(getDataN())));
			}
			else
			{
				dt.set(13, styles.CFormatND(row1.rowTotal.getValue(getDataN())));
				dt.set(27, styles.CFormatND(row2.rowTotal.getValue(getDataN())));
			}
		}
		//
		// OK sort it out
		//
		dt.sort(0);
		//
		// Write the totals
		//
		if (bCount)
		{
			// The footer totals come from crYear1 and crYear2, which received every row of their
			// year regardless of heading; array index 0 is January and 11 is December. No goal is
			// computed, so both goal totals are formatted from null.
			doc.setData("TotalJanTY", styles.NFormat(crYear1.rowMonths[0].getValue(this.getDataN())));
			doc.setData("TotalFebTY", styles.NFormat(crYear1.rowMonths[1].getValue(this.getDataN())));
			doc.setData("TotalMarTY", styles.NFormat(crYear1.rowMonths[2].getValue(this.getDataN())));
			doc.setData("TotalAprTY", styles.NFormat(crYear1.rowMonths[3].getValue(this.getDataN())));
			doc.setData("TotalMayTY", styles.NFormat(crYear1.rowMonths[4].getValue(this.getDataN())));
			doc.setData("TotalJunTY", styles.NFormat(crYear1.rowMonths[5].getValue(this.getDataN())));
			doc.setData("TotalJulTY", styles.NFormat(crYear1.rowMonths[6].getValue(this.getDataN())));
			doc.setData("TotalAugTY", styles.NFormat(crYear1.rowMonths[7].getValue(this.getDataN())));
			doc.setData("TotalSepTY", styles.NFormat(crYear1.rowMonths[8].getValue(this.getDataN())));
			doc.setData("TotalOctTY", styles.NFormat(crYear1.rowMonths[9].getValue(this.getDataN())));
			doc.setData("TotalNovTY", styles.NFormat(crYear1.rowMonths[10].getValue(this.getDataN())));
			doc.setData("TotalDecTY", styles.NFormat(crYear1.rowMonths[11].getValue(this.getDataN())));
			doc.setData("TotalTY", styles.NFormat(crYear1.rowTotal.getValue(this.getDataN())));
			doc.setData("TotalGoalTY", styles.NFormat(null));
			doc.setData("TotalJanLY", styles.NFormat(crYear2.rowMonths[0].getValue(this.getDataN())));
			doc.setData("TotalFebLY", styles.NFormat(crYear2.rowMonths[1].getValue(this.getDataN())));
			doc.setData("TotalMarLY", styles.NFormat(crYear2.rowMonths[2].getValue(this.getDataN())));
			doc.setData("TotalAprLY", styles.NFormat(crYear2.rowMonths[3].getValue(this.getDataN())));
			doc.setData("TotalMayLY", styles.NFormat(crYear2.rowMonths[4].getValue(this.getDataN())));
			doc.setData("TotalJunLY", styles.NFormat(crYear2.rowMonths[5].getValue(this.getDataN())));
			doc.setData("TotalJulLY", styles.NFormat(crYear2.rowMonths[6].getValue(this.getDataN())));
			doc.setData("TotalAugLY", styles.NFormat(crYear2.rowMonths[7].getValue(this.getDataN())));
			doc.setData("TotalSepLY", styles.NFormat(crYear2.rowMonths[8].getValue(this.getDataN())));
			doc.setData("TotalOctLY", styles.NFormat(crYear2.rowMonths[9].getValue(this.getDataN())));
			doc.setData("TotalNovLY", styles.NFormat(crYear2.rowMonths[10].getValue(this.getDataN())));
			doc.setData("TotalDecLY", styles.NFormat(crYear2.rowMonths[11].getValue(this.getDataN())));
			doc.setData("TotalLY", styles.NFormat(crYear2.rowTotal.getValue(this.getDataN())));
			doc.setData("TotalGoalLY", styles.NFormat(null));
		}
		else
		{
			doc.setData("TotalJanTY", styles.CFormatND(crYear1.rowMonths[0].getValue(this.getDataN())));
			doc.setData("TotalFebTY", styles.CFormatND(crYear1.rowMonths[1].getValue(this.getDataN())));
			doc.setData("TotalMarTY", styles.CFormatND(crYear1.rowMonths[2].getValue(this.getDataN())));
			doc.setData("TotalAprTY", styles.CFormatND(crYear1.rowMonths[3].getValue(this.getDataN())));
			doc.setData("TotalMayTY", styles.CFormatND(crYear1.rowMonths[4].getValue(this.getDataN())));
			doc.setData("TotalJunTY", styles.CFormatND(crYear1.rowMonths[5].getValue(this.getDataN())));
			doc.setData("TotalJulTY", styles.CFormatND(crYear1.rowMonths[6].getValue(this.getDataN())));
			doc.setData("TotalAugTY", styles.CFormatND(crYear1.rowMonths[7].getValue(this.getDataN())));
			doc.setData("TotalSepTY", styles.CFormatND(crYear1.rowMonths[8].getValue(this.getDataN())));
			doc.setData("TotalOctTY", styles.CFormatND(crYear1.rowMonths[9].getValue(this.getDataN())));
			doc.setData("TotalNovTY", styles.CFormatND(crYear1.rowMonths[10].getValue(this.getDataN())));
			doc.setData("TotalDecTY", styles.CFormatND(crYear1.rowMonths[11].getValue(this.getDataN())));
			doc.setData("TotalTY", styles.CFormatND(crYear1.rowTotal.getValue(this.getDataN())));
			doc.setData("TotalGoalTY", styles.CFormatND(null));
			doc.setData("TotalJanLY", styles.CFormatND(crYear2.rowMonths[0].getValue(this.getDataN())));
			doc.setData("TotalFebLY", styles.CFormatND(crYear2.rowMonths[1].getValue(this.getDataN())));
			doc.setData("TotalMarLY", styles.CFormatND(crYear2.rowMonths[2].getValue(this.getDataN())));
			doc.setData("TotalAprLY", styles.CFormatND(crYear2.rowMonths[3].getValue(this.getDataN())));
			doc.setData("TotalMayLY", styles.CFormatND(crYear2.rowMonths[4].getValue(this.getDataN())));
			doc.setData("TotalJunLY", styles.CFormatND(crYear2.rowMonths[5].getValue(this.getDataN())));
			doc.setData("TotalJulLY", styles.CFormatND(crYear2.rowMonths[6].getValue(this.getDataN())));
			doc.setData("TotalAugLY", styles.CFormatND(crYear2.rowMonths[7].getValue(this.getDataN())));
			doc.setData("TotalSepLY", styles.CFormatND(crYear2.rowMonths[8].getValue(this.getDataN())));
			doc.setData("TotalOctLY", styles.CFormatND(crYear2.rowMonths[9].getValue(this.getDataN())));
			doc.setData("TotalNovLY", styles.CFormatND(crYear2.rowMonths[10].getValue(this.getDataN())));
			doc.setData("TotalDecLY", styles.CFormatND(crYear2.rowMonths[11].getValue(this.getDataN())));
			doc.setData("TotalLY", styles.CFormatND(crYear2.rowTotal.getValue(this.getDataN())));
			doc.setData("TotalGoalLY", styles.CFormatND(null));
		}
		//
		// Output it
		//
		DynamicTable[] dts = new DynamicTable[vTables.size()];
		// Copies the table vector into a typed array, the form stored under "Tables".
		for (int nIndex = 0; nIndex < dts.length; nIndex++)
		{
			dts[nIndex] = (DynamicTable) vTables.get(nIndex);
		}
		doc.setData("Tables", dts);
		// Sends the finished document to the printer named at construction, with cmp as the parent
		// component.
		PrinterJob.print(context, cmp, strPrinter, doc, false);
	}
}
