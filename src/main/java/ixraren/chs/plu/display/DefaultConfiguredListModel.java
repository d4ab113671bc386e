package ixraren.chs.plu.display;

import ingen.oasis.interapp.plu.Item;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import ixraren.chs.UserContext;
import ixraren.chs.plu.Util;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;
import ixraren.util.StringGlobbing;

import java.util.Vector;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * DefaultConfiguredListModel
 * This class maintains state of a list item set of pricelist data.
 * Items in the list can be expanded to their next level.
 */

public class DefaultConfiguredListModel implements ConfiguredListModel {
	
	UserContext context;

	Vector<Item> vItems = new Vector<Item>();

	Vector vListeners = new Vector();

	DBObject dboReference;

    boolean bForQuotes=false;

    public void setForQuotes(boolean b)
    {
	bForQuotes=b;
    }

	/**
	 * The manufacturer and description can be referenced
	 * @param context the user context
	 * @param dboReference the dbo to reference when getting parts
	 * @param bForQuotes true if the model is for quotes
	 */

	public DefaultConfiguredListModel(UserContext context, 
						DBObject dboReference,
                        boolean bForQuotes) {
		this.context=context;
		this.dboReference = dboReference;
        this.bForQuotes=bForQuotes;
	} 

	/**
	 * The master set of rows in the recordset for the parts retrieved by the part number
	 */
	
	public void set(Item[] obj) {
		// A null array just empties the list; listeners hear once, with the range 0 to the new
		// size.
		vItems.clear();
		if(obj != null)
			for(int nIndex=0;nIndex<obj.length;nIndex++)
				vItems.add(obj[nIndex]);
		ListDataEvent lde = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, vItems.size());
		for(int nIndex=0; nIndex<vListeners.size();nIndex++) {
			ListDataListener listener = (ListDataListener) vListeners.get(nIndex);
			listener.intervalAdded(lde);
		}
	}

	/**
	 * Locate a catalog number in the table and no filter
	 *
     * @param mfg the manufacturer
     * @param strCatalogNumber the sub string to locate in the real part number
	 * @return the location of the best location match NOTE: -1=no list, -2=no select
     * @throws Exception
	 */

	public int locate(CHSC_MANUFACTURERS mfg, String strCatalogNumber) throws Exception {
		// Stays -1 when no manufacturer is given or the normalized number is blank; the old items
		// are then kept.
		int nLocation=-1;

		String strNormalized = Util.normalizePart(strCatalogNumber);
                if ( mfg != null && !StringExtras.isBlankNULL(strNormalized) ) { // find it
						if(mfg != null) {
							PriceListContext plc = new PriceListContext(context);
							plc.setDBO(dboReference);
							plc.setForQuotes(bForQuotes);

							plc.setManufacturerID(mfg.getManufacturerID());
							plc.setStandardWaitTime();

							// The raw entry plus "%" is the prefix search, e.g. "AB12" asks for
							// "AB12%", while matching below uses the normalized forms.
							Item[] items = PriceList.getInstance().getItemList(plc, strCatalogNumber + "%");

							context.commit();

							set(items);
						}

						// -2 means items were loaded but none matched; the first matching item's
						// index replaces it.
						if ( vItems.size() > 0 ) {
							nLocation=-2;
						}
						StringGlobbing sg = new StringGlobbing(strNormalized);
						for(int nIndex=0;nIndex<vItems.size();nIndex++)
						{
							Item item = vItems.get(nIndex);
							String strItemNormalized=item.getPartNumberNORMALIZED();
							if(sg.isMatch(strItemNormalized))
							{
								nLocation=nIndex;
								break;
							}
						}
				}
		// Commits on every path, including when nothing was searched.
		context.commit();
		return(nLocation);
	}
	
	/**
	 * Expand item at specific position in the underlying row set
	 */

	public void expand(int n) {
		Item item=null;
		// vItems.get throws for an index outside the list. A leaf item, or one without a next
		// level, changes nothing and sends no event.
		if(vItems.get(n) instanceof Item) item = vItems.get(n);
		if(item == null) return;
		Item[] items = item.getNextLevel();
		if(items == null || items.length <= 0) return; 
		// Inserting in reverse at n+1 keeps the children in order: children A, B, C under row 2
		// end up at rows 3, 4, 5.
		for(int nIndex=items.length-1;nIndex>=0;nIndex--) {
			vItems.add(n+1, items[nIndex]);
		}
		ListDataEvent lde = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED , n+1, n+1+items.length);
		for(int nIndex=0;nIndex<vListeners.size();nIndex++) {
			ListDataListener listener = (ListDataListener) vListeners.get(nIndex);
			listener.intervalAdded(lde);
		}
		return;
	}

	public int getSize() {
		return(vItems.size());
	}

	public Object getElementAt(int n) {
		// An index out of range gives null rather than throwing.
		if(n >= 0 && n < vItems.size()) return(vItems.get(n));
		return(null);
	}

	public void addListDataListener (ListDataListener l) {
		vListeners.add(l);
	}
	
	public void removeListDataListener(ListDataListener l) {
		vListeners.remove(l);
	}

}
