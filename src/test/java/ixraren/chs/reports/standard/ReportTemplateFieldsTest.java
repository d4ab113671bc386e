package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.interapp.orders.Find;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.DBObject;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Reports whose tables carry their own headings and totals print them with each table. */
class ReportTemplateFieldsTest extends PrintedReportFixture {

    @Test
    void shippingReportPrintsEachOrdersHeading() throws Exception {
        String strTerritory = context.getAssignedTerritory().getTerritoryID();
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, NONSHIPPING) VALUES ('RPT-MSR', 'Harbor Lamps', 'Y', 'N')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, OUTOFTERRITORY) VALUES ('RPT-MSRD', 'Dockside Electric', 'N')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, DISTRIBUTORID, BUYSELL, TRANSMITTED, TRANSMITDATE, UPDATEACTION, STATUS, CREATETERRITORYID) "
                + "VALUES ('RPT', 9681, 'PO-9681', 'RPT-MSR', 'RPT-MSRD', 'N', 'Y', '2037-05-20', 'A', 0, '" + strTerritory + "')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, LINEACTION, ENTRYSYSTEM, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED, QUANTITYCODE) "
                + "VALUES ('RPT', 9681, 1, 1, 0, 0, 'RPT-MSR', 'A1', 'LAMP-77', 3, 3, ' ')");
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RPT-MSR");
        File pdf = dir.resolve("shipping.pdf").toFile();
        // as the dialog runs it for "Unscheduled", on or before a day two weeks after the order: the
        // order's heading prints above its lines, and only that day picks the order
        ManufacturerShippingReports rpt = new ManufacturerShippingReports(context, null, PrinterJob.PDF + pdf.getAbsolutePath(),
                Find.getInstance().newFindPanel(), null, new CHSC_MANUFACTURERS[] { mfg }, ManufacturerShippingReports.TYPE_UNSCHEDULED,
                new SimpleDateFormat("yyyy-MM-dd").parse("2037-06-03"));
        rpt.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*PO# PO-9681 .*Customer: Dockside Electric.*Transmitted: 05/20/2037 .*\\n3 A1 LAMP-77 .*"), text);
    }

    @Test
    void unacknowledgedReportListsTheOrder() throws Exception {
        String strTerritory = context.getAssignedTerritory().getTerritoryID();
        sql("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, OUTOFTERRITORY) VALUES ('RPT-UAD', 'Quay Electric', 'N')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, DISTRIBUTORID, BUYSELL, TRANSMITTED, TRANSMITDATE, UPDATEACTION, STATUS, CREATETERRITORYID) "
                + "VALUES ('RPT', 9689, 'PO-9689', 'RPT-UAM', 'RPT-UAD', 'N', 'Y', CURRENT_DATE - 10, 'A', 0, '" + strTerritory + "')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, QUANTITYCODE) "
                + "VALUES ('RPT', 9689, 1, 1, 'RPT-UAM', 'LAMP-79', 2, 2, ' ')");
        File pdf = dir.resolve("unacknowledged.pdf").toFile();
        // as the dialog runs it for "Unacknowledged": an order sent ten days ago
        new ManufacturerShippingReports(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), Find.getInstance().newFindPanel(), null,
                null, ManufacturerShippingReports.TYPE_UNACKNOWLEDGED, null).print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*PO# PO-9689 .*Customer: Quay Electric.*"), text);
    }

    @Test
    void typeReviewHeadsEachType() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9682, 'PO-9682', 'RPT-MSR', 'N')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, ENTRYSYSTEM, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED) "
                + "VALUES ('RPT', 9682, 1, 1, 1, 'RPT-MSR', 'B7', 'LAMP-78', 4, 4)");
        File pdf = dir.resolve("types.pdf").toFile();
        ProjectTypeReview rpt = new ProjectTypeReview(new JFrame());
        rpt.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.print(new DBObject[] { CHSC_PO_Factory.getInstance().getPO(context, "RPT", 9682) });
        String text = read(pdf);
        assertTrue(text.matches("(?s).*\nType B7\n.*PO: PO-9682 3 4 4 B7 .*LAMP-78.*"), text);
    }

    @Test
    void invoiceablePOsPrintTheirInvoicesAndTotals() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9683, 'PO-9683', 'RPT-MSR', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9684, 'PO-9684', 'RPT-MSR', 'N')",
            "INSERT INTO CHSC_PO_TRIGGER (DBID, POID, TRIGGERTTYPE, TRIGGERDBID, TRIGGERPOID) VALUES ('RPT', 9683, 2, 'RPT', 9684)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9684, 'MINV-9684', '2037-06-02', 'RPT-MSR', 'N', 2, 'RPT', 9684, 500, 0)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9683, 'AINV-9683', '2037-06-01', 'RPT-MSR', 'Y', 2, 'RPT', 9683, 450, 0)");
        File pdf = dir.resolve("invoiceable.pdf").toFile();
        // as the dialog runs it by last invoice date, with both invoice sections
        InvoiceablePOs rpt = new InvoiceablePOs(context, PrinterJob.PDF + pdf.getAbsolutePath(), false);
        rpt.setMFGInvoices(true);
        rpt.setCustomerInvoices(true);
        rpt.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*PO-9683.*Manufacturer Invoices.*PO-9684 RPT-MSR MINV-9684 .*\\nTotals: .*"
                + "Agency Invoices.*PO-9683 RPT-MSR AINV-9683 .*\\nTotals: .*"), text);
    }

    @Test
    void monthEndResaleSummaryPrintsItsTotalsUnderTheTable() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, BUYSELLOK) VALUES ('RPT-MER', 'Resale Fixtures', 'Y', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9685, 'PO-9685', 'RPT-MER', 'Y')",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9685, 'RINV-9685', 'RPT-MER', 'Y', 2, 'RPT', 9685, 1234.5, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, QUANTITY, QUANTITYCODE, PARTNUMBER, NETPRICE) VALUES ('RPT', 9685, 1, 1, 5, 'E', 'LAMP', 246.9)");
        File pdf = dir.resolve("monthend.pdf").toFile();
        // as the dialog runs it on the invoices it found
        new MonthEndResaleSummary(context, PrinterJob.PDF + pdf.getAbsolutePath(), "May 2037",
                new CHSC_INVOICE[] { CHSC_INVOICE_Factory.getInstance().getInvoice(context, "RPT", 9685) }, 0).print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*Resale Fixtures \\$1,234\\.50 .*Total Invoice Total: \\$1,234\\.50.*"), text);
    }

    @Test
    void commissionCheckReconciliationTotalsEachSpecFigureUnderItsOwnName() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, AGENCYSALESPERCENTAGE) VALUES ('RPT', 9690, 'PO-9690', 'RPT-MSR', 'N', 10)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, NETPRICE) "
                + "VALUES ('RPT', 9690, 1, 1, 0, 'RPT-MSR', 'LAMP-90', 10, 10, 100)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9690, 'CINV-9690', '2037-05-02', 'RPT-MSR', 'N', 2, 'RPT', 9690, 400, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, PARENTLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, NETPRICE) "
                + "VALUES ('RPT', 9690, 1, 1, 1, 'RPT-MSR', 'LAMP-90', 4, 100)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, DATERECEIVED) VALUES ('RPT', 9690, 'N', 'CHK-9690', '2037-05-10')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 9690, 'RPT', 9690, 40)");
        // the reconciliation the payment prints: 10% of the order's $1,000.00, of its $600.00 not yet invoiced and of the invoice's $400.00
        ixraren.print.templates.Document doc = new CommissionChkReconciliation(PrinterJob.PDF + dir.resolve("recon.pdf"), "RPT", 9690).getDocument();
        ixraren.print.templates.DynamicTable dt = (ixraren.print.templates.DynamicTable) ((java.util.Vector) doc.getData("Tables")).get(0);
        String strTotals = dt.getData("TotalPOAmtSPEC") + " " + dt.getData("TotalPOBalSPEC") + " " + dt.getData("InvTotalSPEC") + " / "
                + doc.getData("GT_TotalPOAmtSPEC") + " " + doc.getData("GT_TotalPOBalSPEC") + " " + doc.getData("GT_InvTotalSPEC");
        assertTrue(strTotals.equals("$100.00 $60.00 $40.00 / $100.00 $60.00 $40.00"), strTotals);
    }

    @Test
    void poListingAccountSummaryPrintsEachAccountsFiguresAndTheirTotal() throws Exception {
        sql("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('RPT-PA1', 'North rep', 'Y')",
            "INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('RPT-PA2', 'South rep', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                + "VALUES ('RPT', 9687, 'PO-9687', '2037-04-10', 'N', 1000, 50)",
            "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 9687, 'RPT-PA1', 60)",
            "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 9687, 'RPT-PA2', 40)");
        File pdf = dir.resolve("accounts.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the PO Listing dialog runs it for two sales accounts with its totals page
            POListing rpt = new POListing(frm, context, null, PrinterJob.PDF + pdf.getAbsolutePath(), "",
                    new CHSC_PO[] { CHSC_PO_Factory.getInstance().getPO(context, "RPT", 9687) }, 0, 0, null,
                    new CHSC_ACCOUNT[] { CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, "RPT-PA1"),
                            CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, "RPT-PA2") });
            rpt.showTotals(true);
            rpt.print();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        String summary = text.substring(text.lastIndexOf("Account Count"));
        // the commission still due, 50 split 60/40 between the accounts
        assertTrue(summary.matches("(?s).*RPT-PA1 1 (\\$0\\.00 ){5}\\$30\\.00\nRPT-PA2 1 (\\$0\\.00 ){5}\\$20\\.00\n.*Balance:\\s*\\$50\\.00.*"), text);
    }

    @Test
    void insideSalesSummaryNamesEachUserAndTotals() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME, ACCOUNTID) VALUES ('RPT-ISU', 'Ida', 'Inside', 'RPT-ISA')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, CSRUSERID) VALUES ('RPT', 9688, 'PO-9688', '2037-04-10', 'N', 'RPT-ISU')",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, STATUS) "
                + "VALUES ('RPT', 9688, 'IINV-9688', '2037-05-02', 'RPT-MSR', 'N', 2, 'RPT', 9688, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, QUANTITY, QUANTITYCODE, PARTNUMBER, NETPRICE) VALUES ('RPT', 9688, 1, 1, 4, 'E', 'LAMP', 50)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, CHECKNUMBER, POSTED, DATERECEIVED) VALUES ('RPT', 9688, 'CHK-9688', 'Y', '2037-05-10')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 9688, 'RPT', 9688, 12)");
        File pdf = dir.resolve("inside.pdf").toFile();
        // as the dialog runs it for one user over May
        new InsideSalesPerformanceReport(context, PrinterJob.PDF + pdf.getAbsolutePath(),
                new CHSC_USERS[] { CHSC_USERS.getUser(context, "RPT-ISU") }, "2037-05-01", "2037-05-31").print();
        String text = read(pdf);
        // the payment's 12.00 under the user's invoices, and on the user's row of the summary
        assertTrue(text.matches("(?s).*IINV-9688 .*Total Paid: \\$12\\.00 .*Summary.*\nIda Inside (\\$0\\.00 ){4}\\$12\\.00 .*Total Paid: \\$12\\.00 .*"), text);
    }

    @Test
    void insideSalesCountsAnInvoicePaidTwiceOnce() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME) VALUES ('RPT-IS2', 'Ivo', 'Inside')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, CSRUSERID) VALUES ('RPT', 9686, 'PO-9686', '2037-04-10', 'N', 'RPT-IS2')",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, STATUS) "
                + "VALUES ('RPT', 9686, 'IINV-9686', '2037-05-02', 'RPT-MSR', 'N', 2, 'RPT', 9686, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, QUANTITY, QUANTITYCODE, PARTNUMBER, NETPRICE) VALUES ('RPT', 9686, 1, 1, 4, ' ', 'LAMP', 50)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, CHECKNUMBER, POSTED, DATERECEIVED) VALUES ('RPT', 9686, 'CHK-9686', 'Y', '2037-05-10')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 9686, 'RPT', 9686, 12)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, CHECKNUMBER, POSTED, DATERECEIVED) VALUES ('RPT', 9689, 'CHK-9689', 'Y', '2037-05-20')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 9689, 'RPT', 9686, 8)");
        File pdf = dir.resolve("inside2.pdf").toFile();
        new InsideSalesPerformanceReport(context, PrinterJob.PDF + pdf.getAbsolutePath(),
                new CHSC_USERS[] { CHSC_USERS.getUser(context, "RPT-IS2") }, "2037-05-01", "2037-05-31").print();
        String text = read(pdf);
        // the invoice's $200.00 of material once, under both payments
        assertTrue(text.matches("(?s).*Total Amount: \\$200\\.00 .*Total Paid: \\$20\\.00 .*"), text);
    }

    @Test
    void monthEndResaleSummaryPrintsCostProfitAndReceipts() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, BUYSELLOK) VALUES ('RPT-5131', 'Resale 5131', 'Y', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 5131, 'PO-5131', 'RPT-5131', 'Y')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, QUANTITYCODE, NETPRICE, MARKUP) "
                + "VALUES ('RPT', 5131, 1, 1, 'RPT-5131', 'LAMP-31', 10, ' ', 30, 20)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, STATUS) "
                + "VALUES ('RPT', 5131, 'RINV-5131', 'RPT-5131', 'Y', 2, 'RPT', 5131, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, QUANTITY, QUANTITYCODE, PARTNUMBER, NETPRICE) VALUES ('RPT', 5131, 1, 1, 10, ' ', 'LAMP-31', 50)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, POSTED, DATERECEIVED) VALUES ('RPT', 5131, 'Y', 'CHK-5131', 'Y', '2037-05-10')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID, CASHDISCOUNT, MISCDISCOUNT) VALUES ('RPT', 5131, 'RPT', 5131, 150, 0, 0)");
        CHSC_MANUFACTURERS_Factory.getInstance().clearCache();
        File pdf = dir.resolve("monthend-cost.pdf").toFile();
        new MonthEndResaleSummary(context, PrinterJob.PDF + pdf.getAbsolutePath(), "May 2037",
                new CHSC_INVOICE[] { CHSC_INVOICE_Factory.getInstance().getInvoice(context, "RPT", 5131) }, 0).print();
        String text = read(pdf);
        // 10 sold at $50.00 bought at $30.00: $300.00 cost, $200.00 profit, and the $150.00 received
        assertTrue(text.matches("(?s).*\\nResale 5131 \\$500\\.00 .* \\$300\\.00 \\$200\\.00 \\$150\\.00\\n.*"), text);
    }

    @Test
    void commissionCheckReconciliationBuildsTheSameDocumentAfterPrinting() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, AGENCYSALESPERCENTAGE) VALUES ('RPT', 5121, 'PO-5121', 'RPT-MSR', 'N', 10)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, NETPRICE) "
                + "VALUES ('RPT', 5121, 1, 1, 0, 'RPT-MSR', 'LAMP-21', 10, 10, 100)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 5121, 'CINV-5121', '2037-05-02', 'RPT-MSR', 'N', 2, 'RPT', 5121, 400, 0)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, PARENTLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, NETPRICE) "
                + "VALUES ('RPT', 5121, 1, 1, 1, 'RPT-MSR', 'LAMP-21', 4, 100)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, DATERECEIVED) VALUES ('RPT', 5121, 'N', 'CHK-5121', '2037-05-10')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 5121, 'RPT', 5121, 40)",
            "INSERT INTO CHSC_PAYMENT_DEDUCTION (DBID, PAYMENTID, SEQUENCE, DESCRIPTION, AMOUNTPAID) VALUES ('RPT', 5121, 1, 'Freight', 5)");
        // printed first, then built again on the same report
        CommissionChkReconciliation recon = new CommissionChkReconciliation(PrinterJob.PDF + dir.resolve("recon-twice.pdf"), "RPT", 5121);
        recon.print();
        ixraren.print.templates.Document doc = recon.getDocument();
        ixraren.print.templates.DynamicTable dt = (ixraren.print.templates.DynamicTable) ((java.util.Vector) doc.getData("Tables")).get(0);
        String strTotals = dt.getRowCount() + " " + dt.getData("InvTotal") + " " + doc.getData("GT_InvTotal") + " " + doc.getData("Adjustments");
        assertTrue(strTotals.equals("1 $400.00 $400.00 ($5.00)"), strTotals);
    }

    @Test
    void salesHistorySummaryTotalsEachDistributorsFigures() throws Exception {
        sql("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('RPT-5141', 'History 5141', 'Y')");
        ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
        File pdf = dir.resolve("history.pdf").toFile();
        new SalesHistorySummary(null, PrinterJob.PDF + pdf.getAbsolutePath()).print();
        String text = read(pdf);
        // each distributor's row shows 4564 sold this year to date
        int nDistributors = ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(context, null, 0).length;
        String strTotal = ixraren.print.Styles.getInstance().CFormat(new java.math.BigDecimal(4564 * nDistributors));
        assertTrue(text.contains("Tot BSYTD: " + strTotal), strTotal + "\n" + text);
    }
}
