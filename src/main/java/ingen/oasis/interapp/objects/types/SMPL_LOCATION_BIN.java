/*
 * Maps sample bin locations to "bin:" + encoded database id + ":" + bin location id, and reloads
 * one through a connection from the user context, keyed by the token's database id and first id.
 * The flags mark it as a transaction type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_LOCATION_BIN;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class SMPL_LOCATION_BIN extends IOasisObjectType {

    public boolean isAttachmentType() {
        return false;
    }

    public boolean isTransactionType() {
        return true;
    }

    public boolean isThisType(DBObject dbo) {
        return dbo instanceof _SMPL_LOCATION_BIN;
    }

    public int getParentType() {
        return ixraren.chs.samples.SMPL_LOCATION_BIN.PARENT_TYPE;
    }

    public String getURIType() {
        return "bin";
    }

    public String getURI(DBObject dbo) {
        _SMPL_LOCATION_BIN oo = (_SMPL_LOCATION_BIN) dbo;
        // The cast throws ClassCastException unless isThisType returned true for the same object.
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getBinLocationID();
    }

    public String getURI(String strDBID, int nID, int nSubID) {
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return ixraren.chs.samples.SMPL_LOCATION_BIN.getSampleBin(context.getAnyConnection(), t.getDBID(), t.getID1());
    }
}
