/*
 * One contact entry with a kind, a value and an extension, plus a length for each field.
 * PhoneLookup matches the kind case-insensitively.
 */
package ingen.oasis.interapp.supervisor;

public interface IPhone
{
   public String getKind();

   public String getPhoneNumber();

   public String getExtension();

   public void setKind(String strLabel);

   public void setPhoneNumber(String strPhoneNumber);

   public void setExtension(String strExtension);

   public int getKindLength();

   public int getPhoneNumberLength();

   public int getExtensionLength();
}
