/*
 * Maps connector specializations, keyed by name, to pricing-update handlers, with a lazily created
 * default used when no handler is registered. The base class is that default: it reports itself
 * not synchronized and its updates as not done. When running O4 on the web, registration skips any
 * handler that is not O4-ready. The base class is never ready, so only subclasses overriding
 * isO4Ready can register there.
 */
package ingen.oasis.interapp.plu;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Component;
import java.util.HashMap;

import norian.util.Debug;

public class Specialization {

	static Specialization specDefault = null;
	/**
	 * Keyed by connection name, so a later add under the same name replaces the earlier handler;
	 * it is a plain HashMap with no synchronization.
	 */
	static HashMap<String, Specialization> hConnector = new HashMap<>();

	public static void setDefault(Specialization spec) {
		Specialization.specDefault = spec;
	}

	public static Specialization getDefault() {
		if (specDefault == null) {
			specDefault = new Specialization();
		}
		return specDefault;
	}

	public static void add(ixraren.chs.supervisor.Specialization specConnection, Specialization spec) {
		if (DBLogin.isO4() && DBLogin.isWEB() && !spec.isO4Ready()) {
			Debug.getInstance().log("**** NOT O4 PLU READY: " + specConnection.getName());
		} else {
			String strConnection = specConnection.getName();
			hConnector.put(strConnection, spec);
		}
	}

	public static void remove(ixraren.chs.supervisor.Specialization specConnection) {
		hConnector.remove(specConnection.getName());
	}

	public static Specialization get(ixraren.chs.supervisor.Specialization specConnection) {
		return hConnector.get(specConnection.getName());
	}

	/* static routine for finding accurate specialization */
	public static Specialization getManufacturerSpecialization(UserContext context, String strManufacturerID) {
		// Falls back to the default when the manufacturer has no connection or its name is
		// unregistered, so the result is never null.
		ixraren.chs.supervisor.Specialization specConnection = ixraren.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
		Specialization spec = null;
		if (specConnection != null) {
			spec = hConnector.get(specConnection.getName());
		}
		if (spec == null) {
			if (specDefault == null) {
				specDefault = new Specialization();
			}
			spec = specDefault;
		}
		return spec;
	}

	public boolean isO4Ready() {
		return false; //catalog updater completely not ready
	}

	public boolean isSynchronized(PriceListContext plc) {
		return false;
	}

	public boolean updatePricing(PriceListContext plc, String strCatalog) {
		return false;
	}

	public boolean updatePricingForMFGPart(PriceListContext plc, String strMFGPart) {
		return false;
	}

	public void updatePricing(Component comp, UserContext context, CHSC_MANUFACTURERS mfg) {
	}
}
