/*
 * Loads manufacturer rows from the CHSC_MANUFACTURERS table into CHSC_MANUFACTURERS objects and
 * answers lookups by ID, display ID, name, territory, status flags, phone and parent/child company
 * links. Almost every query is built as a SQL string and run through loadObjects, which keys a
 * static cache on the exact query text, so two calls that build identical text share one stored
 * result. The parent and child traversals (getRelatedManufacturers, getGrandParentManufacturer)
 * are built on top of the single-row getManufacturer, so each step of a walk can be answered from
 * that cache. A single shared factory is reached through getInstance, and setFactory can install a
 * replacement, whose newCHSC_MANUFACTURERS overrides then decide how each ResultSet row becomes an
 * object.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import norian.sql.Quote;
import norian.util.NString;

/**
 * Holds no per-instance state: both caches and the shared instance are static, so every factory,
 * including one installed through setFactory, reads and fills the same cached results.
 */
public class CHSC_MANUFACTURERS_Factory

{

	/**
	 * The instance getInstance hands out; it stays null until the first getInstance call or a
	 * setFactory call.
	 */
	static CHSC_MANUFACTURERS_Factory fact;

	/**
	 * Maps the full query text, including its leading "--cache" SQL comment line, to the array
	 * that query produced. Any change to a query string, even in spacing, creates a separate
	 * entry.
	 */
	static Cache<CHSC_MANUFACTURERS[]> cache = new Cache<CHSC_MANUFACTURERS[]>(CHSC_MANUFACTURERS_Factory.class);

	/**
	 * Maps a starting manufacturer ID to the ancestor-plus-descendant list built by
	 * getRelatedManufacturers, so a repeated call with that ID skips the database walk.
	 */
	static Cache<ArrayList<CHSC_MANUFACTURERS>> cacheChildren = new Cache<ArrayList<CHSC_MANUFACTURERS>>(CHSC_MANUFACTURERS_Factory.class);



	/*

	 *	This method always returns a CHSC_MANUFACTURERS_Factory object.

	 */

	public static CHSC_MANUFACTURERS_Factory getInstance()

	{

		// Creates the instance lazily, on first use, unless setFactory has already supplied one.
		if(fact==null)

			fact = new CHSC_MANUFACTURERS_Factory();

		return fact;

	}

	public static void setFactory(CHSC_MANUFACTURERS_Factory fact)

	{

		// Replaces the instance for all later getInstance calls; passing null makes the next
		// getInstance create a plain factory again.
		CHSC_MANUFACTURERS_Factory.fact = fact;

	}



	/**

	 * This method clears the factory cache.

	 */

	public void clearCache()

	{

		// Empties the query-text cache here and also the static caches of the distributor-account
		// and representative-account classes.
		cache.clear();

		CHSC_DISTRIBUTORACCOUNTS.cache.clear();

		CHSC_REPRESENTATIVEACCOUNTS.cache.clear();

	}

	/**

	 * This method will add the ActionListener to the cache

	 */

	public void addCacheActionListener( ActionListener l)

	{

		// Registers the listener on the query-text cache only; what the cache reports to it is up
		// to the Cache class.
		cache.addActionListener(l);

	}



	/**

	 * This method always returns a new CHSC_MANUFACTURERS object.

	 */

	public CHSC_MANUFACTURERS newCHSC_MANUFACTURERS( UserContext context) throws SQLException

	{

		// Acts as a hook: a subclass installed through setFactory can override it to return its
		// own subtype.
		return new CHSC_MANUFACTURERS( context);

	}

	/**

	 * This method always returns a new CHSC_MANUFACTURERS object with

	 * the data from this ResultSet row.

	 *

	 * @throws SQLException

	 */

	public CHSC_MANUFACTURERS newCHSC_MANUFACTURERS( UserContext context, ResultSet res) throws SQLException

	{

		// loadObjects and getResellManufacturer build every row object through this method, so an
		// override changes how every row loaded by this factory is turned into an object.
		return new CHSC_MANUFACTURERS( context, res);

	}



	/**
	 * Reads SPECIALIZATION for one manufacturer after first touching that row, so the read happens
	 * with the row already locked for update.
	 */
	public String getAndLockSpecialization( Connection conn, String strMFGID) throws SQLException

