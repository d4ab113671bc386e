/*
 * Keeps a multi-select list of buy/sell companies, matched by BSID. Single companies come from
 * CHSC_BUYSELL_COMPANY.getACompany. The bulk path shows MultiSelectorAdd with every row read
 * through the context. Each path commits on the context, and the list is read back as an ITEM
 * string or a typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorResellCompany extends MultiSelector
{
      /**
       * Equality is by BSID alone. A null BSID on the first argument throws NullPointerException.
       */
      public boolean isEqual(Object obj1, Object obj2)
      {
            CHSC_BUYSELL_COMPANY dist1 = (CHSC_BUYSELL_COMPANY)obj1 ;
            CHSC_BUYSELL_COMPANY dist2 = (CHSC_BUYSELL_COMPANY)obj2 ;
            return dist1.getBSID().equals(dist2.getBSID()) ;
      }

      public boolean isEqual(String id, Object obj2)
      {
            CHSC_BUYSELL_COMPANY dist2 = (CHSC_BUYSELL_COMPANY)obj2 ;
            return id.equals(dist2.getBSID()) ;
      }


      public void addResellCompany(String id)
      {
          try
          {
              // Adds before committing, and swallows any SQLException.
              addItem(CHSC_BUYSELL_COMPANY.getACompany(context, id)) ;
              context.commit();
           }
           catch (SQLException ex1)
           {
           }
      }

      public CHSC_BUYSELL_COMPANY getResellCompany(int index)
      {
          return (CHSC_BUYSELL_COMPANY)getItem(index) ;
      }


      public void addItem()
      {
          Object[] objs;
          try
          {
              // The commit runs before the null check. A null dialog result adds nothing.
              objs = MultiSelectorAdd.select(this, "Add Resell Company(s)", CHSC_BUYSELL_COMPANY.getAllRows(context)) ;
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
           // Commits before adding, so a failed commit leaves the list unchanged.
           CHSC_BUYSELL_COMPANY dists = CHSC_BUYSELL_COMPANY.getACompany(context, id) ;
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
	      // Example: companies whose BSIDs normalize to B1 and B2 give
	      // <ITEM>B1</ITEM><ITEM>B2</ITEM>. An empty list gives the empty string.
	      for (int nIndex = 0 ; nIndex < list.getModel().getSize() ; nIndex++)
	      {
	            CHSC_BUYSELL_COMPANY user = (CHSC_BUYSELL_COMPANY)list.getModel().getElementAt(nIndex) ;
                if (user!=null)
					prefs += "<ITEM>" + Internet.normalize(user.getBSID()) + "</ITEM>" ;
	      }
	      return prefs ;
	}



      public CHSC_BUYSELL_COMPANY[] getResellCompanies()
      {
            Object[] objs = getItems() ;
            // A non-company item in the base list throws ClassCastException during this copy.
            CHSC_BUYSELL_COMPANY[] mfgs = new CHSC_BUYSELL_COMPANY[objs.length] ;
            for (int nIndex = 0 ; nIndex < mfgs.length ; nIndex++)
                  mfgs[nIndex] = (CHSC_BUYSELL_COMPANY)objs[nIndex] ;
            return mfgs ;
      }
}
