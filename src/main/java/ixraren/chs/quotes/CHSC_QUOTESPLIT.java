/*
 * Holds one commission split of a quote: an account ID and a percentage, keyed to the quote by
 * DBID and quote ID. The normal account setter only accepts an account that the account factory
 * finds and that is not a tax account, and setAccountIDForce skips that check. Static methods load
 * every split of a quote, load one split for an account, or copy a quote's splits onto another
 * quote. Each instance keeps the UserContext it was built with, because the checking setter needs
 * it for the account lookup.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTESPLIT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.util.Debug;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Quote Split detail
 */
public class CHSC_QUOTESPLIT extends _CHSC_QUOTESPLIT {
    /**
     * Set by both constructors and read by setAccountID for the account lookup.
     */
    UserContext context;

    /**
     * Null or whitespace-only account IDs count as blank.
     */
    public boolean isBlank() {
        return getAccountID() == null || getAccountID().trim().length() == 0;
    }

    /**
     * Sets the account without checking it against the tax accounts.
     *
     * @param accountID
     */
    public void setAccountIDForce(String accountID) {
        super.setAccountID(accountID);
    }

    public void setAccountID(String accountID) {
        // A non-empty ID is looked up. If the lookup returns null, finds a tax account or throws
        // (the exception is logged), the stored account ID stays as it was. Null or empty input
        // stores "", which isBlank treats as blank.
        if (accountID != null && accountID.length() != 0) {
            try {
                CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, accountID);
                if (acct != null && acct.isTax() == false) {
                    // Stores the ID as the account record returns it, not the argument as passed.
                    super.setAccountID(acct.getAccountID());
                }
            } catch (SQLException ex) {
                Debug.log(ex);
            }
        } else {
            super.setAccountID("");
        }
    }

    public CHSC_QUOTESPLIT(UserContext context, String strDBID, int nQuoteID) throws SQLException {
        // Keys are assigned after clear(null), so whatever that call resets, the new split ends up
        // carrying the given DBID and quote ID.
        super.clear(null);
        super.setDBID(strDBID);
        super.setQuoteID(nQuoteID);
        this.context = context;
    }

    /**
     * Copy all splits from the source to the target.
     * 
     * @param context
     * @param quoteSource
     * @param quoteTarget
     * @throws SQLException
     */
    public static void copy(UserContext context, CHSC_QUOTE quoteSource, CHSC_QUOTE quoteTarget) throws SQLException {
        // Source rows are read before the delete, so copying a quote onto itself still has its
        // splits in memory to insert again.
        CHSC_QUOTESPLIT[] splits = getAllForQuote(context,
                                                  quoteSource.getDBID(),
                                                  quoteSource.getQuoteID());

        // make sure we have no splits in the target.
        Statement stmt = context.getAnyConnection().createStatement();
        // Clearing the target first makes it end with exactly the source's splits, not a merge of
        // both sets.
        stmt.executeUpdate("DELETE FROM CHSC_QUOTESPLIT " +
                           " WHERE DBID = " + quote(quoteTarget.getDBID()) +
                           " AND QUOTEID = " + quoteTarget.getQuoteID());

        for (int nIndex = 0; nIndex < splits.length; nIndex++) {
            // Each loaded object is rekeyed to the target and inserted as a new row; the source
            // rows are left as they are.
            splits[nIndex].setDBID(quoteTarget.getDBID());
            splits[nIndex].setQuoteID(quoteTarget.getQuoteID());
            splits[nIndex].insert(context.getAnyConnection());
        }

    }

    // Constructor for local use
    CHSC_QUOTESPLIT(UserContext context, ResultSet res) throws SQLException {
        set(res);
        // The context is assigned after set(res) has filled the fields from the current row.
        this.context = context;
    }
    /**
     * Load all splits associated with the quote.
     */
    static public CHSC_QUOTESPLIT[] getAllForQuote(UserContext context, String strKeyDBID, int nKeyQuoteID) throws SQLException {
        // Passes null in the account position, where getSplit passes an account ID.
        ResultSet res = getMatchingRowsR(context.getAnyConnection(),
                                         strKeyDBID,
                                         nKeyQuoteID,
                                         null);
        Vector list = new Vector();
        while (res.next()) {
            list.add(new CHSC_QUOTESPLIT(context, res));
        }
        // Closed only after every row is read; with no rows the result is an empty array.
        close(res);

        CHSC_QUOTESPLIT splitArray[] = new CHSC_QUOTESPLIT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++) {
            splitArray[nIndex] = (CHSC_QUOTESPLIT)list.get(nIndex);
        }
        return splitArray;
    }

    public static CHSC_QUOTESPLIT getSplit(UserContext context, String strKeyDBID, int nKeyQuoteID, String strAccountID) throws SQLException {
        CHSC_QUOTESPLIT split = null;
        ResultSet res = getMatchingRowsR(context.getAnyConnection(),
                                         strKeyDBID,
                                         nKeyQuoteID,
                                         strAccountID);
        // Only the first matching row is used; with no match the result is null.
        if (res.next()) {
            split = new CHSC_QUOTESPLIT(context, res);
        }
        close(res);
        return split;
    }
}
