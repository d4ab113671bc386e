/*
 * Shared base for table cell combo editors that list accounts. It maps view columns to model
 * columns, turns a chosen CHSC_ACCOUNT into its account ID, and builds popup items filtered by
 * typed text. Subclasses supply getModel and can cache their list in modelAccount.
 */
package ingen.oasis.swing.jtable;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ProjectionModel;

import javax.swing.JMenuItem;
import javax.swing.JTable;

public abstract class AccountDrop  implements ComboEditorListener {

    UserContext context;
    int nColumn;
    JTable table;

    public AccountDrop(UserContext context, JTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table;
        this.context = context;
    }

    public AccountDrop(UserContext context, IntegratedTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table.getTable();
        this.context = context;
    }

    /**
     * When the table's model is a ProjectionModel, a view column index is mapped to its model
     * column so it can be compared with nColumn.
     */
    int translate(int nCol) {
        if (table != null && table.getModel() instanceof ProjectionModel) {
            ProjectionModel model = (ProjectionModel) table.getModel();
            nCol = model.getModelColumn(nCol);
        }
        return nCol;
    }

    public int getPopupDelay(int nCol) {
        nCol = translate(nCol);
        return 0;
    }

    JComboBoxArrayModel modelAccount = null;

    /**
     * Account entries yield their account ID, other objects their string form, and null yields
     * null.
     */
    public String selected(int nCol, int nRow, Object o) {
        nCol = translate(nCol);
        if (o instanceof CHSC_ACCOUNT) {
                CHSC_ACCOUNT acct = (CHSC_ACCOUNT) o;
                return acct.getAccountID();
        } else if (o != null) {
            return o.toString();
        }
        return null;
    }

    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
        nCol = translate(nCol);
        // Typed text is upper-cased and only accounts whose ID starts with it get an item, so "ab"
        // keeps "AB100" and drops "CD200". Objects that are not accounts always get an item.
        if (o instanceof CHSC_ACCOUNT) {
                str = str.toUpperCase();
                CHSC_ACCOUNT acct = (CHSC_ACCOUNT) o;
                if (acct.getAccountID().startsWith(str)) {
                    return new JMenuItem(acct.getAccountID());
                }
        return null;
        } else
            return new JMenuItem(o.toString());
    }

}
