/*
 * Replacement written from this project's callers: questions about exceptions and stack traces.
 */
package ixraren.sql;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

public class Exceptions
{
	/** True when a frame of the exception's stack (or of its causes) runs in the named class. */
	public static boolean containsClass(Exception ex, String strClass)
	{
		for (Throwable t = ex; t != null; t = t.getCause())
		{
			for (StackTraceElement ste : t.getStackTrace())
				if (ste.getClassName().equals(strClass) || ste.getClassName().startsWith(strClass + "$"))
					return true;
			if (t.getCause() == t)
				break;
		}
		return false;
	}

	/** True when the exception (or a cause) is a database's duplicate key / unique violation. */
	public static boolean isDuplicateKey(Exception ex)
	{
		for (Throwable t = ex; t != null; t = t.getCause())
		{
			if (t instanceof SQLException)
			{
				SQLException sqlex = (SQLException)t;
				String strState = sqlex.getSQLState();
				int nCode = sqlex.getErrorCode();
				if ("23505".equals(strState) || nCode == 2627 || nCode == 2601 || nCode == 1 && "23000".equals(strState) || nCode == -193 || nCode == -196)
					return true;
			}
			String strMsg = t.getMessage() == null ? "" : t.getMessage().toLowerCase();
			if (strMsg.contains("duplicate key") || strMsg.contains("unique constraint") || strMsg.contains("not unique"))
				return true;
			if (t.getCause() == t)
				break;
		}
		return false;
	}

	/** The current thread's stack as text. */
	public static String getStackTrace()
	{
		StringWriter sw = new StringWriter();
		new Throwable("Stack trace").printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/** Prints the current thread's stack to standard error. */
	public static void printStackTrace()
	{
		System.err.print(getStackTrace());
	}
}
