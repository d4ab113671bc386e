/*
 * Drives the customer editor end to end against the test database and checks that the price level
 * chosen there reaches the printed Price Sheet. It first seeds and commits a manufacturer, a parts
 * list for the context's territory and one part. It then opens New Customer and adds an account
 * with that manufacturer. It sets the account's price level to 1 and saves. After the frame is
 * hidden, it reads the stored account row and prints the sheet through PriceSheetsTest.print.
 * Every GUI step runs on the event thread, and all of them share one preemptive 60-second limit.
 */
package ingen.oasis.plu.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.supervisor.dlg.business.SelectDialog;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.DistributorEditor;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A customer made in the customer editor gets an account with a manufacturer at price level 1 on
 * its Accounts tab; Price Sheets then prints that manufacturer's list at level 1 for it.
 */
class CustomerPriceLevelTest {

    @TempDir
    Path dir;

    @Test
    void levelSetInTheCustomerEditorPricesThePriceSheet() throws Exception {
        // Real windows are shown, so the test is skipped when no display is present.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The workgroup is set up through its own context, which try-with-resources closes before
        // the context the program runs on is made.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup, "CPLWG", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // The context is registered as the login's context before BootSequence.boot runs on it.
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('CPLMFG', 'Level Lighting Co', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, BOOKOPATH, LEVEL1OPATH,"
                    + " EFFECTIVESTART, EFFECTIVEEND) VALUES ('TESTDB', 9311, 'CPLMFG', 'CPL 2026', 2, 1, '2026-01-01', '2030-12-31')");
            // The list's workgroup row uses the context's assigned territory ID, which ties the
            // parts list to the territory this session runs in.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('TESTDB', 9311, '"
                    + context.getAssignedTerritoryID() + "', 'O')");
            // Book price 120.00 and level-1 price 96.50 differ, so the closing assertion on $96.50
            // shows that level 1 was used rather than book.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, BOOKPRICE, LEVEL1PRICE, SHOWINPRICEBOOK)"
                    + " VALUES ('TESTDB', 9311, 'CPL-100', 'CPL100', 'Wall pack', 120.00, 96.50, 'Y')");
        }
        // The seed rows are committed before any window opens, so the manufacturer picker and the
        // report work from stored rows.
        conn.commit();

        // This frame stays open while the editor is closed, and it is the frame handed to the New
        // Customer action.
        ixraren.chs.Frame frm = new ixraren.chs.Frame();
        frm.setTitle("CustomerPriceLevelTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
        try {
            // assertTimeoutPreemptively runs the block on another thread, so a modal window that
            // never closes fails the test after 60 seconds instead of hanging it.
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                // Home › Supervisor › New Customer...
                SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.supervisor.feature.NewCustomer")
                    .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
                // The lookup happens after invokeAndWait has returned, so the New Customer action
                // has already run on the event thread.
                DistributorEditor ed = TestSession.window(DistributorEditor.class, w -> true, 50, () -> "customer editor");
                SwingUtilities.invokeAndWait(() -> {
                    // The labels are matched exactly, including their two trailing spaces.
                    TestSession.field(ed.getContentPane(), "Customer ID:  ").setValue("CPL-CUST");
                    TestSession.field(ed.getContentPane(), "Name:  ").setValue("Level Electric");
                });
                // Accounts › Add manufacturer... picks the manufacturer
                SwingUtilities.invokeLater(() -> TestSession.button(ed.getContentPane(), "Add manufacturer...").doClick());
                SelectDialog dlg = TestSession.window(SelectDialog.class, w -> true, 100, () -> "manufacturer picker");
                SwingUtilities.invokeAndWait(() -> {
                    JList<?> list = TestSession.find(dlg.getContentPane(), JList.class);
                    // Only the row holding CPLMFG is selected; if no row matches, Ok adds no
                    // account and the row count of 1 below fails.
                    for (int n = 0; n < list.getModel().getSize(); n++)
                        if (list.getModel().getElementAt(n) instanceof CHSC_MANUFACTURERS mfg && mfg.getManufacturerID().equals("CPLMFG"))
                            list.setSelectedIndex(n);
                    TestSession.button(dlg.getContentPane(), "Ok").doClick();
                });
                SwingUtilities.invokeAndWait(() -> {
                    // The accounts table is told apart from other tables by its first column
                    // header, "Manufacturer".
                    JTable table = TestSession.find(ed.getContentPane(), JTable.class,
                        t -> t.getColumnCount() > 0 && t.getColumnName(0).equals("Manufacturer"));
                    // Exactly one account row is expected: the one just added.
                    assertEquals(1, table.getRowCount());
                    assertEquals("Level Lighting Co", table.getValueAt(0, 0));
                    // the level picked in the Price level combo
                    table.setValueAt("1", 0, 2);
                    // Ok saves the customer together with its account.
                    TestSession.button(ed.getContentPane(), "Ok").doClick();
                });
            });
        } finally {
            // The frame is hidden in finally, so a failed or timed-out block does not leave it on
            // screen.
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
        }
        // The account row saved by the editor must exist for this customer and manufacturer, with
        // DISCOUNTLEVEL 1.
        try (Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery("SELECT DISCOUNTLEVEL FROM CHSC_DISTRIBUTORACCOUNTS WHERE DISTRIBUTORID = 'CPL-CUST' AND MANUFACTURERID = 'CPLMFG'")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
        // The connection is committed again before the report runs on the same context.
        conn.commit();

        // Reports › Listings › Price Sheets for the manufacturer and the customer
        String text = PriceSheetsTest.print(context, dir, "CPLMFG", "CPL-CUST");
        assertTrue(text.contains("Level Electric"), text);
        // (?s) lets . span line breaks; the part number, whitespace, then the description must
        // appear, followed somewhere later by $96.50.
        assertTrue(text.matches("(?s).*CPL-100\\s+Wall pack.*\\$96\\.50.*"), text);
    }
}