	{

		// Sets SPECIALIZATION to itself, which changes no data but makes the database take a write
		// lock on the row. When conn is not in auto-commit mode, the lock lasts until conn commits
		// or rolls back, so other writers wait for this transaction.
		conn.createStatement().execute( "UPDATE CHSC_MANUFACTURERS SET SPECIALIZATION = SPECIALIZATION WHERE MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( conn, strMFGID) );

		// Reads on the same conn that holds the lock, so the value returned is the one this
		// transaction will later overwrite.
		String strSpecialization = SQL.getString(conn, "SELECT SPECIALIZATION FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( conn, strMFGID) );

		return strSpecialization;

	}

	/*

	 * Returns an array of CHSC_MANUFACTURERS objects

	 *

	 * @throws SQLException

	 */

	public CHSC_MANUFACTURERS[] getManufacturers( UserContext context, boolean bShowActiveOnly) throws SQLException

	{

		// Replaces LOGO in the select list with NULL so the logo column is read as NULL, and the
		// cached objects carry no logo data.
		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n SELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS ";

		// Status codes 'Y' and 'S' count as active throughout this class.
		if(bShowActiveOnly)

			strQuery = strQuery + " WHERE ACTIVE IN ('Y', 'S')";

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		return loadObjects( context, strQuery);

	}



	/**
	 * Finds manufacturers whose UPDATEDATE lies within the last nDays days, counted back from the
	 * database clock rather than the local machine clock.
	 */
	public CHSC_MANUFACTURERS[] getManufacturersUpdatedInDays( UserContext context, int nDays) throws SQLException

	{

		Calendar cal = Calendar.getInstance();

		cal.setTime( context.getDBTime());

		// For example, a database time of the 20th at 09:00 with nDays = 7 gives a cutoff of the
		// 13th at 09:00, and rows updated at or after it match. A negative nDays moves the cutoff
		// into the future.
		cal.add( Calendar.DAY_OF_YEAR, -nDays);



		// The cutoff is quoted through the Quote helper for the connection's database. Its text
		// becomes part of the cache key, so each distinct cutoff is cached separately.
		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + CHSC_MANUFACTURERS.getSelectListS() + " FROM CHSC_MANUFACTURERS  WHERE UPDATEDATE >= " + Quote.getInstance(context.getAnyConnection()).quote( cal.getTime());

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		return loadObjects( context, strQuery);

	}

	/*

	 * Returns an array of CHSC_MANUFACTURERS objects

	 *

	 * @throws SQLException

	 */

	public CHSC_MANUFACTURERS[] getParentManufacturers( UserContext context) throws SQLException

	{

		// Selects three kinds of row: any row with status 'P' or 'S', plus active 'Y' rows that
		// have no parent company, whether it is stored as an empty string or as NULL.
		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS  ";

		

		//P = Parent Manufacturers not included

		strQuery = strQuery + " WHERE ACTIVE IN ('P', 'S') ";

		strQuery = strQuery + " or ((ParentCompany = '' or parentcompany is null)  and ACTIVE IN ('Y') ) ";

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		return loadObjects( context, strQuery);

	}



	public CHSC_MANUFACTURERS[] getBuySellOkManufacturers( UserContext context) throws SQLException

	{

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n SELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

			" WHERE BUYSELLOK = 'Y' " +

			" AND ACTIVE IN ('Y', 'S')";

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		return loadObjects( context, strQuery);

	}

	public CHSC_MANUFACTURERS[] getLocalWHSEManufacturers( UserContext context) throws SQLException

	{

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

			" WHERE STOCKEDATAGENCY = 'Y' " +

			" AND ACTIVE IN ('Y', 'S')";

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		return loadObjects( context, strQuery);

	}



	/**
	 * Matches SPECIALIZATIONMODULE with the database's LIKE operator. Any wildcard characters the
	 * caller puts into strSpecialization are passed through as given.
	 */
	public CHSC_MANUFACTURERS[] getManufacturersForSpecialization( UserContext context, String strSpecialization) throws SQLException

	{

		Quote q = Quote.getInstance(context.getAnyConnection());

		// Puts the connection into linguistic comparison mode until endLiguisticCompare, so the
		// LIKE runs under that mode. If the result is already cached, no query runs in between.
		q.startLiguisticCompare(context.getAnyConnection());

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

			" WHERE SPECIALIZATIONMODULE " + q.getLIKE() + " " + CHSC_MANUFACTURERS.quote(strSpecialization);

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		q.endLiguisticCompare(context.getAnyConnection());

		return mfgs;

	}

	

	public CHSC_MANUFACTURERS[] getAllManufacturerShowedOnTransactionLines( UserContext context) throws SQLException

	{

		// Filters on status 'Y' or 'S' but has no ORDER BY, so the row order is whatever the
		// database returns. The query text has no "--cache" line, so its cache key differs from
		// otherwise similar queries.
		String query = "select " + StringExtras.replace(CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " from CHSC_MANUFACTURERS where ACTIVE = 'Y' or Active = 'S'";

		return loadObjects(context, query);

	}



	public CHSC_MANUFACTURERS[] getChildManufacturers( UserContext context, String strParent) throws SQLException

	{

		// A blank or null parent returns an empty array without querying. Callers such as the
		// recursive getRelatedManufacturers can therefore iterate the result without a null check.
		if( StringExtras.isBlankNULL( strParent))

		{

			return new CHSC_MANUFACTURERS[0];

		}

		else

		{

			// Only active ('Y' or 'S') children are returned, so an inactive child and everything
			// below it is never reached by the descendant walk.
			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE PARENTCOMPANY = " + CHSC_MANUFACTURERS.quote( strParent) +

				" AND ACTIVE IN ('Y', 'S') ";

			Connection conn = context.getAnyConnection();

			Quote q = Quote.getInstance( conn);

			q.startLiguisticCompare(conn);

			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			q.endLiguisticCompare(conn);

			return mfgs;

		}

	}



	/**
	 * Returns true when both IDs are equal, including both null. Otherwise it returns true when
	 * strCompare is the ID of a member of strGroup's related list: its parent chain plus the
	 * descendants of the topmost parent.
	 */
	public boolean isRelatedManufacturer( UserContext context, String strGroup, String strCompare) throws SQLException

	{

		boolean bFound = false;

		if( StringExtras.isEqualNULL( strGroup, strCompare))

			bFound = true;

		else

		{

			// The list comes from getRelatedManufacturers, which caches it under strGroup, so
			// repeated checks against the same group reuse one walk.
			ArrayList<CHSC_MANUFACTURERS> al = getRelatedManufacturers( context, strGroup);

			if( al != null)

			{

				for(CHSC_MANUFACTURERS m : al)

				{

					if( StringExtras.isEqualNULL( m.getManufacturerID(), strCompare))

						bFound = true;

				}

			}

		}

		return bFound;

	}



	/**
	 * Builds, and caches per starting ID, a list that begins with the starting manufacturer,
	 * continues with its ancestors in order upward, and ends with the active descendants of the
	 * topmost ancestor found.
	 */
	public ArrayList<CHSC_MANUFACTURERS> getRelatedManufacturers( UserContext context, String strParent) throws SQLException

	{

		// A cached list is returned as is, so a parent change in the database shows up here only
		// after this cache entry goes away.
		ArrayList<CHSC_MANUFACTURERS> al = cacheChildren.get( strParent);

		if( al == null)

		{

			al = new ArrayList<CHSC_MANUFACTURERS>();

			HashSet<String> hs = new HashSet<String>();



			// A blank or null starting ID produces an empty list, which is still stored in
			// cacheChildren.
			if( !StringExtras.isBlankNULL( strParent))

			{

				//find parents

				CHSC_MANUFACTURERS mfgParent = getManufacturer( context, strParent);

				// If the starting ID matches no row, nothing is added, the upward loop does not
				// run, and the descendant walk receives null. The result is then an empty list.
				if( mfgParent != null)

				{

					hs.add(mfgParent.getManufacturerID());

					al.add(mfgParent);

				}



				// Climbs one parent at a time. It stops at a blank parent, at a row naming itself
				// as parent, at a missing parent row, or at an ID already collected. The last
				// check ends loops such as A→B→A after adding B.
				while( mfgParent != null && !StringExtras.isBlankNULL( mfgParent.getParentCompany()) && !StringExtras.isEqualNULL( mfgParent.getManufacturerID(), mfgParent.getParentCompany()))

				{

					CHSC_MANUFACTURERS mfg = getManufacturer( context, mfgParent.getParentCompany());

					if( mfg != null && !hs.contains( mfg.getManufacturerID()))

					{

						hs.add( mfg.getManufacturerID());

						al.add( mfg);

					}

					else

						break;



					// Moves up only after a successful add. On the break, mfgParent keeps the
					// topmost manufacturer reached, and the descendant walk starts from it.
					mfgParent = mfg;

				}



				//find children

				getRelatedManufacturers( context, hs, al, mfgParent, 1);

			}



			// Caches even an empty list, so a missing or blank ID is not looked up again for this
			// key.
			cacheChildren.put( strParent, al);

		}

		return al;

	}



	//child lookup is limited to 10 levels below the starting manufacturer

	private void getRelatedManufacturers( UserContext context, HashSet<String> hs, ArrayList<CHSC_MANUFACTURERS> al, CHSC_MANUFACTURERS mfgParent, int nDepth) throws SQLException

	{

		// Adds mfgParent if its ID is not yet in hs, then recurses into its active children. Depth
		// starts at 1 for the top, so rows at depths 1 to 10 can be added, but children are
		// fetched only for depths 1 to 9.
		if( mfgParent != null)

		{

			// An ID already collected, such as the top ancestor added during the climb, is not
			// added a second time. Its children are still visited, and the depth limit is what
			// ends the recursion on cyclic data.
			if( !hs.contains( mfgParent.getManufacturerID()))

			{

				hs.add(mfgParent.getManufacturerID());

				al.add(mfgParent);

			}

			// For example, with top T at depth 1, a chain T→C2→…→C10 stops after C10 is added at
			// depth 10; C10's children are never queried.
			if( nDepth < 10)

			{

				for(CHSC_MANUFACTURERS mfg: getChildManufacturers( context, mfgParent.getManufacturerID()))

				{

					getRelatedManufacturers( context, hs, al, mfg, nDepth + 1);

				}

			}

		}

	}



	/**
	 * Returns the manufacturer only when it is active and its PARENTCOMPANY equals strParent or is
	 * an empty string. A NULL parent does not satisfy "= ''" in SQL, so such a row yields null.
	 */
	public CHSC_MANUFACTURERS getChildManufacturer( UserContext context, String strParent, String strManufacturerID) throws SQLException

	{

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

			" WHERE MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( strManufacturerID) +

			" AND (PARENTCOMPANY = " + CHSC_MANUFACTURERS.quote( strParent) +

			" OR PARENTCOMPANY = '') " +

			" AND ACTIVE IN ('Y', 'S') ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		// When several rows match, the first row the database returns is used. The query has no
		// ORDER BY, so which row that is depends on the database.
		if( mfgs == null || mfgs.length == 0)

			return null;

		else

			return mfgs[0];

	}



	/*

	 * Returns an array of CHSC_MANUFACTURERS objects

	 *

	 * @throws SQLException

	 */

	public CHSC_MANUFACTURERS[] loadObjects( UserContext contextT, String strQuery) throws SQLException

	{

		// Checks the cache before running anything, so a cached query issues no SQL and opens no
		// transaction.
		CHSC_MANUFACTURERS[] cachedManufacturers=cache.get(strQuery);

		if (cachedManufacturers==null)

		{

			// Runs inside a transaction started from the caller's context. Try-with-resources
			// closes the ResultSet, then the Statement, then that transaction context, in reverse
			// order, whether the block succeeds or throws.
			try(UserContext context = contextT.startTransaction();

					Statement stmt = context.getAnyConnection().createStatement();

					ResultSet res = stmt.executeQuery( strQuery);)

			{

				List<CHSC_MANUFACTURERS> foundManufacturers = new ArrayList<CHSC_MANUFACTURERS>();

				while (res.next())

				{

					CHSC_MANUFACTURERS node = newCHSC_MANUFACTURERS( context, res);

					foundManufacturers.add( node);

				}

				// An empty result becomes a zero-length array, never null, and is cached as such.
				// Callers rely on this when they read mfgs.length without a null check.
				cachedManufacturers = foundManufacturers.toArray( new CHSC_MANUFACTURERS[foundManufacturers.size()]);

				// Any exception, including an SQLException, is rethrown wrapped in a new
				// SQLException, so the original error is available as its cause.
				cache.put(strQuery,cachedManufacturers);

			}

			catch( Exception exIO)

			{

				throw new SQLException(exIO);

			}

		}

	    // Returns a shallow copy of the array, so callers may reorder or replace entries without
	    // disturbing the cached array, but the element objects are shared with the cache.
	    return cachedManufacturers.clone();

	}



	/**
	 * Expects strQuery's first column to be a manufacturer ID and resolves each ID through
	 * getManufacturer. Each element can therefore come from that method's own cached single-row
	 * query.
	 */
	public CHSC_MANUFACTURERS[] loadObjectsFromID( UserContext context, String strQuery) throws SQLException

	{

		CHSC_MANUFACTURERS[] cachedManufacturers=cache.get(strQuery);

		if (cachedManufacturers==null)

		{

			// Uses the caller's connection directly with no transaction wrapper, and a failing
			// query's SQLException propagates unwrapped.
			try(Statement stmt = context.getAnyConnection().createStatement();

				ResultSet res = stmt.executeQuery( strQuery);)

			{

				List<CHSC_MANUFACTURERS> foundManufacturers = new ArrayList<CHSC_MANUFACTURERS>();

				while (res.next())

				{

					String strManufacturerID = res.getString( 1);

					// getManufacturer returns null for a blank ID or for an ID matching zero or
					// several rows. Such a null is added as is, so the resulting array can contain
					// null elements.
					CHSC_MANUFACTURERS node = getManufacturer( context, strManufacturerID);

					foundManufacturers.add( node);

				}

				cachedManufacturers = foundManufacturers.toArray( new CHSC_MANUFACTURERS[foundManufacturers.size()]);

				// Stores into the same cache as loadObjects, keyed by this query text.
				cache.put(strQuery,cachedManufacturers);

			}

		}

	    return cachedManufacturers.clone();

	}



	public boolean isValidManufacturer( Connection conn, String strManufacturerID)

	{

		// Counts rows with this exact ID.
		int n = SQL.getInt( conn, "SELECT COUNT(*) as Value FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( conn, strManufacturerID));

		// Duplicate rows (a count of 2 or more) and missing rows both give false; only exactly one
		// row gives true.
		return n == 1;

	}



	/**
	 * Users with view-all access to manufacturers get every active manufacturer. Others get only
	 * those with at least one row in CHSC_MANUFACTURER_REPED_AT for a territory in their access
	 * list.
	 */
	public CHSC_MANUFACTURERS[] getRepedManufacturers( UserContext context) throws SQLException

	{

		String strQuery = null;

		Connection conn = context.getAnyConnection();



		if( context.hasAccess( ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll))		

		{

			// The select list is prefixed with alias m before the LOGO swap, so the text to
			// replace is "m.LOGO".
			strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "m"), "m.LOGO", "NULL") + " FROM CHSC_MANUFACTURERS m " +

				" WHERE m.ACTIVE IN ('Y', 'S') ";

			strQuery = strQuery + " ORDER BY m.MANUFACTURERNAME ";

		}

		else

		{

			// getTerritoryIDAccessList is pasted unquoted inside IN (...), so it must already be
			// SQL list text. Because it becomes part of the cache key, users with different
			// territory lists get separate cache entries.
			strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "a"), "a.LOGO", "NULL") + " FROM CHSC_MANUFACTURERS a " +

				" WHERE a.ACTIVE IN ('Y', 'S') "+

				" AND (SELECT COUNT(*) FROM CHSC_MANUFACTURER_REPED_AT b " +

				" WHERE a.MANUFACTURERID = b.MANUFACTURERID  " +

				" AND b.TERRITORYID IN (" + context.getTerritoryIDAccessList() +") ) > 0 ";

			strQuery = strQuery + " ORDER BY a.MANUFACTURERNAME ";

		}

		return loadObjects( context, strQuery);

	}



