// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * The program's log. One instance; each line goes to standard out, or to the log file once
 * setLogfile has named one. Exceptions are logged with their stack trace.
 */
public class Debug
{
	static Debug instance = new Debug();

	PrintStream ps = System.out;
	final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public static Debug getInstance()
	{
		return instance;
	}

	/**
	 * Sends the log to the file strFile (appending to it when bAppend); a null or blank name keeps
	 * the current output.
	 */
	public synchronized void setLogfile(String strFile, boolean bAppend) throws Exception
	{
		if (strFile == null || strFile.trim().length() == 0)
			return;
		PrintStream psNew = new PrintStream(new FileOutputStream(strFile, bAppend), true, "UTF-8");
		PrintStream psOld = ps;
		ps = psNew;
		if (psOld != System.out && psOld != System.err)
			psOld.close();
	}

	public synchronized void log(String str)
	{
		ps.println(sdf.format(new java.util.Date()) + " " + str);
		ps.flush();
	}

	/** A detail line; the level (higher: more detail) is written in front of it. */
	public void log(int nLevel, String str)
	{
		log("[" + nLevel + "] " + str);
	}

	public synchronized void log(Throwable ex)
	{
		log(getStackTrace(ex));
	}

	/** Logs where the call came from. */
	public static void logStackTrace()
	{
		instance.log(instance.getStackTrace(new Throwable("Stack trace")));
	}

	public void logStackTrace(Throwable ex)
	{
		log(ex);
	}

	/** The stack trace of ex as text, as printStackTrace writes it. */
	public String getStackTrace(Throwable ex)
	{
		if (ex == null)
			return "null";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	/** Logs the stack of every live thread. */
	public synchronized void dumpAllStackTraces()
	{
		StringBuilder sb = new StringBuilder("*** ALL THREADS ***\n");
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
		{
			Thread t = e.getKey();
			sb.append("Thread \"").append(t.getName()).append("\" ").append(t.getState()).append('\n');
			for (StackTraceElement ste : e.getValue())
				sb.append("\tat ").append(ste).append('\n');
		}
		log(sb.toString());
	}
}
