/*
 * Builds and prints a two-year, month-by-month summary: for the chosen year and the year before,
 * it gathers bookings, invoiced amounts and payments per row heading and per month, derives
 * running sales and commission balances, and fills one wide table plus document-level grand
 * totals. setYear must run before print, because print builds its SQL year filters from the year
 * strings that setYear sets. print runs three Generator queries and folds each returned Row into
 * ContainerRow objects. These are held in per-year maps keyed by row heading, and in two
 * whole-year totals. It then writes every heading's figures into a DynamicTable whose column slots
 * come from the COL_ constants, and hands the finished template Document, carrying that table and
 * the totals, to PrinterJob.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.reports.summary.columns.MonthColumn;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Uses context, cmp, strPrinter, strTitle, styles and the row-heading, source and filter accessors
 * without declaring them here, so the constructor must pass its arguments up to Summary_Base
 * before print can work.
 */
public class MonthlySNESummary extends Summary_Base {
    public static final int COL_RowHeading =             0; // One spot for the row heading
    /**
     * Data blocks start 15 slots apart. Within a block, slots base through base+11 hold January
     * through December and base+12 holds the year total, so two slots per block stay unused. For
     * example, COL_THIS_YEAR_COMM + 12 = 27 is this year's total commission cell, and
     * COL_LAST_YEAR + 0 = 90 is last year's January sales.
     */
    public static final int COL_THIS_YEAR =              1;
    public static final int COL_THIS_YEAR_COMM =        15;
    public static final int COL_THIS_YEAR_PCT =         30;
    public static final int COL_THIS_YEAR_COUNT =       45;
    public static final int COL_THIS_YEAR_INVOICED =    60;
    public static final int COL_THIS_YEAR_PAID =        75;
    public static final int COL_LAST_YEAR =             90;
    public static final int COL_LAST_YEAR_COMM =       105;
    public static final int COL_LAST_YEAR_PCT =        120;
    public static final int COL_LAST_YEAR_COUNT =      135;
    public static final int COL_LAST_YEAR_INVOICED =   150;
    public static final int COL_LAST_YEAR_PAID =       165;

    /**
     * The balance and overage blocks keep the same 15-slot stride after the last-year blocks, so
     * the month and total offsets used in print apply to them unchanged.
     */
    public static final int COL_THIS_YEAR_SALES_BAL =  180;
    public static final int COL_LAST_YEAR_SALES_BAL =  195;
    public static final int COL_THIS_YEAR_COMM_BAL =   210;
    public static final int COL_LAST_YEAR_COMM_BAL =   225;
    public static final int COL_THIS_YEAR_OVER =       240;
    public static final int COL_LAST_YEAR_OVER =       255;
    /**
     * Eighteen blocks of 15 slots give 270, the width passed to DynamicTable. A new block would
     * need base 270 and COLS raised to 285, or its cells would fall outside the table.
     */
    public static final int COLS =                     270;

    /**
     * One generator per measure: bookings, invoiced and paid. print creates all three afresh each
     * time, so they hold only the results of the latest run.
     */
    Generator genBookings, genInvoiced, genPaid;

    /**
     * nYear1 is the report year and nYear2 the year before. The ints are compared with Row.getYear
     * to route rows, and the strings are spliced into the SQL year filters and the ThisYear and
     * LastYear document fields.
     */
    int nYear1, nYear2;
    String strYear1, strYear2;

    public MonthlySNESummary(java.awt.Component cmp, UserContext context, String strPrinter) throws Exception {
        super(cmp, context, strPrinter);
    }

    /**
     * Must be called before print. Until then strYear1 and strYear2 are null and the year filters
     * would read "in (null,null)".
     */
    public void setYear(int nYear) {
        strYear1 = "" + nYear;
        // The post-decrement hands the original year to nYear1 before lowering nYear. A call with
        // year Y therefore leaves year 1 as Y and year 2 as Y - 1 in both the int and the string
        // fields.
        nYear1 = nYear--;
        strYear2 = "" + nYear;
        nYear2 = nYear;
    }

    /**
     * Collects, for one row heading in one year (or for a whole year across all headings), twelve
     * monthly Rows and one running total for each of the three measures. Array index 0 is January.
     */
    public class ContainerRow {
        Row[] rowMonths = new Row[12];
        Row rowTotal;
        Row[] rowInvoicedMonths = new Row[12];
        Row rowInvoicedTotal;
        Row[] rowPaidMonths = new Row[12];
        Row rowPaidTotal;

        // Sales booked through the given month minus what has been invoiced through it
        public java.math.BigDecimal getBacklogSales(int nMonth) {
            // Starts from zero and reassigns on every add, because BigDecimal is immutable and add
            // returns a new value. Months whose amount is null are skipped rather than failing.
            java.math.BigDecimal bdMonth = Constants.bd0;
            // nMonth is a 0-based month index and is inclusive, so 0 covers January only and 11
            // covers the whole year. A value above 11 throws ArrayIndexOutOfBoundsException.
            for (int nIndex = 0; nIndex <= nMonth; nIndex ++) {
                java.math.BigDecimal bd = rowMonths[nIndex].getSales();
                if (bd != null) {
                    bdMonth = bdMonth.add(bd);
                }
            }

            // Subtracts invoices through the same month. For example, bookings of 100 in January
            // and 50 in February with 30 invoiced in February give 150 - 30 = 120 for nMonth 1.
            for (int nIndex = 0; nIndex <= nMonth; nIndex ++) {
                java.math.BigDecimal bd = rowInvoicedMonths[nIndex].getInvoiced();
                if (bd != null) {
                    bdMonth = bdMonth.subtract(bd);
                }
            }

            return bdMonth;
        }
        // Commission booked through the given month minus what has been paid through it
        public java.math.BigDecimal getBacklogCommission(int nMonth) {
            // Same running scheme as getBacklogSales, but it adds each booking Row's commission
            // and subtracts the paid amounts through the same month. The result can go negative
            // when payments run ahead of commission.
            java.math.BigDecimal bdMonth = Constants.bd0;
            for (int nIndex = 0; nIndex <= nMonth; nIndex ++) {
                java.math.BigDecimal bd = rowMonths[nIndex].getCommission();
                if (bd != null) {
                    bdMonth = bdMonth.add(bd);
                }
            }

            for (int nIndex = 0; nIndex <= nMonth; nIndex ++) {
                java.math.BigDecimal bd = rowPaidMonths[nIndex].getPaid();
                if (bd != null) {
                    bdMonth = bdMonth.subtract(bd);
                }
            }

            return bdMonth;
        }
        /**
         * Fills every monthly slot and each total up front, so the accessors and backlog methods
         * can be called on months that never received data without hitting a null array element.
         */
        ContainerRow() {
            for (int nIndex = 0; nIndex < 12; nIndex ++) {
                rowMonths[nIndex] = new Row();
                rowInvoicedMonths[nIndex] = new Row();
                rowPaidMonths[nIndex] = new Row();
            }
            rowTotal = new Row();
            rowInvoicedTotal = new Row();
            rowPaidTotal = new Row();
        }

        /**
         * nMonth is the 1-based calendar month taken from the column heading: 1 maps to index 0
         * and 12 to index 11. A 0 or 13 throws ArrayIndexOutOfBoundsException. Every row is also
         * added to rowTotal, which keeps the total equal to the sum of the months.
         */
        public void addBookings(Row row, int nMonth) {
            rowMonths[nMonth - 1].add(row);
            rowTotal.add(row);
        }

