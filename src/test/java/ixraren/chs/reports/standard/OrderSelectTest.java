/*
 * Drives the PO listing dialog's Select tab against three orders inserted here, two in May and one
 * in July. Two of them have a split row for account ACC-SEL. A May timeframe alone must find both
 * May orders. Adding the sales account must narrow that to the May order with the split. The
 * context is booted before the dialog is built.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.orders.CHSC_PO;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The PO listing (Payments) selects its orders through the order search of the orders application. */
class OrderSelectTest {

    @Test
    void poListingFindsTheOrdersOfItsTimeframeAndSalesAccount() throws Exception {
        // The dialog needs a display; without one the test is skipped.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // The account that the split rows and the Sales Account control refer to.
        conn.createStatement().executeUpdate("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, ACTIVE) VALUES ('ACC-SEL', 'Y')");
        // Only the two May orders fall in the timeframe; the July one is there to be left out. The
        // flag decides which orders get a split for ACC-SEL.
        order(conn, 9301, "PO-MAY-ACC", "2024-05-10", true);
        order(conn, 9302, "PO-MAY", "2024-05-20", false);
        order(conn, 9303, "PO-JUL-ACC", "2024-07-10", true);
        conn.commit();

        JFrame frm = new JFrame();
        try {
            POListing_Dialog dlg = new POListing_Dialog(frm);
            // As printReport hands its own timeframe and accounts to the Select tab.
            dlg.pnlSelect.getFindComponents().getDateRangeControl("Timeframe").setTimeframe("2024-05-01", "2024-05-31");
            // "PO-MAY" sorts before "PO-MAY-ACC" because it is a prefix of it.
            assertEquals("[PO-MAY, PO-MAY-ACC]", numbers((CHSC_PO[]) dlg.pnlSelect.doFind(context)));

            // The timeframe stays set, so both filters now apply: the July order has the account
            // but not the month.
            dlg.pnlSelect.getFindComponents().getAccountControl("Sales Account").addAccount("ACC-SEL");
            assertEquals("[PO-MAY-ACC]", numbers((CHSC_PO[]) dlg.pnlSelect.doFind(context)));
            dlg.dispose();
        } finally {
            frm.dispose();
        }
    }

    /**
     * Entered at noon, well inside the day, so the timeframe bounds keep the order however the end
     * date is read.
     */
    static void order(Connection conn, int id, String number, String entered, boolean bSplit) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE) VALUES ('TESTDB', ?, ?, ?)")) {
            ps.setInt(1, id);
            ps.setString(2, number);
            ps.setTimestamp(3, Timestamp.valueOf(entered + " 12:00:00"));
            ps.executeUpdate();
        }
        if (bSplit) {
            // A split row is what ties an order to a sales account here.
            try (PreparedStatement ps = conn.prepareStatement(
                    "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID) VALUES ('TESTDB', ?, 'ACC-SEL')")) {
                ps.setInt(1, id);
                ps.executeUpdate();
            }
        }
    }

    /**
     * Sorted so the comparison does not depend on the order the search returns rows.
     */
    static String numbers(CHSC_PO[] orders) {
        return Arrays.toString(Arrays.stream(orders).map(CHSC_PO::getPONumber).sorted().toArray());
    }
}
