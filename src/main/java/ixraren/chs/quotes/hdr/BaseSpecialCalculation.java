/*
 * Recomputes each header total by walking the quote's lines itself instead of asking the quote for
 * column totals, so a subclass can choose which lines count by overriding okToAdd. Each total
 * repeats the same pass: derive a markup factor from the distributor's markup, decide from the
 * nOpts bits which option blocks are excluded, take each accepted line's amount at the distributor
 * count, scale lamp and accessory lines by their kit's count, and add it up. Every total except
 * the resell price is rounded to two decimals.
 */
package ixraren.chs.quotes.hdr;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.math.Constants;

import java.math.BigDecimal;

public class BaseSpecialCalculation extends Base {

    public BaseSpecialCalculation(HDRData data, String strName, String strPreference, int nQuoteColumn)
    {
        super(data, strName, strPreference, nQuoteColumn);
    }

    /**
     * Default line filter: parts, lots, overages, kits, accessories, and lamps as judged by isLamp
     * with the distributor's includeLamps setting. The price, commission, overage, markup and cost
     * totals use it; the resell total does not.
     */
    public boolean okToAdd(CHSC_QUOTELINE line)
    {
        return line.isPart() || line.isLot() || line.isOverage()
                || line.isKit() || line.isAcc() || line.isLamp(data.includeLamps());
    }

    @Override
    public BigDecimal getTotalPrice(int nOpts)
    {
        // The sum starts at Constants.bd0, so a quote with no counted lines returns that value
        // rounded to two places.
        BigDecimal bdValue = Constants.bd0, bdMarkup = null;

        // A markup factor is built only when a distributor exists with a markup other than
        // Constants.bd0; otherwise null goes to the line. The factor is 100 / (100 - markup), so a
        // markup of 20 gives 1 / 0.8 = 1.25.
        if (data.qd != null && data.qd.getMarkup() != null && data.qd.getMarkup().compareTo(Constants.bd0) != 0)
        {
            bdMarkup = data.qd.getMarkup();
            if (bdMarkup != null)
                bdMarkup = new BigDecimal(1 / ((100.0 - bdMarkup.doubleValue()) / 100.0));
        }

        // Option filtering applies only when the quote has options; otherwise bInHide is ignored
        // and every line goes straight to okToAdd.
        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            // On each option line, the nOpts bits decide whether its block counts: 0x01 keeps
            // plain options, 0x02 won options and 0x04 hidden options. For example, nOpts 3 counts
            // plain and won blocks but skips hidden ones. Lines before the first option line are
            // always considered.
            if (line.isOptionAny())
            {
                bInHide = true;
                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; //It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; //It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            // bInHide is only assigned on option lines, so lines after an excluded option stay
            // excluded until the next option line. Kit lines count when okToAdd accepts them.
            if (!(bHasWin && bInHide) && okToAdd(line))
            {
                BigDecimal nQuantity = null;

                // Without distributor counts, null is passed as the quantity.
                if (data.dtmc != null)
                    nQuantity = data.dtmc.getCount(line);

                BigDecimal n = line.getTotalPrice(nQuoteColumn, nQuantity, bdMarkup);

                if (n != null)
                {
                    // A lamp or accessory that belongs to a kit is multiplied by that kit's count
                    // from CHSC_QUOTE.getCount, so a lamp priced 15 in a kit counted 4 adds 60. In
                    // this price total a null kit count makes the line add Constants.bd0, whereas
                    // the other totals then add the line unscaled.
                    CHSC_QUOTELINE lineLastLampBase = line.getKit();
                    if ((line.isLamp(data.includeLamps()) || line.isAcc()) && lineLastLampBase != null)
                    {
                        BigDecimal bdCounts = CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase);
                        if (bdCounts == null)
                            n = Constants.bd0;
                        else
                            n = n.multiply(bdCounts);
                    }
                    else if (line.isOverage())
                        lineLastLampBase = null;
                    else
                        lineLastLampBase = line;
                    bdValue = bdValue.add(n);
                }
            }
        }

