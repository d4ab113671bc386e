/*
 * Supplies tax accounts read from TAX_ACCOUNT rows and builds the location-based Calculator for
 * them.
 */
package ingen.oasis.taxes.v2;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.taxes.TAX_ACCOUNT;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

public class TaxAccounts extends ingen.oasis.interapp.taxes.TaxAccounts
	{
	@Override
	public TaxAccount getByAccountID( UserContext context, String strAccountID ) throws SQLException
		{
		return TAX_ACCOUNT.getTaxAccount( context.getAnyConnection(), strAccountID );
		}


    /**
     * Return a list of all available tax accounts.
     */
	@Override
	public ArrayList<TaxAccount> getTaxAccounts( UserContext context ) throws SQLException
		{
		ArrayList<TaxAccount> al = new ArrayList<TaxAccount>();
		// The array is copied into a new list, so callers may change the returned list freely.
		al.addAll( Arrays.asList( TAX_ACCOUNT.getAllAccounts( context.getAnyConnection(), true ) ) );
		return al;
		}
	@Override
	public ingen.oasis.interapp.taxes.Calculator newCalculator( UserContext context, CHSC_DISTRIBUTORS dist, String strCity, String strState, String strZipCode, String strCountry )
		{
		// Each call gets its own Calculator, so its charge list and caches are not shared between
		// calculations.
		return new Calculator( context, dist, strCity, strState, strZipCode, strCountry );
		}
	}
