/*
 * Multi-value picker for order statuses built on MultiSelector, with entries compared by status
 * name. addItem(String) accepts either a numeric status code or a status name, and addItem()
 * offers a chooser of all statuses. getSelectedOrderStatusCodes returns the entries as a typed
 * array.
 */
package ixraren.chs.orders;

import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class MultiPOStatus extends MultiSelector 
{
   public boolean isEqual(Object dbo1, Object dbo2)
   {
      CHSC_PO_STATUS first = (CHSC_PO_STATUS) dbo1;
      CHSC_PO_STATUS second = (CHSC_PO_STATUS) dbo2;
      return first.getName().equals(second.getName());
   }
   public boolean isEqual(String value, Object dbo2)
   {
      CHSC_PO_STATUS other = (CHSC_PO_STATUS) dbo2;
      return value.equals(other.getName());
   }
   public CHSC_PO_STATUS getOrderStatus(int index)
   {
      return (CHSC_PO_STATUS) getItem(index);
   }
   public void addItems(CHSC_PO_STATUS[] statuses)
   {
      if ( statuses != null )
         for( int nIndex = 0; nIndex < statuses.length; nIndex++ )
            addItem(statuses[nIndex]);
   }
   public void addItem()
   {
      try
      {
         // Lists every status for the chooser. A null result adds nothing, and a database error
         // leaves the selection as it was.
         Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PO_STATUS.getAll(context.getAnyConnection()));
         if ( objs != null )
            addItems(objs);
      }
      catch (SQLException ex)
      {
         // ignore
      }
   }
   public void addItem(String value)
   {
      try
      {
         // Numeric text is treated as a code, so '3' loads the status with code 3. Unlike the
         // freight and type pickers, no commit follows this lookup.
         addItem(CHSC_PO_STATUS.getByCode(context.getAnyConnection(), Integer.parseInt(value)));
      }
      catch (NumberFormatException ex)
      {
         // Text that fails Integer.parseInt, such as 'abc' or an empty string, is matched against
         // every status name instead, and each match is added.
         try
         {
            CHSC_PO_STATUS[] types = CHSC_PO_STATUS.getAll(context.getAnyConnection());
            for( int nIndex = 0; nIndex < types.length; nIndex++ )
               if ( StringExtras.isEqualNULL(types[nIndex].getName(), value) )
                  addItem(types[nIndex]);            
         }
         catch (SQLException ex2)
         {
            // ignore
         }
      }
   }
   /**
    * Returns the status objects themselves, not bare codes, as a new typed array built by casting
    * every current entry.
    */
   public CHSC_PO_STATUS[] getSelectedOrderStatusCodes()
   {
      Object[] objs = getItems();
      CHSC_PO_STATUS[] mfgs = new CHSC_PO_STATUS[objs.length];
      for( int nIndex = 0; nIndex < mfgs.length; nIndex++ )
         mfgs[nIndex] = (CHSC_PO_STATUS) objs[nIndex];
      return mfgs;      
   }
}
