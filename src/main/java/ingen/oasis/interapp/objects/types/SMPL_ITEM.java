/*
 * Maps sample kit rows to "samples:" + encoded database id + ":" + sample kit id, and reloads one
 * from a token's database id and first id, using the full user context. The parent type is taken
 * from the samples class constant rather than a literal.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_ITEM;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class SMPL_ITEM extends IOasisObjectType {

    public boolean isAttachmentType() {
        return false;
    }

    public boolean isTransactionType() {
        return true;
    }

    public boolean isThisType(DBObject dbo) {
        return dbo instanceof _SMPL_ITEM;
    }

    public int getParentType() {
        return ixraren.chs.samples.SMPL_ITEM.PARENT_TYPE;
    }

    public String getURIType() {
        return "samples";
    }

    public String getURI(DBObject dbo) {
        _SMPL_ITEM oo = (_SMPL_ITEM) dbo;
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getSampleKitID();
    }

    public String getURI(String strDBID, int nID, int nSubID) {
        // For example, getURI("D", 12, 0) gives "samples:" + encoded "D" + ":12", the same shape
        // the object form produces.
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return ixraren.chs.samples.SMPL_ITEM.getSampleKit(context, t.getDBID(), t.getID1());
    }
}
