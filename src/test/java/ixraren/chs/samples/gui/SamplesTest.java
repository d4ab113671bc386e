/*
 * Boots the Samples application against the test database once for the whole class. It creates a
 * territory and a context whose getUser returns a fixed OASIS user, sets up the login, connection
 * pool, preferences and boot sequence, seeds a customer and sample kit 92301, and shows a main
 * frame. The tests open features and dialogs on the Swing event thread while the test thread polls
 * for windows, dialogs and search results. Results are checked with single-value SQL queries.
 * Message's batch flag is saved at boot, switched per test, and restored after all tests.
 */
package ixraren.chs.samples.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.samples.SamplesListPanel;
import ingen.oasis.samples.SamplesListPanel_TableModel;
import ingen.oasis.samples.feature.Find;
import ingen.oasis.samples.feature.Find_Thread;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The Samples application's features on rows made here, as Boot.xml registers them. */
class SamplesTest {
    /**
     * This is shared by every test and built in boot(). Its getUser always returns the same OASIS
     * user.
     */
    static OASISUserContext context;
    static ixraren.chs.Frame frm;
    /**
     * This holds Message.isBatch() as it was before any test changed it, so close() can restore
     * it.
     */
    static boolean bBatch;

    @BeforeAll
    static void boot() throws Exception {
        // When the environment is headless, this assumption in @BeforeAll skips every test in the
        // class, because the tests need real frames and dialogs.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // a workgroup for the context to be assigned
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // The territory is committed through a separate setup context before the main context
        // exists. SMP-WG is the LOCATIONID of every sample kit inserted here.
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("SMP-WG");
        trty.setLocationID("SMP-L");
        trty.save(setup.getAnyConnection());
        setup.commit();
        // the batch identity, with a user as the screens expect of a logged-in session
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        // The overridden getUser returns this user, which has only its id set and is not saved
        // here. The checkout rows inserted later use the same USERID, OASIS.
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        UserLogin.setContext(context);
        DBLogin.setGUI();
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        Preferences.setIO(new PreferencesIO(context));
        // The features that tests later fetch from FeatureRegistry by class name are looked up
        // after this boot has run.
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('SMP-C', 'Samples Customer', 'Y')");
        // Kit 92301 is the one the checkout and overview tests use. Its DBID comes from the
        // context, so later lookups by context.getDBID() find it.
        insert(conn, "INSERT INTO SMPL_ITEM (DBID, SAMPLEKITID, TAG, PARTNUMBER, SAMPLETYPE, CONDITION, LOCATIONID)"
                + " VALUES ('" + context.getDBID() + "', 92301, 'SMP-92301', 'Samples test kit', 'A', 10, 'SMP-WG')");
        // insert() does not commit, so the seeded rows are committed here in one step.
        conn.commit();
        bBatch = Message.isBatch();
        frm = new ixraren.chs.Frame();
        frm.setTitle("SamplesTest");
        // invokeAndWait makes sure the frame is showing before any test starts.
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() {
        Message.setBatch(bBatch);
        if (frm != null)
            frm.setVisible(false);
    }

    /**
     * Runs one statement and closes it. The caller commits.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.executeUpdate();
        }
    }

    static <T extends Window> T window(Class<T> cls) throws Exception {
        while (true) {
            T w = Arrays.stream(Window.getWindows()).filter(x -> cls.isInstance(x) && x.isShowing()).map(cls::cast).findFirst().orElse(null);
            if (w != null)
                return w;
            Thread.sleep(100);
        }
    }

    /** Presses the button of that text in the showing option dialog once it appears. */
    static void answer(String strButton) throws Exception {
        // Each showing JDialog is searched, including nested containers. The click goes through
        // invokeLater, so the test thread does not wait for whatever the click starts.
        while (true) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    AbstractButton b = button((Container) w, strButton);
                    if (b != null) {
                        SwingUtilities.invokeLater(b::doClick);
                        return;
                    }
                }
            Thread.sleep(100);
        }
    }

    /**
     * Searches depth first and returns the first button whose text equals str exactly, or null
     * when there is none.
     */
    static AbstractButton button(Container c, String str) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && str.equals(((AbstractButton) x).getText()))
                return (AbstractButton) x;
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, str);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * Returns the first value of the query as a string, which is why counts are compared as "0"
     * and "1".
     */
    static String value(String sql) {
        return SQL.getString(context.getAnyConnection(), sql);
    }

    @Test
    @Timeout(60)
    void newCatalogKeepsACountAboveTen() throws Exception {
        // The test depends on the Create question appearing as a dialog for answer() to press, and
        // it turns batch mode off before starting the feature.
        Message.setBatch(false);
        // invokeLater leaves the test thread free to poll for the CatalogEditor that the feature
        // opens.
        SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.samples.feature.NewCatalog")
                .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
        CatalogEditor ed = window(CatalogEditor.class);
        SwingUtilities.invokeAndWait(() -> {
            ed.tfPartNumber.setValue("Samples test catalog");
            ed.cmbCondition.setValue(new java.math.BigDecimal(25));
        });
        // Save and Close asks whether to create the catalog
        SwingUtilities.invokeLater(ed.cmdOk::doClick);
        answer("Create");
        // Waits until the editor is disposed, so the save has finished before the database is
        // queried.
        while (ed.isDisplayable())
            Thread.sleep(100);
        assertEquals("25", value("SELECT CONDITION FROM SMPL_ITEM WHERE PARTNUMBER = 'Samples test catalog'"));
    }

    @Test
    @Timeout(60)
    void checkOutWithACustomerNotAddedStaysOpenUnsaved() throws Exception {
        // The customer is typed into the field but never added with cmdAdd before OK is pressed.
        Message.setBatch(true);
        SwingUtilities.invokeLater(() -> SampleCheckOutIn.activate(frm, context.getDBID(), 92301));
        SampleCheckOutIn dlg = window(SampleCheckOutIn.class);
        SwingUtilities.invokeAndWait(() -> {
            dlg.pnlCustomers.tfCustomer.setDistributorID("SMP-C");
            dlg.cmdOk.doClick();
        });
        // This empty task runs after any events queued by the click, so the dialog's state is
        // checked only once they have been handled.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(dlg.isShowing(), "the dialog stays open for the customer to be added");
        assertEquals("0", value("SELECT COUNT(*) FROM SMPL_ITEM_CHECKOUT WHERE SAMPLEKITID = 92301"));
        // The dialog is disposed so it cannot be the showing window that window() finds in a later
        // test.
        SwingUtilities.invokeAndWait(dlg::dispose);
    }

    @Test
    @Timeout(60)
    void overviewListsTheItems() throws Exception {
        Message.setBatch(true);
        Find find = (Find) FeatureRegistry.getInstance().getFeature("ingen.oasis.samples.feature.Find").getImplementation(null);
        // The one-element array lets the lambda on the event thread hand the panel back to the
        // test thread.
        SamplesListPanel[] pnl = new SamplesListPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            pnl[0] = new SamplesListPanel();
            find.getComponent(pnl[0], "Overview", 1);
        });
        // The search is started from the test thread, and the loop below waits until the panel's
        // description begins with "Overview".
        find.doSearch(pnl[0], Find_Thread.SRCH_OVERVIEW);
        while (pnl[0].getContentDescription() == null || !pnl[0].getContentDescription().startsWith("Overview"))
            Thread.sleep(100);
        javax.swing.table.TableModel model = pnl[0].getTable().getTable().getModel();
        boolean bFound = false;
        // Every cell is scanned for the part number of kit 92301 from boot(), so the check does
        // not depend on column order or names.
        for (int r = 0; r < model.getRowCount(); r++)
            for (int c = 0; c < model.getColumnCount(); c++)
                bFound |= String.valueOf(model.getValueAt(r, c)).contains("Samples test kit");
        assertTrue(bFound, pnl[0].getContentDescription());
    }

    @Test
    void openCheckoutWithoutReturnDateReadsCheckedOut() throws Exception {
        Connection conn = context.getAnyConnection();
        insert(conn, "INSERT INTO SMPL_ITEM (DBID, SAMPLEKITID, TAG, PARTNUMBER, SAMPLETYPE, CONDITION, LOCATIONID)"
                + " VALUES ('" + context.getDBID() + "', 92302, 'SMP-92302', 'Samples out kit', 'A', 10, 'SMP-WG')");
        // The checkout has a DATEOUT and no DATEIN. That is the state expected to show as "Checked
        // out" in the Status column, which is found by name.
        insert(conn, "INSERT INTO SMPL_ITEM_CHECKOUT (DBID, SAMPLEKITID, CHECKOUTID, DATEOUT, USERID)"
                + " VALUES ('" + context.getDBID() + "', 92302, 1, CURRENT_TIMESTAMP, 'OASIS')");
        conn.commit();
        SamplesListPanel_TableModel model = new SamplesListPanel_TableModel(context,
                new DBObject[] { SMPL_ITEM.getSampleKit(context, context.getDBID(), 92302) });
        assertEquals("Checked out", model.getValueAt(0, model.findColumn("Status")));
    }

    @Test
    @Timeout(60)
    void dateReturnedIsSaved() throws Exception {
        Message.setBatch(true);
        insert(context.getAnyConnection(), "INSERT INTO SMPL_ITEM (DBID, SAMPLEKITID, TAG, PARTNUMBER, SAMPLETYPE, CONDITION, LOCATIONID)"
                + " VALUES ('" + context.getDBID() + "', 92303, 'SMP-92303', 'Samples returned kit', 'A', 10, 'SMP-WG')");
        context.getAnyConnection().commit();
        SMPL_ITEM item = SMPL_ITEM.getSampleKit(context, context.getDBID(), 92303);
        boolean[] saved = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            SampleEditor ed = new SampleEditor(frm);
            try {
                // setValues throws a checked exception, which the Runnable lambda cannot throw, so
                // it is wrapped in a RuntimeException.
                ed.setValues(context, item);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            ed.cbReturned.doClick();
            ed.cmbDateReturned.setValue(new java.util.Date());
            // The save result is passed out through the array, because the lambda cannot assign to
            // a local variable.
            saved[0] = ed.save();
            ed.dispose();
        });
        assertTrue(saved[0]);
        assertEquals("1", value("SELECT COUNT(*) FROM SMPL_ITEM WHERE SAMPLEKITID = 92303 AND DATERETURNED IS NOT NULL"));
    }

    /** Take fails on the checkout (its number is taken by a returned one); Cancel then stores none of the take. */
    @Test
    @Timeout(60)
    void takeThatFailsMidwayLeavesNothingForCancelToStore() throws Exception {
        Message.setBatch(true);
        Connection conn = context.getAnyConnection();
        insert(conn, "INSERT INTO SMPL_ITEM (DBID, SAMPLEKITID, TAG, PARTNUMBER, SAMPLETYPE, CONDITION, LOCATIONID)"
                + " VALUES ('" + context.getDBID() + "', 5901, 'SMP-5901', 'Samples catalog 5901', 'C', 10, 'SMP-WG')");
        // Checkout number 1 already exists with both DATEOUT and DATEIN set, so it is a returned
        // checkout.
        insert(conn, "INSERT INTO SMPL_ITEM_CHECKOUT (DBID, SAMPLEKITID, CHECKOUTID, DATEOUT, DATEIN, USERID)"
                + " VALUES ('" + context.getDBID() + "', 5901, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'OASIS')");
        conn.commit();
        SMPL_ITEM item = SMPL_ITEM.getSampleKit(context, context.getDBID(), 5901);
        SwingUtilities.invokeAndWait(() -> {
            TakeCatalogs dlg = new TakeCatalogs(frm);
            try {
                dlg.setValues(context, item);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            // The customer is added to the list before check-in, so the take would record who the
            // catalog was shown to. The assertion then expects no SMPL_ITEM_SHOWNTO row for kit
            // 5901 after Cancel.
            dlg.pnlCustomers.tfCustomer.setDistributorID("SMP-C");
            dlg.pnlCustomers.cmdAdd.doClick();
            dlg.cmdCheckIn.doClick();
            dlg.cmdCancel.doClick();
        });
        assertEquals("0", value("SELECT COUNT(*) FROM SMPL_ITEM_SHOWNTO WHERE SAMPLEKITID = 5901"));
    }

    @Test
    void newCheckoutKeepsNoExpectedDateOverAnotherUsersBooking() throws Exception {
        Connection conn = context.getAnyConnection();
        String strDBID = "'" + context.getDBID() + "'";
        insert(conn, "INSERT INTO SMPL_ITEM (DBID, SAMPLEKITID, TAG, PARTNUMBER, SAMPLETYPE, CONDITION, LOCATIONID)"
                + " VALUES (" + strDBID + ", 5301, 'SMP-5301', 'Samples booked kit', 'A', 10, 'SMP-WG')");
        // The scheduling resource points back to kit 5301 through SMPL_ITEM.PARENT_TYPE and the
        // kit's id. The schedule item runs from one to two days ahead, is tied to the resource,
        // and is booked for SMP-OTHER rather than OASIS.
        insert(conn, "INSERT INTO SCH_RESOURCE (DBID, RESOURCEID, PARENTTYPE, PARENTDBID, PARENTID)"
                + " VALUES (" + strDBID + ", 5301, " + SMPL_ITEM.PARENT_TYPE + ", " + strDBID + ", 5301)");
        insert(conn, "INSERT INTO SCH_ITEM (DBID, SCHEDULEID, TITLE, STARTING, ENDING)"
                + " VALUES (" + strDBID + ", 5301, 'Booked', CURRENT_TIMESTAMP + INTERVAL '1 day', CURRENT_TIMESTAMP + INTERVAL '2 day')");
        insert(conn, "INSERT INTO SCH_ITEM_RESOURCE (DBID, SCHEDULEID, RESOURCEDBID, RESOURCEID) VALUES (" + strDBID + ", 5301, " + strDBID + ", 5301)");
        insert(conn, "INSERT INTO SCH_ITEM_FOR (DBID, SCHEDULEID, USERID) VALUES (" + strDBID + ", 5301, 'SMP-OTHER')");
        conn.commit();
        // Only the checkout's constructor is exercised, with no dialog, so this test needs no
        // @Timeout.
        SMPL_ITEM_CHECKOUT ck = new SMPL_ITEM_CHECKOUT(context, SMPL_ITEM.getSampleKit(context, context.getDBID(), 5301));
        // the default days out would reach into the booking, so the date is left where it started
        assertTrue(ck.getExpectedDateIn().before(new java.util.Date(ck.getDateOut().getTime() + 86400000L)), "" + ck.getExpectedDateIn());
    }
}
