/*
 * Represents a scheduled batch job as a row of BATCH_JOB and defines the state names used by both
 * jobs and their cycles. Finders select jobs by name, by application parameters, by host, or by
 * state. newCycle advances the job's cycle counter in the database and creates and saves the
 * matching BATCH_CYCLE row. cleanupCycles then trims older cycles according to the job's keep
 * count. After the row operation, save and delete each notify SyncTrigger of the change to this
 * job, and save also commits before and after that notice.
 */
package ingen.oasis.batch.data;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._BATCH_JOB;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.sql.Quote;
import norian.util.Internet;
import norian.util.NString;

public class BATCH_JOB extends _BATCH_JOB {
    public static final int PARENT_TYPE = 38;

    /**
     * These strings are stored in CurrentState for both jobs and cycles. getJobsRunningOnHost and
     * getRunningJobs repeat End and Never Run as SQL literals, so renaming either one here also
     * means changing those queries.
     */
    public static final String STATE_CONFIGURE = "Setup"     ;
    public static final String STATE_SPAWNED   = "Spawned"   ;
    public static final String STATE_RUNNING   = "Running"   ;
    public static final String STATE_STOPPED   = "Stopped"   ;
    public static final String STATE_F_END     = "End"       ;
    public static final String STATE_F_EXCEPTION =  "Exception";
    public static final String STATE_UNKNOWN   = "Unknown"   ;
    public static final String STATE_F_TERMINATED   = "Terminated"   ;
    public static final String STATE_NEVER_RUN = "Never Run" ;

    private Quote sqlQuoter;

    public BATCH_JOB() throws SQLException {
    }

    @Override
    public String toString() {
        return getJobName();
    }

