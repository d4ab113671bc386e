/*
 * Loads and saves a project with its aliases and phases. Aliases and phase wrappers are built on
 * first use and edits stay in memory; save writes the project, then the aliases, then every phase,
 * and commits once. Each phase wraps one of the project's bids in a PhaseTransactionSet that
 * refers back here for context, connection and lock. Listeners receive SetSaved after each
 * successful save.
 */
package ingen.oasis.projects2;

import ingen.oasis.interapp.quotes.IPhaseTransactionSet;
import ingen.oasis.interapp.quotes.IProjectTransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ALIAS;
import ixraren.sql.DBObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * A project (CHSC_PROJECT) with its aliases (CHSC_PROJECT_ALIAS) and its phases
 * (CHSC_PROJECTBIDPACKAGE), as the project editor edits and saves them.
 */
public class ProjectTransactionSet implements IProjectTransactionSet
{
	UserContext context;
	CHSC_PROJECT project;
	/**
	 * Null until getPhases first builds the wrappers.
	 */
	ArrayList<IPhaseTransactionSet> phases = null;
	/**
	 * Null until getAliasList first reads the aliases; save rewrites the stored aliases only after
	 * they have been loaded.
	 */
	ArrayList<String> aliases = null;
	boolean bAliasDirty = false;
	ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();

	public ProjectTransactionSet(UserContext context, CHSC_PROJECT project)
	{
		this.context = context;
		this.project = project;
		project.setContext(context);
	}

	public UserContext getContext() { return context; }
	public void setContext(UserContext context) { this.context = context; project.setContext(context); }
	public Connection getConnection() { return context.getAnyConnection(); }
	public CHSC_PROJECT getProject() { return project; }

	public boolean isDirty()
	{
		return bAliasDirty || project.isDirty();
	}

	/**
	 * Writes the project, its aliases (all rows of the project are replaced) and every phase, then
	 * commits.
	 */
	public void save(UserContext context, boolean bForceSave) throws Exception
	{
		Connection conn = context.getAnyConnection();
		// bForceSave marks the project row dirty and is also passed on to each phase.
		if (bForceSave)
			project.setDirty(true);
		project.save(conn);
		if (aliases != null)
		{
			try (Statement stmt = conn.createStatement())
			{
				// All stored aliases of the project are deleted and the in-memory list is inserted
				// again; for example, stored aliases A and C with list A, B leave rows A and B.
				stmt.execute("DELETE FROM CHSC_PROJECT_ALIAS WHERE DBID = " + DBObject.quote(project.getDBID()) + " AND ProjectID = " + project.getProjectID());
			}
			for (String strAlias : aliases)
			{
				CHSC_PROJECT_ALIAS alias = new CHSC_PROJECT_ALIAS(project);
				alias.setProjectName(strAlias);
				alias.insert(conn);
			}
			bAliasDirty = false;
		}
		// getPhases wraps every bid if it has not done so yet, so all the phases are saved.
		for (IPhaseTransactionSet phase : getPhases())
			phase.save(context, bForceSave);
		// Listeners are told only after the commit succeeds.
		context.commit();
		fireAction("SetSaved");
	}

	public ArrayList<IPhaseTransactionSet> getPhases() throws SQLException
	{
		if (phases == null)
		{
			phases = new ArrayList<IPhaseTransactionSet>();
			for (int nBid = 0; nBid < project.getBidCount(); nBid++)
				phases.add(new PhaseTransactionSet(this, project.getBid(nBid)));
		}
		return phases;
	}

	public IPhaseTransactionSet newPhase() throws Exception
	{
		// Makes sure phases is built before the new bid's wrapper is appended to it.
		getPhases();
		PhaseTransactionSet phase = new PhaseTransactionSet(this, project.addBid(context));
		phases.add(phase);
		return phase;
	}

	public String getProjectName() { return project.getProjectName(); }
	public void setProjectName(String strProjectName) { project.setProjectName(strProjectName); }
	public String getLocation() { return project.getLocation(); }
	public String getLocationState() { return project.getLocationState(); }

	/**
	 * Any value other than N, null included, counts as active.
	 */
	public boolean isActive() { return !"N".equals(project.getActive()); }
	public void setActive(boolean b) { project.setActive(b ? "Y" : "N"); }

	public ArrayList<String> getAliasList()
	{
		if (aliases == null)
		{
			aliases = new ArrayList<String>();
			if (!project.isNew())
			{
				try
				{
					for (CHSC_PROJECT_ALIAS alias : CHSC_PROJECT_ALIAS.getProjectAliasList(getConnection(), project.getDBID(), project.getProjectID()))
						aliases.add(alias.getProjectName());
				}
				catch (SQLException ex)
				{
					throw new RuntimeException(ex);
				}
			}
		}
		return aliases;
	}

	public void addAlias(String strAlias) throws SQLException
	{
		// The match is exact and case-sensitive; a duplicate is ignored and leaves the flag
		// unchanged.
		if (!getAliasList().contains(strAlias))
		{
			aliases.add(strAlias);
			bAliasDirty = true;
		}
	}

	public void removeAlias(String strAlias) throws SQLException
	{
		// The flag turns on only when an alias was actually removed, and it is never turned off
		// here.
		bAliasDirty |= getAliasList().remove(strAlias);
	}

	public void removeAllAlias()
	{
		getAliasList().clear();
		// Set even when the list was already empty, so isDirty reports a change.
		bAliasDirty = true;
	}

	public void addActionListener(ActionListener l) { listeners.add(l); }
	public void removeActionListener(ActionListener l) { listeners.remove(l); }

	void fireAction(String strType)
	{
		// Iterates over a copy, so a listener can add or remove listeners while it is being
		// notified.
		for (ActionListener l : new ArrayList<ActionListener>(listeners))
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, strType));
	}

	public IPhaseTransactionSet merge(CHSC_PROJECTBIDPACKAGE phase) throws SQLException
	{
		// If a wrapper with the same package ID already exists it is returned, instead of adding a
		// second wrapper for the same phase.
		for (IPhaseTransactionSet p : getPhases())
			if (p.getPhase().getPackageID() == phase.getPackageID())
				return p;
		PhaseTransactionSet p = new PhaseTransactionSet(this, phase);
		phases.add(p);
		return p;
	}

	public void setLock(boolean lock) throws Exception
	{
		project.setLock(context, lock);
	}
}
