package ingen.oasis.quotes.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.ActiveWindows;
import ingen.oasis.interapp.IWindow;
import ingen.oasis.interapp.quotes.QuoteEditor;

import ixraren.chs.Frame;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The quote editor as the program reaches it: booted behind the licence check, a quote: link opens
 * a quote made here; a line is edited and saved, and the quote reopens with it.
 */
class QuoteEditorTest {

    static OASISUserContext context;
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** A window that stays open, so closing the editor does not end the program. */
    static IWindow keepAlive = new IWindow() {
        public String getFrameID() { return "QuoteEditorTest"; }
        public boolean isVisible() { return true; }
        public void toFrontAndNormal() { }
    };

    @BeforeAll
    static void boot() throws Exception {
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // a new quote takes the context's workgroup
        if (CHSC_TERRITORY.getAnyWorkgroup(setup) == null) {
            CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
            trty.setTerritoryID("MAIN");
            trty.setLocationID("MAIN");
            trty.insert(setup.getAnyConnection());
            setup.commit();
        }
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        user.setFirstName("Batch");
        user.setLastName("User");
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        // kept open for the whole test, as the interactive login keeps its connection
        context.startTransaction();
        UserLogin.setContext(context);
        Preferences.setIO(new PreferencesIO(context));
        Preferences.load();
        SystemIntalizer.prepareCaches(context.getAnyConnection());
        BootSequence.boot(context);
        context.commit();
        ActiveWindows.getInstance().add(keepAlive);
        ixraren.swing.Message.addMEH((cmp, str, ex) -> shown.add(str + ": " + ex));
        norian.swing.Message.addMEH((cmp, str, ex) -> shown.add(str + ": " + ex));
    }

    @AfterAll
    static void done() {
        ActiveWindows.getInstance().remove(keepAlive);
    }

    static CHSC_QUOTE newQuote(String strProject) throws Exception {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject(strProject);
        quote.addLine(-1);
        quote.setValueAt("2", 0, CHSC_QUOTE.COL2_BASE_QTY);
        quote.setValueAt("A1", 0, CHSC_QUOTE.COL2_TYPE);
        quote.setValueAt("PART-15", 0, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("Downlight", 0, CHSC_QUOTE.COL2_DESCRIPTION);
        quote.setValueAt("100.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
        quote.save(context.getAnyConnection());
        context.commit();
        return quote;
    }

    static QuoteEditor_Frame open(CHSC_QUOTE quote) throws Exception {
        SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(null, OASISLink.createURL(quote))));
        SwingUtilities.invokeAndWait(() -> { });
        return (QuoteEditor_Frame) Frame.getFrameByID("Quote " + quote.getFullQuoteNumber());
    }

    @Test
    void quoteLinkOpensTheQuoteAndAnEditedLineIsSaved() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        assertTrue(QuoteEditor.getInstance() instanceof QuoteEditors, "installed by quotes.Boot");
        CHSC_QUOTE quote = newQuote("T15 editor " + System.nanoTime());

        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            QuoteEditor_Frame frm = open(quote);
            assertNotNull(frm, "editor window");
            assertTrue(frm.isShowing());
            assertEquals(1, frm.getLinesTable().getRowCount());
            assertEquals("OASIS", SQL.getString(context.getAnyConnection(),
                "SELECT LOCKEDBY FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()), "locked while open");

            SwingUtilities.invokeAndWait(() -> {
                frm.getLinesTable().setValueAt("Wall pack", 0, CHSC_QUOTE.COL2_DESCRIPTION);
                assertTrue(frm.CMDSave());
                frm.CMDClose();
            });
            assertEquals("Wall pack", SQL.getString(context.getAnyConnection(),
                "SELECT DESCRIPTION FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID()));
            assertEquals(null, SQL.getString(context.getAnyConnection(),
                "SELECT LOCKEDBY FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()), "unlocked on close");

            QuoteEditor_Frame again = open(quote);
            assertEquals("Wall pack", again.getLinesTable().getValueAt(0, CHSC_QUOTE.COL2_DESCRIPTION).toString());
            SwingUtilities.invokeAndWait(again::CMDClose);
        });
        assertEquals(List.of(), shown);
    }
}
