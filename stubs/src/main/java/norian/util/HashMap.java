// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.util.Arrays;

/** Helpers for java.util.HashMap. */
public class HashMap
{
	/** The map's keys in their natural order. */
	public static String[] getAndSortKeys(java.util.Map<String, ?> h)
	{
		String[] astr = h.keySet().toArray(new String[h.size()]);
		Arrays.sort(astr);
		return astr;
	}
}
