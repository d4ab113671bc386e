/*
 * A menu feature that picks a manufacturer and then two of its price lists, the list to keep and
 * the list to update it from, and opens MergeLists on them. Cancelling any of the three choices
 * returns without opening the dialog, and any exception is shown to the user.
 */
package ixraren.chs.plu.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.plu.MergeLists;
import ixraren.chs.plu.SelectPriceList;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.swing.GUI;
import ixraren.swing.Message;

public class MergePriceLists extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public MergePriceLists() {
		super("ixraren.chs.plu.feature.MergePriceLists","Merge Price Lists...","1.0","A new list from one of a manufacturer's lists brought up to date by another",null);
	}
	@Override
	public void action(FeatureAction action) {
		try {
			// The list to keep, then the list to take parts and prices from, level for level.
			UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
			CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, action.getComponent(), true, false, null, 3);
			if (mfg == null)
				return;
			CHSC_MANUFACTURER_PARTS_LIST listThis = SelectPriceList.select(action.getComponent(), mfg.getManufacturerID());
			if (listThis == null)
				return;
			// Both lists are chosen from the same manufacturer, and nothing here stops the same
			// list from being picked twice.
			CHSC_MANUFACTURER_PARTS_LIST listOther = SelectPriceList.select(action.getComponent(), mfg.getManufacturerID());
			if (listOther == null)
				return;
			// An identity mapping of 16 price levels: level 0 of this list pairs with level 0 of
			// the other, and so on up to level 15 with level 15.
			int[] nThisToOther = new int[16];
			for (int nLevel = 0; nLevel < nThisToOther.length; nLevel++)
				nThisToOther[nLevel] = nLevel;
			MergeLists dlg = new MergeLists(GUI.locateJDialog(action.getComponent()), context, listThis, listOther, nThisToOther);
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, action.getComponent());
			dlg.setVisible(true);
		}
		catch (Exception ex) {
			Message.msg(action.getComponent(), "Error merging price lists", ex);
		}
	}

}
