/*
 * A labeled combo box, captioned Workgroup, for choosing a CHSC_TERRITORY from
 * CHSC_TERRITORY.getAllRows. setAllowBlank reloads the list with or without a leading empty
 * string. setValue selects by territory ID or by territory object and appends territories not yet
 * listed, and getTerritoryID and getTerritory return null for the blank entry. Reads go through
 * UserLogin's context, but the commit after each read is issued on DBLogin.getAnyConnection().
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;

import norian.util.NString;

public class LabeledTerritorySelector
    extends LabeledComboBox {
    boolean bAllowBlank = false;

    /**
     * Replaces the model, dropping any territories appended by setValue. On an exception, the old
     * model stays and the error is only logged.
     */
    public void setAllowBlank(boolean b) {
        bAllowBlank = b;
        try {
            if (bAllowBlank)
                getCMB().setModel(new JComboBoxArrayModel("",
                    CHSC_TERRITORY.getAllRows(UserLogin.getContext())));
            else
                getCMB().setModel(new JComboBoxArrayModel(
                    CHSC_TERRITORY.getAllRows(UserLogin.getContext())));
            DBLogin.getAnyConnection().commit();
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public boolean getAllowBlank() {
        return bAllowBlank;
    }

    public LabeledTerritorySelector() {
        setCaption("Workgroup:  ");
        try {
            // Starts without the blank entry; call setAllowBlank(true) to add one.
            getCMB().setModel(new JComboBoxArrayModel(CHSC_TERRITORY.getAllRows(
                        UserLogin.getContext())));
            DBLogin.getAnyConnection().commit();
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    @Override
    public void setValue(Object obj) {
        if (obj instanceof String) {
            boolean bFound = false;
            String str = (String) obj;
            for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
                if (getCMB().getModel().getElementAt(nIndex) instanceof
                    CHSC_TERRITORY) {
                    CHSC_TERRITORY territory = (CHSC_TERRITORY) getCMB().getModel().
                                          getElementAt(nIndex);
                    // IDs are compared with NString.equals here, while the territory-object branch
                    // below uses String.equals on the listed territory's ID.
                    if (territory != null && NString.equals(territory.getTerritoryID(), str)) {
                        setSelectedIndex(nIndex);
                        bFound = true;
                        break;
                    }
                }
            }
            if (!bFound) {
                try {
                    // The commit runs right after the lookup, before the result is checked, so it
                    // happens even when no territory is found. A null result leaves the selection
                    // unchanged.
                    CHSC_TERRITORY territory = CHSC_TERRITORY.getTerritory(
                        UserLogin.getContext(), str);
                    DBLogin.getAnyConnection().commit();
                    if (territory != null) {
                        getCMB().addItem(territory);
                        getCMB().setSelectedItem(territory);
                    }
                    return;
                }
                catch (Exception e) {
                    // swallow
                }
            }
            return;
        }

        if (obj instanceof CHSC_TERRITORY) {
            boolean bFound = false;
            CHSC_TERRITORY territory = (CHSC_TERRITORY) obj;
            for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
                // skip the blank entry of an allow-blank model
                if (!(getCMB().getModel().getElementAt(nIndex) instanceof
                    CHSC_TERRITORY))
                    continue;
                CHSC_TERRITORY role = (CHSC_TERRITORY) getCMB().getModel().
                                      getElementAt(nIndex);
                // Territories are matched by ID, so an equal territory object already in the list
                // is selected instead of being appended a second time.
                if (role.getTerritoryID().equals(territory.getTerritoryID())) {
                    setSelectedIndex(nIndex);
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                try {
                    getCMB().addItem(territory);
                    getCMB().setSelectedItem(territory);
                }
                catch (Exception e) {
                    // swallow
                }
            }
            return;
        }
    }

    public String getTerritoryID() {
        if (getValue() instanceof CHSC_TERRITORY) {
            CHSC_TERRITORY territory = (CHSC_TERRITORY) getValue();
            return territory.getTerritoryID();
        }
        else
            return null;
    }

    public CHSC_TERRITORY getTerritory() {
        if (getValue() instanceof CHSC_TERRITORY) {
            return (CHSC_TERRITORY) getValue();
        }
        else
            return null;
    }
}
