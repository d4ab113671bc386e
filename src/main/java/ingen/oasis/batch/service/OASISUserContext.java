/*
 * Supplies a fixed user context named OASIS to library code that needs a UserContext, granting
 * every access check and answering with no contact, user or distributor. It wraps one JDBC
 * connection and a CDJdbcContext built on it; the territory and software rows are loaded once into
 * static fields shared by every instance. nTransactionDepth counts open uses: startTransaction()
 * raises it and reopens a connection when none is held, close() lowers it and gives the connection
 * up at zero.
 */
package ingen.oasis.batch.service;

import ingen.oasis.core.preferences.GlobalArea;
import ingen.oasis.core.preferences.OldGlobalArea;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_LOCATION;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;

import java.awt.Component;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;

import norian.cd.ICDContext;
import norian.cd.ds.CDJdbcContext;
import norian.pref.IArea;
import norian.sql.Quote;
import norian.swing.Message;
import norian.util.Debug;

public class OASISUserContext implements UserContext {
	static CHSC_SOFTWARE software;
	static CHSC_TERRITORY trty;
	/**
	 * Starts at 1 for the constructor's own use, so the first close() gives the connection up.
	 */
	int nTransactionDepth = 1;
	Database db;
	Connection conn;
	ICDContext cdcontext;
	/**
	 * True only when the connection came from db.getAvailable(); close() then returns it with
	 * db.release() rather than closing it.
	 */
	boolean bDoRelease = false;

	public OASISUserContext(Database db, Connection conn) throws Exception {
		this.db = db;
		this.conn = conn;
		this.cdcontext = new CDJdbcContext(conn);
		init();
	}

	/**
	 * The depth is raised around the loads so that a close() from code called here leaves it at 1
	 * and the connection open. The default web workgroup is preferred, with any workgroup used
	 * otherwise; later instances skip both loads.
	 */
	final void init() throws Exception {
		nTransactionDepth++;
		if (software == null) {software = CHSC_SOFTWARE.getVersion(conn);}
		if (trty == null) {
			trty = CHSC_TERRITORY.getDefaultWebWorkgroup(this);
			if (trty == null) {trty = CHSC_TERRITORY.getAnyWorkgroup(this);}
		}
		nTransactionDepth--;
	}

	public OASISUserContext(Database db) throws Exception {
		this.db = db;
		this.conn = db.getAvailable();
		this.bDoRelease = true;
		this.cdcontext = new CDJdbcContext(conn);
		init();
	}

	/**
	 * With no Database, commit() cannot reconnect and rethrows its error.
	 */
	public OASISUserContext(Connection conn) throws Exception {
		this.db = null;
		this.conn = conn;
		this.cdcontext = new CDJdbcContext(conn);
		init();
	}

	@Override
	public String getDBID() {return software.getDatabaseID();}

	@Override
	public UserContext cloneNewConnection() throws Exception {
		return new OASISUserContext(db);
	}

	@Override
	public synchronized UserContext startTransaction() throws Exception {
		nTransactionDepth++;
		if (conn==null) {
			conn = db.getAvailable();
			cdcontext = new CDJdbcContext(conn);
		}
		return this;
	}

	@Override
	public synchronized void close() throws IOException {
		if (nTransactionDepth>0) {nTransactionDepth--;}
		if (nTransactionDepth<=0) {
			if (conn!=null) {
				try {
					if (bDoRelease) {db.release(conn);}
					else {conn.close();}
					conn = null;
					cdcontext = null;
				} catch(Exception ex) {Debug.getInstance().log(ex);}
			}
		}
	}

	@Override
	public String getFullName() {return "OASIS";}

	@Override
	public String getContactDBID() {return null;}

	@Override
	public int getContactID() {return -1;}

	@Override
	public CHSC_CONTACTS getContact() {return null;}

	@Override
	public boolean hasAccess(int nApp, int nMode) {return true;}

	@Override
	public void tryAccess(int nApp, int nMode) throws NoAccessException {}

