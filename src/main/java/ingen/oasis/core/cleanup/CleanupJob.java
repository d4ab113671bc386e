/*
 * Housekeeping for session hits, with two entry points. createCleanupJob stores the batch job row
 * once. run is the job body: it deletes expired user hits and then expired contact hits, commits
 * after each, and reports counts or an error through JobData.
 */
package ingen.oasis.core.cleanup;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.awi.data.OSW_SESSION_CONTACT_HIT;
import ingen.oasis.core.awi.data.OSW_SESSION_USER_HIT;
import ingen.oasis.interapp.jobs.JobData;
import ingen.oasis.interapp.jobs.JobExecute;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.SQLException;

import norian.util.Debug;

/**
 * The nightly housekeeping batch job of a web instance: removes the old page hits of user and
 * contact sessions. createCleanupJob registers the job (daily at CLEANUP_HOUR) when it is missing.
 */
public class CleanupJob implements JobExecute
{
    public static final String JOB_NAME = "OASIS_Cleanup";
    public static final int CLEANUP_HOUR = 2;

    /**
     * Saves a new job row when none exists; an existing job (possibly changed by the user) is left
     * as it is. The caller commits.
     */
    public static void createCleanupJob(Connection conn) throws SQLException
    {
        // The lookup by name makes repeated calls do nothing once the row exists.
        BATCH_JOB bj = BATCH_JOB.getBatch(conn, JOB_NAME);
        if (bj == null)
        {
            bj = new BATCH_JOB();
            bj.setJobName(JOB_NAME);
            bj.setCurrentState("Never Run");
            bj.setJVM("NEW");
            bj.setClassName(CleanupJob.class.getName());
            bj.setDisabled(false);
            // With CLEANUP_HOUR 2 the stored pattern is HOUR_OF_DAY=2.
            bj.setTimePattern("HOUR_OF_DAY=" + CLEANUP_HOUR);
            bj.setApplicationParms("");
            bj.save(conn);
        }
    }

    public void run(UserContext oUC, JobData oData)
    {
        try
        {
            Connection conn = oUC.getAnyConnection();
            int nUser = OSW_SESSION_USER_HIT.cleanup(conn);
            // Committing after each table keeps the user-hit deletions even if the contact cleanup
            // fails afterwards.
            conn.commit();
            int nContact = OSW_SESSION_CONTACT_HIT.cleanup(conn);
            conn.commit();
            // For example: Removed 120 user hits and 0 contact hits.
            oData.setSummary("Removed " + nUser + " user hits and " + nContact + " contact hits.");
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
            // Errors are not thrown. They are reported to the job through the exception flag and
            // an ERROR summary.
            oData.setException(true);
            oData.setSummary("ERROR: " + ex);
        }
    }
}
