/*
 * Static helpers for part numbers: cleaning pasted text, normalizing for comparison, and building
 * SQL LIKE patterns.
 */
package ixraren.chs.plu;

import ixraren.util.StringExtras;

public class Util {

	/**  Remove line breaks, tabs and non-breaking spaces from a Part Number.  Replace
	 * en dashes and closing quotes with plain ones.
	 */
	  
	public static String getCleanPart(String strPart) {
		StringBuilder sb = new StringBuilder();
		for (char ch : strPart.toCharArray()) {
			switch (ch) {
			case '\n': break;
			case '\r': break;
			case '\t': break;
			case '\u00A0': break;
			case '\u2013': sb.append('-'); break;
			case '\u201D': sb.append('"'); break;
			case '\uc2a0': break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}
  
  /**
   * Two nulls count as similar; otherwise both are normalized, so "ab-12" and "AB 12" are similar.
   */
  static public boolean isSimilar(String strPart1, String strPart2) {
	  if (strPart1 == null && strPart2 == null) return true;
	  if (strPart1 == null || strPart2 == null) return false;
	  strPart1 = normalizePart(strPart1);
	  strPart2 = normalizePart(strPart2);
	  return strPart1.equals(strPart2);
  }

  static public String normalizePart(String strPart) {
    if (strPart == null) return "";
    // Strips the listed punctuation, whitespace and en dash, then uppercases: "x/7.5" becomes
    // "X75".
    return StringExtras.removeChars(strPart, ",./<>;\':\"[]\\{}|`~^()+-=\n\r \u2013").toUpperCase();
  }

  /**
   * Puts % after every character, so "AB1" gives "A%B%1%", and a LIKE match finds those characters
   * in order with anything between them.
   */
  static public String sqlExpandPart(String strPNN) {
    String strPNS = "";
    for (int nIndex = 0; nIndex < strPNN.length(); nIndex++)
      strPNS += strPNN.charAt(nIndex) + "%";
    return strPNS;
  }

  /**
   * Returns the first raw part number whose normalized form equals strPNN, or null; strPNN must
   * already be normalized to match.
   */
  static public String getBest(String strPNs[], String strPNN) {
    String strPartNumber = null;
    // find best part number result
    for (int nIndex = 0; nIndex < strPNs.length; nIndex++) {
      if (strPNN.equals(Util.normalizePart(strPNs[nIndex]))) {
        strPartNumber = strPNs[nIndex];
        break;
      }
    }
    return strPartNumber;
  }
	
}
