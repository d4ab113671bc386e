/*
 * Maps paycheck rows to "paycheck:" + encoded database id + ":" + paycheck id, and reloads one
 * from a token's database id and first id, passing the whole user context rather than a
 * connection. The flags mark it as a transaction type, not an attachment type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._PMT_PAYCHECK;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class PMT_PAYCHECK extends IOasisObjectType {

    public boolean isAttachmentType() {
        return false;
    }

    public boolean isTransactionType() {
        return true;
    }

    public boolean isThisType(DBObject dbo) {
        // Casting through Object lets this test and the cast in getURI compile, whatever the
        // static relation between _PMT_PAYCHECK and DBObject.
        return (Object) dbo instanceof _PMT_PAYCHECK;
    }

    public int getParentType() {
        return 29;
    }

    public String getURIType() {
        return "paycheck";
    }

    public String getURI(DBObject dbo) {
        _PMT_PAYCHECK oo = (_PMT_PAYCHECK) (Object) dbo;
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPaycheckID();
    }

    public String getURI(String strDBID, int nID, int nSubID) {
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return ingen.oasis.payments2.data.PMT_PAYCHECK.getPaycheck(context, t.getDBID(), t.getID1());
    }
}
