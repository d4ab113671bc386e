/*
 * Combo editor support for one table column that offers a fixed list of eight invoice line codes
 * and stores each selection as its text.
 */
package ingen.oasis.swing.jtable;

import ixraren.chs.UserContext;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ProjectionModel;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JTable;

public class InvoiceQuantityDrop implements ComboEditorListener {

    UserContext context;
    int nColumn;
    JTable table;

    public InvoiceQuantityDrop(UserContext context, JTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table;
        this.context = context;
    }

    public InvoiceQuantityDrop(UserContext context, IntegratedTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table.getTable();
        this.context = context;
    }

    /**
     * When the table uses a ProjectionModel, the view column is mapped to its model column so it
     * can be compared with nColumn.
     */
    int translate(int nCol) {
        if (table != null && table.getModel() instanceof ProjectionModel) {
            ProjectionModel model = (ProjectionModel) table.getModel();
            nCol = model.getModelColumn(nCol);
        }
        return nCol;
    }

    /**
     * Popups open with no delay for every column.
     */
    public int getPopupDelay(int nCol) {
        nCol = translate(nCol);
        return 0;
    }

    JComboBoxArrayModel modelCodes = null;
    public ComboBoxModel getModel(int nCol, int nRow, String str) {
        nCol = translate(nCol);
        // The code list is built on the first request for the configured column and then reused.
        // Other columns get null, so they have no drop-down.
        if (nCol == nColumn) {
            if (modelCodes == null) {
                String strCodes[] = {"Deposit", "Freight", "Lot","Misc","Overage","Restock","Tax","Adjustment"};
                modelCodes = new JComboBoxArrayModel(strCodes);
            }
            return modelCodes;
        } else {
            return null;
        }
    }

    public String selected(int nCol, int nRow, Object o) {
        nCol = translate(nCol);
        if (o != null) {
            return o.toString();
        } else
            return null;
    }

    /**
     * Every non-null choice gets an item; the typed text str does not filter this list.
     */
    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
        nCol = translate(nCol);
        if (o != null) {
            return new JMenuItem(o.toString());
        } else
            return null;
    }
}
