/*
 * Walks a quote's lines in order and passes each line that should be ordered to the abstract
 * process method. Option lines mark where a group starts, and each line is judged by the kind of
 * the last option line seen. Subclasses set the distributor and counts before calling
 * process(int); when counts are set, they supply each line's quantity.
 */
package ingen.oasis.quotes.orders;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;

import java.math.BigDecimal;

/**
 * Walks the lines of a quote for ordering and hands each line that is ordered to process, with
 * the quantity the customer takes (from the distributor counts when set, otherwise the line's base
 * quantity).
 * <p>
 * Lines before the first option line are always ordered. The lines of an option group are ordered
 * when the group's kind is among the kinds given to process(int): OPT_OPTION (plain options),
 * OPT_WIN (won options), OPT_PENDING (hidden options); the kinds are bit flags.
 */
public abstract class QuoteScanner
{
    /**
     * The kinds are separate bits, so they can be combined: OPT_WIN | OPT_PENDING is 6.
     */
    public final static int OPT_OPTION = 1;
    public final static int OPT_WIN = 2;
    public final static int OPT_PENDING = 4;

    CHSC_QUOTE quote;
    /**
     * The distributor is stored for subclasses; process(int) itself reads only the counts.
     */
    CHSC_QUOTEDISTRIBUTOR qd = null;
    /**
     * While null, each line's base quantity is used.
     */
    DistributorTableModelCounts counts = null;

    public QuoteScanner(CHSC_QUOTE quote)
    {
        this.quote = quote;
    }

    public void setDistributor(CHSC_QUOTEDISTRIBUTOR qd)
    {
        this.qd = qd;
    }

    public CHSC_QUOTEDISTRIBUTOR getQuoteDistributor()
    {
        return qd;
    }

    public void setCounts(DistributorTableModelCounts counts)
    {
        this.counts = counts;
    }

    public DistributorTableModelCounts getCounts()
    {
        return counts;
    }

    public CHSC_QUOTE getQuote()
    {
        return quote;
    }

    /**
     * @param nOptions the option groups to include (OPT_* flags)
     */
    public void process(int nOptions)
    {
        // 0 = not inside any option group yet
        int nInOption = 0;
        for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            // An option line only sets the group kind and is not passed on; the group runs until
            // the next option line, since nothing ends it earlier.
            if (line.isOptionAny())
            {
                if (line.isOptionWon())
                    nInOption = OPT_WIN;
                else if (line.isOptionHidden())
                    nInOption = OPT_PENDING;
                else
                    nInOption = OPT_OPTION;
                continue;
            }
            // For example, with nOptions = OPT_WIN (2), a line in a plain option group (1) gives 2
            // & 1 = 0 and is skipped, while a line in a won group gives 2 & 2 = 2 and is ordered.
            if (nInOption == 0 || (nOptions & nInOption) != 0)
            {
                BigDecimal bdQuantity = counts != null ? counts.getCount(line) : line.getBaseQuantity();
                // This loop always passes a markup of one.
                process(line, bdQuantity, BigDecimal.ONE);
            }
        }
    }

    /**
     * Called for each ordered line.
     *
     * @param bdMarkup the factor on the line's prices (1 = as quoted)
     */
    public abstract void process(CHSC_QUOTELINE line, BigDecimal bdQuantity, BigDecimal bdMarkup);
}
