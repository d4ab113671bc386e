/*
 * Describes PO attachments as attachment objects, not transactions, grouped under the PO parent
 * type. URIs add the attachment ID after the PO ID. getDBO reloads one attachment from the token's
 * database ID, first ID and second ID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PO_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return true;
    }

    @Override
    public boolean isTransactionType() {
        return false;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        return (dbo instanceof _CHSC_PO_ATTACHMENTS);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.orders.CHSC_PO.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("poattachment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_PO_ATTACHMENTS oo = (_CHSC_PO_ATTACHMENTS) dbo;
        // For example, PO 40 with attachment 1 ends in ":40:1".
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPOID() + ":" + oo.getAttachmentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID fills the attachment slot after the PO ID.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The first ID picks the PO and the second the attachment, in the order they appear in the
        // URI.
        return (ixraren.chs.orders.CHSC_PO_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2()));
    }
}
