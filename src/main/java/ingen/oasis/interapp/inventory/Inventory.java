/*
 * Holds a process-wide Inventory implementation, registered through setFactory and returned by
 * getInstance, through which other modules ask about stock available to promise, warehouse
 * inventory for a pick line and whether a row may be backordered. getInstance returns null until
 * setFactory has been called.
 */
package ingen.oasis.interapp.inventory;

import ingen.oasis.interapp.orders.ITransactionSetRow;

import ixraren.chs.UserContext;
import ixraren.chs.inventory.CHSC_WHSE_INVENTORY;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;

import java.sql.SQLException;

public abstract class Inventory
{
	static Inventory fact;
	
	public static Inventory getInstance ()
	{
		return fact;
	}
	
	public static void setFactory (Inventory fact)
	{
		Inventory.fact = fact;
	}
	
	public abstract int getAvailableToPromise(UserContext context, int nPartID, ITransactionSetRow row, String strCustomerID, String strTerritoryID) throws SQLException;
	public abstract CHSC_WHSE_INVENTORY getPartInWarehouse (UserContext context, CHSC_WHSE_PICKLINE pl) throws SQLException;
	public abstract boolean canBackorder(UserContext context, ITransactionSetRow row, String strCustomerID, String strWarehouseCode) throws SQLException;
}
