/*
 * Reads and creates rows of TAX_ACCOUNT_PRODUCT_TYPE, which pair a tax account ID with a product
 * type. Both finders pass the account ID and a second key to getMatchingRowsR, build one object
 * per row with the package-private constructor, and close the result set themselves; unlike the
 * zip and city rows, these play no part in TAX_ACCOUNT.getMatchingTaxAccounts.
 */
package ingen.oasis.taxes;

import ixraren.chs.data._TAX_ACCOUNT_PRODUCT_TYPE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TAX_ACCOUNT_PRODUCT_TYPE extends _TAX_ACCOUNT_PRODUCT_TYPE {

    TAX_ACCOUNT_PRODUCT_TYPE(ResultSet res) throws SQLException {

        set(res);
    }

    /**
     * A new row starts linked to acct's ID; the product type is left for the caller to set.
     */
    public TAX_ACCOUNT_PRODUCT_TYPE(TAX_ACCOUNT acct) throws SQLException {

        setTaxAccountID(acct.getAccountID());
    }

    public static ArrayList<TAX_ACCOUNT_PRODUCT_TYPE> getForAccount(Connection conn,
                                                            String strKeyTaxAccountID) throws SQLException {

        ArrayList<TAX_ACCOUNT_PRODUCT_TYPE> v = new ArrayList<TAX_ACCOUNT_PRODUCT_TYPE>();
        // Passes null as the product type key and keeps every returned row, so an account without
        // product types yields an empty list rather than null.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, null);
        while (res.next()) {
            v.add(new TAX_ACCOUNT_PRODUCT_TYPE(res));
        }
        close(res);
        return v;
    }


    public static TAX_ACCOUNT_PRODUCT_TYPE getAccountProductType(Connection conn,
                                                         String strKeyTaxAccountID,
                                                         String strKeyProductType) throws SQLException {

        TAX_ACCOUNT_PRODUCT_TYPE apt = null;
        // Returns null when the account has no row for this product type.
        ResultSet res = getMatchingRowsR(conn, strKeyTaxAccountID, strKeyProductType);
        if (res.next()) {
            apt = new TAX_ACCOUNT_PRODUCT_TYPE(res);
        }
        close(res);
        return apt;
    }
}
