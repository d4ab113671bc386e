/*
 * Compares two contact lists as sets of kind:number:extension keys, ignoring order and duplicates.
 */
package ingen.oasis.interapp.supervisor;

import java.util.ArrayList;
import java.util.HashSet;

public class PhoneUtils
{
   public static boolean isDifferent(ArrayList<IPhone> al1, ArrayList<IPhone> al2)
   {
      boolean b = true;

      HashSet<String> hs1 = new HashSet<>();
      for (IPhone ph : al1) {
         hs1.add(ph.getKind() + ":" + ph.getPhoneNumber() + ":" + ph.getExtension());
      }

      HashSet<String> hs2 = new HashSet<>();
      for (IPhone ph : al2) {
         hs2.add(ph.getKind() + ":" + ph.getPhoneNumber() + ":" + ph.getExtension());
      }

      // With equal distinct counts, removing hs1's keys from hs2 leaves something only if the sets
      // differ; [A,A,B] against [B,A] counts as the same.
      if (hs1.size() == hs2.size()) {
         for (String str : hs1)
            hs2.remove(str);

         b = !hs2.isEmpty();
      }

      return (b);
   }
}
