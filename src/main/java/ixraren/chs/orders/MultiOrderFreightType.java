/*
 * Multi-value picker for freight types built on MultiSelector. Entries are CHSC_FREIGHT_TYPE
 * objects and count as equal when their freight type strings match. Values arrive either through a
 * chooser listing every freight type or by name through addItem(String). getSelectedFreightTypes
 * returns the current entries as a typed array.
 */
package ixraren.chs.orders;

import ixraren.chs.DBLogin;
import ixraren.chs.shipments.CHSC_FREIGHT_TYPE;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class MultiOrderFreightType extends MultiSelector 
{
   public boolean isEqual(Object dbo1, Object dbo2)
   {
      CHSC_FREIGHT_TYPE first = (CHSC_FREIGHT_TYPE)dbo1;
      CHSC_FREIGHT_TYPE second = (CHSC_FREIGHT_TYPE)dbo2;
      return first.getFreightType().equals(second.getFreightType());
   }
   public boolean isEqual(String value, Object dbo2)
   {
      CHSC_FREIGHT_TYPE other = (CHSC_FREIGHT_TYPE) dbo2;
      return value.equals(other.getFreightType());
   }
   public CHSC_FREIGHT_TYPE getFreightTypeType(int index)
   {
      return (CHSC_FREIGHT_TYPE) getItem(index);
   }
   public void addItems(CHSC_FREIGHT_TYPE[] freightTypes)
   {
      if ( freightTypes != null )
         for( int nIndex = 0; nIndex < freightTypes.length; nIndex++ )
            addItem(freightTypes[nIndex]);
   }
   public void addItem()
   {
      try
      {
         // Offers every freight type in the database. A null result adds nothing, and a database
         // error is dropped, so the list stays unchanged.
         Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_FREIGHT_TYPE.getAll(context.getAnyConnection()));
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
         // Looks the name up directly, then commits the shared connection. A failed commit is only
         // logged and does not undo the added entry.
         addItem(CHSC_FREIGHT_TYPE.getFreightType(DBLogin.getAnyConnection(), value));
         try
         {
            DBLogin.getAnyConnection().commit();
         }                   
         catch(SQLException ex)
         {
            Debug.log(ex);
         }
      }
      catch (Exception ex)
      {
         // Any failure of the direct lookup falls back to scanning all freight types and adding
         // each one whose name matches value, with null matching null. Errors during that scan are
         // dropped.
         try
         {
            CHSC_FREIGHT_TYPE[] types = CHSC_FREIGHT_TYPE.getAll(context.getAnyConnection());
            for( int nIndex = 0; nIndex < types.length; nIndex++ )
               if ( StringExtras.isEqualNULL(types[nIndex].getFreightType(), value) )
                  addItem(types[nIndex]);            
         }
         catch (SQLException ex2)
         {
            // ignore
         }
      }
   }
   /**
    * Builds a new array on each call by casting every current entry, so callers can change the
    * array without affecting the selector.
    */
   public CHSC_FREIGHT_TYPE[] getSelectedFreightTypes()
   {
      Object[] objs = getItems();
      CHSC_FREIGHT_TYPE[] mfgs = new CHSC_FREIGHT_TYPE[objs.length];
      for( int nIndex = 0; nIndex < mfgs.length; nIndex++ )
         mfgs[nIndex] = (CHSC_FREIGHT_TYPE) objs[nIndex];
      return mfgs;      
   }
}
