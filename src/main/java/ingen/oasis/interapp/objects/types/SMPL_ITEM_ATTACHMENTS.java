/*
 * Maps sample kit attachments to three-part URIs, "samplesattachment:" + encoded database id + ":"
 * + kit id + ":" + attachment id, and reloads one from a token's database id plus its first and
 * second ids. Among these object types it is the only one flagged as an attachment and not a
 * transaction, and it shares the kit's parent type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_ITEM_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class SMPL_ITEM_ATTACHMENTS extends IOasisObjectType {

    public boolean isAttachmentType() {
        return true;
    }

    public boolean isTransactionType() {
        return false;
    }

    public boolean isThisType(DBObject dbo) {
        return dbo instanceof _SMPL_ITEM_ATTACHMENTS;
    }

    public int getParentType() {
        return ixraren.chs.samples.SMPL_ITEM.PARENT_TYPE;
    }

    public String getURIType() {
        return "samplesattachment";
    }

    public String getURI(DBObject dbo) {
        _SMPL_ITEM_ATTACHMENTS oo = (_SMPL_ITEM_ATTACHMENTS) dbo;
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getSampleKitID() + ":" + oo.getAttachmentID();
    }

    public String getURI(String strDBID, int nID, int nAttID) {
        // Here the third argument becomes the last segment, so getURI("D", 12, 3) gives
        // "samplesattachment:" + encoded "D" + ":12:3".
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nAttID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return ixraren.chs.samples.SMPL_ITEM_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2());
    }
}
