/*
 * Builds SQL text for the CHSC_DISTRIBUTORS table from optional filters, runs it, and turns each
 * row into a CHSC_DISTRIBUTORS object. The filters include role, active type, territory, name
 * pattern, sales user, phone and parent company. Most finders hand their query to loadObjects,
 * which keys a shared static cache by the exact query string, fills the cache on a miss inside a
 * transaction, and returns a copy of the cached array. Several finders run their statement
 * directly and skip the cache: getRepedDistributors for the current user,
 * getDistributorsWithAccounts, getStockingDistributors and the fuzzy getDistributor. getBaseQuery
 * and getNameAliasQuery supply a "dist"-aliased select and a name-or-alias LIKE clause that
 * several finders share. getRelatedDistributors climbs the parent chain and then walks down
 * through the children, keeping a set of IDs so that repeated distributors are not listed twice.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

/** The Factory and Multi Instance Generator for the <code>CHSC_DISTRIBUTORS</code> class. 
  *
  * <p>This Factory class serves as a centralized controller for the creation and querying 
  * of instances of this class. It provides both single-instance methods and multiple-instance filters 
  * which can be used to generate an array of objects from a query.  As there is a single factory for
  * each class, it also provides a single location for managing inter-class relationships.</p> 
*/
public class CHSC_DISTRIBUTORS_Factory
{

	//--
	//-- SINGLETON
	//--
	static CHSC_DISTRIBUTORS_Factory fact;
	/**
	 * Static, so every factory instance, including one installed with setFactory, shares one
	 * cache. The key is the full query string, so two calls that build identical text get the same
	 * stored array.
	 */
	static Cache< CHSC_DISTRIBUTORS[] > cache = new Cache< CHSC_DISTRIBUTORS[] >( CHSC_DISTRIBUTORS_Factory.class );
    
    /** Returns the shared CHSC_DISTRIBUTORS_Factory, creating it on first use.
    */
    public static CHSC_DISTRIBUTORS_Factory getInstance(){ if( fact == null ) fact = new CHSC_DISTRIBUTORS_Factory(); return fact; }
    
    /** Replaces the shared class factory. 
	  */
	public static void setFactory( CHSC_DISTRIBUTORS_Factory fact ){ CHSC_DISTRIBUTORS_Factory.fact = fact; }
	
	/** Clears the distributor cache and the distributor account cache.
	  */
	public void clearCache(){ cache.clear(); CHSC_DISTRIBUTORACCOUNTS .cache.clear(); }
	
	/** Adds an ActionListener to the distributor cache.
	  *
	  * @param listener An ActionListener to notify about cache changes.
	  */
	public void addCacheActionListener( ActionListener listener ){ cache.addActionListener( listener ); }


	//--
	//-- OBJECT GENERATION
	//--
	
	/** Creates a new instance of the associated class.
	  *
	  * @param context The UserContext for this class instance.
	*/
	public CHSC_DISTRIBUTORS newCHSC_DISTRIBUTORS( UserContext context ) throws SQLException
    {
        return new CHSC_DISTRIBUTORS( context );
    }
    
