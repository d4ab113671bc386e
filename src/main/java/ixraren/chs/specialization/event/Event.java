/*
 * Event handed to listeners. It holds the affected database object, the component it came from and
 * an action string, and the constants name the known actions. getPO and getQuote find the owning
 * PO or quote whether the object is the header or one of its lines. isAction tests the action
 * name.
 */
package ixraren.chs.specialization.event;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.sql.DBObject;

import java.awt.Component;

import norian.util.NString;

public class Event
{
   public static final String EVENT_CHANGE = "change";
   public static final String EVENT_CREATED = "Created";
   public static final String EVENT_EDIT = "edit";
   public static final String EVENT_RECEIVED = "Received";
   public static final String EVENT_PREPARE_NEW = "PrepareNew";

   /**
    * The begin and end actions are a pair that bracket one modification.
    */
   public static final String EVENT_BEGIN_MODIFICATION = "Begin Modification";
   public static final String EVENT_END_MODIFICATION = "Modified";

   public static final String EVENT_EDIT_SAVE = "edit-save";

   DBObject dbo;
   Component cmp;
   String strAction;

   public Event(DBObject dbo, Component cmp, String strAction)
   {
      this.dbo = dbo;
      this.cmp = cmp;
      this.strAction = strAction;
   }

   /**
    * Broadcaster hands one Event object to each listener in turn, so a replacement here is seen by
    * later listeners and by getPO and getQuote.
    */
   public void setDBO(DBObject dbo)
   {
      this.dbo = dbo;
   }

   public DBObject getDBO()
   {
      return dbo;
   }
   /**
    * Returns the object itself for a CHSC_PO, the line's parent for a CHSC_POLINE, and null for
    * anything else, including a null object.
    */
   public CHSC_PO getPO()
   {
      if(dbo instanceof CHSC_PO)
         return (CHSC_PO)dbo;

      if(dbo instanceof CHSC_POLINE)
      {
         CHSC_POLINE line = (CHSC_POLINE)dbo;
         return line.getPO();
      }
      return null;
   }

   /**
    * Works like getPO, for CHSC_QUOTE headers and CHSC_QUOTELINE lines.
    */
   public CHSC_QUOTE getQuote()
   {
      if(dbo instanceof CHSC_QUOTE)
         return (CHSC_QUOTE)dbo;

      if(dbo instanceof CHSC_QUOTELINE)
      {
         CHSC_QUOTELINE line = (CHSC_QUOTELINE)dbo;
         return line.getQuote();
      }
      return null;
   }

   public Component getComonent()
   {
      return cmp;
   }

   public String getAction()
   {
      return strAction;
   }

   public boolean isAction(String action)
   {
      // This is true only when NString.compare reports the two names as equal (result 0).
      return NString.compare(action, strAction) == 0 ? true : false;
   }
}