	/**
	 * Matches the optional name pattern with LIKE exactly as given, with no '*' conversion, and
	 * limits results to the same parent-type rows as getParentManufacturers.
	 */
	public CHSC_MANUFACTURERS[] getParentManufacturersLike( UserContext context, String strNamePattern) throws SQLException

	{

		String strWhere = " WHERE ";

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + CHSC_MANUFACTURERS.getSelectListS() + " FROM CHSC_MANUFACTURERS ";

		Connection conn = context.getAnyConnection();

		Quote q = Quote.getInstance(conn);

		if( !StringExtras.isBlankNULL( strNamePattern))

		{

			strQuery = strQuery + strWhere + " MANUFACTURERNAME " + q.getLIKE() + q.quote( strNamePattern);

			// Once a first condition exists, later ones must join with AND instead of starting a
			// second WHERE.
			strWhere = " AND ";

		}

		// The status test is wrapped in its own parentheses, so the OR inside it cannot bypass the
		// name filter joined before it with AND.
		strQuery = strQuery + strWhere + "(ACTIVE IN ('P', 'S') ";

		strQuery = strQuery + " or ((ParentCompany = '' or parentcompany is null) and ACTIVE IN ('Y') )) ";

		q.startLiguisticCompare(conn);

		CHSC_MANUFACTURERS[] pos = loadObjects( context, strQuery);

		q.endLiguisticCompare(conn);

		return pos;

	}



