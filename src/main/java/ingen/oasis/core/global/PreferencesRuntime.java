/*
 * A lazily created singleton that caches one flag from the NOPREFERENCES preference row and
 * decides whether preferences are shown to a user. update reads the row through a connection.
 * showPreferences then returns true when the flag is set or the user has admin access to the OASIS
 * application.
 */
package ingen.oasis.core.global;

import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.sql.Connection;
import java.sql.SQLException;

public class PreferencesRuntime {
    static PreferencesRuntime one;
    boolean bNOPREFERENCES;

    public static PreferencesRuntime getInstance(){
        if(one == null){
            one = new PreferencesRuntime();
        }
        return one;
    }

    public void update(Connection conn) throws SQLException{
        // The flag becomes true when the stored value is "N" or when no row exists, since getByKey
        // then returns the "N" default; any other value, such as "Y", makes it false.
        bNOPREFERENCES = getByKey(conn, "NOPREFERENCES", "N").equals("N");

    }

    String getByKey(Connection conn, String strKey, String strDefault) throws SQLException{
        // Falls back to strDefault only when no preference row is found; a found row's value is
        // returned as it is.
        String strV = strDefault;
        CHSC_PREFERENCES preference = CHSC_PREFERENCES.getPreference(conn, strKey);
        if(preference != null){
            strV = preference.getVarValue();
        }
        return strV;
    }

    public boolean showPreferences(UserContext context) throws Exception{
        // Until update runs, the flag is false and only admin access to OASIS decides.
        return bNOPREFERENCES || context.hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeAdmin) ? true : false;
    }

    public boolean showPreferences() throws Exception{
        return showPreferences(UserLogin.getContext());
    }

}
