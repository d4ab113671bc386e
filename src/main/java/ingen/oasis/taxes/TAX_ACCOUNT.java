/*
 * Wraps rows of the TAX_ACCOUNT table with boolean views of its Y/N flags, account lookups built
 * as SQL text, and a result cache shared by the whole class. Every multi-row lookup goes through
 * loadObjects, which keys the static cache by the exact query string, so two calls that build the
 * same text share one database read. Insert, update and delete each clear the whole cache before
 * writing and then report the change to SyncTrigger, so cached lists do not survive a write made
 * through this class. getMatchingTaxAccounts treats blank columns and missing zip or city rows as
 * wildcards.
 */
package ingen.oasis.taxes;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.chs.data._TAX_ACCOUNT;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.NString;

public class TAX_ACCOUNT extends _TAX_ACCOUNT implements TaxAccount {

    public static final int PARENT_TYPE = 37;
    /**
     * Maps full query text to the array loaded for it; one instance serves every caller of this
     * class and is emptied as a whole on any write rather than entry by entry.
     */
    static Cache<TAX_ACCOUNT[]> cache = new Cache<TAX_ACCOUNT[]>(TAX_ACCOUNT.class);

    /** Creates a new instance of TAX_ACCOUNT */
    public TAX_ACCOUNT() throws SQLException {

    }

    /**
     * Builds an account from the current row of res; the caller advances and closes the cursor.
     */
    TAX_ACCOUNT(ResultSet res) throws SQLException {

        set(res);
    }

    @Override
    public String getAccountID() {

        return getTaxAccountID();
    }

    @Override
    public boolean isTaxFreight() {

        // The flag reads as true when the stored value equals "Y"; the setters in this class store
        // "Y" or "N".
        return StringExtras.isEqualNULL(getTaxFreight(), "Y");
    }


    public boolean isCalculateOnSubtotalOfTaxes() {

        return StringExtras.isEqualNULL(getCalculateOnSubtotalOfTaxes(), "Y");
    }

    public void setCalculateOnSubtotalOfTaxes(boolean calculate) {

        // Writes the flag in the same Y/N form the getter tests.
        setCalculateOnSubtotalOfTaxes(calculate?"Y":"N");
    }

    @Override
    public BigDecimal getTaxRate() {

        // The rate exposed through TaxAccount is the PercentOfSell column, not a separate field.
        return getPercentOfSell();
    }

    public static TAX_ACCOUNT[] getAllAccounts(Connection conn,
                                               boolean bActiveOnly) throws SQLException {

        // Without bActiveOnly there is no WHERE clause, so inactive accounts are included; the
        // finished text is also the cache key.
        String strQuery = "SELECT " + getSelectListS() + " FROM TAX_ACCOUNT";
        if (bActiveOnly)
            strQuery += " WHERE Active = 'Y' ";
        return loadObjects(conn, strQuery);
    }

    @Override
    public void insert(Connection conn) throws SQLException {

        // Clearing comes before the write, so even a failed insert drops the cache, which only
        // costs a later re-read.
        cache.clear();
        super.insert(conn);
        // The last argument marks the kind of change: 1 here, 2 for update and 3 for delete; the
        // other arguments are the same in all three.
        SyncTrigger.getInstance().didChange(conn, "TAX_ACCOUNT", getAccountID(), 0, 0, 2000, 1);
    }

