/*
 * Runs a batch job cycle as a child Java process, on its own thread so the caller is not blocked.
 * The run method builds the command line from the job's settings and the current database login,
 * starts the process, and hands its output and error streams to two Listener threads. Each
 * listener copies its stream to a temporary file, then stores the text on the shared cycle record
 * and commits. If starting or waiting for the process fails, the job and the cycle are both marked
 * Exception with the failure message.
 */
package ingen.oasis.batch;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.sql.RawConnect;
import ixraren.util.StringExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.util.Debug;

/**
 * Runs one cycle of a batch job in a separate JVM process and stores
 * its standard output and error streams on the cycle.
 */
public class Launcher implements Runnable
{
    UserContext context;
    BATCH_JOB job;
    BATCH_CYCLE cycle;
    Process proc;
    Thread thRead;
    boolean bDebug = true;

    public void setDebug(boolean bDebug)
    {
        bDebug = true;
        this.bDebug = bDebug;
    }

    public Launcher(UserContext context, BATCH_JOB job, BATCH_CYCLE cycle)
    {
        this.context = context;
        this.job = job;
        this.cycle = cycle;
    }

    /**
     * Returns as soon as the thread starts; errors inside run are recorded on the job and cycle
     * rows, not thrown to the caller.
     */
    public static void launch(UserContext context, BATCH_JOB job, BATCH_CYCLE cycle, boolean bDebug)
    throws Exception
    {
        Launcher lr = new Launcher(context, job, cycle);
        lr.setDebug(bDebug);
        Thread th = new Thread(lr);
        th.start();
    }

    public void run()
    {
        try
        {
            File dir = null;
            String strJVM;

            /* Locate the JVM */
            if (StringExtras.isBlankNULL(job.getJVM()))
            {
                String strBase = System.getProperty("user.dir"); // Working directory
                // The test ignores case, and the cut always removes six characters (a separator
                // plus OASIS), so a working directory of C:\App\OASIS makes the JVM path
                // C:\App\jre\bin\java.
                if (strBase.toUpperCase().endsWith("OASIS"))
                { // Oasis directory - move up one level
                    strBase = strBase.substring(0, strBase.length() - ("\\OASIS").length());
                }

                String strSlash = System.getProperty("file.separator");
                strJVM = strBase + strSlash + "jre" + strSlash + "bin" + strSlash + "java";

            }
            else
            {
                strJVM = job.getJVM();
            }

            // Argument order after the JVM parameters is the jar, the BATCH_JOB ARGS keywords, the
            // five DB login settings, then job name, cycle number and user ID; job Nightly at
            // cycle 3 ends the line with "Nightly 3" and the user ID.
            String strCommand = strJVM + " " + job.getJVMParms() + " -jar OASIS.jar BATCH_JOB ARGS DBKind=" + RawConnect.strLServerKind + " DBServer=" + RawConnect.strLServer + " DBPort=" + RawConnect.strLPort +
                    " DBUser=" + RawConnect.strLUser + " DBPassword=" + RawConnect.strLPassword + " " + job.getJobName() + " " + job.getCycleNumber() + " " + context.getUserID();

            // The database password is masked in the log
            if (bDebug)
                Debug.getInstance().log(strCommand.replace(" DBPassword=" + RawConnect.strLPassword, " DBPassword=****"));

            // A null environment and a null directory make the child inherit this JVM's
            // environment and working directory, so OASIS.jar is resolved relative to that
            // directory.
            proc = Runtime.getRuntime().exec(strCommand, null, dir);
            // Both streams are drained on their own threads before waitFor; otherwise a child
            // writing more than a pipe buffer holds would stall and waitFor would never return.
            new Thread(new Listener(proc.getInputStream(), true)).start();
            new Thread(new Listener(proc.getErrorStream(), false)).start();

            // Blocks only this launcher thread; the exit code is not examined, so a child that
            // ends with an error does not reach the catch below.
            proc.waitFor();
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
            Connection conn;
            try
            {

                conn = context.getAnyConnection();
                job.setCurrentState("Exception");
                job.save(conn);
                cycle.setCurrentState("Exception");
                // The end time comes from the database clock rather than the local one.
                cycle.setTermTime(DBObject.getDBTime(conn));
                cycle.setSummary(ex.getMessage());
                cycle.save(conn);
            }
            catch (Exception ex1)
            {
                Debug.getInstance().log(ex1);
            }

        }
    }

    /**
     * Inner class so it can write to the enclosing launcher's cycle and context; one instance
     * serves each stream, told apart by bStdout.
     */
    public class Listener implements Runnable
    {
        InputStream is;
        boolean bStdout;
        File file;
        FileOutputStream fos;

        Listener(InputStream is, boolean bStdout)
        throws IOException
        {
            this.is = is;
            this.bStdout = bStdout;
            file = TempFile.createTempFile("batch", ".txt");
            fos = new FileOutputStream(file);
        }

        public void run()
        {
            try
            {
                // Copies byte by byte until read returns -1, which happens when the child closes
                // the stream, normally at exit.
                int ch = is.read();
                while (ch >= 0)
                {
                    fos.write(ch);
                    ch = is.read();
                }
                fos.close();
                // The whole file is read back and decoded with the platform default charset into a
                // single string.
                String strFile = new String(RWFile.readBytes(file));
                if (bStdout)
                    cycle.setStdOut(context.getAnyConnection(), strFile);
                else
                    cycle.setStdErr(context.getAnyConnection(), strFile);
                context.commit();
                // The temp file is deleted only after a successful commit; an exception earlier in
                // run leaves it in place.
                file.delete();
            }
            catch (Exception e)
            {
            }
        }
    }
}
