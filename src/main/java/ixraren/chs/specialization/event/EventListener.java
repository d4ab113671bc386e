/*
 * Callback that Broadcaster calls with each broadcast Event.
 */
package ixraren.chs.specialization.event;

public interface EventListener
{
   public void event(Event ev);
}