        /**
         * Same 1-based month mapping as addBookings, applied to the invoiced Rows and their total.
         */
        public void addInvoiced(Row row, int nMonth) {
            rowInvoicedMonths[nMonth - 1].add(row);
            rowInvoicedTotal.add(row);
        }

        /**
         * Same 1-based month mapping as addBookings, applied to the paid Rows and their total.
         */
        public void addPaid(Row row, int nMonth) {
            rowPaidMonths[nMonth - 1].add(row);
            rowPaidTotal.add(row);
        }

    }

    /**
     * Creates the container lazily on the first row for a heading and returns it. The caller can
     * then put the result straight back into its map; when cr already exists, the same object
     * comes back and the put just replaces it with itself.
     */
    ContainerRow addBookings(ContainerRow cr, Row row, int nMonth) {
        if (cr == null) {
            cr = new ContainerRow();
        }

        cr.addBookings(row, nMonth);

        return cr;
    }

    /**
     * Lazy-creating counterpart of addBookings, used for invoiced rows.
     */
    ContainerRow addInvoiced(ContainerRow cr, Row row, int nMonth) {
        if (cr == null) {
            cr = new ContainerRow();
        }

        cr.addInvoiced(row, nMonth);

        return cr;
    }

    /**
     * Lazy-creating counterpart of addBookings, used for paid rows.
     */
    ContainerRow addPaid(ContainerRow cr, Row row, int nMonth) {
        if (cr == null) {
            cr = new ContainerRow();
        }

        cr.addPaid(row, nMonth);

        return cr;
    }


    /**
     * Runs the whole report in one pass: it queries, aggregates per heading and year, fills the
     * table and totals, then prints. It throws on any query, template or parse failure and prints
     * nothing in that case.
     */
    public void print() throws Exception {

		// All three generators share the same row headings, MonthColumn column headings and
		// source. That keeps their row keys and month numbers consistent, so a heading from any
		// query lands in the same map entry.
		genBookings = new Generator(context);
		genBookings.setRowHeadings(getRowHeaders());
		genBookings.setColumnHeadings(new MonthColumn());
		genBookings.setSource(getSource());

		genInvoiced = new Generator(context);
		genInvoiced.setRowHeadings(getRowHeaders());
		genInvoiced.setColumnHeadings(new MonthColumn());
		genInvoiced.setSource(getSource());

		genPaid = new Generator(context);
		genPaid.setRowHeadings(getRowHeaders());
		genPaid.setColumnHeadings(new MonthColumn());
		genPaid.setSource(getSource());

        // A blank filter becomes empty text. Otherwise it is prefixed with " AND ", so it can be
        // appended directly after each year condition below.
        String strFilter = getFilter();
        if (StringExtras.isBlankNULL(strFilter)) {
            strFilter = "";
        } else {
            strFilter = " AND " + strFilter;
        }

		// Both years are fetched in one query, filtered on the entry date. The rows are split by
		// Row.getYear afterwards.
		genBookings.setFilter(" Year(po.EntryDate) in (" + strYear1 + "," + strYear2 +")" + strFilter);
        genBookings.update(context.getAnyConnection());

        // Invoiced rows are selected by invoice date rather than entry date, so an order entered
        // in one year can be invoiced in the other.
        genInvoiced.setFilter(" Year(invoice.InvoiceDate) in (" + strYear1 + "," + strYear2 +")" + strFilter);
		// Only this generator and genPaid request invoiced figures. The invoiced columns and
		// getBacklogSales read getInvoiced from this generator's rows.
		genInvoiced.setGetInvoiced(true);
        genInvoiced.update(context.getAnyConnection());

        genPaid.setFilter(" Year(pmt.DateReceived) in (" + strYear1 + "," + strYear2 +")"+ strFilter);
		// The paid generator turns on both flags and is filtered on the date received, so its rows
		// are bucketed by the month the payment arrived.
		genPaid.setGetInvoiced(true);
		genPaid.setGetPaid(true);
        genPaid.update(context.getAnyConnection());


        // Loads the named template. Every setData key below, and each table header name, is a
        // field that this template can place.
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "MonthlySNESummary.xml");
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData("Title", strTitle);
        doc.setData("RowHeadings", getRowHeaders().getName());
        // The first parameter shows only the report year. replaceAll treats its first argument as
        // a regular expression, and here it removes any occurrence of the literal text "AND  1 =
        // 1" (with two spaces) from the printed filter.
        doc.setData("Parameters", nYear1 + "  "+ genBookings.getParameters() + " " + getPrintableAccountFilter() + "  Filter: " + strFilter.replaceAll("AND  1 = 1", ""));

		// The vector holds a single table. It is copied into a DynamicTable array at the end,
		// because the Tables field is set from an array.
		Vector vTables = new Vector();
		DynamicTable dt = new DynamicTable(COLS);
		vTables.addElement(dt);

        doc.setData("ThisYear", strYear1);
        doc.setData("LastYear", strYear2);

        // Each run of n++ writes January through December at base through base+11 and the total at
        // base+12. The names, with TY or LY suffixes for the report year and the prior year, must
        // match the template's field names.
        dt.setHeader(COL_RowHeading, "RowHeading");
        int n = COL_THIS_YEAR;
        dt.setHeader(n++, "JanTY");
        dt.setHeader(n++, "FebTY");
        dt.setHeader(n++, "MarTY");
        dt.setHeader(n++, "AprTY");
        dt.setHeader(n++, "MayTY");
        dt.setHeader(n++, "JunTY");
        dt.setHeader(n++, "JulTY");
        dt.setHeader(n++, "AugTY");
        dt.setHeader(n++, "SepTY");
        dt.setHeader(n++, "OctTY");
        dt.setHeader(n++, "NovTY");
        dt.setHeader(n++, "DecTY");
        dt.setHeader(n++, "TotalTY");

        // The blocks are declared in a different order from their column numbers. Each one
        // restarts n from its own COL_ constant, so the order here has no effect on placement.
        n = COL_THIS_YEAR_SALES_BAL;
        dt.setHeader(n++, "JanTYSB");
        dt.setHeader(n++, "FebTYSB");
        dt.setHeader(n++, "MarTYSB");
        dt.setHeader(n++, "AprTYSB");
        dt.setHeader(n++, "MayTYSB");
        dt.setHeader(n++, "JunTYSB");
        dt.setHeader(n++, "JulTYSB");
        dt.setHeader(n++, "AugTYSB");
        dt.setHeader(n++, "SepTYSB");
        dt.setHeader(n++, "OctTYSB");
        dt.setHeader(n++, "NovTYSB");
        dt.setHeader(n++, "DecTYSB");
        dt.setHeader(n++, "TotalTYSB");

        n = COL_THIS_YEAR_COMM_BAL;
        dt.setHeader(n++, "JanTYCB");
        dt.setHeader(n++, "FebTYCB");
        dt.setHeader(n++, "MarTYCB");
        dt.setHeader(n++, "AprTYCB");
        dt.setHeader(n++, "MayTYCB");
        dt.setHeader(n++, "JunTYCB");
        dt.setHeader(n++, "JulTYCB");
        dt.setHeader(n++, "AugTYCB");
        dt.setHeader(n++, "SepTYCB");
        dt.setHeader(n++, "OctTYCB");
        dt.setHeader(n++, "NovTYCB");
        dt.setHeader(n++, "DecTYCB");
        dt.setHeader(n++, "TotalTYCB");

