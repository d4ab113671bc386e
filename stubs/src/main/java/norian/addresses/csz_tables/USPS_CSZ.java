// Replacement written from this project's callers (ixraren.chs.usps, ixraren.chs.swing.AddressEditor, ingen.oasis.swing.dc.Address).
package norian.addresses.csz_tables;

/**
 * One row of the city / state / ZIP table: a 5-digit ZIP code and the place it belongs to.
 */
public class USPS_CSZ
{
    String strZip;
    String strCityName;
    String strCountyName;
    String strStateCD;
    String strAreaCode;
    String strTimeZone;

    public USPS_CSZ(String strZip, String strCityName, String strCountyName, String strStateCD, String strAreaCode, String strTimeZone)
    {
        this.strZip = strZip;
        this.strCityName = strCityName;
        this.strCountyName = strCountyName;
        this.strStateCD = strStateCD;
        this.strAreaCode = strAreaCode;
        this.strTimeZone = strTimeZone;
    }

    public String getZip() { return strZip; }
    public String getCityName() { return strCityName; }
    public String getCountyName() { return strCountyName; }
    /** Two-letter state code, e.g. "TX". */
    public String getStateCD() { return strStateCD; }
    public String getAreaCode() { return strAreaCode; }
    public String getTimeZone() { return strTimeZone; }

    @Override
    public String toString()
    {
        return strCityName + ", " + strStateCD + " " + strZip;
    }
}
