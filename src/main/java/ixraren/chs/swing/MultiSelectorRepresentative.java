/*
 * Keeps a multi-select list of representative records, matched by representative ID. Single
 * records are fetched by ID through the representative factory. addItem() asks a selection call
 * for representatives in the context's assigned territory. Each fetch is committed on the shared
 * context, and the list is read back as an ITEM string or a typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorRepresentative extends MultiSelector
{
      /**
       * Compares representative IDs. Wrong types throw ClassCastException, and a null ID on the
       * first argument throws NullPointerException.
       */
      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_REPRESENTATIVES dist1 = (CHSC_REPRESENTATIVES)obj1 ;
            CHSC_REPRESENTATIVES dist2 = (CHSC_REPRESENTATIVES)obj2 ;
            return dist1.getRepresentativeID().equals(dist2.getRepresentativeID()) ;
      }

      public boolean isEqual(String id, Object obj2)
      {
            CHSC_REPRESENTATIVES dist2 = (CHSC_REPRESENTATIVES)obj2 ;
            return id.equals(dist2.getRepresentativeID()) ;
      }


      public void addRepresentative(String id)
      {
            try
            {
                  // Adds before committing, so a failed commit still leaves the record in the
                  // list.
                  addItem(CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, id)) ;
                  context.commit();
            }
            catch (SQLException ex1)
            {
            }
      }

      public CHSC_REPRESENTATIVES getRepresentative(int index)
      {
            return (CHSC_REPRESENTATIVES)getItem(index) ;
      }


      public void addItem()
      {
            try
            {
                  // The candidate query is always scoped to the context's assigned territory,
                  // because this selector has no filter setter.
                  CHSC_REPRESENTATIVES[] dists = ingen.oasis.supervisor.dlg.business.Select.getInstance().selectRepresentatives(context, this, context.getAssignedTerritoryID(), true) ;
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
	      // Commits before adding, so a failed commit adds nothing. Exceptions are swallowed.
	      CHSC_REPRESENTATIVES dists = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, id) ;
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
	      // Writes one ITEM element per non-null entry from its normalized representative ID. An
	      // empty list yields the empty string.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_REPRESENTATIVES user = (CHSC_REPRESENTATIVES)list.getModel().getElementAt(nIndex) ;
				if (user!=null)
					prefs += "<ITEM>" + Internet.normalize(user.getRepresentativeID()) + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_REPRESENTATIVES[] getRepresentatives()
      {
            Object[] objs = getItems() ;
            // Typed copy of the base items, sized to match them exactly.
            CHSC_REPRESENTATIVES[] mfgs = new CHSC_REPRESENTATIVES[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_REPRESENTATIVES)objs[nIndex] ;
            return mfgs ;
      }
}
