/*
 * A text box whose drop-down offers parts of the manufacturer named in a separate linked text
 * field. On each size or element query, the Drop model looks up that manufacturer, fetches its
 * parts list for the context's assigned territory, and builds a model of the parts that match the
 * typed text. Selection is not tracked: the model always reports "" as selected.
 */
package ixraren.chs.swing;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.ComboTextBox;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JTextField;
import javax.swing.event.ListDataListener;

public class ComboBoxPart extends ComboTextBox {

  public class Drop implements ComboBoxModel {

    String strLast = null;
    CHSC_MANUFACTURER_PARTS_LIST list = null;
    ComboBoxModel cmb = null;

    public Drop() {
    }

    public void setSelectedItem(Object object) {
    }

    public Object getSelectedItem() {
      return "";
    }

    public void updateCache() {

      String strPart = getValue();

      if (!StringExtras.isEqualNULL(strLast, strPart)) {
        try {
          // Cleared first, so a failed lookup leaves an empty drop-down instead of the previous
          // manufacturer's parts.
          list = null;
          cmb = null;

          // tfMFG must be set through setField before the drop-down is queried.
          String strMFG = tfMFG.getText();

          UserContext context = UserLogin.getContext();
          CHSC_MANUFACTURERS mfg =
            CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer
            (context, strMFG);

          if (list == null || !list.getManufacturerID().equals(mfg.
              getManufacturerID())) {
            list = CHSC_MANUFACTURER_PARTS_LIST.getOrdersPartsList(context, mfg, null,
                UserLogin.getContext().
                getAssignedTerritoryID());

            // With no parts list, cmb stays null and getSize reports 0.
            if (list != null) {
              cmb = list.getMatchingPartsCBM(context.getAnyConnection(), strPart, 10);
            }
          }
        } catch (SQLException ex) {
          // The SQL error is only logged. The cleared model means the drop-down shows nothing.
          Debug.log(ex);
        }
      }
    }

    public int getSize() {
      updateCache();

      if (cmb != null) {
        return cmb.getSize();
      } else {
        return 0;
      }
    }

    public Object getElementAt(int nRow) {
      updateCache();

      if (cmb != null) {
        return cmb.getElementAt(nRow);
      } else {
        return null;
      }
    }

    public void addListDataListener(ListDataListener listDataListener) {
    }

    public void removeListDataListener(ListDataListener listDataListener) {
    }
  }

  /**
   * The manufacturer text field. Its current text is read on each refresh, so editing it changes
   * which parts are offered.
   */
  JTextField tfMFG = null;

  public void setField(JTextField tfMFG) {
    this.tfMFG = tfMFG;
  }

  boolean bShowActiveOnly = true;

  public void setShowActiveOnly(boolean b) {
    bShowActiveOnly = b;
  }

  public ComboBoxPart() {
    setModel(new Drop());
  }
}
