/*
 * Answers available-to-promise by passing the warehouse kind, manufacturer and part number
 * straight to CHSC_WHSE_INVENTORY.getRealCountOnHand, on any connection taken from the user
 * context.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.inventory.Inventory;
import ingen.oasis.interapp.orders.ITransactionSetRow;

import ixraren.chs.UserContext;

import java.sql.SQLException;

/**
 * Stock over the warehouse tables: on hand less what open picks hold. Installed at boot by
 * ingen.oasis.plu.Boot.
 */
public class DefaultInventory extends Inventory
{
	/**
	 * The callers (the price-list parts) pass the warehouse kind (0: every warehouse, 1:
	 * non-resell, 2: resell), no row, then the manufacturer and the part number.
	 */
	public int getAvailableToPromise(UserContext context, int nWarehouseKind, ITransactionSetRow row, String strManufacturerID, String strPartNumber) throws SQLException
	{
		// The row argument is not passed on, so the result depends only on the warehouse kind,
		// manufacturer and part number. SQLException reaches the caller.
		return CHSC_WHSE_INVENTORY.getRealCountOnHand(context.getAnyConnection(), nWarehouseKind, strManufacturerID, strPartNumber);
	}

	public CHSC_WHSE_INVENTORY getPartInWarehouse(UserContext context, CHSC_WHSE_PICKLINE pl) throws SQLException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean canBackorder(UserContext context, ITransactionSetRow row, String strCustomerID, String strWarehouseCode) throws SQLException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
