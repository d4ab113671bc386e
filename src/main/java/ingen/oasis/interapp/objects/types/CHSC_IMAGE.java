/*
 * Describes image rows to the object-type layer. They count as transaction objects rather than
 * attachments, and only _CHSC_IMAGE instances are recognized. URIs are built as "image:" followed
 * by a database ID and an image ID. getDBO reads the database ID and first ID from a DBOToken to
 * fetch the row again.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_IMAGE;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_IMAGE extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return false;
    }

    @Override
    public boolean isTransactionType() {
        return true;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        return (dbo instanceof _CHSC_IMAGE);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.submittals.CHSC_IMAGE.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("image");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_IMAGE oo = (_CHSC_IMAGE) dbo;
        // The database ID is concatenated as returned here, while the String overload passes it
        // through cleanTextDataAndEncode.
        return (getURIType() + ":" + oo.getDBID() + ":" + oo.getImageID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is ignored, so the URI has three colon-separated parts; for example (db, 7, 2)
        // ends in ":7".
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // Delegates to the submittals-side getMatchingRows with the token's database ID and first
        // ID; the token's later IDs are not read.
        return (ixraren.chs.submittals.CHSC_IMAGE.getMatchingRows(context, t.getDBID(), t.getID1()));
    }
}
