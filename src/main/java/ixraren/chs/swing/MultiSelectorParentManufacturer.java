/*
 * Keeps a multi-select list of parent manufacturer records, matched by manufacturer ID. Single
 * records come by ID from the manufacturer factory, while addItem() pulls its batch from
 * selectParentManufacturers. Each fetch is committed on the shared context. The list is read back
 * as an ITEM string or as a typed manufacturer array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorParentManufacturer extends MultiSelector
{
      /**
       * Compares by manufacturer ID only. Wrong types throw ClassCastException, and a null ID on
       * the first argument throws NullPointerException.
       */
      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_MANUFACTURERS dist1 = (CHSC_MANUFACTURERS)obj1 ;
            CHSC_MANUFACTURERS dist2 = (CHSC_MANUFACTURERS)obj2 ;
            return dist1.getManufacturerID().equals(dist2.getManufacturerID()) ;
      }

      public boolean isEqual(String id, Object obj2)
      {
            CHSC_MANUFACTURERS dist2 = (CHSC_MANUFACTURERS)obj2 ;
            return id.equals(dist2.getManufacturerID()) ;
      }


      public void addManufacturer(String id)
      {
            try
            {
                  // Adds before committing, so if the commit throws, the record remains in the
                  // list.
                  addItem(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, id)) ;
                  context.commit();
            }
            catch (SQLException ex1)
            {
            }
      }

      public CHSC_MANUFACTURERS getManufacturer(int index)
      {
            return (CHSC_MANUFACTURERS)getItem(index) ;
      }


      public void addItem()
      {
            try
            {
                // The first flag here is false, where the plain manufacturer selector passes true.
                // Exceptions from the query or the commit are dropped.
                CHSC_MANUFACTURERS[] dists = ingen.oasis.interapp.supervisor.Select.getInstance().selectParentManufacturers(context, this, false, true, null, 3) ;
                addItems(dists) ;
                context.commit() ;
            }
            catch (SQLException ex1)
            {
            }
      }

	public void addItem(String id)
	{
            try
            {
	      // Commits first, so a failing commit leaves the list unchanged.
	      CHSC_MANUFACTURERS dists = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, id) ;
	      context.commit() ;
	      addItem(dists) ;
	    }
            catch (SQLException ex1)
            {
            }
      }

	/**
	*  Get the active preference as an XML string
	*/
	public String getPreferences()
	{
	      String prefs = "" ;
	      // Example: entries whose IDs normalize to M1 and M2 give <ITEM>M1</ITEM><ITEM>M2</ITEM>.
	      // Null entries are skipped.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_MANUFACTURERS user = (CHSC_MANUFACTURERS)list.getModel().getElementAt(nIndex) ;
				if (user!=null)
					prefs += "<ITEM>" + Internet.normalize(user.getManufacturerID()) + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_MANUFACTURERS[] getManufacturers()
      {
            Object[] objs = getItems() ;
            // The result has exactly as many slots as getItems returns, so an empty list yields an
            // empty array.
            CHSC_MANUFACTURERS[] mfgs = new CHSC_MANUFACTURERS[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_MANUFACTURERS)objs[nIndex] ;
            return mfgs ;
      }
}