        n = COL_THIS_YEAR_COMM;
        dt.setHeader(n++, "JanTYComm");
        dt.setHeader(n++, "FebTYComm");
        dt.setHeader(n++, "MarTYComm");
        dt.setHeader(n++, "AprTYComm");
        dt.setHeader(n++, "MayTYComm");
        dt.setHeader(n++, "JunTYComm");
        dt.setHeader(n++, "JulTYComm");
        dt.setHeader(n++, "AugTYComm");
        dt.setHeader(n++, "SepTYComm");
        dt.setHeader(n++, "OctTYComm");
        dt.setHeader(n++, "NovTYComm");
        dt.setHeader(n++, "DecTYComm");
        dt.setHeader(n++, "TotalTYComm");

        n = COL_THIS_YEAR_OVER;
        dt.setHeader(n++, "JanTYOver");
        dt.setHeader(n++, "FebTYOver");
        dt.setHeader(n++, "MarTYOver");
        dt.setHeader(n++, "AprTYOver");
        dt.setHeader(n++, "MayTYOver");
        dt.setHeader(n++, "JunTYOver");
        dt.setHeader(n++, "JulTYOver");
        dt.setHeader(n++, "AugTYOver");
        dt.setHeader(n++, "SepTYOver");
        dt.setHeader(n++, "OctTYOver");
        dt.setHeader(n++, "NovTYOver");
        dt.setHeader(n++, "DecTYOver");
        dt.setHeader(n++, "TotalTYOver");

        n = COL_THIS_YEAR_PCT;
        dt.setHeader(n++, "JanTYPCT");
        dt.setHeader(n++, "FebTYPCT");
        dt.setHeader(n++, "MarTYPCT");
        dt.setHeader(n++, "AprTYPCT");
        dt.setHeader(n++, "MayTYPCT");
        dt.setHeader(n++, "JunTYPCT");
        dt.setHeader(n++, "JulTYPCT");
        dt.setHeader(n++, "AugTYPCT");
        dt.setHeader(n++, "SepTYPCT");
        dt.setHeader(n++, "OctTYPCT");
        dt.setHeader(n++, "NovTYPCT");
        dt.setHeader(n++, "DecTYPCT");
        dt.setHeader(n++, "TotalTYPCT");

        n = COL_THIS_YEAR_COUNT;
        dt.setHeader(n++, "JanTYCount");
        dt.setHeader(n++, "FebTYCount");
        dt.setHeader(n++, "MarTYCount");
        dt.setHeader(n++, "AprTYCount");
        dt.setHeader(n++, "MayTYCount");
        dt.setHeader(n++, "JunTYCount");
        dt.setHeader(n++, "JulTYCount");
        dt.setHeader(n++, "AugTYCount");
        dt.setHeader(n++, "SepTYCount");
        dt.setHeader(n++, "OctTYCount");
        dt.setHeader(n++, "NovTYCount");
        dt.setHeader(n++, "DecTYCount");
        dt.setHeader(n++, "TotalTYCount");

        n = COL_THIS_YEAR_INVOICED;
        dt.setHeader(n++, "JanTYInvoiced");
        dt.setHeader(n++, "FebTYInvoiced");
        dt.setHeader(n++, "MarTYInvoiced");
        dt.setHeader(n++, "AprTYInvoiced");
        dt.setHeader(n++, "MayTYInvoiced");
        dt.setHeader(n++, "JunTYInvoiced");
        dt.setHeader(n++, "JulTYInvoiced");
        dt.setHeader(n++, "AugTYInvoiced");
        dt.setHeader(n++, "SepTYInvoiced");
        dt.setHeader(n++, "OctTYInvoiced");
        dt.setHeader(n++, "NovTYInvoiced");
        dt.setHeader(n++, "DecTYInvoiced");
        dt.setHeader(n++, "TotalTYInvoiced");

        n = COL_THIS_YEAR_PAID;
        dt.setHeader(n++, "JanTYPaid");
        dt.setHeader(n++, "FebTYPaid");
        dt.setHeader(n++, "MarTYPaid");
        dt.setHeader(n++, "AprTYPaid");
        dt.setHeader(n++, "MayTYPaid");
        dt.setHeader(n++, "JunTYPaid");
        dt.setHeader(n++, "JulTYPaid");
        dt.setHeader(n++, "AugTYPaid");
        dt.setHeader(n++, "SepTYPaid");
        dt.setHeader(n++, "OctTYPaid");
        dt.setHeader(n++, "NovTYPaid");
        dt.setHeader(n++, "DecTYPaid");
        dt.setHeader(n++, "TotalTYPaid");

        // The last-year blocks mirror the this-year ones at their own bases, with LY in every
        // name.
        n = COL_LAST_YEAR;
        dt.setHeader(n++, "JanLY");
        dt.setHeader(n++, "FebLY");
        dt.setHeader(n++, "MarLY");
        dt.setHeader(n++, "AprLY");
        dt.setHeader(n++, "MayLY");
        dt.setHeader(n++, "JunLY");
        dt.setHeader(n++, "JulLY");
        dt.setHeader(n++, "AugLY");
        dt.setHeader(n++, "SepLY");
        dt.setHeader(n++, "OctLY");
        dt.setHeader(n++, "NovLY");
        dt.setHeader(n++, "DecLY");
        dt.setHeader(n++, "TotalLY");

        n = COL_LAST_YEAR_SALES_BAL;
        dt.setHeader(n++, "JanLYSB");
        dt.setHeader(n++, "FebLYSB");
        dt.setHeader(n++, "MarLYSB");
        dt.setHeader(n++, "AprLYSB");
        dt.setHeader(n++, "MayLYSB");
        dt.setHeader(n++, "JunLYSB");
        dt.setHeader(n++, "JulLYSB");
        dt.setHeader(n++, "AugLYSB");
        dt.setHeader(n++, "SepLYSB");
        dt.setHeader(n++, "OctLYSB");
        dt.setHeader(n++, "NovLYSB");
        dt.setHeader(n++, "DecLYSB");
        dt.setHeader(n++, "TotalLYSB");

        n = COL_LAST_YEAR_COMM_BAL;
        dt.setHeader(n++, "JanLYCB");
        dt.setHeader(n++, "FebLYCB");
        dt.setHeader(n++, "MarLYCB");
        dt.setHeader(n++, "AprLYCB");
        dt.setHeader(n++, "MayLYCB");
        dt.setHeader(n++, "JunLYCB");
        dt.setHeader(n++, "JulLYCB");
        dt.setHeader(n++, "AugLYCB");
        dt.setHeader(n++, "SepLYCB");
        dt.setHeader(n++, "OctLYCB");
        dt.setHeader(n++, "NovLYCB");
        dt.setHeader(n++, "DecLYCB");
        dt.setHeader(n++, "TotalLYCB");

        n = COL_LAST_YEAR_COMM;
        dt.setHeader(n++, "JanLYComm");
        dt.setHeader(n++, "FebLYComm");
        dt.setHeader(n++, "MarLYComm");
        dt.setHeader(n++, "AprLYComm");
        dt.setHeader(n++, "MayLYComm");
        dt.setHeader(n++, "JunLYComm");
        dt.setHeader(n++, "JulLYComm");
        dt.setHeader(n++, "AugLYComm");
        dt.setHeader(n++, "SepLYComm");
        dt.setHeader(n++, "OctLYComm");
        dt.setHeader(n++, "NovLYComm");
        dt.setHeader(n++, "DecLYComm");
        dt.setHeader(n++, "TotalLYComm");

