package ingen.oasis.interapp.taxes;

import java.math.BigDecimal;

/**
 * One taxing account. A TaxCharge pairs it with the amount charged.
 */
public interface TaxAccount {
	/**
	 * Get a unique identifier for the tax account.
	 */
	public String getAccountID();
	/**
	 * Get the rate for this particular tax account
	 */
	public BigDecimal getTaxRate();
	/**
	 * Do we collect tax on freight ?
	 */
	public boolean isTaxFreight();
	/**
	 * Get the description of the tax account.
	 */
	public String getDescription();
}
