/*
 * Drives the submittal editor and its catalog records against a test database. A one-time setup
 * boots a session and stores one generated JPEG under the MFG and PART keys, and later tests reuse
 * that image. The Swing tests open editors on the event thread with invokeAndWait. They find the
 * editors through editors(), let queued events settle with flush(), and check what save wrote by
 * querying CHSC_SUBMITTAL, CHSC_PAGE and CHSC_HIGHLIGHT directly. Around each of those tests a
 * keeper frame is shown, then hidden rather than disposed. The other tests use the record classes
 * alone: highlights on stored pages, BOM reading before save, the year query, image lookup by page
 * ID prefix, moving a catalog, and printing a cut sheet to PDF.
 */
package ixraren.chs.submittals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.Applications;
import ingen.oasis.documents.bom.QuickBOMPrint;
import ingen.oasis.quotes.QuotesListPanel;
import ingen.oasis.swing.bom.BasicControl;
import ingen.oasis.interapp.submittals.SubmittalEditor;

import ixraren.chs.dba.TestSession;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The submittal editor registered at boot: New Submittal Like of a quote, a cut sheet page from
 * the catalog with a highlight, saved, and opened again by a submittal: link; and one catalog
 * item's cut sheet printed to PDF as Home's Quick Search prints it.
 */
class SubmittalEditorTest {

    static OASISUserContext context;
    static final String MFG = "SUBTST";
    /**
     * The part number is nanoTime modulo 100000, so it has at most five digits and usually differs
     * between runs against the same database. For example, 9876543210 % 100000 = 43210 gives
     * PN-43210.
     */
    static final String PART = "PN-" + System.nanoTime() % 100000;

    /**
     * JUnit supplies a fresh directory for each test; the cut sheet test writes its PDF here.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void bootWithACatalogImage() throws Exception {
        // An assumption failing in @BeforeAll skips every test of the class, not just one, since
        // the editors are real frames.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // The context is booted before any editor or record is used; the submittal editor the
        // tests reach through SubmittalEditor.getInstance() is registered at this boot.
        context = TestSession.newContext();
        TestSession.boot(context);

        // Draws a white 400 by 500 page with a blue 300 by 100 block from (50,50) to (350,150),
        // then encodes it as JPEG bytes for the catalog image.
        BufferedImage bi = new BufferedImage(400, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 400, 500);
        g.setColor(Color.blue);
        g.fillRect(50, 50, 300, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(bi, "jpg", out);
        // The image row is keyed by manufacturer MFG, catalog CAT1, section SEC1 and page ID PART;
        // the cut sheet, auto match and print tests look it up again by MFG and PART.
        CHSC_IMAGE image = new CHSC_IMAGE(context, MFG, "CAT1", "SEC1");
        image.setPageID(PART);
        image.setFullImage(out.toByteArray());
        image.save(context.getAnyConnection());
        // Committed so the image is stored before any test reads it.
        context.commit();
    }

    /**
     * Frame.getFrames() also returns disposed frames, so only visible ones are kept; this lets a
     * disposed editor drop out of the count the tests check.
     */
    static List<SubmittalEditorFrame> editors() {
        List<SubmittalEditorFrame> list = new ArrayList<>();
        for (Frame f : Frame.getFrames())
            if (f instanceof SubmittalEditorFrame && f.isVisible())
                list.add((SubmittalEditorFrame) f);
        return list;
    }

    /**
     * Each empty invokeAndWait returns only after every event queued ahead of it has run, so three
     * rounds also drain events that those events posted in turn.
     */
    static void flush() throws Exception {
        for (int n = 0; n < 3; n++)
            SwingUtilities.invokeAndWait(() -> {});
    }

    /** Messages are kept while a test of this class runs, and left to others' after. */
    static volatile boolean trapping;

    /**
     * Runs after each test, even a failed one, so the handler added in the first submittal test
     * stops recording once that test ends.
     */
    @AfterEach
    void stopTrapping() {
        trapping = false;
    }

