/*
 * Each test sets a year and month on a top-down template, filters it to one manufacturer, and
 * prints all of its documents to a single PDF. It then matches that manufacturer's printed row
 * with a regular expression. Before each test, two released orders for the manufacturer are
 * reinserted. One, entered 2041-05-10, totals $300 with $30 commission; the other, entered
 * 2040-05-12, totals $200 with $20. Each order has one line. The expected figures follow from
 * these rows, and the year-to-date test adds a March 2041 order of $100.
 */
package ixraren.chs.reports.topdown.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.reports.standard.PrintedReportFixture;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Top-down reports' month and year pages print the bookings of orders made for one manufacturer. */
class ReportTopdownTest extends PrintedReportFixture {

    @BeforeEach
    void orders() throws Exception {
        // Lines are deleted before their orders, and 9793 is included even though only one test
        // inserts it, so leftovers from an earlier test never inflate the totals. ON CONFLICT DO
        // NOTHING lets the manufacturer insert run again before every test.
        sql("DELETE FROM CHSC_POLINE WHERE DBID = 'RPT' AND POID IN (9791, 9792, 9793)",
            "DELETE FROM CHSC_PO WHERE DBID = 'RPT' AND POID IN (9791, 9792, 9793)",
            "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-TD', 'Topdown Lighting', 'Y') ON CONFLICT DO NOTHING",
            // an order booked in May 2041 and one in May 2040
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                + "AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) VALUES ('RPT', 9791, 'PO-9791', 'RW-TD', 'N', 'Y', 'R', 1, '2041-05-10', 100, 300, 30)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 9791, 1, 0, 'RW-TD', 10, 0, 30, 10, '%')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                + "AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) VALUES ('RPT', 9792, 'PO-9792', 'RW-TD', 'N', 'Y', 'R', 1, '2040-05-12', 100, 200, 20)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 9792, 1, 0, 'RW-TD', 4, 0, 50, 10, '%')");
    }

    /** As the report builder runs the chosen template: its filter (the manufacturer dropped on it), then every document. */
    String print(ReportTemplate rt) throws Exception {
        // The filter holds one common value: the Manufacturer column paired with the RW-TD record
        // looked up through its factory, so only that manufacturer's orders are counted.
        Filter filter = new Filter();
        filter.addCommonFilter(new FilterValue(new Manufacturer(context), CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-TD")));
        rt.setFilter(filter);
        // The template's own toString becomes the printed title.
        rt.setTitle(rt.toString());
        File pdf = dir.resolve("topdown.pdf").toFile();
        // Every document goes to one print call, so they all land in the same PDF, which read
        // returns as text for the regular expressions.
        PrinterJob.print(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), rt.getAllDocuments(), false);
        return read(pdf);
    }

    /** Month of Monthly: May's bookings of this and last year, with the commission. */
    @Test
    void monthOfMonthly() throws Exception {
        MonthOfMonthly rt = new MonthOfMonthly(context);
        // Year 2041 and month 5 make the May 2041 order this year's booking and the May 2040 order
        // last year's.
        rt.cmbYear.setYear(2041);
        rt.cmbMonth.setMonth(5);
        // Month and year to date are both $300 and $200, because neither year has bookings earlier
        // than May.
        String text = print(rt);
        // May 2041 and 2040, the year to date of each, the change, last year's total, this month's commission
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300 \\$200 \\$300 \\$200 50% \\$200 100\\.00% \\$30 \\$30 50%.*"
                + "Sales for Current Month: \\$300 .*"), text);
    }

    /** Order Entry: this month's bookings against last year's, with the month's earnings and count. */
    @Test
    void orderEntry() throws Exception {
        OrderEntryReport rt = new OrderEntryReport(context);
        rt.cmbYear.setYear(2041);
        rt.cmbMonth.setMonth(5);
        String text = print(rt);
        // The 150.00% is $300 over $200; the 1 counts the single order booked in May 2041, whose
        // commission is the $30.
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300\\.00 \\$200\\.00 150\\.00% \\$300\\.00 \\$200\\.00 \\$30\\.00 1 \\$30\\.00 .*"), text);
    }

    /** Order Entry: the year to date takes in the year's earlier months too, not only the chosen month. */
    @Test
    void orderEntryYearToDate() throws Exception {
        // A March 2041 order of $100 adds to this year's year to date but not to May's figures.
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                + "AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) VALUES ('RPT', 9793, 'PO-9793', 'RW-TD', 'N', 'Y', 'R', 1, '2041-03-10', 100, 100, 10)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 9793, 1, 0, 'RW-TD', 10, 0, 10, 10, '%')");
        OrderEntryReport rt = new OrderEntryReport(context);
        rt.cmbYear.setYear(2041);
        rt.cmbMonth.setMonth(5);
        String text = print(rt);
        // Year to date is $400, May's $300 plus March's $100, while the month column stays $300
        // and last year's $200 is unchanged.
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300\\.00 \\$200\\.00 150\\.00% \\$400\\.00 \\$200\\.00 .*"), text);
    }

    /** The 12 month recap: the year's sales and earnings beside last year's. */
    @Test
    void monthRecap() throws Exception {
        MonthRecap rt = new MonthRecap(context);
        rt.cmbYear.setYear(2041);
        // With last year shown, the row carries 2041's $300 and $30, then $0 $0, then 2040's $200
        // and $20. The Total line repeats these figures because only one manufacturer passes the
        // filter.
        rt.cbLY.setSelected(true);
        String text = print(rt);
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300 \\$30 \\$0 \\$0 \\$200 \\$20 .*Total \\$300 \\$30 \\$0 \\$0 \\$200 \\$20 .*"), text);
    }
}
