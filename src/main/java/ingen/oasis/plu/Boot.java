package ingen.oasis.plu;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the price-list lookup, part lookup and price-list editing, and the stock counts, that
 * the other applications reach through ingen.oasis.interapp.plu and ingen.oasis.interapp.inventory.
 * Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        ingen.oasis.interapp.plu.PriceList.setFactory(new ixraren.chs.plu.DefaultPriceList());
        ingen.oasis.interapp.plu.PriceListEditor.setFactory(new ixraren.chs.plu.DefaultPriceListEditor());
        ingen.oasis.interapp.plu.PLU.setFactory(new ixraren.chs.plu.DefaultPLU());
        ingen.oasis.interapp.inventory.Inventory.setFactory(new ixraren.chs.inventory.DefaultInventory());
    }
}
