/*
 * Drives the supervisor feature screens end to end against the test database. A one-time setup
 * boots the features and inserts a distributor, location, department and workgroup under the SMT-
 * prefix, then switches to a second context that the screens run under. Each test starts a feature
 * on the event thread through run, waits for its window with window, fills fields and presses
 * buttons inside invokeAndWait, and reads the stored rows back with value. Batch messaging stays
 * on for the whole class, and the shared frame keeps one program window open throughout.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The supervisor screens opened by the features of Home's Supervisor menu, as Boot.xml registers them. */
class SupervisorMenuTest {
    /**
     * The context the screens use; the access test swaps it out and puts it back in a finally
     * block.
     */
    static OASISUserContext context;
    static ixraren.chs.Frame frm;
    /**
     * The batch flag in force before this class, so close can restore it.
     */
    static boolean bBatch;

    @BeforeAll
    static void boot() throws Exception {
        // On a headless machine every test is skipped, because the screens need real windows.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // A setup context for booting and inserting rows, separate from the context the tests
        // later use.
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(setup);
        // as the interactive login leaves them: the screens that save through DBLogin take its pool
        TestSession.initPool();
        Preferences.setIO(new PreferencesIO(setup));
        // Booting comes before any test because run looks each feature up in FeatureRegistry.
        BootSequence.boot(setup);
        Connection conn = setup.getAnyConnection();
        // The name starts with Menulabel, the text the labels test filters on, and the address
        // fields are the ones its PDF assertion expects.
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE, SOLDLINE1, SOLDCITY, SOLDSTATE, SOLDZIP)"
                + " VALUES ('SMT-C', 'Menulabel Supply', 'Y', '12 Main St', 'Reno', 'NV', '89501')");
        // The location and department rows exist so the workgroup saved below can refer to them.
        insert(conn, "INSERT INTO CHSC_LOCATION (LOCATIONID, DESCRIPTION, ACTIVE) VALUES ('SMT-L', 'Menu location', 'Y')");
        insert(conn, "INSERT INTO CHSC_DEPARTMENT (DEPARTMENTID, DESCRIPTION, ACTIVE) VALUES ('SMT-D', 'Menu department', 'Y')");
        // saved through its class, which clears the workgroup cache an earlier test may have filled
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("SMT-WG");
        trty.setLocationID("SMT-L");
        trty.setDepartmentID("SMT-D");
        trty.save(conn);
        // Commits so the rows are visible to connections of the second context and its screens.
        conn.commit();
        // the screens' context, made when a workgroup exists for it to be assigned
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        bBatch = Message.isBatch();
        Message.setBatch(true);
        // a window of the program stays open, so closing an editor does not end the program
        frm = new ixraren.chs.Frame();
        frm.setTitle("SupervisorMenuTest");
        // Shown on the event thread, and waited for, before any test opens a screen.
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() {
        Message.setBatch(bBatch);
        // hidden, not disposed: disposing the last window ends the program
        if (frm != null)
            frm.setVisible(false);
    }

    /**
     * Runs one statement on the given connection without committing; callers commit.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.executeUpdate();
        }
    }

    /** Runs the feature of Home's menu as its menu item does; modal screens keep the event thread. */
    static void run(String strFeature) {
        // The feature ID is the prefix plus the short name, so run("NewUser") looks up
        // ingen.oasis.supervisor.feature.NewUser; the action gets frm as its window and null for
        // the rest.
        SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.supervisor.feature." + strFeature)
                .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
    }

    static <T extends Window> T window(Class<T> cls) throws Exception {
        while (true) {
            T w = Arrays.stream(Window.getWindows()).filter(x -> cls.isInstance(x) && x.isShowing()).map(cls::cast).findFirst().orElse(null);
            if (w != null)
                return w;
            Thread.sleep(100);
        }
    }

    /**
     * Reads one string through a connection of the screens' context.
     */
    static String value(String sql) {
        return SQL.getString(context.getAnyConnection(), sql);
    }

    @Test
    @Timeout(60)
    void customerLabelsPrintTheCustomersFoundToPDF() throws Exception {
        // The Name condition set to Menulabel should select only the distributor inserted at
        // setup, and the target "file:pdf:" plus the temp path writes the report to that file.
        run("CustomerLabels");
        PrintDistributorLabels dlg = window(PrintDistributorLabels.class);
        File file = File.createTempFile("labels", ".pdf");
        SwingUtilities.invokeAndWait(() -> {
            dlg.pnlSelect.getCondition("Name").setValue("Menulabel");
            dlg.printReport(dlg, "file:pdf:" + file.getPath());
            dlg.dispose();
        });
        try (PDDocument doc = Loader.loadPDF(file)) {
            String str = new PDFTextStripper().getText(doc);
            // The extracted text must hold name, street and city line in that order, one per line.
            assertTrue(str.contains("Menulabel Supply\n12 Main St\nReno NV 89501"), str);
        }
        file.delete();
    }

    @Test
    @Timeout(60)
    void newUserCreatesTheUserTyped() throws Exception {
        run("NewUser");
        UserEditor ed = window(UserEditor.class);
        SwingUtilities.invokeAndWait(() -> {
            ed.tfDisplayID.setValue("smt-user");
            ed.tfFirstName.setValue("Menu");
            ed.tfLastName.setValue("User");
            ed.cmdOk.doClick();
        });
        // An empty task run and waited for, so work queued on the event thread before it, such as
        // the save behind Ok, is done before the query.
        SwingUtilities.invokeAndWait(() -> { });
        // The ID is typed as smt-user but queried as SMT-USER, so this passes only if the editor
        // stores it in upper case.
        assertEquals("Menu User", value("SELECT FIRSTNAME || ' ' || LASTNAME FROM CHSC_USERS WHERE DISPLAYID = 'SMT-USER'"));
    }

    @Test
    @Timeout(60)
    void newUserOnAnotherAccountLeavesThatAccountAsItWas() throws Exception {
        Connection conn = context.getAnyConnection();
        // Description and a 40 percent commission are set here so the last assertion can check the
        // user's save left them unchanged, with the percentage read back as 40.00.
        insert(conn, "INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE, PERCENTOFCOMMISSION) VALUES ('SMT-ACCT', 'Shared account', 'Y', 40)");
        conn.commit();
        run("NewUser");
        UserEditor ed = window(UserEditor.class);
        SwingUtilities.invokeAndWait(() -> {
            ed.tfDisplayID.setValue("smt-shared");
            ed.tfFirstName.setValue("Shared");
            ed.tfLastName.setValue("User");
            ed.cmbCommAccount.setValue("SMT-ACCT");
            ed.cmdOk.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("SMT-ACCT", value("SELECT ACCOUNTID FROM CHSC_USERS WHERE DISPLAYID = 'SMT-SHARED'"));
        assertEquals("Shared account 40.00", value("SELECT DESCRIPTION || ' ' || PERCENTOFCOMMISSION FROM CHSC_ACCOUNT WHERE ACCOUNTID = 'SMT-ACCT'"));
    }

    @Test
    @Timeout(60)
    void resellCompanySavedAgainAfterItsIDChangedKeepsTheSecondSave() throws Exception {
        Connection conn = context.getAnyConnection();
        // This test works on the company class directly and opens no screen.
        insert(conn, "INSERT INTO CHSC_BUYSELL_COMPANY (BSID, COMPANYNAME) VALUES ('SMT-RC', 'Menu resell')");
        conn.commit();
        // as the resell company editor saves it: the ID typed over, then saved again
        CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(context, "SMT-RC");
        // The ID is changed, saved, then renamed and saved again; the assertion expects the second
        // save to land on the row under the new ID.
        co.setBSID("SMT-RC2");
        co.save(conn);
        co.setCompanyName("Menu resell renamed");
        co.save(conn);
        conn.commit();
        assertEquals("Menu resell renamed", value("SELECT COMPANYNAME FROM CHSC_BUYSELL_COMPANY WHERE BSID = 'SMT-RC2'"));
    }

    /** Workgroups, with SMT-WG picked in the selector: its editor. */
    private TerritoryEditor openWorkgroup() throws Exception {
        run("Workgroups");
        TerritorySelector sel = window(TerritorySelector.class);
        SwingUtilities.invokeAndWait(() -> {
            // Selects the entry whose text is SMT-WG; if none matches, nothing is selected and Ok
            // is still pressed.
            for (int n = 0; n < sel.list.getModel().getSize(); n++)
                if (sel.list.getModel().getElementAt(n).toString().equals("SMT-WG"))
                    sel.list.setSelectedIndex(n);
            sel.cmdOk.doClick();
        });
        return window(TerritoryEditor.class);
    }

    @Test
    @Timeout(60)
    void workgroupsEditsTheWorkgroupPickedAgainAndAgain() throws Exception {
        // the second save once failed on the blank split row the first save had stored
        for (String strDescription : new String[] {"Menu workgroup", "Menu workgroup again"}) {
            // A fresh editor is opened on each pass, so the second save starts from what the first
            // one stored.
            TerritoryEditor ed = openWorkgroup();
            SwingUtilities.invokeAndWait(() -> {
                ed.tfDescription.setValue(strDescription);
                ed.save();
            });
            assertEquals(strDescription, value("SELECT DESCRIPTION FROM CHSC_TERRITORY WHERE TERRITORYID = 'SMT-WG'"));
        }
    }

    @Test
    @Timeout(60)
    void workgroupEditorClosedWithChangesStaysOpenWhenTheQuestionIsCancelled() throws Exception {
        TerritoryEditor ed = openWorkgroup();
        // in batch mode "Save changes?" is answered Cancel
        SwingUtilities.invokeAndWait(() -> {
            ed.tfDescription.setValue("Menu workgroup unsaved");
            // Dispatching WINDOW_CLOSING acts as the window's close button would.
            ed.dispatchEvent(new WindowEvent(ed, WindowEvent.WINDOW_CLOSING));
        });
        // Still displayable means the editor refused to close.
        assertTrue(ed.isDisplayable());
        SwingUtilities.invokeAndWait(ed::dispose);
    }

    /** New Workgroup for a user who may create workgroups but not read them: the missing access is reported, no editor opens. */
    @Test
    @Timeout(60)
    void newWorkgroupWithoutReadAccessReportsTheMissingAccess() throws Exception {
        // Grants every access except read on nAppLDT, and tryAccess throws NoAccessException for
        // that one case.
        OASISUserContext limited = new OASISUserContext(TestDatabase.get()) {
            @Override
            public boolean hasAccess(int nApp, int nMode) {
                return !(nApp == ingen.oasis.core.session.ISecurityConstants.nAppLDT && nMode == ingen.oasis.core.session.ISecurityConstants.nModeRead);
            }
            @Override
            public void tryAccess(int nApp, int nMode) throws ixraren.chs.NoAccessException {
                if (!hasAccess(nApp, nMode))
                    throw new ixraren.chs.NoAccessException(nApp);
            }
        };
        java.util.List<String> shown = new java.util.ArrayList<>();
        java.util.concurrent.atomic.AtomicBoolean trap = new java.util.concurrent.atomic.AtomicBoolean(true);
        // Records each reported message with its exception text while trap is true.
        Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
        UserLogin.setContext(limited);
        try {
            run("NewWorkgroup");
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            // Reset in finally so messages from later tests are no longer recorded, even if this
            // one fails.
            trap.set(false);
            UserLogin.setContext(context);
        }
        // Exactly one message is expected, naming the editor that could not start and the missing
        // access.
        assertEquals(1, shown.size(), shown.toString());
        assertTrue(shown.get(0).startsWith("Could not start territory editor") && shown.get(0).contains("No access"), shown.get(0));
        assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof TerritoryEditor && w.isShowing()));
    }
}
