/*
 * Computes one summary row of quote totals for a single quote column and writes them into the
 * labels inherited from Row. update checks the row's preference, then updateForce gets price,
 * commission, overage, markup and cost from the getTotal methods, which subclasses may override,
 * and all of them read the shared HDRData. The price total decides whether the row is active, and
 * net earnings and their rate follow from the other totals.
 */
package ixraren.chs.quotes.hdr;

import ixraren.chs.supervisor.NetEarnings;
import ixraren.util.Preferences;

import java.math.BigDecimal;

public class Base extends Row
  {
  /**
   * Column index handed to the quote's total methods; each subclass chooses its own.
   */
  int nQuoteColumn;
  /**
   * Preference key that can switch the row off; when null, no preference can switch it off, and a
   * missing setting counts as on.
   */
  String strPreference;

  public Base(HDRData data)
    {
    this(data, "  Base:  ", "ixraren.chs.quotes.QuoteStaticHeader.Base", 13);
    }

  public Base(HDRData data, String strName, String strPreference, int nQuoteColumn)
    {
    super (data);
    this.nQuoteColumn = nQuoteColumn;
    this.strPreference = strPreference;
    lblName.setText(strName);
    }

  public boolean isActive()
    {
    if (strPreference != null && !Preferences.get(strPreference, true))
      return false;
    return super.isActive();
    }

  public void update(int nOpts)
    {
    // When the preference is off, nothing is recomputed and the labels keep their previous text
    // and visibility.
    if (strPreference == null || Preferences.get(strPreference, true))
      updateForce(nOpts);
    }

  public BigDecimal getTotalCommission(int nOpts)
    {
    return data.quote.getTotalCommission(nQuoteColumn, data.qd, data.dtmc, nOpts);
    }

  public BigDecimal getTotalOverageSplit(int nOpts)
    {
    return data.quote.getTotalOverageSplit(nQuoteColumn, data.qd, data.dtmc, nOpts);
    }

  public BigDecimal getTotalMarkup(int nOpts)
    {
    return data.quote.getTotalMarkup(nQuoteColumn, data.qd, data.dtmc, nOpts);
    }

  public BigDecimal getTotalResellPrice(int nOpts)
    {
    return data.quote.getTotalResellPrice(nQuoteColumn, data.qd, data.dtmc, nOpts);
    }

  public BigDecimal getTotalCost(int nOpts)
    {
    // Unlike the other totals, cost takes no quote column.
    return data.quote.getTotalCost(data.qd, data.dtmc, nOpts);
    }

  public BigDecimal getTotalPrice(int nOpts)
    {
    return data.quote.getTotalPrice(nQuoteColumn, data.qd, data.dtmc, nOpts);
    }

  public void updateForce(int nOpts)
    {
    BigDecimal bdPrice = getTotalPrice(nOpts);
    // The row is active only for a non-null, non-zero price; an inactive row skips everything
    // below, so its texts stay as last set.
    setActive(bdPrice != null  && bdPrice.doubleValue() != 0.0);

    // The optional labels start hidden on each pass and are shown again below only when their
    // value is non-zero.
    lblCommission.setVisible(false);
    lblOverage.setVisible(false);
    lblMarkup.setVisible(false);
    lblCost.setVisible(false);

    if (isActive())
      {
      BigDecimal bdCommission = getTotalCommission(nOpts);
      BigDecimal bdOverage = getTotalOverageSplit(nOpts);
      BigDecimal bdMarkup = getTotalMarkup(nOpts);
      BigDecimal bdCost = getTotalCost(nOpts);
      BigDecimal bdRate;

      // With a resell company and a positive markup, the displayed markup becomes the net profit,
      // and the tooltip keeps the gross markup and the overhead.
      if (this.data.getResell() != null && bdMarkup != null && bdMarkup.doubleValue() > 0.0)
        {
        NetEarnings ne = this.data.getResell().getNetFromProfitSell(bdMarkup, getTotalResellPrice(nOpts));
        lblMarkup.setToolTipText("GM: " + styles.CFormat(bdMarkup) + ", OH: " + styles.CFormat(ne.getOverhead()));
        bdMarkup = ne.getNetProfit();
        }
      else
        lblMarkup.setToolTipText(null);

      BigDecimal bdEarn = bdCommission.add(bdOverage).add(bdMarkup);
      // The price is non-zero here because the row is active. With a rounding mode the
      // quotient keeps bdEarn's scale, e.g. 12.50 / 100.00 gives 0.13.
      bdRate = bdEarn.divide(bdPrice, BigDecimal.ROUND_HALF_UP);

      lblPrice.setText("  " + styles.CFormat(bdPrice));
      lblCost.setText("  " + styles.CFormat(bdCost));
      lblCommission.setText("  " + styles.CFormat(bdCommission));
      lblOverage.setText("  " + styles.CFormat(bdOverage));
      lblMarkup.setText("  " + styles.CFormat(bdMarkup) + getResellPercentage(bdCost, bdMarkup));
      lblEarnings.setText("  " + styles.CFormat(bdEarn));
      lblRate.setText("  " + styles.P2Format(bdRate));

      // Commission and overage show only in the rep application and only when non-zero; cost also
      // needs the ShowCost preference, which defaults to off.
      if (HDRData.bRep && bdCommission != null && !(bdCommission.doubleValue() == 0.0))
        lblCommission.setVisible(true);
      if (HDRData.bRep && bdOverage != null && !(bdOverage.doubleValue() == 0.0))
        lblOverage.setVisible(true);
      if (bdMarkup != null && bdMarkup.doubleValue() != 0.0)
        lblMarkup.setVisible(true);
      if (bdCost != null && bdCost.doubleValue() != 0.0)
        if(Preferences.get("ixraren.chs.quotes.QuoteStaticHeader.ShowCost", false))
          lblCost.setVisible(true);
      }
    }
  }
