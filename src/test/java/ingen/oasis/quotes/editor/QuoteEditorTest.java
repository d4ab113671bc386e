/*
 * Drives the quotes application end to end against a test database, with the editor, the Quotes
 * list, printing, order conversion and RFQ drops all reached as a user would reach them. boot runs
 * once and sets up the shared context, whose transaction stays open, a default quote status and a
 * part-less price list. It also registers message handlers that record into shown every exception
 * a screen would display. Each test builds its records with newQuote or factories and commits
 * them, opens editors through open and works the frames inside invokeAndWait under a 60-second
 * preemptive timeout. Results are checked by SQL queries, PDF text or captured objects, and every
 * display test ends by asserting that shown is still empty.
 */
package ingen.oasis.quotes.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.Applications;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.IFeature;
import ingen.oasis.interapp.ActiveWindows;
import ingen.oasis.interapp.IWindow;
import ingen.oasis.interapp.plu.ICheckResult;
import ingen.oasis.interapp.plu.IStaticProductData;
import ingen.oasis.interapp.plu.Item;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.interapp.quotes.RFQResponseMerger;
import ingen.oasis.quotes.QuoteFind;
import ingen.oasis.quotes.QuotesListPanel;
import ingen.oasis.quotes.orders.CreatePOs;
import ingen.oasis.quotes2.QuoteTransactionSet_Factory;
import ingen.oasis.quotes2.data.QUOTE;
import ingen.oasis.quotes2.rfqresponse.RFQResponseMergers;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.oasis.DropAction;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.JustQuotedQuestion;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_REPED_AT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.sql.SQL;

import java.awt.Component;
import java.io.File;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The quotes application as the program reaches it, booted behind the licence check: the quote
 * editor opened by a quote: link, new daily quotes, the Quotes list, printing, conversion to orders,
 * the quote transaction sets and a dropped RFQ.
 */
class QuoteEditorTest {

    /**
     * The single context every test uses: each save goes through its connection and is followed by
     * a commit, so the editor and the SQL checks see the rows.
     */
    static OASISUserContext context;
    /** While these tests run, every exception the screens would show in a message box is kept here. */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * Gates both message handlers: while true they append to shown, and once done clears it they
     * add nothing and return false.
     */
    static AtomicBoolean trap = new AtomicBoolean(true);
    /** Finds no parts: the price list is another area's. */
    static class NoPriceList extends PriceList {
        /**
         * A null part means the lookup found nothing, so quote lines keep the values the tests
         * type in.
         */
        public Part getPart(PriceListContext context, String strPartNumber) { return null; }
        public IStaticProductData getStaticProductData(UserContext context, String strDefaultManufacturerID, String strPartNumber) { return null; }
        public Part getByMFGPart(PriceListContext context, String strMFGPartNo) { return null; }
        /**
         * An empty array rather than null, so callers that loop over the items see none.
         */
        public Item[] getItemList(PriceListContext context, String pk) { return new Item[0]; }
        /**
         * The cache always reports zero size and zero entries, and setting its size has no effect.
         */
        public int getCacheSize() { return 0; }
        public void setCacheSize(int nNewSize) { }
        public int getCacheCount() { return 0; }
        public void clearCacheAll(UserContext context) { }
        public void clearCache(PriceListContext context, String pk) { }
        /**
         * Checking an item yields no result at all.
         */
        public ICheckResult checkItem(PriceListContext context, String strText) { return null; }
    }

    /**
     * Runs once before any test, so the context, status and handlers below are shared by the whole
     * class.
     */
    @BeforeAll
    static void boot() throws Exception {
        // a new quote takes the context's workgroup
        context = TestSession.newContext();
        // quote statuses are the supervisor's set-up: a quote of an unknown status is inactive
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // Status 0 is created only when missing, so repeated runs against the same database never
        // add it twice; it is saved and committed through a separate context of its own.
        if (CHSC_QUOTE_STATUS.getByCodeWC(setup.getAnyConnection(), 0) == null) {
            CHSC_QUOTE_STATUS status = new CHSC_QUOTE_STATUS();
            status.setQuoteStatusID(0);
            status.setName("Open");
            status.save(setup.getAnyConnection());
            setup.commit();
        }
        // kept open for the whole test, as the interactive login keeps its connection
        context.startTransaction();
        // The transaction is started before boot, so everything boot loads runs inside it.
        TestSession.boot(context);
        // the price list helper installs the real lookup; until then parts are simply not found
        if (PriceList.getInstance() == null)
            PriceList.setFactory(new NoPriceList());
        // Handlers are added to both message classes so an exception reported through either lands
        // in shown as "text: exception".
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
        norian.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
        // in GUI mode a PDF printed is opened in the desktop's viewer; Xvfb has none
        ixraren.util.OpenFile.getInstance().addHandler("pdf", (cmp, str) -> 0);
    }

