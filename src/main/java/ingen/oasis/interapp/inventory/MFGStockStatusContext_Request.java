/*
 * Holds one manufacturer part being looked up, plus the warehouse counts found for it.
 */
package ingen.oasis.interapp.inventory;

import java.util.ArrayList;

public class MFGStockStatusContext_Request
{
	String strManufacturerID;
	String strPartNumber;
	ArrayList<MFGStockStatusContext_Warehouse> alWarehouses;
	
	public MFGStockStatusContext_Request (String strManufacturerID, String strPartNumber)
	{
		this.strManufacturerID = strManufacturerID;
		this.strPartNumber = strPartNumber;
	}
	
	/**
	 * Each call appends a new warehouse entry, even when the warehouse code repeats; the list is
	 * created on first use.
	 */
	public void addWarehouseCount (String strWarehouseCode, boolean bLocal, int nCount)
	{
		if (alWarehouses == null)
			alWarehouses = new ArrayList<MFGStockStatusContext_Warehouse>();
		MFGStockStatusContext_Warehouse wh = new MFGStockStatusContext_Warehouse(strWarehouseCode, bLocal);
		wh.setCount(nCount);
		alWarehouses.add(wh);
	}
	
	/**
	 * Returns null until addWarehouseCount has been called at least once.
	 */
	public ArrayList<MFGStockStatusContext_Warehouse> getWarehouses ()
	{
		return alWarehouses;
	}
	
	public String getManufacturerID ()
	{
		return strManufacturerID;
	}
	
	public String getPartNumber ()
	{
		return strPartNumber;
	}
}
