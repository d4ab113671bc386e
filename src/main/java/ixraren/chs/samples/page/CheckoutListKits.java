package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;

import java.awt.Component;

/**
 * Returns web pages used to list to sample kits/catalogs available.
 */
public class CheckoutListKits extends ListKits {
	/** URL for this page. */
	public static String strBaseURL = "/action/CheckoutKitsList";

	/**
	 * Returns the base URL for this class.
	 * @return Returns the full base URL for this class.
	 */
	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * Returns a manufacturers of kits page if nothing was picked
	 * yet. If a manufacturer was selected returns the page
	 * listing the available kits.
	 *
	 * @param query Additional information for the web page.
	 * @param cmp Java component posting action.
	 */
	public String getPage(Query query, Component cmp) {
		// A missing MFG lists manufacturers linking back here. Otherwise kits are listed, with
		// links to KitCheckout and this page as the way back.
		if (query.getValue("MFG") == null) {
			return getManufacturers(query, "Select manufacturer to see kits for Checkout",
					strBaseURL);
		} else {
			return getFixtures(query, "Select kit to Checkout",
					KitCheckout.strBaseURL, strBaseURL);
		}
	}
}