	@Override
	public Connection getAnyConnection() {return conn;}

	@Override
	public ICDContext getDBContext() {return cdcontext;}

	@Override
	public void commit() throws SQLException {
		try {conn.commit();}
		catch(Exception ex) {
			if (db==null) {throw ex;}
			try {conn = db.connect(); cdcontext = new CDJdbcContext(conn);}
			catch(Exception exRC) {throw ex;}
		}
	}

	@Override
	public void rollback() throws SQLException {conn.rollback();}

	@Override
	public Connection getConnection(int nApplication, int nMode) throws NoAccessException, SQLException {return conn;}

	@Override
	public Date getDBTime() {
		Date date;
		// Falls back to this machine's clock when the server time query fails.
		try {date = Quote.getInstance(conn).getServerTime(conn);}
		catch (SQLException ex) {date = new Date();}
		return date;
	}

	@Override
	public String getCompanyName() {return "OASIS";}

	@Override
	public boolean isAgencyUser() {return true;}

	@Override
	public boolean isManufacturerUser() {return false;}

	@Override
	public boolean isCustomerUser() {return false;}

	@Override
	public String getDistributorID() {return null;}

	@Override
	public CHSC_DISTRIBUTORS getDistributor() {return null;}

	@Override
	public String getManufacturerID() {return null;}

	@Override
	public CHSC_MANUFACTURERS getManufacturer() {return null;}

	@Override
	public String getUserName() {return "OASIS";}

	@Override
	public CHSC_USERS getUser() {return null;}

	@Override
	public String getUserID() {return "OASIS";}

	@Override
	public String getUserDisplayID() {return "OASIS";}

	/**
	 * These territory methods all read the static workgroup loaded by init().
	 */
	@Override
	public String getSubmittalTag() {return trty.getSubmittalTag();}

	@Override
	public boolean hasTerritoryAccess(String strTerritoryID) {return true;}

	@Override
	public String getTerritoryIDAccessList() {return null;}

	@Override
	public HashSet<String> getTerritoryIDAccessHashSet() {return null;}

	@Override
	public String getAssignedTerritoryID() {return trty.getTerritoryID();}

	@Override
	public String getAssignedLocationID() {return trty.getLocationID();}

	@Override
	public CHSC_TERRITORY getAssignedTerritory() {return trty;}

	@Override
	public CHSC_TERRITORY getUserTerritory() {return trty;}

	@Override
	public String getUserTerritoryID() {return trty.getTerritoryID();}

	@Override
	public CHSC_LOCATION getAssignedLocation() {return null;}

	@Override
	public int getSessionID() {throw new UnsupportedOperationException("Not supported yet.");}

	@Override
	public IArea getSessionPreferences(String strArea) throws Exception {throw new UnsupportedOperationException("Not supported yet.");}

	@Override
	public IArea getUserPreferences(String strArea) throws Exception {throw new UnsupportedOperationException("Not supported yet.");}

	@Override
	public IArea getGlobalPreferences(String strArea) throws Exception {
		IArea area = null;
		// The transaction ensures a connection while the area is built and is closed again
		// afterwards; a null area name gives the older global area.
		try (UserContext c = startTransaction()) {
			if (strArea==null) {area = new OldGlobalArea(this);}
			else {area = new GlobalArea(this, strArea);}
		}
		return area;
	}

	@Override
	public void notify(Object oComponent, String strTitle, String strMessage) {Message.msg(((Component)oComponent), strTitle, strMessage);}

	@Override
	public void notify(Object oComponent, String strTitle, Exception ex) {
		// Without a Swing component the title and exception go to the debug log instead.
		if (oComponent instanceof Component) {
			Message.msg(((Component)oComponent), strTitle, ex);
		} else {
			Debug.getInstance().log(strTitle);
			Debug.getInstance().log(ex);
		}
	}

	@Override
	public void launch(Object oComponent, String strURI) {throw new UnsupportedOperationException("Not supported yet.");}

}
