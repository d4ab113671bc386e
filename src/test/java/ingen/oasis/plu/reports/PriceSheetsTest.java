/*
 * Prints Price Sheets for one manufacturer and one customer to a PDF and checks the text read back
 * from it. The test sets up a workgroup and boots a context. It then inserts a manufacturer, a
 * customer at discount level 1, a parts list linked to the context's territory, and three parts.
 * print() builds the report's documents from its panel's values, prints them through PrinterJob
 * and extracts the page text with PDFBox. part() writes one parts-list row, and Monitor is a
 * progress monitor that ignores all progress.
 */
package ingen.oasis.plu.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.PrinterJob;
import ixraren.swing.WaitForMeMonitor;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reports › Listings › Price Sheets for one manufacturer and one customer: the report's own panel
 * values, its documents priced through the PriceList the boot installs, printed to a PDF file.
 */
class PriceSheetsTest {

    /**
     * JUnit gives each test a fresh directory and removes it afterwards; sheet.pdf is written
     * there.
     */
    @TempDir
    Path dir;

    @Test
    void priceSheetPrintsTheListAtTheCustomersLevel() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The setup context only creates workgroup "PSWG" and is closed by try-with-resources
        // before the test's own context is made.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup, "PSWG", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('PSMFG', 'Sheet Lighting Co', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('PSCUST', 'Sheet Electric Supply')");
            // the customer buys at level 1
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORACCOUNTS (DISTRIBUTORID, MANUFACTURERID, DISCOUNTLEVEL) VALUES ('PSCUST', 'PSMFG', 1)");
            // Parts list 9301 belongs to PSMFG, and every part row and the PROGRAM update below
            // use that ID.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, BOOKOPATH, LEVEL1OPATH,"
                    + " EFFECTIVESTART, EFFECTIVEEND) VALUES ('TESTDB', 9301, 'PSMFG', 'PS 2026', 2, 1, '2026-01-01', '2030-12-31')");
            // The list is linked to the context's assigned territory, which is read after the
            // boot.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('TESTDB', 9301, '"
                    + context.getAssignedTerritoryID() + "', 'O')");
            part(st, "PS-100", "Troffer 2x4", "120.00", "96.50");
            part(st, "PS-200", "Downlight 6in", "80.00", "64.25");
            // A null level 1 price is written as SQL NULL, so PS-300 has only a book price.
            part(st, "PS-300", "Exit sign", "45.00", null);
            // a program part that is not stocked: the Program column shows its program flag
            st.executeUpdate("UPDATE CHSC_MANUFACTURERPARTSLISTDATA SET PROGRAM = 'Y', STOCK = 'N' WHERE PARTSLISTIDN = 9301 AND PARTNUMBER = 'PS-200'");
        }
        conn.commit();

        String text = print(context, dir, "PSMFG", "PSCUST");
        assertTrue(text.contains("Sheet Lighting Co"), text);
        assertTrue(text.contains("Sheet Electric Supply"), text);
        // level 1 where the part has one, book otherwise
        assertTrue(text.matches("(?s).*PS-100\\s+Troffer 2x4.*\\$96\\.50.*"), text);
        assertTrue(text.matches("(?s).*PS-200\\s+Downlight 6in.*\\$64\\.25.*"), text);
        // The "Y" between the description and the price is PS-200's Program column.
        assertTrue(text.matches("(?s).*PS-200\\s+Downlight 6in\\s+Y\\s+\\$64\\.25.*"), text);
        assertTrue(text.matches("(?s).*PS-300\\s+Exit sign.*\\$45\\.00.*"), text);
    }

    /**
     * Price Sheets of the manufacturer for the customer, as its panel sets them, printed to a PDF
     * file in dir and read back in the page's order.
     */
    static String print(OASISUserContext context, Path dir, String strManufacturerID, String strCustomerID) throws Exception {
        // Fills the panel as a user would: one manufacturer, one customer, and show-selected off.
        PriceSheets_Panel pnl = new PriceSheets_Panel();
        pnl.multiManufacturer.addManufacturer(strManufacturerID);
        pnl.multiCustomer.addDistributor(strCustomerID);
        pnl.cbShowSelected.setSelected(false);
        Vector docs = new PriceSheets().getDocuments(context, new Monitor(), "Price Sheet", pnl.getValues(), null);
        // One manufacturer and one customer are expected to give exactly one document.
        assertEquals(1, docs.size());

        File pdf = dir.resolve("sheet.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // The PDF prefix followed by the file's absolute path sends the documents to that
            // file. A throwaway frame is the parent and is disposed afterwards.
            PrinterJob.print(context, frm, PrinterJob.PDF + pdf.getAbsolutePath(), docs, false);
        } finally {
            frm.dispose();
        }
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDFTextStripper strip = new PDFTextStripper();
            // Sorting by position gives the text in page order, which the regular expressions in
            // the test depend on.
            strip.setSortByPosition(true);
            return strip.getText(doc);
        }
    }

    /**
     * Builds the row by concatenation. The normalized number is the part number with hyphens
     * removed, so "PS-100" gives "PS100". The prices are inserted unquoted, so a null level 1
     * price becomes SQL NULL.
     */
    static void part(Statement st, String strPart, String strDescription, String strBook, String strLevel1) throws Exception {
        st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, BOOKPRICE, LEVEL1PRICE, SHOWINPRICEBOOK)"
                + " VALUES ('TESTDB', 9301, '" + strPart + "', '" + strPart.replace("-", "") + "', '" + strDescription + "', " + strBook + ", " + strLevel1 + ", 'Y')");
    }

    /**
     * Ignores progress and comments and gives no parent component.
     */
    static class Monitor implements WaitForMeMonitor {
        public void setStatus(int nPercent, String strStatus) {}
        public void setComments(String strComments) {}
        public Component getComponent() { return null; }
    }
}
