package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.supervisor.IAssignedRepresentativeProvider;

import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Describes one manufacturer within a quote. It covers resell and commission flags, contact,
 * remarks, freight terms, the manufacturer quote, PO number and notes. It also gives totals and
 * the quote lines and PO lines tied to this manufacturer.
 */
public interface IQuoteManufacturer extends IAssignedRepresentativeProvider
{
	/**
	 * Freight codes passed to setFreightAllowed are 0 for auto, 1 for allowed and 2 for PPND;
	 * getFreightAllowedString returns a text form of the current code.
	 */
	public static final int FREIGHT_AUTO = 0;
	public static final int FREIGHT_ALLOWED = 1;
	public static final int FREIGHT_PPND = 2;

	public String getManufacturerID();
	public CHSC_MANUFACTURERS getManufacturer() throws SQLException;
	public boolean isResell();
	public boolean isCommissioned();
	public String getContactDBID();
	public void setContactDBID(String strContactDBID);
	public int getContactID();
	public void setContactID(int nID);
	public String getRemarks();
	public void setRemarks(String s);
	public int getFreightAllowed();
	public void setFreightAllowed(int n);
	public String getFreightAllowedString();
	public String getMFGQuote();
	public void setMFGQuote(String s);
	public String getPONumber();
	public void setPONumber(String s);
	public String getPONotes();
	public void setPONotes(String s);
	
	/**
	 * 
	 * @param counts a set that contains counts for all quote lines in the quote
	 * @return the sum of all quote lines taking into account LT_USE_** 
	 * @throws SQLException
	 */
	public IQuoteTotals getTotals(IQuoteCustomerCounts counts) throws SQLException;
	/**
	 * A second totals variant, computed from one quote row instead of a set of counts.
	 */
	public IQuoteTotals getTotalsForOption(IQuoteTransactionSetRow rowVsRow) throws SQLException;
	/**
	 * getPOLines declares Exception, while getQuoteLines declares only SQLException.
	 */
	public ArrayList<CHSC_POLINE> getPOLines() throws Exception;
	public ArrayList<IQuoteTransactionSetRow> getQuoteLines() throws SQLException;
}