        n = COL_LAST_YEAR_OVER;
        dt.setHeader(n++, "JanLYOver");
        dt.setHeader(n++, "FebLYOver");
        dt.setHeader(n++, "MarLYOver");
        dt.setHeader(n++, "AprLYOver");
        dt.setHeader(n++, "MayLYOver");
        dt.setHeader(n++, "JunLYOver");
        dt.setHeader(n++, "JulLYOver");
        dt.setHeader(n++, "AugLYOver");
        dt.setHeader(n++, "SepLYOver");
        dt.setHeader(n++, "OctLYOver");
        dt.setHeader(n++, "NovLYOver");
        dt.setHeader(n++, "DecLYOver");
        dt.setHeader(n++, "TotalLYOver");

        n = COL_LAST_YEAR_PCT;
        dt.setHeader(n++, "JanLYPCT");
        dt.setHeader(n++, "FebLYPCT");
        dt.setHeader(n++, "MarLYPCT");
        dt.setHeader(n++, "AprLYPCT");
        dt.setHeader(n++, "MayLYPCT");
        dt.setHeader(n++, "JunLYPCT");
        dt.setHeader(n++, "JulLYPCT");
        dt.setHeader(n++, "AugLYPCT");
        dt.setHeader(n++, "SepLYPCT");
        dt.setHeader(n++, "OctLYPCT");
        dt.setHeader(n++, "NovLYPCT");
        dt.setHeader(n++, "DecLYPCT");
        dt.setHeader(n++, "TotalLYPCT");

        n = COL_LAST_YEAR_COUNT;
        dt.setHeader(n++, "JanLYCount");
        dt.setHeader(n++, "FebLYCount");
        dt.setHeader(n++, "MarLYCount");
        dt.setHeader(n++, "AprLYCount");
        dt.setHeader(n++, "MayLYCount");
        dt.setHeader(n++, "JunLYCount");
        dt.setHeader(n++, "JulLYCount");
        dt.setHeader(n++, "AugLYCount");
        dt.setHeader(n++, "SepLYCount");
        dt.setHeader(n++, "OctLYCount");
        dt.setHeader(n++, "NovLYCount");
        dt.setHeader(n++, "DecLYCount");
        dt.setHeader(n++, "TotalLYCount");

        n = COL_LAST_YEAR_INVOICED;
        dt.setHeader(n++, "JanLYInvoiced");
        dt.setHeader(n++, "FebLYInvoiced");
        dt.setHeader(n++, "MarLYInvoiced");
        dt.setHeader(n++, "AprLYInvoiced");
        dt.setHeader(n++, "MayLYInvoiced");
        dt.setHeader(n++, "JunLYInvoiced");
        dt.setHeader(n++, "JulLYInvoiced");
        dt.setHeader(n++, "AugLYInvoiced");
        dt.setHeader(n++, "SepLYInvoiced");
        dt.setHeader(n++, "OctLYInvoiced");
        dt.setHeader(n++, "NovLYInvoiced");
        dt.setHeader(n++, "DecLYInvoiced");
        dt.setHeader(n++, "TotalLYInvoiced");

        n = COL_LAST_YEAR_PAID;
        dt.setHeader(n++, "JanLYPaid");
        dt.setHeader(n++, "FebLYPaid");
        dt.setHeader(n++, "MarLYPaid");
        dt.setHeader(n++, "AprLYPaid");
        dt.setHeader(n++, "MayLYPaid");
        dt.setHeader(n++, "JunLYPaid");
        dt.setHeader(n++, "JulLYPaid");
        dt.setHeader(n++, "AugLYPaid");
        dt.setHeader(n++, "SepLYPaid");
        dt.setHeader(n++, "OctLYPaid");
        dt.setHeader(n++, "NovLYPaid");
        dt.setHeader(n++, "DecLYPaid");
        dt.setHeader(n++, "TotalLYPaid");

        // hYear1 and hYear2 map a row heading to its ContainerRow for each year. hKeys collects
        // every heading seen in any of the three queries, so the output has one table row per
        // heading.
        Hashtable hYear1 = new Hashtable();
        Hashtable hYear2 = new Hashtable();
        HashSet hKeys = new HashSet();
        ContainerRow crYear1, crYear2, crTemp;

        // These two containers receive every row of their year regardless of heading, and supply
        // the grand totals written to the document after the table.
        crYear1 = new ContainerRow();
        crYear2 = new ContainerRow();

		// Each booking row is saved, keyed by heading, parsed for its month and added both to its
		// heading's container and to the year total.
		for (Row row = genBookings.next(); row != null; row = genBookings.next()) {
		    row.saveBookings();
            String strHeading = row.getRowHeading();
            // A null heading is replaced by the display text for null that genBookings' column
            // headings supply. The invoiced and paid loops also use genBookings, so null headings
            // from all three queries share one key.
            if (strHeading == null) {
                strHeading =  genBookings.getColumnHeadings().getDisplayNull();
            }
            hKeys.add(strHeading);
            // The column heading must be a month number from 1 to 12. Anything non-numeric throws
            // NumberFormatException, and anything out of range fails in ContainerRow.
            int nMonth = Integer.parseInt(row.getColumnHeading());
            // A row whose year is neither report year is left out of both maps and totals. Its
            // heading has already been added to hKeys, so that heading still gets a table row.
            if (row.getYear() == nYear1) {

                crTemp = (ContainerRow) hYear1.get(strHeading);
                // The lazy-create helper returns the container to store, so a heading's first row
                // both creates and registers its entry.
                hYear1.put(strHeading, addBookings(crTemp, row, nMonth));
                crYear1.addBookings(row, nMonth);
            } else if (row.getYear() == nYear2) {
                crTemp = (ContainerRow) hYear2.get(strHeading);
                hYear2.put(strHeading, addBookings(crTemp, row, nMonth));
                crYear2.addBookings(row, nMonth);
            }
		}

		// Same routing as the bookings loop, but into the invoiced slots. A heading that has
		// invoices and no bookings still gets a container here.
		for (Row row = genInvoiced.next(); row != null; row = genInvoiced.next()) {
		    row.saveInvoiced();
            String strHeading = row.getRowHeading();
            if (strHeading == null) {
                strHeading =  genBookings.getColumnHeadings().getDisplayNull();
            }
            hKeys.add(strHeading);
            int nMonth = Integer.parseInt(row.getColumnHeading());
            if (row.getYear() == nYear1) {
                crTemp = (ContainerRow) hYear1.get(strHeading);
                hYear1.put(strHeading, addInvoiced(crTemp, row, nMonth));
                crYear1.addInvoiced(row, nMonth);
            } else if (row.getYear() == nYear2) {
                crTemp = (ContainerRow) hYear2.get(strHeading);
                hYear2.put(strHeading, addInvoiced(crTemp, row, nMonth));
                crYear2.addInvoiced(row, nMonth);
            }
		}

		// Same routing again, into the paid slots, bucketed by the month the payment was received.
		for (Row row = genPaid.next(); row != null; row = genPaid.next()) {
		    row.savePaid();
            String strHeading = row.getRowHeading();
            if (strHeading == null) {
                strHeading =  genBookings.getColumnHeadings().getDisplayNull();
            }
            hKeys.add(strHeading);
            int nMonth = Integer.parseInt(row.getColumnHeading());
            if (row.getYear() == nYear1) {
                crTemp = (ContainerRow) hYear1.get(strHeading);
                hYear1.put(strHeading, addPaid(crTemp, row, nMonth));
                crYear1.addPaid(row, nMonth);
            } else if (row.getYear() == nYear2) {
                crTemp = (ContainerRow) hYear2.get(strHeading);
                hYear2.put(strHeading, addPaid(crTemp, row, nMonth));
                crYear2.addPaid(row, nMonth);
            }
		}

