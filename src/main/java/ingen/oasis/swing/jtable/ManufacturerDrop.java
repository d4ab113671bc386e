/*
 * Combo editor support for one table column that lists the manufacturers returned by
 * getRepedManufacturers. The popup shows each manufacturer's display ID and filters it by the
 * typed prefix. The value written to the cell comes from selected and is the manufacturer ID, so
 * what the user picks and what is stored can be different IDs.
 */
package ingen.oasis.swing.jtable;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ProjectionModel;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JTable;

public class ManufacturerDrop implements ComboEditorListener {

    UserContext context;
    int nColumn;
    JTable table;

    public ManufacturerDrop(UserContext context, JTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table;
        this.context = context;
    }

    public ManufacturerDrop(UserContext context, IntegratedTable table, int nColumn) {
        this.nColumn = nColumn;
        this.table = table.getTable();
        this.context = context;
    }

    /**
     * When the table uses a ProjectionModel, the view column is mapped to its model column before
     * it is compared with nColumn.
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

    JComboBoxArrayModel modelManufacturers = null;
    /**
     * The list is loaded once for the configured column and cached. An SQLException is printed and
     * null is returned, so the load is retried on the next request.
     */
    public ComboBoxModel getModel(int nCol, int nRow, String str) {
        nCol = translate(nCol);
        if (nCol == nColumn) {
            if (modelManufacturers == null) {
                try {
                    CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getRepedManufacturers(context);
                    modelManufacturers = new JComboBoxArrayModel(mfgs);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            return modelManufacturers;
        } else {
            return null;
        }
    }

    /**
     * Manufacturer entries yield getManufacturerID, other objects their string form, and null
     * yields null.
     */
    public String selected(int nCol, int nRow, Object o) {
        nCol = translate(nCol);
        if (o instanceof CHSC_MANUFACTURERS) {
                CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
                return mfg.getManufacturerID();
        } else if (o != null) {
            return o.toString();
        }
        return null;
    }

    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
        nCol = translate(nCol);
        // Typed text is upper-cased and matched as a prefix of the display ID, so "ac" keeps
        // "ACME" and gives no item for "BOLT". Objects that are not manufacturers always get an
        // item.
        if (o instanceof CHSC_MANUFACTURERS) {
                str = str.toUpperCase();
                CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
                if (mfg.getDisplayID().startsWith(str)) {
                    return new JMenuItem(mfg.getDisplayID());
                }
        return null;
        } else
            return new JMenuItem(o.toString());
    }
}
