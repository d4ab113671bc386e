/*
 * Represents one run of a batch job as a row of BATCH_CYCLE, keyed by job name and cycle number.
 * Lists of cycles are loaded with the StdOut and StdErr columns replaced by NULL. Those texts are
 * instead read one column at a time through getStdOut and getStdErr, and written through setText
 * as a character parameter. The state tests compare CurrentState with the state strings defined in
 * BATCH_JOB. All cycles of a job can be removed at once by job name.
 */
package ingen.oasis.batch.data;

import ixraren.chs.UserContext;
import ixraren.chs.data._BATCH_CYCLE;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import norian.sql.Quote;
import norian.sql.RawConnect;

public class BATCH_CYCLE extends _BATCH_CYCLE {
    /**
     * The five timestamp columns are rendered as text through getDT2S. Every other column index is
     * passed to the inherited get.
     */
    public String get(int nRow) {
        switch (nRow) {
            case DB_COL_UpdateTime: return getDT2S(getUpdateTime());
            case DB_COL_InitTime: return getDT2S(getInitTime());
            case DB_COL_StartTime: return getDT2S(getStartTime());
            case DB_COL_EndTime: return getDT2S(getEndTime());
            case DB_COL_TermTime: return getDT2S(getTermTime());
            default: return super.get(nRow);
        }
    }

    /**
     * new Job in BATCH_JOB table ==> new job record
     */
    protected BATCH_CYCLE(BATCH_JOB job) throws SQLException {
        // Starts a fresh cycle for the job with all timestamps null and both output texts empty.
        // BATCH_JOB.newCycle then sets the cycle number, host, state and times before saving.
        setJobName(job.getJobName());
        setUpdateTime(null);
        setInitTime(null);
        setStartTime(null);
        setEndTime(null);
        setTermTime(null);
        setStdErr("");
        setStdOut("");
    }
    
    public BATCH_CYCLE(ResultSet res) throws SQLException {
        set(res);
    }

