/*
 * Prints the commission shortage report for one manufacturer's two invoices, one raised against an
 * order and one with no order, to a PDF and checks that both invoice numbers and the line of three
 * totals come out.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.swing.PrinterJob;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The commission shortage report prints its totals under the unpaid invoices, those without an order too. */
class ReportCommShortageTest extends PrintedReportFixture {

    @Test
    void commissionShortagesPrintTheirTotals() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RPT-CSR', 'Shortage Lamps', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9651, 'PO-CSR', 'RPT-CSR', 'N')",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9651, 'INV-CSR', '2037-05-01', 'RPT-CSR', 'N', 2, 'RPT', 9651, 800, 0)",
            // an invoice with no order behind it
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, TOTALPRICE, STATUS) "
                + "VALUES ('RPT', 9652, 'INV-CSN', '2037-05-01', 'RPT-CSR', 'N', 0, 300, 0)");
        File pdf = dir.resolve("shortage.pdf").toFile();
        // Prefixing PrinterJob.PDF to the absolute path sends the report to that file, which read
        // then extracts.
        new CommShortageReport(PrinterJob.PDF + pdf.getAbsolutePath()).print();
        String text = read(pdf);
        assertTrue(text.contains("INV-CSR"), text);
        assertTrue(text.contains("INV-CSN"), text);
        // (?s) lets .* run across line breaks; each amount matches any run of digits, commas and
        // points, so only the three labels, their order and the dollar signs are fixed, not the
        // sums.
        assertTrue(text.matches("(?s).*Comm Due Tot: \\$[0-9,.]+ Amt Under Tot: \\$[0-9,.]+ Tot Amt Paid: \\$[0-9,.]+.*"), text);
    }
}
