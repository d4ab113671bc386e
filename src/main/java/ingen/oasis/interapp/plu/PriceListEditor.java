/*
 * Registers a single price-list editing implementation through setFactory; getInstance returns it,
 * or null before registration. Each operation takes an AWT Component first, and editPart and
 * quickAdd report their outcome as a boolean.
 */
package ingen.oasis.interapp.plu;

import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;

import java.awt.Component;

public abstract class PriceListEditor {

	static PriceListEditor one;

	public static void setFactory(PriceListEditor fact) {
		PriceListEditor.one = fact;
	}

	public static PriceListEditor getInstance() {
		return one;
	}

	public abstract void createNew(Component comp, CHSC_MANUFACTURERS mfgRestrict);

	public abstract void createNewLike(Component comp, CHSC_MANUFACTURER_PARTS_LIST list);//basis

	public abstract void edit(Component comp, String pk, int nSelected);

	public abstract boolean editPart(Component comp, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURERPARTSLISTDATA partdata);

	public abstract boolean quickAdd(Component comp, String mfg, String product);
}
