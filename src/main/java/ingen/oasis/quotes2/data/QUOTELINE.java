/*
 * Adds nothing to the quote line except its two constructors, one for a new line of a quote and
 * one for a line read from a result set row, both passed straight to the superclass.
 */
package ingen.oasis.quotes2.data;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A quote line as the O4 quote editor holds it; getQuote gives the quote it belongs to.
 */
public class QUOTELINE extends CHSC_QUOTELINE
{
    public QUOTELINE(CHSC_QUOTE quote) throws SQLException
    {
        super(quote);
    }

    public QUOTELINE(ResultSet res, CHSC_QUOTE quote) throws SQLException
    {
        super(res, quote);
    }
}
