/*
 * Splits a URL into its base and a table of named values. A small state machine reads tokens from
 * a `StringTokenizer` that also returns the delimiters ?, & and = as tokens. The accessors then
 * read those values as strings, values with defaults, presence tests or ints.
 */
package ixraren.chs.samples;

import ixraren.util.StringExtras;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * parses a url of the form base?name=value&name=value;
 * a '+' in a value becomes a space
 */
public class Query {
    String strBase = null;
    /**
     * Maps a parameter name to its value; when a name appears twice, the later value replaces the
     * earlier one.
     */
    Hashtable ht = new Hashtable();

    public String getValue(String strKey) {
	return ((String)ht.get(strKey));
    }

    public String getValue(String strKey, String strDefault) {
	String strReturn = (String)ht.get(strKey);
	if (strReturn == null)
	    strReturn = strDefault;
	return (strReturn);
    }

    public boolean isSet(String strKey) {
	return (!StringExtras.isBlankNULL(getValue(strKey)));
    }

    public boolean isSet(String strKey, String strValue) {
	return (StringExtras.isEqualNULL(getValue(strKey), strValue));
    }

    public int getValue(String strKey, int nDefault) {
        try {
            // `Integer.parseInt` throws on null or on non-numeric text, so a missing "x" or a
            // value "x=a" returns `nDefault`, while "x=7" returns 7.
            nDefault = Integer.parseInt(getValue(strKey));
        } catch (Exception e) {}
	return (nDefault);
    }

    public String getBase() {
	return (strBase);
    }

    public Query(String strURL) {
	StringTokenizer st1 = new StringTokenizer(strURL, "?&=", true);
	// State 0 reads the base, 1 expects a name, 2 expects "=", 3 expects a value, and 4 follows a
	// value.
	int nState = 0;
	String strVarName = "";
	while (st1.hasMoreTokens()) {
	    String strThis = st1.nextToken();
            switch (nState) {
		case 0:
		    if (strThis.equals("?")) {
			nState++;
		    } else {
			// Each token before "?" overwrites the base, delimiters included: "/kits?ABC=D" gives
			// base "/kits", but "a=b" with no "?" gives base "b".
			strBase = strThis;
		    }
		    break;
	      case 1:
		    if (strThis.equals("?") ||
		        strThis.equals("&") ||
		        strThis.equals("=")) {
		    } else {
			strVarName = strThis;
		        nState++;
		    }
		    break;
	      case 2:
		    if (strThis.equals("=")) {
		        nState++;
		    } else {
		        // A name not followed by "=" is dropped: "?x&y=2" stores only y=2.
		        nState = 1;
		    }
		    break;
	      case 3:
		    if (strThis.equals("?") ||
		        strThis.equals("&") ||
		        strThis.equals("=")) {
		        // An empty value as in "?a=&b=1" sends the parser back to expect a name, so a is
		        // not stored.
		        nState = 1;
		    } else {
		        strThis = strThis.replace('+', ' ');
			ht.put(strVarName, strThis);
		        nState++;
		    }
		    break;
	      case 4:
		    if (strThis.equals("&")) {
		        nState = 1;
		    } else {
		        nState = 1;
		    }
		    break;
	    }
	}
    }
}
