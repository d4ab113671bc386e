package ingen.oasis.interapp.quotes;

import java.math.BigDecimal;

/**
 * Seven flat BigDecimal totals returned by the customer interfaces: buy, sell, commission,
 * earnings, markup, overage and overage split.
 */
public interface IQuoteSimpleTotals
{
	public BigDecimal getTotalBuyPrice();
	public BigDecimal getTotalSellPrice();
	public BigDecimal getTotalCommission();
	public BigDecimal getTotalEarnings();
	public BigDecimal getTotalMarkup();
	public BigDecimal getTotalOverage();
	public BigDecimal getTotalOverageSplit();
}
