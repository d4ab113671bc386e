/*
 * Describes manufacturer parts lists as transaction objects under their own parent type, addressed
 * as "mpl:<encoded database ID>:<parts list number>". getDBO URL-decodes the token's database ID
 * if it still contains a percent sign. It then fetches the list by that ID and the token's first
 * ID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.sql.DBObject;

import java.sql.SQLException;

import norian.util.Internet;

public class CHSC_MANUFACTURER_PARTS_LIST extends IOasisObjectType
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
        return (dbo instanceof _CHSC_MANUFACTURER_PARTS_LIST);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("mpl");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_MANUFACTURER_PARTS_LIST oo = (_CHSC_MANUFACTURER_PARTS_LIST) dbo;
        // getPartsListIDN fills the single numeric slot after the encoded database ID.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPartsListIDN());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is dropped, because a parts list takes one number besides the database ID.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        String strDBID = t.getDBID();
        // the ID may still be URL-encoded
        if (strDBID.contains("%")) {
            strDBID = Internet.url_decode(strDBID);
        }
        // getList receives the decoded database ID and the first ID; the token's later IDs are
        // ignored.
        return (ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST.getList(context, strDBID, t.getID1()));
    }
}
