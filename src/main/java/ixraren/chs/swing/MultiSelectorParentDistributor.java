/*
 * Keeps a multi-select list of distributor records in which no two share a distributor ID,
 * choosing bulk candidates by territory and resell mode. addItem() reads the territory filter, the
 * workgroup flag and the resell flag when it is called, so their setters must run before it to
 * take effect. Single adds, whether by ID through the distributor factory or direct, go through
 * the overridden addItem(Object), which skips duplicates. The list is read back as an ITEM string
 * or as a typed distributor array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Enumeration;

public class MultiSelectorParentDistributor extends MultiSelector
{
	/**
	 * When this is true and no explicit territory filter is set, addItem() falls back to the
	 * context's assigned territory.
	 */
	boolean bFilterByWorkgroup = true ;
	/**
	 * Explicit territory for addItem(). When StringExtras.isBlankNULL reports it blank, it gives
	 * way to the workgroup fallback.
	 */
	String strFilterTerritoryID = null ;
	/**
	*  Determines fields to set up in the input select query.
	*/
	public void setFilterByWorkgroup(boolean filter)
	{
		 bFilterByWorkgroup = filter ;
	}
	/**
	*  Determines fields to set up in the input select query.
	*/
	public boolean getFilterByWorkgroup()
	{
		 return bFilterByWorkgroup ;
	}
	
	public void setFilterTerritoryID(String territoryID)
	{
		 strFilterTerritoryID = territoryID ;
	}

	public String getFilterTerritorID()
	{
		 return strFilterTerritoryID ;
	}


      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_DISTRIBUTORS dist1 = (CHSC_DISTRIBUTORS)obj1 ;
            CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)obj2 ;
			
            return dist1.getDistributorID().equals(dist2.getDistributorID()) ;
      }

      public boolean isEqual(String id, Object obj2)
      {
            CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)obj2 ;
            return id.equals(dist2.getDistributorID()) ;
      }


      public void addDistributor(String id)
      {
            try
            {
                  // A distributor argument resolves to the addItem(Object) overload below, so a
                  // duplicate ID is skipped without notice. The add happens before the commit.
                  addItem(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, id)) ;
                  context.commit();
            }
            catch (SQLException ex1)
            {
            }
      }

      public CHSC_DISTRIBUTORS getDistributor(int index)
      {
            return (CHSC_DISTRIBUTORS)getItem(index) ;
      }

      /**
       * Chooses the type code passed to the parent-distributor query in addItem(): 1 when true, 3
       * when false.
       */
      boolean bResell = false ;

      public void setResell(boolean resell)
      {
            bResell = resell ;
      }

      public boolean getResell()
      {
            return bResell ;
      }

      public void addItem()
      {
            try
            {
		  int nType ;
            if (bResell)
                  nType = 1 ;
            else
                  nType = 3 ;
	
		  String territoryID = strFilterTerritoryID ;
		  // Example: with no filter and workgroup filtering on, the assigned territory is used;
		  // with filter T1, T1 is used whatever the flag says; with no filter and the flag off,
		  // the blank value is passed on.
		  if (StringExtras.isBlankNULL(territoryID) && bFilterByWorkgroup)
			 territoryID = context.getAssignedTerritoryID() ;
		 
			CHSC_DISTRIBUTORS[] dists = ingen.oasis.interapp.supervisor.Select.getInstance().selectParentDistributors(context, this, territoryID, null, null, true, nType) ;
                  addItems(dists) ;
                  context.commit() ;
            }
            catch (SQLException ex1)
            {
            }
      }

	/**
	*  Add a distributor to the list unless one with the same ID is already there.
	*/
	public void addItem(Object obj)
	{
		// A null argument is ignored. The duplicate scan is linear in the list size, and a new
		// distributor whose ID is null throws NullPointerException at the equals call.
		if (obj != null)
		{
			CHSC_DISTRIBUTORS distThis = (CHSC_DISTRIBUTORS)obj ;

			String strThis = distThis.getDistributorID() ;
			/*
			**  Search the existing elements.
			*/
			Enumeration e = model.elements() ;
			while (e.hasMoreElements())
			{
			    CHSC_DISTRIBUTORS distT = (CHSC_DISTRIBUTORS)e.nextElement() ;
			    String id = distT.getDistributorID() ;
			    if (strThis.equals(id))
					/*
					**  Dont add it
					*/
					return ;
			}
			/*
			**  If we got this far we are OK to add it to the
			**  model.
			*/
			model.addElement(obj) ;
		}
	}


	public void addItem(String id)
	{
            try
            {
		      CHSC_DISTRIBUTORS dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, id) ;
		      // The commit runs before the add, so a failed commit adds nothing. The fetched
		      // record still goes through the duplicate check.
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
	      // Uses the same ITEM format as the other selectors: one element per non-null entry, and
	      // the empty string for an empty list.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_DISTRIBUTORS user = (CHSC_DISTRIBUTORS)list.getModel().getElementAt(nIndex) ;
				if (user!=null)
					prefs += "<ITEM>" + Internet.normalize(user.getDistributorID()) + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_DISTRIBUTORS[] getDistributors()
      {
            Object[] objs = getItems() ;
            // Any non-distributor item in the base list throws ClassCastException during this
            // copy.
            CHSC_DISTRIBUTORS[] mfgs = new CHSC_DISTRIBUTORS[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
			{
                  mfgs[nIndex] = (CHSC_DISTRIBUTORS)objs[nIndex] ;
			}
            return mfgs ;
      }
}
