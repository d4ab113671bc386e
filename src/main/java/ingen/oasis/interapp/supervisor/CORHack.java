/*
 * Maps a distributor or representative ID to one code string and back. Representative codes carry
 * the "@R@" prefix, and distributor codes are the bare ID.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.util.StringExtras;

public class CORHack
{
   static final String REP_HACK = "@R@";

   public static String getCodeFromDistributorID(String strDistributorID)
   {
      return(strDistributorID);
   }

   public static String getCodeFromRepresentativeID(String strRepresentativeID)
   {
      // "7" becomes "@R@7"; null comes back when StringExtras.isBlankNULL is true.
      return((StringExtras.isBlankNULL(strRepresentativeID)) ? null : (REP_HACK + strRepresentativeID));
   }

   public static String getDistributorIDFromCode(String strCode)
   {
      return((strCode != null) && strCode.startsWith(REP_HACK) ? null : strCode);
   }

   public static String getRepresentativeIDFromCode(String strCode)
   {
      // "@R@7" gives "7"; an unprefixed or null code gives null.
      return((strCode != null) && strCode.startsWith(REP_HACK) ? strCode.substring(REP_HACK.length()) : null);
   }
}
