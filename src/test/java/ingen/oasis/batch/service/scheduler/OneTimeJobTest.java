/*
 * Checks EventScheduleFactory's decisions on when jobs are due. The first test submits a one-time
 * job, commits, reloads it as a BATCH_JOB, and asks for its schedule action before and after
 * setting its state to End. The second test feeds schedule strings straight to analysers, using a
 * fixed clock and past run times.
 */
package ingen.oasis.batch.service.scheduler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;

import ixraren.chs.dba.TestDatabase;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** A job submitted to run once is due while it has never run, and not after it ended. */
class OneTimeJobTest {

    @Test
    void oneTimeJobRunsOnlyWhileNeverRun() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        Connection conn = context.getAnyConnection();
        assertTrue(BatchJobSubmitter.getInstance().submitForOnetime(context, "ONE_TIME_TEST", "ingen.oasis.batch.service.TestJob", "x"));
        // Commits before the job is read back, so the row the submitter wrote is visible to
        // BATCH_JOB.getBatch.
        context.commit();

        BATCH_JOB job = BATCH_JOB.getBatch(conn, "ONE_TIME_TEST");
        assertTrue(EventScheduleFactory.getInstance().getJobScheduleAction(conn, new Date(), job).isRunNow(), "never run: due");

        // Only the state held in memory changes; the row is not updated before the second check.
        job.setCurrentState("End");
        assertFalse(EventScheduleFactory.getInstance().getJobScheduleAction(conn, new Date(), job).isRunNow(), "ended: not again");
    }

    @Test
    void hourNoonAndTwoWeekSchedulesWaitForTheirTime() throws Exception {
        EventScheduleFactory f = EventScheduleFactory.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.DECEMBER, 14, 10, 0, 0); // a Monday, 10:00
        // 600000 ms is 10 minutes, and 79200000 ms is 22 hours, so "yesterday" is 12:00 on the day
        // before this 10:00.
        Date now = cal.getTime(), tenMinutes = new Date(now.getTime() - 600000L), yesterday = new Date(now.getTime() - 79200000L);
        // 86400000 ms is one day, so week and twoWeeks fall on the Mondays 7 and 14 days earlier,
        // also at 10:00.
        Date week = new Date(now.getTime() - 7 * 86400000L), twoWeeks = new Date(now.getTime() - 14 * 86400000L);
        assertFalse(f.getAnalyser("DAILY=DAILY EVERY 6 HOURS").timeToRun(now, tenMinutes, tenMinutes, "End").isRunNow(), "6 hours: not after 10 minutes");
        assertFalse(f.getAnalyser("DAILY=DAILY AT 12 PM").timeToRun(now, yesterday, yesterday, "End").isRunNow(), "noon: not at 10:00");
        EventScheduleAnalyser biweekly = f.getAnalyser("BIWEEKLY=MON AT 9:00");
        assertFalse(biweekly.timeToRun(now, week, week, "End").isRunNow(), "bi-weekly: not a week later");
        // The same Monday 9:00 schedule is due when the times passed in are 14 days back, but not
        // when they are 7 days back.
        assertTrue(biweekly.timeToRun(now, twoWeeks, twoWeeks, "End").isRunNow(), "bi-weekly: two weeks later");
    }
}
