/*
 * Summary row that counts only courtesy-quote lines, summed line by line for quote column 18.
 */
package ixraren.chs.quotes.hdr;

import ixraren.chs.quotes.CHSC_QUOTELINE;

public class CQ extends BaseSpecialCalculation {

    public CQ(HDRData data) {
        super(data, "  CQ:  ", "ixraren.chs.quotes.QuoteStaticHeader.CQ", 18);
    }

    @Override
    public boolean okToAdd(CHSC_QUOTELINE line) {
        return line.isCourtesyQuote();
    }

}
