/*
 * Groups quote lines into the caller's table of Action objects, keeping only lines of one
 * manufacturer or, when no manufacturer is given, sell lines that carry a manufacturer plus sell
 * overage lines. getLines builds a scanner, attaches the distributor and counts, and starts the
 * base scan with QuoteScanner.OPT_WIN. The overridden per-line process filters each line with
 * isMatch, computes its SortKey, and appends it to the Action for that key, creating the Action
 * the first time the key appears. hActions belongs to the caller and is changed in place, so calls
 * that share a table add to the same groups.
 */
package ingen.oasis.quotes.orders;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;

public class QuoteScanner_ManufacturerLines extends QuoteScanner
{
    UserContext context;
    String strManufacturerID;
    boolean bResell;
    int nSort;
    Hashtable<String, Action> hActions;

    public static void getLines( UserContext context, Hashtable<String, Action> hActions, CHSC_QUOTE quote, CHSC_QUOTEDISTRIBUTOR qd, DistributorTableModelCounts counts, String strManufacturerID, boolean bResell, int nSort )
    {
        QuoteScanner_ManufacturerLines scanner = new QuoteScanner_ManufacturerLines( context, hActions, quote, strManufacturerID, bResell, nSort );
        // Distributor and counts must be set before process runs, because the per-line override
        // passes getQuoteDistributor() and getCounts() to each Action.
        scanner.setDistributor( qd );
        scanner.setCounts( counts );
        scanner.process( QuoteScanner.OPT_WIN );
    }

    public QuoteScanner_ManufacturerLines( UserContext context, Hashtable<String, Action> hActions, CHSC_QUOTE quote,
            String strManufacturerID, boolean bResell, int nSort )
    {
        super( quote );

        this.context = context;
        this.hActions = hActions;
        this.strManufacturerID = strManufacturerID;
        this.bResell = bResell;
        this.nSort = nSort;
    }

    /**
     * Only the listed line kinds can match. Kit components and lamps are among them, through
     * isKitComponentOrLamp(true). A SQLException from the manufacturer lookup is logged, and the
     * line counts as no match.
     */
    boolean isMatch( CHSC_QUOTELINE line )
    {
        boolean bMatch = false;

        if( line.isPart() || line.isOverage() || line.isRebate() || line.isDrawings() || line.isCharge() || line.isLot() || line.isAcc() || line.isNote() || line.isINote() || line.isKitComponentOrLamp( true ) )
        {
            if( strManufacturerID == null )
            {
                // With no manufacturer filter, a sell line needs a non-blank manufacturer ID,
                // except overage lines, which match on isSell alone.
                if( line.isSell() && !StringExtras.isBlankNULL( line.getManufacturerID() ) )
                    bMatch = true;
                else if( line.isSell() && line.isOverage() )
                    bMatch = true;
            }
            else
            {
                try
                {
                    String strManufacturerIDTemp = SortKey.getManufacturerID( context, line.getManufacturerID() );
                    // The line's manufacturer goes through SortKey.getManufacturerID before the
                    // compare, so a combined brand matches when its parent company is the filter.
                    // The sell flag must also equal bResell, so a false bResell selects only
                    // non-sell lines.
                    bMatch = StringExtras.isEqualNULL( strManufacturerIDTemp, strManufacturerID ) && bResell == line.isSell();
                }
                catch( SQLException ex )
                {
                    Debug.log( ex );
                }
            }
        }

        return bMatch;
    }

    @Override
    public void process( CHSC_QUOTELINE line, BigDecimal bdQuantity, BigDecimal bdMarkup )
    {
        try
        {
            if( isMatch( line ) )
            {
                // Lines that yield the same key, which depends on nSort, end up in one shared
                // Action.
                String strKey = SortKey.getKey( context, line, nSort );

                Action action = hActions.get( strKey );
                if( action == null )
                {
                    action = new Action( context );
                    hActions.put( strKey, action );
                }
                action.addLine( line, getQuoteDistributor(), getCounts() );
            }
        }
        catch( SQLException ex )
        {
            // A SQL failure while building the key or adding the line is only logged, so that line
            // is left out and the scan carries on.
            Debug.log( ex );
        }

    }
}
