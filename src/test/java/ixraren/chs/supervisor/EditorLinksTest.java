/*
 * Shares one booted context, message handler and visible program frame across three tests;
 * @BeforeAll sets them up and @AfterAll turns recording off and hides the frame. Setup saves a
 * workgroup, commits a tax account and one customer, manufacturer and representative, and only
 * then shows the frame. Each test follows a link with open, edits fields and saves on the event
 * thread, then checks the stored columns with value. Every step asserts that no message was
 * recorded.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.swing.OASISLink;
import ixraren.sql.SQL;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The customer, manufacturer and representative links open their editors through the facades
 * that ingen.oasis.supervisor.Boot registers; an edit saved there lands in the rows.
 */
class EditorLinksTest {
    /**
     * Set once in boot; value reads through it.
     */
    static OASISUserContext context;
    static ixraren.chs.Frame frm;
    /**
     * Synchronized because the handler can add messages on the event thread while the test thread
     * reads the list.
     */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** Messages are kept while this class's tests run, and left to others' after. */
    static volatile boolean trapping = true;

    @BeforeAll
    static void boot() throws Exception {
        // Failing this assumption skips every test in the class; frm then stays null, which close
        // checks.
        assumeFalse(GraphicsEnvironment.isHeadless());
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        Preferences.setIO(new PreferencesIO(context));
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // saved through its class, which clears the workgroup cache an earlier test may have filled
        CHSC_TERRITORY trty = new CHSC_TERRITORY(context);
        trty.setTerritoryID("EDL-WG");
        trty.setLocationID("MAIN");
        trty.save(conn);
        // EDL-TAX is the account the customer test enters in the tax table.
        insert(conn, "INSERT INTO CHSC_ACCOUNT (ACCOUNTID, TAXACCOUNT, ACTIVE) VALUES ('EDL-TAX', 'Y', 'Y')");
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('EDL-C', 'Link Customer', 'Y')");
        insert(conn, "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('EDL-M', 'Link Maker', 'Y')");
        insert(conn, "INSERT INTO CHSC_REPRESENTATIVES (REPRESENTATIVEID, REPRESENTATIVENAME, ACTIVE) VALUES ('EDL-R', 'Link Rep', 'Y')");
        // Committed before any editor opens and loads these rows.
        conn.commit();
        // a window of the program stays open, so closing an editor does not end the program
        frm = new ixraren.chs.Frame();
        frm.setTitle("EditorLinksTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() {
        trapping = false;
        // hidden, not disposed: disposing the last window ends the program
        if (frm != null)
            frm.setVisible(false);
    }

    /**
     * Runs one statement as given, with no bound values, and does not commit.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.executeUpdate();
        }
    }

    /** Follows the link on the event thread and returns the editor window it opened. */
    static <T extends java.awt.Frame> T open(String strLink, Class<T> cls) throws Exception {
        // An assertion failing inside invokeAndWait reaches the test thread as an
        // InvocationTargetException, which fails the test.
        SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(frm, strLink), strLink));
        // An empty task waits until the work launch queued on the event thread has run, before the
        // frames are searched.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of(), shown);
        // Takes the first showing frame of the class in getFrames order; if none is showing,
        // orElseThrow throws a NoSuchElementException.
        return Arrays.stream(java.awt.Frame.getFrames()).filter(f -> cls.isInstance(f) && f.isShowing())
                .map(cls::cast).findFirst().orElseThrow();
    }

    /**
     * Returns the single string the query yields, read on one of the context's connections.
     */
    static String value(String sql) {
        return SQL.getString(context.getAnyConnection(), sql);
    }

    @Test
    void customerLinkEditsAndSavesTheCustomerItsWorkgroupsAndTaxes() throws Exception {
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            DistributorEditor ed = open("distributor:EDL-C", DistributorEditor.class);
            SwingUtilities.invokeAndWait(() -> {
                ed.tfName.setValue("Link Customer Renamed");
                ed.pnlSoldAddress.setCity("Reno");
                // Workgroups saved by other tests may also be listed, so the row is found by its
                // territory ID rather than by its position.
                for (int n = 0; n < ed.modelRepped.getRowCount(); n++)
                    if ("EDL-WG".equals(ed.modelRepped.getValueAt(n, BusinessReppedModel.COL_TerritoryID)))
                        ed.modelRepped.setValueAt(Boolean.TRUE, n, BusinessReppedModel.COL_Check);
                // Writes the account and the license into row 0 of the customer's tax model.
                ed.modelTaxes.setValueAt("EDL-TAX", 0, CHSC_DISTRIBUTOR_TAX_Table.COL_ACCOUNT);
                ed.modelTaxes.setValueAt("LIC-9", 0, CHSC_DISTRIBUTOR_TAX_Table.COL_LICENSE);
                assertTrue(ed.save());
            });
            assertEquals(List.of(), shown);
            // Each stored column is checked after the save: the name, the sold-to city, the
            // workgroup link and the tax license.
            assertEquals("Link Customer Renamed", value("SELECT DISTRIBUTORNAME FROM CHSC_DISTRIBUTORS WHERE DISTRIBUTORID = 'EDL-C'"));
            assertEquals("Reno", value("SELECT SOLDCITY FROM CHSC_DISTRIBUTORS WHERE DISTRIBUTORID = 'EDL-C'"));
            assertEquals("EDL-WG", value("SELECT TERRITORYID FROM CHSC_DISTRIBUTORS_REPPED_BY WHERE DISTRIBUTORID = 'EDL-C'"));
            assertEquals("LIC-9", value("SELECT EXEMPTIONLICENSE FROM CHSC_DISTRIBUTOR_TAX WHERE DISTRIBUTORID = 'EDL-C' AND ACCOUNTID = 'EDL-TAX'"));
        });
    }

    @Test
    void manufacturerLinkEditsAndSavesTheManufacturer() throws Exception {
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            ManufacturerEditor ed = open("manufacturer:EDL-M", ManufacturerEditor.class);
            SwingUtilities.invokeAndWait(() -> {
                ed.tfName.setValue("Link Maker Renamed");
                ed.tfStdCommission.setValue(new java.math.BigDecimal("7.5"));
                ed.tfDisplayID.setValue("edlm");
                assertTrue(ed.save());
            });
            assertEquals(List.of(), shown);
            assertEquals("Link Maker Renamed", value("SELECT MANUFACTURERNAME FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = 'EDL-M'"));
            // The PostgreSQL cast to text, with trailing zeros trimmed, turns a stored 7.5000 into
            // "7.5", so the check does not depend on the column's scale.
            assertEquals("7.5", value("SELECT TRIM(TRAILING '0' FROM STDCOMMISSION::TEXT) FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = 'EDL-M'"));
            // quote lines find a manufacturer by its display ID
            assertEquals("EDLM", value("SELECT DISPLAYID FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = 'EDL-M'"));
        });
    }

    @Test
    void representativeLinkEditsAndSavesTheRepresentative() throws Exception {
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            RepresentativeEditor ed = open("representative:EDL-R", RepresentativeEditor.class);
            SwingUtilities.invokeAndWait(() -> {
                ed.tfName.setValue("Link Rep Renamed");
                ed.pnlMailAddress.setCity("Boise");
                assertTrue(ed.save());
            });
            assertEquals(List.of(), shown);
            assertEquals("Link Rep Renamed", value("SELECT REPRESENTATIVENAME FROM CHSC_REPRESENTATIVES WHERE REPRESENTATIVEID = 'EDL-R'"));
            assertEquals("Boise", value("SELECT MAILCITY FROM CHSC_REPRESENTATIVES WHERE REPRESENTATIVEID = 'EDL-R'"));
        });
    }
}
