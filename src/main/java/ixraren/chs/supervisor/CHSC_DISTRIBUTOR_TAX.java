package ixraren.chs.supervisor;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTOR_TAX;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Retreive tax accounts for distributors. The only field directly associated with the
 * substantive fields (other than distributor ID), is the Exemption License.
 *
 * Account details such as tax rates are looked up through TaxAccounts.
 *
 */
public class CHSC_DISTRIBUTOR_TAX extends _CHSC_DISTRIBUTOR_TAX {
	/**
	 * Context used for tax account lookups.
	 */
	UserContext context;
	/**
	 * Constructor for NEW rows.
	 * @param dist is a distributor who owns this
	 * @throws SQLException
	 */
	public CHSC_DISTRIBUTOR_TAX(UserContext context, CHSC_DISTRIBUTORS dist) throws SQLException
	{
		// This is assigned first because setAccountID and set(int, String) read it for account
		// lookups.
		this.context = context;
		clear(null);
		setDistributorID(dist.getDistributorID());
	}

	/**
	 * Convenience accessor which will return a boolean value indicating if
	 * the account ID of a distributor tax record has been set yet.
	 * @return true if the account ID is null or blank
	 */
	public boolean isBlank()
	{
		// A whitespace-only ID counts as blank, so the table's save() skips such rows.
		return getAccountID() == null || getAccountID().trim().length() == 0;
	}

	/**
	 * Constructor for OLD rows.
	 * @param context User context
	 * @param res the ResultSet to retrieve the column data from
	 * @throws SQLException if the data cannot be retrieved
	 */
	CHSC_DISTRIBUTOR_TAX(UserContext context, ResultSet res) throws SQLException
	{
		// This is assigned before set(res), for the same reason as in the new-row constructor.
		this.context = context;
		set(res);
	}
	/**
	 * Override of the set account ID method which looks up the passed string and
	 * stores the account ID of the matching tax account. A null or empty value
	 * clears the account ID; an unknown account leaves it unchanged.
	 */
	@Override
	public void setAccountID(String accountId)
	{
		// Only null or "" clears the ID; a whitespace-only value still goes to the lookup.
		if (accountId == null || accountId.length() == 0)
		{
			super.setAccountID("");
		}
		else
		{
			try

			{
				// Only an account known to TaxAccounts is stored, and the stored value is the
				// account's own ID rather than the argument. A lookup error is logged and the
				// previous value is kept.
				TaxAccount acct = TaxAccounts.getInstance(context).getByAccountID(context, accountId);
				if (acct != null)
				{
					super.setAccountID(acct.getAccountID());
				}
			}
			catch (SQLException ex)
			{
				Debug.log(ex);
			}
		}
	}

	/**
	 * Accessor for percent of Sale of the associated tax account.
	 *
	 * @return tax rate of the account, or null if the account is not found
	 */
	public BigDecimal getPercentOfSale()
	{
		BigDecimal percent = null;
		try
		{
			// The rate is looked up on each call. A blank or unknown ID gives null, and so does
			// any exception, which is only logged.
			TaxAccount acct = TaxAccounts.getInstance(context).getByAccountID(context, getAccountID());
			if (acct != null)
			{
				percent = acct.getTaxRate();
			}
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}
		return percent;
	}

	/**
	 * Override of the set method. For the account ID column (2) the value is looked up
	 * as a tax account and the matching account ID is stored; other columns are set
	 * directly.
	 */
	@Override
	public void set(int index, String value)
	{
		// Column 2 is the account ID and goes through the lookup. Unlike setAccountID, null or ""
		// does not clear it here, and on a lookup error the given value is stored as is.
		if (index == 2)
		{
			try
			{
				TaxAccount acct = TaxAccounts.getInstance(context).getByAccountID(context, value);
				if (acct != null)
				{
					super.setAccountID(acct.getAccountID());
				}
			}
			catch (Exception ex)
			{
				// lookup failures keep the given value so a stored row does not become blank
				Debug.log(ex);
				super.setAccountID(value);
			}
		}
		else
		{
			super.set(index, value);
		}
	}

	/**
	 * static method getDistributorAccounts can be used to retrieve all tax accounts
	 * associated with a distributor.
	 * @param context User context, including service reference.
	 * @param strKeyDistributorID Distributor ID for which to retreive accounts
	 * @return array of CHSC_DISTRIBUTOR_TAX entries, associated with the ditributor
	 *			matching the given ID (key).
	 * @throws SQLException if the data cannot be retrieved.
	 */
	public static CHSC_DISTRIBUTOR_TAX[] getDistributorAccounts(UserContext context, String strKeyDistributorID) throws SQLException
	{
		// The Vector is copied into a typed array, which is empty when the distributor has no
		// accounts.
		Vector v = getDistributorAccountsV(context, strKeyDistributorID);
		CHSC_DISTRIBUTOR_TAX[] taxes = new CHSC_DISTRIBUTOR_TAX[v.size()];
		for (int nIndex=0; nIndex < taxes.length; nIndex++)
		{
			taxes[nIndex] = (CHSC_DISTRIBUTOR_TAX) v.get(nIndex);
		}
		return taxes;
	}

	/**
	 * static method getDistributorAccount can be used to retrieve a specific tax account
	 * associated with a distributor. This takes both the distributor ID and the account ID.
	 * If the distributor account is not found, then the return value will be null.
	 *
	 * @param context User context, including service reference.
	 * @param strKeyDistributorID Distributor ID for which to retreive accounts
	 * @param strAccountID of the account you want to select.
	 * @return the uniquely identified account or null if not found is returned as a
	 *		CHSC_DISTRIBUTOR_TAX object.
	 * @throws SQLException if the data cannot be retrieved.
	 */
	public static CHSC_DISTRIBUTOR_TAX getDistributorAccount(UserContext context, String strKeyDistributorID, String strAccountID)  throws SQLException
	{
		CHSC_DISTRIBUTOR_TAX tax = null;
		// Only the first matching row is used.
		ResultSet rset = CHSC_DISTRIBUTOR_TAX.getMatchingRowsR(context.getAnyConnection(), strKeyDistributorID, strAccountID);
		if (rset.next())
		{
			tax = new CHSC_DISTRIBUTOR_TAX(context, rset);
		}
		close(rset);
		return tax;
	}

	/**
	 * Call getDistributorAccountsV to retrieve a Vector of
	 * CHSC_DISTRIBUTOR_TAX entries which can be used to populate a
	 * list/table control.
	 *
	 * @param context UserContext with which to obtain a database connection
	 * @param strKeyDistributorID Distributor ID of the selected distributor
	 * @return Vector of CHSC_DISTRIBUTOR_TAX entries, associated with the ditributor
	 *			matching the given ID (key).
	 * @throws SQLException if the data cannot be retrieved.
	 */
	public static Vector getDistributorAccountsV(UserContext context, String strKeyDistributorID) throws SQLException
	{
		// Passing null for the account key matches on distributor ID alone, returning every
		// account the distributor has.
		ResultSet res = CHSC_DISTRIBUTOR_TAX.getMatchingRowsR(context.getAnyConnection(), strKeyDistributorID, null);
		Vector v = new Vector();
		while (res.next())
		{
			v.add(new CHSC_DISTRIBUTOR_TAX(context, res));
		}
		close(res);
		return v;
	}
}