		// HashSet iteration order is arbitrary. The table is sorted by heading after all rows are
		// added, so the order here does not matter.
		for (Iterator i = hKeys.iterator(); i.hasNext();) {
            // Starts a new table row. The dt.set calls that follow, up to the next addRow, fill
            // this row.
            dt.addRow("$0");
            String strKey = (String) i.next();
            ContainerRow row1 = (ContainerRow) hYear1.get(strKey);
            ContainerRow row2 = (ContainerRow) hYear2.get(strKey);
            // A heading that appears in only one year gets an empty container for the other, so
            // every cell below can still be computed and formatted.
            if (row1 == null) {
                row1 = new ContainerRow();
            }
            if (row2 == null) {
                row2 = new ContainerRow();
            }

            // The map key is turned into the printed row name. Sorting later uses this printed
            // value, not the raw key.
            dt.set(COL_RowHeading, getRowHeaderName(strKey));

            // Last year's closing backlog carries into this year's balances
            java.math.BigDecimal bdBLSales = row2.getBacklogSales(11);
            // Index 11 gives the prior year's full-year commission minus everything paid in that
            // year. This amount is added to every this-year commission balance below.
            java.math.BigDecimal bdBLCommission = row2.getBacklogCommission(11);

            // For each month index 0 to 11, both years' booking, invoiced, paid and balance
            // figures go to the same offset within their blocks.
            for (int nIndex = 0; nIndex < 12; nIndex ++) {
                dt.set(COL_THIS_YEAR + nIndex, styles.CFormatND(row1.rowMonths[nIndex].getSales()));
                dt.set(COL_THIS_YEAR_COMM + nIndex, styles.CFormatND(row1.rowMonths[nIndex].getEarnings()));
                // The percentage is built from the month's earnings over its sales through
                // PFormat. The same pair of values feeds the Comm and Sales cells, so the three
                // cells stay consistent.
                dt.set(COL_THIS_YEAR_PCT + nIndex, styles.PFormat(row1.rowMonths[nIndex].getEarnings(), row1.rowMonths[nIndex].getSales()));
                dt.set(COL_THIS_YEAR_OVER + nIndex, styles.CFormatND(row1.rowMonths[nIndex].getOverage()));
                dt.set(COL_THIS_YEAR_COUNT + nIndex, styles.NFormat(row1.rowMonths[nIndex].getCount()));

                dt.set(COL_THIS_YEAR_INVOICED + nIndex, styles.CFormatND(row1.rowInvoicedMonths[nIndex].getInvoiced()));
                dt.set(COL_THIS_YEAR_PAID + nIndex, styles.CFormatND(row1.rowPaidMonths[nIndex].getPaid()));

                // The this-year balance is the prior year's closing backlog plus this year's
                // running backlog. Example: last year booked 100 and invoiced 60, which carries
                // 40; this January books 50 and invoices 20, so January's cell shows 40 + 30 = 70.
                dt.set(COL_THIS_YEAR_SALES_BAL + nIndex, styles.CFormatND(bdBLSales.add(row1.getBacklogSales(nIndex))));
                dt.set(COL_THIS_YEAR_COMM_BAL + nIndex, styles.CFormatND(bdBLCommission.add(row1.getBacklogCommission(nIndex))));

                dt.set(COL_LAST_YEAR + nIndex, styles.CFormatND(row2.rowMonths[nIndex].getSales()));
                dt.set(COL_LAST_YEAR_COMM + nIndex, styles.CFormatND(row2.rowMonths[nIndex].getEarnings()));
                dt.set(COL_LAST_YEAR_PCT + nIndex, styles.PFormat(row2.rowMonths[nIndex].getEarnings(), row2.rowMonths[nIndex].getSales()));
                dt.set(COL_LAST_YEAR_OVER + nIndex, styles.CFormatND(row2.rowMonths[nIndex].getOverage()));
                dt.set(COL_LAST_YEAR_COUNT + nIndex, styles.NFormat(row2.rowMonths[nIndex].getCount()));

                dt.set(COL_LAST_YEAR_INVOICED + nIndex, styles.CFormatND(row2.rowInvoicedMonths[nIndex].getInvoiced()));
                dt.set(COL_LAST_YEAR_PAID + nIndex, styles.CFormatND(row2.rowPaidMonths[nIndex].getPaid()));

                // Last year's balances start from zero. Nothing is carried in from the year before
                // it, because only two years are queried.
                dt.set(COL_LAST_YEAR_SALES_BAL + nIndex, styles.CFormatND(row2.getBacklogSales(nIndex)));
                dt.set(COL_LAST_YEAR_COMM_BAL + nIndex, styles.CFormatND(row2.getBacklogCommission(nIndex)));
            }

            // Offset 12 in each block is the total slot. The totals come from the rowTotal
            // containers, which collected every row that was added to a month.
            dt.set(COL_THIS_YEAR + 12, styles.CFormatND(row1.rowTotal.getSales()));
            dt.set(COL_THIS_YEAR_COMM + 12, styles.CFormatND(row1.rowTotal.getEarnings()));
            // The total percentage divides total earnings by total sales. It is not an average of
            // the monthly percentages.
            dt.set(COL_THIS_YEAR_PCT + 12,  styles.PFormat(row1.rowTotal.getEarnings(),  row1.rowTotal.getSales()));
            dt.set(COL_THIS_YEAR_OVER + 12,  styles.CFormatND(row1.rowTotal.getOverage()));
            dt.set(COL_THIS_YEAR_COUNT + 12,  styles.NFormat(row1.rowTotal.getCount()));
            dt.set(COL_THIS_YEAR_INVOICED + 12,  styles.CFormatND(row1.rowInvoicedTotal.getInvoiced()));
            dt.set(COL_THIS_YEAR_PAID + 12,  styles.CFormatND(row1.rowPaidTotal.getPaid()));
            // The total balance column repeats the December balance, since index 11 already covers
            // the whole year.
            dt.set(COL_THIS_YEAR_SALES_BAL + 12,  styles.CFormatND(bdBLSales.add(row1.getBacklogSales(11))));
            dt.set(COL_THIS_YEAR_COMM_BAL + 12, styles.CFormatND(bdBLCommission.add(row1.getBacklogCommission(11))));


            dt.set(COL_LAST_YEAR + 12, styles.CFormatND(row2.rowTotal.getSales()));
            dt.set(COL_LAST_YEAR_COMM + 12, styles.CFormatND(row2.rowTotal.getEarnings()));
            dt.set(COL_LAST_YEAR_PCT + 12,  styles.PFormat(row2.rowTotal.getEarnings(),  row2.rowTotal.getSales()));
            dt.set(COL_LAST_YEAR_OVER + 12,  styles.CFormatND(row2.rowTotal.getOverage()));
            dt.set(COL_LAST_YEAR_COUNT + 12,  styles.NFormat(row2.rowTotal.getCount()));
            dt.set(COL_LAST_YEAR_INVOICED + 12,  styles.CFormatND(row2.rowInvoicedTotal.getInvoiced()));
            dt.set(COL_LAST_YEAR_PAID + 12,  styles.CFormatND(row2.rowPaidTotal.getPaid()));
            // Last year's total balances equal its December balance, again without any carried-in
            // amount.
            dt.set(COL_LAST_YEAR_SALES_BAL + 12,  styles.CFormatND(row2.getBacklogSales(11)));
            dt.set(COL_LAST_YEAR_COMM_BAL + 12, styles.CFormatND(row2.getBacklogCommission(11)));
        }

