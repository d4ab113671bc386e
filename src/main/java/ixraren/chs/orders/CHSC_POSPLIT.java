/*
 * Holds one commission split of a purchase order: an account ID and a percent of commission, keyed
 * by the PO's DBID and POID. A split is built from a PO, optionally seeded from a territory split,
 * or from a result-set row. The static finders run one query through getMatchingRowsR and wrap
 * each row. Setting the account goes through a lookup that rejects tax accounts, and insert writes
 * nothing unless both account and a positive percent are present.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_POSPLIT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORYSPLIT;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CHSC_POSPLIT extends _CHSC_POSPLIT {
    UserContext context;

	/**
	 * True when the account ID is null, empty or only whitespace; for example "  " counts as
	 * blank.
	 */
	public boolean isBlank() {

        return getAccountID() == null
                || getAccountID().trim().length() == 0;
	}



    /**
     * Looks the ID up with the stored context and stores the account's own ID. If no account is
     * found, it is a tax account, or the lookup throws SQLException (logged, not rethrown), the
     * previous value stays. Null or empty input sets "".
     */
    @Override
    public void setAccountID(String accountID) {
        if (accountID != null && accountID.length() != 0) {
            try {
                CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID( context, accountID );

                // Checking for 'Tax' accounts
                if( acct != null ) {
                    if (!acct.isTax()) // If the account is a Tax account, do not set it.
                        super.setAccountID(acct.getAccountID());
                }
            } catch (SQLException ex) {
                Debug.log(ex);
            }
        } else
            super.setAccountID ("");
    }

    // Sets the account ID without the tax-account check
    public void setAccountIDForce(String accountID) {
        super.setAccountID(accountID);

    }

    public CHSC_POSPLIT(CHSC_PO po) throws SQLException {
        clear(null);
        setDBID(po.getDBID());
        setPOID(po.getPOID());
        this.context = po.getContext();
    }

    public CHSC_POSPLIT(CHSC_PO po, CHSC_TERRITORYSPLIT split) throws SQLException {
        clear(null);
        setDBID(po.getDBID());
        setPOID(po.getPOID());
        // Calls the superclass setter directly, because the overridden one uses context, which is
        // only assigned at the end of this constructor.
        super.setAccountID(split.getAccountID());
        setPercentOfCommission(split.getPercentOfCommission());
        this.context = po.getContext();
    }
    CHSC_POSPLIT(UserContext context, java.sql.ResultSet res) throws SQLException {
        set(res);
        this.context = context;
    }

    /**
     * Skips the write without error when the account is blank or the percent is null or not above
     * zero; for example 0.0 or -5 never reach the table.
     */
    @Override
    public void insert(Connection conn) throws SQLException {
        if (getAccountID() != null && getAccountID().length() > 0) { // If accountID is set
            if (getPercentOfCommission() != null && getPercentOfCommission().doubleValue() > 0)
                super.insert(conn);
        }
    }

    /**
     * Wraps every row for the PO's DBID and POID; getSplit passes an account ID where this passes
     * null.
     */
    public static java.util.Vector getMatchingRowsV(UserContext context, CHSC_PO po)
            throws SQLException {
        ResultSet res = getMatchingRowsR(context.getAnyConnection(),
                po.getDBID(), po.getPOID(),
                null);
        java.util.Vector v = new java.util.Vector();
        while (res.next()) {
            v.add(new CHSC_POSPLIT(context, res));
        }
        close(res);
        return v;
    }

    /**
     * Returns only the first matching row, or null when none match.
     */
    public static CHSC_POSPLIT getSplit(UserContext context, String strDBID,
            int nPOID, String strAccountID) throws SQLException {
        CHSC_POSPLIT split = null;
        ResultSet res = getMatchingRowsR(context.getAnyConnection(),
                strDBID, nPOID,
                strAccountID);
        if (res.next()) {
            split = new CHSC_POSPLIT(context, res);
        }
        close(res);
        return split;
    }

    public static CHSC_POSPLIT[] getAllForPO(UserContext context, CHSC_PO po)
            throws SQLException {
        java.util.Vector v = getMatchingRowsV(context, po);
        CHSC_POSPLIT[] array = new CHSC_POSPLIT[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
            array[nIndex] = (CHSC_POSPLIT) v.get(nIndex);
        }
        return array;
    }

    /**
     * poId is trimmed and parsed, so " 42 " queries POID 42, while non-numeric text throws
     * NumberFormatException before the query runs.
     */
    public static List<CHSC_POSPLIT> getPoSplitListByDbIdAndPoId( UserContext context, String dbId, String poId ) throws SQLException {
        ResultSet result = getMatchingRowsR( context.getAnyConnection(), dbId, Integer.parseInt( poId.trim() ), null );

        List<CHSC_POSPLIT> splits = new ArrayList < CHSC_POSPLIT >();

        while ( result.next() ) {
            splits.add( new CHSC_POSPLIT( context, result ) );
        }

        close( result );

        return splits;
    }
}
