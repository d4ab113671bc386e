// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.util.Arrays;

/** Helpers for java.util.HashSet. */
public class HashSet
{
	/** The set's entries in their natural order. */
	public static String[] getAndSortKeys(java.util.Set<String> h)
	{
		String[] astr = h.toArray(new String[h.size()]);
		Arrays.sort(astr);
		return astr;
	}
}
