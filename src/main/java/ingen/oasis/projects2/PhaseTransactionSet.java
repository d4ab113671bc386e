/*
 * Wraps one project phase row for the project editor: it loads the phase's follow-ups on first
 * use, tracks follow-ups added and removed, and writes them in save. Context, connection and lock
 * all go to the owning ProjectTransactionSet, so every phase of a project shares one context and
 * one lock. getFollowupList is the only loader; getFollowup, removeFollowup and loadPhase all go
 * through it, and save and isDirty look only at follow-ups that were loaded.
 */
package ingen.oasis.projects2;

import ingen.oasis.interapp.quotes.IPhaseTransactionSet;
import ingen.oasis.interapp.quotes.IProjectTransactionSet;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.supervisor.IAssignedRepresentative;
import ingen.oasis.interapp.supervisor.ICustomerWithRole;
import ingen.oasis.interapp.supervisor.ISalesAccountCredit;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.sql.DBObject;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * One phase (CHSC_PROJECTBIDPACKAGE) of a project with its follow-ups (CHSC_PROJECTBIDFOLLOWUP).
 * The phase's quotes are CHSC_QUOTE rows found through CHSC_QUOTE_Factory.getMatchingQuotes; the
 * members that would hand out quote transaction sets, or keep quote values per phase, are not
 * called by the program and say so when called.
 */
public class PhaseTransactionSet implements IPhaseTransactionSet
{
	ProjectTransactionSet project;
	CHSC_PROJECTBIDPACKAGE phase;
	/**
	 * Null until getFollowupList first runs; null means the follow-ups were never loaded, not that
	 * there are none.
	 */
	ArrayList<CHSC_PROJECTBIDFOLLOWUP> followups = null;
	/**
	 * Follow-ups taken out of the list that the next save still has to delete.
	 */
	ArrayList<CHSC_PROJECTBIDFOLLOWUP> removedFollowups = new ArrayList<CHSC_PROJECTBIDFOLLOWUP>();
	ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();

	public PhaseTransactionSet(ProjectTransactionSet project, CHSC_PROJECTBIDPACKAGE phase)
	{
		this.project = project;
		this.phase = phase;
	}

	/**
	 * Delegates to the project, so setting the context on one phase changes it for the project and
	 * all its phases.
	 */
	public UserContext getContext() { return project.getContext(); }
	public void setContext(UserContext context) { project.setContext(context); }
	public Connection getConnection() { return project.getConnection(); }

	public IProjectTransactionSet getProjectTransactionSet() { return project; }
	public CHSC_PROJECTBIDPACKAGE getPhase() { return phase; }

	/**
	 * Writes the phase row and its follow-ups; the caller commits.
	 */
	public void save(UserContext context, boolean bForceSave) throws Exception
	{
		Connection conn = context.getAnyConnection();
		// bForceSave marks only the phase row dirty; the follow-ups are saved as they stand.
		if (bForceSave)
			phase.setDirty(true);
		phase.save(conn);
		// Deletes run after the phase row is written; follow-ups that were never stored are simply
		// dropped.
		for (CHSC_PROJECTBIDFOLLOWUP f : removedFollowups)
			if (!f.isNew())
				f.delete(conn);
		// Cleared so that a second save does not try to delete the same rows again.
		removedFollowups.clear();
		// If the follow-ups were never loaded, the stored ones are left as they are.
		if (followups != null)
			for (CHSC_PROJECTBIDFOLLOWUP f : followups)
				f.save(conn);
	}

	/** The phase's quotes as stored, oldest bid date first. */
	public CHSC_QUOTE[] getQuoteRows() throws SQLException
	{
		// A new phase has no stored key yet, so no query runs and the result is empty.
		if (phase.isNew())
			return new CHSC_QUOTE[0];
		return CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(getContext(), CHSC_PROJECT_PARENT_TYPE, phase.getDBID(), phase.getProjectID(), phase.getPackageID());
	}

	/**
	 * The parent type passed, together with the phase's DBID, project ID and package ID, when
	 * looking up the phase's quotes.
	 */
	static final int CHSC_PROJECT_PARENT_TYPE = ixraren.chs.projects.CHSC_PROJECT.PARENT_TYPE;

	public String getPhaseName() { return phase.getPackageName(); }
	public void setPhaseName(String strPhase) { phase.setPackageName(strPhase); }

