/*
 * Get/set pairs for a contact's full name, phone number and e-mail, all plain Strings.
 */
package ingen.oasis.o2o;

public interface IContact
{
    public String getFullName();
    public void setFullName(String fullName);
    public String getPhoneNumber();
    public void setPhoneNumber(String phoneNumber);
    public String getEMail();
    public void setEMail(String eMail);
}
