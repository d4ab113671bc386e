// Replacement written from this project's callers (compareAPX of ixraren.chs.contacts.CHSC_CONTACTS and ixraren.chs.supervisor.*).
package norian.addresses.compare;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Compares names and addresses as people write them. Every compare gives a score:
 * 2 strong match, 1 possible match, 0 not enough to tell (a side is blank), -1 no match.
 * Text is compared in upper case without punctuation, with the usual short forms (STREET = ST,
 * SUITE = STE, NORTH = N ...) and, for businesses, without words such as INC, LLC, CO or THE.
 */
public class StringMatch
{
    static final HashMap<String, String> ABBREVIATIONS = new HashMap<>();
    static final HashSet<String> BUSINESS_NOISE = new HashSet<>(Arrays.asList("THE", "INC", "INCORPORATED", "LLC", "LLP",
            "LTD", "LIMITED", "CO", "COMPANY", "CORP", "CORPORATION", "AND", "OF", "PC", "PLLC", "LP"));

    static
    {
        String[][] astr = { { "STREET", "ST" }, { "AVENUE", "AVE" }, { "AV", "AVE" }, { "ROAD", "RD" }, { "DRIVE", "DR" },
                { "BOULEVARD", "BLVD" }, { "LANE", "LN" }, { "COURT", "CT" }, { "CIRCLE", "CIR" }, { "PLACE", "PL" },
                { "PARKWAY", "PKWY" }, { "HIGHWAY", "HWY" }, { "SUITE", "STE" }, { "APARTMENT", "APT" }, { "BUILDING", "BLDG" },
                { "FLOOR", "FL" }, { "NORTH", "N" }, { "SOUTH", "S" }, { "EAST", "E" }, { "WEST", "W" }, { "NORTHEAST", "NE" },
                { "NORTHWEST", "NW" }, { "SOUTHEAST", "SE" }, { "SOUTHWEST", "SW" }, { "POST", "PO" }, { "BOX", "BOX" },
                { "TERRACE", "TER" }, { "TRAIL", "TRL" }, { "SQUARE", "SQ" }, { "CENTER", "CTR" }, { "MOUNT", "MT" },
                { "SAINT", "ST" }, { "FORT", "FT" }, { "ROUTE", "RT" }, { "RTE", "RT" }, { "NUMBER", "" }, { "NO", "" } };
        for (String[] a : astr)
            ABBREVIATIONS.put(a[0], a[1]);
    }

    /** Upper case words without punctuation, short forms applied; "&" counts as AND. */
    static String[] words(String str, boolean bAbbreviate)
    {
        if (str == null)
            return new String[0];
        String s = str.toUpperCase(Locale.US).replace("&", " AND ").replace("#", " ").replaceAll("[^A-Z0-9 ]", " ").trim();
        if (s.isEmpty())
            return new String[0];
        String[] astr = s.split("\\s+");
        if (bAbbreviate)
        {
            for (int n = 0; n < astr.length; n++)
            {
                String strShort = ABBREVIATIONS.get(astr[n]);
                if (strShort != null)
                    astr[n] = strShort;
            }
        }
        return Arrays.stream(astr).filter(w -> !w.isEmpty()).toArray(String[]::new);
    }

    static boolean blank(String str)
    {
        return str == null || str.trim().isEmpty();
    }

    static String join(String[] astr)
    {
        return String.join(" ", astr);
    }

    /**
     * Business names: 2 when equal after dropping noise words ("The Acme Co." = "ACME"), 1 when
     * one holds the other's words or most of them, 0 when either is blank, else -1.
     */
    public static int compareBusinessName(String str1, String str2)
    {
        if (blank(str1) || blank(str2))
            return 0;
        String[] a1 = Arrays.stream(words(str1, false)).filter(w -> !BUSINESS_NOISE.contains(w)).toArray(String[]::new);
        String[] a2 = Arrays.stream(words(str2, false)).filter(w -> !BUSINESS_NOISE.contains(w)).toArray(String[]::new);
        if (a1.length == 0 || a2.length == 0)
            return join(words(str1, false)).equals(join(words(str2, false))) ? 2 : -1;
        String s1 = join(a1);
        String s2 = join(a2);
        if (s1.equals(s2) || s1.replace(" ", "").equals(s2.replace(" ", "")))
            return 2;
        HashSet<String> set1 = new HashSet<>(Arrays.asList(a1));
        HashSet<String> set2 = new HashSet<>(Arrays.asList(a2));
        if (set1.containsAll(set2) || set2.containsAll(set1))
            return 1;
        HashSet<String> common = new HashSet<>(set1);
        common.retainAll(set2);
        if (common.size() * 2 >= Math.max(set1.size(), set2.size()) && common.size() > 0)
            return 1;
        return -1;
    }

