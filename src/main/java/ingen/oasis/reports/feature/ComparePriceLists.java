/*
 * Picks a price list from the selection or through a chosen manufacturer, then a second list of
 * the same manufacturer, then a printer. A Cancel at any step stops it without a message.
 * Otherwise it prints the standard comparison with adds, deletes and changes shown.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserLogin;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.plu.SelectPriceList;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

/**
 * Two price lists of a manufacturer compared, level by level: the parts added, deleted and changed.
 */
public class ComparePriceLists extends FeatureWrapper
{
	public ComparePriceLists()
	{
		super("ingen.oasis.reports.feature.ComparePriceLists", "Compare Price Lists", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			// the price list selected in its list, or one of a manufacturer chosen here
			CHSC_MANUFACTURER_PARTS_LIST listThis = null;
			// When several lists are selected, the last one is used.
			for (CHSC_MANUFACTURER_PARTS_LIST list : Choose.selected(action, CHSC_MANUFACTURER_PARTS_LIST.class))
				listThis = list;
			if (listThis == null)
			{
				CHSC_MANUFACTURERS mfg = Choose.manufacturer(action, "Compare Price Lists");
				if (mfg != null)
					listThis = SelectPriceList.select(action.getComponent(), mfg.getManufacturerID());
			}
			// The second list always belongs to the first list's manufacturer, however the first
			// was found.
			CHSC_MANUFACTURER_PARTS_LIST listOther = listThis == null ? null : SelectPriceList.select(action.getComponent(), listThis.getManufacturerID());
			// Each step runs only when the one before gave a value, so a null printer means
			// something was cancelled and nothing prints.
			String strPrinter = listOther == null ? null : Choose.printer(action.getComponent(), "Compare Price Lists");
			if (strPrinter != null)
			{
				// each of the 16 price levels compared with the same level of the other list
				int[] nThisToOther = new int[16];
				// An identity map: level 0 against level 0, up to level 15 against level 15.
				for (int nIndex = 0; nIndex < nThisToOther.length; nIndex++)
					nThisToOther[nIndex] = nIndex;
				ixraren.chs.reports.standard.ComparePriceLists rpt = new ixraren.chs.reports.standard.ComparePriceLists(
						UserLogin.getContext(action.getComponent(), 2048, 32), listThis, listOther, nThisToOther);
				rpt.showAdds(true);
				rpt.showDeletes(true);
				rpt.showChanges(true);
				rpt.setPrinter(strPrinter);
				rpt.print();
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Compare Price Lists.", ex);
		}
	}
}
