/*
 * Checks whether the database has a scheduled daily backup. It reads the schedule's start time,
 * the last recorded backup time and the backing event's source through one connection from the
 * login context, then sets this panel's status and help link. Its fix method does nothing.
 */
package ingen.oasis.core.optimizer;

import ixraren.chs.UserLogin;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.Connection;

public class ASABackup extends OptimizeIT {
    public ASABackup() {
        setTitle("ASA Backup");
        setDescription("Are auto backups enabled?");
        clearSuggestion();
    }

    @Override
    public void fix() {
    }

    @Override
    public void run() {
        
        Connection conn = UserLogin.getContext().getAnyConnection();
        
        String strTime = SQL.getString(conn, "SELECT start_time FROM SYSSCHEDULE WHERE sched_name = 'daily_backup'");
        String strLastTime = SQL.getString(conn, "SELECT last_time FROM SYS.SYSHISTORY WHERE operation = 'LAST_BACKUP'");
        String strSource = SQL.getString(conn, "SELECT Source FROM SYSEVENT WHERE event_name = 'DailyBackup'");
        
        // Both the start time and the event source must be present to count as configured; the
        // last run time is only shown and may be blank.
        if (!StringExtras.isBlankNULL(strTime) && !StringExtras.isBlankNULL(strSource)) {
            setGood("Backups Configured", "Backups configured to run at " + strTime + "  using " + strSource +  ". Last run: " + strLastTime);
            setGood("Backups Configured", "Backups configured to run at " + strTime + ". Last run: " + strLastTime);
            setSuggestion("W799", "About Backups");
        }
        else {
            setFail("Backups not configured", "Configure backups to protect against data loss");
            setSuggestion("W208", "Configure backups");
        }
    }
}
