/*
 * Collects manufacturer part requests for a stock-status lookup, keyed by manufacturer ID and part
 * number, along with optional bill-of-materials lines and the transaction territory. Callers add
 * requests, the warehouse counts are filled into each request object, and getResponse reads a
 * request back by the same key.
 */
package ingen.oasis.interapp.inventory;

import ixraren.chs.UserContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MFGStockStatusContext
{
	UserContext context;
	HashMap<String, MFGStockStatusContext_Request> hRequests = new HashMap<String, MFGStockStatusContext_Request>();
	ArrayList<MFGStockStatusContext_BOMLine> alBOM = new ArrayList<MFGStockStatusContext_BOMLine>();
	String strTransactionTerritoryID;
	
	public MFGStockStatusContext (UserContext context, String strTransactionTerritoryID)
	{
		this.context = context;
		this.strTransactionTerritoryID = strTransactionTerritoryID;
	}
	
	public void addRequest (String strManufacturerID, String strPartNumber)
	{
		MFGStockStatusContext_Request req = new MFGStockStatusContext_Request (strManufacturerID, strPartNumber);
		// The key joins the two IDs with a colon, so MFR1 and P100 give MFR1:P100. Adding the same
		// pair again replaces the earlier request and any counts it held.
		String strKey = strManufacturerID + ":" + strPartNumber;
		hRequests.put(strKey, req);
	}
	
	public void addRequest (MFGStockStatusContext_Request req)
	{
		String strKey = req.getManufacturerID() + ":" + req.getPartNumber();
		hRequests.put(strKey, req);		
	}

	public void addRequest (BigDecimal bdQuantity, String strFixtureType, String strManufacturerID, String strPartNumber)
	{
		// Each BOM line also registers its part, so repeated parts share one request while every
		// BOM line is kept.
		addRequest (strManufacturerID, strPartNumber);
		alBOM.add(new MFGStockStatusContext_BOMLine (bdQuantity, strFixtureType, strManufacturerID, strPartNumber));
	}
	
	public MFGStockStatusContext_Request getResponse (String strManufacturerID, String strPartNumber)
	{
		String strKey = strManufacturerID + ":" + strPartNumber;
		return hRequests.get(strKey);
	}
	
	public Collection<MFGStockStatusContext_Request> getRequests ()
	{
		// Returns the map's live values view rather than a copy.
		return hRequests.values();
	}
	
	public ArrayList<MFGStockStatusContext_BOMLine> getBOM ()
	{
		return alBOM;
	}
	
	public UserContext getContext ()
	{
		return context;
	}
	
	public String getTransactionTrerritoryID ()
	{
		return strTransactionTerritoryID;
	}
}
