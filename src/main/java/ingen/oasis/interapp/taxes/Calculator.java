package ingen.oasis.interapp.taxes;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Implementations come from TaxAccounts.newCalculator, each bound to one distributor and location.
 */
public interface Calculator {
	/**
	 * Calculate the amount of taxes given the TaxableBOM.
	 * @param tbom
	 * @param bExemptTransactionRule
	 * @return An Array of TaxCharges
	 * @throws SQLException
	 */
	public ArrayList<TaxCharge> calculate(TaxableBOM tbom, boolean bExemptTransactionRule) throws SQLException;
	
	/**
	 * Get a particular tax charge.
	 * @param strAccountID
	 * @return Null if the charge doesn't exist
	 */
	public TaxCharge getTaxCharge(String strAccountID);
	
	/**
	 * @return All the account IDs
	 */
	public ArrayList<String> getTaxAccounts();

	/**
	 * Were there any taxes charged ?
	 */
	public boolean hasTaxes();
}
