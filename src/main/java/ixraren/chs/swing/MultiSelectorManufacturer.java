/*
 * Keeps a multi-select list of manufacturer records on top of MultiSelector's item list, matching
 * them by manufacturer ID. Single records are fetched by ID through the manufacturer factory,
 * while addItem() pulls a batch from the selection call; each fetch is followed by a commit on the
 * shared context. getPreferences and getManufacturers read the same list back, one as a string of
 * ITEM elements and the other as a typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorManufacturer extends MultiSelector
{

      /**
       * Two manufacturers are equal when their IDs match. An argument of any other type throws
       * ClassCastException, and a null ID on the first one throws NullPointerException.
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
                  // The record is added before the commit runs, so if the commit throws, the
                  // record stays in the list and the SQLException is swallowed.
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
                // Any SQLException from the selection or the commit is caught and ignored, so the
                // list is unchanged unless addItems had already run.
                CHSC_MANUFACTURERS[] dists = ingen.oasis.interapp.supervisor.Select.getInstance().selectManufacturers(context, this, true, true, null, 3) ;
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
	      // Unlike addManufacturer, this commits before adding, so a failed commit adds nothing.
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
	      // Writes one ITEM element per non-null entry, with no enclosing root. An empty list
	      // returns the empty string, and IDs that normalize to A and B give
	      // <ITEM>A</ITEM><ITEM>B</ITEM>.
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
            // Copies the base items into a typed array of the same length, so an empty list gives
            // a zero-length array.
            CHSC_MANUFACTURERS[] mfgs = new CHSC_MANUFACTURERS[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_MANUFACTURERS)objs[nIndex] ;
            return mfgs ;
      }
}
