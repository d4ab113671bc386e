/*
 * Prints table models through QuickPrint into PDF, .xls and .xlsx files in a per-test temporary
 * folder, then reads them back to check the title, column titles, rows and page breaks. Before
 * each test a workgroup row is made if none exists, and a fresh context becomes the program's
 * login. After each test the frame is disposed, the login cleared and the context closed.
 * quickPrint sets title, table and printer string, then prints; parts builds predictable cells;
 * pdfLines, pdfPages and sheetRows turn the files back into text lines, page counts and rows of
 * cell text. The last test drives PrinterJob directly, with no output and an attachment factory.
 */
package ixraren.chs.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The QuickPrint printout of a table (the "Print" of the program's lists) through PrinterJob into a
 * PDF file and an Excel workbook, read back with PDFBox and POI. The file name goes in the printer
 * string, as PrinterSelector builds it after its file dialog.
 */
class QuickPrintTest {

    /**
     * A new folder for every test, so output files never collide between tests.
     */
    @TempDir
    Path dir;
    /**
     * Set by login and closed by logout; it stays null when the headless assumption aborts the
     * test first.
     */
    OASISUserContext context;
    JFrame frame;

    /** The program's own login context for printing: the batch path's, with a workgroup row. */
    static class Login extends UserLogin {
        /**
         * Empties the static context that UserLogin.setContext filled, so the closed context is
         * not left as the login.
         */
        static void clear() {
            context = null;
        }
    }

    @BeforeEach
    void login() throws Exception {
        // Aborts rather than fails without a display; logout then finds both frame and context
        // null and skips them.
        assumeFalse(GraphicsEnvironment.isHeadless(), "QuickPrint is a dialog");
        // A separate, short-lived context only makes sure a workgroup row exists; the insert is
        // committed before that context closes.
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            if (CHSC_TERRITORY.getAnyWorkgroup(c) == null) {
                CHSC_TERRITORY trty = new CHSC_TERRITORY(c);
                trty.setTerritoryID("QPTEST");
                trty.setDescription("Quick print workgroup");
                trty.insert(c.getAnyConnection());
                c.commit();
            }
        }
        // The test's own context stays open for the whole test and becomes the program's login.
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        frame = new JFrame();
    }

    @AfterEach
    void logout() throws Exception {
        if (frame != null)
            frame.dispose();
        if (context != null) {
            Login.clear();
            context.close();
        }
    }

    /** Prints the table the way QuickPrint's Ok does, into the printer string given. */
    void quickPrint(String strTitle, DefaultTableModel table, String strPrinter) throws Exception {
        QuickPrint prt = new QuickPrint(frame);
        prt.setTitle(strTitle);
        // The table field is set directly, as the dialog would hold it, instead of being filled
        // through the dialog.
        prt.table = table;
        // The printer string is a PrinterJob prefix constant followed by the target file's path.
        prt.setPrinter(strPrinter);
        prt.print();
        prt.dispose();
    }

    /**
     * Each cell is the column's first letter plus the row number, so parts(2, "Part", "Qty") gives
     * the rows P1 Q1 and P2 Q2; zero rows gives a model with column titles only.
     */
    static DefaultTableModel parts(int nRows, String... cols) {
        DefaultTableModel m = new DefaultTableModel(cols, 0);
        for (int n = 1; n <= nRows; n++) {
            Object[] row = new Object[cols.length];
            for (int c = 0; c < cols.length; c++)
                row[c] = cols[c].substring(0, 1) + n;
            m.addRow(row);
        }
        return m;
    }

    static List<String> pdfLines(File file) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(file)) {
            PDFTextStripper strip = new PDFTextStripper();
            // Sorting by position returns the text in reading order, so one table row comes out as
            // one line with its cells separated by spaces.
            strip.setSortByPosition(true);
            List<String> lines = new ArrayList<String>();
            // Splits on any line break and trims each line, so lines can be compared as exact
            // strings.
            for (String s : strip.getText(pdf).split("\\R"))
                lines.add(s.trim());
            return lines;
        }
    }

    static int pdfPages(File file) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(file)) {
            return pdf.getNumberOfPages();
        }
    }

    static List<List<String>> sheetRows(File file) throws Exception {
        List<List<String>> rows = new ArrayList<List<String>>();
        DataFormatter fmt = new DataFormatter();
        // Opened read-only with no password; DataFormatter turns each cell into its displayed
        // text, so the comparison does not depend on cell type.
        try (Workbook wb = WorkbookFactory.create(file, null, true)) {
            Sheet sheet = wb.getSheetAt(0);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<String>();
                // Iterating a row yields only the cells that exist, so blank cells drop out of the
                // list instead of showing as empty strings.
                for (Cell cell : row)
                    cells.add(fmt.formatCellValue(cell));
                rows.add(cells);
            }
        }
        return rows;
    }

    @Test
    void tablePrintsToPdfWithTitleColumnTitlesAndRows() throws Exception {
        File pdf = dir.resolve("parts.pdf").toFile();
        DefaultTableModel table = new DefaultTableModel(new Object[] { "Part", "Description", "Qty" }, 0);
        table.addRow(new Object[] { "LX-100", "Wall pack", "12" });
        table.addRow(new Object[] { "LX-200", "Flood light", "3" });

        quickPrint("Open Parts", table, PrinterJob.PDF + pdf.getAbsolutePath());

        List<String> lines = pdfLines(pdf);
        // The title must be on the first line; the column titles may sit lower, but both data rows
        // must follow them directly.
        assertTrue(lines.get(0).startsWith("Open Parts"), lines.toString());
        int nTitles = lines.indexOf("Part Description Qty");
        assertTrue(nTitles >= 0, lines.toString());
        assertEquals("LX-100 Wall pack 12", lines.get(nTitles + 1));
        assertEquals("LX-200 Flood light 3", lines.get(nTitles + 2));
    }

    @Test
    void tablePrintsToExcelAsTitleRowAndDataRows() throws Exception {
        File xls = dir.resolve("parts.xls").toFile();
        DefaultTableModel table = new DefaultTableModel(new Object[] { "Part", "Description", "Qty" }, 0);
        table.addRow(new Object[] { "LX-100", "Wall pack", "12" });
        table.addRow(new Object[] { "LX-200", "Flood light", "3" });

        quickPrint("Open Parts", table, PrinterJob.EXCEL + xls.getAbsolutePath());

        List<List<String>> rows = sheetRows(xls);
        // The column-title row is found anywhere in the sheet, so rows above it, such as a title,
        // do not matter; the data rows must come right after it.
        int nTitles = rows.indexOf(List.of("Part", "Description", "Qty"));
        assertTrue(nTitles >= 0, rows.toString());
        assertEquals(List.of("LX-100", "Wall pack", "12"), rows.get(nTitles + 1));
        assertEquals(List.of("LX-200", "Flood light", "3"), rows.get(nTitles + 2));
    }

    @Test
    void tablePrintsToExcelXlsx() throws Exception {
        File xlsx = dir.resolve("parts.xlsx").toFile();
        // Same check in the .xlsx format, using generated cells P1, Q1 and P2, Q2.
        quickPrint("Open Parts", parts(2, "Part", "Qty"), PrinterJob.EXCEL_XLSX + xlsx.getAbsolutePath());

        List<List<String>> rows = sheetRows(xlsx);
        int nTitles = rows.indexOf(List.of("Part", "Qty"));
        assertTrue(nTitles >= 0, rows.toString());
        assertEquals(List.of("P1", "Q1"), rows.get(nTitles + 1));
        assertEquals(List.of("P2", "Q2"), rows.get(nTitles + 2));
    }

    /**
     * More than five columns take the landscape form with all of them; rows that overflow a page
     * go on the next under the column titles again, and every page counts the pages of the job.
     */
    @Test
    void wideLongTableGoesLandscapeAndBreaksPagesUnderRepeatedColumnTitles() throws Exception {
        File pdf = dir.resolve("wide.pdf").toFile();
        // Sixty rows of six columns are expected to fill exactly two pages.
        quickPrint("Wide", parts(60, "Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot"),
                PrinterJob.PDF + pdf.getAbsolutePath());

        assertEquals(2, pdfPages(pdf));
        List<String> lines = pdfLines(pdf);
        String titles = "Alpha Bravo Charlie Delta Echo Foxtrot";
        // The column-title line appears once per page, so it is counted twice.
        assertEquals(2, lines.stream().filter(titles::equals).count(), lines.toString());
        assertTrue(lines.contains("A60 B60 C60 D60 E60 F60"), lines.toString());
        // The footer on the last page counts the pages of the whole job.
        assertTrue(lines.stream().anyMatch(s -> s.endsWith("Page 2 of 2")), lines.toString());
        // The last row must come after the second column-title line, so it was printed on page two
        // under the repeated titles.
        int nSecond = lines.lastIndexOf(titles);
        assertTrue(lines.indexOf("A60 B60 C60 D60 E60 F60") > nSecond);
    }

    /** A job with no output ("none:") but an attachment factory renders a PDF copy for it. */
    @Test
    void noOutputJobWithAttachmentFactoryWritesItsPdfCopy() throws Exception {
        // The document is built by hand from the QuickPrint.xml template, with the title and table
        // set as its data.
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "QuickPrint.xml");
        doc.setData("QuickPrint", "Attached parts");
        doc.setData("TABLE", new DynamicTable(parts(2, "Part", "Qty")));
        // NONE gives no printer output; the factory's methods return an empty list, null and
        // false.
        PrinterJob job = new PrinterJob(context, frame, PrinterJob.NONE);
        job.setAttachmentFactory(context, null, new IAttachmentFactory() {
            public ArrayList<IAttachment> getAttachments(ixraren.chs.UserContext c) { return new ArrayList<IAttachment>(); }
            public IAttachment newAttachment(ixraren.chs.UserContext c) { return null; }
            public boolean isNewAttachmentReady() { return false; }
        }, null);
        job.print(doc);
        // The printer is closed before the copy is read; getFile then names a PDF of one page for
        // the two rows.
        job.closePrinter();

        assertEquals(1, pdfPages(job.getFile()));
    }
}
