package ingen.oasis.interapp.taxes;

import java.math.BigDecimal;

/**
 * Sell totals handed to a Calculator. The product-type total may be null rather than zero, so
 * callers must treat null as no amount.
 */
public interface TaxableBOM {
	/**
	 * This is the total amount of material sell price (not including freight).
	 */
	public BigDecimal getTotalMaterialSellPrice();
	/**
	 * This is the total amount of an individual material sell price 
	 * (not including freight -- for which you can call getTotalFreightSellPrice())
	 * filtered by a particular product type
	 * @param strProductType Types can include "Part", "Non-Part", "Service".  Or other strings
	 */
	public BigDecimal getTotalMaterialSellPrice(String strProductType);
	/**
	 * The freight material sell price service typed to a manufacturer.
	 */
	public BigDecimal getTotalFreightSellPrice();
	/**
	 * The total miscellaneous sell price.
	 */
	public BigDecimal getTotalMISCSellPrice();
	/**
	 * Whether the transaction is tax exempt.
	 */
	public boolean isExemptTransaction();
}
