package ingen.oasis.interapp.taxes;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.print.Styles;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.Debug;

/**
 * Abstract base. A single shared implementation is chosen by getInstance.
 */
public abstract class TaxAccounts {
	
	static TaxAccounts one;

	/**
	 * Get the tax accounts implementation chosen by the USE_AVALARA and USE_TAXES2 global
	 * preferences.
	 * @param context
	 */
	public static TaxAccounts getInstance(UserContext context) { 
		// The choice is made on the first call only. Later changes to the preferences, or a different
		// context, have no effect on an existing instance. If the preference lookup throws, null
		// is returned and the next call tries again.
		if (one == null) {
			try {
				if (context.getGlobalPreferences(null).get("USE_AVALARA", false)) {
					one = new ingen.oasis.taxes.avalara.TaxAccounts();
				} else if (context.getGlobalPreferences(null).get("USE_TAXES2", false)) {
					one = new ingen.oasis.taxes.v2.TaxAccounts();
				} else {
					one = new ingen.oasis.taxes.old.TaxAccounts();
				}
			} catch (Exception ex) {
				Debug.getInstance().log(ex);
			}
		}
		
		return one;
	}

	/**
	 * Convenience method helpful for finding tax rates on one line quotes.
	 * @throws Exception
	 */
	public static String getTaxAccountString(UserContext context, 
			boolean bTaxExemptTransaction,
			CHSC_DISTRIBUTORS dist,
			String strCity, String strState, String strZipCode, String strCountry,
			String strManufacturerID, BigDecimal bdSellPrice, boolean bFreight) throws Exception {

        // bTaxExemptTransaction reaches the calculator twice: through the BOM and as the
        // calculate() flag.
        TaxableBOM_OneLine bom = new TaxableBOM_OneLine(context, bTaxExemptTransaction, strManufacturerID, bdSellPrice, bFreight);
        return getTaxAccountString(context, dist, strCity, strState, strZipCode, strCountry, bom, bTaxExemptTransaction);
	}
	
	/**
	 * Calculate and format the taxes.  Generally only used to display taxes in a simple string
	 * e.g. <tt>5000 $10.00 0010 $.50</tt>
	 * @return Null if no tax charges were calculated
	 * @throws Exception
	 */
    public static String getTaxAccountString(UserContext context, CHSC_DISTRIBUTORS dist, 
    		String strCity, String strState, String strZipCode, String strCountry, TaxableBOM tbom, boolean bExemptTransaction) throws Exception {
        Calculator calc = getInstance(context).newCalculator(context, dist, strCity, strState, strZipCode, strCountry);
        // The null start keeps "no charges" apart from an empty string. The separator goes before
        // every entry after the first, e.g. two charges give "5000 $10.00, 0010 $.50" with amounts
        // formatted by CFormat.
        String strAccounts = null;
        
        for (TaxCharge tc : calc.calculate(tbom, bExemptTransaction)) {
        	if (strAccounts == null) {
        		strAccounts = "";
        	} else {
	        	strAccounts += ", ";
        	}
        	strAccounts += tc.getTaxAccount().getAccountID() + " " + Styles.getInstance().CFormat(tc.getTaxAmount());
        }
        
        return strAccounts;
    }

	/**
	 * True if any calculated tax charge for the single line is non-zero.
	 * @throws Exception
	 */
	public static boolean isTaxable(UserContext context, boolean bTaxExemptTransaction, 
			CHSC_DISTRIBUTORS dist, String strCity, String strState, String strZipCode, String strCountry,
			String strManufacturerID, BigDecimal bdSellPrice, boolean bFreight) throws Exception {
        Calculator calc = getInstance(context).newCalculator(context, dist, strCity, strState, strZipCode, strCountry);
        TaxableBOM_OneLine tbol = new TaxableBOM_OneLine(context, bTaxExemptTransaction, strManufacturerID, bdSellPrice, bFreight);
        boolean bTaxable = false;
        
        for (TaxCharge tc : calc.calculate(tbol, bTaxExemptTransaction)) {
        	// A null amount counts as not taxable. Comparing doubleValue() treats 0 and 0.00
        	// alike, which BigDecimal.equals would not.
        	if (tc.getTaxAmount() != null && tc.getTaxAmount().doubleValue() != 0) {
        		bTaxable = true;
        		break;
        	}
        }
        
        return bTaxable;
	}

	/**
	 * The calculator object is the engine behind the tax calc.  
	 * Generally many implementations of the Calculator interface
	 * are needed.  The user will create an instance of the Calculator.
	 * 
	 * @param distributor
	 * @param strCity
	 */
	public abstract Calculator newCalculator(UserContext context, CHSC_DISTRIBUTORS distributor, String strCity, String strState, String strZipCode, String strCountryName);		
	/**
	 * The tax accounts should allow the user to change the tax accounts easily. 
	 * @param context
	 * @return All tax accounts in alphabetical order by AccountID
	 * @throws SQLException
	 */
	public abstract ArrayList<TaxAccount> getTaxAccounts(UserContext context) throws SQLException;
	/**
	 * Get a particular tax account.
	 * @param context
	 * @param strAccountID
	 * @return Null if there is no such account ID
	 * @throws SQLException
	 */
	public abstract TaxAccount getByAccountID(UserContext context, String strAccountID) throws SQLException;
}