	/** Creates a new instance of the associated class from a ResultSet, loading whatever 
	  * fields are exported in that query.  */
	public CHSC_DISTRIBUTORS newCHSC_DISTRIBUTORS( UserContext context , java.sql.ResultSet res ) throws SQLException
    {
        // The object is filled from whichever columns the result set's query exported, so the
        // query must select columns that CHSC_DISTRIBUTORS can read.
        return new CHSC_DISTRIBUTORS( context , res);
    }	
	/** Creates an array of objects for a query for a distributor. 
	  */
	public CHSC_DISTRIBUTORS[] getDistributors( UserContext context, String strRole, int nType )
		throws SQLException 
	{
		// strWhere starts as WHERE and becomes AND once a condition has been added, so the first
		// filter opens the clause and any later filter extends it.
		String strWhere = " WHERE ";
		// The leading "--cache tables=" line is part of the query string and therefore part of the
		// cache key used by loadObjects.
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS ";  
		if( !NString.isBlank( strRole ) )
		{
			// Matches a distributor whose main ROLE equals the role, or one that has at least one
			// row with that role in CHSC_DISTRIBUTORS_ALTERNATEROLE.
			strQuery += strWhere + " (ROLE = "+CHSC_DISTRIBUTORS.quote( context.getAnyConnection(), strRole) + 
							" OR " + 
							" (SELECT COUNT(*)  " +
								" FROM CHSC_DISTRIBUTORS_ALTERNATEROLE  " + 
								" WHERE CHSC_DISTRIBUTORS_ALTERNATEROLE.DistributorID = CHSC_DISTRIBUTORS.DistributorID " +
								" AND CHSC_DISTRIBUTORS_ALTERNATEROLE.Role = "+CHSC_DISTRIBUTORS.quote(strRole)+" ) > 0)"; 
			strWhere = " AND ";
		}//if we have a role...		
		// nType picks the ACTIVE filter, and any other value adds none, so every row is returned
		// whatever its flag. For example, a blank role with TYPE_ACTIVE gives "WHERE ACTIVE IN
		// ('Y', 'S', 'P')". This TYPE_ACTIVE list includes 'P', unlike the one in
		// getDistributorsLike.
		switch( nType )
		{
			case CHSC_DISTRIBUTORS.TYPE_INACTIVE:		strQuery += strWhere + " ACTIVE = 'N'";				break;
			case CHSC_DISTRIBUTORS.TYPE_PARENT:		strQuery += strWhere + " ACTIVE IN ('P', 'S')";		break;
			case CHSC_DISTRIBUTORS.TYPE_CREDIT_HOLD:		strQuery += strWhere + " ACTIVE IN ('Y', 'S') AND CreditHold IN ('Y', 'M') ";	break;
			case CHSC_DISTRIBUTORS.TYPE_ACTIVE:		strQuery += strWhere + " ACTIVE IN ('Y', 'S', 'P')";	break;
			default:	break;
		}
		strQuery += " ORDER BY DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );
	}
	/**
	 * Returns distributors whose UPDATEDATE is no earlier than the database time minus nDays. The
	 * cutoff keeps the time of day, so nDays = 7 gives exactly seven days before the database
	 * clock. A negative nDays moves the cutoff into the future.
	 */
	public CHSC_DISTRIBUTORS[] getCustomersUpdatedInDays( UserContext context, int nDays )
		throws SQLException 
	{
		// The database time is used rather than the local clock, so the cutoff follows the
		// server's notion of now.
		java.util.Calendar cal = Calendar.getInstance();
		cal.setTime( context.getDBTime() );
		cal.add( Calendar.DAY_OF_YEAR, -nDays );
		// Because the cutoff includes the current time, almost every call produces a different
		// query string and therefore a new cache entry.
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
			" WHERE UPDATEDATE >= "+Quote.getInstance( context.getAnyConnection() ).quote( cal.getTime() );
		strQuery += " ORDER BY DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );
	}
	/**
	 * A blank sales ID drops the SalesUserID filter, so every distributor flagged 'Y' or 'S' is
	 * returned.
	 */
	public CHSC_DISTRIBUTORS[] getDistributorsForSalesID( UserContext context, String strSalesID )
		throws SQLException 
	{
		String strWhere = " WHERE ";
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS ";  
		if( !NString.isBlank( strSalesID ) )
		{
			strQuery += strWhere + " SalesUserID = "+CHSC_DISTRIBUTORS.quote( context.getAnyConnection(), strSalesID); 
			strWhere = " AND ";
		}//if we have a sales ID...		
		// Appended after the optional sales filter, which is why strWhere decides whether this
		// condition opens the WHERE clause or joins it with AND.
		strQuery += strWhere + " ACTIVE IN ('Y', 'S')";
		strQuery += " ORDER BY DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );
	}