        // Sorting by the row heading column and clearing zeros both happen after every row is
        // filled, so they see the complete table.
        dt.sort(COL_RowHeading);
        dt.clearZeros();

        // The grand totals come from crYear1, which collected every this-year row regardless of
        // heading. Each key is the matching table header name prefixed with "Total".
        doc.setData("TotalJanTY", styles.CFormatND(crYear1.rowMonths[0].getSales()));
        doc.setData("TotalFebTY", styles.CFormatND(crYear1.rowMonths[1].getSales()));
        doc.setData("TotalMarTY", styles.CFormatND(crYear1.rowMonths[2].getSales()));
        doc.setData("TotalAprTY", styles.CFormatND(crYear1.rowMonths[3].getSales()));
        doc.setData("TotalMayTY", styles.CFormatND(crYear1.rowMonths[4].getSales()));
        doc.setData("TotalJunTY", styles.CFormatND(crYear1.rowMonths[5].getSales()));
        doc.setData("TotalJulTY", styles.CFormatND(crYear1.rowMonths[6].getSales()));
        doc.setData("TotalAugTY", styles.CFormatND(crYear1.rowMonths[7].getSales()));
        doc.setData("TotalSepTY", styles.CFormatND(crYear1.rowMonths[8].getSales()));
        doc.setData("TotalOctTY", styles.CFormatND(crYear1.rowMonths[9].getSales()));
        doc.setData("TotalNovTY", styles.CFormatND(crYear1.rowMonths[10].getSales()));
        doc.setData("TotalDecTY", styles.CFormatND(crYear1.rowMonths[11].getSales()));
        doc.setData("TotalTY", styles.CFormatND(crYear1.rowTotal.getSales()));

        // The commission totals read getEarnings, as the per-heading Comm columns do, not the
        // getCommission used by the balance method.
        doc.setData("TotalJanTYComm", styles.CFormatND(crYear1.rowMonths[0].getEarnings()));
        doc.setData("TotalFebTYComm", styles.CFormatND(crYear1.rowMonths[1].getEarnings()));
        doc.setData("TotalMarTYComm", styles.CFormatND(crYear1.rowMonths[2].getEarnings()));
        doc.setData("TotalAprTYComm", styles.CFormatND(crYear1.rowMonths[3].getEarnings()));
        doc.setData("TotalMayTYComm", styles.CFormatND(crYear1.rowMonths[4].getEarnings()));
        doc.setData("TotalJunTYComm", styles.CFormatND(crYear1.rowMonths[5].getEarnings()));
        doc.setData("TotalJulTYComm", styles.CFormatND(crYear1.rowMonths[6].getEarnings()));
        doc.setData("TotalAugTYComm", styles.CFormatND(crYear1.rowMonths[7].getEarnings()));
        doc.setData("TotalSepTYComm", styles.CFormatND(crYear1.rowMonths[8].getEarnings()));
        doc.setData("TotalOctTYComm", styles.CFormatND(crYear1.rowMonths[9].getEarnings()));
        doc.setData("TotalNovTYComm", styles.CFormatND(crYear1.rowMonths[10].getEarnings()));
        doc.setData("TotalDecTYComm", styles.CFormatND(crYear1.rowMonths[11].getEarnings()));
        doc.setData("TotalTYComm", styles.CFormatND(crYear1.rowTotal.getEarnings()));

        doc.setData("TotalJanTYOver", styles.CFormatND(crYear1.rowMonths[0].getOverage()));
        doc.setData("TotalFebTYOver", styles.CFormatND(crYear1.rowMonths[1].getOverage()));
        doc.setData("TotalMarTYOver", styles.CFormatND(crYear1.rowMonths[2].getOverage()));
        doc.setData("TotalAprTYOver", styles.CFormatND(crYear1.rowMonths[3].getOverage()));
        doc.setData("TotalMayTYOver", styles.CFormatND(crYear1.rowMonths[4].getOverage()));
        doc.setData("TotalJunTYOver", styles.CFormatND(crYear1.rowMonths[5].getOverage()));
        doc.setData("TotalJulTYOver", styles.CFormatND(crYear1.rowMonths[6].getOverage()));
        doc.setData("TotalAugTYOver", styles.CFormatND(crYear1.rowMonths[7].getOverage()));
        doc.setData("TotalSepTYOver", styles.CFormatND(crYear1.rowMonths[8].getOverage()));
        doc.setData("TotalOctTYOver", styles.CFormatND(crYear1.rowMonths[9].getOverage()));
        doc.setData("TotalNovTYOver", styles.CFormatND(crYear1.rowMonths[10].getOverage()));
        doc.setData("TotalDecTYOver", styles.CFormatND(crYear1.rowMonths[11].getOverage()));
        doc.setData("TotalTYOver", styles.CFormatND(crYear1.rowTotal.getOverage()));

        // Each monthly total percentage divides that month's total earnings by its total sales.
        // The figures are taken from crYear1, not summed from the per-heading percentages.
        doc.setData("TotalJanTYPCT", styles.PFormat(crYear1.rowMonths[0].getEarnings(), crYear1.rowMonths[0].getSales()));
        doc.setData("TotalFebTYPCT", styles.PFormat(crYear1.rowMonths[1].getEarnings(), crYear1.rowMonths[1].getSales()));
        doc.setData("TotalMarTYPCT", styles.PFormat(crYear1.rowMonths[2].getEarnings(), crYear1.rowMonths[2].getSales()));
        doc.setData("TotalAprTYPCT", styles.PFormat(crYear1.rowMonths[3].getEarnings(), crYear1.rowMonths[3].getSales()));
        doc.setData("TotalMayTYPCT", styles.PFormat(crYear1.rowMonths[4].getEarnings(), crYear1.rowMonths[4].getSales()));
        doc.setData("TotalJunTYPCT", styles.PFormat(crYear1.rowMonths[5].getEarnings(), crYear1.rowMonths[5].getSales()));
        doc.setData("TotalJulTYPCT", styles.PFormat(crYear1.rowMonths[6].getEarnings(), crYear1.rowMonths[6].getSales()));
        doc.setData("TotalAugTYPCT", styles.PFormat(crYear1.rowMonths[7].getEarnings(), crYear1.rowMonths[7].getSales()));
        doc.setData("TotalSepTYPCT", styles.PFormat(crYear1.rowMonths[8].getEarnings(), crYear1.rowMonths[8].getSales()));
        doc.setData("TotalOctTYPCT", styles.PFormat(crYear1.rowMonths[9].getEarnings(), crYear1.rowMonths[9].getSales()));
        doc.setData("TotalNovTYPCT", styles.PFormat(crYear1.rowMonths[10].getEarnings(), crYear1.rowMonths[10].getSales()));
        doc.setData("TotalDecTYPCT", styles.PFormat(crYear1.rowMonths[11].getEarnings(), crYear1.rowMonths[11].getSales()));
        doc.setData("TotalTYPCT", styles.PFormat(crYear1.rowTotal.getEarnings(), crYear1.rowTotal.getSales()));


