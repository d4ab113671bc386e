/*
 * Finishes or reverses a warehouse pick made against a purchase order. complete acts only on a
 * pick in new status. It calls transferInventory to deduct fulfilled quantities from stock, mark
 * the pick complete and advance PO release counts. createBackorder then moves unfilled quantities
 * into one new backorder pick, and createShipment records fulfilled lines on an existing or new
 * shipment. Finally save persists all three objects. The order matters: transferInventory can zero
 * a line's fulfilled count, and it generates the tracking number that createShipment copies.
 * doReturn adds stock back for a completed pick.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;

import java.sql.Connection;
import java.sql.SQLException;

public class PickCompletion 
{
	UserContext context;
	CHSC_PO po;
	CHSC_WHSE_PICK pickOriginal;
	/**
	 * Null until createBackorder finds a short line; also returned by getBackorderPick.
	 */
	CHSC_WHSE_PICK pickBackorder = null;
	/**
	 * Null until createShipment finds a line with a positive fulfilled count.
	 */
	CHSC_SHIPMENT shipment;
	
	public PickCompletion(
		UserContext context,
		CHSC_PO po,
		CHSC_WHSE_PICK pick)
	{
		this.context = context;
		this.po = po;
		pickOriginal = pick;
	}
	/**
	 * Example: a line with needed 10 and fulfilled 6 yields a backorder line needing 4, and the
	 * original line's needed count drops to 6. Returns null when no line is short.
	 */
	public CHSC_WHSE_PICK createBackorder()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		for (int nRow = 0; nRow < pickOriginal.getRowCount(); nRow++)
		{
			CHSC_WHSE_PICKLINE line = pickOriginal.getLine(nRow);
			if (line.getNeededCount() > line.getFulfilledCount())
			{
				// One backorder pick is created on the first shortfall; every later short line is
				// appended to it.
				if (pickBackorder == null)
				{
					pickBackorder = new CHSC_WHSE_PICK(context,po);
					CHSC_PICK_STATUS statusBackorder = CHSC_PICK_STATUS.getBackorderStatus(conn);
					pickBackorder.setStatus(statusBackorder.getPickStatusID());	
				}
				CHSC_WHSE_PICKLINE lineBackorder = pickBackorder.addLine(-1);
				lineBackorder.setParentLineUID(line.getParentLineUID());
				lineBackorder.setWarehouseID(line.getWarehouseID());
				// The location is left empty because a backorder line has not yet been placed
				// anywhere.
				lineBackorder.setWLocationID("");
				lineBackorder.setManufacturerID(line.getManufacturerID());
				lineBackorder.setPartNumber(line.getPartNumber());
				lineBackorder.setNeededCount(line.getNeededCount() - line.getFulfilledCount());
				lineBackorder.setFreightClass(line.getFreightClass());
				// After this, needed equals fulfilled, so a second call finds no shortfall on this
				// line.
				line.setNeededCount(line.getFulfilledCount());
			}
		}
		return pickBackorder;
	}
	public CHSC_WHSE_PICK getBackorderPick()
	{
		return pickBackorder;
	}
	public CHSC_SHIPMENT createShipment()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		for (int nRow = 0; nRow < pickOriginal.getRowCount(); nRow++)
		{
			CHSC_WHSE_PICKLINE line = pickOriginal.getLine(nRow);
			if (line.getFulfilledCount() > 0)
			{
				if (shipment == null)
				{
					// Reuses the first existing shipment matched by the PO's database and PO ids.
					// A new shipment is created only when none matches.
					CHSC_SHIPMENT shipments[] = 
						CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(
							context, 
							2, 
							po.getDBID(),
							po.getPOID());
					if (shipments == null || shipments.length == 0)
						shipment = CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,po);
					else
						shipment = shipments[0];
				}
				CHSC_SHIPMENTLINE lineShip = shipment.addLine(-1);
				lineShip.set(line);
				lineShip.setParentLineUID(line.getParentLineUID());
				lineShip.setSCAC(pickOriginal.getSCAC());
				lineShip.setProNumber(pickOriginal.getProNumber());
				// Depends on transferInventory having already generated the tracking number.
				lineShip.setMFGOrder(pickOriginal.getTrackingNumber());
				lineShip.setQuantityShipped(line.getFulfilledCount());
				lineShip.setMFGWHSEID(line.getWarehouseID());
				lineShip.setFreightType(pickOriginal.getFreightType());
				lineShip.setDateType(CHSC_SHIPMENTLINE.ACTUAL);
				lineShip.setDateShipped(pickOriginal.getDateShipped());
				// Transit time is set only when a manufacturer-warehouse record exists for the
				// shipment's manufacturer and the line's warehouse.
				CHSC_MANUFACTURER_WAREHOUSE mw = 
					CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().
						getManufacturerWarehouse(conn, shipment.getManufacturerID(), line.getWarehouseID());
				if (mw != null)
				{
					lineShip.setTransitTime(mw.getEstimatedShipTime());
				}
			}
		}
		return shipment;
	}
	public CHSC_SHIPMENT getShipment()
	{
		return shipment;
	}

	/**
	 * Stock, status and PO counts change only for a pick in new status. Every call still saves the
	 * pick and commits the connection.
	 */
	public void transferInventory()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		/*
		 * Subtract the picked quantities from warehouse inventory.
		 */
		CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(conn, pickOriginal.getStatus());
		CHSC_PICK_STATUS statusComplete = CHSC_PICK_STATUS.getCompleteStatus(conn);
		if (status.isNewPick())
		{
			pickOriginal.generateTrackingNumber(context);
			for (int nRow = 0; nRow < pickOriginal.getRowCount(); nRow++)
			{
				CHSC_WHSE_PICKLINE line = pickOriginal.getLine(nRow);
				if (line.getFulfilledCount() != 0)
				{
					CHSC_WHSE_INVENTORY inv = 
						CHSC_WHSE_INVENTORY.getPartInWarehouse(
							conn, 
							line.getWarehouseID(), 
							line.getWLocationID(), 
							line.getManufacturerID(), 
							line.getPartNumber());
					// With no inventory record, the fulfilled count is zeroed. That line then
					// ships nothing, and createBackorder later backorders its whole needed count.
					if (inv != null)
					{
						inv.setCountOnHand(inv.getCountOnHand() - line.getFulfilledCount());
						inv.save(conn);
					}
					else
					{
						line.setFulfilledCount(0);
					}
				}
			}
			pickOriginal.setStatus(statusComplete.getPickStatusID());
			// The PO is marked transmitted only if every PO line has a matching pick line and its
			// last release reaches its released count. Example: released 10, last release 4,
			// fulfilled 6 gives 10, so the flag stays true.
			boolean bTransmitted = true;
			for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
			{
				CHSC_POLINE linePO = po.getLine(nIndex);
				CHSC_WHSE_PICKLINE linePick = pickOriginal.getLineByUID(linePO.getLineUID());
				if (linePick != null)
				{
					linePO.setLastRelease(linePO.getLastRelease() + linePick.getFulfilledCount());
					if (linePO.getLastRelease() < linePO.getReleased())
						bTransmitted = false;
				}
				else
					bTransmitted = false;
			}
			if (bTransmitted)
				po.setTransmitted("Y");
		}
		pickOriginal.save(conn);
		conn.commit();
	}
	/**
	 * Only a complete pick changes stock and status; any other status is just saved and committed.
	 */
	public void returnInventory()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		/*
		 * Add the picked quantities back to warehouse inventory.
		 */
		CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(conn, pickOriginal.getStatus());
		CHSC_PICK_STATUS statusReturn = CHSC_PICK_STATUS.getReturnedStatus(conn);
		if (status.isComplete())
		{
			for (int nRow = 0; nRow < pickOriginal.getRowCount(); nRow++)
			{
				CHSC_WHSE_PICKLINE line = pickOriginal.getLine(nRow);
				if (line.getFulfilledCount() != 0)
				{
					CHSC_WHSE_INVENTORY inv = 
						CHSC_WHSE_INVENTORY.getPartInWarehouse(
							conn, 
							line.getWarehouseID(), 
							line.getWLocationID(), 
							line.getManufacturerID(), 
							line.getPartNumber());
					// Adds back the fulfilled quantity taken out by transferInventory.
					if (inv != null)
					{
						inv.setCountOnHand(inv.getCountOnHand() + line.getFulfilledCount());
						inv.save(conn);
					}
					else
					{
						line.setFulfilledCount(0);
					}
				}
			}
			// Moves the pick to returned status, so a second doReturn finds it no longer complete
			// and skips it.
			pickOriginal.setStatus(statusReturn.getPickStatusID());
		}
		pickOriginal.save(conn);
		conn.commit();
	}
	public void complete()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(conn, pickOriginal.getStatus());
		// transferInventory re-reads the status itself; this check only decides whether the four
		// steps run at all.
		if (status != null && status.isNewPick())
		{
			transferInventory();
			createBackorder();
			createShipment();
			// save does not commit, unlike transferInventory, which has already committed.
			save();
		}
	}
	public void doReturn()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(conn, pickOriginal.getStatus());
		// Unlike complete, there is no null check on the status here.
		if (status.isComplete())
		{
			returnInventory();
			save();
		}
	}
	/**
	 * Writes the backorder and shipment only if they were created, then the original pick.
	 */
	public void save()
	throws SQLException
	{
		Connection conn = context.getAnyConnection();
		if (pickBackorder != null)
			pickBackorder.save(conn);
		if (shipment != null)
			shipment.save(conn);
		pickOriginal.save(conn);
	}
}
