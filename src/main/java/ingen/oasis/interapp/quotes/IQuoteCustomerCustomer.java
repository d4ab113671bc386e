package ingen.oasis.interapp.quotes;

import java.sql.SQLException;

/**
 * Describes a downstream customer linked back to the IQuoteCustomer it belongs to. It has its own
 * win/loss code, counts and totals, and stores its contact as both a DB ID string and an integer
 * ID.
 */
public interface IQuoteCustomerCustomer
{
	/**
	 * These codes match IQuoteCustomer: 0 is unknown, 1 is a win and -1 is a loss.
	 */
	public static final int WIN_UNKNOWN = 0;
	public static final int WIN_WIN = 1;
	public static final int WIN_LOSS = -1;

	
	public String getDistributorID();
	public IQuoteCustomer getQuotingCustomer();
	
	public int getWinLoss();
	
	/**
	 * 
	 * @param n one of the WIN_+++ constants
	 */
	public void setWinLoss(int n);

	public String getCompanyName() throws SQLException;
	public IQuoteCustomerCounts getCounts() throws SQLException;
	public void copyCounts(IQuoteCustomerCounts counts);
	public IQuoteSimpleTotals getTotals(boolean bOmitLamps) throws SQLException;
	
	public void setContact(String strContactDBID, int nCID);
	public String getContactDBID();
	public int getContactID();

}
