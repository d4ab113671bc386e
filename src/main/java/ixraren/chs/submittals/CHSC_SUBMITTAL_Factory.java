/*
 * Builds SQL over CHSC_SUBMITTAL by joining select lists, quoted values and optional filters, and
 * turns the result rows into CHSC_SUBMITTAL arrays. Most finders hand their query to loadObjects,
 * which reads every row through one statement and then commits the context. getLastN and
 * getSubmittal read rows themselves, and loadObjectsFromIDs fetches each submittal separately by
 * key. getForDays, getThisYear and getForMonths limit users without view-all access to their
 * territory list, while the search overload limits them to one given territory. A single shared
 * instance is reached through getInstance and can be replaced with setFactory.
 */
package ixraren.chs.submittals;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_TERRITORY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Factory class to create collections of CHSC_SUBMITTAL objects.
 *
 */
public class CHSC_SUBMITTAL_Factory
{
    /**
     * Shared instance; it stays null until the first getInstance or setFactory call.
     */
    static CHSC_SUBMITTAL_Factory fact;

    /**
     * Creates the default factory on first use unless setFactory has already installed one; after
     * setFactory(null), the next call creates a fresh default.
     */
    public static CHSC_SUBMITTAL_Factory getInstance()
    {
        if( fact == null )
        {
            fact = new CHSC_SUBMITTAL_Factory();
        }

        return fact;
    }

