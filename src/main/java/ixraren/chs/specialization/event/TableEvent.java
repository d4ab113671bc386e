/*
 * Event that also records the table row and column where the action took place.
 */
package ixraren.chs.specialization.event;

import ixraren.sql.DBObject;

import java.awt.Component;

public class TableEvent extends Event
{
   /**
    * Stored as given, with no check against any table's range.
    */
   int nRow;
   int nCol;

   public TableEvent(DBObject dbo, Component cmp, String strAction, int nRow, int nCol)
   {
      super(dbo, cmp, strAction);

      this.nRow = nRow;
      this.nCol = nCol;
   }

   public int getColumn()
   {
      return nCol;
   }

   public int getRow()
   {
      return nRow;
   }
}
