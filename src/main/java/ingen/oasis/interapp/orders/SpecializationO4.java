/*
 * Keeps a static registry that maps each connection Specialization's name to a SpecializationO4
 * handler, plus a lazily created shared default. getManufacturerSpecialization resolves a
 * manufacturer ID to its connection, takes the registered handler or falls back to the default,
 * and stamps the ID onto the returned object. The base class reports no optional abilities, keeps
 * no forecast, and never sends, so subclasses override only what their connection supports.
 */
package ingen.oasis.interapp.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.Specialization;

import java.io.File;
import java.util.HashMap;

public class SpecializationO4 {
	/**
	 * Result codes for send(): 0 means not sent, -1 means failed and +1 means succeeded.
	 */
	public final static int PRINT_PO_NOT_SENT = 0;
	public final static int PRINT_PO_FAIL = -1;
	public final static int PRINT_PO_SUCCESS = +1;
	
	/**
	 * Shared fallback handler. setDefault(null) makes the next lookup build a fresh instance.
	 */
	static SpecializationO4 specDefault = null;
	/**
	 * Keys are Specialization.getName() values. Adding a second handler under the same name
	 * replaces the first one.
	 */
	static HashMap hConnector = new HashMap();

	String strManufacturerID = null;

	public static void setDefault(SpecializationO4 spec) {
		specDefault = spec;
	}
	public static SpecializationO4 getDefault() {
		if (specDefault == null) specDefault = new SpecializationO4();
		return specDefault;
	}
	
	public void setManufacturerID(String manufacturerID) {
		strManufacturerID = manufacturerID;
	}
	public String getManufacturerID() {
		return strManufacturerID;
	}

	public static void add(Specialization specConnection, SpecializationO4 spec) {
		String strConnection = specConnection.getName();
		hConnector.put(strConnection, spec);
	}

	public static void remove(Specialization specConnection) {
		hConnector.remove(specConnection.getName());
	}

	public static SpecializationO4 get(Specialization specConnection) {
		return (SpecializationO4) hConnector.get(specConnection.getName());
	}

	/**
	 * If the connection lookup returns null, or no handler is registered under its name, the
	 * shared default is used. Because the result may be that shared instance, setManufacturerID
	 * overwrites the ID seen by every caller that holds it.
	 */
	public static SpecializationO4 getManufacturerSpecialization(UserContext context, String strManufacturerID) {
		Specialization specConnection = Specialization.getForManufacturerID(context, strManufacturerID);
		SpecializationO4 spec = null;

		if (specConnection != null) {
			spec = (SpecializationO4) hConnector.get(specConnection.getName());
		}
		if (spec == null) {
			// This repeats the lazy creation in getDefault so the fallback is never null.
			if (specDefault == null) specDefault = new SpecializationO4();
			spec = specDefault;
		}
		spec.setManufacturerID(strManufacturerID);
		return spec;
	}

	/**
	 * Capability checks in the base class all answer false. A connection opts in by overriding
	 * them.
	 */
	public boolean showLineUID() {
		return false;
	}

	public boolean canESend(CHSC_MANUFACTURERS mfg, CHSC_PO po) {
		return false;
	}
	
	public void updateForecast(UserContext context, ITransactionSet ts, CHSC_PO po) {
		
	};
	
	public boolean hasForecast(UserContext context, ITransactionSet ts, CHSC_PO po) {
		return false;
	};
	
	public boolean requiresCustomerCopy(CHSC_MANUFACTURERS mfg, CHSC_PO po) {
		return false;
	}

	public boolean acceptsAttachments(ITransactionSet ts, CHSC_PO po) {
		return false;
	}
	
	public boolean canReceive() {
		return false;
	}
	
	/**
	 * The base implementation ignores its arguments and reports PRINT_PO_NOT_SENT without
	 * throwing.
	 */
	public int send(UserContext context, ITransactionSet tset, File[] atts) throws Exception {
		return PRINT_PO_NOT_SENT;
	}
}