    public boolean isUnknownStatus() {
        return StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_UNKNOWN);
    }

    public boolean isRunning() {
        return StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_RUNNING);
    }

    public boolean isStarting() {
        // A cycle in either the Setup state or the Spawned state counts as starting.
        return StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_CONFIGURE) ||
               StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_SPAWNED);
    }

    public boolean isStoppedOrSuspended() {
        // Only the Stopped state is checked here.
        return StringExtras.isEqualNULL(getCurrentState(), BATCH_JOB.STATE_STOPPED);
    }

    public static BATCH_CYCLE getCycle(Connection conn, String strKeyJobName, int nKeyCycleNumber)
      throws SQLException {
        // Only the first matching row is read. The method returns null when no row has this job
        // name and cycle number.
        ResultSet res = getMatchingRowsR(conn, strKeyJobName, nKeyCycleNumber);
        BATCH_CYCLE cycle = null;
        if (res.next())
            cycle = new BATCH_CYCLE(res);
        close(res);
        return cycle;
    }

    public static BATCH_CYCLE[] getBatchCycles(Connection conn, String strJobName) 
      throws SQLException {
        // Selects through getSelectListS2, so each cycle is loaded without its output texts. Rows
        // come back in ascending cycle number.
        String strQuery =
          " SELECT "+getSelectListS2()+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(strJobName)+
          " ORDER BY CycleNumber ";

        return loadObjects(conn, strQuery);
    }

    /**
     * Select list with the StdOut and StdErr columns replaced by NULL.
     */
    public static String getSelectListS2() {
        // Replaces the quoted upper-case column names in the inherited select list with NULL. This
        // keeps every column in the same position, so the list can still be read through set(res).
        String selectList = StringExtras.replace(getSelectListS(),"\"STDOUT\"","NULL");
        selectList = StringExtras.replace(selectList,"\"STDERR\"","NULL");
        return selectList;
    }

    public static BATCH_CYCLE[] loadObjects(Connection conn, String strQuery)
      throws SQLException {

        // Each row becomes one cycle, copied into the array in row order. An empty result gives a
        // zero-length array, not null.
        ResultSet res = conn.createStatement().executeQuery(strQuery);

        Vector list = new Vector();
        while (res.next()) {
            list.add(new BATCH_CYCLE(res));
        } 
        close(res);

        BATCH_CYCLE[] cycles = new BATCH_CYCLE[list.size()];
        for (int nIndex= 0; nIndex < list.size(); nIndex++) {
            cycles[nIndex] = (BATCH_CYCLE) list.get(nIndex);
        }
        return cycles;
    }

    public String getStdErr(Connection conn)
      throws SQLException {
        // Reads the StdErr value for this cycle's key straight from the table. The in-memory field
        // may be NULL when the object came from getBatchCycles.
        return SQL.getString(conn, 
          " SELECT StdErr "+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(getJobName())+" AND "+
                    "CycleNumber = "+getCycleNumber());
    }

    public String getStdOut(Connection conn)
      throws SQLException {
        // Uses the same key lookup as getStdErr, applied to the StdOut column.
        return SQL.getString(conn, 
          " SELECT StdOut "+
          " FROM BATCH_CYCLE "+
          " WHERE JobName = "+quote(getJobName())+" AND "+
                    "CycleNumber = "+getCycleNumber());
    }

    public void setStdErr(Connection conn, String strFile) 
      throws IOException, SQLException {
        // The strFile argument is stored as the column's text content.
        setText(conn, "StdErr", strFile);
    }

    public void setStdOut(Connection conn, String strFile) 
      throws IOException, SQLException {
        setText(conn, "StdOut", strFile);
    }

    /** Binds the text as a CLOB parameter into the named column of this cycle's row. */
    void setText(Connection conn, String strColumn, String strFile) 
      throws SQLException {
        // Only the value and the key are bound as parameters. strColumn is concatenated into the
        // SQL, and the callers in this class pass only the literal names StdErr and StdOut. The
        // statement updates just this cycle's row.
        try(PreparedStatement stmt = conn.prepareStatement(
                " UPDATE BATCH_CYCLE "+
                " SET "+strColumn+"=?"+
                " WHERE JobName = ? AND "+
                          "CycleNumber = ?")) {

            // Oracle connections receive a Clob filled with the text. Other databases receive the
            // text as a character stream read from the string.
            if(RawConnect.getInstance().isType("Oracle", conn)) {
                Clob clob = conn.createClob();
                clob.setString(1, strFile);
                stmt.setClob(1, clob);
            } else {
                stmt.setCharacterStream(1, new StringReader(strFile));
            }
            stmt.setString(2, getJobName());
            stmt.setInt   (3, getCycleNumber());
            stmt.execute();
        }
    }

    /**
     * Deletes the information from BATCH_CYCLE database table
     * @param context UserContext
     * @param batchJobName String
     * @return int
     */
    public static int deleteJobCycleByBatchJobName(UserContext context, String batchJobName) {
        // Runs the delete on a new statement and returns the count of deleted rows. On
        // SQLException the query and the error are logged and 0 is returned, so a result of 0 can
        // mean either that no rows matched or that the delete failed.
        String deleteQuery =  getDeleteBatchCycleByJobName(context.getAnyConnection(), batchJobName);

        try (Statement statement = context.getAnyConnection().createStatement()){
            return statement.executeUpdate(deleteQuery);
        } catch (SQLException ex) {
            Debug.log("Could not delete Batch Cycles with query: " + deleteQuery.toString());
            Debug.log(ex);
        }
        return 0;
    }

    /**
     * Builds the query deleting the batch cycle information from BATCH_CYCLE database table
     * @param connection Connection
     * @param jobName String
     * @return String
     */
    private static String getDeleteBatchCycleByJobName(Connection connection, String jobName) {
        String deleteQuery =
          "delete from BATCH_CYCLE where jobName = " +  Quote.getInstance(connection).quote(jobName);

        return deleteQuery;
    }

}
