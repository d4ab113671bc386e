/*
 * Supplies tax accounts and calculators for the local-rate tax scheme, handing account lookups to
 * the account factory.
 */
package ingen.oasis.taxes.old;

import ingen.oasis.interapp.taxes.TaxAccount;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

import java.sql.SQLException;
import java.util.ArrayList;

public class TaxAccounts extends ingen.oasis.interapp.taxes.TaxAccounts {
	@Override
	public TaxAccount getByAccountID(UserContext context, String strAccountID) throws SQLException  {
		return CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strAccountID);
	}

	@Override
	public ArrayList<TaxAccount> getTaxAccounts(UserContext context) throws SQLException {
		ArrayList<TaxAccount> al = new ArrayList<TaxAccount>();

		// Copies each account from getTaxAccounts_OLD into a list typed by the TaxAccount
		// interface.
		for(CHSC_ACCOUNT acct : CHSC_ACCOUNT_Factory.getInstance().getTaxAccounts_OLD(context, true)) {
			al.add(acct);
		}

		return al;
	}

	/**
	 * City, state, zip and country are ignored; only the context and the distributor reach the
	 * calculator.
	 */
	@Override
	public ingen.oasis.interapp.taxes.Calculator newCalculator(UserContext context, CHSC_DISTRIBUTORS dist, String strCity, String strState, String strZipCode, String strCountry) {
		return new Calculator(context, dist);
	}
}
