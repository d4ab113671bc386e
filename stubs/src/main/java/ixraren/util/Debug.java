/*
 * Replacement written from this project's callers: only the members they use.
 * The program's log: messages and exceptions go to the log file once one is set, otherwise to
 * standard error.
 */
package ixraren.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Map;

public class Debug {
	static Debug instance = new Debug();
	static PrintStream psLog = null;

	public static Debug getInstance() {
		return instance;
	}

	/**
	 * Sends the log to the given file, appended to or started over. A null or blank name keeps
	 * logging to standard error.
	 */
	public static synchronized void setLogfile(String strFile, boolean bAppend) throws java.io.IOException {
		if (strFile == null || strFile.trim().length() == 0)
			return;
		PrintStream ps = new PrintStream(new FileOutputStream(strFile, bAppend), true);
		if (psLog != null)
			psLog.close();
		psLog = ps;
	}

	static PrintStream out() {
		return psLog != null ? psLog : System.err;
	}

	static String prefix() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date())
				+ " [" + Thread.currentThread().getName() + "] ";
	}

	public static synchronized void log(String str) {
		PrintStream ps = out();
		ps.println(prefix() + str);
		ps.flush();
	}

	public static synchronized void log(Object o) {
		if (o instanceof Throwable)
			log((Throwable) o);
		else
			log(String.valueOf(o));
	}

	public static synchronized void log(Throwable t) {
		PrintStream ps = out();
		ps.println(prefix() + t);
		if (t != null)
			t.printStackTrace(ps);
		ps.flush();
	}

	/**
	 * The stack trace of the given exception as text.
	 */
	public static String getStackTrace(Throwable t) {
		if (t == null)
			return "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	public static void logStackTrace(Throwable t) {
		log(t);
	}

	/**
	 * Logs where the calling thread is now.
	 */
	public static void logStackTrace() {
		log(getStackTrace(new Exception("Stack trace")));
	}

	/**
	 * Logs the stack of every live thread.
	 */
	public static synchronized void dumpAllStackTraces() {
		StringBuilder sb = new StringBuilder("All threads:\n");
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			sb.append('"').append(t.getName()).append("\" ").append(t.getState())
					.append(t.isDaemon() ? " daemon" : "").append('\n');
			for (StackTraceElement el : e.getValue())
				sb.append("\tat ").append(el).append('\n');
		}
		log(sb.toString());
	}

	public static void dumpAllThreads() {
		dumpAllStackTraces();
	}
}
