// Replacement written from this project's callers (ixraren.chs.contacts.CHSC_CONTACTS, ixraren.chs.supervisor.*, ingen.oasis.interapp.messaging.Message).
package norian.email;

/**
 * Someone a message is sent to or comes from: a person or a business with an e-mail address.
 */
public interface IAddress
{
    public String getFirstName();

    public String getLastName();

    public String getFullName();

    public String getCompanyName();

    /** The e-mail address, e.g. "joe@example.com"; may be blank. */
    public String getEMail();
}
