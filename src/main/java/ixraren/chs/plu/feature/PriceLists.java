/*
 * A menu feature that opens the price list editor. After getting a login context it asks for a
 * manufacturer, then for one of that manufacturer's lists, and hands the list's DBID and parts
 * list number to PriceListEditor. Cancelling either choice opens nothing, and any exception is
 * shown to the user.
 */
package ixraren.chs.plu.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.PriceListEditor;
import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.plu.SelectPriceList;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.swing.Message;

public class PriceLists extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public PriceLists() {
		super("ixraren.chs.plu.feature.PriceLists","Price Lists...","1.0","Edit the parts and prices of a manufacturer's price list",null);
	}
	@Override
	public void action(FeatureAction action) {
		try {
			// A manufacturer, then one of its lists, then its parts.
			UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
			CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, action.getComponent(), true, false, null, 3);
			if (mfg == null)
				return;
			CHSC_MANUFACTURER_PARTS_LIST list = SelectPriceList.select(action.getComponent(), mfg.getManufacturerID());
			// The editor receives the list's two keys, not the list object itself.
			if (list != null)
				PriceListEditor.getInstance().edit(action.getComponent(), list.getDBID(), list.getPartsListIDN());
		}
		catch (Exception ex) {
			Message.msg(action.getComponent(), "Error opening price lists", ex);
		}
	}

}
