/*
 * An abstract entry point for product configuration, reached through a static instance that
 * startup code installs with setFactory. getInstance returns null until a factory is set.
 * Implementations resolve configured parts and open or resume configurator sessions.
 */
package ingen.oasis.interapp.plu;

import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;

public abstract class Configurator {
	/**
	 * Holds the single shared implementation. Each setFactory call replaces it for all callers.
	 */
	static Configurator fact;

	public static Configurator getInstance() {
		return fact;
	}

	public static void setFactory(Configurator fact) {
		Configurator.fact = fact;
	}

	public abstract Part getConfiguratorPart(UserContext context, int godLevel, String manufacturerID, String partNumber) throws Exception;
	public abstract Part[] configureAnyManufacturer(Component parent, UserContext context, DBObject dbo, int level, String manufacturerID, String partNumber, boolean bForceAll);

	/**
	 * Resumes an existing session by ID. The two overloads below start a new session from either a
	 * quote row or an order row.
	 */
	public abstract IConfiguratorTransaction getConfiguratorSession(UserContext context, String manufacturerID, String partNumber, String sessionID) throws Exception;
	public abstract IConfiguratorTransaction getNewConfiguratorSession(UserContext context, IQuoteTransactionSetRow quote, String manufacturerID) throws Exception;
	public abstract IConfiguratorTransaction getNewConfiguratorSession(UserContext context, ITransactionSetRow tsRow, String manufacturerID) throws Exception;
}
