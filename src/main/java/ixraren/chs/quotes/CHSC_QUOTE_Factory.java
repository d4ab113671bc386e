/*
 * Builds SQL text against the CHSC_QUOTE table and turns the rows into CHSC_QUOTE objects. Each
 * finder appends WHERE conditions while tracking the current conjunction. It then passes the text
 * through getSecurityFilter so the caller's user type limits the rows, adds an ORDER BY, and hands
 * the query to one of the loaders. The loaders start a Quote linguistic-compare session before the
 * statement runs and end it in a finally block. They build objects through the overridable
 * newCHSC_QUOTE and log the query text on SQLException before rethrowing. The ID-based loaders
 * first collect (DBID, QuoteID) pairs as QuotePair, close the listing statement, and then fetch
 * each quote separately through getQuote; one shared factory is held statically and can be swapped
 * with setFactory.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

public class CHSC_QUOTE_Factory
{
    /**
     * Holds the key of one quote row read by the ID-based loaders, so that the full load can run
     * after the listing statement is closed. It is an inner class, so getQuoteObject goes through
     * the factory instance that created it, including one installed with setFactory.
     */
    public class QuotePair {
        String strDBID = null;
        int nQuoteID = 0;
        /**
         * Reads column 1 as the DBID and column 2 as the QuoteID. Every query fed to
         * loadObjectsFromIDs or loadObjectsFromIDsWithLimit must therefore list those two columns
         * first and in that order. Any further columns the callers select, such as Project or
         * QuoteNumber, are ignored here.
         */
        public QuotePair(ResultSet set) throws
                SQLException {
            strDBID = set.getString(1);
            nQuoteID = set.getInt(2);
        }

        /**
         * Runs a separate single-row query for this pair. When the row is no longer found,
         * getQuote returns null, and that null ends up in the caller's list or array at this
         * pair's position.
         */
        public CHSC_QUOTE getQuoteObject(UserContext context) throws SQLException {
            return getQuote(context, strDBID, nQuoteID);
        }

    }


    /**
     * The maximum length of a project/quote name.
     * Use to help normalize strings passed to LIKE queries.
     */
    public static final int MAX_PROJECT_NAME = 126;

    /**
     * constant to indicate "Bid board includes posts only from me."
     */
    public static final int BB_ME = 0;

    /**
     * constant to indicate "Bid board includes posts only from my workgroup."
     */
    public static final int BB_WORKGROUP = 1;

    /**
     * constant to indicate "Bid board includes posts from any group."
     */
    public static final int BB_ALL = 2;

    /**
     * Shared factory returned by getInstance. It stays null until the first getInstance call or
     * until setFactory supplies one.
     */
    static CHSC_QUOTE_Factory fact = null;

    /**
     * Creates the default factory lazily on the first call and returns that same object on every
     * later call, unless setFactory has replaced it in the meantime.
     */
    public static CHSC_QUOTE_Factory getInstance() { if ( fact == null ) fact = new CHSC_QUOTE_Factory(); return fact; }

    /**
     * it is occasionally useful to change the factory.
     * @param x the new factory
     */
    public static void setFactory ( CHSC_QUOTE_Factory x ) { fact = x; }

    /**
     * Construct an object of this type from the current ResultSet
     * @param context the operating UserContext
     * @param res the current resultset
     * @return the object
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE newCHSC_QUOTE ( UserContext context, ResultSet res ) throws SQLException { return new CHSC_QUOTE ( context, res ); }

    /**
     * Construct a NULL object of this type
     * @param context the operating UserContext
     * @return the new object; exception if we can't create a new one
     * @throws java.sql.SQLException if the object can't be created
     */
    public CHSC_QUOTE newCHSC_QUOTE ( UserContext context ) throws SQLException
            { return new CHSC_QUOTE ( context ); }

    /**
     * create a special new object based on the passed DISTRIBUTORS
     * @param context the operating UserContext
     * @param dist the distributor to recreate
     * @return the new object
     * @throws java.sql.SQLException if the object can't be created
     */
    public CHSC_QUOTE newCHSC_QUOTE ( UserContext context, CHSC_DISTRIBUTORS dist ) throws SQLException
            { return new CHSC_QUOTE ( context, dist ); }

    /**
     * Factory to create a quote based on another quote.
     * @param context the current UserContext
     * @param quote the original quote
     * @param dist the distributor to receive the line
     * @param bKeepCustomers if true keep the Bid List information;
     *         otherwise, clear it.
     * @return the new quote, pending insertion
     * @throws java.sql.SQLException if we can't create the object.
     */
    public CHSC_QUOTE newCHSC_QUOTE ( UserContext context, CHSC_QUOTE quote, CHSC_DISTRIBUTORS dist,
                                      boolean bKeepCustomers ) throws SQLException {
        return new CHSC_QUOTE ( context, quote, dist, bKeepCustomers );
    }

    /**
     * A generic SQL loader for CHSC_QUOTE
     * @param context the UserContext identifying the user
     * @param strQuery the SELECT query, including list and WHERE clause
     * @return an array of CHSC_QUOTE objects; an empty array if there are no quote matching
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] loadObjects ( UserContext context, String strQuery ) throws SQLException
    {

        // Obtains the quoting helper for this connection and starts linguistic comparison before
        // the query executes. The outer finally block ends the session whether execution, loading
        // or the rethrown exception leaves the method.
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        try {

            try ( Statement stmt = context.getAnyConnection ( ).createStatement ( );
                        ResultSet res = stmt.executeQuery ( strQuery )) {
             // Rows are gathered into a growable list because the row count is unknown until the
             // cursor is exhausted.
             ArrayList v = new ArrayList ( );
             CHSC_QUOTE quote;
             CHSC_QUOTE[] a = null;

             while ( res.next ( ) ) {
                 // Each row becomes an object through newCHSC_QUOTE, so a factory installed with
                 // setFactory decides the concrete class that is built.
                 quote = newCHSC_QUOTE ( context, res );
                 v.add ( quote );
             }
             // The array is sized from the list only after the loop, so a query with no matching
             // rows yields a zero-length array rather than null.
             a = new CHSC_QUOTE [ v.size ( ) ];
             for ( int nIndex = 0;
                   nIndex < v.size ( );
                   nIndex++ )
                 a[ nIndex ] = ( CHSC_QUOTE ) v.get ( nIndex );
             return ( a );
            } catch ( SQLException ex ) {
             // log the failing query, then rethrow
             Debug.getInstance ( ).log ( "SQL: " + strQuery );
             throw ex;
            }
        } finally {
            q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
    }

    /**
     * A generic SQL loader for CHSC_QUOTE
     * @param context the UserContext identifying the user
     * @param strQuery the SELECT query, including list and WHERE clause
     * @param limit the maximum number of results; less than 1 means all
     * @param offset the first record index to return
     * @return a list of CHSC_QUOTE objects; an empty list if there are no quote matching
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public List<CHSC_QUOTE> loadObjectsWithLimit (UserContext context, String strQuery, int limit, int offset) throws SQLException {
        // Uses the same linguistic-compare bracketing as loadObjects. Paging is done in Java by
        // moving the cursor over the full result, not by adding clauses to the SQL text.
        Quote q = Quote.getInstance(context.getAnyConnection ( ));
        q.startLiguisticCompare(context.getAnyConnection());
        try {
            // A scrollable, read-only result set is required, because the row count is found by
            // jumping to the last row and then rewinding with beforeFirst.
            try (Statement stmt = context.getAnyConnection().createStatement(
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                 ResultSet res = stmt.executeQuery(strQuery)) {

                List<CHSC_QUOTE> quotes = new ArrayList<>();

                // last() moves to the final row and getRow gives its 1-based number, which equals
                // the row count. With no rows last() returns false and the count becomes -1. For
                // example, 25 rows give a resultSize of 25.
                int resultSize = res.last() ? res.getRow() : -1;
                // A limit below 1 means no cap: it becomes the row count, so every row after the
                // offset is returned. For an empty result it becomes -1, but the offset check
                // below returns first for any offset of zero or more.
                if(limit < 1) {
                    limit = resultSize;
                }
                // Rewinds the cursor so that the offset skip and the read loop both start from the
                // first row again.
                res.beforeFirst();
                // An offset at or past the row count yields an empty list. With 25 rows, offset 25
                // returns nothing, while offset 24 can still reach the last row.
                if(resultSize <= offset) {
                    return quotes;
                }
                if(offset > 0) {
                    // Advances the cursor past offset rows with an empty-bodied loop. The loop
                    // also stops early if the rows run out.
                    for(int index = 0; index < offset && res.next(); index++);
                }


                // Reads rows until the limit is reached or the rows end. Example: 25 rows, offset
                // 10 and limit 10 skip rows 1 to 10 and return rows 11 to 20. With limit 0, the
                // limit became 25, so rows 11 to 25 come back.
                for (int retrievedCount = 0; res.next() && retrievedCount < limit; ) {
                    retrievedCount++;
                    CHSC_QUOTE quote = newCHSC_QUOTE(context, res);
                    quotes.add(quote);
                }

                return quotes;
            } catch (SQLException ex) {
                Debug.getInstance().log("SQL: " + strQuery);
                throw ex;
            }
        } finally {
           q.endLiguisticCompare(context.getAnyConnection());
        }
    }

    /**
     * A generic SQL loader for CHSC_QUOTE that first collects the
     * (DBID, QuoteID) pairs and then loads each quote.
     * @param context the UserContext identifying the user
     * @param strQuery the SELECT query, including list and WHERE clause
     * @param limit the maximum number of results; less than 1 means the fetch size
     * @param offset the first record index to return
     * @return a list of CHSC_QUOTE objects; an empty list if there are no quote matching
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public List<CHSC_QUOTE> loadObjectsFromIDsWithLimit (UserContext context, String strQuery, int limit, int offset) throws SQLException {
        // Pairs are collected here and loaded only after both try blocks finish. The listing
        // statement and the linguistic-compare session are therefore closed before the per-quote
        // queries run.
        List<QuotePair> alPairs = new ArrayList<> ( );
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        try {

            try ( Statement stmt = context.getAnyConnection ( ).createStatement (
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
                  ResultSet res = stmt.executeQuery ( strQuery )) {
                // A limit below 1 falls back to the fetch size the driver reports for this result
                // set. This differs from loadObjectsWithLimit, which falls back to the row count.
                if(limit < 1) {
                    limit = res.getFetchSize ( );
                }
                // Counts rows through last() and getRow, giving -1 when the result is empty, and
                // then rewinds. This is the same scheme as in loadObjectsWithLimit.
                int resultSize = res.last() ? res.getRow() : -1;
                res.beforeFirst();
                if(resultSize <= offset) {
                    // No pairs have been added yet at this point, so an offset past the last row
                    // produces an empty list.
                    return loadQuoteListL(context, alPairs);
                }
                if(offset > 0) {
                    for(int index = 0; index < offset && res.next(); index++);
                }
                // Stops once limit pairs are held or the rows end. Only the key columns are read
                // here; the full objects are built later.
                for (; res.next ( ) && alPairs.size ( ) < limit; ) {
                    alPairs.add ( new QuotePair ( res ) );
                }

            } catch ( SQLException ex ) {
                // log the failing query, then rethrow
                Debug.getInstance ( ).log ( "SQL: " + strQuery );
                throw ex;
            }
        } finally {
            q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }

        // Each pair becomes its own getQuote query. A page of limit rows therefore costs one
        // listing query plus up to limit single-row queries.
        return loadQuoteListL(context, alPairs);
    }

    /**
     * Converts the pairs to quotes in the order the listing query returned them. An empty pair
     * list gives an empty list.
     */
    List<CHSC_QUOTE> loadQuoteListL(UserContext context, List<QuotePair> alPairs) throws SQLException {

        List<CHSC_QUOTE> quotes  = new ArrayList<>();

        for(QuotePair pair : alPairs) {
            quotes.add(pair.getQuoteObject(context));
        }
        return quotes;
    }
    /**
     * Array form of loadQuoteListL. The array is sized from the pair count up front, so each
     * position lines up with its pair.
     */
    CHSC_QUOTE [] loadQuoteListA(UserContext context, List<QuotePair> alPairs) throws SQLException {
        CHSC_QUOTE[] quotes  = new CHSC_QUOTE[alPairs.size()];

        for(int n = 0; n < alPairs.size(); n++) {
            quotes[n] = alPairs.get(n).getQuoteObject(context);
        }


        return quotes;
    }

    /**
     * A generic SQL loader for CHSC_QUOTE that first loads and collects
     * the DBID, QuoteID column. It then loads the actual quote data.
     * @param context the UserContext identifying the user
     * @param strQuery the SELECT query, including list and WHERE clause
     * @return an array of CHSC_QUOTE objects; an empty array if there are no quote matching
     *  @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] loadObjectsFromIDs ( UserContext context, String strQuery ) throws SQLException
    {
        // Unlike the limited variant, this loader turns every listed row into a pair, with no
        // offset and no cap.
        List<QuotePair> alPairs = new ArrayList<> ( );
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        try {

            try ( Statement stmt = context.getAnyConnection ( ).createStatement ( );
                  ResultSet res = stmt.executeQuery ( strQuery )) {
                for ( ; res.next ( ); )
                    alPairs.add ( new QuotePair ( res ) );
            } catch ( SQLException ex ) {
                // log the failing query, then rethrow
                Debug.getInstance ( ).log ( "SQL: " + strQuery );
                throw ex;
            }
        } finally {
            q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }

        // Full quotes are loaded only after the listing statement and the linguistic-compare
        // session have been closed, one getQuote query per pair.
        return loadQuoteListA(context, alPairs);

    }

    /**
     * A generic SQL loader for CHSC_QUOTE
     * @param context the UserContext identifying the user
     * @param strQuery the SELECT query, including list and WHERE clause
     * @return a Vector of CHSC_QUOTE objects; an empty Vector if there are no quote matching
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public Vector loadObjectsV ( UserContext context, String strQuery ) throws SQLException
    {
        // Follows the same flow as loadObjects, but hands back the filled Vector itself instead of
        // copying it into an array.
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        try {

            try ( Statement stmt = context.getAnyConnection ( ).createStatement ( );
                     ResultSet res = stmt.executeQuery ( strQuery )) {
             Vector v = new Vector ( );
             CHSC_QUOTE quote;

             while ( res.next ( ) ) {
                 quote = newCHSC_QUOTE ( context, res );
                 v.add ( quote );
             }
             CHSC_QUOTE.close ( res, true );
             return ( v );
            } catch ( SQLException ex ) {
             // log the failing query, then rethrow
             Debug.getInstance ( ).log ( "SQL: " + strQuery );
             throw ex;
            }
        } finally {
           q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
    }

    /**
     * given the correlation name, the conjunction
     * needed (" AND " or " WHERE "), and a _complete_ query,
     * inject modifications to filter the quotes the
     * current user may see
     * @param context the operating user's UserContext
     * @param strCorrelation the correlation name
     * @param strConjunction the conjunction; " WHERE " if top level
     * @param strQuery the complete query
     * @return the modified query
     * @throws java.sql.SQLException if we can't allocate a resource.
     */
    public String getSecurityFilter (UserContext context, String strCorrelation,
                                     String strConjunction, String strQuery)
            throws SQLException
    {
        // The connection is used only to quote distributor IDs in the customer branch.
        Connection conn = context.getAnyConnection ( );

        // Exactly one branch applies, tested in the order agency, customer, manufacturer. A user
        // of none of these types gets the query back unchanged.
        if ( context.isAgencyUser ( ) ) {
            /*
            Without this access right, agency users see only
            quotes created in their accessible territories.
            */
            if ( !context.hasAccess ( 256, 16 ) )
                strQuery += strConjunction + " " + strCorrelation + ".CREATETERRITORYID IN (" +  context.getTerritoryIDAccessList ( ) + ")";
        }
        else if ( context.isCustomerUser ( ) ) {
            /*
            Customer users see only quotes where their distributor
            or one of its child distributors has status 'W'.
             */
            CHSC_DISTRIBUTORS [ ] distChildren
                    = CHSC_DISTRIBUTORS_Factory.getInstance ( ).getChildDistributors ( context, context.getDistributorID ( ) );


            // Builds the comparison tail that is reused three times below. A distributor without
            // children gives ' = id'. Otherwise the result is ' IN (...)' with the user's own
            // distributor first and then each child. For example, D1 with children D2 and D3 gives
            // an IN list of three quoted IDs.
            String strDistributor;
            // A null child array and an empty one both take the single-ID path.
            if ( distChildren == null || distChildren.length == 0 )
                strDistributor = " = " + CHSC_QUOTE.quote ( conn, context.getDistributorID ( ) );
            else {
                strDistributor = " IN (" + CHSC_QUOTE.quote ( conn, context.getDistributorID ( ) );
                for ( CHSC_DISTRIBUTORS distChildren1 : distChildren )
                    strDistributor += ( ", " + CHSC_QUOTE.quote ( conn, distChildren1.getDistributorID ( ) ) );
                strDistributor += ")";
            }
            // The correlated subquery ties each outer row to its quote by DBID and QuoteID through
            // strCorrelation, so callers must pass the alias or table name used in their own FROM
            // clause. The left joins keep a quote when only one of the two distributor tables has
            // a matching row with status 'W'. The condition holds when that count is above zero.
            strQuery += strConjunction + " " +
                        "(  select count(*) " + // a count avoids duplicate rows from the joins
                        "  from chsc_quote FQ " +
                        " LEFT OUTER JOIN CHSC_QuoteDistributor FQD " +
                        " ON FQ.DBID = FQD.DBID " +
                        " AND FQ.QuoteID = FQD.QuoteID " +
                        " LEFT OUTER JOIN CHSC_QuoteDistributorSupplyer FQDS " +
                        " ON FQ.DBID = FQDS.DBID " +
                        " AND FQ.QuoteID = FQDS.QuoteID " +
                        " WHERE " + strCorrelation + ".DBID = FQ.DBID " +
                        "  AND " + strCorrelation + ".QuoteID = FQ.QuoteID " +
                        " AND " +
                        " ( " +
                        "   (FQD.Status='W' AND FQD.DistributorID " + strDistributor + ")" +
                        "    OR " +
                        "   (FQDS.Status='W' AND FQDS.DistributorID1 " + strDistributor + ")" +
                        "    OR " +
                        "   (FQDS.Status='W' AND FQDS.DistributorID2 " + strDistributor + ")" +
                        "  )" +
                        ") > 0 ";

        }
        else if ( context.isManufacturerUser ( ) ) {
            // 2 = 1 is never true, so manufacturer users get no rows from any finder that passes
            // through this filter.
            strQuery += strConjunction + " 2 = 1 ";
        }

        return ( strQuery );
    }

    /**
     * get all quote information this user can see
     * @param context the operating UserContext
     * @param bMeOnly if true, show only rows I quoted or updated
     * @return the fully loaded quote
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getAllRows ( UserContext context, boolean bMeOnly ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // Tracks whether a WHERE clause exists yet. It becomes ' AND ' once the me-only clause is
        // added, and getSecurityFilter receives the current value so that its condition is joined
        // correctly.
        String strWHERE = " WHERE ";
        String strQuery =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q ";

        // Me-only means the caller is either the quoter or the last updater of the quote.
        if ( bMeOnly ) {
            String strMyID = context.getUserID ( );
            strQuery += strWHERE + " (QUOTERUSERID = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) +
                            " OR UPDATEUSER = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) + ")";
            strWHERE = " AND ";
        }
        // The security condition is appended after the caller's filters and before ORDER BY,
        // because it is added with a conjunction and has to land inside the WHERE clause.
        strQuery = getSecurityFilter ( context, "q", strWHERE, strQuery );
        strQuery += " ORDER BY UPDATEDATE desc, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * filter for all quote bid in the last n days
     * @param context the operating UserContext
     * @param nDays the number of days in the past
     * @param bMeOnly if true, show only rows I quoted or updated
     * @param bIncludeProjects true if projects are included
     * @param nStatus the status to search for; < 0 means all
     * @return the matching rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getForDays ( UserContext context, int nDays, boolean bMeOnly, boolean bIncludeProjects, int nStatus ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // The window is computed from the database clock returned by getDBTime rather than the JVM
        // clock, so both bounds follow the same clock as the stored values.
        Calendar cal = Calendar.getInstance ( );
        Date now = CHSC_QUOTE.getDBTime ( conn );
        cal.setTime ( now );
        // Setting HOUR to 0 and forcing AM_PM to AM moves the time to midnight. Example: a
        // database time of 14:30 with nDays 7 gives midnight seven days earlier as the lower bound
        // and 14:30 today as the upper bound, both inclusive.
        cal.set ( Calendar.HOUR, 0 );
        cal.set ( Calendar.MINUTE, 0 );
        cal.set ( Calendar.SECOND, 0 );
        cal.set ( Calendar.MILLISECOND, 0 );
        cal.set ( Calendar.AM_PM, Calendar.AM );
        cal.add ( Calendar.DAY_OF_YEAR, -nDays );
        String strQuery =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE BIDDATE >= " + CHSC_QUOTE.quote ( conn, cal.getTime ( ) ) +
                " AND BIDDATE <= " + CHSC_QUOTE.quote ( conn, now );

        // Without projects, only rows with QUOTETYPE 'D' or 'P' remain.
        if ( !bIncludeProjects )
            strQuery += " AND QUOTETYPE IN ('D','P') ";

        if ( bMeOnly )
            strQuery += " AND (QUOTERUSERID = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) +
                            " OR UPDATEUSER = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) + ")";

        // A WHERE clause already exists, so the security condition is joined with AND.
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );

        // The status test is appended after the security filter. A negative nStatus leaves the
        // status unfiltered.
        if ( nStatus >= 0 )
            strQuery += " AND STATUS = " + nStatus;

        strQuery += " ORDER BY BIDDATE desc, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * filter for all quote created this year
     * @param context the operating UserContext
     * @param bMeOnly if true, show only rows I quoted or updated
     * @param nStatus the status to search for; < 0 means all
     * @return the matching rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getThisYear ( UserContext context, boolean bMeOnly, int nStatus ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        String strQuery
                = "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                  " FROM CHSC_QUOTE q ";

        // Unlike getForDays, this method uses the JVM's current time and default calendar. It
        // builds midnight on January 1 of the current year, and rows whose CREATEDATE is at or
        // after that instant match.
        Calendar cal = Calendar.getInstance ( );
        cal.set ( Calendar.MONTH, Calendar.JANUARY );
        cal.set ( Calendar.HOUR, 0 );
        cal.set ( Calendar.MINUTE, 0 );
        cal.set ( Calendar.SECOND, 0 );
        cal.set ( Calendar.MILLISECOND, 0 );
        cal.set ( Calendar.AM_PM, Calendar.AM );
        cal.set ( Calendar.DAY_OF_MONTH, 1 );
        strQuery += " WHERE CREATEDATE >= " + CHSC_QUOTE.quote ( conn, cal.getTime ( ) ) + " AND QUOTETYPE IN ('D','P') ";

        if ( bMeOnly )
            strQuery += " AND (QUOTERUSERID = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) +
                            " OR UPDATEUSER = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) + ")";

        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );

        if ( nStatus >= 0 )
            strQuery += " AND STATUS = " + nStatus;

        strQuery += " ORDER BY CREATEDATE desc, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get the open quotes this user updated or quoted in the last three months
     * @param context the operating UserContext
     * @param n the maximum number of rows to return
     * @param bAllTypes if TRUE, return all quotes; else only distributor & project
     * @return the matching rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getLastN ( UserContext context,  final int n, boolean bAllTypes ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // Builds midnight today by the JVM clock and moves it back three months. Calendar.add
        // clamps the day when the target month is shorter, so May 31 becomes the last day of
        // February.
        Calendar cal = Calendar.getInstance ( );
        cal.set ( Calendar.HOUR, 0 );
        cal.set ( Calendar.MINUTE, 0 );
        cal.set ( Calendar.SECOND, 0 );
        cal.set ( Calendar.MILLISECOND, 0 );
        cal.set ( Calendar.AM_PM, Calendar.AM );
        cal.add ( Calendar.MONTH, -3 );
        // Both ownership columns are compared against the caller's own user ID; this method has no
        // me-only switch.
        String strUserID = context.getUserID ( );
        String strQuery
                = "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                  " FROM CHSC_QUOTE q " +
                  " WHERE UPDATEDATE > " + CHSC_QUOTE.quote ( conn, cal.getTime ( ) ) +
                  " AND (UPDATEUSER = " + CHSC_QUOTE.quote ( conn, strUserID ) +
                  " OR QuoterUserID = " + CHSC_QUOTE.quote ( conn, strUserID ) + ")";


        // When getClosed yields null, no status exclusion is added and closed quotes can appear.
        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
        if ( closed != null )
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( );

        if ( !bAllTypes )
            strQuery += " AND QUOTETYPE IN ('D','P') ";

        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );

        strQuery += " ORDER BY UPDATEDATE desc, QUOTEID ";

        // Uses the capped loader, which stops after n objects. An n of zero or less returns an
        // empty array.
        return ( loadObjects ( context, strQuery, n ) );
    }

    /**
     * get the open and un-assigned quote in the table
     * @param userIds only show quoteS for these user IDs
     * @return the rows
     */
    public CHSC_QUOTE [] getBidBoardByUserIds ( UserContext context, List<String> userIds ) {
        // Merges each user's bid board into one array. It keeps the first occurrence of each quote
        // by getMyID, in the order the users and then their rows were visited.
        List<CHSC_QUOTE> distinctQuotesMarkedAsBidBoard = new ArrayList<> ( );
        Set<Integer> distinctInvoiceIds = new HashSet<> ( );

        for ( String userId : userIds ) {
            CHSC_QUOTE [] quotesMarkedAsBidBoard = getBidBoardByUserId ( context, userId );

            for ( CHSC_QUOTE quoteMarkedAsBidBoard : quotesMarkedAsBidBoard )
                if(distinctInvoiceIds.add ( quoteMarkedAsBidBoard.getMyID () ))
                    distinctQuotesMarkedAsBidBoard.add ( quoteMarkedAsBidBoard );
        }

        return distinctQuotesMarkedAsBidBoard.toArray ( new CHSC_QUOTE [ distinctQuotesMarkedAsBidBoard.size (  ) ] );
    }

    /**
     * get the open and un-assigned quote in the table
     * @param userId only show quotes for these user ID
     * @return the rows
     * @param context the operating UserContext
     */
    public CHSC_QUOTE [] getBidBoardByUserId (UserContext context, String userId  ) {
        // Builds the query text for one user and runs it through getQuoteList, which reports SQL
        // errors only to the debug log.
        Connection conn = context.getAnyConnection ( );

        String disputedInvoicesByUserIdQuery = getBidBoardByUserIdQuery ( conn, userId );
        List<CHSC_QUOTE> quotesMarkedAsBidBoard = getQuoteList ( conn, disputedInvoicesByUserIdQuery, context );

        return quotesMarkedAsBidBoard.toArray ( new CHSC_QUOTE [quotesMarkedAsBidBoard.size (  ) ] );
    }

    /**
     * SQL errors are logged and swallowed here. The caller receives whatever quotes were read
     * before the failure, or an empty list, and never an exception. No linguistic-compare session
     * is opened on this path.
     */
    private List<CHSC_QUOTE> getQuoteList (Connection conn, String query, UserContext context) {
        List<CHSC_QUOTE> quotes = new ArrayList<> (  );

        try ( Statement stmt = conn.createStatement ( ); ResultSet res = stmt.executeQuery ( query ) ) {
            if(res != null) {
                CHSC_QUOTE invoice;

                while(res.next ( )) {
                    invoice = newCHSC_QUOTE ( context, res );
                    quotes.add ( invoice );
                }
            }
        } catch ( SQLException ex ) {
            Debug.getInstance ( ).log ( ex );
        }

        return quotes;
    }

    /**
     * Selects open bid-board quotes whose quoter is exactly userId. No ORDER BY is added, so the
     * row order is whatever the database returns.
     */
    private String getBidBoardByUserIdQuery (Connection conn, String userId) {
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE BidBoard = 'Y' ";

        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );

        if ( closed != null ) {
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( );
        }

        strQuery += " AND (QuoterUserID = " + CHSC_QUOTE.quote ( conn, userId ) + ")";

        return strQuery;
    }

    /**
     * get the open and un-assigned quote in the table
     * @param context the operating UserContext
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getBidBoard (UserContext context ) throws SQLException
            { return ( getBidBoard ( context, BB_ALL ) ); }

    /**
     * get the open and un-assigned quote in the table
     * @param context the operating UserContext
     * @param nGroup BB_ME, BB_WORKGROUP, BB_ALL show for me, workgroup, or all
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getBidBoard ( UserContext context, int nGroup ) throws SQLException
            { return ( getBidBoard ( context, nGroup, true ) ); }

    /**
     * get the open and un-assigned quote in the table
     * @param context the operating UserContext
     * @param nGroup BB_ME, BB_WORKGROUP, BB_ALL show for me, workgroup, or all
     * @param bSortBidDate true to sort by bid date DESC (else, by quote)
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getBidBoard ( UserContext context, int nGroup,
                                       boolean bSortBidDate ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE BidBoard = 'Y' ";

        // The closed status, when one exists, is excluded so that only open bid-board quotes are
        // listed.
        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
        if ( closed != null )
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( ) + " ";

        // BB_ME restricts the rows to the caller as quoter. BB_WORKGROUP restricts them to quotes
        // created in the caller's accessible territories. BB_ALL and any other value add no
        // condition, leaving only the security filter.
        switch ( nGroup ) {
            case BB_ME:
                strQuery += " AND (QuoterUserID = " + CHSC_QUOTE.quote ( conn, context.getUserID ( ) ) + ")";
                break;
            case BB_WORKGROUP:
                strQuery += " AND CREATETERRITORYID IN (" + context.getTerritoryIDAccessList ( ) + ")";
                break;
            default:
                break;
        }
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        // Bid-date order lists the most recent bids first, with QUOTEID as a tiebreaker. Otherwise
        // the rows are ordered by QUOTEID alone.
        if ( bSortBidDate )
            strQuery += " ORDER BY BIDDATE DESC, QUOTEID ";
        else
            strQuery += "ORDER BY QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get the open and un-assigned quotes created by the given territory.
     * @param context the operating UserContext
     * @param strTerritoryID the territory ID
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getBidBoardForWorkgroup ( UserContext context, String strTerritoryID ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE BidBoard = 'Y' ";

        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
        if ( closed != null )
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( );
        // Exact match on the creating territory. It is added before the security filter, so agency
        // users are further limited to their own accessible territories.
        strQuery += " AND (CreateTerritoryID = " + CHSC_QUOTE.quote ( strTerritoryID ) + ")";
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += " ORDER BY BIDDATE DESC, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get the open and un-assigned quote in the table
     * @param context the operating UserContext
     * @param strCity the city
     * @param strState the state (U.S.)
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getBidBoardForLocation ( UserContext context, String strCity,
                                                  String strState ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE BidBoard = 'Y' ";

        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
        if ( closed != null )
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( );
        // A null city or state matches rows where that column is either the empty string or NULL,
        // so quotes without a location are found by passing nulls.
        if ( strCity != null )
            strQuery += " AND Location = " + CHSC_QUOTE.quote ( strCity );
        else
            strQuery += " AND (Location = " + CHSC_QUOTE.quote ( "" ) + " OR Location IS NULL)";
        if ( strState != null )
            strQuery += " AND LocationState = " + CHSC_QUOTE.quote ( strState );
        else
            strQuery += " AND (LocationState = " + CHSC_QUOTE.quote ( "" ) + " OR LocationState IS NULL)";
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += " ORDER BY BIDDATE DESC, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get all open spec registration quotes
     * @param context the operating UserContext
     * @param strTerritoryID a territory to restrict quote to ID
     * @param strQuote if not BLANK, the number search string
     * @param strName if not BLANK, the project name fragment to search for
     * @param bOpenOnly if TRUE, show quotes with an active bid package (or none) only
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getSpecRegistration ( UserContext context,
                                               String strTerritoryID,
                                               String strQuote, String strName,
                                               boolean bOpenOnly ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // Linguistic compare is started here around the whole call. loadObjects opens and ends its
        // own session inside this one, and this outer session is ended in the finally block after
        // loading.
        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );

        // The left join to CHSC_ProjectBidPackage keeps quotes that have no matching package,
        // leaving all bid columns NULL; the open-only filter below relies on that. Only quotes
        // whose ParentType is 12 can match a package row.
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " LEFT OUTER JOIN CHSC_ProjectBidPackage bid " +
                " ON q.ParentType = " + 12 +
                " AND q.ParentDBID = bid.DBID " +
                " AND q.ParentID = bid.ProjectID " +
                " AND q.ParentSubID = bid.PackageID " +
                " WHERE SpecRegistration = 'Y' ";

        String strOrderBy = " ORDER BY UPDATEDATE desc, QUOTEID ";

        CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
        if ( closed != null )
            strQuery += " AND Status <> " + closed.getQuoteStatusID ( );

        // A quote-number fragment is matched anywhere in QuoteNumber. It also switches the order
        // to QuoteNumber descending, replacing the update-date order.
        if ( !StringExtras.isBlankNULL ( strQuote ) ) {
            strQuery += " AND QuoteNumber " + q.getLIKE ( ) + q.quote ( "%" + strQuote + "%" );
            strOrderBy = " ORDER BY QuoteNumber DESC ";
        }

        if ( !StringExtras.isBlankNULL ( strName ) )
            strQuery += " AND q.Project " + q.getLIKE ( ) + q.quote ( "%" + strName + "%" );

        // Open-only keeps quotes whose package is active, plus quotes that matched no package at
        // all.
        if ( bOpenOnly )
            strQuery += " AND (bid.Active = 'Y' OR bid.ProjectID IS NULL) ";

        if ( !StringExtras.isBlankNULL ( strTerritoryID ) )
            strQuery += " AND CreateTerritoryID = " + q.quote ( strTerritoryID );

        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += strOrderBy;

        try {
            return ( loadObjects ( context, strQuery ) );
        } finally {
            q.endLiguisticCompare ( conn );
        }
    }

    /**
     * A generic SQL loader for CHSC_QUOTE returning at most n rows
     * @param context the operating UserContext
     * @param strQuery the complete query
     * @param n the maximum number of objects to return
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] loadObjects ( UserContext context,
                                       String strQuery, final int n ) throws SQLException
    {

        // Has the same structure as loadObjects, but stops reading after n objects.
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        try {
            try ( Statement stmt = context.getAnyConnection ( ).createStatement ( );
                    ResultSet res = stmt.executeQuery ( strQuery )) {
             ArrayList v = new ArrayList ( );
             CHSC_QUOTE quote;
             CHSC_QUOTE[] a = null;

             // The cap is checked after res.next(). With n of 3 and ten rows, the loop builds
             // three objects and stops; an n of 0 or less builds none.
             while ( res.next ( ) && v.size ( ) < n ) {
                 quote = newCHSC_QUOTE ( context, res );
                 v.add ( quote );
             }
             CHSC_QUOTE.close ( res );
             a = new CHSC_QUOTE [ v.size ( ) ];
             for ( int nIndex = 0;
                   nIndex < v.size ( );
                   nIndex++ )
                 a[ nIndex ] = ( CHSC_QUOTE ) v.get ( nIndex );
             return ( a );
            }
        } finally {
           q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
    }

    /**
     * get all quotes matching the fragment indicated.
     * @param context the operating UserContext
     * @param strQuoteNumber the quote number to search for; null to omit
     * @param strProjectName the quote name to search for; null to omit
     * @return the quotes
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getAnyQuote ( UserContext context,
                                       String strQuoteNumber,
                                       String strProjectName ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // q supplies the DBMS-specific LIKE operator and literal quoting. Its linguistic-compare
        // session brackets the load and is ended in the finally block.
        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );

        String strConjunction = " WHERE ";
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q ";

        // The quote number is used as the LIKE pattern exactly as given, so the caller supplies
        // any wildcards. The project name gets a trailing % and so matches by prefix: 'Main'
        // matches 'Main St Depot' but not 'Old Main'.
        if ( strQuoteNumber != null ) {
            strQuery += strConjunction + " QUOTENUMBER " + q.getLIKE ( ) + q.quote ( strQuoteNumber );
            strConjunction = " AND ";
        }
        if ( strProjectName != null ) {
            strQuery += strConjunction + " PROJECT " + q.getLIKE ( ) + q.quote ( strProjectName + "%" );
            strConjunction = " AND ";
        }

        // strConjunction is still ' WHERE ' when both arguments are null, so the security
        // condition, if there is one, opens the WHERE clause.
        strQuery = getSecurityFilter ( context, "q", strConjunction, strQuery );
        strQuery += " ORDER BY UPDATEDATE desc, PROJECT ";

        try {
            return ( loadObjects ( context, strQuery ) );
        } finally {
            q.endLiguisticCompare ( conn );
        }
    }

    /**
     * filter for all quote created in the last n months
     * @param context the operating UserContext
     * @param nMonths the number of months in the past
     * @param bMeOnly if true, show only rows I quoted or updated
     * @return the matching rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getForMonths ( UserContext context, int nMonths, boolean bMeOnly ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        // Builds midnight today by the JVM clock and moves it back nMonths. CREATEDATE must be
        // strictly later than that instant.
        Calendar cal = Calendar.getInstance ( );
        cal.set ( Calendar.HOUR, 0 );
        cal.set ( Calendar.MINUTE, 0 );
        cal.set ( Calendar.SECOND, 0 );
        cal.set ( Calendar.MILLISECOND, 0 );
        cal.set ( Calendar.AM_PM, Calendar.AM );
        cal.add ( Calendar.MONTH, -nMonths );
        String strQuery =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE CREATEDATE > " + CHSC_QUOTE.quote ( conn, cal.getTime ( ) ) + " AND QUOTETYPE IN ('D','P') ";

        if ( bMeOnly )
            strQuery += " AND (QUOTERUSERID = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) +
                            " OR UPDATEUSER = " + CHSC_QUOTE.quote ( context.getAnyConnection ( ), context.getUserID ( ) ) + ")";
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += " ORDER BY CREATEDATE desc, QUOTEID ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get all quotes for a given manufacturer with the given manufacturer quote
     * @param context the operating UserContext
     * @param mfg the manufacturer to filter for
     * @param strQuote the manufacturer quote to filter for
     * @return the rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getQuotes ( UserContext context,
                                     CHSC_MANUFACTURERS mfg,
                                     String strQuote ) throws SQLException
    {
        context.getAnyConnection ( );

        // A correlated count over CHSC_QuoteManufacturer keeps a quote when at least one of its
        // manufacturer rows has both the given manufacturer ID and the given manufacturer quote. A
        // quote with several such rows still appears only once.
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                "WHERE " +
                "(SELECT COUNT(*) " +
                "FROM CHSC_QuoteManufacturer l " +
                " WHERE q.DBID = l.DBID " +
                " AND q.QUOTEID = l.QUOTEID " +
                " AND l.MANUFACTURERID = " + CHSC_QUOTE.quote ( mfg.getManufacturerID ( ) ) +
                " AND l.MFGQUOTE = " + CHSC_QUOTE.quote ( strQuote ) +
                " ) > 0 ";
        // The WHERE clause already exists, so the condition is joined with AND. The preceding text
        // ends in a space, so no leading space is needed.
        strQuery = getSecurityFilter ( context, "q", "AND ", strQuery );

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * get a list of quote (restricted to a single customer)
     * @param context the operating UserContext
     * @param strDistributorID the customer to find
     * @param strQuoteNumber the quote number to filter for
     * @return the matching quote
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getQuotesForCustomer ( UserContext context,
                                                String strDistributorID,
                                                String strQuoteNumber ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );

        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );

        // The inner join through CHSC_QUOTEDISTRIBUTOR limits results to quotes that carry the
        // given distributor. The quote number fragment is wrapped in % and matched anywhere.
        String strQuery =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q, CHSC_QUOTEDISTRIBUTOR d " +
                "WHERE q.QUOTEID = d.QUOTEID " +
                "AND q.DBID = d.DBID " +
                "AND d.DISTRIBUTORID = " + q.quote ( strDistributorID ) + " " +
                "AND q.QuoteNumber " + q.getLIKE ( ) + q.quote ( "%" + strQuoteNumber + "%" );
        strQuery = getSecurityFilter ( context, "q", "AND ", strQuery );

        try {
            return ( loadObjects ( context, strQuery ) );
        } finally {
            q.endLiguisticCompare ( conn );
        }
    }

    /**
     * finds quotes of a customer based on a project pattern.
     * @param context the operating UserContext
     * @param strDistributorID the customer to find
     * @param strProjectPattern the SQL-ready query pattern to apply to name
     * @return the matching quotes
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getQuotesForCustomerByProject ( UserContext context,
                                                         String strDistributorID,
                                                         String strProjectPattern ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );
        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );

        // Uses the same join as getQuotesForCustomer, but the project pattern is applied exactly
        // as given, so the caller must include its own wildcards.
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q, CHSC_QUOTEDISTRIBUTOR d " +
                "WHERE q.QUOTEID = d.QUOTEID " +
                "AND q.DBID = d.DBID " +
                "AND d.DISTRIBUTORID = " + q.quote ( strDistributorID ) + " " +
                "AND q.PROJECT " + q.getLIKE ( ) + q.quote ( strProjectPattern );
        strQuery = getSecurityFilter ( context, "q", "AND ", strQuery );

        try {
            return ( loadObjects ( context, strQuery ) );
        } finally {
            q.endLiguisticCompare ( conn );
        }
    }

    /**
     * get a page of quotes whose number contains the given fragment
     * @param context the operating UserContext
     * @param quoteNumber the quote number fragment
     * @param limit the maximum number of results to return
     * @param offset the first record index to return
     * @return the quotes
     * @throws SQLException if an error occurs during load.
     */
    public List<CHSC_QUOTE> getByQuoteNumberWithLimit(final UserContext context, String quoteNumber, int limit, int offset) throws SQLException {
        Quote sqlQuoter = Quote.getInstance ( context.getAnyConnection ( ) );
        sqlQuoter.startLiguisticCompare ( context.getAnyConnection ( ) );
        // Matches the quote number by containment. Results are ordered by project name and paged
        // in Java by loadObjectsWithLimit.
        String query
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE  q.quotenumber " + sqlQuoter.getLIKE ( ) + sqlQuoter.quote ( "%" + quoteNumber + "%" );
        query = getSecurityFilter ( context, "q", " AND ", query );
        query += " ORDER BY Project ASC ";
        try {
            return loadObjectsWithLimit ( context, query, limit, offset );

        } finally {
            sqlQuoter.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
    }


    /**
     * get all quote with a phase pattern name
     * @param context the operating UserContext
     * @param phaseName the phase name to search for
     * @param limit the maximum number of results to return
     * @param offset the first record index to return
     * @return the quote
     */
    public List<CHSC_QUOTE> getByPhaseNameWithLimit(UserContext context, String phaseName, int limit, int offset) throws SQLException {

        Quote sqlQuoter = Quote.getInstance ( context.getAnyConnection ( ) );
        sqlQuoter.startLiguisticCompare ( context.getAnyConnection ( ) );

        // Names longer than MAX_PROJECT_NAME are cut to 125 characters plus a trailing %. The
        // pattern is then exactly 126 characters and still matches names that begin with the kept
        // part; for example, a 200-character name keeps characters 0 to 124 followed by %.
        if ( phaseName.length ( ) > MAX_PROJECT_NAME )
            phaseName = phaseName.substring ( 0, MAX_PROJECT_NAME - 1 ) + "%";
        // The subquery uses a comma join, so a quote counts only if it has at least one matching
        // bid package and at least one alias row for its parent. After that, it is enough for the
        // quote's project, the package name or the alias name to contain the phrase.
        String query
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " where " +
                " (select count(*) from  CHSC_PROJECTBIDPACKAGE sp, CHSC_PROJECT_ALIAS alias WHERE " +
                " sp.DBID = q.ParentDBID  \n" +
                " AND sp.ProjectID = q.ParentID  \n" +
                " AND sp.PackageID = q.ParentSubID  \n" +
                " and alias.DBID = q.ParentDBID  \n" +
                " AND alias.ProjectID = q.ParentID  \n" +
                "and (q.PROJECT " + sqlQuoter.getLIKE ( ) + sqlQuoter.quote ( "%" + phaseName + "%" ) +
                "OR sp.PackageName " + sqlQuoter.getLIKE ( ) + sqlQuoter.quote ( "%" + phaseName + "%" ) +
                "OR alias.ProjectName " + sqlQuoter.getLIKE ( ) + sqlQuoter.quote ( "%" + phaseName + "%" ) + ")) > 0 ";
        query = getSecurityFilter ( context, "q", " AND ", query );
        query += " order by project asc";
        try {
            return loadObjectsWithLimit ( context, query, limit, offset );
        } finally {
            sqlQuoter.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
    }
    /**
     * get a page of quotes matching the indicated number and name
     * @param context the operating UserContext
     * @param strQuote if not BLANK, this quote number string is used to filter
     * @param strJob if not BLANK, we search for the project name string (contained anywhere)
     * @param bNewestFirst true means sort DESC by Project
     * @param limit the maximum number of results to return
     * @param offset the index of the first record to return
     * @return the matching quotes
     */
    public List<CHSC_QUOTE> getQuotesWithLimit(UserContext context, String strQuote, String strJob, boolean bNewestFirst, int limit, int offset) throws SQLException {

        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        String strWhere = " WHERE ";
        String strOrderBy;
        if ( bNewestFirst )
            strOrderBy = " ORDER BY Project DESC ";
        else
            strOrderBy = " ORDER BY Project ASC ";

        // Only the key columns, Project and QuoteNumber are selected. DBID and QuoteID must come
        // first for QuotePair. The sort columns sit in the DISTINCT list because standard SQL
        // rejects ordering a DISTINCT result by a column outside it. DISTINCT also removes the
        // duplicates the outer joins can produce when a quote has several alias rows.
        String strQuery
                =
                "SELECT DISTINCT CHSC_QUOTE.DBID, CHSC_QUOTE.QuoteID, CHSC_QUOTE.Project, CHSC_QUOTE.QuoteNumber \n" +
                        " FROM CHSC_QUOTE \n";
        // The package and alias joins are added only when a job string is given, because only the
        // job filter below refers to sp and alias. This test and the later one have to agree, or
        // the query would name aliases that were never joined.
        if(!NString.isBlank ( strJob )) {
            strQuery += " LEFT OUTER JOIN CHSC_PROJECTBIDPACKAGE sp\n" +
                    " ON sp.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND sp.ProjectID = CHSC_QUOTE.ParentID  \n" +
                    " AND sp.PackageID = CHSC_QUOTE.ParentSubID  \n" +
                    " LEFT OUTER JOIN CHSC_PROJECT_ALIAS alias  \n" +
                    " ON alias.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND alias.ProjectID = CHSC_QUOTE.ParentID  \n";

        }

        // A quote-number filter forces QuoteNumber descending order, overriding bNewestFirst.
        if ( !StringExtras.isBlankNULL ( strQuote ) ) {
            strQuery += strWhere + " QuoteNumber " + q.getLIKE ( ) + q.quote ( "%" + strQuote + "%" );
            strWhere = " AND ";
            strOrderBy = " ORDER BY QuoteNumber DESC ";
        }

        if ( !StringExtras.isBlankNULL ( strJob ) ) {
            // Long job strings are cut to 125 characters plus %, as in getByPhaseNameWithLimit.
            if ( strJob.length ( ) > MAX_PROJECT_NAME )
                strJob = strJob.substring ( 0, MAX_PROJECT_NAME - 1 ) + "%";
            strQuery += strWhere + "(CHSC_QUOTE.PROJECT " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) +
                    "OR sp.PackageName " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) +
                    "OR alias.ProjectName " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) + ")";
        }
        // The correlation here is the bare table name, because this query gives CHSC_QUOTE no
        // alias.
        strQuery = getSecurityFilter ( context, "CHSC_QUOTE", " AND ", strQuery );

        strQuery += strOrderBy;

        // Pages over the ID query and then loads each quote on the page separately through
        // getQuote.
        List<CHSC_QUOTE> quotes = loadObjectsFromIDsWithLimit ( context, strQuery, limit, offset );

        q.endLiguisticCompare ( context.getAnyConnection ( ) );

        return quotes;
    }

    /**
     * get all quote with the indicated number and name, optionally
     * restricted to quotes a user is involved in
     * @param context the operating UserContext
     * @param strQuote if not BLANK, this quote number pattern is used to filter
     * @param strJob if not BLANK, we search for the project name pattern
     * @param strUserID if not BLANK, we filter for this SOLE user involvement;
     *     as quoter, responsible contact, split account, or sales user of a customer
     * @param bNewestFirst true means sort DESC by Project
     * @return the matching quotes
     */
    public CHSC_QUOTE [] getQuotes ( UserContext context, String strQuote,
                                     String strJob, String strUserID, boolean bNewestFirst ) throws SQLException {
        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );
        String strWhere = " WHERE ";
        String strOrderBy;
        if ( bNewestFirst )
            strOrderBy = " ORDER BY Project DESC ";
        else
            strOrderBy = " ORDER BY Project ASC ";

        // Uses the same key-first select list as getQuotesWithLimit, so loadObjectsFromIDs can
        // read the pairs.
        String strQuery
                =
                "SELECT DISTINCT CHSC_QUOTE.DBID, CHSC_QUOTE.QuoteID, CHSC_QUOTE.Project, CHSC_QUOTE.QuoteNumber \n" +
                        " FROM CHSC_QUOTE \n";
        if(!NString.isBlank ( strJob )) {
            strQuery += " LEFT OUTER JOIN CHSC_PROJECTBIDPACKAGE sp\n" +
                    " ON sp.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND sp.ProjectID = CHSC_QUOTE.ParentID  \n" +
                    " AND sp.PackageID = CHSC_QUOTE.ParentSubID  \n" +
                    " LEFT OUTER JOIN CHSC_PROJECT_ALIAS alias  \n" +
                    " ON alias.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND alias.ProjectID = CHSC_QUOTE.ParentID  \n";

        }

        // In this overload the quote number and job are used as patterns exactly as given, with no
        // added % wildcards; callers supply their own.
        if ( !StringExtras.isBlankNULL ( strQuote ) ) {
            strQuery += strWhere + " QuoteNumber " + q.getLIKE ( ) + q.quote ( strQuote );
            strWhere = " AND ";
            strOrderBy = " ORDER BY QuoteNumber DESC ";
        }

        // The user filter keeps a quote when the user is its quoter, a responsible user on one of
        // its contacts, an account on one of its splits, or the sales user of one of its
        // customers. Inside the split subquery, the name sp refers to CHSC_QUOTESPLIT and hides
        // the outer bid-package alias of the same name.
        if ( !StringExtras.isBlankNULL ( strUserID ) ) {
            strQuery += strWhere + "(CHSC_QUOTE.QUOTERUSERID = " + q.quote ( strUserID ) +
                    "\nOR\n(SELECT COUNT(*) FROM CHSC_QUOTECONTACT contact\n WHERE contact.QUOTEID = CHSC_QUOTE.QuoteID \n AND contact.DBID = CHSC_QUOTE.DBID \n AND contact.RESPOSIBLEUSERID = " + q.quote ( strUserID ) + ") > 0" +
                    "\nOR\n(SELECT COUNT(*) FROM CHSC_QUOTESPLIT sp \n  WHERE sp.DBID = CHSC_QUOTE.DBID \n AND sp.QuoteID = CHSC_QUOTE.QuoteID \n AND sp.AccountID = " + q.quote ( strUserID ) + ") > 0" +
                    "\nOR\n(SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR quoteCustomer, CHSC_DISTRIBUTORS customer\n WHERE quoteCustomer.QUOTEID = CHSC_QUOTE.quoteid \n AND quoteCustomer.DBID = CHSC_QUOTE.dbid \n AND customer.DISTRIBUTORID = quoteCustomer.DISTRIBUTORID\n AND customer.SALESUSERID = " + q.quote ( strUserID ) + ") > 0)\n";
            strWhere = " AND ";
        }

        if ( !StringExtras.isBlankNULL ( strJob ) ) {
            // Long job patterns are truncated to 125 characters plus %, as in the other search
            // overloads.
            if ( strJob.length ( ) > MAX_PROJECT_NAME )
                strJob = strJob.substring ( 0, MAX_PROJECT_NAME - 1 ) + "%";
            strQuery += strWhere + "(CHSC_QUOTE.PROJECT " + q.getLIKE ( ) + q.quote ( strJob ) +
                    "OR sp.PackageName " + q.getLIKE ( ) + q.quote ( strJob ) +
                    "OR alias.ProjectName " + q.getLIKE ( ) + q.quote ( strJob ) + ")";
        }
        strQuery = getSecurityFilter ( context, "CHSC_QUOTE", " AND ", strQuery );

        strQuery += strOrderBy;

        // Loads every match with no paging, one getQuote query per listed pair.
        CHSC_QUOTE [] quotes = loadObjectsFromIDs ( context, strQuery );

        q.endLiguisticCompare ( context.getAnyConnection ( ) );

        return quotes;
    }

    /**
     * get all quote with the indicated number and name
     * @param context the operating UserContext
     * @param strQuote if not BLANK, this quote number string is used to filter
     * @param strJob if not BLANK, we search for the project name string (contained anywhere)
     * @param bNewestFirst true means sort DESC by Project
     * @return the matching quotes
     */
    public CHSC_QUOTE [] getQuotes ( UserContext context, String strQuote, String strJob,
                                     boolean bNewestFirst ) throws SQLException {
        Connection conn = context.getAnyConnection ( );
        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );
        String strWhere = " WHERE ";
        String strOrderBy;
        if ( bNewestFirst )
            strOrderBy = " ORDER BY Project DESC ";
        else
            strOrderBy = " ORDER BY Project ASC ";

        String strQuery
                =
                "SELECT DISTINCT CHSC_QUOTE.DBID, CHSC_QUOTE.QuoteID, CHSC_QUOTE.Project, CHSC_QUOTE.QuoteNumber \n" +
                        " FROM CHSC_QUOTE \n";
        if(!NString.isBlank ( strJob )) {
            strQuery += " LEFT OUTER JOIN CHSC_PROJECTBIDPACKAGE sp\n" +
                    " ON sp.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND sp.ProjectID = CHSC_QUOTE.ParentID  \n" +
                    " AND sp.PackageID = CHSC_QUOTE.ParentSubID  \n" +
                    " LEFT OUTER JOIN CHSC_PROJECT_ALIAS alias  \n" +
                    " ON alias.DBID = CHSC_QUOTE.ParentDBID  \n" +
                    " AND alias.ProjectID = CHSC_QUOTE.ParentID  \n";

        }

        // This overload wraps the quote number and the job in %, so both match anywhere. The
        // five-argument overload instead uses the caller's patterns unchanged.
        if ( !StringExtras.isBlankNULL ( strQuote ) ) {
            strQuery += strWhere + " QuoteNumber " + q.getLIKE ( ) + q.quote ( "%" + strQuote + "%" );
            strWhere = " AND ";
            strOrderBy = " ORDER BY QuoteNumber DESC ";
        }

        if ( !StringExtras.isBlankNULL ( strJob ) ) {
            if ( strJob.length ( ) > MAX_PROJECT_NAME )
                strJob = strJob.substring ( 0, MAX_PROJECT_NAME - 1 ) + "%";
            strQuery += strWhere + "(CHSC_QUOTE.PROJECT " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) +
                    "OR sp.PackageName " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) +
                    "OR alias.ProjectName " + q.getLIKE ( ) + q.quote ( "%" + strJob + "%" ) + ")";
        }
        strQuery = getSecurityFilter ( context, "CHSC_QUOTE", " AND ", strQuery );

        strQuery += strOrderBy;

        CHSC_QUOTE [] quotes = loadObjectsFromIDs ( context, strQuery );

        q.endLiguisticCompare ( conn );

        return quotes;
    }

    /**
     * get all quote with the indicated number and name, sorted ascending
     * @param context the operating UserContext
     * @param strQuote if not BLANK, this quote number string is used to filter
     * @param strJob if not BLANK, we search for the project name string (contained anywhere)
     * @return the matching quotes
     */
    public CHSC_QUOTE [] getQuotes ( UserContext context, String strQuote,
                                     String strJob ) throws SQLException
    {
        // Delegates with ascending project order.
        return ( getQuotes ( context, strQuote, strJob, false ) );
    }

    /**
     * get all quote whose number matches the given pattern
     * @param context the operating UserContext
     * @param strQuote if not BLANK, this quote number pattern is used to filter
     * @return the matching quotes
     */
    public CHSC_QUOTE [] getQuotesByQuoteNumber ( UserContext context, String strQuote ) throws SQLException
    {
        Connection conn = context.getAnyConnection ( );
        Quote q = Quote.getInstance ( conn );
        q.startLiguisticCompare ( conn );
        String strWhere = " WHERE ";
        String strOrderBy = " ORDER BY Project ASC ";

        String strQuery
                =
                "SELECT DISTINCT CHSC_QUOTE.DBID, CHSC_QUOTE.QuoteID, CHSC_QUOTE.Project, CHSC_QUOTE.QuoteNumber \n" +
                        " FROM CHSC_QUOTE \n";

        // The pattern is applied exactly as given. A blank pattern adds no quote-number condition
        // and keeps the project order.
        if ( !StringExtras.isBlankNULL ( strQuote ) ) {
            strQuery += strWhere + " QuoteNumber " + q.getLIKE ( ) + q.quote ( strQuote );
            strWhere = " AND ";
            strOrderBy = " ORDER BY QuoteNumber DESC ";
        }
        strQuery = getSecurityFilter ( context, "CHSC_QUOTE", " AND ", strQuery );

        strQuery += strOrderBy;

        CHSC_QUOTE [] quotes = loadObjectsFromIDs ( context, strQuery );

        q.endLiguisticCompare ( conn );

        return quotes;
    }

    /**
     * get a fully loaded quote, given its ID
     * @param context the operating UserContext
     * @param strKeyDBID the parent DB we are looking for
     * @param nKeyQuoteID the quote we are looking for
     * @return the fully loaded quote
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE getQuote ( UserContext context,
                                 String strKeyDBID,
                                 int nKeyQuoteID ) throws SQLException {
        CHSC_QUOTE q = null;

        // Uses the unaliased select list and applies no security filter. The rows reached through
        // the ID-based loaders were already filtered by their listing query.
        String strQuery
                =
                "SELECT " + CHSC_QUOTE.getSelectListS ( ) +
                " FROM CHSC_QUOTE " +
                " WHERE DBID = " + CHSC_QUOTE.quote ( strKeyDBID ) +
                " AND QuoteID = " + nKeyQuoteID;

        try ( Statement stmt = context.getAnyConnection ( ).createStatement ( );
                    ResultSet rset = stmt.executeQuery ( strQuery )) {

            // Only the first row is used. When no row matches, the method returns null rather than
            // throwing.
            if ( rset.next ( ) )
               q = newCHSC_QUOTE ( context, rset );

            return q;
        }
    }

    /**
     * given information describing a parent, get a list of quote
     * of that type linked to this item and sub ID, sorted by bid date.
     * @param context the operating UserContext
     * @param nParentType the type of parent (PARENT_XXX)
     * @param strParentDBID the parent's database ID
     * @param nParentID the parent's ID
     * @param nPackageID the parent's sub ID
     * @return any quote of this type to this parent
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getMatchingQuotes ( UserContext context,
                                             int nParentType, String strParentDBID,
                                             int nParentID, int nPackageID ) throws SQLException {
        context.getAnyConnection ( );

        // Matches all four parent keys exactly, and the results are ordered by bid date ascending.
        String strQuery =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE PARENTTYPE = " + nParentType +
                " AND PARENTDBID = " + CHSC_QUOTE.quote ( strParentDBID ) +
                " AND PARENTID = " + nParentID +
                " AND PARENTSUBID = " + nPackageID;
        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += " ORDER BY Q.BidDate ";

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * given information describing a parent, get a list of quote
     * of that type linked to this item regardless of sub ID,
     * sorted by bid date.
     * @param context the operating UserContext
     * @param nParentType the type of parent (PARENT_XXX)
     * @param strParentDBID the parent's database ID; null matches a NULL parent DBID
     * @param nParentID the parent's ID
     * @return any quote of this type to this parent
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getMatchingQuotes ( UserContext context, int nParentType,
                                             String strParentDBID, int nParentID ) throws SQLException {
        context.getAnyConnection ( );

        String strQuery
                =
                "SELECT " + CHSC_QUOTE.aliasSelectList ( CHSC_QUOTE.getSelectListS ( ), "q" ) +
                " FROM CHSC_QUOTE q " +
                " WHERE PARENTTYPE = " + nParentType + " AND PARENTID = " + nParentID;
        // A null parent DBID is matched with IS NULL, because an equality comparison against NULL
        // is never true in SQL.
        if ( strParentDBID == null )
            strQuery += " AND PARENTDBID is NULL ";
        else
            strQuery += " AND PARENTDBID = " + CHSC_QUOTE.quote ( strParentDBID );

        strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
        strQuery += " ORDER BY Q.BidDate ";

        return ( loadObjects ( context, strQuery ) );
    }

   /**
    * get the quotes that have no purchase order. A null filter
    * value indicates "match any."
    * @param context the operating UserContext
    * @param strCreateTerritoryID the territory that created the quote
    * @param strManufacturerID the ID of the manufacturer
    * @param dateStart the earliest date
    * @param dateEnd the latest date
    * @return array of unordered quotes
    * @throws java.sql.SQLException if an error occurs during load.
    */
   public CHSC_QUOTE [ ] getUnorderedQuotes ( UserContext context, String strCreateTerritoryID,
                                              String strManufacturerID, Date dateStart, Date dateEnd ) throws SQLException
   {
       Connection conn = context.getAnyConnection ( );
       // The left join to CHSC_PO with parent type 1 pairs each quote with its purchase orders;
       // keeping the rows where PO.POID is NULL leaves only quotes without one. DISTINCT and the
       // key-first select list feed loadObjectsFromIDs, and UPDATEDATE and QUOTENUMBER are
       // included for the ORDER BY.
       String strQuery =
               "SELECT DISTINCT Q.DBID, Q.QuoteID, Q.UPDATEDATE, Q.QUOTENUMBER " +
       " FROM CHSC_QUOTE Q " +
       " LEFT OUTER JOIN CHSC_PO PO " +
                " ON PO.PARENTTYPE = " + 1 +
                " AND PO.PARENTDBID = Q.DBID " +
                " AND PO.PARENTID = Q.QUOTEID " +
       " WHERE PO.POID is NULL ";

       // Each non-null filter narrows the result, and both date bounds are inclusive.
       if ( dateStart != null )
           strQuery += " AND Q.CREATEDATE >= " + CHSC_QUOTE.quote ( conn, dateStart );
       if ( dateEnd != null )
           strQuery += " AND Q.CREATEDATE <= " + CHSC_QUOTE.quote ( conn, dateEnd );
       if ( strCreateTerritoryID != null )
           strQuery += " AND Q.CREATETERRITORYID = " + CHSC_QUOTE.quote ( conn, strCreateTerritoryID );
       // The manufacturer test is a correlated count, so a quote with several rows for that
       // manufacturer still appears once.
       if ( strManufacturerID != null )
           strQuery += " AND (SELECT COUNT(*) FROM CHSC_QuoteManufacturer M " +
                       " WHERE M.DBID = Q.DBID AND M.QUOTEID = Q.QUOTEID " +
                       " AND M.MANUFACTURERID = " + CHSC_QUOTE.quote ( conn, strManufacturerID ) + ") > 0 ";

       strQuery = getSecurityFilter ( context, "q", " AND ", strQuery );
       strQuery += " ORDER BY Q.UPDATEDATE desc, Q.QUOTENUMBER";

       return ( loadObjectsFromIDs ( context, strQuery ) );
   }

    /**
     * find all quote for the given manufacturer or distributor
     * created in the specified time frame
     * @param context the operating UserContext
     * @param oSource the source object
     * @param startDate the start date
     * @param endDate the end date
     * @return the matching rows
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public CHSC_QUOTE [] getQuotesInTimeFrame ( UserContext context, Object oSource,
                                                Date startDate, Date endDate )
            throws SQLException
    {
        String strQuery = null;
        // The runtime type of the source picks the link table: manufacturers go through
        // CHSC_QUOTELINE and distributors through CHSC_QuoteDistributor. The CREATEDATE bounds sit
        // inside the count subquery but refer to the outer quote. Both bounds are inclusive and
        // are quoted at date precision by quoteDateOnly.
        if ( oSource instanceof CHSC_MANUFACTURERS ) {
            CHSC_MANUFACTURERS mfg = ( CHSC_MANUFACTURERS ) oSource;
            if ( mfg != null )
                strQuery
                        =
                        "SELECT " + CHSC_QUOTE.getSelectListS ( ) +
                        " FROM CHSC_QUOTE q " +
                        "WHERE " +
                        "(SELECT COUNT(*) " +
                        "FROM CHSC_QUOTELINE l " +
                        " WHERE q.DBID = l.DBID " +
                        " AND q.QUOTEID = l.QUOTEID " +
                        " AND l.MANUFACTURERID = " + CHSC_QUOTE.quote ( mfg.getManufacturerID ( ) ) +
                        " AND q.CREATEDATE >= " + CHSC_QUOTE.quoteDateOnly ( context.getAnyConnection ( ), startDate ) +
                        " AND q.CREATEDATE <= " + CHSC_QUOTE.quoteDateOnly ( context.getAnyConnection ( ), endDate ) +
                        " ) > 0 ";
        }
        else if ( oSource instanceof CHSC_DISTRIBUTORS ) {
            CHSC_DISTRIBUTORS dist = ( CHSC_DISTRIBUTORS ) oSource;
            if ( dist != null )
                strQuery
                        =
                        "SELECT " + CHSC_QUOTE.getSelectListS ( ) +
                        " FROM CHSC_QUOTE q " +
                        "WHERE " +
                        "(SELECT COUNT(*) " +
                        "FROM CHSC_QuoteDistributor l " +
                        " WHERE q.DBID = l.DBID " +
                        " AND q.QUOTEID = l.QUOTEID " +
                        " AND l.DISTRIBUTORID = " + CHSC_QUOTE.quote ( dist.getDistributorID ( ) ) +
                        " AND q.CREATEDATE >= " + CHSC_QUOTE.quoteDateOnly ( context.getAnyConnection ( ), startDate ) +
                        " AND q.CREATEDATE <= " + CHSC_QUOTE.quoteDateOnly ( context.getAnyConnection ( ), endDate ) +
                        " ) > 0 ";
        }

        return ( loadObjects ( context, strQuery ) );
    }

    /**
     * find up to 100 previous quote that include the targeted string fragment.
     * This method uses liguistic comparison if activated for the DBMS.
     * @param context the operating UserContext
     * @param strProject the quote name to search for
     * @return up to 100 quote with that name pattern (fully loaded)
     * @throws java.sql.SQLException if an error occurs during load.
     */
    public List<CHSC_QUOTE> findDuplicates ( UserContext context, String strProject )
            throws SQLException
    {
        // Spaces and the listed punctuation become % wildcards, so names that differ only in their
        // separators still match. For example, 'Main-St (East)' becomes 'Main%St%%East%'.
        strProject = strProject.replace ( ' ', '%' );
        strProject = strProject.replace ( '-', '%' );
        strProject = strProject.replace ( '/', '%' );
        strProject = strProject.replace ( '\'', '%' );
        strProject = strProject.replace ( '[', '%' );
        strProject = strProject.replace ( ']', '%' );
        strProject = strProject.replace ( '#', '%' );
        strProject = strProject.replace ( '(', '%' );
        strProject = strProject.replace ( ')', '%' );
        strProject = strProject.replace ( '*', '%' );
        // strTest is the pattern with every % removed. If nothing remains, the name consisted only
        // of separators, so no query is run and the result is an empty list.
        String strTest = StringExtras.removeChars ( strProject, "%" );

        Quote q = Quote.getInstance ( context.getAnyConnection ( ) );
        q.startLiguisticCompare ( context.getAnyConnection ( ) );

        List<CHSC_QUOTE> al;

        if ( strTest.length ( ) > 0 ) {
            // Only DBID and QuoteID are selected, so the rows can be read as QuotePair entries.
            String strFilter = "SELECT DBID, QuoteID " +
                               " FROM CHSC_QUOTE Q " +
                               " WHERE ( q.Project " + q.getLIKE ( ) + q.quote ( "%" + strProject + "%" );

            // By SQL precedence AND binds tighter than OR, so this status condition is attached to
            // the project-name test. The alias branch added below stands as a separate OR
            // alternative.
            CHSC_QUOTE_STATUS closed = CHSC_QUOTE_STATUS.getClosed ( );
            if ( closed != null )
                strFilter += " AND Status <> " + closed.getQuoteStatusID ( );

            // The alias branch counts CHSC_PROJECT_ALIAS rows for the quote's parent whose name
            // contains the pattern, and it requires the quote's ParentType to be 12.
            strFilter += " OR " +
                         "((SELECT COUNT(*) " +
                         "FROM CHSC_PROJECT_ALIAS alias " +
                         " WHERE alias.DBID = q.ParentDBID " +
                         " AND alias.ProjectID = q.ParentID " +
                         " AND q.ParentType = " + 12 +
                         " AND alias.ProjectName " + q.getLIKE ( ) + q.quote ( "%" + strProject + "%" ) +
                         ") > 0 ))";
            strFilter += " ORDER BY q.Project ";

            // Returns at most 100 quotes starting at offset 0, each loaded by its own getQuote
            // call.
            al = loadObjectsFromIDsWithLimit ( context, strFilter, 100,0 );

            q.endLiguisticCompare ( context.getAnyConnection ( ) );
        }
        else
           al = new ArrayList<> ( );
        return al;
    }
}
