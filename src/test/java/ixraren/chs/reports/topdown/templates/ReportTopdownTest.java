/*
 * Each test seeds rows for database id RPT with SQL. It then either prints a report template to a
 * PDF and matches the extracted text against a regular expression, or reads one cell from a
 * Generator's table or total. orders() runs before every test and recreates orders 9791 (May 2041)
 * and 9792 (May 2040) for manufacturer RW-TD. print() chooses the filter and the output file, so
 * each test only builds the template and its year, month or sort settings. splitRows() adds
 * split-account orders, invoices, quotes and a payment for the tests that break values down by
 * account.
 */
package ixraren.chs.reports.topdown.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.reports.standard.PrintedReportFixture;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.Generator;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.column.Account;
import ixraren.chs.reports.topdown.column.Cancelled;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.chs.reports.topdown.generator.Payments;
import ixraren.chs.reports.topdown.generator.Quotes;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Top-down reports: the month and year pages of one manufacturer's bookings, and tables of orders, invoices, quotes and payments split by account. */
class ReportTopdownTest extends PrintedReportFixture {

    /**
     * Lines are deleted before their orders and both before the inserts, so a rerun on the same
     * database starts from the same rows. PO 9793 is deleted here too, so the March order of
     * orderEntryYearToDate never reaches another test's year to date. Worked numbers: 9791 is 10 ×
     * $30 = $300 at 10% = $30, and 9792 is 4 × $50 = $200 at 10% = $20.
     */
    @BeforeEach
    void orders() throws Exception {
        // The manufacturer insert uses ON CONFLICT DO NOTHING, so it is added only once across
        // runs.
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
        // The filter holds the single manufacturer RW-TD, so the printed rows and totals come from
        // orders 9791, 9792 and, where a test adds it, 9793.
        return print(rt, new FilterValue(new Manufacturer(context), CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-TD")));
    }

    /**
     * The filter is set before getAllDocuments is called, and the template's own name becomes its
     * title. Every call prints to the same topdown.pdf in the fixture's directory and reads that
     * file back as text.
     */
    String print(ReportTemplate rt, FilterValue fv) throws Exception {
        rt.setFilter(filter(fv));
        rt.setTitle(rt.toString());
        File pdf = dir.resolve("topdown.pdf").toFile();
        // The destination string is PrinterJob.PDF followed by the absolute path of the file.
        PrinterJob.print(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), rt.getAllDocuments(), false);
        return read(pdf);
    }

    /** Month of Monthly: May's bookings of this and last year, with the commission. */
    @Test
    void monthOfMonthly() throws Exception {
        // The expected 50% is the change from last May: (300 − 200) / 200. The $30 values are the
        // 10% commission on this May's $300.
        MonthOfMonthly rt = new MonthOfMonthly(context);
        rt.cmbYear.setYear(2041);
        rt.cmbMonth.setMonth(5);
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
        // 150.00% is $300 / $200. The count 1 is the single order, 9791, booked in May 2041.
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300\\.00 \\$200\\.00 150\\.00% \\$300\\.00 \\$200\\.00 \\$30\\.00 1 \\$30\\.00 .*"), text);
    }

    /** Order Entry: the year to date takes in the year's earlier months too, not only the chosen month. */
    @Test
    void orderEntryYearToDate() throws Exception {
        // Adds a March 2041 order of 10 × $10 = $100. The year to date becomes $300 + $100 = $400,
        // while the month stays $300 and last year stays $200.
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                + "AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) VALUES ('RPT', 9793, 'PO-9793', 'RW-TD', 'N', 'Y', 'R', 1, '2041-03-10', 100, 100, 10)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 9793, 1, 0, 'RW-TD', 10, 0, 10, 10, '%')");
        OrderEntryReport rt = new OrderEntryReport(context);
        rt.cmbYear.setYear(2041);
        rt.cmbMonth.setMonth(5);
        String text = print(rt);
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300\\.00 \\$200\\.00 150\\.00% \\$400\\.00 \\$200\\.00 .*"), text);
    }

