/*
 * Builds IParty values from several sources. These are a user context with IDs, a CHSC_PO, or a
 * record object such as CHSC_MANUFACTURERS, CHSC_TERRITORY, CHSC_DISTRIBUTORS or
 * CHSC_REPRESENTATIVES. Only the methods that take a UserContext or a Connection declare
 * SQLException; those built from a record object declare no checked exception.
 */
package ingen.oasis.o2o;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_TERRITORY;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Build standard Party objects from OASIS data
 *
 */
public interface IPartyFactory
{
public IParty	getParty();
public IParty	getWorkgroup( UserContext uc, String manufacturer )
				throws SQLException;
public IParty 	getBuySellCompany( UserContext uc, String id )
				throws SQLException;
/**
 * The sold-to, bill-to and ship-to lookups are overloaded. One form reads a CHSC_PO with a
 * UserContext, the other reads a CHSC_DISTRIBUTORS record. Bill-to also accepts a
 * CHSC_REPRESENTATIVES record.
 */
public IParty	getPartyShipTo( UserContext uc, CHSC_PO po )
				throws SQLException;
public IParty	getPartyAlternateShipTo( UserContext uc, CHSC_PO po )
				throws SQLException;
public IParty	getPartySoldTo( UserContext uc, CHSC_PO po )
				throws SQLException;
public IParty	getPartyBillTo( UserContext uc, CHSC_PO po )
				throws SQLException;
public IParty 	getCustomer( UserContext uc, String id, String account )
				throws SQLException;
public IParty	getManufacturer( UserContext uc, String id )
				throws SQLException;
public IParty	getParty( CHSC_MANUFACTURERS mfg );
public IParty	getParty( CHSC_TERRITORY rep );
public IParty	getPartySoldTo( CHSC_DISTRIBUTORS dist );
public IParty	getPartyBillTo( CHSC_DISTRIBUTORS dist );
public IParty	getPartyShipTo( CHSC_DISTRIBUTORS dist );
public IParty	getPartyMailTo( CHSC_REPRESENTATIVES rep );
public IParty	getPartyBillTo( CHSC_REPRESENTATIVES rep );
/**
 * getMFGWarehouse takes a JDBC Connection instead of a UserContext, so the caller supplies the
 * connection.
 */
public IParty	getMFGWarehouse( 
					Connection conn,
					String manufacturer, String warehouse )
				throws SQLException;
}
