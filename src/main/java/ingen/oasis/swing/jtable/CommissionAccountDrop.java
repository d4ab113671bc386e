/*
 * Account drop-down for one table column whose choices are the sales accounts returned by
 * CHSC_ACCOUNT_Factory.
 */
package ingen.oasis.swing.jtable;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JTable;

public class CommissionAccountDrop extends AccountDrop {
    public CommissionAccountDrop(UserContext context, JTable table, int nColumn) {
        super(context, table, nColumn);
    }

    public CommissionAccountDrop(UserContext context, IntegratedTable table, int nColumn) {
        super(context, table, nColumn);
    }

    public ComboBoxModel getModel(int nCol, int nRow, String str) {
        nCol = translate(nCol);
        // Only the configured column gets a model. The account list is loaded on first request and
        // reused. If loading throws SQLException, null is returned and the next request tries
        // again.
        if (nCol == nColumn) {
            if (modelAccount == null) {
                try {
                    CHSC_ACCOUNT[] accts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context,true);
                    modelAccount = new JComboBoxArrayModel(accts);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            return modelAccount;
        } else {
            return null;
        }
    }

}
