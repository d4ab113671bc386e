/*
 * Keeps one shared SyncTrigger that asks CS whether sync triggering is active and, when it is,
 * passes insert, update and delete notices on to CS.didChange. isSyncActive runs init before it
 * answers, so didChange acts on the latest check. didChange catches every Exception, and errors
 * are logged unless they are duplicate-key errors, which are dropped silently.
 */
package ingen.oasis.interapp.supervisor;

import java.sql.Connection;
import java.sql.SQLException;

import norian.util.Debug;

public class SyncTrigger {

    /**
     * Created on the first getInstance call; setInstance can put another object in its place.
     */
    static SyncTrigger one;
    boolean bDidInit = false;
    boolean bDBSync = false;

    public static final int ACTION_INSERT = 1;
    public static final int ACTION_UPDATE = 2;
    public static final int ACTION_DELETE = 3;

    public static SyncTrigger getInstance() {
        if (one == null) {
            one = new SyncTrigger();
        }

        return one;
    }

    public static void setInstance(SyncTrigger st) {
        one = st;
    }

    public boolean isSyncActive(Connection conn) {
        init(conn);

        return bDBSync;
    }

    /**
     * The flag is kept only once CS.getInstance() returns a subclass of CS; while it returns the
     * plain CS class, bDidInit stays false and every call asks CS again.
     */
    void init(Connection conn) {
        try {
            if (!bDidInit) {
                bDBSync = CS.getInstance().isSyncTriggerActive(conn);

                if (!CS.getInstance().getClass().getName().equals("ingen.oasis.interapp.supervisor.CS")) {
                    bDidInit = true;
                }
            }
        } catch (Exception exSync) {
            String strMessage = exSync.toString();
            String strUC = strMessage.toUpperCase();

            // The text is upper-cased first, so NOT UNIQUE matches in any case, and such errors
            // are not logged.
            if (!strUC.contains("NOT UNIQUE")) {
                Debug.getInstance().log(exSync);
            }
        }
    }

    public void didChange(Connection conn, String strTransactionTable, String strDBID, int nTransactionID, int nTransactionSubID, int nPriority, int nAction) throws SQLException {
        try {
            if (isSyncActive(conn)) {
                // nPriority is ignored and PRIORITY_TRANSACTION is always passed. The delete flag is
                // true only for ACTION_DELETE.
                CS.getInstance().didChange(conn, strTransactionTable, strDBID, nTransactionID, nTransactionSubID, CS.PRIORITY_TRANSACTION, nAction == ACTION_DELETE);
            }
        } catch (Exception exSync) {
            String strMessage = exSync.toString();

            // The PRIMARY KEY test ignores case, but the exception-name test does not.
            if (!strMessage.toUpperCase().contains("PRIMARY KEY")
                    && strMessage.contains("SQLIntegrityConstraintViolationException") == false) {
                Debug.getInstance().log(exSync.toString());
            }
        }
    }
}