        // The counts use NFormat, while the money fields use CFormatND, matching the formatting of
        // the per-heading Count columns.
        doc.setData("TotalJanTYCount", styles.NFormat(crYear1.rowMonths[0].getCount()));
        doc.setData("TotalFebTYCount", styles.NFormat(crYear1.rowMonths[1].getCount()));
        doc.setData("TotalMarTYCount", styles.NFormat(crYear1.rowMonths[2].getCount()));
        doc.setData("TotalAprTYCount", styles.NFormat(crYear1.rowMonths[3].getCount()));
        doc.setData("TotalMayTYCount", styles.NFormat(crYear1.rowMonths[4].getCount()));
        doc.setData("TotalJunTYCount", styles.NFormat(crYear1.rowMonths[5].getCount()));
        doc.setData("TotalJulTYCount", styles.NFormat(crYear1.rowMonths[6].getCount()));
        doc.setData("TotalAugTYCount", styles.NFormat(crYear1.rowMonths[7].getCount()));
        doc.setData("TotalSepTYCount", styles.NFormat(crYear1.rowMonths[8].getCount()));
        doc.setData("TotalOctTYCount", styles.NFormat(crYear1.rowMonths[9].getCount()));
        doc.setData("TotalNovTYCount", styles.NFormat(crYear1.rowMonths[10].getCount()));
        doc.setData("TotalDecTYCount", styles.NFormat(crYear1.rowMonths[11].getCount()));
        doc.setData("TotalTYCount", styles.NFormat(crYear1.rowTotal.getCount()));

