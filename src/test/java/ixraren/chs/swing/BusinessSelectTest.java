/*
 * Drives two customer pickers against the test database through their real search dialogs.
 * Customers are seeded with plain SQL and a logged-in context is booted. Each picker is then
 * opened on a side thread, because its search dialog is modal. add finds the showing dialog, types
 * a pattern, presses Find, selects a row by name, presses Ok and returns every name listed. The
 * first half checks name search and the resell filter of a MultiSelectorDistributor. The second
 * half seeds two customers that differ only in role and checks that the Follow Ups GC Contractor
 * picker and its typed suggestions list only the GC Contractor one.
 */
package ixraren.chs.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.find;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.projects.ProjectFollowUps;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A report's customer list: its "add" button searches the customers and adds the one picked. A
 * project phase's Follow Ups GC Contractor picker, and the suggestions typing in that field brings,
 * list the customers of that role.
 */
class BusinessSelectTest {

    @Test
    @Timeout(60)
    void addingCustomersSearchesByNameAndResellListsOnlyResellCustomers() throws Exception {
        // Skipped, not failed, without a display, since the pickers open real dialogs.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // SEL-1 may not be resold (N) and SEL-2 may (Y); OTH-1 is resellable but does not start
        // with Sel, so it shows whether the pattern filters at all.
        customer(conn, "SEL-1", "Selwyn Lighting", "N");
        customer(conn, "SEL-2", "Selby Electric", "Y");
        customer(conn, "OTH-1", "Other Supply", "Y");
        conn.commit();

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        // Batch mode is switched on for the whole test and put back in the finally block.
        Message.setBatch(true);
        try {
            MultiSelectorDistributor customers = new MultiSelectorDistributor();
            // Workgroup filtering is off before any search; the seeded customers get no
            // CHSC_DISTRIBUTORS_REPPED_BY row.
            customers.setFilterByWorkgroup(false);
            frm.add(customers);

            // The pattern Sel matches both SEL customers but not Other Supply, and the expected
            // list is in name order, Selby before Selwyn; Selwyn Lighting (SEL-1) is the one
            // added.
            List<String> rows = add(customers::addItem, "Sel", "Selwyn Lighting");
            assertEquals(List.of("Selby Electric", "Selwyn Lighting"), rows);
            assertEquals("SEL-1", customers.getDistributors()[0].getDistributorID());

            // With resell on, the same pattern lists only Selby Electric, whose BUYSELLOK is Y;
            // adding it makes two entries, since Selwyn stays in the list.
            customers.setResell(true);
            assertEquals(List.of("Selby Electric"), add(customers::addItem, "Sel", "Selby Electric"));
            assertEquals(2, customers.getDistributors().length);

            // Follow Ups labels its GC Contractor picker "  GC Contractor"; the role made through
            // its class, which drops the role cache
            if (CHSC_PROJECTROLE.getByCode(conn, "GC Contractor") == null) {
                CHSC_PROJECTROLE role = new CHSC_PROJECTROLE();
                role.setRole("GC Contractor");
                role.save(conn);
            }
            // A per-run prefix, such as Gcf123456 when nanoTime ends in 123456, keeps rows from
            // earlier runs out of both the search and the suggestions.
            String strGC = "Gcf" + System.nanoTime() % 1000000;
            customer(conn, strGC + "-1", strGC + " Builders", "Y");
            customer(conn, strGC + "-2", strGC + " Electric", "Y");
            // The two new customers get different roles, GC Contractor and EC Contractor, so role
            // is what the picker has to tell apart.
            try (PreparedStatement ps = conn.prepareStatement("UPDATE CHSC_DISTRIBUTORS SET ROLE = ? WHERE DISTRIBUTORID = ?")) {
                for (String[] r : new String[][] { { "GC Contractor", strGC + "-1" }, { "EC Contractor", strGC + "-2" } }) {
                    ps.setString(1, r[0]);
                    ps.setString(2, r[1]);
                    ps.executeUpdate();
                }
            }
            // Both also get the same repped-by row for territory GCF, so that row does not
            // separate them.
            try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_DISTRIBUTORS_REPPED_BY (DISTRIBUTORID, TERRITORYID) VALUES (?, 'GCF')")) {
                for (String id : new String[] { strGC + "-1", strGC + "-2" }) {
                    ps.setString(1, id);
                    ps.executeUpdate();
                }
            }
            conn.commit();
            ProjectFollowUps follow = new ProjectFollowUps();
            // The picker is a private field of ProjectFollowUps, so it is read by reflection.
            Field f = ProjectFollowUps.class.getDeclaredField("tfGCContractor");
            f.setAccessible(true);
            LabeledBusinessSelector gc = (LabeledBusinessSelector) f.get(follow);
            gc.setDistributorID(null); // as the phase without a GC loads it
            frm.add(follow);
            // The picker's button opens the same modal search; searching the prefix lists only the
            // Builders customer, which has the GC Contractor role.
            assertEquals(List.of(strGC + " Builders"), add(() -> gc.cmdBusinessSelector_actionPerformed(null), strGC, strGC + " Builders"));
            // typing the prefix into the field suggests the GC Contractor only
            List<String> typed = new ArrayList<String>();
            // getList is called directly with the prefix; it yields
            // LabeledBusinessSelectorDataElement items, and only their names are compared.
            for (Object o : gc.getList(strGC))
                typed.add(((LabeledBusinessSelectorDataElement) o).getName());
            assertEquals(List.of(strGC + " Builders"), typed);
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    /**
     * Inserts one active customer, with resellOk going into BUYSELLOK as given.
     */
    static void customer(Connection conn, String id, String name, String resellOk) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE, BUYSELLOK) VALUES (?, ?, 'Y', ?)")) {
            ps.setString(1, id);
            ps.setString(2, name);
            ps.setString(3, resellOk);
            ps.executeUpdate();
        }
    }

    /**
     * Runs open (a list's add or a picker's button) on its own thread (the search dialog is modal),
     * searches for strPattern, picks strPick and presses Ok. Returns the rows the search listed.
     */
    static List<String> add(Runnable open, String strPattern, String strPick) throws Exception {
        // open runs on its own thread because the modal dialog it shows blocks until Ok closes it.
        Thread t = new Thread(open);
        t.start();
        JDialog dlg = null;
        // Polls up to 100 times, 100 ms apart (about 10 s), for any showing JDialog; if several
        // show, the last in Window.getWindows() order wins.
        for (int n = 0; n < 100 && dlg == null; n++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    dlg = (JDialog) w;
        }
        assertNotNull(dlg, "no search dialog");
        JDialog d = dlg;
        List<String> rows = new ArrayList<String>();
        // All Swing work runs on the event thread, and this thread waits until Ok has been
        // pressed.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(d, "Pattern")).setText(strPattern);
            // Rows is read right after the click, so Find is expected to fill the list before
            // doClick returns.
            button(d, "Find").doClick();
            JList<?> list = (JList<?>) find(d, "Rows");
            for (int n = 0; n < list.getModel().getSize(); n++) {
                CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) list.getModel().getElementAt(n);
                rows.add(dist.getDistributorName());
                // Every row is recorded, and the one named strPick is selected; if no name
                // matches, nothing is selected before Ok.
                if (dist.getDistributorName().equals(strPick))
                    list.setSelectedIndex(n);
            }
            button(d, "Ok").doClick();
        });
        // Waits at most 10 s for open to return after Ok; the rows are returned even if it has
        // not.
        t.join(10000);
        return rows;
    }
}
