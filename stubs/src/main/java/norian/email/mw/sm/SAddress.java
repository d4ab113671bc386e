// Replacement written from this project's callers (ingen.oasis.swing.attachments.v2.AttachmentsPanel reads the sender of a stored message).
package norian.email.mw.sm;

import norian.email.IAddress;

/**
 * A plain address read from a stored or received message: a display name and an e-mail address.
 */
public class SAddress implements IAddress
{
    String strName;
    String strEMail;
    String strCompany;

    public SAddress(String strName, String strEMail)
    {
        this(strName, strEMail, null);
    }

    public SAddress(String strName, String strEMail, String strCompany)
    {
        this.strName = (strName == null) ? "" : strName.trim();
        this.strEMail = (strEMail == null) ? "" : strEMail.trim();
        this.strCompany = (strCompany == null) ? "" : strCompany.trim();
    }

    /** A copy of any address, keeping its name, company and e-mail address. */
    public static SAddress copy(IAddress addr)
    {
        if (addr instanceof SAddress)
            return (SAddress) addr;
        String strName = addr.getFullName();
        return new SAddress(strName, addr.getEMail(), addr.getCompanyName());
    }

    public String getFirstName()
    {
        int n = strName.lastIndexOf(' ');
        return (n < 0) ? strName : strName.substring(0, n).trim();
    }

    public String getLastName()
    {
        int n = strName.lastIndexOf(' ');
        return (n < 0) ? "" : strName.substring(n + 1).trim();
    }

    public String getFullName()
    {
        return strName;
    }

    public String getCompanyName()
    {
        return strCompany;
    }

    public String getEMail()
    {
        return strEMail;
    }

    @Override
    public String toString()
    {
        return norian.email.Util.toString(this);
    }
}
