/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.util;

public class Exceptions {

	/**
	 * True when a frame of the exception's stack (or of one of its causes) belongs to the named
	 * class.
	 */
	public static boolean containsClass(Throwable t, String strClass) {
		while (t != null) {
			for (StackTraceElement el : t.getStackTrace())
				if (el.getClassName().equals(strClass))
					return true;
			if (t.getCause() == t)
				break;
			t = t.getCause();
		}
		return false;
	}

	/**
	 * Where the caller is now, as text.
	 */
	public static String getStackTrace() {
		return Debug.getStackTrace(new Exception("Stack trace"));
	}

	/**
	 * Logs where the caller is now.
	 */
	public static void printStackTrace() {
		Debug.log(getStackTrace());
	}
}
