package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.supervisor.IAssignedRepresentativeProvider;
import ingen.oasis.interapp.supervisor.ICustomerWithRoleProvider;
import ingen.oasis.interapp.supervisor.ISalesAccountCreditProvider;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;

import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * One phase of a project, holding its quotes, bid details and follow-ups. It also serves as the
 * credit, customer role and assigned representative provider for that phase.
 */
public interface IPhaseTransactionSet extends IAnyTransactionSet,  ISalesAccountCreditProvider, ICustomerWithRoleProvider, IAssignedRepresentativeProvider
{
	public IProjectTransactionSet getProjectTransactionSet();
	public CHSC_PROJECTBIDPACKAGE getPhase();
	/**
	 * Declared separately from the project's save, so saving a phase is a call of its own.
	 */
	public void save(UserContext context, boolean bForceSave) throws Exception; 
	
	public ArrayList<IQuoteTransactionSet> getQuotes();
	public IQuoteTransactionSet newQuote() throws Exception;
	public IQuoteTransactionSet newQuote(_CHSC_QUOTE quote, boolean bForDisplay) throws Exception;
	public String getPhaseName();
	public void setPhaseName(String strPhase);
	/**
	 * The current quote and the active quote number are separate accessors. Callers should not
	 * assume they name the same quote.
	 */
	public IQuoteTransactionSet getCurrentQuoteTransactionSet();
	public String getActiveQuoteNumber();
	public int getCurrentQuoteStatus();
	public boolean isActive();
	public void setActive(boolean b);
	
	/**
	 * 
	 * @return true if user has indicated that this is a bid board 
	 * that it is a phase characteristic, not a quote; i.e. the same
	 * for every intended quote in a phase.
	 */
	public boolean isBidBoard();

	/**
	 * 
	 * @param b true if user has indicated that this is a bid board 
	 * that it is a phase characteristic, not a quote; i.e. the same
	 * for every intended quote in a phase.
	 */
	public void setBidBoard(boolean b);

	
	/**
	 * Location and state can be set per phase, while IProjectTransactionSet only reads them.
	 */
	public String getLocation();
	public void setLocation(String s);
	public String getLocationState();
	public void setLocationState(String s);
	
	public boolean isSpecRegistration();
	public void setSpecRegistration(boolean b);
	public boolean isNationalAccount();
	public void setNationalAccount(boolean b);
	public String getWinningAgency();
	public void setWinningAgency(String s);
	public String getQuoterUserID();
	public void setQuoterUserID(String s);
	public String getCSRUserID();
	public void setCSRUserID(String s);

	/**
	 * 
	 * @return name of reseller company, or null if none
	 */
	public String getResellCompanyID();
	public void setResellCompanyID(String s);
	public String getTaxExemptionCode();
	public void setTaxExemptionCode(String s);
	public String getFileCode();
	public void setFileCode(String s);
	public Date getFileOn();
	public void setFileOn(Date d);
	public String getLostTo();
	public void setLostTo(String s);
	public Date getCurrentBidDate();
	public void setCurrentBidDate(Date d);
	
	public String getCurrentVerticalMarket();
	public void setCurrentVerticalMarket(String s);
	public String getVertical();
	public void setVertical(String s);
	
	
	/**
	 * isLoaded reports this phase's load state. Accessors that throw SQLException may go to the
	 * database when called.
	 */
	public void loadPhase(boolean bBackroundLoad) throws SQLException;
	public boolean isLoaded();
	

	public ArrayList<CHSC_PROJECTBIDFOLLOWUP> getFollowupList() throws SQLException;
	public CHSC_PROJECTBIDFOLLOWUP getFollowup(String key, boolean bNewIfNotFound) throws SQLException;
	public void removeFollowup(String key) throws SQLException;
	public boolean isDirty();

	public void addActionListener(ActionListener l);
	public void removeActionListener(ActionListener l);
	/**
	 * Returns the quote transaction set that results from bringing the given quote record into
	 * this phase.
	 */
	public IQuoteTransactionSet merge(_CHSC_QUOTE quote) throws Exception;

	/**
	 * You must call this after creating or saving 
	 */
	public void setLock(boolean lock) throws Exception;
	/**
	 * Unlike setLock, this declares no checked exception.
	 */
	public void setUserLock(boolean lock);

}