    /**
     * Person names: 0 when either last name is blank; -1 when the last names differ; with equal
     * last names, 2 when the first names are equal (or one is the other's initial) and the middle
     * names do not differ, 1 when a first name is missing or only the middle names differ, -1
     * when the first names differ.
     */
    public static int compareName(String strFirst1, String strMiddle1, String strLast1, String strFirst2, String strMiddle2,
            String strLast2)
    {
        if (blank(strLast1) || blank(strLast2))
            return 0;
        if (!join(words(strLast1, false)).equals(join(words(strLast2, false))))
            return -1;
        if (blank(strFirst1) || blank(strFirst2))
            return 1;
        int nFirst = compareGiven(strFirst1, strFirst2);
        if (nFirst < 0)
            return -1;
        if (!blank(strMiddle1) && !blank(strMiddle2) && compareGiven(strMiddle1, strMiddle2) < 0)
            return 1;
        return nFirst;
    }

    // 2 equal, 1 initial of the other, -1 different
    static int compareGiven(String str1, String str2)
    {
        String s1 = join(words(str1, false));
        String s2 = join(words(str2, false));
        if (s1.equals(s2))
            return 2;
        if ((s1.length() == 1 && s2.startsWith(s1)) || (s2.length() == 1 && s1.startsWith(s2)))
            return 1;
        return -1;
    }

    /**
     * Two-line addresses (line 1, line 2, city, state, ZIP): 0 when either line 1 is blank; 2 when
     * the street lines are the same and the place agrees (same 5-digit ZIP, or same city and
     * state); 1 when the street lines are the same but the place is unknown, or the place agrees
     * and the house numbers are the same; else -1.
     */
    public static int compare2LineAddress(String strLine1a, String strLine2a, String strCitya, String strStatea, String strZipa,
            String strLine1b, String strLine2b, String strCityb, String strStateb, String strZipb)
    {
        if (blank(strLine1a) || blank(strLine1b))
            return 0;
        String sa = join(words(strLine1a, true)) + " " + join(words(strLine2a, true));
        String sb = join(words(strLine1b, true)) + " " + join(words(strLine2b, true));
        String strLinesA = sa.trim();
        String strLinesB = sb.trim();

        int nPlace = comparePlace(strCitya, strStatea, strZipa, strCityb, strStateb, strZipb);
        boolean bSameStreet = strLinesA.equals(strLinesB) || join(words(strLine1a, true)).equals(join(words(strLine1b, true)));
        if (bSameStreet)
        {
            if (nPlace > 0)
                return 2;
            if (nPlace == 0)
                return 1;
            return -1;
        }
        if (nPlace > 0)
        {
            String strNumberA = houseNumber(words(strLine1a, true));
            String strNumberB = houseNumber(words(strLine1b, true));
            if (strNumberA != null && strNumberA.equals(strNumberB))
                return 1;
        }
        return -1;
    }

    // 1 same place, 0 unknown, -1 different
    static int comparePlace(String strCitya, String strStatea, String strZipa, String strCityb, String strStateb, String strZipb)
    {
        String strZ1 = zip5(strZipa);
        String strZ2 = zip5(strZipb);
        if (strZ1 != null && strZ2 != null)
            return strZ1.equals(strZ2) ? 1 : -1;
        if (blank(strCitya) || blank(strCityb))
            return 0;
        boolean bCity = join(words(strCitya, true)).equals(join(words(strCityb, true)));
        boolean bState = blank(strStatea) || blank(strStateb) || join(words(strStatea, false)).equals(join(words(strStateb, false)));
        return (bCity && bState) ? 1 : -1;
    }

    static String zip5(String strZip)
    {
        if (blank(strZip))
            return null;
        String str = strZip.replaceAll("[^0-9A-Za-z]", "").toUpperCase(Locale.US);
        if (str.length() >= 5 && str.substring(0, 5).matches("[0-9]{5}"))
            return str.substring(0, 5);
        return str.isEmpty() ? null : str;
    }

    static String houseNumber(String[] aWords)
    {
        for (String w : aWords)
            if (w.matches("[0-9]+[A-Z]?"))
                return w;
        return null;
    }
}
