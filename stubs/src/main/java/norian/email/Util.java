// Replacement written from this project's callers (ixraren.chs.supervisor.*, ixraren.chs.contacts.CHSC_CONTACTS, ingen.oasis.swing.sm.PrintMessage).
package norian.email;

import java.util.List;
import java.util.regex.Pattern;

/**
 * E-mail address helpers.
 */
public class Util
{
    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
            + "@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+$");

    /**
     * True for one plain address such as "joe@example.com" (surrounding blanks ignored); false
     * for null, blank text, names with angle brackets or lists.
     */
    public static boolean isValidEmailAddress(String strAddress)
    {
        if (strAddress == null)
            return false;
        String str = strAddress.trim();
        if (str.isEmpty() || str.length() > 254)
            return false;
        return EMAIL.matcher(str).matches();
    }

    /**
     * The addresses as one line, e.g. "Joe Smith <joe@example.com>, sales@example.com"; "" for
     * null or an empty list.
     */
    public static String getAddressList(List<IAddress> list)
    {
        StringBuilder sb = new StringBuilder();
        if (list != null)
        {
            for (IAddress addr : list)
            {
                if (addr == null)
                    continue;
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(toString(addr));
            }
        }
        return sb.toString();
    }

    /** "Name <address>", just the address, or just the name when there is no address. */
    public static String toString(IAddress addr)
    {
        String strName = getDisplayName(addr);
        String strEMail = (addr.getEMail() == null) ? "" : addr.getEMail().trim();
        if (strEMail.isEmpty())
            return strName;
        if (strName.isEmpty())
            return strEMail;
        return strName + " <" + strEMail + ">";
    }

    /** The full name, or else the company name, or "". */
    public static String getDisplayName(IAddress addr)
    {
        String str = addr.getFullName();
        if (str == null || str.trim().isEmpty())
            str = addr.getCompanyName();
        return (str == null) ? "" : str.trim();
    }
}
