/*
 * Process-wide static registry that passes each Event to every registered listener, in the order
 * they registered.
 */
package ixraren.chs.specialization.event;

import java.util.Vector;

public class Broadcaster
{
   static Vector vEventListeners = new Vector();

   public static void addListener(EventListener l)
   {
      vEventListeners.add(l);
   }

   public static void removeListener(EventListener l)
   {
      vEventListeners.remove(l);
   }

   /**
    * This is a copy, so later add or remove calls do not change it.
    */
   public static EventListener[] getAll()
   {
      EventListener[] evs = new EventListener[vEventListeners.size()];

      for (int nIndex = 0; nIndex < evs.length; nIndex++)
      {
         evs[nIndex] = (EventListener)vEventListeners.get(nIndex);
      }

      return evs;
   }

   /**
    * Size is re-read on each pass, so a listener added during a broadcast is also called. A
    * listener registered twice gets the event twice.
    */
   public static void broadcast(Event ev)
   {
      for (int nIndex = 0; nIndex < vEventListeners.size(); nIndex++)
      {
         EventListener l = (EventListener)vEventListeners.get(nIndex);
         l.event(ev);
      }
   }
   
}
