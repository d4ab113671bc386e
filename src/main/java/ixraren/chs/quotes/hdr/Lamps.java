/*
 * Summary row that counts only lamp lines, per the distributor's includeLamps setting, for quote
 * column 18.
 */
package ixraren.chs.quotes.hdr;

import ixraren.chs.quotes.CHSC_QUOTELINE;

public class Lamps extends BaseSpecialCalculation {

    public Lamps(HDRData data) {
        super(data, "  Lamps:  ", "ixraren.chs.quotes.QuoteStaticHeader.Lamps", 18);
    }

    @Override
    public boolean okToAdd(CHSC_QUOTELINE line) {
        return line.isLamp(data.includeLamps());
    }
}
