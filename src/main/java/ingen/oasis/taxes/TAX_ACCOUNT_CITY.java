/*
 * Reads and creates rows of TAX_ACCOUNT_CITY, which link a tax account ID to a city;
 * TAX_ACCOUNT.getMatchingTaxAccounts treats an account with no such rows as valid in every city.
 * Both finders open a result set through getMatchingRowsR, turn each row into an object with the
 * package-private constructor, and close the set before returning.
 */
package ingen.oasis.taxes;

import ixraren.chs.data._TAX_ACCOUNT_CITY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TAX_ACCOUNT_CITY extends _TAX_ACCOUNT_CITY {
    
    /** Creates a new instance of TAX_ACCOUNT_CITY */
    TAX_ACCOUNT_CITY(ResultSet res) throws SQLException {
        
        set(res);
    }
    
    /**
     * A new row starts linked to acct's ID; the city is left for the caller to set.
     */
    public TAX_ACCOUNT_CITY(TAX_ACCOUNT acct) throws SQLException {
    
        setTaxAccountID(acct.getAccountID());
    }
    
    public static ArrayList<TAX_ACCOUNT_CITY> getForAccount(Connection conn,
                                                          String strKeyTaxAccountID) throws SQLException {
        
        ArrayList<TAX_ACCOUNT_CITY> v = new ArrayList<TAX_ACCOUNT_CITY>();
        // Passes null as the city key and keeps every returned row, so an account without cities
        // yields an empty list rather than null.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, null);
        while (res.next()) {
            v.add(new TAX_ACCOUNT_CITY(res));
        }
        close(res);
        return v;
    }
    
    
    public static TAX_ACCOUNT_CITY getAccountCity(Connection conn,
                                          String strKeyTaxAccountID,
                                          String strKeyCity) throws SQLException {
        
        TAX_ACCOUNT_CITY ac = null;
        // Returns null when the account has no row for this city.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, strKeyCity);
        if (res.next()) {
            ac = new TAX_ACCOUNT_CITY(res);
        }
        close(res);
        return ac;
    }   
}
