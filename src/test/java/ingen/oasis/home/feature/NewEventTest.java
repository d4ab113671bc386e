/*
 * Two tests drive the calendar's event editor frame. One opens New Event through its feature
 * action, types a title, clicks Ok and expects the editor closed and exactly one SCH_ITEM row with
 * that title. The other books an exclusive resource, opens the editor for a new three-day item on
 * the same resource, and expects Ok to leave the editor open and save nothing. count looks rows up
 * by title, and each test restores the Message batch flag and disposes its throwaway frame in
 * finally.
 */
package ingen.oasis.home.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.find;
import static ixraren.chs.dba.TestSession.window;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.interapp.calendar.EventEditor;

import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.calendar.SCH_ITEM_RESOURCE;
import ixraren.chs.calendar.SCH_RESOURCE;
import ixraren.chs.dba.TestSession;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Home's "New Event" and the samples' scheduling open the calendar's event editor. */
class NewEventTest {

    /**
     * The batch-path context on the test database. New events take the database's ID, which the
     * test database (made without a licence) lacks, so the context names one.
     */
    static OASISUserContext start() throws Exception {
        OASISUserContext context = TestSession.newContext("TESTDB");
        UserLogin.setContext(context);
        BootSequence.boot(context);
        return context;
    }

    @Test
    @Timeout(60)
    void newEventIsSavedWithTheTitleTyped() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // The throwaway frame is passed in the FeatureAction; it is disposed in finally.
            new NewEvent().action(new FeatureAction(null, frm, null, null));
            JFrame editor = editor();
            SwingUtilities.invokeAndWait(() -> {
                ((LabeledField) find(editor, LabeledField.class)).setValue("Line card review");
                button(editor, "Ok").doClick();
            });
            // The editor no longer being displayable means Ok disposed it, which is taken as a
            // successful save.
            assertTrue(!editor.isDisplayable(), "editor still open");
            assertEquals(1, count(context.getAnyConnection(), "Line card review"));
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    @Test
    @Timeout(60)
    void anExclusiveResourceBookedAtTheSameTimeIsNotBookedTwice() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        SCH_RESOURCE res = new SCH_RESOURCE(context);
        res.setName("Demo case");
        // EXCLUSIVE "Y" is what must make a second booking of this resource fail.
        res.setEXCLUSIVE("Y");
        res.save(conn);
        SCH_ITEM booked = new SCH_ITEM(context);
        booked.setTitle("Demo case out");
        booked.save(conn);
        new SCH_ITEM_RESOURCE(booked, res).insert(conn);
        // The booking and its resource link are committed so the editor's save sees them.
        conn.commit();

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // As the samples' Schedule does: a new item for the sample's resource, lasting days.
            SCH_ITEM item = new SCH_ITEM(context);
            item.setTitle("Demo case again");
            JFrame editor = EventEditor.getInstance().editWithResourceAndDays(frm, context, item, res, 3);
            assertNotNull(editor);
            // The end must be exactly three calendar days after the start, for example a Monday
            // 09:00 start gives Thursday 09:00; Calendar.add keeps the time of day even across a
            // daylight-saving change.
            Calendar cal = Calendar.getInstance();
            cal.setTime(item.getStarting());
            cal.add(Calendar.DAY_OF_MONTH, 3);
            assertEquals(cal.getTime(), item.getEnding());
            SwingUtilities.invokeAndWait(() -> button(editor, "Ok").doClick());
            // The editor staying open and no row with the new title together show the conflict
            // blocked the save.
            assertTrue(editor.isDisplayable(), "saved over a booking");
            assertEquals(0, count(conn, "Demo case again"));
            editor.dispose();
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    /**
     * COUNT(*) always returns one row, so next() is not checked before reading it.
     */
    static int count(Connection conn, String strTitle) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM SCH_ITEM WHERE TITLE = ?")) {
            ps.setString(1, strTitle);
            try (ResultSet res = ps.executeQuery()) {
                res.next();
                return res.getInt(1);
            }
        }
    }

    /**
     * Waits for a JFrame titled "Event:…"; the failure text is supplied lazily.
     */
    static JFrame editor() throws Exception {
        return window(JFrame.class, f -> f.getTitle().startsWith("Event:"), 50, () -> "no event editor");
    }
}