    @AfterAll
    static void done() {
        // Clears the gate after the last test; the handlers stay registered but stop recording.
        trap.set(false);
    }

    /**
     * Builds a saved quote with one line: quantity 2 of PART-15, "Downlight", distributor price
     * 100.00, all entered as strings through the same table setter the editor uses.
     */
    static CHSC_QUOTE newQuote(String strProject) throws Exception {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject(strProject);
        // The first line added is then addressed as row 0.
        quote.addLine(-1);
        quote.setValueAt("2", 0, CHSC_QUOTE.COL2_BASE_QTY);
        quote.setValueAt("A1", 0, CHSC_QUOTE.COL2_TYPE);
        quote.setValueAt("PART-15", 0, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("Downlight", 0, CHSC_QUOTE.COL2_DESCRIPTION);
        quote.setValueAt("100.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
        // Saved and committed before returning, so an editor opened on another path reads it from
        // the database.
        quote.save(context.getAnyConnection());
        context.commit();
        return quote;
    }

    static QuoteEditor_Frame open(CHSC_QUOTE quote) throws Exception {
        // The quote: link is launched on the event thread, and the assertion fails the test if
        // launch reports false.
        SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(null, OASISLink.createURL(quote))));
        // The empty task waits until events queued by the launch have run, so the window exists
        // before it is looked up.
        SwingUtilities.invokeAndWait(() -> { });
        // Editor windows are registered under "Quote " plus the full quote number; callers check
        // the result for null.
        return (QuoteEditor_Frame) Frame.getFrameByID("Quote " + quote.getFullQuoteNumber());
    }

