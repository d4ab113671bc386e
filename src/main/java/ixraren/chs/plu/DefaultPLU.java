/*
 * Implements the part lookup by opening PLUDialog for the given manufacturer and typed part
 * number. The customer, commission and force-all arguments are not passed on to the dialog.
 */
package ixraren.chs.plu;

import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.plu.display.lookup.PLUDialog;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * The part lookup of the order, quote, receipt and reorder screens (PLUDialog). Installed at boot
 * by ingen.oasis.plu.Boot.
 */
public class DefaultPLU extends PLU {

	/**
	 * The callers pass the manufacturer, then a customer (or null), then the part number typed.
	 */
	public Part[] showPLU(Component parent, UserContext context, DBObject dbObjectRootPartsStart, String manufacturerID, String strCustomerID, String strPartNumber, boolean bAllowCommission, boolean bForceAll) {
		try {
			// The manufacturer ID is resolved to its record first. The last argument is true only
			// when the starting row is a _CHSC_QUOTE.
			return PLUDialog.activate(parent, context, dbObjectRootPartsStart,
				CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, manufacturerID),
				strPartNumber, dbObjectRootPartsStart instanceof _CHSC_QUOTE);
		}
		catch (Exception ex) {
			// Any failure, the manufacturer lookup included, is shown to the user, and null is
			// returned instead of an array.
			Message.msg(parent, "Error looking up the part", ex);
			return null;
		}
	}
}
