/*
 * Defines the price-list lookup service as an abstract singleton: an implementation is registered
 * through setFactory and read back through getInstance, which returns null until something is
 * registered. Callers use that shared instance to look up parts, items, manufacturer part numbers
 * and static product data, to check item text, and to size, count and clear its data cache.
 */
package ingen.oasis.interapp.plu;

import ixraren.chs.UserContext;

public abstract class PriceList {

	static PriceList fact;

	public static void setFactory(PriceList fact) {
		PriceList.fact = fact;
	}

	public static PriceList getInstance() {
		return fact;
	}

	public abstract Part getPart(PriceListContext context, String strPartNumber) throws Exception;

	public abstract IStaticProductData getStaticProductData(UserContext context, String strDefaultManufacturerID, String strPartNumber) throws Exception;

	public abstract Part getByMFGPart(PriceListContext context, String strMFGPartNo) throws Exception;

	public abstract Item[] getItemList(PriceListContext context, String pk) throws Exception;

	//Data cache
	public abstract int getCacheSize();

	public abstract void setCacheSize(int nNewSize);

	public abstract int getCacheCount();

	public abstract void clearCacheAll(UserContext context);

	public abstract void clearCache(PriceListContext context, String pk);

	public abstract ICheckResult checkItem(PriceListContext context, String strText);
}