    @Test
    void quoteLinkOpensTheQuoteAndAnEditedLineIsSaved() throws Exception {
        // Skipped, not failed, when no display is available.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        assertTrue(QuoteEditor.getInstance() instanceof QuoteEditors, "installed by quotes.Boot");
        // The nanoTime suffix keeps each run's project distinct.
        CHSC_QUOTE quote = newQuote("T15 editor " + System.nanoTime());

        // The preemptive timeout runs the body on another thread, so a stuck modal dialog fails
        // the test after 60 seconds instead of hanging the run.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            assertNotNull(frm, "editor window");
            assertTrue(frm.isShowing());
            // One row, the line made by newQuote.
            assertEquals(1, frm.getLinesTable().getRowCount());
            // While the editor is open the quote's row carries the lock value OASIS.
            assertEquals("OASIS", SQL.getString(context.getAnyConnection(),
                "SELECT LOCKEDBY FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()), "locked while open");

            // Edit, save and close run as one event-thread task, and the save must report success.
            SwingUtilities.invokeAndWait(() -> {
                frm.getLinesTable().setValueAt("Wall pack", 0, CHSC_QUOTE.COL2_DESCRIPTION);
                assertTrue(frm.CMDSave());
                frm.CMDClose();
            });
            // The quote has a single line, so the query yields exactly one description.
            assertEquals("Wall pack", SQL.getString(context.getAnyConnection(),
                "SELECT DESCRIPTION FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID()));
            // Closing the editor clears the lock column back to null.
            assertEquals(null, SQL.getString(context.getAnyConnection(),
                "SELECT LOCKEDBY FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()), "unlocked on close");

            // the closed window leaves the list when its closed event arrives, which may come later
            for (int nTry = 0; nTry < 100 && Frame.getFrameByID("Quote " + quote.getFullQuoteNumber()) != null; nTry++)
                Thread.sleep(100);
            // Reopening shows the edited description, which proves the save reached the database.
            QuoteEditor_Frame again = open(quote);
            assertEquals("Wall pack", again.getLinesTable().getValueAt(0, CHSC_QUOTE.COL2_DESCRIPTION).toString());
            SwingUtilities.invokeAndWait(again::CMDClose);
        });
        // No screen reported an exception during the test.
        assertEquals(List.of(), shown);
    }

    @Test
    void newDailyQuoteFeatureOpensANewDailyQuoteThatSaves() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            // The feature is looked up by its full name.
            IFeature feature = FeatureRegistry.getInstance().getFeature("ingen.oasis.quotes.feature.NewDailyQuote");
            assertNotNull(feature, "registered by quotes/Boot.xml");
            // The action gets a FeatureAction whose four arguments are all null.
            SwingUtilities.invokeAndWait(() -> feature.getImplementation(null).action(new FeatureAction(null, null, null, null)));
            // Lets the events queued by the action run before the window list is read.
            SwingUtilities.invokeAndWait(() -> { });
            QuoteEditor_Frame frm = null;
            // Picks the editor whose quote is still unsaved; if several match, the last one listed
            // wins.
            for (IWindow w : ActiveWindows.getInstance().getWindowList())
                if (w instanceof QuoteEditor_Frame && ((QuoteEditor_Frame) w).getQuote().isNew())
                    frm = (QuoteEditor_Frame) w;
            assertNotNull(frm, "editor of the new quote");
            // An effectively final copy, needed for use inside the lambdas below.
            QuoteEditor_Frame editor = frm;
            CHSC_QUOTE quote = editor.getQuote();
            assertTrue(quote.isDailyQuote());
            SwingUtilities.invokeAndWait(() -> {
                // A new daily quote has no lines, so one is added and then addressed as row 0.
                editor.CMDAddLine(-1);
                editor.getLinesTable().setValueAt("Daily part", 0, CHSC_QUOTE.COL2_DESCRIPTION);
                assertTrue(editor.CMDSave());
                editor.CMDClose();
            });
            // The stored quote type matches the one the new quote was given in memory.
            assertEquals(quote.getQuoteType(), SQL.getString(context.getAnyConnection(),
                "SELECT QUOTETYPE FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()));
            assertEquals("Daily part", SQL.getString(context.getAnyConnection(),
                "SELECT DESCRIPTION FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID()));
        });
        assertEquals(List.of(), shown);
    }

    @Test
    void quotesListFindsQuotesAndOpensTheSelectedOne() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        CHSC_QUOTE quote = newQuote("T15 list " + System.nanoTime());
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            // The list panel is put in a visible owner frame so it is on screen while the Find
            // feature and CMDOpen act on it.
            JFrame owner = new JFrame();
            // A one-slot array lets the event-thread lambda hand the panel back.
            QuotesListPanel[] list = new QuotesListPanel[1];
            SwingUtilities.invokeAndWait(() -> {
                list[0] = (QuotesListPanel) Applications.getApplication("Quotes").getPanel();
                owner.add(list[0]);
                owner.pack();
                owner.setVisible(true);
            });
            // the Find feature's dialog is modal: press its Ok from here
            Thread ok = pressOk(QuoteFind.class);
            SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.quotes.feature.Find").getImplementation(null)
                .action(new FeatureAction(null, list[0], list[0], null)));
            // Waits until Ok has been pressed before reading the table.
            ok.join();
            SwingUtilities.invokeAndWait(() -> { });
            ixraren.sql.DBTableModel model = (ixraren.sql.DBTableModel) list[0].getTable().getModel();
            int nRow = -1;
            // Other quotes, from earlier tests or runs, may be listed too, so the row is found by
            // quote ID; the last match wins.
            for (int i = 0; i < model.getRowCount(); i++)
                if (((CHSC_QUOTE) model.getRowDBObject(i)).getQuoteID() == quote.getQuoteID())
                    nRow = i;
            assertTrue(nRow >= 0, "the quote made is listed");
            int nModelRow = nRow;
            SwingUtilities.invokeAndWait(() -> {
                // The model index found above is turned into the table's own row before it is
                // selected.
                list[0].getTable().setSelectedRow(list[0].getTable().getTableRow(nModelRow));
                // The selection the panel reports must be the quote that was made.
                assertEquals(quote.getQuoteID(), ((CHSC_QUOTE) list[0].getSelected()[0]).getQuoteID());
                list[0].CMDOpen();
            });
            SwingUtilities.invokeAndWait(() -> { });
            // After the queued events run, the editor opened from the list is registered under the
            // quote's ID.
            QuoteEditor_Frame frm = (QuoteEditor_Frame) Frame.getFrameByID("Quote " + quote.getFullQuoteNumber());
            assertNotNull(frm, "opened from the list");
            SwingUtilities.invokeAndWait(() -> {
                frm.CMDClose();
                // The owner frame is disposed as well, so the list does not stay on screen.
                owner.dispose();
            });
        });
        assertEquals(List.of(), shown);
    }

    /** Presses Ok, from a thread of its own, on the modal window of the class once it shows. */
    static Thread pressOk(Class<? extends Window> cl) {
        // Scans all windows every 100 ms until an instance of the class is showing, clicks its Ok
        // button on the event thread and ends. It has no limit of its own; callers join it inside
        // the 60-second preemptive timeout.
        Thread ok = new Thread(() -> {
            try {
                while (true) {
                    for (Window w : Window.getWindows())
                        if (cl.isInstance(w) && w.isShowing()) {
                            SwingUtilities.invokeAndWait(() -> button(w, "Ok").doClick());
                            return;
                        }
                    Thread.sleep(100);
                }
            } catch (Exception ex) {
                // An interruption or failed click ends the thread with the exception wrapped.
                throw new RuntimeException(ex);
            }
        });
        ok.start();
        return ok;
    }

    static JButton button(Container c, String strText) {
        // Matches a button whose text equals the given text exactly, case included.
        return TestSession.find(c, JButton.class, b -> strText.equals(b.getText()));
    }

    @Test
    void customerCopyPrintsToPDF() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // The remainder keeps the number to at most five digits, so for example 73242817 ms of
        // nanoTime ending in 42817 gives "T15C42817".
        String strID = "T15C" + (System.nanoTime() % 100000);
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID(strID);
        dist.setDistributorName("Bright Electric Supply");
        dist.setSoldName("Bright Electric Supply");
        dist.save(context.getAnyConnection());
        context.commit();
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        // The quote is made a daily quote before its distributor is set.
        quote.setDailyQuote();
        quote.setDistributorID(strID);
        quote.setProject("T15 print " + System.nanoTime());
        quote.addLine(-1);
        quote.setValueAt("4", 0, CHSC_QUOTE.COL2_BASE_QTY);
        quote.setValueAt("LED-44", 0, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("Recessed troffer", 0, CHSC_QUOTE.COL2_DESCRIPTION);
        quote.setValueAt("125.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
        quote.save(context.getAnyConnection());
        context.commit();
        // The target "file:pdf:" plus a path prints into that temp file.
        File pdf = File.createTempFile("quote", ".pdf");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    frm.print("file:pdf:" + pdf.getAbsolutePath(), QuoteEditor_Frame.CUSTOMER_COPY);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                frm.CMDClose();
            });
        });
        // The PDF is read only after the editor has closed, using PDFBox text extraction.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String strText = new PDFTextStripper().getText(doc);
            assertTrue(strText.contains("Quote #: " + quote.getQuoteNumber()), strText);
            // The printed line carries quantity, part, description, unit price and extension: 4 ×
            // 125.00 = 500.00.
            assertTrue(strText.contains("4 LED-44 Recessed troffer $125.00 $500.00"), strText);
            // The distributor's name from the record saved above appears on the customer copy.
            assertTrue(strText.contains("Bright Electric Supply"), strText);
        }
        assertEquals(List.of(), shown);
    }

    @Test
    void officeCopyHeadsALostOptionAsLost() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        CHSC_QUOTE quote = newQuote("T21 lost option " + System.nanoTime());
        quote.addLine(-1);
        // Row 1 is the second line, given the quantity code LOST.
        quote.setValueAt("LOST", 1, CHSC_QUOTE.COL2_QTY_CODE);
        quote.setValueAt("OPT-7", 1, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("Emergency pack", 1, CHSC_QUOTE.COL2_DESCRIPTION);
        quote.save(context.getAnyConnection());
        context.commit();
        File pdf = File.createTempFile("quote", ".pdf");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // The copy is named by the literal text "OFFICE COPY".
                    frm.print("file:pdf:" + pdf.getAbsolutePath(), "OFFICE COPY");
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                frm.CMDClose();
            });
        });
        String strText = TestSession.pdfText(pdf);
        // The lost line is printed under the heading "Lost Option", followed by its part and
        // description.
        assertTrue(strText.contains("Lost Option OPT-7 Emergency pack"), strText);
        assertEquals(List.of(), shown);
    }

    @Test
    void createOrdersConvertsTheQuoteAndHandsThePOToTheOrderEditor() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // Distributor and manufacturer share one ID, so the PO's two IDs can each be checked
        // against it.
        String strID = "T15O" + (System.nanoTime() % 100000);
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID(strID);
        dist.setDistributorName("Order Customer");
        dist.save(context.getAnyConnection());
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strID);
        mfg.setManufacturerName("Order Lighting");
        mfg.setActive(CHSC_MANUFACTURERS.ACTIVE_ACTIVE);
        mfg.save(context.getAnyConnection());
        // quoted in the workgroup that represents it
        new CHSC_MANUFACTURER_REPED_AT(mfg, context.getAssignedTerritory()).insert(context.getAnyConnection());
        context.commit();
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setDailyQuote();
        quote.setDistributorID(strID);
        quote.setProject("T15 order " + System.nanoTime());
        quote.addLine(-1);
        quote.setValueAt("3", 0, CHSC_QUOTE.COL2_BASE_QTY);
        quote.setValueAt("EXIT-1", 0, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("50.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
        // The line's manufacturer decides which PO it goes to.
        quote.getLine(0).setManufacturerID(strID);
        quote.save(context.getAnyConnection());
        context.commit();

        // The stub order editor records each PO handed to editPO and opens no window; the previous
        // editor is put back in the finally block.
        List<CHSC_PO> launched = Collections.synchronizedList(new ArrayList<>());
        OrderEditor editorBefore = OrderEditor.getInstance();
        OrderEditor.setInstance(new OrderEditor() {
            public JFrame editPO(Component source, UserContext c, String poDisplayID, int expectedPrevLockID) { return null; }
            // Only this overload records anything; every other method does nothing.
            public JFrame editPO(Component source, UserContext c, CHSC_PO po) { launched.add(po); return null; }
            public void newCommissionedPO(Component source, UserContext c) { }
            public void newCommissionedPOWithModel(Component source, UserContext c, CHSC_QUOTE q) { }
            public void newResellPOWithModel(Component source, UserContext c, CHSC_QUOTE q) { }
            public void newResellPO(Component source, UserContext c) { }
        });
        boolean bBatch = ixraren.swing.Message.isBatch();
        // Message batch mode is on during the conversion and returns to its earlier value whatever
        // the outcome.
        ixraren.swing.Message.setBatch(true);
        try {
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                QuoteEditor_Frame frm = open(quote);
                // The conversion window is looked up only after CMDCreatePOs returns, so it must
                // already be showing by then.
                SwingUtilities.invokeAndWait(frm::CMDCreatePOs);
                Window convert = null;
                for (Window w : Window.getWindows())
                    if (w instanceof CreatePOs && w.isShowing())
                        convert = w;
                assertNotNull(convert, "the conversion window");
                Window win = convert;
                // Pressing Create runs the conversion that hands the PO to the stub.
                SwingUtilities.invokeAndWait(() -> button(win, "Create").doClick());
                SwingUtilities.invokeAndWait(frm::CMDClose);
            });
        } finally {
            OrderEditor.setInstance(editorBefore);
            ixraren.swing.Message.setBatch(bBatch);
        }
        // One PO is expected, since the single line has a single manufacturer.
        assertEquals(1, launched.size(), "one PO for the one manufacturer");
        CHSC_PO po = launched.get(0);
        assertEquals(strID, po.getDistributorID());
        assertEquals(strID, po.getManufacturerID());
        assertEquals(1, po.getRowCount());
        assertEquals("EXIT-1", po.getLine(0).getPartNumber());
        // The PO quantity is the line's base quantity of 3.
        assertEquals(3, po.getLine(0).getQuantity());
        assertEquals(List.of(), shown);
    }

    @Test
    void aRepresentativeRecipientIsPrintedAsItself() throws Exception {
        // No display is needed: the print data is built and stepped through directly, and the
        // distributor and representative are never saved.
        CHSC_QUOTE quote = newQuote("T5500 rep recipient " + System.nanoTime());
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID("D5500");
        CHSC_REPRESENTATIVES rep = CHSC_REPRESENTATIVES_Factory.getInstance().newCHSC_REPRESENTATIVES(context);
        rep.setRepresentativeID("R5500");
        // Recipients go in order, with the distributor at index 0 and the representative at index
        // 1.
        Data data = new Data(null, context, quote, "file:pdf:none", new Vector<Object>(List.of(dist, rep)), "");
        data.setupTo(0);
        // Moving to the representative recipient leaves no distributor set.
        data.setupTo(1);
        assertEquals(null, data.getDistributor());
        assertEquals(rep, data.getRepresentative());
    }

    @Test
    void aCustomerAfterARepresentativeCustomerIsPrintedWithoutThatRepresentative() throws Exception {
        CHSC_QUOTE quote = newQuote("T5501 rep then customer " + System.nanoTime());
        CHSC_REPRESENTATIVES rep = CHSC_REPRESENTATIVES_Factory.getInstance().newCHSC_REPRESENTATIVES(context);
        rep.setRepresentativeID("R5501");
        // The representative is stored because the quote distributor below names it only by ID.
        rep.insert(context.getAnyConnection());
        context.commit();
        CHSC_QUOTEDISTRIBUTOR qd = new CHSC_QUOTEDISTRIBUTOR(quote);
        qd.setRepresentativeID("R5501");
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID("D5501");
        Data data = new Data(null, context, quote, "file:pdf:none", new Vector<Object>(List.of(qd, dist)), "");
        data.setupTo(0);
        // The first recipient brings its representative, found from that ID.
        assertEquals("R5501", data.getRepresentative().getRepresentativeID());
        data.setupTo(1);
        // The next recipient, a plain distributor, must not keep the earlier representative.
        assertEquals(null, data.getRepresentative());
    }

    @Test
    void transactionSetOfAQuoteHandsOutItsQuoteLinesAndManufacturers() throws Exception {
        String strID = "T15T" + (System.nanoTime() % 100000);
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strID);
        mfg.setManufacturerName("Set Lighting");
        mfg.setActive(CHSC_MANUFACTURERS.ACTIVE_ACTIVE);
        mfg.save(context.getAnyConnection());
        CHSC_QUOTE quote = newQuote("T15 set " + System.nanoTime());
        quote.getLine(0).setManufacturerID(strID);
        // The quote-manufacturer row is what supplies the set's manufacturer list.
        new CHSC_QUOTEMANUFACTURER(quote.getDBID(), quote.getQuoteID(), strID).insert(context.getAnyConnection());
        context.commit();

        // The set is asked for by database ID and quote ID, with no component.
        IQuoteTransactionSet qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(null, context, quote.getDBID(), quote.getQuoteID());
        // the drop of an RFQ on the editor stores it under the set's quote as a QUOTE
        QUOTE q = (QUOTE) (Object) qts.getQuote();
        assertEquals(quote.getQuoteID(), q.getQuoteID());
        assertEquals(quote.getFullQuoteNumber(), qts.getFullQuoteNumber());
        assertEquals(1, qts.getRows().size());
        assertEquals("PART-15", qts.getRows().get(0).getPartNumber());
        // compareTo ignores scale, so a stored 2.00 equals 2 where BigDecimal.equals would not.
        assertEquals(0, new java.math.BigDecimal("2").compareTo(qts.getRows().get(0).getQuantity()));
        assertEquals(1, qts.getManufacturerList().size());
        assertEquals("Set Lighting", qts.getManufacturerList().get(0).getManufacturer().getManufacturerName());
        // A quote ID with no quote behind it, here -15, gives no set.
        assertEquals(null, QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(null, context, quote.getDBID(), -15));
    }

    @Test
    void printingADraftForACustomerAsksJustQuotedAndMarksTheOpenQuote() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // an "on quote" status makes printing for a customer ask; other tests print without it
        CHSC_QUOTE_STATUS onQuote = CHSC_QUOTE_STATUS.getOnQuote();
        // Status 15 is made only when no on-quote status exists, with its on-quote trigger set to
        // Y.
        if (onQuote == null) {
            onQuote = new CHSC_QUOTE_STATUS();
            onQuote.setQuoteStatusID(15);
            onQuote.setName("Quoted");
            onQuote.setTriggerOnQuote("Y");
            onQuote.save(context.getAnyConnection());
            context.commit();
        }
        try {
            justQuoted(onQuote.getQuoteStatusID());
        } finally {
            // A status with ID 15 gets its trigger switched back to N afterwards, so other tests
            // print without the question.
            if (onQuote.getQuoteStatusID() == 15) {
                onQuote.setTriggerOnQuote("N");
                onQuote.save(context.getAnyConnection());
                context.commit();
            }
        }
    }

    /**
     * Prints a customer copy of a quote with one distributor recipient, answers the question that
     * appears, then checks the status and bid board held in the editor, the saved row, the
     * recipient's revision and the PDF.
     */
    void justQuoted(int nOnQuote) throws Exception {
        String strID = "T15Q" + (System.nanoTime() % 100000);
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID(strID);
        dist.setDistributorName("Quoted Customer");
        dist.save(context.getAnyConnection());
        CHSC_QUOTE quote = newQuote("T15 just quoted " + System.nanoTime());
        // The quote's distributor row names the customer; the third argument is null.
        new CHSC_QUOTEDISTRIBUTOR(quote, dist, null).insert(context.getAnyConnection());
        context.commit();
        File pdf = File.createTempFile("quote", ".pdf");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            // Started before printing because the question is modal and holds the event-thread
            // task until Ok is pressed.
            Thread ok = pressOk(JustQuotedQuestion.class);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    frm.print("file:pdf:" + pdf.getAbsolutePath(), QuoteEditor_Frame.CUSTOMER_COPY);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            ok.join();
            // the answer reached the quote open in the editor
            assertEquals(nOnQuote, frm.getQuote().getStatus());
            assertEquals("Y", frm.getQuote().getBidBoard());
            SwingUtilities.invokeAndWait(() -> {
                assertTrue(frm.CMDSave());
                frm.CMDClose();
            });
        });
        // The status column, read as text, holds the on-quote status ID.
        assertEquals("" + nOnQuote, SQL.getString(context.getAnyConnection(), "SELECT STATUS FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()));
        // The customer recipient's revision reads 1 after the print.
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT REVISION FROM CHSC_QUOTEDISTRIBUTOR WHERE QUOTEID = " + quote.getQuoteID()));
        assertTrue(pdf.length() > 0);
        assertEquals(List.of(), shown);
    }

    @Test
    void anRFQDroppedOnTheEditorIsKeptWithTheQuoteAndMerged() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        assertTrue(RFQResponseMerger.getInstance() instanceof RFQResponseMergers, "installed by quotes.Boot");
        CHSC_QUOTE quote = newQuote("T15 rfq " + System.nanoTime());
        // A minimal RFQ whose only content is the project name that the attachment check below
        // looks for.
        Envelope env = new Envelope(context, "<OASIS><RFQ><PROJECT>T15 response</PROJECT></RFQ></OASIS>");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // The drop targets the editor's lines table and must report that it was
                    // handled.
                    assertTrue(new DropAction().gotDropped(context, frm.getLinesTable(), null, env));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                frm.CMDClose();
            });
        });
        // Exactly one attachment row for the quote carries the RFQ's project as its description.
        assertEquals("1", SQL.getString(context.getAnyConnection(),
            "SELECT COUNT(*) FROM CHSC_QUOTE_ATTACHMENTS WHERE QUOTEID = " + quote.getQuoteID() + " AND DESCRIPTION = 'T15 response'"));
        assertEquals(List.of(), shown);
    }
}
