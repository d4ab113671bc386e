/*
 * Runs SQL Anywhere tools as child processes. Both entry points build the command list the same
 * way: the tool path from getCommandPath comes first, then the arguments, and standard error is
 * merged into standard output. execSRC is the blocking path. It closes the child's input, drains
 * all output through read, waits for the exit code and joins the two. exec leaves the child's
 * output on this JVM's console and returns the running Process at once.
 */
package ingen.asa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a command-line tool of the SQL Anywhere engine (dbbackup, dbsrv, ...) and hands back what
 * it printed. The tool is looked up on the PATH, or in the directory named by the ASABin
 * preference when that is set.
 */
public class Execute
{
    /**
     * Runs strCommand with args, waits for it and returns its standard output and error text,
     * followed by a line with its exit code. Throws IOException when the tool cannot be started
     * (for example, when SQL Anywhere is not installed).
     */
    public static String execSRC(String strCommand, String[] args) throws IOException, InterruptedException
    {
        List<String> cmd = new ArrayList<String>();
        cmd.add(getCommandPath(strCommand));
        if (args != null)
            for (String str : args)
                cmd.add(str);

        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        Process p = pb.start();
        // Closing the child's input gives a tool that reads from it an end of input at once, so it
        // does not wait for input.
        p.getOutputStream().close();
        // Output is drained before waitFor. A tool that fills the pipe buffer would otherwise
        // block, and waitFor would never return.
        String strOut = read(p.getInputStream());
        int nRC = p.waitFor();
        return strOut + "\nRC=" + nRC;
    }

    /**
     * Starts strCommand with args and returns at once, leaving the process running (used to start
     * the database engine).
     */
    public static Process exec(String strCommand, String[] args) throws IOException
    {
        List<String> cmd = new ArrayList<String>();
        cmd.add(getCommandPath(strCommand));
        if (args != null)
            for (String str : args)
                cmd.add(str);
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        // Output is inherited, so nothing has to drain a pipe while the engine runs for a long
        // time.
        pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        return pb.start();
    }

    static String getCommandPath(String strCommand)
    {
        // When ASABin is null, empty or blank, the bare name is returned and the operating system
        // searches the PATH. Otherwise the trimmed directory is joined with the name, for example
        // " /opt/sa/bin " and dbsrv17 give /opt/sa/bin/dbsrv17.
        String strBin = ixraren.util.Preferences.get("ASABin", "");
        if (strBin == null || strBin.trim().length() == 0)
            return strCommand;
        return new java.io.File(strBin.trim(), strCommand).getPath();
    }

    static String read(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int nCount = is.read(b); nCount > 0; nCount = is.read(b))
            baos.write(b, 0, nCount);
        is.close();
        // Decoded with the platform default charset.
        return baos.toString();
    }
}
