/*
 * Specializes the multi selector for CHSC_ACCOUNT records: items match by account ID, and accounts
 * are loaded through CHSC_ACCOUNT_Factory using the inherited context. The add button opens
 * MultiSelectorAdd over the sales accounts. Each lookup commits the context afterward, and an
 * SQLException is swallowed.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;

import java.sql.SQLException;

public class MultiSelectorAccount extends MultiSelector {
    /**
     * Both arguments must be CHSC_ACCOUNT instances; they are equal when their getAccountID values
     * are equal.
     */
    public boolean isEqual(Object dbo1, Object dbo2) {
        CHSC_ACCOUNT dist1 = (CHSC_ACCOUNT)dbo1;
        CHSC_ACCOUNT dist2 = (CHSC_ACCOUNT)dbo2;

        return dist1.getAccountID().equals(dist2.getAccountID());
    }

    public boolean isEqual(String accountID, Object dbo2) {
        CHSC_ACCOUNT dist2 = (CHSC_ACCOUNT)dbo2;

        return accountID.equals(dist2.getAccountID());
    }

    /**
     * Looks the account up by ID and adds it through the toString duplicate check. A null result
     * is ignored by addItem.
     */
    public void addAccount(String accountID) {
        try {
            this.addItem(CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, accountID));
            context.commit();
        } catch (SQLException e) {}
    }

    public CHSC_ACCOUNT getAccount(int index) {
        return (CHSC_ACCOUNT)this.getItem(index);
    }

    public void addItems(CHSC_ACCOUNT[] dists) {
        if (dists != null) {
            for (int nIndex = 0; nIndex < dists.length; nIndex++)
                this.addItem(dists[nIndex]);
        }
    }

    public void addItem() {
        try {
            // The dialog returns null on cancel or when no owner window is found, and in that case
            // nothing is added.
            Object[] objs = MultiSelectorAdd.select(this,"Add Value(s)",CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context,true));
            context.commit();
            if (objs != null)
                this.addItems(objs);
        } catch (SQLException e) {
        }
    }

    public void addItem(String accountID) {
        try {
            CHSC_ACCOUNT dists = (CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context,accountID));
            context.commit();
            this.addItem(dists);
        } catch (SQLException e) {
        }
    }

    /**
     * Casts each stored item back to CHSC_ACCOUNT, keeping list order.
     */
    public CHSC_ACCOUNT[] getAccounts() {
        Object[] objs = this.getItems();
        CHSC_ACCOUNT[] mfgs = new CHSC_ACCOUNT[objs.length];
        for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
            mfgs[nIndex] = (CHSC_ACCOUNT)objs[nIndex];
        }
        return mfgs;
    }
}
