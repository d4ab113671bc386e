/*
 * Opens the Quote Master Report dialog as a first-time user would meet it and prints with its
 * starting options to a PDF. It then finds the line holding the one quote inserted and checks that
 * its project, a status word after the project and a zero total appear there.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * A report dialog never used before keeps the options its screen starts with: the Quote Master
 * Report prints the status and quote total columns it shows checked, for every manufacturer
 * while its For Manufacturer field is empty.
 */
class ReportDialogDefaultsTest extends PrintedReportFixture {

    @Test
    void quoteMasterReportPrintsTheColumnsCheckedByDefault() throws Exception {
        JFrame frm = new JFrame();
        try {
            sql("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS) VALUES ('RPT', 9631, 'Q-9631', 'B', 'Tide Hall', 0)",
                // a manufacturer not named yet: the empty For Manufacturer field does not pick it
                "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RPT-QMR', '', 'Y')");
            File pdf = dir.resolve("master.pdf").toFile();
            // The dialog itself is passed to printReport as the first argument, and it is disposed
            // only after printing returns.
            QuoteMasterReport_Dialog dlg = new QuoteMasterReport_Dialog(frm);
            dlg.printReport(dlg, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
            String text = read(pdf);
            // the quote's row: its status (a new quote's) and its total (no lines)
            String strRow = Arrays.stream(text.split("\\R")).filter(l -> l.contains("Q-9631")).findFirst().orElse("");
            assertTrue(strRow.contains("Tide Hall") && strRow.contains("$0.00"), text);
            // \S+ needs a non-blank word right after the project name, where the status column
            // prints.
            assertTrue(strRow.matches(".*Tide Hall \\S+.*"), "status after the project: " + text);
        } finally {
            frm.dispose();
        }
    }
}
