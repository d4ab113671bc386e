/*
 * Describes manufacturer attachments as attachment objects, not transactions, grouped under the
 * manufacturer parent type. Their URIs read "manufacturerattachment:<encoded manufacturer
 * ID>:0:<attachment ID>". getDBO looks up an attachment by the token's database ID and second ID
 * alone.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_MANUFACTURER_ATTACHMENTS extends IOasisObjectType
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
        return (dbo instanceof _CHSC_MANUFACTURER_ATTACHMENTS);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.supervisor.CHSC_MANUFACTURERS.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("manufacturerattachment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_MANUFACTURER_ATTACHMENTS oo = (_CHSC_MANUFACTURER_ATTACHMENTS) dbo;
        // The literal 0 keeps the attachment ID in the fourth position, the slot the other
        // attachment types also use for it.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getManufacturerID()) + ":0:" + oo.getAttachmentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nID is written as given, while the DBObject overload always writes 0 in that position.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The token's first ID is not read; the manufacturer ID and the second ID select the
        // attachment, and no URL decoding is applied here.
        return (ixraren.chs.supervisor.CHSC_MANUFACTURER_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID2()));
    }
}