    @Override
    public void update(Connection conn) throws SQLException {

        cache.clear();
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "TAX_ACCOUNT", getAccountID(), 0, 0, 2000, 2);
    }

    @Override
    public void delete(Connection conn) throws SQLException {

        cache.clear();
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "TAX_ACCOUNT", getAccountID(), 0, 0, 2000, 3);
    }

    public static TAX_ACCOUNT getTaxAccount(Connection conn,
                                            String strKeyTaxAccountID) throws SQLException {

        TAX_ACCOUNT acct = null;
        // Only the first matching row is used; null is returned when none matches.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID);
        if (res.next()) {
            acct = new TAX_ACCOUNT(res);
        }
        close(res);
        return acct;
    }

    public static TAX_ACCOUNT[] getMatchingTaxAccounts(Connection conn,
                                                       String strCity,
                                                       String strState,
                                                       String strZip,
                                                       String strCurrency,
                                                       boolean bActiveOnly) throws SQLException {
        // WHERE 1=1 lets every later filter start with AND, whichever branches are taken.
        String strQuery = "SELECT " + getSelectListS() + " FROM TAX_ACCOUNT WHERE 1=1 ";
        // Currency filter: an account with a null or blank currency applies to every currency, so
        // with no currency given only those blank-currency accounts remain.
        if (!StringExtras.isBlankNULL(strCurrency))
            strQuery += " AND (Currency = " + quote(strCurrency) +
                    " OR Currency IS NULL OR TRIM(Currency) = '')";
        else
            strQuery += " AND (Currency IS NULL OR TRIM(Currency) = '')";
        if (bActiveOnly)
            strQuery += " AND Active = 'Y' ";

        // State filter follows the same rule: a blank EffectiveState matches any state, and with
        // no state given only blank-state accounts qualify.
        if (!StringExtras.isBlankNULL(strState))
            strQuery += " AND (EffectiveState = " + quote(strState) +
                    " OR EffectiveState IS NULL OR TRIM(EffectiveState) = '')";
        else
            strQuery += " AND (EffectiveState IS NULL OR TRIM(EffectiveState) = '')";

        // Zip filter: an account qualifies if it lists this zip in TAX_ACCOUNT_ZIP or lists no
        // zips at all. For 12345, accounts with zips {12345} or none match, one with only {99999}
        // is dropped; with no zip given, only accounts without zip rows remain.
        if (!StringExtras.isBlankNULL(strZip))
            strQuery += " AND ((SELECT COUNT(*) FROM TAX_ACCOUNT_ZIP WHERE TAX_ACCOUNT.TaxAccountID = " +
                    "TAX_ACCOUNT_ZIP.TAXACCOUNTID AND ZipCode = " + quote(strZip) + ") > 0 OR " +
                    "(SELECT COUNT(*) FROM TAX_ACCOUNT_ZIP WHERE TAX_ACCOUNT.TaxAccountID = " +
                    "TAX_ACCOUNT_ZIP.TAXACCOUNTID) = 0)";
        else
            strQuery += "AND ((SELECT COUNT(*) FROM TAX_ACCOUNT_ZIP WHERE " +
                    "TAX_ACCOUNT.TaxAccountID = TAX_ACCOUNT_ZIP.TAXACCOUNTID " +
                    ") = 0)";

        // City filter works like the zip filter against TAX_ACCOUNT_CITY: a listed city or no city
        // rows at all.
        if (!StringExtras.isBlankNULL(strCity))
            strQuery += "AND ((SELECT COUNT(*) FROM TAX_ACCOUNT_CITY WHERE " +
                    "TAX_ACCOUNT.TaxAccountID = TAX_ACCOUNT_CITY.TAXACCOUNTID AND City = " +
                    quote(strCity) + ") > 0 OR (SELECT COUNT(*) FROM TAX_ACCOUNT_CITY " +
                    "WHERE TAX_ACCOUNT.TaxAccountID = TAX_ACCOUNT_CITY.TAXACCOUNTID) = 0)";
        else
            strQuery += "AND ((SELECT COUNT(*) FROM TAX_ACCOUNT_CITY WHERE " +
                    "TAX_ACCOUNT.TaxAccountID = TAX_ACCOUNT_CITY.TAXACCOUNTID " +
                    ") = 0)";

        return loadObjects(conn, strQuery);
    }

    static public TAX_ACCOUNT[] loadObjects(Connection conn, String strQuery)
            throws SQLException {

        // A null from the cache means this exact text has not been loaded since the last clear; an
        // empty array is stored too, so a query with no rows is not repeated.
        TAX_ACCOUNT[] accounts = cache.get(strQuery);
        if(accounts == null) {
            Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(strQuery);

            ArrayList<TAX_ACCOUNT> v = new ArrayList<TAX_ACCOUNT>();
            while (res.next()) {
                v.add(new TAX_ACCOUNT(res));
            }
            close(res);

            accounts = new TAX_ACCOUNT[v.size()];
            accounts = v.toArray(accounts);
            // Keyed by the full SQL text, so queries that differ only in spacing or literal case
            // are loaded and stored separately.
            cache.put(strQuery, accounts);
        }

        return accounts;
    }

    public static TAX_ACCOUNT[] getSimilarTaxAccounts(
            UserContext context,
            String strPattern,
            boolean bActiveOnly)
            throws SQLException {

        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);

        // Linguistic comparison is switched on for this connection before the query and switched
        // off in the finally block, even when loading throws.
        q.startLiguisticCompare(conn);
        String strQuery = "SELECT " + getSelectListS() + " FROM TAX_ACCOUNT " +
                " WHERE 1=1";
        String strWhere = " AND ";
        if (!NString.isBlank(strPattern)) {
            // The ID is compared with the upper-cased pattern while the description gets the
            // pattern as typed; q supplies both the operator and the quoting.
            strQuery += strWhere + " (TaxAccountID " + q.getLIKE() + q.quote(strPattern.toUpperCase());
            strQuery += " OR DESCRIPTION " + q.getLIKE() + q.quote(strPattern) + ") ";
        }
        if (bActiveOnly) {
            strQuery += strWhere + " Active = 'Y' ";
        }
        strQuery += " ORDER BY TaxAccountID ";
        try {
            // A cache hit skips the database, yet the compare mode is still toggled around the
            // call.
            return loadObjects(conn, strQuery);
        } finally {
            q.endLiguisticCompare(conn);
        }
    }
}
