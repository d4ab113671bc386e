/*
 * Holds one warehouse's stock count for a requested part and whether that warehouse is local; the
 * count is set after construction.
 */
package ingen.oasis.interapp.inventory;

public class MFGStockStatusContext_Warehouse
{
	String strWarehouseCode;
	boolean bLocal = false;
	int nCount;
	
	public MFGStockStatusContext_Warehouse (String strWarehouseCode, boolean bLocal)
	{
		this.strWarehouseCode = strWarehouseCode;
		this.bLocal = bLocal;
	}
	
	public String getWarehouseCode ()
	{
		return strWarehouseCode;
	}
	
	public boolean isLocal ()
	{
		return bLocal;
	}
	
	public void setCount (int n)
	{
		nCount = n;
	}
	
	public int getCount ()
	{
		return nCount;
	}
}