	/**
	 * Every filter is optional. An empty territory, an empty pattern and false for bShowActiveOnly
	 * give all manufacturers, ordered by name.
	 */
	public CHSC_MANUFACTURERS[] getManufacturers( UserContext context, String strTerritoryID, String strPattern, boolean bShowActiveOnly) throws SQLException

	{

		Connection conn = context.getAnyConnection();

		Quote q = Quote.getInstance(conn);

		q.startLiguisticCompare(conn);



		// "WHERE 1=1" is always true, so each optional filter can be appended as " AND …" whether
		// or not an earlier one was added.
		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace(CHSC_MANUFACTURERS.aliasSelectList(CHSC_MANUFACTURERS.getSelectListS(),"a"),"a.LOGO","NULL") +

			" FROM CHSC_MANUFACTURERS a  WHERE 1=1 ";



		if( !StringExtras.isBlankNULL( strTerritoryID))

			strQuery = strQuery + " AND (SELECT COUNT(*) FROM " +

			" CHSC_MANUFACTURER_REPED_AT b " +

			" where a.MANUFACTURERID = b.MANUFACTURERID  " +

			" AND b.TERRITORYID = " + CHSC_MANUFACTURERS.quote( strTerritoryID) + " ) > 0 ";



		if( !StringExtras.isBlankNULL( strPattern))

		{

			// Converts '*' to the SQL wildcard '%' and matches either the name or DISPLAYID. For
			// example, "AC*" becomes 'AC%' and matches "ACME" in either column.
			strQuery = strQuery + " AND (a.MANUFACTURERNAME " + q.getLIKE() + CHSC_MANUFACTURERS.quote( strPattern.replace('*', '%')) +

				" OR a.DISPLAYID " + q.getLIKE() + CHSC_MANUFACTURERS.quote( strPattern.replace('*', '%')) + ")";

		}



		if( bShowActiveOnly)

			strQuery = strQuery + " AND ACTIVE IN ('Y', 'S') ";



		strQuery = strQuery + " ORDER BY a.MANUFACTURERNAME ";



		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		q.endLiguisticCompare(conn);

		return mfgs;

	}



