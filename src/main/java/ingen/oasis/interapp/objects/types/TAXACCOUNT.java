/*
 * Maps tax accounts to "taxaccount:" + encoded tax account id + ":0". The account id fills the
 * slot that other types use for the database id, and the number segment is always zero. getDBO
 * reloads the account from the token's database id alone, through a connection from the user
 * context.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;
import ingen.oasis.taxes.TAX_ACCOUNT;

import ixraren.chs.UserContext;
import ixraren.chs.data._TAX_ACCOUNT;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class TAXACCOUNT extends IOasisObjectType {

    public boolean isAttachmentType() {
        return false;
    }

    public boolean isTransactionType() {
        return true;
    }

    public boolean isThisType(DBObject dbo) {
        return dbo instanceof _TAX_ACCOUNT;
    }

    public int getParentType() {
        return TAX_ACCOUNT.PARENT_TYPE;
    }

    public String getURIType() {
        return "taxaccount";
    }

    public String getURI(DBObject dbo) {
        _TAX_ACCOUNT oo = (_TAX_ACCOUNT) dbo;
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getTaxAccountID()) + ":0";
    }

    public String getURI(String strDBID, int nID, int nSubID) {
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return TAX_ACCOUNT.getTaxAccount(context.getAnyConnection(), t.getDBID());
    }
}
