/*
 * Holds one OASISUserContext for all Payments tests, created on the first get() and set as the
 * login context again on every call. Message handlers registered in that first call feed the
 * shared shown list while trap is set, so tests bracket their work with watch() and shown().
 * nextID, sql and read give tests fresh keys, committed writes on the context's connection, and
 * reads on a separate connection.
 */
package ingen.oasis.payments;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Payments tests begin behind the licence check: a context made as the batch path makes one,
 * booted as the CLI boots it (as OASISFrameTest does), with the login pool set up as the
 * interactive login leaves it. Rows the tests need are made with keys of their own.
 */
public final class PaymentsContext {
    /**
     * Null until the first get(); only get() assigns it, under the class lock.
     */
    static OASISUserContext context;
    /** Every message the screens would show while a Payments test runs (see get()). */
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by watch() and cleared by shown(); the handlers add to shown only while it is true.
     */
    static final AtomicBoolean trap = new AtomicBoolean();
    /**
     * First key: the nanoTime remainder modulo 100000000 plus 500000000. For example 123456789012
     * leaves 56789012, giving 556789012. A positive nanoTime thus starts keys between 500000000
     * and 599999999, well within int.
     */
    static int nNext = (int) (System.nanoTime() % 100000000L) + 1000000000 / 2;

    private PaymentsContext() {}

    public static synchronized OASISUserContext get() throws Exception {
        if (context == null) {
            // Registered only inside the null check, so the handlers are added once; each returns
            // true only when trap is set and the message was added, and adds nothing otherwise.
            ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
            norian.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
            context = TestSession.newContext();
            TestSession.initPool();
            TestSession.boot(context);
            // a payment type, there before the editors cache the types
            sql("INSERT INTO CHSC_PAYMENT_TYPE (PAYMENTTYPE, DESCRIPTION) VALUES ('CHECK', 'Check') ON CONFLICT DO NOTHING");
        }
        // other tests of the run may have put their own session in place
        UserLogin.setContext(context);
        return context;
    }

    /** From here on the messages the screens show are kept in shown (and not shown). */
    public static void watch() {
        shown.clear();
        trap.set(true);
    }

    /** The messages kept since watch(); from here on messages show again. */
    public static List<String> shown() {
        trap.set(false);
        // A copy, so messages trapped later do not change the list the caller checks.
        return new ArrayList<>(shown);
    }

    /** A key no other test uses. */
    public static synchronized int nextID() {
        // Synchronized, so two callers never receive the same key.
        return nNext++;
    }

    /** Runs an insert or update of test rows and commits it. */
    public static void sql(String strSQL, Object... values) throws Exception {
        Connection conn = get().getAnyConnection();
        try (PreparedStatement st = conn.prepareStatement(strSQL)) {
            // JDBC parameters count from 1, so values[0] binds the first ?.
            for (int i = 0; i < values.length; i++)
                st.setObject(i + 1, values[i]);
            st.executeUpdate();
        }
        conn.commit();
    }

    /** The first column of the first row, read on a connection of its own (what another session sees). */
    public static Object read(String strSQL, Object... values) throws SQLException {
        // A new connection for each call, closed along with the statement, so only committed rows
        // are seen; no row gives null.
        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://localhost:5432/" + TestDatabase.USER, TestDatabase.USER, TestDatabase.USER);
             PreparedStatement st = conn.prepareStatement(strSQL)) {
            for (int i = 0; i < values.length; i++)
                st.setObject(i + 1, values[i]);
            try (ResultSet res = st.executeQuery()) {
                return res.next() ? res.getObject(1) : null;
            }
        }
    }
}
