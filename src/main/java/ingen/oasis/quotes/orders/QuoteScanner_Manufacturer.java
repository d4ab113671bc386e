/*
 * Builds the manufacturer entries for PO creation by scanning the quote's lines. Each commission
 * line with a manufacturer adds an entry keyed by its SortKey-mapped manufacturer. Resell lines
 * share one entry. The static helper sets up the distributor, counts and option kinds and then
 * starts the scan. Entries already in the table are kept, so only manufacturers not yet listed are
 * added.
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

import javax.swing.ButtonGroup;

/**
 * Makes the manufacturer entries of "Create POs": one per manufacturer (at combined-brand parent
 * level) of the commission lines to order, and one for all resell (sell) lines.
 */
public class QuoteScanner_Manufacturer extends QuoteScanner
{
    UserContext context;
    ButtonGroup bg;
    Hashtable<String, Manufacturer> hManufacturers;

    /**
     * @param bAllOptions also order the lines of options not won (plain and hidden options)
     */
    public static void getManufacturers(UserContext context, Hashtable<String, Manufacturer> hManufacturers, ButtonGroup bg,
                                        CHSC_QUOTE quote, CHSC_QUOTEDISTRIBUTOR qd, DistributorTableModelCounts counts, boolean bAllOptions)
    {
        // Distributor and counts must be set before process runs, because process(int) reads the
        // counts for every ordered line.
        QuoteScanner_Manufacturer scanner = new QuoteScanner_Manufacturer(context, hManufacturers, bg, quote);
        scanner.setDistributor(qd);
        scanner.setCounts(counts);
        // Without bAllOptions, only won option groups are scanned, along with the lines before the
        // first option line.
        scanner.process(bAllOptions ? (OPT_OPTION | OPT_WIN | OPT_PENDING) : OPT_WIN);
    }

    public QuoteScanner_Manufacturer(UserContext context, Hashtable<String, Manufacturer> hManufacturers, ButtonGroup bg, CHSC_QUOTE quote)
    {
        super(quote);
        this.context = context;
        this.hManufacturers = hManufacturers;
        this.bg = bg;
    }

    @Override
    public void process(CHSC_QUOTELINE line, BigDecimal bdQuantity, BigDecimal bdMarkup)
    {
        try
        {
            // Resell lines (isSell) all go to the one resell entry; the rest are commission lines
            // and go by manufacturer.
            boolean bResell = line.isSell();
            String strManufacturerID = null;
            if (!bResell)
            {
                // A commission line without a manufacturer cannot be grouped, so it adds no entry.
                if (StringExtras.isBlankNULL(line.getManufacturerID()))
                    return;
                strManufacturerID = SortKey.getManufacturerID(context, line.getManufacturerID());
            }
            else if (StringExtras.isBlankNULL(line.getManufacturerID()) && !line.isOverage())
                return;
            String strKey = Manufacturer.getKey(bResell, strManufacturerID);
            // The first line of each key creates its entry, and later lines of that key change
            // nothing; the quantity and markup do not affect the entry.
            if (strKey != null && !hManufacturers.containsKey(strKey))
                hManufacturers.put(strKey, new Manufacturer(context, bg, getQuote(), strManufacturerID, bResell));
        }
        catch (SQLException ex)
        {
            // A failed lookup is only logged, so the scan goes on with the next line.
            Debug.log(ex);
        }
    }
}
