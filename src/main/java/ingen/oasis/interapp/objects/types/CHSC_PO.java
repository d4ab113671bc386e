/*
 * Describes PO rows as transaction objects under the CHSC_PO parent type, which PO attachments
 * share. URIs read "po:<encoded database ID>:<PO ID>". getDBO loads a PO through the
 * CHSC_PO_Factory singleton, using the token's database ID and first ID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PO extends IOasisObjectType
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
        return (dbo instanceof _CHSC_PO);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.orders.CHSC_PO.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("po");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_PO oo = (_CHSC_PO) dbo;
        // The database ID is encoded here just as in the String overload.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPOID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is ignored, since a PO takes one numeric key.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The token's later IDs are unused, and failures from the factory surface as SQLException.
        return (CHSC_PO_Factory.getInstance().getPO(context, t.getDBID(), t.getID1()));
    }
}
