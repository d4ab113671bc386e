/*
 * Defines a project-level transaction set. It exposes the project record, its phases and aliases,
 * dirty tracking with save, and action-listener registration. It also restates the context and
 * connection accessors it inherits from the general transaction set.
 */
package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public interface IProjectTransactionSet extends IAnyTransactionSet
{
	@Override
	UserContext getContext();
	@Override
	void setContext(UserContext context);
	@Override
	Connection getConnection();
	public CHSC_PROJECT getProject();

	public boolean isDirty();
	public void save(UserContext context, boolean bForceSave) throws Exception; 

	/**
	 * Reading the phase list can fail with SQLException, while newPhase declares the broader
	 * Exception.
	 */
	public ArrayList<IPhaseTransactionSet> getPhases() throws SQLException;
	public IPhaseTransactionSet newPhase() throws Exception;
	
	public String getProjectName();
	public void setProjectName(String strProjectName);
	public String getLocation();
	public String getLocationState();
	
	public boolean isActive();
	public void setActive(boolean b);
	public ArrayList<String> getAliasList();
	/**
	 * Adding or removing a single alias can throw SQLException, but removeAllAlias declares no
	 * checked exception.
	 */
	public void addAlias(String strAlias) throws SQLException;
	public void removeAlias(String strAlias) throws SQLException;
	public void removeAllAlias();
	
	public void addActionListener(ActionListener l);
	public void removeActionListener(ActionListener l);

	public IPhaseTransactionSet merge(CHSC_PROJECTBIDPACKAGE phase) throws SQLException;

	/**
	 * You must call this after creating or saving 
	 */
	public void setLock(boolean lock) throws Exception;
}
