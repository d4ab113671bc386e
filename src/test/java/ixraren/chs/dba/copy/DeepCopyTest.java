/*
 * Seeds the shared test database with a batch job and a schedule resource. It then creates an
 * empty sibling database owned by the test role and runs DeepCopy's command line from the one to
 * the other. The copied rows are read back over a plain JDBC connection to the copy. The
 * assertions cover the job's schedule fields, the EXCLUSIVE column and a creation time compared to
 * the millisecond.
 */
package ixraren.chs.dba.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;

import ixraren.chs.calendar.SCH_RESOURCE;
import ixraren.chs.dba.TestDatabase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/**
 * DeepCopy makes the tables in an empty database and copies the rows, numbers included, and columns
 * named by SQL keywords (SCH_RESOURCE's EXCLUSIVE), and DATETIME columns with their time of day.
 */
class DeepCopyTest {

    @Test
    void copiesTheDatabaseIntoAnEmptyOne() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // The interval 5 and the keep count 3 come back below as "DELAY=5" and getKeepCycles() ==
        // 3.
        BatchJobSubmitter.getInstance().submitForEveryNMinutesAndKeepNCycles(context, "DEEP_COPY_TEST", "ingen.oasis.batch.service.TestJob", "x", 5, 3);
        SCH_RESOURCE res = new SCH_RESOURCE(context);
        res.setName("Deep copy room");
        res.setEXCLUSIVE("Y");
        res.insert(context.getAnyConnection());
        context.commit();

        // The copy is named after the test role with a _copy suffix and is dropped with FORCE
        // first, so a leftover from an earlier run is replaced.
        String strTo = TestDatabase.USER + "_copy";
        try (Connection admin = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "oasis", "oasis");
             Statement st = admin.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS " + strTo + " WITH (FORCE)");
            // Owned by the test role, because DeepCopy logs in to both databases as that role and
            // has to create tables in the copy.
            st.execute("CREATE DATABASE " + strTo + " OWNER " + TestDatabase.USER);
        }
        String strUser = TestDatabase.USER;
        // Only BATCH_JOB and SCH_RESOURCE are listed under Tables, and each server argument
        // carries its database after a slash.
        DeepCopy.main(new String[] {"CreateTables", "Tables", "BATCH_JOB,SCH_RESOURCE",
                "FromKind", "PostgreSQL", "FromServer", "localhost/" + strUser, "FromPort", "5432", "FromUser", strUser, "FromPass", strUser,
                "ToKind", "PostgreSQL", "ToServer", "localhost/" + strTo, "ToPort", "5432", "ToUser", strUser, "ToPass", strUser});

        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://localhost:5432/" + strTo, strUser, strUser)) {
            BATCH_JOB job = BATCH_JOB.getBatch(conn, "DEEP_COPY_TEST");
            assertEquals("DELAY=5", job.getTimePattern());
            assertEquals(3, job.getKeepCycles());
            // Looked up by the source row's DBID and ResourceID, so the copy must keep the key
            // numbers and not assign new ones.
            SCH_RESOURCE copy = SCH_RESOURCE.getResource(conn, res.getDBID(), res.getResourceID());
            assertEquals("Deep copy room", copy.getName());
            assertEquals("Y", copy.getEXCLUSIVE());
            // Comparing getTime() compares milliseconds, so a copy that kept only the date would
            // fail here.
            assertEquals(res.getCreateDate().getTime(), copy.getCreateDate().getTime(), "DATETIME keeps its time of day");
        }
    }
}
