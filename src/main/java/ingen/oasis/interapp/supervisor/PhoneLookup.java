/*
 * Finds contact entries by kind among those an IPhoneFactory reads. Each lookup opens its own
 * transaction on the UserContext, reads the whole list on any connection from it, and compares
 * kinds in upper case, so "phone" and "PHONE" both match. Failures inside the read are logged
 * through Debug and not rethrown, so a failed lookup looks the same as no match: null for single
 * entries, an empty list for list lookups. The String helpers return the match's getPhoneNumber
 * value, which is also how Email and WWW values come back.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.Debug;

public class PhoneLookup
{
   UserContext context;
   IPhoneFactory fact;

   public PhoneLookup(UserContext context, IPhoneFactory fact)
   {
      this.context = context;
      this.fact = fact;
   }

   public IPhone getPhoneNumberByKey(String strKey) throws SQLException
   {
      IPhone phone = null;

      // A null key throws NullPointerException before any transaction opens; upper-casing uses the
      // default locale.
      strKey = strKey.toUpperCase();

      // try-with-resources closes the transaction context on break and on exception alike.
      try (UserContext contextT = context.startTransaction()) {
         for (IPhone ph : fact.getPhoneNumbers(contextT.getAnyConnection())) {
            String strKind = ph.getKind();
            // Entries with a null kind are skipped rather than upper-cased.
            if (strKind != null) {
               strKind = strKind.toUpperCase();
               if (strKey.equals(strKind)) {
                  phone = ph;
                  // First match wins; later entries of the same kind are ignored, unlike in
                  // getPhoneNumberByKeyAL.
                  break;
               }
            }
         }
      } catch (Exception ex) {
         Debug.getInstance().log(ex);
      }

      return (phone);
   }

   public IPhone getPhoneNumber() throws SQLException
   {
      return (getPhoneNumberByKey("Phone"));
   }

   /**
    * Null when no Phone entry exists or the read failed.
    */
   public String getPhoneNumberString() throws SQLException
   {
      String str = null;
      IPhone ip = getPhoneNumber();
      if (ip != null)
         str = ip.getPhoneNumber();
      return (str);
   }

   public IPhone getMobilePhoneNumber() throws SQLException
   {
      return (getPhoneNumberByKey("Mobile"));
   }

   public String getMobilePhoneNumberString() throws SQLException
   {
      String str = null;
      IPhone ip = getMobilePhoneNumber();
      if (ip != null)
         str = ip.getPhoneNumber();
      return (str);
   }

   public IPhone getTextPhoneNumber() throws SQLException
   {
      return (getPhoneNumberByKey("Text"));
   }

   public String getTextPhoneNumberString() throws SQLException
   {
      String str = null;
      IPhone ip = getTextPhoneNumber();
      if (ip != null)
         str = ip.getPhoneNumber();
      return (str);
   }

   public IPhone getEmail() throws SQLException
   {
      return (getPhoneNumberByKey("Email"));
   }

   public String getEmailString() throws SQLException
   {
      String str = null;
      IPhone ip = getEmail();
      if (ip != null)
         str = ip.getPhoneNumber();
      return (str);
   }

   public String getWWWString() throws SQLException
   {
      String str = null;
      ArrayList<IPhone> al = getPhoneWWW();
      // Takes the first WWW-prefixed entry in the factory's order.
      if ((al != null) && (al.isEmpty() == false))
         str = al.get(0).getPhoneNumber();
      return (str);
   }

   public ArrayList<IPhone> getPhoneNumberByKeyAL(String strKey) throws SQLException
   {
      ArrayList<IPhone> al = new ArrayList<>();
      strKey = strKey.toUpperCase();
      try (UserContext contextT = context.startTransaction()) {
         for (IPhone ph : fact.getPhoneNumbers(contextT.getAnyConnection())) {
            String strKind = ph.getKind();
            if (strKind != null) {
               strKind = strKind.toUpperCase();
               if (strKey.equals(strKind))
                  al.add(ph);
            }
         }
      } catch (Exception ex) {
         Debug.getInstance().log(ex);
      }
      return (al);
   }

   public ArrayList<IPhone> getPhoneWWW() throws SQLException
   {
      ArrayList<IPhone> al = new ArrayList<>();
      try (UserContext contextT = context.startTransaction()) {
         for (IPhone ph : fact.getPhoneNumbers(contextT.getAnyConnection())) {
            String strKind = ph.getKind();
            if (strKind != null) {
               strKind = strKind.toUpperCase();
               // Prefix match rather than equality, so kinds such as "WWW" and "WWW2" both count.
               if (strKind.startsWith("WWW"))
                  al.add(ph);
            }
         }
      } catch (Exception ex) {
         Debug.getInstance().log(ex);
      }
      return (al);
   }
}
