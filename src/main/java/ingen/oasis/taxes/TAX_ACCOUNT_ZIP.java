/*
 * Reads and creates rows of TAX_ACCOUNT_ZIP, which link a tax account ID to a zip code;
 * TAX_ACCOUNT.getMatchingTaxAccounts treats an account with no such rows as valid for every zip.
 * Both finders hand both keys to getMatchingRowsR, wrap each row with the package-private
 * constructor, and close the result set before returning.
 */
package ingen.oasis.taxes;

import ixraren.chs.data._TAX_ACCOUNT_ZIP;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TAX_ACCOUNT_ZIP extends _TAX_ACCOUNT_ZIP {

    /** Creates a new instance of TAX_ACCOUNT_ZIP */
    TAX_ACCOUNT_ZIP(ResultSet res) throws SQLException {

        set(res);
    }

    /**
     * A new row starts linked to acct's ID; the zip code is left for the caller to set.
     */
    public TAX_ACCOUNT_ZIP(TAX_ACCOUNT acct) throws SQLException {

        setTaxAccountID(acct.getAccountID());
    }

    public static ArrayList<TAX_ACCOUNT_ZIP> getForAccount(Connection conn,
                                                           String strKeyTaxAccountID,
                                                           String strKeyZipCode) throws SQLException {

        ArrayList<TAX_ACCOUNT_ZIP> v = new ArrayList<TAX_ACCOUNT_ZIP>();
        // The caller's zip key is passed through as given, where the city and product type
        // versions pass null; with no rows the list is empty, not null.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, strKeyZipCode);
        while (res.next()) {
            v.add(new TAX_ACCOUNT_ZIP(res));
        }
        close(res);
        return v;
    }


    public static TAX_ACCOUNT_ZIP getAccountZip(Connection conn,
                                                String strKeyTaxAccountID,
                                                String strKeyZipCode) throws SQLException {

        TAX_ACCOUNT_ZIP az = null;
        // Returns null when the account has no row for this zip code.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, strKeyZipCode);
        if (res.next()) {
            az = new TAX_ACCOUNT_ZIP(res);
        }
        close(res);
        return az;
    }
}