	/** Returns the base query used for the getDistributorsLIKE API with given access to the repped by table. */
	String getBaseQuery( boolean bIncludeRepped )
	{
		// Columns are aliased to "dist" so that callers can add dist-qualified conditions. With
		// bIncludeRepped, the left outer join yields one row per repped territory, so a
		// distributor repped by several territories appears once per territory unless the caller
		// filters on repped.TERRITORYID.
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(), "dist")+
			" FROM CHSC_DISTRIBUTORS dist ";
		if( bIncludeRepped )
			strQuery += " LEFT OUTER JOIN CHSC_DISTRIBUTORS_REPPED_BY repped  " +
						"ON repped.DistributorID = dist.DistributorID ";
		return strQuery;
	}
	
	/** Generates the aliased query for matching a string inside the names and KNOWN - AS pattern. 
	*/
	String getNameAliasQuery( UserContext context, String strTA, String strNamePattern )
		throws SQLException
	{
		// The LIKE operator is read from Quote while linguistic comparison is started on the
		// connection, and the mode is ended before returning; loadObjects starts it again when the
		// query actually runs.
		Quote q = Quote.getInstance( context.getAnyConnection() );
		q.startLiguisticCompare( context.getAnyConnection() );
		// True when any alias row of the outer table's distributor, or the distributor's own name,
		// matches the pattern. strTA is the outer query's table alias, for example "dist". The
		// pattern is used as given, so the caller must supply any wildcards.
		String str = 	" ((SELECT COUNT(*)  FROM CHSC_Distributors_Alias alias " +
						" WHERE "+strTA+".DistributorID = alias.DistributorID   AND alias.DistributorName " + 
						q.getLIKE()+CHSC_DISTRIBUTORS.quote( context.getAnyConnection(), strNamePattern ) +
						" ) > 0" +
						"   OR " +
						strTA + ".DistributorName "+
						q.getLIKE()+ CHSC_DISTRIBUTORS.quote( context.getAnyConnection(), strNamePattern) + " ) ";				
		q.endLiguisticCompare( context.getAnyConnection() );
		return str;
	}
	
	/** Creates an array of objects for a query LIKE a distributor. */
	public CHSC_DISTRIBUTORS[] getDistributorsLike( UserContext context, String strNamePattern, int nType )
		throws SQLException 
	{
		String strWhere, strQuery; 
		// A blank pattern adds no name condition, so the type switch below has to open the WHERE
		// clause itself.
		if( NString.isBlank( strNamePattern ) )
		{
			strWhere = " WHERE ";
			strQuery = getBaseQuery( false );
		}
		else
		{
			strQuery = getBaseQuery( false ) + " WHERE " + getNameAliasQuery( context, "dist", strNamePattern );
			strWhere = " AND ";
		}
		
		// Here TYPE_ACTIVE covers only 'Y' and 'S', and no ORDER BY is added, so row order is left
		// to the database.
		switch( nType )
		{
			case CHSC_DISTRIBUTORS.TYPE_INACTIVE:		strQuery += strWhere + " dist.ACTIVE = 'N'";				break;
			case CHSC_DISTRIBUTORS.TYPE_PARENT:		strQuery += strWhere + " dist.ACTIVE IN ('P', 'S')";		break;
			case CHSC_DISTRIBUTORS.TYPE_CREDIT_HOLD:		strQuery += strWhere + " dist.ACTIVE IN ('Y', 'S') AND dist.CreditHold IN ('Y', 'M') ";	break;
			case CHSC_DISTRIBUTORS.TYPE_ACTIVE:		strQuery += strWhere + " dist.ACTIVE IN ('Y', 'S')";	break;
			default:	break;
		}
		
		return loadObjects( context, strQuery );
	}
	
	
	/**
	 * A cache hit skips the database entirely. On a miss, the query runs, each row becomes a
	 * CHSC_DISTRIBUTORS, and the array is stored under the query string before it is returned.
	 */
	public CHSC_DISTRIBUTORS[] loadObjects( UserContext contextT, String strQuery )
		throws SQLException
	{
		CHSC_DISTRIBUTORS[] dists = cache.get( strQuery );
		if( dists == null )
		{
			// try-with-resources closes the transaction context, along with the statement and
			// result set, when the block ends.
			try( UserContext context = contextT.startTransaction() )
			{
				Connection conn = context.getAnyConnection();
				Quote q = Quote.getInstance( conn );
				// Linguistic comparison is turned on for the connection before the query runs, so
				// the LIKE clauses built elsewhere are evaluated in that mode.
				q.startLiguisticCompare( conn );
				try(Statement stmt = conn.createStatement())
				{
					try(ResultSet res = stmt.executeQuery( strQuery ))
					{
						ArrayList list = new ArrayList();
						while( res.next() )
						{
							list.add( new CHSC_DISTRIBUTORS( context, res ) );
						}
						//convert the result to an array
						dists = new CHSC_DISTRIBUTORS[ list.size() ];
						for( int nIndex = 0; nIndex < list.size(); nIndex ++ )
							dists[nIndex]= (CHSC_DISTRIBUTORS)list.get(nIndex);
						// An empty result is stored as a zero-length array in the same way as a
						// non-empty one.
						cache.put( strQuery, dists );
					}
				}
				q.endLiguisticCompare( conn );
			}
			catch( Exception exIO )
			{
				// Every exception, including an SQLException, is logged and rethrown wrapped in a
				// new SQLException, so the original is available as its cause.
				Debug.getInstance().log( exIO );
				throw new SQLException( exIO );
			}	
		}
		// The clone is shallow, so callers can reorder or replace entries without touching the
		// cached array, but the distributor objects themselves are shared with the cache.
		return dists.clone();
	}//loadObjects


	/** Runs a query whose first column is a distributor ID and loads each distributor by that ID. */
	public CHSC_DISTRIBUTORS[] loadObjectsFromID( UserContext context, String strQuery )
		throws SQLException
	{
		// Each ID is resolved through getDistributor, which queries by ID and caches its own
		// result. N rows can therefore cost up to N further queries, and an ID with no match
		// leaves a null element in the array.
		CHSC_DISTRIBUTORS[] dists = cache.get( strQuery );
		if( dists == null )
		{
			Connection conn = context.getAnyConnection();
			Quote q = Quote.getInstance( conn );
			// No transaction is started here, unlike loadObjects, so exceptions propagate
			// unchanged.
			try(Statement stmt = context.getAnyConnection().createStatement())
			{
				try(ResultSet res = stmt.executeQuery( strQuery ))
				{
					ArrayList list = new ArrayList();
					while( res.next() )
					{
						String strDistributorID = res.getString(1);
						list.add( getDistributor( context, strDistributorID ) );
					}
					//convert the result to an array
					dists = new CHSC_DISTRIBUTORS[ list.size() ];
					for( int nIndex = 0; nIndex < list.size(); nIndex ++ )
						dists[nIndex]= (CHSC_DISTRIBUTORS)list.get(nIndex);
					cache.put( strQuery, dists );
				}
			}
			q.endLiguisticCompare( conn );
		}
		return dists.clone();
	}//loadObjectsFromID


	/** Creates an array of objects for a query for a buyselldistributor. */
	public CHSC_DISTRIBUTORS[] getBuySellOkDistributors( UserContext context, int nType )
		throws SQLException 
	{
		// strWhere starts as AND because the BUYSELLOK condition has already opened the WHERE
		// clause.
		String strWhere = " AND ";
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
			" WHERE BUYSELLOK = 'Y'";		
		switch( nType )
		{
			case CHSC_DISTRIBUTORS.TYPE_INACTIVE:		strQuery += strWhere + " ACTIVE = 'N'";				break;
			case CHSC_DISTRIBUTORS.TYPE_PARENT:		strQuery += strWhere + " ACTIVE IN ('P', 'S')";		break;
			case CHSC_DISTRIBUTORS.TYPE_CREDIT_HOLD:		strQuery += strWhere + " ACTIVE IN ('Y', 'S') AND CreditHold IN ('Y', 'M') ";	break;
			
			case CHSC_DISTRIBUTORS.TYPE_ACTIVE:		strQuery += strWhere + "  ACTIVE IN ('Y', 'S') ";	break;
			default:	break;
		}
		strQuery += " ORDER BY DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );
	}	

	/**
	 * Not cached: a new list is built on every call. With view-all access, every 'Y' or 'S'
	 * distributor is returned. Otherwise only distributors repped by a territory in the user's
	 * access list are returned, and a distributor repped by two such territories appears twice.
	 */
	public CHSC_DISTRIBUTORS[] getRepedDistributors( UserContext context, String strRole )
		throws SQLException 
	{
		Connection conn = context.getAnyConnection();
		ArrayList list;
		try(Statement stmt = conn.createStatement())
		{
			String strQuery; 
			// with this access level all active distributors are returned, otherwise only those repped by accessible territories
			if( context.hasAccess( ISecurityConstants.nAppCustomers, ISecurityConstants.nModeViewAll ) )
			{
				strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
					" WHERE  ACTIVE IN ('Y', 'S') ";
				if( !NString.isBlank( strRole ) )
					strQuery += " AND ROLE = "+CHSC_DISTRIBUTORS.quote( conn, strRole );
				strQuery += " ORDER BY DISTRIBUTORNAME ";
			}		
			else
			{
				strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(), "a")+
					" FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b " +
					" WHERE a.ACTIVE IN ('Y', 'S') ";
				if( !NString.isBlank( strRole ) )
					strQuery += " AND ROLE = "+CHSC_DISTRIBUTORS.quote( conn, strRole );
				// The text from getTerritoryIDAccessList is placed directly inside IN (...), so it
				// must already be a valid comma-separated list.
				strQuery += " AND a.DISTRIBUTORID = b.DISTRIBUTORID   AND b.TERRITORYID IN ("+context.getTerritoryIDAccessList()+")";
				strQuery += " ORDER BY a.DISTRIBUTORNAME ";
			}
			
			try( ResultSet res = stmt.executeQuery( strQuery ) )
			{
				list = new ArrayList();
				while( res.next() )
				{
					list.add( new CHSC_DISTRIBUTORS( context, res ) );
				}
			}
		}
		//convert the result to an array
		CHSC_DISTRIBUTORS[] dists = new CHSC_DISTRIBUTORS[ list.size() ];
		for( int nIndex = 0; nIndex < list.size(); nIndex ++ )
			dists[nIndex]= (CHSC_DISTRIBUTORS)list.get(nIndex);
	
		return dists;
	}//getRepedDistributors()

	/**
	 * Returns distributors repped by one territory, cached through loadObjects. When
	 * bShowActiveOnly is false, rows with any ACTIVE value are included.
	 */
	public CHSC_DISTRIBUTORS[] getRepedDistributors( UserContext context, String strTerritoryID, String strRole, boolean bShowActiveOnly  )
		throws SQLException 
	{
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(),"a")+
			" FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b " +
			" WHERE a.DISTRIBUTORID = b.DISTRIBUTORID   AND b.TERRITORYID = "+CHSC_DISTRIBUTORS.quote( strTerritoryID );
		if( !NString.isBlank( strRole ) )
			strQuery += " AND ROLE = "+CHSC_DISTRIBUTORS.quote( context.getAnyConnection(), strRole );
		if( bShowActiveOnly )
			strQuery += " AND a.ACTIVE IN ('Y', 'S') ";
		
		strQuery += " ORDER BY a.DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );

	}//getRepedDistributors() for a territory

	/**
	 * Returns distributors filtered by territory, role, name pattern and active flag, cached
	 * through loadObjects. "WHERE 1 = 1" lets every optional filter begin with AND. The repped
	 * join is added only when a territory is given, because that is the only case that filters on
	 * repped.TERRITORYID; without a territory, each distributor appears at most once.
	 */
	public CHSC_DISTRIBUTORS[] getDistributors( UserContext context, String strTerritoryID, String strRole, String strPattern, boolean bShowActiveOnly  )
		throws SQLException 
	{
		Connection conn = context.getAnyConnection();
		String strQuery = getBaseQuery( !NString.isBlank( strTerritoryID ) );
		strQuery += " WHERE 1 = 1  ";
		if( !NString.isBlank( strTerritoryID ) )
			strQuery += " AND repped.TERRITORYID = "+CHSC_DISTRIBUTORS.quote( conn, strTerritoryID );
		
		if( !NString.isBlank( strRole ) )
		{
			// Uses the same main-role-or-alternate-role test as the role-based getDistributors,
			// here qualified with the dist alias.
			strQuery += " AND (dist.ROLE = "+CHSC_DISTRIBUTORS.quote( conn, strRole ) + 
							" OR " + 
							" (SELECT COUNT(*)  " +
								" FROM CHSC_DISTRIBUTORS_ALTERNATEROLE  " + 
								" WHERE CHSC_DISTRIBUTORS_ALTERNATEROLE.DistributorID = dist.DistributorID " +
								" AND CHSC_DISTRIBUTORS_ALTERNATEROLE.Role = " + CHSC_DISTRIBUTORS.quote( conn, strRole ) + " ) > 0)";
		}
		
		if( bShowActiveOnly )
			strQuery += " AND dist.ACTIVE IN ('Y', 'S') ";
	
		if( !NString.isBlank( strPattern ) )
			strQuery += " AND " + getNameAliasQuery( context, "dist", strPattern );
		
		strQuery += " ORDER BY dist.DISTRIBUTORNAME ";
		
		return loadObjects( context, strQuery );

	}//getDistributors() for a territory


	/**
	 * Delegates to the territory overload using the context's assigned territory.
	 */
	public CHSC_DISTRIBUTORS[] getDistributorsWithAccounts( UserContext context, CHSC_MANUFACTURERS mfg )
		throws SQLException 
	{
		return getDistributorsWithAccounts( context, context.getAssignedTerritoryID(), mfg );
	}//getDistributorsWithAccounts() for the assigned territory

	public CHSC_DISTRIBUTORS[] getChildDistributors( UserContext context, String strParent )
		throws SQLException 
	{
		// Replaces the text "LOGO" in the select list with NULL, so child rows load without logo
		// data. Only children flagged 'Y' or 'S' are returned, and the result is cached.
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT " + NString.replace( CHSC_DISTRIBUTORS.getSelectListS(), "LOGO", "NULL" )  + " FROM CHSC_DISTRIBUTORS "+
		" WHERE PARENTCOMPANY = "+CHSC_DISTRIBUTORS.quote( strParent )+" AND  ACTIVE IN ('Y', 'S') ";

		return loadObjects( context, strQuery );
	}

	/**
	 * Not cached. A distributor appears once per matching repped row times each matching account
	 * row. mfg must be non-null, because getManufacturerID is called on it.
	 */
	public CHSC_DISTRIBUTORS[] getDistributorsWithAccounts( UserContext context, String strTerritoryID, CHSC_MANUFACTURERS mfg )
		throws SQLException 
	{
		Connection conn = context.getAnyConnection();
		ArrayList list;
		try( Statement stmt = conn.createStatement() )
		{
			String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(),"a")+
			" FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b, CHSC_DISTRIBUTORACCOUNTS c " +
			" WHERE a.ACTIVE IN ('Y', 'S') " +
			" AND a.DISTRIBUTORID = b.DISTRIBUTORID   AND b.TERRITORYID = "+CHSC_DISTRIBUTORS.quote( conn, strTerritoryID ) +
			" AND a.DISTRIBUTORID = c.DISTRIBUTORID AND c.MANUFACTURERID = "+CHSC_DISTRIBUTORS.quote( conn, mfg.getManufacturerID());
	
			strQuery += " ORDER BY a.DISTRIBUTORNAME ";
			try( ResultSet res = stmt.executeQuery( strQuery ) )
			{
				list = new ArrayList();
				while( res.next() )
				{
					list.add( new CHSC_DISTRIBUTORS( context, res ) );
				}
			}		
		}
		//convert the result to an array
		CHSC_DISTRIBUTORS[] dists = new CHSC_DISTRIBUTORS[ list.size() ];
		for( int nIndex = 0; nIndex < list.size(); nIndex ++ )
			dists[nIndex]= (CHSC_DISTRIBUTORS)list.get(nIndex);
	
		return dists;		

	}//getDistributorsWithAccounts() for a territory
	
	/**
	 * A null territory drops the territory filter, but an empty string still adds the condition.
	 * Distributors repeat once per matching repped row and stocking account, and the result is not
	 * cached.
	 */
	public CHSC_DISTRIBUTORS[] getStockingDistributors( UserContext context, String strTerritoryID )
		throws SQLException 
	{
		Connection conn = context.getAnyConnection();		
		try( Statement stmt = conn.createStatement() )
		{
			String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(),"a")+
			" FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b, CHSC_DISTRIBUTORACCOUNTS c " +
			" WHERE a.ACTIVE IN ('Y', 'S') " +
			" AND a.DISTRIBUTORID = b.DISTRIBUTORID  ";
			if( strTerritoryID != null) 
				strQuery += " AND b.TERRITORYID = " + CHSC_DISTRIBUTORS.quote( conn, strTerritoryID );
			strQuery += " AND a.DISTRIBUTORID = c.DISTRIBUTORID AND c.STOCKING = 'Y' ";
	
			strQuery += " ORDER BY a.DISTRIBUTORNAME ";
			try( ResultSet res = stmt.executeQuery( strQuery ) )
			{
				ArrayList list = new ArrayList();
				while( res.next() )
				{
					list.add( new CHSC_DISTRIBUTORS( context, res ) );
				}
				//convert the result to an array
				CHSC_DISTRIBUTORS[] dists = new CHSC_DISTRIBUTORS[ list.size() ];
				for( int nIndex = 0; nIndex < list.size(); nIndex ++ )
					dists[nIndex]= (CHSC_DISTRIBUTORS)list.get(nIndex);
				// Returning inside both try blocks still closes the result set and the statement
				// first.
				return dists;		
			}
		}
	}//getstockingDistributors() for a territory

	/** Searches for a existing distributor record allowing a fuzzy match on the name.
	*/
	public CHSC_DISTRIBUTORS getDistributor( UserContext context,
		String strDistributorName,
		String strLine1,
		String strCity,
		String strState,
		String strZip )
	    throws SQLException
	{
		// Each search field has its spaces turned into % and a trailing % added; the name also has
		// hyphens turned into %. For example, "Acme Supply" becomes "Acme%Supply%". A null
		// argument throws NullPointerException.
		CHSC_DISTRIBUTORS dist = null;
		strDistributorName = strDistributorName.replace(' ', '%').replace('-','%') + "%";
		strLine1 = strLine1.replace(' ', '%') + "%";
		strCity = strCity.replace(' ', '%') + "%";
		strState = strState.replace(' ', '%') + "%";
		strZip = strZip.replace(' ', '%') + "%";
		Quote q = Quote.getInstance( context.getAnyConnection() );
		q.startLiguisticCompare( context.getAnyConnection() );
		// Every address field must match and the name must match either the main name or an alias.
		// There is no ORDER BY, and only the first row is used, so with several matches the choice
		// is left to the database.
		String strQuery = getBaseQuery( false ) + 
			" WHERE dist.BillLine1 " + 
				q.getLIKE()+ CHSC_DISTRIBUTORS.quote( strLine1 ) + 
			" AND dist.BillCity " + 
				q.getLIKE()+ CHSC_DISTRIBUTORS.quote( strCity ) + 
			" AND dist.BillState " + 
				q.getLIKE()+ CHSC_DISTRIBUTORS.quote( strState ) + 
			" AND dist.BillZip " + 
				q.getLIKE()+ CHSC_DISTRIBUTORS.quote( strZip ) + 
			" AND " + getNameAliasQuery( context, "dist", strDistributorName );
			
		try(Statement stmt = context.getAnyConnection().createStatement())
		{
			try(ResultSet res = stmt.executeQuery( strQuery ))
			{
				if( res.next() )
				{
					dist = new CHSC_DISTRIBUTORS( context, res );	
				}
			}
		}
		q.endLiguisticCompare( context.getAnyConnection() );		              				
		return dist;
	}
	/**
	 * The ID is trimmed before querying, and null returns null. The query has no "--cache" line
	 * but still goes through the loadObjects cache. The method returns null unless exactly one row
	 * matches.
	 */
	public CHSC_DISTRIBUTORS getDistributor( UserContext context, String strKeyDistributorID )
		throws java.sql.SQLException
	{
		if( strKeyDistributorID == null ) return null;
		strKeyDistributorID = strKeyDistributorID.trim();
		CHSC_DISTRIBUTORS dist  = null;
		String strQuery = " SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
		" WHERE DistributorID = "+CHSC_DISTRIBUTORS.quote(strKeyDistributorID);
    	CHSC_DISTRIBUTORS[] dists = loadObjects( context, strQuery );
		if( dists.length ==1 )
			dist = dists[0];
		return dist;
	}

	/**
	 * Tries 'Y' or 'S' rows first, and only when none match does it search regardless of the
	 * active flag. It returns null on no match, and also when several rows share the display ID.
	 */
	public CHSC_DISTRIBUTORS getDistributorByDisplayID( UserContext context, String strKeyDistributorID )
		throws SQLException
	{
		if( strKeyDistributorID == null ) return null;
		CHSC_DISTRIBUTORS dist  = null;
		String strQuery = " SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
		" WHERE DisplayID = "+CHSC_DISTRIBUTORS.quote(strKeyDistributorID) +
		" AND Active IN ('Y','S') ";
		
    	CHSC_DISTRIBUTORS[] dists = loadObjects( context, strQuery );
    	// no active match: retry regardless of the active flag
    	if(dists.length == 0 ) {
    		strQuery = " SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
			" WHERE DisplayID = "+CHSC_DISTRIBUTORS.quote(strKeyDistributorID);
    		dists = loadObjects( context, strQuery );
    	}
		if( dists.length ==1 )
			dist = dists[0];
		return dist;
	}



	
	/**
	 * Requires an exact Kind and PhoneNumber match. A distributor with two matching phone rows
	 * appears twice.
	 */
	public CHSC_DISTRIBUTORS[] getDistributorsByPhoneKind( UserContext context, String strKind, String strPhone )
		throws SQLException 
	{
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(),"c")+
			" FROM CHSC_DISTRIBUTORS c, CHSC_DISTRIBUTOR_PHONE p " +
			" WHERE c.DistributorID = p.DistributorID " +
			" AND p.Kind = "+CHSC_DISTRIBUTORS.quote(strKind)+
			" AND p.PhoneNumber = "+CHSC_DISTRIBUTORS.quote(strPhone);

		return loadObjects( context, strQuery );
	}
	
	/**
	 * Exact name match. Returns null when no row or more than one row matches.
	 */
	public CHSC_DISTRIBUTORS getDistributorByName( UserContext context, String strName )
		throws SQLException
	{
		if( strName == null ) return null;
		CHSC_DISTRIBUTORS dist  = null;
		String strQuery = " SELECT "+CHSC_DISTRIBUTORS.getSelectListS()+" FROM CHSC_DISTRIBUTORS "+
		" WHERE DistributorName = "+CHSC_DISTRIBUTORS.quote(strName);
		CHSC_DISTRIBUTORS[] dists = loadObjects( context, strQuery );
		if( dists.length ==1 )
			dist = dists[0];
		return dist;
	}

	/**
	 * When no distributor is found, the key itself is returned, so callers get the ID back as a
	 * fallback; a null key returns null.
	 */
	public String getDistributorName( UserContext context, String strKey )
		throws SQLException
	{
    	CHSC_DISTRIBUTORS dist = getDistributor( context, strKey );
    	if( dist != null )
    		strKey = dist.getDistributorName();
		return strKey;
	}

	public String getDistributorDisplayID( UserContext context, String strKey )
		throws SQLException
	{
		CHSC_DISTRIBUTORS dist = getDistributor( context, strKey );
    	if( dist != null )
    		strKey = dist.getDisplayID();
		return strKey;
	}
	

	/**
	 * The commit runs whenever bAutoCommit is set, including when no distributor was found.
	 */
	public String getDistributorDisplayID( UserContext context, String strKey, boolean bAutoCommit )
		throws SQLException
	{
		CHSC_DISTRIBUTORS dist = getDistributor( context, strKey );
    	if( dist != null )
    		strKey = dist.getDisplayID();
		if(bAutoCommit)	context.commit();
		return strKey;
	}
	

	/**
	 * Returns strQuery exactly as passed and adds no condition.
	 */
	public String getSecurityFilter( UserContext context, String strCorrelation, String strConjunction, String strQuery )
	{
		return strQuery;
	}
	
	/**
	 * Despite its name, this runs the same distributor-by-phone query as
	 * getDistributorsByPhoneKind and returns distributors.
	 */
	public CHSC_DISTRIBUTORS[] getManufacturersByPhoneKind( UserContext context, String strKind, String strPhone )
		throws SQLException 
	{
		String strQuery = "--cache tables=CHSC_DISTRIBUTORS\n"+"SELECT "+CHSC_DISTRIBUTORS.aliasSelectList(CHSC_DISTRIBUTORS.getSelectListS(),"c")+
			" FROM CHSC_DISTRIBUTORS c, CHSC_DISTRIBUTOR_Phone p " +
			" WHERE c.DistributorID = p.DistributorID " +
			" AND p.Kind = "+CHSC_DISTRIBUTORS.quote(strKind)+
			" AND p.PhoneNumber = "+CHSC_DISTRIBUTORS.quote(strPhone);

		return loadObjects( context, strQuery );
	}

	/**
	 * Equal IDs, including two nulls if NString.equals treats them as equal, return true without
	 * any query. Otherwise the method scans the whole family of strGroup for strCompare.
	 */
	public boolean isRelatedDistributor( UserContext context, String strGroup, String strCompare )
		throws SQLException
	{
		boolean bFound = false;
		if( NString.equals( strGroup, strCompare ) )
			bFound = true;
		else
		{
			ArrayList<CHSC_DISTRIBUTORS> al = getRelatedDistributors( context, strGroup );
			if( al != null )
			{
				Iterator< CHSC_DISTRIBUTORS > iter = al.iterator(); 
				while( iter.hasNext() )
				{
					CHSC_DISTRIBUTORS m = iter.next();
					if( NString.equals( m.getDistributorID(), strCompare) )
						bFound = true;
				}
			}
		}
		return bFound;
	}

	/**
	 * Starts from strParent and climbs through ParentCompany until the parent is blank, the
	 * distributor is its own parent, the parent is missing, or an ID repeats. It then descends
	 * from the topmost ancestor found. For C whose parent is B whose parent is A, the list begins
	 * [C, B, A], followed by descendants of A not yet listed, in depth-first order. A blank or
	 * unknown ID gives an empty list.
	 */
	public ArrayList< CHSC_DISTRIBUTORS > getRelatedDistributors( UserContext context, String strParent )
		throws SQLException
	{
		HashSet< String > hs = new HashSet< String >();
		ArrayList< CHSC_DISTRIBUTORS > al = new ArrayList< CHSC_DISTRIBUTORS >();
		if( !NString.isBlank( strParent ) )
		{
			CHSC_DISTRIBUTORS distParent = getDistributor( context, strParent );
			if( distParent != null )
			{
				hs.add( distParent.getDistributorID() );
				al.add( distParent );
				
				while( 	true )
				{
					if( NString.isBlank( distParent.getParentCompany() ) ) break;
					if( NString.equals( distParent.getDistributorID(), distParent.getParentCompany() ) ) break;
					CHSC_DISTRIBUTORS distGrandparent = getDistributor( context, distParent.getParentCompany() );
					if( distGrandparent == null ) break;
					if( hs.contains( distGrandparent.getDistributorID() ) ) break;
					hs.add( distGrandparent.getDistributorID() );
					al.add( distGrandparent );
					distParent = distGrandparent;
				}
				
				// distParent now holds the topmost ancestor reached, so the descent covers the
				// whole family tree below it.
				getRelatedDistributors( context, hs, al, distParent, 1 );
			}
		}
		return al;
	}

	/**
	 * Adds the node only if its ID is new, but still recurses into the children of already-seen
	 * nodes. Children are fetched only while nDepth < 10, so with the root at depth 1, descendants
	 * up to nine levels down are collected. getChildDistributors returns only 'Y' or 'S' children,
	 * so an inactive child and its whole subtree are skipped.
	 */
	private void getRelatedDistributors(UserContext context, HashSet<String> hs, ArrayList<CHSC_DISTRIBUTORS> al,
			CHSC_DISTRIBUTORS distParent, int nDepth) throws SQLException{
		if(distParent != null){
			if(!hs.contains(distParent.getDistributorID())){
				hs.add( distParent.getDistributorID() );
				al.add( distParent );
			}
			
			if(nDepth < 10){
				CHSC_DISTRIBUTORS[] list = this.getChildDistributors(context, distParent.getDistributorID());
				for ( CHSC_DISTRIBUTORS distChild : list ) {
					this.getRelatedDistributors(context, hs, al, distChild, nDepth + 1);
				}
			}
		}
	}
}
