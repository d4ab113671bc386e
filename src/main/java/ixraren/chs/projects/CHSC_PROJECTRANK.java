/*
 * Represents one project rank row. It adds a pseudo column that reads and writes the rank's colour
 * as "R;G;B" text. It also keeps a static cache of every row that lookups by ID, name and name
 * prefix share. The cache is loaded on the first lookup and dropped on each save or delete, so the
 * next lookup reloads it from the database. Each save and delete also notifies SyncTrigger about
 * the changed row.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECTRANK;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import norian.util.NString;
import norian.web.widgets.Color;

public class CHSC_PROJECTRANK extends _CHSC_PROJECTRANK
{
	/** pseudo column holding the color as "R;G;B" */
	static final public int DB_COL_Color=	-1;
	
	// column handling
	/** set a value */
	public void 		set(int nIndex,String strValue)
		{
			// The pseudo column expects "R;G;B", for example "255;128;0" sets R=255, G=128, B=0. A
			// missing token or a non-numeric part throws, and any component set before that point
			// stays set.
			if (nIndex==DB_COL_Color)
				try
					{
						StringTokenizer st=new StringTokenizer(strValue,";");
						super.setColorR(Integer.parseInt(st.nextToken()));						
						super.setColorG(Integer.parseInt(st.nextToken()));
						super.setColorB(Integer.parseInt(st.nextToken()));
					}
				catch (Exception ex)
					{
						// Parse errors are logged and not rethrown, so callers of set never see a
						// bad colour string.
						Debug.log(ex);
					}	
			else
				super.set(nIndex, strValue);
		}
	public String 		get(int nIndex)
		{
			// This is the inverse of set, so a value read here can be written back unchanged, for
			// example "255;128;0".
			if (nIndex==DB_COL_Color)
				return super.getColorR()+";"+super.getColorG()+";"+super.getColorB();
			return super.get(nIndex);			
		}
	/** for swing controls */
	public String 		toString(){return getName();} 			    	
	/** whether object is blank or not */
	public boolean 		isBlank(){return getName()==null || getName().trim().length()==0;}
	// constructors				
	/** set default values */
	public CHSC_PROJECTRANK() throws SQLException{clear(null);}
	// construct from ResultSet, position on proper row **/
	CHSC_PROJECTRANK(ResultSet res) throws SQLException{set(res);}

	// statics
	/** creates a fresh JComboBoxArrayModel from the cached rows */
	static public  JComboBoxArrayModel	getNewModel(Connection conn)
		{
			// Loads the cache on first use, so the model lists the same rows as the lookups.
			initCache(conn);
			return new JComboBoxArrayModel(aCache);
		}
			
	/** save to DB */
	public void 	save(Connection conn) throws SQLException
		{
			// The cache is dropped before writing, even if the save then throws, so later lookups
			// reread the table rather than serve the old row.
			aCache=null;
			super.save(conn);
			// This runs only after a successful save. It passes the table name and the ID as text,
			// and the last argument is 2 here and 3 in delete.
			SyncTrigger.getInstance().didChange(conn,"CHSC_PROJECTRANK",""+getProjectRankID(),0,0, 
																									2000,
																									2);
		}
	/** delete from DB */
	public void 	delete(Connection conn) throws SQLException
		{
			// Same cache reset as save, so a deleted rank stops appearing in lookups.
			aCache=null;			
			super.delete(conn);
			SyncTrigger.getInstance().didChange(conn,"CHSC_PROJECTRANK",""+getProjectRankID(),0,0, 
																									2000,
																									3);
		} 
	// Cache		
	/** adds all rows to a cache */
	private static CHSC_PROJECTRANK[] aCache=null;
	/**
	 * Loads only while the cache is null. A failure is logged and leaves it null, so the next
	 * caller tries the query again.
	 */
	static void 		initCache(Connection conn)
		{
			if (aCache==null)
				try{aCache = getAllRows(conn);}
				catch (Exception ex){Debug.log(ex);}
		}
  /**
   * Linear scan of the cached rows by ID. Returns null when the ID is absent or the cache could
   * not be loaded.
   */
  public static CHSC_PROJECTRANK getByCode(Connection conn,int nCode)
    {
      initCache(conn);
      if (aCache!=null)
        for (int nIndex=0;nIndex<aCache.length;nIndex++)
          if (aCache[nIndex].getProjectRankID()==nCode)
            return aCache[nIndex];
        
      return null;
    }

  /**
   * Exact, case-sensitive name match, where getByName(conn, "High") does not find a row named
   * "HIGH".
   */
  public static CHSC_PROJECTRANK getByName(Connection conn,String strCode)
    {
      initCache(conn);
      if (aCache!=null)
        for (int nIndex=0;nIndex<aCache.length;nIndex++)
          if (aCache[nIndex].getName().equals(strCode))
            return aCache[nIndex];
      return null;
    }


	/** lookup by name prefix in the cache */
	static public ArrayList<CHSC_PROJECTRANK> getSimilar(UserContext context,String strPattern)
		{
			// Returns an empty list when the pattern is blank or the cache is unavailable.
			final ArrayList<CHSC_PROJECTRANK>		al=new ArrayList<CHSC_PROJECTRANK>();		
			initCache(context.getAnyConnection());
			if (aCache!=null && !NString.blank(strPattern))
				{
					// to uppercase
					String strUCPattern=strPattern.trim().toUpperCase();
					// Case-insensitive prefix match after trimming both sides. For example,
					// pattern " ab" matches "Abc" and "ABX" but not "XAB", and rows whose name is
					// null are skipped.
					for (CHSC_PROJECTRANK r:aCache)
						if (r.getName()!=null)
							{
								String strUCName=r.getName().trim().toUpperCase();
								if (strUCName.startsWith(strUCPattern))
									al.add(r);				
							}
				}
			return al;
		}
	/** select all rows */
	public static CHSC_PROJECTRANK[] 	getAllRows(Connection conn) throws SQLException 
		{
			final ArrayList<CHSC_PROJECTRANK> 	al=new ArrayList<CHSC_PROJECTRANK>();
				
			// Ordered by ID, so the cache and the combo box model list ranks in ID order.
			final String 	strQuery
				=" SELECT "+getSelectListS()
				+" FROM CHSC_PROJECTRANK  ORDER BY ProjectRankID ";

			// try-with-resources closes the ResultSet and the Statement even when reading a row
			// fails.
			try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery);) 
				{
					while( rset.next() ) 
						al.add(new CHSC_PROJECTRANK(rset));
				}		
				
			final CHSC_PROJECTRANK[] rows = new CHSC_PROJECTRANK[al.size()];
			for(int nIndex=0;nIndex<al.size();nIndex++)
				rows[nIndex] = al.get(nIndex);

			return rows;
		}
		
	/**  selects CHSC_PROJECTRANK related to this key */
	public static CHSC_PROJECTRANK[] getMatchingRows(Connection conn,
														  int nKeyProjectRankID) 
			throws SQLException 
	{	
		// Rows come from the superclass key query, and the ResultSet is closed only after every
		// row is copied.
		ResultSet res = getMatchingRowsR(conn,
														  nKeyProjectRankID);
		Vector list = new Vector();
		while (res.next())
			list.add(new CHSC_PROJECTRANK(res));
		close(res);
		CHSC_PROJECTRANK[] rows = new CHSC_PROJECTRANK[list.size()];
		for (int nIndex=0;nIndex<list.size();nIndex++)
			rows[nIndex] = (CHSC_PROJECTRANK)list.get(nIndex);
		return rows;
	}	
	
	/** the rank's color as a web style color */
	public String getWebStyleColor(){
	    // Turns the three stored components into the library colour and returns its style text.
	    final Color color= new Color(super.getColorR(), super.getColorG(),super.getColorB());
	    return color.getStyleColor();
	}
}
