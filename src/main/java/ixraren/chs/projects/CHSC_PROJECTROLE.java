/*
 * Represents one project role row. Two negative pseudo columns report, as "Y" or "N", whether this
 * role is the configured direct or indirect customer role. Those flags live in preferences, not in
 * the row. get and set read them from CHSC_PREFERENCES, and the InO4 variants use the user
 * context's global preferences instead. A volatile static cache filled by getAll backs the lookups
 * and is cleared before each save, update and delete, which also notify SyncTrigger.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECTROLE;
import ixraren.chs.specialization.Specialization;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.NString;

/** Role for Chs projects **/
public class CHSC_PROJECTROLE extends _CHSC_PROJECTROLE
{		
	/** pseudo columns telling whether this role is the direct or indirect customer role */
  public static final int FAKE_CUSTOMER=-1;
  /**
   * These indexes are intercepted by get, set, getInO4 and setInO4 before anything reaches the
   * superclass.
   */
  public static final int FAKE_CUSTOMER_CUSTOMER=-2;
  
  /** for swing controls */
  public String toString(){return getRole();} 

	/**
	 * Returns white for every role, whatever the row holds.
	 */
	public Color getColor() 
		{
		  return java.awt.Color.white;
		}
	/** gets a value */
	public String get(int nIndex)
		{
			switch (nIndex)
				{
					// The role is compared with the stored preference, and the specialization's
					// default customer role is passed as the preference default. Only a match
					// gives "Y".
					case FAKE_CUSTOMER_CUSTOMER:		return StringExtras.isEqualNULL(getRole(),CHSC_PREFERENCES.getPreference("IndirectCustomer",Specialization.getApplication().getIndirectCustomer())) ? "Y" : "N";
					case FAKE_CUSTOMER:							return StringExtras.isEqualNULL(getRole(),CHSC_PREFERENCES.getPreference("DirectCustomer",Specialization.getApplication().getDirectCustomer())) ? "Y" : "N";
					default: 												return super.get(nIndex);
				}
				
		}
	/** gets a value */
	public String getInO4(int nIndex,UserContext ctx) throws Exception
		{
			// Same flags as get, but read through the private helpers from the context's global
			// preferences. Other indexes behave exactly as in get.
			switch (nIndex)
				{
					case FAKE_CUSTOMER_CUSTOMER:		return getIndirectCustomerInO4(ctx) ? "Y" : "N";
					case FAKE_CUSTOMER:							return getDirectCustomerInO4(ctx) ? "Y" : "N";
					default: 												return super.get(nIndex);
				}
				
		}		
	/** sets a value */
	public void set(int nIndex,String str)
		{
			switch (nIndex)
				{
					// Only "Y" has an effect, storing this role as the preference. "N" does not
					// clear it, and saving the row does not persist these flags, since they live
					// in preferences.
					case FAKE_CUSTOMER_CUSTOMER:		if (StringExtras.isEqualNULL(str,"Y")) CHSC_PREFERENCES.setPreference("IndirectCustomer",getRole());break;
					case FAKE_CUSTOMER:							if (StringExtras.isEqualNULL(str,"Y")) CHSC_PREFERENCES.setPreference("DirectCustomer",getRole());break;
					default: 												super.set(nIndex,str);break;
				}
		}
	/** sets a value */
	public void setInO4(int nIndex,String str,UserContext ctx) throws Exception
		{
			switch (nIndex)
				{
					// Same rule as set, but written to the context's global preferences with a
					// null argument.
					case FAKE_CUSTOMER_CUSTOMER:		if (StringExtras.isEqualNULL(str,"Y")) ctx.getGlobalPreferences(null).set("IndirectCustomer",getRole());break;
					case FAKE_CUSTOMER:							if (StringExtras.isEqualNULL(str,"Y")) ctx.getGlobalPreferences(null).set("DirectCustomer",getRole());break;
					default: 												super.set(nIndex,str);break;
				}
		}	
	/** must construct from a resultset */
	CHSC_PROJECTROLE(ResultSet res) throws SQLException {set(res);}			
	/** whether record is empty */
	public boolean isBlank(){return getRole()==null || getRole().trim().length()==0;}
	/**
	 * Only an exact "Y" counts, so "y" or null yield false.
	 */
	public boolean isRequired(){return NString.equals(getRequired(),"Y");}
	public boolean isAlwaysShow(){return NString.equals(getAlwaysShow(),"Y");}
	/** default constructor */
	public CHSC_PROJECTROLE() throws SQLException{clear(null);}
	/** save to DB */
	public void 	save(Connection conn) throws SQLException
		{
			// The cache is cleared before writing, so a role renamed or added here shows up in the
			// next lookup.
			aCache=null;
			super.save(conn);
			// The role name is the key passed to SyncTrigger. The last argument is 2 for save and
			// update and 3 for delete.
			SyncTrigger.getInstance().didChange(conn,"CHSC_ProjectRole",getRole(),0,0,
																									1000,
																									2);
		}			
	public void 	delete(Connection conn) throws SQLException
		{
			aCache=null;			
			super.delete(conn);
			SyncTrigger.getInstance().didChange(conn,"CHSC_ProjectRole",getRole(),0,0,
																									1000,
																									3);
		}			
	/** update in DB, clears the cache */
	public void		update(Connection conn) throws SQLException
		{
			aCache=null;			
			super.update(conn);
			SyncTrigger.getInstance().didChange(conn,"CHSC_ProjectRole",getRole(),0,0,
																									1000,
																									2);
		}			
	/** adds all rows to a cache */
	private static volatile CHSC_PROJECTROLE[] aCache=null;
	/**
	 * getAll stores its result into aCache itself. This wrapper only logs an SQLException and
	 * leaves the cache null for a retry.
	 */
	static void 		initCache(Connection conn)
		{
			if (aCache==null)
				try{aCache = getAll(conn);}
				catch (SQLException ex){Debug.log(ex);}
		}
	/** lookup by role prefix in the cache */
	static public ArrayList<CHSC_PROJECTROLE> getSimilar(UserContext context,String strPattern)
		{
			final ArrayList<CHSC_PROJECTROLE>		al=new ArrayList<CHSC_PROJECTROLE>();		
			initCache(context.getAnyConnection());
			if (aCache!=null && !NString.blank(strPattern))
				{
					// to uppercase
					String strUCPattern=strPattern.trim().toUpperCase();
					for (CHSC_PROJECTROLE r:aCache)
						if (r.getRole()!=null)
							{
								String strUCName=r.getRole().trim().toUpperCase();
								if (strUCName.startsWith(strUCPattern))
									al.add(r);				
							}
				}
			return al;
		}			
	/** returns a cached role by its code */
	public static CHSC_PROJECTROLE getByCode(Connection conn,String str)
		{
			// Exact, case-sensitive match on the role name. Returns null if nothing matches or the
			// cache is missing.
			initCache(conn);
			if (aCache!=null)
				for (int nIndex=0;nIndex<aCache.length;nIndex++)
					if (aCache[nIndex].getRole().equals(str))
						return aCache[nIndex];
			return null;
		}
  /**
   * Returns the cached array when present, so every caller shares that one array. Otherwise it
   * queries all roles ordered by name and fills the cache.
   */
  public static CHSC_PROJECTROLE[] getAll(Connection conn) throws SQLException {
  	CHSC_PROJECTROLE[] rows = aCache;
  	if (rows==null)
    {
      String strQuery = " SELECT "+getSelectListS()+" FROM CHSC_PROJECTROLE  ORDER BY Role ";
      ResultSet res = conn.createStatement().executeQuery(strQuery);
      ArrayList list=new ArrayList();
      while (res.next())
        list.add(new CHSC_PROJECTROLE(res));
      close(res);
    	rows=new CHSC_PROJECTROLE[list.size()];
    	for (int nIndex = 0;nIndex < list.size(); nIndex++)
        rows[nIndex] = (CHSC_PROJECTROLE) list.get(nIndex);
    	// Assigned only after the array is fully built, so other threads reading the volatile
    	// field never see a partial array.
    	aCache=rows;
    }
    return rows;
  }
	/** selects CHSC_PROJECTRole related to this key */
	public static CHSC_PROJECTROLE[] getMatchingRows(Connection conn,String strKeyRole)
			throws SQLException
	{
		// Key lookup through the superclass query, with the ResultSet closed after every row is
		// copied.
		ResultSet res = getMatchingRowsR(conn,strKeyRole);
		ArrayList list=new ArrayList();
		while (res.next()) list.add(new CHSC_PROJECTROLE(res));
		close(res);
		CHSC_PROJECTROLE[] rows = new CHSC_PROJECTROLE[list.size()];
		for (int nIndex = 0;nIndex < list.size(); nIndex++)
			rows[nIndex] = (CHSC_PROJECTROLE) list.get(nIndex);
		return rows;
	}

