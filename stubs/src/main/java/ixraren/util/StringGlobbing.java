/*
 * Replacement written from this project's callers: only the members they use.
 * Matches whole strings against a pattern in which the glob character (by default '%', as in
 * SQL LIKE; setGC changes it) stands for any run of characters. Case is ignored.
 */
package ixraren.util;

import java.util.Locale;

public class StringGlobbing {
	String strPattern;
	char cGlob = '%';

	public StringGlobbing(String strPattern) {
		this.strPattern = strPattern == null ? "" : strPattern;
	}

	public void setGC(char c) {
		cGlob = c;
	}

	public boolean isMatch(String str) {
		if (str == null)
			return false;
		String p = strPattern.toUpperCase(Locale.ROOT);
		String s = str.toUpperCase(Locale.ROOT);
		// iterative wildcard match with backtracking to the last glob
		int ip = 0, is = 0, nStar = -1, nMark = 0;
		while (is < s.length()) {
			if (ip < p.length() && p.charAt(ip) != cGlob && p.charAt(ip) == s.charAt(is)) {
				ip++;
				is++;
			} else if (ip < p.length() && p.charAt(ip) == cGlob) {
				nStar = ip++;
				nMark = is;
			} else if (nStar >= 0) {
				ip = nStar + 1;
				is = ++nMark;
			} else
				return false;
		}
		while (ip < p.length() && p.charAt(ip) == cGlob)
			ip++;
		return ip == p.length();
	}
}