	public String getActiveQuoteNumber()
	{
		try
		{
			// The quote number of the phase's last bid, or null when it has none. An SQLException
			// becomes a RuntimeException because this method declares no checked exception.
			CHSC_QUOTE quote = phase.getLastBid(getContext());
			return quote == null ? null : quote.getQuoteNumber();
		}
		catch (SQLException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public boolean isActive() { return phase.isActive(); }
	/**
	 * Stored as Y or N.
	 */
	public void setActive(boolean b) { phase.setActive(b ? "Y" : "N"); }

	/**
	 * The background flag is ignored; loading means reading the follow-ups right away.
	 */
	public void loadPhase(boolean bBackroundLoad) throws SQLException { getFollowupList(); }
	public boolean isLoaded() { return followups != null; }

	public ArrayList<CHSC_PROJECTBIDFOLLOWUP> getFollowupList() throws SQLException
	{
		if (followups == null)
		{
			followups = new ArrayList<CHSC_PROJECTBIDFOLLOWUP>();
			// A new phase starts with an empty list and runs no query.
			if (!phase.isNew())
				followups.addAll(Arrays.asList(CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(getContext(), phase.getDBID(), phase.getProjectID(), phase.getPackageID())));
		}
		return followups;
	}

	/**
	 * The key is the follow-up's customer (distributor) ID.
	 */
	public CHSC_PROJECTBIDFOLLOWUP getFollowup(String key, boolean bNewIfNotFound) throws SQLException
	{
		// A linear search in which the first follow-up with that distributor ID wins; a null key
		// throws NullPointerException.
		for (CHSC_PROJECTBIDFOLLOWUP f : getFollowupList())
			if (key.equals(f.getDistributorID()))
				return f;
		if (!bNewIfNotFound)
			return null;
		// The loop above has already loaded followups, so the new follow-up can be appended
		// directly; it stays unsaved until save runs.
		CHSC_PROJECTBIDFOLLOWUP f = new CHSC_PROJECTBIDFOLLOWUP(getContext(), phase, key);
		followups.add(f);
		return f;
	}

	public void removeFollowup(String key) throws SQLException
	{
		// An unknown key does nothing; a follow-up that is found moves to removedFollowups and is
		// deleted on the next save.
		CHSC_PROJECTBIDFOLLOWUP f = getFollowup(key, false);
		if (f != null)
		{
			followups.remove(f);
			removedFollowups.add(f);
		}
	}

	public boolean isDirty()
	{
		// A pending removal counts as a change even when all the remaining rows are clean.
		if (phase.isDirty() || !removedFollowups.isEmpty())
			return true;
		if (followups != null)
			for (CHSC_PROJECTBIDFOLLOWUP f : followups)
				if (f.isDirty())
					return true;
		return false;
	}

	public void addActionListener(ActionListener l) { listeners.add(l); }
	public void removeActionListener(ActionListener l) { listeners.remove(l); }

	/**
	 * The lock belongs to the project, so locking any phase locks the whole project.
	 */
	public void setLock(boolean lock) throws Exception { project.setLock(lock); }

	public void setUserLock(boolean lock)
	{
		try
		{
			// Same as setLock, except that a failure becomes a RuntimeException.
			project.setLock(lock);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns the phase name, so string displays of this object show the phase name.
	 */
	public String toString() { return getPhaseName(); }

	// Members no caller of the program uses

	static UnsupportedOperationException notHere()
	{
		// Returned rather than thrown, so a method that must return a value can be written as
		// throw notHere().
		return new UnsupportedOperationException("not kept by the project editor's phase");
	}

	public ArrayList<IQuoteTransactionSet> getQuotes() { throw notHere(); }
	public IQuoteTransactionSet newQuote() { throw notHere(); }
	public IQuoteTransactionSet newQuote(_CHSC_QUOTE quote, boolean bForDisplay) { throw notHere(); }
	public IQuoteTransactionSet getCurrentQuoteTransactionSet() { throw notHere(); }
	public IQuoteTransactionSet merge(_CHSC_QUOTE quote) { throw notHere(); }
	public int getCurrentQuoteStatus() { throw notHere(); }
	public boolean isBidBoard() { throw notHere(); }
	public void setBidBoard(boolean b) { throw notHere(); }
	public String getLocation() { throw notHere(); }
	public void setLocation(String s) { throw notHere(); }
	public String getLocationState() { throw notHere(); }
	public void setLocationState(String s) { throw notHere(); }
	public boolean isSpecRegistration() { throw notHere(); }
	public void setSpecRegistration(boolean b) { throw notHere(); }
	public boolean isNationalAccount() { throw notHere(); }
	public void setNationalAccount(boolean b) { throw notHere(); }
	public String getWinningAgency() { throw notHere(); }
	public void setWinningAgency(String s) { throw notHere(); }
	public String getQuoterUserID() { throw notHere(); }
	public void setQuoterUserID(String s) { throw notHere(); }
	public String getCSRUserID() { throw notHere(); }
	public void setCSRUserID(String s) { throw notHere(); }
	public String getResellCompanyID() { throw notHere(); }
	public void setResellCompanyID(String s) { throw notHere(); }
	public String getTaxExemptionCode() { throw notHere(); }
	public void setTaxExemptionCode(String s) { throw notHere(); }
	public String getFileCode() { throw notHere(); }
	public void setFileCode(String s) { throw notHere(); }
	public Date getFileOn() { throw notHere(); }
	public void setFileOn(Date d) { throw notHere(); }
	public String getLostTo() { throw notHere(); }
	public void setLostTo(String s) { throw notHere(); }
	public Date getCurrentBidDate() { throw notHere(); }
	public void setCurrentBidDate(Date d) { throw notHere(); }
	public String getCurrentVerticalMarket() { throw notHere(); }
	public void setCurrentVerticalMarket(String s) { throw notHere(); }
	public String getVertical() { throw notHere(); }
	public void setVertical(String s) { throw notHere(); }
	public ArrayList<ISalesAccountCredit> getSalesAccounts(DBObject db) { throw notHere(); }
	public void setSalesAccounts(DBObject db, ArrayList<ISalesAccountCredit> salesAccounts) { throw notHere(); }
	public ArrayList<ICustomerWithRole> getSpecifiers() { throw notHere(); }
	public void setSpecifiers(ArrayList<ICustomerWithRole> specifiers) { throw notHere(); }
	public ArrayList<IAssignedRepresentative> getRepresentatives(DBObject db) { throw notHere(); }
	public void setRepresentatives(DBObject db, ArrayList<IAssignedRepresentative> representatives) { throw notHere(); }
}
