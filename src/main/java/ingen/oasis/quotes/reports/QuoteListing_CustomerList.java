/*
 * Builds an 18-column report table with one row per distributor that has a bid followup on the
 * phase, a quote distributor record on the quote, or both. The constructor loads both sets into
 * maps keyed by distributor ID and merges the IDs into one set. For each ID it decides whether the
 * row is shown, then fills columns from the quote distributor (details, revision, pricing, totals,
 * status, quoting suppliers) and from the followup (submittal dates, contact, commitment,
 * follower, notes). Finally it drops rows that hold only default or empty values. Callers read the
 * result afterwards through getTable and getHaveFollowups.
 */
package ingen.oasis.quotes.reports;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class QuoteListing_CustomerList
{
    /**
     * This initial table is replaced in the constructor before any row is added, so getTable
     * returns the table built there.
     */
    DynamicTable dt = new DynamicTable( 18 );

    /**
     * Set when a followup that has a followed user is processed for a row that passed the show
     * test.
     */
    boolean bHaveFollowups = false;

    public DynamicTable getTable()
    {
        return dt;
    }

    public boolean getHaveFollowups()
    {
        return bHaveFollowups;
    }

    public QuoteListing_CustomerList( UserContext context, CHSC_PROJECTBIDPACKAGE phase, CHSC_QUOTE quote ) throws SQLException
    {
        // The union of distributor IDs from followups and quote distributors. It is a HashSet, so
        // the row order is the set's iteration order, not sorted.
        HashSet hs = new HashSet();
        Hashtable hPBF = new Hashtable();
        CHSC_PROJECTBIDFOLLOWUP[] pbfs = CHSC_PROJECTBIDFOLLOWUP.getBidFollowups( context, phase.getDBID(), phase.getProjectID(), phase.getPackageID() );
        for( int nIndex = 0; nIndex < pbfs.length; nIndex++ )
        {
            // If two followups share a distributor ID, the later one replaces the earlier in hPBF.
            // hQDS below behaves the same way.
            hPBF.put( pbfs[nIndex].getDistributorID(), pbfs[nIndex] );
            hs.add( pbfs[nIndex].getDistributorID() );
        }

        Hashtable hQDS = new Hashtable();
        boolean bHasWinner = false;
        CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors( context, quote );
        for( int nIndex = 0; nIndex < qds.length; nIndex++ )
        {
            hQDS.put( qds[nIndex].getDistributorID(), qds[nIndex] );
            hs.add( qds[nIndex].getDistributorID() );
            if( qds[nIndex].isWinner() )
                bHasWinner = true;
        }

        dt = new DynamicTable( 18 );
        dt.setHeader( 0, "Distributor" );
        dt.setHeader( 1, "Revision" );
        dt.setHeader( 2, "IncludeLamps" );
        dt.setHeader( 3, "PriceLevel" );
        dt.setHeader( 4, "LotPrice" );
        dt.setHeader( 5, "TotalPrice" );
        dt.setHeader( 6, "WLStatus" );
        dt.setHeader( 7, "SubmittedOn" );
        dt.setHeader( 8, "SubmittedTo" );
        dt.setHeader( 9, "SubmittalReturnedOn" );
        dt.setHeader( 10, "Committed" );
        dt.setHeader( 11, "Quoting" );
        dt.setHeader( 12, "Winning" );
        dt.setHeader( 13, "Notes" );
        dt.setHeader( 14, "FollowedBy" );
        dt.setHeader( 15, "ToDo" );
        dt.setHeader( 16, "TotalEarnings" );
        dt.setHeader( 17, "RevisionDate" );
        for( Iterator i = hs.iterator(); i.hasNext(); )
        {
            Object oID = i.next();

            CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP) hPBF.get( oID );
            CHSC_QUOTEDISTRIBUTOR qd = (CHSC_QUOTEDISTRIBUTOR) hQDS.get( oID );

            // && binds tighter than ||, so a row shows in three cases. First, a winner exists and
            // this distributor is it. Second, no winner exists and this distributor has no quote
            // record or is not a loser. Third, its followup names a followed user. For example,
            // with a winner chosen, a followup-only distributor shows only if someone follows it.
            if( bHasWinner && qd != null && qd.isWinner() || 
                    !bHasWinner && (qd == null || !qd.isLoser()) || 
                    pbf != null && !StringExtras.isBlankNULL( pbf.getFollowedUserID() ) )
            {
                dt.addRow();

                String strDistributorDetails = null;
                if( qd != null )
                {
                    // Counts are built per distributor and passed to both the total-price and the
                    // commission calculations.
                    DistributorTableModelCounts counts = new DistributorTableModelCounts( context.getAnyConnection(), quote, qd.getDistributorID(), null );

                    strDistributorDetails = QuoteListing.getDistributorDetails( context, qd.getDistributorID(), null, -1 );
                    String strList = qd.getContactListString( context );
                    if( strList != null )
                        strDistributorDetails += " (" + strList + ")";
                    dt.set( 0, strDistributorDetails );
                    dt.set( 1, "" + qd.getRevision() );
                    // Revision date goes in column 17, next to the revision number in column 1.
                    dt.set( 17, QuoteListing.styles.DFormat( qd.getRevisionDate() ) );
                    dt.set( 2, qd.getIncludeLamps() );
                    dt.set( 3, getLevelName( qd.getPriceLevel() ) );
                    dt.set( 4, QuoteListing.styles.CFormat( qd.getLotPrice() ) );
                    // The price level is turned into a price column once for total price (column
                    // 5). The same mapping feeds total earnings (column 16).
                    BigDecimal bdTP = quote.getTotalPrice( CHSC_QUOTE.getColumnFromPriceLevel( qd.getPriceLevel() ), qd, counts );
                    dt.set( 5, QuoteListing.styles.CFormat( bdTP ) );
                    dt.set( 16, QuoteListing.styles.CFormat( quote.getTotalCommission( CHSC_QUOTE.getColumnFromPriceLevel( qd.getPriceLevel() ), qd, counts ) ) );
                    dt.set( 6, qd.getStatus() );
                }

                if( pbf != null )
                {
                    // The followup's distributor details, including its contact, fill column 0
                    // only when the quote distributor gave nothing.
                    if( StringExtras.isBlankNULL( strDistributorDetails ) )
                        dt.set( 0, QuoteListing.getDistributorDetails( context, pbf.getDistributorID(), pbf.getContactDBID(), pbf.getContactID() ) );

                    dt.set( 7, QuoteListing.styles.DFormat( pbf.getSubmittedOn() ) );
                    dt.set( 8, getContact( context, pbf.getSubmittedToContactDBID(), pbf.getSubmittedToContactID() ) );
                    dt.set( 9, QuoteListing.styles.DFormat( pbf.getSubmittalReturnedOn() ) );
                    dt.set( 10, pbf.getCommitted() );
                    dt.set( 14, QuoteListing.getUserName( context, pbf.getFollowedUserID() ) );
                    dt.set( 15, pbf.getFollowupNotes() );
                    if( !StringExtras.isBlankNULL( pbf.getFollowedUserID() ) )
                        bHaveFollowups = true;
                }
                if( qd != null )
                {
                    // Column 11 gets the comma-joined names of all supplier records and stays null
                    // when there are none. Column 12 gets a supplier whose status is "W"; if
                    // several have it, the last one written stays.
                    CHSC_QUOTEDISTRIBUTORSUPPLYER[] supps = CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors( context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), qd.getDistributorID() );
                    String strQuoting = null;
                    for( int nIndex = 0; nIndex < supps.length; nIndex++ )
                    {
                        String strDistributor = QuoteListing.getDistributorDetails( context, supps[nIndex].getDistributorID2(), null, -1 );
                        if( strQuoting == null )
                            strQuoting = strDistributor;
                        else
                            strQuoting += ",  " + strDistributor;
                        if( supps[nIndex].getStatus() != null && supps[nIndex].getStatus().equals( "W" ) )
                            dt.set( 12, strDistributor );
                    }
                    dt.set( 11, strQuoting );
                }
                // Columns 0 and 2 never keep a row. Column 1 with "0", column 3 with "Sell" and
                // column 4 with "$0.00" count as defaults, and any other cell keeps the row only
                // if it is non-blank. So a row with only a name, revision "0", level "Sell" and
                // lot price "$0.00" is removed.
                boolean bRemove = true;
                Object[] strs = dt.getCurrentRow();
                for( int nTest = 0; nTest < dt.getColumnCount(); nTest++ )
                    if( nTest == 0 || (nTest == 1 && StringExtras.isEqualNULL( (String) strs[nTest], "0" )) || nTest == 2 || (nTest == 3 && StringExtras.isEqualNULL( (String) strs[nTest], "Sell" )) || (nTest == 4 && StringExtras.isEqualNULL( (String) strs[nTest], "$0.00" )) || strs[nTest] == null || StringExtras.isBlankNULL( strs[nTest].toString() ) )
                    { // name, include-lamps, default values and empty cells do not keep the row
                    }
                    else
                        bRemove = false;
                if( bRemove )
                    dt.removeCurrentRow();
            }
        }
    }

    /**
     * Levels 0 to 3 get labels, and any other level gives an empty string, which the removal test
     * treats as blank. Level 0's "Sell" is the default value that test ignores.
     */
    public String getLevelName( int n )
    {
        switch( n )
        {
            case 0:
                return "Sell";
            case 1:
                return "Level 1";
            case 2:
                return "Level 2";
            case 3:
                return "Level 3";
            default:
                return "";
        }
    }

    /**
     * Returns null when the factory finds no contact, so the cell is left empty.
     */
    public String getContact( UserContext context, String strContactDBID, int nContactID ) throws SQLException
    {
        String str = null;
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact( context, strContactDBID, nContactID );
        if( cnt != null )
            str = cnt.getFullName();
        return str;
    }

}
