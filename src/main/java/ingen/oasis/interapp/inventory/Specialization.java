/*
 * Maps manufacturer connection specializations, by name, to handlers that report stock status, and
 * falls back to a shared default instance when no handler is registered.
 * getManufacturerSpecialization resolves a manufacturer ID to its connection and then looks up the
 * handler registered under that connection's name. The base handler treats a manufacturer as
 * having stock status only if it is stocked locally, and it processes no requests.
 */
package ingen.oasis.interapp.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.util.Enumeration;
import java.util.Hashtable;

public class Specialization
{
	static Specialization specDefault = null;
	
	/**
	 * Keyed by connection name, so a second add with the same name replaces the first handler.
	 */
	static Hashtable<String, Specialization> hConnector = new Hashtable<String, Specialization>();
	
	public static void setDefault (Specialization spec)
	{
		specDefault = spec;
	}
	public static Specialization getDefault ()
	{
		// The default is created on first use, so getDefault does not return null.
		if (specDefault == null)
			specDefault = new Specialization();
		return specDefault;
	}
	
	public static void add (ixraren.chs.supervisor.Specialization specConnection, Specialization spec)
	{
		String strConnection = specConnection.getName();
		hConnector.put(strConnection, spec);
	}
	
	public static void remove (ixraren.chs.supervisor.Specialization specConnection)
	{
		hConnector.remove(specConnection.getName());
	}
	
	public static Specialization get (ixraren.chs.supervisor.Specialization specConnection)
	{
		return hConnector.get(specConnection.getName());
	}
	
	public static Specialization getManufacturerSpecialization (UserContext context, String strManufacturerID)
	{
		ixraren.chs.supervisor.Specialization specConnection = ixraren.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
		
		Specialization spec = null;
		// A manufacturer with no connection, or with a connection that has no registered handler,
		// gets the default handler.
		if (specConnection != null)
			spec = hConnector.get(specConnection.getName());
		
		if (spec == null)
		{
			if (specDefault == null)
				specDefault = new Specialization();
			spec = specDefault;
		}
		
		return spec;
	}

	public static Enumeration<String> getRegisteredManufacturerIDs ()
	{
		// Returns the connection names that add used as keys.
		return hConnector.keys();
	}
	
	public boolean hasStockStatus (UserContext context, String strManufacturerID) throws Exception
	{
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		if (mfg != null && mfg.isStockedLocally())
			return true;
		else
			return false;
	}
	
	public boolean processRequest (MFGStockStatusContext sc) throws Exception
	{
		boolean bProcessed = false;
		// Always false here, so every request in sc is left without warehouse counts.
		return bProcessed;
	}
}
