/*
 * Multi-value picker for order types built on MultiSelector, with entries compared by description.
 * Types can be added from a chooser of all types, by numeric code, or by description through
 * addItem(String). getSelectedOrderTypes returns the entries as a typed array.
 */
package ixraren.chs.orders;

import ixraren.chs.DBLogin;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class MultiPOType extends MultiSelector 
{
   public boolean isEqual(Object dbo1, Object dbo2)
   {
     CHSC_PO_TYPE first = (CHSC_PO_TYPE) dbo1;
     CHSC_PO_TYPE second = (CHSC_PO_TYPE) dbo2;
     // Equality uses descriptions, not codes, so two types with the same description count as the
     // same entry.
     return first.getDescription().equals(second.getDescription());
   }
   public boolean isEqual(String value, Object dbo2)
   {
     CHSC_PO_TYPE other = (CHSC_PO_TYPE) dbo2;
     return value.equals(other.getDescription());
   }
   public CHSC_PO_TYPE getOrderType(int index)
   {
     return (CHSC_PO_TYPE) getItem(index);
   }
   public void addItems(CHSC_PO_TYPE[] types)
   {
      if ( types != null )
         for( int nIndex = 0; nIndex < types.length; nIndex++ )
            addItem(types[nIndex]);
   }
   public void addItem()
   {
      try
      {
         // Database errors while listing types are dropped, leaving the selection as it was.
         Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PO_TYPE.getAll(context.getAnyConnection()));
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
         // Numeric text is looked up as a type code, so '2' loads code 2, and the shared
         // connection is committed afterwards. A failed commit is only logged.
         addItem(CHSC_PO_TYPE.getByCode(DBLogin.getAnyConnection(), Integer.parseInt(value)));
         try
         {
            DBLogin.getAnyConnection().commit();
         }                   
         catch(SQLException ex)
         {
            Debug.log(ex);
         }
        }
        catch (NumberFormatException ex)
        {
          // Non-numeric text is compared with each type description, with null matching null, and
          // every match is added. Only NumberFormatException leads here, so other runtime failures
          // of the code lookup propagate to the caller.
          try
          {
             CHSC_PO_TYPE[] types = CHSC_PO_TYPE.getAll(context.getAnyConnection());
             for( int nIndex = 0; nIndex < types.length; nIndex++ )
                if ( StringExtras.isEqualNULL(types[nIndex].getDescription(), value) )
                   addItem(types[nIndex]);            
          }
          catch (SQLException ex2)
          {
            // ignore
          }
        }
   }
   /**
    * Builds a new array on each call by casting every current entry to CHSC_PO_TYPE.
    */
   public CHSC_PO_TYPE[] getSelectedOrderTypes()
   {
      Object[] objs = getItems();
      CHSC_PO_TYPE[] mfgs = new CHSC_PO_TYPE[objs.length];
      for( int nIndex = 0; nIndex < mfgs.length; nIndex++ )
         mfgs[nIndex] = (CHSC_PO_TYPE) objs[nIndex];
      return mfgs;      
   }
}
