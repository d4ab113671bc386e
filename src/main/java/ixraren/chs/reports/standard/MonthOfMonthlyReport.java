/*
 * Compares sales and earnings for one month, and year to date through that month, against the
 * previous year, with one row per row heading. setYear and setMonth must be called before print,
 * because print builds its SQL year filter and its month cut-off from the values they store. print
 * runs the Generator over both years and sorts each returned row into per-heading hashtables and
 * running total rows. From these it fills a sorted twenty-one-column table and the document-level
 * totals, and then prints.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Date;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class MonthOfMonthlyReport extends Summary_Base {
    /**
     * Column indices for the report table. COLS must stay one greater than the highest index,
     * which is COL_PTY at 20.
     */
    public static final int COL_RowHeading = 0;
    public static final int COL_MonthTY = 1;
    public static final int COL_TotalTY = 2;
    public static final int COL_PMonthTY = 3;
    public static final int COL_MonthLY = 4;
    public static final int COL_TotalLY = 5;
    public static final int COL_PMonthLY = 6;
    public static final int COL_Change = 7;
    public static final int COL_GoalTY = 8;
    public static final int COL_CommMonthTY = 9;
    public static final int COL_CommTotalTY = 10;
    public static final int COL_PCommMonthTY = 11;
    public static final int COL_CommMonthLY = 12;
    public static final int COL_CommTotalLY = 13;
    public static final int COL_PCommMonthLY = 14;
    public static final int COL_CommPMonthTY = 15;
    public static final int COL_CommChange = 16;
    public static final int COL_CommGoalTY = 17;
    public static final int COL_CommTotalLYTotal = 18;
    public static final int COL_TotalLYTotal = 19;
    public static final int COL_PTY = 20;
    public static final int COLS = 21;
    /**
     * A new generator is created on every print call.
     */
    Generator gen;
    int nYear1;
    String strYear1;
    String strYear2;
    String strMonth;

    public MonthOfMonthlyReport(Component cmp, UserContext context, String strPrinter) throws Exception {
        super(cmp, context, strPrinter);

        this.cmp = cmp;
        this.context = context;
        this.strPrinter = strPrinter;
    }

    /**
     * Example: 2024 gives nYear1 2024, strYear1 "2024" and strYear2 "2023". Only nYear1 is used to
     * tell this year's rows from the other year's.
     */
    @Override
    public void setYear(int nYear) {
        nYear1 = nYear;
        strYear1 = "" + nYear;
        nYear--;
        strYear2 = "" + nYear;
    }

    /**
     * Sets the month cut-off. With month 3, months 1 to 3 count toward the year-to-date columns
     * and only month 3 counts toward the month columns.
     */
    @Override
    public void setMonth(int nMonth) {
        this.nMonth = nMonth;
        strMonth = "" + nMonth;
    }

    /**
     * Returns the relative change as a fraction, for example 120 against 100 gives 0.2. It returns
     * null when either value is null or the earlier value is zero, and the result is computed in
     * double precision.
     */
    BigDecimal change(BigDecimal bdTY, BigDecimal bdLY) {
        if (bdTY != null && bdLY != null && bdLY.doubleValue() != 0)
            return new BigDecimal((bdTY.doubleValue() - bdLY.doubleValue()) / bdLY.doubleValue());
        else
            return null;
    }

    @Override
    public void print() throws Exception {

        // Row headings and data source come from the base class settings.
        gen = new Generator(context);
        gen.setRowHeadings(getRowHeaders());
        gen.setSource(getSource());

        String strFilter = getFilter();

        // A blank filter becomes empty; any other filter gets an " AND " prefix so it can be
        // appended to the year clause, for example "Year(po.EntryDate) in (2024,2023) AND x=1".
        if (StringExtras.isBlankNULL(strFilter)) {
            strFilter = "";
        } else {
            strFilter = " AND " + strFilter;
        }

        // Only the two years set by setYear are fetched; if setYear was never called, both year
        // strings are null.
        gen.setFilter(" Year(po.EntryDate) in (" + strYear1 + "," + strYear2 + ")" + strFilter);

        // Runs the query; the rows are then read one at a time through gen.next().
        gen.update(context.getAnyConnection());

        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "MonthOfMonthlyReport.xml");

        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData("Title", strTitle);
        doc.setData("RowHeadings", getRowHeaders().getName());
        doc.setData("Parameters", Date.getMonthName(nMonth) + " " + nYear1 + "  " + gen.getParameters() +
                " " + getPrintableAccountFilter());

        // Holds the single table, which is copied into an array for the document at the end.
        Vector vTables = new Vector();

        DynamicTable dt = new DynamicTable(COLS);
        vTables.addElement(dt);

        doc.setData("ThisYear", strYear1);
        doc.setData("LastYear", strYear2);
        dt.setHeader(COL_RowHeading, "RowHeading");
        dt.setHeader(COL_MonthTY, "MonthTY");
        dt.setHeader(COL_TotalTY, "TotalTY");
        dt.setHeader(COL_PMonthTY, "PMonthTY");
        dt.setHeader(COL_PTY, "PTY");
        dt.setHeader(COL_MonthLY, "MonthLY");
        dt.setHeader(COL_TotalLY, "TotalLY");
        dt.setHeader(COL_PMonthLY, "PMonthLY");
        dt.setHeader(COL_Change, "Change");
        dt.setHeader(COL_GoalTY, "GoalTY");
        dt.setHeader(COL_CommMonthTY, "CommMonthTY");
        dt.setHeader(COL_CommTotalTY, "CommTotalTY");
        dt.setHeader(COL_PCommMonthTY, "PCommMonthTY");
        dt.setHeader(COL_CommMonthLY, "CommMonthLY");
        dt.setHeader(COL_CommTotalLY, "CommTotalLY");
        dt.setHeader(COL_PCommMonthLY, "PCommMonthLY");
        dt.setHeader(COL_CommPMonthTY, "CommPMonthTY");
        dt.setHeader(COL_CommChange, "CommChange");
        dt.setHeader(COL_CommGoalTY, "CommGoalTY");
        dt.setHeader(COL_TotalLYTotal, "TotalLYTotal");
        dt.setHeader(COL_CommTotalLYTotal, "CommTotalLYTotal");

        // Per-heading sums: hRow is year to date for this year, hRowLY is year to date for the
        // other year, and hRowLYTotal is the other year's full year. hMonthRow and hMonthRowLY
        // hold the selected month only. hKeys collects every heading seen.
        Hashtable hRow = new Hashtable();
        Hashtable hRowLY = new Hashtable();
        Hashtable hRowLYTotal = new Hashtable();
        Hashtable hMonthRow = new Hashtable();
        Hashtable hMonthRowLY = new Hashtable();
        HashSet hKeys = new HashSet();

        // Running totals over all headings, matching each hashtable. They serve as denominators
        // for the percentage columns and feed the document totals.
        Row rowTotal = new Row();
        Row rowTotalLY = new Row();
        Row rowTotalLYTotal = new Row();
        Row rowMonthTotal = new Row();
        Row rowMonthTotalLY = new Row();

        for (Row row = gen.next(); row != null; row = gen.next()) {

            // The column heading carries the month number; a non-numeric heading makes parseInt
            // throw.
            int nMonthN = Integer.parseInt(row.getColumnHeading());
            String strHeading = row.getRowHeading();

            // A null heading becomes "" because Hashtable rejects null keys.
            strHeading = strHeading == null ? "" : strHeading;

            hKeys.add(strHeading);

            // Any row not in nYear1 is treated as the other year; the SQL filter limits the rows
            // to those two years.
            if (row.getYear() == nYear1) {
                // Example with month 3: a month 2 row counts only toward year to date, a month 3
                // row counts toward both year to date and the month, and a month 5 row is ignored
                // for this year.
                if (nMonthN <= nMonth) {

                    Row rowTemp = (Row) hRow.get(strHeading);

                    // The base-class add merges the stored row, which is null the first time a
                    // heading appears, with the current one.
                    hRow.put(strHeading, add(rowTemp, row));

                    if (nMonthN == nMonth) {
                        rowTemp = (Row) hMonthRow.get(strHeading);
                        hMonthRow.put(strHeading, add(rowTemp, row));

                        rowMonthTotal.add(row);
                    }

                    rowTotal.add(row);
                }

            } else {
                if (nMonthN <= nMonth) {
                    Row rowTemp = (Row) hRowLY.get(strHeading);

                    hRowLY.put(strHeading, add(rowTemp, row));

                    if (nMonthN == nMonth) {
                        rowTemp = (Row) hMonthRowLY.get(strHeading);
                        hMonthRowLY.put(strHeading, add(rowTemp, row));

                        rowMonthTotalLY.add(row);
                    }

                    rowTotalLY.add(row);
                }

                // Other-year rows go into the full-year sums whatever their month, so a month 5
                // row still counts here.
                Row rowTemp = (Row) hRowLYTotal.get(strHeading);
                hRowLYTotal.put(strHeading, add(rowTemp, row));

                rowTotalLYTotal.add(row);
            }
        }

        // HashSet order is unspecified; dt.sort(0) below fixes the row order. Headings seen only
        // in months after the cut-off still get a row, with blank cells.
        Iterator i = hKeys.iterator();

        while (i.hasNext()) {
            dt.addRow();

            String strKey = (String) i.next();

            Row row = (Row) hRow.get(strKey);
            Row rowLY = (Row) hRowLY.get(strKey);
            Row rowLYTotal = (Row) hRowLYTotal.get(strKey);
            Row rowMonth = (Row) hMonthRow.get(strKey);
            Row rowMonthLY = (Row) hMonthRowLY.get(strKey);

            // The display name is placed in column 0, which is the column the table is later
            // sorted on.
            dt.set(COL_RowHeading, getRowHeaderName(strKey));

            // Month cells stay unset when the heading had no data in the selected month.
            if (rowMonth != null) {
                dt.set(COL_MonthTY, styles.CFormatND(rowMonth.getSales()));
                dt.set(COL_CommMonthTY, styles.CFormatND(rowMonth.getEarnings()));

                // Share of the month's sales across all headings, for example 250 of 1000 gives
                // 0.25 before percent formatting.
                dt.set(COL_PMonthTY, styles.PFormat(divide(rowMonth.getSales(), rowMonthTotal.getSales())));
                dt.set(COL_CommPMonthTY, styles.PFormat(divide(rowMonth.getEarnings(), rowMonthTotal.getEarnings())));

                // Earnings expressed as a fraction of the same heading's sales.
                dt.set(COL_PCommMonthTY, styles.PFormat(divide(rowMonth.getEarnings(), rowMonth.getSales())));
            }

            if (rowMonthLY != null) {
                dt.set(COL_MonthLY, styles.CFormatND(rowMonthLY.getSales()));
                dt.set(COL_PMonthLY, styles.PFormat(divide(rowMonthLY.getSales(), rowMonthTotalLY.getSales())));

                dt.set(COL_CommMonthLY, styles.CFormatND(rowMonthLY.getEarnings()));
                dt.set(COL_PCommMonthLY, styles.PFormat(divide(rowMonthLY.getEarnings(), rowMonthLY.getSales())));
            }

            // Change is filled only when the heading has year-to-date data in both years.
            if (row != null && rowLY != null) {
                dt.set(COL_Change, styles.PFormat(change(row.getSales(), rowLY.getSales())));
                dt.set(COL_CommChange, styles.PFormat(change(row.getEarnings(), rowLY.getEarnings())));
            }

            if (row != null) {
                dt.set(COL_TotalTY, styles.CFormatND(row.getSales()));
                dt.set(COL_CommTotalTY, styles.CFormatND(row.getEarnings()));
                dt.set(COL_PTY, styles.PFormat(divide(row.getSales(), rowTotal.getSales())));
            }

            if (rowLY != null) {
                dt.set(COL_TotalLY, styles.CFormatND(rowLY.getSales()));
                dt.set(COL_CommTotalLY, styles.CFormatND(rowLY.getEarnings()));
            }

            if (rowLYTotal != null) {
                dt.set(COL_TotalLYTotal, styles.CFormatND(rowLYTotal.getSales()));
                dt.set(COL_CommTotalLYTotal, styles.CFormatND(rowLYTotal.getEarnings()));
            }

            // No goal figure is computed here; both goal cells receive a formatted null.
            dt.set(COL_GoalTY, styles.CFormatND(null));
            dt.set(COL_CommGoalTY, styles.CFormatND(null));
        }

        // Sorts the rows by heading display name.
        dt.sort(0);

        // Document-level totals come from the running total rows, not from the table cells.
        doc.setData("TotalPMonthTY", styles.PFormat(divide(rowMonthTotal.getSales(), rowTotal.getSales())));
        doc.setData("TotalPTY", styles.PFormat(divide(rowTotal.getSales(), rowTotal.getSales())));
        doc.setData("TotalMonthTY", styles.CFormatND(rowMonthTotal.getSales()));
        doc.setData("TotalMonthLY", styles.CFormatND(rowMonthTotalLY.getSales()));
        doc.setData("TotalTotalTY", styles.CFormatND(rowTotal.getSales()));
        doc.setData("TotalTotalLY", styles.CFormatND(rowTotalLY.getSales()));
        // Example: year-to-date sales of 1200 against 1000 gives 0.2.
        doc.setData("TotalChange", styles.PFormat(change(rowTotal.getSales(), rowTotalLY.getSales())));

        doc.setData("TotalCommTotalLYTotal", styles.CFormatND(rowTotalLYTotal.getEarnings()));
        doc.setData("TotalCommTotalTY", styles.CFormatND(rowTotal.getEarnings()));
        doc.setData("TotalCommMonthTY", styles.CFormatND(rowMonthTotal.getEarnings()));
        doc.setData("TotalPCommMonthTY", styles.PFormat(divide(rowMonthTotal.getEarnings(), rowMonthTotal.getSales())));
        doc.setData("TotalCommPMonthTY", styles.PFormat(divide(rowTotal.getEarnings(), rowTotal.getEarnings())));

        // Copies the single table out of the vector into the array form the template reads under
        // "Tables".
        DynamicTable[] dts = new DynamicTable[vTables.size()];

        for (int nIndex = 0; nIndex < dts.length; nIndex++)
            dts[nIndex] = (DynamicTable) vTables.get(nIndex);

        doc.setData("Tables", dts);
        // Prints with the calling component as parent.
        PrinterJob.print(context, cmp, strPrinter, doc, false);
    }
}