    @Test
    void newSubmittalLikeAQuoteSavesPagesAndHighlightsAndALinkOpensIt() throws Exception {
        // Synchronized because the handler may add from the event thread while the test thread
        // reads the list at the end.
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        trapping = true;
        // The handler answers trapping && shown.add(...), so it records and returns true only
        // while trapping is set. Each entry is the message text, a colon, and the exception; for
        // example, with no exception it ends in ": null". It stays registered after the test.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject("Submittal Test Job");
        quote.setLocation("Springfield");
        // Saved and committed first so the quote has the QuoteID that the submittal's ParentID is
        // checked against below.
        quote.save(context.getAnyConnection());
        context.commit();

        // a window that stays open, as the main window does: closing the last one ends the program
        ixraren.chs.Frame keeper = new ixraren.chs.Frame();
        keeper.setTitle("keeper");
        keeper.setVisible(true);
        // The body runs on a separate thread with a 120 second limit, so a stuck dialog fails the
        // test instead of hanging it; Swing work inside therefore goes through invokeAndWait.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            // New Submittal Like of the selected quote
            SwingUtilities.invokeAndWait(() -> SubmittalEditor.getInstance().newSubmittal(null, context, quote));
            flush();
            // Exactly one editor must be visible, which is why every test disposes the editors it
            // opens.
            assertEquals(1, editors().size());
            SubmittalEditorFrame ed = editors().get(0);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Project and location are copied from the quote into the new editor's fields.
                    assertEquals("Submittal Test Job", ed.tfProject.getText());
                    assertEquals("Springfield", ed.tfLocation.getText());
                    ed.tfManufacturer.setText(MFG);
                    ed.tfPartNumber.setText(PART);
                    // The cut sheet for MFG and PART is the image stored in setup, and adding it
                    // puts one row in the pages table.
                    ed.cmdAddCutSheet.doClick();
                    assertEquals(1, ed.tablePages.getRowCount());
                    ed.tablePages.setRowSelectionInterval(0, 0);
                    // The highlight at (120,80) is the position the CHSC_HIGHLIGHT query reads
                    // back as PosX and PosY.
                    ed.pages.get(0).getNewHighlight(120, 80);
                    // Column 3 of the pages model holds the page type; A1 is read back as
                    // CHSC_PAGE.Type and, after reopening, as getType().
                    ed.model.setValueAt("A1", 0, 3);
                    ed.save();
                    ed.dispose();
                } catch (Exception ex) {
                    // Wraps checked exceptions so the Runnable can throw; invokeAndWait rethrows
                    // it as an InvocationTargetException, failing the test.
                    throw new RuntimeException(ex);
                }
            });
            // Read from the disposed editor; the submittal carries the SubmittalID that save
            // assigned, which every query below filters on.
            CHSC_SUBMITTAL sub = ed.getSubmittal();
            try (Statement st = context.getAnyConnection().createStatement()) {
                ResultSet res = st.executeQuery("SELECT Project, ParentType, ParentID FROM CHSC_SUBMITTAL WHERE SubmittalID = " + sub.getSubmittalID());
                assertTrue(res.next());
                assertEquals("Submittal Test Job", res.getString(1));
                // ParentType must be 1 and ParentID the quote's ID.
                assertEquals(1, res.getInt(2));
                assertEquals(quote.getQuoteID(), res.getInt(3));
                res = st.executeQuery("SELECT SetNumber, PageNumber, ManufacturerID, Type, ImageID FROM CHSC_PAGE WHERE SubmittalID = " + sub.getSubmittalID());
                assertTrue(res.next());
                // The first page is set 1, page 1. Manufacturer and type come from the editor, and
                // a positive ImageID shows the catalog image was linked.
                assertEquals(1, res.getInt(1));
                assertEquals(1, res.getInt(2));
                assertEquals(MFG, res.getString(3));
                assertEquals("A1", res.getString(4));
                assertTrue(res.getInt(5) > 0);
                res = st.executeQuery("SELECT PosX, PosY FROM CHSC_HIGHLIGHT WHERE SubmittalID = " + sub.getSubmittalID());
                assertTrue(res.next());
                assertEquals(120, res.getInt(1));
                assertEquals(80, res.getInt(2));
            }

            // the submittal: link (attachments, Home) opens it again with its page and highlight
            SwingUtilities.invokeAndWait(() -> OASISLink.launch(null, OASISLink.createURL(sub)));
            // After the events settle, launching the link must leave exactly one visible editor, a
            // new one, since ed was disposed.
            flush();
            assertEquals(1, editors().size());
            SubmittalEditorFrame ed2 = editors().get(0);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals(1, ed2.pages.size());
                assertEquals(1, ed2.pages.get(0).getHighlightCount());
                assertEquals("A1", ed2.pages.get(0).getType());
                ed2.dispose();
            });
            // No message may have been shown during the whole flow; any that was appears in the
            // failure output as text and exception.
            assertEquals(List.of(), shown);
        });
        // The queue is drained before the keeper is hidden, so nothing still pending runs with no
        // visible window left.
        flush();
        SwingUtilities.invokeAndWait(() -> keeper.setVisible(false));
    }

    /**
     * Auto match: the quote line's part number LX100-120 matches the segments LX100 and 120 of a
     * highlighted catalog page; the page is added with those two highlights, not the 277 one.
     */
    @Test
    void autoMatchAddsTheMatchingCatalogPageWithTheMatchedHighlights() throws Exception {
        // The highlighted page and the quote line use SUBAM, while the image they point at is the
        // MFG/PART image from setup.
        String strMfg = "SUBAM";
        // Depends on the setup image; [0] is the first row that matches MFG and PART.
        CHSC_IMAGE image = CHSC_IMAGE.getByPartNumber(context, MFG, PART, false)[0];
        CHSC_HIMAGE himage = new CHSC_HIMAGE(context, strMfg, "CAT1", "SEC1");
        himage.setPageID("LX");
        // The highlighted page refers to the setup image by ID and database ID, and the saved
        // CHSC_PAGE row must carry that same ImageID.
        himage.setImageID(image.getImageID());
        himage.setImageDBID(image.getDBID());
        // Each text has four colon-separated fields, and the third is the segment compared with
        // the part number. LX100 and 120 are segments of LX100-120, but 277 is not.
        String[] astrTexts = { "A:1:LX100:Wall pack", "B:2:120:120 volt", "C:2:277:277 volt" };
        // Highlights are placed at x = 100, 200 and 300, all at y = 100, in the order of the
        // texts, which the HighlightSequence ordering below checks.
        for (int n = 0; n < astrTexts.length; n++)
            ((CHSC_HIMAGEHIGHLIGHT) himage.getNewHighlight(100 * (n + 1), 100)).setTextValue(astrTexts[n]);
        himage.insert(context.getAnyConnection());
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject("Auto Match Job");
        // The line's part number and type A are what the saved page must carry.
        CHSC_QUOTELINE line = quote.addLine(-1);
        line.setPartNumber("LX100-120");
        line.setType("A");
        quote.save(context.getAnyConnection());
        // the line's manufacturer as a quote of a represented manufacturer stores it
        try (java.sql.PreparedStatement ps = context.getAnyConnection().prepareStatement("UPDATE CHSC_QUOTELINE SET ManufacturerID = ? WHERE QuoteID = ?")) {
            ps.setString(1, strMfg);
            ps.setInt(2, quote.getQuoteID());
            ps.executeUpdate();
        }
        context.commit();
        // Read back from the database so the line has the ManufacturerID written by the UPDATE,
        // which the in-memory quote does not.
        CHSC_QUOTE stored = CHSC_QUOTE_Factory.getInstance().getQuote(context, quote.getDBID(), quote.getQuoteID());

        ixraren.chs.Frame keeper = new ixraren.chs.Frame();
        keeper.setTitle("keeper");
        keeper.setVisible(true);
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> SubmittalEditor.getInstance().newSubmittal(null, context, stored));
            flush();
            SubmittalEditorFrame ed = editors().get(0);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Auto match must add exactly one page: the highlighted SUBAM page whose
                    // segments match the line.
                    ed.cmdAutoMatch.doClick();
                    assertEquals(1, ed.pages.size());
                    ed.save();
                    ed.dispose();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            try (Statement st = context.getAnyConnection().createStatement()) {
                int nID = ed.getSubmittal().getSubmittalID();
                ResultSet res = st.executeQuery("SELECT ManufacturerID, PartNumber, Type, ImageID FROM CHSC_PAGE WHERE SubmittalID = " + nID);
                assertTrue(res.next());
                assertEquals(strMfg, res.getString(1));
                assertEquals("LX100-120", res.getString(2));
                assertEquals("A", res.getString(3));
                assertEquals(image.getImageID(), res.getInt(4));
                // Ordering by HighlightSequence lets the expected list check both which highlights
                // were kept and their order; the 277 highlight must be absent.
                res = st.executeQuery("SELECT TextValue FROM CHSC_HIGHLIGHT WHERE SubmittalID = " + nID + " ORDER BY HighlightSequence");
                List<String> texts = new ArrayList<>();
                while (res.next())
                    texts.add(res.getString(1));
                assertEquals(List.of("A:1:LX100:Wall pack", "B:2:120:120 volt"), texts);
            }
        });
        flush();
        SwingUtilities.invokeAndWait(() -> keeper.setVisible(false));
    }

    /** A catalog page read back from the database takes a new highlight and keeps its others. */
    @Test
    void storedCatalogPageTakesANewHighlightAndKeepsItsOthers() throws Exception {
        // The CAT2/SEC2 page HX gets one highlight at (10,10) before it is inserted.
        CHSC_HIMAGE himage = new CHSC_HIMAGE(context, MFG, "CAT2", "SEC2");
        himage.setPageID("HX");
        himage.getNewHighlight(10, 10);
        himage.insert(context.getAnyConnection());
        // Loaded fresh from the rows, so the second highlight at (20,20) is added to a read-back
        // object, not to the inserted one.
        CHSC_HIMAGE stored = CHSC_HIMAGE.getMatchingRows(null, context, MFG, "CAT2", "SEC2", "HX")[0];
        stored.getNewHighlight(20, 20);
        stored.update(context.getAnyConnection());
        context.commit();
        // One stored highlight plus one new gives 2.
        assertEquals(2, CHSC_HIMAGE.getMatchingRows(null, context, MFG, "CAT2", "SEC2", "HX")[0].getHighlightCount());
    }

    /** Reading a submittal's BOM list and then saving it keeps every page and highlight. */
    @Test
    void savingAfterTheBOMListKeepsEveryPageAndHighlight() throws Exception {
        // Two pages in set 1, numbered 1 and 2, with a highlight only on page 1.
        CHSC_SUBMITTAL sub = new CHSC_SUBMITTAL(context);
        sub.newPage(1, 1).setPartNumber("P1");
        sub.newPage(1, 2).setPartNumber("P2");
        sub.getPage(1, 1).getNewHighlight(5, 5);
        sub.save(context.getAnyConnection());
        context.commit();
        CHSC_SUBMITTAL stored = CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(context, sub.getDBID(), sub.getSubmittalID());
        // The BOM list is read first and has one entry; the save after it must still leave 2 pages
        // and 1 highlight.
        assertEquals(1, stored.getBOMList().size());
        stored.save(context.getAnyConnection());
        context.commit();
        try (Statement st = context.getAnyConnection().createStatement()) {
            // Both counts come back in one row through two scalar subqueries.
            ResultSet res = st.executeQuery("SELECT (SELECT COUNT(*) FROM CHSC_PAGE WHERE SubmittalID = " + sub.getSubmittalID()
                    + "), (SELECT COUNT(*) FROM CHSC_HIGHLIGHT WHERE SubmittalID = " + sub.getSubmittalID() + ")");
            assertTrue(res.next());
            assertEquals(2, res.getInt(1));
            assertEquals(1, res.getInt(2));
        }
    }

    /** This year's submittals include one created early on January 1. */
    @Test
    void thisYearIncludesASubmittalCreatedEarlyOnJanuaryFirst() throws Exception {
        CHSC_SUBMITTAL sub = new CHSC_SUBMITTAL(context);
        // Saved first so it has an ID; CreateDate is then overwritten directly in the table.
        sub.save(context.getAnyConnection());
        try (java.sql.PreparedStatement ps = context.getAnyConnection().prepareStatement("UPDATE CHSC_SUBMITTAL SET CreateDate = ? WHERE SubmittalID = ?")) {
            // The first day of the current year at 00:00:01, one second after the year begins.
            ps.setTimestamp(1, java.sql.Timestamp.valueOf(java.time.LocalDate.now().withDayOfYear(1).atTime(0, 0, 1)));
            ps.setInt(2, sub.getSubmittalID());
            ps.executeUpdate();
        }
        context.commit();
        boolean bFound = false;
        // |= keeps bFound true once any returned submittal has this ID.
        for (CHSC_SUBMITTAL s : CHSC_SUBMITTAL_Factory.getInstance().getThisYear(context))
            bFound |= s.getSubmittalID() == sub.getSubmittalID();
        assertTrue(bFound);
    }

    /** A catalog image changed and saved is still found by the start of its page ID. */
    @Test
    void savedImageIsStillFoundByThePageIDPrefix() throws Exception {
        CHSC_IMAGE image = new CHSC_IMAGE(context, MFG, "CAT3", "SEC3");
        // The page ID is PM followed by PART, and the lookups below find it by that start.
        image.setPageID("PM" + PART);
        image.setFullImage(new byte[] { 1 });
        image.save(context.getAnyConnection());
        context.commit();
        // [0] throws if nothing matched, so the image must be found before it is changed.
        CHSC_IMAGE stored = CHSC_IMAGE.getMatchingRows(context, MFG, "PM" + PART)[0];
        stored.setURL("changed");
        stored.save(context.getAnyConnection());
        context.commit();
        // Exactly one match after the second save, so the save changed the existing row rather
        // than adding a second or losing it.
        assertEquals(1, CHSC_IMAGE.getMatchingRows(context, MFG, "PM" + PART).length);
    }

    /** A catalog moved to another manufacturer takes its sections along, as it takes its images. */
    @Test
    void catalogMovedToAnotherManufacturerTakesItsSections() throws Exception {
        java.sql.Connection conn = context.getAnyConnection();
        // Catalog C6000 of manufacturer M6000 with one section, S6000.
        CHSC_CATALOG cat = new CHSC_CATALOG("M6000", "C6000");
        cat.save(conn);
        new CHSC_SECTION("M6000", "C6000", "S6000").save(conn);
        context.commit();
        CHSC_CATALOG stored = CHSC_CATALOG.getCatalog(conn, "M6000", "C6000");
        // After the move, the section is expected once under M6001 and not at all under M6000.
        stored.setManufacturerID("M6001");
        stored.save(conn);
        context.commit();
        assertEquals(1, CHSC_SECTION.getMatchingRows(conn, "M6001", "C6000", null).length);
        assertEquals(0, CHSC_SECTION.getMatchingRows(conn, "M6000", "C6000", null).length);
    }

    /** File > SubmittalLetter opens the letter's print dialog on the submittal's quote. */
    @Test
    void submittalLetterOfTheSubmittalsQuoteOpensFromTheFileMenu() throws Exception {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject("Letter Job");
        quote.save(context.getAnyConnection());
        context.commit();
        ixraren.chs.Frame keeper = new ixraren.chs.Frame();
        keeper.setTitle("keeper");
        keeper.setVisible(true);
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> SubmittalEditor.getInstance().newSubmittal(null, context, quote));
            flush();
            SubmittalEditorFrame ed = editors().get(0);
            // Searches the first menu of the editor's bar and keeps the last item whose text is
            // SubmittalLetter.
            JMenu menu = ed.getJMenuBar().getMenu(0);
            JMenuItem miLetter = null;
            for (int n = 0; n < menu.getItemCount(); n++)
                if ("SubmittalLetter".equals(menu.getItem(n).getText()))
                    miLetter = menu.getItem(n);
            // Copied to an effectively final variable so the method reference can use it.
            JMenuItem mi = miLetter;
            // invokeLater rather than invokeAndWait, because the click opens a dialog that may not
            // return until it closes; the test thread polls for the dialog instead.
            SwingUtilities.invokeLater(mi::doClick);
            QuickBOMPrint dlg = null;
            // Polls every 100 ms, at most 100 times (about 10 seconds), for a visible
            // QuickBOMPrint window.
            for (int n = 0; n < 100 && dlg == null; n++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof QuickBOMPrint && w.isVisible())
                        dlg = (QuickBOMPrint) w;
            }
            assertTrue(dlg != null, "the letter's print dialog");
            QuickBOMPrint d = dlg;
            SwingUtilities.invokeAndWait(() -> {
                // Disposing the windows first still leaves the dialog's components in place, so
                // the checks below can use them.
                d.dispose();
                ed.dispose();
                // a line starts selected, as its record does (it prints), and one click unselects it
                JLabel select = TestSession.find(TestSession.find(d, BasicControl.class), JLabel.class,
                        l -> l.getIcon() != null && ((ImageIcon) l.getIcon()).getDescription().endsWith("Selected.png"));
                assertTrue(((ImageIcon) select.getIcon()).getDescription().endsWith("/Selected.png"));
                for (MouseListener l : select.getMouseListeners())
                    l.mouseClicked(new MouseEvent(select, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                assertTrue(((ImageIcon) select.getIcon()).getDescription().endsWith("/NotSelected.png"));
                // AddUp builds the rows again; the unselected line still shows unselected
                JLabel addUp = TestSession.find(TestSession.find(d, BasicControl.class), JLabel.class,
                        l -> l.getIcon() != null && ((ImageIcon) l.getIcon()).getDescription().endsWith("/AddUp.png"));
                for (MouseListener l : addUp.getMouseListeners())
                    l.mouseClicked(new MouseEvent(addUp, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                // Searches the whole dialog again, because AddUp rebuilds the rows and the earlier
                // label may no longer be there.
                assertTrue(TestSession.find(d, JLabel.class, l -> l.getIcon() != null
                        && ((ImageIcon) l.getIcon()).getDescription().endsWith("/NotSelected.png")) != null);
            });
        });
        flush();
        SwingUtilities.invokeAndWait(() -> keeper.setVisible(false));
    }

    /**
     * The Quotes list's Quote menu and popup carry the submittal letter, whose item opens its print
     * dialog on the quote selected in the list.
     */
    @Test
    void quotesListQuoteMenuOpensTheSubmittalLetterOfTheSelectedQuote() throws Exception {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        // nanoTime makes the project text unique, so the letter check cannot match an older quote
        // of the same name.
        String strJob = "List Letter Job " + System.nanoTime();
        quote.setProject(strJob);
        quote.save(context.getAnyConnection());
        context.commit();
        ixraren.chs.Frame keeper = new ixraren.chs.Frame();
        keeper.setTitle("keeper");
        // The keeper is shown inside the timed block, on the event thread, after the list panel is
        // added to it.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            QuotesListPanel[] list = new QuotesListPanel[1];
            JMenuItem[] letter = new JMenuItem[1];
            SwingUtilities.invokeAndWait(() -> {
                // The Quotes application's panel is placed in the keeper so its menu bar and popup
                // are built as in the program.
                list[0] = (QuotesListPanel) Applications.getApplication("Quotes").getPanel();
                keeper.getContentPane().add(list[0], BorderLayout.CENTER);
                keeper.pack();
                keeper.setVisible(true);
                // the list selects its first row once the rows are in
                list[0].setData(new DBObject[] { quote }, strJob);
            });
            SwingUtilities.invokeAndWait(() -> {
                // A second invokeAndWait lets the events posted by setData, such as the first-row
                // selection, run before the selection is checked.
                assertEquals(quote.getQuoteID(), ((CHSC_QUOTE) list[0].getSelected()[0]).getQuoteID());
                JMenu menu = null;
                for (int n = 0; n < list[0].getNewMenuBar().getMenuCount(); n++)
                    if ("Quote".equals(list[0].getNewMenuBar().getMenu(n).getText()))
                        menu = list[0].getNewMenuBar().getMenu(n);
                List<String> items = new ArrayList<>();
                // JMenu.getItem returns null for separators, so those entries are skipped.
                for (int n = 0; n < menu.getItemCount(); n++)
                    if (menu.getItem(n) != null) {
                        items.add(menu.getItem(n).getText());
                        if ("SubmittalLetter".equals(menu.getItem(n).getText()))
                            letter[0] = menu.getItem(n);
                    }
                assertTrue(items.contains("SubmittalLetter"), items.toString());
                List<String> popup = new ArrayList<>();
                for (java.awt.Component c : list[0].getNewPopup().getComponents())
                    if (c instanceof JMenuItem)
                        popup.add(((JMenuItem) c).getText());
                assertTrue(popup.contains("SubmittalLetter"), popup.toString());
            });
            // Clicked with invokeLater for the same reason as in the File menu test: the dialog it
            // opens may hold the click until it closes.
            SwingUtilities.invokeLater(letter[0]::doClick);
            QuickBOMPrint dlg = null;
            for (int n = 0; n < 100 && dlg == null; n++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof QuickBOMPrint && w.isVisible())
                        dlg = (QuickBOMPrint) w;
            }
            assertTrue(dlg != null, "the letter's print dialog");
            QuickBOMPrint d = dlg;
            SwingUtilities.invokeAndWait(() -> {
                // The letter dialog's text fields must include the project line of the quote
                // selected in the list.
                assertTrue(texts(d).contains("Concerning the project " + strJob), texts(d).toString());
                d.dispose();
            });
        });
        flush();
        SwingUtilities.invokeAndWait(() -> keeper.setVisible(false));
    }

    /**
     * Collects the text of every JTextField under the container, depth first in component order.
     */
    static List<String> texts(java.awt.Container c) {
        List<String> list = new ArrayList<>();
        for (java.awt.Component x : c.getComponents()) {
            if (x instanceof javax.swing.JTextField)
                list.add(((javax.swing.JTextField) x).getText());
            if (x instanceof java.awt.Container)
                list.addAll(texts((java.awt.Container) x));
        }
        return list;
    }

    @Test
    void quickSearchCutSheetPrintsTheCatalogImageToPdf() throws Exception {
        File pdf = dir.resolve("cutsheet.pdf").toFile();
        // The destination is PrinterJob.PDF followed by the file path, which sends the cut sheet
        // to a PDF in the temp directory.
        SubmittalEditor.getInstance().printOneItem(null, context, "Specification", MFG, "", PART, PrinterJob.PDF + pdf.getAbsolutePath());
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // One page, whose text holds the heading Specification: followed by manufacturer and
            // part.
            assertEquals(1, doc.getNumberOfPages());
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text.contains("Specification: " + MFG + " " + PART), text);
            // Counts only image XObjects among the page's resources; exactly one is expected, the
            // catalog JPEG from setup.
            int nImages = 0;
            for (COSName name : doc.getPage(0).getResources().getXObjectNames())
                if (doc.getPage(0).getResources().getXObject(name) instanceof PDImageXObject)
                    nImages++;
            assertEquals(1, nImages);
        }
    }
}
