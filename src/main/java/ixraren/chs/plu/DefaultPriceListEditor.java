/*
 * Opens PartsEditor in three ways: a whole list with a blank row for new parts, a single existing
 * part, or a new part on the manufacturer's list for the user's workgroup. Each path first gets a
 * user context for the PLU application in read mode. Any exception is shown to the user, and the
 * call then does nothing or returns false instead of throwing.
 */
package ixraren.chs.plu;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.PriceListEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * Price-list editing through PartsEditor: a whole list after an import, one part found while
 * receiving, or a part added from "part not on file". Installed at boot by ingen.oasis.plu.Boot.
 */
public class DefaultPriceListEditor extends PriceListEditor {

	/**
	 * The list with this DBID (pk) and number (nSelected), all its parts and a row for a new one.
	 */
	public void edit(Component comp, String pk, int nSelected) {
		try {
			UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
			// A null list opens nothing and shows no message.
			CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, pk, nSelected);
			if (list != null)
				PartsEditor.activate(comp, context, list, PartsEditor.getParts(context, list), true);
		}
		catch (Exception ex) {
			Message.msg(comp, "Error opening the price list", ex);
		}
	}

	public boolean editPart(Component comp, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURERPARTSLISTDATA partdata) {
		try {
			UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
			// The single part goes in as a one-element array with no blank row, and the editor's
			// saved flag is returned as is.
			return PartsEditor.activate(comp, context, list, new CHSC_MANUFACTURERPARTSLISTDATA[] {partdata}, false);
		}
		catch (Exception ex) {
			Message.msg(comp, "Error opening the part", ex);
			return false;
		}
	}

	/**
	 * Adds the part to the manufacturer's orders list of the user's workgroup (else its quotes
	 * list) and opens it; true when it was saved.
	 */
	public boolean quickAdd(Component comp, String mfgID, String product) {
		try {
			UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, mfgID);
			// The orders list is tried first. The quotes list is tried only when there is no
			// orders list and the manufacturer was found.
			CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getOrdersPartsList(context, mfg, context.getAssignedTerritoryID());
			if (list == null && mfg != null)
				list = CHSC_MANUFACTURER_PARTS_LIST.getQuotesPartsList(context, mfg, context.getAssignedTerritoryID());
			// Both lookups came up empty, or the manufacturer was not found.
			if (list == null) {
				Message.msg(comp, "No price list", "Manufacturer " + mfgID + " has no price list for this workgroup.");
				return false;
			}
			// The new row is built from the chosen list and the product, then edited like an
			// existing part, so quickAdd is true only when Ok saved it.
			return editPart(comp, list, new CHSC_MANUFACTURERPARTSLISTDATA(list, product));
		}
		catch (Exception ex) {
			Message.msg(comp, "Error adding the part", ex);
			return false;
		}
	}

	public void createNew(Component comp, CHSC_MANUFACTURERS mfgRestrict) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void createNewLike(Component comp, CHSC_MANUFACTURER_PARTS_LIST list) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
