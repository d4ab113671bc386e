/*
 * Event that also carries the data-transfer Transaction it concerns; EVENT_PARSED names one of its
 * actions.
 */
package ixraren.chs.specialization.event;

import ixraren.chs.datatransfer.Transaction;
import ixraren.sql.DBObject;

import java.awt.Component;

public class DataTransferEvent extends Event
{
   Transaction transaction;


   public static final String EVENT_PARSED = "parsed";
   public DataTransferEvent(DBObject dbo, Component cmp, Transaction transaction, String strAction) 
   {
      super(dbo, cmp, strAction);
      this.transaction = transaction;
   }

   public Transaction getTransaction()
   {
      return transaction;
   }

}
