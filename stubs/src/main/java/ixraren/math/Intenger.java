/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.math;

public class Intenger {

	/**
	 * The text as an int, surrounding blanks ignored; null or text that is not a whole number
	 * gives -1, so that a missing setting reads as "none" (e.g. no stored column position).
	 */
	public static int parse(String str) {
		if (str == null)
			return -1;
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}
}
