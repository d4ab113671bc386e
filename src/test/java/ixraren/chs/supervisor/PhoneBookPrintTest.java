/*
 * Boots the program and inserts two customers whose name order and phone order differ. It then
 * checks that the Customer Phone Book prints them by phone when Phone is picked. Setup rows go in
 * through one context and are committed; then a fresh context becomes the login context, batch
 * messages are turned on, and a frame is shown. The feature runs as Home's menu runs it, and the
 * dialog is found from the test thread. The dialog is filled and printed to PDF on the event
 * thread, and the text is read back. The finally block deletes the file and restores batch mode
 * and the frame.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;

import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Home's Customer Phone Book prints the customers found in the order picked in its Sort combo. */
class PhoneBookPrintTest {

    @Test
    @Timeout(60)
    void phoneBookPrintsTheCustomersInTheSortPicked() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The login context, pool and preferences are set from the setup context before booting.
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(setup);
        TestSession.initPool();
        Preferences.setIO(new PreferencesIO(setup));
        BootSequence.boot(setup);
        Connection conn = setup.getAnyConnection();
        // the name orders Alpha first, the phone number Beta first
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('5650', 'Phonebook Alpha', 'Y')");
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('5651', 'Phonebook Beta', 'Y')");
        insert(conn, "INSERT INTO CHSC_DISTRIBUTOR_PHONE (DISTRIBUTORID, SEQUENCE, KIND, PHONENUMBER) VALUES ('5650', 1, 'Phone', '775 555 0199')");
        insert(conn, "INSERT INTO CHSC_DISTRIBUTOR_PHONE (DISTRIBUTORID, SEQUENCE, KIND, PHONENUMBER) VALUES ('5651', 1, 'Phone', '775 555 0100')");
        insert(conn, "INSERT INTO CHSC_LOCATION (LOCATIONID, DESCRIPTION, ACTIVE) VALUES ('5650', 'Phone book location', 'Y')");
        insert(conn, "INSERT INTO CHSC_DEPARTMENT (DEPARTMENTID, DESCRIPTION, ACTIVE) VALUES ('5650', 'Phone book department', 'Y')");
        // the report's header and footer come from the workgroup the user is assigned
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("5650");
        trty.setLocationID("5650");
        trty.setDepartmentID("5650");
        trty.save(conn);
        conn.commit();
        // A fresh context becomes the login context for the dialog run, after setup's rows are
        // committed.
        UserLogin.setContext(new OASISUserContext(TestDatabase.get()));
        // The earlier batch setting is saved so the finally block can put it back.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        // a window of the program stays open, so closing the dialog does not end the program
        ixraren.chs.Frame frm = new ixraren.chs.Frame();
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
        File file = File.createTempFile("phonebook", ".pdf");
        try {
            // as Home's menu item runs it; the modal dialog keeps the event thread
            SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.supervisor.feature.CustomerPhoneBook")
                    .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
            // Waits for the dialog to appear, failing with the message phone book dialog if it
            // does not.
            PrintDistributorPhoneBook dlg = TestSession.window(PrintDistributorPhoneBook.class, w -> true, 100, () -> "phone book dialog");
            SwingUtilities.invokeAndWait(() -> {
                // The Name condition Phonebook selects both customers inserted above.
                dlg.pnlSelect.getCondition("Name").setValue("Phonebook");
                // By phone, Beta's number sorts before Alpha's, the reverse of the name order, so
                // Beta must print first.
                dlg.cmbSort.setSelectedItem("Phone");
                dlg.printReport(dlg, "file:pdf:" + file.getPath());
                dlg.dispose();
            });
            String str = TestSession.pdfText(file);
            // indexOf >= 0 proves Beta is present, and its index must be lower than Alpha's; a
            // missing Alpha gives -1 and fails the comparison.
            assertTrue(str.indexOf("Phonebook Beta") >= 0 && str.indexOf("Phonebook Beta") < str.indexOf("Phonebook Alpha"), str);
        } finally {
            // The temp PDF is deleted whether the checks pass or fail.
            file.delete();
            Message.setBatch(bBatch);
            // hidden, not disposed: disposing the last window ends the program
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
        }
    }

    /**
     * Runs one statement with no parameters on the given connection; the caller commits.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.executeUpdate();
        }
    }
}
