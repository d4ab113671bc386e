package ingen.oasis.batch.service.scheduler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;

import ixraren.chs.dba.TestDatabase;

import java.sql.Connection;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** A job submitted to run once is due while it has never run, and not after it ended. */
class OneTimeJobTest {

    @Test
    void oneTimeJobRunsOnlyWhileNeverRun() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        Connection conn = context.getAnyConnection();
        assertTrue(BatchJobSubmitter.getInstance().submitForOnetime(context, "ONE_TIME_TEST", "ingen.oasis.batch.service.TestJob", "x"));
        context.commit();

        BATCH_JOB job = BATCH_JOB.getBatch(conn, "ONE_TIME_TEST");
        assertTrue(EventScheduleFactory.getInstance().getJobScheduleAction(conn, new Date(), job).isRunNow(), "never run: due");

        job.setCurrentState("End");
        assertFalse(EventScheduleFactory.getInstance().getJobScheduleAction(conn, new Date(), job).isRunNow(), "ended: not again");
    }
}
