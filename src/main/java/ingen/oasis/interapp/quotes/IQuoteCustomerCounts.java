package ingen.oasis.interapp.quotes;

import ixraren.chs.data._CHSC_QUOTELINE;

import java.math.BigDecimal;

/**
 * Keeps a BigDecimal count for each quote line, with bulk replacement from another count set,
 * clearing and an emptiness check.
 */
public interface IQuoteCustomerCounts
{
	public BigDecimal getCount(_CHSC_QUOTELINE quoteline);
	public boolean hasSpecialCount(_CHSC_QUOTELINE quoteline); 
	public void setCount(_CHSC_QUOTELINE quoteline, BigDecimal bd);
	public void setCounts(IQuoteCustomerCounts counts);
	public void zapCounts();
	public boolean isEmptyCountSet();
}