    /**
     * Replaces the shared instance, so later getInstance callers receive the given factory,
     * including a subclass that overrides the finders.
     */
    public static void setFactory( CHSC_SUBMITTAL_Factory fact )
    {
        CHSC_SUBMITTAL_Factory.fact = fact;
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param strQuery
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] loadObjects( final UserContext context,
                                         final String strQuery )
                   throws SQLException
    {
        // Builds a CHSC_SUBMITTAL from each row, and try-with-resources closes the statement and
        // result set before the commit below. On an SQLException the failing SQL text is logged
        // and the exception is rethrown unchanged, so no commit happens.
        ArrayList list = new ArrayList();

        try( Statement stmt = context.getAnyConnection().createStatement();
             ResultSet res = stmt.executeQuery( strQuery ) )
        {
            while( res.next() )
            {
                CHSC_SUBMITTAL sub = new CHSC_SUBMITTAL( context, res );

                list.add( sub );
            }
        }
        catch( SQLException ex )
        {
            Debug.getInstance().log( "SQL: " + strQuery );
            throw ex;
        }

        // Commits even when no rows matched, in which case a zero-length array is returned.
        context.commit();

        CHSC_SUBMITTAL[] result = new CHSC_SUBMITTAL[list.size()];

        for(int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            result[nIndex] = (CHSC_SUBMITTAL)list.get( nIndex );
        }

        return result;
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param strQuery
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] loadObjectsFromIDs( final UserContext context,
                                         final String strQuery )
                   throws SQLException
    {
        // Expects a query whose first column is a DBID string and whose second is a SubmittalID
        // int. Each row triggers a separate getSubmittal call on this factory while the outer
        // result set is still open, and a key that finds no submittal puts null into the array.
        // Unlike loadObjects, a failing query is not logged here.
        ArrayList list = new ArrayList();

        try( Statement stmt = context.getAnyConnection().createStatement();
             ResultSet res = stmt.executeQuery( strQuery ) )
        {
            while( res.next() )
            {
                String strDBID = res.getString( 1 );
                int nSubmittalID = res.getInt( 2 );

                CHSC_SUBMITTAL sub = getSubmittal( context,
                                                   strDBID,
                                                   nSubmittalID );

                list.add( sub );
            }
        }

        context.commit();

        CHSC_SUBMITTAL[] result = new CHSC_SUBMITTAL[list.size()];

        for( int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            result[nIndex] = (CHSC_SUBMITTAL)list.get( nIndex );
        }

        return result;
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param nDays
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getForDays( final UserContext context,
                                        final int nDays )
                   throws SQLException
    {
        // The cutoff is midnight of the day nDays before the database time, since HOUR 0 with
        // AM_PM 0 means 00:00. For example, a database time of Thursday 10:15 with nDays 3 gives
        // Monday 00:00, and CREATEDATE must be strictly after it. With nDays 0, rows created since
        // today's midnight are kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime( context.getDBTime() );
        cal.set( Calendar.HOUR , 0 );
        cal.set( Calendar.MINUTE , 0 );
        cal.set( Calendar.SECOND , 0 );
        cal.set( Calendar.MILLISECOND , 0 );
        cal.set( Calendar.AM_PM , 0 );
        cal.add( Calendar.DAY_OF_YEAR , -nDays );

        String strQuery = "SELECT "+CHSC_SUBMITTAL.getSelectListS()+" FROM CHSC_SUBMITTAL"
                + " WHERE CREATEDATE > "
                + CHSC_SUBMITTAL.quote( context.getAnyConnection(),
                        cal.getTime() );
        // Users without view-all access to submittals only see rows whose creating territory is in
        // their access list, inserted as an IN list.
        if( !context.hasAccess( ISecurityConstants.nAppSubmittals,
                ISecurityConstants.nModeViewAll ) )
            strQuery += " AND CREATETERRITORYID IN ("+
                context.getTerritoryIDAccessList() +
                 ")";

        return loadObjects( context, strQuery );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getThisYear( UserContext context )
                   throws SQLException
    {
        // Start of the current year on the JVM clock rather than the database time: month 0 is
        // January, then day 1 at hour of day 0. The >= comparison keeps rows created exactly at
        // midnight on January 1.
        Calendar cal = Calendar.getInstance();
        cal.set( Calendar.MONTH , 0 );
        cal.set( Calendar.DAY_OF_MONTH , 1 );
        cal.set( Calendar.HOUR_OF_DAY , 0 );
        cal.set( Calendar.MINUTE , 0 );
        cal.set( Calendar.SECOND , 0 );
        cal.set( Calendar.MILLISECOND , 0 );

        String strQuery = "SELECT "+CHSC_SUBMITTAL.getSelectListS()+" FROM CHSC_SUBMITTAL"
                + " WHERE CREATEDATE >= "
                + CHSC_SUBMITTAL.quote( context.getAnyConnection(),
                        cal.getTime() );
        // Same territory restriction as in getForDays.
        if( !context.hasAccess( ISecurityConstants.nAppSubmittals,
                ISecurityConstants.nModeViewAll ) )
            strQuery += " AND CREATETERRITORYID IN ("+
                context.getTerritoryIDAccessList() +
                 ")";

        return loadObjects( context, strQuery );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param n
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getLastN( final UserContext context,
                                      int n )
                   throws SQLException
    {
        Connection conn = context.getAnyConnection();
        // The window starts at midnight three months back on the JVM clock. Only rows last updated
        // by the current user after that point count, newest update first, with SUBMITTALID
        // breaking ties, and no territory limit is applied.
        Calendar cal = Calendar.getInstance();
        cal.set( Calendar.HOUR , 0 );
        cal.set( Calendar.MINUTE , 0 );
        cal.set( Calendar.SECOND , 0 );
        cal.set( Calendar.MILLISECOND , 0 );
        cal.set( Calendar.AM_PM , 0 );
        cal.add( Calendar.MONTH , -3 );

        String strQuery = "SELECT "+CHSC_SUBMITTAL.getSelectListS()+" FROM CHSC_SUBMITTAL"
                + " WHERE UPDATEDATE > "
                + CHSC_SUBMITTAL.quote( conn, cal.getTime() );
        String strUserID = context.getUserID();

        strQuery += " AND UPDATEUSER = "
                + CHSC_SUBMITTAL.quote( conn, strUserID );
        strQuery += " ORDER BY UPDATEDATE desc, SUBMITTALID ";

        try( Statement stmt = conn.createStatement();
             ResultSet res = stmt.executeQuery( strQuery ) )
        {
            ArrayList list = new ArrayList();

            // Stops after n rows. For example, n 5 over 12 matching rows returns the 5 most
            // recently updated, and an n of zero or less returns an empty array. The size test
            // runs after next(), so one extra row may be fetched but not kept, and this method
            // does not commit the context.
            while( res.next()
                   && list.size() < n )
            {
                CHSC_SUBMITTAL sub = new CHSC_SUBMITTAL( context, res );

                list.add( sub );
            }

            CHSC_SUBMITTAL.close( res );

            CHSC_SUBMITTAL[] result = new CHSC_SUBMITTAL[list.size()];

            for( int nIndex = 0; nIndex < list.size(); nIndex++ )
            {
                result[nIndex] = (CHSC_SUBMITTAL)list.get( nIndex );
            }

            return result;
        }
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param nMonths
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getForMonths( final UserContext context,
                                          final int nMonths )
                   throws SQLException
    {
        Calendar cal = Calendar.getInstance();
        cal.set( Calendar.HOUR , 0 );
        cal.set( Calendar.MINUTE , 0 );
        cal.set( Calendar.SECOND , 0 );
        cal.set( Calendar.MILLISECOND , 0 );
        cal.set( Calendar.AM_PM , 0 );
        cal.add( Calendar.MONTH , -nMonths );

        // The filter compares the database's months-from-now value for CREATEDATE with nMonths, so
        // with nMonths 6 only rows that the function counts as under 6 months old are kept.
        String strQuery = "SELECT "+CHSC_SUBMITTAL.getSelectListS()+" FROM CHSC_SUBMITTAL"
                + " WHERE "
                + CHSC_SUBMITTAL.fnMonthsFromNow( context.getAnyConnection(),
                        "CREATEDATE" ) + " < " + nMonths;
        // Same territory restriction as in getForDays.
        if( !context.hasAccess( ISecurityConstants.nAppSubmittals,
                ISecurityConstants.nModeViewAll ) )
            strQuery += " AND CREATETERRITORYID IN ("+
                context.getTerritoryIDAccessList() +
                 ")";

        return loadObjects( context, strQuery );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param strDBID The DBID to match.
     * @param nSubmittalID The SubmittalID to match.
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL getSubmittal( final UserContext context,
                                        final String strDBID,
                                        final int nSubmittalID )
                   throws SQLException
    {
        // Returns the row with this DBID and SubmittalID, or null if none; DBID is quoted while
        // SubmittalID goes into the SQL as a bare number. Unlike loadObjects, this does not commit
        // the context.
        CHSC_SUBMITTAL sub = null;
        String strQuery = "SELECT " + CHSC_SUBMITTAL.getSelectListS() + " FROM CHSC_SUBMITTAL"
                + " WHERE "
                + /*keyDBID*/"DBID = " + CHSC_SUBMITTAL.quote( strDBID )
                + " AND "
                + /*keySubmittalID*/"SUBMITTALID = " + nSubmittalID;

        try( Statement stmt = context.getAnyConnection().createStatement();
             ResultSet res = stmt.executeQuery( strQuery ) )
        {
            if( res.next() )
            {
                sub = new CHSC_SUBMITTAL( context, res );
            }

            CHSC_SUBMITTAL.close( res );
        }

        return sub;
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param strKeyDBID The DBID to match.
     * @param nKeySubmittalID The SubmittalID to match.
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getMatchingRows( UserContext context,
                                             String strKeyDBID,
                                             int nKeySubmittalID )
                   throws SQLException
    {
        // Same key lookup as getSubmittal, but run through loadObjects, so it returns an array
        // (empty when nothing matches) and commits afterwards.
        String strQuery = "SELECT " + CHSC_SUBMITTAL.getSelectListS() + " FROM CHSC_SUBMITTAL "
                + " WHERE "
                + /*keyDBID*/"DBID = " + CHSC_SUBMITTAL.quote( strKeyDBID )
                + " AND "
                + /*keySubmittalID*/"SUBMITTALID = " + nKeySubmittalID;

        return loadObjects( context, strQuery );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param nParentType
     * @param strParentDBID The ParentDBID to match.
     * @param nParentID The ParentID to match.
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getMatchingSubmittals( UserContext context,
                                                   int nParentType,
                                                   String strParentDBID,
                                                   int nParentID )
                   throws SQLException
    {
        String strQuery = "SELECT " + CHSC_SUBMITTAL.getSelectListS() + " FROM CHSC_SUBMITTAL "
                + " WHERE "
                + /*keyParentType*/"PARENTTYPE = " + nParentType
                + " AND "
                + /*keyParentID*/"PARENTID = " + nParentID;

        // A null parent DBID is matched with IS NULL, because an = comparison with NULL never
        // matches in SQL.
        if( strParentDBID == null )
        {
            strQuery += " AND PARENTDBID is NULL ";
        }
        else
        {
            strQuery += " AND PARENTDBID = "
            + CHSC_SUBMITTAL.quote( strParentDBID );
        }

        return loadObjects( context, strQuery );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param trty
     * @param strManufacturerID
     * @param strPartNumber
     * @param dateStart
     * @param dateEnd
     * @param strProject
     * @param strQuote
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getMatchingSubmittals( UserContext context,
                                                   CHSC_TERRITORY trty,
                                                   String strManufacturerID,
                                                   String strPartNumber,
                                                   Date dateStart,
                                                   Date dateEnd,
                                                   String strProject,
                                                   String strQuote )
                   throws SQLException
    {
        final Connection conn = context.getAnyConnection();
        final Quote q = Quote.getInstance( conn );
        CHSC_SUBMITTAL[] result;

        // Linguistic comparison is turned on for the connection before the query runs and turned
        // off after loadObjects returns.
        q.startLiguisticCompare( conn );

        // Every search term is optional: blank strings and null dates add no condition, and the
        // 1=1 base lets each condition start with AND. With all arguments blank or null and trty
        // null, every submittal is returned.
        String strQuery = "SELECT "
                + CHSC_SUBMITTAL.aliasSelectList( CHSC_SUBMITTAL.getSelectListS(),"sub" )
                + " FROM CHSC_SUBMITTAL sub "
                + " WHERE 1=1 ";

        if( !NString.isBlank( strQuote ) )
        {
            // Keeps submittals whose parent, joined on ParentDBID and ParentID, is a CHSC_QUOTE
            // row whose QuoteNumber matches strQuote with LIKE. strQuote is used as given, so any
            // wildcards must come from the caller.
            strQuery += " AND (SELECT COUNT(*) "
                    + " FROM CHSC_QUOTE q "
                    + " WHERE q.DBID = sub.ParentDBID "
                    + " AND q.QuoteID = sub.ParentID "
                    + " AND q.QuoteNumber "+q.getLIKE()+q.quote( strQuote )+" ) > 0 ";
        }

        if( !NString.isBlank( strManufacturerID ) ||
            !NString.isBlank( strPartNumber ) )
        {
            // Manufacturer and part number share one subquery over the submittal's pages and their
            // images, so when both are given, the same page must satisfy both.
            strQuery += " AND (SELECT COUNT(*) "
                    + " FROM CHSC_PAGE page, CHSC_IMAGE image "
                    + " where sub.DBID = page.DBID "
                    + " AND sub.SUBMITTALID = page.SUBMITTALID "
                    + " AND page.IMAGEDBID = image.DBID "
                    + " AND page.IMAGEID = image.IMAGEID ";

            if( !NString.isBlank( strManufacturerID ) )
            {
                    strQuery += " AND image.MANUFACTURERID = "+q.quote( strManufacturerID );
            }

            if( !NString.isBlank( strPartNumber ) )
            {
                    // The part number is upper-cased and wrapped in % so that any page part number
                    // containing it matches; for example, ab12 becomes %AB12%.
                    strQuery += " AND page.PARTNUMBER "+q.getLIKE()+
                            q.quote( "%" + strPartNumber.toUpperCase() + "%" );
            }

            strQuery += " ) > 0 ";
        }

        // Both date bounds are inclusive, and either one may be left null.
        if( dateStart != null )
        {
            strQuery += " AND sub.CreateDate >= "
                    + q.quote( dateStart );
        }

        if( dateEnd != null )
        {
            strQuery += " AND sub.CreateDate <= "
                    + q.quote( dateEnd );
        }

        if( !NString.isBlank( strProject ) )
        {
            strQuery += " AND sub.Project "+q.getLIKE()+q.quote( strProject );
        }

        // The territory limit applies only when a territory is passed and the user lacks view-all
        // access; with trty null, no territory condition is added at all.
        if( trty != null )
        {
            if( !context.hasAccess( ISecurityConstants.nAppSubmittals,
                    ISecurityConstants.nModeViewAll ) )
            {
                    strQuery += " AND sub.CreateTerritoryID = "
                            + q.quote( trty.getTerritoryID() );
            }
        }

        result = loadObjects( context, strQuery );
        q.endLiguisticCompare( conn );

        return result;
    }


    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @return
     * @throws java.sql.SQLException
     */
    public CHSC_SUBMITTAL[] getUsersSubmittals( UserContext context ) throws SQLException 
    {

        final Connection conn = context.getAnyConnection();
        final Quote q = Quote.getInstance( conn );
        CHSC_SUBMITTAL[] result;

        // Keeps submittals where the current user is the updater, the creator or the submitter,
        // and the last update falls after midnight seven days before the database time. For
        // example, a database time of Wednesday 15:30 gives a cutoff of the previous Wednesday at
        // 00:00.
        String strQuery = "SELECT "
            + CHSC_SUBMITTAL.aliasSelectList( CHSC_SUBMITTAL.getSelectListS(),"sub" )
            + " FROM CHSC_SUBMITTAL sub "
            + " WHERE ";

        String userID = q.quote( context.getUserID() );
        strQuery += " (sub.updateuser = " + userID
            + " or sub.createuser = " + userID
            + " or sub.submittedby = " + userID
            + " )"
            ;

        Calendar oneWeekAgo = Calendar.getInstance();
        oneWeekAgo.setTime( context.getDBTime() );
        oneWeekAgo.set( Calendar.HOUR , 0 );
        oneWeekAgo.set( Calendar.MINUTE , 0 );
        oneWeekAgo.set( Calendar.SECOND , 0 );
        oneWeekAgo.set( Calendar.MILLISECOND , 0 );
        oneWeekAgo.set( Calendar.AM_PM , 0 );
        oneWeekAgo.add( Calendar.DAY_OF_YEAR, -7 ); // Take back (subtract) seven days.

        strQuery += " and sub.UPDATEDATE > "
            + CHSC_SUBMITTAL.quote( context.getAnyConnection(),
                oneWeekAgo.getTime() );

        // Linguistic comparison is enabled only around the loadObjects call, after the query text
        // is complete.
        q.startLiguisticCompare( conn );

        result = loadObjects( context, strQuery );

        q.endLiguisticCompare( conn );

        return result;
    }

    public CHSC_SUBMITTAL[] getByUsersBids( UserContext context ) throws SQLException 
    {

        final Connection conn = context.getAnyConnection();
        final Quote q = Quote.getInstance( conn );
        CHSC_SUBMITTAL[] result;

        String strQuery = "SELECT "
            + CHSC_SUBMITTAL.aliasSelectList( CHSC_SUBMITTAL.getSelectListS(),"sub" )
            + " FROM CHSC_SUBMITTAL sub "
            + " WHERE ";

        String userID = q.quote( context.getUserID() );

        // Keeps submittals with parent type 1 whose parent matches a quote of type 'B' that the
        // current user quoted or last updated; the same seven-day update window as in
        // getUsersSubmittals follows.
        strQuery += " (select count(*) from chsc_quote quote"+
            " where sub.parenttype = 1"+
            " and sub.parentdbid = quote.dbid"+
            " and sub.parentid = quote.quoteid "+
            " and quotetype = 'B'"+
            " and (quote.QUOTERUSERID = " + userID +
                   " or quote.UPDATEUSER = " + userID+") ) > 0 ";

        Calendar oneWeekAgo = Calendar.getInstance();
        oneWeekAgo.setTime( context.getDBTime() );
        oneWeekAgo.set( Calendar.HOUR , 0 );
        oneWeekAgo.set( Calendar.MINUTE , 0 );
        oneWeekAgo.set( Calendar.SECOND , 0 );
        oneWeekAgo.set( Calendar.MILLISECOND , 0 );
        oneWeekAgo.set( Calendar.AM_PM , 0 );
        oneWeekAgo.add( Calendar.DAY_OF_YEAR, -7 ); // Take back (subtract) seven days.

        strQuery += " and sub.UPDATEDATE > "
            + CHSC_SUBMITTAL.quote( context.getAnyConnection(),
                oneWeekAgo.getTime() );

        q.startLiguisticCompare( conn );

        result = loadObjects( context, strQuery );

        q.endLiguisticCompare( conn );

        return result;
    }
}
