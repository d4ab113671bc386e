/*
 * Per-manufacturer hook point for quote behaviour such as electronic sending, forecasts, RFQ
 * responses and price-list lookup. Instances are registered in a static map keyed by the name of a
 * supervisor-side connection object. getManufacturerSpecialization resolves a manufacturer to its
 * connection, picks the registered instance or a lazily created shared default, and stamps the
 * manufacturer ID on it. The static drivers updateRFQResponse and checkUpdateForecast walk the
 * manufacturers of a quote or transaction set and call the instance methods; most of those here
 * answer false or do nothing, so behaviour comes from registered instances whose class overrides
 * them.
 */
package ixraren.chs.quotes;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.quotes.IQuoteManufacturer;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Specialization {
	static Specialization specDefault = null;

	/**
	 * Keyed by the connection's getName(); a second add with the same name replaces the earlier
	 * instance.
	 */
	static HashMap hConnector = new HashMap();

	public boolean canESend(CHSC_MANUFACTURERS mfg, CHSC_QUOTE quote) {
		return false;
	}
	
	public boolean canESendSpecificationRegistration(CHSC_MANUFACTURERS mfg, CHSC_QUOTE quote) {
		return false;
	}

	public static void setDefault(Specialization spec) {
		specDefault = spec;
	}

	/**
	 * Lazily creates the fallback; setDefault can swap in another instance, which
	 * getManufacturerSpecialization then also falls back to.
	 */
	public static Specialization getDefault() {
		if (specDefault == null)
			specDefault = new Specialization();
		return specDefault;
	}

	/**
	 * Instance state, overwritten by each getManufacturerSpecialization call that returns this
	 * instance; because the default and registered instances are shared, the value reflects the
	 * most recent lookup.
	 */
	String strManufacturerID = null;

	public void setManufacturerID(String strManufacturerID) {
		this.strManufacturerID = strManufacturerID;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	public static void add(ixraren.chs.supervisor.Specialization specConnection, Specialization spec) {
		String strConnection = specConnection.getName();
		hConnector.put(strConnection, spec);
	}

	public static void remove(ixraren.chs.supervisor.Specialization specConnection) {
		hConnector.remove(specConnection.getName());
	}

	public static Specialization get(ixraren.chs.supervisor.Specialization specConnection) {
		return (Specialization) hConnector.get(specConnection.getName());
	}

	/**
	 * Never returns null: if the manufacturer has no connection, or no instance is registered
	 * under its name, the default is used.
	 */
	public static Specialization getManufacturerSpecialization(UserContext context, String strManufacturerID) {
		ixraren.chs.supervisor.Specialization specConnection = ixraren.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
		
		Specialization spec = null;
		if (specConnection != null)
			spec = (Specialization) hConnector.get(specConnection.getName());
		if (spec == null) {
			if (specDefault == null)
				specDefault = new Specialization();
			spec = specDefault;
		}
		spec.setManufacturerID(strManufacturerID);
		return spec;
	}

	public static void updateRFQResponse(Component cmp, UserContext context, CHSC_QUOTE quote) {
		HashSet hsList = new HashSet();
		
		// collect the distinct (parent) manufacturers used on the quote
		for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
			String strManufacturerID = quote.getLine(nIndex).getManufacturerID();
			if (!StringExtras.isBlankNULL(strManufacturerID)) {
				try {
					// Lines are grouped under their parent manufacturer when one exists; if the
					// lookup returns null or throws (the exception is logged), the line's own ID
					// is kept. Two lines whose IDs share a parent add only that parent, so it is
					// processed once.
					CHSC_MANUFACTURERS mfgP = CHSC_MANUFACTURERS_Factory.getInstance().getParentManufacturer(context, strManufacturerID);
					if (mfgP != null)
						strManufacturerID = mfgP.getManufacturerID();
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}
			if (!StringExtras.isBlankNULL(strManufacturerID))
				hsList.add(strManufacturerID);
		}
		
		// Each distinct ID gets one call that receives the whole quote plus the ID to pick out its
		// own lines.
		for (Iterator iIDs = hsList.iterator(); iIDs.hasNext(); ) {
			String strManufacturerID = (String) iIDs.next();
			Specialization spec = Specialization.getManufacturerSpecialization(context, strManufacturerID);
			if (spec != null)
				spec.updateRFQResponse1MFG(cmp, context, quote, strManufacturerID);
		}
	}

	public void updateRFQResponse1MFG(Component cmp, UserContext context, CHSC_QUOTE quote, String strManufacturerID) {
	}

	/**
	 * Routes to the specialization of the line's manufacturer, which may be a different instance
	 * from this one.
	 */
	public Part[] showPLU(UserContext context, Component comp, CHSC_QUOTE quote, CHSC_QUOTELINE line) {
		Specialization spec = Specialization.getManufacturerSpecialization(context, line.getManufacturerID());
		if (spec != null)
			return spec.showPLU1MFG(comp, quote, line);
		return showPLU1MFG(comp, quote, line);
	}

	public Part[] showPLU1MFG(Component comp, CHSC_QUOTE quote, CHSC_QUOTELINE line) {
		Part[] parts = null;
		try {
			UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
			
			// A quote without its own distributor falls back to the selected quote distributor; if
			// there is none, the blank or null ID is passed on to the price list.
			String strDistributorID = quote.getDistributorID();
			if (StringExtras.isBlankNULL(strDistributorID)) {
				CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(context, quote);
				if (qd != null)
					strDistributorID = qd.getDistributorID();
			}
			parts = PLU.getInstance().showPLU(comp, context, line.getQuote(), line.getManufacturerID(), strDistributorID, line.getPartNumber(), true, line.isSell());
		} catch (Exception ex) {
			// Any failure is shown to the user and null is returned instead of parts.
			Message.msg(comp, "Error showing price list", ex);
		}
		return parts;
	}

	public boolean canEdit(UserContext context, CHSC_QUOTE quote) {
		return true;
	}

	public boolean send(Component cmp, CHSC_QUOTE quote, Data data, File[] fileAttached) throws Exception {
		return false;
	}

	public boolean sendSpecificationRegistration(Component cmp, CHSC_QUOTE quote, Data data, File[] fileAttached) throws Exception {
		return false;
	}

	public boolean acceptsAttachments(CHSC_MANUFACTURERS mfg, CHSC_QUOTE quote) {
		return false;
	}

	public boolean isNationalAccount(CHSC_MANUFACTURERS mfg, String strProjectName, String strPhaseName) {
		return false;
	}

	public static void checkUpdateForecast(java.awt.Component cmp, UserContext context, IQuoteTransactionSet qts) {
		try {
			// Nothing happens unless the set was actually sent; for each manufacturer,
			// updateForecast runs only when hasForecast agrees.
			if (qts.getDidSend())
				for (IQuoteManufacturer qm : qts.getManufacturerList()) {
					Specialization spec = Specialization.getManufacturerSpecialization(context, qm.getManufacturerID());
					if (spec != null)
						if (spec.hasForecast(context, qm.getManufacturer(), qts))
							spec.updateForecast(cmp, context, qm.getManufacturer(), qts);
				}
		} catch (Exception ex) {
			// One try covers the whole loop, so an exception for one manufacturer is logged and
			// the remaining manufacturers are skipped.
			norian.util.Debug.getInstance().log(ex);
		}
	}

	/**
	 * Answers false here, so checkUpdateForecast never calls updateForecast for a manufacturer
	 * whose instance's class does not override this.
	 */
	public boolean hasForecast(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) {
		return false;
	}

	public void updateForecast(java.awt.Component cmp, UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) {

	}
}
