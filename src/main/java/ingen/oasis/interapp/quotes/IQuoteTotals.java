package ingen.oasis.interapp.quotes;

import java.math.BigDecimal;

/**
 * Gives totals like IQuoteSimpleTotals, but each getter takes an int selector. It adds territory
 * versions of commission, earnings, net and overage split, and inherits the constants of
 * QuoteColumn_Constants.
 */
public interface IQuoteTotals extends QuoteColumn_Constants
{
	
	public BigDecimal getTotalSellPrice(int n);
	public BigDecimal getTotalCommission(int n);
	public BigDecimal getTotalTerritoryCommission(int n);
	public BigDecimal getTotalEarnings(int n);
	public BigDecimal getTotalTerritoryEarnings(int n);
	public BigDecimal getTotalMarkup(int n);
	public BigDecimal getTotalNet(int n);
	public BigDecimal getTotalTerritoryNet(int n);
	public BigDecimal getTotalOverage(int n);
	public BigDecimal getTotalOverageSplit(int n);
	public BigDecimal getTotalTerritoryOverageSplit(int n);
	
	
}
