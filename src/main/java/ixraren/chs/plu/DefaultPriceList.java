/*
 * Answers price-list queries. getPart and getItemList call
 * CHSC_MANUFACTURER_PARTS_DATA_joined.getMatchingRows, non-pattern and pattern respectively, and
 * getItemList wraps each row found in a PartItem. checkItem turns a getPart lookup into a
 * CheckResult judged against the context's database time. When the context has no price list,
 * every call returns null or an empty array. The cache methods do nothing and report a size and
 * count of zero, so every lookup goes to the database.
 */
package ixraren.chs.plu;

import ingen.oasis.interapp.plu.ICheckResult;
import ingen.oasis.interapp.plu.IStaticProductData;
import ingen.oasis.interapp.plu.Item;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import ixraren.chs.UserContext;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The price lookup over the parts-list tables: a part of the context's price list is read with
 * its customer's exception and multiplier rows (CHSC_MANUFACTURER_PARTS_DATA_joined). Nothing is
 * cached, so the cache calls have nothing to do. Installed at boot by ingen.oasis.plu.Boot.
 */
public class DefaultPriceList extends PriceList {

	/**
	 * The part of the context's price list with this number, or null when the context has no
	 * list or the list lacks the part.
	 */
	public Part getPart(PriceListContext plc, String strPartNumber) throws Exception {
		if (plc.getPriceList() == null || strPartNumber == null)
			return null;
		// false is passed where getItemList passes true for a LIKE pattern. When several rows come
		// back, only the first is used.
		CHSC_MANUFACTURER_PARTS_DATA_joined[] parts = CHSC_MANUFACTURER_PARTS_DATA_joined.getMatchingRows(plc, strPartNumber, false);
		return parts.length == 0 ? null : parts[0];
	}

	/**
	 * The parts whose number is LIKE the pattern, each as an end item of its own.
	 */
	public Item[] getItemList(PriceListContext plc, String pk) throws Exception {
		// Returns an empty array instead of null, so callers can loop over the result directly.
		if (plc.getPriceList() == null)
			return new Item[0];
		CHSC_MANUFACTURER_PARTS_DATA_joined[] parts = CHSC_MANUFACTURER_PARTS_DATA_joined.getMatchingRows(plc, pk, true);
		Item[] items = new Item[parts.length];
		// One PartItem per row, in the order the query returned them.
		for (int nIndex = 0; nIndex < parts.length; nIndex++)
			items[nIndex] = new PartItem(parts[nIndex]);
		return items;
	}

	public void clearCacheAll(UserContext context) {
	}

	public void clearCache(PriceListContext plc, String pk) {
	}

	/**
	 * Null when the context has no price list (nothing to check against); otherwise whether the
	 * part is on the list and whether its pricing has ended.
	 */
	public ICheckResult checkItem(PriceListContext plc, String strText) {
		try {
			if (plc.getPriceList() == null)
				return null;
			// "Now" for the pricing-end test comes from the context's getDBTime, not the
			// workstation clock.
			return new CheckResult(getPart(plc, strText), plc.getContext().getDBTime());
		}
		catch (Exception e) {
			// Any lookup failure is logged and reported as null, the same answer as having no
			// price list, so checkItem never throws.
			ixraren.util.Debug.log(e);
			return null;
		}
	}

	public IStaticProductData getStaticProductData(UserContext context, String strDefaultManufacturerID, String strPartNumber) throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Part getByMFGPart(PriceListContext plc, String strMFGPartNo) throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public int getCacheSize() {
		return 0;
	}

	public void setCacheSize(int nNewSize) {
	}

	public int getCacheCount() {
		return 0;
	}

	/**
	 * One part of a list shown in the part lookup.
	 */
	static class PartItem implements Item {
		Part part;

		PartItem(Part part) {
			this.part = part;
		}

		public boolean isPart() { return true; }
		public boolean isEndItem() { return true; }
		public boolean isKit() { return false; }
		public boolean isSeries() { return false; }
		public boolean isAdderSeries() { return false; }
		public String getPartNumberNORMALIZED() { return Util.normalizePart(part.getPartNumber()); }
		public String getPartNumber() { return part.getPartNumber(); }
		/**
		 * The notes shown for an item are the part's description.
		 */
		public String getNotes() { return part.getDescription(); }
		public String getSubstitutionNotes() { return part.getSubstitutionNotes(); }
		public int getLogicLevel() { return 0; }
		public String getDisplayable() { return part.getPartNumber(); }
		public String getSelected() { return part.getPartNumber(); }
		public Item[] getNextLevel() { return new Item[0]; }
		public Part getPart() { return part; }
		public String toString() { return part.getPartNumber(); }
	}

	/**
	 * A part found or not on the list, and its pricing end.
	 */
	static class CheckResult implements ICheckResult {
		Part part;
		Date now;

		CheckResult(Part part, Date now) {
			this.part = part;
			this.now = now;
		}

		/**
		 * No cost or sell guidance is offered, and the cost and sell messages below are always
		 * null.
		 */
		public boolean hasCostGuidance() { return false; }
		public boolean hasSellGuidance() { return false; }
		/**
		 * A part is on the list exactly when getPart found it.
		 */
		public boolean exists() { return part != null; }
		public Color getAllGoodColor() { return new Color(0, 128, 0); }
		public Color getItemMessageColor() { return Color.red; }
		/**
		 * Null means no message; only a missing part gets one.
		 */
		public String getItemMessage() { return part == null ? "Not on the price list" : null; }
		public Color getPricingDateMessageColor() { return Color.orange.darker(); }
		public String getPricingDateMessage() {
			// before is strict. Example: an effective end of yesterday gives "Pricing ended "
			// followed by that date formatted by Styles, while an end equal to now, a later end or
			// no end gives null.
			if (part != null && part.getEffectiveEnd() != null && part.getEffectiveEnd().before(now))
				return "Pricing ended " + ixraren.print.Styles.getInstance().DFormat(part.getEffectiveEnd());
			return null;
		}
		public Color getPriceMessageColor() { return Color.red; }
		public String getCostMessage(BigDecimal bdCost) { return null; }
		public String getSellMessage(BigDecimal bdSell) { return null; }
	}
}
