/*
 * Declares the contract for a whole quote held in memory: its header record, its rows, its
 * customers and manufacturers, its status and option flags, its record lock and the action events
 * raised as it changes. Through the extended interfaces an implementation also provides customers
 * with roles, sales-account credit, assigned representatives and attachments, and
 * QuoteColumn_Constants brings the COLUMN_* numbers into scope. Row edits, recalculate and save
 * are separate calls. Most methods that touch data declare SQLException or Exception, so each call
 * site must handle failure.
 */
package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.supervisor.IAssignedRepresentativeProvider;
import ingen.oasis.interapp.supervisor.ICustomerOrRepresentative;
import ingen.oasis.interapp.supervisor.ICustomerWithRoleProvider;
import ingen.oasis.interapp.supervisor.ISalesAccountCreditProvider;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Because QuoteColumn_Constants is among the extended interfaces, code typed against this
 * interface can use the COLUMN_* numbers unqualified.
 */
public interface IQuoteTransactionSet extends IAnyTransactionSet, QuoteColumn_Constants, ICustomerWithRoleProvider, ISalesAccountCreditProvider, IAssignedRepresentativeProvider, IAttachmentFactory
 {	
	/**
	 * Event-type names, each value distinct; fireAction takes its type as a String, and the
	 * interface registers ActionListener instances for these events.
	 */
	public static final String ACTION_ADD_ROW="SetAddRow";
	public static final String ACTION_REMOVE_ROW="SetRemoveRow";
	public static final String ACTION_ROW_UPDATE="SetRowUpdate";
	public static final String ACTION_SAVE="SetSaved";
	public static final String ACTION_RECALCULATE="SetRecalculated";
	public static final String ACTION_ON_QUOTE="OnQuote";
	public static final String ACTION_ON_SUBMITTAL="OnSubmittal";
	public static final String ACTION_ON_WIN="OnWin";
	public static final String ACTION_ON_ORDER="OnOrder";
	public static final String ACTION_ON_LOST="OnLost";
	
	/**
	 * Values for the ORDER_MODE argument of loadOrderData, with ORDER_MODE_NONE as 0, line as 1
	 * and MTP as 2.
	 */
	public static final 
	int ORDER_MODE_NONE=0;
	public static final
	int ORDER_MODE_LINE=1;
	public static final
	int ORDER_MODE_MTP=2;
	
	//Record lock states
	public static final int L_UNLOCKED = 0;
	/**
	 * These four values, 0 to 3, are the named results for the int that getLockState returns.
	 */
	public static final int L_OPEN_FOR_EDIT = 1;
	public static final int L_QUOTER_LOCK = 2;
	public static final int L_GLOBAL_LOCK = 3;
	
	
	public boolean isRep() ;
	public boolean isManufacturer();
	public boolean isDistributor();

	/**
	 * The context can be set as well as read, and save also takes its own UserContext argument.
	 */
	public UserContext getContext();
	public void setContext(UserContext context);
	public Connection getConnection();

	/**
	 * A store of arbitrary objects keyed by a String name; values come back as Object and must be
	 * cast by the caller.
	 */
	public Object getUserData(String strName);
	public void setUserData(String strName,Object o);
	public void setNoActions(boolean b);
	public boolean getNoActions();

	public IPhaseTransactionSet getPhaseTransactionSet();
	public _CHSC_QUOTE getQuote();
	public void save(UserContext context) throws Exception;
	public String getFullQuoteNumber();
	public String getProject();
	public String getCleanJobName(boolean b);
	public CHSC_BUYSELL_COMPANY getResellCompany() throws Exception;

	public ArrayList<IQuoteTransactionSetRow> getRows(); 
	/**
	 * Finds a row by the int that each row reports through getLineUID, not by its position in
	 * getRows.
	 */
	public IQuoteTransactionSetRow getRowByLineUID(int nLineUID);

	/**
	 * Adding and removing rows declares SQLException, so callers must handle a failure during the
	 * change.
	 */
	public IQuoteTransactionSetRow addRow() throws SQLException;
	public IQuoteTransactionSetRow addRowAfter(IQuoteTransactionSetRow r) throws SQLException;
	public void removeRow(IQuoteTransactionSetRow r) throws SQLException;
	public void autoAddRow(int nVariant) throws SQLException;

	public void recalculate() throws SQLException;

	public boolean isOption();
	public void setOption(boolean b);
	public boolean isWinOption();
	public void setWinOption(boolean b);
	public boolean isPendingOption();
	public void setPendingOption(boolean b);
	public boolean isAbandonedOption(); 
	public void setAbandonedOption(boolean b);
	public boolean isLostOption();
	public void setLostOption(boolean b);
	
	public boolean isShowLamps();
	public void setShowLamps(boolean b);

	//quote_customer content
	public void setQuoteCustomer(IQuoteCustomer qc);
	public IQuoteCustomer getQuoteCustomer();
	//quote_customer content
	public void setQuoteCustomerCustomer(IQuoteCustomerCustomer qcc);
	public IQuoteCustomerCustomer getQuoteCustomerCustomer();
	//quote_customer content
	public void setQuoteCustomerCounts(IQuoteCustomerCounts qcc);
	public IQuoteCustomerCounts getQuoteCustomerCounts();
	
	/**
	 * Status checks are separate boolean queries; unlike them, getTotals declares SQLException.
	 */
	public boolean isNew();
	public boolean isQuoted();
	public boolean isSubmitted();
	public boolean isOrderPending();
	public boolean isOrdered();
	public boolean isClosed();
	public boolean isLost();
	public boolean isPrebidDesign();
	public IQuoteTotals getTotals() throws SQLException;

	public void loadOrderData(int ORDER_MODE) throws Exception;

	public ArrayList<IQTSPO> getPOData() throws SQLException;

	public ArrayList<IQuoteTransactionSetRow> getUnmatchedVirtualRows();
	public ArrayList<IQuoteCustomer> getCustomerList() throws Exception;
	
	public IQuoteCustomer addCustomer(ICustomerOrRepresentative customerToAdd) throws Exception;
	public IQuoteCustomer getCustomer(String strCustomerID) throws Exception;
	public IQuoteCustomer getRepresentative(String strCustomerID) throws Exception;
	public void removeCustomer(IQuoteCustomer qc) throws Exception;

	public ArrayList<IQuoteManufacturer> getManufacturerList() throws Exception;
	/**
	 * The boolean argument controls whether the lookup may fall back on a general manufacturer
	 * when no exact match exists.
	 */
	public IQuoteManufacturer getManufacturer(String strManufacturerID,boolean bFallBackOnGeneral) throws Exception;

	public boolean isDirty();
	public void fireAction(Object source,String strType);
	public void addActionListener(ActionListener al);
	public void removeActionListener(ActionListener al);
	
	public int getLockState() throws Exception;
	/**
	 * setLock takes a boolean and may fail with Exception; haveLock comes in two forms, one with
	 * no argument and one that checks against a given UserContext and may throw.
	 */
	public void setLock(boolean b) throws Exception;
	public boolean haveLock();
	public boolean haveLock(UserContext context) throws Exception;
	public String getLockedBy() throws Exception;
	
	public void setUserLock(boolean b);
	
	/**
	 * Customer and representative ids are recorded separately, as Strings, and come back through
	 * getSentCustomerIDs and getSentRepresentativeIDs.
	 */
	public void setSentToCustomer(String strCustomerID);
	public void setSentToRepresentative(String strRepID);
	public boolean getDidSend() ;
	public ArrayList<String> getSentCustomerIDs();
	public ArrayList<String> getSentRepresentativeIDs();

	public boolean optionHasProfitOrOverage(IQuoteTransactionSetRow r,boolean b);
}
