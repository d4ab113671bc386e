/*
 * A labeled combo box for choosing a buy/sell company from CHSC_BUYSELL_COMPANY.getAllRows. The
 * constructor loads the list and preselects the company flagged as the default resell company.
 * setAllowBlank reloads the list with or without a leading empty string. setValue selects by BSID
 * or by company object and appends companies not yet listed, while getBSID and getCompany read the
 * selection back and return null for the blank entry. Each database read here is followed by a
 * commit on UserLogin's context when the read succeeds.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserLogin;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

public class LabeledResellCompanySelector
    extends LabeledComboBox {
    boolean bAllowBlank = false;

    /**
     * Rebuilds the model, which discards companies appended by setValue. The constructor's
     * default-company preselection is not repeated here.
     */
    public void setAllowBlank(boolean b) {
        bAllowBlank = b;
        try {
            if (bAllowBlank)
                getCMB().setModel(new JComboBoxArrayModel("",
                    CHSC_BUYSELL_COMPANY.getAllRows(UserLogin.getContext())));
            else
                getCMB().setModel(new JComboBoxArrayModel(
                    CHSC_BUYSELL_COMPANY.getAllRows(UserLogin.getContext())));
            UserLogin.getContext().commit();
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public boolean getAllowBlank() {
        return bAllowBlank;
    }

    public LabeledResellCompanySelector() {
        setCaption("Company:  ");
        try {
            // The constructor loads the list without a blank entry, so every element is a
            // CHSC_BUYSELL_COMPANY and the cast in the loop below never meets the empty string.
            JComboBoxArrayModel model = new JComboBoxArrayModel(CHSC_BUYSELL_COMPANY.
                getAllRows(UserLogin.getContext()));
            getCMB().setModel(model);
            UserLogin.getContext().commit();

            // preselect the company flagged as default
            for (int nIndex = 0; nIndex < model.getSize(); nIndex++) {
                CHSC_BUYSELL_COMPANY bs = (CHSC_BUYSELL_COMPANY) model.
                    getElementAt(nIndex);
                // The loop does not stop at a match, so if several companies are flagged Y, the
                // last one ends up selected. If none is flagged, this loop selects nothing.
                if (StringExtras.isEqualNULL(bs.getDefaultResellCompany(), "Y"))
                    setSelectedIndex(nIndex);
            }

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
                    CHSC_BUYSELL_COMPANY) {
                    CHSC_BUYSELL_COMPANY co = (CHSC_BUYSELL_COMPANY) getCMB().
                        getModel().getElementAt(nIndex);
                    // The company's BSID is compared with the given string using String.equals, so
                    // case and spacing must match exactly.
                    if (co.getBSID().equals(str)) {
                        setSelectedIndex(nIndex);
                        bFound = true;
                        break;
                    }
                }
            }
            if (!bFound) {
                try {
                    // When the BSID is not in the list, the company is fetched and, if found,
                    // appended and selected. A failed fetch is swallowed and leaves the selection
                    // unchanged.
                    CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(
                        UserLogin.getContext(), str);
                    if (co != null) {
                        getCMB().addItem(co);
                        getCMB().setSelectedItem(co);
                    }
                    UserLogin.getContext().commit();
                    return;
                }
                catch (Exception e) {
                    // swallow
                }
            }
            return;
        }

        if (obj instanceof CHSC_BUYSELL_COMPANY) {
            boolean bFound = false;
            CHSC_BUYSELL_COMPANY co = (CHSC_BUYSELL_COMPANY) obj;
            for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
                // skip the blank entry of an allow-blank model
                if (!(getCMB().getModel().getElementAt(nIndex) instanceof
                    CHSC_BUYSELL_COMPANY))
                    continue;
                CHSC_BUYSELL_COMPANY coT = (CHSC_BUYSELL_COMPANY) getCMB().getModel().
                    getElementAt(nIndex);
                // Company objects are matched by BSID, so an equal company already in the list is
                // selected rather than added again.
                if (co.getBSID().equals(coT.getBSID())) {
                    setSelectedIndex(nIndex);
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                try {
                    getCMB().addItem(co);
                    getCMB().setSelectedItem(co);
                }
                catch (Exception e) {
                    // swallow
                }
            }
            return;
        }
    }

    public String getBSID() {
        if (getValue() instanceof CHSC_BUYSELL_COMPANY) {
            CHSC_BUYSELL_COMPANY co = (CHSC_BUYSELL_COMPANY) getValue();
            return co.getBSID();
        }
        else
            return null;
    }

    public CHSC_BUYSELL_COMPANY getCompany() {
        if (getValue() instanceof CHSC_BUYSELL_COMPANY) {
            return (CHSC_BUYSELL_COMPANY) getValue();
        }
        else
            return null;
    }
}
