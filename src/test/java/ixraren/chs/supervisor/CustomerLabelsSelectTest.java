/*
 * Boots the program on the test database, commits three customers, and checks that the label
 * dialog's selection panel returns only the active customer whose name holds the text typed. The
 * context is handed to UserLogin before BootSequence.boot, and the rows are committed before the
 * dialog searches.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The customer label report selects its customers through the customer search. */
class CustomerLabelsSelectTest {

    @Test
    void customerLabelsFindTheActiveCustomersOfTheNameTyped() throws Exception {
        // The test builds a JFrame and a dialog, so it is skipped where no display exists.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // Only LBL-1 passes both conditions: LBL-2 matches "Labelle" but is inactive, and "Other
        // Labels" is active but does not hold "Labelle".
        customer(conn, "LBL-1", "Labelle Lighting", "Y");
        customer(conn, "LBL-2", "Labelle Closed", "N");
        customer(conn, "LBL-3", "Other Labels", "Y");
        conn.commit();

        JFrame frm = new JFrame();
        try {
            PrintDistributorLabels dlg = new PrintDistributorLabels(frm);
            dlg.pnlSelect.getCondition("Name").setValue("Labelle");
            dlg.pnlSelect.getCondition("Active Only").setValue("Y");
            // The cast fails with a ClassCastException if doFind returns an array of another
            // element type.
            CHSC_DISTRIBUTORS[] found = (CHSC_DISTRIBUTORS[]) dlg.pnlSelect.doFind(context);
            // The results are turned into their IDs and compared as text, so a failure shows every
            // ID found, for example "[LBL-1, LBL-2]".
            assertEquals("[LBL-1]", Arrays.toString(Arrays.stream(found).map(CHSC_DISTRIBUTORS::getDistributorID).toArray()));
            dlg.dispose();
        } finally {
            // The frame is disposed even when an assertion fails; the dialog is disposed only when
            // the check passes.
            frm.dispose();
        }
    }

    /**
     * Inserts one customer row with bound values and leaves the commit to the caller.
     */
    static void customer(Connection conn, String id, String name, String active) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES (?, ?, ?)")) {
            ps.setString(1, id);
            ps.setString(2, name);
            ps.setString(3, active);
            ps.executeUpdate();
        }
    }
}
