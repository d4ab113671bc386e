/*
 * Keeps a multi-select list of customer ranks, matched by description. Single ranks are looked up
 * from a numeric code string over a connection from ixraren.chs.DBLogin. The bulk path offers
 * every rank in MultiSelectorAdd and then commits on the context. The list is read back as a
 * string of rank IDs or as a typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;

public class MultiSelectorRank extends MultiSelector
{

      /**
       * Compares descriptions only. A null description on the first argument throws
       * NullPointerException.
       */
      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_CUSTOMER_RANK rank1 = (CHSC_CUSTOMER_RANK)obj1 ;
            CHSC_CUSTOMER_RANK rank2 = (CHSC_CUSTOMER_RANK)obj2 ;
            return rank1.getDescription().equals(rank2.getDescription()) ;
      }

      public boolean isEqual(String description, Object obj2)
      {
            CHSC_CUSTOMER_RANK rank2 = (CHSC_CUSTOMER_RANK)obj2 ;
            return description.equals(rank2.getDescription()) ;
      }


      public void addRank(String id)
      {
            try
            {
                  // A non-numeric code throws NumberFormatException, which the broad catch
                  // absorbs, so nothing is added. A successful lookup is added before the commit.
                  addItem(CHSC_CUSTOMER_RANK.getByCode(ixraren.chs.DBLogin.getAnyConnection(), Integer.parseInt(id))) ;
                  ixraren.chs.DBLogin.getAnyConnection().commit();
            }
            catch (Exception ex1)
            {
            }
      }

      public CHSC_CUSTOMER_RANK getRank(int index)
      {
            return (CHSC_CUSTOMER_RANK)getItem(index) ;
      }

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
            Object[] objs;
            try
            {
                // The commit happens before the null check. A null result from the dialog adds
                // nothing.
                objs = MultiSelectorAdd.select(this, "Add User(s)", CHSC_CUSTOMER_RANK.getAll(context.getAnyConnection())) ;
                context.commit();
                if (objs != null)
                    addItems(objs);
            }
            catch(java.sql.SQLException ex)
            {
            }
      }

	public void addItem(String id)
	{
            try
            {
                  // Same path as addRank: parse, look up, add, then commit on the DBLogin
                  // connection. Any failure is swallowed.
                  addItem(CHSC_CUSTOMER_RANK.getByCode(ixraren.chs.DBLogin.getAnyConnection(), Integer.parseInt(id))) ;
                  ixraren.chs.DBLogin.getAnyConnection().commit();
            }
            catch (Exception ex1)
            {
            }
      }

	/**
	*  Get the active preference as an XML string
	*/
	public String getPreferences()
	{
	      String prefs = "" ;
	      // The preference string records rank IDs, while isEqual compares descriptions. Example:
	      // ranks with IDs 2 and 5 give <ITEM>2</ITEM><ITEM>5</ITEM>.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_CUSTOMER_RANK user = (CHSC_CUSTOMER_RANK)list.getModel().getElementAt(nIndex) ;
		    if (user!=null)
			prefs += "<ITEM>" + user.getRankID() + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_CUSTOMER_RANK[] getRank()
      {
            Object[] objs = getItems() ;
            // An empty list gives a zero-length array. A non-rank item throws ClassCastException.
            CHSC_CUSTOMER_RANK[] mfgs = new CHSC_CUSTOMER_RANK[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_CUSTOMER_RANK)objs[nIndex] ;
            return mfgs ;
      }
}