    public boolean isReady() {
        // A job is ready for another run when its state is blank or one of End, Exception,
        // Terminated or Never Run. Setup, Spawned, Running, Stopped and Unknown all make it not
        // ready.
        return StringExtras.isBlankNULL(getCurrentState()) ||
               StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_F_END) ||
               StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_F_EXCEPTION) ||
               StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_F_TERMINATED) ||
               StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_NEVER_RUN);
    }

    public boolean isDisabled() {
        return StringExtras.isEqualNULL(getDisabled(), "Y");
    }

    public void setDisabled(boolean flag) {
        // The flag is stored as Y or N. isDisabled treats only Y as disabled.
        setDisabled(flag ? "Y" : "N");
    }

    public BATCH_JOB(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * field elements not initialized
     * @return true if this object is missing key information
     */
    public boolean isBlank() {
        return StringExtras.isBlankNULL(getJobName());
    }

    public static void deleteByMetricDbIdAndId(Connection connection, String dbId, int metricId) {
        // Matches jobs whose APPLICATIONPARMS equals dbId:metricId exactly; for example, dbId DB1
        // and metricId 42 give DB1:42. An SQLException is logged and not passed on, so the caller
        // cannot tell whether anything was deleted.
        StringBuilder applicationParams = new StringBuilder(dbId);
        applicationParams.append(":");
        applicationParams.append(metricId);
        Quote quoter = Quote.getInstance(connection);
        String query =" delete FROM BATCH_JOB "+
                      " where APPLICATIONPARMS = "+quoter.quote(applicationParams.toString());

        try (Statement statement = connection.createStatement()){
            statement.executeUpdate(query);
        } catch( SQLException ex) {
            Debug.log("Could not delete Batch Job with query: " + query);
            Debug.log(ex);
        }
    }

    public static BATCH_JOB getBatchByMetricIdAndDbId(Connection conn, String strDBID, int nMetricID)
      throws SQLException {
        String strParams = strDBID+":"+nMetricID;
        Quote quoter = Quote.getInstance(conn);
        String query =" SELECT "+getSelectListS()+
                      " FROM BATCH_JOB "+
                      " where APPLICATIONPARMS = "+quoter.quote(strParams) +
                      " ORDER BY JOBNAME ";

        BATCH_JOB []jobs = loadObjects(conn, query);
        // A job is returned only when exactly one row matches. Zero matches and several matches
        // both give null.
        if(jobs == null || jobs.length == 0 || jobs.length > 1) return null;
        return jobs[0];

    }

    public static BATCH_JOB getBatchByReportIDs(Connection conn, String strDBID, int nReportID)
      throws SQLException {
        Quote quoter = Quote.getInstance(conn);
        // Matches the exact string -uri followed by the URL-encoded form of report:dbId:reportId,
        // and only among jobs of the report execution class. As with the metric finder, anything
        // other than exactly one match yields null.
        String strURI ="report:"+strDBID+":"+nReportID;
        strURI =Internet.url_encode(strURI);
        String query =" SELECT "+getSelectListS()+
                      " FROM BATCH_JOB "+
                      " WHERE ClassName = 'ingen.oasis.reports.awi.batch.ReportJobExecute' "+
                      " AND APPLICATIONPARMS = "+quoter.quote("-uri "+strURI) +
                      " ORDER BY JOBNAME ";


        BATCH_JOB []jobs = loadObjects(conn, query);
        if(jobs == null || jobs.length == 0 || jobs.length > 1 )return null;
        return jobs[0];
    }

    public static BATCH_JOB[] getAllBatchByMetricIdAndDbId(Connection conn, String strDBID, int nMetricID)
      throws SQLException {
        String strParams = strDBID+":"+nMetricID;
        Quote quoter = Quote.getInstance(conn);
        String query =" SELECT "+getSelectListS()+
                      " FROM BATCH_JOB "+
                      " where APPLICATIONPARMS = "+quoter.quote(strParams) +
                      " ORDER BY JOBNAME ";

        BATCH_JOB []jobs = loadObjects(conn, query);
        // Unlike getAllJobs, an empty result is returned as null rather than as an empty array.
        if(jobs == null || jobs.length == 0) return null;
        return jobs;

    }

    public static BATCH_JOB[] getAllJobs(Connection conn)
      throws SQLException {
        String strQuery =
          " SELECT "+getSelectListS()+
          " FROM BATCH_JOB "+
          " ORDER BY JOBNAME ";
        return loadObjects(conn, strQuery);
    }

    public static BATCH_JOB[] getJobsRunningOnHost(Connection conn, String strHostName) throws SQLException {
        // Keeps jobs whose highest-numbered cycle ran on the given host and whose state is neither
        // End nor Never Run. BATCH_SERVICE is listed without a join condition, which repeats each
        // row once per service and yields no rows when that table is empty. DISTINCT collapses
        // these repeats.
        String strQuery =
          " SELECT DISTINCT "+aliasSelectList(getSelectListS(),"j")+
          " from "+
            "BATCH_SERVICE s, "+
            "BATCH_CYCLE c, "+
            "BATCH_JOB j "+

          " WHERE c.HOSTNAME = "+ quote(strHostName) +
          " AND c.JOBNAME = j.JOBNAME "+
          " AND j.CURRENTSTATE NOT IN ('End', 'Never Run') "+

          " AND (SELECT MAX(CycleNumber) "+
                 " FROM BATCH_CYCLE "+
                 " WHERE BATCH_CYCLE.JobName = j.JobName ) = c.CycleNumber "+

          " ORDER BY j.JobName ";
        return loadObjects(conn, strQuery);
    }


    public static BATCH_JOB[] getRunningJobs(Connection conn) throws SQLException {
        // Returns every job that has at least one cycle and a state other than End, including
        // Never Run, Stopped and Exception. DISTINCT removes the extra rows the join produces, one
        // for each cycle.
        String strQuery =
          " SELECT DISTINCT "+aliasSelectList(getSelectListS(),"j")+
          " from "+
            "BATCH_CYCLE c, "+
            "BATCH_JOB j "+

          " WHERE c.JOBNAME = j.JOBNAME "+
          " AND j.CURRENTSTATE <> 'End' "+

          " ORDER BY j.JobName ";
        return loadObjects(conn, strQuery);
    }

    public static BATCH_JOB[] loadObjects(Connection conn, String strQuery)
      throws SQLException {

        // The statement and the result set are closed by try-with-resources. The result is always
        // an array, zero-length when no row matches.
        ArrayList<BATCH_JOB> list = new ArrayList<>();
        try(Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(strQuery)) {
            while (res.next()) {
                list.add(new BATCH_JOB(res));
            }
        }
        BATCH_JOB[] jobs = new BATCH_JOB[list.size()];
        for (int nIndex= 0; nIndex < list.size(); nIndex++) {
            jobs[nIndex] = list.get(nIndex);
        }
        return jobs;
    }

    public static BATCH_JOB getBatch(Connection conn, String strKeyJobName) 
      throws SQLException {
        // Returns null when no job has this name.
        ResultSet res = getMatchingRowsR(conn, strKeyJobName);
        BATCH_JOB job = null;
        if (res.next())
            job = new BATCH_JOB(res);
        close(res);
        return job;
    }

    public BATCH_CYCLE getCurrentCycle(Connection conn) 
      throws SQLException {
        // Looks up the highest cycle number recorded for this job and then loads that row.
        // getCycle gives null when no cycle row has that number.
        int nCycle = SQL.getInt(conn, 
          " SELECT MAX(CycleNumber) "+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(getJobName()));

        return BATCH_CYCLE.getCycle(conn, getJobName(), nCycle);
    }

    public BATCH_CYCLE getCurrentSuccessfulCycle(Connection conn) 
      throws SQLException {
        // Works like getCurrentCycle but skips cycles whose Summary is the service reset marker.
        // Rows with a NULL Summary are skipped too, because a <> comparison with NULL is never
        // true in SQL.
        int nCycle = SQL.getInt(conn, 
          " SELECT MAX(CycleNumber) "+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(getJobName())+
          " AND Summary <> '*** RESET BY SERVICE ***' ");


        return BATCH_CYCLE.getCycle(conn, getJobName(), nCycle);
    }

    public BATCH_CYCLE newCycle(Connection conn) 
      throws Exception
    {
        // The counter is incremented in the database and then read back. The new number therefore
        // comes from the stored value, not from this object's field.
        try(Statement stmt = conn.createStatement()) {
            stmt.execute(
              " UPDATE BATCH_JOB "+
              " SET CycleNumber = CycleNumber + 1 "+
              " WHERE JobName = "+quote(getJobName()));
        }
        
        int nCycle = SQL.getInt(conn, 
          " SELECT CycleNumber "+
          " FROM BATCH_JOB "+
          " WHERE JobName = "+quote(getJobName()));

        //- check on the real max cycle, just in case user changed
        int nLKCycle = SQL.getInt(conn, 
          " SELECT MAX(CycleNumber) "+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(getJobName()));
        // If BATCH_CYCLE already holds that number or a higher one, the next number after the
        // highest is used instead. For example, a counter read back as 5 with cycles up to 7 gives
        // 8, while cycles only up to 4 leave 5 unchanged.
        if (nLKCycle >= nCycle)
            nCycle = nLKCycle + 1;
        setCycleNumber(nCycle);

        // Both the new cycle and the job start in Setup, so isStarting is true for the cycle and
        // isReady is false for the job.
        BATCH_CYCLE cycle = new BATCH_CYCLE(this);
        cycle.setCycleNumber(nCycle);

        cycle.setHostName( InetAddress.getLocalHost().getHostName());
        cycle.setProcessID("-");
        cycle.setCurrentState(BATCH_JOB.STATE_CONFIGURE);
        setCurrentState(BATCH_JOB.STATE_CONFIGURE);
        cycle.setUserID("OASIS");
        cycle.setSummary("");

        // The init and update times come from the database clock through getDBTime, not from the
        // local clock.
        Date now = getDBTime(conn);
        cycle.setUpdateTime(now);
        cycle.setInitTime(now);

        // The job is saved first, and its overridden save commits and notifies SyncTrigger. Only
        // then is the cycle row saved.
        save(conn);
        cycle.save(conn);
        return cycle;
    }

    public void cleanupCycles(Connection conn) 
      throws SQLException {

        int nKeep = getKeepCycles();
        // A keep count of 0 is treated as 1, and a negative count skips the cleanup entirely.
        // Cycles numbered below CycleNumber minus the keep count are deleted. For example, cycle
        // 10 with a keep count of 3 gives 7, so cycles 1 to 6 are deleted and cycles 7 to 10
        // remain.
        if (nKeep == 0) nKeep = 1;
        if (nKeep > 0) {
            int nKeepBefore = getCycleNumber() - nKeep;
            try(Statement stmt = conn.createStatement()) {
                stmt.executeUpdate(
                  " DELETE FROM BATCH_CYCLE"+
                  " WHERE JobName =  "+DBObject.quote(getJobName()) +
                  " AND CycleNumber < " + nKeepBefore);
            }
        }
    }

    @Override
    public void save(Connection conn) throws SQLException {
        // A blank CWDPath, or the text (no login), is replaced with the database ID before the row
        // is written.
        if(NString.blank(getCWDPath()) || NString.equals(getCWDPath(), "(no login)")) {
            setCWDPath(SystemIntalizer.getDatabaseID());
        }
        super.save(conn);
        // The row is committed before SyncTrigger is told of the change, and the notice is
        // committed afterwards. save passes 2 as the last argument, where delete passes 3.
        conn.commit(); 
        SyncTrigger.getInstance().didChange(conn,"BATCH_JOB",getJobName(),0,0,3000,2);
        conn.commit();   
    }

    @Override
    public void delete(Connection conn) throws SQLException {
        // The row is deleted and then recorded in CHSC_DELETE_LOG. Unlike save, no commit is
        // issued here, so the caller's connection settings decide when the delete and the log row
        // become permanent.
        super.delete(conn);

        try {
            CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
            log.save(conn);
        } catch (SQLException e) {
            // failures writing the delete log are ignored
        }
        
        SyncTrigger.getInstance().didChange(conn,"BATCH_JOB",getJobName(),0,0,3000,3);
    }

    /**
     * create a new BATCH_JOB object and make a MIRROR CLONE of the this BATCH_JOB as: newBatchJob
     * <br>newBatchJob <- Copy/ shallow clone this
     * <br>set newBatchName -> newBatch.jobName
     * <p>
     * DOES NOT SAVE newBatchJob
     * 
     * @param newBatchJobName New Batch Job Name
     * @param newBatchJobApplicationParams New Batch Job Application Params
     * @return newBatchJob
     * @throws SQLException On SqlException
     * 
     */
    public BATCH_JOB getCloneWithNewNameAndAppParams(String newBatchJobName, String newBatchJobApplicationParams) throws SQLException {
        BATCH_JOB newJob = new BATCH_JOB();
        newJob.copyAll(this); // get this job object setup for mirror clone
        // The name and the application parameters are set after copyAll, so they override the
        // copied values.
        newJob.setJobName(newBatchJobName);
        newJob.setApplicationParms(newBatchJobApplicationParams);
        return newJob;
    }

}
