/*
 * Keeps a multi-select list of project ranks, where two ranks are the same when their names match.
 * Single ranks are looked up from a numeric code string over a connection from ixraren.chs.DBLogin
 * rather than the context. The bulk path offers every rank row in MultiSelectorAdd. getPreferences
 * writes rank names, and getRank() returns the typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.projects.CHSC_PROJECTRANK;

import java.sql.SQLException;

public class MultiSelectorProjectRank extends MultiSelector
{

      public boolean isEqual(Object obj1, Object obj2)
      {
            // Compares names only. A rank with a null name as the first argument throws
            // NullPointerException.
            CHSC_PROJECTRANK rank1 = (CHSC_PROJECTRANK)obj1 ;
            CHSC_PROJECTRANK rank2 = (CHSC_PROJECTRANK)obj2 ;
            return rank1.getName().equals(rank2.getName()) ;
      }

      public boolean isEqual(String name, Object obj2)
      {
            CHSC_PROJECTRANK rank2 = (CHSC_PROJECTRANK)obj2 ;
            return name.equals(rank2.getName()) ;
      }


      public void addRank(String id)
      {
            try
            {
                  // A code that Integer.parseInt rejects, such as abc, throws
                  // NumberFormatException. The broad catch absorbs it, so nothing is added.
                  addItem(CHSC_PROJECTRANK.getByCode(ixraren.chs.DBLogin.getAnyConnection(), Integer.parseInt(id))) ;
                  ixraren.chs.DBLogin.getAnyConnection().commit();
            }
            catch (Exception ex1)
            {
            }
      }

      public CHSC_PROJECTRANK getRank(int index)
      {
            return (CHSC_PROJECTRANK)getItem(index) ;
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
                // No commit follows this dialog. A null result adds nothing, and an SQLException
                // is swallowed.
                objs = MultiSelectorAdd.select(this, "Add User(s)", CHSC_PROJECTRANK.getAllRows(context.getAnyConnection())) ;
                if (objs != null)
                    addItems(objs);
            }
            catch(SQLException ex)
            {
            }
      }

	public void addItem(String id)
	{
            try
            {
                  // Uses the same lookup as addRank: it parses the ID as an integer and adds
                  // before committing on the DBLogin connection.
                  addItem(CHSC_PROJECTRANK.getByCode(ixraren.chs.DBLogin.getAnyConnection(), Integer.parseInt(id))) ;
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
	      // Names are written without going through Internet.normalize, unlike the ID-based
	      // selectors. Null entries are skipped.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_PROJECTRANK user = (CHSC_PROJECTRANK)list.getModel().getElementAt(nIndex) ;
		    if (user!=null)
			prefs += "<ITEM>" + user.getName() + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_PROJECTRANK[] getRank()
      {
            Object[] objs = getItems() ;
            // Copies the base items into a typed array of equal length, and throws
            // ClassCastException on any non-rank item.
            CHSC_PROJECTRANK[] mfgs = new CHSC_PROJECTRANK[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_PROJECTRANK)objs[nIndex] ;
            return mfgs ;
      }
}