	/**
	 * Works like getRepedManufacturers(UserContext) but adds the BUYSELLOK = 'Y' condition, and
	 * the active-status filter is optional.
	 */
	public CHSC_MANUFACTURERS[] getResellManufacturers( UserContext context, boolean bActiveOnly) throws SQLException

	{

		String strQuery = null;

		Connection conn = context.getAnyConnection();



		if( context.hasAccess( ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll))

		{

			strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "a"), "a.LOGO", "NULL") + " FROM CHSC_MANUFACTURERS a " +

				" WHERE a.BUYSELLOK = 'Y' ";

			if( bActiveOnly)

				strQuery = strQuery + " AND a.ACTIVE IN ('Y', 'S') ";

			strQuery = strQuery + " ORDER BY a.MANUFACTURERNAME ";

		}

		else

		{

			strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "a"), "a.LOGO", "NULL") + " FROM CHSC_MANUFACTURERS a " +

				" WHERE a.BUYSELLOK = 'Y' " +

				" AND (SELECT COUNT(*) FROM CHSC_Manufacturer_Reped_At b " +

				" WHERE a.MANUFACTURERID = b.MANUFACTURERID  " +

				" AND b.TERRITORYID IN (" + context.getTerritoryIDAccessList() +") ) > 0 ";

			if( bActiveOnly)

				strQuery = strQuery + " AND a.ACTIVE IN ('Y', 'S') ";

			strQuery = strQuery + " ORDER BY a.MANUFACTURERNAME ";

		}

		return loadObjects( context, strQuery);

	}



	/**
	 * Bypasses the cache and runs its own query on the caller's connection. It returns null when
	 * no resellable row has this ID and the first row when several do.
	 */
	public CHSC_MANUFACTURERS getResellManufacturer( UserContext context, String strManufacturerID) throws SQLException

	{

		Connection conn = context.getAnyConnection();

		CHSC_MANUFACTURERS mfg = null;

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") +

			" FROM CHSC_MANUFACTURERS " +

			" WHERE BUYSELLOK = 'Y' " +

			" AND MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( conn, strManufacturerID);



		// Both resources close on exit. The row object is built through newCHSC_MANUFACTURERS
		// before the ResultSet closes.
		try(Statement stmt = conn.createStatement();

			ResultSet res = stmt.executeQuery( strQuery);)

		{

			if( res.next())

				mfg = newCHSC_MANUFACTURERS( context, res);

		}



		return mfg;

	}



	/**
	 * Defaults to active manufacturers only.
	 */
	public CHSC_MANUFACTURERS[] getManufacturersLike( UserContext context, String strNamePattern) throws SQLException

	{

		return getManufacturersLike( context, strNamePattern, true);

	}



	/**
	 * Passes the name pattern to LIKE unchanged and, unlike most queries here, keeps the LOGO
	 * column in the select list. These results therefore carry logo data and are cached under a
	 * different key.
	 */
	public CHSC_MANUFACTURERS[] getManufacturersLike( UserContext context, String strNamePattern, boolean bActiveOnly) throws SQLException

	{

		Connection conn = context.getAnyConnection();

		Quote q = Quote.getInstance(conn);

		q.startLiguisticCompare(conn);



		String strWhere = " WHERE ";

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " + CHSC_MANUFACTURERS.getSelectListS() + " FROM CHSC_MANUFACTURERS ";

		if( !StringExtras.isBlankNULL( strNamePattern))

		{

			strQuery = strQuery + strWhere + " MANUFACTURERNAME " + q.getLIKE() + q.quote( strNamePattern);

			strWhere = " AND ";

		}

		if( bActiveOnly)

			strQuery = strQuery + strWhere + " ACTIVE IN ('Y', 'S') ";

		strQuery = strQuery + " ORDER BY MANUFACTURERNAME ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		q.endLiguisticCompare(conn);

		return mfgs;

	}



	/**
	 * The territory filter is optional; with a blank territory, any CHSC_MANUFACTURER_REPED_AT row
	 * for the manufacturer qualifies it.
	 */
	public CHSC_MANUFACTURERS[] getRepedManufacturers( UserContext context, boolean bShowActiveOnly, String strTerritoryID) throws SQLException

	{

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

			StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "a"), "a.LOGO", "NULL") + " FROM CHSC_MANUFACTURERS a" +

			" WHERE (" +

			"SELECT COUNT(*) " +

			" FROM CHSC_MANUFACTURER_REPED_AT b " +

			" WHERE a.MANUFACTURERID = b.MANUFACTURERID  ";

		if( !StringExtras.isBlankNULL( strTerritoryID))

			strQuery = strQuery + " AND b.TERRITORYID = " + CHSC_MANUFACTURERS.quote( strTerritoryID);

		// This condition sits inside the COUNT subquery but refers to the outer row a, so an
		// inactive manufacturer gets a count of 0 and is excluded just the same.
		if( bShowActiveOnly)

			strQuery = strQuery + " AND a.ACTIVE IN ('Y', 'S') ";

		strQuery = strQuery + " ) > 0";

		strQuery = strQuery + " ORDER BY a.MANUFACTURERNAME ";



		return loadObjects( context, strQuery);

	}

	

	/**
	 * Goes up exactly one level. It returns the parent when one is named and found, otherwise the
	 * manufacturer itself, and null only when the key matches no single row.
	 */
	public CHSC_MANUFACTURERS getParentManufacturer( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = getManufacturer( context, strKeyManufacturerID);

		if( mfg != null)

		{

			if( !StringExtras.isBlankNULL( mfg.getParentCompany()))

			{

				CHSC_MANUFACTURERS mfgP = getManufacturer( context, mfg.getParentCompany());

				if( mfgP != null)

					mfg = mfgP;

			}

		}

		return mfg;

	}



	/**
	 * Follows parent links to the topmost manufacturer that can be found. For example, with A→B→C
	 * and C having no parent, the result for A is C.
	 */
	public CHSC_MANUFACTURERS getGrandParentManufacturer( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = getManufacturer( context, strKeyManufacturerID);

		if( mfg != null)

		{

			HashSet<String> hs = new HashSet<String>();

			// Seeds the visited set with the starting ID so a chain that leads back to the start
			// stops instead of recursing forever.
			hs.add(mfg.getManufacturerID());

			mfg = getGrandParentManufacturer( context, hs, mfg);

		}

		return mfg;

	}



	CHSC_MANUFACTURERS getGrandParentManufacturer( UserContext context, HashSet<String> hs, CHSC_MANUFACTURERS mfg) throws SQLException

	{

		// Stops at a blank parent or at an ID already visited. For example, with A→B→A, the walk
		// adds B, loads B, finds A already visited and returns B.
		if( !NString.blank( mfg.getParentCompany()) && !hs.contains(mfg.getParentCompany()))

		{

			hs.add( mfg.getParentCompany());

			CHSC_MANUFACTURERS mfgT = getManufacturer( context, mfg.getParentCompany());

			if( mfgT != null)

				return getGrandParentManufacturer( context, hs, mfgT);

			// A parent ID with no matching row ends the walk at the current manufacturer rather
			// than returning null.
			return mfg;

		}

		return mfg;

	}



	public CHSC_MANUFACTURERS getManufacturer( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		return getManufacturer( context, strKeyManufacturerID, false);

	}



	public CHSC_MANUFACTURERS getManufacturer( UserContext context, String strKeyManufacturerID, boolean bAutoCommit) throws SQLException

	{

		// Returns null for a blank or null ID and whenever the ID matches zero rows or more than
		// one row.
		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( strKeyManufacturerID))

		{

			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE ManufacturerID = " + CHSC_MANUFACTURERS.quote( strKeyManufacturerID);



			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			if( mfgs.length == 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}

	/**
	 * Returns a manufacturer only when exactly one row has this DisplayID. The comparison runs
	 * under linguistic comparison mode, so which rows match depends on that mode.
	 */
	public CHSC_MANUFACTURERS getManufacturerByDisplayID( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( strKeyManufacturerID))

		{

			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE DisplayID = " + CHSC_MANUFACTURERS.quote( strKeyManufacturerID);

			Connection conn = context.getAnyConnection();

			Quote.getInstance(conn).startLiguisticCompare(conn);

			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			Quote.getInstance(conn).endLiguisticCompare(conn);

			if( mfgs.length == 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}



	/**

	 * gets the manufacturer by displayID but only if ACTIVE

	 */

	public CHSC_MANUFACTURERS getActiveManufacturerByDisplayID( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( strKeyManufacturerID))

		{

			// Same as getManufacturerByDisplayID with an added active-status filter. An inactive
			// match, or a DisplayID shared by several active rows, gives null.
			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE DisplayID = " + CHSC_MANUFACTURERS.quote( strKeyManufacturerID)

				+ " and ACTIVE IN ('Y', 'S')";

			Connection conn = context.getAnyConnection();

			Quote.getInstance(conn).startLiguisticCompare(conn);

			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			Quote.getInstance(conn).endLiguisticCompare(conn);

			if( mfgs.length == 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}

	

	/**
	 * The implicit join returns one row per matching phone entry, so a manufacturer with two
	 * identical Kind and number entries appears twice. The full select list, LOGO included, is
	 * used here.
	 */
	public CHSC_MANUFACTURERS[] getManufacturersByPhoneKind( UserContext context, String strKind, String strPhone) throws SQLException

	{

		String strQuery =

			"--cache tables=CHSC_MANUFACTURERS\nSELECT " +

			CHSC_MANUFACTURERS.aliasSelectList( CHSC_MANUFACTURERS.getSelectListS(), "c") +

			" FROM CHSC_MANUFACTURERS c, CHSC_Manufacturer_Phone p " +

			" WHERE c.ManufacturerID = p.ManufacturerID " +

			" AND p.Kind = " + CHSC_MANUFACTURERS.quote( strKind) +

			" AND p.PhoneNumber = " + CHSC_MANUFACTURERS.quote( strPhone);



		return loadObjects( context, strQuery);

	}



	/**
	 * Needs an exact, case-as-stored name match by plain equality. A name shared by several rows
	 * yields null.
	 */
	public CHSC_MANUFACTURERS getManufacturerByName( UserContext context, String strName) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( strName))

		{

			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE ManufacturerName = " + CHSC_MANUFACTURERS.quote( strName);



			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			if( mfgs.length == 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}



	public CHSC_MANUFACTURERS getActiveManufacturerByName( UserContext context, String name) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( name))

		{

			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS " +

				" WHERE ManufacturerName = " + CHSC_MANUFACTURERS.quote( name)

				+ " and ACTIVE IN ('Y', 'S')";



			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			if( mfgs.length == 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}



	/**
	 * Unlike the other single lookups, it accepts several matches and takes the first. Without an
	 * ORDER BY, which of them that is depends on the database.
	 */
	public CHSC_MANUFACTURERS getManufacturerByIngenCode( UserContext context, String strKeyManufacturerID, boolean bShowActiveOnly) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = null;

		if( !StringExtras.isBlankNULL( strKeyManufacturerID))

		{

			String strQuery = "--cache tables=CHSC_MANUFACTURERS\nSELECT " +

				StringExtras.replace( CHSC_MANUFACTURERS.getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS mfg" +

				" WHERE mfg.IngenID = " + CHSC_MANUFACTURERS.quote( strKeyManufacturerID);

			if( bShowActiveOnly)

				strQuery = strQuery + " AND mfg.ACTIVE IN ('Y', 'S') ";



			CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

			if( mfgs.length >= 1)

			{

				mfg = mfgs[0];

			}

		}

		return mfg;

	}



	/**
	 * Falls back to returning the given ID itself when no single manufacturer matches, so the
	 * result is never null unless the input was.
	 */
	public String getManufacturerName( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = getManufacturer( context, strKeyManufacturerID);

		if( mfg != null)

			strKeyManufacturerID = mfg.getManufacturerName();

		return strKeyManufacturerID;

	}



	public String getManufacturerDisplayID( UserContext context, String strKeyManufacturerID) throws SQLException

	{

		return getManufacturerDisplayID( context, strKeyManufacturerID, false);

	}



	/**
	 * Returns the DisplayID of the matching manufacturer, or the given ID unchanged when none
	 * matches.
	 */
	public String getManufacturerDisplayID( UserContext context, String strKeyManufacturerID, boolean bAutoCommit) throws SQLException

	{

		CHSC_MANUFACTURERS mfg = getManufacturer( context, strKeyManufacturerID, bAutoCommit);

		if( mfg != null)

			strKeyManufacturerID = mfg.getDisplayID();

		return strKeyManufacturerID;

	}



	public String getSecurityFilter( UserContext context, String strCorrelation, String strConjunction, String strQuery)

	{

		// Hands back strQuery unchanged and ignores the other arguments, so callers receive no
		// added filter from this class.
		return strQuery;

	}



	/**
	 * Writes the new value without the lock-then-read step of getAndLockSpecialization. Callers
	 * that need both should call that method first on the same conn.
	 */
	public void setSpecialization( Connection conn, String strMFGID, String strSpecialization) throws SQLException

	{

		conn.createStatement().execute( "UPDATE CHSC_MANUFACTURERS SET SPECIALIZATION = " +

			CHSC_MANUFACTURERS.quote( conn, strSpecialization) + "WHERE MANUFACTURERID = " + CHSC_MANUFACTURERS.quote( conn, strMFGID) );

	}



	public CHSC_MANUFACTURERS[] getManufacturersWithCSRContact(UserContext context) throws SQLException {

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n"

				+ "SELECT "  + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList(CHSC_MANUFACTURERS.getSelectListS(),"a"),"a.LOGO","NULL") +

			" FROM CHSC_MANUFACTURERS a " +

			" WHERE CSRCONTACTID != 0 ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		return mfgs;

	}



	public CHSC_MANUFACTURERS[] getManufacturersWithQuoterContact(UserContext context) throws SQLException {

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n"

				+ "SELECT "  + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList(CHSC_MANUFACTURERS.getSelectListS(),"a"),"a.LOGO","NULL") +

			" FROM CHSC_MANUFACTURERS a " +

			" WHERE QUOTERCONTACTID != 0 ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		return mfgs;

	}

	

	public CHSC_MANUFACTURERS[] getManufacturersWithAccountingContact(UserContext context) throws SQLException {

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n"

				+ "SELECT "  + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList(CHSC_MANUFACTURERS.getSelectListS(),"a"),"a.LOGO","NULL") +

			" FROM CHSC_MANUFACTURERS a " +

			" WHERE ACCOUNTINGCONTACTID != 0 ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		return mfgs;

	}

	

	public CHSC_MANUFACTURERS[] getManufacturersWithRMAContact(UserContext context) throws SQLException {

		String strQuery = "--cache tables=CHSC_MANUFACTURERS\n"

				+ "SELECT "  + StringExtras.replace( CHSC_MANUFACTURERS.aliasSelectList(CHSC_MANUFACTURERS.getSelectListS(),"a"),"a.LOGO","NULL") +

			" FROM CHSC_MANUFACTURERS a " +

			" WHERE ACCOUNTINGCONTACTID != 0 ";

		CHSC_MANUFACTURERS[] mfgs = loadObjects( context, strQuery);

		return mfgs;

	}
}