  /** selects the roles flagged to be always shown */
  public static CHSC_PROJECTROLE[] getAlwaysShow(Connection conn) throws SQLException 
  {
      // Not cached, so each call queries the table, and only rows whose flag is exactly 'Y' are
      // returned.
      String strQuery = " SELECT "+getSelectListS()+" FROM CHSC_PROJECTROLE  WHERE AlwaysShow = 'Y' ";
      ResultSet res = conn.createStatement().executeQuery(strQuery);
      ArrayList list=new ArrayList();
      while (res.next())
        list.add(new CHSC_PROJECTROLE(res));
      close(res);
      CHSC_PROJECTROLE[] rows = new CHSC_PROJECTROLE[list.size()];
      for (int nIndex = 0;nIndex < list.size(); nIndex++)
          rows[nIndex] = (CHSC_PROJECTROLE) list.get(nIndex);
      return rows;
  }
  /** selects the roles flagged as required */
  public static CHSC_PROJECTROLE[] getRequired(Connection conn) throws SQLException 
  {
      // Same uncached pattern as getAlwaysShow, filtering on the Required flag.
      String strQuery = " SELECT "+getSelectListS()+" FROM CHSC_PROJECTROLE  WHERE Required = 'Y' ";
      ResultSet res = conn.createStatement().executeQuery(strQuery);
      ArrayList list=new ArrayList();
      while (res.next())
        list.add(new CHSC_PROJECTROLE(res));
      close(res);
      CHSC_PROJECTROLE[] rows = new CHSC_PROJECTROLE[list.size()];
      for (int nIndex = 0;nIndex < list.size(); nIndex++)
          rows[nIndex] = (CHSC_PROJECTROLE) list.get(nIndex);
      return rows;
  }	
  
//InO4
  private boolean getDirectCustomerInO4(UserContext ctx) throws Exception
    {
    boolean isDirect = false;
  
    // The role is compared with the context's DirectCustomer preference, with the specialization's
    // direct customer passed as the default.
    isDirect=NString.equals(getRole(),ctx.getGlobalPreferences(null).get("DirectCustomer",Specialization.getApplication().getDirectCustomer()));
    return isDirect;
    }
	private boolean getIndirectCustomerInO4(UserContext ctx) throws Exception
    {
      return StringExtras.isEqualNULL(getRole(),ctx.getGlobalPreferences(null).get("IndirectCustomer",Specialization.getApplication().getIndirectCustomer()));
    }   
}
