/*
 * A text box whose drop-down offers manufacturer IDs that begin with the typed text. The inner
 * Drop model loads the manufacturer list once, through the factory, for the logged-in context. It
 * rebuilds the filtered array model whenever the combo asks for its size or an element. Listeners
 * are not kept, so the list is refreshed only by those queries.
 */
package ixraren.chs.swing;

import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.ComboTextBox;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class ComboBoxManufacturer extends ComboTextBox {

  public class Drop implements ComboBoxModel {

    String strLast = null;
    ComboBoxModel cmb = null;

    /**
     * Loaded on the first lookup and kept for the life of the model, so it does not see
     * manufacturers added later.
     */
    CHSC_MANUFACTURERS[] mfgs = null;

    public Drop() {
    }

    Object o = null;

    public void setSelectedItem(Object object) {
      o = object;
    }

    public Object getSelectedItem() {
      return o;
    }

    public void updateCache() {
      try {
        // Typed "ab" becomes "AB", which matches a stored ID "ABX" but not "abx".
        String strMFG = getValue().toUpperCase().toUpperCase();

        if (!StringExtras.isEqualNULL(strLast, strMFG)) {
          if (mfgs == null) {
            mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(UserLogin.getContext(), bShowActiveOnly);
          }

          Vector vMatches = new Vector();
          for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
            String strID = mfgs[nIndex].getManufacturerID();
            // An empty box matches every ID, because any string starts with "".
            if (strID.startsWith(strMFG)) {
              vMatches.add(strID);
            }
          }

          String[] strs = new String[vMatches.size()];
          for (int nIndex = 0; nIndex < strs.length; nIndex++) {
            strs[nIndex] = (String) vMatches.get(nIndex);
          }

          cmb = new JComboBoxArrayModel("", strs);
        }
      } catch (SQLException ex) {
        Debug.log(ex);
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
   * Read only when the manufacturer list is first loaded. Changing it afterwards does not reload
   * the list.
   */
  boolean bShowActiveOnly = true;

  public void setShowActiveOnly(boolean b) {
    bShowActiveOnly = b;
  }

  public ComboBoxManufacturer() {
    setModel(new Drop());
  }

}
