/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.util;

import java.util.Collection;

public class HashSet {

	/**
	 * The members' text joined with ", ", in the set's iteration order; nulls are skipped.
	 */
	public static String getCommaList(Collection hs) {
		StringBuilder sb = new StringBuilder();
		if (hs == null)
			return "";
		for (Object o : hs) {
			if (o == null)
				continue;
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(o);
		}
		return sb.toString();
	}
}
