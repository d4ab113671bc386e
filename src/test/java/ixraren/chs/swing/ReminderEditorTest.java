/*
 * Saves a new reminder through ReminderEditor with Workgroup chosen and checks one row is stored
 * per recipient. The context reports R5300 as its workgroup, two active users are inserted into
 * it, and the expected FORUSERID rows are the context's own user plus both members.
 */
package ixraren.chs.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.sql.SQL;

import java.awt.GraphicsEnvironment;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A new reminder sent from the reminder editor, as its Ok saves it. */
class ReminderEditorTest {

    @Test
    void workgroupReminderIsSavedForItsOwnRecipientAndEachMemberOnce() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // the workgroup R5300 holds two users; the reminder itself is for the context's user
        OASISUserContext context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public String getAssignedTerritoryID() {
                return "R5300";
            }
        };
        // The pool is set up before the editor, as the interactive login leaves it.
        TestSession.initPool();
        UserLogin.setContext(context);
        try (Statement st = context.getAnyConnection().createStatement()) {
            for (String strUser : new String[] { "R5301", "R5302" })
                st.executeUpdate("INSERT INTO CHSC_USERS (USERID, TERRITORYID, ACTIVE) VALUES ('" + strUser + "', 'R5300', 'Y')");
        }
        // Commits the two users so the editor's save can find them.
        context.commit();
        CHSC_REMINDER reminder = new CHSC_REMINDER(context);
        SwingUtilities.invokeAndWait(() -> {
            ReminderEditor ed = new ReminderEditor((JFrame) null);
            ed.setValues(reminder, false, 0);
            ed.tfDescription.setText("Reminder 5300");
            ed.cmbWho.setSelectedItem("Workgroup");
            // Ok is pressed in the same event-thread task that built the editor, so the save is
            // done when invokeAndWait returns.
            ed.cmdOk.doClick();
        });
        String[] who = SQL.getStringArray(context.getAnyConnection(),
                "SELECT FORUSERID FROM CHSC_REMINDER WHERE DESCRIPTION = 'Reminder 5300' ORDER BY FORUSERID");
        // The expected order follows ORDER BY FORUSERID and assumes the context's user ID sorts
        // before R5301.
        assertEquals(Arrays.asList(context.getUserID(), "R5301", "R5302"), Arrays.asList(who));
    }
}
