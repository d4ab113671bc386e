/*
 * Abstract entry point for creating, editing, scanning and printing submittals, reached through
 * one static slot. Some other code fills the slot with setInstance and callers read it with
 * getInstance. Until setInstance runs, getInstance returns null, so registration has to happen
 * before any call.
 */
package ingen.oasis.interapp.submittals;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.submittals.CHSC_SUBMITTAL;

import java.awt.Component;

import norian.json.JObject;

public abstract class SubmittalEditor
{
   static SubmittalEditor fact;

   public static SubmittalEditor getInstance()
   {
      return fact;
   }

   public static void setInstance(SubmittalEditor f)
   {
      fact = f;
   }

   public abstract void newSubmittal(Component parent, UserContext context);
   public abstract void newSubmittal(Component parent, UserContext context, CHSC_QUOTE quote);
   public abstract void newSubmittal(Component parent, UserContext context, CHSC_PO po);
   public abstract void newSubmittal(Component parent, UserContext context, CHSC_SUBMITTAL submittal);
   public abstract void editSubmittal(Component parent, UserContext context, CHSC_SUBMITTAL submittal);
   /**
    * Takes a parent Component and returns nothing. The overload below has no parent, returns a
    * JObject and declares Exception.
    */
   public abstract void printOneItem(Component parent, UserContext context, String strItemID, String strOrderID, String strLineID, String strPrinterName, String strFormat);

   /**
    * Identifies the submittal by its ID and sub-ID instead of by a CHSC_SUBMITTAL object.
    */
   public abstract void editSubmittal(Component parent, UserContext context, String strSubmittalID, int nSubmittalSubID);

   public abstract void scanFullCatalog(UserContext context, CHSC_SUBMITTAL submittal) throws Exception;

   public abstract JObject printOneItem(UserContext context, String strItemID, String strOrderID, String strLineID, String strPrinterName, String strFormat) throws Exception;
}
