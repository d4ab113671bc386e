package ingen.oasis.interapp.quotes;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Describes one customer bidding on a quote. It covers the distributor and representative IDs,
 * lamp inclusion, lot price, markup, win/loss code, spreadsheet column, likelihood and revision.
 * It also covers per-line counts, totals, contacts, and the downstream customers kept as
 * IQuoteCustomerCustomer entries.
 */
public interface IQuoteCustomer
{
	/**
	 * Win/loss codes are 0 for unknown, 1 for a win and -1 for a loss; IQuoteCustomerCustomer
	 * declares the same three values.
	 */
	public static final int WIN_UNKNOWN = 0;
	public static final int WIN_WIN = 1;
	public static final int WIN_LOSS = -1;

	public String getDistributorID();
	public String getRepresentativeID();
	public boolean getIncludeLamps();

	public void setIncludeLamps(boolean b);
	public BigDecimal getLotPrice();
	
	public void setLotPrice(BigDecimal bd);
	public BigDecimal getMarkup();
	
	/**
	 * 
	 * @param bd, null if there is no markup 
	 */
	public void setMarkup(BigDecimal bd);
	public int getWinLoss();
	
	/**
	 * 
	 * @param n one of the WIN_+++ constants
	 */
	public void setWinLoss(int n);
	
	/**
	 * column values 1 to 26 is analogous to Excel column values, A to Z
	 */
	public void setColumn(int n);
	/**
	 * Column numbers follow spreadsheet letters, so 1 is column A, 3 is C and 26 is Z.
	 */
	public int getColumn();
	public boolean getResellAllowed();
	public int getLikelihood();

	/**
	 * @param n 0 - 100
	 */
	public void setLikelihood(int n);
	
	public String getCompanyName() throws Exception;
	/**
	 * The company name, customer and representative getters declare Exception, unlike the plain ID
	 * getters above, so callers must handle failure.
	 */
	public CHSC_DISTRIBUTORS getCustomer() throws Exception;
	public CHSC_REPRESENTATIVES getRepresentative() throws Exception;
	
	public int getRevision();
	public Date getRevisionDate();
	
	public IQuoteCustomerCounts getCounts() throws Exception;
	public void copyCounts(IQuoteCustomerCounts counts) throws Exception;
	public IQuoteSimpleTotals getTotals(boolean bOmitLamps) throws Exception;
	
	public ArrayList<CHSC_CONTACTS> getContactList() throws Exception;
	public void addContact(CHSC_CONTACTS contact) throws Exception;
	public void removeContact(CHSC_CONTACTS contact) throws Exception;

	/**
	 * The downstream customer list, lookup and removal are keyed by distributor ID; the lookup
	 * takes a flag for creating an entry for an ID it does not yet have.
	 */
	public ArrayList<IQuoteCustomerCustomer> getCustomerList() throws Exception;
	public IQuoteCustomerCustomer getCustomerCustomer(String strDistributorID, boolean bCreateIfNew) throws Exception;
	public void removeCustomerCustomer(String strDistributorID) throws Exception;
}
