/*
 * Keeps a multi-select list of manufacturer product types, matched by their product type code.
 * Single types come from CHSC_MANUFACTURER_PRODUCTTYPE.getByCode. The bulk path shows
 * MultiSelectorAdd with every type read over a connection from the context. The DBObject overload
 * of addItem only passes product types on to the base list, and getPreferences and getProductTypes
 * read the list back.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE;
import ixraren.sql.DBObject;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorProductType extends MultiSelector
{

      /**
       * Equality is by product type code. A null code on the first argument throws
       * NullPointerException.
       */
      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_MANUFACTURER_PRODUCTTYPE product1 = (CHSC_MANUFACTURER_PRODUCTTYPE)obj1 ;
            CHSC_MANUFACTURER_PRODUCTTYPE product2 = (CHSC_MANUFACTURER_PRODUCTTYPE)obj2 ;
            return product1.getProductType().equals(product2.getProductType()) ;
      }

      public boolean isEqual(String type, Object obj2)
      {
            CHSC_MANUFACTURER_PRODUCTTYPE product1 = (CHSC_MANUFACTURER_PRODUCTTYPE)obj2 ;
            return type.equals(product1.getProductType()) ;
      }


      public void addProductType(String type)
      {
            try
            {
                  // The lookup and add come before the commit. A thrown SQLException is swallowed,
                  // so nothing signals the failure.
                  addItem(CHSC_MANUFACTURER_PRODUCTTYPE.getByCode(type)) ;
                  context.commit();
            }
            catch (SQLException ex1)
            {
            }
      }

      public CHSC_MANUFACTURER_PRODUCTTYPE getProductType(int index)
      {
            return (CHSC_MANUFACTURER_PRODUCTTYPE)getItem(index) ;
      }

      public void addItem()
      {
            Object[] objs;
            try
            {
                // The commit runs before the null check. A null result from the dialog adds
                // nothing.
                objs = MultiSelectorAdd.select(this, "Add Product Type(s)", CHSC_MANUFACTURER_PRODUCTTYPE.getAll(context.getAnyConnection())) ;
                context.commit();
                if (objs != null)
                    addItems(objs);
            }
            catch(java.sql.SQLException ex)
            {
            }
      }

	/**
	*  Get the active preference as an XML string
	*/
	public String getPreferences()
	{
	      String prefs = "" ;
	      // Writes each non-null entry's normalized type code as an ITEM element. An empty list
	      // yields the empty string.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_MANUFACTURER_PRODUCTTYPE product = (CHSC_MANUFACTURER_PRODUCTTYPE)list.getModel().getElementAt(nIndex) ;
				if (product!=null)
					prefs += "<ITEM>" + Internet.normalize(product.getProductType()) + "</ITEM>" ;
	      }
	      return prefs ;
	}

	public void addItem(String code)
	{
		 // Null codes are skipped. Any exception from the lookup or the add is swallowed, and
		 // unlike addProductType, no commit follows.
		 if (code!=null)
		 {
			  try
			  {
					CHSC_MANUFACTURER_PRODUCTTYPE product = CHSC_MANUFACTURER_PRODUCTTYPE.getByCode(code) ;
					addItem(product) ;

			  }
			  catch (Exception ex)
			  {
			  }
		 }
	}

	public void addItem(DBObject obj)
	{
	      // Any other DBObject is dropped, and so is null, because instanceof is false for null.
	      if (obj instanceof CHSC_MANUFACTURER_PRODUCTTYPE)
	            super.addItem(obj) ;
	}


      public CHSC_MANUFACTURER_PRODUCTTYPE[] getProductTypes()
      {
            Object[] objs = getItems() ;
            // The casts throw ClassCastException if the base list holds anything other than
            // product types.
            CHSC_MANUFACTURER_PRODUCTTYPE[] products = new CHSC_MANUFACTURER_PRODUCTTYPE[objs.length] ;
            for (int nIndex = 0 ; nIndex < products.length ; nIndex++)
                  products[nIndex] = (CHSC_MANUFACTURER_PRODUCTTYPE)objs[nIndex] ;
            return products ;
      }
}
