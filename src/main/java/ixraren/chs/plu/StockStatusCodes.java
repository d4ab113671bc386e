/*
 * Holds a count for one warehouse together with a related object of any type, set in the
 * constructor and read through getters.
 */
package ixraren.chs.plu;

public class StockStatusCodes {

	Object objRelated;
	String strWarehouseID;
	int nCount;
	
	public StockStatusCodes(Object objRelated, String strWarehouseID, int nCount) {
		this.objRelated = objRelated;
		this.strWarehouseID = strWarehouseID;
		this.nCount = nCount;
	}
	
	public Object getRelated() {
		return objRelated;
	}
	
	public String getWarehouseID() {
		return strWarehouseID;
	}
	
	public int getCount() {
		return nCount;
	}
	
}
