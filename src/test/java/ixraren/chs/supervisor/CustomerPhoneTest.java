/*
 * Boots the program with a message handler that records every message shown, then commits a
 * customer with a fresh ID. It opens the customer's editor through a "distributor:" link from a
 * visible program frame, checks the kinds the phone table offers, enters a number and saves. It
 * then reads the customer back through the factory, with the factory's cache cleared. The list of
 * recorded messages must stay empty.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.OASISLink;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * On a new database (the test database is made by the program's own script) the customer editor's
 * phone table offers the kinds the program looks numbers up by, and a number saved is read back.
 */
class CustomerPhoneTest {

    @Test
    void aPhoneNumberSavedForACustomerIsReadBack() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the handler lambda see the flag turned off in the finally
        // block, so messages from later tests are not recorded here.
        boolean[] trapping = {true};
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping[0] && shown.add(str + ": " + ex));
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        // the kinds are read on the login pool
        TestSession.initPool();
        Preferences.setIO(new PreferencesIO(context));
        BootSequence.boot(context);
        // The remainder keeps at most five digits, so the ID varies between runs: a nanoTime of
        // 123456789 gives "CPH56789".
        String strID = "CPH" + (System.nanoTime() % 100000);
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('" + strID + "', 'Phone Customer', 'Y')");
        }
        // The customer is committed before the editor opens and loads it.
        context.commit();
        // a window of the program stays open, so closing an editor does not end the program
        ixraren.chs.Frame frm = new ixraren.chs.Frame();
        frm.setTitle("CustomerPhoneTest");
        // The frame is shown on the event thread, and the test waits until it is visible before
        // following the link.
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
        try {
            // The preemptive timeout runs the body on another thread, so a missing editor fails
            // after 60 seconds instead of hanging; every Swing call inside therefore goes through
            // invokeAndWait.
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(frm, "distributor:" + strID)));
                // If no editor appears, the last argument builds the failure text, which includes
                // the messages recorded so far.
                DistributorEditor ed = TestSession.window(DistributorEditor.class, w -> true, 100, () -> "no customer editor " + shown);
                SwingUtilities.invokeAndWait(() -> {
                    PhoneModel model = ed.pnlPhone.modelPhone;
                    // the kind is picked from the list the kind cell offers
                    ComboBoxModel<?> kinds = model.getModel(0, 0, "");
                    List<String> offered = new ArrayList<>();
                    for (int n = 0; n < kinds.getSize(); n++)
                        offered.add(model.selected(0, 0, kinds.getElementAt(n)));
                    // containsAll lets the list offer further kinds without failing the test.
                    assertTrue(offered.containsAll(List.of("Phone", "FAX", "EMail")), "kinds offered: " + offered);
                    // Column 0 of row 0 takes the kind and column 1 the number.
                    ed.pnlPhone.tablePhone.setValueAt("Phone", 0, 0);
                    ed.pnlPhone.tablePhone.setValueAt("775 555 0142", 0, 1);
                    assertTrue(ed.save());
                    ed.dispose();
                });
            });
            assertEquals(List.of(), shown);
            // The factory cache is cleared so getDistributor reads the saved row rather than an
            // entry kept from before the edit.
            CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
            CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strID);
            assertNotNull(dist);
            // Non-digits are stripped before comparing, so any stored layout passes, for example
            // "(775) 555-0142" becomes "7755550142"; the message shows the stored text.
            assertTrue(dist.getPhoneNumber().replaceAll("\\D", "").equals("7755550142"), dist.getPhoneNumber());
        } finally {
            // Recording stops before the frame is hidden, so messages raised by later tests are
            // not added to this list.
            trapping[0] = false;
            // hidden, not disposed: disposing the last window ends the program
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
        }
    }
}