        // The invoiced totals read the invoiced containers, so they follow invoice dates, not
        // entry dates.
        doc.setData("TotalJanTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[0].getInvoiced()));
        doc.setData("TotalFebTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[1].getInvoiced()));
        doc.setData("TotalMarTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[2].getInvoiced()));
        doc.setData("TotalAprTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[3].getInvoiced()));
        doc.setData("TotalMayTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[4].getInvoiced()));
        doc.setData("TotalJunTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[5].getInvoiced()));
        doc.setData("TotalJulTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[6].getInvoiced()));
        doc.setData("TotalAugTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[7].getInvoiced()));
        doc.setData("TotalSepTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[8].getInvoiced()));
        doc.setData("TotalOctTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[9].getInvoiced()));
        doc.setData("TotalNovTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[10].getInvoiced()));
        doc.setData("TotalDecTYInvoiced", styles.CFormatND(crYear1.rowInvoicedMonths[11].getInvoiced()));
        doc.setData("TotalTYInvoiced", styles.CFormatND(crYear1.rowInvoicedTotal.getInvoiced()));

        // The paid totals follow the month each payment was received.
        doc.setData("TotalJanTYPaid", styles.CFormatND(crYear1.rowPaidMonths[0].getPaid()));
        doc.setData("TotalFebTYPaid", styles.CFormatND(crYear1.rowPaidMonths[1].getPaid()));
        doc.setData("TotalMarTYPaid", styles.CFormatND(crYear1.rowPaidMonths[2].getPaid()));
        doc.setData("TotalAprTYPaid", styles.CFormatND(crYear1.rowPaidMonths[3].getPaid()));
        doc.setData("TotalMayTYPaid", styles.CFormatND(crYear1.rowPaidMonths[4].getPaid()));
        doc.setData("TotalJunTYPaid", styles.CFormatND(crYear1.rowPaidMonths[5].getPaid()));
        doc.setData("TotalJulTYPaid", styles.CFormatND(crYear1.rowPaidMonths[6].getPaid()));
        doc.setData("TotalAugTYPaid", styles.CFormatND(crYear1.rowPaidMonths[7].getPaid()));
        doc.setData("TotalSepTYPaid", styles.CFormatND(crYear1.rowPaidMonths[8].getPaid()));
        doc.setData("TotalOctTYPaid", styles.CFormatND(crYear1.rowPaidMonths[9].getPaid()));
        doc.setData("TotalNovTYPaid", styles.CFormatND(crYear1.rowPaidMonths[10].getPaid()));
        doc.setData("TotalDecTYPaid", styles.CFormatND(crYear1.rowPaidMonths[11].getPaid()));
        doc.setData("TotalTYPaid", styles.CFormatND(crYear1.rowPaidTotal.getPaid()));


        // The last-year grand totals repeat the same set of fields from crYear2 under LY keys.
        doc.setData("TotalJanLY", styles.CFormatND(crYear2.rowMonths[0].getSales()));
        doc.setData("TotalFebLY", styles.CFormatND(crYear2.rowMonths[1].getSales()));
        doc.setData("TotalMarLY", styles.CFormatND(crYear2.rowMonths[2].getSales()));
        doc.setData("TotalAprLY", styles.CFormatND(crYear2.rowMonths[3].getSales()));
        doc.setData("TotalMayLY", styles.CFormatND(crYear2.rowMonths[4].getSales()));
        doc.setData("TotalJunLY", styles.CFormatND(crYear2.rowMonths[5].getSales()));
        doc.setData("TotalJulLY", styles.CFormatND(crYear2.rowMonths[6].getSales()));
        doc.setData("TotalAugLY", styles.CFormatND(crYear2.rowMonths[7].getSales()));
        doc.setData("TotalSepLY", styles.CFormatND(crYear2.rowMonths[8].getSales()));
        doc.setData("TotalOctLY", styles.CFormatND(crYear2.rowMonths[9].getSales()));
        doc.setData("TotalNovLY", styles.CFormatND(crYear2.rowMonths[10].getSales()));
        doc.setData("TotalDecLY", styles.CFormatND(crYear2.rowMonths[11].getSales()));
        doc.setData("TotalLY", styles.CFormatND(crYear2.rowTotal.getSales()));

        doc.setData("TotalJanLYComm", styles.CFormatND(crYear2.rowMonths[0].getEarnings()));
        doc.setData("TotalFebLYComm", styles.CFormatND(crYear2.rowMonths[1].getEarnings()));
        doc.setData("TotalMarLYComm", styles.CFormatND(crYear2.rowMonths[2].getEarnings()));
        doc.setData("TotalAprLYComm", styles.CFormatND(crYear2.rowMonths[3].getEarnings()));
        doc.setData("TotalMayLYComm", styles.CFormatND(crYear2.rowMonths[4].getEarnings()));
        doc.setData("TotalJunLYComm", styles.CFormatND(crYear2.rowMonths[5].getEarnings()));
        doc.setData("TotalJulLYComm", styles.CFormatND(crYear2.rowMonths[6].getEarnings()));
        doc.setData("TotalAugLYComm", styles.CFormatND(crYear2.rowMonths[7].getEarnings()));
        doc.setData("TotalSepLYComm", styles.CFormatND(crYear2.rowMonths[8].getEarnings()));
        doc.setData("TotalOctLYComm", styles.CFormatND(crYear2.rowMonths[9].getEarnings()));
        doc.setData("TotalNovLYComm", styles.CFormatND(crYear2.rowMonths[10].getEarnings()));
        doc.setData("TotalDecLYComm", styles.CFormatND(crYear2.rowMonths[11].getEarnings()));
        doc.setData("TotalLYComm", styles.CFormatND(crYear2.rowTotal.getEarnings()));

        doc.setData("TotalJanLYOver", styles.CFormatND(crYear2.rowMonths[0].getOverage()));
        doc.setData("TotalFebLYOver", styles.CFormatND(crYear2.rowMonths[1].getOverage()));
        doc.setData("TotalMarLYOver", styles.CFormatND(crYear2.rowMonths[2].getOverage()));
        doc.setData("TotalAprLYOver", styles.CFormatND(crYear2.rowMonths[3].getOverage()));
        doc.setData("TotalMayLYOver", styles.CFormatND(crYear2.rowMonths[4].getOverage()));
        doc.setData("TotalJunLYOver", styles.CFormatND(crYear2.rowMonths[5].getOverage()));
        doc.setData("TotalJulLYOver", styles.CFormatND(crYear2.rowMonths[6].getOverage()));
        doc.setData("TotalAugLYOver", styles.CFormatND(crYear2.rowMonths[7].getOverage()));
        doc.setData("TotalSepLYOver", styles.CFormatND(crYear2.rowMonths[8].getOverage()));
        doc.setData("TotalOctLYOver", styles.CFormatND(crYear2.rowMonths[9].getOverage()));
        doc.setData("TotalNovLYOver", styles.CFormatND(crYear2.rowMonths[10].getOverage()));
        doc.setData("TotalDecLYOver", styles.CFormatND(crYear2.rowMonths[11].getOverage()));
        doc.setData("TotalLYOver", styles.CFormatND(crYear2.rowTotal.getOverage()));

        doc.setData("TotalJanLYPCT", styles.PFormat(crYear2.rowMonths[0].getEarnings(), crYear2.rowMonths[0].getSales()));
        doc.setData("TotalFebLYPCT", styles.PFormat(crYear2.rowMonths[1].getEarnings(), crYear2.rowMonths[1].getSales()));
        doc.setData("TotalMarLYPCT", styles.PFormat(crYear2.rowMonths[2].getEarnings(), crYear2.rowMonths[2].getSales()));
        doc.setData("TotalAprLYPCT", styles.PFormat(crYear2.rowMonths[3].getEarnings(), crYear2.rowMonths[3].getSales()));
        doc.setData("TotalMayLYPCT", styles.PFormat(crYear2.rowMonths[4].getEarnings(), crYear2.rowMonths[4].getSales()));
        doc.setData("TotalJunLYPCT", styles.PFormat(crYear2.rowMonths[5].getEarnings(), crYear2.rowMonths[5].getSales()));
        doc.setData("TotalJulLYPCT", styles.PFormat(crYear2.rowMonths[6].getEarnings(), crYear2.rowMonths[6].getSales()));
        doc.setData("TotalAugLYPCT", styles.PFormat(crYear2.rowMonths[7].getEarnings(), crYear2.rowMonths[7].getSales()));
        doc.setData("TotalSepLYPCT", styles.PFormat(crYear2.rowMonths[8].getEarnings(), crYear2.rowMonths[8].getSales()));
        doc.setData("TotalOctLYPCT", styles.PFormat(crYear2.rowMonths[9].getEarnings(), crYear2.rowMonths[9].getSales()));
        doc.setData("TotalNovLYPCT", styles.PFormat(crYear2.rowMonths[10].getEarnings(), crYear2.rowMonths[10].getSales()));
        doc.setData("TotalDecLYPCT", styles.PFormat(crYear2.rowMonths[11].getEarnings(), crYear2.rowMonths[11].getSales()));
        doc.setData("TotalLYPCT", styles.PFormat(crYear2.rowTotal.getEarnings(), crYear2.rowTotal.getSales()));

        doc.setData("TotalJanLYCount", styles.NFormat(crYear2.rowMonths[0].getCount()));
        doc.setData("TotalFebLYCount", styles.NFormat(crYear2.rowMonths[1].getCount()));
        doc.setData("TotalMarLYCount", styles.NFormat(crYear2.rowMonths[2].getCount()));
        doc.setData("TotalAprLYCount", styles.NFormat(crYear2.rowMonths[3].getCount()));
        doc.setData("TotalMayLYCount", styles.NFormat(crYear2.rowMonths[4].getCount()));
        doc.setData("TotalJunLYCount", styles.NFormat(crYear2.rowMonths[5].getCount()));
        doc.setData("TotalJulLYCount", styles.NFormat(crYear2.rowMonths[6].getCount()));
        doc.setData("TotalAugLYCount", styles.NFormat(crYear2.rowMonths[7].getCount()));
        doc.setData("TotalSepLYCount", styles.NFormat(crYear2.rowMonths[8].getCount()));
        doc.setData("TotalOctLYCount", styles.NFormat(crYear2.rowMonths[9].getCount()));
        doc.setData("TotalNovLYCount", styles.NFormat(crYear2.rowMonths[10].getCount()));
        doc.setData("TotalDecLYCount", styles.NFormat(crYear2.rowMonths[11].getCount()));
        doc.setData("TotalLYCount", styles.NFormat(crYear2.rowTotal.getCount()));

        doc.setData("TotalJanLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[0].getInvoiced()));
        doc.setData("TotalFebLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[1].getInvoiced()));
        doc.setData("TotalMarLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[2].getInvoiced()));
        doc.setData("TotalAprLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[3].getInvoiced()));
        doc.setData("TotalMayLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[4].getInvoiced()));
        doc.setData("TotalJunLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[5].getInvoiced()));
        doc.setData("TotalJulLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[6].getInvoiced()));
        doc.setData("TotalAugLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[7].getInvoiced()));
        doc.setData("TotalSepLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[8].getInvoiced()));
        doc.setData("TotalOctLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[9].getInvoiced()));
        doc.setData("TotalNovLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[10].getInvoiced()));
        doc.setData("TotalDecLYInvoiced", styles.CFormatND(crYear2.rowInvoicedMonths[11].getInvoiced()));
        doc.setData("TotalLYInvoiced", styles.CFormatND(crYear2.rowInvoicedTotal.getInvoiced()));

        doc.setData("TotalJanLYPaid", styles.CFormatND(crYear2.rowPaidMonths[0].getPaid()));
        doc.setData("TotalFebLYPaid", styles.CFormatND(crYear2.rowPaidMonths[1].getPaid()));
        doc.setData("TotalMarLYPaid", styles.CFormatND(crYear2.rowPaidMonths[2].getPaid()));
        doc.setData("TotalAprLYPaid", styles.CFormatND(crYear2.rowPaidMonths[3].getPaid()));
        doc.setData("TotalMayLYPaid", styles.CFormatND(crYear2.rowPaidMonths[4].getPaid()));
        doc.setData("TotalJunLYPaid", styles.CFormatND(crYear2.rowPaidMonths[5].getPaid()));
        doc.setData("TotalJulLYPaid", styles.CFormatND(crYear2.rowPaidMonths[6].getPaid()));
        doc.setData("TotalAugLYPaid", styles.CFormatND(crYear2.rowPaidMonths[7].getPaid()));
        doc.setData("TotalSepLYPaid", styles.CFormatND(crYear2.rowPaidMonths[8].getPaid()));
        doc.setData("TotalOctLYPaid", styles.CFormatND(crYear2.rowPaidMonths[9].getPaid()));
        doc.setData("TotalNovLYPaid", styles.CFormatND(crYear2.rowPaidMonths[10].getPaid()));
        doc.setData("TotalDecLYPaid", styles.CFormatND(crYear2.rowPaidMonths[11].getPaid()));
        doc.setData("TotalLYPaid", styles.CFormatND(crYear2.rowPaidTotal.getPaid()));

        // Copies the vector into an array in its original order, because the Tables field is set
        // from a DynamicTable array.
        DynamicTable[] dts = new DynamicTable[vTables.size()];
        for (int nIndex = 0; nIndex < dts.length; nIndex ++) {
            dts[nIndex] = (DynamicTable) vTables.get(nIndex);
        }
        doc.setData("Tables", dts);
        // Sends the filled template to the printer named by strPrinter, with cmp passed along as
        // the component for the print job.
        PrinterJob.print(context, cmp, strPrinter, doc, false);

	}


}