    /** Order Entry ordered by this month's bookings: $100.00 of Lamps 5701 before $500.00 of Lamps 5702 going up, after them going down. */
    @Test
    void orderEntryOrderedByBookings() throws Exception {
        // These rows are deleted and reinserted inside the test, because orders() does not touch
        // POs 5701 and 5702. Their bookings are 10 × $10 = $100 and 10 × $50 = $500, both in May
        // 2041.
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-5701', 'Lamps 5701', 'Y'), ('RW-5702', 'Lamps 5702', 'Y') ON CONFLICT DO NOTHING",
            "DELETE FROM CHSC_POLINE WHERE DBID = 'RPT' AND POID IN (5701, 5702)",
            "DELETE FROM CHSC_PO WHERE DBID = 'RPT' AND POID IN (5701, 5702)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                + "AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) VALUES ('RPT', 5701, 'PO-5701', 'RW-5701', 'N', 'Y', 'R', 1, '2041-05-10', 100, 100, 10), "
                + "('RPT', 5702, 'PO-5702', 'RW-5702', 'N', 'Y', 'R', 1, '2041-05-11', 100, 500, 50)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 5701, 1, 0, 'RW-5701', 10, 0, 10, 10, '%'), ('RPT', 5702, 1, 0, 'RW-5702', 10, 0, 50, 10, '%')");
        // RW-TD is not among the filter's values, so only the two lamp manufacturers are listed.
        FilterValue fv = new FilterValue(new Manufacturer(context));
        fv.addValue(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-5701"));
        fv.addValue(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-5702"));
        // The pattern at index 0 matches the ascending order and the one at index 1 the descending
        // order, following the index given to cmbUpDown.
        String[] expected = { "(?s).*Lamps 5701 \\$100\\.00 .*Lamps 5702 \\$500\\.00 .*", "(?s).*Lamps 5702 \\$500\\.00 .*Lamps 5701 \\$100\\.00 .*" };
        for (int n = 0; n < 2; n++) {
            // A new template is built on each pass, so the first pass's settings cannot carry into
            // the second.
            OrderEntryReport rt = new OrderEntryReport(context);
            rt.cmbYear.setYear(2041);
            rt.cmbMonth.setMonth(5);
            // The sort field is chosen by its item name, this year's month-to-date bookings.
            rt.cmbField.setSelectedItem("BOOKED_MTD_TY");
            rt.cmbUpDown.setSelectedIndex(n);
            String text = print(rt, fv);
            assertTrue(text.matches(expected[n]), text);
        }
    }

    /** The 12 month recap: the year's sales and earnings beside last year's. */
    @Test
    void monthRecap() throws Exception {
        MonthRecap rt = new MonthRecap(context);
        rt.cmbYear.setYear(2041);
        // With last year included, the row holds this year's $300 sales and $30 earnings and,
        // further along, last year's $200 and $20. The Total row repeats them because RW-TD is the
        // only manufacturer in the filter.
        rt.cbLY.setSelected(true);
        String text = print(rt);
        assertTrue(text.matches("(?s).*Topdown\\s+Lighting\\s+\\$300 \\$30 \\$0 \\$0 \\$200 \\$20 .*Total \\$300 \\$30 \\$0 \\$0 \\$200 \\$20 .*"), text);
    }

    /**
     * PO 5201 (May 2052, $300) split 60/40 between accounts A5201 and A5202, invoiced for $1,000 and
     * quoted for $300; payment 5201 pays $60 on that invoice and $40 on one of PO 5202, whose only
     * account is A5203.
     */
    void splitRows() throws Exception {
        // Rows are deleted from the linked tables first (payment links, invoice lines, splits,
        // quote lines) and their parents after. The invoice is 10 × $100 = $1,000, and the quote
        // line is 10 × $30 = $300. Each invoice names its PO in PARENTID. Invoice 5202 has no
        // lines, but it still takes $40 of the $100 check, so the two links add up to the check
        // amount.
        sql("DELETE FROM CHSC_PAYMENTLINK WHERE DBID = 'RPT' AND PAYMENTID = 5201",
            "DELETE FROM CHSC_PAYMENT WHERE DBID = 'RPT' AND PAYMENTID = 5201",
            "DELETE FROM CHSC_INVOICELINE WHERE DBID = 'RPT' AND INVOICEID IN (5201, 5202)",
            "DELETE FROM CHSC_INVOICE WHERE DBID = 'RPT' AND INVOICEID IN (5201, 5202)",
            "DELETE FROM CHSC_POSPLIT WHERE DBID = 'RPT' AND POID IN (5201, 5202)",
            "DELETE FROM CHSC_PO WHERE DBID = 'RPT' AND POID IN (5201, 5202)",
            "DELETE FROM CHSC_QUOTESPLIT WHERE DBID = 'RPT' AND QUOTEID = 5201",
            "DELETE FROM CHSC_QUOTELINE WHERE DBID = 'RPT' AND QUOTEID = 5201",
            "DELETE FROM CHSC_QUOTE WHERE DBID = 'RPT' AND QUOTEID = 5201",
            "INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('A5201', 'North', 'Y'), ('A5202', 'South', 'Y'), ('A5203', 'West', 'Y') ON CONFLICT DO NOTHING",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, UPDATEACTION, ENTRYDATE, AGENCYSALESPERCENTAGE, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                + "VALUES ('RPT', 5201, 'PO-5201', 'RW-TD', 'N', 'R', '2052-05-10', 100, 300, 30), ('RPT', 5202, 'PO-5202', 'RW-TD', 'N', 'R', '2052-05-11', 100, 100, 10)",
            "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 5201, 'A5201', 60), ('RPT', 5201, 'A5202', 40), ('RPT', 5202, 'A5203', 100)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID) "
                + "VALUES ('RPT', 5201, 'INV-5201', '2052-05-20', 'RW-TD', 'N', 2, 'RPT', 5201), ('RPT', 5202, 'INV-5202', '2052-05-21', 'RW-TD', 'N', 2, 'RPT', 5202)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, QUANTITY, NETPRICE) VALUES ('RPT', 5201, 1, 10, 100)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, CHECKAMOUNT, DATERECEIVED, BUYSELL, POSTED) VALUES ('RPT', 5201, 'RW-TD', 100, '2052-06-10', 'N', 'Y')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 5201, 'RPT', 5201, 60), ('RPT', 5201, 'RPT', 5202, 40)",
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, BIDDATE) VALUES ('RPT', 5201, 'Q-5201', 'B', '2052-05-15')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, MANUFACTURERID, BASEQUANTITY, DISTRIBUTORPRICE) VALUES ('RPT', 5201, 1, 'RW-TD', 10, 30)",
            "INSERT INTO CHSC_QUOTESPLIT (DBID, QUOTEID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 5201, 'A5201', 60), ('RPT', 5201, 'A5202', 40)");
    }

    /** The accounts picked as the report's filter, without Filter Values. */
    FilterValue accounts(String... ids) throws Exception {
        // One account lookup is made per id. With no ids, the FilterValue holds no values.
        FilterValue fv = new FilterValue(new Account(context));
        for (String id : ids)
            fv.addValue(CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, id));
        return fv;
    }

    /**
     * The FilterValue becomes the filter's common filter. Both the printed reports and the direct
     * Generator calls use this same wrapper.
     */
    Filter filter(FilterValue fv) {
        Filter filter = new Filter();
        filter.addCommonFilter(fv);
        return filter;
    }

    /** May's sales in account A5201's column, month by account: without Filter Values still only its 60% share. */
    void assertAccountColumn(Generator gen, int expected) throws Exception {
        splitRows();
        // The table has months as rows and accounts as columns, and the cell read is May under
        // A5201. Both A5201 and A5202 are in the filter, so the test checks that A5201's column
        // keeps only its 60% share and does not take the whole amount.
        BigDecimal sales = gen.getTable(filter(accounts("A5201", "A5202")), null, new Month(context), new Account(context)).getValue("05", "A5201", Element.VALUE_SALES);
        // compareTo is used instead of equals, because BigDecimal.equals also compares scale, so
        // 180 and 180.00 would differ.
        assertEquals(0, new BigDecimal(expected).compareTo(sales), "" + sales);
    }

    /** Orders: 60% of $300. */
    @Test
    void poAccountColumnsTakeTheirShare() throws Exception {
        assertAccountColumn(new POs(context), 180);
    }

    /** Invoices: 60% of $1,000. */
    @Test
    void invoiceAccountColumnsTakeTheirShare() throws Exception {
        // Here the base is the invoice line's 10 × $100, not the order's $300.
        assertAccountColumn(new Invoices(context), 600);
    }

    /** Quotes: 60% of $300. */
    @Test
    void quoteAccountColumnsTakeTheirShare() throws Exception {
        // The quote's $300 comes from its line, 10 × $30, split 60/40 through CHSC_QUOTESPLIT.
        assertAccountColumn(new Quotes(context), 180);
    }

    /** The payments' total as Generator.getTotal(filter) asks for it, without a report to count on: payment 5703 of Lamps 5703. */
    @Test
    void paymentTotalWithoutReport() throws Exception {
        // The payment is deleted before it is inserted, so the count stays 1 on reruns.
        // Manufacturer RW-5703 has no other rows in this class.
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-5703', 'Lamps 5703', 'Y') ON CONFLICT DO NOTHING",
            "DELETE FROM CHSC_PAYMENT WHERE DBID = 'RPT' AND PAYMENTID = 5703",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, CHECKAMOUNT, DATERECEIVED, BUYSELL, POSTED) VALUES ('RPT', 5703, 'RW-5703', 70, '2057-06-10', 'N', 'Y')");
        Filter filter = filter(new FilterValue(new Manufacturer(context), CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-5703")));
        assertEquals(1, new Payments(context).getTotal(filter).getCount());
    }

    /** A payment's not-cancelled amount counts only what it paid on the orders of the filtered account. */
    @Test
    void cancelledPaymentAmountKeepsThePOFilter() throws Exception {
        splitRows();
        // Rows are cancellation states and columns are months. "06" is the June date the payment
        // was received. Of the $100 check, $60 went to INV-5201, whose PO has A5201, and $40 went
        // to INV-5202, whose PO has only A5203. So the filter on A5201 leaves $60.
        BigDecimal paid = new Payments(context).getTable(filter(accounts("A5201")), null, new Cancelled(context), new Month(context))
                .getValue(Cancelled.NOTCANCELLED, "06", Element.VALUE_EARNINGS);
        assertEquals(0, new BigDecimal(60).compareTo(paid), "" + paid);
    }

    /** Payment Detail by cancellation, without Filter Values: the account's share of the $100 paid is $60. */
    @Test
    void cancelledPaymentRatioKeepsThePOFilter() throws Exception {
        splitRows();
        PaymentDetail rt = new PaymentDetail(context);
        // The column is set before printing, and cbFilter is cleared to print without Filter
        // Values.
        rt.setColumn(new Cancelled(context));
        rt.cbFilter.setSelected(false);
        String text = print(rt, accounts("A5201"));
        assertTrue(text.contains("Reconciled Total: $60.00"), text);
    }
}
