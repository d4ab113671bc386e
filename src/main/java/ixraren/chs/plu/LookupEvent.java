/*
 * An Event that also carries the looked-up Part, next to the record, component and action string
 * given to Event.
 */
package ixraren.chs.plu;

import ingen.oasis.interapp.plu.Part;

import ixraren.chs.specialization.event.Event;
import ixraren.sql.DBObject;

import java.awt.Component;

public
class LookupEvent extends Event
{
  Part part;

  public
  LookupEvent(DBObject dbo,Part part,Component cmp,String strAction)
  {
    super(dbo,cmp,strAction);
    this.part = part;
  }

  public
  Part getPart() { return part; }

}
