/*
 * Describes what one user's session exposes: identity lookups for the user, contact, company,
 * distributor and manufacturer; rights checks by module ID and rights value; JDBC connections and
 * transaction control; territory and location assignments; preference areas at session, user and
 * global levels; and hooks for notifications and launching an application. It extends Closeable,
 * so a context can be closed when done, and inherits the constants of ISecurityConstants.
 * cloneNewConnection and startTransaction each return a UserContext. commit and rollback declare
 * SQLException, and getConnection declares both NoAccessException and SQLException, so callers
 * must handle a refusal separately from a database failure.
 */
package ixraren.chs;

import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_LOCATION;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;

import norian.cd.ICDContext;
import norian.pref.IArea;

public interface UserContext extends ISecurityConstants,Closeable
	{
	UserContext cloneNewConnection() throws Exception;
	UserContext startTransaction() throws Exception;
	String getFullName();
	String getContactDBID();
	int getContactID();
	CHSC_CONTACTS getContact();
	/**
	 * A boolean check, paired with tryAccess, which declares NoAccessException for the same module
	 * and rights arguments.
	 */
	boolean hasAccess(int nModuleID,int nRights);
	void tryAccess(int nModuleID,int nRights) throws NoAccessException;
	Connection getAnyConnection();
	ICDContext getDBContext();
	void commit() throws SQLException;
	void rollback() throws SQLException;
	Connection getConnection(int nModuleID,int nRights) throws NoAccessException,SQLException;
	Date getDBTime();
	String getCompanyName();
	boolean isAgencyUser();
	boolean isManufacturerUser();
	boolean isCustomerUser();
	String getDistributorID();
	CHSC_DISTRIBUTORS getDistributor();
	String getManufacturerID();
	CHSC_MANUFACTURERS getManufacturer();
	String getUserName();
	CHSC_USERS getUser();
	String getUserID();
	String getUserDisplayID();
	String getSubmittalTag();
	boolean hasTerritoryAccess(String strTerrID);
	String getTerritoryIDAccessList();
	/**
	 * The territory access data comes in three forms: a single-ID check, a String list, and a
	 * HashSet of IDs.
	 */
	HashSet<String> getTerritoryIDAccessHashSet();
	String getAssignedTerritoryID();
	String getAssignedLocationID();
	CHSC_TERRITORY getAssignedTerritory();
	String getDBID();
	CHSC_TERRITORY getUserTerritory();
	String getUserTerritoryID();
	CHSC_LOCATION getAssignedLocation();
	int getSessionID();
	IArea getSessionPreferences(String strDirectoriesPrefix) throws Exception;
	IArea getUserPreferences(String strDirectoriesPrefix) throws Exception;
	IArea getGlobalPreferences(String strDirectoriesPrefix) throws Exception;
	void notify(Object source,String strTitle,String strDetails);
	void notify(Object source,String strTitle,Exception ex);
	void launch(Object source,String strAppName);
	}