        if (bdValue == null)
            bdValue = Constants.bd0;
        BigDecimal decimal = bdValue;
        // Rounding is to two decimals, half up, so 10.005 becomes 10.01.
        return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP); //Force rounding
    }

    @Override
    public BigDecimal getTotalCommission(int nOpts)
    {
        BigDecimal bdValue = Constants.bd0, bdMarkup = null;

        if (data.qd != null && data.qd.getMarkup() != null && data.qd.getMarkup().compareTo(Constants.bd0) != 0)
        {
            bdMarkup = data.qd.getMarkup();
            if (bdMarkup != null)
                bdMarkup = new BigDecimal(1 / ((100.0 - bdMarkup.doubleValue()) / 100.0));
        }

        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            if (line.isOptionAny())
            {
                bInHide = true;

                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; //It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; //It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            // Excluded option blocks are skipped before okToAdd is consulted, which gives the same
            // outcome as the combined test in getTotalPrice.
            if (!(bHasWin && bInHide))
            {
                if (okToAdd(line))
                {
                    BigDecimal nQuantity = null;
                    if (data.dtmc != null)
                        nQuantity = data.dtmc.getCount(line);
                    // This is the same pass as getTotalPrice, but each line reports commission,
                    // and the call also receives the includeLamps setting.
                    BigDecimal n = line.getTotalCommission(data.includeLamps(), nQuoteColumn, nQuantity, bdMarkup);

                    if (n != null)
                    {
                        CHSC_QUOTELINE lineLastLampBase = line.getKit();
                        // The kit count is fetched again for the multiply. When it is null, the
                        // lamp or accessory keeps its unscaled commission instead of dropping to
                        // Constants.bd0 as in getTotalPrice.
                        if ((line.isLamp(data.includeLamps()) || line.isAcc()) && lineLastLampBase != null
                                && CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase) != null)
                        {
                            n = n.multiply(CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase));
                        }
                        else if (line.isOverage())
                            lineLastLampBase = null;
                        else
                            lineLastLampBase = line;

                        bdValue = bdValue.add(n);
                    }

                }
            }
        }

        if (bdValue == null)
            bdValue = Constants.bd0;
        BigDecimal decimal = bdValue;
        return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP); //Force rounding
    }

    @Override
    public BigDecimal getTotalOverageSplit(int nOpts)
    {
        // The markup factor derivation is identical in each total, so a change in one must be
        // mirrored in the others for the header columns to stay consistent with each other.
        BigDecimal bdValue = Constants.bd0, bdMarkup = null;

        if (data.qd != null && data.qd.getMarkup() != null && data.qd.getMarkup().compareTo(Constants.bd0) != 0)
        {
            bdMarkup = data.qd.getMarkup();
            if (bdMarkup != null)
                bdMarkup = new BigDecimal(1 / ((100.0 - bdMarkup.doubleValue()) / 100.0));
        }

        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            if (line.isOptionAny())
            {
                bInHide = true;
                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; //It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; //It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            if (!(bHasWin && bInHide))
            {
                if (okToAdd(line))
                {
                    BigDecimal nQuantity = null;

                    if (data.dtmc != null)
                        nQuantity = data.dtmc.getCount(line);

                    // Overage split for this quote column, with the same markup factor and
                    // distributor count as the other totals.
                    BigDecimal n = line.getTotalOverageSplit(nQuoteColumn, nQuantity, bdMarkup);

                    if (n != null)
                    {
                        CHSC_QUOTELINE lineLastLampBase = line.getKit();
                        if ((line.isLamp(data.includeLamps()) || line.isAcc()) && lineLastLampBase != null
                                && CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase) != null)
                        {
                            n = n.multiply(CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase));
                        }
                        else if (line.isOverage())
                            lineLastLampBase = null;
                        else
                            lineLastLampBase = line;

                        bdValue = bdValue.add(n);
                    }

                }
            }
        }

        if (bdValue == null)
            bdValue = Constants.bd0;
        BigDecimal decimal = bdValue;
        return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP); //Force rounding
    }

    @Override
    public BigDecimal getTotalMarkup(int nOpts)
    {
        BigDecimal bdValue = Constants.bd0, bdMarkup = null;

        if (data.qd != null && data.qd.getMarkup() != null && data.qd.getMarkup().compareTo(Constants.bd0) != 0)
        {
            bdMarkup = data.qd.getMarkup();
            if (bdMarkup != null)
                bdMarkup = new BigDecimal(1 / ((100.0 - bdMarkup.doubleValue()) / 100.0));
        }

        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            if (line.isOptionAny())
            {
                bInHide = true;
                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; //It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; //It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            if (!(bHasWin && bInHide))
            {
                if (okToAdd(line))
                {
                    BigDecimal nQuantity = null;

                    if (data.dtmc != null)
                        nQuantity = data.dtmc.getCount(line);

                    // Line markup at the distributor count; Base.updateForce may later replace
                    // this sum with the net profit when a resell company is present.
                    BigDecimal n = line.getTotalMarkup(nQuoteColumn, nQuantity, bdMarkup);

                    if (n != null)
                    {
                        CHSC_QUOTELINE lineLastLampBase = line.getKit();
                        if ((line.isLamp(data.includeLamps()) || line.isAcc()) && lineLastLampBase != null
                                && CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase) != null)
                        {
                            n = n.multiply(CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase));
                        }
                        else if (line.isOverage())
                            lineLastLampBase = null;
                        else
                            lineLastLampBase = line;

                        bdValue = bdValue.add(n);
                    }

                }
            }
        }

        if (bdValue == null)
            bdValue = Constants.bd0;
        BigDecimal decimal = bdValue;
        return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP); //Force rounding
    }

    @Override
    public BigDecimal getTotalResellPrice(int nOpts)
    {
        // Sums the sell price of isSell lines only, regardless of okToAdd. The result is the
        // second argument to getNetFromProfitSell in Base.updateForce.
        BigDecimal bdValue = Constants.bd0, bdMarkup = null;

        if (data.qd != null && data.qd.getMarkup() != null && data.qd.getMarkup().compareTo(Constants.bd0) != 0)
        {
            bdMarkup = data.qd.getMarkup();
            if (bdMarkup != null)
                bdMarkup = new BigDecimal(1 / ((100.0 - bdMarkup.doubleValue()) / 100.0));
        }

        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            if (line.isOptionAny())
            {
                bInHide = true;

                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; // It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; // It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            if (!(bHasWin && bInHide) && line.isSell())
            {
                BigDecimal nQuantity = null;

                // Unlike the other totals, a missing distributor count falls back to the line's
                // base quantity, so a quantity is still passed without counts.
                if (data.dtmc != null)
                    nQuantity = data.dtmc.getCount(line);
                else
                    nQuantity = line.getBaseQuantity();

                // Kit components, lamps and accessories are scaled by their kit's quantity, taken
                // from the same source as the line's own: the base quantity without counts, the
                // distributor count otherwise, or Constants.bd1 when the line has no kit. For
                // example, quantity 3 in a kit of quantity 2 passes 6. If either quantity is null,
                // the line's own quantity is used as it is.
                if (line.isKitComponentOrLamp(data.includeLamps()) || line.isAcc())
                {
	                // if this is a kit component, multiply by the kit count

                    CHSC_QUOTELINE lineKit = line.getKit();
                    BigDecimal nKitQuantity;
	                if (lineKit == null)
                        nKitQuantity = Constants.bd1;
	                else if (data.dtmc == null)
                            nKitQuantity = lineKit.getBaseQuantity();
		            else
                            nKitQuantity = data.dtmc.getCount(lineKit);

	                if (nKitQuantity != null && nQuantity != null)
                        nQuantity = nQuantity.multiply(nKitQuantity);
                }

                if (line.isSell())
                {
                    // Here the kit scaling goes into the quantity passed to the line, instead of
                    // multiplying the line's result as the other totals do.
                    BigDecimal n = line.getTotalPrice(nQuoteColumn, nQuantity, bdMarkup);
                    if (n != null)
                        bdValue = bdValue.add(n);
                }
            }
        }

        // Returned without rounding to two places, unlike the other totals.
        return bdValue;
    }

    @Override
    public BigDecimal getTotalCost(int nOpts)
    {
        BigDecimal bdValue = Constants.bd0;

        boolean bHasWin = data.quote.hasOptions(), bInHide = false;

        for (int nIndex = 0; nIndex < data.quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = data.quote.getLine(nIndex);
            if (line.isOptionAny())
            {
                bInHide = true;
                if ((nOpts & 0x01) > 0 && line.isOption())
                    bInHide = false; //It is a maybe
                else if ((nOpts & 0x02) > 0 && line.isOptionWon())
                    bInHide = false; //It is a yes
                else if ((nOpts & 0x04) > 0 && line.isOptionHidden())
                    bInHide = false; // It is to be hidden.
            }
            if (!(bHasWin && bInHide))
            {
                if (okToAdd(line))
                {
                    BigDecimal nQuantity = null;

                    if (data.dtmc != null)
                        nQuantity = data.dtmc.getCount(line);

                    // Cost uses no markup factor and no quote column; each accepted line reports
                    // cost from its quantity alone.
                    BigDecimal n = line.getTotalCost(nQuantity);

                    if (n != null)
                    {
                        CHSC_QUOTELINE lineLastLampBase = line.getKit();
                        if ((line.isLamp(data.includeLamps()) || line.isAcc()) && lineLastLampBase != null
                                && CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase) != null)
                        {
                            n = n.multiply(CHSC_QUOTE.getCount(data.dtmc, lineLastLampBase));
                        }
                        else if (line.isOverage())
                            lineLastLampBase = null;
                        else
                            lineLastLampBase = line;

                        bdValue = bdValue.add(n);
                    }

                }
            }
        }

        if (bdValue == null)
            bdValue = Constants.bd0;
        BigDecimal decimal = bdValue;
        return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP); //Force rounding
    }
}
