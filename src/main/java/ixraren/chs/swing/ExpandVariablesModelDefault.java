/*
 * Resolves template variables from a set of database objects, consulted in a fixed order.
 */
package ixraren.chs.swing;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

public class ExpandVariablesModelDefault implements ExpandVariablesModel {
    DBObject oXactn;
    DBObject oMFG;
    DBObject oCUST;
    DBObject oUser;
    DBObject oTerritory;

    /**
     * Manufacturer and customer stay null and are skipped during lookup.
     */
    public ExpandVariablesModelDefault(UserContext context, DBObject oXactn) {
        this.oXactn = oXactn;
        oCUST = oMFG = null;
        oUser = context.getUser();
        oTerritory = context.getAssignedTerritory();
    }

    public ExpandVariablesModelDefault(UserContext context, DBObject oXactn, DBObject oMFG, DBObject oCUST) {
        this.oXactn = oXactn;
        this.oMFG = oMFG;
        this.oCUST = oCUST;
        oUser = context.getUser();
        oTerritory = context.getAssignedTerritory();
    }

    /**
     * Looks in the transaction first, then the manufacturer, customer, user and territory, and the
     * first non-null value wins. oXactn must not be null. A name no object knows gives "".
     */
    public String getVariable(String strName) {
        String strReturn = null;

        strReturn = oXactn.get(strName);
        if (strReturn == null && (oMFG != null)) {
            strReturn = oMFG.get(strName);
        }
        if (strReturn == null && (oCUST != null)) {
            strReturn = oCUST.get(strName);
        }
        if (strReturn == null && (oUser != null)) {
            strReturn = oUser.get(strName);
        }
        if (strReturn == null && (oTerritory != null)) {
            strReturn = oTerritory.get(strName);
        }

        if (strReturn == null) {
            return "";
        } else {
            return strReturn;
        }
    }
}
