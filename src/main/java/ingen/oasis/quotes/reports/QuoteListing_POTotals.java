/*
 * Adds up money totals over the purchase orders attached to a quote, optionally only those of one
 * manufacturer. Sell total, overage and commission come from every matching PO, while margin and
 * cost come only from sell POs. All five fields start null and stay null when no PO matches.
 * getTotalEarnings combines commission, overage and margin.
 */
package ingen.oasis.quotes.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.math.BDMath;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

public class QuoteListing_POTotals
{
    BigDecimal bdTotalSell;
    BigDecimal bdTotalMargin;
    BigDecimal bdTotalCost;
    BigDecimal bdTotalOverage;
    BigDecimal bdTotalCommission;

    public QuoteListing_POTotals( UserContext context, CHSC_QUOTE quote ) throws SQLException
    {
        this( context, quote, null );
    }

    public QuoteListing_POTotals( UserContext context, CHSC_QUOTE quote, CHSC_MANUFACTURERS mfg ) throws SQLException
    {
        CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows( context, CHSC_QUOTE.PARENT_TYPE, quote.getDBID(), quote.getQuoteID() );
        for( CHSC_PO po : pos )
        {
            // Compares the PO's raw manufacturer ID with the record's ID, with no mapping from
            // brand to parent.
            if( mfg == null || StringExtras.isEqualNULL( po.getManufacturerID(), mfg.getManufacturerID() ) )
            {
                bdTotalSell = BDMath.add( bdTotalSell, po.getTotalPrice() );
                // Margin and cost come only from sell POs, while the total sell above includes
                // every matching PO.
                if (po.isSell())
                {
                	bdTotalMargin = BDMath.add( bdTotalMargin, po.getTotalMarkup() );
                	bdTotalCost = BDMath.add( bdTotalCost, po.getTotalNetPrice() );
                }                
                bdTotalOverage = BDMath.add( bdTotalOverage, po.getTotalOverageSplit() );
                bdTotalCommission = BDMath.add( bdTotalCommission, po.getTotalCommission() );
            }
        }
    }

    public BigDecimal getTotalSell()
    {
        return bdTotalSell;
    }

    public BigDecimal getTotalEarnings()
    {
        // Earnings are commission plus overage plus margin, and the margin part comes only from
        // sell POs.
        return BDMath.add( bdTotalCommission, bdTotalOverage, bdTotalMargin );
    }
    public BigDecimal getTotalCost()
    {
        return bdTotalCost;
    }    
}
