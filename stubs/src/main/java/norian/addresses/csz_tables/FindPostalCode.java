// Replacement written from this project's callers (ixraren.chs.usps.ZipValidate, ixraren.chs.usps.CityStateCheck).
package norian.addresses.csz_tables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Looks up US cities, states and ZIP codes in a table loaded once. The table is a tab-separated
 * text file, one row per ZIP code: ZIP, city, county, state code, area code, time zone (lines
 * starting with '#' are skipped). It is read from the class path resource
 * norian/addresses/csz_tables/USPS_CSZ.txt; without it, the table is empty and nothing matches. City and state compare without regard to case and surrounding blanks; a ZIP compares
 * by its first five digits.
 */
public class FindPostalCode
{
    static FindPostalCode instance = null;
    static final String RESOURCE = "norian/addresses/csz_tables/USPS_CSZ.txt";

    ArrayList<USPS_CSZ> rows = null;

    public static synchronized FindPostalCode getInstance()
    {
        if (instance == null)
            instance = new FindPostalCode();
        return instance;
    }

    synchronized ArrayList<USPS_CSZ> getRows() throws IOException
    {
        if (rows == null)
        {
            ArrayList<USPS_CSZ> al = new ArrayList<>();
            InputStream is = FindPostalCode.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (is != null)
            {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8)))
                {
                    String strLine;
                    while ((strLine = br.readLine()) != null)
                    {
                        if (strLine.trim().isEmpty() || strLine.startsWith("#"))
                            continue;
                        String[] a = strLine.split("\t", -1);
                        if (a.length < 4)
                            continue;
                        al.add(new USPS_CSZ(a[0].trim(), a[1].trim(), a[2].trim(), a[3].trim(), a.length > 4 ? a[4].trim() : "",
                                a.length > 5 ? a[5].trim() : ""));
                    }
                }
            }
            rows = al;
        }
        return rows;
    }

    static String norm(String str)
    {
        return (str == null) ? "" : str.trim().replaceAll("\\s+", " ").toUpperCase(Locale.US);
    }

    static String zip5(String str)
    {
        String s = (str == null) ? "" : str.trim();
        if (s.length() > 5)
            s = s.substring(0, 5);
        return s;
    }

    /** Rows of this city in this state. */
    public ArrayList<USPS_CSZ> getUSPSCityState(String strCity, String strState) throws IOException
    {
        ArrayList<USPS_CSZ> al = new ArrayList<>();
        String strC = norm(strCity);
        String strS = norm(strState);
        for (USPS_CSZ csz : getRows())
            if (norm(csz.getCityName()).equals(strC) && norm(csz.getStateCD()).equals(strS))
                al.add(csz);
        return al;
    }

    /** Rows of this ZIP code. */
    public ArrayList<USPS_CSZ> getUSPSZip(String strZip) throws IOException
    {
        ArrayList<USPS_CSZ> al = new ArrayList<>();
        String strZ = zip5(strZip);
        for (USPS_CSZ csz : getRows())
            if (zip5(csz.getZip()).equals(strZ))
                al.add(csz);
        return al;
    }

    /** Rows where city, state and ZIP all agree. */
    public ArrayList<USPS_CSZ> getUSPSCityStateZip(String strCity, String strState, String strZip) throws IOException
    {
        ArrayList<USPS_CSZ> al = new ArrayList<>();
        String strZ = zip5(strZip);
        for (USPS_CSZ csz : getUSPSCityState(strCity, strState))
            if (zip5(csz.getZip()).equals(strZ))
                al.add(csz);
        return al;
    }
}
