package ixraren.chs;

import ixraren.chs.oasis.OASISTray;

import java.sql.Connection;

import norian.sql.ConnectionListener;
import norian.sql.ConnectionPool;

/**
 * Shows a tray error when a pooled connection reports a problem.
 */
public class ConnectionMonitor implements ConnectionListener {

	ConnectionPool pool;


	public ConnectionMonitor(ConnectionPool pool) {
		this.pool = pool;
	}


	/**
	 * Only action code 1 shows the tray message; every other code is ignored.
	 */
	public void action(int nAction, Connection conn) {
		if(nAction == 1) {
	        OASISTray.showError("Connection Error", "Attempting server re-connect...");
		}
	}
}
